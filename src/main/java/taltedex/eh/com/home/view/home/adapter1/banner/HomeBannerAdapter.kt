package taltedex.eh.com.home.view.home.adapter1.banner

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.taltedex.taltedex.common.biz.api.entity.home.HomeViewModule
import com.taltedex.taltedex.common.biz.api.entity.home.ViewModulesBean
import com.taltedex.taltedex.common.biz.coupon.CouponEntranceDisplayPolicy
import com.taltedex.taltedex.common.biz.coupon.CouponHomeEntranceManager
import com.taltedex.taltedex.common.biz.utils.EventHelp
import com.taltedex.taltedex.common.biz.utils.MembershipUtils
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2
import com.taltedex.taltedex.common.glide.util.GlideHelper
import com.ruffian.library.widget.RImageView
import com.ruffian.library.widget.RTextView

import java.text.SimpleDateFormat
import java.util.Locale

import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.home.R
import taltedex.eh.com.home.view.home.adapter.BaseHelp
import taltedex.eh.com.home.view.home.adapter.cutomize.CustomizeItemHelp
import taltedex.eh.com.home.view.home.adapter1.HomeModuleUtils
import taltedex.eh.com.home.view.home.adapter1.HomeNewBaseAdapter
import taltedex.eh.com.home.view.home.adapter1.HomeV4ModuleSpec
import taltedex.eh.com.home.view.home.adapter1.SafeViewHolder
import taltedex.eh.com.utillibrary.util.AppUtils
import taltedex.eh.com.utillibrary.util.PxDxUtil

