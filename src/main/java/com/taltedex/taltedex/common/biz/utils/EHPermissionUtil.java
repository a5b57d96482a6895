/*
 * Wraps XXPermissions requests for storage, camera, notification, exact-alarm and Bluetooth access
 * behind two small callback interfaces. Each request either returns early based on the Android
 * version or asks XXPermissions and reports a grant through the callback. On a permanent denial
 * (the quick flag), the storage, camera and Bluetooth requests show the settings prompt from
 * DialogUtils. The notification request also stores its last outcome in AppSp and skips the prompt
 * once a grant is stored. The trigger-point overloads run the plain request inside
 * PermissionResultTrackerV2.withTriggerPoint.
 */
package com.taltedex.taltedex.common.biz.utils;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.taltedex.taltedex.common.biz.R;
import com.taltedex.taltedex.common.biz.permission.PermissionResultTrackerV2;

import java.util.List;

import taltedex.eh.com.datalibrary.configure.AppSp;
import taltedex.eh.com.utillibrary.log.AppLog;

public class EHPermissionUtil {

    /**
     * 存储权限
     *
     */
    public static void requestStoragePermission(Context context, EHPermissionUtil.PermissionCallback callback) {
        // Passes no denial hook, so a denial shows the settings prompt only when it is permanent,
        // and nothing else happens.
        requestStoragePermission(context, callback, null);
    }

    /**
     * 存储权限，Android 13及以上直接视为已授权
     *
     */
    public static void requestStoragePermission(Context context, EHPermissionUtil.PermissionCallback callback, Runnable onPermissionDeniedUnCheck) {
        // S_V2 is API 32, so this branch covers API 33 and up and calls havePermission without
        // asking.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            callback.havePermission();
        } else {
            XXPermissions.with(context)
                    .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> grantedList, boolean isAll) {
                            // A partial grant shows a failure toast and does not call
                            // havePermission, so the callback fires only when both storage
                            // permissions are granted.
                            if (isAll) {
                                //授权成功
                                callback.havePermission();
                            } else {
                                Toast.makeText(context, context.getResources().getString(R.string.common_failure_permission), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onDenied(List<String> deniedList, boolean quick) {
                            if (quick) {
                                //权限被永久拒绝，需要手动授权  弹出去设置界面手动打开权限
                                DialogUtils.showNoPermissionDialog(context, deniedList);
                            }
                            // The denial hook runs on every denial, permanent or not, after the
                            // settings prompt when the denial is permanent.
                            if (onPermissionDeniedUnCheck != null) {
                                onPermissionDeniedUnCheck.run();
                            }
                        }
                    });
        }
    }

    /**
     * 相机权限，带触发点统计
     *
     */
    public static void requestCameraPermission(final Context context, String triggerPoint, final EHPermissionUtil.PermissionCallback callback) {
        // Runs the plain camera request inside PermissionResultTrackerV2.withTriggerPoint, passing
        // triggerPoint along.
        PermissionResultTrackerV2.withTriggerPoint(triggerPoint, () -> requestCameraPermission(context, callback));
    }

    /**
     * 相机权限
     *
     */
    public static void requestCameraPermission(final Context context, final EHPermissionUtil.PermissionCallback callback) {
        XXPermissions.with(context)
                .permission("android.permission.CAMERA")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> grantedList, boolean isAll) {
                        if (isAll) {
                            //授权成功
                            callback.havePermission();
                        } else {
                            Toast.makeText(context, context.getResources().getString(R.string.common_failure_permission), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onDenied(List<String> deniedList, boolean quick) {
                        // A denial that is not permanent is silent and never reaches the callback,
                        // so callers get no signal for it.
                        if (quick) {
                            //权限被永久拒绝，需要手动授权
                            DialogUtils.showNoPermissionDialog(context, deniedList);
                        }
                    }
                });
    }

    /**
     * 通知权限，带触发点统计
     *
     */
    public static void requestNotificationPermission(final Context context, String triggerPoint, final EHPermissionUtil.PermissionStateCallback callback) {
        PermissionResultTrackerV2.withTriggerPoint(triggerPoint, () -> requestNotificationPermission(context, callback));
    }
    /**
     * 通知权限授权结果
     *
     */
    public static void requestNotificationPermission(final Context context, final EHPermissionUtil.PermissionStateCallback callback) {
        // Below API 33 (TIRAMISU), notifications need no runtime grant, so true is reported
        // without a prompt or an AppSp write.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU){
            callback.permissionState(true);
            return;
        }
        // A stored state of 1 (granted) skips the prompt and reports true. Any other state leads
        // to a new request.
        if(AppSp.getInstance().getRefuseNotificationState() == 1){
            callback.permissionState(true);
            return;
        }

        XXPermissions.with(context)
                .permission("android.permission.POST_NOTIFICATIONS")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> grantedList, boolean isAll) {
                        callback.permissionState(isAll);
                        // Any grant stores state 1, which the check above uses to skip the prompt
                        // on later calls.
                        AppSp.getInstance().saveRefuseNotification(1);

                    }
                    @Override
                    public void onDenied(List<String> deniedList, boolean quick) {
                        AppLog.d("通知权限不打开："+quick);
                        // A permanent denial is stored as 0 and an ordinary one as 2; neither
                        // equals 1, so the next call asks again.
                        AppSp.getInstance().saveRefuseNotification(quick?0:2);
                        callback.permissionState(false);
                    }
                });
    }

    /**
     * 精准闹钟权限
     *
     */
    public static void requestScheduleExactAlarm(final Context context, final EHPermissionUtil.PermissionStateCallback callback) {
        // Only a grant reaches the callback; onDenied is empty, so on denial the callback is never
        // called.
        XXPermissions.with(context)
                .permission("android.permission.SCHEDULE_EXACT_ALARM")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> grantedList, boolean isAll) {
                        callback.permissionState(isAll);
                    }
                    @Override
                    public void onDenied(List<String> deniedList, boolean quick) {

                    }
                });
    }


    /**
     *
     * Android 12及以上 蓝牙广播权限，搜索权限，连接权限
     * Android12以下 定位权限
     *
     */
    public static void requestBlueToothPermission(final Context context, PermissionStateCallback callback) {
        String[] permissions;
        // API 31 (S) and up asks for the three nearby-device Bluetooth permissions; older versions
        // ask for fine and coarse location instead.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissions = new String[]{"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_ADVERTISE"};
        } else {
            permissions = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
        }

        XXPermissions.with(context)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean isAll) {
                        AppLog.i("获取成功 isAll = " + isAll);
                        // Reports isAll, so a partial grant reaches the callback as false.
                        callback.permissionState(isAll);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean quick) {
                        AppLog.i("获取失败 quick = " + quick);
                        // A denial is not forwarded to the callback; a permanent one opens the
                        // settings prompt with the denied list.
                        if (quick) {
                            //权限被永久拒绝，需要手动授权
                            DialogUtils.showNoPermissionDialog(context, permissions);
                        }
                    }
                });
    }

    /**
     * Receives a yes/no result; of the requests that use it, only the notification request also
     * calls it with false on denial.
     */
    public interface PermissionStateCallback {
        void permissionState(boolean hasPermission);
    }

    /**
     * Called only when access is available; the requests that use it never report failure through
     * it.
     */
    public interface PermissionCallback {
        void havePermission();
    }

}
