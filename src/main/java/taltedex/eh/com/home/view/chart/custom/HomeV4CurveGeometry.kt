package taltedex.eh.com.home.view.chart.custom

import kotlin.math.min
import kotlin.math.roundToInt
import taltedex.eh.com.home.view.home.v4.HomeV4Phase

/**
 * Layout + shader-stop math for the Home V4 LH curve, kept free of `android.*`. The view owns the
 * Android calls (`Canvas`/`Paint`/`Shader`) and only feeds results from here into them.
 *
 * All x positions are absolute drawable-space pixels.
 */
internal object HomeV4CurveGeometry {

    /** Default number of samples each cubic segment is expanded into by [sampleCubicCurve]. */
    const val CURVE_SAMPLE_STEPS = 8

    /** Alpha multiplier applied to the last luteal stop of [phaseStrokeGradient]. */
    const val LUTEAL_END_ALPHA = 0.8f

    /**
     * Alpha multiplier applied to every stop of [phaseStrokeGradient] when the data set is
     * predicted. Only the alpha byte changes, never RGB.
     */
    const val PREDICTED_ALPHA = 0.7f

    private const val RGB_MASK = 0x00FFFFFF
    private const val ALPHA_SHIFT = 24
    private const val BYTE_MASK = 0xFF

    /** Skia converts a blur radius to a sigma by this factor (`sigma = 0.57735 * radius + 0.5`). */
    private const val SKIA_SIGMA_PER_RADIUS = 0.57735f
    private const val SKIA_SIGMA_OFFSET = 0.5f

    /** Trailing label bubble dimensions, plus the vertical span of the line joining it to the point. */
    data class Bubble(
        val left: Float,
        val top: Float,
        val right: Float,
        val bottom: Float,
        val lineFromY: Float,
        val lineToY: Float,
    )

    /**
     * Horizontal center at which a marker dot is drawn for a point at [centerX] on a plot
     * [drawableWidth] wide. For measurable content it is pinned inward by one [markerRadius] from
     * each plot edge so the marker is never clipped at the row boundary. A degenerate plot narrower
     * than [markerRadius] * 2 (its left and right insets would cross) falls back to the anchor —
     * the clamp would invert and throw.
     */
    fun markerCenterX(centerX: Float, markerRadius: Float, drawableWidth: Float): Float {
        // Degenerate (not inwardly-clampable) plot → fall back to the anchor.
        if (drawableWidth < markerRadius * 2) return centerX
        /**
         * Example: with markerRadius 4 on a 100-wide plot, a centerX of 2 draws at 4 and a centerX
         * of 99 draws at 96.
         */
        return centerX.coerceIn(markerRadius, drawableWidth - markerRadius)
    }

    /** Height reserved above the plot: the sum of [rowHeight], [rowGap] and [topPadding]. */
    fun bubbleHeadroom(rowHeight: Float, rowGap: Float, topPadding: Float): Float =
        rowHeight + rowGap + topPadding

    /**
     * Where the trailing label bubble and its connector line sit for a point at
     * ([anchorX]/[anchorY]):
     * - The bubble is centered on [anchorX] and clamped to `[0, drawableWidth - width]`; when it is
     *   wider than the plot it starts at 0.
     * - The line starts [anchorGap] above the anchor, and the bubble bottom sits [lineLength] above
     *   that, but the bubble never rises above 0.
     * - The line ends at the bubble bottom, or at its own start when the bubble was pushed below it.
     */
    fun placeBubble(
        anchorX: Float,
        anchorY: Float,
        anchorGap: Float,
        lineLength: Float,
        width: Float,
        height: Float,
        drawableWidth: Float,
    ): Bubble {
        val maxLeft = drawableWidth - width
        // coerceIn throws when its max is below its min, so a bubble wider than the plot skips the
        // clamp. Example: width 80 on a 200 plot with anchorX 10 gives left -30, clamped to 0.
        val left = if (maxLeft < 0f) 0f else (anchorX - width / 2f).coerceIn(0f, maxLeft)
        val lineFromY = anchorY - anchorGap
        // Clamping top to 0 can push the bubble bottom below lineFromY near the top edge.
        val top = (lineFromY - lineLength - height).coerceAtLeast(0f)
        val bottom = top + height
        return Bubble(
            left = left,
            top = top,
            right = left + width,
            bottom = bottom,
            lineFromY = lineFromY,
            lineToY = min(bottom, lineFromY),
        )
    }

