/*
 * Finds which stored cycle contains a given moment and fills a TodayInCycleData with that cycle's
 * bounds, plus optional test-strip, temperature and per-day figures. It also answers cycle lookups
 * by date and runs test-strip queries. The singleton caches two collections: the cycle list,
 * newest first, loaded by a DB query, and a per-day map taken from CycleDayRecordUtil. Each is
 * loaded lazily when empty, replaced by refreshData and emptied by clearAllData, which forces a
 * reload on the next lookup. Every query filters on MemData.userId, but the caches are not keyed
 * by user, so they keep the previous user's data until cleared or refreshed.
 */
package com.taltedex.taltedex.common.biz.data;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.db.greendao.TemperatureDao;
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.CycleDayRecordUtil;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;

//日历界面数据管理
public class CycleDataUtils {
    /**
     * Created once in getInstance with double-checked locking; volatile so that other threads see
     * a fully constructed instance.
     */
    private static volatile CycleDataUtils instance;
    /**
     * Equals 86,400,000 ms, and the int product fits before widening to long. It steps one day
     * back from a cycle start, or one day forward from a day's bounds.
     */
    private final long DAY_TIME = 24 * 3600 * 1000;//1天的时间戳长度
    /**
     * Sorted by descending Cyc_number, so index 0 is the newest cycle. The field is replaced whole
     * rather than mutated, and volatile so a swap is visible to other threads.
     */
    private volatile List<AlgCycle> algCycleListDB = new ArrayList<>();
    /**
     * Keyed by the DateUtil.getDate12 string of a day; both CheckCurrentTimeCycleData and
     * getDayUnitDSOutput look entries up with that same format.
     */
    private volatile Map<String, DayUnitDSOutput> dayUnitDSOutputMap = new HashMap<>();//日历界面存储

    //获取周期是否包含有BBT
    private long checkHaveBBT(String cycleStartTime, String endTime) {
        // Returns a count of the user's non-deleted temperature rows, not a boolean, and
        // CheckCurrentTimeCycleData stores it as-is through setLogBBT. Replacing 12:00:00 with
        // 00:00:00 and 23:59:59 widens noon-stamped date strings to whole-day bounds; a string
        // without that time passes through unchanged.
        long rS = DBManager.getDaoInstance().getTemperatureDao().queryBuilder()
                .where(TemperatureDao.Properties.User_id.eq(MemData.userId))
                .where(TemperatureDao.Properties.Deleted.notEq(1))
                .where(TemperatureDao.Properties.Measure_date.between(cycleStartTime.replace("12:00:00", "00:00:00"), endTime.replace("12:00:00", "23:59:59"))).count();
        return rS;
    }

