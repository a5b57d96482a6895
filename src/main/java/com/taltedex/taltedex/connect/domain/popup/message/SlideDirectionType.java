/*
 * Maps the protobuf enum numbers 0 and 1 to two display positions, with UNRECOGNIZED as a
 * catch-all constant. forNumber is the only lookup: valueOf, the value map and the verifier all
 * delegate to it, so a new constant needs a new case there as well. getNumber returns the stored
 * number but refuses UNRECOGNIZED, because forNumber maps no number to that constant.
 */
package com.taltedex.taltedex.connect.domain.popup.message;

public enum SlideDirectionType
        implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>TOP_DISPLAY = 0;</code>
     */
    TOP_DISPLAY(0),
    /**
     * <code>BOTTOM_DISPLAY = 1;</code>
     */
    BOTTOM_DISPLAY(1),
    /**
     * Returned by PopupSlideItem.getSlideDirection when forNumber gives null for the stored
     * number.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>TOP_DISPLAY = 0;</code>
     */
    public static final int TOP_DISPLAY_VALUE = 0;
    /**
     * <code>BOTTOM_DISPLAY = 1;</code>
     */
    public static final int BOTTOM_DISPLAY_VALUE = 1;


    @Override
    public final int getNumber() {
        // Stops -1 being used as a real number, e.g.
        // PopupSlideItem.setSlideDirection(UNRECOGNIZED) throws here instead of storing -1.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
        }
        return value;
    }

    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static SlideDirectionType valueOf(int value) {
        return forNumber(value);
    }

    public static SlideDirectionType forNumber(int value) {
        switch (value) {
            case 0: return TOP_DISPLAY;
            case 1: return BOTTOM_DISPLAY;
            // Numbers such as 2 or -1 give null, not UNRECOGNIZED; each caller picks its own
            // fallback.
            default: return null;
        }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<SlideDirectionType>
    internalGetValueMap() {
        return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
            SlideDirectionType> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<SlideDirectionType>() {
                @Override
                public SlideDirectionType findValueByNumber(int number) {
                    return SlideDirectionType.forNumber(number);
                }
            };

    public static com.google.protobuf.Internal.EnumVerifier
    internalGetVerifier() {
        return SlideDirectionTypeVerifier.slideDirectionVerifier;
    }

    private static final class SlideDirectionTypeVerifier implements
            com.google.protobuf.Internal.EnumVerifier {
        static final com.google.protobuf.Internal.EnumVerifier
                slideDirectionVerifier = new SlideDirectionTypeVerifier();

        @Override
        public boolean isInRange(int number) {
            // True only for 0 and 1, the two cases forNumber maps.
            return SlideDirectionType.forNumber(number) != null;
        }
    };

    private final int value;

    private SlideDirectionType(int value) {
        this.value = value;
    }
}
