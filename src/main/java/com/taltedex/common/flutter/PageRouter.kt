/*
 * Turns navigation requests coming from Flutter pages into native Android navigation. Each request
 * goes through openPageByUrl, which picks a handler by its action key. The handlers build ARouter
 * postcards, start Flutter pages through FlutterUtils and FlutterPage, open web views, share
 * content, or post EventBus events. Parameter maps are copied into postcard extras either by
 * runtime type (initArgument and the generic fallback) or key by key. The object keeps no state of
 * its own; it reads the activity stack from ActivityManagerUtil and the current Flutter activity
 * from FlutterBoost to decide which activity hosts or closes a page.
 */
package com.taltedex.common.flutter

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.widget.Toast
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.idlefish.flutterboost.FlutterBoost
import com.taltedex.common.flutter.a4in1.FourInOneChartRoutes
import com.taltedex.common.flutter.v3_0.withAll
import com.taltedex.taltedex.common.biz.R
import com.taltedex.taltedex.common.biz.activity.FullScreenWebViewActivity
import com.taltedex.taltedex.common.biz.activity.WebViewActivity
import com.taltedex.taltedex.common.biz.applock.AppLockManager
import com.taltedex.taltedex.common.biz.dialog.WebViewTransDialog
import com.taltedex.taltedex.common.biz.route.FlutterPage
import com.taltedex.taltedex.common.biz.utils.AppUtils
import com.taltedex.taltedex.common.biz.utils.CycleReportUtils
import com.taltedex.taltedex.common.biz.utils.EHPermissionUtil
import com.taltedex.taltedex.common.biz.utils.EventHelp
import com.taltedex.taltedex.common.biz.utils.MembershipUtils
import com.taltedex.taltedex.common.biz.utils.MembershipUtils.MembershipBean
import com.taltedex.taltedex.common.biz.utils.OPKUtils
import com.taltedex.taltedex.common.biz.utils.OpenType
import com.taltedex.taltedex.common.biz.utils.OpenTypeResolver
import com.taltedex.taltedex.common.biz.utils.OpenTypeResolver.Channel
import com.taltedex.taltedex.common.biz.utils.PaywallViewTracker
import com.taltedex.taltedex.common.biz.utils.ResourceRequestUtil
import com.taltedex.taltedex.common.biz.utils.ShareUtils
import com.taltedex.taltedex.common.biz.utils.WebViewUtil
import com.taltedex.taltedex.common.biz.utils.message.MessageManager
import java.io.File
import java.io.Serializable
import java.util.Date
import java.util.HashMap
import org.simple.eventbus.EventBus
import taltedex.eh.com.datalibrary.App
import taltedex.eh.com.datalibrary.configure.PersonalInfoSp
import taltedex.eh.com.datalibrary.eventBusMsg.LoadGetFreeTestsEvent
import taltedex.eh.com.datalibrary.eventBusMsg.OpenDrawerEvent
import taltedex.eh.com.datalibrary.eventBusMsg.QBChatEventMsg
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.datalibrary.util.UrlUtil
import taltedex.eh.com.utillibrary.eventBusMsg.GoBackLandingPage
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.ActivityManagerUtil
import taltedex.eh.com.utillibrary.util.AnimationUtils
import taltedex.eh.com.utillibrary.util.PxDxUtil

/**
 * 页面路由
 */
object PageRouter {
    /**
     * Keys and values of the history hub route contract; only withHistoryHubRouteParams reads
     * them.
     */
    private const val HISTORY_HUB_SOURCE_KEY = "source"
    private const val HISTORY_HUB_RETURN_TO_KEY = "returnTo"
    private const val HISTORY_HUB_INITIAL_SECTION_KEY = "initialSection"
    /**
     * When either the source or the returnTo parameter equals this value, the caller is treated as
     * coming from, or returning to, the history hub.
     */
    private const val HISTORY_HUB_VALUE = "historyHub"
    /**
     * Default initial sections: BBT for the BBT table and test strip for the ovulation test page,
     * used only on a history hub return.
     */
    private const val HISTORY_HUB_BBT_SECTION = "bbt"
    private const val HISTORY_HUB_TEST_STRIP_SECTION = "testStrip"

    /**
     * Picks the given context when it is an Activity that is not finishing, otherwise
     * FlutterBoost's current activity, and finishes it. webview calls it after the new web page or
     * dialog has been started, so the Flutter modal closes only once its replacement exists.
     */
    private fun finishFlutterModalContainer(context: Context) {
        val activity = (context as? android.app.Activity)
            ?.takeIf { !it.isFinishing }
            ?: FlutterBoost.instance().currentActivity()
        // The fallback from FlutterBoost may be null or already finishing, so both are checked
        // again before finish.
        if (activity != null && !activity.isFinishing) {
            AppLog.d("finishFlutterModalContainer: ${activity.javaClass.simpleName}")
            activity.finish()
        }
    }

