/*
 * Draws seven bars of equal width in rounded red, scaled against the largest value in the data.
 * setData and setTodayIndex store their argument and call invalidate, and onDraw reads both fields
 * on the next pass. The slot at todayIndex is drawn opaque and the other slots semi-transparent.
 * Slots with no positive value get a grey placeholder bar instead.
 */
package taltedex.eh.com.home.view.home.adapter1.pcos.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * 7 根等宽柱状图。
 */
class PCOSMiniBarChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var data: List<Float> = emptyList()

    /**
     * Defaults to the last of the seven slots; an index outside 0..6 leaves every bar
     * semi-transparent.
     */
    private var todayIndex: Int = 6

    private val barRadius = 4f
    private val barCount = 7
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rectF = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (width == 0 || height == 0) return

        val density = resources.displayMetrics.density
        val barWidth = 6f * density
        // Spreads the leftover width over six gaps, so bar 0 starts at x 0 and bar 6 ends at the
        // right edge; e.g. width 300, density 2 gives barWidth 12 and gap (300 - 84) / 6 = 36.
        val gap = (width - barCount * barWidth) / (barCount - 1)
        // Falls back to 1 when data is empty or has no positive value, so the division below never
        // divides by zero.
        val maxValue = data.maxOrNull()?.takeIf { it > 0f } ?: 1f
        val chartHeight = height.toFloat()

        for (i in 0 until barCount) {
            val left = i * (barWidth + gap)
            // Slots past the end of the list count as 0, and entries after the seventh are never
            // drawn.
            val value = data.getOrNull(i) ?: 0f

            if (value > 0f) {
                // 今天的柱子不透明，其余半透明
                val alpha = if (i == todayIndex) 255 else 76
                paint.color = Color.argb(alpha, 255, 83, 83)
                // The largest value fills 90% of the height; e.g. 5 of max 10 at height 100 gives
                // 45. The floor of barWidth keeps small values tall enough for the rounded
                // corners.
                val barHeight = (value / maxValue * chartHeight * 0.9f).coerceAtLeast(barWidth)
                rectF.set(left, chartHeight - barHeight, left + barWidth, chartHeight)
                canvas.drawRoundRect(rectF, barRadius, barRadius, paint)
            } else {
                paint.color = Color.parseColor("#F2F2F2")
                // Zero or negative values draw a fixed placeholder at 75% of the height.
                val emptyHeight = 0.75f * chartHeight
                rectF.set(left, chartHeight - emptyHeight, left + barWidth, chartHeight)
                canvas.drawRoundRect(rectF, barRadius, barRadius, paint)
            }
        }
    }

    fun setData(values: List<Float>) {
        data = values
        invalidate()
    }

    fun setTodayIndex(todayIndex: Int) {
        this.todayIndex = todayIndex
        invalidate()
    }
}
