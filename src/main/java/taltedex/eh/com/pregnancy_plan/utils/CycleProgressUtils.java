/*
 * Builds per-cycle pregnancy-plan progress for the current user from the local database and keeps
 * the results in one shared instance. initCurrentCycleProgress resets the list and counters, loads
 * the user's algorithm cycles and keeps those that start after the plan join date or contain it.
 * It then calls assembleFinalData, which turns each kept cycle into a CycleProgressInfo. That
 * record holds the ovulation date, the first peak strip, the BBT rise, intercourse near ovulation
 * and whether brand strips or the thermometer were used. assembleFinalData then groups consecutive
 * cycles, narrows them to the latest pregnancy record and updates the counters. The getters and
 * the isContentCondition checks only read this state, so they reflect the last init call.
 */
package taltedex.eh.com.pregnancy_plan.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.db.entity.Temperature;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.db.greendao.BtrecordDao;
import taltedex.eh.com.datalibrary.db.greendao.PregnancyInfoDao;
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao;
import taltedex.eh.com.datalibrary.main.CycleMsgBean;
import taltedex.eh.com.datalibrary.main.CycleStartAndEnd;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.pregnancy_plan.entity.CycleProgressInfo;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class CycleProgressUtils {
    /**
     * getInstance hands out this shared object, but the public constructor still allows separate
     * instances with their own list and counters.
     */
    private static CycleProgressUtils instance;

    /**
     * Filled by assembleFinalData and cleared by both reset methods; the getter returns this live
     * list, not a copy.
     */
    private List<CycleProgressInfo> cycleProgressInfoList = new ArrayList<>();

    /**
     * Date values at or below this threshold are treated as absent throughout the class; it is
     * computed once per instance from MemData.VALID_TIME_STR.
     */
    private final long illState = DateUtil.stringDateToLong(MemData.VALID_TIME_STR);
    /**
     * 86,400,000 ms, which fits in an int before it is widened to long.
     */
    private final long DAY_TIME = 1000 * 60 * 60 * 24;

    /**
     * 有排卵且有同房的周期数
     */
    private int contentCycleNum = 0;
    /**
     * 有排卵且有同房，并使用了我们的试纸或温度计的周期数
     */
    private int contentCycleNumPrivilege = 0;
    /**
     * 无排卵日且无性生活，或者有排卵日且无性生活的周期数
     */
    private int contentCycleNoPeakAndSexNum = 0;

    /**
     * Type constants assigned per cycle in assembleFinalData; NO_PEAK_NO_SEX is used whenever
     * there is neither a peak strip nor a BBT rise, without checking intercourse.
     */
    public static final int CYCLE_NO_PEAK_NO_SEX = 0;
    public static final int CYCLE_PEAK_NO_SEX = 1;
    public static final int CYCLE_PEAK_AND_SEX = 2;

    public CycleProgressUtils() {
    }

    /**
     * Creates the instance lazily; the second null check inside the lock stops two threads that
     * both saw null from each creating one.
     */
    public static CycleProgressUtils getInstance() {
        if (null == instance) {
            synchronized (CycleProgressUtils.class) {
                if (null == instance) {
                    instance = new CycleProgressUtils();
                }
            }
        }
        return instance;
    }

    public List<CycleProgressInfo> getCycleProgressInfoList() {
        return cycleProgressInfoList;
    }

    public int getContentCycleNumPrivilege() {
        return contentCycleNumPrivilege;
    }

    /**
     * Counts every processed cycle whose type is not PEAK_AND_SEX, across all cycles, before
     * grouping or the pregnancy-record cutoff.
     */
    public int getCycleNoPeakAndSexNum() {
        return contentCycleNoPeakAndSexNum;
    }

    /**
     * 获取最近包孕计划数据
     */
    public PregnancyInfo getLatestPregnancyInfo() {
        // Sorted by update time descending, so element 0 is the newest record; null is returned
        // when the user has none.
        List<PregnancyInfo> latestList = DBManager.getDaoInstance().getPregnancyInfoDao().queryBuilder()
                .where(PregnancyInfoDao.Properties.User_id.eq(MemData.userId))
                .orderDesc(PregnancyInfoDao.Properties.Update_datetime)
                .build().list();
        if (latestList != null && latestList.size() > 0) {
            return latestList.get(0);
        }
        return null;
    }

    /**
     * Resets the same state as the start of initCurrentCycleProgress but reads nothing from the
     * database.
     */
    public void clearHistoryData() {
        cycleProgressInfoList.clear();
        contentCycleNum = 0;
        contentCycleNumPrivilege = 0;
        contentCycleNoPeakAndSexNum = 0;
    }

    public void initCurrentCycleProgress() {
        cycleProgressInfoList.clear();
        contentCycleNumPrivilege = 0;
        contentCycleNum = 0;
        contentCycleNoPeakAndSexNum = 0;

        // The join time is formatted and parsed back, and planJoinTime takes the parsed value; an
        // empty string or failed parse gives 0, which skips all cycle processing and leaves the
        // list empty.
        long planJoinTime = PersonalInfoSp.getInstance().getPregnantPlanJoinTime(MemData.getUserId());
        String currentSimpleFormatTime = DateUtil.getSimpleDateForRecord(new Date(planJoinTime));
        Date stateDateTemp = TextUtils.isEmpty(currentSimpleFormatTime) ? null : DateUtil.parseString12(currentSimpleFormatTime);
        if (stateDateTemp != null) {
            planJoinTime = stateDateTemp.getTime();
        } else {
            planJoinTime = 0;
        }
        AppLog.i("加入包孕计划时间为：" + planJoinTime);
        // Ascending cycle-number order matters because the loop below reads the next cycle, at i +
        // 1, to find where the current one ends.
        List<AlgCycle> algCycleList = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Cyc_type.eq(1))
                .where(AlgCycleDao.Properties.Deleted.eq(0))
                .orderAsc(AlgCycleDao.Properties.Cyc_number).list();
        if (algCycleList != null && algCycleList.size() > 0) {
            List<AlgCycle> algCycleListFilter = new ArrayList<>();
            if (planJoinTime > 0) {
                AppLog.i("algCycleListDB：" + algCycleList.size());
                for (int i = 0; i < algCycleList.size(); i++) {
                    AlgCycle mAlgCycle = algCycleList.get(i);
                    long startTime = DateUtil.stringDateToLong(mAlgCycle.getCyc_menstruation_start_confirm());
                    // Cycles whose confirmed start is not past the threshold are dropped entirely.
                    if (startTime > illState) {
                        if (startTime > planJoinTime) {
                            algCycleListFilter.add(mAlgCycle);
                        } else if (planJoinTime >= startTime) {
                            // A last cycle that starts on or before the join date is never kept,
                            // because no following start bounds it.
                            if (i == algCycleList.size() - 1) {
                                // 最后一个周期没有下一周期可比较，不加入
                            } else {
                                long endTime = DateUtil.stringDateToLong(algCycleList.get(i + 1).getCyc_menstruation_start_confirm());
                                if (endTime > illState) {
                                    endTime -= DAY_TIME;
                                } else {
                                    // 0 marks a missing confirmed next start and sends control to
                                    // the forecast branch.
                                    endTime = 0;
                                }
                                if (endTime > 0) {
                                    if (planJoinTime <= endTime) {
                                        algCycleListFilter.add(mAlgCycle);
                                    }
                                } else {
                                    // With no confirmed next start, the cycle is kept when the
                                    // forecast is valid and the join time is not after the
                                    // forecast end.
                                    long forecastTime = DateUtil.stringDateToLong(algCycleList.get(i + 1).getCyc_menstruation_start_forecast());
                                    if (forecastTime > illState) {
                                        endTime = forecastTime - DAY_TIME;
                                    }
                                    if (endTime > 0 && planJoinTime <= endTime) {
                                        algCycleListFilter.add(mAlgCycle);
                                    }
                                }
                            }
                        }
                    }
                }
                AppLog.i("筛选后的周期集合数据：" + algCycleListFilter.size());
                // This runs only when planJoinTime > 0; otherwise the list stays empty and the
                // counters stay 0.
                assembleFinalData(algCycleListFilter);
            }
        }
    }

    /**
     * Builds one record per usable cycle, then groups and counts. The list index i, not the stored
     * cycle number, becomes the cycle number.
     */
    private void assembleFinalData(List<AlgCycle> algCycleList) {
        AppLog.i("getTestsData algCycleList：" + algCycleList.size());
        TestStripDao dao = DBManager.getDaoInstance().getTestStripDao();
        for (int i = 0; i < algCycleList.size(); i++) {
            AlgCycle algCycle = algCycleList.get(i);
            // The ovulation date falls back from the user record to the confirmed date and then to
            // the forecast; the first value past the threshold is used.
            String ovulationDateStr = algCycle.getCyc_ovulation_user_record();
            long ovulationDate = DateUtil.stringDateToLong(ovulationDateStr);
            if (ovulationDate <= illState) {
                ovulationDateStr = algCycle.getCyc_ovulation_confirm();
                ovulationDate = DateUtil.stringDateToLong(ovulationDateStr);
            }
            if (ovulationDate <= illState) {
                ovulationDateStr = algCycle.getCyc_ovulation_forecast();
                ovulationDate = DateUtil.stringDateToLong(ovulationDateStr);
            }
            // A cycle with no usable ovulation date is skipped, and the cycle numbers of later
            // cycles still follow their index, so gaps appear.
            if (ovulationDate <= illState) {
                AppLog.d("连预测排卵日都没有，则不算这个周期");
            } else {
                CycleStartAndEnd cycleStartAndEnd = new CycleStartAndEnd();
                // The cycle end comes from CycleStartAndEnd applied to the confirmed start date.
                CycleMsgBean msgBean = cycleStartAndEnd.getConfirmCycleStartAndEnd(algCycle.getCyc_menstruation_start_confirm());
                String cycleStartDate = algCycle.getCyc_menstruation_start_confirm();
                String cycleEndDate = msgBean.getCycleEndDate();
                AppLog.i("getTestsData startTime：" + cycleStartDate);
                AppLog.i("getTestsData endTime：" + cycleEndDate);
                // Replacing "12:00:00" widens the range from midnight of the start day to 23:59:59
                // of the end day; strings without that text are used unchanged.
                List<TestStrip> testStripList = dao.queryBuilder()
                        .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                        .where(TestStripDao.Properties.Deleted.notEq(1))
                        .where(TestStripDao.Properties.Test_date.between(cycleStartDate.replace("12:00:00", "00:00:00"), cycleEndDate.replace("12:00:00", "23:59:59"))).orderAsc(TestStripDao.Properties.Test_date).build().list();
                // Counts strips in the same range whose LogoType is 1 or 2; any match sets
                // useOurBrand.
                long testStripUserOurBrand = dao.queryBuilder()
                        .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                        .where(TestStripDao.Properties.Deleted.notEq(1))
                        .where(dao.queryBuilder()
                                .or(TestStripDao.Properties.LogoType.eq(1),
                                        TestStripDao.Properties.LogoType.eq(2))
                        )
                        .where(TestStripDao.Properties.Test_date.between(cycleStartDate.replace("12:00:00", "00:00:00"), cycleEndDate.replace("12:00:00", "23:59:59")))
                        .count();
                CycleProgressInfo cycleProgressInfo = new CycleProgressInfo();
                cycleProgressInfo.setCycleStartDate(DateUtil.stringDateToLong(cycleStartDate));
                cycleProgressInfo.setCycleEndDate(DateUtil.stringDateToLong(cycleEndDate));
                cycleProgressInfo.setCycleStartDateStr(cycleStartDate);
                cycleProgressInfo.setCycleEndDateStr(cycleEndDate);
                AppLog.d("我们的品牌试纸数量：" + testStripUserOurBrand);
                cycleProgressInfo.setUseOurBrand(testStripUserOurBrand > 0);
                long bbtSpikeLong = DateUtil.stringDateToLong(algCycle.getCyc_ovulation_BBT_rise());
                // The rise date is converted to seconds and compared against a fixed cutoff in
                // seconds.
                bbtSpikeLong = bbtSpikeLong / 1000;
                boolean bbtSpike = bbtSpikeLong > 1262318400L;
                cycleProgressInfo.setHaveBBTRise(bbtSpike);
                AppLog.d("是否存在BBTSpike：" + bbtSpike);
                boolean useOurThermometer = haveUseOurBBT(cycleStartDate, cycleEndDate);
                cycleProgressInfo.setUserOurThermometer(useOurThermometer);

                if (testStripList != null && testStripList.size() > 0) {
                    AppLog.i("testStripList：" + testStripList.size());
                    // Strips are in date order, so the earliest one with lhpeak or autoPeak equal
                    // to 1 sets the peak date.
                    for (TestStrip testStrip : testStripList) {
                        if (testStrip.getLhpeak() == 1 || testStrip.getAutoPeak() == 1) {
                            AppLog.i("存在peak试纸：" + testStrip.getTest_date() + " 试纸列类型：" + testStrip.getType() + " 识别出的品牌：" + testStrip.getLogoType());
                            cycleProgressInfo.setHavePeak(true);
                            cycleProgressInfo.setPeakDate(DateUtil.stringDateToLong(testStrip.getTest_date()));
                            cycleProgressInfo.setPeakDateStr(testStrip.getTest_date());
                            break;
                        }
                    }
                } else {
                    AppLog.i("该周期没有试纸");
                    cycleProgressInfo.setHavePeak(false);
                    cycleProgressInfo.setPeakDate(0);
                    cycleProgressInfo.setPeakDateStr(null);
                }
                // 检测性生活，如果没有排卵日，或者宫温升 不检测
                if (cycleProgressInfo.isHavePeak() || cycleProgressInfo.isHaveBBTRise()) {
                    if (ovulationDate > 0) {
                        cycleProgressInfo.setOvuDate(ovulationDate);
                        cycleProgressInfo.setOvuDateStr(ovulationDateStr);
                    } else {
                        // Falls back to the peak date when the ovulation date is not positive.
                        cycleProgressInfo.setOvuDate(cycleProgressInfo.getPeakDate());
                        cycleProgressInfo.setOvuDateStr(cycleProgressInfo.getPeakDateStr());
                    }
                    // The window runs from the start of the day two days before ovulation to the
                    // end of the ovulation day. Example: ovulation on Mar 14 searches Mar 12 00:00
                    // to the end of Mar 14.
                    List<Btrecord> recordDataList = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                            .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                            .where(BtrecordDao.Properties.Record_date.between(DateUtil.getStartDate(ovulationDate - 2 * DAY_TIME), DateUtil.getEndDate(ovulationDate))).orderAsc(BtrecordDao.Properties.Record_date)
                            .build().list();
                    if (recordDataList != null && recordDataList.size() > 0) {
                        AppLog.i("排卵日前两天到排卵日 recordDataList：" + recordDataList.size());
                        for (Btrecord btrecord : recordDataList) {
                            // Only bit 0 of hadSex counts: a value of 3 matches and 2 does not;
                            // the first match in date order is recorded.
                            if ((btrecord.getHadSex() & 1) > 0) {
                                AppLog.i("排卵日前两天到排卵日 期间内存在sex：" + btrecord.getRecord_date());
                                cycleProgressInfo.setHaveSex(true);
                                cycleProgressInfo.setSexDate(DateUtil.stringDateToLong(btrecord.getRecord_date()));
                                cycleProgressInfo.setSexDateStr(btrecord.getRecord_date());
                                break;
                            }
                        }
                    }
                } else {
                    // Without a peak or rise, the ovulation date is still stored but no
                    // intercourse is looked up.
                    cycleProgressInfo.setOvuDate(ovulationDate);
                    cycleProgressInfo.setOvuDateStr(ovulationDateStr);
                }
                AppLog.i("==== end ====");
                cycleProgressInfo.setCycle(i + 1);
                if (cycleProgressInfo.isHavePeak() || cycleProgressInfo.isHaveBBTRise()) {
                    if (cycleProgressInfo.isHaveSex()) {
                        cycleProgressInfo.setType(CYCLE_PEAK_AND_SEX);
                    } else {
                        cycleProgressInfo.setType(CYCLE_PEAK_NO_SEX);
                        // The counter grows here for every non-PEAK_AND_SEX cycle, including those
                        // later cut by the pregnancy-record filter.
                        contentCycleNoPeakAndSexNum++;
                    }
                } else {
                    cycleProgressInfo.setType(CYCLE_NO_PEAK_NO_SEX);
                    contentCycleNoPeakAndSexNum++;
                }
                cycleProgressInfoList.add(cycleProgressInfo);
            }
        }
        // 按周期连续性分组，相邻周期间隔大于一天则另起一组
        List<List<CycleProgressInfo>> twoCycleList = new ArrayList<>();
        List<CycleProgressInfo> oneCycleList = new ArrayList<>();
        for (int i = 0; i < cycleProgressInfoList.size(); i++) {
            CycleProgressInfo info = cycleProgressInfoList.get(i);
            long endTime = info.getCycleEndDate();
            if (i == cycleProgressInfoList.size() - 1) {
                oneCycleList.add(info);
                twoCycleList.add(oneCycleList);
                oneCycleList = new ArrayList<>();
            } else {
                if (i + 1 <= cycleProgressInfoList.size() - 1) {
                    long nextCycleStartTime = cycleProgressInfoList.get(i + 1).getCycleStartDate();
                    oneCycleList.add(info);
                    if (Math.abs(nextCycleStartTime - endTime) > DAY_TIME) {
                        twoCycleList.add(oneCycleList);
                        oneCycleList = new ArrayList<>();
                    }
                }
            }
        }

        List<List<CycleProgressInfo>> threeCycleList = new ArrayList<>();
        PregnancyInfo info = getLatestPregnancyInfo();
        long updateTime = 0l;
        if (null != info) {
            // Both times are stored in seconds and scaled to ms. A non-deleted record whose state
            // time has already passed uses the state time as the cutoff instead of the update
            // time.
            updateTime = info.getUpdate_datetime() * 1000L;
            long stateTime = info.getState_datetime() * 1000L;
            if (info.getDeleted() != 1 && System.currentTimeMillis() >= stateTime) {
                updateTime = stateTime;
            }
            int size = twoCycleList.size();
            // With a pregnancy record, only the last group is kept, and only its cycles starting
            // at or after the cutoff; an empty result adds no group.
            if (size >= 1) {
                List<CycleProgressInfo> threeCycleOneList = twoCycleList.get(size - 1);

                if (null != threeCycleOneList) {
                    List<CycleProgressInfo> oneList = new ArrayList<>();
                    for (int i = 0; i < threeCycleOneList.size(); i++) {
                        CycleProgressInfo cycleProgressInfo = threeCycleOneList.get(i);

                        if (updateTime <= cycleProgressInfo.getCycleStartDate()) { //包孕计划只统计最新那次
                            oneList.add(cycleProgressInfo);
                        }
                    }
                    if (oneList.size() > 0) {
                        threeCycleList.add(oneList);
                    }
                }
            }
        } else {
            // With no pregnancy record every group is kept, though only the last one is counted
            // below.
            threeCycleList.addAll(twoCycleList);
        }
        // Counting uses only the most recent group.
        if (threeCycleList.size() >= 1) {
            List<CycleProgressInfo> threeCycleOneList = threeCycleList.get(threeCycleList.size() - 1);
            int notContentContinue = -1;
            int cycleSerialContinue = 0;
            int countLength = 0;
            if (null != threeCycleOneList) {
                int length = threeCycleOneList.size();
                for (int i = 0; i < length; i++) {
                    CycleProgressInfo cycleProgressInfo = threeCycleOneList.get(i);
                    // notContentContinue holds the index of the last PEAK_AND_SEX cycle. Each
                    // other cycle up to three places after it raises both streak counters. When a
                    // counter reaches 3, the matching total is reset. Example: brand P+S, then
                    // three other cycles, then P+S gives contentCycleNum 1 and privilege 1.
                    if (length > 3) { //只有周期数大于3的才会有连续周期概念
                        if (cycleProgressInfo.getType() == CYCLE_PEAK_AND_SEX) {

                            contentCycleNum++;
                            if (cycleProgressInfo.isUseOurBrand() || cycleProgressInfo.isUserOurThermometer()) {
                                contentCycleNumPrivilege++;
                                notContentContinue = i;
                                cycleSerialContinue = 0;
                            } else {
                                AppLog.d("存在非我们试纸品牌的数据，周期开始：" + cycleProgressInfo.getCycleStartDateStr());
                                // A PEAK_AND_SEX cycle without brand strips or the thermometer
                                // still counts toward contentCycleNum, but it raises the privilege
                                // streak instead of resetting it.
                                cycleSerialContinue++;
                                notContentContinue = i;
                            }
                            // countLength restarts on every PEAK_AND_SEX cycle, but
                            // cycleSerialContinue restarts only on brand cycles.
                            countLength = 0;
                        } else {
                            if (notContentContinue >= 0) {
                                if (notContentContinue == i - 1 || notContentContinue == i - 2 || notContentContinue == i - 3) {
                                    cycleSerialContinue++;
                                    countLength++;
                                }
                            }
                        }
                        if (cycleSerialContinue == 3) {
                            contentCycleNumPrivilege = 0;
                            cycleSerialContinue = 0;
                        }
                        if (countLength == 3) {
                            contentCycleNum = 0;
                            countLength = 0;
                        }
                    } else { //周期数小于等于3
                        // Groups of three or fewer cycles are counted directly, with no streak
                        // resets.
                        if (cycleProgressInfo.getType() == CYCLE_PEAK_AND_SEX) {
                            contentCycleNum++;
                            if (cycleProgressInfo.isUseOurBrand() || cycleProgressInfo.isUserOurThermometer()) {
                                contentCycleNumPrivilege++;
                            }
                        }
                    }
                }
            }
        }
    }

    public boolean isContentConditionAndSixCycles() {
        // The six- and three-cycle checks read the brand-qualified count, and the nine-cycle check
        // reads the plain count.
        if (contentCycleNumPrivilege >= 6) {
            return true;
        }
        return false;
    }

    public boolean isContentConditionAndThreeCycles() {
        if (contentCycleNumPrivilege >= 3) {
            return true;
        }
        return false;
    }

    public boolean isContentConditionAndNineCycles() {
        if (contentCycleNum >= 9) {
            return true;
        }
        return false;
    }

    /**
     * Returns true when any temperature record in the cycle's widened date range has a type of 0
     * or 2; an empty range gives false.
     */
    private boolean haveUseOurBBT(String cycleStartDate, String cycleEndDate) {
        boolean result = false;
        List<Btrecord> bbtList = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                .where(BtrecordDao.Properties.Record_date.between(cycleStartDate.replace("12:00:00", "00:00:00"), cycleEndDate.replace("12:00:00", "23:59:59"))).orderAsc(BtrecordDao.Properties.Record_date)
                .build().list();
        if (bbtList != null && bbtList.size() > 0) {
            for (int i = 0; i < bbtList.size(); i++) {
                Btrecord btrecord = bbtList.get(i);
                if (btrecord != null) {
                    // 根据温度类型判断是否由我们的温度计录入
                    Temperature temperature = btrecord.getBBTTemp();
                    if (temperature != null
                            && (temperature.getType() == 0
                            || temperature.getType() == 2)) {
                        AppLog.d("存在温度计录取的温度类型");
                        result = true;
                        break;
                    }
                }
            }
        }
        return result;
    }

}