    /**
     * Copies each map entry into the postcard using the typed setter that matches its runtime
     * class; a null map does nothing. The order of checks matters: String, Boolean, Int, Double
     * and Float are all Serializable, so they must be matched before the Serializable branch to
     * keep their primitive extra types. A Long or a List ends up as a Serializable extra, and a
     * null value reaches the last branch, where Kotlin's Any?.toString() stores the text "null".
     */
    fun initArgument(params: Map<String?, *>?, p: Postcard) {
        AppLog.d("initArgument, params:$params")
        if (params != null) {
            val entrys: Set<Map.Entry<String?, *>> = params.entries
            var value: Any?
            for (entry in entrys) {
                value = entry.value
                if (value is String) {
                    p.withString(entry.key, value)
                } else if (value is Boolean) {
                    p.withBoolean(entry.key, value)
                } else if (value is Int) {
                    p.withInt(entry.key, value)
                } else if (value is Double) {
                    p.withDouble(entry.key, value)
                } else if (value is Float) {
                    p.withFloat(entry.key, value)
                }else if (value is Serializable){
                    p.withSerializable(entry.key, value)
                } else {
                    p.withString(entry.key, value.toString())
                }
            }

        }
    }


    /**
     * Entry point for Flutter requests. url is an action key, not an address, and any key not
     * listed does nothing. Every Throwable raised inside a handler, such as a failed cast or a
     * number parse, is caught and dropped, so a bad request fails silently.
     */
    fun openPageByUrl(
        context: Activity, url: String, params: Map<String?, Any?>, requestCode: Int
    ) {
        AppLog.d("flutter打开原生界面 url:  $url,params: $params")
        try {
            when (url) {
                "webView" -> {
                    // 打开原生web View
                    webview(context, params, requestCode)
                }

                "openNativePage" -> {
                    // 打开原生界面
                    openNativePage(params, context)
                }

                "pregnancyPlan" -> {
                    // Pregnancy Plan 打开的页面
                    pregnancyPlan(context, params)
                }

                "shareCommunity" -> {
                    // 打开原生分享
                    shareCommunity(context, params)
                }

                "openNativeFlutterPage" -> {
                    // openFlutterPage reads the target from params["path"] and params["params"];
                    // the action key is not used as the route.
                    openFlutterPage(context, url, params, requestCode)
                }

                "openLink" -> {
                    // EventHelp decides where the link goes based on linkType; both values may be
                    // null.
                    val eventHelp = EventHelp()
                    val linkType = params["linkType"]?.toString()
                    val link = params["link"]?.toString()
                    eventHelp.onTypeClick(linkType, link, context)
                    // clearWebTask 为 1 时关闭栈中的 WebView 页面
                    val actionObj = params["clearWebTask"]
                    // Only the String "1" matches, because Any is compared with a String; a
                    // Boolean true or an Int 1 does not clear anything.
                    val clearTask = actionObj?.takeIf { it == "1" }
                    if (clearTask != null) {
                        if (ActivityManagerUtil.getActivityStack() != null) {
                            // Walks the stack from the top down to index 1, so the bottom activity
                            // at index 0 is never finished. Every WebViewActivity or
                            // FullScreenWebViewActivity above it is finished, whether or not it
                            // was the caller.
                            for (indexStack in ActivityManagerUtil.getActivityStack().size - 1 downTo 1) {
                                val activity = ActivityManagerUtil.getActivityStack()[indexStack]
                                (activity as? WebViewActivity)?.let {
                                    it.finish()
                                } ?: kotlin.run {
                                    (activity as? FullScreenWebViewActivity)?.finish()
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            // 忽略打开原生界面时的异常
        }
    }

    /**
     * Starts a Flutter page only when the map has a "path". A non-empty nested "params" map is
     * copied into a new HashMap, and a non-empty "transition" is added to it. Example:
     * {"path":"p","transition":"TransitionType.inFromBottom"} starts p with
     * {"transition":"TransitionType.inFromBottom"} and then applies the bottom-enter animation to
     * c.
     */
    fun openFlutterPage(c: Activity, url: String, map: Map<*, *>?, i: Int) {
        //判断path是否存在
        val pathObj = map?.get("path")
        if (map != null && pathObj != null) {
            val path = pathObj.toString()
            // A missing transition becomes "", so nothing is added to params and no animation is
            // applied.
            val transition = map["transition"]?.toString() ?: ""
            val params = HashMap<String, Any?>()
            val paramsObj = map["params"]
            (paramsObj as? Map<*, *>)?.takeIf { it.isNotEmpty() }?.let {
                params.putAll(it as Map<String, Any?>)
            }
            if (transition.isNotEmpty()) {
                params["transition"] = transition
            }
            FlutterUtils.startFlutter(c, path, params as MutableMap<String, Any>, i)
            // The animation is applied after startFlutter has been called on the same activity.
            if (transition == "TransitionType.inFromBottom") {
                AnimationUtils.enterFromBottom(c)
            }
        }
    }


    /**
     * Sends shared text to the platform named in "type". Email and Sms have their own share
     * helpers; four other names each map to one fixed package passed to ShareUtils.shareCommunity.
     * Any other or missing type shares nothing, and a null map is ignored.
     */
    fun shareCommunity(c: Context, map: Map<String?, *>?) {
        if (map != null) {
            val platformObj = map["type"]
            val platform = platformObj

            var shareContent = map["content"]?.toString()
            val shareTitle = map["title"]?.toString()

            val url = map["url"]?.toString()
            // A non-empty url is appended to the content on its own line, or used alone without content.
            if (!TextUtils.isEmpty(url)) {
                shareContent = if (shareContent == null) url else shareContent + "\n" + url
            }

            // platform is untyped, so a value only matches when it is a String equal to the
            // literal.
            if (platform == "Email") {
                ShareUtils.shareEmail(c, shareContent, shareTitle)
            } else {
                val pkgName: String?
                if (platform == "Facebook") {
                    pkgName = "com.facebook.katana"
                    ShareUtils.shareCommunity(c, shareContent, shareTitle, pkgName)
                } else if (platform == "Twitter") {
                    pkgName = "com.twitter.android"
                    ShareUtils.shareCommunity(c, shareContent, shareTitle, pkgName)
                } else if (platform == "Instagram") {
                    pkgName = "com.instagram.android"
                    ShareUtils.shareCommunity(c, shareContent, shareTitle, pkgName)
                } else if (platform == "Pinterest") {
                    pkgName = "com.pinterest"
                    ShareUtils.shareCommunity(c, shareContent, shareTitle, pkgName)
                } else if (platform == "Sms") {
                    ShareUtils.shareSms(c, shareContent, shareTitle)
                }
            }
        }
    }


    /**
     * Opens a URL either as a WebViewTransDialog or as a full web view activity; nothing happens
     * without a map or a "url". isDialog must be a Boolean true, while isNewH5 and isLocal must be
     * the String "1", with isNewH5 checked first. When dismissModalUniqueId is non-empty, the page
     * is attached to another activity chosen by resolveWebViewHostContext, and the calling Flutter
     * modal is closed afterwards.
     */
    fun webview(context: Context, map: Map<*, *>?, requestCode: Int) {
        if (map != null) {
            val urlObj = map["url"]
            if (urlObj != null) {
                val url = urlObj.toString()
                val isDialog = map["isDialog"] == true
                val trackParameter = map["trackParameters"]?.toString()
                val trackEventName = map["trackEventName"]?.toString()
                val dismissModalUniqueId = map["dismissModalUniqueId"]?.toString()
                var realUrl = when {
                    map["isNewH5"] == "1" -> {
                        WebViewUtil.getNewCDNWebUrl(context, url)
                    }

                    map["isLocal"] == "1" -> {
                        ResourceRequestUtil.getInstance().getUsableH5Path(url)
                    }

                    else -> {
                        url
                    }
                }

                // Every branch, including the CDN and local H5 paths, passes through
                // UrlUtil.getWebViewUrl before use.
                realUrl = UrlUtil.getWebViewUrl(realUrl)

                // A dialog needs an Activity; with any other Context the request falls through to
                // the full-screen branch even when isDialog is true.
                if (isDialog && context is Activity) {
                    val webViewHostContext = if (!dismissModalUniqueId.isNullOrEmpty()) {
                        // The chosen host may be a plain Context (the input is returned as the
                        // last fallback), so the cast falls back to the calling activity.
                        resolveWebViewHostContext(context) as? Activity ?: context
                    } else {
                        context
                    }
                    WebViewTransDialog(
                        webViewHostContext,
                        OpenTypeResolver.resolve(
                            Channel.OPEN_NATIVE_WEBVIEW,
                            OpenType.fromRaw(map["openType"]),
                            null
                        )
                    ).setUrl(realUrl)
                        .builder().show()
                    // The modal is finished only after show(), so the dialog is already attached
                    // to the other host activity.
                    if (!dismissModalUniqueId.isNullOrEmpty()) {
                        finishFlutterModalContainer(context)
                    }
                } else {
                    // noToolbar must be a Boolean or absent; a missing value means a toolbar is
                    // shown. The loading state is shown only when there is a toolbar.
                    val noToolbar = (map["noToolbar"] as Boolean?) ?: false
                    val webViewHostContext = if (!dismissModalUniqueId.isNullOrEmpty()) {
                        resolveWebViewHostContext(context)
                    } else {
                        context
                    }
                    WebViewUtil.WebViewBean(realUrl, noToolbar).apply {
                        this.context = webViewHostContext
                        title = map["title"]?.toString()
                        isLoading = !noToolbar
                        this.trackParameters = trackParameter
                        this.cycleReportComplete = trackEventName
                    }.also {
                        WebViewUtil.startWebViewAct(it)
                    }
                    // The paywall view is reported only for the full-page branch. The open type is
                    // resolved with realUrl here, but with null in the dialog branch.
                    PaywallViewTracker.paywallViewTracker.report(
                        realUrl,
                        OpenTypeResolver.resolve(
                            Channel.OPEN_NATIVE_WEBVIEW,
                            OpenType.fromRaw(map["openType"]),
                            realUrl
                        )
                    )
                    if (!dismissModalUniqueId.isNullOrEmpty()) {
                        finishFlutterModalContainer(context)
                    }
                }
            }
        }

    }

    /**
     * Chooses which activity should host a web page after a Flutter modal closes. It tries three
     * options in order: the previous activity if it is not finishing; then, from the top of the
     * stack, the first unfinished activity other than context whose class name contains
     * MainActivity; then the first unfinished activity that is neither context nor a
     * PopWindowFlutterAct. If none of these exists, it returns context. Example: with a finishing
     * previous activity and a stack [MainActivity, Detail, modal], MainActivity wins over Detail.
     */
    private fun resolveWebViewHostContext(context: Context): Context {
        ActivityManagerUtil.getPreviousAct()?.let { previousAct ->
            if (!previousAct.isFinishing) {
                return previousAct
            }
        }

        // A null stack skips both scans and returns the caller's context.
        val activityStack = ActivityManagerUtil.getActivityStack() ?: return context
        for (index in activityStack.indices.reversed()) {
            val activity = activityStack[index] ?: continue
            if (activity.isFinishing || activity === context) {
                continue
            }
            if (activity.javaClass.name.contains("MainActivity")) {
                return activity
            }
        }

        for (index in activityStack.indices.reversed()) {
            val activity = activityStack[index] ?: continue
            // The second scan also skips Flutter pop-up containers, so the page never lands in
            // another modal.
            if (activity.isFinishing || activity === context || activity is PopWindowFlutterAct) {
                continue
            }
            return activity
        }

        return context
    }

    /**
     * jumpPage selects the pregnancy plan destination; a null map, a missing jumpPage or an
     * unknown value does nothing.
     */
    private fun pregnancyPlan(context: Context, params: Map<String?, *>?) {
        if (params != null) {
            val jumpPageObj = params["jumpPage"]?.toString()
            jumpPageObj?.let {
                when (jumpPageObj) {
                    "analysisPrediction" -> {
                        // 生育计划 AnalysisPrediction
                        ARouter.getInstance().build("/pregnancyplan/AllCycleReportActivity")
                            .navigation()
                    }

                    "insightsRelevant" -> {
                        // 生育计划 Insights Relevant
                        ARouter.getInstance().build("/pregnancyplan/CycleAnalysisActivity")
                            .withInt("chooseTabType", 1).withString("INTENT_EXTRA_FROM", "Guarantee")
                            .navigation(context)
                    }

                    "consultation" -> {
                        // 生育计划 Consultation ： 跳转到teleheath 界面
                        val postcard =
                            ARouter.getInstance().build("/consultation/ChooseProviderActivity")
                                .withString("couponId", params["couponId"]?.toString())
                        postcard.navigation()
                    }

                    "support" -> {
                        // 生育计划 Support
                        val url = "https://app.example/inapp/support"
                        // tryOpenModule receives the full support link and resolves the module
                        // from it.
                        AppUtils.tryOpenModule(context, url)
                    }

                    "guaranteeQA" -> {
                        // 生育计划 guaranteeQA
                        val isGuaranteeProve =
                            "hasSubscribed=" + if (PersonalInfoSp.getInstance().joinPregnantPlanStatus) "1" else "0"
                        // The local guarantee Q&A page gets a hasSubscribed query set to 1 or 0
                        // from the stored plan membership status.
                        val localH5 = ResourceRequestUtil.getInstance()
                            .getUsableH5Path(ResourceRequestUtil.LOCAL_GUARANTEE_QA_PATH, isGuaranteeProve)
                        val postcard =
                            ARouter.getInstance().build("/biz/FullScreenWebViewActivity")
                                .withString("WEB_URL", localH5)

                        // Every other parameter whose string form is non-empty is forwarded as a
                        // String extra, so null values and empty strings are dropped and jumpPage
                        // itself is never sent.
                        for ((key, value) in params) {
                            if (!TextUtils.equals(key, "jumpPage") && !TextUtils.isEmpty(value?.toString())) {
                                postcard.withString(key, value.toString())
                            }
                        }
                        postcard.navigation(context)
                    }

                    "pregnancyGuarantee" -> {
                        // Members open the native guarantee page with two flags read through
                        // getBoolean; non-members get the Flutter money-back page. In both cases
                        // LoadGetFreeTestsEvent is posted afterwards.
                        if (PersonalInfoSp.getInstance().joinPregnantPlanStatus) {
                            ARouter.getInstance().build("/pregnancyplan/PregnancyGuaranteeActivity")
                                .withBoolean(
                                    "joinedFromGetFreeTestsActivity",
                                    getBoolean("isFreeTestActivity", params)
                                )
                                .withBoolean("jumpShare", getBoolean("jumpShare", params))
                                .navigation(context)
                        } else {
                            FlutterPage.openFlutterPage(context, "money_back_guarantee")
                        }
                        EventBus.getDefault().post(LoadGetFreeTestsEvent())
                    }
                }
            }
        }
    }

    /**
     * Only a real Boolean true counts: a String "true", an Int 1, a missing key or a null key all
     * give false.
     */
    private fun getBoolean(key: String?, params: Map<String?, *>): Boolean {
        if (key == null) return false
        val jumpShareObj = params[key]
        return jumpShareObj?.let {
            when (it) {
                is Boolean -> {
                    it == true
                }

                else -> false
            }
        } ?: false
    }



    /**
     * Chooses a native destination from params["type"] through a chain of exact comparisons.
     * Recognised types open ARouter routes, Flutter pages, web views, share actions or EventBus
     * events. Any other type, including a missing one, reaches the final branch, which treats
     * params["path"] as an ARouter route and forwards every entry.
     */
    private fun openNativePage(params: Map<String?, Any?>, context: Context) {
        AppLog.devLog("params: ${params}");
        val type = params["type"]
        if (type == "ProfileQRCodeScanPage") {
            // The scanner opens only after the camera permission callback runs. The activity is
            // checked again at that point because it may have finished or been destroyed while the
            // request was pending.
            EHPermissionUtil.requestCameraPermission(context, "profile_scan") {
                if (context is Activity && !context.isFinishing && !context.isDestroyed) {
                    ARouter.getInstance()
                        .build("/consultation/QRCodeScanActivity")
                        .withBoolean("profileScan", true)
                        .navigation(context)
                }
            }
        } else if (type == "CommunityHomePage") {
            // CommunityHomePage -》 jump to Community tab
            ARouter.getInstance().build("/app/MainActivity").withString("main_action", "community").navigation(context)
        } else if (type == "ProfilePage") {
            // ProfilePage -》 jump to Profile page
            EventBus.getDefault().post(OpenDrawerEvent("profile"))
        } else if (type == "TestsPage") {
            // Tests Page
            ARouter.getInstance().build("/ovulation/OvulationActivity")
                .withHistoryHubRouteParams(params, HISTORY_HUB_TEST_STRIP_SECTION)
                .navigation(context)
        } else if (type == "opkShop") {
            // Opk Shop
            OPKUtils.testBuy(6)
        } else if (type == "storeHome") {
            // storeHome
            ARouter.getInstance().build("/app/MainShopActivity").navigation(context)
        } else if (type == "BlogListPage") {
            // BlogListPage
            ARouter.getInstance().build("/app/NewInsightsListActivity").withInt("chooseTabType", 2).navigation(context)
        } else if (type == "PlayVideoPage") {
            // PlayVideoPage
            ARouter.getInstance().build("/home/PlayerActivity")
                .withString("videoID", params["id"]?.toString() ?: "")
                .withString("videoTitle", params["title"]?.toString() ?: "")
                .navigation(context)
        } else if (type == "VideoListPage") {
            // VideoListPage
            ARouter.getInstance().build("/app/NewInsightsListActivity").navigation(context)
        } else if (type == "LogPeriodPage") {
            // LogPeriodPage
            ARouter.getInstance().build("/maincalendar/EditPeriodActivity").navigation(context)
        } else if (type == "LogTestPage") {
            // LogTestPage
            ARouter.getInstance().build("/ovulation/OvulationActivity").navigation(context)
        } else if (type == "LogDailyLogPage") {
            // LogDailyLogPage
            val time = params["time"].toString()
            // time is read as epoch milliseconds for the Date extra. FromEditCalendar becomes true
            // when its string form is "true", which a Boolean true and a String "true" both
            // produce.
            val fromEditCalendar = params["FromEditCalendar"]?.toString()
            ARouter.getInstance().build("/home/DailyLogsNewActivity")
                .withSerializable("INTENT_EXTRA_DATE", Date(time.toLong()))
                .withBoolean("FromEditCalendar", "true" == fromEditCalendar)
                .withString("position", params["position"]?.toString())
                .navigation(context)
        } else if (type == "ProviderDetail") {
            // ProviderDetail
            val providerId = params["providerId"].toString()
            // needHideBookModule defaults to false when absent and must otherwise be a Boolean.
            val needHideBookModule = params["needHideBookModule"] ?: false
            if (!TextUtils.isEmpty(providerId)) {
                ARouter.getInstance().build("/consultation/DoctorDetailsActivity")
                    .withString("INTENT_EXTRA_DOCTOR_USER_ID", providerId)
                    .withBoolean("INTENT_EXTRA_HIDE_BOOK_MODULE", needHideBookModule as Boolean)
                    .navigation()
            }
        } else if (type == "ConsultPay") {
            // Pay
            val orderId = params["orderId"].toString()
            // Only the CONSULTATION and ASK_AN_EXPERT order types navigate; any other value, or a
            // missing one, does nothing.
            val orderType = params["orderType"]
            orderType?.also {
                if (it.toString() == "CONSULTATION") {
                    ARouter.getInstance()
                        .build("/consultation/ConfirmConsultationActivity")
                        .withString("INTENT_EXTRA_ORDER_ID", orderId)
                        .withString("couponId", params["couponId"]?.toString()).navigation()
                } else if (it.toString() == "ASK_AN_EXPERT") {
                    val questionId = params["questionId"].toString()
                    // For ASK_AN_EXPERT every parameter, including type and orderType, is
                    // forwarded to the payment dialog through withAll.
                    ARouter.getInstance()
                        .build("/payment/DialogCardPaymentActivity")
                        .withAll(params as Map<String, Any?>)
                        .navigation()
                }
            }
        } else if (type == "ConsultChatToProvider") {
            // 跳转到 chat 和医生
            val providerId = params["providerId"].toString()
            ARouter.getInstance()
                .build("/app/MainActivity")
                .withString("main_action", "INTENT_EXTRA_GOTO_CHAT")
                .withString("INTENT_EXTRA_DOCTOR_USER_ID", providerId)
                .navigation()
        } else if (type == "JoinMemberShip") {
            // With clearStack "1", MainActivity is navigated to first, so the membership page
            // started below opens on top of it.
            val clearStack = params["clearStack"].toString()
            if (!TextUtils.isEmpty(clearStack) && "1" == clearStack) {
                ARouter.getInstance()
                    .build("/app/MainActivity")
                    .navigation()
            }
            // The stored membership type is cleared before the new bean is built, so the jump
            // relies only on the fields set below.
            MembershipUtils.clearMembershipType();
            val bean = MembershipBean()
            // The bean receives the parameters after they have passed through
            // OpenType.stripArgumentKey; the raw openType is resolved separately for the jump.
            bean.setParams(OpenType.stripArgumentKey(params))
            params["entranceType"]?.let {
                bean.setEntranceType(it.toString())
            }
            MembershipUtils.jumpMembership(
                context, bean,
                OpenTypeResolver.resolve(Channel.JOIN_MEMBERSHIP, OpenType.fromRaw(params["openType"]), null)
            )
        }else if (type == "OpenLocalEmail") {
            val emailAddress = params["email_addr"]?.toString()
            emailAddress?.let {
                ShareUtils.shareEmail(context, it);
            }
        } else if (type == "MainActivity") {
            // Every entry, including "type", is forwarded to MainActivity as a String extra; a
            // null value is passed as a null String.
            val postcard = ARouter.getInstance().build("/app/MainActivity")
            for ((key, value) in params.entries) {
                postcard.withString(key, value?.toString())
            }
            postcard.navigation(context)
        } else if(type == "IUIInseminationCycleInputSuccessPage" ||
            type == "IUIUltrasoundsInputSuccessPage" ||
            type == "IUILogInseminationInputSuccessPage" ||
            type == "IUISpermPrepInputSuccessPage" ||
            type == "IUIBloodTestsInputSuccessPage" ||
            type == "IUISemenAnalysisSuccess" ||
            type == "IUIHSGSuccess") {
            // All seven IUI success types show the same long toast centred with a 50 dp offset on
            // the current Flutter activity and then finish that activity. Only semen analysis and
            // HSG also record a tracking event.
            val toast = Toast.makeText(FlutterBoost.instance().currentActivity(), R.string.iui_saved_successfully, Toast.LENGTH_LONG)
            toast.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL, 0, PxDxUtil.dip2px(50f))
            toast.show()
            FlutterBoost.instance().currentActivity().finish();
            //sem hsg
            if (type == "IUISemenAnalysisSuccess") { //精子分析
                TrackerUtils.trackEvent("Dailylog/Lab/Semen")
            } else if (type == "IUIHSGSuccess") { // HSG
                TrackerUtils.trackEvent("Dailylog/Lab/HSG")
            }
        } else if (type == "showRegisterVCInVisitorMode"){
            ARouter.getInstance().build("/profile/WelcomeActivity")
                .withString("INTENT_EXTRA_FROM", "FROM_ANONYMOUS_CREATE_ACCOUNT")
                .navigation()
        } else if (type == "pregnantRecordList"){
            FlutterPage.openFlutterPage("/pregnant/history").navigation()
        } else if(type == "IUIInseminationCycleSuccessNoToast") {
            // Closes the current Flutter activity without a toast or a tracking event.
            FlutterBoost.instance().currentActivity().finish();
        } else if(type == "DeepLink"){
            // Only deep links containing the in-app marker are handled. The module name is the
            // text after "inapp/", cut at the last "?". Example: ".../inapp/shop?id=1" gives
            // moduleName "shop", and the full link is still passed to openModule.
            val deeplink = params["deeplink"]?.toString() ?: ""
            if (!TextUtils.isEmpty(deeplink) && deeplink.contains("app.example/inapp/")) {
                var moduleName = deeplink.substring(deeplink.indexOf("inapp/") + 6)
                if (deeplink.contains("?")) {
                    moduleName = moduleName.substring(0, moduleName.lastIndexOf("?"))
                }
                AppLog.d("moduleName:$moduleName")
                AppUtils.openModule(context,moduleName,deeplink, OpenType.fromRaw(params["openType"]))
            }
        } else if(type == "aae_question"){
            // Both values are cast to String; the isFromCommunity value is forwarded under the
            // same key, together with isFromBraze.
            val postId = params["isFromCommunity"] as String;
            val isFromBraze = params["isFromBraze"] as String;
            AppLog.d("aae_question" + "aae_question$postId");
            //跳转问专家问题填写发问
            FlutterPage.openFlutterPage("AskAnExpert/Question/Page")
                .withString("isFromBraze",isFromBraze)
                .withString("isFromCommunity",postId).navigation();
        } else if(type == "PregnancyArticleDetail"){
            // All params are copied with initArgument. Only when animated is a Boolean false does
            // onArrival clear the transition with overridePendingTransition(0, 0), so the page
            // appears without animation; a missing or String value keeps the default.
            val isAnimated = params["animated"]
            val postcard = ARouter.getInstance().build("/home/InsightDetailAct")
            initArgument(params,postcard);
            postcard.navigation(context,object : NavCallback(){
                override fun onArrival(postcard: Postcard?) {
                    if (isAnimated != null && isAnimated is Boolean && !isAnimated) {
                        if (context is Activity) {
                            (context as Activity).overridePendingTransition(
                                0,
                                0
                            )
                        }
                    }
                }
            })
        } else if (type == "PregnancyLandingPage") {
            // The bean's tracking, entrance and H5 parameter fields are filled from params as
            // strings; missing keys leave them null.
            val bean = MembershipBean()
            bean.trackParameters = params["trackParameters"]?.toString()
            bean.entranceType = params["entranceType"]?.toString()
            bean.param = params["h5Parameters"]?.toString()

            MembershipUtils.jumpPregnancyMembership(
                context, bean, OpenTypeResolver.resolve(
                    Channel.PREGNANCY_LANDING,
                    OpenType.fromRaw(params["openType"]),
                    null
                )
            )
        } else if(type == "AAELandingPage"){//跳转全屏Web View

            // Prefers the local AAE H5 page and falls back to the online page. These three flags
            // only match the String "true".
            val clearFlutter = params["clearFlutter"]
            val isFromBraze = params["isFromBraze"]
            val isFromPostPage = params["isFromPostPage"]
            AppLog.d("AAELandingPageAAELandingPage:isFromBraze:" + isFromBraze);

            val localH5 =  ResourceRequestUtil.getInstance()
                .getUsableH5Path(ResourceRequestUtil.LOCAL_AAE_PATH);
            val onLineWeb = "https://cdn.example/prod/static/h5-local/index.html#/" + ResourceRequestUtil.LOCAL_AAE_PATH;

            // With clearFlutter set, a web view opens only for calls from Braze or a post page,
            // and only after the local HTML file is confirmed on disk. GoBackLandingPage is posted
            // in every case. The current Flutter activity is finished unless the call came from a
            // post page.
            if(clearFlutter == "true"){
                //根据是否来至braze 来清除braze 加载的界面
                if(isFromBraze == "true" || isFromPostPage == "true"){
                    if (!TextUtils.isEmpty(localH5)) {
                        var localHtmlFilePath = "";
                        if (localH5.contains("#"))
                            // The file path is the part before the last "#"; for example
                            // "/x/index.html#/aae" gives "/x/index.html". A path without "#"
                            // leaves it empty, which selects the online page.
                            localHtmlFilePath = localH5.substring(0, localH5.lastIndexOf("#"));
                        if (!TextUtils.isEmpty(localHtmlFilePath) && File(localHtmlFilePath).exists()) {
                            WebViewUtil.gotoFullScreenWebView(context, localH5)
                        } else {
                            WebViewUtil.gotoFullScreenWebView(context, onLineWeb)
                        }
                    } else {
                        WebViewUtil.gotoFullScreenWebView(context, onLineWeb)
                    }
                }
                EventBus.getDefault().post(GoBackLandingPage())
                if(isFromPostPage != "true"){
                    FlutterBoost.instance().currentActivity().finish()
                }
            } else{
                // Without clearFlutter there is no file check: any non-empty local path is opened,
                // started from the application context.
                if (!TextUtils.isEmpty(localH5)) {
                    WebViewUtil.gotoFullScreenWebView(App.context, localH5)
                } else {
                    WebViewUtil.gotoFullScreenWebView(context, onLineWeb)
                }
            }
        } else if (type == "allMessagePage"){
            // fromCommunity must be a Boolean true; it also selects 1 instead of 0 as the third
            // argument.
            val isFromCommunity = params["fromCommunity"] == true;
            MessageManager.getInstance().gotoMessagePage(context, isFromCommunity,if(isFromCommunity) 1 else 0);
        } else if (type == "provider") {
            ARouter.getInstance().build("/consultation/DoctorListActivity").navigation(context)    
        } else if (type == "charts") {
            // Opens the standalone chart; no params are passed.
            FourInOneChartRoutes.openStandaloneChart(context)
        } else if (type == "bbt") {
            // Like TestsPage, BBT receives history hub parameters, defaulting to the BBT section
            // on a history hub return.
            val postcard = ARouter.getInstance().build("/home/BBTTableActivity")
                .withHistoryHubRouteParams(params, HISTORY_HUB_BBT_SECTION)
            // A non-blank entrySource is renamed to entry_source; blank or missing values are not
            // sent.
            params["entrySource"]?.toString()?.takeIf { it.isNotBlank() }?.let {
                postcard.withString("entry_source", it)
            }
            postcard.navigation(context)
        } else if (type == "deleteAccount") {
            val postcard = ARouter.getInstance().build("/profile/DeleteAccountAct")
            // A non-blank entry is forwarded under the same key.
            params["entry"]?.toString()?.takeIf { it.isNotBlank() }?.let {
                postcard.withString("entry", it)
            }
            postcard.navigation(context)
        } else if (type == "appLockAuth") {
            // Starts the app lock authentication intent directly, with "unlock" as its argument,
            // instead of through ARouter.
            context.startActivity(AppLockManager.authIntent(context, "unlock"))
        } else if (type == "updateEmail") {
            // hasPassword must be a Boolean true to show the password field.
            ARouter.getInstance().build("/profile/UpdateEmailActivity")
                .withString("INTENT_EXTRA_EMAIL", params["email"]?.toString())
                .withBoolean("INTENT_EXTRA_NEED_SHOW_PASSWORD", params["hasPassword"] == true)
                .navigation(context)
        } else if (type == "QBChatDetailPage"){
            // No page is opened here; the chat id is posted as a QBChatEventMsg, and nothing
            // happens without an id.
            val chatId = params["id"]
            chatId?.let {
                EventBus.getDefault().post(QBChatEventMsg(chatId.toString()))
            }
        } else if (type == "ovu_change_dialog_page"){
            // This local type shadows the page type. tipType and currentTime must both be Int
            // values for the casts below.
            val type = params["tipType"]
            val time = params["currentTime"]
            val buyLink = params["buyLink"]?.toString()
            val linkType = params["buyLinkType"]?.toString()

            FlutterPage.openFlutterPage("ovu_change_dialog_page")
                .withInt("tipType", (type as Int))
                .withInt("currentTime", (time as Int))
                .withString("buyLink",buyLink)
                .withString("buyLinkType",linkType)
                .navigation()
        } else if (type == "gotoSignUpPage") {
            // 未注册都跳转到注册页面
            // loginState 不传时默认为 1
            val loginState = params["loginState"]?.toString()
            // loginState defaults to 1 when missing or empty and otherwise must parse as an
            // integer.
            val state = if(!TextUtils.isEmpty(loginState)) Integer.parseInt(loginState) else 1
            val postcard = ARouter.getInstance().build("/profile/WelcomeActivity")
                .withString("needBack", "1")
                .withInt("LOGIN_STATE",state)
                .withBoolean("isFromOtherLogin", false)

            // String, Boolean and Int params are copied after the fixed extras, so a param with
            // the same key, such as needBack, replaces them; values of other types are dropped.
            for ((key, value) in params.entries) {
                if(value is String){
                    postcard.withString(key, value)
                }else if(value is Boolean){
                    postcard.withBoolean(key, value)
                }else if(value is Int){
                    postcard.withInt(key, value)
                }
            }
            postcard.navigation(context)
        } else if (type == "gotoOnboardingLandingPage") {
            // Both values are forwarded as their toString forms, so maps arrive as text.
            val dynamicUIData = params["dynamicUIData"]
            val trackParamsMap = params.get("trackParamsMap")
            AppLog.d("gotoOnboardingLandingPage flowPath: $dynamicUIData");
            val postcard = ARouter.getInstance().build("/profile/OnboardingMemberPage")
                .withString("dynamicUIData", dynamicUIData?.toString())
                .withString("trackParamsMap", trackParamsMap?.toString())
                .navigation(context)
        } else {
            // The fallback requires params["path"] as a String route. Every entry, including path
            // and type, is forwarded. Unlike initArgument there is no Serializable branch, so any
            // other type, null included, becomes a String.
            val path = params["path"] as String
            val postcard = ARouter.getInstance().build(path)
            for ((key, value) in params.entries) {
                if(value is String){

                    postcard.withString(key, value)
                }else if(value is Boolean){
                    postcard.withBoolean(key, value)
                }else if(value is Int){
                    postcard.withInt(key, value)
                }else if(value is Double){
                    postcard.withDouble(key,value)
                }else if(value is Float){
                    postcard.withFloat(key,value)
                } else {
                    postcard.withString(key, value.toString())
                }
            }
            // A cycle report request whose cycleReportType extra is "Analysis" is sent to
            // CycleReportUtils instead of opening the route. That extra is readable with getString
            // because String values were stored with withString.
            if ("/pregnancyplan/CycleReportActivity" == path && postcard.getExtras() != null && "Analysis" == (postcard.getExtras()?.getString(
                    "cycleReportType"
                ))
            ) {
                CycleReportUtils.jumpCycleAnalysisReport(context)
            } else {
                postcard.navigation(context)
            }
        }
    }

    /**
     * Adds history hub source, returnTo and initialSection extras; blank values count as missing.
     * source="historyHub" with no returnTo sends returnTo="historyHub" and the default section.
     * returnTo="historyHub" with no source sends source="historyHub" and the default section.
     * Without either, source and returnTo are copied as given and only a requested section is
     * sent.
     */
    private fun Postcard.withHistoryHubRouteParams(
        params: Map<String?, Any?>,
        initialSection: String?
    ): Postcard {
        val source = params[HISTORY_HUB_SOURCE_KEY]?.toString()?.takeIf { it.isNotBlank() }
        val returnTo = params[HISTORY_HUB_RETURN_TO_KEY]?.toString()?.takeIf { it.isNotBlank() }
        val requestedInitialSection =
            params[HISTORY_HUB_INITIAL_SECTION_KEY]?.toString()?.takeIf { it.isNotBlank() }
        // A requested initialSection always wins; the default section is used only on a history
        // hub return.
        val historyHubReturn = source == HISTORY_HUB_VALUE || returnTo == HISTORY_HUB_VALUE

        (source ?: HISTORY_HUB_VALUE.takeIf { returnTo == HISTORY_HUB_VALUE })
            ?.let { withString(HISTORY_HUB_SOURCE_KEY, it) }
        // An explicit returnTo is kept as is. Only when returnTo is missing and source is
        // "historyHub" is returnTo set to "historyHub".
        returnTo
            ?.let { withString(HISTORY_HUB_RETURN_TO_KEY, it) }
            ?: source?.takeIf { it == HISTORY_HUB_VALUE }?.let {
                withString(HISTORY_HUB_RETURN_TO_KEY, it)
            }
        (requestedInitialSection ?: initialSection.takeIf { historyHubReturn })
            ?.let { withString(HISTORY_HUB_INITIAL_SECTION_KEY, it) }
        // Returns the same postcard so the call can be chained before navigation.
        return this
    }

}
