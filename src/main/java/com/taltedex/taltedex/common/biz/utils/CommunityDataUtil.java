/*
 * Builds, for the user in MemData.userId, a list of cycle ranges from stored AlgCycle rows and
 * turns them into share data: a cycle picker with topic tags, JSON lists of test-strip results,
 * chart images, and a one-line topic for the cycle that contains the current moment.
 * getCommunityCycleList refills two shared lists and reloads the shared day map (date key to
 * DayUnitDSOutput). The share methods that take a time or a count read those lists, so that
 * refresh must run first or they return empty results. Each range runs from a cycle's confirmed
 * start to the day before the next cycle's start, falling back to that cycle's forecast start or
 * to the cycle's own end. assembleShareTestsData maps strip rows to TestsData and reads the day
 * map for cycle-day numbers, and results leave as Gson JSON.
 */
package com.taltedex.taltedex.common.biz.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.taltedex.taltedex.common.biz.share.ChartShareData;
import com.taltedex.taltedex.common.biz.share.NewShareChartImage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.Temperature;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.db.greendao.BtrecordDao;
import taltedex.eh.com.datalibrary.db.greendao.TemperatureDao;
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.CycleDayRecordUtil;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.OvulationUtil;

/**
 * 计算一个周期内Tests 或 Charts 的工具类
 */
public class CommunityDataUtil {
    /**
     * Milliseconds in one day, 86,400,000; used to step back one day from the following cycle's
     * start, to count pregnancy days, and to reach two days before ovulation.
     */
    private static final long DAY_TIME = 1000 * 60 * 60 * 24;
    /**
     * Parsed once at class load. Any parsed time at or below this value is treated as missing, so
     * unset or unparseable date strings drop out of every range check.
     */
    private static final long illState = DateUtil.stringDateToLong(MemData.VALID_TIME_STR);
    /**
     * Serializer shared by all JSON output; several methods recreate it if it is null before use.
     */
    private Gson gson = new Gson();

    /**
     * When topics are requested, this is always the first entry in a cycle's topic list.
     */
    public static final String TOPIC_CHART_TEST = "Charts&Tests";

    public static final String TOPIC_TEST_KEEP_TEST = "KeepTesting";


    public static final String FROM_CHART = "FROM_CHART";
    public static final String FROM_TEST = "FROM_TEST";

    //premom与easy@home试纸
    public static final String TOPIC_TEST_BRAND_TALTEDEX = "taltedex";
    public static final String TOPIC_TEST_BRAND_TALTEDEX_UPPER_CASE = "Taltedex";
    public static final String TOPIC_TEST_BRAND_EH = "easy@Home";
    public static final String TOPIC_TEST_BRAND_EH_UPPER_CASE = "Easy@Home";

    public static final String TOPIC_JOIN_GUARANTEE = "Guarantee";
    public static final String TOPIC_GREEN_CYCLE = "GreenCycle";
    public static final String TOPIC_YELLOW_CYCLE = "YellowCycle";
    public static final String TOPIC_PREGNANCY_CYCLE = "Pregnancy";  //怀孕
    public static final String TOPIC_DOUBLE_CYCLE = "DoubleCycle";

    /**
     * Lazily created single instance; the lists and the map below are shared by every caller
     * through it.
     */
    private static CommunityDataUtil instance;
    /**
     * Cycles that have data, in the same descending cycle-number order as the query.
     * getCommunityCycleList rebuilds it, and the share methods read it, with index 0 as the
     * default and indices from 1 as history.
     */
    private List<CommunityCycleEntity> communityCycleEntityList = new ArrayList<>();
    /**
     * Full start-to-end ranges of cycles whose cyc_type is not 1 and that have temperature or
     * strip data; read only by checkTimeInPregnancyCycle.
     */
    private List<CommunityCycleEntity> pregnancyCycleEntityList = new ArrayList<>();
    /**
     * Day records keyed by the DateUtil.getDate12 date string; null until a method loads it, then
     * cleared and reloaded on each refresh.
     */
    private Map<String, DayUnitDSOutput> dayUnitDSOutputMap;


    /**
     * Double-checked locking: the second null test inside the lock stops two threads that both saw
     * null from each building an instance.
     */
    public static CommunityDataUtil getInstance() {
        if (instance == null) {
            synchronized (CommunityDataUtil.class) {
                if (instance == null) {
                    instance = new CommunityDataUtil();
                }
            }
        }
        return instance;
    }


    /**
     * Rebuilds the list with topic tags included.
     */
    public List<CommunityCycleEntity> getCommunityCycleList(long selectTime) {
        return getCommunityCycleList(selectTime, true);

    }

    /**
     * Returns the rebuilt cycle list, with topics, as a JSON array; as a side effect the shared
     * lists and day map are refreshed.
     */
    public String getCommunityCycleListStr(long selectTime) {
        if (gson == null) {
            gson = new Gson();
        }
        return gson.toJson(getCommunityCycleList(selectTime));
    }

    /**
     * Same refresh, but cycleTypes stays null on every entity, so Gson leaves that field out of
     * the JSON.
     */
    public String getCommunityCycleListStrWithoutTopic(long selectTime) {
        if (gson == null) {
            gson = new Gson();
        }
        return gson.toJson(getCommunityCycleList(selectTime, false));
    }


