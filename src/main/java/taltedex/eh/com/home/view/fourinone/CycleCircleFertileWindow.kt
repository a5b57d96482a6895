/*
 * Holds a fertile window read from a snapshot response and uses it to override the phase a ring
 * day would otherwise show. The companion builds a window only when the start, end and ovulation
 * values are strict yyyy-MM-dd strings that satisfy the five-day rule; otherwise callers get null.
 * Dates are kept as strings and compared as strings, which matches calendar order because the
 * format is fixed-width and zero-padded.
 */
package taltedex.eh.com.home.view.fourinone

import com.taltedex.taltedex.common.biz.api.entity.response.testplan.N1TestPlanSnapshotResp
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Fertility window supplied by the N1 test plan snapshot.
 */
internal data class CycleCircleFertileWindow private constructor(
    val startDate: String,
    val endDate: String
) {
    /**
     * Both ends are inclusive, and the date is formatted in the default time zone before the
     * comparison.
     */
    fun contains(date: Date): Boolean {
        val day = SimpleDateFormat(DATE_FORMAT, Locale.US).format(date)
        return day >= startDate && day <= endDate
    }

    /**
     * A day inside the window keeps FERTILE or becomes PREDICTED_FERTILE. A fertile-projected day
     * outside the window becomes LUTEAL if it is after endDate and FOLLICULAR if it is before
     * startDate. Any other phase passes through unchanged.
     */
    fun displayPhase(day: FourInOneTestPlanRingView.CycleDay): FourInOneTestPlanRingView.Phase {
        val projected = day.phase
        return when {
            contains(day.date) ->
                if (projected == FourInOneTestPlanRingView.Phase.FERTILE) {
                    FourInOneTestPlanRingView.Phase.FERTILE
                } else {
                    FourInOneTestPlanRingView.Phase.PREDICTED_FERTILE
                }
            projected == FourInOneTestPlanRingView.Phase.FERTILE ||
                projected == FourInOneTestPlanRingView.Phase.PREDICTED_FERTILE -> {
                val day = SimpleDateFormat(DATE_FORMAT, Locale.US).format(day.date)
                if (day > endDate) {
                    FourInOneTestPlanRingView.Phase.LUTEAL
                } else {
                    FourInOneTestPlanRingView.Phase.FOLLICULAR
                }
            }
            else -> projected
        }
    }

    companion object {
        private const val DATE_FORMAT = "yyyy-MM-dd"
        private const val WINDOW_DAYS_BEFORE_OVULATION = 5
        private val DATE_PATTERN = Regex("""\d{4}-\d{2}-\d{2}""")

        /**
         * A null response or any null field ends in a null window through the overload below.
         */
        fun from(resp: N1TestPlanSnapshotResp?): CycleCircleFertileWindow? {
            return from(
                start = resp?.fertileStartDate,
                end = resp?.fertileEndDate,
                ovulationDate = resp?.ovulationDate
            )
        }

        fun from(start: String?, end: String?, ovulationDate: String?): CycleCircleFertileWindow? {
            val normalizedStart = normalizeDate(start)
            val normalizedEnd = normalizeDate(end)
            val normalizedOvulation = normalizeDate(ovulationDate)
            // The window must end on the ovulation day and start five days before it.
            if (
                normalizedStart == null ||
                normalizedEnd == null ||
                normalizedOvulation == null ||
                normalizedEnd != normalizedOvulation ||
                normalizedStart != dateOffset(normalizedOvulation, -WINDOW_DAYS_BEFORE_OVULATION)
            ) {
                return null
            }

            return CycleCircleFertileWindow(
                normalizedStart,
                normalizedEnd
            )
        }

        private fun normalizeDate(value: String?): String? {
            val raw = value ?: return null
            if (!DATE_PATTERN.matches(raw)) return null
            // The regex alone lets through values such as month 13. Non-lenient parsing, plus the
            // checks that the whole string was consumed and that formatting it again gives back
            // the same text, reject values that are not real days.
            val format = SimpleDateFormat(DATE_FORMAT, Locale.US).apply { isLenient = false }
            val pos = ParsePosition(0)
            val parsed = format.parse(raw, pos) ?: return null
            return if (pos.index == raw.length && format.format(parsed) == raw) raw else null
        }

        private fun dateOffset(dateStr: String, days: Int): String? {
            val format = SimpleDateFormat(DATE_FORMAT, Locale.US).apply { isLenient = false }
            val date = format.parse(dateStr) ?: return null
            val cal = Calendar.getInstance(Locale.US)
            cal.time = date
            // Calendar.add rolls over month and year boundaries. A null return from this function
            // fails the start comparison in from.
            cal.add(Calendar.DATE, days)
            return SimpleDateFormat(DATE_FORMAT, Locale.US).format(cal.time)
        }
    }
}
