/*
 * Replaces the library's content-rectangle calculation for a home chart. Before setExactInsets is
 * called, a 12px offset pads the sides and is added above.
 */
package taltedex.eh.com.home.view.chart.custom;

import com.github.mikephil.charting.utils.ViewPortHandler;

public class HomeViewPortHandler extends ViewPortHandler {

    private float offset = 12f;

        /**
         * Once set by setExactInsets this is never cleared, so from then on the chart's own
         * offsets are ignored.
         */
        private boolean homeV4ExactInsets = false;
    private float homeV4InsetLeft, homeV4InsetTop, homeV4InsetRight, homeV4InsetBottom;

        void setExactInsets(float insetLeft, float insetTop,
                            float insetRight, float insetBottom) {
        homeV4ExactInsets = true;
        homeV4InsetLeft = insetLeft;
        homeV4InsetTop = insetTop;
        homeV4InsetRight = insetRight;
        homeV4InsetBottom = insetBottom;
    }

    @Override
    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        if (homeV4ExactInsets) {
                        mContentRect.set(homeV4InsetLeft, homeV4InsetTop,
                    mChartWidth - homeV4InsetRight, mChartHeight - homeV4InsetBottom);
            return;
        }

        // Example: a 400x300 chart with offsetTop 10 and offsetBottom 20 gives left 12, top 46,
        // right 388, bottom 274.
        mContentRect.set(offset, offset * 3 + offsetTop, mChartWidth - offset, mChartHeight - offsetBottom - offset / 2f);
    }
}
