package com.taltedex.taltedex.common.biz.api.entity.response.consultation;

/**
 * The user id behind a QuickBlox id; null or empty when unknown.
 */
public class UserIdResponse {
    private String userId;

    public String getUserId() {
        return userId;
    }
}
