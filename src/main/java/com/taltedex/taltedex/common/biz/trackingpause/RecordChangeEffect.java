/*
 * Four-valued enum, NONE through ANCHOR_UPDATED, with a Kotlin EnumEntries list built once from
 * values() and handed out by getEntries().
 */
package com.taltedex.taltedex.common.biz.trackingpause;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum RecordChangeEffect {
    NONE,
    PAUSED,
    RESUMED,
    ANCHOR_UPDATED;

    private static final EnumEntries<RecordChangeEffect> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<RecordChangeEffect> getEntries() {
        return $ENTRIES;
    }
}
