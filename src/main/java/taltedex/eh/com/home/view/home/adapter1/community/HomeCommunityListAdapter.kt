/*
 * Shows a home-page community list module: a title, a nested RecyclerView of post rows and an
 * optional bottom button that follows a configured link. The inner adapter is created once with
 * this class and attached on the first bind, and it reads list each time a row is bound. While
 * list is null it shows bean.postsNum rows, each with its loading frame visible. Each loaded row
 * shows comment and like counts, the publish time and a status icon, and opens the post detail
 * page on tap. Tapping the like count calls likeClick, which sends the request, updates the model
 * in place on success and refreshes the inner list.
 */
package taltedex.eh.com.home.view.home.adapter1.community

import androidx.core.content.ContextCompat

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.api.entity.home.HomeViewModule
import com.taltedex.taltedex.common.biz.route.FlutterPage
import com.taltedex.taltedex.common.biz.utils.MembershipUtils
import com.taltedex.taltedex.common.http.client.EmptyObserver

import taltedex.eh.com.home.AppResources
import taltedex.eh.com.home.utils.setTextSafe
import taltedex.eh.com.home.view.home.adapter.BaseHelp
import taltedex.eh.com.home.view.home.adapter.community.CommunityItemLayout
import taltedex.eh.com.home.view.home.adapter.community.HomeCommunityItemModel
import taltedex.eh.com.home.view.home.adapter1.HomeModuleUtils
import taltedex.eh.com.home.view.home.adapter1.HomeNewBaseAdapter
import taltedex.eh.com.home.view.home.adapter1.SafeViewHolder
import taltedex.eh.com.shop2.R
import taltedex.eh.com.utillibrary.util.AppUtils



class HomeCommunityListAdapter(val bean: HomeViewModule.CommunityListBean) : HomeNewBaseAdapter<SafeViewHolder>() {
    var list: List<HomeCommunityItemModel>? = null
    var loading = true

