/*
 * A fertility chart screen that plots the user's logged test and temperature data either as a
 * scrollable day-by-day combined chart or as a pager of per-cycle charts, with a shimmer skeleton
 * while data loads and a no-data panel with log shortcuts when nothing can be plotted. onResume
 * refreshes the pregnancy flag, registers on the event bus once and, on first show, calls
 * reDrawChart, which builds chart data on an io thread through EHChartConfig and draws it on the
 * main thread. The cycle view goes through ChartPresenter.createCycleData, which reports back via
 * showCycleChart. The chartType field and the static ChartConfig.CHART_ORIENTATION and
 * MAGNIFICATION values are shared by every draw path. While the membership chart gate is locked,
 * only the day view is allowed, and a paywall overlay covers the days before the current cycle.
 */
package taltedex.eh.com.chart.view.chart;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.listener.BarLineChartTouchListener;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp;
import com.taltedex.taltedex.common.biz.api.entity.response.user.EntranceDataBean;
import com.taltedex.taltedex.common.biz.common.MainStatusCallback;
import com.taltedex.taltedex.common.biz.common.MainStatusCallbackHelper;
import com.taltedex.taltedex.common.biz.dialog.guide.ChartShareGuideDialog;
import com.taltedex.taltedex.common.biz.dialog.guide.GuideUtils;
import com.taltedex.taltedex.common.biz.fragment.BaseFragment;
import com.taltedex.taltedex.common.biz.utils.AppUtils;
import com.taltedex.taltedex.common.biz.utils.DailyLogSettingUtil;
import com.taltedex.taltedex.common.biz.utils.EHPermissionUtil;
import com.taltedex.taltedex.common.biz.utils.EcGuideTrackV2;
import com.taltedex.taltedex.common.biz.utils.EventHelp;
import com.taltedex.taltedex.common.biz.utils.JumpGrade;
import com.taltedex.taltedex.common.biz.utils.MembershipFeatureGateChanged;
import com.taltedex.taltedex.common.biz.utils.MembershipFeatureGateManager;
import com.taltedex.taltedex.common.biz.utils.MembershipFeatureGateType;
import com.taltedex.taltedex.common.biz.utils.MembershipUtils;
import com.taltedex.taltedex.common.biz.utils.OpenType;
import com.taltedex.taltedex.common.biz.utils.RecycleViewItemPV;
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils;
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2;
import com.taltedex.taltedex.common.biz.utils.ask_ai.AskAIDataShareUtils;
import com.taltedex.taltedex.common.biz.utils.data.HomeTopTitleUtils;
import com.taltedex.taltedex.common.biz.view.ShimmerLayout;
import com.taltedex.taltedex.common.http.client.EmptyObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;

import org.greenrobot.greendao.query.QueryBuilder;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import taltedex.eh.com.chart.ChartResIds;
import taltedex.eh.com.chart.contract.ChartFragmentContract;
import taltedex.eh.com.chart.custom.EHCombinedChart;
import taltedex.eh.com.chart.eventBusMsg.ChartClickTime;
import taltedex.eh.com.chart.model.entity.ChartCycleEntity;
import taltedex.eh.com.chart.presenter.ChartPresenter;
import taltedex.eh.com.chart.util.ChartBottomUtils;
import taltedex.eh.com.chart.util.ChartConfig;
import taltedex.eh.com.chart.util.ChartTrackV2Utils;
import taltedex.eh.com.chart.util.ChartsBuyOpk;
import taltedex.eh.com.chart.util.EHChartConfig;
import taltedex.eh.com.chart.view.ChartFilterDialog;
import taltedex.eh.com.chart.view.adapter.CycleChartAdapter;
import taltedex.eh.com.chart.view.share.ChartShareUtils;
import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.configure.FlutterSp;
import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.client.DBRequest;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.CoverLine;
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.db.entity.User;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.db.greendao.PregnancyInfoDao;
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao;
import taltedex.eh.com.datalibrary.db.greendao.UserDao;
import taltedex.eh.com.datalibrary.eventBusMsg.DailyLogsMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.EventOpenPhoto;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshChartMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshInsemination;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshMedicineRecordMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshTempMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshUIMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.TempUnitChangedMsg;
import taltedex.eh.com.datalibrary.http.client.BaseCallback;
import taltedex.eh.com.datalibrary.http.postreq.JudgeGradeReq;
import taltedex.eh.com.datalibrary.http.respModel.AddGradeResult;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.AnalyticsConfigUtils;
import taltedex.eh.com.datalibrary.util.OPKTrackManager;
import taltedex.eh.com.datalibrary.util.OrderTrackManager;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.LocaleUtil;
import taltedex.eh.com.utillibrary.util.PxDxUtil;

/**
 * 周期Chart
 */
public class ChartFragment extends BaseFragment implements View.OnClickListener, ChartFragmentContract.IView,MainStatusCallback {

    /**
     * Entrance key sent with the entrance-data request and placed in every membership bean built
     * for the cycle gallery, so each membership route reports the same entrance.
     */
    private static final String ENTRANCE_CHARTS_CYCLE_GALLERY = "CHARTS_CYCLE_GALLERY";
    /**
     * Number of x-axis days left visible before the current cycle while history is locked; with
     * currentCycleStartX at 120, the axis minimum becomes 105 and the paywall overlay covers x 105
     * to 120.
     */
    private static final float HISTORY_PAYWALL_DAYS = 15.0F;

    /**
     * Day-view chart; it is hidden when the no-data panel shows or when the cycle pager replaces
     * it in cycle view.
     */
    private EHCombinedChart ehLineChart;
    private LinearLayout llSampleChart;
    private LinearLayout llLandscapeSampleChart;
    private ChartPresenter chartPresenter;
    private View chartSkeletonRoot;
    private ShimmerLayout chartSkeletonView;
    private LottieAnimationView chartSkeletonLogo;

    private static int LEFT_EDGE_XAXIS_DAY = ChartConfig.DELTA_BEFORE_TODAY - ChartConfig.PORTRAIT_XAXIS_LABEL_COUNT / 2; //竖屏显示序号为 1 的日期
    private View llChartSwitch;
    private TextView tvSetting;
    private View llMore;
    private ImageView ivArrow;
    private ImageView ivFilter;
    private View llFilter;
    private TextView tvFilter;
    private TextView tvOverlay;
    private View flToday;
    private TextView tvToday;
    private FrameLayout flZoom;
    private View llZoomMax, llZoomMin;
    private ImageView ivZoomMax, ivZoomMin;
    private View llNoData, fvShop;
    private TextView tvLogDataTop, tvLogDataBottom, tvEmptyTitle, tvEmptyBottomText;
    private View flConsultation;
    private View flExpertAnswers;
    private TextView tvCycleGallery, tvCycleEnterName;
    private TextView tvLandscapeCycleEnterName;

    private LoadingDialog loadingDialog;

    /**
     * Stays false until onResume has done its first full redraw; a RefreshUIMsg from the main
     * calendar or LH level resets it, so the next onResume redraws again instead of redrawing at
     * once.
     */
    private boolean touched = false;
    /**
     * Pager index of the cycle that contains the current time, used by the Today button and as the
     * zero point for swipe offsets.
     */
    private int todayPosition = 0;
    /**
     * Starts at -1 so no swipe event is tracked before showCycleChart has set a first page.
     */
    private int lastCyclePosition = -1;
    /**
     * True only between a drag start and the pager going idle, so programmatic page changes such
     * as the Today button are not tracked as swipes.
     */
    private boolean isUserDraggingCycle = false;
    private EHChartConfig ehChartConfig;
    private View view;
    private ViewPager viewCycle;
    private CycleChartAdapter cycleChartAdapter;
    /**
     * Middle day of the selected cycle page; zoom-in, overlay and share use it as their date in
     * cycle view.
     */
    private long middleDayTime = 0;
    /**
     * Guards against registering this fragment on the event bus twice across repeated onResume
     * calls; onDestroy resets it.
     */
    private boolean isRegisterBus = false;
    /**
     * Once true, showChartSkeleton does nothing; only showChartSkeletonForRefresh sets it back to
     * false, so a recreated view does not show the first-load skeleton again.
     */
    private boolean chartSkeletonDismissed = false;
    private Handler handler = new Handler();
    private boolean isMore = false;
    /**
     * clickTime comes from ChartClickTime events and screenDayTime from the chart's
     * screenMiddleDay callback; wherever both could apply, a non-zero clickTime wins.
     */
    private long clickTime = 0, screenDayTime = 0;
    /**
     * The draw paths also test for 3, which selects the hour scale instead of the day scale; the
     * shown code assigns only 1 and 2.
     */
    private int chartType = 2;  //1，周期视图；2，按天视图
    private boolean isPregnancy; //是否为孕期状态
    private ChartFilterDialog chartFilterDialog;
    /**
     * Set true in onResume and false in onPause; Fragment.isVisible() is a different check, and
     * showNoDataUI calls that method rather than reading this field.
     */
    private boolean isVisible = false;
    /**
     * Set by the data check callback; while true, the Today button and the paywall overlay stay
     * hidden whatever the scroll position.
     */
    private boolean isNoAllData = false; //无任何数据
    private boolean isNoLHData = false; //无LH数据
    private boolean isNoBBTData = false; //无BBT数据
    /**
     * Holds the opposite of the callback's isNoCycleData argument; zoom-out to cycle view is
     * refused while this field is true.
     */
    private boolean isNoCycleData = false;
    /**
     * True when the orientation change came through onOrientationChangedWithAc, which stops
     * onResume from forcing landscape back to portrait.
     */
    private boolean isChartActivityBack = false;
    private String mConfigId = "";
    /**
     * Set only when the locked-chart CTA actually opened the paywall; onResume consumes it once
     * and re-queries membership so the chart can unlock without a restart.
     */
    private boolean awaitingHistoryPaywallMembershipResult = false;
    /**
     * X value where the current cycle starts in the day chart; NaN means unknown, and then the
     * paywall stays hidden and the axis minimum stays at 0.
     */
    private float currentCycleStartX = Float.NaN;

    private PopupWindow popWnd;
    private TextView tvLhLevel, tvLhLevel2;
    private int popupHeight;

    /**
     * False from the start of a redraw until its draw or error path finishes; in reDrawChart's
     * success path it is set only when the draw is animated.
     */
    private boolean loadChartFinish = false;

    /**
     * Keys of guide banners whose view event was sent successfully, so each banner's view is
     * reported at most once per fragment instance.
     */
    private final Set<String> ecChartGuideViewedIds = new HashSet<>();

    public ChartFragment() {
        // CHART_ORIENTATION is static, so creating any instance resets the shared orientation to
        // portrait (1) for all chart code.
        ChartConfig.CHART_ORIENTATION = 1;
    }


