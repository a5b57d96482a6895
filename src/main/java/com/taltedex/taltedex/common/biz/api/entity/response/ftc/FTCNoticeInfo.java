/*
 * Plain bean holding notice display settings: a switch, paired image references for TTC and
 * pregnancy states, a notice page URL, and image dimensions. Only getShowNoticeSwitch adds logic.
 * Every other getter and setter reads or writes its field directly.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.ftc;

/**
 * FTC告知信息
 */
public class FTCNoticeInfo {
    /**
     * Boxed, so a missing value is stored as null. Readers should go through getShowNoticeSwitch,
     * which maps null to false.
     */
    private Boolean showNoticeSwitch;
    private String ttcSettlementImg;
    private String ttcClickedImg;
    private String pregnancySettlementImg;
    private String pregnancyClickedImg;
    private String noticePageUrl;
    /**
     * Primitive ints default to 0 when never set, so a zero width or height can mean that no value
     * was supplied.
     */
    private int imageWidth;
    private int imageHeight;

    public int getImageHeight() {
        return imageHeight;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public String getNoticePageUrl() {
        return noticePageUrl;
    }

    public String getPregnancyClickedImg() {
        return pregnancyClickedImg;
    }

    public String getPregnancySettlementImg() {
        return pregnancySettlementImg;
    }

    public Boolean getShowNoticeSwitch() {
        // Returns false when the field is null, for example after setShowNoticeSwitch(null), and
        // the stored value otherwise. The result is therefore never null despite the Boolean
        // return type.
        return showNoticeSwitch == null ? false : showNoticeSwitch;
    }

    public String getTtcClickedImg() {
        return ttcClickedImg;
    }

    public String getTtcSettlementImg() {
        return ttcSettlementImg;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setNoticePageUrl(String noticePageUrl) {
        this.noticePageUrl = noticePageUrl;
    }

    public void setPregnancyClickedImg(String pregnancyClickedImg) {
        this.pregnancyClickedImg = pregnancyClickedImg;
    }

    public void setPregnancySettlementImg(String pregnancySettlementImg) {
        this.pregnancySettlementImg = pregnancySettlementImg;
    }

    /**
     * Accepts null, which getShowNoticeSwitch reports as false.
     */
    public void setShowNoticeSwitch(Boolean showNoticeSwitch) {
        this.showNoticeSwitch = showNoticeSwitch;
    }

    public void setTtcClickedImg(String ttcClickedImg) {
        this.ttcClickedImg = ttcClickedImg;
    }

    public void setTtcSettlementImg(String ttcSettlementImg) {
        this.ttcSettlementImg = ttcSettlementImg;
    }

    @Override
    public String toString() {
        // Prints the raw showNoticeSwitch field, so a null switch appears here as "null" even
        // though the getter reports false.
        return "FTCNoticeInfo{" +
                "showNoticeSwitch=" + showNoticeSwitch +
                ", ttcSettlementImg='" + ttcSettlementImg + '\'' +
                ", ttcClickedImg='" + ttcClickedImg + '\'' +
                ", pregnancySettlementImg='" + pregnancySettlementImg + '\'' +
                ", pregnancyClickedImg='" + pregnancyClickedImg + '\'' +
                ", noticePageUrl='" + noticePageUrl + '\'' +
                ", imageWidth=" + imageWidth +
                ", imageHeight=" + imageHeight +
                '}';
    }
}
