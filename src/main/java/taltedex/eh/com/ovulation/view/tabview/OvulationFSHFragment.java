/*
 * Shows the list of test strips of type 6 in a tab, and shows a web guide page in its place when
 * the list is empty. Data comes from OvulationStripPresenter: initDate builds the adapter from
 * presenter.getListData(6) and the per-day algorithm states, and event-bus messages or a returning
 * capture flow make refreshTestStripList reload both. Adapter callbacks for delete, time edit and
 * result save go to the presenter with type 6 and may show the loading dialog, which
 * refreshTestStripList dismisses. onCreateView must run first, because it creates the presenter,
 * registers on the event bus and binds the views that the other methods use without null checks.
 */
package taltedex.eh.com.ovulation.view.tabview;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taltedex.ovulation.analyze.CheckHandler;
import com.taltedex.ovulation.analyze.event.TestStripAddedEvent;
import com.taltedex.ovulation.analyze.ui.OvulationAnalyzeActivity;
import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp;
import com.taltedex.taltedex.common.biz.data.LHItemBean;
import com.taltedex.taltedex.common.biz.dialog.AlertDialog;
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
import taltedex.eh.com.datalibrary.eventBusMsg.EventShowStartPregnancyTrackingTip;
import taltedex.eh.com.datalibrary.eventBusMsg.OvulationListRefreshMsg;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.ovulation.AppResourceIds;
import taltedex.eh.com.ovulation.adapter.OvulationFSHAdapter;
import taltedex.eh.com.ovulation.analysis.OpkAnalysisGrayConsumer;
import taltedex.eh.com.ovulation.contract.OvulationStripContract;
import taltedex.eh.com.ovulation.presenter.OvulationStripPresenter;
import taltedex.eh.com.ovulation.view.tabview.test_list.OvulationTestCallback;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.baseView.dialog.TimePickerDialog;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.FormatUtil;
import taltedex.eh.com.utillibrary.util.PxDxUtil;
import taltedex.eh.com.utillibrary.util.SDCardHelper;
import taltedex.eh.com.utillibrary.util.ThreadManager;

