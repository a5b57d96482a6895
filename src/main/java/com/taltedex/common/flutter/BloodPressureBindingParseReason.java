/*
 * Enumerates the reasons a binding payload can fail to parse. Each constant carries a snake_case
 * code, returned by getCode, that equals its lowercased name. The reasons cover the payload shape,
 * missing or badly typed fields (bound, connected, stale, device id, display name, last sync, last
 * refreshed), and conflicts between fields.
 */
package com.taltedex.common.flutter;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum BloodPressureBindingParseReason {
    PAYLOAD_NOT_MAP("payload_not_map"),
    UNKNOWN_FIELD("unknown_field"),
    MISSING_BLOOD_PRESSURE_BOUND("missing_blood_pressure_bound"),
    INVALID_BLOOD_PRESSURE_BOUND("invalid_blood_pressure_bound"),
    MISSING_CONNECTED("missing_connected"),
    INVALID_CONNECTED("invalid_connected"),
    MISSING_STALE("missing_stale"),
    INVALID_STALE("invalid_stale"),
    INVALID_DEVICE_ID("invalid_device_id"),
    INVALID_DISPLAY_NAME("invalid_display_name"),
    INVALID_LAST_SYNC_AT("invalid_last_sync_at"),
    INVALID_LAST_REFRESHED_AT("invalid_last_refreshed_at"),
    /**
     * The last five constants name combinations of fields that conflict with each other, rather
     * than a single bad field.
     */
    CONNECTED_WITHOUT_BOUND_DEVICE("connected_without_bound_device"),
    BOUND_WITHOUT_DEVICE_ID("bound_without_device_id"),
    UNBOUND_WITH_DEVICE_ID("unbound_with_device_id"),
    UNBOUND_WITH_DISPLAY_NAME("unbound_with_display_name"),
    UNBOUND_WITH_LAST_SYNC_AT("unbound_with_last_sync_at");

    @NotNull
    private final String code;

    BloodPressureBindingParseReason(String code) {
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
