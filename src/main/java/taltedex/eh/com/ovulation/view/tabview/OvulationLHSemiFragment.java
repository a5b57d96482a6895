/*
 * Shows the user's LH test strips of strip type 4 as a swipeable list, and shows a web guide page
 * in place of the list when there are no rows. Rows arrive through refreshList, the view-contract
 * callback. It replaces lhLists in place, starts image downloads, and calls refreshData, which
 * resizes the list and may open a move-strip or zero-ratio dialog. Edits, deletions and time
 * changes first pass the NineCycleWarningUtil check and then go to the presenter. Results of add,
 * edit and camera flows come back through onActivityResult and EventBus subscribers, which set
 * jumpTime, time, gradeRatio and related fields. onResume, showMsg and refreshData then read these
 * fields to decide which tip dialogs to show. Loading of list data begins only the first time the
 * fragment is shown through onHiddenChanged.
 */
package taltedex.eh.com.ovulation.view.tabview;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.ovulation.analyze.CheckHandler;
import com.taltedex.ovulation.analyze.event.TestStripAddedEvent;
import com.taltedex.ovulation.analyze.ui.OvulationAnalyzeActivity;
import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp;
import com.taltedex.taltedex.common.biz.api.entity.response.test.TestReminderData;
import com.taltedex.taltedex.common.biz.data.LHItemBean;
import com.taltedex.taltedex.common.biz.dialog.AlertDialog;
import com.taltedex.taltedex.common.biz.dialog.NewCommonMessageDialog;
import com.taltedex.taltedex.common.biz.dialog.manamger.MessageDialogManager;
import com.taltedex.taltedex.common.biz.route.FlutterPage;
import com.taltedex.taltedex.common.biz.utils.EventHelp;
import com.taltedex.taltedex.common.biz.utils.JumpGrade;
import com.taltedex.taltedex.common.biz.utils.NineCycleWarningUtil;
import com.taltedex.taltedex.common.biz.utils.ResourceRequestUtil;
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils;
import com.taltedex.taltedex.common.biz.view.EHWebView;
import com.taltedex.taltedex.common.biz.view.WebViewCallbacks;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;


import org.joda.time.LocalDateTime;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.eventBusMsg.CDrefreshAllDayMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.OvulationLHSemiMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshUIMsg;
import taltedex.eh.com.datalibrary.http.client.BaseCallback;
import taltedex.eh.com.datalibrary.http.postreq.AlertLhReq;
import taltedex.eh.com.datalibrary.http.respModel.SupportResult;
import taltedex.eh.com.datalibrary.main.CycleMsgBean;
import taltedex.eh.com.datalibrary.main.CycleStartAndEnd;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.AnalyticsConfigUtils;
import taltedex.eh.com.datalibrary.util.EventUtil;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.ovulation.AppResourceIds;
import taltedex.eh.com.ovulation.adapter.OvulationLHAdapter;
import taltedex.eh.com.ovulation.analysis.OpkAnalysisExpandReveal;
import taltedex.eh.com.ovulation.analysis.OpkAnalysisGrayConsumer;
import taltedex.eh.com.ovulation.analysis.TestGalleryTabPolicy;
import taltedex.eh.com.ovulation.contract.OvulationStripContract;
import taltedex.eh.com.ovulation.presenter.OvulationStripPresenter;
import taltedex.eh.com.ovulation.utils.TestsResultEditTrackV2;
import taltedex.eh.com.ovulation.view.OvulationEditResultActivity;
import taltedex.eh.com.ovulation.view.TestGalleryPopupStyle;
import taltedex.eh.com.ovulation.view.dialog.MoveStripDialog;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.baseView.dialog.NewAlertDialog;
import taltedex.eh.com.utillibrary.baseView.dialog.TimePickerDialog;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.DisplayUtil;
import taltedex.eh.com.utillibrary.util.FormatUtil;
import taltedex.eh.com.utillibrary.util.OvulationUtil;
import taltedex.eh.com.utillibrary.util.PxDxUtil;
import taltedex.eh.com.utillibrary.util.SDCardHelper;
import taltedex.eh.com.utillibrary.util.ThreadManager;

/**
 * 排卵LH试纸列表Fragment
 */