public class OvulationFSHFragment extends Fragment implements OvulationStripContract.View,
        BaseOvulationTest, MainOvulationCallback, OpkAnalysisGrayConsumer {
    /**
     * Rows the adapter indexes by position. initDate replaces this reference with the presenter's
     * list, while refreshTestStripList clears and refills the same instance in place.
     */
    private List<TestStrip> fshLists = new ArrayList<>();
    private ListView fshListView;
    private OvulationFSHAdapter fshAdapter;
    private EHWebView emptyView;
    private FrameLayout flEmpty;
    private SwipeRefreshLayout layRefresh;
    private int countHeight;
    private int mMaxHeight;
    /**
     * Set by onActivityResult or onTestStripAdded. A non-empty value makes the next onResume
     * reload the list once, after which it is reset to "".
     */
    private String jumpTime;
    /**
     * Per-day algorithm output keyed by String, replaced as a whole by initAlgorithm and handed to
     * the adapter on every refresh.
     */
    private Map<String, DayUnitDSOutput> allDayStates = new HashMap<>();
    private boolean galleryV2Enabled;
    private OvulationStripPresenter presenter;
    /**
     * Relative page path, resolved through ResourceRequestUtil.getUsableH5Path before emptyView
     * loads it.
     */
    private final String EMPTY_HTML_URL = "opk/testsGuide?type=fsh";

    /**
     * Static, so every instance of this fragment shares it and it outlives a single view. It
     * collects strip ids from capture results and add events until onDestroy clears it.
     */
    private static Queue<String> testIDQueue = new LinkedList<>();

    private void getPhoto() {
        // The launch of OvulationAnalyzeActivity (type 6, empty parameter map) is passed to
        // CheckHandler as a callback and run through the handler started on the host activity.
        new CheckHandler(() -> OvulationAnalyzeActivity.startForBottom(getContext(), 6, new HashMap<String, String>())).start(getActivity());
    }

    /**
     * Replaces allDayStates with the presenter's current per-day output. Callers must hand the new
     * map to the adapter themselves, as refreshAllDay and refreshTestStripList do.
     */
    private void initAlgorithm() {
        allDayStates.clear();
        allDayStates = presenter.getAlgorithm();
    }

    private TimePickerDialog timePickerDialog;

    private TimerShowVis timerShowVis;

    private void loadImg() {
        // Copying the list lets the background thread iterate safely while refreshTestStripList
        // clears and refills fshLists on the UI thread.
        final List<TestStrip> strips = new ArrayList<>(fshLists);
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                SDCardHelper sdCardHelper = new SDCardHelper(getContext());
                for (int i = 0; i < strips.size(); i++) {
                    TestStrip testStrip = strips.get(i);
                    String imgPath = "//" + App.context.getExternalFilesDir(null).getAbsolutePath() + "/PlayCamera/" + testStrip.getStrip_id() + ".jpg";
                    File targetFile = new File(imgPath);
                    // An image is downloaded only when no file exists at that path. A failed
                    // download is printed and the loop moves on to the next strip.
                    if (!targetFile.exists()) {
                        String imgName = testStrip.getStrip_id() + ".jpg";
                        try {
                            SDCardHelper.saveGynaeImage2SDCardPrivateCacheDirFromNetwork(UrlUtil.getImgUrl(testStrip.getImg_path()), imgName, getContext(), "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }


    /**
     * 刷新CD
     *
     * @param msg
     */
    @Subcriber
    private void refreshAllDay(CDrefreshAllDayMsg msg) {
        // Updates only the day states in the adapter. The strip list itself is not reloaded.
        AppLog.i("-------------refreshAllDay更新CD---------------");
        initAlgorithm();
        if (fshAdapter != null) {
            fshAdapter.setAllDayStates(allDayStates);
        }
    }

    /**
     * The flag flips once on the main thread, so the callback fires at most once per instance.
     * That happens either when the list first has rows or when the empty guide page reports it is
     * ready.
     */
    private void markInitialContentReady() {
        ThreadManager.getInstance().executeOnMainThread(() -> {
            if (!initialContentReady) {
                initialContentReady = true;
                if (initialLoadCallback != null) {
                    initialLoadCallback.onInitialContentReady(this);
                }
            }
        });
    }

    /**
     * 刷新列表
     *
     * @param msg
     */
    @Subcriber
    private void refreshTestStripList(OvulationListRefreshMsg msg) {
        // The algorithm is reloaded first so that the adapter gets day states matching the new
        // list. The dialog is dismissed here because delete, edit and save show it before calling
        // the presenter.
        initAlgorithm();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        if (fshLists != null) {
            fshLists.clear();
        }

        fshLists.addAll(presenter.getListData(6));
        // Runs even before initDate has built the adapter, so the empty or list view is toggled
        // correctly. The early return below then skips the adapter update.
        setRVLayoutParam(fshLists.size());
        if (fshAdapter == null) {
            return;
        }
        fshAdapter.setRefresh(fshLists, allDayStates);
        // Scrolls to the last row after each reload.
        fshListView.setSelection(fshAdapter.getCount() - 1);
    }


    private void setEmptyUrl() {
        String realUrl = ResourceRequestUtil.getInstance().getUsableH5Path(EMPTY_HTML_URL);
        emptyView.loadUrlFilterYoutube(realUrl);
        emptyView.setTag(realUrl);
    }

    /**
     * A count of 0 shows the empty frame and loads the guide page only if the web view has no tag
     * yet, so it loads once per view. Any other count shows the list and marks initial content
     * ready. The timer callback is told whether any strips exist.
     */
    private void setRVLayoutParam(int count) {
        AppLog.d("listCount------->" + count);
        if (count == 0) {
            fshListView.setVisibility(View.GONE);
            flEmpty.setVisibility(View.VISIBLE);
            if (emptyView.getTag() == null) {
                setEmptyUrl();
            }
        } else {
            fshListView.setVisibility(View.VISIBLE);
            flEmpty.setVisibility(View.GONE);
            markInitialContentReady();
        }
        if (timerShowVis != null) {
            timerShowVis.showTimer(count > 0);
        }
    }

    /**
     * Shown only after initial content is ready, so the dialog never appears during the first
     * load.
     */
    private void showLoading() {
        if (initialContentReady && loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    public void addTest() {
        getPhoto();
        // Tracks the add event together with the common last-test tag map after starting the
        // capture flow.
        TrackerUtils.trackEvent("Tests/Add", TrackCommonUtils.INSTANCE.getLastTestTagAndCommonMap());


    }


    @Override
    public ListView getLhListView() {
        return fshListView;
    }

    /**
     * Reached from onHiddenChanged the first time the fragment is shown. It reloads the list,
     * starts the image download on a copy, sets visibility, and builds a fresh adapter carrying
     * the current gallery flag and presenter.
     */
    public void initDate() {
        if (fshLists != null) {
            fshLists.clear();
        }
        fshLists = presenter.getListData(6);

        loadImg();
        setRVLayoutParam(fshLists.size());


        fshAdapter = new OvulationFSHAdapter(getActivity(), fshLists, allDayStates);
        fshAdapter.setGalleryV2Enabled(galleryV2Enabled);
        fshAdapter.setPresenter(presenter);
        fshAdapter.setOnChooseListener(new OvulationFSHAdapter.onSwipeListener() {

            @Override
            public void onDel(final int position) {
                // The button labelled cancel is the positive one and does nothing. The negative
                // button, labelled delete, performs the deletion.
                new AlertDialog(getActivity()).builder().setTitle(getResources().getString(AppResources.string.common_confirmation))
                        .setMsg(getResources().getString(AppResources.string.tests_t9a5b7de))
                        .setPositiveButton(getResources().getString(AppResources.string.common_cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).setNegativeButton(getResources().getString(AppResources.string.common_delete), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (loadingDialog != null) {
                            showLoading();
                        }
                        fshAdapter.closeOpenMenu();
                        // Position is checked again because the list may have been refreshed while
                        // the dialog was open.
                        if (position >= 0 && position < fshLists.size()) {
                            presenter.deleteTestStrip(fshLists.get(position), 6);
                        }
                    }
                }).setCancelable(true).show();
            }

            @Override
            public void onEditTime(final int position, final String time) {
                // Ignores a second edit request while a picker is already showing.
                if (timePickerDialog != null && timePickerDialog.getDialog() != null
                        && timePickerDialog.getDialog().isShowing()) {
                    return;
                }
                // The picker starts at the strip's current time. Years are limited to the range
                // from 2017 through the current year.
                timePickerDialog = new TimePickerDialog(getActivity()).builder()
                        .seStarttDate(DateUtil.stringToDate(time))
                        .setCancel(getContext().getResources().getString(AppResources.string.common_cancel),
                                new TimePickerDialog.OnSelectDateListener() {
                                    @Override
                                    public void onSelectDate(Date fromDate) {

                                    }
                                })
                        .setDone(getContext().getResources().getString(AppResources.string.common_done), new TimePickerDialog.OnSelectDateListener() {
                            @Override
                            public void onSelectDate(Date fromDate) {
                                final LocalDateTime now = LocalDateTime.now();
                                // Both dates are truncated to midnight so they are compared by
                                // calendar day. For example, today at 23:00 and today's midnight
                                // give the same start and are accepted, while tomorrow at 00:10
                                // comes after today's start and is rejected with a toast.
                                final LocalDateTime todayStart = new LocalDateTime(now.getYear(), now.getMonthOfYear(), now.getDayOfMonth(), 0, 0, 0);
                                final Date today = todayStart.toDate();

                                final LocalDateTime datePicked = LocalDateTime.fromDateFields(fromDate);
                                final LocalDateTime datePickedStart = new LocalDateTime(datePicked.getYear(), datePicked.getMonthOfYear(), datePicked.getDayOfMonth(), 0, 0, 0);
                                Date date = datePickedStart.toDate();
                                if (date.after(today)) {
                                    // 报错并返回
                                    try {
                                        FormatUtil.showToast(getContext(), getContext().getResources().getString(AppResources.string.common_your_cannot_edit_future_data), Toast.LENGTH_SHORT);
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                    return;
                                }
                                AppLog.d("试纸编辑前的时间 = " + time);
                                AppLog.d("试纸编辑后的时间 = " + DateUtil.getSimpleDateMeasure(fromDate));
                                if (position < 0 || position >= fshLists.size()) {
                                    return;
                                }
                                if (loadingDialog != null) {
                                    showLoading();
                                }
                                // Saves the new time as formatted by
                                // DateUtil.getSimpleDateMeasure, with strip type 6.
                                presenter.saveTestStripTime(fshLists.get(position), DateUtil.getSimpleDateMeasure(fromDate), 6);
                            }
                        })
                        .setYearCyclic(false)
                        .isAppearYear(true).setYearFrame(2017, Calendar.getInstance().get(Calendar.YEAR))
                        .setIndicator(false).setBtnColor("#A551F1")
                        .setDackgroundDimAmount(0)
                        .setBackgroundCancel(true);
                timePickerDialog.show();
            }

            @Override
            public void onSave(final int position, int result) {
                if (position >= 0 && position < fshLists.size()) {
                    if (loadingDialog != null) {
                        showLoading();
                    }
                    presenter.saveTestStripResult(fshLists.get(position), result, 6);
                }

                // Checked whether or not the position was valid. A result of 2 posts
                // EventShowStartPregnancyTrackingTip on the event bus.
                if (result == 2) {
                    EventBus.getDefault().post(new EventShowStartPregnancyTrackingTip());
                    Map<String, String> parameter = new HashMap<>();
                    parameter.put("Value", "Pos");
                }
            }
        });


        fshListView.setAdapter(fshAdapter);
        fshListView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        //listview滑动事件
        fshListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Any change of scroll state clears the adapter's scrolling-menu reference.
                fshAdapter.setScrollingMenu(null);
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });

    }

    private LoadingDialog loadingDialog;

    public void initView(View view) {
        fshListView = view.findViewById(AppResourceIds.id.lh_list_view);
        // The shared layout's activity section is hidden for this tab.
        view.findViewById(AppResourceIds.id.layout_activity).setVisibility(View.GONE);

        loadingDialog = new LoadingDialog(getActivity());

        countHeight = PxDxUtil.dip2px(getActivity(), 50);

        flEmpty = view.findViewById(AppResourceIds.id.fl_empty);
        layRefresh = view.findViewById(AppResourceIds.id.lay_refresh);
        emptyView = view.findViewById(AppResourceIds.id.ovulation_lh_empty);
        emptyView.setShowProgress(Boolean.valueOf(false));
        layRefresh.setColorSchemeColors(getResources().getColor(AppResourceIds.color.ovulation_colorPrimary));
        // Pulling to refresh only stops the spinner straight away. No reload happens here.
        layRefresh.setOnRefreshListener(() -> {
            layRefresh.setRefreshing(false);
        });

        emptyView.setWebViewCallback(new EHWebView.WebViewCallback() {
            @Override
            public void onUrlOpen() {

            }

            @Override
            public void onScrollChanged(int scrollY) {
                // Pull-to-refresh is enabled only while the guide page is scrolled to the top, so
                // scrolling the page back up is not taken as a pull.
                if (scrollY == 0) {
                    layRefresh.setEnabled(true);
                } else {
                    layRefresh.setEnabled(false);
                }
            }

            @Override
            public void onMainFrameStarted(String s) {
                // Page events are forwarded to WebViewCallbacks with this callback as the source.
                WebViewCallbacks.notifyMessage(this, s);
            }

            @Override
            public void jsCallback(String s, String s1) {
                WebViewCallbacks.notifyStringPair(this, s, s1);
            }


            @Override
            public void onPageFinished(String s) {
            }

            @Override
            public String getMethods(String vue) {
                // The page signals readiness with the exact string "testsGuideReady", which counts
                // as initial content just like a non-empty list. An empty string is always
                // returned.
                if (TestsGuideHelper.isTestsGuideReady(vue)) {
                    markInitialContentReady();
                }
                return "";
            }

            @Override
            public void getWebViewHeight(int height) {
                WebViewCallbacks.sendInt(this, height);
            }

            @Override
            public void webViewRequestLayout(int width, int height) {
                WebViewCallbacks.notifySize(this, width, height);
            }

            @Override
            public void onMainFrameLoadFailed() {
                WebViewCallbacks.notifyComplete(this);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResourceIds.layout.ovulation_tab_fragment_lh, container, false);
        // The presenter must exist before registering, because the event handlers call it.
        presenter = new OvulationStripPresenter(this);

        EventBus.getDefault().register(this);
        initView(view);
        initAlgorithm();

        return view;
    }

    @Override
    public void showMsg(String msg) {
    }

    @Override
    public void refreshList(List<LHItemBean> list) {
    }

    @Override
    public void refreshBanner(CalendarBannerResp calendarBannerResp) {
        // Delegates to the interface's default implementation.
        OvulationStripContract.View.super.refreshBanner(calendarBannerResp);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // jumpTime is taken whenever data is present, whatever the result code, so the next
            // onResume reloads. The strip id is queued only for OvulationLHFragment.JUMPCAMERA
            // with a non-empty id.
            jumpTime = data.getStringExtra("time");
            String stripId = data.getStringExtra("stripID");
            if (resultCode == OvulationLHFragment.JUMPCAMERA && testIDQueue != null && !TextUtils.isEmpty(stripId)) {
                testIDQueue.offer(stripId);
            }
        }
    }

    @Subcriber
    public void onTestStripAdded(TestStripAddedEvent e) {
        if (e.stripType == 6) {
            jumpTime = e.date;
            String stripID = e.stripID;
            if (testIDQueue != null) {
                testIDQueue.offer(stripID);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // mHidden starts true, so only the first unhide builds the list. Later hide and show
        // cycles rely on the refresh paths instead.
        if (!hidden && mHidden) {
            mHidden = false;
            initDate();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only after a capture or add event set jumpTime, then clears it so the reload
        // happens once per event.
        if (!TextUtils.isEmpty(jumpTime)) {
            refreshTestStripList(new OvulationListRefreshMsg());
            jumpTime = "";
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 销毁的时候
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Clearing the static queue empties it for every instance, not just this one.
        try {
            if (testIDQueue != null)
                testIDQueue.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void uploadTestPaperFileSuccess(String string, String fileName) {

    }

    /**
     * True until the first unhide, when onHiddenChanged runs initDate and clears it.
     */
    private boolean mHidden = true;

    @Override
    public void setOpkAnalysisGrayEnabled(boolean enabled) {
        galleryV2Enabled = enabled;
        if (fshAdapter != null) {
            fshAdapter.setGalleryV2Enabled(enabled);
        }
    }

    /**
     * Written only on the main thread by markInitialContentReady. It gates showLoading.
     */
    private boolean initialContentReady;
    private MainOvulationCallback.InitialLoadCallback initialLoadCallback;

    @Override
    public void setInitialLoadCallback(MainOvulationCallback.InitialLoadCallback callback) {

        this.initialLoadCallback = callback;
    }

    @Override
    public boolean isInitialContentReady() {
        return initialContentReady;
    }


    /**
     * Receives showTimer(count > 0) from each setRVLayoutParam call. Calls made before it is set
     * are lost.
     */
    public void setShowTimer(TimerShowVis callBack) {
        timerShowVis = callBack;
    }

}
