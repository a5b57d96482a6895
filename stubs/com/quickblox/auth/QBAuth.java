// Stand-in for the QuickBlox SDK: sign-in with a token, answered in this process.
package com.quickblox.auth;

import com.quickblox.auth.session.QBSession;
import com.quickblox.auth.session.QBSessionHolder;
import com.quickblox.core.server.LocalPerformer;
import com.quickblox.core.server.Performer;

public final class QBAuth {

    private QBAuth() {
    }

    public static Performer<QBSession> startSessionWithToken(String token) {
        return new LocalPerformer<>(() -> QBSessionHolder.start(token));
    }
}
