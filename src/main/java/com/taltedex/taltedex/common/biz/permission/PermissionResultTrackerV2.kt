/*
 * Turns system permission request outcomes into `permission_result_received` analytics events, and
 * attributes clicks on the popup's Settings button to the request that came before. A caller runs
 * its request inside withTriggerPoint or withFlutterTriggerPoint, which set the pending trigger
 * context that onLaunch reads synchronously. onLaunch registers a Session keyed by the callback.
 * onGranted and onDenied then set flags on that session, and onFinish removes it, maps the flags
 * through decide and reports. Direct requests skip sessions and go through
 * trackDirectRequestResult instead. Both paths set lastRequest, which trackSettingsClicked reads
 * within a two-minute window.
 */
package com.taltedex.taltedex.common.biz.permission

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.os.SystemClock
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.hjq.permissions.OnPermissionCallback
import com.taltedex.taltedex.common.biz.utils.CommonEventProperty
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2
import java.lang.ref.WeakReference
import taltedex.eh.com.utillibrary.baseView.activity.PageContextManager
import taltedex.eh.com.utillibrary.log.AppLog

/**
 * 权限申请结果埋点 `permission_result_received`，以及权限弹窗「去设置」点击埋点。
 *
 *   onLaunch(activity, permissions, callback) —— 申请发起，登记会话
 *   onGranted(callback, allGranted)           —— anyGranted 恒记；allGranted 仅全部授予时
 *   onDenied(callback, doNotAskAgain)         —— 记 denied/doNotAskAgain
 *   onFinish(activity, callback, fromDirect)  —— 移除会话并按累积状态上报（fromDirect 时不上报）
 */
object PermissionResultTrackerV2 {

    // ------------------------------------------------------------------
    // permission_result_received 字段取值
    // ------------------------------------------------------------------

    /** 权限类型取值。 */
    const val TYPE_CAMERA = "camera"
    /**
     * Every permission_type value comes from typeOfSingle, which returns only these constants or
     * null.
     */
    const val TYPE_LOCATION = "location"
    const val TYPE_NOTIFICATION = "notification"
    const val TYPE_MICROPHONE = "microphone"
    const val TYPE_PHOTO_LIBRARY = "photo_library"
    const val TYPE_BLUETOOTH = "bluetooth"

    /** 权限结果取值。 */
    const val RESULT_GRANTED = "granted"
    const val RESULT_DENIED = "denied"
    /** 部分授予，或 Android 14 起仅选择了部分照片。 */
    const val RESULT_LIMITED = "limited"

    // 请求触发点。
    const val TRIGGER_BBT_OCR = "bbt_ocr"
    const val TRIGGER_ALBUM_UPLOAD = "album_upload"
    const val TRIGGER_FETAL_HEART = "fetal_heart"
    const val TRIGGER_SCREENSHOT = "screenshot"
    const val TRIGGER_PROFILE_SCAN = "profile_scan"
    const val TRIGGER_HOMEPAGE = "homepage"
    const val TRIGGER_TEST_CAMERA = "test_camera"
    const val TRIGGER_CONSULTATION = "consultation"
    const val TRIGGER_BBT_PAIR = "bbt_pair"
    const val TRIGGER_SETTINGS = "settings"
    const val TRIGGER_ONBOARDING = "onboarding"
    const val TRIGGER_PARTNER_ONBOARDING = "partner_onboarding"
    /**
     * coordinatesFor has no branch for this trigger, so it falls to the else branch and keeps the
     * coordinates passed in.
     */
    const val TRIGGER_FLUTTER_CHANNEL = "flutter_channel"

    /**
     * Checked in onFinish only for photo library sessions that were not fully granted, on API 34
     * and above.
     */
    private const val READ_MEDIA_VISUAL_USER_SELECTED = "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"

    /**
     * After resolution scenarioName is never null; entryFor uses an empty string when no scenario
     * is known.
     */
    data class Coordinates(val scenarioName: String, val pageName: String?)

    /**
     * isPermanentDeny can be true only on the denied branch of decide, where it copies
     * doNotAskAgain.
     */
    data class Outcome(val result: String, val isPermanentDeny: Boolean)

