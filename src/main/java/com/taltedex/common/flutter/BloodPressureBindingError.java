/*
 * Classifies why a binding request failed; BloodPressureBindingCallback.onError pairs it with an
 * optional parse reason, and getEntries exposes all four constants.
 */
package com.taltedex.common.flutter;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum BloodPressureBindingError {
    INVALID_PAYLOAD,
    FLUTTER_ERROR,
    NOT_IMPLEMENTED,
    CHANNEL_UNAVAILABLE;

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
