/*
 * Draws a round close button: an oval background with a fill colour and a thin ring, inset inside
 * the view, with an X of two diagonal strokes painted on top in onDraw. Integer dp sizes are
 * converted with dp, which truncates to whole pixels, and stroke sizes with dpF, which keeps
 * fractions. Colours and the far-side inset come from PulseCloseButtonStyle. The X centre is
 * computed from the same insets as the background, so the glyph sits in the middle of the visible
 * circle rather than the middle of the view.
 */
package com.taltedex.pulse.sdk.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View

internal class PulseCloseGlyphView(context: Context) : View(context) {
    private val metrics: DisplayMetrics = context.resources.displayMetrics
    private fun dp(value: Int): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        value.toFloat(),
        metrics,
    ).toInt()

    private fun dpF(value: Float): Float = value * metrics.density
    val ringWidthPx = dp(1)
    val ringArgb = PulseCloseButtonStyle.INSTANCE.getRING_ARGB()
    val glyphExtentPx = dpF(7.0f)
    val glyphLineExtentPx = dpF(5.8f)
    val glyphPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = PulseCloseButtonStyle.INSTANCE.getGLYPH_ARGB()
        style = Paint.Style.STROKE
        strokeWidth = dpF(1.2f)
        strokeCap = Paint.Cap.ROUND
    }

    // Centre of the visible circle inside the inset background
    val glyphCenterX = dp(10) + (dp(44) - dp(10) - dp(PulseCloseButtonStyle.INSTANCE.getVISUAL_FAR_INSET_DP())) / 2f
    val glyphCenterY = glyphCenterX

    init {
        contentDescription = "Close"
        isClickable = true
        isFocusable = true
        // Makes sure onDraw is called, so the X is painted over the background.
        setWillNotDraw(false)
        // The left and top insets are fixed at 10dp, and the right and bottom insets use the
        // style's far inset, so the circle can sit off-centre within the touch area.
        background = InsetDrawable(
            GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(PulseCloseButtonStyle.INSTANCE.getSCRIM_ARGB())
                setStroke(ringWidthPx, ringArgb)
            },
            dp(10),
            dp(10),
            dp(PulseCloseButtonStyle.INSTANCE.getVISUAL_FAR_INSET_DP()),
            dp(PulseCloseButtonStyle.INSTANCE.getVISUAL_FAR_INSET_DP()),
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Each stroke spans glyphLineExtentPx on both axes around the centre; this one runs from
        // top-left to bottom-right, and the next from top-right to bottom-left.
        canvas.drawLine(
            glyphCenterX - glyphLineExtentPx / 2f,
            glyphCenterY - glyphLineExtentPx / 2f,
            glyphCenterX + glyphLineExtentPx / 2f,
            glyphCenterY + glyphLineExtentPx / 2f,
            glyphPaint,
        )
        canvas.drawLine(
            glyphCenterX + glyphLineExtentPx / 2f,
            glyphCenterY - glyphLineExtentPx / 2f,
            glyphCenterX - glyphLineExtentPx / 2f,
            glyphCenterY + glyphLineExtentPx / 2f,
            glyphPaint,
        )
    }
}
