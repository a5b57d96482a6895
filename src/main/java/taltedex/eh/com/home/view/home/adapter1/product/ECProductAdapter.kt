/*
 * Shows one home-page row that holds a horizontal list of products, read from the module's
 * ecProduct.rapidEducationList, in a nested RecyclerView. Each product is drawn either as a full
 * banner image or as a card with a title, picture and button. A tap passes the item's linkType and
 * link to EventHelp and sends click tracking events. The same list also supplies the "link" value
 * for page-view tracking. The nested adapter is built on the first bind and only refreshed on
 * later binds.
 */
package taltedex.eh.com.home.view.home.adapter1.product

import androidx.core.content.ContextCompat
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.taltedex.taltedex.common.biz.api.entity.home.HomeViewModule
import com.taltedex.taltedex.common.biz.utils.EventHelp
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2
import com.taltedex.taltedex.common.glide.util.GlideHelper
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.home.R
import taltedex.eh.com.home.utils.setTextSafe
import taltedex.eh.com.home.view.home.adapter.cutomize.CustomizeItemHelp
import taltedex.eh.com.home.view.home.adapter1.HomeModuleUtils
import taltedex.eh.com.home.view.home.adapter1.HomeNewBaseAdapter
import taltedex.eh.com.home.view.home.adapter1.SafeViewHolder
import taltedex.eh.com.shop2.R as UtilR
import taltedex.eh.com.utillibrary.util.AppUtils

class ECProductAdapter(val bean: HomeViewModule) : HomeNewBaseAdapter<SafeViewHolder>() {
    /**
     * Null when the module has no ecProduct or no list; the callers below treat null as "nothing
     * to show or report".
     */
    private fun getList() = bean.ecProduct?.rapidEducationList

    override fun getPVPairs(): Map<String, Any?>? {
        // Joins every item's link with ", ", so links "a" and "b" give "a, b". An empty or null
        // list gives no text, and the base class's pairs are returned instead.
        return getList()?.map { it.link }?.joinToString()?.takeIf { it.isNotEmpty() }?.let {
            mapOf("link" to it)
        } ?: super.getPVPairs()
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper().apply {
            // The colour is resolved through the application context, because no view context
            // exists when the helper is built.
            setBgColor(ContextCompat.getColor(AppUtils.getApp(), UtilR.color.util_f7f7f7))
        }
    }

    override fun otherPvTrack() {
        super.otherPvTrack()
        // The pairs are copied into a HashMap for the tracker, and null pairs are passed on as
        // null.
        TrackerUtilsV2.trackEventPV(
            "content_item_viewed", "My Daily Insights",
            "Content Item", "Homepage Manager", moduleId, getPVPairs()?.let { HashMap(it) },
            "Insights", "Insights"
        )
    }

    /**
     * This adapter has exactly one item, so each bind fills the single row that holds the nested
     * list.
     */
    override fun onBindViewHolder(holder: SafeViewHolder, position: Int) {
        setTitle(holder.getViewOrNull(R.id.ll_title), bean)
        val viewOrNull = holder.getViewOrNull(R.id.rv) as RecyclerView?
        viewOrNull?.apply {
            // The nested adapter gets the list that getList returns at that moment. Later binds
            // only call notifyDataSetChanged on it, so they never swap in a new list.
            if (adapter == null) {
                adapter = object : BaseQuickAdapter<HomeViewModule.ProductListDTO, SafeViewHolder>(R.layout.home_insight_product_item1, getList()) {
                    override fun convert(holder: SafeViewHolder, item: HomeViewModule.ProductListDTO) {
                        // A null or empty banner selects card mode. setGone then makes exactly one
                        // of iv_banner and ll_item visible.
                        val hasBanner = !TextUtils.isEmpty(item.banner)
                        holder.setGone(R.id.iv_banner, !hasBanner)
                        holder.setGone(R.id.ll_item, hasBanner)
                        if (!hasBanner) {
                            setTextSafe(holder, R.id.tv_title, item.name)
                            val view = holder.getView(R.id.iv_pic) as ImageView
                            GlideHelper.loadIntoView(view.context, item.image, view, CustomizeItemHelp.defResId)
                            (holder.getViewOrNull(R.id.tv_btn) as TextView?)?.setOnClickListener {
                                EventHelp().onTypeClick(item.linkType, item.link, it.context)
                                // The legacy tracker takes the "Link" key, while the V2 event
                                // below uses "link".
                                TrackerUtils.trackEvent(
                                    trackBean?.clickTrack, mapOf(
                                        "Link" to item.link
                                    )
                                )
                                TrackerUtilsV2.trackEventClick(
                                    "content_item_clicked", "My Daily Insights",
                                    "Content Item", "Homepage Manager", moduleId, mapOf("link" to item.link),
                                    "Insights", "Insights"
                                )
                            }
                        } else {
                            (holder.getViewOrNull(R.id.iv_banner) as ImageView?)?.let {
                                GlideHelper.loadIntoView(it.context, item.banner, it, CustomizeItemHelp.defResId)
                                it.setOnClickListener {
                                    EventHelp().onTypeClick(item.linkType, item.link, it.context)
                                    // The banner click reports through HomeModuleUtils.track with
                                    // moduleId, not through TrackerUtils directly as the card
                                    // button does.
                                    HomeModuleUtils.track(trackBean?.clickTrack, moduleId, mapOf("Link" to item.link))

                                    TrackerUtilsV2.trackEventClick(
                                        "content_item_clicked", "My Daily Insights",
                                        "Content Item", "Homepage Manager", moduleId, mapOf("link" to item.link),
                                        "Insights", "Insights"
                                    )
                                }
                            }
                        }
                    }
                }
            } else {
                adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SafeViewHolder {
        return SafeViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.home_recycler_v, parent, false)
        )
    }

    override fun getItemCount(): Int {
        // A single row; the products scroll inside the nested RecyclerView.
        return 1
    }
}
