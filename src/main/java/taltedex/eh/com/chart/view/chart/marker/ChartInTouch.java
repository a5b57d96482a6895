/*
 * Contract for chart overlays that are drawn at a point and then report whether a touch hit them.
 */
package taltedex.eh.com.chart.view.chart.marker;

import android.graphics.Canvas;

import androidx.annotation.Nullable;

public interface ChartInTouch {
    void create(float x, float y, int width, Canvas canvas);

    boolean inTouch(int x, int y);

    default void setInfo(@Nullable TestsTipBottomInfo info) {
    }
}
