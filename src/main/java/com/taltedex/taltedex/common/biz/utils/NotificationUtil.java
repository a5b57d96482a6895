/*
 * Notification helpers: they check whether the app may post notifications or schedule exact
 * alarms, open the most specific settings screen the device accepts, and post notifications. Both
 * posting methods pass title and message through NotificationPrivacyUtils.contentFor. On Android
 * 8.0 and later they register a channel whose id is the package name, the same id
 * NotificationUtils uses. pushMessage gives each notification a fresh random id, while
 * showNotification uses the caller's id, so repeated calls with one id replace the earlier
 * notification.
 */
package com.taltedex.taltedex.common.biz.utils;

import androidx.core.content.ContextCompat;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;

import com.hjq.permissions.XXPermissions;
import com.taltedex.taltedex.common.biz.R;

import java.util.Random;


import taltedex.eh.com.utillibrary.log.AppLog;

public class NotificationUtil {

    /**
     * Uses the application context, so any Context, including a short-lived Activity, can be
     * passed in.
     */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context.getApplicationContext()).areNotificationsEnabled();
    }

    /**
     * 跳转到设置通知的Activity
     */
    public static void enableNotification(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a non-Activity context.
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // 直接跳转到应用通知设置的代码：
        localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        // The package is passed under both the platform extra key and the older
        // "app_package"/"app_uid" keys. Each later fallback reuses this intent with its extras; the
        // package data set for the details screen is cleared again before the last fallback.
        localIntent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        localIntent.putExtra("app_package", context.getPackageName());
        localIntent.putExtra("app_uid", context.getApplicationInfo().uid);
        // Four attempts run from the most specific screen to the least. Each failure moves on to
        // the next, and only the last failure is printed, so a failing startActivity does not
        // escape this method.
        try {
            context.startActivity(localIntent);
        } catch (Exception e) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            try {
                context.startActivity(localIntent);
            } catch (Exception ex) {
                //前往设置页
                localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
                try {
                    context.startActivity(localIntent);
                } catch (Exception exc) {
                    //如果也跳转手机设置界面以上皆不行，这前往系统设置页面
                    localIntent.setAction(Settings.ACTION_SETTINGS);
                    localIntent.setData(null);
                    try {
                        context.startActivity(localIntent);
                    } catch (Exception exce) {
                        exce.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 预约提醒闹钟权限
     */
    public static boolean isAlarmPermissionEnable(Context context) {
        // The exact-alarm permission exists only from Android 12 (S); earlier versions need no
        // grant, so true is returned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S)
            return true;

        return XXPermissions.isGranted(context, Manifest.permission.SCHEDULE_EXACT_ALARM);
    }

    public static void pushMessage(Context context, String title, String message, Intent intent) {
        AppLog.d("推送消息：" + message + " 标题：" + title);
        // 获取通知管理器
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // An empty or null title falls back to a fixed default.
        if (TextUtils.isEmpty(title)) {
            title = "taltedex";
        }

        NotificationPrivacyUtils.Content content = NotificationPrivacyUtils.contentFor(context, title, message);
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Recreating a channel with an existing id does not change its lights or vibration
            // settings. So the settings below take effect only when this id is first created,
            // whether by this class or by NotificationUtils.
            String channelName = context.getPackageName();
            NotificationChannel notificationChannel = new NotificationChannel(channelName, "TALTEDEX",
                    NotificationManager.IMPORTANCE_DEFAULT);
            // 开启指示灯，如果设备有的话
            notificationChannel.enableLights(true);
            // 设置指示灯颜色
            notificationChannel.setLightColor(ContextCompat.getColor(context, R.color.brand_primary_alt));
            // 开启震动
            notificationChannel.enableVibration(true);
            // 设置是否显示角标
            notificationChannel.setShowBadge(true);
            // 设置震动模式
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(notificationChannel);
            // 初始化builder
            builder = new NotificationCompat.Builder(context, channelName)
                    .setAutoCancel(true)
                    .setContentText(content.getMessage())
                    .setDefaults(-1).setSmallIcon(taltedex.eh.com.shop2.R.mipmap.ic_launcher, 3)
                    .setVisibility(1)
                    .setWhen(System.currentTimeMillis())
                    .setContentTitle(content.getTitle());
        } else {
            // Before Android 8.0 there are no channels, so the builder is created without a
            // channel id.
            builder = new NotificationCompat.Builder(context)
                    .setAutoCancel(true)
                    .setContentText(content.getMessage())
                    .setDefaults(-1).setSmallIcon(taltedex.eh.com.shop2.R.mipmap.ic_launcher, 3)
                    .setVisibility(1)
                    .setWhen(System.currentTimeMillis())
                    .setContentTitle(content.getTitle());
        }

        // Without a caller intent, the app's launch intent is used, with NEW_TASK because the
        // notification starts it from outside any task.
        if (intent == null) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // A random id in [0, Integer.MAX_VALUE) keeps successive pushes from replacing one
        // another; it is also the PendingIntent request code so each push keeps its own intent.
        int notificationId = new Random().nextInt(Integer.MAX_VALUE);
        // FLAG_ONE_SHOT lets the intent be sent only once; FLAG_IMMUTABLE is required for
        // PendingIntents when targeting Android 12 and later.
        builder.setContentIntent(PendingIntent.getActivity(context, notificationId, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE));
        // 获取构建好的通知
        Notification notification = builder.build();
        notificationManager.notify(notificationId, notification);
    }

    /**
     * The caller's id serves as the notification id, the PendingIntent request code and the
     * small-icon level, so a repeat call with that id replaces the earlier notification.
     */
    public static void showNotification(Context context, String message, int id, Class<?> mclass) {
        AppLog.d("通知提醒：" + message);
        // 获取通知管理器
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The title is fixed here; only the message comes from the caller.
        NotificationPrivacyUtils.Content content = NotificationPrivacyUtils.contentFor(context, "TALTEDEX", message);
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = context.getPackageName();
            NotificationChannel notificationChannel = new NotificationChannel(channelName, "TALTEDEX",
                    NotificationManager.IMPORTANCE_DEFAULT);
            // 开启指示灯，如果设备有的话
            notificationChannel.enableLights(true);
            // 设置指示灯颜色
            notificationChannel.setLightColor(ContextCompat.getColor(context, R.color.brand_primary_alt));
            // 开启震动
            notificationChannel.enableVibration(true);
            // 设置是否显示角标
            notificationChannel.setShowBadge(true);
            // 设置震动模式
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(notificationChannel);
            // 初始化builder
            builder = new NotificationCompat.Builder(context, channelName)
                    .setAutoCancel(true)
                    .setContentText(content.getMessage())
                    .setDefaults(-1).setSmallIcon(taltedex.eh.com.shop2.R.mipmap.ic_launcher, id)
                    .setVisibility(1)
                    .setWhen(System.currentTimeMillis())
                    .setContentTitle(content.getTitle());
        } else {
            builder = new NotificationCompat.Builder(context)
                    .setAutoCancel(true)
                    .setContentText(content.getMessage())
                    .setDefaults(-1).setSmallIcon(taltedex.eh.com.shop2.R.mipmap.ic_launcher, id)
                    .setVisibility(1)
                    .setWhen(System.currentTimeMillis())
                    .setContentTitle(content.getTitle());
        }

        // 跳转到指定页面
        Intent issueIntent = new Intent(context, mclass);
        // addParentStack adds the parent activities declared for mclass in the manifest, so Back
        // from the opened page walks up through them instead of leaving the app.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(mclass);
        stackBuilder.addNextIntent(issueIntent);
        builder.setContentIntent(stackBuilder.getPendingIntent(id,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE));
        // 获取构建好的通知
        Notification notification = builder.build();
        notificationManager.notify(id, notification);
    }
}
