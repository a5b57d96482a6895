/*
 * Shows the user's HCG test strips (strip type 3) in a swipeable list, or a web guide page when
 * there are none, and sends edits back through the presenter. onCreateView builds the views,
 * registers on the EventBus and loads the per-day algorithm states. The first time the fragment is
 * un-hidden, initDate fills the list and builds the adapter. Delete, result and time edits go to
 * OvulationStripPresenter with a loading dialog shown, and OvulationListRefreshMsg refills the
 * list in place. New strips arrive through onActivityResult or TestStripAddedEvent: their IDs are
 * queued and jumpTime is set, so the next onResume posts the refresh.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taltedex.ovulation.analyze.CheckHandler;
import com.taltedex.ovulation.analyze.event.TestStripAddedEvent;
import com.taltedex.ovulation.analyze.ui.OvulationAnalyzeActivity;
import com.taltedex.taltedex.common.biz.data.LHItemBean;
import com.taltedex.taltedex.common.biz.dialog.AlertDialog;
import com.taltedex.taltedex.common.biz.utils.ResourceRequestUtil;
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils;
import com.taltedex.taltedex.common.biz.view.EHWebView;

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
import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.db.greendao.PregnancyInfoDao;
import taltedex.eh.com.datalibrary.eventBusMsg.CDrefreshAllDayMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.ChangeTestEvent;
import taltedex.eh.com.datalibrary.eventBusMsg.EventShowStartPregnancyTrackingTip;
import taltedex.eh.com.datalibrary.eventBusMsg.OvulationListRefreshMsg;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.EventUtil;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.ovulation.R;
import taltedex.eh.com.ovulation.R.color;
import taltedex.eh.com.ovulation.R.id;
import taltedex.eh.com.ovulation.R.layout;
import taltedex.eh.com.ovulation.adapter.OvulationHCGAdapter;
import taltedex.eh.com.ovulation.analysis.OpkAnalysisGrayConsumer;
import taltedex.eh.com.ovulation.contract.OvulationStripContract;
import taltedex.eh.com.ovulation.presenter.OvulationStripPresenter;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.baseView.dialog.TimePickerDialog;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.DisplayUtil;
import taltedex.eh.com.utillibrary.util.FormatUtil;
import taltedex.eh.com.utillibrary.util.PxDxUtil;
import taltedex.eh.com.utillibrary.util.SDCardHelper;
import taltedex.eh.com.utillibrary.util.ThreadManager;

import static com.taltedex.taltedex.common.biz.R.string.common_cancel;
import static com.taltedex.taltedex.common.biz.R.string.common_confirmation;
import static com.taltedex.taltedex.common.biz.R.string.common_delete;
import static com.taltedex.taltedex.common.biz.R.string.common_done;
import static com.taltedex.taltedex.common.biz.R.string.common_ok;
import static com.taltedex.taltedex.common.biz.R.string.common_period_days_tip;
import static com.taltedex.taltedex.common.biz.R.string.common_tip;
import static com.taltedex.taltedex.common.biz.R.string.common_your_cannot_edit_future_data;
import static com.taltedex.taltedex.common.biz.R.string.tests_t9a5b7de;

public class OvulationHCGFragment extends Fragment implements OvulationStripContract.View, BaseOvulationTest, MainOvulationCallback, OpkAnalysisGrayConsumer {
    private static final String EXTRA_TRACK_MAP = "EXTRA_TRACK_MAP";

    /**
     * Puts the tracking map into the arguments bundle, where onCreateView reads it back; a null
     * map leaves trackMap at its empty default.
     */
    public static OvulationHCGFragment newInstance(HashMap<String, String> pTrackMap) {
        OvulationHCGFragment fragment = new OvulationHCGFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_TRACK_MAP, pTrackMap);
        fragment.setArguments(args);
        return fragment;
    }
    private ListView hcgListView;
    private OvulationHCGAdapter hcgAdapter;
    /**
     * The adapter is given this list object, so refreshTestStripList refills it in place, but
     * initDate points the field at a new list from the presenter.
     */
    private List<TestStrip> hcgLists = new ArrayList<>();
    private OvulationStripPresenter presenter;
    private LoadingDialog loadingDialog;
    private TimePickerDialog timePickerDialog;
    /**
     * A non-empty value marks a strip added since the last resume; onResume uses it to post one
     * refresh and then resets it to "".
     */
    private String jumpTime;
    private LinearLayout.LayoutParams layoutParams;
    private LinearLayout.LayoutParams itemParams;
    private int totalHeight;
    private int countHeight;
    /**
     * Per-day algorithm output from presenter.getAlgorithm(), handed to the adapter and to the
     * add-test logging in refreshTestStripList.
     */
    private Map<String, DayUnitDSOutput> allDayStates = new HashMap<>();
    private FrameLayout flEmpty;
    private EHWebView emptyView;
    private SwipeRefreshLayout layRefresh;
    private boolean galleryV2Enabled;
    /**
     * A relative page path; setEmptyUrl resolves it through ResourceRequestUtil.getUsableH5Path
     * before loading it.
     */
    private final String EMPTY_HTML_URL = "opk/testsGuide?type=hcg";
    /**
     * Starts true so that only the first onHiddenChanged(false) runs initDate; later un-hides do
     * not reload.
     */
    private boolean mHidden = true;
    private int mMaxHeight;
    /**
     * One-way flag, set by markInitialContentReady. Until it is true, showLoading shows nothing.
     */
    private boolean initialContentReady = false;
    private InitialLoadCallback initialLoadCallback;

    /**
     * hcg
     */

    private static Queue<String> testIDQueue = new LinkedList<>();;
    /**
     * Set when a positive result arrives and the user has no active pregnancy record; onResume
     * calls showStartPregnancyTrackingTip again while it is true.
     */
    private boolean mShowingStartPregnancyTrackingTip = false;
    private AlertDialog mStartPregnancyTrackingTipDialog = null;

    /**
     * 记录上报事件公共map
     */
    private HashMap<String, String> trackMap = new HashMap<>();

    /**
     * The presenter must exist before initAlgorithm, which asks it for day states. The EventBus
     * registration here is undone in onDestroy, not in onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layout.ovulation_tab_fragment_lh, container, false);
        presenter = new OvulationStripPresenter(this);
        EventBus.getDefault().register(this);
        if(getArguments() != null && getArguments().getSerializable(EXTRA_TRACK_MAP) != null){
            // Unchecked cast; the key is written only by newInstance, which always stores a
            // HashMap<String, String>.
            trackMap = (HashMap<String, String>) getArguments().getSerializable(EXTRA_TRACK_MAP);
        }
        initView(view);
        initAlgorithm();
        return view;
    }

    /**
     * clear() empties the previous map object, which the adapter may still hold; the field then
     * points to the map the presenter returns.
     */
    private void initAlgorithm() {
        allDayStates.clear();
        allDayStates = presenter.getAlgorithm();
    }

    /**
     * Reuses the LH tab layout, so the layout_activity section is hidden. The swipe-refresh only
     * stops its own spinner and reloads nothing.
     */
    public void initView(View view) {
        hcgListView = view.findViewById(R.id.lh_list_view);
        view.findViewById(id.layout_activity).setVisibility(View.GONE);
        loadingDialog = new LoadingDialog(getActivity());
        totalHeight = DisplayUtil.getScreenH(getActivity()) - PxDxUtil.dip2px(getActivity(), 285);
        countHeight = PxDxUtil.dip2px(getActivity(), 50);
        flEmpty = view.findViewById(id.fl_empty);
        layRefresh = view.findViewById(id.lay_refresh);
        emptyView = view.findViewById(id.ovulation_lh_empty);
        emptyView.setShowProgress(false);
        layRefresh.setColorSchemeColors(getResources().getColor(color.ovulation_colorPrimary));
        layRefresh.setOnRefreshListener(() -> layRefresh.setRefreshing(false));
        emptyView.setWebViewCallback(new EHWebView.WebViewCallback() {
            @Override
            public String getMethods(String url) {
                // For a URL that TestsGuideHelper accepts as guide-ready, the empty-state page
                // counts as the initial content, just as a non-empty list does in
                // setRVLayoutParam.
                if (TestsGuideHelper.isTestsGuideReady(url)) {
                    markInitialContentReady();
                }
                return "";
            }

            @Override
            public void onPageFinished(String url) {
            }

            @Override
            public void onUrlOpen() {

            }

            @Override
            public void onScrollChanged(int scrollY) {
                // Pull-to-refresh is enabled only while the guide page is scrolled to the top, so
                // dragging down inside a scrolled page scrolls the page.
                if (scrollY == 0) {
                    layRefresh.setEnabled(true);
                } else {
                    layRefresh.setEnabled(false);
                }
            }
        });
    }

    /**
     * Looks up the current user's non-deleted pregnancy records, newest last-menstrual-period
     * first. It returns true only when that newest record has state 1; an empty result, or state 1
     * on an older record only, gives false.
     */
    public boolean checkPregnancyInfo() {
        List<PregnancyInfo> pregnancyInfoList = DBManager
                .getDaoInstance()
                .getPregnancyInfoDao().queryBuilder()
                .where(PregnancyInfoDao.Properties.User_id.eq(MemData.userId))
                .where(PregnancyInfoDao.Properties.Deleted.eq(0))
                .orderDesc(PregnancyInfoDao.Properties.Last_menstrual_period_datetime)
                .build()
                .list();
        if (pregnancyInfoList != null && pregnancyInfoList.size() > 0) {
            PregnancyInfo pregnancyInfo = pregnancyInfoList.get(0);
            if (pregnancyInfo.getState() == 1)
                return true;

        }

        return false;
    }

    /**
     * 初始化检测数据
     */
    public void initDate() {
        // Empties the old list object, which any earlier adapter still holds, and then takes a new
        // list of type-3 strips from the presenter. A new adapter is built on every call.
        if (hcgLists != null) {
            hcgLists.clear();
        }
        hcgLists = presenter.getListData(3);
        // Image downloads start on a background thread before the adapter exists. They iterate
        // over a copy of this list taken when they start.
        loadImg();
        // Called before the adapter exists: it only toggles list and empty-view visibility, and a
        // non-empty list marks the initial content ready.
        setRVLayoutParam(hcgLists.size());
        hcgAdapter = new OvulationHCGAdapter(getActivity(), hcgLists, allDayStates);
        hcgAdapter.setGalleryV2Enabled(galleryV2Enabled);
        // Each callback gets a row position; the bounds checks guard against the list having
        // changed while a dialog was open.
        hcgAdapter.setOnChooseListener(new OvulationHCGAdapter.onSwipeListener() {
            @Override
            public void onDel(final int position) {
                // The buttons are swapped: the "positive" button is labelled cancel and does
                // nothing, and the "negative" button, labelled delete, removes the strip.
                new AlertDialog(getActivity()).builder()
                        .setTitle(getResources().getString(common_confirmation))
                        .setMsg(getResources().getString(tests_t9a5b7de))
                        .setPositiveButton(getResources().getString(common_cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        })
                        .setNegativeButton(getResources().getString(common_delete), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //删除试纸
                                if (loadingDialog != null) {
                                    // showLoading does nothing until initialContentReady is set;
                                    // refreshTestStripList dismisses the dialog when
                                    // OvulationListRefreshMsg arrives.
                                    showLoading();
                                }
                                hcgAdapter.closeOpenMenu();
                                if (position >= 0 && position < hcgLists.size()) {
                                    presenter.deleteTestStrip(hcgLists.get(position), 3);
                                }
                            }
                        })
                        .setCancelable(true)
                        .show();
            }

            @Override
            public void onSave(int position, int result) {
                if (position >= 0 && position < hcgLists.size()) {
                    if (loadingDialog != null) {
                        showLoading();
                    }
                    presenter.saveTestStripResult(hcgLists.get(position), result, 3);
                }
                //针对HCG的检测结果值的阳性情况
                if (result == 2) {
                    EventBus.getDefault().post(new EventShowStartPregnancyTrackingTip());
                    HashMap<String, Object> eventParams = new HashMap<>();
                    eventParams.put("Value", "Pos");

                    TrackerUtils.trackEvent("d43bdae34cb2c6490d7994f35493dd9ad98322b123d651", eventParams);
                }
            }

            @Override
            public void onEditTime(final int position, String time) {
                // A new picker is built only when none is showing, so repeated taps do not stack
                // pickers.
                if (timePickerDialog == null || timePickerDialog.getDialog() == null || !timePickerDialog.getDialog().isShowing()) {
                    timePickerDialog = new TimePickerDialog(getActivity()).builder()
                            .seStarttDate(DateUtil.stringToDate(time))
                            .setCancel(getContext().getResources().getString(common_cancel), new TimePickerDialog.OnSelectDateListener() {
                                @Override
                                public void onSelectDate(Date date) {

                                }
                            })
                            .setDone(getContext().getResources().getString(common_done), new TimePickerDialog.OnSelectDateListener() {
                                @Override
                                public void onSelectDate(Date date) {
                                    boolean isFuture;
                                    LocalDateTime today = LocalDateTime.now();
                                    // Both dates are cut to midnight, so only the calendar day
                                    // counts. Example: at 10:00 a pick of 23:00 today equals now,
                                    // after() is false and the edit is accepted; 00:00 tomorrow is
                                    // after now and gets the toast.
                                    Date now = new LocalDateTime(today.getYear(), today.getMonthOfYear(), today.getDayOfMonth(), 0, 0, 0).toDate();

                                    //test 日期
                                    LocalDateTime test = LocalDateTime.fromDateFields(date);
                                    test = new LocalDateTime(test.getYear(), test.getMonthOfYear(), test.getDayOfMonth(), 0, 0, 0);
                                    Date testDate = test.toDate();
                                    isFuture = testDate.after(now);
                                    if (isFuture) {
                                        // getContext() returns null once the fragment is detached,
                                        // and the resulting exception is caught and printed rather
                                        // than thrown.
                                        try {
                                            FormatUtil.showToast(getContext(), getContext().getResources().getString(common_your_cannot_edit_future_data), Toast.LENGTH_SHORT);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        AppLog.d("试纸编辑前的时间 = " + time);
                                        AppLog.d("试纸编辑后的时间 = " + DateUtil.getSimpleDateMeasure(date));
                                        if (position >= 0 && position < hcgLists.size()) {
                                            if (loadingDialog != null) {
                                                showLoading();
                                            }
                                            //更新试纸
                                            presenter.saveTestStripTime(hcgLists.get(position),
                                                    DateUtil.getSimpleDateMeasure(date), 3);
                                        }
                                    }
                                }
                            })
                            .setYearCyclic(false)
                            .isAppearYear(true)
                            .setYearFrame(2017, Calendar.getInstance().get(Calendar.YEAR))
                            .setIndicator(false)
                            .setBtnColor("#A551F1")
                            .setDackgroundDimAmount(0f)
                            .setBackgroundCancel(true);
                    timePickerDialog.show();
                }
            }
        });
        hcgListView.setAdapter(hcgAdapter);
        hcgListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        hcgListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any change in scroll state clears the adapter's scrolling-menu reference.
                hcgAdapter.setScrollingMenu(null);
            }

            @Override
            public void onScroll(AbsListView view, int i, int i1, int i2) {
            }
        });
    }

    /**
     * The URL is kept as the view's tag, and setRVLayoutParam loads the page only while that tag
     * is null, so the page is loaded once.
     */
    private void setEmptyUrl() {
        String url = ResourceRequestUtil.getInstance().getUsableH5Path(EMPTY_HTML_URL);
        emptyView.loadUrlFilterYoutube(url);
        emptyView.setTag(url);
    }

    /**
     * Despite its name it sets no layout params. A count of 0 shows the empty frame and loads the
     * guide the first time; any other count shows the list and marks the content ready.
     */
    private void setRVLayoutParam(int listCount) {
        AppLog.d("listCount------->" + listCount);
        if (listCount == 0) {
            hcgListView.setVisibility(View.GONE);
            flEmpty.setVisibility(View.VISIBLE);
            if (emptyView.getTag() == null) {
                setEmptyUrl();
            }
        } else {
            hcgListView.setVisibility(View.VISIBLE);
            flEmpty.setVisibility(View.GONE);
            markInitialContentReady();
        }
    }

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

    @Override
    public void showMsg(String msg) {

    }

    /**
     * Iterates over a copy, so the clear() and addAll() on the UI thread cannot disturb the loop.
     * For each strip it checks for <strip_id>.jpg under the app's external files PlayCamera folder
     * and downloads it only if missing. A failed download is printed and the loop goes on to the
     * next strip.
     */
    private void loadImg() {
        final List<TestStrip> strips = new ArrayList<>(hcgLists);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String path;
                new SDCardHelper(getContext());
                for (int i = 0; i < strips.size(); i++) {
                    TestStrip testStrip = strips.get(i);
                    path = "//" + App.context.getExternalFilesDir(null).getAbsolutePath()
                            + "/PlayCamera/" + testStrip.getStrip_id() + ".jpg";
                    File myCaptureFile = new File(path);
                    if (!myCaptureFile.exists()) {
                        String mImageName = testStrip.getStrip_id() + ".jpg";
                        try {
                            SDCardHelper.saveGynaeImage2SDCardPrivateCacheDirFromNetwork(UrlUtil.getImgUrl(testStrip.getImg_path()),
                                    mImageName, getContext(), "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();
    }

    @Override
    public void refreshList(List<LHItemBean> list) {

    }

    /**
     * Loading is suppressed before the first content is ready, so no spinner covers the initial
     * screen.
     */
    private void showLoading() {
        if (!initialContentReady) {
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    public void onFinish() {
    }

    /**
     * Starts the capture flow through getPhoto and records a "Tests/Add" event with the last-test
     * tag map.
     */
    @Override
    public void addTest() {
        getPhoto();
        TrackerUtils.trackEvent("Tests/Add", TrackCommonUtils.INSTANCE.getLastTestTagAndCommonMap());
    }

    @Override
    public void uploadTestPaperFileSuccess(String stripId, String imgPath) {
    }

    /**
     * Any non-null result sets jumpTime, which drives the refresh in onResume. The strip ID is
     * queued only for OvulationLHFragment.JUMPCAMERA with a non-empty ID. The queue is static, so
     * it is shared by all instances of this fragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent Data) {
        super.onActivityResult(requestCode, resultCode, Data);
        if (Data != null) {
            jumpTime = Data.getStringExtra("time");
            String stripID = Data.getStringExtra("stripID");
            if (resultCode == OvulationLHFragment.JUMPCAMERA) {
                if (testIDQueue != null && !TextUtils.isEmpty(stripID)) {
                    testIDQueue.offer(stripID);
                    // Passes the same ID to PersonalInfoSp twice: once for the share-community
                    // record and once for the new-test popup.
                    PersonalInfoSp.getInstance().saveHcgShareCommunity(stripID);
                    PersonalInfoSp.getInstance().newTestPopup(stripID);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Because the ID queue is static, clearing it here also drops IDs queued by any other
        // instance. Unregistering matches the registration in onCreateView.
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        try {
            if (testIDQueue != null) {
                testIDQueue.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().unregister(this);
    }

    private void getPhoto() {
        // The lambda is given to CheckHandler, which is started with the host activity; the lambda
        // opens OvulationAnalyzeActivity for strip type 3 with this fragment's trackMap.
        new CheckHandler(() -> OvulationAnalyzeActivity.startForBottom(getContext(), 3, trackMap)).start(getActivity());

    }

    @Subcriber
    private void refreshAllDay(CDrefreshAllDayMsg message) {
        AppLog.i("-------------refreshAllDay更新CD---------------");
        initAlgorithm();
        if (hcgAdapter != null) {
            hcgAdapter.setAllDayStates(allDayStates);
        }
    }

    @Subcriber
    private void refreshTestStripList(OvulationListRefreshMsg message) {
        initAlgorithm();
        if (presenter != null) {
            presenter.logAddHCOrPDGTestEvent(testIDQueue, null, "d43bdae34cb2c6490d7994f35493dd9ad98322b123d651", true, allDayStates);
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // The list is refilled in place, so the object the adapter holds stays the same.
        if (hcgLists != null) {
            hcgLists.clear();
        }
        hcgLists.addAll(presenter.getListData(3));
        setRVLayoutParam(hcgLists.size());
        if(hcgAdapter == null) return;
        hcgAdapter.setRefresh(hcgLists, allDayStates);
        hcgListView.setSelection(hcgAdapter.getCount() - 1);
        EventBus.getDefault().post(new ChangeTestEvent());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(jumpTime)) {
            if (loadingDialog != null) {
                showLoading();
            }
            EventBus.getDefault().post(new OvulationListRefreshMsg());
            EventUtil.sendRefreshUIEvent();
            jumpTime = "";
        }

        if (mShowingStartPregnancyTrackingTip) {
            showStartPregnancyTrackingTip();
        }
    }

    @Subcriber
    private void showStartPregnancyTracking(EventShowStartPregnancyTrackingTip eventShowStartPregnancyTrackingTip) {
        if (!checkPregnancyInfo()) {
            mShowingStartPregnancyTrackingTip = true;
            showStartPregnancyTrackingTip();
        }
    }

    private void showStartPregnancyTrackingTip() {
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public ListView getLhListView() {
        return hcgListView;
    }

    /**
     * 完全是提示
     */
    private void showTipsDialog() {
        new AlertDialog(getActivity()).builder()
                .setTitle(getResources().getString(common_tip))
                .setMsg(getResources().getString(common_period_days_tip))
                .setCancelable(true)
                .setPositiveButton(getResources().getString(common_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }

    @Subcriber
    public void onTestStripAdded(TestStripAddedEvent event) {
        if (event.stripType == 3) {
            jumpTime = event.date;
            String stripID = event.stripID;
            if (testIDQueue != null) {
                testIDQueue.offer(stripID);
                PersonalInfoSp.getInstance().saveHcgShareCommunity(stripID);
                PersonalInfoSp.getInstance().newTestPopup(stripID);
            }
            if(event.isPos()){
                EventBus.getDefault().post(new EventShowStartPregnancyTrackingTip());

            }
        }
    }

    @Override
    public boolean isInitialContentReady() {
        return initialContentReady;
    }

    @Override
    public void setInitialLoadCallback(InitialLoadCallback callback) {
        this.initialLoadCallback = callback;
    }

    @Override
    public void setOpkAnalysisGrayEnabled(boolean enabled) {
        this.galleryV2Enabled = enabled;
        if (hcgAdapter != null) {
            hcgAdapter.setGalleryV2Enabled(enabled);
        }
    }

    /**
     * Both the non-empty list path and the web-guide path call this. Because the check and set run
     * on the main thread and return early once the flag is set, the callback fires at most once
     * per instance.
     */
    private void markInitialContentReady() {
        ThreadManager.getInstance().executeOnMainThread(() -> {
            if (initialContentReady) {
                return;
            }
            initialContentReady = true;
            if (initialLoadCallback != null) {
                initialLoadCallback.onInitialContentReady(this);
            }
        });
    }
}
