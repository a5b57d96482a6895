/*
 * Membership state read through two getters; isJoined exposes the isInPcosPro flag, and
 * expiredTime has no accessor here.
 */
package com.taltedex.taltedex.common.biz.api.entity.response;

public class PCOSProResponse {
    private long expiredTime;
    private boolean isInPcosPro;
    private boolean webOriginPopup;

    public boolean isJoined() {
        return this.isInPcosPro;
    }

    public boolean isWebOriginPopup() {
        return this.webOriginPopup;
    }
}
