package taltedex.eh.com.home.view.home.adapter.video

import androidx.core.content.ContextCompat
import android.view.View
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import taltedex.eh.com.shop2.R
import taltedex.eh.com.utillibrary.util.AppUtils

abstract class SingleItemDelegateAdapterAdapter<M, V : View>(models: List<M>) : BaseDelegateAdapterAdapter<M, V>(models) {

    final override fun getItemCount(): Int {
        // Any non-empty list shows as exactly one item; an empty list shows nothing until models
        // arrive.
        return if (models.isNotEmpty()) {
            1
        } else {
            0
        }
    }

    final override fun onCreateLayoutHelper(): LayoutHelper {
        // All models share one cell, with the same surface background as the multi-item adapter.
        val layoutHelper = SingleLayoutHelper()
        layoutHelper.setBgColor(ContextCompat.getColor(AppUtils.getApp(), R.color.surface_primary))
        return layoutHelper
    }

    /**
     * (参考自 Adapter#onBindViewHolder(ViewHolder, Integer))
     *
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the [itemView][ViewHolder.itemView] to reflect the item at
     * the given position.
     *
     * <p>Note that this method will trigger the rendering of the item, so the number of calls to
     * this method should be kept as few as possible for the best performance. For example, if
     * you want to bind the OnClickListener to the ViewHolder subclass by implementing
     * View.OnClickListener interface, make sure you bind them only once.
     *
     * <p class="note"><strong>Note:</strong> This may be called multiple times for the same
     * position to enable fade-out animations. In this case,
     * {@link RecyclerView.ViewHolder#getOldPosition()} becomes differ from the
     * {@link RecyclerView.ViewHolder#getLayoutPosition() current position}.
     *
     * @param holder The ViewHolder which should be updated to represent the contents of the
     * item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    final override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Position is ignored and the full list is passed in, because only position 0 exists.
        bindItemView(holder.itemView as V, models)
    }

    protected abstract fun bindItemView(itemView: V, models: List<M>)
}
