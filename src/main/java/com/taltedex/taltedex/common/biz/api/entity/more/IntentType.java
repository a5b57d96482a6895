/*
 * Defines the ways a linked item can be opened, each constant storing its own Gson name as text.
 * fromValue maps a different set of incoming strings onto these constants.
 */
package com.taltedex.taltedex.common.biz.api.entity.more;

import com.google.gson.annotations.SerializedName;

public enum IntentType {
    @SerializedName("AppDefault")
    AppDefault("AppDefault"),
    @SerializedName("NativeApp")
    NativeApp("NativeApp"),
    @SerializedName("Webview")
    Webview("Webview"),
    @SerializedName("OutsideApp")
    OutsideApp("OutsideApp");

    public String text;

    private IntentType(String text) {
        this.text = text;
    }

    /**
     * Matches exactly: "AppWebView" gives Webview, "SystemWebBrowser" gives OutsideApp, and any
     * other string, even "AppDefault", gives NativeApp. A null value throws NullPointerException,
     * because a switch on a String calls hashCode.
     */
    public static IntentType fromValue(String value) {
        switch (value) {
            case "AppWebView":
                return Webview;
            case "SystemWebBrowser":
                return OutsideApp;
            default:
                return NativeApp;
        }
    }

    public String getText() {
        return this.text;
    }

}
