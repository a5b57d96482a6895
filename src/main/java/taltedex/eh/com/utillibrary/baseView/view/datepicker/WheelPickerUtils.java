/*
 * Holds the twelve month-name string resource IDs in calendar order, January at index 0, so a
 * 1-based month m maps to MONTHS1[m - 1].
 */
package taltedex.eh.com.utillibrary.baseView.view.datepicker;

import taltedex.eh.com.shop2.R;

public class WheelPickerUtils {
    public static final Integer[] MONTHS1 = new Integer[]{
            R.string.util_January,
            R.string.util_February,
            R.string.util_March,
            R.string.util_April,
            R.string.util_May,
            R.string.util_June,
            R.string.util_July,
            R.string.util_August,
            R.string.util_September,
            R.string.util_October,
            R.string.util_November,
            R.string.util_December
    };
}
