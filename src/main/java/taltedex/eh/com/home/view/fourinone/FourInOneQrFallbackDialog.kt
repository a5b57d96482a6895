/*
 * Binds a home-page link offering a fallback to users whose four-in-one device is still unpaired
 * by QR, and shows the bottom-sheet confirmation behind it. bindHomeEntry sets visibility from the
 * entry state and the fallback policy. show builds the dialog and hands the switch action to the
 * caller, which reports back a policy result. Both paths log a click before acting.
 */
package taltedex.eh.com.home.view.fourinone

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.taltedex.taltedex.common.biz.AppResources
import com.taltedex.taltedex.common.biz.api.entity.response.fourinone.FourInOneEntryStateResp
import com.taltedex.taltedex.common.biz.dialog.CommonBottomSheetDialog
import taltedex.eh.com.datalibrary.http.respModel.HomepageMatchPage

object FourInOneQrFallbackDialog {

    fun bindHomeEntry(
        rootView: View?,
        resp: FourInOneEntryStateResp?,
        cycleCircleConfig: () -> HomepageMatchPage?,
        onClick: (() -> Unit)?
    ) {
        if (rootView == null) return
        val textView = rootView.findViewById<TextView>(taltedex.eh.com.home.AppResources.id.tv_four_in_one_qr_fallback) ?: return
        // The link shows only when the response exists, is in an unbound-QR state, passes the
        // fallback policy and a handler was given; a null handler alone hides it.
        val shouldShow = resp != null &&
                resp.isUnboundQr &&
                FourInOneQrFallbackPolicy.shouldOffer(resp) &&
                onClick != null
        if (shouldShow) {
            textView.text = SpannableString(rootView.context.getString(AppResources.string.a4in1_qr_fallback_entry)).apply {
                // Underlines the whole string so it reads as a link.
                setSpan(UnderlineSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            textView.visibility = View.VISIBLE
            textView.isClickable = true
            textView.setOnClickListener {
                // The click is tracked before the caller's handler runs.
                FourInOneQrTrack.noDeviceLinkClicked(cycleCircleConfig.invoke())
                onClick.invoke()
            }
        } else {
            // Clearing the listener and clickability here keeps a handler from an earlier bind
            // from firing after the link is hidden.
            textView.visibility = View.GONE
            textView.setOnClickListener(null)
            textView.isClickable = false
        }
    }

    fun show(
        context: Context,
        cycleCircleConfig: () -> HomepageMatchPage?,
        onSwitch: ((FourInOneQrFallbackPolicy.Result) -> Unit) -> Unit
    ) {
        CommonBottomSheetDialog.Builder(context)
            .setTitle(context.getString(AppResources.string.a4in1_qr_fallback_confirm_title))
            .setContent(context.getString(AppResources.string.a4in1_qr_fallback_confirm_body))
            .setLeftButtonText(context.getString(AppResources.string.a4in1_qr_fallback_switch_button))
            .setRightButtonText(context.getString(AppResources.string.a4in1_qr_fallback_keep_pairing_button))
            .setClickHideDialog(true)
            .setLeftButtonClickListener {
                // The left button is the switch action; the keep-pairing button gets no listener
                // here.
                FourInOneQrTrack.switchHomeClicked(cycleCircleConfig.invoke())
                // The caller performs the switch and calls back with a result; only RECORDED shows
                // the success toast, and every other result stays silent here.
                onSwitch.invoke { result ->
                    if (result == FourInOneQrFallbackPolicy.Result.RECORDED) {
                        Toast.makeText(
                            context,
                            AppResources.string.a4in1_qr_fallback_success_toast,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            .show()
    }
}
