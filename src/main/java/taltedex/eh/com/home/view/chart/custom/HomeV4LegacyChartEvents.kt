package taltedex.eh.com.home.view.chart.custom

import taltedex.eh.com.home.view.chart.event.ChartDrawDataShowEvent

/**
 * Pure event collection for the legacy drawing path.
 */
internal object HomeV4LegacyChartEvents {

    class Point(
        val x: Float,
        val y: Float,
        val data: DrawData?,
    )

    /**
     * Collects a today-marker event for each point that wants one and a show event for each
     * matching point; when no today marker was found, an empty today-marker event is added.
     */
    @JvmStatic
    fun collect(points: List<Point>): List<Any> {
        val events = ArrayList<Any>()
        var hasTodayMarker = false
        points.forEach { point ->
            val data = point.data ?: return@forEach
            if (wantsTodayMarker(data.isToday, data.isNeedDrawTodayTip, data.bitmap != null)) {
                events.add(HomeTodayMarkerEvent().apply {
                    x = point.x
                    y = point.y
                    todayInCycleData = data.cycleData
                })
                hasTodayMarker = true
            }
            if (wantsShowEvent(data.isPeak, data.drawType)) {
                events.add(ChartDrawDataShowEvent().apply {
                    drawType = data.drawType
                    isPredicted = data.isPredicted
                })
            }
        }
        /**
         * The result always holds at least one HomeTodayMarkerEvent, even for an empty list.
         * Several qualifying points each add their own.
         */
        if (!hasTodayMarker) events.add(HomeTodayMarkerEvent())
        return events
    }

    /** True for a peak point of draw type 2 and for any point of draw type 1. */
    @JvmStatic
    fun wantsShowEvent(isPeak: Boolean, drawType: Int): Boolean {
        // && binds tighter than ||, so this reads as (isPeak && drawType == 2) || drawType == 1.
        return isPeak && drawType == 2 || drawType == 1
    }

    /**
     * A marker needs all three: the point is today, a tip is requested, and a bitmap is present.
     */
    @JvmStatic
    fun wantsTodayMarker(
        isToday: Boolean,
        isNeedDrawTodayTip: Boolean,
        hasBitmap: Boolean,
    ): Boolean {
        return isToday && isNeedDrawTodayTip && hasBitmap
    }
}
