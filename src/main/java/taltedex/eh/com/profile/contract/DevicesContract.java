/*
 * Declares the device-list contract: the presenter loads devices and unpairs one by id, and the
 * view shows the hardware list, unpair and pop results, and a loading dialog.
 */
package taltedex.eh.com.profile.contract;

import com.taltedex.taltedex.common.biz.api.entity.response.bbt.BBTPopResponse;

import java.util.List;

import taltedex.eh.com.datalibrary.db.entity.Hardware;

public interface DevicesContract {

    interface View {

        void showDevices(List<Hardware> hardwareList);

        void unpairSucc(String unpairSucc);

        void popSuccess(BBTPopResponse pop);

        void showLoadingDialog();

        void dismissLoadingDialog();
    }

    interface Presenter {

        void unpairDevice(String deviceId);

        void showDevices();
    }
}
