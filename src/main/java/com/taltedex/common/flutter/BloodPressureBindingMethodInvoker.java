/*
 * Invokes a method by name with optional arguments and reports the outcome through a Flutter
 * MethodChannel.Result.
 */
package com.taltedex.common.flutter;

import io.flutter.plugin.common.MethodChannel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BloodPressureBindingMethodInvoker {
    void invoke(@NotNull String method, @Nullable Object arguments, @NotNull MethodChannel.Result result);
}
