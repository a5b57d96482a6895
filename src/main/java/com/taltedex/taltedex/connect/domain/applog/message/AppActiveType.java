/*
 * A protobuf lite enum with numbers 0 and 1. forNumber maps an int to a constant, giving null for
 * any other number. The value map and the verifier are both built on forNumber, and getNumber
 * reads the number back.
 */
package com.taltedex.taltedex.connect.domain.applog.message;

/**
 * Protobuf enum {@code com.taltedex.taltedex.connect.domain.applog.message.AppActiveType}
 */
public enum AppActiveType
    implements com.google.protobuf.Internal.EnumLite {
  /**
   * <code>AA_HOME_ICON = 0;</code>
   */
  AA_HOME_ICON(0),
  /**
   * <code>AA_DEEP_LINK = 1;</code>
   */
  AA_DEEP_LINK(1),
  /**
   * Holds -1 only as a placeholder; getNumber refuses it and forNumber never returns it.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>AA_HOME_ICON = 0;</code>
   */
  public static final int AA_HOME_ICON_VALUE = 0;
  /**
   * <code>AA_DEEP_LINK = 1;</code>
   */
  public static final int AA_DEEP_LINK_VALUE = 1;


  /**
   * Returns the stored number, for example 1 for AA_DEEP_LINK.
   */
  @java.lang.Override
  public final int getNumber() {
    if (this == UNRECOGNIZED) {
      // UNRECOGNIZED has no wire number, so asking for one throws.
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
  public static AppActiveType valueOf(int value) {
    // Same result as forNumber.
    return forNumber(value);
  }

  /**
   * forNumber(1) gives AA_DEEP_LINK, while forNumber(2) or forNumber(-1) gives null.
   */
  public static AppActiveType forNumber(int value) {
    switch (value) {
      case 0: return AA_HOME_ICON;
      case 1: return AA_DEEP_LINK;
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<AppActiveType>
      internalGetValueMap() {
    return internalValueMap;
  }
  /**
   * Delegates to forNumber, so unknown numbers map to null here too.
   */
  private static final com.google.protobuf.Internal.EnumLiteMap<
      AppActiveType> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<AppActiveType>() {
          @java.lang.Override
          public AppActiveType findValueByNumber(int number) {
            return AppActiveType.forNumber(number);
          }
        };

  public static com.google.protobuf.Internal.EnumVerifier 
      internalGetVerifier() {
    return AppActiveTypeVerifier.INSTANCE;
  }

  /**
   * One shared instance, created once.
   */
  private static final class AppActiveTypeVerifier implements 
       com.google.protobuf.Internal.EnumVerifier { 
          static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new AppActiveTypeVerifier();
          @java.lang.Override
          public boolean isInRange(int number) {
            // isInRange(0) and isInRange(1) are true; any other number, -1 included, is false.
            return AppActiveType.forNumber(number) != null;
          }
        };

  /**
   * The wire number given in each constant's declaration.
   */
  private final int value;

  private AppActiveType(int value) {
    this.value = value;
  }

  // @@protoc_insertion_point(enum_scope:com.taltedex.taltedex.connect.domain.applog.message.AppActiveType)
}

