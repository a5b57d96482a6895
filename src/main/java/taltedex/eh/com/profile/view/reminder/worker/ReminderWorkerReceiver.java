/*
 * Runs on each scheduled alarm broadcast: for a logged-in user it restores the user id, runs a
 * reminder check with 15 minutes of early tolerance, then re-arms the next alarm.
 */
package taltedex.eh.com.profile.view.reminder.worker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;

public class ReminderWorkerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("ReminderWorker","reminderWorkerReceiver");
        // 判断用户是否登录
        String id = UserInfoSp.getInstance().getTaltedexUserId();
        if(id != null && id.length() > 0){
            long userId = DataManager.getLongUserPref(context, "user_id");
            if(userId>0){
                MemData.userId = userId;
            }
            ReminderWorker.runReminderCheck(context);
            // Re-arming happens only inside the login check, so a logged-out user gets no further
            // alarms until scheduling is started again.
            ReminderWorkerManger.getInstance().rescheduleWorker(context, ReminderWorkerManger.INTERVAL_MILLISECONDS);
        }
    }
}
