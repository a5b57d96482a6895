/*
 * Draws an ImageSpan's drawable vertically centred on the middle of the text's ascent and descent,
 * instead of on the baseline.
 */
package taltedex.eh.com.home.view.home.v2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * 居中文本中ImageSpan的扩展类
 */
class CenteredImageSpan(drawable: Drawable) : ImageSpan(drawable) {

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        //设置居中
        val drawable = drawable
        canvas.save()
        // Midpoint between baseline+ascent and baseline+descent, minus half the icon height, using
        // integer division; e.g. y=100, ascent=-40, descent=10 and icon height 20 give
        // (200-30)/2-10=75.
        val transY =
            (y + y + paint.fontMetricsInt.descent + paint.fontMetricsInt.ascent) / 2 - drawable.bounds.height() / 2
        canvas.translate(x, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }
}
