package taltedex.eh.com.consultation.utils.chat;

import android.os.Bundle;

import com.quickblox.chat.QBChatService;
import com.quickblox.chat.QBRestChatService;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.chat.request.QBMessageGetBuilder;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.request.QBPagedRequestBuilder;
import com.quickblox.users.QBUsers;
import com.quickblox.users.model.QBUser;

import java.util.ArrayList;

/**
 * The QuickBlox calls of the consultation chat: sign-in to the REST API and to the chat, dialogs,
 * their users and message history, and profile updates.
 */
public class ChatHelper {

    private static ChatHelper instance;

    public static synchronized ChatHelper getInstance() {
        if (instance == null) {
            instance = new ChatHelper();
        }
        return instance;
    }

    /**
     * The user signed in to the chat, or null.
     */
    public static QBUser getCurrentUser() {
        return QBChatService.getInstance().getUser();
    }

    public boolean isLogged() {
        return QBChatService.getInstance().isLoggedIn();
    }

    public void login(QBUser user, QBEntityCallback<QBUser> callback) {
        QBUsers.signIn(user).performAsync(callback);
    }

    /**
     * Signs in to the chat unless that is done already.
     */
    @SuppressWarnings("unchecked")
    public void loginToChat(QBUser user, QBEntityCallback<Void> callback) {
        if (isLogged()) {
            callback.onSuccess(null, new Bundle());
            return;
        }
        QBChatService.getInstance().login(user, callback);
    }

    public void updateUser(QBUser user, QBEntityCallback<QBUser> callback) {
        QBUsers.updateUser(user).performAsync(callback);
    }

    public void getDialogById(String dialogId, QBEntityCallback<QBChatDialog> callback) {
        QBRestChatService.getChatDialogById(dialogId).performAsync(callback);
    }

    public void deleteDialog(QBChatDialog dialog, QBEntityCallback<Void> callback) {
        QBRestChatService.deleteDialog(dialog.getDialogId(), false).performAsync(callback);
    }

    public void getUsersFromDialog(QBChatDialog dialog, QBEntityCallback<ArrayList<QBUser>> callback) {
        QBPagedRequestBuilder builder = new QBPagedRequestBuilder(dialog.getOccupants().size(), 1);
        QBUsers.getUsersByIDs(dialog.getOccupants(), builder).performAsync(callback);
    }

    /**
     * One page of 50 of the dialog's messages, newest first, skipping the given number (the chat
     * screen moves on by 50 per page).
     */
    public void loadChatHistory(QBChatDialog dialog, int skipPagination, QBEntityCallback<ArrayList<QBChatMessage>> callback) {
        QBMessageGetBuilder builder = new QBMessageGetBuilder();
        builder.setSkip(skipPagination);
        builder.setLimit(50);
        builder.sortDesc("date_sent");
        QBRestChatService.getDialogMessages(dialog, builder).performAsync(callback);
    }
}