    /** 一次申请在各回调中累积的状态（按 callback 引用关联）。 */
    class Session(
        callback: OnPermissionCallback?,
        val triggerPoint: String,
        val permissionType: String,
        val coordinates: Coordinates,
        val rationaleBefore: Boolean,
        /** 静默重新授权：为 true 且全部授予、未被拒绝时不上报。 */
        val silentRegrant: Boolean = false
    ) {
        /**
         * A null callback is stored as a null reference, which is kept apart from a reference
         * whose target was cleared. Because of this, sessions without a callback are never
         * reported as collected.
         */
        private val callbackRef: WeakReference<OnPermissionCallback>? =
            if (callback != null) WeakReference(callback) else null
        /**
         * onGranted sets anyGranted on every call, so allGranted true implies anyGranted true. On
         * a partial result, the granted flags and denied can all be true.
         */
        var anyGranted: Boolean = false
        var allGranted: Boolean = false
        var denied: Boolean = false
        var doNotAskAgain: Boolean = false

        /** callback 已被回收。 */
        fun isCollected(): Boolean = callbackRef != null && callbackRef.get() == null

        /** 按 callback 引用匹配；未带 callback 的会话只匹配 null。 */
        fun matches(callback: OnPermissionCallback?): Boolean =
            if (callbackRef == null) callback == null else callback != null && callbackRef.get() === callback
    }

    /** 在途会话，最多保留 [MAX_PENDING_SESSIONS] 个。 */
    private val sessions = mutableListOf<Session>()
    /**
     * onLaunch drops the oldest session (index 0) until the size is below this limit, then adds
     * one, so at most 8 sessions are held.
     */
    private const val MAX_PENDING_SESSIONS = 8

    /** 当前同步调用链上的请求触发点，由 [withTriggerPoint] / [withFlutterTriggerPoint] 置入。 */
    private var pendingTriggerPoint: String? = null

    /** 当前请求入口是否来自 Flutter Channel。 */
    private var pendingFromFlutter: Boolean = false
    /**
     * Non-null only inside withFlutterTriggerPoint when at least one of the two Flutter names is
     * non-blank.
     */
    private var pendingFlutterEntry: Coordinates? = null

    /**
     * Declared as a fun interface so that a host written in Kotlin can assign a lambda.
     */
    fun interface FlutterPageDetector {
        /** 当前 Activity 是否正在显示 Flutter 页面。 */
        fun isShowingFlutterPage(activity: Activity): Boolean
    }

    /** 由宿主注入的 Flutter 页面探针。 */
    @JvmStatic
    var flutterPageDetector: FlutterPageDetector? = null

    /** 未设置探针或探针异常时为 false。 */
    private fun isShowingFlutterPage(activity: Activity): Boolean =
        runCatching { flutterPageDetector?.isShowingFlutterPage(activity) == true }.getOrDefault(false)

    /** 最近一次申请的上下文，供「去设置」点击归因。 */
    private var lastRequest: RequestContext? = null

    /** 「去设置」点击与最近一次申请视为同一次操作的时间窗口。 */
    private const val SETTINGS_CONTEXT_TTL_MS = 2 * 60 * 1000L

    /**
     * atElapsed comes from elapsedRealtime, so changing the wall clock does not affect the
     * settings-click window.
     */
    private class RequestContext(
        val triggerPoint: String,
        val permissionType: String,
        val coordinates: Coordinates,
        val atElapsed: Long
    )

    /** triggerPoint → (scenarioName, pageName) 映射；未固定的触发点沿用传入坐标。 */
    @JvmStatic
    fun coordinatesFor(triggerPoint: String, scenarioName: String?, pageName: String?): Coordinates =
        when (triggerPoint) {
            /**
             * The first two groups and the else branch behave the same way: a blank or null
             * scenario becomes "App" and a blank page becomes null. For example, ("bbt_ocr", "", "
             * ") gives ("App", null).
             */
            TRIGGER_BBT_OCR,
            TRIGGER_BBT_PAIR,
            TRIGGER_SETTINGS,
            TRIGGER_PARTNER_ONBOARDING -> Coordinates(scenarioName?.takeIf { it.isNotBlank() } ?: "App",      pageName?.takeIf { it.isNotBlank() })

            TRIGGER_ALBUM_UPLOAD,
            TRIGGER_FETAL_HEART,
            TRIGGER_SCREENSHOT -> Coordinates(scenarioName?.takeIf { it.isNotBlank() } ?: "App", pageName?.takeIf { it.isNotBlank() })

            /**
             * These triggers ignore the passed-in names and always report fixed coordinates.
             */
            TRIGGER_PROFILE_SCAN -> Coordinates("Profile",     "Profile")
            TRIGGER_HOMEPAGE     -> Coordinates("Homepage",    "Homepage")
            TRIGGER_TEST_CAMERA  -> Coordinates("Tests",       "Tests Camera Page")
            TRIGGER_CONSULTATION -> Coordinates("VirtualConsultation", null)
            TRIGGER_ONBOARDING   -> Coordinates("Onboarding",  null)
            else                 -> Coordinates(scenarioName?.takeIf { it.isNotBlank() } ?: "App", pageName?.takeIf { it.isNotBlank() })
        }

