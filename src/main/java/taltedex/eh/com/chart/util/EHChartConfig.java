/*
 * Sets up a combined chart whose X axis counts days and whose two Y axes share one range, then
 * hands drawing to DrawCombinedChart. initConfig must run first: it sets the axes and legend and
 * writes shared static values into ChartConfig, such as text size, day range, today's X position
 * and Y bounds. Later drawing and centering code reads those values. initChartData builds the
 * drawer and passes its data-presence results to the TestDataCallback; drawData draws, creating
 * the drawer if needed. Pinch scaling sets one of three ChartConfig magnification levels and
 * redraws once each time the level changes.
 */
package taltedex.eh.com.chart.util;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

import java.util.Date;
import java.util.List;

import org.joda.time.LocalDateTime;

import taltedex.eh.com.chart.R;
import taltedex.eh.com.chart.custom.EHCombinedChart;
import taltedex.eh.com.chart.custom.XAxisValueFormatter;
import taltedex.eh.com.chart.custom.YAxisValueFormatter;
import taltedex.eh.com.chart.custom.YAxisValueFormatterRight;
import taltedex.eh.com.chart.view.chart.EHLegend;
import taltedex.eh.com.chart.view.draw.DrawCombinedChart;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;

/**
 * 图表基础配置类
 */
public class EHChartConfig {

    //图表控件
    private EHCombinedChart chart;

    //数据回调
    private TestDataCallback dataCallback;

    //手势操作后显示缩放值， 默认值为1
    private float scaleX2 = 1, scaleXTemp = 1;

    //对应缩放级别的数据是否需要重新绘制
    private boolean isDraw1 = true, isDraw2 = true, isDraw3 = true;

    /**
     * Parsed once from MemData.VALID_TIME_STR; centerToOneDay treats any time at or before it as
     * invalid and centers on today instead.
     */
    private final long illState = DateUtil.stringDateToLong(MemData.VALID_TIME_STR);

    // X轴
    private XAxis xAxis;
    private Handler handler;
    //xAxis的值通过该类回调
    private XAxisValueFormatter xAxisValueFormatter;

    //是否数据只显示当前周期（只显示当前配对期)
    private boolean currentCycleOnly;

    //是否数据为孕期
    private boolean isPregnancy;

    //绘制线条的类
    private DrawCombinedChart drawLineChart;


    /**
     * The callback may be null; every place that forwards to it checks for null first. The handler
     * is bound to the main looper of the chart's context.
     */
    public EHChartConfig(EHCombinedChart chart, TestDataCallback callback) {
        this.chart = chart;
        dataCallback = callback;
        handler = new Handler(chart.getContext().getMainLooper());
    }

    /**
     * Used in two places: initChartBottom sets the Y label count to this size plus 20, and
     * initYAxis sets the Y minimum to its negative. For example, a size of 3 gives an axis from -3
     * to 20 with 23 labels.
     */
    private int getBottomSize() {
        return ChartBottomUtils.INSTANCE.getBottomList().size();
    }

    //缩放手势的回调，按缩放倍数切换显示级别
    private void getOnChartListener() {
        // The listener reads xAxis in onChartScale, so it depends on initXAxis having run.
        chart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me,
                                            ChartTouchListener.ChartGesture lastPerformedGesture) {
            }

