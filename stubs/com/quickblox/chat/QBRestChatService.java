// Stand-in for the QuickBlox SDK: the dialog and message store, held in memory.
package com.quickblox.chat;

import android.os.Bundle;

import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.chat.model.QBDialogType;
import com.quickblox.chat.request.QBMessageGetBuilder;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.core.request.QBRequestGetBuilder;
import com.quickblox.core.server.LocalPerformer;
import com.quickblox.core.server.Performer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class QBRestChatService {
    private static final Map<String, QBChatDialog> DIALOGS = new LinkedHashMap<>();
    private static final Map<String, List<QBChatMessage>> MESSAGES = new LinkedHashMap<>();

    private QBRestChatService() {
    }

    /** Keeps a sent message and its dialog, which then carries it as the last message. */
    public static synchronized void store(QBChatDialog dialog, QBChatMessage message) {
        if (dialog.getDialogId() == null) {
            return;
        }
        DIALOGS.put(dialog.getDialogId(), dialog);
        List<QBChatMessage> messages = MESSAGES.get(dialog.getDialogId());
        if (messages == null) {
            messages = new ArrayList<>();
            MESSAGES.put(dialog.getDialogId(), messages);
        }
        messages.add(message);
        dialog.setLastMessage(message.getBody());
        dialog.setLastMessageDateSent(message.getDateSent());
        dialog.setLastMessageUserId(message.getSenderId());
    }

    /** The dialogs held, of the given type, newest last message first, within the builder's limit. */
    public static Performer<ArrayList<QBChatDialog>> getChatDialogs(QBDialogType type, QBRequestGetBuilder builder) {
        // Runs in this process without a request; builder conditions other than skip and limit are
        // ignored, unlike the server, which applies them.
        return new LocalPerformer<>(() -> {
            ArrayList<QBChatDialog> result = new ArrayList<>();
            synchronized (QBRestChatService.class) {
                for (QBChatDialog dialog : DIALOGS.values()) {
                    if (type == null || type == dialog.getType()) {
                        result.add(dialog);
                    }
                }
            }
            result.sort((a, b) -> Long.compare(b.getLastMessageDateSent(), a.getLastMessageDateSent()));
            int skip = builder == null ? 0 : Math.min(builder.getSkip(), result.size());
            int limit = builder == null ? result.size() : builder.getLimit();
            return new ArrayList<>(result.subList(skip, Math.min(result.size(), skip + limit)));
        });
    }

    /** A dialog held, or an error as for an id the server does not know. */
    public static Performer<QBChatDialog> getChatDialogById(String dialogId) {
        return new LocalPerformer<>(() -> {
            synchronized (QBRestChatService.class) {
                QBChatDialog dialog = DIALOGS.get(dialogId);
                if (dialog == null) {
                    throw new QBResponseException("Not found");
                }
                // This is the very object held in the store, so a caller's changes to it change
                // what later calls return.
                return dialog;
            }
        });
    }

    /** Forgets a dialog and its messages. */
    public static Performer<Void> deleteDialog(String dialogId, boolean forceDelete) {
        // forceDelete is ignored and the dialog is gone for everyone, unlike the server, which
        // without it removes the dialog only for the current user.
        return new LocalPerformer<>(() -> {
            synchronized (QBRestChatService.class) {
                DIALOGS.remove(dialogId);
                MESSAGES.remove(dialogId);
            }
            return null;
        });
    }

    /** A dialog's messages, newest first, within the builder's skip and limit. */
    public static Performer<ArrayList<QBChatMessage>> getDialogMessages(QBChatDialog dialog, QBMessageGetBuilder builder) {
        return new LocalPerformer<>(() -> {
            ArrayList<QBChatMessage> result = new ArrayList<>();
            synchronized (QBRestChatService.class) {
                List<QBChatMessage> messages = MESSAGES.get(dialog.getDialogId());
                if (messages != null) {
                    result.addAll(messages);
                }
            }
            java.util.Collections.reverse(result);
            int skip = builder == null ? 0 : Math.min(builder.getSkip(), result.size());
            int limit = builder == null ? result.size() : builder.getLimit();
            return new ArrayList<>(result.subList(skip, Math.min(result.size(), skip + limit)));
        });
    }

    /** Sum of the unread counts of the dialogs held (all of them when no ids are given). */
    public static Performer<Integer> getTotalUnreadMessagesCount(Collection<String> dialogIds, Bundle bundle) {
        return new LocalPerformer<>(() -> {
            int total = 0;
            synchronized (QBRestChatService.class) {
                for (QBChatDialog dialog : DIALOGS.values()) {
                    if ((dialogIds == null || dialogIds.isEmpty() || dialogIds.contains(dialog.getDialogId()))
                            && dialog.getUnreadMessageCount() != null) {
                        // Unread counts are only what callers set; storing a sent message never
                        // raises them.
                        total += dialog.getUnreadMessageCount();
                    }
                }
            }
            return total;
        });
    }
}
