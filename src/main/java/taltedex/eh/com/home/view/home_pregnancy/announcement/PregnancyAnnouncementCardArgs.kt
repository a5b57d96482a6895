/*
 * Formats the values shown on a pregnancy announcement card: plain numbers, a size line that joins
 * length and weight with a unit, and a due-date string. formatCardSizeText runs both measurements
 * through formatCardNumber and hands the results to formatHeightText, so a null measurement
 * becomes a missing part of the size line. Every formatter uses Locale.US, so digits and
 * separators do not change with the device locale.
 */
package taltedex.eh.com.home.view.home_pregnancy.announcement

import java.math.RoundingMode
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object PregnancyAnnouncementCardArgs {
    const val KEY_CURRENT_WEEK = "currentWeek"
    const val KEY_DUE_DATE = "dueDate"
    const val KEY_SIZE_TEXT = "sizeText"
    const val CARD_UNIT_CM = "cm"
    const val CARD_UNIT_IN = "in"

    private const val DUE_DATE_PATTERN = "yyyy-MM-dd"

    fun formatCardNumber(value: Double?): String? {
        if (value == null) {
            return null
        }
        // Keeps at most two fraction digits with HALF_UP rounding and no grouping separator. For
        // example, 3.14159 gives "3.14", 2.0 gives "2" and 1234.5 gives "1234.5".
        return NumberFormat.getNumberInstance(Locale.US).apply {
            maximumFractionDigits = 2
            roundingMode = RoundingMode.HALF_UP
            isGroupingUsed = false
        }.format(value)
    }

    fun formatCardSizeText(
        lengthCm: Double?,
        weightG: Double?,
        fromWeekZero: Boolean,
        useMetric: Boolean,
    ): String {
        return formatHeightText(
            formatCardNumber(lengthCm),
            formatCardNumber(weightG),
            fromWeek0 = fromWeekZero,
            unit = if (useMetric) CARD_UNIT_CM else CARD_UNIT_IN,
        )
    }

    fun formatHeightText(
        length: String?,
        weight: String?,
        fromWeek0: Boolean,
        unit: String,
    ): String {
        val lengthMissing = length.isNullOrEmpty()
        val weightMissing = weight.isNullOrEmpty()
        if (lengthMissing && weightMissing) {
            return ""
        }
        return buildString {
            if (!lengthMissing) {
                append(length)
            }
            // When fromWeek0 is true the weight is never shown. For example, ("12", "300", false,
            // "cm") gives "12-300 cm", while ("12", "300", true, "cm") gives "12 cm".
            if (!weightMissing && !fromWeek0) {
                if (!lengthMissing) {
                    append("-")
                }
                append(weight)
            }
            append(" ").append(unit)
        }
    }

    /** [dueDate] is in seconds since the epoch. */
    fun formatDueDate(
        dueDate: Long?,
        timeZone: TimeZone = TimeZone.getDefault(),
    ): String {
        // Null or non-positive input gives an empty string. Seconds are multiplied by 1000 to get
        // Date milliseconds, so 86400 formats as "1970-01-02" in UTC.
        if (dueDate == null || dueDate <= 0L) return ""
        return SimpleDateFormat(DUE_DATE_PATTERN, Locale.US).apply {
            this.timeZone = timeZone
        }.format(Date(dueDate * 1000))
    }
}
