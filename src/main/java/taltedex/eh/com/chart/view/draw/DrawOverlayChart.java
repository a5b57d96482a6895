/*
 * Builds the lines of an overlay chart in which each cycle is drawn from its own day 1, so several
 * cycles can be compared on one x axis. The constructor loads the user's cycle and temperature
 * records once. drawAll then walks the given cycles and, depending on overlayChartType, turns
 * either test strip readings queried from the database or the loaded temperature records into
 * chart entries. It makes one line data set per cycle and source, all gathered in a shared list,
 * and gives each data set a matching entry in a per-source legend list. At the end it pushes the
 * data into the chart and hands the non-empty legend groups to the DrawCallback; all y values are
 * scaled and clamped to the range set by tempMinYaxis and tempMaxYaxis.
 */
package taltedex.eh.com.chart.view.draw;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.taltedex.taltedex.common.biz.utils.MergeOthersTestUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

import taltedex.eh.com.chart.ChartResIds;
import taltedex.eh.com.chart.custom.OverlayCombinedChart;
import taltedex.eh.com.chart.model.entity.OverlayLineColorEntity;
import taltedex.eh.com.chart.util.OverlayLineColorUtil;
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.Temperature;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.db.greendao.BtrecordDao;
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TempUtil;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.ImageUtil;
import taltedex.eh.com.utillibrary.util.LocaleUtil;
import taltedex.eh.com.utillibrary.util.OvulationUtil;
import taltedex.eh.com.utillibrary.util.TestType;

/**
 * 叠加图：画折线
 */
public class DrawOverlayChart {
    private Context context;

    /**
     * Lower bound of the y range; scaled values at or below it are drawn at tempMinYaxis + 1 (see
     * minYaxis).
     */
    private float tempMinYaxis;
    /**
     * Scaled temperature and ratio values at or above this are clamped to it.
     */
    private float tempMaxYaxis;//表格的最大刻度值

    /**
     * Loaded once in the constructor and read only by createBBTSpike, which scans every cycle in
     * this list, not just the one being drawn.
     */
    private List<AlgCycle> algCycleList;//周期信息列表
    /**
     * Loaded once in the constructor and ordered by record date; createBBTData scans it for each
     * day drawn, so records added later are not seen until a new instance is built.
     */
    private List<Btrecord> btrecordList;//体温信息，包含每个周期以及最后一个周期的

    private final float lineWidth = 1.5f;        // 颜色曲线粗细
    private final float cycleWidth = 2.5f;
    private final long DAY_TIME = 1000 * 60 * 60 * 24;//一天的毫秒值

    private OverlayCombinedChart mChart;//叠加图
    /**
     * Filled across all cycles during one drawAll call and cleared at its start; it becomes the
     * LineData shown by the chart.
     */
    private ArrayList<ILineDataSet> iLineDataSetArrayList = new ArrayList<>();//单独的折线数据的集合

    /**
     * Set by createBBTSpike as a side result; drawAll resets it to null before each cycle so a
     * spike from an earlier cycle is not added again.
     */
    private LineDataSet bbtSpikeDataSet;//bbt Spike点数据
    /**
     * These four legend lists are cleared at the start of drawAll and get one entry for each cycle
     * that produced a line of their kind.
     */
    private List<OverlayLineColorEntity> taltedexLineList = new ArrayList<>();//premom的折线颜色列表
    private List<OverlayLineColorEntity> ehLineList = new ArrayList<>();//自己测量的折线颜色列表
    private List<OverlayLineColorEntity> otherLineList = new ArrayList<>();//非排卵试纸的折线颜色列表
    private List<OverlayLineColorEntity> bbtLineList = new ArrayList<>();//体温折线颜色列表
    private DrawCallback drawCallback;

    private int overlayChartType;//当前表格的类型，1为LH检测曲线，其他为BBT曲线

