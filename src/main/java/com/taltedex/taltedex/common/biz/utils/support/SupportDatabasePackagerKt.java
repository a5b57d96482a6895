/*
 * Holds the constants for packaging a support database: a zip size cap of 5,000,000 bytes and the
 * candidate keep windows in months, listed largest first.
 */
package com.taltedex.taltedex.common.biz.utils.support;

import org.jetbrains.annotations.NotNull;

public final class SupportDatabasePackagerKt {
    /**
     * 支援編包 zip 上限（5MB）。
     */
    public static final long SUPPORT_DB_ZIP_LIMIT_BYTES = 5_000_000L;

    /**
     * 保留窗口候選（單位：月）。
     */
    @NotNull
    private static final int[] SUPPORT_DB_KEEP_MONTHS = {12, 6, 3, 1};

    @NotNull
    public static final int[] getSUPPORT_DB_KEEP_MONTHS() {
        return SUPPORT_DB_KEEP_MONTHS;
    }
}
