package taltedex.eh.com.ehpremomapp.main.flutter

import com.taltedex.common.flutter.FlutterConstant
import com.taltedex.common.flutter.v3_0.NativeMethodCallHandler
import com.taltedex.taltedex.common.biz.applock.AppLockManager
import com.taltedex.taltedex.common.biz.utils.NotificationPrivacyUtils
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import taltedex.eh.com.datalibrary.App
import taltedex.eh.com.utillibrary.util.ActivityManagerUtil

/**
 * The Flutter privacy page's app lock, app switcher blur and discreet notifications: singleGet / singlePut
 * with the privacy "type" and, for a set, the Boolean "value". Turning the lock on or off asks for authentication
 * first and answers the stored state once it is done.
 */
internal class PrivacyMethodCallHandler : NativeMethodCallHandler {
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if (call.method != "singlePut" && call.method != "singleGet") return
        val data = call.arguments as? Map<*, *> ?: return
        val enabled = data["value"] == true
        when (data["type"]) {
            FlutterConstant.privacyAppLockEnabled -> result.success(AppLockManager.isEnabled(App.getInstance()))
            FlutterConstant.setPrivacyAppLockEnabled ->
                AppLockManager.requestSetEnabledFromFlutter(ActivityManagerUtil.getCurrentAct(), enabled) {
                    result.success(it)
                }
            FlutterConstant.privacyAppSwitcherBlurEnabled ->
                result.success(AppLockManager.isAppSwitcherBlurEnabled(App.getInstance()))
            FlutterConstant.setPrivacyAppSwitcherBlurEnabled -> {
                AppLockManager.setAppSwitcherBlurEnabled(App.getInstance(), enabled)
                result.success(enabled)
            }
            FlutterConstant.privacyDiscreetNotificationsEnabled ->
                result.success(NotificationPrivacyUtils.isDiscreetNotificationsEnabled(App.getInstance()))
            FlutterConstant.setPrivacyDiscreetNotificationsEnabled -> {
                NotificationPrivacyUtils.setDiscreetNotificationsEnabled(App.getInstance(), enabled)
                result.success(enabled)
            }
        }
    }
}
