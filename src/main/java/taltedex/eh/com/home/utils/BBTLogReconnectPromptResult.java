/*
 * Handles the reconnect prompt opened by BBTLogUtils.showBBTPairDeviceDlg and sends Repair and
 * Reconnect tracker events with the page map it was built with. On result it follows a chain. If
 * AppUtils.getBluetoothPermission is true, it requests Bluetooth permission with a
 * PermissionResultListener built from this object. Otherwise, if location is off, it shows a tip
 * dialog whose click runs the Bluetooth check. Otherwise it runs BBTLogUtils' check at once.
 * handleBluetoothResult, reached through invokeResultLambda, runs the check when granted and
 * otherwise shows a location-permission toast.
 */
package taltedex.eh.com.home.utils;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.utils.BleUtils;
import com.taltedex.taltedex.common.biz.utils.PermissionCallbacks;

import java.util.HashMap;

import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.utillibrary.util.AppUtils;

class BBTLogReconnectPromptResult implements BleUtils.PermissionResult {
        final BBTLogUtils bbtLogUtils;
        final Activity activity;
        final HashMap trackParams;

        BBTLogReconnectPromptResult(BBTLogUtils bbtLogUtils, Activity activity, HashMap trackParams) {
            this.bbtLogUtils = bbtLogUtils;
            this.activity = activity;
            this.trackParams = trackParams;
        }

    public static void invokeResultLambda(BBTLogReconnectPromptResult listener, Activity activity, boolean granted) {
            listener.handleBluetoothResult(activity, granted);
    }

    private void handleBluetoothResult(Activity activity, boolean granted) {
            if (granted) {
                    BBTLogUtils.runCheckBle(bbtLogUtils, activity);
                    return;
            }
            Toast.makeText(activity, activity.getResources().getString(AppResources.string.common_permission_open_tip_location), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onDismiss() {
            PermissionCallbacks.onGranted(this);
        }

        @Override
        public void repair() {

            TrackerUtils.trackEvent("Reconnect/Popup/Repair", trackParams);
        }

        @Override
        public void result(boolean granted) {
            // The granted argument is not read; the branch depends only on the current permission
            // and location-service state.
            if (AppUtils.getBluetoothPermission(activity)) {
                BleUtils.requestBluetoothPermission(activity, new PermissionResultListener(this, activity));
            } else if (!AppUtils.isLocationEnable(activity)) {
                BleUtils.showEnableLocationServiceTipDialog(activity, new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        BBTLogUtils.runCheckBle(bbtLogUtils, activity);
                    }
                });
            } else {
                BBTLogUtils.runCheckBle(bbtLogUtils, activity);
            }
            // Reconnect is tracked on every branch, including those that defer the check to a
            // permission request or a dialog click.
            TrackerUtils.trackEvent("Reconnect/Popup/Reconnect", trackParams);
        }
    }
