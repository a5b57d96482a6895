/*
 * Builds the JSON payloads for a shareable sample chart, reading cycles, temperatures, test strips
 * and daily records from the greenDAO database for the user in MemData.userId.
 * getSampleChartCycleEntityListStr has to run first. It rebuilds the shared cycle list and the day
 * map that the other calls read. For one cycle picked by a day timestamp, getDailyLogData and
 * getSampleChartTestData then return a per-day log map, plus either a drawn chart path or the
 * strip list. Those two calls return "" while the cycle list is empty, which is the case after
 * clearData or when no valid cycle rows exist. Instances come from getInstance, so the cycle list
 * and day map live across calls.
 */
package com.taltedex.taltedex.common.biz.utils;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.google.gson.Gson;
import com.taltedex.taltedex.common.biz.share.ChartShareData;
import com.taltedex.taltedex.common.biz.share.NewShareChartImage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.Temperature;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.db.greendao.BtrecordDao;
import taltedex.eh.com.datalibrary.db.greendao.TemperatureDao;
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao;
import taltedex.eh.com.datalibrary.enums.DailyLogSettingType;
import taltedex.eh.com.datalibrary.enums.SexType;
import taltedex.eh.com.datalibrary.enums.SymptomType;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.CycleDayRecordUtil;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.OvulationUtil;

public class SampleChartDataUtil {
    /**
     * Milliseconds in one day (86,400,000). It turns millisecond spans into day counts, and it
     * steps a cycle end back by one day.
     */
    private static final long DAY_TIME = 1000 * 60 * 60 * 24;
    /**
     * Parsed timestamp of MemData.VALID_TIME_STR. Every date check below treats a time at or below
     * it as not set, so a cycle or end date that fails this test is skipped or replaced.
     */
    private static final long illState = DateUtil.stringDateToLong(MemData.VALID_TIME_STR);
    /**
     * Created lazily by getInstance and shared by all callers of it.
     */
    private static SampleChartDataUtil instance = null;
    /**
     * Cycles rebuilt by getSampleChartCycleEntityList and sorted newest start first.
     * getDailyLogData, getSampleChartTestData and getShareChartImageFile read it and do nothing
     * while it is empty.
     */
    private List<SampleChartCycleEntity> sampleChartCycleEntityList;
    private Gson gson;
    private SimpleDateFormat simpleDateFormat;
    /**
     * Map from a date string to the algorithm's per-day output. It is replaced on each cycle
     * listing and read by assembleShareTestsData for the cycle-day number. While it is null, every
     * strip gets cdNum 0.
     */
    private Map<String, DayUnitDSOutput> dayUnitDSOutputMap;

    public SampleChartDataUtil() {
        // Formats a cycle start into the four-digit year stored on each SampleChartCycleEntity.
        this.simpleDateFormat = new SimpleDateFormat("yyyy", DateUtil.DEFAULT_LOCALE);
        this.gson = new Gson();
        this.sampleChartCycleEntityList = new ArrayList<>();
    }

    /**
     * Converts one strip into a TestsData row. It looks up the cycle day, formats the test time to
     * the 12- or 24-hour setting, derives the T/C ratio and level, and picks a Low/High result.
     * brandFirst is passed in by assembleTestsDataList and is true only for the first strip of
     * each type.
     */
    private TestsData assembleShareTestsData(TestStrip testStrip, boolean brandFirst) {
        TestsData testsData = new TestsData();
        testsData.setStripId(testStrip.getStrip_id());
        // The first ten characters of test_date hold its date part. getDate12 reformats them into
        // the string used as the lookup key in dayUnitDSOutputMap.
        String cdStr = DateUtil.getDate12(testStrip.getTest_date().substring(0, 10));
        if (dayUnitDSOutputMap != null && dayUnitDSOutputMap.containsKey(cdStr)) {
            DayUnitDSOutput output = dayUnitDSOutputMap.get(cdStr);
            if (output != null) {
                int day = output.dayOfCycle;
                // A non-positive day of cycle is stored as 0, the same as a missing key. If the
                // key maps to a null output, cdNum keeps its default of 0.
                if (day <= 0) {
                    testsData.setCdNum(0);
                } else {
                    testsData.setCdNum(day);
                }
            }
        } else {
            testsData.setCdNum(0);
        }
        String date = DateUtil.getFormatDateMdd(testStrip.getTest_date().substring(0, 10));
        String time;
        // With clock24 set to 1, the time is the five characters after the date and one separator
        // (indices 11 to 15). Otherwise getBBTTableTime formats the full test_date.
        if (MemData.clock24 == 1) {
            time = testStrip.getTest_date().substring(11, 16);
        } else {
            time = DateUtil.getBBTTableTime(testStrip.getTest_date());
        }
        testsData.setTestTime(date + " " + time);
        testsData.setType(testStrip.getType());
        testsData.setImgUrl(testStrip.getImg_path());

        // The ratio is computed once from the automatic and manual T/C readings. It is stored as
        // text, and the same number gives the LH level string.
        double tcRatio = OvulationUtil.getRatio(testStrip.getAutoT(), testStrip.getAutoC(), testStrip.getManualT(), testStrip.getManualC());
        testsData.setTcRatio(String.valueOf(tcRatio));
        testsData.setLhLevel(OvulationUtil.getStringLevel(tcRatio));
        // Either the automatic peak flag or the lhpeak flag marks the strip as a peak.
        testsData.setPeak(testStrip.getAutoPeak() == 1 || testStrip.getLhpeak() == 1);

        // The manual result wins over the automatic one: 1 means "Low", 2 means "High". With both
        // at other values, two C readings of 0 give an empty result, and anything else falls back
        // to "Low". Example: result 0 and autoResult 2 gives "High". Result 0, autoResult 0, autoC
        // 0 and manualC 0 gives "".
        if (testStrip.getResult() == 1) {
            testsData.setResult("Low");
        } else if (testStrip.getResult() == 2) {
            testsData.setResult("High");
        } else if (testStrip.getAutoResult() == 1) {
            testsData.setResult("Low");
        } else if (testStrip.getAutoResult() == 2) {
            testsData.setResult("High");
        } else if (testStrip.getAutoC() == 0 && testStrip.getManualC() == 0) {
            testsData.setResult("");
        } else {
            testsData.setResult("Low");
        }

        testsData.setBrandFirst(brandFirst);
        return testsData;
    }

