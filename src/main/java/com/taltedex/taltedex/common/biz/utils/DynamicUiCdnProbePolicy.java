/*
 * Decides whether a probe of the dynamic-UI CDN counts as available, from its HTTP status, body
 * size and elapsed time.
 */
package com.taltedex.taltedex.common.biz.utils;

import org.jetbrains.annotations.NotNull;

public final class DynamicUiCdnProbePolicy {

    @NotNull
    public static final DynamicUiCdnProbePolicy INSTANCE = new DynamicUiCdnProbePolicy();

    private static final int SUCCESS_STATUS_CODE = 200;
    private static final long MINIMUM_BYTES_EXCLUSIVE = 200L;
    private static final long MAXIMUM_ELAPSED_MS = 2_000L;

    private DynamicUiCdnProbePolicy() {
    }

    /**
     * All three conditions must hold: status exactly 200, more than 200 bytes, and at most 2000
     * ms. For example, (200, 201, 2000) passes, but (200, 200, 500) fails on size.
     */
    public static final boolean isAvailable(
            int statusCode,
            long byteCount,
            long elapsedMillis
    ) {
        return statusCode == SUCCESS_STATUS_CODE
                && byteCount > MINIMUM_BYTES_EXCLUSIVE
                && elapsedMillis <= MAXIMUM_ELAPSED_MS;
    }
}
