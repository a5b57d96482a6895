package com.taltedex.taltedex.connect.domain.chat.message;

import com.google.protobuf.Internal;

/**
 * <pre>
 * 이미지 DeepLink 타입
 * </pre>
 *
 * Protobuf enum {@code UserChatImageLinkType}
 */
public enum UserChatImageLinkType
        implements Internal.EnumLite {
    /**
     * <pre>
     * 네이티브 앱 Intent
     * </pre>
     *
     * <code>NATIVE_APP = 0;</code>
     */
    NATIVE_APP(0),
    /**
     * <pre>
     * 앱 웹뷰로 띄우기
     * </pre>
     *
     * <code>APP_WEB_VIEW = 1;</code>
     */
    APP_WEB_VIEW(1),
    /**
     * <pre>
     * 시스템 웹브라우저로 띄우기
     * </pre>
     *
     * <code>SYSTEM_WEB_BROWSER = 2;</code>
     */
    SYSTEM_WEB_BROWSER(2),
    /**
     * Stands for any wire number with no named constant. It has no _VALUE constant, and getNumber
     * refuses it, so -1 is never written out.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <pre>
     * 네이티브 앱 Intent
     * </pre>
     *
     * <code>NATIVE_APP = 0;</code>
     */
    public static final int NATIVE_APP_VALUE = 0;
    /**
     * <pre>
     * 앱 웹뷰로 띄우기
     * </pre>
     *
     * <code>APP_WEB_VIEW = 1;</code>
     */
    public static final int APP_WEB_VIEW_VALUE = 1;
    /**
     * <pre>
     * 시스템 웹브라우저로 띄우기
     * </pre>
     *
     * <code>SYSTEM_WEB_BROWSER = 2;</code>
     */
    public static final int SYSTEM_WEB_BROWSER_VALUE = 2;


    @Override
    public final int getNumber() {
        // Throwing here keeps the -1 placeholder from ever being encoded as a real value.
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
    public static UserChatImageLinkType valueOf(int value) {
        return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static UserChatImageLinkType forNumber(int value) {
        // Every constant except UNRECOGNIZED needs a case here. Otherwise forNumber, the value map
        // and the verifier all treat its number as unknown.
        switch (value) {
            case 0: return NATIVE_APP;
            case 1: return APP_WEB_VIEW;
            case 2: return SYSTEM_WEB_BROWSER;
            // Unknown numbers, including -1, give null rather than UNRECOGNIZED, so callers must
            // handle null themselves.
            default: return null;
        }
    }

    public static Internal.EnumLiteMap<UserChatImageLinkType>
    internalGetValueMap() {
        return internalValueMap;
    }
    private static final Internal.EnumLiteMap<
            UserChatImageLinkType> internalValueMap =
            new Internal.EnumLiteMap<UserChatImageLinkType>() {
                @Override
                public UserChatImageLinkType findValueByNumber(int number) {
                    return UserChatImageLinkType.forNumber(number);
                }
            };

    public static Internal.EnumVerifier
    internalGetVerifier() {
        return UserChatImageLinkTypeVerifier.INSTANCE;
    }

    private static final class UserChatImageLinkTypeVerifier implements
            Internal.EnumVerifier {
        static final Internal.EnumVerifier INSTANCE = new UserChatImageLinkTypeVerifier();
        @Override
        public boolean isInRange(int number) {
            // Only 0, 1 and 2 are in range; -1 and any other number are rejected.
            return UserChatImageLinkType.forNumber(number) != null;
        }
    };

    private final int value;

    private UserChatImageLinkType(int value) {
        this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:UserChatImageLinkType)
}
