/*
 * Drives three action-bar entries of the V4 home page (profile avatar, coupon badge and cart
 * icon). It asks HomeV4ActionBarLogic for each decision and applies the result to views found
 * under the host's root view. init must run first: it registers the unread-count listener, wires
 * the coupon click and binds every entry, and onDestroyView removes the listener again. Fields
 * remember what is currently shown, so repeated refresh calls skip redundant image loads and
 * tracking. Each refresh returns early when its view cannot be found.
 */
package taltedex.eh.com.home.view.home.v4

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.alibaba.android.vlayout.DelegateAdapter
import com.bumptech.glide.Glide
import com.taltedex.taltedex.common.biz.api.entity.home.HomeViewModule
import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp
import com.taltedex.taltedex.common.biz.coupon.CouponEntranceDisplayPolicy
import com.taltedex.taltedex.common.biz.coupon.CouponHomeEntranceManager
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2
import com.taltedex.taltedex.common.glide.util.GlideHelper
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.datalibrary.util.OrderTrackManager
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.home.R
import taltedex.eh.com.home.view.home.adapter.BaseHelp
import taltedex.eh.com.home.view.home.adapter1.HomeV4ModuleCardAdapter
import taltedex.eh.com.home.view.home.adapter1.banner.HomeBannerAdapter

/**
 * Binds the HomePage V4 action-bar entries (avatar, coupon entrance, cart icon)
 * using the decisions of [HomeV4ActionBarLogic].
 */
class HomeV4ActionBarBinder(private val host: Host) {

    /**
     * Views and mode flags are read from the host on every call rather than cached, so each
     * refresh sees the fragment's current state.
     */
    interface Host {
        /** Root view of the fragment, or null. */
        fun rootView(): View?
        fun isPregnancy(): Boolean
        /** Cycle-model predicate, for the cart FM code. */
        fun isTrackCycle(): Boolean
        /** True while the host page is visible to the user. */
        fun isPageVisible(): Boolean
        /** Banner config for the given top-icon page (or null). */
        fun bannerResp(page: String): CalendarBannerResp?
        /** Scenario name for the v2 tracking params. */
        fun scenarioName(): String?
        fun pageName(): String?
    }

    /**
     * Keyed by event name, so the legacy cart PV fires at most once per distinct name for the
     * lifetime of this binder.
     */
    private val cartLegacyPv = HomeV4ActionBarLogic.LegacyPvOncePerPage()

    /**
     * Id of the cart banner last bound; it is reset to null when the icon is hidden, so the next
     * configured banner reports its PV again.
     */
    private var shownCartBannerId: String? = null
    /**
     * Last avatar state applied; refreshAvatar compares it with the newly resolved state to skip
     * unchanged reloads.
     */
    private var shownAvatar: HomeV4ActionBarLogic.Avatar? = null
    /**
     * Set by the first coupon_entrance_viewed report and never reset in this class.
     */
    private var couponViewedTracked = false

    /**
     * Entrance and module id of the banner picked in onBottomAdapters; both stay null until then,
     * which keeps the badge hidden because displayUnreadBadge reads as false.
     */
    private var couponEntrance: HomeViewModule.CouponEntranceBean? = null
    private var couponModuleId: String? = null

    // Refreshes the coupon badge when the unread state of the current user changes.
    private val couponUnreadListener = CouponHomeEntranceManager.Listener { userId, _ ->
        if (userId == MemData.userId) {
            // Posting defers the refresh to the root view's message queue; when the root view is
            // null, no refresh happens.
            host.rootView()?.post { refreshCoupon() }
        }
    }

    /**
     * Returns null when the root view is gone or has no view with this id; every caller treats
     * null as nothing to bind.
     */
    private fun view(id: Int): View? = host.rootView()?.findViewById(id)

    /** One-time wiring: registers the coupon listener and binds all entries. */
    fun init() {
        CouponHomeEntranceManager.addListener(couponUnreadListener)
        view(R.id.fl_v4_coupon)?.setOnClickListener { v -> onCouponClick(v) }
        refreshAvatar(force = true)
        refreshCoupon()
        refreshCart()
    }

