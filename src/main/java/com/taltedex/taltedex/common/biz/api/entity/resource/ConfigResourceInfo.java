/*
 * Pairs a url string with an md5 string in a mutable holder; setters store values unchanged and
 * toString prints both quoted, showing an unset value as null.
 */
package com.taltedex.taltedex.common.biz.api.entity.resource;

public class ConfigResourceInfo {
    private String url;
    private String md5;

    public String getMd5() {
        return md5;
    }

    public String getUrl() {
        return url;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "ConfigResourceInfo{" +
                "url='" + url + '\'' +
                ", md5='" + md5 + '\'' +
                '}';
    }
}
