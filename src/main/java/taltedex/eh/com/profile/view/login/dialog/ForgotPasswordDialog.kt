/*
 * Shows a centered, full-width dialog where the user enters an email address to request a password
 * reset, with analytics events for opening, cancelling and sending. Send is enabled only while the
 * field is non-empty. It hands the text to the success callback without closing the dialog. The
 * caller then reports the outcome through requestSend, which either shows an error or closes the
 * dialog.
 */
package taltedex.eh.com.profile.view.login.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2
import taltedex.eh.com.datalibrary.R
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.profile.databinding.ProfileDialogForgotPasswordBinding
import taltedex.eh.com.profile.view.login.LoginUtils

class ForgotPasswordDialog(
    c: Context,
    val email: String?,
    val success: (String) -> Unit
) : Dialog(c, R.style.datalibDialog) {

    private val pageType="LOGIN_REGISTRATION_PAGE"
    private lateinit var binding: ProfileDialogForgotPasswordBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProfileDialogForgotPasswordBinding.inflate(
            getLayoutInflater()
        )
        setContentView(binding.root)

        val window = getWindow()
        window?.setGravity(Gravity.CENTER)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Cancel and the close icon both call cancel(), which also fires any cancel listener, but
        // only Cancel records a tracking event.
        binding.tvCancel.setOnClickListener { v: View? ->
            cancel()
            TrackerUtils.trackEvent(
                "Login/Email/Forgot/Cancel",
                LoginUtils.getTrackLoginType(pageType)
            )
        }
        binding.ivClose.setOnClickListener { v: View? -> cancel() }
        binding.tvSend.setOnClickListener { v: View? ->
            TrackerUtilsV2.trackEventClick(
                "element_clicked",
                objectType = "Send Button",
                scenarioName = "Onboarding",
                pageName = "Forgot Password Popup"
            )
            // The text is passed exactly as typed, with no trimming or format check.
            success.invoke(binding.etText.getText().toString())
            TrackerUtils.trackEvent(
                "Login/Email/Forgot/Send",
                LoginUtils.getTrackLoginType(pageType)
            )
        }
        binding.etText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                binding.tvSend.setEnabled(
                    binding.etText.getText().toString().length > 0
                )
            }
        })
        // Prefilling after the watcher is attached lets afterTextChanged set the Send button's
        // starting enabled state from the prefilled address.
        binding.etText.setText(email)
        TrackerUtils.trackEvent(
            "Login/Email/Forgot/PV",
            LoginUtils.getTrackLoginType(pageType)
        )
    }

    /**
     * Must only be called after onCreate, because binding is lateinit and would throw otherwise. A
     * non-empty msg is shown in tvErrorTip and the dialog stays open; a null or empty msg hides
     * the tip and cancels the dialog.
     */
    fun requestSend(msg: String?) {
        if (!TextUtils.isEmpty(msg)) {
            binding.tvErrorTip.visibility = View.VISIBLE
            binding.tvErrorTip.text = msg
        } else {
            binding.tvErrorTip.visibility = View.GONE
            cancel()
        }
    }
}
