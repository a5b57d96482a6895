/*
 * Sends native events to the Flutter side and opens Flutter pages. Most events go through
 * singlePut, which packs a type, a value and optional JSON-encoded params into one map and sends
 * it as the singlePut channel method. A few calls use their own channel method, some with a
 * MethodChannel.Result that receives Flutter's answer. Login-start notices are checked against
 * FourInOneLoginSessionPolicy and deduplicated by the last sent user and generation, which only
 * the synchronized private overload reads and writes.
 */
package com.taltedex.common.flutter

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.taltedex.common.flutter.v3_0.FlutterFragmentFactory
import com.taltedex.common.flutter.v3_0.FlutterMethodChannel
import com.taltedex.taltedex.common.biz.utils.MessageRedDotUtil
import io.flutter.plugin.common.MethodChannel
import taltedex.eh.com.datalibrary.App
import taltedex.eh.com.datalibrary.configure.UserInfoSp
import taltedex.eh.com.datalibrary.fourinone.FourInOneLoginSessionPolicy
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.datalibrary.util.MessagePushUtil
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.LocaleUtil

object FlutterUtils {

    /**
     * These hold the last user id and generation actually sent as a login start. Both start at 0,
     * which no accepted call can match, because acceptance requires values above zero.
     */
    private var lastLoginStartUserId: Long = 0
    private var lastLoginStartGeneration: Long = 0
    private val bloodPressureDailySummaryBridge = BloodPressureDailySummaryBridge()

    fun logDataFinish() {
        singlePut("logDataFinish", true)
    }

    @JvmOverloads
    fun getFlutterFragment(
        path: String,
        showStatusBar: Boolean = false,
        params: MutableMap<String, Any> = HashMap()
    ): Fragment {
        // This writes into the caller's map rather than a copy, so a map passed in comes back with
        // isEmbedded set to 1.
        params["isEmbedded"] = 1
        return FlutterFragmentFactory.create(path, params)
    }

    @JvmOverloads
    fun startFlutter(
        c: Context,
        path: String,
        params: MutableMap<String, Any> = HashMap(),
        requestCode: Int = 136
    ) {
        // This also writes into the caller's map: isEmbedded 0 and the request code are added
        // before the map is logged and put on the postcard.
        params.put("isEmbedded", 0)
        params.put("requestCode", requestCode)
        AppLog.d("FlutterUtils.startFlutter,  path:${path},params:${params}")
        val postcard = ARouter.getInstance().build(path)
        // The arguments go onto the postcard before navigation opens the route from the given
        // context.
        PageRouter.initArgument(params as Map<String?, *>, postcard)
        postcard.navigation(c)
    }

    fun askCancelPay() {
        singlePut("payViewClose")
    }

    fun communityMessageUnreadCount(): Int {
        val app = App.getInstance()
        // Each of the three counts is clamped at zero before adding, so one negative source cannot
        // lower the total. Counts of -1, 2 and 3 give 0 + 2 + 3 = 5.
        return MessagePushUtil.getUserNewMessageCount(app).coerceAtLeast(0) +
            MessagePushUtil.getUserInviteMessageCount(app).coerceAtLeast(0) +
            MessageRedDotUtil.getInstance().checkLocalCommunityMessageRedDotCount().coerceAtLeast(0)
    }

    fun refreshCommunityGuideState() {
        singlePut("mainTabBarClick", "community")
    }

    fun singlePut(type: String?, value: Any? = null) {
        if (type == null) {
            return
        }
        singlePut(type, value, null)
    }

    fun singlePut(type: String?, value: Any? = null, params: Map<String, Any>? = null) {
        if (type == null) {
            return
        }

        AppLog.d("singlePut")

        // A null value is sent as an empty string, and params is added only when non-empty, as a
        // JSON string. For example, singlePut("membership", null, mapOf("type" to 1)) sends type
        // "membership", value "" and params {"type":1}.
        val map = mutableMapOf<String, Any>("type" to type, "value" to (value ?: ""))
        if (params != null && params.isNotEmpty()) {
            map["params"] = Gson().toJson(params)
        }
        FlutterMethodChannel.invokeMethod("singlePut", map)
    }

    /**
     * Unlike singlePut, the method name and arguments reach the channel unchanged, null included,
     * and the current thread name is logged with them.
     */
    fun invokeMethod(method: String, arguments: Any?) {
        val threadName = Thread.currentThread().name
        AppLog.d("invokeMethod,method:${method}   arguments:${arguments}  ,thread:${threadName}")
        FlutterMethodChannel.invokeMethod(method, arguments)
    }

    fun refreshHomeMessageRedot() {
        singlePut("refreshHomeMessageRedot")
    }

