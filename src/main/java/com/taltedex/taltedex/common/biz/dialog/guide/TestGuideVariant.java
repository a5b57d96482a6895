/*
 * Three guide variants in declaration order: HOME_ONBOARDING, FIRST_ENTRY and SHOW_STEP.
 */
package com.taltedex.taltedex.common.biz.dialog.guide;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TestGuideVariant {
    HOME_ONBOARDING,
    FIRST_ENTRY,
    SHOW_STEP;

    /**
     * Built once from values(), so each getEntries call returns the same list instead of a fresh
     * array copy.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return ENTRIES;
    }

}
