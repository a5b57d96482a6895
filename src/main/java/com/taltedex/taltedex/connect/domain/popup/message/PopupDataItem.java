package com.taltedex.taltedex.connect.domain.popup.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code PopupDataItem}
 */
public final class PopupDataItem extends
        GeneratedMessageLite<PopupDataItem, PopupDataItem.Builder> implements
        PopupDataItemOrBuilder {
  private PopupDataItem() {
    id_ = "";
    picture_ = "";
    buttonTitle_ = "";
    link_ = "";
    pageName_ = "";
    campaignId_ = "";
  }
  public static final int ID_FIELD_NUMBER = 1;
  private String id_;
  /**
   * <code>string id = 1;</code>
   */
  @Override
  public String getId() {
    return id_;
  }
  /**
   * <code>string id = 1;</code>
   */
  @Override
  public ByteString
      getIdBytes() {
    return ByteString.copyFromUtf8(id_);
  }
  /**
   * <code>string id = 1;</code>
   * @param value The id to set.
   */
  private void setId(
      String value) {
    value.getClass();
  
    id_ = value;
  }
  /**
   * <code>string id = 1;</code>
   */
  private void clearId() {
    
    id_ = getDefaultInstance().getId();
  }
  /**
   * <code>string id = 1;</code>
   * @param value The bytes for id to set.
   */
  private void setIdBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    id_ = value.toStringUtf8();
    
  }

  public static final int PICTURE_FIELD_NUMBER = 2;
  private String picture_;
  /**
   * <code>string picture = 2;</code>
   */
  @Override
  public String getPicture() {
    return picture_;
  }
  /**
   * <code>string picture = 2;</code>
   */
  @Override
  public ByteString
      getPictureBytes() {
    return ByteString.copyFromUtf8(picture_);
  }
  /**
   * <code>string picture = 2;</code>
   * @param value The picture to set.
   */
  private void setPicture(
      String value) {
    value.getClass();
  
    picture_ = value;
  }
  /**
   * <code>string picture = 2;</code>
   */
  private void clearPicture() {
    
    picture_ = getDefaultInstance().getPicture();
  }
  /**
   * <code>string picture = 2;</code>
   * @param value The bytes for picture to set.
   */
  private void setPictureBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    picture_ = value.toStringUtf8();
    
  }

  public static final int BUTTON_TITLE_FIELD_NUMBER = 3;
  private String buttonTitle_;
  /**
   * <code>string button_title = 3;</code>
   */
  @Override
  public String getButtonTitle() {
    return buttonTitle_;
  }
  /**
   * <code>string button_title = 3;</code>
   */
  @Override
  public ByteString
      getButtonTitleBytes() {
    return ByteString.copyFromUtf8(buttonTitle_);
  }
  /**
   * <code>string button_title = 3;</code>
   * @param value The buttonTitle to set.
   */
  private void setButtonTitle(
      String value) {
    value.getClass();
  
    buttonTitle_ = value;
  }
  /**
   * <code>string button_title = 3;</code>
   */
  private void clearButtonTitle() {
    
    buttonTitle_ = getDefaultInstance().getButtonTitle();
  }
  /**
   * <code>string button_title = 3;</code>
   * @param value The bytes for buttonTitle to set.
   */
  private void setButtonTitleBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    buttonTitle_ = value.toStringUtf8();
    
  }

  public static final int LINKTYPE_FIELD_NUMBER = 4;
  private int linkType_;
  /**
   * <code>.BannerLinkType linkType = 4;</code>
   */
  @Override
  public int getLinkTypeValue() {
    return linkType_;
  }
  /**
   * <code>.BannerLinkType linkType = 4;</code>
   */
  @Override
  public BannerLinkType getLinkType() {
    BannerLinkType result = BannerLinkType.forNumber(linkType_);
    return result == null ? BannerLinkType.UNRECOGNIZED : result;
  }
  /**
   * <code>.BannerLinkType linkType = 4;</code>
   * @param value The enum numeric value on the wire for linkType to set.
   */
  private void setLinkTypeValue(int value) {
      linkType_ = value;
  }
  /**
   * <code>.BannerLinkType linkType = 4;</code>
   * @param value The linkType to set.
   */
  private void setLinkType(BannerLinkType value) {
    linkType_ = value.getNumber();
    
  }
  /**
   * <code>.BannerLinkType linkType = 4;</code>
   */
  private void clearLinkType() {
    
    linkType_ = 0;
  }

  public static final int LINK_FIELD_NUMBER = 5;
  private String link_;
  /**
   * <code>string link = 5;</code>
   */
  @Override
  public String getLink() {
    return link_;
  }
  /**
   * <code>string link = 5;</code>
   */
  @Override
  public ByteString
      getLinkBytes() {
    return ByteString.copyFromUtf8(link_);
  }
  /**
   * <code>string link = 5;</code>
   * @param value The link to set.
   */
  private void setLink(
      String value) {
    value.getClass();
  
    link_ = value;
  }
  /**
   * <code>string link = 5;</code>
   */
  private void clearLink() {
    
    link_ = getDefaultInstance().getLink();
  }
  /**
   * <code>string link = 5;</code>
   * @param value The bytes for link to set.
   */
  private void setLinkBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    link_ = value.toStringUtf8();
    
  }

  public static final int PAGE_NAME_FIELD_NUMBER = 6;
  private String pageName_;
  /**
   * <code>string page_name = 6;</code>
   */
  @Override
  public String getPageName() {
    return pageName_;
  }
  /**
   * <code>string page_name = 6;</code>
   */
  @Override
  public ByteString
      getPageNameBytes() {
    return ByteString.copyFromUtf8(pageName_);
  }
  /**
   * <code>string page_name = 6;</code>
   * @param value The pageName to set.
   */
  private void setPageName(
      String value) {
    value.getClass();
  
    pageName_ = value;
  }
  /**
   * <code>string page_name = 6;</code>
   */
  private void clearPageName() {
    
    pageName_ = getDefaultInstance().getPageName();
  }
  /**
   * <code>string page_name = 6;</code>
   * @param value The bytes for pageName to set.
   */
  private void setPageNameBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    pageName_ = value.toStringUtf8();
    
  }

  public static final int THANKSLAYOUTTYPE_FIELD_NUMBER = 7;
  private int thanksLayoutType_;
  /**
   * <code>.ThanksLayoutType thanksLayoutType = 7;</code>
   */
  @Override
  public int getThanksLayoutTypeValue() {
    return thanksLayoutType_;
  }
  /**
   * <code>.ThanksLayoutType thanksLayoutType = 7;</code>
   */
  @Override
  public ThanksLayoutType getThanksLayoutType() {
    ThanksLayoutType result = ThanksLayoutType.forNumber(thanksLayoutType_);
    return result == null ? ThanksLayoutType.UNRECOGNIZED : result;
  }
  /**
   * <code>.ThanksLayoutType thanksLayoutType = 7;</code>
   * @param value The enum numeric value on the wire for thanksLayoutType to set.
   */
  private void setThanksLayoutTypeValue(int value) {
      thanksLayoutType_ = value;
  }
  /**
   * <code>.ThanksLayoutType thanksLayoutType = 7;</code>
   * @param value The thanksLayoutType to set.
   */
  private void setThanksLayoutType(ThanksLayoutType value) {
    thanksLayoutType_ = value.getNumber();
    
  }
  /**
   * <code>.ThanksLayoutType thanksLayoutType = 7;</code>
   */
  private void clearThanksLayoutType() {
    
    thanksLayoutType_ = 0;
  }

  public static final int CAMPAIGN_ID_FIELD_NUMBER = 8;
  private String campaignId_;
  /**
   * <code>string campaign_id = 8;</code>
   */
  @Override
  public String getCampaignId() {
    return campaignId_;
  }
  /**
   * <code>string campaign_id = 8;</code>
   */
  @Override
  public ByteString
      getCampaignIdBytes() {
    return ByteString.copyFromUtf8(campaignId_);
  }
  /**
   * <code>string campaign_id = 8;</code>
   * @param value The campaignId to set.
   */
  private void setCampaignId(
      String value) {
    value.getClass();
  
    campaignId_ = value;
  }
  /**
   * <code>string campaign_id = 8;</code>
   */
  private void clearCampaignId() {
    
    campaignId_ = getDefaultInstance().getCampaignId();
  }
  /**
   * <code>string campaign_id = 8;</code>
   * @param value The bytes for campaignId to set.
   */
  private void setCampaignIdBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    campaignId_ = value.toStringUtf8();
    
  }

  public static final int EVENTTYPE_FIELD_NUMBER = 9;
  private int eventType_;
  /**
   * <code>.PopupEventType eventType = 9;</code>
   */
  @Override
  public int getEventTypeValue() {
    return eventType_;
  }
  /**
   * <code>.PopupEventType eventType = 9;</code>
   */
  @Override
  public PopupEventType getEventType() {
    PopupEventType result = PopupEventType.forNumber(eventType_);
    return result == null ? PopupEventType.UNRECOGNIZED : result;
  }
  /**
   * <code>.PopupEventType eventType = 9;</code>
   * @param value The enum numeric value on the wire for eventType to set.
   */
  private void setEventTypeValue(int value) {
      eventType_ = value;
  }
  /**
   * <code>.PopupEventType eventType = 9;</code>
   * @param value The eventType to set.
   */
  private void setEventType(PopupEventType value) {
    eventType_ = value.getNumber();
    
  }
  /**
   * <code>.PopupEventType eventType = 9;</code>
   */
  private void clearEventType() {
    
    eventType_ = 0;
  }

  public static PopupDataItem parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static PopupDataItem parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PopupDataItem parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static PopupDataItem parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PopupDataItem parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static PopupDataItem parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PopupDataItem parseFrom(InputStream input)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static PopupDataItem parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static PopupDataItem parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static PopupDataItem parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static PopupDataItem parseFrom(
      CodedInputStream input)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static PopupDataItem parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(PopupDataItem prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code PopupDataItem}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        PopupDataItem, Builder> implements
      PopupDataItemOrBuilder {
    // Construct using com.taltedex.taltedex.connect.domain.popup.message.PopupDataItem.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string id = 1;</code>
     */
    @Override
    public String getId() {
      return instance.getId();
    }
    /**
     * <code>string id = 1;</code>
     */
    @Override
    public ByteString
        getIdBytes() {
      return instance.getIdBytes();
    }
    /**
     * <code>string id = 1;</code>
     * @param value The id to set.
     * @return This builder for chaining.
     */
    public Builder setId(
        String value) {
      copyOnWrite();
      instance.setId(value);
      return this;
    }
    /**
     * <code>string id = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearId() {
      copyOnWrite();
      instance.clearId();
      return this;
    }
    /**
     * <code>string id = 1;</code>
     * @param value The bytes for id to set.
     * @return This builder for chaining.
     */
    public Builder setIdBytes(
        ByteString value) {
      copyOnWrite();
      instance.setIdBytes(value);
      return this;
    }

    /**
     * <code>string picture = 2;</code>
     */
    @Override
    public String getPicture() {
      return instance.getPicture();
    }
    /**
     * <code>string picture = 2;</code>
     */
    @Override
    public ByteString
        getPictureBytes() {
      return instance.getPictureBytes();
    }
    /**
     * <code>string picture = 2;</code>
     * @param value The picture to set.
     * @return This builder for chaining.
     */
    public Builder setPicture(
        String value) {
      copyOnWrite();
      instance.setPicture(value);
      return this;
    }
    /**
     * <code>string picture = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearPicture() {
      copyOnWrite();
      instance.clearPicture();
      return this;
    }
    /**
     * <code>string picture = 2;</code>
     * @param value The bytes for picture to set.
     * @return This builder for chaining.
     */
    public Builder setPictureBytes(
        ByteString value) {
      copyOnWrite();
      instance.setPictureBytes(value);
      return this;
    }

    /**
     * <code>string button_title = 3;</code>
     */
    @Override
    public String getButtonTitle() {
      return instance.getButtonTitle();
    }
    /**
     * <code>string button_title = 3;</code>
     */
    @Override
    public ByteString
        getButtonTitleBytes() {
      return instance.getButtonTitleBytes();
    }
    /**
     * <code>string button_title = 3;</code>
     * @param value The buttonTitle to set.
     * @return This builder for chaining.
     */
    public Builder setButtonTitle(
        String value) {
      copyOnWrite();
      instance.setButtonTitle(value);
      return this;
    }
    /**
     * <code>string button_title = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearButtonTitle() {
      copyOnWrite();
      instance.clearButtonTitle();
      return this;
    }
    /**
     * <code>string button_title = 3;</code>
     * @param value The bytes for buttonTitle to set.
     * @return This builder for chaining.
     */
    public Builder setButtonTitleBytes(
        ByteString value) {
      copyOnWrite();
      instance.setButtonTitleBytes(value);
      return this;
    }

    /**
     * <code>.BannerLinkType linkType = 4;</code>
     */
    @Override
    public int getLinkTypeValue() {
      return instance.getLinkTypeValue();
    }
    /**
     * <code>.BannerLinkType linkType = 4;</code>
     * @param value The enum numeric value on the wire for linkType to set.
     * @return This builder for chaining.
     */
    public Builder setLinkTypeValue(int value) {
      copyOnWrite();
      instance.setLinkTypeValue(value);
      return this;
    }
    /**
     * <code>.BannerLinkType linkType = 4;</code>
     */
    @Override
    public BannerLinkType getLinkType() {
      return instance.getLinkType();
    }
    /**
     * <code>.BannerLinkType linkType = 4;</code>
     * @param value The linkType to set.
     * @return This builder for chaining.
     */
    public Builder setLinkType(BannerLinkType value) {
      copyOnWrite();
      instance.setLinkType(value);
      return this;
    }
    /**
     * <code>.BannerLinkType linkType = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearLinkType() {
      copyOnWrite();
      instance.clearLinkType();
      return this;
    }

    /**
     * <code>string link = 5;</code>
     */
    @Override
    public String getLink() {
      return instance.getLink();
    }
    /**
     * <code>string link = 5;</code>
     */
    @Override
    public ByteString
        getLinkBytes() {
      return instance.getLinkBytes();
    }
    /**
     * <code>string link = 5;</code>
     * @param value The link to set.
     * @return This builder for chaining.
     */
    public Builder setLink(
        String value) {
      copyOnWrite();
      instance.setLink(value);
      return this;
    }
    /**
     * <code>string link = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearLink() {
      copyOnWrite();
      instance.clearLink();
      return this;
    }
    /**
     * <code>string link = 5;</code>
     * @param value The bytes for link to set.
     * @return This builder for chaining.
     */
    public Builder setLinkBytes(
        ByteString value) {
      copyOnWrite();
      instance.setLinkBytes(value);
      return this;
    }

    /**
     * <code>string page_name = 6;</code>
     */
    @Override
    public String getPageName() {
      return instance.getPageName();
    }
    /**
     * <code>string page_name = 6;</code>
     */
    @Override
    public ByteString
        getPageNameBytes() {
      return instance.getPageNameBytes();
    }
    /**
     * <code>string page_name = 6;</code>
     * @param value The pageName to set.
     * @return This builder for chaining.
     */
    public Builder setPageName(
        String value) {
      copyOnWrite();
      instance.setPageName(value);
      return this;
    }
    /**
     * <code>string page_name = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearPageName() {
      copyOnWrite();
      instance.clearPageName();
      return this;
    }
    /**
     * <code>string page_name = 6;</code>
     * @param value The bytes for pageName to set.
     * @return This builder for chaining.
     */
    public Builder setPageNameBytes(
        ByteString value) {
      copyOnWrite();
      instance.setPageNameBytes(value);
      return this;
    }

    /**
     * <code>.ThanksLayoutType thanksLayoutType = 7;</code>
     */
    @Override
    public int getThanksLayoutTypeValue() {
      return instance.getThanksLayoutTypeValue();
    }
    /**
     * <code>.ThanksLayoutType thanksLayoutType = 7;</code>
     * @param value The enum numeric value on the wire for thanksLayoutType to set.
     * @return This builder for chaining.
     */
    public Builder setThanksLayoutTypeValue(int value) {
      copyOnWrite();
      instance.setThanksLayoutTypeValue(value);
      return this;
    }
    /**
     * <code>.ThanksLayoutType thanksLayoutType = 7;</code>
     */
    @Override
    public ThanksLayoutType getThanksLayoutType() {
      return instance.getThanksLayoutType();
    }
    /**
     * <code>.ThanksLayoutType thanksLayoutType = 7;</code>
     * @param value The thanksLayoutType to set.
     * @return This builder for chaining.
     */
    public Builder setThanksLayoutType(ThanksLayoutType value) {
      copyOnWrite();
      instance.setThanksLayoutType(value);
      return this;
    }
    /**
     * <code>.ThanksLayoutType thanksLayoutType = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearThanksLayoutType() {
      copyOnWrite();
      instance.clearThanksLayoutType();
      return this;
    }

    /**
     * <code>string campaign_id = 8;</code>
     */
    @Override
    public String getCampaignId() {
      return instance.getCampaignId();
    }
    /**
     * <code>string campaign_id = 8;</code>
     */
    @Override
    public ByteString
        getCampaignIdBytes() {
      return instance.getCampaignIdBytes();
    }
    /**
     * <code>string campaign_id = 8;</code>
     * @param value The campaignId to set.
     * @return This builder for chaining.
     */
    public Builder setCampaignId(
        String value) {
      copyOnWrite();
      instance.setCampaignId(value);
      return this;
    }
    /**
     * <code>string campaign_id = 8;</code>
     * @return This builder for chaining.
     */
    public Builder clearCampaignId() {
      copyOnWrite();
      instance.clearCampaignId();
      return this;
    }
    /**
     * <code>string campaign_id = 8;</code>
     * @param value The bytes for campaignId to set.
     * @return This builder for chaining.
     */
    public Builder setCampaignIdBytes(
        ByteString value) {
      copyOnWrite();
      instance.setCampaignIdBytes(value);
      return this;
    }

    /**
     * <code>.PopupEventType eventType = 9;</code>
     */
    @Override
    public int getEventTypeValue() {
      return instance.getEventTypeValue();
    }
    /**
     * <code>.PopupEventType eventType = 9;</code>
     * @param value The enum numeric value on the wire for eventType to set.
     * @return This builder for chaining.
     */
    public Builder setEventTypeValue(int value) {
      copyOnWrite();
      instance.setEventTypeValue(value);
      return this;
    }
    /**
     * <code>.PopupEventType eventType = 9;</code>
     */
    @Override
    public PopupEventType getEventType() {
      return instance.getEventType();
    }
    /**
     * <code>.PopupEventType eventType = 9;</code>
     * @param value The eventType to set.
     * @return This builder for chaining.
     */
    public Builder setEventType(PopupEventType value) {
      copyOnWrite();
      instance.setEventType(value);
      return this;
    }
    /**
     * <code>.PopupEventType eventType = 9;</code>
     * @return This builder for chaining.
     */
    public Builder clearEventType() {
      copyOnWrite();
      instance.clearEventType();
      return this;
    }

  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new PopupDataItem();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "id_",
            "picture_",
            "buttonTitle_",
            "linkType_",
            "link_",
            "pageName_",
            "thanksLayoutType_",
            "campaignId_",
            "eventType_",
          };
          String info =
              "\u0000\t\u0000\u0000\u0001\t\t\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208\u0004\f\u0005\u0208" +
              "\u0006\u0208\u0007\f\b\u0208\t\f";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<PopupDataItem> parser = PARSER;
        if (parser == null) {
          synchronized (PopupDataItem.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<PopupDataItem>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final PopupDataItem DEFAULT_INSTANCE;
  static {
    PopupDataItem defaultInstance = new PopupDataItem();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      PopupDataItem.class, defaultInstance);
  }

  public static PopupDataItem getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<PopupDataItem> PARSER;

  public static com.google.protobuf.Parser<PopupDataItem> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
