/*
 * X axis that keeps its own label count, raised to at least 2 (default 6), and clears mForceLabels
 * after each set.
 */
package taltedex.eh.com.home.view.chart.custom;

import android.util.Log;

import com.github.mikephil.charting.components.XAxis;

public class HomeChartXAxis extends XAxis {
    private int mLabelCount = 6;

    @Override
    public int getLabelCount() {
        return mLabelCount;
    }

    @Override
    public void setLabelCount(int count) {
        super.setLabelCount(count);
        Log.e("messon","HomeChartXAxis setLabelCount:"+count);
        mLabelCount = count < 2 ? 2 : count;
        mForceLabels = false;
    }
}
