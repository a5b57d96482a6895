package com.taltedex.taltedex.common.glide.util;

import android.content.Context;

/**
 * dp to px, and the screen width, from the context's display metrics.
 */
public class PxDxUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
