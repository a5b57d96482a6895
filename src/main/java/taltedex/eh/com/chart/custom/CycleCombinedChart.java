/*
 * Configures an MPAndroidChart combined chart for one cycle of day outputs and hands the drawing
 * to DrawCycleCombinedChart. The library calls init() while the chart is being constructed, and
 * init swaps in the EH viewport handler, x axis, renderer and axis renderers. initChartConfig is
 * the entry point: it fixes interaction and the visible range, and sets up the x axis from the
 * data. It then writes the y range into shared ChartConfig fields before both y axes read them,
 * and draws last.
 */
package taltedex.eh.com.chart.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import java.util.List;

import taltedex.eh.com.chart.ChartResIds;
import taltedex.eh.com.chart.util.ChartBottomUtils;
import taltedex.eh.com.chart.util.ChartConfig;
import taltedex.eh.com.chart.view.draw.DrawCycleCombinedChart;
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;

public class CycleCombinedChart extends CombinedChart {
    public CycleCombinedChart(Context context) {
        super(context);
    }
    public CycleCombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CycleCombinedChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * Read fresh on each call from the shared ChartBottomUtils singleton list.
     */
    private int getBottomSize(){
        return ChartBottomUtils.INSTANCE.getBottomList().size();
    }

    private void initX(List<DayUnitDSOutput> data) {
        XAxis xAxis = getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // X runs from 1 to size + 1 with one label per unit, so 30 days give an axis from 1 to 31
        // with 31 labels. data must not be null.
        xAxis.setAxisMinimum(1);
        xAxis.setAxisMaximum(data.size() + 1);
        xAxis.setGranularityEnabled(true);
        xAxis.setSpaceMin(1);
        xAxis.setSpaceMax(1);
        xAxis.setLabelCount(data.size() + 1);
        xAxis.setTextSize(ChartConfig.AXIS_TEXT_SIZE);
        xAxis.setTextColor(getContext().getResources().getColor(ChartResIds.color.chart_xy_text));

        xAxis.setAxisLineWidth(2f);
        xAxis.setTypeface(Typeface.create("Regular", Typeface.NORMAL));
        xAxis.setValueFormatter(new CycleXAxisValueFormatter(getContext(), data));
        xAxis.setDrawGridLines(false);
    }

    private void initY() {
        // Must run before setYAxisBase and setYAxisBaseRight, which read these static fields in
        // setAxisNormal. The range reaches one unit below zero per bottom-list entry, so three
        // entries give -3 to 20. Because the fields are static, these values are seen by any other
        // code that reads ChartConfig.
        ChartConfig.MIN_YAXIS_BBT = -getBottomSize();
        ChartConfig.MAX_YAXIS_BBT = 20f;

        YAxis left = getAxisLeft();
        left.setGridLineWidth(1f);
        left.setGridColor(getContext().getResources().getColor(ChartResIds.color.chart_axis_line_color));
        left.setDrawGridLines(false);
        setYAxisBase(left);
        YAxis right = getAxisRight();
        right.setGridLineWidth(1f);
        right.setGridColor(getContext().getResources().getColor(ChartResIds.color.chart_axis_line_color));
        // Right-side grid lines are dashed, 10 on and 5 off. Left grid lines are turned off, so
        // only the right axis draws horizontal grid lines.
        right.enableGridDashedLine(10f, 5f, 0f);
        setYAxisBaseRight(right);
        getAxisRight().setDrawAxisLine(false);
        getAxisRight().setEnabled(true);
    }

    /**
     * Shared settings for both y axes, including the range taken from ChartConfig.
     */
    private void setAxisNormal(YAxis axis) {
        axis.setTextSize(ChartConfig.AXIS_TEXT_SIZE);
        axis.setTextColor(getContext().getResources().getColor(ChartResIds.color.chart_xy_text));
        axis.setAxisMinimum(ChartConfig.MIN_YAXIS_BBT);
        axis.setAxisMaximum(ChartConfig.MAX_YAXIS_BBT);
        axis.setLabelCount(ChartConfig.YAXIS_LABEL_COUNT);
        axis.setTextSize(ChartConfig.AXIS_TEXT_SIZE);
        axis.setAxisLineColor(getContext().getResources().getColor(ChartResIds.color.chart_axis_line_color));
    }

    private void setYAxisBase(YAxis axis) {
        setAxisNormal(axis);

        axis.setDrawAxisLine(true);
        axis.setAxisLineWidth(1f);
        axis.setValueFormatter(new YAxisValueFormatter(getContext(), 1));
    }

    private void setYAxisBaseRight(YAxis axis) {
        setAxisNormal(axis);
        axis.setAxisLineWidth(2f);
        axis.setValueFormatter(new YAxisValueFormatterRight());
    }

    @Override
    protected void init() {
        mViewPortHandler = new EHViewPortHandler();
        // mViewPortHandler is replaced before super.init() runs. mXAxis and mRenderer are replaced
        // after it returns, so anything super.init() assigns to them is overwritten.
        super.init();

        mXAxis = new EHXAxis();

        // Renderers are built after super.init(), so they receive the replaced viewport handler
        // and x axis together with the transformers and y axes that super.init() created.
        mRenderer = new EHCombinedChartRenderer(this, mAnimator,mViewPortHandler);
        setXAxisRenderer(new EHXAxisRenderer(getContext(),mViewPortHandler, mXAxis, mLeftAxisTransformer,1));
        setRendererLeftYAxis(new EHYAxisRenderer(getContext(),mViewPortHandler, mAxisLeft, mLeftAxisTransformer));
        setRendererRightYAxis(new EHYAxisRenderer(getContext(),mViewPortHandler,mAxisRight, mRightAxisTransformer));
    }


    /**
     * Builds a new DrawCycleCombinedChart on each call and passes isAnimator through.
     */
    public void draw(List<DayUnitDSOutput> data, boolean isAnimator) {
        new DrawCycleCombinedChart(getContext(), this).drawAllData(data, isAnimator);
    }


    public void initChartConfig(List<DayUnitDSOutput> data, boolean isAnimator) {
        setHardwareAccelerationEnabled(false);
        setScaleXEnabled(false);
        setScaleYEnabled(false);
        setDrawGridBackground(false);
        getDescription().setEnabled(false);
        setDrawBorders(false);
        setDoubleTapToZoomEnabled(false);
        getXAxis().setDrawAxisLine(true);
        getXAxis().setDrawGridLines(false);

        // Minimum and maximum visible range are both data.size(), which holds the visible x span
        // at that many units. With scaling off, dragging only pans.
        setVisibleXRangeMaximum(data.size());
        setVisibleXRangeMinimum(data.size());
        setDragEnabled(true);
        setMaxVisibleValueCount(500);
        if (getLegend() != null) {
            getLegend().setEnabled(false);
        }

        // Axes are configured before draw, so the drawing step sees the final ranges and
        // formatters.
        initX(data);
        initY();

        draw(data, isAnimator);

    }
}
