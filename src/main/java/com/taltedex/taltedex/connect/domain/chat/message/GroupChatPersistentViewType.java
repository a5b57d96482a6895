package com.taltedex.taltedex.connect.domain.chat.message;

import com.google.protobuf.Internal;

public enum GroupChatPersistentViewType
    implements Internal.EnumLite {
  /**
   * <code>GCPVT_SELF_VIEW = 0;</code>
   */
  GCPVT_SELF_VIEW(0),
  /**
   * <code>GCPVT_NON_SELF_VIEW = 1;</code>
   */
  GCPVT_NON_SELF_VIEW(1),
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>GCPVT_SELF_VIEW = 0;</code>
   */
  public static final int GCPVT_SELF_VIEW_VALUE = 0;
  /**
   * <code>GCPVT_NON_SELF_VIEW = 1;</code>
   */
  public static final int GCPVT_NON_SELF_VIEW_VALUE = 1;


  @Override
  public final int getNumber() {
    // UNRECOGNIZED stands for wire numbers no listed constant matches. Its -1 is only a marker, so
    // asking for its number throws rather than letting -1 be written out.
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
  public static GroupChatPersistentViewType valueOf(int value) {
    return forNumber(value);
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static GroupChatPersistentViewType forNumber(int value) {
    switch (value) {
      case 0: return GCPVT_SELF_VIEW;
      case 1: return GCPVT_NON_SELF_VIEW;
      // Unknown numbers give null, not UNRECOGNIZED, so callers must handle null themselves.
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<GroupChatPersistentViewType>
      internalGetValueMap() {
    return internalValueMap;
  }
  /**
   * Delegates to forNumber so the map and forNumber agree on which numbers are known.
   */
  private static final Internal.EnumLiteMap<
      GroupChatPersistentViewType> internalValueMap =
        new Internal.EnumLiteMap<GroupChatPersistentViewType>() {
          @Override
          public GroupChatPersistentViewType findValueByNumber(int number) {
            return GroupChatPersistentViewType.forNumber(number);
          }
        };

  public static Internal.EnumVerifier
      internalGetVerifier() {
    return GroupChatPersistentViewTypeVerifier.INSTANCE;
  }

  private static final class GroupChatPersistentViewTypeVerifier implements
      Internal.EnumVerifier {
    static final Internal.EnumVerifier           INSTANCE = new GroupChatPersistentViewTypeVerifier();
    @Override
    public boolean isInRange(int number) {
      // Only 0 and 1 count as in range; any other number fails.
      return GroupChatPersistentViewType.forNumber(number) != null;
    }
  };

  private final int value;

  private GroupChatPersistentViewType(int value) {
    this.value = value;
  }
}
