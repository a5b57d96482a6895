/*
 * Shows one webinar card as a home-page module in a vlayout-based list. Outside code sets
 * homeWebinarResp and loading, getItemCount decides whether the card exists, and onBindViewHolder
 * fills in the status badge, colours, title, time, membership icon and a nested list of speakers.
 * A tap on the card or on any speaker row goes through handleClick. That method either sends the
 * user to the membership page, shows a no-replay dialog, or opens the live or replay link, and
 * then always saves state and sends the click tracking event.
 */
package taltedex.eh.com.home.view.home.adapter1.webinar

import androidx.core.content.ContextCompat
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.taltedex.taltedex.common.biz.AppResources
import com.taltedex.taltedex.common.biz.api.entity.home.HomeWebinarResp
import com.taltedex.taltedex.common.biz.api.entity.home.ViewModulesBean
import com.taltedex.taltedex.common.biz.dialog.NewCommonMessageDialog
import com.taltedex.taltedex.common.biz.utils.MembershipUtils
import com.taltedex.taltedex.common.glide.util.GlideHelper
import com.ruffian.library.widget.RTextView
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.home.AppResources as HomeAppResources
import taltedex.eh.com.home.utils.setTextSafe
import taltedex.eh.com.home.view.home.adapter.BaseHelp
import taltedex.eh.com.home.view.home.adapter1.HomeModuleUtils
import taltedex.eh.com.home.view.home.adapter1.HomeNewBaseAdapter
import taltedex.eh.com.home.view.home.adapter1.SafeViewHolder
import taltedex.eh.com.shop2.R
import taltedex.eh.com.utillibrary.util.AppUtils

/**
 * 首页-webinar
 */
class HomeWebinarAdapter(val bean: ViewModulesBean) : HomeNewBaseAdapter<SafeViewHolder>() {

    /**
     * Set from outside the adapter. While it is null, the bound card shows only the module title
     * and the loading placeholder.
     */
    var homeWebinarResp: HomeWebinarResp? = null
    /**
     * Read by getItemCount together with homeWebinarResp.
     */
    var loading = true

    /**
     * Shared tap handler for the card and for every speaker row. The membership check runs first,
     * so a members-only webinar never opens a link for a user that MembershipUtils reports as none
     * or bronze.
     */
    private fun handleClick(
        resp: HomeWebinarResp,
        context: Context,
        isPast: Boolean,
        adapter: HomeWebinarAdapter
    ) {
        if (resp.mustBeMember && MembershipUtils.isNoneOrBronze()) {
            MembershipUtils.jumpMembership(context)
        } else {
            if (isPast) {
                // A past webinar with an empty or null replay link shows a one-button notice
                // instead of navigating anywhere.
                if (TextUtils.isEmpty(resp.replayLink)) {
                    NewCommonMessageDialog.Builder(context).setTitle(
                        AppResources.string.calendar_tip_title
                    ).setContent(
                        AppResources.string.calendar_tipcontent
                    ).setShowOneBtn(true).setLeftText(AppResources.string.common_ok)
                        .show()
                } else {
                    // A past webinar opens replayLink, while upcoming and processing ones open
                    // link at the next branch; linkType is passed through unchanged to BaseHelp in
                    // both cases.
                    BaseHelp().onTypeClick(resp.linkType, resp.replayLink, context)
                }
            } else {
                BaseHelp().onTypeClick(resp.linkType, resp.link, context)
            }
        }
        // Runs after every branch, including the membership redirect and the dialog, so each tap
        // is saved and tracked.
        adapter.saveFm()
        // 埋点
        HomeModuleUtils.track(adapter.trackBean?.clickTrack, adapter.bean.id, adapter.getPVPairs())
    }

    /**
     * Builds the tracking parameters. Example: id "w1" and moduleId "m9" give Id "w1" and a config
     * list ["w1","m9"]. With a null id, filterNotNull drops it, giving Id "" and ["m9"].
     */
    override fun getPVPairs(): Map<String, Any>? {
        val trackId = mutableListOf<String?>()
        trackId.add(homeWebinarResp?.id)
        trackId.add(moduleId)
        return mapOf(
            "Id" to (homeWebinarResp?.id ?: ""),
            TrackerUtils.CONFIG_ID to trackId.filterNotNull()
        )
    }

