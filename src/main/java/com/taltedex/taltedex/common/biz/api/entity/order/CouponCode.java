package com.taltedex.taltedex.common.biz.api.entity.order;

/**
 * The coupon code the server hands out; null when none was given.
 */
public class CouponCode {
    private String couponCode;

    public String getCouponCode() {
        return couponCode;
    }
}
