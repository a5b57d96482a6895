package com.taltedex.taltedex.connect.domain.wrapper.message;

/**
 * <pre>
 *服务端发送给客户端的消息类型
 * </pre>
 *
 * Protobuf enum {@code com.taltedex.taltedex.connect.domain.wrapper.message.ServerMessageType}
 */
public enum ServerMessageType
    implements com.google.protobuf.Internal.EnumLite {
  /**
   * <pre>
   * 返回日志上传结果
   * </pre>
   *
   * <code>SMT_APPLOG_REPLY = 0;</code>
   */
  SMT_APPLOG_REPLY(0),
  /**
   * <pre>
   * 问题回答
   * </pre>
   *
   * <code>SMT_USERSAY_REPLY = 1;</code>
   */
  SMT_USERSAY_REPLY(1),
  /**
   * <pre>
   * 机器人发起会话
   * </pre>
   *
   * <code>SMT_BOTSAY = 2;</code>
   */
  SMT_BOTSAY(2),
  /**
   * <pre>
   * 服务端推送消息
   * </pre>
   *
   * <code>SMT_PUSH_MESSAGE = 3;</code>
   */
  SMT_PUSH_MESSAGE(3),
  /**
   * <code>SMT_USER_CHAT_MESSAGE = 4;</code>
   */
  SMT_USER_CHAT_MESSAGE(4),
  /**
   * <code>SMT_USER_CHAT_EVENT = 5;</code>
   */
  SMT_USER_CHAT_EVENT(5),
  /**
   * <pre>
   * 主动弹窗推送给用户
   * </pre>
   *
   * <code>SMT_POPUP = 6;</code>
   */
  SMT_POPUP(6),
  /**
   * <code>SMT_POPUP_EVENT = 7;</code>
   */
  SMT_POPUP_EVENT(7),
  /**
   * <pre>
   *群组会话聊天消息
   * </pre>
   *
   * <code>SMT_GROUP_CHAT_MESSAGE = 8;</code>
   */
  SMT_GROUP_CHAT_MESSAGE(8),
  /**
   * <code>SMT_USER_GROUP_CHAT_EVENT = 9;</code>
   */
  SMT_USER_GROUP_CHAT_EVENT(9),
  /**
   * Stands for any type number with no constant here, so a message carrying a newer type still
   * parses; it has no wire number of its own.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <pre>
   * 返回日志上传结果
   * </pre>
   *
   * <code>SMT_APPLOG_REPLY = 0;</code>
   */
  public static final int SMT_APPLOG_REPLY_VALUE = 0;
  /**
   * <pre>
   * 问题回答
   * </pre>
   *
   * <code>SMT_USERSAY_REPLY = 1;</code>
   */
  public static final int SMT_USERSAY_REPLY_VALUE = 1;
  /**
   * <pre>
   * 机器人发起会话
   * </pre>
   *
   * <code>SMT_BOTSAY = 2;</code>
   */
  public static final int SMT_BOTSAY_VALUE = 2;
  /**
   * <pre>
   * 服务端推送消息
   * </pre>
   *
   * <code>SMT_PUSH_MESSAGE = 3;</code>
   */
  public static final int SMT_PUSH_MESSAGE_VALUE = 3;
  /**
   * <code>SMT_USER_CHAT_MESSAGE = 4;</code>
   */
  public static final int SMT_USER_CHAT_MESSAGE_VALUE = 4;
  /**
   * <code>SMT_USER_CHAT_EVENT = 5;</code>
   */
  public static final int SMT_USER_CHAT_EVENT_VALUE = 5;
  /**
   * <pre>
   * 主动弹窗推送给用户
   * </pre>
   *
   * <code>SMT_POPUP = 6;</code>
   */
  public static final int SMT_POPUP_VALUE = 6;
  /**
   * <code>SMT_POPUP_EVENT = 7;</code>
   */
  public static final int SMT_POPUP_EVENT_VALUE = 7;
  /**
   * <pre>
   *群组会话聊天消息
   * </pre>
   *
   * <code>SMT_GROUP_CHAT_MESSAGE = 8;</code>
   */
  public static final int SMT_GROUP_CHAT_MESSAGE_VALUE = 8;
  /**
   * <code>SMT_USER_GROUP_CHAT_EVENT = 9;</code>
   */
  public static final int SMT_USER_GROUP_CHAT_EVENT_VALUE = 9;


  @java.lang.Override
  public final int getNumber() {
    // UNRECOGNIZED carries -1, which is not a real wire value, so asking for its number fails
    // loudly; read the raw int through getTypeValue instead.
    if (this == UNRECOGNIZED) {
      throw new java.lang.IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @java.lang.Deprecated
  public static ServerMessageType valueOf(int value) {
    return forNumber(value);
  }

  /**
   * Returns null, not UNRECOGNIZED, for any number outside 0..9 (for example 10 or -1), so callers
   * must null-check. Numbers are not grouped by direction or feature, so a new constant needs its
   * own case here.
   */
  public static ServerMessageType forNumber(int value) {
    switch (value) {
      case 0: return SMT_APPLOG_REPLY;
      case 1: return SMT_USERSAY_REPLY;
      case 2: return SMT_BOTSAY;
      case 3: return SMT_PUSH_MESSAGE;
      case 4: return SMT_USER_CHAT_MESSAGE;
      case 5: return SMT_USER_CHAT_EVENT;
      case 6: return SMT_POPUP;
      case 7: return SMT_POPUP_EVENT;
      case 8: return SMT_GROUP_CHAT_MESSAGE;
      case 9: return SMT_USER_GROUP_CHAT_EVENT;
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<ServerMessageType>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final com.google.protobuf.Internal.EnumLiteMap<
      ServerMessageType> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<ServerMessageType>() {
          @java.lang.Override
          public ServerMessageType findValueByNumber(int number) {
            // Lookup by number goes through forNumber, so it yields null for the same unknown
            // numbers.
            return ServerMessageType.forNumber(number);
          }
        };

  public static com.google.protobuf.Internal.EnumVerifier 
      internalGetVerifier() {
    return ServerMessageTypeVerifier.INSTANCE;
  }

  private static final class ServerMessageTypeVerifier implements 
       com.google.protobuf.Internal.EnumVerifier {
          static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new ServerMessageTypeVerifier();
          @java.lang.Override
          public boolean isInRange(int number) {
            // True exactly for 0..9, because it reuses forNumber's null result for everything
            // else.
            return ServerMessageType.forNumber(number) != null;
          }
        };

  private final int value;

  private ServerMessageType(int value) {
    this.value = value;
  }

  // @@protoc_insertion_point(enum_scope:com.taltedex.taltedex.connect.domain.wrapper.message.ServerMessageType)
}
