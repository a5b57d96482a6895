/*
 * Declares three calls script can make into native code: log a click, log a named event, close the
 * message.
 */
package com.taltedex.pulse.sdk.internal;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** JS → native bridge calls. */
public interface PulseJsBridge {
    void logClick(@Nullable String url);

    void logCustomEvent(@NotNull String name, @NotNull Map<String, ?> params);

    void closeMessage();
}
