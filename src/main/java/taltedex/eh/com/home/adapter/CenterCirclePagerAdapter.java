/*
 * Computes and renders the text in the home page's central circle, one day per pager page. The
 * constructor builds allDayStates, a map from record-date string to per-day cycle figures taken
 * from stored algorithm rows. Each initData call then binds one page, sets dateForRecord and runs
 * setCalendarTip, which picks a period, ovulation, late-period or pregnancy message and adds the
 * day's LH level. Every page shares this adapter's fields, so each bind overwrites the previous
 * page's date, view and counters. refreshAllDayStates and setPregnancy change the inputs and call
 * notifyDataSetChanged.
 */
package taltedex.eh.com.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.taltedex.taltedex.common.biz.dialog.AlertDialog;
import com.taltedex.taltedex.common.biz.utils.CommonDateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;
import org.joda.time.LocalDateTime;

import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.datalibrary.alg.util.AlgInfoUtil;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.AlgInfo;
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.newalg.NewAlgInfoUtil;
import taltedex.eh.com.home.R;
import taltedex.eh.com.home.view.PeriodCalendarActivity;
import taltedex.eh.com.home.widget.HomeCircleBGView;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.baseView.view.weekcalendar.ContentPagerAdapter;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.DisplayUtil;
import taltedex.eh.com.utillibrary.util.LocaleUtil;
import taltedex.eh.com.utillibrary.util.OvulationUtil;

public class CenterCirclePagerAdapter extends ContentPagerAdapter {
    private Context context;
    /**
     * 主页大圆位置需要的参数
     */
    private HomeCircleBGView circleBGView;//中心的圆圈
    private String dateForRecord;//当前日期
    /**
     * Keyed by DateUtil.getSimpleDateForRecord strings, the same form dateForRecord takes in
     * initData, so lookups only match when both use that format; a later row for the same date
     * replaces an earlier one.
     */
    private Map<String, DayUnitDSOutput> allDayStates = new HashMap<>();
    /**
     * 全部孕期记录
     */
    private List<PregnancyInfo> pregnancyInfoList;

    /**
     * 正在进行的孕期记录
     */
    private PregnancyInfo activePregnancyInfo;

    /**
     * A new instance is created on every initData; the late-period click shows it and
     * refreshAllDayStates dismisses whichever instance the latest initData created.
     */
    private LoadingDialog loadingDialog;

    /**
     * 主页大圆位置需要的参数
     */
    private int ovulationDays;//排卵日天算
    /**
     * These counters are overwritten only when allDayStates has an entry for the bound date;
     * otherwise they keep the values from the previously bound page.
     */
    private int nextPeriodDays;//下一个经期开始天数至今天
    private int endPeriodDays;//距离经期结束的天数
    private int startPeriodDays;//第几天，有效经期
    private int dayCycle;//距离上次月经开始的天数

    /**
     * The day map is built eagerly, so a new adapter reflects the algorithm rows stored at
     * construction; later changes need refreshAllDayStates.
     */
    public CenterCirclePagerAdapter() {
        initAlgorithm();
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_center_pager;
    }

