/*
 * Decides when a host object's screen entry is reported, and turns the current foreground page
 * name into a hold flag. Lifecycle callbacks, tab selections and Flutter route events store at
 * most one Pending entry per host. flush, posted through postToMain, reports that entry through
 * enterScreen only if the host is still the resumed host and is not waiting for a Flutter page to
 * show. Page events and foreground moves update page names, and syncHold calls applyHold only when
 * the result changes. Per-host state lives in WeakHashMaps and is cleared by onHostDestroyed.
 */
package taltedex.eh.com.ehpremomapp.pulse

import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * 「进入页面」事件的纯 JVM 决策器。
 *
 * 进入先记录为 Pending，再经 postToMain 放到下一轮主线程事件 flush；
 * 仅当该 Host 此刻仍是 resumed Host 时才上报。
 * 主线程切换由构造器注入的分发函数提供。
 */
internal class PulseScreenEntryTracker(
    private val enterScreen: (Any, String, String) -> Unit,
    private val clearHost: () -> Unit,
    private val applyHold: (Boolean) -> Unit,
    private val postToMain: (() -> Unit) -> Unit,
    private val isFlutterContainer: (Any) -> Boolean,
    private val log: (String) -> Unit = {}
) {
    // fromFlutter is true for names given to onHostCreated and follows withPageType in
    // onPageEvent; record uses it to keep such a name from being overwritten.
    private class PageName(val name: String, val fromFlutter: Boolean)

    // screen：对应 eventName；source：进入来源，用于诊断日志。
    private class Pending(
        val screen: String,
        val source: String,
        // Flutter 路由专用：路由被替换时据此作废该 Pending
        val route: String? = null,
        // Tab 点击后等待 Flutter 页显示，显示前 flush 不上报
        val awaitingFlutterShow: Boolean = false
    )

    // Holds one entry per host; a later tab or Flutter event replaces the earlier one.
    private val pendingEntries = WeakHashMap<Any, Pending>()
    // Set by onTabSelected. It chooses the tab page name and the key under which a tab host's
    // Flutter route is stored.
    private val lastTabTypes = WeakHashMap<Any, String>()
    // 系统重建后刚创建的 Host（跳过首个 selectTab）。清理: onHostDestroyed
    private val restoredHosts = WeakHashMap<Any, Boolean>()
    // 已 push 但尚未确认显示的 Flutter 路由
    private val pendingFlutterRoutes = mutableSetOf<String>()
    // 每个 Host 按 Tab 类型记录的当前 Flutter 路由。清理: onHostDestroyed
    private val flutterRoutes = WeakHashMap<Any, MutableMap<String, String>>()
    // 系统重建后首个 Flutter 根路由，重发时不算进入。清理: onHostDestroyed
    private val restoredRootRoutes = WeakHashMap<Any, String>()
    // The only host that flush may report for. It is cleared when that host pauses or is
    // destroyed.
    private var resumedHost: WeakReference<Any>? = null

    // -------------------------------------------------------------------------
    //  页面名（用于 hold 判定）
    // -------------------------------------------------------------------------
    // 前台 Host：onHostCreated / onHostStarted / onHostResumed 里设置
    private var foregroundHost: WeakReference<Any>? = null
    // Only one tab host is tracked; the latest onHostCreated with isTabHost=true replaces it.
    private var tabHost: WeakReference<Any>? = null
    // 清理: onHostDestroyed
    private val hostClassNames = WeakHashMap<Any, String>()
    // 不区分 Tab 类型的页面名
    private val hostPageNames = WeakHashMap<Any, PageName>()
    // 清理: onHostDestroyed
    // Tab Host 按 Tab 类型记录最新页面名
    private val tabPageNames = WeakHashMap<Any, MutableMap<String, PageName>>()
    // Entries are matched as substrings of the page name by PulseScreenMapping.shouldHold.
    private var ignorePages: List<String> = emptyList()
    // Starts false, so nothing is applied until a page first needs holding.
    private var appliedHold = false

    // 当前前台页面名：Tab Host 优先取当前 Tab 的页面名，其次 Host 页面名，最后取类名
    private fun currentPageName(): String? {
        val host = foregroundHost?.get() ?: return null
        // Only the tab host uses a tab-specific name, e.g. tab host on "Charts" with a stored name
        // under "Charts" returns that name.
        val tabType = if (host === tabHost?.get()) lastTabTypes[host] else null
        val pageName = tabType?.let { tabPageNames[host]?.get(it) } ?: hostPageNames[host]
        pageName?.let { return it.name }
        // The default empty className from onHostCreated yields null rather than "".
        hostClassNames[host]?.takeIf { it.isNotEmpty() }?.let { return it }
        return null
    }

    // -------------------------------------------------------------------------
    //  动作
    // -------------------------------------------------------------------------
    private fun syncHold() {
        val shouldHold = PulseScreenMapping.shouldHold(currentPageName(), ignorePages)
        // Skips applyHold when the value has not changed, so repeated page events do not call it
        // again.
        if (shouldHold == appliedHold) return
        appliedHold = shouldHold
        applyHold(shouldHold)
    }

    // 记录最新页面：
    // - Tab Host 且已有 Tab 类型 → 记到该 Tab 类型下
    // - 否则 → 记为 Host 页面名
    private fun record(host: Any, name: PageName, withPageType: Boolean) {
        val tabType = if (host === tabHost?.get()) lastTabTypes[host] else null
        if (tabType == null) {
            hostPageNames[host] = name
            return
        }
        val map = tabPageNames.getOrPut(host) { mutableMapOf() }
        // 此时不覆盖来自 Flutter 的页面名
        if (withPageType && map[tabType]?.fromFlutter == true) {
            return
        }
        map[tabType] = name
    }

    private fun moveForeground(host: Any) {
        foregroundHost = WeakReference(host)
        // Every foreground change re-evaluates hold, because the page name depends on which host
        // is in front.
        syncHold()
    }

    /** 清空已暂存的 Flutter 路由，在登出重置时使用。 */
    fun resetOnLogout() {
        // Only the staged push routes are dropped; per-host state stays until the host is
        // destroyed.
        pendingFlutterRoutes.clear()
    }

    /** 更新忽略页列表并重新判定 hold。 */
    fun onIgnorePages(pages: List<String>) {
        // Copied, so later changes to the caller's list do not affect matching.
        ignorePages = pages.toList()
        syncHold()
    }

    // -------------------------------------------------------------------------
    //  Host 生命周期
    // -------------------------------------------------------------------------
    /**
     * Host 创建。redundant=true 表示系统重建后的 Host，不记录进入；
     * source 仅用于进入诊断日志。
     */
    fun onHostCreated(
        host: Any,
        tabType: String?,
        redundant: Boolean,
        source: String,
        className: String = "",
        isTabHost: Boolean = false,
        pageName: String? = null
    ) {
        hostClassNames[host] = className
        if (isTabHost) tabHost = WeakReference(host)
        if (pageName != null) hostPageNames[host] = PageName(pageName, true)
        moveForeground(host)
        if (redundant) {
            // A restored host gets no Pending; the marker makes onTabSelected skip its first tab
            // and trackFlutterRoute skip its first root route.
            restoredHosts[host] = true
            return
        }
        // No flush is posted here; onHostResumed posts it once the host is resumed.
        tabType?.let { pendingEntries[host] = Pending(it, source) }
    }

    /** Host 销毁，清理该 Host 的全部状态。 */
    fun onHostDestroyed(host: Any) {
        pendingEntries.remove(host)
        lastTabTypes.remove(host)
        restoredHosts.remove(host)
        hostClassNames.remove(host)
        hostPageNames.remove(host)
        tabPageNames.remove(host)
        flutterRoutes.remove(host)
        restoredRootRoutes.remove(host)
        // Weak references are cleared only if they point at this host, so another host's state
        // stays.
        if (resumedHost?.get() === host) resumedHost = null
        if (foregroundHost?.get() === host) foregroundHost = null
        if (tabHost?.get() === host) tabHost = null
    }

    fun onHostPaused(host: Any) {
        if (resumedHost?.get() === host) resumedHost = null
    }

    fun onHostResumed(host: Any) {
        resumedHost = WeakReference(host)
        moveForeground(host)
        // Posting defers the report to a later main-thread turn; if the host pauses first, flush
        // drops out at its resumed check.
        if (pendingEntries.containsKey(host)) postToMain { flush(host) }
    }

    fun onHostStarted(host: Any) = moveForeground(host)

    /**
     * 上报暂存的进入：只有该 Host 仍是 resumed Host、且不在等待 Flutter 页显示时才上报。
     */
    private fun flush(host: Any) {
        // A host that is no longer resumed keeps its Pending, so a later resume can still report
        // it.
        if (resumedHost?.get() !== host) return
        val pending = pendingEntries[host] ?: return
        if (pending.awaitingFlutterShow) return
        pendingEntries.remove(host)
        enterScreen(host, pending.screen, pending.source)
    }

    // -------------------------------------------------------------------------
    //  页面事件
    // -------------------------------------------------------------------------
    /** 记录页面名；isTabHost 时若前台 Host 类名与页面名不符，则记到 Tab Host。 */
    fun onPageEvent(name: String?, isTabHost: Boolean, withPageType: Boolean) {
        if (name != null) {
            var host = foregroundHost?.get()
            val tab = tabHost?.get()
            // A tab-host event is moved to the tab host when the foreground host's class name
            // differs from the event name.
            if (isTabHost && tab != null && (host == null || hostClassNames[host] != name)) host = tab
            // The PageName takes withPageType as fromFlutter, while record's overwrite guard
            // receives isTabHost.
            host?.let { record(it, PageName(name, withPageType), isTabHost) }
        }
        syncHold()
    }

    /**
     * 切换底 Tab。
     * awaitFlutterShow=true 表示需等 Flutter 页显示后才上报。
     * 只有真正换页面才算进入；点当前 Tab、同页换版本不算进入。
     */
    fun onTabSelected(host: Any, tabType: String, awaitFlutterShow: Boolean = false) {
        // put returns the previous tab type, which is null on a host's first selection.
        val last = lastTabTypes.put(host, tabType)
        // Because of the short-circuit, the restored marker is consumed only on the first
        // selection.
        val restored = last == null && restoredHosts.remove(host) != null
        // Example: "Homepage" to "NewHomepage" both map to home, so no entry is reported.
        if (!PulseScreenMapping.isTabEnter(last, tabType)) {
            log("Tab=$tabType 未换页面（点当前 Tab / 同页换版本），不算进入")
            return
        }
        // Leaving an earlier tab while resumed clears the host before the new entry is staged.
        if (last != null && resumedHost?.get() === host) clearHost()
        val name = PulseScreenMapping.screenForTabType(tabType)
        // Unmapped tabs and a restored host's default tab also discard any older Pending for the
        // host.
        if (name == null || restored) {
            pendingEntries.remove(host)
            if (restored) log("Tab=$tabType 系统重建后的默认 Tab，不算进入")
            return
        }
        if (awaitFlutterShow) {
            // No flush is posted; onFlutterPageEvent releases this entry when a Flutter page shows
            // on the tab host.
            pendingEntries[host] = Pending(name, "tab:$tabType", awaitingFlutterShow = true)
        } else {
            pendingEntries[host] = Pending(name, "tab:$tabType")
            postToMain { flush(host) }
        }
    }

    // -------------------------------------------------------------------------
    //  Flutter 路由
    // -------------------------------------------------------------------------
    /**
     * Flutter 页面事件：push 时暂存路由，显示时对暂存过的路由上报进入。
     */
    fun onFlutterPageEvent(route: String?, began: Boolean) {
        if (route == null) return
        val host = resumedHost?.get()
        // Routes are tracked only for the resumed host; with none resumed, a push is still staged
        // globally below.
        host?.let { trackFlutterRoute(it, route) }
        val isFlutterPush = PulseScreenMapping.isFlutterPush(route, began)
        val resumed = host?.let { pendingEntries[it] }
        // A show event (not a push) on the tab host turns the awaiting entry into a normal one and
        // flushes it.
        if (!isFlutterPush && host != null &&
            host === tabHost?.get() && resumed != null && resumed.awaitingFlutterShow) {
            // Tab 点击后等待的 Flutter 页已显示：解除等待并上报
            pendingEntries[host] = Pending(resumed.screen, resumed.source)
            postToMain { flush(host) }
        }

        val name = PulseScreenMapping.screenForFlutterRoute(route)
        if (name != null) {
            if (isFlutterPush) {
                // The restored root route is skipped only once, since its marker is removed here.
                if (host != null && restoredRootRoutes[host] == route) {
                    restoredRootRoutes.remove(host)
                    log("Flutter 路由 $route 是系统重建后重发的根路由，不算进入")
                    return
                }
                // Staged in one set shared by all hosts, keyed only by route text.
                pendingFlutterRoutes.add(route)
            } else if (pendingFlutterRoutes.remove(route) &&
                host != null && isFlutterContainer(host)) {
                // The remove above runs before the host checks, so the staged route is consumed
                // even when no container host is resumed. The stored route lets trackFlutterRoute
                // drop this entry if the route is replaced.
                pendingEntries[host] = Pending(name, "flutter:$route", route)
                postToMain { flush(host) }
            }
        }
    }

    /** 记录 Host 当前的 Flutter 路由；路由被替换时作废上一页的 Pending 和去重状态。 */
    private fun trackFlutterRoute(host: Any, route: String) {
        val isTabHost = host === tabHost?.get()
        val tabType = if (isTabHost) lastTabTypes[host] else null
        val routes = flutterRoutes.getOrPut(host) { mutableMapOf() }
        // Non-tab hosts, and a tab host without a tab type, store their route under "".
        val prev = routes.put(tabType ?: "", route)
        // The first route under a key is not a replacement; for a restored non-tab host it is
        // remembered as the root route to skip.
        if (prev == null) {
            // 系统重建后的首个根路由
            if (!isTabHost && restoredHosts.remove(host) != null) restoredRootRoutes[host] = route
            return
        }
        if (prev == route) return
        restoredRootRoutes.remove(host)
        // Only a Pending created by the replaced route is dropped; tab entries stay.
        pendingEntries[host]?.takeIf { it.route == prev }?.let { pendingEntries.remove(host) }
        // A tab host on the home tab, or with no tab type, changes routes without clearing the
        // host.
        if (isTabHost && (tabType == null || PulseScreenMapping.screenForTabType(tabType) == PulseScreenMapping.HOME)) return
        if (resumedHost?.get() !== host) return
        log("Flutter 页面 $prev → $route，离开上一页，作废它晚到的进入页面决策")
        // The host is cleared only while it is resumed.
        clearHost()
    }
}
