/*
 * Draws a moving, translucent white band over the layout's children, driven by a looping
 * ValueAnimator. startShimmer creates the animator, and each of its updates stores a 0..1 progress
 * value and requests a redraw. dispatchDraw turns that progress into a gradient position, but only
 * while the animator runs. stopShimmer, which detaching also calls, cancels and drops the
 * animator.
 */
package com.taltedex.taltedex.common.biz.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

/**
 * A FrameLayout that paints a subtle shimmer/flow animation over its content.
 *
 * Start the animation with [startShimmer] and stop it with [stopShimmer].
 * The layout automatically stops its animation when detached from window.
 */
class ShimmerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val shimmerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var shimmerTranslateX = 0f
    private var shimmerAnimator: ValueAnimator? = null
    private val shimmerColor = 0x66FFFFFF // semi-transparent white

    init {
        setWillNotDraw(false)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (shimmerAnimator?.isRunning == true) {
            val w = width.toFloat()
            val h = height.toFloat()
            val gradientWidth = w * 0.6f
            // The band travels from fully off the left edge to fully off the right edge; with
            // w=100 and a band width of 60, progress 0 gives left=-60 and progress 1 gives
            // left=100.
            val left = shimmerTranslateX * (w + gradientWidth) - gradientWidth
            shimmerPaint.shader = LinearGradient(
                left, 0f,
                left + gradientWidth, 0f,
                intArrayOf(0x00FFFFFF, shimmerColor, 0x00FFFFFF),
                floatArrayOf(0f, 0.5f, 1f),
                Shader.TileMode.CLAMP,
            )
            canvas.drawRect(0f, 0f, w, h, shimmerPaint)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopShimmer()
    }

    fun startShimmer() {
        // Prevents a second animator from being stacked on one that is still running.
        if (shimmerAnimator?.isRunning == true) return
        shimmerAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1200L
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                shimmerTranslateX = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    fun stopShimmer() {
        shimmerAnimator?.cancel()
        shimmerAnimator = null
        // Redraws once so the last painted band is cleared, since dispatchDraw no longer draws it.
        invalidate()
    }
}
