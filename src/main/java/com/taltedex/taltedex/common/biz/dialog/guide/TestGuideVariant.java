package com.taltedex.taltedex.common.biz.dialog.guide;

import E5.a_2;
import E5.b_2;

import org.jetbrains.annotations.NotNull;

/**
 * Reordering constants changes each ordinal and the order of ENTRIES.
 */
public enum TestGuideVariant {
    HOME_ONBOARDING,
    FIRST_ENTRY,
    SHOW_STEP;

    private static final a_2 ENTRIES = b_2.a(values());

    @NotNull
    public static a_2 getEntries() {
        return ENTRIES;
    }

}
