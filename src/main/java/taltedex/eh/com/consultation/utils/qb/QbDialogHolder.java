package taltedex.eh.com.consultation.utils.qb;

import com.quickblox.chat.model.QBChatDialog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The chat dialogs known in this process, by dialog id.
 */
public class QbDialogHolder {

    private static QbDialogHolder instance;

    private final Map<String, QBChatDialog> dialogsMap = new ConcurrentHashMap<>();

    public static synchronized QbDialogHolder getInstance() {
        if (instance == null) {
            instance = new QbDialogHolder();
        }
        return instance;
    }

    /**
     * Null when the dialog is not held.
     */
    public QBChatDialog getChatDialogById(String dialogId) {
        return dialogId == null ? null : dialogsMap.get(dialogId);
    }

    public void deleteDialog(QBChatDialog dialog) {
        dialogsMap.remove(dialog.getDialogId());
    }
}
