package taltedex.eh.com.home.view.chart.custom;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * The line renderer of the home combined chart; HomeCombinedChartRenderer reads its line data
 * through mChart to pick the highlights of its own data index. The combined chart is the same
 * object as the line data provider.
 */
public class HomeLineChartRenderer extends LineChartRenderer {
    /**
     * The library's mChart, again here so that classes of this package can read it.
     */
    protected LineDataProvider mChart;

    public HomeLineChartRenderer(LineDataProvider chart, CombinedChart combinedChart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        mChart = chart;
    }
}
