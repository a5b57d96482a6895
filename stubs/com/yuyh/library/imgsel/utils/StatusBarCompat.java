// Stand-in for ImageSelector (com.yuyh.library.imgsel.utils): the system status bar's height.
package com.yuyh.library.imgsel.utils;

import android.content.Context;

public class StatusBarCompat {
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
