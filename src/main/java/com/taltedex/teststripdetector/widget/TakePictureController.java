/*
 * Lets callers grab a still image, delivered as a Bitmap through a callback.
 */
package com.taltedex.teststripdetector.widget;

import android.graphics.Bitmap;

public interface TakePictureController {
    void takePicture(TakePictureCallback callback);

    interface TakePictureCallback {
        void onPictureTaken(Bitmap picture);
    }
}
