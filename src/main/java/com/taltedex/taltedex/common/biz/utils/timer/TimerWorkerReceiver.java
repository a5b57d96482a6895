/*
 * Handles the timer alarm broadcast scheduled by TimerManagerUtil. Before ringing, it copies the
 * stored "user_id" preference into MemData.userId, but only when that value is positive.
 */
package com.taltedex.taltedex.common.biz.utils.timer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;

public class TimerWorkerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Nothing rings unless a Taltedex user id is stored.
        String pId = UserInfoSp.getInstance().getTaltedexUserId();
        if (pId != null && pId.length() > 0) {
            long mClientID = DataManager.getLongUserPref(context, "user_id");
            if (mClientID > 0) {
                MemData.userId = mClientID;
            }
            // Rings through the shared TimerManagerUtil, which plays nothing and shows no
            // notification unless init has set its context.
            TimerManagerUtil.getInstance().playRing();
        }
    }
}
