/*
 * Names the three notification-permission states, each paired with the lowercase string sent on
 * the wire, and exposes them as a Kotlin entries list.
 */
package com.taltedex.pulse.sdk;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * The device's notification-permission state. Each value carries its wire string.
 */
public enum PulsePushPermission {
    AUTHORIZED("authorized"),
    DENIED("denied"),
    NOT_DETERMINED("not_determined");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String wire;

    PulsePushPermission(String wire) {
        this.wire = wire;
    }

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * Returns the wire form; for example, NOT_DETERMINED gives "not_determined".
     */
    @NotNull
    public final String getWire() {
        return wire;
    }
}
