package com.taltedex.taltedex.connect.domain.popup.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class PopupEventItem extends
    GeneratedMessageLite<PopupEventItem, PopupEventItem.Builder> implements
    PopupEventItemOrBuilder {
  private PopupEventItem() {
    id_ = "";
    buttonTitle_ = "";
    buttonSubTitle_ = "";
    buttonColor_ = "";
    shadeColor_ = "";
    picture_ = "";
    productId_ = "";
    pageDiscount_ = "";
    months_ = "";
    appStoreOriginTotalPrice_ = "";
    googlePlayOriginTotalPrice_ = "";
    campaignId_ = "";
    closeSeconds_ = "";
  }
  public static final int ID_FIELD_NUMBER = 1;
  private String id_;
  @Override
  public String getId() {
    return id_;
  }
  @Override
  public ByteString
      getIdBytes() {
    return ByteString.copyFromUtf8(id_);
  }
  private void setId(
      String value) {
    value.getClass();

    id_ = value;
  }
  private void clearId() {

    id_ = getDefaultInstance().getId();
  }
  private void setIdBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);

    id_ = value.toStringUtf8();
  }

  public static final int BUTTON_TITLE_FIELD_NUMBER = 2;
  private String buttonTitle_;
  @Override
  public String getButtonTitle() {
    return buttonTitle_;
  }
  @Override
  public ByteString
      getButtonTitleBytes() {
    return ByteString.copyFromUtf8(buttonTitle_);
  }
  private void setButtonTitle(
      String value) {
    value.getClass();

    buttonTitle_ = value;
  }
  private void clearButtonTitle() {

    buttonTitle_ = getDefaultInstance().getButtonTitle();
  }
  private void setButtonTitleBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);

    buttonTitle_ = value.toStringUtf8();
  }

  public static final int BUTTON_SUB_TITLE_FIELD_NUMBER = 3;
  private String buttonSubTitle_;
  @Override
  public String getButtonSubTitle() {
    return buttonSubTitle_;
  }
  @Override
  public ByteString
      getButtonSubTitleBytes() {
    return ByteString.copyFromUtf8(buttonSubTitle_);
  }
  private void setButtonSubTitle(
      String value) {
    value.getClass();

    buttonSubTitle_ = value;
  }
  private void clearButtonSubTitle() {

    buttonSubTitle_ = getDefaultInstance().getButtonSubTitle();
  }
  private void setButtonSubTitleBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);

    buttonSubTitle_ = value.toStringUtf8();
  }

  public static final int BUTTON_COLOR_FIELD_NUMBER = 4;
  private String buttonColor_;
  @Override
  public String getButtonColor() {
    return buttonColor_;
  }
  @Override
  public ByteString
      getButtonColorBytes() {
    return ByteString.copyFromUtf8(buttonColor_);
  }
  private void setButtonColor(
      String value) {
    value.getClass();

    buttonColor_ = value;
  }
  private void clearButtonColor() {

    buttonColor_ = getDefaultInstance().getButtonColor();
  }
  private void setButtonColorBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);

    buttonColor_ = value.toStringUtf8();
  }

  public static final int SHADE_COLOR_FIELD_NUMBER = 5;
  private String shadeColor_;
  @Override
  public String getShadeColor() {
    return shadeColor_;
  }
  @Override
  public ByteString
      getShadeColorBytes() {
    return ByteString.copyFromUtf8(shadeColor_);
  }
  private void setShadeColor(
      String value) {
    value.getClass();

    shadeColor_ = value;
  }
  private void clearShadeColor() {

    shadeColor_ = getDefaultInstance().getShadeColor();
  }
  private void setShadeColorBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);

    shadeColor_ = value.toStringUtf8();
  }

  public static final int PICTURE_FIELD_NUMBER = 6;
  private String picture_;
  @Override
  public String getPicture() {
    return picture_;
  }
  @Override
  public ByteString
      getPictureBytes() {
    return ByteString.copyFromUtf8(picture_);
  }
  private void setPicture(
      String value) {
    value.getClass();

    picture_ = value;
  }
  private void clearPicture() {

    picture_ = getDefaultInstance().getPicture();
  }
  private void setPictureBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);

    picture_ = value.toStringUtf8();
  }

  public static final int PRODUCT_ID_FIELD_NUMBER = 7;
  private String productId_;
  @Override
  public String getProductId() {
    return productId_;
  }
  @Override
  public ByteString
      getProductIdBytes() {
    return ByteString.copyFromUtf8(productId_);
  }
  private void setProductId(
      String value) {
    value.getClass();

    productId_ = value;
  }
  private void clearProductId() {

    productId_ = getDefaultInstance().getProductId();
  }
  private void setProductIdBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);

    productId_ = value.toStringUtf8();
  }

  public static final int PAGE_DISCOUNT_FIELD_NUMBER = 8;
  private String pageDiscount_;
  @Override
  public String getPageDiscount() {
    return pageDiscount_;
  }
  @Override
  public ByteString
      getPageDiscountBytes() {
    return ByteString.copyFromUtf8(pageDiscount_);
  }
  private void setPageDiscount(
      String value) {
    value.getClass();

    pageDiscount_ = value;
  }
  private void clearPageDiscount() {

    pageDiscount_ = getDefaultInstance().getPageDiscount();
  }
  private void setPageDiscountBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);

    pageDiscount_ = value.toStringUtf8();
  }

  public static final int MONTHS_FIELD_NUMBER = 9;
  private String months_;
  @Override
  public String getMonths() {
    return months_;
  }
  @Override
  public ByteString
      getMonthsBytes() {
    return ByteString.copyFromUtf8(months_);
  }
  private void setMonths(
      String value) {
    value.getClass();

    months_ = value;
  }
  private void clearMonths() {

    months_ = getDefaultInstance().getMonths();
  }
  private void setMonthsBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);

    months_ = value.toStringUtf8();
  }

  public static final int APPSTOREORIGINTOTALPRICE_FIELD_NUMBER = 10;
  private String appStoreOriginTotalPrice_;
  @Override
  public String getAppStoreOriginTotalPrice() {
    return appStoreOriginTotalPrice_;
  }
  @Override
  public ByteString
      getAppStoreOriginTotalPriceBytes() {
    return ByteString.copyFromUtf8(appStoreOriginTotalPrice_);
  }
  private void setAppStoreOriginTotalPrice(
      String value) {
    value.getClass();

    appStoreOriginTotalPrice_ = value;
  }
  private void clearAppStoreOriginTotalPrice() {

    appStoreOriginTotalPrice_ = getDefaultInstance().getAppStoreOriginTotalPrice();
  }
  private void setAppStoreOriginTotalPriceBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);

    appStoreOriginTotalPrice_ = value.toStringUtf8();
  }

  public static final int GOOGLEPLAYORIGINTOTALPRICE_FIELD_NUMBER = 11;
  private String googlePlayOriginTotalPrice_;
  @Override
  public String getGooglePlayOriginTotalPrice() {
    return googlePlayOriginTotalPrice_;
  }
  @Override
  public ByteString
      getGooglePlayOriginTotalPriceBytes() {
    return ByteString.copyFromUtf8(googlePlayOriginTotalPrice_);
  }
  private void setGooglePlayOriginTotalPrice(
      String value) {
    value.getClass();

    googlePlayOriginTotalPrice_ = value;
  }
  private void clearGooglePlayOriginTotalPrice() {

    googlePlayOriginTotalPrice_ = getDefaultInstance().getGooglePlayOriginTotalPrice();
  }
  private void setGooglePlayOriginTotalPriceBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);

    googlePlayOriginTotalPrice_ = value.toStringUtf8();
  }

  public static final int CAMPAIGN_ID_FIELD_NUMBER = 12;
  private String campaignId_;
  @Override
  public String getCampaignId() {
    return campaignId_;
  }
  @Override
  public ByteString
      getCampaignIdBytes() {
    return ByteString.copyFromUtf8(campaignId_);
  }
  private void setCampaignId(
      String value) {
    value.getClass();

    campaignId_ = value;
  }
  private void clearCampaignId() {

    campaignId_ = getDefaultInstance().getCampaignId();
  }
  private void setCampaignIdBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);

    campaignId_ = value.toStringUtf8();
  }

  public static final int CLOSE_SECONDS_FIELD_NUMBER = 14;
  private String closeSeconds_;
  @Override
  public String getCloseSeconds() {
    return closeSeconds_;
  }
  @Override
  public ByteString
      getCloseSecondsBytes() {
    return ByteString.copyFromUtf8(closeSeconds_);
  }
  private void setCloseSeconds(
      String value) {
    value.getClass();

    closeSeconds_ = value;
  }
  private void clearCloseSeconds() {

    closeSeconds_ = getDefaultInstance().getCloseSeconds();
  }
  private void setCloseSecondsBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);

    closeSeconds_ = value.toStringUtf8();
  }

  public static PopupEventItem parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static PopupEventItem parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PopupEventItem parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static PopupEventItem parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PopupEventItem parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static PopupEventItem parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PopupEventItem parseFrom(InputStream input)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static PopupEventItem parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static PopupEventItem parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static PopupEventItem parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static PopupEventItem parseFrom(
      CodedInputStream input)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static PopupEventItem parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(PopupEventItem prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        PopupEventItem, Builder>
      implements
      PopupEventItemOrBuilder {
    // Construct using com.taltedex.taltedex.connect.domain.popup.message.PopupEventItem.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @Override
    public String getId() {
      return instance.getId();
    }
    @Override
    public ByteString
        getIdBytes() {
      return instance.getIdBytes();
    }
    public Builder setId(
        String value) {
      copyOnWrite();
      instance.setId(value);
      return this;
    }
    public Builder clearId() {
      copyOnWrite();
      instance.clearId();
      return this;
    }
    public Builder setIdBytes(
        ByteString value) {
      copyOnWrite();
      instance.setIdBytes(value);
      return this;
    }

    @Override
    public String getButtonTitle() {
      return instance.getButtonTitle();
    }
    @Override
    public ByteString
        getButtonTitleBytes() {
      return instance.getButtonTitleBytes();
    }
    public Builder setButtonTitle(
        String value) {
      copyOnWrite();
      instance.setButtonTitle(value);
      return this;
    }
    public Builder clearButtonTitle() {
      copyOnWrite();
      instance.clearButtonTitle();
      return this;
    }
    public Builder setButtonTitleBytes(
        ByteString value) {
      copyOnWrite();
      instance.setButtonTitleBytes(value);
      return this;
    }

    @Override
    public String getButtonSubTitle() {
      return instance.getButtonSubTitle();
    }
    @Override
    public ByteString
        getButtonSubTitleBytes() {
      return instance.getButtonSubTitleBytes();
    }
    public Builder setButtonSubTitle(
        String value) {
      copyOnWrite();
      instance.setButtonSubTitle(value);
      return this;
    }
    public Builder clearButtonSubTitle() {
      copyOnWrite();
      instance.clearButtonSubTitle();
      return this;
    }
    public Builder setButtonSubTitleBytes(
        ByteString value) {
      copyOnWrite();
      instance.setButtonSubTitleBytes(value);
      return this;
    }

    @Override
    public String getButtonColor() {
      return instance.getButtonColor();
    }
    @Override
    public ByteString
        getButtonColorBytes() {
      return instance.getButtonColorBytes();
    }
    public Builder setButtonColor(
        String value) {
      copyOnWrite();
      instance.setButtonColor(value);
      return this;
    }
    public Builder clearButtonColor() {
      copyOnWrite();
      instance.clearButtonColor();
      return this;
    }
    public Builder setButtonColorBytes(
        ByteString value) {
      copyOnWrite();
      instance.setButtonColorBytes(value);
      return this;
    }

    @Override
    public String getShadeColor() {
      return instance.getShadeColor();
    }
    @Override
    public ByteString
        getShadeColorBytes() {
      return instance.getShadeColorBytes();
    }
    public Builder setShadeColor(
        String value) {
      copyOnWrite();
      instance.setShadeColor(value);
      return this;
    }
    public Builder clearShadeColor() {
      copyOnWrite();
      instance.clearShadeColor();
      return this;
    }
    public Builder setShadeColorBytes(
        ByteString value) {
      copyOnWrite();
      instance.setShadeColorBytes(value);
      return this;
    }

    @Override
    public String getPicture() {
      return instance.getPicture();
    }
    @Override
    public ByteString
        getPictureBytes() {
      return instance.getPictureBytes();
    }
    public Builder setPicture(
        String value) {
      copyOnWrite();
      instance.setPicture(value);
      return this;
    }
    public Builder clearPicture() {
      copyOnWrite();
      instance.clearPicture();
      return this;
    }
    public Builder setPictureBytes(
        ByteString value) {
      copyOnWrite();
      instance.setPictureBytes(value);
      return this;
    }

    @Override
    public String getProductId() {
      return instance.getProductId();
    }
    @Override
    public ByteString
        getProductIdBytes() {
      return instance.getProductIdBytes();
    }
    public Builder setProductId(
        String value) {
      copyOnWrite();
      instance.setProductId(value);
      return this;
    }
    public Builder clearProductId() {
      copyOnWrite();
      instance.clearProductId();
      return this;
    }
    public Builder setProductIdBytes(
        ByteString value) {
      copyOnWrite();
      instance.setProductIdBytes(value);
      return this;
    }

    @Override
    public String getPageDiscount() {
      return instance.getPageDiscount();
    }
    @Override
    public ByteString
        getPageDiscountBytes() {
      return instance.getPageDiscountBytes();
    }
    public Builder setPageDiscount(
        String value) {
      copyOnWrite();
      instance.setPageDiscount(value);
      return this;
    }
    public Builder clearPageDiscount() {
      copyOnWrite();
      instance.clearPageDiscount();
      return this;
    }
    public Builder setPageDiscountBytes(
        ByteString value) {
      copyOnWrite();
      instance.setPageDiscountBytes(value);
      return this;
    }

    @Override
    public String getMonths() {
      return instance.getMonths();
    }
    @Override
    public ByteString
        getMonthsBytes() {
      return instance.getMonthsBytes();
    }
    public Builder setMonths(
        String value) {
      copyOnWrite();
      instance.setMonths(value);
      return this;
    }
    public Builder clearMonths() {
      copyOnWrite();
      instance.clearMonths();
      return this;
    }
    public Builder setMonthsBytes(
        ByteString value) {
      copyOnWrite();
      instance.setMonthsBytes(value);
      return this;
    }

    @Override
    public String getAppStoreOriginTotalPrice() {
      return instance.getAppStoreOriginTotalPrice();
    }
    @Override
    public ByteString
        getAppStoreOriginTotalPriceBytes() {
      return instance.getAppStoreOriginTotalPriceBytes();
    }
    public Builder setAppStoreOriginTotalPrice(
        String value) {
      copyOnWrite();
      instance.setAppStoreOriginTotalPrice(value);
      return this;
    }
    public Builder clearAppStoreOriginTotalPrice() {
      copyOnWrite();
      instance.clearAppStoreOriginTotalPrice();
      return this;
    }
    public Builder setAppStoreOriginTotalPriceBytes(
        ByteString value) {
      copyOnWrite();
      instance.setAppStoreOriginTotalPriceBytes(value);
      return this;
    }

    @Override
    public String getGooglePlayOriginTotalPrice() {
      return instance.getGooglePlayOriginTotalPrice();
    }
    @Override
    public ByteString
        getGooglePlayOriginTotalPriceBytes() {
      return instance.getGooglePlayOriginTotalPriceBytes();
    }
    public Builder setGooglePlayOriginTotalPrice(
        String value) {
      copyOnWrite();
      instance.setGooglePlayOriginTotalPrice(value);
      return this;
    }
    public Builder clearGooglePlayOriginTotalPrice() {
      copyOnWrite();
      instance.clearGooglePlayOriginTotalPrice();
      return this;
    }
    public Builder setGooglePlayOriginTotalPriceBytes(
        ByteString value) {
      copyOnWrite();
      instance.setGooglePlayOriginTotalPriceBytes(value);
      return this;
    }

    @Override
    public String getCampaignId() {
      return instance.getCampaignId();
    }
    @Override
    public ByteString
        getCampaignIdBytes() {
      return instance.getCampaignIdBytes();
    }
    public Builder setCampaignId(
        String value) {
      copyOnWrite();
      instance.setCampaignId(value);
      return this;
    }
    public Builder clearCampaignId() {
      copyOnWrite();
      instance.clearCampaignId();
      return this;
    }
    public Builder setCampaignIdBytes(
        ByteString value) {
      copyOnWrite();
      instance.setCampaignIdBytes(value);
      return this;
    }

    @Override
    public String getCloseSeconds() {
      return instance.getCloseSeconds();
    }
    @Override
    public ByteString
        getCloseSecondsBytes() {
      return instance.getCloseSecondsBytes();
    }
    public Builder setCloseSeconds(
        String value) {
      copyOnWrite();
      instance.setCloseSeconds(value);
      return this;
    }
    public Builder clearCloseSeconds() {
      copyOnWrite();
      instance.clearCloseSeconds();
      return this;
    }
    public Builder setCloseSecondsBytes(
        ByteString value) {
      copyOnWrite();
      instance.setCloseSecondsBytes(value);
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
        return new PopupEventItem();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "id_",
            "buttonTitle_",
            "buttonSubTitle_",
            "buttonColor_",
            "shadeColor_",
            "picture_",
            "productId_",
            "pageDiscount_",
            "months_",
            "appStoreOriginTotalPrice_",
            "googlePlayOriginTotalPrice_",
            "campaignId_",
            "closeSeconds_",
          };
          // Encoded field layout for the lite runtime; entries map to the field names above.
          String info =
              "\u0000\r\u0000\u0000\u0001\u000e\r\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003"+
              "\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208\b\u0208\t\u0208\n\u0208"+
              "\u000b\u0208\f\u0208\u000e\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<PopupEventItem> parser = PARSER;
        if (parser == null) {
          synchronized (PopupEventItem.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<PopupEventItem>(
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


  private static final PopupEventItem DEFAULT_INSTANCE;
  static {
    PopupEventItem defaultInstance = new PopupEventItem();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      PopupEventItem.class, defaultInstance);
  }

  public static PopupEventItem getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<PopupEventItem> PARSER;

  public static com.google.protobuf.Parser<PopupEventItem> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  static void resetAppStoreOriginTotalPrice(PopupEventItem proto) {
    proto.clearAppStoreOriginTotalPrice();
  }

  static void resetButtonColor(PopupEventItem proto) {
    proto.clearButtonColor();
  }

  static void resetButtonSubTitle(PopupEventItem proto) {
    proto.clearButtonSubTitle();
  }

  static void resetButtonTitle(PopupEventItem proto) {
    proto.clearButtonTitle();
  }

  static void resetCampaignId(PopupEventItem proto) {
    proto.clearCampaignId();
  }

  static void resetCloseSeconds(PopupEventItem proto) {
    proto.clearCloseSeconds();
  }

  static void resetGooglePlayOriginTotalPrice(PopupEventItem proto) {
    proto.clearGooglePlayOriginTotalPrice();
  }

  static void resetId(PopupEventItem proto) {
    proto.clearId();
  }

  static void resetMonths(PopupEventItem proto) {
    proto.clearMonths();
  }

  static void resetPageDiscount(PopupEventItem proto) {
    proto.clearPageDiscount();
  }

  static void resetPicture(PopupEventItem proto) {
    proto.clearPicture();
  }

  static void resetProductId(PopupEventItem proto) {
    proto.clearProductId();
  }

  static void resetShadeColor(PopupEventItem proto) {
    proto.clearShadeColor();
  }

  static void applyAppStoreOriginTotalPrice(PopupEventItem proto, String value) {
    proto.setAppStoreOriginTotalPrice(value);
  }
  static void applyAppStoreOriginTotalPriceBytes(PopupEventItem proto, ByteString value) {
    proto.setAppStoreOriginTotalPriceBytes(value);
  }
  static void applyButtonColor(PopupEventItem proto, String value) {
    proto.setButtonColor(value);
  }
  static void applyButtonColorBytes(PopupEventItem proto, ByteString value) {
    proto.setButtonColorBytes(value);
  }
  static void applyButtonSubTitle(PopupEventItem proto, String value) {
    proto.setButtonSubTitle(value);
  }
  static void applyButtonSubTitleBytes(PopupEventItem proto, ByteString value) {
    proto.setButtonSubTitleBytes(value);
  }
  static void applyButtonTitle(PopupEventItem proto, String value) {
    proto.setButtonTitle(value);
  }
  static void applyButtonTitleBytes(PopupEventItem proto, ByteString value) {
    proto.setButtonTitleBytes(value);
  }
  static void applyCampaignId(PopupEventItem proto, String value) {
    proto.setCampaignId(value);
  }
  static void applyCampaignIdBytes(PopupEventItem proto, ByteString value) {
    proto.setCampaignIdBytes(value);
  }
  static void applyCloseSeconds(PopupEventItem proto, String value) {
    proto.setCloseSeconds(value);
  }
  static void applyCloseSecondsBytes(PopupEventItem proto, ByteString value) {
    proto.setCloseSecondsBytes(value);
  }
  static void applyGooglePlayOriginTotalPrice(PopupEventItem proto, String value) {
    proto.setGooglePlayOriginTotalPrice(value);
  }
  static void applyGooglePlayOriginTotalPriceBytes(PopupEventItem proto, ByteString value) {
    proto.setGooglePlayOriginTotalPriceBytes(value);
  }
  static void applyId(PopupEventItem proto, String value) {
    proto.setId(value);
  }
  static void applyIdBytes(PopupEventItem proto, ByteString value) {
    proto.setIdBytes(value);
  }
  static void applyMonths(PopupEventItem proto, String value) {
    proto.setMonths(value);
  }
  static void applyMonthsBytes(PopupEventItem proto, ByteString value) {
    proto.setMonthsBytes(value);
  }
  static void applyPageDiscount(PopupEventItem proto, String value) {
    proto.setPageDiscount(value);
  }
  static void applyPageDiscountBytes(PopupEventItem proto, ByteString value) {
    proto.setPageDiscountBytes(value);
  }
  static void applyPicture(PopupEventItem proto, String value) {
    proto.setPicture(value);
  }
  static void applyPictureBytes(PopupEventItem proto, ByteString value) {
    proto.setPictureBytes(value);
  }
  static void applyProductId(PopupEventItem proto, String value) {
    proto.setProductId(value);
  }
  static void applyProductIdBytes(PopupEventItem proto, ByteString value) {
    proto.setProductIdBytes(value);
  }
  static void applyShadeColor(PopupEventItem proto, String value) {
    proto.setShadeColor(value);
  }
  static void applyShadeColorBytes(PopupEventItem proto, ByteString value) {
    proto.setShadeColorBytes(value);
  }
}
