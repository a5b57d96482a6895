/*
 * Lists the three outcomes the reset eligibility policy can return, in the order the policy checks
 * for them.
 */
package taltedex.eh.com.profile.view;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum InternalFourInOneResetTapAction {
    HIDE_ENTRY,
    SHOW_BOUND_HINT,
    SHOW_CONFIRMATION;

    @NotNull
    public static EnumEntries getEntries() {
        return entries;
    }

    /**
     * Built once from values(), so the entries keep declaration order.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
