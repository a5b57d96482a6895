/*
 * Defines a single currency constant, USD, whose Gson name and text are both "USD".
 */
package com.taltedex.taltedex.common.biz.api.entity.order;

import com.google.gson.annotations.SerializedName;

public enum OrderCurrency {
    @SerializedName("USD")
    USD("USD");

    public String text;

    private OrderCurrency(String text) {
        this.text = text;
    }

    public String getText() {
        return this.text;
    }

}
