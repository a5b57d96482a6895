// Stand-in for Firebase Cloud Messaging: builds the notification for a push message's title, body and channel.
package com.google.firebase.messaging;

import android.app.PendingIntent;
import android.content.Context;
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;

import java.util.concurrent.atomic.AtomicInteger;

public final class CommonNotificationBuilder {
    static final String FALLBACK_CHANNEL_ID = "fcm_fallback_notification_channel";
    private static final AtomicInteger requestCode = new AtomicInteger((int) SystemClock.elapsedRealtime());

    private CommonNotificationBuilder() {
    }

    public static class DisplayNotificationInfo {
        public final NotificationCompat.Builder notificationBuilder;
        public final String tag;
        public final int id;

        DisplayNotificationInfo(NotificationCompat.Builder notificationBuilder, String tag, int id) {
            this.notificationBuilder = notificationBuilder;
            this.tag = tag;
            this.id = id;
        }
    }

    static DisplayNotificationInfo createNotificationInfo(Context context, NotificationParams params) {
        String channelId = params.getString("android_channel_id");
        int icon = context.getApplicationInfo().icon;
        // Unlike Firebase, a missing channel goes straight to the fallback with no manifest
        // default, and only the title, body and app icon are set: no color, sound or tap intent.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId != null ? channelId : FALLBACK_CHANNEL_ID)
                .setContentTitle(params.getString("title"))
                .setContentText(params.getString("body"))
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.sym_def_app_icon)
                .setAutoCancel(true);
        String tag = params.getString("tag");
        return new DisplayNotificationInfo(builder, tag != null ? tag : "FCM-Notification:" + SystemClock.uptimeMillis(), 0);
    }

    static int generatePendingIntentRequestCode() {
        return requestCode.incrementAndGet();
    }

    static int getPendingIntentFlags(int flags) {
        return flags | PendingIntent.FLAG_IMMUTABLE;
    }
}
