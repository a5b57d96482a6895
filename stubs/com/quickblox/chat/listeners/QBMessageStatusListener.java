// Stand-in for the QuickBlox SDK: listener for delivered and read marks.
package com.quickblox.chat.listeners;

public interface QBMessageStatusListener {
    void processMessageDelivered(String messageId, String dialogId, Integer userId);
    void processMessageRead(String messageId, String dialogId, Integer userId);
}
