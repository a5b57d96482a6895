/*
 * Receives binding summary updates; both the summary and the error argument are nullable.
 */
package com.taltedex.common.flutter;

import org.jetbrains.annotations.Nullable;

public interface BloodPressureBindingListener {
    void onBindingSummaryChanged(
            @Nullable BloodPressureBindingSummary summary,
            @Nullable BloodPressureBindingError error
    );
}
