/*
 * Sets horizontal spacing for cards in a home V4 horizontal list. For each item it reads its
 * adapter position and the item count, asks HomeV4ModuleSpec for start and end offsets based on
 * three dimension resources, and applies them as left and right insets with no vertical offset.
 */
package taltedex.eh.com.home.view.home.adapter1

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import taltedex.eh.com.home.R

class HomeV4ListItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val res = parent.resources
        // Missing or foreign layout params fall back to -1, which equals NO_POSITION and so gets
        // zero offsets.
        val position = (view.layoutParams as? RecyclerView.LayoutParams)?.viewLayoutPosition ?: -1
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0)
            return
        }

        val offsets = HomeV4ModuleSpec.v4ListItemOffsets(
            position,
            state.itemCount,
            res.getDimensionPixelSize(
                HomeV4ModuleSpec.listFirstCardStartRes(7)
            ),
            res.getDimensionPixelSize(R.dimen.home_v4_list_card_gap),
            res.getDimensionPixelSize(R.dimen.home_v4_card_padding_h),
        )

        // offsets.first becomes the left inset and offsets.second the right; top and bottom stay
        // 0.
        outRect.set(offsets.first, 0, offsets.second, 0)
    }
}
