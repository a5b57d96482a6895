/*
 * Defines the protobuf-lite enum of reply item kinds and maps each constant to its wire number.
 * forNumber is the one lookup: valueOf, the shared value map and the verifier all delegate to it.
 * As a result, numbers outside 0 through 5 give null from the lookups, and the verifier reports
 * them as out of range. UNRECOGNIZED carries -1, but getNumber refuses to return it.
 */
package com.taltedex.taltedex.connect.domain.bot.message;

/**
 * Protobuf enum {@code com.taltedex.taltedex.connect.domain.bot.message.UserReplyItemType}
 */
public enum UserReplyItemType
    implements com.google.protobuf.Internal.EnumLite {
  /**
   * <code>URIT_TEXT = 0;</code>
   */
  URIT_TEXT(0),
  /**
   * <code>URIT_IMAGE = 1;</code>
   */
  URIT_IMAGE(1),
  /**
   * <code>URIT_LINE = 2;</code>
   */
  URIT_LINE(2),
  /**
   * <code>URIT_BUTTON = 3;</code>
   */
  URIT_BUTTON(3),
  /**
   * <code>URIT_REVIEW_POPUP = 4;</code>
   */
  URIT_REVIEW_POPUP(4),
  /**
   * <code>URIT_END_NODE = 5;</code>
   */
  URIT_END_NODE(5),
  /**
   * UNRECOGNIZED stands for a wire number with no matching constant; forNumber never returns it,
   * so callers get null for such numbers instead.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>URIT_TEXT = 0;</code>
   */
  public static final int URIT_TEXT_VALUE = 0;
  /**
   * <code>URIT_IMAGE = 1;</code>
   */
  public static final int URIT_IMAGE_VALUE = 1;
  /**
   * <code>URIT_LINE = 2;</code>
   */
  public static final int URIT_LINE_VALUE = 2;
  /**
   * <code>URIT_BUTTON = 3;</code>
   */
  public static final int URIT_BUTTON_VALUE = 3;
  /**
   * <code>URIT_REVIEW_POPUP = 4;</code>
   */
  public static final int URIT_REVIEW_POPUP_VALUE = 4;
  /**
   * <code>URIT_END_NODE = 5;</code>
   */
  public static final int URIT_END_NODE_VALUE = 5;


  @java.lang.Override
  public final int getNumber() {
    // Throwing here keeps the -1 placeholder from being written back as though it were a real wire
    // number.
    if (this == UNRECOGNIZED) {
      throw new java.lang.IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @param value The number of the enum to look for.
   * @return The enum associated with the given number.
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @java.lang.Deprecated
  public static UserReplyItemType valueOf(int value) {
    return forNumber(value);
  }

  /**
   * Example: forNumber(3) returns URIT_BUTTON, while forNumber(6) or forNumber(-1) falls to
   * default and returns null.
   */
  public static UserReplyItemType forNumber(int value) {
    switch (value) {
      case 0: return URIT_TEXT;
      case 1: return URIT_IMAGE;
      case 2: return URIT_LINE;
      case 3: return URIT_BUTTON;
      case 4: return URIT_REVIEW_POPUP;
      case 5: return URIT_END_NODE;
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<UserReplyItemType>
      internalGetValueMap() {
    return internalValueMap;
  }
  /**
   * A single shared map, handed out by internalGetValueMap; it holds no table of its own and
   * simply calls forNumber.
   */
  private static final com.google.protobuf.Internal.EnumLiteMap<
      UserReplyItemType> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<UserReplyItemType>() {
          @java.lang.Override
          public UserReplyItemType findValueByNumber(int number) {
            return UserReplyItemType.forNumber(number);
          }
        };

  public static com.google.protobuf.Internal.EnumVerifier 
      internalGetVerifier() {
    return UserReplyItemTypeVerifier.INSTANCE;
  }

  private static final class UserReplyItemTypeVerifier implements 
       com.google.protobuf.Internal.EnumVerifier { 
          static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new UserReplyItemTypeVerifier();
          @java.lang.Override
          public boolean isInRange(int number) {
            // A number counts as in range exactly when forNumber finds a constant for it, which
            // means 0 through 5.
            return UserReplyItemType.forNumber(number) != null;
          }
        };

  /**
   * Wire number fixed at construction; it is -1 only for UNRECOGNIZED.
   */
  private final int value;

  private UserReplyItemType(int value) {
    this.value = value;
  }

  // @@protoc_insertion_point(enum_scope:com.taltedex.taltedex.connect.domain.bot.message.UserReplyItemType)
}

