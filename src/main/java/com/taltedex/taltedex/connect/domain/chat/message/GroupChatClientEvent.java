package com.taltedex.taltedex.connect.domain.chat.message;

public final class GroupChatClientEvent extends
    com.google.protobuf.GeneratedMessageLite<
        GroupChatClientEvent, GroupChatClientEvent.Builder> implements
    GroupChatClientEventOrBuilder {
  private GroupChatClientEvent() {
    clientId_ = "";
  }

  public enum ChatEventItemOneofCase {
    MSG_READ(4),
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
        case 4: return MSG_READ;
        case 0: return CHATEVENTITEMONEOF_NOT_SET;
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  };

  private int chatEventItemOneofCase_ = 0;
  private Object chatEventItemOneof_;

  @Override
  public ChatEventItemOneofCase
  getChatEventItemOneofCase() {
    return ChatEventItemOneofCase.forNumber(
        chatEventItemOneofCase_);
  }

  private void clearChatEventItemOneof() {
    chatEventItemOneofCase_ = 0;
    chatEventItemOneof_ = null;
  }

  public static final int CLIENT_ID_FIELD_NUMBER = 1;
  private String clientId_;
  /**
   * <code>string client_id = 1;</code>
   * @return The clientId.
   */
  @Override
  public String getClientId() {
    return clientId_;
  }
  /**
   * <code>string client_id = 1;</code>
   * @return The bytes for clientId.
   */
  @Override
  public com.google.protobuf.ByteString
      getClientIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(clientId_);
  }
  /**
   * <code>string client_id = 1;</code>
   * @param value The clientId to set.
   */
  private void setClientId(
      String value) {
    value.getClass();
  
    clientId_ = value;
  }
  /**
   * <code>string client_id = 1;</code>
   */
  private void clearClientId() {
    
    clientId_ = getDefaultInstance().getClientId();
  }
  /**
   * <code>string client_id = 1;</code>
   * @param value The bytes for clientId to set.
   */
  private void setClientIdBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    clientId_ = value.toStringUtf8();
    
  }

  public static final int TYPE_FIELD_NUMBER = 2;
  private int type_;
  /**
   * <code>ClientGroupChatEventType type = 2;</code>
   * @return The enum numeric value on the wire for type.
   */
  @Override
  public int getTypeValue() {
    return type_;
  }
  /**
   * <code>ClientGroupChatEventType type = 2;</code>
   * @return The type.
   */
  @Override
  public ClientGroupChatEventType getType() {
    ClientGroupChatEventType result = ClientGroupChatEventType.forNumber(type_);
    return result == null ? ClientGroupChatEventType.UNRECOGNIZED : result;
  }
  /**
   * <code>ClientGroupChatEventType type = 2;</code>
   * @param value The enum numeric value on the wire for type to set.
   */
  private void setTypeValue(int value) {
      type_ = value;
  }
  /**
   * <code>ClientGroupChatEventType type = 2;</code>
   * @param value The type to set.
   */
  private void setType(ClientGroupChatEventType value) {
    type_ = value.getNumber();
    
  }
  /**
   * <code>ClientGroupChatEventType type = 2;</code>
   */
  private void clearType() {
    
    type_ = 0;
  }

  public static final int CLIENT_TIME_FIELD_NUMBER = 3;
  private com.google.protobuf.Timestamp clientTime_;
  /**
   * <code>.google.protobuf.Timestamp client_time = 3;</code>
   */
  @Override
  public boolean hasClientTime() {
    return clientTime_ != null;
  }
  /**
   * <code>.google.protobuf.Timestamp client_time = 3;</code>
   * @return The clientTime.
   */
  @Override
  public com.google.protobuf.Timestamp getClientTime() {
    return clientTime_ == null ? com.google.protobuf.Timestamp.getDefaultInstance() : clientTime_;
  }
  /**
   * <code>.google.protobuf.Timestamp client_time = 3;</code>
   */
  private void setClientTime(com.google.protobuf.Timestamp value) {
    value.getClass();
  clientTime_ = value;
    
    }
  /**
   * <code>.google.protobuf.Timestamp client_time = 3;</code>
   */
  @SuppressWarnings("ReferenceEquality")
