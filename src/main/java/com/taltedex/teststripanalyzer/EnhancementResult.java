/*
 * Turns an int pixel array into an ARGB_8888 bitmap; photo needs at least width × height entries.
 */
package com.taltedex.teststripanalyzer;

import android.graphics.Bitmap;

public class EnhancementResult {
    
    public final Bitmap bitmap;
    
    public EnhancementResult(int[] photo, int width, int height) {
        this.bitmap = Bitmap.createBitmap(photo, width, height, Bitmap.Config.ARGB_8888);
    }
}
