/*
 * Turns a list of cycles of daily DayUnitDSOutput values into line data sets for an MPAndroidChart
 * CombinedChart. It also records the x spans of the phase bands shown under the curve.
 * drawAllDataChart first clears the shared lists. drawAllChartData then walks each non-null day,
 * places it at an x offset by the lengths of earlier cycles, sorts its entry into per-cycle
 * segments and attaches DrawData labels. It ends by calling beginDraw, which styles those segments
 * and hands them to the chart. The entry lists and bottomTypeList are instance state reused across
 * draws. So setPageType must be called before a draw for its line width and DrawData page type to
 * apply, and getBottomTypeList reflects the latest draw.
 */
package taltedex.eh.com.home.view.home.v2.chart;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.home.R;
import taltedex.eh.com.home.view.chart.custom.DrawData;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class DrawCombinedHomeV2Chart {
    private Context context;
    private CombinedChart mChart;
    /**
     * Data sets for the next chart update; beginDraw appends to it and may clear it, and reset
     * empties it before each draw.
     */
    private ArrayList<ILineDataSet> dataSetList = new ArrayList<>();
    /**
     * Every non-null day of every cycle, forecasts included, in input order; it becomes the filled
     * background line.
     */
    private List<Entry> allEntryList = new ArrayList<>();
    /**
     * Per-cycle segments of days whose period state is neither 1 nor 2, drawn as separate lines in
     * the primary colour.
     */
    private List<List<Entry>> fertileWindowLineList = new ArrayList<>();
    /**
     * Per-cycle segments of the main curve without forecast days; a period day joins only where
     * the next day is not fully a period day.
     */
    private List<List<Entry>> confirmEntryList = new ArrayList<>();
    /**
     * Per-cycle segments of days whose forecast or confirmed period achievement is 1, drawn in the
     * period colour.
     */
    private List<List<Entry>> periodList = new ArrayList<>();
    private List<List<Entry>> peakPointList = new ArrayList<>();
    private List<List<Entry>> ovuPointList = new ArrayList<>();
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", DateUtil.DEFAULT_LOCALE);
    /**
     * Copy of the cycles passed to drawAllDataChart, read by drawAllChartData.
     */
    private List<List<DayUnitDSOutput>> allDayUnitDSOutputList = new ArrayList<>();
    private List<DayUnitDSOutput> oneDayUnitDSOutputList = new ArrayList<>();

    /**
     * Selects styling: 1 gives thin lines, 4 a medium width and any other value thick lines; it is
     * also copied into each DrawData.
     */
    private int pageType = 0;
    /**
     * Y value given to every bottom band point, so those points sit on one fixed level rather than
     * on the curve.
     */
    private float minY = 0;
    /**
     * One band per phase run per cycle, filled during drawAllChartData and returned by
     * getBottomTypeList.
     */
    private List<BottomType> bottomTypeList = new ArrayList<>();

    /**
     * Describes one bottom band: the x span firstX..endX of a run of same-phase days, a type code
     * (1 fertile window, 4 period, 5 follicular, 6 luteal, as set by getBottomText), colours and
     * label; the private fields hold per-layout values that callers set and clear.
     */
    public static class BottomType {
        public float firstX;
        public float endX;
        public int type;
        public int textColor;
        public int bgColor;
        public String text;

        private Float pointX;
        private String truncatedText;
        private Float chartPointStart;
        private Float chartPointEnd;

        public BottomType(float firstX, float endX, int type, int textColor, int bgColor, String text) {
            this.firstX = firstX;
            this.endX = endX;
            this.type = type;
            this.textColor = textColor;
            this.bgColor = bgColor;
            this.text = text;
        }

        /**
         * Rounded midpoint of the span; firstX 10 and endX 15 give 12.5, which Math.round turns
         * into 13.
         */
        public int center() {
            return Math.round((firstX + endX) / 2);
        }

        /**
         * True when the truncated sum is odd, that is when the midpoint falls between two whole x
         * values; 10 and 15 give 25, so true, while 10 and 14 give false.
         */
        public boolean isHalf() {
            return ((int) (firstX + endX)) % 2 != 0;
        }

        /**
         * True when a stored chart start, or a stored chart end, lies within [first, self]; with
         * neither point stored it is false.
         */
        public boolean haveBg(float first, float self) {
            return (chartPointStart != null && chartPointStart >= first && self >= chartPointStart)
                    || (chartPointEnd != null && chartPointEnd <= self && first <= chartPointEnd);
        }

        /**
         * Drops the per-layout values so the next layout pass starts from the fallbacks of
         * getChartStart and getChartEnd.
         */
        public void clearPoint() {
            chartPointStart = null;
            chartPointEnd = null;
            pointX = null;
            truncatedText = null;

        }

        /**
         * Falls back to the caller's maxX when setPoint has stored no end point.
         */
        public float getChartEnd(float maxX) {
            return chartPointEnd == null ? maxX : chartPointEnd;
        }

        public float getChartStart(float minX) {
            return chartPointStart == null ? minX : chartPointStart;
        }

        /**
         * Stores value as the chart start or end only when x exactly equals firstX or endX. Both
         * are set in one call when the span is a single day, and any other x is ignored.
         */
        public void setPoint(float value, float x) {
            if (x == firstX) {
                chartPointStart = value;
            }
            if (x == endX) {
                chartPointEnd = value;
            }
        }

        public Float getPointX() {
            return pointX;
        }

        public void setPointX(float pointX) {
            this.pointX = pointX;
        }

        public String getTruncatedText() {
            return truncatedText;
        }

        public void setTruncatedText(String truncatedText) {
            this.truncatedText = truncatedText;
        }

        /**
         * Omits pointX and truncatedText.
         */
        @Override
        public String toString() {
            return "BottomType{" +
                    "firstX=" + firstX +
                    ", endX=" + endX +
                    ", type=" + type +
                    ", textColor=" + textColor +
                    ", bgColor=" + bgColor +
                    ", text='" + text + '\'' +
                    ", pointStart=" + chartPointStart +
                    ", pointEnd=" + chartPointEnd +
                    '}';
        }
    }

    /**
     * minY is the y used for every bottom band point; pageType stays 0 until setPageType is
     * called.
     */
    public DrawCombinedHomeV2Chart(Context context, CombinedChart mChart, float minY) {
        this.context = context;
        this.mChart = mChart;
        this.minY = minY;
    }

    /**
     * Builds styled data sets from the segment lists filled by drawAllChartData and installs them
     * on the chart. The order is background, confirmed, period, fertile, then point sets.
     */
    private void beginDraw() {
        // Width is 1.5 for pageType 1 and 3.5 otherwise, then 2 overrides both for pageType 4.
        float lineWidth = 1.5f;
        if (isHomeV2()) {
            lineWidth = 1.5f;
        } else {
            lineWidth = 3.5f;
        }
        if(isHomeV2Slide()){
            lineWidth = 2f;
        }
        // The background line spans every day, forecasts included, and carries the fill drawable
        // under the curve.
        if (allEntryList != null && allEntryList.size() > 0) {
            LineDataSet allLine = new LineDataSet(allEntryList, "all");
            AppLog.i("allEntryList.size = " + allEntryList.size());
            allLine.setLineWidth(lineWidth);
            allLine.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            allLine.setCubicIntensity(0.1f);
            allLine.setDrawCircles(false);
            allLine.setDrawCircleHole(false);
            allLine.setDrawValues(false);
            allLine.setColors(new int[]{context.getResources().getColor(R.color.home_C59EFF)});
            allLine.setHighlightEnabled(false);
            allLine.setDrawFilled(true);
            // Icons are enabled so the day icons set in drawAllChartData are drawn on this line.
            allLine.setDrawIcons(true);
            allLine.setAxisDependency(YAxis.AxisDependency.LEFT);
            allLine.setFillDrawable(ContextCompat.getDrawable(context, R.drawable.home_chart_line_fill_bg));

            dataSetList.add(allLine);
        } else {
            AppLog.e("allEntryList.size = " + (allEntryList == null ? null : allEntryList.size()));
        }


        if (confirmEntryList.size() > 0) {
            // A single segment is drawn filled, like the background line.
            if (confirmEntryList.size() == 1) {
                // If that segment holds every day, it duplicates the background line, so the
                // background set is dropped and only the confirmed one is drawn; for example, 28
                // entries in both lists.
                if (confirmEntryList.get(0) != null && allEntryList.size() == confirmEntryList.get(0).size()) {
                    dataSetList.clear();
                }
                for (int i = 0; i < confirmEntryList.size(); i++) {
                    List<Entry> values = confirmEntryList.get(i);
                    if (values != null) {
                        LineDataSet lineDataSet = new LineDataSet(values, "");
                        AppLog.i("confirmEntryList.size = " + values.size());
                        lineDataSet.setLineWidth(lineWidth);
                        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                        lineDataSet.setCubicIntensity(0.1f);
                        lineDataSet.setDrawCircles(false);
                        lineDataSet.setDrawCircleHole(false);
                        lineDataSet.setDrawValues(false);
                        lineDataSet.setColor(context.getResources().getColor(R.color.home_C59EFF));
                        lineDataSet.setHighlightEnabled(false);
                        lineDataSet.setDrawHorizontalHighlightIndicator(false);
                        lineDataSet.setDrawFilled(true);
                        lineDataSet.setDrawIcons(true);
                        lineDataSet.setFillDrawable(ContextCompat.getDrawable(context, R.drawable.home_chart_line_fill_bg));
                        dataSetList.add(lineDataSet);
                    }
                }
            } else {
                // Several segments are drawn unfilled and without icons after the filled
                // background line, so where forecasts were removed only the background shows.
                for (int i = 0; i < confirmEntryList.size(); i++) {
                    List<Entry> values = confirmEntryList.get(i);
                    if (values != null) {
                        LineDataSet lineDataSet = new LineDataSet(values, "confirm");
                        AppLog.i("confirmEntryList.size = " + values.size());
                        lineDataSet.setLineWidth(lineWidth);
                        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                        lineDataSet.setCubicIntensity(0.1f);
                        lineDataSet.setDrawCircles(false);
                        lineDataSet.setDrawCircleHole(false);
                        lineDataSet.setDrawValues(false);
                        lineDataSet.setColor(context.getResources().getColor(R.color.home_C59EFF));
                        lineDataSet.setHighlightEnabled(false);
                        lineDataSet.setDrawHorizontalHighlightIndicator(false);

                        lineDataSet.setDrawFilled(false);
                        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                        lineDataSet.setDrawIcons(false);
                        dataSetList.add(lineDataSet);
                    }
                }
            }
        } else {
            AppLog.e("EntryList.size = " + (confirmEntryList == null ? null : confirmEntryList.size()));
        }
        // Period segments are added after the confirmed line and drawn in the period colour.
        if (periodList != null && periodList.size() > 0) {
            for (int i = 0; i < periodList.size(); i++) {
                List<Entry> values = periodList.get(i);
                if (values != null) {
                    LineDataSet lineDataSet = new LineDataSet(values, "period");
                    AppLog.i("periodEntryList.size = " + values.size());
                    lineDataSet.setLineWidth(lineWidth);
                    lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                    lineDataSet.setCubicIntensity(0.1f);
                    lineDataSet.setDrawCircles(false);
                    lineDataSet.setDrawCircleHole(false);
                    lineDataSet.setDrawValues(false);
                    lineDataSet.setColor(context.getResources().getColor(R.color.home_slide_chart_period));
                    lineDataSet.setDrawHorizontalHighlightIndicator(false);
                    lineDataSet.setHighlightEnabled(false);
                    lineDataSet.setDrawFilled(false);
                    lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                    dataSetList.add(lineDataSet);
                }
            }
        } else {
            AppLog.e("periodList.size = " + (periodList == null ? null : periodList.size()));
        }

        // Fertile segments use the primary colour and the same curve settings.
        if (fertileWindowLineList != null && !fertileWindowLineList.isEmpty()) {
            for (int i = 0; i < fertileWindowLineList.size(); i++) {
                List<Entry> values = fertileWindowLineList.get(i);
                if (values != null) {
                    LineDataSet lineDataSet = new LineDataSet(values, "fertileWindowLine");
                    AppLog.i("fertileWindowLineList.size = " + values.size());
                    lineDataSet.setLineWidth(lineWidth);
                    lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                    lineDataSet.setCubicIntensity(0.1f);
                    lineDataSet.setDrawCircles(false);
                    lineDataSet.setDrawCircleHole(false);
                    lineDataSet.setDrawValues(false);
                    lineDataSet.setColor(context.getResources().getColor(R.color.home_colorPrimary));
                    lineDataSet.setDrawHorizontalHighlightIndicator(false);
                    lineDataSet.setHighlightEnabled(false);
                    lineDataSet.setDrawFilled(false);
                    lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                    dataSetList.add(lineDataSet);
                }
            }
        }

        // Point sets get a thin line with icons and an invisible highlight from getPointLine.
        if (peakPointList != null && !peakPointList.isEmpty()) {
            for (int i = 0; i < peakPointList.size(); i++) {
                List<Entry> values = peakPointList.get(i);
                if (values != null) {
                    dataSetList.add(getPointLine(values, context.getResources().getColor(R.color.surface_primary), true));
                }
            }
        }

        if (ovuPointList != null && !ovuPointList.isEmpty()) {
            for (int i = 0; i < ovuPointList.size(); i++) {
                List<Entry> values = ovuPointList.get(i);
                if (values != null) {
                    dataSetList.add(getPointLine(values, context.getResources().getColor(R.color.surface_primary), true));

                }
            }
        }

        // With no data sets or no chart, the chart is left as it was.
        CombinedData combinedData = new CombinedData();

        if (dataSetList.size() > 0 && mChart != null) {
            LineData lineDatas = new LineData(dataSetList);
            combinedData.setDrawValues(false);
            combinedData.setData(lineDatas);
            mChart.clear();
            // Pads the x axis a quarter unit past the last x; a last x of 56 gives a maximum of
            // 56.25.
            mChart.getXAxis().setAxisMaximum(lineDatas.getXMax() + 0.25f);
            mChart.setData(combinedData);
        }
    }

    /**
     * Each cycle's days share an x offset that grows by the item count of each earlier cycle,
     * nulls included, so the cycles follow one another on the axis. Per-cycle lists are kept only
     * when non-empty, and each phase run becomes a BottomType. currentDayUnitDSOutput must be
     * non-null whenever any day is non-null, because its date is read for each day.
     */
    private void drawAllChartData(List<List<DayUnitDSOutput>> dayUnitDSOutputList, DayUnitDSOutput currentDayUnitDSOutput, int cycleDayIndex) {
        if (dayUnitDSOutputList != null && dayUnitDSOutputList.size() > 0) {
            List<DayUnitDSOutput> value;
            List<DayUnitDSOutput> lastValue = null;

            AppLog.i("dayUnitDSOutputList.size = " + dayUnitDSOutputList.size());
            for (int i = 0; i < dayUnitDSOutputList.size(); i++) {
                value = dayUnitDSOutputList.get(i);
                if (i != 0) {
                    lastValue = dayUnitDSOutputList.get(i - 1);
                    int lastCycle = lastValue.size();
                    // For example, starting at 0 with a first cycle of 28 items, the second
                    // cycle's days shift by 28, and a third cycle after one of 30 items shifts by
                    // 58.
                    cycleDayIndex = cycleDayIndex + lastCycle;
                }
                List<Entry> entryList = new ArrayList<>();
                List<Entry> periodEntryList = new ArrayList<>();
                List<Entry> fertileWindowLineEntryList = new ArrayList<>();
                List<Entry> peakEntryList = new ArrayList<>();
                List<Entry> periodPointEntryList = new ArrayList<>();
                List<Entry> follicularEntryPointList = new ArrayList<>();
                List<Entry> fertileWindowPointList = new ArrayList<>();
                List<Entry> lutealPointList = new ArrayList<>();
                List<Entry> ovuPointList = new ArrayList<>();
                Float temLastHeightPercent = null;
                for (int j = 0; j < value.size(); j++) {
                    DayUnitDSOutput temDaySymptom = value.get(j);
                    if (temDaySymptom != null) {
                        // x is the day's dayOfCycle plus the cycle offset; y is heightPercent
                        // unchanged.
                        float x = (temDaySymptom.getDayOfCycle() + cycleDayIndex);
                        float it = temDaySymptom.getHeightPercent();
                        float y = (temDaySymptom.getHeightPercent() * 100) / 100;
                        Entry entry = new Entry(x, y);
                        DrawData temDrawData = new DrawData();
                        temDrawData.pageType = pageType;
                        temDrawData.setToday(false);
                        temDrawData.setOvu(false);
                        temDrawData.setPeak(false);

                        temDrawData.setCurrentDataTime(temDaySymptom.getDate());

                        boolean isLastData = false;
                        if (j == value.size() - 1) {
                            isLastData = true;
                        }

                        if (isLastData) {
                            entry.setX(entry.getX());
                        }
                        boolean isOvu = false;
                        // Achievement code 4 in either the forecast or the confirmed field marks
                        // the ovulation day.
                        if (temDaySymptom.getPeriodAchieveForecast() == 4 || temDaySymptom.getPeriodAchieveConfirm() == 4) {
                            isOvu = true;
                        }

                        boolean isCurrentData = false;
                        // Among days that are not the ovulation day, only the one whose date
                        // matches the current day gets the status label below.
                        if (temDaySymptom.getDate() == currentDayUnitDSOutput.getDate()) {
                            isCurrentData = true;
                        }
                        // label for the current day when it is not the ovulation day
                        if (!isOvu && isCurrentData) {
                            temDrawData.setOvu(true);
                            String peakString = context.getResources().getString(com.taltedex.taltedex.common.biz.R.string.home_low_fertility);
                            int peakResId = R.drawable.home_shape_white_fer;
                            // Period state picks the label. States 1 and 2 keep the low-fertility
                            // text with their own shapes, 3 and 4 switch the text to high or peak
                            // fertility with the default shape, and any other state keeps both
                            // defaults.
                            switch (temDaySymptom.getPeriodState()) {
                                case 1:
                                    peakResId = R.drawable.home_shape_white_period;
                                    break;
                                case 2:
                                    peakResId = R.drawable.home_shape_white_low;
                                    break;
                                case 3:
                                    peakString = context.getResources().getString(com.taltedex.taltedex.common.biz.R.string.home_high_fertility);
                                    break;
                                case 4:
                                    peakString = context.getResources().getString(com.taltedex.taltedex.common.biz.R.string.home_peak_fertility);
                                    break;
                                default:
                                    break;
                            }
                            temDrawData.setOvuText(peakString);

                            entry.setIcon(context.getResources().getDrawable(peakResId));
                            temDrawData.setTextColor(context.getResources().getColor(R.color.home_482467));

                            // label position relative to the neighbouring points
                            int drawType = 1;
                            // Text position stays 1 when there is no earlier non-null day or this
                            // is the cycle's last item. Otherwise a rise of at least 5 gives 2,
                            // and a drop of at least 5 with no rise to the next day gives 0. E.g.
                            // 40 then 46 gives 2; 50, 44, 40 gives 0; 50, 44, 47 gives 1.
                            if (temLastHeightPercent != null && !isLastData) {
                                float p = it - temLastHeightPercent;
                                if (p >= 5) {
                                    drawType = 2;
                                } else {
                                    // The last-item case is excluded above, so j + 1 is in range;
                                    // a null next day counts as no rise.
                                    DayUnitDSOutput nextDayUnitDSOutput = value.get(j + 1);
                                    boolean nextMinusLast = nextDayUnitDSOutput == null || it >= nextDayUnitDSOutput.getHeightPercent();
                                    if (temLastHeightPercent - it >= 5 && nextMinusLast) {
                                        drawType = 0;
                                    } else {
                                        drawType = 1;
                                    }
                                }
                            }
                            temDrawData.setTextPos(drawType);

                        }
                        // The ovulation day gets the ovulation circle, text and draw type 3
                        // instead of the status label, and is marked selected when it is also the
                        // current day.
                        if (isOvu) {
                            entry.setIcon(context.getResources().getDrawable(R.drawable.home_shape_ovu_cir));
                            temDrawData.setOvu(true);
                            temDrawData.setOvuText(context.getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_ovulation));
                            temDrawData.setTextColor(context.getResources().getColor(R.color.home_8F08FF));
                            temDrawData.setDrawType(3);

                            temDrawData.setSelect(isCurrentData);
                        }

                        temDrawData.setNeedDrawTodayTip(false);
                        entry.setData(temDrawData);

                        // Period days always join the period segment. They join the confirmed line
                        // only when they are not the cycle's last item, not a forecast, and the
                        // next day does not have both fields at 1.
                        if (temDaySymptom.getPeriodAchieveForecast() == 1 || temDaySymptom.getPeriodAchieveConfirm() == 1) {
                            periodEntryList.add(entry);
                            try {
                                if (j == value.size() - 1) {//最后一个点
                                    //放过

                                } else if ((value.get(j + 1).getPeriodAchieveForecast() == 1 && value.get(j + 1).getPeriodAchieveConfirm() == 1)
                                        || temDaySymptom.isForecastData()) {

                                } else {
                                    entryList.add(entry);
                                }
                            } catch (Exception e) {
                                // An exception here, such as a null next day, only skips the
                                // confirmed line; the day still goes into the other lists.
                                e.printStackTrace();
                            }

                        } else {
                            //去掉预测线
                            if (!temDaySymptom.isForecastData()) {
                                entryList.add(entry);
                            }
                        }

                        // Bottom bands sort days by period state: 1 is period, 2 is follicular (or
                        // luteal with achievement code 5), and any other state is fertile window,
                        // which also feeds the fertile line segment.
                        if (temDaySymptom.getPeriodState() == 1) {
                            periodPointEntryList.add(new Entry(x, getMinY()));
                        } else if (temDaySymptom.getPeriodState() == 2) {
                            if (temDaySymptom.getPeriodAchieveForecast() == 5 || temDaySymptom.getPeriodAchieveConfirm() == 5) {
                                lutealPointList.add(new Entry(x, getMinY()));
                            } else {
                                follicularEntryPointList.add(new Entry(x, getMinY()));
                            }
                        } else {
                            fertileWindowLineEntryList.add(entry);
                            DrawData temDrawData2 = new DrawData();
                            temDrawData2.pageType = pageType;

                            // Fertile band points carry draw type 2 and are marked predicted when
                            // the day has no peak.
                            temDrawData2.setDrawType(2);
                            temDrawData2.setPredicted(!temDaySymptom.isHavePeak());
                            fertileWindowPointList.add(new Entry(x, getMinY(), temDrawData2));
                        }
                        // Every non-null day reaches the background line, whatever its phase.
                        allEntryList.add(entry);
                        /**
                         * 记录上一个值
                         */
                        temLastHeightPercent = it;
                    }
                }
                // Empty lists are dropped, so beginDraw never builds a data set with no entries.
                if (!entryList.isEmpty()) {
                    confirmEntryList.add(entryList);
                }
                if (!periodEntryList.isEmpty()) {
                    periodList.add(periodEntryList);
                }
                if (!fertileWindowLineEntryList.isEmpty()) {
                    fertileWindowLineList.add(fertileWindowLineEntryList);
                }
                if (!peakEntryList.isEmpty()) {
                    peakPointList.add(peakEntryList);
                }
                if (!ovuPointList.isEmpty()) {
                    this.ovuPointList.add(ovuPointList);
                }

                // Each non-empty phase list yields one band from its first to its last x;
                // follicular and luteal bands pass 0 as background colour.
                if (!periodPointEntryList.isEmpty()) {
                    getBottomText(4, com.taltedex.taltedex.common.biz.R.string.common_period,
                            ContextCompat.getColor(context, R.color.biz_period),
                            periodPointEntryList, ContextCompat.getColor(context, R.color.color_ffe0e7));
                }
                if (!follicularEntryPointList.isEmpty()) {
                    getBottomText(5, com.taltedex.taltedex.common.biz.R.string.home_follicular,
                            ContextCompat.getColor(context, R.color.color_a392b3),
                            follicularEntryPointList, 0);
                }
                if (!fertileWindowPointList.isEmpty()) {
                    getBottomText(1, com.taltedex.taltedex.common.biz.R.string.common_fertile_window,
                            ContextCompat.getColor(context, R.color.brand_primary_dark),
                            fertileWindowPointList, ContextCompat.getColor(context, R.color.color_f5ebfe));
                }
                //luteal
                if (lutealPointList.size() > 0) {
                    getBottomText(6, com.taltedex.taltedex.common.biz.R.string.home_luteal,
                            ContextCompat.getColor(context, R.color.color_a392b3),
                            lutealPointList, 0);
                }
            }
        }

        beginDraw();
    }

    /**
     * Takes the first entry's x as the start and the last entry's x as the end; drawAllChartData
     * adds entries in day order. A null or empty list adds nothing.
     */
    private void getBottomText(int type, int textResId, int textColor, List<Entry> fertileWindowPointList, int bgColor) {
        if (fertileWindowPointList != null && !fertileWindowPointList.isEmpty()) {
            float fertileMinX = fertileWindowPointList.get(0).getX();
            float fertileMaxX = fertileWindowPointList.get(fertileWindowPointList.size() - 1).getX();
            bottomTypeList.add(new BottomType(fertileMinX, fertileMaxX,
                    type, textColor,
                    bgColor,
                    context.getString(textResId)));
        }
    }

    private float getMinY() {
        return minY;
    }

    /**
     * Builds a thin data set that draws icons and a line. Highlighting follows valid, but the
     * highlight colour has zero alpha and the horizontal indicator is off.
     */
    private LineDataSet getPointLine(List<Entry> lists, int color, boolean valid) {
        LineDataSet lineDataSet = new LineDataSet(lists, "point_axis");
        lineDataSet.setLineWidth(1f);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setDrawValues(false);
        lineDataSet.setColor(color);
        lineDataSet.setDrawFilled(false);
        lineDataSet.setDrawIcons(true);
        lineDataSet.setHighlightEnabled(valid);
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        lineDataSet.setHighlightLineWidth(1);
        lineDataSet.setHighLightColor(Color.parseColor("#00000000"));
        return lineDataSet;
    }


    /**
     * Of these pageType checks, only isHomeV2 and isHomeV2Slide are used here, and only to pick
     * the line width.
     */
    private boolean isHome() {
        return pageType == 0;
    }

    private boolean isHomeV2() {
        return pageType == 1;
    }

    private boolean isHomeV2Insight() {
        return pageType == 2;
    }

    private boolean isHomeV2Slide() {
        return pageType == 4;
    }

    private boolean isHomeV3() {
        return pageType == 3;
    }

    /**
     * Empties the accumulated entry lists, data sets and bands before a new draw.
     */
    private void reset() {
        dataSetList.clear();
        allEntryList.clear();
        fertileWindowLineList.clear();
        confirmEntryList.clear();
        periodList.clear();
        allDayUnitDSOutputList.clear();
        oneDayUnitDSOutputList.clear();
        peakPointList.clear();
        bottomTypeList.clear();
    }

    /**
     * 画全部的线
     */
    public void drawAllDataChart(List<List<DayUnitDSOutput>> dayUnitDSOutputList, DayUnitDSOutput currentDayUnitDSOutput, int cycleDayIndex) {
        // Resets first, so repeated calls replace the earlier entries rather than adding to them.
        // A null or empty input still reaches drawAllChartData, which then builds no data sets and
        // leaves the chart unchanged.
        reset();
        if (dayUnitDSOutputList != null && dayUnitDSOutputList.size() > 0) {
            allDayUnitDSOutputList.addAll(dayUnitDSOutputList);
        }
        drawAllChartData(allDayUnitDSOutputList, currentDayUnitDSOutput, cycleDayIndex);
    }

    /**
     * Returns the live list, which each draw clears and refills.
     */
    public List<BottomType> getBottomTypeList() {
        return bottomTypeList;
    }

    /**
     * Takes effect on the next draw; it does not redraw by itself.
     */
    public void setPageType(int pageType) {
        this.pageType = pageType;

    }


}
