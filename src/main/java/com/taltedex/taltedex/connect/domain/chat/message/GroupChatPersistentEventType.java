package com.taltedex.taltedex.connect.domain.chat.message;

/**
 * <pre>
 * 群 持久事件
 * </pre>
 */
public enum GroupChatPersistentEventType
    implements com.google.protobuf.Internal.EnumLite {
  /**
   * <pre>
   * 保留
   * </pre>
   *
   * <code>GCIT_LOW_VERSION = 0;</code>
   */
  GCIT_LOW_VERSION(0),
  /**
   * <pre>
   * 新成员加入
   * </pre>
   *
   * <code>GCIT_GROUP_ADD_MEMBER = 1;</code>
   */
  GCIT_GROUP_ADD_MEMBER(1),
  /**
   * <pre>
   * 成员离开
   * </pre>
   *
   * <code>GCIT_GROUP_MEMBER_LEAVE = 2;</code>
   */
  GCIT_GROUP_MEMBER_LEAVE(2),
  /**
   * Any type number outside 0 to 2 reads back as this from GroupChatPersistentEvent.getType, while
   * getTypeValue still returns the raw number.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <pre>
   * 保留
   * </pre>
   *
   * <code>GCIT_LOW_VERSION = 0;</code>
   */
  public static final int GCIT_LOW_VERSION_VALUE = 0;
  /**
   * <pre>
   * 新成员加入
   * </pre>
   *
   * <code>GCIT_GROUP_ADD_MEMBER = 1;</code>
   */
  public static final int GCIT_GROUP_ADD_MEMBER_VALUE = 1;
  /**
   * <pre>
   * 成员离开
   * </pre>
   *
   * <code>GCIT_GROUP_MEMBER_LEAVE = 2;</code>
   */
  public static final int GCIT_GROUP_MEMBER_LEAVE_VALUE = 2;


  @Override
  public final int getNumber() {
    // Refuses -1 so this placeholder cannot be stored as a type. GroupChatPersistentEvent.setType
    // calls getNumber, so it throws when given UNRECOGNIZED.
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
  public static GroupChatPersistentEventType valueOf(int value) {
    // Same lookup as forNumber, so it also gives null for unknown numbers.
    return forNumber(value);
  }

  /**
   * Returns null for unmapped numbers such as 3. GroupChatPersistentEvent.getType turns that null
   * into UNRECOGNIZED.
   */
  public static GroupChatPersistentEventType forNumber(int value) {
    switch (value) {
      case 0: return GCIT_LOW_VERSION;
      case 1: return GCIT_GROUP_ADD_MEMBER;
      case 2: return GCIT_GROUP_MEMBER_LEAVE;
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<GroupChatPersistentEventType>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final com.google.protobuf.Internal.EnumLiteMap<
      GroupChatPersistentEventType> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<GroupChatPersistentEventType>() {
          @Override
          public GroupChatPersistentEventType findValueByNumber(int number) {
            return GroupChatPersistentEventType.forNumber(number);
          }
        };

  public static com.google.protobuf.Internal.EnumVerifier 
      internalGetVerifier() {
    return GroupChatPersistentEventTypeVerifier.INSTANCE;
  }

  private static final class GroupChatPersistentEventTypeVerifier implements 
           com.google.protobuf.Internal.EnumVerifier{
    static final com.google.protobuf.Internal.EnumVerifier 
        INSTANCE = new GroupChatPersistentEventTypeVerifier();
    @Override
    public boolean isInRange(int number) {
      // True exactly for the numbers forNumber maps, 0 to 2.
      return GroupChatPersistentEventType.forNumber(number) != null;
    }
  };

  private final int value;

  private GroupChatPersistentEventType(int value) {
    this.value = value;
  }
}
