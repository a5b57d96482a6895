/*
 * Mutable holder pairing an anonymous id with a bind-data string, both given to the constructor
 * and replaceable through setters.
 */
package com.taltedex.taltedex.common.biz.api.entity;

public class RequestBindData{

    private String anonymousId;

    private String bindData;

    public RequestBindData(String anonymousId, String bindData) {
        this.anonymousId = anonymousId;
        this.bindData = bindData;
    }

    public String getAnonymousId() {
        return anonymousId;
    }

    public String getBindData() {
        return bindData;
    }

    public void setAnonymousId(String anonymousId) {
        this.anonymousId = anonymousId;
    }

    public void setBindData(String bindData) {
        this.bindData = bindData;
    }
}
