/*
 * Declares the firmware version check contract: the presenter reads and updates paired Hardware
 * records, sends an OadInfoReq and receives success data or failure, while the view has matching
 * success and error callbacks.
 */
package taltedex.eh.com.ehpremomapp.main.contract;

import java.util.List;

import taltedex.eh.com.datalibrary.db.entity.Hardware;
import taltedex.eh.com.datalibrary.http.postreq.OadInfoReq;
import taltedex.eh.com.datalibrary.http.respModel.OadInfoResult;

public interface CheckFirmwareVersionContract {

    interface IPresenter {
        List<Hardware> getPairedDevices();

        void onCheckAppVersion(OadInfoReq queryJsonReq);

        void onSuccess(OadInfoResult.Data data);

        void onFailure();

        void updatePairedDevice(Hardware hardware);
    }


    interface IView {
        void onVersionSuccess(OadInfoResult.Data data);

        void showVersionError();
    }

}