public class OvulationLHSemiFragment extends Fragment implements
        OvulationStripContract.View, BaseOvulationTest, MainOvulationCallback, OpkAnalysisGrayConsumer {

    /**
     * Bundle key under which newInstance stores the tracking map; onCreateView reads it back into
     * trackMap.
     */
    private static final String EXTRA_TRACK_MAP = "EXTRA_TRACK_MAP";
    private ListView lhListView;
    private RelativeLayout rl_item_title;
    private TextView tv_ovulation_lh_level;
    private LinearLayout.LayoutParams layoutParams;
    /**
     * Web view for the guide page; it is loaded only when the list has no rows, or on
     * pull-to-refresh.
     */
    private EHWebView emptyView;
    private FrameLayout flEmpty;
    private SwipeRefreshLayout layRefresh;
    private TimePickerDialog timePickerDialog;

    private OvulationStripPresenter presenter;
    /**
     * The adapter is built with this same list instance, so refreshList clears and refills it in
     * place rather than assigning a new list.
     */
    private List<LHItemBean> lhLists = new ArrayList<>();
    /**
     * initAlgorithm replaces this reference with a new map from the presenter, so the adapter only
     * sees new day states after setAllDayStates or setRefresh is called with it.
     */
    private Map<String, DayUnitDSOutput> allDayStates = new HashMap<>();

    private LoadingDialog loadingDialog;

    /**
     * Updated by the scroll listener, which skips rows flagged isNextCycle. It is reset to the
     * first row after each refresh and read by getFirstVisibleItemMillsTime.
     */
    private LHItemBean firstVisibleItemBean;//第一个可见的item
    /**
     * Set to true after an add, a TYPE8 event or a database refresh, and to false after an edit or
     * onFinish.
     */
    private boolean isBottom = true;
    private String title, msg;

    /**
     * Screen height minus 285dp, computed in initView.
     */
    private int totalHeight;
    private int countHeight;     //每个Item的高度

    /**
     * Row index of the strip being handled by a dialog or edit; -1 means none. Dialog buttons
     * reset it to -1.
     */
    private int tempPostion; //item position
    private int previousValue;//上次测试的结果
    private double tempRatio = 0.8;//上一次的比例，默认0.8
    /**
     * isSwitch is set by showDialogsIfNeed and consumed once by refreshData to offer the
     * move-strip dialog. isAppear holds the per-cycle "already shown" flag read in isPopDialog.
     */
    private boolean isSwitch , isAppear;
    private boolean isFirstStrip;//是否弹出测试提示
    /**
     * All type-4 strips in the cycle of the strip being checked. A size of exactly 1 means the
     * checked strip is the first one in its cycle.
     */
    private List<TestStrip> cycleOneList;
    /**
     * Row in lhLists whose strip id matches testStripID, found in refreshList; it is the source
     * the move-strip dialog copies from.
     */
    private LHItemBean testStrip;

    /**
     * timeTwice and timeAllAM hold the last days the matching tips were shown and are reloaded
     * from preferences in onResume. tempDate is today, and remindDate is the last day the
     * unconfirmed-cycle reminder was shown.
     */
    private String timeTwice, timeAllAM, tempDate, remindDate;
    private int twiceCycle = 0, allAMCycle = 0, remindTimes = 0;//出现过两次，周期出现次数，周期提醒次数

    private boolean isConfirm = false;//周期确认
    private OvulationLHAdapter lhAdapter;//数据适配器
    /**
     * tempAlertLh is the stored alert setting loaded in onResume (0 = never prompted, 1 = show,
     * anything else = off). tempType is the value gotIt saves once the upload succeeds.
     */
    private int tempAlertLh, tempType;//提示类型：1 显示 2 不显示

    private Runnable onOpenPdgTestsListener;
    private OnChangeLhListener onChangeLhListener;
    private MainOvulationCallback.InitialLoadCallback initialLoadCallback;
    /**
     * Changes from false to true at most once, when the list first has rows or the guide page
     * reports it is ready. showLoading stays silent until then.
     */
    private boolean initialContentReady = false;
    /**
     * Relative guide page path; getEmptyUrl turns it into a usable URL through
     * ResourceRequestUtil.
     */
    private final String EMPTY_HTML_URL = "opk/testsGuide?type=taltedex";

    /**
     * Set by the add event or by an activity result, and consumed and cleared in onResume. The
     * value "edit" means an edited strip; any other non-empty value is the time of a new strip.
     */
    private String jumpTime;
    private String editMsg;
    private String testStripID;//试纸清单明细编辑返回
    /**
     * -1 means no pending ratio. 0 triggers the zero-ratio dialog in showAbnormal, and a value
     * above 1 triggers JumpGrade in showDialogsIfNeed.
     */
    private double gradeRatio;
    private float transferT;//返回的T线百分比
    private float transferC;//返回的C线百分比
    private int transferLoge;//返回的试纸类型
    private String time;//编辑或新增试纸的时间
    /**
     * Static, so every instance shares it. Strip IDs from adds and camera returns queue up here,
     * and each refreshList hands the whole queue to presenter.logAddLHTestEvent. onDestroy empties
     * it.
     */
    private static Queue<String> testIDQueue = new LinkedList<>();//保存排卵testStripID的队列
    private int mMaxHeight;
    /**
     * Kept so refreshList can apply it again to the adapter after every reload, including when the
     * adapter was created after the data arrived.
     */
    private TestReminderData mTestReminderData;

    /**
     * galleryV2Enabled and listHasRows together decide, through TestGalleryTabPolicy, whether the
     * column header row is visible.
     */
    private boolean galleryV2Enabled;
    private boolean listHasRows;
    /**
     * Tracking values from the fragment arguments; they are passed to OvulationAnalyzeActivity
     * whenever a new strip capture is started.
     */
    private HashMap<String, String> trackMap = new HashMap<>();

    public OvulationLHSemiFragment() {
    }

    /**
     * The map travels as a Serializable argument, so it is restored along with the fragment's
     * arguments.
     */
    public static OvulationLHSemiFragment newInstance(HashMap<String, String> map) {
        OvulationLHSemiFragment fragment = new OvulationLHSemiFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_TRACK_MAP, map);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(AppResourceIds.layout.ovulation_tab_fragment_taltedex, container, false);
        // The presenter must exist before initAlgorithm runs below, because that method reads the
        // algorithm output from it.
        presenter = new OvulationStripPresenter(this);
        // Registration here is paired with unregister in onDestroy, so subscribers can still fire
        // between onDestroyView and onDestroy.
        EventBus.getDefault().register(this);
        if (getArguments() != null && getArguments().getSerializable(EXTRA_TRACK_MAP) != null) {
            trackMap = (HashMap<String, String>) getArguments().getSerializable(EXTRA_TRACK_MAP);
        }
        // Only views and callbacks are set up here; the adapter and the first data load wait for
        // initDate on the first show.
        initView(view);
        initAlgorithm();//初始化CD算法
        AnalyticsConfigUtils.getInstance().sendAnalyticsScreen("Ovulation Tests LH");
        return view;
    }

    @Override
    public void onDestroy() {
        // Dismisses the loading dialog and releases the web view and adapter before clearing the
        // shared static ID queue.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (emptyView != null) {
            emptyView.onViewDestroy();
        }
        if (lhAdapter != null) {
            lhAdapter.adapterDestroy();
        }
        // Because testIDQueue is static, clearing it also drops IDs that another live instance has
        // queued.
        try {
            if (testIDQueue != null) {
                testIDQueue.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setInitialLoadCallback(MainOvulationCallback.InitialLoadCallback callback) {
        // Stored for markInitialContentReady, which calls it at most once.
        initialLoadCallback = callback;
    }

    @Override
    public boolean isInitialContentReady() {
        return initialContentReady;
    }

    /**
     * May run before the view or adapter exists. The flag is stored and applied later by initView
     * and initDate, and the adapter is updated only if it already exists.
     */
    @Override
    public void setOpkAnalysisGrayEnabled(boolean enabled) {
        galleryV2Enabled = enabled;
        if (lhAdapter != null) {
            lhAdapter.setGalleryV2Enabled(enabled);
        }
        TestGalleryPopupStyle.bindMomEventBar(getView(), MemData.mIsInUSMotherActivity, enabled);
        if (rl_item_title != null) {
            // The header follows the policy for the current flag and whether rows were present at
            // the last setRVLayoutParam.
            rl_item_title.setVisibility(TestGalleryTabPolicy.showsPageColumnHeader(enabled, listHasRows)
                    ? View.VISIBLE : View.GONE);
        }
    }

    //---tab的初始化数据---
    private void initDate() {
        //加载试纸图片
        loadImg();
        // Uses the shared lhLists and allDayStates instances. The 4 is the strip type used
        // throughout this fragment: adapter, presenter calls and the event filter.
        lhAdapter = new OvulationLHAdapter(getActivity(), lhLists, allDayStates, 0.3, 4, true);
        lhAdapter.setGalleryV2Enabled(galleryV2Enabled);
        // Tells the adapter whether a PDG-tests action is available, based on whether the listener
        // was set before this point.
        lhAdapter.setPdgTabAvailable(onOpenPdgTestsListener != null);
        lhAdapter.setOnChooseListener(new OvulationLHAdapter.onSwipeListener() {

            //回调点击编辑事件，并向Activity传值和跳转
            @Override
            public void onEdit(int position) {
                // Guards against a stale position after the list has been reloaded.
                if (position >= lhLists.size()) {
                    return;
                }
                LHItemBean lhItemBean = lhLists.get(position);
                TrackerUtils.trackEvent("Tests/Taltedex/Edit");
                // Clears any pending ratio so a result that returns without data does not reuse an
                // old value.
                gradeRatio = -1;
                Intent editIntent = new Intent(getActivity(), OvulationEditResultActivity.class);
                editIntent.putExtra("lhItemBean", lhItemBean);
                editIntent.putExtra("pos", position);
                editIntent.putExtra(OvulationLHFragment.TYPE, 4);
                AppLog.i("点击编辑 time " + lhItemBean.getTest_date());
                // The result is handled in onActivityResult, which records the edit and shows any
                // follow-up dialogs.
                startActivityForResult(editIntent, OvulationLHFragment.JUMPEDIT);
            }

            @Override
            public void onDel(int position) {
                deleteTest(position);
            }

            @Override
            public void onSwipeSwitch(boolean hasSwipe) {
                TrackerUtils.trackEvent(hasSwipe? "Tests/Taltedex/SwipeLeft": "Tests/Taltedex/SwipeRight");
            }

            @Override
            public void onAnalysisExpanded(int position) {
                OpkAnalysisExpandReveal.reveal(lhListView, position);
            }
            //回调弹框选择时间事件
            @Override
            public void onEditTime(int position, final String testTime) {
                // Ignores the tap while a picker is already showing, so two pickers cannot stack.
                if (timePickerDialog != null && timePickerDialog.getDialog() != null && timePickerDialog.getDialog().isShowing()) {
                    return;
                } else {
                    gradeRatio = -1;
                }
                // The picker offers years from 2017 to the current one, so a future day in this
                // year can still be chosen; changeTestTime rejects those.
                timePickerDialog = new TimePickerDialog(getActivity()).builder().seStarttDate(DateUtil.stringToDate(testTime))
                        .setCancel(getContext().getResources().getString(AppResources.string.common_cancel),
                                new TimePickerDialog.OnSelectDateListener() {
                                    @Override
                                    public void onSelectDate(Date date) {
                                    }
                                })
                        .setDone(getContext().getResources().getString(AppResources.string.common_done),
                                new TimePickerDialog.OnSelectDateListener() {
                                    @Override
                                    public void onSelectDate(Date date) {
                                        // The original testTime is passed along so the presenter
                                        // receives both the old and the new time.
                                        changeTestTime(position, date, testTime);
                                    }
                                }).setYearCyclic(false).isAppearYear(true)
                        .setYearFrame(2017, Calendar.getInstance().get(Calendar.YEAR))
                        .setIndicator(false).setBtnColor("#A551F1")
                        .setDackgroundDimAmount(0).setBackgroundCancel(true);
                timePickerDialog.show();
            }

            @Override
            public void onPeak() {
                TrackerUtils.trackBrazeEventNoProperties("Tests/Taltedex/Peak");
            }

            @Override
            public void onHigh() {
                TrackerUtils.trackBrazeEventNoProperties("Tests/Taltedex/High");
            }

            @Override
            public void onLow() {
                TrackerUtils.trackBrazeEventNoProperties("Tests/Taltedex/Low");
            }

            @Override
            public void onRescan() {
                // Rescan starts the same capture flow as adding a new strip.
                addTest();
            }

            @Override
            public void onSave(int position, int type, int isShow) {
                TrackerUtils.trackEvent("Tests/Taltedex/Save");
                changeTestPeakAndResult(position, type, isShow);
            }

            @Override
            public void onOpenPdgTests() {
                if (onOpenPdgTestsListener != null) {
                    onOpenPdgTestsListener.run();
                }
            }

        });
        lhListView.setAdapter(lhAdapter);
        lhListView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
        lhListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any change in scroll state closes an open swipe menu.
                lhAdapter.setScrollingMenu(null);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Guards against calls that arrive before rows are loaded, or while the list is
                // shorter than the reported index.
                if (lhLists.isEmpty() || lhLists.size() <= firstVisibleItem) {
                    return;
                }
                firstVisibleItemBean = lhLists.get(firstVisibleItem);
                // A row flagged isNextCycle is replaced by the row after it, when there is one, so
                // the reported date comes from the following row.
                if (firstVisibleItemBean.isNextCycle()) {
                    if ((firstVisibleItem + 1) < lhLists.size()) {
                        firstVisibleItemBean = lhLists.get(firstVisibleItem + 1);
                    }
                }
            }
        });
        // Empties the list before the first load so the adapter starts with no rows.
        if (lhLists != null) {
            lhLists.clear();
        }
        //初始化试纸结果数据
        presenter.initData(4);
    }

    //---CD算法---
    private void initAlgorithm() {
        // The old map is cleared first, and then the field points to the presenter's new map.
        allDayStates.clear();
        allDayStates = presenter.getAlgorithm();
    }

    /**
     * 下载本地缺失的试纸图片
     */
    private void loadImg(){
        // Snapshot copy, so the background thread does not iterate lhLists while refreshList
        // clears and refills it on the main thread.
        final List<LHItemBean> items = new ArrayList<>(lhLists);
        new Thread(new Runnable() {
            @Override
            public void run() {
                new SDCardHelper(getContext());
                // Null rows and rows without a strip id are skipped, because the file name is
                // built from the strip id.
                for (int i = 0; i < items.size(); i++) {
                    if ((items.get(i) == null)) {
                        continue;
                    }
                    if (TextUtils.isEmpty(items.get(i).getStrip_id())){
                        continue;
                    }
                    // The image path is the app's external files directory plus /PlayCamera/<strip
                    // id>.jpg; a strip with id abc maps to .../PlayCamera/abc.jpg.
                    String fileName =
                            "//" + App.context.getExternalFilesDir(null).getAbsolutePath() + "/PlayCamera/" + items.get(i).getStrip_id() + ".jpg";
                    File imageFile = new File(fileName);
                    // A download is attempted only when the local file is missing. Each failure is
                    // caught per item, so the loop goes on to the next strip.
                    if (!imageFile.exists()) {
                        String saveName = items.get(i).getStrip_id() + ".jpg";
                        try {
                            SDCardHelper.saveGynaeImage2SDCardPrivateCacheDirFromNetwork(
                                    UrlUtil.getImgUrl(items.get(i).getImg_path()), saveName, getContext(), "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * 初始化视图
     * @param view
     */
    public void initView(View view) {
        lhListView = view.findViewById(AppResourceIds.id.lh_list_view);
        rl_item_title = view.findViewById(AppResourceIds.id.rl_item_title);
        tv_ovulation_lh_level = view.findViewById(AppResourceIds.id.tv_ovulation_lh_level);
        tv_ovulation_lh_level.setText(getContext().getResources().getString(AppResources.string.common_lh_level));
        // Applies the current gallery flag to the mother-activity bar; setOpkAnalysisGrayEnabled
        // repeats this whenever the flag changes later.
        TestGalleryPopupStyle.bindMomEventBar(view, MemData.mIsInUSMotherActivity, galleryV2Enabled);
        if (MemData.mIsInUSMotherActivity) {
            TrackerUtils.trackEvent("Tests/Mother/PV");
        }
        // The same click handler serves both the activity layout and the event card, and opens the
        // target stored in MemData.
        View.OnClickListener momEventClickListener = v -> {
            new EventHelp().onTypeClick(MemData.mOpenType, MemData.mLandingUrl, getActivity());
            TrackerUtils.trackEvent("Tests/Mother/Click");
        };
        view.findViewById(AppResourceIds.id.layout_activity).setOnClickListener(momEventClickListener);
        TestGalleryPopupStyle.setMomEventCardClick(view, momEventClickListener);
        loadingDialog = new LoadingDialog(getActivity());

        // At a density of 3.0, 285dp is about 855px, so a 2000px-tall screen gives totalHeight of
        // about 1145px and countHeight of about 150px.
        int noneDateH = PxDxUtil.dip2px(getActivity(), 285);
        totalHeight = DisplayUtil.getScreenH(getActivity()) - noneDateH;
        countHeight = PxDxUtil.dip2px(getActivity(), 50);

        flEmpty = view.findViewById(AppResourceIds.id.fl_empty);
        layRefresh = view.findViewById(AppResourceIds.id.lay_refresh);
        emptyView = view.findViewById(AppResourceIds.id.ovulation_taltedex_empty);
        //为了不显示加载中的旋转动画
        emptyView.setShowProgress(false);
        //下拉刷新颜色
        layRefresh.setColorSchemeColors(getResources().getColor(AppResourceIds.color.ovulation_colorPrimary));
        // Pull-to-refresh only reloads the guide page, not the strip list, and it stops the
        // spinner at once instead of waiting for the page.
        layRefresh.setOnRefreshListener(() -> {
            //刷新列表提示页面
            emptyView.loadUrlFilterYoutube(getEmptyUrl());
            layRefresh.setRefreshing(false);
        });

        emptyView.setWebViewCallback(new EHWebView.WebViewCallback() {
            // WebView高度
            @Override
            public void getWebViewHeight(int height) {
                WebViewCallbacks.sendInt(this, height);

            }

            @Override
            public void webViewRequestLayout(int height, int width) {
                WebViewCallbacks.notifySize(this, height, width);
            }

            // 返回js
            @Override
            public void jsCallback(String key, String param) {
                WebViewCallbacks.notifyStringPair(this, key, param);
            }

            // 用来接收webview的方法
            @Override
            public String getMethods(String params) {
                // The page reports readiness through this method's params, and only that counts
                // toward initial content being ready. The empty string is what the page receives
                // back.
                if (TestsGuideHelper.isTestsGuideReady(params)) {
                    markInitialContentReady();
                }
                return "";
            }

            @Override
            public void onScrollChanged(int type) {
                // Pull-to-refresh is enabled only when the page reports scroll type 0, and is
                // disabled for every other value.
                if (type ==0) {
                    layRefresh.setEnabled(true);
                } else {
                    layRefresh.setEnabled(false);
                }
            }

            /**
             * 主页面开始加载时被调用
             * @param url
             */
            @Override
            public void onMainFrameStarted(String url) {
                WebViewCallbacks.notifyMessage(this, url);
            }

            /**
             * 页面加载结束时被调用
             * @param url
             */
            @Override
            public void onPageFinished(String url) {

            }

            @Override
            public void onMainFrameLoadFailed() {
                WebViewCallbacks.notifyComplete(this);
            }

            @Override
            public void onUrlOpen() {
            }
        });
    }

    /**
     * EventBus 接收新增试纸事件
     * @param event
     */
    @Subcriber
    public void onTestStripAdded(TestStripAddedEvent event) {
        // Only events for strip type 4 are recorded. The date goes into both jumpTime and time, so
        // onResume treats it as a new strip rather than an edit.
        if (event.stripType == 4) {
            this.jumpTime = event.date;
            this.time = event.date;
            this.testStripID = event.stripID;
            this.gradeRatio = event.ratio;
            this.transferT = event.tValue;
            this.transferC = event.cValue;
            this.transferLoge = event.logo;
            // Empty IDs are not queued, so the add-event log only receives real strip IDs.
            if (testIDQueue != null && !TextUtils.isEmpty(this.testStripID)) {
                testIDQueue.offer(this.testStripID);
            }
        }

    }

    @Subcriber
    private void receiverTestReminderData(TestReminderData testReminderData) {
        setTestReminderData(testReminderData);
    }

    public void setTestReminderData(TestReminderData testReminderData) {
        // Stored even when the adapter does not exist yet, so refreshList can apply it later.
        mTestReminderData = testReminderData;
        if (lhAdapter != null) {
            lhAdapter.setTestReminderData(testReminderData);
        }
    }

    /**
     * 活动返回
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that carries data is handled, whatever the request code. onActivityResult
        // runs before onResume, so the fields set here are read there.
        if (data != null) {
            //OvulationEditResultActivity 成功编辑时跳回
            this.jumpTime = data.getStringExtra("edit");
            this.time = data.getStringExtra("time");//成功编辑试纸的时间
            this.tempPostion = data.getIntExtra("pos", -1);
            // A camera result turns jumpTime into the strip time, so onResume takes the new-strip
            // path (TYPE5 plus tips) instead of the edit path.
            if(resultCode == OvulationLHFragment.JUMPCAMERA){
                this.jumpTime = this.time;
            }
            this.editMsg = data.getStringExtra("editMsg");//编辑结果提示类型
            this.testStripID = data.getStringExtra("stripID");//编辑的试纸Id
            this.gradeRatio = data.getDoubleExtra("ratio", -1);//试纸比例
            this.transferT = data.getFloatExtra(OvulationLHFragment.TRANSFERT, 0);//编辑的T线百分比
            this.transferC = data.getFloatExtra(OvulationLHFragment.TRANSFERC, 0);//编辑的C线百分比
            this.transferLoge = data.getIntExtra(OvulationLHFragment.TRANSFERLOGE, -1);//编辑试纸的类型
            // Only camera results queue the strip ID for the add-event log; edits do not.
            if(resultCode == OvulationLHFragment.JUMPCAMERA){
                if (testIDQueue != null && !TextUtils.isEmpty(this.testStripID)) {
                    testIDQueue.offer(this.testStripID);
                }
            }
            // Dialogs are decided now from the fields just read, while the list reload happens
            // later from onResume.
            showDialogsIfNeed();
        }
    }

    /**
     * 是否弹出建议类型的Dialog
     */
    private void showDialogsIfNeed() {
        // Three outcomes: logo 1 with a non-zero T value sets isSwitch for the move dialog in
        // refreshData; logo 4 shows a retake or manual-input alert; anything else may show editMsg
        // tips and the JumpGrade frame.
        if (this.transferT != 0 && transferLoge == 1) {
            isSwitch = true;
        } else {
            isSwitch = false;
            if (transferLoge == 4) {//是蓝test试纸
                new NewAlertDialog(getActivity()).builder().setTitle(getContext().getResources().getString(AppResources.string.common_tip))
                        .setMsg(getResources().getString(AppResources.string.tests_clear_blue_test_tint)).setCancelable(false)
                        .setNegativeButton(getContext().getResources().getString(AppResources.string.common_input_manually), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                gradeRatio = -1;
                                tempPostion = -1;
                                LHItemBean bean = null;
                                // Finds the row for the returned strip ID so the manual-input
                                // editor opens on that strip; if no row matches, nothing opens.
                                if (lhLists != null && lhLists.size() > 0) {
                                    for (int i = 0; i < lhLists.size(); i++) {
                                        if (testStripID.equals(lhLists.get(i).getStrip_id())) {
                                            bean = lhLists.get(i);
                                            tempPostion = i;
                                            break;
                                        }
                                    }
                                }
                                if (bean != null) {
                                    Intent editIntent = new Intent(getActivity(), OvulationEditResultActivity.class);
                                    editIntent.putExtra("lhItemBean", bean);
                                    editIntent.putExtra("pos", tempPostion);
                                    editIntent.putExtra(OvulationLHFragment.TYPE, 4);
                                    // These extras mark the edit as started from the manual-input
                                    // entry, and the same source is sent to the edit tracking
                                    // call.
                                    editIntent.putExtra("sameCupBridgeEntry", "MANUAL_INPUT");
                                    editIntent.putExtra("v2TestsEditSource", "manual_input");
                                    TestsResultEditTrackV2.trackEditEntryClicked(
                                            "manual_input",
                                            4,
                                            bean.getLogoType()
                                    );
                                    startActivityForResult(editIntent, OvulationLHFragment.JUMPEDIT);
                                }
                            }
                        }).setPositiveButton(getContext().getResources().getString(AppResources.string.common_retake), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retake here only clears the pending ratio and position; it does not
                        // start a capture.
                        gradeRatio = -1;
                        tempPostion = -1;
                    }
                }).setTextCancle(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gradeRatio = -1;
                        tempPostion = -1;
                    }
                }).show();
            } else {
                // Only edit messages "0" and "1" produce a tip; other values show nothing here.
                if ("0".equals(editMsg) || "1".equals(editMsg)) {
                    showTipsDialog(editMsg);
                }

                // JumpGrade needs a ratio above 1 and a time inside a recorded cycle; for example,
                // ratio 1.2 passes and ratio 0.8 does not.
                if (getActivity() != null && gradeRatio > 1 && !TextUtils.isEmpty(time) && presenter.getIsHaveCycle(time)) {
                    JumpGrade jumpGrade = new JumpGrade(getActivity());
                    jumpGrade.setFrameSwitch(2, time, 4);
                }
            }
        }
        AppLog.i("返回的time = " + time + ", editMsg = " + editMsg
                + ", gradeRatio = " + gradeRatio + ", transferLoge = " + transferLoge
                + ", transferT = " + transferT + ", transferC = " + transferC + ", isSwitch = " + isSwitch);
    }

    //根据试纸时间所在周期判断是否弹出提示
    private void isPopDialog(String time) {
        // Runs after a strip is added or computed. It checks, in order: the confirmed-cycle alert
        // or unconfirmed reminder, the first-strip tip, and the all-morning or twice tips. Each of
        // the last three returns once shown.
        if (time != null) {
            AppLog.i("time = " + time);
            tempRatio = presenter.getPreviousRatio(4, time);
            previousValue = presenter.getPreviousValue(4, time);
            // Takes the first ten characters, the date part of the strip time, and reformats them
            // to look up the cycle.
            String day = DateUtil.getDate12(time.substring(0, 10));
            //根据当前所编辑时间获取所在周期
            CycleMsgBean cycleMsgBean = (new CycleStartAndEnd()).getCycleStartAndEnd(day);
            cycleOneList = presenter.getCycleOneList(4, cycleMsgBean.getCycleStartDate(), cycleMsgBean.getCycleEndDate());//获取当前周期中所有该类型的数据
            boolean isAllAM = presenter.onIsAllAM(4, day, cycleMsgBean.getCycleStartDate(), cycleMsgBean.getCycleEndDate());//周期内所有试纸是否是早上测的
            boolean isTwice = presenter.onIsHaveTwice(4, time);//周期内是否有两次峰值
            int cycleNumber = presenter.onGetCycleNumber(time);//周期数
            // Per-cycle counters stored under "A" or "B" plus the cycle number; for cycle 5 the
            // keys are "A5" and "B5".
            allAMCycle = DataManager.getDefPrefInt(getContext(), "A" + cycleNumber);
            twiceCycle = DataManager.getDefPrefInt(getContext(), "B" + cycleNumber);
            //该周期是否已提示过
            isAppear = DataManager.getDefPrefBoolean(getContext(), "isAppear_" + cycleMsgBean.getCycleStartDate(), false);
            AppLog.i("ovulation  isAllAM = " + isAllAM);
            AppLog.i("ovulation  isTwice = " + isTwice);
            AppLog.i("ovulation  number = " + cycleNumber);
            AppLog.i("ovulation  allAMCycle = " + allAMCycle);
            AppLog.i("ovulation  twiceCycle = " + twiceCycle);
            AppLog.i("ovulation  isAppear = " + isAppear);
            //判断当前周期是否确认
            isConfirm = presenter.getCycleConfirm(cycleMsgBean.getCycleStartDate(), 1);
            remindDate = DataManager.getDefPrefString(getContext(), MemData.tempID);//提醒时间
            // The reminder count is keyed by the user key plus cycle start date, so it restarts at
            // 0 in each new cycle.
            remindTimes = DataManager.getDefPrefInt(getContext(), MemData.tempID + cycleMsgBean.getCycleStartDate(), 0);//周期内提醒次数
            tempDate = DateUtil.getSimpleDate();

            // Confirmed cycle: a setting of 0 always prompts; 1 prompts only when both
            // MemData.isIncrease and MemData.isMaxRatio are true; any other value never prompts.
            if (isConfirm) {
                //1.周期已确认时的测试提示
                AlertLhReq lhReq = new AlertLhReq();
                lhReq.setAuthToken(MemData.getAuthToken());
                if (tempAlertLh == 0) {//之前从未提示
                    isFirstStrip = true;
                    lhReq.setAlertLh(1);
                    tempType = 1;
                } else if (tempAlertLh == 1) {
                    if (MemData.isIncrease && MemData.isMaxRatio) {
                        isFirstStrip = true;
                        lhReq.setAlertLh(1);
                        tempType = 1;
                    } else {
                        isFirstStrip = false;
                    }
                } else {
                    isFirstStrip = false;
                }
                AppLog.i("ovulation  MemData.isIncrease = " + MemData.isIncrease);
                AppLog.i("ovulation  MemData.isMaxRatio = " + MemData.isMaxRatio);
                AppLog.i("ovulation  MemData.maxRatio = " + MemData.maxRatio);
                AppLog.i("ovulation  isFirstStrip = " + isFirstStrip);
                if (isFirstStrip) {
                    // The dialog is shown through the manager's "testTip" gate and may run later,
                    // so the activity is checked again inside.
                    MessageDialogManager.getInstance().checkLocalDialogShowListener(getActivity(), "testTip", () -> {
                        if (getActivity() == null) {
                            return;
                        }
                        new NewCommonMessageDialog.Builder(getActivity())
                                .setTitle(getActivity().getResources().getString(AppResources.string.common_tips))
                                .setContent(getActivity().getResources().getString(AppResources.string.tests_j156c4a3))
                                .setCancelable(false)
                                .setBtnHorizontal(false)
                                .setContentTextGravity(Gravity.CENTER)
                                .setShowCheckbox(isCheck -> {
                                    if (isCheck) {
                                        TrackerUtils.trackEvent("Tests/Taltedex/Tips/Keep/DonotShow");
                                        tempType = 2;
                                        lhReq.setAlertLh(2);
                                    } else {
                                        tempType = 1;
                                        lhReq.setAlertLh(1);
                                    }
                                })
                                .setLeftText(getActivity().getResources().getString(AppResources.string.reminder_set_a_reminder),
                                        dialog -> {
                                            // Opens the reminder list page and then uploads the
                                            // current choice, just as the other button does.
                                            FlutterPage.openFlutterPage("/reminder/list")
                                                    .withString("fromPage", "Tests")
                                                    .navigation(getActivity());
                                            TrackerUtils.trackEvent("Tests/Reminders/Set", TrackCommonUtils.INSTANCE.getCommonDataMap());
                                            gotIt(lhReq);
                                        })
                                .setRightText(getActivity().getResources().getString(AppResources.string.community_post_got_it),  dialog -> {
                                    TrackerUtils.trackEvent("Tests/Taltedex/Tips/Keep/OK");
                                    gotIt(lhReq);
                                })
                                .show();
                    });
                }
            } else {
                //2.周期未确认时，每天最多提醒一次，每个周期最多提醒三次
                if (!tempDate.equals(remindDate)) {
                    if (remindTimes >= 0 && remindTimes < 3) {
                        remindTimes = remindTimes + 1;
                        DataManager.saveDefPref(getContext(), MemData.tempID, tempDate);
                        DataManager.saveDefPref(getContext(), MemData.tempID + cycleMsgBean.getCycleStartDate(), remindTimes);
                        showTipsDialog("5");
                    }
                }
            }
            //3.周期内第一条试纸结果为3且未提示过
            if (previousValue == 3 && cycleOneList != null && cycleOneList.size() == 1 && !isAppear) {
                DataManager.saveDefPref(getContext(), "isAppear_" + cycleMsgBean.getCycleStartDate(), true);
                showTipsDialog("4");
                return;//不继续检测其他提示项
            }
            //4.周期内试纸都是早上测的或出现两次峰值
            if (isAllAM && isTwice) {
                if (!timeAllAM.equals(day)) {
                    if (allAMCycle >= 0 && allAMCycle < 2) {//提醒用户两次，然后不再提醒
                        allAMCycle = allAMCycle + 1;
                        DataManager.saveDefPref(getContext(), "allAM", day);
                        DataManager.saveDefPref(getContext(), "A" + cycleNumber, allAMCycle);
                        showTipsDialog("2");
                        return;//不继续检测其他提示项
                    }
                }
            } else if (isAllAM) {
                if (!timeAllAM.equals(day)) {
                    if (allAMCycle >= 0 && allAMCycle < 2) {//提醒用户两次，然后不再提醒
                        allAMCycle = allAMCycle + 1;
                        DataManager.saveDefPref(getContext(), "allAM", day);
                        DataManager.saveDefPref(getContext(), "A" + cycleNumber, allAMCycle);
                        showTipsDialog("2");
                        return;//不继续检测其他提示项
                    }
                }
            } else if (isTwice) {
                if (!timeTwice.equals(day)) {
                    if (twiceCycle >= 0 && twiceCycle < 2) {//提醒用户两次，然后不再提醒
                        twiceCycle = twiceCycle + 1;
                        DataManager.saveDefPref(getContext(), "havetwice", day);
                        DataManager.saveDefPref(getContext(), "B" + cycleNumber, twiceCycle);
                        showTipsDialog("3");
                        return;//不继续检测其他提示项
                    }
                }
            }
        }
    }

    //---上传提示设置---
    private void gotIt(AlertLhReq lhReq) {
        // On a 200 response, tempType is read at that moment and saved under the user key plus
        // "ovulation" and in MemData.alertLh, where onResume picks it up.
        DataManager.sendPostHttpRequest("updateUserAlertLh" , lhReq, new BaseCallback<SupportResult>() {

            @Override
            protected void on200Resp(SupportResult resp) {
                DataManager.saveDefPref(getContext(), MemData.tempID + "ovulation", tempType);
                MemData.alertLh = tempType;
            }
        });
    }

    //点击编辑保存
    private void changeTestPeakAndResult(final int position, final int type, final int isShow) {
        // The test date in milliseconds is checked by NineCycleWarningUtil. Saving, ratio
        // calculation and JumpGrade run only if that check succeeds.
        long showTime = DateUtil.stringDateToLong(lhLists.get(position).getTest_date());
        NineCycleWarningUtil.getInstance().checkAllActTip(getActivity(), showTime, isSuccess -> {
            if (isSuccess) {
                if (loadingDialog != null) {
                    showLoading();
                }
                presenter.saveLHTestStripResult(4, lhLists.get(position), type, isShow);
                //保存试纸的比例
                gradeRatio = OvulationUtil.getRatio(lhLists.get(position).getAutoT(), lhLists.get(position).getAutoC(),
                        lhLists.get(position).getManualT(), lhLists.get(position).getManualC());
                AppLog.i("点击保存 time " + lhLists.get(position).getTest_date());
                // isShow 1 opens JumpGrade frame 3 for the strip's test date.
                if (isShow == 1 && getActivity() != null) {
                    JumpGrade jumpGrade = new JumpGrade(getActivity());
                    jumpGrade.setFrameSwitch(3, lhLists.get(position).getTest_date());
                }
            }
        });
    }

    //编辑弹窗确定时间
    private void changeTestTime(final int position, Date date, String time) {
        // Both today and the chosen date are reduced to midnight, so any time today is allowed.
        // For example, 23:59 today equals today's midnight after reduction and is allowed, while
        // 00:30 tomorrow becomes tomorrow's midnight and is rejected.
        NineCycleWarningUtil.getInstance().checkAllActTip(getActivity(), date.getTime(), isSuccess -> {
            if (isSuccess) {
                LocalDateTime ld211 = LocalDateTime.now();
                Date dateToday = (new LocalDateTime(ld211.getYear(), ld211.getMonthOfYear(),
                        ld211.getDayOfMonth(), 0, 0, 0)).toDate();
                LocalDateTime ld311 = LocalDateTime.fromDateFields(date);
                Date dA = (new LocalDateTime(ld311.getYear(), ld311.getMonthOfYear(),
                        ld311.getDayOfMonth(), 0, 0, 0)).toDate();
                if (dA.after(dateToday)) {
                    try {
                        FormatUtil.showToast(getContext(),
                                getContext().getResources().getString(AppResources.string.common_your_cannot_edit_future_data), Toast.LENGTH_SHORT);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                AppLog.d("试纸编辑前的时间 = " + time);
                AppLog.d("试纸编辑后的时间 = " + DateUtil.getSimpleDateMeasure(date));
                if (loadingDialog != null) {
                    showLoading();
                }
                // Checked again because the list may have been reloaded while the picker and
                // warning were open.
                if (lhLists.size() > position) {
                    presenter.editLHTestStripTime(4, lhLists.get(position),
                            time, DateUtil.getSimpleDateMeasure(date));
                }
            }
        });
    }

    /**
     * 点击编辑-删除
     * @param position
     */
    private void deleteTest(final int position) {
        // Bounds are checked here and again in onDelOperation, because the list can change while
        // the warning check is pending.
        if (position < 0 || position >= lhLists.size()) {
            return;
        }
        final String time = lhLists.get(position).getTest_date();
        long showTime = DateUtil.stringDateToLong(time);
        NineCycleWarningUtil.getInstance().checkAllActTip(getActivity(), showTime, isSuccess -> {
            if (isSuccess) {
                AppLog.i("点击删除，时间：" + time);
                onDelOperation(position);
                //删除后重置比例
                gradeRatio = -1;
            }
        });

    }

    /**
     * The row is captured when the dialog is built, so a reload before the user confirms does not
     * change which strip is deleted.
     */
    private synchronized void onDelOperation(final int position) {
        if (position < 0 || position >= lhLists.size()) {
            return;
        }
        final LHItemBean item = lhLists.get(position);
        AppLog.i("点击删除 time " + item.getTest_date());
        new AlertDialog(getContext()).builder().setTitle(getContext().getResources().getString(AppResources.string.common_confirmation)).setMsg(getContext().getResources().getString(AppResources.string.tests_t9a5b7de))
                .setPositiveButton(getContext().getResources().getString(AppResources.string.common_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).setNegativeButton(getContext().getResources().getString(AppResources.string.common_delete), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadingDialog != null) {
                    showLoading();
                }
                // Closes any open swipe menu before the presenter deletes the strip.
                lhAdapter.closeOpenMenu();
                presenter.deleteLHTestStrip(item);
            }
        }).setCancelable(true).show();
    }

    /**
     * 刷新列表页面
     */
    private void refreshData() {
        // Pushes the rows and day states to the adapter, sizes the list for the row count, and
        // schedules the pending-analysis scroll before any dialog opens.
        lhAdapter.setRefresh(lhLists, allDayStates, 4);
        setRVLayoutParam(lhLists.size());
        scrollAfterRefresh();
        // isSwitch is consumed here so the move dialog appears once per strip result. Clearing
        // setFirst lets the next refresh run showAbnormal.
        if (isSwitch) {
            isSwitch = false;
            //弹出选择，是否移动试纸
            setFirst = false;
            gradeRatio = -1;
            tempPostion = -1;
            if (getActivity() != null && testStrip != null) {
                MoveStripDialog moveStripDialog = new MoveStripDialog(getActivity(), testStrip.getStrip_id(),
                        4, 1);
                moveStripDialog.builder().setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (testStrip != null) {
                            AppLog.i("手动移动到lh");
                            // Builds a copy of the strip as a type-1 row: saved flag 1, LH level
                            // -1, and an auto result recomputed for type 1. It then saves that
                            // copy through the presenter and notifies the change listener.
                            LHItemBean item = new LHItemBean();
                            item.setUser_id(MemData.userId);
                            item.setAutoC(testStrip.getAutoC());
                            item.setAutoT(testStrip.getAutoT());
                            item.setDeleted(testStrip.getDeleted());
                            item.setImg(testStrip.getImg());
                            item.setImg_path(testStrip.getImg_path());
                            item.setLHPeak(testStrip.getLHPeak());
                            item.setManualC(testStrip.getManualC());
                            item.setManualT(testStrip.getManualT());
                            item.setIsSaved(1);
                            item.setType(1);
                            item.setPeak(testStrip.getPeak());
                            item.setStrip_id(testStrip.getStrip_id());
                            item.setSyncType(testStrip.getSyncType());
                            item.setTest_date(testStrip.getTest_date());
                            item.setResult(testStrip.getResult());
                            item.setLogoType(testStrip.getLogoType());
                            item.setPictureSource(testStrip.getPictureSource());
                            item.setLhLevel(-1);
                            item.setAutoResult(presenter.getAutoResult(1, testStrip.getTest_date(),
                                    testStrip.getAutoT(), testStrip.getAutoC(), testStrip.getManualT(), testStrip.getManualC()));
                            item.setErrorCode(testStrip.getErrorCode());
                            item.setVersion(testStrip.getVersion());
                            presenter.saveLHTestStripResult(1,
                                    item, 0, 0);
                            if (onChangeLhListener != null) {
                                onChangeLhListener.setChange("");
                            }
                        }
                    }
                }).setCancelable(false).show();
            }
        } else {
            // setFirst limits showAbnormal to once per resume or dialog outcome, since onResume
            // and those dialog buttons reset it.
            if (!setFirst) {
                setFirst = true;
                //初次进入tab时弹框检测测试有问题的地方
                showAbnormal();
            }
        }
        //EventBus通知刷新UI
        EventUtil.sendLHRefreshUIEvent(true);
    }

    /**
     * Notified with an empty string after a strip is copied to type 1 from the move dialog.
     */
    public interface OnChangeLhListener {
        void setChange(String change);
    }

    private boolean setFirst;

    /**
     * 初次进入tab时弹框检测测试有问题的地方
     */
    private void showAbnormal() {
        // Acts only for a zero ratio with a known strip time. Logo 4 is skipped because
        // showDialogsIfNeed already showed its alert.
        if (getActivity() == null) {
            return;
        }
        if (gradeRatio == 0 && !TextUtils.isEmpty(time)) {
            if (transferLoge == 4) {
                return;
            }
            LHItemBean bean = null;
            // For an edit with a known position, the row is taken by index; otherwise the first
            // row whose test date equals time is used, and tempPostion is updated to it.
            if (!TextUtils.isEmpty(jumpTime) && "edit".equals(jumpTime) && tempPostion >= 0) {
                bean = lhLists.get(tempPostion);
            } else {
                if (lhLists != null && lhLists.size() > 0) {
                    for (int i = 0; i < lhLists.size(); i++) {
                        if (time.equals(lhLists.get(i).getTest_date())) {
                            bean = lhLists.get(i);
                            tempPostion = i;
                            break;
                        }
                    }
                }
            }

            if (bean != null) {
                final LHItemBean b = bean;
                // The alert is skipped for strips with either peak flag set to 1; in that case the
                // pending state is cleared without a dialog.
                if (getActivity() != null && b.getLHPeak() != 1 && b.getPeak() != 1) {
                    NewAlertDialog alertDialog = new NewAlertDialog(getActivity());
                    alertDialog.builder().setTitle(getContext().getResources().getString(AppResources.string.common_tip)).setMsg(getContext().getResources().getString(AppResources.string.tests_tc_ratio_zerotint))
                            .setNegativeButton(getContext().getResources().getString(AppResources.string.common_input_manually), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    TrackerUtils.trackEvent("Tests/Premom/Tips/0/Manual");
                                    setFirst = false;
                                    gradeRatio = -1;
                                    tempPostion = -1;
                                    Intent sylcEdit = new Intent(getActivity(), OvulationEditResultActivity.class);
                                    sylcEdit.putExtra("lhItemBean", b);
                                    // tempPostion has just been reset, so "pos" is sent as -1
                                    // here.
                                    sylcEdit.putExtra("pos", tempPostion);
                                    sylcEdit.putExtra(OvulationLHFragment.TYPE, 4);
                                    sylcEdit.putExtra("sameCupBridgeEntry", "MANUAL_INPUT");
                                    sylcEdit.putExtra("v2TestsEditSource", "manual_input");
                                    TestsResultEditTrackV2.trackEditEntryClicked(
                                            "manual_input",
                                            4,
                                            b.getLogoType()
                                    );
                                    startActivityForResult(sylcEdit, OvulationLHFragment.JUMPEDIT);
                                }
                            }).setPositiveButton(getContext().getResources().getString(AppResources.string.common_retake), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TrackerUtils.trackEvent("Tests/Premom/Tips/0/Retake");
                            setFirst = false;
                            gradeRatio = -1;
                            tempPostion = -1;
                            // Runs the capture check first and opens the analysis screen for type
                            // 4 only when it finishes.
                            new CheckHandler(() -> {
                                OvulationAnalyzeActivity.startForBottom(getContext(), 4, trackMap);
                            }).start(getActivity());
                        }
                    }).setTextCancle(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            TrackerUtils.trackEvent("Tests/Premom/Tips/0/Cancel");
                            setFirst = false;
                            gradeRatio = -1;
                            tempPostion = -1;
                        }
                    }).show();
                } else {
                    setFirst = false;
                    gradeRatio = -1;
                    tempPostion = -1;
                }
            }
        }
    }

    private void setRVLayoutParam(final int num) {
        AppLog.d("listCount------->" + num);
        // With no rows the list wraps its content so the empty frame gets the space; with rows it
        // takes height 0 and weight 1 to fill the remaining height.
        if (num == 0) {
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
        }
        lhListView.setLayoutParams(layoutParams);
        if (num == 0) {
            // The empty state hides the header and loads the guide page; readiness then comes from
            // the page's callback, not from here.
            listHasRows = false;
            rl_item_title.setVisibility(View.GONE);
            flEmpty.setVisibility(View.VISIBLE);
            emptyView.loadUrlFilterYoutube(getEmptyUrl());
        } else {
            listHasRows = true;
            rl_item_title.setVisibility(TestGalleryTabPolicy.showsPageColumnHeader(galleryV2Enabled, true)
                    ? View.VISIBLE : View.GONE);
            flEmpty.setVisibility(View.GONE);
            // A non-empty list counts as ready content at once.
            markInitialContentReady();
        }
    }

    private String getEmptyUrl() {
        return ResourceRequestUtil.getInstance().getUsableH5Path(EMPTY_HTML_URL);
    }

    private void getPhoto() {
        // Skips the capture flow when the activity is gone or finishing.
        if(getActivity()==null || getActivity().isFinishing()) return;
         CheckHandler checkHandler = new CheckHandler(new CheckHandler.CheckCallback() {
             @Override
             public void onFinish() {
                 OvulationAnalyzeActivity.startForBottom(getContext(), 4, trackMap);
             }
         });
         checkHandler.start(getActivity());
    }

    //-----------------------------------------BaseOvulationTest--------------------------------------------

    //添加试纸
    @Override
    public void addTest() {
        // Two tracking events surround the capture flow; the second carries the last test tag with
        // the common data map.
        TrackerUtils.trackEvent("Tests/Taltedex/Add");
        getPhoto();
        TrackerUtils.trackEvent("Tests/Add", TrackCommonUtils.INSTANCE.getLastTestTagAndCommonMap());
    }

    @Override
    public void onFinish() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    lhAdapter.closeOpenMenu();
                }
            });
        }
        presenter.initData(4);
        isBottom = false;
        onFinishWaitRefresh = true;
        EventBus.getDefault().post(new OvulationLHSemiMsg(OvulationLHFragment.TYPE7));
        EventBus.getDefault().post(new OvulationLHSemiMsg(OvulationLHFragment.TYPE9));
    }

    /**
     * onFinish后等待RefreshUIMsg再刷新
     */
    private boolean onFinishWaitRefresh = false;

    /**
     * 更新UI消息， 需要检查是否要刷新
     * @param msg
     */
    @Subcriber
    public void refreshUIMsg(RefreshUIMsg msg) {
        // Ignored unless onFinish is waiting. If the adapter is missing, the flag stays set for a
        // later message.
        if (onFinishWaitRefresh) {
            if (lhAdapter != null) {
                initAlgorithm();
                lhAdapter.closeOpenMenu();
                presenter.initData(4);
                isBottom = false;
                onFinishWaitRefresh = false;
            }
        }
    }

    @Subcriber
    private void refreshAllDay(CDrefreshAllDayMsg msg) {
        AppLog.i("-------------refreshAllDay更新CD---------------");
        initAlgorithm();
        if (lhAdapter != null) {
            lhAdapter.setAllDayStates(allDayStates);
        }
    }

    @Override
    public void refreshBanner(CalendarBannerResp calendarBannerResp) {
        // Delegates to the contract's default behavior.
        OvulationStripContract.View.super.refreshBanner(calendarBannerResp);
    }

    //添加或编辑试纸完成后刷新界面
    @Subcriber
    private void refreshTestStripList(OvulationLHSemiMsg event) {
        // Events that arrive before initDate are dropped, since the adapter does not exist yet.
        if (lhAdapter == null) {
            return;
        }
        // Every branch recomputes the day states before reloading. Only add (TYPE5) and edit
        // (TYPE6) close an open swipe menu.
        if (event.getType() == OvulationLHFragment.TYPE5) {//添加完成试纸
            initAlgorithm();
            lhAdapter.closeOpenMenu();
            presenter.initData(4);
            isBottom = true;
        } else if (event.getType() == OvulationLHFragment.TYPE6) {//编辑保存完成
            initAlgorithm();
            lhAdapter.closeOpenMenu();
            presenter.initData(4);
            isBottom = false;
        } else if (event.getType() == OvulationLHFragment.TYPE8) {
            initAlgorithm();
            presenter.initData(4);
            isBottom = true;
        } else if(event.getType() == OvulationLHFragment.REFRESH_DB_DATA){
            initAlgorithm();
            presenter.initData(4);
            isBottom = true;
        }

    }

    //刷新试纸列表
    @Override
    public void refreshList(List<LHItemBean> lhList) {
        // Each reload passes the whole shared ID queue and the last tempRatio to the add-event
        // log.
        if (presenter != null) {
            presenter.logAddLHTestEvent(testIDQueue, "Taltedex", allDayStates, tempRatio);
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // A null list leaves the rows unchanged; only the reminder data is reapplied.
        if (lhList != null) {
            if (lhLists != null) {
                lhLists.clear();
            }
            lhLists.addAll(lhList);
            loadImg();
            // Picks the row for the last returned strip ID, which the move dialog in refreshData
            // reads.
            for (int i = 0; i < lhLists.size(); i++) {
                if (!TextUtils.isEmpty(testStripID) && testStripID.equals(lhLists.get(i).getStrip_id())) {
                    testStrip = lhLists.get(i);
                    break;
                }
            }
            refreshData();
            // Resets the tracked visible row to the first row, because the list content has
            // changed.
            if (!lhList.isEmpty()) {
                firstVisibleItemBean = lhList.get(0);
            }
        }
        setTestReminderData(mTestReminderData);
    }

    private void scrollAfterRefresh() {
        scrollToPendingAnalysis();
    }

    private void scrollToPendingAnalysis() {
        if (lhListView == null || lhAdapter == null) {
            return;
        }
        // Delayed by 50 ms so the list has laid out the new rows before jumping. A negative
        // position means no pending scroll.
        lhListView.postDelayed(() -> {
            int position = lhAdapter.consumePendingAnalysisAutoScrollPosition();
            if (position >= 0) {
                lhListView.setSelectionFromTop(position, 0);
            }
        }, 50);
    }

    @Override
    public ListView getLhListView() {
        return lhListView;
    }

    public Long getFirstVisibleItemMillsTime() {
        // Returns null before any rows are loaded, otherwise the millisecond time of the tracked
        // row's test date.
        if (firstVisibleItemBean != null) {
            return DateUtil.stringDateToLong(firstVisibleItemBean.getTest_date());
        } else {
            return null;
        }
    }

    @Override
    public void uploadTestPaperFileSuccess(String imgName, String autoResult) {
    }

    /**
     * Starts true so the first onHiddenChanged(false) runs initDate exactly once. Loading
     * therefore depends on a show transaction reaching this fragment.
     */
    private boolean mHidden = true;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            if (mHidden) {
                mHidden = false;
                initDate();
            }
        }
    }

    private void markInitialContentReady() {
        // Posted to the main thread and guarded by the flag, so the callback fires once even if
        // both the list and the guide page report ready.
        ThreadManager.getInstance().executeOnMainThread(() -> {
            if (!initialContentReady) {
                initialContentReady = true;
                if (initialLoadCallback != null) {
                    initialLoadCallback.onInitialContentReady(this);
                }
            }
        });
    }

    //处理计算后的结果
    @Override
    public void showMsg(String msg) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        AppLog.i("myLh = " + msg);
        // "0" and "1" are tip codes; any other message is treated as a strip time for isPopDialog.
        if ("0".equals(msg) || "1".equals(msg)) {
            showTipsDialog(msg);
        } else {
            isPopDialog(msg);
        }
    }

    private void showLoading() {
        // Until initial content is ready, no spinner is shown over the first load.
        if (!initialContentReady) {
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the last days the twice and all-morning tips were shown, which isPopDialog
        // compares against.
        timeTwice = DataManager.getDefPrefString(getContext(), "havetwice");
        timeAllAM = DataManager.getDefPrefString(getContext(), "allAM");
        // Cleared on each resume so the next refresh runs showAbnormal again.
        setFirst = false;
        // A non-zero in-memory setting wins; otherwise the stored value is used, with 0 meaning
        // never prompted.
        if (MemData.alertLh != 0) {
            tempAlertLh = MemData.alertLh;
        } else {
            tempAlertLh = DataManager.getDefPrefInt(getContext(), MemData.tempID + "ovulation", 0);
        }
        AppLog.i("ovulation  MemData.alertLh = " + MemData.alertLh);
        AppLog.i("ovulation  tempAlertLh = " + DataManager.getDefPrefInt(getContext(), MemData.tempID + "ovulation", 0));
        if (!TextUtils.isEmpty(jumpTime)) {
            if (loadingDialog != null) {
                showLoading();
            }
            // An edit reloads at once through TYPE6. A new strip reloads through TYPE5 after 200
            // ms and gets cycle tips now, unless a move dialog is pending.
            if ("edit".equals(jumpTime)) {
                EventBus.getDefault().post(new OvulationLHSemiMsg(OvulationLHFragment.TYPE6));
            } else {
                //延迟刷新列表
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new OvulationLHSemiMsg(OvulationLHFragment.TYPE5));
                    }
                }, 200);
                if (!isSwitch) {
                    isPopDialog(jumpTime);
                }
            }
            // Cleared so a later resume does not repeat the reload and the tips.
            jumpTime = "";
        }
    }

    /**
     * 显示提示弹框
     * @param type 提示类型
     */
    private void showTipsDialog(String type) {
        // "0" offers a period reset and "3" shows an HTML-formatted tip. "2", "4" and "5" have
        // their own texts, and any other code, such as "1", falls back to the period-days tip.
        if ("0".equals(type)) {
            new AlertDialog(getActivity()).builder().setTitle(getResources().getString(AppResources.string.common_are_you_sure))
                    .setMsg(getResources().getString(AppResources.string.tests_check_lh_surge))
                    .setPositiveButton(getResources().getString(AppResources.string.common_cancel),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            })
                    .setNegativeButton(getResources().getString(AppResources.string.common_reset_period), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ARouter.getInstance().build("/maincalendar/EditPeriodActivity").navigation();
                        }
                    }).setCancelable(true).show();
        } else if ("3".equals(type)) {
            // This local msg shadows the field; only the final branch writes the title and msg
            // fields.
            String msg = getContext().getResources().getString(AppResources.string.calendar_ba43ef36);
            new AlertDialog(getActivity()).builder().setTitle(getResources().getString(AppResources.string.common_tip))
                    .setMsgSpanned(Html.fromHtml(msg)).setCancelable(false)
                    .setPositiveButton(getContext().getResources().getString(AppResources.string.common_ok),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            })
                    .show();
        } else {
            if ("2".equals(type)) {
                title = getContext().getResources().getString(AppResources.string.common_tip);
                msg = getContext().getResources().getString(AppResources.string.tests_mac8df2d);
            } else if ("4".equals(type)) {
                title = getContext().getResources().getString(AppResources.string.common_tip);
                msg = getContext().getResources().getString(AppResources.string.tests_u7d1e16b);
            } else if ("5".equals(type)) {
                title = getContext().getResources().getString(AppResources.string.common_period_update_matters);
                msg = getContext().getResources().getString(AppResources.string.common_keep_logging_periodtint);
            } else {
                title = getContext().getResources().getString(AppResources.string.common_tip);
                msg = getResources().getString(AppResources.string.common_period_days_tip);
            }
            new AlertDialog(getActivity()).builder().setTitle(title)
                    .setMsg(msg).setCancelable(false)
                    .setPositiveButton(getContext().getResources().getString(AppResources.string.common_ok),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            })
                    .show();
        }
    }

    public void setOnOpenPdgTestsListener(Runnable listener) {
        // If the adapter already exists its flag is updated now; otherwise initDate applies it
        // when the adapter is created.
        onOpenPdgTestsListener = listener;
        if (lhAdapter != null) {
            lhAdapter.setPdgTabAvailable(listener != null);
        }
    }

    public void setOnChangeLhListener(OnChangeLhListener onChangeLhListener) {
        this.onChangeLhListener = onChangeLhListener;
    }

}
