/*
 * Shows the test strips of type 2 (the type passed to every presenter call here) as a swipeable
 * list, or a web guide page when there are none. Rows come from presenter.getListData(2) into
 * pdgLists, and per-day states come from presenter.getAlgorithm() into allDayStates; the adapter
 * is handed both. Swipe actions open confirm or time-picker dialogs and then call the presenter to
 * delete or save. EventBus messages reload the list or the day states. A strip added elsewhere
 * queues its ID and sets jumpTime, and the next onResume posts the refresh and may show a period
 * reminder.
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

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.ovulation.analyze.CheckHandler;
import com.taltedex.ovulation.analyze.event.TestStripAddedEvent;
import com.taltedex.ovulation.analyze.ui.OvulationAnalyzeActivity;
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
import taltedex.eh.com.datalibrary.eventBusMsg.OvulationListRefreshMsg;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.ovulation.adapter.OvulationPDGAdapter;
import taltedex.eh.com.ovulation.analysis.OpkAnalysisGrayConsumer;
import taltedex.eh.com.ovulation.analysis.TestGalleryTabPolicy;
import taltedex.eh.com.ovulation.contract.OvulationStripContract;
import taltedex.eh.com.ovulation.presenter.OvulationStripPresenter;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.baseView.dialog.TimePickerDialog;
import taltedex.eh.com.utillibrary.eventBusMsg.CheckNotificationAndAlarmPermission;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.DisplayUtil;
import taltedex.eh.com.utillibrary.util.FormatUtil;
import taltedex.eh.com.utillibrary.util.PxDxUtil;
import taltedex.eh.com.utillibrary.util.SDCardHelper;
import taltedex.eh.com.utillibrary.util.ThreadManager;

/**
 * PDG试纸列表
 */
