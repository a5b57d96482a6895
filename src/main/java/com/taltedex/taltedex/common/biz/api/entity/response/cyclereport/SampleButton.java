/*
 * Holds a button's main and sub titles, member type, platform, product id and app account token
 * behind getters and setters. Four more fields, factor, id, jumpLink and linkType, are public and
 * have no accessors. All ten are strings and stay null until set.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.cyclereport;

public class SampleButton {
    private String buttonMainTitle;
    private String buttonSubTitle;
    private String memberType;
    private String platform;
    private String productId;
    private String appAccountToken;
    /**
     * These four have no getters or setters, so code reads and writes them directly on the
     * instance.
     */
    public String factor;
    public String id;
    public String jumpLink;
    public String linkType;

    public String getAppAccountToken() {
        return appAccountToken;
    }

    public String getButtonMainTitle() {
        return buttonMainTitle;
    }

    public String getButtonSubTitle() {
        return buttonSubTitle;
    }

    public String getMemberType() {
        return memberType;
    }

    public String getPlatform() {
        return platform;
    }

    public String getProductId() {
        return productId;
    }

    public void setAppAccountToken(String appAccountToken) {
        this.appAccountToken = appAccountToken;
    }

    public void setButtonMainTitle(String buttonMainTitle) {
        this.buttonMainTitle = buttonMainTitle;
    }

    public void setButtonSubTitle(String buttonSubTitle) {
        this.buttonSubTitle = buttonSubTitle;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
