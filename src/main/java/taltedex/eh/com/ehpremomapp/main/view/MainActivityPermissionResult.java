/*
 * Adapts the BleUtils.PermissionResult callbacks for MainActivity. Dismissal is reported to
 * PermissionCallbacks as granted and repair as denied, both with this object. The boolean result
 * goes to MainActivity.onLocationResult with the held activity.
 */
package taltedex.eh.com.ehpremomapp.main.view;

import com.taltedex.taltedex.common.biz.utils.BleUtils;
import com.taltedex.taltedex.common.biz.utils.PermissionCallbacks;

public final class MainActivityPermissionResult implements BleUtils.PermissionResult {

    public final MainActivity activity;

    public MainActivityPermissionResult(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        PermissionCallbacks.onGranted(this);
    }

    @Override
    public void repair() {
        PermissionCallbacks.onDenied(this);
    }

    @Override
    public final void result(boolean result) {
        MainActivity.onLocationResult(this.activity, result);
    }

}
