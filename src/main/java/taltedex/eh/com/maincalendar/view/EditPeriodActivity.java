/*
 * Shows a vertical list of month calendars where the user marks or unmarks period days, and saves
 * the result through EditPeriodPresenter and its model. The presenter loads data in initPeriodData
 * and calls back initDataFinish, which redraws every month and enables the save button. Taps go
 * through onCalendarIntercept to decide which dates are clickable, then through the multi-select
 * listener to the model's clickDay. Saving runs checkFastPass, then the model's checkPeriodData,
 * and the presenter reports through showLoadDialog, dismissLoadDialog and saveComplete. The static
 * maps in MemData are shared with the model and are read here to decide clicks and tips.
 */
package taltedex.eh.com.maincalendar.view;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.AlarmManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarUtil;
import com.haibin.calendarview.CalendarView;
import com.hjq.permissions.XXPermissions;
import com.taltedex.common.flutter.FlutterUtils;
import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.dialog.NewCommonMessageDialog;
import com.taltedex.taltedex.common.biz.route.FlutterPage;
import com.taltedex.taltedex.common.biz.utils.CommonDateUtil;
import com.taltedex.taltedex.common.biz.utils.CommonEventProperty;
import com.taltedex.taltedex.common.biz.utils.CorrectDataUtils;
import com.taltedex.taltedex.common.biz.utils.IndiaActivityUtils;
import com.taltedex.taltedex.common.biz.utils.MonthUtils;
import com.taltedex.taltedex.common.biz.utils.NineCycleWarningUtil;
import com.taltedex.taltedex.common.biz.utils.QuickSurveyUtils;
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2;
import com.taltedex.ui.widget.MyWidgetProvider;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.joda.time.LocalDateTime;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import kotlin.jvm.functions.Function0;
import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.entity.DateDay;
import taltedex.eh.com.datalibrary.entity.SelectedDays;
import taltedex.eh.com.datalibrary.eventBusMsg.FamAlgorithmFinishedMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.FromPageMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.OvulationLHSemiMsg;
import taltedex.eh.com.datalibrary.main.DateState;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.AnalyticsConfigUtils;
import taltedex.eh.com.datalibrary.util.MyToastUtils;
import taltedex.eh.com.datalibrary.util.PregnancyStateUtils;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.maincalendar.R;
import taltedex.eh.com.maincalendar.contract.EditPeriodContract;
import taltedex.eh.com.maincalendar.dialog.OPKEditPeriodUtils;
import taltedex.eh.com.maincalendar.presenter.EditPeriodPresenter;
import taltedex.eh.com.maincalendar.widget.CalendarUtils;
import taltedex.eh.com.maincalendar.widget.EHCalendarUtils;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.baseView.dialog.HLoadingDialog;
import taltedex.eh.com.utillibrary.eventBusMsg.AlgCycleChangedEvent;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AnimationUtils;
import taltedex.eh.com.utillibrary.util.DarkModeUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.LocaleUtil;
import taltedex.eh.com.utillibrary.util.StatusbarColorUtils;
import taltedex.eh.com.utillibrary.widget.TopSmoothScroller;

@Route(path = "/maincalendar/EditPeriodActivity")
public class EditPeriodActivity extends TopBarBaseActivity implements EditPeriodContract.View, View.OnClickListener, CalendarView.OnCalendarInterceptListener {

    /**
     * Time the loading dialog may stay up before the pending runnable switches it to its error
     * state, unless saveComplete or dismissLoadDialog cancels that runnable first.
     */
    private static final long LOADING_TIMEOUT_MS = 15000;

    private RecyclerView rvCalendar;
    private CalendarAdapter calendarAdapter;
    private View btnToday;
    private View btnSave;

    private LinearLayoutManager mLinearLayoutManager;
    private EditPeriodPresenter presenter;

    /**
     * Index of the current month in the list, counted in months from CalendarUtils.minDate; used
     * for the Today scroll and for hiding the right label.
     */
    private int todayPosition;
    private HLoadingDialog hLoadingDialog;
    private Handler mHandler = new Handler();
    /**
     * Pending timeout set by showLoadDialog; kept so clearLoadingTimeout can remove it from
     * mHandler.
     */
    private Runnable loadingTimeoutRunnable;
    /**
     * True while the dialog plays its complete or error animation; it blocks showLoadDialog and
     * dismissLoadDialog so they cannot restart or cancel that animation midway.
     */
    private boolean isCompleting = false;
    /**
     * Created once with the activity and passed to the model's clickDay on every tap.
     */
    private DateDay todayDay = new DateDay();

