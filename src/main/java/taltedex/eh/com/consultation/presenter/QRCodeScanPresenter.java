/*
 * Sends a scanned code to the server to look up a doctor and reports the outcome to the view,
 * passing the scanned code back on success.
 */
package taltedex.eh.com.consultation.presenter;

import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.ScanCodeDoctorResponse.ScanCodeDoctor;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import taltedex.eh.com.consultation.contract.QRCodeScanContract;
import taltedex.eh.com.utillibrary.log.AppLog;

public class QRCodeScanPresenter implements QRCodeScanContract.IPresenter {

    private QRCodeScanContract.IView view;

    public QRCodeScanPresenter(QRCodeScanContract.IView view) {
        this.view = view;
    }

    @Override
    public void scanSuccess(final String code) {
        ServerApi.getDoctorByQrCode(code, new HttpObserver<ScanCodeDoctor>() {
            @Override
            public void onServerError(String errorCode, ApiErrorResponse errorResponse) {
                AppLog.d("获取医生信息失败");
                // A null error body yields requestFail(null), while an empty successful reply
                // below yields requestFail with an empty string, so the view gets different values
                // for the two cases.
                if (errorResponse != null) {
                    if (view != null) {
                        view.requestFail(errorResponse.getMessage());
                    }
                } else {
                    if (view != null) {
                        view.requestFail(null);
                    }
                }
            }

            @Override
            public void onSuccess(ScanCodeDoctor scanCodeDoctor) {
                if (scanCodeDoctor == null) {
                    if (view != null) {
                        view.requestFail("");
                    }
                } else {
                    AppLog.d("获取医生信息成功：" + scanCodeDoctor.toString());
                    if (view != null) {
                        // The scanned code goes to the view together with the doctor that was
                        // found.
                        view.requestSuccess(scanCodeDoctor, code);
                    }
                }
            }
        });
    }
}
