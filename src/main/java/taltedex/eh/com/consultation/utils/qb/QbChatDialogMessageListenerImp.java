/*
 * Empty bodies for both QBChatDialogMessageListener callbacks let a subclass override only
 * processMessage or only processError; anything reaching an unoverridden method is dropped.
 */
package taltedex.eh.com.consultation.utils.qb;

import com.quickblox.chat.exception.QBChatException;
import com.quickblox.chat.listeners.QBChatDialogMessageListener;
import com.quickblox.chat.model.QBChatMessage;

/**
 * A message listener that ignores both events unless overridden.
 */
public class QbChatDialogMessageListenerImp implements QBChatDialogMessageListener {

    @Override
    public void processMessage(String dialogId, QBChatMessage message, Integer senderId) {
    }

    @Override
    public void processError(String dialogId, QBChatException e, QBChatMessage message, Integer senderId) {
    }
}
