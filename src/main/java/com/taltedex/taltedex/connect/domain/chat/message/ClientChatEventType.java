/*
 * Converts between the wire numbers of a client chat event kind and enum constants, for the
 * protobuf lite runtime. forNumber is the single lookup: valueOf, the value map and the verifier
 * all delegate to it, so a number becomes known everywhere only once it has a case in that switch.
 * UNRECOGNIZED holds -1 for numbers the switch lacks, and getNumber refuses it.
 */
package com.taltedex.taltedex.connect.domain.chat.message;

/**
 * Protobuf enum {@code ClientChatEventType}
 */
public enum ClientChatEventType
        implements com.google.protobuf.Internal.EnumLite {
    /**
     * 客户端消息已读事件
     * </pre>
     *
     * <code>CCET_MSG_READ = 0;</code>
     */
    CCET_MSG_READ(0),
    /**
     * forNumber never returns this constant; an unknown number gives null there instead.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * 客户端消息已读事件
     * </pre>
     *
     * <code>CCET_MSG_READ = 0;</code>
     */
    public static final int CCET_MSG_READ_VALUE = 0;


    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            // This fails rather than exposing the -1 held by UNRECOGNIZED:
            // CCET_MSG_READ.getNumber() returns 0, while UNRECOGNIZED.getNumber() throws.
            throw new IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
        }
        return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static ClientChatEventType valueOf(int value) {
        return forNumber(value);
    }

    public static ClientChatEventType forNumber(int value) {
        switch (value) {
            case 0:
                return CCET_MSG_READ;
            default:
                // Every number other than 0 lands here, including -1, so callers get null rather
                // than UNRECOGNIZED and must check for it.
                return null;
        }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<ClientChatEventType>
    internalGetValueMap() {
        return internalValueMap;
    }

    private static final com.google.protobuf.Internal.EnumLiteMap<
            ClientChatEventType> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<ClientChatEventType>() {
                public ClientChatEventType findValueByNumber(int number) {
                    return ClientChatEventType.forNumber(number);
                }
            };

    public static com.google.protobuf.Internal.EnumVerifier
    internalGetVerifier() {
        return ClientChatEventTypeVerifier.INSTANCE;
    }

    private static final class ClientChatEventTypeVerifier implements
            com.google.protobuf.Internal.EnumVerifier {
        static final com.google.protobuf.Internal.EnumVerifier INSTANCE =
                new ClientChatEventTypeVerifier();

        @Override
        public boolean isInRange(int number) {
            // A number counts as in range exactly when forNumber finds a constant, so 0 passes
            // while 1 and -1 fail.
            return ClientChatEventType.forNumber(number) != null;
        }
    }

    private final int value;

    private ClientChatEventType(int value) {
        this.value = value;
    }
}
