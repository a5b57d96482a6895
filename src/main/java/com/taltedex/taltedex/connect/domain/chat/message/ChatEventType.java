package com.taltedex.taltedex.connect.domain.chat.message;

/**
 * Protobuf enum {@code ChatEventType}
 */
public enum ChatEventType implements com.google.protobuf.Internal.EnumLite {
    /**
     * <pre>
     * 訊息接收
     * </pre>
     *
     * <code>CET_MSG_RECEIVED = 0;</code>
     */
    CET_MSG_RECEIVED(0),
    /**
     * <pre>
     * 已非此房間成員
     * </pre>
     *
     * <code>CET_NOT_MEMBER = 1;</code>
     */
    CET_NOT_MEMBER(1),
    /**
     * <pre>
     * 文字命中敏感詞
     * </pre>
     *
     * <code>CET_SENSITIVE_WORDS = 2;</code>
     */
    CET_SENSITIVE_WORDS(2),
    /**
     * <code>CET_FAIL_MESSAGE = 3;</code>
     */
    CET_FAIL_MESSAGE(3),
    /**
     * <code>CET_FAIL_BLOCKED = 4;</code>
     */
    CET_FAIL_BLOCKED(4),
    /**
     * <code>CET_FAIL_ANONYMOUS = 5;</code>
     */
    CET_FAIL_ANONYMOUS(5),
    /**
     * Stands for wire numbers this enum has no constant for; forNumber never returns it.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <pre>
     * 訊息接收
     * </pre>
     *
     * <code>CET_MSG_RECEIVED = 0;</code>
     */
    public static final int CET_MSG_RECEIVED_VALUE = 0;
    /**
     * <pre>
     * 已非此房間成員
     * </pre>
     *
     * <code>CET_NOT_MEMBER = 1;</code>
     */
    public static final int CET_NOT_MEMBER_VALUE = 1;
    /**
     * <pre>
     * 文字命中敏感詞
     * </pre>
     *
     * <code>CET_SENSITIVE_WORDS = 2;</code>
     */
    public static final int CET_SENSITIVE_WORDS_VALUE = 2;
    /**
     * <code>CET_FAIL_MESSAGE = 3;</code>
     */
    public static final int CET_FAIL_MESSAGE_VALUE = 3;
    /**
     * <code>CET_FAIL_BLOCKED = 4;</code>
     */
    public static final int CET_FAIL_BLOCKED_VALUE = 4;
    /**
     * <code>CET_FAIL_ANONYMOUS = 5;</code>
     */
    public static final int CET_FAIL_ANONYMOUS_VALUE = 5;


    public final int getNumber() {
        // UNRECOGNIZED has no real wire number, so handing back -1 would write a bogus value.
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
    public static ChatEventType valueOf(int value) {
        // Takes an int wire number, unlike the enum's built-in valueOf(String), which matches by
        // name.
        return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static ChatEventType forNumber(int value) {
        // Each case must match a constant's number; a value added without a case here makes
        // forNumber return null and the verifier reject it.
        switch (value) {
            case 0: return CET_MSG_RECEIVED;
            case 1: return CET_NOT_MEMBER;
            case 2: return CET_SENSITIVE_WORDS;
            case 3: return CET_FAIL_MESSAGE;
            case 4: return CET_FAIL_BLOCKED;
            case 5: return CET_FAIL_ANONYMOUS;
            // Numbers with no constant, including -1, give null rather than UNRECOGNIZED, so
            // callers must handle null.
            default: return null;
        }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<ChatEventType>
    internalGetValueMap() {
        return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
            ChatEventType> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<ChatEventType>() {
                // Goes through forNumber so map lookups and direct lookups always agree.
                public ChatEventType findValueByNumber(int number) {
                    return ChatEventType.forNumber(number);
                }
            };

    public static com.google.protobuf.Internal.EnumVerifier
    internalGetVerifier() {
        return ChatEventTypeVerifier.INSTANCE;
    }

    private static final class ChatEventTypeVerifier implements
            com.google.protobuf.Internal.EnumVerifier {
        static final com.google.protobuf.Internal.EnumVerifier INSTANCE =
                new ChatEventTypeVerifier();
        @java.lang.Override
        public boolean isInRange(int number) {
            // A number is in range exactly when forNumber knows it, so 0 to 5 pass and -1 or 6
            // fail.
            return ChatEventType.forNumber(number) != null;
        }
    };

    private final int value;

    private ChatEventType(int value) {
        this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:ChatEventType)
}
