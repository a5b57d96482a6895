/*
 * Pads the bottoms of the gallery's list and empty views against the bottom bar. apply measures
 * each tab's views and the bar's top edge in root coordinates, then lets
 * TestGalleryListBottomInsetPolicy choose the padding. watch reruns a callback after either view's
 * vertical bounds change, so apply can follow layout shifts.
 */
package taltedex.eh.com.ovulation.analysis

import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import androidx.recyclerview.widget.RecyclerView
import taltedex.eh.com.ovulation.R

object TestGalleryListBottomInset {

    @JvmStatic
    fun apply(root: View, bottomPaddingDp: Float) {
        val content = root.findViewById<View>(R.id.content) as? ViewGroup ?: return
        val bottomBar = root.findViewById<View>(R.id.test_gallery_bottom_bar)
        // The bar counts only when it is visible and laid out with a positive height; otherwise
        // its top is taken as 0.
        val bottomBarVisible = bottomBar != null && bottomBar.visibility == View.VISIBLE && bottomBar.height > 0
        val bottomBarTopY = bottomBar?.takeIf { bottomBarVisible }?.yInRoot(root) ?: 0
        val bottomPaddingPx = bottomPaddingDp * root.resources.displayMetrics.density
        for (viewIndex in 0 until content.childCount) {
            val tab = content.getChildAt(viewIndex)
            tab.tabList()?.let { list ->
                val bottom = TestGalleryListBottomInsetPolicy.bottomPaddingPx(
                    bottomBarVisible,
                    list.yInRoot(root) + list.height,
                    bottomBarTopY,
                    bottomPaddingPx
                )
                // Padding is written only when it changes, which avoids needless relayout
                // requests.
                if (list.paddingBottom != bottom) {
                    list.setPaddingRelative(list.paddingStart, list.paddingTop, list.paddingEnd, bottom)
                }
                // With non-zero padding the list stops clipping to it, so rows can scroll beneath
                // the bar.
                list.clipToPadding = bottom == 0
            }
            tab.findViewById<View>(R.id.fl_empty)?.let { empty ->
                val bottom = TestGalleryListBottomInsetPolicy.bottomPaddingPx(
                    bottomBarVisible,
                    empty.yInRoot(root) + empty.height,
                    bottomBarTopY,
                    bottomPaddingPx
                )
                if (empty.paddingBottom != bottom) {
                    empty.setPaddingRelative(empty.paddingStart, empty.paddingTop, empty.paddingEnd, bottom)
                }
            }
        }
    }

    /**
     * An AbsListView is tried first, then a RecyclerView. A tab with neither gets no list padding.
     */
    private fun View.tabList(): ViewGroup? =
        findViewById<View>(R.id.lh_list_view) as? AbsListView
            ?: findViewById<View>(R.id.tv_test) as? RecyclerView

    @JvmStatic
    fun watch(tab: View, onBoundsChanged: Runnable) {
        // Only vertical changes matter, and posting defers the callback until the current layout
        // pass has finished. Each call registers another listener.
        val listener = View.OnLayoutChangeListener { view, _, top, _, bottom, _, oldTop, _, oldBottom ->
            if (top != oldTop || bottom != oldBottom) {
                view.post(onBoundsChanged)
            }
        }
        tab.tabList()?.addOnLayoutChangeListener(listener)
        tab.findViewById<View>(R.id.fl_empty)?.addOnLayoutChangeListener(listener)
    }

    private fun View.yInRoot(container: View): Int {
        val location = IntArray(2)
        val rootLocation = IntArray(2)
        getLocationInWindow(location)
        container.getLocationInWindow(rootLocation)
        return location[1] - rootLocation[1]
    }
}
