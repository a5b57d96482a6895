package taltedex.eh.com.ehpremomapp.main.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import com.taltedex.taltedex.common.biz.R
import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.api.entity.response.merge.MergeData
import com.taltedex.taltedex.common.biz.api.entity.response.merge.MergeDataUpdate
import com.taltedex.taltedex.common.biz.dialog.NewCommonMessageDialog
import com.taltedex.taltedex.common.biz.dialog.manamger.MessageDialogManager
import com.taltedex.taltedex.common.http.client.EmptyObserver
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.simple.eventbus.EventBus
import taltedex.eh.com.ehpremomapp.main.dialog.VerificationCodeDialog
import taltedex.eh.com.profile.view.SplashingActivity
import taltedex.eh.com.profile.view.login.LoginMethodAct
import taltedex.eh.com.utillibrary.eventBusMsg.LogoutFor215Msg
import taltedex.eh.com.utillibrary.log.AppLog

object MergeAccountUtils {

    private var data: MergeData? = null
    private var mainOpen = false
    private var haveAccountMerge = false
    private var disposable: Disposable? = null
    var act: Function0<Activity?>? = null

    fun haveAccountMerge() {
        AppLog.d("收到合并账号的需求")
        haveAccountMerge = true
        net()
    }

    fun mainOpen() {
        mainOpen = true
    }

