/*
 * Builds the data for a year-view fertility calendar. It loads the current user's daily records,
 * temperatures, test strips, insemination logs, medication, ultrasound and pregnancy rows from the
 * greenDAO database into maps keyed by "yyyy-MM-dd", then serializes them with Gson, either for
 * the whole calendar or for one chosen day. refreshData has to run before the readers. It clears
 * and rebuilds the maps in a fixed order because later steps read earlier results: spike dates
 * feed the test-strip pass, and the test-strip pass writes day entries that the daily-log pass
 * then merges. getCalendarDataList walks the algorithm cycles to place tips and peak markers and
 * combines them with per-day period states. getSelectDayDailyLog assembles one day's detail from
 * the same maps, and onSaveDaySexValue writes a record and rebuilds only the daily-log map.
 */
package com.taltedex.taltedex.common.biz.utils.calendar;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.taltedex.taltedex.common.biz.R;
import com.taltedex.taltedex.common.biz.data.CycleDataUtils;
import com.taltedex.taltedex.common.biz.data.TodayInCycleData;
import com.taltedex.taltedex.common.biz.data.center.ovuchange.OvuChangeUtils;
import com.taltedex.taltedex.common.biz.utils.BBTSpikeUtils;
import com.taltedex.taltedex.common.biz.utils.DailyLogSettingUtil;
import com.taltedex.taltedex.common.biz.utils.DailyLogTypeMsgUtils;
import com.taltedex.taltedex.common.biz.utils.IndiaActivityUtils;
import com.taltedex.taltedex.common.biz.utils.NineCycleWarningUtil;
import com.taltedex.taltedex.common.biz.utils.calendar.info.CalendarDailyLog;
import com.taltedex.taltedex.common.biz.utils.calendar.info.CalendarDailyLogDetails;
import com.taltedex.taltedex.common.biz.utils.calendar.info.CalendarRange;
import com.taltedex.taltedex.common.biz.utils.calendar.info.CalendarRecord;
import com.taltedex.taltedex.common.biz.utils.calendar.info.CalenderCycleRangeData;
import com.taltedex.taltedex.common.biz.utils.calendar.info.CalenderDayData;
import com.taltedex.taltedex.common.biz.utils.calendar.info.CalenderPregnancyData;
import com.taltedex.taltedex.common.biz.utils.calendar.info.YearCalenderDataInfo;
import com.taltedex.taltedex.common.biz.utils.data.HomeTopTitleUtils;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.DayRecord;
import taltedex.eh.com.datalibrary.db.entity.InseminationLog;
import taltedex.eh.com.datalibrary.db.entity.MedicineInfo;
import taltedex.eh.com.datalibrary.db.entity.MedicineRecord;
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.db.entity.Temperature;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.db.entity.TestStripType;
import taltedex.eh.com.datalibrary.db.entity.UltrasoundInfo;
import taltedex.eh.com.datalibrary.db.entity.insemination.InseminationMedication;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.db.greendao.BtrecordDao;
import taltedex.eh.com.datalibrary.db.greendao.DayRecordDao;
import taltedex.eh.com.datalibrary.db.greendao.InseminationLogDao;
import taltedex.eh.com.datalibrary.db.greendao.InseminationMedicationDao;
import taltedex.eh.com.datalibrary.db.greendao.MedicineRecordDao;
import taltedex.eh.com.datalibrary.db.greendao.PregnancyInfoDao;
import taltedex.eh.com.datalibrary.db.greendao.TemperatureDao;
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao;
import taltedex.eh.com.datalibrary.db.greendao.UltrasoundInfoDao;
import taltedex.eh.com.datalibrary.enums.DailyLogSettingType;
import taltedex.eh.com.datalibrary.enums.MoodType;
import taltedex.eh.com.datalibrary.enums.SymptomType;
import taltedex.eh.com.datalibrary.http.respModel.dailylog.DailyLogEntity;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.AiPeakAlgorithm;
import taltedex.eh.com.datalibrary.util.CycleDayRecordUtil;
import taltedex.eh.com.datalibrary.util.PregnancyStateUtils;
import taltedex.eh.com.datalibrary.util.TempUtil;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.ActivityManagerUtil;
import taltedex.eh.com.utillibrary.util.AppUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.LocaleUtil;
import taltedex.eh.com.utillibrary.util.OvulationUtil;

/**
 * One shared instance keeps every map between calls. Only the two refreshData overloads are
 * synchronized; all other methods read and write the same maps without taking that lock.
 */
public class YearCalendarDataUtils {
    /**
     * Set once by getInstance; the public constructor can still create separate instances that
     * share none of this state.
     */
    private static YearCalendarDataUtils instance;
    /**
     * Epoch milliseconds parsed once at class load from MemData.VALID_TIME_STR.
     * isAiPeakFertileWindowToClosePeriod treats any parsed cycle date below this value, or at it
     * for the next cycle's start, as not recorded.
     */
    private static final long illState = DateUtil.stringDateToLong(MemData.VALID_TIME_STR);
    /**
     * Per-day calendar markers keyed "yyyy-MM-dd". assemblyDayTestListMap fills it first with LH
     * data, then createDailyLogListMap merges record data into it. Only refreshData clears it; the
     * other passes only put.
     */
    private Map<String, CalendarDailyLog> calendarDailyLogListMap;//key：日期
    /**
     * The Btrecord for each day, keyed by the first ten characters of its record date. Period
     * checks, detail records and checkDayHaveDailyLog all read it.
     */
    private Map<String, Btrecord> btrecordMap;//每日日志的列表
    /**
     * Dates whose hadSex value has bit value 1 set, per the existing comment the unprotected case.
     * It feeds the peak-fertility sex check and the haveUnprotectedSex flag of a day's detail.
     */
    private List<String> sexDateList;//有性生活的日期列表
    /**
     * Raw hadSex value for each day where it is positive. getChooseDaySexValue reads it back.
     */
    private Map<String, Integer> sexValueMap;//每日的性行为
    private List<String> bbtSpikeList;//bbt spike的日期
    /**
     * Temperatures grouped by record_id, each list in ascending Measure_date order, so its last
     * element is the latest measurement.
     */
    private Map<String, List<Temperature>> temperatureListMap;//key:recordId, 体温
    private List<String> ultrasoundList;//有超声数据的日期的列表
    /**
     * Test strips per "yyyy-MM-dd", sorted by test date within the day; rebuilt by
     * assemblyDayTestListMap.
     */
    private Map<String, List<TestStrip>> dayTestStripListMap;
    /**
     * Date to "LETROZOLE" or "CLOMIPHENE", taken from oral medication rows in getIUIData.
     */
    private Map<String, String> inseminationCycleMap;
    /**
     * Every insemination medication row that has a usable record date. judgeInjectableNonMedicated
     * scans it.
     */
    private List<InseminationMedication> inseminationMedicationlist;
    /**
     * Date to "IUI", "AT_HOME" or "TRIGGER_SHOT", taken from insemination logs. Where a date is in
     * both insemination maps, this one wins.
     */
    private Map<String, String> inseminationLogsMap;
    /**
     * When empty it is loaded lazily from CycleDayRecordUtil by the getters; refreshData reloads
     * it every time.
     */
    private Map<String, DayUnitDSOutput> dayUnitDSOutputMap;//key:yyyy-mm-dd 12：00：00 每天的日期数据统计
    /**
     * Ranges of forecast cycles, stored in milliseconds, while the allCycle list sent to the page
     * uses seconds.
     */
    private List<CalenderCycleRangeData> forecastCycleList; //预测经期集合
    /**
     * Date to peak type as a numeric string. "1" or "2" come from the strip pass and "3" or "4"
     * from the cycle walk; readers apply it with Integer.parseInt.
     */
    private Map<String, String> peakMap; //排卵日标识
    /**
     * Date to "1", "-1" or "2", written by the cycle walk in getCalendarDataList next to each peak
     * marker.
     */
    private Map<String, String> currentCycleTypeMap; //当前日期的周期类型
    /**
     * Range stored in seconds by setStartAndEndTime; it is only copied into the CalendarRange of
     * the calendar JSON.
     */
    private long mStartTime, mEndTime;// 查询数据的时间范围
    private static final long DAY_TIME = 86400000;//表示一天 ms
    /**
     * Time of the last full refresh in milliseconds; 0 means refreshData has not run yet.
     */
    private long lastRefreshTime = (long) 0;
    /**
     * Ordered by last menstrual period, newest first, so checkDayHaveDailyLog treats index 0 as
     * the most recent pregnancy.
     */
    private List<PregnancyInfo> pregnancyInfoList;//用户相关的孕期数据

    /**
     * Earliest forecast period start found by the last getCalendarDataList call, 0 when none. Days
     * after it get the forecast variants of the period states.
     */
    private long forecastCycleStartDateLong = (long) 0;

    private Gson gson;

    /**
     * Every collection starts empty and non-null, so the null branches further down only matter if
     * a field is later set to null.
     */
    public YearCalendarDataUtils() {
        sexDateList = new ArrayList<>();
        sexValueMap = new HashMap<>();
        bbtSpikeList = new ArrayList<>();
        ultrasoundList = new ArrayList<>();
        calendarDailyLogListMap = new HashMap<>();
        btrecordMap = new HashMap<>();
        temperatureListMap = new HashMap<>();
        dayTestStripListMap = new HashMap<>();
        inseminationCycleMap = new HashMap<>();
        inseminationMedicationlist = new ArrayList<>();
        inseminationLogsMap = new HashMap<>();
        dayUnitDSOutputMap = new HashMap<>();
        forecastCycleList = new ArrayList<>();
        peakMap = new HashMap<>();
        currentCycleTypeMap = new HashMap<>();
        gson = new Gson();
    }

