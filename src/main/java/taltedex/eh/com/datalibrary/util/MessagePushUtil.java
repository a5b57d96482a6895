/*
 * Keeps two per-user counters in user preferences through DataManager, one for new messages and
 * one for invite messages, and stores pushed messages in the database. The add methods read the
 * stored count and save it plus the given amount, so a negative amount lowers the counter.
 */
package taltedex.eh.com.datalibrary.util;

import android.content.Context;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.Message;
import taltedex.eh.com.datalibrary.main.DataManager;

public class MessagePushUtil {
    public static int getUserNewMessageCount(Context context){
        return DataManager.getIntUserPref(context, "user_new_message_count");
    }

    public static void setUserNewMessageCount(Context context,int count){
        DataManager.saveUserPref(context,"user_new_message_count",count);
    }

    public static void addUserNewMessageCount(Context context,int count){
        DataManager.saveUserPref(context,"user_new_message_count",getUserNewMessageCount(context)+count);
    }

    public static int getUserInviteMessageCount(Context context){
        return DataManager.getIntUserPref(context, "user_invite_message_count");
    }

    public static void setUserInviteMessageCount(Context context,int count){
        DataManager.saveUserPref(context,"user_invite_message_count",count);
    }

    public static void addUserInviteMessageCount(Context context,int count){
        DataManager.saveUserPref(context,"user_invite_message_count",getUserInviteMessageCount(context)+count);
    }

    public static void insertMessage(Context context,Message message){
        // Each call adds one to the new-message counter before the write, including when
        // insertOrReplace only replaces an existing row with the same key.
        addUserNewMessageCount(context,1);
        DBManager.getDaoInstance().getMessageDao().insertOrReplace(message);
    }
}
