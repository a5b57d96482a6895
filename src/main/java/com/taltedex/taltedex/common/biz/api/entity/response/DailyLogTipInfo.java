/*
 * Describes one daily log tip as three link strings: bannerLinkType, bannerPage and link, the same
 * trio CalendarBannerResp carries.
 */
package com.taltedex.taltedex.common.biz.api.entity.response;

public class DailyLogTipInfo {
    private String bannerLinkType;
    private String bannerPage;
    private String link;

    public String getBannerLinkType() {
        return bannerLinkType;
    }

    public String getBannerPage() {
        return bannerPage;
    }

    public String getLink() {
        return link;
    }

    public void setBannerLinkType(String bannerLinkType) {
        this.bannerLinkType = bannerLinkType;
    }

    public void setBannerPage(String bannerPage) {
        this.bannerPage = bannerPage;
    }

    public void setLink(String link) {
        this.link = link;
    }

    @Override
    public String toString() {
        // Each field is quoted, so null values show as 'null' rather than being left out.
        return "DailyLogTipInfo{" +
                "bannerLinkType='" + bannerLinkType + '\'' +
                ", bannerPage='" + bannerPage + '\'' +
                ", link='" + link + '\'' +
                '}';
    }
}
