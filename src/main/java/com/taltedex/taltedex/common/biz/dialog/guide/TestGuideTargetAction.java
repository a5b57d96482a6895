/*
 * Two actions a guide can trigger, OPEN_AUTO_SCAN and FORWARD_TO_PAGE, with getEntries returning a
 * Kotlin EnumEntries list built once.
 */
package com.taltedex.taltedex.common.biz.dialog.guide;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TestGuideTargetAction {
    OPEN_AUTO_SCAN,
    FORWARD_TO_PAGE;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return ENTRIES;
    }

}
