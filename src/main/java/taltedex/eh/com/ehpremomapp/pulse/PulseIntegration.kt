/*
 * Bridges the app to the Pulse SDK: it configures the SDK once, passes business entry points
 * (logs, home open, screen enter, popup timing) straight through, and supplies the callbacks the
 * SDK pulls from, such as token exchange, deeplink routing and app fields. Login and logout arrive
 * as EventBus events, which reset the token, the field snapshot and the screen tracker. They also
 * drive a small state machine: after login, homeOpen is held until a cycle-computed event arrives.
 * reportDevice caches the last non-empty push token so later permission-only reports still carry
 * it. appContext is set only when setUp gets past its empty-URL check.
 */
package taltedex.eh.com.ehpremomapp.pulse

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.util.Base64

import androidx.core.app.NotificationManagerCompat

import com.google.firebase.messaging.FirebaseMessaging
import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.api.entity.more.IntentType
import com.taltedex.taltedex.common.biz.utils.AppUtils
import com.taltedex.taltedex.common.biz.api.entity.response.user.RespPulseToken
import com.taltedex.taltedex.common.http.client.HttpObserver
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse
import com.taltedex.pulse.sdk.Pulse
import com.taltedex.pulse.sdk.PulsePushPermission
import com.taltedex.pulse.sdk.PulseToken
import com.taltedex.pulse.sdk.internal.PulseLogLevel
import com.taltedex.pulse.sdk.internal.PulseLogSink

import org.json.JSONObject
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subcriber

import taltedex.eh.com.datalibrary.App
import taltedex.eh.com.datalibrary.configure.AppSp
import taltedex.eh.com.datalibrary.configure.UserInfoSp
import taltedex.eh.com.datalibrary.eventBusMsg.CDrefreshAllDayMsg
import taltedex.eh.com.datalibrary.main.AppFieldsSnapshot
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.ehpremomapp.R
import taltedex.eh.com.utillibrary.eventBusMsg.UserChangedEvent
import taltedex.eh.com.utillibrary.log.AppLog

object PulseIntegration {

    private const val TAG = "[PulseSDK]"

    /**
     * Passed to Pulse.configure as the app identifier together with the base URL.
     */
    private const val APP_ID = "taltedex"

    /** 缓存 Application Context，供换票回调、deeplink 跳转和登录上报使用 */
    private var appContext: Context? = null

    /** 登录后等周期计算完成期间被推迟的 homeOpen */
    private var homeOpenDeferred = false

    /** 最近一次上报的非空推送 token，供 reportDevice 传空 token 时复用 */
    @Volatile
    private var lastPushToken: String? = null

    /** 登录后尚未收到周期计算完成事件 */
    private var waitingCycleAfterLogin = false

    /** 按用户孕期状态返回 pregnant / ttc */
    @JvmStatic
    fun appMode(): String =
        if ("Pregnant" == UserInfoSp.getInstance().getUserPregnantStatus()) "pregnant" else "ttc"

    /** 登出时清空换票 token */
    @JvmStatic
    fun clearToken() {
        // Runs on the logout path of onUserChanged and can also be called directly from Java
        // through @JvmStatic.
        AppLog.i("[PulseSDK] clearToken 登出：先用旧票解绑设备，再冲刷事件队列。队列诊断=" + Pulse.getDiagnostics())
        Pulse.clearToken()
    }

    @JvmStatic
    fun clearHost() {
        AppLog.d("[PulseSDK] clearHost")
        Pulse.clearHost()
    }

    // ======================= 初始化 / 换票 =======================

