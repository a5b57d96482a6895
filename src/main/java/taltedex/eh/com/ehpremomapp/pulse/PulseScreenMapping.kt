/*
 * Maps tab types, Flutter routes, web URLs and activity class names to screen names, returning
 * null for unmapped or null input. Lookups are exact map keys except for the web URL, which
 * matches a path substring. isFlutterPush reports began for most routes but inverts it for routes
 * containing CalenderMonthPageWidget.
 */
package taltedex.eh.com.ehpremomapp.pulse

import taltedex.eh.com.chart.view.chart.ChartActivity
import taltedex.eh.com.ehpremomapp.main.view.MainShopActivity
import taltedex.eh.com.ehpremomapp.main.view.NewInsightsListActivity
import taltedex.eh.com.home.view.DailyLogsNewActivity
import taltedex.eh.com.pregnancy_plan.view.activity.AllCycleReportActivity

/**
 * Activity / Flutter 路由 / Tab / Web URL → 页面名（screen）的纯映射。
 * Activity 用 Class 引用取类名，类改名时编译期即可发现。
 */
internal object PulseScreenMapping {
    /**
     * These strings are the screen names passed to enterScreen; the tracker compares against HOME.
     */
    const val AAE = "aae"
    const val CALENDAR = "calendar"
    const val CHART = "chart"
    const val COMMUNITY = "community"
    const val DAILY_LOGS = "daily_logs"
    const val HOME = "home"
    const val MORE = "more"
    const val REPORTS = "reports"
    const val SHOP = "shop"

    private const val AAE_WEB_PATH = "/aae/landingPage"

    // 页面名包含任一忽略页时需要 hold
    fun shouldHold(pageName: String?, ignorePages: List<String>): Boolean = pageName != null && ignorePages.any { pageName.contains(it) }

    /**
     * Returns false only for a resumed reuse of a host that was not restored.
     */
    fun shouldSyncHostAfterTabClick(isResumedReuse: Boolean, isRestoredHost: Boolean): Boolean = !isResumedReuse || isRestoredHost

    // 首次选 Tab，或切到映射到不同页面的 Tab，才算进入
    fun isTabEnter(oldTabType: String?, newTabType: String): Boolean = oldTabType == null || tabKey(oldTabType) != tabKey(newTabType)

    /**
     * Unmapped tab types fall back to "tab:"+type, so "Foo" and "Bar" still differ while
     * "Homepage" and "TTCHomepageV4" share "home".
     */
    private fun tabKey(tabType: String): String = screenForTabType(tabType) ?: "tab:$tabType"

    // CalenderMonthPageWidget 的事件方向与其他路由相反
    fun isFlutterPush(route: String, began: Boolean): Boolean = began != route.contains("CalenderMonthPageWidget")

    /**
     * The path may appear anywhere in the URL.
     */
    fun screenForWebUrl(url: String?): String? = if (url?.contains(AAE_WEB_PATH) == true) AAE else null

    fun screenForTabType(tabType: String?): String? = tabType?.let(TAB_SCREENS::get)

    fun screenForFlutterRoute(route: String?): String? = route?.let(FLUTTER_ROUTE_SCREENS::get)

    fun screenForActivity(className: String?): String? = className?.let(ACTIVITY_SCREENS::get)

    // Activity 类名 → 页面名
    private val ACTIVITY_SCREENS: Map<String, String> = mapOf(
        DailyLogsNewActivity::class.java.name to DAILY_LOGS,
        AllCycleReportActivity::class.java.name to REPORTS,
        NewInsightsListActivity::class.java.name to REPORTS,
        ChartActivity::class.java.name to CHART,
        MainShopActivity::class.java.name to SHOP,
    )

    /**
     * Several tab type variants map to one screen, which isTabEnter treats as the same page.
     */
    private val TAB_SCREENS: Map<String, String> = mapOf(
        "Homepage" to HOME,
        "NewHomepage" to HOME,
        "TTCHomepageV2" to HOME,
        "TTCHomepageV3" to HOME,
        "TTCHomepageV4" to HOME,
        "Charts" to CHART,
        "Calendar" to CALENDAR,
        "Community" to COMMUNITY,
        "SHOP_PAGE" to SHOP,
        "More" to MORE,
        "NewMore" to MORE,
        "AAE" to AAE,
    )
    // Flutter 路由 → 页面名
    private val FLUTTER_ROUTE_SCREENS: Map<String, String> = mapOf(
        "a4in1/chart" to CHART,
        "CalenderMonthPageWidget" to CALENDAR,
        "CommunityHostPage" to COMMUNITY,
    )
}