            @Override
            public void onChartGestureEnd(MotionEvent me,
                                          ChartTouchListener.ChartGesture lastPerformedGesture) {
                // Clamps the scale reached during the gesture to 1..15 and keeps it as the base
                // for the next gesture. For example, 17 is stored as 15 and 0.8 as 1.
                if (scaleXTemp >= 15) {
                    scaleX2 = 15;
                } else if (scaleXTemp <= 1) {
                    scaleX2 = 1;
                } else {
                    scaleX2 = scaleXTemp;
                }
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {

            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {

            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {

            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

                // Only move events update the running scale, which is the stored base times the
                // factor passed with the event. For example, a base of 2 and a factor of 3 give 6,
                // which selects level 2 below.
                if (me.getAction() == MotionEvent.ACTION_MOVE) {
                    scaleXTemp = scaleX2 * scaleX;
                }
                // Bands: 10 or more is level 3, 4 or less is level 1, anything between is level 2.
                // In each band only that level's isDraw flag ends up false, so drawData runs once
                // when a level is entered and not on later scale events inside it.
                if (scaleXTemp >= 10) { //放大倍数 10--15
                    ChartConfig.MAGNIFICATION = 3;
                    ChartConfig.ISCHANGE = true;
                    // At level 3 labels may fall every sixth of a unit; the other levels keep
                    // whole units.
                    xAxis.setGranularity(1f / 6);

                    if (isDraw3) {  //是否重新绘制
                        isDraw1 = true;
                        isDraw2 = true;
                        isDraw3 = false;
                        // The displacements are stored before drawData so that drawing reads the
                        // values for the new level.
                        ChartConfig.X_DISPLACEMENT = 1f / 12;
                        ChartConfig.Y_DISPLACEMENT = 11f / 12;
                        drawData();
                    }
                } else if (scaleXTemp <= 4) { //放大倍数 1--4
                    ChartConfig.MAGNIFICATION = 1;
                    ChartConfig.ISCHANGE = false;
                    xAxis.setGranularity(1f);
                    if (isDraw1) { //否则会重复绘制
                        isDraw1 = false;
                        isDraw2 = true;
                        isDraw3 = true;
                        ChartConfig.X_DISPLACEMENT = 0.5f;
                        ChartConfig.Y_DISPLACEMENT = 0.5f;
                        drawData();
                    }
                } else { //放大倍数 4--10
                    ChartConfig.MAGNIFICATION = 2;
                    ChartConfig.ISCHANGE = false;
                    xAxis.setGranularity(1f);
                    if (isDraw2) {
                        isDraw1 = true;
                        isDraw2 = false;
                        isDraw3 = true;
                        ChartConfig.X_DISPLACEMENT = 0.5f;
                        ChartConfig.Y_DISPLACEMENT = 0.5f;
                        drawData();
                    }
                }
            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
            }
        });
    }


    /**
     * Turns off touch scaling on both axes and double-tap zoom, so the chart's zoom does not
     * change through those paths.
     */
    private void initChart() {
        chart.setScaleXEnabled(false);
        chart.setScaleYEnabled(false);

        // 无描述,默认位置右下角
        chart.getDescription().setEnabled(false);

        // 禁止双击放大
        chart.setDoubleTapToZoomEnabled(false);

        // 不加表格边框
        chart.setDrawBorders(false);

        // 最多显示数值的个数
        chart.setMaxVisibleValueCount(500);

        // 数值裁剪到内容区域内
        chart.setClipValuesToContent(true);
    }

    /**
     * Must run before initYAxis, because setAxisNormal reads this count.
     */
    private void initChartBottom() {
        // y轴显示的格数
        ChartConfig.YAXIS_LABEL_COUNT = getBottomSize() + 20;
    }

    //初始化图例
    private void initLegend() {
        new EHLegend(chart).initLegend();
    }

