/*
 * Answers the Flutter "singlePut" and "singleGet" calls whose "type" names a test-plan action, and
 * ignores all other calls without replying. Each type either reads the four-in-one device state,
 * posts an EventBus event, updates the connection state, or syncs and cancels scheduled test-plan
 * notifications. All of these reply on the calling thread, except the device-state read, which
 * runs on a ThreadManager worker and replies from there. Failures on the calling thread are caught
 * once at the end and returned as "TEST_PLAN_ERROR".
 */
package taltedex.eh.com.ehpremomapp.main.testplan

import android.content.Context
import com.taltedex.common.flutter.v3_0.NativeMethodCallHandler
import com.taltedex.taltedex.common.biz.fourinone.FourInOneConnectionStateChangedEvent
import com.taltedex.taltedex.common.biz.fourinone.TestPlanNativeDeviceState
import com.taltedex.taltedex.common.biz.testplan.TestPlanNotificationPlanner
import com.taltedex.taltedex.common.biz.testplan.TestPlanNotificationScheduler
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.simple.eventbus.EventBus
import taltedex.eh.com.datalibrary.App
import taltedex.eh.com.datalibrary.eventBusMsg.ChangeTestEvent
import taltedex.eh.com.ehpremomapp.main.fourinone.FourInOneQrEntryCoordinator
import taltedex.eh.com.utillibrary.eventBusMsg.TestPlanChangedEvent
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.ThreadManager

/**
 * 自检会话相关的 Method Channel 处理。
 */
class TestPlanMethodCallHandler : NativeMethodCallHandler {

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if (call.method != "singlePut" && call.method != "singleGet") return

        // Arguments that are not a map end the call silently. A missing "type" becomes an empty
        // string, which isTestPlanType rejects.
        val data = call.arguments as? Map<String, Any?> ?: return
        val type = data["type"]?.toString().orEmpty()
        if (!isTestPlanType(type)) return
        // Prefers App.context and falls back to App.getInstance(). The branches that use it apply
        // !!, so a null context throws into the outer catch.
        val appContext: Context? = App.context ?: App.getInstance()
        try {
            when (type) {
                "getFourInOneDeviceState" -> ThreadManager.getInstance().execute {
                    try {
                        result.success(deviceState())
                    } catch (e: Exception) {
                        AppLog.e("TestPlan get device state failed: ${e.message}")
                        result.error("TEST_PLAN_DEVICE_STATE_ERROR", e.message, null)
                    }
                }
                "notifyFourInOneTestResultSynced", "notifyFourInOneTestConsumed" -> {
                    // Both notify types post the same ChangeTestEvent.
                    EventBus.getDefault().post(ChangeTestEvent())
                    result.success(true)
                }
                "notifyTestPlanChanged" -> {
                    EventBus.getDefault().post(TestPlanChangedEvent())
                    result.success(true)
                }
                "sync4in1ConnectionState" -> {
                    val value = data["value"] as? Map<String, Any?>
                    // value is null when "value" is absent or not a map. The Boolean returned here
                    // decides whether the event is posted, and it is also the reply.
                    val changed = TestPlanNativeDeviceState.updateFlutterConnectionState(value)
                    AppLog.i(
                        "[4in1ConnectionSync][AndroidChannel] payload=$value accepted=$changed"
                    )
                    if (changed) {
                        EventBus.getDefault().post(FourInOneConnectionStateChangedEvent())
                    }
                    result.success(changed)
                }
                "syncTestPlanNotificationTasks" -> {
                    val payload = TestPlanNotificationPlanner.parsePayload(data["value"])
                    // An unparseable payload clears every scheduled task and replies success=false
                    // with scheduledCount=0.
                    if (payload == null) {
                        TestPlanNotificationScheduler.cancelAll(appContext!!)
                        result.success(
                            mapOf(
                                RESULT_KEY_SUCCESS to false,
                                RESULT_KEY_SCHEDULED_COUNT to 0
                            )
                        )
                        // Returns from onMethodCall right after replying, so the success reply
                        // below is never sent a second time.
                        return
                    }
                    // Replaces the scheduled notifications with payload.tasks for payload.userId.
                    // The returned count is sent back as scheduledCount.
                    val scheduledCount = TestPlanNotificationScheduler.sync(
                        appContext!!,
                        payload.userId,
                        payload.tasks
                    )
                    result.success(
                        mapOf(
                            RESULT_KEY_SUCCESS to true,
                            RESULT_KEY_SCHEDULED_COUNT to scheduledCount
                        )
                    )
                }
                "cancelTestPlanNotificationTasks" -> {
                    val removedCount = TestPlanNotificationScheduler.cancelAll(appContext!!)
                    result.success(
                        mapOf(
                            RESULT_KEY_SUCCESS to true,
                            RESULT_KEY_REMOVED_COUNT to removedCount
                        )
                    )
                }
                // source and action are null when "value" is missing or not a map. markCtaAction's
                // return value is passed straight to Flutter.
                MARK_FOUR_IN_ONE_CTA_SHOWN -> {
                    val value = data["value"] as? Map<String, Any?>
                    val source = value?.get("source")?.toString()
                    val action = value?.get("action")?.toString()
                    result.success(
                        FourInOneQrEntryCoordinator.markCtaAction(
                            appContext!!,
                            source,
                            action
                        )
                    )
                }
            }
        } catch (e: Exception) {
            // Any exception thrown on the calling thread, including a failed !!, produces a single
            // "TEST_PLAN_ERROR" reply.
            AppLog.e("TestPlan method call failed: ${e.message}")
            result.error("TEST_PLAN_ERROR", e.message, null)
        }
    }

    /**
     * The when above handles only the types listed here; any other type returns before a reply is
     * sent.
     */
    private fun isTestPlanType(type: String): Boolean = type in setOf(
        "getFourInOneDeviceState",
        "notifyFourInOneTestConsumed",
        "notifyFourInOneTestResultSynced",
        "notifyTestPlanChanged",
        "sync4in1ConnectionState",
        MARK_FOUR_IN_ONE_CTA_SHOWN,
        "syncTestPlanNotificationTasks",
        "cancelTestPlanNotificationTasks"
    )

    private fun deviceState(): Map<String, Any?> =
        TestPlanNativeDeviceState.deviceStateMap()


    /**
     * Key names of the result maps that the notification branches return to Flutter.
     */
    private companion object {
        const val RESULT_KEY_SUCCESS = "success"
        const val RESULT_KEY_SCHEDULED_COUNT = "scheduledCount"
        const val RESULT_KEY_REMOVED_COUNT = "removedCount"
        const val MARK_FOUR_IN_ONE_CTA_SHOWN = "mark4in1OnboardingCtaShown"
        const val SYNC_FOUR_IN_ONE_CONNECTION_STATE = "sync4in1ConnectionState"
    }
}
