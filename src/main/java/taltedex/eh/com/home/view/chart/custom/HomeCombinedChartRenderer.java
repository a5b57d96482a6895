/*
 * Builds the combined chart's sub-renderers in the chart's draw order, using HomeLineChartRenderer
 * for line data and the library renderers for the other data types. When highlighting, it gives
 * each renderer only the highlights that belong to it.
 */
package taltedex.eh.com.home.view.chart.custom;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.renderer.BubbleChartRenderer;
import com.github.mikephil.charting.renderer.CandleStickChartRenderer;
import com.github.mikephil.charting.renderer.CombinedChartRenderer;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.renderer.ScatterChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class HomeCombinedChartRenderer extends CombinedChartRenderer {

    public HomeCombinedChartRenderer(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);

    }

    @Override
    public void createRenderers() {

        // Renderers are rebuilt from scratch, and a data type that is currently null gets none, so
        // this needs to run again when data of a new type is added.
        mRenderers.clear();

        // The chart is held through a weak reference; if it has been collected, the list stays
        // empty.
        CombinedChart chart = (CombinedChart)mChart.get();
        if (chart == null) return;
        CombinedChart.DrawOrder[] orders = chart.getDrawOrder();

        for (CombinedChart.DrawOrder order : orders) {

            switch (order) {
                case BAR:
                    if (chart.getBarData() != null)
                        mRenderers.add(new BarChartRenderer(chart, mAnimator, mViewPortHandler));
                    break;
                case BUBBLE:
                    if (chart.getBubbleData() != null)
                        mRenderers.add(new BubbleChartRenderer(chart, mAnimator, mViewPortHandler));
                    break;
                case LINE:
                    if (chart.getLineData() != null) {
                        mRenderers.add(new HomeLineChartRenderer(chart, chart, mAnimator, mViewPortHandler));
                    }
                    break;
                case CANDLE:
                    if (chart.getCandleData() != null)
                        mRenderers.add(new CandleStickChartRenderer(chart, mAnimator, mViewPortHandler));
                    break;
                case SCATTER:
                    if (chart.getScatterData() != null)
                        mRenderers.add(new ScatterChartRenderer(chart, mAnimator, mViewPortHandler));
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {

        final Chart chart = mChart.get();

        if (chart == null)
            return;
        for (DataRenderer renderer : mRenderers) {

            LineData lineData = null;
            if(renderer instanceof HomeLineChartRenderer){
                lineData = ((HomeLineChartRenderer) renderer).mChart.getLineData();
            }
            // Only the line renderer gets a real data index, the position of its line data among
            // all of the combined data; the other renderers get -1.
            int order = lineData == null ? -1 : ((CombinedData)chart.getData()).getAllData().indexOf(lineData);
            mHighlightBuffer.clear();

            for (Highlight h : indices) {
                // A highlight with data index -1 goes to every renderer; any other one goes only
                // to the line renderer whose index matches.
                if (h.getDataIndex() == order || h.getDataIndex() == -1)
                    mHighlightBuffer.add(h);
            }

            renderer.drawHighlighted(c, mHighlightBuffer.toArray(new Highlight[mHighlightBuffer.size()]));
        }
    }
}
