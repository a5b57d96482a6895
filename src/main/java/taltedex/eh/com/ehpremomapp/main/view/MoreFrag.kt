/*
 * Drives a two-column grid screen with a membership header row at adapter position 0, followed by
 * title rows, full-width partner cards and configurable module tiles taken from data.
 * onViewCreated fills data with presenter defaults and then replaces it through queryModule, while
 * queryMember loads the header content; both push changes into the one anonymous adapter.
 * Scrolling fades in the top bar background and, through initToolBarColor, switches the title,
 * icons and host status bar between dark and light, with statusDark holding the current choice. A
 * bubble response fetched on the first resume is shown as a popup above the matching tile. View
 * and click tracking is spread across binding, resume and tab selection, gated by firstResume and
 * isMoreTabShown.
 */
package taltedex.eh.com.ehpremomapp.main.view

import androidx.core.content.ContextCompat
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.ViewUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.api.entity.home.MoreMembership
import com.taltedex.taltedex.common.biz.api.entity.home.MoreModuleItem
import com.taltedex.taltedex.common.biz.api.entity.response.main.BubbleResp
import com.taltedex.taltedex.common.biz.common.MainStatusCallback
import com.taltedex.taltedex.common.biz.common.MainStatusCallbackHelper
import com.taltedex.taltedex.common.biz.dialog.guide.GuideUtils
import com.taltedex.taltedex.common.biz.fragment.BaseFragment
import com.taltedex.taltedex.common.biz.route.FlutterPage
import com.taltedex.taltedex.common.biz.utils.MembershipUtils
import com.taltedex.taltedex.common.biz.utils.OpenType
import com.taltedex.taltedex.common.biz.utils.PartnerModelUtils
import com.taltedex.taltedex.common.biz.utils.ResourceRequestUtil
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils
import com.taltedex.taltedex.common.biz.utils.TrackPVUtils
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2
import com.taltedex.taltedex.common.biz.utils.WebViewUtil
import com.taltedex.taltedex.common.glide.util.GlideHelper
import com.taltedex.taltedex.common.http.client.EmptyObserver
import com.taltedex.socket.utils.NetworkUtils
import com.ruffian.library.widget.RLinearLayout
import com.yuyh.library.imgsel.utils.StatusBarCompat
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subcriber
import taltedex.eh.com.datalibrary.configure.UserInfoSp
import taltedex.eh.com.datalibrary.enums.MembershipType
import taltedex.eh.com.datalibrary.eventBusMsg.AvatarChangedMsg
import taltedex.eh.com.datalibrary.eventBusMsg.ChangeUserNameMsg
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshPartnerModel
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.datalibrary.util.OrderTrackManager
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.ehpremomapp.R
import taltedex.eh.com.ehpremomapp.main.contract.MoreCallBack
import taltedex.eh.com.ehpremomapp.main.popup.MorePopup
import taltedex.eh.com.ehpremomapp.main.presenter.MoreItemBean
import taltedex.eh.com.ehpremomapp.main.presenter.MorePresenter
import taltedex.eh.com.ehpremomapp.main.view.view.tab.MainTabCapsuleScrollEnd
import taltedex.eh.com.home.utils.setTextSafe
import taltedex.eh.com.home.view.home.adapter.BaseHelp
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.DisplayUtil

/**
 * Receives host tab events through MainStatusCallback and reports clicks and red-dot state back
 * through callback; EventBus subscriptions live from onCreateView to onDestroyView.
 */
class MoreFrag : BaseFragment(), MainStatusCallback {
    /**
     * View type codes returned by getItemViewType. Any other row falls back to the default
     * RecyclerView view type 0, which onCreateViewHolder maps to the module tile layout.
     */
    private val titleType = 1
    private val membershipType = 2
    private val partnerType = 3
    /**
     * Last result of queryMember. While it is null the header binds with default texts and
     * getBannerTrackValue returns null.
     */
    private var membershipBean: MoreMembership? = null
    /**
     * Set only when the header row is bound, so avatar and name events that arrive before that
     * binding return early.
     */
    private var ivHeader: ImageView? = null
    private var tvName: TextView? = null

    /**
     * Bubble waiting to be shown. It is cleared as soon as a tile with a matching eventName
     * schedules its popup, so it appears at most once per response.
     */
    private var bubbleResp: BubbleResp? = null
    /**
     * Holds only the most recent popup delay, so onDestroyView can dispose of it.
     */
    private var bubbleDisposable: Disposable? = null
    /**
     * Set when the header binds for a non-member; the exposure itself is sent only once clickTab
     * has marked the tab as shown.
     */
    private var isMembershipEntranceExposurePending = false
    private var isMoreTabShown = false
    private var pendingMembershipEntranceTop: MoreMembership.MorePageTopBean? = null
    /**
     * Config id of the last sent entrance exposure. A rebind with the same id sends nothing, while
     * a different id sends again.
     */
    private var trackedMembershipEntranceConfigId: String? = null
    private var hasTrackedMembershipEntranceViewed = false
    /**
     * True once the list has scrolled far enough to show the top bar background. It forces dark
     * toolbar colors in initToolBarColor regardless of membership.
     */
    internal var scrollMembership = false
    /**
     * Current toolbar color mode. It starts true, so a first call that asks for dark colors
     * changes nothing.
     */
    private var statusDark = true

    /**
     * Pulses the view between 100% and 120% scale around its center. With 7 repeats in reverse
     * mode it plays 8 passes of 800 ms, 6.4 s in total, and the even pass count leaves the view at
     * its original size.
     */
    private fun animate(view: View) {
        val scaleAnimation =
            ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        scaleAnimation.duration = 800
        scaleAnimation.repeatCount = 7
        scaleAnimation.repeatMode = Animation.REVERSE
        view.startAnimation(scaleAnimation)
    }

