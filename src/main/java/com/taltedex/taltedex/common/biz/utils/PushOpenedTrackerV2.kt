/*
 * Records a push_opened analytics event when the user opens a notification, working out the push
 * source, the link, the message and campaign IDs, and whether the app was cold-started, in the
 * foreground or in the background. Foreground state comes from lifecycle callbacks once
 * installForegroundTracking has run, and from the activity stack before that.
 * trackNotificationIntent handles notification Intents and marks each Intent so it is reported
 * once. trackBrazeOpened handles Braze opens without that mark. Both paths go through
 * withPulseOverride, buildProperties and report, and queryParameter supplies the pulse_msg value.
 */
package com.taltedex.taltedex.common.biz.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.net.URLDecoder
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.ActivityManagerUtil

/**
 * 推送打开事件：push_opened。
 *
 * 业务属性：
 *  - push_source：来源（见下方常量）
 *  - push_id：消息 ID（无则不传）
 *  - campaign_id：活动 ID（无则不传）
 *  - has_link：是否带引导链接
 *  - link：引导链接（无则不传）
 *  - app_state：cold_start / foreground / background
 *  - pulse_msg：仅 pulse 来源，取自 link 的查询参数
 */
object PushOpenedTrackerV2 {

    // push_source 取值
    const val PUSH_SOURCE_LOCAL_REMINDER = "local_reminder"
    const val PUSH_SOURCE_FIREBASE = "firebase"
    const val PUSH_SOURCE_BACKEND_PUSH = "backend_push"
    const val PUSH_SOURCE_PULSE = "pulse"
    const val PUSH_SOURCE_BRAZE = "braze"

    // app_state 取值
    const val APP_STATE_COLD_START = "cold_start"
    const val APP_STATE_FOREGROUND = "foreground"
    const val APP_STATE_BACKGROUND = "background"

    // 标记 Intent 已上报，同一 Intent 只上报一次
    const val EXTRA_PUSH_OPENED_TRACKED = "v2PushOpenedTracked"
    const val EXTRA_DEEP_LINK_OPENED_TRACKED = "v2DeepLinkOpenedTracked"
    /** Intent 中标注推送来源的 extra 键。 */
    const val EXTRA_PUSH_SOURCE = "v2PushSource"
    /**
     * Order matters: resolveRemoteLink takes the first key whose value is non-blank, so the
     * Android-specific keys win over the generic ones.
     */
    private val GCM_LINK_KEYS = listOf(
        "gcm.n.link_android",
        "gcm.notification.link_android",
        "gcm.n.link",
        "gcm.notification.link"
    )

    // ===== 前台判定：Activity 生命周期回调 =====
    @Volatile
    private var foregroundTrackingInstalled = false

    /**
     * Shared by installForegroundTracking, which registers it, and isAppForeground, which reads
     * its isForeground once registration has happened.
     */
    private val foregroundState = ForegroundState()

    /** 注册前后台追踪回调（仅注册一次）。 */
    @JvmStatic
    fun installForegroundTracking(app: Application) {
        // The flag is set before registering, so a later call returns here and the callbacks are
        // registered only once.
        if (foregroundTrackingInstalled) return
        foregroundTrackingInstalled = true
        app.registerActivityLifecycleCallbacks(foregroundState)
    }

    /** 栈中是否有除 [activity] 外处于 STARTED 及以上状态的页面。 */
    @JvmStatic
    fun isAnotherActivityStarted(activity: Activity?): Boolean {
        try {
            // Activities are compared by identity. Passing null counts every started activity, and
            // activities that are not LifecycleOwner are ignored.
            return ActivityManagerUtil.getActivityStack().any {
                it !== activity && it is LifecycleOwner &&
                    it.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
            }
        } catch (e: Exception) {
            // 取栈失败按无前台页面处理
        }
        return false
    }

    /** 已注册回调时按回调判断，否则看栈中是否有可见页面。 */
    @JvmStatic
    fun isAppForeground(): Boolean {
        // Before installation this falls back to the stack, where any STARTED activity counts as
        // foreground.
        if (foregroundTrackingInstalled) return foregroundState.isForeground
        return isAnotherActivityStarted(null)
    }

