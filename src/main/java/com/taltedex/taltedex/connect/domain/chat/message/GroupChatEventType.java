package com.taltedex.taltedex.connect.domain.chat.message;

import com.google.protobuf.Internal;

public enum GroupChatEventType
        implements Internal.EnumLite {
    /**
     * <code>GCET_MSG_RECEIVED = 0;</code>
     */
    GCET_MSG_RECEIVED(0),
    /**
     * <pre>
     *非群成员不支持操作
     * </pre>
     *
     * <code>GCET_NOT_MEMBER = 1;</code>
     */
    GCET_NOT_MEMBER(1),
    /**
     * <pre>
     *敏感词处理
     * </pre>
     *
     * <code>GCET_SENSITIVE_WORDS = 2;</code>
     */
    GCET_SENSITIVE_WORDS(2),
    /**
     * <pre>
     *消息处理失败
     * </pre>
     *
     * <code>GCET_FAIL_MESSAGE = 3;</code>
     */
    GCET_FAIL_MESSAGE(3),
    /**
     * <pre>
     *群已全体禁言
     * </pre>
     *
     * <code>GCET_GROUP_MUTED = 4;</code>
     */
    GCET_GROUP_MUTED(4),
    /**
     * Stands for any number outside 0 to 4 and has no wire number of its own.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>GCET_MSG_RECEIVED = 0;</code>
     */
    public static final int GCET_MSG_RECEIVED_VALUE = 0;
    /**
     * <pre>
     *非群成员不支持操作
     * </pre>
     *
     * <code>GCET_NOT_MEMBER = 1;</code>
     */
    public static final int GCET_NOT_MEMBER_VALUE = 1;
    /**
     * <pre>
     *敏感词处理
     * </pre>
     *
     * <code>GCET_SENSITIVE_WORDS = 2;</code>
     */
    public static final int GCET_SENSITIVE_WORDS_VALUE = 2;
    /**
     * <pre>
     *消息处理失败
     * </pre>
     *
     * <code>GCET_FAIL_MESSAGE = 3;</code>
     */
    public static final int GCET_FAIL_MESSAGE_VALUE = 3;
    /**
     * <pre>
     *群已全体禁言
     * </pre>
     *
     * <code>GCET_GROUP_MUTED = 4;</code>
     */
    public static final int GCET_GROUP_MUTED_VALUE = 4;


    @Override
    public final int getNumber() {
        // UNRECOGNIZED's -1 is not a real wire number, so asking for it throws instead of
        // returning -1.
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
    public static GroupChatEventType valueOf(int value) {
        return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static GroupChatEventType forNumber(int value) {
        // Unknown numbers give null, not UNRECOGNIZED, so callers must check for null; for
        // example, forNumber(5) returns null.
        switch (value) {
            case 0: return GCET_MSG_RECEIVED;
            case 1: return GCET_NOT_MEMBER;
            case 2: return GCET_SENSITIVE_WORDS;
            case 3: return GCET_FAIL_MESSAGE;
            case 4: return GCET_GROUP_MUTED;
            default: return null;
        }
    }

    public static Internal.EnumLiteMap<GroupChatEventType>
    internalGetValueMap() {
        return internalValueMap;
    }
    /**
     * Lookup map for the protobuf runtime; it delegates to forNumber, so the map and the verifier
     * always agree on which numbers are known.
     */
    private static final Internal.EnumLiteMap<
            GroupChatEventType> internalValueMap =
            new Internal.EnumLiteMap<GroupChatEventType>() {
                @Override
                public GroupChatEventType findValueByNumber(int number) {
                    return GroupChatEventType.forNumber(number);
                }
            };

    public static Internal.EnumVerifier
    internalGetVerifier() {
        return GroupChatEventTypeVerifier.INSTANCE;
    }

    private static final class GroupChatEventTypeVerifier implements
            Internal.EnumVerifier {
        static final Internal.EnumVerifier INSTANCE =
                new GroupChatEventTypeVerifier();
        @Override
        public boolean isInRange(int number) {
            // A number is in range only if forNumber maps it, so 0 to 4 pass while -1 and 5 fail.
            return GroupChatEventType.forNumber(number) != null;
        }
    };

    private final int value;

    private GroupChatEventType(int value) {
        this.value = value;
    }
}
