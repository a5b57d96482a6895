package taltedex.eh.com.consultation.utils.entity;

import com.google.gson.Gson;

import taltedex.eh.com.consultation.db.QbUsersDbManager;

/**
 * The stored chat dialogs as the JSON the Flutter side receives.
 */
public class FlutterQBDataUtils {

    public static String changeQBDialogData() {
        return new Gson().toJson(QbUsersDbManager.getInstance().getMyQBChatDialogList());
    }
}
