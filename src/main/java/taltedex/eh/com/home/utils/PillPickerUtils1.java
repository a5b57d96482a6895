/*
 * Builds the option arrays for a pill picker: localized dosage forms, and counts 1 to 6 as
 * strings. Each array starts with the shared "select" string at index 0, so real choices begin at
 * index 1.
 */
package taltedex.eh.com.home.utils;

import android.content.Context;

import com.taltedex.taltedex.common.biz.R;

public class PillPickerUtils1 {
    public static String[] getDrugs(Context context) {
        return new String[]{context.getString(R.string.common_select), context.getString(R.string.calendar_cream), context.getString(R.string.calendar_capsule),
                context.getString(R.string.calendar_injectable), context.getString(R.string.calendar_softgel), context.getString(R.string.calendar_spray),
                context.getString(R.string.calendar_tablet), context.getString(R.string.common_other)};
    }

    public static String[] getNumber(Context context) {
        return new String[]{context.getString(R.string.common_select), "1", "2", "3", "4", "5", "6"};
    }
}
