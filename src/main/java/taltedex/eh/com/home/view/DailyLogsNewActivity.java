/*
 * Hosts the daily-log screen in one of two modes, chosen once by the A/B check. The classic mode
 * fills a ViewPager with one DailyLogsFragment per day since 2017-01-01 and keeps the pager and
 * the CalendarView in step in both directions. The V2 mode hands a single container to
 * DailyLogsV2HostController, adds a scenario badge to the toolbar and slides the calendar away
 * while the list scrolls. In both modes the activity serves as the fragments' callback, loading
 * and caching banner pages, BMI tips, the user's height and the IVF popup banner, and it posts
 * EventBus messages when data arrives or the screen closes. In classic mode, leaving the screen
 * goes through save-or-discard dialogs when log data or insemination edits are pending.
 */
package taltedex.eh.com.home.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.home.DailyLogIVFBean;
import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp;
import com.taltedex.taltedex.common.biz.api.entity.response.ScenarioResp;
import com.taltedex.taltedex.common.biz.api.entity.response.user.BMIEvent;
import com.taltedex.taltedex.common.biz.data.CycleDataUtils;
import com.taltedex.taltedex.common.biz.data.TodayInCycleData;
import com.taltedex.taltedex.common.biz.dialog.NewCommonMessageDialog;
import com.taltedex.taltedex.common.biz.dialog.guide.DailyLogGuideDialog;
import com.taltedex.taltedex.common.biz.dialog.guide.GuideUtils;
import com.taltedex.taltedex.common.biz.route.FlutterPage;
import com.taltedex.taltedex.common.biz.utils.DailyLogSettingUtil;
import com.taltedex.taltedex.common.biz.utils.DailyLogTipUtils;
import com.taltedex.taltedex.common.biz.utils.MedicationFlag;
import com.taltedex.taltedex.common.biz.utils.MembershipUtils;
import com.taltedex.taltedex.common.biz.utils.MonthUtils;
import com.taltedex.taltedex.common.biz.utils.QuickSurveyUtils;
import com.taltedex.taltedex.common.http.client.EmptyObserver;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;
import com.taltedex.taltedex.common.http.client.entity.RespEmpty;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.joda.time.Days;
import org.joda.time.LocalDateTime;
import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.entity.DateDay;
import taltedex.eh.com.datalibrary.enums.DailyLogSettingType;
import taltedex.eh.com.datalibrary.eventBusMsg.DailyLogsMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.DailylogBannerTipEvent;
import taltedex.eh.com.datalibrary.eventBusMsg.FromPageMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshDailyLogUIMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshUIMsg;
import taltedex.eh.com.datalibrary.http.respModel.dailylog.DailyLogEntity;
import taltedex.eh.com.datalibrary.http.respModel.dailylog.DailyLogEntityResponse;
import taltedex.eh.com.datalibrary.http.respModel.dailylog.InseminationId;
import taltedex.eh.com.datalibrary.http.respModel.dailylog.InseminationModel;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.home.contract.DailyLogFragmentContract;
import taltedex.eh.com.home.utils.HomeTrackV2Utils;
import taltedex.eh.com.home.view.dialog.DailyLogIVFDialog;
import taltedex.eh.com.home.view.v2.DailyLogsV2Fragment;
import taltedex.eh.com.home.view.v2.DailyLogsV2HostController;
import taltedex.eh.com.home.view.v2.data.DailyLogV2ABTestManager;
import taltedex.eh.com.home.view.v2.data.DailyLogV2Preferences;
import taltedex.eh.com.home.view.v2.model.DailyLogV2RecordId;
import taltedex.eh.com.home.view.v2.model.DailyLogV2Scenario;
import taltedex.eh.com.home.view.v2.widget.DailyLogV2ScenarioBadge;
import taltedex.eh.com.home.widget.ViewHolderAidedInsemination1;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.adapter.FragmentPagerAdapter;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.LocaleUtil;

/**
 * Opened through ARouter by this path. The intent extras read in onPageCreated
 * ("INTENT_EXTRA_DATE", "position", "openOption", "FromEditCalendar", "PARAM_MAP") decide the
 * first day shown and which record is highlighted or enabled.
 */
@Route(path = "/home/DailyLogsNewActivity")
public class DailyLogsNewActivity extends TopBarBaseActivity implements DailyLogFragmentContract.DailyLogCallback {

    /**
     * Index of the visible pager page, which equals the number of days since firstLocalDate. Every
     * cast to DailyLogsFragment in this class looks up the page at this index, so it must follow
     * onPageSelected.
     */
    private int currentFgPosition = 0;
    CalendarView mCalendarView;
    ViewPager mViewPager;
    LinearLayout weekHeader;
    private FragmentPagerAdapter fragmentPagerAdapter;
    /**
     * firstLocalDate is set only in initFragment (classic mode) and is the base date for page
     * indexes; dateChoose is the last date picked on the calendar and is used to snap the calendar
     * back when a future day is tapped.
     */
    private LocalDateTime firstLocalDate, dateChoose;

    /**
     * Fixed in onPageCreated by the same A/B check getContentLayoutId uses, so the inflated layout
     * and the code path always match.
     */
    private boolean usingDailyLogV2;
    private DailyLogsV2HostController dailyLogsV2Controller;
    private DailyLogV2ScenarioBadge v2ScenarioBadge;
    private DailyLogV2Preferences v2Preferences;
    View calendarChrome;
    ViewGroup v2FragmentContainer;
    View v2SaveContainer;
    TextView v2SubmitText;
    /**
     * Set just before the setup page is opened by hand, together with v2SetupScenarioBefore;
     * refreshV2ScenarioBadge compares against the remembered scenario on the next resume and then
     * clears both.
     */
    private boolean v2SetupPageOpened;
    private DailyLogV2Scenario v2SetupScenarioBefore;
    /**
     * Current collapsed state of the calendar chrome; setV2CalendarHidden compares against it so a
     * repeated request with the same value does not restart the animation.
     */
    private boolean v2CalendarHidden;

    /**
     * Last calendar cell handled; selections with the same timestamp are dropped so a repeat
     * callback for the same day does not reload it.
     */
    private Calendar lastCalendar;
    private String selectedDate;

    /**
     * Boxed so that null means "not yet checked"; getBMITip fills it lazily once and reuses it for
     * later tips.
     */
    private Boolean noLHTest;

