/*
 * Extends the chart library's combined chart so that each draw can add a history paywall overlay
 * and custom highlight markers. When a value is highlighted, drawMarkers looks up the entries of
 * the labelled line data sets at that x and groups the ones that sit close together vertically. It
 * then draws point icons and bubble markers, or a no-data bubble, plus a symptom bubble built from
 * the day's stored record, and posts the highlighted day's time on the event bus. A handler
 * message clears the highlight after a delay. setData caches the line data sets and spacings that
 * drawMarkers reads, while clear and setData raise a flag that onDraw turns into a single dismiss
 * callback. Touches go first to the paywall button, then to the library, and on release to the
 * no-data bubble and any spike tip views.
 */
package taltedex.eh.com.chart.custom;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.MPPointF;
import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.chart.ChartResIds;
import taltedex.eh.com.chart.eventBusMsg.ChartClickTime;
import taltedex.eh.com.chart.util.BBTLineUtil;
import taltedex.eh.com.chart.util.ChartConfig;
import taltedex.eh.com.chart.util.EHChartUtil;
import taltedex.eh.com.chart.view.chart.EHNewMarkerView;
import taltedex.eh.com.chart.view.chart.EHNoDataMarkerView;
import taltedex.eh.com.chart.view.chart.EHSymptomMarkerView;
import taltedex.eh.com.chart.view.chart.marker.BBTSpikeTipInfo;
import taltedex.eh.com.chart.view.chart.marker.ChartInTouch;
import taltedex.eh.com.chart.view.chart.marker.EHChartBBTSpikeMarkerView;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.eventBusMsg.EventOpenPhoto;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;

/**
 * Swaps in its own viewport handler, x axis, chart renderer and axis renderers in init, and keeps
 * per-highlight state in fields that drawMarkers and onTouchEvent share.
 */
public class EHCombinedChart extends CombinedChart {

    /**
     * Alpha, out of 255, at the right end of the paywall mask gradient. The mask fades from opaque
     * white on the left to white at about 30% opacity on the right.
     */
    private static final int HISTORY_PAYWALL_END_ALPHA = 77;

    /**
     * Set by clear and setData. onDraw resets it only once a listener is registered, so one
     * dismiss call is made even if the listener is set after the data.
     */
    protected boolean popDismissPending = false;
    /**
     * Entries collected for the current highlight. Each one carries its data-set tag string as
     * data, which drawPointResource and the de-duplication step in drawMarkers key on.
     */
    private List<Entry> markerList = new ArrayList<>();
    /**
     * Line data sets copied in setData. drawMarkers draws no markers while this is empty.
     */
    private List<ILineDataSet> iLineDataSetList = new ArrayList<>();
    private Context mContext;
    /**
     * Kept in a field so that onTouchEvent can hit-test the no-data bubble that was drawn last.
     */
    private EHNoDataMarkerView ehNoDataMarkerView;
    private EHSymptomMarkerView ehSymptomMarkerView;
    /**
     * Message id for the delayed highlight clear handled by the handler below.
     */
    private final int removeLine = 101;
    /**
     * Delay in ms (5000) after the last marker draw before the handler clears the highlight.
     */
    private final long HAVE_DATA = 5 * 1000L;
    private final long HAVE_NO_DATA = 3 * 1000L;
    //点的size
    private int POINT_WIDTH = 10;
    /**
     * Default point icon size; each constructor overwrites both with the 10 dp dimension in
     * pixels, truncated to int.
     */
    private int POINT_HEIGHT = 10;

    /**
     * Width of one x-axis label slot in px, and below it the height of one y-axis row. Both are
     * set in setData and refreshed before markers are drawn.
     */
    private float xSpacing;
    /**
     * Both are 0 until updateSpacings first runs.
     */
    private float ySpacing;

    /**
     * True when the last highlight found no marker entries and the no-data bubble was drawn.
     * onTouchEvent hit-tests that bubble only in this case.
     */
    private boolean lineNoData = false;

    /**
     * 记录上一次点击的X轴位置
     */
    private float lastShowX = 0;
    /**
     * 记录上一次点击的气泡在图表的左侧还是右侧,1为左侧，2为右侧
     */
    private int lastShowLocation = 0;

    /**
     * 是否正在滑动图表
     */
    private boolean isTranslate = false;
    /**
     * 滑动开始标志
     */
    private boolean canAdd = false;

    /**
     * 滑动事件的x偏移量
     */
    private List<Float> moveDXList = new ArrayList<>();
    /***
     * 点击事件的list
     */
    private List<ChartInTouch> touchList = new ArrayList<>();


    /**
     * Paints for the paywall: the gradient mask, the gradient button, the button label, the title
     * and the subtitle.
     */
    private final Paint historyPaywallMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint historyPaywallButtonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint historyPaywallTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint historyPaywallTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint historyPaywallSubtitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Empty means no paywall is shown. drawHistoryPaywall and the touch handling both test this
     * first.
     */
    private final RectF historyPaywallBounds = new RectF();
    /**
     * Left empty when the paywall rectangle is too short to hold the stacked content; in that case
     * only the mask is drawn and the button cannot be pressed.
     */
    private final RectF historyPaywallButtonBounds = new RectF();
    /**
     * Unit square that the gradients are defined in. The matrices below stretch it onto the real
     * rectangles, so each gradient spans its target's full width.
     */
    private final RectF unitGradientBounds = new RectF(0f, 0f, 1f, 1f);
    private final Matrix historyPaywallMaskMatrix = new Matrix();
    private final Matrix historyPaywallButtonMatrix = new Matrix();
    private Drawable historyPaywallIcon;
    private String historyPaywallTitle;
    private String historyPaywallSubtitle;
    private String historyPaywallButtonText;
    private LinearGradient historyPaywallMaskGradient;
    private LinearGradient historyPaywallButtonGradient;
    private OnHistoryPaywallClickListener historyPaywallClickListener;
    /**
     * NaN while no paywall is set, so any real center compares as different in
     * isSameHistoryPaywallBounds.
     */
    private float historyPaywallContentCenterX = Float.NaN;
    private float historyPaywallIconTitleSpacing;
    private float historyPaywallTitleSubtitleSpacing;
    private float historyPaywallSubtitleButtonSpacing;
    private float historyPaywallTitleBaseline;
    private float historyPaywallSubtitleBaseline;
    private float historyPaywallButtonWidth;
    private float historyPaywallButtonHeight;
    /**
     * True only while a gesture that began with ACTION_DOWN on the button is in progress. It makes
     * the paywall consume the rest of that gesture.
     */
    private boolean historyPaywallButtonTouchDown;

    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that builds the view.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case removeLine:
                    // Drops any other queued clear before acting, then posts time 0 and removes
                    // the highlight together with the remembered symptom bubble side.
                    removeMessages(removeLine);
                    EventBus.getDefault().post(new ChartClickTime(0));
                    resetHighLight();
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Called after a release on the paywall button, once performClick has run.
     */
    public interface OnHistoryPaywallClickListener {
        void onClick();
    }

