// Stand-in for the QuickBlox SDK: starts a session in this process (no server is asked).
package com.quickblox.auth.session;

public final class QBSessionHolder {

    private QBSessionHolder() {
    }

    public static QBSession start(String token) {
        QBSession session = new QBSession(token, null);
        QBSessionManager.getInstance().startSession(session, new QBSessionParameters(null, null, token));
        return session;
    }
}
