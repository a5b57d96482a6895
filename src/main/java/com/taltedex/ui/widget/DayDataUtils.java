/*
 * Builds the text for the home-screen widget from the signed-in user's greenDAO records: a date
 * line with the current cycle day, a title line, and a pregnancy "weeks and days" string.
 * getTitleDate is the entry point; it stores its results in fields that getTitleStr and
 * getPregnancyDay then return. isTTCMode loads the pregnancy list that getTitleDate reads in
 * pregnancy mode, so it has to be called first. All callers share one instance through
 * getInstance, so that state is shared as well.
 */
package com.taltedex.ui.widget;

import android.content.Context;
import android.text.TextUtils;

import com.taltedex.taltedex.common.biz.utils.data.HomeTopTitleUtils;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.db.greendao.PregnancyInfoDao;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.CycleDayRecordUtil;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.LocaleUtil;

/**
 * 小部件数据
 */

public class DayDataUtils {
    private static DayDataUtils instance;
    /**
     * One day in milliseconds (86,400,000).
     */
    private final long DAY_TIME = 24 * 60 * 60 * 1000;
    /**
     * Cleared at the start of each getTitleDate call. It is never left empty: it falls back to the
     * tap-here tip.
     */
    private String titleStr = "";
    /**
     * Filled by getActivePregnancyInfo with the newest last-menstrual-period first, and read later
     * by getPregnancyDayTitle.
     */
    private List<PregnancyInfo> pregnancyInfoList;
    /**
     * Starts at 1 and is overwritten only when a pregnancy week string is built. It holds the
     * unclamped day count, so it can be zero or negative.
     */
    private int pregnancyDays = 1;

    public DayDataUtils() {
    }

    /**
     * 获取标题
     */
    private String assembleData(final Context context, long time, boolean isForecast) {
        // Today's date is turned into the same key format that the day map uses.
        String date = DateUtil.getDate12(DateUtil.getYYMMDDStr(time));
        Map<String, DayUnitDSOutput> allDayList = CycleDayRecordUtil.getInstance().getAllDayMap();
        if (allDayList != null) {
            DayUnitDSOutput dayMapDSOutput = allDayList.get(date);
            // If the map has no entry for the date, the null is passed on to getTopTitle
            // unchanged.
            return HomeTopTitleUtils.getInstance().getTopTitle(dayMapDSOutput, context, isForecast);
        }
        // An empty result makes getTitleDate show the tap-here tip.
        return "";
    }

    private String formatPregnancyDate2(Context context, Date beginTime, Date endTime) {
        // Rounding instead of truncating means a span that is a few hours short of whole days
        // still counts as whole days. For example, 74 days 23 hours gives 75.
        int days = (int) Math.round((double) (endTime.getTime() - beginTime.getTime()) / (double) DAY_TIME);
        AppLog.d("totalDays:" + days);
        int weeks = days / 7;
        int oddDays = days % 7;
        this.pregnancyDays = days;
        // Java's % keeps the sign, so for a start date in the future both parts are clamped to 0.
        weeks = weeks < 0 ? 0 : weeks;
        oddDays = oddDays < 0 ? 0 : oddDays;
        // Picks the singular or plural wording by checking for values above 1. For example, 75
        // days gives 10 weeks and 5 days (weeks_days); 15 gives 2 and 1 (weeks_day); 8 gives 1 and
        // 1 (week_day).
        if (weeks > 1 && oddDays > 1) {
            return String.format(context.getResources().getString(R.string.util_weeks_days_2), weeks + "", oddDays + "");
        } else if (weeks > 1 && oddDays <= 1) {
            return String.format(context.getResources().getString(R.string.util_weeks_day_2), weeks + "", oddDays + "");
        } else if (weeks <= 1 && oddDays > 1) {
            return String.format(context.getResources().getString(R.string.util_week_days_2), weeks + "", oddDays + "");
        }
        return String.format(context.getResources().getString(R.string.util_week_day_2), weeks + "", oddDays + "");
    }

    /**
     * Returns the newest non-deleted pregnancy record only if its state is 1, otherwise null. The
     * whole list is cached either way.
     */
    private PregnancyInfo getActivePregnancyInfo(Context context) {
        long userId = DataManager.getLongUserPref(context, "user_id");
        pregnancyInfoList = DBManager.getDaoInstance()
                .getPregnancyInfoDao()
                .queryBuilder()
                .where(PregnancyInfoDao.Properties.User_id.eq(userId))
                .where(PregnancyInfoDao.Properties.Deleted.eq(0))
                .orderDesc(PregnancyInfoDao.Properties.Last_menstrual_period_datetime)
                .build()
                .list();
        if (pregnancyInfoList != null && pregnancyInfoList.size() > 0) {
            PregnancyInfo pregnancyInfo = pregnancyInfoList.get(0);
            // Only the newest record decides the result. An older record in state 1 is ignored.
            if (pregnancyInfo.getState() != 1) {
                return null;
            }
            return pregnancyInfo;
        }
        return null;
    }

