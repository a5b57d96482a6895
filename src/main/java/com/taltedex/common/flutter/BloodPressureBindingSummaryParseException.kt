/*
 * Carries the reason for a rejected binding payload and uses the reason's code as the exception
 * message.
 */
package com.taltedex.common.flutter

class BloodPressureBindingSummaryParseException(
    val reason: BloodPressureBindingParseReason,
) : IllegalArgumentException(reason.code)
