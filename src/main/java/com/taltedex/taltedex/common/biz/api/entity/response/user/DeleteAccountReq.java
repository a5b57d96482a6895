/*
 * Carries the reason type and reason text for deleting an account.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.user;

public class DeleteAccountReq {

    public String reasonType;
    public String reason;
    public String appsflyerId;


    /**
     * Unlike the no-argument constructor, this one leaves appsflyerId non-null.
     */
    public DeleteAccountReq(String reasonType, String reason) {
        this.reasonType = reasonType;
        this.reason = reason;
        appsflyerId = "";
    }

    public DeleteAccountReq() {
    }
}
