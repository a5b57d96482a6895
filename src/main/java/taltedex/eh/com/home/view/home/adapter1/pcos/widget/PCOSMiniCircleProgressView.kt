/*
 * Draws a full ring in bgColor, then a clockwise arc over it starting at 12 o'clock, with a sweep
 * proportional to progress. setColors and setProgress store state and call invalidate, and onDraw
 * reads that state. Both colors start as the same grey, so the arc can't be told apart from the
 * ring until setColors is called.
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
 * 首页 PCOS 小型圆环进度条。
 * progress: 0.0 ~ 1.0
 */
class PCOSMiniCircleProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var progressColor = Color.parseColor("#F2F2F2")
    private var bgColor = Color.parseColor("#F2F2F2")
    private var progress = 0f

    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    private val rectF = RectF()

    fun setColors(progressColor: Int, bgColor: Int) {
        this.progressColor = progressColor
        this.bgColor = bgColor
        invalidate()
    }

    fun setProgress(value: Float) {
        // Clamps the value; e.g. 1.4 becomes 1 (a full circle), and -0.2 becomes 0 (no arc).
        progress = value.coerceIn(0f, 1f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val density = resources.displayMetrics.density
        val strokeWidth = 6f * density
        val cx = width / 2f
        val cy = height / 2f
        // Subtracts a full stroke width while the stroke reaches only half a width outside the
        // radius, which leaves a half-stroke margin; e.g. 100x80 at density 2 gives a stroke of
        // 12, a radius of 28 and an outer edge 34 from the centre.
        val radius = minOf(width, height) / 2f - strokeWidth

        bgPaint.color = bgColor
        bgPaint.strokeWidth = strokeWidth
        canvas.drawCircle(cx, cy, radius, bgPaint)

        // Skipped at 0 because the round cap would otherwise still paint a dot.
        if (progress > 0f) {
            progressPaint.color = progressColor
            progressPaint.strokeWidth = strokeWidth
            rectF.set(cx - radius, cy - radius, cx + radius, cy + radius)
            // -90 degrees is the top of the circle; e.g. progress 0.25 sweeps 90 degrees, to 3
            // o'clock.
            canvas.drawArc(rectF, -90f, progress * 360f, false, progressPaint)
        }
    }
}
