package com.taltedex.taltedex.common.biz.utils;

/**
 * Hooks for permission request results; both are currently no-ops.
 */
public abstract class PermissionCallbacks {

    /**
     * These methods are static, so a subclass can only hide them, not override them.
     */
    public static void onGranted(BleUtils.PermissionResult permissionResult) {
    }

    public static void onDenied(BleUtils.PermissionResult permissionResult) {
    }
}
