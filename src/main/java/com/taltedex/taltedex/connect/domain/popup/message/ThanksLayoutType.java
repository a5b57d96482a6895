/*
 * Maps the protobuf enum numbers 0, 1 and 2 to three layout constants, with UNRECOGNIZED as a
 * catch-all for other numbers. All lookups go through forNumber: valueOf, internalValueMap and the
 * verifier call it, so it is the one switch to extend when a layout is added. getNumber hands back
 * the number given to the constructor, except for UNRECOGNIZED, which has no mapped number and
 * throws instead.
 */
package com.taltedex.taltedex.connect.domain.popup.message;

public enum ThanksLayoutType
        implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>ThanksLayoutType1 = 0;</code>
     */
    ThanksLayoutType1(0),
    /**
     * <code>ThanksLayoutType2 = 1;</code>
     */
    ThanksLayoutType2(1),
    /**
     * <code>ThanksLayoutTypeNoNo = 2;</code>
     */
    ThanksLayoutTypeNoNo(2),
    /**
     * Its -1 is never returned by forNumber, so it acts only as a marker for unknown numbers.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>ThanksLayoutType1 = 0;</code>
     */
    public static final int ThanksLayoutType1_VALUE = 0;
    /**
     * <code>ThanksLayoutType2 = 1;</code>
     */
    public static final int ThanksLayoutType2_VALUE = 1;
    /**
     * <code>ThanksLayoutTypeNoNo = 2;</code>
     */
    public static final int ThanksLayoutTypeNoNo_VALUE = 2;


    @Override
    public final int getNumber() {
        // A caller that tries to write UNRECOGNIZED gets an exception rather than the number -1.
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
    public static ThanksLayoutType valueOf(int value) {
        return forNumber(value);
    }

    public static ThanksLayoutType forNumber(int value) {
        switch (value) {
            case 0: return ThanksLayoutType1;
            case 1: return ThanksLayoutType2;
            case 2: return ThanksLayoutTypeNoNo;
            // Any number outside 0 to 2, e.g. 3, gives null; callers decide whether to turn that
            // into UNRECOGNIZED.
            default: return null;
        }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<ThanksLayoutType>
    internalGetValueMap() {
        return internalValueMap;
    }
    /**
     * Lets protobuf code look constants up by number without knowing this enum; it just forwards
     * to forNumber, so 7 yields null.
     */
    private static final com.google.protobuf.Internal.EnumLiteMap<
            ThanksLayoutType> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<ThanksLayoutType>() {
                @Override
                public ThanksLayoutType findValueByNumber(int number) {
                    return ThanksLayoutType.forNumber(number);
                }
            };

    public static com.google.protobuf.Internal.EnumVerifier
    internalGetVerifier() {
        return ThanksLayoutTypeVerifier.thanksLayoutVerifier;
    }

    private static final class ThanksLayoutTypeVerifier implements
            com.google.protobuf.Internal.EnumVerifier {
        static final com.google.protobuf.Internal.EnumVerifier
                thanksLayoutVerifier = new ThanksLayoutTypeVerifier();

        @Override
        public boolean isInRange(int number) {
            // True for 0, 1 and 2 only; e.g. isInRange(3) is false because forNumber(3) is null.
            return ThanksLayoutType.forNumber(number) != null;
        }
    };

    private final int value;

    private ThanksLayoutType(int value) {
        this.value = value;
    }
}