    /**
     * Single adapter for the whole list. Adapter position p maps to data[p - 1] through
     * getAdapterBean, because position 0 is reserved for the membership header.
     */
    private val adapter: RecyclerView.Adapter<BaseViewHolder> =
        object : RecyclerView.Adapter<BaseViewHolder>() {
            // The extra slot is for the header, so an empty data still shows the header row.
            override fun getItemCount(): Int = data.size + 1

            // Order matters here. The header check comes first because getAdapterBean(0) is null,
            // then partner, then title; for example, an entry with isPartner true is a partner row
            // even if its itemBean is marked as a title.
            override fun getItemViewType(position: Int): Int {
                if (position == 0) {
                    return membershipType
                }
                if (isPartnerItem(position)) return partnerType
                return if (isTitle(position)) {
                    titleType
                } else {
                    when {
                        else -> super.getItemViewType(position)
                    }
                }
            }

            // Header and partner rows are handled first and return early. Every other row needs a
            // bean with a non-null itemBean; otherwise it returns without binding and keeps
            // whatever it showed before.
            override fun onBindViewHolder(
                holder: BaseViewHolder,
                position: Int,
            ) {
                when {
                    holder.itemViewType == partnerType -> {
                        val bean = getAdapterBean(position)
                        initPartner(holder, bean?.partnerItem)
                        return
                    }

                    // The header view references are captured here for the avatar and name event
                    // handlers. There is one header row, so they point at its latest binding.
                    holder.itemViewType == membershipType -> {
                        ivHeader = holder.itemView.findViewById(R.id.iv_header)
                        tvName = holder.itemView.findViewById(R.id.tv_name)
                        initMembership(holder.itemView)
                        return
                    }
                }
                val bean = getAdapterBean(position) ?: return
                val itemBean = bean.itemBean ?: return
                // Title rows hide their container when titleName is empty and still take a
                // full-width slot.
                if (holder.itemViewType == titleType) {
                    holder.itemView.findViewById<View>(R.id.ll_title).isVisible = !TextUtils.isEmpty(itemBean.titleName)
                    holder.itemView.findViewById<TextView>(R.id.tv_more_title).text = itemBean.titleName
                } else {
                    val view = holder.itemView.findViewById<ImageView>(R.id.iv_more_module)
                    val params = view.layoutParams as ConstraintLayout.LayoutParams
                    // A missing ratio is written onto the bean itself, so later binds of the same
                    // item also see 332:220.
                    if (TextUtils.isEmpty(itemBean.dimensionRatio)) {
                        itemBean.dimensionRatio = "332:220"
                    }
                    // Layout params are reassigned only when the ratio differs, which avoids a
                    // relayout on every rebind of a recycled tile.
                    if (!TextUtils.equals(params.dimensionRatio, itemBean.dimensionRatio)) {
                        params.dimensionRatio = itemBean.dimensionRatio
                        view.layoutParams = params
                    }
                    // Items flagged isDefault show a local resource. Configured items load
                    // moduleImage through Glide with loading and error placeholders.
                    if (itemBean.isDefault) {
                        view.setImageResource(itemBean.resId)
                    } else {
                        GlideHelper.loadIntoView(
                            view.context,
                            itemBean.moduleImage,
                            view,
                            R.drawable.ic_more_pic_loading,
                            R.drawable.ic_more_pic_error,
                        )
                    }
                    // A click sends the legacy event, then the V2 click, saves an fm code and
                    // routes through BaseHelp using linkType and link.
                    view.setOnClickListener {
                        TrackerUtils.trackEvent(itemBean.eventName, map(itemBean))
                        // Only the two store event names get the extra shop page-view and click
                        // events, and both of those carry the same link map.
                        if (itemBean.eventName == "Preg/More/Store" || itemBean.eventName == "More/Store") {
                            mapOf("link" to itemBean.link).also {
                                TrackerUtilsV2.trackEventPV(
                                    "page_viewed", null, "Shop Button", "More List", itemBean.id, it, "More", "More",
                                )
                                TrackerUtilsV2.trackEventClick(
                                    "shop_button_clicked",
                                    "Configurable Entrance",
                                    "Shop Button",
                                    "More List",
                                    itemBean.id,
                                    it,
                                    "More",
                                    "More",
                                )
                            }
                        }

                        HashMap<String, Any?>().apply {
                            put("link", itemBean.link)
                            put("item_event_name", itemBean.eventName)
                            TrackerUtilsV2.trackEventClick(
                                "item_button_clicked",
                                "Configurable Entrance",
                                "Item Button",
                                "More List",
                                itemBean.id,
                                this,
                            )
                        }

                        // The stored fm code falls back to a fixed default when the item has none.
                        OrderTrackManager.getInstance().saveFM(itemBean.fmCode ?: "29")
                        BaseHelp().onTypeClick(
                            itemBean.linkType,
                            itemBean.link,
                            activity,
                        )
                        // Clears the new-function tip. The bean flag is reset and the row rebound,
                        // the host dot is recomputed from all items, and the id is persisted so
                        // queryModule drops the tip for that id on later loads.
                        if (itemBean.newFunctionTip) {
                            itemBean.newFunctionTip = false
                            notifyItemChanged(position)
                            callback?.refreshDot(haveRedPoint())
                            redNewList.add(itemBean.id)
                            UserInfoSp.getInstance().putStringSet(redNewPointKey, redNewList)
                        }
                    }
                    // Set on every bind, outside the click listener, so a recycled view always
                    // reflects the current flag.
                    holder.setVisible(R.id.tv_new, itemBean.newFunctionTip)

                    // The tile whose eventName equals the bubble's displayPositionValue schedules
                    // the popup 500 ms later on the main thread, after the row has been measured.
                    // The popup is skipped if the row has been detached by then.
                    if (bubbleResp != null) {
                        if (TextUtils.equals(itemBean.eventName, bubbleResp?.displayPositionValue)) {
                            val resp = bubbleResp
                            val obser = Flowable.just(1).delay(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                            bubbleDisposable = obser.subscribe {
                                if (!holder.itemView.isAttachedToWindow) return@subscribe
                                val context = holder.itemView.context
                                MorePopup(context, resp!!).showToTop(holder.itemView, holder.itemView.measuredHeight)
                            }
                            // Cleared at once so a rebind of the same tile does not schedule a
                            // second popup.
                            bubbleResp = null
                        }
                    }

                    // Exposure is skipped while firstResume is true, so binds from the initial
                    // layout are not tracked. The notifyDataSetChanged in onResume rebinds those
                    // rows on a later layout pass, after the flag has flipped.
                    if (!firstResume) {
                        pvUtils.trackPV(
                            itemBean.exposureName,
                            mapOf(
                                "Link" to itemBean.link,
                                TrackerUtils.CONFIG_ID to itemBean.id,
                            ),
                        )

                        HashMap<String, Any?>().apply {
                            put("link", itemBean.link)
                            put("item_event_name", itemBean.eventName)
                            TrackerUtilsV2.trackEventPV(
                                "item_button_viewed",
                                "Configurable Entrance",
                                "Item Button",
                                "More List",
                                itemBean.id,
                                this,
                            )
                        }
                    }
                }
            }

            // Builds the legacy click params. The config id key is added only when id is non-null.
            private fun map(itemBean: MoreModuleItem.ModuleImageBean): Map<String, String?> {
                return mutableMapOf("Link" to itemBean.link).apply {
                    itemBean.id?.let { put(TrackerUtils.CONFIG_ID, it) }
                }
            }

            // Unknown view types, including the default 0 used for tiles, inflate the module
            // layout.
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int,
            ): BaseViewHolder {
                val view =
                    if (viewType == partnerType) {
                        LayoutInflater.from(parent.context).inflate(R.layout.item_more_partner, parent, false)
                    } else if (viewType == membershipType) {
                        LayoutInflater.from(parent.context).inflate(R.layout.frag_more_membership1, parent, false)
                    } else if (viewType == titleType) {
                        LayoutInflater.from(parent.context).inflate(R.layout.item_more_title, parent, false)
                    } else {
                        LayoutInflater.from(parent.context).inflate(R.layout.item_more_module, parent, false)
                    }
                return BaseViewHolder(view)
            }
        }

