/*
 * Backs now with the JVM wall clock and monotonic with Android's since-boot elapsedRealtime.
 */
package com.taltedex.pulse.sdk.internal;

/** Production clock over the platform primitives. */
public final class SystemClock implements Clock {
    @Override public long now() {
        return System.currentTimeMillis();
    }

    @Override public long monotonic() {
        return android.os.SystemClock.elapsedRealtime();
    }
}
