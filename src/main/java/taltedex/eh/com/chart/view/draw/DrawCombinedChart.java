/*
 * Builds every data set of a combined line chart from stored day records: phase fill bands,
 * cycle-day and DPO labels, a daily or hourly temperature line with cover lines and spike markers,
 * LH ratio lines, PdG and FSH lines, rows of bottom icons and floating tip markers. init() clears
 * the previous state, loads cached records and database queries, then runs its setup steps in a
 * fixed order that appends to dataSetList and to side lists, and reports which kinds of data exist
 * through TestDataCallback. draw() then adds the enabled bottom rows and a full-width highlight
 * line, trims to the current cycle when asked, and hands the result to the chart. The y range
 * (tempMinYaxis, tempMaxYaxis) must be set before any y is computed. tipYByX carries LH peak
 * positions from getList to the tip placement code. firstDayHighDataSetList gathers tips and is
 * thinned by filterList before it joins the chart.
 */
package taltedex.eh.com.chart.view.draw;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import androidx.collection.ArrayMap;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BaseEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.taltedex.taltedex.common.biz.data.CycleDataUtils;
import com.taltedex.taltedex.common.biz.data.TodayInCycleData;
import com.taltedex.taltedex.common.biz.utils.BBTSpikeUtils;
import com.taltedex.taltedex.common.biz.utils.MergeOthersTestUtils;
import com.taltedex.taltedex.common.biz.utils.data.HomeTopTitleUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import taltedex.eh.com.chart.ChartResIds;
import taltedex.eh.com.chart.custom.EHCombinedChart;
import taltedex.eh.com.chart.custom.TaltedexChartEntry;
import taltedex.eh.com.chart.model.entity.ChartCycleEntity;
import taltedex.eh.com.chart.util.BBTLineUtil;
import taltedex.eh.com.chart.util.ChartBottomType;
import taltedex.eh.com.chart.util.ChartBottomUtils;
import taltedex.eh.com.chart.util.ChartConfig;
import taltedex.eh.com.chart.util.ChartIconUtils;
import taltedex.eh.com.chart.view.chart.marker.LHPeakBottom;
import taltedex.eh.com.chart.view.chart.marker.LatePeriodBottom;
import taltedex.eh.com.chart.view.chart.marker.LatePeriodBottom1;
import taltedex.eh.com.chart.view.chart.marker.LogBBTBottom;
import taltedex.eh.com.chart.view.chart.marker.LogHCGBottom;
import taltedex.eh.com.chart.view.chart.marker.LogPDGBottom;
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.CoverLine;
import taltedex.eh.com.datalibrary.db.entity.InseminationLog;
import taltedex.eh.com.datalibrary.db.entity.Temperature;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.db.entity.insemination.InseminationMedication;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.db.greendao.BtrecordDao;
import taltedex.eh.com.datalibrary.db.greendao.InseminationLogDao;
import taltedex.eh.com.datalibrary.db.greendao.InseminationMedicationDao;
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao;
import taltedex.eh.com.datalibrary.entity.NoDataSection;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.main.UserCoreData;
import taltedex.eh.com.datalibrary.util.AiPeakAlgorithm;
import taltedex.eh.com.datalibrary.util.CycleDayRecordUtil;
import taltedex.eh.com.datalibrary.util.TempUtil;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.ImageUtil;
import taltedex.eh.com.utillibrary.util.OvulationUtil;
import taltedex.eh.com.utillibrary.util.TestType;

/**
 * One instance is bound to one chart view and context. init() rebuilds nearly all fields from
 * scratch, and draw() only consumes what init left in dataSetList and the bottom-row data sets, so
 * init must run before draw.
 */
public class DrawCombinedChart {
    /**
     * Used as both the stroke width and the circle radius in createLineDataSet, so dots on the BBT
     * and LH lines are as wide as the line itself.
     */
    private final float lineWidth = 3.5f;//线宽
    private final float cycleWidth = 3.5f;//周期线宽
    /**
     * 13 × 24 × 60 × 60 × 1000 = 1,123,200,000 still fits in an int, so the int multiplication
     * does not overflow before it widens to long. It is the gap length at which setTestData logs a
     * no-data span.
     */
    private final long THIRTEEN_DAY_TIME = 13 * 24 * 60 * 60 * 1000;// 13天的毫秒值
    /**
     * These flags start true, but init() reassigns every one of them before TestDataCallback reads
     * them: setCycleArea sets the cycle flag, setBBTmChart the BBT flag, and setTestData the LH
     * flags plus the PdG and FSH flags (through testLinePdGOrFSH).
     */
    private boolean haveCycleData = true;// 是否存在周期数据
    private boolean haveEHData = true;// 是否存在easyhome数据
    private boolean haveTaltedexData = true;// 是否存在premom数据
    private boolean haveOtherData = true;// 是否存在other数据
    private boolean haveBBTData = true;// 是否存在BBT数据
    private boolean havePDGData = true;// 是否存在PDG数据
    private boolean haveFSHData = true;// 是否存在FSH数据
    /**
     * When true, init computes the current cycle's x range even if there is no cycle data, and
     * drawAll drops every entry left of currentCycleStartX.
     */
    private final boolean currentCycleOnly;
    private boolean isPregnancy;

    private Context context;

    private EHCombinedChart mChart;
    /**
     * Stays null when no temperature entry exists. init adds it to dataSetList only when the BBT
     * show state is not 2.
     */
    private LineDataSet bbtLineDataSet;// bbt数据集合

    /**
     * 打Chart角标
     */
    private LineDataSet sexBubbleDataSet;
    /**
     * Like sexBubbleDataSet and the sets below it, this is built in setCirclePoint or setDPODay,
     * reset to null in resetAll, and added to the chart by drawBottom only when its row appears in
     * the bottom list.
     */
    private LineDataSet cmBubbleDataSet;
    private LineDataSet symptomsBubbleDataSet;
    private LineDataSet hcgBubbleDataSet;
    private LineDataSet fertilityMedsBubbleDataSet;
    private LineDataSet dpoBubbleDataSet;
    /**
     * Final list handed to the chart. Sets are appended in the order the init steps run, then
     * drawBottom and initAllDayLine add theirs, and the line renderer draws them in list order, so
     * later sets paint over earlier ones.
     */
    private ArrayList<ILineDataSet> dataSetList = new ArrayList<>();// Chart的数据集合
    /**
     * Replaced by setBBTmChart on each init. findBBTSpikeHour scans it for the spike point under
     * hourly magnification.
     */
    private List<Entry> bbtEntryList;// bbt数据的集合
    /**
     * Keyed by the record date string exactly as UserCoreData returns it. findBBTSpikeDay looks up
     * the day after the rise by a DateUtil.getTimeStr string, so both formats must agree or no
     * spike marker is found.
     */
    private Map<String, Entry> bbtMap = new HashMap<String, Entry>();// bbt数据的集合
    private final int highLightColor;
    /**
     * Top of the chart's temperature range. Fill bands use it as their top edge, getY clamps to
     * it, and half of it scales the PdG and FSH lines.
     */
    private float tempMaxYaxis;// Chart 中BBT 最大 Y 轴坐标
    /**
     * Bottom of the temperature range before the bottom-row offset. minYaxis() adds
     * distanceCalibration to it to get the lowest value any line may reach.
     */
    private float tempMinYaxis;// Chart 中BBT 最小 Y 轴坐标

    private final int bbtLineColor;// bbt线体颜色

    private final int ehLineColor;//e易孕线体颜色

    private final int otherLineColor;// 其他线体颜色

    private final int lhLineColor;// LH线体颜色

    /**
     * This and the next three lists hold one filled band per cycle and phase. setCycleArea fills
     * them and appends them after the cycle-day labels.
     */
    private List<LineDataSet> ovuDayDataSetList = new ArrayList<LineDataSet>();// 排卵日的集合
    private List<LineDataSet> periodDataSetList = new ArrayList<LineDataSet>();// 经期的集合
    private List<LineDataSet> highDataSetList = new ArrayList<LineDataSet>();// 高易孕期的集合
    private List<LineDataSet> peakFertilityDataSetList = new ArrayList<LineDataSet>();// 巅峰易孕期的集合
    /**
     * Rebuilt by setCoverLine. Added to the chart only when the BBT show state is not 2.
     */
    private List<LineDataSet> coverlineDataSetList = new ArrayList<LineDataSet>();// 覆盖线的集合
    private List<LineDataSet> bbtSpikeDataSetList = new ArrayList<LineDataSet>();// bbtSpike的集合
    /**
     * Receives every floating tip: tip_point sets from setCycleArea, and sets from addTip and
     * addAiPeakTip. filterList hides tips that crowd each other before init appends the rest.
     */
    private List<LineDataSet> firstDayHighDataSetList = new ArrayList<LineDataSet>();// 提示角标的集合
    /**
     * Font size for the cycle-day and DPO number labels; orientation 1 gets the larger 9.
     */
    private float textSize = ChartConfig.CHART_ORIENTATION == 1 ? 9f : 8;

    /**
     * Cycle-day number labels built by setCycleArea. It is replaced only when setCycleArea finds
     * at least one cycle day.
     */
    private LineDataSet cdDataSetTemp;
    /**
     * The hour part is a literal, so every formatted date reads noon. Queries swap "12:00:00" for
     * "00:00:00" or "23:59:59" to widen a day to its full span, so this pattern and those replace
     * calls must stay in step.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd 12:00:00", DateUtil.DEFAULT_LOCALE);


    // 周期数据

    private List<DayUnitDSOutput> dayUnitDSOutputList = new ArrayList<DayUnitDSOutput>();
    /**
     * One inner list per cycle, split by initCycleDayInfoList where dayOfCycle is 1. Each inner
     * list holds at least one day.
     */
    private List<List<DayUnitDSOutput>> allCurveEntityList = new ArrayList<List<DayUnitDSOutput>>();
    /**
     * Gaps of more than one day between consecutive cycles. setTestData draws test lines for each
     * gap separately.
     */
    private List<ChartCycleEntity> nullCycleEntityList = new ArrayList<ChartCycleEntity>(); // 没有周期记录的数据段
    /**
     * Assigned in init by a query ordered by ascending Cyc_number, so loops that keep the last
     * match end on the highest-numbered cycle.
     */
    private List<AlgCycle> algCycleList;

    // 区间方法的数据

    private List<UserCoreData> userCoreDataList = new ArrayList<UserCoreData>();// 区间方法的数据集合
    /**
     * resetAll clears this list and initBtrecordList appends MemData's records to it, so it holds
     * its own copy of the references.
     */
    private List<Btrecord> btrecordList = new ArrayList<>();// 数据库中记录bbt信息表的集合
    /**
     * After init this field refers to MemData's map itself rather than a copy.
     */
    private Map<String, Btrecord> timeBtrecordMap = new ArrayMap<String, Btrecord>();// 数据库中记录bbt信息表的Map集合

    // Ai peak 数据

    private List<Btrecord> aiPeakBtrecordList = new ArrayList<>();

    /**
     * Number of bottom rows plus one, in y units. minYaxis() lifts the floor of every line by this
     * much so the icon rows below stay clear. Example: 3 enabled rows give 4. It is computed once
     * in the constructor.
     */
    private float distanceCalibration = 0f;// 距离校准

    /**
     * Test strip type codes used in queries: 1, 5 and 4. queryTestList passes them on to
     * MergeOthersTestUtils.getTestWhereCondition.
     */
    private final int EASY_HOME = 1;//easy home
    private final int OTHER = 5;//other
    private final int TALTEDEX = 4;//Taltedex


    /**
     * NaN until updateCurrentCycleRange finds a cycle with a valid start and end. While either
     * bound is NaN, filterCurrentCycleData does nothing.
     */
    private float currentCycleStartX = Float.NaN;//判断当前周期数据 开始周期的X轴坐标
    private float currentCycleEndX = Float.NaN;//判断当前周期数据 结束周期的X轴坐标

    /**
     * 86,400,000 ms. Used for the gap test between cycles and for shifting bounds by one day.
     */
    private final long ONE_DAY_TIME = 24 * 60 * 60 * 1000;//一天的毫秒值


    /**
     * Returns the user's non-deleted strips of one type whose test date falls between the start of
     * start's day and the end of end's day, ascending by date. Both branches give the same
     * inclusive range, one with between() and one with ge/le. When the OTHER type is hidden it
     * returns null, so every caller null-checks the result.
     */
    private List<TestStrip> queryTestList(int type, boolean isHaveBetween, String start, String end) {
        // Lazy fallback in case the field is null. The constructor normally sets it already.
        if (testStripDao == null) {
            testStripDao = DBManager.getDaoInstance().getTestStripDao();
        }
        Query<TestStrip> query = null;
        if (type == OTHER && MergeOthersTestUtils.INSTANCE.hideOthersTest()) {
            return null;
        }

        // The type filter comes from MergeOthersTestUtils, so one type code may match more than
        // one stored type.
        WhereCondition where = MergeOthersTestUtils.INSTANCE.getTestWhereCondition(type);
        if (isHaveBetween) {
            query = testStripDao.queryBuilder()
                    .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                    .where(TestStripDao.Properties.Deleted.eq(0))
                    .where(where)
                    .where(TestStripDao.Properties.Test_date.between(start.replace("12:00:00", "00:00:00")
                            , end.replace("12:00:00", "23:59:59")))
                    .orderAsc(TestStripDao.Properties.Test_date)
                    .build();
        } else {
            query = testStripDao.queryBuilder()
                    .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                    .where(TestStripDao.Properties.Deleted.eq(0))
                    .where(where)
                    .where(TestStripDao.Properties.Test_date.ge(start.replace("12:00:00", "00:00:00")))
                    .where(TestStripDao.Properties.Test_date.le(end.replace("12:00:00", "23:59:59")))
                    .orderAsc(TestStripDao.Properties.Test_date)
                    .build();
        }
        // The query runs here on the calling thread.
        return query.list();
    }


    private TestStripDao testStripDao;

    /**
     * Same as the four-argument constructor with currentCycleOnly false, so the full history is
     * drawn.
     */
    public DrawCombinedChart(Context context, EHCombinedChart mChart, boolean isPregnancy) {
        this(context, mChart, isPregnancy, false);
    }

    public DrawCombinedChart(Context context, EHCombinedChart mChart, boolean isPregnancy, boolean currentCycleOnly) {
        this.context = context;
        this.mChart = mChart;
        this.isPregnancy = isPregnancy;
        this.currentCycleOnly = currentCycleOnly;
        // Fixed for the life of this instance. If the bottom rows change later, a new instance is
        // needed for the floor to move.
        distanceCalibration = (ChartBottomUtils.INSTANCE.getBottomList().size() + 1) * 1f;
        // Colour of the dashed highlight line on highlight-enabled sets such as the full-width
        // line.
        highLightColor = Color.parseColor("#3D787878");
        bbtLineColor = context.getResources().getColor(ChartResIds.color.chart_line_bbt);
        ehLineColor = context.getResources().getColor(ChartResIds.color.chart_line_ratio);
        otherLineColor = context.getResources().getColor(ChartResIds.color.chart_line_other_ratio);
        lhLineColor = context.getResources().getColor(ChartResIds.color.chart_line_lh);
        // noDataList is static, so creating any instance replaces the list that every instance and
        // other reader sees.
        noDataList = new ArrayList<>();
        // Fetched eagerly. queryTestList and testLinePdGOrFSH fetch it again only when it is null.
        testStripDao = DBManager.getDaoInstance().getTestStripDao();
    }


    /**
     * Shared across instances and replaced by each constructor. checkDayInfoIsHaveBBT appends to
     * it.
     */
    public static List<NoDataSection> noDataList;
    private List<NoDataSection> noDataSectionList = new ArrayList<>();

    /**
     * Millisecond timestamps as strings, one per plotted temperature. Both temperature builders
     * append to it, and resetAll does not clear it.
     */
    private List<String> haveBBTDataArray = new ArrayList<>();

    /**
     * Compares every no-data section with every stored temperature date. For each pair whose date
     * lies outside the section, the section is appended to noDataList, so one section can be
     * appended once per such date.
     */
    private void checkDayInfoIsHaveBBT() {
        if (null == noDataSectionList || null == haveBBTDataArray) {
            return;
        }

        if (noDataSectionList.size() > 0) {
            for (int j = 0; j < noDataSectionList.size(); j++) {
                NoDataSection noDataSection = noDataSectionList.get(j);
                for (int i = 0; i < haveBBTDataArray.size(); i++) {
                    // The strings come from String.valueOf(seconds × 1000L) in the temperature
                    // builders, so they parse as longs. trim only guards against stray whitespace.
                    long dateTime = Long.parseLong(haveBBTDataArray.get(i).trim());

                    // Both section bounds are inclusive. A date inside the section is only logged.
                    if (noDataSection.getNoDataStart() <= dateTime && dateTime <= noDataSection.getNoDataEnd()) {
                        AppLog.d("存在BBT数据，所以不属于NoData：" + noDataSection.getNoDataStart() + "~" + noDataSection.getNoDataEnd());
                    } else {
                        noDataList.add(noDataSection);
                    }
                }
            }
        }
    }

    /**
     * Returns NaN until init has run and found a valid current cycle. The value is the cycle's
     * start x minus 0.5.
     */
    public float getCurrentCycleStartX() {
        return currentCycleStartX;
    }

    /**
     * 初始化Chart数据
     */
    public void init(TestDataCallback testDataCallback) {
        // init runs in this order: reset, load caches, split cycles, query cycles, fill bands and
        // labels, icons, temperature line, spikes, cover lines, test lines, then status tips. Each
        // later step reads state an earlier step left behind.
        resetAll();

        // The y range must be set before any getY, minYaxis or getBottomIconY call below, since
        // every y coordinate is clamped or offset from it.
        tempMinYaxis = ChartConfig.MIN_YAXIS_BBT;
        tempMaxYaxis = ChartConfig.MAX_YAXIS_BBT;

        AppLog.d("tempMinYaxis：" + tempMinYaxis);
        AppLog.d("tempMaxYaxis：" + tempMaxYaxis);

        // Loading comes before any drawing step: setCirclePoint reads btrecordList, setCycleArea
        // and setTestData read allCurveEntityList, and setBBTmChart reads userCoreDataList.
        initBtrecordList();
        initTimeBtrecordMap();
        initCycleDayInfoList();
        initUserCoreDataList();


        // Excludes a record-basis value of "-99", cycle number -100 and deleted rows. The
        // ascending order on Cyc_number is what lets getConfirmLastDay and setDPODay treat list
        // order as cycle order.
        algCycleList = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Deleted.eq(0))
                .orderAsc(AlgCycleDao.Properties.Cyc_number)
                .build()
                .list();

        // Puts the cycle-day labels and phase bands into dataSetList first, so they sit beneath
        // every line added later.
        setCycleArea();
        // Must follow the cycle query, because setDPODay inside it reads algCycleList.
        setCirclePoint();

        // Must precede setBBTSpike: findBBTSpikeDay reads bbtMap and findBBTSpikeHour reads
        // bbtEntryList, and both are filled here.
        setBBTmChart();

        setBBTSpike();

        // State 2 leaves out the temperature line, cover lines and spike icon sets. Spike tips
        // that setBBTSpike already put in firstDayHighDataSetList still appear.
        int bbtShowState = UserInfoSp.getInstance().getBBTShowState();
        if (bbtShowState != 2) {
            setCoverLine();
            if (bbtLineDataSet != null) {
                dataSetList.add(bbtLineDataSet);
            }
            dataSetList.addAll(coverlineDataSetList);
            dataSetList.addAll(bbtSpikeDataSetList);
        }

