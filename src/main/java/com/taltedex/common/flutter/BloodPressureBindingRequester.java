/*
 * Starts a binding request labelled with a reason string and answers through the given callback.
 */
package com.taltedex.common.flutter;

import org.jetbrains.annotations.NotNull;

public interface BloodPressureBindingRequester {
    void request(@NotNull String reason, @NotNull BloodPressureBindingCallback callback);
}