    public interface DrawCallback {
        /**
         * 折线颜色列表的状态显示
         */
        void showLineColorList(List<List<OverlayLineColorEntity>> lineEntityList);

    }

    /**
     * Both database lists are queried synchronously here with MemData.userId, so that id must be
     * set before construction, and later changes to the data need a new instance.
     */
    public DrawOverlayChart(Context context, OverlayCombinedChart mChart, float tempMinYaxis, float tempMaxYaxis, int overlayChartType, DrawCallback drawCallback) {
        this.context = context;
        this.mChart = mChart;
        this.tempMinYaxis = tempMinYaxis;
        this.tempMaxYaxis = tempMaxYaxis;
        this.overlayChartType = overlayChartType;
        this.drawCallback = drawCallback;

        initCycleList();
        initBtrecordList();
    }

    /**
     * 初始化周期数据列表
     */
    private void initCycleList() {

        // Keeps the user's non-deleted cycles, leaves out those whose record basis is "-99" or
        // whose number is -100, and sorts the rest by cycle number.
        algCycleList = DBManager.getDaoInstance().getAlgCycleDao()
                .queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))//排除 cyc_number=-100 的周期
                .where(AlgCycleDao.Properties.Deleted.eq(0)).orderAsc(AlgCycleDao.Properties.Cyc_number)
                .build()
                .list();

    }

    /**
     * 初始化体温数据列表
     */
    private void initBtrecordList() {

        // Only records whose stored record date compares greater than MemData.VALID_TIME_STR are
        // kept.
        btrecordList = DBManager.getDaoInstance().getBtrecordDao()
                .queryBuilder()
                .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                .where(BtrecordDao.Properties.Record_date.gt(MemData.VALID_TIME_STR))
                .orderAsc(BtrecordDao.Properties.Record_date)
                .build()
                .list();

    }

    /**
     * Rebuilds the whole chart from dsOutputList, where each inner list holds the days of one
     * cycle and the outer index i picks that cycle's line colour; xAxisMax fixes the right end of
     * the x axis. Each call first clears the previous data sets and legend lists, so it can be
     * called again after settings change.
     */
    public void drawAll(List<List<DayUnitDSOutput>> dsOutputList, int xAxisMax) {
        Log.d("messon", "drawAll");

        taltedexLineList.clear();
        ehLineList.clear();
        otherLineList.clear();
        bbtLineList.clear();
        iLineDataSetArrayList.clear();

        long cycStartTime = 0;//当前周期的开始时间
        long cycEndTime = 0;//当前周期的结束时间
        for (int i = 0; i < dsOutputList.size(); i++) {
            List<DayUnitDSOutput> cycleDayList = dsOutputList.get(i);
            // A one-day cycle starts and ends on the same instant; for longer cycles the range
            // runs from the start of the first day to the end of the last, so readings at any time
            // on the last day still fall inside it.
            if (cycleDayList.size() == 1) {
                //周期中只有1天的数据
                cycStartTime = DateUtil.stringDateToLong(DateUtil.getStartDate(cycleDayList.get(0).getDate()));
                cycEndTime = cycStartTime;

            } else if (cycleDayList.size() > 1) {
                //正常的周期
                cycStartTime = DateUtil.stringDateToLong(DateUtil.getStartDate(cycleDayList.get(0).getDate()));
                cycEndTime = DateUtil.stringDateToLong(DateUtil.getEndDate(cycleDayList.get(cycleDayList.size() - 1).getDate()));
            }

            //绘制折线
            if (overlayChartType == 1) {
                //叠加图中的折线曲线（LH检测曲线）
                long peakDate = 0;
                // peakDate ends as the date of the last day in the cycle whose period state is 5
                // and stays 0 if there is none; it is used only to label the legend entry.
                for (int j = 0; j < cycleDayList.size(); j++) {
                    DayUnitDSOutput instance = cycleDayList.get(j);
                    if (instance.getPeriodState() == 5) {
                        peakDate = instance.getDate();

                    }
                }
                createTestData(cycStartTime, cycEndTime, peakDate, i);


            } else {
                //叠加图中的折线曲线（BBT曲线）
                List<Entry> bbtDataList = new ArrayList<>();
                long peakDate = 0;
                // Each day is matched against the temperature records; days without a record or
                // reading produce no entry, so the line skips them.
                for (int j = 0; j < cycleDayList.size(); j++) {
                    DayUnitDSOutput instance = cycleDayList.get(j);//每一天
                    if (instance.getPeriodState() == 5) {
                        peakDate = instance.getDate();
                    }
                    Entry entry = createBBTData(btrecordList
                            , cycStartTime
                            , instance.getDate());
                    if (entry != null) {
                        bbtDataList.add(entry);
                    }
                }

                if (bbtDataList.size() > 0) {

                    // Legend entry and line share the colour chosen by cycle index i, so the list
                    // under the chart matches the curve.
                    OverlayLineColorEntity lineColorEntity = assembleLineColorEntity(4
                            , getMonthStr(new Date(peakDate)), OverlayLineColorUtil.getBBTLineColor(context, i));
                    bbtLineList.add(lineColorEntity);


                    LineDataSet bbtDataSet = createLineDataSet(bbtDataList, "bbt", OverlayLineColorUtil.getBBTLineColor(context, i));
                    if (bbtDataSet != null) {
                        iLineDataSetArrayList.add(bbtDataSet);
                    }


                    // The field is cleared before each call because createBBTSpike only assigns it
                    // when it finds a spike.
                    bbtSpikeDataSet = null;
                    createBBTSpike(cycStartTime
                            , cycEndTime
                            , bbtDataList);

                    if (bbtSpikeDataSet != null) {
                        iLineDataSetArrayList.add(bbtSpikeDataSet);
                    }
                }
            }


        }

        // When no cycle produced a data set, the chart is left as it was, while the callback below
        // still receives the empty legend list.
        if (iLineDataSetArrayList.size() > 0) {
            CombinedData combinedData = new CombinedData();
            combinedData.setData(new LineData(iLineDataSetArrayList));
            //设置x轴最大的显示范围
            mChart.getXAxis().setAxisMaximum(xAxisMax);
            // clear drops the old data before the new CombinedData is set, and invalidate redraws
            // the view.
            mChart.clear();
            mChart.setData(combinedData);
            mChart.invalidate();
        }

        //显示下方的线条颜色说明列表
        List<List<OverlayLineColorEntity>> lineEntityList = new ArrayList<>();
        // Legend groups appear in the order Taltedex, EH, other, and empty groups are left out.
        if (overlayChartType == 1) {
            if (taltedexLineList.size() > 0) {
                lineEntityList.add(taltedexLineList);
            }

            if (ehLineList.size() > 0) {
                lineEntityList.add(ehLineList);
            }

            if (otherLineList.size() > 0) {
                lineEntityList.add(otherLineList);
            }

        } else if (bbtLineList.size() > 0) {
            lineEntityList.add(bbtLineList);
        }
        if (drawCallback != null) {
            drawCallback.showLineColorList(lineEntityList);
        }

    }

    /**
     * The callers pass lineType 1 for Taltedex, 2 for EH ratio, 3 for other strips and 4 for BBT.
     */
    private OverlayLineColorEntity assembleLineColorEntity(int lineType, String dateStr, int color) {
        return new OverlayLineColorEntity(lineType
                , dateStr
                , color);
    }

    /**
     * 创建BBT yData
     *
     * @param cycStartTime 从采用 long 存储的日期，转换为按天间隔x轴坐标，从1开始。所以需要一个周期内的 开始时间。
     */
    private Entry createBBTData(List<Btrecord> list, long cycStartTime
            , long dataDate) {
        if (list == null) {
            return null;
        }

        // The dates are compared as text: dataDate in milliseconds is divided by 1000 and
        // formatted like Record_date, and the first record with that date and a non-empty
        // temperature list is used.
        Entry entry = new Entry();
        String srcDateStr = DateUtil.getSimpleDateForRecord(dataDate / 1000);
        for (int i = 0; i < list.size(); i++) {
            if (srcDateStr.equals(list.get(i).getRecord_date())) {
                //找到同周期日期的数据
                List<Temperature> temperatureList = list.get(i).getTemperatureList();
                if (temperatureList != null && temperatureList.size() > 0) {
                    // x is the day number within the cycle; a record on the third day is two days
                    // after the start, so getXFromDay gives 2 + 1 = 3.
                    int xIndex = getXFromDay(cycStartTime, DateUtil.stringDateToLong(DateUtil.getStartDate(srcDateStr)));
                    float yTempValue = getBBTY(temperatureList);
                    entry.setX(xIndex);
                    entry.setY(yTempValue);
                    return entry;
                }
            }
        }
        return null;
    }

    /**
     * 画spike点
     */
    private void createBBTSpike(long cycStartTime, long cycEndTime
            , List<Entry> bbtDataList) {
        // Each cycle of type 1 in the list is checked, and its BBT rise date only counts when it
        // lies inside the current cycle's range and after the fixed cutoff timestamp.
        if (algCycleList != null && algCycleList.size() > 0) {
            for (int i = 0; i < algCycleList.size(); i++) {
                AlgCycle cycle = algCycleList.get(i);
                if (cycle.getCyc_type() == 1) {

                    //表示当前周期是排卵周期
                    long ovulationBBTRise = DateUtil.stringDateToLong(cycle.getCyc_ovulation_BBT_rise());
                    //判断时间是否在这个周期的起止范围内，且晚于最小的有效时间
                    if (ovulationBBTRise >= cycStartTime && ovulationBBTRise <= cycEndTime && ovulationBBTRise > 1262318400000L) {
                        // The spike sits one day after the rise: a rise on day 14 is 13 days after
                        // the cycle start, adding DAY_TIME makes 14, and getXFromDay returns x =
                        // 15.
                        int xaxisPos = getXFromDay(cycStartTime, DateUtil.stringDateToLong(DateUtil.getStartDate(ovulationBBTRise)) + DAY_TIME);
                        if (bbtDataList != null) {
                            for (int j = 0; j < bbtDataList.size(); j++) {
                                Entry entry = bbtDataList.get(j);
                                // The spike is drawn only on an existing temperature point at that
                                // x; with no point there bbtSpikeDataSet stays null, and with
                                // several matches the last one is kept.
                                if (entry.getX() == xaxisPos) {
                                    Entry spikeEntry = new Entry(entry.getX(), entry.getY(), context.getResources().getDrawable(ChartResIds.drawable.chart_bbt_spike));
                                    AppLog.d("存在BBT Spike");
                                    List<Entry> list = new ArrayList<>();
                                    list.add(spikeEntry);
                                    bbtSpikeDataSet = new LineDataSet(list, "bbtSpike");
                                    bbtSpikeDataSet.setDrawIcons(true);
                                    bbtSpikeDataSet.setDrawValues(false);
                                    bbtSpikeDataSet.setHighlightEnabled(false);
                                    // A fully transparent line colour, so the one-entry set shows
                                    // only its icon.
                                    bbtSpikeDataSet.setColor(Color.parseColor("#00000000"));
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * 创建折线数据需要的数据集
     */
    private LineDataSet createLineDataSet(List<Entry> values, String label, int color) {
        LineDataSet set1;
        set1 = new LineDataSet(values, label);
        // Lines are drawn without circles or value labels, against the left axis and with
        // highlighting off; the circle settings only matter for the single-point case below.
        set1.setLineWidth(lineWidth);
        set1.setCircleHoleRadius(1f);
        set1.setCircleRadius(cycleWidth);
        set1.setDrawCircles(false);
        set1.setCircleColorHole(Color.WHITE);
        set1.setCircleColor(color);
        set1.setDrawCircleHole(false);
        set1.setDrawValues(false);
        set1.setColor(color);

        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setHighlightEnabled(false);


        if (values.size() == 1) {
            //当只有一条数据的时候绘制一个圆圈
            set1.setDrawCircles(true);
        }
        return set1;
    }

    /**
     * 画test
     */
    private void createTestData(long cycStartTime, long cycEndTime
            , long lhPeakDate, int i) {
        // Both bounds come from getDate12; getTestList widens them to the start and end of those
        // days before querying.
        String startDate = DateUtil.getDate12(cycStartTime);
        String endDate = DateUtil.getDate12(cycEndTime);
        AppLog.d("周期开始：" + startDate);
        AppLog.d("周期结束：" + endDate);

        //EH检测数据列表
        List<TestStrip> testStrips = getTestList(TestType.EASY.value, startDate, endDate);
        //其他试纸检测列表
        List<TestStrip> otherTestStrips = getTestList(TestType.OTHER.value, startDate, endDate);//非排卵试纸的检测数据
        //Premom检测数据
        List<TestStrip> taltedexTestStrips = getTestList(TestType.TALTEDEX.value, startDate, endDate);

        List<Entry> taltedexEntries;
        List<Entry> ehEntries = new ArrayList<>();
        List<Entry> otherEntries = new ArrayList<>();


        if (testStrips != null) {
            AppLog.i("testStrips：" + testStrips.size());
            // EH and other strips pass true, so their y values come from the T/C ratio; Taltedex
            // strips below pass false and use the LH level instead.
            List<Entry> testEntries = getList(testStrips, true, cycStartTime);
            if (testEntries.size() > 0) {
                ehEntries.addAll(testEntries);
            }
        }
        if (otherTestStrips != null) {
            AppLog.i("otherTestStrips：" + otherTestStrips.size());

            List<Entry> otherList = getList(otherTestStrips, true, cycStartTime);
            if (otherList.size() > 0) {
                otherEntries.addAll(otherList);

            }

        }


        // A state of 1 shows both the EH and other curves, 2 shows only EH and 3 shows only other.
        // Any other value shows neither, while Taltedex curves are drawn in every case.
        int mview = UserInfoSp.getInstance().getRatioShowState();
        //根据EH检测结果展示的状态进行显示处理
        if (mview == 2) {
            if (ehEntries.size() > 0) {

                // The legend label is the month string of the cycle's peak date, and line and
                // legend use the same colour chosen by cycle index i.
                OverlayLineColorEntity lineColorEntity = assembleLineColorEntity(2
                        , getMonthStr(new Date(lhPeakDate)), OverlayLineColorUtil.getRatioLineColor(context, i));
                ehLineList.add(lineColorEntity);
                iLineDataSetArrayList.add(createLineDataSet(ehEntries, "ratio", OverlayLineColorUtil.getRatioLineColor(context, i)));
            }

        } else if (mview == 3) {
            if (otherEntries.size() > 0) {

                OverlayLineColorEntity lineColorEntity = assembleLineColorEntity(3
                        , getMonthStr(new Date(lhPeakDate)), OverlayLineColorUtil.getOtherLineColor(context, i));
                otherLineList.add(lineColorEntity);
                iLineDataSetArrayList.add(createLineDataSet(otherEntries, "other_ratio", OverlayLineColorUtil.getOtherLineColor(context, i)));
            }


        } else if (mview == 1) {
            if (ehEntries.size() > 0) {

                OverlayLineColorEntity lineColorEntity = assembleLineColorEntity(2
                        , getMonthStr(new Date(lhPeakDate)), OverlayLineColorUtil.getRatioLineColor(context, i));
                ehLineList.add(lineColorEntity);
                iLineDataSetArrayList.add(createLineDataSet(ehEntries, "ratio", OverlayLineColorUtil.getRatioLineColor(context, i)));
            }

            if (otherEntries.size() > 0) {

                OverlayLineColorEntity lineColorEntity = assembleLineColorEntity(3
                        , getMonthStr(new Date(lhPeakDate)), OverlayLineColorUtil.getOtherLineColor(context, i));
                otherLineList.add(lineColorEntity);
                iLineDataSetArrayList.add(createLineDataSet(otherEntries, "other_ratio", OverlayLineColorUtil.getOtherLineColor(context, i)));
            }


        }

        //Taltedex data
        if (taltedexTestStrips != null) {
            // Taltedex data is handled whatever the ratio show state is, and its data set is added
            // after the EH and other ones of the same cycle.
            AppLog.i("taltedexTestStrips：" + taltedexTestStrips.size());
            taltedexEntries = getList(taltedexTestStrips, false, cycStartTime);
            if (taltedexEntries.size() > 0) {

                OverlayLineColorEntity lineColorEntity = assembleLineColorEntity(1
                        , getMonthStr(new Date(lhPeakDate)), OverlayLineColorUtil.getTaltedexLineColor(context, i));
                taltedexLineList.add(lineColorEntity);
                iLineDataSetArrayList.add(createLineDataSet(taltedexEntries, "taltedex", OverlayLineColorUtil.getTaltedexLineColor(context, i)));
            }
        }
    }

    /**
     * Formats a date for a legend label in the app's current language.
     */
    private String getMonthStr(Date date) {
        return DateUtil.getOnlyMonthDateForUS(date, LocaleUtil.getAppLanguage());
    }


    /**
     * Returns null without querying when the OTHER type is asked for while other tests are hidden;
     * callers skip a null list.
     */
    private List<TestStrip> getTestList(int type, String startDate, String endDate) {
        //当隐藏排卵试纸以外的检测结果时，不绘制其他的检测曲线
        if (MergeOthersTestUtils.INSTANCE.hideOthersTest() && type == TestType.OTHER.value) {
            return null;
        } else {
            QueryBuilder<TestStrip> builder = DBManager.getDaoInstance().getTestStripDao()
                    .queryBuilder()
                    .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                    .where(TestStripDao.Properties.Deleted.eq(0))
                    .where(MergeOthersTestUtils.INSTANCE.getTestWhereCondition(type));
            Property testDate = TestStripDao.Properties.Test_date;
            // Any 12:00:00 time part in the bounds is replaced by 00:00:00 and 23:59:59 so the
            // range covers the whole first and last days; results are sorted by test date, which
            // the per-day merge in getList relies on.
            return builder
                    .where(testDate.between(startDate.replace("12:00:00", "00:00:00")
                            , endDate.replace("12:00:00", "23:59:59")))
                    .orderAsc(testDate)
                    .build()
                    .list();
        }
    }

    /**
     * Turns strips into entries in two passes: first one entry per usable strip, then a merge that
     * keeps one point per day. flag true takes y from the T/C ratio and flag false from the LH
     * level; strips with lhpeak or autoPeak equal to 1 carry the peak icon and marker bitmap,
     * others a null icon and data "0".
     */
    private List<Entry> getList(List<TestStrip> list, boolean flag, long cycStartTime) {

        List<Entry> tileCollectionList = new ArrayList<>();
        List<Entry> result = new ArrayList<>();

        // Decoded once per call, scaled to 60 percent and shared by every peak entry this call
        // creates.
        Bitmap markerBitmap = ImageUtil.getScaleBitmap(BitmapFactory
                .decodeResource(
                        context.getResources()
                        , ChartResIds.drawable.chart_mkv_bg_rec_arrow_right)
                , 0.6f);
        int xIndex;
        if (list != null && list.size() > 0) {
            Iterator it = list.iterator();
            TestStrip ts;
            float lh;
            float y;
            while (it.hasNext()) {
                ts = (TestStrip) it.next();//获取所有的检测数据
                // Strips without a test date, or with both control values zero, are skipped.
                if (ts != null && ts.getTest_date() != null && (ts.getAutoC() != 0 || ts.getManualC() != 0)) {
                    // 对测纸数据处理
                    // clear empty data
                    xIndex = getXFromDay(cycStartTime
                            , DateUtil.stringDateToLong(DateUtil.getStartDate(ts.getTest_date())));
                    lh = ts.getLhLevel();
                    // For non-EH strips the stored LH level is replaced by a level recomputed from
                    // the strip's T and C values.
                    if (!flag) {
                        //LH值
                        lh = OvulationUtil.getLevel(OvulationUtil.getRatio(ts.getAutoT(), ts.getAutoC(),
                                ts.getManualT(), ts.getManualC()));
                    }

                    //EH比值
                    y = getRatio(flag, ts.getAutoT(), ts.getAutoC(), ts.getManualT(), ts.getManualC(), lh);
                    if (y >= 0) {
                        if (ts.getLhpeak() == 1 || ts.getAutoPeak() == 1) {
                            tileCollectionList.add(new Entry(xIndex, y
                                    , ContextCompat.getDrawable(context, ChartResIds.drawable.chart_ic_peak), markerBitmap));
                        } else {
                            tileCollectionList.add(new Entry(xIndex, y, null, "0"));

                        }
                    }
                }
            }

            // 同一天有多条数据时只保留最大值，相等时优先保留峰值点
            float tempYData = 0;
            // tempXData starts at 0 and strips inside the cycle have x of at least 1, so the first
            // entry always opens a new day; same-day entries are adjacent because the strips
            // arrive sorted by test date.
            int tempXData = 0;

            for (int i = 0; i < tileCollectionList.size(); i++) {
                xIndex = (int) tileCollectionList.get(i).getX();
                y = tileCollectionList.get(i).getY();
                Drawable image = tileCollectionList.get(i).getIcon();
                // A new x opens a new day: its value is capped at tempMaxYaxis and becomes that
                // day's current best.
                if (tempXData != xIndex) {
                    // y > max
                    if (y >= tempMaxYaxis) {
                        y = tempMaxYaxis;
                    }
                    tempYData = y;

                    if (image == null) {
                        result.add(new Entry(xIndex, y, null, "0"));
                    } else {
                        result.add(new Entry(xIndex, y
                                , ContextCompat.getDrawable(context, ChartResIds.drawable.chart_ic_peak), markerBitmap));
                    }
                } else {
                    if (tempYData == 0) {
                        // y > max
                        if (y >= tempMaxYaxis) {
                            y = tempMaxYaxis;
                        }
                        tempYData = y;

                        if (image == null) {
                            result.add(new Entry(xIndex, y, null, "0"));
                        } else {
                            result.add(new Entry(xIndex, y
                                    , ContextCompat.getDrawable(context, ChartResIds.drawable.chart_ic_peak), markerBitmap));
                        }
                    } else {
                        // A larger reading on the same day replaces the last kept point.
                        if (tempYData < y) {
                            result.remove(result.size() - 1);
                            // y > max
                            if (y >= tempMaxYaxis) {
                                y = tempMaxYaxis;
                            }
                            tempYData = y;

                            if (image == null) {
                                result.add(new Entry(xIndex, y, null, "0"));
                            } else {
                                result.add(new Entry(xIndex, y
                                        , ContextCompat.getDrawable(context, ChartResIds.drawable.chart_ic_peak), markerBitmap));
                            }
                        } else if (tempYData == y) {
                            // On a tie the peak version wins, so an equal plain reading never
                            // displaces a peak marker; a day with readings 3.0, 5.0 and a peak 5.0
                            // ends as one point at 5.0 with the peak icon.
                            if (image != null) {
                                result.remove(result.size() - 1);
                                // y > max
                                if (y >= tempMaxYaxis) {
                                    y = tempMaxYaxis;
                                }
                                tempYData = y;

                                result.add(new Entry(xIndex, y
                                        , ContextCompat.getDrawable(context, ChartResIds.drawable.chart_ic_peak), markerBitmap));

                            }
                        }
                    }
                }
                tempXData = xIndex;
            }
        }
        return result;
    }

    /**
     * Maps the last temperature in the list, after TempUtil.getPolishedTemp, to the y scale: with
     * tempType 1 each 0.25 above 95 is one step, otherwise each 0.1 above 35.6, then 1 is added,
     * so 36.5 gives 0.9 / 0.1 + 1, about 10. An empty list gives 1 before clamping, and clamping
     * works as in getRatio.
     */
    private float getBBTY(List<Temperature> temperatureList) {
        float y = 0.0f;
        if (temperatureList != null && temperatureList.size() > 0) {
            // A temperature string that is not a number makes parseFloat throw, and nothing here
            // catches it.
            float temp = Float.parseFloat(temperatureList.get(temperatureList.size() - 1).getTemperature());

            float currentTemp = TempUtil.getPolishedTemp(temp);

            if (MemData.memory_preference_tempType == 1) {
                y = (currentTemp - 95) / 0.25f;
            } else {
                y = (currentTemp - 35.6f) / 0.1f;
            }
        }
        y = y + 1;
        // y > max
        if (y >= tempMaxYaxis) {
            return tempMaxYaxis;
        }
        if (y <= tempMinYaxis) {
            return minYaxis();
        }
        return y;
    }

    /**
     * @param flag true:获取 EH 测试纸的结果
     *             false:获取非EH 测试纸的结果
     */
    private float getRatio(boolean flag, float autoT, float autoC, float manualT, float manualC, float lhlevel) {
        // Stays -100 on the EH path only when no nonzero control value is found; it is then scaled
        // and clamped like any other value.
        float y = -100;//默认的值
        if (flag) {
            // EH 测纸
            if (manualC != 0) {
                y = (manualT + 0) / (manualC + 0);
            } else if (autoC != 0) {
                y = (autoT + 0) / (autoC + 0);
            }
        } else {
            //LH值为-1时，根据T/C比值重新计算
            if (lhlevel == -1) {
                if (manualC != 0) {
                    y = (manualT + 0) / (manualC + 0);
                } else if (autoC != 0) {
                    y = (autoT + 0) / (autoC + 0);
                }
                lhlevel = OvulationUtil.getLevel(y);
            }
            // The LH level is divided by 50 and then multiplied by 10 below, so level 25 is drawn
            // at 5.
            y = lhlevel / 50;
        }
        // EH ratios are also multiplied by 10: T 6 over C 10 gives 0.6 and is drawn at 6.
        y = y * 10;
        // y > max
        if (y >= tempMaxYaxis) {
            return tempMaxYaxis;
        }
        if (y <= tempMinYaxis) {
            return minYaxis();
        }

        return y;
    }


    /**
     * Floor used for clamped low values, one unit above tempMinYaxis.
     */
    private float minYaxis() {
        return tempMinYaxis + 1;
    }

    /**
     * 将某天的时间转换成相对周期第一天的天数，从1开始
     *
     * @param cycStartTime 当前的周期第一天
     * @param dayTime      要转换的那天的时间
     */
    private int getXFromDay(long cycStartTime, long dayTime) {
        // Math.round turns the millisecond gap into whole days, so a gap an hour short of a full
        // day still counts as one: 23 hours gives 0.96, rounded to 1, plus 1 = 2; days before
        // cycStartTime give 0 or less.
        return Math.round(((dayTime - cycStartTime) * 1.0f) / (DAY_TIME)) + 1;
    }
}
