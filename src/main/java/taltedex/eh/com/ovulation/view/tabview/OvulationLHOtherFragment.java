/*
 * Shows the user's type-5 ovulation test strips in a ListView and handles the prompts that follow
 * adding or editing a strip. OvulationStripPresenter loads the rows when initData(5) is called and
 * answers through refreshList, showMsg and onFinish. refreshList fills lhLists, and refreshData
 * pushes those rows and allDayStates into OvulationLHAdapter. When the edit or capture screens
 * return, onActivityResult or a TestStripAddedEvent stores jumpTime, testStripID, gradeRatio and
 * the transfer values. onResume then reloads the list and runs isPopDialog, and the next
 * refreshData either offers to move the strip (isSwitch) or shows the zero-ratio prompt
 * (showAbnormal). EventBus messages trigger reloads, and initDate runs only the first time the
 * fragment becomes visible.
 */
package taltedex.eh.com.ovulation.view.tabview;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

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
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils;
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2;
import com.taltedex.taltedex.common.glide.util.GlideHelper;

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
import taltedex.eh.com.ovulation.adapter.OvulationLHAdapter;
import taltedex.eh.com.ovulation.analysis.OpkAnalysisExpandReveal;
import taltedex.eh.com.ovulation.analysis.OpkAnalysisGrayConsumer;
import taltedex.eh.com.ovulation.analysis.TestGalleryTabPolicy;
import taltedex.eh.com.ovulation.contract.OvulationStripContract;
import taltedex.eh.com.ovulation.presenter.OvulationStripPresenter;
import taltedex.eh.com.ovulation.utils.TestsResultEditTrackV2;
import taltedex.eh.com.ovulation.view.OvulationEditResultActivity;
import taltedex.eh.com.ovulation.view.dialog.MoveStripDialog;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.baseView.dialog.NewAlertDialog;
import taltedex.eh.com.utillibrary.baseView.dialog.TimePickerDialog;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.FormatUtil;
import taltedex.eh.com.utillibrary.util.OvulationUtil;
import taltedex.eh.com.utillibrary.util.PxDxUtil;
import taltedex.eh.com.utillibrary.util.SDCardHelper;

public class OvulationLHOtherFragment extends Fragment implements OvulationStripContract.View, BaseOvulationTest, MainOvulationCallback, OpkAnalysisGrayConsumer {

