/*
 * Builds the data for a shareable fertility chart over a chosen date range: per-day cycle outputs,
 * test-strip points, BBT cover lines and BBT temperature points. The public getChartShareData
 * entry point queries BBT records and creates a fresh ChartShareData to hold the results. It then
 * calls initAlgorithmData, which splits the range into real cycle segments and placeholder no-data
 * segments, and initTestsPointList, which queries strips for each segment and picks which series
 * to plot. Last, createBBTDataList builds temperature points and flags spike days. Filtering is
 * driven by the settings flags of the instance the call is made on, while every result is written
 * into the new instance that is returned.
 */
package com.taltedex.taltedex.common.biz.share;

import com.taltedex.taltedex.common.biz.share.model.ChartCycleEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.CoverLine;
import taltedex.eh.com.datalibrary.db.entity.Temperature;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.db.greendao.BtrecordDao;
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.CycleDayRecordUtil;
import taltedex.eh.com.datalibrary.util.TempUtil;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.OvulationUtil;

/**
 * The instance the call is made on holds the display settings. The instance returned by
 * getChartShareData is a separate object that only carries the computed chart data.
 */
public class ChartShareData {

    /**
     * Public identifiers for share targets, exposed for callers; nothing in this class reads them.
     */
    public static final int CLICK_TWITTER = 1;
    public static final int CLICK_FACEBOOK = 2;
    public static final int CLICK_BBT_CHART = 3;
    public static final int CLICK_EMAIL = 4;
    public static final int CLICK_INSTAGRAM = 5;
    public static final int CLICK_PINTEREST = 6;
    public static final int CLICK_COMMUNITY = 7;
    /**
     * Equals 86,400,000 ms. Day counts in this class come from dividing a millisecond span by this
     * value and adding 1, so they assume every day has this fixed length.
     */
    private final long ONE_DAY_TIME = 60 * 60 * 24 * 1000L;
    /**
     * The raw Dates passed to getChartShareData, stored without normalizing them to day bounds.
     */
    private Date exportStart, exportEnd;
    /**
     * Keyed by DateUtil.getDate12 of each in-range day's start. It is only assigned when at least
     * one day falls in the range, so it stays null otherwise.
     */
    private Map<String, DayUnitDSOutput> allCycleMap;
    /**
     * Inclusive number of days in the export range, computed in initAlgorithmData.
     */
    private int allDaySize = 0;
    /**
     * One inner list per plotted strip series per segment, so a single segment can add up to three
     * lists.
     */
    private List<List<TestPointBean>> allPointList;
    private List<CoverLinesBean> coverLinesBeanList;
    private List<BBTPointBean> bbtPointBeanList;

    /**
     * Both flags default to on and are cleared only when the stored show-state setting equals 2.
     * Passing isHead to getChartShareData forces both back on.
     */
    private boolean isBBTCheck = true;
    private boolean isLHSemiCheck = true;
    /**
     * When true and no single-series ratio setting applies, initTestsPointList plots only the
     * series that contains a peak, trying EH first.
     */
    private boolean mNeedShowPeakLine;

    /**
     * 2 plots only type-1 strips and 3 only type-5 strips. Any other value, including the default
     * 0, lets both through.
     */
    private int mShowRatioState = 0;

    /**
     * With isCheckSetting false, the stored preferences are ignored and all flags keep their
     * defaults, so BBT and level strips are shown and both ratio series are allowed.
     */
    public ChartShareData(boolean isCheckSetting, boolean needShowPeakLine) {
        if (isCheckSetting) {
            if (UserInfoSp.getInstance().getBBTShowState() == 2) {
                isBBTCheck = false;
            }
            if (UserInfoSp.getInstance().getTaltedexShowState() == 2) {
                isLHSemiCheck = false;
            }
            mShowRatioState = UserInfoSp.getInstance().getRatioShowState();
        }
        mNeedShowPeakLine = needShowPeakLine;
    }


