/*
 * Wraps each app_fields value as a string, integer or boolean; collectAppFields unwraps these into
 * plain values before sending them.
 */
package com.taltedex.pulse.sdk

/**
 * A typed `app_fields` value.
 */
sealed class PulseFieldValue {
    /**
     * collectAppFields drops a string longer than 64 characters, or one whose JSON form contains
     * the quoted user_id token.
     */
    data class Str(val value: String) : PulseFieldValue()
    /**
     * Naming this class Int hides kotlin.Int inside the sealed class, so the wrapped type must be
     * written in full.
     */
    data class Int(val value: kotlin.Int) : PulseFieldValue()
    data class Bool(val value: Boolean) : PulseFieldValue()
}
