package com.taltedex.pulse.sdk;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * The hook that supplies app-side profile fields.
 */
public interface PulseAppFieldsProvider {

    /**
     * The app's current profile field values, keyed by field ID, or null when none are supplied.
     */
    @Nullable
    Map<String, PulseFieldValue> fields();
}
