// Stand-in for ImageSelector (com.yuyh.library.imgsel.utils): dp to pixels.
package com.yuyh.library.imgsel.utils;

import android.content.Context;

public class PxDxUtil {
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
