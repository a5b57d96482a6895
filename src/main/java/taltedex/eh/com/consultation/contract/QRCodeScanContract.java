/*
 * The presenter takes the raw scan text; the view then gets either a ScanCodeDoctor together with
 * that same text, or an error message.
 */
package taltedex.eh.com.consultation.contract;

import com.taltedex.taltedex.common.biz.api.entity.response.consultation.ScanCodeDoctorResponse.ScanCodeDoctor;

public interface QRCodeScanContract {

    interface IView{
        void requestSuccess(ScanCodeDoctor scanCodeDoctor, String scanResult);

        void requestFail(String errorMessage);
    }

    interface IPresenter{
        void scanSuccess(String scanResult);
    }

}