    private fun net() {
        // Runs only after both mainOpen() and haveAccountMerge() have been called; otherwise the
        // query is skipped.
        if (!mainOpen || !haveAccountMerge) return
        // A query still in flight (disposable set and not yet disposed) suppresses a second one.
        if (disposable != null && !(disposable?.isDisposed)!!) {
            return
        }
        AppLog.d("查询是否有账号合并")
        // Clears the previous record so that mergeDataUpdate sends a null id until a new result is
        // stored.
        setMergeData(null)
        ServerApi.execute(
            ServerApi.apiService().verifyingData().delay(2, TimeUnit.SECONDS),
            object : EmptyObserver<MergeData>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    disposable = d
                }

                // A dialog appears only when the response carries a non-empty id; the activity
                // comes from act, and a null activity makes showDialog return after storing the
                // data.
                override fun onSuccess(data: MergeData?) {
                    super.onSuccess(data)
                    if (data != null && !TextUtils.isEmpty(data.id)) {
                        showDialog(data, act?.invoke() as Activity?)
                    }
                }
            })
    }

    fun setMergeData(data: MergeData?) {
        this.data = data
    }

    fun showDialog(data: MergeData?, context: Context?) {
        // Stored before the null check, so passing null clears the record; the tip methods read
        // this stored data, not their argument.
        setMergeData(data)
        if (data == null) return
        MessageDialogManager.getInstance().checkLocalDialogShowListener(
            context,
            "pop_permission_merge_data"
        ) {
            // popUpType selects the dialog; "CurSrcVerifyTarget" and any unmatched type show
            // nothing.
            when {
                "CurSrcVerifySrc" == data.popUpType -> {
                    oldAccountTip(context)
                }
                "CurTargetVerifySrc" == data.popUpType -> {
                    newAccountTip(context)
                }
                "CurTargetVerifyTarget" == data.popUpType -> {
                    newAccountTip1(context)
                }
                "CurSrcVerifyTarget" == data.popUpType -> {
                }
            }
        }
    }

    fun oldAccountTip(context: Context?) {
        if (context == null || data == null) return
        // The email must be non-null here, or the !! throws.
        val email = data!!.email
        val add = context.getString(R.string.profile_merge_account_tip, email)
        val span = SpannableString(add)
        // Bolds the first occurrence of the email inside the formatted text.
        val emailStart = add.indexOf(email!!)
        span.setSpan(StyleSpan(Typeface.BOLD), emailStart, emailStart + email.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Not cancelable and no close button, so the user must choose confirm or decline.
        NewCommonMessageDialog.Builder(context)
            .setTitle(R.string.profile_merge_data_request)
            .setShowClose(false)
            .setCancelable(false)
            .setLeftText(
                R.string.common_confirm
            ) { verificationCode(context) }
            .setRightText(R.string.consultation_audioandvideo_decline) { declineTip(context) }
            .setContent(span)
            .show()
    }

    fun newAccountTip(context: Context?) {
        if (context == null) return
        NewCommonMessageDialog.Builder(context)
            .setTitle(R.string.profile_merge_data_request)
            .setContent(R.string.profile_merge_tip1)
            .setLeftText(
                R.string.profile_log_into_old_account
            ) { loginOut(context) }
            .setRightText(
                R.string.consultation_audioandvideo_decline
            ) { declineTip(context) }
            .setBtnHorizontal(false)
            .setShowClose(false)
            .setCancelable(false)
            .show()
    }

    fun newAccountTip1(context: Context?) {
        if (context == null || data == null) return
        // Argument order (email, first LH date, first BBT date, last cycle start date) must match
        // the placeholders of the string resource.
        val add = context.getString(
            R.string.profile_merge_tip_new_account,
            data!!.email, data!!.firstLHDate, data!!.firstBBTDate, data!!.lastCycleStartDate
        )
        NewCommonMessageDialog.Builder(context)
            .setTitle(R.string.profile_merge_data_request)
            .setContent(add)
            .setLeftText(
                R.string.common_confirm
            ) { verificationCode(context) }
            .setRightText(
                R.string.consultation_audioandvideo_decline
            ) { declineTip(context) }
            .setShowClose(false)
            .setCancelable(false)
            .show()
    }

    fun declineTip(context: Context?) {
        if (context == null) return
        // Reports the stored id, or null when none is stored. The result is ignored, and the tip
        // is shown without waiting for it.
        ServerApi.execute(
            ServerApi.apiService().verifyingDataUpdate(mergeDataUpdate),
            object : EmptyObserver<Any?>() {

            }
        )
        val tip1 = context.getString(R.string.profile_declined_tip)
        tip(context, tip1)
    }

    val mergeDataUpdate: MergeDataUpdate
        get() = MergeDataUpdate(
            if (data == null) null else data!!.id
        )

    fun tip(context: Context?, content: String) {
        if (context == null) return
        NewCommonMessageDialog.Builder(context)
            .setTitle(R.string.common_tip)
            .setContent(content)
            .setLeftText(R.string.community_post_got_it)
            .setShowOneBtn(true)
            .setShowClose(false)
            .setCancelable(false)
            .show()
    }

    fun mergeSuccessNewAccount(context: Context?) {
        if (context == null) return
        NewCommonMessageDialog.Builder(context)
            .setTitle(R.string.common_tip)
            .setContent(R.string.profile_merge_success_tip)
            .setLeftText(
                R.string.profile_login_again_now
            ) { loginOut(context) }
            .setRightText(
                R.string.profile_log_back_in_later
            ) { }
            .setBtnHorizontal(false)
            .setShowClose(false)
            .setCancelable(false)
            .show()
    }

    fun mergeSuccess(context: Context?) {
        if (context == null) return
        NewCommonMessageDialog.Builder(context)
            .setTitle(R.string.common_tip)
            .setContent(R.string.profile_merge_success)
            .setLeftText(
                R.string.profile_log_into_new_account
            ) { loginOut(context) }
            .setRightText(
                R.string.profile_login_later
            ) { }
            .setBtnHorizontal(false)
            .setShowClose(false)
            .setCancelable(false)
            .show()
    }

    fun mergeError(context: Context?) {
        if (context == null) return
        val tip1 = context.getString(R.string.profile_merge_error)
        tip(context, tip1)
    }

    /**
     * Posts the logout event first, then restarts at the splash screen in a cleared new task, then
     * launches the login screen.
     */
    private fun loginOut(context: Context) {
        EventBus.getDefault().post(LogoutFor215Msg())
        val intent = Intent(context, SplashingActivity::class.java)
        // NEW_TASK allows starting from a non-Activity context; CLEAR_TASK drops the existing back
        // stack.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context.startActivity(intent)
        LoginMethodAct.start(context)
    }

    fun verificationCode(context: Context?) {
        if (context == null) return
        val dialog = VerificationCodeDialog(context)
        dialog.show()
    }

    fun checkCodeSuccess(context: Context?) {
        if (context == null) return
        val tip1 = context.getString(R.string.profile_verification_code_success)
        tip(context, tip1)
    }
}
