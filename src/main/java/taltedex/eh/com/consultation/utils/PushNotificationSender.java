package taltedex.eh.com.consultation.utils;

import com.quickblox.core.helper.StringifyArrayList;
import com.quickblox.messages.QBPushNotifications;
import com.quickblox.messages.model.QBEnvironment;
import com.quickblox.messages.model.QBEvent;
import com.quickblox.messages.model.QBNotificationType;

import java.util.ArrayList;

/**
 * Sends a push through QuickBlox to the users being called, so their devices ring even when the
 * app is closed. The push text is the caller's name.
 */
public class PushNotificationSender {

    public static void sendPushMessage(ArrayList<Integer> recipients, String senderName) {
        StringifyArrayList<Integer> userIds = new StringifyArrayList<>();
        userIds.addAll(recipients);
        QBEvent event = new QBEvent();
        event.setUserIds(userIds);
        event.setEnvironment(QBEnvironment.PRODUCTION);
        event.setNotificationType(QBNotificationType.PUSH);
        event.setMessage(senderName);
        QBPushNotifications.createEvent(event).performAsync(null);
    }
}
