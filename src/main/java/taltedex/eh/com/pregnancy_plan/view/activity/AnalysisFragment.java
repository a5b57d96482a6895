/*
 * Shows a cycle-analysis screen. It draws a list of recent cycle phase bars, a cycle summary card,
 * an LH-surge curve pager, an ovulation-day column chart, a nine-slot guarantee progress strip,
 * and, for members, a web-based cycle report sized from the page's reported height. onCreateView
 * binds every section, then initData asks AnalysisPresenter for data. The presenter's results come
 * back through the AnalysisContract.IView methods (drawCycleProgress, drawCurvesData,
 * drawColumnData, loadDataBegin/loadDataFinish), which switch each section between its example
 * layout and its data layout. Membership tier, read through MembershipUtils, decides whether
 * buttons open a paywall or the member report, and the host is told about the latest cycle date
 * through Callback.
 */
package taltedex.eh.com.pregnancy_plan.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.utils.CycleReportUtils;
import com.taltedex.taltedex.common.biz.utils.MembershipUtils;
import com.taltedex.taltedex.common.biz.utils.NineCycleWarningUtil;
import com.taltedex.taltedex.common.biz.utils.OpenType;
import com.taltedex.taltedex.common.biz.utils.PaywallViewTracker;
import com.taltedex.taltedex.common.biz.utils.ResourceRequestUtil;
import com.taltedex.taltedex.common.biz.utils.WebViewUtil;
import com.taltedex.taltedex.common.biz.view.EHWebView;
import com.taltedex.taltedex.common.biz.view.WebViewCallbacks;
import com.taltedex.taltedex.common.glide.util.GlideHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.enums.MembershipType;
import taltedex.eh.com.datalibrary.eventBusMsg.EventOpenPhoto;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.pregnancy_plan.R;
import taltedex.eh.com.pregnancy_plan.contract.AnalysisContract;
import taltedex.eh.com.pregnancy_plan.entity.AnalysisColumnInfo;
import taltedex.eh.com.pregnancy_plan.entity.AnalysisCurvesInfo;
import taltedex.eh.com.pregnancy_plan.entity.AnalysisProgressInfo;
import taltedex.eh.com.pregnancy_plan.entity.CycleProgressInfo;
import taltedex.eh.com.pregnancy_plan.presenter.AnalysisPresenter;
import taltedex.eh.com.pregnancy_plan.utils.CycleProgressUtils;
import taltedex.eh.com.pregnancy_plan.utils.PregnancyPlanUtils;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.baseView.view.datepicker.WheelPickerUtils;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.LocaleUtil;
import taltedex.eh.com.utillibrary.util.PxDxUtil;

public class AnalysisFragment extends Fragment implements View.OnClickListener, AnalysisContract.IView {
    /**
     * Upper bound, in days, of a regular cycle length. It caps normalMaxLength in
     * drawCycleProgress, and in bindProgressInfo it decides whether any shown cycle is "long",
     * which widens the day scale so long and regular bars stay comparable.
     */
    private final int NORMAL_MAX_LENGTH = 35;

    private HorizontalScrollView progressScrollView;
    /**
     * Cached once from llProgress.getWidth() on the first guarantee draw and reused after that. A
     * value of 0 means it is not known yet, so it is read again on the next draw.
     */
    private int llProgressWidth;//进度条容器的宽度
    private LinearLayout llProgress;
    private LinearLayout llPop;
    private LinearLayout ll_loading_ewv;
    private View lay_popup;
    private PopupWindow popWnd;
    private ImageView ivArrow;
    private TextView tvProgressExplain;
    private TextView tvProgressExplain1;
    private TextView tvProgressExplain2;

    private int popupWidth;
    private int popupHeight;

    private RecyclerView rvProgress;
    private CycleProgressAdapter cycleProgressAdapter;

    private Button cycleJoinNow;
    private LinearLayout cycleNotProgress;
    private LinearLayout cycleProgress;

    private EHWebView ehWv;
    private LottieAnimationView webViewLoading;

    private RecyclerView rvColumn;
    private CycleColumnAdapter cycleColumnAdapter;

    private TextView tvCycleMonth;
    private TextView tvCycleNum;
    private ImageView ivCycleOvulation;
    private LinearLayout llLoading;

    /**
     * Time in ms when the loading dialog was last shown. loadDataFinish sets it to 0; a dismiss is
     * carried out only if it is still 0 when the delayed runnable runs, so a loadDataBegin in
     * between keeps the dialog open.
     */
    private long mLastLoadingDialogShowTime;
    private LoadingDialog loadingDialog;
    /**
     * Date handed to Callback.changeUiByJoinState. It starts as "now" in onCreateView and becomes
     * the latest cycle's ovulation (or progress) date once drawCycleProgress has data.
     */
    private Date lastData=null;

    private Callback callback;
    private AnalysisPresenter analysisPresenter;
    /**
     * Epoch-ms threshold parsed from MemData.VALID_TIME_STR. An ovulation day earlier than this is
     * treated as unusable, and the cycle's progress date is used in its place.
     */
    private final long illState = DateUtil.stringDateToLong(MemData.VALID_TIME_STR);
    /**
     * Formats only the full month name, in DateUtil.DEFAULT_LOCALE, for the guarantee strip's
     * month label.
     */
    private DateFormat df = new SimpleDateFormat("MMMM", DateUtil.DEFAULT_LOCALE);
    /**
     * Makes sure the host callback is notified only once while the cycle list is empty. Later
     * empty results do not notify it again.
     */
    private boolean isFirstLoad = true;//是否是第一次加载


    private TopPopupWindow topPopupWindow;

    private CyclePrevious cyclePreviousCycle;
    private CyclePrevious exampleCyclePreviousCycle;
    private CyclePrevious cyclePreviousLuteal;
    private CyclePrevious exampleCyclePreviousLuteal;
    private TextView tvCycleSummary;
    private TextView tvCycleSummaryExample;//周期总结


    private Button cyclePreviousBt;//按钮
    private Button cycleIntercourstTimingBt;//会员中心 - 性生活指导
    private Button cycleConfirmOvulation;//会员中心 - 排卵确认
    private LinearLayout llNotJoinMembership;//未加入会员

    private LinearLayout llParent;


    private TextView tvAllCycle;
    private TextView tvValidCycle;
    private ImageView ivNext;
    private ImageView ivPrevious;
    private LinearLayout llCurvesChartExample;//排卵校验曲线例子布局
    private LinearLayout llCurvesChartData;//排卵校验曲线解析布局
    private LinearLayout llChartLt;
    private LinearLayout llChartGt;//小于和大于指定天数的曲线布局

    private LinearLayout llCycleColumnExample;
    private LinearLayout llCycleColumnData;

    private TextView tvSurge;//突增类型
    private TextView tvLtCdStart;
    private TextView tvLtCdPeak;
    private TextView tvGtCdStart;
    private TextView tvGtCdPeak;
    private TextView tvCurvesExplain;//排卵校验曲线解析

    private LinearLayout llCycleProgressExample;//周期总结例子
    private LinearLayout llCycleProgressData;//周期总结

    private TextView tvMore;
    private ImageView ivMoreArrow;

    private FrameLayout llPeakFertilityMembershipTip;
    private FrameLayout llCyclePatternMembershipTip;
    private FrameLayout llCycleLengthMembershipTip;
    
    private FrameLayout llNewCycleReport;//周期分析报告

    private View viewBottomCard;
    private View viewBottomPlaceholder;

    /**
     * Curves currently paged by the previous/next arrows. It is filled only when more than one
     * curve arrives, and cleared by initData before each new request.
     */
    private java.util.List<AnalysisCurvesInfo> myAnalysisCurvesInfoList = new ArrayList<>();
    /**
     * Index into myAnalysisCurvesInfoList of the curve on screen. drawCurvesData starts it at the
     * last entry, and the arrow clicks move it down toward 0 and back up.
     */
    private int currentCurvesPosition = 0;
    private TextView tvColumnExplain;//柱状图解析文案

    /**
     * The tab type stored here is read back into enterFrom in onCreateView. It selects the
     * analytics event prefix used in onClick.
     */
    public static AnalysisFragment newInstance(String chooseTabType) {
        AnalysisFragment f = new AnalysisFragment();
        Bundle bundle = new Bundle();
        bundle.putString("chooseTabType", chooseTabType);
        f.setArguments(bundle);
        return f;
    }

    /**
     * 进入类型
     * "HomePage"、"CalendarFragment"、"Guarantee"
     */
    private String enterFrom = "";

    private boolean isVisibleToUser;
    /**
     * Report card height in px, shared by both web view height callbacks. It only ever grows, so a
     * later, smaller report never shrinks the card.
     */
    private int webViewHeight=0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The steps below have an order. The init* calls must find every view before initData
        // runs, because the presenter's draw callbacks write to those fields.
        View root = inflater.inflate(R.layout.fragment_analysis, container, false);
        loadingDialog = new LoadingDialog(getActivity());
        Bundle args = getArguments();
        if (args != null) {
            // A missing argument leaves enterFrom as the empty string. In that case none of the
            // source-specific tracking cases in onClick match.
            enterFrom = args.getString("chooseTabType", "");
        }

        initCycleProgress(root);
        initCycleCurves(root);
        initCycleColumn(root);
        initCyclePredict(root);
        initMembershipTip(root);
        initGuaranteeLayout(root);

