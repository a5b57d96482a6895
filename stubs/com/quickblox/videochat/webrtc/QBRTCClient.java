// Stand-in for the QuickBlox video chat SDK: the call client. No signaling reaches it here, so no incoming call
// ever arrives; a call made with createNewSessionWithOpponents connects to nothing.
package com.quickblox.videochat.webrtc;

import android.content.Context;

import com.quickblox.chat.QBChatService;
import com.quickblox.chat.QBWebRTCSignaling;
import com.quickblox.videochat.webrtc.callbacks.QBRTCClientSessionCallbacks;
import com.quickblox.videochat.webrtc.callbacks.QBRTCSessionEventsCallback;

import org.webrtc.CameraVideoCapturer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stores the signalings and the camera error handler without using them, and prepareToProcessCalls
 * only sets a flag; listeners hear just onUserNotAnswer and the closing events of sessions made
 * here, where the SDK also reports calls arriving and opponents connecting.
 */
public class QBRTCClient {
    private static QBRTCClient instance;

    private final Context context;
    private final List<QBRTCSessionEventsCallback> sessionCallbacks = new CopyOnWriteArrayList<>();
    private final List<QBWebRTCSignaling> signalings = new ArrayList<>();
    private CameraVideoCapturer.CameraEventsHandler cameraErrorHandler;
    private boolean processingCalls;

    private QBRTCClient(Context context) {
        this.context = context;
    }

    public static synchronized QBRTCClient getInstance(Context context) {
        if (instance == null) {
            instance = new QBRTCClient(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public void prepareToProcessCalls() {
        processingCalls = true;
    }

    public void addSignaling(QBWebRTCSignaling signaling) {
        signalings.add(signaling);
    }

    public void addSessionCallbacksListener(QBRTCSessionEventsCallback callbacks) {
        if (!sessionCallbacks.contains(callbacks)) {
            sessionCallbacks.add(callbacks);
        }
    }

    public void removeSessionsCallbacksListener(QBRTCSessionEventsCallback callbacks) {
        sessionCallbacks.remove(callbacks);
    }

    public void setCameraErrorHandler(CameraVideoCapturer.CameraEventsHandler handler) {
        cameraErrorHandler = handler;
    }

    public QBRTCSession createNewSessionWithOpponents(List<Integer> opponents, QBRTCTypes.QBConferenceType type) {
        Integer me = QBChatService.getInstance().getUser() == null ? null : QBChatService.getInstance().getUser().getId();
        return new QBRTCSession(this, me, opponents, type);
    }

    public void destroy() {
        processingCalls = false;
        sessionCallbacks.clear();
        signalings.clear();
    }

    void userNotAnswer(QBRTCSession session, Integer userId) {
        for (QBRTCSessionEventsCallback callbacks : sessionCallbacks) {
            callbacks.onUserNotAnswer(session, userId);
        }
    }

    void sessionStartClose(QBRTCSession session) {
        for (QBRTCSessionEventsCallback callbacks : sessionCallbacks) {
            if (callbacks instanceof QBRTCClientSessionCallbacks) {
                ((QBRTCClientSessionCallbacks) callbacks).onSessionStartClose(session);
            }
        }
    }

    void sessionClosed(QBRTCSession session) {
        for (QBRTCSessionEventsCallback callbacks : sessionCallbacks) {
            callbacks.onSessionClosed(session);
        }
    }
}
