/*
 * Displays day entries grouped into cycles as a horizontally sliding combined chart that is xCount
 * days wide, and turns taps and drags into ScrollCallback events. drawAllDayData narrows the input
 * to the connected run of cycles that holds the selected day. It hands at most showCycle of those
 * cycles to DrawCombinedHomeV2Chart, flattens the whole run into showList and centres the view on
 * the selected index. onChartGestureStart records where and when a touch began, and
 * onChartGestureEnd uses that to tell a tap from a drag. A gesture then maps to a bottom-band
 * type, a marked entry, a chart click or a new date. noDataShow draws a placeholder in example
 * mode, where drags shift a stored page date instead of picking from showList.
 */
package taltedex.eh.com.home.view.home.v2.chart;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.home.view.chart.custom.HomeChartTouchListener;
import taltedex.eh.com.home.view.chart.custom.HomeChartXAxis;
import taltedex.eh.com.home.view.chart.custom.HomeCombinedChartRenderer;
import taltedex.eh.com.home.view.chart.custom.HomeViewPortHandler;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.PxDxUtil;

public class HomeV2SlideChartView extends CombinedChart implements OnChartGestureListener {

    /**
     * Largest finger movement, in pixels on each axis, that still counts as a tap in
     * onChartGestureEnd.
     */
    private static final float CLICK_TOLERANCE = 20f;
    /**
     * Longest touch, in milliseconds, that still counts as a tap, so a 250 ms touch that barely
     * moves is treated as a drag.
     */
    private static final long CLICK_TIME_THRESHOLD = 200;
    private ScrollCallback callback;
    /**
     * Replaced on every drawAllDayData call and null until the first one. It also supplies
     * bottom-band ranges to the axis renderer and to tap hit tests.
     */
    private DrawCombinedHomeV2Chart drawLineChart;
    /**
     * Screen width in pixels, divided by xCount to estimate pixels per day when a drag distance is
     * turned into a day offset.
     */
    private int maxWidth = 0;
    /**
     * Days visible at once. It is used as the label count, as both visible-range limits, as the
     * pixels-per-day divisor and as the cap on example entries.
     */
    private int xCount = 29;
    /**
     * Largest number of cycles passed to the drawer, centred on the selected cycle.
     */
    private int showCycle = 5;
    /**
     * Lower bound of the left axis, which runs from here to 100; also handed to the drawer.
     */
    private float minY = -10;
    /**
     * All days of the filtered cycles in order, so an index here is a position in the whole run;
     * moveToPosition places index i at x = i + 1.
     */
    private List<DayUnitDSOutput> showList = new ArrayList<>();


    /**
     * Index in showList of the selected day. It is set only through moveToPosition and is the
     * anchor for tap recentring and edge scrolling.
     */
    private int currentFirstPosition;
    /**
     * True while noDataShow's placeholder is shown: taps are then ignored and drags shift
     * exampleData.
     */
    private boolean showExample = false;
    private Context mContext;
    /**
     * Base date for example-mode drags; while it is null such drags do nothing.
     */
    private Date exampleData;

    private Handler handler;

    // 触摸相关变量
    private float startX = 0;
    private float startY = 0;
    private long startTime = 0;

    private LoadingDialog loadingDialog;

    /**
     * Each constructor creates the loading dialog and reads the screen width. init() has already
     * run inside super(...) by then, so init cannot rely on these fields.
     */
    public HomeV2SlideChartView(Context context) {
        super(context);
        loadingDialog = new LoadingDialog(context);
        maxWidth = PxDxUtil.getScreenWidth(context);
        mContext = context;
    }

