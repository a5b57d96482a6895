/*
 * Records a coupon applied to an order: its code and id, the discount it gives, and the amount
 * left to pay.
 */
package com.taltedex.taltedex.common.biz.api.entity.order;

public class OrderCoupon {

    private String couponCode;
    /**
     * couponDiscount and payAmount are floats set independently. This class does not compute one
     * from the other or from any order total.
     */
    private float couponDiscount;
    private String couponId;
    private float payAmount;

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
}
