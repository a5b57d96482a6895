/*
 * Wipes the device's signed-in state on logout in a fixed order, keeping only the saved email or
 * phone. Anything that needs the user's id or login name reads it before MemData.clear and
 * DataManager.clearPref erase it. After that, reminders, test-plan notifications, chat storage and
 * service, widget contents, the Google session and tracking parameters are cleared one after
 * another on the given activity.
 */
package taltedex.eh.com.ehpremomapp.main.util

import android.app.Activity
import android.content.Intent
import com.taltedex.common.flutter.FourInOneSessionBridge
import com.taltedex.taltedex.common.biz.testplan.TestPlanNotificationScheduler
import com.taltedex.taltedex.common.biz.third.ThirdPartyTermsUtils
import com.taltedex.taltedex.common.biz.utils.MembershipFeatureGateManager
import com.taltedex.taltedex.common.biz.utils.MembershipUtils
import com.taltedex.taltedex.common.biz.utils.NineCycleWarningUtil
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils
import com.taltedex.taltedex.common.biz.web.H5WebViewPolicy
import com.taltedex.ui.widget.MyWidgetProvider
import taltedex.eh.com.consultation.db.QbUsersDbManager
import taltedex.eh.com.consultation.utils.QBSharedPrefsHelper
import taltedex.eh.com.consultation.utils.chat.QBChatControlUtil
import taltedex.eh.com.datalibrary.main.AppFieldsSnapshot
import taltedex.eh.com.datalibrary.main.DataManager
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.ehpremomapp.pulse.PulseIntegration
import taltedex.eh.com.profile.model.ThirdGoogleModel
import taltedex.eh.com.profile.view.reminder.ReminderModel
import taltedex.eh.com.profile.view.reminder.worker.ReminderWorkerManger
import taltedex.eh.com.profile.view.signup.SignUpLogDataController

/**
 * 退出登录时的本机会话清理顺序。
 */
object AccountLogoutCleanup {

    @JvmStatic
    fun clear(activity: Activity) {
        PulseIntegration.clearToken()
        AppFieldsSnapshot.clear()
        // Read before anything is cleared. An empty in-memory value falls back to the stored
        // "emailOrPhone" preference.
        val savedUserName = MemData.emailPhone?.takeIf { it.isNotEmpty() }
            ?: DataManager.getStringUserPref(activity, "emailOrPhone")
        MembershipUtils.memberEntranceInfo = null
        H5WebViewPolicy.resetSkippablePaywallShown()
        MembershipFeatureGateManager.onAccountChanged(null)
        // Must run before MemData.clear() on the next line, which wipes the userId passed here.
        FourInOneSessionBridge.prepareLogout(MemData.userId)
        MemData.clear()
        // clearPref erases every user preference, so the login name saved earlier is written back
        // right away to survive logout.
        DataManager.clearPref(activity)
        DataManager.saveUserPref(activity, "emailOrPhone", savedUserName)
        ThirdPartyTermsUtils.getInstance().logoutHandle()
        ReminderModel().deleteAllReminder()
        ReminderWorkerManger.getInstance().cancelWorker(activity)
        TestPlanNotificationScheduler.cancelAll(activity)
        QBSharedPrefsHelper.getInstance().clearAllData()
        QbUsersDbManager.getInstance().clearAllData()
        QBChatControlUtil.getInstance().stopService()
        // Explicit broadcast to MyWidgetProvider so that home-screen widgets refresh without user
        // data.
        activity.sendBroadcast(
            Intent(activity, MyWidgetProvider::class.java).setAction(
                "com.taltedex.ui.widget.APPWIDGET_UPDATE"
            )
        )
        // The Google client has to be initialised on this activity before GoogleLoginOut can sign
        // it out.
        ThirdGoogleModel(null).run {
            initClient(activity)
            GoogleLoginOut()
        }
        NineCycleWarningUtil.getInstance().clear()
        TrackCommonUtils.clearAllGeneralParameters()
        SignUpLogDataController.clearSurvey()
    }
}
