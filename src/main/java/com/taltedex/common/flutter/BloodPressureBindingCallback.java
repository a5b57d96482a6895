/*
 * Receives the outcome of one binding request: a nullable summary on success, or an error with an
 * optional parse reason.
 */
package com.taltedex.common.flutter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BloodPressureBindingCallback {
    void onSuccess(@Nullable BloodPressureBindingSummary summary);

    void onError(@NotNull BloodPressureBindingError error, @Nullable BloodPressureBindingParseReason invalidReason);
}
