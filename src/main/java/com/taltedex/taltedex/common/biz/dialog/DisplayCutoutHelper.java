/*
 * Writes the given display-cutout mode into the supplied window layout parameters.
 */
package com.taltedex.taltedex.common.biz.dialog;

import android.view.WindowManager;

public abstract class DisplayCutoutHelper {

    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams args, int mode) {
        args.layoutInDisplayCutoutMode = mode;
    }
}
