/*
 * Reports "return_button_clicked" when a paywall or a simple paywall popup is closed with the
 * system back action, taking its properties from the route URL query. There are two paths.
 * trackSystemBackClose first checks isPaywallSurface, then derives a page name and from it a
 * config type, and sends through TrackerUtilsV2.trackEventClick. trackPopupSystemBackClose builds
 * the event with the pure assemblePopupSystemBackClose, using the fm from OrderTrackManager and
 * the host from PaywallHostPage.current(), then sends it through the replaceable popupCloseSink.
 * Both paths parse the query with readUrlQueryValue and normalise skippable with
 * resolveSkippableState.
 */
package com.taltedex.taltedex.common.biz.utils

import android.text.TextUtils
import taltedex.eh.com.datalibrary.util.OrderTrackManager
import taltedex.eh.com.utillibrary.log.AppLog

/**
 * 付费墙关闭埋点：系统返回关闭付费墙 / 简易付费墙弹窗时上报 return_button_clicked，
 * 并从路由 URL query 附挂 onboarding_engine、entrance_type、paywall_slug、skippable 等通用属性。
 */
object PaywallCloseTrackV2 {

    const val TAG_DRIVEN_PAYWALL = "Tag-Driven Paywall"

    const val SIMPLE_LANDING_PAGE = "Simple Landing Page"

    const val MEMBERSHIP_PAGE_MANAGER = "Membership Page Manager"

    const val PAGE_ONBOARDING = "onboarding"

    const val ONBOARDING_ENGINE_NONE = "none"

    const val POPUP_ACTIVITY_ROUTE_KEY = "popup/activityPopup"

    const val LANDING_PAGE_ROUTE_KEY = "membership/landingPage"

    const val SIMPLE_ROUTE_KEY = "membership/landingPage/simper"

    const val SIMPLE_NEW_ROUTE_KEY = "membership/landingPage/newSimple"


    const val RECOMMENDATION_ROUTE_KEY = "membership/paywallRecommendation"

    const val POPUP_SIMPLE_LANDING_ROUTE_KEY = "popup/simpleLandingPage"

    const val HOME_PAGE_ACTIVITY_ROUTE_KEY = "membership/activityPage/homePageActivity"

    const val QR_ONBOARDING_ROUTE_KEY = "membership/qrOnboarding"

    const val BUDDY_LANDING_ROUTE_KEY = "membership/buddyLandingPage"

    @JvmField
    val PAGE_VIEWED_ROUTE_KEYS: List<String> = listOf(
        LANDING_PAGE_ROUTE_KEY, SIMPLE_ROUTE_KEY, SIMPLE_NEW_ROUTE_KEY,
        RECOMMENDATION_ROUTE_KEY, POPUP_ACTIVITY_ROUTE_KEY,
        POPUP_SIMPLE_LANDING_ROUTE_KEY, HOME_PAGE_ACTIVITY_ROUTE_KEY,
        QR_ONBOARDING_ROUTE_KEY, BUDDY_LANDING_ROUTE_KEY,
    )

    const val FM_TTC: Int = 40

    const val PARAM_ENTRANCE_TYPE: String = "entrance_type"

    const val PARAM_PAYWALL_SLUG: String = "paywall_slug"

    const val PARAM_SKIPPABLE: String = "skippable"

    const val PARAM_FM: String = "fm"

    const val PARAM_ONBOARDING_ENGINE_PROP: String = "onboarding_engine"

    /**modeType -> fm 映射（TTC 40 / PREGNANCY 47 / CYCLE_TRACKING 192）。未映射的模式由调用方回落为 40。*/
    internal val FM_BY_MODE_TYPE: Map<String, Int> = mapOf(
        "TTC" to 40,
        "PREGNANCY" to 47,
        "CYCLE_TRACKING" to 192,
    )

    /**路由 URL 中读取属性所用的 query 键。*/
    const val URL_KEY_PAGE = "page"

    const val URL_KEY_SKIPPABLE = "skippable"