    /**
     * Returns null for the header position and for any index past the end of data instead of
     * throwing.
     */
    private fun getAdapterBean(i: Int): MoreItemBean? {
        if (i == 0) {
            return null
        }
        return data.getOrNull(i - 1)
    }

    /**
     * Builds banner tracking params from the header's top bean and returns null until queryMember
     * delivers one. The id is written under both "Id" and the config id key.
     */
    private fun getBannerTrackValue(): Map<String, Any?>? {
        val top = membershipBean?.morePageTop ?: return null
        val trackParams =
            linkedMapOf<String, Any?>(
                "Banner Type" to top.bannerType,
                "Link" to top.bannerImageContent?.link,
                "Id" to top.id,
            ).apply {
                top.id?.let { put(TrackerUtils.CONFIG_ID, it) }
            }
        // Null values are dropped, so a top bean with no link keeps only its non-null entries.
        return trackParams.filterValues { it != null }
    }

    /**
     * EventBus handler that initMembership also calls directly for members. It does nothing until
     * the header row has been bound and user info exists.
     */
    @Subcriber
    private fun handleChangeUserName(msg: ChangeUserNameMsg) {
        if (MemData.getUserBaseInfo() == null || tvName == null) return
        tvName?.text = MemData.getUserBaseInfo()?.firstName
    }

    /**
     * Binds the header row. It sizes the background, fills either the non-member or the member
     * section, and wires both click targets.
     */
    private fun initMembership(view: View) {
        // 如果刘海屏我按快要显示到文字的位置去做缩小
        val topPadding = StatusBarCompat.getStatusBarHeight(context)
        // A status bar over 90 px takes the wrap-content, large-background path directly.
        var isLiuHai = topPadding > 90
        val ivBg = view.findViewById<ImageView>(R.id.iv_bg)

        // Otherwise the height comes from the screen width. For w = 1080, showH = 423 * 1080 /
        // 1125 = 406.08 and bgH = 666 * 1080 / 1125 = 639.36; adding an fl_top height of 150 gives
        // 556.08, still below bgH, so the background is fixed at 639 px. Had showH reached bgH,
        // the large wrap-content path would be used instead.
        val iClHeight =
            if (!isLiuHai) {
                var showH: Float? = null
                var bgH = 0f
                val w = DisplayUtil.getScreenW(context).toFloat()
                showH = 423f * w / 1125
                bgH = w * 666f / 1125
                // fl_top is read from the fragment root and counts as 0 before it has been laid
                // out.
                val eH = this.view?.findViewById<View>(R.id.fl_top)?.height ?: 0
                showH += eH
                isLiuHai = showH >= bgH
                AppLog.d("showH: $showH , bgH:$bgH")
                if (isLiuHai) {
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                } else {
                    bgH.toInt()
                }
            } else {
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            }

        // Params are reassigned only on a change, to avoid a relayout on every header rebind.
        ivBg.layoutParams.apply {
            if (iClHeight != height) {
                height = iClHeight
                ivBg.layoutParams = this
            }
        }

        // BRONZE and NONE membership both take the non-member path.
        val none = isNone()
        val tb = membershipBean?.morePageTop

        if (none) {
            ivBg.setBackgroundResource(if (isLiuHai) R.drawable.bg_more_nonmember1_big else R.drawable.bg_more_nonmember1)
            initToolBarColor(true)
            membershipStatus(tb, view)
        } else {
            ivBg.setBackgroundResource(if (isLiuHai) R.drawable.bg_more_member_big else R.drawable.bg_more_member)
            // Members get their avatar and name refreshed at once, reusing the EventBus handlers
            // with empty messages.
            handleAvatarChangedMsg(AvatarChangedMsg())
            handleChangeUserName(ChangeUserNameMsg())
            val timeTv = view.findViewById<TextView>(R.id.tv_membership_time)
            timeTv.text = membershipBean?.joinTips
            initToolBarColor(false)
            val tv = view.findViewById<TextView>(R.id.tv_name)
            // GOLD and PLATINUM have their own badge after the name; every other member type gets
            // the premium icon.
            val resId =
                when (MembershipUtils.getType()) {
                    MembershipType.GOLD -> R.drawable.ic_more_gold
                    MembershipType.PLATINUM -> R.drawable.ic_more_platinum
                    else -> R.drawable.ic_more_premium
                }
            tv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, resId, 0)
        }

