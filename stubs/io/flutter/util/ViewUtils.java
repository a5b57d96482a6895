// Stand-in for the Flutter engine: the largest size the host window can take.
package io.flutter.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public final class ViewUtils {

    private ViewUtils() {
    }

    public interface DisplayUpdater {
        void updateDisplayMetrics(float width, float height, float density);
    }

    /**
     * Always calls the updater; Flutter's version calls it only when the context leads to an
     * Activity.
     */
    public static void calculateMaximumDisplayMetrics(Context context, DisplayUpdater updater) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float width = metrics.widthPixels;
        float height = metrics.heightPixels;
        WindowManager windowManager = context.getSystemService(WindowManager.class);
        if (windowManager != null) {
            android.graphics.Rect bounds = windowManager.getMaximumWindowMetrics().getBounds();
            width = bounds.width();
            height = bounds.height();
        }
        updater.updateDisplayMetrics(width, height, metrics.density);
    }
}