    /**
     * Puts the tracking map into the arguments under EXTRA_TRACK_MAP. onCreateView reads it back
     * into trackMap, which is later passed to the capture screen.
     */
    public static OvulationLHOtherFragment newInstance(HashMap<String, String> trackeMap) {
        OvulationLHOtherFragment fragment = new OvulationLHOtherFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_TRACK_MAP, trackeMap);
        fragment.setArguments(args);
        return fragment;
    }

    private static final String EXTRA_TRACK_MAP = "EXTRA_TRACK_MAP";

    /**
     * Rows shown in the list. initDate hands this same list object to the adapter, and refreshList
     * clears and refills it in place, so the reference must never be reassigned.
     */
    private List<LHItemBean> lhLists = new ArrayList<>();
    /**
     * Per-day algorithm output from presenter.getAlgorithm(), keyed by String. initAlgorithm
     * replaces it, and it reaches the adapter through setRefresh or setAllDayStates.
     */
    private Map<String, DayUnitDSOutput> allDayStates = new HashMap<>();//算法输出

    private ListView lhListView;
    private RelativeLayout rl_item_title;
    private LHItemBean firstVisibleItemBean;
    private OvulationLHAdapter lhAdapter;
    private OvulationStripPresenter presenter;
    public static final String TAG = "GYGYASSD";
    /**
     * Written on every reload path: true after a capture, TYPE5 or TYPE9 reload; false after TYPE6
     * or onFinish.
     */
    private boolean isBottom = true;  //默认初始化掉到底部 为true
    /**
     * Armed by onFinish so that the next RefreshUIMsg triggers exactly one extra reload;
     * refreshUIMsg clears it again.
     */
    private boolean onFinishWaitRefresh = false;
    /**
     * Starts at 0.8 and is passed to the adapter constructor and to logAddLHTestEvent. isPopDialog
     * overwrites it with presenter.getPreviousRatio for the returned date.
     */
    private double tempRatio = 0.8;
    /**
     * Index into lhLists of the strip involved in the zero-ratio or manual-input flow. -1 means
     * none, and every dialog button resets it to -1.
     */
    private int tempPostion;
    /**
     * Request code used whenever the edit-result screen is started from this fragment.
     */
    public static int JUMPEDIT = 601;
    /**
     * Type-5 strips of the cycle containing the last returned date, loaded by isPopDialog. A size
     * of 1 means this is the cycle's first strip.
     */
    private List<TestStrip> cycleOneList;

    private MainOvulationCallback.InitialLoadCallback initialLoadCallback;
    /**
     * Becomes true once, on the first setRVLayoutParam call. Until then showLoading shows nothing
     * and the initial-load callback has not fired.
     */
    private boolean initialContentReady = false;

    private int mMaxHeight;


    private FrameLayout flEmpty;
    private LoadingDialog loadingDialog;
    private OnChangeLhListener onChangeLhListener;
    private Runnable onOpenPdgTestsListener;
    private boolean galleryV2Enabled;
    /**
     * Remembers whether the last refresh had rows, so setOpkAnalysisGrayEnabled can recompute the
     * header's visibility without access to the list.
     */
    private boolean listHasRows;

    /**
     * Ensures showAbnormal runs at most once per refresh sequence. onResume and the zero-ratio
     * dialog buttons set it back to false.
     */
    private boolean setFirst;
    /**
     * T/C ratio of the most recently returned strip, with -1 meaning nothing is pending. Exactly 0
     * triggers showAbnormal, and above 1.0 triggers JumpGrade in showDialogsIfNeed.
     */
    private double gradeRatio;
    /**
     * Intent extra keys for the T value, C value and logo type that the edit or capture screen
     * returns with a result.
     */
    public static String TRANSFERT = "transferT";
    public static String TRANSFERC = "transferC";
    public static String TRANSFERLOGE = "transferLoge";
    private float transferC;
    private float transferT;
    /**
     * Logo type reported for the returned strip, -1 when absent. Combined with a nonzero
     * transferT, values 1 or 2 mark the strip for a move; 4 shows the unsupported-logo dialog.
     */
    private int transferLoge;
    private LHItemBean testStrip;

    /**
     * Static queue of strip ids added by capture. It is shared by every instance, handed to
     * logAddLHTestEvent on each refreshList, and cleared in onDestroy.
     */
    private static Queue<String> testIDQueue = new LinkedList<String>();
    private String testStripID;
    /**
     * Holds "edit" after an edit, or the returned test date-time after a capture. onResume acts on
     * it once and then resets it to an empty string.
     */
    private String jumpTime;

    private String editMsg;
    private String time;
    private int previousValue;
    /**
     * Reminder-tip setting for isPopDialog: 0 means the tip was never shown, 1 means show it only
     * when MemData reports a rising, maximum ratio, and any other value means never show it.
     */
    private int tempAlertLh;
    private boolean isFirstStrip;
    private boolean isConfirm;
    private TestReminderData mTestReminderData;
    /**
     * True until the fragment is first shown; onHiddenChanged uses it to run initDate only once.
     */
    private boolean mHidden = true;  //上一个界面是否隐藏
    /**
     * Per-cycle counters of how many times the "twice" tip and the all-AM tip have been shown.
     * They are loaded from preferences keyed "B"/"A" plus the cycle number, and each is capped at
     * 2.
     */
    private int twiceCycle = 0; //一个周期内弹出框只允许一次
    private int allAMCycle = 0;//一个周期内弹出框只允许一次
    private String timeTwice;
    private String timeAllAM;
    private String msg;
    private String title;
    private String tempDate;
    private String remindDate;
    /**
     * Number of period-logging nags shown in the current cycle, loaded from preferences and capped
     * at 3.
     */
    private int remindTimes = 0; //一个周期内弹出框只允许3次
    private boolean isAppear;
    /**
     * 50dp converted to pixels for the current display.
     */
    private int countHeight;
    private TimePickerDialog timePickerDialog;
    public static String TYPE = "type";
    public static int JUMPCAMERA = 600;
    private int tempType;
    private boolean isSwitch;

    private HashMap<String, String> trackMap = new HashMap<>();

    /**
     * Opens the capture screen for strip type 5 through CheckHandler, passing trackMap along.
     * Nothing happens if the activity is gone or finishing.
     */
    private void getPhoto() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            CheckHandler checkHandler = new CheckHandler(() -> {
                OvulationAnalyzeActivity.startForBottom(getContext(), 5, trackMap
                );
            });
            checkHandler.start(getActivity());
        }
    }

    /**
     * Presenter callback carrying freshly loaded rows. It logs the queued add events, replaces the
     * rows, starts image caching, and looks up the returned strip by testStripID. Only then does
     * it call refreshData, because the move dialog there needs testStrip. A null list leaves the
     * rows untouched, but the reminder data is still reapplied to the adapter.
     */
    @Override
    public void refreshList(List<LHItemBean> list) {
        if (presenter != null) {
            // Hands over the shared queue of newly captured ids together with the current per-day
            // output and tempRatio, so add events are logged against the new data.
            presenter.logAddLHTestEvent(testIDQueue, "Others", allDayStates, tempRatio);
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (null != list) {
            if (lhLists != null) {
                lhLists.clear();
            }
            lhLists.addAll(list);
            loadImg();
            // Cleared before the search so a match from an earlier list cannot survive. It stays
            // null when testStripID is empty or not in the new rows, and the move dialog is then
            // skipped.
            testStrip = null;
            for (int i = 0; i < lhLists.size(); i++) {
                if (!TextUtils.isEmpty(testStripID) && testStripID.equals(lhLists.get(i).getStrip_id())) {
                    testStrip = lhLists.get(i);
                    break;
                }
            }
            refreshData();

            if (!list.isEmpty()) {
                // Seeds the top-row reference so getFirstVisibleItemMillsTime has a value before
                // the user scrolls.
                firstVisibleItemBean = list.get(0);
            }
        }
        setTestReminderData(mTestReminderData);
    }

    /**
     * "0" and "1" open the matching tip dialog directly. Any other message is treated as a
     * date-time string and passed to isPopDialog, which reads its first 10 characters.
     */
    @Override
    public void showMsg(String msg) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        AppLog.i("myLh = " + msg);
        if ("0".equals(msg) || "1".equals(msg)) {
            showTipsDialog(msg);
            return;
        }
        isPopDialog(msg);
    }

    /**
     * Empties the old map, which also empties it for anyone holding the same reference, then
     * points the field at the presenter's map. Callers must pass the new reference on. The
     * presenter must already exist, so this cannot run before onCreateView.
     */
    private void initAlgorithm() {
        allDayStates.clear();
        allDayStates = presenter.getAlgorithm();
    }

    /**
     * Pushes rows and algorithm output into the adapter for type 5, updates the empty state and
     * schedules the pending scroll. It then offers the move dialog or the zero-ratio prompt, and
     * always broadcasts the LH refresh event at the end.
     */
    private void refreshData() {
        lhAdapter.setRefresh(lhLists, allDayStates, 5);
        setRVLayoutParam(lhLists.size());
        scrollAfterRefresh();


        // isSwitch is set in showDialogsIfNeed when the returned strip reports logo 1 or 2 with a
        // nonzero T. Resetting gradeRatio to -1 here means the later showAbnormal check
        // (gradeRatio == 0) cannot also fire for this strip.
        if (isSwitch) {
            isSwitch = false;
            setFirst = false;
            gradeRatio = -1;
            tempPostion = -1;

            if (getActivity() != null && testStrip != null) {
                // Logo 1 moves the strip to type 1; anything else, which here can only be 2, moves
                // it to type 4. For example, transferLoge 2 gives newType 4.
                int newType = transferLoge == 1 ? 1 : 4;
                new MoveStripDialog(getActivity(), testStrip.getStrip_id(), 5, newType).builder()
                        .setConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (testStrip != null) {
                                    AppLog.i("手动移动到" + newType);
                                    //创建结果bean
                                    LHItemBean lhItemBean = new LHItemBean();
                                    lhItemBean.setUser_id(MemData.userId);
                                    lhItemBean.setAutoC(testStrip.getAutoC());
                                    lhItemBean.setAutoT(testStrip.getAutoT());
                                    lhItemBean.setDeleted(testStrip.getDeleted());
                                    lhItemBean.setImg(testStrip.getImg());
                                    lhItemBean.setImg_path(testStrip.getImg_path());
                                    lhItemBean.setLHPeak(testStrip.getLHPeak());
                                    lhItemBean.setManualC(testStrip.getManualC());
                                    lhItemBean.setManualT(testStrip.getManualT());
                                    lhItemBean.setIsSaved(1);
                                    lhItemBean.setType(newType);
                                    lhItemBean.setPeak(testStrip.getPeak());
                                    lhItemBean.setStrip_id(testStrip.getStrip_id());
                                    lhItemBean.setSyncType(testStrip.getSyncType());
                                    lhItemBean.setTest_date(testStrip.getTest_date());
                                    lhItemBean.setResult(testStrip.getResult());
                                    lhItemBean.setLogoType(testStrip.getLogoType());
                                    lhItemBean.setPictureSource(testStrip.getPictureSource());

                                    // For type 4 the result is derived from the ratio: below 0.3
                                    // gives autoResult 1, otherwise 2. For example, 0.25 gives 1
                                    // and 0.45 gives 2, and the level comes from
                                    // OvulationUtil.getLevel. Other types get level -1 and an
                                    // autoResult computed by the presenter from the date and T/C
                                    // values.
                                    if (newType == 4) {
                                        double tempratio = OvulationUtil.getRatio(testStrip.getAutoT(), testStrip.getAutoC(), testStrip.getManualT(), testStrip.getManualC());
                                        lhItemBean.setAutoResult(tempratio < 0.3 ? 1 : 2);
                                        lhItemBean.setLhLevel(OvulationUtil.getLevel(tempratio));
                                    } else {
                                        lhItemBean.setLhLevel(-1);
                                        lhItemBean.setAutoResult(presenter.getAutoResult(newType, testStrip.getTest_date(), testStrip.getAutoT(), testStrip.getAutoC(), testStrip.getManualT(), testStrip.getManualC()));
                                    }

                                    lhItemBean.setErrorCode(testStrip.getErrorCode());
                                    lhItemBean.setVersion(testStrip.getVersion());
                                    //数据持久化
                                    presenter.saveLHTestStripResult(newType, lhItemBean, 0, 0);
                                    if (onChangeLhListener != null) {
                                        onChangeLhListener.setChange(newType + "");
                                    }
                                }
                            }
                        })
                        .setCancelable(false)
                        .show();
            }
        } else {
            // Runs the zero-ratio check once per refresh sequence. setFirst stays true until
            // onResume or a dialog button clears it, so repeated reloads do not repeat the prompt.
            if (!setFirst) {
                setFirst = true;
                showAbnormal();
            }
        }
        EventUtil.sendLHRefreshUIEvent(true);
    }


    /**
     * EventBus reload request. Each handled type recomputes the algorithm output and reloads
     * type-5 rows; TYPE5 and TYPE6 also close any open swipe menu. Other types are ignored, and
     * nothing happens before initDate has created the adapter.
     */
    @Subcriber
    private void refreshTestStripList(OvulationLHSemiMsg msg) {
        if (lhAdapter != null) {
            if (msg.getType() == OvulationLHFragment.TYPE5) {
                initAlgorithm();
                lhAdapter.closeOpenMenu();
                presenter.initData(5);
                isBottom = true;
            } else if (msg.getType() == OvulationLHFragment.TYPE6) {
                initAlgorithm();
                lhAdapter.closeOpenMenu();
                presenter.initData(5);
                isBottom = false;
            } else if (msg.getType() == OvulationLHFragment.TYPE9) {
                initAlgorithm();
                presenter.initData(5);
                isBottom = true;
            } else if (msg.getType() == OvulationLHFragment.REFRESH_DB_DATA) {
                initAlgorithm();
                presenter.initData(5);
                isBottom = true;
            }
        }
    }

    /**
     * Acts only after onFinish has armed the flag, so each onFinish produces one extra reload, not
     * one per RefreshUIMsg.
     */
    @Subcriber
    public void refreshUIMsg(RefreshUIMsg msg) {
        if (onFinishWaitRefresh && lhAdapter != null) {
            initAlgorithm();
            lhAdapter.closeOpenMenu();
            presenter.initData(5);
            isBottom = true;
            onFinishWaitRefresh = false;
        }
    }


    /**
     * Refreshes only the per-day output in the adapter and does not reload the rows.
     */
    @Subcriber
    private void refreshAllDay(CDrefreshAllDayMsg msg) {
        AppLog.i("-------------refreshAllDay更新CD---------------");
        initAlgorithm();
        if (lhAdapter != null) {
            lhAdapter.setAllDayStates(allDayStates);
        }
    }

    /**
     * Stores the reminder data sent over EventBus and forwards it to the adapter if one exists.
     */
    @Subcriber
    private void receiverTestReminderData(TestReminderData bean) {
        setTestReminderData(bean);
    }

    /**
     * Builds the adapter over the shared lhLists, wires the row callbacks and the scroll tracking,
     * then clears the rows and requests type-5 data. The rows arrive later through refreshList. It
     * is called once, from onHiddenChanged, and it relies on initView having set lhListView.
     */
    private void initDate() {
        loadImg();
        lhAdapter = new OvulationLHAdapter(getActivity(), lhLists, allDayStates, tempRatio, 5, true);
        lhAdapter.setGalleryV2Enabled(galleryV2Enabled);
        // Rows offer the other-test entry only when a listener is registered;
        // setOnOpenPdgTestsListener updates this later if needed.
        lhAdapter.setPdgTabAvailable(onOpenPdgTestsListener != null);
        lhAdapter.setOnChooseListener(new OvulationLHAdapter.onSwipeListener() {

            @Override
            public void onAnalysisExpanded(int position) {
                // Scrolls the list so that the expanded analysis section of that row comes into
                // view.
                OpkAnalysisExpandReveal.reveal(lhListView, position);

            }

            @Override
            public void onDel(int position) {
                onDelOperation(position);
                // Cleared so that a pending zero-ratio prompt is not shown after the reload that
                // follows the deletion.
                gradeRatio = -1;
            }


            @Override
            public void onRescan() {
                addTest();
            }

            @Override
            public void onHigh() {
                TrackerUtils.trackEvent("Tests/Others/High");
            }

            @Override
            public void onLow() {
                TrackerUtils.trackEvent("Tests/Others/Low");
            }

            @Override
            public void onPeak() {
                TrackerUtils.trackBrazeEventNoProperties("Tests/Others/Peak");
            }

            @Override
            public void onEdit(int position) {
                // Guards against a stale position if the list shrank after the row was drawn.
                if (position >= lhLists.size()) {
                    return;
                }
                TrackerUtils.trackEvent("Tests/Others/Edit");
                gradeRatio = -1;
                Intent intent = new Intent(getActivity(), OvulationEditResultActivity.class);
                // The edit screen receives the row, its position and type 5. It returns through
                // onActivityResult, which reads "edit", "time", "pos", "ratio" and the transfer
                // extras.
                intent.putExtra("lhItemBean", lhLists.get(position));
                intent.putExtra("pos", position);
                intent.putExtra(TYPE, 5);

                AppLog.i("点击编辑 time " + lhLists.get(position).getTest_date());
                startActivityForResult(intent, JUMPEDIT);
            }

            @Override
            public void onEditTime(int position, String time) {
                // Ignores taps while a picker is already showing, so pickers cannot stack.
                if (timePickerDialog != null && timePickerDialog.getDialog() != null && timePickerDialog.getDialog().isShowing()) {
                    return;
                }
                gradeRatio = -1;
                timePickerDialog = new TimePickerDialog(getActivity()).builder()
                        .seStarttDate(DateUtil.stringToDate(time))
                        .setCancel(getContext().getResources().getString(R.string.common_cancel), new TimePickerDialog.OnSelectDateListener() {
                            @Override
                            public void onSelectDate(Date date) {
                            }
                        })
                        .setDone(getContext().getResources().getString(R.string.common_done), new TimePickerDialog.OnSelectDateListener() {
                            @Override
                            public void onSelectDate(Date date) {
                                // Both today and the chosen date are truncated to midnight, so
                                // only calendar days are compared. A later hour today is accepted;
                                // any day after today is rejected with a toast.
                                LocalDateTime now = LocalDateTime.now();
                                Date dateNow = new LocalDateTime(now.getYear(), now.getMonthOfYear(), now.getDayOfMonth(), 0, 0, 0).toDate();

                                LocalDateTime localDateTime = LocalDateTime.fromDateFields(date);
                                Date selectDate = new LocalDateTime(localDateTime.getYear(), localDateTime.getMonthOfYear(), localDateTime.getDayOfMonth(), 0, 0, 0).toDate();
                                if (selectDate.after(dateNow)) {
                                    try {
                                        FormatUtil.showToast(getContext(), getContext().getResources().getString(R.string.common_your_cannot_edit_future_data), Toast.LENGTH_SHORT);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    return;
                                }
                                AppLog.d("试纸编辑前的时间 = " + time);
                                AppLog.d("试纸编辑后的时间 = " + DateUtil.getSimpleDateMeasure(date));
                                // Re-checks the position because the list may have reloaded while
                                // the picker was open. The presenter receives the row, its old
                                // time string and the new formatted time.
                                if (lhLists.size() > position) {
                                    if (loadingDialog != null) {
                                        showLoading();
                                    }
                                    presenter.editLHTestStripTime(5, lhLists.get(position), time, DateUtil.getSimpleDateMeasure(date));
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

            /**
             * 保存试纸结果
             * */
            @Override
            public void onSave(int position, int ratio, int opk1or2) {
                TrackerUtils.trackEvent("Tests/Others/Save");
                if (loadingDialog != null) {
                    showLoading();
                }
                // Saves first, then computes gradeRatio from the row's automatic and manual T/C
                // values. If the user marked a peak (opk1or2 == 1), JumpGrade frame 3 opens for
                // that test date.
                presenter.saveLHTestStripResult(5, lhLists.get(position), ratio, opk1or2);
                gradeRatio = OvulationUtil.getRatio(lhLists.get(position).getAutoT(), lhLists.get(position).getAutoC(), lhLists.get(position).getManualT(), lhLists.get(position).getManualC());
                AppLog.i("点击保存 time " + lhLists.get(position).getTest_date() + ", result = " + ratio + ", peak = " + opk1or2);

                if (opk1or2 == 1) {
                    if (getActivity() != null) {
                        JumpGrade jumpGrade = new JumpGrade(getActivity());
                        jumpGrade.setFrameSwitch(3, lhLists.get(position).getTest_date());
                    }
                }
            }

            @Override
            public void onSwipeSwitch(boolean isSwitchLeft) {
                TrackerUtils.trackEvent(isSwitchLeft ? "Tests/Others/SwipeLeft" : "Tests/Others/SwipeRight");
            }

            @Override
            public void onOpenPdgTests() {

                if (onOpenPdgTestsListener != null) {
                    onOpenPdgTestsListener.run();
                }
            }

        });
        lhListView.setAdapter(lhAdapter);
        lhListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        lhListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any change of scroll state drops the adapter's reference to the menu being
                // swiped.
                lhAdapter.setScrollingMenu(null);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Tracks the top visible row for getFirstVisibleItemMillsTime. When that row
                // reports isNextCycle(), the row after it is used instead, if one exists.
                if (!lhLists.isEmpty() && lhLists.size() > firstVisibleItem) {
                    firstVisibleItemBean = lhLists.get(firstVisibleItem);
                    if (firstVisibleItemBean.isNextCycle()) {
                        if (lhLists.size() > firstVisibleItem + 1) {
                            firstVisibleItemBean = lhLists.get(firstVisibleItem + 1);
                        }
                    }

                }
            }
        });


        // Cleared before requesting data so old rows do not show; the adapter shares this list.
        if (lhLists != null) {
            lhLists.clear();
        }
        presenter.initData(5);
    }

    /**
     * Caches strip images on a background thread. A snapshot of the rows is copied first, because
     * refreshList clears and refills lhLists on the main thread. Rows without a strip id are
     * skipped. A missing local file triggers a download of the row's image path into a file named
     * after the strip id. A failure is printed, and the loop moves on to the next row.
     */
    private void loadImg() {
        final List<LHItemBean> rows = new ArrayList<>(lhLists);
        new Thread(new Runnable() {
            @Override
            public void run() {
                SDCardHelper sdCardHelper = new SDCardHelper(getContext());
                for (int i = 0; i < rows.size(); i++) {
                    if (rows.get(i) == null || TextUtils.isEmpty(rows.get(i).getStrip_id())) {
                        continue;
                    }

                    // Looks for a file named after the strip id in the PlayCamera folder under the
                    // app's external files directory; the image is downloaded only when no such
                    // file exists.
                    String localPath = "//" + App.context.getExternalFilesDir(null).getAbsolutePath() + "/PlayCamera/" + rows.get(i).getStrip_id() + ".jpg";
                    if (!new File(localPath).exists()) {
                        String path = rows.get(i).getStrip_id() + ".jpg";
                        try {
                            SDCardHelper.saveGynaeImage2SDCardPrivateCacheDirFromNetwork(UrlUtil.getImgUrl(rows.get(i).getImg_path()), path, getContext(), "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Ignores out-of-range positions. It captures the bean before showing the confirmation, so a
     * reload while the dialog is open cannot change which strip is deleted. The positive button is
     * labelled cancel and does nothing; the negative button is labelled delete and deletes.
     */
    private synchronized void onDelOperation(int position) {
        if (position < 0 || position >= lhLists.size()) {
            return;
        }
        LHItemBean bean = lhLists.get(position);
        AppLog.i("点击删除 time " + bean.getTest_date());
        new AlertDialog(getContext()).builder().setTitle(getContext().getResources().getString(R.string.common_confirmation))
                .setMsg(getContext().getResources().getString(R.string.tests_t9a5b7de))
                .setPositiveButton(getContext().getResources().getString(R.string.common_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setNegativeButton(getContext().getResources().getString(R.string.common_delete), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (loadingDialog != null) {
                            showLoading();
                        }
                        lhAdapter.closeOpenMenu();
                        presenter.deleteLHTestStrip(bean);
                    }
                }).setCancelable(true)
                .show();

    }

    /**
     * Presenter callback after an operation completes. It closes the open menu on the UI thread
     * and reloads the rows, then arms onFinishWaitRefresh and posts TYPE7 and TYPE8 for other
     * subscribers.
     */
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
        presenter.initData(5);
        isBottom = false;

        onFinishWaitRefresh = true;
        EventBus.getDefault().post(new OvulationLHSemiMsg(OvulationLHFragment.TYPE7));
        EventBus.getDefault().post(new OvulationLHSemiMsg(OvulationLHFragment.TYPE8));
    }

    /**
     * mHidden starts as true, so the first time the fragment becomes visible it sets up the list;
     * later visibility changes do nothing.
     */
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

    /**
     * Receives the new strip type, as a decimal string, after the move dialog saves a strip under
     * another type.
     */
    public interface OnChangeLhListener {
        void setChange(String type);
    }

    public void setOnChangeLhListener(OnChangeLhListener onChangeLhListener) {
        this.onChangeLhListener = onChangeLhListener;
    }

    /**
     * Converts the top row's test date to milliseconds. Returns null until a row has been seen.
     */
    public Long getFirstVisibleItemMillsTime() {
        if (null != firstVisibleItemBean) {
            return DateUtil.stringDateToLong(firstVisibleItemBean.getTest_date());
        }
        return null;
    }

    @Override
    public ListView getLhListView() {
        return lhListView;
    }

    /**
     * Finds the list, header and empty views. It hides the refresh and activity layouts, shows the
     * empty spacer, and creates the loading dialog used by showLoading.
     */
    public void initView(View root) {
        lhListView = root.findViewById(taltedex.eh.com.ovulation.R.id.lh_list_view);
        rl_item_title = root.findViewById(taltedex.eh.com.ovulation.R.id.rl_item_title);
        flEmpty = root.findViewById(taltedex.eh.com.ovulation.R.id.fl_empty);
        root.findViewById(taltedex.eh.com.ovulation.R.id.lay_refresh).setVisibility(View.GONE);
        root.findViewById(taltedex.eh.com.ovulation.R.id.v_empty).setVisibility(View.VISIBLE);
        root.findViewById(taltedex.eh.com.ovulation.R.id.layout_activity).setVisibility(View.GONE);
        loadingDialog = new LoadingDialog(getActivity());


        countHeight = PxDxUtil.dip2px(getActivity(), 50);
    }

    /**
     * Reloads the per-date tip state from preferences on every resume. A nonzero in-memory alert
     * setting takes priority over the stored one. setFirst is reset so the next refresh can run
     * the zero-ratio check.
     */
    @Override
    public void onResume() {
        super.onResume();
        timeTwice = DataManager.getDefPrefString(getContext(), "havetwice");
        timeAllAM = DataManager.getDefPrefString(getContext(), "allAM");
        setFirst = false;

        if (MemData.alertLh != 0) {
            tempAlertLh = MemData.alertLh;
        } else {
            tempAlertLh = DataManager.getDefPrefInt(getContext(), MemData.tempID + "ovulation", 0);
        }

        // After an edit, TYPE6 is posted over EventBus; this fragment also receives it and reloads
        // without any tips. After a capture, the list reloads directly and the tips are run,
        // unless a move dialog is pending. Clearing jumpTime makes this happen once per return.
        if (!TextUtils.isEmpty(jumpTime)) {
            if (loadingDialog != null) {
                showLoading();
            }
            if ("edit".equals(jumpTime)) {
                EventBus.getDefault().post(new OvulationLHSemiMsg(OvulationLHFragment.TYPE6));
            } else {
                refreshTestStripList(new OvulationLHSemiMsg(OvulationLHFragment.TYPE5));
                if (!isSwitch) {
                    isPopDialog(jumpTime);
                }

            }
            jumpTime = "";
        }
    }


    /**
     * Decides which tips to show for the date just returned. It takes the first 10 characters as
     * the day and finds that day's cycle, then queries the presenter and reads the per-cycle
     * counters from preferences. The reminder or period-logging tip is handled first. Then either
     * the first-strip tip returns early, or the all-AM or twice tip follows, so two dialogs can be
     * shown in one call.
     */
    private void isPopDialog(String jumpTime) {
        if (jumpTime == null) {
            return;
        }
        AppLog.i("time = " + jumpTime);
        // Loaded before the branches below: tempRatio is later passed to logAddLHTestEvent, and
        // previousValue decides the first-strip tip.
        tempRatio = presenter.getPreviousRatio(5, jumpTime);
        previousValue = presenter.getPreviousValue(5, jumpTime);
        String currentDate = jumpTime.substring(0, 10);
        String date = DateUtil.getDate12(currentDate);
        CycleStartAndEnd cycleStartAndEnd = new CycleStartAndEnd();
        CycleMsgBean cycleMsgBean = cycleStartAndEnd.getCycleStartAndEnd(date);
        cycleOneList = presenter.getCycleOneList(5, cycleMsgBean.getCycleStartDate(), cycleMsgBean.getCycleEndDate());
        boolean isAllAM = presenter.onIsAllAM(5, date, cycleMsgBean.getCycleStartDate(), cycleMsgBean.getCycleEndDate());
        boolean isTwice = presenter.onIsHaveTwice(5, jumpTime);
        int number = presenter.onGetCycleNumber(jumpTime);
        // The counters are keyed per cycle number with "A" for all-AM and "B" for twice, so each
        // cycle starts its own count.
        allAMCycle = DataManager.getDefPrefInt(getContext(), "A" + number);
        twiceCycle = DataManager.getDefPrefInt(getContext(), "B" + number);
        // Stored per cycle start date, so the first-strip tip appears at most once per cycle.
        isAppear = DataManager.getDefPrefBoolean(getContext(), "isAppear_" + cycleMsgBean.getCycleStartDate(), false);

        AppLog.i("ovulation  isAllAM = " + isAllAM);
        AppLog.i("ovulation  isTwice = " + isTwice);
        AppLog.i("ovulation  number = " + number);
        AppLog.i("ovulation  allAMCycle = " + allAMCycle);
        AppLog.i("ovulation  twiceCycle = " + twiceCycle);
        AppLog.i("ovulation  isAppear = " + isAppear);

        // Confirmed cycles go to the reminder-tip flow; unconfirmed cycles get the period-logging
        // nag.
        isConfirm = presenter.getCycleConfirm(cycleMsgBean.getCycleStartDate(), 1);
        remindDate = DataManager.getDefPrefString(getContext(), MemData.tempID);
        remindTimes = DataManager.getDefPrefInt(getContext(), MemData.tempID + cycleMsgBean.getCycleStartDate(), 0);
        tempDate = DateUtil.getSimpleDate();
        if (isConfirm) {
            AlertLhReq alertLh = new AlertLhReq();
            alertLh.setAuthToken(MemData.getAuthToken());

            // Case 0 shows the tip and defaults the stored choice to 1. Case 1 shows it only when
            // MemData reports both isIncrease and isMaxRatio. Any other value never shows it.
            switch (tempAlertLh) {
                case 0://默认没有弹出框
                    isFirstStrip = true;
                    alertLh.setAlertLh(1);
                    tempType = 1;
                    break;

                case 1://默认为弹出框 永久不再提示，为2
                    if (MemData.isIncrease && MemData.isMaxRatio) {
                        isFirstStrip = true;
                        alertLh.setAlertLh(1);
                        tempType = 1;
                    } else {
                        isFirstStrip = false;
                    }
                    break;

                default: //默认为不提示 不弹出弹窗
                    isFirstStrip = false;
                    break;
            }
            AppLog.i("ovulation  MemData.isIncrease = " + MemData.isIncrease);
            AppLog.i("ovulation  MemData.isMaxRatio = " + MemData.isMaxRatio);
            AppLog.i("ovulation  MemData.maxRatio = " + MemData.maxRatio);
            AppLog.i("ovulation  isFirstStrip = " + isFirstStrip);
            if (isFirstStrip) {
                // Queued through MessageDialogManager under "testTip"; the callback re-checks
                // getActivity() before building the dialog.
                MessageDialogManager.getInstance().checkLocalDialogShowListener(getActivity(), "testTip", () -> {
                    if (getActivity() == null) {
                        return;
                    }

                    new NewCommonMessageDialog.Builder(getActivity())
                            .setTitle(getActivity().getResources().getString(R.string.common_tips))
                            .setContent(getActivity().getResources().getString(R.string.tests_j156c4a3))
                            .setCancelable(false)
                            .setBtnHorizontal(false)
                            .setContentTextGravity(Gravity.CENTER)
                            .setShowCheckbox(isChecked -> {
                                if (isChecked) {
                                    TrackerUtils.trackEvent("Tests/Others/Tips/Keep/DonotShow");
                                    tempType = 2;
                                    alertLh.setAlertLh(2);
                                } else {
                                    tempType = 1;
                                    alertLh.setAlertLh(1);
                                }
                            }).setLeftText(getActivity().getResources().getString(R.string.reminder_set_a_reminder), dialog -> {
                                FlutterPage.openFlutterPage("/reminder/list")
                                        .withString("fromPage", "Tests")
                                        .navigation(getActivity());
                                TrackerUtils.trackEvent("Tests/Reminders/Set", TrackCommonUtils.INSTANCE.getCommonDataMap());
                                gotIt(alertLh);
                            }).setRightText(getActivity().getResources().getString(R.string.community_post_got_it), dialog -> {
                                TrackerUtils.trackEvent("Tests/Others/Tips/Keep/OK");
                                gotIt(alertLh);
                            })
                            .show();
                });
            }
        } else {
            // At most once per day, by comparing today with the stored remindDate, and at most
            // three times per cycle: counts 0, 1 and 2 pass and become 1, 2 and 3, after which the
            // nag stops.
            if (!tempDate.equals(remindDate)) {
                if (remindTimes >= 0 && remindTimes < 3) {
                    remindTimes += 1;
                    DataManager.saveDefPref(getContext(), MemData.tempID, tempDate);
                    DataManager.saveDefPref(getContext(), MemData.tempID + cycleMsgBean.getCycleStartDate(), remindTimes);
                    showTipsDialog("5");
                }
            }
        }

        // previousValue 3 with exactly one strip in the cycle shows tip "4" once per cycle. It
        // returns early, so no all-AM or twice tip is added in the same call.
        if (previousValue == 3 && cycleOneList != null && cycleOneList.size() == 1) {
            if (!isAppear) {
                DataManager.saveDefPref(getContext(), "isAppear_" + cycleMsgBean.getCycleStartDate(), true);
                showTipsDialog("4");
                return;
            }
        }

        // This branch and the plain isAllAM branch behave the same way. As a result, the twice tip
        // "3" can only appear when the strips are not all AM. Each tip shows at most once per
        // stored date and twice per cycle: a counter of 0 or 1 passes and is then incremented.
        if (isAllAM && isTwice) {
            if (!timeAllAM.equals(date)) {
                if (allAMCycle >= 0 && allAMCycle < 2) {
                    allAMCycle += 1;
                    DataManager.saveDefPref(getContext(), "allAM", date);
                    DataManager.saveDefPref(getContext(), "A" + number, allAMCycle);
                    showTipsDialog("2");
                    return;
                }
            }

        } else if (isAllAM) {
            if (!timeAllAM.equals(date)) {
                if (allAMCycle >= 0 && allAMCycle < 2) {
                    allAMCycle += 1;
                    DataManager.saveDefPref(getContext(), "allAM", date);
                    DataManager.saveDefPref(getContext(), "A" + number, allAMCycle);
                    showTipsDialog("2");
                    return;
                }
            }
        } else if (isTwice) {

            if (!timeTwice.equals(date)) {
                if (twiceCycle >= 0 && twiceCycle < 2) {
                    twiceCycle += 1;
                    DataManager.saveDefPref(getContext(), "havetwice", date);
                    DataManager.saveDefPref(getContext(), "B" + number, twiceCycle);
                    showTipsDialog("3");
                }
            }
        }
    }

    /**
     * Sends the chosen alert setting to the server. The preference and MemData.alertLh are updated
     * only on a 200 response, so after a failed request the previous setting remains and the tip
     * can appear again. tempType is read when the response arrives.
     */
    private void gotIt(AlertLhReq alertLh) {
        DataManager.sendPostHttpRequest("updateUserAlertLh", alertLh, new BaseCallback<SupportResult>() {
            @Override
            protected void on200Resp(SupportResult result) {
                DataManager.saveDefPref(getContext(), MemData.tempID + "ovulation", tempType);
                MemData.alertLh = tempType;
            }
        });
    }


    /**
     * Runs only when gradeRatio is exactly 0, a strip id is known and the logo is not 4. After an
     * edit it uses the saved index; otherwise it searches by id and records the index. The prompt
     * appears only if neither LHPeak nor peak is 1; otherwise the state is simply reset.
     */
    private void showAbnormal() {
        if (getActivity() == null) {
            return;
        }
        if (gradeRatio == 0 && !TextUtils.isEmpty(testStripID) && transferLoge != 4) {

            LHItemBean lhItemBean = null;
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

            if (lhItemBean == null) {
                return;
            }

            if (getActivity() != null && lhItemBean.getLHPeak() != 1 && lhItemBean.getPeak() != 1) {
                LHItemBean lhItem = lhItemBean;
                new NewAlertDialog(getActivity()).builder()
                        .setTitle(getContext().getResources().getString(R.string.common_tip))
                        .setMsg(getContext().getResources().getString(R.string.tests_tc_ratio_zerotint))
                        .setNegativeButton(getContext().getResources().getString(R.string.common_input_manually),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        TrackerUtils.trackEvent("Tests/Others/Tips/0/Manual");
                                        setFirst = false;
                                        gradeRatio = -1;
                                        tempPostion = -1;
                                        // tempPostion was just reset, so the "pos" extra sent here
                                        // is -1.
                                        Intent intent = new Intent(getActivity(), OvulationEditResultActivity.class);
                                        intent.putExtra("lhItemBean", lhItem);
                                        intent.putExtra("pos", tempPostion);
                                        intent.putExtra(TYPE, 5);
                                        intent.putExtra("v2TestsEditSource", "manual_input");
                                        TestsResultEditTrackV2.trackEditEntryClicked("manual_input", 5, lhItem.getLogoType());
                                        startActivityForResult(intent, JUMPEDIT);
                                    }
                                }).
                        setPositiveButton(getContext().getResources().getString(R.string.common_retake), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TrackerUtils.trackEvent("Tests/Others/Tips/0/Retake");
                                setFirst = false;
                                gradeRatio = -1;
                                tempPostion = -1;
                                // Retake reopens the type-5 capture screen through CheckHandler
                                // with the same trackMap.
                                CheckHandler checkHandler = new CheckHandler(() -> {
                                    OvulationAnalyzeActivity.startForBottom(
                                            getContext(), 5, trackMap
                                    );
                                });
                                checkHandler.start(getActivity());
                            }
                        }).setTextCancle(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TrackerUtils.trackEvent("Tests/Others/Tips/0/Cancel");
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

    /**
     * 编辑结果后回调刷新
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            jumpTime = data.getStringExtra("edit");
            time = data.getStringExtra("time");
            tempPostion = data.getIntExtra("pos", -1);
            if (resultCode == JUMPCAMERA) {
                jumpTime = time;
            }
            editMsg = data.getStringExtra("editMsg");
            testStripID = data.getStringExtra("stripID");
            gradeRatio = data.getDoubleExtra("ratio", -1);
            transferT = data.getFloatExtra(TRANSFERT, 0);
            transferC = data.getFloatExtra(TRANSFERC, 0);
            transferLoge = data.getIntExtra(TRANSFERLOGE, -1);
            if (resultCode == JUMPCAMERA && testIDQueue != null && !TextUtils.isEmpty(testStripID)) {
                testIDQueue.offer(testStripID);
            }
            showDialogsIfNeed();
        }
    }


    /**
     * A nonzero T with logo 1 or 2 sets isSwitch, so the next refreshData offers the move. For
     * example, T 12.5 with logo 2 leads to a move to type 4, while T 0 with logo 1 does not. Logo
     * 4 opens the unsupported-logo dialog. Otherwise the "0"/"1" tips are shown, and JumpGrade
     * opens when the ratio is above 1.0 and the time lies in a cycle.
     */
    private void showDialogsIfNeed() {
        if (transferT != 0 && (transferLoge == 1 || transferLoge == 2)) {//可以转
            isSwitch = true;
        } else {
            isSwitch = false;
            if (transferLoge == 4) {//转到Clear Blue不支持
                new NewAlertDialog(getActivity()).builder()
                        .setTitle(getContext().getResources().getString(R.string.common_tip))
                        .setMsg(getResources().getString(R.string.tests_clear_blue_test_tint))
                        .setCancelable(false)
                        .setNegativeButton(getContext().getResources().getString(R.string.common_input_manually),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Clears the pending state first, then looks the strip up
                                        // by testStripID, and opens the edit screen only if that
                                        // strip is still in the list.
                                        gradeRatio = -1;
                                        tempPostion = -1;
                                        LHItemBean lhItem = null;
                                        if (lhLists != null && lhLists.size() > 0) {
                                            for (int i = 0; i < lhLists.size(); i++) {
                                                if (testStripID.equals(lhLists.get(i).getStrip_id())) {
                                                    lhItem = lhLists.get(i);
                                                    tempPostion = i;
                                                    break;
                                                }
                                            }
                                        }

                                        if (lhItem != null) {
                                            Intent intent = new Intent(getActivity(), OvulationEditResultActivity.class);
                                            intent.putExtra("lhItemBean", lhItem);
                                            intent.putExtra("pos", tempPostion);
                                            intent.putExtra(TYPE, 5);
                                            intent.putExtra("v2TestsEditSource", "manual_input");
                                            TestsResultEditTrackV2.trackEditEntryClicked("manual_input", 5, lhItem.getLogoType());
                                            startActivityForResult(intent, JUMPEDIT);
                                        }
                                    }
                                }).
                        setPositiveButton(getContext().getResources().getString(R.string.common_retake), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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
                if ("0".equals(editMsg) || "1".equals(editMsg)) {
                    showTipsDialog(editMsg);
                }

                // Requires a ratio strictly above 1.0, so 1.0 itself does not open JumpGrade;
                // frame 2 is opened for that time with type 5.
                if (getActivity() != null && gradeRatio > 1.0 && !TextUtils.isEmpty(time) && presenter.getIsHaveCycle(time)) {
                    JumpGrade jumpGrade = new JumpGrade(getActivity());
                    jumpGrade.setFrameSwitch(2, time, 5);
                }
            }
        }
        AppLog.i("返回的time = " + time + ", editMsg = " + editMsg + ", gradeRatio = " + gradeRatio + ", transferLoge = " + transferLoge + ", transferT = " + transferT + ", transferC = " + transferC + ", isSwitch = " + isSwitch);
    }


    /**
     * 按类型显示提示弹窗，"0" 与 "3" 使用各自的弹窗，其余类型共用标题加文案的弹窗
     */
    private void showTipsDialog(String msg) {
        // "2", "4" and "5" fill the title and msg fields used by the shared dialog below. Any
        // other value, including "1", falls through to the period-days tip.
        if ("0".equals(msg)) {
            new AlertDialog(getActivity())
                    .builder().setTitle(getResources().getString(R.string.common_are_you_sure))
                    .setMsg(getResources().getString(R.string.tests_check_lh_surge))
                    .setPositiveButton(getResources().getString(R.string.common_cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.common_reset_period), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sends the user to the period editing screen so the cycle can be
                            // corrected.
                            ARouter.getInstance().build("/maincalendar/EditPeriodActivity").navigation();
                        }
                    })
                    .setCancelable(true).show();
            return;
        } else if ("3".equals(msg)) {
            String tips = getContext().getResources().getString(R.string.calendar_ba43ef36);
            new AlertDialog(getActivity())
                    .builder().setTitle(getResources().getString(R.string.common_tip))
                    .setMsgSpanned(Html.fromHtml(tips))
                    .setCancelable(false)
                    .setPositiveButton(getContext().getResources().getString(R.string.common_ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
            return;
        } else if ("2".equals(msg)) {
            title = getContext().getResources().getString(R.string.common_tip);
            this.msg = getContext().getResources().getString(R.string.tests_mac8df2d);
        } else if ("4".equals(msg)) {
            title = getContext().getResources().getString(R.string.common_tip);
            this.msg = getContext().getResources().getString(R.string.tests_u7d1e16b);
        } else if ("5".equals(msg)) {
            title = getContext().getResources().getString(R.string.common_period_update_matters);
            this.msg = getContext().getResources().getString(R.string.common_keep_logging_periodtint);
        } else {
            title = getContext().getResources().getString(R.string.common_tip);
            this.msg = getResources().getString(R.string.common_period_days_tip);

        }
        new AlertDialog(getActivity())
                .builder().setTitle(title)
                .setMsg(this.msg)
                .setCancelable(false)
                .setPositiveButton(getContext().getResources().getString(R.string.common_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }


    /**
     * With no rows, the list and header are hidden, the empty view is shown and the presenter is
     * asked to query products. With rows, the header follows TestGalleryTabPolicy. Both branches
     * then mark the initial content as ready.
     */
    private void setRVLayoutParam(int size) {
        AppLog.d("listCount------->" + size);
        if (size == 0) {
            lhListView.setVisibility(View.GONE);
            flEmpty.setVisibility(View.VISIBLE);
            listHasRows = false;
            rl_item_title.setVisibility(View.GONE);
            presenter.queryProduct();
        } else {
            listHasRows = true;
            rl_item_title.setVisibility(TestGalleryTabPolicy.showsPageColumnHeader(galleryV2Enabled, true)
                    ? View.VISIBLE
                    : View.GONE);
            lhListView.setVisibility(View.VISIBLE);
            flEmpty.setVisibility(View.GONE);
        }
        markInitialContentReady();
    }

    /**
     * One-shot: the first call notifies the registered callback, and later calls return
     * immediately.
     */
    private void markInitialContentReady() {
        if (initialContentReady) {
            return;
        }
        initialContentReady = true;
        if (initialLoadCallback != null) {
            initialLoadCallback.onInitialContentReady(this);
        }
    }

    private void scrollAfterRefresh() {
        scrollToPendingAnalysis();
    }

    /**
     * Delayed by 50 ms so the ListView can lay out the new rows before selecting one. A negative
     * position means no scroll is pending.
     */
    private void scrollToPendingAnalysis() {
        if (lhListView != null && lhAdapter != null) {
            lhListView.postDelayed(() -> {
                int position = lhAdapter.consumePendingAnalysisAutoScrollPosition();
                if (position >= 0) {
                    lhListView.setSelectionFromTop(position, 0);
                }
            }, 50L);
        }
    }

    private void showLoading() {
        // the loading dialog is shown only after the first content has been loaded
        if (initialContentReady) {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        }
    }

    /**
     * Records a newly added type-5 strip the same way a camera result does, but without running
     * showDialogsIfNeed. onResume later acts on the jumpTime set here.
     */
    @Subcriber
    public void onTestStripAdded(TestStripAddedEvent event) {
        if (event.stripType == 5) {
            time = jumpTime = event.date;
            String stripID = testStripID = event.stripID;
            gradeRatio = event.ratio;
            transferT = event.tValue;
            transferC = event.cValue;
            transferLoge = event.logo;
            if (testIDQueue != null && !TextUtils.isEmpty(stripID)) {
                testIDQueue.offer(testStripID);
            }
        }
    }


    /**
     * 添加新的测试条
     */
    @Override
    public void addTest() {
        // Logs the add event, opens capture, then logs the general add event with the last-test
        // tag map.
        TrackerUtils.trackEvent("Tests/Others/Add");
        getPhoto();
        TrackerUtils.trackEvent("Tests/Add", TrackCommonUtils.INSTANCE.getLastTestTagAndCommonMap());
    }

    @Override
    public void uploadTestPaperFileSuccess(String url, String key) {

    }

    @Override
    public boolean isInitialContentReady() {
        return initialContentReady;
    }

    @Override
    public void setInitialLoadCallback(MainOvulationCallback.InitialLoadCallback callback) {
        initialLoadCallback = callback;
    }

    /**
     * Can be called before or after the adapter exists. The listener is kept for initDate, and an
     * existing adapter is updated at once.
     */
    public void setOnOpenPdgTestsListener(Runnable listener) {
        onOpenPdgTestsListener = listener;
        if (lhAdapter != null) {
            lhAdapter.setPdgTabAvailable(listener != null);
        }
    }

    @Override
    public void setOpkAnalysisGrayEnabled(boolean enabled) {
        galleryV2Enabled = enabled;
        if (lhAdapter != null) {
            lhAdapter.setGalleryV2Enabled(enabled);
        }
        if (rl_item_title != null) {
            rl_item_title.setVisibility(TestGalleryTabPolicy.showsPageColumnHeader(enabled, listHasRows)
                    ? View.VISIBLE
                    : View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(taltedex.eh.com.ovulation.R.layout.ovulation_tab_fragment_lh, container, false);
        presenter = new OvulationStripPresenter(this);
        EventBus.getDefault().register(this);
        // Replaces the default empty map only when the arguments carry a tracking map.
        if (getArguments() != null && getArguments().getSerializable(EXTRA_TRACK_MAP) != null) {
            trackMap = (HashMap<String, String>) getArguments().getSerializable(EXTRA_TRACK_MAP);
        }
        initView(view);
        initAlgorithm();
        AnalyticsConfigUtils.getInstance().sendAnalyticsScreen("Ovulation Tests Other");

        return view;
    }

    /**
     * Keeps the data so refreshList can reapply it after each reload, because the adapter may not
     * exist yet when this is called.
     */
    public void setTestReminderData(TestReminderData testReminderData) {
        this.mTestReminderData = testReminderData;
        if (lhAdapter != null) {
            lhAdapter.setTestReminderData(testReminderData);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus and releases the dialog and adapter. Clearing the static id
        // queue affects every instance, since the queue is shared.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (lhAdapter != null) {
            lhAdapter.adapterDestroy();
        }
        try {
            if (testIDQueue != null) {
                testIDQueue.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refreshBanner(CalendarBannerResp banner) {
        if (banner == null || banner.picture == null) return;

        if (getView() == null) {
            return;
        }
        CalendarBannerResp.PictureBean p = banner.picture;
        String r;
        if (TextUtils.isEmpty(p.height) || TextUtils.isEmpty(p.width)) {
            r = "1125:216";
        } else {
            r = String.format("%s:%s", p.width, p.height);
        }

        AppLog.d("radio: " + r);
        ImageView v = getView().findViewById(taltedex.eh.com.ovulation.R.id.iv_m_bg);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) v.getLayoutParams();
        if (!TextUtils.equals(r, lp.dimensionRatio)) {
            lp.dimensionRatio = r;
            v.setLayoutParams(lp);
        }


        GlideHelper.loadIntoView(getContext(), p.content, v, taltedex.eh.com.ovulation.R.drawable.bg_banner_placeholder);
        v.setVisibility(View.VISIBLE);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new EventHelp().bannerClick(banner, getContext());
                TrackerUtils.trackEventOneParConfigId("Tests/Others/Shop/Click", "Link", banner.link, banner.id);

                TrackerUtilsV2.INSTANCE.trackEventClick(
                        "shop_button_clicked",
                        "Core Action",
                        "Shop Button",
                        "Membership&EC-Product Banner",
                        banner.id,
                        null,
                        "Tests",
                        "Tests Page"
                );
            }
        });
        TrackerUtils.trackEventOneParConfigId("Tests/Others/Shop/PV", "Link", banner.link, banner.id);
        TrackerUtilsV2.INSTANCE.trackEventPV(
                "page_viewed",
                null,
                "Shop Button",
                "Membership&EC-Product Banner",
                banner.id,
                null,
                "Tests",
                "Tests Page"
        );
    }
}
