/*
 * Bluetooth and location prompt flows for the thermometer. They check the adapter state, offer
 * reconnect or re-pair, ask for Bluetooth or location permission or for location services to be
 * turned on, and link to the Bluetooth settings screen. Results return through the
 * PermissionResult callback. Two of the prompts are gated by MessageDialogManager under the key
 * pop_permission_location, and shown dialogs are reported with setIsShowDialog. The actual
 * permission request goes through EHPermissionUtil inside a PermissionResultTrackerV2 trigger
 * point named bbt_pair.
 */
package com.taltedex.taltedex.common.biz.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalnolor.bluetoothsdk.util.BleTools;
import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.dialog.AlertDialog;
import com.taltedex.taltedex.common.biz.dialog.NewCommonMessageDialog;
import com.taltedex.taltedex.common.biz.dialog.manamger.MessageDialogManager;
import com.taltedex.taltedex.common.biz.permission.PermissionResultTrackerV2;

import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AppUtils;

public class BleUtils {


    /**
     * Delegates the adapter check to the Bluetooth SDK's BleTools.
     */
    public static boolean checkBleEnable() {
        return BleTools.checkBleEnable();
    }

    /** 权限结果：未授权时提示开启定位权限，再回调结果 */
    public static void onBluetoothPermissionResult(Activity activity, PermissionResult permissionResult, boolean granted) {
        if (!granted) {
            Toast.makeText(activity, activity.getString(AppResources.string.common_permission_open_tip_location), Toast.LENGTH_SHORT).show();
        }
        // The callback runs whether or not permission was granted, so callers get exactly one
        // result per call even when the toast is shown.
        permissionResult.result(granted);
    }

    /**
     * Builds a vertical two-button dialog. Reconnect reports result(true). Re-pair navigates to
     * the devices screen with slide animations and then calls repair(). The dismiss listener calls
     * onDismiss(). A null callback is tolerated in all three places.
     */
    public static void recordBBT(Activity activity, PermissionResult permissionResult) {
        NewCommonMessageDialog.Builder builder = new NewCommonMessageDialog.Builder(activity)
                .setTitle(AppResources.string.common_record_bbt)
                .setContent(AppResources.string.bluetooth_n0a97a79)
                .setBtnHorizontal(false)
                .setLeftText(AppResources.string.common_reconnect, dialog -> {
                    if (permissionResult != null) {
                        permissionResult.result(true);
                    }
                })
                .setRightText(AppResources.string.bluetooth_re_pair, dialog -> {
                    ARouter.getInstance().build("/profile/DevicesActivity").withTransition(R.anim.profile_slide_in_right, R.anim.profile_slide_out_left)
                            .navigation(activity);
                    if (permissionResult != null) {
                        permissionResult.repair();
                    }
                }).setOnDismissListener(dialog -> {
                    if (permissionResult != null) {
                        permissionResult.onDismiss();
                    }
                });
        builder.show();
    }

    /**
     * When getBluetoothPermission is true, control passes to requestBluetoothPermission with the
     * callback wrapped in BluetoothPermissionCallback. Otherwise only location services are
     * checked. If they are off, result(true) comes from the tip's OK button; if they are on,
     * result(true) is reported immediately. The callback is called without a null check in this
     * branch.
     */
    public static void requestBluetoothPermission1(Activity activity, PermissionResult permissionResult) {
        if (AppUtils.getBluetoothPermission(activity)) {
            requestBluetoothPermission(activity, new BluetoothPermissionCallback(activity, permissionResult));
        } else {
            if (!AppUtils.isLocationEnable(activity)) {
                showEnableLocationServiceTipDialog(activity, v -> permissionResult.result(true));
            } else {
                permissionResult.result(true);
            }
        }

    }

    /**
     * Does nothing unless getBluetoothPermission returns true; in that case the callback is never
     * invoked. Otherwise the tip dialog is shown behind the manager's gate, and its OK button
     * starts the real permission request. The granted flag is then passed to the callback if one
     * was given.
     */
    public static void requestBluetoothPermission(final Activity activity, PermissionResult permissionResult) {
        if (AppUtils.getBluetoothPermission(activity)) {
            MessageDialogManager.getInstance().checkLocalDialogClickShowListener(activity, "pop_permission_location", () -> showRequestBluetoothPermissionsTipDialog(activity, v -> {
                //点击 获取定位
                AppLog.i("点击 获取定位");

                PermissionResultTrackerV2.withTriggerPoint("bbt_pair", () -> {
                    EHPermissionUtil.requestBlueToothPermission(activity, (granted) -> {
                        if (permissionResult != null) {
                            permissionResult.result(granted);
                        }

                    });
                });
            }));
        }
    }

