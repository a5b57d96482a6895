/*
 * Drives the home screen's cycle view: a chart of per-day outputs grouped into cycles, a header
 * with the selected day's state, a no-data panel, an embedded pregnancy child fragment, and a
 * bottom sheet whose RecyclerView holds a delegate adapter with the function view first.
 * Navigation, event-bus messages and the host all funnel into a few loaders
 * (initPeriodAndPregnancyData, initDailyLogs, displayBBTTemp) that work on the shared currentDate
 * and ask the presenter. The presenter answers through view callbacks such as
 * getCurveListAndPregnancyInfo, getHomePageBottomAdapters and checkDailyLogFinish, which fill
 * dayUnitDSOutputList and cycleList and move the chart to currentChartPosition. Views are built in
 * onCreateView before onViewCreated creates the presenter, which is why so many paths check the
 * presenter for null.
 */
package taltedex.eh.com.home.view;

import androidx.core.content.ContextCompat;

import androidx.core.graphics.drawable.DrawableCompat;

import androidx.core.text.TextUtilsCompat;


import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.taltedex.common.flutter.FlutterUtils;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.home.HomeBannerModel;
import com.taltedex.taltedex.common.biz.api.entity.response.ftc.FTCNoticeInfo;
import com.taltedex.taltedex.common.biz.common.MainStatusCallback;
import com.taltedex.taltedex.common.biz.common.MainStatusCallbackHelper;
import com.taltedex.taltedex.common.biz.dialog.AlertDialog;
import com.taltedex.taltedex.common.biz.dialog.CommonMessageDialog;
import com.taltedex.taltedex.common.biz.dialog.guide.GuideUtils;
import com.taltedex.taltedex.common.biz.dialog.guide.HomeGuideBean;
import com.taltedex.taltedex.common.biz.dialog.guide.MainTabGuide;
import com.taltedex.taltedex.common.biz.dialog.guide.TtcGuideSkipSwitch;
import com.taltedex.taltedex.common.biz.dialog.manamger.MessageDialogManager;
import com.taltedex.taltedex.common.biz.route.FlutterPage;
import com.taltedex.taltedex.common.biz.utils.AppUtils;
import com.taltedex.taltedex.common.biz.utils.BBTTrackUtils;
import com.taltedex.taltedex.common.biz.utils.CycleReportUtils;
import com.taltedex.taltedex.common.biz.utils.DailyLogSettingUtil;
import com.taltedex.taltedex.common.biz.utils.JumpGrade;
import com.taltedex.taltedex.common.biz.utils.MembershipUtils;
import com.taltedex.taltedex.common.biz.utils.MessageRedDotUtil;
import com.taltedex.taltedex.common.biz.utils.OpenType;
import com.taltedex.taltedex.common.biz.utils.ResourceRequestUtil;
import com.taltedex.taltedex.common.biz.utils.TestStripRedDotStateChangedEvent;
import com.taltedex.taltedex.common.biz.utils.TestStripRedDotTargets;
import com.taltedex.taltedex.common.biz.utils.TestStripRedDotUtil;
import com.taltedex.taltedex.common.biz.utils.WebViewUtil;
import com.taltedex.taltedex.common.biz.utils.data.HomeTopTitleUtils;
import com.taltedex.taltedex.common.biz.utils.update.Update;
import com.taltedex.taltedex.common.biz.view.BottomToTopPopup;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.jetbrains.annotations.Nullable;
import org.joda.time.LocalDateTime;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.datalibrary.configure.AppSp;
import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.Hardware;
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.db.entity.Temperature;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.entity.UserBaseInfo;
import taltedex.eh.com.datalibrary.eventBusMsg.CDrefreshAllDayMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.ChangeTestEvent;
import taltedex.eh.com.datalibrary.eventBusMsg.DailyLogsMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.HomeToOvulationFragmentMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.LogBBTMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.LogSexMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.NewBLETempReceivedMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.RedemptionHomeFloatingButtonVisibleMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshHomepageEvent;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshTempMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.TempUnitChangedMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.UpdateHomeFunctionMsg;
import taltedex.eh.com.datalibrary.http.client.BaseCallback;
import taltedex.eh.com.datalibrary.http.respModel.WindowPolicyData;
import taltedex.eh.com.datalibrary.http.respModel.dailylog.DailyLogEntityResponse;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.newalg.NewAlgInfoUtil;
import taltedex.eh.com.datalibrary.util.DevicesModel;
import taltedex.eh.com.datalibrary.util.OPKTrackManager;
import taltedex.eh.com.datalibrary.util.OrderTrackManager;
import taltedex.eh.com.datalibrary.util.TempUtil;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.home.R;
import taltedex.eh.com.home.contract.HomeRevisionContract;
import taltedex.eh.com.home.presenter.HomeRevisionPresenter;
import taltedex.eh.com.home.view.chart.custom.DrawData;
import taltedex.eh.com.home.view.chart.custom.HomeChartLayout;
import taltedex.eh.com.home.view.chart.custom.HomeCombinedChart;
import taltedex.eh.com.home.view.chart.event.ChartDrawDataShowEvent;
import taltedex.eh.com.home.view.dialog.BBTLog1Dialog;
import taltedex.eh.com.home.view.home.BottomSheetFunctionView;
import taltedex.eh.com.home.view.home.adapter.BaseHelp;
import taltedex.eh.com.home.view.home.adapter.video.VideoItemLayout;
import taltedex.eh.com.home.view.home.adapter.video.VideoManger;
import taltedex.eh.com.home.view.home.adapter1.HomeModuleUtils;
import taltedex.eh.com.home.view.home_pregnancy.HomePregnancyCallback;
import taltedex.eh.com.home.view.home_pregnancy.HomePregnancyFragment;
import taltedex.eh.com.home.view.home_pregnancy.HomeUtils;
import taltedex.eh.com.home.view.observer.HomeObserver;
import taltedex.eh.com.home.widget.FTCHeaderView;
import taltedex.eh.com.pregnancy_plan.utils.PregnancyPlanUtils;
import taltedex.eh.com.shop2.LocalApplication;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.baseView.dialog.TimePickerDialog;
import taltedex.eh.com.utillibrary.eventBusMsg.InseminationDataChangedEvent;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AnimationUtils;
import taltedex.eh.com.utillibrary.util.DarkModeUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.LocaleUtil;
import taltedex.eh.com.utillibrary.util.PxDxUtil;

import sm.widget.banner.Banner;

/**
 * 主页的排卵曲线页面
 */

public class HomeRevisionFragment extends Fragment implements View.OnClickListener, HomeRevisionContract.IView, MainStatusCallback {

    /**
     * Created in init() from onViewCreated, so it is null while onCreateView runs and inside any
     * callback that arrives before that.
     */
    private HomeRevisionPresenter presenter;
    private View rootView;
    private RelativeLayout noDataLayout;
    private LinearLayout llPeriod;
    private LinearLayout llFlowFunction;
    private LinearLayout llQA;
    private TextView tvState;
    private TextView tvStateExplain;
    private TextView tvCycleState;
    private LinearLayout llDefault;
    protected RecyclerView homeRecyclerView;
    private View noDataCycleStatus;
    /**
     * Flat list of every loaded day in chart order; an index into it is a chart position, and
     * currentChartPosition points at currentDate's entry when that day is loaded.
     */
    private List<DayUnitDSOutput> dayUnitDSOutputList;
    /**
     * The same days grouped per cycle; a day's getCurrentCycle() minus one is its index here, and
     * the longest group sets the chart's x-axis width.
     */
    private List<List<DayUnitDSOutput>> cycleList;
    private View viewProfile;
    private ImageView viewProfileRedDot;
    private ImageView ivPregnancyPlan;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private View viewToday;
    private View viewTodayNoData;
    /**
     * Index of currentDate in dayUnitDSOutputList; set to -1 or to size + 1 when navigation leaves
     * the loaded range, and the reload that follows replaces it.
     */
    private int currentChartPosition = 0;

    private HomeCombinedChart allDataChart;
    /**
     * Written only by showCycleCompareState; when true, initData refreshes logs and temperature
     * for currentDate instead of reloading today.
     */
    private boolean isCompareNow = false;
    /**
     * The day every loader works on; each navigation path assigns a new Date before calling the
     * loaders, so callers' Date objects are not shared.
     */
    private Date currentDate = new Date();
    /**
     * Ten-second window that keeps the bottom-sheet swipe-up and swipe-down tracking events from
     * firing on every small drag.
     */
    private final long LOG_TIME = 10000;
    private long swipeDownTime = 0;
    private long swipeUpTime = 0;

    /**
     * Both loading dialogs are created once in onCreateView and kept for the fragment's lifetime;
     * they are shown only while isVisibleToUser is true.
     */
    private LoadingDialog dayLogloadingDialog;
    private LoadingDialog chartLoaddingDialog;

    /**
     * Attached only when isNewHomePage() is false; every use checks for null because the new-page
     * layout runs without it.
     */
    private BottomSheetBehavior<View> bottomSheet;
    /**
     * Built lazily by createAdapter; position 0 always holds bottomSheetFunctionView, so an
     * adapter count of one means no extra modules are loaded yet.
     */
    private DelegateAdapter delegateAdapter;
    protected VirtualLayoutManager virtualLayoutManager;
    private FrameLayout pregnancyLayout;
    /**
     * Host callback set through setHomeRevisionCallback; it may be null, and each call site checks
     * before use.
     */
    protected HomeRevisionContract.HomeRevisionInterface homeRevisionCallback;
    private View homeMessageView;
    private LottieAnimationView homeAiBot;
    private TextView homeChatText;
    private TimePickerDialog timePickerDialog;
    private ImageView ivNoData;
    private BBTLog1Dialog bbtLogDialog;
    private FrameLayout homeLayout;
    private View redemptionCodeFloatingEntry;

    /**
     * Pairing status constants; PAIR_DEVICE_STATUS is static, so it is shared by all instances and
     * starts as NON_PAIR_DEVICE.
     */
    public static final int NON_PAIR_DEVICE = 2;
    public static int PAIR_DEVICE_STATUS = NON_PAIR_DEVICE;
    public static final int PAIR_AND_CONN = 1;
    public static final int PAIR_NOT_CONN = 0;


    private TextView tvSex;
    private TextView logsex;
    /**
     * Static flag updated on every bottom-sheet state change; it is true for any state other than
     * collapsed, including dragging and settling.
     */
    public static boolean bottomSheetStateExpanded = false;
    private RecyclerView.OnScrollListener homeRvScrollListener;

    /**
     * Bound to the looper of the thread that constructs the fragment; it runs the delayed adapter
     * refreshes, AI bot replays and BBT dialog opening.
     */
    private Handler handler = new Handler();
    private TextView tvLogTestsRedDotBadge;

    /**
     * Flow-bar views whose clickability setFlowBarNeedClick ties to the bar's alpha.
     */
    private View flFunction;
    private View viewLogPeriod;
    private View viewAskAnExpert;
    private View viewLogTest;
    private View viewLogDaily;

    /**
     * Switches between the pregnancy child fragment and the cycle header, function bar and
     * function list. The bottom adapters are rebuilt only when the mode flips against
     * lastPregnancyState, so moving between days in the same mode does not rebuild them. The
     * toolbar turns white outside pregnancy and purple in pregnancy.
     */
    protected void applyPregnancyLayout(boolean isPregnancy) {
        if (isPregnancy) {
            llPeriod.setVisibility(View.GONE);
            llFlowFunction.setVisibility(View.GONE);
            pregnancyLayout.setVisibility(View.VISIBLE);
            ivPregnancyPlan.setVisibility(View.GONE);
            functionButtonLayout.setVisibility(View.GONE);
            homeRecyclerView.setVisibility(View.GONE);
            //如果Fragment已经创建，手动触发展示
            if (homePregnancyFragment != null && homePregnancyFragment.isAdded() && homePregnancyFragment.isVisible()) {
                homePregnancyFragment.showFTCView();
            }
        } else {
            llFlowFunction.setVisibility(View.VISIBLE);
            // Leaving pregnancy mode resets the pregnancy position so a later switch back starts
            // from the first page.
            currentPregnancyPosition = 0;
            llPeriod.setVisibility(View.VISIBLE);
            pregnancyLayout.setVisibility(View.GONE);
            ivPregnancyPlan.setVisibility(View.VISIBLE);
            functionButtonLayout.setVisibility(View.VISIBLE);
            homeRecyclerView.setVisibility(View.VISIBLE);
        }
        if (bottomSheetFunctionView != null) {
            bottomSheetFunctionView.setPregnancyState(isPregnancy, isPregnancyMode);
        }

        // Compare before lastPregnancyState is overwritten below; swapping these lines would make
        // the rebuild never run.
        if (lastPregnancyState != isPregnancy) {
            refreshBottomAdapter();
        }

        checkNeedShowLogPeriod();
        lastPregnancyState = isPregnancy;
        showPregnancyPlanIconStatus(ivPregnancyPlan);
        // Called with true during onCreateView, and changeToolbarColor returns early then because
        // the toolbar already starts white, so getView() is not needed before it exists.
        changeToolbarColor(!isPregnancy);
    }