    /**
     * Double-checked creation under the class lock, so concurrent first calls normally yield a
     * single instance.
     */
    public static YearCalendarDataUtils getInstance() {
        if (null == instance) {
            synchronized (YearCalendarDataUtils.class) {
                if (null == instance) {
                    instance = new YearCalendarDataUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Takes milliseconds and stores seconds. For example, 1,700,000,000,000 ms becomes
     * 1,700,000,000.
     */
    public void setStartAndEndTime(long startTime, long endTime) {
        this.mStartTime = startTime / 1000L;
        this.mEndTime = endTime / 1000L;
    }

    /**
     * Builds the calendar marker for one Btrecord from its sex bits, the insemination maps,
     * medication, ultrasound and temperatures. Those maps must already be refreshed, which is why
     * refreshData calls createDailyLogListMap last.
     */
    private CalendarDailyLog assemblyCalendarDailyLog(Btrecord btrecord) {
        if (null == btrecord) {
            return null;
        }
        CalendarDailyLog calendarDailyLog = new CalendarDailyLog();
        // A nonzero hadSex with bit value 2 set gives sexType 0, without it 1, and zero gives 0.
        // For example, hadSex 3 (bits 1 and 2) gives 0, while hadSex 1 gives 1.
        if (btrecord.getHadSex() != 0) {
            if ((btrecord.getHadSex() & 2) > 0) {//排除安全套的性行为
                calendarDailyLog.setSexType(0);
            } else {
                calendarDailyLog.setSexType(1);
            }
        } else {
            calendarDailyLog.setSexType(0);
        }
        // Normalizes the stored date before cutting it to "yyyy-MM-dd", so the insemination,
        // medication and ultrasound lookups use the same key form as those maps.
        String key = DateUtil.changeErrorTimeToYYMMDDHHMMSS(btrecord.getRecord_date()).substring(0, 10);
        // Log types take priority over oral medication: a day with both an IUI log and letrozole
        // gets insemination 1, not 4. Unknown types leave the field unset.
        if (inseminationLogsMap != null && inseminationLogsMap.containsKey(key)) {
            String type = inseminationLogsMap.get(key);
            if ("IUI".equals(type)) {
                calendarDailyLog.setInsemination(1);
            } else if ("AT_HOME".equals(type)) {
                calendarDailyLog.setInsemination(2);
            } else if ("TRIGGER_SHOT".equals(type)) {
                calendarDailyLog.setInsemination(3);
            }
        } else if (inseminationCycleMap != null && inseminationCycleMap.containsKey(key)) {
            String type = inseminationCycleMap.get(key);
            if ("LETROZOLE".equals(type)) {
                calendarDailyLog.setInsemination(4);
            } else if ("CLOMIPHENE".equals(type)) {
                calendarDailyLog.setInsemination(5);
            }
        }

        //判断是否存在药物记录
        boolean havaMedication = haveMedicationInfo(key);
        //判断是否存在超声检查记录
        boolean haveUltrasound = haveUltrasoundInfo(key);

        boolean logBBT = false;
        // The shown BBT value is the last temperature of the record's list, which is the latest
        // measurement because the lists keep Measure_date order.
        if (temperatureListMap != null) {
            List<Temperature> temperatureList = temperatureListMap.get(btrecord.getRecord_id());
            if (temperatureList != null && !temperatureList.isEmpty()) {
                logBBT = true;
            }
            if (logBBT) {
                String bbtValue = TempUtil.getPolishedTempForHome(temperatureList.get(temperatureList.size() - 1).getTemperature());
                calendarDailyLog.setBbtValue(bbtValue);
            }
        }

        // The day counts as logged if any record field, a temperature, an ultrasound date or an
        // active medication is present.
        calendarDailyLog.setHaveDailyLog(checkHaveDailyLog(btrecord) || logBBT || haveUltrasound || havaMedication);
        return calendarDailyLog;
    }

    /**
     * Tells whether the day's Btrecord has the period flag, meaning AppUtils.divideBytes on
     * period_property at position 6 returns 1. Days without a record return false.
     */
    private boolean checkTodayIsLogPeriod(String date) {
        if (btrecordMap != null && btrecordMap.containsKey(date)) {
            Btrecord btrecord = btrecordMap.get(date);
            if (null != btrecord) {
                if (AppUtils.divideBytes(btrecord.getPeriod_property(), 1, 6) == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 每日日志列表
     */
    private void createDailyLogListMap() {
        // Rebuilds sexDateList, btrecordMap and sexValueMap from scratch, while merging into
        // calendarDailyLogListMap, which still holds the strip entries. The spike list,
        // temperature map and insemination maps must be loaded first.
        if (sexDateList == null) {
            sexDateList = new ArrayList<>();
        } else {
            sexDateList.clear();
        }
        if (btrecordMap == null) {
            btrecordMap = new HashMap<>();
        } else {
            btrecordMap.clear();
        }
        if (sexValueMap == null) {
            sexValueMap = new HashMap<>();
        } else {
            sexValueMap.clear();
        }

        // Only records dated after MemData.VALID_TIME_STR, ascending by date, so a later row with
        // the same date key replaces an earlier one in the maps.
        QueryBuilder<Btrecord> queryBuilder = DBManager.getDaoInstance().getBtrecordDao().queryBuilder();
        List<Btrecord> btrecordList = queryBuilder
                .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                .where(BtrecordDao.Properties.Record_date.gt(MemData.VALID_TIME_STR))
                .orderAsc(BtrecordDao.Properties.Record_date)
                .build()
                .list();
        if (btrecordList != null && btrecordList.size() > 0) {
            for (int i = 0; i < btrecordList.size(); i++) {
                Btrecord btrecord = btrecordList.get(i);
                // Uses the raw first ten characters, while assemblyCalendarDailyLog normalizes the
                // date first; both assume the stored date begins with "yyyy-MM-dd".
                String key = btrecord.getRecord_date().substring(0, 10);
                if (btrecord.getHadSex() > 0) {
                    sexValueMap.put(key, btrecord.getHadSex());
                }
                if ((btrecord.getHadSex() & 1) > 0) {//不使用安全套的性行为
                    sexDateList.add(key);
                }
                CalendarDailyLog calendarDailyLog = assemblyCalendarDailyLog(btrecord);

                // Keeps the LH fields, start-test tip and logged flag that assemblyDayTestListMap
                // stored for this day. The logged flag is OR-ed, so strip days stay marked when
                // the record itself is empty.
                if (this.calendarDailyLogListMap.containsKey(key)) {
                    CalendarDailyLog oldCalendarLog = calendarDailyLogListMap.get(key);
                    if (calendarDailyLog != null && oldCalendarLog != null) {
                        calendarDailyLog.setHaveLHPeak(oldCalendarLog.isHaveLHPeak());
                        calendarDailyLog.setHaveBBTSpike(oldCalendarLog.isHaveBBTSpike());
                        calendarDailyLog.setLhType(oldCalendarLog.getLhType());
                        calendarDailyLog.setLhValue(oldCalendarLog.getLhValue());
                        calendarDailyLog.setStartTestTip(oldCalendarLog.getStartTestTip());
                        if (!calendarDailyLog.isHaveDailyLog()) {
                            calendarDailyLog.setHaveDailyLog(oldCalendarLog.isHaveDailyLog());
                        }

                    }
                }
                // assemblyCalendarDailyLog returns null only for a null record, so this skip
                // covers null rows in the query result.
                if (null == calendarDailyLog) {
                    continue;
                }
                if (bbtSpikeList != null && bbtSpikeList.contains(key)) {
                    calendarDailyLog.setHaveBBTSpike(true);
                }

                this.calendarDailyLogListMap.put(key, calendarDailyLog);
                this.btrecordMap.put(key, btrecord);
            }
        }

        // Spike days are marked even without a Btrecord, creating a bare entry; the BBT value is
        // added only when the day has a record with temperatures.
        if (bbtSpikeList != null) {
            for (String bbtRiseDate : bbtSpikeList) {
                CalendarDailyLog calendarDailyLog = null;
                if (calendarDailyLogListMap != null && calendarDailyLogListMap.containsKey(bbtRiseDate)) {
                    calendarDailyLog = calendarDailyLogListMap.get(bbtRiseDate);
                }
                if (null == calendarDailyLog) {
                    calendarDailyLog = new CalendarDailyLog();
                }
                calendarDailyLog.setHaveBBTSpike(true);

                Btrecord btrecord = btrecordMap.get(bbtRiseDate);
                if (temperatureListMap != null && btrecord != null) {
                    List<Temperature> temperatureList = temperatureListMap.get(btrecord.getRecord_id());
                    if (temperatureList != null && !temperatureList.isEmpty()) {
                        String bbtValue = TempUtil.getPolishedTempForHome(temperatureList.get(temperatureList.size() - 1).getTemperature());
                        calendarDailyLog.setBbtValue(bbtValue);
                    }
                }

                calendarDailyLogListMap.put(bbtRiseDate, calendarDailyLog);
            }
        }

        // Letrozole and clomiphene days get an entry even without a Btrecord. Other values hit
        // continue, so no entry is created for them.
        if (inseminationCycleMap != null) {
            Set<Map.Entry<String, String>> entrySet = inseminationCycleMap.entrySet();
            Iterator<Map.Entry<String, String>> it = entrySet.iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                String key = entry.getKey();
                CalendarDailyLog calendarDailyLog = null;
                if (calendarDailyLogListMap.containsKey(key)) {
                    calendarDailyLog = calendarDailyLogListMap.get(key);
                }
                if (calendarDailyLog == null) {
                    calendarDailyLog = new CalendarDailyLog();
                }
                String type = inseminationCycleMap.get(key);
                if ("LETROZOLE".equals(type)) {
                    calendarDailyLog.setInsemination(4);
                } else if ("CLOMIPHENE".equals(type)) {
                    calendarDailyLog.setInsemination(5);
                } else {
                    continue;
                }
                calendarDailyLogListMap.put(key, calendarDailyLog);
            }
        }

        // Runs after the medication loop, so on a date in both maps the log type 1 to 3 replaces 4
        // or 5, the same priority as assemblyCalendarDailyLog.
        if (inseminationLogsMap != null) {
            Set<Map.Entry<String, String>> entrySet = inseminationLogsMap.entrySet();
            Iterator<Map.Entry<String, String>> it = entrySet.iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                String key = entry.getKey();
                CalendarDailyLog calendarDailyLog = null;
                if (calendarDailyLogListMap.containsKey(key)) {
                    calendarDailyLog = calendarDailyLogListMap.get(key);
                }
                if (calendarDailyLog == null) {
                    calendarDailyLog = new CalendarDailyLog();
                }
                String type = inseminationLogsMap.get(key);
                if ("IUI".equals(type)) {
                    calendarDailyLog.setInsemination(1);
                } else if ("AT_HOME".equals(type)) {
                    calendarDailyLog.setInsemination(2);
                } else if ("TRIGGER_SHOT".equals(type)) {
                    calendarDailyLog.setInsemination(3);
                } else {
                    continue;
                }
                calendarDailyLogListMap.put(key, calendarDailyLog);
            }
        }
    }

    /**
     * Returns the field itself, newest pregnancy first; getPregnancyInfo later replaces the field
     * with a new list.
     */
    public List<PregnancyInfo> getPregnancyInfoList() {
        return pregnancyInfoList;
    }

    /**
     * bbt升高的数据
     */
    private void getBBTSpikeData() {
        // Rebuilds the list of spike dates. A spike is shown one day after each cycle's BBT rise
        // unless BBTSpikeUtils cancels that date.
        if (bbtSpikeList == null) {
            bbtSpikeList = new ArrayList<>();
        } else {
            bbtSpikeList.clear();
        }

        List<AlgCycle> mCycleList = getTheLastCycleList(false);
        for (int i = 0; i < mCycleList.size(); i++) {
            AlgCycle temp = mCycleList.get(i);
            // stringDateToLong gives milliseconds, converted here to seconds. Rises at or below
            // the threshold marked by the existing comment are ignored, and a valid rise gets
            // 86400 s added. For example, a rise on the 3rd at noon becomes the 4th, cut to
            // "yyyy-MM-dd".
            long bbtRiseTime = DateUtil.stringDateToLong(temp.getCyc_ovulation_BBT_rise()) / 1000L;
            if (bbtRiseTime > 1262318400L) {//2010-1-1
                bbtRiseTime = bbtRiseTime + 86400;//bbt升高日+1天
                String timeStr = DateUtil.getTimeStr(bbtRiseTime);
                if (!TextUtils.isEmpty(timeStr) && timeStr.length() > 10) {
                    timeStr = timeStr.substring(0, 10);
                    boolean isCancelBBTSpike = BBTSpikeUtils.INSTANCE.isCancelBBTSpike(DateUtil.getYYMMDDDate(timeStr));
                    AppLog.devLog("是否取消掉bbt spike:" + isCancelBBTSpike + " ,日期：" + timeStr);
                    if (!isCancelBBTSpike) {
                        bbtSpikeList.add(timeStr);
                    }
                }
            }
        }
    }

    /**
     * typed adds Cyc_type == 1 to the filter. Both branches drop deleted cycles, cycle number -100
     * and record basis "-99", ordered by cycle number.
     */
    private List<AlgCycle> getTheLastCycleList(boolean typed) {
        if (typed) {
            return DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                    .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                    .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                    .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                    .where(AlgCycleDao.Properties.Deleted.eq(0))
                    .where(AlgCycleDao.Properties.Cyc_type.eq(1))
                    .orderAsc(AlgCycleDao.Properties.Cyc_number)
                    .list();
        } else {
            return DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                    .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                    .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                    .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                    .where(AlgCycleDao.Properties.Deleted.eq(0))
                    .orderAsc(AlgCycleDao.Properties.Cyc_number)
                    .build()
                    .list();
        }
    }

    /**
     * 获取有超声数据的日期列表
     */
    private void getUltrasoundInfo() {
        // Only ultrasound times longer than ten characters count, so a bare "yyyy-MM-dd" is
        // skipped. Duplicates stay in the list, which only affects contains checks.
        if (ultrasoundList == null) {
            ultrasoundList = new ArrayList<>();
        } else {
            ultrasoundList.clear();
        }

        List<UltrasoundInfo> ultrasoundInfoList = DBManager.getDaoInstance().getUltrasoundInfoDao().queryBuilder()
                .where(UltrasoundInfoDao.Properties.UserId.eq(MemData.userId))
                .build()
                .list();
        for (int i = 0; i < ultrasoundInfoList.size(); i++) {
            String time = ultrasoundInfoList.get(i).getTime();
            if (!TextUtils.isEmpty(time) && time.length() > 10) {
                time = time.substring(0, 10);
            } else {
                continue;
            }
            ultrasoundList.add(time);
        }
    }

    /**
     * 刷新体温数据
     */
    private void refreshBBTData() {
        // Clears the map before regrouping, because assemblyDayBBTMap only puts.
        if (temperatureListMap != null) {
            temperatureListMap.clear();
        } else {
            temperatureListMap = new HashMap<>();
        }
        assemblyDayBBTMap();
    }

    /**
     * 组装指定日子的bbt数据
     */
    private void assemblyDayBBTMap() {
        // Groups undeleted temperatures by record_id in a single pass ordered by measure date. A
        // group is stored when the id changes and again at the last row. Rows without an id are
        // skipped. If an id reappears after another id, its later run replaces the earlier one;
        // for example, ids A, A, B, A leave A mapped to one temperature.
        QueryBuilder<Temperature> builder = DBManager.getDaoInstance().getTemperatureDao().queryBuilder();
        List<Temperature> tempList = builder
                .where(TemperatureDao.Properties.User_id.eq(MemData.userId))
                .where(TemperatureDao.Properties.Deleted.eq(0))
                .orderAsc(TemperatureDao.Properties.Measure_date)
                .build()
                .list();
        if (tempList != null && tempList.size() > 0) {
            String preRecordId = "";
            List<Temperature> dayTemperatureList = new ArrayList<>();
            for (int i = 0; i < tempList.size(); i++) {//体温数据按record_id分组
                Temperature temperature = tempList.get(i);
                String currentRecordId = temperature.getRecord_id();

                if (TextUtils.isEmpty(currentRecordId)) {
                    continue;
                }

                if (!TextUtils.isEmpty(preRecordId) && !preRecordId.equals(currentRecordId)) {
                    if (dayTemperatureList.size() > 0 && !TextUtils.isEmpty(preRecordId)) {
                        temperatureListMap.put(preRecordId, dayTemperatureList);
                    }
                    dayTemperatureList = new ArrayList<>();
                }
                dayTemperatureList.add(temperature);
                //循环到最后一条数据时 直接放入map中
                if (i == tempList.size() - 1 && dayTemperatureList.size() > 0) {
                    temperatureListMap.put(currentRecordId, dayTemperatureList);
                }
                preRecordId = currentRecordId;
            }
        }
    }

    /**
     * Empties all three insemination collections so getIUIData rebuilds them; without this, dates
     * removed from the database would keep their markers.
     */
    private void refreshIUIData() {
        if (this.inseminationLogsMap != null) {
            this.inseminationLogsMap.clear();
        }
        if (inseminationCycleMap != null) {
            inseminationCycleMap.clear();
        }
        if (this.inseminationMedicationlist != null) {
            this.inseminationMedicationlist.clear();
        }
        getIUIData();
    }

    /**
     * 获取用户相关的人工授精数据
     */
    private void getIUIData() {
        // IUI and at-home logs store their own type. Other logs store "TRIGGER_SHOT" only when it
        // is among their apply types. A later log on the same date overwrites an earlier one.
        // Times shorter than ten characters are skipped.
        if (inseminationLogsMap == null) {
            inseminationLogsMap = new HashMap<>();
        }
        List<InseminationLog> inseminationLogs = DBManager.getDaoInstance().getInseminationLogDao().queryBuilder().
                where(InseminationLogDao.Properties.UserId.eq(MemData.userId)).
                where(InseminationLogDao.Properties.Time.isNotNull()).
                list();
        for (int i = 0; i < inseminationLogs.size(); i++) {
            InseminationLog log = inseminationLogs.get(i);
            if (log.getTime().length() < 10) {
                continue;
            }
            String time = log.getTime().substring(0, 10);
            AppLog.d("getIUIData time" + time + " type:" + log.getType());
            if ("IUI".equals(log.getType()) || "AT_HOME".equals(log.getType())) {
                inseminationLogsMap.put(time, log.getType());
            } else if (log.getApplyTypes() != null && log.getApplyTypes().size() > 0) {
                for (String type : log.getApplyTypes()) {
                    if ("TRIGGER_SHOT".equals(type)) {
                        inseminationLogsMap.put(time, "TRIGGER_SHOT");
                    }
                }
            }
        }

        if (inseminationCycleMap == null) {
            inseminationCycleMap = new HashMap<>();
        }

        if (inseminationMedicationlist == null) {
            inseminationMedicationlist = new ArrayList<>();
        }

        List<InseminationMedication> medicationList = DBManager.getDaoInstance().getInseminationMedicationDao().queryBuilder()
                .where(InseminationMedicationDao.Properties.UserId.eq(MemData.userId))
                .where(InseminationMedicationDao.Properties.RecordDate.isNotNull())
                .build()
                .list();
        // Each medication row with a usable date joins inseminationMedicationlist, whether or not
        // it is oral. Only oral rows of the two named types reach the cycle map.
        for (int i = 0; i < medicationList.size(); i++) {
            InseminationMedication medication = medicationList.get(i);
            if (medication.getRecordDate().length() < 10) {
                continue;
            }
            String time = medication.getRecordDate().substring(0, 10);
            if (medication.getOral() != null && "LETROZOLE".equals(medication.getOralType())) {
                inseminationCycleMap.put(time, "LETROZOLE");
            } else if (medication.getOral() != null && "CLOMIPHENE".equals(medication.getOralType())) {
                inseminationCycleMap.put(time, "CLOMIPHENE");
            }
            inseminationMedicationlist.add(medication);
        }
    }

    /**
     * 判断是否是注射非甲基化药物的时间
     *
     * @return 1 注射药物，0 非药物，-1 无法判断
     */
    private int judgeInjectableNonMedicated(Date date) {
        // Scans a copy of the list for rows on the same day as date. Within a row, a non-null Non
        // overrides Injectable, and the last matching row decides. For example, an injectable row
        // followed by a Non row gives 0. Rows whose date does not parse are skipped, and -1 means
        // no matching row set anything.
        if (inseminationMedicationlist == null) {
            return -1;
        }
        int type = -1;
        List<InseminationMedication> list = new ArrayList<>(inseminationMedicationlist);
        DateFormat dateFormat = new SimpleDateFormat(DateUtil.FROMAT_YYYYMMDD_24H, Locale.ENGLISH);
        for (InseminationMedication medication : list) {
            try {
                String timDate = medication.getRecordDate();
                Date timeDate = dateFormat.parse(timDate);
                if (DateUtil.isSameDay(timeDate, date)) {
                    if (medication.getInjectable() != null) {
                        type = 1;
                    }
                    if (medication.getNon() != null) {
                        type = 0;
                    }
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return type;
    }

    /**
     * 判断是否存在用户日志药物信息
     */
    private boolean haveMedicationInfo(String date) {
        // Splits off any time part, so "yyyy-MM-dd" and "yyyy-MM-dd 12:00:00" both work. A record
        // counts only if its medicine id matches a medicine info entry and neither is deleted; the
        // search is records times infos.
        List<MedicineInfo> medicineInfoList = MemData.getMedicineInfoWithDeleteList();
        List<MedicineRecord> medicineRecordList = DBManager.getDaoInstance().getMedicineRecordDao().queryBuilder()
                .where(MedicineRecordDao.Properties.UserId.eq(MemData.userId))
                .where(MedicineRecordDao.Properties.RecordDate.eq(date.split(" ")[0]))
                .build()
                .list();
        if (medicineRecordList.size() > 0) {
            for (int i = 0; i < medicineRecordList.size(); i++) {
                for (int j = 0; j < medicineInfoList.size(); j++) {
                    if (medicineRecordList.get(i).getMedicineId().equals(medicineInfoList.get(j).getMedicineId())) {
                        if (medicineInfoList.get(j).getDeleted() == 0 && medicineRecordList.get(i).getDeleted() == 0) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Uses the same matching as haveMedicationInfo but collects names. "A, B, " loses its last two
     * characters to become "A, B". A name appears once per matching record, so repeats are
     * possible.
     */
    private String initMedicationBeanMsg(String date) {
        StringBuilder msgBuilder = new StringBuilder();
        List<MedicineInfo> medicineInfoList = MemData.getMedicineInfoWithDeleteList();
        List<MedicineRecord> medicineRecordList = DBManager.getDaoInstance().getMedicineRecordDao().queryBuilder()
                .where(MedicineRecordDao.Properties.UserId.eq(MemData.userId))
                .where(MedicineRecordDao.Properties.RecordDate.eq(date.split(" ")[0]))
                .build()
                .list();
        if (medicineRecordList.size() > 0) {
            for (int i = 0; i < medicineRecordList.size(); i++) {
                for (int j = 0; j < medicineInfoList.size(); j++) {
                    if (medicineRecordList.get(i).getMedicineId().equals(medicineInfoList.get(j).getMedicineId())) {
                        if (medicineInfoList.get(j).getDeleted() == 0 && medicineRecordList.get(i).getDeleted() == 0) {
                            msgBuilder.append(medicineInfoList.get(j).getName());
                            msgBuilder.append(", ");
                        }
                    }
                }
            }

            if (msgBuilder.length() >= 2) {
                msgBuilder.deleteCharAt(msgBuilder.length() - 1);
                msgBuilder.deleteCharAt(msgBuilder.length() - 1);
            }
        }
        return msgBuilder.toString().trim();
    }

    /**
     * Counts the user's undeleted strips of types 1, 4 or 5 from the start day's midnight onward.
     * When end is given, the count stops at the end day's 23:59:59. The bounds are compared as
     * strings, so they only match Test_date values using the same "yyyy-MM-dd HH:mm:ss" layout.
     */
    private boolean checkCycleHaveTest(String start, String end) {
        AbstractDao dao = DBManager.getDaoInstance().getTestStripDao();
        if (TextUtils.isEmpty(end)) {
            long count = dao.queryBuilder()
                    .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                    .where(TestStripDao.Properties.Deleted.notEq(1))
                    .where(TestStripDao.Properties.Test_date.ge(start.replace("12:00:00", "00:00:00")))
                    .where(dao.queryBuilder().or(TestStripDao.Properties.Type.eq(1),
                            TestStripDao.Properties.Type.eq(4), TestStripDao.Properties.Type.eq(5)))
                    .orderAsc(TestStripDao.Properties.Test_date)
                    .count();
            return count > 0;
        } else {
            long count = dao.queryBuilder()
                    .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                    .where(TestStripDao.Properties.Deleted.notEq(1))
                    .where(TestStripDao.Properties.Test_date.between(start.replace("12:00:00", "00:00:00"),
                            end.replace("12:00:00", "23:59:59")))
                    .where(dao.queryBuilder().or(TestStripDao.Properties.Type.eq(1),
                            TestStripDao.Properties.Type.eq(4), TestStripDao.Properties.Type.eq(5)))
                    .orderAsc(TestStripDao.Properties.Test_date)
                    .count();
            return count > 0;
        }
    }

    /**
     * 组装试纸Map
     */
    private void assemblyDayTestListMap() {
        // Rebuilds the strips per day and writes a fresh marker into calendarDailyLogListMap for
        // each strip day, replacing any entry already there. refreshData runs it before
        // createDailyLogListMap so the record pass can merge on top.
        if (null != dayTestStripListMap) {
            dayTestStripListMap.clear();
        } else {
            dayTestStripListMap = new HashMap<>();
        }
        long startTime = System.currentTimeMillis();
        AbstractDao dao = DBManager.getDaoInstance().getTestStripDao();

        // Wrapped in a new ArrayList so the type 1001 strips from the second query can be added
        // and the whole list re-sorted.
        List<TestStrip> testStripList = new ArrayList<>(
                dao.queryBuilder()
                        .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                        .where(TestStripDao.Properties.Deleted.notEq(1))
                        .where(TestStripDao.Properties.Type.notIn(TestStripType.getFourInOneProjectionTypes()))
                        .orderAsc(TestStripDao.Properties.Test_date)
                        .build()
                        .list()
        );
        List<TestStrip> peakStrips = dao.queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.notEq(1))
                .where(TestStripDao.Properties.Type.eq(1001))
                .orderAsc(TestStripDao.Properties.Test_date)
                .build()
                .list();
        if(peakStrips!=null && !peakStrips.isEmpty()){
            testStripList.addAll(peakStrips);
            // Sorts by test date string, with null strips and dates compared as "", so the merged
            // list is grouped by day again before the grouping pass.
            Collections.sort(testStripList, new Comparator<TestStrip>() {
                @Override
                public int compare(TestStrip o1, TestStrip o2) {
                    String date1 = o1 == null ? "" : o1.getTest_date();
                    String date2 = o2 == null ? "" : o2.getTest_date();
                    int r = (date1 == null ? "" : date1)
                            .compareTo(date2 == null ? "" : date2);
                    return r;
                }
            });
        }
        // A day's group is flushed when the date key changes, and again at the last element.
        // preKey starts empty so the first strip flushes nothing.
        String preKey = "";
        List<TestStrip> dayTestStripList = new ArrayList<>();
        for (int i = 0; i < testStripList.size(); i++) {
            TestStrip testStrip = testStripList.get(i);
            if (testStrip == null) {
                continue;
            }
            String testDate = testStrip.getTest_date();
            if (TextUtils.isEmpty(testDate) || testDate.length() < 10) {
                continue;
            }
            String keyDate = testDate.substring(0, 10);
            if (TextUtils.isEmpty(keyDate)) {
                continue;
            }
            if (!TextUtils.isEmpty(preKey) && !preKey.equals(keyDate)) {
                if (dayTestStripList.size() > 0) {
                    dayTestStripListMap.put(preKey, dayTestStripList);

                    CalendarDailyLog calendarDailyLog = new CalendarDailyLog();
                    calendarDailyLog.setLhType(0);
                    AtomicReference<Float> value = new AtomicReference<>();
                    value.set(null);
                    AtomicReference<Integer> peakType = new AtomicReference<>();
                    peakType.set(null);
                    // getShowTestType picks a single category. 1 to 3 set lhType, 4 marks the LH
                    // peak and records its source in peakMap, 5 marks a spike, 6 only sets the
                    // logged flag, and 0 leaves lhType 0.
                    switch (getShowTestType(preKey, value, dayTestStripList, peakType)) {
                        case 1:
                            calendarDailyLog.setLhType(1);
                            break;
                        case 2:
                            calendarDailyLog.setLhType(2);
                            break;
                        case 3:
                            calendarDailyLog.setLhType(3);
                            break;
                        case 4:
                            calendarDailyLog.setLhType(0);
                            calendarDailyLog.setHaveLHPeak(true);
                            if (peakType.get()!=null){
                                peakMap.put(preKey,String.valueOf(peakType.get()));
                            }
                            break;
                        case 5:
                            calendarDailyLog.setLhType(0);
                            calendarDailyLog.setHaveBBTSpike(true);
                            break;
                        case 6:
                            calendarDailyLog.setHaveDailyLog(true);
                            break;

                    }
                    if (value.get() != null) {
                        calendarDailyLog.setLhValue(value.get().toString());
                    }
                    calendarDailyLogListMap.put(preKey, calendarDailyLog);
                }
                dayTestStripList = new ArrayList<>();
            }
            dayTestStripList.add(testStrip);
            // The last strip closes its own group with the same steps as the flush above, using
            // keyDate because preKey still holds the previous day.
            if (i == testStripList.size() - 1) {
                dayTestStripListMap.put(keyDate, dayTestStripList);

                CalendarDailyLog calendarDailyLog = new CalendarDailyLog();
                calendarDailyLog.setLhType(0);
                AtomicReference<Float> value = new AtomicReference<>();
                AtomicReference<Integer> peakType = new AtomicReference<>();
                value.set(null);
                peakType.set(null);
                switch (getShowTestType(keyDate, value, dayTestStripList, peakType)) {
                    case 1:
                        calendarDailyLog.setLhType(1);
                        break;
                    case 2:
                        calendarDailyLog.setLhType(2);
                        break;
                    case 3:
                        calendarDailyLog.setLhType(3);
                        break;
                    case 4:
                        calendarDailyLog.setLhType(0);
                        calendarDailyLog.setHaveLHPeak(true);
                        if (peakType.get()!=null){
                            peakMap.put(keyDate,String.valueOf(peakType.get()));
                        }
                        break;
                    case 5:
                        calendarDailyLog.setLhType(0);
                        calendarDailyLog.setHaveBBTSpike(true);
                        break;
                    case 6:
                        calendarDailyLog.setHaveDailyLog(true);
                        break;

                }
                if (value.get() != null) {
                    calendarDailyLog.setLhValue(value.get().toString());
                }
                calendarDailyLogListMap.put(keyDate, calendarDailyLog);
            }
            preKey = keyDate;
        }
        AppLog.d("组装试纸Map耗时：" + (System.currentTimeMillis() - startTime));
    }

    /**
     * Ranks the day's results. A positive hCG strip gives 2, then a positive progesterone strip 3,
     * an LH peak 4, a BBT spike 5, an LH reading above threshold 1, and one below 6. For example,
     * a day with both a positive type 3 strip and a peak-marked LH strip returns 2, so no peakMap
     * entry is written.
     */
    private int getShowTestType(String start, AtomicReference<Float> value, List<TestStrip> dayTestStripList, AtomicReference<Integer> peakType) {
        int re = 0;
        boolean haveBBTPike = false;
        if (bbtSpikeList != null && bbtSpikeList.contains(start)) {
            haveBBTPike = true;
        }
        if (dayTestStripList != null && dayTestStripList.size() > 0) {
            AtomicBoolean haveHCGTest = new AtomicBoolean();
            AtomicBoolean haveProgesteroneTest = new AtomicBoolean();
            AtomicBoolean haveSpike = new AtomicBoolean();
            // Also fills value with the day's highest LH reading and peakType with the source of
            // the last peak-marked strip.
            int result = getLHLevel(dayTestStripList, value, haveHCGTest, haveProgesteroneTest, haveSpike, peakType);
            if (haveHCGTest.get()) {
                re = 2;
            } else if (haveProgesteroneTest.get()) {
                re = 3;
            } else if (haveSpike.get()) {
                re = 4;
            } else if (haveBBTPike) {
                re = 5;
            } else if (result == 2) {
                re = 1;
            } else if (result == 1) {
                re = 6;
            }
        } else if (haveBBTPike) {
            re = 5;
        }
        return re;
    }

    /**
     * 获取LH值的显示信息
     */
    private int getLHLevel(List<TestStrip> testStripList, AtomicReference<Float> value, AtomicBoolean haveHCGTest, AtomicBoolean haveProgesteroneTest, AtomicBoolean haveSpike, AtomicReference<Integer> peakType) {
        // Returns 2 or 1 from the last LH strip that has a ratio, and 0 when none has one. Non-LH
        // strips only set the hCG (type 3) or progesterone (type 2) flags. A result of 2 counts as
        // positive, using the manual result and falling back to the auto result when the manual
        // one is 0; once a flag is true it stays true.
        int re = 0;
        if (testStripList != null && testStripList.size() > 0) {
            Float temp = null;
            boolean showLHValue = false;//true时按LH level显示
            for (int i = 0; i < testStripList.size(); i++) {
                TestStrip testStrip = testStripList.get(i);
                if (!TestStripType.isYearCalendarLhType(testStrip.getType())) {
                    //parse hcg or PDG
                    int tempResult = testStrip.getResult();
                    if (tempResult == 0) {
                        tempResult = testStrip.getAutoResult();
                    }

                    boolean isPositive = tempResult == 2;
                    if (testStrip.getType() == 3) {
                        if (!haveHCGTest.get()) {
                            haveHCGTest.set(isPositive);
                        }
                    } else if (testStrip.getType() == 2) {
                        if (!haveProgesteroneTest.get()) {
                            haveProgesteroneTest.set(isPositive);
                        }
                    }


                    continue;
                }
                // Either a manual or an automatic peak marks the day. peakType becomes 1 for a
                // manual mark and 2 for an automatic one, and the last peak strip wins.
                if (testStrip.getAutoPeak() == 1 || testStrip.getLhpeak() == 1) {
                    if (!haveSpike.get()) {
                        haveSpike.set(true);
                    }
                    peakType.set(testStrip.getLhpeak() == 1? 1 : 2);
                }

                Float ratioValue = OvulationUtil.getRatioValue(testStrip.getAutoT(), testStrip.getAutoC(),
                        testStrip.getManualT(), testStrip.getManualC());
                if (ratioValue == null) {
                    continue;
                }
                // Type 4 readings are turned into a level and compared with the user's threshold;
                // other types compare the raw ratio with 0.4. For example, a ratio of 0.52 on a
                // type 1 strip gives 2, and 0.35 gives 1.
                if (testStrip.getType() == 4) {
                    double level = OvulationUtil.getLevel(ratioValue);
                    re = level > UserInfoSp.getInstance().getLHLevelShowThreshold() ? 2 : 1;
                    showLHValue = true;
                } else {
                    re = ratioValue > 0.4 ? 2 : 1;
                    showLHValue = false;
                }

                // Keeps the highest ratio of the day, whatever the strip order.
                if (temp == null) {
                    temp = ratioValue;
                } else if (ratioValue > temp) {
                    temp = ratioValue;
                }

            }
            // The maximum ratio is shown as a level when the last strip with a ratio was type 4,
            // otherwise as the ratio, rounded half up to two places; for example 0.456 becomes
            // 0.46.
            if (temp != null) {
                if (showLHValue) {
                    double level = OvulationUtil.getLevel(temp);
                    temp = BigDecimal.valueOf(level).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                } else {
                    temp = BigDecimal.valueOf(temp).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                }
                value.set(temp);
            }
        }
        return re;
    }

    /**
     * Loaded newest first by last menstrual period. checkDayState, getPregnancyDayTitle and
     * checkDayHaveDailyLog read this field.
     */
    private void getPregnancyInfo() {
        if (pregnancyInfoList != null) {
            pregnancyInfoList.clear();
        } else {
            pregnancyInfoList = new ArrayList<>();
        }
        pregnancyInfoList = DBManager.getDaoInstance().getPregnancyInfoDao().queryBuilder()
                .where(PregnancyInfoDao.Properties.User_id.eq(MemData.userId))
                .where(PregnancyInfoDao.Properties.Deleted.eq(0))
                .orderDesc(PregnancyInfoDao.Properties.Last_menstrual_period_datetime)
                .build()
                .list();
    }

    /**
     * Returns the map's own list for the day, or null when the map is empty or the day has no
     * strips.
     */
    public List<TestStrip> getTimeTest(String keyDate) {
        if (dayTestStripListMap == null || dayTestStripListMap.isEmpty()) {
            return null;
        } else {
            return dayTestStripListMap.get(keyDate);
        }
    }

    /**
     * True for any type 3 strip on the day, positive or not.
     */
    public boolean haveHCGTest(String keyDte) {
        List<TestStrip> testStripList = getTimeTest(keyDte);
        if (testStripList == null || testStripList.isEmpty()) {
            return false;
        } else {
            for (TestStrip testStrip : testStripList) {
                if (testStrip.getType() == 3) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 周期内存在AI峰值排卵日且未有其它方式确认排卵时，
     * 在经期结束后三天内提示记录更多排卵试纸
     */
    public String isAiPeakFertileWindowToClosePeriod(Context context, DayUnitDSOutput dayUnitDSOutput) {
        // Applies only from period state 3 onward. It looks for the confirmed cycle containing the
        // day and returns "" when ovulation there is already fixed by a manual record, an LH peak
        // or a BBT rise. With only an AI-peak ovulation that the algorithm confirms, a day up to
        // three days after the period end gets one of two string resources, chosen by whether the
        // cycle has type 1, 4 or 5 strips.
        if ((dayUnitDSOutput != null && context != null) && dayUnitDSOutput.getPeriodState() >= 3) {
            List<AlgCycle> mCycleList = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                    .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                    .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                    .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                    .where(AlgCycleDao.Properties.Deleted.eq(0))
                    .where(AlgCycleDao.Properties.Cyc_type.eq(1))
                    .where(AlgCycleDao.Properties.Cyc_menstruation_start_confirm.gt(MemData.VALID_TIME_STR))
                    .orderAsc(AlgCycleDao.Properties.Cyc_number)
                    .build()
                    .list();
            if (mCycleList != null && !mCycleList.isEmpty()) {
                long timeLong = dayUnitDSOutput.getDate();
                boolean last = false;
                for (int i = 0; i < mCycleList.size(); i++) {
                    AlgCycle temp = mCycleList.get(i);
                    long startTime = DateUtil.stringDateToLong(temp.getCyc_menstruation_start_confirm());
                    if (startTime < illState) {
                        startTime = DateUtil.stringDateToLong(temp.getCyc_menstruation_start_forecast());
                    }
                    if (startTime < illState) {
                        continue;
                    }
                    String beginDate = DateUtil.getStartDate(startTime);

                    // The cycle ends the day before the next cycle's confirmed start, or before
                    // its forecast start when no confirmed start is present. Cyc_end is the
                    // fallback when neither is usable.
                    long lastTime = 0;
                    if (i + 1 < mCycleList.size()) {
                        AlgCycle temp2 = mCycleList.get(i + 1);
                        long startTime2 = DateUtil.stringDateToLong(temp2.getCyc_menstruation_start_confirm());
                        if (startTime2 <= illState) {
                            startTime2 = DateUtil.stringDateToLong(temp2.getCyc_menstruation_start_forecast());
                            if (startTime2 > illState) {
                                lastTime = startTime2 - DAY_TIME;//周期结束日就是下一个周期的第一天-1
                            }
                        } else {
                            lastTime = startTime2 - DAY_TIME;
                        }
                    } else {
                        // The final cycle in the list has no successor and is treated as
                        // open-ended.
                        last = true;
                    }
                    if (lastTime < illState) {
                        lastTime = DateUtil.stringDateToLong(temp.getCyc_end());
                    }

                    String endDate = DateUtil.getEndDate(lastTime);
                    long startTime2 = DateUtil.stringDateToLong(beginDate);

                    long endTime2 = DateUtil.stringDateToLong(endDate);
                    // An open-ended cycle contains every day from its start; others need start ≤
                    // day ≤ end. Cycles that do not contain the day are skipped.
                    if (!((last && startTime2 <= timeLong) || (startTime2 <= timeLong && timeLong <= endTime2))) {
                        continue;
                    }
                    //手动记录了排卵日
                    long manualOvu = DateUtil.stringDateToLong(temp.getCyc_ovulation_user_record());
                    if (manualOvu > illState) {
                        return "";
                    }
                    //LH峰值确定的排卵日
                    long manualLHpeakOvu = DateUtil.stringDateToLong(temp.getOvulationDayLhPeak());
                    if (manualLHpeakOvu > illState) {
                        return "";
                    }
                    //BBT升高确定的排卵日
                    long bbtOvu = DateUtil.stringDateToLong(temp.getCyc_ovulation_BBT_rise());
                    if (bbtOvu > illState) {
                        return "";
                    }

                    //AI峰值确定的排卵日
                    long aiOvu = DateUtil.stringDateToLong(temp.getOvulationDayAIPeak());
                    if (aiOvu > illState) {
                        // A closed cycle checks its whole range for an AI peak, while the open one
                        // uses the current-cycle check. Without a peak the result is "".
                        if ((endDate != null && !last)
                                ? !AiPeakAlgorithm.getInstance().checkCycleIsHaveAIPeak(beginDate, endDate)
                                : !AiPeakAlgorithm.getInstance().checkCurrentCycleHaveAIPeak(beginDate)) {
                            return "";
                        }
                        long preDate = DateUtil.stringDateToLong(temp.getCyc_menstruation_end_confirm());
                        if (preDate < illState) {
                            preDate = DateUtil.stringDateToLong(temp.getCyc_menstruation_end_forecast());
                        }
                        String preDate12 = DateUtil.getEndDate(preDate);
                        // Period end at noon plus three days. For example, a period ending on the
                        // 5th allows the tip through the 8th, with the bound inclusive.
                        long time = DateUtil.stringDateToLong(preDate12) + 3 * DAY_TIME;//经期结束日往后3天
                        AppLog.d("经期后三天最后的日期：" + DateUtil.getSimpleDateTime(time));
                        if (timeLong <= time) {
                            if (checkCycleHaveTest(beginDate, last ? null : endDate)) {
                                return context.getString(R.string.homepage_log_more_ovulation_tests_hasopk_tip);
                            } else {
                                return context.getString(R.string.homepage_log_more_ovulation_tests_noopk_tip);
                            }
                        }
                    }
                    // The first cycle containing the day always returns here, so later cycles in
                    // the list are never checked.
                    return "";
                }
            }
        }
        return "";
    }

    /**
     * True when an unprotected-sex date is the given day or one of the two days before it, with
     * each day formatted to "yyyy-MM-dd".
     */
    private boolean checkPeakFertilityHaveSex(long peakTime) {
        return sexDateList.contains(DateUtil.getYYMMDDStr(peakTime))
                || sexDateList.contains(DateUtil.getYYMMDDStr(peakTime - DAY_TIME))
                || sexDateList.contains(DateUtil.getYYMMDDStr(peakTime - (DAY_TIME) * 2));
    }

    /**
     * Normalizes the time to the start of its day, then checks pregnancy ranges. Inside a range it
     * returns 9 or 11 when a period is logged, otherwise 8 or 10; 10 and 11 are for the range's
     * first day. Outside every range it falls back to checkDateType.
     */
    public int checkDayState(long date) {
        String dateStr = DateUtil.getYYMMDDStr(date);
        Date dayDate = DateUtil.getYYMMDDDate(dateStr);
        if (dayDate != null) {
            date = dayDate.getTime();//去掉时分秒
        }
        if (pregnancyInfoList != null) {
            for (PregnancyInfo pregnancyInfo : pregnancyInfoList) {
                long last_menstrual_period_datetime = pregnancyInfo.getLast_menstrual_period_datetime();
                long state_datetime = pregnancyInfo.getState_datetime();
                // Pregnancy times are stored in seconds, so they are multiplied by 1000 and cut to
                // the start of their day before comparing.
                long startTime = DateUtil.stringDateToLong(DateUtil.getStartDate(last_menstrual_period_datetime * 1000L));
                long endTime = DateUtil.stringDateToLong(DateUtil.getStartDate(state_datetime * 1000L));
                if (startTime <= date && date <= endTime) {//处于孕期记录内
                    String startDateStr = DateUtil.getYYMMDDStr(startTime);
                    if (checkTodayIsLogPeriod(dateStr)) {
                        if (!startDateStr.equals(dateStr)) {
                            return 9;
                        } else {
                            return 11;
                        }
                    } else {
                        if (!startDateStr.equals(dateStr)) {
                            return 8;
                        } else {
                            return 10;
                        }
                    }
                }
            }
        }
        return checkDateType(date);
    }

    /**
     * Maps the day's period state to a display code. For state 1, 7 means forecast reached, 1 or 0
     * mean confirmed with or without a logged period, and 4 covers the rest. States 3 and 4 give
     * 2, or 5 after the earliest forecast start or in the future; state 5 gives 3 or 6 the same
     * way. getCalendarDataList repeats these rules for DayRecords, so the two must change
     * together.
     */
    public int checkDateType(long date) {
        DayUnitDSOutput dayUnitDSOutput = getDayUnitDSOutput(date);
        if (dayUnitDSOutput != null) {
            long currentDate = DateUtil.stringDateToLong(DateUtil.getEndDate(System.currentTimeMillis()));
            if (dayUnitDSOutput.getPeriodState() == 1) {
                boolean todayIsLogPeriod = checkTodayIsLogPeriod(DateUtil.getYYMMDDStr(dayUnitDSOutput.getDate()));
                if (dayUnitDSOutput.getPeriodAchieveForecast() > 0 && dayUnitDSOutput.getDate() <= currentDate) {
                    return 7;
                } else if (dayUnitDSOutput.getPeriodAchieveConfirm() > 0 && dayUnitDSOutput.getDate() <= currentDate) {
                    return todayIsLogPeriod ? 1 : 0;
                } else {
                    return 4;
                }
            } else if (dayUnitDSOutput.getPeriodState() == 3 || dayUnitDSOutput.getPeriodState() == 4) {
                if ((forecastCycleStartDateLong != 0 && dayUnitDSOutput.getDate() > forecastCycleStartDateLong) || dayUnitDSOutput.getDate() > currentDate) {
                    return 5;
                }
                return 2;
            } else if (dayUnitDSOutput.getPeriodState() == 5) {
                if ((forecastCycleStartDateLong != 0 && dayUnitDSOutput.getDate() > forecastCycleStartDateLong) || dayUnitDSOutput.getDate() > currentDate) {
                    return 6;
                }
                return 3;
            }
        }
        return 0;
    }

    /**
     * The map is keyed by "yyyy-MM-dd 12:00:00", so the time of day in date does not matter.
     */
    public DayUnitDSOutput getDayUnitDSOutput(long date) {
        String dateStr12 = DateUtil.getDate12(DateUtil.getYYMMDDStr(date));
        if (dayUnitDSOutputMap == null || dayUnitDSOutputMap.size() == 0) {
            dayUnitDSOutputMap = CycleDayRecordUtil.getInstance().getAllDayMap();
        }
        if (dayUnitDSOutputMap != null) {
            return dayUnitDSOutputMap.get(dateStr12);
        }
        return null;
    }

    /**
     * 获取选中日子的性生活状态值
     */
    public int getChooseDaySexValue(long time) {
        // Returns the stored hadSex value for that day, or 0 for a non-positive time or a day
        // without one.
        if (time <= 0) {
            return 0;
        }
        String timeStr = DateUtil.getDate12(time);
        if (!TextUtils.isEmpty(timeStr)) {
            timeStr = timeStr.substring(0, 10);
            AppLog.d("getChooseDaySexValue time: " + timeStr);
            if (sexValueMap != null && !sexValueMap.isEmpty() && sexValueMap.containsKey(timeStr)) {
                Integer sexVaults = sexValueMap.get(timeStr);
                if (sexVaults != null) {
                    AppLog.d("sexVaults: " + sexVaults);
                    return sexVaults;
                }
            }
        }
        return 0;
    }

    /**
     * 日历页面布局切换时需要的数据
     */
    public String getCalendarDataList(Context context) {
        // Resets the forecast state, then walks the type 1 cycles to collect tip texts, peak types
        // and cycle ranges. It then merges them with the DayRecord period states and the daily-log
        // map into one YearCalenderDataInfo JSON string. calendarDailyLogListMap must already be
        // built by refreshData.
        AppLog.d("getCalendarDataList，开始组装");
        if (forecastCycleList != null) {
            forecastCycleList.clear();
        } else {
            forecastCycleList = new ArrayList<>();
        }
        forecastCycleStartDateLong = (long) 0;//默认置为0
        long startTime = System.currentTimeMillis();
        List<AlgCycle> mCycleList = getTheLastCycleList(true);

        Map<String, String> tipMap = new HashMap<>();
        Map<String, CalendarDailyLog> noEmptyLogMap = new HashMap<>();
        Map<String, CalenderDayData> noEmptyDayDataMap = new HashMap<>();
        boolean last = false;
        List<CalenderCycleRangeData> allCycleList = new ArrayList<>();
        boolean haveSex = false;
        for (int i = 0; i < mCycleList.size(); i++) {
            AlgCycle temp = mCycleList.get(i);
            AlgCycle algCycle = null;
            if (i + 1 <= mCycleList.size() - 1) {
                algCycle = mCycleList.get(i + 1);
            }
            // Tracks the earliest forecast period start of all cycles, normalized to noon.
            // checkDateType and the state pass below compare days against it.
            long forecastTime = DateUtil.stringDateToLong(temp.getCyc_menstruation_start_forecast()); //预测经期开始日
            String beginDateF = null;
            if (forecastTime > MemData.VALID_TIME_MILLISECOND) {
                beginDateF = DateUtil.getEndDate(temp.getCyc_menstruation_start_forecast());
                if (forecastCycleStartDateLong == (long) 0 || forecastCycleStartDateLong > forecastTime) {
                    forecastCycleStartDateLong = DateUtil.stringDateToLong(beginDateF);
                }
            }
            // A cycle with no valid confirmed start falls back to its forecast start and is
            // treated as a forecast cycle for the rest of the pass.
            long startTime3 = DateUtil.stringDateToLong(temp.getCyc_menstruation_start_confirm());//确认经期开始日
            boolean confirm = true;
            if (startTime3 <= MemData.VALID_TIME_MILLISECOND) {
                confirm = false;
                startTime3 = DateUtil.stringDateToLong(temp.getCyc_menstruation_start_forecast());
            }
            if (startTime3 > MemData.VALID_TIME_MILLISECOND) {
                String beginDate = DateUtil.getStartDate(startTime3);
                long startTime2 = DateUtil.stringDateToLong(beginDate);
                // 周期结束日为空时取下一个周期开始日-1
                long lastTime = DateUtil.stringDateToLong(temp.getCyc_end());
                // Without an end, the cycle ends the day before the next cycle's confirmed or
                // forecast start. When neither is usable, continue skips the cycle with no range
                // and no tips; the last cycle keeps whatever Cyc_end parsed to.
                if (lastTime <= MemData.VALID_TIME_MILLISECOND && i != mCycleList.size() - 1) {
                    lastTime = DateUtil.stringDateToLong(mCycleList.get(i + 1).getCyc_menstruation_start_confirm());
                    if (lastTime <= MemData.VALID_TIME_MILLISECOND) {
                        lastTime = DateUtil.stringDateToLong(mCycleList.get(i + 1).getCyc_menstruation_start_forecast());
                        if (lastTime <= MemData.VALID_TIME_MILLISECOND) {
                            continue;
                        }
                    }
                    lastTime = lastTime - DAY_TIME;//周期结束日就是下一个周期的第一天-1
                }

                String endDate = DateUtil.getEndDate(lastTime);
                long endTime2 = DateUtil.stringDateToLong(endDate);

                // last becomes true when the following cycle has no confirmed start, so this is
                // the newest confirmed cycle and its peak searches run without an end date.
                if (confirm) {
                    if (algCycle != null && confirm) {
                        last = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_start_confirm()) <= MemData.VALID_TIME_MILLISECOND;
                    } else {
                        last = false;
                    }
                    // A recorded LH peak puts the tip on the day before the peak record's date;
                    // for example, a record dated the 15th marks the 14th.
                    Btrecord recordAiPeak = AiPeakAlgorithm.getInstance().checkCycleHavePeak(beginDate, last ? null : endDate);
                    if (recordAiPeak != null) {
                        long date = DateUtil.stringDateToLong(recordAiPeak.getRecord_date()) - DAY_TIME;
                        String dateKey = DateUtil.getYYMMDDStr(date);
                        AppLog.d("LH PEAK DATE: " + dateKey);
                        tipMap.put(dateKey, context.getResources().getString(R.string.common_lh_peak));
                        currentCycleTypeMap.put(DateUtil.getYYMMDDStr(DateUtil.stringDateToLong(recordAiPeak.getRecord_date()) - DAY_TIME),last ? "1" : "-1");
                    } else {
                        //未启用AI峰值展示的用户不进行类型一的判断
                        if (MemData.isEnableAiPeakDisplay()) {
                            // Ovulation is taken from the manual record first, then the confirmed
                            // date, then the forecast.
                            long algOvuTime = DateUtil.stringDateToLong(temp.getCyc_ovulation_user_record());
                            if (algOvuTime <= MemData.VALID_TIME_MILLISECOND) {
                                algOvuTime = DateUtil.stringDateToLong(temp.getCyc_ovulation_confirm());
                            }
                            if (algOvuTime <= MemData.VALID_TIME_MILLISECOND) {
                                algOvuTime = DateUtil.stringDateToLong(temp.getCyc_ovulation_forecast());
                            }

                            long peakTime = 0;
                            // Only when no ovulation date exists is the AI peak searched, giving
                            // peak type "3". Otherwise the predicted peak is the day before
                            // ovulation with type "4".
                            if (algOvuTime <= MemData.VALID_TIME_MILLISECOND) {
                                recordAiPeak = AiPeakAlgorithm.getInstance().checkCycleHaveAIPeak(beginDate, last ? null : endDate);
                                if (recordAiPeak != null) {
                                    peakTime = DateUtil.stringDateToLong(recordAiPeak.getRecord_date());
                                    peakMap.put(DateUtil.getYYMMDDStr(peakTime), "3");
                                    currentCycleTypeMap.put(DateUtil.getYYMMDDStr(peakTime), last ? "1" : "-1");
                                }
                            }
                            if (peakTime <= MemData.VALID_TIME_MILLISECOND) {
                                peakTime = algOvuTime - DAY_TIME;
                                peakMap.put(DateUtil.getYYMMDDStr(peakTime), "4");
                                currentCycleTypeMap.put(DateUtil.getYYMMDDStr(peakTime), last ? "1" : "-1");
                            }

                            // A predicted peak already in the past, in a closed cycle, is tipped
                            // only if strips were logged that day; current and future predicted
                            // peaks are always tipped.
                            if (!last && peakTime < System.currentTimeMillis()) {
                                //已过去的预测峰值日，有试纸记录时才标注
                                if (AiPeakAlgorithm.getInstance().checkCurrentCycleLHListHaveTest(DateUtil.getStartDate(peakTime), DateUtil.getEndDate(peakTime))) {
                                    tipMap.put(DateUtil.getYYMMDDStr(peakTime), context.getResources().getString(R.string.homepage_predicted_lh_peak));
                                }
                            } else {
                                tipMap.put(DateUtil.getYYMMDDStr(peakTime), context.getResources().getString(R.string.homepage_predicted_lh_peak));
                            }
                        }
                    }
                } else {
                    // Forecast cycles put the predicted-peak tip and type "4" on the day before
                    // forecast ovulation, with cycle type "2".
                    if (MemData.isEnableAiPeakDisplay()) {
                        //预测周期在预测排卵日前一天标注【预测LH峰值】
                        long algOvuTime = DateUtil.stringDateToLong(temp.getCyc_ovulation_forecast()) - DAY_TIME;
                        tipMap.put(DateUtil.getYYMMDDStr(algOvuTime), context.getResources().getString(R.string.homepage_predicted_lh_peak));
                        peakMap.put(DateUtil.getYYMMDDStr(algOvuTime), "4");
                        currentCycleTypeMap.put(DateUtil.getYYMMDDStr(algOvuTime), "2");
                    }
                }
                // allCycleList holds seconds for the page, while forecastCycleList holds
                // milliseconds and only cycles with a valid forecast start.
                allCycleList.add(new CalenderCycleRangeData(startTime2 / 1000L, endTime2 / 1000L));
                if (forecastTime > MemData.VALID_TIME_MILLISECOND) {
                    forecastCycleList.add(new CalenderCycleRangeData(startTime2, endTime2));
                }
                // The routine tips below need a valid forecast start on the next cycle, or on this
                // one when it is last.
                long startTime4 = (algCycle != null
                        ? DateUtil.stringDateToLong(algCycle.getCyc_menstruation_start_forecast())
                        : DateUtil.stringDateToLong(temp.getCyc_menstruation_start_forecast()));
                if (startTime4 > MemData.VALID_TIME_MILLISECOND) {
                    //周期第一天提示追踪bbt
                    tipMap.put(DateUtil.getYYMMDDStr(startTime2), context.getResources().getString(R.string.common_track_bbt));
                    //经期结束日+1天提示测LH
                    long preDate = DateUtil.stringDateToLong(temp.getCyc_menstruation_end_confirm());
                    if (preDate <= MemData.VALID_TIME_MILLISECOND) {
                        preDate = DateUtil.stringDateToLong(temp.getCyc_menstruation_end_forecast());
                    }
                    if (preDate > MemData.VALID_TIME_MILLISECOND) {
                        preDate += DAY_TIME;
                        if (preDate <= endTime2) {
                            tipMap.put(DateUtil.getYYMMDDStr(preDate), context.getResources().getString(R.string.common_test_lh));
                            //排卵日优先取手动记录的日子
                            long manualOvuTIme = DateUtil.stringDateToLong(temp.getCyc_ovulation_user_record());
                            if (manualOvuTIme <= MemData.VALID_TIME_MILLISECOND) {
                                manualOvuTIme = DateUtil.stringDateToLong(temp.getCyc_ovulation_confirm());
                            }
                            if (manualOvuTIme <= MemData.VALID_TIME_MILLISECOND) {
                                manualOvuTIme = DateUtil.stringDateToLong(temp.getCyc_ovulation_forecast());
                            }
                            // The progesterone tip goes on ovulation + 2 days, and only when
                            // ovulation + 7 days still fits in the cycle. Tips put later overwrite
                            // earlier tips on the same day because tipMap is a HashMap.
                            if (manualOvuTIme > MemData.VALID_TIME_MILLISECOND && DAY_TIME * 7 + manualOvuTIme <= endTime2) {
                                //排卵日+2天提示测试孕酮
                                tipMap.put(DateUtil.getYYMMDDStr(DAY_TIME * 2 + manualOvuTIme), context.getResources().getString(R.string.common_test_pdg));
                                // haveSex carries the previous qualifying cycle's result, so sex
                                // around the last cycle's peak can also trigger the hCG tip in
                                // this one.
                                boolean tempSex = checkPeakFertilityHaveSex(manualOvuTIme);
                                if (tempSex || haveSex) {
                                    if (confirm) {
                                        // Confirmed cycles put the hCG tip on ovulation + 14 days
                                        // when it fits. Otherwise continue skips the rest,
                                        // including the haveSex update; the cycle's range was
                                        // already added.
                                        if (manualOvuTIme + DAY_TIME * 14 > endTime2) {
                                            continue;
                                        }
                                        tipMap.put(DateUtil.getYYMMDDStr(DAY_TIME * 14 + manualOvuTIme), context.getResources().getString(R.string.common_test_hcg));
                                    } else {
                                        // Forecast cycles put the hCG tip on the cycle's first day
                                        // once that day is not in the future.
                                        if (startTime2 <= System.currentTimeMillis()) {
                                            tipMap.put(DateUtil.getYYMMDDStr(startTime2), context.getResources().getString(R.string.common_test_hcg));
                                        }
                                    }
                                }
                                haveSex = tempSex;
                            }
                        }
                    }
                }
            }
        }


        // All DayRecord rows, newest first; days whose computed state is 0 get no entry of their
        // own here.
        List<DayRecord> dayRecordList = DBManager.getDaoInstance().getDayRecordDao().queryBuilder()
                .orderDesc(DayRecordDao.Properties.Date)
                .list(); // 这里查询数据库中有的天数 跟周期长短无关
        YearCalenderDataInfo yearCalenderDataInfo = new YearCalenderDataInfo();
        yearCalenderDataInfo.setCalendarRange(new CalendarRange(mStartTime, mEndTime));
        yearCalenderDataInfo.setAllCycle(allCycleList);
        List<CalenderDayData> calenderDayDataList = new ArrayList<>();
        long currentTime = DateUtil.stringDateToLong(DateUtil.getEndDate(System.currentTimeMillis()));
        for (int i = 0; i < dayRecordList.size(); i++) {
            DayRecord dayRecord = dayRecordList.get(i);
            int state = 0;
            // The same state rules as checkDateType, applied to each DayRecord and compared
            // against today at noon.
            if (dayRecord.getPeriodState() == 1) {
                boolean todayIsLogPeriod = checkTodayIsLogPeriod(DateUtil.getYYMMDDStr(dayRecord.getDate()));
                if (dayRecord.getPeriodAchieveForecast() > 0 && dayRecord.getDate() <= currentTime) {
                    state = 7;
                } else if (dayRecord.getPeriodAchieveConfirm() > 0 && dayRecord.getDate() <= currentTime) {
                    state = todayIsLogPeriod ? 1 : 0;
                } else {
                    state = 4;
                }
            } else if (dayRecord.getPeriodState() == 3 || dayRecord.getPeriodState() == 4) {
                state = ((this.forecastCycleStartDateLong != 0 && dayRecord.getDate() > forecastCycleStartDateLong) || dayRecord.getDate() > currentTime) ? 5 : 2;
            } else if (dayRecord.getPeriodState() == 5) {
                state = ((this.forecastCycleStartDateLong != 0 && dayRecord.getDate() > forecastCycleStartDateLong) || dayRecord.getDate() > currentTime) ? 6 : 3;
            }
            if (state > 0) {
                String keyDate = DateUtil.getYYMMDDStr(dayRecord.getDate());
                // Day entries carry the day's noon time in seconds.
                CalenderDayData calenderDayData = new CalenderDayData(DateUtil.stringDateToLong(keyDate + " 12:00:00") / 1000L, state);
                // A tip attached here is removed from tipMap so the last loop does not attach it a
                // second time.
                if (calendarDailyLogListMap != null && calendarDailyLogListMap.containsKey(keyDate)) {
                    CalendarDailyLog dailyLog = calendarDailyLogListMap.get(keyDate);
                    if (null != dailyLog) {
                        if (tipMap.containsKey(keyDate)) {
                            dailyLog.setStartTestTip(tipMap.get(keyDate));
                            tipMap.remove(keyDate);
                        }
                        calenderDayData.setDayDailyLog(dailyLog);
                        noEmptyLogMap.put(keyDate, dailyLog);
                    }
                }
                calenderDayDataList.add(calenderDayData);
                noEmptyDayDataMap.put(keyDate, calenderDayData);
            }
        }
        // Logged days without a state entry get their own day entry, with state 1 when a period is
        // logged and 0 otherwise, plus any pending tip, peak type and cycle type.
        if (calendarDailyLogListMap != null) {
            Set<Map.Entry<String, CalendarDailyLog>> entrySet = calendarDailyLogListMap.entrySet();
            Iterator<Map.Entry<String, CalendarDailyLog>> it = entrySet.iterator();
            while (it.hasNext()) {
                Map.Entry<String, CalendarDailyLog> entry = it.next();
                String key = entry.getKey();
                if (noEmptyLogMap.containsKey(key)) {
                    continue;
                }
                CalendarDailyLog dailyLog = entry.getValue();
                if (tipMap.containsKey(key)) {
                    dailyLog.setStartTestTip(tipMap.get(key));
                    tipMap.remove(key);
                }
                if (peakMap != null && peakMap.containsKey(key)) {
                    String peakType = peakMap.get(key);
                    if (peakType != null) {
                        AppLog.d("peak 类型：" + peakType);
                        dailyLog.setPeakType(Integer.parseInt(peakType));
                    }
                }
                if (currentCycleTypeMap.containsKey(key)) {
                    String currentType = currentCycleTypeMap.get(key);
                    if (currentType != null) {
                        AppLog.d("peak 类型：" + currentType);
                        dailyLog.setCurrentCycle(Integer.parseInt(currentType));
                    }
                }
                boolean todayIsLogPeriod = checkTodayIsLogPeriod(key);

                CalenderDayData calenderDayData = new CalenderDayData(DateUtil.stringDateToLong(key + " 12:00:00") / 1000L, todayIsLogPeriod ? 1 : 0, dailyLog);
                calenderDayDataList.add(calenderDayData);
            }
        }
        // Tips still pending belong to days with no marker yet. They get a new marker, which joins
        // an existing state entry for the day or becomes a new state-0 entry.
        for (Map.Entry<String, String> entry : tipMap.entrySet()) {
            String key = entry.getKey();
            CalendarDailyLog dailyLog = null;
            if (noEmptyLogMap != null && noEmptyLogMap.containsKey(key)) {
                dailyLog = noEmptyLogMap.get(key);
            }
            if (null == dailyLog) {
                dailyLog = new CalendarDailyLog();
            }
            dailyLog.setStartTestTip(entry.getValue());
            CalenderDayData calenderDayData = null;
            if (noEmptyDayDataMap.containsKey(key)) {
                calenderDayData = noEmptyDayDataMap.get(key);
            }
            if (peakMap != null && peakMap.containsKey(key)) {
                String value = peakMap.get(key);
                if (value != null) {
                    AppLog.d("peak 类型：" + value);
                    dailyLog.setPeakType(Integer.parseInt(value));
                }
            }
            if (currentCycleTypeMap.containsKey(key)) {
                String currentType = currentCycleTypeMap.get(key);
                if (currentType != null) {
                    AppLog.d("peak 类型：" + currentType);
                    dailyLog.setCurrentCycle(Integer.parseInt(currentType));
                }
            }
            if (null == calenderDayData) {
                calenderDayData = new CalenderDayData(DateUtil.stringDateToLong(key + " 12:00:00") / 1000L, 0, dailyLog);
                calenderDayDataList.add(calenderDayData);
            } else {
                calenderDayData.setDayDailyLog(dailyLog);
            }
        }
        AppLog.d("calenderDayDataList size: " + calenderDayDataList.size());
        yearCalenderDataInfo.setData(calenderDayDataList);


        List<CalenderPregnancyData> calenderPregnancyDataList = new ArrayList<>();
        // Queried again oldest first, separate from the field's newest-first list, and passed on
        // with the stored second values.
        List<PregnancyInfo> pregnancyInfoList = DBManager.getDaoInstance().getPregnancyInfoDao().queryBuilder()
                .where(PregnancyInfoDao.Properties.User_id.eq(MemData.userId))
                .where(PregnancyInfoDao.Properties.Deleted.eq(0))
                .orderAsc(PregnancyInfoDao.Properties.Last_menstrual_period_datetime)
                .build()
                .list();
        if (pregnancyInfoList != null) {
            for (PregnancyInfo pregnancyInfo : pregnancyInfoList) {
                CalenderPregnancyData calenderPregnancyData = new CalenderPregnancyData(pregnancyInfo.getLast_menstrual_period_datetime(), pregnancyInfo.getState_datetime());
                calenderPregnancyDataList.add(calenderPregnancyData);
            }
        }
        yearCalenderDataInfo.setPregnancyData(calenderPregnancyDataList);
        AppLog.d("总共耗时：" + (System.currentTimeMillis() - startTime));
        if (gson == null) {
            gson = new Gson();
        }
        return gson.toJson(yearCalenderDataInfo);
    }


    /**
     * 点击获取指定的每日日志的数据
     */
    public String getSelectDayDailyLog(Context context, long date) {
        // date arrives in seconds. Pregnancy days get a pregnancy title and cycle state -1 and
        // skip the cycle fields. Other days get their title, cycle numbers and tip type from the
        // day unit and CycleDataUtils. The records of every enabled daily-log setting, peak type
        // and cycle type are then added for all days.
        date = date * 1000L;
        //添加孕期相关数据
        String iconStr = getPregnancyDayTitle(context, date);
        CalendarDailyLogDetails calendarDailyLogDeails = new CalendarDailyLogDetails();
        String dateStr = DateUtil.getYYMMDDStr(date);
        // dateStr12 is the selected day at noon, matching the dayUnitDSOutputMap keys.
        String dateStr12 = DateUtil.getDate12(dateStr);//只是12小时
        long selectTime = DateUtil.stringDateToLong(dateStr12);

        // Today at noon, so comparing it with selectTime means "the selected day is today or
        // earlier".
        long currentTime1 = DateUtil.stringDateToLong(DateUtil.getYYMMDDStr(System.currentTimeMillis()) + " 12:00:00");

        boolean mis = HomeTopTitleUtils.getInstance().lastIsMis(new Date(date));
        if (mis) {
            calendarDailyLogDeails.setTipContent(context.getString(R.string.home_miscarriage_text_tip));
            calendarDailyLogDeails.setIsMiscarriage(true);
        }

        if (!TextUtils.isEmpty(iconStr)) {
            AppLog.d("有孕期相关文案：" + iconStr);
            calendarDailyLogDeails.setTitle(iconStr);
            calendarDailyLogDeails.setCycleState(-1);
        } else {
            calendarDailyLogDeails.isSexPregnancy = DailyLogSettingUtil.getInstance().isSexPregnancy();
            if (dayUnitDSOutputMap == null || dayUnitDSOutputMap.size() == 0) {
                dayUnitDSOutputMap = CycleDayRecordUtil.getInstance().getAllDayMap();
            }
            TodayInCycleData todayInCycleData = CycleDataUtils.getInstance().CheckCurrentTimeCycleData(date, true, false, true);
            //用户自由漫游选择了未填写经期的日期
            if (todayInCycleData.getStartTime() == 0 && todayInCycleData.getEndTime() == 0 && currentTime1 >= selectTime) {
                calendarDailyLogDeails.setTitle(context.getString(R.string.homepage_log_period));
                calendarDailyLogDeails.setTipType(8);
                calendarDailyLogDeails.setCycleState(0);
            }
            if (mis) {
                calendarDailyLogDeails.setTitle(context.getString(R.string.calendar_nourish_yourself));
            }
            calendarDailyLogDeails.lhState = todayInCycleData.getLhState();


            if (dayUnitDSOutputMap != null && dayUnitDSOutputMap.containsKey(dateStr12)) {
                DayUnitDSOutput dayUnitDSOutput = dayUnitDSOutputMap.get(dateStr12);
                if (null != dayUnitDSOutput) {
                    dayUnitDSOutput.setCycleHaveLHPeak(todayInCycleData.isCycleHaveLHPeak());
                }
                calendarDailyLogDeails.setTitle(HomeTopTitleUtils.getInstance().getTopTitle(dayUnitDSOutput, context, !todayInCycleData.isConfirmCycle()));
                if (dayUnitDSOutput != null) {
                    int dayOfCycle = dayUnitDSOutput.dayOfCycle;
                    calendarDailyLogDeails.setCycleDay(dayOfCycle);
                    calendarDailyLogDeails.setCycleState(dayUnitDSOutput.getCycleState());
                    calendarDailyLogDeails.nextPeriodDay = dayUnitDSOutput.getHomePageNextMenstruation();
                    // Cycle-day numbers come from the day's cycle day plus offsets. For example,
                    // cycle day 10 with homePageOvulation 4 gives ovulation day 14. Missing
                    // fertility days fall back to first high 14 - 5 = 9 and first peak 14 - 2 =
                    // 12.
                    calendarDailyLogDeails.ovulationDay = dayUnitDSOutput.homePageOvulation + dayOfCycle;
                    int firstFertilityDay = dayUnitDSOutput.getFirstHighFertilityCD();
                    int secondFertilityDay = dayUnitDSOutput.getFirstPeakFertilityCD();
                    if (firstFertilityDay <= 0) {
                        firstFertilityDay = dayUnitDSOutput.homePageOvulation - 5 + dayOfCycle;
                    }
                    if (secondFertilityDay <= 0) {
                        secondFertilityDay = calendarDailyLogDeails.ovulationDay - 2;
                    }
                    calendarDailyLogDeails.firstHighFertilityDay = firstFertilityDay;
                    calendarDailyLogDeails.firstPeakFertilityDay = secondFertilityDay;

                    calendarDailyLogDeails.periodLateDay = dayUnitDSOutput.lateDay;

                    if (dayUnitDSOutput.getPeriodState() >= 3) {
                        String tip = isAiPeakFertileWindowToClosePeriod(context, dayUnitDSOutput);
                        calendarDailyLogDeails.setTipContent(tip);
                    }
                    int homePageOvulation = dayUnitDSOutput.homePageOvulation;
                    AppLog.d("dateStr12: " + dateStr12 + "homePageOvulation:" + homePageOvulation);
                    // For example, a next period in 12 days with homePageOvulation -3 gives 12 + 3
                    // - 1 = 14 days, and DPO is set to 3 because the offset is negative.
                    int currentDpoDays = (int) ((dayUnitDSOutput.homePageNextMenstruation - homePageOvulation - 1));
                    calendarDailyLogDeails.setDpoDays(currentDpoDays);
                    if (homePageOvulation < 0) {
                        calendarDailyLogDeails.setDpo(Math.abs(homePageOvulation));
                    }
                }
            }

            calendarDailyLogDeails.setHasOPK(todayInCycleData.isLogTest());
            calendarDailyLogDeails.setHasCompanyOPK(todayInCycleData.getLogCompanyTestNum() > 0);
            if (!calendarDailyLogDeails.isHasOPK()) {
                calendarDailyLogDeails.neverLHTest = CycleDataUtils.getInstance().checkHaveTest().isEmpty();
            }
            //该天是否记录HCG阴性试纸
            if (todayInCycleData.todayHaveHCGNeg) {
                calendarDailyLogDeails.hcgNeg = 1;
            }
            //该天有无PDG试纸
            calendarDailyLogDeails.pdgNum = todayInCycleData.getPdgTestNum();

            // True when any temperature exists for the user, not only on the selected day.
            calendarDailyLogDeails.haveBBT = !temperatureListMap.isEmpty();

            // The first matching phase decides the tip type, with a positive hCG strip first; the
            // LH result of the daily-log loop below can reset it to 0.
            if (todayInCycleData.isTodayHaveHCGPositive()) {
                calendarDailyLogDeails.setTipType(6);
                calendarDailyLogDeails.hcgPos = 1;
            } else if (todayInCycleData.isTodayIsInPeriodDayAndThreeDay()) {
                calendarDailyLogDeails.setTipType(7);
            } else if (todayInCycleData.isTodayIsAfterPeriodFirstDay()) {
                calendarDailyLogDeails.setTipType(1);
            } else if (todayInCycleData.isTodayIsAfterPeriodBeforeHighFertility()) {
                calendarDailyLogDeails.setTipType(2);
            } else if (todayInCycleData.isTodayIsInHighFertilityBeforePeakFertility() && todayInCycleData.isConfirmOVU()) {
                calendarDailyLogDeails.setTipType(3);
            } else if (todayInCycleData.isTodayIsInHighFertilityBeforePeakFertility() && !todayInCycleData.isConfirmOVU()) {
                calendarDailyLogDeails.setTipType(4);
            } else if (todayInCycleData.isTodayIsInPeakFertilityAndOvu()) {
                calendarDailyLogDeails.setTipType(5);
            }
        }

        String userPregnantStatus = UserInfoSp.getInstance().getUserPregnantStatus();
        List<DailyLogEntity> dailyLogEntityList = DailyLogSettingUtil.getInstance().getAllDailyLogEntitySettingList(!TextUtils.isEmpty(userPregnantStatus) && userPregnantStatus.equals("Pregnant"));
        if (dailyLogEntityList != null) {
            List<CalendarRecord> calendarRecordList = new ArrayList<>();
            for (DailyLogEntity dailyLogEntity : dailyLogEntityList) {
                AtomicReference<Integer> result = new AtomicReference<>();
                // result is set only by the LH setting. A reading of 2 clears tip type 2, and a
                // reading of 1 clears tip types 3 to 5.
                List<CalendarRecord> temp = assembleCalendarRecord(context, dailyLogEntity, dateStr, result);
                if (result.get() != null) {
                    if (calendarDailyLogDeails.getTipType() == 2) {
                        if (result.get() == 2) {
                            calendarDailyLogDeails.setTipType(0);
                        }
                    } else if ((calendarDailyLogDeails.getTipType() == 3 || calendarDailyLogDeails.getTipType() == 4 || calendarDailyLogDeails.getTipType() == 5) && result.get() == 1) {
                        calendarDailyLogDeails.setTipType(0);
                    }
                }
                if (temp.size() > 0) {
                    calendarRecordList.addAll(temp);
                }
            }
            if (calendarRecordList.size() > 0) {
                // Records are sorted by CalendarRecord's own ordering before being attached.
                Collections.sort(calendarRecordList);
                calendarDailyLogDeails.setDailyLogRecords(calendarRecordList);
            }
        }

        if (peakMap != null && peakMap.containsKey(dateStr)) {
            String value = peakMap.get(dateStr);
            if (value != null) {
                AppLog.d("peak类型：" + value);
                calendarDailyLogDeails.setPeakType(Integer.parseInt(value));
            }
        }

        if (currentCycleTypeMap.containsKey(dateStr)) {
            String currentType = currentCycleTypeMap.get(dateStr);
            if (currentType != null) {
                AppLog.d("周期类型：" + currentType);
                calendarDailyLogDeails.setCurrentCycle(Integer.parseInt(currentType));
            }
        }

        int ovuChangeType = OvuChangeUtils.getInstance().getOvuChangeType(dateStr12);
        AppLog.d("排卵日类型：" + ovuChangeType);
        calendarDailyLogDeails.setChangeOvuType(ovuChangeType);
        calendarDailyLogDeails.setHaveBBTInCycle(CycleDataUtils.getInstance().CheckCurrentTimeCycleDataUseBBT(date).isLogBBT());

        // Checks a copy of sexDateList.
        calendarDailyLogDeails.setHaveUnprotectedSex(sexDateList != null && new ArrayList<>(sexDateList).contains(dateStr));

        if (gson == null) {
            gson = new Gson();
        }
        return gson.toJson(calendarDailyLogDeails);
    }

    /**
     * Builds the detail rows for one daily-log setting on one day. btrecord may be null, and each
     * case then adds nothing except LH, Medication and AidedInsemination, which read other
     * sources.
     */
    private List<CalendarRecord> assembleCalendarRecord(Context context, DailyLogEntity dailyLogEntity, String dateStr, AtomicReference<Integer> result) {
        List<CalendarRecord> calendarRecords = new ArrayList<>();
        DailyLogSettingType settingType = DailyLogSettingType.valueOf(dailyLogEntity.getSettingType());
        Btrecord btrecord = btrecordMap.get(dateStr);
        switch (settingType) {
            case LH:
                if (dayTestStripListMap != null && dayTestStripListMap.containsKey(dateStr)) {
                    List<TestStrip> temp = dayTestStripListMap.get(dateStr);
                    if (temp != null && !temp.isEmpty()) {
                        DecimalFormat decimalFormat = new DecimalFormat("0.##", new DecimalFormatSymbols(LocaleUtil.getAppLanguage()));
                        DecimalFormat decimalFormat2 = new DecimalFormat("0.0#", new DecimalFormatSymbols(LocaleUtil.getAppLanguage()));
                        double ratio = -1;
                        int temp2 = 0;
                        CalendarRecord peakRecord = null;
                        int templhPeakType = -1;
                        int index = -1;
                        // Chooses a single LH row for the day. The first peak-marked strip resets
                        // the best choice, and after that non-peak LH strips are ignored. Among
                        // candidates a higher source priority wins (1001 over 4 over 1 and 5),
                        // then a higher ratio. For example, ratios 0.3 (type 1), a level-6 type 4
                        // strip and 0.5 (type 1) keep the type 4 row.
                        for (int i = 0; i < temp.size(); i++) {
                            TestStrip testStrip = temp.get(i);
                            Float ratioValue = OvulationUtil.getRatioValue(testStrip.getAutoT(), testStrip.getAutoC(),
                                    testStrip.getManualT(), testStrip.getManualC());
                            //当前记录未被采用时恢复为之前的记录
                            CalendarRecord previousRecord;
                            if (testStrip.getLhpeak() == 1 || testStrip.getAutoPeak() == 1) {//lh 峰值
                                if (ratioValue == null) {
                                    continue;
                                }
                                if (temp2 == 0) {
                                    ratio = 0;
                                    peakRecord = null;
                                    templhPeakType = -1;
                                }
                                CalendarRecord calendarRecord = new CalendarRecord();
                                calendarRecord.setType(6);
                                calendarRecord.setTitle(context.getString(R.string.common_lh_peak));
                                // A type 1001 peak with a negative level adds no row but still
                                // sets temp2, so later non-peak strips are ignored.
                                if (testStrip.getType() == 1001) {
                                    if (testStrip.getLhLevel() < 0) {
                                        temp2 = 1;
                                        continue;
                                    }
                                    String lhLevel = decimalFormat.format(testStrip.getLhLevel());
                                    calendarRecord.setContent(lhLevel + " " + context.getString(R.string.tests_guidance_miu_ml));
                                } else if (testStrip.getType() == 1 || testStrip.getType() == 5) {
                                    calendarRecord.setContent(decimalFormat.format(ratioValue));
                                } else if (testStrip.getType() == 4) {
                                    double level = OvulationUtil.getLevel(ratioValue);
                                    calendarRecord.setContent(decimalFormat2.format(level));
                                }
                                previousRecord = peakRecord;
                                peakRecord = calendarRecord;
                                temp2 = 1;
                            } else if (temp2 == 0 && (testStrip.getType() == 1 || testStrip.getType() == 5)) {
                                if (ratioValue == null) {
                                    continue;
                                }
                                CalendarRecord calendarRecord = new CalendarRecord();
                                if (ratioValue > 0.4) {
                                    calendarRecord.setType(4);
                                    calendarRecord.setTitle(context.getString(R.string.common_lh_ratio) + "(>0.4)");
                                } else {
                                    calendarRecord.setType(2);
                                    calendarRecord.setTitle(context.getString(R.string.common_lh_ratio));
                                }
                                calendarRecord.setContent(decimalFormat.format(ratioValue));
                                previousRecord = peakRecord;
                                peakRecord = calendarRecord;
                            } else if (temp2 == 0 && testStrip.getType() == 4) {
                                if (ratioValue == null) {
                                    continue;
                                }
                                double level = OvulationUtil.getLevel(ratioValue);
                                CalendarRecord calendarRecord = new CalendarRecord();
                                if (level > 5.0) {
                                    calendarRecord.setType(5);
                                    calendarRecord.setTitle(context.getString(R.string.common_lh_level) + "(>5)");
                                } else {
                                    calendarRecord.setType(3);
                                    calendarRecord.setTitle(context.getString(R.string.common_lh_level));
                                }
                                calendarRecord.setContent(decimalFormat2.format(level));
                                previousRecord = peakRecord;
                                peakRecord = calendarRecord;
                            } else if (temp2 == 0 && testStrip.getType() == 1001) {
                                if (ratioValue == null || testStrip.getLhLevel() < 0) {
                                    continue;
                                }
                                CalendarRecord calendarRecord = new CalendarRecord();
                                calendarRecord.setType(3);
                                calendarRecord.setTitle(context.getString(R.string.common_lh_level));
                                String lhLevel = decimalFormat.format(testStrip.getLhLevel());
                                calendarRecord.setContent(lhLevel + " " + context.getString(R.string.tests_guidance_miu_ml));
                                previousRecord = peakRecord;
                                peakRecord = calendarRecord;
                            } else {
                                // Progesterone (type 2) and hCG (type 3) strips each keep one row,
                                // matched by CalendarRecord.equals. A later result replaces an
                                // earlier one unless the earlier one is positive. Results other
                                // than 1 or 2 are skipped.
                                if (testStrip.getType() == 2) {
                                    CalendarRecord simpleLH = new CalendarRecord();
                                    simpleLH.setType(7);
                                    int tempResult = testStrip.getResult();
                                    if (tempResult == 0) {
                                        tempResult = testStrip.getAutoResult();
                                    }
                                    String positiveStr = context.getResources().getString(R.string.common_positive);
                                    String resultStr = "";
                                    if (tempResult == 2) {
                                        resultStr = positiveStr;
                                        simpleLH.setDetailsType(2);
                                    } else if (tempResult == 1) {
                                        resultStr = context.getResources().getString(R.string.common_negative);
                                        simpleLH.setDetailsType(1);
                                    } else {
                                        continue;
                                    }
                                    simpleLH.setSort(6);
                                    simpleLH.setContent(resultStr);
                                    simpleLH.setTitle(context.getString(R.string.common_pdg));
                                    int position = calendarRecords.indexOf(simpleLH);
                                    if (position == -1) {
                                        calendarRecords.add(simpleLH);
                                    } else {
                                        String tempResultStr = calendarRecords.get(position).getContent();
                                        if (!positiveStr.equals(tempResultStr)) {
                                            calendarRecords.remove(position);
                                            calendarRecords.add(simpleLH);
                                        }
                                    }
                                } else if (testStrip.getType() == 3) {
                                    CalendarRecord simpleLH = new CalendarRecord();
                                    simpleLH.setType(8);
                                    int tempResult = testStrip.getResult();
                                    if (tempResult == 0) {
                                        tempResult = testStrip.getAutoResult();
                                    }
                                    String positiveStr = context.getResources().getString(R.string.common_positive);
                                    String resultStr = "";
                                    if (tempResult == 2) {
                                        resultStr = positiveStr;
                                        simpleLH.setDetailsType(2);
                                    } else if (tempResult == 1) {
                                        resultStr = context.getResources().getString(R.string.common_negative);
                                        simpleLH.setDetailsType(1);
                                    } else {
                                        continue;
                                    }
                                    simpleLH.setSort(1);
                                    simpleLH.setContent(resultStr);
                                    simpleLH.setTitle(context.getString(R.string.common_hcg));
                                    int position = calendarRecords.indexOf(simpleLH);
                                    if (position == -1) {
                                        calendarRecords.add(simpleLH);
                                    } else {
                                        String tempResultStr = calendarRecords.get(position).getContent();
                                        if (!positiveStr.equals(tempResultStr)) {
                                            calendarRecords.remove(position);
                                            calendarRecords.add(simpleLH);
                                        }
                                    }
                                }
                                previousRecord = peakRecord;
                                peakRecord = null;
                            }

                            //按来源优先级和数值选择展示的记录
                            int temptempDateN = calendarLhSourcePriority(testStrip.getType());
                            // A candidate that loses puts back the previous best row; ratioValue
                            // is read only when peakRecord is non-null, which excludes the
                            // progesterone and hCG branch.
                            if (peakRecord != null && (temptempDateN > templhPeakType || (temptempDateN == templhPeakType && ratioValue > ratio))) {
                                ratio = ratioValue;
                                peakRecord.setSort(4);
                                templhPeakType = temptempDateN;
                                index = i;
                            } else {
                                peakRecord = previousRecord;
                            }
                        }
                        // result comes from the chosen strip when it is type 1, 4 or 5. The manual
                        // result is used before the auto result; when both are 0, result is 0 if
                        // both C values are 0, else 1. A chosen type 1001 strip leaves result
                        // unset.
                        if (peakRecord != null) {
                            calendarRecords.add(peakRecord);
                            if (index > -1 && index < temp.size()) {
                                TestStrip strip = temp.get(index);
                                if (strip != null && (strip.getType() == 1 || strip.getType() == 4 || strip.getType() == 5)) {
                                    if (strip.getResult() == 1) {
                                        result.set(1);
                                    } else if (strip.getResult() == 2) {
                                        result.set(2);
                                    } else if (strip.getAutoResult() == 1) {
                                        result.set(1);
                                    } else if (strip.getAutoResult() == 2) {
                                        result.set(2);
                                    }else {
                                        if (strip.getAutoC() == 0 && strip.getManualC() == 0){
                                            result.set(0);
                                        }else {
                                            result.set(1);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case Medication:
                // Takes the day's active medicine names, already joined with commas.
                String medication = initMedicationBeanMsg(dateStr + " 12:00:00");
                if (!TextUtils.isEmpty(medication)) {
                    calendarRecords.add(new CalendarRecord(context.getString(R.string.common_medication), 16, medication));
                }
                break;
            case Symptoms:
                if (btrecord != null && btrecord.getSymptoms() != 0) {
                    // The text list is split on ", " and consumed from its end while the level
                    // list is walked backwards. This matches only if the texts follow the set
                    // symptom bits in ascending order. Any exception, such as running out of
                    // texts, keeps the unsplit text.
                    String symptomText = DailyLogCopyWritingUtils.getDialogContent(context, getSymptomsData(isPregnancyData(dateStr)), btrecord.getSymptoms());
                    try {
                        StringBuilder symptomTextStringBuilder = new StringBuilder();
                        String[] symptomTextStringList = symptomText.split(", ");
                        String[] symptomLevelList = btrecord.getSymptomLv().split(",");
                        int tempIndex = symptomTextStringList.length - 1;
                        StringBuilder tempBuilder = new StringBuilder();
                        // A sex-drive prefix from hadSex bit 3 (high) or bit 4 (low) is used only
                        // when the level list is shorter than the SexDrive ordinal.
                        if (AppUtils.divideBytes(btrecord.getHadSex(), 1, 3) == 1) {
                            tempBuilder.append(context.getString(R.string.common_high));
                            tempBuilder.append(" ");
                            tempBuilder.append(context.getString(R.string.common_sex_drive));
                            tempBuilder.append(", ");
                        } else if (AppUtils.divideBytes(btrecord.getHadSex(), 1, 4) == 1) {
                            tempBuilder.append(context.getString(R.string.common_low));
                            tempBuilder.append(" ");
                            tempBuilder.append(context.getString(R.string.common_sex_drive));
                            tempBuilder.append(", ");
                        }
                        if (symptomLevelList.length < SymptomType.SexDrive.ordinal()) {

                            symptomTextStringBuilder.append(tempBuilder);
                        }
                        for (int i = symptomLevelList.length - 1; i >= 0; i--) {
                            if (TextUtils.isEmpty(symptomLevelList[i])) {
                                continue;
                            }
                            if (AppUtils.divideBytesLong(btrecord.getSymptoms(), i) == 1) {
                                // The sex-drive symptom gets its level word: "Mild" maps to low,
                                // "Severe" to high, and any other level adds nothing but a space.
                                if (i == SymptomType.SexDrive.ordinal() - 1) {
                                    String message = "";
                                    if (symptomLevelList[i].equals("Mild")) {
                                        message = context.getString(R.string.common_low);
                                    } else if (symptomLevelList[i].equals("Severe")) {
                                        message = context.getString(R.string.common_high);
                                    }
                                    symptomTextStringBuilder.append(message);
                                    symptomTextStringBuilder.append(" ");
                                }
                                symptomTextStringBuilder.append(symptomTextStringList[tempIndex--]);
                                symptomTextStringBuilder.append(", ");
                            }
                        }
                        if (symptomTextStringBuilder.length() >= 2) {
                            symptomTextStringBuilder.deleteCharAt(symptomTextStringBuilder.length() - 1);
                            symptomTextStringBuilder.deleteCharAt(symptomTextStringBuilder.length() - 1);
                        }
                        symptomText = symptomTextStringBuilder.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!TextUtils.isEmpty(symptomText)) {
                        calendarRecords.add(new CalendarRecord(context.getString(R.string.common_symptoms), 12, symptomText));
                    }
                } else if (btrecord != null && btrecord.getHadSex() != 0) {
                    StringBuilder tempBuilder = new StringBuilder();
                    if (AppUtils.divideBytes(btrecord.getHadSex(), 1, 3) == 1) {
                        tempBuilder.append(context.getString(R.string.common_high));
                        tempBuilder.append(" ");
                        tempBuilder.append(context.getString(R.string.common_sex_drive));
                    } else if (AppUtils.divideBytes(btrecord.getHadSex(), 1, 4) == 1) {
                        tempBuilder.append(context.getString(R.string.common_low));
                        tempBuilder.append(" ");
                        tempBuilder.append(context.getString(R.string.common_sex_drive));
                    }
                    if (tempBuilder.length() > 0) {
                        calendarRecords.add(new CalendarRecord(context.getString(R.string.common_symptoms), 12, tempBuilder.toString()));
                    }
                }
                break;
            case Sex:
                if (btrecord != null && btrecord.getHadSex() != 0) {
                    String sexText = DailyLogCopyWritingUtils.getDialogContent(context, DailyLogCopyWritingUtils.sexContent, btrecord.getHadSex());
                    if (!TextUtils.isEmpty(sexText)) {
                        calendarRecords.add(new CalendarRecord(context.getString(R.string.common_sex), 1, sexText, 2));
                    }
                }
                break;
            case BBT:
                if (btrecord != null && temperatureListMap != null && temperatureListMap.containsKey(btrecord.getRecord_id())) {
                    List<Temperature> temp = temperatureListMap.get(btrecord.getRecord_id());
                    if (temp != null) {
                        CalendarRecord calendarRecord = null;
                        String bbt = "";
                        for (int i = 0; i < temp.size(); i++) {
                            // The row reflects the last temperature of the record whose measure
                            // date falls on the day. Decimals are padded to two places: "37"
                            // becomes "37.00", "36." becomes "36.00" and "36.5" becomes "36.50".
                            String timeKeyString = DateUtil.changeErrorTimeToYYMMDDHHMMSS(temp.get(i).getMeasure_date()).substring(0, 10);
                            if (dateStr.equals(timeKeyString)) {
                                calendarRecord = new CalendarRecord();
                                calendarRecord.setType(9);
                                calendarRecord.setTitle(context.getString(R.string.common_bbt));
                                bbt = TempUtil.getPolishedTempForHome(temp.get(i).getTemperature());
                                if (bbt.lastIndexOf(".") < 0) {
                                    bbt = bbt + ".00";
                                } else if (bbt.length() - 1 - bbt.lastIndexOf(".") < 1) {
                                    bbt = bbt + "00";
                                } else if (bbt.length() - 1 - bbt.lastIndexOf(".") < 2) {
                                    bbt = bbt + "0";
                                }
                                calendarRecord.setContent(bbt + TempUtil.getTempUnit());
                            }
                        }
                        if (calendarRecord != null) {
                            // On a spike day the row becomes type 10 with the spikes title.
                            if (bbtSpikeList != null && bbtSpikeList.contains(dateStr)) {
                                calendarRecord.setType(10);
                                calendarRecord.setTitle(context.getString(R.string.common_bbt_spikes));
                            }
                            calendarRecord.setSort(5);
                            calendarRecords.add(calendarRecord);
                        }
                    }
                }
                break;
            case Exercise:
                if (btrecord != null && btrecord.getExercise() != 0) {
                    // The duration goes in parentheses through sleepText with noEmpty true; a
                    // duration of 0 adds nothing.
                    String exerciseText = DailyLogCopyWritingUtils.getExerciseContent(context, btrecord.getExercise());
                    int sleepTime = btrecord.getExerciseTime();
                    String timeText = sleepText(sleepTime, true);
                    if (!TextUtils.isEmpty(exerciseText)) {
                        calendarRecords.add(new CalendarRecord(context.getString(R.string.common_physical_activity), 21, exerciseText + timeText));
                    }
                }
                break;
            case Sleep:
                if (btrecord != null) {
                    int temp = btrecord.getSleepTime();
                    // Maps sleepTime codes to hours (2 to 5, 3 to 6, 10 or 11 to 11; others stay
                    // as they are). These are used only when sleepMinutes is not positive; for
                    // example, code 3 with 0 minutes gives 360 minutes.
                    switch (temp) {
                        case 2:
                            temp = 5;
                            break;
                        case 3:
                            temp = 6;
                            break;
                        case 8:
                            temp = 8;
                            break;
                        case 10:
                        case 11:
                            temp = 11;
                            break;
                    }
                    int sleepTime = btrecord.getSleepMinutes();
                    if (sleepTime <= 0) {
                        sleepTime = temp * 60;
                    }
                    if (sleepTime > 0) {
                        String timeText = sleepText(sleepTime, false);
                        if (!TextUtils.isEmpty(timeText)) {
                            calendarRecords.add(new CalendarRecord(context.getString(R.string.common_sleep), 19, timeText));
                        }
                    }
                }
                break;
            case DietarySupplement:
                if (btrecord != null && btrecord.getDietarySupplement() != 0) {
                    String dietaryText = DailyLogCopyWritingUtils.getDialogContent(context, DailyLogCopyWritingUtils.dietarySupplementContent, btrecord.getDietarySupplement());
                    if (!TextUtils.isEmpty(dietaryText)) {
                        calendarRecords.add(new CalendarRecord(context.getString(R.string.common_supplements), 23, dietaryText));
                    }
                }
                break;
            case Moods:
                if (btrecord != null && btrecord.getMoods() != 0) {
                    // Mood texts follow MoodType order without None, matched against the bits of
                    // the moods value.
                    List<MoodType> moodTypeList = new ArrayList<>(Arrays.asList(MoodType.values()));
                    moodTypeList.remove(MoodType.None);
                    int[] moodTypes = new int[moodTypeList.size()];
                    for (int i = 0; i < moodTypeList.size(); i++) {
                        moodTypes[i] = DailyLogTypeMsgUtils.getMoodMessage(moodTypeList.get(i));
                    }
                    String moodsText = DailyLogCopyWritingUtils.getDialogContent(context, moodTypes, btrecord.getMoods());
                    if (!TextUtils.isEmpty(moodsText)) {
                        calendarRecords.add(new CalendarRecord(context.getString(R.string.common_moods), 15, moodsText));
                    }
                }
                break;
            case CM:
                // The amount is appended in parentheses to the mucus text. An amount-only day
                // shows just the amount, with details type 0 taken from the mucus field.
                if (btrecord != null && (btrecord.getCervicalMucus() != 0)) {
                    String cmText = DailyLogCopyWritingUtils.getDialogContent(context, DailyLogCopyWritingUtils.cervicalMucusContent, false, btrecord.getCervicalMucus());
                    if (btrecord.getCervicalAmount() != 0) {
                        String amountText = DailyLogCopyWritingUtils.getDialogContent(context, DailyLogCopyWritingUtils.cervicalAmountContent, btrecord.getCervicalAmount());
                        cmText += ("(" + amountText + ")");
                    }
                    if (!TextUtils.isEmpty(cmText)) {
                        CalendarRecord tempData = new CalendarRecord(context.getString(R.string.common_cm), 13, cmText);
                        tempData.setDetailsType(btrecord.getCervicalMucus());
                        calendarRecords.add(tempData);
                    }
                } else if (btrecord != null && btrecord.getCervicalAmount() != 0) {
                    String amountText = DailyLogCopyWritingUtils.getDialogContent(context, DailyLogCopyWritingUtils.cervicalAmountContent, btrecord.getCervicalAmount());
                    if (!TextUtils.isEmpty(amountText)) {
                        CalendarRecord tempData = new CalendarRecord(context.getString(R.string.common_cm), 13, amountText);
                        tempData.setDetailsType(btrecord.getCervicalMucus());
                        calendarRecords.add(tempData);
                    }
                }
                break;
            case CervicalPosition:
                // Position, openness and texture are joined with " & " in that order, and the
                // trailing separator is trimmed before the row is added.
                if (btrecord != null && (btrecord.getCervicalPosition() != 0 || btrecord.getCervicalOpenness() != 0 || btrecord.getCervicalTexture() != 0)) {
                    StringBuilder preContentStringBuilder = new StringBuilder();
                    if (btrecord.getCervicalPosition() != 0) {
                        String temp = DailyLogCopyWritingUtils.getDialogContent(context, DailyLogCopyWritingUtils.cervicalPositionContent, btrecord.getCervicalPosition());
                        preContentStringBuilder.append(temp);
                        preContentStringBuilder.append(" & ");
                    }
                    if (btrecord.getCervicalOpenness() != 0) {
                        String temp = DailyLogCopyWritingUtils.getDialogContent(context, DailyLogCopyWritingUtils.cervicalOpennessContent, btrecord.getCervicalOpenness());
                        preContentStringBuilder.append(temp);
                        preContentStringBuilder.append(" & ");
                    }
                    if (btrecord.getCervicalTexture() != 0) {
                        String temp = DailyLogCopyWritingUtils.getDialogContent(context, DailyLogCopyWritingUtils.cervicalTextureContent, btrecord.getCervicalTexture());
                        preContentStringBuilder.append(temp);
                        preContentStringBuilder.append(" & ");
                    }
                    if (preContentStringBuilder.length() >= 2) {
                        preContentStringBuilder.deleteCharAt(preContentStringBuilder.length() - 1);
                        preContentStringBuilder.deleteCharAt(preContentStringBuilder.length() - 1);
                    }
                    if (preContentStringBuilder.length() >= 2) {
                        calendarRecords.add(new CalendarRecord(context.getString(R.string.cycle_report_cervical_position), 14, preContentStringBuilder.toString()));
                    }
                }
                break;
            case Ferning:
                if (btrecord != null && btrecord.getFerning() != 0) {
                    String ferningText = DailyLogCopyWritingUtils.getDialogContent(context, DailyLogCopyWritingUtils.ferningContent, false, btrecord.getFerning());
                    if (!TextUtils.isEmpty(ferningText)) {
                        calendarRecords.add(new CalendarRecord(context.getString(R.string.common_ferning), 25, ferningText));
                    }
                }
                break;
            case Ultrasound:
                break;
            case Flow:
                // Flow details come from the first set bit among positions 2, 3, 4, 5 and 7,
                // giving 1 to 5; for example, only the bit at position 4 gives 3.
                if (btrecord != null && (btrecord.getPeriod_property() > 2)) {
                    String sexText = DailyLogCopyWritingUtils.getDialogContent1(context, DailyLogCopyWritingUtils.flowContent, btrecord.getPeriod_property(), 2);
                    if (!TextUtils.isEmpty(sexText)) {
                        int flow = 0;
                        CalendarRecord tempData = new CalendarRecord(context.getString(R.string.common_flow_and_spotting), 11, sexText);
                        if (AppUtils.divideBytes(btrecord.getPeriod_property(), 1, 2) == 1) {
                            flow = 1;
                        } else if (AppUtils.divideBytes(btrecord.getPeriod_property(), 1, 3) == 1) {
                            flow = 2;
                        } else if (AppUtils.divideBytes(btrecord.getPeriod_property(), 1, 4) == 1) {
                            flow = 3;
                        } else if (AppUtils.divideBytes(btrecord.getPeriod_property(), 1, 5) == 1) {
                            flow = 4;
                        } else if (AppUtils.divideBytes(btrecord.getPeriod_property(), 1, 7) == 1) {
                            flow = 5;
                        }
                        if (flow > 0) {
                            tempData.setDetailsType(flow);
                        }
                        calendarRecords.add(tempData);
                    }
                }
                break;
            case AidedInsemination: {
                StringBuilder insemination = new StringBuilder();
                // 0 suppresses all medication entries, 1 adds the injectable entry, and -1 still
                // lists oral medication.
                int type = judgeInjectableNonMedicated(DateUtil.getYYMMDDDate(dateStr));
                if (btrecord != null && !TextUtils.isEmpty(btrecord.getRecord_id()) && !TextUtils.isEmpty(btrecord.getRecord_date())) {
                    List<InseminationLog> InseminationLogList = DBManager.getDaoInstance().getInseminationLogDao().queryBuilder().
                            where(InseminationLogDao.Properties.UserId.eq(MemData.userId)).
                            where(InseminationLogDao.Properties.RecordId.eq(btrecord.getRecord_id())).
                            list();
                    List<InseminationMedication> InseminationMedicationList = DBManager.getDaoInstance().getInseminationMedicationDao().queryBuilder().
                            where(InseminationMedicationDao.Properties.UserId.eq(MemData.userId)).
                            where(InseminationMedicationDao.Properties.RecordId.eq(btrecord.getRecord_id())).
                            list();
                    // Keys are display positions 0 to 10, and the loop below joins the present
                    // entries in key order with ", ".
                    Map<Integer, String> map = new HashMap<>(11);
                    for (InseminationLog inseminationLog : InseminationLogList) {
                        //key为显示顺序：0 IUI，1 At Home，2 Trigger Shot，3 Frozen sperm，5 Oral，6 Letrozole，7 Clomiphene，8 Injectable，10 Ultrasound
                        if ("IUI".equals(inseminationLog.getType())) {
                            map.put(0, context.getString(R.string.iui_iui_insemination));
                        } else if ("AT_HOME".equals(inseminationLog.getType())) {
                            map.put(1, context.getString(R.string.iui_insemination_at_home));
                        }

                        if (inseminationLog.getApplyTypes() != null && inseminationLog.getApplyTypes().size() > 0) {
                            for (String s : inseminationLog.getApplyTypes()) {
                                if ("FROZEN_SPERM".equals(s)) {
                                    map.put(3, context.getString(R.string.iui_frozen_sperm));
                                }
                                if ("TRIGGER_SHOT".equals(s)) {
                                    map.put(2, context.getString(R.string.iui_trigger_shot));
                                }
                                if ("NO_INSEMINATION".equals(s)) {
                                }
                            }
                        }
                    }
                    if (type != 0) {
                        for (InseminationMedication inseminationMedication : InseminationMedicationList) {
                            if (inseminationMedication.getOral() != null && inseminationMedication.getOralType() == null) {
                                map.put(5, context.getString(R.string.iui_insemination_second_oral));
                            }
                            if ("LETROZOLE".equals(inseminationMedication.getOralType())) {
                                map.put(6, context.getString(R.string.iui_letrozole));
                            }
                            if ("CLOMIPHENE".equals(inseminationMedication.getOralType())) {
                                map.put(7, context.getString(R.string.iui_clomiphene));
                            }
                        }
                        if (type == 1) {
                            map.put(8, context.getString(R.string.iui_insemination_second_injectable));
                        }
                    }

                    if (ultrasoundList != null && ultrasoundList.contains(dateStr)) {
                        map.put(10, context.getString(R.string.common_ultrasound));
                    }

                    // When nothing is found, the record's aidedInsemination flag of 1 still shows
                    // the common_yes text.
                    if (map.isEmpty()) {
                        if (btrecord.getAidedInsemination() == 1) {
                            insemination.append(context.getString(R.string.common_yes));
                        }
                    } else {
                        String logType;
                        for (int i = 0; i < 11; i++) {
                            logType = map.get(i);
                            if (logType != null) {
                                if (insemination.length() > 0) {
                                    insemination.append(", ");
                                    insemination.append(logType);
                                } else {
                                    insemination.append(logType);
                                }
                            }
                        }
                    }
                    String insTemp = insemination.toString();
                    if (!TextUtils.isEmpty(insTemp)) {
                        calendarRecords.add(new CalendarRecord(context.getString(R.string.common_aided_insemination), 22, insTemp, 3));
                    }

                } else {
                    // Without a record, only an injectable medication day gives a row.
                    if (type != 0) {
                        if (type == 1) {
                            insemination.append(context.getString(R.string.iui_insemination_second_injectable));
                        }
                    }
                    String insTemp = insemination.toString();
                    if (!TextUtils.isEmpty(insTemp)) {
                        calendarRecords.add(new CalendarRecord(context.getString(R.string.common_aided_insemination), 22, insTemp, 3));
                    }
                }
                break;
            }
            case Notes:
                if (btrecord != null && btrecord.getNotes() != null && btrecord.getNotes().length() > 0) {
                    calendarRecords.add(new CalendarRecord(context.getString(R.string.common_notes), 17, btrecord.getNotes()));
                }
                break;
            case Weight:
                if (btrecord != null && btrecord.getPregnancyWeightUnit() != 0 && btrecord.getPregnancyWeight() > 0) {
                    int unit = btrecord.getPregnancyWeightUnit();
                    float weight = btrecord.getPregnancyWeight();
                    String temp = weight + " " + context.getString(unit == 1 ? R.string.common_kg_l : R.string.common_lb_x);
                    // A weight above 1 gets "s" appended to the unit; unit 1 uses the kg string
                    // and any other unit the lb string.
                    if (weight > 1) {
                        temp += "s";
                    }
                    calendarRecords.add(new CalendarRecord(context.getString(R.string.common_weight), 18, temp));
                }
                break;
            case Others:
                if (btrecord != null && btrecord.getOthers() != 0) {
                    String othersText = DailyLogCopyWritingUtils.getDialogContent(context, DailyLogCopyWritingUtils.othersContent, btrecord.getOthers());
                    if (!TextUtils.isEmpty(othersText)) {
                        calendarRecords.add(new CalendarRecord(context.getString(R.string.common_others), 20, othersText));
                    }
                }
                break;

        }
        return calendarRecords;
    }

    /**
     * Resource ids in SymptomType order without None; isPregnancy chooses the pregnancy wording.
     */
    private int[] getSymptomsData(boolean isPregnancy) {
        List<SymptomType> symptomTypeList = new ArrayList<>(Arrays.asList(SymptomType.values()));
        symptomTypeList.remove(SymptomType.None);
        int[] symptomTypes = new int[symptomTypeList.size()];
        for (int i = 0; i < symptomTypeList.size(); i++) {
            symptomTypes[i] = DailyLogTypeMsgUtils.getSymptomR(symptomTypeList.get(i), isPregnancy);
        }
        return symptomTypes;
    }

    /**
     * True when PregnancyStateUtils finds a pregnancy period for the date.
     */
    private boolean isPregnancyData(String dateStr) {
        PregnancyStateUtils pregnancyStateUtils = new PregnancyStateUtils();
        return pregnancyStateUtils.checkPeriodOrPregnancy(dateStr) != null;
    }

    /**
     * Whole hours use the conception_t29 string resource, and leftover minutes use common_min. For
     * example, 90 gives "1", that resource, "30" and the minute string; noEmpty wraps the text in
     * parentheses. A value of 0 or less gives "".
     */
    public String sleepText(int sleepTime, boolean noEmpty) {
        StringBuilder stringBuilder = new StringBuilder();
        if (sleepTime > 0) {
            if (noEmpty) {
                stringBuilder.append("(");
            }
            if (sleepTime >= 60) {
                stringBuilder.append(sleepTime / 60);
                stringBuilder.append(App.context.getString((R.string.activity_pcos_landingpage_conception_t29)));
                sleepTime = sleepTime % 60;
            }
            if (sleepTime > 0) {
                stringBuilder.append(sleepTime);
                stringBuilder.append(App.context.getString((R.string.common_min)));
            }
            if (noEmpty) {
                stringBuilder.append(")");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Checks only the enabled settings and stops at the first one with data for the day. The
     * strip, temperature and insemination maps must be current, so it depends on refreshData.
     */
    public boolean checkDayHaveDailyLog(String dateStr) {
        boolean temp = false;
        String userPregnantStatus = UserInfoSp.getInstance().getUserPregnantStatus();
        List<DailyLogEntity> dailyLogEntityList = DailyLogSettingUtil.getInstance().getAllDailyLogEntitySettingList(!TextUtils.isEmpty(userPregnantStatus) && userPregnantStatus.equals("Pregnant"));
        if (dailyLogEntityList == null) {
            return false;
        }
        loop:
        for (DailyLogEntity dailyLogEntity : dailyLogEntityList) {
            if (dailyLogEntity.getEnable() == 0) {
                continue;
            }
            DailyLogSettingType settingType = DailyLogSettingType.valueOf(dailyLogEntity.getSettingType());
            switch (settingType) {
                case LH:
                    if (dayTestStripListMap != null && dayTestStripListMap.get(dateStr) != null && !dayTestStripListMap.get(dateStr).isEmpty()) {
                        temp = true;
                        break loop;
                    }
                    break;
                case Symptoms:
                    if (btrecordMap != null && btrecordMap.containsKey(dateStr)) {
                        Btrecord btrecord = btrecordMap.get(dateStr);
                        if (btrecord != null && btrecord.getSymptoms() > 0) {
                            temp = true;
                            break loop;
                        }
                        if (btrecord != null && !TextUtils.isEmpty(btrecord.getSymptomLv())) {
                            // The limit of 36 keeps trailing empty fields, and any non-empty level
                            // counts as logged.
                            String[] symptomLevelList = btrecord.getSymptomLv().split(",", 36);
                            for (String s : symptomLevelList) {
                                if (!TextUtils.isEmpty(s)) {
                                    temp = true;
                                    break loop;
                                }
                            }
                        }
                    }
                    break;
                case Sex:
                    if (btrecordMap != null && btrecordMap.containsKey(dateStr)) {
                        Btrecord btrecord = btrecordMap.get(dateStr);
                        if (btrecord != null && btrecord.getHadSex() > 0) {
                            temp = true;
                            break loop;
                        }
                    }
                    break;
                case BBT:
                    Btrecord bbtRecord = btrecordMap != null ? btrecordMap.get(dateStr) : null;
                    if (bbtRecord != null && temperatureListMap != null && temperatureListMap.get(bbtRecord.getRecord_id()) != null && !temperatureListMap.get(bbtRecord.getRecord_id()).isEmpty()) {
                        temp = true;
                        break loop;
                    }
                    break;
                case Exercise:
                    if (btrecordMap != null && btrecordMap.containsKey(dateStr)) {
                        Btrecord btrecord = btrecordMap.get(dateStr);
                        if (btrecord != null && btrecord.getExercise() > 0) {
                            temp = true;
                            break loop;
                        }
                    }
                    break;
                case CM:
                    if (btrecordMap != null && btrecordMap.containsKey(dateStr)) {
                        Btrecord btrecord = btrecordMap.get(dateStr);
                        if (btrecord != null && (btrecord.getCervicalMucus() > 0 || btrecord.getCervicalAmount() > 0)) {
                            temp = true;
                            break loop;
                        }
                    }
                    break;
                case Notes:
                    if (btrecordMap != null && btrecordMap.containsKey(dateStr)) {
                        Btrecord btrecord = btrecordMap.get(dateStr);
                        if (btrecord != null && !TextUtils.isEmpty(btrecord.getNotes())) {
                            temp = true;
                            break loop;
                        }
                    }
                    break;
                case Weight:
                    if (btrecordMap != null && btrecordMap.containsKey(dateStr)) {
                        Btrecord btrecord = btrecordMap.get(dateStr);
                        if (btrecord != null && btrecord.getPregnancyWeight() > 0) {
                            temp = true;
                            break loop;
                        }
                    }
                    break;
                case Moods:
                    if (btrecordMap != null && btrecordMap.containsKey(dateStr)) {
                        Btrecord btrecord = btrecordMap.get(dateStr);
                        if (btrecord != null && btrecord.getMoods() > 0) {
                            temp = true;
                            break loop;
                        }
                    }
                    break;
                case LogPeriod:
                    PregnancyInfo pregnancyInfo = null;
                    // Color and texture count as a logged period only when the newest pregnancy
                    // does not have state 1.
                    if (pregnancyInfoList != null && pregnancyInfoList.size() > 0) {
                        pregnancyInfo = pregnancyInfoList.get(0);
                        if (pregnancyInfo.getState() != 1) {
                            pregnancyInfo = null;
                        }
                    }
                    if (pregnancyInfo == null) {
                        if (btrecordMap != null && btrecordMap.containsKey(dateStr)) {
                            Btrecord btrecord = btrecordMap.get(dateStr);
                            if (btrecord != null && (btrecord.getPeriodBloodColors() > 0 || btrecord.getPeriodTexture() > 0)) {
                                temp = true;
                                break loop;
                            }
                        }
                    }
                    break;
                case Ovulation:
                    if (btrecordMap != null && btrecordMap.containsKey(dateStr)) {
                        Btrecord btrecord = btrecordMap.get(dateStr);
                        if (btrecord != null && btrecord.getConfirm_ovulation() > 0) {
                            temp = true;
                            break loop;
                        }
                    }
                    break;
                case Flow:
                    if (btrecordMap != null && btrecordMap.containsKey(dateStr)) {
                        Btrecord btrecord = btrecordMap.get(dateStr);
                        // Uses the same period test as checkHaveDailyLog: period_property above 2
                        // and not 64.
                        if (btrecord != null && btrecord.getPeriod_property() > 2 && btrecord.getPeriod_property() != 64) {
                            temp = true;
                            break loop;
                        }
                    }
                    break;
                case Sleep:
                    if (btrecordMap != null && btrecordMap.containsKey(dateStr)) {
                        Btrecord btrecord = btrecordMap.get(dateStr);
                        if (btrecord != null && btrecord.getSleepTime() > 0) {
                            temp = true;
                            break loop;
                        }
                        if (btrecord != null && btrecord.getSleepMinutes() > 0) {
                            temp = true;
                            break loop;
                        }
                    }
                    break;
                case Others:
                    if (btrecordMap != null && btrecordMap.containsKey(dateStr)) {
                        Btrecord btrecord = btrecordMap.get(dateStr);
                        if (btrecord != null && btrecord.getOthers() > 0) {
                            temp = true;
                            break loop;
                        }
                    }
                    break;
                case DietarySupplement:
                    if (btrecordMap != null && btrecordMap.containsKey(dateStr)) {
                        Btrecord btrecord = btrecordMap.get(dateStr);
                        if (btrecord != null && btrecord.getDietarySupplement() > 0) {
                            temp = true;
                            break loop;
                        }
                    }
                    break;
                case AidedInsemination:
                    if (btrecordMap != null && btrecordMap.containsKey(dateStr)) {
                        Btrecord btrecord = btrecordMap.get(dateStr);
                        if (btrecord != null && btrecord.getAidedInsemination() > 0) {
                            temp = true;
                            break loop;
                        } else if (inseminationLogsMap.containsKey(dateStr) || inseminationCycleMap.containsKey(dateStr)) {
                            temp = true;
                            break loop;
                        }
                    }
                    break;
                case Medication:
                    if (haveMedicationInfo(dateStr)) {
                        temp = true;
                        break loop;
                    }
                    break;
                case Ferning:
                    if (btrecordMap != null && btrecordMap.containsKey(dateStr)) {
                        Btrecord btrecord = btrecordMap.get(dateStr);
                        if (btrecord != null && btrecord.getFerning() > 0) {
                            temp = true;
                            break loop;
                        }
                    }
                    break;
                case CervicalPosition:
                    if (btrecordMap != null && btrecordMap.containsKey(dateStr)) {
                        Btrecord btrecord = btrecordMap.get(dateStr);
                        if (btrecord != null && (btrecord.getCervicalPosition() > 0 || btrecord.getCervicalOpenness() > 0 || btrecord.getCervicalTexture() > 0)) {
                            temp = true;
                            break loop;
                        }
                    }
                    break;
                case Ultrasound:
                    if (haveUltrasoundInfo(dateStr)) {
                        temp = true;
                        break loop;
                    }
                    break;
            }
        }
        return temp;
    }

    /**
     * 判断是否存在超声检查记录
     */
    private boolean haveUltrasoundInfo(String date) {
        return ultrasoundList != null && ultrasoundList.contains(date);
    }

    /**
     * 设置性生活的值
     */
    public void onSaveDaySexValue(Activity activity, long date, int sexValue, boolean intoPlan) {
        // date is in milliseconds. The save runs only after NineCycleWarningUtil reports true, and
        // a false result or a non-positive date just finishes the activity.
        if (date <= 0) {
            if (null != activity) {
                activity.finish();
            }
            return;
        }
        AppLog.d("onSaveDaySexValue time:" + date + " result:" + sexValue);
        NineCycleWarningUtil.getInstance().checkAllActTip(activity, date, result -> {
            if (!result) {
                if (null != activity) {
                    activity.finish();
                }
                return;
            }
            LoadingDialog loadingDialog = new LoadingDialog(activity);
            loadingDialog.show();
            String dateStr12 = DateUtil.getDate12(date);
            // Looks up the user's record for the day at noon; unique() expects at most one such
            // row.
            Btrecord btrecord = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                    .where(BtrecordDao.Properties.User_id.eq(MemData.userId), BtrecordDao.Properties.Record_date.eq(dateStr12))
                    .build().unique();
            if (null != btrecord) {
                btrecord.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
                // syncType 0 with a fresh edit date, the same for both the update and the insert.
                btrecord.setSyncType(0);
                btrecord.setHadSex(sexValue);
                DBManager.getDaoInstance().getBtrecordDao().update(btrecord);
            } else {
                String uuid = UUID.randomUUID().toString();
                btrecord = new Btrecord();
                btrecord.setUser_id(MemData.userId);
                btrecord.setRecord_date(dateStr12);
                btrecord.setRecord_id(uuid);
                btrecord.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
                btrecord.setSyncType(0);
                btrecord.setHadSex(sexValue);
                DBManager.getDaoInstance().getBtrecordDao().insert(btrecord);
            }
            // Only the daily-log maps are rebuilt, not the strips, temperatures or day units, so
            // the new hadSex is visible without a full refresh.
            createDailyLogListMap();

            // The onboarding path closes right away and clears the "indiaOnboarding" tag; the
            // other path waits for IndiaActivityUtils to finish its task before closing.
            if (intoPlan) {
                if (null != activity) {
                    loadingDialog.dismiss();
                    activity.finish();
                }
                ActivityManagerUtil.clearCurrentTag("indiaOnboarding");
            } else {
                IndiaActivityUtils.getInstance().finishTask(() -> {
                    if (null != activity) {
                        if (null != loadingDialog) {
                            loadingDialog.dismiss();
                        }
                        activity.finish();
                    }
                });
            }
        });
    }

    /**
     * Runs the throttled refresh.
     */
    public synchronized void refreshData(Callback callback) {
        refreshData(false, callback);
    }

    public synchronized void refreshData(boolean refreshDayUnit, Callback callback) {
        // Without refreshDayUnit, a call within 30 * 60 = 1800 ms of the last refresh returns
        // early and never calls the callback.
        long currentTime = System.currentTimeMillis();
        //避免频繁刷新
        if (!refreshDayUnit && lastRefreshTime != 0 && currentTime - lastRefreshTime <= 30 * 60) {
            AppLog.d("刷新时间过短");
            return;
        }
        // 清除之前刷的数据
        if (calendarDailyLogListMap != null) {
            // Cleared first because assemblyDayTestListMap and createDailyLogListMap only put into
            // this map.
            calendarDailyLogListMap.clear();
        } else {
            calendarDailyLogListMap = new HashMap<>();
        }
        if (peakMap != null) {
            peakMap.clear();
        }

        if (currentCycleTypeMap!= null) {
            currentCycleTypeMap.clear();
        }
        lastRefreshTime = currentTime;
        // Spikes go before strips because getShowTestType reads bbtSpikeList. Temperatures,
        // insemination and ultrasound go before createDailyLogListMap because
        // assemblyCalendarDailyLog reads them.
        getPregnancyInfo();
        //组装BBT Spike
        getBBTSpikeData();
        //组装试纸Map
        assemblyDayTestListMap();
        //刷新体温数据
        refreshBBTData();
        //刷新人工授精数据
        refreshIUIData();
        //刷新超声检查数据
        getUltrasoundInfo();
        //组装Map
        createDailyLogListMap();
        if (dayUnitDSOutputMap != null) {
            dayUnitDSOutputMap.clear();
        }
        //刷新dayUnit
        dayUnitDSOutputMap = CycleDayRecordUtil.getInstance().getAllDayMap();
        // The callback runs on the caller's thread after every map is rebuilt.
        if (callback != null) {
            callback.onRefreshFinish();
        }
    }

    /**
     * Scans pregnancies whose range contains the day; the last one found decides, and state 1
     * gives level 2. A pregnancy with state 2 whose state time equals the start of the previous
     * day returns the miscarriage string immediately.
     */
    private String getPregnancyDayTitle(Context context, long date) {
        AppLog.d("getPregnancyDayTitle: " + date);
        int pregnancyState = 0;
        PregnancyInfo tempInfo = null;
        if (pregnancyInfoList != null && !pregnancyInfoList.isEmpty()) {
            List<PregnancyInfo> list = new ArrayList<>(pregnancyInfoList);
            String yesMisDate = DateUtil.getYYMMDDStr(date - DAY_TIME);
            long yesTimes = DateUtil.getYYMMDDDate(yesMisDate).getTime();
            for (PregnancyInfo pregnancyInfo : list) {
                if (null != pregnancyInfo) {
                    Date startTimeDate = DateUtil.stringToDate(DateUtil.getStartDate(pregnancyInfo.getLast_menstrual_period_datetime() * 1000L));
                    if (date <= pregnancyInfo.getState_datetime() * 1000L &&
                            startTimeDate != null &&
                            date >= startTimeDate.getTime()) { // 中间的记录
                        pregnancyState = 1;
                        if (pregnancyInfo.getState() == 1) {
                            pregnancyState = 2;
                        }
                        tempInfo = pregnancyInfo;
                    }
                }
                if (null != pregnancyInfo && pregnancyInfo.getState() == 2 && pregnancyInfo.getState_datetime() * 1000L == yesTimes) {
                    return context.getResources().getString(R.string.common_miscarriage);
                }
            }
        }
        if (pregnancyState > 0) {
            return getPregnancyTip(context, date, tempInfo);
        }
        return "";
    }

    /**
     * Builds "<period day N>, <pregnancy length>". The period count is added only when the day
     * itself has a logged period.
     */
    private String getPregnancyTip(Context context, long date, PregnancyInfo info) {
        String yymmddStr = DateUtil.getYYMMDDStr(date);
        Btrecord lastRecord = null;
        if (btrecordMap != null) {
            lastRecord = btrecordMap.get(yymmddStr);
        }
        String showDateStr = DateUtil.formatTimestamp(new Date(date), DateUtil.FROMAT_YYYYMMDD, LocaleUtil.getAppLanguage());
        int preDay = 1;
        String preDayStr = "";

        if (lastRecord != null && AppUtils.divideBytes(lastRecord.getPeriod_property(), 1, 6) == 1) {
            // Counts consecutive period days backwards with one database query per day. For
            // example, period flags today and on the two days before give 3.
            while (true) {
                if (lastRecord == null || AppUtils.divideBytes(lastRecord.getPeriod_property(), 1, 6) != 1) {
                    preDay = 0;
                    break;
                }
                String lastDayStr = DateUtil.getDate12(DateUtil.stringDateToLong(lastRecord.getRecord_date()) - DAY_TIME);
                List<Btrecord> preRecords = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                        .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                        .where(BtrecordDao.Properties.Record_date.eq(lastDayStr)).list();

                if (preRecords != null && preRecords.size() > 0) {
                    lastRecord = preRecords.get(0);
                    if (lastRecord == null || AppUtils.divideBytes(lastRecord.getPeriod_property(), 1, 6) == 1) {
                        preDay += 1;
                    } else {
                        break;
                    }
                } else {
                    break;
                }
            }
            preDayStr = context.getResources().getString(R.string.common_period_day) + " " + preDay + ",  ";

        }
        // The start of pregnancy is the last menstrual period in seconds plus 12 hours, converted
        // to milliseconds and cut to its day in the app language.
        long conceiveTime = DateUtil.stringDateToLong(DateUtil.getStartDate((info.getLast_menstrual_period_datetime() + 12 * 3600) * 1000, LocaleUtil.getAppLanguage()));
        return preDayStr + context.getResources().getString(R.string.common_pregnancy)
                + " " + DateUtil.formatPregnancyDate2(context, new Date(conceiveTime), DateUtil.getYYMMDDDate(showDateStr, LocaleUtil.getAppLanguage()));
    }

    /**
     * True if any logged field on the record is set. A period counts only when period_property is
     * above 2 and not 64.
     */
    public boolean checkHaveDailyLog(Btrecord btrecord) {
        if (null == btrecord) {
            return false;
        }
        int period_property = btrecord.getPeriod_property();
        boolean isPeriodDay = (period_property > 2 && period_property != 64);
        boolean result = isPeriodDay || btrecord.getMoods() != 0 || btrecord.getCervicalMucus() != 0
                || btrecord.getSymptoms() != 0 || !TextUtils.isEmpty(btrecord.getNotes())
                || btrecord.getPregnancyWeight() != 0 || btrecord.getCervicalAmount() != 0
                || btrecord.getCervicalPosition() != 0 || btrecord.getCervicalOpenness() != 0
                || btrecord.getCervicalTexture() != 0 || btrecord.getOthers() != 0 || btrecord.getSleepTime() != 0 || btrecord.getExercise() != 0 || btrecord.getAidedInsemination() == 1 || btrecord.getDietarySupplement() != 0
                || btrecord.getFerning() != 0 || btrecord.getSleepMinutes() != 0;
        // With no other field set, any non-empty symptom level still counts; limit 36 keeps
        // trailing empty fields.
        if (!result && !TextUtils.isEmpty(btrecord.getSymptomLv())) {
            String[] symptomLevelList = btrecord.getSymptomLv().split(",", 36);
            for (String s : symptomLevelList) {
                if (!TextUtils.isEmpty(s)) {
                    return true;
                }
            }
            return false;
        }
        return result;
    }

    /**
     * Inclusive range check against forecastCycleList, whose bounds are in milliseconds.
     */
    private boolean isInForecastCycle(long date) {
        if (forecastCycleList != null) {
            for (CalenderCycleRangeData data : forecastCycleList) {
                if (data.getStartTime() <= date && date <= data.getEndTime()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Ranks LH sources for the LH row choice: 1001 gives 3, type 4 gives 2, types 1 and 5 give 1,
     * and the rest 0.
     */
    private static int calendarLhSourcePriority(int type) {
        if (type == 1001) {
            return 3;
        }
        if (type == 4) {
            return 2;
        }
        if (type == 1 || type == 5) {
            return 1;
        }
        return 0;
    }

    /**
     * Called by refreshData after a completed rebuild, but not when the call is skipped.
     */
    public interface Callback {
        void onRefreshFinish();
    }
}
