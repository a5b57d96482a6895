/*
 * Names the two sides an order can belong to, user or doctor, with Gson names and text equal to
 * the constant names.
 */
package com.taltedex.taltedex.common.biz.api.entity.order;

import com.google.gson.annotations.SerializedName;

public enum OrderUserType {
    @SerializedName("USER")
    USER("USER"),
    @SerializedName("DOCTOR")
    DOCTOR("DOCTOR");

    public String text;

    private OrderUserType(String text) {
        this.text = text;
    }

    public String getText() {
        return this.text;
    }

}
