// Stand-in for the QuickBlox SDK: listener for a dialog's sent messages.
package com.quickblox.chat.listeners;

import com.quickblox.chat.model.QBChatMessage;

public interface QBChatDialogMessageSentListener {
    void processMessageSent(String dialogId, QBChatMessage message);
    void processMessageFailed(String dialogId, QBChatMessage message);
}
