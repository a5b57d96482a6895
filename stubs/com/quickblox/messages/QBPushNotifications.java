// Stand-in for the QuickBlox SDK: push notifications. No push server exists here, so creating an event fails.
package com.quickblox.messages;

import com.quickblox.core.exception.QBResponseException;
import com.quickblox.core.server.LocalPerformer;
import com.quickblox.core.server.Performer;
import com.quickblox.messages.model.QBEvent;

public final class QBPushNotifications {

    private QBPushNotifications() {
    }

    public static Performer<QBEvent> createEvent(QBEvent event) {
        return new LocalPerformer<>(() -> {
            throw new QBResponseException("No push service");
        });
    }
}
