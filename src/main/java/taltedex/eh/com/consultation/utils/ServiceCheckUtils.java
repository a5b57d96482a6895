/*
 * Scans the system's list of running services for one whose class name matches exactly.
 */
package taltedex.eh.com.consultation.utils;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Whether one of the app's services is running, by its class name.
 */
public class ServiceCheckUtils {

    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, String serviceClassName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Integer.MAX_VALUE keeps the list from being cut short; recent Android versions return
        // only the caller's own services.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service.getClassName().equals(serviceClassName)) {
                return true;
            }
        }
        return false;
    }
}