    /**
     * Stores the axis in a field; onChartScale changes its granularity later.
     */
    private void initXAxis() {
        xAxis = chart.getXAxis();

        //显示X轴在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The axis starts at 0. Its maximum is set in setMaxDay from the day counts before and
        // after today.
        xAxis.setAxisMinimum(0);

        // 设置最大绘制天数
        List<Btrecord> btrecordList = MemData.getBtrecordList();
        // 当前时间
        LocalDateTime now = LocalDateTime.now();
        // Uses element 0 of the record list. If its date is more than a year before now, the days
        // before today are counted from that date to the date parsed from getDate12; otherwise 365
        // is used. For example, a date about 400 days back gives roughly 400, and one 200 days
        // back gives 365. If the list is null or empty, DELTA_BEFORE_TODAY keeps its previous
        // value.
        if (btrecordList != null && btrecordList.size() > 0) {
            Btrecord btrecord = btrecordList.get(0);
            // 第一条记录的时间
            LocalDateTime start = LocalDateTime.fromDateFields(new Date(DateUtil.stringDateToLong(btrecord.getRecord_date())));
            // 第一条记录早于一年前时，按其距今天数绘制；否则绘制365天
            if (start.toDate().getTime() < now.plusYears(-1).toDate().getTime()) {
                ChartConfig.DELTA_BEFORE_TODAY = DateUtil.getDayInterval(start.toDate(), DateUtil.parseString(DateUtil.getDate12()));
            } else {
                ChartConfig.DELTA_BEFORE_TODAY = 365;
            }
        }
        // Must come after DELTA_BEFORE_TODAY is set, because the axis maximum and today's X
        // position are derived from it.
        setMaxDay(xAxis);
        // 启用粒度限制
        xAxis.setGranularityEnabled(true);
        // 绘制网格线
        xAxis.setDrawGridLines(true);
        xAxis.setGridLineWidth(0.8f);
        xAxis.setGridColor(chart.getContext().getResources().getColor(R.color.chart_axis_line_color));

        // 第一个和最后一个时可以被部分剪切
        xAxis.setAvoidFirstLastClipping(false);
        // Adds one unit of padding beyond the minimum and maximum of the axis.
        xAxis.setSpaceMin(1);
        xAxis.setSpaceMax(1);

        // Setting the visible range maximum and minimum to the same label count fixes the visible
        // width at that many units. Orientations other than landscape and portrait skip this and
        // keep the library defaults.
        if (chart.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 设置label的数量
            xAxis.setLabelCount(ChartConfig.LANDSCAPE_XAXIS_LABEL_COUNT);
            //滑动范围
            chart.setVisibleXRangeMaximum(ChartConfig.LANDSCAPE_XAXIS_LABEL_COUNT);
            chart.setVisibleXRangeMinimum(ChartConfig.LANDSCAPE_XAXIS_LABEL_COUNT);

        } else if (chart.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 设置label的数量
            xAxis.setLabelCount(ChartConfig.PORTRAIT_XAXIS_LABEL_COUNT);
            //滑动范围
            chart.setVisibleXRangeMaximum(ChartConfig.PORTRAIT_XAXIS_LABEL_COUNT);
            chart.setVisibleXRangeMinimum(ChartConfig.PORTRAIT_XAXIS_LABEL_COUNT);
        }


        // 设置文字大小
        xAxis.setTextSize(ChartConfig.AXIS_TEXT_SIZE);
        xAxis.setTextColor(chart.getContext().getResources().getColor(R.color.chart_xy_text));
        //轴线宽度
        xAxis.setAxisLineWidth(2f);
        Typeface font2 = Typeface.create("Regular", Typeface.NORMAL);
        xAxis.setTypeface(font2);


        //通过回调通知屏幕中间的日期和今天是否在屏幕中
        xAxisValueFormatter = new XAxisValueFormatter(new XAxisValueFormatter.XAxisFormatterCallback() {
            @Override
            public void checkTodayInScreen(boolean isHasToday) {
                //判断今天的标签是否在屏幕中
                if (dataCallback != null) {
                    dataCallback.checkTodayInScreen(isHasToday);
                }
            }

            @Override
            public void screenMiddleDay(long day) {
                //屏幕中间的日期
                if (dataCallback != null) {
                    dataCallback.screenMiddleDay(day);
                }
            }
        });
        //这里用来控制xAxis上label的显示
        xAxis.setValueFormatter(xAxisValueFormatter);
    }

    /**
     * The Y bounds are written into ChartConfig before setYAxisBase and setYAxisBaseRight, because
     * setAxisNormal reads them from there.
     */
    private void initYAxis() {
        ChartConfig.MIN_YAXIS_BBT = -getBottomSize();
        ChartConfig.MAX_YAXIS_BBT = 20;

        YAxis left = chart.getAxisLeft();

        // Width and color are set although grid lines on the left axis are turned off just below;
        // the right axis keeps its grid lines.
        left.setGridLineWidth(0.8f);
        left.setGridColor(chart.getContext().getResources().getColor(R.color.chart_axis_line_color));
        // 不显示网格
        left.setDrawGridLines(false);
        // 设置最大与最小值

        setYAxisBase(left);

        YAxis right = chart.getAxisRight();
        right.setGridLineWidth(0.8f);
        right.setGridColor(chart.getContext().getResources().getColor(R.color.chart_axis_line_color));
        setYAxisBaseRight(right);

        // Hides the right axis line after setYAxisBaseRight has given it a width, while keeping
        // the axis and its labels enabled.
        chart.getAxisRight().setDrawAxisLine(false);
        chart.getAxisRight().setEnabled(true);
    }

    /**
     * Shared by both Y axes so that they get the same bounds, label count and text style, all read
     * from ChartConfig.
     */
    private void setAxisNormal(YAxis yAxis) {
        yAxis.setTextSize(ChartConfig.AXIS_TEXT_SIZE);
        yAxis.setTextColor(chart.getContext().getResources().getColor(R.color.chart_xy_text));
        yAxis.setAxisMinimum(ChartConfig.MIN_YAXIS_BBT);
        yAxis.setAxisMaximum(ChartConfig.MAX_YAXIS_BBT);
        yAxis.setLabelCount(ChartConfig.YAXIS_LABEL_COUNT);
        yAxis.setTextSize(ChartConfig.AXIS_TEXT_SIZE);
        yAxis.setAxisLineColor(chart.getContext().getResources().getColor(R.color.chart_axis_line_color));

    }

