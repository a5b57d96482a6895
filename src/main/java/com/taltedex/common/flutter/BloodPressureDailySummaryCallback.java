/*
 * Receives the result of one daily summary request: a nullable summary on success, or an error
 * constant.
 */
package com.taltedex.common.flutter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BloodPressureDailySummaryCallback {
    void onSuccess(@Nullable BloodPressureDailySummary summary);

    void onError(@NotNull BloodPressureDailySummaryError error);
}
