/*
 * Sets up the legend of an EHCombinedChart. initLegend simply hides it. initLegend2 replaces the
 * automatic entries with four fixed ones: period, fertile window and ovulation day as circles, and
 * coverline as a line, centred at the bottom with word wrap. initLegend2 reads strings and colours
 * from context, which only the two-argument constructor sets, so after the one-argument
 * constructor it would hit a null context.
 */
package taltedex.eh.com.chart.view.chart;

import android.content.Context;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;

import java.util.ArrayList;
import java.util.List;

import taltedex.eh.com.chart.ChartResIds;
import taltedex.eh.com.chart.custom.EHCombinedChart;

public class EHLegend {

    private EHCombinedChart lineChart;

    private Context context;

    public EHLegend(EHCombinedChart combinedChart) {
        this.lineChart = combinedChart;
    }

    public EHLegend(Context context, EHCombinedChart lineChart) {
        this.context = context;
        this.lineChart = lineChart;
    }

    public void initLegend() {
        Legend legend = lineChart.getLegend();
        legend.setEnabled(false);
    }

    public void initLegend2() {
        Legend legend = lineChart.getLegend();

        List<LegendEntry> legendEntries = new ArrayList<LegendEntry>();
        // Arguments are label, form, form size 16, form line width NaN (which falls back to the
        // legend's default), no dash effect, and colour. The order entries are added is the order
        // they are shown.
        LegendEntry entry1 = new LegendEntry(context.getResources().getString(ChartResIds.string.chart_period), Legend.LegendForm.CIRCLE, 16f, Float.NaN, null, context.getResources().getColor(ChartResIds.color.chart_legend_period));
        LegendEntry entry2 = new LegendEntry(context.getResources().getString(ChartResIds.string.chart_fer_window), Legend.LegendForm.CIRCLE, 16f, Float.NaN, null, context.getResources().getColor(ChartResIds.color.chart_legend_ferwindow));
        LegendEntry entry3 = new LegendEntry(context.getResources().getString(ChartResIds.string.chart_ovu_day), Legend.LegendForm.CIRCLE, 16f, Float.NaN, null, context.getResources().getColor(ChartResIds.color.chart_colorPrimary));
        LegendEntry entry4 = new LegendEntry(context.getResources().getString(ChartResIds.string.chart_coverline), Legend.LegendForm.LINE, 16f, Float.NaN, null, context.getResources().getColor(ChartResIds.color.chart_legend_coverline));
        legendEntries.add(entry1);
        legendEntries.add(entry2);
        legendEntries.add(entry3);
        legendEntries.add(entry4);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setWordWrapEnabled(true);
        legend.setXEntrySpace(20f);
        legend.setYEntrySpace(10f);
        legend.setFormToTextSpace(10f);
        // A custom list replaces the entries the chart would otherwise compute from its data sets.
        legend.setCustom(legendEntries);
        legend.setXOffset(0f);
        legend.setYOffset(2f);
        legend.setTextSize(16f);
        legend.setTextColor(context.getResources().getColor(android.R.color.darker_gray));
    }

}
