/*
 * Names the three button kinds used with CancelConsultationButton. For each constant, the Gson
 * serialized name and the text field are the same string as the constant's own name.
 */
package com.taltedex.taltedex.common.biz.api.entity.order;

import com.google.gson.annotations.SerializedName;

public enum CancelConsultationButtonType {
    @SerializedName("CONFIRM")
    CONFIRM("CONFIRM"),
    @SerializedName("CLOSE")
    CLOSE("CLOSE"),
    @SerializedName("OK")
    OK("OK");

    public String text;

    private CancelConsultationButtonType(String text) {
        this.text = text;
    }

    public String getText() {
        return this.text;
    }

}
