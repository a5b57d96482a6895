/*
 * Routes Activity lifecycle callbacks, bottom-tab selection, EventBus page-change events and the
 * PushDialog ignore-pages listener into one PulseScreenEntryTracker held by this singleton.
 * install builds that tracker with callbacks into PulseIntegration and a main-looper Handler, then
 * registers for lifecycle and EventBus delivery and seeds the ignored pages. Until install
 * succeeds, tracker is null and every entry point does nothing. Each forwarding step is wrapped so
 * an Exception is logged under TAG with a where label instead of reaching the caller.
 */
package taltedex.eh.com.ehpremomapp.pulse

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.idlefish.flutterboost.containers.FlutterBoostFragment
import com.taltedex.taltedex.common.biz.activity.WebViewActivity
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subcriber
import org.simple.eventbus.ThreadMode
import taltedex.eh.com.datalibrary.eventBusMsg.PageChangedEvent
import taltedex.eh.com.ehpremomapp.main.dialog.PushDialog
import taltedex.eh.com.ehpremomapp.main.view.MainActivity
import taltedex.eh.com.utillibrary.log.AppLog

/** 进入页面 / 不弹页面接线：把 Activity 生命周期、底部 Tab 切换与页面事件转给 PulseScreenEntryTracker。 */
object PulseScreenTracker {