private void mergeClientTime(com.google.protobuf.Timestamp value) {
    value.getClass();
  if (clientTime_ != null &&
        clientTime_ != com.google.protobuf.Timestamp.getDefaultInstance()) {
      clientTime_ =
        com.google.protobuf.Timestamp.newBuilder(clientTime_).mergeFrom(value).buildPartial();
    } else {
      clientTime_ = value;
    }
    
  }
  /**
   * <code>.google.protobuf.Timestamp client_time = 3;</code>
   */
  private void clearClientTime() {  clientTime_ = null;
    
  }

  public static final int MSG_READ_FIELD_NUMBER = 4;
  /**
   * <code>ClientGroupChatEventMessageRead msg_read = 4;</code>
   * @return Whether the msgRead field is set.
   */
  @Override
  public boolean hasMsgRead() {
    return chatEventItemOneofCase_ == 4;
  }
  /**
   * <code>ClientGroupChatEventMessageRead msg_read = 4;</code>
   * @return The msgRead.
   */
  @Override
  public ClientGroupChatEventMessageRead getMsgRead() {
    if (chatEventItemOneofCase_ == 4) {
       return (ClientGroupChatEventMessageRead) chatEventItemOneof_;
    }
    return ClientGroupChatEventMessageRead.getDefaultInstance();
  }
  /**
   * <code>ClientGroupChatEventMessageRead msg_read = 4;</code>
   */
  private void setMsgRead(ClientGroupChatEventMessageRead value) {
    value.getClass();
  chatEventItemOneof_ = value;
    chatEventItemOneofCase_ = 4;
  }
  /**
   * <code>ClientGroupChatEventMessageRead msg_read = 4;</code>
   */
  @SuppressWarnings("ReferenceEquality")
