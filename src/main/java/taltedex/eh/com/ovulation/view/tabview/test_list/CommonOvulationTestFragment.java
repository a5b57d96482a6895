/*
 * Shows the list of test records for one test type, built by a CommonOvulationTestPresenter that
 * reports back through refresh(code). EventBus messages only flag a pending reload via
 * initTestData, and queryTestData runs it once the fragment is both resumed and not hidden, so
 * hidden or paused pages do no work until shown. On a finished load the adapter is updated, an
 * empty state with a per-type web guide is toggled, and ids of newly added strips are passed to
 * the presenter's logging. setType and setOvulationTestCallback must be called before
 * onViewCreated, because the adapter and presenter are built there from those values.
 */
package taltedex.eh.com.ovulation.view.tabview.test_list;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.taltedex.ovulation.analyze.CheckHandler;
import com.taltedex.ovulation.analyze.event.TestStripAddedEvent;
import com.taltedex.ovulation.analyze.ui.OvulationAnalyzeActivity;
import com.taltedex.taltedex.common.biz.utils.ResourceRequestUtil;
import com.taltedex.taltedex.common.biz.view.EHWebView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.datalibrary.eventBusMsg.CDrefreshAllDayMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.OvulationListRefreshMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.OvulationTestEdit;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshUIMsg;
import taltedex.eh.com.datalibrary.util.CycleDayRecordUtil;
import taltedex.eh.com.ovulation.R;
import taltedex.eh.com.ovulation.utils.LogLHTestFeedbackUtils;
import taltedex.eh.com.ovulation.view.tabview.MainOvulationCallback;
import taltedex.eh.com.ovulation.view.tabview.TestsGuideHelper;
import taltedex.eh.com.ovulation.view.tabview.test_list.adapter.OvulationTestCycleAdapter;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.ThreadManager;

/**
 * 验孕测试
 * 包括 PDG ,HCG ,LH
 *
 */

