/*
 * Checks whether Google Play services can be used on this device, after first cancelling all of
 * the app's notifications. When the problem is user-resolvable, it starts the resolution screen
 * for a result. Otherwise it shows a toast and finishes the activity. The boolean result tells the
 * caller whether to carry on.
 */
package com.taltedex.taltedex.common.biz.utils;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class AppSystemUtils {

    /**
     * Returns false only for a non-SUCCESS Play services status. Any exception, even one thrown
     * while clearing notifications, is printed and then ends in true.
     */
    public static boolean checkPlayServicesAvailable(Activity activity) {
        try {
            final NotificationManager notificationManager = (NotificationManager) activity.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.cancelAll();
            }
            GoogleApiAvailability instance = GoogleApiAvailability.getInstance();
            int status = instance.isGooglePlayServicesAvailable(activity);
            if (status != ConnectionResult.SUCCESS) {
                if (instance.isUserResolvableError(status)) {
                    Intent intent = instance.getErrorResolutionIntent(activity, status, null);
                    if (intent != null) {
                        // Request code 9000 is the value the activity will see in onActivityResult
                        // for this resolution screen.
                        activity.startActivityForResult(intent, 9000);
                    }
                } else {
                    //不支持GooglePlay服务:
                    Toast.makeText(activity, "This device is not supported.", Toast.LENGTH_SHORT).show();
                    // The activity is finished here, so callers that get false must not keep using
                    // it.
                    activity.finish();
                }
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
