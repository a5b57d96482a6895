/*
 * Builds MPAndroidChart line data for a CombinedChart from per-day cycle outputs, and puts that
 * data on the chart. A caller sets the page type and then calls drawAllDataChart, which clears
 * every accumulator. On V4 pages, drawAllChartData hands the days to HomeV4ChartDataSet. Otherwise
 * it walks each cycle day by day on one running x axis and sorts the entries into per-cycle lists:
 * main curve, confirm, period, fertile-window, peak, ovulation and the bottom band lines. Each
 * entry carries a DrawData holding the labels, bitmaps and flags used when rendering. beginDraw
 * then turns those member lists, in a fixed order, into styled sets in dataSetList and replaces
 * the chart's data, so each call rebuilds everything from scratch.
 */
package taltedex.eh.com.home.view.chart;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.taltedex.taltedex.common.biz.R;
import com.taltedex.taltedex.common.biz.common.HomeV4Switch;
import com.taltedex.taltedex.common.biz.data.CycleDataUtils;
import com.taltedex.taltedex.common.biz.data.TodayInCycleData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.home.view.chart.custom.DrawData;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.LocaleUtil;

/**
 * 图表类
 */
public class DrawCombinedHomeChart {

    /**
     * Data sets gathered for the current draw, in the order they are handed to LineData; beginDraw
     * adds the main curve first, so the single-cycle case can drop it with clear().
     */
    private ArrayList<ILineDataSet> dataSetList = new ArrayList<>();

    /**
     * Entry for every non-null day across all cycles, in cycle then day order; feeds the filled
     * main curve, and its size is compared with a lone confirm list.
     */
    private List<Entry> allEntryList = new ArrayList<>();
    /**
     * Each list-of-lists holds at most one sublist per cycle, added only when that cycle produced
     * entries; fertileWindowEntryList also gets a one-entry label list after each cycle's boundary
     * list.
     */
    private List<List<Entry>> lowFertilityEntryList = new ArrayList<>();
    private List<List<Entry>> fertileWindowEntryList = new ArrayList<>();
    private List<List<Entry>> fertileWindowLineList = new ArrayList<>();
    private List<List<Entry>> lutalPhaseEntryList = new ArrayList<>();
    private List<List<Entry>> confirmEntryList = new ArrayList<>();
    private List<List<Entry>> periodList = new ArrayList<>();
    private List<List<Entry>> peakPointList = new ArrayList<>();
    private List<List<Entry>> ovuPointList = new ArrayList<>();


    /**
     * Formats both now and each day's date as yyyy-MM-dd, so today is matched by calendar day
     * rather than by exact timestamp.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", DateUtil.DEFAULT_LOCALE);

    /**
     * Shallow copy of the caller's outer list, refilled after reset on each drawAllDataChart call.
     */
    private List<List<DayUnitDSOutput>> allDayUnitDSOutputList = new ArrayList<>();
    private List<DayUnitDSOutput> oneDayUnitDSOutputList = new ArrayList<>();

    private Context context;
    /**
     * May be null; entries are then still built, but no data is set on a chart.
     */
    private CombinedChart mChart;
    /**
     * Page variant: 1, 2 and 3 are tested by the isHome helpers, and HomeV4Switch decides which
     * values take the V4 path. It is read throughout drawing and copied into every DrawData, so it
     * must be set before drawAllDataChart.
     */
    private int pageType = 0;



    public DrawCombinedHomeChart(Context context, CombinedChart mChart) {
        this.context = context;
        this.mChart = mChart;
    }


