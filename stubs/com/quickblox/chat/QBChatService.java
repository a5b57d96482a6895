// Stand-in for the QuickBlox SDK: the chat connection. There is no chat server; sign-in succeeds in this
// process, and dialogs and messages are held in memory (see QBRestChatService).
package com.quickblox.chat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.quickblox.chat.connections.tcp.QBTcpChatConnectionFabric;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.QBUsers;
import com.quickblox.users.model.QBUser;

import org.jivesoftware.smack.ConnectionListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class QBChatService {
    private static QBChatService instance;
    private static QBTcpChatConnectionFabric connectionFabric;
    private static boolean debugEnabled;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<ConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final QBIncomingMessagesManager incomingMessagesManager = new QBIncomingMessagesManager();
    private final QBMessageStatusesManager messageStatusesManager = new QBMessageStatusesManager();
    private final QBSystemMessagesManager systemMessagesManager = new QBSystemMessagesManager();
    private final QBVideoChatWebRTCSignalingManager videoChatSignalingManager = new QBVideoChatWebRTCSignalingManager();
    private QBUser user;

    public static synchronized QBChatService getInstance() {
        if (instance == null) {
            instance = new QBChatService();
        }
        return instance;
    }

    public static void setConnectionFabric(QBTcpChatConnectionFabric fabric) {
        connectionFabric = fabric;
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    /** Signs in; a second sign-in while signed in fails as the server's does. */
    public void login(QBUser qbUser, QBEntityCallback callback) {
        mainHandler.post(() -> {
            if (user != null) {
                if (callback != null) {
                    callback.onError(new QBResponseException("You have already logged in chat"));
                }
                return;
            }
            user = qbUser;
            QBUsers.putUser(qbUser);
            if (callback != null) {
                callback.onSuccess(null, new Bundle());
            }
        });
    }

    public void logout(QBEntityCallback callback) {
        // Nothing is disconnected; the stored user is only cleared.
        mainHandler.post(() -> {
            user = null;
            if (callback != null) {
                callback.onSuccess(null, new Bundle());
            }
        });
    }

    public boolean isLoggedIn() {
        return user != null;
    }

    public void destroy() {
        user = null;
        connectionListeners.clear();
        synchronized (QBChatService.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    public QBUser getUser() {
        return user;
    }

    /**
     * Listeners are kept but never called, since this stub has no connection to open, drop or
     * restore.
     */
    public void addConnectionListener(ConnectionListener listener) {
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(ConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public QBIncomingMessagesManager getIncomingMessagesManager() {
        return incomingMessagesManager;
    }

    public QBMessageStatusesManager getMessageStatusesManager() {
        return messageStatusesManager;
    }

    public QBSystemMessagesManager getSystemMessagesManager() {
        return systemMessagesManager;
    }

    public QBVideoChatWebRTCSignalingManager getVideoChatWebRTCSignalingManager() {
        return videoChatSignalingManager;
    }
}
