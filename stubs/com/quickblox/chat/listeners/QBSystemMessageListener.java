// Stand-in for the QuickBlox SDK: listener for system messages.
package com.quickblox.chat.listeners;

import com.quickblox.chat.exception.QBChatException;
import com.quickblox.chat.model.QBChatMessage;

public interface QBSystemMessageListener {
    void processMessage(QBChatMessage message);
    void processError(QBChatException e, QBChatMessage message);
}
