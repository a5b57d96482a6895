/*
 * Lays out the chart's content rectangle from the view offsets, scaling the top and bottom offsets
 * by ChartConfig.CHART_ORIENTATION.
 */
package taltedex.eh.com.chart.custom;

import com.github.mikephil.charting.utils.ViewPortHandler;

import taltedex.eh.com.chart.util.ChartConfig;

public class EHViewPortHandler extends ViewPortHandler {

    float zoomScale = 3;

    public EHViewPortHandler() {
        super();
    }

    @Override
    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        // Orientation 1 keeps the top offset and half the bottom one, others take half the top and
        // 0.3 of the bottom: top 40, bottom 60, height 800 gives 40 to 770 or 20 to 782.
        float myOffsetTop = ChartConfig.CHART_ORIENTATION == 1 ? offsetTop : offsetTop * 0.5f;
        float contentBottom = ChartConfig.CHART_ORIENTATION == 1 ? mChartHeight - offsetBottom * 0.5f
                : mChartHeight - offsetBottom * 0.3f;
        mContentRect.set(offsetLeft, myOffsetTop, mChartWidth - offsetRight, contentBottom);
    }
}