    const val URL_KEY_PAYWALL_SLUG = "pwSlug"

    const val URL_KEY_ENTRANCE_TYPE = "entranceType"

    const val URL_KEY_ONBOARDING_ENGINE = "onboardingEngine"

    /**默认上报通道：直接走 [TrackerUtilsV2.track]。*/
    private val DEFAULT_POPUP_CLOSE_SINK: PaywallViewTracker.Sink =
        PaywallViewTracker.Sink { eventName, eventProperties, eventType, commonEventProperty ->
            TrackerUtilsV2.track(eventName, eventProperties, eventType, commonEventProperty)
        }

    /**简易付费墙弹窗关闭埋点的上报通道，默认为 [DEFAULT_POPUP_CLOSE_SINK]，可替换。*/
    internal var popupCloseSink: PaywallViewTracker.Sink = DEFAULT_POPUP_CLOSE_SINK

    private const val PARAM_RETURN_TYPE = "return_type"

    private const val RETURN_TYPE_SYSTEM_BACK = "system_back"

    /**组装系统返回关闭简易付费墙弹窗的埋点事件（纯函数）。属性取自路由 URL query，fm、dwell_ms 可选。*/
    @JvmStatic
    fun assemblePopupSystemBackClose(
        url: String,
        dwellMs: Long?,
        fm: String?,
        hostPage: PaywallHostPage,
    ): PaymentTrackAssembler.TrackEvent {
        // The linked map keeps this insertion order in the payload. Absent entrance_type and
        // paywall_slug stay as empty strings rather than being dropped. Example:
        // "popup/simpleLandingPage?skippable=1&pwSlug=abc" gives onboarding_engine "none",
        // entrance_type "", paywall_slug "abc" and skippable "true".
        val params = linkedMapOf<String, Any>(
            PARAM_RETURN_TYPE to RETURN_TYPE_SYSTEM_BACK,
            PARAM_ONBOARDING_ENGINE_PROP to readUrlQueryValue(url, URL_KEY_ONBOARDING_ENGINE)
                .ifEmpty { ONBOARDING_ENGINE_NONE },
            PARAM_ENTRANCE_TYPE to readUrlQueryValue(url, URL_KEY_ENTRANCE_TYPE),
            PARAM_PAYWALL_SLUG to readUrlQueryValue(url, URL_KEY_PAYWALL_SLUG),
            PARAM_SKIPPABLE to resolveSkippableState(readUrlQueryValue(url, URL_KEY_SKIPPABLE)),
        )
        // fm 归一化后为 null 则不挂该键。
        PaymentTrackAssembler.normalizeFm(fm)?.let { params[PARAM_FM] = it }
        // dwell_ms 非 null 且 >0 才挂。
        dwellMs?.takeIf { it > 0 }?.let { params[PARAM_DWELL_MS] = it }
        // The page name is fixed here, while the scenario comes from the host page and may be null
        // when no host was found.
        return PaymentTrackAssembler.TrackEvent(
            eventName = "return_button_clicked",
            eventType = EVENT_TYPE_ACTION,
            commonEventProperty = CommonEventProperty(
                scenario_name = hostPage.scenarioName,
                page_name = "Simple Paywall Popup",
                element_name = "Close Button",
                action_type = "Clicked",
            ),
            eventProperties = params,
        )
    }

    private const val PARAM_DWELL_MS = "dwell_ms"

    private const val EVENT_TYPE_ACTION = "ActionEvent"

    /**路由是否为付费墙页面（落地页或推荐付费墙）。*/
    @JvmStatic
    fun isPaywallSurface(eventProperty: String?): Boolean {
        if (TextUtils.isEmpty(eventProperty)) return false
        // This is a substring match, so "membership/landingPage/simper" and ".../newSimple" also
        // count because they contain LANDING_PAGE_ROUTE_KEY. "popup/simpleLandingPage" does not
        // match, which is why the popup has its own check.
        return eventProperty!!.contains(LANDING_PAGE_ROUTE_KEY) ||
                eventProperty.contains(RECOMMENDATION_ROUTE_KEY)
    }

