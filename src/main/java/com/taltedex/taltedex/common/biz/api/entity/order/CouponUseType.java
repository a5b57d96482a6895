/*
 * Lists what a coupon can be used for, as MyCoupon's couponType reads it. Each constant's Gson
 * name and text match its name exactly, including the mixed-case NewUserGift, so incoming strings
 * must match case for case.
 */
package com.taltedex.taltedex.common.biz.api.entity.order;

import com.google.gson.annotations.SerializedName;

public enum CouponUseType {
    @SerializedName("CONSULTATION")
    CONSULTATION("CONSULTATION"),
    @SerializedName("SHOPIFY")
    SHOPIFY("SHOPIFY"),
    @SerializedName("NewUserGift")
    NewUserGift("NewUserGift"),
    @SerializedName("AMAZON")
    AMAZON("AMAZON"),
    @SerializedName("ACTIVITY_REWARD_MEMBER")
    ACTIVITY_REWARD_MEMBER("ACTIVITY_REWARD_MEMBER");

    public String text;

    private CouponUseType(String text) {
        this.text = text;
    }

    public String getText() {
        return this.text;
    }

}
