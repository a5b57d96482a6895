/*
 * Holds fixed English blood pressure strings as compile-time constants. Java copies these into the
 * classes that use them, so changing a value requires recompiling those users.
 */
package com.taltedex.common.flutter;

import org.jetbrains.annotations.NotNull;

public final class BloodPressureUiText {

    @NotNull
    public static final BloodPressureUiText INSTANCE = new BloodPressureUiText();

    @NotNull
    public static final String TITLE = "Blood Pressure";

    @NotNull
    public static final String MODEL = "EBP-088T";

    @NotNull
    public static final String STATUS_UNAVAILABLE = "Device status unavailable. Try again.";

    private BloodPressureUiText() {
    }
}
