package taltedex.eh.com.utillibrary.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;

import androidx.core.view.WindowCompat;

/**
 * Colour of the status bar and of its icons.
 */
public class StatusbarColorUtils {

    /**
     * Paints the status bar with color; darkText puts dark icons on it.
     */
    public static void setStatusBarBgColor(Activity activity, int color, boolean darkText) {
        Window window = activity.getWindow();
        window.setStatusBarColor(color);
        setDarkStatusWhite(activity, darkText);
    }

    /**
     * dark true gives dark icons, for a light status bar.
     */
    public static void setDarkStatusWhite(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(dark);
    }

    /**
     * Lets the content run under a transparent status bar.
     */
    public static void setFullScreen(Activity activity) {
        Window window = activity.getWindow();
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
