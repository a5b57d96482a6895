/*
 * Exposes the bottom phase bands of a chart to whoever holds this callback.
 */
package taltedex.eh.com.home.view.home.v2.chart;

import java.util.List;

public interface HomeV2SlideCallback {
    public List<DrawCombinedHomeV2Chart.BottomType> getBottomTypeList();
}
