/*
 * Shows a one-day summary screen: a week calendar strip tied to a ViewPager, a date and weekday
 * header, a cycle-day number and a one-line tip. On creation it turns the stored algorithm rows
 * into the date-keyed map allDayStates, which is passed to the pager adapter. It then reads
 * pregnancy periods from the presenter and selects the date given in the intent extras. Each date
 * chosen on the week calendar goes through initUiData, which first decides whether the day lies in
 * a pregnancy period and then fills the tip from either the pregnancy dates or the day's cycle
 * record. The map must be filled before the adapter is built, and the pregnancy list must be
 * loaded before initUiData runs.
 */
package taltedex.eh.com.maincalendar.view;

import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.ViewPager;

import com.taltedex.taltedex.common.biz.utils.CommonDateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.joda.time.LocalDateTime;

import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.datalibrary.alg.util.AlgInfoUtil;
import taltedex.eh.com.datalibrary.db.entity.AlgInfo;
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.maincalendar.R;
import taltedex.eh.com.maincalendar.adapter.DaySummaryPageAdapter;
import taltedex.eh.com.maincalendar.contract.DaySummaryContract;
import taltedex.eh.com.maincalendar.presenter.DaySummaryPresenter;
import taltedex.eh.com.maincalendar.share.DaySummaryScreenshotShare;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.baseView.view.weekcalendar.UtilWeekCalendarView;
import taltedex.eh.com.utillibrary.util.AnimationUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.LocaleUtil;

/**
 * 日总结页
 */
@Deprecated
public class DaySummaryPageActivity extends TopBarBaseActivity implements View.OnClickListener, DaySummaryContract.View {
    /**
     * Pager that the week calendar is bound to through setUpWithPager.
     */
    private ViewPager mHomePager;

    private DaySummaryContract.Presenter presenter;

    private TextView toTodayTextView;
    private TextView dateTextView;
    private TextView weekTextView;
    private TextView calendarTipTextView;

    /**
     * cycleDayTextView and cdTextView are shown only when a cycle record exists. Otherwise
     * cdNATextView takes their place, holding either the pregnancy-age text or an empty string.
     */
    private TextView cycleDayTextView;
    private TextView cdNATextView;
    private TextView cdTextView;

    /**
     * 语言
     */
    private Locale locale;

    /**
     * 周历控件
     */
    private UtilWeekCalendarView mWeekCalendar;

    /**
     * 所有日期事件
     */
    private Map<String, DayUnitDSOutput> allDayStates = new HashMap<>();

    /**
     * 0 means no pregnancy period, 1 a preparing period (state other than 1), 2 a pregnant period
     * (state 1). Recomputed on every initUiData call.
     */
    private int currentDayPregnancyStatus;
    /**
     * The last record in the list that covers the selected day. It is non-null whenever
     * currentDayPregnancyStatus is above 0.
     */
    private PregnancyInfo currentPregnancyInfo;

    /**
     * Created on the first tap of the share button and released in onDestroy.
     */
    private DaySummaryScreenshotShare daySummaryScreenshotShare;

    /**
     * Positive values count down to ovulation, 0 is the ovulation day and negative values count
     * the days since it.
     */
    private int ovulationDays;
    //即天数，在来潮后为1
    private int dayCycle;
    //距离下次来潮天数
    private int nextPeriodDays;
    //距离本次经期结束天数
    private int endPeriodDays;

    /**
     * Its timestamps are seconds, so they are multiplied by 1000L before being compared with or
     * turned into millisecond dates.
     */
    private List<PregnancyInfo> pregnancyInfoList;


