package com.taltedex.pulse.sdk.internal;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Persists the queue as a string. */
public interface QueueStorage {
    /**
     * The whole queue is one string, so save is given the full serialized queue.
     */
    @Nullable String load();       // null when no persisted queue exists
    boolean save(@NotNull String data); // true on success, false if the write failed
}