    //获取当日是否存在HCGTest
    private boolean checkTodayHaveHCGTestPos(String cycleStartTime, String endTime, int testResult) {
        // Counts the user's non-deleted strips of type 3 whose result equals testResult within the
        // day-widened window; one match or more gives true.
        long rs = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.notEq(1))
                .where(TestStripDao.Properties.Test_date.between(cycleStartTime.replace("12:00:00", "00:00:00"), endTime.replace("12:00:00", "23:59:59")))
                .where(TestStripDao.Properties.Type.eq(3))
                .where(TestStripDao.Properties.Result.eq(testResult))
                .count();
        return rs >= 1;
    }

    private void createCycleList() {
        algCycleListDB = loadAlgCycleList();
    }

    private void createDayMap() {
        dayUnitDSOutputMap = loadDayUnitDSOutputMap();
    }

    public static CycleDataUtils getInstance() {
        // The lock is taken on CycleDayRecordUtil.class, so creating this instance serializes with
        // any other code that locks that class.
        if (instance == null) {
            synchronized (CycleDayRecordUtil.class) {
                if (instance == null) {
                    instance = new CycleDataUtils();
                }
            }
        }
        return instance;
    }

    //目前时间所在的周期
    public TodayInCycleData CheckCurrentTimeAllCycleData(long currentTime) {
        return CheckCurrentTimeCycleData(currentTime, true, true, true);
    }

    //目前时间所在的周期
    public TodayInCycleData CheckCurrentTimeCycleData(long currentTime, boolean isReturnTest, boolean isReturnBBT, boolean isReturnDay) {
        TodayInCycleData todayInCycleData = new TodayInCycleData();
        // A load runs whenever the list or the map is empty, so a user with no stored cycles
        // triggers a database query on every call.
        if (algCycleListDB.size() == 0) {
            createCycleList();
        }
        if (dayUnitDSOutputMap.size() == 0) {
            createDayMap();
        }
        // Local copies ensure that a concurrent refreshData or clearAllData swapping the fields
        // cannot change the collections partway through the loop.
        List<AlgCycle> l = algCycleListDB;
        Map<String, DayUnitDSOutput> m = dayUnitDSOutputMap;
        if (l != null) {
            for (int i = 0; i < l.size(); i++) {//周期循环
                boolean isComfirmCycle = true;
                AlgCycle algCycle = l.get(i);
                // Prefers the confirmed menstruation start. A value at or below
                // MemData.VALID_TIME_MILLISECOND counts as unset; in that case the forecast start
                // is used and the cycle is marked unconfirmed.
                long startTime = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_start_confirm());//周期起始日
                if (startTime <= MemData.VALID_TIME_MILLISECOND) {
                    isComfirmCycle = false;
                    startTime = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_start_forecast());//周期起始日
                }
                if (i >= l.size()) {
                    return todayInCycleData;
                }
                long endTime = 0;
                // An older cycle ends the day before the next newer cycle (index i-1) starts: if
                // that cycle's confirmed start parses to T, this cycle ends at T minus 86,400,000.
                // The fallbacks are the newer cycle's forecast start, then this cycle's own
                // Cyc_end. The newest cycle (i = 0) always uses its own Cyc_end.
                if (i > 0) {
                    AlgCycle algCycleNew = l.get(i - 1);
                    endTime = DateUtil.stringDateToLong(algCycleNew.getCyc_menstruation_start_confirm()); //周期结束日
                    if (endTime > MemData.VALID_TIME_MILLISECOND) {
                        endTime -= DAY_TIME;
                    } else {
                        endTime = DateUtil.stringDateToLong(algCycleNew.getCyc_menstruation_start_forecast());
                        if (endTime > MemData.VALID_TIME_MILLISECOND) {
                            endTime -= DAY_TIME;
                        } else {
                            endTime = DateUtil.stringDateToLong(algCycle.getCyc_end());//周期结束日
                        }
                    }
                } else {
                    endTime = DateUtil.stringDateToLong(algCycle.getCyc_end());//周期结束日
                }
                // The getDefaultDateStr strings are what get returned and passed to the strip and
                // temperature queries. The time match below uses the values re-parsed from
                // getStartDate and getEndDate instead.
                String startTimeStr = DateUtil.getDefaultDateStr(startTime);
                String endTimeStr = DateUtil.getDefaultDateStr(endTime);
                String startDateStr = DateUtil.getStartDate(startTime);
                String endDateStr = DateUtil.getEndDate(endTime);
                AppLog.d("传入的当前时间：" + currentTime + " 周期开始时间：" + startDateStr + " 周期结束时间：" + endDateStr);
                // Saved before the re-parse, so the unconfirmed-cycle window further down can be
                // built from the original period start.
                long periodStartTime = startTime;
                startTime = DateUtil.stringDateToLong(startDateStr); //周期起始日
                endTime = DateUtil.stringDateToLong(endDateStr); //周期结束日
                // A cycle is filled in and returned only when both bounds are valid and
                // currentTime lies inside them, inclusive. The first match in newest-first order
                // wins; if none matches, an empty TodayInCycleData comes back.
                if (startTime > MemData.VALID_TIME_MILLISECOND && endTime > MemData.VALID_TIME_MILLISECOND && startTime <= currentTime && currentTime <= endTime) {
                    long currentTimeLong = System.currentTimeMillis();
                    // Counts as the latest cycle when the real clock falls within this cycle, or
                    // when currentTime is at or after the real clock, so a queried future moment
                    // also counts.
                    boolean isCinnent = ((startTime <= currentTimeLong) && (currentTimeLong <= endTime)) || (currentTime >= currentTimeLong);//当在周期中
                    todayInCycleData.setTheLatestCycle(isCinnent);
                    // The current-cycle flag is stricter: only the real clock falling within the
                    // bounds sets it.
                    isCinnent = ((startTime <= currentTimeLong) && (currentTimeLong <= endTime));//当在周期中
                    todayInCycleData.setCurrentCycle(isCinnent);
                    todayInCycleData.setConfirmCycle(isComfirmCycle);
                    todayInCycleData.setStartTime(startTime);//当前周期起始日
                    todayInCycleData.setStartTimeStr(startTimeStr);//当前周期起始日
                    todayInCycleData.setEndTime(endTime);//当前周期结束日
                    todayInCycleData.setEndTimeStr(endTimeStr);//当前周期结束日
                    if (isReturnTest) {//需要显示测试结果时才比较
                        String todayTime = DateUtil.getYYMMDDStr(currentTime);//当前时间
                        // Fetches every strip type in the cycle window once and tallies it in one
                        // pass. The tallies are company/self logo counts, today's LH value, a peak
                        // flag from any LH value of 3, and per-type counts.
                        List<TestStrip> s = checkHaveTest(todayInCycleData.getStartTimeStr(),todayInCycleData.getEndTimeStr());    //判断这个周期内有没有任何测试的结果。
                        todayInCycleData.setLogTestNum(s.size());
                        long logoTypeTestNum = 0;
                        for (TestStrip testStrip : s) {
                            if (testStrip.getLogoType() == 1 || testStrip.getLogoType() == 2) {//记录是公司或者自己测试
                                logoTypeTestNum++;
                            }
                            // Matches today by substring of getYYMMDDStr(currentTime) within
                            // test_date; when several LH strips fall on that day, the last one in
                            // list order sets the value.
                            if (testStrip.isLH() && testStrip.getTest_date().contains(todayTime)) {//当日的LH值
                                todayInCycleData.setLhValue(testStrip.getLhValue());
                            }
                            if (testStrip.isLH() && testStrip.getLhValue() == 3) {
                                todayInCycleData.setCycleHaveLHPeak(true);
                            }
                            if (testStrip.getType() == 2) {//记录每个类型的测试卡数量
                                todayInCycleData.pdgNumIncreased();
                            }
                            if (testStrip.getType() == 3) {
                                todayInCycleData.hcgNumIncreased();
                            }
                        }
                        todayInCycleData.setLogCompanyTestNum(logoTypeTestNum);
                    }
                    if (isReturnBBT) {//需要显示BBT时才比较
                        todayInCycleData.setLogBBT(checkHaveBBT(todayInCycleData.getStartTimeStr(),todayInCycleData.getEndTimeStr()));    //判断这个周期内有没有任何体温的数据。
                    }
                    // Ovulation day falls back through the user record, the confirmed value, the
                    // BBT rise and the LH-peak day. The first value above VALID_TIME_MILLISECOND
                    // wins; if none is valid, setConfirmOVU(false) is called.
                    long ovulationTime = DateUtil.stringDateToLong(algCycle.getCyc_ovulation_user_record());
                    if (ovulationTime <= MemData.VALID_TIME_MILLISECOND) {
                        ovulationTime = DateUtil.stringDateToLong(algCycle.getCyc_ovulation_confirm());
                    }
                    if (ovulationTime <= MemData.VALID_TIME_MILLISECOND) {
                        ovulationTime = DateUtil.stringDateToLong(algCycle.getCyc_ovulation_BBT_rise());
                    }
                    if (ovulationTime <= MemData.VALID_TIME_MILLISECOND) {
                        ovulationTime = DateUtil.stringDateToLong(algCycle.getOvulationDayLhPeak());
                    }
                    boolean haveOvulation = ovulationTime > MemData.VALID_TIME_MILLISECOND;
                    todayInCycleData.setConfirmOVU(haveOvulation);//当前周期是否确认排卵日
                    if (isReturnDay) {//需要一天这个数据的情况才进行处理
                        // Every per-day flag below needs an entry for this day in the cached map;
                        // without one, none of them is set here.
                        String todayTime = DateUtil.getDate12(currentTime);
                        if (m != null && m.containsKey(todayTime)) {
                            DayUnitDSOutput dayUnitDSOutput = m.get(todayTime);
                            if (dayUnitDSOutput != null) {
                                // Period end prefers the confirmed menstruation end, otherwise the
                                // forecast end; both pass through getEndDate before parsing.
                                long endTommorTime = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_end_confirm());
                                if (endTommorTime <= MemData.VALID_TIME_MILLISECOND) {
                                    endTommorTime = DateUtil.stringDateToLong(DateUtil.getEndDate(algCycle.getCyc_menstruation_end_forecast()));
                                } else {
                                    endTommorTime = DateUtil.stringDateToLong(DateUtil.getEndDate(endTommorTime));
                                }
                                int todayDistanceOvulationDay = dayUnitDSOutput.getHomePageOvulation();
                                todayInCycleData.setTodayDistanceOvulationDay(todayDistanceOvulationDay);//当日距离排卵日天数
                                int todayInPeriodState = dayUnitDSOutput.getPeriodState();
                                todayInCycleData.setTodayInPeriodState(todayInPeriodState);//当天的经期状态
                                if (todayInPeriodState == 2) {//当天处于经期后，才计算经期后至高孕期前和经期后第一天
                                    // Requires the period end to lie before currentTime and
                                    // ovulation to be still ahead, that is, a distance greater
                                    // than 0.
                                    todayInCycleData.setTodayIsAfterPeriodBeforeHighFertility(endTommorTime < currentTime && todayDistanceOvulationDay > 0);//当前时间为经期结束后至排卵日前
                                    long afterPeriodTime = DateUtil.stringDateToLong(DateUtil.getStartDate(endTommorTime));
                                    long afterPeriodTimeEnd = DateUtil.stringDateToLong(DateUtil.getEndDate(endTommorTime));
                                    // With the period ending on day E, the window runs from E's
                                    // start bound plus one day to E's end bound plus one day,
                                    // which covers all of day E+1.
                                    todayInCycleData.setTodayIsAfterPeriodFirstDay((afterPeriodTime + DAY_TIME) <= currentTime && currentTime <= (afterPeriodTimeEnd + DAY_TIME));//当前周期当天是否是经期后第一天
                                }
                                if (todayInPeriodState > 1) {
                                    todayInCycleData.setTodayIsAfterPeriodBeforeInOvu(endTommorTime < currentTime && todayDistanceOvulationDay >= 0);//当前周期经期后当天至排卵当天
                                }
                                if (!isComfirmCycle) {
                                    // Only for an unconfirmed cycle: the flag holds from the start
                                    // bound of the period start day plus two days up to the end
                                    // bound of the real current day, so a forecast period starting
                                    // on day D gives true from D+2 onward.
                                    long afterPeriodTime = DateUtil.stringDateToLong(DateUtil.getStartDate(periodStartTime));
                                    long afterPeriodTimeEnd = DateUtil.stringDateToLong(DateUtil.getEndDate(System.currentTimeMillis()));
                                    todayInCycleData.setTodayIsInPeriodDayAndThreeDay((afterPeriodTime + DAY_TIME * 2) <= currentTime && currentTime <= afterPeriodTimeEnd);//当前周期经期中
                                }
                                todayInCycleData.setTodayIsInHighFertilityBeforeOvu(todayInPeriodState == 3 || todayInPeriodState == 4);//当前周期处于高孕前一天及排卵当天
                                todayInCycleData.setTodayIsInHighFertilityBeforePeakFertility(todayInPeriodState == 3);//当前周期处于排卵前一天的情况
                                todayInCycleData.setTodayIsInPeakFertilityAndOvu(todayInPeriodState == 4 || todayInPeriodState == 5);//当前周期是否处于排卵高峰期和排卵日
                                // todayTime serves as both bounds; if it carries 12:00:00, the
                                // query's replace() turns it into that whole day. Result 2 sets
                                // the positive flag and result 1 the negative flag, each through
                                // its own count query.
                                todayInCycleData.setTodayHaveHCGPositive(checkTodayHaveHCGTestPos(todayTime, todayTime, 2));
                                todayInCycleData.todayHaveHCGNeg = checkTodayHaveHCGTestPos(todayTime, todayTime, 1);
                            }
                        }
                    }
                    // Returns as soon as the matching cycle is filled, so older cycles are never
                    // examined.
                    return todayInCycleData;
                }
            }
        }
        return todayInCycleData;
    }

    public TodayInCycleData CheckCurrentTimeCycleDataOnlyCycle(long currentTime) {
        // Fills only cycle bounds and cycle-level flags, skipping strip, temperature and per-day
        // lookups.
        return CheckCurrentTimeCycleData(currentTime, false, false, false);
    }

    public TodayInCycleData CheckCurrentTimeCycleDataUseBBT(long currentTime) {
        // Adds only the temperature count to the cycle bounds.
        return CheckCurrentTimeCycleData(currentTime, false, true, false);
    }

    public TodayInCycleData CheckCurrentTimeCycleDataUserTest(long currentTime) {
        // Adds only the strip tallies to the cycle bounds.
        return CheckCurrentTimeCycleData(currentTime, true, false, false);
    }

    public TodayInCycleData CheckCurrentTimeCycleDataUserTestAndBBT(long currentTime) {
        return CheckCurrentTimeCycleData(currentTime, true, true, false);
    }

    List loadAlgCycleList() {
        // Selects the current user's non-deleted cycles of Cyc_type 1, excluding Cyc_number -100
        // and basis "-99", highest number first. The lookups rely on this order to treat index 0
        // as newest and i-1 as the next newer cycle.
        List<AlgCycle> list = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Deleted.eq(0))
                .where(AlgCycleDao.Properties.Cyc_type.eq(1))
                .orderDesc(AlgCycleDao.Properties.Cyc_number).list();
        return list;
    }

    Map loadDayUnitDSOutputMap() {
        // Delegates to CycleDayRecordUtil's singleton; the returned map is cached as is.
        return CycleDayRecordUtil.getInstance().getAllDayMap();
    }

    /**
     * 获取周期是否包含有LH测试
     */
    public List<TestStrip> checkHaveLHTest(String cycleStartTime, String endTime) {
        // Combines types 1, 4 and 5 with or() inside the day-widened window; the result list is
        // empty when nothing matches.
        TestStripDao testStripDao = DBManager.getDaoInstance().getTestStripDao();
        List<TestStrip> value = testStripDao.queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.notEq(1))
                .where(TestStripDao.Properties.Test_date.between(cycleStartTime.replace("12:00:00", "00:00:00"), endTime.replace("12:00:00", "23:59:59")))
                .where(testStripDao.queryBuilder().or(TestStripDao.Properties.Type.eq(1),
                        TestStripDao.Properties.Type.eq(4),
                        TestStripDao.Properties.Type.eq(5)))
                .list();
        return value;
    }

    /**
     * Uses the same type filter as checkHaveLHTest but applies no date window, so it scans all of
     * the user's strips.
     */
    public List<TestStrip> checkHaveTest() {
        TestStripDao testStripDao = DBManager.getDaoInstance().getTestStripDao();
        List<TestStrip> value = testStripDao.queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.notEq(1))
                .where(testStripDao.queryBuilder().or(TestStripDao.Properties.Type.eq(1),
                        TestStripDao.Properties.Type.eq(4),
                        TestStripDao.Properties.Type.eq(5)))
                .list();
        return value;
    }

    /**
     * 清除所有在记录里的周期和每日数据
     */
    public void clearAllData() {
        // Assigns fresh empty collections rather than null, so lookups stay null-safe and the
        // emptiness checks trigger a reload.
        algCycleListDB = new ArrayList<>();
        dayUnitDSOutputMap = new HashMap<>();
    }

    public List<AlgCycle> getAlgCycleListDB() {
        return algCycleListDB;
    }

    /**
     * Parses the string with getStringToDate, then delegates to the long overload.
     */
    public AlgCycle getCycle(String dateStr) {
        long date = DateUtil.getStringToDate(dateStr);
        return getCycle(date);
    }

    /**
     * Reads the cache only. Unlike the cycle lookups it never triggers a load, so it returns null
     * until the map has been loaded.
     */
    public DayUnitDSOutput getDayUnitDSOutput(Date date) {
        String dateStr = DateUtil.getDate12(date);
        if (dayUnitDSOutputMap != null && dayUnitDSOutputMap.containsKey(dateStr)) {
            return dayUnitDSOutputMap.get(dateStr);
        }
        return null;
    }

    /**
     * 判断当前周期
     */
    public AlgCycle getCycle(long dateLong) {
        if (algCycleListDB.isEmpty()) {//关键代码，当前界面有进行初次的操作时，要录入下周期数据记录
            createCycleList();
        }
        List<AlgCycle> l = algCycleListDB;
        if (l != null && !l.isEmpty()) {
            for (int i = 0; i < l.size(); i++) {
                AlgCycle algCycle = l.get(i);
                long dateStartTime;
                // Validity is judged with stringDateToLong against MemData.VALID_TIME_STR, while
                // the chosen start itself is read with getStringToDate.
                boolean isConfirm = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_start_confirm()) > DateUtil.stringDateToLong(MemData.VALID_TIME_STR);
                if (isConfirm) {
                    dateStartTime = DateUtil.getStringToDate(algCycle.getCyc_menstruation_start_confirm());
                } else {
                    dateStartTime = DateUtil.getStringToDate(algCycle.getCyc_menstruation_start_forecast());
                }
                // Newest-first order makes the first cycle starting at or before dateLong the
                // containing one. With starts on day 100, 72 and 44, day 80 returns the day-72
                // cycle; a date before every start returns null.
                if (dateStartTime <= dateLong) {
                    return algCycle;
                }
            }
        }
        return null;
    }

    /**
     * 获取周期内的所有测试结果
     */
    public List<TestStrip> checkHaveTest(String cycleStartTime, String endTime) {
        // Unlike the no-argument overload, applies no type filter and returns every non-deleted
        // strip of the user within the window.
        List<TestStrip> value = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.notEq(1))
                .where(TestStripDao.Properties.Test_date.between(cycleStartTime.replace("12:00:00", "00:00:00"), endTime.replace("12:00:00", "23:59:59"))).list();
        return value;
    }

    /**
     * 获取周期是否包含有HCG测试
     */
    public boolean haveHCGTest(String cycleStartTime, String endTime) {
        AppLog.devLog("haveHCGTest cycleStartTime: " + cycleStartTime + " endTime: " + endTime);
        // Counts type-3 strips in the day-widened window, regardless of result; one or more gives
        // true.
        long value = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.notEq(1))
                .where(TestStripDao.Properties.Test_date.between(cycleStartTime.replace("12:00:00", "00:00:00"), endTime.replace("12:00:00", "23:59:59")))
                .where(TestStripDao.Properties.Type.eq(3))
                .count();
        return value >= 1;
    }

    public void refreshData() {
        // Loads both into locals first, so the fields are swapped only after both loads succeed;
        // if either load throws, the old caches stay in place.
        List mAlgCycleListDB = loadAlgCycleList();
        Map mDayUnitDSOutputMap = loadDayUnitDSOutputMap();
        algCycleListDB = mAlgCycleListDB;
        dayUnitDSOutputMap = mDayUnitDSOutputMap;
    }
}
