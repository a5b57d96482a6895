/*
 * Binds article cards for a two-column list with load-more support, loading each cover with
 * rounded corners and setting padding by column.
 */
package taltedex.eh.com.home.view.home_pregnancy.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taltedex.taltedex.common.biz.api.entity.home.HomepageTabArticles
import com.taltedex.taltedex.common.glide.util.GlideHelper
import taltedex.eh.com.home.R

class HomePregnancyAdapter : BaseQuickAdapter<HomepageTabArticles.ArticlesDTO, BaseViewHolder>(
    R.layout.home_pregnancy_item, null
), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: HomepageTabArticles.ArticlesDTO) {
        // Even positions get the 18dp dimension at the start edge and 5dp at the end; odd
        // positions get the reverse. For example, position 3 gets start 5dp and end 18dp.
        val indexItem = getItemPosition(item)
        val resources = holder.itemView.resources
        val valLeftMargin = resources.getDimension(taltedex.eh.com.shop2.R.dimen.util_18_dp).toInt()
        val right = resources.getDimension(taltedex.eh.com.shop2.R.dimen.util_5_dp).toInt()
        var isLeft = indexItem % 2 == 0
        val paddingRelative = holder.itemView
        paddingRelative.setPaddingRelative(
            if (isLeft) valLeftMargin else right,
            0,
            if (isLeft) right else valLeftMargin,
            0,
        )
        // Layouts without iv_cover skip the image. Otherwise the cover loads with radius 8 and the
        // banner placeholder.
        val imgView = holder.getViewOrNull<ImageView>(R.id.iv_cover)
        imgView?.let {
            GlideHelper.loadRoundRectView(
                holder.itemView.context,
                item.cover,
                it,
                8,
                com.taltedex.taltedex.common.biz.R.drawable.bg_banner_placeholder
            )
        }
    }
}
