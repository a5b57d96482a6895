/*
 * Describes one coupon owned by the user: code, title, content, detail lines, expiry text,
 * remaining time and the use type. Every member is a plain getter or setter. The only twist is
 * that the id is stored under another field name.
 */
package com.taltedex.taltedex.common.biz.api.entity.order;

import java.util.List;

public class MyCoupon {
    private String code;
    private String content;
    /**
     * Typed as CouponUseType, which says what the coupon applies to, not CouponType, which holds
     * the INIT, USED or EXPIRED state.
     */
    private CouponUseType couponType;

    private List<String> details;

    private String expiredText;
    /**
     * Stored as couponId but exposed as getId and setId. Field-based serialization such as Gson
     * sees the name couponId, while bean-style callers see id.
     */
    private String couponId;
    private long timeLeft;
    private String title;

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public CouponUseType getCouponType() {
        return couponType;
    }

    public List<String> getDetails() {
        return details;
    }

    public String getExpiredText() {
        return expiredText;
    }

    public String getId() {
        return couponId;
    }

    public long getTimeLeft() {
        return timeLeft;
    }

    public String getTitle() {
        return title;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCouponType(CouponUseType couponType) {
        this.couponType = couponType;
    }

    public void setDetails(List<String> details) {
        this.details = details;
    }

    public void setExpiredText(String expiredText) {
        this.expiredText = expiredText;
    }

    public void setId(String id) {
        this.couponId = id;
    }

    public void setTimeLeft(long timeLeft) {
        this.timeLeft = timeLeft;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
