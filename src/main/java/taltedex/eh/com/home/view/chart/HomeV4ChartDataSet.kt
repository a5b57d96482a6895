/*
 * Turns pages of day records into one smoothed cubic line data set for the home chart. build asks
 * pointsOf for each non-null day and its x position, and entryOf attaches a DrawData carrying
 * today, ovulation and selection flags. build then replaces every y with its smoothed value and
 * styles the set with circles, values, icons, fill and highlighting all turned off.
 */
package taltedex.eh.com.home.view.chart

import androidx.core.content.ContextCompat
import android.content.Context
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import java.util.Date
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput
import taltedex.eh.com.home.R
import taltedex.eh.com.home.view.chart.custom.DrawData
import taltedex.eh.com.home.view.home.v4.HomeV4ChartLogic
import taltedex.eh.com.home.view.home.v4.HomeV4Phase
import taltedex.eh.com.utillibrary.util.DateUtil

object HomeV4ChartDataSet {

    private const val PERCENT = 100f
    private const val BUBBLE_DATE_PATTERN = "MMM d"
    internal const val CUBIC_INTENSITY = 0.2f
    // x offset added to the last day of each page
    internal const val LAST_DAY_X_SHIFT = 0.5f

    @JvmStatic
    fun build(
        context: Context,
        pageList: List<List<DayUnitDSOutput?>>?,
        selectedDay: DayUnitDSOutput?,
        pageType: Int
    ): LineDataSet? {
        val points = pointsOf(pageList)
        val entries = points.map { (day, x) ->
            entryOf(context, day, selectedDay, pageType, x)
        }
        // A null page list, or pages holding only null days, gives null rather than an empty data
        // set.
        if (entries.isEmpty()) return null

        // Entries are built with raw ys first and smoothed all at once, so smoothCurve must return
        // at least one value per entry or the indexing below fails.
        val smoothed = smoothedYs(entries.map { it.y })
        entries.forEachIndexed { index, entry -> entry.y = smoothed[index] }

        return LineDataSet(entries, "home_v4_curve").apply {
            mode = LineDataSet.Mode.CUBIC_BEZIER
            cubicIntensity = CUBIC_INTENSITY
            setDrawCircles(false)
            setDrawCircleHole(false)
            setDrawValues(false)
            setDrawIcons(false)
            // With highlighting off, the selection shows only through the DrawData flags set in
            // entryOf.
            isHighlightEnabled = false
            setDrawHorizontalHighlightIndicator(false)
            color = ContextCompat.getColor(context, R.color.home_v4_brand)
            setDrawFilled(false)
            axisDependency = YAxis.AxisDependency.LEFT
        }
    }

    private fun entryOf(
        context: Context,
        day: DayUnitDSOutput,
        selectedDay: DayUnitDSOutput?,
        pageType: Int,
        x: Float
    ): Entry {
        val y = yOf(day.heightPercent)
        val phase = HomeV4ChartLogic.phaseOf(day.periodAchieveForecast, day.periodAchieveConfirm)
        val drawData = DrawData().apply {
            this.pageType = pageType
            setCurrentDataTime(day.date)
            isOvu = phase == HomeV4Phase.OVULATION
            // This compares against the current time when the set is built, so a set kept past
            // midnight still marks the old day as today.
            isToday = DateUtil.isSameDay(Date(day.date), Date())
            isSelect = selectedDay != null && day.date == selectedDay.date
            // Only the selected day gets the bubble date and status text; other days keep the
            // DrawData defaults.
            if (isSelect) {
                setTodayText(DateUtil.formatTimestamp(Date(day.date), BUBBLE_DATE_PATTERN))
                text = context.getString(HomeV4ChartLogic.bubbleStatusOf(phase, day.periodState).statusRes())
            }
        }
        return Entry(x, y, drawData)
    }

    @JvmStatic
    fun smoothedYs(rawYs: List<Float>): List<Float> =
        HomeV4ChartLogic.smoothCurve(rawYs)

    // x counts days across all pages starting at 1; null days are skipped but still take a slot.
    internal fun pointsOf(pageList: List<List<DayUnitDSOutput?>>?): List<Pair<DayUnitDSOutput, Float>> {
        val result = mutableListOf<Pair<DayUnitDSOutput, Float>>()
        var lastPageCount = 0
        (pageList ?: emptyList<List<DayUnitDSOutput?>>()).forEachIndexed { pageIndex, page ->
            if (pageIndex > 0) {
                // This adds the full size of the previous page, nulls included, so x keeps
                // counting across pages.
                lastPageCount += (pageList ?: emptyList<List<DayUnitDSOutput?>>())[pageIndex - 1].size
            }
            page.forEachIndexed { dayIndex, day ->
                if (day == null) return@forEachIndexed
                // For pages [a,b,c] and [d,null,e], this gives a=1, b=2, c=3.5, d=4 and e=6.5, and
                // slot 5 stays empty. A null last slot gives no shift to any day on that page.
                val x = (dayIndex + 1 + lastPageCount).toFloat() +
                    if (dayIndex == page.size - 1) LAST_DAY_X_SHIFT else 0f
                result.add(day to x)
            }
        }
        return result
    }

    /**
     * This multiplies by PERCENT and divides by it again, so 0.4 comes back as 0.4.
     */
    @JvmStatic
    fun yOf(heightPercent: Float): Float = heightPercent * PERCENT / PERCENT

    /**
     * Maps each bubble status to its shared string resource for the bubble text.
     */
    private fun HomeV4ChartLogic.BubbleStatus.statusRes(): Int = when (this) {
        HomeV4ChartLogic.BubbleStatus.PERIOD -> com.taltedex.taltedex.common.biz.R.string.common_period
        HomeV4ChartLogic.BubbleStatus.LOW_FERTILITY -> com.taltedex.taltedex.common.biz.R.string.common_low_fertility
        HomeV4ChartLogic.BubbleStatus.HIGH_FERTILITY -> com.taltedex.taltedex.common.biz.R.string.common_high_fertility
        HomeV4ChartLogic.BubbleStatus.PEAK_FERTILITY -> com.taltedex.taltedex.common.biz.R.string.common_peak_fertility
        HomeV4ChartLogic.BubbleStatus.OVULATION -> com.taltedex.taltedex.common.biz.R.string.common_ovulation
    }
}
