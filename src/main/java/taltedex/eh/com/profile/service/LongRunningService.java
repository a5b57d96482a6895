/*
 * A service that, on Android 8.0 (API 26) and above, creates a low-importance notification channel
 * named "Taltedex" with the package name as its id. It then runs ServiceStartupUtils.prepare,
 * builds a notification on that channel and promotes itself to the foreground. On older versions
 * it only returns the default start result. Binding is not supported.
 */
package taltedex.eh.com.profile.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;



//前台Service的创建
public class LongRunningService extends Service {

    public LongRunningService() {}

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 适配Android 8.0以上手机
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            //设置NotificationChannel
            NotificationChannel notificationChannel = new NotificationChannel(getApplicationContext().getPackageName(), "Taltedex", NotificationManager.IMPORTANCE_LOW);
            //绑定NotificationChannel
            notificationManager.createNotificationChannel(notificationChannel);

            // prepare has an empty body, so this call has no effect as written.
            ServiceStartupUtils.prepare();
            // The channel id passed here is the package name. It matches the channel created just
            // above, which the notification must refer to.
            Notification notification = NotificationBuilders.createBuilder(this, getPackageName())
                    .build();
            // startForeground needs a non-zero notification id. Integer.MAX_VALUE is used as that
            // id.
            startForeground(Integer.MAX_VALUE, notification);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind to this service.
        return null;
    }
}