public class CommonOvulationTestFragment extends Fragment implements CommonOvulationTestPresenter.CommonOvulationTestCallback
        , MainOvulationCallback {
    /**
     * Arguments key under which newInstance stores the tracking map that onViewCreated reads back.
     */
    private static final String EXTRA_TRACK_MAP = "EXTRA_TRACK_MAP";
    private RecyclerView rv; //检测列表
    private OvulationTestCycleAdapter testCycleAdapter;
    private LoadingDialog loadingDialog;
    private CommonOvulationTestPresenter presenter;
    /**
     * Set through setType and never from arguments; it picks the presenter data, the event
     * filters, the guide page and the logging branch. Left at 0, the guide falls to "easyhome" and
     * refresh logs nothing.
     */
    private int type;
    private boolean isShow = false;  //标记onResume 是否调用 保证当前页面没有显示的时候，上层页面发生改变，不用刷新数据，什么时候显示了，再刷新数据
    /**
     * Starts false, as a fragment is not hidden when added, and follows onHiddenChanged. Loads run
     * only when isShow is true and this flag is false.
     */
    private boolean isHidde = false;
    private boolean needLoadData = false;  //当前页面显示了，但是上层没有通知刷新，则为 false 。有通知刷新，如果当前页面没显示时候满足第一个条件
    private OvulationTestCallback ovulationTestCallback;
    /**
     * Held by each instance of this fragment. Only ids whose strip type matches this fragment are
     * added, and this instance's onDestroy clears its queue.
     */
    private Queue<String> testIDQueue = new LinkedList<>();  //记录增加的testId
    private InitialLoadCallback initialLoadCallback;  //page 是否准备渲染完成
    /**
     * Becomes true at most once, inside markInitialContentReady, and then stays true; until then
     * showLoading shows nothing.
     */
    private boolean initialContentReady = false;
    /**
     * Replaced in onViewCreated by the map from the arguments when one is present. It is then
     * handed to the adapter and to the analyze screen opened by addTest.
     */
    private HashMap<String, String> trackMap = new HashMap<>();  //事件统计的跟踪数据

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ovulation_common_test, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroy, so the Subcriber methods below only run
        // while the view exists.
        EventBus.getDefault().register(this);
        if (getArguments() != null && getArguments().getSerializable(EXTRA_TRACK_MAP) != null) {
            trackMap = (HashMap<String, String>) getArguments().getSerializable(EXTRA_TRACK_MAP);
        }
        // The adapter takes the current type and callback, which is why both setters must run
        // before this point.
        testCycleAdapter = new OvulationTestCycleAdapter(type, trackMap);
        testCycleAdapter.setOvulationTestCallback(ovulationTestCallback);
        // The first load runs here whatever the visibility. needLoadData is still false, so the
        // first onResume does not load a second time.
        initData();
        initRV();
    }

    /**
     * Only the tracking map goes into the arguments; the type has to be set separately through
     * setType.
     */
    public static CommonOvulationTestFragment newInstance(HashMap<String, String> trackMap) {
        CommonOvulationTestFragment fragment = new CommonOvulationTestFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_TRACK_MAP, trackMap);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again runs any reload that was flagged while the fragment was hidden.
        isHidde = hidden;
        queryTestData();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Becoming visible again runs any reload that was flagged while the fragment was paused.
        isShow = true;
        queryTestData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused, events only set needLoadData, and the reload waits for the next onResume.
        isShow = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        try {
            //采用的queue队列，所以在销毁界面的时候 清空一下
            if (testIDQueue != null) {
                testIDQueue.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dismissLoading();
    }

    @Subcriber
    private void testEditEvent(OvulationTestEdit ovulationTestEdit) {
        // Edits for other test types are ignored, so only the fragment whose type matches reloads.
        if (ovulationTestEdit.type != type) {
            return;
        }
        AppLog.d("-------------testEditEvent---------------");
        initTestData();
    }

    @Subcriber
    public void refreshUIMsg(RefreshUIMsg msg) {
        // Unlike the typed events, this message reloads every instance whatever its type.
        initTestData();
    }

    /**
     * 新增验前测试
     */
    @Subcriber
    public void onTestStripAdded(TestStripAddedEvent event) {
        if (event.stripType != type) return;
        AppLog.d("-------------onTestStripAdded---------------");
        // The strip id and type are recorded before the reload, so they are already set when the
        // new list arrives.
        LogLHTestFeedbackUtils.getInstance().setCurrentTestStrip(getActivity(), event.stripID, event.stripType);
        initTestData();

        // Queued ids are read by refresh, which hands the queue to the presenter's logging once
        // this fragment's data comes back.
        String testId = event.stripID;
        if (testIDQueue != null && !TextUtils.isEmpty(testId)) {
            testIDQueue.offer(testId);
        }
    }

    /**
     * CD日历的更新
     *
     * @param msg
     */
    @Subcriber
    private void refreshAllDay(CDrefreshAllDayMsg msg) {
        AppLog.d("-------------refreshAllDay更新CD---------------");
        initTestData();
    }

    /**
     * list刷新的广播
     *
     * @param msg
     */
    @Subcriber
    private void refreshTestStripList(OvulationListRefreshMsg msg) {
        AppLog.d("-------------refreshTestStripList---------------");
        initTestData();
    }

    @Override
    public boolean isInitialContentReady() {
        return initialContentReady;
    }

    @Override
    public void setInitialLoadCallback(InitialLoadCallback callback) {
        this.initialLoadCallback = callback;
    }

    // ============================================================================================
    private void initData() {
        // Built once per fragment instance; later calls reuse the same presenter and callback.
        if (presenter == null) {
            presenter = new CommonOvulationTestPresenter(type);
            presenter.setCallback(this);
        }
        presenter.initTestData();
    }

    private void initTestData() {
        AppLog.devLog("initTestData.....");
        // A flag rather than a direct load, so many events while hidden collapse into one load
        // when shown.
        needLoadData = true;
        queryTestData();
    }

    /**
     * 查询数据
     */
    private void queryTestData() {
        AppLog.devLog("当前页面是否显示: isShow: " + isShow + " ,是否隐藏: " + !isHidde);
        if (isShow && !isHidde) {
            // A visibility change alone, with no pending request, does not reload the list.
            if (!needLoadData) {
                AppLog.devLog("没有收到刷新请求");
                return;
            }
            AppLog.devLog("刷新");
            presenter.initTestData();
            // Cleared after the request is started, so events that arrive later flag a new reload.
            needLoadData = false;
        } else {
            AppLog.devLog("当前页面不显示,所以不刷新: " + type);
        }
    }

    private void initRV() {
        View view = getView();
        if (view == null) return;
        rv = view.findViewById(R.id.tv_test);
        rv.setAdapter(testCycleAdapter);

        // Only the last row gets a bottom gap. For example, with 5 items the row at layout
        // position 4 gets a 16dp bottom offset and rows 0 to 3 get 0.
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                boolean isLastItem = ((RecyclerView.LayoutParams)view.getLayoutParams()).getViewLayoutPosition()
                        == testCycleAdapter.getItemCount() - 1;
                int bottomMargin;
                if (isLastItem) {
                    bottomMargin = (int)getResources().getDimension(taltedex.eh.com.shop2.R.dimen.util_16_dp);
                } else {
                    bottomMargin = 0;
                }

                outRect.set(0, 0, 0, bottomMargin);
            }
        });
    }

    /**
     * 正在加载loading
     */
    private void showLoading() {
        // The loading dialog is skipped until initial content is ready, so only reloads after that
        // show it.
        if (!initialContentReady) return;
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.show();
    }

    /**
     * 隐藏loading
     */
    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private void setEmpty(boolean isEmpty) {
        View rootView = getView();
        // Only type 6 drives the host's bottom area, shown exactly when the list is not empty.
        // This runs even when the view is already gone.
        if (ovulationTestCallback != null && type == 6) {
            ovulationTestCallback.setShowBottom(!isEmpty);
        }
        if (rootView == null) return;

        View llyEmpty = rootView.findViewById(R.id.fl_empty);
        // The empty state hides the list and loads the guide page; the list coming back hides the
        // guide again.
        if (isEmpty) {
            llyEmpty.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
            loadEmptyView(rootView);
        } else {
            llyEmpty.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refresh(int code) {
        switch (code) {
            case 0: //加载完成
                dismissLoading();
                // The presenter's list is read directly here, after it signals code 0.
                List<OvulationListBean> list = presenter.getListBean();
                testCycleAdapter.updateList(list);
                setEmpty(list.isEmpty());
                // An empty list is marked ready later, by loadEmptyView: at once for type 5, or
                // once the guide page reports ready.
                if (!list.isEmpty()) {
                    markInitialContentReady();
                }
                break;
            case 1:
                showLoading();
                break;
            default:
                break;
        }
        // The day map is fetched on every refresh, even when the check below returns early.
        Map<String, DayUnitDSOutput> dayUnitDSOutputMap = CycleDayRecordUtil.getInstance().getAllDayMap();
        // testIDQueue belongs to this instance only. Logging runs after every refresh
        // code, not only 0, whenever queued ids remain. Types other than 1 to 5 leave the queue
        // untouched.
        if (this.presenter == null || testIDQueue == null || testIDQueue.isEmpty()) {
            return;
        }

        // Types 2 and 3 share one logging method but pass different string and flag arguments;
        // types 1, 4 and 5 differ only in the location string.
        if (type == 2) {
            this.presenter.logAddHCOrPDGTestEvent(testIDQueue, "5add5bf5a32137c1f7903cfc8750faf7e4309c05c66cc7",
                    "5add5bf5a32137c1f7903cfc8750faf7e4309c05c66cc7", false, dayUnitDSOutputMap);
            return;
        }
        if (type == 3) {
            this.presenter.logAddHCOrPDGTestEvent(testIDQueue, null,
                    "d43bdae34cb2c6490d7994f35493dd9ad98322b123d651", true, dayUnitDSOutputMap);
            return;
        }
        if (type == 1) {  //LH
            String location = "EasyHome";
            this.presenter.logAddLHTestEvent(testIDQueue, location, dayUnitDSOutputMap, presenter.getTempRatio());
            return;
        }
        if (type == 4) {  //LH Taltedex
            String location = "Taltedex";
            this.presenter.logAddLHTestEvent(testIDQueue, location, dayUnitDSOutputMap, presenter.getTempRatio());
            return;
        }
        if (type == 5) {  //LH Others
            String location = "Others";
            this.presenter.logAddLHTestEvent(testIDQueue, location, dayUnitDSOutputMap, presenter.getTempRatio());
            return;
        }
    }

    public void setOvulationTestCallback(OvulationTestCallback ovulationTestCallback) {
        this.ovulationTestCallback = ovulationTestCallback;
    }

    private void loadEmptyView(View view) {
        EHWebView webView = view.findViewById(R.id.ovulation_lh_empty);
        // The tag holds the loaded path, so each WebView loads its guide only once even though
        // every empty refresh calls this method.
        if (webView.getTag() != null) {
            return;
        }
        webView.setShowProgress(false);
        String path = "";
        webView.setWebViewCallback(new EHWebView.WebViewCallback() {
            @Override
            public String getMethods(String js) {
                // Readiness can come from the page's JS bridge; the empty string returned is the
                // reply for every call.
                if (TestsGuideHelper.isTestsGuideReady(js)) {
                    markInitialContentReady();
                }
                return "";
            }

            @Override
            public void onPageFinished(String url) {

            }
        });
        // Picks the guide page per type. For example, type 3 builds "opk/testsGuide?type=hcg"
        // before it is resolved by getUsableH5Path.
        switch (type) {
            case 4:
                path = "taltedex";
                break;
            case 3:
                path = "hcg";
                break;
            case 2:
                path = "pdg";
                break;
            // Type 5 loads no page; it shows a static empty view and marks readiness at once. No
            // tag is set, so this branch runs again on each empty refresh.
            case 5: {
                view.findViewById(R.id.v_empty).setVisibility(View.VISIBLE);
                view.findViewById(R.id.lay_refresh).setVisibility(View.GONE);
                markInitialContentReady();
                return;
            }
            case 6: {
                path = "fsh";
                break;
            }
            default:
                path = "easyhome";
                break;
        }
        // Because the tag is set only after this load, a later empty refresh of the same view
        // returns at the tag check.
        path = ResourceRequestUtil.getInstance().getUsableH5Path("opk/testsGuide?type=" + path);
        webView.loadUrlFilterYoutube(path);
        webView.setTag(path);
    }

    @Override
    public void addTest() {
        // The callback that opens the analyze screen with this type and tracking map is handed to
        // CheckHandler; whether and when it runs is decided there.
        CheckHandler handler = new CheckHandler(
                () -> OvulationAnalyzeActivity.startForBottom(getContext(), type, trackMap));
        handler.start(getActivity());
    }

    private void markInitialContentReady() {
        // Posted to the main thread because callers include the web view bridge as well as
        // refresh. The check inside the posted block makes sure the callback fires only once.
        ThreadManager.getInstance().executeOnMainThread(() -> {
            if (initialContentReady) return;
            initialContentReady = true;
            if (initialLoadCallback != null) {
                initialLoadCallback.onInitialContentReady(CommonOvulationTestFragment.this);
            }
        });
    }

    /**
     * Must be called before onViewCreated, which builds the presenter and adapter from this value.
     */
    public void setType(int type) {
        this.type = type;
    }
}