    /**
     * Shows either the no-data panel or the cycle header, and always shows the function bar and
     * list. Pregnancy is forced off here: the function view gets pregnancy=false and the toolbar
     * goes white. Callers that mean pregnancy call applyPregnancyLayout(true) afterwards.
     */
    protected void applyNoDataLayout(boolean isNoData) {
        // The stored flag blocks zooming, chart repositioning in checkDailyLogFinish and the
        // tap-chart tip while no curve data is shown.
        this.noData = isNoData;
        try {
            homeLayout.setBackgroundResource(R.drawable.home_bg);
            if (isNoData) {
                llPeriod.setVisibility(View.GONE);
                pregnancyLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the panel's layout the same for future days,
                // and the page-view event fires only when the link is actually shown.
                noDataCycleStatus.setVisibility(isFuture() ? View.INVISIBLE : View.VISIBLE);
                if (noDataCycleStatus.getVisibility() == View.VISIBLE) {
                    TrackerUtils.trackEvent("Home/CycleStatus/PV");
                }
            } else {
                llPeriod.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
                pregnancyLayout.setVisibility(View.GONE);
            }
            llFlowFunction.setVisibility(View.VISIBLE);
            functionButtonLayout.setVisibility(View.VISIBLE);
            homeRecyclerView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (bottomSheetFunctionView != null) {
            bottomSheetFunctionView.setPregnancyState(false, isPregnancyMode);
        }
        // A true value means the previous screen was the pregnancy view, so the bottom modules are
        // rebuilt once for the non-pregnancy list.
        if (lastPregnancyState) {
            refreshBottomAdapter();
        }

        lastPregnancyState = false;
        changeToolbarColor(true);
    }

    /**
     * Starts true so zooming and tap-chart tips stay off until the first curve data arrives.
     */
    private boolean noData = true;
    private int currentPregnancyPosition = 0;

    /**
     * 曲线放大时，首次获取数据后，需要放大到日模式
     */
    private boolean shouldZoominAfterNextLoadData = false;
    /**
     * -1 means today's position is unknown; getDataByDate resets it so the next curve callback
     * searches for today again.
     */
    private int todayPositionInChart = -1;//第一次初始的时候，需要知道今天的坐标


    /**
     * 切换天的时候，需要判断是哪种情况，才能刷新bottomheaderview中的数据，
     * 毕竟每次切换天都主动刷新太不友善
     */
    private int todaysStatus = -1;//切换前的状态，需要知道是不是怀孕还是非怀孕的转变  {1非怀孕，2怀孕}
    private int destDayStatus = -1;//切换到的天的状态  {1非怀孕，2怀孕}, 3 没有数据
    private BottomSheetFunctionView bottomSheetFunctionView;

    /**
     * 判断上一个状态是否为怀孕状态
     */
    private boolean lastPregnancyState = false;//false不是怀孕状态

    /**
     * Empty means no code was received; openRedemptionHomeFloatingButton forwards the code only
     * when non-empty.
     */
    private String redemptionCodeFloatingEntryCode = "";
    private LinearLayout cycleReportLayout;
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 milliseconds.
     */
    private final long oneDayTime = 86400000L;
    /**
     * Touch positions for swipe detection on the no-data panel; both return to 0 after each
     * ACTION_UP, and 0 also marks "no move seen yet".
     */
    private float beginMoveX = 0.0F;
    private float endMoveX = 0.0F;
    /**
     * Time of the last tap-chart tip; showHomeTapChartTip waits 3,500 ms after it before showing
     * again.
     */
    private long showHomeTapChartTipTime = 0L;

    public HomeRevisionFragment() {
    }

    /**
     * In this class isNewHomePage() returns false, so the type is 1 unless a subclass overrides
     * it.
     */
    @Override
    public int getPageType() {
        if (isNewHomePage()) {
            return 2;
        }
        return 1;
    }

    public int getLayoutId() {
        return R.layout.home_revision_fragment;
    }

    /**
     * Updates the host header and toolbar title for a date, then decides the Today button. In day
     * zoom with today and the target both being non-pregnant data days, the button stays hidden
     * for dates up to three days before or two days after today; in every other case it shows
     * whenever the date is not today.
     */
    private void changeTitleBarDate(Date date) {
        if (homeRevisionCallback != null) {
            homeRevisionCallback.changeHeaderDate(date);
            setToolbarTitle(getTitleDateStr(date), R.drawable.ic_data_white_arrow_down_black);

            // In cycle zoom with data, this method leaves the button alone; zoomoutChart and cycle
            // scrolling set it through checkIfShowTodayButtonInMinZoom.
            if (destDayStatus == 1) {
                if (allDataChart.isMaxZoom()) {
                    boolean better_showtoday = true;
                    if (todaysStatus == destDayStatus && todaysStatus == 1) {
                        // Both calendars are truncated to midnight so the difference is a whole
                        // number of days regardless of the time of day.
                        Calendar calendar1 = Calendar.getInstance();
                        calendar1.setTime(date);
                        calendar1.set(Calendar.HOUR_OF_DAY, 0);
                        calendar1.set(Calendar.MINUTE, 0);
                        calendar1.set(Calendar.SECOND, 0);
                        calendar1.set(Calendar.MILLISECOND, 0);

                        Calendar calendar3 = Calendar.getInstance();
                        calendar3.setTime(new Date());
                        calendar3.set(Calendar.HOUR_OF_DAY, 0);
                        calendar3.set(Calendar.MINUTE, 0);
                        calendar3.set(Calendar.SECOND, 0);
                        calendar3.set(Calendar.MILLISECOND, 0);
                        long better_interval = calendar1.getTimeInMillis() - calendar3.getTimeInMillis();
                        // Example: a date two days ahead gives 172,800,000, which equals the upper
                        // limit, so the button stays hidden; three days ahead gives 259,200,000
                        // and it shows. Three days back gives -259,200,000, still within the lower
                        // limit. These products fit in an int.
                        if (better_interval <= (24 * 60 * 60 * 1000 * 2) && better_interval >= -(24 * 60 * 60 * 1000 * 3)) {
                            better_showtoday = false;
                        }
                    } else {
                        // When today's status and the target's differ (for example today is a
                        // pregnancy day), any date other than today shows the button.
                        better_showtoday = (!DateUtil.isSameDay(date, new Date()));
                    }
                    showTodayButton(better_showtoday);
                }
            } else {
                showTodayButton((!DateUtil.isSameDay(date, new Date())));
            }
        }
    }

    /**
     * The host uses dark status-bar text while the toolbar is white.
     */
    @Override
    public boolean statusDarkText() {
        return toolbarBgWhite;
    }


    /**
     * Starts true to match the initial white toolbar, which is what lets changeToolbarColor(true)
     * return early during onCreateView.
     */
    private boolean toolbarBgWhite = true;

    /**
     * Recolours the toolbar, title, arrow and icons and tells the host the status-bar colour. It
     * returns when the colour is unchanged, which avoids repeated view lookups and host calls.
     * Purple always asks for light status-bar text; white asks for dark text unless night mode is
     * on.
     */
    private void changeToolbarColor(boolean isWhiteBg) {
        if (isWhiteBg == toolbarBgWhite) {
            return;
        }
        AppLog.d("changeToolbarColor");
        toolbarBgWhite = isWhiteBg;

        // Looked up from getView() on each change, so this method must run only after the view is
        // attached.
        ImageView imageMsg = getView().findViewById(R.id.home_message);
        ImageView imageProfile = getView().findViewById(R.id.iv_profile);
        if (isWhiteBg) {
            int colorWhite = ContextCompat.getColor(requireContext(), taltedex.eh.com.shop2.R.color.surface_primary);
            toolbar.setBackgroundColor(colorWhite);
            toolbarTitle.setTextColor(ContextCompat.getColor(requireContext(), taltedex.eh.com.shop2.R.color.util_333333));
            toolbarTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_data_white_arrow_down_black, 0);
            // Switching colour also restarts the AI bot animation for the matching mode.
            aIbotAnim(true);
            imageMsg.setImageResource(R.drawable.home_nav_ic_message_black);
            imageProfile.setImageResource(R.drawable.home_nav_ic_profile_black);
            if (homeRevisionCallback != null) {
                homeRevisionCallback.changeMainStatusColor(colorWhite, !DarkModeUtils.isNightMode(requireContext()));
            }
        } else {
            aIbotAnim(false);
            int colorBlue = ContextCompat.getColor(requireContext(), com.taltedex.taltedex.common.biz.R.color.color_9750EF);
            toolbar.setBackgroundColor(colorBlue);
            toolbarTitle.setTextColor(Color.WHITE);
            toolbarTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_data_white_arrow_down_white, 0);
            imageMsg.setImageResource(R.drawable.home_nav_ic_message_white);
            imageProfile.setImageResource(R.drawable.home_nav_ic_profile_white);
            if (homeRevisionCallback != null) {
                homeRevisionCallback.changeMainStatusColor(colorBlue, false);
            }
        }
    }

    /**
     * 设置标题栏
     *
     * @param title
     */
    protected void setToolbarTitle(String title, int img_id) {

        if (img_id == R.drawable.ic_data_white_arrow_down_black) {
            if (!toolbarBgWhite) {
                img_id = R.drawable.ic_data_white_arrow_down_white;
            }
        }
        if (isAdded() && getContext() != null) {
            if (!TextUtils.isEmpty(title)) {
                toolbarTitle.setText(title);
                Drawable img_right = getContext().getResources().getDrawable(img_id);
                if (img_id == R.drawable.ic_data_white_arrow_up_black) {
                    if (!toolbarBgWhite) {
                        // -1 is the ARGB int 0xFFFFFFFF, the same value as Color.WHITE.
                        DrawableCompat.setTint(img_right, -1);
                    }
                }
                // 这一步必须要做,否则不是一直到图片资源
                img_right.setBounds(0, 0,
                        img_right.getMinimumWidth(),
                        img_right.getMinimumHeight());

                // The relative variant puts the arrow at the end of the text, so it sits on the
                // left in right-to-left layouts.
                toolbarTitle.setCompoundDrawablesRelative(null, null,
                        img_right, null);
                toolbarTitle.setCompoundDrawablePadding(PxDxUtil.dip2px(10.0F));
            }
        }


    }

    private String getTitleDateStr(Date date) {
        return HomeUtils.INSTANCE.getTitle(date);
    }

    /**
     * The dsOutput's own predicted-period flag decides which title wording the utility returns.
     */
    private String getDayState(DayUnitDSOutput dsOutput) {
        return HomeTopTitleUtils.getInstance().getTopTitle(dsOutput, getContext(), dsOutput.isPredictPeriod());
    }

    private void goneRemovePeriod() {
        llRemovePeriodFlag.setVisibility(View.GONE);
    }

    private LinearLayout llRemovePeriodFlag;

    /**
     * Latest temperature for currentDate; displayBBTTemp clears all three and refills them from
     * the last reading in that day's record.
     */
    private Date lastTempTime;
    private String lastTemperature;
    private String lastTemperatureId;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = layoutInflater.inflate(getLayoutId(), container, false);
        AppLog.i("onCreateView");
        cycleReportLayout = rootView.findViewById(R.id.ll_cycle_report);
        cycleReportRedDot = rootView.findViewById(R.id.tv_red_dot_cycle);
        functionButtonLayout = rootView.findViewById(R.id.fl_function_button);
        pregnancyLayout = rootView.findViewById(R.id.fl_pregnancy);
        redemptionCodeFloatingEntry = rootView.findViewById(R.id.home_redemption_code_floating_entry);
        // Created only when missing, so the same dialogs survive a re-created view.
        if (dayLogloadingDialog == null) {
            dayLogloadingDialog = new LoadingDialog(getActivity());
        }
        if (chartLoaddingDialog == null) {
            chartLoaddingDialog = new LoadingDialog(getActivity());
        }
        logsex = rootView.findViewById(R.id.tv_log_sex);
        cycleReportLayout.setOnClickListener((view) -> onBtnVideoClicked());
        logsex.setOnClickListener((view) -> onFunctionButtonClicked(view));
        rootView.findViewById(R.id.tv_log_bbt).setOnClickListener((view) -> onFunctionButtonClicked(view));
        if (redemptionCodeFloatingEntry != null) {
            redemptionCodeFloatingEntry.setOnClickListener((view) -> openRedemptionHomeFloatingButton());
        }
        initToolbar(rootView);
        initChart(rootView);
        initFunctionRecycleView(rootView);
        initBottomView(rootView);
        initDailyLogEntityList();

        EventBus.getDefault().register(this);
        // Lets VideoManger follow this fragment's lifecycle; onDestroyView removes it again.
        getLifecycle().addObserver(VideoManger.INSTANCE);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        AppLog.i("onDestroyView");
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.destroy();
        }
        if (homeRecyclerView != null) {
            // Clears both this fragment's snap-to-top listener and the host's
            // homeRvScrollListener.
            homeRecyclerView.clearOnScrollListeners();
        }
        if (bottomSheetFunctionView != null) {
            bottomSheetFunctionView.destroy();
        }
        getLifecycle().removeObserver(VideoManger.INSTANCE);
        super.onDestroyView();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppLog.i("onViewCreated");
        init();
        initAiBot();
        getActivity().getLifecycle().addObserver(mHomeObserver);
        // The commit runs asynchronously, so the child fragment is attached a little later;
        // applyPregnancyLayout checks isAdded before calling it.
        getChildFragmentManager().beginTransaction().add(R.id.fl_pregnancy, homePregnancyFragment).commit();
        homePregnancyFragment.setCallback(new HomePregnancyCallback() {
            @Override
            public void changeDate(Date date, boolean startLoad) {
                currentDate = date;
                changeTitleBarDate(currentDate);
                // startLoad true reloads chart or pregnancy data for the new date; false only
                // refreshes that day's logs and temperature.
                if (startLoad) {
                    initPeriodAndPregnancyData(date);
                } else {
                    scrollPregnancyView(date);
                }
            }

            @Override
            public void changeToolbarBg(boolean isWhite) {
                changeToolbarColor(isWhite);
            }

            @Override
            public RecyclerView.OnScrollListener getRvScrollListener() {
                return homeRvScrollListener;
            }

            @Override
            public Btrecord getTodayBtrecord() {
                return presenter.getBtrecord();
            }

            @Override
            public void jumpToday() {
                gotoToday();
            }

            @Override
            public void logWeight(Date date) {
                presenter.logWeight(date);
            }

            @Override
            public void onLogBBTClick() {
                // Logging for a future date is refused, the same rule as the function bar buttons.
                if (checkDayInTheFuture()) {
                    return;
                }
                logBBT(true);
                if (isPregnancyMode) {
                    TrackerUtils.trackEvent("Preg/Home/BBT");
                }
            }
        });
        newHomePage = false;
    }

    /**
     * True only between an onResume that passed the splash check and the next onPause; loading
     * dialogs and the remove-period popup use it.
     */
    private boolean isVisibleToUser;

    /**
     * Shows the ask-AI animation once per request from setNeedRefreshAIAskEnter: the flag is
     * cleared as the animation is set up, resized to 55 × 44 dp, and restarted. It does nothing
     * while the entry is disabled or the fragment is hidden.
     */
    private void aiAskAnim() {
        if (MemData.checkAskAIEnter("HOME_PAGE_V1") && isAdded() && isVisible()) {
            if (isNeedRefreshAIAskEnter) {
                if (getActivity() != null) {
                    isNeedRefreshAIAskEnter = false;
                    homeAiBot.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) homeAiBot.getLayoutParams();
                    layoutParams.width = PxDxUtil.dip2px(getActivity(), 55.0F);
                    layoutParams.height = PxDxUtil.dip2px(getActivity(), 44.0F);
                    homeAiBot.setLayoutParams(layoutParams);
                    homeAiBot.setAnimation("ask_ai.json");
                    // Pausing before playing restarts the newly loaded animation from a known
                    // state.
                    homeAiBot.pauseAnimation();
                    homeAiBot.playAnimation();
                    TrackerUtils.trackEvent("Homepage/AskAi/PV");
                }
            }
        }
    }

    /**
     * When the ask-AI entry is enabled it takes over and this method only delegates; otherwise it
     * loads the chat animation for the current mode.
     */
    private void aIbotAnim(boolean ttcPageShowstatus) {
        if (MemData.checkAskAIEnter("HOME_PAGE_V1")) {
            aiAskAnim();
            return;
        }
        // 备孕页面为 true，怀孕模式为 false
        String aiBotAnim;
        aiBotAnim = ttcPageShowstatus ? "chat_ttc.json" : "chat_pg.json";
        homeAiBot.setAnimation(aiBotAnim);
        homeAiBot.playAnimation();
    }

    /**
     * Asks the host to open period logging, then picks one of two tracking events by querying,
     * synchronously, the current user's undeleted cycles. Rows whose cycle number is -100, whose
     * basis is "-99", or whose confirmed start is not after MemData.VALID_TIME_STR are left out;
     * any remaining row selects the second event.
     */
    private void gotoLogPeriod() {
        if (homeRevisionCallback != null) {
            homeRevisionCallback.gotoLogPeriod();
        }
        String stringEvent1 = "ce147181cf8a4dc3e0d31e7c045dde1cce127a684e8669";
        TrackerUtils.trackEvent(stringEvent1);
        List<AlgCycle> menstruationList = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Cyc_menstruation_start_confirm.gt(MemData.VALID_TIME_STR))
                .where(AlgCycleDao.Properties.Deleted.eq(0)).orderAsc(AlgCycleDao.Properties.Cyc_number).list();
        if (menstruationList != null && menstruationList.size() > 0) {
            String stringEvent2 = "4405d555f02f39eb687cde708598a8272f2d9532359622";
            TrackerUtils.trackEvent(stringEvent2);
        } else {
            String stringEvent3 = "969493b499282ee34f162a4a8b7204a36323fd85de466f";
            TrackerUtils.trackEvent(stringEvent3);
        }
    }

    /**
     * Returns true while the presenter is missing, so every logging action that checks it is
     * refused before init() has run.
     */
    private boolean checkDayInTheFuture() {
        if (presenter == null) {
            return true;
        }
        return presenter.checkDayInTheFuture(currentDate);
    }

    /**
     * Bound to the sex and BBT buttons in onCreateView; future dates are refused before either
     * action.
     */
    public void onFunctionButtonClicked(View view) {
        if (checkDayInTheFuture()) {
            return;
        }
        if (view.getId() == R.id.tv_log_sex) {
            logSex();
            AppLog.i("录入sex");
            TrackerUtils.trackBrazeEventNoProperties("3da279fd065aba4aeb4209d0a2a16d352578554ef8fdfd");
        } else if (view.getId() == R.id.tv_log_bbt) {
            logBBT(true);
            BBTTrackUtils.INSTANCE.setTrackValue("1");
        }
    }

    /**
     * Fallback for onClick ids it does not handle itself; only the daily-log and sex ids act,
     * others are ignored.
     */
    private void onLogDataClick(int id) {
        if (checkDayInTheFuture()) {
            return;
        }
        if (id == R.id.ll_bar_log_daily) {
            ARouter.getInstance().build("/home/DailyLogsNewActivity").withSerializable("INTENT_EXTRA_DATE", currentDate).navigation(getActivity());
            TrackerUtils.trackBrazeEventNoProperties("Homepage/Log");
        } else if (id == R.id.ll_sex) {
            logSex();
            AppLog.i("录入sex");
            TrackerUtils.trackBrazeEventNoProperties("3da279fd065aba4aeb4209d0a2a16d352578554ef8fdfd");
        }
    }

    /**
     * fromUserClick is true for button taps and false when a LogBBTMsg opens the dialog.
     */
    private void logBBT(boolean fromUserClick) {
        if (presenter == null) {
            return;
        }
        presenter.logBBT(getActivity(), currentDate, homeRevisionCallback, fromUserClick);
    }

    public void logSex() {
        if (presenter != null) {
            presenter.onSaveSex(currentDate);
        }
    }


    private void getTodayData() {
        AppLog.i("getTodayData");
        getDataByDate(new Date(System.currentTimeMillis()));
    }

    /**
     * Like getDataByDate, but keeps todayPositionInChart and skips the chart load while the
     * presenter is missing; logs and temperature are still refreshed.
     */
    public void getDataByDateNoInit(Date date) {
        lastReceiveEventbus = false;
        // A copy, so later changes to the caller's Date do not move currentDate.
        currentDate = new Date(date.getTime());
        changeTitleBarDate(date);
        if (presenter != null) {
            initPeriodAndPregnancyData(date);
        }
        initDailyLogs(date);
        displayBBTTemp();
    }

    private TextView cycleReportRedDot;
    private boolean lastReceiveEventbus = false;
    private FrameLayout functionButtonLayout;
    private HomeObserver mHomeObserver = new HomeObserver();

    /**
     * 刷新对应的View
     */
    public void initData() {
        if (rootView == null) {
            return;
        }
        showTodayButton(false);
        if (!isCompareNow) {
            getTodayData();
        } else {
            initDailyLogs(currentDate);
            displayBBTTemp();
        }
    }

    /**
     * Full reload for a date: chart or pregnancy data, daily logs and temperature. Resetting
     * todayPositionInChart makes the next curve callback look for today again.
     */
    public void getDataByDate(Date date) {
        todayPositionInChart = -1;
        lastReceiveEventbus = false;
        currentDate = new Date(date.getTime());

        changeTitleBarDate(date);
        initPeriodAndPregnancyData(date);
        initDailyLogs(date);
        displayBBTTemp();
    }

    /**
     * 设置周期回顾的小红点
     */
    public void setCycleReportRedDot(boolean isCheckRedDot) {
        if (cycleReportRedDot != null) {
            cycleReportRedDot.setVisibility(isCheckRedDot || PersonalInfoSp.getInstance().isShowHomePageCycleReport() ? View.VISIBLE : View.GONE);
        }
    }

    private boolean isFirstLoad = true;

    /**
     * Queues a one-button "keep logging" reminder. It is skipped when the presenter reports the
     * cycle as normal, when a reminder was already counted today, or when the per-cycle counter is
     * negative or already 3. Example: a counter of 2 becomes 3 and is saved with today's date, so
     * the next call returns early.
     */
    private void isPopDialog(String source) {

        if (getActivity() == null) {
            return;
        }
        boolean isNormalCycle = presenter.getCycleConfirm(source, 0);
        String begintime = presenter.getBeginCycle(source);

        String remindDate = DataManager.getDefPrefString(getActivity(), MemData.tempID);
        // The counter key joins MemData.tempID with the cycle begin time, so each cycle start has
        // its own count of up to three reminders.
        int remindTimes = DataManager.getDefPrefInt(getActivity(), MemData.tempID + begintime, 0);
        String tempDate = DateUtil.getSimpleDate();

        if (isNormalCycle || tempDate.equals(remindDate) || remindTimes < 0 || remindTimes >= 3) {
            //3次以上就不再提示了
            return;
        }

        remindTimes++;

        AppLog.d("Keep Logging弹框 remindDate:" + remindDate + " tempDate:" + tempDate + " remindTimes:" + remindTimes + " beginTime:" + begintime);

        //保存提醒日期
        DataManager.saveDefPref(getActivity(), MemData.tempID, tempDate);
        DataManager.saveDefPref(getActivity(), MemData.tempID + begintime, remindTimes);

        PregnancyInfo pregnancyInfo = presenter.checkPeriodOrPregnancy(currentDate);
        if (pregnancyInfo == null) {
            AlertDialog dialog = new AlertDialog(getActivity()).builder()
                    .setTitle(getActivity().getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_period_update_matters))
                    .setMsg(getActivity().getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_keep_logging_periodtint))
                    .setCancelable(true)
                    .setPositiveButton(getActivity().getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
            // Handed to the observer rather than shown here, so the dialog appears according to
            // the observer's lifecycle handling.
            mHomeObserver.setDialog(dialog);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (!LocalApplication.getInstance().isInitSplash()) {
            return;
        }
        AppLog.i("onResume");
        isVisibleToUser = true;
        refreshLogTestsBadge();
        if (!isFirstLoad) {
            startCycleReportAnimator();
            setLogPeriodState(isPregnancyMode);
        }
        if (isFirstLoad) {
            //首次进入展示loading
            isFirstLoad = false;
            showChartLoading();
            new Handler().postDelayed(() -> {
                initData();//初始化界面基础数据。
                startCycleReportAnimator();
            }, 1200);
        }
        // Set by refreshHomepageList; the function view's height is reset 600 ms later so the
        // rebuilt modules have time to bind.
        if (needRefreshBottomView) {
            needRefreshBottomView = false;
            new Handler().postDelayed(() -> {
                if (bottomSheetFunctionView != null) {
                    bottomSheetFunctionView.resetHeight();
                }
            }, 600);
        }
        refreshLogSexTitle();
        showRemovePop();
        VideoManger.INSTANCE.onUserVisible(isVisibleToUser);
        setBannersAutoPlay(isVisibleToUser);
        showPoint();
        ImageView cycleReport = rootView.findViewById(R.id.iv_cycle);
        if (presenter != null) {
            // The presenter decides whether the new to-do report icon or the classic cycle-report
            // icon is shown.
            cycleReport.setImageResource(presenter.isNewReport() ? R.drawable.home_ic_to_do : R.drawable.home_ic_cycle_report);
        }
        if (presenter != null) {
            presenter.onResume();
        }
        // A pending ask-AI request replays its setup; otherwise the current animation simply
        // resumes after onPause paused it.
        if (isNeedRefreshAIAskEnter) {
            aiAskAnim();
        } else {
            homeAiBot.playAnimation();
        }
        if (homeRevisionCallback != null) {
            homeRevisionCallback.onHomePageResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisibleToUser = false;
        homeAiBot.pauseAnimation();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    private void showPoint() {
        if (presenter == null) {
            return;
        }
        if (presenter.showProfilePoint()) {
            viewProfileRedDot.setVisibility(View.VISIBLE);
        } else {
            viewProfileRedDot.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isNewHomePage() {
        return false;
    }

    /**
     * 是否展示保证计划icon状态
     */
    private void showPregnancyPlanIconStatus(ImageView view) {
        if (view != null) {
            boolean joinPlanIconStatus = PersonalInfoSp.getInstance().getJoinPregnantPlanStatus(MemData.getUserId());
            if (joinPlanIconStatus) {
                //展示加入后的icon
                view.setImageResource(taltedex.eh.com.pregnancy_plan.R.drawable.ic_join);
            } else {
                //展示没有加入时的icon
                view.setImageResource(taltedex.eh.com.pregnancy_plan.R.drawable.ic_un_join);
            }
        }
    }

    public void changePregnancyPlanIconStatus() {
        if (isAdded() && ivPregnancyPlan != null) {
            try {
                showPregnancyPlanIconStatus(ivPregnancyPlan);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the remove-predicted-period popup once ever: the preference is set after the first
     * showing. It requires the flag view to be visible on screen and records the time so the
     * tap-chart tip waits 3.5 s.
     */
    private void showRemovePop() {
        if (isVisibleToUser && llRemovePeriodFlag != null && llRemovePeriodFlag.getVisibility() == View.VISIBLE) {
            boolean isShow = DataManager.getDataPrefBoolean(getContext(), "KEY_REMOVE_PREDICTED_PERIOD");
            if (homeRevisionCallback != null) {
                if (!isShow) {
                    homeRevisionCallback.showPopRemove(llRemovePeriodFlag, getString(com.taltedex.taltedex.common.biz.R.string.homepage_chart_remove_predicted_period_day));
                    DataManager.saveDataPrefBoolean(getContext(), "KEY_REMOVE_PREDICTED_PERIOD", true);
                    showRemovePopTime = System.currentTimeMillis();
                }
            }
        }

    }


    private long showRemovePopTime = 0;
    public static boolean newHomePage = false;
    /**
     * Set only through changeLogPeriodState; it selects pregnancy-only tracking events and the
     * log-period/expert button pair.
     */
    private boolean isPregnancyMode = false;

    //初始化
    private void init() {//initialization
        presenter = new HomeRevisionPresenter(getActivity(), this);
        if (getActivity() != null) {
            new Update(getActivity()).checkAppVersion();
            new JumpGrade(getActivity()).isJumpGrade(0);
        }
        Map<String, String> windowPolicyParam = new HashMap<>();
        windowPolicyParam.put("type", "1");
        DataManager.sendPostNewHttpRequest("windowPolicy", windowPolicyParam, new BaseCallback<WindowPolicyData>() {
            @Override
            protected void on200Resp(WindowPolicyData response) {
                if (response != null && response.getData() != null) {
                    policyInfo = response.getData().getPolicy();
                }
            }
        });
        //初始化bottomAdapter
        if (presenter != null) {
            presenter.initBottomAdapters(currentDate);
        }
        if (presenter != null) {
            presenter.getFTCNoticeInfo();
        }
        setCycleReportRedDot(MessageRedDotUtil.getInstance().checkCycleReportRedDot());// 显示CycleReport小红点
        shouldZoominAfterNextLoadData = PersonalInfoSp.getInstance().isShowHomePageDayChart();
    }

    private boolean needRefreshBottomView = false;

    /**
     * 更新Home function module
     *
     * @param msg
     */
    @Subcriber
    private void updateFunction(UpdateHomeFunctionMsg msg) {
        if (msg.type == 3) {
            homePregnancyFragment.moduleRefresh();
            return;
        }
        presenter.initFunctionAdapter();
    }

    /**
     * 测试图标回调
     *
     * @param enable
     */
    public void setTestShowActivityIcon(boolean enable) {
        if (bottomSheetFunctionView != null) {
            bottomSheetFunctionView.setActivityIconVisibility(enable);
        }
    }

    @Subcriber
    private void hcgChange(ChangeTestEvent aMsg) {
        initPeriodAndPregnancyData(currentDate);
    }

    /**
     * 新的蓝牙体温传过来，刷新对应的日期
     */
    @Subcriber
    private void handleNewBLETempReceivedMsg(NewBLETempReceivedMsg msg) {
        AppLog.i("handleNewBLETempReceivedMsg");
        List<Temperature> temperatures = msg.getRecBLETempList();
        if (temperatures != null && temperatures.size() > 0) {
            lastTemperatureId = temperatures.get(0).getTemp_id();
            String temperatureDate = temperatures.get(0).getMeasure_date();
            lastTempTime = DateUtil.parseString(temperatureDate);
            lastTemperature = temperatures.get(0).getTemperature();
            AppLog.d("获取蓝牙检测的温度：" + TempUtil.getPolishedTemp(lastTemperature) + " 时间：" + lastTempTime);

            getDataByDate(currentDate);
            isPopDialog(temperatureDate);
        }
    }

    @Subcriber
    private void onInseminationDataChanged(InseminationDataChangedEvent event) {
        if ("INSEMINATION_CYCLE".equals(event.type)) {
            initDailyLogEntityList();
        }
    }

    @Subcriber
    private void onRedemptionHomeFloatingButtonVisible(RedemptionHomeFloatingButtonVisibleMsg msg) {
        if (redemptionCodeFloatingEntry != null && msg != null) {
            redemptionCodeFloatingEntryCode = msg.getCode();
            redemptionCodeFloatingEntry.setVisibility(msg.isVisible() ? View.VISIBLE : View.GONE);
            if (msg.isVisible()) {
                // Raised above sibling views so the chart and panels cannot cover it.
                redemptionCodeFloatingEntry.bringToFront();
            }
        }
    }

    @Subcriber
    private void openLogBBTDialog(LogBBTMsg msg) {
        if (msg.date != null && isAdded() && isVisible()) {
            handler.postDelayed(() -> logBBT(false), 300);
        }
    }

    /**
     * Passes a received code to the Flutter side, hides the entry so it is not shown twice, then
     * opens the redemption page.
     */
    private void openRedemptionHomeFloatingButton() {
        if (getContext() == null) {
            return;
        }
        if (!TextUtils.isEmpty(redemptionCodeFloatingEntryCode)) {
            FlutterUtils.INSTANCE.redemptionClipboardCodeDetected(redemptionCodeFloatingEntryCode);
        }
        if (redemptionCodeFloatingEntry != null) {
            redemptionCodeFloatingEntry.setVisibility(View.GONE);
        }
        FlutterPage.openFlutterPage("redemption_home_floating_button").navigation(getContext());
    }

    @Subcriber
    private void receiverChartDrawShow(ChartDrawDataShowEvent event) {
        if (event != null) {
            int drawType = event.getDrawType();
            boolean predicted = event.isPredicted();
            if (drawType == 1) {
                TrackerUtils.trackEventLimitMultipleTime(predicted ? "Home/PredFerWin/PV" : "Home/FerWin/PV");
            } else if (drawType == 2) {
                TrackerUtils.trackEventLimitMultipleTime(predicted ? "Home/PredLhPeak/PV" : "Home/LhPeak/PV");
            }
        }
    }

    @Subcriber
    private void receiverFertility(DrawData data) {
        if (data == null || getActivity() == null) {
            return;
        }
        int drawType = data.getDrawType();
        boolean predicted = data.isPredicted();
        if (drawType == 1) {
            showFertileWindowDialog(drawType, predicted,
                    getActivity().getResources().getString(predicted ? com.taltedex.taltedex.common.biz.R.string.homepage_predicted_fertile_window : com.taltedex.taltedex.common.biz.R.string.common_fertile_window),
                    getActivity().getResources().getString(predicted ? com.taltedex.taltedex.common.biz.R.string.homepage_predicted_fertile_window_tip : com.taltedex.taltedex.common.biz.R.string.homepage_fertile_window_tip));
            TrackerUtils.trackEvent(predicted ? "Home/PredFerWin/Click" : "Home/FerWin/Click");
        } else if (drawType == 2) {
            showFertileWindowDialog(drawType, predicted,
                    getActivity().getResources().getString(predicted ? com.taltedex.taltedex.common.biz.R.string.homepage_predicted_lh_peak : com.taltedex.taltedex.common.biz.R.string.common_lh_peak),
                    predicted ? getActivity().getResources().getString(com.taltedex.taltedex.common.biz.R.string.homepage_predicted_lh_peak_tip)
                            : getActivity().getResources().getString(com.taltedex.taltedex.common.biz.R.string.homepage_predicted_lh_peak_dialog_tip));
            TrackerUtils.trackEvent(predicted ? "Home/PredLhPeak/Click" : "Home/LhPeak/Click");
        } else if (drawType == 3) {
            if (presenter != null) {
                presenter.openOvuTipDialog(data.getCurrentDataTime());
            }
        }
    }

    @Subcriber
    private void receiverLogSex(LogSexMsg msg) {
        presenter.refreshLogSexTitle(true);
        if (msg == null) {
            return;
        }
        presenter.sexTrack(msg);
    }

    @Subcriber
    private void refreshAllDay(CDrefreshAllDayMsg msg) {
        AppLog.i("-------------新首页数据刷新refreshAllDay---------------");
        getDataByDate(currentDate);
    }

    @Subcriber
    private void refreshBBTViewByChangeUnit(TempUnitChangedMsg msg) {
        displayBBTTemp();
    }

    @Subcriber
    private void refreshBBTViewFromBBTSave(RefreshTempMsg msg) {
        AppLog.i("-------------refreshBBTViewFromBBTSave---------------");
        displayBBTTemp();
        isPopDialog(DateUtil.getDate12(currentDate));
        List<Hardware> pairedDevices = new DevicesModel().getPairedDevices();
        if (pairedDevices != null && pairedDevices.size() != 0) {
            return;
        }
        if (policyInfo == null) {
            Map<String, String> windowPolicyParam = new HashMap<>();
            windowPolicyParam.put("type", "1");
            DataManager.sendPostNewHttpRequest("windowPolicy", windowPolicyParam, new BaseCallback<WindowPolicyData>() {
                @Override
                protected void on200Resp(WindowPolicyData response) {
                    if (response != null && response.getData() != null) {
                        policyInfo = response.getData().getPolicy();
                        new JumpGrade(HomeRevisionFragment.this.getActivity())
                                .showBuyTemp(DateUtil.formatTimestamp(new Date(currentDate.getTime()), DateUtil.FROMAT_YYYYMMDD_24H),
                                        policyInfo.getPolicy());
                    }
                }
            });
            return;
        }
        new JumpGrade(getActivity())
                .showBuyTemp(DateUtil.formatTimestamp(new Date(currentDate.getTime()), DateUtil.FROMAT_YYYYMMDD_24H),
                        policyInfo.getPolicy());
    }

    @Subcriber
    private void refreshDailyLogs(DailyLogsMsg msg) {
        AppLog.i("-------------新首页数据刷新refreshDailyLogs---------------");
        initDailyLogs(currentDate);
        if (presenter != null) {
            presenter.refreshCycleColor(1200L);
        }
    }

    @Subcriber
    private void refreshHomepageList(RefreshHomepageEvent event) {
        AppLog.i("-------------refreshHomepageEvent---------------");
        needRefreshBottomView = true;
        if (presenter != null) {
            presenter.initBottomAdapters(currentDate);
        }
        MembershipUtils.queryMembership();
    }

    @Override
    public void getHomePageBottomAdapters(List<DelegateAdapter.Adapter> adapters) {
        AppLog.devLog("initFunctionRecycleView....getHomePageBottomAdapters");
        createAdapter();
        // Old item views are removed before the adapter list is cleared so the layout manager does
        // not keep views from the previous set.
        virtualLayoutManager.removeAllViews();
        delegateAdapter.clear();
        if (bottomSheetFunctionView != null) {
            bottomSheetFunctionView.resetHeight();
            delegateAdapter.addAdapter(bottomSheetFunctionView);
        }
        if (adapters != null && adapters.size() > 0) {
            delegateAdapter.addAdapters(adapters);
        }

        resetBottomSheet();

        handler.postDelayed(() -> {
            if (adapters != null && adapters.size() > 0) {
                checkNeedShowLogPeriod();
            }
            initDailyLogs(currentDate);
            displayBBTTemp();
        }, 1000);

        // The adapter is set again at the end so the RecyclerView picks up the rebuilt list.
        homeRecyclerView.setAdapter(delegateAdapter);
    }

    private void checkNeedShowLogPeriod() {
    }

    private HomeGuideBean getProfileGuide() {
        return null;
    }

    @Override
    public void checkPeriodState(boolean isPeriod) {
    }

    /**
     * Null until a window-policy request succeeds; refreshBBTViewFromBBTSave fetches it again when
     * still null.
     */
    private WindowPolicyData.PolicyInfo policyInfo;
    private long logBBTTime = 0;

    @Override
    public void logBBTFinish(String errorMsg) {
        AppLog.d("录入BBT耗时：" + (System.currentTimeMillis() - logBBTTime));
        new Handler().post(() -> {
            dismissDayLogLoading();
        });
    }

    /**
     * Sets the initial title and makes it open a date picker. A second tap while the picker shows
     * is ignored, the arrow points up while open and down after dismissal. The picker is built
     * once and reused, reset to currentDate on each opening; Done goes through judgPopDialog
     * before loading the chosen date.
     */
    private void initNewHomeToolbar() {
        showPoint();
        setToolbarTitle(getTitleDateStr(currentDate), R.drawable.ic_data_white_arrow_down_black);
        toolbarTitle.setOnClickListener((view) -> {
            if (timePickerDialog != null && timePickerDialog.getDialog() != null && timePickerDialog.getDialog().isShowing()) {
                return;
            }
            setToolbarTitle(getTitleDateStr(currentDate), R.drawable.ic_data_white_arrow_up_black);
            if (timePickerDialog == null) {
                Date nowDate = new Date();
                timePickerDialog = new TimePickerDialog(getActivity(), true)
                        .builder()
                        .seStarttDate(nowDate)
                        .setCancel(getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_cancel), new TimePickerDialog.OnSelectDateListener() {
                            @Override
                            public void onSelectDate(Date date) {

                            }
                        })
                        .setDone(getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_done), new TimePickerDialog.OnSelectDateListener() {
                            @Override
                            public void onSelectDate(Date date) {
                                if (date != null) {
                                    AppLog.e("选择的时间 = " + date.getTime());
                                    // judgPopDialog lets the presenter decide about switching
                                    // between pregnancy and cycle views before getDataByDate runs.
                                    judgPopDialog(date, (view1) -> getDataByDate(date));
                                }
                            }
                        })
                        .setYearFrame(2017, Calendar.getInstance().get(Calendar.YEAR) + 1)
                        .setYearCyclic(false)
                        .setTitleVisible(false, "")
                        .setYearAndMonthDayVisible()
                        .setBtnColor("#9E3CF8")
                        .setDackgroundDimAmount(0.0F)
                        .setBackgroundCancel(true);
                timePickerDialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        setToolbarTitle(getTitleDateStr(currentDate), R.drawable.ic_data_white_arrow_down_black);
                    }
                });
                if (isPregnancyMode) {
                    TrackerUtils.trackEvent("Preg/Home/Date");
                }
            }
            timePickerDialog.seStarttDate(currentDate);
            timePickerDialog.show();
            if (isNewHomePage()) {
                HomeModuleUtils.INSTANCE.track("Home/Date");
            } else {
                TrackerUtils.trackEvent("Homepage/Date");
            }

        });
    }

    /**
     * Hides the bot when its configuration closes it. Otherwise it plays the mode animation and,
     * after each run ends, schedules one replay 1.5 s later; removing the pending runnable first
     * keeps at most one replay queued. A click opens ask-AI when that entry is enabled, otherwise
     * the bot list.
     */
    private void initAiBot() {
        if (ResourceRequestUtil.getInstance().isCloseHomeAibot) {
            homeAiBot.setVisibility(View.GONE);
            return;
        }
        aIbotAnim(true);
        final Runnable aiBotRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isDetached() && !homeAiBot.isAnimating()) {
                    homeAiBot.playAnimation();
                }
            }
        };
        homeAiBot.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                handler.removeCallbacks(aiBotRunnable);
                handler.postDelayed(aiBotRunnable, 1500);
            }
        });
        homeAiBot.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                if (MemData.checkAskAIEnter("HOME_PAGE_V1")) {
                    FlutterPage.openFlutterPage("AI_ASK").withString("entry", "HOME_GEETINGS").navigation(getContext());
                    TrackerUtils.trackEvent("Homepage/AskAi/Click");
                    return;
                }
                if (isNewHomePage()) {
                    HomeModuleUtils.INSTANCE.track("Home/AIBOT");
                } else {
                    TrackerUtils.trackEvent("Homepage/AIBOT");
                }
                FlutterPage.openFlutterPage(getContext(), "BotList");
            }
        });
    }

    /**
     * Shows the chart loader for five seconds, then rebuilds the bottom modules and closes both
     * loaders.
     */
    public void refreshViewByChangePregnancy() {
        showChartLoading();
        new Handler().postDelayed(() -> {
            refreshBottomAdapter();
            dismissChartLoading();
            dismissDayLogLoading();
        }, 5000);
    }

    public void refreshDiscount() {
        if (isAdded()) {
            if (bottomSheetFunctionView != null) {
                bottomSheetFunctionView.discount();
            }
        }
    }

    /**
     * Collapses the sheet, leaves only the function view in the adapter, then asks the presenter
     * for modules; the full list returns through getHomePageBottomAdapters.
     */
    public void refreshBottomAdapter() {
        AppLog.devLog("initFunctionRecycleView....refreshBottomAdapter");
        resetBottomSheet();
        createAdapter();
        virtualLayoutManager.removeAllViews();
        delegateAdapter.clear();
        if (bottomSheetFunctionView != null) {
            delegateAdapter.addAdapter(bottomSheetFunctionView);
            bottomSheetFunctionView.resetHeight();
        }
        if (presenter != null) {
            presenter.initBottomAdapters(currentDate);
        }
    }

    /**
     * The banner result arrives later through initHomeBanner.
     */
    public void changeBottomBanner() {
        if (isAdded()) {
            if (presenter != null) {
                presenter.getHomeBanner();
            }
        }
    }

    /**
     * 去 setToday
     */
    public void gotoToday() {
        judgPopDialog(new Date(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectToday();
            }
        });

    }

    /**
     * Each guide runs only when GuideUtils allows it and the mode matches; MessageDialogManager
     * decides when to show it under the given key.
     */
    public void guide(boolean isPregnancy, MainTabGuide guide) {
        if (isAdded()) {
            GuideUtils guideUtils = GuideUtils.INSTANCE;
            if (guideUtils.ttcPageShow() && !isPregnancy) {
                MessageDialogManager.getInstance().checkLocalDialogClickShowListener(getActivity(), "pop_home_guide",
                        () -> bottomSheetFunctionView.setGuideDialog(getContext(), presenter));
            }
            if (guideUtils.pregnancyPageShow() && isPregnancy) {
                MessageDialogManager.getInstance().checkLocalDialogClickShowListener(getActivity(), "pop_pregnancy_home_guide",
                        () -> homePregnancyFragment.showGuideDialog(guide, getProfileGuide()));
            }
        }
    }


    /**
     * These overrides keep the interface's default behaviour unchanged.
     */
    @Override
    public void mbBannerSuccess() {
        HomeRevisionContract.IView.super.mbBannerSuccess();
    }

    @Override
    public void homeV3OPKTTCGuide(HomeGuideBean bean) {
        HomeRevisionContract.IView.super.homeV3OPKTTCGuide(bean);
    }

    @Override
    public void loading(boolean isLoading) {
        HomeRevisionContract.IView.super.loading(isLoading);
    }

    @Override
    public void refreshTopImage() {
        HomeRevisionContract.IView.super.refreshTopImage();
    }

    @Override
    public void refreshPregnancyView(PregnancyInfo mocailityId) {
        dismissChartLoading();
        homePregnancyFragment.setData(mocailityId, currentDate);
        AppLog.d("refreshPregnancyView");
    }

    /**
     * Visible means VISIBLE itself, shown through every ancestor and not faded out; an alpha of
     * 0.01 or less counts as hidden.
     */
    public boolean isRedemptionFloatingEntryVisible() {
        return redemptionCodeFloatingEntry != null && redemptionCodeFloatingEntry.getVisibility() == View.VISIBLE && redemptionCodeFloatingEntry.isShown() && redemptionCodeFloatingEntry.getAlpha() > 0.01F;
    }

    /**
     * The day-log loader shown here is closed by checkDailyLogFinish or logBBTFinish.
     */
    private void initDailyLogs(Date date) {
        showDayLogLoading();
        if (presenter != null) {
            presenter.initDailyLogs(date);
        }
    }

    /**
     * Shows a fertile-window or LH-peak explanation whose "learn more" button opens curve
     * education; type 1 uses fertile-window tracking names and any other type LH-peak names. The
     * page view is tracked after show().
     */
    private void showFertileWindowDialog(int type, boolean isPredict, String title, String msg) {
        if (getActivity() == null) {
            return;
        }


        new CommonMessageDialog(getActivity())
                .setTitle(title)
                .setMessage(msg)
                .setDismissDialogAfterClick(true)
                .setRightButtonText(getString(com.taltedex.taltedex.common.biz.R.string.common_learn_more), (view) -> {
                    WebViewUtil.gotoWebView(UrlUtil.getAppWebViewUrl("curveEducation"));
                    if (type == 1) {
                        TrackerUtils.trackEvent(isPredict ? "Home/Popup/PredFerWin/Learn" : "Home/Popup/FerWin/Learn");
                    } else {
                        TrackerUtils.trackEvent(isPredict ? "Home/Popup/PredLhPeak/Learn" : "Home/Popup/LhPeak/learn");
                    }
                })
                .showCloseButton((view) -> {

                })
                .setCancelable(true)
                .show();

        if (type == 1) {
            TrackerUtils.trackEvent(isPredict ? "Home/Popup/PredFerWin/PV" : "Home/Popup/FerWin/PV");
        } else {
            TrackerUtils.trackEvent(isPredict ? "Home/Popup/PredLhPeak/PV" : "Home/Popup/LhPeak/PV");
        }
    }

    /**
     * Skipped while the fragment is not visible, so background reloads show no spinner.
     */
    private void showDayLogLoading() {
        if (dayLogloadingDialog != null && isVisibleToUser) {
            dayLogloadingDialog.show();
        }
    }

    private void dismissDayLogLoading() {
        if (dayLogloadingDialog != null) {
            dayLogloadingDialog.dismiss();
        }
    }

    private void showChartLoading() {
        AppLog.i("====showChartLoading=====");
        if (chartLoaddingDialog != null && isVisibleToUser) {
            chartLoaddingDialog.show();
        }

    }

    private void dismissChartLoading() {
        if (chartLoaddingDialog != null) {
            chartLoaddingDialog.dismiss();
        }
    }

    /**
     * Syncs the sex button title with the daily-log setting. When the setting differs from the
     * presenter's stored value, the current day is reloaded first, then the new value is stored
     * and the label set: log-sex text when true, insemination-cycle text when false.
     */
    @Override
    public void refreshLogSexTitle() {
        boolean logSexTitle = DailyLogSettingUtil.getInstance().isSexPregnancy();
        if (presenter.logSexTitle != logSexTitle) {
            initPeriodAndPregnancyData(currentDate);
        }
        if (logSexTitle) {
            presenter.logSexTitle = true;
            logsex.setText(com.taltedex.taltedex.common.biz.R.string.common_log_sex);
        } else {
            presenter.logSexTitle = false;
            logsex.setText(com.taltedex.taltedex.common.biz.R.string.iui_insemination_cycle);
        }
    }

    @Override
    public void refreshCycleState() {
        if (dayUnitDSOutputList != null && currentChartPosition >= 0 && currentChartPosition < dayUnitDSOutputList.size()) {
            setHomeTopText(dayUnitDSOutputList.get(currentChartPosition));
        }
    }

    /**
     * Opens the new analysis report when the presenter says so, otherwise the cycle-report list;
     * it also clears the stored red-dot flag and records the entry source, "15" for the new page
     * and "1" for this one.
     */
    public void onBtnVideoClicked() {
        if (presenter != null && (presenter.isNewReport())) {
            CycleReportUtils.INSTANCE.jumpCycleAnalysisReport(getActivity());
        } else {
            ARouter.getInstance().build("/pregnancyplan/AllCycleReportActivity").withInt("chooseTabType", 1).withString("entry_source", "home_reports_button").navigation();
        }

        if (isNewHomePage()) {
            HomeModuleUtils.INSTANCE.track("Home/CycleReport/Window");
        } else {
            TrackerUtils.trackEvent("Homepage/CycleReport");
        }
        OrderTrackManager.getInstance().track(OrderTrackManager.Tracks.fm(isNewHomePage() ? "15" : "1"));
        PersonalInfoSp.getInstance().setShowHomePageCycleReport(false);
    }

    @Override
    public void checkDailyLogFinish() {
        AppLog.d("checkDailyLogFinish");
        dismissDayLogLoading();
        if (!noData) {
            if (allDataChart.isMaxZoom()) {
                allDataChart.moveToPosition(currentChartPosition);
            } else if (currentChartPosition >= 0 && currentChartPosition < dayUnitDSOutputList.size()) {
                DayUnitDSOutput dayUnitDSOutput = dayUnitDSOutputList.get(currentChartPosition);
                if (dayUnitDSOutput != null) {
                    int cycleStartPosition = currentChartPosition - (dayUnitDSOutput.getDayOfCycle() - 1);
                    int cyclePositon = dayUnitDSOutput.getCurrentCycle() - 1;
                    if (cyclePositon >= 0 && cyclePositon < cycleList.size()) {
                        List<DayUnitDSOutput> dayUnitDSOutputs = cycleList.get(cyclePositon);
                        if (dayUnitDSOutputs != null) {
                            allDataChart.scaleMinZoom(dayUnitDSOutputs.size(), cycleStartPosition);
                            allDataChart.moveToPosition(currentChartPosition);
                        }
                    }
                }
            } else {
                allDataChart.moveToPosition(currentChartPosition);
            }
        }
        allDataChart.dismissLoading();
    }

    @Override
    public void checkZoomState() {
        showChartLoading();
        if (allDataChart.isMaxZoom() != shouldZoominAfterNextLoadData) {
            if (shouldZoominAfterNextLoadData) {
                zoominChart();
            } else {
                zoomoutChart();
            }
        }
        dismissChartLoading();
    }

    @Override
    public void clickTab(boolean isClick) {
        MainStatusCallbackHelper.clickTab(this, isClick);
    }

    public void drawState(boolean isPregnancy) {
    }

    @Override
    public void showHomeMessageStatus(boolean show) {
        if (homeChatText != null) {
            homeChatText.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Decides whether applyNoDataLayout hides the cycle-status link for the current day.
     */
    public boolean isFuture() {
        return (DateUtil.getDayInterval(LocalDateTime.now().toDate(), currentDate) > 0);
    }

    @Override
    public Date getShowData() {
        return currentDate;
    }

    /**
     * Only an expanded sheet is scrolled to the top and collapsed, with the back-to-top event when
     * asked; the flow bar is disabled in every case.
     */
    public void resetBottomSheet(boolean shouldTrack) {
        AppLog.i("resetBottomSheet");
        if (bottomSheet != null && bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            if (homeRecyclerView != null) {
                homeRecyclerView.scrollToPosition(0);
                if (virtualLayoutManager != null) {
                    virtualLayoutManager.scrollToPosition(0);
                }
            }
            bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            if (shouldTrack) {
                TrackerUtils.trackEvent("Homepage/Backtotop");
            }
        }
        setFlowBarNeedClick(0f);
    }

    public void resetBottomSheet() {
        resetBottomSheet(false);
    }

    @Subcriber
    public void receiverHomeToOvulation(HomeToOvulationFragmentMsg msg) {
        msg.getType();
    }

    /**
     * The presenter gets whether the pregnancy view is showing and whether the day changes; it
     * decides whether and when to call back, and the callback runs the given action.
     */
    private void judgPopDialog(Date date, View.OnClickListener run) {
        presenter.judgPopDialog(date, pregnancyLayout.getVisibility() == View.VISIBLE, !DateUtil.isSameDay(date, currentDate), (pregnancyInfo, needClear) -> {
            // Actions passed in ignore their View argument, so null is passed.
            run.onClick(null);
            return true;
        });
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_no_data_cycle_status || v.getId() == R.id.tv_cycle_status) {
            // The education URL carries the selected day; presenter.cyclePar is appended only when
            // curve data is shown and the parameter is non-empty.
            String simple = DateUtil.getYYMMDDStr(currentDate);
            String url = WebViewUtil.getNewCDNWebUrl(getActivity(), "cycle-color/education?from=homepage&cycleDate=" + simple);
            if (!noData && !TextUtils.isEmpty(presenter.cyclePar)) {
                url += ("&" + presenter.cyclePar);
            }
            WebViewUtil.gotoFullScreenWebView(getContext(), url);
            TrackerUtils.trackEvent("Home/CycleStatus/Click");
        } else if (v.getId() == R.id.tv_no_data_state || v.getId() == R.id.tv_no_data_explain) {
            ARouter.getInstance().build("/maincalendar/EditPeriodActivity").navigation(getActivity());
            TrackerUtils.trackEvent("Home/Top");
        } else if (v.getId() == R.id.ll_period) {
            if (bottomSheet != null && bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        } else if (v.getId() == R.id.ll_scale) {
            AppLog.d("放大缩小图表");
            if (noData) {
                return;
            }

            showChartLoading();
            if (!allDataChart.isMaxZoom()) {
                zoominChart();//放大到日
                TrackerUtils.trackEvent("Homepage/Enlarge");
            } else {
                zoomoutChart();//缩回到周期
                TrackerUtils.trackEvent("Homepage/Small");
            }
            //save zoom state
            PersonalInfoSp.getInstance().saveIsShowHomePageDayChart(allDataChart.isMaxZoom());
            PersonalInfoSp.getInstance().setShowHomePageCycleChartNotTip();
            dismissChartLoading();
        } else if (v.getId() == R.id.ll_bar_take_photo) {
            if (homeRevisionCallback != null) {
                homeRevisionCallback.gotoScanTest();
            }
            TrackerUtils.trackEvent("Homepage/Camera");
            OPKTrackManager.getInstance().putOPK("2");
        } else if (v.getId() == R.id.ll_bar_log_period) {
            gotoLogPeriod();
        } else if (v.getId() == R.id.iv_period_next || v.getId() == R.id.iv_no_data_next) {
            if (allDataChart.isMaxZoom()) {
                scrollChartToChangeDate(1);
            } else {
                scrollChartToChangeCycle(1);
            }
            TrackerUtils.trackEvent("Homepage/Right");
        } else if (v.getId() == R.id.iv_period_previous || v.getId() == R.id.iv_no_data_previous) {
            if (allDataChart.isMaxZoom()) {
                scrollChartToChangeDate(-1);
            } else {
                scrollChartToChangeCycle(-1);
            }
            TrackerUtils.trackEvent("Homepage/Left");
        } else if (v.getId() == R.id.ll_remove_period_flag) {//移除经期
            AppLog.i("用户点击延迟经期 " + currentDate);
            new AlertDialog(getActivity()).builder()
                    .setTitle(getActivity().getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_confirmation))
                    .setMsg(getActivity().getResources().getString(com.taltedex.taltedex.common.biz.R.string.homepage_chart_predicted_period))
                    .setPositiveButton(getActivity().getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_not_now), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    })
                    .setNegativeButton(getActivity().getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_yes), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showChartLoading();
                            //下次经期推测，一键递延
                            NewAlgInfoUtil.fixMenstruationStartForecast(currentDate.getTime() / 1000 + 86400);
                            //重新统计数据
                            NewAlgInfoUtil.recordToCycle();
                        }
                    }).setCancelable(true).show();
            if (v.getId() == R.id.ll_remove_period_flag) {
                TrackerUtils.trackEvent("Homepage/RemoveBubble/Click");
            }
        } else if (v.getId() == R.id.ll_qa) {
            WebViewUtil.gotoWebView(com.taltedex.taltedex.common.biz.R.string.zendesk_qa_fertility_graph, taltedex.eh.com.shop2.R.string.util_qa, getActivity());
            TrackerUtils.trackEvent("Homepage/QA");
        } else if (v.getId() == R.id.view_today || v.getId() == R.id.view_today_no_data) {
            gotoToday();
            if (!isPregnancyMode) {
                TrackerUtils.trackEvent("Homepage/Today");
            }
        } else if (v.getId() == R.id.view_profile) {
            if (homeRevisionCallback != null) {
                homeRevisionCallback.profileClick();
            }
            if (isPregnancyMode) {
                TrackerUtils.trackEvent("Preg/Home/Profile");
            }
        } else if (v.getId() == R.id.iv_pregnancy_plan) {
            if (homeRevisionCallback != null) {
                homeRevisionCallback.guaranteeClick();
            }
        } else if (v.getId() == R.id.home_message_view) {
            if (homeRevisionCallback != null) {
                homeRevisionCallback.messageClick();
            }
            if (isPregnancyMode) {
                TrackerUtils.trackEvent("Preg/Home/Inbox");
            }
        } else if (v.getId() == R.id.ll_bar_ask_an_expert) {
            TrackerUtils.trackEvent("Homepage/AAE");
            AppUtils.gotoAAE(getActivity());
        } else if (v.getId() == R.id.tv_state || v.getId() == R.id.tv_state_explain) {
            if (presenter.stateType == 1) {
                FlutterPage.switchPregnancy(getActivity(), "1", "2");
                TrackerUtils.trackEvent("Home/Top/Track");
            } else if (presenter.stateType == 2) {//排卵试纸引导页面
                presenter.jumpEZTestGuide(getContext(), "25");
                TrackerUtils.trackEvent("Home/Top/Learn", Collections.singletonMap("Page", "LHGuide"));
            } else {//曲线学习页面
                OPKTrackManager.getInstance().putOPK("24");
                String url = UrlUtil.getAppWebViewUrl("curveEducation");
                if (presenter.stateType == 3) {
                    url = UrlUtil.addParamToUrl(url, "peakOrOvu=true");
                }
                WebViewUtil.gotoWebView(url);
                TrackerUtils.trackEvent("Home/Top/Learn", Collections.singletonMap("Page", "Education"));
            }
        } else {
            onLogDataClick(v.getId());
        }

        if (v.getId() == R.id.ll_bar_log_period) {
            HomeModuleUtils.INSTANCE.track("Homepage/SwipeUp/Period");
        } else if (v.getId() == R.id.ll_bar_take_photo) {
            HomeModuleUtils.INSTANCE.track("Homepage/SwipeUp/Tests");
        } else if (v.getId() == R.id.ll_bar_log_daily) {
            HomeModuleUtils.INSTANCE.track("Homepage/SwipeUp/Logs");
        }
    }


    @Override
    public void getCurveListAndPregnancyInfo(PregnancyInfo pregnancyInfo, List<List<DayUnitDSOutput>> curveCycleList, List<DayUnitDSOutput> curveDayList, int position, boolean isDark) {
        // Copied so the data survives if the presenter passed the same list object that
        // dayUnitDSOutputList clears below.
        List<DayUnitDSOutput> curveDays = new ArrayList<>(curveDayList);
        if (todayPositionInChart < 0) {//第一次得到数据，判断是否为今天
            // Only on the first load after a reset: if today appears anywhere in the data, the
            // requested position is remembered.
            for (DayUnitDSOutput day : curveDays) {
                Date curve = new Date(day.getDate());
                if (DateUtil.isSameDay(curve, new Date())) {
                    todayPositionInChart = position;
                    break;
                }
            }
        }


        boolean isToday = false;
        try {
            // An out-of-range position leaves isToday false instead of stopping the method.
            if (curveDays.size() > 0) {
                Date currentCurve = new Date(curveDays.get(position).getDate());
                isToday = DateUtil.isSameDay(currentCurve, new Date());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        refreshBottomRv();
        if (pregnancyInfo == null) {
            AppLog.d("非怀孕");
            // && binds tighter than ||, so data exists when there is a non-empty cycle list or any
            // day at all.
            if (curveCycleList != null && curveCycleList.size() != 0 || curveDays.size() != 0) {
                currentChartPosition = 0;

                cycleList.clear();
                cycleList.addAll(curveCycleList);

                dayUnitDSOutputList.clear();
                dayUnitDSOutputList.addAll(curveDays);

                applyNoDataLayout(false);
                showCycleCompareState(false);
                applyPregnancyLayout(false);
                // The longest cycle sets the x-axis width; cycles of 28, 31 and 26 days give 31.
                int maxPoints = 0;
                for (int i = 0; i < cycleList.size(); i++) {
                    List<DayUnitDSOutput> outputs = cycleList.get(i);
                    if (outputs != null && outputs.size() > maxPoints) {
                        maxPoints = outputs.size();
                    }
                }
                allDataChart.initAllXAxis(dayUnitDSOutputList, maxPoints);
                allDataChart.drawAllDayData(cycleList, dayUnitDSOutputList.get(position));
                currentChartPosition = position;
                AppLog.d("当前的位置：" + currentChartPosition);
                // The chart is finished after 1 ms, or 500 ms when isDark is set, giving the chart
                // time before zooming.
                int delayTime = 1;
                if (isDark) {
                    delayTime = 500;
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (position >= 0 && position < dayUnitDSOutputList.size()) {
                            DayUnitDSOutput dayUnitDSOutput = dayUnitDSOutputList.get(position);
                            setHomeTopText(dayUnitDSOutput);
                        }
                        // The stored preference decides the mode: day zoom centres on the
                        // position, otherwise the chart is scaled to the cycle, then
                        // checkZoomState re-aligns and the host is told the data is ready.
                        if (shouldZoominAfterNextLoadData) {
                            allDataChart.moveByDate(position, shouldZoominAfterNextLoadData);
                            TrackerUtils.trackEvent("Homepage/Chart/Day/PV");
                        } else {
                            zoomoutChart();
                            TrackerUtils.trackEvent("Homepage/Chart/Cycle/PV");
                        }
                        checkZoomState();
                        dismissChartLoading();
                        if (homeRevisionCallback != null) {
                            homeRevisionCallback.onHomePageResume();
                        }
                        if (homeRevisionCallback != null) {
                            homeRevisionCallback.onHomeDataFinishInit();
                        }
                    }
                }, delayTime);

                // todaysStatus changes only when the loaded day is today; destDayStatus always
                // follows the loaded day.
                if (isToday) {
                    this.todaysStatus = 1;
                }
                this.destDayStatus = 1;//计算出在有数据的非怀孕模式
            } else {
                AppLog.d("没有曲线数据");
                this.applyNoDataLayout(true);
                dismissChartLoading();
                if (isToday) {
                    this.todaysStatus = 3;
                }

                this.destDayStatus = 3;//计算出在无数据的非怀孕模式
                if (homeRevisionCallback != null) {
                    homeRevisionCallback.onHomeDataFinishInit();
                }
            }
        } else {
            AppLog.d("怀孕");
            this.applyNoDataLayout(false);
            showCycleCompareState(false);
            this.applyPregnancyLayout(true);
            this.refreshPregnancyView(pregnancyInfo);
            if (isToday) {
                this.todaysStatus = 2;
            }
            this.destDayStatus = 2;//计算出在怀孕模式
            if (homeRevisionCallback != null) {
                homeRevisionCallback.onHomeDataFinishInit();
            }
        }
    }

    /**
     * Also hides the pregnancy layout, so callers that want it call applyPregnancyLayout(true)
     * after this method.
     */
    private void showCycleCompareState(boolean isCompareNow) {
        if (isCompareNow) {
            llDefault.setVisibility(View.GONE);
        } else {
            llDefault.setVisibility(View.VISIBLE);
        }
        this.isCompareNow = isCompareNow;
        pregnancyLayout.setVisibility(View.GONE);
    }

    /**
     * 点击某日，切换到今天
     */
    private void selectToday() {
        shouldZoominAfterNextLoadData = allDataChart.isMaxZoom();
        this.getDataByDateNoInit(new Date(System.currentTimeMillis()));
    }

    /**
     * Switches to cycle zoom around the current day. Example: position 40 on cycle day 5 starts
     * the cycle at 36; cycle 3 selects cycleList index 2, whose length sets the zoom width.
     * Out-of-range positions leave the chart unchanged.
     */
    private void zoomoutChart() {
        if (currentChartPosition < 0 || currentChartPosition >= dayUnitDSOutputList.size()) {
            return;
        } else {
            ivScale.setImageResource(R.drawable.ic_home_chart_full_cycle);
            DayUnitDSOutput dayUnitDSOutput = dayUnitDSOutputList.get(currentChartPosition);
            if (dayUnitDSOutput != null) {
                int cycleStartPosition = currentChartPosition - (dayUnitDSOutput.getDayOfCycle() - 1);
                int cyclePositon = dayUnitDSOutput.getCurrentCycle() - 1;
                if (cyclePositon >= 0 && cyclePositon < cycleList.size()) {
                    List<DayUnitDSOutput> dayUnitDSOutputs = cycleList.get(cyclePositon);
                    if (dayUnitDSOutputs != null) {
                        allDataChart.scaleMinZoom(dayUnitDSOutputs.size(), cycleStartPosition);
                        checkIfShowTodayButtonInMinZoom(cyclePositon);
                    }
                }
            }
        }
    }

    /**
     * Hides the Today button when today falls inside the cycle. The comparison is on
     * DateUtil.getYYMMDDStr text, so it relies on that format sorting like dates.
     */
    private void checkIfShowTodayButtonInMinZoom(int cyclePositon) {
        List<DayUnitDSOutput> dayUnitDSOutputs = cycleList.get(cyclePositon);
        long startCycleTime = dayUnitDSOutputs.get(0).getDate();
        long endCycleTime = dayUnitDSOutputs.get(dayUnitDSOutputs.size() - 1).getDate();
        String today = DateUtil.getYYMMDDStr(new Date());
        String startDate = DateUtil.getYYMMDDStr(new Date(startCycleTime));
        String endDate = DateUtil.getYYMMDDStr(new Date(endCycleTime));
        if (today.compareTo(startDate) >= 0 && today.compareTo(endDate) <= 0) {
            showTodayButton(false);
        } else {
            showTodayButton(true);
        }
    }

    /**
     * 放大到日视图
     */
    private void zoominChart() {
        ivScale.setImageResource(R.drawable.ic_home_chart_full_cycle_back);
        allDataChart.scaleMaxZoom(currentChartPosition);
    }

    private ImageView ivScale;

    //大图表界面上今天按钮
    private void showTodayButton(boolean show) {
        if (homeRevisionCallback != null) {
            homeRevisionCallback.showTodayButton(show);
        }

        try {
            if (show) {
                viewToday.setVisibility(View.VISIBLE);
                viewTodayNoData.setVisibility(View.VISIBLE);
            } else {
                viewToday.setVisibility(View.GONE);
                viewTodayNoData.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            AppLog.d("showTodayButton异常：" + e.getMessage());
        }
    }

    public void refreshTodayButton() {
        showTodayButton(!DateUtil.isSameDay(currentDate, new Date()));
    }

    /**
     * 滑动曲线
     *
     * @param move
     */
    private void scrollChartToChangeDate(final int move) {
        scrollChartToChangeDateFirst(move, false);
    }

    /**
     * The target day is current ± move days; move * 24 * 60 * 60 is an int and then becomes long
     * at 1000L, so move = -1 gives -86,400,000 ms. The presenter decides through judgPopDialog
     * before the move runs; the chart's loader is closed at once unless the move starts from the
     * no-data panel.
     */
    private void scrollChartToChangeDateFirst(final int move, boolean isNoData) {
        judgPopDialog(new Date(currentDate.getTime() + move * 24 * 60 * 60 * 1000L), (view) -> scrollChartToChangeDate(move, isNoData));
        if (!isNoData) {
            allDataChart.dismissLoading();
        }
    }

    private void scrollViewpagerChangeDate(final int move) {
        AppLog.d("需要滑动的天数：" + move + " 当前日期：" + currentDate);
        currentDate = new Date(currentDate.getTime() + move * 24 * 60 * 60 * 1000L);
        changeTitleBarDate(currentDate);
        displayBBTTemp();
        initDailyLogs(currentDate);
    }

    /**
     * Day seen after the previous move; comparing against it decides whether the chart must be
     * redrawn.
     */
    private DayUnitDSOutput lastDayUnitDSOutput = null;

    /**
     * 滑动曲线
     *
     * @param move
     */
    private void scrollChartToChangeDate(final int move, boolean isNoData) {
        showChartLoading();
        AppLog.d("切换天，需要滑动的天数：" + move + " 当前日期：" + currentDate);
        currentDate = new Date(currentDate.getTime() + move * 24 * 60 * 60 * 1000L);
        PregnancyInfo pregnancyInfo = presenter.checkPeriodOrPregnancy(currentDate);
        DayUnitDSOutput dayUnitDSOutput = null;//过程变量，锚点，和以前的日点比较，确定是否需要更新头部气泡
        if (pregnancyInfo == null) {
            if (!presenter.checkDateHaveDayDate(currentDate)) {
                AppLog.d("当前天没有任何数据");
                this.applyNoDataLayout(true);
                dismissChartLoading();
                displayBBTTemp();
                initDailyLogs(currentDate);
                changeTitleBarDate(currentDate);
            } else {
                if (isNoData) {
                    AppLog.d("从无数据滑动到有数据，重新加载");
                    dismissChartLoading();
                    getDataByDate(currentDate);
                } else {
                    this.applyNoDataLayout(false);
                    applyPregnancyLayout(false);
                    // Shifting by move relies on dayUnitDSOutputList holding one entry per
                    // consecutive day.
                    currentChartPosition += move;
                    AppLog.d("切换天，需要切换到的时间：" + currentDate + " 当前新的位置：" + currentChartPosition);
                    dismissChartLoading();
                    displayBBTTemp();
                    initDailyLogs(currentDate);
                    changeTitleBarDate(currentDate);
                    if (currentChartPosition >= 0 && currentChartPosition < dayUnitDSOutputList.size()) {
                        dayUnitDSOutput = dayUnitDSOutputList.get(currentChartPosition);
                        this.setHomeTopText(dayUnitDSOutput);
                    } else {
                        initPeriodAndPregnancyData(currentDate);
                    }
                }
            }
        } else {
            AppLog.d("怀孕");
            this.applyNoDataLayout(false);
            showCycleCompareState(false);
            this.applyPregnancyLayout(true);
            this.refreshPregnancyView(pregnancyInfo);

            displayBBTTemp();
            initDailyLogs(currentDate);
            changeTitleBarDate(currentDate);
        }

        // Only an in-range move sets dayUnitDSOutput, so only that path can redraw here. A cycle
        // change always redraws; inside one cycle a period-state change redraws, except a change
        // between states 1 and 2. Example: 1 to 2 keeps the drawing, 1 to 0 redraws.
        if (lastDayUnitDSOutput != null && dayUnitDSOutput != null) {//不是第一次初始化，同时气泡群不同的状态切换影响曲线
            if (lastDayUnitDSOutput.getCurrentCycle() != dayUnitDSOutput.getCurrentCycle()) {//周期不一样都需要重新绘制
                allDataChart.drawAllDayData(cycleList, dayUnitDSOutput);
            } else {//同一个周期判断状态是否改变
                int lastState = lastDayUnitDSOutput.getPeriodState();
                int nextState = dayUnitDSOutput.getPeriodState();
                if (lastState != nextState) {
                    if ((lastState == 1 || lastState == 2) && (nextState == 1 || nextState == 2)) {//经期互斥

                    } else {
                        allDataChart.drawAllDayData(cycleList, dayUnitDSOutput);
                    }
                }
            }
        }
        // Other paths store null, so the move after a reload or no-data step never redraws from a
        // stale anchor.
        lastDayUnitDSOutput = dayUnitDSOutput;
    }

    /**
     * 滑动曲线
     *
     * @param move
     */
    private void scrollChartToChangeCycle(final int move) {
        AppLog.d("切换周期，需要选中的日期：" + currentDate + " cycle: " + move);
        showChartLoading();
        int startPosition = -1;
        // For a future date, the start is one past the last cycle; a valid current position below
        // overrides it. Example: 5 cycles and a back move give index 4, the last cycle.
        if (currentDate != null && currentDate.getTime() > System.currentTimeMillis() && cycleList != null && !cycleList.isEmpty()) {
            startPosition = cycleList.size();
        }
        if (currentChartPosition >= 0 && currentChartPosition < dayUnitDSOutputList.size()) {//存在当前锚点
            startPosition = dayUnitDSOutputList.get(currentChartPosition).getCurrentCycle() - 1;
        }
        if (move != 0 && startPosition >= 0 && startPosition < cycleList.size()) {
            List<DayUnitDSOutput> cycles = cycleList.get(startPosition);
            if (cycles.size() >= 1) {
                long preStartDate = cycles.get(0).getDate();
                long nextEndDate = cycles.get(cycles.size() - 1).getDate();
                // The day before the cycle's first day and the day after its last; 86,400,000 fits
                // in an int.
                long preDay = preStartDate - 24 * 60 * 60 * 1000;
                long nextDay = nextEndDate + 24 * 60 * 60 * 1000;
                long checkDate;
                if (move > 0) {
                    checkDate = nextDay;
                } else {
                    checkDate = preDay;
                }
                AppLog.d("切换周期需要检测的日期：" + checkDate);
                PregnancyInfo pregnancyInfo = presenter.checkPeriodOrPregnancy(new Date(checkDate));
                if (pregnancyInfo != null) {
                    AppLog.d("切换周期时检测到怀孕数据");
                    dismissChartLoading();
                    currentDate = new Date(checkDate);
                    applyNoDataLayout(false);
                    showCycleCompareState(false);
                    applyPregnancyLayout(true);
                    refreshPregnancyView(pregnancyInfo);
                    displayBBTTemp();
                    initDailyLogs(currentDate);
                    destDayStatus = 2;
                    changeTitleBarDate(currentDate);
                    return;
                }

                if (!presenter.checkDateHaveDayDate(new Date(checkDate))) {
                    AppLog.d("当前周期前一天没有任何数据");
                    currentChartPosition = -1;
                    currentDate = new Date(checkDate);
                    applyNoDataLayout(true);
                    dismissChartLoading();
                    displayBBTTemp();
                    initDailyLogs(currentDate);
                    destDayStatus = 3;
                    changeTitleBarDate(currentDate);
                    return;
                }
            }
        }

        dismissChartLoading();
        int moveIndex = startPosition + move;
        if (moveIndex >= 0 && moveIndex < cycleList.size()) {
            List<DayUnitDSOutput> dayUnitDSOutputs = cycleList.get(moveIndex);
            DayUnitDSOutput centerDayUnitDSOutout = null;
            if (dayUnitDSOutputs != null) {
                checkIfShowTodayButtonInMinZoom(moveIndex);
                // Integer division picks the middle day: a 29-day cycle gives index 14, its 15th
                // day.
                int centerIndex = dayUnitDSOutputs.size() / 2;
                centerDayUnitDSOutout = dayUnitDSOutputs.get(centerIndex);
                if (centerDayUnitDSOutout != null) {
                    currentDate = new Date(centerDayUnitDSOutout.getDate());//重置新的获取日期
                    for (int i = 0; i < dayUnitDSOutputList.size(); i++) {//判断内存中是否存在，如果存在我们刷新头部和bbt
                        DayUnitDSOutput dayUnitDSOutput = dayUnitDSOutputList.get(i);
                        // Matches by exact millisecond value, so currentChartPosition changes only
                        // when the stored day times are identical.
                        if (dayUnitDSOutput != null && currentDate.getTime() == dayUnitDSOutput.getDate()) {//刷新头部
                            applyNoDataLayout(false);
                            applyPregnancyLayout(false);
                            currentChartPosition = i;
                            setHomeTopText(dayUnitDSOutput);
                            break;
                        }
                    }
                }
            }
            AppLog.d("需要切换到的时间：" + currentDate + " 当前新的位置：" + currentChartPosition);
            displayBBTTemp();
            initDailyLogs(currentDate);
            changeTitleBarDate(currentDate);
            if (lastDayUnitDSOutput != null && centerDayUnitDSOutout != null) {//不是第一次初始化，同时气泡群不同的状态切换影响曲线
                if (lastDayUnitDSOutput.getCurrentCycle() != centerDayUnitDSOutout.getCurrentCycle()) {//周期不一样都需要重新绘制
                    allDataChart.drawAllDayData(cycleList, centerDayUnitDSOutout);
                } else {//同一个周期判断状态是否改变
                    int lastState = lastDayUnitDSOutput.getPeriodState();
                    int nextState = centerDayUnitDSOutout.getPeriodState();
                    if (lastState != nextState) {
                        if ((lastState == 1 || lastState == 2) && (nextState == 1 || nextState == 2)) {//经期互斥

                        } else {
                            allDataChart.drawAllDayData(cycleList, centerDayUnitDSOutout);
                        }
                    }
                }
            }
            // Remembered for the next move's redraw decision.
            lastDayUnitDSOutput = centerDayUnitDSOutout;
        } else if (moveIndex < 0) {
            // Before the first cycle: load the day before the first loaded day, which fetches
            // earlier data.
            if (dayUnitDSOutputList.size() > 0) {
                currentChartPosition = -1;
                currentDate = new Date(dayUnitDSOutputList.get(0).getDate() - (24 * 60 * 60 * 1000));
                getDataByDate(currentDate);
                return;
            }
        } else {
            if (dayUnitDSOutputList.size() > 0) {
                // After the last cycle: the position is set past the end until the reload of the
                // day after the last loaded day replaces it.
                currentChartPosition = dayUnitDSOutputList.size() + 1;
                currentDate = new Date(dayUnitDSOutputList.get(dayUnitDSOutputList.size() - 1).getDate() + (24 * 60 * 60 * 1000));
                getDataByDate(currentDate);
                return;
            }
        }
    }

    private boolean haveLhPeakOrBbtSpikeOnCycleOf(DayUnitDSOutput dayUnitDSOutput) {
        for (DayUnitDSOutput day : cycleList.get(dayUnitDSOutput.getCurrentCycle() - 1)) {
            if (day.isHavePeak() || day.isHaveBBTSpike()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void displayBBTTemp() {
        AppLog.d("displayBBTTemp");
        lastTemperature = "";
        lastTemperatureId = "";
        lastTempTime = null;
        Map<String, Btrecord> timeBtrecordMap = MemData.getTimeBtrecordMap();
        if (timeBtrecordMap != null) {
            String keyRecord = DateUtil.getSimpleDateForRecord(currentDate);
            Btrecord btrecord = timeBtrecordMap.get(keyRecord);
            if (btrecord != null) {
                List<Temperature> list = btrecord.getTemperatureList();
                if (list != null && list.size() > 0) {
                    lastTemperature = list.get(list.size() - 1).getTemperature();
                    lastTemperatureId = list.get(list.size() - 1).getTemp_id();
                    lastTempTime = DateUtil.parseString(list.get(list.size() - 1).getMeasure_date());
                    AppLog.d("temperature：" + lastTemperature + " time: " + lastTempTime);
                    setBBTText("" + TempUtil.getPolishedTempForHome(lastTemperature));
                } else {
                    setBBTText("00.00");
                }
            } else {
                setBBTText("00.00");
            }
        } else {
            setBBTText("00.00");
        }
    }

    private FTCHeaderView ftcHeaderView;

    @Override
    public void showFTCView() {
        if (ftcHeaderView == null || !isAdded() || getActivity() == null) {
            return;
        }
        String ftcNoticeInfo = AppSp.getInstance().getFTCNoticeInfo();
        if (!TextUtils.isEmpty(ftcNoticeInfo)) {
            FTCNoticeInfo ftcNoticeInfos = new Gson().fromJson(ftcNoticeInfo, FTCNoticeInfo.class);
            if (ftcNoticeInfos != null && ftcNoticeInfos.getShowNoticeSwitch()) {
                ftcHeaderView.showView(1, ftcNoticeInfos);
            } else {
                ftcHeaderView.setVisibility(View.GONE);
            }
        } else {
            ftcHeaderView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initHomeBanner(HomeBannerModel model) {
        if (bottomSheetFunctionView != null) {
            bottomSheetFunctionView.changeBanner(model);
            bottomSheetFunctionView.discount();
        }
    }

    /**
     * Alpha above 0.5 makes the flow bar and its buttons clickable; callers pass only 0 or 1, so
     * the bar is either fully active or hidden and inert.
     */
    private void setFlowBarNeedClick(float alpha) {
        if (flFunction != null) {
            flFunction.setAlpha(alpha);
            flFunction.setClickable(alpha > 0.5);
        }
        if (viewLogPeriod != null) {
            viewLogPeriod.setClickable(alpha > 0.5);
        }
        if (viewAskAnExpert != null) {
            viewAskAnExpert.setClickable(alpha > 0.5);
        }
        if (viewLogTest != null) {
            viewLogTest.setClickable(alpha > 0.5);
        }
        if (viewLogDaily != null) {
            viewLogDaily.setClickable(alpha > 0.5);
        }
    }

    /**
     * Acts only when the sheet is settled: a collapsed sheet always stops autoplay and an expanded
     * one follows shouldPlay. Only banners that are direct children of the list are found.
     */
    private void setBannersAutoPlay(boolean shouldPlay) {
        if (homeRecyclerView == null || bottomSheet == null || !(bottomSheet.getState() == BottomSheetBehavior.STATE_COLLAPSED || bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED)) {
            return;
        }
        if (bottomSheet.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            shouldPlay = false;
        }
        int childCount = homeRecyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = homeRecyclerView.getChildAt(i);
            if (view instanceof Banner) {
                ((Banner) view).setAutoPlay(shouldPlay);
            }
        }
    }

    private void ensureFirstVideoItemView(ViewGroup parent, AtomicReference<VideoItemLayout> firstVideoItem) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount && firstVideoItem.get() == null; i++) {
            View child = parent.getChildAt(i);
            if (child instanceof VideoItemLayout) {
                int[] location = new int[2];
                child.getLocationInWindow(location);
                if (location[1] > PxDxUtil.dip2px(100.0F)) {
                    firstVideoItem.set((VideoItemLayout) child);
                    return;
                }
            } else if (child instanceof ViewGroup && !(child instanceof ViewPager)) {
                ensureFirstVideoItemView((ViewGroup) child, firstVideoItem);
            }
        }
    }

    /**
     * Ignores state changes while only the function view is loaded. It switches the fold/pull
     * icon, snaps the list back to the top and pauses video on collapse, forwards the state to the
     * host, and updates the static expanded flag and banner autoplay.
     */
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(View bottomSheet, final int newState) {
            if (delegateAdapter == null || delegateAdapter.getAdaptersCount() <= 1) {
                return;
            }
            if (newState == BottomSheetBehavior.STATE_EXPANDED) {//fold button
                if (bottomSheetFunctionView != null) {
                    bottomSheetFunctionView.setBottomState(R.drawable.ic_home_dialog_fold);
                }
            } else {
                if (bottomSheetFunctionView != null) {
                    bottomSheetFunctionView.setBottomState(R.drawable.ic_home_dialog_pull);
                }
            }

            if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                try {
                    if (homeRecyclerView != null && homeRecyclerView.computeVerticalScrollOffset() > 0) {
                        homeRecyclerView.smoothScrollToPosition(0);
                        if (virtualLayoutManager != null) {
                            virtualLayoutManager.scrollToPosition(0);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLog.d("异常：" + e.toString());
                }
            }

            if (homeRevisionCallback != null) {
                homeRevisionCallback.onBottomStateChange(newState);
            }
            if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                VideoManger.INSTANCE.pauseVideo();
            }
            if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                // Throttled to once per LOG_TIME: an expansion at 0 s is tracked, one at 6 s is
                // not, one at 11 s is.
                if (System.currentTimeMillis() - swipeUpTime > LOG_TIME) {
                    TrackerUtils.trackEvent("Homepage/SwipeUp");
                    HomeModuleUtils.INSTANCE.track("Homepage/SwipeUp/PV", null, null);
                    swipeUpTime = System.currentTimeMillis();
                }
            } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                if (System.currentTimeMillis() - swipeDownTime > LOG_TIME) {
                    TrackerUtils.trackEvent("Homepage/SwipeDown");
                    swipeDownTime = System.currentTimeMillis();
                }
            }
            bottomSheetStateExpanded = newState != BottomSheetBehavior.STATE_COLLAPSED;
            setBannersAutoPlay(bottomSheetStateExpanded);
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
            // Maps the slide offset so 0.1 and below give 0 and 1 gives 1, linear between: 0.55
            // gives 1 - 0.45 / 0.9 = 0.5. The flow bar becomes usable only at exactly 1, while the
            // function view's height follows the mapped value.
            if (delegateAdapter != null && delegateAdapter.getAdaptersCount() > 1) {
                float current = 0.0f;
                if (slideOffset >= 0.1F) {
                    if (slideOffset == 1.0F) {
                        current = 1f;
                    } else {
                        current = 1f - (1f - slideOffset) / 0.9f;
                    }
                }
                if (current == 1f) {
                    setFlowBarNeedClick(current);
                } else {
                    setFlowBarNeedClick(0f);
                }
                if (bottomSheetFunctionView != null) {
                    bottomSheetFunctionView.changeViewHeight(current);
                }
            }
        }
    };

    /**
     * Toggles between expanded and collapsed; a sheet that is dragging or settling is left alone.
     */
    private void changeBottomSheet() {
        if (bottomSheet != null) {
            if (bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                if (homeRecyclerView != null) {
                    homeRecyclerView.scrollToPosition(0);
                    if (virtualLayoutManager != null) {
                        virtualLayoutManager.scrollToPosition(0);
                    }
                }
                bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else if (bottomSheet.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }

    /**
     * Pregnancy-view day changes that do not reload still need the day's logs and temperature.
     */
    private void scrollPregnancyView(Date date) {
        initDailyLogs(date);
        displayBBTTemp();
    }

    /**
     * Must be set before onCreateView to be attached to the list there; the pregnancy fragment
     * also reads it through its callback.
     */
    public void setHomeRvScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        this.homeRvScrollListener = onScrollListener;
    }


    /**
     * Binds the Today buttons, clears the temperature text and sets the initial non-pregnancy
     * layout.
     */
    private void initBottomView(View rootView) {
        tvSex = rootView.findViewById(R.id.tv_sex);
        viewToday = rootView.findViewById(R.id.view_today);
        viewToday.setOnClickListener(this);
        viewTodayNoData = rootView.findViewById(R.id.view_today_no_data);
        viewTodayNoData.setOnClickListener(this);
        setBBTText("00.00");
        applyPregnancyLayout(false);
    }

    /**
     * Slides the cycle-report entry from 0 to the util_42_dp offset over 1.5 s, reversed for
     * right-to-left locales. A positive leftover offset from a previous run is first flipped
     * negative.
     */
    private void startCycleReportAnimator() {
        if (isAdded() && getContext() != null) {
            if (cycleReportLayout != null) {
                float translationX = cycleReportLayout.getTranslationX();
                if (translationX > 0) {
                    cycleReportLayout.setTranslationX(-translationX);
                }
                int translationXValue = getContext().getResources().getDimensionPixelSize(taltedex.eh.com.shop2.R.dimen.util_42_dp);
                int layoutDirection = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault());
                if (layoutDirection == 1) {// RTL locale
                    translationXValue *= -1;
                }
                ValueAnimator animator = ValueAnimator.ofInt(0, translationXValue);
                animator.addUpdateListener(animation -> {
                    int tranlationX = (int) animation.getAnimatedValue();
                    cycleReportLayout.setTranslationX(tranlationX);
                });
                animator.setDuration(1500);
                animator.start();
            }
        }
    }

    /**
     * In pregnancy mode the log-period button is hidden and ask-an-expert shown; otherwise the
     * reverse.
     */
    private void setLogPeriodState(boolean clear) {
        if (isAdded()) {
            if (viewLogPeriod != null) {
                viewLogPeriod.setVisibility(clear ? View.GONE : View.VISIBLE);
            }
            if (viewAskAnExpert != null) {
                viewAskAnExpert.setVisibility(clear ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Binds the flow bar and builds the function view. The flow bar is measured before layout so
     * its height can be passed as toolbarHeight. The bottom sheet is attached to the list only on
     * this page type, the adapter starts with just the function view, and a scroll listener
     * handles tracking and snapping.
     */
    private void initFunctionRecycleView(View rootView) {
        flFunction = rootView.findViewById(R.id.fl_function);
        viewLogPeriod = rootView.findViewById(R.id.ll_bar_log_period);
        viewAskAnExpert = rootView.findViewById(R.id.ll_bar_ask_an_expert);
        viewLogPeriod.setOnClickListener(this);
        viewAskAnExpert.setOnClickListener(this);
        viewLogTest = rootView.findViewById(R.id.ll_bar_take_photo);
        viewLogTest.setOnClickListener(this);
        tvLogTestsRedDotBadge = rootView.findViewById(R.id.tv_log_tests_red_dot_badge);
        refreshLogTestsBadge();
        viewLogDaily = rootView.findViewById(R.id.ll_bar_log_daily);
        viewLogDaily.setOnClickListener(this);

        setFlowBarNeedClick(0f);
        // An UNSPECIFIED spec lets the bar report its natural height even though it has not been
        // laid out.
        int sponSize = View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED);
        flFunction.measure(sponSize, sponSize);
        int toolbarHeight = flFunction.getMeasuredHeight();
        boolean newPage = isNewHomePage();
        bottomSheetFunctionView = new BottomSheetFunctionView(getContext(), new BottomSheetFunctionView.FunctionCallback() {
            @Override
            public void onScaleOffset(float current) {
            }

            @Override
            public void onTestClick() {
                ARouter.getInstance().build("/ovulation/OvulationActivity").navigation(getActivity());
                if (isNewHomePage()) {
                    HomeModuleUtils.INSTANCE.track("Home/Tests");
                } else {
                    TrackerUtils.trackEvent("Homepage/Camera");
                }
                if (MemData.mIsInUSMotherActivity) {
                    TrackerUtils.trackEvent("Homepage/Camera/PV");
                }
                OPKTrackManager.getInstance().putOPK("1");
            }

            @Override
            public void onStateClick() {
                if (delegateAdapter == null || delegateAdapter.getAdaptersCount() <= 1) {
                    return;
                }
                changeBottomSheet();
            }

            @Override
            public void onBannerClick(HomeBannerModel homeBannerModel) {
                // A banner with a page type opens the membership page directly, switching to the
                // simple landing template when the banner asks for it. Otherwise the configured
                // deeplink is used, falling back to the membership page when none is set.
                // Non-member tracking fires only on membership paths.
                boolean none = MembershipUtils.isNone();
                String url = "";
                if (homeBannerModel != null) {
                    url = homeBannerModel.getLinkType();
                    HomeBannerModel.MBInfo mbInfo = homeBannerModel.jumpInfo;
                    if (mbInfo != null && mbInfo.pageType != null) {
                        //直接跳到会员简版落地页
                        MembershipUtils.MembershipBean membershipBean = new MembershipUtils.MembershipBean();
                        if (mbInfo.isSimperLandingPage()) {
                            membershipBean.newSimplePage(mbInfo.simpleTemplateId);
                        }
                        MembershipUtils.jumpMembership(getContext(), membershipBean, OpenType.ACTIVE);
                        if (none) {
                            TrackerUtils.trackEvent("Homepage/Membership/Non-member");
                        }
                        return;
                    }
                }
                String homepageDeeplink = ResourceRequestUtil.getInstance().homepageDeeplink;
                if (TextUtils.isEmpty(homepageDeeplink)) {
                    MembershipUtils.jumpMembership(getContext(), OpenType.ACTIVE);
                } else {
                    new BaseHelp().onTypeClick(url, homepageDeeplink, HomeRevisionFragment.this.getContext());
                }
                if (!TextUtils.isEmpty(homepageDeeplink) && homepageDeeplink.contains("membership")) {
                    if (none) {
                        TrackerUtils.trackEvent("Homepage/Membership/Non-member");
                    }
                }
            }

            @Override
            public void onLogPeriodClick() {
                if (homeRevisionCallback != null) {
                    homeRevisionCallback.gotoLogPeriod();
                }
            }

            @Override
            public void onShopClick() {
                // Opens an external product page through ACTION_VIEW and plays the enter
                // transition.
                Uri uri = Uri.parse("https://store.example/products/fetal-doppler");
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(uri);
                startActivity(intent);
                AnimationUtils.enter(getActivity());
                if (isPregnancyMode) {
                    TrackerUtils.trackEvent("Preg/Home/BHM");
                }
            }

            @Override
            public void onLogSexClick() {
                if (checkDayInTheFuture()) {
                    return;
                }
                logSex();
                AppLog.i("录入sex");
                TrackerUtils.trackBrazeEventNoProperties("3da279fd065aba4aeb4209d0a2a16d352578554ef8fdfd");
            }

            @Override
            public void onLogDailyLogClick() {
                if (checkDayInTheFuture()) {
                    return;
                }
                ARouter.getInstance().build("/home/DailyLogsNewActivity").withSerializable("INTENT_EXTRA_DATE", currentDate).navigation(getActivity());
                if (isPregnancyMode) {
                    TrackerUtils.trackEvent("Preg/Home/Log");
                } else {
                    if (isNewHomePage()) {
                        HomeModuleUtils.INSTANCE.track("Home/DailyLog");
                    } else {
                        TrackerUtils.trackBrazeEventNoProperties("Homepage/Log");
                    }
                }
            }

            @Override
            public void onLogBBTClick() {
                if (checkDayInTheFuture()) {
                    return;
                }
                BBTTrackUtils.INSTANCE.setTrackValue("1");
                logBBT(true);
                if (isPregnancyMode) {
                    TrackerUtils.trackEvent("Preg/Home/BBT");
                }
            }

            // Index 1 opens the invite-friends flow; any other index opens ask-an-expert.
            @Override
            public void onActivityClick(int index) {
                if (index == 1) {
                    showInvateFriendsPage();
                } else {
                    TrackerUtils.trackEvent(isPregnancyMode ? "Preg/Home/AAE" : "Homepage/AAE");
                    AppUtils.gotoAAE(getActivity());
                }
            }

            @Override
            public void onWeightLog() {
                if (checkDayInTheFuture()) {
                    return;
                }
                AppLog.i("录入体重");
                if (presenter != null) {
                    presenter.logWeight(currentDate);
                }
                if (isPregnancyMode) {
                    TrackerUtils.trackEvent("Preg/Home/Weight");
                }
            }
        }, toolbarHeight, newPage);
        homeRecyclerView = rootView.findViewById(R.id.rv_function);
        if (!newPage) {
            bottomSheet = BottomSheetBehavior.from(homeRecyclerView);
            bottomSheet.addBottomSheetCallback(bottomSheetCallback);
        }
        AppLog.devLog("initFunctionRecycleView....");
        createAdapter();
        homeRecyclerView.setLayoutManager(virtualLayoutManager);
        delegateAdapter.addAdapter(bottomSheetFunctionView);
        homeRecyclerView.setAdapter(delegateAdapter);
        homeRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (presenter != null) {
                        presenter.setAdapterTrack();
                    }
                }
                // When scrolling stops while the sheet is collapsed, the list is snapped back to
                // the top so a collapsed sheet always shows its first item.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (bottomSheet != null && bottomSheet.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                        try {
                            if (homeRecyclerView != null && homeRecyclerView.computeVerticalScrollOffset() > 0) {
                                homeRecyclerView.smoothScrollToPosition(0);
                                if (virtualLayoutManager != null) {
                                    virtualLayoutManager.scrollToPosition(0);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppLog.d("异常：" + e.toString());
                        }
                    }
                }
            }
        });
        if (homeRvScrollListener != null) {
            homeRecyclerView.addOnScrollListener(homeRvScrollListener);
        }
    }

    /**
     * Binds the toolbar views and click targets, then sets up the date-picker title.
     */
    private void initToolbar(View rootView) {
        toolbar = rootView.findViewById(R.id.toolbar);
        viewProfile = rootView.findViewById(R.id.view_profile);
        viewProfileRedDot = rootView.findViewById(R.id.view_profile_red_dot);
        ivPregnancyPlan = rootView.findViewById(R.id.iv_pregnancy_plan);
        ivPregnancyPlan.setVisibility(View.GONE);
        homeMessageView = rootView.findViewById(R.id.home_message_view);
        homeAiBot = rootView.findViewById(R.id.home_ai_bot);
        homeChatText = rootView.findViewById(R.id.home_chat_text);
        toolbarTitle = rootView.findViewById(R.id.toolbar_title);
        ftcHeaderView = rootView.findViewById(R.id.view_ftc);
        viewProfile.setOnClickListener(this);
        ivPregnancyPlan.setOnClickListener(this);
        homeMessageView.setOnClickListener(this);
        initNewHomeToolbar();
    }


    /**
     * Binds the chart, header and no-data panel, sets chart swipe callbacks and locale text sizes,
     * and creates the two data lists before any presenter callback can fill them. Swipes on the
     * no-data panel move one day, and taps collapse the sheet.
     */
    private void initChart(View rootView) {
        homeLayout = rootView.findViewById(R.id.home_layout);
        noDataLayout = rootView.findViewById(R.id.rl_no_data);
        ivNoData = rootView.findViewById(R.id.iv_no_data);
        //监听空数据界面触摸
        noDataLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        beginMoveX = event.getX();
                        Log.e("sen", "beginMoveX：" + beginMoveX);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        endMoveX = event.getX();
                        Log.e("sen", "endMoveX：" + endMoveX);
                        break;
                    case MotionEvent.ACTION_UP:
                        Log.e("sen", "up endMoveX：" + endMoveX);
                        // No move event means endMoveX is still 0, so the release position is
                        // used.
                        if (endMoveX == 0) {
                            endMoveX = event.getX();
                        }
                        // Under 20 px counts as a tap. Example: down at x = 300 and up at x = 250
                        // is a 50 px leftward swipe, giving move +1, the next day.
                        if (Math.abs(beginMoveX - endMoveX) < 20) {
                            if (bottomSheet != null && bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                                bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            }
                        } else {
                            if (endMoveX > beginMoveX) {
                                noDataScrollChartToChangeDate(-1);
                            } else {
                                noDataScrollChartToChangeDate(1);
                            }
                        }
                        beginMoveX = 0;
                        endMoveX = 0;
                        break;
                    default:
                }
                // Consuming every event keeps the gesture inside the no-data panel.
                return true;
            }
        });
        llPeriod = rootView.findViewById(R.id.ll_period);
        llDefault = rootView.findViewById(R.id.ll_default);
        llFlowFunction = rootView.findViewById(R.id.ll_flow_function);

        HomeChartLayout homeChartLayout = rootView.findViewById(R.id.ll_home_chart);
        homeChartLayout.setShowMarkerView(true);
        allDataChart = homeChartLayout.getHomeCombinedChart();

        ivPeriodPrevious = rootView.findViewById(R.id.iv_period_previous);
        ivPeriodNext = rootView.findViewById(R.id.iv_period_next);
        View ivNoDataPrevious = rootView.findViewById(R.id.iv_no_data_previous);
        View ivNoDataNext = rootView.findViewById(R.id.iv_no_data_next);
        ivNoDataPrevious.setOnClickListener(this);
        ivNoDataNext.setOnClickListener(this);

        View tvNoDataState = rootView.findViewById(R.id.tv_no_data_state);
        tvNoDataState.setOnClickListener(this);


        noDataCycleStatus = rootView.findViewById(R.id.tv_no_data_cycle_status);
        noDataCycleStatus.setOnClickListener(this);
        TextView tvNoDataExplain = rootView.findViewById(R.id.tv_no_data_explain);
        tvNoDataExplain.append(" ›");
        tvNoDataExplain.setOnClickListener(this);
        llQA = rootView.findViewById(R.id.ll_qa);
        tvState = rootView.findViewById(R.id.tv_state);
        tvState.setOnClickListener(this);
        tvStateExplain = rootView.findViewById(R.id.tv_state_explain);
        tvStateExplain.setOnClickListener(this);
        tvCycleState = rootView.findViewById(R.id.tv_cycle_status);
        tvCycleState.setOnClickListener(this);
        llRemovePeriodFlag = rootView.findViewById(R.id.ll_remove_period_flag);
        dayUnitDSOutputList = new ArrayList<>();
        cycleList = new ArrayList<>();

        allDataChart.initChartDefault();

        ivScale = rootView.findViewById(R.id.iv_scale);
        View llScale = rootView.findViewById(R.id.ll_scale);
        llScale.setOnClickListener(this);
        llPeriod.setOnClickListener(this);
        llRemovePeriodFlag.setOnClickListener(this);
        ivPeriodPrevious.setOnClickListener(this);
        ivPeriodNext.setOnClickListener(this);
        llQA.setOnClickListener(this);
        ivScale.setImageResource(R.drawable.ic_home_chart_full_cycle_back);

        allDataChart.setCallback(new HomeCombinedChart.ScrollCallback() {
            @Override
            public void scrollToChangeCycle(int move) {
                scrollChartToChangeCycle(move);
            }

            @Override
            public void scrollToChangeDate(int move) {
                scrollChartToChangeDate(move);
                // A negative move is tracked as SwipeLeft and a positive one as SwipeRight.
                TrackerUtils.trackEvent(move < 0 ? "Homepage/SwipeLeft" : "Homepage/SwipeRight");
            }
        });
        goneRemovePeriod();
        // Header text size follows the locale. With a context the sizes come from dimension
        // resources; otherwise setTextSize(float) takes sp values directly.
        if (isAdded() && getContext() != null) {
            if (LocaleUtil.isEnglish()) {
                tvState.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(taltedex.eh.com.shop2.R.dimen.util_20_sp));
            } else if (LocaleUtil.isSpanish()) {
                tvState.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(taltedex.eh.com.shop2.R.dimen.util_18_sp));
            } else if (LocaleUtil.isItalian()) {
                tvState.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(taltedex.eh.com.shop2.R.dimen.util_20_sp));
            } else if (LocaleUtil.isGerman()) {
                tvState.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(taltedex.eh.com.shop2.R.dimen.util_18_sp));
            } else if (LocaleUtil.isFrench()) {
                tvState.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(taltedex.eh.com.shop2.R.dimen.util_18_sp));
            } else {
                tvState.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(taltedex.eh.com.shop2.R.dimen.util_20_sp));
            }
        } else {
            if (LocaleUtil.isEnglish()) {
                tvState.setTextSize(20);
            } else if (LocaleUtil.isSpanish()) {
                tvState.setTextSize(18);
            } else if (LocaleUtil.isItalian()) {
                tvState.setTextSize(20);
            } else if (LocaleUtil.isGerman()) {
                tvState.setTextSize(18);
            } else if (LocaleUtil.isFrench()) {
                tvState.setTextSize(18);
            } else {
                tvState.setTextSize(20);
            }
        }
    }

    /**
     * Users who joined the invite activity get the share page with their locale and modulePhone=1;
     * others go to the free-test page. Nothing happens without base user info.
     */
    private void showInvateFriendsPage() {
        if (MemData.getUserBaseInfo() != null) {
            UserBaseInfo.FreeTestsInfo freeTestsInfo = MemData.getUserBaseInfo().getFreeTestsInfo();
            if (freeTestsInfo != null) {
                if (freeTestsInfo.isJoinedInviteFriendActivity()) {
                    String urlFormat = UrlUtil.getUrl("app/webview/invitation/share-friends");
                    String url = urlFormat + String.format("?locale=%s&modulePhone=%s", LocaleUtil.getLanguageOutType(), 1);

                    ARouter.getInstance().build("/app/WebView4SharePremomActivity").withString("WEB_URL", url).withString("WEB_TITLE", getString(com.taltedex.taltedex.common.biz.R.string.guarantee_product_get_free_tests)).withBoolean("INTENT_EXTRA_WEB_NEED_RIGHT_BUTTON", true).navigation(getContext());
                    TrackerUtils.trackEvent("Profile/Invite");
                } else {
                    PregnancyPlanUtils.jumpFreeTest(getContext());
                }
            }
        }
    }

    /**
     * The chart loader shown here is closed by the result paths of getCurveListAndPregnancyInfo or
     * refreshPregnancyView.
     */
    private void initPeriodAndPregnancyData(Date date) {
        AppLog.i("initPeriodAndPregnancyData：" + date);
        showChartLoading();
        if (presenter != null) {
            presenter.initPeriodAndPregnancyData(date);
        }
    }

    @Override
    public void initDailyLogEntityList() {
        ServerApi.getDailyLogSettingList(new HttpObserver<DailyLogEntityResponse>() {
            @Override
            public void onServerError(String errCode, ApiErrorResponse error) {
                AppLog.d("获取服务器的dailyLog设置失败");
            }

            @Override
            public void onSuccess(DailyLogEntityResponse aResponse) {
                AppLog.d("获取服务器的dailyLog设置成功");
                if (aResponse != null) {
                    DailyLogSettingUtil.getInstance().saveDailyLogEntitySettingList(aResponse.getItems());
                    refreshLogSexTitle();
                }
            }
        });

    }

    @Subcriber
    public void onTestStripRedDotStateChanged(TestStripRedDotStateChangedEvent event) {
        refreshLogTestsBadge();
    }

    /**
     * The badge count comes from the test-strip red-dot state; when it should not show, the badge
     * is hidden.
     */
    private void refreshLogTestsBadge() {
        if (tvLogTestsRedDotBadge == null) {
            return;
        }
        int badgeCount = TestStripRedDotTargets.homeLogTestsBadgeCount(true, TestStripRedDotUtil.getState());
        if (!TestStripRedDotTargets.shouldShowBadge(badgeCount)) {
            tvLogTestsRedDotBadge.setVisibility(View.GONE);
            return;
        }
        tvLogTestsRedDotBadge.setText(TestStripRedDotTargets.badgeText(badgeCount));
        tvLogTestsRedDotBadge.setVisibility(View.VISIBLE);
    }

    /**
     * Sent to both views so the value is correct whichever one is visible.
     */
    private void setBBTText(String text) {
        if (bottomSheetFunctionView != null) {
            bottomSheetFunctionView.setBBTData(text);
        }
        homePregnancyFragment.setBBTText(text);
    }

    private void noDataScrollChartToChangeDate(int move) {
        scrollChartToChangeDateFirst(move, true);
    }

    private View ivPeriodPrevious;
    private View ivPeriodNext;

    @Override
    public void setWeightData(int isKgOrLb, float weight) {
        homePregnancyFragment.setWeightData(isKgOrLb, weight);
        if (bottomSheetFunctionView != null) {
            bottomSheetFunctionView.setWeightData(isKgOrLb, weight);
        }
    }

    @Override
    public void checkSexState(int sexState) {
        //0:empty  1:sex  other:no sex
        if (bottomSheetFunctionView != null) {
            // The function view takes precedence; tvSex is a fallback used only without it.
            // English literals are used when no activity is attached.
            bottomSheetFunctionView.setSexState(sexState);
        } else if (tvSex != null) {
            if (sexState == 0) {
                tvSex.setText("");
            } else if (sexState == 1) {
                if (getActivity() != null && isAdded()) {
                    tvSex.setText(getActivity().getString(com.taltedex.taltedex.common.biz.R.string.common_had_sex));
                } else {
                    tvSex.setText("Had sex");
                }
            } else {
                if (getActivity() != null && isAdded()) {
                    tvSex.setText(getActivity().getString(com.taltedex.taltedex.common.biz.R.string.calendar_no_sex));
                } else {
                    tvSex.setText("No sex");
                }
            }
        }
    }

    /**
     * Created with this fragment and added once in onViewCreated.
     */
    private HomePregnancyFragment homePregnancyFragment = new HomePregnancyFragment();

    /**
     * Both objects are created once and reused; the delegate adapter is bound to this layout
     * manager.
     */
    private void createAdapter() {
        if (virtualLayoutManager == null) {
            virtualLayoutManager = new VirtualLayoutManager(getActivity());
        }
        if (delegateAdapter == null) {
            delegateAdapter = HomeModuleUtils.INSTANCE.getDelegateAdapter(virtualLayoutManager);
        }
    }

    public void setHomeRevisionCallback(HomeRevisionContract.HomeRevisionInterface homeRevisionCallback) {
        this.homeRevisionCallback = homeRevisionCallback;
    }

    /**
     * Fills the header's state title, explanation and cycle status for a day; the cycle status
     * shows, and is tracked, only when non-empty. The remove-period flag appears only for
     * predicted period days.
     */
    private void setHomeTopText(DayUnitDSOutput dayUnitDSOutput) {
        if (dayUnitDSOutput != null) {
            String dayState = getDayState(dayUnitDSOutput);
            tvState.setText(dayState);
            CharSequence document2 = presenter.getDocument2(dayUnitDSOutput);
            tvStateExplain.setText(document2);
            CharSequence cycleState = presenter.getCycleState(dayUnitDSOutput);
            tvCycleState.setVisibility(TextUtils.isEmpty(cycleState) ? View.GONE : View.VISIBLE);
            tvCycleState.setText(cycleState);
            if (tvCycleState.getVisibility() == View.VISIBLE) {
                TrackerUtils.trackEvent("Home/CycleStatus/PV");
            }
            if (dayUnitDSOutput.isPredictPeriod()) {
                isShowRemovePeriod();
            } else {
                goneRemovePeriod();
            }
        }
    }

    /**
     * The remove-period flag and its popup appear only when the selected day is today.
     */
    private void isShowRemovePeriod() {
        if (!DateUtil.isSameDay(new Date(), currentDate)) {
            AppLog.d("查看的日期不是今天,隐藏 remove period");
            goneRemovePeriod();
        } else {
            llRemovePeriodFlag.setVisibility(View.VISIBLE);
            showRemovePop();
        }
    }

    /**
     * Shows the tap-chart tip under the zoom icon. It needs visibility, data and the stored tip
     * allowance, waits until the remove-period popup has been seen, and keeps 3.5 s from that
     * popup and from the last tip. Example: popup at t, call at t + 2 s is skipped, t + 4 s shows.
     */
    public void showHomeTapChartTip() {
        if (TtcGuideSkipSwitch.skip()) {
            return;
        }
        if (!isVisibleToUser || !isAdded() || noData) {
            return;
        }
        boolean isShow = true;
        if (llRemovePeriodFlag != null && llRemovePeriodFlag.getVisibility() == View.VISIBLE) {
            isShow = DataManager.getDataPrefBoolean(getContext(), "KEY_REMOVE_PREDICTED_PERIOD");
        }

        if (!PersonalInfoSp.getInstance().isShowHomePageCycleChartTip() || !isShow || ivScale == null) {
            return;
        }
        if (System.currentTimeMillis() - showRemovePopTime < 3500 || System.currentTimeMillis() - showHomeTapChartTipTime < 3500) {
            return;
        }
        showHomeTapChartTipTime = System.currentTimeMillis();
        BottomToTopPopup bottomToTopPopup = new BottomToTopPopup(getActivity(), getActivity().getResources().getString(com.taltedex.taltedex.common.biz.R.string.chart_type_popup_tip), true);
        bottomToTopPopup.showToBottom(ivScale);
        PersonalInfoSp.getInstance().increaseShowHomePageCycleChartTip();
    }

    @Override
    public Integer statusBarColor() {
        return MainStatusCallbackHelper.statusBarColor(this);
    }

    @Override
    public void changeLogPeriodState(boolean isPregnancyMode) {
        this.isPregnancyMode = isPregnancyMode;
        setLogPeriodState(isPregnancyMode);
    }

    @Override
    public void setTitle(@Nullable String title) {
        MainStatusCallbackHelper.setTitle(this, title);
    }

    @Override
    public void setConfigId(@Nullable String configId) {
        MainStatusCallbackHelper.setConfigId(this, configId);
    }


    /**
     * Refreshes the bottom modules twice: all of them after 2 s, then those implementing RefreshRv
     * again one second later; errors are logged rather than thrown.
     */
    private void refreshBottomRv() {
        if (handler == null) {
            handler = new Handler();
        }
        handler.postDelayed(() -> {
            try {
                if (delegateAdapter != null) {
                    delegateAdapter.notifyDataSetChanged();
                    handler.postDelayed(() -> {
                        int adaptersCount = delegateAdapter.getAdaptersCount();
                        for (int i = 0; i < adaptersCount; i++) {
                            RecyclerView.Adapter adapter = delegateAdapter.findAdapterByIndex(i);
                            if (adapter != null && adapter instanceof RefreshRv) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }, 1000);
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppLog.d("刷新报错了 refreshBottomRv");
            }
        }, 2000);
    }

    @Override
    public void membershipStateChange() {
        refreshBottomRv();
    }

    private boolean isNeedRefreshAIAskEnter = false;

    /**
     * Sets the pending request and tries at once; if the entry is hidden or disabled, the next
     * onResume picks it up.
     */
    public void setNeedRefreshAIAskEnter() {
        isNeedRefreshAIAskEnter = true;
        aiAskAnim();
    }


}
