/*
 * Draws one selected bubble over the chart through a painter passed in from outside; onDraw draws
 * nothing until a bubble is set.
 */
package taltedex.eh.com.home.view.chart.custom

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

// Non-interactive overlay that draws the selected bubble with the given painter.
class HomeV4CurveBubbleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private var painter: HomeV4CurvePainter? = null
    private var bubble: HomeV4CurvePainter.SelectedBubble? = null

    init {
        isClickable = false
        isFocusable = false
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    internal fun show(painter: HomeV4CurvePainter, bubble: HomeV4CurvePainter.SelectedBubble?) {
        this.painter = painter
        // An equal bubble skips the redraw; a new painter on its own is stored but used only at
        // the next draw.
        if (this.bubble == bubble) return
        this.bubble = bubble
        // postInvalidate lets show be called off the UI thread.
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val currentBubble = bubble ?: return
        painter?.drawBubble(canvas, currentBubble)
    }
}