    /**
     * 结果映射（纯函数）。
     * 返回 null 时不上报。
     */
    @JvmStatic
    fun decide(
        rationaleBefore: Boolean,
        allGranted: Boolean,
        anyGranted: Boolean,
        doNotAskAgain: Boolean,
        visualOnly: Boolean
    ): Outcome? = when {
        // Branch order matters: a full grant always wins, and any partial or visual-only selection
        // is limited before any deny handling is reached.
        allGranted -> Outcome(RESULT_GRANTED, false)
        // 部分授予，或仅选择了部分照片 → limited
        anyGranted || visualOnly -> Outcome(RESULT_LIMITED, false)
        // With no rationale before and doNotAskAgain after, the result is null and nothing is
        // reported. With rationale before and doNotAskAgain, the third branch is skipped and the
        // result is ("denied", true).
        !rationaleBefore && doNotAskAgain -> null
        else -> Outcome(RESULT_DENIED, doNotAskAgain)
    }

    /** 直接权限申请结果映射（纯函数）：全部拒绝时才检查是否永久拒绝。 */
    @JvmStatic
    fun directOutcome(
        rationaleBefore: Boolean,
        grantResults: IntArray,
        rationaleAfter: (index: Int) -> Boolean
    ): Outcome? {
        // An empty result array yields null, so nothing is reported.
        if (grantResults.isEmpty()) return null
        val allGranted = grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        val anyGranted = grantResults.any { it == PackageManager.PERMISSION_GRANTED }
        // Evaluated only when nothing was granted, and rationaleAfter is queried only for denied
        // indices, stopping at the first false. For example, with two denials where
        // rationaleAfter(0) is true and rationaleAfter(1) is false, doNotAskAgain is true.
        val doNotAskAgain = !anyGranted &&
            grantResults.indices.any { grantResults[it] != PackageManager.PERMISSION_GRANTED && !rationaleAfter(it) }
        return decide(rationaleBefore, allGranted, anyGranted, doNotAskAgain, visualOnly = false)
    }

    /**
     * 入口坐标：有 Flutter 入口时用之；Flutter 页但不在栈顶时为空坐标；否则用当前页面坐标。
     */
    @JvmStatic
    fun entryFor(
        flutterEntry: Coordinates?,
        isFlutter: Boolean,
        fallbackScenarioName: String?,
        fallbackPageName: String?,
        isOnTopActivityFlutterPage: Boolean
    ): Coordinates =
        flutterEntry
            ?: if (isFlutter && !isOnTopActivityFlutterPage) {
                // This branch applies only when there is no Flutter entry, the request counts as
                // Flutter, and the current page is not the top Flutter page. Page names are then
                // not attributed, and coordinatesFor may later turn the empty scenario into "App".
                Coordinates("", null)
            } else {
                Coordinates(fallbackScenarioName ?: "", fallbackPageName)
            }

    @JvmStatic
    fun flutterEntryOf(flutterScenarioName: String?, flutterPageName: String?): Coordinates? {
        // Blank strings count as absent. For example, (" ", "Home") gives ("", "Home"), while two
        // blanks give null, so entryFor uses its fallback.
        val scenario = flutterScenarioName?.takeIf { it.isNotBlank() }
        val page = flutterPageName?.takeIf { it.isNotBlank() }
        if (scenario == null && page == null) return null
        return Coordinates(scenario ?: "", page)
    }

    /**
     * 执行 block 期间置入原生触发点上下文，结束后恢复原上下文。
     */
    @JvmStatic
    fun withTriggerPoint(triggerPoint: String?, block: Runnable) {
        // The previous values are saved and restored in finally, so nested calls unwind correctly
        // even when the block throws. Only onLaunch calls made synchronously within the block see
        // this context.
        val prevTrigger = pendingTriggerPoint
        val prevFromFlutter = pendingFromFlutter
        val prevFlutterEntry = pendingFlutterEntry
        pendingTriggerPoint = triggerPoint
        pendingFromFlutter = false
        pendingFlutterEntry = null
        try {
            block.run()
        } finally {
            pendingTriggerPoint = prevTrigger
            pendingFromFlutter = prevFromFlutter
            pendingFlutterEntry = prevFlutterEntry
        }
    }