    /**
     * Inflates the layout, wires every view and click handler, and creates the presenter and the
     * EHChartConfig whose callback switches between the chart and the no-data panel; the chart
     * data itself is drawn later from onResume.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLog.i("onCreateView");
        view = inflater.inflate(ChartResIds.layout.chart_fragment, container, false);
        loadingDialog = new LoadingDialog(getActivity());
        ehLineChart = view.findViewById(ChartResIds.id.ehLineChart);
        // Reset on each new view so the paywall overlay stays hidden until the first draw has
        // reported the real cycle start.
        currentCycleStartX = Float.NaN;
        // Tapping the locked-history overlay logs the CTA click and opens the paywall; the await
        // flag is set only when the gate was locked and the paywall opened.
        ehLineChart.setOnHistoryPaywallClickListener(() -> {
            if (getContext() == null) {
                return;
            }
            TrackerUtilsV2.INSTANCE.trackEventClick(
                    "cta_button_clicked", "Locked Chart", "CTA Button", null, null,
                    ChartTrackProperties.lockedChartCtaProperties(), getScenarioName(), getPageName());
            if (MembershipFeatureGateManager.openChartPaywallIfLocked(
                    getContext(), "CHART", "255", OpenType.ACTIVE)) {
                awaitingHistoryPaywallMembershipResult = true;
            }
        });
        chartSkeletonRoot = view.findViewById(ChartResIds.id.chart_skeleton);
        chartSkeletonView = view.findViewById(ChartResIds.id.chart_skeleton_shimmer);
        chartSkeletonLogo = view.findViewById(ChartResIds.id.chart_skeleton_logo);
        // Shown before any data request so the chart area has a placeholder; if an earlier load
        // already dismissed it, this call does nothing.
        showChartSkeleton();
        // When the chart's popup closes, any loading dialog is dismissed and the cover-line check
        // runs.
        ehLineChart.setOnShowListener(new EHCombinedChart.onSetPopShow() {
            @Override
            public void onShow() {
            }
            @Override
            public void onDismiss() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                checkCurrentCoverLine();
            }
        });
        if (getActivity() != null) {
            ehLineChart.setNoDataText(getActivity().getResources().getString(AppResources.string.chart_data_load));
        }

        AppLog.d("chartType = " + chartType);
        chartPresenter = new ChartPresenter(this);
        llSampleChart = view.findViewById(ChartResIds.id.ll_sample_chart);
        llLandscapeSampleChart = view.findViewById(ChartResIds.id.ll_landscape_sample_chart);
        // Orientation 1 is portrait: the portrait sample-chart entry shows and the landscape one
        // hides, and the reverse in landscape.
        llLandscapeSampleChart.setVisibility(ChartConfig.CHART_ORIENTATION == 1 ? View.GONE : View.VISIBLE);
        llSampleChart.setVisibility(ChartConfig.CHART_ORIENTATION == 1 ? View.VISIBLE : View.GONE);
        llSampleChart.setOnClickListener(this);
        llLandscapeSampleChart.setOnClickListener(this);
        llChartSwitch = view.findViewById(ChartResIds.id.ll_chart_switch);
        tvSetting = view.findViewById(ChartResIds.id.tv_setting);
        view.findViewById(ChartResIds.id.ll_setting).setOnClickListener(this);
        llMore = view.findViewById(ChartResIds.id.ll_more);
        llMore.setVisibility(View.GONE);
        ivArrow = view.findViewById(ChartResIds.id.iv_arrow);
        ivFilter = view.findViewById(ChartResIds.id.iv_filter);
        ivFilter.setVisibility(View.INVISIBLE);
        llFilter = view.findViewById(ChartResIds.id.ll_filter);
        llFilter.setOnClickListener(this);
        tvFilter = view.findViewById(ChartResIds.id.tv_filter);
        view.findViewById(ChartResIds.id.ll_overlay).setOnClickListener(this);
        tvOverlay = view.findViewById(ChartResIds.id.tv_overlay);
        flToday = view.findViewById(ChartResIds.id.fv_chart_today);
        flToday.setOnClickListener(this);
        tvToday = view.findViewById(ChartResIds.id.tv_today);
        tvCycleGallery = view.findViewById(ChartResIds.id.tv_cycle_gallery);
        tvCycleEnterName = view.findViewById(ChartResIds.id.tv_cycle_enter_name);
        tvLandscapeCycleEnterName = view.findViewById(ChartResIds.id.tv_landscape_cycle_enter_name);
        // Restores the expanded or collapsed toolbar state kept in isMore when the view is
        // recreated.
        showSettingLayout(isMore);
        flZoom = view.findViewById(ChartResIds.id.fl_zoom);
        // Zoom controls are hidden while history is locked, because only the day view is allowed
        // then.
        if (isHistoryPaywallLocked()) {
            flZoom.setVisibility(View.GONE);
        }
        llZoomMax = view.findViewById(ChartResIds.id.ll_zoom_max);
        llZoomMax.setOnClickListener(this);
        ivZoomMax = view.findViewById(ChartResIds.id.iv_zoom_max);
        llZoomMin = view.findViewById(ChartResIds.id.ll_zoom_min);
        llZoomMin.setOnClickListener(this);
        ivZoomMin = view.findViewById(ChartResIds.id.iv_zoom_min);
        // Besides setting icons and margins, this call also forces day view when history is
        // locked.
        showZoomLayout(chartType);
        llNoData = view.findViewById(ChartResIds.id.ll_no_data);
        fvShop = view.findViewById(ChartResIds.id.fv_shop);
        tvEmptyTitle = view.findViewById(ChartResIds.id.tv_empty_title);
        tvLogDataTop = view.findViewById(ChartResIds.id.tv_log_data_top);
        tvLogDataBottom = view.findViewById(ChartResIds.id.tv_log_data_bottom);
        tvEmptyBottomText = view.findViewById(ChartResIds.id.tv_nodata_config_text);
        llNoData.setVisibility(View.GONE);
        fvShop.setVisibility(View.GONE);
        // Sets the default gallery label at once, then may replace it and the sample-chart click
        // handlers when the banner query returns.
        queryBuyTest();

        AppLog.d(" onCreateView .......");
        // The checkData callback posts its work with runOnUiThread so view changes happen on the
        // main thread whichever thread reports; it does nothing if the fragment has no activity.
        ehChartConfig = new EHChartConfig(ehLineChart, new EHChartConfig.TestDataCallback() {
            @Override
            public void checkData(boolean isNoAllData1, boolean isNoCycleData, boolean isCBBTLH, boolean isAutoLH, boolean isHCGLH, boolean isDualBBT, boolean isTaltedexBBT) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // LH counts as missing only when all three LH kinds are absent; BBT
                            // counts as missing only when dual BBT is absent, while Taltedex BBT
                            // is checked separately below.
                            ChartFragment.this.isNoLHData = !isAutoLH && !isCBBTLH && !isHCGLH;
                            ChartFragment.this.isNoBBTData = !isDualBBT;
                            // The argument is stored negated, so this field is true exactly when
                            // the callback passed false.
                            ChartFragment.this.isNoCycleData = !isNoCycleData;
                            // The no-data view is used when the callback reports no data at all,
                            // or when there is no LH of any kind, no dual BBT and no Taltedex BBT.
                            if (isNoAllData1 || (isNoLHData && isNoBBTData && !isTaltedexBBT)) { //都没数据显示无数据
                                // The no-data path never reaches the draw code that removes the
                                // skeleton, so it is dismissed here.
                                hideChartSkeleton();
                                isNoAllData = true;
                                llNoData.setVisibility(View.VISIBLE);
                                ehLineChart.setVisibility(View.GONE);
                                llChartSwitch.setVisibility(View.GONE);
                                llFilter.setVisibility(View.GONE);
                                flToday.setVisibility(View.GONE);
                                flZoom.setVisibility(View.GONE);
                                // isNoAllData is already true here, so this call clears any
                                // paywall overlay.
                                updateHistoryPaywallVisibility();
                                TrackerUtils.trackEvent("Chart/Log/PV");
                                if (HomeTopTitleUtils.getInstance().lastIsMis(new Date())) {
                                    //最近的一次事件是流产事件
                                    tvEmptyTitle.setText(AppResources.string.home_miscarriage_text_tip);
                                    tvLogDataTop.setVisibility(View.INVISIBLE);
                                    tvLogDataBottom.setVisibility(View.INVISIBLE);
                                    tvEmptyBottomText.setVisibility(View.INVISIBLE);
                                } else {
                                    // 正常显示
                                    showNoDataUI();
                                }
                            } else { //有任何一项数据显示正常
                                isNoAllData = false;
                                llNoData.setVisibility(View.GONE);
                                ehLineChart.setVisibility(View.VISIBLE);
                                llFilter.setVisibility(View.VISIBLE);
                                flToday.setVisibility(View.VISIBLE);
                                // Zoom stays hidden while history is locked, even when there is
                                // data.
                                flZoom.setVisibility(isHistoryPaywallLocked() ? View.GONE : View.VISIBLE);
                                updateHistoryPaywallVisibility();

                            }

                            // The switch is only ever made visible here; when no BBT or LH data
                            // exists it keeps whatever visibility it had before.
                            if (isDualBBT || isCBBTLH || isAutoLH || isHCGLH) { //BBT，LH至少有一项存在数据
                                llChartSwitch.setVisibility(View.VISIBLE);
                            }

                            // When the argument is true, a cycle view falls back to day view and
                            // both zoom buttons are enabled; otherwise both are disabled and show
                            // their disabled icons.
                            if (isNoCycleData) {
                                if (chartType == 1) {
                                    chartType = 2;
                                }
                                showZoomLayout(chartType);
                                llZoomMax.setEnabled(true);
                                llZoomMin.setEnabled(true);
                                llChartSwitch.setVisibility(View.VISIBLE);
                            } else {
                                ivZoomMin.setImageResource(ChartResIds.drawable.chart_zoom_min_disabled);
                                llZoomMin.setEnabled(false);
                                ivZoomMax.setImageResource(ChartResIds.drawable.chart_zoom_max_disabled);
                                llZoomMax.setEnabled(false);
                            }

                        }
                    });
                }
            }

            @Override
            public void checkTodayInScreen(boolean isTodayInScreen) {
                if (!isNoAllData) {
                    flToday.setVisibility(isTodayInScreen ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void screenMiddleDay(long millisTime) {
                screenDayTime = millisTime;
                updateHistoryPaywallVisibility();

                Log.d("chartScreen", "screenDayTime：" + DateUtil.getDate12(screenDayTime));
            }
        });
        flConsultation = view.findViewById(ChartResIds.id.fl_consultation);
        // Opens the provider picker through the router and logs the tap.
        flConsultation.setOnClickListener(v -> {
            ARouter.getInstance().build("/consultation/ChooseProviderActivity").navigation();
            TrackerUtils.trackBrazeEventNoProperties("Popup/Consultation/Chart");
        });
        // Closing the consultation card swaps in the expert-answers entry and saves the choice, so
        // checkShowConsultationEnter keeps the card closed later.
        view.findViewById(ChartResIds.id.iv_close).setOnClickListener(v -> {
            flConsultation.setVisibility(View.GONE);
            flExpertAnswers.setVisibility(View.VISIBLE);
            PersonalInfoSp.getInstance().setCloseChartConsultationEnter();
            TrackerUtils.trackBrazeEventNoProperties("Popup/Consultation/Chart/Cancel");
        });
        flExpertAnswers = view.findViewById(ChartResIds.id.fl_expert_answers);
        // The paid-success page-view name is stored before opening the expert answers screen,
        // presumably for that screen to read.
        flExpertAnswers.setOnClickListener(v -> {
            TrackerUtils.trackEvent("Charts/ExpertAnswers");
            TrackerUtilsV2.INSTANCE.trackEventClick("aae_button_clicked", "Full Screen", "AAE Button", null, null,null);
            FlutterSp.getInstance().setAEEPaySuccessPV("Charts/ExpertAnswers/Pay/Success");
            AppUtils.gotoAAE(getActivity());
            OrderTrackManager.getInstance().track(OrderTrackManager.Tracks.fm("33"));
        });
        AnalyticsConfigUtils.getInstance().sendAnalyticsScreen("Chart");



        viewCycle = view.findViewById(ChartResIds.id.view_cycle);
        // Keeps middleDayTime, swipe tracking and the Today button in step with the selected cycle
        // page.
        viewCycle.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (cycleChartAdapter != null) {
                    middleDayTime = cycleChartAdapter.getMiddleDayTime(position);
                }
                // With the today page at 5, a drag from page 4 to page 3 logs "left" with offset
                // -2; pages set by code are skipped because no drag is in progress.
                if (isUserDraggingCycle && lastCyclePosition >= 0 && position != lastCyclePosition) {
                    ChartTrackV2Utils.trackCycleSwipe(
                            position < lastCyclePosition ? "left" : "right",
                            position - todayPosition);
                }
                lastCyclePosition = position;
                // The Today button hides only on the page that contains today, and it never shows
                // while there is no data.
                if (!isNoAllData) {
                    if (position == todayPosition) {
                        flToday.setVisibility(View.GONE);
                    } else {
                        flToday.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The settling state leaves the flag as it is, so a page chosen while a dragged
                // page settles still counts as a swipe.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    isUserDraggingCycle = true;
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    isUserDraggingCycle = false;
                }
            }
        });

        // Text sizes and the switch width are tuned per language so labels fit; a language not
        // listed keeps the sizes from the layout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llChartSwitch.getLayoutParams();
        if (LocaleUtil.isEnglish()) {
            tvToday.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tvSetting.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tvOverlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tvFilter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            layoutParams.width = (int) getResources().getDimension(R.dimen.util_82_dp);
        } else if (LocaleUtil.isSpanish()) {
            tvToday.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tvSetting.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            tvOverlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            tvFilter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            layoutParams.width = (int) getResources().getDimension(R.dimen.util_90_dp);
        } else if (LocaleUtil.isItalian()) {
            tvToday.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tvSetting.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            tvOverlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            tvFilter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            layoutParams.width = (int) getResources().getDimension(R.dimen.util_92_dp);
        } else if (LocaleUtil.isGerman()) {
            tvToday.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tvSetting.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            tvOverlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            tvFilter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            layoutParams.width = (int) getResources().getDimension(R.dimen.util_88_dp);
        } else if (LocaleUtil.isFrench()) {
            tvToday.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            tvSetting.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tvOverlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tvFilter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            layoutParams.width = (int) getResources().getDimension(R.dimen.util_88_dp);
        } else if (LocaleUtil.isArabic()) {
            tvToday.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvSetting.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvOverlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvFilter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            layoutParams.width = (int) getResources().getDimension(R.dimen.util_85_dp);
        } else if (LocaleUtil.isJapanese()) {
            tvToday.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tvSetting.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            tvOverlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tvFilter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            layoutParams.width = (int) getResources().getDimension(R.dimen.util_88_dp);
        } else if (LocaleUtil.isPortuguese()) {
            tvToday.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tvSetting.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            tvOverlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            tvFilter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            layoutParams.width = (int) getResources().getDimension(R.dimen.util_88_dp);
        }
        // The width change takes effect only once the params are set back on the view.
        llChartSwitch.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * If the current time falls within the start and end dates of any cached cover line, JumpGrade
     * gets frame switch 6 with the current date-time; only the first match is used, and nothing
     * happens without a context or cover lines.
     */
    private void checkCurrentCoverLine() {
        Context context = getContext();
        if (context != null) {
            List<CoverLine> mCoverLineList = MemData.getCoverLineList();
            if (mCoverLineList != null && mCoverLineList.size() > 0) {
                for (CoverLine coverLine : mCoverLineList) {
                    if (coverLine != null) {
                        //用getTime()方法获取时间戳
                        if (System.currentTimeMillis() >= DateUtil.getYYMMDDDate(coverLine.getStart_date()).getTime()
                                && System.currentTimeMillis() <= DateUtil.getYYMMDDDate(coverLine.getEnd_date()).getTime()) {
                            JumpGrade jumpGrade = new JumpGrade(context);
                            jumpGrade.setFrameSwitch(6, DateUtil.currentDateTime());
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts from the default Cycle Gallery label, then scans the returned banners: a
     * CycleGalleryAtChart banner with button text swaps in that text and makes both sample-chart
     * entries open the banner, and a ChartGuidePageGetTest banner refreshes the no-data panel.
     */
    private void queryBuyTest() {
        //如果配置bannerPage=CycleGalleryAtChart请求成功，替换成你的码 否则显示Cycle Gallery
        if (isAdded() && getActivity() != null) {
            tvCycleEnterName.setVisibility(View.GONE);
            tvCycleGallery.setVisibility(View.VISIBLE);
            tvLandscapeCycleEnterName.setText(getActivity().getResources().getString(AppResources.string.member_benefits_title_sample_charts));
        }

        // The callback can arrive after the fragment has left its activity, so each branch checks
        // isAdded again, either here or inside showNoDataUI.
        ChartsBuyOpk.getInstance().queryTest(datas -> {
            if (datas == null || datas.isEmpty()) {
                return;
            }
            for (CalendarBannerResp resp : datas) {
                if ("CycleGalleryAtChart".equals(resp.bannerPage)) {
                    if (!TextUtils.isEmpty(resp.pageTypeButtonText) && isAdded() && !isDetached()) {
                        tvCycleEnterName.setVisibility(View.VISIBLE);
                        tvCycleGallery.setVisibility(View.GONE);
                        tvCycleEnterName.setText(resp.pageTypeButtonText);
                        tvLandscapeCycleEnterName.setText(resp.pageTypeButtonText);
                        tvCycleEnterName.setMaxLines(1);
                        // These listeners replace the onClick(this) routing set in onCreateView,
                        // so after this the sample-chart taps open the banner instead of the
                        // gallery and membership logic.
                        llSampleChart.setOnClickListener(v -> {
                            TrackerUtilsV2.INSTANCE.trackEventClick("cycle_gallery_button_clicked", "Full Screen", "Cycle Gallery Button", "Membership&EC-Product Banner", resp.id, null);
                            new EventHelp().bannerClick(resp, getActivity());
                        });
                        llLandscapeSampleChart.setOnClickListener(v -> {
                            TrackerUtilsV2.INSTANCE.trackEventClick("cycle_gallery_button_clicked", "Full Screen", "Cycle Gallery Button", "Membership&EC-Product Banner", resp.id, null);
                            new EventHelp().bannerClick(resp, getActivity());
                        });
                    }

                } else if ("ChartGuidePageGetTest".equals(resp.bannerPage)) {
                    showNoDataUI();
                }

            }
        });
    }


    /**
     * Dispatches toolbar, zoom, Today and sample-chart taps by view id; each branch keeps
     * chartType, the settings panel state and the tracking in step.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ChartResIds.id.ll_setting) {
            // Toggles and applies the settings panel in one step; tracking fires only when it
            // opens.
            showSettingLayout(isMore = !isMore);
            if (isMore) {
                TrackerUtils.trackEvent("Charts/Setting");
                ChartTrackV2Utils.trackToolbarEntryClick("settings");
            }
        } else if (id == ChartResIds.id.ll_filter) {
            // The filter icon shows only while the dialog is open; the dismiss listener hides it
            // again.
            ivFilter.setVisibility(View.VISIBLE);
            TrackerUtils.trackEvent("Charts/Filter");
            ChartTrackV2Utils.trackToolbarEntryClick("filter");
            // Built lazily and set to null on dismiss, so each tap after a dismiss builds a fresh
            // dialog with current settings.
            if (chartFilterDialog == null) {
                chartFilterDialog = new ChartFilterDialog(getActivity(), new ChartFilterDialog.DialogClickListener() {
                    @Override
                    public void onConfirm(boolean isShowBbt, boolean isShowBlue, int modeNumber) {
                        // Visibility preferences are stored as 1 for shown and 2 for hidden, then
                        // the chart is redrawn without animation; in cycle view that only
                        // refreshes the pager adapter.
                        UserInfoSp.getInstance().setBBTShowState(isShowBbt ? 1 : 2);
                        UserInfoSp.getInstance().setTaltedexShowState(isShowBlue ? 1 : 2);
                        UserInfoSp.getInstance().setAllRatioShowState(modeNumber);
                        reDrawChart(isPregnancy, false, false, false);
                    }
                });
                chartFilterDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        ivFilter.setVisibility(View.INVISIBLE);
                        // Dismissing the filter flips the settings panel state rather than setting
                        // it to a fixed value.
                        isMore = !isMore;
                        showSettingLayout(isMore);
                        chartFilterDialog = null;
                    }
                });
            }
            chartFilterDialog.showDialog();
        } else if (id == ChartResIds.id.ll_overlay) {
            ChartTrackV2Utils.trackOverlayButtonClick();
            // While history is locked the paywall opens instead of the overlay screen.
            if (MembershipFeatureGateManager.openChartPaywallIfLocked(getContext(), "CHART", "255")) {
                return;
            }
            TrackerUtils.trackEvent("Charts/Overlay");
            ivFilter.setVisibility(View.INVISIBLE);

            showSettingLayout(isMore = !isMore);
            // The overlay opens on the selected cycle's middle day in cycle view, and otherwise on
            // the tapped day or, failing that, the screen's middle day.
            if (chartType == 1) {
                startActivity(OverlayActivity.gotoOverlayActivity(getActivity(), middleDayTime, "native_chart"));
            } else {
                startActivity(OverlayActivity.gotoOverlayActivity(getActivity(), (clickTime == 0) ? screenDayTime : clickTime, "native_chart"));
            }
        } else if (id == ChartResIds.id.fv_chart_today) {
            // showLoading skips the dialog when the skeleton is already showing.
            showLoading();
            if (chartType == 1) {
                if (viewCycle != null) {
                    viewCycle.setCurrentItem(todayPosition, true);
                }
                loadingDialog.dismiss();
            } else {
                //停止拖动惯性
                try {
                    BarLineChartTouchListener touchListener = (BarLineChartTouchListener) ehLineChart.getOnTouchListener();
                    touchListener.stopDeceleration();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Centering runs 500 ms later, and the loading dialog is dismissed after it.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ehChartConfig != null) {
                            ehChartConfig.centerToday(false);
                        }
                        loadingDialog.dismiss();
                    }
                }, 500);
            }
            TrackerUtils.trackEvent("Charts/Today");
        } else if (id == ChartResIds.id.ll_zoom_max) {
            // Zoom-in works only from cycle view: it switches to day view with magnification 2 and
            // redraws centered on the selected cycle's middle day.
            if (chartType == 1) {
                AppLog.d("放大到天视图：" + middleDayTime);
                TrackerUtils.trackEvent("Charts/Large");
                ChartTrackV2Utils.trackZoomClick("in", "day");
                chartType = 2;
                updateHistoryPaywallVisibility();
                ChartConfig.MAGNIFICATION = 2;
                ehLineChart.setVisibility(View.VISIBLE);
                viewCycle.setVisibility(View.GONE);
                zoomToOneDay(isPregnancy, middleDayTime);
            }
            showZoomLayout(chartType);
        } else if (id == ChartResIds.id.ll_zoom_min) {
            // Zoom-out is refused while history is locked, and also when the isNoCycleData field
            // is true.
            if (isHistoryPaywallLocked()) {
                return;
            }
            if (chartType == 2) {
                if (isNoCycleData) {
                    return;
                }
                AppLog.d("缩小到周期视图：" + (clickTime == 0 ? screenDayTime : clickTime));
                TrackerUtils.trackEvent("Charts/Small");
                ChartTrackV2Utils.trackZoomClick("out", "cycle");
                chartType = 1;
                updateHistoryPaywallVisibility();
                if (chartPresenter != null) {
                    // The cycle data builds asynchronously, and the pager appears when the
                    // presenter calls showCycleChart.
                    showChartSkeletonForRefresh();
                    chartPresenter.createCycleData(true);
                }
            }
            showZoomLayout(chartType);
        } else if (id == ChartResIds.id.ll_sample_chart || id == ChartResIds.id.ll_landscape_sample_chart) {
            TrackerUtils.trackEvent("Charts/SampleCharts");
            TrackerUtilsV2.INSTANCE.trackEventClick("cycle_gallery_button_clicked", "Full Screen", "Cycle Gallery Button", null, null, null);
            // Users with no membership or the lowest tier go to a membership page; everyone else
            // opens the sample charts module.
            if (MembershipUtils.isNoneOrBronze()) {
                openChartsCycleGalleryMembership();
            } else {
                AppUtils.tryOpenModule(getContext(), "https://app.example/inapp/sampleCharts?entrySource=charts_fullscreen");
            }
            OrderTrackManager.getInstance().track(OrderTrackManager.Tracks.fm("32"));
        }
    }

    /**
     * Pregnant users go straight to the pregnancy membership page; otherwise the server's entrance
     * data decides the page, and errors pass null so the default TTC entrance is used.
     */
    private void openChartsCycleGalleryMembership() {
        if (TrackCommonUtils.INSTANCE.isPregnancy()) {
            MembershipUtils.MembershipBean membershipBean = new MembershipUtils.MembershipBean();
            membershipBean.entranceType = ENTRANCE_CHARTS_CYCLE_GALLERY;
            MembershipUtils.jumpPregnancyMembership(getContext(), membershipBean);
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("entranceType", ENTRANCE_CHARTS_CYCLE_GALLERY);
        ServerApi.execute(ServerApi.apiService().getEntranceData(params), new EmptyObserver<EntranceDataBean>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                openTtcChartsCycleGalleryMembership(null);
            }

            @Override
            public void onServerError(String errorCode, ApiErrorResponse errorResponse) {
                super.onServerError(errorCode, errorResponse);
                openTtcChartsCycleGalleryMembership(null);
            }

            @Override
            public void onSuccess(EntranceDataBean result) {
                super.onSuccess(result);
                openTtcChartsCycleGalleryMembership(result);
            }
        });
    }

    /**
     * Picks the first matching route: a simple landing page when the data says so and has a
     * template id, a membership landing page with the entrance params, or otherwise the plain TTC
     * entrance type.
     */
    private void openTtcChartsCycleGalleryMembership(EntranceDataBean data) {
        MembershipUtils.MembershipBean membershipBean = new MembershipUtils.MembershipBean();
        if (data != null && data.isSimperLandingPage() && !TextUtils.isEmpty(data.templateId)) {
            membershipBean.newSimplePage(data.templateId, ENTRANCE_CHARTS_CYCLE_GALLERY);
        } else if (data != null && data.isMembershipLandingPage()) {
            Map<String, Object> params = new HashMap<>();
            params.put("entranceType", ENTRANCE_CHARTS_CYCLE_GALLERY);
            membershipBean.setParams(params);
        } else {
            membershipBean.setTTCEntranceType(ENTRANCE_CHARTS_CYCLE_GALLERY);
        }
        MembershipUtils.jumpMembership(getContext(), membershipBean);
    }

    /**
     * Expanded, the toolbar wraps its content with a shadow background; collapsed, it has a fixed
     * 35 dp height with the default background and the more arrow.
     */
    private void showSettingLayout(boolean b) {
        if (b) {
            llMore.setVisibility(View.VISIBLE);
            ivArrow.setImageResource(ChartResIds.drawable.chart_ic_collapse_arrow);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llChartSwitch.getLayoutParams();
            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            llChartSwitch.setBackground(getResources().getDrawable(ChartResIds.drawable.chart_function_shadow));
            llChartSwitch.setLayoutParams(layoutParams);
        } else {
            llMore.setVisibility(View.GONE);
            ivArrow.setImageResource(ChartResIds.drawable.chart_ic_more_arrow);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llChartSwitch.getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.util_35_dp);
            llChartSwitch.setBackground(getResources().getDrawable(ChartResIds.drawable.chart_function_shadow_default));
            llChartSwitch.setLayoutParams(layoutParams);
        }
    }

    /**
     * While history is locked it forces day view and hides zoom. Otherwise the button that leads
     * to the current view shows as disabled, and the bottom margin depends on orientation,
     * pregnancy and the sex-pregnancy setting: in portrait without that setting, a pregnant user
     * gets 220 dp. Without an activity, fixed dp values are used instead; any exception is logged
     * and ignored.
     */
    private void showZoomLayout(int type) {
        if (isHistoryPaywallLocked()) {
            ensureDayViewWhenHistoryLocked();
            flZoom.setVisibility(View.GONE);
            return;
        }
        try {
            if (type == 1) { //縮小
                ivZoomMin.setImageResource(ChartResIds.drawable.chart_zoom_min_disabled);
                ivZoomMax.setImageResource(ChartResIds.drawable.chart_zoom_max);
            } else if (type == 2) { //放大
                ivZoomMin.setImageResource(ChartResIds.drawable.chart_zoom_min);
                ivZoomMax.setImageResource(ChartResIds.drawable.chart_zoom_max_disabled);
            }

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) flZoom.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            boolean isSexPregnancy = DailyLogSettingUtil.getInstance().isSexPregnancy();

            if (getActivity() != null) {
                if (ChartConfig.CHART_ORIENTATION == 1) {
                    if (isSexPregnancy) {
                        layoutParams.bottomMargin = (int) (isPregnancy
                                ? getActivity().getResources().getDimension(R.dimen.util_200_dp)
                                : getActivity().getResources().getDimension(R.dimen.util_180_dp));
                    } else {
                        layoutParams.bottomMargin = (int) (isPregnancy
                                ? getActivity().getResources().getDimension(R.dimen.util_220_dp)
                                : getActivity().getResources().getDimension(R.dimen.util_200_dp));
                    }
                } else {
                    layoutParams.bottomMargin = (int) getActivity().getResources().getDimension(R.dimen.util_95_dp);
                }
                layoutParams.rightMargin = (int) getActivity().getResources().getDimension(R.dimen.util_31_dp);
            } else {
                if (ChartConfig.CHART_ORIENTATION == 1) {
                    layoutParams.bottomMargin = isPregnancy ? PxDxUtil.dip2px(220) : PxDxUtil.dip2px(200);
                } else {
                    layoutParams.bottomMargin = PxDxUtil.dip2px(125);
                }
                layoutParams.rightMargin = PxDxUtil.dip2px(32);
            }

            flZoom.setLayoutParams(layoutParams);
        } catch (Exception e) {
            AppLog.d("showZoomLayout异常：" + e.toString());
        }
    }

    /**
     * Fills the no-data panel for two cases: no data of any kind, and cycle data present but no
     * BBT or LH. The guide banner's description and explanation replace the default texts when
     * they are set, and the banner is read once at the start so every later check uses the same
     * object.
     */
    private void showNoDataUI() {
        synchronized (this) {
            final CalendarBannerResp chartGuidePageGetTestBannerResp = ChartsBuyOpk.getInstance().getChartGuidePageGetTestBannerResp();
            if (!isAdded() || isDetached() || getActivity() == null) {
                return;
            }
            // This calls Fragment.isVisible(), not the isVisible field, so the panel is not
            // updated while the fragment is hidden.
            if (!this.isVisible()) {
                return;
            }

            // With no cycle, BBT or LH data, the title comes from the banner or the default tip,
            // and the shop button always hides.
            if (this.isNoCycleData && isNoBBTData && isNoLHData) {
                llNoData.setVisibility(View.VISIBLE);
                if (chartGuidePageGetTestBannerResp != null) {
                    if (!TextUtils.isEmpty(chartGuidePageGetTestBannerResp.description)) {
                        tvEmptyTitle.setText(chartGuidePageGetTestBannerResp.description);
                    } else {
                        tvEmptyTitle.setText("");
                    }
                    if (!TextUtils.isEmpty(chartGuidePageGetTestBannerResp.explanation)) {
                        tvEmptyBottomText.setVisibility(View.VISIBLE);
                        tvEmptyBottomText.setText(chartGuidePageGetTestBannerResp.explanation);
                    } else {
                        tvEmptyBottomText.setVisibility(View.GONE);
                    }
                } else {
                    tvEmptyTitle.setText(getActivity().getResources().getString(AppResources.string.chart_no_data_tip1));
                    tvEmptyBottomText.setVisibility(View.GONE);
                }
                fvShop.setVisibility(View.GONE);

                setDefaultNoDataBtnUI();

            } else if (!isNoCycleData && isNoBBTData && isNoLHData) {
                // Cycle data exists but no BBT or LH: a banner with a link or a membership type
                // adds the shop button, and without a banner only an ovulation-test prompt shows.
                llNoData.setVisibility(View.VISIBLE);
                if (chartGuidePageGetTestBannerResp != null) {
                    if (!TextUtils.isEmpty(chartGuidePageGetTestBannerResp.description)) {
                        tvEmptyTitle.setText(chartGuidePageGetTestBannerResp.description);
                    } else {
                        tvEmptyTitle.setText("");
                    }
                    if (!TextUtils.isEmpty(chartGuidePageGetTestBannerResp.explanation)) {
                        tvEmptyBottomText.setVisibility(View.VISIBLE);
                        tvEmptyBottomText.setText(chartGuidePageGetTestBannerResp.explanation);
                    } else {
                        tvEmptyBottomText.setVisibility(View.GONE);
                    }
                    // Without a link and without a membership type there is nothing to sell, so
                    // the default period and ovulation buttons are used.
                    if (TextUtils.isEmpty(chartGuidePageGetTestBannerResp.link) && !chartGuidePageGetTestBannerResp.isMembershipType()) {
                        //没有获取更多排卵试纸按钮
                        fvShop.setVisibility(View.GONE);
                        tvLogDataTop.setVisibility(View.VISIBLE);
                        setDefaultNoDataBtnUI();
                    } else {
                        Map<String, Object> trackInfo = new HashMap<>();
                        trackInfo.put("Link", chartGuidePageGetTestBannerResp.link);
                        trackInfo.put(TrackerUtils.CONFIG_ID, chartGuidePageGetTestBannerResp.id);

                        fvShop.setVisibility(View.VISIBLE);
                        tvLogDataTop.setVisibility(View.GONE);
                        fvShop.setOnClickListener(v -> {
                            new EventHelp().bannerClick(chartGuidePageGetTestBannerResp, getActivity());
                            TrackerUtils.trackEvent("Chart/GetOVU/Click", trackInfo);
                            EcGuideTrackV2.INSTANCE.chartGuide(
                                    true, chartGuidePageGetTestBannerResp.id,
                                    chartGuidePageGetTestBannerResp.link)
                                    .send();
                        });
                        setDefaultNoDataBtnUI();
                        TrackerUtils.trackEvent("Chart/GetOVU/PV", trackInfo);
                        // The banner id is the key; with an empty id and link "x", the key is
                        // "link:x".
                        final String cacheKey = TextUtils.isEmpty(chartGuidePageGetTestBannerResp.id)
                                ? "link:" + chartGuidePageGetTestBannerResp.link
                                : chartGuidePageGetTestBannerResp.id;
                        if (!ecChartGuideViewedIds.contains(cacheKey)) {
                            // The view event fires when the shop button becomes visible, but only
                            // if this banner is still the current one and not yet recorded; the
                            // key is saved only when sending succeeds, so a failed send is tried
                            // again on a later showing.
                            RecycleViewItemPV.INSTANCE.trackPVWhenVisible(fvShop, () -> {
                                if (ChartsBuyOpk.getInstance().getChartGuidePageGetTestBannerResp()
                                        == chartGuidePageGetTestBannerResp
                                        && !ecChartGuideViewedIds.contains(cacheKey)
                                        && EcGuideTrackV2.INSTANCE.chartGuide(
                                        false, chartGuidePageGetTestBannerResp.id,
                                        chartGuidePageGetTestBannerResp.link)
                                        .send()) {
                                    ecChartGuideViewedIds.add(cacheKey);
                                }
                                return Unit.INSTANCE;
                            });
                        }
                    }
                } else {
                    // No guide banner: the top button goes to ovulation-test logging and the
                    // bottom button and text are hidden.
                    tvEmptyTitle.setText(getActivity().getResources().getString(AppResources.string.chart_no_data_tip1));
                    tvLogDataTop.setText(getActivity().getResources().getString(AppResources.string.chart_log_ovulation_tests));
                    tvLogDataTop.setOnClickListener(v -> {
                        // When getScreenNow is true the tap does nothing.
                        if (!UserInfoSp.getInstance().getScreenNow()) {
                            TrackerUtils.trackEvent("Chart/Log");
                            if (isPregnancy) {
                                ARouter.getInstance().build("/ovulation/OvulationActivity").navigation();
                            } else {
                                ARouter.getInstance().build("/ovulation/OvulationActivity").navigation();
                                // Outside pregnancy, the test screen opens and an EventOpenPhoto
                                // is posted so the camera opens by default.
                                EventBus.getDefault().post(new EventOpenPhoto()); //添加试纸，默认打开相机
                            }
                            OPKTrackManager.getInstance().putOPK("6");
                        }
                    });
                    tvLogDataBottom.setVisibility(View.GONE);
                    tvEmptyBottomText.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Sets the top button to the period editor and the bottom button to ovulation-test logging;
     * callers check getActivity() before calling, since it is used without a null check here.
     */
    private void setDefaultNoDataBtnUI() {
        tvLogDataTop.setText(getActivity().getResources().getString(AppResources.string.chart_log_my_period));
        tvLogDataTop.setOnClickListener(v1 -> {
            ARouter.getInstance().build("/maincalendar/EditPeriodActivity").navigation();
            TrackerUtils.trackEvent("Chart/Period");
        });
        tvLogDataBottom.setText(getActivity().getResources().getString(AppResources.string.chart_log_ovulation_tests));
        tvLogDataBottom.setVisibility(View.VISIBLE);
        tvLogDataBottom.setOnClickListener(v1 -> {
            if (!UserInfoSp.getInstance().getScreenNow()) {
                TrackerUtils.trackEvent("Chart/Log");
                if (isPregnancy) {
                    ARouter.getInstance().build("/ovulation/OvulationActivity").navigation();
                } else {
                    ARouter.getInstance().build("/ovulation/OvulationActivity").navigation(); //添加试纸，默认打开相机
                    EventBus.getDefault().post(new taltedex.eh.com.datalibrary.eventBusMsg.EventOpenPhoto());
                }
                OPKTrackManager.getInstance().putOPK("6");
            }
        });
    }

    private void setSynServer(final int type) {
        AppLog.i("选中的type = " + type);
        if (TextUtils.equals("read", "release")) {
            return;
        }
        DataManager.sendDBRequest(new DBRequest() {
            @Override
            public void dbOperation() {
                List<User> users = DBManager.getDaoInstance().getUserDao().queryBuilder()
                        .where(UserDao.Properties.User_id.eq(MemData.userId)).build().list();
                User user;
                if (users != null && users.size() > 0) {
                    user = users.get(0);
                } else {
                    user = null;
                }
                if (user != null) {
                    MemData.showTemChartType = type;
                    Log.i("myChart", "showTemChartType = " + MemData.showTemChartType);
                    user.setShowTemChartType(type);
                    user.setSyncType(0);
                    DBManager.getDaoInstance().getUserDao().update(user);
                }
                if (user != null) {
                    user.uploadUnsyncData();
                }
            }
        });
        DataManager.sendPostHttpRequest("setUserSettingTemperatureShow", new JudgeGradeReq(MemData.getAuthToken(), type),
                new BaseCallback<AddGradeResult>() {
            @Override
            protected void on200Resp(AddGradeResult result) {
            }
        });
    }


    /**
     * Cycles whose confirmed start is at or before this time are left out of the consultation
     * count.
     */
    private final long illState = DateUtil.stringDateToLong(MemData.VALID_TIME_STR);
    /**
     * Used only to format times for log messages.
     */
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", DateUtil.DEFAULT_LOCALE);

    /**
     * Shows the skeleton only for the first load, until it has been dismissed once.
     */
    private void showChartSkeleton() {
        if (!chartSkeletonDismissed && chartSkeletonRoot != null) {
            showChartSkeletonInternal();
        }
    }

    /**
     * Used before every redraw: it closes the loading dialog so only one indicator shows, then
     * forces the skeleton back on.
     */
    private void showChartSkeletonForRefresh() {
        dismissLoading();
        chartSkeletonDismissed = false;
        showChartSkeletonInternal();
    }

    /**
     * Cancelling a running fade first matters: otherwise its end action would set the view to GONE
     * right after it is shown again.
     */
    private void showChartSkeletonInternal() {
        if (chartSkeletonRoot == null) {
            return;
        }
        chartSkeletonRoot.animate().cancel();
        chartSkeletonRoot.setAlpha(1f);
        chartSkeletonRoot.setVisibility(View.VISIBLE);
        if (chartSkeletonView != null) {
            chartSkeletonView.startShimmer();
        }
        if (chartSkeletonLogo != null) {
            chartSkeletonLogo.playAnimation();
        }
    }

    /**
     * Marks the skeleton dismissed even when it is not visible, so a later first-load call does
     * not bring it back; a visible skeleton fades out over 200 ms and then becomes GONE.
     */
    private void hideChartSkeleton() {
        if (chartSkeletonRoot == null || chartSkeletonRoot.getVisibility() != View.VISIBLE) {
            chartSkeletonDismissed = true;
            return;
        }
        chartSkeletonDismissed = true;
        if (chartSkeletonView != null) {
            chartSkeletonView.stopShimmer();
        }
        if (chartSkeletonLogo != null) {
            chartSkeletonLogo.cancelAnimation();
        }
        chartSkeletonRoot.animate()
                .alpha(0f)
                .setDuration(200)
                .withEndAction(() -> chartSkeletonRoot.setVisibility(View.GONE))
                .start();
    }

    private boolean isChartSkeletonShowing() {
        return chartSkeletonRoot != null && chartSkeletonRoot.getVisibility() == View.VISIBLE;
    }

    /**
     * History is locked when the membership gate says the CHART feature should lock.
     */
    private boolean isHistoryPaywallLocked() {
        return MembershipFeatureGateManager.shouldLock(MembershipFeatureGateType.CHART);
    }

    /**
     * Does nothing unless history is locked and the cycle view is active; it then switches to day
     * view with magnification 2 and swaps the pager out for the chart.
     */
    private void ensureDayViewWhenHistoryLocked() {
        if (!isHistoryPaywallLocked() || chartType != 1) {
            return;
        }
        chartType = 2;
        ChartConfig.MAGNIFICATION = 2;
        if (ehLineChart != null) {
            ehLineChart.setVisibility(View.VISIBLE);
        }
        if (viewCycle != null) {
            viewCycle.setVisibility(View.GONE);
        }
    }

    /**
     * Runs once per paywall visit: the flag is cleared first, and if the membership query reports
     * a member, the overlay is removed and the chart redrawn on the chart's thread while the view
     * still exists.
     */
    private void refreshHistoryPaywallMembershipAfterReturn() {
        if (!awaitingHistoryPaywallMembershipResult) {
            return;
        }
        awaitingHistoryPaywallMembershipResult = false;
        MembershipUtils.queryMembership(isMember -> {
            if (!isMember || ehLineChart == null) {
                return;
            }
            ehLineChart.post(() -> {
                if (!isAdded() || view == null) {
                    return;
                }
                hideHistoryPaywall();
                reDrawChart(isPregnancy, true);
            });
        });
    }

    /**
     * While locked with a known cycle start, the axis minimum is moved to 15 days before it and
     * EHChartConfig is told where the plain axis ends; otherwise the minimum returns to 0. A
     * change smaller than 0.001 returns early, which saves a needless data refresh and redraw.
     * After a change, the visible range is fixed to the label count for the current orientation.
     */
    private void configureHistoryPaywallXAxis() {
        boolean shouldScrollPastLockedCycle = isHistoryPaywallLocked() && !Float.isNaN(currentCycleStartX);
        if (ehChartConfig != null) {
            ehChartConfig.setPlainXAxisBefore(
                    shouldScrollPastLockedCycle ? currentCycleStartX : Float.NaN
            );
        }
        float targetAxisMinimum = shouldScrollPastLockedCycle
                ? currentCycleStartX - HISTORY_PAYWALL_DAYS
                : 0f;
        if (Math.abs(ehLineChart.getXAxis().getAxisMinimum() - targetAxisMinimum) < 0.001f) {
            return;
        }
        ehLineChart.getXAxis().setAxisMinimum(targetAxisMinimum);
        ehLineChart.notifyDataSetChanged();
        int xAxisLabelCount = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? ChartConfig.LANDSCAPE_XAXIS_LABEL_COUNT
                : ChartConfig.PORTRAIT_XAXIS_LABEL_COUNT;
        ehLineChart.setVisibleXRangeMaximum(xAxisLabelCount);
        ehLineChart.setVisibleXRangeMinimum(xAxisLabelCount);
        ehLineChart.invalidate();
    }

    /**
     * The overlay needs the lock, the day view, data, a known cycle start and a chart with data;
     * if any is missing it is cleared.
     */
    private void updateHistoryPaywallVisibility() {
        if (ehLineChart == null) {
            return;
        }
        if (!isHistoryPaywallLocked()
                || chartType != 2
                || isNoAllData
                || Float.isNaN(currentCycleStartX)
                || ehLineChart.getData() == null) {
            hideHistoryPaywall();
            return;
        }

        // The span from historyEndX to currentCycleStartX is turned into pixels and clipped to the
        // content area. With pixels 100 and 400 and content from 50 to 300, left is 100, right is
        // 300, and the unclipped midpoint visibleLeft is 250.
        ViewPortHandler viewPortHandler = ehLineChart.getViewPortHandler();
        float historyEndX = currentCycleStartX - HISTORY_PAYWALL_DAYS;
        MPPointD startPoint = ehLineChart.getTransformer(YAxis.AxisDependency.LEFT)
                .getPixelForValues(historyEndX, 0f);
        MPPointD endPoint = ehLineChart.getTransformer(YAxis.AxisDependency.LEFT)
                .getPixelForValues(currentCycleStartX, 0f);
        float visibleLeft = (float) ((startPoint.x + endPoint.x) / 2d);
        float left = Math.max(viewPortHandler.contentLeft(), (float) Math.min(startPoint.x, endPoint.x));
        float right = Math.min(viewPortHandler.contentRight(), (float) Math.max(startPoint.x, endPoint.x));
        // The points come from a pool and go back to it once their values have been read; they
        // must not be used afterwards.
        MPPointD.recycleInstance(startPoint);
        MPPointD.recycleInstance(endPoint);
        // An empty or inverted span means the locked days are scrolled out of view.
        if (right <= left) {
            hideHistoryPaywall();
            return;
        }
        ehLineChart.setHistoryPaywallBounds(
                left,
                viewPortHandler.contentTop(),
                right,
                viewPortHandler.contentBottom(),
                visibleLeft
        );
    }

    private void hideHistoryPaywall() {
        if (ehLineChart != null) {
            ehLineChart.clearHistoryPaywallBounds();
        }
    }

    /**
     * Redraws for the current view and then centers the day view on millisTime. Cycle view
     * rebuilds through the presenter. Day view builds data on an io thread and draws on the main
     * thread, then 300 ms later centers, closes the loading dialog and hides the skeleton;
     * loadChartFinish is already true by then.
     */
    private synchronized void zoomToOneDay(final boolean isPregnancy, final long millisTime) {
        if (chartType == 1) {
            loadChartFinish = false;
            if (chartPresenter != null) {
                showChartSkeletonForRefresh();
                chartPresenter.createCycleData(true);
            }
        } else {
            if (ehLineChart != null) {
                loadChartFinish = false;
                showChartSkeletonForRefresh();
                if (ehChartConfig != null) {
                    ehChartConfig.initConfig(isPregnancy);
                }
                Observable.create(new ObservableOnSubscribe<Boolean>() {

                    @Override
                    public void subscribe(ObservableEmitter<Boolean> observableEmitter) throws Exception {
                        Log.i("YGYGSADAS", "ChartFragment>>>refreshLineChart--1111");
                        if (ehChartConfig != null) {
                            // initChartData gets the lock state so locked history can be built for
                            // the paywall.
                            ehChartConfig.initChartData(isHistoryPaywallLocked());
                        }
                        if (!observableEmitter.isDisposed()) {
                            Log.i("YGYGSADAS", "ChartFragment>>>refreshLineChart--2222");
                            observableEmitter.onNext(true);
                        }
                    }

                }).subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                Log.i("YGYGSADAS", "ChartFragment>>>refreshLineChart--3333");
                                if (ehChartConfig != null) {
                                    ehChartConfig.drawData();
                                    // The cycle start must be read after drawData, because the
                                    // axis and overlay setup below both depend on it.
                                    currentCycleStartX = ehChartConfig.getCurrentCycleStartX();
                                    configureHistoryPaywallXAxis();
                                    updateHistoryPaywallVisibility();
                                    if (chartType == 3) {
                                        ehChartConfig.scaleToHourView();
                                    } else {
                                        ehChartConfig.scaleToDayView();
                                    }
                                }
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ehChartConfig.centerToOneDay(millisTime);
                                        if (loadingDialog != null) {
                                            loadingDialog.dismiss();
                                        }
                                        hideChartSkeleton();
                                    }
                                }, 300);
                                loadChartFinish = true;
                                Log.i("YGYGSADAS", "ChartFragment>>>refreshLineChart--4444");
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // On failure the indicators are cleared and the load is marked
                                // finished, so the screen is not left waiting.
                                AppLog.i("出现异常:" + throwable.getMessage());
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                                hideChartSkeleton();
                                loadChartFinish = true;
                            }
                        });

            } else {
                AppLog.e("ehLineChart == null in refreshLineChart!");
            }
        }
    }

    /**
     * 数据更新，chart必须重新绘制
     */
    @Subcriber
    private void refreshLineChart(RefreshUIMsg msg) {
        // Main calendar and LH level updates only clear touched, so the next onResume redraws;
        // notifyDataChanged is ignored, and any other source redraws now.
        AppLog.i("myChart received TempChangedMsg! refreshLineChart!" + msg.getCaleander());
        if ("maincalendar".equals(msg.getCaleander())) { //主界面
            touched = false;
        } else if ("lhLevel".equals(msg.getCaleander())) { //lh肉眼试纸
            touched = false;
        } else if ("notifyDataChanged".equals(msg.getCaleander())) {
            //不做操作，跳出
        } else {
            reDrawChart(isPregnancy, true);
        }
    }

    /**
     * 数据更新，chart必须重新绘制
     */
    @Subcriber
    private void refreshInsemination(RefreshInsemination msg) {
        AppLog.i("refreshInsemination ShowChartMsg");
        reDrawChart(isPregnancy, true);
    }

    @Subcriber
    private void refreshLineFromBBTSave(RefreshTempMsg msg) {
        AppLog.i("refreshLineFromBBTSave ShowChartMsg");
        reDrawChart(isPregnancy, true);
    }

    @Subcriber
    private void dailogUpdate(DailyLogsMsg msg) {
        // Only daily-log messages of type 1 trigger a redraw.
        if (msg.getType() == 1) {
            AppLog.i("dailog ShowChartMsg");
            reDrawChart(isPregnancy, true);
        }
    }

    @Subcriber
    private void dailogUpdateMedicineRecord(RefreshMedicineRecordMsg msg) {
        // Only medicine-record messages of type 0 trigger a redraw.
        if (msg.getType() == 0) {
            AppLog.i("dailogUpdateMedicineRecord ShowChartMsg");
            reDrawChart(isPregnancy, true);
        }
    }

    @Subcriber
    private void refreshChart(RefreshChartMsg msg) {
        AppLog.i("首页刷新数据，更新chart");
        // Refreshes coming from the home screen are applied only while this fragment is resumed.
        if (isVisible) {
            reDrawChart(isPregnancy, true);
        }
    }

    @Subcriber
    private void refreshHistoryPaywall(MembershipFeatureGateChanged event) {
        if (ehLineChart == null) {
            return;
        }
        // Posted to the chart's thread and checked again there, since the gate event may arrive
        // after the view is gone.
        ehLineChart.post(() -> {
            if (isAdded() && view != null) {
                reDrawChart(isPregnancy, true);
            }
        });
    }

    /**
     * 改变温度显示
     */
    @Subcriber
    private void refreshLineChart(TempUnitChangedMsg msg) {
        AppLog.i("received TempUnitChangedMsg! refreshLineChart!");
        reDrawChart(isPregnancy, true);
    }


    /**
     * Entry point for every full redraw. It first forces day view while locked, so a locked chart
     * never takes the cycle path. In cycle view, cycleAdapterChange picks between a presenter
     * rebuild and an adapter refresh. In day view the data builds on an io thread; when it
     * arrives, the skeleton hides whatever anim is, and loadChartFinish and the loading dialog are
     * settled only when anim is true.
     */
    private synchronized void reDrawChart(final boolean isPregnancy, final boolean anim, final boolean cycleAdapterChange, final boolean isRefreshValue) {
        AppLog.d("reDrawChart ......");
        ensureDayViewWhenHistoryLocked();
        ChartBottomUtils.INSTANCE.initBottomType();

        if (chartType == 1) {
            loadChartFinish = false;
            if (cycleAdapterChange) {
                if (chartPresenter != null) {
                    showChartSkeletonForRefresh();
                    chartPresenter.createCycleData(true);
                }
            } else {
                if (cycleChartAdapter != null) {
                    cycleChartAdapter.notifyDataSetChanged();
                }
            }

        } else {
            if (ehLineChart != null) {
                loadChartFinish = false;
                showChartSkeletonForRefresh();
                if (ehChartConfig != null) {
                    ehChartConfig.initConfig(isPregnancy);
                }
                Observable.create(new ObservableOnSubscribe<Boolean>() {

                    @Override
                    public void subscribe(ObservableEmitter<Boolean> observableEmitter) throws Exception {
                        Log.i("YGYGSADAS", "ChartFragment>>>refreshLineChart--1111");
                        if (ehChartConfig != null) {
                            ehChartConfig.initChartData(isHistoryPaywallLocked());
                        }
                        if (!observableEmitter.isDisposed()) {
                            Log.i("YGYGSADAS", "ChartFragment>>>refreshLineChart--2222");
                            observableEmitter.onNext(true);
                        }
                    }

                }).subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Consumer<Boolean>() {
                                      @Override
                                      public void accept(Boolean aBoolean) throws Exception {
                                          Log.i("YGYGSADAS", "ChartFragment>>>refreshLineChart--3333");

                                          // The order matters: draw first, then read the cycle
                                          // start, set the axis from it, then place the overlay
                                          // against the new axis.
                                          ehChartConfig.drawData(isRefreshValue, anim);
                                          currentCycleStartX = ehChartConfig.getCurrentCycleStartX();
                                          configureHistoryPaywallXAxis();
                                          updateHistoryPaywallVisibility();
                                          if (chartType == 3) {
                                              ehChartConfig.scaleToHourView();
                                          } else {
                                              ehChartConfig.scaleToDayView();
                                          }


                                          hideChartSkeleton();
                                          if (anim) {
                                              loadChartFinish = true;
                                              if (loadingDialog != null) {
                                                  loadingDialog.dismiss();
                                              }
                                          }

                                          Log.i("YGYGSADAS", "ChartFragment>>>refreshLineChart--4444");
                                      }
                                  },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        AppLog.i("出现异常:" + throwable.getMessage());
                                        if (loadingDialog != null) {
                                            loadingDialog.dismiss();
                                        }
                                        hideChartSkeleton();
                                        loadChartFinish = true;
                                    }
                                });
            } else {
                AppLog.e("ehLineChart == null in refreshLineChart!");
            }
        }
    }

    /**
     * Passes cycleAdapterChange as both the animation flag and the rebuild flag, and always
     * refreshes values; so reDrawChart(p, true) animates and rebuilds the cycle list. It then
     * updates the cycle data used for AI questions.
     */
    private synchronized void reDrawChart(final boolean isPregnancy, final boolean cycleAdapterChange) {
        reDrawChart(isPregnancy, cycleAdapterChange, true, true);
        //更新当前周期 AI 提问的数据
        AskAIDataShareUtils.getInstance().initCycleChartCycleASKAIData(getActivity());
    }

    /**
     * Called on a rotation that did not come back from the chart activity; it redraws the current
     * view centered on the tapped or middle day, moves the sample-chart entry and closes the
     * filter dialog, logging any exception.
     */
    public synchronized void onOrientationChanged(int orientation) {
        AppLog.d("onOrientationChanged ......");
        isChartActivityBack = false;
        ChartConfig.CHART_ORIENTATION = orientation;
        try {
            ensureDayViewWhenHistoryLocked();
            //周期视图刷新
            zoomToOneDay(isPregnancy, clickTime == 0 ? screenDayTime : clickTime);
            showZoomLayout(chartType);
            llLandscapeSampleChart.setVisibility(ChartConfig.CHART_ORIENTATION == 1 ? View.GONE : View.VISIBLE);
            llSampleChart.setVisibility(ChartConfig.CHART_ORIENTATION == 1 ? View.VISIBLE : View.GONE);

            if (chartFilterDialog != null) {
                chartFilterDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as onOrientationChanged, but it marks the return from the chart activity, so
     * onResume keeps landscape instead of forcing portrait, and exceptions are not caught here.
     */
    public synchronized void onOrientationChangedWithAc(int orientation) {
        AppLog.d("onOrientationChanged ......");
        isChartActivityBack = true;
        ChartConfig.CHART_ORIENTATION = orientation;
        ensureDayViewWhenHistoryLocked();

        //周期视图刷新
        zoomToOneDay(isPregnancy, clickTime == 0 ? screenDayTime : clickTime);
        showZoomLayout(chartType);
        llLandscapeSampleChart.setVisibility(ChartConfig.CHART_ORIENTATION == 1 ? View.GONE : View.VISIBLE);
        llSampleChart.setVisibility(ChartConfig.CHART_ORIENTATION == 1 ? View.VISIBLE : View.GONE);

        if (chartFilterDialog != null) {
            chartFilterDialog.dismiss();
        }
    }


    @Subcriber
    private void getChartClickTime(ChartClickTime chartClickTime) {
        if (chartClickTime != null) {
            clickTime = chartClickTime.getClickTime();
        }
    }

    /**
     * Presenter callback with the built cycle list. While locked the list is ignored and day view
     * is kept. An empty list shows a toast and falls back to a day-view redraw. Otherwise a new
     * adapter is set, today's page and the page holding the tapped or middle day are found, and
     * the pager jumps there without counting it as a swipe.
     */
    @Override
    public void showCycleChart(List<ChartCycleEntity> datas) {
        dismissLoading();
        hideChartSkeleton();
        loadChartFinish = true;
        if (isHistoryPaywallLocked()) {
            ensureDayViewWhenHistoryLocked();
            updateHistoryPaywallVisibility();
            return;
        }
        updateHistoryPaywallVisibility();
        if (viewCycle != null) {
            if (datas.size() > 0) {
                cycleChartAdapter = null;
                viewCycle.setVisibility(View.VISIBLE);
                ehLineChart.setVisibility(View.GONE);
                cycleChartAdapter = new CycleChartAdapter(getActivity(), datas, isPregnancy);
                viewCycle.setAdapter(cycleChartAdapter);

                todayPosition = cycleChartAdapter.checkCurrentDayPosition(System.currentTimeMillis());
                int screenPosition = cycleChartAdapter.checkCurrentDayPosition(clickTime == 0 ? screenDayTime : clickTime);
                middleDayTime = cycleChartAdapter.getMiddleDayTime(screenPosition);

                AppLog.d("当前屏幕中间日期所属：" + screenPosition);
                viewCycle.setCurrentItem(screenPosition);
                lastCyclePosition = screenPosition;
            } else {
                AppLog.d("周期Chart数据为空");
                Toast.makeText(getActivity(), "No Cycle Data", Toast.LENGTH_SHORT).show();
                chartType = 2;
                ChartConfig.MAGNIFICATION = 2;
                ehLineChart.setVisibility(View.VISIBLE);
                viewCycle.setVisibility(View.GONE);
                reDrawChart(isPregnancy, true);
            }
        }
    }


    /**
     * Counts non-deleted strips for the user with an LH peak or auto peak between the two dates. A
     * time of 12:00:00 is widened to 00:00:00 at the start and 23:59:59 at the end, so whole days
     * are covered. The OR group is combined with the earlier conditions by AND.
     */
    private boolean checkPeakData(String startTime, String endTime) {
        AppLog.d("getTestsData startTime：" + startTime);
        AppLog.d("getTestsData endTime：" + endTime);
        return DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.notEq(1))
                .where(TestStripDao.Properties.Test_date.between(startTime.replace("12:00:00", "00:00:00"), endTime.replace("12:00:00", "23:59:59")))
                .whereOr(TestStripDao.Properties.Lhpeak.eq("1"), TestStripDao.Properties.AutoPeak.eq("1"))
                .count() > 0;
    }


    /**
     * Resets the shared magnification and unregisters from the bus; clearing isRegisterBus lets a
     * later instance or resume register again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ChartConfig.MAGNIFICATION = 2;
        isChartActivityBack = false;
        isRegisterBus = false;
        org.simple.eventbus.EventBus.getDefault().unregister(this);
        ChartShareUtils.getInstance().destroy();
        if (chartSkeletonLogo != null) {
            chartSkeletonLogo.cancelAnimation();
        }
    }

    /**
     * Stops the skeleton animations while the fragment is paused and marks it not visible, so
     * refreshChart messages are ignored.
     */
    @Override
    public void onPause() {
        super.onPause();
        isVisible = false;
        if (chartSkeletonView != null) {
            chartSkeletonView.stopShimmer();
        }
        if (chartSkeletonLogo != null) {
            chartSkeletonLogo.pauseAnimation();
        }
    }

    /**
     * The order matters: the pregnancy flag is refreshed before any redraw uses it, and the bus is
     * registered before redraws so later updates arrive. Only the first resume after touched is
     * cleared does a full redraw, forcing portrait unless the fragment came back from the chart
     * activity, and then checks the consultation card.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (view == null) return;
        // Resumes the skeleton animations only if the first-load skeleton is still on screen.
        if (!chartSkeletonDismissed && chartSkeletonRoot != null &&
                chartSkeletonRoot.getVisibility() == View.VISIBLE) {
            if (chartSkeletonView != null) {
                chartSkeletonView.startShimmer();
            }
            if (chartSkeletonLogo != null) {
                chartSkeletonLogo.playAnimation();
            }
        }
        if (GuideUtils.INSTANCE.haveChartShowGuide()){
            new ChartShareGuideDialog(getContext()).show();
        }
        this.isVisible = true;
        refreshPregnancyView();
        if (!isRegisterBus) {
            org.simple.eventbus.EventBus.getDefault().register(this);
            isRegisterBus = true;
        }
        refreshHistoryPaywallMembershipAfterReturn();
        if (!touched) {
            if (!isChartActivityBack && ChartConfig.CHART_ORIENTATION == 2) {
                ChartConfig.CHART_ORIENTATION = 1;
            }
            reDrawChart(isPregnancy, true);
            touched = true;
            checkShowConsultationEnter();
        }
        TrackerUtils.trackEvent("Charts/PV");
        trackConsultationCardViewedIfVisible();
    }

    /**
     * Makes the consultation view event fire once; clickTab resets it so each time the tab is
     * opened it can fire again.
     */
    private boolean consultationCardViewedTracked = false;

    /**
     * Only resets the view state and the shared config; it does not redraw, and the sample-chart
     * entries are switched only while the fragment is resumed.
     */
    public void resetToDayView() {
        chartType = 2;
        ChartConfig.MAGNIFICATION = 2;
        ChartConfig.CHART_ORIENTATION = 1;
        if (isVisible) {
            llLandscapeSampleChart.setVisibility(View.GONE);
            llSampleChart.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Logs the card view only if not yet logged, the card is visible and actually on screen, and
     * the fragment is resumed; any throwable is ignored so tracking cannot break the screen.
     */
    private void trackConsultationCardViewedIfVisible() {
        try {
            if (consultationCardViewedTracked) {
                return;
            }
            if (flConsultation == null
                    || flConsultation.getVisibility() != View.VISIBLE
                    || !isResumed()
                    || !flConsultation.isShown()) {
                return;
            }
            consultationCardViewedTracked = true;
            ChartTrackV2Utils.trackConsultationCardViewed();
        } catch (Throwable ignored) {
        }
    }

    /**
     * Only the newest non-deleted pregnancy record, by last menstrual period, is checked: the user
     * counts as pregnant when its state is 1, and older records are ignored.
     */
    private void refreshPregnancyView() {
        QueryBuilder<PregnancyInfo> queryBuilder = DBManager.getDaoInstance().getPregnancyInfoDao()
                .queryBuilder()
                .where(PregnancyInfoDao.Properties.User_id.eq(MemData.userId))
                .where(PregnancyInfoDao.Properties.Deleted.eq(0))
                .orderDesc(PregnancyInfoDao.Properties.Last_menstrual_period_datetime);
        List<PregnancyInfo> pregnancyInfos = queryBuilder.build().list();
        PregnancyInfo pregnancyInfo = null;
        if (pregnancyInfos != null && pregnancyInfos.size() > 0) {
            PregnancyInfo temp = pregnancyInfos.get(0);
            if (temp.getState() == 1) {
                pregnancyInfo = temp;
            }
        }

        if (pregnancyInfo == null) {
            this.isPregnancy = false;
        } else {
            this.isPregnancy = true;
        }
        if (ehLineChart != null) {
            ehLineChart.setIsPregnant(this.isPregnancy);
        }
    }

    @Override
    public String getScenarioName() {
        return "Charts";
    }

    @Override
    public String getPageName() {
        return "Charts";
    }

    @Override
    public void setConfigId(String mConfigId) {
        // A null config id keeps the previous value, which starts as an empty string.
        if (mConfigId != null) {
            this.mConfigId = mConfigId;
        }
    }

    @Override
    public void clickTab(boolean isSwitch) {
        // Logs a page view with the current config id each time the tab is clicked, then allows
        // the consultation card view to be logged again.
        TrackerUtilsV2.INSTANCE.trackEventPV(
                "page_viewed",
                null,
                null,
                "Menu",
                mConfigId,
                ChartTrackProperties.pageViewedV1Properties(),
                getScenarioName(),
                getPageName()
        );
        consultationCardViewedTracked = false;
        trackConsultationCardViewedIfVisible();
    }

    /**
     * Returns a new fragment with an empty arguments bundle.
     */
    public static ChartFragment newShareInstance() {
        ChartFragment ChartFragment = new ChartFragment();
        Bundle args = new Bundle();
        ChartFragment.setArguments(args);
        return ChartFragment;
    }

    /**
     * Shows the consultation card only when the feature flag is on, the user has not closed it,
     * and at least three qualifying cycles have a peak; the count runs on an io thread.
     */
    private void checkShowConsultationEnter() {
        if (!App.isQuickBloxAndConsultationEnable) {
            return;
        }
        // A closed card stays closed, and expert answers show instead.
        if (PersonalInfoSp.getInstance().checkCloseChartConsultationEnter()) {
            flConsultation.setVisibility(View.GONE);
            flExpertAnswers.setVisibility(View.VISIBLE);
            return;
        }
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            //获取当月最后一天
            Long monthEndTime = DateUtil.getMonthEndTime(System.currentTimeMillis());
            long lastDateLong = monthEndTime;
            AppLog.d("last date：" + simpleDateFormat.format(monthEndTime));
            QueryBuilder<AlgCycle> builder1 = DBManager.getDaoInstance().getAlgCycleDao().
                    queryBuilder().
                    where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId)).
                    where(AlgCycleDao.Properties.Cyc_number.notEq(-100)).
                    where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99")).
                    where(AlgCycleDao.Properties.Deleted.eq(0)).
                    orderAsc(AlgCycleDao.Properties.Cyc_number);

            List<AlgCycle> algCycleListDB = builder1.list();
            int cycleChartCount = 0;
            if (algCycleListDB != null && algCycleListDB.size() > 0) {
                AppLog.d("algCycleListDB：" + algCycleListDB.size());
                for (int i = 0; i < algCycleListDB.size(); i++) {
                    AlgCycle algCycle = algCycleListDB.get(i);
                    if (algCycle.getCyc_type() == 1) { //获取正常周
                        // The check runs at the next normal cycle, so counting stops once three
                        // cycles with a peak are found; more are not needed.
                        if (cycleChartCount > 2) {
                            break;
                        }
                        long cycleStartDateLong = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_start_confirm());
                        long cycleEndDateLong = 0;
                        // Only cycles starting after illState and no later than the end of this
                        // month count. The end is one day before the next cycle's start, for
                        // example 86400000 ms earlier; the last cycle has no next start, so it
                        // ends at 0 and is skipped.
                        if (cycleStartDateLong > illState && cycleStartDateLong <= lastDateLong) {
                            if (i != algCycleListDB.size() - 1) {
                                AlgCycle nextAlgCycle = algCycleListDB.get(i + 1);
                                long nextStartDateLong = DateUtil.stringDateToLong(nextAlgCycle.getCyc_menstruation_start_confirm());
                                if (nextStartDateLong > illState) {
                                    cycleEndDateLong = nextStartDateLong - 86400000L;  //默认结束日期
                                }
                            }
                            AppLog.d("cycleEndDateLong：" + simpleDateFormat.format(cycleEndDateLong));
                            if (cycleEndDateLong > 0) {
                                String startTime = algCycle.getCyc_menstruation_start_confirm();
                                String endTime = DateUtil.getDate12(cycleEndDateLong);
                                if (checkPeakData(startTime, endTime)) {
                                    cycleChartCount++;
                                }
                            }
                        }
                    }
                }
            }

            // The card shows when the count is above 2.
            emitter.onNext(cycleChartCount > 2);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<Boolean>() {
                              @Override
                              public void accept(Boolean showConsultationEnter) throws Exception {
                                  if (showConsultationEnter) {
                                      flConsultation.setVisibility(View.VISIBLE);
                                      flExpertAnswers.setVisibility(View.GONE);
                                      trackConsultationCardViewedIfVisible();
                                  } else {
                                      flConsultation.setVisibility(View.GONE);
                                      flExpertAnswers.setVisibility(View.VISIBLE);
                                  }
                              }
                          },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        });
    }

    /**
     * After storage permission is granted, the share uses the cycle's middle day in cycle view and
     * the screen's middle day in day view; unlike the overlay, a tapped day is not used here.
     */
    public void share(boolean shareMoWu, int shareChartType) {
        if (ehLineChart != null) {
            EHPermissionUtil.requestStoragePermission(getContext(), () -> {
                long mTime = chartType == 1 ? middleDayTime : screenDayTime;
                ChartShareUtils.getInstance().init(ehLineChart.getContext(), isNoAllData, mTime, shareMoWu, shareChartType);
            });
        }
    }

    /**
     * The MainStatusCallback methods all hand this fragment to MainStatusCallbackHelper and return
     * its result.
     */
    @Override
    public void membershipStateChange() {
        MainStatusCallbackHelper.membershipStateChange(this);
    }

    @Override
    public void showHomeMessageStatus(boolean status) {
        MainStatusCallbackHelper.showHomeMessageStatus(this, status);
    }

    @Override
    public void changeLogPeriodState(boolean logPeriod) {
        MainStatusCallbackHelper.changeLogPeriodState(this, logPeriod);
    }

    @Override
    public boolean statusDarkText() {
        return MainStatusCallbackHelper.statusDarkText(this);
    }

    @Override
    public Integer statusBarColor() {
        return MainStatusCallbackHelper.statusBarColor(this);
    }

    @Override
    public void setTitle(String title) {
        MainStatusCallbackHelper.setTitle(this, title);
    }


    /**
     * Skipped while the skeleton is showing so two loading indicators never stack; the dialog is
     * created again if it is missing.
     */
    private void showLoading() {
        if (isChartSkeletonShowing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.show();
    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private final int SHOW_NUM = 2;
    private final String newTitleText = "";


    private final long DAY_TIME = 24 * 60 * 60 * 1000;


    private void showLHExplain(View v) {
        if (popWnd == null) {
            // 获取自定义布局文件的视图
            View popView = LayoutInflater.from(getContext()).inflate(ChartResIds.layout.chart_explain_view, null);
            tvLhLevel = popView.findViewById(ChartResIds.id.tv_lh_level);
            tvLhLevel2 = popView.findViewById(ChartResIds.id.tv_lh_level2);
            tvLhLevel.setText(UserInfoSp.getInstance().getLHLevelShowThreshold() + "");
            tvLhLevel2.setText(UserInfoSp.getInstance().getLHLevelShowThreshold() + "");
            // 测量View的宽高
            popView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            popupHeight = popView.getMeasuredHeight();

            popWnd = new PopupWindow(getContext());
            popWnd.setBackgroundDrawable(null);
            popWnd.setOutsideTouchable(true);
            popWnd.setContentView(popView);

            popWnd.setWidth(RelativeLayout.LayoutParams.WRAP_CONTENT);
            popWnd.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        }

        int[] location = new int[2];
        // 获取需要在其上方显示的控件的位置信息
        v.getLocationOnScreen(location);
        // 在控件上方显示
        popWnd.showAtLocation(v, Gravity.NO_GRAVITY, location[0] + v.getWidth() / 4, location[1] - popupHeight);
    }

    /**
     * Static access to the fragment's state for RefreshLineChartConsumer and RefreshLineChartRunnable.
     */
    static EHChartConfig getEhChartConfig(ChartFragment fragment) {
        return fragment.ehChartConfig;
    }

    /**
     * Callers should set the cycle start before calling callConfigureHistoryPaywallXAxis and
     * callUpdateHistoryPaywallVisibility, because both read it; this is the same order reDrawChart
     * uses after drawData.
     */
    static void setCurrentCycleStartX(ChartFragment fragment, float currentCycleStartX) {
        fragment.currentCycleStartX = currentCycleStartX;
    }

    static void callConfigureHistoryPaywallXAxis(ChartFragment fragment) {
        fragment.configureHistoryPaywallXAxis();
    }

    static void callUpdateHistoryPaywallVisibility(ChartFragment fragment) {
        fragment.updateHistoryPaywallVisibility();
    }

    static int getChartType(ChartFragment fragment) {
        return fragment.chartType;
    }

    static Handler getHandler(ChartFragment fragment) {
        return fragment.handler;
    }

    /**
     * Callers that finish a draw or hit an error set this to true, as the inline subscribers in
     * reDrawChart and zoomToOneDay do.
     */
    static void setLoadChartFinish(ChartFragment fragment, boolean loadChartFinish) {
        fragment.loadChartFinish = loadChartFinish;
    }

    static LoadingDialog getLoadingDialog(ChartFragment fragment) {
        return fragment.loadingDialog;
    }

    /**
     * Marks the skeleton dismissed and fades it out, so a later first-load call will not show it
     * again.
     */
    static void callHideChartSkeleton(ChartFragment fragment) {
        fragment.hideChartSkeleton();
    }
}
