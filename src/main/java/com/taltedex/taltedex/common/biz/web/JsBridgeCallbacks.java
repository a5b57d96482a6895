/*
 * Static hooks keyed on a WebJavascriptInterface.OnJavascriptCallback, covering token, info and
 * text requests, progress, readiness, visibility, title, closability, HTTP results and sharing. As
 * written, every notify method leaves the callback untouched, every request method returns an
 * empty string, and isSupported and shareContent return false.
 */
package com.taltedex.taltedex.common.biz.web;

import taltedex.eh.com.datalibrary.http.respModel.ShareTypeLine;

public abstract class JsBridgeCallbacks {

    /**
     * Gives an empty string whatever the callback, including null.
     */
    public static String requestToken(WebJavascriptInterface.OnJavascriptCallback callback) {
        return "";
    }

    public static String requestInfo(WebJavascriptInterface.OnJavascriptCallback callback) {
        return "";
    }

    public static void notifyLevel(WebJavascriptInterface.OnJavascriptCallback callback, int level) {
    }

    public static void notifyProgress(WebJavascriptInterface.OnJavascriptCallback callback, int progress) {
    }

    public static void notifyReady(WebJavascriptInterface.OnJavascriptCallback callback) {
    }

    public static void notifyFlag(WebJavascriptInterface.OnJavascriptCallback callback, boolean flag) {
    }

    public static void notifyPair(WebJavascriptInterface.OnJavascriptCallback callback, String left, String right) {
    }

    /**
     * Takes a JsHttpBean, whose getters return new maps with null headers dropped and whole-number
     * Doubles turned into Longs.
     */
    public static void notifyHttpResult(WebJavascriptInterface.OnJavascriptCallback callback, JsHttpBean result) {
    }

    public static String requestText(WebJavascriptInterface.OnJavascriptCallback callback, String key) {
        return "";
    }

    public static void notifyStart(WebJavascriptInterface.OnJavascriptCallback callback) {
    }

    public static void notifyStop(WebJavascriptInterface.OnJavascriptCallback callback) {
    }

    public static void notifyUrl(WebJavascriptInterface.OnJavascriptCallback callback, String url) {
    }

    public static void notifyVisible(WebJavascriptInterface.OnJavascriptCallback callback, boolean visible) {
    }

    public static void notifyEnabled(WebJavascriptInterface.OnJavascriptCallback callback, boolean enabled) {
    }

    /**
     * Returns false for every callback, so callers branching on it always take the unsupported
     * path.
     */
    public static boolean isSupported(WebJavascriptInterface.OnJavascriptCallback callback) {
        return false;
    }

    public static void notifyDetails(WebJavascriptInterface.OnJavascriptCallback callback, int statusCode, boolean allowed, String reason, String url, boolean flag) {
    }

    public static void notifyTitle(WebJavascriptInterface.OnJavascriptCallback callback, String title) {
    }

    public static void notifyClosable(WebJavascriptInterface.OnJavascriptCallback callback, boolean closable) {
    }

    public static void notifyCallback(WebJavascriptInterface.OnJavascriptCallback callback, String method, String data) {
    }

    /**
     * Reports false for any share request, whatever the share type or permission flag.
     */
    public static boolean shareContent(WebJavascriptInterface.OnJavascriptCallback callback, String title, String description, String chatTitle, String imageUrl, ShareTypeLine shareType, boolean requestPermission) {
        return false;
    }
}
