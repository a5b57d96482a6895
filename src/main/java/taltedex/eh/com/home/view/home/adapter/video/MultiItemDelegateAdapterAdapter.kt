package taltedex.eh.com.home.view.home.adapter.video

import androidx.core.content.ContextCompat
import android.view.View
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import taltedex.eh.com.shop2.R
import taltedex.eh.com.utillibrary.util.AppUtils
import taltedex.eh.com.utillibrary.util.PxDxUtil

/**
 * A countPerLine of 1 gives a linear list; any other value gives a grid with that many columns.
 */
abstract class MultiItemDelegateAdapterAdapter<M, V : View>(private val countPerLine: Int, models: List<M>) : BaseDelegateAdapterAdapter<M, V>(models) {

    /**
     * Grid 布局间隙
     */
    open fun getGridLayoutGap(): Int {
        return PxDxUtil.dip2px(12f)
    }

    open fun getGridLayoutHorizontalPadding(): Int {
        return PxDxUtil.dip2px(15f)
    }

    /**
     * Linear 布局的分隔距离
     */
    open fun getLinearLayoutDividerHeight(): Int {
        return 0
    }

    /**
     * This is final; subclasses adjust spacing through the getters above. itemCount is read when
     * the helper is created.
     */
    final override fun onCreateLayoutHelper(): LayoutHelper {
        val bgColor = ContextCompat.getColor(AppUtils.getApp(), R.color.surface_primary)

        return if (countPerLine == 1) {
            // Divider height defaults to 0, so rows touch.
            val layoutHelper = LinearLayoutHelper(getLinearLayoutDividerHeight(), itemCount)
            layoutHelper.setBgColor(bgColor)
            layoutHelper
        } else {
            // Example: a 360dp-wide list with 2 columns, 15dp padding on each side and a 12dp gap
            // leaves (360 − 30 − 12) / 2 = 159dp per cell.
            val layoutHelper = GridLayoutHelper(countPerLine, itemCount, getGridLayoutGap())
            layoutHelper.paddingLeft = getGridLayoutHorizontalPadding()
            layoutHelper.paddingRight = getGridLayoutHorizontalPadding()
            layoutHelper.bgColor = bgColor
            // A short last row keeps column-width cells instead of stretching to fill the row.
            layoutHelper.setAutoExpand(false)
            layoutHelper
        }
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
        // Each position binds its own model, unlike the single-item adapter.
        val v = holder.itemView as V
        bindItemView(v, models[position])
    }

    protected abstract fun bindItemView(itemView: V, model: M)
}
