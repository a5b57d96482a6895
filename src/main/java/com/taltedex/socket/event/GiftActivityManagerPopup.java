/*
 * Mutable holder for a gift activity popup: a title, body content, tip text, a button's text and
 * link, and a popup type string, all set and read through plain accessors with no validation or
 * defaults.
 */
package com.taltedex.socket.event;

public class GiftActivityManagerPopup {

    private String buttonLink;
    private String buttonText;
    private String content;
    /**
     * Kept as free text; nothing here restricts or interprets its value.
     */
    private String popupType;
    private String tipContent;
    private String title;

    public String getButtonLink() {
        return buttonLink;
    }

    public void setButtonLink(String buttonLink) {
        this.buttonLink = buttonLink;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPopupType() {
        return popupType;
    }

    public void setPopupType(String popupType) {
        this.popupType = popupType;
    }

    public String getTipContent() {
        return tipContent;
    }

    public void setTipContent(String tipContent) {
        this.tipContent = tipContent;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
