/*
 * Abstracts string persistence by key, letting callers read and write values through an injected
 * implementation.
 */
package com.taltedex.pulse.sdk.internal;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Injected string key-value persistence. */
public interface KeyValueStore {
    @Nullable String getString(@NotNull String key);

    void putString(@NotNull String key, @Nullable String value);
}
