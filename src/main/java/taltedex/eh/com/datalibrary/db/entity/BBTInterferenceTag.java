/*
 * Defines a fixed set of interference tags and turns incoming text into one of them, or into null.
 */
package taltedex.eh.com.datalibrary.db.entity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class BBTInterferenceTag {

    public static final String SICK = "sick";
    public static final String DRINK = "drink";
    public static final String INSOMNIA = "insomnia";
    public static final String MEDS = "meds";
    public static final String OTHER = "other";

    private static final Set<String> SUPPORTED_TAGS = new HashSet<>(Arrays.asList(
            SICK,
            DRINK,
            INSOMNIA,
            MEDS,
            OTHER
    ));

    private BBTInterferenceTag() {
    }

    public static boolean isSupported(String tag) {
        return normalize(tag) != null;
    }

    /**
     * Trims the text, maps the aliases "alcohol" to drink and "poor_sleep" to insomnia, then keeps
     * the result only if it is in the set. For example, " alcohol " gives "drink", "   " trims to
     * empty and gives null, and "Sick" gives null because matching is case-sensitive.
     */
    public static String normalize(String tag) {
        if (tag == null || tag.length() == 0) {
            return null;
        }

        String normalizedTag = tag.trim();
        if ("alcohol".equals(normalizedTag)) {
            normalizedTag = DRINK;
        } else if ("poor_sleep".equals(normalizedTag)) {
            normalizedTag = INSOMNIA;
        }

        return SUPPORTED_TAGS.contains(normalizedTag) ? normalizedTag : null;
    }
}
