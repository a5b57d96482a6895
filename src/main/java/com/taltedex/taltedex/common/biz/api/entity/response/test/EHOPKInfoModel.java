/*
 * Holds four display strings for a button, a link and picture info, each with a getter and setter.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.test;

public class EHOPKInfoModel {

    private String buttonMainTitle;
    /**
     * Held as one string; nothing here splits it into parts.
     */
    private String buttonSubTitles;
    /**
     * Stored as given; no URL check is done here.
     */
    private String link;
    private String pictureInfo;


    public String getButtonMainTitle() {
        return buttonMainTitle;
    }

    public String getButtonSubTitles() {
        return buttonSubTitles;
    }

    public String getLink() {
        return link;
    }

    public String getPictureInfo() {
        return pictureInfo;
    }

    public void setButtonMainTitle(String buttonMainTitle) {
        this.buttonMainTitle = buttonMainTitle;
    }

    public void setButtonSubTitles(String buttonSubTitles) {
        this.buttonSubTitles = buttonSubTitles;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPictureInfo(String pictureInfo) {
        this.pictureInfo = pictureInfo;
    }

    @Override
    public String toString() {
        // Lists pictureInfo first, unlike the field order, and prints null for any field not set.
        return "EHOPKInfoModel{" +
                "pictureInfo='" + pictureInfo + '\'' +
                ", buttonMainTitle='" + buttonMainTitle + '\'' +
                ", buttonSubTitles='" + buttonSubTitles + '\'' +
                ", link='" + link + '\'' +
                '}';
    }
}
