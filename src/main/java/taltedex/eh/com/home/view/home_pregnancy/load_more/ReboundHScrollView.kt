/*
 * A horizontal scroll view that allows content to over-scroll past either edge by up to MAX_SCROLL
 * pixels. It halves the scroll delta except when a move would land exactly on an edge, which gives
 * a damped drag. Each horizontal scroll change is also passed to an optional listener.
 */
package taltedex.eh.com.home.view.home_pregnancy.load_more

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

class ReboundHScrollView : HorizontalScrollView {
    private var homeScrollChange: ((Int, Int) -> Unit)? = null

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr)

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // The listener receives the new and old horizontal offsets; vertical offsets are not
        // passed on.
        homeScrollChange?.invoke(l, oldl)
    }

    // Scaled delta unless the scroll would land exactly on either edge; over-scroll limited to MAX_SCROLL.
    override fun overScrollBy(
        deltaX: Int,
        deltaY: Int,
        scrollX: Int,
        scrollY: Int,
        scrollRangeX: Int,
        scrollRangeY: Int,
        maxOverScrollX: Int,
        maxOverScrollY: Int,
        isTouchEvent: Boolean,
    ): Boolean {
        // With scrollX=100, deltaX=30 and scrollRangeX=500, neither 130 nor -370 is zero, so the
        // delta becomes 15. With scrollX=20 and deltaX=-20 the move lands on 0, so the delta is
        // passed unchanged. The toInt conversion truncates toward zero, so a scaled delta of ±1
        // becomes 0.
        return if (scrollX + deltaX != 0 && scrollX - scrollRangeX + deltaX != 0)
            super.overScrollBy(
                (deltaX * SCROLL_RATIO).toInt(),
                deltaY,
                scrollX,
                scrollY,
                scrollRangeX,
                scrollRangeY,
                MAX_SCROLL,
                maxOverScrollY,
                isTouchEvent,
            )
        else
            super.overScrollBy(
                deltaX,
                deltaY,
                scrollX,
                scrollY,
                scrollRangeX,
                scrollRangeY,
                MAX_SCROLL,
                maxOverScrollY,
                isTouchEvent,
            )
    }

    /**
     * Holds one listener, so a later call replaces the earlier one.
     */
    fun setHSScrollChange(ins: (Int, Int) -> Unit) {
        homeScrollChange = ins
    }

    companion object {
        /**
         * Both branches pass this value in place of the framework's maxOverScrollX.
         */
        private const val MAX_SCROLL = 200
        private const val SCROLL_RATIO = 0.5f
    }
}
