/*
 * Returns the given title as chip text only when choiceType is 0, and null for every other choice
 * type.
 */
package taltedex.eh.com.home.view.v2.adapter.holder;

import org.jetbrains.annotations.Nullable;

public final class RecordRowChoiceChipsVHKt {
    @Nullable
    public static final String medicationChipText(int choiceType, @Nullable String titleText) {
        if (choiceType != 0) {
            return null;
        }
        return titleText;
    }
}
