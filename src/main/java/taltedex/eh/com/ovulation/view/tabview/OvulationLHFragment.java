/*
 * Shows the user's LH ovulation test strips as a swipeable list, with a web guide page in its
 * place when the list is empty, and drives add, edit, retime, save and delete actions through
 * OvulationStripPresenter. Presenter results come back through refreshList and showMsg.
 * refreshList copies rows into lhLists, re-feeds the adapter, switches between list and empty
 * view, and then may show a move-strip or zero-ratio dialog. Results from the camera or edit
 * screens arrive through onActivityResult or TestStripAddedEvent, which fill shared fields (time,
 * jumpTime, testStripID, gradeRatio, transfer values). onResume then reloads and may show cycle
 * reminder tips. EventBus messages trigger further reloads, and a static queue collects newly
 * added strip ids for event logging.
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
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.ovulation.analyze.CheckHandler;
import com.taltedex.ovulation.analyze.event.TestStripAddedEvent;
import com.taltedex.ovulation.analyze.ui.OvulationAnalyzeActivity;
import com.taltedex.taltedex.common.biz.R;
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
import taltedex.eh.com.datalibrary.eventBusMsg.EventOpenPhoto;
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
import taltedex.eh.com.utillibrary.util.AnimationUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.DisplayUtil;
import taltedex.eh.com.utillibrary.util.FormatUtil;
import taltedex.eh.com.utillibrary.util.OvulationUtil;
import taltedex.eh.com.utillibrary.util.PxDxUtil;
import taltedex.eh.com.utillibrary.util.SDCardHelper;
import taltedex.eh.com.utillibrary.util.ThreadManager;

/**
 * Acts as the presenter's view, a tab page for the ovulation screen and a consumer of the analysis
 * gray flag. Most state is kept in fields shared between lifecycle callbacks, dialog listeners and
 * EventBus subscribers, so the order in which they run decides what each one sees.
 */
