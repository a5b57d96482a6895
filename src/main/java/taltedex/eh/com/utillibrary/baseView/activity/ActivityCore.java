/*
 * isTranslucentOrFloating returns true only on API 26, and only when the theme sets
 * windowIsTranslucent or windowIsFloating. fixOrientation resets the activity's requested
 * orientation to unspecified by writing the private mActivityInfo field through reflection, and
 * reports whether that worked.
 */
package taltedex.eh.com.utillibrary.baseView.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;

import java.lang.reflect.Field;

/**
 * Android 8.0 refuses a fixed orientation for translucent or floating windows and crashes; these
 * find such windows and clear the orientation they asked for.
 */
class ActivityCore {

    static boolean isTranslucentOrFloating(Activity activity) {
        // Any other SDK level, older or newer, returns false without reading the theme.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            return false;
        }
        TypedArray array = activity.obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating});
        // Either attribute is enough; an attribute the theme does not set reads as false.
        boolean result = array.getBoolean(0, false) || array.getBoolean(1, false);
        // The TypedArray is recycled once both values are read, returning it to the framework's
        // pool.
        array.recycle();
        return result;
    }

    static boolean fixOrientation(Activity activity) {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo info = (ActivityInfo) field.get(activity);
            info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