    // ===== 工具 =====

    /** 从推送 Bundle 取链接（gcm link > deepLink > link > null） */
    @JvmStatic
    fun resolveRemoteLink(extras: Bundle?): RemoteLink {
        // With no extras there is no link, and the source defaults to firebase.
        if (extras == null) return RemoteLink(null, PUSH_SOURCE_FIREBASE)
        // The sequence stops at the first non-blank gcm key, while deepLink and link are passed
        // unchecked because the overload below handles blanks.
        return resolveRemoteLink(
            gcmLink = GCM_LINK_KEYS.asSequence().map { extras.getString(it) }.firstOrNull { !it.isNullOrBlank() },
            deepLink = extras.getString("deepLink"),
            link = extras.getString("link")
        )
    }

    /** 按优先级取链接及来源：gcm link 为 firebase，deepLink 为 backend_push，link 为 firebase。 */
    @JvmStatic
    fun resolveRemoteLink(gcmLink: String?, deepLink: String?, link: String?): RemoteLink {
        // 优先级：FCM link（gcm.n.link_android 等）/ 后端推送 deepLink / 通用 link。
        return when {
            !gcmLink.isNullOrBlank() -> RemoteLink(gcmLink.trim(), PUSH_SOURCE_FIREBASE)
            !deepLink.isNullOrBlank() -> RemoteLink(deepLink.trim(), PUSH_SOURCE_BACKEND_PUSH)
            !link.isNullOrBlank() -> RemoteLink(link.trim(), PUSH_SOURCE_FIREBASE)
            else -> RemoteLink(null, PUSH_SOURCE_FIREBASE)
        }
    }

    /** app 状态：栈内页面 <=1 → cold_start；否则按前后台判 foreground / background */
    @JvmStatic
    fun appState(isForeground: Boolean, stackSize: Int): String {
        return when {
            // The stack check comes first, so stackSize 1 gives cold_start even when isForeground
            // is true.
            stackSize <= 1 -> APP_STATE_COLD_START
            isForeground -> APP_STATE_FOREGROUND
            else -> APP_STATE_BACKGROUND
        }
    }

    /**
     * 拼业务属性（null/blank 可选字段直接不加）。
     * pulse_msg：仅当 push_source=pulse 时额外带上 link 中解码后的 pulse_msg 参数，其它来源不带。
     */
    @JvmStatic
    fun buildProperties(
        pushSource: String,
        pushId: String?,
        campaignId: String?,
        link: String?,
        appState: String
    ): Map<String, Any> {
        // push_source, has_link and app_state are always present, and the other keys only when
        // they have values.
        val props = mutableMapOf<String, Any>("push_source" to pushSource)
        if (!pushId.isNullOrBlank()) props["push_id"] = pushId
        if (!campaignId.isNullOrBlank()) props["campaign_id"] = campaignId
        props["has_link"] = !link.isNullOrBlank()
        // The link is stored exactly as passed, untrimmed.
        if (!link.isNullOrBlank()) props["link"] = link
        props["app_state"] = appState
        if (pushSource == PUSH_SOURCE_PULSE) {
            queryParameter(link, "pulse_msg")?.takeIf { it.isNotEmpty() }?.let { props["pulse_msg"] = it }
        }
        return props
    }

    /**
     * Braze 推送打开入口：source 为 braze（link 带 pulse_msg 时为 pulse），push_id / campaign_id 取自 Bundle。
     */
    @JvmStatic
    fun trackBrazeOpened(context: Context?, link: String?, extras: Bundle?) {
        try {
            // This path uses its own rule: it is cold_start only when the stack is empty, and
            // otherwise it uses isAppForeground instead of a caller-supplied flag.
            val appState = if (ActivityManagerUtil.getActivityStack().size == 0) APP_STATE_COLD_START
            else if (isAppForeground()) APP_STATE_FOREGROUND else APP_STATE_BACKGROUND
            val pushSource = withPulseOverride(PUSH_SOURCE_BRAZE, link)
            report(
                buildProperties(
                    pushSource = pushSource,
                    pushId = extras?.getString("pushId"),
                    campaignId = extras?.getString("campaign_id"),
                    link = link,
                    appState = appState,
                ),
            )
        } catch (e: Exception) {
            // Failures are only logged, and no event is sent.
            AppLog.e("push_opened(braze) 上报失败: ${e.message}")
        }
    }