    public HomeV2SlideChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingDialog = new LoadingDialog(context);
        maxWidth = PxDxUtil.getScreenWidth(context);
        mContext = context;
    }

    public HomeV2SlideChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadingDialog = new LoadingDialog(context);
        maxWidth = PxDxUtil.getScreenWidth(context);
        mContext = context;
    }


    /**
     * The viewport handler is swapped before super.init() so the base setup builds its
     * transformers and renderers on it. The X axis is swapped afterwards, so a slide renderer
     * bound to the new axis replaces the default one. That renderer pulls bottom-band types from
     * drawLineChart on demand and gets an empty list until data has been drawn.
     */
    @Override
    protected void init() {
        mViewPortHandler = new HomeViewPortHandler();
        super.init();
        mXAxis = new HomeChartXAxis();
        HomeXAxisSlideRenderer slideRenderer= new HomeXAxisSlideRenderer(mViewPortHandler, (HomeChartXAxis) mXAxis, mLeftAxisTransformer);
        slideRenderer.setCallback(()->{
            if (drawLineChart != null) {
                return drawLineChart.getBottomTypeList();
            }
            return Collections.emptyList();
        });
        setXAxisRenderer(slideRenderer);

        setRenderer(new HomeCombinedChartRenderer(this, mAnimator, mViewPortHandler));
        setOnChartGestureListener(this);
        mChartTouchListener = new HomeChartTouchListener(this, mViewPortHandler.getMatrixTouch(), 3f);
    }

    // ==================== 布局初始化和配置 ====================

    private void initYAxis(boolean showYAxis) {
        // The left axis is shown only when showYAxis is true, but its range is fixed at minY..100
        // either way; the right axis is always disabled.
        getAxisLeft().setEnabled(showYAxis);
        getAxisLeft().setAxisMinimum(minY);
        getAxisLeft().setAxisMaximum(100);
        getAxisLeft().setDrawAxisLine(false);
        getAxisRight().setDrawAxisLine(false);
        getAxisRight().setEnabled(false);
    }

    /**
     * 初始化Combined Chart的默认配置
     * 包括缩放、边框、手势设置等基础配置
     */
    public void initChartDefault() {
        // Hides the Y axis, turns X scaling off and touch on, then creates a main-thread handler
        // from the constructor's context.
        initChartConfig(false, false, true);
        handler = new Handler(mContext.getMainLooper());
    }

    /**
     * 初始化图表配置
     *
     * @param scaleYEnabled 是否显示Y轴
     * @param scaleXEnabled X轴缩放是否启用
     * @param touchEnabled  手势是否启用
     */
    public void initChartConfig(boolean scaleYEnabled, boolean scaleXEnabled, boolean touchEnabled) {
        // 基础配置

        // X轴缩放
        setScaleXEnabled(scaleXEnabled);

        // Y轴缩放
        setScaleYEnabled(false);

        // 不需要绘制背景
        setDrawGridBackground(false);

        // 不显示描述
        getDescription().setEnabled(false);

        // 不绘制边框
        setDrawBorders(false);

        // 关闭拖动减速
        setDragDecelerationEnabled(false);

        // 关闭双击放大
        setDoubleTapToZoomEnabled(false);

        // X轴不绘制网格线
        getXAxis().setDrawAxisLine(true);
        getXAxis().setDrawGridLines(false);

        // 启用/禁用触摸手势
        setTouchEnabled(touchEnabled);

        // 启用拖动
        setDragEnabled(true);

        // 设置可触发高亮事件的最大距离（dp单位）
        setMaxHighlightDistance(40f);

        // 设置图例
        if (getLegend() != null) getLegend().setEnabled(false);

        // 根据参数决定是否显示Y轴
        initYAxis(scaleYEnabled);

        // Also locks the visible window to xCount days, based on the axis range at the time of the
        // call.
        initAllXAxis();
    }

    // ==================== X轴相关方法 ====================

    /**
     * 初始化xAxis
     */
    public void initAllXAxis() {
        XAxis xAxis = getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The axis starts at 1 with one unit of space on each side, in line with moveToPosition
        // putting showList index i at x = i + 1.
        xAxis.setAxisMinimum(1);
        xAxis.setGranularityEnabled(false);
        xAxis.setGranularity(1);
        xAxis.setSpaceMin(1);
        xAxis.setSpaceMax(1);
        xAxis.setAxisLineColor(0xfff5f3f7);
        xAxis.setLabelCount(xCount);
        // Equal minimum and maximum lock the window to exactly xCount units, which also fixes the
        // zoom.
        setVisibleXRangeMinimum(xCount);
        setVisibleXRangeMaximum(xCount);
        xAxis.setAxisLineWidth(30);
        xAxis.setTypeface(Typeface.create("Regular", Typeface.NORMAL));
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return "";
            }
        });
    }

    /**
     * Rebuilds the chart for a new selection. Only the getShowData window is drawn, while showList
     * covers the whole connected run so that indices refer to the run.
     */
    public void drawAllDayData(List<List<DayUnitDSOutput>> data, DayUnitDSOutput selected, boolean showExample) {
        this.showExample = showExample;
        showList.clear();
        List<List<DayUnitDSOutput>> filterData = filterShowData(data, selected);
        List<List<DayUnitDSOutput>> showData = getShowData(filterData, selected, showCycle);
        // Example: a run of 8 cycles of 28 days with the selected day in cycle 4 gives showData =
        // cycles 2..6. The loop then adds cycles 0 and 1, so startPosition = 56, the showList
        // offset of the first drawn day. List identity works here because subList holds the same
        // cycle objects; with at most showCycle cycles, showData is the run itself and
        // startPosition stays 0.
        int startPosition = 0;
        if (filterData != null && !filterData.isEmpty() && showData != null && !showData.isEmpty()) {
            List<DayUnitDSOutput> firstItem = showData.get(0);
            for (List<DayUnitDSOutput> itemList : filterData) {
                if (itemList == firstItem) {
                    break;
                }
                startPosition += itemList.size();
            }
        }
        log("startIndex: " + startPosition);
        // This local shadows the field, which changes only if moveToPosition runs below. indexOf
        // uses equals, so a null or absent selected day leaves the view where it was.
        int currentFirstPosition = -1;
        if (filterData != null && !filterData.isEmpty()) {
            for (List<DayUnitDSOutput> listItem : filterData) {
                showList.addAll(listItem);
            }

            currentFirstPosition = showList.indexOf(selected);
        }
        // A new drawer is created per call, so bottom-band ranges describe the latest data.
        drawLineChart = new DrawCombinedHomeV2Chart(getContext(), this, minY);
        drawLineChart.setPageType(4);
        drawLineChart.drawAllDataChart(showData, selected, startPosition);

        // Reapplied after drawing, since the window limits follow the axis range as it is when
        // they are set.
        setVisibleXRangeMinimum(xCount);
        setVisibleXRangeMaximum(xCount);
        if (currentFirstPosition >= 0) {
            this.moveToPosition(currentFirstPosition);
        }
        invalidate();
    }

    // ==================== 数据更新方法 ====================

    /**
     * 根据指定Date获取传入数据中座位中心的cycleList的数据
     *
     * @param data         数据
     * @param targetDate   选择日期
     * @param maxTotalSize 需要的个数,如果数据不够,直接用传入的数据
     * @return 选择的数据
     */
    private List<List<DayUnitDSOutput>> getShowData(List<List<DayUnitDSOutput>> data, DayUnitDSOutput targetDate, int maxTotalSize) {
        // With maxTotalSize 5, front and rear are both 2, so a target in cycle 6 of 10 yields
        // cycles 4..8. The window is clamped, not shifted: a target in cycle 0 yields only cycles
        // 0..2. A target found in no cycle is treated as cycle 0, and a null target returns the
        // whole list.
        if (data != null && data.size() > maxTotalSize) {
            if (targetDate == null) return data;
            int index = 0;
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).contains(targetDate)) {
                    index = i;
                    break;
                }
            }
            int front = maxTotalSize / 2;
            int rear = maxTotalSize / 2;
            int start = Math.max(index - front, 0);
            int end = Math.min(index + rear + 1, data.size());
            return data.subList(start, end);
        } else {
            return data;
        }
    }

    /**
     * Returns the run of date-connected cycles that holds targetDate. A gap met before the target
     * restarts the run at the current cycle, and a gap after it ends the scan. Example: cycles A,B
     * | C,D,E | F with the target in D gives C,D,E. If no cycle holds the target, the last run is
     * returned; null or empty data, or a null target, returns data unchanged.
     */
    private List<List<DayUnitDSOutput>> filterShowData(List<List<DayUnitDSOutput>> data, DayUnitDSOutput targetDate) {
        if (data == null || data.isEmpty() || targetDate == null) return data;
        List<List<DayUnitDSOutput>> items = new ArrayList<>();
        boolean find = false;

        for (int i = 0; i < data.size(); i++) {
            List<DayUnitDSOutput> currentCycle = data.get(i);

            // 如果不是第一个周期，检查与上一个周期是否连续
            boolean shouldAdd = true;
            if (i > 0) {
                List<DayUnitDSOutput> previousCycle = data.get(i - 1);
                shouldAdd = isDaysConnected(previousCycle, currentCycle);
            }

            if (shouldAdd) {
                items.add(currentCycle);
                log("添加连接的周期: " + i);
            } else {
                log("发现不连接的周期，停止添加: " + i);
                if (find) {
                    break;
                } else {
                    items.clear();
                    items.add(currentCycle);
                }
            }

            // 检查当前周期是否包含目标日期
            if (currentCycle != null && currentCycle.contains(targetDate)) {
                find = true;
                log("找到包含当前日期的周期索引: " + i);
            }
        }

        log("过滤前周期数: " + data.size() + ", 过滤后周期数: " + items.size());
        return items;
    }

    /**
     * 检查两个周期的日期是否连续
     *
     * @param previousCycle 前一个周期
     * @param currentCycle  当前周期
     * @return true表示连续，false表示不连续
     */
    private boolean isDaysConnected(List<DayUnitDSOutput> previousCycle, List<DayUnitDSOutput> currentCycle) {
        // A null or empty cycle on either side counts as a gap. Otherwise a difference of exactly
        // one day connects and two days do not, while an overlap, which gives a negative
        // difference, also connects.
        if (previousCycle == null || previousCycle.isEmpty() ||
                currentCycle == null || currentCycle.isEmpty()) return false;
        // 获取每个list的最后一天和下一个list的第一天
        DayUnitDSOutput previousLastDay = previousCycle.get(previousCycle.size() - 1);
        DayUnitDSOutput currentFirstDay = currentCycle.get(0);
        // 计算日期差
        long diff = currentFirstDay.date - previousLastDay.date;
        // 日期差不超过一天即认为是连续的
        boolean isConnected = diff <= DateUtil.oneDayTime;
        log("日期连接检查 - 当前list最后一天: " + previousLastDay.getDate() +
                ", 下一list第一天: " + currentFirstDay.getDate() +
                ", 日期差: " + diff + "ms" +
                ", 是否连接: " + isConnected);
        return isConnected;
    }

    // ==================== 手势处理方法 ====================

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // 记录触摸开始时的坐标和时间
        startX = me.getX();
        startY = me.getY();
        startTime = System.currentTimeMillis();
    }

    /**
     * Nothing happens without a callback. Taps are checked in order against the bottom band, then
     * marked entries, then a plain chart click, and are ignored in example mode. Drags either
     * shift exampleData or pick the day under the visible centre.
     */
    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        if (callback != null) {
            float endX = me.getX();
            float endY = me.getY();
            long endTime = System.currentTimeMillis();
            // 计算移动距离和时间差
            float deltaX = Math.abs(endX - startX);
            float deltaY = Math.abs(endY - startY);
            long timeSpan = endTime - startTime;
            // 判定为点击的条件：移动距离小于容错范围 AND 时间小于阈值
            boolean isClickAction = deltaX <= CLICK_TOLERANCE &&
                    deltaY <= CLICK_TOLERANCE &&
                    timeSpan <= CLICK_TIME_THRESHOLD;
            log("手势结束 - 移动距离: (" + deltaX + ", " + deltaY + "), 时间差: " + timeSpan + "ms, 是否点击: " + isClickAction);
            if (isClickAction) {
                // 没有超出控制范围看需要不需要执行点击事件
                if (!showExample) {
                    log("点击操作");
                    // 只处理单击
                    moveToPosition(currentFirstPosition);
                    // 判断是否点击了底部区域
                    boolean handled = handleXAxisClick(endX, endY);
                    if (handled) return;
                    // 判断是否点击了OVU
                    DayUnitDSOutput ovuDay = findOvuEntryForClick(endX, endY);
                    if (ovuDay != null) {
                        log("触发排卵日点击回调 - 日期: " + ovuDay.getDate());
                        callback.onXAxisClick(3);
                        return;
                    }
                    // 回调图表点击事件
                    log("触发图表点击回调 - 坐标: (" + endX + ", " + endY + ")");
                    callback.onChartClick(endX, endY);
                }
            } else {
                if (showExample) {
                    if (exampleData == null) return;
                    // Example with a 1080-pixel screen: about 37.2 pixels per day, so a 150-pixel
                    // drag to the left gives jumpX = -4 and passes 4 to DateUtil.addDate. Drags of
                    // one day or less are ignored.
                    float avgLen = maxWidth * 1f / xCount;
                    int jumpX = Math.round((endX - startX) / avgLen);
                    if (Math.abs(jumpX) > 1) {
                        log("当前jumpX等于currentFirstPosition，计算偏移量: " + jumpX);
                        callback.scrollToChangeDate(DateUtil.addDate(exampleData, -jumpX));
                    }
                }else {
                    log("执行滑动操作");
                    float lowestVisibleX = getLowestVisibleX();
                    float highestVisibleX = getHighestVisibleX();
                    log("lowestVisibleX: " + lowestVisibleX);
                    log("highestVisibleX: " + highestVisibleX);
                    // Day at the middle of the visible range, rounded and shifted back by one to an
                    // index into showList, since moveToPosition centres index i at x = i + 1.
                    int jumpX = Math.round((lowestVisibleX + highestVisibleX) / 2) - 1;
                    log("jumpX: " + jumpX);
                    // A centre outside showList cannot pick a day, so the gesture is dropped.
                    if (jumpX < 0 || jumpX >= showList.size()) return;
                    DayUnitDSOutput chooseDate = showList.get(jumpX);
                    // 如果当前选择的日期是第一个日期或最后一个日期,就需要继续滑动
                    boolean scrollLeft = lowestVisibleX <= 1 && jumpX >= currentFirstPosition;
                    boolean scrollRight = highestVisibleX >= showList.size() && jumpX <= currentFirstPosition;
                    if (scrollLeft || scrollRight) {
                        float avgLen = maxWidth * 1f / xCount;
                        int offX = Math.round((endX - startX) / avgLen);
                        // The bound check matters because currentFirstPosition can still hold an
                        // index from an earlier, longer showList when drawAllDayData found no
                        // selected day.
                        if (Math.abs(offX) > 1 && currentFirstPosition < showList.size()) {
                            log("当前jumpX等于currentFirstPosition，计算偏移量: " + offX);
                            DayUnitDSOutput targetDate = showList.get(currentFirstPosition);
                            callback.scrollToChangeDate(DateUtil.addDate(new Date(targetDate.date), -offX));
                        }
                    } else {
                        // Otherwise the centred day becomes the new date. For example, visible x
                        // from 10 to 39 gives a centre of 24.5, rounded to 25, which is index 24.
                        callback.scrollToChangeDate(new Date(chooseDate.date));
                        if (jumpX == currentFirstPosition) {
                            // 回到刚才选中的那天时重新居中
                            moveToPosition(jumpX);
                        }
                    }
                }
            }
        }
    }

    /**
     * The remaining gesture hooks do nothing; tap and drag outcomes are decided only in
     * onChartGestureEnd.
     */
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
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
    }

    public void setCallback(ScrollCallback callback) {
        this.callback = callback;
    }

    /**
     * 判断 xAxis 的点击
     */
    private boolean handleXAxisClick(float screenX, float screenY) {

        // The hit band runs from 10 pixels above the content bottom to the content bottom plus the
        // axis line width set in initAllXAxis. Only the X value of the converted point is used,
        // and a point with no bottom type under it falls through to the next tap check.
        float bottomY = mViewPortHandler.contentBottom();

        float xAxisTop = bottomY - 10;
        float xAxisBottom = mViewPortHandler.contentBottom() + mXAxis.getAxisLineWidth();

        // 检查是否在xAxis区域内
        if (screenY >= xAxisTop && screenY <= xAxisBottom) {
            // 转换为数据坐标系统
            float[] values = new float[]{screenX, screenY};
            mLeftAxisTransformer.pixelsToValue(values);
            float xValue = values[0];

            DrawCombinedHomeV2Chart.BottomType touchType = findBottomTypeForXValue(xValue);
            if (touchType != null) {
                log("点击了: " + touchType.text);
                callback.onXAxisClick(touchType.type);
                return true;
            }
        }
        return false;
    }

    /**
     * 根据X轴值查找对应的BottomType
     */
    private DrawCombinedHomeV2Chart.BottomType findBottomTypeForXValue(float xValue) {
        // The first range containing xValue wins, with both bounds inclusive; the result is null
        // when nothing has been drawn yet.
        if (drawLineChart != null) {
            List<DrawCombinedHomeV2Chart.BottomType> bottomTypeList = drawLineChart.getBottomTypeList();
            if (bottomTypeList != null) {
                for (DrawCombinedHomeV2Chart.BottomType bottomType : bottomTypeList) {
                    if (xValue >= bottomType.firstX && xValue <= bottomType.endX) {
                        return bottomType;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 根据点击坐标查找排卵日数据（用于点击检测）
     */
    private DayUnitDSOutput findOvuEntryForClick(float touchX, float touchY) {
        // Hit test in chart value units against entries whose forecast or confirmed value is 4,
        // placed at x = index and y = heightPercent; the first entry within a distance of 8 wins.
        // Example: a tap mapped to (12.3, 50) hits index 12 at height 45, since sqrt(0.09 + 25) ≈
        // 5.0.
        if (showList == null || showList.isEmpty()) return null;

        float[] values = new float[]{touchX, touchY};
        mLeftAxisTransformer.pixelsToValue(values);
        float dataX = values[0];
        float dataY = values[1];

        log("点击检测 - 屏幕坐标: (" + touchX + ", " + touchY + "), 图表坐标: (" + dataX + ", " + dataY + ")");

        for (int i = 0; i < showList.size(); i++) {
            DayUnitDSOutput out = showList.get(i);
            if (out.getPeriodAchieveForecast() == 4 || out.getPeriodAchieveConfirm() == 4) {
                float x = i;
                float y = out.getHeightPercent() * 100f / 100f;
                float dist = (float) Math.sqrt(Math.pow(dataX - x, 2) + Math.pow(dataY - y, 2));
                if (dist <= 8) {
                    return out;
                }
            }
        }
        return null;
    }

    /**
     * Receives the chart's results: a date to show, a bottom-band type code (or 3 for a
     * marked-entry tap), or the screen point of a plain tap.
     */
    public interface ScrollCallback {
        void scrollToChangeDate(Date date);

        void onXAxisClick(int type);

        void onChartClick(float screenX, float screenY);
    }

    /**
     * Half the visible x span is the axis range divided by the X scale, divided by 2. The result
     * is true only when the selected index is more than that from the start and index plus half
     * stays below showList.size(). With a half of 14.5 and 100 days, index 50 gives true, while 10
     * and 90 give false.
     */
    public boolean isShowCenter() {
        float min;
        min = getXAxis().mAxisRange / mViewPortHandler.getScaleX() / 2f;
        log("isShowCenter: " + min);

        if (currentFirstPosition <= min) {
            return false;
        }
        if (currentFirstPosition + min >= showList.size()) {
            return false;
        }
        return true;
    }

    /**
     * Stores the index, then centres x = position + 1 against the left axis.
     */
    public void moveToPosition(int position) {
        currentFirstPosition = position;
        centerViewTo(position + 1, 0, YAxis.AxisDependency.LEFT);
    }

    /**
     * A null list shows the loading dialog and draws nothing. Otherwise the last entry with
     * forecast value 4 becomes the selected day, and at most the first xCount entries are drawn as
     * one cycle in example mode. With no such entry, nothing is centred.
     */
    public void noDataShow(List<DayUnitDSOutput> contrast, Date pageFirstDate) {
        if (contrast == null) {
            showLoadDialog();
            return;
        }
        exampleData = pageFirstDate;
        DayUnitDSOutput ovuDate = null;
        for (DayUnitDSOutput out : contrast) {
            if (out.getPeriodAchieveForecast() == 4) {
                ovuDate = out;
            }
        }
        drawAllDayData(Collections.singletonList(contrast.subList(0, Math.min(xCount, contrast.size()))), ovuDate, true);
    }


    private void showLoadDialog() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    private void dismissLoadDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Public way to close the loading dialog that noDataShow opens.
     */
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


    private void log(String msg) {
        AppLog.devLog(msg);
    }
}
