/*
 * Restarts the reminder scheduling after the device boots, but only when a user is logged in,
 * first restoring the in-memory user id from stored preferences.
 */
package taltedex.eh.com.profile.view.reminder.worker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.log.AppLog;

public class BootCompletedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("ReminderWorker","bootCompletedReceiver");
        AppLog.i("bootCompletedReceiver");
        // 开机自启动
        if(null != intent && null != intent.getAction() && intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)){
            // 判断用户是否登录
            if(UserInfoSp.getInstance().getTaltedexUserId() != null && UserInfoSp.getInstance().getTaltedexUserId().length() > 0){
                // The stored id overwrites the in-memory one only when it is positive, so a
                // missing preference leaves MemData.userId as it was.
                long userId = DataManager.getLongUserPref(context, "user_id");
                if(userId>0){
                    MemData.userId = userId;
                }
                ReminderWorkerManger.getInstance().startWorker(context);
            }
        }
    }
}
