/*
 * Parses a daily blood pressure reading from an untyped map into an immutable value that can only
 * be built through parse, so every instance has passed its checks. A null payload yields null
 * rather than an error. Any other failure throws BloodPressureDailySummaryParseException with a
 * short string code. displayText formats the values for display.
 */
package com.taltedex.common.flutter

class BloodPressureDailySummary private constructor(
    val localId: String,
    val systolic: Int,
    val diastolic: Int,
    val pulse: Int,
    val measuredAt: Long,
    val timezoneOffset: String?,
    val source: String,
) {
    /**
     * For example, 120, 80 and 72 render as "120/80 mmHg · 72 bpm".
     */
    fun displayText(): String = "$systolic/$diastolic mmHg · $pulse bpm"

    companion object {
        /**
         * Compared for exact equality with the payload's keys, so a missing or extra key gives
         * invalid_fields; timezoneOffset must be present even when its value is null.
         */
        private val requiredFields = setOf(
            "localId",
            "systolic",
            "diastolic",
            "pulse",
            "measuredAt",
            "timezoneOffset",
            "source",
        )
        private val timezonePattern = Regex("^[+-]\\d{2}:\\d{2}$")
        private val allowedSources = setOf("MANUAL", "DEVICE")

        private fun isValidTimezoneOffset(offset: String): Boolean {
            // The regex guarantees a two-digit hour and minute, so the toInt calls cannot fail.
            // Hours go up to 14, and 14 allows only :00. The sign is ignored, so "-14:00" and
            // "+05:30" pass while "+14:30" and "+09:60" fail.
            if (!timezonePattern.matches(offset)) return false
            val hour = offset.substring(1, 3).toInt()
            val minute = offset.substring(4, 6).toInt()
            return hour <= 14 && minute <= 59 && (hour < 14 || minute == 0)
        }

        private fun requireNonBlank(value: Any?, errorCode: String): String {
            return (value as? String)
                ?.takeIf { it.isNotBlank() }
                ?: throw BloodPressureDailySummaryParseException(errorCode)
        }

        private fun requirePositiveInt(value: Any?, errorCode: String): Int {
            // Shares the type check with requireSignedLong, then keeps only 1 to Int.MAX_VALUE; 0,
            // negatives and a Long such as 3000000000 fail.
            val number = requireSignedLong(value, errorCode)
            if (number <= 0 || number > Int.MAX_VALUE) {
                throw BloodPressureDailySummaryParseException(errorCode)
            }
            return number.toInt()
        }

        private fun requireSignedLong(value: Any?, errorCode: String): Long {
            return when (value) {
                is Int -> value.toLong()
                is Long -> value
                else -> throw BloodPressureDailySummaryParseException(errorCode)
            }
        }

        fun parse(payload: Any?): BloodPressureDailySummary? {
            if (payload == null) return null
            val map = payload as? Map<*, *>
                ?: throw BloodPressureDailySummaryParseException("not_map")
            if (map.keys != requiredFields) {
                throw BloodPressureDailySummaryParseException("invalid_fields")
            }

            val localId = requireNonBlank(map["localId"], "invalid_local_id")
            val systolic = requirePositiveInt(map["systolic"], "invalid_systolic")
            val diastolic = requirePositiveInt(map["diastolic"], "invalid_diastolic")
            val pulse = requirePositiveInt(map["pulse"], "invalid_pulse")
            val measuredAt = requireSignedLong(map["measuredAt"], "invalid_measured_at")
            // A null value leaves the offset null; a non-string or malformed value throws
            // invalid_timezone.
            val timezoneOffset = map["timezoneOffset"]?.let { value ->
                (value as? String)
                    ?.takeIf(::isValidTimezoneOffset)
                    ?: throw BloodPressureDailySummaryParseException("invalid_timezone")
            }
            val source = requireNonBlank(map["source"], "invalid_source")
            // Membership is case-sensitive; blank and unknown values both report invalid_source.
            if (source !in allowedSources) {
                throw BloodPressureDailySummaryParseException("invalid_source")
            }
            // Checked last, after every field is valid: 120 over 80 passes, while 80 over 80 or 70
            // over 90 throws.
            if (systolic <= diastolic) {
                throw BloodPressureDailySummaryParseException("invalid_pressure_order")
            }

            return BloodPressureDailySummary(
                localId = localId,
                systolic = systolic,
                diastolic = diastolic,
                pulse = pulse,
                measuredAt = measuredAt,
                timezoneOffset = timezoneOffset,
                source = source,
            )
        }
    }
}