    /** Picks the coupon entrance from the bottom banner modules, preferring one whose
     *  entrance is enabled, and refreshes the badge. */
    fun onBottomAdapters(adapters: List<DelegateAdapter.Adapter<*>>?) {
        // Unwraps module-card wrappers and keeps only banner adapters; a null list is treated as
        // empty.
        val banners = (adapters ?: emptyList()).mapNotNull {
            HomeV4ModuleCardAdapter.unwrap(it) as? HomeBannerAdapter
        }
        // Example: [A disabled, B enabled] picks B, [A disabled] still picks A, and an empty list
        // picks null, which clears both coupon fields.
        val chosen = HomeV4ActionBarLogic.pickCouponEntrance(banners) {
            it.bean.couponEntrance?.enabled == true
        }
        couponEntrance = chosen?.bean?.couponEntrance
        couponModuleId = chosen?.module?.id
        refreshCoupon()
    }

    fun onDestroyView() {
        CouponHomeEntranceManager.removeListener(couponUnreadListener)
    }

    private fun onCouponClick(v: View) {
        CouponHomeEntranceManager.markViewed()  // clear the dot immediately
        BaseHelp().onTypeClick(COUPON_LINK_TYPE, COUPON_LINK, v.context)
        // configId is sent as null when the module id is missing or blank.
        TrackerUtilsV2.trackEventClick(
            "coupon_entrance_clicked",
            "Page Header",
            "Coupon Entrance",
            "Homepage Manager",
            HomeV4ActionBarLogic.couponConfigId(couponModuleId),
            mapOf("link" to COUPON_LINK),
        )
        refreshCoupon()     // hide dot + badge once viewed
    }

    private fun trackCartViewed(resp: CalendarBannerResp, pregnancy: Boolean) {
        // The event name depends on mode, so after a mode switch the legacy PV can be reported
        // once more under the other name.
        val ga = if (pregnancy) "Preg/Home/Top/PV" else "Homepage/Top/PV"
        if (cartLegacyPv.firstTime(ga)) {
            TrackerUtils.trackEvent(
                ga,
                mapOf(
                    "Module_ID" to resp.id,
                    TrackerUtils.CONFIG_ID to resp.id,
                    "Link" to resp.link,
                ),
            )
        }
        // Unlike the legacy PV, this v2 PV is sent on every call that reaches here.
        TrackerUtilsV2.trackEventPV(
            "element_viewed",
            "Page Header",
            "Shop Icon",
            "Membership&EC-Product Banner",
            resp.id,
            mapOf("link" to resp.link),
            host.scenarioName(),
            host.pageName(),
        )
    }

    private fun trackCouponViewedOnce() {
        val fl = view(R.id.fl_v4_coupon)
        val visible = fl?.isVisible == true
        // Reports only when the page is visible, the coupon container is visible and nothing was
        // reported yet; a missing container counts as not visible.
        if (!HomeV4ActionBarLogic.couponViewedShouldReport(host.isPageVisible(), visible, couponViewedTracked)) return
        couponViewedTracked = true   // once per fragment; un-hide does not re-report
        TrackerUtilsV2.trackEventPV(
            "coupon_entrance_viewed",
            "Page Header",
            "Coupon Entrance",
            "Homepage Manager",
            HomeV4ActionBarLogic.couponConfigId(couponModuleId),
            mapOf("link" to COUPON_LINK),
        )
    }

    fun refreshAvatar(force: Boolean = false) {
        // Returning here leaves shownAvatar unchanged, so a later call still loads the avatar.
        val iv = (view(R.id.iv_profile) as? ImageView) ?: return
        val next = HomeV4ActionBarLogic.avatar(MemData.getUserBaseInfo()?.avatarUrl)
        // Skip the Glide reload + setImageResource when the shown state is unchanged, unless forced.
        if (!HomeV4ActionBarLogic.avatarNeedsReload(shownAvatar, next, force)) return
        // Recorded before the image is applied, so the next call compares against this state.
        shownAvatar = next
        when (next) {
            is HomeV4ActionBarLogic.Avatar.Remote ->
                GlideHelper.loadIntoView(iv.context, next.url, iv, R.drawable.ic_home_v4_profile)
            HomeV4ActionBarLogic.Avatar.Default -> {
                Glide.with(iv).clear(iv)   // cancel any in-flight load so it can't overwrite the placeholder
                iv.setImageResource(R.drawable.ic_home_v4_profile)
            }
        }
    }

