/*
 * Holds six fields: a coupon id and code, a discount and a pay amount as floats, and two string
 * mark fields. Each field is set and read on its own, and no value is derived from another.
 * Nothing here ties payAmount to couponDiscount, so any sum between them comes from whatever fills
 * the object.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.consultation;

public class RespBindCoupon {
    private String amountMark;
    private String couponCode;
    /**
     * As a primitive float this reads 0.0 when never set, so a missing discount can't be told
     * apart from a zero one; the same holds for payAmount.
     */
    private float couponDiscount;
    private String couponId;
    private float payAmount;
    private String payAmountMark;

    public String getAmountMark() {
        return amountMark;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public float getCouponDiscount() {
        return couponDiscount;
    }

    public String getCouponId() {
        return couponId;
    }

    public float getPayAmount() {
        return payAmount;
    }

    public String getPayAmountMark() {
        return payAmountMark;
    }

    public void setAmountMark(String amountMark) {
        this.amountMark = amountMark;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCouponDiscount(float couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setPayAmount(float payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayAmountMark(String payAmountMark) {
        this.payAmountMark = payAmountMark;
    }
}
