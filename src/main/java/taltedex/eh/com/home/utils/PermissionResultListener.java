package taltedex.eh.com.home.utils;

import android.app.Activity;

import com.taltedex.taltedex.common.biz.utils.BleUtils;
import com.taltedex.taltedex.common.biz.utils.PermissionCallbacks;

/**
 * Dismissal is reported to PermissionCallbacks as granted and repair as denied. The final result
 * goes to BBTLogReconnectPromptResult along with the activity.
 */
public final class PermissionResultListener implements BleUtils.PermissionResult {

    public final Activity activity;

    public final BBTLogReconnectPromptResult outer;

    public PermissionResultListener(BBTLogReconnectPromptResult outer, Activity activity) {
        this.outer = outer;
        this.activity = activity;
    }

    @Override // com.taltedex.taltedex.common.biz.utils.BleUtils.PermissionResult
    public void onDismiss() {
        PermissionCallbacks.onGranted(this);
    }

    @Override // com.taltedex.taltedex.common.biz.utils.BleUtils.PermissionResult
    public void repair() {
        PermissionCallbacks.onDenied(this);
    }

    @Override // com.taltedex.taltedex.common.biz.utils.BleUtils.PermissionResult
    public final void result(boolean granted) {
        // granted is forwarded unchanged.
        BBTLogReconnectPromptResult.invokeResultLambda(this.outer, this.activity, granted);
    }
}
