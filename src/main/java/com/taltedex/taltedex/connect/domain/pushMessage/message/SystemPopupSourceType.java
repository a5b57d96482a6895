/*
 * Maps each popup source constant to its int wire number and back. The private constructor stores
 * the number in value, and getNumber reads it out. forNumber is the single reverse lookup:
 * valueOf, the value map and the verifier all delegate to it. A new constant therefore needs both
 * an enum entry and a matching case in forNumber. UNRECOGNIZED carries -1 only as a marker for
 * numbers with no case; forNumber never returns it, and getNumber refuses it.
 */
package com.taltedex.taltedex.connect.domain.pushMessage.message;

/**
 * Protobuf enum {@code SystemPopupSourceType}
 */
public enum SystemPopupSourceType
        implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>POP_UP_MANAGER = 0;</code>
     */
    POP_UP_MANAGER(0),
    /**
     * <code>AI_BOT_MANAGER = 1;</code>
     */
    AI_BOT_MANAGER(1),
    /**
     * <code>DAILY_LOG_POP_UP_MANAGER = 2;</code>
     */
    DAILY_LOG_POP_UP_MANAGER(2),
    /**
     * <code>SURVEY_MANAGER = 3;</code>
     */
    SURVEY_MANAGER(3),
    /**
     * <code>ACTIVITIES_MANAGER = 4;</code>
     */
    ACTIVITIES_MANAGER(4),
    /**
     * <code>SYSTEM = 5;</code>
     */
    SYSTEM(5),
    /**
     * <code>INVITE_FRIENDS_POPUP = 6;</code>
     */
    INVITE_FRIENDS_POPUP(6),
    /**
     * <code>REVIEWS_POP_UP_MANAGER = 7;</code>
     */
    REVIEWS_POP_UP_MANAGER(7),
    /**
     * <code>AMAZON_COUPON_MANAGER = 8;</code>
     */
    AMAZON_COUPON_MANAGER(8),
    /**
     * <code>INVITE_ACTIVITY_MANAGER = 9;</code>
     */
    INVITE_ACTIVITY_MANAGER(9),
    /**
     * <code>GIFT_CODE_MANAGER = 10;</code>
     */
    GIFT_CODE_MANAGER(10),
    /**
     * <code>PARTNER_POPUP = 11;</code>
     */
    PARTNER_POPUP(11),
    /**
     * <code>IN_2025_PREGNANCY_FREE_MEMBERSHIP_PLAN = 12;</code>
     */
    IN_2025_PREGNANCY_FREE_MEMBERSHIP_PLAN(12),
    /**
     * Sentinel for numbers outside 0 to 12, for which forNumber yields null instead.
     * SystemPopupMessageContent.getType substitutes this constant, so a type_ of 13 reads back as
     * UNRECOGNIZED while getTypeValue still returns 13.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>POP_UP_MANAGER = 0;</code>
     */
    public static final int POP_UP_MANAGER_VALUE = 0;
    /**
     * <code>AI_BOT_MANAGER = 1;</code>
     */
    public static final int AI_BOT_MANAGER_VALUE = 1;
    /**
     * <code>DAILY_LOG_POP_UP_MANAGER = 2;</code>
     */
    public static final int DAILY_LOG_POP_UP_MANAGER_VALUE = 2;
    /**
     * <code>SURVEY_MANAGER = 3;</code>
     */
    public static final int SURVEY_MANAGER_VALUE = 3;
    /**
     * <code>ACTIVITIES_MANAGER = 4;</code>
     */
    public static final int ACTIVITIES_MANAGER_VALUE = 4;
    /**
     * <code>SYSTEM = 5;</code>
     */
    public static final int SYSTEM_VALUE = 5;
    /**
     * <code>INVITE_FRIENDS_POPUP = 6;</code>
     */
    public static final int INVITE_FRIENDS_POPUP_VALUE = 6;
    /**
     * <code>REVIEWS_POP_UP_MANAGER = 7;</code>
     */
    public static final int REVIEWS_POP_UP_MANAGER_VALUE = 7;
    /**
     * <code>AMAZON_COUPON_MANAGER = 8;</code>
     */
    public static final int AMAZON_COUPON_MANAGER_VALUE = 8;
    /**
     * <code>INVITE_ACTIVITY_MANAGER = 9;</code>
     */
    public static final int INVITE_ACTIVITY_MANAGER_VALUE = 9;
    /**
     * <code>GIFT_CODE_MANAGER = 10;</code>
     */
    public static final int GIFT_CODE_MANAGER_VALUE = 10;
    /**
     * <code>PARTNER_POPUP = 11;</code>
     */
    public static final int PARTNER_POPUP_VALUE = 11;
    /**
     * <code>IN_2025_PREGNANCY_FREE_MEMBERSHIP_PLAN = 12;</code>
     */
    public static final int IN_2025_PREGNANCY_FREE_MEMBERSHIP_PLAN_VALUE = 12;


    @java.lang.Override
    public final int getNumber() {
        // The -1 stored for UNRECOGNIZED is not a real wire number, so asking for it throws
        // IllegalArgumentException rather than returning it. Code holding an unknown value must
        // keep the raw int, as getTypeValue does.
        if (this == UNRECOGNIZED) {
            throw new java.lang.IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
        }
        return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static SystemPopupSourceType valueOf(int value) {
        // Gives the same result as forNumber, including null for unknown numbers.
        return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static SystemPopupSourceType forNumber(int value) {
        // Each case returns the constant whose stored value equals the number; for example, 8
        // returns AMAZON_COUPON_MANAGER. The cases must stay in step with the constructor
        // arguments, or the round trip forNumber(c.getNumber()) == c breaks.
        switch (value) {
            case 0:
                return POP_UP_MANAGER;
            case 1:
                return AI_BOT_MANAGER;
            case 2:
                return DAILY_LOG_POP_UP_MANAGER;
            case 3:
                return SURVEY_MANAGER;
            case 4:
                return ACTIVITIES_MANAGER;
            case 5:
                return SYSTEM;
            case 6:
                return INVITE_FRIENDS_POPUP;
            case 7:
                return REVIEWS_POP_UP_MANAGER;
            case 8:
                return AMAZON_COUPON_MANAGER;
            case 9:
                return INVITE_ACTIVITY_MANAGER;
            case 10:
                return GIFT_CODE_MANAGER;
            case 11:
                return PARTNER_POPUP;
            case 12:
                return IN_2025_PREGNANCY_FREE_MEMBERSHIP_PLAN;
            default:
                // Any number without a case, including negatives and -1, gives null rather than
                // UNRECOGNIZED, so callers must handle null themselves.
                return null;
        }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<SystemPopupSourceType>
    internalGetValueMap() {
        return internalValueMap;
    }

    /**
     * Single shared lookup object that answers number queries through forNumber, returning null
     * for unknown numbers just as forNumber does.
     */
    private static final com.google.protobuf.Internal.EnumLiteMap<
            SystemPopupSourceType> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<SystemPopupSourceType>() {
                @java.lang.Override
                public SystemPopupSourceType findValueByNumber(int number) {
                    return SystemPopupSourceType.forNumber(number);
                }
            };

    public static com.google.protobuf.Internal.EnumVerifier
    internalGetVerifier() {
        return SystemPopupSourceTypeVerifier.INSTANCE;
    }

    /**
     * Stateless checker shared through INSTANCE; internalGetVerifier hands out this one object.
     */
    private static final class SystemPopupSourceTypeVerifier implements
            com.google.protobuf.Internal.EnumVerifier {
        static final com.google.protobuf.Internal.EnumVerifier
                INSTANCE = new SystemPopupSourceTypeVerifier();

        /**
         * True exactly for 0 through 12, the numbers forNumber recognizes; -1 and 13 both give
         * false.
         */
        @java.lang.Override
        public boolean isInRange(int number) {
            return SystemPopupSourceType.forNumber(number) != null;
        }
    }

    /**
     * Wire number given to the constructor; fixed for each constant and read only by getNumber.
     */
    private final int value;

    private SystemPopupSourceType(int value) {
        this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:SystemPopupSourceType)
}