    /**
     * 从推送 Intent 解析 source/link 并上报，同一 Intent 只上报一次。
     *
     * @return 本次是否上报了（已上报过则返回 false）
     */
    @JvmStatic
    fun trackNotificationIntent(intent: Intent?, isForeground: Boolean): Boolean {
        if (intent == null) return false
        try {
            // The mark is written only after a successful report, so an Intent whose report threw
            // is not marked.
            if (intent.getBooleanExtra(EXTRA_PUSH_OPENED_TRACKED, false)) return false

            val extras = intent.extras ?: return false
            // A local reminder is recognised by EXTRA_PUSH_SOURCE, and any other Intent must carry
            // isPushNotification=true to be tracked.
            val isLocalReminder = PUSH_SOURCE_LOCAL_REMINDER == extras.getString(EXTRA_PUSH_SOURCE)
            if (!isLocalReminder && !extras.getBoolean("isPushNotification", false)) return false

            // Local reminders keep this source and get no pulse override, while the remote branch
            // replaces it.
            var source = PUSH_SOURCE_LOCAL_REMINDER
            val link: String?
            if (isLocalReminder) {
                // deepLink 优先，为空则回退 link
                link = extras.getString("deepLink").takeUnless { it.isNullOrBlank() } ?: extras.getString("link")
            } else {
                val remoteLink = resolveRemoteLink(extras)
                link = remoteLink.url
                // The link here may already be trimmed by resolveRemoteLink.
                source = withPulseOverride(remoteLink.source, link)
            }
            val activityStack = ActivityManagerUtil.getActivityStack()
            report(
                buildProperties(
                    pushSource = source,
                    pushId = extras.getString("pushId"),
                    campaignId = extras.getString("campaign_id"),
                    link = link,
                    appState = appState(isForeground, activityStack.size),
                )
            )

            // This writes into the caller's Intent, so a later call with the same Intent returns
            // false.
            intent.putExtra(EXTRA_PUSH_OPENED_TRACKED, true)
            return true
        } catch (e: Exception) {
            AppLog.e("${e.message}")
        }
        return false
    }

    /** link 带 pulse_msg 即视为 Pulse 推送，source 改为 pulse。 */
    @JvmStatic
    fun withPulseOverride(source: String, link: String?): String {
        // Only a non-empty value counts, so "?pulse_msg=" keeps the original source.
        return if (!queryParameter(link, "pulse_msg").isNullOrEmpty()) PUSH_SOURCE_PULSE else source
    }

    /**
     * 解析 URL 单个查询参数，返回 URL 解码后的值（首个匹配；无则 null；无值则空串；解码失败返回原值）。
     */
    @JvmStatic
    fun queryParameter(url: String?, key: String): String? {
        if (url.isNullOrEmpty()) return null
        val query = url.substringAfter('?', "").substringBefore('#')
        if (query.isEmpty()) return null
        // With limit 2, a value that contains '=' stays whole. Only the first matching key is
        // used, and a bare "pulse_msg" without '=' yields "".
        val parts = query.split('&').asSequence().map { it.split('=', limit = 2) }
            .firstOrNull { it[0] == key } ?: return null
        return if (parts.size == 2) {
            // URLDecoder also turns '+' into a space, and a malformed escape such as "%zz" makes
            // it throw, which returns the raw text.
            runCatching { URLDecoder.decode(parts[1], "UTF-8") }.getOrDefault(parts[1])
        } else {
            ""
        }
    }

    private fun report(props: Map<String, Any>) {
        // Every report from this object goes out under the event name push_opened.
        TrackerUtilsV2.trackEventByBusiness("push_opened", CommonEventProperty("Push Notification"), props)
    }

    /** 解析出的推送链接及其来源 */
    data class RemoteLink(val url: String?, val source: String)
}
