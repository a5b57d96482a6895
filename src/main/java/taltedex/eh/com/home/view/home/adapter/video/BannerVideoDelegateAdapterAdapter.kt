/*
 * Shows the whole video list inside one Banner view. The single-item base reports one item when
 * the list is non-empty and zero when it is empty, and it binds the full list to that one view.
 */
package taltedex.eh.com.home.view.home.adapter.video

import taltedex.eh.com.home.R
import taltedex.eh.com.home.view.HomeRevisionFragment
import sm.widget.banner.Banner

class BannerVideoDelegateAdapterAdapter(models: List<HomeVideoItemModel> = emptyList()) :
    SingleItemDelegateAdapterAdapter<HomeVideoItemModel, Banner<HomeVideoItemModel>>(models) {

    override fun getLayoutResId(): Int {
        return R.layout.home_video_banner
    }

    override fun bindItemView(itemView: Banner<HomeVideoItemModel>, models: List<HomeVideoItemModel>) {
        itemView.start(models)
    }


    override fun onItemViewCreated(itemView: Banner<HomeVideoItemModel>) {
        super.onItemViewCreated(itemView)
        // The adapter is set once, when the view is created, before start() is first called from
        // bindItemView.
        itemView.setAdapter(VideoBannerAdapter(itemView))
        // The flag is read only at view creation, so later changes to it do not reach an existing
        // banner.
        itemView.setAutoPlay(HomeRevisionFragment.bottomSheetStateExpanded)
    }


    /**
     * The same value is returned for every position, so all holders from this adapter share one
     * view type.
     */
    override fun getItemViewType(position: Int): Int {
        // Banner 的视图类型值
        return 16
    }
}