    /**
     * Builds the day-by-day log map for a time range. Keys are the 1-based day index counted from
     * startTime. Btrecord rows fill sex, cervical mucus, flow and symptoms. hCG strips (type 3)
     * then set or upgrade each day's hcg value. An empty map comes back when either bound is not
     * positive.
     */
    private Map<String, DataModel.DailyLogsDetails> getDailyLogRecordMap(long startTime, long endTime) {
        Map<String, DataModel.DailyLogsDetails> detailsMap = new ArrayMap<>();
        // Both bounds must be positive. getDailyLogData and getSampleChartTestData pass 0 and 0
        // when no cycle contains the requested day, which yields an empty map.
        if (startTime > 0 && endTime > 0) {
            String startTimeStr = DateUtil.getStartDate(startTime);
            String endTimeStr = DateUtil.getEndDate(endTime);
            // Only records dated after VALID_TIME_STR and inside the range, oldest first. When two
            // records fall on the same day, the later one replaces the earlier under the same key.
            List<Btrecord> btrecordList = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                    .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                    .where(BtrecordDao.Properties.Record_date.gt(MemData.VALID_TIME_STR))
                    .where(BtrecordDao.Properties.Record_date.between(startTimeStr, endTimeStr))
                    .orderAsc(BtrecordDao.Properties.Record_date).build().list();
            Date todayDate;
            String todayStr;
            if (btrecordList != null && btrecordList.size() > 0) {
                for (int i = 0; i < btrecordList.size(); i++) {
                    Btrecord btrecord = btrecordList.get(i);
                    todayDate = DateUtil.parseString(btrecord.getRecord_date());
                    if (todayDate != null) {
                        todayStr = DateUtil.getStartDate(todayDate.getTime());
                        DateUtil.getEndDate(todayDate.getTime());
                        Date dateStr = DateUtil.parseString(todayStr);
                        if (dateStr != null) {
                            // The key is the day start minus startTime, divided by a day, rounded,
                            // plus one. Example: for a record on the third day, the span is 2 ×
                            // 86,400,000, so 2 + 1 gives "3". Rounding also maps a span like 1.96
                            // days to 2.
                            long spanTime = dateStr.getTime() - startTime;
                            long spanDay = Math.round((double) spanTime / DAY_TIME) + 1;
                            String time = String.valueOf(spanDay);

                            DataModel.DailyLogsDetails dailyLogsDetails = new DataModel.DailyLogsDetails();
                            // Sex and symptoms become comma-joined flags from getRecordStr, while
                            // mucus and flow keep their raw numbers. The hcg value "0" is a
                            // starting value that the strip loop below can raise.
                            dailyLogsDetails.setSex(getRecordStr(DailyLogSettingType.Sex, btrecord.getHadSex()));
                            dailyLogsDetails.setCm(String.valueOf(btrecord.getCervicalMucus()));
                            dailyLogsDetails.setFlow(String.valueOf(btrecord.getPeriod_property()));
                            dailyLogsDetails.setSymptoms(getRecordStr(DailyLogSettingType.Symptoms, btrecord.getSymptoms()));
                            dailyLogsDetails.setHcg("0");
                            detailsMap.put(time, dailyLogsDetails);
                        }
                    }
                }
            }
            // Type 3 strips that are not deleted, lie in the range and carry a non-zero manual or
            // automatic result, oldest first. whereOr adds the two result conditions as one OR
            // group, joined by AND to the other conditions.
            List<TestStrip> testStrips = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                    .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                    .where(TestStripDao.Properties.Deleted.eq(0))
                    .where(TestStripDao.Properties.Type.eq(3))
                    .whereOr(TestStripDao.Properties.Result.notEq(0), TestStripDao.Properties.AutoResult.notEq(0))
                    .where(TestStripDao.Properties.Test_date.between(startTimeStr, endTimeStr))
                    .orderAsc(TestStripDao.Properties.Test_date).build().list();
            if (testStrips != null && testStrips.size() > 0) {
                String hcgStr;
                String time;
                int result;
                long spanTime;
                long spanDay;
                for (TestStrip testStrip : testStrips) {
                    todayDate = DateUtil.parseString(testStrip.getTest_date());
                    if (todayDate != null) {
                        // The day index is computed the same way as for the records above, from
                        // the start of the test's day, so strips and records on one day land on
                        // one key.
                        spanTime = DateUtil.stringDateToLong(DateUtil.getStartDate(todayDate.getTime())) - startTime;
                        // The day start of the test time is used, as for the records above, so
                        // strips from the same day share one key.
                        spanDay = Math.round((double) spanTime / DAY_TIME) + 1;
                        time = String.valueOf(spanDay);
                        if (TextUtils.isEmpty(time) && "0".equals(time)){
                            continue;
                        }

                        // A day with strips but no Btrecord gets a new entry. Its other fields are
                        // empty strings and hcg is left null, so the first strip takes the
                        // initial-value branch.
                        DataModel.DailyLogsDetails dailyLogsDetails;
                        if(detailsMap.containsKey(time)) {
                            dailyLogsDetails = detailsMap.get(time);
                        } else {
                            dailyLogsDetails = new DataModel.DailyLogsDetails();
                            // 默认值
                            dailyLogsDetails.setSex("");
                            dailyLogsDetails.setCm("");
                            dailyLogsDetails.setFlow("");
                            dailyLogsDetails.setSymptoms("");
                        }

                        if(dailyLogsDetails != null) {
                            hcgStr = dailyLogsDetails.getHcg();
                            // A manual result of 0 means none was entered, so the automatic result
                            // is used instead.
                            result = testStrip.getResult();
                            if(result == 0) {
                                result = testStrip.getAutoResult();
                            }
                            // Once a day holds "2", later strips cannot change it. Otherwise each
                            // strip in date order overwrites hcg with "1", "2" or "0". Example:
                            // strips with results 1, 2, 1 on one day give "1", then "2", and it
                            // stays "2". Days seeded by a Btrecord start at "0" and so take the
                            // second branch.
                            if (TextUtils.isEmpty(hcgStr)) {
                                // 初次设置值
                                if (result == 1) {
                                    dailyLogsDetails.setHcg(String.valueOf(result));
                                } else if (result == 2) {
                                    dailyLogsDetails.setHcg(String.valueOf(result));
                                } else {
                                    dailyLogsDetails.setHcg("0");
                                }
                                detailsMap.put(time, dailyLogsDetails);
                            } else if(!"2".equals(hcgStr)) {
                                if (result == 1) {
                                    dailyLogsDetails.setHcg(String.valueOf(result));
                                } else if (result == 2) {
                                    dailyLogsDetails.setHcg(String.valueOf(result));
                                } else {
                                    dailyLogsDetails.setHcg("0");
                                }
                                detailsMap.put(time, dailyLogsDetails);
                            }
                        }
                    }
                }
            }
        }
        return detailsMap;
    }

