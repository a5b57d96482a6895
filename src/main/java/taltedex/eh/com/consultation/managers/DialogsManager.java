/*
 * Announces a newly created dialog by sending each of its other occupants a system message
 * carrying a notice type and the dialog id, then tells the listeners. On the receiving side,
 * onSystemMessageReceived keeps only messages with that notice type, fetches the dialog by id over
 * REST and passes it on. Both paths read one listener set, which callers fill and empty through
 * the add and remove methods.
 */
package taltedex.eh.com.consultation.managers;

import android.os.Bundle;

import com.quickblox.chat.QBChatService;
import com.quickblox.chat.QBRestChatService;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.core.QBEntityCallbackImpl;
import com.quickblox.users.model.QBUser;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Tells a new dialog's other occupants about it through system messages, and turns such messages
 * received into a loaded dialog for the listeners.
 */
public class DialogsManager {

    /**
     * Sender and receiver read these keys and values in the same way, so a change on one side
     * alone stops receivers from spotting the notice.
     */
    private static final String PROPERTY_NOTIFICATION_TYPE = "notification_type";
    private static final String CREATING_DIALOG = "1";
    private static final String PROPERTY_DIALOG_ID = "dialog_id";

    public interface ManagingDialogsCallbacks {
        void onDialogCreated(QBChatDialog chatDialog);

        void onDialogUpdated(String chatDialog);

        void onNewDialogLoaded(QBChatDialog chatDialog);
    }

    /**
     * Copy-on-write iteration walks a snapshot, so a listener may remove itself inside a callback
     * without breaking the loop; adding one listener twice keeps a single entry.
     */
    private final Set<ManagingDialogsCallbacks> callbacks = new CopyOnWriteArraySet<>();

    public void addManagingDialogsCallbackListener(ManagingDialogsCallbacks listener) {
        callbacks.add(listener);
    }

    public void removeManagingDialogsCallbackListener(ManagingDialogsCallbacks listener) {
        callbacks.remove(listener);
    }

    public void sendMessageCreatedDialog(QBChatDialog dialog) {
        QBUser currentUser = QBChatService.getInstance().getUser();
        // With no chat user signed in, currentUser is null and every occupant, the sender
        // included, gets a message.
        for (Integer occupant : dialog.getOccupants()) {
            if (currentUser != null && occupant.equals(currentUser.getId())) {
                continue;
            }
            QBChatMessage message = new QBChatMessage();
            message.setProperty(PROPERTY_NOTIFICATION_TYPE, CREATING_DIALOG);
            message.setProperty(PROPERTY_DIALOG_ID, dialog.getDialogId());
            message.setRecipientId(occupant);
            QBChatService.getInstance().getSystemMessagesManager().sendSystemMessage(message);
        }
        // Listeners hear of the dialog after all the sends have been issued.
        for (ManagingDialogsCallbacks callback : callbacks) {
            callback.onDialogCreated(dialog);
        }
    }

    /**
     * A created-dialog notice loads that dialog and hands it to the listeners.
     */
    public void onSystemMessageReceived(QBChatMessage message) {
        // Comparing from the constant side also turns a message without the property into an early
        // return.
        if (!CREATING_DIALOG.equals(message.getProperty(PROPERTY_NOTIFICATION_TYPE))) {
            return;
        }
        String dialogId = (String) message.getProperty(PROPERTY_DIALOG_ID);
        // Only onSuccess is overridden, so a failed fetch reaches no listener.
        QBRestChatService.getChatDialogById(dialogId).performAsync(new QBEntityCallbackImpl<QBChatDialog>() {
            @Override
            public void onSuccess(QBChatDialog chatDialog, Bundle bundle) {
                for (ManagingDialogsCallbacks callback : callbacks) {
                    callback.onNewDialogLoaded(chatDialog);
                }
            }
        });
    }
}
