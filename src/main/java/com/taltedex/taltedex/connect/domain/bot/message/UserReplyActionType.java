package com.taltedex.taltedex.connect.domain.bot.message;

import com.google.protobuf.Internal;

/**
 * <pre>
 * Defines the type of action of the user reply
 * </pre>
 */
public enum UserReplyActionType implements Internal.EnumLite {
  /**
   * <code>URAT_DEEP_LINK = 0;</code>
   */
  URAT_DEEP_LINK(0),
  /**
   * <code>URAT_URL = 1;</code>
   */
  URAT_URL(1),
  /**
   * <code>URAT_NEXT_NODE = 2;</code>
   */
  URAT_NEXT_NODE(2),
  /**
   * <code>URAT_SELECT_LIST = 3;</code>
   */
  URAT_SELECT_LIST(3),
  /**
   * <code>URAT_REVIEW_POPUP = 4;</code>
   */
  URAT_REVIEW_POPUP(4),
  /**
   * <code>URAT_END_NODE = 5;</code>
   */
  URAT_END_NODE(5),
  /**
   * Stands for any wire number that has no constant here; it has no number of its own.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>URAT_DEEP_LINK = 0;</code>
   */
  public static final int URAT_DEEP_LINK_VALUE = 0;
  /**
   * <code>URAT_URL = 1;</code>
   */
  public static final int URAT_URL_VALUE = 1;
  /**
   * <code>URAT_NEXT_NODE = 2;</code>
   */
  public static final int URAT_NEXT_NODE_VALUE = 2;
  /**
   * <code>URAT_SELECT_LIST = 3;</code>
   */
  public static final int URAT_SELECT_LIST_VALUE = 3;
  /**
   * <code>URAT_REVIEW_POPUP = 4;</code>
   */
  public static final int URAT_REVIEW_POPUP_VALUE = 4;
  /**
   * <code>URAT_END_NODE = 5;</code>
   */
  public static final int URAT_END_NODE_VALUE = 5;


  /**
   * Throws for UNRECOGNIZED, so -1 is never handed out as a real number.
   */
  public final int getNumber() {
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
  public static UserReplyActionType valueOf(int value) {
    return forNumber(value);
  }

  /**
   * Returns null for numbers outside 0 to 5, including -1; callers get null, not UNRECOGNIZED.
   */
  public static UserReplyActionType forNumber(int value) {
    switch (value) {
      case 0: return URAT_DEEP_LINK;
      case 1: return URAT_URL;
      case 2: return URAT_NEXT_NODE;
      case 3: return URAT_SELECT_LIST;
      case 4: return URAT_REVIEW_POPUP;
      case 5: return URAT_END_NODE;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<UserReplyActionType>
      internalGetValueMap() {
    return internalValueMap;
  }
  /**
   * Delegates to forNumber, so numbers without a constant also map to null here.
   */
  private static final Internal.EnumLiteMap<
      UserReplyActionType> internalValueMap =
        new Internal.EnumLiteMap<UserReplyActionType>() {
          @Override
          public UserReplyActionType findValueByNumber(int number) {
            return UserReplyActionType.forNumber(number);
          }
        };

  public static Internal.EnumVerifier 
      internalGetVerifier() {
    return UserReplyActionTypeVerifier.INSTANCE;
  }

  private static final class UserReplyActionTypeVerifier implements 
       Internal.EnumVerifier { 
    static final Internal.EnumVerifier           INSTANCE = new UserReplyActionTypeVerifier();
       @Override
       public boolean isInRange(int number) {
         // A number is in range exactly when forNumber maps it, so 0 to 5 pass and 6 fails.
         return UserReplyActionType.forNumber(number) != null;
       }
  };

  private final int value;

  private UserReplyActionType(int value) {
    this.value = value;
  }

}
