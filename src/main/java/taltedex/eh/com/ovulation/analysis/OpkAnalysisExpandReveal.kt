/*
 * Scrolls a ListView so that an expanded row comes into view. reveal posts its work to the view's
 * queue and offsets the adapter position by the header count. It then asks revealScrollDistance
 * whether to smooth-scroll, jump the row to the top or leave the list alone.
 */
package taltedex.eh.com.ovulation.analysis

import android.widget.ListView

object OpkAnalysisExpandReveal {
    private const val SMOOTH_SCROLL_DURATION_MS = 200
    const val ALIGN_TOP = -1

    @JvmStatic
    fun shouldRevealAfterToggle(clickPosition: String?, expandedPosition: String?): Boolean {
        // A null or empty expanded position means the row collapsed, so nothing is revealed.
        return !expandedPosition.isNullOrEmpty() && clickPosition == expandedPosition
    }

    @JvmStatic
    fun reveal(view: ListView?, position: Int) {
        if (view == null || position < 0) return
        // Child bounds are read later on the UI thread rather than during the click itself.
        view.post {
            val listPosition = position + view.headerViewsCount
            val child = view.getChildAt(listPosition - view.firstVisiblePosition)
            // A row that is not currently on screen has no child view, so nothing scrolls.
            if (child == null) return@post

            val scrollY = revealScrollDistance(
                top = child.top,
                bottom = child.bottom,
                paddingTop = view.paddingTop,
                listHeightWithoutPadding = view.height - view.paddingBottom
            )
            when {
                scrollY == ALIGN_TOP -> view.setSelectionFromTop(listPosition, 0)
                scrollY > 0 -> view.smoothScrollBy(scrollY, SMOOTH_SCROLL_DURATION_MS)
            }
        }
    }

    @JvmStatic
    fun revealScrollDistance(
        top: Int,
        bottom: Int,
        paddingTop: Int,
        listHeightWithoutPadding: Int
    ): Int {
        val visibleHeight = listHeightWithoutPadding - paddingTop
        val childHeight = bottom - top
        return when {
            visibleHeight <= 0 -> 0
            // Child taller than the visible area: align its top instead of scrolling
            childHeight > visibleHeight -> ALIGN_TOP
            // For example, with paddingTop 10, listHeightWithoutPadding 500 and a child spanning
            // 400..560, the visible height is 490 and the child height is 160, so the list scrolls
            // by 60.
            bottom > listHeightWithoutPadding -> bottom - listHeightWithoutPadding
            else -> 0
        }
    }
}
