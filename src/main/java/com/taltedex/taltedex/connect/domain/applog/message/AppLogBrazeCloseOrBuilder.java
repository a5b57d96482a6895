package com.taltedex.taltedex.connect.domain.applog.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read view shared by AppLogBrazeClose and its Builder. Getters never return null: unset fields
 * read as the empty default, and each Bytes getter returns the same text encoded as UTF-8.
 */
public interface AppLogBrazeCloseOrBuilder extends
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
