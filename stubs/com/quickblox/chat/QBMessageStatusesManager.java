// Stand-in for the QuickBlox SDK: delivered and read marks of messages.
package com.quickblox.chat;

import com.quickblox.chat.listeners.QBMessageStatusListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class QBMessageStatusesManager {
    /**
     * Listeners are kept but never called, so no delivered or read mark is ever reported, unlike
     * the SDK.
     */
    private final List<QBMessageStatusListener> listeners = new CopyOnWriteArrayList<>();

    public void addMessageStatusListener(QBMessageStatusListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageStatusListener(QBMessageStatusListener listener) {
        listeners.remove(listener);
    }
}
