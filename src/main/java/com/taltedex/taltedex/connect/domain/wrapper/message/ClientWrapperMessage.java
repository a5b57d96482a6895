package com.taltedex.taltedex.connect.domain.wrapper.message;

public  final class ClientWrapperMessage extends
    com.google.protobuf.GeneratedMessageLite<
        ClientWrapperMessage, ClientWrapperMessage.Builder> implements
    ClientWrapperMessageOrBuilder {
  private ClientWrapperMessage() {
  }
  public enum ClientWrapperCase {
    USER_SAY(2),
    APP_LOG(3),
    APP_META_INFO(4),
    USER_CHAT(5),
    CLIENT_CHAT_EVENT(7),
    GROUP_CHAT(8),
    CLIENT_GROUP_CHAT_EVENT(9),
    CLIENTWRAPPER_NOT_SET(0);
    private final int value;
    private ClientWrapperCase(int value) {
      this.value = value;
    }
    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static ClientWrapperCase valueOf(int value) {
      return forNumber(value);
    }

    public static ClientWrapperCase forNumber(int value) {
      switch (value) {
        case 2: return USER_SAY;
        case 3: return APP_LOG;
        case 4: return APP_META_INFO;
        case 5: return USER_CHAT;
        case 7: return CLIENT_CHAT_EVENT;
        case 8: return GROUP_CHAT;
        case 9: return CLIENT_GROUP_CHAT_EVENT;
        case 0: return CLIENTWRAPPER_NOT_SET;
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  };

  private int clientWrapperCase_ = 0;
  private java.lang.Object clientWrapper_;
  @java.lang.Override
  public ClientWrapperCase
      getClientWrapperCase() {
    return ClientWrapperCase.forNumber(
        clientWrapperCase_);
  }

  private void clearClientWrapper() {
    clientWrapperCase_ = 0;
    clientWrapper_ = null;
  }

  public static final int TYPE_FIELD_NUMBER = 1;
  private int type_;
  /**
   * @return The enum numeric value on the wire for type.
   */
  @java.lang.Override
  public int getTypeValue() {
    return type_;
  }
  /**
   * @return The type.
   */
  @java.lang.Override
  public ClientMessageType getType() {
    ClientMessageType result = ClientMessageType.forNumber(type_);
    return result == null ? ClientMessageType.UNRECOGNIZED : result;
  }
  /**
   * @param value The enum numeric value on the wire for type to set.
   */
  private void setTypeValue(int value) {
      type_ = value;
  }
  /**
   * @param value The type to set.
   */
  private void setType(ClientMessageType value) {
    type_ = value.getNumber();
    
  }
  private void clearType() {
    
    type_ = 0;
  }

  public static final int USER_SAY_FIELD_NUMBER = 2;
  /**
   * @return Whether the userSay field is set.
   */
  @java.lang.Override
  public boolean hasUserSay() {
    return clientWrapperCase_ == 2;
  }
  /**
   * @return The userSay.
   */
  @java.lang.Override
  public com.taltedex.taltedex.connect.domain.bot.message.UserSay getUserSay() {
    if (clientWrapperCase_ == 2) {
       return (com.taltedex.taltedex.connect.domain.bot.message.UserSay) clientWrapper_;
    }
    return com.taltedex.taltedex.connect.domain.bot.message.UserSay.getDefaultInstance();
  }
  private void setUserSay(com.taltedex.taltedex.connect.domain.bot.message.UserSay value) {
    value.getClass();
  clientWrapper_ = value;
    clientWrapperCase_ = 2;
  }
  private void mergeUserSay(com.taltedex.taltedex.connect.domain.bot.message.UserSay value) {
    value.getClass();
  if (clientWrapperCase_ == 2 &&
        clientWrapper_ != com.taltedex.taltedex.connect.domain.bot.message.UserSay.getDefaultInstance()) {
      clientWrapper_ = com.taltedex.taltedex.connect.domain.bot.message.UserSay.newBuilder((com.taltedex.taltedex.connect.domain.bot.message.UserSay) clientWrapper_)
          .mergeFrom(value).buildPartial();
    } else {
      clientWrapper_ = value;
    }
    clientWrapperCase_ = 2;
  }
  private void clearUserSay() {
    if (clientWrapperCase_ == 2) {
      clientWrapperCase_ = 0;
      clientWrapper_ = null;
    }
  }

  public static final int APP_LOG_FIELD_NUMBER = 3;
  /**
   * @return Whether the appLog field is set.
   */
  @java.lang.Override
  public boolean hasAppLog() {
    return clientWrapperCase_ == 3;
  }
  /**
   * @return The appLog.
   */
  @java.lang.Override
  public com.taltedex.taltedex.connect.domain.applog.message.AppLog getAppLog() {
    if (clientWrapperCase_ == 3) {
       return (com.taltedex.taltedex.connect.domain.applog.message.AppLog) clientWrapper_;
    }
    return com.taltedex.taltedex.connect.domain.applog.message.AppLog.getDefaultInstance();
  }
  private void setAppLog(com.taltedex.taltedex.connect.domain.applog.message.AppLog value) {
    value.getClass();
  clientWrapper_ = value;
    clientWrapperCase_ = 3;
  }
  private void mergeAppLog(com.taltedex.taltedex.connect.domain.applog.message.AppLog value) {
    value.getClass();
  if (clientWrapperCase_ == 3 &&
        clientWrapper_ != com.taltedex.taltedex.connect.domain.applog.message.AppLog.getDefaultInstance()) {
      clientWrapper_ = com.taltedex.taltedex.connect.domain.applog.message.AppLog.newBuilder((com.taltedex.taltedex.connect.domain.applog.message.AppLog) clientWrapper_)
          .mergeFrom(value).buildPartial();
    } else {
      clientWrapper_ = value;
    }
    clientWrapperCase_ = 3;
  }
  private void clearAppLog() {
    if (clientWrapperCase_ == 3) {
      clientWrapperCase_ = 0;
      clientWrapper_ = null;
    }
  }

  public static final int APP_META_INFO_FIELD_NUMBER = 4;
  /**
   * @return Whether the appMetaInfo field is set.
   */
  @java.lang.Override
  public boolean hasAppMetaInfo() {
    return clientWrapperCase_ == 4;
  }
  /**
   * @return The appMetaInfo.
   */
  @java.lang.Override
  public com.taltedex.taltedex.connect.domain.applog.message.AppMetaInfo getAppMetaInfo() {
    if (clientWrapperCase_ == 4) {
       return (com.taltedex.taltedex.connect.domain.applog.message.AppMetaInfo) clientWrapper_;
    }
    return com.taltedex.taltedex.connect.domain.applog.message.AppMetaInfo.getDefaultInstance();
  }
  private void setAppMetaInfo(com.taltedex.taltedex.connect.domain.applog.message.AppMetaInfo value) {
    value.getClass();
  clientWrapper_ = value;
    clientWrapperCase_ = 4;
  }
  private void mergeAppMetaInfo(com.taltedex.taltedex.connect.domain.applog.message.AppMetaInfo value) {
    value.getClass();
  if (clientWrapperCase_ == 4 &&
        clientWrapper_ != com.taltedex.taltedex.connect.domain.applog.message.AppMetaInfo.getDefaultInstance()) {
      clientWrapper_ = com.taltedex.taltedex.connect.domain.applog.message.AppMetaInfo.newBuilder((com.taltedex.taltedex.connect.domain.applog.message.AppMetaInfo) clientWrapper_)
          .mergeFrom(value).buildPartial();
    } else {
      clientWrapper_ = value;
    }
    clientWrapperCase_ = 4;
  }
  private void clearAppMetaInfo() {
    if (clientWrapperCase_ == 4) {
      clientWrapperCase_ = 0;
      clientWrapper_ = null;
    }
  }

  public static final int USER_CHAT_FIELD_NUMBER = 5;
  /**
   * @return Whether the userChat field is set.
   */
  @java.lang.Override
  public boolean hasUserChat() {
    return clientWrapperCase_ == 5;
  }
  /**
   * @return The userChat.
   */
  @java.lang.Override
  public com.taltedex.taltedex.connect.domain.chat.message.UserChat getUserChat() {
    if (clientWrapperCase_ == 5) {
       return (com.taltedex.taltedex.connect.domain.chat.message.UserChat) clientWrapper_;
    }
    return com.taltedex.taltedex.connect.domain.chat.message.UserChat.getDefaultInstance();
  }
  private void setUserChat(com.taltedex.taltedex.connect.domain.chat.message.UserChat value) {
    value.getClass();
  clientWrapper_ = value;
    clientWrapperCase_ = 5;
  }
  private void mergeUserChat(com.taltedex.taltedex.connect.domain.chat.message.UserChat value) {
    value.getClass();
  if (clientWrapperCase_ == 5 &&
        clientWrapper_ != com.taltedex.taltedex.connect.domain.chat.message.UserChat.getDefaultInstance()) {
      clientWrapper_ = com.taltedex.taltedex.connect.domain.chat.message.UserChat.newBuilder((com.taltedex.taltedex.connect.domain.chat.message.UserChat) clientWrapper_)
          .mergeFrom(value).buildPartial();
    } else {
      clientWrapper_ = value;
    }
    clientWrapperCase_ = 5;
  }
  private void clearUserChat() {
    if (clientWrapperCase_ == 5) {
      clientWrapperCase_ = 0;
      clientWrapper_ = null;
    }
  }

  public static final int CLIENT_CHAT_EVENT_FIELD_NUMBER = 7;
  /**
   * @return Whether the clientChatEvent field is set.
   */
  @java.lang.Override
  public boolean hasClientChatEvent() {
    return clientWrapperCase_ == 7;
  }
  /**
   * @return The clientChatEvent.
   */
  @java.lang.Override
  public com.taltedex.taltedex.connect.domain.chat.message.ChatClientEvent getClientChatEvent() {
    if (clientWrapperCase_ == 7) {
       return (com.taltedex.taltedex.connect.domain.chat.message.ChatClientEvent) clientWrapper_;
    }
    return com.taltedex.taltedex.connect.domain.chat.message.ChatClientEvent.getDefaultInstance();
  }
  private void setClientChatEvent(com.taltedex.taltedex.connect.domain.chat.message.ChatClientEvent value) {
    value.getClass();
  clientWrapper_ = value;
    clientWrapperCase_ = 7;
  }
  private void mergeClientChatEvent(com.taltedex.taltedex.connect.domain.chat.message.ChatClientEvent value) {
    value.getClass();
  if (clientWrapperCase_ == 7 &&
        clientWrapper_ != com.taltedex.taltedex.connect.domain.chat.message.ChatClientEvent.getDefaultInstance()) {
      clientWrapper_ = com.taltedex.taltedex.connect.domain.chat.message.ChatClientEvent.newBuilder((com.taltedex.taltedex.connect.domain.chat.message.ChatClientEvent) clientWrapper_)
          .mergeFrom(value).buildPartial();
    } else {
      clientWrapper_ = value;
    }
    clientWrapperCase_ = 7;
  }
  private void clearClientChatEvent() {
    if (clientWrapperCase_ == 7) {
      clientWrapperCase_ = 0;
      clientWrapper_ = null;
    }
  }

  public static final int GROUP_CHAT_FIELD_NUMBER = 8;
  /**
   * @return Whether the groupChat field is set.
   */
  @java.lang.Override
  public boolean hasGroupChat() {
    return clientWrapperCase_ == 8;
  }
  /**
   * @return The groupChat.
   */
  @java.lang.Override
  public com.taltedex.taltedex.connect.domain.chat.message.GroupChat getGroupChat() {
    if (clientWrapperCase_ == 8) {
       return (com.taltedex.taltedex.connect.domain.chat.message.GroupChat) clientWrapper_;
    }
    return com.taltedex.taltedex.connect.domain.chat.message.GroupChat.getDefaultInstance();
  }
  private void setGroupChat(com.taltedex.taltedex.connect.domain.chat.message.GroupChat value) {
    value.getClass();
  clientWrapper_ = value;
    clientWrapperCase_ = 8;
  }
  private void mergeGroupChat(com.taltedex.taltedex.connect.domain.chat.message.GroupChat value) {
    value.getClass();
  if (clientWrapperCase_ == 8 &&
        clientWrapper_ != com.taltedex.taltedex.connect.domain.chat.message.GroupChat.getDefaultInstance()) {
      clientWrapper_ = com.taltedex.taltedex.connect.domain.chat.message.GroupChat.newBuilder((com.taltedex.taltedex.connect.domain.chat.message.GroupChat) clientWrapper_)
          .mergeFrom(value).buildPartial();
    } else {
      clientWrapper_ = value;
    }
    clientWrapperCase_ = 8;
  }
  private void clearGroupChat() {
    if (clientWrapperCase_ == 8) {
      clientWrapperCase_ = 0;
      clientWrapper_ = null;
    }
  }

  public static final int CLIENT_GROUP_CHAT_EVENT_FIELD_NUMBER = 9;
  /**
   * @return Whether the clientGroupChatEvent field is set.
   */
  @java.lang.Override
  public boolean hasClientGroupChatEvent() {
    return clientWrapperCase_ == 9;
  }
  /**
   * @return The clientGroupChatEvent.
   */
  @java.lang.Override
  public com.taltedex.taltedex.connect.domain.chat.message.GroupChatClientEvent getClientGroupChatEvent() {
    if (clientWrapperCase_ == 9) {
       return (com.taltedex.taltedex.connect.domain.chat.message.GroupChatClientEvent) clientWrapper_;
    }
    return com.taltedex.taltedex.connect.domain.chat.message.GroupChatClientEvent.getDefaultInstance();
  }
  private void setClientGroupChatEvent(com.taltedex.taltedex.connect.domain.chat.message.GroupChatClientEvent value) {
    value.getClass();
  clientWrapper_ = value;
    clientWrapperCase_ = 9;
  }
  private void mergeClientGroupChatEvent(com.taltedex.taltedex.connect.domain.chat.message.GroupChatClientEvent value) {
    value.getClass();
  if (clientWrapperCase_ == 9 &&
        clientWrapper_ != com.taltedex.taltedex.connect.domain.chat.message.GroupChatClientEvent.getDefaultInstance()) {
      clientWrapper_ = com.taltedex.taltedex.connect.domain.chat.message.GroupChatClientEvent.newBuilder((com.taltedex.taltedex.connect.domain.chat.message.GroupChatClientEvent) clientWrapper_)
          .mergeFrom(value).buildPartial();
    } else {
      clientWrapper_ = value;
    }
    clientWrapperCase_ = 9;
  }
  private void clearClientGroupChatEvent() {
    if (clientWrapperCase_ == 9) {
      clientWrapperCase_ = 0;
      clientWrapper_ = null;
    }
  }

  public static com.taltedex.taltedex.connect.domain.wrapper.message.ClientWrapperMessage parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.taltedex.taltedex.connect.domain.wrapper.message.ClientWrapperMessage parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.wrapper.message.ClientWrapperMessage parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.taltedex.taltedex.connect.domain.wrapper.message.ClientWrapperMessage parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.wrapper.message.ClientWrapperMessage parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.taltedex.taltedex.connect.domain.wrapper.message.ClientWrapperMessage parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.wrapper.message.ClientWrapperMessage parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.taltedex.taltedex.connect.domain.wrapper.message.ClientWrapperMessage parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.wrapper.message.ClientWrapperMessage parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.taltedex.taltedex.connect.domain.wrapper.message.ClientWrapperMessage parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.wrapper.message.ClientWrapperMessage parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.taltedex.taltedex.connect.domain.wrapper.message.ClientWrapperMessage parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.taltedex.taltedex.connect.domain.wrapper.message.ClientWrapperMessage prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.taltedex.taltedex.connect.domain.wrapper.message.ClientWrapperMessage, Builder> implements
      com.taltedex.taltedex.connect.domain.wrapper.message.ClientWrapperMessageOrBuilder {
    // Construct using com.taltedex.taltedex.connect.domain.wrapper.message.ClientWrapperMessage.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    @java.lang.Override
    public ClientWrapperCase
        getClientWrapperCase() {
      return instance.getClientWrapperCase();
    }

    public Builder clearClientWrapper() {
      copyOnWrite();
      instance.clearClientWrapper();
      return this;
    }

    /**
     * @return The enum numeric value on the wire for type.
     */
    @java.lang.Override
    public int getTypeValue() {
      return instance.getTypeValue();
    }
    /**
     * @param value The enum numeric value on the wire for type to set.
     * @return This builder for chaining.
     */
    public Builder setTypeValue(int value) {
      copyOnWrite();
      instance.setTypeValue(value);
      return this;
    }
    /**
     * @return The type.
     */
    @java.lang.Override
    public ClientMessageType getType() {
      return instance.getType();
    }
    /**
     * @param value The type to set.
     * @return This builder for chaining.
     */
    public Builder setType(ClientMessageType value) {
      copyOnWrite();
      instance.setType(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearType() {
      copyOnWrite();
      instance.clearType();
      return this;
    }

    /**
     * @return Whether the userSay field is set.
     */
    @java.lang.Override
    public boolean hasUserSay() {
      return instance.hasUserSay();
    }
    /**
     * @return The userSay.
     */
    @java.lang.Override
    public com.taltedex.taltedex.connect.domain.bot.message.UserSay getUserSay() {
      return instance.getUserSay();
    }
    public Builder setUserSay(com.taltedex.taltedex.connect.domain.bot.message.UserSay value) {
      copyOnWrite();
      instance.setUserSay(value);
      return this;
      }
    public Builder setUserSay(
        com.taltedex.taltedex.connect.domain.bot.message.UserSay.Builder builderForValue) {
      copyOnWrite();
      instance.setUserSay(builderForValue.build());
      return this;
    }
    public Builder mergeUserSay(com.taltedex.taltedex.connect.domain.bot.message.UserSay value) {
      copyOnWrite();
      instance.mergeUserSay(value);
      return this;
    }
    public Builder clearUserSay() {
      copyOnWrite();
      instance.clearUserSay();
      return this;
    }

    /**
     * @return Whether the appLog field is set.
     */
    @java.lang.Override
    public boolean hasAppLog() {
      return instance.hasAppLog();
    }
    /**
     * @return The appLog.
     */
    @java.lang.Override
    public com.taltedex.taltedex.connect.domain.applog.message.AppLog getAppLog() {
      return instance.getAppLog();
    }
    public Builder setAppLog(com.taltedex.taltedex.connect.domain.applog.message.AppLog value) {
      copyOnWrite();
      instance.setAppLog(value);
      return this;
      }
    public Builder setAppLog(
        com.taltedex.taltedex.connect.domain.applog.message.AppLog.Builder builderForValue) {
      copyOnWrite();
      instance.setAppLog(builderForValue.build());
      return this;
    }
    public Builder mergeAppLog(com.taltedex.taltedex.connect.domain.applog.message.AppLog value) {
      copyOnWrite();
      instance.mergeAppLog(value);
      return this;
    }
    public Builder clearAppLog() {
      copyOnWrite();
      instance.clearAppLog();
      return this;
    }

    /**
     * @return Whether the appMetaInfo field is set.
     */
    @java.lang.Override
    public boolean hasAppMetaInfo() {
      return instance.hasAppMetaInfo();
    }
    /**
     * @return The appMetaInfo.
     */
    @java.lang.Override
    public com.taltedex.taltedex.connect.domain.applog.message.AppMetaInfo getAppMetaInfo() {
      return instance.getAppMetaInfo();
    }
    public Builder setAppMetaInfo(com.taltedex.taltedex.connect.domain.applog.message.AppMetaInfo value) {
      copyOnWrite();
      instance.setAppMetaInfo(value);
      return this;
      }
    public Builder setAppMetaInfo(
        com.taltedex.taltedex.connect.domain.applog.message.AppMetaInfo.Builder builderForValue) {
      copyOnWrite();
      instance.setAppMetaInfo(builderForValue.build());
      return this;
    }
    public Builder mergeAppMetaInfo(com.taltedex.taltedex.connect.domain.applog.message.AppMetaInfo value) {
      copyOnWrite();
      instance.mergeAppMetaInfo(value);
      return this;
    }
    public Builder clearAppMetaInfo() {
      copyOnWrite();
      instance.clearAppMetaInfo();
      return this;
    }

    /**
     * @return Whether the userChat field is set.
     */
    @java.lang.Override
    public boolean hasUserChat() {
      return instance.hasUserChat();
    }
    /**
     * @return The userChat.
     */
    @java.lang.Override
    public com.taltedex.taltedex.connect.domain.chat.message.UserChat getUserChat() {
      return instance.getUserChat();
    }
    public Builder setUserChat(com.taltedex.taltedex.connect.domain.chat.message.UserChat value) {
      copyOnWrite();
      instance.setUserChat(value);
      return this;
      }
    public Builder setUserChat(
        com.taltedex.taltedex.connect.domain.chat.message.UserChat.Builder builderForValue) {
      copyOnWrite();
      instance.setUserChat(builderForValue.build());
      return this;
    }
    public Builder mergeUserChat(com.taltedex.taltedex.connect.domain.chat.message.UserChat value) {
      copyOnWrite();
      instance.mergeUserChat(value);
      return this;
    }
    public Builder clearUserChat() {
      copyOnWrite();
      instance.clearUserChat();
      return this;
    }

    /**
     * @return Whether the clientChatEvent field is set.
     */
    @java.lang.Override
    public boolean hasClientChatEvent() {
      return instance.hasClientChatEvent();
    }
    /**
     * @return The clientChatEvent.
     */
    @java.lang.Override
    public com.taltedex.taltedex.connect.domain.chat.message.ChatClientEvent getClientChatEvent() {
      return instance.getClientChatEvent();
    }
    public Builder setClientChatEvent(com.taltedex.taltedex.connect.domain.chat.message.ChatClientEvent value) {
      copyOnWrite();
      instance.setClientChatEvent(value);
      return this;
      }
    public Builder setClientChatEvent(
        com.taltedex.taltedex.connect.domain.chat.message.ChatClientEvent.Builder builderForValue) {
      copyOnWrite();
      instance.setClientChatEvent(builderForValue.build());
      return this;
    }
    public Builder mergeClientChatEvent(com.taltedex.taltedex.connect.domain.chat.message.ChatClientEvent value) {
      copyOnWrite();
      instance.mergeClientChatEvent(value);
      return this;
    }
    public Builder clearClientChatEvent() {
      copyOnWrite();
      instance.clearClientChatEvent();
      return this;
    }

    /**
     * @return Whether the groupChat field is set.
     */
    @java.lang.Override
    public boolean hasGroupChat() {
      return instance.hasGroupChat();
    }
    /**
     * @return The groupChat.
     */
    @java.lang.Override
    public com.taltedex.taltedex.connect.domain.chat.message.GroupChat getGroupChat() {
      return instance.getGroupChat();
    }
    public Builder setGroupChat(com.taltedex.taltedex.connect.domain.chat.message.GroupChat value) {
      copyOnWrite();
      instance.setGroupChat(value);
      return this;
      }
    public Builder setGroupChat(
        com.taltedex.taltedex.connect.domain.chat.message.GroupChat.Builder builderForValue) {
      copyOnWrite();
      instance.setGroupChat(builderForValue.build());
      return this;
    }
    public Builder mergeGroupChat(com.taltedex.taltedex.connect.domain.chat.message.GroupChat value) {
      copyOnWrite();
      instance.mergeGroupChat(value);
      return this;
    }
    public Builder clearGroupChat() {
      copyOnWrite();
      instance.clearGroupChat();
      return this;
    }

    /**
     * @return Whether the clientGroupChatEvent field is set.
     */
    @java.lang.Override
    public boolean hasClientGroupChatEvent() {
      return instance.hasClientGroupChatEvent();
    }
    /**
     * @return The clientGroupChatEvent.
     */
    @java.lang.Override
    public com.taltedex.taltedex.connect.domain.chat.message.GroupChatClientEvent getClientGroupChatEvent() {
      return instance.getClientGroupChatEvent();
    }
    public Builder setClientGroupChatEvent(com.taltedex.taltedex.connect.domain.chat.message.GroupChatClientEvent value) {
      copyOnWrite();
      instance.setClientGroupChatEvent(value);
      return this;
      }
    public Builder setClientGroupChatEvent(
        com.taltedex.taltedex.connect.domain.chat.message.GroupChatClientEvent.Builder builderForValue) {
      copyOnWrite();
      instance.setClientGroupChatEvent(builderForValue.build());
      return this;
    }
    public Builder mergeClientGroupChatEvent(com.taltedex.taltedex.connect.domain.chat.message.GroupChatClientEvent value) {
      copyOnWrite();
      instance.mergeClientGroupChatEvent(value);
      return this;
    }
    public Builder clearClientGroupChatEvent() {
      copyOnWrite();
      instance.clearClientGroupChatEvent();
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
        return new com.taltedex.taltedex.connect.domain.wrapper.message.ClientWrapperMessage();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "clientWrapper_",
            "clientWrapperCase_",
            "type_",
            com.taltedex.taltedex.connect.domain.bot.message.UserSay.class,
            com.taltedex.taltedex.connect.domain.applog.message.AppLog.class,
            com.taltedex.taltedex.connect.domain.applog.message.AppMetaInfo.class,
            com.taltedex.taltedex.connect.domain.chat.message.UserChat.class,
            com.taltedex.taltedex.connect.domain.chat.message.ChatClientEvent.class,
            com.taltedex.taltedex.connect.domain.chat.message.GroupChat.class,
            com.taltedex.taltedex.connect.domain.chat.message.GroupChatClientEvent.class,
          };
          java.lang.String info =
              "\u0000\b\u0001\u0000\u0001\t\b\u0000\u0000\u0000\u0001\f\u0002<\u0000\u0003<\u0000\u0004" +
              "<\u0000\u0005<\u0000\u0007<\u0000\b<\u0000\t<\u0000";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.taltedex.taltedex.connect.domain.wrapper.message.ClientWrapperMessage> parser = PARSER;
        if (parser == null) {  
          synchronized (com.taltedex.taltedex.connect.domain.wrapper.message.ClientWrapperMessage.class) {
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


  private static final com.taltedex.taltedex.connect.domain.wrapper.message.ClientWrapperMessage DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ClientWrapperMessage();
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      ClientWrapperMessage.class, DEFAULT_INSTANCE);
  }

  public static com.taltedex.taltedex.connect.domain.wrapper.message.ClientWrapperMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<ClientWrapperMessage> PARSER;

  public static com.google.protobuf.Parser<ClientWrapperMessage> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
