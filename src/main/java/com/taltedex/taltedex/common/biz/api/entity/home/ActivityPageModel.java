/*
 * Carries whether an activity page applies, its page URL and an optional QR landing-page model,
 * through plain getters and setters with no logic.
 */
package com.taltedex.taltedex.common.biz.api.entity.home;

public class ActivityPageModel {
  private boolean activityPage;
  private QRCodeActivityPageModel qrLandingPage;
  private String pageUrl;

  /**
   * A public field with no getter or setter, unlike the private fields, so callers read and write
   * it directly; it is false until set.
   */
  public boolean hasActivityPageData;

  public String getPageUrl() {
    return pageUrl;
  }

  public QRCodeActivityPageModel getQrLandingPage() {
    return qrLandingPage;
  }

  public boolean isActivityPage() {
    return activityPage;
  }

  public void setActivityPage(boolean activityPage) {
    this.activityPage = activityPage;
  }

  public void setPageUrl(String pageUrl) {
    this.pageUrl = pageUrl;
  }

  public void setQrLandingPage(QRCodeActivityPageModel qrLandingPage) {
    this.qrLandingPage = qrLandingPage;
  }
}
