package com.taltedex.taltedex.connect.domain.bot.message;

/**
 * Protobuf type {@code com.taltedex.taltedex.connect.domain.bot.message.YouTubeVideoContent}
 */
public  final class YouTubeVideoContent extends
    com.google.protobuf.GeneratedMessageLite<
        YouTubeVideoContent, YouTubeVideoContent.Builder> implements
    // @@protoc_insertion_point(message_implements:com.taltedex.taltedex.connect.domain.bot.message.YouTubeVideoContent)
    YouTubeVideoContentOrBuilder {
  private YouTubeVideoContent() {
    videoId_ = "";
  }
  public static final int VIDEO_ID_FIELD_NUMBER = 1;
  private java.lang.String videoId_;
  /**
   * <code>string video_id = 1;</code>
   * @return The videoId.
   */
  @java.lang.Override
  public java.lang.String getVideoId() {
    return videoId_;
  }
  /**
   * <code>string video_id = 1;</code>
   * @return The bytes for videoId.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getVideoIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(videoId_);
  }
  /**
   * <code>string video_id = 1;</code>
   * @param value The videoId to set.
   */
  private void setVideoId(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();
  
    videoId_ = value;
  }
  /**
   * <code>string video_id = 1;</code>
   */
  private void clearVideoId() {
    
    videoId_ = getDefaultInstance().getVideoId();
  }
  /**
   * <code>string video_id = 1;</code>
   * @param value The bytes for videoId to set.
   */
  private void setVideoIdBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    videoId_ = value.toStringUtf8();
    
  }

  public static com.taltedex.taltedex.connect.domain.bot.message.YouTubeVideoContent parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.taltedex.taltedex.connect.domain.bot.message.YouTubeVideoContent parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.bot.message.YouTubeVideoContent parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.taltedex.taltedex.connect.domain.bot.message.YouTubeVideoContent parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.bot.message.YouTubeVideoContent parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.taltedex.taltedex.connect.domain.bot.message.YouTubeVideoContent parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.bot.message.YouTubeVideoContent parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.taltedex.taltedex.connect.domain.bot.message.YouTubeVideoContent parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.bot.message.YouTubeVideoContent parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.taltedex.taltedex.connect.domain.bot.message.YouTubeVideoContent parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.bot.message.YouTubeVideoContent parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.taltedex.taltedex.connect.domain.bot.message.YouTubeVideoContent parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.taltedex.taltedex.connect.domain.bot.message.YouTubeVideoContent prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code com.taltedex.taltedex.connect.domain.bot.message.YouTubeVideoContent}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.taltedex.taltedex.connect.domain.bot.message.YouTubeVideoContent, Builder> implements
      // @@protoc_insertion_point(builder_implements:com.taltedex.taltedex.connect.domain.bot.message.YouTubeVideoContent)
      com.taltedex.taltedex.connect.domain.bot.message.YouTubeVideoContentOrBuilder {
    // Construct using com.taltedex.taltedex.connect.domain.bot.message.YouTubeVideoContent.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string video_id = 1;</code>
     * @return The videoId.
     */
    @java.lang.Override
    public java.lang.String getVideoId() {
      return instance.getVideoId();
    }
    /**
     * <code>string video_id = 1;</code>
     * @return The bytes for videoId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getVideoIdBytes() {
      return instance.getVideoIdBytes();
    }
    /**
     * <code>string video_id = 1;</code>
     * @param value The videoId to set.
     * @return This builder for chaining.
     */
    public Builder setVideoId(
        java.lang.String value) {
      copyOnWrite();
      instance.setVideoId(value);
      return this;
    }
    /**
     * <code>string video_id = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearVideoId() {
      copyOnWrite();
      instance.clearVideoId();
      return this;
    }
    /**
     * <code>string video_id = 1;</code>
     * @param value The bytes for videoId to set.
     * @return This builder for chaining.
     */
    public Builder setVideoIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setVideoIdBytes(value);
      return this;
    }

    // @@protoc_insertion_point(builder_scope:com.taltedex.taltedex.connect.domain.bot.message.YouTubeVideoContent)
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new com.taltedex.taltedex.connect.domain.bot.message.YouTubeVideoContent();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "videoId_",
          };
          java.lang.String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.taltedex.taltedex.connect.domain.bot.message.YouTubeVideoContent> parser = PARSER;
        if (parser == null) {
          synchronized (com.taltedex.taltedex.connect.domain.bot.message.YouTubeVideoContent.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.taltedex.taltedex.connect.domain.bot.message.YouTubeVideoContent>(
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


  // @@protoc_insertion_point(class_scope:com.taltedex.taltedex.connect.domain.bot.message.YouTubeVideoContent)
  private static final com.taltedex.taltedex.connect.domain.bot.message.YouTubeVideoContent DEFAULT_INSTANCE;
  static {
    YouTubeVideoContent defaultInstance = new YouTubeVideoContent();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      YouTubeVideoContent.class, defaultInstance);
  }

  public static com.taltedex.taltedex.connect.domain.bot.message.YouTubeVideoContent getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<YouTubeVideoContent> PARSER;

  public static com.google.protobuf.Parser<YouTubeVideoContent> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