class HomeBannerAdapter(
    val bean: HomeViewModule.BannerBean,
    val module: ViewModulesBean,
) : HomeNewBaseAdapter<SafeViewHolder>() {

    private var dimensionRatio = "365:142"
    private var couponEntranceExposed = false
    private var couponEntranceLoaded = false
    private var couponEntranceBindGeneration = 0
    /**
     * The adapter has exactly one item, so a badge change for the current user only needs position
     * 0 rebound.
     */
    private val couponUnreadListener = CouponHomeEntranceManager.Listener { userId, _ ->
        if (userId == MemData.userId) {
            notifyItemChanged(0)
        }
    }

    init {
        // Both width and height must be present. Otherwise the default 365:142 stays.
        if (!TextUtils.isEmpty(bean.width) && !TextUtils.isEmpty(bean.height)) {
            dimensionRatio = "${bean.width}:${bean.height}"
        }
    }

    private fun applyAdaptiveEntranceWidth(view: View, intrinsicWidth: Int, intrinsicHeight: Int) {
        val width = CouponEntranceLayout.adaptiveWidthPx(view.context, intrinsicWidth, intrinsicHeight)
        val layoutParams = view.layoutParams
        // The layout params are reassigned only when the width changes, which avoids a needless
        // relayout on every bind.
        if (layoutParams != null && layoutParams.width != width) {
            layoutParams.width = width
            view.layoutParams = layoutParams
        }
    }

    private fun bindCouponEntrance(holder: SafeViewHolder) {
        val entranceView = holder.getViewOrNull<View>(R.id.fl_coupon_entrance) ?: return
        val iconView = holder.getViewOrNull<ImageView>(R.id.iv_coupon_entrance) ?: return
        // This cancels any earlier request on this view, so it cannot land after the new binding.
        Glide.with(iconView).clear(iconView)
        // Each bind takes a new generation number. The Glide callbacks compare against it so that
        // a late result from a previous binding is dropped.
        val bindGeneration = ++couponEntranceBindGeneration
        val iconUrl = bean.couponEntrance?.iconUrl?.trim()
        couponEntranceLoaded = false
        // This clears any width adapted to a previous icon, so a new icon without its own size
        // starts from the default.
        resetCouponEntranceWidth(entranceView)
        entranceView.visibility = View.GONE
        entranceView.setOnClickListener(null)
        holder.getViewOrNull<View>(R.id.tv_coupon_unread_badge)?.visibility = View.GONE

        if (HomeV4ModuleSpec.bannerShowsCouponEntrance(type) &&
            CouponEntranceDisplayPolicy.INSTANCE.isDisplayable(bean.couponEntrance?.enabled == true)
        ) {
            entranceView.setOnClickListener {
                CouponHomeEntranceManager.markViewed()
                val link = "https://app.example/inapp/h5?path=activityPage/couponPage"
                BaseHelp().onTypeClick("NativeApp", link, it.context)
                TrackerUtilsV2.trackEventClick(
                    "coupon_entrance_clicked",
                    "Banner",
                    "Coupon Entrance",
                    "Homepage Manager",
                    module.id,
                    mapOf("link" to link)
                )
            }
            couponEntranceLoaded = true
            // The entrance becomes visible before the icon loads. The callbacks repeat the same
            // steps so the state holds after an asynchronous result.
            entranceView.visibility = View.VISIBLE
            updateCouponBadge(holder)
            if (entranceView.isAttachedToWindow) {
                trackCouponEntranceExposure()
            }

            // A URL the policy rejects uses the bundled icon and starts no network load.
            if (CouponEntranceDisplayPolicy.INSTANCE.shouldUseLocalIcon(iconUrl, false)) {
                iconView.setImageResource(R.drawable.home_coupon_entrance_default)
            } else {
                // The old icon is cleared so the previous image does not show while the new one
                // loads.
                iconView.setImageDrawable(null)
                val requestUrl = iconUrl.orEmpty()
                Glide.with(iconView)
                    .load(requestUrl)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // A newer bind or a recycle has bumped the generation since this
                            // request started, so this callback belongs to an earlier binding and
                            // must not touch the views. Returning true also keeps Glide from
                            // applying its own error handling.
                            if (bindGeneration != couponEntranceBindGeneration) {
                                return true
                            }
                            if (CouponEntranceDisplayPolicy.INSTANCE.shouldUseLocalIcon(requestUrl, true)) {
                                iconView.setImageResource(R.drawable.home_coupon_entrance_default)
                            }
                            couponEntranceLoaded = true
                            entranceView.visibility = View.VISIBLE
                            updateCouponBadge(holder)
                            if (entranceView.isAttachedToWindow) {
                                trackCouponEntranceExposure()
                            }
                            // Returning true marks the failure as handled, so Glide sets no error
                            // drawable. The entrance stays visible, with the local icon only if
                            // the policy asks for it.
                            return true
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            if (bindGeneration != couponEntranceBindGeneration) {
                                return true
                            }
                            // The width is adapted to the icon's own proportions before the
                            // entrance is shown. resetCouponEntranceWidth restores 52dp on the
                            // next bind.
                            applyAdaptiveEntranceWidth(entranceView, resource.intrinsicWidth, resource.intrinsicHeight)
                            couponEntranceLoaded = true
                            entranceView.visibility = View.VISIBLE
                            updateCouponBadge(holder)
                            if (entranceView.isAttachedToWindow) {
                                trackCouponEntranceExposure()
                            }
                            // Returning false lets Glide put the drawable into the icon view as
                            // usual.
                            return false
                        }
                    })
                    .into(iconView)
            }
        }
    }

    internal fun trackCouponEntranceExposure() {
        if (couponEntranceExposed) {
            return
        }
        couponEntranceExposed = true
        val link = "https://app.example/inapp/h5?path=activityPage/couponPage"
        TrackerUtilsV2.trackEventPV(
            "coupon_entrance_viewed",
            "Banner",
            "Coupon Entrance",
            "Homepage Manager",
            module.id,
            mapOf("link" to link)
        )
    }

    internal fun updateCouponBadge(holder: SafeViewHolder) {
        val badgeView = holder.getViewOrNull<TextView>(R.id.tv_coupon_unread_badge) ?: return
        val enabled = bean.couponEntrance?.displayUnreadBadge == true
        val count = CouponHomeEntranceManager.unreadCount()
        if (!enabled || count <= 0) {
            badgeView.visibility = View.GONE
            return
        }
        // Counts above 99 are capped as "99+". Zero or negative counts hide the badge above.
        badgeView.text = if (count > 99) "99+" else count.toString()
        badgeView.visibility = View.VISIBLE
    }

    private fun resetCouponEntranceWidth(view: View) {
        val width = CouponEntranceLayout.dp2px(view.context, 52f)
        val layoutParams = view.layoutParams
        if (layoutParams != null && layoutParams.width != width) {
            layoutParams.width = width
            view.layoutParams = layoutParams
        }
    }

    override fun getPVPairs(): Map<String, Any> {
        return buildMap<String, Any> {
            put("Link", bean.bannerLink)
            // Each A/B field is added only when present, so absent assignments add no keys.
            bean.abTestAssignment?.experimentId?.let { put("AB_Test_ID", it) }
            bean.abTestAssignment?.layerId?.let { put("Test_Layer_ID", it) }
            bean.abTestAssignment?.domainId?.let { put("Mutually_Exclusive_Domain_ID", it) }
            bean.abTestAssignment?.variantId?.let { put("Variant_ID", it) }
        }
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper().apply {
            setBgColor(ContextCompat.getColor(AppUtils.getApp(), taltedex.eh.com.shop2.R.color.util_f7f7f7))
        }
    }

    /**
     * The banner reports a PV module name only in pregnancy mode.
     */
    override fun moduleNamePV(): String? = if (isPregnancy) "Banner" else null

    /**
     * 倒计时是否已到时（到时后 banner 不显示）
     */
    private var isCountdownExpired = false
    private var countdownRunnable: Runnable? = null

    /**
     * 将 [HomeViewModule.BannerBean.effectiveEndTime]（格式：yyyy-MM-dd HH:mm:ss）
     * 解析为毫秒时间戳，失败返回 0
     */
    private fun getEndTimeMillis(): Long {
        val endTimeStr = bean.effectiveEndTime
        if (endTimeStr.isNullOrEmpty()) return 0L
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            // The string carries no zone, so SimpleDateFormat reads it in the device's default
            // time zone.
            sdf.parse(bean.effectiveEndTime)?.time ?: 0L
        } catch (e: Exception) {
            0L
        }
    }

    /**
     * 获取倒计时区块背景色，从 bean 中读取 hex，失败用默认值
     */
    private fun getTimeBgColor(): Int {
        return try {
            if (bean.timeBackgroundHex.isNullOrEmpty()) {
                ContextCompat.getColor(AppUtils.getApp(), R.color.color_765b8d)
            } else {
                // Color.parseColor throws on a malformed hex string. The catch falls back to the
                // default color.
                Color.parseColor(bean.timeBackgroundHex)
            }
        } catch (e: Exception) {
            ContextCompat.getColor(AppUtils.getApp(), R.color.color_765b8d)
        }
    }

    /**
     * 获取倒计时字体颜色，从 bean 中读取 hex，失败用默认白色
     */
    private fun getTimeColor(): Int {
        return try {
            if (bean.timeFontHex.isNullOrEmpty()) Color.WHITE else Color.parseColor(bean.timeFontHex)
        } catch (e: Exception) {
            Color.WHITE
        }
    }

    /**
     * 会员落地页链接未带 entranceType 时，追加首页 banner 的入口类型
     */
    private fun homepageBannerLink(link: String?): String? {
        // The entrance type is appended only to membership landing links that lack one. Null and
        // blank links are returned unchanged.
        return if (link != null && !link.isBlank() && !link.contains("entranceType=") &&
            isMembershipLandingLink(link)
        ) {
            MembershipUtils.appendEntranceType(link, "HOMEPAGE_BANNER")
        } else {
            link
        }
    }

    private fun isMembershipLandingLink(link: String): Boolean {
        return link.contains("membership/landingPage", true) ||
            link.contains("/inapp/membership", true) ||
            link.contains("path=membership/landingPage", true)
    }

    override fun onBindViewHolder(holder: SafeViewHolder, position: Int) {
        val clBannerRoot = holder.getViewOrNull<View>(R.id.cl_banner_root)
        if (isCountdownExpired) {
            // 已到时：隐藏整个 banner 根容器
            clBannerRoot?.visibility = View.GONE
            return
        }
        val bannerView = holder.getViewOrNull<ImageView>(R.id.iv_home_banner)
        bannerView?.let {
            val context = it.context
            // GIF banners load into a separate rounded view. The click listener stays on
            // iv_home_banner for both kinds.
            val isGif = bean.bannerUrl?.endsWith(".gif", true) == true
            if (isGif) {
                val gifView = holder.getViewOrNull<ImageView>(R.id.iv_home_banner_gif)
                gifView?.visibility = View.VISIBLE
                GlideHelper.loadRoundRectView(
                    context,
                    bean.bannerUrl,
                    gifView,
                    HomeV4ModuleSpec.bannerGifCornerDp(type, isGif),
                    CustomizeItemHelp.defResId
                )
            } else {
                GlideHelper.loadIntoView(context, bean.bannerUrl, it, CustomizeItemHelp.defResId)
            }
            bannerView.setOnClickListener {
                val helper: EventHelp = BaseHelp()
                helper.onTypeClick(bean.bannerLinkType, homepageBannerLink(bean.bannerLink), context)
                HomeModuleUtils.track(trackBean?.clickTrack, module.id, getPVPairs())
                saveFm()
                TrackerUtilsV2.trackEventClick(
                    "banner_clicked",
                    "Banner",
                    "Banner",
                    "Homepage Manager",
                    module.id,
                    mapOf("link" to bean.bannerLink)
                )
            }
            bindCouponEntrance(holder)
            val safeTag = holder.getViewOrNull<TextView>(R.id.tv_safe)
            val shouldShowMembershipDiscount = bean.displayDiscountBadge &&
                TextUtils.equals(bean.type, "Membership") &&
                MembershipUtils.isNoneOrBronze()
            safeTag?.let {
                if (shouldShowMembershipDiscount) {
                    MembershipUtils.setMembershipDiscount(it, MembershipUtils.MembershipBadgeCode.HOME_MEMBERSHIP_BANNER)
                } else {
                    it.visibility = View.GONE
                }
            }
            val bannerBadgeOffset = PxDxUtil.dip2px(
                HomeV4ModuleSpec.bannerBadgeOffsetDp(type, shouldShowMembershipDiscount)
            )
            (holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.let { layoutParams ->
                if (layoutParams.topMargin != -bannerBadgeOffset) {
                    // A negative top margin on the item and the same positive margin on the image
                    // leave the image where it was. They open space above the image by the badge
                    // offset.
                    layoutParams.topMargin = -bannerBadgeOffset
                    holder.itemView.layoutParams = layoutParams
                }
            }
            (it.layoutParams as? ConstraintLayout.LayoutParams)?.let { layoutParams ->
                if (layoutParams.topMargin != bannerBadgeOffset) {
                    layoutParams.topMargin = bannerBadgeOffset
                    it.layoutParams = layoutParams
                }
            }

            // ---- 倒计时处理 ----
            val isCountdownBanner = TextUtils.equals(bean.bannerType, "COUNTDOWN_BANNER")
            val llBannerTime = holder.getViewOrNull<View>(R.id.ll_banner_time)
            if (isCountdownBanner) {
                val endTimeMillis = getEndTimeMillis()
                // 已到时：隐藏整个 cl_banner_root（而非仅隐藏 ll_banner_time）
                if (endTimeMillis > 0L && System.currentTimeMillis() >= endTimeMillis) {
                    // The expired flag is never cleared. Every later bind of this adapter hides
                    // the root immediately.
                    isCountdownExpired = true
                    clBannerRoot?.visibility = View.GONE
                    return
                }
                llBannerTime?.visibility = View.VISIBLE
                startCountdownTimer(holder)
            } else {
                // 非倒计时 Banner，隐藏时间区块
                llBannerTime?.visibility = View.GONE
            }
            val imageCornerValue = HomeV4ModuleSpec.bannerImageCornerRes(type)
            imageCornerValue?.let { cornerRes ->
                (it as? RImageView)?.setCorner(context.resources.getDimension(cornerRes))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SafeViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.home_banner, parent, false)
        val bannerView = itemView.findViewById<View>(R.id.iv_home_banner)
        val layoutParams = bannerView.layoutParams as ConstraintLayout.LayoutParams
        // The ratio is fixed for the adapter's lifetime, so it is applied once when the holder is
        // created and not on each bind.
        layoutParams.dimensionRatio = dimensionRatio
        bannerView.layoutParams = layoutParams
        return SafeViewHolder(itemView)
    }

    /**
     * 启动倒计时刷新，剩余 >= 1 天时每分钟刷新，否则每秒刷新
     */
    private fun startCountdownTimer(holder: SafeViewHolder) {
        // 先停止旧的定时器
        stopCountdownTimer(holder)

        val tvHour = holder.getViewOrNull<RTextView>(R.id.tv_banner_time_value1) ?: return
        val tvMin = holder.getViewOrNull<RTextView>(R.id.tv_banner_time_value2) ?: return
        val tvSec = holder.getViewOrNull<RTextView>(R.id.tv_banner_time_value3) ?: return
        // 获取单位标签视图（允许为 null）
        val tvHourUnit = holder.getViewOrNull<TextView>(R.id.tv_banner_time_unit1)
        val tvMinUnit = holder.getViewOrNull<TextView>(R.id.tv_banner_time_unit2)
        val tvSecUnit = holder.getViewOrNull<TextView>(R.id.tv_banner_time_unit3)
        val tvSplit1 = holder.getViewOrNull<TextView>(R.id.tv_banner_time_split1)
        val tvSplit2 = holder.getViewOrNull<TextView>(R.id.tv_banner_time_split2)

        // 设置计时区背景色和字体颜色
        val bgColor = getTimeBgColor()
        val fontColor = getTimeColor()
        listOf(tvHour, tvMin, tvSec).forEach { tv ->
            tv.helper.setBackgroundColorNormal(bgColor)
            tv.setTextColor(fontColor)
        }
        // 单位标签颜色与计时区背景色一致
        listOf(tvHourUnit, tvMinUnit, tvSecUnit).forEach { tv ->
            tv?.setTextColor(bgColor)
        }
        // 分割符颜色与计时区背景色一致
        listOf(tvSplit1, tvSplit2).forEach { tv ->
            tv?.setTextColor(bgColor)
        }

        val endTimeMillis = getEndTimeMillis()
        // A countdown banner whose end time is missing or unparsable gets 0 here and is hidden
        // instead of counting.
        if (endTimeMillis <= 0L) {
            isCountdownExpired = true
            holder.getViewOrNull<View>(R.id.cl_banner_root)?.visibility = View.GONE
            return
        }

        val runnable = object : Runnable {
            override fun run() {
                val now = System.currentTimeMillis()
                val remaining = endTimeMillis - now
                if (remaining <= 0L) {
                    // 到时，隐藏整个 banner 根容器
                    tvHour.text = "00"
                    tvMin.text = "00"
                    tvSec.text = "00"
                    isCountdownExpired = true
                    holder.getViewOrNull<View>(R.id.cl_banner_root)?.visibility = View.GONE
                    // This run does not reschedule, and clearing the reference keeps
                    // stopCountdownTimer from removing a finished runnable.
                    countdownRunnable = null
                    return
                }
                // Example: 90,061,000 ms remaining gives 90,061 s, which is 1 day, 1 hour, 1
                // minute and 1 second. That shows "01" "01" "01" with day, hour and minute labels.
                val totalSeconds = (remaining / 1000).toInt()
                val days = totalSeconds / 86400
                val hours = (totalSeconds % 86400) / 3600
                val minutes = (totalSeconds % 3600) / 60
                val seconds = totalSeconds % 60

                if (days >= 1) {
                    // 有 >= 1 天：区块1=天，区块2=小时，区块3=分钟
                    tvHour.text = "%02d".format(days)
                    tvMin.text = "%02d".format(hours)
                    tvSec.text = "%02d".format(minutes)
                    // 切换为"天/小时/分钟"标签
                    tvHourUnit?.setText(com.taltedex.taltedex.common.biz.R.string.home_banner_day)
                    tvMinUnit?.setText(com.taltedex.taltedex.common.biz.R.string.home_banner_hrs)
                    tvSecUnit?.setText(com.taltedex.taltedex.common.biz.R.string.home_banner_min)
                    // 天级别：每分钟刷新一次
                    if (tvHour.isAttachedToWindow) {
                        // Rescheduling happens only while attached, so the loop stops by itself
                        // once the view leaves the window. A later bind starts it again.
                        tvHour.postDelayed(this, 60_000L)
                    }
                } else {
                    // 仅 < 1 天：区块1=小时，区块2=分钟，区块3=秒
                    tvHour.text = "%02d".format(hours)
                    tvMin.text = "%02d".format(minutes)
                    tvSec.text = "%02d".format(seconds)
                    // 切换为"小时/分钟/秒"标签
                    tvHourUnit?.setText(com.taltedex.taltedex.common.biz.R.string.home_banner_hrs)
                    tvMinUnit?.setText(com.taltedex.taltedex.common.biz.R.string.home_banner_min)
                    tvSecUnit?.setText(com.taltedex.taltedex.common.biz.R.string.home_banner_sec)
                    // 秒级别：每秒刷新
                    if (tvHour.isAttachedToWindow) {
                        tvHour.postDelayed(this, 1000L)
                    }
                }
            }
        }
        countdownRunnable = runnable
        tvHour.post(runnable)
    }

    private fun stopCountdownTimer(holder: SafeViewHolder) {
        countdownRunnable?.let {
            // The runnable is posted on tv_banner_time_value1, which is also tvHour in
            // startCountdownTimer, so removing callbacks from that same view cancels it.
            holder.getViewOrNull<TextView>(R.id.tv_banner_time_value1)?.removeCallbacks(it)
        }
        countdownRunnable = null
    }

    override fun onViewAttachedToWindow(holder: SafeViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The listener is registered on attach and removed in onViewDetachedFromWindow, so badge
        // updates only reach a banner that is on screen.
        CouponHomeEntranceManager.addListener(couponUnreadListener)
        updateCouponBadge(holder)
        if (!isCountdownExpired && TextUtils.equals(bean.bannerType, "COUNTDOWN_BANNER")) {
            startCountdownTimer(holder)
        }
        // Exposure fires here when the entrance finished loading before attach. The bind and Glide
        // paths fire it when the view is already attached, so both orders are covered.
        if (couponEntranceLoaded && holder.itemView.isAttachedToWindow) {
            trackCouponEntranceExposure()
        }
        trackV2PV(
            holder.itemView,
            "banner_viewed",
            "Banner",
            "Banner",
            payload = mapOf("link" to bean.bannerLink)
        )
    }

    override fun onViewRecycled(holder: SafeViewHolder) {
        // Bumping the generation here makes any icon load still in flight for the recycled holder
        // ignore its result when it arrives.
        couponEntranceBindGeneration++
        holder.getViewOrNull<ImageView>(R.id.iv_coupon_entrance)?.let { iconView ->
            Glide.with(iconView.context.applicationContext).clear(iconView)
        }
        couponEntranceLoaded = false
        super.onViewRecycled(holder)
    }

    override fun onViewDetachedFromWindow(holder: SafeViewHolder) {
        super.onViewDetachedFromWindow(holder)
        CouponHomeEntranceManager.removeListener(couponUnreadListener)
        // Exposure is reported at most once per attachment, so the flag is cleared when the view
        // leaves the window.
        couponEntranceExposed = false
        stopCountdownTimer(holder)
    }
}
