/*
 * Sets up a CycleCombinedChart for overlaid cycles through the MPAndroidChart axis API. The
 * constructor keeps the chart and its Context, then runs initChart and initYAxis. Those fix the
 * zoom and border behaviour, give the left Y axis a BBT range shifted down by an offset chosen
 * from tempType, and turn the right axis off. initCycleTestData later sizes the X axis to the
 * number of test days, and drawData only switches the chart to software rendering.
 */
package taltedex.eh.com.chart.util;

import android.content.Context;
import android.graphics.Typeface;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import java.util.List;

import taltedex.eh.com.chart.ChartResIds;
import taltedex.eh.com.chart.custom.CycleCombinedChart;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.main.MemData;

public class OverlayChartUtil {

    private CycleCombinedChart chart;
    private Context mContext;

    /**
     * Both init steps read the chart field, so it must be assigned before they run; a null chart
     * throws at getContext.
     */
    public OverlayChartUtil(CycleCombinedChart chart){
        this.chart = chart;
        mContext = chart.getContext();

        initChart();
        initYAxis();

    }

    public void initCycleTestData(List<AlgCycle> algCycleList, int testIntervalDay) {
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The X axis covers day 1 to testIntervalDay, with one label per day, plus the padding below.
        xAxis.setAxisMinimum(1 - 1f);
        xAxis.setAxisMaximum(testIntervalDay + 1f);

        xAxis.setGranularityEnabled(false);
        xAxis.setGranularity(1f);
        // One unit of padding before the first day and after the last, so edge points are not
        // drawn on the chart border. The library ignores these spaces when custom bounds are set,
        // so the bounds above include the padding.
        xAxis.setSpaceMin(1f);
        xAxis.setSpaceMax(1f);

        xAxis.setDrawAxisLine(false);

        // One label per test day: for testIntervalDay 28 the axis spans 0 to 29 and asks for 28
        // labels.
        xAxis.setLabelCount(testIntervalDay);

        xAxis.setTextSize(ChartConfig.AXIS_TEXT_SIZE);
        xAxis.setTextColor(mContext.getResources().getColor(ChartResIds.color.chart_xy_text));
        xAxis.setTypeface(Typeface.create("Regular", Typeface.NORMAL));


    }

    private void drawChart() {


    }

    public void drawData() {

        if (chart != null) {
            // Turns off hardware acceleration for the chart view; no entries are added here.
            chart.setHardwareAccelerationEnabled(false);
        }
    }

    private void initYAxis() {

        // tempType 2 halves the offset, 0.1 instead of 0.2.
        int tempType = MemData.memory_preference_tempType;
        float BBT_Line_Offset = 0.2f;
        if (tempType == 2) {
            BBT_Line_Offset = 0.1f;
        }

        YAxis axisLeft = chart.getAxisLeft();


        axisLeft.setGridLineWidth(1f);
        axisLeft.setGridColor(chart.getContext().getResources().getColor(ChartResIds.color.chart_axis_line_color));
        axisLeft.enableGridDashedLine(10f, 5f, 0f);

        axisLeft.setDrawAxisLine(true);



        // Both bounds move down by seven offsets, so the width stays MAX_YAXIS_BBT minus
        // MIN_YAXIS_BBT: 1.4 lower by default, 0.7 lower when tempType is 2.
        axisLeft.setAxisMinimum(ChartConfig.MIN_YAXIS_BBT - BBT_Line_Offset * 7);
        axisLeft.setAxisMaximum(ChartConfig.MAX_YAXIS_BBT - BBT_Line_Offset * 7);
        axisLeft.setLabelCount(20);

        axisLeft.setTextSize(ChartConfig.AXIS_TEXT_SIZE);


        YAxis axisRight = chart.getAxisRight();
        axisRight.setEnabled(false);

    }

    private void initChart() {

        // Scaling on both axes and double-tap zoom are off, so the user cannot change the set day
        // and temperature ranges.
        chart.setScaleXEnabled(false);
        chart.setScaleYEnabled(false);
        Description default_description = chart.getDescription();
        default_description.setEnabled(false);
        chart.setDoubleTapToZoomEnabled(false);

        chart.setDrawBorders(false);

        // MPAndroidChart draws value text only while the number of visible entries stays below
        // this limit.
        chart.setMaxVisibleValueCount(500);


    }
}