    /**
     * Returns a page-view module name only when isPregnancy is true, and null otherwise.
     */
    override fun moduleNamePV(): String? {
        return if (isPregnancy) "Community List" else null
    }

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
                AppResources.layout.home_community_list,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: SafeViewHolder, position: Int) {
        setTitle(holder.getViewOrNull(AppResources.id.ll_title), bean)
        val rv = holder.getViewOrNull(AppResources.id.rv) as RecyclerView?
        if (rv == null) {
            return
        }
        // Attached once; later binds reuse the same inner adapter and only refresh it below.
        if (rv.adapter == null) {
            rv.adapter = adapter
        }

        adapter.notifyDataSetChanged()

        (holder.getViewOrNull(AppResources.id.tv_access) as TextView?)?.let {
            it.text = bean.bottomButtonText
            // The button is hidden when bottomButtonText is null or empty, but its text and click
            // handler are still set.
            it.visibility = if (com.alibaba.android.arouter.utils.TextUtils.isEmpty(bean.bottomButtonText)) View.GONE else View.VISIBLE
            it.setOnClickListener { view ->
                BaseHelp().onTypeClick(bean.bottomButtonLinkType, bean.bottomButtonLink, it.context)
                HomeModuleUtils.track(
                    trackBean?.communityListViewMore,
                    moduleId
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return if (loading || list?.isNotEmpty() == true) 1 else 0
    }

    val adapter: RecyclerView.Adapter<SafeViewHolder> = object : RecyclerView.Adapter<SafeViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SafeViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(
                    AppResources.layout.home_community_list_item,
                    parent,
                    false
                )
            return SafeViewHolder(view)
        }

        override fun onBindViewHolder(holder: SafeViewHolder, position: Int) {
            val data = list
            holder.setGone(AppResources.id.fl_community_loading, data != null)
            // The divider is hidden on the last row. While list is null, itemCount counts the
            // loading rows, so the last loading row also has no divider.
            holder.setGone(AppResources.id.v_line, position == itemCount - 1)
            if (data == null) {
                return
            }
            // A position past the list's end returns before the card and counters are bound.
            val model = data.getOrNull(position) ?: return

            (holder.getViewOrNull(AppResources.id.rl_community) as CommunityItemLayout?)?.apply {
                setModel(model)
                setOnClickListener {
                    FlutterPage.openFlutterPage("community_post_detail")
                        .withString("postId", model.postId)
                        .withString("entranceId", model.entranceId)
                        .withString("entrySource", "home_community_list")
                        .navigation(holder.itemView.context)
                    HomeModuleUtils.track(
                        trackBean?.clickTrack,
                        bean.id,
                        mapOf("PostID" to model.postId)
                    )
                }
            }

            // Missing postInfo or counts show 0 and an empty publish time, so a recycled row does
            // not keep old text.
            holder.setTextSafe(AppResources.id.tv_comment, model.postInfo?.comments?.toString() ?: "0")
            holder.setTextSafe(AppResources.id.tv_like, model.postInfo?.likes?.toString() ?: "0")
            holder.setTextSafe(AppResources.id.tv_publish_time, model.postInfo?.publishDate ?: "")
            var res = 0
            (holder.getViewOrNull(AppResources.id.tv_like) as TextView?).let {
                // The like icon follows the current liked flag and is set again on each bind, so a
                // recycled row does not show another post's state.
                res = if (model.postInfo?.liked == true) {
                    AppResources.drawable.ic_liked
                } else {
                    AppResources.drawable.ic_like
                }
                it?.setCompoundDrawablesRelativeWithIntrinsicBounds(res, 0, 0, 0)
                it?.setOnClickListener {
                    likeClick(model)
                }
            }

            //设置status
            res = 0
            // Checks run in order and each later match overwrites res: expert beats admin, admin
            // beats membership, and an anonymous post shows no icon. Example: a memberType whose
            // getType value is 2 with role ADMIN shows ic_admin; if type is also EXPERT, it shows
            // ic_expert.
            if (MembershipUtils.getType(model.memberType).value > 1) {
                res = AppResources.drawable.ic_community_membership
            }
            if (TextUtils.equals("ADMIN", model.role)) {
                res = AppResources.drawable.ic_admin
            }
            if (TextUtils.equals("EXPERT", model.type)) {
                res = AppResources.drawable.ic_expert
            }
            if (model.postInfo?.anonymous == true) {
                res = 0
            }
            // A res of 0 clears any icon left over from a recycled row.
            holder.setBackgroundResource(
                AppResources.id.iv_status,
                res
            )
        }

        override fun getItemCount(): Int {
            // While list is null, bean.postsNum sets how many loading rows appear.
            return list?.size ?: bean.postsNum
        }
    }

    /**
     * Ignores taps with no model or postInfo. Otherwise it shows the dialog and sends the current
     * liked flag to postLike, and it hides the dialog on both error and success.
     */
    private fun likeClick(model: HomeCommunityItemModel?) {
        if (model == null || model.postInfo == null) {
            return
        }
        dialog?.invoke(true)
        HomeModuleUtils.track(
            trackBean?.communityListLike,
            moduleId,
            mapOf("PostID" to model.postId)
        )
        ServerApi.execute(
            ServerApi.apiService().postLike(model.entranceId, model.postId, model.postInfo.liked),
            object : EmptyObserver<Any?>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    dialog?.invoke(false)
                }

                // The model changes only after the server answers with success. Example: liked
                // true with 5 likes becomes false with 4; liked false with 5 becomes true with 6.
                override fun onSuccess(data: Any?) {
                    super.onSuccess(data)
                    if (model.postInfo.liked) {
                        model.postInfo.likes--
                    } else {
                        model.postInfo.likes++
                    }
                    model.postInfo.liked = !model.postInfo.liked
                    // Redraws the inner rows so the new count and icon appear.
                    adapter.notifyDataSetChanged()
                    dialog?.invoke(false)
                }
            }
        )
    }
}
