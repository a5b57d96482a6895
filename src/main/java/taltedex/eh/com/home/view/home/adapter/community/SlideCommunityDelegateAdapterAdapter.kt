/*
 * Shows community posts as one horizontally sliding row. The whole model list is bound to a single
 * Slide view. The Slide's own adapter inflates each post as a half item, 220dp wide.
 */
package taltedex.eh.com.home.view.home.adapter.community

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import taltedex.eh.com.home.view.home.adapter.video.SingleItemDelegateAdapterAdapter
import taltedex.eh.com.home.view.home.adapter.video.Slide
import taltedex.eh.com.shop2.R
import taltedex.eh.com.utillibrary.util.PxDxUtil

class SlideCommunityDelegateAdapterAdapter(models: List<HomeCommunityItemModel> = emptyList()) : SingleItemDelegateAdapterAdapter<HomeCommunityItemModel, Slide<HomeCommunityItemModel>>(models) {

    override fun bindItemView(itemView: Slide<HomeCommunityItemModel>, models: List<HomeCommunityItemModel>) {
        itemView.setModels(models)
    }

    override fun getLayoutResId(): Int = taltedex.eh.com.home.R.layout.home_common_slide

    /**
     * The Slide's item adapter is attached once, here when the view is created, rather than on
     * each bind.
     */
    override fun onItemViewCreated(itemView: Slide<HomeCommunityItemModel>) {
        super.onItemViewCreated(itemView)
        itemView.setAdapter(object : Slide.Adapter<HomeCommunityItemModel, CommunityItemLayout> {
            override fun createItemView(context: Context): CommunityItemLayout {
                val view = LayoutInflater.from(itemView.context).inflate(taltedex.eh.com.home.R.layout.home_community_half_item, itemView, false)
                val layout = view as CommunityItemLayout
                // Replaces the inflated item's layout params: a fixed width of 220dp converted to
                // pixels, with the height wrapping its content.
                layout.layoutParams = ViewGroup.LayoutParams(PxDxUtil.dip2px(220f), ViewGroup.LayoutParams.WRAP_CONTENT)
                return layout
            }

            override fun bindItemView(model: HomeCommunityItemModel, itemView: CommunityItemLayout) {
                itemView.setModel(model)
            }

        })
        itemView.disableNestedScrolling()
        // Passes dimension resource ids rather than pixel values.
        itemView.setPadding(R.dimen.util_13_dp, R.dimen.util_8_dp)
    }

    /**
     * Uses 13, which differs from the 10 and 11 used by the grid adapter, so recycled views of the
     * two kinds stay apart.
     */
    override fun getItemViewType(position: Int): Int = 13
}
