/*
 * Carries a user's id, QB id, name and password as plain mutable fields; RespCreateConsultation
 * extends it, so these fields and toString apply to that response as well.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.consultation;

public class QBUserInfo {
    private String userId;
    private String quickBloxId;
    private String name;
    private String password;

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public String getQuickBloxId() {
        return quickBloxId;
    }

    public String getUserId() {
        return userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setQuickBloxId(String quickBloxId) {
        this.quickBloxId = quickBloxId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Builds a one-line dump with each of the four fields in single quotes, in declaration order;
     * a null field prints as the text null rather than failing.
     */
    @Override
    public String toString() {
        return "QBUserInfo{" +
                "userId='" + userId + '\'' +
                ", quickBloxId='" + quickBloxId + '\'' +
                ", name='" + name + '\'' +
                ", password='" + password + '\'' +
                '}';
    }
}
