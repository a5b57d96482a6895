// Stand-in for Firebase Cloud Messaging: shows a push message's notification (reached by name through reflection); no image is fetched.
package com.google.firebase.messaging;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import androidx.core.app.NotificationCompat;

import java.util.List;
import java.util.concurrent.ExecutorService;

class DisplayNotification {
    private final Context context;

    /**
     * Unlike Firebase's class, this one ignores params and networkIo.
     */
    public DisplayNotification(Context context, NotificationParams params, ExecutorService networkIo) {
        this.context = context;
    }

    boolean isAppForeground() {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == Process.myPid()) {
                    return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }

    /** Null: no image is downloaded here. */
    ImageDownload startImageDownloadInBackground() {
        return null;
    }

    /**
     * This body is empty: unlike Firebase, nothing waits for a downloaded image or sets one on the
     * builder.
     */
    void waitForAndApplyImageDownload(NotificationCompat.Builder builder, ImageDownload imageDownload) {
    }

    void showNotification(CommonNotificationBuilder.DisplayNotificationInfo info) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = info.notificationBuilder.build();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(notification.getChannelId()) == null) {
            manager.createNotificationChannel(new NotificationChannel(notification.getChannelId(), "Miscellaneous", NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(info.tag, info.id, notification);
    }
}
