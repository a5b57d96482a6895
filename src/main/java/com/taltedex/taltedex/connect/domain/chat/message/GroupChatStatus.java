/*
 * Maps the numbers of group chat message statuses to enum constants and back, for use with the
 * protobuf lite runtime. forNumber is the one lookup that the value map, the verifier and the
 * deprecated valueOf all call. A number outside 0 to 5 therefore gives null from each lookup and
 * false from the verifier. UNRECOGNIZED stands for wire numbers with no constant of their own.
 */
package com.taltedex.taltedex.connect.domain.chat.message;

/**
 * Protobuf enum {@code com.taltedex.taltedex.connect.domain.chat.message.GroupChatStatus}
 */
public enum GroupChatStatus
    implements com.google.protobuf.Internal.EnumLite {
  /**
   * <code>GCIST_WAIT_FOR_SEND = 0;</code>
   */
  GCIST_WAIT_FOR_SEND(0),
  /**
   * <code>GCIST_FAIL = 1;</code>
   */
  GCIST_FAIL(1),
  /**
   * <code>GCIST_SENT_TO_SERVER = 2;</code>
   */
  GCIST_SENT_TO_SERVER(2),
  /**
   * <code>GCIST_RECEIVED = 3;</code>
   */
  GCIST_RECEIVED(3),
  /**
   * <code>GCIST_READ = 4;</code>
   */
  GCIST_READ(4),
  /**
   * <code>GCIST_SERVER_TO_CLIENT = 5;</code>
   */
  GCIST_SERVER_TO_CLIENT(5),
  /**
   * forNumber never returns UNRECOGNIZED, so callers must turn a null lookup into it themselves.
   * Its -1 is stored only so the constructor has a value to keep.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>GCIST_WAIT_FOR_SEND = 0;</code>
   */
  public static final int GCIST_WAIT_FOR_SEND_VALUE = 0;
  /**
   * <code>GCIST_FAIL = 1;</code>
   */
  public static final int GCIST_FAIL_VALUE = 1;
  /**
   * <code>GCIST_SENT_TO_SERVER = 2;</code>
   */
  public static final int GCIST_SENT_TO_SERVER_VALUE = 2;
  /**
   * <code>GCIST_RECEIVED = 3;</code>
   */
  public static final int GCIST_RECEIVED_VALUE = 3;
  /**
   * <code>GCIST_READ = 4;</code>
   */
  public static final int GCIST_READ_VALUE = 4;
  /**
   * <code>GCIST_SERVER_TO_CLIENT = 5;</code>
   */
  public static final int GCIST_SERVER_TO_CLIENT_VALUE = 5;


  @java.lang.Override
  public final int getNumber() {
    // Throwing here stops -1 from being written out as a real status, so UNRECOGNIZED.getNumber()
    // throws while GCIST_READ.getNumber() returns 4.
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
  public static GroupChatStatus valueOf(int value) {
    return forNumber(value);
  }

  /**
   * Returns null for any number without a constant, so forNumber(6) and forNumber(-1) both give
   * null and not UNRECOGNIZED.
   */
  public static GroupChatStatus forNumber(int value) {
    switch (value) {
      case 0: return GCIST_WAIT_FOR_SEND;
      case 1: return GCIST_FAIL;
      case 2: return GCIST_SENT_TO_SERVER;
      case 3: return GCIST_RECEIVED;
      case 4: return GCIST_READ;
      case 5: return GCIST_SERVER_TO_CLIENT;
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<GroupChatStatus>
      internalGetValueMap() {
    return internalValueMap;
  }
  /**
   * Holds no entries of its own and calls forNumber on each lookup, so it always agrees with the
   * switch above.
   */
  private static final com.google.protobuf.Internal.EnumLiteMap<
      GroupChatStatus> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<GroupChatStatus>() {
          @java.lang.Override
          public GroupChatStatus findValueByNumber(int number) {
            return GroupChatStatus.forNumber(number);
          }
        };

  public static com.google.protobuf.Internal.EnumVerifier 
      internalGetVerifier() {
    return GroupChatStatusVerifier.INSTANCE;
  }

  private static final class GroupChatStatusVerifier implements 
       com.google.protobuf.Internal.EnumVerifier { 
          static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new GroupChatStatusVerifier();
          @java.lang.Override
          public boolean isInRange(int number) {
            // A number is in range only when forNumber finds a constant for it, so 0 through 5
            // pass and every other number fails.
            return GroupChatStatus.forNumber(number) != null;
          }
        };

  /**
   * Holds the wire number set at construction, which getNumber returns for every constant except
   * UNRECOGNIZED.
   */
  private final int value;

  private GroupChatStatus(int value) {
    this.value = value;
  }

  // @@protoc_insertion_point(enum_scope:com.taltedex.taltedex.connect.domain.chat.message.GroupChatStatus)
}

