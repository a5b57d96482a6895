/*
 * Extends the charting library's marker with a MotionEvent touch hit test and a click callback.
 */
package taltedex.eh.com.chart.custom;

import android.view.MotionEvent;

import com.github.mikephil.charting.components.IMarker;

public interface IEHMarker extends IMarker {

    boolean isTouch(MotionEvent event);

    void markViewClick();
}
