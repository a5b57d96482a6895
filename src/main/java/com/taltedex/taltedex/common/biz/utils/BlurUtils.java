/*
 * Builds a frosted background for an Activity by drawing its decor view into an ARGB_8888 bitmap,
 * blurring that bitmap through BlurBitmap, and recycling the capture. Non-Activity contexts and
 * any exception give null.
 */
package com.taltedex.taltedex.common.biz.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.View;

public class BlurUtils {
    /**
     * 获取毛玻璃效果的背景图
     *
     * @param ctx
     * @return
     */
    public static Bitmap getBlurBitmap(Context ctx) {


        Bitmap blurBm = null;
        try {
            if (ctx instanceof Activity) {
                long startTime = System.currentTimeMillis();

                Bitmap bitmap = takeScreenShot((Activity) ctx);
                Log.d("BlurUtils", "getDrawingCache take away:" + (System.currentTimeMillis() - startTime) + "ms");
                blurBm = BlurBitmap.startBlurBackground(bitmap);
                Log.d("BlurUtils", "blur take away:" + (System.currentTimeMillis() - startTime) + "ms");
                // The capture can be recycled because the blur worked on scaled copies of it.
                bitmap.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return blurBm;
    }

    /**
     * 对视图截图
     *
     * @param activity
     * @return
     */
    private static Bitmap takeScreenShot(Activity activity) {
        View view = activity.getWindow().getDecorView();
        // The view's measured size is used, so a view measured at zero makes createBitmap throw,
        // and getBlurBitmap then returns null.
        Bitmap bmp = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas();
        canvas.setBitmap(bmp);
        //view内容填充到canvas，并转换为bitmap
        view.draw(canvas);
        return bmp;
    }
}
