/*
 * Builds the home screen's top title for one day of cycle data and answers questions about cycle
 * records and the latest pregnancy. One shared instance caches two cycles. `queryCycle` keeps the
 * highest-numbered cycle in `lastCycle`, and `getFirstForecastCycle` keeps the first cycle whose
 * confirmed start is at or before `MemData.VALID_TIME_STR`. `getTopTitle` only counts late days
 * from the cached forecast cycle, so `getFirstForecastCycle` must run first. `lastIsMis` returns
 * false until `queryCycle` has run. `getTopTitle` also writes a cycle state code, the late flag
 * and the late day count back into the day object, and `getHomeTopTitle` reads that late data.
 */
package com.taltedex.taltedex.common.biz.utils.data;

import android.content.Context;

import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.PregnancyStateUtils;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class HomeTopTitleUtils {
    /**
     * Created lazily on the first `getInstance` call and then shared, so the two cached cycles
     * below are shared by every caller.
     */
    private static HomeTopTitleUtils instance;
    /**
     * Set only by `getFirstForecastCycle` and read by `getTopTitle` when it counts late days.
     */
    private AlgCycle firstForecastCycle;
    /**
     * Set only by `queryCycle` and read by `lastIsMis`.
     */
    private AlgCycle lastCycle;

    private HomeTopTitleUtils() {

    }

    public static synchronized HomeTopTitleUtils getInstance() {
        if (null == instance) {
            instance = new HomeTopTitleUtils();
        }
        return instance;
    }

    /**
     * Walks the cycles in ascending cycle number and returns the first whose confirmed start time
     * is not after `VALID_TIME_STR`, caching it as well. When no cycle matches it returns null but
     * leaves any earlier cached cycle in place. Calling `queryCycle` here also refreshes
     * `lastCycle`.
     */
    public AlgCycle getFirstForecastCycle() {
        List<AlgCycle> cycleList = queryCycle();
        if (cycleList != null && cycleList.size() > 0){
            long cycleMaxTime = DateUtil.stringDateToLong(MemData.VALID_TIME_STR);
            for (int i = 0; i < cycleList.size(); i++) {
                AlgCycle cycle = cycleList.get(i);
                if (cycle != null){
                    long startTime = DateUtil.stringDateToLong(cycle.getCyc_menstruation_start_confirm());
                    if (startTime <= cycleMaxTime) {
                        firstForecastCycle = cycle;
                        return cycle;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 首页title的显示
     */
    public CharSequence getHomeTopTitle(DayUnitDSOutput mCurDayUnitDSOutPut, Context activity) {
        if (mCurDayUnitDSOutPut == null) {
            return "";
        }

        // `getTopTitle` stores `lateDay` as the late count plus one, so subtracting one recovers
        // the count. For example, `lateDay` 1 gives 0 and the first-day text, 2 gives 1 and the
        // plain late text, and 4 gives 3 and the text with "3". A `lateDay` of 0 or less also
        // lands in the middle branch.
        if (mCurDayUnitDSOutPut.isLate) {
            int late = mCurDayUnitDSOutPut.lateDay - 1;
            if (late == 0) {//月经逾期第一天
                return activity.getString(AppResources.string.home_period_day_1);
            } else if (late <= 1) {//月经逾期1天
                return activity.getString(AppResources.string.homepage_period_is_late);
            } else {//月经逾期多天
                return activity.getString(AppResources.string.homepage_period_is_late_02, String.valueOf(late));
            }
        }

        String title = "";
        int periodState = mCurDayUnitDSOutPut.getPeriodState();
        boolean isForecastData = mCurDayUnitDSOutPut.isForecastData();//是否是预测的
        int currentCycleDay = mCurDayUnitDSOutPut.dayOfCycle;
        // Period states other than 1 to 5 fall through and return the empty title.
        switch (periodState) {
            case 1://月经期
                if (isForecastData) {
                    title = activity.getString(AppResources.string.homepage_daily_check_list_predicted_period_future_dayx, String.valueOf(currentCycleDay));
                } else {
                    title = activity.getString(AppResources.string.common_period_day_02, String.valueOf(currentCycleDay));
                }

                break;
            case 2:
                if (mCurDayUnitDSOutPut.isDPO()) {
                    // The absolute value makes a signed ovulation offset display as a positive day
                    // count.
                    int dpoDay = Math.abs(mCurDayUnitDSOutPut.homePageOvulation);
                    if (dpoDay == 1) {
                        title = activity.getString(AppResources.string.homepage_dpo_title_day);
                    } else {
                        title = activity.getString(AppResources.string.homepage_dpo_title_days, String.valueOf(dpoDay));
                    }
                } else {
                    // Counts days until the first high-fertility cycle day. For example, first
                    // high-fertility day 12 on cycle day 8 gives 4. When that day is unknown (0 or
                    // less), it falls back to the ovulation offset minus 5, so an offset of 9 also
                    // gives 4. Results of 1 or less use the single-day text.
                    int day = mCurDayUnitDSOutPut.getFirstHighFertilityCD() - currentCycleDay;
                    if (mCurDayUnitDSOutPut.getFirstHighFertilityCD() <= 0) {
                        day = mCurDayUnitDSOutPut.homePageOvulation - 5;
                    }
                    if (day > 1) {
                        title = activity.getString(AppResources.string.homepage_fertile_window_02, String.valueOf(day));
                    } else
                        title = activity.getString(AppResources.string.homepage_fertile_window_01);
                }
                break;
            case 3:
            case 4:
                title = activity.getString(AppResources.string.home_best_time_to_get_pregnant);
                break;
            case 5:
                if (mCurDayUnitDSOutPut.isConfirmOVU()) {//排卵日
                    title = activity.getString(AppResources.string.home_best_time_to_get_pregnant);
                } else {//排卵日预测
                    title = activity.getString(AppResources.string.common_predict_ovu_d);
                }
                break;

        }

        return title;
    }


    /**
     * Returns today at 23:59:59 local time. Milliseconds are not reset, so they keep the current
     * clock's value.
     */
    public Date getTodayEndDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE), 23, 59, 59);
        return calendar.getTime();
    }

    //首页title的显示，同时设置当天的周期状态
    public String getTopTitle(DayUnitDSOutput mCurDayUnitDSOutPut, Context activity, boolean isStart) {
        String title = "";
        if (mCurDayUnitDSOutPut == null || activity == null) {
            return "";
        }
        int periodState = mCurDayUnitDSOutPut.getPeriodState();
        boolean isForecastData = mCurDayUnitDSOutPut.isForecastData();//是否是预测的
        int currentCycleDay = mCurDayUnitDSOutPut.dayOfCycle;
        // Clears any late flag left from an earlier call before it is decided again below.
        mCurDayUnitDSOutPut.isLate = false;

        // A starting day that is not after today is treated as a late period and gets cycle state
        // 8. The title then shows the late count, not a phase.
        if (isStart && mCurDayUnitDSOutPut.getDate() <= getTodayEndDate().getTime()) {
            mCurDayUnitDSOutPut.isLate = true;
            mCurDayUnitDSOutPut.setCycleState(8);

            int late = 0;
            if(firstForecastCycle != null){
                // Late days run from the cached forecast start to this day, plus one, and are
                // never fewer than the day of cycle. For example, an interval of 5 with day of
                // cycle 3 gives 6, then 5 after the decrement. `lateDay` stores 6, which
                // `getHomeTopTitle` turns back into 5. Without a cached forecast cycle, the day of
                // cycle alone decides.
                late = DateUtil.getDayInterval(
                        DateUtil.stringToDate(firstForecastCycle.getCyc_menstruation_start_forecast()), new Date(mCurDayUnitDSOutPut.getDate())) + 1;
            }
            late = Math.max(late, currentCycleDay);
            late = late - 1;
            mCurDayUnitDSOutPut.lateDay = late + 1;
            if (late == 0) {//逾期第一天
                title = activity.getString(AppResources.string.home_period_day_1);
            } else if (late > 1) {//逾期多天
                title = activity.getString(AppResources.string.homepage_period_is_late_02, String.valueOf(late));
            } else {//逾期1天
                title = activity.getString(AppResources.string.homepage_period_is_late);
            }
            return title;
        }

        // Any exception from the lookups below is printed, and whatever title was set so far is
        // returned, which is empty if none was set.
        try {
            // The period day shown here counts from the menstruation start, not from `dayOfCycle`
            // as `getHomeTopTitle` does.
            int day = mCurDayUnitDSOutPut.homePageMenstruationStart;
            switch (periodState) {
                case 1://月经期
                    if (isForecastData) {
                        mCurDayUnitDSOutPut.setCycleState(9);
                        title = activity.getString(AppResources.string.common_predicted_period_day_02, String.valueOf(day));
                    } else {
                        mCurDayUnitDSOutPut.setCycleState(1);
                        title = activity.getString(AppResources.string.common_period_day_02, String.valueOf(day));
                    }
                    break;
                case 2:
                    int dpo = Math.abs(mCurDayUnitDSOutPut.homePageOvulation);
                    // Past ovulation, state 7. In track-cycle mode the days until the next period
                    // are shown instead of days past ovulation, and 1 or less uses the one-day
                    // text.
                    if (mCurDayUnitDSOutPut.isDPO()) {
                        mCurDayUnitDSOutPut.setCycleState(7);
                        int nextProDays = mCurDayUnitDSOutPut.homePageNextMenstruation;
                        if (TrackCommonUtils.INSTANCE.isTrackCycle()) {
                            if (nextProDays > 1) {
                                title = activity.getString(AppResources.string.common_period_in_x_days, String.valueOf(nextProDays));
                            } else {
                                title = activity.getString(AppResources.string.common_period_in_one_day);
                            }
                        } else if (dpo == 1) {
                            title = activity.getString(AppResources.string.homepage_dpo_title_day);
                        } else {
                            title = activity.getString(AppResources.string.homepage_dpo_title_days, String.valueOf(dpo));
                        }
                    } else {
                        mCurDayUnitDSOutPut.setCycleState(2);
                        // Uses the same countdown and fallback as `getHomeTopTitle`, but only
                        // outside track-cycle mode. In track-cycle mode the absolute ovulation
                        // offset is shown as days until ovulation.
                        int days = mCurDayUnitDSOutPut.getFirstHighFertilityCD() - mCurDayUnitDSOutPut.getDayOfCycle();
                        if (mCurDayUnitDSOutPut.getFirstHighFertilityCD() <= 0) {
                            days = mCurDayUnitDSOutPut.homePageOvulation - 5;
                        }

                        if (TrackCommonUtils.INSTANCE.isTrackCycle()) {
                            if (dpo > 1) {
                                title = activity.getString(AppResources.string.common_ovulation_in_x_days, String.valueOf(dpo));
                            } else {
                                title = activity.getString(AppResources.string.common_ovulation_in_one_day);
                            }
                        } else if (days > 1) {
                            title = activity.getString(AppResources.string.homepage_fertile_window_02, String.valueOf(days));
                        } else {
                            title = activity.getString(AppResources.string.homepage_fertile_window_01);
                        }
                    }
                    break;
                case 3:
                    mCurDayUnitDSOutPut.setCycleState(3);
                    if (TrackCommonUtils.INSTANCE.isTrackCycle()) {
                        title = activity.getString(AppResources.string.home_potential_fertile_day);
                    } else {
                        title = activity.getString(AppResources.string.common_high_fertility_l);
                    }
                    break;
                case 4:
                    mCurDayUnitDSOutPut.setCycleState(4);
                    if (TrackCommonUtils.INSTANCE.isTrackCycle()) {
                        title = activity.getString(AppResources.string.home_potential_fertile_day);
                    } else {
                        title = activity.getString(AppResources.string.common_peak_fertility_l);
                    }
                    break;
                case 5:
                    // A forecast day, or one whose period is not confirmed (0 or less), is shown
                    // as ovulation day (state 5) only if the cycle has an LH peak, and otherwise
                    // as predicted ovulation (state 6). A confirmed day is always state 5.
                    if (isForecastData || mCurDayUnitDSOutPut.periodAchieveConfirm <= 0) {
                        if (mCurDayUnitDSOutPut.isCycleHaveLHPeak()) {//本周期有LH峰值
                            mCurDayUnitDSOutPut.setCycleState(5);
                            title = activity.getString(AppResources.string.common_ovulation_day_l);
                        } else {//排卵日预测
                            mCurDayUnitDSOutPut.setCycleState(6);
                            title = activity.getString(AppResources.string.common_predicted_ovulation_day);
                        }
                    } else {
                        mCurDayUnitDSOutPut.setCycleState(5);
                        title = activity.getString(AppResources.string.common_ovulation_day_l);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return title;
    }

    //最近一次孕期为流产，且查询时间在流产后days天内
    public boolean isMisOverDay(Date date, int days) {
        // Treats the first pregnancy entry as the most recent one. True only when it is in state 2
        // and the date falls before its state time, stored in seconds and scaled to milliseconds,
        // plus `days` whole days. For example, with `days` 3, dates up to three days after that
        // time count.
        PregnancyStateUtils mPregnancyStateUtils = new PregnancyStateUtils();
        List<PregnancyInfo> pregnancyInfoList = mPregnancyStateUtils.getPregnancyInfoList();
        if (pregnancyInfoList != null && !pregnancyInfoList.isEmpty()) {
            PregnancyInfo lastInfo = pregnancyInfoList.get(0);
            if (lastInfo.getState() == 2) {
                AppLog.devLog("最近孕期属于流产: " + lastInfo);
                if (date.getTime() < (lastInfo.getState_datetime() * 1000L) + days * DateUtil.oneDayTime) {
                    AppLog.devLog("查询的时间属于流产期多少天内时间: " + days);
                    return true;
                }
            }
        }
        return false;
    }

    //最后一个周期类型为2或4，最近一次孕期为流产，且查询时间在流产之后
    public boolean lastIsMis(Date date) {
        // Depends on `lastCycle` from the most recent `queryCycle`. Before any query it always
        // returns false.
        if (lastCycle == null) {
            return false;
        }
        // Only cycle types 2 and 4 are checked. The date must be strictly after the latest
        // pregnancy's state-2 time.
        if (lastCycle.getCyc_type() == 2 || lastCycle.getCyc_type() == 4) {
            PregnancyStateUtils mPregnancyStateUtils = new PregnancyStateUtils();
            List<PregnancyInfo> pregnancyInfoList = mPregnancyStateUtils.getPregnancyInfoList();
            if (pregnancyInfoList != null && !pregnancyInfoList.isEmpty()) {
                PregnancyInfo lastInfo = pregnancyInfoList.get(0);
                if (lastInfo.getState() == 2) {
                    AppLog.devLog("最新属于流产期: " + lastInfo);
                    if (date.getTime() > (lastInfo.getState_datetime() * 1000L)) {
                        AppLog.devLog("查询的时间属于流产期后面的时间");
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public List<AlgCycle> queryConfirmCycle () {
        // Same filters as `queryCycle`, plus a confirmed start strictly after `VALID_TIME_STR`.
        // Unlike `queryCycle`, it does not update `lastCycle`.
        List<AlgCycle> list = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Deleted.eq(0))
                .where(AlgCycleDao.Properties.Cyc_menstruation_start_confirm.gt(MemData.VALID_TIME_STR))
                .orderAsc(AlgCycleDao.Properties.Cyc_number)
                .list();

        return list;
    }

    public List<AlgCycle> queryCycle () {
        // Excludes cycle number -100, records with user record basis "-99", and deleted rows.
        // Results are ordered by cycle number, so the last entry is the highest-numbered cycle.
        List<AlgCycle> list = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Deleted.eq(0))
                .orderAsc(AlgCycleDao.Properties.Cyc_number)
                .list();

        // An empty or null result leaves the previously cached `lastCycle` unchanged.
        if (list != null && !list.isEmpty()) {
            lastCycle = list.get(list.size() - 1);
            if (lastCycle != null){
                AppLog.devLog("lastCycle: " + lastCycle);
            }
        }

        return list;
    }
}
