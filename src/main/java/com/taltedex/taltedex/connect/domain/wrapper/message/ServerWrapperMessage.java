package com.taltedex.taltedex.connect.domain.wrapper.message;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Protobuf type {@code ServerWrapperMessage}
 */
public final class ServerWrapperMessage extends
        GeneratedMessageLite<ServerWrapperMessage, ServerWrapperMessage.Builder> implements
        // @@protoc_insertion_point(message_implements:ServerWrapperMessage)
        ServerWrapperMessageOrBuilder {
  private ServerWrapperMessage() {
  }

  /**
   * Protobuf enum {@code ServerWrapperMessage.ServerWrapperCase}
   */
  public enum ServerWrapperCase {
    /**
     * <code>BOT_SAY = 2;</code>
     */
    BOT_SAY(2),
    /**
     * <code>USER_SAY_REPLY = 3;</code>
     */
    USER_SAY_REPLY(3),
    /**
     * <code>APP_LOG_REPLY = 4;</code>
     */
    APP_LOG_REPLY(4),
    /**
     * <code>PUSH_MESSAGE = 5;</code>
     */
    PUSH_MESSAGE(5),
    /**
     * <code>USER_CHAT = 6;</code>
     */
    USER_CHAT(6),
    /**
     * <code>CHAT_EVENT = 7;</code>
     */
    CHAT_EVENT(7),
    /**
     * <code>POPUP_SAY = 8;</code>
     */
    POPUP_SAY(8),
    /**
     * <code>POPUP_EVENT = 9;</code>
     */
    POPUP_EVENT(9),
    /**
     * <code>GROUP_CHAT = 10;</code>
     */
    GROUP_CHAT(10),
    /**
     * <code>GROUP_CHAT_EVENT = 11;</code>
     */
    GROUP_CHAT_EVENT(11),
    SERVERWRAPPER_NOT_SET(0);
    private final int value;
    private ServerWrapperCase(int value) {
      this.value = value;
    }
    
    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static ServerWrapperCase valueOf(int value) {
      return forNumber(value);
    }

    public static ServerWrapperCase forNumber(int value) {
      switch (value) {
        case 2: return BOT_SAY;
        case 3: return USER_SAY_REPLY;
        case 4: return APP_LOG_REPLY;
        case 5: return PUSH_MESSAGE;
        case 6: return USER_CHAT;
        case 7: return CHAT_EVENT;
        case 8: return POPUP_SAY;
        case 9: return POPUP_EVENT;
        case 10: return GROUP_CHAT;
        case 11: return GROUP_CHAT_EVENT;
        case 0: return SERVERWRAPPER_NOT_SET;
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  };

  public ServerWrapperCase
  getServerWrapperCase() {
    return ServerWrapperCase.forNumber(
        serverWrapperCase_);
  }

  private void clearServerWrapper() {
    serverWrapperCase_ = 0;
    serverWrapper_ = null;
  }

  private int serverWrapperCase_ = 0;
  private java.lang.Object serverWrapper_;
  public static final int TYPE_FIELD_NUMBER = 1;
  private int type_;
  /**
   * <pre>
   * 解答用メッセージのタイプ
   * </pre>
   *
   * <code>.ServerMessageType type = 1;</code>
   * @return The enum numeric value on the wire for type.
   */
  @java.lang.Override
  public int getTypeValue() {
    return type_;
  }
  /**
   * <pre>
   * 解答用メッセージのタイプ
   * </pre>
   *
   * <code>.ServerMessageType type = 1;</code>
   * @return The type.
   */
  @java.lang.Override
  public com.taltedex.taltedex.connect.domain.wrapper.message.ServerMessageType getType() {
    com.taltedex.taltedex.connect.domain.wrapper.message.ServerMessageType result = com.taltedex.taltedex.connect.domain.wrapper.message.ServerMessageType.forNumber(type_);
    return result == null ? com.taltedex.taltedex.connect.domain.wrapper.message.ServerMessageType.UNRECOGNIZED : result;
  }
  /**
   * <pre>
   * 解答用メッセージのタイプ
   * </pre>
   *
   * <code>.ServerMessageType type = 1;</code>
   * @param value The enum numeric value on the wire for type to set.
   */
  private void setTypeValue(int value) {
    type_ = value;
  }
  /**
   * <pre>
   * 解答用メッセージのタイプ
   * </pre>
   *
   * <code>.ServerMessageType type = 1;</code>
   * @param value The type to set.
   */
  private void setType(com.taltedex.taltedex.connect.domain.wrapper.message.ServerMessageType value) {
    type_ = value.getNumber();
    
  }
  /**
   * <pre>
   * 解答用メッセージのタイプ
   * </pre>
   *
   * <code>.ServerMessageType type = 1;</code>
   */
  private void clearType() {
    
    type_ = 0;
  }

  public static final int BOT_SAY_FIELD_NUMBER = 2;
  /**
   * <code>.BotSay bot_say = 2;</code>
   * @return Whether the botSay field is set.
   */
  @java.lang.Override
  public boolean hasBotSay() {
    return serverWrapperCase_ == 2;
  }
  /**
   * <code>.BotSay bot_say = 2;</code>
   * @return The botSay.
   */
  @java.lang.Override
  public com.taltedex.taltedex.connect.domain.bot.message.BotSay getBotSay() {
    if (serverWrapperCase_ == 2) {
       return (com.taltedex.taltedex.connect.domain.bot.message.BotSay) serverWrapper_;
    }
    return com.taltedex.taltedex.connect.domain.bot.message.BotSay.getDefaultInstance();
  }
  /**
   * <code>.BotSay bot_say = 2;</code>
   */
  private void setBotSay(com.taltedex.taltedex.connect.domain.bot.message.BotSay value) {
    value.getClass();
  serverWrapper_ = value;
    serverWrapperCase_ = 2;
  }
  /**
   * <code>.BotSay bot_say = 2;</code>
   */
  private void mergeBotSay(com.taltedex.taltedex.connect.domain.bot.message.BotSay value) {
    value.getClass();
  if (serverWrapperCase_ == 2 &&
        serverWrapper_ != com.taltedex.taltedex.connect.domain.bot.message.BotSay.getDefaultInstance()) {
      serverWrapper_ = com.taltedex.taltedex.connect.domain.bot.message.BotSay.newBuilder((com.taltedex.taltedex.connect.domain.bot.message.BotSay) serverWrapper_)
          .mergeFrom(value).buildPartial();
    } else {
      serverWrapper_ = value;
    }
      serverWrapperCase_ = 2;
  }
  /**
   * <code>.BotSay bot_say = 2;</code>
   */
  private void clearBotSay() {
    if (serverWrapperCase_ == 2) {
      serverWrapperCase_ = 0;
      serverWrapper_ = null;
    }
  }

  public static final int USER_SAY_REPLY_FIELD_NUMBER = 3;
  /**
   * <code>.UserSayReply user_say_reply = 3;</code>
   * @return Whether the userSayReply field is set.
   */
  @java.lang.Override
  public boolean hasUserSayReply() {
    return serverWrapperCase_ == 3;
  }
  /**
   * <code>.UserSayReply user_say_reply = 3;</code>
   * @return The userSayReply.
   */
  @java.lang.Override
  public com.taltedex.taltedex.connect.domain.bot.message.UserSayReply getUserSayReply() {
    if (serverWrapperCase_ == 3) {
       return (com.taltedex.taltedex.connect.domain.bot.message.UserSayReply) serverWrapper_;
    }
    return com.taltedex.taltedex.connect.domain.bot.message.UserSayReply.getDefaultInstance();
  }
  /**
   * <code>.UserSayReply user_say_reply = 3;</code>
   */
  private void setUserSayReply(com.taltedex.taltedex.connect.domain.bot.message.UserSayReply value) {
    value.getClass();
  serverWrapper_ = value;
    serverWrapperCase_ = 3;
  }
  /**
   * <code>.UserSayReply user_say_reply = 3;</code>
   */
  private void mergeUserSayReply(com.taltedex.taltedex.connect.domain.bot.message.UserSayReply value) {
    value.getClass();
  if (serverWrapperCase_ == 3 &&
        serverWrapper_ != com.taltedex.taltedex.connect.domain.bot.message.UserSayReply.getDefaultInstance()) {
      serverWrapper_ = com.taltedex.taltedex.connect.domain.bot.message.UserSayReply.newBuilder((com.taltedex.taltedex.connect.domain.bot.message.UserSayReply) serverWrapper_)
          .mergeFrom(value).buildPartial();
    } else {
      serverWrapper_ = value;
    }
      serverWrapperCase_ = 3;
  }
  /**
   * <code>.UserSayReply user_say_reply = 3;</code>
   */
  private void clearUserSayReply() {
    if (serverWrapperCase_ == 3) {
      serverWrapperCase_ = 0;
      serverWrapper_ = null;
    }
  }

  public static final int APP_LOG_REPLY_FIELD_NUMBER = 4;
  /**
   * <code>.AppLogReply app_log_reply = 4;</code>
   * @return Whether the appLogReply field is set.
   */
  @java.lang.Override
  public boolean hasAppLogReply() {
    return serverWrapperCase_ == 4;
  }
  /**
   * <code>.AppLogReply app_log_reply = 4;</code>
   * @return The appLogReply.
   */
  @java.lang.Override
  public com.taltedex.taltedex.connect.domain.applog.message.AppLogReply getAppLogReply() {
    if (serverWrapperCase_ == 4) {
       return (com.taltedex.taltedex.connect.domain.applog.message.AppLogReply) serverWrapper_;
    }
    return com.taltedex.taltedex.connect.domain.applog.message.AppLogReply.getDefaultInstance();
  }
  /**
   * <code>.AppLogReply app_log_reply = 4;</code>
   */
  private void setAppLogReply(com.taltedex.taltedex.connect.domain.applog.message.AppLogReply value) {
    value.getClass();
  serverWrapper_ = value;
    serverWrapperCase_ = 4;
  }
  /**
   * <code>.AppLogReply app_log_reply = 4;</code>
   */
  private void mergeAppLogReply(com.taltedex.taltedex.connect.domain.applog.message.AppLogReply value) {
    value.getClass();
  if (serverWrapperCase_ == 4 &&
        serverWrapper_ != com.taltedex.taltedex.connect.domain.applog.message.AppLogReply.getDefaultInstance()) {
      serverWrapper_ = com.taltedex.taltedex.connect.domain.applog.message.AppLogReply.newBuilder((com.taltedex.taltedex.connect.domain.applog.message.AppLogReply) serverWrapper_)
          .mergeFrom(value).buildPartial();
    } else {
      serverWrapper_ = value;
    }
      serverWrapperCase_ = 4;
  }
  /**
   * <code>.AppLogReply app_log_reply = 4;</code>
   */
  private void clearAppLogReply() {
    if (serverWrapperCase_ == 4) {
      serverWrapperCase_ = 0;
      serverWrapper_ = null;
    }
  }

  public static final int PUSH_MESSAGE_FIELD_NUMBER = 5;
  /**
   * <code>.PushMessage push_message = 5;</code>
   * @return Whether the pushMessage field is set.
   */
  @java.lang.Override
  public boolean hasPushMessage() {
    return serverWrapperCase_ == 5;
  }
  /**
   * <code>.PushMessage push_message = 5;</code>
   * @return The pushMessage.
   */
  @java.lang.Override
  public com.taltedex.taltedex.connect.domain.pushMessage.message.PushMessage getPushMessage() {
    if (serverWrapperCase_ == 5) {
       return (com.taltedex.taltedex.connect.domain.pushMessage.message.PushMessage) serverWrapper_;
    }
    return com.taltedex.taltedex.connect.domain.pushMessage.message.PushMessage.getDefaultInstance();
  }
  /**
   * <code>.PushMessage push_message = 5;</code>
   */
  private void setPushMessage(com.taltedex.taltedex.connect.domain.pushMessage.message.PushMessage value) {
    value.getClass();
  serverWrapper_ = value;
    serverWrapperCase_ = 5;
  }
  /**
   * <code>.PushMessage push_message = 5;</code>
   */
  private void mergePushMessage(com.taltedex.taltedex.connect.domain.pushMessage.message.PushMessage value) {
    value.getClass();
  if (serverWrapperCase_ == 5 &&
        serverWrapper_ != com.taltedex.taltedex.connect.domain.pushMessage.message.PushMessage.getDefaultInstance()) {
      serverWrapper_ = com.taltedex.taltedex.connect.domain.pushMessage.message.PushMessage.newBuilder((com.taltedex.taltedex.connect.domain.pushMessage.message.PushMessage) serverWrapper_)
          .mergeFrom(value).buildPartial();
    } else {
      serverWrapper_ = value;
    }
      serverWrapperCase_ = 5;
  }
  /**
   * <code>.PushMessage push_message = 5;</code>
   */
  private void clearPushMessage() {
    if (serverWrapperCase_ == 5) {
      serverWrapperCase_ = 0;
      serverWrapper_ = null;
    }
  }

  public static final int USER_CHAT_FIELD_NUMBER = 6;
  /**
   * <code>.UserChat user_chat = 6;</code>
   * @return Whether the userChat field is set.
   */
  @java.lang.Override
  public boolean hasUserChat() {
    return serverWrapperCase_ == 6;
  }
  /**
   * <code>.UserChat user_chat = 6;</code>
   * @return The userChat.
   */
  @java.lang.Override
  public com.taltedex.taltedex.connect.domain.chat.message.UserChat getUserChat() {
    if (serverWrapperCase_ == 6) {
       return (com.taltedex.taltedex.connect.domain.chat.message.UserChat) serverWrapper_;
    }
    return com.taltedex.taltedex.connect.domain.chat.message.UserChat.getDefaultInstance();
  }
  /**
   * <code>.UserChat user_chat = 6;</code>
   */
  private void setUserChat(com.taltedex.taltedex.connect.domain.chat.message.UserChat value) {
    value.getClass();
  serverWrapper_ = value;
    serverWrapperCase_ = 6;
  }
  /**
   * <code>.UserChat user_chat = 6;</code>
   */
  private void mergeUserChat(com.taltedex.taltedex.connect.domain.chat.message.UserChat value) {
    value.getClass();
  if (serverWrapperCase_ == 6 &&
        serverWrapper_ != com.taltedex.taltedex.connect.domain.chat.message.UserChat.getDefaultInstance()) {
      serverWrapper_ = com.taltedex.taltedex.connect.domain.chat.message.UserChat.newBuilder((com.taltedex.taltedex.connect.domain.chat.message.UserChat) serverWrapper_)
          .mergeFrom(value).buildPartial();
    } else {
      serverWrapper_ = value;
    }
      serverWrapperCase_ = 6;
  }
  /**
   * <code>.UserChat user_chat = 6;</code>
   */
  private void clearUserChat() {
    if (serverWrapperCase_ == 6) {
      serverWrapperCase_ = 0;
      serverWrapper_ = null;
    }
  }

  public static final int CHAT_EVENT_FIELD_NUMBER = 7;
  /**
   * <code>.ChatServerEvent chat_event = 7;</code>
   * @return Whether the chatEvent field is set.
   */
  @java.lang.Override
  public boolean hasChatEvent() {
    return serverWrapperCase_ == 7;
  }
  /**
   * <code>.ChatServerEvent chat_event = 7;</code>
   * @return The chatEvent.
   */
  @java.lang.Override
  public com.taltedex.taltedex.connect.domain.chat.message.ChatServerEvent getChatEvent() {
    if (serverWrapperCase_ == 7) {
       return (com.taltedex.taltedex.connect.domain.chat.message.ChatServerEvent) serverWrapper_;
    }
    return com.taltedex.taltedex.connect.domain.chat.message.ChatServerEvent.getDefaultInstance();
  }
  /**
   * <code>.ChatServerEvent chat_event = 7;</code>
   */
  private void setChatEvent(com.taltedex.taltedex.connect.domain.chat.message.ChatServerEvent value) {
    value.getClass();
  serverWrapper_ = value;
    serverWrapperCase_ = 7;
  }
  /**
   * <code>.ChatServerEvent chat_event = 7;</code>
   */
  private void mergeChatEvent(com.taltedex.taltedex.connect.domain.chat.message.ChatServerEvent value) {
    value.getClass();
  if (serverWrapperCase_ == 7 &&
        serverWrapper_ != com.taltedex.taltedex.connect.domain.chat.message.ChatServerEvent.getDefaultInstance()) {
      serverWrapper_ = com.taltedex.taltedex.connect.domain.chat.message.ChatServerEvent.newBuilder((com.taltedex.taltedex.connect.domain.chat.message.ChatServerEvent) serverWrapper_)
          .mergeFrom(value).buildPartial();
    } else {
      serverWrapper_ = value;
    }
      serverWrapperCase_ = 7;
  }
  /**
   * <code>.ChatServerEvent chat_event = 7;</code>
   */
  private void clearChatEvent() {
    if (serverWrapperCase_ == 7) {
      serverWrapperCase_ = 0;
      serverWrapper_ = null;
    }
  }

  public static final int POPUP_SAY_FIELD_NUMBER = 8;
  /**
   * <code>.PopupSay popup_say = 8;</code>
   * @return Whether the popupSay field is set.
   */
  @java.lang.Override
  public boolean hasPopupSay() {
    return serverWrapperCase_ == 8;
  }
  /**
   * <code>.PopupSay popup_say = 8;</code>
   * @return The popupSay.
   */
  @java.lang.Override
  public com.taltedex.taltedex.connect.domain.popup.message.PopupSay getPopupSay() {
    if (serverWrapperCase_ == 8) {
       return (com.taltedex.taltedex.connect.domain.popup.message.PopupSay) serverWrapper_;
    }
    return com.taltedex.taltedex.connect.domain.popup.message.PopupSay.getDefaultInstance();
  }
  /**
   * <code>.PopupSay popup_say = 8;</code>
   */
  private void setPopupSay(com.taltedex.taltedex.connect.domain.popup.message.PopupSay value) {
    value.getClass();
  serverWrapper_ = value;
    serverWrapperCase_ = 8;
  }
  /**
   * <code>.PopupSay popup_say = 8;</code>
   */
  private void mergePopupSay(com.taltedex.taltedex.connect.domain.popup.message.PopupSay value) {
    value.getClass();
  if (serverWrapperCase_ == 8 &&
        serverWrapper_ != com.taltedex.taltedex.connect.domain.popup.message.PopupSay.getDefaultInstance()) {
      serverWrapper_ = com.taltedex.taltedex.connect.domain.popup.message.PopupSay.newBuilder((com.taltedex.taltedex.connect.domain.popup.message.PopupSay) serverWrapper_)
          .mergeFrom(value).buildPartial();
    } else {
      serverWrapper_ = value;
    }
      serverWrapperCase_ = 8;
  }
  /**
   * <code>.PopupSay popup_say = 8;</code>
   */
  private void clearPopupSay() {
    if (serverWrapperCase_ == 8) {
      serverWrapperCase_ = 0;
      serverWrapper_ = null;
    }
  }

  public static final int POPUP_EVENT_FIELD_NUMBER = 9;
  /**
   * <code>.PopupEvent popup_event = 9;</code>
   * @return Whether the popupEvent field is set.
   */
  @java.lang.Override
  public boolean hasPopupEvent() {
    return serverWrapperCase_ == 9;
  }
  /**
   * <code>.PopupEvent popup_event = 9;</code>
   * @return The popupEvent.
   */
  @java.lang.Override
  public com.taltedex.taltedex.connect.domain.popup.message.PopupEvent getPopupEvent() {
    if (serverWrapperCase_ == 9) {
       return (com.taltedex.taltedex.connect.domain.popup.message.PopupEvent) serverWrapper_;
    }
    return com.taltedex.taltedex.connect.domain.popup.message.PopupEvent.getDefaultInstance();
  }
  /**
   * <code>.PopupEvent popup_event = 9;</code>
   */
  private void setPopupEvent(com.taltedex.taltedex.connect.domain.popup.message.PopupEvent value) {
    value.getClass();
  serverWrapper_ = value;
    serverWrapperCase_ = 9;
  }
  /**
   * <code>.PopupEvent popup_event = 9;</code>
   */
  private void mergePopupEvent(com.taltedex.taltedex.connect.domain.popup.message.PopupEvent value) {
    value.getClass();
  if (serverWrapperCase_ == 9 &&
        serverWrapper_ != com.taltedex.taltedex.connect.domain.popup.message.PopupEvent.getDefaultInstance()) {
      serverWrapper_ = com.taltedex.taltedex.connect.domain.popup.message.PopupEvent.newBuilder((com.taltedex.taltedex.connect.domain.popup.message.PopupEvent) serverWrapper_)
          .mergeFrom(value).buildPartial();
    } else {
      serverWrapper_ = value;
    }
      serverWrapperCase_ = 9;
  }
  /**
   * <code>.PopupEvent popup_event = 9;</code>
   */
  private void clearPopupEvent() {
    if (serverWrapperCase_ == 9) {
      serverWrapperCase_ = 0;
      serverWrapper_ = null;
    }
  }

  public static final int GROUP_CHAT_FIELD_NUMBER = 10;
  /**
   * <code>.GroupChat group_chat = 10;</code>
   * @return Whether the groupChat field is set.
   */
  @java.lang.Override
  public boolean hasGroupChat() {
    return serverWrapperCase_ == 10;
  }
  /**
   * <code>.GroupChat group_chat = 10;</code>
   * @return The groupChat.
   */
  @java.lang.Override
  public com.taltedex.taltedex.connect.domain.chat.message.GroupChat getGroupChat() {
    if (serverWrapperCase_ == 10) {
       return (com.taltedex.taltedex.connect.domain.chat.message.GroupChat) serverWrapper_;
    }
    return com.taltedex.taltedex.connect.domain.chat.message.GroupChat.getDefaultInstance();
  }
  /**
   * <code>.GroupChat group_chat = 10;</code>
   */
  private void setGroupChat(com.taltedex.taltedex.connect.domain.chat.message.GroupChat value) {
    value.getClass();
  serverWrapper_ = value;
    serverWrapperCase_ = 10;
  }
  /**
   * <code>.GroupChat group_chat = 10;</code>
   */
  private void mergeGroupChat(com.taltedex.taltedex.connect.domain.chat.message.GroupChat value) {
    value.getClass();
  if (serverWrapperCase_ == 10 &&
        serverWrapper_ != com.taltedex.taltedex.connect.domain.chat.message.GroupChat.getDefaultInstance()) {
      serverWrapper_ = com.taltedex.taltedex.connect.domain.chat.message.GroupChat.newBuilder((com.taltedex.taltedex.connect.domain.chat.message.GroupChat) serverWrapper_)
          .mergeFrom(value).buildPartial();
    } else {
      serverWrapper_ = value;
    }
      serverWrapperCase_ = 10;
  }
  /**
   * <code>.GroupChat group_chat = 10;</code>
   */
  private void clearGroupChat() {
    if (serverWrapperCase_ == 10) {
      serverWrapperCase_ = 0;
      serverWrapper_ = null;
    }
  }

  public static final int GROUP_CHAT_EVENT_FIELD_NUMBER = 11;
  /**
   * <code>.GroupChatServerEvent group_chat_event = 11;</code>
   * @return Whether the groupChatEvent field is set.
   */
  @java.lang.Override
  public boolean hasGroupChatEvent() {
    return serverWrapperCase_ == 11;
  }
  /**
   * <code>.GroupChatServerEvent group_chat_event = 11;</code>
   * @return The groupChatEvent.
   */
  @java.lang.Override
  public com.taltedex.taltedex.connect.domain.chat.message.GroupChatServerEvent getGroupChatEvent() {
    if (serverWrapperCase_ == 11) {
       return (com.taltedex.taltedex.connect.domain.chat.message.GroupChatServerEvent) serverWrapper_;
    }
    return com.taltedex.taltedex.connect.domain.chat.message.GroupChatServerEvent.getDefaultInstance();
  }
  /**
   * <code>.GroupChatServerEvent group_chat_event = 11;</code>
   */
  private void setGroupChatEvent(com.taltedex.taltedex.connect.domain.chat.message.GroupChatServerEvent value) {
    value.getClass();
  serverWrapper_ = value;
    serverWrapperCase_ = 11;
  }
  /**
   * <code>.GroupChatServerEvent group_chat_event = 11;</code>
   */
  private void mergeGroupChatEvent(com.taltedex.taltedex.connect.domain.chat.message.GroupChatServerEvent value) {
    value.getClass();
  if (serverWrapperCase_ == 11 &&
        serverWrapper_ != com.taltedex.taltedex.connect.domain.chat.message.GroupChatServerEvent.getDefaultInstance()) {
      serverWrapper_ = com.taltedex.taltedex.connect.domain.chat.message.GroupChatServerEvent.newBuilder((com.taltedex.taltedex.connect.domain.chat.message.GroupChatServerEvent) serverWrapper_)
          .mergeFrom(value).buildPartial();
    } else {
      serverWrapper_ = value;
    }
      serverWrapperCase_ = 11;
  }
  /**
   * <code>.GroupChatServerEvent group_chat_event = 11;</code>
   */
  private void clearGroupChatEvent() {
    if (serverWrapperCase_ == 11) {
      serverWrapperCase_ = 0;
      serverWrapper_ = null;
    }
  }

  public static com.taltedex.taltedex.connect.domain.wrapper.message.ServerWrapperMessage parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.taltedex.taltedex.connect.domain.wrapper.message.ServerWrapperMessage parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.wrapper.message.ServerWrapperMessage parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.taltedex.taltedex.connect.domain.wrapper.message.ServerWrapperMessage parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.wrapper.message.ServerWrapperMessage parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.taltedex.taltedex.connect.domain.wrapper.message.ServerWrapperMessage parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.wrapper.message.ServerWrapperMessage parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.taltedex.taltedex.connect.domain.wrapper.message.ServerWrapperMessage parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.wrapper.message.ServerWrapperMessage parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.taltedex.taltedex.connect.domain.wrapper.message.ServerWrapperMessage parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.taltedex.taltedex.connect.domain.wrapper.message.ServerWrapperMessage parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.taltedex.taltedex.connect.domain.wrapper.message.ServerWrapperMessage parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.taltedex.taltedex.connect.domain.wrapper.message.ServerWrapperMessage prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code ServerWrapperMessage}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.taltedex.taltedex.connect.domain.wrapper.message.ServerWrapperMessage, Builder> implements
      // @@protoc_insertion_point(builder_implements:ServerWrapperMessage)
      com.taltedex.taltedex.connect.domain.wrapper.message.ServerWrapperMessageOrBuilder {
    // Construct using com.taltedex.taltedex.connect.domain.wrapper.message.ServerWrapperMessage.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     * 解答用メッセージのタイプ
     * </pre>
     *
     * <code>.ServerMessageType type = 1;</code>
     * @return The enum numeric value on the wire for type.
     */
    @java.lang.Override
    public int getTypeValue() {
      return instance.getTypeValue();
    }
    /**
     * <pre>
     * 解答用メッセージのタイプ
     * </pre>
     *
     * <code>.ServerMessageType type = 1;</code>
     * @param value The enum numeric value on the wire for type to set.
     * @return This builder for chaining.
     */
    public Builder setTypeValue(int value) {
      copyOnWrite();
      instance.setTypeValue(value);
      return this;
    }
    /**
     * <pre>
     * 解答用メッセージのタイプ
     * </pre>
     *
     * <code>.ServerMessageType type = 1;</code>
     * @return The type.
     */
    @java.lang.Override
    public com.taltedex.taltedex.connect.domain.wrapper.message.ServerMessageType getType() {
      return instance.getType();
    }
    /**
     * <pre>
     * 解答用メッセージのタイプ
     * </pre>
     *
     * <code>.ServerMessageType type = 1;</code>
     * @param value The type to set.
     * @return This builder for chaining.
     */
    public Builder setType(com.taltedex.taltedex.connect.domain.wrapper.message.ServerMessageType value) {
      copyOnWrite();
      instance.setType(value);
      return this;
    }
    /**
     * <pre>
     * 解答用メッセージのタイプ
     * </pre>
     *
     * <code>.ServerMessageType type = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearType() {
      copyOnWrite();
      instance.clearType();
      return this;
    }

    /**
     * <code>.BotSay bot_say = 2;</code>
     * @return Whether the botSay field is set.
     */
    @java.lang.Override
    public boolean hasBotSay() {
      return instance.hasBotSay();
    }
    /**
     * <code>.BotSay bot_say = 2;</code>
     * @return The botSay.
     */
    @java.lang.Override
    public com.taltedex.taltedex.connect.domain.bot.message.BotSay getBotSay() {
      return instance.getBotSay();
    }
    /**
     * <code>.BotSay bot_say = 2;</code>
     */
    public Builder setBotSay(com.taltedex.taltedex.connect.domain.bot.message.BotSay value) {
      copyOnWrite();
      instance.setBotSay(value);
      return this;
      }
    /**
     * <code>.BotSay bot_say = 2;</code>
     */
    public Builder setBotSay(
        com.taltedex.taltedex.connect.domain.bot.message.BotSay.Builder builderForValue) {
      copyOnWrite();
      instance.setBotSay(builderForValue.build());
      return this;
    }
    /**
     * <code>.BotSay bot_say = 2;</code>
     */
    public Builder mergeBotSay(com.taltedex.taltedex.connect.domain.bot.message.BotSay value) {
      copyOnWrite();
      instance.mergeBotSay(value);
      return this;
    }
    /**
     * <code>.BotSay bot_say = 2;</code>
     */
    public Builder clearBotSay() {  copyOnWrite();
      instance.clearBotSay();
      return this;
    }

    /**
     * <code>.UserSayReply user_say_reply = 3;</code>
     * @return Whether the userSayReply field is set.
     */
    @java.lang.Override
    public boolean hasUserSayReply() {
      return instance.hasUserSayReply();
    }
    /**
     * <code>.UserSayReply user_say_reply = 3;</code>
     * @return The userSayReply.
     */
    @java.lang.Override
    public com.taltedex.taltedex.connect.domain.bot.message.UserSayReply getUserSayReply() {
      return instance.getUserSayReply();
    }
    /**
     * <code>.UserSayReply user_say_reply = 3;</code>
     */
    public Builder setUserSayReply(com.taltedex.taltedex.connect.domain.bot.message.UserSayReply value) {
      copyOnWrite();
      instance.setUserSayReply(value);
      return this;
      }
    /**
     * <code>.UserSayReply user_say_reply = 3;</code>
     */
    public Builder setUserSayReply(
        com.taltedex.taltedex.connect.domain.bot.message.UserSayReply.Builder builderForValue) {
      copyOnWrite();
      instance.setUserSayReply(builderForValue.build());
      return this;
    }
    /**
     * <code>.UserSayReply user_say_reply = 3;</code>
     */
    public Builder mergeUserSayReply(com.taltedex.taltedex.connect.domain.bot.message.UserSayReply value) {
      copyOnWrite();
      instance.mergeUserSayReply(value);
      return this;
    }
    /**
     * <code>.UserSayReply user_say_reply = 3;</code>
     */
    public Builder clearUserSayReply() {  copyOnWrite();
      instance.clearUserSayReply();
      return this;
    }

    /**
     * <code>.AppLogReply app_log_reply = 4;</code>
     * @return Whether the appLogReply field is set.
     */
    @java.lang.Override
    public boolean hasAppLogReply() {
      return instance.hasAppLogReply();
    }
    /**
     * <code>.AppLogReply app_log_reply = 4;</code>
     * @return The appLogReply.
     */
    @java.lang.Override
    public com.taltedex.taltedex.connect.domain.applog.message.AppLogReply getAppLogReply() {
      return instance.getAppLogReply();
    }
    /**
     * <code>.AppLogReply app_log_reply = 4;</code>
     */
    public Builder setAppLogReply(com.taltedex.taltedex.connect.domain.applog.message.AppLogReply value) {
      copyOnWrite();
      instance.setAppLogReply(value);
      return this;
      }
    /**
     * <code>.AppLogReply app_log_reply = 4;</code>
     */
    public Builder setAppLogReply(
        com.taltedex.taltedex.connect.domain.applog.message.AppLogReply.Builder builderForValue) {
      copyOnWrite();
      instance.setAppLogReply(builderForValue.build());
      return this;
    }
    /**
     * <code>.AppLogReply app_log_reply = 4;</code>
     */
    public Builder mergeAppLogReply(com.taltedex.taltedex.connect.domain.applog.message.AppLogReply value) {
      copyOnWrite();
      instance.mergeAppLogReply(value);
      return this;
    }
    /**
     * <code>.AppLogReply app_log_reply = 4;</code>
     */
    public Builder clearAppLogReply() {  copyOnWrite();
      instance.clearAppLogReply();
      return this;
    }

    /**
     * <code>.PushMessage push_message = 5;</code>
     * @return Whether the pushMessage field is set.
     */
    @java.lang.Override
    public boolean hasPushMessage() {
      return instance.hasPushMessage();
    }
    /**
     * <code>.PushMessage push_message = 5;</code>
     * @return The pushMessage.
     */
    @java.lang.Override
    public com.taltedex.taltedex.connect.domain.pushMessage.message.PushMessage getPushMessage() {
      return instance.getPushMessage();
    }
    /**
     * <code>.PushMessage push_message = 5;</code>
     */
    public Builder setPushMessage(com.taltedex.taltedex.connect.domain.pushMessage.message.PushMessage value) {
      copyOnWrite();
      instance.setPushMessage(value);
      return this;
      }
    /**
     * <code>.PushMessage push_message = 5;</code>
     */
    public Builder setPushMessage(
        com.taltedex.taltedex.connect.domain.pushMessage.message.PushMessage.Builder builderForValue) {
      copyOnWrite();
      instance.setPushMessage(builderForValue.build());
      return this;
    }
    /**
     * <code>.PushMessage push_message = 5;</code>
     */
    public Builder mergePushMessage(com.taltedex.taltedex.connect.domain.pushMessage.message.PushMessage value) {
      copyOnWrite();
      instance.mergePushMessage(value);
      return this;
    }
    /**
     * <code>.PushMessage push_message = 5;</code>
     */
    public Builder clearPushMessage() {  copyOnWrite();
      instance.clearPushMessage();
      return this;
    }

    /**
     * <code>.UserChat user_chat = 6;</code>
     * @return Whether the userChat field is set.
     */
    @java.lang.Override
    public boolean hasUserChat() {
      return instance.hasUserChat();
    }
    /**
     * <code>.UserChat user_chat = 6;</code>
     * @return The userChat.
     */
    @java.lang.Override
    public com.taltedex.taltedex.connect.domain.chat.message.UserChat getUserChat() {
      return instance.getUserChat();
    }
    /**
     * <code>.UserChat user_chat = 6;</code>
     */
    public Builder setUserChat(com.taltedex.taltedex.connect.domain.chat.message.UserChat value) {
      copyOnWrite();
      instance.setUserChat(value);
      return this;
      }
    /**
     * <code>.UserChat user_chat = 6;</code>
     */
    public Builder setUserChat(
        com.taltedex.taltedex.connect.domain.chat.message.UserChat.Builder builderForValue) {
      copyOnWrite();
      instance.setUserChat(builderForValue.build());
      return this;
    }
    /**
     * <code>.UserChat user_chat = 6;</code>
     */
    public Builder mergeUserChat(com.taltedex.taltedex.connect.domain.chat.message.UserChat value) {
      copyOnWrite();
      instance.mergeUserChat(value);
      return this;
    }
    /**
     * <code>.UserChat user_chat = 6;</code>
     */
    public Builder clearUserChat() {  copyOnWrite();
      instance.clearUserChat();
      return this;
    }

    /**
     * <code>.ChatServerEvent chat_event = 7;</code>
     * @return Whether the chatEvent field is set.
     */
    @java.lang.Override
    public boolean hasChatEvent() {
      return instance.hasChatEvent();
    }
    /**
     * <code>.ChatServerEvent chat_event = 7;</code>
     * @return The chatEvent.
     */
    @java.lang.Override
    public com.taltedex.taltedex.connect.domain.chat.message.ChatServerEvent getChatEvent() {
      return instance.getChatEvent();
    }
    /**
     * <code>.ChatServerEvent chat_event = 7;</code>
     */
    public Builder setChatEvent(com.taltedex.taltedex.connect.domain.chat.message.ChatServerEvent value) {
      copyOnWrite();
      instance.setChatEvent(value);
      return this;
      }
    /**
     * <code>.ChatServerEvent chat_event = 7;</code>
     */
    public Builder setChatEvent(
        com.taltedex.taltedex.connect.domain.chat.message.ChatServerEvent.Builder builderForValue) {
      copyOnWrite();
      instance.setChatEvent(builderForValue.build());
      return this;
    }
    /**
     * <code>.ChatServerEvent chat_event = 7;</code>
     */
    public Builder mergeChatEvent(com.taltedex.taltedex.connect.domain.chat.message.ChatServerEvent value) {
      copyOnWrite();
      instance.mergeChatEvent(value);
      return this;
    }
    /**
     * <code>.ChatServerEvent chat_event = 7;</code>
     */
    public Builder clearChatEvent() {  copyOnWrite();
      instance.clearChatEvent();
      return this;
    }

    /**
     * <code>.PopupSay popup_say = 8;</code>
     * @return Whether the popupSay field is set.
     */
    @java.lang.Override
    public boolean hasPopupSay() {
      return instance.hasPopupSay();
    }
    /**
     * <code>.PopupSay popup_say = 8;</code>
     * @return The popupSay.
     */
    @java.lang.Override
    public com.taltedex.taltedex.connect.domain.popup.message.PopupSay getPopupSay() {
      return instance.getPopupSay();
    }
    /**
     * <code>.PopupSay popup_say = 8;</code>
     */
    public Builder setPopupSay(com.taltedex.taltedex.connect.domain.popup.message.PopupSay value) {
      copyOnWrite();
      instance.setPopupSay(value);
      return this;
      }
    /**
     * <code>.PopupSay popup_say = 8;</code>
     */
    public Builder setPopupSay(
        com.taltedex.taltedex.connect.domain.popup.message.PopupSay.Builder builderForValue) {
      copyOnWrite();
      instance.setPopupSay(builderForValue.build());
      return this;
    }
    /**
     * <code>.PopupSay popup_say = 8;</code>
     */
    public Builder mergePopupSay(com.taltedex.taltedex.connect.domain.popup.message.PopupSay value) {
      copyOnWrite();
      instance.mergePopupSay(value);
      return this;
    }
    /**
     * <code>.PopupSay popup_say = 8;</code>
     */
    public Builder clearPopupSay() {  copyOnWrite();
      instance.clearPopupSay();
      return this;
    }

    /**
     * <code>.PopupEvent popup_event = 9;</code>
     * @return Whether the popupEvent field is set.
     */
    @java.lang.Override
    public boolean hasPopupEvent() {
      return instance.hasPopupEvent();
    }
    /**
     * <code>.PopupEvent popup_event = 9;</code>
     * @return The popupEvent.
     */
    @java.lang.Override
    public com.taltedex.taltedex.connect.domain.popup.message.PopupEvent getPopupEvent() {
      return instance.getPopupEvent();
    }
    /**
     * <code>.PopupEvent popup_event = 9;</code>
     */
    public Builder setPopupEvent(com.taltedex.taltedex.connect.domain.popup.message.PopupEvent value) {
      copyOnWrite();
      instance.setPopupEvent(value);
      return this;
      }
    /**
     * <code>.PopupEvent popup_event = 9;</code>
     */
    public Builder setPopupEvent(
        com.taltedex.taltedex.connect.domain.popup.message.PopupEvent.Builder builderForValue) {
      copyOnWrite();
      instance.setPopupEvent(builderForValue.build());
      return this;
    }
    /**
     * <code>.PopupEvent popup_event = 9;</code>
     */
    public Builder mergePopupEvent(com.taltedex.taltedex.connect.domain.popup.message.PopupEvent value) {
      copyOnWrite();
      instance.mergePopupEvent(value);
      return this;
    }
    /**
     * <code>.PopupEvent popup_event = 9;</code>
     */
    public Builder clearPopupEvent() {  copyOnWrite();
      instance.clearPopupEvent();
      return this;
    }

    /**
     * <code>.GroupChat group_chat = 10;</code>
     * @return Whether the groupChat field is set.
     */
    @java.lang.Override
    public boolean hasGroupChat() {
      return instance.hasGroupChat();
    }
    /**
     * <code>.GroupChat group_chat = 10;</code>
     * @return The groupChat.
     */
    @java.lang.Override
    public com.taltedex.taltedex.connect.domain.chat.message.GroupChat getGroupChat() {
      return instance.getGroupChat();
    }
    /**
     * <code>.GroupChat group_chat = 10;</code>
     */
    public Builder setGroupChat(com.taltedex.taltedex.connect.domain.chat.message.GroupChat value) {
      copyOnWrite();
      instance.setGroupChat(value);
      return this;
      }
    /**
     * <code>.GroupChat group_chat = 10;</code>
     */
    public Builder setGroupChat(
        com.taltedex.taltedex.connect.domain.chat.message.GroupChat.Builder builderForValue) {
      copyOnWrite();
      instance.setGroupChat(builderForValue.build());
      return this;
    }
    /**
     * <code>.GroupChat group_chat = 10;</code>
     */
    public Builder mergeGroupChat(com.taltedex.taltedex.connect.domain.chat.message.GroupChat value) {
      copyOnWrite();
      instance.mergeGroupChat(value);
      return this;
    }
    /**
     * <code>.GroupChat group_chat = 10;</code>
     */
    public Builder clearGroupChat() {  copyOnWrite();
      instance.clearGroupChat();
      return this;
    }

    /**
     * <code>.GroupChatServerEvent group_chat_event = 11;</code>
     * @return Whether the groupChatEvent field is set.
     */
    @java.lang.Override
    public boolean hasGroupChatEvent() {
      return instance.hasGroupChatEvent();
    }
    /**
     * <code>.GroupChatServerEvent group_chat_event = 11;</code>
     * @return The groupChatEvent.
     */
    @java.lang.Override
    public com.taltedex.taltedex.connect.domain.chat.message.GroupChatServerEvent getGroupChatEvent() {
      return instance.getGroupChatEvent();
    }
    /**
     * <code>.GroupChatServerEvent group_chat_event = 11;</code>
     */
    public Builder setGroupChatEvent(com.taltedex.taltedex.connect.domain.chat.message.GroupChatServerEvent value) {
      copyOnWrite();
      instance.setGroupChatEvent(value);
      return this;
      }
    /**
     * <code>.GroupChatServerEvent group_chat_event = 11;</code>
     */
    public Builder setGroupChatEvent(
        com.taltedex.taltedex.connect.domain.chat.message.GroupChatServerEvent.Builder builderForValue) {
      copyOnWrite();
      instance.setGroupChatEvent(builderForValue.build());
      return this;
    }
    /**
     * <code>.GroupChatServerEvent group_chat_event = 11;</code>
     */
    public Builder mergeGroupChatEvent(com.taltedex.taltedex.connect.domain.chat.message.GroupChatServerEvent value) {
      copyOnWrite();
      instance.mergeGroupChatEvent(value);
      return this;
    }
    /**
     * <code>.GroupChatServerEvent group_chat_event = 11;</code>
     */
    public Builder clearGroupChatEvent() {  copyOnWrite();
      instance.clearGroupChatEvent();
      return this;
    }

    public ServerWrapperCase
    getServerWrapperCase() {
      return instance.getServerWrapperCase();
    }

    public Builder clearServerWrapper() {
      copyOnWrite();
      instance.clearServerWrapper();
      return this;
    }

    // @@protoc_insertion_point(builder_scope:ServerWrapperMessage)
  }
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  @java.lang.Override
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new com.taltedex.taltedex.connect.domain.wrapper.message.ServerWrapperMessage();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "serverWrapper_",
            "serverWrapperCase_",
            "type_",
            com.taltedex.taltedex.connect.domain.bot.message.BotSay.class,
            com.taltedex.taltedex.connect.domain.bot.message.UserSayReply.class,
            com.taltedex.taltedex.connect.domain.applog.message.AppLogReply.class,
            com.taltedex.taltedex.connect.domain.pushMessage.message.PushMessage.class,
            com.taltedex.taltedex.connect.domain.chat.message.UserChat.class,
            com.taltedex.taltedex.connect.domain.chat.message.ChatServerEvent.class,
            com.taltedex.taltedex.connect.domain.popup.message.PopupSay.class,
            com.taltedex.taltedex.connect.domain.popup.message.PopupEvent.class,
            com.taltedex.taltedex.connect.domain.chat.message.GroupChat.class,
            com.taltedex.taltedex.connect.domain.chat.message.GroupChatServerEvent.class,
          };
          java.lang.String info =
              "\u0000\u000b\u0001\u0000\u0001\u000b\u000b\u0000\u0000\u0000\u0001\f\u0002<\u0000" +
              "\u0003<\u0000\u0004<\u0000\u0005<\u0000\u0006<\u0000\u0007<\u0000\b<\u0000\t<\u0000" +
              "\n<\u0000\u000b<\u0000";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.taltedex.taltedex.connect.domain.wrapper.message.ServerWrapperMessage> parser = PARSER;
        if (parser == null) {
          synchronized (com.taltedex.taltedex.connect.domain.wrapper.message.ServerWrapperMessage.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.taltedex.taltedex.connect.domain.wrapper.message.ServerWrapperMessage>(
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


  // @@protoc_insertion_point(class_scope:ServerWrapperMessage)
  private static final com.taltedex.taltedex.connect.domain.wrapper.message.ServerWrapperMessage DEFAULT_INSTANCE;
  static {
    ServerWrapperMessage defaultInstance = new ServerWrapperMessage();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      ServerWrapperMessage.class, defaultInstance);
  }

  public static com.taltedex.taltedex.connect.domain.wrapper.message.ServerWrapperMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<ServerWrapperMessage> PARSER;

  public static com.google.protobuf.Parser<ServerWrapperMessage> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
