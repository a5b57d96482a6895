package taltedex.eh.com.home.view.home.v4

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * One-shot layout listener: on the next layout it unregisters itself and posts
 * the V4 test guide to the recycler view.
 */
class DoOnNextLayoutListener(
    private val recyclerView: RecyclerView,
    private val frag: HomePageV4Frag,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Removed before posting, so later layouts never post the guide a second time.
        v.removeOnLayoutChangeListener(this)
        val runnable = ShowV4TestGuideRunnable(frag)
        // Posting defers the guide until the current layout pass has finished.
        recyclerView.post(runnable)
    }
}
