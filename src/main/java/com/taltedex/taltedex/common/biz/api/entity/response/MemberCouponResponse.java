package com.taltedex.taltedex.common.biz.api.entity.response;

/**
 * Result of using a member coupon: resultCode "200" means used, message is shown as is.
 */
public class MemberCouponResponse {
    private String resultCode;
    private String message;

    public String getMessage() {
        return message;
    }

    public String getResultCode() {
        return resultCode;
    }
}