    /**
     * Shader color stops for the segmented LH line. Pure stop math — the view converts it to a
     * [android.graphics.LinearGradient].
     *
     * @param pointXs absolute x per datapoint (same space as [startX]/[endX]).
     * @param phases chart phase per datapoint (index-aligned with [pointXs]).
     * @param peakDays whether each datapoint is a peak day (index-aligned with [pointXs]).
     * @param isPredicted whether the data set is predicted; every stop is then scaled by
     *   [PREDICTED_ALPHA] (alpha only, RGB unchanged).
     * @return null when there are no points or the [startX]..[endX] span is not positive.
     */
    fun phaseStrokeGradient(
        pointXs: FloatArray,
        phases: List<HomeV4Phase?>,
        peakDays: List<Boolean>,
        isPredicted: Boolean,
        startX: Float,
        endX: Float,
        palette: CurvePalette,
    ): StrokeGradient? {
        // The shortest of the three inputs decides how many points are used; extra entries are
        // ignored.
        val size = minOf(pointXs.size, phases.size, peakDays.size)
        val width = endX - startX
        if (size == 0 || width <= 0f) return null
        val x = FloatArray(size) { pointXs[it] }

        val stops = ArrayList<Pair<Float, Int>>()
        // Stops never move backwards; a stop at the same offset as the previous one replaces it.
        fun addStop(offsetX: Float, color: Int) {
            val lastOffset = stops.lastOrNull()?.first
            // Clamping keeps the offsets nondecreasing, so the final positions array never goes
            // backwards.
            val clamped = if (lastOffset != null && offsetX < lastOffset) lastOffset else offsetX
            if (lastOffset != null && clamped == lastOffset) {
                stops[stops.lastIndex] = clamped to color
            } else {
                stops += clamped to color
            }
        }

        var afterPeriod = 0
        // Only the contiguous run of PERIOD points starting at the first one counts. afterPeriod
        // is the index after that run, or 0 when there is none.
        val firstPeriod = phases.subList(0, size).indexOfFirst { it == HomeV4Phase.PERIOD }
        if (firstPeriod >= 0) {
            var lastPeriod = firstPeriod
            afterPeriod = lastPeriod + 1
            while (afterPeriod < size && phases[afterPeriod] == HomeV4Phase.PERIOD) {
                lastPeriod = afterPeriod
                afterPeriod += 1
            }
            // Two stops at the run's ends hold the period color flat across it; a one-point run
            // merges into one stop.
            addStop(x[firstPeriod], palette.period)
            addStop(x[lastPeriod], palette.period)
            if (afterPeriod < size) {
                addStop(x[afterPeriod], palette.follicular)
            }
        } else {
            addStop(x[0], palette.follicular)
        }

        // The fertile window is searched only after the period run, and ovulation must come
        // strictly after fertileStart.
        val fertileStart = ((afterPeriod until size)
            .firstOrNull { phases[it] == HomeV4Phase.FERTILE_WINDOW })
        val ovulation = fertileStart?.let { start ->
            ((start + 1 until size).firstOrNull { phases[it] == HomeV4Phase.OVULATION })
        }

        val lutealStart = if (fertileStart != null && ovulation != null) {
            // Peak is the first peak day in [fertileStart, ovulation); otherwise it is the point
            // just before ovulation, but never before fertileStart.
            val peak = (fertileStart until ovulation).firstOrNull { peakDays[it] }
                ?: maxOf(ovulation - 1, fertileStart)
            // Repeating follicular one point before the window confines the blend into
            // fertileEarly to that last gap.
            addStop(x[maxOf(fertileStart - 1, 0)], palette.follicular)
            addStop(x[fertileStart], palette.fertileEarly)
            // Example: x[fertileStart] 100 and x[peak] 160 put this stop at 130.
            addStop((x[fertileStart] + x[peak]) / 2f, palette.fertileLate)
            addStop(x[peak], palette.peak)
            addStop(x[ovulation], palette.fertileLate)

            // If no LUTEAL point follows ovulation, luteal starts at the next point.
            val afterOvulation = ((ovulation + 1 until size)
                .firstOrNull { phases[it] == HomeV4Phase.LUTEAL }) ?: (ovulation + 1)

            // Keeps the index in range. When ovulation is the last point, the luteal stop lands on
            // the same offset and replaces its fertileLate stop.
            minOf(afterOvulation, size - 1)
        } else {
            (afterPeriod until size).firstOrNull { phases[it] == HomeV4Phase.LUTEAL }
        }

        if (lutealStart != null) {
            addStop(x[lutealStart], palette.luteal)
            // Luteal fades to LUTEAL_END_ALPHA at the last point. If luteal starts there, this
            // stop replaces the luteal start stop.
            addStop(x[size - 1], withAlphaFactor(palette.luteal, LUTEAL_END_ALPHA))
        }

        // A gradient needs at least two stops; repeat the single color up to the last point.
        if (stops.size == 1) {
            // coerceAtLeast keeps the added offset from falling before the existing stop.
            stops += (x[size - 1].coerceAtLeast(stops[0].first) to stops[0].second)
        }

        // A predicted data set dims every stop.
        val shaderAlpha = if (isPredicted) PREDICTED_ALPHA else 1f
        return StrokeGradient(
            IntArray(stops.size) { withAlphaFactor(stops[it].second, shaderAlpha) },
            FloatArray(stops.size) {
                ((stops[it].first - startX) / width).coerceIn(0f, 1f)
            },
        )
    }

