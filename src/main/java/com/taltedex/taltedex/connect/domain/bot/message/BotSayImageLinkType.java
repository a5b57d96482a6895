/*
 * Converts between the wire numbers 0, 1 and 2 of an image link type and enum constants, with
 * UNRECOGNIZED for numbers outside that set. Every number-to-constant lookup (valueOf, the value
 * map and the verifier) goes through forNumber, so a new constant needs both a declaration and a
 * case there. getNumber goes the other way and refuses UNRECOGNIZED, which has no wire number.
 */
package com.taltedex.taltedex.connect.domain.bot.message;

public enum BotSayImageLinkType
        implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>NATIVE_APP = 0;</code>
     */
    NATIVE_APP(0),
    /**
     * <code>APP_WEB_VIEW = 1;</code>
     */
    APP_WEB_VIEW(1),
    /**
     * <code>SYSTEM_WEB_BROWSER = 2;</code>
     */
    SYSTEM_WEB_BROWSER(2),
    /**
     * Holds -1 only as a placeholder; forNumber never returns it, so it is never produced from a
     * number by this code.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>NATIVE_APP = 0;</code>
     */
    public static final int NATIVE_APP_VALUE = 0;
    /**
     * <code>APP_WEB_VIEW = 1;</code>
     */
    public static final int APP_WEB_VIEW_VALUE = 1;
    /**
     * <code>SYSTEM_WEB_BROWSER = 2;</code>
     */
    public static final int SYSTEM_WEB_BROWSER_VALUE = 2;


    @java.lang.Override
    public final int getNumber() {
        // Refuses UNRECOGNIZED so that its -1 is never handed out as a real wire number.
        if (this == UNRECOGNIZED) {
            throw new java.lang.IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
        }
        return value;
    }

    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     */
    @java.lang.Deprecated
    public static BotSayImageLinkType valueOf(int value) {
        return forNumber(value);
    }

    public static BotSayImageLinkType forNumber(int value) {
        switch (value) {
            case 0: return NATIVE_APP;
            case 1: return APP_WEB_VIEW;
            case 2: return SYSTEM_WEB_BROWSER;
            // Any other number, such as 3 or -1, yields null rather than UNRECOGNIZED, so callers
            // must handle null.
            default: return null;
        }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<BotSayImageLinkType>
            internalGetValueMap() {
        return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
            BotSayImageLinkType> internalValueMap =
              new com.google.protobuf.Internal.EnumLiteMap<BotSayImageLinkType>() {
                @java.lang.Override
                public BotSayImageLinkType findValueByNumber(int number) {
                  return BotSayImageLinkType.forNumber(number);
                }
              };

    public static com.google.protobuf.Internal.EnumVerifier 
            internalGetVerifier() {
        return BotSayImageLinkTypeVerifier.INSTANCE;
    }

    private static final class BotSayImageLinkTypeVerifier implements 
             com.google.protobuf.Internal.EnumVerifier { 
                static final com.google.protobuf.Internal.EnumVerifier            INSTANCE = new BotSayImageLinkTypeVerifier();
            @java.lang.Override
            public boolean isInRange(int number) {
              // A number counts as in range only when forNumber finds a constant: 2 passes, 3
              // fails.
              return BotSayImageLinkType.forNumber(number) != null;
            }
          };

    private final int value;

    private BotSayImageLinkType(int value) {
        this.value = value;
    }
}
