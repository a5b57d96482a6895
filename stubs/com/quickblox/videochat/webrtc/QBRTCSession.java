// Stand-in for the QuickBlox video chat SDK: one call. There is no signaling server or peer here: sending any
// signal fails (reported to the signaling callbacks), no opponent ever connects, and the call ends
// as unanswered and closed.
package com.quickblox.videochat.webrtc;

import android.os.Handler;
import android.os.Looper;

import com.quickblox.videochat.webrtc.callbacks.QBRTCClientVideoTracksCallbacks;
import com.quickblox.videochat.webrtc.callbacks.QBRTCSessionEventsCallback;
import com.quickblox.videochat.webrtc.callbacks.QBRTCSessionStateCallback;
import com.quickblox.videochat.webrtc.callbacks.QBRTCSignalingCallback;
import com.quickblox.videochat.webrtc.exception.QBRTCSignalException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The move from NEW to PENDING reaches state listeners at once, and everything after it is posted
 * to the main looper in order. With opponents 5 and 7 and one signaling callback, startCall gives
 * two send errors, then onUserNotAnswer for 5 and 7, then the close. Accept, reject and hang-up
 * report their one error for the caller id. Closing marks each peer connection closed and reports
 * it, reaches CLOSED, and a later close returns at once. Video track listeners are kept but never
 * called, and no remote track ever appears, unlike the SDK.
 */
public class QBRTCSession extends BaseSession {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final QBRTCClient client;
    private final String sessionId;
    private final Integer callerId;
    private final List<Integer> opponents;
    private final QBRTCTypes.QBConferenceType conferenceType;
    private final Map<String, String> userInfo = new HashMap<>();
    private final Map<Integer, QBPeerConnection> peerConnections = new HashMap<>();
    private final QBMediaStreamManager mediaStreamManager = new QBMediaStreamManager();
    private final List<QBRTCSessionStateCallback> stateCallbacks = new CopyOnWriteArrayList<>();
    private final List<QBRTCSessionEventsCallback> eventCallbacks = new CopyOnWriteArrayList<>();
    private final List<QBRTCSignalingCallback> signalingCallbacks = new CopyOnWriteArrayList<>();
    private final List<QBRTCClientVideoTracksCallbacks> videoTrackCallbacks = new CopyOnWriteArrayList<>();

    QBRTCSession(QBRTCClient client, Integer callerId, List<Integer> opponents, QBRTCTypes.QBConferenceType conferenceType) {
        this.client = client;
        this.sessionId = UUID.randomUUID().toString();
        this.callerId = callerId;
        this.opponents = new ArrayList<>(opponents);
        this.conferenceType = conferenceType;
        for (Integer opponent : opponents) {
            peerConnections.put(opponent, new QBPeerConnection(opponent));
        }
    }

    public String getSessionID() {
        return sessionId;
    }

    public Integer getCallerID() {
        return callerId;
    }

    public List<Integer> getOpponents() {
        return opponents;
    }

    public Map<String, String> getUserInfo() {
        return userInfo;
    }

    public QBMediaStreamManager getMediaStreamManager() {
        return mediaStreamManager;
    }

    public QBPeerConnection getPeerConnection(Integer userId) {
        return peerConnections.get(userId);
    }

    public void startCall(Map<String, String> info) {
        signal(QBSignalingSpec.QBSignalCMD.CALL, info);
        for (Integer opponent : opponents) {
            mainHandler.post(() -> client.userNotAnswer(this, opponent));
        }
        mainHandler.post(() -> close());
    }

    public void acceptCall(Map<String, String> info) {
        signal(QBSignalingSpec.QBSignalCMD.ACCEPT, info);
        mainHandler.post(() -> close());
    }

    public void rejectCall(Map<String, String> info) {
        signal(QBSignalingSpec.QBSignalCMD.REJECT, info);
        mainHandler.post(() -> close());
    }

    public void hangUp(Map<String, String> info) {
        signal(QBSignalingSpec.QBSignalCMD.HANG_UP, info);
        mainHandler.post(() -> close());
    }

    private void signal(QBSignalingSpec.QBSignalCMD cmd, Map<String, String> info) {
        if (info != null) {
            userInfo.putAll(info);
        }
        if (state == QBRTCSessionState.QB_RTC_SESSION_NEW) {
            setState(QBRTCSessionState.QB_RTC_SESSION_PENDING);
        }
        for (Integer opponent : cmd == QBSignalingSpec.QBSignalCMD.CALL ? opponents : java.util.Collections.singletonList(callerId)) {
            for (QBRTCSignalingCallback callback : signalingCallbacks) {
                mainHandler.post(() -> callback.onErrorSendingPacket(cmd, opponent, new QBRTCSignalException("No connection to the signaling server")));
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void setState(QBRTCSessionState newState) {
        state = newState;
        for (QBRTCSessionStateCallback callback : stateCallbacks) {
            callback.onStateChanged(this, newState);
        }
    }

    @SuppressWarnings("unchecked")
    private void close() {
        if (state == QBRTCSessionState.QB_RTC_SESSION_CLOSED) {
            return;
        }
        setState(QBRTCSessionState.QB_RTC_SESSION_GOING_TO_CLOSE);
        client.sessionStartClose(this);
        for (Map.Entry<Integer, QBPeerConnection> entry : peerConnections.entrySet()) {
            entry.getValue().setState(QBRTCTypes.QBRTCConnectionState.QB_RTC_CONNECTION_CLOSED);
            for (QBRTCSessionStateCallback callback : stateCallbacks) {
                callback.onConnectionClosedForUser(this, entry.getKey());
            }
        }
        setState(QBRTCSessionState.QB_RTC_SESSION_CLOSED);
        for (QBRTCSessionEventsCallback callback : eventCallbacks) {
            callback.onSessionClosed(this);
        }
        client.sessionClosed(this);
    }

    public void addSessionCallbacksListener(QBRTCSessionStateCallback callback) {
        if (!stateCallbacks.contains(callback)) {
            stateCallbacks.add(callback);
        }
    }

    public void removeSessionCallbacksListener(QBRTCSessionStateCallback callback) {
        stateCallbacks.remove(callback);
    }

    public void addSignalingCallback(QBRTCSignalingCallback callback) {
        if (!signalingCallbacks.contains(callback)) {
            signalingCallbacks.add(callback);
        }
    }

    public void removeSignalingCallback(QBRTCSignalingCallback callback) {
        signalingCallbacks.remove(callback);
    }

    public void addVideoTrackCallbacksListener(QBRTCClientVideoTracksCallbacks callback) {
        if (!videoTrackCallbacks.contains(callback)) {
            videoTrackCallbacks.add(callback);
        }
    }

    public void removeVideoTrackCallbacksListener(QBRTCClientVideoTracksCallbacks callback) {
        videoTrackCallbacks.remove(callback);
    }
}
