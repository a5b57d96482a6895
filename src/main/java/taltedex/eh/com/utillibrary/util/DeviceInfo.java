package taltedex.eh.com.utillibrary.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import taltedex.eh.com.shop2.LocalApplication;

/**
 * The phone's identity as the server wants it.
 */
public class DeviceInfo {

    /**
     * The Android ID of this app on this phone.
     */
    public static String getDeviceID() {
        return Settings.Secure.getString(LocalApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * "Android" and the system version, e.g. "Android 14".
     */
    public static String getDevicesInfo() {
        return "Android " + Build.VERSION.RELEASE;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
