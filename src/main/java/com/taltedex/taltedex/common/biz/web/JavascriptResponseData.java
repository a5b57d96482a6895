package com.taltedex.taltedex.common.biz.web;

/**
 * The answer handed to a page's getAppData: the result code, the url requested and its body.
 */
public class JavascriptResponseData {
    private int code;
    private String url;
    private String data;

    public JavascriptResponseData(int code, String url, String data) {
        this.code = code;
        this.url = url;
        this.data = data;
    }
}
