/*
 * Names the kinds of popup a message can carry and converts between each constant and its wire
 * number. forNumber maps 0 through 10 to constants and returns null for any other number. The
 * value map and the verifier both delegate to forNumber, so the three always agree on which
 * numbers are known. UNRECOGNIZED carries -1, but getNumber throws for it.
 */
package com.taltedex.taltedex.connect.domain.popup.message;

import com.google.protobuf.Internal;

public enum PopupEventType implements Internal.EnumLite {
    Membership(0),
    ActivityFullPopup(1),
    SimpleLandingPage(2),
    SystemReviewPage(3),
    SelfReviewPage(4),
    SlidePopup(5),
    AchievePopup(6),
    EducationPopup(7),
    BasicPopup(8),
    BasicPopupPlus(9),
    CustomPage(10),
    /**
     * forNumber never returns this constant, because -1 falls to its default branch, so this -1 is
     * never matched back.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * These are int copies of each constant's number for use as switch labels. They must match
     * both the constructor arguments above and the cases in forNumber.
     */
    public static final int Membership_VALUE = 0;
    public static final int ActivityFullPopup_VALUE = 1;
    public static final int SimpleLandingPage_VALUE = 2;
    public static final int SystemReviewPage_VALUE = 3;
    public static final int SelfReviewPage_VALUE = 4;
    public static final int SlidePopup_VALUE = 5;
    public static final int AchievePopup_VALUE = 6;
    public static final int EducationPopup_VALUE = 7;
    public static final int BasicPopup_VALUE = 8;
    public static final int BasicPopupPlus_VALUE = 9;
    public static final int CustomPage_VALUE = 10;


    public final int getNumber() {
        // This keeps the -1 of UNRECOGNIZED from being written out as if it were a real popup
        // kind.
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
    public static PopupEventType valueOf(int value) {
        return forNumber(value);
    }

    public static PopupEventType forNumber(int value) {
        switch (value) {
            case 0: return Membership;
            case 1: return ActivityFullPopup;
            case 2: return SimpleLandingPage;
            case 3: return SystemReviewPage;
            case 4: return SelfReviewPage;
            case 5: return SlidePopup;
            case 6: return AchievePopup;
            case 7: return EducationPopup;
            case 8: return BasicPopup;
            case 9: return BasicPopupPlus;
            case 10: return CustomPage;
            // Unknown numbers such as -1 or 11 give null here rather than UNRECOGNIZED, so callers
            // must check for null.
            default: return null;
        }
    }

    public static Internal.EnumLiteMap<PopupEventType>
    internalGetValueMap() {
        return internalValueMap;
    }
    /**
     * A single shared lookup that routes every number through forNumber, so it also yields null
     * for unknown numbers.
     */
    private static final Internal.EnumLiteMap<
            PopupEventType> internalValueMap =
            new Internal.EnumLiteMap<PopupEventType>() {
                public PopupEventType findValueByNumber(int number) {
                    return PopupEventType.forNumber(number);
                }
            };

    public static Internal.EnumVerifier
    internalGetVerifier() {
        return PopupEventTypeVerifier.INSTANCE;
    }

    private static final class PopupEventTypeVerifier implements
            Internal.EnumVerifier {
        static final Internal.EnumVerifier INSTANCE =
                new PopupEventTypeVerifier();
        /**
         * For example, isInRange(10) is true because forNumber gives CustomPage, and isInRange(11)
         * is false because it gives null.
         */
        public boolean isInRange(int number) {
            return PopupEventType.forNumber(number) != null;
        }
    };

    private final int value;

    private PopupEventType(int value) {
        this.value = value;
    }
}
