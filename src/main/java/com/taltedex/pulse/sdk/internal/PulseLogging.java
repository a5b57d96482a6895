package com.taltedex.pulse.sdk.internal;

import org.jetbrains.annotations.NotNull;

/** Routes diagnostics to the injected sink. */
public interface PulseLogging {
    /**
     * Both arguments are non-null; any filtering by level is left to implementations.
     */
    void log(@NotNull PulseLogLevel level, @NotNull String message);
}
