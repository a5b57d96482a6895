/*
 * Carries a rejected change payload's parse reason, whose code becomes the exception message.
 */
package com.taltedex.common.flutter

internal class BloodPressureBindingInvalidationParseException(
    val reason: BloodPressureBindingInvalidationParseReason,
) : IllegalArgumentException(reason.code)
