/*
 * Supplies a single home-feed row of pregnancy stories, shown only when the story list is
 * non-empty. Binding sets the section title with a "more" action and hands the list to the row's
 * DanmuLayout through an inline DanmakuItemAdapter. The barrage inflates one item layout per
 * story, and setContent fills it and picks a badge colour. Attach and detach callbacks resume and
 * pause the barrage so it only runs while the row is on screen.
 */
package taltedex.eh.com.home.view.home.adapter1.pregnancy_story

import androidx.core.content.ContextCompat

import android.animation.ValueAnimator
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.taltedex.taltedex.common.biz.api.entity.home.HomeViewModule
import com.taltedex.taltedex.common.biz.R.string as StringR
import com.taltedex.taltedex.common.biz.route.FlutterPage
import com.ruffian.library.widget.RTextView

import taltedex.eh.com.home.R
import taltedex.eh.com.home.view.home.adapter.BaseHelp
import taltedex.eh.com.home.view.home.adapter1.HomeModuleUtils
import taltedex.eh.com.home.view.home.adapter1.HomeNewBaseAdapter
import taltedex.eh.com.home.view.home.adapter1.SafeViewHolder
import taltedex.eh.com.utillibrary.util.AppUtils

class HomePregnancyStoryAdapter(val bean: HomeViewModule?) : HomeNewBaseAdapter<SafeViewHolder>() {
    private var fl: DanmuLayout? = null
    private var valueAnimator: ValueAnimator? = null

    /**
     * Badge colours, chosen by the first character of the story name in setContent.
     */
    val colorList = arrayListOf("#8EAEFF", "#C58AFB", "#FF8EB7", "#FFAA7A")
    private fun setContent(holder: ViewGroup, data: HomeViewModule.StoryListDTO?) {
        if (data == null) {
            // A position with no story hides its item view instead of leaving stale text.
            holder.visibility = View.GONE
            return
        }
        holder.visibility = View.VISIBLE
        val textView = holder.getChildAt(0) as RTextView
        val desc = holder.findViewById<TextView>(R.id.tv_desc)
        // A click routes the story link through BaseHelp and then records the module's click
        // tracking.
        holder.setOnClickListener {
            //点击打点
            BaseHelp().onTypeClick("", data.link, holder.context)
            HomeModuleUtils.track(trackBean?.clickTrack, moduleId)
        }
        desc.text = data.title
        val s = data.name
        // An empty or null name falls back to character code 0, which selects the first colour.
        val c = s?.getOrNull(0) ?: '\u0000'
        textView.helper.setBackgroundColorNormal(
            Color.parseColor(
                colorList.getOrElse(
                    c.code % colorList.size
                ) { colorList.last() })
        )
        textView.text = data.name.orEmpty()
    }

    override fun getItemCount(): Int {
        // The whole module is one row, or none when there are no stories.
        return if (bean?.pregnancyStory?.storyList.isNullOrEmpty()) 0 else 1
    }

    override fun moduleNamePV(): String? {
        // The page-view name is reported only when isPregnancy is set; otherwise null is returned.
        if (isPregnancy) {
            return "Pregnancy Story"
        }
        return null
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val helper = LinearLayoutHelper()
        helper.setBgColor(ContextCompat.getColor(AppUtils.getApp(), taltedex.eh.com.shop2.R.color.util_f7f7f7))
        return helper
    }

    override fun onBindViewHolder(holder: SafeViewHolder, position: Int) {
        bean ?: return
        val context = holder.itemView.context
        // The "more" action opens a Flutter community search with a fixed search key and tab name.
        setTitle(
            holder.getViewOrNull(R.id.ll_title), bean,
            context.getString(StringR.home_pregnancy_stories),
            context.getString(StringR.common_more),
            {
                FlutterPage.openFlutterPage("/community/search")
                    .withString("searchKey", "mypregnancyreport")
                    .withString("tabName", "Pregnancy Story")
                    .navigation()
            }
        )
        val list = bean.pregnancyStory?.storyList
        if (!list.isNullOrEmpty()) {
            // The barrage is set up once for each view the row is bound to. Its adapter keeps the
            // list from that bind.
            val view = holder.getView<DanmuLayout>(R.id.fl)
            // The check is by reference, so rebinding the same DanmuLayout does not restart its
            // lanes.
            if (fl !== view) {
                fl = view
                fl?.setAdapter(object : DanmakuItemAdapter() {
                    override fun getItemCount(): Int {
                        return list.size
                    }

                    // Each story gets a freshly inflated item unless DanmuLayout reuses one from
                    // its pool.
                    override fun getView(parent: ViewGroup): View {
                        return LayoutInflater.from(parent.context)
                            .inflate(R.layout.home_pregnancy_story_item, parent, false)
                    }

                    override fun onBindViewHolder(holder: View, position: Int) {
                        (holder as? ViewGroup)?.let {
                            // getOrNull turns an out-of-range position into null, which setContent
                            // handles by hiding the view.
                            setContent(it, list.getOrNull(position))
                        }
                    }
                })
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SafeViewHolder {
        val itemView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.home_pregnancy_story, parent, false)
        return SafeViewHolder(itemView)
    }

    /**
     * Resumes the barrage when the row scrolls back into view; it is paused again on detach so
     * frames stop while off screen.
     */
    override fun onViewAttachedToWindow(holder: SafeViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.itemView.findViewById<DanmuLayout>(R.id.fl)?.resume()
    }

    override fun onViewDetachedFromWindow(holder: SafeViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.itemView.findViewById<DanmuLayout>(R.id.fl)?.pause()
    }

}