    /**
     * 开始画图
     */
    private void beginDraw() {
        // Main, confirm, period and fertile-window curves share this width; pageType 1 gets the
        // thinner line.
        float lineWidth;
        if (isHomeV2()) {
            lineWidth = 1.5f;
        } else {
            lineWidth = 3.5f;
        }
        //首页默认折线
        if (allEntryList != null && allEntryList.size() > 0) {
            // Filled cubic curve over every day; skipped when no day produced an entry.
            LineDataSet lineDataSet = new LineDataSet(allEntryList, "all");
            AppLog.i("allEntryList.size = " + allEntryList.size());
            lineDataSet.setLineWidth(lineWidth);
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            lineDataSet.setCubicIntensity(0.1f);//折线弧度
            lineDataSet.setDrawCircles(false);
            lineDataSet.setDrawCircleHole(false);
            lineDataSet.setDrawValues(false);
            lineDataSet.setColors(context.getResources().getColor(AppResources.color.home_C59EFF));
            lineDataSet.setHighlightEnabled(false); // 选中高亮线
            lineDataSet.setDrawFilled(true);//区域颜色填充
            lineDataSet.setDrawIcons(true);//显示图标
            lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            lineDataSet.setFillDrawable(ContextCompat.getDrawable(context, AppResources.drawable.home_chart_line_fill_bg));

            dataSetList.add(lineDataSet);
        } else {
            AppLog.e("allEntryList.size = " + (allEntryList == null ? null : allEntryList.size()));
        }

        //确认线
        if (confirmEntryList.size() > 0) {
            // With a single cycle, its confirm line is filled and shows icons like the main curve;
            // with several cycles, each confirm segment is unfilled and icon-less, layered over
            // the main curve.
            if (confirmEntryList.size() == 1) {
                //只有一个周期且与全部数据一致时，只画这一条
                if (null != confirmEntryList.get(0) && (allEntryList.size() == confirmEntryList.get(0).size())) {
                    // The main curve is the only set added so far, so this drops it when the one
                    // confirm list has as many entries as allEntryList, leaving the filled confirm
                    // line in its place. Example: 28 and 28 clears it; 28 against 20 keeps both.
                    dataSetList.clear();
                }

                for (int i = 0; i < confirmEntryList.size(); i++) {
                    List<Entry> entryList = confirmEntryList.get(i);
                    if (entryList != null) {
                        LineDataSet lineDataSet = new LineDataSet(entryList, "");
                        AppLog.i("confirmEntryList.size = " + entryList.size());
                        lineDataSet.setLineWidth(lineWidth);
                        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                        lineDataSet.setCubicIntensity(0.1f);//折线弧度
                        lineDataSet.setDrawCircles(false);
                        lineDataSet.setDrawCircleHole(false);
                        lineDataSet.setDrawValues(false);
                        lineDataSet.setColor(context.getResources().getColor(AppResources.color.home_C59EFF));
                        lineDataSet.setHighlightEnabled(false); // 选中高亮线
                        lineDataSet.setDrawHorizontalHighlightIndicator(false); // 选中高亮线
                        lineDataSet.setDrawFilled(true);//区域颜色填充
                        lineDataSet.setDrawIcons(true);//显示图标
                        lineDataSet.setFillDrawable(ContextCompat.getDrawable(context, AppResources.drawable.home_chart_line_fill_bg));

                        dataSetList.add(lineDataSet);
                    }
                }
            } else {
                //画出来所有的周期
                for (int i = 0; i < confirmEntryList.size(); i++) {
                    List<Entry> entryList = confirmEntryList.get(i);
                    if (entryList != null) {
                        LineDataSet lineDataSet = new LineDataSet(entryList, "confirm");
                        AppLog.i("confirmEntryList.size = " + entryList.size());
                        lineDataSet.setLineWidth(lineWidth);
                        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                        lineDataSet.setCubicIntensity(0.1f);//折线弧度
                        lineDataSet.setDrawCircles(false);
                        lineDataSet.setDrawCircleHole(false);
                        lineDataSet.setDrawValues(false);
                        lineDataSet.setColor(context.getResources().getColor(AppResources.color.home_C59EFF));
                        lineDataSet.setHighlightEnabled(false); // 选中高亮线
                        lineDataSet.setDrawHorizontalHighlightIndicator(false); // 选中高亮线
                        lineDataSet.setDrawFilled(false);//区域颜色填充
                        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                        lineDataSet.setDrawIcons(false);

                        dataSetList.add(lineDataSet);
                    }
                }
            }
        } else {
            AppLog.e("EntryList.size = " + (confirmEntryList == null ? null : confirmEntryList.size()));
        }

        //经期线
        if (periodList != null && periodList.size() > 0) {
            // One unfilled set per cycle's period days, in its own color, added after the confirm
            // lines.
            for (int i = 0; i < periodList.size(); i++) {
                List<Entry> entryList = periodList.get(i);
                if (entryList != null) {
                    LineDataSet lineDataSet = new LineDataSet(entryList, "period");
                    AppLog.i("periodEntryList.size = " + entryList.size());
                    lineDataSet.setLineWidth(lineWidth);
                    lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                    lineDataSet.setCubicIntensity(0.1f);//折线弧度
                    lineDataSet.setDrawCircles(false);
                    lineDataSet.setDrawCircleHole(false);
                    lineDataSet.setDrawValues(false);
                    lineDataSet.setColor(context.getResources().getColor(AppResources.color.home_FF8DAF));
                    lineDataSet.setHighlightEnabled(false); // 选中高亮线
                    lineDataSet.setDrawHorizontalHighlightIndicator(false); // 选中高亮线
                    lineDataSet.setDrawFilled(false);//区域颜色填充
                    lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                    dataSetList.add(lineDataSet);
                }
            }
        } else {
            AppLog.e("periodList.size = " + (periodList == null ? null : periodList.size()));
        }

        // Per-cycle line through the days whose periodState is neither 1 nor 2, in the primary
        // color; unlike the other groups, an empty list logs nothing.
        if (fertileWindowLineList != null && !fertileWindowLineList.isEmpty()) {
            for (int i = 0; i < fertileWindowLineList.size(); i++) {
                List<Entry> entryList = fertileWindowLineList.get(i);
                if (entryList != null) {
                    LineDataSet lineDataSet = new LineDataSet(entryList, "fertileWindowLine");
                    AppLog.i("fertileWindowLineList.size = " + entryList.size());
                    lineDataSet.setLineWidth(lineWidth);
                    lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                    lineDataSet.setCubicIntensity(0.1f);//折线弧度
                    lineDataSet.setDrawCircles(false);
                    lineDataSet.setDrawCircleHole(false);
                    lineDataSet.setDrawValues(false);
                    lineDataSet.setColor(context.getResources().getColor(AppResources.color.home_colorPrimary));
                    lineDataSet.setHighlightEnabled(false); // 选中高亮线
                    lineDataSet.setDrawHorizontalHighlightIndicator(false); // 选中高亮线
                    lineDataSet.setDrawFilled(false);//区域颜色填充
                    lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                    dataSetList.add(lineDataSet);
                }
            }
        }

        //峰值点
        if (null != peakPointList && !peakPointList.isEmpty()) {
            // Peak markers sit 10 above the curve; they go through getPointLine with highlighting
            // enabled.
            for (int i = 0; i < peakPointList.size(); i++) {
                List<Entry> entryList = peakPointList.get(i);
                if (entryList != null) {
                    dataSetList.add(getPointLine(entryList, context.getResources()
                            .getColor(AppResources.color.surface_primary), true));
                }
            }
        }

        //排卵点
        if (null != ovuPointList && !ovuPointList.isEmpty()) {
            // Ovulation copies exist only for page types other than 1, 2 and 3, so on those pages
            // this list is empty.
            for (int i = 0; i < ovuPointList.size(); i++) {
                List<Entry> entryList = ovuPointList.get(i);
                if (entryList != null) {
                    dataSetList.add(getPointLine(entryList, context.getResources()
                            .getColor(AppResources.color.surface_primary), true));
                }
            }
        }


        // 新版首页不画下方背景线
        if (!isHomeV2()) {
            //首页页面底部线条，低育
            if (lowFertilityEntryList != null && lowFertilityEntryList.size() > 0) {
                // Thin bottom band at y = 0 for each cycle's low-fertility span.
                for (int i = 0; i < lowFertilityEntryList.size(); i++) {
                    List<Entry> entryList = lowFertilityEntryList.get(i);
                    if (entryList != null) {
                        dataSetList.add(getXAxisLine(false, entryList, context.getResources().getColor(AppResources.color.home_A392B3)));
                    }
                }
            } else {
                AppLog.e("xLineEntryList.size = " + (lowFertilityEntryList == null ? null : lowFertilityEntryList.size()));
            }

            //首页页面底部线条，可育期
            if (fertileWindowEntryList != null && fertileWindowEntryList.size() > 0) {
                for (int i = 0; i < fertileWindowEntryList.size(); i++) {
                    List<Entry> entryList = fertileWindowEntryList.get(i);
                    if (entryList != null) {
                        // A one-entry list here is normally the label entry built after a cycle's
                        // boundary list with needDrawText set; it becomes a point set so its text
                        // and bitmap can be drawn. A one-entry list without that flag is still
                        // drawn as a band line.
                        if (entryList.size() == 1) {
                            DrawData drawData = (DrawData) entryList.get(0).getData();
                            if (drawData != null && drawData.isNeedDrawText()) {
                                dataSetList.add(getPointLine(entryList, context.getResources().getColor(AppResources.color.surface_primary), true));
                            } else {
                                dataSetList.add(getXAxisLine(true, entryList, context.getResources().getColor(AppResources.color.home_A392B3)));
                            }
                        } else {
                            dataSetList.add(getXAxisLine(true, entryList, context.getResources().getColor(AppResources.color.home_A392B3)));
                        }
                    }
                }
            } else {
                AppLog.e("xLineEntryList.size = " + (lowFertilityEntryList == null ? null : lowFertilityEntryList.size()));
            }

            //首页页面底部线条，黄体期
            if (lutalPhaseEntryList != null && lutalPhaseEntryList.size() > 0) {
                // Thin luteal band per cycle, from its x - 0.5 start marker to its end marker.
                for (int i = 0; i < lutalPhaseEntryList.size(); i++) {
                    List<Entry> entryList = lutalPhaseEntryList.get(i);
                    if (entryList != null) {
                        dataSetList.add(getXAxisLine(false, entryList, context.getResources().getColor(AppResources.color.home_A392B3)));
                    }
                }
            } else {
                AppLog.e("xLineEntryList.size = " + (lowFertilityEntryList == null ? null : lowFertilityEntryList.size()));
            }
        }



        // Nothing is set when no data set was built or the chart is null, so the chart keeps
        // whatever it showed before.
        CombinedData combinedData = new CombinedData();
        if (dataSetList.size() > 0 && mChart != null) {
            LineData lineData = new LineData(dataSetList);
            combinedData.setDrawValues(false);

            combinedData.setData(lineData);
            // The previous data is cleared before the axis maximum changes and the new data is
            // set.
            mChart.clear();
            // Leaves 0.25 beyond the largest x of any set; for example, if the largest x is 28.5,
            // the axis ends at 28.75.
            mChart.getXAxis().setAxisMaximum(lineData.getXMax() + 0.25f);
            mChart.setData(combinedData);
        }
    }

