/*
 * Lists four blood pressure display states, from NONE to STALE_READ_ONLY; getEntries exposes them
 * in declaration order.
 */
package com.taltedex.common.flutter;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum BloodPressurePresentation {
    NONE,
    INTERNAL_ADD,
    BOUND,
    STALE_READ_ONLY;

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