    @Override
    protected int getContentLayoutId() {
        return R.layout.calendar_day_summary_page_activity;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        dateTextView = findViewById(R.id.date_tv);
        weekTextView = findViewById(R.id.week_tv);
        toTodayTextView = findViewById(R.id.to_today_tv);
        calendarTipTextView = findViewById(R.id.calendar_tip_tv);
        cycleDayTextView = findViewById(R.id.cycle_day_tv);
        cdNATextView = findViewById(R.id.cd_na);
        cdTextView = findViewById(R.id.cd_tv);
        // The whole CD label is underlined; tapping it opens the explanation popup through
        // onClick.
        SpannableString spannableString = new SpannableString(getResources().getString(R.string.common_cd));
        //设置下划线
        UnderlineSpan span = new UnderlineSpan();
        spannableString.setSpan(span, 0, spannableString.length(), 0);

        cdTextView.setText(spannableString);
        cdTextView.setOnClickListener(this);
        // Stays hidden until initUiData sees a selected date other than today.
        toTodayTextView.setVisibility(View.GONE);

        locale = LocaleUtil.getAppLanguage();
        dateTextView.setText(DateUtil.getTodayForUS(locale));
        // A failed weekday lookup is only logged, and the header keeps its layout text.
        try {
            weekTextView.setText(DateUtil.getTodayForWeek(this));
        }catch (Exception e){
            e.printStackTrace();
        }

        // Must run before the adapter is created, because the adapter receives allDayStates. It
        // also shows today's tip, which initUiData later replaces for the selected date.
        initAlgorithm();

        mWeekCalendar = findViewById(R.id.uwv_calendar);
        mHomePager = findViewById(R.id.home_pager);
        DaySummaryPageAdapter pageAdapter = new DaySummaryPageAdapter(allDayStates,this);
        mHomePager.setAdapter(pageAdapter);

        presenter = new DaySummaryPresenter(this,this);
        // Loaded before initUiData, because initUiData scans this list to set the pregnancy
        // status.
        this.pregnancyInfoList = presenter.getPregnancyInfoList();

        List<UtilWeekCalendarView.PregnancyInfo> pregnancyInfos = toWeekCalendarData(pregnancyInfoList);
        mWeekCalendar.setPregnancy(pregnancyInfos);

        // Each extra defaults to 1, so an intent without extras opens on January 1 of year 1.
        int year = getIntent().getIntExtra("year", 1);
        int month = getIntent().getIntExtra("month", 1);
        int day = getIntent().getIntExtra("day", 1);

        LocalDateTime selectDate = new LocalDateTime(
                year, month, day, 0, 0, 0);

        initUiData(selectDate);


        mWeekCalendar.setUpWithPager(mHomePager,selectDate);
        mWeekCalendar.setOnSelectedDateListener(new UtilWeekCalendarView.OnSelectedDateListener() {
            @Override
            public void selectedDate(LocalDateTime localDateTime) {
                initUiData(localDateTime);
            }
        });

        toTodayTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calendar.MONTH is zero-based while LocalDateTime months start at 1, so a March
                // reading of 2 becomes 3.
                Calendar calendar = Calendar.getInstance();
                toTodayTextView.setVisibility(View.GONE);
                mWeekCalendar.setSelectedDate(new LocalDateTime(
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH)+1,
                        calendar.get(Calendar.DAY_OF_MONTH),
                        0,0));
            }
        });

        setTitle(getString(R.string.common_day_summary));
        setToolbarColor(getResources().getColor(R.color.calendar_colorPrimary));

        setNavigationIcon(R.drawable.ic_back, new TopBarBaseActivity.OnClickListener() {
            @Override
            public void onClick() {
                AnimationUtils.finish(DaySummaryPageActivity.this);
            }
        });

        setMenu1Item("",R.drawable.calendar_share_btn_bg, new TopBarBaseActivity.OnClickListener() {
            @Override
            public void onClick() {
                if (daySummaryScreenshotShare == null) {
                    daySummaryScreenshotShare = new DaySummaryScreenshotShare(DaySummaryPageActivity.this);
                }
                daySummaryScreenshotShare.share();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null if the share button was never tapped, so there is nothing to release.
        if (daySummaryScreenshotShare != null) {
            daySummaryScreenshotShare.destroy();
        }
    }

    /**
     * Rebuilds allDayStates from every stored AlgInfo row. Each row is copied into a
     * DayUnitDSOutput and then keyed by its getSimpleDateForRecord date string. The map is cleared
     * first so that no dates from an earlier load remain.
     */
    private void initAlgorithm(){
        allDayStates.clear();
        List<AlgInfo> algInfoList = AlgInfoUtil.getAlgInfoList();

        List<DayUnitDSOutput> algAllResultData = new ArrayList<>();

        for (int i = 0; i < algInfoList.size(); i++) {
            DayUnitDSOutput dayUnitDSOutput = new DayUnitDSOutput();
            dayUnitDSOutput.date = DateUtil.getStringToDate(algInfoList.get(i).getInfo_date());
            dayUnitDSOutput.homePageOvulation = algInfoList.get(i).getInfo_ovulation();
            dayUnitDSOutput.homePageMenstruationEnd = algInfoList.get(i).getInfo_menstruation_end();
            dayUnitDSOutput.homePageNextMenstruation = algInfoList.get(i).getInfo_next_menstruation();
            dayUnitDSOutput.dayOfCycle = algInfoList.get(i).getInfo_day_cycle();

            dayUnitDSOutput.periodAchieveForecast = algInfoList.get(i).getInfo_period_achieve_forecast();
            dayUnitDSOutput.periodAchieveConfirm = algInfoList.get(i).getInfo_period_achieve_confirm();

            algAllResultData.add(dayUnitDSOutput);
        }


        // When two rows format to the same date key, the later one overwrites the earlier.
        for (int i = 0; i < algAllResultData.size(); i++) {

            DayUnitDSOutput dayUnitDSOutput = algAllResultData.get(i);
            String date = DateUtil.getSimpleDateForRecord(algAllResultData.get(i).date);

            int periodAchieveConfirm = dayUnitDSOutput.periodAchieveConfirm;

            //跳过状态值为50~55和60的日期
            if(periodAchieveConfirm < 50 || periodAchieveConfirm > 55){
                // With the range test above, a value of 49 or 56 is kept, and 52 or 60 is dropped.
                if(periodAchieveConfirm != 60){
                    allDayStates.put(date,algAllResultData.get(i));
                }
            }

        }

        // Shows the tip for the current date until the selected date is applied.
        setCalendarTip(DateUtil.getDate12());
    }


    /**
     * Sets the pregnancy status for the chosen day, then refreshes the header, the back-to-today
     * link and the tip. The day is cut to midnight by a round trip through a yyMMdd string. It
     * matches a record when it lies between the last menstrual period and the state time, both
     * ends inclusive. If several records match, the last one in the list wins.
     */
    private void initUiData(LocalDateTime localDateTime){
        currentDayPregnancyStatus = 0;
        currentPregnancyInfo = null;
        if(pregnancyInfoList != null && pregnancyInfoList.size() > 0){
            for (int i = 0; i < pregnancyInfoList.size(); i++) {
                PregnancyInfo pregnancyInfo = pregnancyInfoList.get(i);
                if(pregnancyInfo != null &&
                        DateUtil.getYYMMDDDate(
                                DateUtil.getYYMMDDStr(localDateTime.toDate())).getTime() <= pregnancyInfo.getState_datetime() * 1000L &&
                        DateUtil.getYYMMDDDate(
                                DateUtil.getYYMMDDStr(localDateTime.toDate())).getTime() >= pregnancyInfo.getLast_menstrual_period_datetime() * 1000L){

                    if(pregnancyInfo.getState() == 1){
                        //怀孕状态
                        currentDayPregnancyStatus = 2;
                    }else {
                        //准备状态
                        currentDayPregnancyStatus = 1;
                    }

                    currentPregnancyInfo = pregnancyInfo;

                }
            }
        }

        // Throwable is caught, so any failure in the weekday lookup only leaves the old text.
        try {
            String dayOfWeek = DateUtil.getDayForWeek(this,localDateTime.toString());
            weekTextView.setText(dayOfWeek);
        }catch (Throwable e){
            e.printStackTrace();
        }
        String date = DateUtil.getSimpleDateForUS(localDateTime + "", locale);

        dateTextView.setText(date);

        // LocalDateTime.toString gives ISO form, so the first ten characters are the yyyy-MM-dd
        // part.
        String strDate = localDateTime.toString().substring(0, 10);
        String todayStr = DateUtil.getSimpleDate();
        if (strDate.equals(todayStr)) {
            toTodayTextView.setVisibility(View.GONE);
        } else {
            toTodayTextView.setVisibility(View.VISIBLE);
        }


        //日历tip
        if(currentDayPregnancyStatus > 0){
            setPregnancyCalendarTip(localDateTime);
        }else {
            setCalendarTip(DateUtil.getDate12(strDate));
        }

    }


    /**
     * CD，经期相关
     */
    private void setCalendarTip(String date) {
        DayUnitDSOutput dayUnitDSOutput = allDayStates.get(date);

        if(dayUnitDSOutput != null){
            cdTextView.setVisibility(View.VISIBLE);
            cycleDayTextView.setVisibility(View.VISIBLE);
            cdNATextView.setVisibility(View.GONE);

            //排卵期剩余天数
            ovulationDays = dayUnitDSOutput.homePageOvulation;
            //即天数，在来潮后为1
            dayCycle = dayUnitDSOutput.dayOfCycle;
            //距离下次来潮天数
            nextPeriodDays = dayUnitDSOutput.homePageNextMenstruation;
            //距离本次经期结束天数
            endPeriodDays = dayUnitDSOutput.homePageMenstruationEnd;

            cycleDayTextView.setText(dayCycle + "");

            String cali;

            // Branches are tested in order. For example, ovulation 3 with end -2 gives the
            // ovulation-in text with 3 and common_days. Ovulation -2 gives 2 and the days-after
            // text. Ovulation 0 gives the ovulation-day text. Ovulation 4 with end 1 falls through
            // to the period-day text with dayCycle.
            if (ovulationDays > 0 && endPeriodDays < 0) {
                // Exactly 1 takes the singular unit string, and any other count takes the plural.
                if(ovulationDays == 1){
                    cali = getResources().getString(R.string.util_ovulation_in) + " "
                            + ovulationDays + " "
                            + getResources().getString(R.string.common_day);
                }else {
                    cali = getResources().getString(R.string.util_ovulation_in) + " "
                            + ovulationDays + " "
                            + getResources().getString(R.string.common_days);
                }
            } else if (ovulationDays < 0 && ovulationDays > -6) {
                if (Math.abs(ovulationDays) == 1) {
                    cali = Math.abs(ovulationDays) + " " + getResources().getString(R.string.util_day_after_ovulation);
                } else {
                    cali = Math.abs(ovulationDays) + " " + getResources().getString(R.string.util_days_after_ovulation);
                }
            } else if (ovulationDays == 0) {
                cali = getResources().getString(R.string.util_calendar_ovulation_day);
            } else {
                // A non-negative endPeriodDays means the period is still running, so the cycle day
                // is shown as the period day.
                if (endPeriodDays >= 0) {
                    cali = getResources().getString(R.string.util_period_day) + " " + dayCycle;
                } else {
                    if(nextPeriodDays == 1){
                        cali = getResources().getString(R.string.util_period_in) + " " + nextPeriodDays + " " + getResources().getString(R.string.common_day);
                    }else {
                        cali = getResources().getString(R.string.util_period_in) + " " + nextPeriodDays + " " + getResources().getString(R.string.common_days);
                    }
                }
            }
            calendarTipTextView.setText(cali);
        }else {
            cdTextView.setVisibility(View.GONE);
            cycleDayTextView.setVisibility(View.GONE);
            cdNATextView.setVisibility(View.VISIBLE);
            cdNATextView.setText("");
            calendarTipTextView.setText("No More Data");
        }

    }

    /**
     * Called only when currentDayPregnancyStatus is above 0, which guarantees currentPregnancyInfo
     * is set. The placeholder shows the pregnancy age from the last menstrual period, and the tip
     * counts down to the state time.
     */
    private void setPregnancyCalendarTip(LocalDateTime localDateTime){
        cdTextView.setVisibility(View.GONE);
        cycleDayTextView.setVisibility(View.GONE);
        cdNATextView.setVisibility(View.VISIBLE);
        cdNATextView.setText(CommonDateUtil.formatPregnancyDate(this,
                new Date(currentPregnancyInfo.getLast_menstrual_period_datetime() * 1000L),
                localDateTime.toDate()));
        calendarTipTextView.setText(DateUtil.getCalendarBirthCountdown(
                this,localDateTime.toDate(),new Date(currentPregnancyInfo.getState_datetime() * 1000L)));
    }

    /**
     * CD弹框
     */
    private void showPopupWindow(View view) {

        // The popup is created focusable, which is the fourth constructor argument; it is closed
        // by the close button.
        View contentView = LayoutInflater.from(this).inflate(R.layout.calendar_day_summary_pop, null);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        ImageView closeBtn = contentView.findViewById(R.id.close_btn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setTouchable(true);

        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves every touch to the popup's normal handling.
                return false;
            }
        });

        //获取控件在屏幕上的坐标
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        // Puts the popup's left edge at the anchor's right edge, raised by half the anchor height.
        // For example, an anchor at (100, 400) with width 60 and height 40 opens the popup at
        // (160, 380).
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + view.getWidth(), location[1] - view.getHeight() / 2);
    }

    /**
     * 转换数据
     */
    private List<UtilWeekCalendarView.PregnancyInfo> toWeekCalendarData(List<PregnancyInfo> pregnancyInfoList){
        List<UtilWeekCalendarView.PregnancyInfo> pregnancyInfos = new ArrayList<>();
        if(pregnancyInfoList != null && pregnancyInfoList.size() > 0){
            for (int i = 0; i < pregnancyInfoList.size(); i++) {
                PregnancyInfo pregnancyInfo = pregnancyInfoList.get(i);
                pregnancyInfos.add(new UtilWeekCalendarView.PregnancyInfo(
                        pregnancyInfo.getLast_menstrual_period_datetime(),
                        pregnancyInfo.getState_datetime(),
                        pregnancyInfo.getState()));
            }
        }
        return pregnancyInfos;
    }

    @Override
    public void onClick(View v) {
        // Only the CD label uses this listener; the other click handlers are anonymous classes.
        if(v.getId() == R.id.cd_tv){
            showPopupWindow(v);
        }
    }

}
