/*
 * Pure date logic for a week-strip calendar. Every date is normalized to local midnight, and weeks
 * are keyed by their start day for a configurable first weekday. `settleTarget` decides where the
 * selection should land after the displayed week changes. It uses `isSameWeek` to test whether a
 * date is visible and `sameWeekdayInWeek` to carry the old weekday into the new week.
 * `todayCapsule` compares week starts the same way, and the remaining functions are small boolean
 * gates plus a one-shot `ReturnToHomeGate`.
 */
package taltedex.eh.com.home.view.home.v4

import java.util.Calendar
import java.util.Date

object HomeV4WeekCalendarLogic {
    private const val DAYS_PER_WEEK = 7

    const val CYCLE_REPORT_COLLAPSE_MS = 1500L

    fun cycleReportCollapseTranslation(shownCount: Int, collapsedCount: Int, reverse: Boolean): Float {
        // The count difference is clamped at zero and negated when reversed: shown 5 and collapsed
        // 2 give 3f, or -3f reversed, while shown 1 and collapsed 4 give 0f.
        val focusPx = (shownCount - collapsedCount).coerceAtLeast(0).toFloat()
        return if (reverse) -focusPx else focusPx
    }

    fun displayedWeekStart(
        offsetWeeks: Int,
        rangeStart: Date,
        firstDayOfWeek: Int,
    ): Date {
        val cal = Calendar.getInstance()
        cal.time = weekStart(rangeStart, firstDayOfWeek)
        // Offset 0 yields the start of `rangeStart`'s own week and -1 moves back seven days, with
        // `Calendar` rolling across month and year ends.
        cal.add(Calendar.DATE, offsetWeeks * DAYS_PER_WEEK)
        return cal.time
    }

    fun isSameWeek(a: Date, b: Date, firstDayOfWeek: Int): Boolean {
        // Both sides are midnight-normalized week starts, so different times of day in the same
        // week still compare equal.
        return weekStart(a, firstDayOfWeek) == weekStart(b, firstDayOfWeek)
    }

    fun sameWeekdayInWeek(
        anchorInNewWeek: Date,
        previousSelected: Date,
        firstDayOfWeek: Int,
        minDate: Date? = null,
        maxDate: Date? = null,
    ): Date {
        val newWeekStart = Calendar.getInstance()
        newWeekStart.time = weekStart(anchorInNewWeek, firstDayOfWeek)
        val prevSelectedCal = Calendar.getInstance()
        prevSelectedCal.time = previousSelected
        // This is the weekday's position counted from the first weekday. Wednesday (4) with a
        // Monday start (2) gives (4-2+7)%7 = 2. Sunday (1) with a Monday start gives 6, and the +7
        // keeps that result non-negative.
        val diffDays = (prevSelectedCal[Calendar.DAY_OF_WEEK] - firstDayOfWeek + DAYS_PER_WEEK) % DAYS_PER_WEEK
        newWeekStart.add(Calendar.DATE, diffDays)
        
        val result = newWeekStart.time
        // Clamp the result into [minDate, maxDate]
        if (minDate != null && result.before(startOfDay(minDate).time)) return startOfDay(minDate).time
        if (maxDate != null && result.after(startOfDay(maxDate).time)) return startOfDay(maxDate).time
        return result
    }

    fun settleTarget(
        picked: Date?,
        current: Date,
        displayedWeekStart: Date,
        firstDayOfWeek: Int,
        minDate: Date? = null,
        maxDate: Date? = null,
    ): Settle? {
        // A picked date counts only if it falls inside the displayed week; otherwise it is ignored
        // and the current selection decides.
        val pickedOffsetWeek = picked?.takeIf { isSameWeek(it, displayedWeekStart, firstDayOfWeek) }
        return when {
            // Null means no move is needed, because the picked day is already the current one.
            pickedOffsetWeek != null -> if (isSameDay(pickedOffsetWeek, current)) null else Settle(
                pickedOffsetWeek,
                selfHealed = false
            )
            // If the current selection is still visible in the displayed week, nothing changes.
            isSameWeek(current, displayedWeekStart, firstDayOfWeek) -> null
            else -> {
                // The fallback keeps the previous weekday in the new week, clamped to the bounds,
                // and is flagged as self-healed to set it apart from an explicit pick.
                val target = sameWeekdayInWeek(displayedWeekStart, current, firstDayOfWeek, minDate, maxDate)
                if (isSameDay(target, current)) null else Settle(target, selfHealed = true)
            }
        }
    }

    data class Settle(
        val date: Date,
        val selfHealed: Boolean,
    )

    enum class TodayCapsule {
        HIDDEN,
        TODAY_AFTER,
        TODAY_BEFORE,
    }

    fun todayCapsule(
        anyDayOfDisplayedWeek: Date,
        today: Date,
        firstDayOfWeek: Int,
    ): TodayCapsule {
        val currentWeekStart = weekStart(anyDayOfDisplayedWeek, firstDayOfWeek)
        val todayWeekStart = weekStart(today, firstDayOfWeek)
        return when {
            todayWeekStart == currentWeekStart -> TodayCapsule.HIDDEN
            todayWeekStart.after(currentWeekStart) -> TodayCapsule.TODAY_AFTER
            else -> TodayCapsule.TODAY_BEFORE
        }
    }

    // Start of the day that begins the week containing the given date, for the given first weekday
    fun weekStart(date: Date, firstDayOfWeek: Int): Date {
        val cal = startOfDay(date)
        // A Tuesday (3) with a Sunday start (1) steps back (3-1+7)%7 = 2 days.
        cal.add(Calendar.DATE, -((cal[Calendar.DAY_OF_WEEK] - firstDayOfWeek + DAYS_PER_WEEK) % DAYS_PER_WEEK))
        return cal.time
    }

    fun shouldDeferSelection(
        isSameDayClick: Boolean,
        canSelect: Boolean,
    ): Boolean {
        return !isSameDayClick && canSelect
    }

    fun shouldRestoreSelectionAfterModeDialog(
        hasRestored: Boolean,
        hasSelectedBefore: Boolean,
    ): Boolean {
        // Returns false only when a restore already happened and nothing was selected beforehand.
        return !hasRestored || hasSelectedBefore
    }

    fun shouldSettleAfterDetach(
        drivenByDrag: Boolean,
        gestureInProgress: Boolean,
        rangeChanged: Boolean,
    ): Boolean {
        return drivenByDrag && !gestureInProgress && rangeChanged
    }

    private fun isSameDay(first: Date, second: Date): Boolean {
        // Compares the millisecond values of both dates' local midnights.
        return startOfDay(first).time == startOfDay(second).time
    }

    private fun startOfDay(date: Date): Calendar = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    class ReturnToHomeGate {
        /**
         * Starts true, so the first consume after creation succeeds.
         */
        private var pending = true

        /**
         * Returns true once per `onLeftHome` call, and then false until `onLeftHome` is called
         * again.
         */
        fun consumeReturnToHome(): Boolean {
            val wasPending = pending
            pending = false
            return wasPending
        }

        fun onLeftHome() {
            pending = true
        }
    }

}