    // 编辑周期需不需要回到tab页
    private boolean isComeFromCalendar = false;
    /**
     * Set when the launching page is HomeRevisionFragment; backHome then reopens MainActivity on
     * its calendar action.
     */
    private boolean isComeFromHome = false;
    /**
     * From the GO_HOME extra, or from goHome "true" in PARAM_MAP; used by backHome when the page
     * was not opened from the calendar.
     */
    private boolean backHome;
    /**
     * Set by the checkPeriodData callback; onDestroy sends an extra tracking event when it is
     * true.
     */
    private boolean needDestroyTrack = false;
    /**
     * List position to open at; 0 means "no explicit position", and the list then starts at
     * todayPosition.
     */
    private int startTime = 0;
    /**
     * Passed to checkPeriodData and added to the back-press event; onPageCreated never leaves it
     * null when an intent is present.
     */
    private Map<String, String> paramMap;
    /**
     * Null until the first initDataFinish, which stores the newest period end as the baseline for
     * later reloads.
     */
    private Long lastPeriodTime;

    private final Random random = new Random();

    @Override
    protected int getContentLayoutId() {
        return R.layout.calendar_activity_edit_period;
    }

    @Override
    protected void onPageCreated(Bundle bundle) {
        boolean needInit = false;
        Intent intent = getIntent();
        if (intent != null) {
            // When true, the calendar range is rebuilt by EHCalendarUtils.init below even if
            // minDate is already set.
            needInit = intent.getBooleanExtra("INTENT_EXTRA_NEED_INIT", false);
            if ("CalendarFragment".equals(intent.getStringExtra("INTENT_EXTRA_FROM"))) {
                isComeFromCalendar = true;
            }
            if ("HomeRevisionFragment".equals(intent.getStringExtra("INTENT_EXTRA_FROM"))) {
                isComeFromHome = true;
            }
            backHome = intent.getBooleanExtra("GO_HOME", false);
            startTime = intent.getIntExtra("EDIT_PERIOD_START_TIME", 0);

            String scrollTime = intent.getStringExtra("scrollTime");
            // scrollTime ("yy-MM-dd" style text parsed by DateUtil) is used only when no explicit
            // start index came in, and is turned into a list index by
            // CalendarUtils.getCalendarIndex.
            if (!TextUtils.isEmpty(scrollTime) && startTime == 0) {
                Date date = DateUtil.getYYMMDDDate(scrollTime);
                if (date != null) {
                    int calendarIndex = CalendarUtils.getCalendarIndex(LocalDateTime.fromDateFields(date));
                    startTime = calendarIndex;
                }
            }

            String paramMapStr = intent.getStringExtra("PARAM_MAP");
            AppLog.devLog("paramMapStr: " + paramMapStr);
            if (!TextUtils.isEmpty(paramMapStr)) {
                // Unchecked cast of the Gson result; a PARAM_MAP that is not a JSON object of
                // strings makes fromJson throw here.
                paramMap = (Map<String, String>) new Gson()
                    .fromJson(paramMapStr, new TypeToken<Map<String, String>>() {}.getType());
                if (paramMap != null && paramMap.containsKey("taskParam")) {
                    IndiaActivityUtils.getInstance().setCurrentTaskData(paramMap.get("taskParam"));
                }
                // A true GO_HOME extra is kept; goHome in the map can only switch backHome on,
                // never off.
                if (!backHome) {
                    backHome = TextUtils.equals(paramMap.get("goHome"), "true");
                }
            }

            // Without PARAM_MAP an empty map is built; only fromPage "askAI" adds Entrance_ID "1"
            // and the Module_ID extra.
            if (paramMap == null) {
                paramMap = new HashMap<>();
                String fromPage = intent.getStringExtra("fromPage");
                if (!TextUtils.isEmpty(fromPage)) {
                    if ("askAI".equals(fromPage)) {
                        paramMap.put("Entrance_ID", "1");
                        String ModuleID = intent.getStringExtra("Module_ID");
                        paramMap.put("Module_ID", ModuleID);
                    }
                }
            }
        }
        // initViews reads CalendarUtils.minDate, so the range must exist before it runs.
        if (needInit || CalendarUtils.minDate == null) {
            EHCalendarUtils.init();
        }

        setToolbarWhite();
        setTitle(getString(AppResources.string.common_edit_period));

        setRightLabel(getResources().getString(AppResources.string.common_today), view -> {
            onTodayClick();
        });

        presenter = new EditPeriodPresenter(this);
        // The presenter must exist before initViews, because the adapter's click handler calls
        // presenter.getModel() on each tap.
        presenter.initPeriodData();

        btnToday = findViewById(R.id.btn_today);
        btnToday.setOnClickListener(this);
        btnToday.setVisibility(View.GONE);

        btnSave = findViewById(R.id.btn_save);
        btnSave.setOnClickListener(this);
        // Stays disabled until initDataFinish, so a save cannot start before the data has loaded.
        btnSave.setEnabled(false);

        initViews();

        AnalyticsConfigUtils.getInstance().sendAnalyticsScreen("Log period");

        if (isComeFromCalendar) {
            setExitAppEventName("Calendar/Edit/ExitApp");
        }

        // If pregnancy data is corrected, the period data is loaded again so the calendar reflects
        // the change.
        CorrectDataUtils.getInstance().checkPregnancyData(EditPeriodActivity.this, () -> {
            if (presenter != null) {
                presenter.initPeriodData();
            }
        });

        // Builds the weekday header: one equal-weight, auto-sizing label per string from
        // MonthUtils.getWeekStr.
        LinearLayout llWeek = findViewById(R.id.ll_week);
        List<String> weekStr = MonthUtils.getWeekStr(this);
        for (String s : weekStr) {
            AppCompatTextView tvWeek = new AppCompatTextView(this);
            tvWeek.setText(s);
            tvWeek.setGravity(Gravity.CENTER);
            tvWeek.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(taltedex.eh.com.shop2.R.dimen.util_12_sp));
            tvWeek.setTextColor(getResources().getColor(taltedex.eh.com.shop2.R.color.util_bdbdbd));
            tvWeek.setMaxLines(1);
            tvWeek.setAutoSizeTextTypeUniformWithConfiguration(6, 14, 1, TypedValue.COMPLEX_UNIT_DIP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            tvWeek.setLayoutParams(params);
            llWeek.addView(tvWeek);
        }

        QuickSurveyUtils.INSTANCE.queryToolPage("LOG_PERIOD");
        OPKEditPeriodUtils.INSTANCE.queryFertileWindowBanner();

        // Configured once here; showLoadDialog, saveComplete and onDestroy drive its states.
        hLoadingDialog = new HLoadingDialog(this)
            .setStatusShowDuration(1000)
            .setLoadingText(getString(com.taltedex.taltedex.common.biz.AppResources.string.common_improving_predictions))
            .setCompleteText(getString(com.taltedex.taltedex.common.biz.AppResources.string.common_predictions_have_been_improved))
            .setErrorText(getString(com.taltedex.taltedex.common.biz.AppResources.string.common_failed_to_connect_to_predictions));

        TrackerUtilsV2.INSTANCE.trackEventByAction(
            "page_viewed",
            CommonEventProperty.builder()
                .isPV().scenarioName("Period").pageName("Period")
                .build()
        );
    }

    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {
    }

