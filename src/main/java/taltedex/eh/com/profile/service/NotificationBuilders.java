/*
 * Returns a Notification.Builder tied to the given channel id. This constructor needs API 26.
 */
package taltedex.eh.com.profile.service;

import android.app.Notification;
import android.content.Context;

public abstract class NotificationBuilders {
    public static Notification.Builder createBuilder(Context context, String channelId){
        return new Notification.Builder(context, channelId);
    }
}