    /**
     * 初始化 SDK：pulse_base_url 为空时跳过。
     * 缓存 application context、装日志桥接、配置 SDK，
     * 注册换票 / 跳转 / 按钮点击 / 字段 provider，并监听登录态与周期事件。
     */
    @JvmStatic
    fun setUp(context: Context) {
        val baseUrl = context.getString(R.string.pulse_base_url)
        // An empty URL returns before anything is cached or registered, so appContext stays null
        // and onUserChanged and onCycleComputed never fire in this environment.
        if (baseUrl.isEmpty()) {
            AppLog.i("[PulseSDK] setUp skipped: pulse_base_url 为空，本环境不启用 SDK")
            return
        }
        appContext = context.applicationContext
        // SDK 内部日志接到 AppLog
        PulseLogSink.delegate = { level, msg ->
            val tag = "[PulseSDK][SDK] $msg"
            when (level) {
                PulseLogLevel.DEBUG -> AppLog.d(tag)
                PulseLogLevel.INFO -> AppLog.i(tag)
                PulseLogLevel.WARN -> AppLog.w(tag)
                PulseLogLevel.ERROR -> AppLog.e(tag)
            }
        }
        (context.applicationContext as? Application)
            ?.let { PulseScreenTracker.install(it) }

        // The timeout is whatever PulseSyncSlotTimeout stored, which exchangeToken saves after
        // each successful exchange, so a server-sent value takes effect on a later setUp.
        val syncSlotTimeoutMs = PulseSyncSlotTimeout.current(context)
        AppLog.i("[PulseSDK] configure baseUrl=$baseUrl appId=$APP_ID syncSlotTimeoutMs=$syncSlotTimeoutMs")
        // The lambda copies the SDK's config with only syncSlotTimeoutMs replaced, leaving the
        // other defaults as they are.
        Pulse.configure(context, baseUrl, APP_ID) { it.copy(syncSlotTimeoutMs = syncSlotTimeoutMs) }

        // The SDK asks for a token through this provider; exchangeToken answers asynchronously
        // through the callback, with null meaning no token.
        Pulse.setTokenProvider { callback -> exchangeToken(callback) }
        Pulse.setDeeplinkHandlerWithResult { uri, ctx ->
            val context = appContext
            // Returning false reports the link as not handled instead of throwing.
            if (context == null) {
                AppLog.e("[PulseSDK] deeplink 丢弃：appContext 为空（setUp 未执行？）")
                return@setDeeplinkHandlerWithResult false
            }
            AppLog.i(
                "[PulseSDK] deeplink 跳转 host=${uri.host} path=${uri.path} buttonIndex=${ctx.buttonIndex} " +
                    "payloadExtras=${ctx.payloadExtras.keys} buttonExtras=${ctx.buttonExtras.keys}"
            )
            // The Boolean from the app's custom-intent router is returned to the SDK as the
            // handled result.
            val handled = AppUtils.handleCustomIntentWithResult(context, IntentType.NativeApp, uri.toString())
            if (!handled) {
                AppLog.w("[PulseSDK] deeplink 未跳转：App 不认识这条链接 host=${uri.host} path=${uri.path}")
            }
            handled
        }
        Pulse.setButtonTapHandler { ctx ->
            AppLog.i(
                "[PulseSDK] 按钮点击 index=${ctx.buttonIndex} actionType=${ctx.actionType}"
            )
        }
        // The provider is called when the SDK asks, so each request gets a fresh snapshot.
        Pulse.setAppFieldsProvider { PulseAppFields.snapshot() }

        // 监听登录态变化与周期计算完成
        EventBus.getDefault().register(this)
    }

    // ======================= 设备上报 =======================

    /**
     * 上报设备推送 token 与通知权限。
     *
     * pushToken 为空时复用缓存的 lastPushToken，非空时更新缓存。
     * permission：
     * - authorized：系统通知已开启。
     * - notDetermined：Android 13+ 且尚未请求过系统通知权限。
     * - denied：其余情况。
     */
    @JvmStatic
    fun reportDevice(context: Context, pushToken: String?, source: String) {
        // The permission is recomputed on every call from the live system switch and the stored
        // asked-before flag.
        val permission = pushPermission(context, AppSp.getInstance().getAskedNotificationPermission())
        // Null and "" both count as absent. For example, reportDevice(ctx, "abc", …) caches "abc";
        // a later reportDevice(ctx, null, …) sends "abc" with reusedToken=true. Before any token
        // is cached, null is sent.
        val reused = pushToken.isNullOrEmpty()
        val usable = if (reused) lastPushToken else pushToken
        if (!reused) lastPushToken = pushToken
        AppLog.i(
            "[PulseSDK] reportDevice source=$source hasPushToken=${!usable.isNullOrEmpty()} " +
                "reusedToken=${reused && usable != null} permission=$permission"
        )
        Pulse.reportDevice(usable, permission)
    }

