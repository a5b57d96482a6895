// Stand-in for the QuickBlox SDK: tells listeners about new call signalings; with no chat server none are created.
package com.quickblox.chat;

import com.quickblox.chat.listeners.QBVideoChatSignalingManagerListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class QBVideoChatWebRTCSignalingManager {
    private final List<QBVideoChatSignalingManagerListener> listeners = new CopyOnWriteArrayList<>();

    public void addSignalingManagerListener(QBVideoChatSignalingManagerListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
