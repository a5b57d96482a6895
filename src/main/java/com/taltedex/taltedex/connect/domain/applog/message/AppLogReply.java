package com.taltedex.taltedex.connect.domain.applog.message;

/**
 * Protobuf type {@code com.taltedex.taltedex.connect.domain.applog.message.AppLogReply}
 */
public  final class AppLogReply extends
    com.google.protobuf.GeneratedMessageLite<
        AppLogReply, AppLogReply.Builder> implements
    // @@protoc_insertion_point(message_implements:com.taltedex.taltedex.connect.domain.applog.message.AppLogReply)
    AppLogReplyOrBuilder {
  private AppLogReply() {
    srcId_ = "";
  }
  public static final int SRC_ID_FIELD_NUMBER = 1;
  private java.lang.String srcId_;
  /**
   * <code>string src_id = 1;</code>
   * @return The srcId.
   */
  @java.lang.Override
  public java.lang.String getSrcId() {
    return srcId_;
  }
  /**
   * <code>string src_id = 1;</code>
   * @return The bytes for srcId.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getSrcIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(srcId_);
  }
  /**
   * <code>string src_id = 1;</code>
   * @param value The srcId to set.
   */
  private void setSrcId(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();
  
    srcId_ = value;
  }
  /**
   * <code>string src_id = 1;</code>
   */
  private void clearSrcId() {
    
    srcId_ = getDefaultInstance().getSrcId();
  }
  /**
   * <code>string src_id = 1;</code>
   * @param value The bytes for srcId to set.
   */
  private void setSrcIdBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    srcId_ = value.toStringUtf8();
    
  }

  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogReply parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogReply parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogReply parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogReply parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogReply parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogReply parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogReply parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogReply parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogReply parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogReply parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogReply parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogReply parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.taltedex.taltedex.connect.domain.applog.message.AppLogReply prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code com.taltedex.taltedex.connect.domain.applog.message.AppLogReply}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.taltedex.taltedex.connect.domain.applog.message.AppLogReply, Builder> implements
      // @@protoc_insertion_point(builder_implements:com.taltedex.taltedex.connect.domain.applog.message.AppLogReply)
      com.taltedex.taltedex.connect.domain.applog.message.AppLogReplyOrBuilder {
    // Construct using com.taltedex.taltedex.connect.domain.applog.message.AppLogReply.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string src_id = 1;</code>
     * @return The srcId.
     */
    @java.lang.Override
    public java.lang.String getSrcId() {
      return instance.getSrcId();
    }
    /**
     * <code>string src_id = 1;</code>
     * @return The bytes for srcId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getSrcIdBytes() {
      return instance.getSrcIdBytes();
    }
    /**
     * <code>string src_id = 1;</code>
     * @param value The srcId to set.
     * @return This builder for chaining.
     */
    public Builder setSrcId(
        java.lang.String value) {
      copyOnWrite();
      instance.setSrcId(value);
      return this;
    }
    /**
     * <code>string src_id = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearSrcId() {
      copyOnWrite();
      instance.clearSrcId();
      return this;
    }
    /**
     * <code>string src_id = 1;</code>
     * @param value The bytes for srcId to set.
     * @return This builder for chaining.
     */
    public Builder setSrcIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setSrcIdBytes(value);
      return this;
    }

    // @@protoc_insertion_point(builder_scope:com.taltedex.taltedex.connect.domain.applog.message.AppLogReply)
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new com.taltedex.taltedex.connect.domain.applog.message.AppLogReply();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "srcId_",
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
        com.google.protobuf.Parser<com.taltedex.taltedex.connect.domain.applog.message.AppLogReply> parser = PARSER;
        if (parser == null) {
          synchronized (com.taltedex.taltedex.connect.domain.applog.message.AppLogReply.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.taltedex.taltedex.connect.domain.applog.message.AppLogReply>(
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


  // @@protoc_insertion_point(class_scope:com.taltedex.taltedex.connect.domain.applog.message.AppLogReply)
  private static final com.taltedex.taltedex.connect.domain.applog.message.AppLogReply DEFAULT_INSTANCE;
  static {
    AppLogReply defaultInstance = new AppLogReply();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      AppLogReply.class, defaultInstance);
  }

  public static com.taltedex.taltedex.connect.domain.applog.message.AppLogReply getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<AppLogReply> PARSER;

  public static com.google.protobuf.Parser<AppLogReply> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

