/*
 * Snaps a horizontally scrolling RecyclerView so that the child whose horizontal midpoint is
 * nearest the RecyclerView's own midpoint ends up centred. Every measurement is taken against the
 * RecyclerView stored by attachToRecyclerView. Before that call, the lookups return null, 0 or
 * NO_POSITION. findSnapView and findTargetSnapPosition both scan only the children currently laid
 * out, and calculateDistanceToFinalSnap turns the chosen child into the scroll needed. The public
 * findClosestPositionToCenter runs the same scan for callers that want the adapter position once a
 * scroll settles.
 */
package taltedex.eh.com.home.view.home.v2.chart

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * 自定义SnapHelper，确保水平滚动时item总是停留在屏幕中心
 */
class CenterSnapHelper : SnapHelper() {
    /**
     * Set only through attachToRecyclerView; null means detached.
     */
    private var recyclerView: RecyclerView? = null

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * Only the x component is filled, so a vertical layout manager gets a zero snap distance.
     */
    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            out[0] = calculateCenterDistance(layoutManager, targetView)
        }
        return out
    }

    private fun calculateCenterDistance(manager: RecyclerView.LayoutManager, view: View): Int {
       val recyclerView = recyclerView ?: return 0
        val centerX = recyclerView.width / 2
        // Positive means the child sits right of centre. For example, width 1080 gives centre 540,
        // and a child at left 600 with width 120 has midpoint 660, so the result is 120.
        return (view.left + view.width / 2) - centerX
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {
        return findClosestViewToCenter(layoutManager)
    }

    /**
     * Velocity is not used: a fling settles on whichever laid-out child is nearest the centre now,
     * and other manager types get -1.
     */
    override fun findTargetSnapPosition(manager: RecyclerView.LayoutManager?, velocityX: Int, velocityY: Int): Int {
        return when (manager) {
            is LinearLayoutManager -> findClosestPositionToCenter(manager)
            else -> -1
        }
    }

    private fun findClosestViewToCenter(manager: RecyclerView.LayoutManager?): View? {
        val linearLayoutManager = manager as? LinearLayoutManager ?: return null
       val recyclerView = recyclerView ?: return null

        val centerX = recyclerView.width / 2
        var closestView: View? = null
        var minDistance = Int.MAX_VALUE

        val childCount = linearLayoutManager.childCount
        for (i in 0 until childCount) {
            val child = linearLayoutManager.getChildAt(i) ?: continue
            val childCenter = child.left + child.width / 2
            val distance = Math.abs(childCenter - centerX)
            if (distance < minDistance) {
                minDistance = distance
                closestView = child
            }
        }
        return closestView
    }

     /**
      * Gives null instead of NO_POSITION when nothing is attached, the manager is not a
      * LinearLayoutManager, or no child is laid out.
      */
     fun findClosestPositionToCenter(): Int? {
       val manager = recyclerView?.layoutManager as? LinearLayoutManager
       if (manager == null) return null

        val position = findClosestPositionToCenter(manager)
        return if (position != RecyclerView.NO_POSITION) {
            position
        } else {
            null
        }
    }

    private fun findClosestPositionToCenter(manager: LinearLayoutManager): Int {
        val recyclerView = recyclerView ?: return RecyclerView.NO_POSITION

        val centerX = recyclerView.width / 2
        var closestPosition = RecyclerView.NO_POSITION
        var minDistance = Int.MAX_VALUE

        val childCount = manager.childCount
        for (i in 0 until childCount) {
            val child = manager.getChildAt(i) ?: continue
            val position = manager.getPosition(child)
            val childCenter = child.left + child.width / 2
            val distance = Math.abs(childCenter - centerX)
            if (distance < minDistance) {
                minDistance = distance
                closestPosition = position
            }
        }
        return closestPosition
    }
}
