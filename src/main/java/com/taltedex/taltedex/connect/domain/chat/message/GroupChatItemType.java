package com.taltedex.taltedex.connect.domain.chat.message;

import com.google.protobuf.Internal;

/**
 * Protobuf enum {@code GroupChatItemType}
 */
public enum GroupChatItemType
    implements Internal.EnumLite {
  /**
   * <code>GCIT_NOT_SUPPORT = 0;</code>
   */
  GCIT_NOT_SUPPORT(0),
  /**
   * <code>GCIT_TEXT = 1;</code>
   */
  GCIT_TEXT(1),
  /**
   * <code>GCIT_IMAGE = 2;</code>
   */
  GCIT_IMAGE(2),
  /**
   * <code>GCIT_PERSISTENT_EVENT = 3;</code>
   */
  GCIT_PERSISTENT_EVENT(3),
  /**
   * <code>GCIT_PERSISTENT_EVENT_NEW = 4;</code>
   */
  GCIT_PERSISTENT_EVENT_NEW(4),
  /**
   * UNRECOGNIZED stands for any wire number not listed above. It has no number of its own, so
   * getNumber refuses it.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>GCIT_NOT_SUPPORT = 0;</code>
   */
  public static final int GCIT_NOT_SUPPORT_VALUE = 0;
  /**
   * <code>GCIT_TEXT = 1;</code>
   */
  public static final int GCIT_TEXT_VALUE = 1;
  /**
   * <code>GCIT_IMAGE = 2;</code>
   */
  public static final int GCIT_IMAGE_VALUE = 2;
  /**
   * <code>GCIT_PERSISTENT_EVENT = 3;</code>
   */
  public static final int GCIT_PERSISTENT_EVENT_VALUE = 3;
  /**
   * <code>GCIT_PERSISTENT_EVENT_NEW = 4;</code>
   */
  public static final int GCIT_PERSISTENT_EVENT_NEW_VALUE = 4;


  @Override
  public final int getNumber() {
    // Only UNRECOGNIZED carries -1. Returning it would write a number that forNumber maps to no
    // entry.
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @Deprecated
  public static GroupChatItemType valueOf(int value) {
    return forNumber(value);
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static GroupChatItemType forNumber(int value) {
    switch (value) {
      case 0: return GCIT_NOT_SUPPORT;
      case 1: return GCIT_TEXT;
      case 2: return GCIT_IMAGE;
      case 3: return GCIT_PERSISTENT_EVENT;
      case 4: return GCIT_PERSISTENT_EVENT_NEW;
      // Unknown numbers, -1 included, give null rather than UNRECOGNIZED, so callers must handle
      // null themselves.
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<GroupChatItemType>
      internalGetValueMap() {
    return internalValueMap;
  }
  /**
   * This map defers to forNumber, so number lookups through it give the same entries and the same
   * null for unknown numbers.
   */
  private static final Internal.EnumLiteMap<
      GroupChatItemType> internalValueMap =
        new Internal.EnumLiteMap<GroupChatItemType>() {
          @Override
          public GroupChatItemType findValueByNumber(int number) {
            return GroupChatItemType.forNumber(number);
          }
        };

  public static Internal.EnumVerifier 
      internalGetVerifier() {
    return GroupChatItemTypeVerifier.instance;
  }

   private static final class GroupChatItemTypeVerifier implements 
            Internal.EnumVerifier { 
               static final Internal.EnumVerifier           instance = new GroupChatItemTypeVerifier(); 
               @Override 
               public boolean isInRange(int number) { 
                   // A number is in range exactly when forNumber knows it. So 0 to 4 pass, and 5
                   // or -1 fail.
                   return GroupChatItemType.forNumber(number) != null; 
              }
    };

  private final int value;

  private GroupChatItemType(int value) {
    this.value = value;
  }
}
