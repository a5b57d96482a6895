/*
 * Bridges a BleUtils.PermissionResult callback to an Activity: result passes the stored Activity
 * and the boolean to BBTLog2Dialog$reconnect$1.invoke$lambda$0, repair reports this object to
 * PermissionCallbacks as granted, and onDismiss reports it as denied.
 */
package taltedex.eh.com.home.view.dialog;

import android.app.Activity;

import com.taltedex.taltedex.common.biz.utils.BleUtils;
import com.taltedex.taltedex.common.biz.utils.PermissionCallbacks;

public final class ActivityPermissionResult implements BleUtils.PermissionResult {
    public final Activity activity;

    public ActivityPermissionResult(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void result(boolean hasPermissionResult) {
        BBTLog2Dialog$reconnect$1.invoke$lambda$0(this.activity, hasPermissionResult);
    }

    @Override
    public void repair() {
        PermissionCallbacks.onGranted(this);
    }

    @Override
    public void onDismiss() {
        PermissionCallbacks.onDenied(this);
    }
}
