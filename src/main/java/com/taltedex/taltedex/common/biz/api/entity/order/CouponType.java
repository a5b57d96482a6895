/*
 * Lists the three coupon states. Each constant's Gson name and text equal its constant name, so
 * values serialize unchanged in both directions.
 */
package com.taltedex.taltedex.common.biz.api.entity.order;

import com.google.gson.annotations.SerializedName;

public enum CouponType {
    @SerializedName("INIT")
    INIT("INIT"),
    @SerializedName("USED")
    USED("USED"),
    @SerializedName("EXPIRED")
    EXPIRED("EXPIRED");

    public String text;

    private CouponType(String text) {
        this.text = text;
    }

    public String getText() {
        return this.text;
    }

}
