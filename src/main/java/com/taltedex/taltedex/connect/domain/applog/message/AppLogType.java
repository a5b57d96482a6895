/*
 * Maps each app log category to a fixed wire number from 0 to 11, with UNRECOGNIZED for numbers
 * outside that set. forNumber is the single lookup from number to constant. The deprecated
 * valueOf, the value map and the range verifier all go through it, so a new constant also needs a
 * new case there. getNumber goes the other way, returning the stored value.
 */
package com.taltedex.taltedex.connect.domain.applog.message;

/**
 * Protobuf enum {@code com.taltedex.taltedex.connect.domain.applog.message.AppLogType}
 */
public enum AppLogType
    implements com.google.protobuf.Internal.EnumLite {
  /**
   * <code>AL_EVENT = 0;</code>
   */
  AL_EVENT(0),
  /**
   * <code>AL_VIEW_ENTER = 1;</code>
   */
  AL_VIEW_ENTER(1),
  /**
   * <code>AL_VIEW_LEAVE = 2;</code>
   */
  AL_VIEW_LEAVE(2),
  /**
   * <code>AL_BRAZE_POPUP = 3;</code>
   */
  AL_BRAZE_POPUP(3),
  /**
   * <code>AL_BRAZE_CLOSE = 4;</code>
   */
  AL_BRAZE_CLOSE(4),
  /**
   * <code>AL_APP_ACTIVE = 5;</code>
   */
  AL_APP_ACTIVE(5),
  /**
   * <code>AL_APP_LEAVE = 6;</code>
   */
  AL_APP_LEAVE(6),
  /**
   * <code>AL_BIZ_LOG = 7;</code>
   */
  AL_BIZ_LOG(7),
  /**
   * <code>AL_GLOBAL_EXCEPTION = 8;</code>
   */
  AL_GLOBAL_EXCEPTION(8),
  /**
   * <code>AL_EXCEPTION = 9;</code>
   */
  AL_EXCEPTION(9),
  /**
   * <code>AL_API_EXCEPTION = 10;</code>
   */
  AL_API_EXCEPTION(10),
  /**
   * <code>AL_TIMER_METRIC = 11;</code>
   */
  AL_TIMER_METRIC(11),
  /**
   * UNRECOGNIZED carries -1, which has no case in forNumber, so forNumber(-1) returns null rather
   * than this constant.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>AL_EVENT = 0;</code>
   */
  public static final int AL_EVENT_VALUE = 0;
  /**
   * <code>AL_VIEW_ENTER = 1;</code>
   */
  public static final int AL_VIEW_ENTER_VALUE = 1;
  /**
   * <code>AL_VIEW_LEAVE = 2;</code>
   */
  public static final int AL_VIEW_LEAVE_VALUE = 2;
  /**
   * <code>AL_BRAZE_POPUP = 3;</code>
   */
  public static final int AL_BRAZE_POPUP_VALUE = 3;
  /**
   * <code>AL_BRAZE_CLOSE = 4;</code>
   */
  public static final int AL_BRAZE_CLOSE_VALUE = 4;
  /**
   * <code>AL_APP_ACTIVE = 5;</code>
   */
  public static final int AL_APP_ACTIVE_VALUE = 5;
  /**
   * <code>AL_APP_LEAVE = 6;</code>
   */
  public static final int AL_APP_LEAVE_VALUE = 6;
  /**
   * <code>AL_BIZ_LOG = 7;</code>
   */
  public static final int AL_BIZ_LOG_VALUE = 7;
  /**
   * <code>AL_GLOBAL_EXCEPTION = 8;</code>
   */
  public static final int AL_GLOBAL_EXCEPTION_VALUE = 8;
  /**
   * <code>AL_EXCEPTION = 9;</code>
   */
  public static final int AL_EXCEPTION_VALUE = 9;
  /**
   * <code>AL_API_EXCEPTION = 10;</code>
   */
  public static final int AL_API_EXCEPTION_VALUE = 10;
  /**
   * <code>AL_TIMER_METRIC = 11;</code>
   */
  public static final int AL_TIMER_METRIC_VALUE = 11;


  @java.lang.Override
  public final int getNumber() {
    // -1 is not a real wire number, so returning it would produce a value that forNumber cannot
    // map back; throwing stops that.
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
  public static AppLogType valueOf(int value) {
    return forNumber(value);
  }

  /**
   * Any number outside 0 to 11 falls to the default and yields null: forNumber(12) and
   * forNumber(-1) both return null, so callers must check for null.
   */
  public static AppLogType forNumber(int value) {
    switch (value) {
      case 0: return AL_EVENT;
      case 1: return AL_VIEW_ENTER;
      case 2: return AL_VIEW_LEAVE;
      case 3: return AL_BRAZE_POPUP;
      case 4: return AL_BRAZE_CLOSE;
      case 5: return AL_APP_ACTIVE;
      case 6: return AL_APP_LEAVE;
      case 7: return AL_BIZ_LOG;
      case 8: return AL_GLOBAL_EXCEPTION;
      case 9: return AL_EXCEPTION;
      case 10: return AL_API_EXCEPTION;
      case 11: return AL_TIMER_METRIC;
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<AppLogType>
      internalGetValueMap() {
    return internalValueMap;
  }
  /**
   * This adapter lets generic protobuf code look up constants by number without knowing this enum.
   * Unknown numbers give null, exactly as forNumber does.
   */
  private static final com.google.protobuf.Internal.EnumLiteMap<
      AppLogType> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<AppLogType>() {
          @java.lang.Override
          public AppLogType findValueByNumber(int number) {
            return AppLogType.forNumber(number);
          }
        };

  public static com.google.protobuf.Internal.EnumVerifier 
      internalGetVerifier() {
    return AppLogTypeVerifier.INSTANCE;
  }

  /**
   * A stateless checker shared through a single INSTANCE; it accepts exactly the numbers that
   * forNumber maps.
   */
  private static final class AppLogTypeVerifier implements 
       com.google.protobuf.Internal.EnumVerifier { 
          static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new AppLogTypeVerifier();
          @java.lang.Override
          public boolean isInRange(int number) {
            // True only for 0 to 11 because forNumber returns null for everything else: 11 gives
            // true, 12 gives false.
            return AppLogType.forNumber(number) != null;
          }
        };

  /**
   * Holds the wire number given in the constant's declaration; it is set once by the constructor
   * and read by getNumber.
   */
  private final int value;

  private AppLogType(int value) {
    this.value = value;
  }

  // @@protoc_insertion_point(enum_scope:com.taltedex.taltedex.connect.domain.applog.message.AppLogType)
}

