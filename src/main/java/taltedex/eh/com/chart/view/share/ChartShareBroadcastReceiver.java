/*
 * Receives the broadcast that carries the component the user chose in the system share chooser.
 * When that extra is present, it records a share-success tracking event. In every case it writes
 * the chosen component, which may be null, to the dev log.
 */
package taltedex.eh.com.chart.view.share;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.utillibrary.log.AppLog;

/**
 * 用于跟踪分享发送成功
 */
public class ChartShareBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentName clickedComponentName = intent
                .getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
        // A null extra means no chosen target came with the broadcast, so no success event is
        // tracked.
        if (clickedComponentName != null) {
            // 此处为发送成功的跟踪
            TrackerUtils
                    .trackEvent("Chart/Share/Success/System");
        }
        AppLog.devLog("ChartShareBroadcastReceiver, onReceive, clickedComponent: "
                + clickedComponentName);
    }
}
