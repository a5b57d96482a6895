package com.taltedex.taltedex.connect.domain.chat.message;

/**
 * <pre>
 * 群 持久事件
 * </pre>
 */
public enum GroupChatPersistentEventNewType
    implements com.google.protobuf.Internal.EnumLite {
  /**
   * <pre>
   * 保留
   * </pre>
   *
   * <code>GCIT_LOW_VERSION_NEW = 0;</code>
   */
  GCIT_LOW_VERSION_NEW(0),
  /**
   * <pre>
   * 全体永久禁言
   * </pre>
   *
   * <code>GCIT_GROUP_CHAT_FOREVER_MUTE = 1;</code>
   */
  GCIT_GROUP_CHAT_FOREVER_MUTE(1),
  /**
   * <pre>
   * 全体临时禁言
   * </pre>
   *
   * <code>GCIT_GROUP_CHAT_TEMPORARY_MUTE = 2;</code>
   */
  GCIT_GROUP_CHAT_TEMPORARY_MUTE(2),
  /**
   * <pre>
   * 全体禁言解除
   * </pre>
   *
   * <code>GCIT_GROUP_CHAT_UNMUTE = 3;</code>
   */
  GCIT_GROUP_CHAT_UNMUTE(3),
  /**
   * Stands for any number outside 0 to 3. Its -1 is not a real value, so getNumber refuses it
   * rather than let it be stored.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <pre>
   * 保留
   * </pre>
   *
   * <code>GCIT_LOW_VERSION_NEW = 0;</code>
   */
  public static final int GCIT_LOW_VERSION_NEW_VALUE = 0;
  /**
   * <pre>
   * 全体永久禁言
   * </pre>
   *
   * <code>GCIT_GROUP_CHAT_FOREVER_MUTE = 1;</code>
   */
  public static final int GCIT_GROUP_CHAT_FOREVER_MUTE_VALUE = 1;
  /**
   * <pre>
   * 全体临时禁言
   * </pre>
   *
   * <code>GCIT_GROUP_CHAT_TEMPORARY_MUTE = 2;</code>
   */
  public static final int GCIT_GROUP_CHAT_TEMPORARY_MUTE_VALUE = 2;
  /**
   * <pre>
   * 全体禁言解除
   * </pre>
   *
   * <code>GCIT_GROUP_CHAT_UNMUTE = 3;</code>
   */
  public static final int GCIT_GROUP_CHAT_UNMUTE_VALUE = 3;


  @Override
  public final int getNumber() {
    // Throws instead of returning -1, so passing UNRECOGNIZED where a number is needed fails at
    // once.
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @param value The number of the enum to look for.
   * @return The enum associated with the given number.
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @Deprecated
  public static GroupChatPersistentEventNewType valueOf(int value) {
    // Same result as forNumber, including null for unknown numbers.
    return forNumber(value);
  }

  /**
   * Maps 0 to 3 to constants and returns null, not UNRECOGNIZED, for anything else, such as 4 or
   * -1. Callers decide how to treat null.
   */
  public static GroupChatPersistentEventNewType forNumber(int value) {
    switch (value) {
      case 0: return GCIT_LOW_VERSION_NEW;
      case 1: return GCIT_GROUP_CHAT_FOREVER_MUTE;
      case 2: return GCIT_GROUP_CHAT_TEMPORARY_MUTE;
      case 3: return GCIT_GROUP_CHAT_UNMUTE;
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<GroupChatPersistentEventNewType>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final com.google.protobuf.Internal.EnumLiteMap<
      GroupChatPersistentEventNewType> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<GroupChatPersistentEventNewType>() {
          @Override
          public GroupChatPersistentEventNewType findValueByNumber(int number) {
            return GroupChatPersistentEventNewType.forNumber(number);
          }
        };

  public static com.google.protobuf.Internal.EnumVerifier 
      internalGetVerifier() {
    return GroupChatPersistentEventNewTypeVerifier.INSTANCE;
  }

  private static final class GroupChatPersistentEventNewTypeVerifier implements 
           com.google.protobuf.Internal.EnumVerifier{
    static final com.google.protobuf.Internal.EnumVerifier 
        INSTANCE = new GroupChatPersistentEventNewTypeVerifier();
    @Override
    public boolean isInRange(int number) {
      // A number passes only if forNumber knows it, so 2 passes and 4 fails.
      return GroupChatPersistentEventNewType.forNumber(number) != null;
    }
  };

  private final int value;

  private GroupChatPersistentEventNewType(int value) {
    this.value = value;
  }
}
