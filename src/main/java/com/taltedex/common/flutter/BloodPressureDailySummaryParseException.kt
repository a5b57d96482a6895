package com.taltedex.common.flutter

/** Thrown when a blood pressure daily summary cannot be parsed. */
class BloodPressureDailySummaryParseException(val reason: String) :
    IllegalArgumentException("invalid_blood_pressure_daily_summary:$reason")