public class OvulationPDGFragment extends Fragment implements OvulationStripContract.View, BaseOvulationTest,
    MainOvulationCallback, OpkAnalysisGrayConsumer {

  private ListView pdgListView;
  private List<TestStrip> pdgLists = new ArrayList<>();
  private OvulationPDGAdapter pdgAdapter;
  /**
   * Keyed by the date string that DateUtil.getDate12 makes from a strip's test date. initAlgorithm
   * replaces the whole map, so the adapter must be handed the new one each time.
   */
  private Map<String, DayUnitDSOutput> allDayStates = new HashMap<>();

  private int totalHeight;
  private int countHeight;
  private LinearLayout.LayoutParams layoutParams;
  private LinearLayout.LayoutParams itemParams;

  private OvulationStripPresenter presenter;
  private LoadingDialog loadingDialog;
  private TimePickerDialog timePickerDialog;

  /**
   * Set when a strip is added or a result comes back. A non-empty value makes the next onResume
   * refresh once and then clear it; the value "edit" skips the period reminder.
   */
  private String jumpTime;
  private String tempDate;
  private String beginTime;
  private String remindDate;
  private FrameLayout flEmpty;
  private EHWebView emptyView;
  private SwipeRefreshLayout layRefresh;
  private static final String EXTRA_TRACK_MAP = "EXTRA_TRACK_MAP";
  private final String EMPTY_HTML_URL = "opk/testsGuide?type=pdg";
  /**
   * Stays true until the fragment is first shown, so onHiddenChanged calls initDate once.
   */
  private boolean mHidden = true;
  private int mMaxHeight;
  private boolean galleryV2Enabled;
  /**
   * Flips to true once, on the main thread, when the list has rows or the guide page reports
   * ready. Until then showLoading does nothing.
   */
  private boolean initialContentReady;
  /**
   * Tracks whether the last layout pass had rows; the column header depends on it.
   */
  private boolean listHasRows;
  private InitialLoadCallback initialLoadCallback;
  private boolean isConfirm;
  /**
   * Static, so every instance shares it and onDestroy of any instance clears it. Strip IDs are
   * offered on activity results and TestStripAddedEvent, then handed to the presenter on each list
   * refresh.
   */
  private static Queue<String> testIDQueue = new LinkedList<>();
  private HashMap<String, String> trackMap = new HashMap<>();
  /**
   * Count of reminders for the current cycle, loaded from preferences in isPopDialog; at most 3
   * are shown per cycle.
   */
  private int remindTimes = 0;

  /**
   * Can be called before the view exists or after it is gone; it returns without effect then, and
   * setRVLayoutParam applies it again later.
   */
  private void applyPageColumnHeader() {
    View view = getView();
    if (view == null) {
      return;
    }
    View titleRow = view.findViewById(taltedex.eh.com.ovulation.R.id.rl_item_title);
    if (titleRow == null) {
      return;
    }
    // The header shows or hides from the gallery flag together with whether the list has rows, so
    // both setters call this.
    titleRow.setVisibility(
        TestGalleryTabPolicy.showsPageColumnHeader(galleryV2Enabled, listHasRows)
            ? View.VISIBLE
            : View.GONE);
  }

  /**
   * The track map goes into the arguments so it is kept if the fragment is re-created.
   * onCreateView reads it back.
   */
  public static OvulationPDGFragment newInstance(HashMap<String, String> trackMap) {
    OvulationPDGFragment fragment = new OvulationPDGFragment();
    Bundle bundle = new Bundle();
    bundle.putSerializable(EXTRA_TRACK_MAP, trackMap);
    fragment.setArguments(bundle);
    return fragment;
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
    // This may run before initDate has built the adapter; the flag is kept and passed to the
    // adapter in initDate.
    galleryV2Enabled = enabled;
    if (pdgAdapter != null) {
      pdgAdapter.setGalleryV2Enabled(enabled);
    }
    applyPageColumnHeader();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view = inflater.inflate(taltedex.eh.com.ovulation.R.layout.ovulation_tab_fragment_lh, container, false);
    // The presenter must exist before initAlgorithm runs below. The EventBus registration here is
    // undone in onDestroy.
    presenter = new OvulationStripPresenter(this);
    EventBus.getDefault().register(this);
    if (getArguments() != null) {
      if (getArguments().getSerializable(EXTRA_TRACK_MAP) != null) {
        trackMap = (HashMap<String, String>) getArguments().getSerializable(EXTRA_TRACK_MAP);
      }
    }
    initView(view);
    initAlgorithm();

    return view;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Any result with data sets jumpTime, even without JUMPCAMERA. The strip ID is queued only for
    // JUMPCAMERA and a non-empty ID.
    if (data != null) {
      jumpTime = data.getStringExtra("time");
      String stripID = data.getStringExtra("stripID");
      if (resultCode == OvulationLHFragment.JUMPCAMERA && testIDQueue != null && !TextUtils.isEmpty(stripID)) {
        testIDQueue.offer(stripID);
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
    // The catch keeps destruction going if clearing the shared queue throws. Unregistering from
    // EventBus still happens after it.
    try {
      if (testIDQueue != null) {
        testIDQueue.clear();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Data loads lazily the first time the fragment becomes visible; later show/hide changes do
    // not reload.
    if (!hidden && mHidden) {
      mHidden = false;
      initDate();
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    // Posting OvulationListRefreshMsg reaches refreshTestStripList in this fragment, which closes
    // the loading dialog that was just shown.
    if (!TextUtils.isEmpty(jumpTime)) {
      if (loadingDialog != null) {
        showLoading();
      }
      EventBus.getDefault().post(new OvulationListRefreshMsg());
      taltedex.eh.com.datalibrary.util.EventUtil.sendRefreshUIEvent();

      if (!"edit".equals(jumpTime)){
        isPopDialog(jumpTime);
      }
      jumpTime = "";
    }
  }


  public void initView(View view) {
    pdgListView = view.findViewById(taltedex.eh.com.ovulation.R.id.lh_list_view);
    loadingDialog = new LoadingDialog(getActivity());
    totalHeight = DisplayUtil.getScreenH(getActivity()) - PxDxUtil.dip2px(getActivity(), 285);
    countHeight = PxDxUtil.dip2px(getActivity(), 50);


    flEmpty = view.findViewById(taltedex.eh.com.ovulation.R.id.fl_empty);
    layRefresh = view.findViewById(taltedex.eh.com.ovulation.R.id.lay_refresh);

    emptyView = view.findViewById(taltedex.eh.com.ovulation.R.id.ovulation_lh_empty);
    emptyView.setShowProgress(false);
    layRefresh.setColorSchemeColors(getResources().getColor(taltedex.eh.com.ovulation.R.color.ovulation_colorPrimary));
    // Pulling down only stops the spinner; it does not reload any data.
    layRefresh.setOnRefreshListener(() -> layRefresh.setRefreshing(false));

    emptyView.setWebViewCallback(new EHWebView.WebViewCallback() {
      @Override
      public void onPageFinished(String url) {

      }

      @Override
      public String getMethods(String name) {
        // The page signals readiness through this bridge. Content then counts as ready even though
        // the list is empty.
        if (TestsGuideHelper.isTestsGuideReady(name)) {
          markInitialContentReady();
        }
        return "";
      }

      @Override
      public void getWebViewHeight(int height) {
        WebViewCallbacks.sendInt(this, height);
      }

      @Override
      public void jsCallback(String callback, String params) {
        WebViewCallbacks.notifyStringPair(this, callback, params);
      }

      @Override
      public void onMainFrameLoadFailed() {
        WebViewCallbacks.notifyComplete(this);
      }

      @Override
      public void onMainFrameStarted(String url) {
        WebViewCallbacks.notifyMessage(this, url);
      }

      @Override
      public void onScrollChanged(int y) {
        // Swipe-to-refresh is allowed only while the guide page is scrolled to its top, so
        // scrolling the page back up does not start a refresh gesture.
        if (y == 0) {
          layRefresh.setEnabled(true);
        } else {
          layRefresh.setEnabled(false);
        }
      }

      @Override
      public void webViewRequestLayout(int height, int moreHeight) {
        WebViewCallbacks.notifySize(this, height, moreHeight);
      }

      @Override
      public void onUrlOpen() {

      }
    });
  }

  private void getPhoto() {
    // CheckHandler receives a lambda that opens the analyze screen with type 2 and the track map,
    // and is then started against the host activity.
    new CheckHandler(() -> OvulationAnalyzeActivity.startForBottom(getContext(), 2, trackMap)).start(getActivity());
  }

  @Override
  public void addTest() {
    getPhoto();
    TrackerUtils.trackEvent("Tests/Add", TrackCommonUtils.INSTANCE.getLastTestTagAndCommonMap());
  }

  private void initAlgorithm() {
    // The old map is emptied before the new one replaces it, so an adapter still holding the old
    // reference sees no states until it gets the new map.
    allDayStates.clear();
    allDayStates = presenter.getAlgorithm();
  }

  /**
   * Each call rebuilds the list and creates a new adapter, with its swipe listener, so the
   * previous adapter is dropped.
   */
  public void initDate() {
    if (pdgLists != null) {
      pdgLists.clear();
    }
    pdgLists = presenter.getListData(2);
    // Image downloads start on a copy of the fresh list before the view is laid out.
    loadImg();
    setRVLayoutParam(pdgLists.size());
    pdgAdapter = new OvulationPDGAdapter(getActivity(), pdgLists, allDayStates);
    pdgAdapter.setGalleryV2Enabled(galleryV2Enabled);
    pdgAdapter.setOnChooseListener(new OvulationPDGAdapter.onSwipeListener() {

      @Override
      public void onDel(final int position) {
        new AlertDialog(getContext()).builder().setTitle(getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_confirmation)).setMsg(getResources().getString(com.taltedex.taltedex.common.biz.R.string.tests_t9a5b7de)).setPositiveButton(getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_cancel), new View.OnClickListener() {
          @Override
          public void onClick(View v) {
          }
        }).setNegativeButton(getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_delete), new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (loadingDialog != null) {
              showLoading();
            }
            pdgAdapter.closeOpenMenu();
            // The index is checked again because the list can be reloaded while the confirm dialog
            // is open.
            if (position >= 0 && position < pdgLists.size()) {
              presenter.deleteTestStrip(pdgLists.get(position), 2);
            }
          }
        }).setCancelable(true).show();
      }

      @Override
      public void onEditTime(final int position, String timingDate) {

        // A second tap while a picker is still showing is ignored, so two pickers never stack.
        if (timePickerDialog != null) {
          if (timePickerDialog.getDialog() != null) {
            if (timePickerDialog.getDialog().isShowing()) {
              return;
            }
          }
        }

        final TestStrip editStrip = pdgLists.get(position);
        timePickerDialog = new TimePickerDialog(getActivity()).builder().seStarttDate(DateUtil.stringToDate(timingDate)).setCancel(getContext().getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_cancel), new TimePickerDialog.OnSelectDateListener() {
          @Override
          public void onSelectDate(Date date) {

          }
        }).setDone(getContext().getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_done), new TimePickerDialog.OnSelectDateListener() {
          @Override
          public void onSelectDate(Date date) {
            // Both dates are cut to midnight, so only the day is compared. Example: today is 10
            // May and the pick is 10 May 23:00, which cuts to 10 May 00:00 and is allowed; a pick
            // of 11 May 00:05 is after today and only shows the toast.
            LocalDateTime localDateTime = LocalDateTime.now();
            Date duDate = new LocalDateTime(localDateTime.getYear(), localDateTime.getMonthOfYear(), localDateTime.getDayOfMonth(), 0, 0, 0).toDate();
            LocalDateTime localDateTime1 = LocalDateTime.fromDateFields(date);
            Date selectDate = new LocalDateTime(localDateTime1.getYear(), localDateTime1.getMonthOfYear(), localDateTime1.getDayOfMonth(), 0, 0, 0).toDate();
            if (selectDate.after(duDate)) {
              try {
                FormatUtil.showToast(getContext(),
                        getContext().getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_your_cannot_edit_future_data),
                        0);
              } catch (Exception e) {
                e.printStackTrace();
              }
              return;
            }
            AppLog.d("试纸编辑前的时间 = " + timingDate);
            AppLog.d("试纸编辑后的时间 = " + DateUtil.getSimpleDateMeasure(date));

            if (loadingDialog != null) {
              showLoading();
            }
            presenter.saveTestStripTime(editStrip, DateUtil.getSimpleDateMeasure(date), 2);

          }
        }).setYearCyclic(false).isAppearYear(true).setYearFrame(2017, Calendar.getInstance().get(Calendar.YEAR)).setIndicator(false).setBtnColor("#A551F1").setDackgroundDimAmount(0f).setBackgroundCancel(true);
        timePickerDialog.show();
      }

      @Override
      public void onSave(final int position, int testResult) {
        // The first 10 characters of the test date are the date part; getDate12 turns them into
        // the allDayStates key.
        String testDate = DateUtil.getDate12(pdgLists.get(position).getTest_date().substring(0, 10));
        // A day with no computed state saves nothing and only shows the tip dialog.
        if (allDayStates.get(testDate) == null) {
          showTipsDialog();
        } else {
          // When the first period value for that day is "yjq" and the chosen result is 2, nothing
          // is saved. The user is offered the period editor instead.
          if (allDayStates.get(testDate).getPeriod(0).equals("yjq")) {
            if (testResult == 2) {
              showDialog(getResources().getString(taltedex.eh.com.ovulation.R.string.ovulation_dialog_check_pdg_day));
              return;
            }
          }
          if (loadingDialog != null) {
            showLoading();
          }
            presenter.saveTestStripResult(pdgLists.get(position), testResult, 2);
          // Runs right after the result save for the same date.
          presenter.onCheckMemDataAndUpdateForPDG(testDate);

        }
      }
    });

    pdgListView.setAdapter(pdgAdapter);
    pdgListView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
    pdgListView.setOnScrollListener(new AbsListView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Any change of scroll state clears the adapter's scrolling menu.
        pdgAdapter.setScrollingMenu(null);
      }

      @Override
      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      }
    });
  }

  @Override
  public ListView getLhListView() {
    return pdgListView;
  }

  @Subcriber
  private void refreshTestStripList(OvulationListRefreshMsg bean) {
    // Day states are recomputed first, so both the presenter's logging call and the adapter get
    // the fresh map.
    initAlgorithm();
    if (presenter != null) {
      presenter.logAddHCOrPDGTestEvent(testIDQueue, "5add5bf5a32137c1f7903cfc8750faf7e4309c05c66cc7", "5add5bf5a32137c1f7903cfc8750faf7e4309c05c66cc7", false, allDayStates);
    }
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
    if (pdgLists != null) {
      pdgLists.clear();
    }
    // The list is refilled in place, so the adapter's list reference stays valid. If no adapter
    // exists yet, only the empty or list layout is updated.
    pdgLists.addAll(presenter.getListData(2));
    setRVLayoutParam(pdgLists.size());
    if (pdgAdapter == null) {
      return;
    }
    pdgAdapter.setRefresh(pdgLists, allDayStates);
  }

  @Subcriber
  private void refreshAllDay(CDrefreshAllDayMsg bean) {
    // Only the day states are rebuilt here; the strip list is left as it is.
    AppLog.i("-------------refreshAllDay更新CD---------------");
    initAlgorithm();
    if (pdgAdapter != null) {
      pdgAdapter.setAllDayStates(allDayStates);
    }
  }

  private void setEmptyUrl() {
    String usableH5Path = ResourceRequestUtil.getInstance().getUsableH5Path(EMPTY_HTML_URL);
    emptyView.loadUrlFilterYoutube(usableH5Path);
    // The tag holds the loaded path; setRVLayoutParam loads the page only while the tag is null,
    // so it does not reload on every empty refresh.
    emptyView.setTag(usableH5Path);
  }

  /**
   * With zero rows the guide page is shown, and readiness waits for that page to report in; with
   * rows the list is shown and content is marked ready at once.
   */
  private void setRVLayoutParam(int listCount) {
    AppLog.d("listCount------->" + listCount);

    if (listCount == 0){
      pdgListView.setVisibility(View.GONE);
      flEmpty.setVisibility(View.VISIBLE);
      if (emptyView.getTag() == null){
        setEmptyUrl();
      }
    } else {
      pdgListView.setVisibility(View.VISIBLE);
      flEmpty.setVisibility(View.GONE);
      markInitialContentReady();
    }
    listHasRows = listCount != 0;
    applyPageColumnHeader();
  }

  private void markInitialContentReady() {
    // The check and the callback run on the main thread. A second call returns early, so the
    // callback fires at most once per instance.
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

  @Subcriber
  public void onTestStripAdded(TestStripAddedEvent event) {
    // Only strips of type 2 are handled. Setting jumpTime makes the next onResume refresh the
    // list.
    if (event.stripType != 2) {
      return;
    }
    jumpTime = event.date;
    String stripID = event.stripID;
    if (testIDQueue != null) {
      testIDQueue.offer(stripID);
    }
  }

  private void loadImg() {
    // The background thread works on a copy, because pdgLists is cleared and refilled on the main
    // thread.
    final List<TestStrip> strips = new ArrayList<>(pdgLists);
    new Thread(new Runnable() {
      @Override
      public void run() {
        new SDCardHelper(getContext());
        // For each strip without a local jpg under the app's external PlayCamera folder, the image
        // is downloaded by strip ID. Each strip's errors are caught, so one failure does not stop
        // the loop.
        for (int i = 0; i < strips.size(); i++) {
          try {
            String path = "//" + App.context.getExternalFilesDir(null).getAbsolutePath() + "/PlayCamera/" + strips.get(i).getStrip_id() + ".jpg";
            File file = new File(path);
            if (!file.exists()) {
              String imgPath = strips.get(i).getStrip_id() + ".jpg";
              SDCardHelper.saveGynaeImage2SDCardPrivateCacheDirFromNetwork(UrlUtil.getImgUrl(strips.get(i).getImg_path()), imgPath, getContext(), "");
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
    }).start();
  }

  public void showDialog(String msg) {
    // Cancel just closes the dialog; the other button routes to the period editor screen.
    new AlertDialog(getActivity()).builder().setTitle(getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_are_you_sure)).setMsg(msg).setPositiveButton(getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_cancel), new View.OnClickListener() {
      @Override
      public void onClick(View v) {
      }
    }).setNegativeButton(getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_reset_period), new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ARouter.getInstance().build("/maincalendar/EditPeriodActivity").navigation();
      }
    }).setCancelable(true).show();
  }

  private void showLoading() {
    // No loading dialog is shown before the first content is ready, so the first load shows none.
    if (!initialContentReady) {
      return;
    }
    if (loadingDialog != null) {
      loadingDialog.show();
    }
  }

  @Override
  public void showMsg(String msg) {
    // Messages "0" and "1" are ignored. Any other message is taken as a date and checked for a
    // period reminder.
    if ("0".equals(msg) || "1".equals(msg)) {
      return;
    }

    isPopDialog(msg);
  }

  @Override
  public void uploadTestPaperFileSuccess(String filePath, String fileServer) {

  }

  @Override
  public void onFinish() {

  }

  @Override
  public void refreshBanner(CalendarBannerResp beanList) {
    OvulationStripContract.View.super.refreshBanner(beanList);
  }

  @Override
  public void refreshList(List<LHItemBean> lhBean) {
  }


  /**
   * The reminder shows only when the cycle for the date is not confirmed, none was shown today,
   * and fewer than 3 were shown for this cycle. The count is kept under tempID plus the cycle
   * start date, and the last reminder day under tempID. Example: a count of 2 becomes 3 and the
   * dialog shows; on a later day, 3 blocks it.
   */
  private void isPopDialog(String date) {
    isConfirm = presenter.getCycleConfirm(date, 0);
    beginTime = presenter.getBeginCycle(date);
    remindDate = DataManager.getDefPrefString(getContext(), MemData.tempID);
    remindTimes = DataManager.getDefPrefInt(getContext(), MemData.tempID + beginTime, 0);

    tempDate = DateUtil.getSimpleDate();
    if (!isConfirm && !tempDate.equals(remindDate) && remindTimes >= 0 && remindTimes < 3) {
      remindTimes += 1;
      DataManager.saveDefPref(getContext(), MemData.tempID, tempDate);
      DataManager.saveDefPref(getContext(), MemData.tempID + beginTime, remindTimes);
      new AlertDialog(getActivity()).builder().setTitle(
          getContext().getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_period_update_matters)).setMsg(
          getContext().getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_keep_logging_periodtint)).
          setCancelable(true).setPositiveButton(
          getContext().getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
          }).show();
    }
  }

  @Subcriber
  private void refreshList(CheckNotificationAndAlarmPermission message) {
    if (pdgAdapter != null) {
      pdgAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Shown when the tapped strip's date has no computed day state; it only informs and saves
   * nothing.
   */
  public void showTipsDialog() {
    new AlertDialog(getActivity()).builder().setTitle(getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_tip)).setMsg(getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_period_days_tip)).setCancelable(true).setPositiveButton(getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_ok), new View.OnClickListener() {
      @Override
      public void onClick(View v) {
      }
    }).show();
  }
}
