/*
 * Checks yyyy-MM-dd strings in two steps: a regex for the digit layout, then a non-lenient UTC
 * Gregorian calendar. requireValid turns a false result into IllegalArgumentException with message
 * invalid_date.
 */
package com.taltedex.common.flutter

import java.util.GregorianCalendar
import java.util.TimeZone

/** Validates calendar dates written as yyyy-MM-dd. */
object BloodPressureDateContract {
    private val datePattern = Regex("""^\d{4}-\d{2}-\d{2}$""")
    private val utc = TimeZone.getTimeZone("UTC")

    fun isValid(value: String): Boolean {
        if (!datePattern.matches(value)) return false
        val year = value.substring(0, 4).toInt()
        val month = value.substring(5, 7).toInt()
        val day = value.substring(8, 10).toInt()
        // Year 0000 matches the regex, so it is rejected here.
        if (year < 1) return false
        return try {
            GregorianCalendar(utc).apply {
                isLenient = false
                clear()
                set(year, month - 1, day)
                // Reading timeInMillis makes the non-lenient calendar check its fields. Month 02
                // with day 30 throws here, so the method returns false.
                timeInMillis
            }
            true
        } catch (_: IllegalArgumentException) {
            false
        }
    }

    fun requireValid(value: String) {
        require(isValid(value)) { "invalid_date" }
    }
}