    /**
     * Creates the shared instance on the first call. The null check repeats inside the class lock
     * so that threads entering together construct it once.
     */
    public static SampleChartDataUtil getInstance() {
        if (null == instance) {
            synchronized (SampleChartDataUtil.class) {
                if (null == instance) {
                    instance = new SampleChartDataUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Turns a bit-flag value into comma-joined type flags, or "0" when the value is 0. It walks
     * the binary string from its rightmost character, so splitByte is the bit position from 0
     * upward. A flag is appended only when AppUtils.divideBytesLong returns 1 for that position.
     */
    private String getRecordStr(DailyLogSettingType settingType, long chickValue) {
        if (chickValue == 0) {
            return "0";
        }

        StringBuilder sb = new StringBuilder();
        String binaryStr = Long.toBinaryString(chickValue);
        if (!TextUtils.isEmpty(binaryStr)) {
            // Index of the last binary digit, which equals the bit count minus one. Example: 5 is
            // "101", so length is 2 and i runs 2, 1, 0, giving splitByte 0, 1, 2.
            int length = binaryStr.length() - 1;
            try {
                long splitLong;
                String binaryStrTemp;
                for (int i = length; i >= 0; i--) {
                    binaryStrTemp = binaryStr.substring(i, i + 1);
                    int itemValue = Integer.parseInt(binaryStrTemp);
                    int splitByte = length - i;
                    splitLong = taltedex.eh.com.utillibrary.util.AppUtils.divideBytesLong(chickValue, splitByte);

                    if (splitLong == 1) {
                        switch (settingType) {
                            case Sex:
                                // Sex types are looked up by the bit's value shifted into place. A
                                // set bit at position 2 gives 1 << 2 = 4, and a clear bit gives 0.
                                // Symptom types are looked up by the position itself.
                                SexType sexType = SexType.valueOf(itemValue << splitByte);
                                if (sexType != null) {
                                    sb.append(sexType.getFlag());
                                    sb.append(",");
                                }
                                break;
                            case Symptoms:
                                SymptomType symptomType = SymptomType.valueOf(splitByte);
                                if (symptomType != null) {
                                    sb.append(symptomType.getFlag());
                                    sb.append(",");
                                }
                                break;
                        }
                    }
                }
                // Removes the comma left after the last flag. Example: "a,b," becomes "a,b".
                String awayStr = sb.toString();
                if (awayStr.endsWith(",")) {
                    int lastIndex = sb.lastIndexOf(",");
                    awayStr = sb.substring(0, lastIndex);
                    return awayStr;
                }
            } catch (Exception e) {
                // After an exception, the text built so far is returned, which may still end in a
                // comma.
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * Rebuilds the shared cycle list and replaces dayUnitDSOutputMap. Cycles are read from
     * AlgCycle rows in ascending cyc_number order, skipping rows with number -100, recording basis
     * "-99" or the deleted flag. Each cycle with a valid confirmed start gets an inclusive day
     * range, temperature and strip presence, and either an ovulation time or a last log time. The
     * list is then sorted newest first, and its first entry is marked chosen.
     */
    private List<SampleChartCycleEntity> getSampleChartCycleEntityList(long now) {
        if(sampleChartCycleEntityList == null) {
            sampleChartCycleEntityList = new ArrayList<>();
        } else {
            sampleChartCycleEntityList.clear();
        }
        if(dayUnitDSOutputMap != null) {
            dayUnitDSOutputMap.clear();
        }
        dayUnitDSOutputMap = CycleDayRecordUtil.getInstance().getAllDayMap();
        List<AlgCycle> list = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder().where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId)).where(AlgCycleDao.Properties.Cyc_number.notEq(-100)).where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99")).where(AlgCycleDao.Properties.Deleted.eq(0)).orderAsc(AlgCycleDao.Properties.Cyc_number).list();
        // With no qualifying rows, the list stays empty, so getDailyLogData and
        // getSampleChartTestData return "" afterwards.
        if(list == null || list.size() <= 0) {
            AppLog.d("sampleChartCycleEntityList size：" +  sampleChartCycleEntityList.size());
            return sampleChartCycleEntityList;
        }

        long startLong;
        long endLong;
        String startStr;
        String endStr;
        AlgCycle algCycle;
        long ovuLong;
        long tempTime;
        long shareTime;
        for(int i = 0;i < list.size();i++) {
            // The confirmed menstruation start is the cycle start. A row whose start is at or
            // below illState adds no entity.
            startLong = DateUtil.stringDateToLong(list.get(i).getCyc_menstruation_start_confirm());
            startStr = DateUtil.getStartDate(startLong);
            if(startLong > illState) {
                // Re-parses the day-start string so the stored start and the query bound use the
                // same day boundary.
                startLong = DateUtil.stringDateToLong(startStr);
                // 周期终点
                if(i == list.size() - 1) {
                    // The last row has no successor, so its own cyc_end closes it. Earlier rows
                    // end the day before the next row's confirmed start, else the day before its
                    // forecast start, else at their own cyc_end. Example: a next start on the 10th
                    // gives an end on the 9th.
                    endLong = DateUtil.stringDateToLong(list.get(i).getCyc_end());
                } else {
                    // 下一个周期时间
                    endLong = DateUtil.stringDateToLong(list.get(i + 1).getCyc_menstruation_start_confirm());
                    if(endLong > illState) {
                        endLong = endLong - DAY_TIME;
                    } else {
                        endLong = DateUtil.stringDateToLong(list.get(i + 1).getCyc_menstruation_start_forecast());
                        if(endLong > illState) {
                            endLong = endLong - DAY_TIME;
                        } else {
                            endLong = DateUtil.stringDateToLong(list.get(i).getCyc_end());
                        }
                    }
                }
                // An end of 0 skips the cycle. Otherwise the end is pushed to the end of its day,
                // so the range includes the whole last day.
                if(endLong != 0) {
                    endStr = DateUtil.getEndDate(endLong);
                    AppLog.d("开始时间：" + startStr + " -- 结束时间：" + endStr);
                    endLong = DateUtil.stringDateToLong(endStr);
                    if(startLong > illState && endLong > illState) {
                        // Temperatures not flagged deleted, and strips of types 1, 4 and 5, both
                        // newest first. Index 0 in each list is therefore the latest entry in the
                        // range.
                        List<Temperature> tempCycleList = DBManager.getDaoInstance().getTemperatureDao().queryBuilder().where(TemperatureDao.Properties.User_id.eq(MemData.userId)).where(TemperatureDao.Properties.Deleted.notEq(1)).where(TemperatureDao.Properties.Measure_date.between(startStr, endStr)).orderDesc(TemperatureDao.Properties.Measure_date).build().list();
                        TestStripDao testStripDao = DBManager.getDaoInstance().getTestStripDao();
                        List<TestStrip> shareCycleList = testStripDao.queryBuilder().where(TestStripDao.Properties.User_id.eq(MemData.userId)).where(TestStripDao.Properties.Deleted.notEq(1)).where(testStripDao.queryBuilder().or(TestStripDao.Properties.Type.eq(1), TestStripDao.Properties.Type.eq(4), TestStripDao.Properties.Type.eq(5))).where(TestStripDao.Properties.Test_date.between(startStr, endStr)).orderDesc(TestStripDao.Properties.Test_date).build().list();
                        algCycle = list.get(i);
                        SampleChartCycleEntity sampleChartCycleEntity;
                        // For type 1, the ovulation time comes from the user record first, then
                        // the confirmed date, then the forecast, each taken only if above
                        // illState. lastLogTime stays 0, so later calls fall back to the cycle
                        // end.
                        if(algCycle.getCyc_type() == 1) {
                            ovuLong = DateUtil.stringDateToLong(algCycle.getCyc_ovulation_user_record());
                            if(ovuLong <= illState) {
                                ovuLong = DateUtil.stringDateToLong(algCycle.getCyc_ovulation_confirm());
                            }
                            if(ovuLong <= illState) {
                                ovuLong = DateUtil.stringDateToLong(algCycle.getCyc_ovulation_forecast());
                            }
                            sampleChartCycleEntity = new SampleChartCycleEntity();
                            sampleChartCycleEntity.setYear(simpleDateFormat.format(startLong));
                            sampleChartCycleEntity.setStartTime(startLong);
                            sampleChartCycleEntity.setEndTime(endLong);
                            sampleChartCycleEntity.setOvuTime(ovuLong);
                            sampleChartCycleEntity.setLastLogTime(0);
                            sampleChartCycleEntity.setChoose(false);
                            // noLogData is true only when both the temperature list and the strip
                            // list are empty. It decides whether a chart is drawn in
                            // getDailyLogData and whether strips are listed in
                            // getSampleChartTestData.
                            if((tempCycleList != null && !tempCycleList.isEmpty()) || (shareCycleList != null && !shareCycleList.isEmpty())) {
                                sampleChartCycleEntity.setNoLogData(false);
                            } else {
                                sampleChartCycleEntity.setNoLogData(true);
                            }
                            sampleChartCycleEntityList.add(sampleChartCycleEntity);
                        } else {
                            // For other cycle types, lastLogTime is the later of the newest
                            // temperature time and the newest strip time, or 0 when neither
                            // exists, and ovuTime is 0.
                            tempTime = 0;
                            if(tempCycleList != null && tempCycleList.size() > 0) {
                                Temperature temperature = tempCycleList.get(0);
                                if(temperature != null) {
                                    tempTime = DateUtil.stringDateToLong(temperature.getMeasure_date());
                                }
                            }
                            shareTime = 0;
                            if(shareCycleList != null && shareCycleList.size() > 0) {
                                TestStrip abstractShareCycle = shareCycleList.get(0);
                                if(abstractShareCycle != null) {
                                    shareTime = DateUtil.stringDateToLong(abstractShareCycle.getTest_date());
                                }
                            }
                            long lastTime = Math.max(tempTime, shareTime);
                            if(endLong > 0) {
                                sampleChartCycleEntity = new SampleChartCycleEntity();
                                sampleChartCycleEntity.setYear(simpleDateFormat.format(startLong));
                                sampleChartCycleEntity.setStartTime(startLong);
                                sampleChartCycleEntity.setEndTime(endLong);
                                sampleChartCycleEntity.setLastLogTime(lastTime);
                                sampleChartCycleEntity.setOvuTime(0);
                                sampleChartCycleEntity.setChoose(false);
                                if((tempCycleList != null && !tempCycleList.isEmpty()) || (shareCycleList != null && !shareCycleList.isEmpty())) {
                                    sampleChartCycleEntity.setNoLogData(false);
                                } else {
                                    sampleChartCycleEntity.setNoLogData(true);
                                }
                                sampleChartCycleEntityList.add(sampleChartCycleEntity);
                            }
                        }
                    }
                }
            }
        }
        if(sampleChartCycleEntityList.size() > 0) {
            // 排序
            Collections.sort(sampleChartCycleEntityList);
            sampleChartCycleEntityList.get(0).setChoose(true);
        }
        AppLog.d("sampleChartCycleEntityList size：" +  sampleChartCycleEntityList.size());
        return sampleChartCycleEntityList;
    }

    /**
     * Draws the share chart for the range with ChartShareData and NewShareChartImage and returns
     * the result, which becomes the chart path. It returns "" when no cycles are listed.
     */
    private String getShareChartImageFile(long startTime, long endTime) {
        if(sampleChartCycleEntityList.size() > 0) {
            AppLog.d("开始时间：" + DateUtil.getStartDate(startTime) + " -- 结束时间：" + DateUtil.getEndDate(endTime));
            NewShareChartImage newShareChartImage = new NewShareChartImage(false, false);
            ChartShareData chartShareData = new ChartShareData(false, true).getChartShareData(new Date(startTime), new Date(endTime));
            return newShareChartImage.getUserMsgAndDrawTableByCommunity(App.getInstance(), chartShareData);
        }
        return "";
    }

    public List<TestsData> assembleTestsDataList(String startTimeStr, String endTimeStr) {
        // brandType 0 gathers strips of all three types: 1, 4 and 5.
        return assembleTestsDataList(startTimeStr, endTimeStr, 0);
    }

    /**
     * Empties the cycle list and the day map. getDailyLogData and getSampleChartTestData return ""
     * until the list is rebuilt, and every cdNum is 0 until then.
     */
    public void clearData() {
        if (sampleChartCycleEntityList != null) {
            sampleChartCycleEntityList.clear();
        }
        if (dayUnitDSOutputMap != null) {
            dayUnitDSOutputMap.clear();
        }
    }

    // 获取统计日志数据
    public String getDailyLogData(long day) {
        // Returns JSON holding a chart path and the daily log map for one cycle. The cycle is
        // picked by day (0 means the newest), and the result is "" when no cycles are listed.
        String dailyLogJSonData = "";
        if(sampleChartCycleEntityList.size() > 0) {
            long itemStartTime = 0;
            long itemEndTime = 0;
            long lastLogTime = 0;
            boolean isNoLogData = true;
            // Day 0 selects the newest cycle. Otherwise the first cycle whose start-to-end range
            // includes day is used. If none matches, the times stay 0 and isNoLogData stays true,
            // so the JSON has an empty chart path and an empty log map.
            if(day == 0) {
                itemStartTime = sampleChartCycleEntityList.get(0).getStartTime();
                itemEndTime = sampleChartCycleEntityList.get(0).getEndTime();
                lastLogTime = sampleChartCycleEntityList.get(0).getLastLogTime();
                isNoLogData = sampleChartCycleEntityList.get(0).isNoLogData();
            } else {
                for (SampleChartCycleEntity sampleChartCycleEntity : sampleChartCycleEntityList) {
                    if (sampleChartCycleEntity.getStartTime() <= day && day <= sampleChartCycleEntity.getEndTime()) {
                        itemStartTime = sampleChartCycleEntity.getStartTime();
                        itemEndTime = sampleChartCycleEntity.getEndTime();
                        lastLogTime = sampleChartCycleEntity.getLastLogTime();
                        isNoLogData = sampleChartCycleEntity.isNoLogData();
                        break;
                    }
                }
            }

            DataModel dataModel = new DataModel();
            String chartPath = "";
            if (!isNoLogData) {
                // The chart runs from the cycle start to the last log time. If there is none
                // (always the case for type 1 cycles), it runs to the cycle end.
                if (lastLogTime <= 0) {
                    // 没有日志时间则使用周期结束时间
                    lastLogTime = itemEndTime;
                }
                // 分享图表
                chartPath = getShareChartImageFile(itemStartTime, lastLogTime);
            }
            dataModel.setChartPath(chartPath);
            // The log map covers the whole cycle range, not the range cut at the last log.
            dataModel.setDailyLogRecordMap(getDailyLogRecordMap(itemStartTime, itemEndTime));

            if(gson == null) {
                gson = new Gson();
            }
            dailyLogJSonData = gson.toJson(dataModel);
        }
        return dailyLogJSonData;
    }

    public String getSampleChartCycleEntityListStr() {
        if(gson == null) {
            gson = new Gson();
        }
        long now = System.currentTimeMillis();
        // Rebuilds the cycle list and returns it as JSON. This is the call that fills the state
        // the day-based methods read, so it must come before them.
        return gson.toJson(getSampleChartCycleEntityList(now));
    }

    /**
     * Returns JSON holding the strip list and daily log map for one cycle, chosen the same way as
     * in getDailyLogData. chartPath is always "" here.
     */
    public String getSampleChartTestData(long day) {
        String sampleChartTestData = "";
        if(sampleChartCycleEntityList.size() > 0) {
            long itemStartTime = 0;
            long itemEndTime = 0;
            long lastLogTime = 0;
            boolean isNoLogData = true;
            if(day == 0) {
                itemStartTime = sampleChartCycleEntityList.get(0).getStartTime();
                itemEndTime = sampleChartCycleEntityList.get(0).getEndTime();
                lastLogTime = sampleChartCycleEntityList.get(0).getLastLogTime();
                isNoLogData = sampleChartCycleEntityList.get(0).isNoLogData();
            } else {
                for (SampleChartCycleEntity sampleChartCycleEntity : sampleChartCycleEntityList) {
                    if (sampleChartCycleEntity.getStartTime() <= day && day <= sampleChartCycleEntity.getEndTime()) {
                        itemStartTime = sampleChartCycleEntity.getStartTime();
                        itemEndTime = sampleChartCycleEntity.getEndTime();
                        lastLogTime = sampleChartCycleEntity.getLastLogTime();
                        isNoLogData = sampleChartCycleEntity.isNoLogData();
                        break;
                    }
                }
            }

            String startTimeStr = DateUtil.getStartDate(itemStartTime);
            String endTimeStr = "";
            // Strips are listed up to the end of the last log's day, or up to the cycle end when
            // there is no last log time.
            if (lastLogTime <= 0) {
                // 没有日志时间则使用周期结束时间
                endTimeStr = DateUtil.getEndDate(itemEndTime);
            } else {
                endTimeStr = DateUtil.getEndDate(lastLogTime);
            }

            AppLog.d("试纸开始时间：" + startTimeStr + " -- 结束时间：" + endTimeStr);

            DataModel dataModel = new DataModel();
            dataModel.setChartPath("");
            // A cycle with no temperatures or strips gets a null test list. With Gson's default
            // settings, a null field is left out of the JSON.
            dataModel.setTestList(!isNoLogData ? assembleTestsDataList(startTimeStr, endTimeStr) : null);

            dataModel.setDailyLogRecordMap(getDailyLogRecordMap(itemStartTime, itemEndTime));
            if(gson == null) {
                gson = new Gson();
            }
            sampleChartTestData = gson.toJson(dataModel);
        }
        return sampleChartTestData;
    }

    /**
     * @param brandType if brandType is not 0 , only query corresponding to brandType
     */
    public List<TestsData> assembleTestsDataList(String startTimeStr, String endTimeStr, int brandType) {
        List<TestsData> testsDataList = new ArrayList<>();
        AbstractDao abstractDao = DBManager.getDaoInstance().getTestStripDao();
        List<TestStrip> testStrips;
        if (brandType == 0 || brandType == 1) {
            testStrips = ((TestStripDao) abstractDao).queryBuilder()
                    .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                    .where(TestStripDao.Properties.Deleted.notEq(1))
                    .where(TestStripDao.Properties.Type.eq(1))
                    .where(TestStripDao.Properties.Test_date.between(startTimeStr, endTimeStr))
                    .orderAsc(TestStripDao.Properties.Test_date)
                    .build().list();
            if (testStrips != null && testStrips.size() > 0) {
                for (int i = 0; i < testStrips.size(); i++) {
                    testsDataList.add(assembleShareTestsData(testStrips.get(i), i == 0));
                }
            }
        }
        if (brandType == 0 || brandType == 4) {
            testStrips = ((TestStripDao) abstractDao).queryBuilder()
                    .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                    .where(TestStripDao.Properties.Deleted.notEq(1))
                    .where(TestStripDao.Properties.Type.eq(4))
                    .where(TestStripDao.Properties.Test_date.between(startTimeStr, endTimeStr))
                    .orderAsc(TestStripDao.Properties.Test_date)
                    .build().list();
            if (testStrips != null && testStrips.size() > 0) {
                for (int i = 0; i < testStrips.size(); i++) {
                    testsDataList.add(assembleShareTestsData(testStrips.get(i), i == 0));
                }
            }
        }
        if (brandType == 0 || brandType == 5) {
            testStrips = ((TestStripDao) abstractDao).queryBuilder()
                    .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                    .where(TestStripDao.Properties.Deleted.notEq(1))
                    .where(TestStripDao.Properties.Type.eq(5))
                    .where(TestStripDao.Properties.Test_date.between(startTimeStr, endTimeStr))
                    .orderAsc(TestStripDao.Properties.Test_date)
                    .build().list();
            if (testStrips != null && testStrips.size() > 0) {
                for (int i = 0; i < testStrips.size(); i++) {
                    testsDataList.add(assembleShareTestsData(testStrips.get(i), i == 0));
                }
            }
        }
        return testsDataList;
    }

    /**
     * Shape of the JSON written by getDailyLogData and getSampleChartTestData. dailyLogRecordMap
     * is keyed by the 1-based day index within the cycle.
     */
    private static class DataModel {

        private List<TestsData> testList;
        private String chartPath;
        private Map<String, DailyLogsDetails> dailyLogRecordMap;

        public String getChartPath() {
            return chartPath;
        }

        public Map<String, DailyLogsDetails> getDailyLogRecordMap() {
            return dailyLogRecordMap;
        }

        public List<TestsData> getTestList() {
            return testList;
        }

        public void setChartPath(String chartPath) {
            this.chartPath = chartPath;
        }

        public void setDailyLogRecordMap(Map<String, DailyLogsDetails> dailyLogRecordMap) {
            this.dailyLogRecordMap = dailyLogRecordMap;
        }

        public void setTestList(List<TestsData> testList) {
            this.testList = testList;
        }

        /**
         * One day's log values as text. sex and symptoms are comma-joined flags, cm and flow are
         * raw numbers, and hcg is "0", "1" or "2", or empty strings when only strips exist for
         * that day.
         */
        public static class DailyLogsDetails {
            private String sex;
            private String cm;
            private String flow;
            private String symptoms;
            private String hcg;

            public String getCm() {
                return cm;
            }

            public String getFlow() {
                return flow;
            }

            public String getHcg() {
                return hcg;
            }

            public String getSex() {
                return sex;
            }

            public String getSymptoms() {
                return symptoms;
            }

            public void setCm(String cm) {
                this.cm = cm;
            }

            public void setFlow(String flow) {
                this.flow = flow;
            }

            public void setHcg(String hcg) {
                this.hcg = hcg;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public void setSymptoms(String symptoms) {
                this.symptoms = symptoms;
            }
        }
    }

    /**
     * One listed cycle. Sorting uses compareTo, which puts later starts first. A comparison with
     * any other object returns 0.
     */
    private static class SampleChartCycleEntity implements Comparable{

        /**
         * Four-digit year of the cycle start.
         */
        private String year;
        /**
         * Start of the first day and end of the last day, both in epoch milliseconds.
         * getDailyLogData and getSampleChartTestData match a requested day against this range
         * inclusively.
         */
        private long startTime;
        private long endTime;
        /**
         * Ovulation time for type 1 cycles and 0 for other types.
         */
        private long ovuTime;
        private boolean isChoose;
        private boolean isNoLogData;

        /** 最晚一条日志的时间 */
        private long lastLogTime;

        @Override
        public int compareTo(Object o) {
            if(o instanceof SampleChartCycleEntity) {
                // The arguments are reversed to give a descending order. Example: starts of 10 and
                // 20 give A.compareTo(B) = Long.compare(20, 10) = 1, so B sorts first.
                return Long.compare(((SampleChartCycleEntity) o).getStartTime(), getStartTime());
            }
            return 0;
        }

        public long getEndTime() {
            return endTime;
        }

        public long getLastLogTime() {
            return lastLogTime;
        }

        public long getOvuTime() {
            return ovuTime;
        }

        public long getStartTime() {
            return startTime;
        }

        public String getYear() {
            return year;
        }

        public boolean isChoose() {
            return isChoose;
        }

        public boolean isNoLogData() {
            return isNoLogData;
        }

        public void setChoose(boolean choose) {
            this.isChoose = choose;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setLastLogTime(long lastLogTime) {
            this.lastLogTime = lastLogTime;
        }

        public void setNoLogData(boolean noLogData) {
            this.isNoLogData = noLogData;
        }

        public void setOvuTime(long ovuTime) {
            this.ovuTime = ovuTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setYear(String year) {
            this.year = year;
        }

        @Override
        public String toString() {
            return "SampleChartCycleEntity{" +
                    "year='" + year + '\'' +
                    ", startTime=" + startTime +
                    ", endTime=" + endTime +
                    ", ovuTime=" + ovuTime +
                    ", isChoose=" + isChoose +
                    ", isNoLogData=" + isNoLogData +
                    ", lastLogTime=" + lastLogTime +
                    '}';
        }
    }

    /**
     * One strip as written to the JSON test list by assembleShareTestsData.
     */
    private static class TestsData {

        private int type;
        private String stripId;
        private String imgUrl;
        private String lhLevel;
        /**
         * The T/C ratio as text, and lhLevel is the level OvulationUtil derives from the same
         * value.
         */
        private String tcRatio;
        /**
         * One of "Low", "High" or "", chosen in assembleShareTestsData.
         */
        private String result;
        private boolean isPeak;
        /**
         * Month and day followed by the time, in the user's 12- or 24-hour setting.
         */
        private String testTime;
        /**
         * True only for the first strip of its type within one assembleTestsDataList call.
         */
        private boolean brandFirst;
        /**
         * Day of cycle from the algorithm's day map, or 0 when the day is missing, not positive or
         * the map is not loaded.
         */
        private int cdNum;

        public int getCdNum() {
            return cdNum;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getLhLevel() {
            return lhLevel;
        }

        public String getResult() {
            return result;
        }

        public String getStripId() {
            return stripId;
        }

        public String getTcRatio() {
            return tcRatio;
        }

        public String getTestTime() {
            return testTime;
        }

        public int getType() {
            return type;
        }

        public boolean isBrandFirst() {
            return brandFirst;
        }

        public boolean isPeak() {
            return isPeak;
        }

        public void setBrandFirst(boolean brandFirst) {
            this.brandFirst = brandFirst;
        }

        public void setCdNum(int cdNum) {
            this.cdNum = cdNum;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setLhLevel(String lhLevel) {
            this.lhLevel = lhLevel;
        }

        public void setPeak(boolean peak) {
            isPeak = peak;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public void setStripId(String stripId) {
            this.stripId = stripId;
        }

        public void setTcRatio(String tcRatio) {
            this.tcRatio = tcRatio;
        }

        public void setTestTime(String testTime) {
            this.testTime = testTime;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

}
