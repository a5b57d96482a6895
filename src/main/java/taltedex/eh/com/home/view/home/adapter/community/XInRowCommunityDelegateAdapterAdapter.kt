/*
 * Lays out community posts as a grid with countPerLine items per row, each bound to its own
 * CommunityItemLayout. A count of 1 picks the full-width layout and view type 10. Any other count
 * picks the half layout and type 11. The gap and horizontal padding are read from app resources as
 * pixel offsets.
 */
package taltedex.eh.com.home.view.home.adapter.community

import taltedex.eh.com.home.view.home.adapter.video.MultiItemDelegateAdapterAdapter
import taltedex.eh.com.shop2.R
import taltedex.eh.com.utillibrary.util.AppUtils

/**
 * countPerLine is public because HomeCommunityService reads it to decide whether items are marked
 * one per line.
 */
class XInRowCommunityDelegateAdapterAdapter(val countPerLine: Int, models: List<HomeCommunityItemModel> = emptyList()) : MultiItemDelegateAdapterAdapter<HomeCommunityItemModel, CommunityItemLayout>(countPerLine, models) {
    override fun bindItemView(itemView: CommunityItemLayout, model: HomeCommunityItemModel) {
        itemView.setModel(model)
    }

    override fun getLayoutResId(): Int = if (countPerLine == 1) taltedex.eh.com.home.R.layout.home_community_full_item else taltedex.eh.com.home.R.layout.home_community_half_item

    override fun getGridLayoutGap(): Int = AppUtils.getApp().resources.getDimensionPixelOffset(R.dimen.util_8_dp)
    override fun getGridLayoutHorizontalPadding(): Int = AppUtils.getApp().resources.getDimensionPixelOffset(R.dimen.util_13_dp)

    override fun getItemViewType(position: Int): Int = if (countPerLine == 1) 10 else 11

}
