/*
 * Update prompt content: a title, body text, the app version it refers to, and a button whose
 * text, link and link type are separate strings. It has only plain getters and setters; nothing
 * validates the link against its type or compares appVersion with anything.
 */
package com.taltedex.taltedex.common.biz.api.entity.response;

public class UpdateMessageInfo {
    private String appVersion;
    /**
     * buttonLink and buttonLinkType are independent fields, so setting one leaves the other
     * unchanged.
     */
    private String buttonLink;
    private String buttonLinkType;
    private String buttonText;
    private String content;
    private String title;

    public String getAppVersion() {
        return this.appVersion;
    }

    public String getButtonLink() {
        return this.buttonLink;
    }

    public String getButtonLinkType() {
        return this.buttonLinkType;
    }

    public String getButtonText() {
        return this.buttonText;
    }

    public String getContent() {
        return this.content;
    }

    public String getTitle() {
        return this.title;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setButtonLink(String buttonLink) {
        this.buttonLink = buttonLink;
    }

    public void setButtonLinkType(String buttonLinkType) {
        this.buttonLinkType = buttonLinkType;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
