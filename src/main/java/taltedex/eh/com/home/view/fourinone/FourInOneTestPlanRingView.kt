/*
 * Draws a cycle as a ring: a base arc with colored arcs over runs of period, fertile and late
 * days, one dot per day, and a larger labeled marker for the selected day and for today. It also
 * lets the user pick a day by touching or dragging along the ring. The companion turns algorithm
 * day outputs and a test-plan snapshot into the CycleDay list, deciding each day's phase, today
 * flag and plans. Callers pass that list to bind, which picks the selected index and preview
 * colors and requests a redraw. onDraw lays out the geometry and refills hitPoints with each day's
 * dot position, and onTouchEvent searches those points, so touches register only after at least
 * one draw.
 */
package taltedex.eh.com.home.view.fourinone

import androidx.core.content.ContextCompat
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import com.taltedex.taltedex.common.biz.api.entity.response.testplan.TestPlanSnapshotResp
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput
import taltedex.eh.com.home.R
import taltedex.eh.com.utillibrary.util.DateUtil
import java.util.Date
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

class FourInOneTestPlanRingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /**
     * Called once per completed gesture on ACTION_UP with the chosen day's date, even when that
     * day was already selected; it is not called while dragging.
     */
    var onSelectDate: ((Date) -> Unit)? = null

    /**
     * Ring slots in drawing order, where index 0 is the first slot clockwise from 12 o'clock; bind
     * replaces the whole list.
     */
    private var days: List<CycleDay> = emptyList()

    /**
     * Index into days of the day drawn with the large marker; selectedIndex and
     * updateDragSelection keep it inside days.indices.
     */
    private var selectedIndex: Int = 0

    private var previewOnly: Boolean = false
    /**
     * Set only through bind and read by displayedPhase; a non-null override takes precedence over
     * the suppression flag.
     */
    private var fertileWindowOverride: CycleCircleFertileWindow? = null
    private var suppressNativeFertilePhases: Boolean = false

    /**
     * Pixels per dp, read once at construction; dp() multiplies by it, so at density 3 the 24 dp
     * hit radius is 72 px.
     */
    private val density = resources.displayMetrics.density

    /**
     * Shared by the base arc and every phase segment; drawCycleSegments sets stroke width, cap and
     * color before each use.
     */
    private val arcPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }

    /**
     * Reused for the fills and outlines of dots and markers, so every drawing method sets style
     * and color before it draws.
     */
    private val dotPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val markerTextPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
    }

    private val todayLabelPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
    }

    /**
     * Resolved once here; dotColor uses it for normal-family days when preview colors are on.
     */
    private val mutedNormalColor: Int = color(R.color.four_in_one_normal_muted)
    /**
     * Reused on every frame; onDraw sets it to the square that the arc's center line runs through.
     */
    private val ringBounds = RectF()
    /**
     * Keyed by color resource id rather than by phase, because phaseColorRes maps the same phase
     * to different resources depending on usesPreviewColors. A phase-keyed cache would keep
     * returning the old color after preview mode changes.
     */
    private val phaseColorCache = HashMap<Int, Int>()
    /**
     * Keyed by phase alone, because marker styles do not depend on preview mode; markerStyle fills
     * it lazily.
     */
    private val markerStyleCache = LinkedHashMap<Phase, DayMarkerStyle>()
    /**
     * Radii are converted to pixels once; the selected marker is larger than today's unselected
     * marker, and both are far larger than a plain dot.
     */
    private val selectedMarkerRadius = dp(14.875f)
    private val unselectedTodayMarkerRadius = dp(11.6875f)
    private val normalDotRadius = dp(2.7f)

    /**
     * Rebuilt on every draw with each day's index and dot center. hitIndex searches it, so it
     * stays empty until the first onDraw and afterwards reflects the last drawn layout.
     */
    private val hitPoints: ArrayList<Pair<Int, Point>> = ArrayList()

    /**
     * Non-null only while a gesture that began on a dot is in progress; ACTION_MOVE ignores events
     * otherwise.
     */
    private var dragStartIndex: Int? = null

    /**
     * Last index applied during the drag, so repeated moves over the same dot do not select it
     * again.
     */
    private var lastDragIndex: Int? = null

    /**
     * Selection at ACTION_DOWN, restored if the gesture is cancelled.
     */
    private var selectedIndexBeforeDrag: Int? = null

    /**
     * Clickable and focusable so the view receives touches and performClick counts as a click for
     * accessibility services.
     */
    init {
        isClickable = true
        isFocusable = true
    }

    /**
     * Expects a list from buildCycleDays built with the same snapshot. The selected index is
     * recomputed from selectedDate, so any selection made by touch is replaced.
     */
    internal fun bind(
        cycleDays: List<CycleDay>,
        selectedDate: Date,
        resp: TestPlanSnapshotResp?,
        forcePreview: Boolean,
        fertileWindowOverride: CycleCircleFertileWindow? = null,
        suppressNativeFertilePhases: Boolean = false,
    ) {
        days = cycleDays
        // The Companion qualifier is needed because the property selectedIndex shadows the
        // companion function of the same name.
        selectedIndex = Companion.selectedIndex(cycleDays, selectedDate)
        previewOnly = isPreviewOnly(resp, forcePreview)
        // Preview colors depend only on the missing-LMP state, unlike previewOnly, which
        // forcePreview also turns on.
        usesPreviewColors = hasNoLmpContext(resp)
        this.fertileWindowOverride = fertileWindowOverride
        this.suppressNativeFertilePhases = suppressNativeFertilePhases
        // Diagnostic log of the snapshot state, the selected day and the runs of stored phases.
        Log.e(
            DIAG_TAG,
            "$DIAG_TAG event=bind " +
                "selectedDate=${DateUtil.getYYMMDDStr(selectedDate)} " +
                "snapshotHomeState=${resp?.homeState} " +
                "snapshotLateDays=${resp?.periodLateDays} " +
                "selected=${dayDiagnostics(selectedIndex)} " +
                "phaseRuns=${phaseRunSummary()}",
        )
        // Redraw so the ring, the markers and hitPoints pick up the new data.
        invalidate()
    }

    /**
     * Chooses the muted palettes in phaseColor and dotColor; false until the first bind.
     */
    private var usesPreviewColors: Boolean = false

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Without days or a laid-out size nothing is drawn, and hitPoints keeps its previous
        // contents.
        if (days.isEmpty() || width <= 0 || height <= 0) return
        val centerX = width / 2f
        val centerY = height / 2f
        // The ring is 270 dp across but shrinks to fit the smaller side. At density 3 in a
        // 900x1000 px view, the outer diameter is min(810, 900) = 810 px and the inner diameter is
        // 660 px.
        val outerDiameter = min(dp(RING_OUTER_DP), min(width, height).toFloat())
        val innerDiameter = min(dp(RING_INNER_DP), outerDiameter)
        // The stroke fills the band between the two diameters, (810 - 660) / 2 = 75 px, and never
        // goes below 1 px when the view is too small for the diameters to differ.
        val strokeWidth = max(1f, (outerDiameter - innerDiameter) / 2f)
        // Radius of the stroke's center line, so the stroke's outer edge sits on the outer
        // diameter: 405 - 37.5 = 367.5 px.
        val arcRadius = outerDiameter / 2f - strokeWidth / 2f

        ringBounds.set(
            centerX - arcRadius,
            centerY - arcRadius,
            centerX + arcRadius,
            centerY + arcRadius,
        )
        // Cleared before drawDayDots refills it, so positions from an earlier size never remain.
        hitPoints.clear()

        // Segments are drawn before the dots so the dots and markers appear on top.
        drawCycleSegments(canvas, strokeWidth, cycleStartEndGapDegrees(arcRadius, strokeWidth))
        drawDayDots(canvas, centerX, centerY, arcRadius)
    }

    private fun drawCycleSegments(canvas: Canvas, strokeWidth: Float, gapDegrees: Float) {
        val dayCount = max(days.size, 1)
        // Half the gap goes at each end, on either side of 12 o'clock. With a 13.56 degree gap,
        // the arc runs from 6.78 to 353.22 degrees.
        val startEndGapDegrees = gapDegrees / 2f
        val sweep = 360f - gapDegrees
        // Day slots divide the full 360 degrees, not the shortened sweep, so they line up with the
        // dot angles from dayDotAngle.
        val dayAngle = 360f / dayCount
        // Angle covered by half the stroke width along the arc. A round cap sticks out that far
        // past an arc's end, so insetting both ends by it keeps a segment's rounded ends near its
        // day boundaries. With a 75 px stroke at radius 367.5 this is about 5.85 degrees.
        val phaseEdgeInset = Math.toDegrees((strokeWidth / 2f / max(ringBounds.width() / 2f, 1f)).toDouble()).toFloat()

        arcPaint.strokeWidth = strokeWidth
        arcPaint.strokeCap = Paint.Cap.ROUND
        arcPaint.color = phaseColor(Phase.NORMAL)
        // Base ring in the normal color across the whole sweep; phase segments paint over it, so
        // follicular, luteal and normal days show this color. Subtracting 90 moves angle 0 to 12
        // o'clock, and max(0.2, …) keeps a sliver drawn if the gap ever reaches 360.
        canvas.drawArc(ringBounds, -90f + startEndGapDegrees, max(0.2f, sweep), false, arcPaint)

        // Groups consecutive days with the same displayed phase into runs; when the inner loop
        // ends, index is one past the run's last day.
        var index = 0
        while (index < days.size) {
            val phase = displayedPhase(days[index])
            val segmentStart = index
            index++
            while (index < days.size && displayedPhase(days[index]) == phase) {
                index++
            }
            if (drawsPhaseSegment(phase)) {
                // A run at the start of the ring begins at the start gap, and a run reaching the
                // end stops at the end gap; interior ends are inset. For 28 days (12.857 degrees
                // each), a run over indices 5 to 9 spans 5 × 12.857 + 5.85 = 70.1 to 10 × 12.857 −
                // 5.85 = 122.7 degrees.
                val segmentStartAngle = if (segmentStart == 0) startEndGapDegrees else segmentStart * dayAngle + phaseEdgeInset
                val segmentEndAngle = if (index == days.size) startEndGapDegrees + sweep else index * dayAngle - phaseEdgeInset
                arcPaint.color = phaseColor(phase)
                // A one-day interior run is only about 12.857 − 11.7 ≈ 1.2 degrees long before its
                // caps. If the insets exceed the slot, the difference turns negative and max keeps
                // a 0.2 degree arc, so the round caps still show a spot of color.
                canvas.drawArc(ringBounds, -90f + segmentStartAngle, max(0.2f, segmentEndAngle - segmentStartAngle), false, arcPaint)
            }
        }
    }

    /**
     * Dots sit on the arc's center line at the middle of each day slot; each position is recorded
     * for hit testing before it is drawn.
     */
    private fun drawDayDots(canvas: Canvas, centerX: Float, centerY: Float, arcRadius: Float) {
        val dayCount = max(days.size, 1)
        for (i in days.indices) {
            val angle = dayDotAngle(i, dayCount)
            val point = point(centerX, centerY, angle, arcRadius)
            hitPoints += (i to point)
            val day = days[i]
            // The selected day wins over today. Today gets its smaller labeled marker only when
            // showTodayLabel allows it; otherwise it is drawn as a plain dot.
            if (i == selectedIndex) {
                drawSelectedMarker(canvas, point, day)
            } else if (day.isToday && day.showTodayLabel) {
                drawUnselectedTodayMarker(canvas, point, day)
            } else {
                drawNormalDot(canvas, point, displayedPhase(day))
            }
        }
    }

    private fun drawNormalDot(canvas: Canvas, point: Point, phase: Phase) {
        dotPaint.style = Paint.Style.FILL
        dotPaint.color = dotColor(phase)
        canvas.drawCircle(point.x, point.y, normalDotRadius, dotPaint)
    }

    /**
     * Draws the selected marker: a solid or striped fill, a 1.5 dp outline in the style's stroke
     * color, then a centered label.
     */
    private fun drawSelectedMarker(canvas: Canvas, point: Point, day: CycleDay) {
        val phase = displayedPhase(day)
        val markerStyle = markerStyle(phase)
        val markerRadius = selectedMarkerRadius
        // Today styling applies only when the day is today and its label is shown. The striped
        // branch uses the style's own fill, which for PERIOD_LATE equals the today fill anyway.
        val isToday = day.isToday && day.showTodayLabel
        val markerFillColor = if (isToday) todayMarkerFillColor(phase, markerStyle.fillColor) else markerStyle.fillColor
        val markerTextColor = if (isToday) todayMarkerTextColor(phase, markerStyle.textColor) else markerStyle.textColor
        if (markerStyle.stripedFill) {
            drawStripedCircle(canvas, point.x, point.y, markerRadius, markerStyle.fillColor)
        } else {
            dotPaint.style = Paint.Style.FILL
            dotPaint.color = markerFillColor
            canvas.drawCircle(point.x, point.y, markerRadius, dotPaint)
        }
        dotPaint.style = Paint.Style.STROKE
        dotPaint.strokeWidth = dp(1.5f)
        dotPaint.color = markerStyle.strokeColor
        canvas.drawCircle(point.x, point.y, markerRadius, dotPaint)

        markerTextPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        markerTextPaint.color = markerTextColor
        // Today's word gets smaller text than the CD label, so it fits inside the same radius.
        markerTextPaint.textSize = if (isToday) dp(7.8f) else dp(9f)
        val label = if (isToday) {
            context.getString(com.taltedex.taltedex.common.biz.R.string.common_today)
        } else {
            // The CD prefix is used only below 100, for example CD12; day 100 and above show just
            // the number.
            if (day.cycleDay < 100) "CD${day.cycleDay}" else day.cycleDay.toString()
        }
        // Centers the text vertically. Ascent is negative, so with ascent −20 and descent 5 the
        // baseline is point.y + 7.5.
        val baseline = point.y - (markerTextPaint.descent() + markerTextPaint.ascent()) / 2f
        canvas.drawText(label, point.x, baseline, markerTextPaint)
    }

    /**
     * Today's marker while another day is selected: a smaller radius, no outline, a 5.4 dp label,
     * and colors from the today helpers.
     */
    private fun drawUnselectedTodayMarker(canvas: Canvas, point: Point, day: CycleDay) {
        val phase = displayedPhase(day)
        val markerStyle = markerStyle(phase)
        val markerRadius = unselectedTodayMarkerRadius
        val markerFillColor = todayMarkerFillColor(phase, markerStyle.fillColor)
        val markerTextColor = todayMarkerTextColor(phase, markerStyle.textColor)
        if (markerStyle.stripedFill) {
            drawStripedCircle(canvas, point.x, point.y, markerRadius, markerStyle.fillColor)
        } else {
            dotPaint.style = Paint.Style.FILL
            dotPaint.color = markerFillColor
            canvas.drawCircle(point.x, point.y, markerRadius, dotPaint)
        }
        todayLabelPaint.color = markerTextColor
        todayLabelPaint.textSize = dp(5.4f)
        val label = context.getString(com.taltedex.taltedex.common.biz.R.string.common_today)
        val baseline = point.y - (todayLabelPaint.descent() + todayLabelPaint.ascent()) / 2f
        canvas.drawText(label, point.x, baseline, todayLabelPaint)
    }

    /**
     * Fills the circle, then draws diagonal lines clipped to it; dotPaint is left in stroke style
     * afterwards.
     */
    private fun drawStripedCircle(canvas: Canvas, centerX: Float, centerY: Float, radius: Float, fillColor: Int) {
        dotPaint.style = Paint.Style.FILL
        dotPaint.color = fillColor
        canvas.drawCircle(centerX, centerY, radius, dotPaint)

        // Saving before clipping lets restoreToCount remove the clip; without it, every later dot
        // and marker in this frame would be clipped to this circle.
        val saveCount = canvas.save()
        val clipPath = Path().apply { addCircle(centerX, centerY, radius, Path.Direction.CW) }
        canvas.clipPath(clipPath)
        dotPaint.style = Paint.Style.STROKE
        dotPaint.strokeWidth = dp(1f)
        dotPaint.color = color(R.color.four_in_one_stripe_line)
        val step = dp(3f)
        // Lines reach 2.5 radii to either side of the center, so they overshoot the circle in
        // every direction and the clip trims them.
        val range = radius * 2.5f
        var offset = -range
        while (offset < range) {
            // Each line rises by range over a horizontal run of 2 × range, and successive lines
            // are 3 dp apart vertically.
            canvas.drawLine(
                centerX - range,
                centerY + offset,
                centerX + range,
                centerY + offset - range,
                dotPaint,
            )
            offset += step
        }
        canvas.restoreToCount(saveCount)
    }

    /**
     * Angle 0 points right, and because screen y grows downward, positive angles turn clockwise,
     * matching Canvas.drawArc.
     */
    private fun point(centerX: Float, centerY: Float, degrees: Float, radius: Float): Point {
        val radians = Math.toRadians(degrees.toDouble())
        return Point(
            x = centerX + cos(radians).toFloat() * radius,
            y = centerY + sin(radians).toFloat() * radius,
        )
    }

    private fun dp(value: Float): Float = value * density

    private fun color(@ColorRes resId: Int): Int = ContextCompat.getColor(context, resId)

    /**
     * Selection follows the nearest recorded dot. A press on a dot starts a drag that moves the
     * selection live; release commits it and notifies onSelectDate; cancel rolls it back.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With no days there is nothing to hit, and returning false lets the event go to other
        // views.
        if (days.isEmpty()) return false

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val index = hitIndex(event.x, event.y)
                if (index != null) {
                    dragStartIndex = index
                    lastDragIndex = index
                    // Snapshot taken before the first selection change, so ACTION_CANCEL can
                    // restore it.
                    selectedIndexBeforeDrag = selectedIndex
                    updateDragSelection(index)
                    // Keeps a scrolling parent from intercepting while the finger moves around the
                    // ring; released again on up and cancel.
                    parent?.requestDisallowInterceptTouchEvent(true)
                    return true
                }
                // A press away from all dots is not consumed, so the parent can handle it.
                return false
            }

            MotionEvent.ACTION_MOVE -> {
                if (dragStartIndex == null) return false
                // A move off every dot, or onto the dot already applied, changes nothing, but the
                // event is still consumed.
                val index = hitIndex(event.x, event.y)?.takeIf { it != lastDragIndex }
                if (index != null) {
                    lastDragIndex = index
                    updateDragSelection(index)
                }
                return true
            }

            MotionEvent.ACTION_UP -> {
                // Releasing off the dots keeps the last dot reached while dragging, falling back
                // to the start dot.
                val finalIndex = hitIndex(event.x, event.y) ?: lastDragIndex ?: dragStartIndex
                // Drag state is reset first, so it is cleared even when no final index is found.
                clearDragState()
                parent?.requestDisallowInterceptTouchEvent(false)

                // The range check guards against days having changed since the dots were recorded,
                // because bind can replace the list.
                if (finalIndex != null && days.indices.contains(finalIndex)) {
                    Log.e(
                        DIAG_TAG,
                        "$DIAG_TAG event=select " +
                            "from=${dayDiagnostics(selectedIndex)} " +
                            "to=${dayDiagnostics(finalIndex)} " +
                            "phaseRuns=${phaseRunSummary()}",
                    )
                    updateDragSelection(finalIndex)
                    // The callback fires even if finalIndex was already selected.
                    onSelectDate?.invoke(days[finalIndex].date)
                    // Reports the click for accessibility after the selection has been applied.
                    performClick()
                }
                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                // Restore the selection that was active before the drag started.
                selectedIndexBeforeDrag?.let { updateDragSelection(it) }
                // Cleared only after the restore above, which reads selectedIndexBeforeDrag.
                clearDragState()
                parent?.requestDisallowInterceptTouchEvent(false)
                return true
            }
        }

        // Other actions, such as extra pointers, are consumed only while a drag is active.
        return dragStartIndex != null
    }

    private fun updateDragSelection(index: Int) {
        // Ignores repeats and out-of-range indices, so invalidate runs only when the selection
        // actually changes.
        if (selectedIndex == index || !days.indices.contains(index)) return
        selectedIndex = index
        invalidate()
    }

    private fun clearDragState() {
        dragStartIndex = null
        lastDragIndex = null
        selectedIndexBeforeDrag = null
    }

    /**
     * Returns true whether or not a click listener exists, so the press counts as handled.
     */
    override fun performClick(): Boolean {
        super.performClick()
        return true
    }

    /**
     * Linear search over all dots for the closest one. A touch farther than 24 dp (72 px at
     * density 3) from every dot returns null. With hitPoints empty, bestIndex stays −1 and the
     * range check also returns null.
     */
    private fun hitIndex(x: Float, y: Float): Int? {
        var bestIndex = -1
        var bestDistance = Float.MAX_VALUE
        for ((i, p) in hitPoints) {
            val d = hypot((p.x - x).toDouble(), (p.y - y).toDouble()).toFloat()
            if (d < bestDistance) {
                bestDistance = d
                bestIndex = i
            }
        }
        if (bestDistance > dp(HIT_RADIUS_DP) || !days.indices.contains(bestIndex)) return null
        return bestIndex
    }

    /**
     * Plain dot color. With preview colors, every phase-bearing day uses the on-phase dot color
     * and normal-family days use the muted normal. Otherwise, late days share the regular dot
     * color with normal-family days.
     */
    private fun dotColor(phase: Phase): Int = if (usesPreviewColors) {
        when (phase) {
            Phase.FERTILE, Phase.PREDICTED_FERTILE -> color(R.color.four_in_one_cycle_dot_on_phase)
            Phase.PERIOD, Phase.PREDICTED_PERIOD -> color(R.color.four_in_one_cycle_dot_on_phase)
            Phase.PERIOD_LATE -> color(R.color.four_in_one_cycle_dot_on_phase)
            Phase.NORMAL, Phase.FOLLICULAR, Phase.LUTEAL -> mutedNormalColor
        }
    } else {
        when (phase) {
            Phase.FERTILE, Phase.PREDICTED_FERTILE -> color(R.color.four_in_one_cycle_dot_on_phase)
            Phase.PERIOD, Phase.PREDICTED_PERIOD -> color(R.color.four_in_one_cycle_dot_on_phase)
            Phase.PERIOD_LATE -> color(R.color.four_in_one_cycle_dot)
            Phase.NORMAL, Phase.FOLLICULAR, Phase.LUTEAL -> color(R.color.four_in_one_cycle_dot)
        }
    }

    /**
     * The single place where the override and suppression are applied; drawing code uses this
     * rather than day.phase.
     */
    private fun displayedPhase(day: CycleDay): Phase = resolveDisplayedPhase(
        day,
        fertileWindowOverride,
        suppressNativeFertilePhases,
    )

    /**
     * The gap angle in radians is arc length over radius. The full stroke width is added because
     * the round cap at each end reaches half a stroke into the gap, which leaves 4 dp visible: (75
     * + 12) / 367.5 rad ≈ 13.56 degrees at density 3.
     */
    private fun cycleStartEndGapDegrees(arcRadius: Float, strokeWidth: Float): Float {
        val startEndVisibleGap = dp(CYCLE_START_END_VISIBLE_GAP_DP)
        return Math.toDegrees(((strokeWidth + startEndVisibleGap) / max(arcRadius, 1f)).toDouble()).toFloat()
    }

    /**
     * Resolves through phaseColorRes, so the view's colors match whatever that function returns
     * for the current palette.
     */
    private fun phaseColor(phase: Phase): Int {
        val colorRes = phaseColorRes(phase, usesPreviewColors)
        return phaseColorCache.getOrPut(colorRes) { color(colorRes) }
    }

    /**
     * Only PERIOD_LATE gets a striped fill, and each predicted phase shares the style of its
     * confirmed counterpart.
     */
    private fun markerStyle(phase: Phase): DayMarkerStyle = markerStyleCache.getOrPut(phase) { when (phase) {
        Phase.FERTILE, Phase.PREDICTED_FERTILE -> DayMarkerStyle(
            fillColor = color(R.color.four_in_one_marker_fertile_fill),
            strokeColor = color(R.color.four_in_one_marker_fertile_text),
            textColor = color(R.color.four_in_one_marker_fertile_text),
        )
        Phase.PERIOD, Phase.PREDICTED_PERIOD -> DayMarkerStyle(
            fillColor = color(R.color.four_in_one_marker_period_fill),
            strokeColor = color(R.color.four_in_one_marker_period_text),
            textColor = color(R.color.four_in_one_marker_period_text),
        )
        Phase.PERIOD_LATE -> DayMarkerStyle(
            fillColor = color(R.color.four_in_one_marker_late_fill),
            strokeColor = color(R.color.four_in_one_marker_late_text),
            textColor = color(R.color.four_in_one_marker_late_text),
            stripedFill = true,
        )
        Phase.NORMAL, Phase.FOLLICULAR, Phase.LUTEAL -> DayMarkerStyle(
            fillColor = color(R.color.four_in_one_marker_normal_fill),
            strokeColor = color(R.color.four_in_one_marker_normal_text),
            textColor = color(R.color.four_in_one_marker_normal_text),
        )
    } }

    /**
     * Fill for today's marker: fertile days use the ring's phase color, period and late days keep
     * the style fill, and normal-family days use the today pill background.
     */
    private fun todayMarkerFillColor(phase: Phase, fillColor: Int): Int = when (phase) {
        Phase.FERTILE, Phase.PREDICTED_FERTILE -> phaseColor(phase)
        Phase.PERIOD, Phase.PREDICTED_PERIOD -> fillColor
        Phase.PERIOD_LATE -> fillColor
        Phase.NORMAL, Phase.FOLLICULAR, Phase.LUTEAL -> color(R.color.four_in_one_today_pill_bg)
    }

    /**
     * Only fertile days change text color for today, switching to the on-phase dot color; all
     * others keep the style's text color.
     */
    private fun todayMarkerTextColor(phase: Phase, textColor: Int): Int = when (phase) {
        Phase.FERTILE, Phase.PREDICTED_FERTILE -> color(R.color.four_in_one_cycle_dot_on_phase)
        Phase.PERIOD, Phase.PREDICTED_PERIOD -> textColor
        Phase.PERIOD_LATE -> textColor
        Phase.NORMAL, Phase.FOLLICULAR, Phase.LUTEAL -> textColor
    }

    /**
     * Center of the slot, shifted by −90 so index 0 sits just clockwise of 12 o'clock. With 28
     * days, index 0 is at 6.43 − 90 = −83.57 degrees.
     */
    private fun dayDotAngle(index: Int, dayCount: Int): Float {
        val angleStep = 360f / max(dayCount, 1)
        return index * angleStep + angleStep / 2f - 90f
    }

    /**
     * Log-only summary of runs by stored phase, not displayed phase. The loop runs up to days.size
     * inclusive so the final run is closed; phases PERIOD, PERIOD, FERTILE give two parts joined
     * by a bar.
     */
    private fun phaseRunSummary(): String {
        if (days.isEmpty()) return "empty"
        val parts = ArrayList<String>()
        var start = 0
        for (i in 1..days.size) {
            if (i == days.size || days[i].phase != days[start].phase) {
                parts.add("${DateUtil.getYYMMDDStr(days[start].date)}..${DateUtil.getYYMMDDStr(days[i - 1].date)}:${days[start].phase}")
                start = i
            }
        }
        return parts.joinToString("|")
    }

    /**
     * getOrNull makes an out-of-range index log as none instead of throwing, and the sourceDay
     * fields print null for fallback days.
     */
    private fun dayDiagnostics(index: Int): String {
        val day = days.getOrNull(index) ?: return "none(index=$index)"
        val source = day.sourceDay
        return "${DateUtil.getYYMMDDStr(day.date)}(" +
            "index=$index," +
            "cd=${day.cycleDay}," +
            "phase=${day.phase}," +
            "confirm=${source?.periodAchieveConfirm}," +
            "forecast=${source?.periodAchieveForecast}," +
            "isLate=${source?.isLate}," +
            "cycleState=${source?.getCycleState()}," +
            "periodState=${source?.getPeriodState()}," +
            "predict=${source?.isPredictPeriod()}" +
            ")"
    }

    /**
     * FOLLICULAR, LUTEAL and NORMAL draw no ring segment and share one ring color in
     * phaseColorRes.
     */
    enum class Phase {
        PERIOD,
        PREDICTED_PERIOD,
        FOLLICULAR,
        FERTILE,
        PREDICTED_FERTILE,
        LUTEAL,
        NORMAL,
        PERIOD_LATE
    }

    /**
     * Dot center in view pixels.
     */
    private data class Point(val x: Float, val y: Float)

    data class Plan(
        val hormone: String,
        val completed: Boolean,
        val method: String = "",
    )

    /**
     * One ring slot. cycleDay is the number on the label, isToday is fixed when the list is built,
     * and sourceDay is null for the fallback cycle.
     */
    data class CycleDay(
        val cycleDay: Int,
        val date: Date,
        val phase: Phase,
        val plans: List<Plan>,
        val isToday: Boolean,
        val showTodayLabel: Boolean = true,
        val sourceDay: DayUnitDSOutput? = null,
    ) {
        /**
         * The hormone of each plan in plan order, with duplicates kept.
         */
        val recommendations: List<String>
            get() = plans.map { it.hormone }
    }

    /**
     * Per-phase marker colors; stripedFill draws diagonal lines over the fill instead of a plain
     * solid circle.
     */
    private data class DayMarkerStyle(
        @ColorInt val fillColor: Int,
        @ColorInt val strokeColor: Int,
        @ColorInt val textColor: Int,
        val stripedFill: Boolean = false,
    )

    companion object {
        private const val DIAG_TAG = "TAG"
        /**
         * The fallback cycle length is DEFAULT clamped to MIN..MAX_FALLBACK, which is 28 days.
         */
        private const val MIN_CYCLE_LENGTH = 18
        private const val DEFAULT_CYCLE_LENGTH = 28
        private const val MAX_FALLBACK_CYCLE_LENGTH = 60
        private const val CYCLE_START_END_VISIBLE_GAP_DP = 4f

        /**
         * Maximum distance from a dot center at which a touch still selects that dot.
         */
        private const val HIT_RADIUS_DP = 24f

        /**
         * Diameters of the ring's inner and outer edges before the ring shrinks to fit the view.
         */
        private const val RING_INNER_DP = 220f
        private const val RING_OUTER_DP = 270f

        /**
         * Builds ring days from algorithm output when any usable day exists, and otherwise builds
         * a synthetic 28-day cycle starting at selectedDate.
         */
        fun buildCycleDays(
            alg: List<DayUnitDSOutput>?,
            selectedDate: Date,
            resp: TestPlanSnapshotResp?,
            forcePreview: Boolean,
            planProgressByDate: Map<String, List<Plan>> = emptyMap(),
        ): List<CycleDay> {
            val previewOnly = isPreviewOnly(resp, forcePreview)
            // Days with a non-positive cycle day or date are dropped, and sorting by date then
            // cycle day fixes the ring order. An empty result becomes null, which selects the
            // fallback.
            val orderedSource = alg
                ?.filter { it.dayOfCycle > 0 && it.date > 0 }
                ?.sortedWith(compareBy<DayUnitDSOutput> { it.date }.thenBy { it.dayOfCycle })
                ?.takeIf { it.isNotEmpty() }
            // Neutral phases paint every day NORMAL. This always happens when the snapshot lacks
            // LMP context, and with forcePreview only when there is no usable source.
            val usesNeutralPhases = hasNoLmpContext(resp) || (forcePreview && orderedSource == null)
            val shouldShowTodayLabel = shouldShowTodayLabel(resp)

            if (orderedSource != null) {
                // Confirmation is read from the first day only, and it decides between FERTILE and
                // PREDICTED_FERTILE for every day.
                val confirmedCycle = isConfirmedCycle(orderedSource)
                // Late flags for predicted period-start days, keyed by each day's date in millis;
                // days missing from the map use their own late flags in phaseFor.
                val stablePeriodLatePhases = stablePeriodLatePhases(orderedSource, resp, confirmedCycle)
                val cycleLength = max(
                    DEFAULT_CYCLE_LENGTH,
                    max(orderedSource.size, orderedSource.maxOfOrNull { it.dayOfCycle } ?: DEFAULT_CYCLE_LENGTH),
                ).coerceAtLeast(MIN_CYCLE_LENGTH)
                // Each output becomes one slot in sorted order, so a day's list index, not its
                // dayOfCycle, sets its ring position.
                return orderedSource.mapIndexed { index, output ->
                    val date = Date(output.date)
                    val phase = if (usesNeutralPhases) {
                        Phase.NORMAL
                    } else {
                        phaseFor(output, stablePeriodLatePhases[output.date], confirmedCycle)
                    }
                    // isToday compares against the clock at build time, so the list must be
                    // rebuilt for the today marker to move.
                    CycleDay(
                        cycleDay = output.dayOfCycle.takeIf { it > 0 } ?: (index + 1),
                        date = date,
                        phase = phase,
                        plans = plansForDate(previewOnly, planProgressByDate, date),
                        isToday = DateUtil.isSameDay(date, Date()),
                        showTodayLabel = shouldShowTodayLabel,
                        sourceDay = output,
                    )
                }
            }

            // The fallback runs 28 days starting on selectedDate, so selectedIndex later places
            // that date at index 0.
            return (0 until DEFAULT_CYCLE_LENGTH.coerceIn(MIN_CYCLE_LENGTH, MAX_FALLBACK_CYCLE_LENGTH)).map { offset ->
                val phase = when {
                    usesNeutralPhases -> Phase.NORMAL
                    offset < 5 -> Phase.PERIOD
                    offset in 10..15 -> Phase.FERTILE
                    offset < 10 -> Phase.FOLLICULAR
                    else -> Phase.LUTEAL
                }
                val date = Date(selectedDate.time + offset * DateUtil.oneDayTime)
                CycleDay(
                    cycleDay = offset + 1,
                    date = date,
                    phase = phase,
                    plans = plansForDate(previewOnly, planProgressByDate, date),
                    isToday = DateUtil.isSameDay(date, Date()),
                    showTodayLabel = shouldShowTodayLabel,
                    sourceDay = null,
                )
            }
        }

        /**
         * Delegates to TestPlanHomeHeroUi.centerContentFor with the same arguments.
         */
        fun centerCopy(
            context: Context,
            resp: TestPlanSnapshotResp?,
            day: CycleDay?,
            allDays: List<CycleDay> = emptyList(),
        ): TestPlanHomeHeroUi.CenterContent {
            return TestPlanHomeHeroUi.centerContentFor(context, resp, day, allDays)
        }

        /**
         * The preview palette collapses phases into three muted colors, while the normal palette
         * separates confirmed, predicted and late states.
         */
        @ColorRes internal fun phaseColorRes(phase: Phase, usesPreviewColors: Boolean): Int = if (usesPreviewColors) {
            when (phase) {
                Phase.PERIOD, Phase.PREDICTED_PERIOD, Phase.PERIOD_LATE -> R.color.four_in_one_period_muted
                Phase.FERTILE, Phase.PREDICTED_FERTILE -> R.color.four_in_one_fertile_muted
                Phase.NORMAL, Phase.FOLLICULAR, Phase.LUTEAL -> R.color.four_in_one_normal_muted
            }
        } else {
            when (phase) {
                Phase.PERIOD -> R.color.four_in_one_period
                Phase.PREDICTED_PERIOD -> R.color.four_in_one_period_muted
                Phase.PERIOD_LATE -> R.color.four_in_one_period_late
                Phase.FERTILE -> R.color.four_in_one_fertile
                Phase.PREDICTED_FERTILE -> R.color.four_in_one_fertile_predicted
                Phase.NORMAL, Phase.FOLLICULAR, Phase.LUTEAL -> R.color.four_in_one_cycle_normal
            }
        }

        /**
         * A present override decides every day. Otherwise, suppression only turns FERTILE and
         * PREDICTED_FERTILE into NORMAL, which removes their ring segment and gives them
         * normal-family dot and marker colors.
         */
        internal fun resolveDisplayedPhase(
            day: CycleDay,
            fertileWindowOverride: CycleCircleFertileWindow?,
            suppressNativeFertilePhases: Boolean,
        ): Phase {
            if (fertileWindowOverride != null) return fertileWindowOverride.displayPhase(day)
            if (suppressNativeFertilePhases && (day.phase == Phase.FERTILE || day.phase == Phase.PREDICTED_FERTILE)) {
                return Phase.NORMAL
            }
            return day.phase
        }

        /**
         * True when the snapshot says hasLmp is false or its effective home state is one of the
         * two no-LMP states; a null snapshot or a null hasLmp does not count.
         */
        private fun hasNoLmpContext(resp: TestPlanSnapshotResp?): Boolean = resp?.hasLmp == false ||
            resp?.getEffectiveHomeState() == "no_lmp" ||
            resp?.getEffectiveHomeState() == "unbound_qr_no_lmp"

        /**
         * Picks a phase by falling through sources in order: confirmed value, forecast value, late
         * state, cycle state, period state, then ovulation day. Values outside 1..5 in the first
         * two count as absent. For example, confirm 0, forecast 1 and a stable late value of true
         * give PERIOD_LATE; with no stable value, isLate false and cycle state 2, the same day
         * gives PREDICTED_PERIOD.
         */
        private fun phaseFor(output: DayUnitDSOutput, stablePeriodLate: Boolean?, isConfirmedCycle: Boolean): Phase {
            val fertilePhase = if (isConfirmedCycle) Phase.FERTILE else Phase.PREDICTED_FERTILE
            return when (output.periodAchieveConfirm.takeIf { it in 1..5 }) {
                1 -> Phase.PERIOD
                2 -> Phase.FOLLICULAR
                3, 4 -> fertilePhase
                5 -> Phase.LUTEAL
                else -> {
                    // Late state from the stable snapshot wins over the day's own late flags.
                    val isLate = stablePeriodLate ?: (output.isLate || output.getCycleState() == 8)
                    when (output.periodAchieveForecast.takeIf { it in 1..5 }) {
                        1 -> if (isLate) Phase.PERIOD_LATE else Phase.PREDICTED_PERIOD
                        2 -> Phase.FOLLICULAR
                        3, 4 -> fertilePhase
                        5 -> Phase.LUTEAL
                        else -> when {
                            // A late day with no forecast in range becomes PERIOD_LATE before
                            // cycle state is consulted.
                            isLate -> Phase.PERIOD_LATE
                            else -> when (output.getCycleState()) {
                                // Cycle states 1 and 9 become actual or predicted period,
                                // depending on isPredictPeriod.
                                1, 9 -> if (output.isPredictPeriod()) Phase.PREDICTED_PERIOD else Phase.PERIOD
                                2 -> Phase.FOLLICULAR
                                3, 4, 5, 6 -> fertilePhase
                                7 -> Phase.LUTEAL
                                8 -> when {
                                    isLate -> Phase.PERIOD_LATE
                                    output.isPredictPeriod() -> Phase.PREDICTED_PERIOD
                                    else -> Phase.NORMAL
                                }
                                else -> when (output.getPeriodState()) {
                                    1 -> if (output.isPredictPeriod()) Phase.PREDICTED_PERIOD else Phase.PERIOD
                                    // Period states 3 to 5 are fertile. Any other state splits on
                                    // the ovulation day: with ovulation day 14, cycle day 20 is
                                    // LUTEAL, while cycle day 10 or an ovulation day of 0 gives
                                    // FOLLICULAR.
                                    3, 4, 5 -> fertilePhase
                                    else -> if (output.getOvuCD() > 0 && output.dayOfCycle > output.getOvuCD()) Phase.LUTEAL else Phase.FOLLICULAR
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Gives every unconfirmed day whose forecast is period start one shared late value. It is
         * true only when the cycle is unconfirmed, the earliest such day is at or before now, and
         * the snapshot signals lateness, either by a home state containing period_late or by two
         * or more predicted-period days. A false entry also overrides the day's own isLate and
         * cycle state 8 in phaseFor, so in a confirmed cycle those days show PREDICTED_PERIOD.
         */
        private fun stablePeriodLatePhases(
            orderedSource: List<DayUnitDSOutput>,
            resp: TestPlanSnapshotResp?,
            isConfirmedCycle: Boolean,
        ): Map<Long, Boolean> {
            // Without a snapshot there are no entries, so every day uses its own late flags.
            if (resp == null) return emptyMap()
            val hasSnapshotLateSignal = resp.homeState?.trim()?.contains("period_late", ignoreCase = true) == true ||
                orderedSource.count { it.isPredictPeriod() } >= 2
            val predictPeriodStarts = orderedSource
                .filter { output ->
                    val confirm = output.periodAchieveConfirm
                    val forecast = output.periodAchieveForecast
                    confirm !in 1..5 && forecast == 1
                }
            // With no candidate days, the period counts as not started, so no late value is true.
            val predictPeriodStarted = predictPeriodStarts.minOfOrNull { it.date }
                ?.let { it <= System.currentTimeMillis() }
                ?: false
            val shouldShowPeriodLate =
                !isConfirmedCycle && predictPeriodStarted && hasSnapshotLateSignal
            // Duplicate dates collapse into one entry, and the value is the same for all entries.
            return predictPeriodStarts.associate { it.date to shouldShowPeriodLate }
        }

        /**
         * Tries an exact same-day match first. Otherwise it takes the day interval from the first
         * day with a positive cycle day, clamped to 0..lastIndex so dates outside the list land on
         * an end slot. An empty list yields 0.
         */
        fun selectedIndex(days: List<CycleDay>, selectedDate: Date): Int {
            val directIndex = days.indexOfFirst { DateUtil.isSameDay(it.date, selectedDate) }
            if (directIndex >= 0) return directIndex
            val firstCycleDay = days.firstOrNull { it.cycleDay > 0 } ?: return 0
            return DateUtil.getDayInterval(firstCycleDay.date, selectedDate).coerceIn(days.indices)
        }

        /**
         * Preview turns on with forcePreview or the no_lmp state only; unlike in hasNoLmpContext,
         * unbound_qr_no_lmp does not count here.
         */
        private fun isPreviewOnly(resp: TestPlanSnapshotResp?, forcePreview: Boolean): Boolean = forcePreview ||
            resp?.getEffectiveHomeState() == "no_lmp"

        /**
         * A null snapshot shows the label, because null differs from both states.
         */
        private fun shouldShowTodayLabel(resp: TestPlanSnapshotResp?): Boolean = resp?.getEffectiveHomeState() != "no_lmp" &&
            resp?.getEffectiveHomeState() != "unbound_qr_no_lmp"

        /**
         * A cycle counts as confirmed when its first day has a positive confirm value.
         */
        private fun isConfirmedCycle(orderedSource: List<DayUnitDSOutput>): Boolean {
            val confirm = orderedSource.firstOrNull()?.periodAchieveConfirm ?: 0
            return confirm > 0
        }

        /**
         * Preview shows no plans. Otherwise plans are looked up by the date's YYMMDD string, and a
         * missing key gives an empty list.
         */
        private fun plansForDate(
            previewOnly: Boolean,
            planProgressByDate: Map<String, List<Plan>>,
            date: Date,
        ): List<Plan> {
            if (previewOnly) return emptyList()
            return planProgressByDate[DateUtil.getYYMMDDStr(date)] ?: emptyList()
        }

        /**
         * Only period, fertile and late phases, confirmed or predicted, get an arc over the base
         * ring.
         */
        internal fun drawsPhaseSegment(phase: Phase): Boolean =
            phase != Phase.NORMAL && phase != Phase.FOLLICULAR && phase != Phase.LUTEAL
    }

}
