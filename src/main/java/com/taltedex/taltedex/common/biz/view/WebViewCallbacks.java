/*
 * Static notify, send and request hooks keyed on an EHWebView.WebViewCallback, one per event kind
 * such as close, status code, error text or size. As written, each method leaves its callback
 * untouched.
 */
package com.taltedex.taltedex.common.biz.view;

public abstract class WebViewCallbacks {

    public static void notifyClose(EHWebView.WebViewCallback callback) {
    }

    public static void notifyCode(EHWebView.WebViewCallback callback, int code) {
    }

    public static void notifyComplete(EHWebView.WebViewCallback callback) {
    }

    public static void notifyError(EHWebView.WebViewCallback callback, String text) {
    }

    public static void notifyMessage(EHWebView.WebViewCallback callback, String text) {
    }

    public static void notifySize(EHWebView.WebViewCallback callback, int width, int height) {
    }

    public static void notifyStringPair(EHWebView.WebViewCallback callback, String left, String right) {
    }

    public static void sendInt(EHWebView.WebViewCallback callback, int value) {
    }

    /**
     * Returns an empty string for every key and callback, including null.
     */
    public static String requestString(EHWebView.WebViewCallback callback, String key) {
        return "";
    }
}
