/*
 * Drives a countdown timer's alarm, ring and notification through one shared instance. init must
 * run first, because every method that needs a context does nothing while mContext is null, and
 * destroy clears it again. startTimerAlarm schedules a broadcast to TimerWorkerReceiver, and
 * cancelTimerAlarm removes it; both build the same PendingIntent. When that broadcast arrives, the
 * receiver calls playRing. playRing stops any earlier ringtone, looks up the user's chosen
 * ringtone from preferences and plays it, and shows a notification only when the app has nothing
 * in the foreground.
 */
package com.taltedex.taltedex.common.biz.utils.timer;

import androidx.core.content.ContextCompat;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.AlarmManagerCompat;
import androidx.core.app.NotificationCompat;

import com.hjq.permissions.XXPermissions;
import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.third.TransparentActivity;
import com.taltedex.taltedex.common.biz.utils.NotificationPrivacyUtils;


import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;

public class TimerManagerUtil {

    /**
     * Created lazily by getInstance; every caller shares this one object and its state.
     */
    private static TimerManagerUtil instance;

    /**
     * Application context stored by init. While it is null, getRingtone returns null and playRing
     * skips the notification. startTimerAlarm and cancelTimerAlarm also do nothing.
     */
    private Context mContext;
    /**
     * The ringtone last started by playRing, kept so that the next playRing, stopRingByUser or
     * destroy can stop it.
     */
    private Ringtone playRingtone;
    /**
     * startTimerAlarm and cancelTimerAlarm use the same request code and the same receiver intent.
     * The PendingIntents therefore match, so cancel finds the pending alarm and a new start
     * replaces it instead of adding a second one.
     */
    private final int ALARM_REQUEST_CODE = 205121;

    private TimerManagerUtil() {

    }

