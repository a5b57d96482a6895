/*
 * Classifies failures of a daily summary request; each of the five constants has a same-named
 * counterpart in BloodPressureDailySummaryLogEvent.
 */
package com.taltedex.common.flutter;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum BloodPressureDailySummaryError {
    INVALID_DATE,
    INVALID_PAYLOAD,
    FLUTTER_ERROR,
    NOT_IMPLEMENTED,
    CHANNEL_ERROR;

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
