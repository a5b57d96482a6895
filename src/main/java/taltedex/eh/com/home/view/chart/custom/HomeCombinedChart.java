/*
 * A combined chart view for day-by-day cycle data that swaps in its own viewport handler, X axis,
 * renderer and touch listener, and draws each axis label from a day's getDayOfCycle value. After
 * construction, callers configure it through initChartDefault or initChartConfig and one of the
 * initXAxis methods, then hand data to drawAllDayData. scaleType is the one state that zoom calls,
 * pinch gestures and the label formatters all share. It is mirrored into the static
 * HomeChartConfig.AXIS_TYPE, and it decides whether a drag ends in a date change or a cycle
 * change. Those changes go through ScrollCallback, while a loading dialog is shown.
 */
package taltedex.eh.com.home.view.chart.custom;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.listener.BarLineChartTouchListener;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

import java.util.ArrayList;
import java.util.List;

import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.home.view.chart.DrawCombinedHomeChart;
import taltedex.eh.com.home.view.chart.HomeChartConfig;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.PxDxUtil;

/**
 * 自定义组合图
 */
public class HomeCombinedChart extends CombinedChart implements OnChartGestureListener {
    private boolean isAllData = true;//是否为全部数据
    private LoadingDialog loadingDialog;
    private Context mContext;
    private Handler handler;
    private int maxCycleLength = 0;//最大周期长度
    private int currentCycleLength = 0;//当前周期长度
    /**
     * Zero-based list index of the selected day, which the zoomed-in formatter in initAllXAxis
     * marks. The formatter reads it each time a label is drawn, so it must be set before the chart
     * next redraws.
     */
    private int currentFirstPosition;//当前可见的第一个位置
    private int scaleType = 1; // 当前X轴显示方式：1 放大状态（按日期移动），2 显示整个周期（按周期移动）
    /**
     * Screen width in pixels, taken once in each constructor; onChartGestureEnd divides by it to
     * turn a drag distance into a day count.
     */
    private int maxWidth = 0;//屏幕的宽度
    /**
     * isTranslate, canAdd and moveDXList carry one drag from onChartGestureStart, through
     * onChartTranslate, to onChartGestureEnd.
     */
    private boolean isTranslate = false;//表示是否移动过图表
    private boolean canAdd = false;
    private List<Float> moveDXList = new ArrayList<>();
    private ScrollCallback callback;

    private HomeV4CurvePainter homeV4Painter;
    private int pageType;

    /**
     * Each of the three constructors runs the same setup after super returns, so init, which the
     * superclass constructor calls, cannot rely on loadingDialog, maxWidth or mContext yet.
     */
    public HomeCombinedChart(Context context) {
        super(context);
        loadingDialog = new LoadingDialog(context);
        maxWidth = PxDxUtil.getScreenWidth(context);
        this.mContext = context;
    }

