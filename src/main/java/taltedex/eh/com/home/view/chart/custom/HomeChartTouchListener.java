/*
 * Touch listener that lets MPAndroidChart's bar/line listener handle each event first. On
 * ACTION_DOWN it then forces the touch mode to 1 (DRAG in the library's ChartTouchListener) when
 * the chart has fewer than six data sets. The base listener's return value is passed through
 * unchanged.
 */
package taltedex.eh.com.home.view.chart.custom;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.listener.BarLineChartTouchListener;

public class HomeChartTouchListener extends BarLineChartTouchListener {
    /**
     * Kept as a plain Chart so that onTouch can read the data-set count.
     */
    private Chart combinedChart;

    public HomeChartTouchListener(BarLineChartBase<? extends BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>> chart, Matrix touchMatrix, float dragTriggerDistance) {
        super(chart, touchMatrix, dragTriggerDistance);
        combinedChart = chart;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The base call runs first, so the mode set below replaces whatever it chose on down.
        boolean move = super.onTouch(v, event);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Five data sets or fewer means drag; six or more leaves the base mode in place.
                if (combinedChart.getData().getDataSets().size() < 6) {
                    mTouchMode = 1;
                }
                break;
            default:
                break;
        }
        return move;
    }
}