    private NewCommonMessageDialog commonMessageDialog;

    /**
     * IVF dialog registered by a fragment through setLvfDialog; onStart and getIVFBean refresh it
     * only while it is showing.
     */
    private DailyLogIVFDialog lvfDialog;
    private BMIEvent heightBean;
    private DailyLogIVFBean ivfBannerBean;

    /**
     * Banner responses keyed by banner page name. queryBanner can store a null value when the
     * server returns no body, and getBMITip treats a null lookup as "not loaded yet".
     */
    private final Map<String, CalendarBannerResp> bannerRespMap = new HashMap<>();
    /**
     * Page names that have a request in flight or already loaded; a name is removed only on a
     * server error, so that page may be requested again later.
     */
    private Set<String> listQueryPage = new HashSet<>();

    @Override
    protected int getContentLayoutId() {
        // Same condition as usingDailyLogV2, so the V2 layout, which holds the V2 container, save
        // bar and calendar chrome, is inflated only when the V2 code path will run.
        if (DailyLogV2ABTestManager.isNewDailyLogScheme()) {
            return AppResources.layout.home_new_activity_daily_log_v2;
        }
        return AppResources.layout.home_new_activity_daily_log;
    }

    /**
     * Marks a banner page as dismissed for today by storing today's simple date under the
     * "DAILY_LOG_" key; getBMITip compares this value with the current date to hide the tip until
     * the date changes.
     */
    @Override
    public void closeBMITip(CalendarBannerResp calendarBannerResp) {
        if (calendarBannerResp == null || calendarBannerResp.bannerPage == null) {
            return;
        }
        UserInfoSp.getInstance().putString(getKey(calendarBannerResp.bannerPage), DateUtil.getSimpleDate());
    }

    /**
     * Type 1 and type 2 match the type numbers passed to queryBanner for these two pages, so a
     * fragment that receives DailylogBannerTipEvent(type) can fetch the banner that has just
     * loaded.
     */
    @Override
    public CalendarBannerResp getBannerResp(int type) {
        if (type == 1) {
            return bannerRespMap.get("VitaminsSupplements");
        }
        if (type == 2) {
            return bannerRespMap.get("DailyLogSex");
        }
        return null;
    }

    /**
     * Cache of cycle ranges already looked up, so repeated BMI tips for nearby days do not query
     * CycleDataUtils again.
     */
    private List<TodayInCycleData> cycleDataList = new ArrayList<>();

    /**
     * Returns the first cached cycle whose start and end both bracket the time, bounds included;
     * otherwise asks CycleDataUtils and caches only a non-null result. A time outside every known
     * cycle therefore queries the source again on each call.
     */
    private TodayInCycleData getDataList(long time) {
        for (TodayInCycleData data : cycleDataList) {
            if (data.getStartTime() <= time && data.getEndTime() >= time) {
                return data;
            }
        }
        TodayInCycleData data = CycleDataUtils.getInstance().CheckCurrentTimeCycleDataUserTest(time);
        if (data != null) {
            cycleDataList.add(data);
        }
        return data;
    }

    /**
     * Picks at most one BMI banner page for the day. The low, slightly-high and extremely-high
     * pages need a cycle with a start time and no test logged that day. For example, bmi 27 with
     * such a cycle gives "DailyLogWeightBMISlightlyHigh". Only when no page matched does the
     * normal page apply, and only for 18.5 <= bmi < 25 with no LH tests recorded. A page dismissed
     * today, or one whose banner is not loaded yet, yields null.
     */
    @Override
    public CalendarBannerResp getBMITip(double bmi, long currentDate) {
        AppLog.devLog("getBMITip: " + bmi);
        boolean isPeriod = false;
        boolean isTest = false;
        TodayInCycleData data = getDataList(currentDate);
        if (data != null) {
            // A positive start time marks the day as belonging to a known cycle; without cycle
            // data both flags stay false and only the normal-BMI page can be chosen.
            isPeriod = data.getStartTime() > 0;
            isTest = data.isLogTest();
        }
        String page = null;
        // The three range checks cannot overlap (below 18.5, 25 up to 30, 30 and above), so the
        // order of the ifs does not change the result.
        boolean canShow = isPeriod && !isTest;
        if (bmi < 18.5 && canShow) {
            page = "DailyLogWeightBMILow";
        }

        if (bmi >= 30 && canShow) {
            page = "DailyLogWeightBMIExtremelyHigh";
        }

        if (bmi >= 25 && bmi < 30 && canShow) {
            page = "DailyLogWeightBMISlightlyHigh";
        }

        if (page == null) {
            if (noLHTest == null) {
                // Computed once per activity instance, so tests added while the screen is open are
                // not seen until it is recreated.
                noLHTest = CycleDataUtils.getInstance().checkHaveTest().isEmpty();
            }
            if (noLHTest && bmi >= 18.5 && bmi < 25) {
                page = "DailyLogWeightBMINormal";
            }
        }

        if (page == null) {
            return null;
        }
        String key = getKey(page);

        String lastTime = UserInfoSp.getInstance().getString(key);
        // Same key and date format that closeBMITip writes, so a tip closed today stays hidden for
        // the rest of the day.
        if (!TextUtils.isEmpty(lastTime) && TextUtils.equals(lastTime, DateUtil.getSimpleDate())) {
            return null;
        }

        // When the banner is missing it is requested with type 3 and null is returned for now; the
        // DailylogBannerTipEvent(3) posted on success lets the caller ask again and get the loaded
        // banner.
        CalendarBannerResp calendarBannerResp = bannerRespMap.get(page);
        if (calendarBannerResp == null) {
            queryBanner(page, 3);
            return null;
        }
        return calendarBannerResp;
    }

    /**
     * Shared by closeBMITip and getBMITip; both must build the same preference key for dismissals
     * to match.
     */
    private String getKey(String page) {
        return "DAILY_LOG_" + page;
    }

    @Override
    public BMIEvent getHeight() {
        return heightBean;
    }

