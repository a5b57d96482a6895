package com.taltedex.taltedex.connect.domain.chat.message;

/**
 * Protobuf type {@code com.taltedex.taltedex.connect.domain.chat.message.ChatEventSensitiveWords}
 */
public  final class ChatEventSensitiveWords extends
    com.google.protobuf.GeneratedMessageLite<
        ChatEventSensitiveWords, ChatEventSensitiveWords.Builder> implements
    // @@protoc_insertion_point(message_implements:com.taltedex.taltedex.connect.domain.chat.message.ChatEventSensitiveWords)
    ChatEventSensitiveWordsOrBuilder {
  private ChatEventSensitiveWords() {
    clientMsgId_ = "";
    sensitiveWordItems_ = com.google.protobuf.GeneratedMessageLite.emptyProtobufList();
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

  public static final int SENSITIVE_WORD_ITEMS_FIELD_NUMBER = 2;
  private com.google.protobuf.Internal.ProtobufList<java.lang.String> sensitiveWordItems_;
  /**
   * <code>repeated string sensitive_word_items = 2;</code>
   * @return A list containing the sensitiveWordItems.
   */
  @java.lang.Override
  public java.util.List<java.lang.String> getSensitiveWordItemsList() {
    return sensitiveWordItems_;
  }
  /**
   * <code>repeated string sensitive_word_items = 2;</code>
   * @return The count of sensitiveWordItems.
   */
  @java.lang.Override
  public int getSensitiveWordItemsCount() {
    return sensitiveWordItems_.size();
  }
  /**
   * <code>repeated string sensitive_word_items = 2;</code>
   * @param index The index of the element to return.
   * @return The sensitiveWordItems at the given index.
   */
  @java.lang.Override
  public java.lang.String getSensitiveWordItems(int index) {
    return sensitiveWordItems_.get(index);
  }
  /**
   * <code>repeated string sensitive_word_items = 2;</code>
   * @param index The index of the value to return.
   * @return The bytes of the sensitiveWordItems at the given index.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getSensitiveWordItemsBytes(int index) {
    return com.google.protobuf.ByteString.copyFromUtf8(
        sensitiveWordItems_.get(index));
  }
  private void ensureSensitiveWordItemsIsMutable() {
    com.google.protobuf.Internal.ProtobufList<java.lang.String> tmp =
        sensitiveWordItems_;  if (!tmp.isModifiable()) {
      sensitiveWordItems_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  /**
   * <code>repeated string sensitive_word_items = 2;</code>
   * @param index The index to set the value at.
   * @param value The sensitiveWordItems to set.
   */
  private void setSensitiveWordItems(
      int index, java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();
  ensureSensitiveWordItemsIsMutable();
    sensitiveWordItems_.set(index, value);
  }
  /**
   * <code>repeated string sensitive_word_items = 2;</code>
   * @param value The sensitiveWordItems to add.
   */
  private void addSensitiveWordItems(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();
  ensureSensitiveWordItemsIsMutable();
    sensitiveWordItems_.add(value);
  }
  /**
   * <code>repeated string sensitive_word_items = 2;</code>
   * @param values The sensitiveWordItems to add.
   */
  private void addAllSensitiveWordItems(
      java.lang.Iterable<java.lang.String> values) {
    ensureSensitiveWordItemsIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, sensitiveWordItems_);
  }
  /**
   * <code>repeated string sensitive_word_items = 2;</code>
   */
  private void clearSensitiveWordItems() {
    sensitiveWordItems_ = com.google.protobuf.GeneratedMessageLite.emptyProtobufList();
  }
  /**
   * <code>repeated string sensitive_word_items = 2;</code>
   * @param value The bytes of the sensitiveWordItems to add.
   */
  private void addSensitiveWordItemsBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    ensureSensitiveWordItemsIsMutable();
    sensitiveWordItems_.add(value.toStringUtf8());
  }

  public static com.taltedex.taltedex.connect.domain.chat.message.ChatEventSensitiveWords parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.taltedex.taltedex.connect.domain.chat.message.ChatEventSensitiveWords parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.chat.message.ChatEventSensitiveWords parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.taltedex.taltedex.connect.domain.chat.message.ChatEventSensitiveWords parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.chat.message.ChatEventSensitiveWords parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.taltedex.taltedex.connect.domain.chat.message.ChatEventSensitiveWords parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.chat.message.ChatEventSensitiveWords parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.taltedex.taltedex.connect.domain.chat.message.ChatEventSensitiveWords parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.chat.message.ChatEventSensitiveWords parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.taltedex.taltedex.connect.domain.chat.message.ChatEventSensitiveWords parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.chat.message.ChatEventSensitiveWords parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.taltedex.taltedex.connect.domain.chat.message.ChatEventSensitiveWords parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.taltedex.taltedex.connect.domain.chat.message.ChatEventSensitiveWords prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code com.taltedex.taltedex.connect.domain.chat.message.ChatEventSensitiveWords}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.taltedex.taltedex.connect.domain.chat.message.ChatEventSensitiveWords, Builder> implements
      // @@protoc_insertion_point(builder_implements:com.taltedex.taltedex.connect.domain.chat.message.ChatEventSensitiveWords)
      com.taltedex.taltedex.connect.domain.chat.message.ChatEventSensitiveWordsOrBuilder {
    // Construct using com.taltedex.taltedex.connect.domain.chat.message.ChatEventSensitiveWords.newBuilder()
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

    /**
     * <code>repeated string sensitive_word_items = 2;</code>
     * @return A list containing the sensitiveWordItems.
     */
    @java.lang.Override
    public java.util.List<java.lang.String>
        getSensitiveWordItemsList() {
      return java.util.Collections.unmodifiableList(
          instance.getSensitiveWordItemsList());
    }
    /**
     * <code>repeated string sensitive_word_items = 2;</code>
     * @return The count of sensitiveWordItems.
     */
    @java.lang.Override
    public int getSensitiveWordItemsCount() {
      return instance.getSensitiveWordItemsCount();
    }
    /**
     * <code>repeated string sensitive_word_items = 2;</code>
     * @param index The index of the element to return.
     * @return The sensitiveWordItems at the given index.
     */
    @java.lang.Override
    public java.lang.String getSensitiveWordItems(int index) {
      return instance.getSensitiveWordItems(index);
    }
    /**
     * <code>repeated string sensitive_word_items = 2;</code>
     * @param index The index of the value to return.
     * @return The bytes of the sensitiveWordItems at the given index.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getSensitiveWordItemsBytes(int index) {
      return instance.getSensitiveWordItemsBytes(index);
    }
    /**
     * <code>repeated string sensitive_word_items = 2;</code>
     * @param index The index to set the value at.
     * @param value The sensitiveWordItems to set.
     * @return This builder for chaining.
     */
    public Builder setSensitiveWordItems(
        int index, java.lang.String value) {
      copyOnWrite();
      instance.setSensitiveWordItems(index, value);
      return this;
    }
    /**
     * <code>repeated string sensitive_word_items = 2;</code>
     * @param value The sensitiveWordItems to add.
     * @return This builder for chaining.
     */
    public Builder addSensitiveWordItems(
        java.lang.String value) {
      copyOnWrite();
      instance.addSensitiveWordItems(value);
      return this;
    }
    /**
     * <code>repeated string sensitive_word_items = 2;</code>
     * @param values The sensitiveWordItems to add.
     * @return This builder for chaining.
     */
    public Builder addAllSensitiveWordItems(
        java.lang.Iterable<java.lang.String> values) {
      copyOnWrite();
      instance.addAllSensitiveWordItems(values);
      return this;
    }
    /**
     * <code>repeated string sensitive_word_items = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearSensitiveWordItems() {
      copyOnWrite();
      instance.clearSensitiveWordItems();
      return this;
    }
    /**
     * <code>repeated string sensitive_word_items = 2;</code>
     * @param value The bytes of the sensitiveWordItems to add.
     * @return This builder for chaining.
     */
    public Builder addSensitiveWordItemsBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.addSensitiveWordItemsBytes(value);
      return this;
    }

    // @@protoc_insertion_point(builder_scope:com.taltedex.taltedex.connect.domain.chat.message.ChatEventSensitiveWords)
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new com.taltedex.taltedex.connect.domain.chat.message.ChatEventSensitiveWords();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "clientMsgId_",
            "sensitiveWordItems_",
          };
          java.lang.String info =
              "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u0208\u0002\u021a" +
              "";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.taltedex.taltedex.connect.domain.chat.message.ChatEventSensitiveWords> parser = PARSER;
        if (parser == null) {
          synchronized (com.taltedex.taltedex.connect.domain.chat.message.ChatEventSensitiveWords.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.taltedex.taltedex.connect.domain.chat.message.ChatEventSensitiveWords>(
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


  // @@protoc_insertion_point(class_scope:com.taltedex.taltedex.connect.domain.chat.message.ChatEventSensitiveWords)
  private static final com.taltedex.taltedex.connect.domain.chat.message.ChatEventSensitiveWords DEFAULT_INSTANCE;
  static {
    ChatEventSensitiveWords defaultInstance = new ChatEventSensitiveWords();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      ChatEventSensitiveWords.class, defaultInstance);
  }

  public static com.taltedex.taltedex.connect.domain.chat.message.ChatEventSensitiveWords getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<ChatEventSensitiveWords> PARSER;

  public static com.google.protobuf.Parser<ChatEventSensitiveWords> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