    /**
     * V4 path: reset already emptied dataSetList, so the chart gets only the set from
     * HomeV4ChartDataSet, and the x axis is fitted exactly to its range with no padding. A null
     * set leaves the chart unchanged.
     */
    private void beginDrawHomeV4(LineDataSet lineDataSet) {
        if (lineDataSet != null && mChart != null) {
            dataSetList.add(lineDataSet);
            LineData lineData = new LineData(dataSetList);

            CombinedData combinedData = new CombinedData();
            combinedData.setDrawValues(false);
            combinedData.setData(lineData);
            mChart.clear();
            mChart.getXAxis().setAxisMinimum(lineData.getXMin());
            mChart.getXAxis().setAxisMaximum(lineData.getXMax());
            mChart.setData(combinedData);
        }
    }

    /**
     * 画所有周期数据
     */
    private void drawAllChartData(List<List<DayUnitDSOutput>> dayUnitDSOutputList, DayUnitDSOutput chooseDayUnitDSOutput) {
        // V4 pages skip all entry building below, so the per-cycle member lists stay empty.
        if (isHomeV4()) {
            LineDataSet lineDataSet = HomeV4ChartDataSet.build(context, dayUnitDSOutputList, chooseDayUnitDSOutput, pageType);
            beginDrawHomeV4(lineDataSet);
            return;
        }

        if (dayUnitDSOutputList != null && dayUnitDSOutputList.size() > 0) {
            AppLog.i("dayUnitDSOutputList.size = " + dayUnitDSOutputList.size());
            // Running x offset: the summed sizes of all earlier cycles. Example: cycles of 28 and
            // 30 days put the second cycle's dayOfCycle 1 at x = 29, and its day 30 at 58 (58.5
            // after the last-day shift).
            int dayNum = 0;
            for (int i = 0; i < dayUnitDSOutputList.size(); i++) {
                List<DayUnitDSOutput> dayUnitDSOutputs = dayUnitDSOutputList.get(i);
                if (i != 0) {
                    //累加前面周期的天数作为 x 偏移
                    dayNum += dayUnitDSOutputList.get(i - 1).size();
                }
                // Buffers for this cycle only; each is filed into its member list after the day
                // loop if non-empty.
                List<Entry> cycleAllEntryList = new ArrayList<>();
                List<Entry> periodEntryList = new ArrayList<>();
                List<Entry> fertileWindowLineEntryList = new ArrayList<>();
                List<Entry> peakEntryList = new ArrayList<>();
                // These three locals shadow the member lists of the same names; the members are
                // reached through this. when the cycle is filed.
                List<Entry> lowFertilityEntryList = new ArrayList<>();
                List<Entry> fertileWindowEntryList = new ArrayList<>();
                List<Entry> lutalPhaseEntryList = new ArrayList<>();
                List<Entry> ovuEntryList = new ArrayList<>();

                for (int j = 0; j < dayUnitDSOutputs.size(); j++) {
                    DayUnitDSOutput dayUnitDSOutput = dayUnitDSOutputs.get(j);
                    if (dayUnitDSOutput != null) {
                        // For i == 0, dayNum is still 0, so both branches give the same x there.
                        float x = i == 0 ? dayUnitDSOutput.getDayOfCycle() : dayUnitDSOutput.getDayOfCycle() + dayNum;
                        // The height is scaled by 100, cast to float and divided by 100, so y
                        // keeps the same units; e.g. 0.42 gives 42f / 100 = 0.42.
                        float y = (float) (dayUnitDSOutput.getHeightPercent() * 100) / 100;
                        Entry entry = new Entry(x, y);
                        // Each day gets its own DrawData with the today, ovulation and peak flags
                        // cleared; the steps below set labels and bitmaps on it before it is
                        // attached to the entry.
                        DrawData drawData = new DrawData();
                        drawData.pageType = pageType;
                        drawData.setToday(false);
                        drawData.setOvu(false);
                        drawData.setPeak(false);
                        drawData.setCurrentDataTime(dayUnitDSOutput.getDate());

                        // Only the entry moves half a unit right; the local x used for the band
                        // markers below stays unshifted.
                        if (j == dayUnitDSOutputs.size() - 1) {
                            //最后一个数据，位置后移
                            entry.setX(entry.getX() + 0.5f);
                        }

                        // On pageType 1 and 2 the selected day gets the tag; on other pages only
                        // today can. On those two pages, today loses the tag unless it is also the
                        // selected day, and a selected day that is not today shows its M/d date
                        // instead of the today text.
                        boolean needDrawTodayTag = isHomeV2() || isHomeV2Insight();
                        boolean isSelectedDay = (needDrawTodayTag && dayUnitDSOutput.getDate() == chooseDayUnitDSOutput.getDate());
                        boolean isToday = simpleDateFormat.format(System.currentTimeMillis()).equals(simpleDateFormat.format(dayUnitDSOutput.getDate()));
                        if (needDrawTodayTag && isToday && !isSelectedDay) { // v2/v2Insight 页面：今天不是选中日时不标记为今天
                            isToday = false;
                        }
                        if (isToday || isSelectedDay) {
                            // pageType 3 uses its own bubble and flag drawables; every other
                            // tagged day uses the default chart pair.
                            Bitmap todayImageBgBitmap = BitmapFactory.decodeResource(context.getResources(),
                                    isHomeV3() ? AppResources.drawable.ic_homev3_today_pop : AppResources.drawable.ic_home_chart_today);
                            entry.setIcon(context.getResources().getDrawable(isHomeV3() ?
                                    AppResources.drawable.ic_home_v3_today_flag : AppResources.drawable.ic_home_chart_today_point));
                            drawData.setBitmap(todayImageBgBitmap);
                            drawData.setToday(true);
                            String todayStr = context.getResources().getString(R.string.common_today);
                            if (!isToday) {
                                todayStr = DateUtil.formatTimestamp(new Date(dayUnitDSOutput.getDate()), "M/d");
                            }
                            drawData.setTodayText(todayStr);
                            drawData.setTextColor(context.getResources().getColor(
                                    isHomeV3() ? R.color.chart_9e3cf8 : AppResources.color.home_8F08FF));
                        }

                        // A measured or AI peak marks the day unless its cycle has a manual
                        // ovulation; the peak icon and bitmap replace any today ones set above,
                        // while the today text is kept.
                        if (!dayUnitDSOutput.isCycleHaveManualOvu() && (dayUnitDSOutput.isHavePeak() || dayUnitDSOutput.isAiPeak())) {
                            //如果该周期否有手动排卵,则不展示LH峰值icon
                            entry.setIcon(context.getResources()
                                    .getDrawable(AppResources.drawable.ic_home_chart_peak));
                            Bitmap bitmap;
                            // The large bubble is used only when the peak is predicted (no
                            // measured peak) and the day is not tagged; Tamil always gets it.
                            int resPeakPopId = (!dayUnitDSOutput.isHavePeak() && !drawData.isToday())
                                    ? AppResources.drawable.ic_home_chart_peak_pop_lagre : AppResources.drawable.ic_home_chart_peak_pop;
                            if (LocaleUtil.isTamil()) {//泰米尔语，LH Peak 的气泡用大的图片
                                resPeakPopId = AppResources.drawable.ic_home_chart_peak_pop_lagre;
                            }
                            bitmap = BitmapFactory.decodeResource(context.getResources(), resPeakPopId);

                            drawData.setBitmap(bitmap);
                            if (!drawData.isToday()) {//今天展示“今天”text
                                drawData.setPeakText(
                                        dayUnitDSOutput.isHavePeak() ?
                                                context.getResources().getString(R.string.common_lh_peak)
                                                : context.getResources().getString(R.string.homepage_predicted_lh_peak));
                            }
                            drawData.setPeak(true);
                            drawData.setTextColor(context.getResources().getColor(AppResources.color.home_8F08FF));
                            drawData.setDrawType(2);
                            drawData.setPredicted(!dayUnitDSOutput.isHavePeak());
                            // A separate marker copies the day's x and y and is lifted by 10, so a
                            // day at y 40 puts a peak marker at 50 on this cycle's peak list.
                            if (drawData.isPeak()) {
                                DrawData drawDataPeak = new DrawData();
                                drawDataPeak.pageType = pageType;
                                drawDataPeak.setDrawType(2);
                                drawDataPeak.setPredicted(!dayUnitDSOutput.isHavePeak());
                                Entry peakEntry = new Entry(entry.getX(), entry.getY(), drawDataPeak);
                                peakEntry.setY(peakEntry.getY() + 10f);
                                peakEntryList.add(peakEntry);
                            }
                        }

                        // A day whose forecast or confirm value is 4 gets the ovulation icon and
                        // text, replacing a peak or today icon set earlier; the warning bitmap
                        // beside the text is added only when pageType is none of 1, 2 and 3.
                        if (dayUnitDSOutput.getPeriodAchieveForecast() == 4 || dayUnitDSOutput.getPeriodAchieveConfirm() == 4) {
                            entry.setIcon(context.getResources().getDrawable(AppResources.drawable.ic_home_chart_ovu));
                            drawData.setOvu(true);
                            drawData.setOvuText(context.getResources().getString(R.string.common_ovulation));
                            drawData.setTextColor(context.getResources().getColor(AppResources.color.home_8F08FF));
                            drawData.setDrawType(3);

                            if (!isHomeV2() && !isHomeV3()) {
                                if (!isHomeV2Insight()) {
                                    drawData.setTextRigthBitmap(BitmapFactory.decodeResource(context.getResources(), AppResources.drawable.ic_calendar_ovu_change_warn));
                                }
                            }
                        }

                        // The today tip starts off. It is turned on only for the tagged day when
                        // all of these hold: the current cycle has no logged test, periodState is
                        // not 1, neither value is 5, and the user has not dismissed the tip for
                        // this same cycle.
                        drawData.setNeedDrawTodayTip(false);
                        if (drawData.isToday()) {
                            //今日提示：用户在同一周期内关闭过则不再显示
                            TodayInCycleData cycleData = CycleDataUtils.getInstance().CheckCurrentTimeCycleDataUserTest(System.currentTimeMillis());
                            AppLog.d("cycleData：" + cycleData.toString());
                            if (!cycleData.isLogTest()) {
                                if (dayUnitDSOutput.getPeriodState() != 1 && dayUnitDSOutput.getPeriodAchieveForecast() != 5
                                        && dayUnitDSOutput.getPeriodAchieveConfirm() != 5) {
                                    boolean isClose = false;
                                    // The dismissal is stored as "start-end" with the cycle's two
                                    // times. For example, "1000-2000" matches only a cycle whose
                                    // start is 1000 and end is 2000, so the tip returns once the
                                    // cycle's times differ.
                                    String closeTime = PersonalInfoSp.getInstance().getHomeTodayTipCloseDate();
                                    AppLog.d("之前记录的关闭时间：" + closeTime);
                                    if (!TextUtils.isEmpty(closeTime) && closeTime.contains("-")) {
                                        String startTimeStr = closeTime.split("-")[0].trim();
                                        String endTimeStr = closeTime.split("-")[1].trim();
                                        if (!TextUtils.isEmpty(startTimeStr) && !TextUtils.isEmpty(endTimeStr)) {
                                            long startTime = Long.parseLong(startTimeStr);
                                            if (startTime == cycleData.getStartTime() && cycleData.getEndTime() == Long.parseLong(endTimeStr)) {
                                                isClose = true;
                                            }
                                        }
                                    }

                                    if (!isClose) {
                                        drawData.setNeedDrawTodayTip(true);
                                        drawData.setCycleData(cycleData);
                                    }
                                }
                            }
                        }

                        // Attached after all flags are set; the ovulation copy below comes from
                        // this entry, and Entry.copy carries the same data object.
                        entry.setData(drawData);

                        // Ovulation copy one unit right, added to this cycle's ovulation point
                        // list only for pageType other than 1, 2 and 3.
                        if (!isHomeV2() && !isHomeV3() && !isHomeV2Insight() && (dayUnitDSOutput.getPeriodAchieveForecast() == 4 || dayUnitDSOutput.getPeriodAchieveConfirm() == 4)) {
                            Entry entry1 = entry.copy();
                            entry1.setX(entry.getX() + 1f);

                            ovuEntryList.add(entry1);
                        }

                        // A day whose forecast or confirm value is 1 goes on the period list. It
                        // also joins the confirm line only if it is not the cycle's last day, is
                        // not forecast data, and the next day fails at least one of the two == 1
                        // checks; the try wraps that lookahead.
                        if (dayUnitDSOutput.getPeriodAchieveForecast() == 1 || dayUnitDSOutput.getPeriodAchieveConfirm() == 1) {
                            periodEntryList.add(entry);
                            try {
                                if (j != dayUnitDSOutputs.size() - 1) {
                                    if (((dayUnitDSOutputs.get(j + 1).getPeriodAchieveForecast() != 1
                                            || dayUnitDSOutputs.get(j + 1).getPeriodAchieveConfirm() != 1)
                                            && !dayUnitDSOutput.isForecastData())) {
                                        //衔接确认线
                                        cycleAllEntryList.add(entry);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            // Non-period days join the confirm line only when not forecast, so
                            // forecast days show on the main curve but not on the confirm segment.
                            if (!dayUnitDSOutput.isForecastData()) {
                                cycleAllEntryList.add(entry);
                            }
                        }


                        // Days with periodState other than 1 and 2 form the fertile window line.
                        // Boundary markers at y = 0, half a unit either side of a span, go to the
                        // fertile band list, and their DrawData marks the span predicted unless
                        // the day has a measured peak.
                        if (dayUnitDSOutput.getPeriodState() != 1 && dayUnitDSOutput.getPeriodState() != 2) {
                            fertileWindowLineEntryList.add(entry);

                            DrawData fertileWindowLinePredictedDrawData = new DrawData();
                            fertileWindowLinePredictedDrawData.pageType = pageType;
                            fertileWindowLinePredictedDrawData.setDrawType(2);
                            fertileWindowLinePredictedDrawData.setPredicted(!dayUnitDSOutput.isHavePeak());


                            // Start marker at x - 0.5 when the previous day's periodState is 1 or
                            // 2. Example: state 2 on day 11 and state 3 on day 12 give a marker at
                            // 11.5.
                            if (j >= 1) {
                                if ((dayUnitDSOutputs.get(j - 1).getPeriodState() == 2) || (dayUnitDSOutputs.get(j - 1).getPeriodState() == 1)) {
                                    fertileWindowEntryList.add(new Entry(x - 0.5f, 0f, fertileWindowLinePredictedDrawData));
                                }
                            }

                            // End marker at x + 0.5 on the cycle's last day, or before a day in
                            // state 1 or 2. A measured peak day adds another x + 0.5 marker, so
                            // one list can hold more than two markers and is drawn as a single
                            // band through them all.
                            if (j == dayUnitDSOutputs.size() - 1) {
                                fertileWindowEntryList.add(new Entry(x + 0.5f, 0f, fertileWindowLinePredictedDrawData));

                            } else {
                                if ((j + 1) <= dayUnitDSOutputs.size() - 1) {
                                    if (((dayUnitDSOutputs.get(j + 1).getPeriodState() == 2) || (dayUnitDSOutputs.get(j + 1)
                                            .getPeriodState() == 1))) {
                                        fertileWindowEntryList.add(new Entry(x + 0.5f, 0f, fertileWindowLinePredictedDrawData));
                                    }
                                }
                            }

                            if (dayUnitDSOutput.isHavePeak()) {
                                fertileWindowEntryList.add(new Entry(x + 0.5f, 0f, fertileWindowLinePredictedDrawData));
                            }
                        } else {
                            // Among days in state 1 or 2, a day whose forecast or confirm value is
                            // 5 builds the luteal band; any other such day builds the
                            // low-fertility band.
                            if (dayUnitDSOutput.getPeriodAchieveForecast() == 5 || dayUnitDSOutput.getPeriodAchieveConfirm() == 5) {
                                //黄体期
                                if (j == dayUnitDSOutputs.size() - 1) {
                                    //周期最后一天：最后一个周期只后移半格
                                    if (i == dayUnitDSOutputList.size() - 1) {
                                        // End marker on the cycle's last day: x + 0.5 for the
                                        // final cycle, matching its shifted last entry, and x + 1
                                        // otherwise. If dayOfCycle runs from 1, a 28-day first
                                        // cycle ends its band at 29, where the next cycle's day 1
                                        // sits.
                                        lutalPhaseEntryList.add(new Entry(x + 0.5f, 0f));
                                    } else {
                                        lutalPhaseEntryList.add(new Entry(x + 1f, 0f));
                                    }
                                }

                                // Start marker at x - 0.5 when the previous day had value 4 or
                                // periodState 3 or 4.
                                if (j >= 1) {
                                    if ((dayUnitDSOutputs.get(j - 1).getPeriodAchieveForecast() == 4)
                                            || (dayUnitDSOutputs.get(j - 1).getPeriodAchieveConfirm() == 4)
                                            || (dayUnitDSOutputs.get(j - 1).getPeriodState() == 3)
                                            || (dayUnitDSOutputs.get(j - 1).getPeriodState() == 4)) {
                                        lutalPhaseEntryList.add(new Entry(x - 0.5f, 0f));
                                    }
                                }
                            } else {
                                //低育
                                if (j == 0) {
                                    // The low-fertility band starts half a unit before the first
                                    // day when that day falls in this branch. It ends at x + 0.5
                                    // before a next day whose periodState is 3, 4 or 5.
                                    lowFertilityEntryList.add(new Entry(x - 0.5f, 0f));
                                }
                                if ((j + 1) <= dayUnitDSOutputs.size() - 1) {
                                    if (((dayUnitDSOutputs.get(j + 1).getPeriodState() == 3) || (dayUnitDSOutputs.get(j + 1).getPeriodState() == 4) || (dayUnitDSOutputs.get(j + 1).getPeriodState() == 5))) {
                                        lowFertilityEntryList.add(new Entry(x + 0.5f, 0f));
                                    }
                                }
                            }
                        }
                        // Every non-null day lands on the main curve, whichever branch ran above.
                        allEntryList.add(entry);
                    }
                }
                // Each per-cycle list is filed only when non-empty, so index k need not refer to
                // the same cycle across the member lists.
                if (!cycleAllEntryList.isEmpty()) {
                    confirmEntryList.add(cycleAllEntryList);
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
                if (!ovuEntryList.isEmpty()) {
                    ovuPointList.add(ovuEntryList);
                }

                if (!lowFertilityEntryList.isEmpty()) {
                    this.lowFertilityEntryList.add(lowFertilityEntryList);
                }

                // After the boundary list, a one-entry label list is added at y = 3, centred
                // between the first and last marker. Example: markers at 11.5 and 17.5 put the
                // label at 14.5.
                if (!fertileWindowEntryList.isEmpty()) {
                    this.fertileWindowEntryList.add(fertileWindowEntryList);
                    float minX = fertileWindowEntryList.get(0).getX();
                    float maxX = fertileWindowEntryList.get(fertileWindowEntryList.size() - 1).getX();
                    DrawData drawData = new DrawData();
                    drawData.pageType = pageType;
                    drawData.setNeedDrawText(true);
                    List<Entry> entryList_ = new ArrayList<>();
                    drawData.setTextColor(context.getResources().getColor(AppResources.color.home_A392B3));
                    drawData.setDrawType(1);

                    // The label counts as predicted unless some marker's DrawData has predicted
                    // false, which happens only for markers made on a day with a measured peak.
                    boolean isPredicted = true;
                    for (Entry entry : fertileWindowEntryList) {
                        Object object = entry.getData();
                        if (object != null) {
                            DrawData drawData_ = (DrawData) object;
                            if (!drawData_.isPredicted()) {
                                isPredicted = false;
                                break;
                            }
                        }
                    }

                    boolean isVersion3 = isHomeV3();
                    // Label text is set only for pageType 0 or 3; other pages still get a label
                    // entry, just without text.
                    boolean isNeedDrawText = pageType == 0 || isVersion3;

                    if (isNeedDrawText) {
                        drawData.setText(context.getString(isPredicted ?
                                R.string.homepage_predicted_fertile_window : R.string.common_fertile_window));
                    }

                    if (isVersion3) {
                        drawData.setTextColor(0xFFCE9EFC);//206,158,252
                    }
                    drawData.setPredicted(isPredicted);
                    Entry middleEntry;
                    // Both branches add the same entry; the question bitmap is attached only when
                    // a selected day was given and text is drawn.
                    if (chooseDayUnitDSOutput != null && isNeedDrawText) {
                        drawData.setBitmap(BitmapFactory.decodeResource(context.getResources(),
                                isVersion3 ? AppResources.drawable.home_ic_chart_question_v3 : AppResources.drawable.home_ic_chart_question_default));
                        middleEntry = new Entry(((maxX - minX) * 0.5f) + minX, 3f, drawData);
                        entryList_.add(middleEntry);
                    } else {
                        middleEntry = new Entry(((maxX - minX) * 0.5f) + minX, 3f, drawData);
                        entryList_.add(middleEntry);
                    }
                    this.fertileWindowEntryList.add(entryList_);

                }

                if (lutalPhaseEntryList.size() > 0) {
                    this.lutalPhaseEntryList.add(lutalPhaseEntryList);
                }
            }
        }

        // Runs even when no cycles were given; then no set is built and the chart is left as it
        // was.
        beginDraw();
    }

    /**
     * 为了展示某些点画得点
     */
    private LineDataSet getPointLine(List<Entry> entryList, int lineColor, boolean isHighLine) {
        // Builds a thin, unfilled set that shows entry icons and is highlightable when isHighLine
        // is true, with a fully transparent highlight color so a selection draws no visible line.
        LineDataSet lineDataSet = new LineDataSet(entryList, "point_axis");
        lineDataSet.setLineWidth(1f);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setDrawValues(false);
        lineDataSet.setColor(lineColor);
        lineDataSet.setDrawFilled(false);//区域颜色填充
        lineDataSet.setDrawIcons(true);//显示图标

        lineDataSet.setHighlightEnabled(isHighLine); // 选中高亮线
        lineDataSet.setDrawHorizontalHighlightIndicator(false); // 选中高亮线
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);

        lineDataSet.setHighlightLineWidth(1f);
        lineDataSet.setHighLightColor(Color.parseColor("#00000000"));

        return lineDataSet;
    }


    /**
     * 底部下轴的线
     */
    private LineDataSet getXAxisLine(boolean isFertilePhase, List<Entry> entryList, int lineColor) {
        // Bottom band line: fertile spans are 6 wide and other bands 0.5. pageType 2 narrows
        // fertile spans to 3.5 in its own color, and pageType 3 recolors every band, overriding
        // the lineColor passed in.
        LineDataSet lineDataSet = new LineDataSet(entryList, "x_axis");

        float width;
        if (isFertilePhase) {
            width = 6f;
        } else {
            width = 0.5f;
        }

        if (isHomeV2Insight() && isFertilePhase) {
            lineColor = ContextCompat.getColor(context, AppResources.color.color_ce9efc);
            width = 3.5f;
        }

        if (isHomeV3()) {
            lineColor = ContextCompat.getColor(context, AppResources.color.color_ce9efc);
        }

        lineDataSet.setLineWidth(width);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setDrawValues(false);

        lineDataSet.setColor(lineColor);
        lineDataSet.setHighlightEnabled(false); // 选中高亮线
        lineDataSet.setDrawHorizontalHighlightIndicator(false); // 选中高亮线
        lineDataSet.setDrawFilled(false);//区域颜色填充

        return lineDataSet;
    }

    /**
     * These helpers map pageType to page variants: 1, 2 and 3 are fixed here, while HomeV4Switch
     * decides V4 membership.
     */
    private boolean isHomeV2() {
        return pageType == 1;
    }

    private boolean isHomeV2Insight() {
        return pageType == 2;
    }

    private boolean isHomeV3() {
        return pageType == 3;
    }


    private boolean isHomeV4() {
        return HomeV4Switch.isHomeV4PageType(pageType);
    }

    /**
     * 重置所有的数组数据
     */
    private void reset() {
        // Clears every accumulator, dataSetList included, so no set or entry from a previous draw
        // is reused.
        dataSetList.clear();
        allEntryList.clear();
        lowFertilityEntryList.clear();
        fertileWindowEntryList.clear();
        fertileWindowLineList.clear();
        lutalPhaseEntryList.clear();
        confirmEntryList.clear();
        periodList.clear();
        allDayUnitDSOutputList.clear();
        oneDayUnitDSOutputList.clear();
        peakPointList.clear();
        ovuPointList.clear();
    }

    /**
     * 画所有数据
     *
     * @param dailyDSOutputLists  所有周期的每日数据
     * @param chooseDailyDSOutput 选中日的数据
     */
    public void drawAllDataChart(List<List<DayUnitDSOutput>> dailyDSOutputLists, DayUnitDSOutput chooseDailyDSOutput) {
        // Reset must come first, because every drawing step appends to the member lists.
        reset();
        // A null or empty input leaves the copy empty, so outside the V4 path nothing is built.
        if (dailyDSOutputLists != null && dailyDSOutputLists.size() > 0) {
            allDayUnitDSOutputList.addAll(dailyDSOutputLists);
        }
        drawAllChartData(allDayUnitDSOutputList, chooseDailyDSOutput);
    }

    public void setPageType(int pageType) {
        // Takes effect on the next drawAllDataChart call; data already on the chart is not
        // redrawn.
        this.pageType = pageType;
    }



}
