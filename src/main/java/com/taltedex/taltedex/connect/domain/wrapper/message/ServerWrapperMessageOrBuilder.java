package com.taltedex.taltedex.connect.domain.wrapper.message;

/**
 * Read access shared by the message and its builder. When the wire type number has no constant,
 * getType yields UNRECOGNIZED while getTypeValue keeps the raw number. Check the payload with the
 * has methods rather than trusting the type alone, since nothing here ties the two together.
 */
public interface ServerWrapperMessageOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.taltedex.taltedex.connect.domain.wrapper.message.ServerWrapperMessage)
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * @return The enum numeric value on the wire for type.
   */
  int getTypeValue();
  /**
   * @return The type.
   */
  ServerMessageType getType();

  /**
   * <pre>
   * 问题回答
   * </pre>
   *
   * @return Whether the userSayReply field is set.
   */
  boolean hasUserSayReply();
  /**
   * <pre>
   * 问题回答
   * </pre>
   *
   * @return The userSayReply.
   */
  com.taltedex.taltedex.connect.domain.bot.message.UserSayReply getUserSayReply();

  /**
   * <pre>
   * 机器人发起会话
   * </pre>
   *
   * @return Whether the botSay field is set.
   */
  boolean hasBotSay();
  /**
   * <pre>
   * 机器人发起会话
   * </pre>
   *
   * @return The botSay.
   */
  com.taltedex.taltedex.connect.domain.bot.message.BotSay getBotSay();

  /**
   * <pre>
   * 服务端推送消息
   * </pre>
   *
   * @return Whether the pushMessage field is set.
   */
  boolean hasPushMessage();
  /**
   * <pre>
   * 服务端推送消息
   * </pre>
   *
   * @return The pushMessage.
   */
  com.taltedex.taltedex.connect.domain.pushMessage.message.PushMessage getPushMessage();

  /**
   * @return Whether the userChat field is set.
   */
  boolean hasUserChat();
  /**
   * @return The userChat.
   */
  com.taltedex.taltedex.connect.domain.chat.message.UserChat getUserChat();

  /**
   * @return Whether the chatEvent field is set.
   */
  boolean hasChatEvent();
  /**
   * @return The chatEvent.
   */
  com.taltedex.taltedex.connect.domain.chat.message.ChatServerEvent getChatEvent();

  /**
   * <pre>
   * 主动弹窗推送给用户
   * </pre>
   *
   * @return Whether the popupSay field is set.
   */
  boolean hasPopupSay();
  /**
   * <pre>
   * 主动弹窗推送给用户
   * </pre>
   *
   * @return The popupSay.
   */
  com.taltedex.taltedex.connect.domain.popup.message.PopupSay getPopupSay();

  /**
   * @return Whether the popupEvent field is set.
   */
  boolean hasPopupEvent();
  /**
   * @return The popupEvent.
   */
  com.taltedex.taltedex.connect.domain.popup.message.PopupEvent getPopupEvent();

  /**
   * <pre>
   * 返回日志上传结果
   * </pre>
   *
   * @return Whether the appLogReply field is set.
   */
  boolean hasAppLogReply();
  /**
   * <pre>
   * 返回日志上传结果
   * </pre>
   *
   * @return The appLogReply.
   */
  com.taltedex.taltedex.connect.domain.applog.message.AppLogReply getAppLogReply();

  /**
   * <pre>
   *群组会话聊天消息
   * </pre>
   *
   * @return Whether the groupChat field is set.
   */
  boolean hasGroupChat();
  /**
   * <pre>
   *群组会话聊天消息
   * </pre>
   *
   * @return The groupChat.
   */
  com.taltedex.taltedex.connect.domain.chat.message.GroupChat getGroupChat();

  /**
   * @return Whether the groupChatEvent field is set.
   */
  boolean hasGroupChatEvent();
  /**
   * @return The groupChatEvent.
   */
  com.taltedex.taltedex.connect.domain.chat.message.GroupChatServerEvent getGroupChatEvent();

  /**
   * Names the single payload field that is set, or reports none. Setting one payload field clears
   * the others, so at most one of the has methods is true.
   */
  public ServerWrapperMessage.ServerWrapperCase getServerWrapperCase();
}
