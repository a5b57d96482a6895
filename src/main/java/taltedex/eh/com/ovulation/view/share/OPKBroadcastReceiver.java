/*
 * Handles the broadcast sent after a share target is picked, and shows a "shared successfully"
 * toast only when the intent names the chosen component; otherwise it does nothing.
 */
package taltedex.eh.com.ovulation.view.share;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.taltedex.taltedex.common.biz.R;

public class OPKBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentName item = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
        if(item != null){
            Toast.makeText(context, context.getString(R.string.chart_shared_successfully), Toast.LENGTH_SHORT).show();
        }
    }
}
