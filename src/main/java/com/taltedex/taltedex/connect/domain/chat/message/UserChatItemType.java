/*
 * Maps the numeric type of a chat item to named kinds and back. The static lookup, the deprecated
 * valueOf, the value map and the verifier all delegate to forNumber, which returns null for any
 * number it does not know. UserChatItem.getType turns that null into UNRECOGNIZED, and getNumber
 * refuses to report a number for UNRECOGNIZED.
 */
package com.taltedex.taltedex.connect.domain.chat.message;

/**
 * <pre>
 * 枚举 define
 * 每个聊天记录中数据部分的内容
 * 用于具体的数据传输
 * </pre>
 */
public enum UserChatItemType
        implements com.google.protobuf.Internal.EnumLite {
    UCIT_NOT_SUPPORT(0),
    UCIT_TEXT(1),
    UCIT_IMAGE(2),
    UCIT_PERSISTENT_EVENT(3),
    /**
     * forNumber never returns this constant. A stored type of 7, for example, gives null from
     * forNumber, and UserChatItem.getType then returns UNRECOGNIZED.
     */
    UNRECOGNIZED(-1),
    ;
    /**
     * <code>UCIT_NOT_SUPPORT = 0;</code>
     */
    public static final int UCIT_NOT_SUPPORT_VALUE = 0;
    /**
     * <pre>
     * 文本
     * </pre>
     *
     * <code>UCIT_TEXT = 1;</code>
     */
    public static final int UCIT_TEXT_VALUE = 1;
    /**
     * <pre>
     * 图片
     * </pre>
     *
     * <code>UCIT_IMAGE = 2;</code>
     */
    public static final int UCIT_IMAGE_VALUE = 2;
    /**
     * <pre>
     * 持久化事件
     * </pre>
     *
     * <code>UCIT_PERSISTENT_EVENT = 3;</code>
     */
    public static final int UCIT_PERSISTENT_EVENT_VALUE = 3;


    public final int getNumber() {
        // Throwing here means the -1 placeholder can never leave getNumber as a wire value.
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
    public static UserChatItemType valueOf(int value) {
        return forNumber(value);
    }

    public static UserChatItemType forNumber(int value) {
        switch (value) {
            case 0: return UCIT_NOT_SUPPORT;
            case 1: return UCIT_TEXT;
            case 2: return UCIT_IMAGE;
            case 3: return UCIT_PERSISTENT_EVENT;
            // Any other number gives null rather than UNRECOGNIZED, and that includes -1. Callers
            // must handle the null themselves.
            default: return null;
        }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<UserChatItemType>
    internalGetValueMap() {
        return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
            UserChatItemType> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<UserChatItemType>() {
                public UserChatItemType findValueByNumber(int number) {
                    return UserChatItemType.forNumber(number);
                }
            };

    public static com.google.protobuf.Internal.EnumVerifier
    internalGetVerifier() {
        return UserChatItemTypeVerifier.INSTANCE;
    }

    private static final class UserChatItemTypeVerifier implements
            com.google.protobuf.Internal.EnumVerifier{
        static final com.google.protobuf.Internal.EnumVerifier INSTANCE =
                new UserChatItemTypeVerifier();
        /**
         * Only 0 through 3 pass. For example, 4 gives false because forNumber returns null for it.
         */
        public boolean isInRange(int number) {
            return UserChatItemType.forNumber(number) != null;
        }
    };

    private final int value;

    private UserChatItemType(int value) {
        this.value = value;
    }
}