    /** 冷启动先不带新 token 上报一次权限，取到 FCM token 后再上报一次 */
    @JvmStatic
    fun reportDeviceOnColdStart(context: Context) {
        // The permission-only report goes out right away. The FCM lookup is asynchronous, so a
        // second report follows only on success, and a failure leaves just the first report.
        reportDevice(context, null, "coldStart")
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener { token -> reportDevice(context, token, "coldStartFcm") }
            .addOnFailureListener { e ->
                AppLog.e("[PulseSDK] 冷启取 FCM token 失败：${e.javaClass.simpleName}，已只上报权限心跳")
            }
    }

    // ======================= 业务接入点透传 =======================

    @JvmStatic
    @JvmOverloads
    fun afterLog(activity: Activity, logType: String, appMode: String? = null) {
        AppLog.i("[PulseSDK] afterLog logType=$logType appMode=$appMode")
        Pulse.afterLog(activity, logType, appMode)
    }

    /** 登录后周期未算完时推迟到 onCycleComputed 再调用 */
    @JvmStatic
    @JvmOverloads
    fun homeOpen(appMode: String? = null) {
        // Set on login by onUserChanged. While it is set, the call only records the deferral and
        // the appMode argument is dropped; onCycleComputed recomputes the mode with appMode().
        if (waitingCycleAfterLogin) {
            AppLog.i("[PulseSDK] homeOpen 登录后等周期算完再预取")
            homeOpenDeferred = true
            return
        }
        AppLog.i("[PulseSDK] homeOpen 冷启预取 appMode=$appMode")
        Pulse.homeOpen(appMode)
    }

    @JvmStatic
    @JvmOverloads
    fun screenEnter(activity: Activity, screen: String, appMode: String? = null) {
        AppLog.i("[PulseSDK] screenEnter screen=$screen appMode=$appMode")
        Pulse.screenEnter(activity, screen, appMode)
    }

    // ======================= 弹窗时机控制 =======================

    /** 尝试在当前 Activity 上展示弹窗，是否展示由 SDK 决定 */
    @JvmStatic
    fun presentIfReady(activity: Activity) {
        AppLog.d("[PulseSDK] presentIfReady host=${activity.javaClass.simpleName}")
        Pulse.presentIfReady(activity)
    }

    @JvmStatic
    fun setHoldPresentation(hold: Boolean) {
        AppLog.i("[PulseSDK] setHoldPresentation=$hold")
        Pulse.setHoldPresentation(hold)
    }

    @JvmStatic
    fun setSuppressed(suppressed: Boolean) {
        AppLog.i("[PulseSDK] setSuppressed=$suppressed")
        Pulse.setSuppressed(suppressed)
    }

    // ======================= 内部 =======================

    /**
     * 换票：接口域名未就绪或未登录时回调 null，否则请求 pulse token 并交给 SDK。
     */
    private fun exchangeToken(callback: (PulseToken?) -> Unit) {
        AppLog.d("[PulseSDK] 换票请求")

        // Checked in order: no API base URL, then no auth token. Either case answers null without
        // making a network call.
        if (App.API_BASE_URL.isNullOrEmpty()) {
            AppLog.i("[PulseSDK] 接口域名未就绪，跳过本轮换票")
            callback(null)
            return
        }

        if (MemData.getAuthToken().isNullOrEmpty()) {
            AppLog.i("[PulseSDK] 未登录，跳过换票 —— SDK 不会调用任何 pulse 接口")
            callback(null)
            return
        }

        ServerApi.execute(
            ServerApi.apiService().exchangePulseToken(),
            object : HttpObserver<RespPulseToken>() {
                override fun onSuccess(data: RespPulseToken?) {
                    val jwt = data?.token
                    // A successful response with a missing body or an empty token is treated the
                    // same as a failure.
                    if (data == null || jwt.isNullOrEmpty()) {
                        AppLog.e("[PulseSDK] 换票失败：响应成功但 token 为空 —— SDK 将不调用任何 pulse 接口")
                        callback(null)
                        return
                    }
                    AppLog.i("[PulseSDK] 换票成功 expiresIn=${data.expiresIn}s ${describeClaims(jwt)}")
                    // The SDK is given the token before the timeout is saved. The save needs
                    // appContext, and a null context skips it silently.
                    callback(PulseToken(jwt, data.expiresIn))
                    // 保存服务端下发的同步槽位超时
                    appContext?.let { PulseSyncSlotTimeout.save(it, data.syncSlotTimeoutMs) }
                }

                override fun onError(e: Throwable) {
                    AppLog.e("[PulseSDK] 换票请求异常 ${e.javaClass.simpleName}: ${e.message}")
                    // After logging, control goes to HttpObserver's base handling; no callback is
                    // invoked in this override.
                    super.onError(e)
                }

                override fun onServerError(http: String?, statusCode: ApiErrorResponse?) {
                    AppLog.e("[PulseSDK] 换票失败 httpCode=$http —— SDK 将不调用任何 pulse 接口，弹窗不会出现")
                    // Server-side failures answer the SDK with null.
                    callback(null)
                }
            }
        )
    }

