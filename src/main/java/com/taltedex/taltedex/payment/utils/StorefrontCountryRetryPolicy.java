/*
 * Decides from a state code and the retries made so far whether, and after what delay, the
 * storefront country lookup is retried.
 */
package com.taltedex.taltedex.payment.utils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.collections.ArraysKt;

public final class StorefrontCountryRetryPolicy {
    @NotNull
    public static final StorefrontCountryRetryPolicy INSTANCE = new StorefrontCountryRetryPolicy();

    @NotNull
    private static final long[] RETRY_DELAYS_MS = new long[]{5_000L, 30_000L, 120_000L};

    private StorefrontCountryRetryPolicy() {
    }

    /**
     * A null state counts as retryable, while states 0, 3 and -2 never do.
     */
    public final boolean isRetryable(@Nullable Integer state) {
        return state == null
                || (state != 0
                && state != 3
                && state != -2);
    }

    @Nullable
    public final Long nextRetryDelayMs(@Nullable Integer state, int retryCount) {
        if (!isRetryable(state)) {
            return null;
        }
        return ArraysKt.getOrNull(RETRY_DELAYS_MS, retryCount);
    }
}
