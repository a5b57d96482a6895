/*
 * Stateless helpers for manual result entry on the ovulation and pregnancy test records. They
 * cover which records take a manual result, a display name for each of the three result codes, and
 * a toggle rule for picking one.
 */
package taltedex.eh.com.home.view.v2.util;

import taltedex.eh.com.home.view.v2.model.DailyLogV2RecordId;

public final class DailyLogV2ManualLabelHelper {

    public static final int RESULT_NONE = 0;
    public static final int RESULT_NEGATIVE = 1;
    public static final int RESULT_POSITIVE = 2;

    private DailyLogV2ManualLabelHelper() {
    }

    public static boolean supports(final DailyLogV2RecordId recordId) {
        return recordId == DailyLogV2RecordId.OVULATION_TEST
                || recordId == DailyLogV2RecordId.PREGNANCY_TEST;
    }

    public static boolean isHcg(final DailyLogV2RecordId recordId) {
        return recordId == DailyLogV2RecordId.PREGNANCY_TEST;
    }

    public static String resultName(final int value) {
        if (value == RESULT_POSITIVE) {
            return "Positive";
        }
        if (value == RESULT_NEGATIVE) {
            return "Negative";
        }
        // Any code other than 1 or 2, including unknown codes, reads as None.
        return "None";
    }

    public static int nextValue(final int currentValue, final int selectedValue) {
        // Choosing the result that is already set clears it. For example, nextValue(2, 2) gives 0,
        // while nextValue(0, 2) or nextValue(1, 2) gives 2.
        return currentValue == selectedValue ? RESULT_NONE : selectedValue;
    }
}