    // 设置最大天数
    private void setMaxDay(XAxis xAxis) {
        // The two logs show the inputs to the sums below.
        AppLog.d("DELTA_BEFORE_TODAY:" + ChartConfig.DELTA_BEFORE_TODAY);
        AppLog.d("DELTA_AFTER_TODAY:" + ChartConfig.DELTA_AFTER_TODAY);
        //最大天数为今天之前与之后的天数之和
        ChartConfig.MAX_XAXIS_DAY = ChartConfig.DELTA_BEFORE_TODAY + ChartConfig.DELTA_AFTER_TODAY;

        // By arithmetic this equals DELTA_BEFORE_TODAY. For example, 365 days before and 30 after
        // give a maximum of 395 and today at 365.
        ChartConfig.XAXIS_TODAY = ChartConfig.MAX_XAXIS_DAY - ChartConfig.DELTA_AFTER_TODAY;

        xAxis.setAxisMaximum(ChartConfig.MAX_XAXIS_DAY);
    }

    private void setYAxisBase(YAxis yAxis) {
        setAxisNormal(yAxis);

        yAxis.setDrawAxisLine(true);

        yAxis.setAxisLineWidth(1f);
        YAxisValueFormatter yAxisValueFormatter = new YAxisValueFormatter(chart.getContext(), 2);
        yAxis.setValueFormatter(yAxisValueFormatter);
    }

    private void setYAxisBaseRight(YAxis yAxis) {
        setAxisNormal(yAxis);
        yAxis.setAxisLineWidth(2f);
        YAxisValueFormatterRight yAxisValueFormatter = new YAxisValueFormatterRight();
        yAxis.setValueFormatter(yAxisValueFormatter);
    }

    //设置XAxis初始值
    public void setPlainXAxisBefore(float target) {
        // Does nothing until initXAxis has created the formatter.
        if (xAxisValueFormatter != null) {
            xAxisValueFormatter.setPlainLabelBeforeX(target);
        }
    }

    /**
     * 设置currentCycleOnly和当前的配对状态，绘制图形数据
     *
     * @param currentCycleOnly 是否只显示当前周期
     */
    public void initChartData(boolean currentCycleOnly) {
        // The flag is stored for the no-argument overload. Each call builds a new drawer with the
        // isPregnancy value from the last initConfig, so initConfig should run first.
        this.currentCycleOnly = currentCycleOnly;
        drawLineChart = new DrawCombinedChart(chart.getContext(), chart, isPregnancy, currentCycleOnly);
        drawLineChart.init(new DrawCombinedChart.TestDataCallback() {
            @Override
            public void checkData(boolean isHasData, boolean isHasData2, boolean isHasData3, boolean isHasData4, boolean isHasData5, boolean isHasData6, boolean isHasData7) {
                if (dataCallback != null) {
                    dataCallback.checkData(isHasData, isHasData2, isHasData3, isHasData4, isHasData5, isHasData6, isHasData7);
                }
            }
        });
    }


    /**
     * Receives the drawer's seven data-presence flags and the X axis formatter's reports on the
     * middle date and on whether today is on screen.
     */
    public interface TestDataCallback {
        void checkData(boolean isHasData, boolean isHasData2, boolean isHasData3, boolean isHasData4, boolean isHasData5, boolean isHasData6, boolean isHasData7);

        //屏幕中间的日期
        void screenMiddleDay(long day);

        //今天是否在屏幕中（如：今日按钮是否显示）
        void checkTodayInScreen(boolean isHasToday);
    }


    /**
     * 按当前的currentCycleOnly初始化图表数据
     */
    public void initChartData() {
        // Reuses the flag from the last call, which is false if none has happened yet.
        initChartData(currentCycleOnly);
    }


    /**
     * 绘制数据
     */
    public void drawData() {
        if (chart != null) {
            // Hardware acceleration on the chart view is switched off before every draw.
            chart.setHardwareAccelerationEnabled(false);
        }
        // Creates the drawer on the first draw using the stored currentCycleOnly flag.
        if (drawLineChart == null) {
            initChartData();
        }
        drawLineChart.draw();
    }

    /**
     * Same as drawData(); neither flag changes what is drawn.
     */
    public void drawData(boolean isRefreshValue, boolean anim) {
        drawData();
    }


