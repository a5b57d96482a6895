/*
 * Clickable text span that asks the server to remind a doctor about a consultation. Each click
 * shows a loading dialog and calls ServerApi.remindDoctorConsultation with the stored doctor user
 * id. The HttpObserver callbacks dismiss the dialog, then either show an error toast or show a
 * confirmation dialog.
 */
package taltedex.eh.com.consultation.view.views.span;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;
import com.taltedex.taltedex.common.http.client.entity.RespEmpty;

import taltedex.eh.com.consultation.utils.ToastUtils;
import taltedex.eh.com.consultation.view.dialog.ConsultationTipsDialog;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;

public class RemindDoctorSpan extends ClickableSpan {

    private Context context;
    private String doctorUserId;
    private LoadingDialog loadingDialog;

    public RemindDoctorSpan(String doctorUserId, Context context) {
        this.doctorUserId = doctorUserId;
        this.context = context;
        // One loading dialog is made per span and reused for every click.
        this.loadingDialog = new LoadingDialog(context);
    }

    @Override
    public void onClick(View widget) {
        if (null != loadingDialog) {
            loadingDialog.show();
        }

        ServerApi.remindDoctorConsultation(doctorUserId, new HttpObserver<RespEmpty>() {
            @Override
            public void onServerError(String errorCode, ApiErrorResponse errResp) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // Prefers the server's own message, and with no error body it falls back to the
                // generic network-error string.
                if (errResp != null) {
                    ToastUtils.shortToast(errResp.getMessage());
                } else {
                    ToastUtils.shortToast(context.getString(AppResources.string.common_connect_network_error));
                }
            }

            @Override
            public void onSuccess(RespEmpty response) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                // Built from the stored context, with a fixed message and an OK button whose
                // listener is null.
                new ConsultationTipsDialog(context)
                        .builder()
                        .setMessageText("Remind success")
                        .setConfirmText(context.getString(AppResources.string.common_ok), null)
                        .show();
            }
        });
    }
}
