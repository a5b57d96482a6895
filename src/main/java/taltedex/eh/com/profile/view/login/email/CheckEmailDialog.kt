/*
 * Shows a full-screen dialog with the given email address, how long it stays valid, and options to
 * change the email or open a mail app. onCreate sends a page-view event, inflates the binding and
 * fills in the texts. It then asks the package manager which apps handle mailto: links; the open
 * button is visible only when at least one app is found, and it opens SelectEmailAppDialog with
 * that list. Every event sent from here carries the LoginUtils login-type map plus a
 * Register_Login value chosen by isLogin.
 */
package taltedex.eh.com.profile.view.login.email

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import androidx.core.view.isVisible
import com.taltedex.taltedex.common.biz.R
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.profile.databinding.ProfileEmailSendSuccessBinding
import taltedex.eh.com.profile.view.login.LoginUtils
import taltedex.eh.com.utillibrary.log.AppLog

/**
 * expiredSeconds is shown only as whole hours or whole minutes, and clear is called only from the
 * change-email action.
 */
class CheckEmailDialog(
    c: Context,
    val email: String,
    val processType: String,
    val expiredSeconds: Long,
    val isLogin: Boolean,
    val clear: () -> Unit
) : Dialog(c, R.style.FullScreenDialogTheme) {

    /**
     * Assigned in onCreate, so nothing may read it before the dialog is created.
     */
    private lateinit var signupNoPassBinding: ProfileEmailSendSuccessBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackEvent("Magic/EmailPop/PV")

        signupNoPassBinding = ProfileEmailSendSuccessBinding.inflate(layoutInflater)
        setContentView(signupNoPassBinding.root)
        // If the window is null, onCreate returns here, so none of the texts or click listeners
        // below are set.
        window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        } ?: return

        signupNoPassBinding.tvChangeEmail.paint.apply {
            flags = Paint.UNDERLINE_TEXT_FLAG //下划线
        }
        signupNoPassBinding.tvChangeEmail.setOnClickListener {
            // clear runs before dismiss, so the caller resets its state while this dialog is still
            // showing.
            clear()
            dismiss()
            trackEvent("Magic/EmailPop/Change")
        }

        if (isLogin) {
            signupNoPassBinding.tvTip.setText(R.string.login_regist_email_tips2)
        }
        // Example: 5400 s gives hours 1 and minutes 30, but because hours is above 0 only the
        // one-hour text is shown and the minutes are dropped.
        val hours = expiredSeconds / 3600
        val minutes = (expiredSeconds % 3600) / 60

        signupNoPassBinding.tvTime.text = if (hours > 0) {
            if (hours == 1L) {
                context.getString(R.string.login_regist_valid_for_1_hour)
            } else {
                context.getString(R.string.login_regist_valid_for_more_hour, hours.toString())
            }
        } else {
            // Example: 90 s gives minutes 1 and the singular text; anything under 60 s gives
            // minutes 0, which uses the plural text with "0".
            if (minutes == 1L) {
                context.getString(R.string.login_regist_valid_for_1_min)
            } else {
                context.getString(R.string.login_regist_valid_for_more_min, minutes.toString())
            }
        }
        signupNoPassBinding.tvEmail.text = email
        signupNoPassBinding.ivClose.setOnClickListener {
            dismiss()
            trackEvent("Magic/EmailPop/Close")
        }

        // Queried once per creation; the same list is passed to every selection dialog opened from
        // this one.
        val emailApp = getEmailAppPackages()
        signupNoPassBinding.tvOpenEmailApp.isVisible = emailApp.isNotEmpty()
        signupNoPassBinding.tvOpenEmailApp.setOnClickListener {
            // A new selection dialog is shown on each tap, and this dialog stays open underneath
            // it.
            SelectEmailAppDialog(context, emailApp, isLogin).show()
            trackEvent("Magic/EmailCheck/Open/Click")
        }
    }


    /**
     * plus builds a new map, and the Register_Login pair replaces any entry with that key from the
     * login-type map.
     */
    private fun trackEvent(eventID: String) {
        TrackerUtils.trackEvent(
            eventID,
            LoginUtils.getTrackLoginType("LOGIN_REGISTRATION_PAGE", processType).plus(
                "Register_Login" to (if (isLogin) "Login" else "Register")
            )
        )
    }

    /**
     * 可处理 mailto: 的应用包名（去重）
     * 列表为空时隐藏 tv_open_email_app
     */
    private fun getEmailAppPackages(): MutableList<String> {
        val packageManager: PackageManager = context.packageManager
        val emailMapIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        val emailIntents = packageManager.queryIntentActivities(emailMapIntent, 0)

        val packageNames = mutableListOf<String>()
        // One package can expose several mailto: activities, so duplicates are skipped and the
        // first-seen order is kept.
        emailIntents.forEach { resolveInfo ->
            val packageName = resolveInfo.activityInfo.packageName
            if (!packageNames.contains(packageName)) {
                packageNames.add(packageName)
            }
        }
        AppLog.devLog("emailIntents: ${packageNames.size}")
        return packageNames
    }
}