    /**
     * Both branches give 1 only when a response with a non-empty id is present. For example,
     * loading=true with a null response reaches the inner check, where the null id gives 0.
     */
    override fun getItemCount(): Int {
        return if (!loading && homeWebinarResp == null) {
            0
        } else {
            if (homeWebinarResp?.id.isNullOrEmpty()) 0 else 1
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val linearLayoutHelper = LinearLayoutHelper()
        // Paints the module background through vlayout's layout helper rather than through the
        // item view.
        linearLayoutHelper.setBgColor(ContextCompat.getColor(AppUtils.getApp(), R.color.util_f7f7f7))
        return linearLayoutHelper
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SafeViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(HomeAppResources.layout.home_webinar, parent, false)
        return SafeViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: SafeViewHolder, position: Int) {
        setTitle(holder.getViewOrNull(HomeAppResources.id.ll_title), bean)
        // loading
        holder.setGone(HomeAppResources.id.fl_webinar_loading, homeWebinarResp != null)
        if (homeWebinarResp == null) {
            return
        }
        // This local value is captured by the click lambdas below, so a tap uses the data from
        // this bind even if the field is later replaced.
        val webinarResp = homeWebinarResp!!
        // doctor list
        val recyclerView: RecyclerView = holder.getView(HomeAppResources.id.rv_dr)
        val context = recyclerView.context
        // Stops the speaker list from taking part in nested scrolling inside the outer home list.
        recyclerView.isNestedScrollingEnabled = false

        val tvState: RTextView = holder.getView(HomeAppResources.id.tv_webinar_state)
        val tvPlay: AppCompatTextView = holder.getView(HomeAppResources.id.tv_play)
        // state
        var isPast = false
        // Any status other than "Upcoming" or "Processing" falls into the past branch, including
        // null or unknown values. The resulting isPast drives the badge colours and the choice of
        // link.
        when (webinarResp.status) {
            "Upcoming" -> {
                holder.setTextSafe(
                    HomeAppResources.id.tv_webinar_state,
                    AppResources.string.calendar_upcoming
                )
                tvPlay.setText(AppResources.string.calendar_register)
                holder.setImageResource(
                    HomeAppResources.id.iv_play,
                    HomeAppResources.drawable.ic_home_webinar_register
                )
            }

            "Processing" -> {
                holder.setTextSafe(
                    HomeAppResources.id.tv_webinar_state,
                    AppResources.string.calendar_processing
                )
                tvPlay.setText(AppResources.string.common_join)
                holder.setImageResource(
                    HomeAppResources.id.iv_play,
                    HomeAppResources.drawable.ic_home_webinar_play
                )
            }

            else -> {
                isPast = true
                holder.setTextSafe(
                    HomeAppResources.id.tv_webinar_state,
                    AppResources.string.calendar_past
                )
                tvPlay.setText(AppResources.string.calendar_replay)
                holder.setImageResource(
                    HomeAppResources.id.iv_play,
                    HomeAppResources.drawable.ic_home_webinar_play
                )
            }
        }

        // state font color

        tvState.setTextColor(if (isPast) ContextCompat.getColor(context, R.color.util_9e3cf8) else Color.WHITE)
        // state bg
        tvState.helper.setBackgroundColorNormal(
            if (isPast) ContextCompat.getColor(context, HomeAppResources.color.color_f2e4fe)
            else ContextCompat.getColor(context, HomeAppResources.color.color_c17ffe)
        )
        // title
        holder.setTextSafe(HomeAppResources.id.tv_webinar_title, webinarResp.theme)
        // time
        holder.setTextSafe(HomeAppResources.id.tv_webinar_time, webinarResp.startingTime)
        // membership
        holder.setGone(HomeAppResources.id.iv_membership, !webinarResp.mustBeMember)
        // click
        holder.itemView.setOnClickListener {
            // isPast is captured with its value at bind time.
            handleClick(webinarResp, context, isPast, this)
        }

        // doctor list
        recyclerView.adapter = object : BaseQuickAdapter<HomeWebinarResp.SpeakersBean, SafeViewHolder>(
            HomeAppResources.layout.home_webinar_item,
            webinarResp.speakers
        ) {
            // Each speaker row loads the avatar with a default doctor image as the placeholder,
            // then shows the name.
            override fun convert(holder: SafeViewHolder, item: HomeWebinarResp.SpeakersBean) {
                val ivDr: ImageView = holder.getView(HomeAppResources.id.iv_dr)
                GlideHelper.loadIntoView(
                    ivDr.context,
                    item.displayAvatar,
                    ivDr,
                    R.drawable.ic_chat_doctor_default_avatar
                )
                holder.setTextSafe(HomeAppResources.id.tv_dr_name, item.displayName)
                // A tap on a speaker row behaves exactly like a tap on the whole card.
                holder.itemView.setOnClickListener {
                    // The labelled this is needed because a plain this here would refer to the
                    // anonymous BaseQuickAdapter, not to this webinar adapter.
                    handleClick(webinarResp, context, isPast, this@HomeWebinarAdapter)
                }
            }
        }
    }
}
