/*
 * Names the order-level button actions: pay, cancel consultation and chat. The Gson name and text
 * of each constant equal its name.
 */
package com.taltedex.taltedex.common.biz.api.entity.order;

import com.google.gson.annotations.SerializedName;

public enum OrderButtonType {
    @SerializedName("PAY")
    PAY("PAY"),
    @SerializedName("CANCEL_CONSULTATION")
    CANCEL_CONSULTATION("CANCEL_CONSULTATION"),
    @SerializedName("CHAT")
    CHAT("CHAT");

    public String text;

    private OrderButtonType(String text) {
        this.text = text;
    }

    public String getText() {
        return this.text;
    }

}
