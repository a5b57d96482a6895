package com.taltedex.taltedex.connect.domain.applog.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class AppLogBrazeClose extends GeneratedMessageLite<AppLogBrazeClose, AppLogBrazeClose.Builder> implements AppLogBrazeCloseOrBuilder {
  private AppLogBrazeClose() {}
  public static final int URL_FIELD_NUMBER = 1;
  private String url_ = "";
  /**
   * <code>string url = 1;</code>
   * @return The url.
   */
  @java.lang.Override
  public String getUrl() {
    return url_;
  }
  /**
   * <code>string url = 1;</code>
   * @return The bytes for url.
   */
  @java.lang.Override
  public ByteString
      getUrlBytes() {
    return ByteString.copyFromUtf8(url_);
  }
  /**
   * <code>string url = 1;</code>
   * @param value The url to set.
   */
  private void setUrl(
      String value) {
    value.getClass();
  url_ = value;
  }
  /**
   * <code>string url = 1;</code>
   */
  private void clearUrl() {
    url_ = getDefaultInstance().getUrl();
  }
  /**
   * <code>string url = 1;</code>
   * @param value The bytes for url to set.
   */
  private void setUrlBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    url_ = value.toStringUtf8();
  }
  public static final int CAMPAIGN_NAME_FIELD_NUMBER = 2;
  private String campaignName_ = "";
  /**
   * <code>string campaignName = 2;</code>
   * @return The campaignName.
   */
  @java.lang.Override
  public String getCampaignName() {
    return campaignName_;
  }
  /**
   * <code>string campaignName = 2;</code>
   * @return The bytes for campaignName.
   */
  @java.lang.Override
  public ByteString
      getCampaignNameBytes() {
    return ByteString.copyFromUtf8(campaignName_);
  }
  /**
   * <code>string campaignName = 2;</code>
   * @param value The campaignName to set.
   */
  private void setCampaignName(
      String value) {
    value.getClass();
  campaignName_ = value;
  }
  /**
   * <code>string campaignName = 2;</code>
   */
  private void clearCampaignName() {
    campaignName_ = getDefaultInstance().getCampaignName();
  }
  /**
   * <code>string campaignName = 2;</code>
   * @param value The bytes for campaignName to set.
   */
  private void setCampaignNameBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    campaignName_ = value.toStringUtf8();
  }
  public static final int CAMPAIGN_ID_FIELD_NUMBER = 3;
  private String campaignId_ = "";
  /**
   * <code>string campaignId = 3;</code>
   * @return The campaignId.
   */
  @java.lang.Override
  public String getCampaignId() {
    return campaignId_;
  }
  /**
   * <code>string campaignId = 3;</code>
   * @return The bytes for campaignId.
   */
  @java.lang.Override
  public ByteString
      getCampaignIdBytes() {
    return ByteString.copyFromUtf8(campaignId_);
  }
  /**
   * <code>string campaignId = 3;</code>
   * @param value The campaignId to set.
   */
  private void setCampaignId(
      String value) {
    value.getClass();
  campaignId_ = value;
  }
  /**
   * <code>string campaignId = 3;</code>
   */
  private void clearCampaignId() {
    campaignId_ = getDefaultInstance().getCampaignId();
  }
  /**
   * <code>string campaignId = 3;</code>
   * @param value The bytes for campaignId to set.
   */
  private void setCampaignIdBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    campaignId_ = value.toStringUtf8();
  }

  public static AppLogBrazeClose parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static AppLogBrazeClose parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static AppLogBrazeClose parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static AppLogBrazeClose parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static AppLogBrazeClose parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static AppLogBrazeClose parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static AppLogBrazeClose parseFrom(InputStream input)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static AppLogBrazeClose parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static AppLogBrazeClose parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static AppLogBrazeClose parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static AppLogBrazeClose parseFrom(CodedInputStream input)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static AppLogBrazeClose parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(AppLogBrazeClose prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code com.taltedex.taltedex.connect.domain.applog.message.AppLogBrazeClose}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        AppLogBrazeClose, Builder> implements
      AppLogBrazeCloseOrBuilder {
    // Construct using com.taltedex.taltedex.connect.domain.applog.message.AppLogBrazeClose.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string url = 1;</code>
     * @return The url.
     */
    @java.lang.Override
    public String getUrl() {
      return instance.getUrl();
    }
    /**
     * <code>string url = 1;</code>
     * @return The bytes for url.
     */
    @java.lang.Override
    public ByteString
        getUrlBytes() {
      return instance.getUrlBytes();
    }
    /**
     * <code>string url = 1;</code>
     * @param value The url to set.
     * @return This builder for chaining.
     */
    public Builder setUrl(
        String value) {
      copyOnWrite();
      instance.setUrl(value);
      return this;
    }
    /**
     * <code>string url = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearUrl() {
      copyOnWrite();
      instance.clearUrl();
      return this;
    }
    /**
     * <code>string url = 1;</code>
     * @param value The bytes for url to set.
     * @return This builder for chaining.
     */
    public Builder setUrlBytes(
        ByteString value) {
      copyOnWrite();
      instance.setUrlBytes(value);
      return this;
    }

    /**
     * <code>string campaignName = 2;</code>
     * @return The campaignName.
     */
    @java.lang.Override
    public String getCampaignName() {
      return instance.getCampaignName();
    }
    /**
     * <code>string campaignName = 2;</code>
     * @return The bytes for campaignName.
     */
    @java.lang.Override
    public ByteString
        getCampaignNameBytes() {
      return instance.getCampaignNameBytes();
    }
    /**
     * <code>string campaignName = 2;</code>
     * @param value The campaignName to set.
     * @return This builder for chaining.
     */
    public Builder setCampaignName(
        String value) {
      copyOnWrite();
      instance.setCampaignName(value);
      return this;
    }
    /**
     * <code>string campaignName = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearCampaignName() {
      copyOnWrite();
      instance.clearCampaignName();
      return this;
    }
    /**
     * <code>string campaignName = 2;</code>
     * @param value The bytes for campaignName to set.
     * @return This builder for chaining.
     */
    public Builder setCampaignNameBytes(
        ByteString value) {
      copyOnWrite();
      instance.setCampaignNameBytes(value);
      return this;
    }

    /**
     * <code>string campaignId = 3;</code>
     * @return The campaignId.
     */
    @java.lang.Override
    public String getCampaignId() {
      return instance.getCampaignId();
    }
    /**
     * <code>string campaignId = 3;</code>
     * @return The bytes for campaignId.
     */
    @java.lang.Override
    public ByteString
        getCampaignIdBytes() {
      return instance.getCampaignIdBytes();
    }
    /**
     * <code>string campaignId = 3;</code>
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
     * <code>string campaignId = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearCampaignId() {
      copyOnWrite();
      instance.clearCampaignId();
      return this;
    }
    /**
     * <code>string campaignId = 3;</code>
     * @param value The bytes for campaignId to set.
     * @return This builder for chaining.
     */
    public Builder setCampaignIdBytes(
        ByteString value) {
      copyOnWrite();
      instance.setCampaignIdBytes(value);
      return this;
    }
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new AppLogBrazeClose();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "url_",
            "campaignName_",
            "campaignId_",
          };
          String info =
              "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002" +
              "\u0208\u0003\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<AppLogBrazeClose> parser = PARSER;
        if (parser == null) {
          synchronized (AppLogBrazeClose.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<AppLogBrazeClose>(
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


  private static final AppLogBrazeClose DEFAULT_INSTANCE;
  static {
    AppLogBrazeClose defaultInstance = new AppLogBrazeClose();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      AppLogBrazeClose.class, defaultInstance);
  }

  public static AppLogBrazeClose getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<AppLogBrazeClose> PARSER;

  public static Parser<AppLogBrazeClose> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
