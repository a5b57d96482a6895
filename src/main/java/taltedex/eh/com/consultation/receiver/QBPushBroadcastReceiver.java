package taltedex.eh.com.consultation.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import taltedex.eh.com.datalibrary.configure.UserInfoSp;

public class QBPushBroadcastReceiver extends BroadcastReceiver {
    public static final String TAG = QBPushBroadcastReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String message = intent.getStringExtra("message");
            Log.d(TAG, "Received broadcast " + intent.getAction() + " with data: " + message);
            if (!TextUtils.isEmpty(message) && message.contains("new messages"))
                UserInfoSp.getInstance().reSetQBDialogMessageAlreadyReq();
        }
    }
}