        // Seeds lastData so that any callback fired before cycle data arrives still gets a
        // non-null date.
        lastData=new Date();
        initData(new Date());
        return root;
    }

    /****
     *
     *    周期报告
     *
     ****/
    private void initCycleProgress(View root) {
        llParent = root.findViewById(R.id.ll_parent);
        // The parent is clickable so that a tap outside the guarantee bubble hides it. That click
        // uses lay_popup, which is only assigned later in initGuaranteeLayout, so this listener
        // depends on onCreateView finishing before any tap.
        llParent.setOnClickListener(this);
        llCycleProgressExample = root.findViewById(R.id.ll_cycle_progress_example);
        llCycleProgressData = root.findViewById(R.id.ll_cycle_progress_data);
        rvProgress = root.findViewById(R.id.rv_progress);
        tvMore = root.findViewById(R.id.tv_more);
        ivMoreArrow = root.findViewById(R.id.iv_more_arrow);
        TextView tvProgressLogData = root.findViewById(R.id.tv_progress_log_data);

        tvProgressLogData.setOnClickListener(this);
        tvMore.setOnClickListener(this);
        cyclePreviousCycle = root.findViewById(R.id.cycle_previous_cycle);
        exampleCyclePreviousCycle = root.findViewById(R.id.cycle_previous_cycle_example);
        cyclePreviousLuteal = root.findViewById(R.id.cycle_previous_luteal);
        exampleCyclePreviousLuteal = root.findViewById(R.id.cycle_previous_luteal_example);
        // The example luteal card gets its title here. The example cycle card keeps whatever title
        // its own layout gives it.
        exampleCyclePreviousLuteal.setTvPCType(getString(AppResources.string.cycle_report_previous_luteal_phase));
        tvCycleSummary = root.findViewById(R.id.tv_cycle_summary);
        tvCycleSummaryExample = root.findViewById(R.id.tv_cycle_summary_example);
        cyclePreviousCycle.setTvPCType(getString(AppResources.string.cycle_report_previous_cycle_length));
        cyclePreviousLuteal.setTvPCType(getString(AppResources.string.cycle_report_previous_luteal_phase));
        cyclePreviousBt = root.findViewById(R.id.cycle_previous_bt);
        ivCycleOvulation = root.findViewById(R.id.iv_cycle_ovulation);

        // One shared popup serves both info icons. Each click first swaps in its own detail text,
        // then anchors the popup above the tapped icon.
        topPopupWindow = new TopPopupWindow(getActivity());

        cyclePreviousCycle.setTyPcDetail(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                topPopupWindow.setDetailText(getString(AppResources.string.cycle_report_regular_cycles_are_longer));

                topPopupWindow.showToTop(cyclePreviousCycle.getTyPcDetail());
            }
        });
        cyclePreviousLuteal.setTyPcDetail(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                topPopupWindow.setDetailText(getString(AppResources.string.cycle_report_a_normal_luteal_phase));

                topPopupWindow.showToTop(cyclePreviousLuteal.getTyPcDetail());
            }
        });

        // Loads the timeline image from a URL kept in string resources, with the bundled drawable
        // as the placeholder.
        GlideHelper.loadIntoView(getContext(),
                getString(AppResources.string.image_cycle_report_ovulation_time_line),
                ivCycleOvulation,
                R.drawable.report_analysis_ovu_tracking);
    }

    /**
     * 初始化曲线数据图表
     *
     * @param root
     */
    private void initCycleCurves(View root) {
        llCurvesChartExample = root.findViewById(R.id.ll_curves_chart_example);
        llCurvesChartData = root.findViewById(R.id.ll_curves_chart_data);
        llChartLt = root.findViewById(R.id.ll_chart_lt);
        llChartGt = root.findViewById(R.id.ll_chart_gt);
        tvSurge = root.findViewById(R.id.tv_surge);
        tvLtCdStart = root.findViewById(R.id.tv_lt_cd_start);
        tvLtCdPeak = root.findViewById(R.id.tv_lt_cd_peak);
        tvGtCdStart = root.findViewById(R.id.tv_gt_cd_start);
        tvGtCdPeak = root.findViewById(R.id.tv_gt_cd_peak);
        ivPrevious = root.findViewById(R.id.iv_previous);
        tvCurvesExplain = root.findViewById(R.id.tv_curves_explain);
        ivNext = root.findViewById(R.id.iv_next);
        View llQuestion = root.findViewById(R.id.ll_question);
        View tvCurvesLogData = root.findViewById(R.id.tv_curves_log_data);

        llQuestion.setOnClickListener(this);
        tvCurvesLogData.setOnClickListener(this);
        ivPrevious.setOnClickListener(this);
        ivNext.setOnClickListener(this);

    }

    /**
     * 初始化cycle柱状图
     *
     * @param root
     */
    private void initCycleColumn(View root) {
        llCycleColumnExample = root.findViewById(R.id.ll_cycle_column_example);
        llCycleColumnData = root.findViewById(R.id.ll_cycle_column_data);

        rvColumn = root.findViewById(R.id.rv_column);
        tvColumnExplain = root.findViewById(R.id.tv_column_explain);
        TextView tvColumnLogData = root.findViewById(R.id.tv_column_log_data);

        tvColumnLogData.setOnClickListener(this);
    }



    /**
     * 初始化周期分析报告，非会员显示解锁引导
     * @param root
     */
    private void initCyclePredict(View root) {
        cycleIntercourstTimingBt = root.findViewById(R.id.cycle_intercourst_timing_bt);
        cycleConfirmOvulation = root.findViewById(R.id.cycle_confirm_ovulation_bt);
        llNotJoinMembership = root.findViewById(R.id.ll_not_join_membership);
        llLoading = root.findViewById(R.id.ll_loading);
        llNewCycleReport = root.findViewById(R.id.ll_join_membership);
        ehWv = root.findViewById(R.id.report_view);
        webViewLoading = root.findViewById(R.id.animation_view);

        // BRONZE and NONE count as non-members throughout this class. They get two unlock buttons
        // that open the SILVER membership details for the cycle report, and the web report card
        // stays hidden.
        if (MembershipUtils.getType().getValue() == MembershipType.BRONZE.getValue() || MembershipUtils.getType().getValue() == MembershipType.NONE.getValue()) {
            llNotJoinMembership.setVisibility(View.VISIBLE);
            llNewCycleReport.setVisibility(View.GONE);

            cycleConfirmOvulation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TrackerUtils.trackEvent("CycleGlance/PCO/Unlock");
                    MembershipUtils.jumpMembershipDetails("CYCLE_ANALYSIS_REPORT", "SILVER", "CycleGlance/Ovulation/Checkout/Complete", OpenType.ACTIVE);
                }
            });
            cycleIntercourstTimingBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TrackerUtils.trackEvent("CycleGlance/IT/Unlock");
                    MembershipUtils.jumpMembershipDetails("CYCLE_ANALYSIS_REPORT", "SILVER", "CycleGlance/Intercourse/Checkout/Complete", OpenType.ACTIVE);
                }
            });
        } else {
            llNotJoinMembership.setVisibility(View.GONE);
            llNewCycleReport.setVisibility(View.VISIBLE);
            // For members, the loading overlay and Lottie animation run until a height callback
            // dismisses them. The animation is cancelled before it is played so that it restarts
            // from the start.
            llLoading.setVisibility(View.VISIBLE);
            if (webViewLoading != null) {
                webViewLoading.cancelAnimation();
                webViewLoading.playAnimation();
            }

            ehWv.loadUrl(UrlUtil.getAppWebViewUrl("cycle-report-module"), false);
            ehWv.setWebViewCallback(new EHWebView.WebViewCallback() {
                @Override
                public void getWebViewHeight(int height) {
                    // Applied after a 100 ms delay on the web view's own queue. Loading is
                    // dismissed even when the reported height is 0; only a positive height resizes
                    // the card.
                    ehWv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            if (height > 0) {
                                try {
                                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llNewCycleReport.getLayoutParams();
                                    AppLog.d("webview返回高度:" + height);
                                    // The reported height is in dp and converted with the system
                                    // density. Example: 600 dp at density 3 is 1800 px, and it
                                    // replaces webViewHeight only if it is larger.
                                    if (webViewHeight < dpToPx(height)) {
                                        webViewHeight = dpToPx(height);
                                    }
                                    layoutParams.height = webViewHeight;
                                    layoutParams.topMargin = 0;
                                    layoutParams.bottomMargin = 0;
                                    llNewCycleReport.setLayoutParams(layoutParams);
                                } catch (Exception e) {
                                    // If the card's layout params are not LinearLayout params, the
                                    // cast fails and the report card is hidden.
                                    llNewCycleReport.setVisibility(View.GONE);
                                    e.printStackTrace();
                                }
                            }
                        }
                    },100);
                }

                @Override
                public String getMethods(String methodName) {
                    // This method and the overrides that follow pass each web view event on to
                    // WebViewCallbacks together with this callback object. Only getWebViewHeight
                    // and jsCallback resize the card.
                    return WebViewCallbacks.requestString(this, methodName);
                }

                @Override
                public void webViewRequestLayout(int width, int height) {
                    WebViewCallbacks.notifySize(this, width, height);
                }
                @Override
                public void onMainFrameLoadFailed() {
                    WebViewCallbacks.notifyComplete(this);
                }
                @Override
                public void onUrlOpen() {
                    WebViewCallbacks.notifyClose(this);
                }

                @Override
                public void onMainFrameStarted(String url) {
                    WebViewCallbacks.notifyMessage(this, url);
                }

                @Override
                public void onPageFinished(String url) {
                    WebViewCallbacks.notifyError(this, url);
                }

                @Override
                public void onScrollChanged(int scrollY) {
                    WebViewCallbacks.notifyCode(this, scrollY);
                }

                @Override
                public void jsCallback(final String methodName, final String arg0) {
                    if (TextUtils.equals(methodName, "nativeCallback")) {
                        // Only the "nativeCallback" message is handled. Its argument is a JSON
                        // object parsed into a Map with Gson, and its "contentSizeHeight" entry
                        // gives the page height in dp.
                        final Map<String, Object> resultMap = gson.fromJson(arg0, Map.class);
                        if (resultMap != null) {
                            final Object contentSizeHeight = resultMap.get("contentSizeHeight");
                            ehWv.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llNewCycleReport.getLayoutParams();
                                        //最小高度
                                        int minHieght=(int) getActivity().getResources().getDimension(taltedex.eh.com.shop2.R.dimen.util_500_dp);
                                        if (contentSizeHeight != null) {
                                            // The height value is read with Integer.parseInt on
                                            // its string form, so any exception in this block
                                            // drops to the catch, which dismisses loading and
                                            // hides the card.
                                            if (webViewHeight < dpToPx(Integer.parseInt(contentSizeHeight.toString()))) {
                                                webViewHeight = dpToPx(Integer.parseInt(contentSizeHeight.toString()));
                                            }
                                            AppLog.d("contentSizeHeight:" + contentSizeHeight);
                                        }else {
                                            webViewHeight=minHieght;
                                        }
                                        layoutParams.height = webViewHeight;
                                        AppLog.d("最终高度 contentSizeHeight:" + layoutParams.height);

                                        //高度大于250时关闭加载动画
                                        if (layoutParams.height>250){
                                            dismissLoading();
                                        }
                                        // Raises webViewHeight to the floor. The params are then
                                        // set a second time so the raised value is the one that
                                        // gets laid out.
                                        if (webViewHeight<minHieght){
                                            webViewHeight=(int) getActivity().getResources().getDimension(taltedex.eh.com.shop2.R.dimen.util_500_dp);
                                        }
                                        layoutParams.height = webViewHeight;
                                        layoutParams.topMargin = 0;
                                        layoutParams.bottomMargin = 0;
                                        llNewCycleReport.setLayoutParams(layoutParams);
                                    } catch (Exception e) {
                                        dismissLoading();
                                        llNewCycleReport.setVisibility(View.GONE);
                                        e.printStackTrace();
                                    }
                                }
                            },100);
                            AppLog.d("*****" + resultMap);
                        }
                    }
                }
            });
        }
    }

    private Gson gson = new Gson();

    /**
     * draw mCycleReportInfo chart
     * 绘制pc周期列表
     *
     * @param analysisProgressInfoList   列表
     * @param maxCycleLength 列表周期的最大值
     */
    @Override
    public void drawCycleProgress(List<AnalysisProgressInfo> analysisProgressInfoList, int maxCycleLength, int normalMaxLength) {
        if (MembershipUtils.getType().getValue() == MembershipType.BRONZE.getValue() || MembershipUtils.getType().getValue() == MembershipType.NONE.getValue()) {
            //非会员，跳转会员购买页
            cyclePreviousBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TrackerUtils.trackEvent("CycleGlance/CI/Insight");
                    // Non-members open the simple paywall landing page. This event name is sent
                    // when that checkout completes.
                    jumpSimple("CycleGlance/CI/Insight/Checkout/Complete");
                }
            });
        } else {
            //跳转上月周期分析报告
            cyclePreviousBt.setText(AppResources.string.cycle_report_read_recent_cycle_report);
            cyclePreviousBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TrackerUtils.trackEvent("CycleGlance/CI/Insight");
                    CycleReportUtils.INSTANCE.jumpCycleAnalysisReport(getActivity());
                }
            });
        }
        if (analysisProgressInfoList.size() > 0) {
            List<AnalysisProgressInfo> tempProgressList = new ArrayList<>();
            // With more than three cycles, only the first three are drawn, and both maxima are
            // taken from those three. Example: lengths 28, 40, 33 give maxLength 40 and
            // maxNormalLength 33, since 40 is above NORMAL_MAX_LENGTH.
            if (analysisProgressInfoList.size() > 3) {
                int maxLength = 0;
                int maxNormalLength = 0;
                for (int i = 0; i < 3; i++) {
                    AnalysisProgressInfo analysisProgressInfo = analysisProgressInfoList.get(i);
                    if (analysisProgressInfo.getCycleLength() > maxLength) {
                        maxLength = analysisProgressInfo.getCycleLength();
                    }
                    if (analysisProgressInfo.getCycleLength() > maxNormalLength && analysisProgressInfo.getCycleLength() <= NORMAL_MAX_LENGTH) {
                        maxNormalLength = analysisProgressInfo.getCycleLength();
                    }
                    tempProgressList.add(analysisProgressInfo);
                }
                maxCycleLength = maxLength;
                normalMaxLength = maxNormalLength;
            } else {
                tempProgressList.addAll(analysisProgressInfoList);
            }
            llCycleProgressExample.setVisibility(View.GONE);
            llCycleProgressData.setVisibility(View.VISIBLE);
            tvMore.setVisibility(View.VISIBLE);
            ivMoreArrow.setVisibility(View.VISIBLE);
            // The adapter is created once, on the first non-empty result. Later results replace
            // its data in place.
            if (cycleProgressAdapter == null) {
                cycleProgressAdapter = new CycleProgressAdapter(getActivity());
                rvProgress.setAdapter(cycleProgressAdapter);
            }
            cycleProgressAdapter.setNewData(tempProgressList, maxCycleLength, normalMaxLength);
            AnalysisProgressInfo analysisProgressInfo = analysisProgressInfoList.get(0);
            long ovulation_date = analysisProgressInfo.getOvulationDay();
            // Falls back to the progress date when the ovulation day is before the illState
            // threshold. The result becomes lastData.
            if (ovulation_date < illState) {
                ovulation_date = analysisProgressInfo.getProgressDate();
            }
            lastData=new Date(ovulation_date);
            // The host is told only while this fragment is user-visible. Otherwise
            // setUserVisibleHint passes on lastData when the fragment becomes visible.
            if (callback!=null&&isVisibleToUser){
                callback.changeUiByJoinState(lastData);
            }
            //周期名片cycle数据
            int complete_cycle = analysisProgressInfo.getCycleLength();
            int luteal_phase = analysisProgressInfo.getLutealLength();
            //设置周期数据
            cyclePreviousCycle.setCompleteCycle(complete_cycle);
            cyclePreviousLuteal.setLutealPhase(luteal_phase);
            // A regular cycle is 21–45 days, and a normal luteal phase is 11–17 days. Example:
            // cycle 30 with luteal 9 takes the short branch (unlock insights, normal-short text).
            // Cycle 50 with luteal 12 takes the irregular branch with the long-cycle text and
            // "show me".
            if (complete_cycle >= 21 && complete_cycle <= 45) {
                //常规周期
                if (luteal_phase >= 11 && luteal_phase <= 17) {
                    cyclePreviousBt.setText(AppResources.string.cycle_report_take_me_there);
                    tvCycleSummary.setText(AppResources.string.cycle_report_normal_cycle_normal_yellow);
                }
                if (luteal_phase < 11) {
                    //周期类型短
                    cyclePreviousBt.setText(AppResources.string.cycle_report_unlock_insights);
                    tvCycleSummary.setText(AppResources.string.cycle_report_normal_short_text);
                }
                if (luteal_phase > 17) {
                    //周期类型长
                    cyclePreviousBt.setText(AppResources.string.cycle_report_show_me);
                    tvCycleSummary.setText(getString(AppResources.string.cycle_report_normal_long_text));
                }
            } else {
                //非常规周期
                if (luteal_phase >= 11 && luteal_phase <= 17) {
                    tvCycleSummary.setText(getString(AppResources.string.cycle_report_normal_long_text));
                    cyclePreviousBt.setText(AppResources.string.cycle_report_show_me);
                }
                if (luteal_phase < 11) {
                    //周期类型短
                    tvCycleSummary.setText(AppResources.string.cycle_report_improper_short);
                    cyclePreviousBt.setText(AppResources.string.cycle_report_unlock_insights);
                }
                if (luteal_phase > 17) {
                    //周期类型长
                    tvCycleSummary.setText(getString(AppResources.string.cycle_report_normal_long_text));
                    cyclePreviousBt.setText(AppResources.string.cycle_report_show_me);
                }
            }
            // Members always end with the "read recent report" label, whatever text the
            // classification set above. The summary text chosen above stays as it is.
            if (MembershipUtils.getType().getValue() != MembershipType.BRONZE.getValue() && MembershipUtils.getType().getValue() != MembershipType.NONE.getValue()) {
                cyclePreviousBt.setText(AppResources.string.cycle_report_read_recent_cycle_report);
            }
        } else {
            // Empty data shows the example card. The host callback fires only on the first empty
            // result, and it receives the lastData seeded in onCreateView.
            if (isFirstLoad){
                isFirstLoad=false;
                if (callback!=null&&isVisibleToUser){
                    callback.changeUiByJoinState(lastData);
                }
            }

            tvMore.setVisibility(View.GONE);
            ivMoreArrow.setVisibility(View.GONE);
            llCycleProgressExample.setVisibility(View.VISIBLE);
            llCycleProgressData.setVisibility(View.GONE);
            /***
             * example
             */

            exampleCyclePreviousCycle.setCompleteCycle(55);
            exampleCyclePreviousLuteal.setLutealPhase(12);
            tvCycleSummaryExample.setText(getString(AppResources.string.cycle_report_normal_long_text));

        }
    }

    /**
     * draw mCycleReportInfo Curves chart
     * 绘制排卵校验曲线列表
     *
     * @param analysisCurvesList 列表
     */
    @Override
    public void drawCurvesData(List<AnalysisCurvesInfo> analysisCurvesList, boolean loginShowIntroduction) {
        // Resetting the index first keeps it in range for the one-curve and empty cases, where the
        // list below is not refilled.
        currentCurvesPosition = 0;
        if (analysisCurvesList.size() > 1) {
            llCurvesChartExample.setVisibility(View.GONE);
            llCurvesChartData.setVisibility(View.VISIBLE);
            ivPrevious.setVisibility(View.VISIBLE);
            // Paging starts at the last index, so only "previous" is offered at first.
            ivNext.setVisibility(View.GONE);
            tvCurvesExplain.setVisibility(View.VISIBLE);
            //只可以切换前一个例数据
            myAnalysisCurvesInfoList.clear();
            myAnalysisCurvesInfoList.addAll(analysisCurvesList);
            currentCurvesPosition = myAnalysisCurvesInfoList.size() - 1;
            showCurvesPic(myAnalysisCurvesInfoList.get(currentCurvesPosition));
        } else {
            if (analysisCurvesList.size() == 1) {
                llCurvesChartExample.setVisibility(View.GONE);
                llCurvesChartData.setVisibility(View.VISIBLE);
                ivPrevious.setVisibility(View.GONE);
                ivNext.setVisibility(View.GONE);
                tvCurvesExplain.setVisibility(View.VISIBLE);
                showCurvesPic(analysisCurvesList.get(0));
            } else {
                if (loginShowIntroduction) {
                    llCurvesChartExample.setVisibility(View.GONE);
                    llCurvesChartData.setVisibility(View.GONE);
                    ivPrevious.setVisibility(View.GONE);
                    ivPrevious.setVisibility(View.GONE);
                    tvCurvesExplain.setVisibility(View.VISIBLE);
                    tvCurvesExplain.setText(getString(AppResources.string.guarantee_introduction_o629b599));
                } else {
                    llCurvesChartExample.setVisibility(View.VISIBLE);
                    llCurvesChartData.setVisibility(View.GONE);
                    ivPrevious.setVisibility(View.GONE);
                    ivPrevious.setVisibility(View.GONE);
                    tvCurvesExplain.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * draw mCycleReportInfo cycle chart
     * 绘制周期柱形图
     *
     * @param analysisColumnList 列表
     */
    @Override
    public void drawColumnData(List<AnalysisColumnInfo> analysisColumnList, int maxCD) {
        // With more than three entries, only the first three are drawn, and the column scale is
        // their largest ovulation cycle day instead of the maxCD passed in. Example: ovulation
        // days 14, 18, 16, 20 draw the first three with a scale of 18.
        if (analysisColumnList.size() > 0) {
            llCycleColumnExample.setVisibility(View.GONE);
            llCycleColumnData.setVisibility(View.VISIBLE);
            tvColumnExplain.setVisibility(View.VISIBLE);
            if (cycleColumnAdapter == null) {
                cycleColumnAdapter = new CycleColumnAdapter(getActivity());
                rvColumn.setAdapter(cycleColumnAdapter);
            }

            List<AnalysisColumnInfo> tempColumnList = new ArrayList<>();
            if (analysisColumnList.size() > 3) {
                int cd = 0;
                for (int i = 0; i < 3; i++) {
                    AnalysisColumnInfo analysisColumnInfo = analysisColumnList.get(i);
                    if (analysisColumnInfo.getOvuCd() > cd) {
                        cd = analysisColumnInfo.getOvuCd();
                    }
                    tempColumnList.add(analysisColumnInfo);
                }
                cycleColumnAdapter.setNewData(tempColumnList, cd);
            } else {
                tempColumnList.addAll(analysisColumnList);
                cycleColumnAdapter.setNewData(tempColumnList, maxCD);
            }
        } else {
            llCycleColumnExample.setVisibility(View.VISIBLE);
            llCycleColumnData.setVisibility(View.GONE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-evaluated on every resume, since the membership tier may change while the screen is
        // in the background.
        setBottomCardVisibility();
    }

    private void setBottomCardVisibility() {
        // Both branches hide the peak-fertility tip, so it stays hidden for every tier.
        if (MembershipUtils.getType().getValue() >= MembershipType.Premium_3M.getValue()) {
            llPeakFertilityMembershipTip.setVisibility(View.GONE);
        } else {
            llPeakFertilityMembershipTip.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the system display density, not the activity's, and truncates toward zero. Example: 101
     * dp at density 2.75 is 277.75, which becomes 277 px.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the report animation when the view is torn down, so it does not keep running with
        // no visible view.
        if (webViewLoading != null) {
            webViewLoading.pauseAnimation();
            webViewLoading.cancelAnimation();
        }

    }

    /**
     * Hides the web report's loading overlay and stops its animation. Both web view height
     * callbacks call it from their delayed runnables.
     */
    private void dismissLoading() {
        llLoading.setVisibility(View.GONE);
        if (webViewLoading != null) {
            webViewLoading.pauseAnimation();
            webViewLoading.cancelAnimation();
        }
    }


    @Override
    public void onClick(View view) {
        // The three "log data" buttons share one path. They track an event by entry source, open
        // the ovulation screen (curves and column buttons) or the period editor (cycle length
        // button), and then finish the host activity.
        int id = view.getId();
        if (id == R.id.tv_curves_log_data || id == R.id.tv_column_log_data || id == R.id.tv_progress_log_data) {
            // enterFrom selects the event prefix. An unrecognised value sends no source-specific
            // event, though the generic events below are still sent.
            switch (enterFrom) {
                case "HomePage":
                    if (view.getId() == R.id.tv_curves_log_data) {
                        TrackerUtils.trackEvent("CycleReport/CycleatGlance/LogPattern");
                    } else if (view.getId() == R.id.tv_column_log_data) {
                        TrackerUtils.trackEvent("CycleReport/CycleatGlance/LogFertility");
                    } else {
                        TrackerUtils.trackEvent("CycleReport/CycleatGlance/LogLength");
                    }
                    break;
                case "CalendarFragment":
                    if (view.getId() == R.id.tv_curves_log_data) {
                        TrackerUtils.trackEvent("Calendar/CycleatGlance/LogPattern");
                    } else if (view.getId() == R.id.tv_column_log_data) {
                        TrackerUtils.trackEvent("Calendar/CycleatGlance/LogFertility");
                    } else {
                        TrackerUtils.trackEvent("Calendar/CycleatGlance/LogLength");
                    }
                    break;
                case "Guarantee":
                    if (view.getId() == R.id.tv_curves_log_data) {
                        TrackerUtils.trackEvent("Guarantee/CycleatGlance/LogPattern");
                    } else if (view.getId() == R.id.tv_column_log_data) {
                        TrackerUtils.trackEvent("Guarantee//CycleatGlance/LogFertility");
                    } else {
                        TrackerUtils.trackEvent("Guarantee/CycleatGlance/LogLength");
                    }
                    break;
            }
            if (view.getId() == R.id.tv_curves_log_data || view.getId() == R.id.tv_column_log_data) {
                ARouter.getInstance().build("/ovulation/OvulationActivity").navigation();
                // Posted right after navigation starts, through the simple EventBus, with an
                // EventOpenPhoto.
                EventBus.getDefault().post(new EventOpenPhoto());
                //排卵日log
                if (view.getId() == R.id.tv_curves_log_data) {
                    // 排卵校验需要记录点击log按钮
                    TrackerUtils.trackEvent("CycleGlance/CP/Log");
                } else if (view.getId() == R.id.tv_column_log_data) {
                    // 周期规律柱状图需要记录点击log按钮
                    TrackerUtils.trackEvent("CycleGlance/YPFLog");
                }
            } else {
                ARouter.getInstance().build("/maincalendar/EditPeriodActivity").navigation();
                TrackerUtils.trackEvent("CycleGlance/CL/Log");
            }
            // Closes the host activity so that the screen just opened takes its place.
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (id == R.id.tv_more) {
            switch (enterFrom) {
                case "HomePage":
                    TrackerUtils.trackEvent("CycleReport/CycleatGlance/MoreCycles");
                    break;
                case "CalendarFragment":
                    TrackerUtils.trackEvent("Calendar/CycleatGlance/MoreCycles");
                    break;
                case "Guarantee":
                    TrackerUtils.trackEvent("Guarantee/CycleatGlance/MoreCycles");
                    break;
            }
            // Opens the full cycle list, passing the current time in ms as its reference date.
            startActivity(MoreCycleProgressActivity.newIntent(getActivity(), new Date().getTime()));
        } else if (id == R.id.ll_question) {
            switch (enterFrom) {
                case "HomePage":
                    TrackerUtils.trackEvent("CycleReport/CycleatGlance/CyclePattern");
                    break;
                case "CalendarFragment":
                    TrackerUtils.trackEvent("Calendar/CycleatGlance/CyclePattern");
                    break;
                case "Guarantee":
                    TrackerUtils.trackEvent("Guarantee//CycleatGlance/CyclePattern");
                    break;
            }
            OvulationPatternQAActivity.startActivity(getActivity());
        } else if (id == R.id.iv_previous) {
            // Already at the first curve: the arrows are only corrected and nothing else changes.
            // Arrow visibility otherwise changes only at the ends. Example: from index 2 of 3,
            // "previous" leads to 1 with "next" still hidden, and it appears only at 0.
            if (currentCurvesPosition <= 0) {
                ivPrevious.setVisibility(View.GONE);
                ivNext.setVisibility(View.VISIBLE);
                return;
            }
            --currentCurvesPosition;
            if (currentCurvesPosition == 0) {
                ivPrevious.setVisibility(View.GONE);
                ivNext.setVisibility(View.VISIBLE);
            }
            showCurvesPic(myAnalysisCurvesInfoList.get(currentCurvesPosition));
        } else if (id == R.id.iv_next) {
            // Mirrors the "previous" branch: at the last index, only the arrows are set, with
            // previous shown and next hidden.
            if (currentCurvesPosition == myAnalysisCurvesInfoList.size() - 1) {
                ivPrevious.setVisibility(View.VISIBLE);
                ivNext.setVisibility(View.GONE);
                return;
            }
            ++currentCurvesPosition;
            if (currentCurvesPosition == myAnalysisCurvesInfoList.size() - 1) {
                ivPrevious.setVisibility(View.VISIBLE);
                ivNext.setVisibility(View.GONE);
            }
            showCurvesPic(myAnalysisCurvesInfoList.get(currentCurvesPosition));
        } else if (id == R.id.ll_parent) {
            // A tap on the parent both hides the inline guarantee bubble and dismisses the LH
            // explanation popup, if one exists.
            lay_popup.setVisibility(View.GONE);
            if (popWnd != null) popWnd.dismiss();
        } else if (id == R.id.iv_cycle_explain) {
            showLHExplain(view);
        } else if (id == R.id.iv_close) {
            lay_popup.setVisibility(View.GONE);
        } else if (id == R.id.ll_more) {
            PregnancyPlanUtils.jumpGuaranteeMore(getContext());
        }

    }

    /**
     * Uses PASSIVE as the default open type for the paywall report.
     */
    private void jumpSimple(String event) {
        jumpSimple(event, OpenType.PASSIVE);
    }

    private void jumpSimple(String event, OpenType openType) {
        // Builds the simple membership landing page path with title=3, through
        // ResourceRequestUtil, then records a paywall view for that same URL.
        String url = ResourceRequestUtil.getInstance().getUsableH5Path("membership/landingPage/simper?title=" + 3);
        WebViewUtil.gotoFullScreenWebViewWithCompleteEvent(getContext(), url, event, false);
        PaywallViewTracker.paywallViewTracker.report(url, openType);
    }

    /**
     * Implemented by the host. changeUiByJoinState receives the latest cycle date.
     * setActivityTitle is declared but not called anywhere in this class.
     */
    public interface Callback {
        void changeUiByJoinState(Date lastData);
        void setActivityTitle(String title);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Notifies only when the fragment is both marked user-visible and actually visible, using
        // whatever lastData holds at that moment.
        if (isVisibleToUser && isVisible()) {
            if (callback != null) {
                callback.changeUiByJoinState(lastData);
            }
        }
    }

    /**
     * Can be called again with another date. The presenter is created once and kept. Curve state
     * is reset before the request, so a stale index cannot point past a shorter new list.
     */
    public void initData(final Date date) {
        if (analysisPresenter == null) {
            analysisPresenter = new AnalysisPresenter(this);
        }
        //重置曲线索引
        currentCurvesPosition = 0;
        myAnalysisCurvesInfoList.clear();
        analysisPresenter.getCycleData(date);

    }


    @Override
    public void loadDataBegin() {
        if (loadingDialog != null) {
            // Records the show time so loadDataFinish can keep the dialog up for at least 500 ms.
            mLastLoadingDialogShowTime = System.currentTimeMillis();
            loadingDialog.show();
        }
    }


    @Override
    public void loadDataFinish() {
        if (loadingDialog != null) {
            long openTime = System.currentTimeMillis() - mLastLoadingDialogShowTime;
            // Example: a dialog shown 200 ms ago is dismissed after 300 ms more; one shown 800 ms
            // ago is dismissed at once.
            long delay = (openTime > 500) ? 0 : (500 - openTime);
            mLastLoadingDialogShowTime = 0;

            // Handler() with no argument binds to the calling thread's looper, so this method must
            // run on a thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mLastLoadingDialogShowTime == 0) {
                        loadingDialog.dismiss();
                    }
                }
            }, delay);
        }
    }

    /**
     * Keeps the shown cycles and the two scale maxima. Each bind passes them to
     * CycleProgressViewHolder.bindProgressInfo, which turns day counts into bar widths.
     */
    public class CycleProgressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final int ITEM_VIEW_RESOURCE = R.layout.item_analysis_progress;
        private int maxCycleLength;
        private int normalMaxLength;



        private LayoutInflater layoutInflater;

        private List<AnalysisProgressInfo> analysisProgressInfoList = new ArrayList<>();


        public CycleProgressAdapter(Context context) {
            this.layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            return analysisProgressInfoList == null ? 0 : analysisProgressInfoList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CycleProgressViewHolder viewHolder = (CycleProgressViewHolder) holder;
            viewHolder.bindProgressInfo(analysisProgressInfoList.get(position), maxCycleLength, normalMaxLength);
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = layoutInflater.inflate(ITEM_VIEW_RESOURCE, parent, false);
            return new CycleProgressViewHolder(itemView);
        }


        /**
         * Copies the elements into the adapter's own list, so later changes to the caller's list
         * do not touch the rows. It then redraws every row.
         */
        public void setNewData(List<AnalysisProgressInfo> analysisProgressInfos, int maxCycleLength, int normalMaxLength) {
            this.analysisProgressInfoList.clear();
            this.analysisProgressInfoList.addAll(analysisProgressInfos);
            this.maxCycleLength = maxCycleLength;
            this.normalMaxLength = normalMaxLength;
            notifyDataSetChanged();
        }


    }

    /**
     * Holds up to three ovulation entries plus the shared maxCD scale. Each row is drawn as three
     * columns by CycleColumnViewHolder.setData.
     */
    public class CycleColumnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private int maxCD;
        private final int ITEM_VIEW_RESOURCE = R.layout.item_analysis_column;
        private final int MAX_ITEM_COUNT = 3;
        private View view = null;

        private List<AnalysisColumnInfo> analysisColumnInfoList = new ArrayList<>();

        private LayoutInflater layoutInflater;


        public CycleColumnAdapter(Context context) {
            this.layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            return analysisColumnInfoList == null ? 0 : analysisColumnInfoList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CycleColumnViewHolder viewHolder = (CycleColumnViewHolder) holder;
            viewHolder.setData(analysisColumnInfoList.get(position), maxCD);
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            view = layoutInflater.inflate(ITEM_VIEW_RESOURCE, parent, false);
            return new CycleColumnViewHolder(view);
        }


        /**
         * maxCD is the scale denominator in setData, so it must be greater than 0 whenever the
         * list is not empty.
         */
        public void setNewData(List<AnalysisColumnInfo> analysisColumnInfos, int maxCD) {
            AppLog.d("柱状图，最高的值：" + maxCD);
            this.analysisColumnInfoList.clear();
            this.analysisColumnInfoList.addAll(analysisColumnInfos);
            this.maxCD = maxCD;
            notifyDataSetChanged();
        }
    }

    class CycleColumnViewHolder extends RecyclerView.ViewHolder {

        private final int heightOffSet = 2;
        //测量前需要提供一个measure spec
        private int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        private TextView tvColumn1Cd;
        private TextView tvColumn2Cd;
        private TextView tvColumn3Cd;
        private TextView tvColumnMonth;
        private LinearLayout llColumn1;
        private LinearLayout llColumn2;
        private int maxHeight;
        private LinearLayout llColumn3;

        CycleColumnViewHolder(View itemView) {
            super(itemView);
            tvColumn1Cd = itemView.findViewById(R.id.tv_column_1_cd);
            tvColumn2Cd = itemView.findViewById(R.id.tv_column_2_cd);
            tvColumn3Cd = itemView.findViewById(R.id.tv_column_3_cd);
            tvColumnMonth = itemView.findViewById(R.id.tv_column_month);
            llColumn1 = itemView.findViewById(R.id.ll_column_1);
            llColumn2 = itemView.findViewById(R.id.ll_column_2);
            //中间柱子的高度作为最大高度
            llColumn2.measure(spec, spec);
            maxHeight = llColumn2.getMeasuredHeight();
            llColumn3 = itemView.findViewById(R.id.ll_column_3);
        }

        public void setData(AnalysisColumnInfo analysisColumnInfo, int maxCD) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(analysisColumnInfo.getOvuDate());
            // MONTHS1 is indexed with Calendar.MONTH, which runs from 0 (January) to 11, and a dot
            // is appended.
            String month = getString(WheelPickerUtils.MONTHS1[cal.get(Calendar.MONTH)]) + ".";
            tvColumnMonth.setText(month);
            AppLog.d("柱状图 month：" + month);
            int ovuCd = analysisColumnInfo.getOvuCd();
            // The three columns are labelled with the two days before the ovulation cycle day and
            // the ovulation day itself. Example: ovuCd 15 gives CD 13, CD 14 and CD 15.
            tvColumn1Cd.setText(getActivity().getString(AppResources.string.common_cd) + " " + (ovuCd - 2));
            tvColumn2Cd.setText(getActivity().getString(AppResources.string.common_cd) + " " + (ovuCd - 1));
            tvColumn3Cd.setText(getActivity().getString(AppResources.string.common_cd) + " " + ovuCd);
            AppLog.d("柱状图 maxCD：" + maxCD);
            AppLog.d("柱状图 maxHeight：" + maxHeight);
            // Columns are shortened with top padding. Example: maxHeight 120, ovuCd 15, maxCD 20
            // give columnHeight 90 and column2Padding 30; column1 is 90/8+30 = 41 and column3 is
            // 90/4+30 = 52. Each padding is then doubled (82, 60, 104).
            int columnHeight = ovuCd * maxHeight / maxCD;
            int column2Padding = maxHeight - columnHeight;
            int column1Padding = columnHeight / 8 + column2Padding;
            int column3Padding = columnHeight / 4 + column2Padding;
            AppLog.d("柱状图 column1Padding：" + column1Padding + " column2Padding：" + column2Padding
                    + " column3Padding：" + column3Padding);
            llColumn1.setPaddingRelative(0, column1Padding * 2, 0, 0);
            llColumn2.setPaddingRelative(0, column2Padding * 2, 0, 0);
            llColumn3.setPaddingRelative(0, column3Padding * 2, 0, 0);
            AppLog.d("柱状图 ===end===");
        }
    }

    class CycleProgressViewHolder extends RecyclerView.ViewHolder {

        /**
         * Screen width minus 34 dp, computed once per holder. It is the widest a progress row may
         * be.
         */
        private int viewMaxWidth = 0;

        private TextView tvOvuDate;
        private TextView tvMonth;
        private TextView tvCycleLength;
        private TextView tvFollicularLen;
        private TextView tvLutealLen;

        private TextView tvLutealLenText;
        private TextView tvPeriodLen;
        private TextView tvPeriodLenText;
        private TextView tvFollicularLenText;
        private ImageView ivOvu;
        private LinearLayout llOvuDate;
        /**
         * Smallest width, in px, of any phase bar, so that short phases still have room for their
         * day label.
         */
        private final int MIN_PROGRESS_LENGTH = (int) getResources().getDimension(taltedex.eh.com.shop2.R.dimen.util_32_dp);

        CycleProgressViewHolder(View itemView) {
            super(itemView);
            tvOvuDate = itemView.findViewById(R.id.tv_ovu_date);
            tvMonth = itemView.findViewById(R.id.tv_month);
            tvCycleLength = itemView.findViewById(R.id.tv_cycle_length);
            tvFollicularLen = itemView.findViewById(R.id.tv_follicular_len);
            tvLutealLen = itemView.findViewById(R.id.tv_luteal_len);
            tvPeriodLen = itemView.findViewById(R.id.tv_period_len);
            ivOvu = itemView.findViewById(R.id.iv_ovu);
            tvPeriodLenText = itemView.findViewById(R.id.tv_period_len_text);
            tvFollicularLenText = itemView.findViewById(R.id.tv_follicular_len_text);
            tvLutealLenText = itemView.findViewById(R.id.tv_luteal_len_text);
            llOvuDate = itemView.findViewById(R.id.ll_ovu_date);

            viewMaxWidth = PxDxUtil.getScreenWidth(getActivity()) - (int) getResources().getDimension(taltedex.eh.com.shop2.R.dimen.util_34_dp);
            AppLog.d("viewMaxWidth:" + viewMaxWidth);
        }

        private String getDateStr(Date date) {
            return DateUtil.getOnlyMonthDateForUS(date, LocaleUtil.getAppLanguage());
        }

        /**
         * Turns day counts into pixel widths. The row width, minus the month label, the
         * cycle-length label and two margins, is divided by the scaled maximum cycle length to get
         * px per day. Each phase is rounded and given a minimum, and any overflow is trimmed from
         * the largest phase. The labels and the ovulation icon are then placed from those widths.
         */
        void bindProgressInfo(AnalysisProgressInfo analysisProgressInfo, int maxCycleLength, int normalMaxLength) {

            AppLog.d("analysisProgressInfo:" + analysisProgressInfo.toString());
            //测量前需要提供一个measure spec
            final int UNSPECIFIED = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

            //是否存在非常规周期长度
            boolean longCycle = maxCycleLength > NORMAL_MAX_LENGTH;
            //进度条容器的最大宽度
            int progressContainerWidthMaxWidth = viewMaxWidth;

            // A regular-length row among long ones loses 65 dp of width. Its bar is then visibly
            // shorter than a long cycle's bar.
            if (analysisProgressInfo.getCycleLength() > NORMAL_MAX_LENGTH || !longCycle) {
                progressContainerWidthMaxWidth = viewMaxWidth;
            } else {
                int leftRightMargin = (int) getResources().getDimension(taltedex.eh.com.shop2.R.dimen.util_65_dp);
                progressContainerWidthMaxWidth = viewMaxWidth - leftRightMargin;
            }


            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(analysisProgressInfo.getOvulationDay());
            String dateStr = getDateStr(cal.getTime());
            tvMonth.setText(dateStr);
            tvMonth.measure(UNSPECIFIED, UNSPECIFIED);
            int monthLength = tvMonth.getMeasuredWidth();
            AppLog.d("monthLength:" + monthLength);

            String ovulationDay = getString(analysisProgressInfo.isForecastOvu()
                    ? AppResources.string.common_ovulation_on_lowercase
                    :AppResources.string.common_ovulation_on);
            // The text is the ovulation prefix, the month text and the day of the month. Forecast
            // ovulations add the "predicted" word in front.
            ovulationDay += (" " + dateStr + " " + cal.get(Calendar.DATE));
            tvOvuDate.setText((analysisProgressInfo.isForecastOvu() ? getString(AppResources.string.common_predicted_uppercase) : "") + " " + ovulationDay);
            int cycleLength = analysisProgressInfo.getCycleLength();
            tvCycleLength.setText(cycleLength + "");
            tvCycleLength.measure(UNSPECIFIED, UNSPECIFIED);
            int cycleTextLength = tvCycleLength.getMeasuredWidth();
            AppLog.d("cycleTextLength:" + cycleTextLength);
            int margin = (int) getResources().getDimension(taltedex.eh.com.shop2.R.dimen.util_5_dp);

            // Example: a container of 900 px, a month label of 100, a cycle label of 60 and two 15
            // px margins leave 710 px for the bars.
            int progressWidth = progressContainerWidthMaxWidth - monthLength - cycleTextLength - margin * 2;
            AppLog.d("progressWidth:" + progressWidth);

            //存在非常规周期长度时，按当前非常规周期长度计算，否则按常规的最大周期长度计算
            if (longCycle) {
                // Changes only this local copy, so other rows still get the adapter's
                // maxCycleLength. Example: with longCycle set, a 28-day row scales against 35 days
                // and a 50-day row against 50 days.
                maxCycleLength = cycleLength > NORMAL_MAX_LENGTH ? cycleLength : NORMAL_MAX_LENGTH;
            }

            // Example: 700 px over 35 days is 20 px per day, so period 5, follicular 10 and luteal
            // 14 days give bars of 100, 200 and 280 px.
            float mPx4OneDay = progressWidth / (maxCycleLength * 1.0f);
            AppLog.d("mPx4OneDay:" + mPx4OneDay);

            int periodLen = Math.round(analysisProgressInfo.getPeriodLength() * mPx4OneDay);
            int follicularLen = Math.round(analysisProgressInfo.getFollicularLength() * mPx4OneDay);
            int lutealLen = Math.round(analysisProgressInfo.getLutealLength() * mPx4OneDay);

            if (periodLen < MIN_PROGRESS_LENGTH) {
                periodLen = MIN_PROGRESS_LENGTH;
            }
            if (follicularLen < MIN_PROGRESS_LENGTH) {
                follicularLen = MIN_PROGRESS_LENGTH;
            }
            if (lutealLen < MIN_PROGRESS_LENGTH) {
                lutealLen = MIN_PROGRESS_LENGTH;
            }

            // A slack of 1.5 margins is kept at the end of the row. The bars are trimmed only if
            // their total plus this slack exceeds progressWidth.
            int offSet = (int) (margin * 1.5f);
            int totalLen = periodLen + follicularLen + lutealLen;
            if ((totalLen - progressWidth + offSet) > 0) {
                // The whole overflow, slack included, is taken from one phase. Ties go to the
                // period bar. Example: period 32, follicular 300 and luteal 400 over 700 px with a
                // slack of 22 give an overflow of 54, and luteal becomes 346.
                offSet = totalLen - progressWidth + offSet;
                AppLog.d("offset超出:" + offSet);
                //求出最大的流程
                if (lutealLen > follicularLen) {
                    if (lutealLen > periodLen) {
                        lutealLen -= offSet;
                    } else {
                        periodLen -= offSet;
                    }
                } else {
                    if (follicularLen > periodLen) {
                        follicularLen -= offSet;
                    } else {
                        periodLen -= offSet;
                    }
                }
            }

            // The follicular bar is laid out from the row start, so its width includes the period
            // width. Drawn beneath the period bar, only its follicular part shows.
            int follicularViewWidth = periodLen + follicularLen;

            int barGap = margin / 2;

            if (analysisProgressInfo.getPeriodLength() > 0) {
                RelativeLayout.LayoutParams lpPeriodView = (RelativeLayout.LayoutParams) tvPeriodLen.getLayoutParams();
                lpPeriodView.width = periodLen;
                tvPeriodLen.setLayoutParams(lpPeriodView);
                AppLog.d("lpPeriodView.width:" + lpPeriodView.width);

                tvPeriodLenText.setVisibility(View.VISIBLE);
                tvPeriodLenText.setText(analysisProgressInfo.getPeriodLength() + "");
                FrameLayout.LayoutParams lpPeriodText = (FrameLayout.LayoutParams) tvPeriodLenText.getLayoutParams();
                // Centres the period day count on the period bar, shifted right by the month label
                // and half a margin.
                lpPeriodText.setMarginStart(lpPeriodView.width / 2 + monthLength + barGap);
                tvPeriodLenText.setLayoutParams(lpPeriodText);
            } else {
                tvPeriodLenText.setVisibility(View.INVISIBLE);
            }

            if (analysisProgressInfo.getFollicularLength() > 0) {
                RelativeLayout.LayoutParams lpFollicularView = (RelativeLayout.LayoutParams) tvFollicularLen.getLayoutParams();
                lpFollicularView.width = follicularViewWidth;
                tvFollicularLen.setLayoutParams(lpFollicularView);
                AppLog.d("follicularViewWidth:" + follicularViewWidth);

                // The label shows the last pre-ovulation cycle day. Example: period 5 and
                // follicular 10 give 14.
                int endPoint = analysisProgressInfo.getFollicularLength() + analysisProgressInfo.getPeriodLength() - 1;
                tvFollicularLenText.setVisibility(View.VISIBLE);
                tvFollicularLenText.setText(endPoint + "");
                FrameLayout.LayoutParams lpFollicularText = (FrameLayout.LayoutParams) tvFollicularLenText.getLayoutParams();
                // Centres the label on the visible follicular part, the part of the bar after the
                // period width.
                lpFollicularText.setMarginStart((lpFollicularView.width - periodLen) / 2 + periodLen + monthLength + barGap);
                tvFollicularLenText.setLayoutParams(lpFollicularText);
            } else {
                tvFollicularLenText.setVisibility(View.INVISIBLE);
            }

            ivOvu.measure(UNSPECIFIED, UNSPECIFIED);
            int ovuWidth = ivOvu.getMeasuredWidth();
            RelativeLayout.LayoutParams lpOvu = (RelativeLayout.LayoutParams) ivOvu.getLayoutParams();
            // Centres the ovulation icon on the end of the follicular bar, less one margin.
            lpOvu.setMarginStart(follicularViewWidth - ovuWidth / 2 - margin);
            ivOvu.setLayoutParams(lpOvu);

            llOvuDate.measure(UNSPECIFIED, UNSPECIFIED);
            int ovuDateWidth = llOvuDate.getMeasuredWidth();
            LinearLayout.LayoutParams lpOvuDate = (LinearLayout.LayoutParams) llOvuDate.getLayoutParams();
            // Centres the ovulation date text under that same point. The month label width is
            // added because this view sits in a row that includes the month label.
            lpOvuDate.setMarginStart(follicularViewWidth + margin + monthLength - ovuDateWidth / 2);
            llOvuDate.setLayoutParams(lpOvuDate);

            if (analysisProgressInfo.getLutealLength() > 0) {

                RelativeLayout.LayoutParams lpLutealView = (RelativeLayout.LayoutParams) tvLutealLen.getLayoutParams();
                lpLutealView.width = lutealLen;
                tvLutealLen.setLayoutParams(lpLutealView);
                AppLog.d("lpLutealView.width:" + lpLutealView.width);

                tvLutealLenText.setVisibility(View.VISIBLE);
                tvLutealLenText.setText(analysisProgressInfo.getLutealLength() + "");
                FrameLayout.LayoutParams lpLutealText = (FrameLayout.LayoutParams) tvLutealLenText.getLayoutParams();
                // Places the luteal count halfway along the luteal bar, which starts where the
                // follicular bar ends.
                lpLutealText.setMarginStart(follicularViewWidth + lpLutealView.width / 2 + margin / 2 + monthLength);
                tvLutealLenText.setLayoutParams(lpLutealText);
            } else {
                tvLutealLenText.setVisibility(View.INVISIBLE);
            }

        }
    }


    /**
     * The tip view is inflated into the peak-fertility container, after clearing any earlier child
     * so repeated calls do not stack tips. Any failure is only logged, and the fragment still
     * opens without the tip.
     */
    private void initMembershipTip(View root) {
        try {
            llPeakFertilityMembershipTip = root.findViewById(R.id.view_peak_fertility_membership_tip);
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.layout_cycle_report_membership_tip, null);
            TextView tvDetails = v.findViewById(R.id.tv_details);
            tvDetails.setText(getString(AppResources.string.cycle_report_upgrade_tips_peak_fertility));
            // Only the peak-fertility tip is set up here; this method does not touch the other two
            // tip containers.
            if (llPeakFertilityMembershipTip.getChildCount() > 0) {
                llPeakFertilityMembershipTip.removeAllViews();
            }
            llPeakFertilityMembershipTip.addView(v);
            TextView tvUpgradeNow = v.findViewById(R.id.tv_upgrade_now);
            tvUpgradeNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TrackerUtils.trackEvent("CycleReport/PeakFertility/Upgrade");
                    gotoMembershipSubscribe();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Users already above BRONZE go to the SILVER upgrade web page. BRONZE and NONE users go to
     * the simple paywall page, opened as ACTIVE with no completion event.
     */
    private void gotoMembershipSubscribe() {

        if (MembershipUtils.getType().getValue()!=MembershipType.BRONZE.getValue()
                &&MembershipUtils.getType().getValue()!=MembershipType.NONE.getValue()){
            String url = UrlUtil.getAppWebViewUrl("membership/noMember?level=SILVER");
            WebViewUtil.gotoFullScreenWebView(url, false);
        } else {
            jumpSimple("", OpenType.ACTIVE);
        }
    }

    private void initGuaranteeLayout(View root) {
        // The cycle progress data is initialised before it is read, so the list and the privilege
        // count come from the same state.
        CycleProgressUtils.getInstance().initCurrentCycleProgress();
        List<CycleProgressInfo> cycleProgressInfoList = CycleProgressUtils.getInstance().getCycleProgressInfoList();
        cycleJoinNow = root.findViewById(R.id.cycle_previous_join_not_bt);
        cycleProgress = root.findViewById(R.id.cycle_progress);
        cycleNotProgress = root.findViewById(R.id.cycle_not_progress);
        tvAllCycle = root.findViewById(R.id.tv_all_cycle);
        tvValidCycle = root.findViewById(R.id.tv_valid_cycle);
        tvValidCycle = root.findViewById(R.id.tv_valid_cycle);
        llProgress = root.findViewById(R.id.ll_progress);
        LinearLayout llMore = root.findViewById(R.id.ll_more);
        llMore.setOnClickListener(this);
        // The strip's parent is assumed to be a HorizontalScrollView. Any touch that scrolls it
        // hides the bubble and returns false, so scrolling still works.
        progressScrollView = (HorizontalScrollView) llProgress.getParent();
        progressScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                lay_popup.setVisibility(View.GONE);
                return false;
            }
        });
        tvCycleNum = root.findViewById(R.id.tv_cycle_num);
        tvCycleMonth = root.findViewById(R.id.tv_cycle_month);
        ivArrow = root.findViewById(R.id.iv_arrow);
        llPop = root.findViewById(R.id.ll_pop);
        lay_popup = root.findViewById(R.id.lay_popup);
        tvProgressExplain = root.findViewById(R.id.tv_progress_explain);

        cycleNotProgress.setVisibility(View.VISIBLE);
        ImageView imgClose = root.findViewById(R.id.iv_close);
        imgClose.setOnClickListener(this);
        // 周期解读
        ImageView ivCycleExplain = root.findViewById(R.id.iv_cycle_explain);
        ivCycleExplain.setOnClickListener(this);

        // Join status is read once, when the view is built. Both the button action and the labels
        // below use this value until the view is recreated.
        final boolean joinState = PersonalInfoSp.getInstance().getJoinPregnantPlanStatus();
        cycleJoinNow.setOnClickListener(v -> {
            if (joinState) {
                ARouter.getInstance().build("/maincalendar/EditPeriodActivity")
                        .withBoolean("GO_HOME", true)
                        .navigation(getContext());
            } else {
                PregnancyPlanUtils.jumpGuaranteeMore(getContext());
                TrackerUtils.trackEvent("CycleGlance/Guarantee");
            }
        });
        // The strip is shown only to joined users who have at least one cycle. All others see the
        // example image, with a label that asks them to log data or to join.
        if (joinState && cycleProgressInfoList != null && cycleProgressInfoList.size() != 0) {
            cycleNotProgress.setVisibility(View.GONE);
            cycleProgress.setVisibility(View.VISIBLE);
            // The valid-cycle label shows the privilege count from CycleProgressUtils, not a count
            // taken from the list.
            int contentCycleNumPrivilege = CycleProgressUtils.getInstance().getContentCycleNumPrivilege();
            getCycleProgressData(cycleProgressInfoList, cycleProgressInfoList.size(), contentCycleNumPrivilege);

        } else {
            cycleNotProgress.setVisibility(View.VISIBLE);
            GlideHelper.loadIntoView(getContext(), getString(R.string.guarantee_377_cycle_progress_example_img_url), (ImageView) root.findViewById(R.id.cycle_previous_progress), R.drawable.bg_guarantee_cycle_progress_example);
            cycleProgress.setVisibility(View.GONE);
            if (joinState) {
                cycleJoinNow.setText(getString(AppResources.string.guarantee_log_your_data_to_get_started));
            } else {
                cycleJoinNow.setText(AppResources.string.cycle_report_join_now);
            }
        }
        // The hide flag overrides every choice above and removes the whole guarantee section,
        // title included.
        if (NineCycleWarningUtil.getInstance().isHideGuarantee()) {
            cycleNotProgress.setVisibility(View.GONE);
            cycleProgress.setVisibility(View.GONE);
            root.findViewById(R.id.tv_guarantee).setVisibility(View.GONE);
        }
    }

    public void getCycleProgressData(final List<CycleProgressInfo> cycleProgressInfoList, int allCycleCount, int validCycleCount) {
        if (cycleProgressInfoList != null && cycleProgressInfoList.size() > 0) {
            if (allCycleCount > 1) {
                // Uses the plural resource for counts above 1 and "<n> cycle" otherwise.
                tvAllCycle.setText(getString(AppResources.string.chart_x_cycles, String.valueOf(allCycleCount)));
            } else {
                tvAllCycle.setText(allCycleCount + " " + getString(AppResources.string.common_cycle));
            }
            tvValidCycle.setText(getString(AppResources.string.guarantee_introduction_valid_cycles, "" + validCycleCount));
            // Drawn in a post to llProgress so that its width is known. drawCycleGuaranteeProgress
            // reads getWidth to size the slots.
            llProgress.post(new Runnable() {
                @Override
                public void run() {
                    drawCycleGuaranteeProgress(cycleProgressInfoList);
                }
            });
        } else {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            cycleProgress.setVisibility(View.GONE);
        }
    }

    private void initBottomCard(View root) {
    }

    private void showCurvesPic(AnalysisCurvesInfo analysisCurvesInfo) {
        // A surge state of 1 uses the "less than" chart and text. Every other value uses the
        // "greater than" ones.
        if (analysisCurvesInfo.getSurgeState() == 1) {
            tvSurge.setText(getString(AppResources.string.guarantee_surge_lt_day));
            llChartLt.setVisibility(View.VISIBLE);
            llChartGt.setVisibility(View.GONE);
            tvLtCdStart.setText(getString(AppResources.string.common_cd) + " " + analysisCurvesInfo.getStartCD());
            tvLtCdPeak.setText(getString(AppResources.string.common_cd) + " " + analysisCurvesInfo.getPeakCD());
            tvCurvesExplain.setText(getString(AppResources.string.homepage_cycle_report_surge_less_then_explain));
        } else {
            tvSurge.setText(getString(AppResources.string.guarantee_surge_gt_day));
            llChartLt.setVisibility(View.GONE);
            llChartGt.setVisibility(View.VISIBLE);
            tvGtCdStart.setText(getString(AppResources.string.common_cd) + " " + analysisCurvesInfo.getStartCD());
            tvGtCdPeak.setText(getString(AppResources.string.common_cd) + " " + analysisCurvesInfo.getPeakCD());
            tvCurvesExplain.setText(getString(AppResources.string.homepage_cycle_report_surge_more_then_explain));
        }

    }

    private void showLHExplain(View v) {
        try {

            // The popup is built once and reused. measure(0, 0) passes UNSPECIFIED specs, so the
            // content height is its natural height at any width.
            if (popWnd == null && getContext() != null) {
                View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_cycle_explain_view, null);
                contentView.measure(0, 0);
                popWnd = new PopupWindow(getContext());
                popWnd.setBackgroundDrawable(null);
                popWnd.setOutsideTouchable(true);
                popWnd.setContentView(contentView);
                final float widthF = getResources().getDimension(taltedex.eh.com.shop2.R.dimen.util_230_dp);
                popWnd.setWidth((int) widthF);
                popWnd.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                popupWidth = (int) widthF;
                popupHeight = contentView.getMeasuredHeight();
            }
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            // Placed to the left of the icon by three quarters of the popup width, and above it by
            // 1.3 times the popup height.
            popWnd.showAtLocation(v, Gravity.NO_GRAVITY, (int) (location[0] - popupWidth * 0.75F), (int) (location[1] - popupHeight * 1.3F));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Lays out one equal-width cell per cycle, colour-coded by type, and scrolls to the newest
     * cell at the right. The passed list itself is padded with trailing nulls up to nine entries,
     * which draw as empty cells.
     */
    private void drawCycleGuaranteeProgress(List<CycleProgressInfo> algCycleList) {
        try {
            llProgress.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The list arrives non-empty from getCycleProgressData, and nulls are only added after the
        // existing entries. Index 0 is therefore never null, which getProgressResourceState relies
        // on.
        if (algCycleList.size() < 9) {
            int size = 9 - algCycleList.size();
            for (int i = 0; i < size; i++) {
                algCycleList.add(null);
            }
        }
        if (llProgressWidth == 0) {
            llProgressWidth = llProgress.getWidth();
        }
        // Nine cells share the width, with eight 1 dp gaps. Example: 900 px at density 3 gives
        // (900 − 24) / 9 = 97 px per cell. More than nine cycles keep this size and overflow into
        // the scroll view.
        int width = (llProgressWidth - PxDxUtil.dip2px(requireContext(), 1) * 8) / 9;
        AppLog.e("algCycleList：" + algCycleList.size());
        int size = algCycleList.size();
        for (int i = 0; i < algCycleList.size(); i++) {
            final CycleProgressInfo info = algCycleList.get(i);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            //如果不是数组最后一个
            layoutParams.setMarginEnd(i == algCycleList.size() - 1 ? 0 : PxDxUtil.dip2px(requireContext(), 1));
            layoutParams.bottomMargin = PxDxUtil.dip2px(requireContext(), 8);
            layoutParams.gravity = Gravity.BOTTOM;
            TextView tv = new TextView(getActivity());
            tv.setWidth(width);
            tv.setHeight(PxDxUtil.dip2px(requireContext(), 15));
            tv.setGravity(Gravity.BOTTOM);
            tv.setBackgroundResource(getProgressResourceState(info, i, size));
            // The tag is the cell's index as a string. Only non-null cells get a click handler, so
            // empty slots do nothing when tapped.
            tv.setTag(String.valueOf(i));
            tv.setLayoutParams(layoutParams);
            llProgress.addView(tv);
            if (info != null) {
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showLHExplainInfo(info, view, size);
                    }
                });
                // The month and cycle labels start with the last cell, but only if it is real
                // data. If padding made the last cell null, the labels keep their earlier text.
                if (i == algCycleList.size() - 1) {
                    tvCycleMonth.setText(df.format(info.getOvuDate()));
                    tvCycleNum.setText(getString(AppResources.string.common_cycle) + " " + info.getCycle());
                }
            }
        }
        llProgress.post(new Runnable() {
            @Override
            public void run() {
                // Smooth scrolling is disabled so that the jump to the right end is immediate,
                // which puts the newest cycle in view.
                progressScrollView.setSmoothScrollingEnabled(false);
                progressScrollView.fullScroll(ScrollView.FOCUS_RIGHT);
            }
        });
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Type 2 is green, type 1 is yellow and anything else is gray. The first cell gets a
     * left-rounded shape, the last a right-rounded one, and null cells an empty shape. The first
     * cell is read without a null check.
     */
    private int getProgressResourceState(CycleProgressInfo info, int position, int size) {
        if (position == 0) {
            if (info.getType() == 2) {
                return R.drawable.shape_bg_green_progress_left_fillet;
            } else if (info.getType() == 1) {
                return R.drawable.shape_bg_yellow_progress_left_fillet;
            } else {
                return R.drawable.shape_bg_gray_progress_left_fillet;
            }
        } else if (position == size - 1) {
            if (info == null) {
                return R.drawable.shape_bg_empty_progress_right_fillet;
            } else {
                if (info.getType() == 2) {
                    return R.drawable.shape_bg_green_progress_right_fillet;
                } else if (info.getType() == 1) {
                    return R.drawable.shape_bg_yellow_progress_right_fillet;
                } else {
                    return R.drawable.shape_bg_gray_progress_right_fillet;
                }
            }
        } else {
            if (info == null) {
                return R.drawable.shape_bg_empty_progress;
            } else {
                if (info.getType() == 2) {
                    return R.drawable.shape_bg_green_progress;
                } else if (info.getType() == 1) {
                    return R.drawable.shape_bg_yellow_progress;
                } else {
                    return R.drawable.shape_bg_gray_progress;
                }
            }
        }

    }

    private void showLHExplainInfo(CycleProgressInfo info, View view, int length) {
        setPopResourceState(info);
        // The arrow is centred on the tapped cell in screen space. The cell's x in the strip,
        // minus the current scroll, places it. Example: a cell at x 300 and 97 px wide, scrolled
        // by 100, with a 20 px arrow, gives 300 + 48 − 100 − 10 = 238.
        float arrowX = view.getX() + view.getWidth() / 2 - progressScrollView.getScrollX() - ivArrow.getWidth() / 2;
        ivArrow.setX(arrowX);

        LinearLayout parent = (LinearLayout) llPop.getParent();
        int gravity = Gravity.START;
        // The bubble is anchored to the start when the arrow is in the left half of the strip, and
        // to the end otherwise, so it stays on screen.
        if (arrowX < llProgressWidth / 2) {
            gravity = Gravity.START;
        } else {
            gravity = Gravity.END;
        }
        parent.setGravity(gravity);
        lay_popup.setVisibility(View.VISIBLE);

        // A tap on a cell changes the month and cycle labels to that cycle.
        tvCycleMonth.setText(df.format(info.getOvuDate()));
        tvCycleNum.setText(getString(AppResources.string.common_cycle) + " " + info.getCycle());

    }

    private void setPopResourceState(CycleProgressInfo info) {
        // Uses the same type mapping as the strip cells: 2 green, 1 yellow, else gray. The bubble
        // background, arrow image and explanation text change together.
        if (info.getType() == 2) {
            llPop.setBackgroundResource(R.drawable.shape_bg_green_progress_fillet);
            ivArrow.setImageResource(R.drawable.bg_progress_popup_green_arrow);
            tvProgressExplain.setText(getString(AppResources.string.guarantee_green_cycle_explain));
        } else if (info.getType() == 1) {
            llPop.setBackgroundResource(R.drawable.shape_bg_yellow_progress_fillet);
            ivArrow.setImageResource(R.drawable.bg_progress_popup_yellow_arrow);
            tvProgressExplain.setText(getString(AppResources.string.guarantee_yellow_cycle_explain));
        } else {
            llPop.setBackgroundResource(R.drawable.shape_bg_gray_progress_fillet);
            ivArrow.setImageResource(R.drawable.bg_progress_popup_gray_arrow);
            tvProgressExplain.setText(getString(AppResources.string.guarantee_gray_cycle_explain));
        }
    }

}
