/*
 * Orders diagnostic severities from DEBUG to ERROR; ordinal order follows declaration, so DEBUG is
 * lowest.
 */
package com.taltedex.pulse.sdk.internal;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/** Diagnostic log severity. */
public enum PulseLogLevel {
    DEBUG,
    INFO,
    WARN,
    ERROR;

    /**
     * Cached entries of all four levels.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