private void mergeMsgRead(ClientGroupChatEventMessageRead value) {
    value.getClass();
  if (chatEventItemOneofCase_ == 4
        && chatEventItemOneof_ != ClientGroupChatEventMessageRead.getDefaultInstance()) {
      chatEventItemOneof_ = ClientGroupChatEventMessageRead.newBuilder((ClientGroupChatEventMessageRead) chatEventItemOneof_)
          .mergeFrom(value).buildPartial();
    } else {
      chatEventItemOneof_ = value;
    }
    chatEventItemOneofCase_ = 4;
  }
  /**
   * <code>ClientGroupChatEventMessageRead msg_read = 4;</code>
   */
  private void clearMsgRead() {
    if (chatEventItemOneofCase_ == 4) {
      chatEventItemOneofCase_ = 0;
      chatEventItemOneof_ = null;
    }
  }

  public static GroupChatClientEvent parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static GroupChatClientEvent parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GroupChatClientEvent parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static GroupChatClientEvent parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GroupChatClientEvent parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static GroupChatClientEvent parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GroupChatClientEvent parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static GroupChatClientEvent parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static GroupChatClientEvent parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static GroupChatClientEvent parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static GroupChatClientEvent parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static GroupChatClientEvent parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(GroupChatClientEvent prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        GroupChatClientEvent, Builder> implements
      GroupChatClientEventOrBuilder {
    // Construct using com.taltedex.taltedex.connect.domain.chat.message.GroupChatClientEvent.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @Override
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
     * <code>string client_id = 1;</code>
     * @return The clientId.
     */
    @Override
    public String getClientId() {
      return instance.getClientId();
    }
    /**
     * <code>string client_id = 1;</code>
     * @return The bytes for clientId.
     */
    @Override
    public com.google.protobuf.ByteString
        getClientIdBytes() {
      return instance.getClientIdBytes();
    }
    /**
     * <code>string client_id = 1;</code>
     * @param value The clientId to set.
     * @return This builder for chaining.
     */
    public Builder setClientId(
        String value) {
      copyOnWrite();
      instance.setClientId(value);
      return this;
    }
    /**
     * <code>string client_id = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearClientId() {
      copyOnWrite();
      instance.clearClientId();
      return this;
    }
    /**
     * <code>string client_id = 1;</code>
     * @param value The bytes for clientId to set.
     * @return This builder for chaining.
     */
    public Builder setClientIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setClientIdBytes(value);
      return this;
    }

    /**
     * <code>ClientGroupChatEventType type = 2;</code>
     * @return The enum numeric value on the wire for type.
     */
    @Override
    public int getTypeValue() {
      return instance.getTypeValue();
    }
    /**
     * <code>ClientGroupChatEventType type = 2;</code>
     * @param value The enum numeric value on the wire for type to set.
     * @return This builder for chaining.
     */
    public Builder setTypeValue(int value) {
      copyOnWrite();
      instance.setTypeValue(value);
      return this;
    }
    /**
     * <code>ClientGroupChatEventType type = 2;</code>
     * @return The type.
     */
    @Override
    public ClientGroupChatEventType getType() {
      return instance.getType();
    }
    /**
     * <code>ClientGroupChatEventType type = 2;</code>
     * @param value The type to set.
     * @return This builder for chaining.
     */
    public Builder setType(ClientGroupChatEventType value) {
      copyOnWrite();
      instance.setType(value);
      return this;
    }
    /**
     * <code>ClientGroupChatEventType type = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearType() {
      copyOnWrite();
      instance.clearType();
      return this;
    }

    /**
     * <code>.google.protobuf.Timestamp client_time = 3;</code>
     */
    @Override
    public boolean hasClientTime() {
      return instance.hasClientTime();
    }
    /**
     * <code>.google.protobuf.Timestamp client_time = 3;</code>
     * @return The clientTime.
     */
    @Override
    public com.google.protobuf.Timestamp getClientTime() {
      return instance.getClientTime();
    }
    /**
     * <code>.google.protobuf.Timestamp client_time = 3;</code>
     */
    public Builder setClientTime(com.google.protobuf.Timestamp value) {
      copyOnWrite();
      instance.setClientTime(value);
      return this;
      }
    /**
     * <code>.google.protobuf.Timestamp client_time = 3;</code>
     */
    public Builder setClientTime(
        com.google.protobuf.Timestamp.Builder builderForValue) {
      copyOnWrite();
      instance.setClientTime(builderForValue.build());
      return this;
    }
    /**
     * <code>.google.protobuf.Timestamp client_time = 3;</code>
     */
    public Builder mergeClientTime(com.google.protobuf.Timestamp value) {
      copyOnWrite();
      instance.mergeClientTime(value);
      return this;
    }
    /**
     * <code>.google.protobuf.Timestamp client_time = 3;</code>
     */
    public Builder clearClientTime() {  copyOnWrite();
      instance.clearClientTime();
      return this;
    }

    /**
     * <code>ClientGroupChatEventMessageRead msg_read = 4;</code>
     * @return Whether the msgRead field is set.
     */
    @Override
    public boolean hasMsgRead() {
      return instance.hasMsgRead();
    }
    /**
     * <code>ClientGroupChatEventMessageRead msg_read = 4;</code>
     * @return The msgRead.
     */
    @Override
    public ClientGroupChatEventMessageRead getMsgRead() {
      return instance.getMsgRead();
    }
    /**
     * <code>ClientGroupChatEventMessageRead msg_read = 4;</code>
     */
    public Builder setMsgRead(ClientGroupChatEventMessageRead value) {
      copyOnWrite();
      instance.setMsgRead(value);
      return this;
      }
    /**
     * <code>ClientGroupChatEventMessageRead msg_read = 4;</code>
     */
    public Builder setMsgRead(
        ClientGroupChatEventMessageRead.Builder builderForValue) {
      copyOnWrite();
      instance.setMsgRead(builderForValue.build());
      return this;
    }
    /**
     * <code>ClientGroupChatEventMessageRead msg_read = 4;</code>
     */
    public Builder mergeMsgRead(ClientGroupChatEventMessageRead value) {
      copyOnWrite();
      instance.mergeMsgRead(value);
      return this;
    }
    /**
     * <code>ClientGroupChatEventMessageRead msg_read = 4;</code>
     */
    public Builder clearMsgRead() {  copyOnWrite();
      instance.clearMsgRead();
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
        return new GroupChatClientEvent();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "chatEventItemOneof_",
            "chatEventItemOneofCase_",
            "clientId_",
            "type_",
            "clientTime_",
            ClientGroupChatEventMessageRead.class,
          };
          String info =
              "\u0000\u0004\u0001\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002" +
              "\f\u0003\t\u0004<\u0000";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<GroupChatClientEvent> parser = PARSER;
        if (parser == null) {
          synchronized (GroupChatClientEvent.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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


  private static final GroupChatClientEvent DEFAULT_INSTANCE;
  static {
    GroupChatClientEvent defaultInstance = new GroupChatClientEvent();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      GroupChatClientEvent.class, defaultInstance);
  }

  public static GroupChatClientEvent getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<GroupChatClientEvent> PARSER;

  public static com.google.protobuf.Parser<GroupChatClientEvent> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