public class OvulationLHFragment extends Fragment implements
        OvulationStripContract.View, BaseOvulationTest, MainOvulationCallback,
        OpkAnalysisGrayConsumer {

    public static final String TAG = "GYGYASSD";

    /**
     * Arguments key under which newInstance stores the tracking map; onCreateView reads it back
     * under the same key.
     */
    private static final String EXTRA_TRACK_MAP = "EXTRA_TRACK_MAP";

    /**
     * 跳转编辑页时传递的类型参数
     */
    public static String TYPE = "type";

    /**
     * Intent extra keys read in onActivityResult into transferT, transferC and transferLoge, which
     * steer showDialogsIfNeed.
     */
    public static String TRANSFERT = "transferT";
    public static String TRANSFERC = "transferC";
    public static String TRANSFERLOGE = "transferLoge";

    /**
     * Type codes carried by OvulationLHSemiMsg. refreshTestStripList reacts to 5, 6 and 7,
     * onResume posts 6 or handles 5 directly, and onFinish posts 8 and 9, for which
     * refreshTestStripList has no branch.
     */
    public static int TYPE5 = 5;
    public static int TYPE6 = 6;
    public static int TYPE7 = 7;
    public static int TYPE8 = 8;
    public static int TYPE9 = 9;

    /**
     * 该页面的状态 1为lh 2为pdg 3为hcg 4为lhsemi.
     */
    public static final int LHTYPE = 1;
    /**
     * LHTYPE is the type passed to presenter queries here, HCGTYPE is the frame handed to
     * JumpGrade after a peak save, and LHSEMITYPE is the target type when a strip is moved.
     */
    public static final int PDGTYPE = 2;
    public static final int HCGTYPE = 3;
    public static final int LHSEMITYPE = 4;
    public static final int OTHERTYPE = 5;
    public static final int FSH = 6;

    /**
     * Created in onCreateView, so every method that calls it assumes onCreateView has already run.
     */
    private OvulationStripPresenter presenter;
    /**
     * Backing rows for the adapter; positions reported by adapter callbacks index into this list.
     * It is cleared and refilled in place by refreshList, so a position captured before a reload
     * may point at a different row or be out of range afterwards.
     */
    private List<LHItemBean> lhLists = new ArrayList<>();

    private ListView lhListView;
    private OvulationLHAdapter lhAdapter;
    /**
     * Day states from the algorithm. initAlgorithm replaces the reference, so the adapter has to
     * be given the new map again (setRefresh or setAllDayStates) to see the new states.
     */
    private Map<String, DayUnitDSOutput> allDayStates = new HashMap<>();

    /**
     * Test date string from the last camera or edit result; showDialogsIfNeed uses it to look up
     * the cycle before jumping to another frame.
     */
    private String time;
    /**
     * A value of "0" or "1" makes showDialogsIfNeed show the matching tip dialog.
     */
    private String editMsg;
    /**
     * Ratio of the last result. -1 means nothing is pending, exactly 0 triggers the zero-ratio
     * dialog in showAbnormal, and above 1.0 triggers a frame jump in showDialogsIfNeed.
     */
    private double gradeRatio;
    private boolean isFirstStrip; // 标记是不是第一条试纸

    /**
     * Set to true by TYPE5, TYPE7 and RefreshUIMsg reloads, and to false by TYPE6 reloads and
     * onFinish.
     */
    private boolean isBottom = true;

    private String title;
    private String msg;

    private String jumpTime;

    /**
     * Passed to the adapter when it is built and to logAddLHTestEvent. isPopDialog overwrites it
     * with the previous ratio, so the adapter keeps the value that was current when initDate ran.
     */
    private double tempRatio = 0.8; // 默认

    /**
     * Dates read in onResume from the "havetwice" and "allAM" preferences. isPopDialog compares
     * them to the strip's date so each tip shows at most once per date.
     */
    private String timeTwice;
    private String timeAllAM;

    /**
     * Row index of the strip being handled; -1 means none.
     */
    private int tempPostion;

    private String tempDate;

    /**
     * Previous LH result value. isPopDialog shows tip "4" when it equals 3 and the cycle holds
     * exactly one strip.
     */
    private int previousValue; // 前一次结果值

    /**
     * Last date on which the mode reminder was shown, stored under the MemData.tempID preference
     * key.
     */
    private String remindDate; // 判断是否已经提示过的日期

    /**
     * Alert mode chosen in the first-strip dialog (1 or 2). gotIt writes it to preferences and to
     * MemData.alertLh.
     */
    private int tempType; // 选择不再提醒后 记录
    /**
     * Set by showDialogsIfNeed when a result came with a nonzero T value and logo 2. refreshData
     * consumes it once to offer moving the strip, and while it is set onResume skips the reminder
     * tips.
     */
    private boolean isSwitch; // 标记实验纸是否从frameswitch移动过来的
    private String testStripID; // 当前试纸Id
    /**
     * Row whose strip id matches testStripID after the last reload. The move dialog copies its
     * values.
     */
    private LHItemBean testStrip;
    private List<TestStrip> cycleOneList; // 当前周期数据
    /**
     * Makes showAbnormal run once per refresh cycle. onResume and every zero-ratio dialog button
     * reset it to false so the check can run again.
     */
    private boolean setFirst;
    private OnChangeLhListener onChangeLhListener;

    /**
     * Message type for a plain reload of algorithm and rows, without closing the open swipe menu.
     */
    public static int REFRESH_DB_DATA = 100;

    private FrameLayout flEmpty;
    private EHWebView emptyView;
    /**
     * Relative H5 path that ResourceRequestUtil turns into a usable URL for the empty-state guide.
     */
    private final String EMPTY_HTML_URL = "opk/testsGuide?type=easyhome";
    private String emptyUrl;
    private SwipeRefreshLayout layRefresh;
    /**
     * Whether the low-value tip ("4") has already shown for the current cycle, read from a
     * preference keyed by the cycle start date.
     */
    private boolean isAppear; // 记录该周期是否已经弹过提醒弹窗

    /**
     * Compared with the result code, not the request code, in onActivityResult. When it matches,
     * the returned time becomes jumpTime and the strip id is queued.
     */
    public static int JUMPCAMERA = 600;
    /**
     * Static, so every instance of the fragment shares it. It collects ids of strips added from
     * the camera or the add event, is handed to presenter.logAddLHTestEvent on each refreshList,
     * and is cleared in onDestroy.
     */
    private static Queue<String> testIDQueue = new LinkedList<>();

    /**
     * Request code used for every launch of the edit screen.
     */
    public static int JUMPEDIT = 601;
    private TimePickerDialog timePickerDialog;

    private boolean isConfirm; // 是否已经选择模式;
    /**
     * Current alert mode as loaded in onResume. isPopDialog treats 0 as no mode, 1 as calendar
     * mode and any other value as manual.
     */
    private int tempAlertLh; // 当前选择的模式

    /**
     * Number of mode reminders shown in the current cycle; isPopDialog stops at 3.
     */
    private int remindTimes = 0; // 某个周期弹窗次数

    private int mMaxHeight;
    /**
     * Set in initView to the screen height minus 285dp and to 50dp.
     */
    private int totalHeight;
    private int countHeight;
    private LinearLayout.LayoutParams layoutParams;
    private RelativeLayout rl_item_title;

    /**
     * Remembered by setRVLayoutParam so setOpkAnalysisGrayEnabled can recompute the header
     * visibility without the row count.
     */
    private boolean listHasRows;

    private float transferT;
    private float transferC;
    private int transferLoge;

    /**
     * Cached so refreshList can apply it again to the adapter after each load, and so a value
     * received before the adapter exists is not lost.
     */
    private TestReminderData mTestReminderData;
    /**
     * Kept in a field because the adapter may be created after the flag arrives; initDate and
     * initView read it.
     */
    private boolean galleryV2Enabled;
    private HashMap<String, String> trackMap = new HashMap<>();
    private MainOvulationCallback.InitialLoadCallback initialLoadCallback;
    /**
     * Flips to true once, on the main thread, when either a non-empty list or the web guide is
     * ready. showLoading does nothing until then.
     */
    private boolean initialContentReady;
    /**
     * Set by onFinish so that only the next RefreshUIMsg triggers a reload.
     */
    private boolean onFinishWaitRefresh = false;

    /**
     * Creates the fragment with the given tracking map.
     */
    public static OvulationLHFragment newInstance(HashMap<String, String> trackMap) {
        // The map goes into the arguments Bundle as a Serializable, so it survives the fragment
        // being recreated from saved state.
        OvulationLHFragment fragment = new OvulationLHFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_TRACK_MAP, trackMap);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 弹出相机扫描
     */
    private void getPhoto() {
        // Skips the launch when the activity is gone or finishing. The lambda is passed to
        // CheckHandler, which decides when it runs; it opens the analyze screen for strip type 1
        // with trackMap.
        if (getActivity() != null && !getActivity().isFinishing()) {
            new CheckHandler(() -> OvulationAnalyzeActivity.startForBottom(getContext(), 1, trackMap))
                    .start(getActivity());
        }
    }

    private void setEmptyUrl() {
        // The resolved URL is also stored as the view's tag, which setRVLayoutParam uses to load
        // the page only once.
        emptyUrl = ResourceRequestUtil.getInstance().getUsableH5Path(EMPTY_HTML_URL);
        emptyView.loadUrlFilterYoutube(emptyUrl);
        emptyView.setTag(emptyUrl);
    }

    /**
     * 更改RefreshListView参数
     */
    private void setRVLayoutParam(int count) {
        AppLog.d("listCount------->" + count);
        // An empty list gets WRAP_CONTENT height. A non-empty one gets height 0 with weight 1, so
        // it fills the space left in the LinearLayout parent; for example, a single row still
        // stretches to the bottom of the page.
        if (count == 0) {
            layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
        }
        lhListView.setLayoutParams(layoutParams);

        if (count == 0) { // 空数据情况
            listHasRows = false;
            rl_item_title.setVisibility(View.GONE); // 隐藏标题栏
            lhListView.setVisibility(View.GONE);
            flEmpty.setVisibility(View.VISIBLE);
            // The tag is null only before the first load, so returning to an empty list later
            // keeps the page already loaded, including where the user has navigated in it.
            if (emptyView.getTag() == null) { // 刚进入页面设置一次不刷新
                setEmptyUrl();
            }
        } else {
            listHasRows = true;
            // With rows, the column header shows only when TestGalleryTabPolicy allows it for the
            // current gallery flag.
            rl_item_title.setVisibility(TestGalleryTabPolicy.showsPageColumnHeader(galleryV2Enabled, true)
                    ? View.VISIBLE
                    : View.GONE);
            lhListView.setVisibility(View.VISIBLE);
            flEmpty.setVisibility(View.GONE);
            // The first non-empty list counts as initial content; markInitialContentReady ignores
            // later calls.
            markInitialContentReady();
        }
    }

    /**
     * 保存提醒模式并同步到服务器
     */
    private void gotIt(AlertLhReq requset) {
        // Saves the mode locally first, under the same key onResume falls back to when
        // MemData.alertLh is 0. The server call below has an empty success handler, so local state
        // does not depend on its result.
        DataManager.saveDefPref(getContext(), MemData.tempID + "ovulation",
                tempType);
        MemData.alertLh = tempType;
        DataManager.sendPostHttpRequest("updateUserAlertLh", requset,
                new BaseCallback<SupportResult>() {

                    @Override
                    protected void on200Resp(SupportResult resp) {
                    }
                });

    }

    /**
     * 初始化测试纸数据
     */
    private void initDate() {
        // Starts image caching for the rows currently held, before they are cleared and reloaded
        // below.
        loadImg();
        // tempRatio is read here once. Later changes to the field reach the adapter only through
        // calls that pass it again.
        lhAdapter = new OvulationLHAdapter(getActivity(), lhLists, allDayStates,
                tempRatio, 1, true);
        lhAdapter.setGalleryV2Enabled(galleryV2Enabled);
        // Reflects whether a PdG listener was set before the adapter existed;
        // setOnOpenPdgTestsListener updates it later.
        lhAdapter.setPdgTabAvailable(onOpenPdgTestsListener != null);
        lhAdapter.setOnChooseListener(new OvulationLHAdapter.onSwipeListener() {

            @Override
            public void onRescan() {
                addTest();
            }

            @Override
            public void onOpenPdgTests() {
                if (onOpenPdgTestsListener != null) {
                    onOpenPdgTestsListener.run();
                }
            }

            @Override
            public void onAnalysisExpanded(int position) {
                OpkAnalysisExpandReveal.reveal(lhListView, position);
            }

            @Override
            public void onDel(final int position) {
                deleteTest(position);
            }

            @Override
            public void onLow() {
                TrackerUtils.trackEvent("Tests/Easy/Low");
            }

            @Override
            public void onHigh() {
                TrackerUtils.trackEvent("Tests/Easy/High");
            }

            @Override
            public void onPeak() {
                TrackerUtils.trackBrazeEventNoProperties("Tests/Easy/Peak");
            }

            @Override
            public void onSwipeSwitch(boolean left) {
                TrackerUtils.trackEvent(left ? "Tests/Easy/SwipeLeft" : "Tests/Easy/SwipeRight");
            }

            @Override
            public void onSave(int type, int level,
                               int lhResultStatus) {
                TrackerUtils.trackEvent("Tests/Easy/Save");
                // The three ints from the adapter are forwarded in the same order, and
                // changeTestPeakAndResult reads the first one as the row index into lhLists.
                changeTestPeakAndResult(type, level, lhResultStatus);
            }

            @Override
            public void onEdit(int position) {
                // The position may be stale after a reload, so out-of-range taps are ignored.
                if (position >= lhLists.size()) {
                    return;
                }
                TrackerUtils.trackEvent("Tests/Easy/Edit");
                // Clears any pending ratio before leaving, so an older value cannot trigger
                // dialogs when the user returns.
                gradeRatio = -1;
                Intent intent = new Intent(getActivity(),
                        OvulationEditResultActivity.class);
                intent.putExtra("lhItemBean", lhLists.get(position));
                intent.putExtra("pos", position);
                intent.putExtra(TYPE, LHTYPE);
                AppLog.i("点击编辑 time "
                        + lhLists.get(position).getTest_date());
                startActivityForResult(intent, JUMPEDIT);
            }

            @Override
            public void onEditTime(final int position, final String time) {
                // Returns early while a picker is already showing, so repeated taps do not stack
                // dialogs.
                if (timePickerDialog != null && timePickerDialog.getDialog() != null && timePickerDialog.getDialog().isShowing()) {
                    return;
                }
                gradeRatio = -1;
                // The picker opens at the row's current time and allows years from 2017 to the
                // current year; the cancel listener does nothing.
                timePickerDialog = new TimePickerDialog(getActivity())
                        .builder()
                        .seStarttDate(DateUtil.stringToDate(time))
                        .setCancel(
                                getContext()
                                        .getResources()
                                        .getString(
                                                R.string.common_cancel),
                                new TimePickerDialog.OnSelectDateListener() {
                                    @Override
                                    public void onSelectDate(final Date date) {
                                    }
                                })
                        .setDone(
                                getContext()
                                        .getResources()
                                        .getString(
                                                R.string.common_done),
                                new TimePickerDialog.OnSelectDateListener() {
                                    @Override
                                    public void onSelectDate(final Date date) {
                                        // Passes the row's original time together with the picked
                                        // date, so the presenter can find the stored strip and
                                        // move it.
                                        changeTestTime(position, date, time);
                                    }
                                }).setYearCyclic(false).isAppearYear(true)
                        .setYearFrame(2017,
                                Calendar.getInstance().get(Calendar.YEAR))
                        .setIndicator(false).setBtnColor("#A551F1")
                        .setDackgroundDimAmount(0).setBackgroundCancel(true);
                timePickerDialog.show();
            }
        });

        lhListView.setAdapter(lhAdapter);
        lhListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        lhListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any change in scroll state closes the swipe menu that is open.
                lhAdapter.setScrollingMenu(null);
            }

            @Override
            public void onScroll(final AbsListView view,
                                 final int firstVisibleItem, final int visibleItemCount,
                                 final int totalItemCount) {
                // Tracks the first visible real row for getFirstVisibleItemMillsTime. If that row
                // is a next-cycle marker, the row below it is used instead; for example, if row 3
                // is a marker and row 4 exists, row 4 is recorded.
                if (!lhLists.isEmpty()) {
                    if (firstVisibleItem < lhLists.size()) {
                        firstVisibleItemBean = lhLists.get(firstVisibleItem);
                        if (firstVisibleItemBean.isNextCycle()) {
                            if (firstVisibleItem + 1 < lhLists.size()) {
                                firstVisibleItemBean = lhLists.get(firstVisibleItem + 1);
                            }
                        }
                    }
                    new Handler();
                }
            }
        });
        // Rows are emptied and reloaded; the presenter delivers them later through refreshList.
        if (lhLists != null) {
            lhLists.clear();
        }
        presenter.initData(1);
    }

    private LHItemBean firstVisibleItemBean;

    /**
     * Converts the tracked row's test date to milliseconds. Returns null until refreshList or
     * scrolling has recorded a row.
     */
    public Long getFirstVisibleItemMillsTime() {
        if (firstVisibleItemBean != null) {
            return DateUtil.stringDateToLong(firstVisibleItemBean.getTest_date());
        }
        return null;
    }

    /**
     * 改变实验纸时间
     */
    private void changeTestTime(final int position, final Date date,
                                final String time) {
        // The warning check calls back with a boolean; only true lets the edit go ahead.
        NineCycleWarningUtil.getInstance().checkAllActTip(getActivity(),
                date.getTime(), value -> {
                    if (value) {
                        // Both today and the picked date are truncated to midnight, so any time on
                        // today's date is allowed. For example, picking 23:00 today compares today
                        // 00:00 with today 00:00, which is not after, so it is accepted, while any
                        // time tomorrow is rejected with a toast.
                        LocalDateTime thisTime = LocalDateTime.now();
                        LocalDateTime thisTime1 = new LocalDateTime(thisTime.getYear(), thisTime.getMonthOfYear(), thisTime.getDayOfMonth(), 0, 0, 0);
                        Date tomorrow = thisTime1.toDate();//获取当前日期时间,并且时分秒清零
                        //现在日期转换成LocalDateTime
                        LocalDateTime dateTimeToCompare = LocalDateTime.fromDateFields(date);
                        //并且时分秒清零
                        dateTimeToCompare = new LocalDateTime(dateTimeToCompare.getYear(), dateTimeToCompare.getMonthOfYear(), dateTimeToCompare.getDayOfMonth(), 0, 0, 0);
                        if (dateTimeToCompare.toDate().after(tomorrow)) { // 选中的时间是否大于当前时间
                            try {
                                FormatUtil
                                        .showToast(
                                                getContext(),
                                                getContext()
                                                        .getResources()
                                                        .getString(
                                                                R.string.common_your_cannot_edit_future_data),
                                                Toast.LENGTH_SHORT);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return;
                        }
                        AppLog.d("试纸编辑前的时间 = " + time);
                        AppLog.d("试纸编辑后的时间 = "
                                + DateUtil.getSimpleDateMeasure(date));
                        if (loadingDialog != null) {
                            showLoading();
                        }
                        // Rechecks the size because the list may have been reloaded while the
                        // picker and warning were open.
                        if (lhLists.size() > position) {
                            presenter.editLHTestStripTime(1, lhLists.get(position), time,
                                    DateUtil.getSimpleDateMeasure(date));
                        }
                    }
                });


    }

    /**
     * Set through setOnOpenPdgTestsListener. Its presence also decides whether the adapter offers
     * the PdG tab.
     */
    private Runnable onOpenPdgTestsListener;

    /**
     * 保存试纸结果与峰值
     */
    private void changeTestPeakAndResult(final int position, int type, final int level) {
        // Reads the row before the asynchronous warning check, so the position must be valid when
        // the call is made.
        String time = lhLists.get(position).getTest_date();
        long currentTime = DateUtil.stringDateToLong(time);
        NineCycleWarningUtil.getInstance().checkAllActTip(getActivity(), currentTime,
                isWarning -> {
                    if (!isWarning) {
                        return;
                    }
                    if (loadingDialog != null) {
                        showLoading();
                    }
                    // Sends the save to the presenter, then takes the ratio from the row's auto
                    // and manual T and C values to use when later dialogs decide what to show.
                    int lhResultStatus = level;
                    presenter.saveLHTestStripResult(1, lhLists.get(position), type, lhResultStatus);
                    gradeRatio = OvulationUtil.getRatio(lhLists.get(position).getAutoT(), lhLists.get(position).getAutoC(), lhLists.get(position).getManualT(), lhLists.get(position).getManualC());
                    AppLog.i("点击保存 time " + time + ", result = " + type + ", peak = " + lhResultStatus);
                    // A status of 1 switches to the HCG frame on the strip's date, when the
                    // activity is still attached.
                    if (lhResultStatus == 1) {//跳转到相关页面
                        if (getActivity() != null) {
                            JumpGrade jumpGrade = new JumpGrade(getActivity());
                            jumpGrade.setFrameSwitch(HCGTYPE, lhLists.get(position).getTest_date());
                        }
                    }
                });
    }

    /**
     * 删除试纸
     */
    private void deleteTest(final int position) {
        // The position comes from the adapter and may be out of range after a reload.
        if (position < 0 || position >= lhLists.size()) {
            return;
        }
        String time = lhLists.get(position).getTest_date();
        long currentTime = DateUtil.stringDateToLong(time);
        NineCycleWarningUtil.getInstance().checkAllActTip(getActivity(), currentTime,
                isWarning -> {
                    if (!isWarning) {
                        return;
                    }
                    AppLog.i("点击删除，时间：" + time);
                    // Only shows a confirmation dialog; the strip is deleted when the user
                    // confirms.
                    onDelOperation(position);
                    gradeRatio = -1;
                });
    }

    /**
     * 删除操作
     */
    private synchronized void onDelOperation(int position) {
        if (position >= 0 && position < lhLists.size()) {
            LHItemBean lhItemBean = lhLists.get(position);
            AppLog.i("点击删除 time " + lhItemBean.getTest_date());
            // In this builder the positive button is Cancel and does nothing. The negative button
            // is Delete, which shows loading, closes the swipe menu and asks the presenter to
            // delete the captured row.
            new AlertDialog(getContext()).builder()
                    .setTitle(getContext().getResources().getString(R.string.common_confirmation))
                    .setMsg(getContext().getResources().getString(R.string.tests_t9a5b7de))
                    .setPositiveButton(getContext().getResources().getString(R.string.common_cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    })
                    .setNegativeButton(getContext().getResources().getString(R.string.common_delete), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (loadingDialog != null) {
                                showLoading();
                            }
                            lhAdapter.closeOpenMenu();
                            presenter.deleteLHTestStrip(lhItemBean);
                        }
                    })
                    .setCancelable(true).show();
        }
    }

    /**
     * 是否执行弹窗操作
     */
    private void isPopDialog(String time) {
        // Called with a test date string. It shows at most one reminder tip chain for the strip's
        // cycle, and records counters in preferences so tips are not repeated.
        if (time != null) {
            AppLog.i("time = " + time);
            // Previous LH ratio and value before this date; the ratio replaces tempRatio.
            tempRatio = presenter.getPreviousRatio(LHTYPE, time);
            previousValue = presenter.getPreviousValue(LHTYPE, time);

            // The first 10 characters are taken as the date part and reformatted before the cycle
            // start and end are looked up.
            final String formatTime = DateUtil.getDate12(time.substring(0, 10));
            CycleMsgBean cyclemsgBean = new CycleStartAndEnd()
                    .getCycleStartAndEnd(formatTime);
            cycleOneList = presenter.getCycleOneList(LHTYPE,
                    cyclemsgBean.getCycleStartDate(),
                    cyclemsgBean.getCycleEndDate());

            final boolean isAllAM = presenter.onIsAllAM(LHTYPE, formatTime,
                    cyclemsgBean.getCycleStartDate(),
                    cyclemsgBean.getCycleEndDate()); // AM
            final boolean isTwice = presenter.onIsHaveTwice(LHTYPE, time); // 一个时间段2次测试纸
            // Counters keyed by cycle number ("A" for all-AM tips, "B" for twice-a-day tips) limit
            // each tip to 2 per cycle. The isAppear flag is keyed by cycle start date.
            int number = presenter.onGetCycleNumber(time); // 查询整个数据库 查询该cycle 的记录
            allAMCycle = DataManager.getDefPrefInt(getContext(), "A" + number);
            twiceCycle = DataManager.getDefPrefInt(getContext(), "B" + number);
            isAppear = DataManager.getDefPrefBoolean(getContext(), "isAppear_" + cyclemsgBean.getCycleStartDate(), false);


            AppLog.i("ovulation  isAllAM = " + isAllAM);
            AppLog.i("ovulation  isTwice = " + isTwice);
            AppLog.i("ovulation  number = " + number);
            AppLog.i("ovulation  allAMCycle = " + allAMCycle);
            AppLog.i("ovulation  twiceCycle = " + twiceCycle);
            AppLog.i("ovulation  isAppear = " + isAppear);

            isConfirm = presenter.getCycleConfirm(cyclemsgBean.getCycleStartDate(), LHTYPE);
            // The last reminder date and this cycle's reminder count let the mode reminder show at
            // most once a day and 3 times a cycle.
            remindDate = DataManager.getDefPrefString(getContext(),
                    MemData.tempID); // 判断是否同日
            remindTimes = DataManager.getDefPrefInt(getContext(),
                    MemData.tempID + cyclemsgBean.getCycleStartDate(), 0); // 判断该周期的日历提醒次数
            tempDate = DateUtil.getSimpleDate(); // 填写时间
            // 1、是否开启了日历预测模式
            if (isConfirm) {
                // 已经选择模式
                final AlertLhReq updateUserAlertLhReq = new AlertLhReq();
                updateUserAlertLhReq.setAuthToken(MemData.getAuthToken());
                // Local copy of the field. Mode 0 is treated as a first strip with calendar alerts
                // (1). Mode 1 counts as a first strip only when MemData says the value rose and is
                // the highest so far. Any other mode means no first-strip dialog.
                int tempAlertLh = this.tempAlertLh;
                if (tempAlertLh == 0) {
                    isFirstStrip = true;
                    updateUserAlertLhReq.setAlertLh(1);
                    tempType = 1;
                } else if (tempAlertLh == 1) {
                    // 当前是日历模式
                    if (MemData.isIncrease && MemData.isMaxRatio) {
                        // 有上涨 且 是最高峰
                        isFirstStrip = true;
                        updateUserAlertLhReq.setAlertLh(1);
                        tempType = 1;
                    } else {
                        isFirstStrip = false;
                    }
                } else { // 手动输入
                    isFirstStrip = false;
                }

                AppLog.i("ovulation  MemData.isIncrease = " + MemData.isIncrease);
                AppLog.i("ovulation  MemData.isMaxRatio = " + MemData.isMaxRatio);
                AppLog.i("ovulation  MemData.maxRatio = " + MemData.maxRatio);
                AppLog.i("ovulation  isFirstStrip = " + isFirstStrip);

                // 日历模式且是第一条试纸
                if (isFirstStrip) {
                    // The dialog is gated by MessageDialogManager under the "testTip" key. The
                    // checkbox switches the pending request between mode 2 and mode 1, and both
                    // buttons persist the choice through gotIt; the left button also opens the
                    // reminder list.
                    MessageDialogManager.getInstance().checkLocalDialogShowListener(getActivity(), "testTip",
                            () -> {
                                if (getActivity() == null) {
                                    return;
                                }

                                new NewCommonMessageDialog.Builder(getActivity())
                                        .setTitle(getActivity().getResources().getString(R.string.common_tips))
                                        .setContent(getActivity().getResources().getString(R.string.tests_j156c4a3))
                                        .setCancelable(false)
                                        .setShowClose(false)
                                        .setBtnHorizontal(false)
                                        .setContentTextGravity(Gravity.CENTER)
                                        .setShowCheckbox(checked -> {
                                            if (checked) {
                                                TrackerUtils.trackEvent("Tests/Easy/Tips/Keep/DonotShow");
                                                tempType = 2;
                                                updateUserAlertLhReq.setAlertLh(2);
                                            } else {
                                                tempType = 1;
                                                updateUserAlertLhReq.setAlertLh(1);
                                            }
                                        })
                                        .setLeftText(getActivity().getResources()
                                                        .getString(R.string.reminder_set_a_reminder),
                                                dialog -> {
                                                    FlutterPage
                                                            .openFlutterPage("/reminder/list")
                                                            .withString("fromPage", "Tests")
                                                            .navigation(getActivity());
                                                    TrackerUtils.trackEvent("Tests/Reminders/Set", TrackCommonUtils.INSTANCE.getCommonDataMap());
                                                    gotIt(updateUserAlertLhReq);
                                                })
                                        .setRightText(getActivity().getResources().getString(R.string.community_post_got_it),
                                                dialog -> {
                                                    TrackerUtils.trackEvent("Tests/Easy/Tips/Keep/OK");
                                                    gotIt(updateUserAlertLhReq);
                                                }).show();
                            });

                }

            } else { // 尚未选择模式 最多提示3次
                // With no mode chosen, the reminder shows only on a new day and only while the
                // cycle count is below 3. For example, a stored count of 2 on a new day becomes 3
                // and shows tip "5", and the next day nothing shows.
                if (!tempDate.equals(remindDate)) { // 不是同一天时
                    int remindTimer = remindTimes;
                    if (remindTimer >= 0 && remindTimer < 3) { // 该周期仅出现3次日历模式提醒
                        remindTimes = remindTimer + 1;
                        DataManager.saveDefPref(getContext(),
                                MemData.tempID, tempDate);
                        DataManager.saveDefPref(getContext(),
                                MemData.tempID + cyclemsgBean.getCycleStartDate(),
                                remindTimes); // 记录该周期日期
                        showTipsDialog("5");
                    }
                }
            }

            // 1、低峰测6次
            if (previousValue == 3) {
                if (cycleOneList != null && cycleOneList.size() == 1) {
                    if (!isAppear) {
                        DataManager.saveDefPref(getContext(), "isAppear_" + cyclemsgBean.getCycleStartDate(), Boolean.TRUE);
                        showTipsDialog("4");
                        return;
                    }
                }
            }

            // 2\3、all AM 或 havetwice
            if (isAllAM && isTwice) {
                if (!timeAllAM.equals(formatTime)) { // 该天无记录存入
                    if (allAMCycle >= 0 && allAMCycle < 2) {
                        allAMCycle = allAMCycle + 1;
                        DataManager.saveDefPref(getContext(), "allAM", formatTime);
                        DataManager.saveDefPref(getContext(), "A" + number, allAMCycle);
                        showTipsDialog("2");
                        return;
                    }
                }
            } else if (isAllAM && !isTwice) {
                if (!timeAllAM.equals(formatTime)) { // 该天无记录存入
                    if (allAMCycle >= 0 && allAMCycle < 2) {
                        allAMCycle = allAMCycle + 1;
                        DataManager.saveDefPref(getContext(), "allAM", formatTime);
                        DataManager.saveDefPref(getContext(), "A" + number, allAMCycle);
                        showTipsDialog("2");
                        return;
                    }
                }
            } else if (!isAllAM && isTwice) {
                if (!timeTwice.equals(formatTime)) { // 该天只有一条记录
                    if (twiceCycle >= 0 && twiceCycle < 2) {
                        twiceCycle = twiceCycle + 1;
                        DataManager.saveDefPref(getContext(), "havetwice", formatTime);
                        DataManager.saveDefPref(getContext(), "B" + number, twiceCycle);
                        showTipsDialog("3");
                    }
                }
            }
        }
    }

    /**
     * Per-cycle tip counters, loaded from preferences in isPopDialog before they are compared and
     * incremented.
     */
    private int twiceCycle = 0;
    private int allAMCycle = 0;

    /**
     * 初始化布局控件
     */
    public void initView(View v) {
        // Binds views and listeners only; the rows are loaded later, in initDate, when the tab
        // first becomes visible.
        lhListView = v.findViewById(taltedex.eh.com.ovulation.R.id.lh_list_view);
        rl_item_title = v.findViewById(taltedex.eh.com.ovulation.R.id.rl_item_title);
        // The mom event bar and its card share one click listener, which opens MemData's landing
        // target through EventHelp and tracks the click.
        TestGalleryPopupStyle.bindMomEventBar(v, MemData.mIsInUSMotherActivity, galleryV2Enabled);
        if (MemData.mIsInUSMotherActivity) {
            TrackerUtils.trackEvent("Tests/Mother/PV");
        }
        View.OnClickListener onClick = v1 -> {
            new EventHelp().onTypeClick(MemData.mOpenType, MemData.mLandingUrl, getActivity());
            TrackerUtils.trackEvent("Tests/Mother/Click");
        };
        v.findViewById(taltedex.eh.com.ovulation.R.id.layout_activity).setOnClickListener(onClick);
        TestGalleryPopupStyle.setMomEventCardClick(v, onClick);

        // Created here but shown only through showLoading, which waits for initial content.
        loadingDialog = new LoadingDialog(getActivity());
        totalHeight = DisplayUtil.getScreenH(getActivity())
                - PxDxUtil.dip2px(getActivity(), 285);
        countHeight = PxDxUtil.dip2px(getActivity(), 50);

        flEmpty = v.findViewById(taltedex.eh.com.ovulation.R.id.fl_empty);
        layRefresh = v.findViewById(taltedex.eh.com.ovulation.R.id.lay_refresh);
        emptyView = v.findViewById(taltedex.eh.com.ovulation.R.id.ovulation_lh_empty);
        emptyView.setShowProgress(Boolean.FALSE);
        layRefresh.setColorSchemeColors(getResources().getColor(taltedex.eh.com.ovulation.R.color.ovulation_colorPrimary));
        // Pull-to-refresh stops the spinner at once without reloading anything.
        layRefresh.setOnRefreshListener(() -> layRefresh.setRefreshing(false));
        emptyView.setWebViewCallback(new EHWebView.WebViewCallback() {
            @Override
            public void getWebViewHeight(final int height) {
                WebViewCallbacks.sendInt(this, height);
            }

            @Override
            public void onUrlOpen() {

            }

            @Override
            public void jsCallback(final String callbackName, final String callBackValue) {
                WebViewCallbacks.notifyStringPair(this, callbackName, callBackValue);
            }

            @Override
            public String getMethods(final String name) {
                // Returns "" for every name. A name that TestsGuideHelper recognises as the guide
                // being ready marks the initial content as ready.
                if (TestsGuideHelper.isTestsGuideReady(name)) {
                    markInitialContentReady();
                }
                return "";
            }

            @Override
            public void onPageFinished(final String url) {
            }

            @Override
            public void onMainFrameStarted(final String url) {
                WebViewCallbacks.notifyMessage(this, url);
            }

            @Override
            public void onMainFrameLoadFailed() {
                WebViewCallbacks.notifyComplete(this);
            }

            @Override
            public void onScrollChanged(int y) {
                // 监听scoll状态 决定是否可以刷新布局
                if (y == 0) {
                    layRefresh.setEnabled(true);
                } else {
                    layRefresh.setEnabled(false);
                }

            }

            @Override
            public void webViewRequestLayout(final int h, final int action) {
                WebViewCallbacks.notifySize(this, h, action);
            }
        });
    }

    /**
     * Marks the first native content frame as ready exactly once.
     */
    private void markInitialContentReady() {
        // Runs on the main thread and checks the flag there, so only the first call notifies the
        // initial-load callback, even when list and web view both report ready.
        ThreadManager.getInstance().executeOnMainThread(() -> {
            if (!initialContentReady) {
                initialContentReady = true;
                if (initialLoadCallback != null) {
                    initialLoadCallback.onInitialContentReady(this);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The presenter must exist before initAlgorithm. Registering with EventBus here means
        // subscribers can fire before initDate builds the adapter, which is why those handlers
        // check lhAdapter for null.
        View v = inflater.inflate(taltedex.eh.com.ovulation.R.layout.ovulation_tab_fragment_lh, container,
                false);
        presenter = new OvulationStripPresenter(this);
        EventBus.getDefault().register(this);
        if (getArguments() != null && getArguments().getSerializable(EXTRA_TRACK_MAP) != null) {
            trackMap = (HashMap<String, String>) getArguments().getSerializable(EXTRA_TRACK_MAP);
        }
        initView(v);
        initAlgorithm();
        AnalyticsConfigUtils.getInstance().sendAnalyticsScreen("Ovulation Tests LH");
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber registered in onCreateView, and clears the static id queue,
        // which all instances share.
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
        try {
            if (testIDQueue != null) {
                testIDQueue.clear();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void showDialogsIfNeed() {

        final int htmlRsid = R.string.tests_clear_blue_test_tint;
        // A nonzero T value with logo 2 marks the strip for moving, handled in refreshData after
        // the next reload. Logo 4 instead shows a dialog offering manual input or a retake. Any
        // other case shows the editMsg tip and may jump frames.
        if (transferT != 0 && transferLoge == 2) {
            isSwitch = true;
        } else {
            isSwitch = false;
            if (transferLoge == 4) {
                new NewAlertDialog(getActivity())
                        .builder()
                        .setTitle(
                                getContext().getResources()
                                        .getString(R.string.common_tip))
                        .setMsg(getResources().getString(htmlRsid))
                        .setCancelable(false)
                        .setNegativeButton(
                                getContext().getResources()
                                        .getString(R.string.common_input_manually),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        gradeRatio = -1;
                                        tempPostion = -1;
                                        LHItemBean lh = null;
                                        if (lhLists != null
                                                && lhLists.size() > 0) {
                                            for (int i = 0; i < lhLists.size(); i++) {
                                                // Looks up the row for the returned strip id to open
                                                // the edit screen in manual-input mode; if no row
                                                // matches, nothing opens.
                                                if (testStripID.equals(lhLists
                                                        .get(i).getStrip_id())) {
                                                    lh = lhLists
                                                            .get(i);
                                                    tempPostion = i;
                                                    break;
                                                }
                                            }
                                        }
                                        if (lh != null) {
                                            Intent intent = new Intent(
                                                    getActivity(),
                                                    OvulationEditResultActivity.class);
                                            intent.putExtra("lhItemBean",
                                                    lh);
                                            intent.putExtra("pos", tempPostion);
                                            intent.putExtra(TYPE, LHTYPE);
                                            intent.putExtra("sameCupBridgeEntry",
                                                    "MANUAL_INPUT");
                                            intent.putExtra("v2TestsEditSource",
                                                    "manual_input");
                                            TestsResultEditTrackV2.trackEditEntryClicked(
                                                    "manual_input",
                                                    1,
                                                    lh.getLogoType());
                                            startActivityForResult(intent,
                                                    JUMPEDIT);

                                        }
                                    }
                                })
                        .setPositiveButton(
                                getContext().getResources()
                                        .getString(R.string.common_retake),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Retake and the text cancel only clear the pending ratio
                                        // and position.
                                        gradeRatio = -1;
                                        tempPostion = -1;
                                    }
                                }).setTextCancle(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gradeRatio = -1;
                        tempPostion = -1;
                    }
                })
                        .show();
            } else {
                // The editMsg tips and the ratio jump are independent, so both can happen for one
                // result.
                if ("0".equals(editMsg) || "1".equals(editMsg)) {
                    showTipsDialog(editMsg);
                }
                // A ratio above 1.0, for example 1.2, together with a time that belongs to a known
                // cycle, switches frames through JumpGrade with the returned time.
                if (getActivity() != null && gradeRatio > 1.0 && !TextUtils.isEmpty(time)) {
                    boolean isHaveCycle = presenter.getIsHaveCycle(time);
                    if (isHaveCycle) {
                        JumpGrade jumpGrade = new JumpGrade(getActivity());
                        jumpGrade.setFrameSwitch(2, time, 1);
                    }
                }
            }
        }

        AppLog.i("返回的time = " + time + ", editMsg = " + editMsg
                + ", gradeRatio = " + gradeRatio
                + ", transferLoge = " + transferLoge
                + ", transferT = " + transferT
                + ", transferC = " + transferC
                + ", isSwitch = " + isSwitch);

    }

    /**
     * Reloads the algorithm day states.
     */
    private void initAlgorithm() {
        // The old map is emptied before it is replaced, so the adapter, which may still hold it,
        // shows no states until it is given the new map.
        allDayStates.clear();
        allDayStates = presenter.getAlgorithm();
    }

    @Override
    public void setOpkAnalysisGrayEnabled(boolean enabled) {
        // Stored even without an adapter, so initDate applies it later. The header visibility is
        // recomputed from the last known listHasRows.
        galleryV2Enabled = enabled;
        if (lhAdapter != null) {
            lhAdapter.setGalleryV2Enabled(enabled);
        }
        TestGalleryPopupStyle.bindMomEventBar(getView(), MemData.mIsInUSMotherActivity, enabled);
        if (rl_item_title != null) {
            rl_item_title.setVisibility(TestGalleryTabPolicy.showsPageColumnHeader(enabled, listHasRows)
                    ? View.VISIBLE
                    : View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, such as a plain back press, changes no state.
        if (data != null) {
            // "edit" means the edit screen returned. For the camera result code, jumpTime is
            // replaced by the returned time, so onResume reloads and runs the reminder tips for
            // that date.
            jumpTime = data.getStringExtra("edit"); // 是否是点击编辑进入
            time = data.getStringExtra("time");
            tempPostion = data.getIntExtra("pos", -1);

            if (resultCode == JUMPCAMERA) {
                jumpTime = time;
            }
            editMsg = data.getStringExtra("editMsg");
            testStripID = data.getStringExtra("stripID");
            // Missing extras fall back to -1 for ratio and logo and to 0 for T and C, which
            // showDialogsIfNeed treats as no switch and no special logo.
            gradeRatio = data.getDoubleExtra("ratio", -1);
            transferT = data.getFloatExtra(TRANSFERT, 0);
            transferC = data.getFloatExtra(TRANSFERC, 0);
            transferLoge = data.getIntExtra(TRANSFERLOGE, -1);
            // Only camera results add the strip id to the logging queue.
            if (resultCode == JUMPCAMERA) {
                if (testIDQueue != null) {
                    if (!TextUtils.isEmpty(testStripID)) {
                        testIDQueue.offer(testStripID);
                    }
                }
            }
            showDialogsIfNeed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // These dates must be loaded before isPopDialog runs, since it compares them to the strip
        // date.
        timeTwice = DataManager.getDefPrefString(getContext(), "havetwice");
        timeAllAM = DataManager.getDefPrefString(getContext(), "allAM");

        // Lets showAbnormal run again after the next refresh.
        setFirst = false;

        // 当前处于那种模式
        int tempAlertLhInt = MemData.alertLh;
        // A MemData value of 0 is treated as offline, and the mode saved by gotIt is used instead.
        if (tempAlertLhInt != 0) {
            // 在线
            tempAlertLh = tempAlertLhInt;
        } else {
            // 离线时
            tempAlertLh = DataManager.getDefPrefInt(getContext(),
                    MemData.tempID + "ovulation", 0);
        }

        // jumpTime is set by onActivityResult or onTestStripAdded. "edit" posts a TYPE6 reload,
        // which this fragment also receives. Any other value is a date: it reloads directly and,
        // unless a move is pending, runs the reminder tips for it. Clearing it afterwards keeps
        // the next resume from repeating this.
        if (!TextUtils.isEmpty(jumpTime)) {
            if (loadingDialog != null) {
                showLoading();
            }
            if ("edit".equals(jumpTime)) {
                EventBus.getDefault().post(new OvulationLHSemiMsg(TYPE6));
            } else {
                refreshTestStripList(new OvulationLHSemiMsg(TYPE5));
                if (!isSwitch) {
                    isPopDialog(jumpTime);
                }
            }
            jumpTime = "";
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // mHidden starts true, so initDate runs only the first time the tab becomes visible.
        if (!hidden) {
            if (mHidden) {
                mHidden = false;
                initDate();
            }
        }
    }

    private boolean mHidden = true;
    private boolean canPopupPhoto = true;

    @Subcriber
    private void openPhotoDialog(EventOpenPhoto msg) {
        // setCanPopupPhoto(false) suppresses only the next photo event, because the flag is set
        // back to true after every event.
        if (canPopupPhoto) {
            addTest();
        }
        canPopupPhoto = true;
    }

    /**
     * 刷新数据库数据
     */
    @Subcriber
    private void refreshTestStripList(OvulationLHSemiMsg msg) {
        // Ignored until initDate has built the adapter. Types 5 and 6 also close the swipe menu,
        // type 7 and REFRESH_DB_DATA do not, and any other type does nothing.
        if (lhAdapter != null) {
            if (msg.getType() == TYPE5) {
                initAlgorithm();
                lhAdapter.closeOpenMenu();
                presenter.initData(1);
                isBottom = true;
            } else if (msg.getType() == TYPE6) {
                initAlgorithm();
                lhAdapter.closeOpenMenu();
                presenter.initData(1);
                isBottom = false;
            } else if (msg.getType() == TYPE7) {
                initAlgorithm();
                presenter.initData(1);
                isBottom = true;
            } else if (msg.getType() == REFRESH_DB_DATA) {
                initAlgorithm();
                presenter.initData(1);
            }
        }
    }

    /**
     * 从试纸添加事件记录返回的数据
     */
    @Subcriber
    public void onTestStripAdded(TestStripAddedEvent event) {
        // Only strip type 1 is taken. It fills the same fields as onActivityResult and sets
        // jumpTime, so the next onResume reloads and processes the date.
        if (event.stripType == 1) {
            time = jumpTime = event.date;
            testStripID = event.stripID;
            gradeRatio = event.ratio;
            transferT = event.tValue;
            transferC = event.cValue;
            transferLoge = event.logo;
            if (testIDQueue != null && !TextUtils.isEmpty(testStripID)) {
                testIDQueue.offer(testStripID);
            }
        }
    }

    /**
     * 显示Lh数据
     */
    @Override
    public void refreshList(List<LHItemBean> list) {
        if (presenter != null) {
            // Logs the queued add events with the current day states and ratio before the new rows
            // replace the old ones.
            presenter.logAddLHTestEvent(testIDQueue, "EasyHome", allDayStates, tempRatio);
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // A null list only dismisses loading and reapplies reminder data; the existing rows stay.
        if (list != null) {
            if (lhLists != null) {
                lhLists.clear();
            }
            lhLists.addAll(list);
            loadImg();
            // Finds the row for the strip just returned, so refreshData can offer to move it.
            for (int i = 0; i < lhLists.size(); i++) {
                if (!TextUtils.isEmpty(testStripID)
                        && testStripID.equals(lhLists.get(i).getStrip_id())) {
                    testStrip = lhLists.get(i);
                    break;
                }
            }
            refreshData();

            if (!list.isEmpty()) {
                // Resets the tracked first visible row to the first loaded row until the user
                // scrolls.
                firstVisibleItemBean = list.get(0);
            }
        }
        setTestReminderData(mTestReminderData);
    }

    /**
     * 刷新列表，并处理移动试纸或异常结果的提示
     */
    private void refreshData() {
        // Order matters: the adapter gets the new rows and states, then the layout switches
        // between list and empty view, then the scroll is scheduled.
        lhAdapter.setRefresh(lhLists, allDayStates, 1);
        setRVLayoutParam(lhLists.size());
        scrollAfterRefresh();
        // A pending move is consumed once: state is reset and a MoveStripDialog offers to move the
        // matched strip to LH semi. When no move is pending, showAbnormal runs once per refresh
        // cycle.
        if (isSwitch) {
            isSwitch = false;
            setFirst = false;
            gradeRatio = -1;
            tempPostion = -1;
            if (getActivity() != null && testStrip != null) {
                new MoveStripDialog(getActivity(), testStrip.getStrip_id(), 1,
                        LHSEMITYPE)
                        .builder()
                        .setConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (testStrip != null) {
                                    AppLog.i("手动移动到semi");
                                    // Builds a copy of the strip with type LHSEMITYPE and marked
                                    // as saved, keeping its id, date, images and T/C values.
                                    LHItemBean lhItemBean = new LHItemBean();
                                    lhItemBean.setUser_id(MemData.userId);
                                    lhItemBean.setAutoC(testStrip.getAutoC());
                                    lhItemBean.setAutoT(testStrip.getAutoT());
                                    lhItemBean.setDeleted(testStrip
                                            .getDeleted());
                                    lhItemBean.setImg(testStrip.getImg());
                                    lhItemBean.setImg_path(testStrip
                                            .getImg_path());
                                    lhItemBean.setLHPeak(testStrip.getLHPeak());
                                    lhItemBean.setManualC(testStrip
                                            .getManualC());
                                    lhItemBean.setManualT(testStrip
                                            .getManualT());
                                    lhItemBean.setIsSaved(1);
                                    lhItemBean.setType(LHSEMITYPE);
                                    lhItemBean.setPeak(testStrip.getPeak());
                                    lhItemBean.setStrip_id(testStrip
                                            .getStrip_id());
                                    lhItemBean.setSyncType(testStrip
                                            .getSyncType());
                                    lhItemBean.setTest_date(testStrip
                                            .getTest_date());
                                    lhItemBean.setResult(testStrip
                                            .getResult());
                                    lhItemBean.setLogoType(testStrip
                                            .getLogoType());
                                    lhItemBean.setPictureSource(testStrip
                                            .getPictureSource());
                                    double ratio = OvulationUtil
                                            .getRatio(
                                                    testStrip
                                                            .getAutoT(),
                                                    testStrip
                                                            .getAutoC(),
                                                    testStrip
                                                            .getManualT(),
                                                    testStrip
                                                            .getManualC());
                                    int lhAutoResult;// 1正常 2 自动高峰
                                    // A ratio below 0.3 gives auto result 1 (normal) and anything
                                    // else gives 2 (auto peak); for example, 0.25 gives 1 and 0.4
                                    // gives 2. The level comes from OvulationUtil.getLevel on the
                                    // same ratio.
                                    if (ratio < 0.3) {
                                        lhAutoResult = 1;
                                    } else {
                                        lhAutoResult = 2;
                                    }
                                    float lhLevel = OvulationUtil
                                            .getLevel(ratio);
                                    lhItemBean.setAutoResult(lhAutoResult);
                                    lhItemBean.setLhLevel(lhLevel);

                                    lhItemBean.setErrorCode(testStrip.getErrorCode());
                                    lhItemBean.setVersion(testStrip.getVersion());

                                    // Saved with 0 for both result and peak; the listener is then
                                    // told of the change with an empty string.
                                    presenter
                                            .saveLHTestStripResult(
                                                    LHSEMITYPE,
                                                    lhItemBean,
                                                    0, 0);
                                    if (onChangeLhListener != null) {
                                        onChangeLhListener.setChange("");
                                    }
                                }
                            }
                        }).setCancelable(false).show();
            }
        } else {
            if (!setFirst) {
                setFirst = true;
                showAbnormal();
            }
        }
        // Sent after every refresh, whichever branch ran.
        EventUtil.sendLHRefreshUIEvent(true);
    }

    /**
     * 处理最低值
     */
    private void showAbnormal() {
        if (getActivity() == null) {
            return;
        }

        final int _titleRsId;
        final int _msgRsId;
        final int _negativeRsId;
        final int _positiveRsId;

        _titleRsId = R.string.common_tip;
        _msgRsId = R.string.tests_tc_ratio_zerotint;

        // Runs only for a ratio of exactly 0 with a known strip id. Logo 4 is left to the dialog
        // in showDialogsIfNeed.
        if (gradeRatio == 0 && !TextUtils.isEmpty(testStripID)
                && transferLoge != 4) {
            LHItemBean lhItemBean = null;
            // With an "edit" jumpTime and a valid position the row is taken directly; otherwise it
            // is looked up by strip id, which also records its position.
            if (!TextUtils.isEmpty(jumpTime) && "edit".equals(jumpTime) && tempPostion >= 0) {
                lhItemBean = lhLists.get(tempPostion);
            } else {
                if (lhLists != null && lhLists.size() > 0) {
                    for (int i = 0; i < lhLists.size(); i++) {
                        if (testStripID.equals(lhLists.get(i).getStrip_id())) {
                            lhItemBean = lhLists.get(i);
                            tempPostion = i;
                            break;
                        }
                    }
                }
            }
            if (lhItemBean != null) {
                // Rows already marked as a peak skip the dialog and only reset the pending state.
                boolean hasPeak = lhItemBean.getLHPeak() == 1
                        || lhItemBean.getPeak() == 1;
                if (getActivity() != null && !hasPeak) {
                    _negativeRsId = R.string.common_input_manually;
                    _positiveRsId = R.string.common_retake;
                    final LHItemBean selected = lhItemBean;
                    new NewAlertDialog(getActivity())
                            .builder()
                            .setTitle(
                                    getContext().getResources().getString(
                                            _titleRsId))
                            .setMsg(getContext().getResources().getString(
                                    _msgRsId))
                            .setNegativeButton(
                                    getContext().getResources().getString(
                                            _negativeRsId),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            TrackerUtils.trackEvent("Tests/Easy/Tips/0/Manual");
                                            setFirst = false;
                                            // tempPostion is reset before the intent is built, so
                                            // the "pos" extra carries -1.
                                            gradeRatio = -1;
                                            tempPostion = -1;
                                            Intent intent = new Intent(
                                                    getActivity(),
                                                    OvulationEditResultActivity.class);
                                            intent.putExtra("lhItemBean",
                                                    selected);
                                            intent.putExtra("pos", tempPostion);
                                            intent.putExtra(TYPE, LHTYPE);
                                            intent.putExtra("sameCupBridgeEntry",
                                                    "MANUAL_INPUT");
                                            intent.putExtra("v2TestsEditSource",
                                                    "manual_input");
                                            TestsResultEditTrackV2.trackEditEntryClicked(
                                                    "manual_input",
                                                    1,
                                                    selected.getLogoType());
                                            startActivityForResult(intent,
                                                    JUMPEDIT);
                                        }
                                    })
                            .setPositiveButton(
                                    getContext().getResources().getString(
                                            _positiveRsId),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            TrackerUtils.trackEvent("Tests/Easy/Tips/0/Retake");
                                            setFirst = false;
                                            gradeRatio = -1;
                                            tempPostion = -1;
                                            new CheckHandler(() -> OvulationAnalyzeActivity.startForBottom(getContext(), 1, trackMap)).start(getActivity());
                                        }
                                    })
                            .setTextCancle(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    TrackerUtils.trackEvent("Tests/Easy/Tips/0/Cancel");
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

    /**
     * 刷新后滚动到待分析的条目
     */
    private void scrollAfterRefresh() {
        scrollToPendingAnalysis();
    }

    /**
     * Scrolls to the pending analysis row after a short delay.
     */
    private void scrollToPendingAnalysis() {
        if (lhListView == null || lhAdapter == null) {
            return;
        }
        // Waits 50ms so the ListView can lay out the new rows first. The adapter returns -1 when
        // no row is waiting, and then nothing scrolls.
        lhListView.postDelayed(() -> {
            int position = lhAdapter.consumePendingAnalysisAutoScrollPosition();
            if (position >= 0) {
                lhListView.setSelectionFromTop(position, 0);
            }
        }, 50L);


    }

    /**
     * 图片加载
     */
    private void loadImg() {
        // The thread works on a snapshot, because lhLists is cleared and refilled on the main
        // thread while images download.
        final List<LHItemBean> items = new ArrayList<>(lhLists);
        new Thread(new Runnable() {
            @Override
            public void run() {
                new SDCardHelper(getContext());
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i) != null) {
                        if (!TextUtils.isEmpty(items.get(i).getStrip_id())) {
                            // For each row with a strip id, checks for a local <id>.jpg under the
                            // app's external files PlayCamera folder and downloads the image from
                            // the row's image path when it is missing. A failure is printed and
                            // the loop moves on to the next row.
                            String pathLocal = "//"
                                    + App.context.getExternalFilesDir(null).getAbsolutePath()
                                    + "/PlayCamera/"
                                    + items.get(i).getStrip_id() + ".jpg";
                            File file = new File(pathLocal);
                            if (!file.exists()) {
                                String path = items.get(i).getStrip_id()
                                        + ".jpg";
                                try {
                                    SDCardHelper.saveGynaeImage2SDCardPrivateCacheDirFromNetwork(
                                            UrlUtil.getImgUrl((items.get(i)
                                                    .getImg_path())), path,
                                            getContext(), "");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * 弹出dialog
     */
    private void showTipsDialog(String type) {

        // "0" asks the user to confirm and offers to reset the period through the
        // EditPeriodActivity route. "3" shows an HTML message. "2", "4" and "5" pick their own
        // title and text, and any other value, including "1", shows the period days tip.
        if ("0".equals(type)) {
            new AlertDialog(getActivity())
                    .builder()
                    .setTitle(
                            getResources()
                                    .getString(R.string.common_are_you_sure))
                    .setMsg(getResources().getString(
                            R.string.tests_check_lh_surge))
                    .setPositiveButton(
                            getResources().getString(R.string.common_cancel),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            })
                    .setNegativeButton(
                            getResources().getString(
                                    R.string.common_reset_period),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ARouter.getInstance().build("/maincalendar/EditPeriodActivity").navigation();
                                }
                            }).setCancelable(true).show();

        } else if ("3".equals(type)) {
            String hcgMsg = getContext().getResources().getString(R.string.calendar_ba43ef36);
            new AlertDialog(getActivity())
                    .builder()
                    .setTitle(
                            getResources()
                                    .getString(R.string.common_tip))
                    .setMsgSpanned(Html.fromHtml(hcgMsg))
                    .setCancelable(false)
                    .setPositiveButton(
                            getContext().getResources().getString(R.string.common_ok),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            }).show();
        } else {
            if ("2".equals(type)) {
                title = getContext().getResources().getString(
                        R.string.common_tip);
                msg = getContext().getResources().getString(
                        R.string.tests_mac8df2d);
            } else if ("4".equals(type)) {
                title = getContext().getResources().getString(
                        R.string.common_tip);
                msg = getContext().getResources().getString(
                        R.string.tests_u7d1e16b);
            } else if ("5".equals(type)) {
                title = getContext().getResources().getString(
                        R.string.common_period_update_matters);
                msg = getContext().getResources().getString(
                        R.string.common_keep_logging_periodtint);
            } else {
                title = getContext().getResources().getString(
                        R.string.common_tip);
                msg = getResources().getString(
                        R.string.common_period_days_tip);
            }

            new AlertDialog(getActivity())
                    .builder()
                    .setTitle(title)
                    .setMsg(msg)
                    .setCancelable(false)
                    .setPositiveButton(
                            getContext().getResources().getString(R.string.common_ok),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            }).show();
        }

    }

    @Override
    public void setInitialLoadCallback(MainOvulationCallback.InitialLoadCallback callback) {
        initialLoadCallback = callback;
    }

    @Override
    public boolean isInitialContentReady() {
        return initialContentReady;
    }


    @Override
    public void uploadTestPaperFileSuccess(final String testPaperUuid, String data) {

    }

    /**
     * Tracks the add, starts the camera flow, then tracks a second event with the last test tag.
     */
    @Override
    public void addTest() {
        TrackerUtils.trackEvent("Tests/Easy/Add");
        getPhoto();
        TrackerUtils.trackEvent("Tests/Add", TrackCommonUtils.INSTANCE.getLastTestTagAndCommonMap());

    }

    @Override
    public void refreshBanner(CalendarBannerResp bean) {
        OvulationStripContract.View.super.refreshBanner(bean);
    }

    @Override
    public ListView getLhListView() {
        return lhListView;
    }

    /**
     * 处理返回的消息并弹出对应提示
     */
    @Override
    public void showMsg(String msg) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        AppLog.i("myLh = " + msg);

        if ("0".equals(msg) || "1".equals(msg)) {
            showTipsDialog(msg);
        } else {
            isPopDialog(msg);
        }
    }

    /**
     * 加载对话框
     */
    private LoadingDialog loadingDialog;

    /**
     * Does nothing before initial content is ready, so the first load never shows the dialog on
     * top of the guide.
     */
    private void showLoading() {
        if (initialContentReady && loadingDialog != null) {
            loadingDialog.show();
        }
    }

    /**
     * 接收试纸提醒数据
     */
    @Subcriber
    private void receiverTestReminderData(TestReminderData reminderData) {
        setTestReminderData(reminderData);
    }

    /**
     * Cached even when there is no adapter yet, so refreshList can apply it after the first load.
     */
    public void setTestReminderData(TestReminderData reminderData) {
        mTestReminderData = reminderData;
        if (lhAdapter != null) {
            lhAdapter.setTestReminderData(reminderData);
        }
    }

    @Override
    public void onFinish() {

        // Closes the menu on the UI thread and reloads rows. onFinishWaitRefresh makes the next
        // RefreshUIMsg reload algorithm and rows once more, and TYPE8 and TYPE9 messages go out to
        // other subscribers.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    lhAdapter.closeOpenMenu();
                }
            });
        }
        presenter.initData(1);
        isBottom = false;
        onFinishWaitRefresh = true; //  防止数据未加载 不刷新数据
        EventBus.getDefault().post(new OvulationLHSemiMsg(TYPE8));
        EventBus.getDefault().post(new OvulationLHSemiMsg(TYPE9));

    }

    /**
     * 刷新数据
     */
    @Subcriber
    public void refreshUIMsg(RefreshUIMsg msg) {

        // Acts only once after onFinish; later RefreshUIMsg events are ignored until onFinish sets
        // the flag again.
        if (onFinishWaitRefresh && lhAdapter != null) {
            initAlgorithm();
            lhAdapter.closeOpenMenu();
            presenter.initData(1);
            isBottom = true;
            onFinishWaitRefresh = false;
        }
    }

    /**
     * cd刷新算法
     */
    @Subcriber
    private void refreshAllDay(CDrefreshAllDayMsg msg) {
        AppLog.i("-------------refreshAllDay更新CD---------------");
        // Reloads day states only and passes the new map to the adapter; rows are not reloaded.
        initAlgorithm();
        if (lhAdapter != null) {
            lhAdapter.setAllDayStates(allDayStates);
        }
    }

    /**
     * 设置打开PdG试纸页的回调
     */
    public void setOnOpenPdgTestsListener(Runnable listener) {
        // Also updates the adapter's PdG tab if the adapter already exists; otherwise initDate
        // applies it.
        onOpenPdgTestsListener = listener;
        if (lhAdapter != null) {
            lhAdapter.setPdgTabAvailable(listener != null);
        }
    }

    public void setOnChangeLhListener(OnChangeLhListener OnChangeLhListener) {
        this.onChangeLhListener = OnChangeLhListener;
    }

    public void setCanPopupPhoto(boolean can) {
        canPopupPhoto = can;
    }

    /**
     * 回退页面
     */
    public boolean goBack() {
        // While the empty guide is visible and has web history, goes back in the web view and
        // returns false so the host stays open. Otherwise finishes the activity with animation and
        // returns true.
        if (flEmpty != null && flEmpty.getVisibility() == View.VISIBLE) {
            if (emptyView != null && emptyView.canGoBack()) {
                emptyView.goBack();
                return false;
            }
        }
        AnimationUtils.finish(getActivity());
        return true;
    }


    /**
     * Receives notice after a strip is moved to LH semi; the only call shown passes an empty
     * string.
     */
    public interface OnChangeLhListener {
        void setChange(String change);
    }

}