    // 返回 true 时拦截该日期的点击
    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        // Past days and today stay clickable unless their state is "yq"; "brq" or "tlq" days are
        // read again with getStringDate and allowed when that state exists and is not "yq". A past
        // day with no map or no entry gives "" and is clickable.
        DateDay day = new DateDay(calendar.getTimeInMillis());
        if (!day.after(new DateDay())) {
            Map<String, DateState> periodDateStatusMap = MemData.periodDateStatusMap;
            DateState state;
            String stateStr;
            if (periodDateStatusMap != null && (state = periodDateStatusMap.get(day.stringDate)) != null) {
                stateStr = state.getState();
            } else {
                stateStr = "";
            }
            if (!"yq".equals(stateStr)) {
                if (!"brq".equals(stateStr) && !"tlq".equals(stateStr)) {
                    return false;
                }
                DateState dayState = MemData.periodDateStatusMap.get(day.getStringDate());
                if (dayState != null && !"yq".equals(dayState.getState())) {
                    return false;
                }
            }
        } else {
            // Future days are clickable only when their state is "yjq", isClick and not
            // isForecast; for example, tomorrow with no entry in the map falls through to true and
            // is blocked.
            Map<String, DateState> periodDateStatusMap = MemData.periodDateStatusMap;
            if (periodDateStatusMap != null) {
                DateState state = periodDateStatusMap.get(day.stringDate);
                if (state != null) {
                    String stateStr = state.getState();
                    boolean isClick = state.isClick();
                    boolean isForecast = state.isForecast();
                    if ("yjq".equals(stateStr) && isClick && !isForecast) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private void initViews() {
        LocalDateTime minTime = CalendarUtils.minDate;
        LocalDateTime now = LocalDateTime.now();
        // Month distance from minDate to now; for example, minDate March 2020 and now January 2022
        // give (1 - 3) + 2 * 12 = 22.
        int monthOfYear = now.getMonthOfYear() - minTime.getMonthOfYear();
        int yearOfYear = (now.getYear() - minTime.getYear()) * 12;
        todayPosition = monthOfYear+yearOfYear;//tomonth - firstmonth

        rvCalendar = findViewById(R.id.rv_calendar);
        mLinearLayoutManager = new LinearLayoutManager(this);
        rvCalendar.setLayoutManager(mLinearLayoutManager);
        // Hides the Today label while today's month is fully on screen and shows it otherwise.
        rvCalendar.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (todayPosition >= mLinearLayoutManager.findFirstCompletelyVisibleItemPosition() && todayPosition <= mLinearLayoutManager.findLastCompletelyVisibleItemPosition()) {
                rightLabel.setVisibility(View.INVISIBLE);
            } else {
                rightLabel.setVisibility(View.VISIBLE);
            }

        });
        // The adapter's first month comes from the last date of minDate's week, while
        // todayPosition counts from minDate itself.
        calendarAdapter = new CalendarAdapter(CalendarUtils.getLastDateOfWeek(CalendarUtils.minDate).getYear(), CalendarUtils.getLastDateOfWeek(CalendarUtils.minDate).getMonthOfYear());
        rvCalendar.setAdapter(calendarAdapter);

        // A positive startTime wins over today; 0 from the intent or from getCalendarIndex falls
        // back to todayPosition.
        if (startTime > 0) {
            rvCalendar.scrollToPosition(startTime);
        } else {
            rvCalendar.scrollToPosition(todayPosition);
        }
    }

    private void onTodayClick() {
        if (isComeFromCalendar) {
            TrackerUtils.trackEvent("Calendar/Edit/Today");
        }
        // Smooth-scrolls to todayPosition with TopSmoothScroller instead of jumping there.
        RecyclerView.SmoothScroller smoothScroller = new TopSmoothScroller(this);
        smoothScroller.setTargetPosition(todayPosition);
        rvCalendar.getLayoutManager().startSmoothScroll(smoothScroller);
    }

    /**
     * EventBus subscriber; passes algorithm cycle changes on to the Flutter side.
     */
    @Subcriber
    private void onAlgCycleChanged(AlgCycleChangedEvent event) {
        FlutterUtils.INSTANCE.postPeriodChange();
    }

    @Subcriber
    private void onFamAlgorithmFinished(FamAlgorithmFinishedMsg msg) {
        AppLog.d("收到算法刷新");
        // Marks the algorithm request as finished, which lets onClick start a save, then reloads
        // the data.
        MemData.isFamRequest = true;
        if (presenter != null) {
            presenter.initPeriodData();
        }
    }

    private void showHavePredictionOVU() {
        OPKEditPeriodUtils.INSTANCE.showHavePredictionOVU();

    }

    /**
     * Finishes with the app's animation instead of calling super; the tracked parameters are a
     * copy of paramMap.
     */
    @Override
    public void onBackPressed() {
        HashMap<String, Object> params = new HashMap<>();
        if (paramMap != null) {
            params.putAll(paramMap);
        }
        TrackerUtils.trackEvent("Calendar/Edit/Back", params);
        AnimationUtils.finish(this);
    }


    /**
     * Schedules a broadcast to MyWidgetProvider five seconds from now. The fixed request code with
     * FLAG_UPDATE_CURRENT makes repeated saves replace one pending broadcast instead of stacking
     * them.
     */
    public void refreshWidgetData() {
        Intent intent = new Intent(this, MyWidgetProvider.class);
        intent.setAction("com.taltedex.ui.widget.APPWIDGET_UPDATE");
        long time = System.currentTimeMillis() + 5 * 1000;
        AlarmManager alarmMgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

        PendingIntent alarmIntent = PendingIntent.getBroadcast(this, 22097, intent, flags);
        try {
            // From Android 12 an exact alarm needs the SCHEDULE_EXACT_ALARM grant and
            // canScheduleExactAlarms; otherwise an inexact alarm that may run later is set.
            // Earlier versions always get the exact one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (XXPermissions.isGranted(this,Manifest.permission.SCHEDULE_EXACT_ALARM) && alarmMgr.canScheduleExactAlarms()) {
                    AlarmManagerCompat.setExactAndAllowWhileIdle(alarmMgr, AlarmManager.RTC_WAKEUP, time, alarmIntent);
                } else {
                    AlarmManagerCompat.setAndAllowWhileIdle(alarmMgr, AlarmManager.RTC_WAKEUP, time, alarmIntent);
                }
            } else {
                AlarmManagerCompat.setExactAndAllowWhileIdle(alarmMgr, AlarmManager.RTC_WAKEUP, time, alarmIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_save) {
            // Saving requires a finished algorithm request; without one the page shows a network
            // error and closes without saving.
            if (!MemData.isFamRequest) {
                Toast.makeText(this, getString(AppResources.string.common_internet_error), Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            Log.d("mai", "可以录入");

            // checkFastPass may show a dialog and run the save later or not at all;
            // needDestroyTrack is set from the model's callback.
            checkFastPass(() -> {
                presenter.getModel().checkPeriodData(this, true, (v1) -> {
                    needDestroyTrack = v1;
                }, paramMap);
                return null;
            });

            // Tracked immediately on tap, whether or not the fast-pass dialog stops the save.
            TrackerUtilsV2.INSTANCE.trackEventByAction(
                "period_save_button_clicked",
                CommonEventProperty.builder()
                    .isClick().scenarioName("Period").pageName("Edit Period")
                    .elementName("Period Save Button").moduleName("Edit Period")
                    .build()
            );
        } else if (v.getId() == R.id.btn_today) {
            onTodayClick();
        }
    }

    @Override
    protected void onDestroy() {
        // The pending timeout and dialog are cleared first so nothing touches the dialog after the
        // activity is gone.
        clearLoadingTimeout();
        if (hLoadingDialog != null) {
            isCompleting = false;
            hLoadingDialog.cancel();
        }
        // The forecast map is static and shared, so it is emptied when the page leaves.
        MemData.forecastPeriodDateStatusMap.clear();
        IndiaActivityUtils.getInstance().resetCurrentTaskData();
        if (needDestroyTrack) {
            TrackerUtils.trackEvent("Period/Edit/Save/Predict");
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TrackerUtils.trackEvent("Period/Edit/PV");
    }


    /**
     * Each list item is one month, counted from firstYear/firstMonth; the number of items comes
     * from CalendarUtils.getCountItem.
     */
    public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.ViewHolder> {
        private int firstYear;
        private int firstMonth;

        public CalendarAdapter(int year, int month) {
            firstYear = year;
            firstMonth = month;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(EditPeriodActivity.this).inflate(R.layout.item_edit_period_month, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return CalendarUtils.getCountItem();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.loadData(position);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private CalendarView calendarView;

            private int mYear;
            private int mMonth;
            private TextView tvYear;
            private TextView tvMonth;

            public ViewHolder(View itemView) {
                super(itemView);
                calendarView = itemView.findViewById(R.id.calendar_view);
                tvYear = itemView.findViewById(R.id.tv_year);
                tvMonth = itemView.findViewById(R.id.tv_month);
                boolean calenderSettingStartSunday = UserInfoSp.getInstance().getCalenderSettingStartSunday();
                if (calenderSettingStartSunday) {
                    calendarView.setWeekStarWithSun();
                } else {
                    calendarView.setWeekStarWithMon();
                }
            }

            public void loadData(int position) {
                int curPos = position;

                // Position is a month offset with months 1 to 12; for example, firstYear 2020,
                // firstMonth 11 and position 2 give (13 % 12) = 1 and 2020 + 12 / 12 = 2021, so
                // January 2021. Position 1 gives 12 % 12 = 0, mapped to 12, in 2020.
                mMonth = (firstMonth + curPos) % 12 == 0 ? 12 : (firstMonth + curPos) % 12;
                mYear = firstYear + (firstMonth + curPos - 1) / 12;
                tvYear.setText(String.valueOf(mYear));
                tvMonth.setText(CommonDateUtil.getMonthFull(EditPeriodActivity.this, mMonth - 1));

                // Holders are recycled, so the previous binding's listeners are removed before the
                // range changes and are set again for this month below.
                calendarView.setOnCalendarSelectListener(null);
                calendarView.setOnCalendarInterceptListener(null);

                int dayNum = CalendarUtil.getMonthDaysCount(mYear, mMonth);
                if (calendarView.getMonthViewPager() != null) {
                    calendarView.getMonthViewPager().updateMonthViewHeight(mYear, mMonth);
                }
                // The range covers only this month, from day 1 to dayNum.
                calendarView.setRange(mYear, mMonth, 1, mYear, mMonth, dayNum);
                calendarView.setOnCalendarInterceptListener(EditPeriodActivity.this);
                calendarView.setOnCalendarMultiSelectListener(new CalendarView.OnCalendarMultiSelectListener() {

                    @Override
                    public void onCalendarMultiSelect(Calendar calendar, int curSize, int maxSize) {
                        // All taps are serialized on the CalendarAdapter class lock while they
                        // read the shared maps and update the model.
                        synchronized (CalendarAdapter.class) {
                            DateDay nowDay = new DateDay(calendar.getTimeInMillis());

                            // 获取当前点击的日期数据
                            DateState state = MemData.periodDateStatusMap.get(nowDay.getStringDate());
                            // A date with no state counts as not clicked.
                            boolean isClick = state != null && state.isClick();

                            // 已流产的日期需要处理
                            if (new PregnancyStateUtils().getMiscarriageDay(calendar.getTimeInMillisZero()) != null) {
                                AppLog.devLog("当前是流产日和后三天: " + calendar + " , click: " + isClick);
                                if (!isClick) {
                                    showTipMiscarriageDay(calendar);
                                    return;
                                }
                            }

                            DateState forecastDateState = MemData.forecastPeriodDateStatusMap.get(nowDay.getStringDate());
                            AppLog.devLog("点击的日期状态 预测数据: " + forecastDateState);
                            AppLog.devLog("点击的日期状态        : " + state);
                            //点击的是预测经期
                            if (forecastDateState != null && !isClick && forecastDateState.getCdDay() == 1) {
                                showPredictionToast(nowDay);
                            }

                            //仅当月可点击
                            if (calendar.getYear() != mYear || calendar.getMonth() != mMonth) {
                                return;
                            }


                            // The model toggles the day, and every month is redrawn because a
                            // change can affect neighbouring months.
                            presenter.getModel().clickDay(nowDay, todayDay);
                            calendarAdapter.notifyDataSetChanged();
                            TrackerUtils.trackEvent("Period/Edit/Click");
                        }
                    }

                    @Override
                    public void onCalendarMultiSelectOutOfRange(Calendar calendar) {
                    }

                    @Override
                    public void onMultiSelectOutOfSize(Calendar calendar, int maxSize) {
                    }
                });
            }
        }
    }

    private void showPredictionToast(DateDay clickDay) {
        // No tip when any of the periodLen days before the tapped day is already clicked; with
        // periodLen 5, days -1 to -5 are checked.
        for (int i = 1; i <= MemData.periodLen; i++) {
            DateDay backDay = clickDay.plusDay(-i);
            DateState lastPeriodState = MemData.periodDateStatusMap.get(backDay.getStringDate());
            if (lastPeriodState != null && lastPeriodState.isClick()) {
                return;
            }
        }

        ArrayList<Integer> list = new ArrayList<>();
        list.add(AppResources.string.calendar_edit_period_tip1);
        list.add(AppResources.string.calendar_edit_period_tip2);
        list.add(AppResources.string.calendar_edit_period_tip3);

        // One of the three tip strings is chosen at random.
        MyToastUtils.showMyToast(getString(list.get(random.nextInt(list.size()))));
        TrackerUtils.trackEvent("Calendar/Toast/PV");
    }

    private void showTipMiscarriageDay(Calendar calendar) {
        new NewCommonMessageDialog
            .Builder(this)
            .setContent(AppResources.string.calendar_is_miscarriage_tips)
            .setLeftText(AppResources.string.calendar_log_mis_bleed, dialog -> {
                // "Log bleeding" opens daily logs on the tapped date with the Flow section open;
                // the other buttons are only tracked.
                ARouter.getInstance()
                    .build("/home/DailyLogsNewActivity")
                    .withSerializable("INTENT_EXTRA_DATE", new Date(calendar.getTimeInMillis()))
                    .withString("position", "Flow")
                    .withString("openOption", "Flow")
                    .navigation(this);
                TrackerUtils.trackEvent("Calendar/PeriodPop/Log/Click");
            })
            .setRightText(AppResources.string.common_not_now2, dialog -> {
                TrackerUtils.trackEvent("Calendar/PeriodPop/Not/Click");
            })
            .setCloseClickListener(dialog -> {
                TrackerUtils.trackEvent("Calendar/PeriodPop/Close");
            })
            .setRightBtnType(2)
            .setBtnHorizontal(false)
            .show();
        TrackerUtils.trackEvent("Calendar/PeriodPop/PV");
    }

    private void tipRefresh(boolean hasData) {
        AppCompatTextView tvTip = findViewById(R.id.tv_top);
        // With data, the tip shows the cycle-length text and an arrow; without data, the
        // edit-periods text and no icon.
        tvTip.setText(hasData ? AppResources.string.calendar_edit_cycle_length : AppResources.string.calendar_edit_periods);
        tvTip.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, hasData ? taltedex.eh.com.shop2.R.drawable.ic_arrow_right_purple : 0, 0);
        tvTip.setOnClickListener(v -> {
            // The click opens the profile page only when there is data.
            if (!hasData)
                return;
            FlutterPage.openFlutterPage("user_profile_info", this);
            TrackerUtils.trackEvent("Calender/EditPeriod/CycleLen/Click");
        });
    }

    @Override
    public void initDataFinish() {
        AppLog.d("data finish：" + MemData.isFamRequest);
        // Marshalled to the UI thread because the presenter may call this from elsewhere.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                calendarAdapter.notifyDataSetChanged();
                dismissLoadDialog();
                EventBus.getDefault().post(new OvulationLHSemiMsg(6));
                // Enabled here, after the first load, and not disabled again in the code shown.
                btnSave.setEnabled(true);

                long newPeriodTimeMs = 0;
                long newPeriodEndTimeMs = 0;
                Map<String, SelectedDays> periodDaysMap = presenter.getModel().getSelectedDaysList();
                boolean hasData = periodDaysMap != null && !periodDaysMap.isEmpty();
                if (hasData) {
                    IndiaActivityUtils.getInstance().finishTask();
                }

                // 刷新顶部提示语
                tipRefresh(hasData);

                // Finds the newest start and newest end across all selected periods.
                for (SelectedDays selectedDays : periodDaysMap.values()) {
                    newPeriodTimeMs = Math.max(newPeriodTimeMs, selectedDays.getFirst().getTimeMills());
                    newPeriodEndTimeMs = Math.max(newPeriodEndTimeMs, selectedDays.getLast().getTimeMills());
                }

                // The first load stores the newest end as the baseline and stops; later loads
                // compare against it, and it is not updated after that.
                if (lastPeriodTime == null) {
                    lastPeriodTime = newPeriodEndTimeMs;
                    return;
                }

                // For example, with a baseline end of March 5, adding a period starting April 1
                // sets both flags below; stretching the March period to end on March 7 leaves its
                // start March 1 below the baseline, so only the OPK flag is set.
                if (newPeriodTimeMs > lastPeriodTime) {
                    AppLog.devLog("有新增编辑经期了...");
                    PersonalInfoSp.getInstance().setShowHomePageCycleReport(true);
                }

                if (newPeriodEndTimeMs > lastPeriodTime) {
                    AppLog.devLog("录入/变更最大一个（日期最新）的确认经期");
                    OPKEditPeriodUtils.INSTANCE.setOPKFirst(true);
                }
            }
        });
    }

    @Override
    public void showLoadDialog() {
        // Ignored while a completion animation plays or when the dialog is already shown; each
        // show restarts the 15-second timeout.
        if (!isCompleting && hLoadingDialog != null && !hLoadingDialog.isShowing()) {
            hLoadingDialog.show();
            clearLoadingTimeout();
            loadingTimeoutRunnable = () -> {
                if (hLoadingDialog != null && !isCompleting) {
                    hLoadingDialog.error();
                }
            };
            mHandler.postDelayed(loadingTimeoutRunnable, LOADING_TIMEOUT_MS);
        }
    }

    @Override
    public void dismissLoadDialog() {
        // Ignored while completing, so a late dismiss cannot cut off the complete or error
        // animation.
        if (!isCompleting && hLoadingDialog != null) {
            clearLoadingTimeout();
            hLoadingDialog.cancel();
        }
    }

    @Override
    public void saveComplete(boolean success) {
        clearLoadingTimeout();
        // isCompleting stays true until the dialog's completion callback runs.
        if (success) {
            isCompleting = true;
            if (hLoadingDialog != null) {
                hLoadingDialog.complete(() -> {
                    isCompleting = false;

                    // The page may have been closed during the animation, so nothing else runs
                    // then.
                    if (isFinishing()) {
                        return;
                    }

                    // If the luteal-phase check passes, saving finishes at once; otherwise a
                    // non-cancelable dialog asks the user to confirm, and Edit leaves them on the
                    // page to change their entries.
                    if (!presenter.checkLutealphaseTooShort()) {
                        doSaveComplete();
                        return;
                    }
                    new NewCommonMessageDialog.Builder(this)
                        .setCancelable(false)
                        .setContent(getResources().getString(AppResources.string.calendar_luteal_phase_too_short))
                        .setLeftText(AppResources.string.common_correct, dialog -> {
                            doSaveComplete();
                        }).setRightText(AppResources.string.common_edit, dialog -> {
                            // 去修改
                        }).show();
                });
            }
        } else {
            isCompleting = true;
            if (hLoadingDialog != null) {
                hLoadingDialog.completeWithError(() -> {
                    isCompleting = false;
                    // After an error the flag is set again so the user can retry the save from
                    // onClick.
                    MemData.isFamRequest = true;
                });
            }
        }
    }

    private void doSaveComplete() {
        PersonalInfoSp.getInstance().addFinishLogPeriodNum();
        refreshWidgetData();
        // When a three-pregnancy activity exists, each changed period's first day is checked, and
        // the first one that shows a tip returns early. backHome then runs from that dialog, and
        // period_save_success is not tracked on that path.
        if (NineCycleWarningUtil.getInstance().haveThreePregnancyAct()) {
            Map<String, SelectedDays> changeMap = presenter.getModel().getChangeMap();
            if (changeMap != null && !changeMap.isEmpty()) {
                Iterator<SelectedDays> iterator = changeMap.values().iterator();
                while (iterator.hasNext()) {
                    SelectedDays selectedDays = iterator.next();
                    if (selectedDays != null) {
                        if (NineCycleWarningUtil.getInstance().checkThreePregnancyTip(this, selectedDays.getFirst().getTimeMills(), dialog -> backHome())) {
                            return;
                        }
                    }
                }
            }
        }
        backHome();
        TrackerUtilsV2.INSTANCE.trackEventByBusiness(
            "period_save_success",
            CommonEventProperty.builder()
                .isClick().scenarioName("Period").pageName("Edit Period")
                .build()
        );
    }

    private void backHome() {
        // Clears the pregnancy plan and closes the page, then navigates by origin: from home,
        // MainActivity opens with the calendar action; from the calendar, a FromPageMsg is posted;
        // otherwise MainActivity opens only when backHome is set.
        NineCycleWarningUtil.getInstance().clearPregnancyPlan();

        AnimationUtils.finish(EditPeriodActivity.this);
        if (isComeFromHome) {
            ARouter.getInstance().build("/app/MainActivity").withString("main_action", "calendar").navigation(EditPeriodActivity.this);
        }
        if (isComeFromCalendar) {
            EventBus.getDefault().post(new FromPageMsg("EditPeriodActivity"));
        } else if (backHome) {
            ARouter.getInstance().build("/app/MainActivity").navigation(EditPeriodActivity.this);
        }

        // Runs after navigation has started, so its prompt follows the closing page.
        showHavePredictionOVU();

    }

    @Override
    public void setToolbarWhite() {
        setTitleSize(20);
        setTitleColor(androidx.core.content.ContextCompat.getColor(this, taltedex.eh.com.shop2.R.color.text_primary));
        int color = androidx.core.content.ContextCompat.getColor(this, taltedex.eh.com.shop2.R.color.surface_primary);

        boolean isWhiteMode = !DarkModeUtils.isNightMode(this);
        applyToolbarColor(color, isWhiteMode);

        // Tamil locales get a close icon instead of the Cancel label; both go through
        // onBackPressed and its tracking.
        if (LocaleUtil.isTamil()) {
            setNavigationIcon(AppResources.drawable.ic_close_black, this::onBackPressed);
        } else {
            setLeftLabel(getResources().getString(AppResources.string.common_cancel), view -> {
                onBackPressed();
            });
        }
        StatusbarColorUtils.setStatusBarBgColor(this, color, isWhiteMode);
    }

    /**
     * Runs action right away unless a fast-pass activity is active and a changed period's first
     * day needs a tip; then only the first such tip is shown, and action runs only if the user's
     * choice allows editing.
     */
    private void checkFastPass(Function0 action) {
        if (NineCycleWarningUtil.getInstance().haveFastPassAct()) {
            AppLog.devLog("用户有活动....");
            // The change map is filled first so the edited periods can be checked before anything
            // is saved.
            presenter.getModel().initChangeMapFirst();
            Map<String, SelectedDays> changeMap = presenter.getModel().getChangeMap();
            if (changeMap != null && !changeMap.isEmpty()) {
                Iterator<SelectedDays> iterator = changeMap.values().iterator();
                while (iterator.hasNext()) {
                    SelectedDays selectedDays = iterator.next();
                    if (selectedDays != null) {
                        long dayTimes = selectedDays.getFirst().getTimeMills();
                        if (NineCycleWarningUtil.getInstance().haveFastPassTip(dayTimes)) {
                            NineCycleWarningUtil.getInstance().checkFastPassTip(EditPeriodActivity.this, dayTimes, canEdit -> {
                                if (canEdit) {
                                    action.invoke();
                                }
                            });
                            AppLog.devLog("找到编辑的数据弹窗提醒: " + selectedDays);
                            return;
                        }
                    }
                }
            }
            AppLog.devLog("没有找到修改记录....");
        }

        action.invoke();
    }

    /**
     * Removes the pending timeout and forgets it, so a later clear does nothing.
     */
    private void clearLoadingTimeout() {
        if (loadingTimeoutRunnable != null) {
            mHandler.removeCallbacks(loadingTimeoutRunnable);
            loadingTimeoutRunnable = null;
        }
    }

    /**
     * Applies the same Today-label rule as the lambda in initViews, but only when the scroll state
     * changes; activity must be assigned before any callback, or the access throws.
     */
    static class EditPeriodScrollListener extends RecyclerView.OnScrollListener {
        EditPeriodActivity activity;
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (activity.todayPosition >= activity.mLinearLayoutManager.findFirstCompletelyVisibleItemPosition() && activity.todayPosition <= activity.mLinearLayoutManager.findLastCompletelyVisibleItemPosition()) {
                activity.rightLabel.setVisibility(View.INVISIBLE);
            } else {
                activity.rightLabel.setVisibility(View.VISIBLE);
            }
        }
    }
}
