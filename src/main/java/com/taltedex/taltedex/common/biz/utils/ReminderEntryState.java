/*
 * Three reminder entry states, each carrying the string sent as its tracking value; getEntries
 * returns the constants as a Kotlin EnumEntries list built once from values().
 */
package com.taltedex.taltedex.common.biz.utils;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ReminderEntryState {
    OFF("off"),
    ON("on"),
    PERMISSION_OFF("permission_off");

    @NotNull
    private final String trackValue;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    ReminderEntryState(@NotNull String trackValue) {
        this.trackValue = trackValue;
    }

    @NotNull
    public final String getTrackValue() {
        return trackValue;
    }
}
