/*
 * Runs a no-argument Kotlin action, passed as a Function0 that returns Unit.
 */
package com.taltedex.common.flutter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface BloodPressureMainThreadDispatcher {
    void dispatch(@NotNull Function0<Unit> action);
}