    /**
     * Loads the user's weight/height record once at start; setHeightBean can replace it later.
     */
    private void queryHeight() {
        ServerApi.execute(ServerApi.apiService().getWeight(), new EmptyObserver<BMIEvent>() {

            @Override
            public void onSuccess(BMIEvent bmiEvent) {
                super.onSuccess(bmiEvent);
                heightBean = bmiEvent;
                // Event type 3 is the same one the BMI banner load posts, so listeners re-evaluate
                // the BMI tip once height data is available.
                EventBus.getDefault().post(new DailylogBannerTipEvent(3));
            }
        });
    }

    /**
     * Fetches one banner page unless it is already requested or loaded. On success the page name
     * is stamped into the response so closeBMITip can build its dismissal key, the response is
     * cached, and DailylogBannerTipEvent(type) tells listeners it is ready.
     */
    private void queryBanner(String page, final int type) {
        if (listQueryPage.contains(page)) {
            return;
        }
        listQueryPage.add(page);
        MembershipUtils.queryBannerPageLink(page, new EmptyObserver<CalendarBannerResp>() {
            @Override
            public void onServerError(String tag, ApiErrorResponse errorResponse) {
                super.onServerError(tag, errorResponse);
                // Dropping the name lets a later getBMITip call retry this page after a failed
                // request.
                listQueryPage.remove(page);
            }

            @Override
            public void onSuccess(CalendarBannerResp calendarBannerResp) {
                super.onSuccess(calendarBannerResp);
                if (calendarBannerResp != null) {
                    calendarBannerResp.bannerPage = page;
                }
                // A null response is stored as well, so getBMITip sees null and calls queryBanner
                // again, which returns at once because the page stays in listQueryPage.
                bannerRespMap.put(page, calendarBannerResp);
                EventBus.getDefault().post(new DailylogBannerTipEvent(type));
            }
        });
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        // Read before anything else because menus, content, settings sync and the setup page all
        // branch on this flag.
        usingDailyLogV2 = DailyLogV2ABTestManager.isNewDailyLogScheme();
        new MedicationFlag().getMedSystemType();

        mCalendarView = findViewById(AppResources.id.calendar_view);
        mViewPager = findViewById(AppResources.id.view_pager);
        weekHeader = findViewById(AppResources.id.ll_week);
        v2SaveContainer = findViewById(AppResources.id.home_dl_v2_save_container);
        v2SubmitText = findViewById(AppResources.id.home_dl_v2_tv_submit);
        calendarChrome = findViewById(AppResources.id.home_dl_v2_calendar_chrome);
        v2FragmentContainer = findViewById(AppResources.id.home_dl_v2_fragment_container);
        setTitleTextSize(22f);
        setToolbarWhite();

        if (usingDailyLogV2) {
            setupV2ScenarioBadge();
        } else {
            setMenu1Item("", com.taltedex.taltedex.common.biz.AppResources.drawable.ic_dailylog_settings, () -> {
                ARouter.getInstance().build("/home/DailyLogsSettingActivity").navigation();
                TrackerUtils.trackEvent("Dailylog/Setting/Click");
            });

            setMenu2Item("", com.taltedex.taltedex.common.biz.AppResources.drawable.ic_remimder1, () -> {
                FlutterPage.openFlutterPage(this, "/reminder/list");
                TrackerUtils.trackEvent("Dailylog/Reminder/Click");
            });
        }

        Intent intent = getIntent();
        // Must be read before initFragment, which passes it to every fragment it creates.
        fromEditCalendar = intent.getBooleanExtra("FromEditCalendar", false);
        Date date = (Date) intent.getSerializableExtra("INTENT_EXTRA_DATE");
        if (date == null) {
            date = new Date();
        }

        String pos = intent.getStringExtra("position");
        String openOption = intent.getStringExtra("openOption");
        // Enables the requested setting in the locally cached list before the fragments are built;
        // the save flag is false here, and the server copy is updated later from
        // getDailyLogSettingList.
        setOpenOption(openOption, false);
        // Formatted with Locale.US so the yyyy-MM-dd string keeps ASCII digits whatever the device
        // language; this string is passed to fragments and insemination requests.
        selectedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
        if (usingDailyLogV2) {
            initV2Content(date, resolveV2TargetRecord(pos, openOption));
        } else {
            initFragment(date, pos);
        }

        LocalDateTime nowDate = LocalDateTime.fromDateFields(new Date());
        // Upper calendar bound: a day of month pushed forward by 13 minus the Joda weekday (Monday
        // 1 to Sunday 7) taken mod 7. For example, on Wednesday the 10th it is 13 - 3 + 10 = 20;
        // on a Sunday the weekday term is 0, giving dayOfMonth + 13.
        int day = 13 - nowDate.getDayOfWeek() % 7 + nowDate.getDayOfMonth();
        mCalendarView.setRange(2017, 1, 1, nowDate.getYear(), nowDate.getMonthOfYear(), day);

        CalendarView.OnCalendarSelectListener mOnCalendarSelectListener = new CalendarView.OnCalendarSelectListener() {

            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean
                    isClick) {
                // Days after today are refused and the calendar is scrolled back to the last
                // chosen date, if any; days before the 2017 start, where the page list begins, are
                // ignored.
                DateDay date = new DateDay(calendar.getTimeInMillis());
                if (date.after(new DateDay())) {
                    if (dateChoose != null) {
                        mCalendarView.scrollToCalendar(dateChoose.getYear(), dateChoose.getMonthOfYear(), dateChoose.getDayOfMonth(), false);
                    }
                    return;
                }
                if (date.before(new DateDay(2017, 0, 1))) {
                    return;
                }
                // Compares timestamps so a second callback for the same day does nothing; only a
                // real change updates the title, content and tracking.
                if (lastCalendar == null || lastCalendar.getTimeInMillis() != calendar.getTimeInMillis()) {
                    DailyLogsNewActivity.this.onCalendarSelect(calendar);
                    lastCalendar = calendar;
                    TrackerUtils.trackEvent("Dailylog/Date/Click");
                }
            }

            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

            }
        };
        mCalendarView.setOnCalendarSelectListener(mOnCalendarSelectListener);

        // Week start follows the user's calendar setting; bindWeekHeader builds labels from
        // MonthUtils, which is expected to use the same order.
        if (UserInfoSp.getInstance().getCalenderSettingStartSunday()) {
            mCalendarView.setWeekStarWithSun();
        } else {
            mCalendarView.setWeekStarWithMon();
        }

        // Scrolling the calendar to the intent date lines it up with the page chosen in
        // initFragment or initV2Content.
        LocalDateTime localDateTime = LocalDateTime.fromDateFields(date);

        mCalendarView.scrollToCalendar(localDateTime.getYear(), localDateTime.getMonthOfYear(), localDateTime.getDayOfMonth(), true);

        // Settings are synced only for the classic pager; V2 does not read DailyLogSettingUtil in
        // this class.
        if (!usingDailyLogV2) {
            // 获取用户的 DailyLogSetting 最新网络数据
            getDailyLogSettingList(openOption);
        }
        // 获取 User DailyLogFeedBackInfo 数据
        getDailyLogFeedBackInfo();

        TrackerUtils.trackEvent("Dailylog/PV");

        bindWeekHeader();

        QuickSurveyUtils.INSTANCE.queryToolPage("DAILY_LOG");

        // Clears any feedback info kept from an earlier visit before it is used on this screen.
        DailyLogTipUtils.getInstance().setDailyLogFeedBackInfo(null);

        // Height and the two fixed banners load in parallel; each posts a DailylogBannerTipEvent
        // with its own type when it arrives.
        queryHeight();

        queryBanner("VitaminsSupplements", 1);
        queryBanner("DailyLogSex", 2);

        // V2 may open the setup preview on first visit (see openDailyLogSetupPage with true);
        // classic mode shows the guide dialog when GuideUtils reports it is due.
        if (usingDailyLogV2) {
            openDailyLogSetupPage(true);
        } else if (GuideUtils.INSTANCE.haveDailyLogGuide()) {
            new DailyLogGuideDialog(this).show();
        }

        HomeTrackV2Utils.INSTANCE.dailyLogPagePV();
    }

    /**
     * Declared below its first use but is a field, so onPageCreated sets it before initFragment
     * reads it; onDestroy also uses it to notify the edit-period screen.
     */
    boolean fromEditCalendar = false;

    /**
     * Skips the request when the activity is finishing or destroyed; the result is kept inside
     * DailyLogTipUtils, not in this activity.
     */
    private void getDailyLogFeedBackInfo() {
        if (checkACIsFinish()) {
            return;
        }
        DailyLogTipUtils.getInstance().requestDailyLogFeedBackInfo();
    }

    /**
     * Builds one fragment per calendar day from 2017-01-01 up to today inclusive, so a page index
     * is the day offset. For example, if today were 2017-01-03, days is 2, three fragments are
     * made, and a date of 2017-01-02 would select index 1.
     */
    private void initFragment(Date date, String pos) {

        DateFormat format = new SimpleDateFormat("yyyy-MM-dd", DateUtil.DEFAULT_LOCALE);

        try {
            // The start date is parsed from a fixed string; if parsing ever failed, the catch
            // below leaves the pager without an adapter and firstLocalDate null.
            Date firstDate = format.parse("2017-01-01");
            firstLocalDate = LocalDateTime.fromDateFields(firstDate);

            LocalDateTime now = LocalDateTime.fromDateFields(new DateDay().getDate());

            // days + 1 in the loop keeps today as the last page.
            int days = Days.daysBetween(firstLocalDate, now).getDays();

            int currentId = 0;
            List<Fragment> fragmentList = new ArrayList<>();
            // Every fragment receives the same fromEditCalendar flag, selectedDate and PARAM_MAP
            // extra; only the fragment whose date matches the intent date gets the position to
            // scroll to.
            for (int i = 0; i < days + 1; i++) {
                Date date1 = firstLocalDate.plusDays(i).toDate();
                DailyLogsFragment fragment = DailyLogsFragment.newFragment(date1.getTime(), fromEditCalendar, selectedDate, getIntent().getStringExtra("PARAM_MAP"));
                fragmentList.add(fragment);

                // Compares dates as yyyy-MM-dd strings so the time of day in the intent date does
                // not matter.
                if (format.format(date1).equals(format.format(date))) {
                    currentId = i;
                    fragment.setPosition(pos);
                }
                // Each fragment calls back into this activity for banners, BMI tips, height and
                // the IVF dialog.
                fragment.setCallback(this);
            }
            AppLog.devLog("fragmentList: " + fragmentList.size());
            currentFgPosition = currentId;

            fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
            mViewPager.setAdapter(fragmentPagerAdapter);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps currentFgPosition and the calendar following swipes; if the calendar
                    // reports the date back, onCalendarSelect computes the same index again, so
                    // setCurrentItem selects the page that is already shown.
                    currentFgPosition = position;
                    Date date = firstLocalDate.plusDays(position).toDate();
                    LocalDateTime dayDate = LocalDateTime.fromDateFields(date);
                    mCalendarView.scrollToCalendar(dayDate.getYear(),
                            dayDate.getMonthOfYear(), dayDate.getDayOfMonth(), true);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Opens the pager on the intent date; currentFgPosition was already set to the same
            // index above.
            mViewPager.setCurrentItem(currentId);

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the V2 controller only on the first call and reuses it for later dates; a missing
     * container leaves the controller null and shows nothing.
     */
    private void initV2Content(Date date, DailyLogV2RecordId defaultRecord) {
        // The controller receives the calendar height through a supplier, so it reads the current
        // chrome height whenever it lays out its top spacer.
        if (dailyLogsV2Controller == null) {
            if (v2FragmentContainer == null) {
                return;
            }
            dailyLogsV2Controller = new DailyLogsV2HostController(
                    this,
                    v2FragmentContainer,
                    v2SaveContainer,
                    v2SubmitText,
                    () -> getV2CalendarSpacerHeight(),
                    new DailyLogsV2Fragment.OnHostChromeScrollListener() {
                        @Override
                        public void onListScrollHideHostChrome(boolean hideChrome) {
                            setV2CalendarHidden(hideChrome);
                            if (dailyLogsV2Controller != null) {
                                dailyLogsV2Controller.onHostChromeHidden(hideChrome);
                            }
                        }
                    });
            // When the calendar chrome changes height, for example after the calendar switches
            // between week and month view, the controller's top spacer is recomputed so content is
            // not covered.
            if (calendarChrome != null) {
                calendarChrome.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft,
                                                           oldTop, oldRight, oldBottom) -> {
                    if ((bottom - top) != (oldBottom - oldTop) && dailyLogsV2Controller != null) {
                        dailyLogsV2Controller.refreshTopSpacer();
                    }
                });
            }
        }
        // A null defaultRecord, as passed from onCalendarSelect, only switches the date without
        // targeting a record.
        dailyLogsV2Controller.show(date.getTime(), defaultRecord);
    }

    /**
     * Rebuilds the weekday labels as equal-weight TextViews so each lines up with a calendar
     * column; removeAllViews keeps a second call from adding duplicates.
     */
    private void bindWeekHeader() {
        if (weekHeader == null) {
            return;
        }
        weekHeader.removeAllViews();
        for (String week : MonthUtils.getWeekStr(this)) {
            TextView textView = new TextView(this);
            textView.setText(week);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.util_12_sp));
            textView.setTextColor(getResources().getColor(R.color.util_bdbdbd));
            weekHeader.addView(textView, new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /**
     * Used only in V2 mode in place of the settings and reminder menu items; tapping the badge
     * opens the setup page by hand.
     */
    private void setupV2ScenarioBadge() {
        v2Preferences = DailyLogV2Preferences.get(this);
        v2ScenarioBadge = new DailyLogV2ScenarioBadge(this);
        v2ScenarioBadge.setScenario(v2Preferences.getScenario());
        v2ScenarioBadge.setOnClickListener(view -> openDailyLogSetupPage(false));
        // Zeroing the end insets lets the badge sit at the toolbar's right edge with only the 4dp
        // margin set below.
        toolbar.setContentInsetsRelative(toolbar.getContentInsetStart(), 0);
        toolbar.setContentInsetEndWithActions(0);
        Toolbar.LayoutParams params = new Toolbar.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_VERTICAL | Gravity.END);
        params.setMarginEnd(dp(4f));
        toolbar.addView(v2ScenarioBadge, params);
    }

    /**
     * Runs on every resume to pull in a scenario that may have changed on the setup page or on the
     * server. If the setup page was opened by hand and the scenario differs from the one
     * remembered then, scenario defaults are applied; otherwise the new scenario is only applied
     * when it differs from the stored one. Both paths clear the setup flags, and the badge ends on
     * the latest scenario.
     */
    private void refreshV2ScenarioBadge() {
        if (!usingDailyLogV2 || v2ScenarioBadge == null) {
            return;
        }
        if (v2Preferences == null) {
            v2Preferences = DailyLogV2Preferences.get(this);
        }
        DailyLogV2Scenario latestScenario = getLatestV2Scenario();
        DailyLogV2Scenario currentScenario = v2Preferences.getScenario();
        // Enum identity comparison; v2SetupScenarioBefore is null unless the setup page was opened
        // by hand, so an automatic first-visit preview falls into the else branch.
        if (v2SetupPageOpened && latestScenario != v2SetupScenarioBefore) {
            v2SetupPageOpened = false;
            v2SetupScenarioBefore = null;
            if (dailyLogsV2Controller != null) {
                dailyLogsV2Controller.applyScenarioDefaults(latestScenario);
            } else {
                v2Preferences.setScenario(latestScenario);
                v2Preferences.clearAllModuleExpandedState();
            }
        } else {
            // When the controller exists, updateScenario runs first and the preference is written
            // here only if it still differs afterwards, so expanded states are not cleared twice.
            v2SetupPageOpened = false;
            v2SetupScenarioBefore = null;
            if (latestScenario != currentScenario) {
                if (dailyLogsV2Controller != null) {
                    dailyLogsV2Controller.updateScenario(latestScenario);
                }
                if (latestScenario != v2Preferences.getScenario()) {
                    v2Preferences.setScenario(latestScenario);
                    v2Preferences.clearAllModuleExpandedState();
                }
            }
        }
        // Badge shows latestScenario even when nothing changed, so it reflects the server cache
        // after every resume.
        v2ScenarioBadge.setScenario(latestScenario);
    }

    /**
     * Prefers the scenario type in the cached server response and falls back to the scenario
     * stored in V2 preferences when the cache is absent, unreadable or empty.
     */
    private DailyLogV2Scenario getLatestV2Scenario() {
        if (v2Preferences == null) {
            v2Preferences = DailyLogV2Preferences.get(this);
        }
        ScenarioResp cachedScenario = getCachedScenario();
        String scenarioType = cachedScenario != null ? cachedScenario.getCurrentScenario() : null;
        if (!TextUtils.isEmpty(scenarioType)) {
            return DailyLogV2Scenario.fromScenarioType(scenarioType);
        }
        return v2Preferences.getScenario();
    }

    /**
     * Reads the scenario response saved as JSON under "KEY_MISC_SCENARIO"; an empty value or any
     * parse error returns null, so callers fall back to local preferences.
     */
    private ScenarioResp getCachedScenario() {
        String cacheStr = PersonalInfoSp.getInstance().getValue("KEY_MISC_SCENARIO", "");
        if (TextUtils.isEmpty(cacheStr)) {
            return null;
        }
        try {
            return new Gson().fromJson(cacheStr, ScenarioResp.class);
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * The "position" extra is tried first and "openOption" only when it does not resolve to a
     * record.
     */
    private DailyLogV2RecordId resolveV2TargetRecord(String positionId, String openOption) {
        DailyLogV2RecordId target = resolveV2TargetRecord(positionId);
        if (target != null) {
            return target;
        }
        return resolveV2TargetRecord(openOption);
    }

    /**
     * Maps an extra value to a record. Three fixed aliases are checked first, then each record's
     * code and the name of its setting type; the first match in enum order wins and anything else
     * gives null.
     */
    private DailyLogV2RecordId resolveV2TargetRecord(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        if (TextUtils.equals(value, "LogSex")) {
            return DailyLogV2RecordId.INTERCOURSE;
        }
        if (TextUtils.equals(value, "LogBBT")) {
            return DailyLogV2RecordId.BBT;
        }
        if (TextUtils.equals(value, "Insemination")) {
            return DailyLogV2RecordId.INSEMINATION;
        }
        for (DailyLogV2RecordId recordId : DailyLogV2RecordId.values()) {
            DailyLogSettingType settingType = recordId.getSettingType();
            if (TextUtils.equals(recordId.getCode(), value)
                    || settingType != null && TextUtils.equals(settingType.name(), value)) {
                return recordId;
            }
        }
        return null;
    }

    /**
     * Returns 0 outside V2 or without chrome. Before the first layout the height is still 0, so
     * the chrome is measured at full screen width with unlimited height to get its natural height.
     */
    private int getV2CalendarSpacerHeight() {
        if (!usingDailyLogV2 || calendarChrome == null) {
            return 0;
        }
        if (calendarChrome.getHeight() > 0) {
            return calendarChrome.getHeight();
        }
        int widthSpec = View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        calendarChrome.measure(widthSpec, heightSpec);
        return calendarChrome.getMeasuredHeight();
    }

    /**
     * Slides the calendar up by its own height and fades it out when hidden, and reverses that
     * when shown, over 180 ms. The view stays VISIBLE and only stops taking clicks, so the layout
     * and the controller's spacer do not jump.
     */
    private void setV2CalendarHidden(boolean hidden) {
        if (!usingDailyLogV2 || calendarChrome == null || v2CalendarHidden == hidden) {
            return;
        }
        int spacerHeight = getV2CalendarSpacerHeight();
        // With no height yet the animation would not move the view, so the call is posted to run
        // after the next layout and the state field is left unchanged until then.
        if (spacerHeight <= 0) {
            // height not known yet, retry once the view has been laid out
            calendarChrome.post(() -> setV2CalendarHidden(hidden));
            return;
        }
        // The state is stored before the animation starts so a repeat request during the animation
        // returns early, while a reverse request cancels it and animates back from the current
        // position.
        v2CalendarHidden = hidden;
        calendarChrome.animate().cancel();
        calendarChrome.setVisibility(View.VISIBLE);
        calendarChrome.setClickable(!hidden);
        calendarChrome.animate()
                .translationY(hidden ? -spacerHeight : 0f)
                .alpha(hidden ? 0f : 1f)
                .setDuration(180L)
                .start();
    }

    /**
     * Converts dp to pixels, rounded to the nearest pixel; for example 4dp at density 2.75 is 11.0
     * + 0.5, truncated to 11.
     */
    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * With autoCheckGuide true, opens the setup preview only when a cached scenario exists and
     * setup is not completed, passing an empty scenario type and not recording a before-scenario.
     * Otherwise, opened from the badge, it resolves a scenario code and remembers the current
     * scenario so the next resume can detect a change made on the setup page.
     */
    private void openDailyLogSetupPage(boolean autoCheckGuide) {
        ScenarioResp scenarioResp = getCachedScenario();
        if (autoCheckGuide) {
            if (scenarioResp != null && !scenarioResp.getHasCompletedSetup()) {
                FlutterPage.openFlutterPage("/dailylog/setup_preview")
                        .withString("scenarioType", "")
                        .navigation(this);
            }
            return;
        }
        if (v2Preferences == null) {
            v2Preferences = DailyLogV2Preferences.get(this);
        }
        // Code lookup order: server cache, then the code saved in preferences, then the code of
        // the latest scenario enum.
        String scenarioType = scenarioResp != null ? scenarioResp.getCurrentScenario() : null;
        if (TextUtils.isEmpty(scenarioType)) {
            scenarioType = v2Preferences.getSavedScenarioCode();
        }
        if (TextUtils.isEmpty(scenarioType)) {
            scenarioType = getLatestV2Scenario().getCode();
        }
        v2SetupPageOpened = true;
        v2SetupScenarioBefore = getLatestV2Scenario();
        FlutterPage.openFlutterPage("/dailylog/setup_preview")
                .withString("scenarioType", scenarioType)
                .navigation(this);
    }

    private void showV2ScenarioPickerDialog() {
        if (v2Preferences == null) {
            v2Preferences = DailyLogV2Preferences.get(this);
        }
        DailyLogV2Scenario[] scenarios = DailyLogV2Scenario.values();
        CharSequence[] labels = new CharSequence[scenarios.length];
        DailyLogV2Scenario current = v2Preferences.getScenario();
        int checked = 0;
        for (int i = 0; i < scenarios.length; i++) {
            labels[i] = getString(scenarios[i].getDisplayNameRes());
            if (scenarios[i] == current) {
                checked = i;
            }
        }
        final int[] selected = {checked};
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle(com.taltedex.taltedex.common.biz.AppResources.string.dailylog_v2_scenario_dialog_title)
                .setSingleChoiceItems(labels, checked, (dialog, which) -> selected[0] = which)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    DailyLogV2Scenario scenario = scenarios[selected[0]];
                    v2ScenarioBadge.setScenario(scenario);
                    if (dailyLogsV2Controller != null) {
                        dailyLogsV2Controller.updateScenario(scenario);
                    } else {
                        v2Preferences.setScenario(scenario);
                        v2Preferences.clearAllModuleExpandedState();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Shared by both modes: updates the title and the chosen date, then either redraws V2 content
     * for that day or loads that day's insemination record and moves the pager to the page whose
     * index is the day offset.
     */
    private void onCalendarSelect(com.haibin.calendarview.Calendar calendar) {
        AppLog.i("选择日期：" + calendar.toString());

        Date date = new Date(calendar.getTimeInMillis());
        String titleDate = getTitleDateStr(date);
        setTitle(titleDate);
        dateChoose = LocalDateTime.fromDateFields(date);
        // Updated before the request starts because the insemination response hands selectedDate
        // to the fragment when it arrives.
        selectedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
        if (usingDailyLogV2) {
            initV2Content(date, null);
            return;
        }
        // 获取当前选择日期的 受精方式
        getInseminationCycle(selectedDate);

        // Same day offset that initFragment uses as the page index, so selecting a day shows its
        // fragment.
        int days = Days.daysBetween(firstLocalDate, dateChoose).getDays();
        mViewPager.setCurrentItem(days);
    }

    /**
     * Title text follows the app language chosen in LocaleUtil rather than only the device locale.
     */
    private String getTitleDateStr(Date date) {
        return DateUtil.getSimpleDateForUS(date, LocaleUtil.getAppLanguage());
    }

    // 获取单个受精记录
    private void getInseminationCycle(String date) {
        // Loads the insemination record for the given yyyy-MM-dd day behind a loading dialog. The
        // result goes to the fragment at currentFgPosition when the response arrives; by then
        // setCurrentItem in onCalendarSelect has normally moved the pager to that day.
        if (checkACIsFinish()) {
            return;
        }
        // 展示加载框
        showLoadingDialog();
        ServerApi.getInsemination(new HttpObserver<InseminationModel>() {
            @Override
            public void onSuccess(InseminationModel model) {
                if (checkACIsFinish()) {
                    return;
                }
                // A null model leaves the fragment unchanged; the loading dialog is dismissed in
                // either case, and on error too unless the activity is finishing.
                if (model != null) {
                    ((DailyLogsFragment) fragmentPagerAdapter.getItem(currentFgPosition)).getSelectDate(model, selectedDate);
                }
                dismissLoadingDialog();
            }

            @Override
            public void onServerError(String tag, ApiErrorResponse errorResponse) {
                AppLog.i("获取受精记录失败：" + errorResponse.getMessage());
                if (checkACIsFinish()) {
                    return;
                }
                dismissLoadingDialog();
            }
        }, date);
    }

    // 保存受精信息
    public static void addOrUpdateInseminationCycle(InseminationModel
                                                            insemination, String selectedDate) {
        // Static so the dialogs can call it with the fragment's model; the model's time is
        // overwritten with the given day before saving, and the result is only logged.
        insemination.setTime(selectedDate);
        ServerApi.addOrUpdate(new HttpObserver<InseminationId>() {
            @Override
            public void onSuccess(InseminationId id) {
                if (id != null) {
                    AppLog.i("保存成功");
                }
            }

            @Override
            public void onServerError(String tag, ApiErrorResponse errorResponse) {
                AppLog.i("保存失败：" + errorResponse.getMessage());
            }
        }, insemination);
    }

    /**
     * Guard used before and after each network call so callbacks do not touch dialogs or fragments
     * of an activity that is closing.
     */
    private boolean checkACIsFinish() {
        return isFinishing() || isDestroyed();
    }

    // 获取用户的 DailyLogSetting 最新网络数据
    private void getDailyLogSettingList(String openOption) {
        // Fetches the user's settings from the server behind a loading dialog; a non-empty list is
        // sorted, cached, patched with openOption and announced. An empty or missing list leaves
        // the local cache as it is.
        if (checkACIsFinish()) {
            return;
        }
        showLoadingDialog();
        ServerApi.getDailyLogSettingList(new HttpObserver<DailyLogEntityResponse>() {
            @Override
            public void onSuccess(DailyLogEntityResponse response) {
                AppLog.d("获取服务器的dailyLog设置成功");
                if (checkACIsFinish()) {
                    return;
                }
                if (response != null) {
                    List<DailyLogEntity> list = response.getItems();
                    if (list != null && list.size() > 0) {
                        // 按照order排序
                        Collections.sort(list, (o1, o2) -> {
                            long order1 = o1.getOrder();
                            long order2 = o2.getOrder();
                            if (order1 < order2) {
                                return -1;
                            } else if (order1 > order2) {
                                return 1;
                            } else {
                                return 0;
                            }
                        });
                        // The list is sorted by order ascending before caching, so fragments can
                        // read the settings in display order.
                        DailyLogSettingUtil.getInstance().saveDailyLogEntitySettingList(list);
                        // 脏数据更新
                        setOpenOption(openOption, true);
                        // 刷新有数据的 Fragment UI 显示
                        EventBus.getDefault().post(new RefreshDailyLogUIMsg());
                    }
                }
                // Reached for both empty and non-empty responses; if the activity finished first,
                // onDestroy dismisses the dialog instead.
                dismissLoadingDialog();
            }

            @Override
            public void onServerError(String tag, ApiErrorResponse errorResponse) {
                AppLog.d("获取服务器的dailyLog设置失败");
                if (checkACIsFinish()) {
                    return;
                }
                dismissLoadingDialog();
            }
        });

    }

    /**
     * Makes sure the setting named by type is enabled in the cached list. An item that is already
     * enabled returns early with no save or upload; a disabled match is switched on. If no item
     * matches, the list is saved unchanged. With save true the whole list is also sent to the
     * server and cached again on success.
     */
    private void setOpenOption(String type, boolean save) {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        List<DailyLogEntity> settingList = DailyLogSettingUtil.getInstance().getDailyLogEntitySettingList();
        if (settingList == null || settingList.isEmpty()) {
            return;
        }
        // Only the first item with this setting type is checked or changed.
        for (DailyLogEntity item : settingList) {
            if (TextUtils.equals(item.getSettingType(), type)) {
                if (item.getEnable() == 1) {
                    return;
                } else {
                    item.setEnable(1);
                    break;
                }
            }
        }
        DailyLogSettingUtil.getInstance().saveDailyLogEntitySettingList(settingList);

        if (save) {
            ServerApi.updateDailyLogSettingList(new HttpObserver<RespEmpty>() {
                @Override
                public void onSuccess(RespEmpty respEmpty) {
                    DailyLogSettingUtil.getInstance().saveDailyLogEntitySettingList(settingList);
                }

                @Override
                public void onServerError(String tag, ApiErrorResponse errorResponse) {
                }
            }, settingList);
        }
    }

    /**
     * Resume is where a scenario changed on the setup page shows up, so the badge and controller
     * sync here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshV2ScenarioBadge();
    }

    /**
     * Refreshes a showing IVF dialog when the user returns, which may be after visiting another
     * screen launched from it.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (lvfDialog != null && lvfDialog.isShowing()) {
            lvfDialog.refreshStatus();
        }
    }

    /**
     * 判断当前页面是否改了数据
     */
    @Override
    public void onBackPressed() {
        // V2 mode closes at once; the save prompts below apply only to the classic pager
        // fragments.
        if (usingDailyLogV2) {
            finish();
            return;
        }
        // hasData comes from the visible fragment's log check and change from its insemination
        // view holder, if any. Both false finishes; only insemination changed prompts for
        // insemination; only log data prompts for log data; both prompt for both.
        boolean hasData = ((DailyLogsFragment) fragmentPagerAdapter.getItem(currentFgPosition)).checkLogData();
        ViewHolderAidedInsemination1 viewHolder = ((DailyLogsFragment)
                fragmentPagerAdapter.getItem(currentFgPosition)).getViewHolderAidedInsemination();
        boolean change = false;
        if (viewHolder != null) {
            change = viewHolder.isChange();
        }
        if (currentFgPosition < fragmentPagerAdapter.getCount() || change) {

            if (change && !hasData) {
                showSaveInsemination();
            }  else if (hasData && !change) {
                showSaveDataTipDialog();
            } else if (hasData && change) {
                saveDataTipAndInsemination();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Each of the three prompts reuses commonMessageDialog while it is showing, so a second back
     * press cannot stack another dialog; otherwise it builds a new one. Discard finishes the
     * activity.
     */
    private void saveDataTipAndInsemination() {
        // Yes saves the fragment's log data, then the insemination holder's data, then sends the
        // holder's model for the current selectedDate to the server.
        if (commonMessageDialog == null || !commonMessageDialog.isShowing()) {
            commonMessageDialog = new NewCommonMessageDialog.Builder(this)
                    .setTitle(getString(com.taltedex.taltedex.common.biz.AppResources.string.common_save_data))
                    .setContent(getString(com.taltedex.taltedex.common.biz.AppResources.string
                            .homepage_daily_log_data_save_tip))
                    .setShowClose(false)
                    .setRightText(getString(com.taltedex.taltedex.common.biz.AppResources.string.common_yes_save),
                            dialog -> {
                                // 数据保存
                                ((DailyLogsFragment) fragmentPagerAdapter.getItem(currentFgPosition)).onDataSave();
                                // fragment 中的 ViewHolderAidedInsemination1 保存数据
                                ((DailyLogsFragment) fragmentPagerAdapter.getItem(currentFgPosition)).getViewHolderAidedInsemination().saveInsemination();
                                // 请求网络接口 保存数据
                                addOrUpdateInseminationCycle(((DailyLogsFragment)
                                        fragmentPagerAdapter.getItem(currentFgPosition)).
                                        getViewHolderAidedInsemination().getInseminationModel(), selectedDate);
                            })
                    .setLeftText(getString(com.taltedex.taltedex.common.biz.AppResources.string.common_no_discard),
                            dialog -> {
                                finish();
                            }).build();
        }
        if (!commonMessageDialog.isShowing()) {
            commonMessageDialog.show();
        }
    }

    /**
     * Yes saves and uploads only the insemination record of the visible fragment.
     */
    private void showSaveInsemination() {
        if (commonMessageDialog == null || !commonMessageDialog.isShowing()) {
            commonMessageDialog = new NewCommonMessageDialog.Builder(this)
                    .setTitle(getString(com.taltedex.taltedex.common.biz.AppResources.string.common_save_data))
                    .setContent(getString(com.taltedex.taltedex.common.biz.AppResources.string
                            .homepage_daily_log_data_save_tip))
                    .setShowClose(false)
                    .setRightText(getString(com.taltedex.taltedex.common.biz.AppResources.string.common_yes_save),
                            dialog -> {
                                // fragment 中的 ViewHolderAidedInsemination1 保存数据
                                ((DailyLogsFragment) fragmentPagerAdapter.getItem(currentFgPosition)).getViewHolderAidedInsemination().saveInsemination();
                                // 请求网络接口 保存数据
                                addOrUpdateInseminationCycle(((DailyLogsFragment)
                                        fragmentPagerAdapter.getItem(currentFgPosition)).
                                        getViewHolderAidedInsemination().getInseminationModel(), selectedDate);
                            })
                    .setLeftText(getString(com.taltedex.taltedex.common.biz.AppResources.string.common_no_discard),
                            dialog -> {
                                finish();
                            }).build();
        }
        if (!commonMessageDialog.isShowing()) {
            commonMessageDialog.show();
        }
    }

    /**
     * Yes saves only the visible fragment's log data, through onDataSave.
     */
    private void showSaveDataTipDialog() {
        if (commonMessageDialog == null || !commonMessageDialog.isShowing()) {
            commonMessageDialog = new NewCommonMessageDialog.Builder(this)
                    .setTitle(getString(com.taltedex.taltedex.common.biz.AppResources.string.common_save_data))
                    .setContent(getString(com.taltedex.taltedex.common.biz.AppResources.string
                            .homepage_daily_log_data_save_tip))
                    .setShowClose(false)
                    .setRightText(getString(com.taltedex.taltedex.common.biz.AppResources.string.common_yes_save),
                            dialog -> ((DailyLogsFragment) fragmentPagerAdapter.getItem(currentFgPosition)).onDataSave())
                    .setLeftText(getString(com.taltedex.taltedex.common.biz.AppResources.string.common_no_discard),
                            dialog -> {
                                finish();
                            }).build();
        }
        if (!commonMessageDialog.isShowing()) {
            commonMessageDialog.show();
        }
    }

    /**
     * Posts refresh messages when the screen closes so other screens reload daily-log data;
     * FromPageMsg is sent only when the screen was opened from period editing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
        // Set from the "FromEditCalendar" extra.
        if (fromEditCalendar) {
            EventBus.getDefault().post(new FromPageMsg("EditPeriodActivity"));
        }
        EventBus.getDefault().post(new RefreshUIMsg());
        EventBus.getDefault().post(new DailyLogsMsg());
    }

    /**
     * Stored so onStart and getIVFBean can refresh the dialog while it is showing.
     */
    @Override
    public void setLvfDialog(DailyLogIVFDialog dialog) {
        this.lvfDialog = dialog;
    }

    /**
     * Returns the cached popup banner. The first call, and any call made before a response
     * arrives, returns null and starts a request; when it succeeds the bean is cached and pushed
     * to the IVF dialog if it is showing.
     */
    @Override
    public DailyLogIVFBean getIVFBean() {
        if (ivfBannerBean == null) {
            ServerApi.execute(ServerApi.apiService().matchBanner("DAILY_LOGS_POPUP"), new EmptyObserver<DailyLogIVFBean>() {
                @Override
                public void onSuccess(DailyLogIVFBean dailyLogIVFBean) {
                    super.onSuccess(dailyLogIVFBean);
                    ivfBannerBean = dailyLogIVFBean;
                    if (lvfDialog != null && lvfDialog.isShowing()) {
                        lvfDialog.initBanner(ivfBannerBean);
                    }
                }
            });
        }
        return ivfBannerBean;
    }

    /**
     * Lets a fragment replace the height fetched by queryHeight, so later getHeight calls return
     * the newer value.
     */
    @Override
    public void setHeightBean(BMIEvent heightBean) {
        this.heightBean = heightBean;
    }

}