    //基础配置初始化(初始化图标，横纵坐标，图例等)
    public void initConfig(boolean isPregnancy) {
        // Stored before any drawer is created, because initChartData passes it to
        // DrawCombinedChart.
        this.isPregnancy = isPregnancy;
        //按屏幕方向设置坐标文字大小
        if (chart.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The text size is set before the init steps below, because the axis setup reads it.
            ChartConfig.AXIS_TEXT_SIZE = 7f;
        } else {
            ChartConfig.AXIS_TEXT_SIZE = 9f;
        }
        //y轴格数
        initChartBottom();
        //视图
        initChart();
        //x轴
        initXAxis();
        //y轴
        initYAxis();
        //图例
        initLegend();
    }


    public void scaleToDayView() {
    }

    public void scaleToHourView() {

    }

    //视图开始日期定位到某天
    public void centerToOneDay(long nowTime) {
        // nowTime is in milliseconds; it is divided by 1000 before being converted to an X value.
        AppLog.d("centerToOneDay：" + DateUtil.getYYMMDDStr(nowTime));

        // Zero, negative or too-early times fall back to centering on today without animation.
        if (nowTime <= 0 || nowTime <= illState) {
            centerToday(false);
            return;
        }
        float xValue = BBTLineUtil.getXAxisValue(nowTime / 1000);

        if (chart.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (ChartConfig.MAGNIFICATION == 3) {
                // At level 3 the view starts 1/48 before the target. At other levels it starts
                // half a visible width earlier, so the day sits in the middle: with a label count
                // of 7, an X of 100 moves the view to 96.5.
                chart.moveViewToX(xValue - (1f / 48));
            } else {
                chart.moveViewToX(xValue - (ChartConfig.LANDSCAPE_XAXIS_LABEL_COUNT * 0.5f));
            }
        } else if (chart.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (ChartConfig.MAGNIFICATION == 3) {
                chart.moveViewToX(xValue - (1f / 48));
            } else {
                chart.moveViewToX(xValue - (ChartConfig.PORTRAIT_XAXIS_LABEL_COUNT * 0.5f));
            }
        }
    }

    //视图开始日期定位到今天
    public void centerToday(boolean isHourRange) {
        // Uses ChartConfig.XAXIS_TODAY, which setMaxDay sets during initConfig.
        if (chart.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (ChartConfig.MAGNIFICATION == 3) {
                chart.moveViewToX(ChartConfig.XAXIS_TODAY - (1f / 48));
            } else {
                if (isHourRange) {
                    // At levels 1 and 2 with isHourRange, the move is animated over 500 ms against
                    // the right axis. The offset is half the label count divided by the stored
                    // scale: with a label count of 7 and a scale of 2, the view starts 1.75 before
                    // today.
                    chart.moveViewToAnimated(ChartConfig.XAXIS_TODAY - (ChartConfig.LANDSCAPE_XAXIS_LABEL_COUNT / (2 * scaleX2)),
                            0, YAxis.AxisDependency.RIGHT, 500);
                } else {
                    chart.moveViewToX(ChartConfig.XAXIS_TODAY - (ChartConfig.LANDSCAPE_XAXIS_LABEL_COUNT * 0.5f));
                }
            }
        } else if (chart.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            if (ChartConfig.MAGNIFICATION == 3) {
                chart.moveViewToX(ChartConfig.XAXIS_TODAY - (1f / 48));
            } else {
                if (isHourRange) {
                    chart.moveViewToAnimated(ChartConfig.XAXIS_TODAY - (ChartConfig.PORTRAIT_XAXIS_LABEL_COUNT / (2 * scaleX2)),
                            0, YAxis.AxisDependency.RIGHT, 500);
                } else {
                    chart.moveViewToX(ChartConfig.XAXIS_TODAY - (ChartConfig.PORTRAIT_XAXIS_LABEL_COUNT * 0.5f));
                }
            }
        }
        AppLog.d("XAXIS_TODAY：" + ChartConfig.XAXIS_TODAY);
    }

    /**
     * 获取当前配对期起始点的x值
     *
     * @return 起始点的x值，未初始化绘制时为NaN
     */
    public float getCurrentCycleStartX() {

        // Returns NaN until initChartData or drawData has created the drawer.
        if (drawLineChart == null) {
            return Float.NaN;
        }
        return drawLineChart.getCurrentCycleStartX();

    }


}
