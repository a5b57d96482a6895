/*
 * Each step of the base Bluetooth permission flow is preceded by an in-app tip dialog, and only
 * the dialog's callback delegates to the superclass implementation of that step. On API 31 and
 * above the required set is the Bluetooth scan, advertise and connect permissions; below that it
 * is coarse and fine location. Just before the permission request, whether a rationale was due is
 * recorded. When the result for request code 1023 arrives, that value is reported under "bbt_pair"
 * and cleared.
 */
package taltedex.eh.com.ehpremomapp.ble.view;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.view.View;

import com.taltedex.blesdk.BluetoothPermissionsContext;
import com.taltedex.taltedex.common.biz.dialog.manamger.MessageDialogManager;
import com.taltedex.taltedex.common.biz.permission.PermissionResultTrackerV2;
import com.taltedex.taltedex.common.biz.utils.BleUtils;
import com.taltedex.taltedex.common.biz.utils.DialogUtils;

import java.util.Arrays;

public class PairDeviceFlowPermissionsContext extends BluetoothPermissionsContext {
    /**
     * Null means no tracked request is pending; set just before the superclass permission request
     * and reset to null once its result is reported.
     */
    private Boolean bbtPairRationaleBefore;

    static String[] getRequiredPermissions() {
        if (Build.VERSION.SDK_INT >= 31) { // Android 12
            return new String[]{
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.BLUETOOTH_CONNECT,
            };
        } else {
            return new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
            };
        }
    }

    @Override
    protected void showNoPermissionDialog(String[] perms) {
        DialogUtils.showNoPermissionDialog(getContext(), Arrays.asList(perms), true);
    }

    @Override
    protected void requestEnableBluetooth(String perms) {
        BleUtils.showEnableBluetoothTipDialog(getContext(),
                (dialog, which) -> PairDeviceFlowPermissionsContext.super.requestEnableBluetooth(perms));
    }

    @Override
    protected void requestEnableBluetoothPermission() {
        Context context = getContext();
        // The tip dialog is opened from the callback given to the manager under the
        // "pop_permission_location" key, so the manager decides whether the request flow starts.
        MessageDialogManager.getInstance().checkLocalDialogClickShowListener(context,
                "pop_permission_location", () -> {
                    BleUtils.showRequestBluetoothPermissionsTipDialog(context, view -> {
                        // Read before the superclass call so it reflects the rationale state prior
                        // to this request, not after the user answers.
                        bbtPairRationaleBefore = PermissionResultTrackerV2.rationaleBefore(getActivity(), getRequiredPermissions());

                        PairDeviceFlowPermissionsContext.super.requestEnableBluetoothPermission();
                    });
                });
    }

    @Override
    protected void requestEnabledLocationService() {
        BleUtils.showEnableLocationServiceTipDialog(getActivity(), view -> {
            PairDeviceFlowPermissionsContext.super.requestEnabledLocationService();
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The null check limits reporting to requests started from this flow's tip dialog.
        if (requestCode == 1023 && bbtPairRationaleBefore != null) {
            // Copied to a local and cleared before tracking, so a repeated callback with the same
            // code is not reported twice.
            boolean rationaleBefore = bbtPairRationaleBefore;
            bbtPairRationaleBefore = null;
            PermissionResultTrackerV2.trackDirectRequestResult(getActivity(), "bbt_pair", permissions, grantResults, rationaleBefore);
        }

    }
}
