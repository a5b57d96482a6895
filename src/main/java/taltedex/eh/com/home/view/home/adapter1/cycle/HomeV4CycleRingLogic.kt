package taltedex.eh.com.home.view.home.adapter1.cycle

import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput

/**
 * Android-free logic for the cycle ring and its legend, so the legend shows
 * the same phase lengths the ring is drawn from.
 */
object HomeV4CycleRingLogic {

    /** Cycle phases drawn as ring segments. */
    enum class Phase { LUTEAL, PERIOD, FOLLICULAR, FERTILE }

    /**
     * Angles are in degrees; each arc starts where the previous one in TIME_ORDER ends.
     */
    data class Arc(val phase: Phase, val startAngle: Float, val sweepAngle: Float)

    /** Phases in the order they are laid out around the ring, starting at [OVULATION_ANGLE]. */
    val TIME_ORDER: List<Phase> = listOf(Phase.LUTEAL, Phase.PERIOD, Phase.FOLLICULAR, Phase.FERTILE)

    /** Order in which the arcs are painted. */
    val DRAW_ORDER: List<Phase> = listOf(Phase.FOLLICULAR, Phase.LUTEAL, Phase.FERTILE, Phase.PERIOD)

    /** Draw order for the painter (see [DRAW_ORDER]). */
    @JvmStatic
    fun inDrawOrder(arcs: List<Arc>): List<Arc> =
        arcs.sortedWith(compareBy { DRAW_ORDER.indexOf(it.phase) })

    /**
     * Left edge of a bubble centred on [anchorCenterX], kept inside [0, containerW];
     * 0 when the bubble is not narrower than the container.
     */
    @JvmStatic
    fun bubbleLeft(anchorCenterX: Float, bubbleW: Float, containerW: Float): Float {
        // Also keeps coerceIn from throwing, since containerW - bubbleW would be below 0. Example:
        // anchor 10, bubble 40, container 200 gives -10, clamped to 0.
        if (bubbleW >= containerW) return 0f
        return (anchorCenterX - bubbleW / 2f).coerceIn(0f, containerW - bubbleW)
    }

    /**
     * Cycle day for the ring centre, or `null` in example mode or when today's day
     * is unknown or not positive.
     */
    @JvmStatic
    fun cycleDayToShow(isExample: Boolean, todayCycleDay: () -> Int?): Int? {
        if (isExample) return null
        val day = todayCycleDay.invoke() ?: return null
        return day.takeIf { it > 0 }
    }

    /**
     * True when the centre shows the last cycle: a real (non-example) cycle that is
     * still a forecast. The forecast check is skipped in example mode.
     */
    @JvmStatic
    fun showsLastCycle(isExample: Boolean, todayCycleIsForecast: () -> Boolean): Boolean =
        !isExample && todayCycleIsForecast.invoke()

    /**
     * Today's cycle counts as a forecast when the latest valid day (by date, then cycle day)
     * has no confirmed period. False without today's output or without valid days.
     */
    @JvmStatic
    fun isForecastCycle(todayOutput: DayUnitDSOutput?, cycleDays: List<DayUnitDSOutput>?): Boolean {
        if (todayOutput == null) return false
        val latest = cycleDays
            ?.filter { it.dayOfCycle > 0 && it.date > 0L }
            ?.maxWithOrNull(compareBy<DayUnitDSOutput> { it.date }.thenBy { it.dayOfCycle })
        // No valid day left after filtering also yields false.
        return latest != null && latest.periodAchieveConfirm <= 0
    }

    /** Replaces [resetDrawableId] with [resetDrawable]; any other icon is kept. */
    @JvmStatic
    fun memberCardIcon(state: Int, resetDrawableId: Int, resetDrawable: Int): Int =
        if (state == resetDrawableId) resetDrawable else state

    /**
     * Scale factor that fits [widthPx] into [maxHeightPx]. Returns 1f when it already
     * fits or when the width is not measured yet (`<= 0`).
     */
    @JvmStatic
    fun shrinkToFit(widthPx: Float, maxHeightPx: Float): Float =
        if (widthPx <= 0f || widthPx <= maxHeightPx) 1f else maxHeightPx / widthPx

