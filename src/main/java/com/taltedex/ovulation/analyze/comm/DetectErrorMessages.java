/*
 * Holds one shared, static table from detection error codes to localized user messages. init must
 * run with a Context before get returns anything; until then, or after clearMessage, get yields
 * null. Unknown codes also give null. Several codes share one text, for example 2 and 7 both map
 * to the same message.
 */
package com.taltedex.ovulation.analyze.comm;

import android.content.Context;

import com.taltedex.taltedex.common.biz.AppResources;

import java.util.HashMap;
import java.util.Map;

public class DetectErrorMessages {

    /**
     * Static, so every caller shares one table across the whole process.
     */
    private final static Map<Integer, String> messages = new HashMap<>();

    private DetectErrorMessages() {
    }

    public static String get(int errorCode) {
        return messages.get(errorCode);
    }

    /**
     * Hands out the live map itself, so any change a caller makes shows up in later get calls.
     */
    public static Map<Integer, String> getMessages() {
        return messages;
    }

    /**
     * Calling it again puts the same keys and replaces their values, so the table never holds
     * duplicate codes.
     */
    public static void init(Context context) {
        messages.put(2, context.getString(AppResources.string.tests_detect_fuzzy));
        messages.put(7, context.getString(AppResources.string.tests_detect_fuzzy));
        messages.put(3, context.getString(AppResources.string.tests_detect_too_much_light));
        messages.put(8, context.getString(AppResources.string.tests_detect_too_much_light));
        messages.put(4, context.getString(AppResources.string.tests_detect_too_dark));
        messages.put(9, context.getString(AppResources.string.tests_detect_too_dark));
        messages.put(5, context.getString(AppResources.string.tests_detect_too_close));
        messages.put(6, context.getString(AppResources.string.tests_detect_too_far));
        messages.put(10, context.getString(com.taltedex.ovulation.analyze.AppResourceIds.string.ovulation_tui_hong_tip));
        messages.put(111, context.getString(AppResources.string.tests_detect_c_line_not_found));
    }

    /**
     * Empties the table; get then returns null for every code until init runs again.
     */
    public static void clearMessage() {
        if (messages != null) {
            messages.clear();
        }
    }
}