    /**
     * Double-checked locking, so concurrent first callers create only one instance.
     */
    public static DayDataUtils getInstance() {
        if (instance == null) {
            synchronized (DayDataUtils.class) {
                if (instance == null) {
                    instance = new DayDataUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Uses the list cached by getActivePregnancyInfo. If that list is null or empty, the tap-here
     * tip is returned.
     */
    private String getPregnancyDayTitle(Context context, long time) {
        AppLog.d("getPregnancyDayTitle: " + time);
        boolean isPregnancy = false;
        boolean isAddTip = false;
        PregnancyInfo pregnancyInfo = null;
        if (pregnancyInfoList != null && pregnancyInfoList.size() > 0) {
            // Midnight of the day before time, reached through a date-string round trip.
            long yyyymmddDate = DateUtil.getYYMMDDDate(DateUtil.getYYMMDDStr(time - DAY_TIME)).getTime();
            for (int i = 0; i < pregnancyInfoList.size(); i++) {
                PregnancyInfo pregnancyInfo1 = pregnancyInfoList.get(i);
                if (pregnancyInfo1 != null) {
                    Date start = DateUtil.stringToDate(DateUtil.getStartDate(pregnancyInfo1.getLast_menstrual_period_datetime() * 1000L));
                    // A record matches when time falls between the start of its LMP day and its
                    // state_datetime (seconds times 1000). A later match overwrites an earlier
                    // one, so the oldest matching record wins.
                    if (time <= pregnancyInfo1.getState_datetime() * 1000L && start != null && time >= start.getTime()) /*已选状态*/ {
                        isPregnancy = true;
                        pregnancyInfo = pregnancyInfo1;
                    }
                }
                // Checked for every record, not just the matching one: a state-2 record whose
                // state time is exactly yesterday's midnight turns on the tip.
                if (pregnancyInfoList.get(i) != null && pregnancyInfoList.get(i).getState() == 2 && pregnancyInfoList.get(i).getState_datetime() * 1000L == yyyymmddDate) {
                    isAddTip = true;
                }
            }
        }
        if (isPregnancy) {
            if (isAddTip) {
                return context.getResources().getString(com.taltedex.taltedex.common.biz.R.string.calendar_tap_here_tip);
            }
            // This call also updates pregnancyDays as a side effect.
            return getPregnancyTip(context, time, pregnancyInfo);
        } else {
            return context.getResources().getString(com.taltedex.taltedex.common.biz.R.string.calendar_tap_here_tip);
        }
    }

    private String getPregnancyTip(Context context, long time, PregnancyInfo pregnancyInfo) {
        String data = DateUtil.formatTimestamp(new Date(time), DateUtil.FROMAT_YYYYMMDD, LocaleUtil.getAppLanguage());
        // Adding 12 hours before taking the start date moves an LMP stored late in the evening,
        // for example 23:00, onto the following day.
        long pregnancyStartData = DateUtil.stringDateToLong(DateUtil.getStartDate((pregnancyInfo.getLast_menstrual_period_datetime() + 60 * 60 * 12L) * 1000L, LocaleUtil.getAppLanguage()));
        // The end is today's date formatted and parsed back in the app language, which yields
        // midnight.
        return formatPregnancyDate2(context, new Date(pregnancyStartData), DateUtil.getYYMMDDDate(data, LocaleUtil.getAppLanguage()));
    }

    /**
     * 获取最后一个周期list
     */
    private List<AlgCycle> getTheLastCycleList(Context context, boolean isLoadTTCTypeOne) {
        // Both branches load non-deleted cycles whose number is not -100 and whose basis is not
        // "-99", in ascending cycle number. The TTC branch also requires Cyc_type 1.
        long userId = DataManager.getLongUserPref(context, "user_id");
        if (isLoadTTCTypeOne) {
            return DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                    .where(AlgCycleDao.Properties.Cyc_user_id.eq(userId))
                    .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                    .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                    .where(AlgCycleDao.Properties.Deleted.eq(0))
                    .where(AlgCycleDao.Properties.Cyc_type.eq(1))
                    .orderAsc(AlgCycleDao.Properties.Cyc_number)
                    .list();
        } else {
            return DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                    .where(AlgCycleDao.Properties.Cyc_user_id.eq(userId))
                    .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                    .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                    .where(AlgCycleDao.Properties.Deleted.eq(0))
                    .orderAsc(AlgCycleDao.Properties.Cyc_number).build().list();
        }
    }

    /**
     * Returns the value from the last pregnancy title that was built, or 1 if none was.
     */
    public int getPregnancyDay() {
        return this.pregnancyDays;
    }

    /**
     * 获得当前显示的日期文案；周期模式下在日期后附加当前周期天数，否则只返回日期
     */
    public String getTitleDate(final Context context, boolean isHealthyCycleMode) {
        // For each cycle, the start is the confirmed start or else the forecast. The end is
        // cyc_end or else the day before the next cycle's start. If now lies in that range, the
        // cycle day is shown.
        String currTitle = "";
        this.titleStr = "";
        long currentTime = System.currentTimeMillis();
        String date_USFormat = DateUtil.getUSFormatStr2(new Date(currentTime), LocaleUtil.getAppLanguage());
        // Once any cycle lacks a confirmed start, this stays false for the rest of the loop. It is
        // passed negated to assembleData.
        boolean isForecast = true;
        List<AlgCycle> list = getTheLastCycleList(context, isHealthyCycleMode);
        if (list != null && list.size() > 0) {
            if (isHealthyCycleMode) {
                for (int i = 0; i < list.size(); i++) {
                    AlgCycle algCycle = list.get(i);
                    long startTime = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_start_confirm());
                    // Times at or below this threshold count as missing.
                    if (startTime <= MemData.VALID_TIME_MILLISECOND) {
                        isForecast = false;
                        // 没有确认的经期开始时间时，使用预测的开始时间
                        startTime = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_start_forecast());
                    }
                    if (startTime > MemData.VALID_TIME_MILLISECOND) {// 防止数据出错
                        long currentTime1 = DateUtil.stringDateToLong(DateUtil.getStartDate(startTime));
                        long nextTime;
                        long endTime = DateUtil.stringDateToLong(algCycle.getCyc_end());
                        if (endTime <= MemData.VALID_TIME_MILLISECOND && i != list.size() - 1) {
                            AlgCycle algCycle1 = list.get(i + 1);
                            nextTime = DateUtil.stringDateToLong(algCycle1.getCyc_menstruation_start_confirm());
                            if (nextTime <= MemData.VALID_TIME_MILLISECOND)
                                nextTime = DateUtil.stringDateToLong(algCycle1.getCyc_menstruation_start_forecast());
                            if (nextTime <= MemData.VALID_TIME_MILLISECOND)
                                continue;
                            endTime = nextTime - DAY_TIME;
                        }
                        nextTime = DateUtil.stringDateToLong(DateUtil.getEndDate(endTime));
                        if (currentTime1 <= currentTime && currentTime <= nextTime) {
                            // Days from the start day's midnight to today's midnight, plus one. A
                            // cycle that started 4 days ago gives day 5.
                            int day = Math.round((DateUtil.stringDateToLong(DateUtil.getStartDate(currentTime)) - currentTime1) * 1.0f / DAY_TIME) + 1;
                            if (day > 0) {
                                currTitle = context.getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_cd) + " " + day;
                            }
                            // Stops at the first cycle that contains now, even when the computed
                            // day is not positive.
                            break;
                        }
                    }
                }
            }
            // Only runs when cycles exist. With no cycles, the pregnancy title is never computed
            // and the tip is used.
            this.titleStr = isHealthyCycleMode ? assembleData(context, currentTime, !isForecast) : getPregnancyDayTitle(context, currentTime);
        }
        if (TextUtils.isEmpty(this.titleStr)) {
            this.titleStr = context.getResources().getString(com.taltedex.taltedex.common.biz.R.string.calendar_tap_here_tip);
        }
        AppLog.e("刷新属性所需时间：" + (System.currentTimeMillis() - currentTime));
        // The cycle day is appended only in TTC mode and only when it was found; otherwise the
        // date is returned alone.
        return isHealthyCycleMode && !TextUtils.isEmpty(currTitle) ? (date_USFormat + " · " + currTitle) : date_USFormat;
    }

    public String getTitleStr() {
        return titleStr;
    }

    public boolean isTTCMode(Context context) {
        return getActivePregnancyInfo(context) == null;
    }
}
