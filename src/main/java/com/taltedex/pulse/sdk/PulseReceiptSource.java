/*
 * Names the two surfaces a delivery receipt can come from, each holding the string sent on the
 * wire.
 */
package com.taltedex.pulse.sdk;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/** Surface source for a delivery receipt. Each value carries its wire string. */
public enum PulseReceiptSource {
    FCM_SERVICE("fcm_service"),
    FOREGROUND("foreground");

    /**
     * Built once from values(), so getEntries lists both constants in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String wire;

    PulseReceiptSource(String wire) {
        this.wire = wire;
    }

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getWire() {
        return wire;
    }
}