    /**
     * In this class only onDismiss is called, from onDraw when popDismissPending is set.
     */
    public interface onSetPopShow {
        void onShow();

        void onDismiss();
    }

    public EHCombinedChart(Context context) {
        super(context);
        this.mContext = context;
        // getDimension returns pixels for the current density; the cast truncates any fraction.
        POINT_WIDTH = (int) this.mContext.getResources().getDimension(R.dimen.util_10_dp);
        POINT_HEIGHT = (int) this.mContext.getResources().getDimension(R.dimen.util_10_dp);
        // Builds the gradients and text metrics that updateHistoryPaywallGeometry uses, so it must
        // run before setHistoryPaywallBounds.
        initHistoryPaywall();
    }

    public EHCombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        POINT_WIDTH = (int) this.mContext.getResources().getDimension(R.dimen.util_10_dp);
        POINT_HEIGHT = (int) this.mContext.getResources().getDimension(R.dimen.util_10_dp);
        initHistoryPaywall();
    }

    public EHCombinedChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        POINT_WIDTH = (int) this.mContext.getResources().getDimension(R.dimen.util_10_dp);
        POINT_HEIGHT = (int) this.mContext.getResources().getDimension(R.dimen.util_10_dp);
        initHistoryPaywall();
    }

    /**
     * Besides clearing the chart, schedules a dismiss callback for the next onDraw.
     */
    @Override
    public void clear() {
        super.clear();
        popDismissPending = true;
    }

    /**
     * The viewport handler is assigned before super.init, so the objects that the library's init
     * builds use this handler rather than a default one.
     */
    @Override
    protected void init() {
        //修改 realViewPort 的实现类
        mViewPortHandler = new EHViewPortHandler();
        super.init();

        //修改X坐标轴的实现类
        mXAxis = new EHXAxis();
        // Assigned after super.init so these replace the library's defaults. The x axis renderer
        // is built on the left axis transformer.
        mRenderer = new EHCombinedChartRenderer(this, mAnimator, mViewPortHandler);
        //修改X轴
        XAxisRenderer xAxisRenderer = new EHXAxisRenderer(getContext(), mViewPortHandler, mXAxis, mLeftAxisTransformer, 2);
        setXAxisRenderer(xAxisRenderer);
        //修改左右y轴
        YAxisRenderer yAxisRendererLeft = new EHYAxisRenderer(getContext(), mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
        YAxisRenderer yAxisRendererRight = new EHYAxisRenderer(getContext(), mViewPortHandler, mAxisRight, mRightAxisTransformer);
        setRendererLeftYAxis(yAxisRendererLeft);
        setRendererRightYAxis(yAxisRendererRight);

        // Records the direction of each drag gesture for tracking; the other callbacks are left
        // empty.
        setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                // A new gesture starts a fresh list of translate offsets.
                canAdd = true;
                moveDXList.clear();
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                // Reports a swipe only when a translate happened and at least two offsets were
                // recorded. For example, a first dX of 5 and a last of 40 give 35 > 0, so
                // SwipeRight is tracked; a difference of zero or less tracks SwipeLeft.
                if (isTranslate) {
                    canAdd = false;
                    isTranslate = false;
                    if (moveDXList.size() > 1) {
                        if (moveDXList.get(moveDXList.size() - 1) - moveDXList.get(0) > 0) {
                            TrackerUtils.trackEvent("Charts/SwipeRight");
                        } else {
                            TrackerUtils.trackEvent("Charts/SwipeLeft");
                        }
                    }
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
            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
                // Offsets are only stored between gesture start and the end of a translate
                // gesture, which resets canAdd.
                isTranslate = true;
                if (canAdd) {
                    moveDXList.add(dX);
                }
            }
        });
    }

    /**
     * Passing null to highlightValues removes every highlight. The remembered bubble position is
     * reset so the next symptom bubble picks its side afresh.
     */
    private void resetHighLight() {
        highlightValues(null);
        lastShowX = 0;
        lastShowLocation = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The flag stays set until a listener exists, so the dismiss call is deferred rather than
        // lost.
        if (popDismissPending) {
            if (setPopShow != null) {
                popDismissPending = false;
                setPopShow.onDismiss();
            }
        }
    }

    /**
     * Read only in the no-data bubble click, where it decides whether the photo-open event is also
     * posted.
     */
    public void setIsPregnant(boolean isPregnant) {
        this.isPregnancy = isPregnant;
    }

    private boolean isPregnancy = false;

    /**
     * 通过所有pointdata记录的十二点时间即可解析出正确的时间 不受图表精度DPI影响。
     */
    private Btrecord getChooseDayBtrecord(Entry entry) {
        // A null entry yields no record.
        if (null == entry) {
            return null;
        }
        // With magnification 3 the x value is counted in days, and only the noon point of each day
        // maps to a record. For example, x = 100.5 gives 100.5 * 24 % 24 = 12, so it continues; x
        // = 100.25 gives 6 and returns null.
        if (ChartConfig.MAGNIFICATION == 3) {
            int decimalEntry = new BigDecimal(entry.getX() * 24 % 24).setScale(1, BigDecimal.ROUND_HALF_UP)
                    .intValue();
            if (decimalEntry != 12) {//非中午12点的X值点
                return null;
            }
        }
        // The integer part of x names the day; its noon timestamp is formatted and compared with
        // each record's record_date string.
        String dayString = DateUtil.getSimpleDateForRecord(BBTLineUtil.getDayTime12Seconds((int) entry.getX()));
        // Linear scan of the in-memory list; the first record whose date matches wins.
        List<Btrecord> btrecords = MemData.getBtrecordList();
        for (int i = 0; i < btrecords.size(); i++) {

            if (dayString.equals(btrecords.get(i).getRecord_date())) {
                // Returns a new Btrecord that holds only the fields copied below; every other
                // field keeps the value a new Btrecord starts with.
                Btrecord btrecord = new Btrecord();
                btrecord.setHadSex(btrecords.get(i).getHadSex());
                btrecord.setMoods(btrecords.get(i).getMoods());
                btrecord.setCervicalMucus(btrecords.get(i).getCervicalMucus());
                btrecord.setSymptoms(btrecords.get(i).getSymptoms());
                btrecord.setNotes(btrecords.get(i).getNotes());
                btrecord.setPeriod_property(btrecords.get(i).getPeriod_property());
                btrecord.setPregnancyWeightUnit(btrecords.get(i).getPregnancyWeightUnit());
                btrecord.setPregnancyWeight(btrecords.get(i).getPregnancyWeight());
                btrecord.setCervicalAmount(btrecords.get(i).getCervicalAmount());
                btrecord.setCervicalPosition(btrecords.get(i).getCervicalPosition());
                btrecord.setCervicalOpenness(btrecords.get(i).getCervicalOpenness());
                btrecord.setCervicalTexture(btrecords.get(i).getCervicalTexture());
                btrecord.setFerning(btrecords.get(i).getFerning());
                btrecord.setSymptomLv(btrecords.get(i).getSymptomLv());
                btrecord.setOthers(btrecords.get(i).getOthers());
                btrecord.setSleepTime(btrecords.get(i).getSleepTime());
                btrecord.setSleepMinutes(btrecords.get(i).getSleepMinutes());
                btrecord.setExercise(btrecords.get(i).getExercise());
                btrecord.setExerciseTime(btrecords.get(i).getExerciseTime());
                btrecord.setAidedInsemination(btrecords.get(i).getAidedInsemination());
                btrecord.setDietarySupplement(btrecords.get(i).getDietarySupplement());
                return btrecord;
            }
        }
        // No record for that day, so the caller resets the symptom bubble state.
        return null;
    }
    /**
     * 对应一个数据集合(list)
     *
     * @param pointSpace (px)头部距离
     */
    private void addMarkerViewWithPoint(Canvas canvas, List<Entry> entryList, IDataSet iDataSet, float pointSpace) {
        // A null list draws nothing.
        if (entryList != null) {
            if (entryList.size() > 1) {//有多个点，则看是否要拆分
                //第一步先拿到所有的Entry
                List<List<Entry>> entries = new ArrayList<>();
                // Only read when i > 0, by which point the previous iteration has set it.
                MPPointD lastPixel = null;
                boolean canSlipFlg = false;
                for (int i = 0; i < entryList.size(); i++) {
                    List<Entry> oneEntryList = new ArrayList<>();
                    final Entry mark = entryList.get(i);
                    double yDiff = 0;
                    MPPointD pixels = getTransformer(iDataSet.getAxisDependency()).getPixelForValues(mark.getX(), mark.getY());

                    // The first entry always starts a new group.
                    if (i != 0) {
                        //如果不是第一个，则计算与上一个的像素差
                        if (canSlipFlg && entries.size() > 0) {//如果上一个点已合并，而且组至少有一个集合
                            //获取到最后一条符合要求的集合
                            List<Entry> valEntry = entries.get(entries.size() - 1);
                            // When the previous entry merged, the distance is measured from the
                            // group's first entry shifted down by pointSpace for each later member
                            // (half a step for a single member), not from the last entry's own
                            // pixel.
                            if (valEntry.size() > 0) {
                                Entry chooseValEntry = valEntry.get(0);
                                MPPointD valEntryPixel = getTransformer(iDataSet.getAxisDependency()).getPixelForValues(chooseValEntry.getX(), chooseValEntry.getY());
                                if (valEntry.size() > 1) {
                                    //至少有两个点，取后面那点
                                    yDiff = Math.abs(valEntryPixel.y + pointSpace * (valEntry.size() -
                                            1) - pixels.y);
                                } else {
                                    //一个点，加上0.5
                                    yDiff = Math.abs(valEntryPixel.y + pointSpace * 0.5 - pixels.y);
                                }
                            }
                        } else {
                            // Otherwise the previous entry stood alone, so the plain pixel
                            // distance to it is used.
                            yDiff = Math.abs(lastPixel.y - pixels.y);
                        }
                        // Ties merge: a gap of exactly pointSpace counts as close.
                        if (yDiff <= pointSpace) {
                            //说明该点离前一个点近，需要合并,此处 可能有几个点连在一起
                            if (entries.size() > 0) {
                                // The merged group is rebuilt as a copy of the last group plus
                                // this entry and replaces the last group at the set call below.
                                oneEntryList.addAll(entries.get(entries.size() - 1));
                            }
                            canSlipFlg = true;
                        } else {
                            canSlipFlg = false;
                        }
                    }
                    // Each entry is added once, either to the replaced group or to a new one.
                    oneEntryList.add(mark);
                    if (canSlipFlg && entries.size() > 0) {
                        entries.set(entries.size() - 1, oneEntryList);
                    } else {
                        entries.add(oneEntryList);
                    }

                    lastPixel = pixels;
                    // Point icons are drawn before any marker in this branch, so the markers paint
                    // over them.
                    drawPointResource(canvas, mark, pixels);
                }
                AppLog.d("最终组合出来的长度为：" + entries.size());
                for (int i = 0; i < entries.size(); i++) {
                    List<Entry> oneEntryList = entries.get(i);
                    if (oneEntryList != null) {
                        if (oneEntryList.size() > 0) {
                            AppLog.d("oneEntryList：" + oneEntryList.toString());

                            // Each group's bubble is anchored at the pixel of its first, highest
                            // entry.
                            MPPointD pixels = getTransformer(iDataSet.getAxisDependency()).getPixelForValues(oneEntryList.get
                                    (0).getX(), oneEntryList.get(0).getY());

                            int markerLayoutId = ChartResIds.layout.chart_marker_view;
                            // A new marker view is inflated for every group on every draw.
                            EHNewMarkerView markerView = new EHNewMarkerView(mContext, markerLayoutId);
                            markerView.refreshAllContent(oneEntryList);
                            markerView.draw(canvas, (float) pixels.x, (float) pixels.y);
                        }
                    }
                }

            } else {//只有一个点，直接显示
                // With a single entry there is no grouping; the marker is drawn first and the
                // point icon over it.
                List<Entry> entriesOne = new ArrayList<>();
                EHNewMarkerView markView = null;
                final Entry mark = entryList.get(0);
                int markerLayoutId = ChartResIds.layout.chart_marker_view;
                markView = new EHNewMarkerView(mContext, markerLayoutId);
                MPPointD pixels = getTransformer(iDataSet.getAxisDependency()).getPixelForValues(mark.getX(), mark.getY
                        ());
                entriesOne.add(mark);
                markView.refreshAllContent(entriesOne);
                markView.draw(canvas, (float) pixels.x, (float) pixels.y);
                drawPointResource(canvas, mark, pixels);
            }
        }
    }

    /**
     * Called by the library on each draw. The paywall is painted first so that markers and bubbles
     * appear on top of it.
     */
    @Override
    protected void drawMarkers(Canvas canvas) {
        // Time 0 is posted on every draw; each highlight below then posts its own day time.
        drawHistoryPaywall(canvas);
        EventBus.getDefault().post(new ChartClickTime(0));
        // With no highlight, all per-highlight state is reset so the next tap starts clean.
        if (!valuesToHighlight()) {
            lastShowX = 0;
            lastShowLocation = 0;
            lineNoData = false;
            touchList.clear();
        }
        // markerList and touchList are cleared when something will be drawn; touchList also when
        // no highlight is left.
        if (iLineDataSetList.size() == 0 || !isDrawMarkersEnabled() || !valuesToHighlight()) {
            return;
        } else {
            markerList.clear();
            touchList.clear();
        }
        // Recomputed here because the content rectangle may have changed since setData.
        updateSpacings();
        if (handler != null) {
            // Cancels the pending clear; it is scheduled again at the end of each highlight
            // handled below.
            handler.removeMessages(removeLine);
        }
        // Each highlight sets the marker list and the remembered bubble state in turn.
        for (int i = 0; i < mIndicesToHighlight.length; i++) {
            Highlight highlight = mIndicesToHighlight[i];
            IDataSet set = mData.getDataSetByIndex(highlight.getDataSetIndex());
            // Leaves the whole method, so later highlights are not processed in this draw either.
            if (set == null) {
                // 如果set==null 就无法正确获取hightLight点的Entry数据
                return;
            }
            final Entry e = mData.getEntryForHighlight(mIndicesToHighlight[i]);
            final int entryIndex = set.getEntryIndex(e);
            // Skips highlights with no entry, or whose entry lies beyond the part revealed by the
            // x animation. For example, with 100 entries at phase 0.5, index 60 is skipped.
            if (e == null || entryIndex > set.getEntryCount() * mAnimator.getPhaseX())
                continue;
            final float[] pos = getMarkerPosition(highlight);
            // Highlights whose marker position falls outside the content area draw nothing.
            if (!mViewPortHandler.isInBounds(pos[0], pos[1]))
                continue;
            // Data-set labels select the handling. bbt, PdG, FSH and bbtSpike_click must match
            // exactly, while eh_ratio, other_ratio and peak match as substrings and are stored
            // under their plain tag.
            for (int y = 0; y < iLineDataSetList.size(); y++) {
                ILineDataSet iLineDataSet = iLineDataSetList.get(y);
                //获取到dataSet的类型
                String dateTypeStr = iLineDataSet.getLabel();
                // Only the first entry at the highlighted x is used; its label becomes the entry's
                // data so that the icon and de-duplication steps can read it.
                if (dateTypeStr.equals("bbt")) {
                    //bbt类型的则取出对应的数据
                    //通过某点的x值，找到所有相同x的点
                    List<Entry> resultLst = iLineDataSet.getEntriesForXValue(e.getX());
                    if (resultLst != null && resultLst.size() > 0) {
                        //获取点集中第一个点
                        Entry foundVa = resultLst.get(0);
                        markerList.add(new Entry(foundVa.getX(), foundVa.getY(), dateTypeStr));
                    }
                }
                // PdG and FSH keep their display text in the entry subclass so the marker view can
                // show it.
                if (dateTypeStr.equals("PdG")) {
                    List<Entry> resultLst = iLineDataSet.getEntriesForXValue(e.getX());
                    if (resultLst != null && !resultLst.isEmpty()) {
                        Entry foundVa = resultLst.get(0);
                        TaltedexChartEntry entry = new TaltedexChartEntry(foundVa.getX(), foundVa.getY(), dateTypeStr);
                        // Copies the display text only when the source is a TaltedexChartEntry.
                        // Otherwise the marker entry carries none.
                        if (foundVa instanceof TaltedexChartEntry) {
                            entry.setChartShowText(((TaltedexChartEntry) foundVa).getChartShowText());
                        }
                        markerList.add(entry);
                    }
                }
                if (dateTypeStr.equals("FSH")) {
                    List<Entry> resultLst = iLineDataSet.getEntriesForXValue(e.getX());
                    if (resultLst != null && !resultLst.isEmpty()) {
                        Entry foundVa = resultLst.get(0);
                        TaltedexChartEntry entry = new TaltedexChartEntry(foundVa.getX(), foundVa.getY(), dateTypeStr);
                        if (foundVa instanceof TaltedexChartEntry) {
                            entry.setChartShowText(((TaltedexChartEntry) foundVa).getChartShowText());
                        }
                        markerList.add(entry);
                    }
                }

                // Spike tips are not added to markerList. Each one is drawn at once and kept in
                // touchList so onTouchEvent can route taps to it.
                if (dateTypeStr.equals("bbtSpike_click")) {
                    //bbt类型的则取出对应的数据
                    //通过某点的x值，找到所有相同x的点
                    List<Entry> entriesForXValue = iLineDataSet.getEntriesForXValue(e.getX());
                    if (entriesForXValue != null && !entriesForXValue.isEmpty()) {
                        for (Entry t : entriesForXValue) {
                            AppLog.devLog("x: " + t.getX() + " y: " + t.getY() + " ,data: " + t.getData());
                        }
                        Entry foundVa = entriesForXValue.get(0);
                        AppLog.devLog("点击了 bbtSpike_click isDrawIconsEnabled:" + iLineDataSet.isDrawIconsEnabled());
                        // The first entry at this x must carry data, since its string form builds
                        // the tip info.
                        BBTSpikeTipInfo bbtSpikeTipInfo = new BBTSpikeTipInfo(foundVa.getData().toString());
                        EHChartBBTSpikeMarkerView view = new EHChartBBTSpikeMarkerView(getContext(), bbtSpikeTipInfo, true);
                        // The pixel uses the highlighted set's axis dependency, not this line
                        // set's.
                        MPPointD pixels = getTransformer(set.getAxisDependency()).getPixelForValues(foundVa.getX(),
                                foundVa.getY());
                        view.create((float) pixels.x, (float) pixels.y, MeasureSpec.makeMeasureSpec
                                (0, MeasureSpec.UNSPECIFIED), canvas);
                        touchList.add(view);

                    }
                }
                if (dateTypeStr.contains("eh_ratio")) {
                    List<Entry> resultFertilityLst = iLineDataSet.getEntriesForXValue(e.getX());
                    if (resultFertilityLst != null && resultFertilityLst.size() > 0) {
                        //获取点集中第一个点
                        Entry foundVa = resultFertilityLst.get(0);
                        markerList.add(new Entry(foundVa.getX(), foundVa.getY(), "eh_ratio"));
                    }
                }

                if (dateTypeStr.contains("other_ratio")) {
                    List<Entry> resultFertilityLst = iLineDataSet.getEntriesForXValue(e.getX());
                    if (resultFertilityLst != null && resultFertilityLst.size() > 0) {
                        //获取点集中第一个点
                        Entry foundVa = resultFertilityLst.get(0);
                        markerList.add(new Entry(foundVa.getX(), foundVa.getY(), "other_ratio"));
                    }
                }

                if (dateTypeStr.contains("peak")) {
                    List<Entry> resultFertilityLst = iLineDataSet.getEntriesForXValue(e.getX());
                    if (resultFertilityLst != null && resultFertilityLst.size() > 0) {
                        //获取点集中第一个点
                        Entry foundVa = resultFertilityLst.get(0);
                        markerList.add(new Entry(foundVa.getX(), foundVa.getY(), "peak"));
                    }
                }
            }
            //点击数据长度为0，表示没有对应的点
            long xTimeMillis = BBTLineUtil.getDayTime12Seconds((int) e.getX()) * 1000L;
            // The noon timestamp in ms of the highlighted day, posted before any bubble for it is
            // drawn.
            EventBus.getDefault().post(new ChartClickTime(xTimeMillis));
            // Found entries mean the no-data bubble is not shown.
            if (markerList.size() > 0) {
                lineNoData = false;
                if (markerList.size() > 1) {
                    // Sorts by y from highest to lowest, then keeps only the first entry of each
                    // tag. For example, [bbt 36.6, peak 40, peak 20] sorts to [peak 40, bbt 36.6,
                    // peak 20] and keeps peak 40 and bbt 36.6.
                    Collections.sort(markerList, new Comparator<Entry>() {
                        @Override
                        public int compare(Entry lhs, Entry rhs) {
                            float lhsY = lhs.getY();
                            float rhsY = rhs.getY();
                            if (rhsY < lhsY) {
                                return -1;
                            } else if (rhsY > lhsY) {
                                return 1;
                            } else {
                                return 0;
                            }
                        }

                    });
                    List<Entry> entryList = new ArrayList<>();
                    List<String> dateTypeStrList = new ArrayList<>();
                    for (int g = 0; g < markerList.size(); g++) {
                        Entry entrp = markerList.get(g);
                        String dateTypeStr = (String) entrp.getData();
                        if (!dateTypeStrList.contains(dateTypeStr)) {
                            entryList.add(entrp);
                            dateTypeStrList.add(dateTypeStr);
                        }
                    }
                    // The 22 dp minimum vertical gap, in pixels, below which markers are merged
                    // into one group.
                    float pointSpace = mContext.getResources().getDimension(R.dimen.util_22_dp);
                    addMarkerViewWithPoint(canvas, entryList, set, pointSpace);
                } else {
                    // A single entry takes the non-grouping path, which never reads pointSpace.
                    addMarkerViewWithPoint(canvas, markerList, set, 0);
                }

            } else {//无记录时显示无数据气泡
                // The bubble is placed at the highlighted x with its top three rows above the
                // content center. For example, a center y of 400 with 100 px rows puts the top at
                // 100.
                lineNoData = true;
                MPPointD pixels = getTransformer(set.getAxisDependency()).getPixelForValues(e.getX(), e
                        .getY());
                int markerNoDataLayoutId = ChartResIds.layout.chart_no_data_marker_view;
                // Stored in the field so onTouchEvent can test a later tap against this bubble.
                ehNoDataMarkerView = new EHNoDataMarkerView(mContext, markerNoDataLayoutId);
                float noDataMarkViewTop = mViewPortHandler.getContentCenter().y - ySpacing * 3;
                ehNoDataMarkerView.createRect((float) pixels.x, noDataMarkViewTop);
                ehNoDataMarkerView.draw(canvas, (float) pixels.x, noDataMarkViewTop);
            }
            //显示 EHSymptomMarkerView
            Btrecord optDayBtrecord = getChooseDayBtrecord(e);
            // Drawn whenever the day has a record and refreshContent reports something to show,
            // whether or not line markers were found.
            if (null != optDayBtrecord) {
                int symptomMarkLayoutId = ChartResIds.layout.chart_symptom_marker_view;
                ehSymptomMarkerView = new EHSymptomMarkerView(mContext, symptomMarkLayoutId);
                boolean canShow = ehSymptomMarkerView.refreshContent(optDayBtrecord);
                if (canShow) {
                    MPPointD pixels = getTransformer(set.getAxisDependency()).getPixelForValues(e.getX(), e.getY());
                    // The measured size is used to position the bubble, so it must be read after
                    // refreshContent.
                    int symptomViewW = ehSymptomMarkerView.getMeasuredWidth();
                    int symptomViewH = ehSymptomMarkerView.getMeasuredHeight();

                    // Puts the bubble's bottom half a row above the content bottom. For example, a
                    // bottom of 1000, rows of 100 and a height of 150 give 800.
                    float baseBottom = mViewPortHandler.contentBottom() - ySpacing * 0.5f - symptomViewH;
                    if (ehSymptomMarkerView.getSymptomsList() == 2) {//只有在两行的时候，才上移半行间距
                        baseBottom -= ySpacing * 0.5f;
                    }
                    // Flips to the left when a bubble drawn to the right would reach contentRight
                    // plus half of contentLeft. For example, with contentLeft 40 and contentRight
                    // 1000 the limit is 1020, so x 900 with a width of 200 (1100) goes left.
                    if (pixels.x + symptomViewW >= mViewPortHandler.contentRight() + mViewPortHandler.contentLeft()*0.5f) {//X轴更靠近右侧，则气泡显示在左侧
                        // If the same x was last shown on the right, it stays there, so redrawing
                        // one point does not move its bubble.
                        if (lastShowLocation == 2 && lastShowX == e.getX()) {//上一次是在右侧
                            ehSymptomMarkerView.changeTriangle(false);
                            ehSymptomMarkerView.draw(canvas, (float) pixels.x, baseBottom);
                        } else {//气泡显示在左侧
                            ehSymptomMarkerView.changeTriangle(true);
                            // Left position is the point minus the bubble width minus one label
                            // slot. For example, x 900, width 200 and xSpacing 50 give 650.
                            ehSymptomMarkerView.draw(canvas, (float) Math.abs((pixels.x - symptomViewW)) - xSpacing, baseBottom);
                            lastShowLocation = 1;
                        }
                    } else {//否则 气泡显示在右侧
                        // If the same x was last shown on the left, it stays there even though it
                        // would fit on the right.
                        if (lastShowLocation == 1 && lastShowX == e.getX()) {//上一次在左侧
                            //说明该X轴位置未变化，显示在左侧
                            float xPixels = (float) (pixels.x - symptomViewW - xSpacing);
                            ehSymptomMarkerView.changeTriangle(true);
                            // The offset is applied by hand through a translated canvas. A
                            // positive x offset is added, while a zero or negative one is ignored
                            // so the bubble keeps its left position.
                            MPPointF pos1 = ehSymptomMarkerView.getOffsetForDrawingAtPoint1(xPixels, baseBottom);
                            int saveId = canvas.save();
                            if (pos1.x > 0) {
                                canvas.translate(xPixels + pos1.x, baseBottom + pos1.y);
                            } else {
                                canvas.translate(xPixels, baseBottom + pos1.y);
                            }
                            ehSymptomMarkerView.draw(canvas);
                            canvas.restoreToCount(saveId);
                        } else {
                            ehSymptomMarkerView.changeTriangle(false);
                            ehSymptomMarkerView.draw(canvas, (float) pixels.x, baseBottom);
                            lastShowLocation = 2;
                        }
                    }
                    // Remembered so the next draw at the same x keeps the same side.
                    lastShowX = e.getX();
                } else {
                    // Nothing was shown, so the side memory is cleared.
                    lastShowX = 0;
                    lastShowLocation = 0;
                }
            } else {//当前点没有对应的症状数据，将当前的状态初始化
                lastShowX = 0;
                lastShowLocation = 0;
            }
            //延时移除高亮
            if (handler != null) {
                // Each highlighted draw restarts the 5 second countdown to clearing the highlight.
                handler.removeMessages(removeLine);
                handler.sendEmptyMessageDelayed(removeLine, HAVE_DATA);
            }

        }
    }

    /**
     * Picks an icon by the entry's tag string. Tags with no match draw nothing, and nothing is
     * drawn without a context.
     */
    private void drawPointResource(Canvas canvas, final Entry mark, MPPointD pixels) {
        if (mContext != null) {
            Drawable drawable = null;
            if ("bbt".equals(mark.getData())) {
                drawable = mContext.getResources().getDrawable(ChartResIds.drawable.chart_bbt_point);
            } else if ("eh_ratio".equals(mark.getData())) {
                drawable = mContext.getResources().getDrawable(ChartResIds.drawable.chart_ratio_point);
            } else if ("other_ratio".equals(mark.getData())) {
                drawable = mContext.getResources().getDrawable(ChartResIds.drawable.chart_other_ratio_point);
            } else if ("peak".equals(mark.getData())) {
                drawable = mContext.getResources().getDrawable(ChartResIds.drawable.chart_lh_point);
            } else if ("PdG".equals(mark.getData())) {
                drawable = mContext.getResources().getDrawable(ChartResIds.drawable.chart_pdg_point);
            } else if ("FSH".equals(mark.getData())) {
                drawable = mContext.getResources().getDrawable(ChartResIds.drawable.chart_fsh_point);
            }
            if (drawable != null) {
                // Coordinates are truncated to int before the icon is drawn at the fixed point
                // size.
                EHChartUtil.drawImage(canvas, drawable, (int) pixels.x, (int) pixels.y, POINT_WIDTH, POINT_HEIGHT);
            }
        }
    }

    /**
     * Only receives onDismiss calls, made from onDraw.
     */
    private onSetPopShow setPopShow;

    public void setOnShowListener(onSetPopShow setShow) {
        setPopShow = setShow;
    }

    /**
     * A touch that the paywall button claims never reaches the chart's gestures. Otherwise the
     * library handles the event first, and on a release (action 1, ACTION_UP) the bubbles are
     * hit-tested.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (handleHistoryPaywallTouch(e)) {
            return true;
        }
        boolean superTouchResult = super.onTouchEvent(e);
        // Every release returns true, whatever the library returned.
        if (1 == e.getAction()) {
            float x = e.getX();
            float y = e.getY();
            AppLog.d("点击 x:" + x);
            AppLog.d("点击 y:" + y);
            // The bubble is only tested when the last draw showed it.
            if (lineNoData) {
                if (ehNoDataMarkerView != null) {
                    ehNoDataMarkerView.inTouch((int) x, (int) y, new EHNoDataMarkerView.OnClick() {
                        @Override
                        public void onClickListener() {
                            // Navigation and tracking run only when the stored screen flag is
                            // false. The highlight and its pending clear are removed in either
                            // case.
                            if (!UserInfoSp.getInstance().getScreenNow()) {
                                TrackerUtils.trackEvent("Chart/Edit");
                                Map<String, Object> eventProperties = new HashMap<>();
                                //设置页面 指定哪个tab选中
                                eventProperties.put("tab_name", "LH");
                                TrackerUtilsV2.INSTANCE.trackEventClick("tests_button_clicked", "Floating Popup", "Tests Button", null, null, eventProperties);
                                // Both branches open the same route; the non-pregnant branch also
                                // posts the photo-open event.
                                if (isPregnancy) {
                                    ARouter.getInstance().build("/ovulation/OvulationActivity").navigation();
                                } else {
                                    ARouter.getInstance().build("/ovulation/OvulationActivity").navigation();
                                    EventBus.getDefault().post(new EventOpenPhoto());
                                }
                            }
                            if (handler != null) {
                                handler.removeMessages(removeLine);
                                highlightValues(null);
                            }
                        }
                    });
                }
            }
            // Stops at the first tip view that reports the tap as inside.
            if (!touchList.isEmpty()) {
                for (ChartInTouch chartInTouch : touchList) {
                    if (chartInTouch.inTouch((int) x, (int) y)) {
                        break;
                    }
                }
            }
            return true;
        }
        return superTouchResult;
    }

    /**
     * Returns true even though nothing here handles the click itself; the paywall touch path calls
     * it before notifying its listener.
     */
    @Override
    public boolean performClick() {
        super.performClick();
        return true;
    }

    @Override
    public void setData(CombinedData data) {
        super.setData(data);
        // Null data keeps the previously cached line sets. Non-null data is expected to contain
        // line data, since its sets are read directly.
        if (data != null) {
            iLineDataSetList.clear();
            iLineDataSetList.addAll(data.getLineData().getDataSets());
        }
        // Schedules a dismiss on the next draw, as clear does.
        popDismissPending = true;

        updateSpacings();
    }

    /**
     * ySpacing divides the content height by the y label count. xSpacing divides the content width
     * by the label count for the current orientation, where orientation 1 selects the portrait
     * count; for example, 960 px over 8 labels gives 120 px.
     */
    private void updateSpacings() {
        // Computed from the current content size; called again before markers are drawn.
        // Example: 600 px over 6 rows gives 100 px per row.
        ySpacing = mViewPortHandler.contentHeight() / ChartConfig.YAXIS_LABEL_COUNT;
        int xaxisLabelCount = ChartConfig.CHART_ORIENTATION == 1
                ? ChartConfig.PORTRAIT_XAXIS_LABEL_COUNT : ChartConfig.LANDSCAPE_XAXIS_LABEL_COUNT;
        xSpacing = (mViewPortHandler.contentRight() - mViewPortHandler.contentLeft()) / xaxisLabelCount;
    }

    /**
     * Called after a release that both started and ended on the paywall button.
     */
    public void setOnHistoryPaywallClickListener(OnHistoryPaywallClickListener listener) {
        historyPaywallClickListener = listener;
    }

    /**
     * An empty or inverted rectangle, or a NaN center, removes the paywall. Values within half a
     * pixel of the current ones change nothing and trigger no redraw; for example, left 10.2
     * against a stored 10.0 counts as the same.
     */
    public void setHistoryPaywallBounds(float left, float top, float right, float bottom, float contentCenterX) {
        if (right <= left || bottom <= top || Float.isNaN(contentCenterX)) {
            clearHistoryPaywallBounds();
            return;
        }
        if (isSameHistoryPaywallBounds(left, top, right, bottom, contentCenterX)) {
            return;
        }
        historyPaywallBounds.set(left, top, right, bottom);
        historyPaywallContentCenterX = contentCenterX;
        updateHistoryPaywallGeometry();
        invalidate();
    }

    /**
     * A no-op when already empty. It also clears the press state, so a press that is in progress
     * cannot complete a click.
     */
    public void clearHistoryPaywallBounds() {
        if (historyPaywallBounds.isEmpty()) {
            return;
        }
        historyPaywallBounds.setEmpty();
        historyPaywallButtonBounds.setEmpty();
        historyPaywallContentCenterX = Float.NaN;
        historyPaywallButtonTouchDown = false;
        invalidate();
    }

    /**
     * The mask is drawn whenever the bounds are set. The icon, texts and button follow only when
     * the geometry step found room, and they are clipped to the paywall rectangle.
     */
    private void drawHistoryPaywall(Canvas canvas) {
        if (historyPaywallBounds.isEmpty()) {
            return;
        }

        canvas.drawRect(historyPaywallBounds, historyPaywallMaskPaint);
        if (historyPaywallButtonBounds.isEmpty()) {
            return;
        }
        int saveId = canvas.save();
        canvas.clipRect(historyPaywallBounds);
        if (historyPaywallIcon != null) {
            historyPaywallIcon.draw(canvas);
        }
        canvas.drawText(historyPaywallTitle, historyPaywallButtonBounds.centerX(),
                historyPaywallTitleBaseline, historyPaywallTitlePaint);
        canvas.drawText(historyPaywallSubtitle, historyPaywallButtonBounds.centerX(),
                historyPaywallSubtitleBaseline, historyPaywallSubtitlePaint);
        float radius = historyPaywallButtonBounds.height() * 0.5f;
        canvas.drawRoundRect(historyPaywallButtonBounds, radius, radius, historyPaywallButtonPaint);
        Paint.FontMetrics metrics = historyPaywallTextPaint.getFontMetrics();
        // Centers the label vertically: ascent is negative, so the baseline drops below the center
        // by half the glyph box. For example, center 500, ascent -30 and descent 8 give 500 + 11 =
        // 511.
        float textBaseline = historyPaywallButtonBounds.centerY() - (metrics.ascent + metrics.descent) * 0.5f;
        canvas.drawText(historyPaywallButtonText, historyPaywallButtonBounds.centerX(), textBaseline,
                historyPaywallTextPaint);
        canvas.restoreToCount(saveId);
    }

    /**
     * If the stored center is NaN, the subtraction is NaN and every comparison with it is false,
     * so after a clear the next valid bounds are always applied.
     */
    private boolean isSameHistoryPaywallBounds(float left, float top, float right, float bottom,
                                               float contentCenterX) {
        return Math.abs(historyPaywallBounds.left - left) < 0.5f
                && Math.abs(historyPaywallBounds.top - top) < 0.5f
                && Math.abs(historyPaywallBounds.right - right) < 0.5f
                && Math.abs(historyPaywallBounds.bottom - bottom) < 0.5f
                && Math.abs(historyPaywallContentCenterX - contentCenterX) < 0.5f;
    }

    private void updateHistoryPaywallGeometry() {
        // Stretches the unit gradient over the paywall rectangle so it runs from its left edge to
        // its right edge.
        historyPaywallMaskMatrix.setRectToRect(unitGradientBounds, historyPaywallBounds,
                Matrix.ScaleToFit.FILL);
        historyPaywallMaskGradient.setLocalMatrix(historyPaywallMaskMatrix);

        // A missing icon adds no height, though the icon-to-title spacing is still counted.
        float iconWidth = historyPaywallIcon == null ? 0f
                : historyPaywallIcon.getIntrinsicWidth();
        float iconHeight = historyPaywallIcon == null ? 0f
                : historyPaywallIcon.getIntrinsicHeight();
        Paint.FontMetrics titleMetrics = historyPaywallTitlePaint.getFontMetrics();
        Paint.FontMetrics subtitleMetrics = historyPaywallSubtitlePaint.getFontMetrics();
        float titleHeight = titleMetrics.descent - titleMetrics.ascent;
        float subtitleHeight = subtitleMetrics.descent - subtitleMetrics.ascent;
        // Total stack height: icon, title box, subtitle box, button and the three gaps between
        // them.
        float contentHeight = iconHeight + historyPaywallIconTitleSpacing
                + titleHeight
                + historyPaywallTitleSubtitleSpacing
                + subtitleHeight
                + historyPaywallSubtitleButtonSpacing
                + historyPaywallButtonHeight;
        // If the stack does not fit, the button is hidden and any press in progress is dropped, so
        // drawHistoryPaywall draws only the mask.
        if (historyPaywallBounds.height() < contentHeight) {
            historyPaywallButtonBounds.setEmpty();
            historyPaywallButtonTouchDown = false;
            if (historyPaywallIcon != null) {
                historyPaywallIcon.setBounds(0, 0, 0, 0);
            }
            return;
        }

        float cardCenterX = historyPaywallContentCenterX;
        // The stack is centered vertically in the paywall and horizontally on the caller's content
        // center, not on the rectangle's own center.
        float contentTop = historyPaywallBounds.centerY() - contentHeight * 0.5f;

        if (historyPaywallIcon != null) {
            float iconLeft = cardCenterX - iconWidth * 0.5f;
            historyPaywallIcon.setBounds(Math.round(iconLeft), Math.round(contentTop),
                    Math.round(iconLeft + iconWidth), Math.round(contentTop + iconHeight));
        }

        // Ascent is negative, so subtracting it moves the baseline down from the top of the title
        // box by the text's height above the baseline.
        historyPaywallTitleBaseline = contentTop + iconHeight + historyPaywallIconTitleSpacing
                - titleMetrics.ascent;
        historyPaywallSubtitleBaseline = historyPaywallTitleBaseline
                + titleMetrics.descent + historyPaywallTitleSubtitleSpacing
                - subtitleMetrics.ascent;

        // The button starts one spacing below the subtitle's descent line.
        float buttonTop = historyPaywallSubtitleBaseline + subtitleMetrics.descent
                + historyPaywallSubtitleButtonSpacing;
        float buttonLeft = cardCenterX - historyPaywallButtonWidth * 0.5f;
        historyPaywallButtonBounds.set(buttonLeft, buttonTop,
                buttonLeft + historyPaywallButtonWidth,
                buttonTop + historyPaywallButtonHeight);
        // The button gradient is remapped each time the button moves, so its colors always span
        // the button's width.
        historyPaywallButtonMatrix.setRectToRect(unitGradientBounds, historyPaywallButtonBounds,
                Matrix.ScaleToFit.FILL);
        historyPaywallButtonGradient.setLocalMatrix(historyPaywallButtonMatrix);
    }

    /**
     * A DOWN on the button claims the gesture, and every later event returns true until UP or
     * CANCEL. The click fires only if the UP is also inside both rectangles. A DOWN elsewhere
     * returns false and leaves the rest of the gesture to the chart.
     */
    private boolean handleHistoryPaywallTouch(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            historyPaywallButtonTouchDown = historyPaywallBounds.contains(event.getX(), event.getY())
                    && historyPaywallButtonBounds.contains(event.getX(), event.getY());
            return historyPaywallButtonTouchDown;
        }
        // With no claimed press, every event falls through to the chart.
        if (!historyPaywallButtonTouchDown) {
            return false;
        }

        if (action == MotionEvent.ACTION_UP) {
            boolean shouldClick = historyPaywallBounds.contains(event.getX(), event.getY())
                    && historyPaywallButtonBounds.contains(event.getX(), event.getY());
            historyPaywallButtonTouchDown = false;
            if (shouldClick) {
                performClick();
                if (historyPaywallClickListener != null) {
                    historyPaywallClickListener.onClick();
                }
            }
            return true;
        }
        // A cancel ends the claimed press without a click.
        if (action == MotionEvent.ACTION_CANCEL) {
            historyPaywallButtonTouchDown = false;
            return true;
        }
        // Moves during a claimed press are consumed so that the chart does not drag.
        return true;
    }

    private void initHistoryPaywall() {
        // Both gradients run horizontally across the unit square and are stretched onto real
        // rectangles in updateHistoryPaywallGeometry. CLAMP holds the end colors outside that
        // span.
        historyPaywallMaskGradient = new LinearGradient(0f, 0f, 1f, 0f,
                Color.WHITE, Color.argb(HISTORY_PAYWALL_END_ALPHA, 255, 255, 255),
                Shader.TileMode.CLAMP);
        historyPaywallButtonGradient = new LinearGradient(0f, 0f, 1f, 0f,
                Color.parseColor("#7759F3"), Color.parseColor("#D463FE"),
                Shader.TileMode.CLAMP);
        historyPaywallMaskPaint.setShader(historyPaywallMaskGradient);
        historyPaywallButtonPaint.setShader(historyPaywallButtonGradient);

        historyPaywallTitlePaint.setColor(Color.parseColor("#9E3CF8"));
        historyPaywallTitlePaint.setTextAlign(Paint.Align.CENTER);
        historyPaywallTitlePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        historyPaywallTitlePaint.setTextSize(getResources().getDimension(R.dimen.util_18_sp));

        historyPaywallSubtitlePaint.setColor(Color.parseColor("#956F98"));
        historyPaywallSubtitlePaint.setTextAlign(Paint.Align.CENTER);
        historyPaywallSubtitlePaint.setTextSize(getResources().getDimension(R.dimen.util_14_sp));

        historyPaywallTextPaint.setColor(Color.WHITE);
        historyPaywallTextPaint.setTextAlign(Paint.Align.CENTER);
        historyPaywallTextPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        historyPaywallTextPaint.setTextSize(getResources().getDimension(R.dimen.util_16_sp));

        historyPaywallIcon = ContextCompat.getDrawable(getContext(), ChartResIds.drawable.bg_unlock);
        historyPaywallTitle = getResources().getString(AppResources.string.chart_lock_chart_past_cycle_title);
        historyPaywallSubtitle = getResources().getString(
                AppResources.string.chart_lock_chart_past_cycle_subtitle);
        historyPaywallButtonHeight = getResources().getDimension(R.dimen.util_48_dp);
        historyPaywallButtonText = getResources().getString(AppResources.string.cycle_report_unlock_now);

        // The button is at least 160 dp wide, or wider when its text plus padding on both sides
        // needs it. For example, 200 px of text plus 2 × 72 px of padding is 344, so a 480 px
        // minimum wins.
        float minButtonWidth = getResources().getDimension(R.dimen.util_160_dp);
        float horizontalPadding = getResources().getDimension(R.dimen.util_24_dp);
        historyPaywallIconTitleSpacing = getResources().getDimension(R.dimen.util_12_dp);
        historyPaywallTitleSubtitleSpacing = getResources().getDimension(R.dimen.util_6_dp);
        historyPaywallSubtitleButtonSpacing = getResources().getDimension(R.dimen.util_20_dp);
        historyPaywallButtonWidth = Math.max(minButtonWidth,
                historyPaywallTextPaint.measureText(historyPaywallButtonText) + horizontalPadding * 2f);
    }

    /**
     * Only takes effect when the left axis renderer is the custom one installed in init.
     */
    public void showCDAndDPO() {
        if (mAxisRendererLeft != null && mAxisRendererLeft instanceof EHYAxisRenderer) {
            ((EHYAxisRenderer) mAxisRendererLeft).showCDAndDPO();
        }
    }

    public void hideCDAndDPO() {
        if (mAxisRendererLeft != null && mAxisRendererLeft instanceof EHYAxisRenderer) {
            ((EHYAxisRenderer) mAxisRendererLeft).hideCDAndDPO();
        }
    }
}
