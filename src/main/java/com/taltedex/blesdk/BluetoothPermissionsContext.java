/*
 * Bound to one fragment by attach, and each request goes through that fragment, so none may be
 * made before attach. The permission result comes back through the fragment to
 * onRequestPermissionsResult. It calls reconnect when all were granted, or hands the denied ones
 * to showNoPermissionDialog, which does nothing here.
 */
package com.taltedex.blesdk;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for what a Bluetooth scan needs: the permissions, Bluetooth itself and, below Android 12,
 * the location service. Subclasses put their own prompts in front of each request.
 */
public class BluetoothPermissionsContext {

    /**
     * Tags permission requests made from this class; results with other codes are passed over.
     */
    static final int REQUEST_PERMISSIONS = 1023;

    private BluetoothPeripheralFragment fragment;

    void attach(BluetoothPeripheralFragment fragment) {
        this.fragment = fragment;
    }

    protected Context getContext() {
        return fragment.getContext();
    }

    protected Activity getActivity() {
        return fragment.getActivity();
    }

    static String[] requiredPermissions() {
        // From Android 12 on, the scan and connect permissions; below it, both location
        // permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
        }
        return new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    }

    protected void requestEnableBluetoothPermission() {
        fragment.requestPermissions(requiredPermissions(), REQUEST_PERMISSIONS);
    }

    protected void requestEnableBluetooth(String perms) {
        fragment.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
    }

    protected void requestEnabledLocationService() {
        fragment.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    protected void showNoPermissionDialog(String[] perms) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSIONS) {
            return;
        }
        List<String> denied = new ArrayList<>();
        // Bounded by both arrays, so a shorter result array cannot throw. Example: coarse granted
        // and fine denied gives denied = [fine], so the dialog hook runs and reconnect does not.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // Empty arrays also lead here, and reconnect then checks the permissions again itself.
        if (denied.isEmpty()) {
            fragment.reconnect();
        } else {
            showNoPermissionDialog(denied.toArray(new String[0]));
        }
    }
}