    /** Day values and row visibility for the legend. */
    data class Legend(
        val periodDays: Int,
        val fertileDays: Int,
        val lutealDays: Int,
        val fertileVisible: Boolean,
        val lutealVisible: Boolean
    )

    /**
     * The luteal arc starts here and the fertile arc ends a full turn later, so ovulation sits at
     * this angle.
     */
    const val OVULATION_ANGLE = -90f

    /** Fertile window length used in example mode. */
    const val EXAMPLE_FERTILE_DAYS = 6

    /** Fertile-window days: the fixed example value, else the sum of the given day lists. */
    @JvmStatic
    fun fertileWindowDays(
        isExample: Boolean,
        highFertility: List<*>?,
        peakFertility: List<*>?,
        ovu: List<*>?
    ): Int {
        if (isExample) return EXAMPLE_FERTILE_DAYS
        // Null lists count as 0; a day present in several lists counts once per list.
        return (highFertility?.size ?: 0) + (peakFertility?.size ?: 0) + (ovu?.size ?: 0)
    }

    /**
     * The upper bound is floored at 0 so a negative follicular length cannot make coerceIn throw.
     * Example: 8 fertile and 5 follicular gives 5; follicular -2 gives 0.
     */
    @JvmStatic
    fun clampedFertileDays(fertileWindowDays: Int, follicularLength: Int): Int =
        fertileWindowDays.coerceIn(0, maxOf(0, follicularLength))

    /**
     * Legend days from the same lengths the ring reads; the fertile days are clamped
     * to the follicular length.
     */
    @JvmStatic
    fun legend(
        periodLength: Int,
        follicularLength: Int,
        lutealLength: Int,
        fertileDays: Int
    ): Legend {
        // Visibility follows the clamped value, so the fertile row hides when the follicular
        // length is 0 even if fertile days were reported.
        val fertileDisplay = clampedFertileDays(fertileDays, follicularLength)
        return Legend(
            periodDays = periodLength,
            fertileDays = fertileDisplay,
            lutealDays = lutealLength,
            fertileVisible = fertileDisplay > 0,
            lutealVisible = lutealLength > 0
        )
    }

    /** Legend value text: the day count followed by the singular or plural unit. */
    @JvmStatic
    fun legendValueText(days: Int, singularUnit: String, pluralUnit: String): String =
        "$days ${if (days > 1) pluralUnit else singularUnit}"

    /**
     * Sweeps for the painter in [TIME_ORDER], starting at [OVULATION_ANGLE]. The fertile
     * window is cut out of the follicular phase. All-zero input yields an empty list so
     * nothing is drawn rather than NaN arcs.
     */
    @JvmStatic
    fun arcs(
        lutealLength: Int,
        periodLength: Int,
        follicularLength: Int,
        fertileWindowDays: Int
    ): List<Arc> {
        val follicular = maxOf(0, follicularLength)
        val clampedFertile = clampedFertileDays(fertileWindowDays, follicularLength)
        val phaseDays = mapOf(
            Phase.LUTEAL to maxOf(0, lutealLength),
            Phase.PERIOD to maxOf(0, periodLength),
            Phase.FOLLICULAR to follicular - clampedFertile,
            Phase.FERTILE to clampedFertile
        )
        val total = phaseDays.values.sum()
        // Also avoids dividing by zero below.
        if (total <= 0) return emptyList()
        val out = ArrayList<Arc>(TIME_ORDER.size)
        var cursor = OVULATION_ANGLE
        for (phase in TIME_ORDER) {
            // Example: luteal 14, period 5, follicular 9 with 6 fertile days gives total 28 and
            // sweeps of 180, 64.3, 38.6 and 77.1 degrees.
            val sweep = phaseDays.getValue(phase).toFloat() * 360f / total
            if (sweep > 0f) out.add(Arc(phase, cursor, sweep))
            cursor += sweep
        }
        return out
    }
}
