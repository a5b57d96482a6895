/*
 * Builds the sub-renderers of a combined chart, using EHLineChartRenderer for line data, and sends
 * each one only the highlights meant for it. createRenderers walks the chart's draw order and adds
 * one renderer for each data type present, so the list order is the drawing order. drawHighlighted
 * then filters the highlights by data index for each renderer in that list.
 */
package taltedex.eh.com.chart.custom;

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

public class EHCombinedChartRenderer extends CombinedChartRenderer {
    public EHCombinedChartRenderer(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }
    @Override
    public void createRenderers() {

        // Cleared first so repeated calls rebuild the list rather than append duplicates.
        mRenderers.clear();
        // mChart is a weak reference; if the chart is gone, the renderer list stays empty.
        CombinedChart chart = (CombinedChart) this.mChart.get();
        if(chart != null) {
            CombinedChart.DrawOrder[] drawOrders = chart.getDrawOrder();
            CombinedChart.DrawOrder[] orders = drawOrders;
            int orderCount = drawOrders.length;

            for(int orderIndex = 0; orderIndex < orderCount; ++orderIndex) {
                CombinedChart.DrawOrder order = orders[orderIndex];
                switch(order) {
                    case BAR:
                        if(chart.getBarData() != null) {
                            this.mRenderers.add(new BarChartRenderer(chart, this.mAnimator, this.mViewPortHandler));
                        }
                        break;
                    case BUBBLE:
                        if(chart.getBubbleData() != null) {
                            this.mRenderers.add(new BubbleChartRenderer(chart, this.mAnimator, this.mViewPortHandler));
                        }
                        break;
                    case LINE:
                        if(chart.getLineData() != null) {
                            // Line data is drawn by EHLineChartRenderer, with the chart passed as
                            // both constructor arguments.
                            this.mRenderers.add(new EHLineChartRenderer(chart, chart, this.mAnimator, this.mViewPortHandler));
                        }
                        break;
                    case CANDLE:
                        if(chart.getCandleData() != null) {
                            this.mRenderers.add(new CandleStickChartRenderer(chart, this.mAnimator, this.mViewPortHandler));
                        }
                    // CANDLE falls through into default's break, which ends the switch just as its
                    // own break would.
                    default:
                        break;
                    case SCATTER:
                        if(chart.getScatterData() != null) {
                            this.mRenderers.add(new ScatterChartRenderer(chart, this.mAnimator, this.mViewPortHandler));
                        }
                }
            }

        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        // Runs before the filtered pass below, so anything the superclass draws lies beneath it.
        super.drawHighlighted(c, indices);
        Chart chart = mChart.get();
        if (chart != null) {
            for (DataRenderer renderer : mRenderers) {
                // Only an EHLineChartRenderer gets a real data index; every other renderer gets
                // -1, so the filter below passes it only highlights whose data index is -1.
                LineData lineData = renderer instanceof EHLineChartRenderer
                        ? ((EHLineChartRenderer) renderer).mChart.getLineData()
                        : null;

                int dataIndex = lineData == null
                        ? -1
                        : ((CombinedData) chart.getData()).getAllData().indexOf(lineData);
                // One shared buffer, cleared for each renderer so highlights meant for one
                // renderer are not passed on to the next.
                mHighlightBuffer.clear();
                for (Highlight h : indices) {
                    if (h.getDataIndex() == dataIndex || h.getDataIndex() == -1) {
                        mHighlightBuffer.add(h);
                    }
                }
                renderer.drawHighlighted(c, mHighlightBuffer.toArray(new Highlight[mHighlightBuffer.size()]));
            }
        }
    }
}
