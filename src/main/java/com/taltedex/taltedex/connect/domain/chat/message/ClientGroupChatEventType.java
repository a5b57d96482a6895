/*
 * Converts between the wire numbers of a client group chat event kind and enum constants, for the
 * protobuf lite runtime. All number-to-constant lookups, whether through valueOf,
 * internalGetValueMap or the verifier, end in forNumber's switch, so that switch alone decides
 * which numbers are known. UNRECOGNIZED carries -1 for unknown numbers, and getNumber rejects it.
 */
package com.taltedex.taltedex.connect.domain.chat.message;

/**
 * Protobuf enum {@code ClientGroupChatEventType}
 */
public enum ClientGroupChatEventType
        implements com.google.protobuf.Internal.EnumLite {
    /**
     * 客户端群消息已读事件
     * </pre>
     *
     * <code>CGCET_MSG_READ = 0;</code>
     */
    CGCET_MSG_READ(0),
    /**
     * This constant is never produced by forNumber; lookups of unknown numbers return null
     * instead.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * 客户端群消息已读事件
     * </pre>
     *
     * <code>CGCET_MSG_READ = 0;</code>
     */
    public static final int CGCET_MSG_READ_VALUE = 0;


    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            // This throws instead of handing out UNRECOGNIZED's -1: CGCET_MSG_READ.getNumber()
            // gives 0, while UNRECOGNIZED.getNumber() throws IllegalArgumentException.
            throw new IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
        }
        return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static ClientGroupChatEventType valueOf(int value) {
        return forNumber(value);
    }

    public static ClientGroupChatEventType forNumber(int value) {
        switch (value) {
            case 0:
                return CGCET_MSG_READ;
            default:
                // Any value but 0 ends here, -1 included, so the result is null and not
                // UNRECOGNIZED; callers must test for null.
                return null;
        }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<ClientGroupChatEventType>
    internalGetValueMap() {
        return internalValueMap;
    }

    private static final com.google.protobuf.Internal.EnumLiteMap<
            ClientGroupChatEventType> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<ClientGroupChatEventType>() {
                public ClientGroupChatEventType findValueByNumber(int number) {
                    return ClientGroupChatEventType.forNumber(number);
                }
            };

    public static com.google.protobuf.Internal.EnumVerifier
    internalGetVerifier() {
        return ClientGroupChatEventTypeVerifier.INSTANCE;
    }

    private static final class ClientGroupChatEventTypeVerifier implements
            com.google.protobuf.Internal.EnumVerifier {
        static final com.google.protobuf.Internal.EnumVerifier INSTANCE =
                new ClientGroupChatEventTypeVerifier();

        @Override
        public boolean isInRange(int number) {
            // The verifier accepts a number only if forNumber maps it, so 0 is in range and 1 or
            // -1 are not.
            return ClientGroupChatEventType.forNumber(number) != null;
        }
    }

    private final int value;

    private ClientGroupChatEventType(int value) {
        this.value = value;
    }
}
