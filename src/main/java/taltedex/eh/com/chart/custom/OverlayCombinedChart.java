/*
 * Customizes a CombinedChart to plot several day-series lists against a fixed 0 to 20 Y range. Any
 * constructor runs init(), which swaps in a custom viewport handler, X axis, renderer and X axis
 * renderer. Callers then call initChartConfig with the data, which styles the axes, installs
 * renderers and formatters, and finally hands the data to a DrawOverlayChart that draws onto this
 * chart. Line colour lists produced while drawing come back through DrawCallback.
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
import taltedex.eh.com.chart.model.entity.OverlayLineColorEntity;
import taltedex.eh.com.chart.util.ChartConfig;
import taltedex.eh.com.chart.view.draw.DrawOverlayChart;
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;

public class OverlayCombinedChart extends CombinedChart {

    /**
     * The left axis and DrawOverlayChart share this Y range, so the axis scale and the drawn
     * series always agree.
     */
    private float minY = 0f;
    private float maxY = 20f;

    /**
     * Each draw call replaces this with a new helper for the latest data.
     */
    private DrawOverlayChart drawOverlayChart;

    public interface DrawCallback {
        void showLineColorList(List<List<OverlayLineColorEntity>> overlayLineColorEntityList);
    }

    /**
     * Wraps the caller's callback so that a null callback is simply ignored when colours are
     * reported.
     */
    private void draw(List<List<DayUnitDSOutput>> cycleOptionIntegerList, int xAxisSize, int drawType, DrawCallback callback) {
        DrawOverlayChart.DrawCallback drawCallback = new DrawOverlayChart.DrawCallback() {

            @Override
            public void showLineColorList(List<List<OverlayLineColorEntity>> overlayLineColorEntityList) {
                if (callback != null)
                    callback.showLineColorList(overlayLineColorEntityList);
            }
        };
        // Built only after initX and initY have run, with the same minY and maxY the left axis
        // uses.
        drawOverlayChart = new DrawOverlayChart(getContext(), this, minY, maxY, drawType, drawCallback);
        drawOverlayChart.drawAll(cycleOptionIntegerList, xAxisSize);
    }

    public OverlayCombinedChart(Context context) {
        super(context);
    }

    public OverlayCombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverlayCombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        // Must be set before super.init(), because the base init builds its transformers and
        // renderers from mViewPortHandler.
        mViewPortHandler = new EHOverlayViewPortHandler();
        super.init();
        // Replaced after super.init() so the defaults are overwritten. The X axis renderer below
        // must come after this line, since it uses the new mXAxis and the mLeftAxisTransformer
        // that super.init() created.
        mXAxis = new EHXAxis();
        mRenderer = new EHCombinedChartRenderer(this, mAnimator, mViewPortHandler);
        int mType = 4;//用于绘制分隔杠
        //绘制分隔杠
        setXAxisRenderer(new EHXAxisRenderer(getContext(), mViewPortHandler, mXAxis,
                mLeftAxisTransformer, mType));
    }

    /**
     * Calling this again rebuilds the formatters and redraws with a fresh DrawOverlayChart.
     */
    public void initChartConfig(List<List<DayUnitDSOutput>> cycleOptionIntegerList,int xAxisSize, int chartType, DrawCallback callback) {
        setRendererLeftYAxis(new EHOverlayYAxisRenderer(getContext(), mViewPortHandler, mAxisLeft,
                mLeftAxisTransformer, chartType));//绘制左侧症状刻度和数字
        // no hardware rendering
        setHardwareAccelerationEnabled(false);
        setScaleXEnabled(false);
        setScaleYEnabled(false);
        setDrawGridBackground(false);
        getDescription().setEnabled(false);
        setDrawBorders(false);
        setDoubleTapToZoomEnabled(false);//禁止双击缩放
        getXAxis().setDrawAxisLine(false);//禁止X轴轴线
        getXAxis().setDrawGridLines(false);
        setDragEnabled(true);
        setMaxVisibleValueCount(500);
        YAxis rightAxis = getAxisRight();
        rightAxis.setEnabled(false);
        if (getLegend() != null)
            getLegend().setEnabled(false);
        initX(xAxisSize);//X 轴的实现
        initY(chartType);
        // Drawing comes last so the helper works on an already configured chart.
        draw(cycleOptionIntegerList, xAxisSize, chartType, callback);
    }

    private void initX(int xAxisSize) {
        XAxis xAxis = getXAxis();//获取x轴
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//x轴位置
        // X runs from 1 to xAxisSize with one label per unit. OverlayXAxisValueFormatter blanks
        // most labels once xAxisSize exceeds 40.
        xAxis.setAxisMinimum(1f);
        xAxis.setAxisMaximum(xAxisSize);
        xAxis.setGranularityEnabled(true);
        xAxis.setLabelCount(xAxisSize);
        xAxis.setTextSize(ChartConfig.AXIS_TEXT_SIZE);
        xAxis.setTextColor(getContext().getResources().getColor(ChartResIds.color.chart_xy_text));
        xAxis.setAxisLineWidth(2);
        xAxis.setTypeface(Typeface.create("Regular", Typeface.NORMAL));
        xAxis.setValueFormatter(new OverlayXAxisValueFormatter(xAxisSize));
        xAxis.setDrawGridLines(false);
    }

    private void initY(int chartType) {
        YAxis leftAxis = getAxisLeft();
        leftAxis.setGridLineWidth(1);
        leftAxis.setGridColor(getContext().getResources().getColor(ChartResIds.color.chart_axis_line_color));
        leftAxis.enableGridDashedLine(10f, 5f, 0f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setEnabled(true);
        setYAxisBase(leftAxis, chartType);
    }

    private void setYAxisBase(YAxis axis, int chartType) {
        axis.setTextColor(getContext().getResources().getColor(ChartResIds.color.chart_xy_text));
        axis.setAxisMinimum(minY);
        axis.setAxisMaximum(maxY);
        // Twenty labels over 0..20 give one label per unit, and YAxisValueFormatter then decides
        // which of them show text.
        axis.setLabelCount(20);
        axis.setTextSize(ChartConfig.AXIS_TEXT_SIZE);
        axis.setDrawAxisLine(true);
        axis.setAxisLineColor(getContext().getResources().getColor(ChartResIds.color.chart_axis_line_color));
        axis.setAxisLineWidth(1f);
        // The arguments bind as (context, chartType = 4, overlayType = chartType). The formatter
        // therefore always takes its chartType 4 branch, and this chart's chartType chooses
        // "symptoms" (1) or an empty top label.
        axis.setValueFormatter(new YAxisValueFormatter(getContext(), 4, chartType));
    }

}
