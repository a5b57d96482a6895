package taltedex.eh.com.ovulation.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.ViewCompat

import taltedex.eh.com.ovulation.SwipeMenu.SlidingMenu
import taltedex.eh.com.ovulation.analysis.TestGallerySwipePolicy

// Turns a horizontal swipe over the content into a tab switch. The touch is only tracked when
// the host allows it, it does not start in a system gesture area and no horizontally scrolling
// child lies under it; once the swipe is claimed, the children get a cancel.
class TestGallerySwipeFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface Host {
        // Returning false keeps this layout from tracking a new swipe.
        fun canStartTabSwipe(): Boolean

        /**
         * Called at most once per released swipe, after tracking has been reset.
         */
        fun onTabSwipe(direction: TestGallerySwipePolicy.Direction)
    }

    var host: Host? = null

    private val touchSlop: Float
    private val minDistance: Float
    private val minVelocity: Float

    private var phase: TestGallerySwipePolicy.Phase = TestGallerySwipePolicy.Phase.IDLE
    private var downX = 0f
    private var downY = 0f
    private var velocity: VelocityTracker? = null

    private val location = IntArray(2)
    private val rect = Rect()

    init {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop.toFloat()
        // A swipe needs six times the touch slop in distance or eight times the minimum fling
        // velocity.
        minDistance = touchSlop * 6f
        minVelocity = configuration.scaledMinimumFlingVelocity * 8f
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // No gesture may survive a new touch: an interrupted one would otherwise still
                // turn the tab when it ends.
                stop()
                if (shouldTrack(ev)) {
                    phase = TestGallerySwipePolicy.Phase.TRACKING
                    // Raw screen coordinates keep the displacement right even if this view moves
                    // during the swipe.
                    downX = ev.rawX
                    downY = ev.rawY
                    trackVelocity(ev)
                }
            }

            MotionEvent.ACTION_MOVE -> when (phase) {
                TestGallerySwipePolicy.Phase.TRACKING -> {
                    trackVelocity(ev)
                    when (TestGallerySwipePolicy.classify(ev.rawX - downX, ev.rawY - downY, touchSlop)) {
                        TestGallerySwipePolicy.Axis.HORIZONTAL -> {
                            // From the claim on, the children get no more events for this gesture.
                            claim(ev)
                            return true
                        }
                        // A vertical gesture is left to the children until the next down.
                        TestGallerySwipePolicy.Axis.VERTICAL -> stop()
                        TestGallerySwipePolicy.Axis.UNDECIDED -> Unit
                    }
                }

                // Keep tracking velocity after the claim so the release can use it.
                TestGallerySwipePolicy.Phase.CLAIMED -> trackVelocity(ev)

                TestGallerySwipePolicy.Phase.IDLE,
                TestGallerySwipePolicy.Phase.ABANDONED -> Unit
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                val next = TestGallerySwipePolicy.afterExtraPointerDown(phase)
                // The policy decides whether an extra finger ends the swipe; ending it also frees
                // the velocity tracker.
                if (next == TestGallerySwipePolicy.Phase.IDLE) stop() else phase = next
            }

            MotionEvent.ACTION_UP -> {
                val consume = TestGallerySwipePolicy.consumesEvents(phase)
                // The direction is read before stop(), because stop() recycles the tracker it
                // needs.
                val direction = if (TestGallerySwipePolicy.switchesOnRelease(phase)) {
                    releaseDirection(ev)
                } else {
                    null
                }
                stop()
                // The host is called after the reset, so it sees this layout idle.
                direction?.let { host?.onTabSwipe(it) }
                if (consume) return true
            }

            MotionEvent.ACTION_CANCEL -> {
                val consume = TestGallerySwipePolicy.consumesEvents(phase)
                stop()
                if (consume) return true
            }
        }

        // While the policy consumes events, nothing reaches the children.
        return if (TestGallerySwipePolicy.consumesEvents(phase)) true else super.dispatchTouchEvent(ev)
    }

    override fun onDetachedFromWindow() {
        // Frees the velocity tracker and drops any gesture in progress.
        stop()
        super.onDetachedFromWindow()
    }

    // Decides where this one touch may be taken at all. It is rejected when
    //   - the host refuses the switch;
    //   - it starts at a window edge, where the system owns the gesture;
    //   - it sits on a piece of horizontally scrolling content.
    private fun shouldTrack(event: MotionEvent): Boolean {
        val host = host ?: return false
        if (!host.canStartTabSwipe()) return false
        if (inSystemGestureArea(event)) return false
        return !hasHorizontalScrollerUnder(this, event.rawX.toInt(), event.rawY.toInt())
    }

    // Walks the children from the topmost down; only visible children are checked.
    private fun hasHorizontalScrollerUnder(group: ViewGroup, x: Int, y: Int): Boolean {
        // Reverse child order checks the topmost drawn child first.
        for (index in group.childCount - 1 downTo 0) {
            val child = group.getChildAt(index)
            if (child.visibility != View.VISIBLE) continue
            if (!contains(child, x, y)) continue
            if (scrollsHorizontally(child)) return true
            if (child is ViewGroup && hasHorizontalScrollerUnder(child, x, y)) return true
        }
        return false
    }

    // A SlidingMenu that cannot slide does not count as a horizontal scroller.
    private fun scrollsHorizontally(view: View): Boolean {
        if (view is SlidingMenu && !view.isCanSlide) return false
        return view.canScrollHorizontally(1) || view.canScrollHorizontally(-1)
    }

    private fun contains(view: View, x: Int, y: Int): Boolean {
        // A view with no size cannot be under the touch.
        if (view.width == 0 || view.height == 0) return false
        view.getLocationOnScreen(location)
        rect.set(location[0], location[1], location[0] + view.width, location[1] + view.height)
        return rect.contains(x, y)
    }

    // Touches that start inside the system gesture insets belong to the system.
    private fun inSystemGestureArea(event: MotionEvent): Boolean {
        val insets = ViewCompat.getRootWindowInsets(this)?.getInsets(WindowInsetsCompat.Type.systemGestures()) ?: return false
        // The insets are relative to the root view, so x is measured from its left edge.
        val root = rootView ?: return false
        root.getLocationOnScreen(location)
        val localX = event.rawX - location[0]
        // Only the left and right insets are checked; touches in the top or bottom insets are
        // still tracked.
        return localX < insets.left || localX > root.width - insets.right
    }

    private fun claim(event: MotionEvent) {
        phase = TestGallerySwipePolicy.Phase.CLAIMED

        // The parent may no longer intercept this gesture.
        parent?.requestDisallowInterceptTouchEvent(true)

        // The children get a cancel for the touch they have seen so far.
        val cancel = MotionEvent.obtain(event)
        cancel.action = MotionEvent.ACTION_CANCEL
        // Calling super skips this class's own ACTION_CANCEL branch, which would reset the phase
        // just set to CLAIMED.
        super.dispatchTouchEvent(cancel)
        cancel.recycle()
    }

    private fun releaseDirection(event: MotionEvent): TestGallerySwipePolicy.Direction? {
        trackVelocity(event)
        return TestGallerySwipePolicy.releaseDirection(
            delta = event.rawX - downX,
            crossDelta = event.rawY - downY,
            velocity = velocity?.let { tracker ->
                tracker.computeCurrentVelocity(MILLIS_PER_SECOND)
                tracker.xVelocity
            } ?: 0f,
            minDistance = minDistance,
            minVelocity = minVelocity,
            reverse = ViewCompat.getLayoutDirection(this) == View.LAYOUT_DIRECTION_RTL
        )
    }

    private fun trackVelocity(event: MotionEvent) {
        val tracker = velocity ?: VelocityTracker.obtain().also { velocity = it }

        // Track in screen coordinates so velocity matches the raw displacement used for the swipe.
        val rawEvent = MotionEvent.obtain(event)
        // The location is changed only on a copy, so the event passed to the children keeps its
        // own coordinates.
        rawEvent.setLocation(event.rawX, event.rawY)
        tracker.addMovement(rawEvent)
        rawEvent.recycle()
    }

    private fun stop() {
        phase = TestGallerySwipePolicy.Phase.IDLE
        // Safe to call repeatedly; the tracker is recycled once and cleared.
        velocity?.recycle()
        velocity = null
    }

    private companion object {
        const val MILLIS_PER_SECOND = 1000
    }
}
