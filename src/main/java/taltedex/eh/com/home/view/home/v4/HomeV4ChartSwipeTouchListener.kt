/*
 * Adapts the RecyclerView touch stream to `HomeV4ChartSwipe`. On DOWN it starts tracking only when
 * `canSwipe` holds and the touch lies inside the chart view's on-screen rectangle. On MOVE it
 * classifies the axis: a horizontal gesture is intercepted, so the rest of it arrives in
 * `onTouchEvent`, and a vertical one ends tracking. On UP, `onTouchEvent` computes the horizontal
 * velocity, converts the dp thresholds with `density`, asks `releaseDirection` and reports any
 * result through `onSwipe`. `stop` clears the tracking state on up, on cancel and when an ancestor
 * disallows interception.
 */
package taltedex.eh.com.home.view.home.v4

import android.graphics.Rect
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 首页图表左右滑的 View 适配层：把 RecyclerView touch 事件转成滑动方向。
 *
 * 判别逻辑走 [HomeV4ChartSwipe]；本类只承接：
 *  - 注入的依赖（图表 view、门禁 predicate、方向回调）
 *  - 标准 Android `OnItemTouchListener` 骨架（以 raw 像素坐标计算位移）
 *  - 判定为横滑后 `parent.requestDisallowInterceptTouchEvent(true)`，不让父层拦截
 */
internal class HomeV4ChartSwipeTouchListener(
    private val touchSlop: Float,
    private val density: Float,
    private val isRtl: () -> Boolean,
    private val chartArea: () -> View?,
    private val canSwipe: () -> Boolean,
    /** 识别到有效左右滑时回调方向。 */
    private val onSwipe: (HomeV4ChartSwipe.Direction) -> Unit,
) : RecyclerView.OnItemTouchListener {

    private var downX = 0f
    private var downY = 0f
    private var tracking = false
    /** 拖拽期用于累计速度的 tracker；按需创建，stop 时回收。 */
    private var velocity: VelocityTracker? = null
    /**
     * Scratch buffers that `isInsideChart` refills on every DOWN instead of allocating new ones.
     */
    private val location = IntArray(2)
    private val rect = Rect()

    private fun isInsideChart(event: MotionEvent): Boolean = chartArea.invoke()?.let { view ->
        if (!view.isShown || view.width == 0 || view.height == 0) return false
        view.getLocationOnScreen(location)
        rect.set(
            location[0], location[1],
            location[0] + view.width, location[1] + view.height
        )
        // Screen coordinates are used on both sides, so the check holds wherever the chart sits
        // inside the RecyclerView's items.
        rect.contains(event.rawX.toInt(), event.rawY.toInt())
    } ?: false

    private fun resetVelocity() {
        velocity?.recycle()
        velocity = null
    }

    private fun stop() { tracking = false; resetVelocity() }

    private fun trackVelocity(event: MotionEvent) {
        val tracker = velocity ?: VelocityTracker.obtain().also { velocity = it }
        // 位移用 rawX/rawY 计算；这里用 obtain(event)+setLocation 拷贝事件并把 X/Y 覆写成 raw，
        // 让速度与位移处在同一坐标系。
        val raw = MotionEvent.obtain(event).apply { setLocation(event.rawX, event.rawY) }
        tracker.addMovement(raw)
        raw.recycle()
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.rawX; downY = e.rawY
                // Eligibility is decided once, on DOWN, for the whole gesture.
                tracking = canSwipe() && isInsideChart(e)
                resetVelocity()
                if (tracking) trackVelocity(e)
                return false
            }
            MotionEvent.ACTION_MOVE -> {
                if (!tracking) return false
                trackVelocity(e)
                return when (HomeV4ChartSwipe.classify(e.rawX - downX, e.rawY - downY, touchSlop)) {
                    HomeV4ChartSwipe.Axis.HORIZONTAL -> {
                        // Once the gesture is horizontal, ancestors are kept from taking it, and
                        // returning true routes the following events to `onTouchEvent`.
                        rv.parent?.requestDisallowInterceptTouchEvent(true)
                        true
                    }
                    // A vertical gesture drops tracking for the rest of the gesture, leaving the
                    // RecyclerView to scroll normally.
                    HomeV4ChartSwipe.Axis.VERTICAL -> { tracking = false; false }
                    HomeV4ChartSwipe.Axis.UNDECIDED -> false
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                stop(); return false
            }
        }
        return false
    }

    override fun onRequestDisallowInterceptTouchEvent(disallow: Boolean) {
        // Any disallow request drops the gesture, and no swipe is reported for it.
        if (disallow) stop()
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE -> if (tracking) trackVelocity(e)
            MotionEvent.ACTION_UP -> {
                if (tracking) {
                    trackVelocity(e)
                    // Passing 1000 yields pixels per second, matching the px/s threshold. Without
                    // a tracker, vx is 0, so only the distance can decide.
                    val vx = velocity?.also { it.computeCurrentVelocity(MILLIS_PER_SECOND) }?.xVelocity ?: 0f
                    val dir = HomeV4ChartSwipe.releaseDirection(
                        dx = e.rawX - downX,
                        dy = e.rawY - downY,
                        velocityX = vx,
                        minDistancePx = HomeV4ChartSwipe.MIN_DISTANCE_DP * density,
                        minVelocityPxPerS = HomeV4ChartSwipe.MIN_VELOCITY_DP_PER_S * density,
                        isRtl = isRtl(),
                    )
                    if (dir != null) onSwipe(dir)
                }
                stop()
            }
            MotionEvent.ACTION_CANCEL -> stop()
        }
    }

    private companion object {
        const val MILLIS_PER_SECOND = 1000
    }
}
