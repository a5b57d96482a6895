/*
 * Groups three address strings, api_url, js_api and upload_url, in a mutable holder with plain
 * accessors; nothing here checks their format.
 */
package com.taltedex.taltedex.common.biz.api.entity.resource;

public class ResourceDomains {
    private String api_url;
    private String js_api;
    private String upload_url;

    public String getApi_url() {
        return api_url;
    }

    public String getJs_api() {
        return js_api;
    }

    public String getUpload_url() {
        return upload_url;
    }

    public void setApi_url(String api_url) {
        this.api_url = api_url;
    }

    public void setJs_api(String js_api) {
        this.js_api = js_api;
    }

    public void setUpload_url(String upload_url) {
        this.upload_url = upload_url;
    }

    /**
     * Prints each field quoted, so a missing value shows as 'null' rather than being left out.
     */
    @Override
    public String toString() {
        return "ResourceDomains{" +
                "api_url='" + api_url + '\'' +
                ", js_api='" + js_api + '\'' +
                ", upload_url='" + upload_url + '\'' +
                '}';
    }
}
