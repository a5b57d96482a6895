/*
 * Binds topic subtitles and their HTML bodies into a list, rendering the HTML with its images left
 * out.
 */
package taltedex.eh.com.home.view.home_pregnancy.adapter

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taltedex.taltedex.common.biz.api.entity.home.HomepageTabArticles
import taltedex.eh.com.home.R

class RVTopicAdapter() : BaseQuickAdapter<HomepageTabArticles.ArticlesDTO.SubtitlesDTO, BaseViewHolder>(
    R.layout.home_pregnancy_topic_item, null
) {
    override fun convert(holder: BaseViewHolder, item: HomepageTabArticles.ArticlesDTO.SubtitlesDTO) {
        val textTitle = holder.getView<TextView>(R.id.tv_topic_title)
        val title = item.subtitle

        textTitle.text = title
        // Hidden when the subtitle is null or empty, so no blank title line is left.
        textTitle.visibility = if (TextUtils.isEmpty(title)) View.GONE else View.VISIBLE
        holder.getView<TextView>(R.id.tv_topic_desc).text =
            Html.fromHtml(item.contents, object : Html.ImageGetter {
                override fun getDrawable(source: String?): Drawable {
                    var drawable: Drawable = ColorDrawable()
                    drawable.setBounds(0, 0, 0, 0)
                    return drawable
                }
            }, null)
    }
}
