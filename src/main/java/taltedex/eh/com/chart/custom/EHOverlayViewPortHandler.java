/*
 * Sets the chart content area directly from the given offsets, with 10 extra on the left and both
 * top and bottom moved down by 5.
 */
package taltedex.eh.com.chart.custom;

import com.github.mikephil.charting.utils.ViewPortHandler;

public class EHOverlayViewPortHandler  extends ViewPortHandler {
    private final float OFFSET;

    public EHOverlayViewPortHandler() {
        OFFSET = 5.0F;
    }

    @Override
    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        /***对于overlay chart 处理 */
        mContentRect.set(offsetLeft + 10.0F, offsetTop + 5.0F, mChartWidth - offsetRight, mChartHeight - offsetBottom + 5.0F);
    }
}
