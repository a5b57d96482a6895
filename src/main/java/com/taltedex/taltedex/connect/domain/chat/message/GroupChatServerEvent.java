package com.taltedex.taltedex.connect.domain.chat.message;

/**
 * Protobuf type {@code GroupChatServerEvent}
 */
public final class GroupChatServerEvent extends
    com.google.protobuf.GeneratedMessageLite<
        GroupChatServerEvent, GroupChatServerEvent.Builder> implements
    GroupChatServerEventOrBuilder {
  private GroupChatServerEvent() {
    id_ = "";
  }
  private int chatEventItemOneofCase_ = 0;
  private java.lang.Object chatEventItemOneof_;
  public enum ChatEventItemOneofCase {
    MSG_RECEIVED(4),
    SENSITIVE_WORDS(5),
    FAIL_MESSAGE(6),
    CHATEVENTITEMONEOF_NOT_SET(0);
    private final int value;
    private ChatEventItemOneofCase(int value) {
      this.value = value;
    }

    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static ChatEventItemOneofCase valueOf(int value) {
      return forNumber(value);
    }

    public static ChatEventItemOneofCase forNumber(int value) {
      switch (value) {
        case 4: return MSG_RECEIVED;
        case 5: return SENSITIVE_WORDS;
        case 6: return FAIL_MESSAGE;
        case 0: return CHATEVENTITEMONEOF_NOT_SET;
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  };

  @java.lang.Override
  public ChatEventItemOneofCase
  getChatEventItemOneofCase() {
    return ChatEventItemOneofCase.forNumber(
        chatEventItemOneofCase_);
  }

  private void clearChatEventItemOneof() {
    chatEventItemOneofCase_ = 0;
    chatEventItemOneof_ = null;
  }

  public static final int ID_FIELD_NUMBER = 1;
  private java.lang.String id_;
  /**
   * <code>string id = 1;</code>
   * @return The id.
   */
  @java.lang.Override
  public java.lang.String getId() {
    return id_;
  }
  /**
   * <code>string id = 1;</code>
   * @return The bytes for id.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(id_);
  }
  /**
   * <code>string id = 1;</code>
   * @param value The id to set.
   */
  private void setId(
      java.lang.String value) {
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
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    id_ = value.toStringUtf8();
    
  }

  public static final int TYPE_FIELD_NUMBER = 2;
  private int type_;
  /**
   * <code>.GroupChatEventType type = 2;</code>
   * @return The enum numeric value on the wire for type.
   */
  @java.lang.Override
  public int getTypeValue() {
    return type_;
  }
  /**
   * <code>.GroupChatEventType type = 2;</code>
   * @return The type.
   */
  @java.lang.Override
  public com.taltedex.taltedex.connect.domain.chat.message.GroupChatEventType getType() {
    com.taltedex.taltedex.connect.domain.chat.message.GroupChatEventType result = com.taltedex.taltedex.connect.domain.chat.message.GroupChatEventType.forNumber(type_);
    return result == null ? com.taltedex.taltedex.connect.domain.chat.message.GroupChatEventType.UNRECOGNIZED : result;
  }
  /**
   * <code>.GroupChatEventType type = 2;</code>
   * @param value The enum numeric value on the wire for type to set.
   */
  private void setTypeValue(int value) {
      type_ = value;
  }
  /**
   * <code>.GroupChatEventType type = 2;</code>
   * @param value The type to set.
   */
  private void setType(com.taltedex.taltedex.connect.domain.chat.message.GroupChatEventType value) {
    type_ = value.getNumber();
    
  }
  /**
   * <code>.GroupChatEventType type = 2;</code>
   */
  private void clearType() {
    
    type_ = 0;
  }

  public static final int SERVER_TIME_FIELD_NUMBER = 3;
  private com.google.protobuf.Timestamp serverTime_;
  /**
   * <code>.google.protobuf.Timestamp server_time = 3;</code>
   * @return Whether the serverTime field is set.
   */
  @java.lang.Override
  public boolean hasServerTime() {
    return serverTime_ != null;
  }
  /**
   * <code>.google.protobuf.Timestamp server_time = 3;</code>
   * @return The serverTime.
   */
  @java.lang.Override
  public com.google.protobuf.Timestamp getServerTime() {
    return serverTime_ == null ? com.google.protobuf.Timestamp.getDefaultInstance() : serverTime_;
  }
  /**
   * <code>.google.protobuf.Timestamp server_time = 3;</code>
   * @param value The serverTime to set.
   */
  private void setServerTime(com.google.protobuf.Timestamp value) {
    value.getClass();
  serverTime_ = value;
    
    }
  /**
   * <code>.google.protobuf.Timestamp server_time = 3;</code>
   */
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergeServerTime(com.google.protobuf.Timestamp value) {
    value.getClass();
  if (serverTime_ != null &&
        serverTime_ != com.google.protobuf.Timestamp.getDefaultInstance()) {
      serverTime_ =
        com.google.protobuf.Timestamp.newBuilder(serverTime_).mergeFrom(value).buildPartial();
    } else {
      serverTime_ = value;
    }
    
  }
  /**
   * <code>.google.protobuf.Timestamp server_time = 3;</code>
   */
  private void clearServerTime() {  serverTime_ = null;
    
  }

  public static final int MSG_RECEIVED_FIELD_NUMBER = 4;
  /**
   * <code>.GroupChatEventMessageReceived msg_received = 4;</code>
   * @return Whether the msgReceived field is set.
   */
  @java.lang.Override
  public boolean hasMsgReceived() {
    return chatEventItemOneofCase_ == 4;
  }
  /**
   * <code>.GroupChatEventMessageReceived msg_received = 4;</code>
   * @return The msgReceived.
   */
  @java.lang.Override
  public com.taltedex.taltedex.connect.domain.chat.message.GroupChatEventMessageReceived getMsgReceived() {
    if (chatEventItemOneofCase_ == 4) {
       return (com.taltedex.taltedex.connect.domain.chat.message.GroupChatEventMessageReceived) chatEventItemOneof_;
    }
    return com.taltedex.taltedex.connect.domain.chat.message.GroupChatEventMessageReceived.getDefaultInstance();
  }
  /**
   * <code>.GroupChatEventMessageReceived msg_received = 4;</code>
   * @param value The msgReceived to set.
   */
  private void setMsgReceived(com.taltedex.taltedex.connect.domain.chat.message.GroupChatEventMessageReceived value) {
    value.getClass();
  chatEventItemOneof_ = value;
    chatEventItemOneofCase_ = 4;
  }
  /**
   * <code>.GroupChatEventMessageReceived msg_received = 4;</code>
   */
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergeMsgReceived(com.taltedex.taltedex.connect.domain.chat.message.GroupChatEventMessageReceived value) {
    value.getClass();
  if (chatEventItemOneofCase_ == 4
        && chatEventItemOneof_ != com.taltedex.taltedex.connect.domain.chat.message.GroupChatEventMessageReceived.getDefaultInstance()) {
      chatEventItemOneof_ = com.taltedex.taltedex.connect.domain.chat.message.GroupChatEventMessageReceived.newBuilder((com.taltedex.taltedex.connect.domain.chat.message.GroupChatEventMessageReceived) chatEventItemOneof_)
          .mergeFrom(value).buildPartial();
    } else {
      chatEventItemOneof_ = value;
    }
    chatEventItemOneofCase_ = 4;
  }
  /**
   * <code>.GroupChatEventMessageReceived msg_received = 4;</code>
   */
  private void clearMsgReceived() {
    if (chatEventItemOneofCase_ == 4) {
      chatEventItemOneofCase_ = 0;
      chatEventItemOneof_ = null;
    }
  }

  public static final int SENSITIVE_WORDS_FIELD_NUMBER = 5;
  /**
   * <code>.GroupChatEventSensitiveWords sensitive_words = 5;</code>
   * @return Whether the sensitiveWords field is set.
   */
  @java.lang.Override
  public boolean hasSensitiveWords() {
    return chatEventItemOneofCase_ == 5;
  }
  /**
   * <code>.GroupChatEventSensitiveWords sensitive_words = 5;</code>
   * @return The sensitiveWords.
   */
  @java.lang.Override
  public com.taltedex.taltedex.connect.domain.chat.message.GroupChatEventSensitiveWords getSensitiveWords() {
    if (chatEventItemOneofCase_ == 5) {
       return (com.taltedex.taltedex.connect.domain.chat.message.GroupChatEventSensitiveWords) chatEventItemOneof_;
    }
    return com.taltedex.taltedex.connect.domain.chat.message.GroupChatEventSensitiveWords.getDefaultInstance();
  }
  /**
   * <code>.GroupChatEventSensitiveWords sensitive_words = 5;</code>
   * @param value The sensitiveWords to set.
   */
  private void setSensitiveWords(com.taltedex.taltedex.connect.domain.chat.message.GroupChatEventSensitiveWords value) {
    value.getClass();
  chatEventItemOneof_ = value;
    chatEventItemOneofCase_ = 5;
  }
  /**
   * <code>.GroupChatEventSensitiveWords sensitive_words = 5;</code>
   */
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergeSensitiveWords(com.taltedex.taltedex.connect.domain.chat.message.GroupChatEventSensitiveWords value) {
    value.getClass();
  if (chatEventItemOneofCase_ == 5
        && chatEventItemOneof_ != com.taltedex.taltedex.connect.domain.chat.message.GroupChatEventSensitiveWords.getDefaultInstance()) {
      chatEventItemOneof_ = com.taltedex.taltedex.connect.domain.chat.message.GroupChatEventSensitiveWords.newBuilder((com.taltedex.taltedex.connect.domain.chat.message.GroupChatEventSensitiveWords) chatEventItemOneof_)
          .mergeFrom(value).buildPartial();
    } else {
      chatEventItemOneof_ = value;
    }
    chatEventItemOneofCase_ = 5;
  }
  /**
   * <code>.GroupChatEventSensitiveWords sensitive_words = 5;</code>
   */
  private void clearSensitiveWords() {
    if (chatEventItemOneofCase_ == 5) {
      chatEventItemOneofCase_ = 0;
      chatEventItemOneof_ = null;
    }
  }

  public static final int FAIL_MESSAGE_FIELD_NUMBER = 6;
  /**
   * <code>.GroupChatEventFailMessage fail_message = 6;</code>
   * @return Whether the failMessage field is set.
   */
  @java.lang.Override
  public boolean hasFailMessage() {
    return chatEventItemOneofCase_ == 6;
  }
  /**
   * <code>.GroupChatEventFailMessage fail_message = 6;</code>
   * @return The failMessage.
   */
  @java.lang.Override
  public com.taltedex.taltedex.connect.domain.chat.message.GroupChatEventFailMessage getFailMessage() {
    if (chatEventItemOneofCase_ == 6) {
       return (com.taltedex.taltedex.connect.domain.chat.message.GroupChatEventFailMessage) chatEventItemOneof_;
    }
    return com.taltedex.taltedex.connect.domain.chat.message.GroupChatEventFailMessage.getDefaultInstance();
  }
  /**
   * <code>.GroupChatEventFailMessage fail_message = 6;</code>
   * @param value The failMessage to set.
   */
  private void setFailMessage(com.taltedex.taltedex.connect.domain.chat.message.GroupChatEventFailMessage value) {
    value.getClass();
  chatEventItemOneof_ = value;
    chatEventItemOneofCase_ = 6;
  }
  /**
   * <code>.GroupChatEventFailMessage fail_message = 6;</code>
   */
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergeFailMessage(com.taltedex.taltedex.connect.domain.chat.message.GroupChatEventFailMessage value) {
    value.getClass();
  if (chatEventItemOneofCase_ == 6
        && chatEventItemOneof_ != com.taltedex.taltedex.connect.domain.chat.message.GroupChatEventFailMessage.getDefaultInstance()) {
      chatEventItemOneof_ = com.taltedex.taltedex.connect.domain.chat.message.GroupChatEventFailMessage.newBuilder((com.taltedex.taltedex.connect.domain.chat.message.GroupChatEventFailMessage) chatEventItemOneof_)
          .mergeFrom(value).buildPartial();
    } else {
      chatEventItemOneof_ = value;
    }
    chatEventItemOneofCase_ = 6;
  }
  /**
   * <code>.GroupChatEventFailMessage fail_message = 6;</code>
   */
  private void clearFailMessage() {
    if (chatEventItemOneofCase_ == 6) {
      chatEventItemOneofCase_ = 0;
      chatEventItemOneof_ = null;
    }
  }

  public static com.taltedex.taltedex.connect.domain.chat.message.GroupChatServerEvent parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.taltedex.taltedex.connect.domain.chat.message.GroupChatServerEvent parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.chat.message.GroupChatServerEvent parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.taltedex.taltedex.connect.domain.chat.message.GroupChatServerEvent parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.chat.message.GroupChatServerEvent parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.taltedex.taltedex.connect.domain.chat.message.GroupChatServerEvent parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.chat.message.GroupChatServerEvent parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.taltedex.taltedex.connect.domain.chat.message.GroupChatServerEvent parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.chat.message.GroupChatServerEvent parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.taltedex.taltedex.connect.domain.chat.message.GroupChatServerEvent parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.chat.message.GroupChatServerEvent parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.taltedex.taltedex.connect.domain.chat.message.GroupChatServerEvent parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.taltedex.taltedex.connect.domain.chat.message.GroupChatServerEvent prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code GroupChatServerEvent}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.taltedex.taltedex.connect.domain.chat.message.GroupChatServerEvent, Builder> implements
      com.taltedex.taltedex.connect.domain.chat.message.GroupChatServerEventOrBuilder {
    // Construct using com.taltedex.taltedex.connect.domain.chat.message.GroupChatServerEvent.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
    @java.lang.Override
    public ChatEventItemOneofCase
        getChatEventItemOneofCase() {
      return instance.getChatEventItemOneofCase();
    }

    public Builder clearChatEventItemOneof() {
      copyOnWrite();
      instance.clearChatEventItemOneof();
      return this;
    }


    /**
     * <code>string id = 1;</code>
     * @return The id.
     */
    @java.lang.Override
    public java.lang.String getId() {
      return instance.getId();
    }
    /**
     * <code>string id = 1;</code>
     * @return The bytes for id.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getIdBytes() {
      return instance.getIdBytes();
    }
    /**
     * <code>string id = 1;</code>
     * @param value The id to set.
     * @return This builder for chaining.
     */
    public Builder setId(
        java.lang.String value) {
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
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setIdBytes(value);
      return this;
    }

    /**
     * <code>.GroupChatEventType type = 2;</code>
     * @return The enum numeric value on the wire for type.
     */
    @java.lang.Override
    public int getTypeValue() {
      return instance.getTypeValue();
    }
    /**
     * <code>.GroupChatEventType type = 2;</code>
     * @param value The enum numeric value on the wire for type to set.
     * @return This builder for chaining.
     */
    public Builder setTypeValue(int value) {
      copyOnWrite();
      instance.setTypeValue(value);
      return this;
    }
    /**
     * <code>.GroupChatEventType type = 2;</code>
     * @return The type.
     */
    @java.lang.Override
    public com.taltedex.taltedex.connect.domain.chat.message.GroupChatEventType getType() {
      return instance.getType();
    }
    /**
     * <code>.GroupChatEventType type = 2;</code>
     * @param value The type to set.
     * @return This builder for chaining.
     */
    public Builder setType(com.taltedex.taltedex.connect.domain.chat.message.GroupChatEventType value) {
      copyOnWrite();
      instance.setType(value);
      return this;
    }
    /**
     * <code>.GroupChatEventType type = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearType() {
      copyOnWrite();
      instance.clearType();
      return this;
    }

    /**
     * <code>.google.protobuf.Timestamp server_time = 3;</code>
     * @return Whether the serverTime field is set.
     */
    @java.lang.Override
    public boolean hasServerTime() {
      return instance.hasServerTime();
    }
    /**
     * <code>.google.protobuf.Timestamp server_time = 3;</code>
     * @return The serverTime.
     */
    @java.lang.Override
    public com.google.protobuf.Timestamp getServerTime() {
      return instance.getServerTime();
    }
    /**
     * <code>.google.protobuf.Timestamp server_time = 3;</code>
     */
    public Builder setServerTime(com.google.protobuf.Timestamp value) {
      copyOnWrite();
      instance.setServerTime(value);
      return this;
      }
    /**
     * <code>.google.protobuf.Timestamp server_time = 3;</code>
     */
    public Builder setServerTime(
        com.google.protobuf.Timestamp.Builder builderForValue) {
      copyOnWrite();
      instance.setServerTime(builderForValue.build());
      return this;
    }
    /**
     * <code>.google.protobuf.Timestamp server_time = 3;</code>
     */
    public Builder mergeServerTime(com.google.protobuf.Timestamp value) {
      copyOnWrite();
      instance.mergeServerTime(value);
      return this;
    }
    /**
     * <code>.google.protobuf.Timestamp server_time = 3;</code>
     */
    public Builder clearServerTime() {  copyOnWrite();
      instance.clearServerTime();
      return this;
    }

    /**
     * <code>.GroupChatEventMessageReceived msg_received = 4;</code>
     * @return Whether the msgReceived field is set.
     */
    @java.lang.Override
    public boolean hasMsgReceived() {
      return instance.hasMsgReceived();
    }
    /**
     * <code>.GroupChatEventMessageReceived msg_received = 4;</code>
     * @return The msgReceived.
     */
    @java.lang.Override
    public com.taltedex.taltedex.connect.domain.chat.message.GroupChatEventMessageReceived getMsgReceived() {
      return instance.getMsgReceived();
    }
    /**
     * <code>.GroupChatEventMessageReceived msg_received = 4;</code>
     */
    public Builder setMsgReceived(com.taltedex.taltedex.connect.domain.chat.message.GroupChatEventMessageReceived value) {
      copyOnWrite();
      instance.setMsgReceived(value);
      return this;
      }
    /**
     * <code>.GroupChatEventMessageReceived msg_received = 4;</code>
     */
    public Builder setMsgReceived(
        com.taltedex.taltedex.connect.domain.chat.message.GroupChatEventMessageReceived.Builder builderForValue) {
      copyOnWrite();
      instance.setMsgReceived(builderForValue.build());
      return this;
    }
    /**
     * <code>.GroupChatEventMessageReceived msg_received = 4;</code>
     */
    public Builder mergeMsgReceived(com.taltedex.taltedex.connect.domain.chat.message.GroupChatEventMessageReceived value) {
      copyOnWrite();
      instance.mergeMsgReceived(value);
      return this;
    }
    /**
     * <code>.GroupChatEventMessageReceived msg_received = 4;</code>
     */
    public Builder clearMsgReceived() {  copyOnWrite();
      instance.clearMsgReceived();
      return this;
    }

    /**
     * <code>.GroupChatEventSensitiveWords sensitive_words = 5;</code>
     * @return Whether the sensitiveWords field is set.
     */
    @java.lang.Override
    public boolean hasSensitiveWords() {
      return instance.hasSensitiveWords();
    }
    /**
     * <code>.GroupChatEventSensitiveWords sensitive_words = 5;</code>
     * @return The sensitiveWords.
     */
    @java.lang.Override
    public com.taltedex.taltedex.connect.domain.chat.message.GroupChatEventSensitiveWords getSensitiveWords() {
      return instance.getSensitiveWords();
    }
    /**
     * <code>.GroupChatEventSensitiveWords sensitive_words = 5;</code>
     */
    public Builder setSensitiveWords(com.taltedex.taltedex.connect.domain.chat.message.GroupChatEventSensitiveWords value) {
      copyOnWrite();
      instance.setSensitiveWords(value);
      return this;
      }
    /**
     * <code>.GroupChatEventSensitiveWords sensitive_words = 5;</code>
     */
    public Builder setSensitiveWords(
        com.taltedex.taltedex.connect.domain.chat.message.GroupChatEventSensitiveWords.Builder builderForValue) {
      copyOnWrite();
      instance.setSensitiveWords(builderForValue.build());
      return this;
    }
    /**
     * <code>.GroupChatEventSensitiveWords sensitive_words = 5;</code>
     */
    public Builder mergeSensitiveWords(com.taltedex.taltedex.connect.domain.chat.message.GroupChatEventSensitiveWords value) {
      copyOnWrite();
      instance.mergeSensitiveWords(value);
      return this;
    }
    /**
     * <code>.GroupChatEventSensitiveWords sensitive_words = 5;</code>
     */
    public Builder clearSensitiveWords() {  copyOnWrite();
      instance.clearSensitiveWords();
      return this;
    }

    /**
     * <code>.GroupChatEventFailMessage fail_message = 6;</code>
     * @return Whether the failMessage field is set.
     */
    @java.lang.Override
    public boolean hasFailMessage() {
      return instance.hasFailMessage();
    }
    /**
     * <code>.GroupChatEventFailMessage fail_message = 6;</code>
     * @return The failMessage.
     */
    @java.lang.Override
    public com.taltedex.taltedex.connect.domain.chat.message.GroupChatEventFailMessage getFailMessage() {
      return instance.getFailMessage();
    }
    /**
     * <code>.GroupChatEventFailMessage fail_message = 6;</code>
     */
    public Builder setFailMessage(com.taltedex.taltedex.connect.domain.chat.message.GroupChatEventFailMessage value) {
      copyOnWrite();
      instance.setFailMessage(value);
      return this;
      }
    /**
     * <code>.GroupChatEventFailMessage fail_message = 6;</code>
     */
    public Builder setFailMessage(
        com.taltedex.taltedex.connect.domain.chat.message.GroupChatEventFailMessage.Builder builderForValue) {
      copyOnWrite();
      instance.setFailMessage(builderForValue.build());
      return this;
    }
    /**
     * <code>.GroupChatEventFailMessage fail_message = 6;</code>
     */
    public Builder mergeFailMessage(com.taltedex.taltedex.connect.domain.chat.message.GroupChatEventFailMessage value) {
      copyOnWrite();
      instance.mergeFailMessage(value);
      return this;
    }
    /**
     * <code>.GroupChatEventFailMessage fail_message = 6;</code>
     */
    public Builder clearFailMessage() {  copyOnWrite();
      instance.clearFailMessage();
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
        return new com.taltedex.taltedex.connect.domain.chat.message.GroupChatServerEvent();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "chatEventItemOneof_",
            "chatEventItemOneofCase_",
            "id_",
            "type_",
            "serverTime_",
            com.taltedex.taltedex.connect.domain.chat.message.GroupChatEventMessageReceived.class,
            com.taltedex.taltedex.connect.domain.chat.message.GroupChatEventSensitiveWords.class,
            com.taltedex.taltedex.connect.domain.chat.message.GroupChatEventFailMessage.class,
          };
          java.lang.String info =
              "\u0000\u0006\u0001\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u0208\u0002\f\u0003\t" +
              "\u0004<\u0000\u0005<\u0000\u0006<\u0000";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.taltedex.taltedex.connect.domain.chat.message.GroupChatServerEvent> parser = PARSER;
        if (parser == null) {
          synchronized (com.taltedex.taltedex.connect.domain.chat.message.GroupChatServerEvent.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.taltedex.taltedex.connect.domain.chat.message.GroupChatServerEvent>(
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


  private static final com.taltedex.taltedex.connect.domain.chat.message.GroupChatServerEvent DEFAULT_INSTANCE;
  static {
    GroupChatServerEvent defaultInstance = new GroupChatServerEvent();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      GroupChatServerEvent.class, defaultInstance);
  }

  public static com.taltedex.taltedex.connect.domain.chat.message.GroupChatServerEvent getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<GroupChatServerEvent> PARSER;

  public static com.google.protobuf.Parser<GroupChatServerEvent> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
