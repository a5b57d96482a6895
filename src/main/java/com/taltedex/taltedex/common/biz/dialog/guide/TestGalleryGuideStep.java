/*
 * Two guide steps, TAB then ADD_RESULT in ordinal order, exposed as a Kotlin EnumEntries list
 * built once at class load.
 */
package com.taltedex.taltedex.common.biz.dialog.guide;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TestGalleryGuideStep {
    TAB,
    ADD_RESULT;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return ENTRIES;
    }

}
