package com.taltedex.common.flutter;

/**
 * Thrown when a daily summary changed payload cannot be parsed.
 */
public final class BloodPressureDailySummaryChangedParseException extends IllegalArgumentException {
    public BloodPressureDailySummaryChangedParseException() {
        // The message is always the fixed code invalid_payload, with no cause attached.
        super("invalid_payload");
    }
}
