package taltedex.eh.com.home.presenter;

import android.app.Activity;
import android.widget.Toast;

import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.utils.BleUtils;
import com.taltedex.taltedex.common.biz.utils.PermissionCallbacks;

import java.util.HashMap;

import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.home.contract.HomeRevisionContract;
import taltedex.eh.com.utillibrary.util.AppUtils;

class HomeRevisionPresenter$14 implements BleUtils.PermissionResult {
    final HomeRevisionPresenter presenter;

    final Activity activity;

    final HomeRevisionContract.HomeRevisionInterface hri;

    final HashMap trackParams;

    HomeRevisionPresenter$14(final HomeRevisionPresenter presenter, final Activity activity, final HomeRevisionContract.HomeRevisionInterface hri, final HashMap trackParams) {
        this.presenter = presenter;
        this.activity = activity;
        this.hri = hri;
        this.trackParams = trackParams;
    }

    /**
     * A granted request continues to the BLE check. Otherwise only a short toast with the location
     * permission tip is shown.
     */
    private void onLocationResult(final Activity activity, final HomeRevisionContract.HomeRevisionInterface homeRevisionInterface, final boolean b) {
        if (b) {
            HomeRevisionPresenter.checkBleFor(this.presenter, activity, homeRevisionInterface);
            return;
        }
        Toast.makeText(activity, activity.getResources().getString(AppResources.string.common_permission_open_tip_location), 0).show();
    }

    @Override
    public void onDismiss() {
        PermissionCallbacks.onGranted(this);
    }

    @Override
    public void repair() {
        TrackerUtils.trackEvent("Reconnect/Popup/Repair", this.trackParams);
    }

    /**
     * Three paths each lead to checkBleFor. When getBluetoothPermission returns true, it runs
     * after the permission request. When location is off, it runs after the enable-location
     * dialog. Otherwise it runs at once. The reconnect event is tracked on every path.
     */
    @Override
    public void result(final boolean b) {
        if (AppUtils.getBluetoothPermission(this.activity)) {
            final Activity activity = this.activity;
            final HomeRevisionContract.HomeRevisionInterface homeRevisionInterface = this.hri;
            BleUtils.requestBluetoothPermission(activity, granted -> onLocationResult(activity, homeRevisionInterface, granted));
        }
        else if (!AppUtils.isLocationEnable(this.activity)) {
            final Activity activity = this.activity;
            BleUtils.showEnableLocationServiceTipDialog(activity, view -> HomeRevisionPresenter.checkBleFor(this.presenter, activity, this.hri));
        }
        else {
            HomeRevisionPresenter.checkBleFor(this.presenter, this.activity, this.hri);
        }
        TrackerUtils.trackEvent("Reconnect/Popup/Reconnect", this.trackParams);
    }
}
