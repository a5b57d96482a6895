/*
 * Feeds one whole list of community models into a single Banner view that a single-item delegate
 * adapter manages. When the banner view is created, it gets a BannerAdapter that inflates one
 * full-size CommunityItemLayout per model and fills it through setModel. Autoplay is taken from a
 * static flag on HomeRevisionFragment at that moment. Each later bind restarts the banner with the
 * current list.
 */
package taltedex.eh.com.home.view.home.adapter.community

import android.content.Context
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import taltedex.eh.com.home.AppResources
import taltedex.eh.com.home.view.HomeRevisionFragment
import taltedex.eh.com.home.view.home.adapter.video.SingleItemDelegateAdapterAdapter
import sm.widget.banner.Banner
import sm.widget.banner.adapter.BannerAdapter

class BannerCommunityDelegateAdapterAdapter(
        models: List<HomeCommunityItemModel> = emptyList()
) : SingleItemDelegateAdapterAdapter<HomeCommunityItemModel, Banner<HomeCommunityItemModel>>(models) {
    /**
     * Returns the same fixed view type for every position.
     */
    override fun getItemViewType(position: Int): Int {
        return 12
    }

    override fun getLayoutResId(): Int {
        return AppResources.layout.home_community_banner
    }

    /**
     * Passes the whole list to the banner, so one banner shows every model.
     */
    override fun bindItemView(itemView: Banner<HomeCommunityItemModel>, models: List<HomeCommunityItemModel>) {
        itemView.start(models)
    }

    override fun onItemViewCreated(itemView: Banner<HomeCommunityItemModel>) {
        super.onItemViewCreated(itemView)
        itemView.setAdapter(object : BannerAdapter<HomeCommunityItemModel, CommunityItemLayout> {
            override fun bindItemView(fragment: Fragment?, model: HomeCommunityItemModel, itemView: CommunityItemLayout) {
                itemView.setModel(model)
            }

            override fun createItemView(context: Context, model: HomeCommunityItemModel, viewType: Int): CommunityItemLayout {
                // Giving the banner as parent with attachToRoot false supplies layout params
                // without attaching the page. The cast requires the layout's root to be a
                // CommunityItemLayout.
                return LayoutInflater.from(context).inflate(AppResources.layout.home_community_full_item, itemView, false) as CommunityItemLayout
            }
        })
        // The flag is read only when the banner view is created here.
        itemView.setAutoPlay(HomeRevisionFragment.bottomSheetStateExpanded)
    }
}