    /**路由中任一以 # 分隔的段（去掉 ? 之后的部分）是否为简易付费墙弹窗。*/
    @JvmStatic
    fun isPopupSimpleLanding(eventProperty: String?): Boolean {
        if (eventProperty.isNullOrEmpty()) return false
        // Cutting each segment at '?' keeps a route that only appears inside a query value from
        // matching. "a?from=popup/simpleLandingPage" is false, while
        // "x#popup/simpleLandingPage?y=1" is true.
        return eventProperty.split('#').any { segment ->
            segment.substringBefore('?').contains(POPUP_SIMPLE_LANDING_ROUTE_KEY)
        }
    }

    /**
     * True when either the paywall check or the popup check matches; null or empty input is false
     * for both.
     */
    @JvmStatic
    fun needsDwellTimer(eventProperty: String?): Boolean =
        isPaywallSurface(eventProperty) || isPopupSimpleLanding(eventProperty)

    /**由页面名得出 config_type。*/
    private fun resolveConfigType(pageName: String): String {
        // Only the two fixed page names map to themselves. "Onboarding Membership Page" and
        // "Membership Landing Page" both fall through to MEMBERSHIP_PAGE_MANAGER.
        if (pageName == TAG_DRIVEN_PAYWALL) return TAG_DRIVEN_PAYWALL
        if (pageName == SIMPLE_LANDING_PAGE) return SIMPLE_LANDING_PAGE
        return MEMBERSHIP_PAGE_MANAGER
    }

    /**由路由得出上报的页面名。*/
    private fun resolvePageName(url: String): String {
        // The order of checks matters: recommendation wins even if a simple key is also present.
        // For example, "membership/landingPage?page=onboarding" gives "Onboarding Membership
        // Page", and with any other page value it gives "Membership Landing Page".
        if (url.contains(RECOMMENDATION_ROUTE_KEY)) return TAG_DRIVEN_PAYWALL
        if (!url.contains(SIMPLE_ROUTE_KEY) && !url.contains(SIMPLE_NEW_ROUTE_KEY)) {
            if (readUrlQueryValue(url, URL_KEY_PAGE) == PAGE_ONBOARDING) {
                return "Onboarding Membership Page"
            }
            return "Membership Landing Page"
        }
        return SIMPLE_LANDING_PAGE
    }

    /**
     * 读取 URL 中 key 对应的 query 值：key 须位于开头或紧跟在 ?、&、# 之后，取值到 & 或 # 为止；
     * 找不到时返回空串。
     */
    internal fun readUrlQueryValue(url: String?, key: String): String {
        if (url.isNullOrEmpty()) return ""
        val token = "$key="
        // The loop rejects matches where the token is the tail of a longer key. A match at index 0
        // is treated as if it followed '?'. In "a?mypwSlug=1&pwSlug=2", the first hit is preceded
        // by 'y' and is skipped, and the second, after '&', returns "2".
        var index = url.indexOf(token)
        while (index >= 0) {
            val previous = if (index == 0) '?' else url[index - 1]
            if (previous != '?' && previous != '&' && previous != '#') {
                index = url.indexOf(token, index + 1)
                continue
            }
            val start = index + token.length
            var end = start
            // The value is returned raw, with no URL decoding. Only the first valid occurrence of
            // a key is read; later duplicates are ignored.
            while (end < url.length && url[end] != '&' && url[end] != '#') end++
            return url.substring(start, end)
        }
        return ""
    }

    /**skippable 取值归一："1"/"true" -> "true"，"0"/"false" -> "false"，其余 -> "legacy"。*/
    internal fun resolveSkippableState(raw: String): String = when (raw) {
        "1", "true" -> "true"
        "0", "false" -> "false"
        else -> "legacy"
    }

