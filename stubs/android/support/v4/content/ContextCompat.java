// Stand-in for the Android Support Library (android.support.v4.content): LeakCanary 1.6.3 calls it to start its analysis services; it hands the call to androidx.
package android.support.v4.content;

import android.content.Context;
import android.content.Intent;

public class ContextCompat {

    public static void startForegroundService(Context context, Intent intent) {
        androidx.core.content.ContextCompat.startForegroundService(context, intent);
    }
}
