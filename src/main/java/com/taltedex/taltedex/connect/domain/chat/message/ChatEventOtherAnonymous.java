package com.taltedex.taltedex.connect.domain.chat.message;

/**
 * Protobuf type {@code com.taltedex.taltedex.connect.domain.chat.message.ChatEventOtherAnonymous}
 */
public  final class ChatEventOtherAnonymous extends
    com.google.protobuf.GeneratedMessageLite<
        ChatEventOtherAnonymous, ChatEventOtherAnonymous.Builder> implements
    // @@protoc_insertion_point(message_implements:com.taltedex.taltedex.connect.domain.chat.message.ChatEventOtherAnonymous)
    ChatEventOtherAnonymousOrBuilder {
  private ChatEventOtherAnonymous() {
    clientMsgId_ = "";
  }
  public static final int CLIENT_MSG_ID_FIELD_NUMBER = 1;
  private java.lang.String clientMsgId_;
  /**
   * <code>string client_msg_id = 1;</code>
   * @return The clientMsgId.
   */
  @java.lang.Override
  public java.lang.String getClientMsgId() {
    return clientMsgId_;
  }
  /**
   * <code>string client_msg_id = 1;</code>
   * @return The bytes for clientMsgId.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getClientMsgIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(clientMsgId_);
  }
  /**
   * <code>string client_msg_id = 1;</code>
   * @param value The clientMsgId to set.
   */
  private void setClientMsgId(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();
  
    clientMsgId_ = value;
  }
  /**
   * <code>string client_msg_id = 1;</code>
   */
  private void clearClientMsgId() {
    
    clientMsgId_ = getDefaultInstance().getClientMsgId();
  }
  /**
   * <code>string client_msg_id = 1;</code>
   * @param value The bytes for clientMsgId to set.
   */
  private void setClientMsgIdBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    clientMsgId_ = value.toStringUtf8();
    
  }

  public static com.taltedex.taltedex.connect.domain.chat.message.ChatEventOtherAnonymous parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.taltedex.taltedex.connect.domain.chat.message.ChatEventOtherAnonymous parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.chat.message.ChatEventOtherAnonymous parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.taltedex.taltedex.connect.domain.chat.message.ChatEventOtherAnonymous parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.chat.message.ChatEventOtherAnonymous parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.taltedex.taltedex.connect.domain.chat.message.ChatEventOtherAnonymous parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.chat.message.ChatEventOtherAnonymous parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.taltedex.taltedex.connect.domain.chat.message.ChatEventOtherAnonymous parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.chat.message.ChatEventOtherAnonymous parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.taltedex.taltedex.connect.domain.chat.message.ChatEventOtherAnonymous parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.chat.message.ChatEventOtherAnonymous parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.taltedex.taltedex.connect.domain.chat.message.ChatEventOtherAnonymous parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.taltedex.taltedex.connect.domain.chat.message.ChatEventOtherAnonymous prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code com.taltedex.taltedex.connect.domain.chat.message.ChatEventOtherAnonymous}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.taltedex.taltedex.connect.domain.chat.message.ChatEventOtherAnonymous, Builder> implements
      // @@protoc_insertion_point(builder_implements:com.taltedex.taltedex.connect.domain.chat.message.ChatEventOtherAnonymous)
      com.taltedex.taltedex.connect.domain.chat.message.ChatEventOtherAnonymousOrBuilder {
    // Construct using com.taltedex.taltedex.connect.domain.chat.message.ChatEventOtherAnonymous.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string client_msg_id = 1;</code>
     * @return The clientMsgId.
     */
    @java.lang.Override
    public java.lang.String getClientMsgId() {
      return instance.getClientMsgId();
    }
    /**
     * <code>string client_msg_id = 1;</code>
     * @return The bytes for clientMsgId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getClientMsgIdBytes() {
      return instance.getClientMsgIdBytes();
    }
    /**
     * <code>string client_msg_id = 1;</code>
     * @param value The clientMsgId to set.
     * @return This builder for chaining.
     */
    public Builder setClientMsgId(
        java.lang.String value) {
      copyOnWrite();
      instance.setClientMsgId(value);
      return this;
    }
    /**
     * <code>string client_msg_id = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearClientMsgId() {
      copyOnWrite();
      instance.clearClientMsgId();
      return this;
    }
    /**
     * <code>string client_msg_id = 1;</code>
     * @param value The bytes for clientMsgId to set.
     * @return This builder for chaining.
     */
    public Builder setClientMsgIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setClientMsgIdBytes(value);
      return this;
    }

    // @@protoc_insertion_point(builder_scope:com.taltedex.taltedex.connect.domain.chat.message.ChatEventOtherAnonymous)
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new com.taltedex.taltedex.connect.domain.chat.message.ChatEventOtherAnonymous();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "clientMsgId_",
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
        com.google.protobuf.Parser<com.taltedex.taltedex.connect.domain.chat.message.ChatEventOtherAnonymous> parser = PARSER;
        if (parser == null) {
          synchronized (com.taltedex.taltedex.connect.domain.chat.message.ChatEventOtherAnonymous.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.taltedex.taltedex.connect.domain.chat.message.ChatEventOtherAnonymous>(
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


  // @@protoc_insertion_point(class_scope:com.taltedex.taltedex.connect.domain.chat.message.ChatEventOtherAnonymous)
  private static final com.taltedex.taltedex.connect.domain.chat.message.ChatEventOtherAnonymous DEFAULT_INSTANCE;
  static {
    ChatEventOtherAnonymous defaultInstance = new ChatEventOtherAnonymous();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      ChatEventOtherAnonymous.class, defaultInstance);
  }

  public static com.taltedex.taltedex.connect.domain.chat.message.ChatEventOtherAnonymous getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<ChatEventOtherAnonymous> PARSER;

  public static com.google.protobuf.Parser<ChatEventOtherAnonymous> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