    /**
     * Returns a bean for the first stored cover line whose range overlaps [startDate, endDate], or
     * null. The bean carries the segment's own dates, not the cover line's dates, plus the cover
     * line's temperature.
     */
    private CoverLinesBean createBBTCoverLine(long startDate, long endDate) {
        List<CoverLine> coverLineList = MemData.getCoverLineList();
        // A null or empty cover-line list returns null, so the caller simply adds no cover line
        // for this segment.
        if (coverLineList == null || coverLineList.size() == 0) {
            AppLog.e("coverLineList error! coverLineList.size = " + (coverLineList != null ? coverLineList.size() : null));
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", DateUtil.DEFAULT_LOCALE);
        AppLog.d("寻找coverLine的时间区间,start：" + sdf.format(startDate) + " - end：" + sdf.format(endDate));
        for (CoverLine coverLine : coverLineList) {
            String start_dateStr = coverLine.getStart_date();
            String end_dateStr = coverLine.getEnd_date();
            AppLog.d("coverLine,start：" + start_dateStr + " - end：" + end_dateStr);
            long start_date = DateUtil.stringDateToLong(start_dateStr);
            long end_date = DateUtil.stringDateToLong(end_dateStr);
            // The three clauses are: the segment start lies inside the cover line, the segment end
            // lies inside it, or the cover line lies wholly inside the segment. For example, a
            // cover line from the 1st to the 10th and a segment from the 5th to the 20th match on
            // the first clause.
            if ((start_date <= startDate && startDate <= end_date) || (start_date <= endDate && endDate <= end_date) || (startDate <= start_date && end_date <= endDate)) {
                CoverLinesBean coverLinesBean = new CoverLinesBean();
                String start = DateUtil.getYYMMDDStr(startDate);
                String end = DateUtil.getYYMMDDStr(endDate);
                coverLinesBean.setStartDate(start);
                coverLinesBean.setEndDate(end);
                // The stored temperature is a string. A value that does not parse makes
                // Float.parseFloat throw, which aborts the whole share build.
                float temperature = Float.parseFloat(coverLine.getTemperature());
                coverLinesBean.setTemperature(temperature);
                return coverLinesBean;
            }
        }
        return null;
    }

    /**
     * Returns null for a null record list, which leaves bbtPointBeanList null. Otherwise only
     * records dated inside the day-aligned range that have a BBT temperature become points, and
     * every point starts with no spike flag.
     */
    private List<BBTPointBean> createBBTDataList(List<Btrecord> dsBtrecords, Date startDate, Date endDate) {
        if (dsBtrecords == null) {
            return null;
        }
        // The range is widened to the start of the first day and the end of the last day, so
        // records at any time on the boundary days are kept.
        String start = DateUtil.getStartDate(startDate.getTime());
        long startTime = DateUtil.stringDateToLong(start);
        String end = DateUtil.getEndDate(endDate.getTime());
        long endTime = DateUtil.stringDateToLong(end);
        List<BBTPointBean> list = new ArrayList<>();
        for (int i = 0; i < dsBtrecords.size(); i++) {
            long btRecordTime = DateUtil.stringDateToLong(dsBtrecords.get(i).getRecord_date());
            if (startTime <= btRecordTime && btRecordTime <= endTime) {
                Temperature temp = dsBtrecords.get(i).getBBTTemp();
                if (temp != null) {
                    float tempValue = TempUtil.getPolishedTemp(temp.getTemperature());
                    BBTPointBean bbtPointBean = new BBTPointBean();
                    bbtPointBean.setDate(DateUtil.getYYMMDDStr(btRecordTime));
                    bbtPointBean.setTime(DateUtil.to12Time(
                            DateUtil.stringDateToLong(temp.getEdit_date())
                    ));
                    bbtPointBean.setTemp(tempValue);
                    bbtPointBean.setBBTSpike(false);
                    list.add(bbtPointBean);
                }
            }
        }
        AppLog.d("所选日期区间需要绘制温度的数量长度为：" + list.size());
        if (list.size() > 0) {
            // Loads the user's non-deleted algorithm cycles in ascending cycle number, leaving out
            // basis "-99" and cycle number -100. The query runs only when there is at least one
            // point to mark.
            List<AlgCycle> algCycleList = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                    .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                    .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                    .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                    .where(AlgCycleDao.Properties.Deleted.eq(0))
                    .orderAsc(AlgCycleDao.Properties.Cyc_number).build().list();
            if (algCycleList != null && algCycleList.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    BBTPointBean bbtPointBean = list.get(i);
                    for (int j = 0; j < algCycleList.size(); j++) {
                        AlgCycle cycle = algCycleList.get(j);
                        // Only cycles of type 1 contribute a BBT rise date for the spike check.
                        if (cycle.getCyc_type() == 1) {
                            long bbtOvu = DateUtil.stringDateToLong(cycle.getCyc_ovulation_BBT_rise());
                            //判断是否在输入温度的区间内
                            if (bbtOvu >= startTime && bbtOvu <= endTime && bbtOvu > 1262318400000L) {
                                //升温日的下一天标记为BBT Spike
                                long temp = DateUtil.stringDateToLong(DateUtil.getStartDate(bbtOvu));
                                // Marks the point dated one day after the start of the rise day.
                                // For example, a rise on the 14th flags the point dated the 15th.
                                // A flag is never cleared, so several matching cycles just set it
                                // again.
                                if (DateUtil.getYYMMDDStr(temp + ONE_DAY_TIME).equals(bbtPointBean.getDate())) {
                                    AppLog.d("存在BBT Spike");
                                    bbtPointBean.setBBTSpike(true);
                                }
                            }
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * A zero start or end stays 0, meaning unset. Any other value is widened to the start or end
     * of its day, so segment bounds always cover whole days.
     */
    private ChartCycleEntity createChartCycleEntity(boolean isNoData, List<DayUnitDSOutput> list, long start, long end) {
        ChartCycleEntity cycle = new ChartCycleEntity();
        cycle.setNoData(isNoData);
        cycle.setDayUnitDSOutputList(list);
        if (start == 0) {
            cycle.setDataStart(0);
        } else {
            long startDate = DateUtil.stringDateToLong(DateUtil.getStartDate(start));
            cycle.setDataStart(startDate);
        }
        if (end == 0) {
            cycle.setDataEnd(0);
        } else {
            long endDate = DateUtil.stringDateToLong(DateUtil.getEndDate(end));
            cycle.setDataEnd(endDate);
        }
        return cycle;
    }

    /**
     * Builds one placeholder day per calendar day between the normalized bounds, each with
     * dayOfCycle 0 and periodState -1. For example, a span just short of three days divides to 2,
     * and adding 1 gives 3 days starting at startDate.
     */
    private List<DayUnitDSOutput> createNullDayList(long exportStart, long exportEnd) {
        List<DayUnitDSOutput> list = new ArrayList<>();
        AppLog.d("组装一个假的周期,startTime：" + exportStart + " endTime：" + exportEnd);
        String start = DateUtil.getStartDate(exportStart);
        String end = DateUtil.getEndDate(exportEnd);
        long startDate = DateUtil.stringDateToLong(start);
        long endDate = DateUtil.stringDateToLong(end);
        int size = (int) ((endDate - startDate) / (ONE_DAY_TIME)) + 1;
        AppLog.d("假的周期长度为：" + size);
        for (int i = 0; i < size; i++) {
            DayUnitDSOutput dayUnitDSOutput = new DayUnitDSOutput();
            dayUnitDSOutput.setDayOfCycle(0);
            dayUnitDSOutput.setPeriodState(-1);
            dayUnitDSOutput.setDate(startDate + i * (ONE_DAY_TIME));
            list.add(dayUnitDSOutput);
        }
        return list;
    }

    /**
     * Turns strips into chart points, then keeps one point per date. Only strips with a test date
     * and a non-zero autoC or manualC are used. The point value is the OvulationUtil ratio when
     * autoRatio is true, and otherwise the level OvulationUtil.getLevel gives for that same ratio.
     */
    private List<TestPointBean> getPointList(List<TestStrip> tempDSLaStrips, boolean autoRatio) {
        List<TestPointBean> pointList = new ArrayList<>();
        List<TestPointBean> testPointList = new ArrayList<>();
        if (tempDSLaStrips != null && tempDSLaStrips.size() > 0) {
            for (TestStrip strip : tempDSLaStrips) {
                if (strip != null && strip.getTest_date() != null && (strip.getAutoC() != 0 || strip.getManualC() != 0)) {
                    String dateStr;
                    String timeStr;
                    TestPointBean testPointBean = new TestPointBean();
                    Date date = DateUtil.stringToDate(strip.getTest_date());
                    dateStr = DateUtil.getYYMMDDStr(date);
                    timeStr = DateUtil.to12Time(date);
                    testPointBean.setDate(dateStr);
                    testPointBean.setTime(timeStr);
                    testPointBean.setPointType(strip.getType());
                    if (strip.getLhpeak() == 1 || strip.getAutoPeak() == 1) {
                        testPointBean.setPeak(true);
                    } else {
                        testPointBean.setPeak(false);
                    }
                    double temp;
                    if (autoRatio) {
                        temp = OvulationUtil.getRatio(strip.getAutoT(), strip.getAutoC(), strip.getManualT(), strip.getManualC());

                    } else {
                        // Both branches compute the same level from the ratio, so lhLevel does not
                        // change the value as written.
                        if (strip.getLhLevel() < 0) {
                            temp = OvulationUtil.getLevel(OvulationUtil.getRatio(
                                    strip.getAutoT(), strip.getAutoC(), strip.getManualT(), strip.getManualC()));
                        } else {
                            temp = OvulationUtil.getLevel(OvulationUtil.getRatio(
                                    strip.getAutoT(), strip.getAutoC(), strip.getManualT(), strip.getManualC()));
                        }
                    }
                    testPointBean.setRatio(temp);
                    testPointList.add(testPointBean);
                }
            }
        }
        // The per-day pass compares only neighbouring points, so it relies on the strips arriving
        // sorted by test date; the callers' queries order them ascending.
        String previousDate = "";
        double previousPointLevel = 0;
        boolean previousFlag = false;
        // 每天只保留数值最大的一个点
        for (int i = 0; i < testPointList.size(); i++) {
            TestPointBean tempPB = testPointList.get(i);
            String currentDate = tempPB.getDate();
            double currentPointLevel = tempPB.getRatio();
            // The first point of a new date is always kept and becomes the value to beat for later
            // points on that date.
            if (!previousDate.equals(currentDate)) {
                previousFlag = tempPB.isPeak();
                pointList.add(tempPB);
                previousPointLevel = currentPointLevel;
            } else {
                //当这一组试纸数值不小于上一组时，覆盖掉上一组
                double aLong = currentPointLevel;
                double bLong = previousPointLevel;
                // A later same-day point that is at least as high replaces the kept one and
                // inherits its peak flag. For example, 0.5 with a peak and then 0.8 without one
                // keeps 0.8 marked as a peak. A lower point is dropped, and the kept value and
                // flag stay unchanged.
                if (aLong >= bLong) {
                    pointList.remove(pointList.size() - 1);
                    tempPB.setRatio(currentPointLevel);
                    if (!tempPB.isPeak()) {
                        tempPB.setPeak(previousFlag);
                    }
                    previousFlag = tempPB.isPeak();
                    pointList.add(tempPB);
                    previousPointLevel = currentPointLevel;
                }
            }
            previousDate = currentDate;
        }
        return pointList;
    }

    /**
     * Splits the export range into ChartCycleEntity segments. Real segments hold the in-range day
     * outputs, and no-data segments fill the gaps before, between and after them. It then passes
     * the segments to initTestsPointList.
     */
    private void initAlgorithmData(ChartShareData chartShareData, Date startDate, Date endDate) {
        String start = DateUtil.getStartDate(startDate.getTime());
        long exportStart = DateUtil.stringDateToLong(start);
        String end = DateUtil.getEndDate(endDate.getTime());
        long exportEnd = DateUtil.stringDateToLong(end);
        AppLog.d("分享所选的日期：start:" + start + " end:" + end);
        // Inclusive day count. For example, the 1st to the 30th gives 29 whole days plus a partial
        // one, which truncates to 29, and adding 1 gives 30.
        int daysDate = (int) ((exportEnd - exportStart) / (ONE_DAY_TIME)) + 1;
        chartShareData.setAllDaySize(daysDate);
        Map<String, DayUnitDSOutput> allCycleMap = new HashMap<>();
        List<ChartCycleEntity> exportCycles = new ArrayList<>();
        List<DayUnitDSOutput> dayUnitDSOutputList = CycleDayRecordUtil.getInstance().getDayUnitDSOutputList();
        if (dayUnitDSOutputList.size() > 0) {
            List<DayUnitDSOutput> algDSAll = new ArrayList<>();
            List<DayUnitDSOutput> temp = new ArrayList<>();
            for (int i = 0; i < dayUnitDSOutputList.size(); i++) {
                DayUnitDSOutput algDS = dayUnitDSOutputList.get(i);
                String dayStart = DateUtil.getStartDate(algDS.getDate());
                long currentDate = DateUtil.stringDateToLong(dayStart);
                // Stops scanning once a day lies more than a day past the range end. This relies
                // on the day-output list being in ascending date order.
                if (currentDate > exportEnd + ONE_DAY_TIME) {
                    break;
                }
                if (currentDate >= exportStart && currentDate <= exportEnd) {
                    String algDS12 = DateUtil.getDate12(currentDate);
                    allCycleMap.put(algDS12, algDS);
                    algDSAll.add(algDS);
                }
            }
            // pre_periodState -1 means the first in-range day has not been seen yet. start_date
            // and end_date track the current segment, and pre_date holds the previous item's day
            // start for gap checks.
            int pre_periodState = -1;
            long start_date = 0;
            long end_date = 0;
            long pre_date = 0;
            for (int r = 0; r < algDSAll.size(); r++) {
                DayUnitDSOutput algDS = algDSAll.get(r);
                String dayStart = DateUtil.getStartDate(algDS.getDate());
                long currentDate = DateUtil.stringDateToLong(dayStart);
                //第一个数据
                if (pre_periodState == -1) {
                    // If the first in-range day starts after exportStart, a no-data segment with a
                    // null day list covers the leading days. For example, a range from the 1st
                    // with the first data on the 4th gives a placeholder for the 1st to the 3rd.
                    long oldCycleEndDate = currentDate - ONE_DAY_TIME;
                    //处理第一个数据前的空经期
                    if (exportStart <= oldCycleEndDate) {
                        //生成假的周期
                        AppLog.d("所选日期存在周期前面的空经期，组件假周期");
                        exportCycles.add(createChartCycleEntity(true, null, exportStart, oldCycleEndDate));
                    }
                    AppLog.d("周期开始：" + DateUtil.getDate12(currentDate));
                    pre_periodState = 0;
                    start_date = currentDate;
                }
                temp.add(algDS);
                // Day 1 of a cycle restarts the segment start at the item's raw date. If more than
                // a day separates it from the previous segment's end, a no-data segment filled
                // with placeholder days covers the gap.
                if (algDS.getDayOfCycle() == 1) {
                    start_date = algDS.getDate();
                    AppLog.d("周期开始：" + DateUtil.getDate12(start_date) + "=================");
                    //判断两个非空周期之间是否存在空窗期
                    if (start_date > 0 && end_date > 0 && start_date - end_date > ONE_DAY_TIME) {
                        AppLog.d("出现空周期");
                        long oldCycleEndDate = start_date - ONE_DAY_TIME;
                        long oldCycleStartDate = end_date + ONE_DAY_TIME;
                        exportCycles.add(createChartCycleEntity(true, createNullDayList(oldCycleStartDate, oldCycleEndDate), oldCycleStartDate, oldCycleEndDate));
                    }
                }
                //最后一个数据的周期
                if (r == algDSAll.size() - 1) {
                    // The last item always closes the open segment. If at least one full day
                    // remains before exportEnd, a trailing no-data segment with a null day list
                    // runs from the next day to exportEnd.
                    end_date = algDS.getDate();
                    AppLog.d("周期结束：" + DateUtil.getDate12(end_date));
                    boolean isNoData = temp.size() == 0;
                    exportCycles.add(createChartCycleEntity(isNoData, temp, start_date, end_date));
                    temp = new ArrayList<>();
                    //判断周期后面是否存在空经期
                    if (exportEnd - ONE_DAY_TIME >= end_date) {
                        AppLog.d("所选日期存在周期后面的空经期，组件假周期");
                        exportCycles.add(createChartCycleEntity(true, null, end_date + ONE_DAY_TIME, exportEnd));
                    }
                } else {
                    // A following item that is day 1 of a cycle closes the current segment on this
                    // item's date, so each cycle becomes its own segment.
                    if (algDSAll.get(r + 1).getDayOfCycle() == 1) {
                        end_date = algDS.getDate();
                        AppLog.d("周期结束：" + DateUtil.getDate12(end_date));
                        boolean isNoData = temp.size() == 0;
                        exportCycles.add(createChartCycleEntity(isNoData, temp, start_date, end_date));
                        temp = new ArrayList<>();
                    } else {
                        // A jump of more than a day between consecutive items inside one cycle
                        // splits the segment. The current item moves to a new segment, the old one
                        // ends at pre_date, and a placeholder covers the missing days. For
                        // example, items on the 10th and 13th give a segment ending on the 10th, a
                        // placeholder for the 11th and 12th, and a new segment from the 13th.
                        if (currentDate > 0 && pre_date > 0 && currentDate - pre_date > ONE_DAY_TIME) {
                            AppLog.d("所选日期内存在周期间的空周期");
                            temp.remove(temp.size() - 1);
                            boolean isNoData = temp.size() == 0;
                            exportCycles.add(createChartCycleEntity(isNoData, temp, start_date, pre_date));
                            end_date = pre_date;
                            temp = new ArrayList<>();
                            temp.add(algDS);
                            long oldCycleEndDate = currentDate - ONE_DAY_TIME;
                            long oldCycleStartDate = pre_date + ONE_DAY_TIME;
                            exportCycles.add(createChartCycleEntity(true, null, oldCycleStartDate, oldCycleEndDate));
                            start_date = currentDate;
                        }
                    }
                }
                pre_date = currentDate;
            }
            // With no in-range days, the result's allCycleMap stays null instead of becoming an
            // empty map.
            if (allCycleMap.size() > 0) {
                chartShareData.setAllCycleMap(allCycleMap);
            }

        }
        AppLog.d("所选日期存在的周期数为：" + allCycleMap.size() + " 图表绘制的天数为：" + daysDate);
        // When there are no day outputs in the range, or none at all, the whole range becomes one
        // no-data segment filled with placeholder days. This guarantees the next check always
        // passes.
        if (exportCycles.size() == 0) {
            exportCycles.add(createChartCycleEntity(true, createNullDayList(exportStart, exportEnd), exportStart, exportEnd));
        }
        if (exportCycles.size() > 0) {
            initTestsPointList(chartShareData, exportCycles);
        }
    }

    /**
     * For each segment, queries the user's non-deleted strips of types 1, 5 and 4 dated within the
     * segment's days. It chooses which ratio series to plot using this instance's flags, adds a
     * level series and a cover line when enabled, and then stores the lists on datas.
     */
    private void initTestsPointList(ChartShareData datas, List<ChartCycleEntity> cycles) {
        List<List<TestPointBean>> allPointList = new ArrayList<>();//点的集合
        List<CoverLinesBean> coverLinesList = new ArrayList<>();//coverLine的集合
        if (cycles != null && cycles.size() > 0) {
            AppLog.d("初始化点的集合");
            for (int i = 0; i < cycles.size(); i++) {
                ChartCycleEntity cycleEntity = cycles.get(i);
                String start = DateUtil.getDate12(cycleEntity.getDataStart());
                String end = DateUtil.getDate12(cycleEntity.getDataEnd());
                AppLog.d("周期开始：" + start + " ==========");
                AppLog.d("周期结束：" + end);
                // The bounds are string comparisons on Test_date. They come from replacing the
                // time part of the getDate12 text with the start and end of the day, so they only
                // widen correctly when that text contains "12:00:00".
                List<TestStrip> stripList = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                        .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                        .where(TestStripDao.Properties.Deleted.eq(0))
                        .where(TestStripDao.Properties.Type.eq(1))
                        .where(TestStripDao.Properties.Test_date.between(
                                start.replace("12:00:00", "00:00:00"),
                                end.replace("12:00:00", "23:59:59")))
                        .orderAsc(TestStripDao.Properties.Test_date).build().list();
                List<TestStrip> stripList2 = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                        .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                        .where(TestStripDao.Properties.Deleted.eq(0))
                        .where(TestStripDao.Properties.Type.eq(5))
                        .where(TestStripDao.Properties.Test_date.between(
                                start.replace("12:00:00", "00:00:00"),
                                end.replace("12:00:00", "23:59:59")))
                        .orderAsc(TestStripDao.Properties.Test_date).build().list();
                List<TestStrip> stripList3 = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                        .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                        .where(TestStripDao.Properties.Deleted.eq(0))
                        .where(TestStripDao.Properties.Type.eq(4))
                        .where(TestStripDao.Properties.Test_date.between(
                                start.replace("12:00:00", "00:00:00"),
                                end.replace("12:00:00", "23:59:59")))
                        .orderAsc(TestStripDao.Properties.Test_date).build().list();
                List<TestPointBean> EhPointList = null;
                List<TestPointBean> GPointList = null;
                // Type-1 and type-5 strips are plotted as ratios. A list stays null when its query
                // returns no strips.
                if (stripList.size() > 0) {
                    EhPointList = getPointList(stripList, true);
                }
                if (stripList2.size() > 0) {
                    GPointList = getPointList(stripList2, true);
                }
                if (mShowRatioState == 2) {//只显示EH试纸
                    if (EhPointList != null && EhPointList.size() > 0) {
                        AppLog.d("绘制EH试纸：" + EhPointList.size());
                        allPointList.add(EhPointList);
                    }
                } else if (mShowRatioState == 3) {//只显示other试纸
                    AppLog.i("绘制other试纸数据");
                    if (GPointList != null && GPointList.size() > 0) {
                        AppLog.d("绘制other试纸：" + GPointList.size());
                        allPointList.add(GPointList);
                    }
                } else if (mNeedShowPeakLine) {
                    boolean isEhShowPeak = false;
                    if (EhPointList != null && EhPointList.size() > 0) {
                        for (TestPointBean testPointBean : EhPointList) {
                            if (testPointBean.isPeak()) {
                                isEhShowPeak = true;
                                break;
                            }
                        }
                    }
                    boolean isGShowPeak = false;
                    if (GPointList != null && GPointList.size() > 0) {
                        for (TestPointBean testPointBean : GPointList) {
                            if (testPointBean.isPeak()) {
                                isGShowPeak = true;
                                break;
                            }
                        }
                    }
                    if (isEhShowPeak) {
                        // isEhShowPeak can only be true when EhPointList is non-null and
                        // non-empty, so no null check is needed here. The same holds for
                        // GPointList below.
                        if (EhPointList.size() > 0) {
                            AppLog.d("绘制EH试纸：" + EhPointList.size());
                            allPointList.add(EhPointList);
                        }
                    } else if (isGShowPeak) {
                        if (GPointList.size() > 0) {
                            AppLog.d("绘制other试纸：" + GPointList.size());
                            allPointList.add(GPointList);
                        }
                    } else {
                        if (EhPointList != null && EhPointList.size() > 0) {
                            AppLog.d("绘制EH试纸：" + EhPointList.size());
                            allPointList.add(EhPointList);
                        }
                        if (GPointList != null && GPointList.size() > 0) {
                            AppLog.d("绘制other试纸：" + GPointList.size());
                            allPointList.add(GPointList);
                        }
                    }
                } else {
                    if (EhPointList != null && EhPointList.size() > 0) {
                        AppLog.d("绘制EH试纸：" + EhPointList.size());
                        allPointList.add(EhPointList);
                    }
                    if (GPointList != null && GPointList.size() > 0) {
                        AppLog.d("绘制other试纸：" + GPointList.size());
                        allPointList.add(GPointList);
                    }
                }
                // Taltedex strips (type 4) are plotted as levels, not ratios, and only when the LH
                // semi setting is on.
                if (isLHSemiCheck && stripList3.size() > 0) {
                    List<TestPointBean> testPointList = getPointList(stripList3, false);
                    if (testPointList.size() > 0) {
                        AppLog.d("绘制premom试纸：" + testPointList.size());
                        allPointList.add(testPointList);
                    }
                }
                /*Cover Line*/
                if (isBBTCheck) {
                    // Each segment, including the no-data placeholders, looks up its own cover
                    // line, so the list can hold at most one entry per segment.
                    CoverLinesBean coverLines = createBBTCoverLine(cycleEntity.getDataStart(), cycleEntity.getDataEnd());
                    if (coverLines != null) {
                        AppLog.d("找到符合的coverLine");
                        coverLinesList.add(coverLines);
                    }
                }
            }
        }
        // The point list is always set, possibly empty. The cover-line list is set only when
        // non-empty, so its getter can return null.
        datas.setAllPointList(allPointList);
        if (coverLinesList.size() > 0) {
            AppLog.d("coverLinesBeanList size：" + coverLinesList.size());
            datas.setCoverLinesBeanList(coverLinesList);
        }
    }

    public Map<String, DayUnitDSOutput> getAllCycleMap() {
        return allCycleMap;
    }

    public int getAllDaySize() {
        return allDaySize;
    }

    public List<List<TestPointBean>> getAllPointList() {
        return allPointList;
    }

    public List<BBTPointBean> getBbtPointBeanList() {
        return bbtPointBeanList;
    }

    /**
     * Same as the three-argument form with isHead false, so the stored BBT and level-strip
     * settings apply.
     */
    public ChartShareData getChartShareData(Date startDate, Date endDate) {
        return getChartShareData(startDate, endDate, false);
    }

    public List<CoverLinesBean> getCoverLinesBeanList() {
        return coverLinesBeanList;
    }

    public Date getExportEnd() {
        return exportEnd;
    }

    public Date getExportStart() {
        return exportStart;
    }

    public void setAllCycleMap(Map<String, DayUnitDSOutput> allCycleMap) {
        this.allCycleMap = allCycleMap;
    }

    public void setAllDaySize(int allDaySize) {
        this.allDaySize = allDaySize;
    }

    public void setAllPointList(List<List<TestPointBean>> allPointList) {
        this.allPointList = allPointList;
    }

    public void setBbtPointBeanList(List<BBTPointBean> bbtPointBeanList) {
        this.bbtPointBeanList = bbtPointBeanList;
    }

    public void setCoverLinesBeanList(List<CoverLinesBean> coverLinesBeanList) {
        this.coverLinesBeanList = coverLinesBeanList;
    }

    public void setExportEnd(Date exportEnd) {
        this.exportEnd = exportEnd;
    }

    public void setExportStart(Date exportStart) {
        this.exportStart = exportStart;
    }

    /**
     * With isHead true, both display flags on this instance are forced on and stay on for later
     * calls. BBT records for the user dated after MemData.VALID_TIME_STR are queried in ascending
     * order, and the query runs even when BBT points end up skipped.
     */
    public ChartShareData getChartShareData(Date startDate, Date endDate, boolean isHead) {
        if (isHead) {
            isBBTCheck = true;
            isLHSemiCheck = true;
        }
        List<Btrecord> dsBtrecords = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                .where(BtrecordDao.Properties.Record_date.gt(MemData.VALID_TIME_STR))
                .orderAsc(BtrecordDao.Properties.Record_date).build().list();
        // The new instance reads the stored settings into its own flags, but the calls below run
        // on this instance and use this instance's flags. The new instance only receives the
        // results.
        ChartShareData datas = new ChartShareData(true, false);
        datas.setExportStart(startDate);
        datas.setExportEnd(endDate);
        initAlgorithmData(datas, startDate, endDate);
        // When BBT is off, bbtPointBeanList on the result stays null.
        if (isBBTCheck) {
            datas.setBbtPointBeanList(createBBTDataList(dsBtrecords, startDate, endDate));
        }
        return datas;
    }

    /**
     * A single strip point: the day string from DateUtil.getYYMMDDStr, a 12-hour time string, the
     * strip type, a peak flag, and a value that is a ratio or a level depending on how
     * getPointList was called.
     */
    public static class TestPointBean {

        private String date;
        private String time;
        private int pointType;
        private boolean isPeak;
        private double ratio;

        public String getDate() {
            return date;
        }

        public int getPointType() {
            return pointType;
        }

        public double getRatio() {
            return ratio;
        }

        public String getTime() {
            return time;
        }

        public boolean isPeak() {
            return isPeak;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setPeak(boolean peak) {
            isPeak = peak;
        }

        public void setPointType(int pointType) {
            this.pointType = pointType;
        }

        public void setRatio(double ratio) {
            this.ratio = ratio;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    /**
     * A cover line for one segment: the segment's start and end day strings and the matched cover
     * line's temperature parsed to float.
     */
    public static class CoverLinesBean {
        private String startDate;
        private String endDate;
        private float temperature;

        public String getEndDate() {
            return endDate;
        }

        public String getStartDate() {
            return startDate;
        }

        public float getTemperature() {
            return temperature;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setTemperature(float temperature) {
            this.temperature = temperature;
        }
    }

    /**
     * A single BBT point: the record's day string, the 12-hour time of the temperature's edit
     * date, the polished temperature, and whether it is the day after a cycle's BBT rise.
     */
    public static class BBTPointBean {

        private String date;
        private String time;
        private float temp;
        private boolean isBBTSpike;

        public String getDate() {
            return date;
        }

        public float getTemp() {
            return temp;
        }

        public String getTime() {
            return time;
        }

        public boolean isBBTSpike() {
            return isBBTSpike;
        }

        public void setBBTSpike(boolean BBTSpike) {
            isBBTSpike = BBTSpike;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setTemp(float temp) {
            this.temp = temp;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
