// Stand-in for XXPermissions (com.hjq.permissions): collects the permissions to ask, asks Android for those not yet
// granted (through the interceptor) and answers the callback with what was granted.
package com.hjq.permissions;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The chained with, permission, interceptor and request flow of XXPermissions is kept. No manifest
 * entries are checked, and only SCHEDULE_EXACT_ALARM is treated as a special permission; every
 * other name goes through checkSelfPermission.
 */
public final class XXPermissions {
    private static IPermissionInterceptor sInterceptor;
    private static boolean sCheckMode;

    private final Context mContext;
    private final List<String> mPermissions = new ArrayList<>();
    private IPermissionInterceptor mInterceptor;

    private XXPermissions(Context context) {
        mContext = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static void setCheckMode(boolean checkMode) {
        sCheckMode = checkMode;
    }

    public static void setInterceptor(IPermissionInterceptor interceptor) {
        sInterceptor = interceptor;
    }

    public static IPermissionInterceptor getInterceptor() {
        if (sInterceptor == null) {
            sInterceptor = new IPermissionInterceptor() {
            };
        }
        return sInterceptor;
    }

    public XXPermissions permission(String... permissions) {
        for (String p : permissions) {
            if (p != null && !mPermissions.contains(p)) mPermissions.add(p);
        }
        return this;
    }

    public XXPermissions permission(List<String> permissions) {
        return permission(permissions.toArray(new String[0]));
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        mInterceptor = interceptor;
        return this;
    }

    /** Answers at once when all are granted; otherwise asks Android through the interceptor. */
    public void request(OnPermissionCallback callback) {
        Activity activity = findActivity(mContext);
        IPermissionInterceptor interceptor = mInterceptor != null ? mInterceptor : getInterceptor();
        if (isGranted(mContext, mPermissions)) {
            interceptor.grantedPermissionRequest(activity, mPermissions, new ArrayList<>(mPermissions), true, callback);
            interceptor.finishPermissionRequest(activity, mPermissions, true, callback);
            return;
        }
        if (activity == null || activity.isFinishing()) {
            if (sCheckMode) {
                throw new IllegalArgumentException("The context needs to be an Activity");
            }
            return;
        }
        interceptor.launchPermissionRequest(activity, mPermissions, callback);
    }

    public static boolean isGranted(Context context, String... permissions) {
        return isGranted(context, Arrays.asList(permissions));
    }

    public static boolean isGranted(Context context, List<String> permissions) {
        for (String p : permissions) {
            if (!isGranted(context, p)) return false;
        }
        return true;
    }

    private static boolean isGranted(Context context, String permission) {
        if (Permission.SCHEDULE_EXACT_ALARM.equals(permission)) {
            if (Build.VERSION.SDK_INT < 31) return true;
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            return am != null && am.canScheduleExactAlarms();
        }
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Opens the app's settings page, where the user can grant what was refused. */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        // The permissions argument is not read, so this always opens the app details page.
        // XXPermissions picks the settings page from the permissions, such as the exact-alarm page
        // for SCHEDULE_EXACT_ALARM.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