        val noneClMember = view.findViewById<View>(R.id.cl_none_membership)
        val clMember = view.findViewById<View>(R.id.cl_membership)
        noneClMember.isVisible = none
        clMember.isVisible = !none
        // Only non-members record an entrance exposure, and it is held back until the tab is
        // shown.
        if (none) {
            trackMembershipEntranceViewedIfNeeded(tb)
        }

        // On a non-member tap with no network, a toast is shown and the listener stops, so neither
        // tracking nor navigation happens.
        noneClMember.setOnClickListener {
            if (context != null &&
                !NetworkUtils.isNetConnection(requireContext())
            ) {
                AppLog.d("没有连接到网络")
                Toast.makeText(
                    context,
                    context?.resources?.getText(com.taltedex.taltedex.common.biz.R.string.take_photo_sc_err_net),
                    Toast.LENGTH_SHORT,
                ).show()
                return@setOnClickListener
            }

            if (presenter.isPreg) {
                TrackerUtils.trackEvent(
                    "Preg/More/Membership/Non-member",
                    getBannerTrackValue(),
                )
            } else {
                TrackerUtils.trackEvent(
                    "More/Membership/Non-member",
                    getBannerTrackValue(),
                )
            }
            // A banner-type top bean routes through its own link. Otherwise the pregnancy or the
            // general membership page opens, depending on presenter.isPreg.
            if (tb?.isBanner() == true) {
                BaseHelp().onTypeClick(
                    tb.bannerImageContent?.linkType,
                    tb.bannerImageContent?.link,
                    context,
                )
            } else {
                if (presenter.isPreg) {
                    MembershipUtils.jumpPregnancyMembership(
                        context,
                        "MORE_PAGES_BANNER_OF_PREGNANT_USERS",
                        OpenType.ACTIVE,
                    )
                } else {
                    MembershipUtils.jumpMembership(context, OpenType.ACTIVE)
                }
            }
            // The order-tracking code here depends on TrackCommonUtils.isPregnancy, not on the
            // presenter.isPreg used above.
            OrderTrackManager.getInstance()
                .track(OrderTrackManager.Tracks.fm(if (TrackCommonUtils.isPregnancy()) "54" else "28"))

            HashMap<String, Any?>().apply {
                put("link", tb?.bannerImageContent?.link)

                TrackerUtilsV2.trackEventClick(
                    "membership_entrance_clicked",
                    "Membership",
                    "Membership Entrance",
                    "More Page Membership Manager",
                    tb?.id,
                    this,
                )
            }
        }
        // Members always open the general membership page; only the tracked event differs by mode.
        clMember.setOnClickListener {
            if (presenter.isPreg) {
                TrackerUtils.trackEvent("Preg/More/Membership/Member")
            } else {
                TrackerUtils.trackEvent("More/Membership/Member")
            }
            MembershipUtils.jumpMembership(context, OpenType.ACTIVE)
        }
    }

    /**
     * Binds a partner card from the first moduleImage entry. With no item or no images the row
     * returns without binding and keeps its earlier content.
     */
    private fun initPartner(
        holder: BaseViewHolder,
        item: MoreModuleItem?,
    ) {
        if (item == null) return
        val isPartnerBinding = item.isPartnerBinding
        val bean = item.moduleImage?.firstOrNull()

        if (bean == null) {
            return
        }
        holder.setTextSafe(R.id.tv_more_title, item.moduleTitle)
        holder.setTextSafe(R.id.tv_table, item.moduleBadgeTitle)

        holder.setTextSafe(R.id.tv_invite, bean.bottomContent)
        holder.setTextSafe(R.id.tv_invite_title, bean.content)

        // Example: with counter 0 and showMoreRedDot false, tv_point is hidden. With counter 3 on
        // a bound partner, the dot and a count of 3 both show. When the partner is not bound, both
        // stay hidden.
        val none0 = (presenter.morePartnerInfo?.counter ?: 0) <= 0
        holder.setGone(
            R.id.tv_point,
            if (none0 && presenter.morePartnerInfo?.showMoreRedDot != true) true else !isPartnerBinding,
        )
        holder.setGone(R.id.tv_message_count, none0 || !isPartnerBinding)
        // With no partner info the text is empty, and the view is already hidden because counter
        // falls back to 0.
        holder.setTextSafe(R.id.tv_message_count, "${presenter.morePartnerInfo?.counter ?: ""}")

        holder.setGone(R.id.tv_table, TextUtils.isEmpty(item.moduleBadgeTitle))
        holder.setGone(R.id.tv_setting, !isPartnerBinding)

        // The settings entry is visible only for a bound partner.
        holder.getViewOrNull<TextView>(R.id.tv_setting)?.setOnClickListener {
            FlutterPage.openFlutterPage(context, "PartnerDataShareSetting")
            TrackerUtils.trackEventOneParConfigId(
                "More/Partner/Settings/Click",
                "Is_Match",
                if (isPartnerBinding) 1 else 0,
                bean.id,
            )
        }

        // Bound partners open the chat detail page and clear the red dot; the server read call
        // runs only when the dot was set, and the chat-dot read call runs each time. Unbound users
        // go to the pairing code page if their identity already has a code, otherwise to the
        // landing page.
        holder.itemView.setOnClickListener {
            val identity = PartnerModelUtils.getInstance().getPartnerIdentity()
            if (isPartnerBinding) {
                FlutterPage
                    .openFlutterPage("chat_detail")
                    .withString("chatId", presenter.morePartnerInfo?.partnerChatId)
                    .withBoolean("isPartnerChat", true)
                    .navigation()
                if (presenter.morePartnerInfo?.showMoreRedDot == true) {
                    presenter.partnerReadHot()
                }
                presenter.morePartnerInfo?.showMoreRedDot = false
                presenter.partnerReadChatDot(presenter.morePartnerInfo?.partnerChatId)
            } else {
                if (identity?.isHasCode() == true) {
                    WebViewUtil.goNewCDNWebView(context, "/partner/pairingCodePage")
                } else {
                    WebViewUtil.goNewCDNWebView(context, "/partner/landingPage")
                }
            }
            linkedMapOf<String, Any?>(
                "Button_Name" to bean.bottomContent,
                "Is_Match" to if (isPartnerBinding) 1 else 0,
            ).apply {
                bean.id?.let { put(TrackerUtils.CONFIG_ID, it) }
            }.let {
                TrackerUtils.trackEvent("More/Partner/Button/Click", it)
            }
        }

        // When both width and height are present they set the image's aspect ratio; otherwise the
        // ratio from the layout is kept.
        holder.getViewOrNull<ImageView>(R.id.iv_img)?.let { img ->
            var layoutParams = img.layoutParams as ConstraintLayout.LayoutParams
            if (!TextUtils.isEmpty(bean.width) && !TextUtils.isEmpty(bean.height)) {
                val ratio = "${bean.width}:${bean.height}"
                if (!TextUtils.equals(layoutParams.dimensionRatio, ratio)) {
                    layoutParams.dimensionRatio = ratio
                    img.layoutParams = layoutParams
                }
            }
            GlideHelper.loadIntoView(
                context,
                bean.moduleImage,
                img,
                R.drawable.ic_more_pic_loading,
                R.drawable.ic_more_pic_error,
            )
            // This page-view event fires on every bind of the card, not once per screen.
            linkedMapOf<String, Any?>(
                "Button_Name" to bean.bottomContent,
                "Is_Match" to if (isPartnerBinding) 1 else 0,
            ).apply {
                bean.id?.let { put(TrackerUtils.CONFIG_ID, it) }
            }.let {
                TrackerUtils.trackEvent("More/Partner/PV", it)
            }
        }
    }

    /**
     * Sets up a two-column grid in which header, title and partner rows span both columns and
     * tiles take one column each.
     */
    private fun initRV(view: View) {
        val rv = view.findViewById<RecyclerView>(R.id.rv)
        // Invoke the row and column, which can be changed
        // According to the property setting of the item. Dynamically switch the number of columns
        val gridLayoutManager = GridLayoutManager(activity, 2)
        gridLayoutManager.spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // isTitle also returns true for position 0 and for partner rows, so those rows
                    // span the full width too.
                    return if (isTitle(position)) return 2 else 1
                }
            }
        rv.layoutManager = gridLayoutManager
        rv.adapter = adapter
        MainTabCapsuleScrollEnd.apply(this, rv)
        rv.addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    itemPosition: Int,
                    parent: RecyclerView,
                ) {
                    // Header and partner rows get no extra offsets.
                    if (itemPosition == 0 || isPartnerItem(itemPosition)) {
                        super.getItemOffsets(outRect, itemPosition, parent)
                        return
                    }
                    // Tiles in the first column get a start inset and tiles in the second column
                    // an end inset, and the last adapter item also gets a bottom inset. In RTL the
                    // left and right values are swapped.
                    val spanIndex = gridLayoutManager.spanSizeLookup.getSpanIndex(itemPosition, 2)
                    val res = parent.context.resources
                    val left = res.getDimension(taltedex.eh.com.shop2.R.dimen.util_12_dp).toInt()
                    val right = res.getDimension(taltedex.eh.com.shop2.R.dimen.util_12_dp).toInt()
                    val l = if (spanIndex == 0) left else 0
                    val r = if (spanIndex == 0) 0 else right
                    var bottom = 0
                    if (adapter.itemCount - 1 == itemPosition) {
                        bottom = res.getDimension(taltedex.eh.com.shop2.R.dimen.util_10_dp).toInt()
                    }
                    if (ViewUtils.isLayoutRtl(rv)) {
                        outRect.set(r, 0, l, bottom)
                    } else {
                        outRect.set(l, 0, r, bottom)
                    }
                }
            },
        )
    }

    /**
     * Wires profile and message taps to the host callback, pushes the title below the status bar,
     * and drives the top bar fade and toolbar colors from scrolling.
     */
    private fun initToolBar(view: View) {
        showProfilePoint()
        view.findViewById<View>(R.id.view_profile).setOnClickListener {
            TrackerUtils.trackEvent("More/Profile")
            TrackerUtilsV2.trackEventClick("profile_icon_clicked", "Page Header", "Profile Icon", "More List")
            callback?.profileClick()
        }
        view.findViewById<View>(R.id.home_message_view).setOnClickListener {
            TrackerUtils.trackEvent("More/Message")
            callback?.messageClick()
        }

        view.findViewById<View>(R.id.title).apply {
            layoutParams =
                (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = StatusBarCompat.getStatusBarHeight(this@MoreFrag.context)
                }
        }

        val topView = view.findViewById<View>(R.id.fl_top)
        // This drawable is shared with the scroll listener, which changes its alpha in place.
        val colorStart = ColorDrawable(ContextCompat.getColor(requireContext(), taltedex.eh.com.shop2.R.color.surface_primary))
        // 设置topView 背景
        topView.background = colorStart
        view.findViewById<RecyclerView>(R.id.rv).addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int,
                ) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager = recyclerView.layoutManager
                    // GridLayoutManager extends LinearLayoutManager, so this check passes for the
                    // grid set in initRV.
                    if (layoutManager is LinearLayoutManager) {
                        val firstItem = layoutManager.findFirstVisibleItemPosition()
                        if (firstItem == 0) {
                            // 当滑动到第一项时，判断第一个可见Item的偏移量
                            val offset = recyclerView.getChildAt(0).top
                            // 滑动高度，超出滑动高度的1.5倍，则将TopView显示，滑动过程中的也需要显示
                            val scrollHeight = topView.height * 1.5f
                            // Alpha grows with how far the header has scrolled up, against 1.5
                            // times the top bar height. With a 100 px bar, scrollHeight is 150; an
                            // offset of -75 gives 0.5 and an alpha of 127, and anything past -150
                            // is capped at 255.
                            var alpha = abs(offset) * 1.0f / scrollHeight
                            alpha = alpha.coerceAtMost(1.0f)
                            colorStart.alpha = (255 * alpha).toInt()

                            // At a fraction of 0.2 or more the toolbar is forced dark; below that
                            // it follows the membership state.
                            scrollMembership = alpha >= 0.2f
                            if (scrollMembership) {
                                initToolBarColor(true)
                            } else {
                                initToolBarColor(isNone())
                            }
                        } else {
                            // 当RecyclerView滑动到不是第一项时，就只需要将topView显示即可
                            if (colorStart.alpha != 255) {
                                // Once the header is off screen the bar is fully opaque and the
                                // toolbar dark.
                                colorStart.alpha = 255
                            }
                            scrollMembership = true
                            initToolBarColor(true)
                        }
                    }
                }
            },
        )
    }

    /**
     * Applies dark or light toolbar colors and reports them to the host through
     * changeMainStatusColor. scrollMembership overrides a light request, and nothing runs when the
     * mode is unchanged. statusDark is the value the host reads through statusDarkText.
     */
    internal fun initToolBarColor(isDarkColor: Boolean) {
        val dark = isDarkColor || scrollMembership
        if (statusDark == dark) {
            return
        }
        AppLog.d("符合条件开始改变状态")
        statusDark = dark
        val textView = view ?: return
        val textcolor = if (dark) ContextCompat.getColor(textView.context, taltedex.eh.com.shop2.R.color.util_333333) else Color.WHITE
        textView.findViewById<TextView>(R.id.tv_title).setTextColor(textcolor)
        callback?.changeMainStatusColor(textcolor, dark)

        val messageIv = textView.findViewById<ImageView>(taltedex.eh.com.home.R.id.home_message)
        val ivProfile = textView.findViewById<ImageView>(taltedex.eh.com.home.R.id.iv_profile)
        if (dark) {
            messageIv.setImageResource(taltedex.eh.com.home.R.drawable.home_nav_ic_message_black)
            ivProfile.setImageResource(taltedex.eh.com.home.R.drawable.home_nav_ic_profile_black)
        } else {
            messageIv.setImageResource(taltedex.eh.com.home.R.drawable.home_nav_ic_message_white)
            ivProfile.setImageResource(taltedex.eh.com.home.R.drawable.home_nav_ic_profile_white)
        }
    }

    /**
     * Non-member means BRONZE or NONE. This decides the header section and its background, and
     * whether the toolbar can go light.
     */
    internal fun isNone(): Boolean = MembershipUtils.getType().let { it == MembershipType.BRONZE || it == MembershipType.NONE }

    /**
     * Position 0 is never a partner row because getAdapterBean returns null there.
     */
    private fun isPartnerItem(i: Int): Boolean {
        return getAdapterBean(i)?.isPartner == true
    }

    /**
     * Serves both the title view type and the span lookup. It is true for the header and for
     * partner rows so that both span both columns.
     */
    private fun isTitle(i: Int): Boolean {
        if (i == 0) {
            return true
        }
        if (isPartnerItem(i)) {
            return true
        }
        return getAdapterBean(i)?.itemBean?.isTitle == true
    }

    /**
     * Fills the non-member section from the top bean, falling back to string resources when the
     * bean is null or lacks a text.
     */
    private fun membershipStatus(
        tb: MoreMembership.MorePageTopBean?,
        view: View,
    ) {
        view.findViewById<TextView>(R.id.tv_membership_desc).text =
            tb?.descriptionText ?: getString(com.taltedex.taltedex.common.biz.R.string.more_membership_desc)
        val tvJoin = view.findViewById<TextView>(R.id.tv_join_text)
        tvJoin.text = tb?.buttonText ?: getString(com.taltedex.taltedex.common.biz.R.string.common_join_in)

        // In banner mode the default texts group is hidden and the image comes from the banner
        // content; otherwise backgroundImage is used.
        view.findViewById<Group>(R.id.group_none).isVisible = tb?.isBanner() != true
        val ivNoMember = view.findViewById<ImageView>(R.id.iv_no_membership)
        val windowsWidth =
            view.context.resources.displayMetrics.widthPixels
        val url =
            if (tb?.isBanner() == true) {
                tb.bannerImageContent?.imageUrl
            } else {
                tb?.backgroundImage
            }
        if (!TextUtils.isEmpty(url)) {
            // The image is requested at screen width and its original height, then fitted. An
            // empty url shows the local background directly.
            val options =
                RequestOptions()
                    .override(windowsWidth, Target.SIZE_ORIGINAL)
                    .placeholder(R.drawable.bg_non_member_bg) // 加载成功之前占位图
                    .error(R.drawable.bg_non_member_bg) // 加载错误之后的错误图
                    .fitCenter()
            Glide
                .with(view.context)
                .load(url)
                .apply(options) // 处理图片缩放填充 等待
                .into(ivNoMember)
        } else {
            ivNoMember.setImageResource(R.drawable.bg_non_member_bg)
        }

        val ivJoin = view.findViewById<ImageView>(R.id.iv_join)
        val btJoin = view.findViewById<RLinearLayout>(R.id.ll_join)
        val bg = btJoin.helper
        // isActivity switches the join button to the gradient style and starts the scale pulse.
        val isActivity = tb?.isActivity() == true
        if (!isActivity) {
            bg.setBackgroundColorNormal(ContextCompat.getColor(requireContext(), taltedex.eh.com.shop2.R.color.surface_primary))
            tvJoin.setTextColor(0xFFA658F1.toInt())
            ivJoin.setImageResource(R.drawable.ic_more_membership_right)
        } else {
            bg.setBackgroundColorNormalArray(resources.getIntArray(com.taltedex.taltedex.common.biz.R.array.gradient_FEFFEE))
            tvJoin.setTextColor(0xFFF14879.toInt())
            ivJoin.setImageResource(R.drawable.ic_more_membership_right_act)
            animate(btJoin)
        }
    }

    /**
     * The header is rebound when the membership result arrives.
     */
    private fun queryMember() {
        presenter.queryMembership {
            membershipBean = it
            adapter.notifyItemChanged(0)
        }
    }

    /**
     * A null result is ignored and the current list stays. An empty result falls back to the
     * presenter defaults, and the callback stops if the fragment has no context.
     */
    private fun queryModule() {
        presenter.queryModule { it0 ->
            val it = it0 ?: return@queryModule
            val list = if (it.isEmpty()) presenter.initDefaultData(context ?: return@queryModule) else it
            data.clear()
            data.addAll(list)
            // Items whose id is already in redNewList lose their new-function tip before they are
            // displayed.
            for (bean in data) {
                bean.itemBean?.takeIf { it.newFunctionTip }?.let {
                    if (redNewList.contains(it.id)) {
                        it.newFunctionTip = false
                    }
                }
            }
            adapter.notifyDataSetChanged()
            // The host dot is refreshed after every non-null load.
            callback?.refreshDot(haveRedPoint())
        }
    }

    /**
     * The profile dot shows for an anonymous sign-in, or else when either GuideUtils reminder
     * applies.
     */
    private fun showProfilePoint() {
        val v = view ?: return
        v.findViewById<View>(R.id.view_profile_red_dot)?.apply {
            isVisible = MemData.isAnonymousSignIn()
            if (!isVisible) {
                isVisible = GuideUtils.profileReminder() || GuideUtils.profileSetting()
            }
        }
    }

    /**
     * Backs every row after the header and is replaced wholesale by onViewCreated and queryModule.
     */
    private val data = ArrayList<MoreItemBean>()
    private val presenter = MorePresenter()

    /**
     * Only stores the mode. It takes effect on the next click or bind that reads presenter.isPreg.
     */
    override fun changeLogPeriodState(isPreg: Boolean) {
        presenter.isPreg = isPreg
    }

    private var callback: MoreCallBack? = null

    /**
     * Marks the tab as shown and flushes a held membership entrance exposure, then reports a page
     * view with the config id from setConfigId.
     */
    override fun clickTab(changeStatusBarColorAndMainTab: Boolean) {
        isMoreTabShown = true
        if (isMembershipEntranceExposurePending) {
            trackMembershipEntranceViewedIfNeeded(pendingMembershipEntranceTop)
        }
        TrackerUtilsV2.trackEventPV(
            "page_viewed",
            null,
            null,
            "Menu",
            mConfigId,
            null,
            getScenarioName(),
            getPageName(),
        )
    }

    /**
     * True until the first onResume finishes. It gates the item exposure tracking and the bubble
     * request.
     */
    private var firstResume = true
    /**
     * Ids of tiles whose new tip was tapped. They are loaded from and saved to UserInfoSp under
     * redNewPointKey.
     */
    private val redNewList = HashSet<String>()
    private val redNewPointKey = "MORE_NEW_POINT_KEY"

    private val pvUtils = TrackPVUtils()

    override fun getPageName(): String = "More"

    override fun getScenarioName(): String = "More"

    /**
     * EventBus handler that initMembership also calls. It loads the user's avatar when an
     * avatarUrl exists, else the default avatar, both with the same placeholder, and does nothing
     * before the header is bound.
     */
    @Subcriber
    fun handleAvatarChangedMsg(avatarChangedMsg: AvatarChangedMsg) {
        if (ivHeader == null) return
        var userInfo = MemData.getUserBaseInfo()
        if (userInfo != null && !TextUtils.isEmpty(userInfo.avatarUrl)) {
            GlideHelper.loadIntoView(context, userInfo.avatarUrl, ivHeader!!, taltedex.eh.com.shop2.R.drawable.ic_patient_avatar)
        } else {
            ResourceRequestUtil.getInstance().loadDefaultAvatar(context, ivHeader!!, taltedex.eh.com.shop2.R.drawable.ic_patient_avatar)
        }
        return
    }

    /**
     * True when any loaded item still has its new-function tip.
     */
    fun haveRedPoint(): Boolean = data.any { it.itemBean?.newFunctionTip == true }

    /**
     * Rebinds the header at once for the new membership type, then queries the server; a second
     * rebind follows when that result arrives.
     */
    override fun membershipStateChange() {
        MainStatusCallbackHelper.membershipStateChange(this)
        // 普通按钮变了 会员按钮就要更新
        adapter.notifyItemChanged(0)
        // 需要重新请求一边 server 数据
        queryMember()
    }

    private var mConfigId: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // This registration pairs with the unregister in onDestroyView.
        EventBus.getDefault().register(this)
        return inflater.inflate(R.layout.frag_more, container, false)
    }

    /**
     * Besides unregistering, this cancels a pending bubble popup and releases the presenter.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        bubbleDisposable?.dispose()
        bubbleDisposable = null
        presenter.destroy()
    }

    override fun onResume() {
        super.onResume()
        showProfilePoint()
        // The page bubble is fetched on the first resume only. A response is used only if it has a
        // bubble and a non-empty displayPositionValue.
        if (firstResume) {
            ServerApi.execute(
                ServerApi.apiService().getBubble("MorePage"),
                object : EmptyObserver<BubbleResp>() {
                    override fun onSuccess(resp: BubbleResp?) {
                        super.onSuccess(resp)
                        if (resp?.bubble != null && !TextUtils.isEmpty(resp.displayPositionValue)) {
                            bubbleResp = resp
                            data.forEachIndexed { index, itemBean ->
                                if (TextUtils.equals(itemBean.itemBean?.eventName, resp.displayPositionValue)) {
                                    view?.findViewById<RecyclerView>(R.id.rv)?.let {
                                        // index + 1 accounts for the header row. The full rebind
                                        // lets the matching tile pick up bubbleResp and schedule
                                        // its popup.
                                        it.scrollToPosition(index + 1)
                                        it.adapter?.notifyDataSetChanged()
                                    }
                                }
                            }
                        }
                    }
                },
            )

            // This rebind runs on a later layout pass, after firstResume is cleared below, so item
            // exposures are tracked then.
            adapter.notifyDataSetChanged() // set first resume, update all item
        }
        // Cleared before the bubble request returns.
        firstResume = false
        // Partner info is requested again on every resume.
        presenter.queryPartnerInfo()
        // The banner page view is sent on every resume once a top bean with at least one non-null
        // value exists.
        getBannerTrackValue()?.takeIf { it.isNotEmpty() }?.let {
            TrackerUtils.trackEvent("More/Banner/PV", it)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Gives the presenter a way to redraw the whole list.
        presenter.refreshRV = { adapter.notifyDataSetChanged() }
        // 添加默认数据
        data.clear()
        data.addAll(presenter.initDefaultData(view.context))
        // The tapped-tip ids are loaded before queryModule runs, so its result is filtered against
        // them.
        val set = UserInfoSp.getInstance().getStringSet(redNewPointKey)
        set?.let {
            redNewList.addAll(set)
        }
        initRV(view)
        initToolBar(view)
        // Both queries start after the list is set up, since their callbacks notify the adapter.
        queryModule()
        queryMember()
    }

    /**
     * Reloads the modules on a pairing or unpairing event, so the partner card reflects the new
     * state.
     */
    @Subcriber
    fun partnerChange(msg: RefreshPartnerModel) {
        if (msg.isUnpair() || msg.pair()) {
            queryModule()
        }
    }

    fun setCallback(callback: MoreCallBack?) {
        this.callback = callback
    }

    /**
     * A null config id keeps the previous one.
     */
    override fun setConfigId(configId: String?) {
        configId?.let {
            this.mConfigId = it
        }
    }

    override fun setTitle(title: String?) {
        view?.findViewById<TextView>(R.id.tv_title)?.let { it.text = title }
    }

    override fun showHomeMessageStatus(visiable: Boolean) {
        view?.findViewById<View>(R.id.home_chat_text)?.let { it.isVisible = visiable }
    }

    /**
     * Lets the host read the current toolbar mode.
     */
    override fun statusDarkText(): Boolean = statusDark

    /**
     * Always records tb as pending so that clickTab can replay it, and sends nothing before the
     * tab is shown. After that it sends at most once per config id: a rebind with the same id is
     * skipped, and a new id sends again.
     */
    private fun trackMembershipEntranceViewedIfNeeded(tb: MoreMembership.MorePageTopBean?) {
        pendingMembershipEntranceTop = tb
        isMembershipEntranceExposurePending = true
        if (!isMoreTabShown) {
            return
        }
        val configId = tb?.id
        if (hasTrackedMembershipEntranceViewed && trackedMembershipEntranceConfigId == configId) {
            return
        }
        hasTrackedMembershipEntranceViewed = true
        trackedMembershipEntranceConfigId = configId
        HashMap<String, Any?>().apply {
            put("link", tb?.bannerImageContent?.link)
            TrackerUtilsV2.trackEventPV(
                "membership_entrance_viewed",
                "Membership",
                "Membership Entrance",
                "More Page Membership Manager",
                configId,
                this,
                getScenarioName(),
                getPageName(),
            )
        }
    }
}
