package com.taltedex.taltedex.connect.domain.popup.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view shared by PopupDataItem and its Builder, so code can read fields from either one
 * without building. Each enum field has two getters. The Value getter returns the raw wire number
 * unchanged. The enum getter maps that number and returns UNRECOGNIZED for any number its enum
 * does not define. The Bytes getters return the UTF-8 encoding of the matching string.
 */
public interface PopupDataItemOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <code>string id = 1;</code>
   * @return The id.
   */
  String getId();
  /**
   * <code>string id = 1;</code>
   * @return The bytes for id.
   */
  ByteString
      getIdBytes();

  /**
   * <code>string picture = 2;</code>
   * @return The picture.
   */
  String getPicture();
  /**
   * <code>string picture = 2;</code>
   * @return The bytes for picture.
   */
  ByteString
      getPictureBytes();

  /**
   * <code>string button_title = 3;</code>
   * @return The buttonTitle.
   */
  String getButtonTitle();
  /**
   * <code>string button_title = 3;</code>
   * @return The bytes for buttonTitle.
   */
  ByteString
      getButtonTitleBytes();

  /**
   * <code>.BannerLinkType linkType = 4;</code>
   * @return The enum numeric value on the wire for linkType.
   */
  int getLinkTypeValue();
  /**
   * <code>.BannerLinkType linkType = 4;</code>
   * @return The linkType.
   */
  BannerLinkType getLinkType();

  /**
   * <code>string link = 5;</code>
   * @return The link.
   */
  String getLink();
  /**
   * <code>string link = 5;</code>
   * @return The bytes for link.
   */
  ByteString
      getLinkBytes();

  /**
   * <code>string page_name = 6;</code>
   * @return The pageName.
   */
  String getPageName();
  /**
   * <code>string page_name = 6;</code>
   * @return The bytes for pageName.
   */
  ByteString
      getPageNameBytes();

  /**
   * <code>.ThanksLayoutType thanksLayoutType = 7;</code>
   * @return The enum numeric value on the wire for thanksLayoutType.
   */
  int getThanksLayoutTypeValue();
  /**
   * <code>.ThanksLayoutType thanksLayoutType = 7;</code>
   * @return The thanksLayoutType.
   */
  ThanksLayoutType getThanksLayoutType();

  /**
   * <code>string campaign_id = 8;</code>
   * @return The campaignId.
   */
  String getCampaignId();
  /**
   * <code>string campaign_id = 8;</code>
   * @return The bytes for campaignId.
   */
  ByteString
      getCampaignIdBytes();

  /**
   * <code>.PopupEventType eventType = 9;</code>
   * @return The enum numeric value on the wire for eventType.
   */
  int getEventTypeValue();
  /**
   * <code>.PopupEventType eventType = 9;</code>
   * @return The eventType.
   */
  PopupEventType getEventType();
}