    /**
     * Returns one topic for the cycle range that contains the current time, or an empty string
     * when none does. Ranges are computed as in getCommunityCycleList, but without requiring
     * temperature or strip data. Because the loop stops at the first match, at most one topic is
     * produced.
     */
    public String getCurrentCycleTopics() {
        if (gson == null) {
            gson = new Gson();
        }
        StringBuilder topics = new StringBuilder();
        // Same cycle query as getCommunityCycleList: this user, not deleted, excluding rows with
        // the marker values -100 and "-99", highest cycle number first.
        List<AlgCycle> mCycleList = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Deleted.eq(0))
                .orderDesc(AlgCycleDao.Properties.Cyc_number).list();
        if (mCycleList != null && mCycleList.size() > 0) {
            // Reloaded only when cycles exist; with none, the previous map is kept.
            dayUnitDSOutputMap = CycleDayRecordUtil.getInstance().getAllDayMap();
            for (int i = 0; i < mCycleList.size(); i++) {
                AlgCycle mAlgCycle = mCycleList.get(i);
                long cycleStart = DateUtil.stringDateToLong(mAlgCycle.getCyc_menstruation_start_confirm());
                String cycleStartDate = DateUtil.getStartDate(cycleStart);
                if (cycleStart > illState) {
                    // The round trip through getStartDate moves the start to the beginning of its
                    // day, so the range covers whole days.
                    cycleStart = DateUtil.stringDateToLong(cycleStartDate);
                    int isPregnancy = mAlgCycle.getCyc_type();

                    long cycleEndTime;
                    // The list is sorted by descending cycle number, so index i-1 is the following
                    // cycle. This cycle ends 24 hours before that cycle's confirmed start, or else
                    // before its forecast start, or else at this cycle's own cyc_end. Index 0 has
                    // no follower and uses cyc_end. For example, a follower starting at time T
                    // gives T minus 86,400,000 ms, which getEndDate then widens to the end of that
                    // day.
                    if (i > 0) {
                        int lastPosition = i - 1;
                        long lastCycleStart = DateUtil.stringDateToLong(mCycleList.get(lastPosition).getCyc_menstruation_start_confirm());
                        if (lastCycleStart > illState) {
                            cycleEndTime = lastCycleStart - DAY_TIME;
                        } else {
                            long lastForecastCycleStart = DateUtil.stringDateToLong(mCycleList.get(lastPosition).getCyc_menstruation_start_forecast());
                            if (lastForecastCycleStart > illState) {
                                cycleEndTime = lastForecastCycleStart - DAY_TIME;
                            } else {
                                cycleEndTime = DateUtil.stringDateToLong(mCycleList.get(i).getCyc_end());
                            }
                        }

                    } else {
                        cycleEndTime = DateUtil.stringDateToLong(mCycleList.get(i).getCyc_end());
                    }
                    // An end that parses to 0 means there is no usable end, and the cycle is
                    // skipped.
                    if (cycleEndTime != 0) {
                        String cycleEndTimeStr = DateUtil.getEndDate(cycleEndTime);
                        AppLog.d("开始时间：" + cycleStartDate + " -- 结束时间：" + cycleEndTimeStr);
                        long endCycle = DateUtil.stringDateToLong(cycleEndTimeStr);
                        long currentTime = System.currentTimeMillis();
                        // Today's key into the day map.
                        String currentCD = DateUtil.getDate12(currentTime);
                        if (cycleStart > illState && endCycle > illState) {

                            // The bounds are strict: a current time exactly at the start or end
                            // instant does not match.
                            if ((cycleStart < currentTime) && (currentTime < endCycle)) {
                                // cyc_type 1 reads today's day record, and no topic is produced if
                                // today has none. Any other type is reported as weeks of
                                // pregnancy.
                                if (isPregnancy == 1) {
                                    DayUnitDSOutput output = dayUnitDSOutputMap.get(currentCD);
                                    if (output != null) {
                                        int ovulationNum = output.homePageOvulation;
                                        int homePageNextMenstruation = output.homePageNextMenstruation;
                                        int homePageMenstruationEnd = output.homePageMenstruationEnd;
                                        //排卵日
                                        if (ovulationNum == 0 && homePageMenstruationEnd < 0) {
                                            // Chosen when homePageOvulation is 0 and
                                            // homePageMenstruationEnd is negative.
                                            topics.append("OvulationDay");
                                        } else if (ovulationNum < 0 && homePageNextMenstruation > 0) {
                                            //排卵后
                                            topics.append(Math.abs(ovulationNum));
                                            // Reached when the ovulation count is negative and the
                                            // next-menstruation count is positive; for example,
                                            // homePageOvulation -3 gives "3DPO".
                                            topics.append("DPO");
                                        } else {
                                            //是否大姨妈当天
                                            boolean inMenstrualPeriod = output.periodAchieveConfirm == 1 || output.periodAchieveForecast == 1;
                                            // Reached outside a confirmed or forecast period day
                                            // when ovulation is 1 to 5 days away; for example, 4
                                            // gives "4DBO". Every other case falls back to the
                                            // cycle day, for example "CD12".
                                            if (!inMenstrualPeriod && ovulationNum > 0 && ovulationNum <= 5) {
                                                topics.append(Math.abs(ovulationNum)).append("DBO");
                                            } else {
                                                topics.append("CD").append(output.dayOfCycle);
                                            }
                                        }
                                    }
                                } else {
                                    //判断怀孕周数
                                    int dayNum = (int) Math.round((currentTime - cycleStart) / (1.0d * DAY_TIME)); //怀孕天数
                                    // dayNum rounds the elapsed time to the nearest whole day, and
                                    // integer division floors it to weeks. So 15 days gives 2 and
                                    // "Pregnancy2Weeks", 10 days gives 1 and "Pregnancy1Week", and
                                    // 3 days gives "Pregnancy0Week"; only values above 1 take the
                                    // plural.
                                    int weekOfPregnancy = dayNum / 7;
                                    if (weekOfPregnancy > 1) {
                                        topics.append("Pregnancy").append(weekOfPregnancy).append("Weeks");
                                    } else {
                                        topics.append("Pregnancy").append(weekOfPregnancy).append("Week");
                                    }
                                }
                                // Only the first cycle that contains the current time contributes
                                // a topic.
                                break;
                            }
                        }
                    }

                }
            }
        }

