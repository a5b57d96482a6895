/*
 * Shows a list of pregnancy articles as one outer row that holds an inner RecyclerView. setList
 * refills the backing list that the inner BaseQuickAdapter was built with, and onBindViewHolder
 * attaches that inner adapter to the row's RecyclerView and refreshes it. Each article cover loads
 * with rounded corners. Tapping a cover calls the optional click callback and then records a click
 * track with the module's trackBean and moduleId.
 */
package taltedex.eh.com.home.view.home.adapter1.preg_content

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.taltedex.taltedex.common.biz.api.entity.home.HomepageTabArticles
import com.taltedex.taltedex.common.glide.util.GlideHelper
import taltedex.eh.com.home.R
import taltedex.eh.com.home.view.home.adapter1.HomeModuleUtils
import taltedex.eh.com.home.view.home.adapter1.HomeNewBaseAdapter
import taltedex.eh.com.home.view.home.adapter1.SafeViewHolder

class HomePregnancyContentAdapter(val count: Int) :
    HomeNewBaseAdapter<SafeViewHolder>() {
    /**
     * Optional. When it is null, tapping a cover still records the click track but does nothing
     * else.
     */
    var click: ((HomepageTabArticles.ArticlesDTO) -> Unit)? = null
    override fun moduleNamePV(): String? {
        if (isPregnancy) {
            return "Pregnancy Content"
        }
        return null
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    /**
     * Must stay declared above adapter, because the adapter's initializer passes this list to the
     * BaseQuickAdapter constructor.
     */
    private var list = arrayListOf<HomepageTabArticles.ArticlesDTO>()

    /**
     * Clears the list and then copies the input, so null or empty input leaves the module with no
     * row. It does not notify; the inner list is refreshed the next time the row is bound.
     */
    fun setList(list: List<HomepageTabArticles.ArticlesDTO>?) {
        this.list.clear()
        if (list != null) {
            this.list.addAll(list)
        }
    }

    override fun getItemCount(): Int {
        // The whole list renders as a single row: 5 articles give 1, and an empty list gives 0.
        return if (list.isNotEmpty()) 1 else 0
    }

    private val adapter = object : BaseQuickAdapter<HomepageTabArticles.ArticlesDTO, SafeViewHolder>(
        R.layout.home_pregnancy_item,list) {
        override fun convert(
            holder: SafeViewHolder,
            item: HomepageTabArticles.ArticlesDTO
        ) {
            holder.getViewOrNull<ImageView>(R.id.iv_cover)?.let {
                GlideHelper.loadRoundRectView(
                    it.context,
                    item.cover,
                    it,
                    8,
                    com.taltedex.taltedex.common.biz.R.drawable.bg_banner_placeholder
                )
                it.setOnClickListener { v ->
                    click?.let {
                        it(item)
                    }
                    // Runs after the callback on every tap, whether or not click is set.
                    HomeModuleUtils.track(trackBean?.clickTrack,moduleId)
                }
            }

        }
    }


    override fun onBindViewHolder(holder: SafeViewHolder, position: Int) {
        // 渲染部分

        val rv: RecyclerView = holder.getView(R.id.rv)
        // The adapter is attached only once, so rebinding does not reset the RecyclerView's
        // adapter. The notifyDataSetChanged call below still picks up any list that setList
        // refilled since the last bind.
        if (rv.adapter == null) {
            rv.adapter = adapter
        }
        adapter.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SafeViewHolder {
        // 1) onCreateViewHolder: 只 inflate XML，不做任何业务绑定
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.home_pregnancy_content, parent, false)
        return SafeViewHolder(view)
    }
}
