/*
 * Posts high-importance notifications with the default notification sound and expandable text,
 * then wakes the screen. Each showNotification overload makes sure the package-named channel
 * exists on Android 8.0 and later, builds the notification through a matching buildNotification,
 * and posts it with the caller's ringerMode value as the notification id. One overload builds its
 * own click intent to a given activity, with the body as an extra. The other takes a ready
 * PendingIntent from the caller.
 */
package com.taltedex.taltedex.common.biz.utils;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;

import androidx.core.app.NotificationCompat;

import java.util.concurrent.atomic.AtomicInteger;


public class NotificationUtils {
    private static final String CHANNEL_ONE_NAME = "Taltedex";
    /**
     * Request codes for click intents. The seed comes from the clock; the int cast keeps only the
     * low 32 bits, so it can be negative. It is incremented per use, so each notification's
     * PendingIntent is distinct and keeps its own extras instead of matching an earlier one.
     */
    private static final AtomicInteger REQUEST_CODE = new AtomicInteger((int) System.currentTimeMillis());

    /**
     * 构建通知的点击intent
     *
     * @param context        上下文
     * @param mainActivity   main Activity
     * @param noticefication 通知内容
     * @return 点击intent
     */
    private static PendingIntent buildContentIntent(Context context, Class<? extends Activity> mainActivity, String noticefication) {
        // CLEAR_TOP brings an existing instance of the activity forward and closes the activities
        // above it. NEW_TASK is needed because the launch comes from outside an Activity.
        Intent resultIntent = new Intent(context, mainActivity);
        resultIntent.putExtra("message", noticefication);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Lets the receiving activity tell that it was opened from a notification; the message
        // extra carries the body argument as passed.
        resultIntent.putExtra("isFromNotification", true);
        return PendingIntent.getActivity(context, REQUEST_CODE.incrementAndGet(), resultIntent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * 构建通知
     *
     * @param context       上下文
     * @param mainActivity  main Activity
     * @param noticeId      通知标题
     * @param body          通知内容
     * @param smallResource 小图标
     * @return 通知
     */
    private static Notification buildNotification(Context context, Class<? extends Activity> mainActivity,
                                                  String noticeId, String body, int smallResource) {
        //设置声音
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The channel id equals the package name, matching createChannelIfNotExist and
        // NotificationUtil. On Android versions before 8.0 the compat builder ignores it.
        String channelName = context.getPackageName();

        NotificationPrivacyUtils.Content content = NotificationPrivacyUtils.contentFor(context, noticeId, body);

        //构建通知
        return new NotificationCompat.Builder(context, channelName)
                .setSmallIcon(smallResource)
                .setContentTitle(content.getTitle())
                .setContentText(content.getMessage())
                .setAutoCancel(true)
                .setDefaults(-1)
                .setSound(sound)
                .setStyle(
                        new NotificationCompat.BigTextStyle().bigText(content.getMessage()))
                .setContentIntent(
                        buildContentIntent(context, mainActivity, body))
                .build();
    }

    /**
     * Creates the channel only when none exists under this id, so user changes to it are kept. If
     * NotificationUtil created it first, its settings apply instead of these.
     */
    private static void createChannelIfNotExist(Context context, NotificationManager notificationManager) {
        // 如果是安卓8.0 必须设置channel
        String channelName = context.getPackageName();
        NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channelName);
        if (null == notificationChannel) {
            notificationChannel = new NotificationChannel(channelName, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
            // 开启指示灯，如果设备有的话
            notificationChannel.enableLights(true);
            // 设置指示灯颜色
            notificationChannel.setLightColor(Color.BLUE);
            // 设置是否显示角标
            notificationChannel.setShowBadge(true);

            // 设置是否应绕过免打扰模式
            notificationChannel
                    .setBypassDnd(true);
            // Public lockscreen visibility lets the full notification appear on the lock screen.
            notificationChannel
                    .setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationChannel
                    .setBypassDnd(true);

            notificationManager.createNotificationChannel(notificationChannel);
        }
    }


    /**
     * 发送通知
     *
     * @param context (必填)直接使用Context的实例对象即可
     * @param mainActivity (必填)应用的入口Activity
     * @param noticeId 通知标题
     * @param body (必填)通知体
     * @param smallResource (必填)通知小图标的资源id
     * @param ringerMode 通知的id
     */
    public static void showNotification(Context context, Class<? extends Activity> mainActivity, String noticeId, String body,
                                        int smallResource, int ringerMode) {
        //获取设备管理对象
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android 8.0, and getNotificationChannel is not available
            // earlier.
            createChannelIfNotExist(context, notificationManager);
        }

        //发布通知
        notificationManager.notify(ringerMode, buildNotification(context,
                mainActivity, noticeId, body, smallResource));

        //唤醒屏幕
        wakeUpScreen(context);
    }


    /**
     * 解锁屏幕
     */
    private static void unlockScreen(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        KeyguardManager.KeyguardLock lock = keyguardManager.newKeyguardLock("unLock");
        lock.disableKeyguard();
    }

    /**
     * 唤醒屏幕
     */
    public static void wakeUpScreen(Context context) {
        // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired. The lock is
        // released straight after acquire, which is given a 10-minute timeout.
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
        wl.acquire(10 * 60 * 1000L /*10 minutes*/);
        wl.release();
    }


    /**
     * Same flow as the activity overload, but the click action is the caller's PendingIntent, so
     * no message or isFromNotification extras are added here.
     */
    public static void showNotification(Context context, PendingIntent pendingIntent, String noticeId, String body, int smallResource, int ringerMode) {
        //获取设备管理对象
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannelIfNotExist(context, notificationManager);
        }


        //发布通知
        notificationManager.notify(ringerMode, buildNotification(context,
                pendingIntent, noticeId, body, smallResource));

        //唤醒屏幕
        wakeUpScreen(context);

    }

    /**
     * 构建通知
     *
     * @param context       上下文
     * @param smallResource 小图标
     * @return 通知
     */
    private static Notification buildNotification(Context context, PendingIntent pendingIntent,
                                                  String noticeId, String body, int smallResource) {
        //设置声音
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Same builder as the activity variant; only the content intent differs.
        String channelName = context.getPackageName();

        NotificationPrivacyUtils.Content content = NotificationPrivacyUtils.contentFor(context, noticeId, body);

        //构建通知
        return new NotificationCompat.Builder(context, channelName)
                .setSmallIcon(smallResource)
                .setContentTitle(content.getTitle())
                .setContentText(content.getMessage())
                .setAutoCancel(true)
                .setDefaults(-1)
                .setSound(sound)
                .setStyle(
                        new NotificationCompat.BigTextStyle().bigText(content.getMessage()))
                .setContentIntent(pendingIntent)
                .build();
    }
}
