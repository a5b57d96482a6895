/*
 * Adapts a Bluetooth permission request to BleUtils.PermissionResult by keeping the requesting
 * activity and an inner result. The result is forwarded with both to
 * BleUtils.onBluetoothPermissionResult. onDismiss passes this object to
 * PermissionCallbacks.onGranted, and repair passes it to PermissionCallbacks.onDenied.
 */
package com.taltedex.taltedex.common.biz.utils;

import android.app.Activity;

public final class BluetoothPermissionCallback implements BleUtils.PermissionResult {

    public final Activity activity;

    public final BleUtils.PermissionResult permissionResult;

    public BluetoothPermissionCallback(Activity activity, BleUtils.PermissionResult result) {
        this.activity = activity;
        this.permissionResult = result;
    }

    @Override
    public final void result(boolean granted) {
        BleUtils.onBluetoothPermissionResult(activity, permissionResult, granted);
    }

    @Override
    public void onDismiss() {
        PermissionCallbacks.onGranted(this);
    }

    @Override
    public void repair() {
        PermissionCallbacks.onDenied(this);
    }
}
