package com.taltedex.taltedex.common.biz.api.entity.home;

/**
 * The landing page a scanned activity QR code opens.
 */
public class QRCodeActivityPageModel {
  private String link;

  public String getLink() {
    return link;
  }
}
