// Stand-in for the QuickBlox SDK: listener for typing in a dialog.
package com.quickblox.chat.listeners;

public interface QBChatDialogTypingListener {
    void processUserIsTyping(String dialogId, Integer senderId);
    void processUserStopTyping(String dialogId, Integer senderId);
}
