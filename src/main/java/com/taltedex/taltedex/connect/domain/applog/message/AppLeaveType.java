/*
 * Converts leave-type numbers from protobuf lite messages into enum constants and back. forNumber
 * holds the only mapping, and valueOf, the shared value map and the verifier all delegate to it.
 * That keeps them in step: 0 resolves to AL_HOME and every other number is unknown. UNRECOGNIZED
 * carries -1 and is never written as a number.
 */
package com.taltedex.taltedex.connect.domain.applog.message;

/**
 * Protobuf enum {@code com.taltedex.taltedex.connect.domain.applog.message.AppLeaveType}
 */
public enum AppLeaveType
    implements com.google.protobuf.Internal.EnumLite {
  /**
   * <code>AL_HOME = 0;</code>
   */
  AL_HOME(0),
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>AL_HOME = 0;</code>
   */
  public static final int AL_HOME_VALUE = 0;


  @java.lang.Override
  public final int getNumber() {
    // No real number exists behind UNRECOGNIZED, so this throws instead of returning its -1
    // marker.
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
  public static AppLeaveType valueOf(int value) {
    return forNumber(value);
  }

  public static AppLeaveType forNumber(int value) {
    switch (value) {
      case 0: return AL_HOME;
      // Unknown numbers give null here, e.g. forNumber(5) is null, and a message getter can then
      // substitute UNRECOGNIZED.
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<AppLeaveType>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final com.google.protobuf.Internal.EnumLiteMap<
      AppLeaveType> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<AppLeaveType>() {
          @java.lang.Override
          public AppLeaveType findValueByNumber(int number) {
            return AppLeaveType.forNumber(number);
          }
        };

  public static com.google.protobuf.Internal.EnumVerifier 
      internalGetVerifier() {
    return AppLeaveTypeVerifier.INSTANCE;
  }

  private static final class AppLeaveTypeVerifier implements 
       com.google.protobuf.Internal.EnumVerifier { 
          static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new AppLeaveTypeVerifier();
          @java.lang.Override
          public boolean isInRange(int number) {
            // Accepts exactly the numbers forNumber resolves, so 0 is in range and 2 is not.
            return AppLeaveType.forNumber(number) != null;
          }
        };

  private final int value;

  private AppLeaveType(int value) {
    this.value = value;
  }

  // @@protoc_insertion_point(enum_scope:com.taltedex.taltedex.connect.domain.applog.message.AppLeaveType)
}