    /**
     * The first call creates the instance under a class lock, and every later call returns that
     * same object.
     */
    public static TimerManagerUtil getInstance() {
        if (instance == null) {
            synchronized (TimerManagerUtil.class) {
                if (instance == null) {
                    instance = new TimerManagerUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Stops the sound only if it is playing. The reference stays set, so a later call is harmless.
     */
    private void stopRingtone() {
        if (playRingtone != null) {
            if (playRingtone.isPlaying()) {
                playRingtone.stop();
            }
        }
    }

    /**
     * The ringtone type comes from the "timerMusicType" preference, and "timerMusic" is read as a
     * position in that type's ringtone list. The cursor is closed in the finally block even if the
     * lookup throws.
     */
    private Ringtone getRingtone() {
        if (mContext == null) {
            return null;
        } else {
            int musicType = DataManager.getIntUserPref(mContext, "timerMusicType");

            // A stored 0 counts as no type chosen and falls back to alarm sounds.
            if (musicType == 0) {
                musicType = RingtoneManager.TYPE_ALARM;
            }

            RingtoneManager ringtoneManager = new RingtoneManager(mContext);
            ringtoneManager.setType(musicType);
            // the cursor has to be loaded before a ringtone can be looked up by position
            Cursor cursor = ringtoneManager.getCursor();
            int music = DataManager.getIntUserPref(mContext, "timerMusic");
            try {
                return ringtoneManager.getRingtone(music);
            } finally {
                cursor.close();
            }
        }
    }

    public void init(Context context) {
        // Only the application context is kept, so an Activity passed in is not held by this
        // long-lived singleton.
        mContext = context.getApplicationContext();
    }

    public void destroy() {
        mContext = null;
        stopRingtone();
        playRingtone = null;
    }

    public void stopRingByUser() {
        stopRingtone();
    }

    /**
     * Any earlier ringtone is stopped first so two rings never overlap, and a fresh ringtone is
     * looked up on every call. After destroy the lookup gives null, so nothing plays and no
     * notification is posted.
     */
    public void playRing() {
        stopRingtone();
        playRingtone = getRingtone();
        if (playRingtone != null) {
            if (!playRingtone.isPlaying()) {
                playRingtone.play();
            }
        }

        if (App.getInstance().getRefCount() != 0) { // 在前景不要發通知
            return;
        }

        // 跳通知
        if (mContext != null) {
            // The fixed id 3 means a repeated ring replaces the earlier timer notification instead
            // of stacking a new one.
            showNotification(mContext, mContext.getResources().getString(AppResources.string.tests_timer_noti_content), 3);
        }
    }

    /**
     * 顯示通知任務
     *
     * @param context       Context context
     * @param message       顯示訊息
     * @param iNotification notification id
     */
    public void showNotification(Context context, String message, int iNotification) {
        // The title comes from a string resource, and both title and message pass through
        // NotificationPrivacyUtils.contentFor; the builder shows only what that returns. On
        // Android O and later the channel, keyed by the package name, is created again on each
        // call before the notification is built on it.
        NotificationManager tag = (NotificationManager) context.getSystemService(android.app.Service.NOTIFICATION_SERVICE);
        boolean flag = true;
        String msg = message;

        NotificationCompat.Builder mNotificationBuilder;

        NotificationPrivacyUtils.Content privacy =

                NotificationPrivacyUtils.contentFor(context, context.getResources().getString(AppResources.string.tests_timer_noti_title), msg);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the channel for the notification
            String CHANNEL_ID = context.getPackageName();
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "TALTEDEX", NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(flag);
            channel.setLightColor(ContextCompat.getColor(context, AppResources.color.brand_primary_alt));
            channel.enableVibration(flag);
            channel.setShowBadge(flag);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            tag.createNotificationChannel(channel);

            // Build the notification on that channel
            mNotificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setAutoCancel(flag)
                    .setContentText(privacy.getMessage())
                    .setDefaults(-1)
                    .setSmallIcon(taltedex.eh.com.shop2.R.mipmap.ic_launcher, iNotification)
                    .setVisibility(1)
                    .setWhen(System.currentTimeMillis())
                    .setContentTitle(privacy.getTitle());

        } else {
            // Below Android O there are no channels, so the builder is created without a channel
            // id but gets the same content.
            mNotificationBuilder = new NotificationCompat.Builder(context)
                    .setAutoCancel(true)
                    .setContentText(privacy.getMessage())
                    .setDefaults(-1)
                    .setSmallIcon(taltedex.eh.com.shop2.R.mipmap.ic_launcher, iNotification)
                    .setVisibility(1)
                    .setWhen(System.currentTimeMillis())
                    .setContentTitle(privacy.getTitle());

        }


        // A tap action is attached only when an auth token exists. Without one the content intent
        // is null, and tapping just dismisses the notification through auto-cancel.
        Intent intent = null;
        if (!TextUtils.isEmpty(MemData.getAuthToken())) {
            intent = new Intent(context, TransparentActivity.class);
            intent.putExtra("isFromNotification", false);
        }

        // FLAG_IMMUTABLE is set because Android 12 and later require every PendingIntent to
        // declare its mutability.
        PendingIntent contentIntent = intent == null ? null : PendingIntent.getActivity(context, 205122,
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        mNotificationBuilder.setContentIntent(contentIntent);

        Notification notification = mNotificationBuilder.build();
        tag.notify(iNotification, notification);
    }

    /**
     * Rebuilds a PendingIntent equal to the one used by startTimerAlarm so AlarmManager can match
     * and cancel it. Any exception is printed and swallowed.
     */
    public void cancelTimerAlarm() {
		if (mContext != null) {
			try {
				AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
				Intent intent = new Intent(mContext, TimerWorkerReceiver.class);
				PendingIntent alarm = PendingIntent.getBroadcast(mContext, ALARM_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
				alarmManager.cancel(alarm);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

    /**
     * The delay is counted from wall-clock time in milliseconds; for example, 90 seconds gives now
     * + 90000. RTC_WAKEUP wakes the device when the alarm is due.
     */
    public void startTimerAlarm(long seconds) {
        if (mContext != null) {
            long alarmTime = System.currentTimeMillis() + seconds * 1000;
            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(mContext, TimerWorkerReceiver.class);

            //getBroadcast(context, requestCode, intent, flags)

            int currentapiVersion = Build.VERSION.SDK_INT;
            PendingIntent alarm = PendingIntent.getBroadcast(mContext, ALARM_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            try { //SCHEDULE_EXACT_ALARM runtime permission?
                // On API 31 and later, an exact alarm is set only if the exact-alarm permission is
                // granted and the AlarmManager allows it. Otherwise the inexact
                // setAndAllowWhileIdle is used, which may fire later than asked. Below API 31 the
                // alarm is always exact.
                if (currentapiVersion >= 31) {
                    if (XXPermissions.isGranted(mContext, "android.permission.SCHEDULE_EXACT_ALARM") && alarmManager.canScheduleExactAlarms()) {
                        AlarmManagerCompat.setExactAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, alarmTime, alarm);
                    } else {
                        AlarmManagerCompat.setAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, alarmTime, alarm);
                    }
                } else {
                    AlarmManagerCompat.setExactAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, alarmTime, alarm);
                }
            } catch (Exception e) {
                // If scheduling throws, the error is only printed, so no alarm is set and the
                // caller is not told.
                e.printStackTrace();
            }
        }
    }
}
