/*
 * Reports a page_viewed event when a paywall URL opens, then records the host page that was used.
 * report resolves the URL to a known route through MATCH_ORDER and picks a host page: the override
 * if given, else hostPageProvider. buildEvent then turns the route, URL and host into common
 * properties and module params, which go to sink, and finally the host is handed to
 * openedHostRecorder. The provider lambdas default to app-wide helpers, so the companion's
 * paywallViewTracker instance needs only a sink that forwards to TrackerUtilsV2.track.
 */
package com.taltedex.taltedex.common.biz.utils

import taltedex.eh.com.utillibrary.log.AppLog

/**
 * 付费墙曝光（page_viewed）上报。
 */
class PaywallViewTracker @JvmOverloads constructor(
    private val sink: Sink,
    private val modeTypeProvider: () -> String = { TrackCommonUtils.getModeType() },
    private val hostPageProvider: () -> PaywallHostPage = { PaywallHostPage.current() },
    private val openedHostRecorder: (PaywallHostPage) -> Unit = { PaywallHostPage.rememberOpened(it) },
) {

    /**
     * 组装 page_viewed 事件：按路由填写公共属性，scenario 为空时用 [host].scenarioName 兜底，
     * 并附带模块参数。
     */
    @Suppress("UNCHECKED_CAST")
    private fun buildEvent(route: String, url: String, openType: OpenType, host: PaywallHostPage): Pair<CommonEventProperty, Map<String, Any>> {
        val PaywallCloseTrackV2 = PaywallCloseTrackV2
        // Only an exact page=onboarding query value counts; it switches page_name for the full
        // landing page and forces scenario_name to Onboarding in applyPurchaseKeys.
        val isOnboardingSurface = PaywallCloseTrackV2.readUrlQueryValue(url, "page") == "onboarding"
        val base = CommonEventProperty(null, null, null, null, "Viewed")
        // The branch keys are the same nine strings as MATCH_ORDER, so a route that resolveRoute
        // returns to report always lands on exactly one branch.
        when (route) {
            "membership/paywallRecommendation" -> {
                base.page_name = "Tag-Driven Paywall"
                base.config_type = "Tag-Driven Paywall"
                base.scenario_name = "Tag-Driven Paywall"
                base.module_name = "Payment Gateway"
                base.element_name = "Confirm Membership Button"
            }
            "membership/landingPage/simper" -> {
                base.page_name = "Simple Landing Page"
                base.config_type = "Simple Landing Page"
                base.applyPurchaseKeys(isOnboardingSurface, url)
            }
            "membership/landingPage/newSimple" -> {
                base.page_name = "Simple Landing Page"
                base.config_type = "Simple Landing Page"
                base.applyPurchaseKeys(isOnboardingSurface, url)
            }
            "membership/landingPage" -> {
                base.page_name = if (isOnboardingSurface) "Onboarding Membership Page" else "Membership Landing Page"
                base.config_type = "Membership Page Manager"
                base.applyPurchaseKeys(isOnboardingSurface, url)
            }
            "popup/simpleLandingPage" -> {
                base.page_name = "Simple Paywall Popup"
            }
            "popup/activityPopup" -> {
                base.page_name = "Activity Popup Page"
            }
            "membership/activityPage/homePageActivity" -> {
                base.page_name = "Activity Popup Page"
                base.config_type = "Activities Manager"
            }
            "membership/qrOnboarding" -> {
                base.page_name = "QR Onboarding Page"
            }
            "membership/buddyLandingPage" -> {
                base.page_name = "Buddy Landing Page"
            }
        }
        // scenario 为空时用宿主页的 scenarioName 兜底
        if (base.scenario_name.isNullOrEmpty()) {
            // Popup, activity, QR and buddy routes never set a scenario, and landing pages set one
            // only for onboarding or when the URL carries one, so those take the host's value;
            // Tag-Driven Paywall always keeps its own.
            host.scenarioName?.let { base.scenario_name = it }
        }
        // All values come from the query of the full URL rather than the resolved route, and the
        // raw skippable value is normalised by resolveSkippableState before it is sent.
        val moduleParams = mapOf(
            "open_type" to openType.value,
            // fm 按 modeType 查表，查不到时为 40
            "fm" to (PaywallCloseTrackV2.FM_BY_MODE_TYPE[modeTypeProvider.invoke()] ?: 40),
            "entrance_type" to PaywallCloseTrackV2.readUrlQueryValue(url, "entranceType"),
            "paywall_slug" to PaywallCloseTrackV2.readUrlQueryValue(url, "pwSlug"),
            "skippable" to PaywallCloseTrackV2.resolveSkippableState(PaywallCloseTrackV2.readUrlQueryValue(url, "skippable")),
            // onboardingEngine 为空时记为 none
            "onboarding_engine" to PaywallCloseTrackV2.readUrlQueryValue(url, "onboardingEngine").ifEmpty { "none" },
        )
        return Pair(base, moduleParams)
    }

    /** 写入购买按钮的 module/element；onboarding 时 scenario 固定为 Onboarding，否则取 URL 中的 scenario。 */
    @Suppress("UNCHECKED_CAST")
    private fun CommonEventProperty.applyPurchaseKeys(isOnboardingSurface: Boolean, url: String) {
        module_name = "Subscription Product Module"
        element_name = "Membership Purchase Button"
        // When the URL is not onboarding and readScenarioName yields null, scenario_name is left
        // untouched, so buildEvent later falls back to the host's scenarioName.
        if (isOnboardingSurface) {
            scenario_name = "Onboarding"
        } else {
            EntranceScenarioParam.readScenarioName(url)?.let { scenario_name = it }
        }
    }

    /**
     * 上报一次付费墙曝光。isPseudoView 为 true 或路由不在 [MATCH_ORDER] 中时不上报；
     * 上报与宿主页记录失败都只打日志，不向外抛出。
     */
        fun report(url: String?, openType: OpenType) {
        // These overloads give Java callers the shorter forms, because report declares no default
        // parameters.
        report(url, openType, isPseudoView = false, hostPageOverride = null)
    }

        fun report(url: String?, openType: OpenType, isPseudoView: Boolean) {
        report(url, openType, isPseudoView, null)
    }

        fun report(url: String?, openType: OpenType, isPseudoView: Boolean, hostPageOverride: PaywallHostPage?) {
        if (isPseudoView) return
        // resolveRoute returns null for a null or empty URL, so once a route is found url is known
        // to be non-null.
        val route = resolveRoute(url) ?: return
        val safeUrl = url ?: return
        // 未显式传入宿主页时现场查询，查询失败按 NONE 处理
        val host = hostPageOverride ?: try {
            hostPageProvider.invoke()
        } catch (e: Exception) {
            PaywallHostPage.NONE
        }
        // A failed send is logged and swallowed, so the host is still recorded afterwards even
        // when no event left.
        try {
            val spec = buildEvent(route, safeUrl, openType, host)
            sink.send("page_viewed", spec.second, "ActionEvent", spec.first)
        } catch (e: Exception) {
            AppLog.d("[LEO-5387] page_viewed 上报失败（已吞掉，不影响开页）: url=$url, e=$e")
        }
        // 记录本次打开的宿主页；失败只打日志，不影响开页
        try {
            openedHostRecorder.invoke(host)
        } catch (e: Exception) {
            AppLog.d("[LEO-5629] 记录付费墙宿主页失败（已吞掉，不影响开页）: e=$e")
        }
    }

    /** 曝光事件发送口，默认走 [TrackerUtilsV2.track]。 */
    fun interface Sink {
        /**
         * Arguments arrive in the order report passes them: event name, module params, event type,
         * common properties.
         */
        fun send(eventName: String, eventProperties: Map<String, Any>, eventType: String, commonProperty: CommonEventProperty)
    }

    companion object {
        private const val EVENT_TYPE_ACTION = "ActionEvent"

        // 按顺序做前缀匹配，较长的路由须排在其前缀之前；未收录的路由不上报。
        private val MATCH_ORDER = listOf(
            "membership/paywallRecommendation",
            "membership/landingPage/simper",
            "membership/landingPage/newSimple",
            "membership/landingPage",
            "popup/activityPopup",
            "popup/simpleLandingPage",
            "membership/activityPage/homePageActivity",
            "membership/qrOnboarding",
            "membership/buddyLandingPage"
        )

        /** 按 `#` 分段并去掉各段的 query 后，返回命中的路由，否则 null。 */
        private fun resolveRoute(url: String?): String? {
            if (url.isNullOrEmpty()) return null
            // Example: membership/landingPage/simper?page=onboarding#tab?x=1 becomes
            // membership/landingPage/simper#tab, which matches the simper entry before the shorter
            // membership/landingPage; a route appearing anywhere but the start never matches.
            val route = url.split('#').joinToString("#") { it.substringBefore('?') }
            return MATCH_ORDER.firstOrNull { entry -> route.startsWith(entry) }
        }

        /** 该 URL 是否为需要上报 page_viewed 的付费墙。 */
        @JvmStatic
        fun isPageViewedSurface(url: String?): Boolean = resolveRoute(url) != null

        /** 默认实例：事件经 [TrackerUtilsV2.track] 发送。 */
        @JvmField
        val paywallViewTracker = PaywallViewTracker(
            Sink { eventName, eventProperties, eventType, commonProperty ->
                TrackerUtilsV2.track(eventName, eventProperties, eventType, commonProperty)
            },
        )
    }
}
