/*
 * Names the stages of a daily summary request for logging, each with a fixed status string
 * returned by getStatus.
 */
package com.taltedex.common.flutter;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum BloodPressureDailySummaryLogEvent {
    /**
     * For these first three events, the status equals the constant name.
     */
    REQUESTED("REQUESTED"),
    SUCCESS("SUCCESS"),
    EMPTY("EMPTY"),
    /**
     * From here on, the status differs from name(): it gains an ERROR_ prefix and sometimes drops
     * a trailing word, so FLUTTER_ERROR gives ERROR_FLUTTER and CHANNEL_ERROR gives ERROR_CHANNEL.
     */
    INVALID_DATE("ERROR_INVALID_DATE"),
    INVALID_PAYLOAD("ERROR_INVALID_PAYLOAD"),
    FLUTTER_ERROR("ERROR_FLUTTER"),
    NOT_IMPLEMENTED("ERROR_NOT_IMPLEMENTED"),
    CHANNEL_ERROR("ERROR_CHANNEL");

    @NotNull
    private final String status;

    BloodPressureDailySummaryLogEvent(String status) {
        this.status = status;
    }

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public final String getStatus() {
        return this.status;
    }
}
