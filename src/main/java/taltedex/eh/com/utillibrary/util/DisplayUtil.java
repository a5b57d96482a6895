/*
 * Reads the screen width and height in pixels from the resource display metrics and returns them
 * singly, as an int pair or as a Point. It also gives the height-to-width ratio and switches an
 * activity window in or out of full-screen through window flags.
 */
package taltedex.eh.com.utillibrary.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DisplayUtil {

  public static int getScreenW(Context context) {
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    return metrics.widthPixels;
  }

  public static int getScreenH(Context context) {
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    return metrics.heightPixels;
  }

  public static int[] getScreenWH(Context context) {
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    int[] dm = new int[2];
    // Index 0 holds the width and index 1 the height.
    dm[0] = metrics.widthPixels;
    dm[1] = metrics.heightPixels;
    return dm;
  }

  public static Point getScreenMetrics(Context context){
    DisplayMetrics dm =context.getResources().getDisplayMetrics();
    int w_screen = dm.widthPixels;
    int h_screen = dm.heightPixels;
    return new Point(w_screen, h_screen);
  }

  public static float getScreenRate(Context context){
    Point p = getScreenMetrics(context);
    float H = p.y;
    float W = p.x;
    // Float division, so 2340 by 1080 gives about 2.17. A zero width gives Infinity or NaN instead
    // of throwing.
    return (H/W);
  }

  public static void setFullScreen(Activity context, boolean fullscreen) {
    if (fullscreen) {
      WindowManager.LayoutParams attrs = context.getWindow().getAttributes();
      // Full-screen is set through the attribute flags, and layout-in-screen through addFlags. The
      // else branch undoes both the same two ways.
      attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
      context.getWindow().setAttributes(attrs);
      context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
    } else {
      WindowManager.LayoutParams attrs = context.getWindow().getAttributes();
      attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
      context.getWindow().setAttributes(attrs);
      context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
    }
  }
}
