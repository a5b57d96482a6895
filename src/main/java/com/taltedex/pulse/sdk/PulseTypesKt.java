/*
 * Publishes the SDK version as a compile-time constant string.
 */
package com.taltedex.pulse.sdk;

import org.jetbrains.annotations.NotNull;

/** SDK version string. */
public final class PulseTypesKt {
    @NotNull
    public static final String PULSE_SDK_VERSION = "0.8.0";
}
