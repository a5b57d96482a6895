/*
 * Maps six chat message states to the fixed numbers 0 through 5, and adds UNRECOGNIZED with -1.
 * forNumber turns a number back into a constant and returns null for any number outside 0 to 5.
 * The value map and the verifier both call forNumber, so they always agree on which numbers are
 * known. getNumber gives the stored number but throws for UNRECOGNIZED.
 */
package com.taltedex.taltedex.connect.domain.chat.message;

import com.google.protobuf.Internal;

public enum UserChatStatus
        implements Internal.EnumLite {

    UCIST_WAIT_FOR_SEND(0),
    UCIST_FAIL(1),
    UCIST_SENT_TO_SERVER(2),
    UCIST_RECEIVED(3),
    UCIST_READ(4),
    UCIST_SERVER_TO_CLIENT(5),
    /**
     * forNumber has no case for -1, so forNumber(-1) returns null and never this constant.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>UCIST_WAIT_FOR_SEND = 0;</code>
     */
    public static final int UCIST_WAIT_FOR_SEND_VALUE = 0;
    /**
     * <code>UCIST_FAIL = 1;</code>
     */
    public static final int UCIST_FAIL_VALUE = 1;
    /**
     * <code>UCIST_SENT_TO_SERVER = 2;</code>
     */
    public static final int UCIST_SENT_TO_SERVER_VALUE = 2;
    /**
     * <code>UCIST_RECEIVED = 3;</code>
     */
    public static final int UCIST_RECEIVED_VALUE = 3;
    /**
     * <code>UCIST_READ = 4;</code>
     */
    public static final int UCIST_READ_VALUE = 4;
    /**
     * <code>UCIST_SERVER_TO_CLIENT = 5;</code>
     */
    public static final int UCIST_SERVER_TO_CLIENT_VALUE = 5;
    /**
     * Lookup handed out by internalGetValueMap that calls forNumber, so findValueByNumber(3) gives
     * UCIST_RECEIVED and findValueByNumber(9) gives null.
     */
    private static final Internal.EnumLiteMap<
            UserChatStatus> internalValueMap =
            new Internal.EnumLiteMap<UserChatStatus>() {
                public UserChatStatus findValueByNumber(int number) {
                    return UserChatStatus.forNumber(number);
                }
            };
    private final int value;

    private UserChatStatus(int value) {
        this.value = value;
    }

    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static UserChatStatus valueOf(int value) {
        // Gives the same result as forNumber, including null for unknown numbers.
        return forNumber(value);
    }

    /**
     * For example, forNumber(4) gives UCIST_READ, while forNumber(6) or forNumber(-1) gives null,
     * so callers must check for null.
     */
    public static UserChatStatus forNumber(int value) {
        switch (value) {
            case 0:
                return UCIST_WAIT_FOR_SEND;
            case 1:
                return UCIST_FAIL;
            case 2:
                return UCIST_SENT_TO_SERVER;
            case 3:
                return UCIST_RECEIVED;
            case 4:
                return UCIST_READ;
            case 5:
                return UCIST_SERVER_TO_CLIENT;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<UserChatStatus>
    internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return UserChatStatusVerifier.INSTANCE;
    }

    /**
     * Throws IllegalArgumentException for UNRECOGNIZED, whose -1 is not a real number; every other
     * constant returns 0 to 5.
     */
    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new java.lang.IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
        }
        return value;
    }

    private static final class UserChatStatusVerifier
            implements Internal.EnumVerifier {
        static final Internal.EnumVerifier INSTANCE = new UserChatStatusVerifier();

        /**
         * True only for 0 through 5, the same numbers that forNumber resolves.
         */
        public boolean isInRange(int number) {
            return UserChatStatus.forNumber(number) != null;
        }
    }
}