    /** Colors used by [phaseStrokeGradient]. */
    data class CurvePalette(
        val period: Int,
        val follicular: Int,
        val fertileEarly: Int,
        val fertileLate: Int,
        val peak: Int,
        val luteal: Int,
    )

    /** Scales the alpha byte of [color] by [factor], keeping its RGB unchanged. */
    fun withAlphaFactor(color: Int, factor: Float): Int {
        /**
         * ushr avoids sign extension, since an alpha of 0x80 or more makes the Int negative.
         * Example: alpha 255 * 0.7 = 178.5, which rounds to 179.
         */
        val alpha = ((color ushr ALPHA_SHIFT) and BYTE_MASK) * factor
        return (color and RGB_MASK) or
            (alpha.roundToInt().coerceIn(0, BYTE_MASK) shl ALPHA_SHIFT)
    }

    class StrokeGradient(val colors: IntArray, val positions: FloatArray)

    /**
     * The rounded rectangle along which a stroke of [strokeWidth] stays inside [bubble]: every edge
     * is inset by half the stroke and [cornerRadius] is reduced by the same amount, never below zero.
     */
    fun bubbleStrokeRect(bubble: Bubble, cornerRadius: Float, strokeWidth: Float): RoundRect {
        /**
         * A stroke is centered on its path, so insetting by half the width keeps the outer edge
         * inside the bubble.
         */
        val inset = strokeWidth / 2f
        return RoundRect(
            bubble.left + inset,
            bubble.top + inset,
            bubble.right - inset,
            bubble.bottom - inset,
            (cornerRadius - inset).coerceAtLeast(0f),
        )
    }

    fun shadowBlurMaskRadius(elevation: Float): Float {
        // Inverts Skia's sigma = 0.57735 * radius + 0.5 for a sigma of elevation / 2. Example:
        // elevation 8 gives (4 - 0.5) / 0.57735 ≈ 6.06. Elevations up to 1 give 0.
        return ((elevation / 2f - SKIA_SIGMA_OFFSET) / SKIA_SIGMA_PER_RADIUS).coerceAtLeast(0f)
    }

    data class RoundRect(
        val left: Float,
        val top: Float,
        val right: Float,
        val bottom: Float,
        val radius: Float,
    )

    /**
     * Samples a cubic Bézier curve through [points] (x, y pairs) into a polyline with
     * [stepsPerSegment] samples per segment. Control points follow the neighbouring points,
     * scaled by [tension] (Catmull-Rom style).
     */
    fun sampleCubicCurve(
        points: FloatArray,
        tension: Float,
        stepsPerSegment: Int = CURVE_SAMPLE_STEPS,
    ): FloatArray {
        /**
         * An odd trailing value in points is ignored.
         */
        val pointCount = points.size / 2
        if (pointCount == 0) return FloatArray(0)
        if (pointCount == 1) return floatArrayOf(points[0], points[1])
        val sampleCount = stepsPerSegment.coerceAtLeast(1)
        val segmentCountTotal = pointCount - 1
        /**
         * One start point plus sampleCount points per segment. Example: 3 points at 8 steps give
         * 17 points, which is 34 floats.
         */
        val out = FloatArray((1 + segmentCountTotal * sampleCount) * 2)
        out[0] = points[0]
        out[1] = points[1]
        for (segment in 1..segmentCountTotal) {
            // At the ends the missing neighbour is replaced by the segment's own start or end
            // point.
            val before = (segment - 2).coerceAtLeast(0)
            val after = (segment + 1).coerceAtMost(segmentCountTotal)
            val startX = points[(segment - 1) * 2]
            val startY = points[(segment - 1) * 2 + 1]
            val endX = points[segment * 2]
            val endY = points[segment * 2 + 1]
            val control1X = startX + (endX - points[before * 2]) * tension
            val control1Y = startY + (endY - points[before * 2 + 1]) * tension
            val control2X = endX - (points[after * 2] - startX) * tension
            val control2Y = endY - (points[after * 2 + 1] - startY) * tension
            for (step in 1..sampleCount) {
                // t starts at 1 / sampleCount because t = 0 is the previous segment's end, which
                // is already written. The last step, t = 1, lands exactly on the end point.
                val t = step.toFloat() / sampleCount
                val mt = 1f - t
                val basisStart = mt * mt * mt
                val basisControl1 = 3f * mt * mt * t
                val basisControl2 = 3f * mt * t * t
                val basisEnd = t * t * t
                // Skips the start pair, then sampleCount pairs for each earlier segment.
                val out0 = 2 + (segment - 1) * sampleCount * 2 + (step - 1) * 2
                out[out0] = basisStart * startX + basisControl1 * control1X +
                    basisControl2 * control2X + basisEnd * endX
                out[out0 + 1] = basisStart * startY + basisControl1 * control1Y +
                    basisControl2 * control2Y + basisEnd * endY
            }
        }
        return out
    }
}
