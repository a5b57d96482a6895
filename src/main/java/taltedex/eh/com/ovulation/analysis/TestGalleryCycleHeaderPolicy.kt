/*
 * Decides which gallery rows open a cycle group, what their header shows and how the group's dates
 * read. Callers check startsCycle, find the group's last row with groupEndIndex, judge
 * isCurrentCycle, then pass the result to resolve and rangeText. dayPart cleans every date before
 * it is compared or formatted.
 */
package taltedex.eh.com.ovulation.analysis

import com.taltedex.taltedex.common.biz.R
import java.util.Locale

object TestGalleryCycleHeaderPolicy {
    private const val DAY_LENGTH = 10
    private const val EARLIEST_VALID_DAY = "2000-01-01"

    class CycleRange(val startDate: String?, val endDate: String?)

    class HeaderDisplay(
        val titleRes: Int,
        val columnRes: Int,
        val isCurrentCycle: Boolean
    )

    /**
     * Row 0 always opens a group, later rows open one only when canShowHeader is true, and
     * negative indexes never do.
     */
    @JvmStatic
    fun startsCycle(
        index: Int,
        canShowHeader: Boolean
    ): Boolean = index == 0 || canShowHeader && index > 0

    @JvmStatic
    fun resolve(
        showCycleOverview: Boolean,
        index: Int,
        canShowHeader: Boolean,
        isCurrentCycle: Boolean,
        valueSet: Int
    ): HeaderDisplay? =
        if (showCycleOverview && index >= 0 && startsCycle(index, canShowHeader)) {
            HeaderDisplay(
                if (isCurrentCycle) R.string.tests_current_cycle else R.string.tests_previous_cycle,
                columnLabelRes(valueSet),
                isCurrentCycle
            )
        } else {
            null
        }

    @JvmStatic
    fun columnLabelRes(valueSet: Int): Int = when (valueSet) {
        // Any valueSet other than 1, 2, 4 or 5 yields 0, and callers treat 0 as no column label.
        1, 2, 5 -> R.string.calendar_tc_ratio
        4 -> R.string.common_lh_level
        else -> 0
    }

    @JvmStatic
    fun groupEndIndex(
        start: Int,
        totalCount: Int,
        startsCycleAt: (Int) -> Boolean
    ): Int {
        // The end is inclusive: with totalCount 5 and a new group starting at 3, the loop stops at
        // 3 and returns 2.
        var end = start + 1
        while (end < totalCount && !startsCycleAt(end)) {
            end++
        }
        return end - 1
    }

    @JvmStatic
    fun isCurrentCycle(
        rangeStart: String?,
        todayCycleDate: String?,
        isLastGroup: Boolean
    ): Boolean {
        val groupDay = dayPart(rangeStart)
        val displayDay = dayPart(todayCycleDate)
        return if (groupDay != null && displayDay != null) groupDay == displayDay else isLastGroup
    }

    @JvmStatic
    fun dayPart(date: String?): String? {
        if (date == null || date.length < DAY_LENGTH) return null
        val day = date.substring(0, DAY_LENGTH)
        // Lexical comparison orders zero-padded year-month-day prefixes by date, and the bound
        // itself yields null.
        return day.takeIf { it > EARLIEST_VALID_DAY }
    }

    @JvmStatic
    fun rangeText(
        range: CycleRange?,
        isCurrentCycle: Boolean,
        nowText: String,
        pattern: String?,
        locale: Locale
    ): String? {
        val start = TestGalleryRowPolicy.monthDayText(dayPart(range?.startDate), pattern, locale) ?: return null
        // A current cycle ends with nowText rather than its stored end date.
        val endText = if (isCurrentCycle) {
            nowText
        } else {
            TestGalleryRowPolicy.monthDayText(dayPart(range?.endDate), pattern, locale)
        }
        return if (endText.isNullOrEmpty()) start else "$start – $endText"
    }

}
