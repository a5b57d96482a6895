package taltedex.eh.com.home.view.home.adapter.video

class XInRowVideoDelegateAdapterAdapter(val countPerLine: Int, models: List<HomeVideoItemModel> = emptyList()) : MultiItemDelegateAdapterAdapter<HomeVideoItemModel, VideoItemLayout>(countPerLine, models) {
    override fun bindItemView(itemView: VideoItemLayout, model: HomeVideoItemModel) {
        itemView.setModel(model)
    }

    /**
     * One per line uses the full-width layout, and any other count uses the half-width one.
     */
    override fun getLayoutResId(): Int = if (countPerLine == 1) taltedex.eh.com.home.R.layout.home_video_full_item else taltedex.eh.com.home.R.layout.home_video_half_item

    /**
     * Full and half video rows never share recycled views, nor with the community rows (10, 11).
     */
    override fun getItemViewType(position: Int): Int = if (countPerLine == 1) 14 else 15
}