        return topics.toString();

    }


    //周期内试纸历史数据
    public String getShareCommunityTestsStr(long currentTime) {
        // With currentTime 0 the cycle at index 0 is used; otherwise the first entity whose
        // inclusive range contains the time is used. If no entity matches, both bounds stay 0 and
        // are passed on as such. Returns an empty string when the shared list has not been filled.
        long cycleStart = 0;
        long cycleEnd = 0;

        if (communityCycleEntityList.size() > 0) {
            if (currentTime == 0) {
                CommunityCycleEntity temp = communityCycleEntityList.get(0);
                cycleStart = temp.getStartTime();
                cycleEnd = temp.getEndTime();
            } else {
                for (CommunityCycleEntity temp : communityCycleEntityList) {
                    long startTime = temp.getStartTime();
                    long endTime = temp.getEndTime();
                    if (startTime <= currentTime && currentTime <= endTime) {
                        cycleStart = startTime;
                        cycleEnd = endTime;
                        break;
                    }

                }
            }
            return testList(cycleStart, cycleEnd);
        }
        return "";
    }

    /**
     * Returns strip JSON for up to length history cycles, skipping index 0.
     */
    public List<String> getShareCommunityTestsListStr(int length) {
        List<String> chartPathList = new ArrayList<>();
        if (communityCycleEntityList.size() > 0) {
            // The bound is length plus one, clipped to the list size. For example, length 3 with 5
            // entries visits indices 1 to 3, and with 2 entries only index 1. A length of 0 or
            // less visits nothing.
            length = Math.min(length + 1, communityCycleEntityList.size());
            for (int i = 1; i < length; i++) {  //目前不包含当前周期，默认都是历史周期
                CommunityCycleEntity temp = communityCycleEntityList.get(i);
                long cycleStart = temp.getStartTime();
                long cycleEnd = temp.getEndTime();
                String testList = testList(cycleStart, cycleEnd);
                // Cycles without strips are skipped, so fewer than length strings can come back.
                if (testList == null || testList.isEmpty()) continue;
                chartPathList.add(testList);
            }
        }
        return chartPathList;
    }

    /**
     * Widens the range to whole days and returns every strip type in it as JSON, or an empty
     * string when there are none.
     */
    private String testList(long cycleStart, long cycleEnd) {
        String startDate = DateUtil.getStartDate(cycleStart);
        String endDate = DateUtil.getEndDate(cycleEnd);
        AppLog.d("试纸开始时间：" + startDate + " -- 结束时间：" + endDate);
        List<TestsData> testsDataList = assembleTestsDataList(startDate, endDate);
        if (testsDataList != null && testsDataList.size() > 0) {
            return gson.toJson(testsDataList);
        }
        return "";
    }

    /**
     * Queries all strip types and uses the day map as it was last loaded.
     */
    public List<TestsData> assembleTestsDataList(String startDate, String endDate) {
        return assembleTestsDataList(startDate, endDate, 0);
    }


    //checkType 为 0 时查询所有类型，否则只查询对应类型的试纸
    public List<TestsData> assembleTestsDataList(String startDate, String endDate, int checkType) {

        // A specific type reloads the shared map first. For type 0 the map from the last refresh
        // is used, and if it was never loaded every strip gets cdNum 0.
        if (checkType != 0) {
            if (dayUnitDSOutputMap != null) {
                dayUnitDSOutputMap.clear();
            }
            dayUnitDSOutputMap = CycleDayRecordUtil.getInstance().getAllDayMap();
        }
        List<TestsData> testsDataList = new ArrayList<>();
        TestStripDao dao = DBManager.getDaoInstance().getTestStripDao();


        // Types are queried separately in the order 1, 4, 5, 2, 3 and appended in that order, each
        // group sorted ascending by date. The between bounds compare stored date strings, so they
        // follow time order only while Test_date uses the same format as the getStartDate and
        // getEndDate output.
        if (checkType == 0 || checkType == 1) {
            List<TestStrip> stripList = dao.queryBuilder()
                    .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                    .where(TestStripDao.Properties.Deleted.notEq(1))
                    .where(TestStripDao.Properties.Type.eq(1))
                    .where(TestStripDao.Properties.Test_date.between(startDate, endDate))
                    .orderAsc(TestStripDao.Properties.Test_date).build().list();

            if (stripList != null && stripList.size() > 0) {
                for (int i = 0; i < stripList.size(); i++) {
                    // Only the first strip of each type group is flagged, so a type-0 list can
                    // hold several flagged entries.
                    testsDataList.add(assembleShareTestsData(stripList.get(i), i == 0));
                }
            }
        }

        if (checkType == 0 || checkType == 4) {
            List<TestStrip> stripList = dao.queryBuilder()
                    .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                    .where(TestStripDao.Properties.Deleted.notEq(1))
                    .where(TestStripDao.Properties.Type.eq(4))
                    .where(TestStripDao.Properties.Test_date.between(startDate, endDate))
                    .orderAsc(TestStripDao.Properties.Test_date).build().list();


            if (stripList != null && stripList.size() > 0) {
                for (int i = 0; i < stripList.size(); i++) {
                    testsDataList.add(assembleShareTestsData(stripList.get(i), i == 0));
                }
            }
        }
        if (checkType == 0 || checkType == 5) {
            List<TestStrip> stripList = dao.queryBuilder()
                    .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                    .where(TestStripDao.Properties.Deleted.notEq(1))
                    .where(TestStripDao.Properties.Type.eq(5))
                    .where(TestStripDao.Properties.Test_date.between(startDate, endDate))
                    .orderAsc(TestStripDao.Properties.Test_date).build().list();

            if (stripList != null && stripList.size() > 0) {
                for (int i = 0; i < stripList.size(); i++) {
                    testsDataList.add(assembleShareTestsData(stripList.get(i), i == 0));
                }
            }
        }


        if (checkType == 0 || checkType == 2) {
            List<TestStrip> stripList = dao.queryBuilder()
                    .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                    .where(TestStripDao.Properties.Deleted.notEq(1))
                    .where(TestStripDao.Properties.Type.eq(2))
                    .where(TestStripDao.Properties.Test_date.between(startDate, endDate))
                    .orderAsc(TestStripDao.Properties.Test_date).build().list();

            if (stripList != null && stripList.size() > 0) {
                for (int i = 0; i < stripList.size(); i++) {
                    testsDataList.add(assembleShareTestsData(stripList.get(i), i == 0));
                }
            }
        }

        if (checkType == 0 || checkType == 3) {
            List<TestStrip> stripList = dao.queryBuilder()
                    .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                    .where(TestStripDao.Properties.Deleted.notEq(1))
                    .where(TestStripDao.Properties.Type.eq(3))
                    .where(TestStripDao.Properties.Test_date.between(startDate, endDate))
                    .orderAsc(TestStripDao.Properties.Test_date).build().list();

            if (stripList != null && stripList.size() > 0) {
                for (int i = 0; i < stripList.size(); i++) {
                    testsDataList.add(assembleShareTestsData(stripList.get(i), i == 0));
                }
            }
        }

        // Any checkType outside 0 to 5 matches no block, and the result is an empty list.
        return testsDataList;
    }

    //周期内图标历史数据
    public String chartPic(long cycleStart, long cycleEnd) {
        String startDateStr = DateUtil.getStartDate(cycleStart);
        String endDateStr = DateUtil.getEndDate(cycleEnd);
        AppLog.d("图标开始时间：" + startDateStr + " -- 结束时间：" + endDateStr);
        NewShareChartImage mIChartImage;
        mIChartImage = new NewShareChartImage();
        ChartShareData chartShareData = new ChartShareData(true, false);
        chartShareData = chartShareData.getChartShareData(new Date(cycleStart), new Date(cycleEnd));
        return mIChartImage.getUserMsgAndDrawTableByCommunity(App.getInstance(), chartShareData);
    }

    /**
     * Chart version of getShareCommunityTestsListStr, with the same index window. Unlike the strip
     * version, every visited cycle adds an entry, even when the drawer returns an empty string.
     */
    public List<String> getShareChartImageListFile(int length) {
        List<String> chartPathList = new ArrayList<>();
        if (communityCycleEntityList.size() > 0) {
            length = Math.min(length + 1, communityCycleEntityList.size());
            for (int i = 1; i < length; i++) {  //目前不包含当前周期，默认都是历史周期
                CommunityCycleEntity temp = communityCycleEntityList.get(i);
                String temPath = chartPic(temp.getStartTime(), temp.getEndTime());
                chartPathList.add(temPath);
            }
        }
        return chartPathList;
    }


    /**
     * Chart version of getShareCommunityTestsStr, with the same cycle choice and the same fallback
     * to bounds of 0 when nothing matches.
     */
    public String getShareChartImageFile(long currentTime) {
        long cycleStart = 0;
        long cycleEnd = 0;
        if (communityCycleEntityList.size() > 0) {
            if (currentTime == 0) {
                CommunityCycleEntity temp = communityCycleEntityList.get(0);
                cycleStart = temp.getStartTime();
                cycleEnd = temp.getEndTime();
            } else {
                for (CommunityCycleEntity temp : communityCycleEntityList) {
                    long startTime = temp.getStartTime();
                    long endTime = temp.getEndTime();
                    if (startTime <= currentTime && currentTime <= endTime) {
                        cycleStart = startTime;
                        cycleEnd = endTime;
                        break;
                    }

                }
            }
            return chartPic(cycleStart, cycleEnd);
        }
        return "";
    }

    /**
     * Type 1 marks a chart payload; the chart is drawn for the cycle at index 0.
     */
    public String getDefaultShareChartCommunityData() {
        ShareCommunityData shareCommunityData = new ShareCommunityData();
        shareCommunityData.setType(1);
        shareCommunityData.setChartPath(getShareChartImageFile(0));
        return gson.toJson(shareCommunityData);
    }

    /**
     * Wraps a chart path produced earlier, for example by getShareChartImageListFile.
     */
    public String getShareChartCommunityData(String file) {
        ShareCommunityData shareCommunityData = new ShareCommunityData();
        shareCommunityData.setType(1);
        shareCommunityData.setChartPath(file);
        return gson.toJson(shareCommunityData);
    }

    /**
     * Type 2 marks a strip payload. The cycle is chosen as in getShareCommunityTestsStr, but the
     * TestsData list is nested as an array rather than as a JSON string. When the shared list is
     * empty, testList stays null and Gson omits it.
     */
    public String getShareTestCommunityData(long currentTime) {
        ShareCommunityData shareCommunityData = new ShareCommunityData();
        shareCommunityData.setType(2);
        long cycleStart = 0;
        long cycleEnd = 0;
        if (communityCycleEntityList.size() > 0) {
            if (currentTime == 0) {
                CommunityCycleEntity temp = communityCycleEntityList.get(0);
                cycleStart = temp.getStartTime();
                cycleEnd = temp.getEndTime();
            } else {
                for (CommunityCycleEntity temp : communityCycleEntityList) {
                    long startTime = temp.getStartTime();
                    long endTime = temp.getEndTime();
                    if (startTime <= currentTime && currentTime <= endTime) {
                        cycleStart = startTime;
                        cycleEnd = endTime;
                        break;
                    }

                }
            }


            String startDate = DateUtil.getStartDate(cycleStart);
            String endDate = DateUtil.getEndDate(cycleEnd);
            AppLog.d("试纸开始时间：" + startDate + " -- 结束时间：" + endDate);

            List<TestsData> testsDataList = assembleTestsDataList(startDate, endDate);
            shareCommunityData.setTestList(testsDataList);

        }
        String result = gson.toJson(shareCommunityData);
        AppLog.d("shareCommunityData：" + result);
        return result;
    }

    /**
     * mHideTime is stored as brandFirst and has no other effect here.
     */
    private TestsData assembleShareTestsData(TestStrip testStrip, boolean mHideTime) {
        TestsData bean = new TestsData();
        bean.setStripId(testStrip.getStrip_id());
        String stripTime = testStrip.getTest_date();
        // Test_date must begin with a 10-character date, which is reformatted into the day-map
        // key; a shorter value makes substring throw.
        String currentCD = DateUtil.getDate12(stripTime.substring(0, 10));

        if (dayUnitDSOutputMap != null && dayUnitDSOutputMap.containsKey(currentCD)) {
            DayUnitDSOutput output = dayUnitDSOutputMap.get(currentCD);
            if (output != null) {
                int cdNum = output.dayOfCycle;
                // A zero or negative dayOfCycle and a date missing from the map both become cdNum
                // 0.
                if (cdNum <= 0) {
                    bean.setCdNum(0);
                } else {
                    bean.setCdNum(cdNum);
                }
            }
        } else {
            bean.setCdNum(0);
        }
        // The date part is reformatted by getFormatDateMdd and joined to the time with a space.
        String Time = DateUtil.getFormatDateMdd(testStrip.getTest_date().substring(0, 10));
        // With the 24-hour setting, characters 11 to 15 are used directly, which is the HH:mm part
        // of a "yyyy-MM-dd HH:mm" value. Otherwise DateUtil formats the whole value.
        String showTime = MemData.clock24 == 1 ? testStrip.getTest_date().substring(11, 16) : DateUtil.getBBTTableTime(testStrip.getTest_date());
        bean.setTestTime(Time + " " + showTime);
        bean.setType(testStrip.getType());
        bean.setImgUrl(testStrip.getImg_path());
        // The ratio comes from OvulationUtil using both the auto and manual T and C values. Its
        // string form becomes tcRatio and its level label becomes lhLevel.
        double ratio = OvulationUtil.getRatio(testStrip.getAutoT(), testStrip.getAutoC(), testStrip.getManualT(), testStrip.getManualC());
        bean.setTcRatio(String.valueOf(ratio));
        bean.setLhLevel(OvulationUtil.getStringLevel(ratio));

        // Marked as a peak if either the auto flag or the manual flag is 1.
        boolean isPeak = testStrip.getAutoPeak() == 1 || testStrip.getLhpeak() == 1;
        bean.setPeak(isPeak);
        String result;
        // A manual result wins over the auto result: 1 means Low and 2 means High. For example,
        // result 0 with autoResult 2 gives High. With neither set, the result is Low unless both C
        // values are 0, in which case it is empty.
        if (testStrip.getResult() == 1) {
            result = "Low";
        } else if (testStrip.getResult() == 2) {
            result = "High";
        } else if (testStrip.getAutoResult() == 1) {
            result = "Low";
        } else if (testStrip.getAutoResult() == 2) {
            result = "High";
        } else {
            if (testStrip.getAutoC() == 0 && testStrip.getManualC() == 0) {
                result = "";
            } else {
                result = "Low";
            }
        }
        bean.setResult(result);

        bean.setBrandFirst(mHideTime);
        return bean;
    }

    /**
     * Inclusive check against the pregnancy ranges, which are valid only after
     * getCommunityCycleList has filled them. Returns false before that or after clearData.
     */
    public boolean checkTimeInPregnancyCycle(long currentTime) {
        if (pregnancyCycleEntityList != null) {
            for (CommunityCycleEntity communityCycleEntity : pregnancyCycleEntityList) {
                long startTime = communityCycleEntity.getStartTime();
                long endTime = communityCycleEntity.getEndTime();
                if (startTime <= currentTime && currentTime <= endTime) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Rebuilds both shared lists and the day map, then returns the shared list itself, so a caller
     * that keeps the reference sees later refreshes and clears.
     */
    public List<CommunityCycleEntity> getCommunityCycleList(long selectTime, boolean showTopic) {
        if (communityCycleEntityList == null) {
            communityCycleEntityList = new ArrayList<>();
        } else {
            communityCycleEntityList.clear();
        }

        if (pregnancyCycleEntityList == null) {
            pregnancyCycleEntityList = new ArrayList<>();
        } else {
            pregnancyCycleEntityList.clear();
        }

        if (dayUnitDSOutputMap != null) {
            dayUnitDSOutputMap.clear();
        }
        dayUnitDSOutputMap = CycleDayRecordUtil.getInstance().getAllDayMap();


        // The descending order matters: the end-time step below reads index i-1 as the following
        // cycle.
        List<AlgCycle> mCycleList = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Deleted.eq(0))
                .orderDesc(AlgCycleDao.Properties.Cyc_number).list();
        if (mCycleList != null && mCycleList.size() > 0) {
            for (int i = 0; i < mCycleList.size(); i++) {
                long cycleStart = DateUtil.stringDateToLong(mCycleList.get(i).getCyc_menstruation_start_confirm());
                String cycleStartDate = DateUtil.getStartDate(cycleStart);
                // Rows without a confirmed start after illState are skipped, but they stay in
                // mCycleList. The next row still treats such a row as its follower and reaches its
                // forecast start.
                if (cycleStart > illState) {
                    cycleStart = DateUtil.stringDateToLong(cycleStartDate);
                    int cyc_num = mCycleList.get(i).getCyc_number();
                    int isPregnancy = mCycleList.get(i).getCyc_type();

                    long cycleEndTime;
                    if (i > 0) {
                        int lastPosition = i - 1;
                        long lastCycleStart = DateUtil.stringDateToLong(mCycleList.get(lastPosition).getCyc_menstruation_start_confirm());
                        if (lastCycleStart > illState) {
                            cycleEndTime = lastCycleStart - DAY_TIME;
                        } else {
                            long lastForecastCycleStart = DateUtil.stringDateToLong(mCycleList.get(lastPosition).getCyc_menstruation_start_forecast());
                            if (lastForecastCycleStart > illState) {
                                cycleEndTime = lastForecastCycleStart - DAY_TIME;
                            } else {
                                cycleEndTime = DateUtil.stringDateToLong(mCycleList.get(i).getCyc_end());
                            }
                        }

                    } else {
                        cycleEndTime = DateUtil.stringDateToLong(mCycleList.get(i).getCyc_end());
                    }

                    if (cycleEndTime != 0) {
                        String cycleEndTimeStr = DateUtil.getEndDate(cycleEndTime);
                        AppLog.d("开始时间：" + cycleStartDate + " -- 结束时间：" + cycleEndTimeStr);

                        long endCycle = DateUtil.stringDateToLong(cycleEndTimeStr);
                        // Both the normalized start and the end must be after illState.
                        if (cycleStart > illState && endCycle > illState) {

                            // Newest first, so index 0 is the latest temperature in the range.
                            List<Temperature> curTempList = DBManager.getDaoInstance().getTemperatureDao().queryBuilder()
                                    .where(TemperatureDao.Properties.User_id.eq(MemData.userId))
                                    .where(TemperatureDao.Properties.Deleted.notEq(1))
                                    .where(TemperatureDao.Properties.Measure_date.between(cycleStartDate, cycleEndTimeStr))
                                    .orderDesc(TemperatureDao.Properties.Measure_date).build().list();

                            List<TestStrip> testStripList = DBManager.getDaoInstance().getTestStripDao()
                                    .queryBuilder()
                                    .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                                    .where(TestStripDao.Properties.Deleted.notEq(1))
                                    .where(DBManager.getDaoInstance().getTestStripDao().queryBuilder().or(TestStripDao.Properties.Type.eq(1), TestStripDao.Properties.Type.eq(4), TestStripDao.Properties.Type.eq(5))) // 只查询类型 1、4、5 的试纸
                                    .where(TestStripDao.Properties.Test_date.between(cycleStartDate, cycleEndTimeStr))
                                    .orderDesc(TestStripDao.Properties.Test_date).build().list();

                            // These brand counts include strips of every type in the range, unlike
                            // the list above. LogoType 2 adds the taltedex topic and LogoType 1 adds
                            // the easy@Home topic.
                            long countTaltedex = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                                    .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                                    .where(TestStripDao.Properties.Deleted.notEq(1))
                                    .where(TestStripDao.Properties.LogoType.eq(2))
                                    .where(TestStripDao.Properties.Test_date.between(cycleStartDate, cycleEndTimeStr))
                                    .count();

                            // These counts are used only when topics are requested.
                            long countEasyAtHome = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                                    .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                                    .where(TestStripDao.Properties.Deleted.notEq(1))
                                    .where(TestStripDao.Properties.LogoType.eq(1))
                                    .where(TestStripDao.Properties.Test_date.between(cycleStartDate, cycleEndTimeStr))
                                    .count();


                            // Cycles with neither temperatures nor strips in range are dropped
                            // from both lists. Because && binds tighter than ||, each list's null
                            // and empty checks pair up correctly.
                            if (curTempList != null && !curTempList.isEmpty() || testStripList != null && !testStripList.isEmpty()) {

                                // cyc_type 1 keeps the full range and takes topics from
                                // getCycleType. Any other type ends at its last recorded data and
                                // gets the pregnancy topic.
                                if (isPregnancy == 1) {
                                    CommunityCycleEntity communityCycleEntity = new CommunityCycleEntity();
                                    // With selectTime 0, only the first entity added is chosen,
                                    // which is the highest-numbered cycle with data. Otherwise,
                                    // every entity whose inclusive range contains selectTime is
                                    // chosen.
                                    if (selectTime == 0 && communityCycleEntityList.size() == 0) {
                                        communityCycleEntity.setChoose(true);
                                    } else {
                                        communityCycleEntity.setChoose(cycleStart <= selectTime && selectTime <= endCycle);
                                    }
                                    communityCycleEntity.setCycleNum(cyc_num);
                                    communityCycleEntity.setStartTime(cycleStart);
                                    communityCycleEntity.setEndTime(endCycle);
                                    if (showTopic) {
                                        // getCycleType may return two topics joined by a comma.
                                        // Splitting and trimming makes each its own tag; for
                                        // example, "GreenCycle,DoubleCycle" gives the tags
                                        // Charts&Tests, GreenCycle, DoubleCycle, followed by the
                                        // rest.
                                        String topics = getCycleType(mCycleList.get(i), testStripList);
                                        List<String> topicList = new ArrayList<>();
                                        topicList.add(TOPIC_CHART_TEST);
                                        if (!TextUtils.isEmpty(topics)) {
                                            if (topics.contains(",")) {
                                                String[] topicsArray = topics.split(",");
                                                for (String topic : topicsArray) {
                                                    topicList.add(topic.trim());  //防止空格
                                                }
                                            } else {
                                                topicList.add(topics);
                                            }
                                        }

                                        // After the cycle topics come the guarantee tag, taken
                                        // from the PersonalInfoSp flag, and then the brand tags,
                                        // taken from the counts.
                                        if (PersonalInfoSp.getInstance().getJoinPregnantPlanStatus()) {
                                            topicList.add(TOPIC_JOIN_GUARANTEE);
                                        }

                                        if (countEasyAtHome > 0) {
                                            topicList.add(TOPIC_TEST_BRAND_EH);
                                        }

                                        if (countTaltedex > 0) {
                                            topicList.add(TOPIC_TEST_BRAND_TALTEDEX);
                                        }

                                        communityCycleEntity.setCycleTypes(topicList);
                                    }

                                    communityCycleEntityList.add(communityCycleEntity);
                                } else {
                                    // The end becomes the later of the newest temperature time and
                                    // the newest strip time, and a list that is empty leaves its
                                    // time at 0.
                                    long curTempTime = 0;
                                    long testStripTime = 0;

                                    if (curTempList != null && curTempList.size() > 0) {
                                        Temperature temperature = curTempList.get(0);
                                        if (temperature != null) {
                                            curTempTime = DateUtil.stringDateToLong(temperature.getMeasure_date());
                                        }
                                    }

                                    if (testStripList != null && testStripList.size() > 0) {
                                        TestStrip testStrip = testStripList.get(0);
                                        if (testStrip != null) {
                                            testStripTime = DateUtil.stringDateToLong(testStrip.getTest_date());
                                        }
                                    }
                                    // This instant is not widened to the end of its day, so
                                    // selection and sharing stop at the last record's exact time.
                                    long pregnancyEndTime = Math.max(curTempTime, testStripTime);
                                    // If both times are 0, the cycle is left out of the picker but
                                    // still recorded in the pregnancy list below.
                                    if (pregnancyEndTime > 0) {
                                        CommunityCycleEntity communityCycleEntity = new CommunityCycleEntity();
                                        if (selectTime == 0 && communityCycleEntityList.size() == 0) {
                                            communityCycleEntity.setChoose(true);
                                        } else {
                                            communityCycleEntity.setChoose(cycleStart <= selectTime && selectTime <= pregnancyEndTime);
                                        }
                                        communityCycleEntity.setCycleNum(cyc_num);
                                        communityCycleEntity.setStartTime(cycleStart);
                                        communityCycleEntity.setEndTime(pregnancyEndTime);
                                        if (showTopic) {
                                            List<String> topicList = new ArrayList<>();
                                            topicList.add(TOPIC_CHART_TEST);
                                            topicList.add(TOPIC_PREGNANCY_CYCLE);
                                            if (PersonalInfoSp.getInstance().getJoinPregnantPlanStatus()) {
                                                topicList.add(TOPIC_JOIN_GUARANTEE);
                                            }


                                            if (countEasyAtHome > 0) {
                                                topicList.add(TOPIC_TEST_BRAND_EH);
                                            }

                                            if (countTaltedex > 0) {
                                                topicList.add(TOPIC_TEST_BRAND_TALTEDEX);
                                            }
                                            communityCycleEntity.setCycleTypes(topicList);
                                        }


                                        communityCycleEntityList.add(communityCycleEntity);

                                    }
                                    // The pregnancy list keeps the full computed range, whatever
                                    // time the data ends.
                                    CommunityCycleEntity communityCycleEntity = new CommunityCycleEntity();
                                    communityCycleEntity.setStartTime(cycleStart);
                                    communityCycleEntity.setEndTime(endCycle);
                                    pregnancyCycleEntityList.add(communityCycleEntity);
                                }
                            }
                        }
                    }

                }
            }
        }

        AppLog.d("communityCycleEntityList size：" + communityCycleEntityList.size());
        return communityCycleEntityList;
    }

    /**
     * Returns an empty string, or the green or yellow topic optionally followed by ",DoubleCycle".
     * The ovulation day is taken from the user record, then the confirmed value, then the
     * forecast, and the first one after illState wins. When none qualifies, the result is empty.
     */
    private String getCycleType(AlgCycle cycle, List<TestStrip> testStripList) {
        long ovulationDay = DateUtil.stringDateToLong(cycle.getCyc_ovulation_user_record());

        if (ovulationDay <= illState) {
            ovulationDay = DateUtil.stringDateToLong(cycle.getCyc_ovulation_confirm());
        }
        if (ovulationDay <= illState) {
            ovulationDay = DateUtil.stringDateToLong(cycle.getCyc_ovulation_forecast());
        }

        if (ovulationDay <= illState) {
            return "";
        }
        boolean hasBBTSpike;

        // The BBT rise counts only when its time in seconds exceeds this fixed threshold; a
        // missing or unparseable value parses to 0 and counts as false.
        if (DateUtil.stringDateToLong(cycle.getCyc_ovulation_BBT_rise()) / 1000 > 1262318400) {
            hasBBTSpike = true;
        } else {
            hasBBTSpike = false;
        }

        boolean hasPeak = false;
        // A peak is looked for only among the strips passed in, which are the type 1, 4 and 5
        // strips of the cycle range.
        if (testStripList != null && testStripList.size() > 0) {
            AppLog.d("testStripList：" + testStripList.size());
            for (TestStrip testStrip : testStripList) {
                if (testStrip.getLhpeak() == 1 || testStrip.getAutoPeak() == 1) {
                    hasPeak = true;
                    break;
                }
            }
        }

        AppLog.d("是否存在peak：" + hasPeak);
        AppLog.d("是否存在BBTSpike：" + hasBBTSpike);
        String showTopic;
        if (hasPeak || hasBBTSpike) {
            // Sex records run from the start of the day two days before ovulation (ovulationDay
            // minus 2 × DAY_TIME) to the end of the ovulation day, oldest first.
            List<Btrecord> recordDataList = DBManager.getDaoInstance().getBtrecordDao().queryBuilder().where(BtrecordDao.Properties.User_id.eq(MemData.userId)).where(BtrecordDao.Properties.Record_date.between(DateUtil.getStartDate(ovulationDay - DAY_TIME * 2), DateUtil.getEndDate(ovulationDay))).orderAsc(BtrecordDao.Properties.Record_date).build().list();
            boolean checkSex = false;
            if (recordDataList != null && recordDataList.size() > 0) {
                AppLog.i("排卵日前两天到排卵日 recordDataList：" + recordDataList.size());
                for (Btrecord btrecord : recordDataList) {
                    // Only the lowest bit of hadSex is tested; for example, 3 counts and 2 does
                    // not.
                    if ((btrecord.getHadSex() & 1) > 0) {
                        checkSex = true;
                        AppLog.i("排卵日前两天到排卵日 期间内存在sex：" + btrecord.getRecord_date());
                        break;
                    }
                }
            }

            //排卵日前两天到排卵日期间有同房记录为绿色周期，否则为黄色周期
            if (checkSex) {
                // The colour topic depends only on the sex check; peak and BBT data decide only
                // whether a colour is given at all.
                showTopic = TOPIC_GREEN_CYCLE;
            } else {
                showTopic = TOPIC_YELLOW_CYCLE;
            }

            // The double topic needs both a peak and a BBT rise, not just one of them.
            if (hasPeak && hasBBTSpike) {
                showTopic = showTopic + "," + TOPIC_DOUBLE_CYCLE;
            }
            return showTopic;
        }
        // With neither a peak nor a BBT rise, the cycle gets no colour topic.
        return "";

    }

    /**
     * Empties the shared lists and map but keeps the objects, so the share methods return empty
     * results until the next refresh.
     */
    public void clearData() {
        if (communityCycleEntityList != null) {
            communityCycleEntityList.clear();
        }
        if (pregnancyCycleEntityList != null) {
            pregnancyCycleEntityList.clear();
        }
        if (dayUnitDSOutputMap != null) {
            dayUnitDSOutputMap.clear();
        }
    }

    /**
     * One selectable cycle in the share picker, serialized by Gson with field names as JSON keys.
     * startTime and endTime are epoch milliseconds, and cycleTypes is null when topics were not
     * requested.
     */
    public static class CommunityCycleEntity {
        //周期数
        private int cycleNum;
        //开始时间
        private long startTime;
        //结束时间
        private long endTime;
        //周期类型
        private List<String> cycleTypes;
        //是否是当前选中的周期
        private boolean isChoose;



        public int getCycleNum() {
            return cycleNum;
        }

        public void setCycleNum(int cycleNum) {
            this.cycleNum = cycleNum;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public List<String> getCycleTypes() {
            return cycleTypes;
        }

        public void setCycleTypes(List<String> cycleTypes) {
            this.cycleTypes = cycleTypes;
        }

        public boolean isChoose() {
            return isChoose;
        }

        public void setChoose(boolean choose) {
            this.isChoose = choose;
        }
    }


    /**
     * One strip entry in the share JSON; assembleShareTestsData fills every field.
     */
    public static class TestsData {
        //试纸类型
        private int type;

        //试纸id
        private String stripId;

        //图片路径
        private String imgUrl;

        //是否是峰值
        private boolean isPeak;

        //测试结果
        private String result;
        //测试结果（T/C Ratio）
        private String tcRatio;

        //T/C Ratio 对应等级
        private String lhLevel;

        //周期天数
        private int cdNum;
        //是否为同类型的第一条记录
        private boolean brandFirst;

        //检测日期
        private String testTime;


        public String getStripId() {
            return stripId;
        }

        public void setStripId(String stripId) {
            this.stripId = stripId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public boolean isPeak() {
            return isPeak;
        }

        public void setPeak(boolean peak) {
            this.isPeak = peak;
        }

        public int getCdNum() {
            return cdNum;
        }

        public void setCdNum(int cdNum) {
            this.cdNum = cdNum;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public boolean isBrandFirst() {
            return brandFirst;
        }

        public void setBrandFirst(boolean brandFirst) {
            this.brandFirst = brandFirst;
        }

        public String getTestTime() {
            return testTime;
        }

        public void setTestTime(String testTime) {
            this.testTime = testTime;
        }

        public String getTcRatio() {
            return tcRatio;
        }

        public void setTcRatio(String tcRatio) {
            this.tcRatio = tcRatio;
        }

        public String getLhLevel() {
            return lhLevel;
        }

        public void setLhLevel(String lhLevel) {
            this.lhLevel = lhLevel;
        }
    }


    /**
     * Share payload: type 1 carries chartPath and type 2 carries testList. Fields left null are
     * omitted by Gson's default settings.
     */
    public static class ShareCommunityData {

        /**
         * Set to 1 for a chart payload and 2 for a strip payload by the outer class.
         */
        private int type;
        private String chartPath;


        private List<TestsData> testList;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }


        public String getChartPath() {
            return chartPath;
        }

        public void setChartPath(String chartPath) {
            this.chartPath = chartPath;
        }

        public List<TestsData> getTestList() {
            return testList;
        }

        public void setTestList(List<TestsData> testList) {
            this.testList = testList;
        }

        private String captureTest;

        public String getCaptureTest() {
            return captureTest;
        }

        public void setCaptureTest(String captureTest) {
            this.captureTest = captureTest;
        }


    }

}