    /**
     * 由算法记录生成每天的状态，跳过确认值为50-55和60的日子
     */
    private void initAlgorithm() {
        // Clearing first makes this a full rebuild, so dates no longer present in the stored rows
        // disappear.
        allDayStates.clear();
        ArrayList<DayUnitDSOutput> resultDayUnitDS = new ArrayList<>();
        // Running number for consecutive forecast-period days, carried across loop iterations.
        int countStart = 0;

        List<AlgInfo> algInfoList = AlgInfoUtil.getAlgInfoList();
        for (int i = 0; i < algInfoList.size(); i++) {
            DayUnitDSOutput day = new DayUnitDSOutput();
            day.date = DateUtil.getStringToDate(algInfoList.get(i).getInfo_date());
            day.homePageOvulation = algInfoList.get(i).getInfo_ovulation();
            day.homePageMenstruationEnd = algInfoList.get(i).getInfo_menstruation_end();
            day.homePageNextMenstruation = algInfoList.get(i).getInfo_next_menstruation();
            day.dayOfCycle = algInfoList.get(i).getInfo_day_cycle();
            day.periodAchieveForecast = algInfoList.get(i).getInfo_period_achieve_forecast();
            // Forecast days get a running count instead of dayOfCycle: three forecast days get 1,
            // 2, 3, and if the third has homePageNextMenstruation 1 the counter resets, so the
            // next forecast day gets 1 again. Non-forecast days do not reset it, so a forecast run
            // that does not end on such a day carries its count into the next run.
            if (day.periodAchieveForecast > 0) {
                countStart++;
                day.homePageMenstruationStart = countStart;
                if (day.homePageNextMenstruation == 1) {
                    countStart = 0;
                }
            } else {
                // Outside a forecast period, the period-day number shown later is simply the day
                // of the cycle.
                day.homePageMenstruationStart = day.dayOfCycle;
            }
            day.periodAchieveConfirm = algInfoList.get(i).getInfo_period_achieve_confirm();
            resultDayUnitDS.add(day);
        }

        for (int i = 0; i < resultDayUnitDS.size(); i++) {
            int periodAchieveConfirm = resultDayUnitDS.get(i).periodAchieveConfirm;
            String key = DateUtil.getSimpleDateForRecord(resultDayUnitDS.get(i).date);
            // For example, confirm values 49 and 56 are kept while 50, 55 and 60 are dropped;
            // dropped dates fall to the no-data branch of setCalendarTip(float).
            if((periodAchieveConfirm < 50 || periodAchieveConfirm > 55) && periodAchieveConfirm != 60) {
                allDayStates.put(key, resultDayUnitDS.get(i));
            }
        }
    }

