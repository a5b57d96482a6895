package com.taltedex.pulse.sdk.internal;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Loads a remote image for modal templates; null when it is not available.
 */
public interface ImagePreloading {
    /**
     * The image is bounded by maxBytes and the animation by timeoutMs; callers must handle null
     * from either.
     */
    @Nullable
    byte[] preload(@NotNull String url, long maxBytes);

    /**
     * Loads a remote animation asset; null when it is not available.
     */
    @Nullable
    byte[] preloadAnimation(@NotNull String url, long timeoutMs);
}