    /** Flutter Channel 入口：同时置入触发点和 Flutter 页面入口坐标。 */
    @JvmStatic
    fun withFlutterTriggerPoint(triggerPoint: String?, flutterScenarioName: String?, flutterPageName: String?, block: Runnable) {
        val prevTrigger = pendingTriggerPoint
        val prevFromFlutter = pendingFromFlutter
        val prevFlutterEntry = pendingFlutterEntry
        pendingTriggerPoint = triggerPoint
        // This is set even when the entry below is null, so resolveCoordinates still treats the
        // request as coming from Flutter.
        pendingFromFlutter = true
        pendingFlutterEntry = flutterEntryOf(flutterScenarioName, flutterPageName)
        try {
            block.run()
        } finally {
            pendingTriggerPoint = prevTrigger
            pendingFromFlutter = prevFromFlutter
            pendingFlutterEntry = prevFlutterEntry
        }
    }

    @JvmStatic
    fun onGranted(callback: OnPermissionCallback?, allGranted: Boolean) {
        // Only the first matching session is updated. If onLaunch registered nothing, for example
        // because there was no trigger point, the call does nothing.
        sessions.firstOrNull { it.matches(callback) }?.apply {
            anyGranted = true
            if (allGranted) this.allGranted = true
        }
    }

    @JvmStatic
    fun onDenied(callback: OnPermissionCallback?, doNotAskAgain: Boolean) {
        sessions.firstOrNull { it.matches(callback) }?.apply {
            denied = true
            // The value from the last onDenied call replaces any earlier one.
            this.doNotAskAgain = doNotAskAgain
        }
    }

    @JvmStatic
    fun onFinish(activity: Activity?, callback: OnPermissionCallback?, fromDirect: Boolean) {
        // The session is removed before any check, so each session is reported at most once. A
        // finish from a direct request discards the session without reporting, because
        // trackDirectRequestResult reports that path.
        val session = sessions.firstOrNull { it.matches(callback) } ?: return
        sessions.remove(session)
        if (fromDirect) return
        try {
            // A session that received neither a grant nor a deny callback reports nothing.
            if (!(session.allGranted || session.anyGranted || session.denied)) return
            // 静默重新授权且全部授予、未拒绝时不上报
            if (session.silentRegrant && session.allGranted && !session.denied) return
            // Example: a photo session on API 34 that received only onDenied but holds
            // READ_MEDIA_VISUAL_USER_SELECTED is reported by decide as limited, not denied.
            val mediaVisualSelected = session.permissionType == TYPE_PHOTO_LIBRARY &&
                    !session.allGranted &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
                    activity != null &&
                    ContextCompat.checkSelfPermission(
                        activity,
                        READ_MEDIA_VISUAL_USER_SELECTED
                    ) == PackageManager.PERMISSION_GRANTED
            val outcome = decide(session.rationaleBefore, session.allGranted, session.anyGranted, session.doNotAskAgain, mediaVisualSelected) ?: return
            report(session.coordinates, session.permissionType, session.triggerPoint, outcome)
        } catch (e: Exception) {
            AppLog.e("permission_result_received 上报失败: ${e.message}")
        }
    }