    /**
     * JWT 诊断：输出 header 的 alg/kid、payload 的 iss/aud、exp/iat 距本机时钟的秒差和 payload 的 key 列表，不打印签名段。
     */
    private fun describeClaims(jwt: String): String = try {
        // Only segments 0 and 1 are read; the signature segment is ignored. A string with no '.'
        // makes parts[1] throw, which the catch turns into the failure text.
        val parts = jwt.split('.')
        val header = JSONObject(String(Base64.decode(parts[0], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)))
        val claims = JSONObject(String(Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)))
        val now = System.currentTimeMillis() / 1000
        // Shows the claim minus the device clock in seconds: exp = now + 3600 yields "3600s", and
        // a missing claim yields "null".
        fun offset(field: String): String =
                if (claims.has(field)) "${claims.optLong(field) - now}s" else "null"
        "alg=${header.opt("alg")} kid=${header.opt("kid")} " +
                "iss=${claims.opt("iss")} aud=${claims.opt("aud")} " +
                "exp-本机=${offset("exp")} iat-本机=${offset("iat")} " +
                "keys=${claims.keys().asSequence().toList()}"
    } catch (e: Exception) {
        "claims解析失败 ${e.javaClass.simpleName}"
    }

    // ======================= 通用 =======================

    /** 登录后周期计算完成时，补发被推迟的 homeOpen */
    @Subcriber
    fun onCycleComputed(ignored: CDrefreshAllDayMsg) {
        // Acts only while a post-login wait is pending, so repeated cycle events after the first
        // are ignored.
        if (waitingCycleAfterLogin) {
            waitingCycleAfterLogin = false
            if (homeOpenDeferred) {
                homeOpenDeferred = false
                // The wait flag is cleared first, so this homeOpen call reaches Pulse.homeOpen
                // instead of deferring again.
                homeOpen(appMode())
            }
        }
    }

    @Subcriber
    fun onUserChanged(event: UserChangedEvent) {
        // Logout clears the SDK token, the field snapshot and the screen tracker, in that order.
        if (!event.isLogin) {
            clearToken()
            // 登出时清字段快照
            AppFieldsSnapshot.clear()
            PulseScreenTracker.onLogout()
            return
        }
        waitingCycleAfterLogin = true
        // Clearing any stale deferral means only a homeOpen made after this login is replayed.
        homeOpenDeferred = false
        // Passing null makes reportDevice reuse the cached push token along with the current
        // permission.
        appContext?.let { reportDevice(it, null, "login") }
    }

    // ======================= 权限判定 =======================

    /**
     * 由系统通知开关和是否已请求过通知权限合成三态。
     */
    private fun pushPermission(context: Context, askedPermission: Boolean): PulsePushPermission = when {
        // Enabled notifications always map to AUTHORIZED. Otherwise, on API 33+ with no earlier
        // request the result is NOT_DETERMINED, and anything else, including older Android, maps
        // to DENIED.
        NotificationManagerCompat.from(context).areNotificationsEnabled() -> PulsePushPermission.AUTHORIZED
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !askedPermission -> PulsePushPermission.NOT_DETERMINED
        else -> PulsePushPermission.DENIED
    }
}
