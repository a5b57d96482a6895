/*
 * Registers a broadcast receiver, adding an explicit export flag only when SdkVersion.isAtLeastT()
 * holds.
 */
package app.ipc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.core.content.ContextCompat;

public abstract class ReceiverCompat extends ContextCompat {
    /**
     * Returns what Context.registerReceiver returns, the first matching sticky intent or null.
     */
    public static Intent registerReceiverCompat(@NonNull Context context, @Nullable BroadcastReceiver receiver, IntentFilter filter){
        if (SdkVersion.isAtLeastT()) {
            // The inner check repeats the outer one, so on this branch the flag is always
            // RECEIVER_EXPORTED.
            return context.registerReceiver(receiver, filter, SdkVersion.isAtLeastT() ? Context.RECEIVER_EXPORTED : 0);
        } else {
            return context.registerReceiver(receiver, filter);
        }
    }
}
