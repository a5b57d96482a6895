/*
 * Has the same shape as BloodPressureBindingMethodInvoker: invokes a named method with optional
 * arguments and reports through a MethodChannel.Result.
 */
package com.taltedex.common.flutter;

import io.flutter.plugin.common.MethodChannel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BloodPressureFlutterMethodInvoker {
    void invoke(@NotNull String method, @Nullable Object arguments, @NotNull MethodChannel.Result result);
}
