/*
 * Draws a cycle ring made of phase-colored arcs around a fixed center. On top of the arcs it draws
 * a bordered dot at the ring's top, an optional rounded bubble with a downward tip along the top
 * edge, and one or two lines of centered text. bind stores the arcs after reordering them with
 * HomeV4CycleRingLogic.inDrawOrder, stores the texts, updates the accessibility description and
 * invalidates. onDraw then paints ring, dot, bubble and text in that order, so each later layer
 * covers the earlier ones. Sizes and colors are read once at construction, and the Paint, RectF
 * and Path objects are reused on every draw.
 */
package taltedex.eh.com.home.view.home.adapter1.cycle

import androidx.core.content.ContextCompat
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import taltedex.eh.com.home.R

/**
 * 首页V4 圆环周期视图。
 *
 * 按阶段着色的圆环、圆环顶部的排卵圆点、顶部气泡文案，以及中心 1～2 行文字。
 */

class HomeV4CycleRingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val res = context.resources
    /**
     * getDimension returns the value already converted to pixels, so every size below is in px.
     */
    private fun dp(id: Int): Float = res.getDimension(id)
    private fun color(id: Int): Int = ContextCompat.getColor(context, id)

    /**
     * The center is a fixed dimension, not taken from the measured view size, so resizing the view
     * does not move the ring.
     */
    private val centerX = dp(R.dimen.home_v4_cycle_ring_center_x)
    private val centerY = dp(R.dimen.home_v4_cycle_ring_center_y)
    private val radius = dp(R.dimen.home_v4_cycle_ring_radius)
    private val stroke = dp(R.dimen.home_v4_cycle_ring_stroke)
    /**
     * The dimension is the dot's diameter and is halved here to get the radius.
     */
    private val dotRadius = dp(R.dimen.home_v4_cycle_ring_dot) / 2f
    private val dotStroke = dp(R.dimen.home_v4_cycle_ring_dot_stroke)
    private val bubbleHeight = dp(R.dimen.home_v4_cycle_bubble_height)
    private val bubblePaddingH = dp(R.dimen.home_v4_cycle_bubble_padding_h)
    private val bubbleTipHeight = dp(R.dimen.home_v4_cycle_bubble_tip_height)
    private val bubbleTipHalfWidth = dp(R.dimen.home_v4_cycle_bubble_tip_half_width)
    private val centerLineOffset = dp(R.dimen.home_v4_cycle_ring_text_offset)
    private val centerTextMaxWidth = dp(R.dimen.home_v4_cycle_ring_text_max_width)

    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = stroke
        // Round caps extend each arc past its start and sweep by half the stroke width at both
        // ends.
        strokeCap = Paint.Cap.ROUND
    }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val mediumTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
    private val bubbleTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = dp(R.dimen.home_v4_cycle_bubble_text)
        typeface = mediumTypeface
        letterSpacing = BUBBLE_LETTER_SPACING_EM
        color = color(R.color.home_v4_brand)
    }
    private val dayTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        typeface = mediumTypeface
        color = color(R.color.home_v4_text_primary)
        textAlign = Paint.Align.CENTER
    }
    private val lengthTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = color(R.color.home_v4_text_secondary)
        textAlign = Paint.Align.CENTER
    }
    private val dayTextSize = dp(R.dimen.home_v4_cycle_ring_day_text)
    private val lengthTextSize = dp(R.dimen.home_v4_cycle_ring_length_text)
    /**
     * drawRing uses getValue, which throws for any phase that has no entry here, so every phase
     * that can appear in an arc needs a color.
     */
    private val phaseColors = mapOf(
        HomeV4CycleRingLogic.Phase.LUTEAL to color(R.color.home_v4_cycle_ring_luteal),
        HomeV4CycleRingLogic.Phase.PERIOD to color(R.color.home_v4_period_red),
        HomeV4CycleRingLogic.Phase.FOLLICULAR to color(R.color.home_v4_cycle_follicular),
        HomeV4CycleRingLogic.Phase.FERTILE to color(R.color.home_v4_cycle_fertile),
    )
    private val dotColor = color(R.color.home_v4_brand)
    private val dotRingColor = color(R.color.home_v4_card_white)
    private val bubbleColor = color(R.color.home_v4_cycle_bubble_bg)

    /**
     * These objects are reset and reused on each draw instead of being allocated inside onDraw.
     */
    private val oval = RectF()
    private val bubbleRect = RectF()
    private val tipPath = Path()

    /**
     * Before bind runs, onDraw paints only the ovulation dot: there are no arcs, the bubble text
     * is empty and an empty cycle text is skipped.
     */
    private var drawArcs: List<HomeV4CycleRingLogic.Arc> = emptyList()
    private var dayText: String? = null
    private var cycleText: String = ""
    private var bubbleText: String = ""

    /**
     * @param dayText 为 null 时中心只画周期文字。
     * @param bubbleText 气泡文案，空串时不画气泡。
     */
    fun bind(
        arcs: List<HomeV4CycleRingLogic.Arc>,
        dayText: String?,
        cycleText: String,
        bubbleText: String,
    ) {
        this.drawArcs = HomeV4CycleRingLogic.inDrawOrder(arcs)
        this.dayText = dayText
        this.cycleText = cycleText
        this.bubbleText = bubbleText
        // 无障碍描述：气泡文案 + 中心文案。
        contentDescription = listOfNotNull(bubbleText.ifEmpty { null }, dayText, cycleText)
            .joinToString(", ")
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawRing(canvas)
        drawOvulationDot(canvas)
        drawBubble(canvas)
        drawCenterText(canvas)
    }

    private fun drawRing(canvas: Canvas) {
        // With center (100,100) and radius 80 the oval is (20,20,180,180), and the stroke is
        // centered on this outline.
        oval.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius)
        for (arc in drawArcs) {
            arcPaint.color = phaseColors.getValue(arc.phase)
            canvas.drawArc(oval, arc.startAngle, arc.sweepAngle, false, arcPaint)
        }
    }

    private fun drawOvulationDot(canvas: Canvas) {
        // The dot sits on the ring's topmost point, straight above the center.
        val top = centerY - radius
        fillPaint.color = dotRingColor
        canvas.drawCircle(centerX, top, dotRadius, fillPaint)
        fillPaint.color = dotColor
        // The inner circle is smaller by dotStroke, which leaves an outer border of that width in
        // dotRingColor.
        canvas.drawCircle(centerX, top, dotRadius - dotStroke, fillPaint)
    }

    private fun drawCenterText(canvas: Canvas) {
        // The local copy lets the null check smart-cast the mutable property.
        val dayText = dayText
        if (dayText == null) {
            drawCentered(canvas, cycleText, lengthTextPaint, lengthTextSize, centerY)
        } else {
            // With a day text, the two lines are placed centerLineOffset above and below the
            // center.
            drawCentered(canvas, dayText, dayTextPaint, dayTextSize, centerY - centerLineOffset)
            drawCentered(canvas, cycleText, lengthTextPaint, lengthTextSize, centerY + centerLineOffset)
        }
    }

    private fun drawCentered(
        canvas: Canvas, text: String, paint: TextPaint, textSize: Float, baselineY: Float,
    ) {
        if (text.isEmpty()) return
        // The paint is reset to the base size first, so measureText gives the unscaled width that
        // shrinkToFit scales against centerTextMaxWidth.
        paint.textSize = textSize
        paint.textSize = textSize * HomeV4CycleRingLogic.shrinkToFit(
            paint.measureText(text), centerTextMaxWidth,
        )
        val fm = paint.fontMetrics
        // Shifting by half of (ascent + descent) centers the glyph box on baselineY. For example,
        // ascent -30 and descent 8 put the baseline 11 px below baselineY.
        canvas.drawText(text, centerX, baselineY - (fm.ascent + fm.descent) / 2f, paint)
    }

    /** 在顶部画圆角气泡，并画出指向 centerX 的三角尖端。 */
    private fun drawBubble(canvas: Canvas) {
        if (bubbleText.isEmpty()) return
        // The width is 0 before layout, and there is nothing to size the bubble against then.
        if (width <= 0) return
        // For example, a width of 300 with 12 px padding leaves 276 px for the text before it is
        // ellipsized.
        val maxTextWidth = width - 2 * bubblePaddingH
        val text = TextUtils.ellipsize(
            bubbleText, bubbleTextPaint, maxTextWidth, TextUtils.TruncateAt.END,
        ).toString()
        val bubbleWidth = bubbleTextPaint.measureText(text) + 2 * bubblePaddingH
        // The bubble may be shifted horizontally by bubbleLeft, but the tip below is always drawn
        // at centerX.
        val left = HomeV4CycleRingLogic.bubbleLeft(centerX, bubbleWidth, width.toFloat())
        bubbleRect.set(left, 0f, left + bubbleWidth, bubbleHeight)
        fillPaint.color = bubbleColor
        canvas.drawRoundRect(bubbleRect, bubbleHeight / 2f, bubbleHeight / 2f, fillPaint)
        // 三角尖端，上沿嵌入气泡 1px。
        tipPath.reset()
        // The tip's top edge starts 1 px inside the bubble, so no gap shows between the two
        // shapes.
        tipPath.moveTo(centerX - bubbleTipHalfWidth, bubbleHeight - 1f)
        tipPath.lineTo(centerX + bubbleTipHalfWidth, bubbleHeight - 1f)
        tipPath.lineTo(centerX, bubbleHeight + bubbleTipHeight)
        tipPath.close()
        canvas.drawPath(tipPath, fillPaint)
        val fm = bubbleTextPaint.fontMetrics
        canvas.drawText(
            text, left + bubblePaddingH, bubbleHeight / 2f - (fm.ascent + fm.descent) / 2f, bubbleTextPaint,
        )
    }

    private companion object {
        const val BUBBLE_LETTER_SPACING_EM = -0.02f
    }
}