    fun refreshMessageRedDot(messageRedDotJson: Any) {
        singlePut("getMessageRedDot", messageRedDotJson)
        sendCommunityRedPoint()
    }

    fun refreshPopupProductPrice(productPriceData: Any) {
        singlePut("getProductPrice", productPriceData)
    }

    fun postPeriodChange() {
        singlePut("periodChange")
    }

    fun CommunityTabHide() {
        singlePut("CommunityTabHide")
    }

    fun clickYearToday() {
        singlePut("clickToday")
    }

    fun refreshA4in1Chart() {
        refreshA4in1Chart(null)
    }

    fun refreshA4in1Chart(token: String?) {
        // A null token is sent as an empty string, which is also what the no-argument overload
        // sends.
        singlePut("refreshA4in1Chart", token ?: "")
    }

    fun closeA4in1ChartFilterBubble() {
        singlePut("closeA4in1ChartFilterBubble")
    }

    fun closeCalendarModal() {
        singlePut("closeCalendarModal")
    }

    fun updateYearCalenderData() {
        singlePut("updateCalenderData")
    }

    fun switchCalendarMonth(isMonthType: Any) {
        singlePut("switchCalendarMonth", isMonthType)
    }

    fun sendProfileRed() {
        singlePut("mainTabBarProfileRedPoint", MemData.isAnonymousSignIn())
    }

    fun sendCommunityRedPoint() {
        singlePut("updateMsgRedPoint", communityMessageUnreadCount())
    }

    fun refreshQBConnectState() {
        singlePut("refreshQBConnectState")
    }

    fun refreshOneChatMessage() {
        singlePut("oneChatMessage")
    }

    fun updateQBDialogList(list: String) {
        singlePut("updateQBDialogList", list)
    }

    fun applicationEnterForeground() {
        singlePut("applicationEnterForeground")
    }

    fun showTodayCalendarDialog() {
        singlePut("showTodayCalendarDialog")
    }

    fun redemptionHomeDetectionState(homeResourcesLoaded: Boolean, isCurrentPageHome: Boolean) {
        singlePut(
            "redemptionHomeDetectionState",
            mapOf(
                "homeResourcesLoaded" to homeResourcesLoaded,
                "isCurrentPageHome" to isCurrentPageHome
            )
        )
    }

    fun redemptionClipboardCodeDetected(promoCode: String?) {
        // Any Exception thrown while sending is logged here and not rethrown.
        try {
            singlePut("redemptionClipboardCodeDetected", promoCode ?: "")
        } catch (e: Exception) {
            AppLog.d("redemptionClipboardCodeDetected ignored: $e")
        }
    }

    fun notifyUserAvatarChanged(avatarUrl: String) {
        singlePut("notifyUserAvatarChanged", avatarUrl)
    }

    fun reconcileBoundBleDevices(reason: String) {
        // This goes through invokeMethod rather than singlePut, so Flutter receives
        // reconcileBoundBleDevices as its own method, with a map holding the reason.
        invokeMethod(
            "reconcileBoundBleDevices",
            mapOf("reason" to reason)
        )
    }

    fun askAnExpertPaySuccess() {
        // Both askAnExpertPaySuccess overloads send the same type. This one sends true, and the
        // other sends the given result, with null sent as an empty string.
        singlePut("askAnExpertPaymentSuccess", true)
    }

    fun askAnExpertPaymentResult(payload: Map<String, String>) {
        singlePut("askAnExpertPaymentResult", payload)
    }

    fun askAnExpertPaySuccess(paymentResultJson: Any?) {
        singlePut("askAnExpertPaymentSuccess", paymentResultJson)
    }

    fun checkAndGetNextPageId(
        flowPath: String,
        pageId: String,
        uiActionName: String,
        callback: MethodChannel.Result
    ) {
        // Flutter's answer is delivered to callback. This overload identifies the page by flow
        // path and page id, and the other identifies it by a dynamic UI string.
        FlutterMethodChannel.invokeMethod("checkAndGetNextPageId", mapOf(
            "flowPath" to flowPath,
            "pageId" to pageId,
            "uiActionName" to uiActionName
        ), callback)
    }

    fun checkAndGetNextPageId(
        dynamicUIData: String,
        uiActionName: String,
        callback: MethodChannel.Result
    ) {
        FlutterMethodChannel.invokeMethod("checkAndGetNextPageId", mapOf(
            "dynamicUIData" to dynamicUIData,
            "uiActionName" to uiActionName
        ), callback)
    }

    fun refreshFlutterLanguage() {
        val localeStr: String = LocaleUtil.getLanguageOutType().toString()
        invokeMethod("refreshLanguage", localeStr)
    }