    private const val TAG = "[PulseSDK]"
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Stopped and save-instance-state are not forwarded. redundant is true only when
     * savedInstanceState is non-null, which marks a recreated Activity rather than a fresh one.
     */
    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            guarded("created") {
                tracker?.onHostCreated(
                    host = activity,
                    tabType = screenOfNewActivity(activity),
                    redundant = savedInstanceState != null,
                    source = "activity:${activity.javaClass.simpleName}",
                    className = activity.javaClass.name,
                    isTabHost = activity is MainActivity,
                    pageName = (activity as? FlutterBoostActivity)?.url,
                )
            }
        }

        override fun onActivityStarted(activity: Activity) { guarded("started") { tracker?.onHostStarted(activity) } }
        override fun onActivityResumed(activity: Activity) { guarded("resumed") { tracker?.onHostResumed(activity) } }
        override fun onActivityPaused(activity: Activity) { guarded("paused") { tracker?.onHostPaused(activity) } }
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) { guarded("destroyed") { tracker?.onHostDestroyed(activity) } }
    }

    /**
     * Stays null until install, and doubles as the already-installed flag.
     */
    private var tracker: PulseScreenEntryTracker? = null

    /**
     * Catches Exception only, so an Error still propagates to the lifecycle caller.
     */
    private fun guarded(where: String, block: () -> Unit) {
        try {
            block()
        } catch (e: Exception) {
            AppLog.e("$TAG 进入页面接线异常 where=$where ${e.javaClass.simpleName}: ${e.message}")
        }
    }

    @JvmStatic
    fun install(application: Application) {
        try {
            // A second install returns here, so callbacks and EventBus are registered once.
            if (tracker != null) return
            val pulseTracker = PulseScreenEntryTracker(
                enterScreen = { host, screen, mode ->
                    val activity = host as? Activity
                    if (activity != null) {
                        AppLog.i("$TAG 进入页面 screen=$screen 来源=$mode")
                        // appMode is read at each entry, not captured when the tracker is built.
                        PulseIntegration.screenEnter(activity, screen, PulseIntegration.appMode())
                    }
                },
                clearHost = { PulseIntegration.clearHost() },
                applyHold = { held -> PulseIntegration.setHoldPresentation(held) },
                postToMain = { action ->
                    mainHandler.post {
                        // Each posted action gets its own try, because it runs later on the main
                        // looper, outside install's try.
                        try {
                            action()
                        } catch (e: Exception) {
                            AppLog.e("$TAG 进入页面接线异常 where=post ${e.javaClass.simpleName}: ${e.message}")
                        }
                    }
                },
                isFlutterContainer = { host -> host is FlutterBoostActivity },
                log = { message -> AppLog.d("$TAG $message") },
            )
            // Assigned before registration, so callbacks fired right after registering already
            // find the tracker.
            tracker = pulseTracker
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
            // Registers the object itself so onPageChanged receives PageChangedEvent.
            EventBus.getDefault().register(PulseScreenTracker)
            // Later updates are posted to the main thread and read tracker when they run.
            PushDialog.setIgnorePagesListener { pages ->
                mainHandler.post {
                    try {
                        tracker?.onIgnorePages(pages)
                    } catch (e: Exception) {
                        AppLog.e("$TAG 进入页面接线异常 where=ignorePages ${e.javaClass.simpleName}: ${e.message}")
                    }
                }
            }
            // Seeds pages that were set before install, on the calling thread.
            pulseTracker.onIgnorePages(PushDialog.ignorePagesSnapshot())
            AppLog.i("$TAG 进入页面 / 不弹页面接线已安装")
        } catch (e: Exception) {
            AppLog.e("$TAG 进入页面接线异常 where=install ${e.javaClass.simpleName}: ${e.message}")
        }
    }

    /** 登出：重置进入页面追踪状态。 */
    @JvmStatic
    fun onLogout() {
        try {
            // No-op when install has not run.
            tracker?.resetOnLogout()
        } catch (e: Exception) {
            AppLog.e("$TAG 进入页面接线异常 where=logout ${e.javaClass.simpleName}: ${e.message}")
        }
    }

    /** 底部 Tab 切换；页面名为空时忽略。 */
    @JvmStatic
    fun onMainTabSelected(activity: Activity, contentTabPage: String?) {
        try {
            // A null page returns before the tracker is touched. awaitFlutterShow is false for any
            // host that is not MainActivity.
            val page = contentTabPage ?: return
            tracker?.onTabSelected(
                host = activity,
                tabType = page,
                awaitFlutterShow = (activity as? MainActivity)?.getCurrentTabFragment() is FlutterBoostFragment,
            )
        } catch (e: Exception) {
            AppLog.e("$TAG 进入页面接线异常 where=tab ${e.javaClass.simpleName}: ${e.message}")
        }
    }

    /**
     * WebViewActivity maps by its WEB_URL extra. A null intent passes a null URL. Every other
     * Activity maps by its class name.
     */
    private fun screenOfNewActivity(activity: Activity): String? = when (activity) {
        is WebViewActivity -> PulseScreenMapping.screenForWebUrl(activity.intent?.getStringExtra("WEB_URL"))
        else -> PulseScreenMapping.screenForActivity(activity.javaClass.name)
    }

    /**
     * Delegates unchanged. JvmStatic exposes it as a static method to Java callers.
     */
    @JvmStatic
    fun shouldSyncHostAfterTabClick(isFlutterTab: Boolean, hasFlutterNavOverlay: Boolean) =
        PulseScreenMapping.shouldSyncHostAfterTabClick(isFlutterTab, hasFlutterNavOverlay)

    /** 事件可能在其他线程发出，统一切到主线程处理。 */
    @Subcriber(mode = ThreadMode.POST)
    fun onPageChanged(event: PageChangedEvent) {
        // ThreadMode.POST delivers on the posting thread, so off-main events are re-posted to the
        // main looper.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { handlePageChanged(event) }
        } else {
            handlePageChanged(event)
        }
    }

    private fun handlePageChanged(event: PageChangedEvent) {
        guarded("page") {
            // Returns from the guarded lambda only, leaving the event unhandled when not
            // installed.
            val trackerInstance = tracker ?: return@guarded
            // PAGE_TYPE_NATIVE sets isTabHost, PAGE_TYPE_FLUTTER sets withPageType, and any other
            // type sends both as false.
            trackerInstance.onPageEvent(
                name = event.pageName,
                isTabHost = "PAGE_TYPE_NATIVE" == event.pageType,
                withPageType = "PAGE_TYPE_FLUTTER" == event.pageType,
            )
            // Flutter pages also report their route, with justCreated as began.
            if ("PAGE_TYPE_FLUTTER" == event.pageType) {
                trackerInstance.onFlutterPageEvent(
                    route = event.pageName,
                    began = event.justCreated,
                )
            }
        }
    }
}
