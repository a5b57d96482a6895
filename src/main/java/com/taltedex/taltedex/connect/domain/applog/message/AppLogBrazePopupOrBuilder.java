package com.taltedex.taltedex.connect.domain.applog.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Implemented by AppLogBrazePopup and its Builder with the same three string fields as
 * AppLogBrazeCloseOrBuilder. Field numbers 1 to 3 must stay fixed, or previously encoded bytes
 * parse into the wrong fields.
 */
public interface AppLogBrazePopupOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <code>string url = 1;</code>
   * @return The url.
   */
  String getUrl();
  /**
   * <code>string url = 1;</code>
   * @return The bytes for url.
   */
  ByteString
      getUrlBytes();

  /**
   * <code>string campaignName = 2;</code>
   * @return The campaignName.
   */
  String getCampaignName();
  /**
   * <code>string campaignName = 2;</code>
   * @return The bytes for campaignName.
   */
  ByteString
      getCampaignNameBytes();

  /**
   * <code>string campaignId = 3;</code>
   * @return The campaignId.
   */
  String getCampaignId();
  /**
   * <code>string campaignId = 3;</code>
   * @return The bytes for campaignId.
   */
  ByteString
      getCampaignIdBytes();
}
