// Stand-in for the QuickBlox SDK: system messages between users; kept, not delivered, since no other party exists.
package com.quickblox.chat;

import com.quickblox.chat.listeners.QBSystemMessageListener;
import com.quickblox.chat.model.QBChatMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class QBSystemMessagesManager {
    private final List<QBSystemMessageListener> listeners = new CopyOnWriteArrayList<>();
    private final List<QBChatMessage> sent = new ArrayList<>();

    public void addSystemMessageListener(QBSystemMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeSystemMessageListener(QBSystemMessageListener listener) {
        listeners.remove(listener);
    }

    public void sendSystemMessage(QBChatMessage message) {
        sent.add(message);
    }
}
