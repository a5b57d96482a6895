/*
 * Contract for reading and writing a set of strings, keyed by a long value.
 */
package com.taltedex.taltedex.common.biz.coupon;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

public interface CouponSeenStore {

    @NotNull
    Set<String> read(long j);

    void write(long j, @NotNull Set<String> set);
}
