/*
 * Schedules the recurring reminder checks with two mechanisms that run side by side: a one-shot
 * alarm broadcast to ReminderWorkerReceiver, which re-arms itself after every check, and the
 * ReminderThread loop. One process-wide instance tracks whether scheduling was started, so
 * repeated startWorker calls do not stack alarms or threads. cancelWorker stops both and resets
 * that flag.
 */
package taltedex.eh.com.profile.view.reminder.worker;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.AlarmManagerCompat;

import com.hjq.permissions.XXPermissions;

import taltedex.eh.com.utillibrary.log.AppLog;

public class ReminderWorkerManger {
    private static final int ALARM_REQUEST_CODE = 1;
    private static final String WORKER_TAG_REMINDER = "WORKER_TAG_REMINDER";
    /**
     * 15分钟
     */
    public final static long INTERVAL_MILLISECONDS = 1000*60L*15L;
    /**
     * 单例对象
     */
    private final static ReminderWorkerManger INSTANCE = new ReminderWorkerManger();
    /**
     * 是否开启了Worker
     */
    private boolean isStart = false;

    /**
     * The constructor is private, so getInstance is the only access and isStart is shared
     * process-wide.
     */
    private ReminderWorkerManger(){}

    public static ReminderWorkerManger getInstance(){
        return INSTANCE;
    }
    /**
     * 重新启动后台Worker
     * @param context 上下文环境变量
     * @param delay 延迟时间
     */
    void rescheduleWorker(Context context, long delay){
        // Cancelling before setting leaves at most one pending alarm for this request code and
        // receiver.
        cancelAlarm(context);
        startAlarm(context, delay);
        // The application context is passed because the thread outlives the caller; start does
        // nothing if a thread already runs.
        ReminderThread.start(context.getApplicationContext());
    }

    /**
     * 取消Worker
     * @param context 上下文环境变量
     */
    public void cancelWorker(Context context) {
        cancelAlarm(context);
        ReminderThread.stop();
        isStart = false;
    }

    /**
     * 启动Worker（只能启动1次，永远只有1个是活跃的）
     * @param context 上下文环境变量
     */
    public void startWorker(Context context) {
        // The first call fires a check about one second later; later calls only log until
        // cancelWorker resets isStart. The flag lives in memory, so a new process starts from
        // false.
        if(!isStart) {
            rescheduleWorker(context, 1000L);
            isStart = true;
            return;
        }
        AppLog.d("\u5df2\u7ecf\u542f\u52a8Worker");
    }

    /**
     * 取消闹钟
     * @param context 上下文环境变量
     */
    private void cancelAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The cancel matches by request code and receiver component, the same ones startAlarm
        // uses, so the pending alarm is removed.
        alarmManager.cancel(PendingIntent.getBroadcast(context, ALARM_REQUEST_CODE, new Intent(context, ReminderWorkerReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }

    /**
     * 启动闹钟
     * @param context 上下文环境变量
     * @param delay 延迟时间
     */
    private void startAlarm(Context context, long delay) {
        long alarmTime = System.currentTimeMillis() + delay;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, ReminderWorkerReceiver.class);
        int currentapiVersion = Build.VERSION.SDK_INT;
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, ALARM_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        try {
            // From Android 12 on, an exact alarm is set only when the exact-alarm permission is
            // granted and the system allows it. Otherwise an inexact idle-allowed alarm is set,
            // which the system may deliver late. If setting fails, the exception is only printed
            // and no new alarm is set.
            if (currentapiVersion >= Build.VERSION_CODES.S) {
                if (XXPermissions.isGranted(context, Manifest.permission.SCHEDULE_EXACT_ALARM) && alarmManager.canScheduleExactAlarms()) {
                    AlarmManagerCompat.setExactAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent);
                } else {
                    AlarmManagerCompat.setAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent);
                }
            } else {
                AlarmManagerCompat.setExactAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
