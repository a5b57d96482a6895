// Stand-in for Firebase Cloud Messaging: the notification part of a push message, from its "gcm.n." (or "gcm.notification.") extras.
package com.google.firebase.messaging;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

public class NotificationParams {
    private final Bundle data;

    public NotificationParams(Bundle data) {
        this.data = new Bundle(data);
    }

    /** A message carries a notification when its "e" flag is "1". */
    public static boolean isNotification(Bundle data) {
        return "1".equals(data.getString("gcm.n.e")) || "1".equals(data.getString("gcm.notification.e"));
    }

    String getString(String key) {
        String value = data.getString("gcm.n." + key);
        return value != null ? value : data.getString("gcm.notification." + key);
    }

    public Uri getLink() {
        String link = getString("link");
        return TextUtils.isEmpty(link) ? null : Uri.parse(link);
    }
}
