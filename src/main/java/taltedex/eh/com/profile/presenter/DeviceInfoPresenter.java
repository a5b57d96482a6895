/*
 * Forwards an unpair request to a new DevicesModel and, when the model runs the callback, tells
 * the view that the device with that uid was unpaired.
 */
package taltedex.eh.com.profile.presenter;

import taltedex.eh.com.profile.contract.DeviceInfoContract;
import taltedex.eh.com.profile.model.DevicesModel;

public class DeviceInfoPresenter implements DeviceInfoContract.Presenter {
    private DeviceInfoContract.View view;

    public DeviceInfoPresenter(DeviceInfoContract.View view) {
        this.view = view;
    }

    @Override
    public void unpairDevice(String uid) {
        new DevicesModel().unpairDevice(uid, () -> view.unpairSucc(uid));
    }
}
