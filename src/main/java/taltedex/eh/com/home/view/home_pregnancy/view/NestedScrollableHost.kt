/*
 * Lets a nested scrolling child keep horizontal drags. The down point is stored in mLastX and
 * mLastY, each move is compared against it, and ancestors are asked not to intercept while the
 * drag is mostly horizontal.
 */
package taltedex.eh.com.home.view.home_pregnancy.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * 处理嵌套滑动：水平方向滑动时请求父容器不拦截事件，其余情况及抬起、取消时恢复父容器拦截。
 */
class NestedScrollableHost : FrameLayout {
    private var mLastX: Float = 0f
    private var mLastY: Float = 0f

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)


    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        handleInterceptTouchEvent(e)
        return super.onInterceptTouchEvent(e)
    }

    private fun handleInterceptTouchEvent(ev: MotionEvent) {
        val x: Float = ev.x
        val y: Float = ev.y

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                mLastX = x
                mLastY = y
            }
            MotionEvent.ACTION_MOVE -> {
                // True when horizontal travel exceeds vertical, for example dx 30 and dy 10; every
                // move is measured from the down point, which moves never update.
                val isVertical = abs(x - mLastX) > abs(y - mLastY)
                if (isVertical) {
                    //请求父容器取消拦截
                    requestDisallowInterceptTouchEvent(true)
                } else {
                    requestDisallowInterceptTouchEvent(false)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Up and cancel drop the request, so ancestors may intercept the next gesture.
                requestDisallowInterceptTouchEvent(false)
            }
        }
    }
}
