/*
 * Maps the type's wire numbers to enum constants: 0 to CPET_LOW_VERSION and 1 to
 * CPET_MESSAGE_LIMIT. forNumber is the one lookup table, and valueOf, the value map and the range
 * verifier all delegate to it. A new constant therefore needs a case there as well as its own
 * value. UNRECOGNIZED has no valid number, and getNumber rejects it.
 */
package com.taltedex.taltedex.connect.domain.chat.message;

/**
 * Protobuf enum {@code com.taltedex.taltedex.connect.domain.chat.message.ChatPersistentEventType}
 */
public enum ChatPersistentEventType
    implements com.google.protobuf.Internal.EnumLite {
  /**
   * <code>CPET_LOW_VERSION = 0;</code>
   */
  CPET_LOW_VERSION(0),
  /**
   * <code>CPET_MESSAGE_LIMIT = 1;</code>
   */
  CPET_MESSAGE_LIMIT(1),
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>CPET_LOW_VERSION = 0;</code>
   */
  public static final int CPET_LOW_VERSION_VALUE = 0;
  /**
   * <code>CPET_MESSAGE_LIMIT = 1;</code>
   */
  public static final int CPET_MESSAGE_LIMIT_VALUE = 1;


  @java.lang.Override
  public final int getNumber() {
    // UNRECOGNIZED stores -1, so this throws rather than return that number.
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
  public static ChatPersistentEventType valueOf(int value) {
    // Same result as forNumber, null included.
    return forNumber(value);
  }

  public static ChatPersistentEventType forNumber(int value) {
    switch (value) {
      case 0: return CPET_LOW_VERSION;
      case 1: return CPET_MESSAGE_LIMIT;
      // Any other number yields null, not UNRECOGNIZED: forNumber(2) and forNumber(-1) both return
      // null.
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<ChatPersistentEventType>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final com.google.protobuf.Internal.EnumLiteMap<
      ChatPersistentEventType> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<ChatPersistentEventType>() {
          @java.lang.Override
          public ChatPersistentEventType findValueByNumber(int number) {
            return ChatPersistentEventType.forNumber(number);
          }
        };

  public static com.google.protobuf.Internal.EnumVerifier 
      internalGetVerifier() {
    return ChatPersistentEventTypeVerifier.INSTANCE;
  }

  private static final class ChatPersistentEventTypeVerifier implements 
       com.google.protobuf.Internal.EnumVerifier { 
          static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new ChatPersistentEventTypeVerifier();
          @java.lang.Override
          public boolean isInRange(int number) {
            // True only when forNumber finds a constant, so 0 and 1 pass and 2 fails.
            return ChatPersistentEventType.forNumber(number) != null;
          }
        };

  /**
   * Wire number passed to each constant's constructor; getNumber returns it for every constant
   * except UNRECOGNIZED.
   */
  private final int value;

  private ChatPersistentEventType(int value) {
    this.value = value;
  }

  // @@protoc_insertion_point(enum_scope:com.taltedex.taltedex.connect.domain.chat.message.ChatPersistentEventType)
}

