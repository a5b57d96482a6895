/*
 * Holds one coupon's id, title, detail lines, discount and expiry, and builds the discount label
 * shown to the user. The label comes from getDisplayDiscountText, which uses the server text when
 * there is any and otherwise formats the numeric discount.
 */
package com.taltedex.taltedex.common.biz.api.entity.order;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class UniversalCoupon {
    private String couponId;
    private List<String> details;
    private float discount;
    private String discountText;
    private String expiredText;
    private Long expiredTime;
    private String title;

    public String getCouponId() {
        return this.couponId;
    }

    public List<String> getDetails() {
        return this.details;
    }

    public float getDiscount() {
        return this.discount;
    }

    public String getDiscountText() {
        return this.discountText;
    }

    /**
     * Non-empty discountText wins as it stands. Otherwise a positive discount is formatted as a
     * whole percent, with US symbols so the output does not depend on the device locale. For
     * example, 0.15f becomes "15%". A discount of zero or below, with null or empty text, gives
     * "".
     */
    public String getDisplayDiscountText() {
        if (this.discountText != null && this.discountText.length() > 0) {
            return this.discountText;
        }
        if (this.discount > 0.0f) {
            return new DecimalFormat("0%", new DecimalFormatSymbols(Locale.US)).format(this.discount);
        }
        return "";
    }

    public String getExpiredText() {
        return this.expiredText;
    }

    public Long getExpiredTime() {
        return this.expiredTime;
    }

    /**
     * getId and setId read and write the same couponId field as getCouponId and setCouponId, so
     * both name pairs stay in step.
     */
    public String getId() {
        return this.couponId;
    }

    public String getTitle() {
        return this.title;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setDetails(List<String> details) {
        this.details = details;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public void setDiscountText(String discountText) {
        this.discountText = discountText;
    }

    public void setExpiredText(String expiredText) {
        this.expiredText = expiredText;
    }

    public void setExpiredTime(Long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setId(String couponId) {
        this.couponId = couponId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