    fun refreshCart() {
        val iv = view(R.id.iv_v4_cart) ?: return
        val pregnancy = host.isPregnancy()
        // The page key is TOP_ICON_PREGNANCY in pregnancy mode and TOP_ICON_TTC otherwise.
        val resp = host.bannerResp(HomeV4ActionBarLogic.topIconBannerPage(pregnancy))
        // Requires a non-empty, picture-type banner; a null resp fails both checks.
        val configured = HomeV4ActionBarLogic.isTopIconConfigured(
            resp != null && resp.isNotEmpty,
            resp?.isPicture == true,
        )
        if (configured) {
            // Report the PV and reload the icon only when the banner id changes or the icon
            // is not visible yet.
            if (shownCartBannerId != resp!!.id || iv.visibility != View.VISIBLE) {
                // Example: the same banner id with the icon already visible skips both tracking
                // and reload, while a new id or a hidden icon triggers both.
                trackCartViewed(resp, pregnancy)
                (iv as? ImageView)?.let { imageView ->
                    GlideHelper.loadIntoView(imageView.context, resp.picture?.content, imageView, 0)
                }
            }
            // Updated even when nothing was reloaded, so the next call compares against this
            // banner.
            shownCartBannerId = resp.id
            iv.visibility = View.VISIBLE
            // Replaced on each configured refresh; the listener captures this resp and pregnancy
            // flag, so clicks use the latest binding.
            iv.setOnClickListener { v ->
                BaseHelp().bannerClick(resp, v.context)
                // The FM code is 209 in pregnancy mode, otherwise 207 when the cycle model
                // applies, otherwise 208; the cycle flag is read at click time.
                OrderTrackManager.getInstance().saveFM(
                    HomeV4ActionBarLogic.topIconFm(pregnancy, host.isTrackCycle()))
                TrackerUtils.trackEvent(
                    if (pregnancy) "Preg/Home/Top/Click" else "Homepage/Top/Click",
                    mapOf(
                        "Module_ID" to resp.id,
                        TrackerUtils.CONFIG_ID to resp.id,
                        "Link" to resp.link,
                    ),
                )
                TrackerUtilsV2.trackEventClick(
                    "element_clicked",
                    "Page Header",
                    "Shop Icon",
                    "Membership&EC-Product Banner",
                    resp.id,
                    mapOf("link" to resp.link),
                    host.scenarioName(),
                    host.pageName(),
                )
            }
        } else {
            iv.visibility = View.GONE
            iv.setOnClickListener(null)
            // Clearing the id makes the next configured banner count as new, so it reloads and
            // reports its PV again.
            shownCartBannerId = null
        }
    }

    fun refreshCoupon() {
        val tv = (view(R.id.tv_v4_coupon_badge) as? TextView) ?: return
        val c = couponEntrance
        // The entrance's enabled flag, or false when there is no entrance, is passed through the
        // shared display policy.
        val enabled = CouponEntranceDisplayPolicy.INSTANCE.isDisplayable(c?.enabled == true)
        // Example: 150 unread gives "99+", 5 gives "5", and 0 unread or a non-displayable entrance
        // gives null.
        val text = HomeV4ActionBarLogic.couponBadgeText(
            enabled, c?.displayUnreadBadge == true, CouponHomeEntranceManager.unreadCount(),
        )
        tv.text = text ?: ""
        // A null label hides the badge and also clears its text.
        tv.visibility = if (text == null) View.GONE else View.VISIBLE
        // Runs on every refresh, so the viewed event fires on the first refresh where both the
        // page and the coupon container are visible.
        trackCouponViewedOnce()
    }

    private companion object {
        /**
         * Target opened through BaseHelp on a coupon click, with COUPON_LINK_TYPE; it is also sent
         * as the link parameter of the coupon events.
         */
        const val COUPON_LINK = "https://app.example/inapp/h5?path=activityPage/couponPage"

        const val COUPON_LINK_TYPE = "NativeApp"
    }
}
