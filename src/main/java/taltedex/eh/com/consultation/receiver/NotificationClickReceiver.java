package taltedex.eh.com.consultation.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import taltedex.eh.com.consultation.view.activity.video.activity.CallActivity;

/**
 * A tap on the ongoing-call notification brings the call screen back to the front.
 */
public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent callIntent = new Intent(context, CallActivity.class);
        callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(callIntent);
    }
}
