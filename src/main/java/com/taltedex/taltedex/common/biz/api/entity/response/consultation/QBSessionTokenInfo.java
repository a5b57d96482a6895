/*
 * Holds a session token with its app id, account key and QB user id, all set one by one through
 * setters; isValid is the only check callers get before using the token.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.consultation;

import android.text.TextUtils;

public class QBSessionTokenInfo {
    private String token;
    private String appId;
    private String accountKey;
    private String qbUserId;

    public String getAccountKey() {
        return accountKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getQbUserId() {
        return qbUserId;
    }

    public String getToken() {
        return token;
    }

    /**
     * Needs only token and appId to be non-empty; TextUtils.isEmpty treats null and "" alike, so
     * accountKey or qbUserId may still be null when this returns true.
     */
    public boolean isValid(){
        return !TextUtils.isEmpty(token) && !TextUtils.isEmpty(appId);
    }

    public void setAccountKey(String accountKey) {
        this.accountKey = accountKey;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setQbUserId(String qbUserId) {
        this.qbUserId = qbUserId;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
