/*
 * A circular countdown view draws a filled disc, a thin outline ring and a gradient progress arc
 * that shrinks clockwise from the top, with an optional icon at the arc's end. currentProgress is
 * the shared state, a fraction from 1 down to 0. startCountdown animates it toward 0, setProgress
 * and resetCountdown set it directly, and onDraw and drawIndicator read it. Each animation frame
 * reports whole seconds left to timeCall and redraws. The sweep gradient depends on the view's
 * centre, so it is rebuilt on size change and before each start.
 */
package com.taltedex.taltedex.common.biz.view

import androidx.core.content.ContextCompat
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.taltedex.taltedex.common.biz.R
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

class CountdownView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 画笔和配置属性
    private val backgroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = ContextCompat.getColor(context, R.color.brand_primary)
    }
    private val bgPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.surface_primary)
    }

    private val progressPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    private val textPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        color = Color.BLACK
    }

    // 可配置属性
    private var mTotalDuration = 60000L
    private var ringWidth = getDp(16)
    private var textSize = getSp(48)
    private var startColor = Color.parseColor("#FF4CAF50") // 渐变起始色
    private var endColor = Color.parseColor("#FFF44336") // 渐变结束色
    private var indicatorIcon: Drawable? = null
    private var indicatorSize = getDp(24)

    /**
     * Fraction of time left, 1 when full and 0 when done; it scales both the arc sweep and the
     * seconds reported.
     */
    private var currentProgress = 1f
    private var animator: ValueAnimator? = null

    init {
        // 读取自定义属性
        context.obtainStyledAttributes(attrs, R.styleable.CountdownView).apply {
            // The attribute is in seconds with a default of 60, so the default is 60000 ms;
            // recycle afterwards frees the typed array.
            mTotalDuration = getInteger(R.styleable.CountdownView_cdv_duration, 60)*1000L
            ringWidth = getDimension(R.styleable.CountdownView_cdv_ringWidth, getDp(16))
            textSize = getDimension(R.styleable.CountdownView_cdv_textSize, getSp(48))
            startColor = getColor(R.styleable.CountdownView_cdv_startColor, startColor)
            endColor = getColor(R.styleable.CountdownView_cdv_endColor, endColor)
            indicatorIcon = getDrawable(R.styleable.CountdownView_cdv_indicatorIcon)
            indicatorSize = getDimension(R.styleable.CountdownView_cdv_indicatorSize, getDp(24))
            recycle()
        }
        setupPaints()
    }

    private fun setupPaints() {
        backgroundPaint.strokeWidth = getDp(1)
        progressPaint.strokeWidth = ringWidth
        textPaint.textSize = textSize
    }

    /**
     * The five evenly spaced colours wrap back to startColor, so the sweep has no seam where it
     * begins at 3 o'clock. It uses the current width and height, so before layout the centre is at
     * 0,0.
     */
    private fun updateGradient() {
        val centerX = width / 2f
        val centerY = height / 2f
        val colors = intArrayOf(
            startColor,
            evaluateColor(0.5f, startColor, endColor),
            endColor,
            evaluateColor(0.5f, endColor, startColor), // 平滑闭合
            startColor
        )
        val gradient = SweepGradient(
            centerX, centerY, colors, null
        )

        progressPaint.shader = gradient
    }

    // 颜色插值计算
    private fun evaluateColor(fraction: Float, startColor: Int, endColor: Int): Int {
        val r = (Color.red(startColor) + fraction * (Color.red(endColor) - Color.red(startColor))).toInt()
        val g = (Color.green(startColor) + fraction * (Color.green(endColor) - Color.green(startColor))).toInt()
        val b = (Color.blue(startColor) + fraction * (Color.blue(endColor) - Color.blue(startColor))).toInt()
        val a = (Color.alpha(startColor) + fraction * (Color.alpha(endColor) - Color.alpha(startColor))).toInt()
        return Color.argb(a, r, g, b)
    }

    fun startCountdown() {
        updateGradient()
        // Listeners are dropped before cancel, so replacing a running animator does not fire end()
        // for it.
        animator?.removeAllListeners()
        animator?.cancel()
        // Runs from the current fraction, not from 1, with the duration scaled to match. At 0.5 of
        // 60000 ms it runs 30000 ms, so calling this after pause or cancel resumes the countdown.
        animator = ValueAnimator.ofFloat(currentProgress, 0f).apply {
            duration = (mTotalDuration * currentProgress).toLong()
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                currentProgress = animation.animatedValue as Float
                // Integer division truncates: 59999 ms left reports 59.
                timeCall?.timeLeft((mTotalDuration * currentProgress).toInt() / 1000)
                invalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                // ValueAnimator also calls onAnimationEnd after cancel(), so end() also fires on
                // cancel and reset.
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    timeCall?.end()
                }
            })
            start()
        }
    }

    val haveTime: Float
        get() = (mTotalDuration * currentProgress)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val centerX = width / 2f
        val centerY = height / 2f
        // min(width, height) / 2 is integer division before ringWidth is subtracted; e.g. 200x300
        // with ringWidth 48 gives (100 - 48) * 0.8 = 41.6.
        val radius = (min(width, height) / 2 - ringWidth) * 0.8f// 略缩以适应描边
        canvas.drawCircle(centerX, centerY, radius, bgPaint) // 画圆
        // 绘制背景环
        canvas.drawCircle(centerX, centerY, radius, backgroundPaint)
        // 绘制进度环
        val rect = RectF(
            centerX - radius, centerY - radius, centerX + radius, centerY + radius
        )
        // Starts at 12 o'clock and sweeps clockwise by 360 * fraction, so at 0.25 a quarter arc
        // from the top to 3 o'clock remains; no centre wedge is filled.
        canvas.drawArc(
            rect, -90f, 360 * currentProgress, false, progressPaint
        )

        // 绘制进度点
        drawIndicator(canvas)
    }

    private fun drawIndicator(canvas: Canvas) {
        indicatorIcon?.let { icon ->
            val centerX = width / 2f
            val centerY = height / 2f
            val radius = (min(width, height) / 2 - ringWidth) * 0.8f
            // 计算角度并转换为弧度
            val angle = 360 * currentProgress - 90
            val radian = Math.toRadians(angle.toDouble())
            // 计算图标中心坐标
            val iconX = centerX + radius * cos(radian).toFloat()
            val iconY = centerY + radius * sin(radian).toFloat()
            // 保存画布状态并旋转适配角度
            canvas.save()
            canvas.translate(iconX, iconY)
            // 让图标方向与进度顺时针旋转切线方向对齐
            canvas.rotate(angle + 90)
            // 绘制图标
            val half = (indicatorSize / 2).toInt()
            // Bounds are centred on the translated origin; half is truncated to whole pixels.
            icon.setBounds(-half, -half, half, half)
            icon.draw(canvas)
            // Restores the translation and rotation so later drawing is unaffected.
            canvas.restore()
        }
    }

    private fun formatTime(duration: Long): String {
        val seconds = (duration / 1000).toInt()
        return String.format("%02d:%02d", seconds / 60, seconds % 60)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Preferred edge length is the text size plus four ring widths; resolveSize lets exact or
        // at-most parent specs override it.
        val size = (textPaint.textSize + 4 * ringWidth).toInt()
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateGradient()
    }

    // 暂停倒计时
    fun pauseCountdown() {
        // Keeps currentProgress; startCountdown later continues from it.
        animator?.pause()
    }

    var timeCall: TimeCallback? = null

    // 重置倒计时
    fun resetCountdown() {
        // Only returns the ring to full; it does not restart the animation.
        animator?.cancel()
        currentProgress = 1f
        invalidate()
    }

    fun setIndicatorIcon(resId: Int) {
        indicatorIcon = ContextCompat.getDrawable(context, resId)
        invalidate()
    }

    fun setProgress(totalSeconds: Int, secondsLeft: Int) {
        mTotalDuration = totalSeconds * 1000L
        // E.g. 60 total with 15 left gives 0.25, a quarter arc.
        currentProgress = secondsLeft * 1f / totalSeconds
        updateGradient()
        invalidate()
    }

    fun cancel() {
        animator?.cancel()
    }
}
