/*
 * Lists three parse-failure reasons, each with a snake_case code that getCode returns. The codes
 * equal those of the same-named constants in BloodPressureBindingParseReason.
 */
package com.taltedex.common.flutter;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum BloodPressureBindingInvalidationParseReason {
    PAYLOAD_NOT_MAP("payload_not_map"),
    UNKNOWN_FIELD("unknown_field"),
    INVALID_DEVICE_ID("invalid_device_id");

    @NotNull
    private final String code;

    BloodPressureBindingInvalidationParseReason(String code) {
        this.code = code;
    }

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public final String getCode() {
        return this.code;
    }
}