    public HomeCombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingDialog = new LoadingDialog(context);
        maxWidth = PxDxUtil.getScreenWidth(context);
        this.mContext = context;
    }

    public HomeCombinedChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadingDialog = new LoadingDialog(context);
        maxWidth = PxDxUtil.getScreenWidth(context);
        this.mContext = context;
    }

    private void dismissLoadDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The left axis is fixed to the range from HomeChartConfig.MIN_YAXIS to 100, and Y scaling is
     * turned off in initChartConfig, so this range never changes by gesture.
     */
    private void initYAxis(boolean showLeftAxis) {
        // set y axis (left)
        getAxisLeft().setEnabled(showLeftAxis);
        getAxisLeft().setAxisMinimum(HomeChartConfig.MIN_YAXIS);
        getAxisLeft().setAxisMaximum(100f);
        getAxisLeft().setLabelCount(100);
        getAxisLeft().setDrawAxisLine(false);

        // set y axis (right)
        getAxisRight().setDrawAxisLine(false);
        getAxisRight().setEnabled(false);
    }

    private void showLoadDialog() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    /**
     * MPAndroidChart calls init from its Chart constructor, which is before this class's field
     * initializers and constructor bodies run, so only the superclass's fields are usable here.
     */
    @Override
    protected void init() {
        // mViewPortHandler is replaced before super.init() runs, so setup inside super.init() already
        // sees the HomeViewPortHandler. mXAxis, mRenderer and mChartTouchListener are assigned after
        // it and overwrite whatever super.init() left in them.
        mViewPortHandler = new HomeViewPortHandler();
        super.init();
        /**
         * 重写x轴
         */
        mXAxis = new HomeChartXAxis();

        setXAxisRenderer(new HomeXAxisRenderer(mViewPortHandler, mXAxis,
                mLeftAxisTransformer));
        /**
         * 重写CombinedChartRenderer
         */
        mRenderer = new HomeCombinedChartRenderer(this, mAnimator, mViewPortHandler);
        // The chart listens to its own gestures; the handlers below turn drags into ScrollCallback
        // calls and pinches into scaleType changes.
        setOnChartGestureListener(this);
        /**
         * 重写手势识别器
         */
        mChartTouchListener = new HomeChartTouchListener(this, mViewPortHandler.getMatrixTouch(), 3f);
    }

    /**
     * 隐藏加载对话框
     */
    public void dismissLoading() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    /**
     * 绘制图表数据
     */
    public void drawAllDayData(List<List<DayUnitDSOutput>> list, DayUnitDSOutput lastOutput, int pageType) {
        // pageType is stored before drawing because the formatter in initAllXAxis reads it on each
        // label to pick the label colour.
        this.pageType = pageType;
        setHardwareAccelerationEnabled(false);
        DrawCombinedHomeChart drawHomeChart = new DrawCombinedHomeChart(getContext(), this);
        drawHomeChart.setPageType(pageType);
        drawHomeChart.drawAllDataChart(list, lastOutput);
        invalidate();
        isAllData = true;
    }

    /**
     * 绘制图表数据，页面类型为 0
     */
    public void drawAllDayData(List<List<DayUnitDSOutput>> list, DayUnitDSOutput lastOutput) {
        drawAllDayData(list, lastOutput, 0);
    }

    /**
     * Hides or shows the X axis line and labels together, leaving the axis range and formatter in
     * place.
     */
    public void drawX(boolean draw) {
        getXAxis().setDrawAxisLine(draw);
        getXAxis().setDrawLabels(draw);
    }

    public HomeV4CurvePainter getHomeV4Painter() {
        return homeV4Painter;
    }

    public int getPageType() {
        return pageType;
    }


    /**
     * 初始化x轴（所有日期都显示且显示月经周期）
     */
    public void initAllXAxis(final List<DayUnitDSOutput> allDayList, int maxCycleLength) {
        initAllXAxis(allDayList, maxCycleLength, true);
    }

    /**
     * 初始chart图表相关参数
     *
     * @param showLeftAxis  是否显示左边的y轴
     * @param showXGride    是否能在x方向缩放
     * @param canTouchEvent 是否可触摸
     */
    public void initChartConfig(boolean showLeftAxis, boolean showXGride, boolean canTouchEvent) {
        // 设置硬件加速
        setHardwareAccelerationEnabled(false);
        setScaleXEnabled(showXGride); // 设置x方向是否能缩放
        setScaleYEnabled(false); // 设置y方向不能缩放

        setDrawGridBackground(false);
        getDescription().setEnabled(false);
        setDrawBorders(false);
        setDoubleTapToZoomEnabled(false);

        // 显示x底部轴线
        getXAxis().setDrawAxisLine(true);
        // 不显示x方向的网格线
        getXAxis().setDrawGridLines(false);

        setTouchEnabled(canTouchEvent);
        // enable dragging
        setDragEnabled(true); // 是否能拖拽图表

        // 设置点击图表高亮的范围
        setMaxHighlightDistance(40f);

        // 设置最大描绘的点的数量，根据实际情况，可以适当调大
        setMaxVisibleValueCount(500);

        if (getLegend() != null) {
            // 不显示图例
            getLegend().setEnabled(false);
        }

        initYAxis(showLeftAxis);
    }

    public void initChartDefault() {
        initChartConfig(false, false, true);
        // handler is only created here, and scaleMaxZoom and scaleMinZoom post their delayed moves
        // to it, so this method has to run before either of them.
        handler = new Handler(mContext.getMainLooper());
    }

    /**
     * 初始化单条线的图表x轴
     */
    public void initSingleXAxis(final List<DayUnitDSOutput> singleDayList) {

        AppLog.d("SingleXAxis size：" + singleDayList.size());
        XAxis xAxis = getXAxis();

        // 设置底部x的属性
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // X values run from 1 to the list size, so X value v stands for list index v - 1; the
        // formatter below relies on this mapping.
        xAxis.setAxisMinimum(1f);
        xAxis.setAxisMaximum(singleDayList.size());
        xAxis.setGranularityEnabled(false);
        xAxis.setGranularity(1f);
        xAxis.setSpaceMin(1f);
        xAxis.setSpaceMax(1f);
        xAxis.setAxisLineColor(Color.parseColor("#1AFFFFFF")); // 轴线颜色

        xAxis.setLabelCount(singleDayList.size());
        // With the visible range both capped and floored at the list size, the whole list is
        // always on screen and a pinch cannot change the view.
        setVisibleXRangeMaximum(singleDayList.size());
        setVisibleXRangeMinimum(singleDayList.size());

        xAxis.setTextSize(PxDxUtil.px2dip(mContext, mContext.getResources().getDimension(R.dimen.util_9_sp)));
        xAxis.setTextColor(ContextCompat.getColor(mContext, taltedex.eh.com.home.AppResources.color.text_secondary));
        xAxis.setAxisLineWidth(1.5f);
        xAxis.setTypeface(Typeface.create("Regular", Typeface.NORMAL));

        xAxis.setValueFormatter(null);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Values below 1 and indexes past the end fall through to the plain number, as
                // does any exception thrown while a label is built.
                if (value >= 1) {
                    int position = (int) (value - 1);
                    try {
                        if (position < singleDayList.size()) {
                            if (singleDayList.get(position) == null) {
                                return "";
                            }
                            int dayOfCycle = singleDayList.get(position)
                                    .getDayOfCycle();
                            // The first entry is always labelled, whatever the thinning below
                            // keeps.
                            if (position == 0) {
                                return mContext.getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_cd) + dayOfCycle;
                            }
                            // Short lists label every day; longer ones keep every vl-th day, or
                            // every (vl + 1)-th day when the size is not a multiple of 10. For
                            // example, 30 days gives vl = 3 and labels days 1, 4, 7 and so on, and
                            // 25 days gives vl = 2, labels every 3rd day, and so also gives 1, 4,
                            // 7.
                            if (singleDayList.size() <= 10) {
                                return String.valueOf(mContext.getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_cd) + dayOfCycle);
                            } else {
                                int vl = singleDayList.size() / 10;
                                if (singleDayList.size() % 10 == 0) {
                                    if ((dayOfCycle - 1) % vl == 0) {
                                        return String
                                                .valueOf(mContext.getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_cd) + dayOfCycle);
                                    } else {
                                        return "";
                                    }
                                } else {
                                    if ((dayOfCycle - 1) % (vl + 1) == 0) {
                                        return String
                                                .valueOf(mContext.getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_cd) + dayOfCycle);
                                    } else {
                                        return "";
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return String.valueOf(value);
            }
        });
    }

    /**
     * 是否已经放大到极限
     */
    public boolean isMaxZoom() {
        // This reports the last recorded scaleType, not the viewport's actual scale, so a value
        // changed by setScaleType shows up here.
        return scaleType == 1;
    }

    /**
     * 移动到指定的日期
     */
    public void moveByDate(int distance, boolean canScale) {
        // The type is set to zoomed-in even when canScale is false, so later drags report date
        // offsets without any zoom taking place.
        scaleType = 1;
        HomeChartConfig.AXIS_TYPE = scaleType;
        if (canScale) {//放大到极限
            scaleMaxZoom(distance);
        }
    }

    /**
     * 移动到指定的位置
     */
    public void moveToPosition(final int curFirstPostion) {
        AppLog.d("moveToPosition:" + curFirstPostion);
        currentFirstPosition = curFirstPostion;
        try {
            // Stopping any running fling first keeps its momentum from moving the view away after
            // the jump; if the listener is not a BarLineChartTouchListener, the cast fails and is
            // only logged.
            final BarLineChartTouchListener layerTouchListener = (BarLineChartTouchListener) getOnTouchListener();
            layerTouchListener.stopDeceleration();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Index p is X value p + 1, so moving the left edge to p - 1.5 places the day 2.5 units in
        // from the edge; for p = 10 the left edge is at 8.5 and day 10 is at 11. In the
        // whole-cycle view the position is stored but the view is not moved.
        if (scaleType == 1) {
            //当前是放大状态，用移动策略
            moveViewToX(curFirstPostion - 1.5f);
        }
        if (loadingDialog != null)
            loadingDialog.dismiss();
        AppLog.d("切换日期完毕");
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        Log.e("messon", "onChartGestureEnd");
        // Shows the loading dialog and leaves it up for the callback's owner, who can close it
        // through moveToPosition or dismissLoading; here it is closed only when the callback
        // throws.
        if (isTranslate && callback != null) {
            loadingDialog.show();
            isTranslate = false;
            canAdd = false;
            int dayCount = 0;
            // With fewer than two samples, dayCount stays 0 and the callback is still called with
            // 0.
            if (moveDXList.size() > 1) {
                float firstX = moveDXList.get(0);
                float lastX = moveDXList.get(moveDXList.size() - 1);
                if (scaleType == 1) {
                    // The drag is scaled so that one screen width equals
                    // PORTRAIT_XAXIS_LABEL_COUNT days. For example, with 7 labels and a width of
                    // 1080 px, a difference of 300 px between the first and last dX gives
                    // round(1.94) = 2 days.
                    dayCount = Math.round((firstX - lastX) * HomeChartConfig.PORTRAIT_XAXIS_LABEL_COUNT / maxWidth);
                } else {
                    // In the whole-cycle view, any drag worth at least one day, in either
                    // direction, becomes a step of exactly one cycle forward or back, and anything
                    // smaller becomes 0.
                    int count = Math.round((firstX - lastX) * HomeChartConfig.PORTRAIT_XAXIS_LABEL_COUNT / maxWidth);
                    if (count >= 1) {
                        dayCount = 1;//代表下一个周期
                    } else if (count <= -1) {
                        dayCount = -1;//代表上一个周期
                    }
                }
            }
            // The zoom type picks which callback runs, so the offset means days when zoomed in and
            // cycles otherwise.
            try {
                if (scaleType == 1) {
                    callback.scrollToChangeDate(dayCount);
                } else {
                    callback.scrollToChangeCycle(dayCount);
                }
            } catch (Exception e) {
                //捕获一下异常
                loadingDialog.dismiss();
                e.printStackTrace();
            }


        }
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        Log.e("messon", "onChartGestureStart");
        // Starting a gesture opens recording and drops the samples of the previous drag.
        canAdd = true;
        moveDXList.clear();
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
        Log.e("onChartScale", "scaleX：" + scaleX + " xx:" + mViewPortHandler.getScaleX() + " min:" + mViewPortHandler.getMinScaleX() + " max：" + mViewPortHandler.getMaxScaleX());
        // Only the scaleX of this event is compared: above 1.5 it selects the zoomed-in type, and
        // anything else, a pinch-out included, selects the whole-cycle type.
        if (scaleX > 1.5) {
            scaleType = 1;
        } else {
            scaleType = 2;
        }
        HomeChartConfig.AXIS_TYPE = scaleType;
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
        Log.e("messon", "dx：" + dX + " dy:" + dY + " me:" + me.getX() + " action:" + me.getAction() + " point:" + getCenter().getX());
        // A drag is only recorded when a callback is set; isTranslate is then set even if
        // recording is closed, which happens after a gesture end.
        if (callback != null) {
            isTranslate = true;
            if (canAdd) {
                moveDXList.add(dX);
            }
        }
    }

    /**
     * 缩放到极限
     */
    public void scaleMaxZoom(final int currentFirstPostion) {
        // The position is saved before the zoom so the selected-day label is already marked when
        // the chart redraws.
        showLoadDialog();
        this.currentFirstPosition = currentFirstPostion;
        try {
            final BarLineChartTouchListener layerTouchListener = (BarLineChartTouchListener) getOnTouchListener();
            layerTouchListener.stopDeceleration();
        } catch (Exception e) {
            e.printStackTrace();
        }

        //放大到了某一个步长
        setVisibleXRangeMinimum(HomeChartConfig.PORTRAIT_XAXIS_LABEL_COUNT);

        float maxScaleX = mViewPortHandler.getMaxScaleX();
        AppLog.d("maxScale：" + maxScaleX);
        zoom(maxScaleX, 1, 0.f, 0.f);

        // The move waits 250 ms so that it happens after the zoom has taken effect; it uses the
        // same offset as moveToPosition, and the dialog is closed only once the move is done.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                moveViewToX(currentFirstPostion - 1.5f);
                dismissLoadDialog();
            }
        }, 250);

        // scaleType changes at once, before the delayed move runs, so labels drawn in between
        // already use the zoomed-in format.
        scaleType = 1;
        HomeChartConfig.AXIS_TYPE = scaleType;
    }

    /**
     * 缩放到极限状态，显示整个月经周期
     */
    public void scaleMinZoom() {
        // Zooms out to the cycle length saved by initAllXAxis and moves to X value 0.5.
        scaleMinZoom(maxCycleLength, 0);
    }

    /**
     * 缩放到极限显示整个月经周期
     */
    public void scaleMinZoom(int currentCycleLength, final int curFirstPostion) {
        showLoadDialog();
        this.currentCycleLength = currentCycleLength;
        try {
            final BarLineChartTouchListener layerTouchListener = (BarLineChartTouchListener) getOnTouchListener();
            layerTouchListener.stopDeceleration();
        } catch (Exception e) {
            e.printStackTrace();
        }


        //最大步长设置为当前的周期天数
        setVisibleXRangeMaximum(currentCycleLength);
        AppLog.d("scaleMinZoom:" + curFirstPostion);
        // The maximum visible range limits how far the view can zoom out, so a zoom factor of 0 is
        // clamped to showing exactly currentCycleLength days.
        zoom(0, 1, 0.f, 0.f);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Index p is X value p + 1, so a left edge at p + 0.5 puts that day half a unit
                // from the edge.
                moveViewToX(curFirstPostion + 0.5f);
                dismissLoadDialog();
            }
        }, 250);
        // Like scaleMaxZoom, the type is switched at once while the move waits for the handler.
        scaleType = 2;
        HomeChartConfig.AXIS_TYPE = scaleType;
    }

    /**
     * 设置周期每天的x轴标签
     *
     * @param list               每天的数据
     * @param currentCycleLength 周期长度
     * @param shouldShowCDText   标签是否带CD前缀
     */
    public void initAllXAxis(final List<DayUnitDSOutput> list, int currentCycleLength, boolean shouldShowCDText) {
        // The length is kept both as the whole-cycle zoom target for scaleMinZoom and as the
        // current length; the formatter below captures the parameter, so later changes to the
        // field do not change how labels are thinned.
        this.maxCycleLength = currentCycleLength;
        this.currentCycleLength = currentCycleLength;

        XAxis xAxis = getXAxis();

        // 设置底部x的属性
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(1f);
        xAxis.setAxisMaximum(list.size());
        xAxis.setGranularityEnabled(false); // 设置
        xAxis.setGranularity(1f);
        xAxis.setSpaceMin(1);
        xAxis.setSpaceMax(1);
        xAxis.setAxisLineColor(Color.parseColor("#1AFFFFFF")); // 轴线颜色

        xAxis.setLabelCount(list.size());//标签个数
        // Zooming in stops at PORTRAIT_XAXIS_LABEL_COUNT visible days, which is the zoomed-in view
        // that scaleMaxZoom moves to.
        setVisibleXRangeMinimum(HomeChartConfig.PORTRAIT_XAXIS_LABEL_COUNT);//最小显示个数

        xAxis.setTextSize(PxDxUtil.px2dip(mContext, mContext.getResources().getDimension(R.dimen.util_9_sp)));
        xAxis.setTextColor(ContextCompat.getColor(mContext, taltedex.eh.com.home.AppResources.color.text_secondary));
        xAxis.setAxisLineWidth(3.5f);
        xAxis.setTypeface(Typeface.create("Regular", Typeface.NORMAL));

        // Besides the captured list and flags, the formatter reads scaleType, pageType and
        // currentFirstPosition live on every call, so changing them and redrawing changes the
        // labels.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String dayStr = "";
                // The prefix comes from the common_cd string resource and is left out when
                // shouldShowCDText is false.
                if (shouldShowCDText) {
                    dayStr = mContext.getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_cd);
                }
                // For page type 3 the formatter recolours the whole axis while labels are being
                // drawn, not just this one label.
                if (pageType == 3) {
                    axis.setTextColor(-2568736);
                }

                // When zoomed in, every day is labelled, and the selected day gets the
                // "#[SelectedDay]" suffix added to its text.
                if (scaleType == 1) {
                    if (value >= 1) {
                        int position = (int) (value - 1);
                        String appendText = "";
                        if (position == currentFirstPosition) {
                            appendText = "#[SelectedDay]";
                        }
                        if (position < list.size()) {
                            if (list.get(position) != null) {
                                return dayStr + list.get(position).getDayOfCycle() + appendText;
                            }
                            return "";
                        }
                    }
                    return String.valueOf(value);
                }

                if (value >= 1) {
                    int position = (int) (value - 1);
                    try {
                        if (position < list.size()) {
                            if (list.get(position) == null) {
                                return "";
                            }
                            int dayOfCycle = list.get(position)
                                    .getDayOfCycle();
                            // In the whole-cycle view, a day that is followed by day 1 of the next
                            // cycle gets no label, so the last day of one cycle and the first of
                            // the next are not drawn side by side.
                            if (position != list.size() - 1) {
                                if (list.get(position + 1).getDayOfCycle() == 1) {
                                    return "";
                                }
                            }

                            // With the prefix turned off, day 1 still gets the prefix, after a
                            // leading space, so the start of each cycle stays marked.
                            if (!shouldShowCDText && dayOfCycle == 1) {
                                return " " + mContext.getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_cd) + dayOfCycle;
                            }
                            // Thinning works the same way as in initSingleXAxis, but it is based
                            // on the cycle length passed in, not on the list size.
                            if (currentCycleLength <= 10) {
                                return String.valueOf(dayStr + dayOfCycle);
                            } else {
                                int vl = currentCycleLength / 10;
                                if (currentCycleLength % 10 == 0) {
                                    if ((dayOfCycle - 1) % vl == 0) {
                                        return String
                                                .valueOf(dayStr + dayOfCycle);
                                    } else {
                                        return "";
                                    }
                                } else {
                                    if ((dayOfCycle - 1) % (vl + 1) == 0) {
                                        return String
                                                .valueOf(dayStr + dayOfCycle);
                                    } else {
                                        return "";
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return String.valueOf(value);
            }
        });
    }

    public void setCallback(ScrollCallback callback) {
        this.callback = callback;
    }

    /**
     * The exact insets go to the HomeViewPortHandler installed in init, and setViewPortOffsets
     * then fixes the offsets so the chart stops computing them itself.
     */
    public void setHomeV4ContentInsets(float left, float top, float right, float bottom) {
        if (mViewPortHandler instanceof HomeViewPortHandler) {
            ((HomeViewPortHandler) mViewPortHandler).setExactInsets(left, top, right, bottom);
        }
        setViewPortOffsets(left, top, right, bottom);
    }

    public void setHomeV4Painter(HomeV4CurvePainter homeV4Painter) {
        this.homeV4Painter = homeV4Painter;
    }

    /**
     * Only the field changes here; HomeChartConfig.AXIS_TYPE keeps its previous value.
     */
    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
    }

    /**
     * Called from onChartGestureEnd after each drag: scrollToChangeDate gets a rounded day count,
     * and scrollToChangeCycle gets -1, 0 or 1.
     */
    public interface ScrollCallback {
        /**
         * 滚动到某一天数据
         *
         * @param dateOffset 日期的偏移量
         */
        void scrollToChangeDate(int dateOffset);

        /**
         * 滑动视图改变周期
         *
         * @param cycleOffset -1 -- 1
         */
        void scrollToChangeCycle(int cycleOffset);
    }
}
