// Stand-in for the QuickBlox SDK: what a session was started with.
package com.quickblox.auth.session;

public class QBSessionParameters {
    private final String userLogin;
    private final Integer userId;
    private final String accessToken;

    public QBSessionParameters(String userLogin, Integer userId, String accessToken) {
        this.userLogin = userLogin;
        this.userId = userId;
        this.accessToken = accessToken;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