        // Runs after the temperature sets so the LH, PdG and FSH lines draw above them. It also
        // refills tipYByX, which the LH peak tip below reads.
        setTestData();

        long currentTimeMillis = System.currentTimeMillis();
        TodayInCycleData model = null;


        // In current-cycle-only mode the range is computed even when there is no cycle data, so
        // drawAll can still trim.
        if (haveCycleData || currentCycleOnly) {
            //打LatePeriodBottom1或者LatePeriodBottom
            model = CycleDataUtils.getInstance().CheckCurrentTimeCycleData(currentTimeMillis, true, false, false);
            // Sets currentCycleStartX and currentCycleEndX from algCycleList, which must already
            // be loaded.
            updateCurrentCycleRange();


        }


        // model was assigned in the block above whenever this branch runs.
        if (haveCycleData) {

            // A start and end of 0 mean no cycle covers now. Unless dismissed, this shows the
            // LatePeriodBottom1 tip at today's x.
            if (model.getStartTime() == 0 && model.getEndTime() == 0) {
                // The Bottom marker classes take an argument and report through isClose() whether
                // the user dismissed that tip.
                LatePeriodBottom1 latePeriodBottom1 = new LatePeriodBottom1(1);
                if (!latePeriodBottom1.isClose()) {
                    isMiscarriageBottom(new Date(), ChartConfig.XAXIS_TODAY, "LatePeriodBottom1", getPeriodDay());
                }
            } else {
                // For a cycle that is not confirmed and has no logged test, LatePeriodBottom is
                // shown only when no HCG test exists for today.
                if (!model.isConfirmCycle() && !model.isLogTest()) {
                    LatePeriodBottom latePeriodBottom = new LatePeriodBottom(1);
                    if (!latePeriodBottom.isClose()) {
                        // getDate12 gives today as a noon string, so haveHCGTest checks a
                        // single-day range.
                        String currentDay = DateUtil.getDate12(currentTimeMillis);
                        boolean haveHCGTest = CycleDataUtils.getInstance().haveHCGTest(currentDay, currentDay);
                        if (!haveHCGTest) {
                            isMiscarriageBottom(new Date(), ChartConfig.XAXIS_TODAY, "LatePeriodBottom", getPeriodDay());
                        }
                    }
                }
            }

            //打LH峰值角标

            if (model.isConfirmCycle() && model.isLogTest()) {
                // Uses the last confirmed cycle of type 1. A null result skips the LH peak tip.
                AlgCycle confirmLastDay = getConfirmLastDay();
                if (null != confirmLastDay) {

                    // A manual ovulation record inside the model's cycle range. Null means none
                    // was marked.
                    Btrecord btrecord = AiPeakAlgorithm.getInstance().getCurrentCycleHaveManualOVU(
                            simpleDateFormat.format(model.getStartTime()),
                            simpleDateFormat.format(model.getEndTime()));

                    // The confirmed start and the cycle end joined by "-". LHPeakBottom uses this
                    // key to remember that the tip for this cycle was dismissed.
                    String cycleTime = confirmLastDay.getCyc_menstruation_start_confirm() + "-" + confirmLastDay.getCyc_end();
                    LHPeakBottom lhPeakBottom = new LHPeakBottom(cycleTime);
                    if (!lhPeakBottom.isClose()) {

                        String ovulationDayLhPeak = confirmLastDay.getOvulationDayLhPeak();
                        // Values at or below MemData.VALID_TIME_MILLISECOND are treated as no date
                        // by the check below.
                        long ovulationDayLhPeakLong = DateUtil.stringDateToLong(ovulationDayLhPeak);

                        // 8.64E07 equals ONE_DAY_TIME, so this is the number of days, rounded,
                        // from the LH peak to the end of the manual record's day. Example: 0.4
                        // days rounds to 0 and the tip shows; 1.6 days rounds to 2 and it is
                        // skipped. A record before the peak gives a negative count and the tip
                        // shows.
                        if (btrecord == null ||
                                (Math.round((DateUtil.stringDateToLong(DateUtil.getEndDate(btrecord.getRecord_date()))
                                        - ovulationDayLhPeakLong) * 1f / 8.64E07f) < 1)) {

                            if (ovulationDayLhPeakLong > MemData.VALID_TIME_MILLISECOND) {
                                //计算当前lh对应的X轴
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTimeInMillis(ovulationDayLhPeakLong);
                                // The tip goes one day before the stored peak date. It only
                                // appears if getList recorded a peak-icon point at exactly that x.
                                calendar.add(Calendar.DATE, -1);
                                // getXAxisValue is given seconds here, hence the division by 1000.
                                float ovulationDayLhPeakLongXAxisValue = BBTLineUtil.getXAxisValue(calendar.getTimeInMillis() / 1000);
                                // tipYByX keys are the exact float x values of peak-icon points,
                                // so any change to how x is computed in getList must match here or
                                // the lookup misses.
                                Float aFloat = tipYByX.get(ovulationDayLhPeakLongXAxisValue);
                                if (aFloat != null) {
                                    addTip(ovulationDayLhPeakLongXAxisValue, aFloat, "EHChartTestsLHPeakMarkerView", cycleTime);
                                }

                                AppLog.devLog("ovulationDayLhPeak: " + ovulationDayLhPeak + " , x: " + ovulationDayLhPeakLongXAxisValue + " , Y: " + aFloat);
                            }
                        }
                    }
                }
            }
        } else {

            // With no cycles, the LogPeriodBottom tip (or the miscarriage tip) appears only when
            // at least one line type has data.
            if (haveLine()) {
                isMiscarriageBottom(new Date(), ChartConfig.XAXIS_TODAY, "LogPeriodBottom", "LogPeriodBottom");
            }
        }
        // filterList runs before the append so that tips hidden for crowding never reach the
        // chart.
        if (!firstDayHighDataSetList.isEmpty()) {
            filterList();
            dataSetList.addAll(firstDayHighDataSetList);
        }

