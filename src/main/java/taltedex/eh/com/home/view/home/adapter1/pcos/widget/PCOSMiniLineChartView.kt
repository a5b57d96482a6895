/*
 * Draws a seven-slot BMI sparkline on a fixed scale from BMI_MIN to BMI_MAX. The scale has a
 * shaded normal band and four dashed grid lines. When any value exists, the chart adds a polyline
 * through the non-null points with a dot on each, and the latest point is drawn hollow. With no
 * values, the band turns light grey and a reference line at BMI_REFERENCE is drawn instead.
 * setData and setLineColor store state and call invalidate, and onDraw rebuilds everything from
 * that state.
 */
package taltedex.eh.com.home.view.home.adapter1.pcos.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * 7 点 BMI 折线迷你图。
 */
class PCOSMiniLineChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private companion object {
        const val DOT_COUNT = 7
        const val BMI_REFERENCE = 20f
        const val BMI_MIN = 14f
        const val BMI_MAX = 35f
        const val NORMAL_BMI_MIN = 18.5f
        const val NORMAL_BMI_MAX = 25f
    }

    /**
     * List position is the slot index, and null marks an empty slot that the line bridges over.
     */
    private var data: List<Float?> = emptyList()

    private var lineColor: Int = Color.parseColor("#CE9EFC")

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }
    private val fillDotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val strokeDotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }
    private val normalBandPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.argb(63, 226, 197, 253)
    }
    private val whitePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.WHITE
    }
    private val referencePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#F3F3F3")
    }
    private val dashPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#F2F2F2")
    }
    private val path = Path()
    private val rectF = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (width == 0 || height == 0) return

        val density = resources.displayMetrics.density
        val lineWidth = 1.5f * density
        val dotRadius = 2.5f * density
        val referenceStrokeWidth = density * 2f
        // Each slot gets an equal share of the width, and xForIndex centres the dot in it; e.g.
        // width 350 gives step 50, so slot 0 sits at x 25 and slot 6 at x 325.
        val stepWidth = width / DOT_COUNT.toFloat()
        // Insets the plot area so a dot and its stroke at BMI_MIN or BMI_MAX stay inside the view.
        val topPadding = dotRadius + lineWidth
        val usableHeight = height - 2 * topPadding
        val sanitizedData = data.filterNotNull()

        // The higher BMI maps to the smaller y, so NORMAL_BMI_MAX gives the top edge of the band.
        val normalTop = yForValue(topPadding, usableHeight, BMI_MAX - BMI_MIN, NORMAL_BMI_MAX)
        val normalBottom = yForValue(topPadding, usableHeight, BMI_MAX - BMI_MIN, NORMAL_BMI_MIN)
        rectF.set(0f, normalTop, width.toFloat(), normalBottom)
        val gridDotSize = 3f * density
        dashPaint.strokeWidth = density * 1f
        dashPaint.pathEffect = DashPathEffect(floatArrayOf(gridDotSize, gridDotSize), 0f)
        // The grid divides the full height into fifths, independent of the BMI scale, and the four
        // interior lines fall at 1/5 through 4/5.
        val gridDivider = height.toFloat() / 5

        if (sanitizedData.isEmpty()) {
            // The band color is set in both branches because the same paint is reused across
            // draws.
            normalBandPaint.color = Color.parseColor("#F9F9F9")
            canvas.drawRect(rectF, normalBandPaint)
            referencePaint.strokeWidth = referenceStrokeWidth
            val referenceY = yForValue(topPadding, usableHeight, BMI_MAX - BMI_MIN, BMI_REFERENCE)
            canvas.drawLine(0f, referenceY, width.toFloat(), referenceY, referencePaint)
        } else {
            normalBandPaint.color = Color.argb(63, 226, 197, 253)
            canvas.drawRect(rectF, normalBandPaint)
        }
        drawHorizontalDashLines(4, gridDivider, canvas)

        if (sanitizedData.isEmpty()) return

        // 最后一个有值的点画成空心圆
        val activeIndex = (DOT_COUNT - 1 downTo 0).firstOrNull { data.getOrNull(it) != null }

        linePaint.color = lineColor
        linePaint.strokeWidth = lineWidth
        fillDotPaint.color = lineColor
        strokeDotPaint.color = lineColor
        strokeDotPaint.strokeWidth = lineWidth

        path.reset()
        // The first non-null point does moveTo, so leading null slots don't draw a segment from
        // the origin.
        var started = false
        for (index in 0 until DOT_COUNT) {
            val value = data.getOrNull(index) ?: continue
            val x = xForIndex(stepWidth, index)
            val y = yForValue(topPadding, usableHeight, BMI_MAX - BMI_MIN, value)
            if (!started) {
                path.moveTo(x, y)
                started = true
            } else {
                path.lineTo(x, y)
            }
        }
        // Needed because sanitizedData can be non-empty while slots 0..6 are all null, when the
        // only values sit past the seventh entry.
        if (started) {
            canvas.drawPath(path, linePaint)
        }

        for (index in 0 until DOT_COUNT) {
            val value = data.getOrNull(index) ?: continue
            val x = xForIndex(stepWidth, index)
            val y = yForValue(topPadding, usableHeight, BMI_MAX - BMI_MIN, value)
            if (index == activeIndex) {
                // The white fill hides the line under the point. The ring is then inset by half a
                // stroke so its outer edge matches dotRadius.
                canvas.drawCircle(x, y, dotRadius, whitePaint)
                canvas.drawCircle(x, y, dotRadius - lineWidth / 2f, strokeDotPaint)
            } else {
                canvas.drawCircle(x, y, dotRadius, fillDotPaint)
            }
        }
    }

    fun setData(values: List<Float?>) {
        data = values
        invalidate()
    }

    fun setLineColor(lineColor: Int) {
        this.lineColor = lineColor
        invalidate()
    }

    private fun xForIndex(stepWidth: Float, index: Int): Float = index * stepWidth + stepWidth / 2f

    // 将 BMI 值映射到纵坐标，BMI_MIN 位于可用区域底部
    private fun yForValue(topPadding: Float, usableHeight: Float, valueRange: Float, value: Float): Float {
        // e.g. topPadding 5, usableHeight 100 and value 24.5 give (24.5 - 14) / 21 = 0.5, so y is
        // 55. Values outside 14..35 are not clamped and land beyond the padded area.
        return topPadding + usableHeight * (1f - (value - BMI_MIN) / valueRange)
    }

    private fun drawHorizontalDashLines(segmentCount: Int, gridDivider: Float, canvas: Canvas) {
        for (i in 1..segmentCount) {
            val y = i * gridDivider
            // The shared path is reset before each line, which discards whatever the sparkline
            // left in it.
            path.reset()
            path.moveTo(0f, y)
            path.lineTo(width.toFloat(), y)
            canvas.drawPath(path, dashPaint)
        }
    }
}
