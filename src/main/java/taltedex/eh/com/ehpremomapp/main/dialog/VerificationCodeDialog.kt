/*
 * Shows a centered dialog that takes a code to confirm the pending merge-data update kept in
 * MergeAccountUtils.mergeDataUpdate. The dialog cannot be cancelled, so the close icon and a
 * successful check are its only exits. Confirm writes agree and the typed code onto that shared
 * object and sends it through verifyingDataUpdate. Success dismisses the dialog and calls
 * checkCodeSuccess; a validation error clears the field and shows an inline tip, and any other
 * server error shows a toast. Close sends the shared object as it stands and then calls
 * declineTip.
 */
package taltedex.eh.com.ehpremomapp.main.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.taltedex.taltedex.common.biz.R as AppResources
import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.http.client.EmptyObserver
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse
import taltedex.eh.com.datalibrary.util.MyToastUtils
import taltedex.eh.com.ehpremomapp.R
import taltedex.eh.com.ehpremomapp.main.util.MergeAccountUtils
import taltedex.eh.com.profile.view.login.v.MyEditTextView
import taltedex.eh.com.utillibrary.listener.SimpleTextWatcher

class VerificationCodeDialog(c: Context) : Dialog(c, taltedex.eh.com.shop2.R.style.DialogTranslucent) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_verification_code)
        window?.setGravity(Gravity.CENTER)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Back presses and outside taps are both blocked, so the user must either close the dialog
        // or pass the check.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val etCode = findViewById<MyEditTextView>(R.id.et)
        val tvConfirm = findViewById<TextView>(R.id.tv_confirm)
        tvConfirm.setOnClickListener {
            checkCode()
        }
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
            val mergeDataUpdate = MergeAccountUtils.mergeDataUpdate
            // A plain EmptyObserver is used, so nothing here reacts to the reply, and the dialog
            // is already dismissed by then.
            ServerApi.execute(ServerApi.apiService().verifyingDataUpdate(mergeDataUpdate), EmptyObserver())
            MergeAccountUtils.declineTip(context)
        }
        // Input is capped at 100 characters. The watcher below toasts once the text reaches that
        // cap; pasting 150 characters keeps 100 and shows the toast.
        etCode.editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(100))
        etCode.setHint(AppResources.string.profile_verification_code_hind)
        etCode.editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                val text = etCode.getInputText()
                // Confirm can only be pressed while the field holds at least one character.
                tvConfirm.isEnabled = text.isNotEmpty()
                if (text.length >= 100) {
                    MyToastUtils.showMyToast(context.getString(AppResources.string.profile_up_to_100_characters))
                }
            }
        })
    }

    private fun checkCode() {
        // The view is looked up again because onCreate kept it only in a local variable.
        val etCode = findViewById<MyEditTextView>(R.id.et)
        val mergeDataUpdate = MergeAccountUtils.mergeDataUpdate
        // The shared object is changed in place, so agree and the code stay on it even if the
        // server rejects them.
        mergeDataUpdate.agree = true
        mergeDataUpdate.accessCode = etCode.getInputText()
        ServerApi.execute(ServerApi.apiService().verifyingDataUpdate(mergeDataUpdate), object : EmptyObserver<Any>() {
            override fun onServerError(msg: String?, response: ApiErrorResponse?) {
                super.onServerError(msg, response)
                // With a null response, only the superclass handling runs and this dialog shows
                // nothing.
                if (response != null) {
                    // This code marks a wrong code: the field is emptied and the error tip and
                    // state are shown, and the dialog stays open for a retry.
                    if (TextUtils.equals(response.code, "ERR_VALIDATE_ERROR")) {
                        etCode.editText.setText("")
                        etCode.setErrorTip("* " + context.getString(AppResources.string.profile_invalid_code))
                        etCode.errorState()
                    } else {
                        MyToastUtils.showMyToast(response.message)
                    }
                }
            }

            override fun onSuccess(data: Any?) {
                super.onSuccess(data)
                // Dismiss happens before checkCodeSuccess so that the next step runs with this
                // dialog already gone.
                dismiss()
                MergeAccountUtils.checkCodeSuccess(context)
            }
        })
    }
}