    /**
     * Returns early with a log when the context is null. On Android 12 (API S) and above, the
     * message asks for Bluetooth scanning; below that, it asks to turn on location.
     */
    public static void showRequestBluetoothPermissionsTipDialog(Context mContext, View.OnClickListener listener) {

        if (mContext == null) {
            AppLog.i("context 为空");
            return;
        }

        String mesTip = "";
        /**android12 及以上版本提示开启蓝牙扫描*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            AppLog.i("蓝牙扫码服务: 用户未开启扫描");
            mesTip = mContext.getResources().getString(AppResources.string.bluetooth_turn_to_bluetoothe_scan);
        } else {
            AppLog.i("定位服务: 用户未开启定位");
            mesTip = mContext.getResources().getString(AppResources.string.bluetooth_turn_to_gps);
        }

        // Built with setCancelable(false), with a dismiss message taken from MessageDialogManager.
        // OK forwards the click to the listener when one is given.
        AlertDialog alertDialog = new AlertDialog(mContext).builder()
                .setTitle(mContext.getString(AppResources.string.common_tip))
                .setMsgLrft(mesTip).setCancelable(false)
                .setOnDismissMessage(MessageDialogManager.getInstance().getDismissMessage())
                .setPositiveButton(mContext.getString(AppResources.string.common_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onClick(view);
                        }
                    }
                });

        alertDialog.show();
        // Called after show() so the manager records that a dialog is now on screen.
        MessageDialogManager.getInstance().setIsShowDialog();

    }

    /**
     * Goes through the pop_permission_location gate and checks location services again inside the
     * gate callback. If location was turned on by then, nothing is shown and the listener is never
     * called. Below Android 12, the message uses the check-GPS string rather than the turn-on-GPS
     * string.
     */
    public static void showEnableLocationServiceTipDialog(Activity activity, View.OnClickListener listener) {

        MessageDialogManager.getInstance().checkLocalDialogClickShowListener(activity, "pop_permission_location", () -> {
            if (!AppUtils.isLocationEnable(activity)) {
                String tip = "";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    AppLog.i("蓝牙扫描弹框");
                    tip = activity.getResources().getString(AppResources.string.bluetooth_turn_to_bluetoothe_scan);
                } else {
                    AppLog.i("check gps弹框");
                    tip = activity.getResources().getString(AppResources.string.bluetooth_check_gps);
                }
                AlertDialog alertDialog = new AlertDialog(activity).builder()
                        .setTitle(activity.getString(AppResources.string.common_tip))
                        .setMsgLrft(tip).setCancelable(false)
                        .setOnDismissMessage(MessageDialogManager.getInstance().getDismissMessage())
                        .setPositiveButton(activity.getString(AppResources.string.common_ok), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (listener != null) {
                                    listener.onClick(view);
                                }
                            }
                        });
                alertDialog.show();
                MessageDialogManager.getInstance().setIsShowDialog();
            }
        });
    }

    /**
     * Vertical dialog whose right button only carries the cancel text. The left button calls the
     * listener with which set to 0 or, when no listener is given, opens the system Bluetooth
     * settings.
     */
    public static void showEnableBluetoothTipDialog(Context mContext, DialogInterface.OnClickListener listener) {
        new NewCommonMessageDialog.Builder(mContext)
                .setTitle(AppResources.string.bbt_thermometer_tip)
                .setContent(AppResources.string.bbt_ffg84124)
                .setRightText(AppResources.string.common_cancel)
                .setLeftText(AppResources.string.common_go_to_setting, dialog -> {
                    if (listener != null) {
                        listener.onClick(dialog, 0);
                    } else {
                        Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                        // Starting an activity from a Context that may not be an Activity requires
                        // FLAG_ACTIVITY_NEW_TASK.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                }).setBtnHorizontal(false)
                .show();
    }

    /**
     * Callback shared by the flows above. result carries the grant or continue decision. repair
     * and onDismiss default to no-ops, so callers override only what they need.
     */
    public interface PermissionResult {

        void result(boolean result);

        default void repair() {
        }

        default void onDismiss() {
        }
    }

}