    /**
     * 直接权限申请（不经 launch）的结果上报，并记录申请上下文供「去设置」点击复用。
     */
    @JvmStatic
    fun trackDirectRequestResult(activity: Activity?, triggerPoint: String, permissions: Array<String>?, grantResults: IntArray?, rationaleBefore: Boolean) {
        try {
            // The arrays must be the same non-zero length, because directOutcome indexes
            // permissions by result position.
            if (activity == null || permissions == null || grantResults == null || grantResults.isEmpty() || grantResults.size != permissions.size) return
            val permissionType = permissionTypeOf(permissions.toList(), Build.VERSION.SDK_INT) ?: return
            // Pending Flutter context is ignored here, so Flutter status comes only from the
            // detector and the page stack.
            val coordinates = resolveCoordinates(triggerPoint, activity, false, null)
            // Recorded before the outcome is computed, so a Settings click can be attributed even
            // when no result event is sent.
            lastRequest = RequestContext(triggerPoint, permissionType, coordinates, SystemClock.elapsedRealtime())
            // The rationale is read after the dialog closed, so a denied permission that no longer
            // shows a rationale counts as permanently denied.
            val outcome = directOutcome(rationaleBefore, grantResults) { idx ->
                ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[idx])
            } ?: return
            report(coordinates, permissionType, triggerPoint, outcome)
        } catch (e: Exception) {
            AppLog.e("permission_result_received（直接申请）上报失败: ${e.message}")
        }
    }

    /**
     * 权限弹窗「去设置」点击：仅在最近一次同类型申请后 [SETTINGS_CONTEXT_TTL_MS] 内上报。
     */
    @JvmStatic
    fun trackSettingsClicked(permissions: List<String>?) {
        try {
            // The click counts only if it maps to the same single type as the last request. For
            // example, a request at elapsed 1,000,000 ms and a click at 1,130,000 ms differ by
            // 130,000 ms, which exceeds 120,000 ms, so the click is dropped.
            val permissionType = permissionTypeOf(permissions, Build.VERSION.SDK_INT) ?: return
            val cur = lastRequest ?: return
            if (cur.permissionType != permissionType) return
            if (SystemClock.elapsedRealtime() - cur.atElapsed > SETTINGS_CONTEXT_TTL_MS) return
            val css = CommonEventProperty.builder()
                .scenarioName(cur.coordinates.scenarioName)
                .pageName(cur.coordinates.pageName)
                .moduleName("Permission Popup")
                .elementName("Settings Button")
                .isClick()
                .build()
            TrackerUtilsV2.track(
                "element_clicked",
                mapOf("permission_type" to permissionType, "trigger_point" to cur.triggerPoint),
                "ActionEvent",
                css
            )
        } catch (e: Exception) {
            AppLog.e("Permission Popup 去设置点击上报失败: ${e.message}")
        }
    }

    /**
     * 申请发起：映射权限类型 → 记 rationaleBefore → 解析坐标 → 登记会话。
     */
    @JvmStatic
    fun onLaunch(activity: Activity?, permissions: List<String>?, callback: OnPermissionCallback?) {
        // 清理同一 callback 的旧会话及 callback 已被回收的会话
        sessions.removeAll { it.matches(callback) || it.isCollected() }
        // Cleared before any early return, so a launch that registers nothing also leaves no older
        // context for a Settings click.
        lastRequest = null
        try {
            // Without an enclosing withTriggerPoint or withFlutterTriggerPoint, no session is
            // created and onFinish later finds nothing to report.
            val triggerPoint = pendingTriggerPoint ?: return   // 无触发点上下文 → 不登记、不上报
            val permissionType = permissionTypeOf(permissions, Build.VERSION.SDK_INT) ?: return
            val activity = activity ?: return
            val coordinates = resolveCoordinates(triggerPoint, activity, pendingFromFlutter, pendingFlutterEntry)
            val rationaleBefore = rationaleBefore(activity, permissions)
            // 会话数量上限
            while (sessions.size >= MAX_PENDING_SESSIONS) sessions.removeAt(0)
            // 申请前已有任一权限被授予
            val oldRegrantOrSettings = permissions?.any {
                // Evaluated before the request, so it reflects permissions held before this
                // dialog, such as ones granted in system settings.
                ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
            } == true
            // The result lets onFinish suppress a report for a full grant on pre-API 33 photo
            // requests where access already existed.
            val silentRegrant = isSilentGroupRegrant(permissionType, Build.VERSION.SDK_INT, oldRegrantOrSettings)
            sessions.add(
                Session(callback, triggerPoint, permissionType, coordinates, rationaleBefore, silentRegrant)
            )
            // Set only after a successful registration, replacing the null set above.
            lastRequest = RequestContext(triggerPoint, permissionType, coordinates, SystemClock.elapsedRealtime())
        } catch (e: Exception) {
            AppLog.e("permission_result_received 记录申请失败: ${e.message}")
        }
    }

    /**
     * 静默重新授权判定：Android 13 以下的照片权限申请前已有授予时为 true。
     */
    @JvmStatic
    fun isSilentGroupRegrant(permissionType: String, sdkInt: Int, oldRegrantOrSettings: Boolean): Boolean =
        permissionType == TYPE_PHOTO_LIBRARY && sdkInt < Build.VERSION_CODES.TIRAMISU && oldRegrantOrSettings
    private fun resolveCoordinates(
        triggerPoint: String,
        activity: Activity,
        fromFlutter: Boolean,
        flutterEntry: Coordinates?
    ): Coordinates {
        // A failure to read page info is treated as no page, which leaves the fallback names null.
        val page = runCatching { PageContextManager.getCurrentPageInfo() }.getOrNull()
        // 当前页面是否就是 Flutter 栈顶页面
        val samePageInstance = page != null && page.instanceId.isNotEmpty() &&
            runCatching { PageContextManager.getTopFlutterPageInfo()?.instanceId == page.instanceId }.getOrDefault(false)
        // The request counts as Flutter if the channel entry set the flag, a Flutter entry exists,
        // or the injected detector reports a Flutter page.
        val entry = entryFor(
            flutterEntry = flutterEntry,
            isFlutter = fromFlutter || flutterEntry != null || isShowingFlutterPage(activity),
            fallbackScenarioName = page?.scenarioName,
            fallbackPageName = page?.pageName,
            isOnTopActivityFlutterPage = samePageInstance
        )
        // The trigger point has the last word: fixed triggers replace whatever entry was resolved.
        return coordinatesFor(triggerPoint, entry.scenarioName, entry.pageName)
    }

    /**
     * Shared by the session path in onFinish and the direct path in trackDirectRequestResult.
     */
    private fun report(coordinates: Coordinates, permissionType: String, triggerPoint: String, outcome: Outcome) {
        TrackerUtilsV2.trackEventByBusiness(
            "permission_result_received",
            CommonEventProperty(coordinates.scenarioName, coordinates.pageName, "System Permission"),
            resultProperties(permissionType, triggerPoint, outcome)
        )
    }

    /** 事件属性（纯函数）。 */
    @JvmStatic
    fun resultProperties(permissionType: String, triggerPoint: String, outcome: Outcome): Map<String, Any> = mapOf(
        "permission_type" to permissionType,
        "permission_result" to outcome.result,
        "is_permanent_deny" to outcome.isPermanentDeny,
        "trigger_point" to triggerPoint
    )

    // ------------------------------------------------------------------
    // 权限类型 / 解释语义映射
    // ------------------------------------------------------------------

    /** 各项权限归为同一类型时返回该类型，否则为 null。 */
    @JvmStatic
    fun permissionTypeOf(permissions: Collection<String>?, sdkInt: Int): String? {
        // A null or empty input gives null.
        if (permissions.isNullOrEmpty()) return null
        val types = permissions.map { typeOfSingle(it, sdkInt) }.toSet()
        // Mixed or unknown permissions give null. For example, [CAMERA, RECORD_AUDIO] becomes
        // {camera, microphone} and gives null, [FINE, COARSE] gives location, and ["x"] becomes
        // {null} and gives null.
        return if (types.size == 1) types.first() else null
    }

    private fun typeOfSingle(permission: String, sdkInt: Int): String? = when (permission) {
        Manifest.permission.CAMERA -> TYPE_CAMERA
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION -> TYPE_LOCATION
        // Below API 33 the notification permission maps to null, so a request for it alone is not
        // tracked.
        Manifest.permission.POST_NOTIFICATIONS -> if (sdkInt >= Build.VERSION_CODES.TIRAMISU) TYPE_NOTIFICATION else null
        Manifest.permission.RECORD_AUDIO -> TYPE_MICROPHONE
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_VIDEO,
        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE -> TYPE_PHOTO_LIBRARY
        Manifest.permission.BLUETOOTH_CONNECT,
        Manifest.permission.BLUETOOTH_SCAN,
        Manifest.permission.BLUETOOTH_ADVERTISE -> TYPE_BLUETOOTH
        else -> null
    }

    /** 申请前是否有未授予且需展示解释的权限。 */
    @JvmStatic
    fun rationaleBefore(activity: Activity?, permissions: Array<String>?): Boolean =
        rationaleBefore(activity, permissions?.toList())

    @JvmStatic
    fun rationaleBefore(activity: Activity?, permissions: Collection<String>?): Boolean {
        // True only if some permission is still ungranted and the system says to show a rationale
        // for it. A missing activity, missing permissions or any exception gives false.
        if (activity == null || permissions.isNullOrEmpty()) return false
        return runCatching {
            permissions.any {
                ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
            }
        }.getOrElse { false }
    }
}
