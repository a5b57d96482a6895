/*
 * Lists the states an order can be in, from waiting for payment through paid, failed, unused,
 * finished, canceled, invalid or processing. Each constant's Gson name and text equal its name, so
 * incoming strings must match exactly.
 */
package com.taltedex.taltedex.common.biz.api.entity.order;

import com.google.gson.annotations.SerializedName;

public enum OrderStatus {
    @SerializedName("WAIT_FOR_PAY")
    WAIT_FOR_PAY("WAIT_FOR_PAY"),
    @SerializedName("PAID")
    PAID("PAID"),
    @SerializedName("PAID_FAIL")
    PAID_FAIL("PAID_FAIL"),
    @SerializedName("NOT_USED")
    NOT_USED("NOT_USED"),
    @SerializedName("FINISH")
    FINISH("FINISH"),
    @SerializedName("CANCELED")
    CANCELED("CANCELED"),
    @SerializedName("INVALID")
    INVALID("INVALID"),
    @SerializedName("PROCESSING")
    PROCESSING("PROCESSING");

    public String text;

    private OrderStatus(String text) {
        this.text = text;
    }

    public String getText() {
        return this.text;
    }

}
