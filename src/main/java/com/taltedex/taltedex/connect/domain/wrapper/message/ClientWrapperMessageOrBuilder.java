package com.taltedex.taltedex.connect.domain.wrapper.message;

/**
 * Read access shared by the message and its builder. The type field and the payload field are
 * separate, and nothing here forces getType to match the payload that is actually set.
 */
public interface ClientWrapperMessageOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.taltedex.taltedex.connect.domain.wrapper.message.ClientWrapperMessage)
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * @return The enum numeric value on the wire for type.
   */
  int getTypeValue();
  /**
   * @return The type.
   */
  ClientMessageType getType();

  /**
   * <pre>
   * 向机器人发起问答
   * </pre>
   *
   * @return Whether the userSay field is set.
   */
  boolean hasUserSay();
  /**
   * <pre>
   * 向机器人发起问答
   * </pre>
   *
   * @return The userSay.
   */
  com.taltedex.taltedex.connect.domain.bot.message.UserSay getUserSay();

  /**
   * <pre>
   * 发起聊天
   * </pre>
   *
   * @return Whether the userChat field is set.
   */
  boolean hasUserChat();
  /**
   * <pre>
   * 发起聊天
   * </pre>
   *
   * @return The userChat.
   */
  com.taltedex.taltedex.connect.domain.chat.message.UserChat getUserChat();

  /**
   * <pre>
   * 发起群组聊天
   * </pre>
   *
   * @return Whether the groupChat field is set.
   */
  boolean hasGroupChat();
  /**
   * <pre>
   * 发起群组聊天
   * </pre>
   *
   * @return The groupChat.
   */
  com.taltedex.taltedex.connect.domain.chat.message.GroupChat getGroupChat();

  /**
   * <pre>
   * 发送日志信息
   * </pre>
   *
   * @return Whether the appLog field is set.
   */
  boolean hasAppLog();
  /**
   * <pre>
   * 发送日志信息
   * </pre>
   *
   * @return The appLog.
   */
  com.taltedex.taltedex.connect.domain.applog.message.AppLog getAppLog();

  /**
   * @return Whether the appMetaInfo field is set.
   */
  boolean hasAppMetaInfo();
  /**
   * @return The appMetaInfo.
   */
  com.taltedex.taltedex.connect.domain.applog.message.AppMetaInfo getAppMetaInfo();

  /**
   * <pre>
   * 处理客户端聊天事件
   * </pre>
   *
   * @return Whether the clientChatEvent field is set.
   */
  boolean hasClientChatEvent();
  /**
   * <pre>
   * 处理客户端聊天事件
   * </pre>
   *
   * @return The clientChatEvent.
   */
  com.taltedex.taltedex.connect.domain.chat.message.ChatClientEvent getClientChatEvent();

  /**
   * <pre>
   * 处理客户端群组聊天事件
   * </pre>
   *
   * @return Whether the clientGroupChatEvent field is set.
   */
  boolean hasClientGroupChatEvent();
  /**
   * <pre>
   * 处理客户端群组聊天事件
   * </pre>
   *
   * @return The clientGroupChatEvent.
   */
  com.taltedex.taltedex.connect.domain.chat.message.GroupChatClientEvent getClientGroupChatEvent();

  /**
   * Names the single payload field that is set, or reports none. Setting one payload field clears
   * the others, so at most one of the has methods is true.
   */
  public ClientWrapperMessage.ClientWrapperCase getClientWrapperCase();
}
