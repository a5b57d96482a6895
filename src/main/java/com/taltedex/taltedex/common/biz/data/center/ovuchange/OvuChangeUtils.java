/*
 * Builds per-cycle ovulation-day records from the current user's AlgCycle rows, and answers which
 * kind of ovulation day a given date is. saveHistoryCycleInfo picks up to four recent
 * menstruation-led cycles and marks each one whose ovulation date differs from the copy last
 * stored in UserInfoSp. It then stores the new list back as JSON, refills the recent cache and
 * calls getAllHistoryCycleInfo to rebuild the cache of every cycle. getOvuChangeType only reads
 * these two caches, so it sees data only after those builders have run. Both caches live in the
 * shared singleton and are filled and read without locking.
 */
package com.taltedex.taltedex.common.biz.data.center.ovuchange;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class OvuChangeUtils {
    /**
     * Parsed once at class load. Throughout the class, a parsed date below this value counts as
     * missing, and in the ovulation chain a date must be above it; otherwise the next source is
     * tried.
     */
    private static final long illState = DateUtil.stringDateToLong(MemData.VALID_TIME_STR);
    /**
     * One day in milliseconds, 86,400,000; subtracted from the next cycle's start to get the day
     * before it.
     */
    private final long DAY_TIME = 24 * 60 * 60 * 1000;
    /**
     * Declared volatile so the double-checked lock in getInstance publishes a fully built instance
     * to other threads.
     */
    private volatile static OvuChangeUtils instance;


    private Gson gson;

    // 存放每次更新的clcle阶段信息缓存
    private List<OvuChangeInfo> currentOvuChangeInfoList;
    // 存放按需加载的clcle信息
    private List<OvuChangeInfo> allOvuChangeInfoList;

    /**
     * Returns true when at least one non-deleted strip of the current user, with type 1, 4 or 5,
     * has a Test_date between the two strings, both bounds included as in SQL BETWEEN. Only the
     * count is used, so a single match is enough.
     */
    private boolean checkCycleHaveTestList(String cycleStartTime, String cycleEndTime) {
        AbstractDao dao = DBManager.getDaoInstance().getTestStripDao();
        QueryBuilder qb = dao.queryBuilder();
        return qb
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.notEq(1))
                .where(dao.queryBuilder().or(TestStripDao.Properties.Type.eq(1), TestStripDao.Properties.Type.eq(4), TestStripDao.Properties.Type.eq(5)))
                .where(TestStripDao.Properties.Test_date.between(cycleStartTime, cycleEndTime))
                .orderAsc(TestStripDao.Properties.Test_date)
                .count() > 0;
    }

    /**
     * The constructor is public, so callers can build separate instances, and each has its own
     * empty caches apart from the one getInstance returns.
     */
    public OvuChangeUtils() {
        gson = new Gson();
        currentOvuChangeInfoList = new ArrayList<>();
        allOvuChangeInfoList = new ArrayList<>();
    }

    public static OvuChangeUtils getInstance() {
        if (instance == null) {
            synchronized (OvuChangeUtils.class) {
                if (instance == null) {
                    instance = new OvuChangeUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 组装全部历史周期的排卵日信息
     */
    public void getAllHistoryCycleInfo() {
        // Rebuilds allOvuChangeInfoList from every non-deleted row of the current user, highest
        // cycle number first. Rows whose Cyc_number is -100 or whose user-record basis is "-99"
        // are left out, and saveHistoryCycleInfo runs the same query.
        QueryBuilder<AlgCycle> historyCycleList = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Deleted.eq(0))
                .orderDesc(AlgCycleDao.Properties.Cyc_number);
        List<AlgCycle> cycleList = historyCycleList.list();

        // On an empty result the previous full history is cleared.
        if (cycleList == null || cycleList.isEmpty()) {
            if (allOvuChangeInfoList != null) {
                allOvuChangeInfoList.clear();
            }
            return;
        }
        if (allOvuChangeInfoList != null) {
            allOvuChangeInfoList.clear();
        } else {
            allOvuChangeInfoList = new ArrayList<>();
        }

        // Rows come in descending cycle order, so index i-1 is the next, later cycle.
        // Non-menstruation rows are skipped here but still fill the i-1 slot read below.
        for (int i = 0; i < cycleList.size(); i++) {
            AlgCycle data = cycleList.get(i);
            // 我们是以月经为开始，所以先判断开始是月经期
            if (data.getCyc_type() != 1) {
                continue;
            }

            // 优先取用户确认的经期/预测期
            long cycleStartTime = DateUtil.stringDateToLong(data.getCyc_menstruation_start_confirm());
            if (cycleStartTime < illState) {
                cycleStartTime = DateUtil.stringDateToLong(data.getCyc_menstruation_start_forecast());
            }

            // Returning here ends the whole rebuild: entries already added stay in the list, and
            // older cycles are not processed.
            if (cycleStartTime < illState) {
                // 没有月经初始化完成数据
                return;
            }
            // 排卵期所在周期的结束时间
            long cycleEndTime;
            // Example: if the row before this one starts on the 20th (confirmed, else forecast),
            // this cycle ends on the 19th, that start minus DAY_TIME.
            if (i > 0) {
                // 获取上一个月经期的开始-1即本次周期结束
                AlgCycle previousData = cycleList.get(i - 1);
                cycleEndTime = DateUtil.stringDateToLong(previousData.getCyc_menstruation_start_confirm()) - DAY_TIME;
                if (cycleEndTime < illState) {
                    cycleEndTime = DateUtil.stringDateToLong(previousData.getCyc_menstruation_start_forecast()) - DAY_TIME;
                }
            } else {
                //如果月经期为第一条数据，就取周期的结束
                cycleEndTime = 0;
            }
            // Applies when i is 0, or when the later row has neither start date at or above
            // illState. When 0 is below illState, the newest cycle therefore ends at its own
            // Cyc_end.
            if (cycleEndTime < illState) {
                cycleEndTime = DateUtil.stringDateToLong(data.getCyc_end());
            }

            //周期起止日期
            String startDate = DateUtil.getStartDate(cycleStartTime);
            // These day-bound strings limit the strip search only; the stored cycle dates use
            // getDate12 of the raw times instead.
            String endDate = DateUtil.getEndDate(cycleEndTime);
            //获取排卵日数据
            long userOvuTime = 0;
            boolean isUserRecord = false;
            boolean isLHPeak = false;
            boolean isBBTSpike = false;
            boolean isAIPeak = false;
            boolean isForecast = false;
            //如果有用户确认取用户确认，否则取LH峰值日，否则BBT升高日，否则AI峰值日，否则预测
            //用户确认
            if (!android.text.TextUtils.isEmpty(data.getCyc_ovulation_user_record()) && DateUtil.stringDateToLong(data.getCyc_ovulation_user_record()) > illState) {
                userOvuTime = DateUtil.stringDateToLong(data.getCyc_ovulation_user_record());
                isUserRecord = true;
            }
            //LH峰值日
            else if (!android.text.TextUtils.isEmpty(data.getOvulationDayLhPeak()) && DateUtil.stringDateToLong(data.getOvulationDayLhPeak()) > illState) {
                userOvuTime = DateUtil.stringDateToLong(data.getOvulationDayLhPeak());
                isLHPeak = true;
            }
            //BBT升高日
            else if (!android.text.TextUtils.isEmpty(data.getCyc_ovulation_BBT_rise()) && DateUtil.stringDateToLong(data.getCyc_ovulation_BBT_rise()) > illState) {
                userOvuTime = DateUtil.stringDateToLong(data.getCyc_ovulation_BBT_rise());
                isBBTSpike = true;
            }
            //AI峰值日
            else if (!android.text.TextUtils.isEmpty(data.getOvulationDayAIPeak()) && DateUtil.stringDateToLong(data.getOvulationDayAIPeak()) > illState) {
                userOvuTime = DateUtil.stringDateToLong(data.getOvulationDayAIPeak());
                isAIPeak = true;
            }
            //排卵预测日
            else {
                String ovulationDayForecast = data.getCyc_ovulation_forecast();
                if (!android.text.TextUtils.isEmpty(ovulationDayForecast) && DateUtil.stringDateToLong(ovulationDayForecast) > illState) {
                    userOvuTime = DateUtil.stringDateToLong(ovulationDayForecast);
                    isForecast = true;
                }
            }

            // 封装对象
            OvuChangeInfo ovuChangeInfo = new OvuChangeInfo();
            ovuChangeInfo.setUserRecordOvu(isUserRecord);
            ovuChangeInfo.setLHPeakOvu(isLHPeak);
            ovuChangeInfo.setBBTSpikeOvu(isBBTSpike);
            ovuChangeInfo.setAIPeakOvu(isAIPeak);
            ovuChangeInfo.setForecastOvu(isForecast);
            ovuChangeInfo.setCycleStart(DateUtil.getDate12(cycleStartTime));
            ovuChangeInfo.setCycleEnd(DateUtil.getDate12(cycleEndTime));
            ovuChangeInfo.setOvuTime(DateUtil.getDate12(userOvuTime));
            // Runs one count query per menstruation row, so the cost grows with the number of
            // cycles.
            ovuChangeInfo.setLogLHTest(checkCycleHaveTestList(startDate, endDate));

            // Full-history entries are never compared with the stored JSON, so their change flag
            // stays false, and getOvuChangeType with isLoad never tests it.
            ovuChangeInfo.setChangeOVU(false);

            AppLog.d("组装全部历史数据：" + ovuChangeInfo.toString());

            allOvuChangeInfoList.add(ovuChangeInfo);
        }
    }

    /**
     * 获取更改排卵日类型
     */
    public int getOvuChangeType(String ovuTime) {
        // Looks only in the recent cache that saveHistoryCycleInfo fills.
        return getOvuChangeType(ovuTime, false);
    }

    /**
     * 保存最近4个周期阶段的排卵日信息
     */
    public void saveHistoryCycleInfo() {

        // Any exception is printed and swallowed; if it happens before the save, the previous
        // caches and stored JSON stay as they were.
        try {


            //开始获取对应cycle的cycle信息 包括阶段开始时间
            QueryBuilder<AlgCycle> historyCycleList = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                    .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                    .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                    .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                    .where(AlgCycleDao.Properties.Deleted.eq(0))
                    .orderDesc(AlgCycleDao.Properties.Cyc_number);
            List<AlgCycle> cycleList = historyCycleList.list();

            List<OvuChangeInfo> ovuChangeInfoList = new ArrayList<>();

            // Wall-clock now, compared below against the day bounds of each cycle.
            long todayTime = System.currentTimeMillis();

            if (cycleList != null && !cycleList.isEmpty()) {

                // True when the newest row's Cyc_end, taken to its end of day, has already passed,
                // in which case cycles are kept in list order. Otherwise selection starts at the
                // cycle whose window holds today.
                boolean isAfterCycleEnd = DateUtil.stringDateToLong(DateUtil.getEndDate(cycleList.get(0).getCyc_end())) < todayTime;

                int num = 0;
                // num counts the cycles kept. The loop stops after four, or at the first
                // non-menstruation row once at least one cycle has been kept.
                for (int i = 0; i < cycleList.size() && num < 4; i++) {
                    AlgCycle data = cycleList.get(i);
                    // 我们是以月经为开始，所以先判断开始是月经期
                    if (data.getCyc_type() != 1) {
                        if (num > 0) {
                            break;
                        }
                        continue;
                    }

                    // 优先取用户确认的经期/预测期
                    long cycleStartTime = DateUtil.stringDateToLong(data.getCyc_menstruation_start_confirm());
                    if (cycleStartTime < illState) {
                        cycleStartTime = DateUtil.stringDateToLong(data.getCyc_menstruation_start_forecast());
                    }

                    // This return skips the JSON save, both cache updates and the full-history
                    // rebuild, so lookups keep the results of the last complete run.
                    if (cycleStartTime < illState) {
                        // 没有月经初始化完成数据
                        return;
                    }
                    // 排卵期所在周期的结束时间
                    long cycleEndTime;
                    if (i > 0) {
                        // 获取上一个月经期的开始-1即本次周期结束
                        AlgCycle previousData = cycleList.get(i - 1);
                        cycleEndTime = DateUtil.stringDateToLong(previousData.getCyc_menstruation_start_confirm()) - DAY_TIME;
                        if (cycleEndTime < illState) {
                            cycleEndTime = DateUtil.stringDateToLong(previousData.getCyc_menstruation_start_forecast()) - DAY_TIME;
                        }
                    } else {
                        //如果月经期为第一条数据，就取周期的结束
                        cycleEndTime = 0;
                    }
                    if (cycleEndTime < illState) {
                        cycleEndTime = DateUtil.stringDateToLong(data.getCyc_end());
                    }

                    //周期起止日期
                    String startDate = DateUtil.getStartDate(cycleStartTime);
                    String endDate = DateUtil.getEndDate(cycleEndTime);

                    long startTime = DateUtil.stringDateToLong(startDate);
                    long endTime = DateUtil.stringDateToLong(endDate);
                    // Before the first cycle is kept, any window that does not contain now is
                    // skipped. Example: if now is the 10th, windows of the 12th–30th and the
                    // 1st–5th are skipped, while the 1st–15th is kept; later rows are then kept
                    // without this test.
                    if (!isAfterCycleEnd) {
                        if ((startTime > todayTime || todayTime > endTime) && num <= 0) {
                            continue;
                        }
                    }
                    num++;

                    //获取排卵日数据
                    long userOvuTime = 0;
                    boolean isUserRecord = false;
                    boolean isLHPeak = false;
                    boolean isBBTSpike = false;
                    boolean isAIPeak = false;
                    boolean isForecast = false;
                    //如果有用户确认取用户确认，否则取LH峰值日，否则BBT升高日，否则AI峰值日，否则预测
                    //用户确认
                    if (!android.text.TextUtils.isEmpty(data.getCyc_ovulation_user_record()) && DateUtil.stringDateToLong(data.getCyc_ovulation_user_record()) > illState) {
                        userOvuTime = DateUtil.stringDateToLong(data.getCyc_ovulation_user_record());
                        isUserRecord = true;
                    }
                    //LH峰值日
                    else if (!android.text.TextUtils.isEmpty(data.getOvulationDayLhPeak()) && DateUtil.stringDateToLong(data.getOvulationDayLhPeak()) > illState) {
                        userOvuTime = DateUtil.stringDateToLong(data.getOvulationDayLhPeak());
                        isLHPeak = true;
                    }
                    //BBT升高日
                    else if (!android.text.TextUtils.isEmpty(data.getCyc_ovulation_BBT_rise()) && DateUtil.stringDateToLong(data.getCyc_ovulation_BBT_rise()) > illState) {
                        userOvuTime = DateUtil.stringDateToLong(data.getCyc_ovulation_BBT_rise());
                        isBBTSpike = true;
                    }
                    //AI峰值日
                    else if (!android.text.TextUtils.isEmpty(data.getOvulationDayAIPeak()) && DateUtil.stringDateToLong(data.getOvulationDayAIPeak()) > illState) {
                        userOvuTime = DateUtil.stringDateToLong(data.getOvulationDayAIPeak());
                        isAIPeak = true;
                    }
                    //排卵预测日
                    else {
                        String ovulationDayForecast = data.getCyc_ovulation_forecast();
                        if (!android.text.TextUtils.isEmpty(ovulationDayForecast) && DateUtil.stringDateToLong(ovulationDayForecast) > illState) {
                            userOvuTime = DateUtil.stringDateToLong(ovulationDayForecast);
                            isForecast = true;
                        }
                    }

                    // 封装对象
                    OvuChangeInfo ovuChangeInfo = new OvuChangeInfo();
                    ovuChangeInfo.setUserRecordOvu(isUserRecord);
                    ovuChangeInfo.setLHPeakOvu(isLHPeak);
                    ovuChangeInfo.setBBTSpikeOvu(isBBTSpike);
                    ovuChangeInfo.setAIPeakOvu(isAIPeak);
                    ovuChangeInfo.setForecastOvu(isForecast);
                    ovuChangeInfo.setCycleStart(DateUtil.getDate12(cycleStartTime));
                    ovuChangeInfo.setCycleEnd(DateUtil.getDate12(cycleEndTime));
                    ovuChangeInfo.setOvuTime(DateUtil.getDate12(userOvuTime));
                    ovuChangeInfo.setLogLHTest(checkCycleHaveTestList(startDate, endDate));

                    ovuChangeInfo.setChangeOVU(false);

                    AppLog.d("组装数据：" + ovuChangeInfo.toString());

                    ovuChangeInfoList.add(ovuChangeInfo);
                }
            }

            // 与本地保存的数据比对
            String ovuInfo = UserInfoSp.getInstance().getOVUChaneData();
            // The stored list comes from the previous run of this method. Matching needs identical
            // start and end strings, and a new cycle with no match keeps changeOVU false.
            if (!TextUtils.isEmpty(ovuInfo)) {
                List<OvuChangeInfo> list = gson.fromJson(ovuInfo, new TypeToken<List<OvuChangeInfo>>() {
                }.getType());
                if (list != null) {
                    for (int i = 0; i < ovuChangeInfoList.size(); i++) {
                        OvuChangeInfo itemNew = ovuChangeInfoList.get(i);

                        for (int j = 0; j < list.size(); j++) {
                            OvuChangeInfo itemLocal = list.get(j);
                            if (itemNew.getCycleStart().equals(itemLocal.getCycleStart())
                                    && itemNew.getCycleEnd().equals(itemLocal.getCycleEnd())) {
                                // A changed date sets the flag, while an equal date carries over
                                // the stored flag, so once set it survives later runs while the
                                // cycle's bounds stay the same. Example: run one stores A, run two
                                // finds B and marks true, and run three still finds B and copies
                                // true.
                                if (!itemNew.getOvuTime().equals(itemLocal.getOvuTime())) {
                                    itemNew.setChangeOVU(true);
                                } else {
                                    itemNew.setChangeOVU(itemLocal.isChangeOVU());
                                }
                            }
                        }
                    }
                }
            }

            // Overwrites the stored JSON with only the cycles kept in this run, so stored entries
            // for any other cycles are dropped.
            UserInfoSp.getInstance().setOVUChaneData(gson.toJson(ovuChangeInfoList));

            // Refilled right after the save, so the recent cache and the stored JSON hold the same
            // records.
            if (currentOvuChangeInfoList != null) {
                currentOvuChangeInfoList.clear();
            } else {
                currentOvuChangeInfoList = new ArrayList<>();
            }
            currentOvuChangeInfoList.addAll(ovuChangeInfoList);

            // Within this class, only this call refreshes the full-history cache.
            getAllHistoryCycleInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the first cached cycle whose ovuTime equals the text exactly and maps it to a code: 5
     * for user record, 4 for BBT rise, 3 for LH peak, 2 when no strip test was logged, otherwise
     * 1. BBT is tested before LH here. isLoad chooses the full-history cache over the recent one.
     */
    public int getOvuChangeType(String ovulationDateText, boolean isLoad) {
        // 加载全部数据
        if (isLoad) {
            if (allOvuChangeInfoList != null) {
                for (int i = 0; i < allOvuChangeInfoList.size(); i++) {
                    OvuChangeInfo item = allOvuChangeInfoList.get(i);

                    if (ovulationDateText.equals(item.getOvuTime())) {
                        if (item.isUserRecordOvu()) {
                            return 5;
                        } else if (item.isBBTSpikeOvu()) {
                            return 4;
                        } else if (item.isLHPeakOvu()) {
                            return 3;
                        } else if (!item.isLogLHTest()) {
                            return 2;
                        } else {
                            return 1;
                        }
                    }
                }
            }
            // With isLoad, a date that matches no cycle gives 2, not 0.
            return 2;
        } else {
            // 仅加载最后4个阶段数据
            if (currentOvuChangeInfoList != null) {
                for (int i = 0; i < currentOvuChangeInfoList.size(); i++) {
                    OvuChangeInfo item = currentOvuChangeInfoList.get(i);
                    if (ovulationDateText.equals(item.getOvuTime())) {
                        if (item.isUserRecordOvu()) {
                            return 5;
                        } else if (item.isBBTSpikeOvu()) {
                            return 4;
                        } else if (item.isLHPeakOvu()) {
                            return 3;
                        } else if (!item.isLogLHTest()) {
                            // In the recent cache, a match with strip tests logged gives 1 only
                            // when its change flag is set. Otherwise the search goes on to later
                            // entries and may end in 0.
                            return 2;
                        } else if (item.isAIPeakOvu() && item.isChangeOVU()) {
                            return 1;
                        } else if (item.isChangeOVU()) {
                            return 1;
                        }
                    }
                }
            }
        }
        // Reached only on the recent-cache path, when no entry yields a code.
        return 0;
    }
}
