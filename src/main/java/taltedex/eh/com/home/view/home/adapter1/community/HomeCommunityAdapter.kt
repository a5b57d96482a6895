/*
 * Shows a home-page community module as one outer row holding a two-column grid of post cards,
 * drawn on a grey vlayout LinearLayoutHelper. The outer row hosts a nested RecyclerView whose
 * adapter is the inner object below. That inner adapter is created once with this class and reused
 * on every bind. Callers set list and loading, and the next bind of the outer row calls
 * notifyDataSetChanged on the inner adapter so the grid redraws. While list is null the grid shows
 * loading cards; once it is set, each card binds one HomeCommunityItemModel and opens the post
 * detail page on tap.
 */
package taltedex.eh.com.home.view.home.adapter1.community

import androidx.core.content.ContextCompat

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.taltedex.taltedex.common.biz.api.entity.home.ViewModulesBean
import com.taltedex.taltedex.common.biz.route.FlutterPage

import taltedex.eh.com.home.AppResources
import taltedex.eh.com.home.view.home.HomeDimenUtils
import taltedex.eh.com.home.view.home.adapter.community.CommunityItemLayout
import taltedex.eh.com.home.view.home.adapter.community.HomeCommunityItemModel
import taltedex.eh.com.home.view.home.adapter1.HomeModuleUtils
import taltedex.eh.com.home.view.home.adapter1.HomeNewBaseAdapter
import taltedex.eh.com.home.view.home.adapter1.SafeViewHolder
import taltedex.eh.com.shop2.R
import taltedex.eh.com.utillibrary.util.AppUtils



class HomeCommunityAdapter(val bean: ViewModulesBean) : HomeNewBaseAdapter<SafeViewHolder>() {
    /**
     * Null means the posts are not loaded yet, and the grid then shows loading cards instead of
     * posts.
     */
    var list: List<HomeCommunityItemModel>? = null
    /**
     * While true the module keeps its one row; once false, a null or empty list makes getItemCount
     * return 0 and the module disappears.
     */
    var loading = true


    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper().apply {
            setBgColor(
                ContextCompat.getColor(
                    AppUtils.getApp(),
                    R.color.util_f7f7f7
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SafeViewHolder {
        return SafeViewHolder(
            LayoutInflater.from(parent.context).inflate(
                AppResources.layout.home_recycler,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: SafeViewHolder, position: Int) {
        setTitle(holder.getViewOrNull(AppResources.id.ll_title), bean)
        // Returns early when the inflated layout has no rv view, so nothing else gets bound.
        val rv = holder.getViewOrNull(AppResources.id.rv) as RecyclerView? ?: return
        // Setup runs only the first time this RecyclerView is bound; reused holders already have
        // their margins, grid and adapter.
        if (rv.adapter == null) {
            (rv.layoutParams as LinearLayout.LayoutParams).also {
                it.leftMargin = HomeDimenUtils.getDimenRes(R.dimen.util_7_dp)
                it.rightMargin = HomeDimenUtils.getDimenRes(R.dimen.util_7_dp)
            }.also { rv.layoutParams = it }
            rv.layoutManager = GridLayoutManager(rv.context, 2)
            // Nested scrolling is off so the grid moves with the outer list instead of scrolling
            // on its own.
            rv.isNestedScrollingEnabled = false
            rv.adapter = adapter
        }

        // Runs on every bind so the grid picks up the current list even when the adapter was
        // already attached.
        adapter.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Example: loading false with an empty list gives 0 rows; loading true gives 1 row
        // whatever list holds.
        return if (loading || list?.isNotEmpty() == true) 1 else 0
    }

    val adapter: RecyclerView.Adapter<SafeViewHolder> = object : RecyclerView.Adapter<SafeViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SafeViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(
                    AppResources.layout.home_community_item,
                    parent,
                    false
                )
            return SafeViewHolder(view)
        }

        override fun onBindViewHolder(holder: SafeViewHolder, position: Int) {
            val data = list
            // The loading frame is visible while list is null and gone as soon as data exists.
            holder.setGone(AppResources.id.fl_community_loading, data != null)
            if (data == null) {
                return
            }
            // getOrNull keeps a position past the list's end from throwing; the card then gets a
            // null model and a tap does nothing.
            val model = data.getOrNull(position)
            (holder.getView(AppResources.id.rl_community) as CommunityItemLayout).apply {
                setModel(model)
                setOnClickListener {
                    model?.let {
                        FlutterPage.openFlutterPage("community_post_detail")
                            .withString("postId", it.postId)
                            .withString("entranceId", it.entranceId)
                            .withString("entrySource", "home_community_list")
                            .navigation(holder.itemView.context)
                        // Tracking sends bean.id and the post id after navigation has started.
                        HomeModuleUtils.track(
                            trackBean?.clickTrack,
                            bean.id,
                            mapOf("PostID" to it.postId)
                        )
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            // placeholder items until the list is loaded
            return list?.size ?: 2
        }
    }
}