    /**系统返回关闭简易付费墙弹窗时上报埋点；失败只记日志，不影响返回。*/
    @JvmStatic
    fun trackPopupSystemBackClose(url: String?, dwellMs: Long?) {
        // The whole body is guarded, so a failure in assembly, in the sink or in logging never
        // reaches the back-press caller.
        try {
            // A null url becomes "", so every query value is empty: onboarding_engine "none",
            // skippable "legacy", and empty entrance_type and paywall_slug.
            val event = assemblePopupSystemBackClose(
                url ?: "",
                dwellMs,
                OrderTrackManager.getInstance().getFMValue(),
                PaywallHostPage.current(),
            )
            // popupCloseSink is read at each call, so a replaced sink takes effect on the next
            // close.
            popupCloseSink.send(
                event.eventName,
                event.eventProperties,
                event.eventType,
                event.commonEventProperty,
            )
            AppLog.d("[T-197] system_back 关闭简易付费墙弹窗埋点: props=${event.eventProperties}")
        } catch (e: Throwable) {
            AppLog.e("[T-197] 简易付费墙弹窗关闭埋点失败（已吞掉，不影响返回）: $e")
        }
    }

    /**
     * 系统返回关闭付费墙时上报 return_button_clicked；非付费墙路由不上报。
     * @param eventProperty 当前页面路由，用于判定页面名 / config_type 及读取 query 属性。
     * @param dwellMs 停留时长，非 null 且 >0 才上报 dwell_ms。
     * @param onboardingEngine 为 null 时取路由中的 onboardingEngine，缺省 "none"。
     * @param scenarioName 透传给 [TrackerUtilsV2.trackEventClick]。
     */
    @JvmStatic
    @JvmOverloads
    fun trackSystemBackClose(
        eventProperty: String?,
        dwellMs: Long? = null,
        onboardingEngine: String? = null,
        scenarioName: String? = null,
    ) {
        // Popup routes and null or empty routes stop here without an event. This guard is what
        // makes the following non-null assertion hold.
        if (!isPaywallSurface(eventProperty)) return
        val pageName = resolvePageName(eventProperty!!)
        val configType = resolveConfigType(pageName)
        // Unlike the popup path, fm here is an Int taken from the current mode type, not from
        // OrderTrackManager. For example, "PREGNANCY" gives 47, and any unmapped or null mode
        // gives 40.
        val props = linkedMapOf<String, Any?>(
            "return_type" to RETURN_TYPE_SYSTEM_BACK,
            // 未映射的 modeType 回落为 40。
            "fm" to (FM_BY_MODE_TYPE[TrackCommonUtils.getModeType()] ?: 40),
        )
        dwellMs?.takeIf { it > 0 }?.let { props["dwell_ms"] = it }
        // Only a null argument falls back to the URL. An explicit empty string is reported as ""
        // rather than "none".
        props["onboarding_engine"] = onboardingEngine
            ?: readUrlQueryValue(eventProperty, URL_KEY_ONBOARDING_ENGINE)
                .ifEmpty { ONBOARDING_ENGINE_NONE }
        // entrance_type / paywall_slug / skippable 取自路由 URL query
        props["entrance_type"] = readUrlQueryValue(eventProperty, URL_KEY_ENTRANCE_TYPE)
        props["paywall_slug"] = readUrlQueryValue(eventProperty, URL_KEY_PAYWALL_SLUG)
        // "1" or "true" becomes "true", "0" or "false" becomes "false", and a missing or other
        // value becomes "legacy".
        props["skippable"] = resolveSkippableState(readUrlQueryValue(eventProperty, URL_KEY_SKIPPABLE))
        // The page name is fixed; the caller's scenarioName, when given, overrides the fixed scenario.
        TrackerUtilsV2.trackEventClick(
            eventName = "return_button_clicked",
            scenarioName = scenarioName ?: "Subscription Product Module",
            pageName = "Leave Button",
            objectId = configType,
            params = props,
        )
        AppLog.d("[LEO-5343] system_back 关闭付费墙埋点: page=$pageName, props=$props")
    }
}
