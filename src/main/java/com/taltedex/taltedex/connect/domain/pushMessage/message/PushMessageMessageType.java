/*
 * Maps each push-message kind to a fixed wire number for protobuf lite. getNumber returns the
 * stored number and forNumber maps a number back to its constant, giving null for anything outside
 * 0 to 3. The value map and the verifier both delegate to forNumber, so a number counts as valid
 * exactly when forNumber finds a constant for it.
 */
package com.taltedex.taltedex.connect.domain.pushMessage.message;

/**
 * <pre>
 * 메시지 종류
 * </pre>
 */
public enum PushMessageMessageType
    implements com.google.protobuf.Internal.EnumLite {
  PMT_COMMON(0),
  PMT_BOT_POPUP(1),
  /**
   * <pre>
   * 레드닷
   * </pre>
   */
  PMT_RED_DOT(2),
  /**
   * <pre>
   * 시스템 팝업
   * </pre>
   */
  PMT_SYSTEM_POPUP(3),
  /**
   * Stands for numbers with no listed constant; forNumber never returns it, and getNumber throws
   * when called on it.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * Each of these numbers must equal the argument of the matching constant, since callers may
   * switch on either one.
   */
  public static final int PMT_COMMON_VALUE = 0;
  public static final int PMT_BOT_POPUP_VALUE = 1;
  /**
   * <pre>
   * 레드닷
   * </pre>
   */
  public static final int PMT_RED_DOT_VALUE = 2;
  /**
   * <pre>
   * 시스템 팝업
   * </pre>
   */
  public static final int PMT_SYSTEM_POPUP_VALUE = 3;


  @Override
  public final int getNumber() {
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
  public static PushMessageMessageType valueOf(int value) {
    return forNumber(value);
  }

  /**
   * For example, forNumber(2) returns PMT_RED_DOT, while forNumber(4) or forNumber(-1) return null
   * rather than UNRECOGNIZED.
   */
  public static PushMessageMessageType forNumber(int value) {
    switch (value) {
      case 0: return PMT_COMMON;
      case 1: return PMT_BOT_POPUP;
      case 2: return PMT_RED_DOT;
      case 3: return PMT_SYSTEM_POPUP;
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<PushMessageMessageType>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final com.google.protobuf.Internal.EnumLiteMap<
      PushMessageMessageType> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<PushMessageMessageType>() {
          @java.lang.Override
          public PushMessageMessageType findValueByNumber(int number) {
            return PushMessageMessageType.forNumber(number);
          }
        };

  public static com.google.protobuf.Internal.EnumVerifier 
      internalGetVerifier() {
    return PushMessageMessageTypeVerifier.INSTANCE;
  }

  private static final class PushMessageMessageTypeVerifier implements 
       com.google.protobuf.Internal.EnumVerifier { 
          static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new PushMessageMessageTypeVerifier();
          @java.lang.Override
          public boolean isInRange(int number) {
            // A new constant is only accepted here once forNumber has a case for it.
            return PushMessageMessageType.forNumber(number) != null;
          }
        };

  private final int value;

  private PushMessageMessageType(int value) {
    this.value = value;
  }
}
