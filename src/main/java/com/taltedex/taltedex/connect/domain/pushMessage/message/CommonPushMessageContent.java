package com.taltedex.taltedex.connect.domain.pushMessage.message;

public final class CommonPushMessageContent extends
    com.google.protobuf.GeneratedMessageLite<
        CommonPushMessageContent, CommonPushMessageContent.Builder> implements
    CommonPushMessageContentOrBuilder {
  private CommonPushMessageContent() {
    title_ = "";
    message_ = "";
  }
  private int commonPushMessageActionWrapperCase_ = 0;
  private java.lang.Object commonPushMessageActionWrapper_;
  public enum CommonPushMessageActionWrapperCase {
    URL(4),
    COMMONPUSHMESSAGEACTIONWRAPPER_NOT_SET(0);
    private final int value;
    private CommonPushMessageActionWrapperCase(int value) {
      this.value = value;
    }
    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static CommonPushMessageActionWrapperCase valueOf(int value) {
      return forNumber(value);
    }

    public static CommonPushMessageActionWrapperCase forNumber(int value) {
      switch (value) {
        case 4: return URL;
        case 0: return COMMONPUSHMESSAGEACTIONWRAPPER_NOT_SET;
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  };

  public CommonPushMessageActionWrapperCase
  getCommonPushMessageActionWrapperCase() {
    return CommonPushMessageActionWrapperCase.forNumber(
        commonPushMessageActionWrapperCase_);
  }

  private void clearCommonPushMessageActionWrapper() {
    commonPushMessageActionWrapperCase_ = 0;
    commonPushMessageActionWrapper_ = null;
  }

  public static final int TITLE_FIELD_NUMBER = 1;
  private java.lang.String title_;
  /**
   * <pre>
   *CommonPushMessageContent的Title
   * </pre>
   *
   * <code>string title = 1;</code>
   */
  public java.lang.String getTitle() {
    return title_;
  }
  /**
   * <pre>
   *CommonPushMessageContent的Title
   * </pre>
   *
   * <code>string title = 1;</code>
   */
  public com.google.protobuf.ByteString
      getTitleBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(title_);
  }
  /**
   * <pre>
   *CommonPushMessageContent的Title
   * </pre>
   *
   * <code>string title = 1;</code>
   */
  private void setTitle(
      java.lang.String value) {
    value.getClass();
    title_ = value;
  }
  /**
   * <pre>
   *CommonPushMessageContent的Title
   * </pre>
   *
   * <code>string title = 1;</code>
   */
  private void clearTitle() {
    
    title_ = getDefaultInstance().getTitle();
  }
  /**
   * <pre>
   *CommonPushMessageContent的Title
   * </pre>
   *
   * <code>string title = 1;</code>
   */
  private void setTitleBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    title_ = value.toStringUtf8();

  }

  public static final int MESSAGE_FIELD_NUMBER = 2;
  private java.lang.String message_;
  /**
   * <pre>
   *CommonPushMessageContent的Message
   * </pre>
   *
   * <code>string message = 2;</code>
   */
  public java.lang.String getMessage() {
    return message_;
  }
  /**
   * <pre>
   *CommonPushMessageContent的Message
   * </pre>
   *
   * <code>string message = 2;</code>
   */
  public com.google.protobuf.ByteString
      getMessageBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(message_);
  }
  /**
   * <pre>
   *CommonPushMessageContent的Message
   * </pre>
   *
   * <code>string message = 2;</code>
   */
  private void setMessage(
      java.lang.String value) {
    value.getClass();
    message_ = value;
  }
  /**
   * <pre>
   *CommonPushMessageContent的Message
   * </pre>
   *
   * <code>string message = 2;</code>
   */
  private void clearMessage() {
    
    message_ = getDefaultInstance().getMessage();
  }
  /**
   * <pre>
   *CommonPushMessageContent的Message
   * </pre>
   *
   * <code>string message = 2;</code>
   */
  private void setMessageBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    message_ = value.toStringUtf8();

  }

  public static final int ACTION_TYPE_FIELD_NUMBER = 3;
  private int actionType_;
  /**
   * <pre>
   *CommonPushMessageContent的ActionType
   * </pre>
   *
   * <code>.com.taltedex.taltedex.connect.domain.pushMessage.message.PushMessageActionType action_type = 3;</code>
   */
  public int getActionTypeValue() {
    return actionType_;
  }
  /**
   * <pre>
   *CommonPushMessageContent的ActionType
   * </pre>
   *
   * <code>.com.taltedex.taltedex.connect.domain.pushMessage.message.PushMessageActionType action_type = 3;</code>
   */
  public PushMessageActionType getActionType() {
    PushMessageActionType result = PushMessageActionType.forNumber(actionType_);
    return result == null ? PushMessageActionType.UNRECOGNIZED : result;
  }
  /**
   * <pre>
   *CommonPushMessageContent的ActionType
   * </pre>
   *
   * <code>.com.taltedex.taltedex.connect.domain.pushMessage.message.PushMessageActionType action_type = 3;</code>
   */
  private void setActionTypeValue(int value) {
      actionType_ = value;
  }
  /**
   * <pre>
   *CommonPushMessageContent的ActionType
   * </pre>
   *
   * <code>.com.taltedex.taltedex.connect.domain.pushMessage.message.PushMessageActionType action_type = 3;</code>
   */
  private void setActionType(PushMessageActionType value) {
    actionType_ = value.getNumber();
    
  }
  /**
   * <pre>
   *CommonPushMessageContent的ActionType
   * </pre>
   *
   * <code>.com.taltedex.taltedex.connect.domain.pushMessage.message.PushMessageActionType action_type = 3;</code>
   */
  private void clearActionType() {
    
    actionType_ = 0;
  }

  /**
   * <pre>
   *CommonPushMessageContent的URL
   * </pre>
   *
   * <code>string url = 4;</code>
   */
  public java.lang.String getUrl() {
    java.lang.String ref = "";
    if (commonPushMessageActionWrapperCase_ == 4) {
      ref = (java.lang.String) commonPushMessageActionWrapper_;
    }
    return ref;
  }
  /**
   * <pre>
   *CommonPushMessageContent的URL
   * </pre>
   *
   * <code>string url = 4;</code>
   */
  public com.google.protobuf.ByteString
      getUrlBytes() {
    java.lang.String ref = "";
    if (commonPushMessageActionWrapperCase_ == 4) {
      ref = (java.lang.String) commonPushMessageActionWrapper_;
    }
    return com.google.protobuf.ByteString.copyFromUtf8(ref);
  }
  /**
   * <pre>
   *CommonPushMessageContent的URL
   * </pre>
   *
   * <code>string url = 4;</code>
   */
  public boolean hasUrl() {
    return commonPushMessageActionWrapperCase_ == 4;
  }
  /**
   * <pre>
   *CommonPushMessageContent的URL
   * </pre>
   *
   * <code>string url = 4;</code>
   */
  private void setUrl(
      java.lang.String value) {
    value.getClass();
  commonPushMessageActionWrapperCase_ = 4;
  commonPushMessageActionWrapper_ = value;
  }
  /**
   * <pre>
   *CommonPushMessageContent的URL
   * </pre>
   *
   * <code>string url = 4;</code>
   */
  private void clearUrl() {
    if (commonPushMessageActionWrapperCase_ == 4) {
      commonPushMessageActionWrapperCase_ = 0;
      commonPushMessageActionWrapper_ = null;
    }
  }
  /**
   * <pre>
   *CommonPushMessageContent的URL
   * </pre>
   *
   * <code>string url = 4;</code>
   */
  private void setUrlBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    commonPushMessageActionWrapper_ = value.toStringUtf8();
    commonPushMessageActionWrapperCase_ = 4;
  }

  public static CommonPushMessageContent parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static CommonPushMessageContent parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CommonPushMessageContent parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static CommonPushMessageContent parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CommonPushMessageContent parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static CommonPushMessageContent parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CommonPushMessageContent parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static CommonPushMessageContent parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static CommonPushMessageContent parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static CommonPushMessageContent parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static CommonPushMessageContent parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static CommonPushMessageContent parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(CommonPushMessageContent prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code com.taltedex.taltedex.connect.domain.pushMessage.message.CommonPushMessageContent}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        CommonPushMessageContent, Builder> implements
      CommonPushMessageContentOrBuilder {
    // Construct using com.taltedex.taltedex.connect.domain.pushMessage.message.CommonPushMessageContent.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     *CommonPushMessageContent的Title
     * </pre>
     *
     * <code>string title = 1;</code>
     */
    public java.lang.String getTitle() {
      return instance.getTitle();
    }
    /**
     * <pre>
     *CommonPushMessageContent的Title
     * </pre>
     *
     * <code>string title = 1;</code>
     */
    public com.google.protobuf.ByteString
        getTitleBytes() {
      return instance.getTitleBytes();
    }
    /**
     * <pre>
     *CommonPushMessageContent的Title
     * </pre>
     *
     * <code>string title = 1;</code>
     */
    public Builder setTitle(
        java.lang.String value) {
      copyOnWrite();
      instance.setTitle(value);
      return this;
    }
    /**
     * <pre>
     *CommonPushMessageContent的Title
     * </pre>
     *
     * <code>string title = 1;</code>
     */
    public Builder clearTitle() {
      copyOnWrite();
      instance.clearTitle();
      return this;
    }
    /**
     * <pre>
     *CommonPushMessageContent的Title
     * </pre>
     *
     * <code>string title = 1;</code>
     */
    public Builder setTitleBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setTitleBytes(value);
      return this;
    }

    /**
     * <pre>
     *CommonPushMessageContent的Message
     * </pre>
     *
     * <code>string message = 2;</code>
     */
    public java.lang.String getMessage() {
      return instance.getMessage();
    }
    /**
     * <pre>
     *CommonPushMessageContent的Message
     * </pre>
     *
     * <code>string message = 2;</code>
     */
    public com.google.protobuf.ByteString
        getMessageBytes() {
      return instance.getMessageBytes();
    }
    /**
     * <pre>
     *CommonPushMessageContent的Message
     * </pre>
     *
     * <code>string message = 2;</code>
     */
    public Builder setMessage(
        java.lang.String value) {
      copyOnWrite();
      instance.setMessage(value);
      return this;
    }
    /**
     * <pre>
     *CommonPushMessageContent的Message
     * </pre>
     *
     * <code>string message = 2;</code>
     */
    public Builder clearMessage() {
      copyOnWrite();
      instance.clearMessage();
      return this;
    }
    /**
     * <pre>
     *CommonPushMessageContent的Message
     * </pre>
     *
     * <code>string message = 2;</code>
     */
    public Builder setMessageBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setMessageBytes(value);
      return this;
    }

    /**
     * <pre>
     *CommonPushMessageContent的ActionType
     * </pre>
     *
     * <code>.com.taltedex.taltedex.connect.domain.pushMessage.message.PushMessageActionType action_type = 3;</code>
     */
    public int getActionTypeValue() {
      return instance.getActionTypeValue();
    }
    /**
     * <pre>
     *CommonPushMessageContent的ActionType
     * </pre>
     *
     * <code>.com.taltedex.taltedex.connect.domain.pushMessage.message.PushMessageActionType action_type = 3;</code>
     */
    public Builder setActionTypeValue(int value) {
      copyOnWrite();
      instance.setActionTypeValue(value);
      return this;
    }
    /**
     * <pre>
     *CommonPushMessageContent的ActionType
     * </pre>
     *
     * <code>.com.taltedex.taltedex.connect.domain.pushMessage.message.PushMessageActionType action_type = 3;</code>
     */
    public PushMessageActionType getActionType() {
      return instance.getActionType();
    }
    /**
     * <pre>
     *CommonPushMessageContent的ActionType
     * </pre>
     *
     * <code>.com.taltedex.taltedex.connect.domain.pushMessage.message.PushMessageActionType action_type = 3;</code>
     */
    public Builder setActionType(PushMessageActionType value) {
      copyOnWrite();
      instance.setActionType(value);
      return this;
    }
    /**
     * <pre>
     *CommonPushMessageContent的ActionType
     * </pre>
     *
     * <code>.com.taltedex.taltedex.connect.domain.pushMessage.message.PushMessageActionType action_type = 3;</code>
     */
    public Builder clearActionType() {
      copyOnWrite();
      instance.clearActionType();
      return this;
    }

    /**
     * <pre>
     *CommonPushMessageContent的URL
     * </pre>
     *
     * <code>string url = 4;</code>
     */
    public java.lang.String getUrl() {
      return instance.getUrl();
    }
    /**
     * <pre>
     *CommonPushMessageContent的URL
     * </pre>
     *
     * <code>string url = 4;</code>
     */
    public com.google.protobuf.ByteString
        getUrlBytes() {
      return instance.getUrlBytes();
    }
    /**
     * <pre>
     *CommonPushMessageContent的URL
     * </pre>
     *
     * <code>string url = 4;</code>
     */
    public boolean hasUrl() {
      return instance.hasUrl();
    }
    /**
     * <pre>
     *CommonPushMessageContent的URL
     * </pre>
     *
     * <code>string url = 4;</code>
     */
    public Builder setUrl(
        java.lang.String value) {
      copyOnWrite();
      instance.setUrl(value);
      return this;
    }
    /**
     * <pre>
     *CommonPushMessageContent的URL
     * </pre>
     *
     * <code>string url = 4;</code>
     */
    public Builder clearUrl() {
      copyOnWrite();
      instance.clearUrl();
      return this;
    }
    /**
     * <pre>
     *CommonPushMessageContent的URL
     * </pre>
     *
     * <code>string url = 4;</code>
     */
    public Builder setUrlBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setUrlBytes(value);
      return this;
    }

    public CommonPushMessageActionWrapperCase
        getCommonPushMessageActionWrapperCase() {
      return instance.getCommonPushMessageActionWrapperCase();
    }

    public Builder clearCommonPushMessageActionWrapper() {
      copyOnWrite();
      instance.clearCommonPushMessageActionWrapper();
      return this;
    }

  }
  @java.lang.Override
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new CommonPushMessageContent();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "commonPushMessageActionWrapper_",
            "commonPushMessageActionWrapperCase_",
            "title_",
            "message_",
            "actionType_",
          };
          java.lang.String info =
              "\u0000\u0004\u0001\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
              "\u0003\f\u0004\u023b\u0000";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<CommonPushMessageContent> parser = PARSER;
        if (parser == null) {
          synchronized (CommonPushMessageContent.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<CommonPushMessageContent>(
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


  private static final CommonPushMessageContent DEFAULT_INSTANCE;
  static {
    CommonPushMessageContent defaultInstance = new CommonPushMessageContent();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      CommonPushMessageContent.class, defaultInstance);
  }

  public static CommonPushMessageContent getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<CommonPushMessageContent> PARSER;

  public static com.google.protobuf.Parser<CommonPushMessageContent> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
