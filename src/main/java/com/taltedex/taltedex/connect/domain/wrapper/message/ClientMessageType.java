package com.taltedex.taltedex.connect.domain.wrapper.message;

/**
 * <pre>
 * 客户端发送给服务端的消息类型
 * </pre>
 *
 * Protobuf enum {@code com.taltedex.taltedex.connect.domain.wrapper.message.ClientMessageType}
 */
public enum ClientMessageType
    implements com.google.protobuf.Internal.EnumLite {
  /**
   * <pre>
   * 向机器人发起问答
   * </pre>
   *
   * <code>CMT_USERSAY = 0;</code>
   */
  CMT_USERSAY(0),
  /**
   * <pre>
   * 发送日志信息
   * </pre>
   *
   * <code>CMT_APPLOG = 1;</code>
   */
  CMT_APPLOG(1),
  /**
   * <code>CMT_APPMETAINFO = 2;</code>
   */
  CMT_APPMETAINFO(2),
  /**
   * <pre>
   * 发起聊天
   * </pre>
   *
   * <code>CMT_USER_CHAT = 3;</code>
   */
  CMT_USER_CHAT(3),
  /**
   * <pre>
   * 处理客户端聊天事件
   * </pre>
   *
   * <code>CMT_CLIENT_CHAT_EVENT = 4;</code>
   */
  CMT_CLIENT_CHAT_EVENT(4),
  /**
   * <pre>
   * 发起群组聊天
   * </pre>
   *
   * <code>CMT_GROUP_CHAT = 5;</code>
   */
  CMT_GROUP_CHAT(5),
  /**
   * <pre>
   * 处理客户端群组聊天事件
   * </pre>
   *
   * <code>CMT_CLIENT_GROUP_CHAT_EVENT = 6;</code>
   */
  CMT_CLIENT_GROUP_CHAT_EVENT(6),
  /**
   * Stands for any type number with no constant here, so a message carrying a newer type still
   * parses; it has no wire number of its own.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <pre>
   * 向机器人发起问答
   * </pre>
   *
   * <code>CMT_USERSAY = 0;</code>
   */
  public static final int CMT_USERSAY_VALUE = 0;
  /**
   * <pre>
   * 发送日志信息
   * </pre>
   *
   * <code>CMT_APPLOG = 1;</code>
   */
  public static final int CMT_APPLOG_VALUE = 1;
  /**
   * <code>CMT_APPMETAINFO = 2;</code>
   */
  public static final int CMT_APPMETAINFO_VALUE = 2;
  /**
   * <pre>
   * 发起聊天
   * </pre>
   *
   * <code>CMT_USER_CHAT = 3;</code>
   */
  public static final int CMT_USER_CHAT_VALUE = 3;
  /**
   * <pre>
   * 处理客户端聊天事件
   * </pre>
   *
   * <code>CMT_CLIENT_CHAT_EVENT = 4;</code>
   */
  public static final int CMT_CLIENT_CHAT_EVENT_VALUE = 4;
  /**
   * <pre>
   * 发起群组聊天
   * </pre>
   *
   * <code>CMT_GROUP_CHAT = 5;</code>
   */
  public static final int CMT_GROUP_CHAT_VALUE = 5;
  /**
   * <pre>
   * 处理客户端群组聊天事件
   * </pre>
   *
   * <code>CMT_CLIENT_GROUP_CHAT_EVENT = 6;</code>
   */
  public static final int CMT_CLIENT_GROUP_CHAT_EVENT_VALUE = 6;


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
  public static ClientMessageType valueOf(int value) {
    return forNumber(value);
  }

  /**
   * Returns null, not UNRECOGNIZED, for any number outside 0..6 (for example 7 or -1), so callers
   * must null-check. Adding a constant also needs a case here.
   */
  public static ClientMessageType forNumber(int value) {
    switch (value) {
      case 0: return CMT_USERSAY;
      case 1: return CMT_APPLOG;
      case 2: return CMT_APPMETAINFO;
      case 3: return CMT_USER_CHAT;
      case 4: return CMT_CLIENT_CHAT_EVENT;
      case 5: return CMT_GROUP_CHAT;
      case 6: return CMT_CLIENT_GROUP_CHAT_EVENT;
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<ClientMessageType>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final com.google.protobuf.Internal.EnumLiteMap<
      ClientMessageType> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<ClientMessageType>() {
          @java.lang.Override
          public ClientMessageType findValueByNumber(int number) {
            // Lookup by number goes through forNumber, so it yields null for the same unknown
            // numbers.
            return ClientMessageType.forNumber(number);
          }
        };

  public static com.google.protobuf.Internal.EnumVerifier 
      internalGetVerifier() {
    return ClientMessageTypeVerifier.INSTANCE;
  }

  private static final class ClientMessageTypeVerifier implements 
       com.google.protobuf.Internal.EnumVerifier {
          static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new ClientMessageTypeVerifier();
          @java.lang.Override
          public boolean isInRange(int number) {
            // True exactly for 0..6, because it reuses forNumber's null result for everything
            // else.
            return ClientMessageType.forNumber(number) != null;
          }
        };

  private final int value;

  private ClientMessageType(int value) {
    this.value = value;
  }

  // @@protoc_insertion_point(enum_scope:com.taltedex.taltedex.connect.domain.wrapper.message.ClientMessageType)
}
