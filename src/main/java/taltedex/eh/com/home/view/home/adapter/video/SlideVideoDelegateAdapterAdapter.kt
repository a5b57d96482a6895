/*
 * Shows a list of home video models as a single horizontally sliding row. One Slide item view
 * holds all the models, and the slide's own adapter creates one video card per model. Item type 17
 * keeps this row's recycled views apart from the other home rows.
 */
package taltedex.eh.com.home.view.home.adapter.video

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import taltedex.eh.com.shop2.R
import taltedex.eh.com.utillibrary.util.PxDxUtil

class SlideVideoDelegateAdapterAdapter(models: List<HomeVideoItemModel> = emptyList()) : SingleItemDelegateAdapterAdapter<HomeVideoItemModel, Slide<HomeVideoItemModel>>(models) {

    override fun bindItemView(itemView: Slide<HomeVideoItemModel>, models: List<HomeVideoItemModel>) {
        itemView.setModels(models)
    }

    /**
     * The slide layout comes from the home module's R, while the padding dimens below come from
     * shop2's R.
     */
    override fun getLayoutResId(): Int = taltedex.eh.com.home.R.layout.home_common_slide

    override fun onItemViewCreated(itemView: Slide<HomeVideoItemModel>) {
        super.onItemViewCreated(itemView)
        itemView.setAdapter(object : Slide.Adapter<HomeVideoItemModel, VideoItemLayout> {
            override fun createItemView(context: Context): VideoItemLayout {
                // The card is inflated against the slide, without being attached, so that its XML
                // root layout attributes resolve.
                val layout = LayoutInflater.from(itemView.context).inflate(taltedex.eh.com.home.R.layout.home_video_half_item, itemView, false) as VideoItemLayout
                // Every card in the slide has the same fixed width.
                layout.layoutParams = ViewGroup.LayoutParams(PxDxUtil.dip2px(220f), ViewGroup.LayoutParams.WRAP_CONTENT)
                return layout
            }

            override fun bindItemView(model: HomeVideoItemModel, itemView: VideoItemLayout) {
                itemView.setModel(model)
            }
        })
        itemView.disableNestedScrolling()
        itemView.setPadding(R.dimen.util_13_dp, R.dimen.util_8_dp)
    }

    /**
     * This differs from 14 and 15, which the full-width and half-width video rows use.
     */
    override fun getItemViewType(position: Int): Int = 17
}