    /**
     * Returns the forecast period start of the first cycle, in ascending cycle number, whose
     * confirmed start is not after MemData.VALID_TIME_STR. Only the current user's non-deleted
     * cycles that pass the number and basis filters are considered. If none qualifies, or the
     * query returns nothing, today's date from DateUtil.getDate() is returned instead.
     */
    private String getNextCycle() {
        QueryBuilder<AlgCycle> builder = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder();
        List<AlgCycle> list = builder.where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Deleted.eq(0)).orderAsc(AlgCycleDao.Properties.Cyc_number).list();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                AlgCycle algCycle = list.get(i);
                // Null entries are skipped rather than ending the search.
                if (algCycle != null) {
                    long strConfirm = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_start_confirm());
                    if (strConfirm <= DateUtil.stringDateToLong(MemData.VALID_TIME_STR)) {
                        return algCycle.getCyc_menstruation_start_forecast();
                    }
                }
            }
        }
        return DateUtil.getDate();
    }

    private int getFetusImageResId(PregnancyInfo pregnancyInfo) {
        return 0;
    }

    private onCenterListener mOnCenterListener;

    public void setOnCenterListener(onCenterListener l) {
        mOnCenterListener = l;
    }

    /**
     * Host callback; onShowMyPregnancy receives the whole weeks since the last menstrual period
     * when the pregnancy text is tapped.
     */
    public interface onCenterListener {
        void onTime(String dateForRecord, int dayCycle);

        void onShowMyPregnancy(int get);
    }

    /**
     * Draws the cycle message through setCalendarTip(float) first, then adds the pregnancy lines
     * when a pregnancy covers the page date. Resetting activePregnancyInfo here makes it follow
     * the current pregnancyInfoList on every bind.
     */
    private void setCalendarTip() {
        int temp = 0;
        int entryNo = 0;
        activePregnancyInfo = null;
        PregnancyInfo mPregnancyInfo = null;


        if (pregnancyInfoList != null && pregnancyInfoList.size() > 0) {
            for (int i = 0; i < pregnancyInfoList.size(); i++) {
                PregnancyInfo pregnancyInfo = pregnancyInfoList.get(i);
                // If several records have state 1, the last one in list order becomes the active
                // one.
                if (pregnancyInfo.getState() == 1) {
                    activePregnancyInfo = pregnancyInfo;
                }
                // Pregnancy times are stored in seconds, hence the factor 1000 against the page
                // date's milliseconds. The first record whose range holds the date is used, and
                // every record is checked for the active one.
                if (entryNo == 0 && DateUtil.getYYMMDDDate(dateForRecord).getTime() <= pregnancyInfo.getState_datetime() * 1000L &&
                        DateUtil.getYYMMDDDate(dateForRecord).getTime() >= pregnancyInfo.getLast_menstrual_period_datetime() * 1000L) {
                    entryNo = 1;
                    temp = i;
                }
            }
        }

        float w = 1;
        int screenW = DisplayUtil.getScreenW(context);
        // Screen widths below 720 scale every font size to 70%, e.g. 45 becomes 31 after the int
        // cast.
        if (screenW < 720) {
            w = 0.7f;
        }
        setCalendarTip(w);
        if (entryNo == 1) {
            mPregnancyInfo = pregnancyInfoList.get(temp);
            // Seconds from the last menstrual period to the page date; integer division by 604800
            // seconds per week floors the result, so 20 days (1,728,000 s) gives week 2.
            long currentD = (DateUtil.getYYMMDDDate(dateForRecord).getTime() / 1000L - mPregnancyInfo.getLast_menstrual_period_datetime());
            final int weekPeriod = (int) (currentD / (7 * 24 * 3600));
            int u = DisplayUtil.getScreenW(context) < 720 ? 10 : 15;
            circleBGView.setTextSize45(u, u);
            circleBGView.setText4OnClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnCenterListener.onShowMyPregnancy(weekPeriod);
                }
            });
            circleBGView.setTextType45( Typeface.DEFAULT, Typeface.DEFAULT);
            // With state 2 the birth countdown line is left empty and only the pregnancy-date text
            // is shown.
            boolean isBecomeDad = mPregnancyInfo.getState() == 2;

            String s1 = CommonDateUtil.formatPregnancyDate(context, new Date(1000L *mPregnancyInfo.getLast_menstrual_period_datetime()), DateUtil.getYYMMDDDate(dateForRecord));
            String s2 = isBecomeDad ? "" : DateUtil.getHomeBirthCountdown(context, DateUtil.getYYMMDDDate(dateForRecord), new Date(1000L *mPregnancyInfo.getState_datetime()));
            circleBGView.setText45(s1, s2);

        }
    }

    /**
     * Chooses the circle text from the bound day's figures. The branches are tested in order:
     * positive ovulationDays with negative endPeriodDays, then negative ovulationDays with
     * nextPeriodDays above 3, then ovulationDays 0 with negative endPeriodDays, and otherwise a
     * period text. The late-period block further down can replace the chosen text.
     */
    private void setCalendarTip(float w) {
        if (allDayStates.get(dateForRecord) != null) {
            ovulationDays = allDayStates.get(dateForRecord).homePageOvulation;
            dayCycle = allDayStates.get(dateForRecord).dayOfCycle;
            nextPeriodDays = allDayStates.get(dateForRecord).homePageNextMenstruation;
            endPeriodDays = allDayStates.get(dateForRecord).homePageMenstruationEnd;
            startPeriodDays = allDayStates.get(dateForRecord).homePageMenstruationStart;
            // The singular unit is used only when the count is exactly 1.
            if (ovulationDays > 0 && endPeriodDays < 0) {
                if (ovulationDays == 1) {
                    circleBGView.setText(context.getResources().getString(R.string.util_ovulation_in) + " ",
                            ovulationDays + " " + context.getResources().getString(R.string.common_day));
                } else {
                    circleBGView.setText(context.getResources().getString(R.string.util_ovulation_in) + " ",
                            ovulationDays + " " + context.getResources().getString(R.string.common_days));
                }
                circleBGView.setTextSize((int) (24 * w), (int) (45 * w));
                circleBGView.setTextType(Typeface.DEFAULT, Typeface.DEFAULT_BOLD);
            } else if (ovulationDays < 0 && nextPeriodDays > 3) {
                circleBGView.setText(Math.abs(ovulationDays) + " " + context.getResources().getString(R.string.util_dpo), "");
                circleBGView.setTextSize((int) (45 * w), (int) (24 * w));
                circleBGView.setTextType(Typeface.DEFAULT_BOLD, Typeface.DEFAULT);
            } else if (ovulationDays == 0 && endPeriodDays < 0) {
                // Non-English locales use one combined string; English splits the text across two
                // lines.
                if (!LocaleUtil.isEnglish()) {
                    circleBGView.setText(context.getResources().getString(R.string.util_calendar_ovulation_day), "");
                } else {
                    circleBGView.setText(context.getResources().getString(R.string.util_share_ovulation),
                            context.getResources().getString(R.string.common_day));
                }
                circleBGView.setTextSize((int) (37 * w), (int) (37 * w));
                circleBGView.setTextType(Typeface.DEFAULT_BOLD, Typeface.DEFAULT_BOLD);
            } else {
                // Negative endPeriodDays gives three lines (period countdown, count and DPO);
                // otherwise the text shows the day number inside the period from startPeriodDays,
                // which is the forecast count or dayOfCycle set in initAlgorithm.
                if (endPeriodDays < 0) {
                    if (nextPeriodDays == 1) {
                        circleBGView.setText(context.getResources().getString(R.string.util_period_in),
                                nextPeriodDays + " " + context.getResources().getString(R.string.common_day),
                                Math.abs(ovulationDays) + " " + context.getResources().getString(R.string.util_dpo));
                    } else {
                        circleBGView.setText(context.getResources().getString(R.string.util_period_in),
                                nextPeriodDays + " " + context.getResources().getString(R.string.common_days),
                                Math.abs(ovulationDays) + " " + context.getResources().getString(R.string.util_dpo));
                    }
                    circleBGView.setTextSize((int) (24 * w), (int) (45 * w), (int) (20 * w));
                    circleBGView.setTextType(Typeface.DEFAULT, Typeface.DEFAULT_BOLD, Typeface.DEFAULT);
                } else {
                    String useDays = startPeriodDays + "";
                    circleBGView.setText(context.getResources().getString(R.string.util_period),
                            context.getResources().getString(R.string.common_day) + " " + useDays);
                    circleBGView.setTextSize((int) (24 * w), (int) (45 * w));
                    circleBGView.setTextType(Typeface.DEFAULT, Typeface.DEFAULT_BOLD);
                }
            }
            // The late-period override runs only when a last period start is known and the page
            // date is not after DateUtil.getDate12(); it replaces whatever text the branches above
            // set.
            if (!TextUtils.isEmpty(MemData.lastPeriodStart) && DateUtil.date2Long(dateForRecord) <= DateUtil.date2Long(DateUtil.getDate12())) {
                String forecastTime = getNextCycle();
                // Both intervals use the forecast start from getNextCycle, and their signs decide
                // whether late mode applies.
                int nowTime = DateUtil.getDayInterval(new Date(), DateUtil.stringToDate(forecastTime));
                int tempTime = DateUtil.getDayInterval(DateUtil.stringToDate(forecastTime), DateUtil.stringToDate(dateForRecord));
                Log.d("myCircle", "MemData.lastPeriodStart = " + MemData.lastPeriodStart);
                Log.d("myCircle", "dateForRecord = " + dateForRecord);
                Log.d("myCircle", "forecastTime = " + forecastTime);
                Log.d("myCircle", "nowTime = " + nowTime);
                Log.d("myCircle", "tempTime 2 = " + tempTime);
                if (nowTime <= 0 && tempTime >= 0) {
                    // The shown count is tempTime plus one: tempTime 0 gives "1 day", and 2 gives
                    // "3 days".
                    tempTime = tempTime + 1;
                    if (tempTime == 1) {
                        circleBGView.setText(context.getResources().getString(R.string.home_is_late_for),
                                "1 " + context.getResources().getString(R.string.common_day));//进入晚一天模式
                    } else {
                        circleBGView.setText(context.getResources().getString(R.string.home_is_late_for),
                                tempTime + " " + context.getResources().getString(R.string.common_days));
                    }
                    circleBGView.setTextSize((int) (24 * w), (int) (45 * w));
                    circleBGView.setTextType(Typeface.DEFAULT, Typeface.DEFAULT_BOLD);
                    circleBGView.setShowText3(true);
                    // Captured because dateForRecord is rewritten when another page binds; the
                    // click must use this page's date.
                    final String recordDate = dateForRecord;
                    // The first listener moves the forecast period and the second opens
                    // PeriodCalendarActivity. Both read activePregnancyInfo at click time and show
                    // a notice dialog instead while a pregnancy is active.
                    circleBGView.setText3OnClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (activePregnancyInfo == null) {
                                AppLog.i("用户点击延迟经期 " + recordDate);
                                // The dialog stays up until refreshAllDayStates dismisses it.
                                loadingDialog.show();
                                long millis = DateUtil.date2Long(recordDate) + 60 * 60 * 24;
                                NewAlgInfoUtil.fixMenstruationStartForecast(millis); //用户选择延迟经期
                                // recordToCycle runs after the forecast is changed, so the
                                // recalculation sees the new start.
                                NewAlgInfoUtil.recordToCycle(); //调整计算
                            } else {
                                new AlertDialog(context).builder().
                                        setMsg(context.getResources().getString(R.string.home_pregnancy_not_edit)).
                                        setPositiveButton(context.getResources().getString(R.string.common_ok), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                            }
                                        }).setCancelable(true).show();
                            }
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (activePregnancyInfo == null) {
                                context.startActivity(new Intent(context, PeriodCalendarActivity.class));
                            } else {
                                new AlertDialog(context).builder().
                                        setMsg(context.getResources().getString(R.string.home_pregnancy_not_edit)).
                                        setPositiveButton(context.getResources().getString(R.string.common_ok), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                            }
                                        }).setCancelable(true).show();
                            }
                        }
                    });
                } else {
                    circleBGView.setShowText3(false);
                }
            } else {
                circleBGView.setShowText3(false);
            }
            // LH level is added only for dates that have a day state; the no-data branch shows
            // none.
            showLHLevel(dateForRecord, w);
        } else {
            circleBGView.setText(context.getResources().getString(R.string.util_calendar_log_period),
                    context.getResources().getString(R.string.home_ovulation_prediction));
            circleBGView.setTextSize((int) (37 * w), (int) (w * 24));
            circleBGView.setTextType(Typeface.DEFAULT_BOLD, Typeface.DEFAULT);

        }

    }

    /**
     * Shows the highest LH level among the user's non-deleted type-4 strips whose test date starts
     * with the day's date string, and only when that level exceeds the user's threshold.
     */
    private void showLHLevel(String date, float w) {
        Date d = DateUtil.stringToDate(date);
        if (d != null) {
            String dstr = DateUtil.getYYMMDDStr(d);
            if (!TextUtils.isEmpty(dstr)) {
                QueryBuilder<TestStrip> builder = DBManager.getDaoInstance().getTestStripDao().queryBuilder();
                List<TestStrip> list = builder.where(TestStripDao.Properties.User_id.eq(MemData.userId))
                        .where(TestStripDao.Properties.Deleted.eq(0))
                        .where(TestStripDao.Properties.Type.eq(4))
                        .where(TestStripDao.Properties.Test_date.like(dstr + "%")).list();
                if (list != null && list.size() > 0) {
                    float m = -1;
                    for (int i = 0; i < list.size(); i++) {
                        String stringLevel = OvulationUtil.getStringLevel(OvulationUtil.getRatio(list.get(i).getAutoT(), list.get(i).getAutoC(), list.get(i).getManualT(), list.get(i).getManualC()));
                        // A level string that is not a number makes parseFloat throw
                        // NumberFormatException, which nothing here catches.
                        float temp = Float.parseFloat(stringLevel);
                        // m starts at -1 to mean nothing seen yet; taking temp whenever m <= temp
                        // keeps the maximum, so levels 0.4, 1.2 and 0.8 leave 1.2.
                        if (m == -1 || m <= temp) {
                            m = temp;
                        }
                    }
                    if (m > UserInfoSp.getInstance().getLHLevelShowThreshold()) {
                        circleBGView.setLHText(context.getResources().getString(R.string.util_lh_level) + "  " + m + "",
                                (int) (18 * w), Typeface.DEFAULT);
                    }


                }

            }
        }
    }

    /**
     * Binds one page. The context and circle view must be stored before setCalendarTip, which
     * reads both. The page date is the base date plus position days, so position 3 shows the day
     * three days after the base.
     */
    @Override
    public void initData(final LocalDateTime date, final Context context, final View view, int position) {

        this.context = context;
        loadingDialog = new LoadingDialog(context);
        circleBGView = view.findViewById(R.id.hcv_center);
        // The late line starts hidden; setCalendarTip(float) shows it again only in late mode.
        circleBGView.setShowText3(false);
        dateForRecord = DateUtil.getSimpleDateForRecord(date.plusDays(position).toDate());
        setCalendarTip();
    }


    /**
     * Dismisses the loading dialog shown by the late-period click, rebuilds the day map from the
     * current stored rows, then asks for a redraw.
     */
    public void refreshAllDayStates() {
        loadingDialog.dismiss();
        initAlgorithm();
        notifyDataSetChanged();
    }

    /**
     * Stores the given list reference; setCalendarTip reads it on each later bind.
     */
    public void setPregnancy(List<PregnancyInfo> pregnancyInfoList) {
        this.pregnancyInfoList = pregnancyInfoList;
        notifyDataSetChanged();
    }
}
