// Stand-in for the QuickBlox SDK: system messages between users; none arrive, since no other party exists.
package com.quickblox.chat;

import com.quickblox.chat.listeners.QBSystemMessageListener;
import com.quickblox.chat.model.QBChatMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class QBSystemMessagesManager {
    private final List<QBSystemMessageListener> listeners = new CopyOnWriteArrayList<>();

    public void addSystemMessageListener(QBSystemMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeSystemMessageListener(QBSystemMessageListener listener) {
        listeners.remove(listener);
    }

    /** Goes nowhere: the recipient is another party, and none exists here. */
    public void sendSystemMessage(QBChatMessage message) {
    }
}