        if (testDataCallback != null) {
            // True only when there is neither cycle data nor any line data.
            boolean noAllData = !haveCycleData && !haveLine() ? true : false;
            AppLog.d("noAllData：" + noAllData + " havaBBTData：" + haveBBTData);
            AppLog.d("haveEHData：" + haveEHData + " haveOtherData：" + haveOtherData + " haveTaltedexData：" + haveTaltedexData);
            // The last argument is true when either a PdG or an FSH line was built.
            testDataCallback.checkData(noAllData, haveCycleData, haveEHData, haveTaltedexData, haveOtherData, haveBBTData, havePDGData || haveFSHData);
        }
    }

    /**
     * Shows MiscarriageBottom instead of the requested tip when HomeTopTitleUtils reports that the
     * last event at the given date was a miscarriage. The color parameter is in fact the tip
     * label.
     */
    private void isMiscarriageBottom(Date currentTimeMillis, float XAXIS_TODAY, String color, Object value) {
        if (HomeTopTitleUtils.getInstance().lastIsMis(currentTimeMillis)) {
            addBottomTip(XAXIS_TODAY, "MiscarriageBottom", "MiscarriageBottom");
        } else {
            addBottomTip(XAXIS_TODAY, color, value);
        }
    }


    /**
     * Walks the ascending list and keeps the last type-1 cycle whose confirmed start is after
     * MemData.VALID_TIME_MILLISECOND. Returns null when there is none or the list has not been
     * loaded.
     */
    private AlgCycle getConfirmLastDay() {
        if (algCycleList == null) {
            return null;
        }
        AlgCycle result = null;
        for (AlgCycle algCycle : algCycleList) {
            if (algCycle.getCyc_type() != 1) continue;
            if (DateUtil.stringDateToLong(algCycle.getCyc_menstruation_start_confirm()) <= MemData.VALID_TIME_MILLISECOND) {
                continue;
            }
            result = algCycle;
        }
        return result;
    }

    /**
     * Days from the end of the last confirmed cycle to now, counted by DateUtil.getDayInterval.
     * Returns 0 when there is no such cycle or its end does not parse to a positive time. The
     * result is passed as tip data.
     */
    private int getPeriodDay() {
        AlgCycle algCycle = getConfirmLastDay();

        if (algCycle == null)
            return 0;

        long l = DateUtil.stringDateToLong(algCycle.getCyc_end());
        if (l > 0) {
            return DateUtil.getDayInterval(new Date(l), new Date());
        }

        return 0;
    }

    /**
     * 重置所有数据
     */
    private void resetAll() {
        // Clears collections in place so repeated init calls do not stack data sets. tipYByX is
        // cleared separately at the start of setTestData.
        if (dataSetList != null) {
            dataSetList.clear();
        }
        if (bbtEntryList != null) {
            bbtEntryList.clear();
        }
        if (ovuDayDataSetList != null) {
            ovuDayDataSetList.clear();
        }
        if (periodDataSetList != null) {
            periodDataSetList.clear();
        }
        if (highDataSetList != null) {
            highDataSetList.clear();
        }
        if (peakFertilityDataSetList != null) {
            peakFertilityDataSetList.clear();
        }
        if (coverlineDataSetList != null) {
            coverlineDataSetList.clear();
        }
        if (bbtSpikeDataSetList != null) {
            bbtSpikeDataSetList.clear();
        }
        if (allCurveEntityList != null) {
            allCurveEntityList.clear();
        }
        if (algCycleList != null) {
            algCycleList.clear();
        }

        if (dayUnitDSOutputList != null) {
            dayUnitDSOutputList.clear();
        }
        if (nullCycleEntityList != null) {
            nullCycleEntityList.clear();
        }
        if (userCoreDataList != null) {
            userCoreDataList.clear();
        }
        if (btrecordList != null) {
            btrecordList.clear();
        }
        if (timeBtrecordMap != null) {
            timeBtrecordMap.clear();
        }
        if (bbtMap != null) {
            bbtMap.clear();
        }
        if (firstDayHighDataSetList != null) {
            firstDayHighDataSetList.clear();
        }
        // Nulling the optional sets keeps drawBottom from re-adding sets left over from an earlier
        // init when the new data has none.
        bbtLineDataSet = null;
        sexBubbleDataSet = null;
        cmBubbleDataSet = null;
        symptomsBubbleDataSet = null;
        hcgBubbleDataSet = null;
        fertilityMedsBubbleDataSet = null;
        dpoBubbleDataSet = null;

    }


    /**
     * 绘制图形
     *
     */
    private void initAllDayLine() {
        // Adds a transparent, highlight-enabled line with one entry per day, so a highlight can
        // land on any day of the x range.
        List<Entry> points = new ArrayList<Entry>();

        // Row 14 of the bottom area.
        float y = getBottomIconY(14);

        // Days run from 1 to XAXIS_TODAY inclusive, so the line stops at today.
        for (int day = 1; day <= ChartConfig.XAXIS_TODAY; day++) {
            points.add(new Entry(day, y));
            // Under magnification 3, 23 hourly entries follow each day at day + h/24. Example: day
            // 5, hour 6 gives x 5.25. Each day then has 24 entries.
            if (ChartConfig.MAGNIFICATION == 3) {
                for (int hour = 1; hour < 24; hour++) {
                    points.add(new Entry(day + hour / 24.0f, y));
                }
            }
        }

        // createLineDataSet(false, true, …) means no circles and highlight on, with the dashed
        // highlight style.
        LineDataSet lineDataSet = createLineDataSet(false, true, points, "all-3", Color.TRANSPARENT);

        dataSetList.add(lineDataSet);
    }

    /**
     * 绘制底部信息
     *
     */
    private void drawBottom() {
        // Adds only the rows the user enabled. The sex set serves both the SEX and
        // SEX_INSEMINATION rows.
        List<ChartBottomType> bottomTypeList = ChartBottomUtils.INSTANCE.getBottomList();

        // cdDataSetTemp was also appended once in setCycleArea. This adds it again when the CD row
        // is enabled.
        if (cdDataSetTemp != null && bottomTypeList.contains(ChartBottomType.CD)) {
            dataSetList.add(cdDataSetTemp);
        }

        if (dpoBubbleDataSet != null && bottomTypeList.contains(ChartBottomType.DPO)) {
            dataSetList.add(dpoBubbleDataSet);
        }

        if (sexBubbleDataSet != null && (bottomTypeList.contains(ChartBottomType.SEX) || bottomTypeList.contains(ChartBottomType.SEX_INSEMINATION))) {
            dataSetList.add(sexBubbleDataSet);
        }

        if (cmBubbleDataSet != null && bottomTypeList.contains(ChartBottomType.CM)) {
            dataSetList.add(cmBubbleDataSet);
        }

        if (symptomsBubbleDataSet != null && bottomTypeList.contains(ChartBottomType.SYMPTOMS)) {
            dataSetList.add(symptomsBubbleDataSet);
        }

        if (hcgBubbleDataSet != null && bottomTypeList.contains(ChartBottomType.HCG)) {
            dataSetList.add(hcgBubbleDataSet);
        }

        if (fertilityMedsBubbleDataSet != null && bottomTypeList.contains(ChartBottomType.FERTILITY_MEDS)) {
            dataSetList.add(fertilityMedsBubbleDataSet);
        }
    }

    /**
     * 绘制Chart
     *
     */
    private void drawAll() {
        // drawBottom and initAllDayLine append after everything init added, so bottom icons and
        // the highlight line draw last. The current-cycle trim then runs over the complete list.
        drawBottom();
        initAllDayLine();
        filterCurrentCycleData();
        // Only line data goes into the CombinedData. setDrawValues(false) is called before
        // setData, so it affects the CombinedData before the line data is attached, and the
        // cycle-day and DPO sets still show their numbers.
        CombinedData data = new CombinedData();
        if (dataSetList != null && dataSetList.size() >= 0) {
            if (mChart != null) {
                LineData lineData = new LineData(dataSetList);
                data.setDrawValues(false);
                data.setData(lineData);// 赋值
                mChart.showCDAndDPO();
                // clear() drops the previous data and redraws empty before the new data is set.
                mChart.clear();
                mChart.setData(data);// 赋值
            }
        }
    }

    /**
     * Under magnification 3 this returns 2 × X_DISPLACEMENT − 0.020833334, the same right-edge
     * offset the fill bands use, so DPO entries line up with band edges. Example: an
     * X_DISPLACEMENT of 0.5 gives 0.97916667.
     */
    private float getXDisplacement() {
        float xDisplacement = ChartConfig.X_DISPLACEMENT;
        if (ChartConfig.MAGNIFICATION == 3) {
            xDisplacement = 2 * xDisplacement - 0.020833334f;
        }
        return xDisplacement;
    }


    /**
     * 周期的颜色及角标
     *
     */
    private void setCycleArea() {
        // Each cycle's days are grouped into runs of the same period state. Every run adds a
        // left-edge point and a right-edge point at y = tempMaxYaxis, and setFillLineStyle fills
        // below them down to minYaxis, so each run becomes a vertical band. All runs of one state
        // in a cycle share a single data set.
        periodDataSetList.clear();
        float y;
        // Cycle-day label entries for every cycle, gathered into one data set after the loop.
        List<Entry> points = new ArrayList<>();
        // 遍历所有周期数据
        if (allCurveEntityList != null && allCurveEntityList.size() > 0) {
            // This branch and the else below together set the flag on every call.
            haveCycleData = true;
            // count equals i + 1. It drives the "last 13 cycles" check further down.
            int count = 0;
            for (int i = 0; i < allCurveEntityList.size(); i++) {
                count++;
                List<DayUnitDSOutput> oneCycle = allCurveEntityList.get(i);

                AppLog.d("周期：" + (i + 1) + " oneCycle：" + oneCycle.size());

                List<Entry> period = new ArrayList<>();
                List<Entry> high_fertility = new ArrayList<>();
                List<Entry> peak_fertility = new ArrayList<>();
                List<Entry> ovuDay = new ArrayList<>();
                List<Entry> dpoEntryList = new ArrayList<>();

                // Each flag ends as isForecastData of the last day seen in its state. That choice
                // picks the forecast colour over the confirmed colour for the whole band.
                boolean periodAchieve = false, highAchieve = false, peakAchieve = false, ovuAchieve = false;
                // 遍历一个周期内的数据
                int dateUnitCount = oneCycle.size();
                Entry entryForIndex;
                // Days are taken in list order. The run-edge logic depends on the list being in
                // date order.
                for (int j = 0; j < dateUnitCount; j++) {
                    DayUnitDSOutput dayUnitDSOutput = oneCycle.get(j);
                    DayUnitDSOutput nextDayUnit = null;
                    // nextDayUnit is null on the cycle's last day, so a run still open there
                    // closes through the j == last-index branches.
                    if ((j + 1) < dateUnitCount) {
                        nextDayUnit = oneCycle.get(j + 1);
                    } else {
                        nextDayUnit = null;
                    }

                    if (dayUnitDSOutput != null) {
                        long time = dayUnitDSOutput.getDate();

                        // DayUnitDSOutput dates are milliseconds, and getXAxisValue is given
                        // seconds here.
                        float xAxisValue = BBTLineUtil.getXAxisValue(time / 1000);
                        // Days outside the chart's x range are skipped completely, including their
                        // cycle-day label.
                        if (!BBTLineUtil.isValidXAxisValue(xAxisValue)) {
                            AppLog.e("存在非法的X轴坐标：" + xAxisValue + " data：" + dayUnitDSOutput.getDate());
                            continue;
                        }
                        // Period state 1 is collected into the list named period. For this state
                        // only j == 0 adds a left edge; later days add only right edges, where the
                        // next day changes state or the cycle ends.
                        if (dayUnitDSOutput.getPeriodState() == 1) {
                            periodAchieve = dayUnitDSOutput.isForecastData();
                            if (j == 0) {
                                // Under magnification 3 the left edge sits 0.020833334 before the
                                // day's x instead of X_DISPLACEMENT before it. Right edges use 2 ×
                                // X_DISPLACEMENT − 0.020833334.
                                if (ChartConfig.MAGNIFICATION == 3) {
                                    period.add(new Entry(xAxisValue - 0.020833334f, tempMaxYaxis));
                                } else {
                                    period.add(new Entry(xAxisValue - ChartConfig.X_DISPLACEMENT, tempMaxYaxis));
                                }

                                // A one-day run at the first day gets both edges right away.
                                // Example: a state-1 day at x 10, with a different state next,
                                // gives points at 10 − d and 10 + d for d = X_DISPLACEMENT.
                                if (nextDayUnit != null && nextDayUnit.getPeriodState() != 1) {
                                    if (ChartConfig.MAGNIFICATION == 3) {
                                        period.add(new Entry(xAxisValue + 2 * ChartConfig.X_DISPLACEMENT - 0.020833334f, tempMaxYaxis));
                                    } else {
                                        period.add(new Entry(xAxisValue + ChartConfig.X_DISPLACEMENT, tempMaxYaxis));
                                    }
                                }

                            } else {
                                // Run ends because tomorrow differs. Example: state 1 on x 10, 11,
                                // 12 and not on 13 gives a left edge at 10 − d and a right edge at
                                // 12 + d.
                                if (nextDayUnit != null && nextDayUnit.getPeriodState() != 1) {
                                    if (ChartConfig.MAGNIFICATION == 3) {
                                        period.add(new Entry(xAxisValue + 2 * ChartConfig.X_DISPLACEMENT - 0.020833334f, tempMaxYaxis));
                                    } else {
                                        period.add(new Entry(xAxisValue + ChartConfig.X_DISPLACEMENT, tempMaxYaxis));
                                    }
                                } else {
                                    if (j == oneCycle.size() - 1) {
                                        if (ChartConfig.MAGNIFICATION == 3) {
                                            period.add(new Entry(xAxisValue + 2 * ChartConfig.X_DISPLACEMENT - 0.020833334f, tempMaxYaxis));
                                        } else {
                                            period.add(new Entry(xAxisValue + ChartConfig.X_DISPLACEMENT, tempMaxYaxis));
                                        }
                                    }


                                }
                            }
                        } else if (dayUnitDSOutput.getPeriodState() == 2) {
                            // State 2 days marked DPO are recorded only to find the first and the
                            // 13th DPO day for the tips below. They are never drawn themselves.
                            if (dayUnitDSOutput.isDPO()) {
                                dpoEntryList.add(new Entry(getXDisplacement() + xAxisValue, tempMaxYaxis));
                            }
                        } else if (dayUnitDSOutput.getPeriodState() == 3) {
                            // Unlike state 1, a high run opens a left edge wherever the previous
                            // day had another state, so several separate high runs can occur in
                            // one cycle.
                            highAchieve = dayUnitDSOutput.isForecastData();
                            if (j == 0 || oneCycle.get(j - 1).getPeriodState() != 3) {
                                if (ChartConfig.MAGNIFICATION == 3) {
                                    high_fertility.add(new Entry(xAxisValue - 0.020833334f, tempMaxYaxis));
                                } else {
                                    high_fertility.add(new Entry(xAxisValue - ChartConfig.X_DISPLACEMENT, tempMaxYaxis));
                                }
                                if (nextDayUnit != null && nextDayUnit.getPeriodState() != 3) {
                                    if (ChartConfig.MAGNIFICATION == 3) {
                                        high_fertility.add(new Entry(xAxisValue + 2 * ChartConfig.X_DISPLACEMENT - 0.020833334f, tempMaxYaxis));
                                    } else {
                                        high_fertility.add(new Entry(xAxisValue + ChartConfig.X_DISPLACEMENT, tempMaxYaxis));
                                    }
                                }
                            } else {
                                if (nextDayUnit != null && nextDayUnit.getPeriodState() != 3) {
                                    if (ChartConfig.MAGNIFICATION == 3) {
                                        high_fertility.add(new Entry(xAxisValue + 2 * ChartConfig.X_DISPLACEMENT - 0.020833334f, tempMaxYaxis));
                                    } else {
                                        high_fertility.add(new Entry(xAxisValue + ChartConfig.X_DISPLACEMENT, tempMaxYaxis));
                                    }
                                } else {
                                    if (j == oneCycle.size() - 1) {
                                        if (ChartConfig.MAGNIFICATION == 3) {
                                            high_fertility.add(new Entry(xAxisValue + 2 * ChartConfig.X_DISPLACEMENT - 0.020833334f, tempMaxYaxis));
                                        } else {
                                            high_fertility.add(new Entry(xAxisValue + ChartConfig.X_DISPLACEMENT, tempMaxYaxis));
                                        }
                                    }
                                }
                            }
                        } else if (dayUnitDSOutput.getPeriodState() == 4) {
                            // Peak state 4 uses the same run logic as state 3.
                            peakAchieve = dayUnitDSOutput.isForecastData();
                            if (j == 0 || oneCycle.get(j - 1).getPeriodState() != 4) {
                                if (ChartConfig.MAGNIFICATION == 3) {
                                    peak_fertility.add(new Entry(xAxisValue - 0.020833334f, tempMaxYaxis));
                                } else {
                                    peak_fertility.add(new Entry(xAxisValue - ChartConfig.X_DISPLACEMENT, tempMaxYaxis));
                                }
                                if (nextDayUnit != null && nextDayUnit.getPeriodState() != 4) {
                                    if (ChartConfig.MAGNIFICATION == 3) {
                                        peak_fertility.add(new Entry(xAxisValue + 2 * ChartConfig.X_DISPLACEMENT - 0.020833334f, tempMaxYaxis));
                                    } else {
                                        peak_fertility.add(new Entry(xAxisValue + ChartConfig.X_DISPLACEMENT, tempMaxYaxis));
                                    }
                                }
                            } else {
                                if (nextDayUnit != null && nextDayUnit.getPeriodState() != 4) {
                                    if (ChartConfig.MAGNIFICATION == 3) {
                                        peak_fertility.add(new Entry(xAxisValue + 2 * ChartConfig.X_DISPLACEMENT - 0.020833334f, tempMaxYaxis));
                                    } else {
                                        peak_fertility.add(new Entry(xAxisValue + ChartConfig.X_DISPLACEMENT, tempMaxYaxis));
                                    }
                                } else {
                                    if (j == oneCycle.size() - 1) {
                                        if (ChartConfig.MAGNIFICATION == 3) {
                                            peak_fertility.add(new Entry(xAxisValue + 2 * ChartConfig.X_DISPLACEMENT - 0.020833334f, tempMaxYaxis));
                                        } else {
                                            peak_fertility.add(new Entry(xAxisValue + ChartConfig.X_DISPLACEMENT, tempMaxYaxis));
                                        }
                                    }
                                }
                            }
                        } else if (dayUnitDSOutput.periodAchieveConfirm == 4
                                || dayUnitDSOutput.periodAchieveForecast == 4) {
                            // Reached only when the period state is none of 1 to 4. Each ovulation
                            // day gets its own two edges, whichever achieve field is 4.
                            ovuAchieve = dayUnitDSOutput.isForecastData();
                            if (ChartConfig.MAGNIFICATION == 3) {
                                ovuDay.add(new Entry(xAxisValue - 0.020833334f, tempMaxYaxis));
                                ovuDay.add(new Entry(xAxisValue + 2 * ChartConfig.X_DISPLACEMENT - 0.020833334f,
                                        tempMaxYaxis));
                            } else {
                                ovuDay.add(new Entry(xAxisValue - ChartConfig.X_DISPLACEMENT, tempMaxYaxis));
                                ovuDay.add(new Entry(xAxisValue + ChartConfig.X_DISPLACEMENT, tempMaxYaxis));
                            }

                            // The AI peak tip sits one day before the ovulation day, with 86,400
                            // seconds subtracted from the date in seconds. It appears only with AI
                            // peak display on, orientation 1, a forecast ovulation day, and the
                            // last period day seen in this cycle being forecast.
                            if (MemData.isEnableAiPeakDisplay() && periodAchieve && dayUnitDSOutput.periodAchieveForecast == 4) {
                                if (ChartConfig.CHART_ORIENTATION == 1) {
                                    addAiPeakTip(BBTLineUtil.getXAxisValue(dayUnitDSOutput.date / 1000 - 60 * 60 * 24)
                                            , getBottomIconY(17), "EHChartTestsLHOrAIPeakMarkerView", "ai_peak");
                                }
                            }
                        }

                        // 0 means the day has no cycle number, and then no label is added.
                        int cycleDay = dayUnitDSOutput.dayOfCycle;

                        if (cycleDay != 0) {
                            // The number is drawn a little below the CD row: 0.3 units for
                            // orientation 1, otherwise 0.6.
                            final float iconDisplacement = ChartConfig.CHART_ORIENTATION == 1 ? 0.3f : 0.6f;
                            y = getBottomIconY(indexBottom(ChartBottomType.CD)) - iconDisplacement;
                            // The cycle day is stored as entry data. The value formatter below
                            // prints it instead of the y value.
                            entryForIndex = new Entry(xAxisValue, y, cycleDay);
                            points.add(entryForIndex);
                        }

                    }

                }
                // A band needs at least two points to enclose an area. A run with only a left edge
                // is dropped.
                if (period.size() > 1) {

                    LineDataSet p_tempSet = new LineDataSet(period, "period");
                    setFillLineStyle(p_tempSet, true, periodAchieve ? context.getResources().getColor(ChartResIds.color.chart_fill_period) : context.getResources().getColor(ChartResIds.color.chart_fill_period_confirm));

                    periodDataSetList.add(p_tempSet);
                }

                if (high_fertility.size() > 1) {

                    LineDataSet h_tempSet = new LineDataSet(high_fertility, "high_fertility");

                    setFillLineStyle(h_tempSet, true, highAchieve ? context.getResources().getColor(ChartResIds.color.chart_fill_high) : context.getResources().getColor(ChartResIds.color.chart_fill_high_confirm));

                    highDataSetList.add(h_tempSet);
                }

                if (peak_fertility.size() > 1) {
                    LineDataSet p_fertility = new LineDataSet(peak_fertility, "peak_fertility");
                    setFillLineStyle(p_fertility, true, peakAchieve ? context.getResources().getColor(ChartResIds.color.chart_fill_peak) : context.getResources().getColor(ChartResIds.color.chart_fill_peak_confirm));
                    peakFertilityDataSetList.add(p_fertility);
                }

                if (ovuDay.size() > 1) {

                    LineDataSet p_tempSet = new LineDataSet(ovuDay, "ovuDay");

                    setFillLineStyle(p_tempSet, true, ovuAchieve ? context.getResources().getColor(ChartResIds.color.chart_fill_ovu) : context.getResources().getColor(ChartResIds.color.chart_fill_ovu_confirm));
                    ovuDayDataSetList.add(p_tempSet);

                }

                //只对最近的13个周期添加提示角标

                if (allCurveEntityList != null) {
                    // With N cycles, the tips apply to cycles whose count is N − 12 to N. Example:
                    // 20 cycles gives tips for indexes 7 to 19, because count 8 gives 20 − 8 = 12
                    // < 13.
                    if ((allCurveEntityList.size() - count) < 13) {
                        // This local list shadows the field dataSetList, so the tip entry goes
                        // into its own single-point set and not straight into the chart list.
                        ArrayList dataSetList = new ArrayList();
                        int size = 0;
                        float xValue = 0F;
                        // The tip is placed at the first fertile band's left edge, trying high
                        // first, then peak, then ovulation.
                        if (high_fertility.size() > 0) {
                            xValue = high_fertility.get(0).getX();
                        } else if (peak_fertility.size() > 0) {
                            xValue = peak_fertility.get(0).getX();
                        } else if (ovuDay.size() > 0) {
                            xValue = ovuDay.get(0).getX();
                        }
                        AppLog.d("tip_x:" + xValue);

                        // xValue stays 0 when the cycle has no fertile band, and then no test tip
                        // is made.
                        if (xValue > 0) {
                            // Moves from the band's left edge into the day it opens, so
                            // getXPointTime resolves to that day.
                            xValue = xValue + 0.5f;
                            String time = BBTLineUtil.getXPointTime(xValue);
                            if (!TextUtils.isEmpty(time)) {
                                TodayInCycleData model = CycleDataUtils.getInstance()
                                        .CheckCurrentTimeAllCycleData(DateUtil.stringDateToLong(time));

                                AppLog.d("TodayInCycleData：" + model.toString());
                                // The empty branch skips the current unconfirmed cycle and any
                                // cycle that is not the latest. Only the latest cycle, when it is
                                // either confirmed or not current, can get the test tip.
                                if ((model.isCurrentCycle() && !model.isConfirmCycle()) || !model.isTheLatestCycle()) {
                                } else {

                                    if (!model.isLogBBT() && !model.isLogTest()) {
                                        //打提示线的条件  当前周期不是 Confirm状态 或者 不是当前周期  并且 当天测试试纸与BBT都没有打
                                        String cycleTime = model.getStartTime() + "-" + model.getEndTime();


                                        // Dismissed tips are kept as a string holding the
                                        // start-end keys of the cycles. A containment check
                                        // decides whether this cycle's tip was closed.
                                        String chartTestTipCloseDate = PersonalInfoSp.getInstance().getChartTestTipCloseDate();
                                        AppLog.d("之前记录的关闭时间：" + chartTestTipCloseDate);
                                        if (TextUtils.isEmpty(chartTestTipCloseDate) || !chartTestTipCloseDate.contains(cycleTime.trim())) {
                                            // Sits on the tip row and carries the TodayInCycleData
                                            // model as entry data for the marker.
                                            BaseEntry baseEntry = new Entry(xValue, getTipBottom());
                                            baseEntry.setData(model);
                                            dataSetList.add(baseEntry);
                                            size = dataSetList.size();
                                            if (size > 0) {
                                                // The tip_point label is one of the labels
                                                // filterList checks for crowding.
                                                LineDataSet lineDataSet = createLinePointDataSet(dataSetList, "tip_point", Color.TRANSPARENT);
                                                lineDataSet.setDrawIcons(true);
                                                firstDayHighDataSetList.add(lineDataSet);
                                            }
                                        }
                                    }


                                }
                            }
                        }
                        //经期第一天未记录BBT时添加提示角标
                        if (!period.isEmpty()) {
                            // The first period point is the band's left edge. The same +0.5 shift
                            // finds the day it opens.
                            xValue = period.get(0).getX();

                            if (xValue > 0) {
                                xValue = xValue + 0.5f;
                                String time = BBTLineUtil.getXPointTime(xValue);
                                AppLog.devLog("LogBBTBottom: data: " + time);
                                if (!TextUtils.isEmpty(time)) {
                                    LogBBTBottom logBBTBottom = new LogBBTBottom(time);
                                    // The tip for buying temperature tests appears only when it
                                    // was not dismissed and no temperature was logged for that
                                    // day.
                                    if (!logBBTBottom.isClose()) {
                                        TodayInCycleData model = CycleDataUtils.getInstance()
                                                .CheckCurrentTimeAllCycleData(DateUtil.stringDateToLong(time));
                                        AppLog.d("TodayInCycleData：" + model.toString());
                                        if (!model.isLogBBT()) {
                                            addBottomTip(xValue, "ChartsFloatingBuyBBT", time);
                                        }
                                    }
                                }
                            }
                        }

                        //DPO第一天未测PdG时添加提示角标


                        AppLog.devLog("dpoEntryListSize: " + dpoEntryList.size());
                        // Uses the first DPO day, and needs more than two DPO days in the cycle.
                        // The tip shows when that day has no PdG tests.
                        if (dpoEntryList.size() > 2) {
                            float firstDpoX = dpoEntryList.get(0).getX();
                            if (firstDpoX > 0) {
                                float secondDpoX = firstDpoX + 0.5f;
                                String time = BBTLineUtil.getXPointTime(secondDpoX);
                                AppLog.devLog("LogBBTBottom: data: " + time);
                                if (!TextUtils.isEmpty(time)) {
                                    LogPDGBottom logPDGBottom = new LogPDGBottom(time);
                                    if (!logPDGBottom.isClose()) {
                                        TodayInCycleData model = CycleDataUtils.getInstance()
                                                .CheckCurrentTimeAllCycleData(DateUtil.stringDateToLong(time));
                                        AppLog.d("TodayInCycleData：" + model.toString());
                                        if (model.getPdgTestNum() == 0) {
                                            addBottomTip(secondDpoX, "ChartsFloatingBuyPdGTests", time);
                                        }
                                    }
                                }
                            }
                        }


                        //DPO第13天未测hCG时添加提示角标

                        if (dpoEntryList.size() > 13) {
                            // Index 12 is the 13th DPO day, so more than 13 DPO days are required.
                            // The tip shows when that day has no hCG tests.
                            float hcgBottomX = dpoEntryList.get(12).getX();
                            if (hcgBottomX > 0) {
                                hcgBottomX = hcgBottomX + 0.5f;
                                String time = BBTLineUtil.getXPointTime(hcgBottomX);
                                AppLog.devLog("LogBBTBottom: data: " + time);
                                if (!TextUtils.isEmpty(time)) {
                                    LogHCGBottom logHCGBottom = new LogHCGBottom(time);
                                    if (!logHCGBottom.isClose()) {
                                        TodayInCycleData model = CycleDataUtils.getInstance()
                                                .CheckCurrentTimeAllCycleData(DateUtil.stringDateToLong(time));
                                        AppLog.d("TodayInCycleData：" + model.toString());
                                        if (model.gethCGTestNum() == 0) {

                                            addBottomTip(hcgBottomX, "ChartsFloatingBuyHCGTests", time);
                                        }
                                    }
                                }
                            }
                        }

                    }
                }


            }
        } else {
            // Set when there is nothing to iterate. setTestData then draws test lines over the
            // whole x range.
            haveCycleData = false;
        }

        if (points.size() > 0) {
            // A transparent line whose only visible part is the value text. Highlighting and
            // circles are off.
            cdDataSetTemp = new LineDataSet(points, "cd");
            cdDataSetTemp.setColor(Color.TRANSPARENT);
            cdDataSetTemp.setDrawIcons(false);
            cdDataSetTemp.setDrawValues(true);
            cdDataSetTemp.setHighlightEnabled(false);//解决点击的效果
            cdDataSetTemp.setDrawCircles(false);
            cdDataSetTemp.setValueTextSize(textSize);
            cdDataSetTemp.setValueTextColor(ContextCompat.getColor(context, ChartResIds.color.chart_line_lh));
            // Prints the entry's data, which is the cycle day number, so the label does not depend
            // on the entry's y.
            cdDataSetTemp.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    if (entry != null) {
                        return entry.getData() + "";
                    } else {
                        return "";
                    }
                }
            });

            dataSetList.add(cdDataSetTemp);
        }

        // Bands are appended after the cycle-day labels in a fixed order: period, high, peak,
        // ovulation. Later bands paint over earlier ones where they meet.
        dataSetList.addAll(periodDataSetList);
        dataSetList.addAll(highDataSetList);
        dataSetList.addAll(peakFertilityDataSetList);
        dataSetList.addAll(ovuDayDataSetList);
    }


    /**
     * DPO
     *
     */

    private void setDPODay(List<AlgCycle> algCycleList) {
        // Labels every day from the day after ovulation up to the day before the next cycle
        // starts, numbering them 1, 2, 3 and so on.
        float y;

        if (algCycleList != null && algCycleList.size() > 0) {
            // Declared once, outside the cycle loop, so labels from all cycles pile up in one
            // list. The data set is rebuilt on each pass, and the last pass holds every cycle's
            // labels.
            List<Entry> dpoEntryList = new ArrayList<>();

            for (int i = 0; i < algCycleList.size(); i++) {
                AlgCycle cycle = algCycleList.get(i);

                String menstruationStart, ovulationStart, nextStart;

                // Dates at or before the fixed cutoff below are treated as unset, and the code
                // falls back to the forecast date.
                long startConfirmLong = DateUtil.stringDateToLong(cycle.getCyc_menstruation_start_confirm());
                long ovulationConfirm = DateUtil.stringDateToLong(cycle.getCyc_ovulation_confirm());
                long cycle20000101 = DateUtil.stringDateToLong("2000-01-01 12:00:00");


                menstruationStart = startConfirmLong <= cycle20000101 ? cycle.getCyc_menstruation_start_forecast() : cycle.getCyc_menstruation_start_confirm();


                ovulationStart = ovulationConfirm <= cycle20000101 ? cycle.getCyc_ovulation_forecast() : cycle.getCyc_ovulation_confirm();


                // For the last cycle, the next start is its own start plus MemData.cycleLen days.
                if (i < algCycleList.size() - 1) {
                    nextStart = DateUtil.stringDateToLong(algCycleList.get(i + 1).getCyc_menstruation_start_confirm()) <= cycle20000101 ?
                            algCycleList.get(i + 1).getCyc_menstruation_start_forecast()
                            : algCycleList.get(i + 1).getCyc_menstruation_start_confirm();
                } else {
                    nextStart = DateUtil.plusDays(menstruationStart, MemData.cycleLen);
                }
                // The first DPO day is the day after ovulation.
                long ovulationStartLong = DateUtil.stringDateToLong(DateUtil.plusDays(ovulationStart, 1));
                long nextStartLong = DateUtil.stringDateToLong(nextStart);


                // Skips cycles whose dates are unset or whose next start comes before the first
                // DPO day.
                if (ovulationStartLong > cycle20000101 && nextStartLong > cycle20000101
                        && nextStartLong >= ovulationStartLong) {

                    int interval = DateUtil.getDayInterval(DateUtil.plusDays(ovulationStart, 1), nextStart);
                    Log.i("myDPO", i + " 时间差 = " + interval);

                    // j runs from 0 to interval − 1 and labels day ovulation + j + 1 with j + 1.
                    // Example: with an interval of 14, labels 1 to 14 go on the 14 days after
                    // ovulation.
                    for (int j = 0; j < interval; j++) {
                        String dateTime = DateUtil.plusDays(ovulationStart, j + 1);
                        float xAxisValue = BBTLineUtil.getXAxisValue(dateTime);
                        final float iconDisplacement = ChartConfig.CHART_ORIENTATION == 1 ? 0.2f : 0.3f;
                        // Placed a little below the DPO row: 0.2 units for orientation 1,
                        // otherwise 0.3.
                        y = getBottomIconY(indexBottom(ChartBottomType.DPO)) - iconDisplacement;
                        Entry baseEntry = new Entry(xAxisValue, y, j + 1);
                        dpoEntryList.add(baseEntry);
                    }
                }
                if (dpoEntryList.size() > 0) {
                    // The label string "cd" is shared with the cycle-day set. The value formatter
                    // prints the DPO number stored as entry data.
                    dpoBubbleDataSet = new LineDataSet(dpoEntryList, "cd");
                    dpoBubbleDataSet.setDrawIcons(false);
                    dpoBubbleDataSet.setDrawValues(true);
                    dpoBubbleDataSet.setColor(Color.parseColor("#00000000"));
                    dpoBubbleDataSet.setHighlightEnabled(false);
                    dpoBubbleDataSet.setDrawCircles(false);
                    dpoBubbleDataSet.setValueTextSize(textSize);
                    dpoBubbleDataSet.setValueTextColor(ContextCompat.getColor(context, ChartResIds.color.chart_line_lh));
                    dpoBubbleDataSet.setValueFormatter(new IValueFormatter() {
                        @Override
                        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {

                            if (entry != null) {
                                return entry.getData() + "";
                            }
                            return "";
                        }
                    });

                }
            }
        }
    }


    /**
     * BBT的曲线
     *
     */


    private LineDataSet createLineDataSet(List<Entry> list, String label, int color) {
        // Default style for data lines: circles with a white hole, highlight off.
        return createLineDataSet(true, false, list, label, color);
    }

    /**
     * Shared style for lines: width lineWidth, no value text, left axis. Circle and highlight
     * options are switched by the two flags.
     */
    private LineDataSet createLineDataSet(boolean drawCircle, boolean isHighlightEnabled, List<Entry> list, String label, int color) {

        LineDataSet lineDataSet = new LineDataSet(list, label);
        lineDataSet.setLabel(label);
        lineDataSet.setLineWidth(lineWidth);

        if (drawCircle) {
            lineDataSet.setCircleHoleRadius(1.4f);
            lineDataSet.setCircleRadius(lineWidth);
            lineDataSet.setDrawCircles(true);
            lineDataSet.setCircleColorHole(Color.WHITE);
            lineDataSet.setCircleColor(color);
            lineDataSet.setDrawCircleHole(true);
        } else {
            lineDataSet.setDrawCircles(false);
        }

        lineDataSet.setDrawValues(false);
        lineDataSet.setColor(color);
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);

        if (isHighlightEnabled) {
            lineDataSet.setHighlightEnabled(true);
            // Dashed highlight: 10 units drawn, 5 blank, phase 0.
            lineDataSet.enableDashedHighlightLine(10, 5, 0);
            lineDataSet.setHighlightLineWidth(1.5f);
            lineDataSet.setHighLightColor(highLightColor);
        } else {
            lineDataSet.setHighlightEnabled(false);
        }


        return lineDataSet;
    }

    /**
     * Piecewise-linear compression: each band above 0.4 covers twice the input span of the band
     * below and adds 0.2 to the output, and the bands meet at their edges. Examples: 0.1 → 0.2,
     * 0.3 → 0.5, 1.0 → 0.7, 3.2 → 1.0, 6.4 → 1.2, 51.2 → 1.8.
     */
    private float setYLevel(float level) {
        return level >= 51.2f ? ((level - 51.2f) / 256f + 1.8f) :
                level >= 25.6f ? ((level - 25.6f) / 128f + 1.6f) :
                        level >= 12.8f ? ((level - 12.8f) / 64f + 1.4f) :
                                level >= 6.4f ? ((level - 6.4f) / 32f + 1.2f) :
                                        level >= 3.2f ? ((level - 3.2f) / 16f + 1.0f) :
                                                level >= 1.6f ? ((level - 1.6f) / 8f + 0.8f) :
                                                        level >= 0.4f ? ((level - 0.4f) / 6f + 0.6f) :
                                                                level >= 0.2f ? (level + 0.2f) : level * 2f;
    }

    /**
     * Builds the LH lines (EH type 1, OTHER, Taltedex type 4) for each cycle, before the first
     * cycle, after the last cycle and for gaps between cycles. With no cycles it builds them over
     * the whole x range. It also adds PdG and FSH lines through testLinePdGOrFSH and adds LH and
     * AI peak tips. tipYByX and the PdG and FSH flags are reset first.
     */
    private void setTestData() {
        // Cleared here because getList refills it for every LH set built below, and init reads it
        // after this returns.
        tipYByX.clear();

        // Taltedex state 2 hides the Taltedex LH line.
        boolean MUSFlag = (UserInfoSp.getInstance()).getTaltedexShowState() != 2;//是否显示Premom


        // Reset before testLinePdGOrFSH runs, because that method only ever sets these flags to
        // true.
        havePDGData = false;
        haveFSHData = false;
        //获取LH显示格式
        int ratioShowState = UserInfoSp.getInstance().getRatioShowState();//显示LH状态--》1 全部---》2 Easy Home-》3 other
        // The ratio show state picks which of these two lists reach the chart. The type 4 list is
        // added whatever that state is.
        List<LineDataSet> eh_ratio_lineData = new ArrayList<>();
        List<LineDataSet> other_ratio_lineData = new ArrayList<>();
        List<LineDataSet> lh_taltedex_lineData = new ArrayList<>();
        Entry maxRatioEntry;


        if (allCurveEntityList != null && allCurveEntityList.size() > 0) {
            String allCycle_start = "";
            String allCycle_end = "";
            long allCycle_startTime = 0L;
            long allCycle_endTime = 0L;
            for (int i = 0; i < allCurveEntityList.size(); i++) {
                // Reset for each cycle. Within a cycle it carries the highest reading across the
                // three line types.
                maxRatioEntry = null;
                List<DayUnitDSOutput> oneCycle = allCurveEntityList.get(i);
                // Looks one cycle ahead to mark the last confirmed cycle that is followed by an
                // unconfirmed one.
                List<DayUnitDSOutput> nextCycle = (i + 1) < allCurveEntityList.size() ? allCurveEntityList.get(i + 1) : null;
                if (oneCycle != null) {
                    AppLog.i("=======第" + (i + 1) + "个周期========");
                    int testCount = 0;
                    String startTime = null, endTime = null;
                    long startData = 0;
                    long endData = 0;
                    boolean isConfirmCycle = false;
                    boolean isMarkHaveLHPeak = false;
                    // Both branches give the same result for a one-day cycle, where the first and
                    // last days coincide. Inner lists are never empty, so get(0) always has an
                    // element.
                    if (oneCycle.size() >= 2) {
                        startData = oneCycle.get(0).getDate();
                        startTime = simpleDateFormat.format(startData);
                        endData = oneCycle.get(oneCycle.size() - 1).getDate();
                        endTime = simpleDateFormat.format(endData);
                        isConfirmCycle = oneCycle.get(0).getPeriodAchieveConfirm() > 0;
                        if (nextCycle != null && !nextCycle.isEmpty()) {
                            // isMarkHaveLHPeak is true for the last confirmed cycle before an
                            // unconfirmed one. It widens the peak query to an open end and
                            // suppresses the LH peak tip.
                            if (oneCycle.get(0).getPeriodAchieveConfirm() > 0 && nextCycle.get(0).getPeriodAchieveConfirm() <= 0) {
                                isMarkHaveLHPeak = true;
                            }
                        }
                    } else {
                        startData = oneCycle.get(0).getDate();
                        endData = oneCycle.get(0).getDate();
                        startTime = simpleDateFormat.format(startData);
                        endTime = simpleDateFormat.format(endData);
                        isConfirmCycle = oneCycle.get(0).getPeriodAchieveConfirm() > 0;
                        if (nextCycle != null && !nextCycle.isEmpty()) {
                            if (oneCycle.get(0).getPeriodAchieveConfirm() > 0 && nextCycle.get(0).getPeriodAchieveConfirm() <= 0) {
                                isMarkHaveLHPeak = true;
                            }
                        }

                    }
                    AppLog.i(i + " startTime = " + startTime + " endTime = " + endTime);
                    // The first and last cycle bounds define where the before-cycle and
                    // after-cycle queries split.
                    if (i == 0) {
                        allCycle_startTime = oneCycle.get(0).getDate();
                        allCycle_start = startTime;
                    }
                    if (i == allCurveEntityList.size() - 1) {
                        allCycle_endTime = oneCycle.get(oneCycle.size() - 1).getDate();
                        allCycle_end = endTime;
                    }

                    // These dates are always set above, so this check only guards against empty
                    // format output.
                    if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                        //获取当前周期内手动标记排卵日
                        Btrecord m_btrecord = AiPeakAlgorithm.getInstance().getCurrentCycleHaveManualOVU(startTime, endTime);

                        // At most one of these ends up above 0. Both hold milliseconds until the
                        // conversion below.
                        long lhPeakDateLong = 0, aiPeakDateLong = 0;


                        if (MemData.isEnableAiPeakDisplay() && isConfirmCycle) {
                            if (ChartConfig.CHART_ORIENTATION == 1) {
                                //获取当前周期内预测lh Peak
                                for (int j = 0; j < oneCycle.size(); j++) {
                                    // Looks at day j + 1 for an ovulation marker and records day
                                    // j's date, the day before ovulation. The loop stops at the
                                    // first match.
                                    if (j + 1 <= oneCycle.size() - 1) {
                                        DayUnitDSOutput dayUnitDSOutput = oneCycle.get(j + 1);

                                        //判断是都需要展示AI/eH Peak键值

                                        if (dayUnitDSOutput != null) {
                                            if (dayUnitDSOutput.periodAchieveConfirm == 4 || dayUnitDSOutput.periodAchieveForecast == 4) {
                                                // A record found means the peak is already known
                                                // from LH data, so the date goes to lhPeakDateLong.
                                                // Otherwise it is a predicted AI peak.
                                                Btrecord aiPeak = AiPeakAlgorithm.getInstance().checkCycleHavePeak(startTime, isMarkHaveLHPeak ? null : endTime);
                                                if (aiPeak != null) {
                                                    //表明当前周期lh有数据
                                                    lhPeakDateLong = oneCycle.get(j).getDate();
                                                } else {
                                                    //显示ai Peak
                                                    aiPeakDateLong = oneCycle.get(j).getDate();

                                                    if (!isMarkHaveLHPeak) {
                                                        // A predicted peak day already in the past with no
                                                        // test that day shows nothing, except in the cycle
                                                        // marked by isMarkHaveLHPeak.
                                                        if (aiPeakDateLong < System.currentTimeMillis() && !oneCycle.get(j).isTodayHaveTest()) {
                                                            //当排卵日对应的日期小于今天的日期， 并且那天没有测试试纸的时候，不显示提示线
                                                            aiPeakDateLong = 0;
                                                        }
                                                    }
                                                }
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        if (lhPeakDateLong > 0) {
                            AppLog.d("lhPeakDateDateStr:" + DateUtil.getDate12(lhPeakDateLong) + " isCurrentCycle: " + isMarkHaveLHPeak);
                            // Converted to seconds for the getXAxisValue calls below.
                            lhPeakDateLong /= 1000;
                        } else if (aiPeakDateLong > 0) {
                            AppLog.d("aiPeakDateStr:" + DateUtil.getDate12(aiPeakDateLong) + " isCurrentCycle: " + isMarkHaveLHPeak);
                            aiPeakDateLong /= 1000;
                        }

                        // PdG and FSH lines for this cycle's day range (markType 1).
                        testLinePdGOrFSH(1, startTime, endTime, "cycle_ratio");
                        List<TestStrip> testStrips = this.queryTestList(1, true, startTime, endTime);

                        // Null when the OTHER type is hidden, and then skipped below.
                        List<TestStrip> testStrips_other = this.queryTestList(OTHER, true, startTime, endTime);

                        if (testStrips != null) {
                            AppLog.i("testStrips：" + testStrips.size());
                            testCount += testStrips.size();
                            // isRatio true plots T/C ratios. The type 4 strips below use isRatio
                            // false, which plots levels.
                            List<Entry> values = getList(testStrips, true);
                            if (values != null && !values.isEmpty()) {
                                eh_ratio_lineData.add(createLineDataSet(values, "eh_ratio" + i, ehLineColor));
                                // Only a pending AI peak needs the highest reading. The descending
                                // sort plus a scan with <= leaves maxRatioEntry on the last entry
                                // among those tied for the highest y, and since the sort is stable
                                // that is the latest such reading by date.
                                if (aiPeakDateLong > 0) {
                                    List<Entry> entryList = new ArrayList<>(values);
                                    Collections.sort(entryList, new Comparator<Entry>() {
                                        @Override
                                        public int compare(Entry o1, Entry o2) {
                                            float y1 = o1.getY();
                                            float y2 = o2.getY();
                                            if (y2 < y1) {
                                                return -1;
                                            } else if (y2 > y1) {
                                                return 1;
                                            }
                                            return 0;
                                        }
                                    });
                                    // Starts at 0 so the first entry always replaces it. Every y
                                    // value has already been clamped to at least minYaxis.
                                    float y = 0.0f;
                                    for (Entry entry : entryList) {
                                        if (y <= entry.getY()) {
                                            y = entry.getY();
                                            maxRatioEntry = entry;
                                        }
                                    }
                                }
                            }
                        }
                        if (testStrips_other != null) {
                            AppLog.i("otherTestStrips：" + testStrips_other.size());
                            testCount += testStrips_other.size();
                            List<Entry> values = getList(testStrips_other, true);
                            if (values != null && !values.isEmpty()) {

                                // One set per cycle, labelled with the cycle index. Like every LH
                                // set built here, getList also records this set's peak points in
                                // tipYByX.
                                other_ratio_lineData.add(createLineDataSet(values, "other_ratio" + i, otherLineColor));
                                if (aiPeakDateLong > 0) {
                                    List<Entry> entryList = new ArrayList<>(values);
                                    Collections.sort(entryList, new Comparator<Entry>() {
                                        @Override
                                        public int compare(Entry o1, Entry o2) {
                                            float y1 = o1.getY();
                                            float y2 = o2.getY();
                                            if (y2 < y1) {
                                                return -1;
                                            } else if (y2 > y1) {
                                                return 1;
                                            }
                                            return 0;
                                        }
                                    });
                                    // Starting from the previous series' maximum carries the
                                    // search across the EH, other and Taltedex lines in that order.
                                    // maxRatioEntry ends as the highest reading of all three, and
                                    // ties go to the series processed later.
                                    float y = maxRatioEntry == null ? 0 : maxRatioEntry.getY();
                                    for (Entry entry : entryList) {
                                        if (y <= entry.getY()) {
                                            y = entry.getY();
                                            maxRatioEntry = entry;
                                        }
                                    }
                                }
                            }
                        }


                        // Type 4 strips are queried even when Taltedex is hidden; they are counted
                        // and drawn only when MUSFlag is set.
                        List<TestStrip> testStripsLH = this.queryTestList(4, true, startTime, endTime);
                        //Taltedex
                        if (MUSFlag) {
                            AppLog.i("绘制premom试纸数据");
                            if (testStripsLH != null) {
                                // Type 4 strips add to testCount only while they are drawn.
                                testCount += testStripsLH.size();
                            }

                            // getList with false recomputes the level from the T/C values through
                            // OvulationUtil rather than using the stored level.
                            List<Entry> values = getList(testStripsLH, false);
                            if (values != null && !values.isEmpty()) {

                                // Label "peak" plus the cycle index, in the LH colour.
                                lh_taltedex_lineData.add(createLineDataSet(values, "peak" + i, lhLineColor));
                                if (aiPeakDateLong > 0) {
                                    List<Entry> entryList = new ArrayList<>(values);
                                    Collections.sort(entryList, new Comparator<Entry>() {
                                        @Override
                                        public int compare(Entry o1, Entry o2) {
                                            float y1 = o1.getY();
                                            float y2 = o2.getY();
                                            if (y2 < y1) {
                                                return -1;
                                            } else if (y2 > y1) {
                                                return 1;
                                            }
                                            return 0;
                                        }
                                    });
                                    // Continues the same maximum search across the three line
                                    // types (see the comment in the other-strip block).
                                    float y = maxRatioEntry == null ? 0 : maxRatioEntry.getY();
                                    for (Entry entry : entryList) {
                                        if (y <= entry.getY()) {
                                            y = entry.getY();
                                            maxRatioEntry = entry;
                                        }
                                    }
                                }
                            }

                        }


                        // A known LH peak gets its tip on the plotted peak point. A predicted peak
                        // gets its tip next to the highest reading, or on row 17 when there are no
                        // readings.
                        if (lhPeakDateLong > 0) {
                            //已标记 查找y值
                            if (tipYByX != null) {
                                float x = BBTLineUtil.getXAxisValue(lhPeakDateLong);
                                // Null unless getList plotted a peak-icon point at exactly this x.
                                Float aFloat = tipYByX.get(x);
                                //没有手动标记排卵日，或者手动标记的时间距离LH峰值不超过1天，才会显示提示信息
                                if (m_btrecord == null
                                        || Math.round((DateUtil.stringDateToLong(DateUtil.getEndDate(m_btrecord.getRecord_date()))
                                        - lhPeakDateLong * 1000) * 1f / 8.64E07f) <= 1) {
                                    // Here the manual-record gap may be up to 1 day, while init's
                                    // tip uses < 1. Example: 1.4 days rounds to 1, which shows
                                    // here but not in init.
                                    if (aFloat != null && !isMarkHaveLHPeak) {
                                        addAiPeakTip(x, aFloat, "EHChartTestsLHOrAIPeakMarkerView", "lh_peak");
                                    }
                                }

                            }

                        } else if (maxRatioEntry != null && aiPeakDateLong > 0) {
                            // When the highest reading falls on the predicted day, the tip sits on
                            // that reading. Otherwise it sits at the predicted x, one unit above
                            // the highest reading.
                            float x = BBTLineUtil.getXAxisValue(aiPeakDateLong);
                            if ((x - maxRatioEntry.getX()) == 0) {
                                addAiPeakTip(maxRatioEntry.getX(), maxRatioEntry.getY(), "EHChartTestsLHOrAIPeakMarkerView", "predicted_peak_have_test");
                            } else {
                                addAiPeakTip(x, maxRatioEntry.getY() + 1, "EHChartTestsLHOrAIPeakMarkerView", "ai_peak");
                            }
                        } else if (aiPeakDateLong > 0) {
                            float x = BBTLineUtil.getXAxisValue(aiPeakDateLong);
                            // Without readings in the cycle the predicted tip goes on bottom row
                            // 17.
                            addAiPeakTip(x, getBottomIconY(17), "EHChartTestsLHOrAIPeakMarkerView", "ai_peak");
                        }
                    }
                    // 是否需要添加 No data
                    if (testCount == 0 && (endData - startData) >= THIRTEEN_DAY_TIME) {
                        // A cycle with no LH strips spanning at least 13 days is only logged.
                        AppLog.d("存在NoData：" + startTime + "~" + endTime);
                    }
                }
            }

            // PdG and FSH lines before the first cycle (markType 2, strictly before its first day)
            // and after the last (markType 5, strictly after its last day).
            testLinePdGOrFSH(2, allCycle_start, allCycle_end, "before_or_after");
            testLinePdGOrFSH(5, allCycle_start, allCycle_end, "before_or_after");
            //周期前数据
            List<TestStrip> beforeTestStrips = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                    .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                    .where(TestStripDao.Properties.Deleted.eq(0))
                    .where(MergeOthersTestUtils.INSTANCE.getTestWhereCondition(EASY_HOME))
                    .where(TestStripDao.Properties.Test_date.lt(allCycle_start.replace("12:00:00", "00:00:00")))
                    .orderAsc(TestStripDao.Properties.Test_date)

                    .build()
                    .list();
            //周期后数据
            List<TestStrip> afterTestStrips = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                    .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                    .where(TestStripDao.Properties.Deleted.eq(0))
                    .where(MergeOthersTestUtils.INSTANCE.getTestWhereCondition(EASY_HOME))
                    .where(TestStripDao.Properties.Test_date.gt(allCycle_end.replace("12:00:00", "23:59:59")))
                    .orderAsc(TestStripDao.Properties.Test_date)
                    .build()
                    .list();


            //周期前数据
            List<TestStrip> other_beforeTestStrips = MergeOthersTestUtils.INSTANCE.hideOthersTest() ? null : DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                    .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                    .where(TestStripDao.Properties.Deleted.eq(0))
                    .where(TestStripDao.Properties.Type.eq(OTHER))
                    .where(TestStripDao.Properties.Test_date.lt(allCycle_start.replace("12:00:00", "00:00:00")))
                    .orderAsc(TestStripDao.Properties.Test_date)
                    .build()
                    .list();
            //周期后数据
            List<TestStrip> other_afterTestStrips = MergeOthersTestUtils.INSTANCE.hideOthersTest() ? null : DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                    .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                    .where(TestStripDao.Properties.Deleted.eq(0))
                    .where(TestStripDao.Properties.Type.eq(OTHER))
                    .where(TestStripDao.Properties.Test_date.gt(allCycle_end.replace("12:00:00", "23:59:59")))
                    .orderAsc(TestStripDao.Properties.Test_date)
                    .build()
                    .list();

            //周期 前后的 taltedex 数据问题


            List<TestStrip> peak_testStripsLH = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                    .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                    .where(TestStripDao.Properties.Deleted.eq(0))
                    .where(TestStripDao.Properties.Type.eq(4))
                    .where(TestStripDao.Properties.Test_date.lt(allCycle_start.replace("12:00:00", "00:00:00")))
                    .orderAsc(TestStripDao.Properties.Test_date)
                    .build()
                    .list();

            // This query and the one above are not filtered by MergeOthersTestUtils. They match
            // type 4 exactly.
            List<TestStrip> back_testStripsLH = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                    .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                    .where(TestStripDao.Properties.Deleted.eq(0))
                    .where(TestStripDao.Properties.Type.eq(4))
                    .where(TestStripDao.Properties.Test_date.gt(allCycle_end.replace("12:00:00", "23:59:59")))
                    .orderAsc(TestStripDao.Properties.Test_date)
                    .build()
                    .list();


            // Counts every strip found before the first cycle, across the shown line types. A
            // count of 0 is what allows the no-data log below.
            int beforeCount = 0;
            // 绘制周期前数据
            if (beforeTestStrips != null) {
                // getList never returns null, so the size check below is enough.
                beforeCount = beforeTestStrips.size();
                List<Entry> values = getList(beforeTestStrips, true);
                if (values.size() > 0) {
                    eh_ratio_lineData.add(createLineDataSet(values, "eh_ratio_before", ehLineColor));
                }
            }

            int backCount = 0;
            // 绘制周期后数据
            if (afterTestStrips != null) {
                backCount = afterTestStrips.size();
                List<Entry> values = getList(afterTestStrips, true);
                if (values.size() > 0) {
                    eh_ratio_lineData.add(createLineDataSet(values, "eh_ratio_after", ehLineColor));
                }
            }


            // 绘制周期前数据
            if (other_beforeTestStrips != null) {
                // Only non-hidden OTHER strips count, because the hidden case leaves the list
                // null.
                beforeCount += other_beforeTestStrips.size();
                List<Entry> values = getList(other_beforeTestStrips, true);
                if (values.size() > 0) {
                    other_ratio_lineData.add(createLineDataSet(values, "other_ratio_before", otherLineColor));
                }
            }

            if (other_afterTestStrips != null) {
                backCount += other_afterTestStrips.size();
                List<Entry> values = getList(other_afterTestStrips, true);
                if (values.size() > 0) {
                    other_ratio_lineData.add(createLineDataSet(values, "other_ratio_after", otherLineColor));
                }
            }

            // Type 4 strips outside the cycles are counted and drawn only while that line type is
            // visible.
            if (MUSFlag) {
                if (peak_testStripsLH != null) {
                    beforeCount += peak_testStripsLH.size();
                    List<Entry> values = getList(peak_testStripsLH, false);
                    if (values.size() > 0) {

                        lh_taltedex_lineData.add(createLineDataSet(values, "peak_before", lhLineColor));
                    }
                }
                if (back_testStripsLH != null) {
                    backCount += back_testStripsLH.size();
                    List<Entry> values = getList(back_testStripsLH, false);
                    if (values.size() > 0) {

                        lh_taltedex_lineData.add(createLineDataSet(values, "peak_after", lhLineColor));
                    }
                }
            }


            // 是否需要添加 No data
            if (beforeCount == 0) {
                // The span runs from the chart's first day to one day before the first cycle. The
                // code subtracts the chart-start time from the later time, and if the difference
                // is at least 13 days it only logs.
                long startTime = (allCycle_startTime - ONE_DAY_TIME);
                long endTime = BBTLineUtil.getDayTime12Seconds(0) * 1000;
                if ((startTime - endTime) >= THIRTEEN_DAY_TIME) {
                    AppLog.d("存在NoData：" + startTime + "~" + endTime);
                }
            }

            if (backCount == 0) {
                // The span runs from one day after the last cycle to the chart's last day, and
                // again it is only logged.
                long startTime = (allCycle_endTime + ONE_DAY_TIME);
                long endTime = BBTLineUtil.getDayTime12Seconds(ChartConfig.MAX_XAXIS_DAY - 1) * 1000;
                if ((endTime - startTime) >= THIRTEEN_DAY_TIME) {
                    AppLog.d("存在NoData：" + startTime + "~" + endTime);
                }
            }

        } else {
            // 绘制无周期数据
            long startTimeLong = BBTLineUtil.getDayTime12Seconds(0) * 1000;
            // Without cycles, the whole x range from day 0 to MAX_XAXIS_DAY − 1 forms one span,
            // given as noon strings.
            long endTimeLong = BBTLineUtil.getDayTime12Seconds(ChartConfig.MAX_XAXIS_DAY - 1) * 1000;
            String startTime = simpleDateFormat.format(startTimeLong);
            String endTime = simpleDateFormat.format(endTimeLong);

            // markType 3 falls to the default branch in testLinePdGOrFSH, so no date filter
            // applies and all PdG and FSH strips are drawn.
            testLinePdGOrFSH(3, startTime, endTime, "no_cycle");

            // isHaveBetween false builds the same inclusive range with ge/le.
            List<TestStrip> testStrips = this.queryTestList(1, false, startTime, endTime);

            List<TestStrip> testStrips_other = this.queryTestList(OTHER, false, startTime, endTime);

            if (testStrips != null) {
                List<Entry> values = getList(testStrips, true);
                if (values.size() > 0) {
                    eh_ratio_lineData.add(createLineDataSet(values, "eh_ratio_no_cycle", ehLineColor));
                }
            }

            if (testStrips_other != null) {
                List<Entry> values = getList(testStrips_other, true);
                if (values.size() > 0) {
                    other_ratio_lineData.add(createLineDataSet(values, "other_ratio_no_cycle", otherLineColor));
                }
            }

            //Taltedex

            List<TestStrip> testStripsLH = this.queryTestList(4, false, startTime, endTime);
            if (MUSFlag) {
                if (testStripsLH != null) {
                    List<Entry> values = getList(testStripsLH, false);
                    if (values.size() > 0) {
                        lh_taltedex_lineData.add(createLineDataSet(values, "peak_no_cycle", lhLineColor));
                    }
                }
            }


        }

        // 绘制无周期数据
        if (nullCycleEntityList.size() > 0) {
            // Each gap between cycles gets its own line sets, so lines break across cycle
            // boundaries.
            for (int i = 0; i < nullCycleEntityList.size(); i++) {
                ChartCycleEntity nullCycle = nullCycleEntityList.get(i);
                long startTimeLong = nullCycle.getDataStart();
                long endTimeLong = nullCycle.getDataEnd();
                String startTime = simpleDateFormat.format(startTimeLong);
                String endTime = simpleDateFormat.format(endTimeLong);

                // markType 4 limits PdG and FSH to the gap's day range, like markType 1.
                testLinePdGOrFSH(4, startTime, endTime, "other_ratio");

                List<TestStrip> testStrips = this.queryTestList(1, true, startTime, endTime);

                List<TestStrip> testStrips_other = this.queryTestList(OTHER, true, startTime, endTime);

                if (testStrips != null) {
                    List<Entry> values = getList(testStrips, true);
                    if (values.size() > 0) {
                        eh_ratio_lineData.add(createLineDataSet(values, "eh_ratio_no_cycle", ehLineColor));
                    }
                }

                if (testStrips_other != null) {
                    List<Entry> values = getList(testStrips_other, true);
                    if (values.size() > 0) {
                        other_ratio_lineData.add(createLineDataSet(values, "other_ratio_no_cycle", otherLineColor));
                    }
                }

                //Taltedex

                List<TestStrip> testStripsLH = this.queryTestList(4, true, startTime, endTime);
                if (MUSFlag) {
                    if (testStripsLH != null) {
                        List<Entry> values = getList(testStripsLH, false);
                        if (values.size() > 0) {
                            lh_taltedex_lineData.add(createLineDataSet(values, "peak_no_cycle", lhLineColor));
                        }
                    }
                }


            }
        }

        // State 2 shows only type 1 lines, 3 shows only OTHER lines, and 1 shows both. Any other
        // value shows neither.
        if (ratioShowState == 2) {//2是easy home
            if (eh_ratio_lineData.size() > 0) {

                dataSetList.addAll(eh_ratio_lineData);
            }
        } else if (ratioShowState == 3) {//3是other
            if (other_ratio_lineData.size() > 0) {

                dataSetList.addAll(other_ratio_lineData);
            }
        } else if (ratioShowState == 1) {//1 全部显示
            if (eh_ratio_lineData.size() > 0) {

                dataSetList.addAll(eh_ratio_lineData);
            }
            if (other_ratio_lineData.size() > 0) {

                dataSetList.addAll(other_ratio_lineData);
            }
        }

        // Type 4 lines are added whatever the ratio state. They are left out only through MUSFlag
        // when they are built.
        if (lh_taltedex_lineData.size() > 0) {

            dataSetList.addAll(lh_taltedex_lineData);
        }

        // These flags count built sets, so a line hidden by ratioShowState still counts as
        // present.
        haveEHData = eh_ratio_lineData.size() > 0;

        haveOtherData = other_ratio_lineData.size() > 0;

        haveTaltedexData = lh_taltedex_lineData.size() > 0;

        AppLog.d("haveEHData：" + haveEHData + " haveOtherData：" + haveOtherData + " haveTaltedexData：" + haveTaltedexData);

    }

    /**
     * Picks the cycle with the latest confirmed start among all loaded cycles, whatever their
     * type. The x range runs from half a day before its start to half a day after its end.
     * Example: a start at x 40 and an end at x 68 give 39.5 to 68.5.
     */
    private void updateCurrentCycleRange() {
        long currentCycleStartTime = 0;
        long currentCycleEndTime = 0;
        AlgCycle currentCycle = null;

        if (algCycleList != null) {
            for (AlgCycle algCycle : algCycleList) {
                long l = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_start_confirm());
                // Strict > keeps the first cycle when two confirmed starts are equal.
                if (l > currentCycleStartTime) {
                    currentCycleStartTime = l;
                    currentCycle = algCycle;
                }
            }
        }

        if (currentCycle != null) {
            currentCycleEndTime = DateUtil.stringDateToLong(currentCycle.getCyc_end());
        }

        // Both ends must be later than MemData.VALID_TIME_MILLISECOND. If either is missing, both
        // bounds become NaN and no trimming happens.
        if (currentCycleStartTime > MemData.VALID_TIME_MILLISECOND && currentCycleEndTime > MemData.VALID_TIME_MILLISECOND) {
            currentCycleStartX = BBTLineUtil.getXAxisValue(currentCycleStartTime / 1000) - 0.5f;
            currentCycleEndX = BBTLineUtil.getXAxisValue(currentCycleEndTime / 1000) + 0.5f;
        } else {
            currentCycleStartX = Float.NaN;
            currentCycleEndX = Float.NaN;
        }
    }

    /**
     * Keeps only entries at or right of currentCycleStartX. The end bound is not used in the test.
     */
    private void filterCurrentCycleData() {
        if (!currentCycleOnly || Float.isNaN(currentCycleStartX) || Float.isNaN(currentCycleEndX)) {
            return;
        }

        // Walks backwards so remove(i) does not shift the indexes still to be visited.
        for (int i = dataSetList.size() - 1; i >= 0; i--) {
            ILineDataSet dataSet = dataSetList.get(i);
            List<Entry> keepEntries = new ArrayList<>();

            for (int j = 0; j < dataSet.getEntryCount(); j++) {
                Entry entry = dataSet.getEntryForIndex(j);
                if (entry.getX() >= currentCycleStartX) {
                    keepEntries.add(entry);
                }
            }

            // A set with no entries left is removed entirely rather than kept empty.
            if (keepEntries.isEmpty()) {
                dataSetList.remove(i);
                continue;
            }

            // LineDataSet can replace all its values at once. Other set types drop entries one by
            // one, again from the end.
            if (dataSet instanceof LineDataSet) {
                ((LineDataSet) dataSet).setValues(keepEntries);
            } else {
                for (int j = dataSet.getEntryCount() - 1; j >= 0; j--) {
                    Entry entry = dataSet.getEntryForIndex(j);
                    if (entry.getX() < currentCycleStartX) {
                        dataSet.removeEntry(entry);
                    }
                }
            }
        }
    }

    /**
     * Closed-interval overlap test: each pair is put in order first, then the intervals overlap
     * when the larger start is ≤ the smaller end. Example: [1,3] and [3,5] touch at 3 and count as
     * overlapping; [1,3] and [4,5] do not.
     */
    private boolean doLinesIntersect(double first, double second, double others, double others_second) {
        AppLog.devLog("doLinesIntersect, x1: " + first + ", x2: " + second
                + ", x3: " + others + ", x4: " + others_second);

        if (first > second) {
            double temp = first;
            first = second;
            second = temp;
        }
        if (others > others_second) {
            double temp = others_second;
            others_second = others;
            others = temp;
        }

        return Math.max(first, others) <= Math.min(second, others_second);
    }

    /**
     * Lets tips with different labels crowd each other out. A tip is hidden when its first x lies
     * within 10 units of an earlier candidate's first x.
     */
    private void filterList() {

        // The order of this list is the priority order. A tip_point hides nearby late-period or
        // buy tips, and not the reverse.
        final List<String> typeList = new ArrayList<>();
        typeList.add ("tip_point");
        typeList.add ("LatePeriodBottom");
        typeList.add ("LatePeriodBottom1");
        typeList.add ("ChartsFloatingBuyHCGTests");
        typeList.add ("ChartsFloatingBuyBBT");
        typeList.add ("ChartsFloatingBuyPdGTests");

        // Candidates in typeList order. Sets with other labels, such as peak and spike tips, are
        // never hidden here and never hide anything.
        List<LineDataSet> dataSetsToRemove = new ArrayList<>();

        Map<String, List<LineDataSet>> dataSetMap = new HashMap<>();

        // Groups the candidate sets by label while keeping their original order inside each label.
        for(Iterator<LineDataSet> datasetsIter = firstDayHighDataSetList.iterator(); datasetsIter.hasNext();) {
            LineDataSet lineDataSet =  datasetsIter.next();

            String label = lineDataSet.getLabel();
            if (typeList.contains(label)) {
                List<LineDataSet> listDataSet = dataSetMap.get(label);
                if (listDataSet == null) {
                    listDataSet = new ArrayList<>();
                    listDataSet.add (lineDataSet);
                    dataSetMap.put(label, listDataSet);
                } else {
                    listDataSet.add (lineDataSet);
                }
            }
        }

        for (String key : typeList) {
            List<LineDataSet> listDatas = dataSetMap.get (key);
            if (listDatas != null) {
                dataSetsToRemove.addAll(listDatas);
            }
        }

        AppLog.devLog("符合条件的数据集: " + dataSetsToRemove.size());

        // Each candidate in turn hides the later or other-label candidates near it. A set already
        // hidden is skipped as a source, because its icons are off.
        for (LineDataSet lineDataSet : dataSetsToRemove) {
            removeDataSetsInRange(dataSetsToRemove, lineDataSet);
        }
    }

    /**
     * The parameter shadows the field. It is the candidate list being scanned, while removal
     * happens on this.firstDayHighDataSetList, the list init appends.
     */
    private void removeDataSetsInRange(List<LineDataSet> firstDayHighDataSetList, LineDataSet removeDataSet) {
        if(removeDataSet.isDrawIconsEnabled()) {
            List<Entry> tempListValue = removeDataSet.getValues();
            if(tempListValue != null && !tempListValue.isEmpty()) {
                float firstX = tempListValue.get(0).getX();
                // ±5 around each first x: two intervals of width 10 overlap when the first x
                // values differ by at most 10. Example: x 20 and x 27 overlap, x 20 and x 31 do
                // not.
                float firstStartX = firstX - 5f;
                float firstEndX = firstX + 5f;
                // Iterates over a snapshot of the candidate list.
                for (LineDataSet lineDataSet : new ArrayList<>(firstDayHighDataSetList)) {
                    String key = lineDataSet.getLabel();
                    // Sets with the same label never hide each other.
                    if (lineDataSet.isDrawIconsEnabled() && !key.equals(removeDataSet.getLabel())) {
                        List<Entry> secondTempListValue = lineDataSet.getValues();
                        if (secondTempListValue != null && !secondTempListValue.isEmpty()) {
                            float secondX = secondTempListValue.get(0).getX();
                            AppLog.devLog("removeDataSetsInRange, firstX: " + firstX + ", secondX: " + secondX);
                            if (doLinesIntersect(firstStartX, firstEndX, secondX - 5f, secondX + 5f)) {
                                // Turning icons off marks the set as hidden, so later passes skip
                                // it both as a source and as a target.
                                lineDataSet.setDrawIcons(false);
                                this.firstDayHighDataSetList.remove(lineDataSet);
                                AppLog.devLog("移除掉重复的: " + key + "  value: " + secondX);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A single-purpose style for tip points: no visible line, transparent circle, no values, no
     * highlight. Callers turn on icons, and the label tells which tip it is.
     */
    private LineDataSet createLinePointDataSet(List<Entry> dataSetList, String label, int holeColor) {
        LineDataSet lineDataSet = new LineDataSet(dataSetList, label);
        lineDataSet.setLineWidth(0);//线宽
        lineDataSet.setDrawCircles(true);  // 是否绘制坐标点
        lineDataSet.setCircleColor(Color.TRANSPARENT);  // 设置Circle颜色
        lineDataSet.setCircleRadius(3.5f);  // 设置圆环的大小
        lineDataSet.setDrawCircleHole(true);  // 是否绘制中间的空心
        // The hole radius of 5 is larger than the circle radius of 3.5, and the hole takes
        // holeColor, which every shown caller passes as transparent.
        lineDataSet.setCircleHoleRadius(5f);  // 空心的大小
        lineDataSet.setCircleColorHole(holeColor);  // 设置中间圆环的颜色
        lineDataSet.setDrawValues(false);
        lineDataSet.setColor(Color.TRANSPARENT);
        lineDataSet.setHighlightEnabled(false);
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);

        return lineDataSet;
    }

    /**
     * Like addTip, but the entry also carries the peak icon and goes into firstDayHighDataSetList.
     */
    private void addAiPeakTip(float xValue, float yValue, String label, Object value) {
        ArrayList<Entry> dataSetList = new ArrayList<>();
        Entry baseEntry = new Entry(xValue, yValue);
        // The value object, such as "ai_peak" or "lh_peak", is stored as entry data for whatever
        // reads this tip.
        baseEntry.setData(value);
        baseEntry.setIcon(context.getResources().getDrawable(ChartResIds.drawable.chart_ic_peak));
        dataSetList.add(baseEntry);

        LineDataSet lineDataSet = createLinePointDataSet(dataSetList, label, Color.TRANSPARENT);
        lineDataSet.setDrawIcons(true);
        firstDayHighDataSetList.add(lineDataSet);
    }


    /**
     * LH峰值点的X轴坐标与Y轴坐标的对应关系
     */
    Map<Float, Float> tipYByX = new HashMap<>();


    private float getRatio(boolean isCycle, float lhT, float lhC, float lhT1, float lhC1, float lhLevel) {
        //换算ratio
        float ratio = -100;//比率
        // Ratio mode: manual T/C when manual C is non-zero, else automatic T/C. With both C values
        // 0 the ratio stays −100, which getY clamps to the floor.
        if (isCycle) {

            if (lhC1 != 0) {
                ratio = (lhT1 + 0f) / (lhC1 + 0f);

            } else if (lhC != 0) {
                ratio = (lhT + 0f) / (lhC + 0f);
            }
        } else {
            // Level mode: a stored level of −1 is recomputed from the ratio through
            // OvulationUtil.getLevel.
            if (lhLevel == -1) {
                if (lhC1 != 0) {
                    ratio = (lhT1 + 0f) / (lhC1 + 0f);
                } else if (lhC != 0) {
                    ratio = (lhT + 0f) / (lhC + 0f);
                }
                lhLevel = OvulationUtil.getLevel(ratio);
            }
            // Level mode plots level / 50 before the ×10 below. Example: level 40 → 0.8 → 8.
            ratio = (lhLevel / 50f);
        }

        // Ratio mode scales the ratio by 10 and clamps it. Example: manual T 0.8 over C 1.0 gives
        // ratio 0.8 and y 8.
        return getY(ratio * 10);
    }

    /**
     * Turns strips into one line's entries. Strips sharing an x collapse to their highest y, with
     * a peak icon winning ties. Values above tempMaxYaxis are cut to it, and each peak point's x
     * and y go into tipYByX. Same-x strips are adjacent only because every caller's query sorts by
     * test date ascending.
     */
    private List<Entry> getList(List<TestStrip> testStrips, boolean isRatio) {
        float x = 0f;
        float mEntryX = 0f;
        List<Entry> points = new ArrayList<>();
        List<Entry> entryList = new ArrayList<>();

        // The scaled arrow bitmap is stored as entry data on peak points. Plain points carry the
        // string "0".
        Bitmap dropBitmap = BitmapFactory.decodeResource(context.getResources(), ChartResIds.drawable.chart_mkv_bg_rec_arrow_right);

        dropBitmap = ImageUtil.getScaleBitmap(dropBitmap, 0.6f);
        float lhLevel;


        if (testStrips != null && testStrips.size() > 0) {
            for (TestStrip testStrip : testStrips) {
                // Strips without a test date are skipped, since no x can be derived for them.
                if (testStrip == null || testStrip.getTest_date() == null) {
                    continue;
                }

                float lhT = testStrip.getAutoT();
                float lhC = testStrip.getAutoC();

                float lhT1 = testStrip.getManualT();
                float lhC1 = testStrip.getManualC();

                // With both control values 0 no ratio can be formed, so the strip is skipped.
                if (lhC == 0 && lhC1 == 0) {
                    continue;
                }

                String date = testStrip.getTest_date();
                mEntryX = BBTLineUtil.getXAxisValue(DateUtil.getStringToDate(date));

                // Under magnification 3 the strip's hour moves the point within its day. Otherwise
                // all strips of a day share the day's x.
                if (ChartConfig.MAGNIFICATION == 3) {
                    x = getTimePart(date);
                } else {
                    x = 0f;
                }
                lhLevel = testStrip.getLhLevel();
                // isRatio false ignores the stored level and derives one from OvulationUtil's
                // ratio.
                if (!isRatio) {
                    lhLevel = OvulationUtil.getLevel(OvulationUtil.getRatio(lhT, lhC, lhT1, lhC1));
                }
                float ratio = getRatio(isRatio,lhT, lhC, lhT1, lhC1, lhLevel);
                // getY clamps to minYaxis, so this only drops a point when the floor itself is
                // negative.
                if (ratio<0){
                    continue;
                }
                Entry result;

                // A strip gets the peak icon when either the manual or the automatic peak flag is
                // 1.
                if (testStrip.getLhpeak() == 1 || (testStrip.getAutoPeak() == 1)) {
                    result = new Entry(x + mEntryX, ratio, ContextCompat.getDrawable(context, ChartResIds.drawable.chart_ic_peak), dropBitmap);
                } else {
                    result = new Entry(x + mEntryX, ratio, null, "0");
                }

                points.add(result);


            }

            // Readings above the chart top are drawn at the top. The full value is still compared
            // when same-x duplicates are merged.
            float maxY = tempMaxYaxis;
            float lastX = 0;
            float lastY = 0;
            for (int i = 0; i < points.size(); i++) {

                float entrieX = points.get(i).getX();
                float entrieY = points.get(i).getY();
                Drawable drawable = points.get(i).getIcon();

                // A new x starts a new entry.
                if (lastX != entrieX) {
                    //换天执行
                    lastY = entrieY >= maxY ? maxY : entrieY;
                    // Only peak-icon points are written to tipYByX, which is why the LH tip
                    // lookups find only peaks.
                    if (drawable != null) {
                        entryList.add(new Entry(entrieX, lastY, ContextCompat.getDrawable(context, ChartResIds.drawable.chart_ic_peak), dropBitmap));
                        tipYByX.put(entrieX, lastY);
                    } else {
                        entryList.add(new Entry(entrieX, lastY, null, "0"));
                    }

                } else if (lastY == 0) {
                    //第一次执行 记录最大值
                    lastY = entrieY >= maxY ? maxY : entrieY;
                    // Reached only when an entry lies at x 0 with lastY still 0, since lastX also
                    // starts at 0.
                    if (drawable != null) {
                        entryList.add(new Entry(entrieX, lastY, ContextCompat.getDrawable(context, ChartResIds.drawable.chart_ic_peak), dropBitmap));
                        tipYByX.put(entrieX, lastY);
                    } else {
                        entryList.add(new Entry(entrieX, lastY, null, "0"));
                    }
                } else {
                    //同一时间点有多条数据时保留最大值
                    if (lastY < entrieY) {
                        // A higher reading at the same x replaces the last entry. A lower one is
                        // ignored, along with any icon it carried.
                        entryList.remove(entryList.size() - 1);
                        lastY = entrieY >= maxY ? maxY : entrieY;
                        if (drawable != null) {
                            entryList.add(new Entry(entrieX, lastY, ContextCompat.getDrawable(context, ChartResIds.drawable.chart_ic_peak), dropBitmap));
                            tipYByX.put(entrieX, lastY);
                        } else {
                            entryList.add(new Entry(entrieX, lastY, null, "0"));
                        }
                    } else if (lastY == entrieY) {
                        // An equal reading replaces the previous entry only when it has a peak
                        // icon, so the peak mark survives a tie.
                        if (drawable != null) {
                            entryList.remove(entryList.size() - 1);
                            lastY = entrieY >= maxY ? maxY : entrieY;
                            entryList.add(new Entry(entrieX, lastY, ContextCompat.getDrawable(context, ChartResIds.drawable.chart_ic_peak), dropBitmap));
                            tipYByX.put(entrieX, lastY);
                        }
                    }

                }
                // The comparison is with the previous point's x only, so same-x strips merge only
                // when they are adjacent.
                lastX = entrieX;
            }
        }

        return entryList;


    }

    private float minYaxis() {

        // The lowest value a line may take and the baseline of every fill band. It sits above the
        // bottom icon rows.
        return tempMinYaxis + distanceCalibration;
    }

    /**
     * PdG Fsh
     */

    private void testLinePdGOrFSH(int markType, String allCycle_start, String allCycle_end, String cache) {
        // Both keys default to 1, which means shown. Any other stored value hides that test type.
        int showPdgState = UserInfoSp.getInstance().getInt("KEY_SHOW_PDG", 1);
        int showFshState = UserInfoSp.getInstance().getInt("KEY_SHOW_FSH", 1);
        boolean isShowPdg = showPdgState == 1;
        boolean isShowFsh = showFshState == 1;

        List<Integer> list = new ArrayList<>();
        if (isShowPdg) {
            list.add(TestType.PDG.value);
        }
        if (isShowFsh) {
            list.add(TestType.FSH.value);
        }

        // With both types hidden, no query runs and the flags stay false.
        if (list.isEmpty()) {
            return;
        }

        if (testStripDao == null) {
            testStripDao = DBManager.getDaoInstance().getTestStripDao();
        }

        // Under magnification 3 no PdG or FSH line is drawn at all.
        if (ChartConfig.MAGNIFICATION == 3) {
            return;
        }

        QueryBuilder<TestStrip> builder = testStripDao.queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.eq(0))
                .where(TestStripDao.Properties.Type.in(list));

        // 1 and 4 use the day range, 2 uses before the first day, 5 uses after the last day. Any
        // other value, including 3, applies no date filter.
        switch (markType) {
            case 1:
                builder = builder.where(TestStripDao.Properties.Test_date.between(allCycle_start.replace("12:00:00", "00:00:00")
                        , allCycle_end.replace("12:00:00", "23:59:59")));
                break;
            case 5:
                builder = builder.where(TestStripDao.Properties.Test_date.gt(allCycle_end.replace("12:00:00", "23:59:59")));
                break;
            case 4:
                builder = builder.where(TestStripDao.Properties.Test_date.between(allCycle_start.replace("12:00:00", "00:00:00")
                        , allCycle_end.replace("12:00:00", "23:59:59")));
                break;
            case 2:
                builder = builder.where(TestStripDao.Properties.Test_date.lt(allCycle_start.replace("12:00:00", "00:00:00")));
                break;
            default:
                break;
        }

        // Ascending date order lets the same-x replacement below keep the latest strip of each
        // day.
        List<TestStrip> testStrips = builder.orderAsc(TestStripDao.Properties.Test_date).list();
        if (testStrips.isEmpty()) {
            return;
        }

        AppLog.devLog("addPDGTest: " + markType + " ,begin: " + allCycle_start + " , endTime: "
                + allCycle_end + " , tag: " + cache);

        // Starts at 2 so the first positive reading of a span cannot raise the PdG tip, because
        // the tip needs a previous value ≤ 0.4.
        float lastPdgValue = 2;

        List<Entry> tempFSHLineListValue = new ArrayList<>();
        List<Entry> tempPDGLineListValue = new ArrayList<>();

        // Both lines are scaled against half the chart top. Example: a top of 40 gives 20, and a
        // PdG value of 1.0 plots at (0.1 + 1.0) × 20 = 22.
        float yValue = tempMaxYaxis;

        yValue = yValue / 2;

        for (TestStrip testStrip : testStrips) {
            if (testStrip == null || testStrip.getTest_date() == null) {
                continue;
            }
            float autoC = testStrip.getAutoC();

            AppLog.devLog("addPDGTest: testStrip:" + testStrip.toString());
            // Strips with a zero automatic control value are skipped, because the value functions
            // divide by it.
            if (autoC != 0) {
                String testDate = testStrip.getTest_date();
                float xValue = BBTLineUtil.getXAxisValue(testDate);

                if (testStrip.getType() == TestType.PDG.value) {
                    float pdG = OvulationUtil.getPdGValue(testStrip.getAutoT(), autoC);
                    float y = getY((0.1f + pdG) * yValue);
                    AppLog.devLog("计算的值: " + y + " ,pdGValue: " + pdG);
                    TaltedexChartEntry baseEntry = new TaltedexChartEntry(xValue, y);
                    // Result 2 gets the positive text and icon. Any other result is labelled
                    // negative.
                    if (testStrip.getResult() == 2) {
                        String defTxt = context.getString(com.taltedex.taltedex.common.biz.AppResources.string.common_pos);
                        if (pdG >= 1) {
                            defTxt += "\nPdG>5 µg/ml";
                            // Raises the PdG tip only on a rise from ≤ 0.4 on the previous strip
                            // to ≥ 1 on a positive strip. The tip data is the test date's day
                            // part.
                            if (lastPdgValue <= 0.4f) {
                                addTip(xValue, y, "ChartPDGPosTip", testDate.split(" ")[0]);
                            }
                        }

                        baseEntry.setChartShowText(defTxt);
                        baseEntry.setIcon(ContextCompat.getDrawable(context, ChartResIds.drawable.chart_pdg_pos));
                    } else {
                        String defTxt = context.getString(com.taltedex.taltedex.common.biz.AppResources.string.common_neg);
                        baseEntry.setChartShowText(defTxt);
                    }

                    // Only the latest PdG strip of a day is kept, since the input is in ascending
                    // date order.
                    if (!tempPDGLineListValue.isEmpty()) {
                        Entry lastEntry = tempPDGLineListValue.get(tempPDGLineListValue.size() - 1);
                        if (lastEntry.getX() == baseEntry.getX()) {
                            tempPDGLineListValue.remove(lastEntry);
                        }
                    }
                    tempPDGLineListValue.add(baseEntry);
                    // Updated for every PdG strip, so the ≤ 0.4 test always looks at the strip
                    // just before.
                    lastPdgValue = pdG;
                }

                if (testStrip.getType() == TestType.FSH.value) {
                    float fshValue = OvulationUtil.getFSHValue(testStrip.getAutoT(), autoC);
                    // FSH plots its value times half the chart top, without the 0.1 lift PdG uses.
                    float y = getY(fshValue * yValue);
                    AppLog.devLog("计算的值: " + y + " ,fshValue: " + fshValue);
                    TaltedexChartEntry baseEntry = new TaltedexChartEntry(xValue, y);
                    if (testStrip.getResult() == 2) {
                        String defTxt = context.getString(com.taltedex.taltedex.common.biz.AppResources.string.common_pos);
                        baseEntry.setChartShowText(defTxt);
                        baseEntry.setIcon(ContextCompat.getDrawable(context, ChartResIds.drawable.chart_fsh_pos));
                    } else {
                        String defTxt = context.getString(com.taltedex.taltedex.common.biz.AppResources.string.common_neg);
                        baseEntry.setChartShowText(defTxt);
                    }

                    if (!tempFSHLineListValue.isEmpty()) {
                        Entry lastEntry = tempFSHLineListValue.get(tempFSHLineListValue.size() - 1);
                        if (lastEntry.getX() == baseEntry.getX()) {
                            tempFSHLineListValue.remove(lastEntry);
                        }
                    }
                    tempFSHLineListValue.add(baseEntry);
                }
            }
        }

        // The flags are set only when a set is built. setTestData reset them first.
        if (!tempPDGLineListValue.isEmpty()) {
            dataSetList.add(createLineDataSet(tempPDGLineListValue, "PdG", context.getResources().getColor(ChartResIds.color.chart_line_pdg)));
            havePDGData = true;
        }

        if (!tempFSHLineListValue.isEmpty()) {
            dataSetList.add(createLineDataSet(tempFSHLineListValue, "FSH", context.getResources().getColor(ChartResIds.color.chart_line_fsh)));
            haveFSHData = true;
        }
    }

    /**
     * 计算x坐标的小时
     *
     */
    private float getTimePart(String date) {
        // Reads characters 11 to 12 as the hour and returns hour / 24. Example: "… 18:30:00" gives
        // 18 / 24 = 0.75. A string shorter than 13 characters or with a non-numeric hour throws.
        float hourOfDay = 0;
        if (!TextUtils.isEmpty(date)) {
            String hourTemp = date.substring(11, 13);
            int hour = Integer.parseInt(hourTemp);
            // Hours outside 0 to 23 match nothing and leave 0.
            for (int i = 0; i < 24; i++) {
                if (hour == i) {
                    hourOfDay = i;
                    break;
                }
            }
            hourOfDay = hourOfDay / 24;
        }
        return hourOfDay;
    }

    /**
     * 角标的位置
     *
     */
    private float getBottomIconY(int index) {
        // Each bottom row is one y unit, counted up from tempMinYaxis and shifted down by
        // Y_DISPLACEMENT. Example: tempMinYaxis 0, Y_DISPLACEMENT 0.5 and index 3 give 2.5.
        float iconY = 0f;
        float y_displacement = ChartConfig.Y_DISPLACEMENT;
        iconY = tempMinYaxis + (index - y_displacement);

        return iconY;
    }

    private float getTipBottom() {
        // One row past the bottom rows, the same count as distanceCalibration, so the tip row lies
        // Y_DISPLACEMENT below minYaxis.
        int indexBottom = ChartBottomUtils.INSTANCE.getBottomList().size() + 1;
        return getBottomIconY(indexBottom);
    }

    /**
     * 按天获取BBT数据
     *
     */
    private List<Entry> getDayBBTEntryList() {
        // One entry per day, taken from the day's first temperature. Each entry also goes into
        // bbtMap under the record date, for the spike lookup.
        List<Entry> entryList = new ArrayList<>();
        if (userCoreDataList != null && userCoreDataList.size() > 0) {
            AppLog.i("userCoreDataList.size = " + userCoreDataList.size());
            for (int i = 0; i < userCoreDataList.size(); i++) {
                UserCoreData userCoreData = userCoreDataList.get(i);
                if (userCoreData != null) {
                    // Days with no temperature list are skipped and never reach bbtMap.
                    if (userCoreData.getTemperatureList() == null) {
                        continue;
                    }
                    String dateTime = userCoreData.getRecord_date();
                    // The converted value is used as seconds: getXAxisValue takes it directly, and
                    // × 1000 gives the millisecond string stored below.
                    long anInt = DateUtil.getStringToDate(dateTime);
                    float x = BBTLineUtil.getXAxisValue(anInt);
                    // getLastBBTY returns a clamped value, so a day with an empty list still
                    // yields the floor.
                    float y = getLastBBTY(userCoreData);

                    if (y != 0) {
                        haveBBTDataArray.add(String.valueOf(anInt * 1000L));
                        Entry baseEntry = new Entry(x, y, "1");
                        entryList.add(baseEntry);
                        bbtMap.put(dateTime, baseEntry);
                    }
                }
            }
        }

        return entryList;
    }


    /**
     * Takes the first temperature, polished by TempUtil, and maps it to chart units: Fahrenheit
     * (type 1) as (t − 95) / 0.25, Celsius as (t − 35.6) / 0.1, then adds 1 and clamps. Examples:
     * 97.5 °F → 10 + 1 = 11, and 36.5 °C → 9 + 1 = 10.
     */
    private float getLastBBTY(UserCoreData userCoreData) {
        float tempFloat = 0;
        List<Temperature> tempList = userCoreData.getTemperatureList();
        if (tempList != null && !tempList.isEmpty()) {
            // parseFloat throws if the stored temperature text is not a number.
            float bbt = Float.parseFloat(tempList.get(0).getTemperature());
            bbt = TempUtil.getPolishedTemp(bbt);
            if (MemData.memory_preference_tempType == 1) {
                tempFloat = (bbt - 95.0f) / 0.25f;
            } else {
                tempFloat = (bbt - 35.6f) / 0.1f;
            }
        }
        float result = tempFloat + 1.0f;
        return getY(result);
    }


    /**
     * Clamps into [minYaxis(), tempMaxYaxis]. Example: with a floor of 4 and a top of 40, 45
     * becomes 40 and 2 becomes 4.
     */
    private float getY(float y) {
        return y >= tempMaxYaxis ? tempMaxYaxis : y < minYaxis() ? minYaxis() : y;
    }

    /**
     * 按小时获取BBT数据
     *
     */
    private List<Entry> getHourBBTList() {
        // Every temperature reading becomes a point. Under magnification 3 it is placed at day x
        // plus hour / 24; otherwise a day's readings share the day's x.
        List<Entry> entryList = new ArrayList<>();
        if (userCoreDataList != null && userCoreDataList.size() > 0) {
            AppLog.i("userCoreDataList.size = " + userCoreDataList.size());
            for (int i = 0; i < userCoreDataList.size(); i++) {
                UserCoreData userCoreData = userCoreDataList.get(i);
                if (userCoreData != null) {
                    String dateTime = userCoreData.getRecord_date();
                    long anInt = DateUtil.getStringToDate(dateTime);
                    float dayX = BBTLineUtil.getXAxisValue(anInt);// 数据集合中的X坐标
                    List<Temperature> temperatureList = userCoreData.getTemperatureList();
                    if (temperatureList != null) {
                        for (int j = 0; j < temperatureList.size(); j++) {
                            Temperature temperature = temperatureList.get(j);
                            String measureDate = temperature.getMeasure_date();
                            float timeLong = 0;
                            if (ChartConfig.MAGNIFICATION == 3) {
                                timeLong = getTimePart(measureDate);// 测量体温的时间
                            }

                            float y = 0f;// 数据集合中Y坐标
                            // The same unit mapping as getLastBBTY, except that no +1 is added
                            // here.
                            float bbt = TempUtil.getPolishedTemp(temperature.getTemperature());
                            if (MemData.memory_preference_tempType == 1) {
                                y = (bbt - 95.0f) / 0.25f;
                            } else {
                                y = (bbt - 35.6f) / 0.1f;
                            }
                            // Example: day x 12 with a reading at 06:00 under magnification 3
                            // gives x 12.25.
                            float bbtX = 0 + dayX + timeLong;

                            y = getY(y);

                            if (y != 0) {
                                haveBBTDataArray.add(String.valueOf(anInt * 1000L));
                                Entry baseEntry = new Entry(bbtX, y, "1");
                                entryList.add(baseEntry);
                            }
                        }
                    }
                }
            }
        }
        return entryList;
    }

    /**
     * Chart加BBT数据
     *
     */
    private void setBBTmChart() {

        // Magnification 3 draws every reading by hour. Other values draw one reading per day.
        if (ChartConfig.MAGNIFICATION == 3) {
            bbtEntryList = getHourBBTList();
        } else {
            bbtEntryList = getDayBBTEntryList();
        }

        // Sets the BBT flag that the callback reports.
        if (bbtEntryList != null && bbtEntryList.size() > 0) {
            haveBBTData = true;
            bbtLineDataSet = createLineDataSet(bbtEntryList, "bbt", bbtLineColor);

            AppLog.i("bbtEntryList.size = " + bbtEntryList.size());

        } else {
            haveBBTData = false;
            AppLog.e("EntryList.size = " + (bbtEntryList == null ? null : bbtEntryList.size()));
        }
    }

    /**
     * Builds the bottom icon rows from day records, cycles, HCG strips and, when the fertility row
     * is on, medication and insemination logs. Sex and medication icons go into maps keyed by x,
     * so a later record at the same x replaces an earlier one. The maps are sorted by x before
     * they become data sets.
     */
    private void setCirclePoint() {
        List<Entry> cmEntryList = new ArrayList<Entry>();// 宫颈黏液数据集合
        List<Entry> symptomsEntryList = new ArrayList<Entry>();// SYMPTOMS数据集合
        Map<Float, Entry> fertilityMedsMap = new HashMap<>();
        Map<Float, Entry> sexMap = new HashMap<>();

        // When the FERTILITY_MEDS row is on, sex icons move to the combined SEX_INSEMINATION row,
        // which insemination icons share.
        boolean isFertility = ChartBottomUtils.INSTANCE.containsType(ChartBottomType.FERTILITY_MEDS);
        ChartBottomType sexType = isFertility ? ChartBottomType.SEX_INSEMINATION : ChartBottomType.SEX;

        if (btrecordList != null && btrecordList.size() > 0) {
            for (int i = 0; i < btrecordList.size(); i++) {
                Btrecord btrecord = btrecordList.get(i);
                if (btrecord != null) {
                    String dateTime = btrecord.getRecord_date();// 记录时间
                    long date = DateUtil.getStringToDate(dateTime);
                    float dateTimeX = BBTLineUtil.getXAxisValue(date);// 数据集合中的X坐标

                    // The day's x gets the record's hour fraction only under magnification 3.
                    float timeLong = 0;
                    if (ChartConfig.MAGNIFICATION == 3) {
                        timeLong = getTimePart(dateTime);// 记录的时间
                    }

                    dateTimeX = dateTimeX + timeLong;

                    // 0 means no cervical mucus was recorded, so no icon is drawn.
                    int cervicalMucus = btrecord.getCervicalMucus();// 宫颈粘液信息记录获取

                    // 性行为显示
                    Drawable sexIcon = ChartIconUtils.getSexIcon(context, btrecord.getHadSex());

                    // ChartIconUtils returns null for values it has no icon for, and those days
                    // get no sex icon.
                    if (sexIcon != null) {
                        float y = getBottomIconY(indexBottom(sexType));
                        sexMap.put(dateTimeX, new Entry(dateTimeX, y, sexIcon));
                    }

                    // 判断是否有宫颈黏液，没有则不显示角标
                    if (cervicalMucus != 0) {
                        Drawable cmIcon = ChartIconUtils.getCMIcon(context, cervicalMucus);

                        if (cmIcon != null) {
                            float y = getBottomIconY(indexBottom(ChartBottomType.CM));
                            cmEntryList.add(new Entry(dateTimeX, y, cmIcon));
                        }
                    }


                    // A symptoms value of 0 draws nothing. Otherwise ChartIconUtils picks the
                    // icon.
                    long symptoms = btrecord.getSymptoms();// 症状
                    if (btrecord.getSymptoms() != 0) {
                        Drawable symptomIcon = ChartIconUtils.getSymptomIcon(context, symptoms);
                        if (symptomIcon != null) {
                            float y = getBottomIconY(indexBottom(ChartBottomType.SYMPTOMS));
                            symptomsEntryList.add(new Entry(dateTimeX, y, symptomIcon));
                        }
                    }

                }
            }
        }
        // Called here so the DPO row is built alongside the other bottom rows. It needs
        // algCycleList, loaded by init just before.
        setDPODay(algCycleList);
        List<TestStrip> testStrips = null;

        if (ChartConfig.MAGNIFICATION == 3) {
            // Type 3 strips with a manual or automatic result. Magnification 3 sorts newest first,
            // while the daily view sorts oldest first.
            testStrips = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                    .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                    .where(TestStripDao.Properties.Deleted.eq(0))
                    .where(TestStripDao.Properties.Type.eq(3))
                    .whereOr(TestStripDao.Properties.Result.notEq(0), TestStripDao.Properties.AutoResult.notEq(0))
                    .orderDesc(TestStripDao.Properties.Test_date)
                    .build()
                    .list();
        } else {
            testStrips = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                    .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                    .where(TestStripDao.Properties.Deleted.eq(0))
                    .where(TestStripDao.Properties.Type.eq(3))// 3 HCG
                    .whereOr(TestStripDao.Properties.Result.notEq(0), TestStripDao.Properties.AutoResult.notEq(0))
                    .orderAsc(TestStripDao.Properties.Test_date)
                    .build()
                    .list();
        }

        List<Entry> hcg = new ArrayList<>();

        if (testStrips != null && testStrips.size() > 0) {
            Drawable hcgIcon;
            // Remembers which day (or hour) keys already got an icon. Every value it stores is
            // "HCG".
            Map<String, String> timeMap = new HashMap<>();


            // timeYTMDStr holds the previous strip's key. A strip is taken as the first of its day
            // only when its key differs from that previous key.
            String timeYMD = null, timeYTMDStr = "";

            for (TestStrip testStrip : testStrips) {
                if (testStrip == null) {
                    continue;
                }
                String testDate = testStrip.getTest_date();
                // A manual result of 0 falls back to the automatic result.
                int hcgResult = testStrip.getResult();
                if (hcgResult == 0) {
                    hcgResult = testStrip.getAutoResult();
                }

                long anInt = DateUtil.getStringToDate(testDate);
                float dayX = BBTLineUtil.getXAxisValue(anInt);
                float y = getBottomIconY(indexBottom(ChartBottomType.HCG));
                if (ChartConfig.MAGNIFICATION == 3) {
                    // Under magnification 3 the key is the date up to the hour, so strips are
                    // grouped per hour.
                    timeYMD = testDate.substring(0, 13) + ":00:00";

                    if (!timeYMD.equals(timeYTMDStr)) {
                        timeMap.put(timeYMD, "HCG");
                        float x = dayX + getTimePart(testDate);
                        if (hcgResult == 1) {
                            hcgIcon = context.getResources().getDrawable(ChartResIds.drawable.chart_hcg_neg);
                            if (hcgIcon != null) {
                                hcg.add(new Entry(x, y, hcgIcon));
                            }
                        } else if (hcgResult == 2) {
                            hcgIcon = context.getResources().getDrawable(ChartResIds.drawable.chart_hcg_pos);
                            if (hcgIcon != null) {
                                hcg.add(new Entry(x, y, hcgIcon));
                            }

                        }
                        timeYTMDStr = timeYMD;
                    } else {
                        String type = timeMap.get(timeYMD);
                        if (!TextUtils.isEmpty(type) && type.contains("PDG")) {
                            float x = dayX + getTimePart(testDate);
                            if (hcgResult == 1) {
                                hcgIcon = context.getResources().getDrawable(ChartResIds.drawable.chart_hcg_neg);
                                if (hcgIcon != null) {
                                    hcg.add(new Entry(x, y, hcgIcon));
                                }
                            } else if (hcgResult == 2) {
                                hcgIcon = context.getResources().getDrawable(ChartResIds.drawable.chart_hcg_pos);
                                if (hcgIcon != null) {
                                    hcg.add(new Entry(x, y, hcgIcon));
                                }

                            }
                        }
                    }


                } else {
                    // In the daily view the key is the yyyy-MM-dd part.
                    timeYMD = testDate.substring(0, 10);

                    // The first strip of a day adds a negative or positive icon at the day's x.
                    if (!timeYMD.equals(timeYTMDStr)) {
                        timeMap.put(timeYMD, "HCG");
                        if (hcgResult == 1) {
                            hcgIcon = context.getResources().getDrawable(ChartResIds.drawable.chart_hcg_neg);
                            if (hcgIcon != null) {
                                hcg.add(new Entry(dayX, y, hcgIcon));
                            }
                        } else if (hcgResult == 2) {
                            hcgIcon = context.getResources().getDrawable(ChartResIds.drawable.chart_hcg_pos);
                            if (hcgIcon != null) {
                                hcg.add(new Entry(dayX, y, hcgIcon));
                            }
                        }
                        timeYTMDStr = timeYMD;
                    } else {
                        String type = timeMap.get(timeYMD);
                        if (!TextUtils.isEmpty(type) && type.contains("PDG")) {
                            if (hcgResult == 1) {
                                hcgIcon = context.getResources().getDrawable(ChartResIds.drawable.chart_hcg_neg);
                                if (hcgIcon != null) {
                                    hcg.add(new Entry(dayX, y, hcgIcon));
                                }
                            } else if (hcgResult == 2) {
                                hcgIcon = context.getResources().getDrawable(ChartResIds.drawable.chart_hcg_pos);
                                if (hcgIcon != null) {
                                    hcg.add(new Entry(dayX, y, hcgIcon));
                                }

                            }
                        } else if (hcgResult == 2) {
                            // In the daily view, a later strip on the same day adds only a
                            // positive icon, at the same x.
                            hcgIcon = context.getResources().getDrawable(ChartResIds.drawable.chart_hcg_pos);
                            if (hcgIcon != null) {
                                hcg.add(new Entry(dayX, y, hcgIcon));
                            }
                        }
                    }

                }
            }

        }

        if (isFertility) {
            //获取药物记录
            List<InseminationMedication> fertilityList = DBManager.getDaoInstance().getInseminationMedicationDao()
                    .queryBuilder()
                    .where(InseminationMedicationDao.Properties.UserId.eq(MemData.userId))
                    .list();
            //口服，注射
            if (fertilityList != null && fertilityList.size() > 0) {
                // Medication records: an oral type gives one icon, an injectable gives another,
                // and the injectable wins when both are set.
                for (int i = 0; i < fertilityList.size(); i++) {
                    InseminationMedication InseminationMedication = fertilityList.get(i);
                    long anInt = DateUtil.getStringToDate(InseminationMedication.getRecordDate());
                    float dayX = BBTLineUtil.getXAxisValue(anInt);
                    float y = getBottomIconY(indexBottom(ChartBottomType.FERTILITY_MEDS));

                    int icon = 0;
                    if (!TextUtils.isEmpty(InseminationMedication.getOralType())) {
                        icon = ChartResIds.drawable.ic_chart_fertility2;
                    }

                    if (!TextUtils.isEmpty(InseminationMedication.getInjectable())) {
                        icon = ChartResIds.drawable.ic_chart_fertility1;
                    }

                    if (icon != 0) {
                        // Keyed by day x, so the last medication record of a day sets that day's
                        // icon.
                        fertilityMedsMap.put(dayX, new Entry(dayX, y, context.getDrawable(icon)));
                    }
                }
            }

            List<InseminationLog> fertilityList1 = DBManager.getDaoInstance().getInseminationLogDao().queryBuilder()
                    .where(InseminationLogDao.Properties.UserId.eq(MemData.userId))
                    .list();

            if (fertilityList1 != null && fertilityList1.size() > 0) {
                for (int i = 0; i < fertilityList1.size(); i++) {
                    InseminationLog inseminationLog = fertilityList1.get(i);
                    String recordType = inseminationLog.getType();
                    String applyTypes = inseminationLog.get_applyTypes();

                    // Icon order of precedence: frozen-sperm, then overridden by trigger-shot,
                    // then overridden by the IUI or AT_HOME record types.
                    int icon = 0;
                    if (!TextUtils.isEmpty(applyTypes)) {

                        if (applyTypes.contains("FROZEN_SPERM")) {
                            icon = ChartResIds.drawable.ic_chart_iui_forzen;
                        }

                        if (applyTypes.contains("TRIGGER_SHOT")) {
                            icon = ChartResIds.drawable.ic_chart_iui;
                        }

                    }

                    if ("IUI".equals(recordType)
                            || "AT_HOME".equals(recordType)) {
                        icon = ChartResIds.drawable.ic_chart_iui;

                    }


                    if (icon != 0) {
                        // Insemination icons go on the sex row.
                        long anInt = DateUtil.getStringToDate(inseminationLog.getTime());
                        float dayX = BBTLineUtil.getXAxisValue(anInt);
                        float y = getBottomIconY(indexBottom(sexType));

                        // A day that already has a sex icon gets the combined icon instead, which
                        // replaces the sex entry in the map.
                        if (sexMap.containsKey(dayX)) {
                            icon = ChartResIds.drawable.ic_chart_iui_all;
                        }
                        sexMap.put(dayX, new Entry(dayX, y, context.getDrawable(icon)));
                    }
                }
            }
        }

        if (sexMap.size() > 0) {
            // ChartBottomUtils.sort turns the x-keyed map into an entry list, since the map itself
            // has no order.
            sexBubbleDataSet = new LineDataSet(ChartBottomUtils.INSTANCE.sort(sexMap), "sex");
            sexBubbleDataSet.setDrawIcons(true);
            sexBubbleDataSet.setDrawValues(false);
            sexBubbleDataSet.setHighlightEnabled(false);//解决点击的效果
            sexBubbleDataSet.setDrawCircles(false);
            sexBubbleDataSet.setColor(Color.parseColor("#00000000"));
        }

        // CM, symptoms and HCG entries are already in record order, so they are used as lists
        // without sorting.
        if (cmEntryList.size() > 0) {
            cmBubbleDataSet = new LineDataSet(cmEntryList, "cm");
            cmBubbleDataSet.setDrawIcons(true);
            cmBubbleDataSet.setDrawValues(false);
            cmBubbleDataSet.setHighlightEnabled(false);//解决点击的效果
            cmBubbleDataSet.setDrawCircles(false);
            cmBubbleDataSet.setColor(Color.parseColor("#00000000"));
        }

        if (symptomsEntryList.size() > 0) {
            symptomsBubbleDataSet = new LineDataSet(symptomsEntryList, "symptoms");
            symptomsBubbleDataSet.setDrawIcons(true);
            symptomsBubbleDataSet.setDrawValues(false);
            symptomsBubbleDataSet.setHighlightEnabled(false);//解决点击的效果
            symptomsBubbleDataSet.setDrawCircles(false);
            symptomsBubbleDataSet.setColor(Color.parseColor("#00000000"));
        }

        if (hcg.size() > 0) {
            hcgBubbleDataSet = new LineDataSet(hcg, "hcg");
            hcgBubbleDataSet.setDrawIcons(true);
            hcgBubbleDataSet.setDrawValues(false);
            hcgBubbleDataSet.setHighlightEnabled(false);//解决点击的效果
            hcgBubbleDataSet.setDrawCircles(false);
            hcgBubbleDataSet.setColor(Color.parseColor("#00000000"));
        }


        if (fertilityMedsMap.size() > 0) {
            fertilityMedsBubbleDataSet = new LineDataSet(ChartBottomUtils.INSTANCE.sort(fertilityMedsMap), "fertilityMeds");
            fertilityMedsBubbleDataSet.setDrawIcons(true);
            fertilityMedsBubbleDataSet.setDrawValues(false);
            fertilityMedsBubbleDataSet.setHighlightEnabled(false);//解决点击的效果
            fertilityMedsBubbleDataSet.setDrawCircles(false);
            fertilityMedsBubbleDataSet.setColor(Color.parseColor("#00000000"));
        }


    }

    private void setFillLineStyle(LineDataSet lineDataSet, boolean isFill, int color) {
        // Fill mode: a transparent line with a solid fill down to the baseline, which makes a
        // band. Line mode: a 1.5-width visible line with no fill, used by cover lines.
        if (isFill) {
            lineDataSet.setLineWidth(0f);
            lineDataSet.setFillColor(color);
            lineDataSet.setColor(Color.TRANSPARENT);
        } else {
            lineDataSet.setLineWidth(1.5f);
            lineDataSet.setColor(color);
        }

        // 255 is full opacity, so the fill colour's own alpha is what makes bands see-through.
        lineDataSet.setFillAlpha(255);
        lineDataSet.setDrawFilled(isFill);
        lineDataSet.setDrawValues(false);

        lineDataSet.setFillFormatter(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                // The baseline is minYaxis rather than the axis bottom, so bands stop above the
                // bottom icon rows.
                return minYaxis();
            }
        });

        lineDataSet.setCircleRadius(1f);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setCircleColor(Color.argb(0, 0, 0, 0));
        lineDataSet.setHighlightEnabled(false);
    }

    /**
     * One horizontal segment per cover line, spanning its start to end day with the same edge
     * offsets as the bands. x is clamped to [0, MAX_XAXIS_DAY] and y uses the same mapping as
     * getLastBBTY.
     */
    private void setCoverLine() {
        coverlineDataSetList.clear();
        List<CoverLine> coverLineList = MemData.getCoverLineList();
        if (coverLineList != null && coverLineList.size() != 0) {
            LineDataSet lineDataSet;
            for (CoverLine coverLine : coverLineList) {
                List<Entry> ds = new ArrayList<>();
                float xStart = 0;
                float xEnd = 0;
                float yValue = 0;

                xStart = BBTLineUtil.getXAxisValue(coverLine.getStart_date());

                // Start days before the chart begin at x 0.
                xStart = Math.max(0, xStart);

                xEnd = BBTLineUtil.getXAxisValue(coverLine.getEnd_date());

                xEnd = Math.min(ChartConfig.MAX_XAXIS_DAY, xEnd);

                float f = Float.parseFloat(coverLine.getTemperature());
                // Example: 97.7 °F → (97.7 − 95) / 0.25 = 10.8, +1 = 11.8.
                if (MemData.memory_preference_tempType == 1) {
                    yValue = (f - 95.0f) / 0.25f;
                } else {
                    yValue = (f - 35.6f) / 0.1f;
                }
                yValue = yValue + 1.0f;

                yValue = getY(yValue);

                AppLog.i("coverLine.getTemperature() = " + yValue);

                if (yValue < tempMinYaxis + distanceCalibration) {
                    yValue = (float) (0.15 + distanceCalibration);
                }
                if (ChartConfig.MAGNIFICATION == 3) {

                    ds.add(new Entry(xStart - 0.020833334f, yValue));
                    ds.add(new Entry(xEnd + 2 * ChartConfig.X_DISPLACEMENT - 0.020833334f, yValue));
                } else {

                    ds.add(new Entry(xStart - ChartConfig.X_DISPLACEMENT, yValue));

                    ds.add(new Entry(xEnd + ChartConfig.X_DISPLACEMENT, yValue));
                }

                // The label "cov" marks cover-line segments.
                lineDataSet = new LineDataSet(ds, "cov");

                setFillLineStyle(lineDataSet, false, context.getResources().getColor(ChartResIds.color.chart_line_bbt));

                coverlineDataSetList.add(lineDataSet);
            }
        } else {
            AppLog.e("coverLineList error! coverLineList.size = " + (coverLineList == null ? null : coverLineList.size()));
        }
    }

    private boolean checkCurrentCycleHavePeak(String start) {
        // True when any of the user's records from the start day onward has the LH surge flag set.
        // There is no end bound.
        QueryBuilder<Btrecord> query = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                .where(BtrecordDao.Properties.Record_date.ge(start.replace("12:00:00", "00:00:00")))
                .where(BtrecordDao.Properties.LH_surge.eq(1));
        return query.count() > 0;
    }


    /**
     * True when any not-deleted strip of type 1, 4 or 5 falls within the day range. This checks
     * Deleted != 1, where the other queries check Deleted == 0.
     */
    private boolean checkCurrentCycleLHListHaveTest(String start, String end) {
        QueryBuilder<TestStrip> builder = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.notEq(1))
                .where(TestStripDao.Properties.Test_date.between(start.replace("12:00:00", "00:00:00"), end.replace("12:00:00", "23:59:59")))
                .where(DBManager.getDaoInstance().getTestStripDao().queryBuilder().or(TestStripDao.Properties.Type.eq(1), TestStripDao.Properties.Type.eq(4), TestStripDao.Properties.Type.eq(5)));
        long count = builder.orderAsc(TestStripDao.Properties.Test_date).count();

        return count > 0 ? true : false;

    }

    private Btrecord checkCurrentCycleHaveAIPeak(String start) {
        // No order is set, so which record comes first depends on the database.
        Query<Btrecord> query = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                .where(BtrecordDao.Properties.Record_date.ge(start.replace("12:00:00", "00:00:00")))
                .where(BtrecordDao.Properties.AiPeak.eq(1))
                .build();
        List<Btrecord> list = query.list();

        return list != null && !list.isEmpty() ? list.get(0) : null;
    }

    /**
     * Same LH surge test as checkCurrentCycleHavePeak, bounded by a day range.
     */
    private boolean checkCycleHavePeak(String start, String end) {
        QueryBuilder<Btrecord> query = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                .where(BtrecordDao.Properties.Record_date.between(start.replace("12:00:00", "00:00:00"), end.replace("12:00:00", "23:59:59")))
                .where(BtrecordDao.Properties.LH_surge.eq(1));
        return query.count() > 0;
    }

    /**
     * Returns the first record flagged AiPeak inside the day range, or null.
     */
    public Btrecord checkCycleHaveAIPeak(String start, String end) {
        List<Btrecord> list = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                .where(BtrecordDao.Properties.Record_date.between(start.replace("12:00:00", "00:00:00"), end.replace("12:00:00", "23:59:59")))
                .where(BtrecordDao.Properties.AiPeak.eq(1))
                .list();

        return list != null && !list.isEmpty() ? list.get(0) : null;
    }

    /**
     * BBT Spike 角标
     */
    private void setBBTSpike() {
        // Holds the start-end keys of cycles whose spike tip was dismissed.
        String nowString = PersonalInfoSp.getInstance().getChartBBTSpikeTipCloseDate();


        if (algCycleList != null && algCycleList.size() > 0) {
            for (int i = 0; i < algCycleList.size(); ++i) {
                AlgCycle items = algCycleList.get(i);
                // Only type-1 cycles get a spike marker.
                if (items.getCyc_type() == 1) {
                    //获取BBT升高日后一天的日期
                    long bbtRiseLong = DateUtil.stringDateToLong(items.getCyc_ovulation_BBT_rise()) / 1000;

                    // The marker goes on the day after the rise, 86,400 seconds later, in seconds.
                    long nextDayLong = bbtRiseLong + 60 * 60 * 24;

                    // This string is the lookup key for findBBTSpikeDay and findBBTSpikeHour.
                    String bbtRise = DateUtil.getTimeStr(nextDayLong);

                    // Rise dates at or before this fixed seconds threshold are treated as unset,
                    // and the cycle is skipped.
                    if (bbtRiseLong > 1262318400L) {
                    } else {
                        continue;
                    }

                    Entry bbtSpikeDay = null;
                    if (ChartConfig.MAGNIFICATION == 3) {
                        bbtSpikeDay = findBBTSpikeHour(bbtRise);
                    } else {
                        bbtSpikeDay = findBBTSpikeDay(bbtRise);
                    }

                    // A spike the user cancelled for that day is dropped even if a temperature
                    // point exists.
                    if (BBTSpikeUtils.INSTANCE.isCancelBBTSpike(DateUtil.getYYMMDDDate(bbtRise))) {
                        AppLog.devLog("当前天取消掉了BBT Spike: " + bbtRise);
                        bbtSpikeDay = null;
                    }

                    if (null != bbtSpikeDay) {
                        // In the daily view this entry is the temperature line's own entry from
                        // bbtMap, so the line itself gets the spike icon. The hourly lookup
                        // returns a copy.
                        bbtSpikeDay.setIcon(context.getResources().getDrawable(ChartResIds.drawable.chart_bbt_spike));
                        boolean isAiPeak = false;
                        // A valid user-recorded ovulation or LH peak ovulation means ovulation is
                        // already known. The marker then stays clickable, with no floating tip.
                        String previousOVU = items.getCyc_ovulation_user_record();
                        if (!TextUtils.isEmpty(previousOVU) && DateUtil.stringDateToLong(previousOVU) > MemData.VALID_TIME_MILLISECOND) {
                            AppLog.devLog("用户收到标记ovu");
                            isAiPeak = true;
                        }

                        String ovulationLhPeak = items.getOvulationDayLhPeak();
                        if (!TextUtils.isEmpty(ovulationLhPeak)) {
                            long l = DateUtil.stringDateToLong(ovulationLhPeak);
                            if (l > MemData.VALID_TIME_MILLISECOND) {
                                AppLog.devLog("用户通过lh ovu");
                                isAiPeak = true;
                            }
                        }

                        AppLog.d("存在BBT Spike");
                        ArrayList<Entry> dataSetList = new ArrayList<>();
                        dataSetList.add(bbtSpikeDay);

                        // A one-entry set that draws only the icon.
                        LineDataSet bbtSpikeDataSet = new LineDataSet(dataSetList, "bbtSpike");
                        bbtSpikeDataSet.setDrawIcons(true);
                        bbtSpikeDataSet.setDrawValues(false);
                        bbtSpikeDataSet.setHighlightEnabled(false);//解决点击的效果
                        bbtSpikeDataSet.setColor(Color.parseColor("#00000000"));
                        bbtSpikeDataSetList.add(bbtSpikeDataSet);


                        String cycleTime = items.getCyc_menstruation_start_confirm() + "-" + items.getCyc_end();

                        // Rise and next-day times in milliseconds, joined by ";". It serves as
                        // both the marker's data and the tip's data.
                        String timeTag = bbtRiseLong * 1000 + ";" + nextDayLong * 1000;

                        bbtSpikeDay.setData(timeTag);

                        // The empty branch skips dismissed cycles, matched by containment in the
                        // close string.
                        if (!TextUtils.isEmpty(nowString) && nowString.contains(cycleTime)) {

                        } else {
                            //添加角标的到顶问题
                            if (!isAiPeak) {
                                // Places the tip on the spike point itself.
                                addTip(bbtSpikeDay.getX(), bbtSpikeDay.getY(), "EHChartBBTSpikeMarkerView", timeTag);
                            } else {
                                // The changed label marks the spike marker as clickable instead of
                                // showing a tip.
                                bbtSpikeDataSet.setLabel("bbtSpike_click");
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a gap entry with both bounds moved to the start of their day. A 0 bound is kept as 0.
     */
    private ChartCycleEntity createChartCycleEntity(long dataStart, long dataEnd) {
        ChartCycleEntity chartCycleEntity = new ChartCycleEntity();
        chartCycleEntity.setNoData(false);
        chartCycleEntity.setDayUnitDSOutputList(null);

        if (dataStart == 0) {
            chartCycleEntity.setDataStart(0);
        } else {
            chartCycleEntity.setDataStart(DateUtil.stringDateToLong(DateUtil.getStartDate(dataStart)));
        }

        if (dataEnd == 0) {
            chartCycleEntity.setDataEnd(0);
        } else {
            chartCycleEntity.setDataEnd(DateUtil.stringDateToLong(DateUtil.getStartDate(dataEnd)));

        }

        return chartCycleEntity;
    }

    private void initCycleDayInfoList() {
        // 获取已有周期数据集合
        List<DayUnitDSOutput> cycleList = null;
        // If the cached list is empty, the field keeps what it had, and resetAll has already
        // cleared that, so there are no cycles.
        List<DayUnitDSOutput> list = CycleDayRecordUtil.getInstance().getDayUnitDSOutputList();

        if (list != null && list.size() > 0) {
            dayUnitDSOutputList.clear();
            dayUnitDSOutputList.addAll(list);
        }

        long curCycleStartDateLong = 0;
        long curCycleEndDateLong = 0;
        cycleList = new ArrayList<DayUnitDSOutput>();

        // Days are added to the open cycle list one by one. A list is closed when the next day is
        // day 1 of a cycle, or at the end of the data.
        for (int index = 0; index < dayUnitDSOutputList.size(); index++) {
            DayUnitDSOutput dayUnitDSOutput = dayUnitDSOutputList.get(index);
            cycleList.add(dayUnitDSOutput);

            if (dayUnitDSOutput.getDayOfCycle() == 1) {
                // 当前数据是周期第一天，记录周期起点
                curCycleStartDateLong = dayUnitDSOutput.getDate();
                AppLog.d("周期开始：" + DateUtil.getDate12(curCycleStartDateLong));

                // On the first cycle no previous end exists yet, so no gap is recorded.
                if (curCycleStartDateLong > 0 && curCycleEndDateLong > 0) {
                    // 当前存在第一天周期数据，同时存在上一个周期的结束日期
                    long result = curCycleStartDateLong - curCycleEndDateLong;
                    // Cycles one day apart are adjacent. Anything more leaves a gap. Example: the
                    // previous cycle ends on day D and the next starts on D + 5, so the gap covers
                    // D + 1 to D + 4.
                    if (result > ONE_DAY_TIME) {
                        AppLog.d("出现空周期,或者流程或者怀孕的数据，组装假周期");
                        // The gap excludes both cycles' own days.
                        long dataStart = curCycleEndDateLong + ONE_DAY_TIME;
                        long dataEnd = curCycleStartDateLong - ONE_DAY_TIME;
                        ChartCycleEntity chartCycleEntity = createChartCycleEntity(dataStart, dataEnd);
                        nullCycleEntityList.add(chartCycleEntity);
                    }
                }
            }

            if (index == dayUnitDSOutputList.size() - 1) {
                // 已经到最后一天数据，直接记录周期终点，结束退出
                allCurveEntityList.add(cycleList);
                // Records the end of the final cycle. There is no later cycle, so no gap check
                // follows.
                curCycleEndDateLong = dayUnitDSOutput.getDate();
                AppLog.d("周期结束：" + DateUtil.getDate12(curCycleEndDateLong));

                break;
            } else {
                // A day 1 next means today closes the current cycle. The days before the first day
                // 1 still form a cycle of their own.
                if (dayUnitDSOutputList.get(index + 1).getDayOfCycle() == 1) {
                    // 查询下一个数据，是周期的第一天数据，则当前数据是上一周期的最后一天
                    allCurveEntityList.add(cycleList);
                    // Starts a fresh list, so lists already added to allCurveEntityList are not
                    // changed.
                    cycleList = new ArrayList<DayUnitDSOutput>();
                    // 记录本周期的结束时间
                    curCycleEndDateLong = dayUnitDSOutput.getDate();
                    AppLog.d("周期结束：" + DateUtil.getDate12(curCycleEndDateLong));
                }
            }
        }

        AppLog.d("cycle总数：" + allCurveEntityList.size());
        AppLog.d("假经期的总数：" + nullCycleEntityList.size());
    }

    private void initUserCoreDataList() {
        // This assigns MemData's list itself rather than a copy.
        userCoreDataList = MemData.getUserCoreDataList();// 区间算法的BBT数据集合
    }

    /**
     * This assigns MemData's map itself rather than a copy.
     */
    private void initTimeBtrecordMap() {
        timeBtrecordMap = MemData.getTimeBtrecordMap();
    }

    private void initBtrecordList() {
        // Appends references into this instance's own list, which resetAll cleared.
        List<Btrecord> btrecordList_tmp = MemData.getBtrecordList();
        if (btrecordList_tmp.size() > 0) {
            btrecordList.addAll(btrecordList_tmp);
        }
    }

    /**
     * 按天查找BBT Spike对应的点
     */
    private Entry findBBTSpikeDay(String dayTime) {
        // An exact string match on the record date used as the bbtMap key. Returns null for an
        // empty key or a missing day.
        if (!TextUtils.isEmpty(dayTime)) {
            if (bbtMap != null) {
                return bbtMap.get(dayTime);
            }
        }
        return null;
    }

    /**
     * 获取Bbt Spike的信息判断是否存在
     */
    private Entry findBBTSpikeHour(String dayTime) {
        // Under magnification 3 the spike point is the reading whose x equals day x plus the BBT
        // reading's hour fraction.
        Btrecord btrecord = (Btrecord) MemData.getTimeBtrecordMap().get(dayTime);
        if (btrecord != null) {
            Temperature bbtTemp = btrecord.getBBTTemp();
            if (bbtTemp != null) {
                float xAxisValue = BBTLineUtil.getXAxisValue(DateUtil.getStringToDate(dayTime));
                float hour = getTimePart(bbtTemp.getMeasure_date());
                if (bbtEntryList != null && bbtEntryList.size() > 0) {
                    for (int i = 0; i < bbtEntryList.size(); i++) {
                        Entry baseEntry = bbtEntryList.get(i);
                        // An exact float comparison. It matches because getHourBBTList built its x
                        // values the same way.
                        if (baseEntry.getX() == (xAxisValue + hour)) {
                            // Returns a copy without icon or data, so the spike icon does not
                            // touch the temperature line's own entry.
                            return new Entry(baseEntry.getX(), baseEntry.getY());
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * 获取底部角标所在的位置
     */
    private int indexBottom(ChartBottomType type) {
        // Row index for a type, as ChartBottomUtils orders the enabled rows. It multiplies through
        // getBottomIconY into the icon's y.
        return ChartBottomUtils.INSTANCE.indexBottom(type);
    }

    /**
     * True when any line type was built in the last init. The ratio show state does not affect it.
     */
    public boolean haveLine() {
        return havePDGData || haveBBTData || haveOtherData || haveTaltedexData || haveEHData || haveFSHData;
    }

    /**
     * Must follow init, which fills dataSetList and the bottom-row sets.
     */
    public void draw() {
        drawAll();
    }

    /**
     * A tip on the row just past the bottom rows. See getTipBottom.
     */
    private void addBottomTip(float xValue, String label, Object data) {
        addTip(xValue, getTipBottom(), label, data);
    }

    /***
     * 添加提示
     * */
    private void addTip(float xValue, float yValue, String label, Object data) {
        // A new single-point set per tip, so filterList can hide tips one by one by label and
        // first x.
        ArrayList<Entry> dataSetList = new ArrayList<>();
        Entry baseEntry = new Entry(xValue, yValue);
        // Whatever data the caller passes rides on the entry, for whatever reads the tip.
        baseEntry.setData(data);
        dataSetList.add(baseEntry);

        // The label is the tip kind. filterList compares it against its label list.
        LineDataSet lineDataSet = createLinePointDataSet(dataSetList, label, Color.TRANSPARENT);
        lineDataSet.setDrawIcons(true);
        firstDayHighDataSetList.add(lineDataSet);
    }

    /**
     * Receives the status once, at the end of init, with arguments in the order of the call in
     * init.
     */
    public interface TestDataCallback {
        /**
         * isNoInfo is true only when there are neither cycles nor lines. isShowLH is true when a
         * PdG or FSH line exists.
         */
        void checkData(boolean isNoInfo, boolean isShowCycle, boolean isShowEh, boolean isShowTaltedex, boolean isOtherData, boolean isShowBBT, boolean isShowLH);
    }

}
