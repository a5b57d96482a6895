/*
 * Maps the launch-type numbers carried in protobuf lite messages to enum constants and back. The
 * deprecated valueOf, the value map from internalGetValueMap and the verifier's range check all
 * call forNumber, so any number it does not list (anything but 0) is unknown everywhere.
 * UNRECOGNIZED holds -1 only as a marker and has no wire number.
 */
package com.taltedex.taltedex.connect.domain.applog.message;

/**
 * Protobuf enum {@code com.taltedex.taltedex.connect.domain.applog.message.AppLaunchType}
 */
public enum AppLaunchType
    implements com.google.protobuf.Internal.EnumLite {
  /**
   * <code>AL_COLD = 0;</code>
   */
  AL_COLD(0),
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>AL_COLD = 0;</code>
   */
  public static final int AL_COLD_VALUE = 0;


  @java.lang.Override
  public final int getNumber() {
    // UNRECOGNIZED stands for a number that forNumber has no case for, so it has no number to
    // return and asking for one throws.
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
  public static AppLaunchType valueOf(int value) {
    return forNumber(value);
  }

  public static AppLaunchType forNumber(int value) {
    switch (value) {
      case 0: return AL_COLD;
      // Returns null rather than UNRECOGNIZED, so forNumber(3) gives null and callers must check
      // for null.
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<AppLaunchType>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final com.google.protobuf.Internal.EnumLiteMap<
      AppLaunchType> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<AppLaunchType>() {
          @java.lang.Override
          public AppLaunchType findValueByNumber(int number) {
            return AppLaunchType.forNumber(number);
          }
        };

  public static com.google.protobuf.Internal.EnumVerifier 
      internalGetVerifier() {
    return AppLaunchTypeVerifier.INSTANCE;
  }

  private static final class AppLaunchTypeVerifier implements 
       com.google.protobuf.Internal.EnumVerifier { 
          static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new AppLaunchTypeVerifier();
          @java.lang.Override
          public boolean isInRange(int number) {
            // A number is in range only when forNumber knows it: 0 passes, while 1 or -1 fail.
            return AppLaunchType.forNumber(number) != null;
          }
        };

  private final int value;

  private AppLaunchType(int value) {
    this.value = value;
  }

  // @@protoc_insertion_point(enum_scope:com.taltedex.taltedex.connect.domain.applog.message.AppLaunchType)
}

