// Stand-in for the QuickBlox SDK: a signed-in session.
package com.quickblox.auth.session;

import com.quickblox.core.model.QBEntity;

public class QBSession extends QBEntity {
    private final String token;
    private final Integer userId;

    public QBSession(String token, Integer userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public Integer getUserId() {
        return userId;
    }
}
