/*
 * Static helper that hands a successful detection's strip bitmap, camera bitmap and time to the
 * callback's three-argument onSuccess.
 */
package com.taltedex.teststripdetector.widget;

import android.graphics.Bitmap;

public abstract class CallbackNotifier {
    public static void notifySuccess(
            DetectView.Callback callback,
            Bitmap testStrip, Bitmap camera, int detectedTimeMillis, boolean isIncomplete) {
        callback.onSuccess(testStrip, camera, detectedTimeMillis);
    }
}
