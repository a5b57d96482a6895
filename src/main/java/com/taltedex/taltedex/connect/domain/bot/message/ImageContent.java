package com.taltedex.taltedex.connect.domain.bot.message;

/**
 * 이미지
 */
public final class ImageContent extends
    com.google.protobuf.GeneratedMessageLite<
        ImageContent, ImageContent.Builder> implements
    ImageContentOrBuilder {
  private ImageContent() {
    imageUrl_ = "";
    link_ = "";
  }
  public static final int IMAGE_URL_FIELD_NUMBER = 1;
  private java.lang.String imageUrl_;
  /**
   * <pre>
   * 이미지 URL
   * </pre>
   *
   * <code>string image_url = 1;</code>
   */
  @java.lang.Override
  public java.lang.String getImageUrl() {
    return imageUrl_;
  }
  /**
   * <pre>
   * 이미지 URL
   * </pre>
   *
   * <code>string image_url = 1;</code>
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getImageUrlBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(imageUrl_);
  }
  /**
   * <pre>
   * 이미지 URL
   * </pre>
   *
   * <code>string image_url = 1;</code>
   */
  private void setImageUrl(
      java.lang.String value) {
    value.getClass();

    imageUrl_ = value;
  }
  /**
   * <pre>
   * 이미지 URL
   * </pre>
   *
   * <code>string image_url = 1;</code>
   */
  private void clearImageUrl() {

    imageUrl_ = getDefaultInstance().getImageUrl();
  }
  /**
   * <pre>
   * 이미지 URL
   * </pre>
   *
   * <code>string image_url = 1;</code>
   */
  private void setImageUrlBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    imageUrl_ = value.toStringUtf8();
  }

  public static final int WIDTH_FIELD_NUMBER = 2;
  private int width_;
  /**
   * <pre>
   * 이미지 가로 크기
   * </pre>
   *
   * <code>int32 width = 2;</code>
   */
  @java.lang.Override
  public int getWidth() {
    return width_;
  }
  /**
   * <pre>
   * 이미지 가로 크기
   * </pre>
   *
   * <code>int32 width = 2;</code>
   */
  private void setWidth(int value) {

    width_ = value;
  }
  /**
   * <pre>
   * 이미지 가로 크기
   * </pre>
   *
   * <code>int32 width = 2;</code>
   */
  private void clearWidth() {

    width_ = 0;
  }

  public static final int HEIGHT_FIELD_NUMBER = 3;
  private int height_;
  /**
   * <pre>
   * 이미지 세로 크기
   * </pre>
   *
   * <code>int32 height = 3;</code>
   */
  @java.lang.Override
  public int getHeight() {
    return height_;
  }
  /**
   * <pre>
   * 이미지 세로 크기
   * </pre>
   *
   * <code>int32 height = 3;</code>
   */
  private void setHeight(int value) {

    height_ = value;
  }
  /**
   * <pre>
   * 이미지 세로 크기
   * </pre>
   *
   * <code>int32 height = 3;</code>
   */
  private void clearHeight() {

    height_ = 0;
  }

  public static final int LINKTYPE_FIELD_NUMBER = 4;
  private int linkType_;
  /**
   * <pre>
   * 연결 Link 타입 ref: BotSayLinkType
   * </pre>
   *
   * <code>.com.taltedex.taltedex.connect.bot.message.BotSayImageLinkType linkType = 4;</code>
   * @return The enum numeric value on the wire for linkType.
   */
  @java.lang.Override
  public int getLinkTypeValue() {
    return linkType_;
  }
  /**
   * <pre>
   * 연결 Link 타입 ref: BotSayLinkType
   * </pre>
   *
   * <code>.com.taltedex.taltedex.connect.bot.message.BotSayImageLinkType linkType = 4;</code>
   * @return The linkType.
   */
  @java.lang.Override
  public com.taltedex.taltedex.connect.domain.bot.message.BotSayImageLinkType getLinkType() {
    com.taltedex.taltedex.connect.domain.bot.message.BotSayImageLinkType result = com.taltedex.taltedex.connect.domain.bot.message.BotSayImageLinkType.forNumber(linkType_);
    return result == null ? com.taltedex.taltedex.connect.domain.bot.message.BotSayImageLinkType.UNRECOGNIZED : result;
  }
  /**
   * <pre>
   * 연결 Link 타입 ref: BotSayLinkType
   * </pre>
   *
   * <code>.com.taltedex.taltedex.connect.bot.message.BotSayImageLinkType linkType = 4;</code>
   */
  private void setLinkTypeValue(int value) {
      linkType_ = value;
  }
  /**
   * <pre>
   * 연결 Link 타입 ref: BotSayLinkType
   * </pre>
   *
   * <code>.com.taltedex.taltedex.connect.bot.message.BotSayImageLinkType linkType = 4;</code>
   */
  private void setLinkType(com.taltedex.taltedex.connect.domain.bot.message.BotSayImageLinkType value) {
    linkType_ = value.getNumber();
  }
  /**
   * <pre>
   * 연결 Link 타입 ref: BotSayLinkType
   * </pre>
   *
   * <code>.com.taltedex.taltedex.connect.bot.message.BotSayImageLinkType linkType = 4;</code>
   */
  private void clearLinkType() {

    linkType_ = 0;
  }

  public static final int LINK_FIELD_NUMBER = 5;
  private java.lang.String link_;
  /**
   * <pre>
   * 연결 컨텐츠 키
   * </pre>
   *
   * <code>string link = 5;</code>
   */
  @java.lang.Override
  public java.lang.String getLink() {
    return link_;
  }
  /**
   * <pre>
   * 연결 컨텐츠 키
   * </pre>
   *
   * <code>string link = 5;</code>
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getLinkBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(link_);
  }
  /**
   * <pre>
   * 연결 컨텐츠 키
   * </pre>
   *
   * <code>string link = 5;</code>
   */
  private void setLink(
      java.lang.String value) {
    value.getClass();

    link_ = value;
  }
  /**
   * <pre>
   * 연결 컨텐츠 키
   * </pre>
   *
   * <code>string link = 5;</code>
   */
  private void clearLink() {

    link_ = getDefaultInstance().getLink();
  }
  /**
   * <pre>
   * 연결 컨텐츠 키
   * </pre>
   *
   * <code>string link = 5;</code>
   */
  private void setLinkBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    link_ = value.toStringUtf8();
  }

  public static com.taltedex.taltedex.connect.domain.bot.message.ImageContent parseFrom(
          java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.taltedex.taltedex.connect.domain.bot.message.ImageContent parseFrom(
          java.nio.ByteBuffer data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.bot.message.ImageContent parseFrom(
          com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.taltedex.taltedex.connect.domain.bot.message.ImageContent parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.bot.message.ImageContent parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.taltedex.taltedex.connect.domain.bot.message.ImageContent parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.bot.message.ImageContent parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.taltedex.taltedex.connect.domain.bot.message.ImageContent parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.bot.message.ImageContent parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.taltedex.taltedex.connect.domain.bot.message.ImageContent parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.bot.message.ImageContent parseFrom(
          com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.taltedex.taltedex.connect.domain.bot.message.ImageContent parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.taltedex.taltedex.connect.domain.bot.message.ImageContent prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * 이미지 빌더
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
          com.taltedex.taltedex.connect.domain.bot.message.ImageContent, Builder> implements
      com.taltedex.taltedex.connect.domain.bot.message.ImageContentOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     * 이미지 URL
     * </pre>
     *
     * <code>string image_url = 1;</code>
     * @return The imageUrl.
     */
    @java.lang.Override
    public java.lang.String getImageUrl() {
      return instance.getImageUrl();
    }
    /**
     * <pre>
     * 이미지 URL
     * </pre>
     *
     * <code>string image_url = 1;</code>
     * @return The bytes for imageUrl.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getImageUrlBytes() {
      return instance.getImageUrlBytes();
    }
    /**
     * <pre>
     * 이미지 URL
     * </pre>
     *
     * <code>string image_url = 1;</code>
     * @param value The imageUrl to set.
     * @return This builder for chaining.
     */
    public Builder setImageUrl(
        java.lang.String value) {
      copyOnWrite();
      instance.setImageUrl(value);
      return this;
    }
    /**
     * <pre>
     * 이미지 URL
     * </pre>
     *
     * <code>string image_url = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearImageUrl() {
      copyOnWrite();
      instance.clearImageUrl();
      return this;
    }
    /**
     * <pre>
     * 이미지 URL
     * </pre>
     *
     * <code>string image_url = 1;</code>
     * @param value The bytes for imageUrl to set.
     * @return This builder for chaining.
     */
    public Builder setImageUrlBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setImageUrlBytes(value);
      return this;
    }

    /**
     * <pre>
     * 이미지 가로 크기
     * </pre>
     *
     * <code>int32 width = 2;</code>
     * @return The width.
     */
    @java.lang.Override
    public int getWidth() {
      return instance.getWidth();
    }
    /**
     * <pre>
     * 이미지 가로 크기
     * </pre>
     *
     * <code>int32 width = 2;</code>
     * @param value The width to set.
     * @return This builder for chaining.
     */
    public Builder setWidth(int value) {
      copyOnWrite();
      instance.setWidth(value);
      return this;
    }
    /**
     * <pre>
     * 이미지 가로 크기
     * </pre>
     *
     * <code>int32 width = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearWidth() {
      copyOnWrite();
      instance.clearWidth();
      return this;
    }

    /**
     * <pre>
     * 이미지 세로 크기
     * </pre>
     *
     * <code>int32 height = 3;</code>
     * @return The height.
     */
    @java.lang.Override
    public int getHeight() {
      return instance.getHeight();
    }
    /**
     * <pre>
     * 이미지 세로 크기
     * </pre>
     *
     * <code>int32 height = 3;</code>
     * @param value The height to set.
     * @return This builder for chaining.
     */
    public Builder setHeight(int value) {
      copyOnWrite();
      instance.setHeight(value);
      return this;
    }
    /**
     * <pre>
     * 이미지 세로 크기
     * </pre>
     *
     * <code>int32 height = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearHeight() {
      copyOnWrite();
      instance.clearHeight();
      return this;
    }

    /**
     * <pre>
     * 연결 Link 타입 ref: BotSayLinkType
     * </pre>
     *
     * <code>.com.taltedex.taltedex.connect.bot.message.BotSayImageLinkType linkType = 4;</code>
     * @return The enum numeric value on the wire for linkType.
     */
    @java.lang.Override
    public int getLinkTypeValue() {
      return instance.getLinkTypeValue();
    }
    /**
     * <pre>
     * 연결 Link 타입 ref: BotSayLinkType
     * </pre>
     *
     * <code>.com.taltedex.taltedex.connect.bot.message.BotSayImageLinkType linkType = 4;</code>
     * @param value The enum numeric value on the wire for linkType to set.
     * @return This builder for chaining.
     */
    public Builder setLinkTypeValue(int value) {
      copyOnWrite();
      instance.setLinkTypeValue(value);
      return this;
    }
    /**
     * <pre>
     * 연결 Link 타입 ref: BotSayLinkType
     * </pre>
     *
     * <code>.com.taltedex.taltedex.connect.bot.message.BotSayImageLinkType linkType = 4;</code>
     * @return The linkType.
     */
    @java.lang.Override
    public com.taltedex.taltedex.connect.domain.bot.message.BotSayImageLinkType getLinkType() {
      return instance.getLinkType();
    }
    /**
     * <pre>
     * 연결 Link 타입 ref: BotSayLinkType
     * </pre>
     *
     * <code>.com.taltedex.taltedex.connect.bot.message.BotSayImageLinkType linkType = 4;</code>
     * @param value The linkType to set.
     * @return This builder for chaining.
     */
    public Builder setLinkType(com.taltedex.taltedex.connect.domain.bot.message.BotSayImageLinkType value) {
      copyOnWrite();
      instance.setLinkType(value);
      return this;
    }
    /**
     * <pre>
     * 연결 Link 타입 ref: BotSayLinkType
     * </pre>
     *
     * <code>.com.taltedex.taltedex.connect.bot.message.BotSayImageLinkType linkType = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearLinkType() {
      copyOnWrite();
      instance.clearLinkType();
      return this;
    }

    /**
     * <pre>
     * 연결 컨텐츠 키
     * </pre>
     *
     * <code>string link = 5;</code>
     * @return The link.
     */
    @java.lang.Override
    public java.lang.String getLink() {
      return instance.getLink();
    }
    /**
     * <pre>
     * 연결 컨텐츠 키
     * </pre>
     *
     * <code>string link = 5;</code>
     * @return The bytes for link.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getLinkBytes() {
      return instance.getLinkBytes();
    }
    /**
     * <pre>
     * 연결 컨텐츠 키
     * </pre>
     *
     * <code>string link = 5;</code>
     * @param value The link to set.
     * @return This builder for chaining.
     */
    public Builder setLink(
        java.lang.String value) {
      copyOnWrite();
      instance.setLink(value);
      return this;
    }
    /**
     * <pre>
     * 연결 컨텐츠 키
     * </pre>
     *
     * <code>string link = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearLink() {
      copyOnWrite();
      instance.clearLink();
      return this;
    }
    /**
     * <pre>
     * 연결 컨텐츠 키
     * </pre>
     *
     * <code>string link = 5;</code>
     * @param value The bytes for link to set.
     * @return This builder for chaining.
     */
    public Builder setLinkBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setLinkBytes(value);
      return this;
    }
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new com.taltedex.taltedex.connect.domain.bot.message.ImageContent();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "imageUrl_",
            "width_",
            "height_",
            "linkType_",
            "link_",
          };
          java.lang.String info =
              "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001Ȉ\u0002\u0004\u0003" +
              "\u0004\u0004\f\u0005Ȉ";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.taltedex.taltedex.connect.domain.bot.message.ImageContent> parser = PARSER;
        if (parser == null) {
          synchronized (com.taltedex.taltedex.connect.domain.bot.message.ImageContent.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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


  private static final com.taltedex.taltedex.connect.domain.bot.message.ImageContent DEFAULT_INSTANCE;
  static {
    ImageContent defaultInstance = new ImageContent();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      ImageContent.class, defaultInstance);
  }

  public static com.taltedex.taltedex.connect.domain.bot.message.ImageContent getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<com.taltedex.taltedex.connect.domain.bot.message.ImageContent> PARSER;

  public static com.google.protobuf.Parser<com.taltedex.taltedex.connect.domain.bot.message.ImageContent> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
