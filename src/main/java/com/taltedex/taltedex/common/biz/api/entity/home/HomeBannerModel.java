/*
 * Describes a home banner: an image URL, a link target and type, an analytics event name and
 * attribute with a show-event switch, and optional jump details. MBInfo holds those jump details:
 * a page type, a template id, a badge code and a membership status.
 */
package com.taltedex.taltedex.common.biz.api.entity.home;

import android.text.TextUtils;

import taltedex.eh.com.datalibrary.entity.UserBaseInfo;

public class HomeBannerModel {
  private String bannerUrl;

  private String eventAttribute;

  private String linkUrl;

  private String linkType;

  private String event;

  /**
   * Public and without accessors, unlike the other fields; it stays null unless jump details are
   * given.
   */
  public MBInfo jumpInfo;

  /**
   * Defaults to false until setEnableShowEvent is called.
   */
  private boolean enableShowEvent;
  public String getBannerUrl() {
    return bannerUrl;
  }

  public String getEvent() {
    return event;
  }

  public String getEventAttribute() {
    return eventAttribute;
  }

  public String getLinkType() {
    return linkType;
  }

  public String getLinkUrl() {
    return linkUrl;
  }

  public boolean isEnableShowEvent() {
    return enableShowEvent;
  }

  public void setBannerUrl(String bannerUrl) {
    this.bannerUrl = bannerUrl;
  }

  public void setEnableShowEvent(boolean enableShowEvent) {
    this.enableShowEvent = enableShowEvent;
  }

  public void setEvent(String event) {
    this.event = event;
  }

  public void setEventAttribute(String eventAttribute) {
    this.eventAttribute = eventAttribute;
  }

  public void setLinkType(String linkType) {
    this.linkType = linkType;
  }

  public void setLinkUrl(String linkUrl) {
    this.linkUrl = linkUrl;
  }

  public static class MBInfo {
    public String pageType;
    public String simpleTemplateId;
    public String badgeCode;
    public UserBaseInfo.MembershipStatus badge;

    /**
     * TextUtils.equals makes this a case-sensitive match, and a null pageType simply gives false
     * rather than throwing.
     */
    public boolean isSimperLandingPage() {
      return TextUtils.equals(pageType, "SIMPER_LANDING_PAGE");
    }
  }


}
