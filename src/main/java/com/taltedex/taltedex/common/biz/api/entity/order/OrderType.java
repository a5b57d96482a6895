/*
 * Lists the kinds of order that Order and OrderDetail can carry: product stock changes and
 * purchases, consultations, several membership variants and asking an expert. Each constant uses
 * its own name as both its Gson serialized name and its text. An incoming value has to spell a
 * name exactly, case included, to map onto a constant.
 */
package com.taltedex.taltedex.common.biz.api.entity.order;

import com.google.gson.annotations.SerializedName;

public enum OrderType {
    @SerializedName("ERP_ADD_PRODUCT")
    ERP_ADD_PRODUCT("ERP_ADD_PRODUCT"),
    @SerializedName("ERP_DEC_PRODUCT")
    ERP_DEC_PRODUCT("ERP_DEC_PRODUCT"),
    @SerializedName("USER_BUY_PRODUCT")
    USER_BUY_PRODUCT("USER_BUY_PRODUCT"),
    @SerializedName("CONSULTATION")
    CONSULTATION("CONSULTATION"),
    @SerializedName("MEMBERSHIP")
    MEMBERSHIP("MEMBERSHIP"),
    @SerializedName("MEMBERSHIP_UPGRADE")
    MEMBERSHIP_UPGRADE("MEMBERSHIP_UPGRADE"),
    @SerializedName("MEMBERSHIP_RENEW")
    MEMBERSHIP_RENEW("MEMBERSHIP_RENEW"),
    @SerializedName("FREE_TEST_STRIP_MEMBERSHIP")
    FREE_TEST_STRIP_MEMBERSHIP("FREE_TEST_STRIP_MEMBERSHIP"),
    @SerializedName("ASK_AN_EXPERT")
    ASK_AN_EXPERT("ASK_AN_EXPERT");

    public String text;

    private OrderType(String text) {
        this.text = text;
    }

    public String getText() {
        return this.text;
    }
}