    fun refreshBaseUrl(baseUrl: String?) {
        invokeMethod("refreshBaseUrl", baseUrl)
    }

    /**
     * 获取Flutter页面真实路由路径
     */
    fun getFlutterTopPageName(callback: MethodChannel.Result) {
        AppLog.d("flutterTopPageName")
        // The argument is an empty string, and the route path arrives through callback.
        FlutterMethodChannel.invokeMethod("flutterTopPageName", "", callback)
    }

    fun getBloodPressureDailySummary(date: String, callback: BloodPressureDailySummaryCallback) {
        bloodPressureDailySummaryBridge.request(date, callback)
    }

    fun userSignUpOrSignInSuccess() {
        // A positive user id and a non-blank taltedex id are both required before a login restore
        // generation is started or fetched. Otherwise the call is rejected without touching the
        // policy.
        val userId = MemData.userId
        val taltedexUserId = UserInfoSp.getInstance().getTaltedexUserId()?.trim().orEmpty()
        if (userId <= 0L || taltedexUserId.isEmpty()) {
            AppLog.d("4in1 login session notify: subtype=LOGIN_START, status=REJECTED, count=0")
            return
        }

        // The restore generation is begun or fetched only after the checks above pass, and the
        // private overload checks it again against the policy.
        userSignUpOrSignInSuccess(
            userId,
            FourInOneLoginSessionPolicy.beginOrGetLoginRestore(userId),
            taltedexUserId
        )
    }

    fun userSignUpOrSignInSuccess(userId: Long, generation: Long) {
        // The caller supplies the generation here. All validation, including the check that it is
        // still the current login restore, happens in the private overload.
        val taltedexUserId = UserInfoSp.getInstance().getTaltedexUserId()?.trim().orEmpty()
        userSignUpOrSignInSuccess(userId, generation, taltedexUserId)
    }

    /**
     * This is synchronized on FlutterUtils, so the duplicate check and the update of the last sent
     * pair cannot interleave. Two threads sending the same user and generation produce at most one
     * SENT.
     */
    @Synchronized
    private fun userSignUpOrSignInSuccess(userId: Long, generation: Long, taltedexUserId: String) {
        // "userId" in the payload is the trimmed taltedex id string, not the numeric MemData id.
        val params = mapOf(
            "schemaVersion" to 2,
            "userId" to taltedexUserId,
            "generation" to generation
        )
        // A call is rejected when either id is missing, when MemData.userId no longer equals the
        // given user, when the generation is not positive, or when the policy no longer treats it
        // as the current login restore. For example, generation 3 for user 42 is rejected whenever
        // isCurrentLoginRestore(42, 3) returns false.
        if (
            userId <= 0L ||
            taltedexUserId.isEmpty() ||
            MemData.userId != userId ||
            generation <= 0L ||
            !FourInOneLoginSessionPolicy.isCurrentLoginRestore(userId, generation)
        ) {
            AppLog.d("4in1 login session notify: subtype=LOGIN_START, status=REJECTED, count=0")
            return
        }
        if (
            lastLoginStartUserId == userId &&
            lastLoginStartGeneration == generation
        ) {
            AppLog.d("4in1 login session notify: subtype=LOGIN_START, status=SKIPPED, count=0")
            return
        }

        try {
            singlePut("userSignUpOrSignInSuccess", params)
            // The pair is recorded only after singlePut returns. If sending throws, nothing is
            // recorded, so a later call with the same pair tries again.
            lastLoginStartUserId = userId
            lastLoginStartGeneration = generation
            AppLog.d("4in1 login session notify: subtype=LOGIN_START, status=SENT, count=1")
        } catch (e: Exception) {
            AppLog.d("4in1 login session notify: subtype=LOGIN_START, status=FAILED, count=0")
        }
    }

    fun customCycleToDay(cycleData: String, callback: MethodChannel.Result) {
        AppLog.d("customCycleToDay")
        // Flutter's answer comes back through callback, and customChangeForecast below works the
        // same way with its own string.
        FlutterMethodChannel.invokeMethod("customCycleToDay", cycleData, callback)
    }

    fun customChangeForecast(changeForecastMapStr: String, callback: MethodChannel.Result) {
        AppLog.d("customChangeForecast")
        FlutterMethodChannel.invokeMethod("customChangeForecast", changeForecastMapStr, callback)
    }

    fun exchangeToCommunityWithSceneType(sceneType: String) {
        singlePut("exchangeToCommunityWithSceneType", sceneType)
    }

    fun exchangeToCommunityWithTabId(id: String) {
        singlePut("exchangeToCommunityWithTabId", id)
    }
}
