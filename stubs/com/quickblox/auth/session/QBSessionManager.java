// Stand-in for the QuickBlox SDK: holds the active session and tells listeners when it changes.
package com.quickblox.auth.session;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class QBSessionManager {
    private static final QBSessionManager INSTANCE = new QBSessionManager();

    private final List<QBSessionListener> listeners = new CopyOnWriteArrayList<>();
    private QBSession activeSession;
    private QBSessionParameters sessionParameters;

    public interface QBSessionListener {
        void onSessionCreated(QBSession session);

        void onSessionUpdated(QBSessionParameters sessionParameters);

        void onSessionDeleted();

        void onSessionRestored(QBSession session);

        void onSessionExpired();

        void onProviderSessionExpired(String provider);
    }

    public static QBSessionManager getInstance() {
        return INSTANCE;
    }

    public void addListener(QBSessionListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(QBSessionListener listener) {
        listeners.remove(listener);
    }

    public void deleteActiveSession() {
        activeSession = null;
        for (QBSessionListener listener : listeners) {
            listener.onSessionDeleted();
        }
    }

    public void deleteSessionParameters() {
        sessionParameters = null;
    }

    void startSession(QBSession session, QBSessionParameters parameters) {
        activeSession = session;
        sessionParameters = parameters;
        // Only creation and deletion are ever announced here; no session expires, updates or is
        // restored, unlike the SDK.
        for (QBSessionListener listener : listeners) {
            listener.onSessionCreated(session);
        }
    }
}
