/*
 * Hosts the strip-test pages (three LH brands, hCG, PdG, FSH) as child fragments and keeps exactly
 * one of them shown according to selectIndex, a position in pageList. Tab taps, the More popup,
 * page callbacks and EventBus messages all funnel into jumpIndex, which updates the tab bar in
 * check(), swaps the shown page and title in onCheckedChanged() and reloads the promo icon in
 * refreshIcon(). Some work runs beside the tabs. A background query decides whether the current
 * cycle mixes strip brands, and a preference remembers if the user dismissed that tip for the
 * cycle. A server menu feeds a per-tab promo icon, and the gray coordinator is started, resumed
 * and paused with this fragment. initView must run before any tab change because it builds
 * pageList and binds the views the other methods read.
 */
package taltedex.eh.com.ovulation.view;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.taltedex.ovulation.analyze.CheckHandler;
import com.taltedex.ovulation.analyze.ui.OvulationAnalyzeActivity;
import com.taltedex.ovulation.analyze.event.TestStripAddedEvent;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.dialog.guide.GuideUtils;
import com.taltedex.taltedex.common.biz.dialog.guide.OvulationTestsGuideDialog;
import com.taltedex.taltedex.common.biz.dialog.manamger.MessageDialogManager;
import com.taltedex.taltedex.common.biz.route.FlutterPage;
import com.taltedex.taltedex.common.biz.utils.EventHelp;
import com.taltedex.taltedex.common.biz.utils.OpkAnalysisGrayStateChangedEvent;
import com.taltedex.taltedex.common.biz.utils.OpkAnalysisGrayStateStore;
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils;
import com.taltedex.taltedex.common.biz.utils.timer.TimerManagerUtil;
import com.taltedex.taltedex.common.glide.util.GlideHelper;
import com.taltedex.taltedex.common.http.client.EmptyObserver;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;
import com.ruffian.library.widget.RTextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao;
import taltedex.eh.com.datalibrary.eventBusMsg.EventOpenPhoto;
import taltedex.eh.com.datalibrary.eventBusMsg.OvulationLHSemiMsg;
import taltedex.eh.com.datalibrary.http.respModel.TestIconResp;
import taltedex.eh.com.datalibrary.main.CycleMsgBean;
import taltedex.eh.com.datalibrary.main.CycleStartAndEnd;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.ovulation.R;
import taltedex.eh.com.ovulation.analysis.OpkAnalysisGrayConsumer;
import taltedex.eh.com.ovulation.analysis.OpkAnalysisGrayCoordinator;
import taltedex.eh.com.ovulation.bean.LHTestStripDeletedEvent;
import taltedex.eh.com.ovulation.bean.OpkMembershipRefreshEvent;
import taltedex.eh.com.ovulation.utils.OvulationTestGuaranteeUtils;
import taltedex.eh.com.ovulation.utils.StripCameraLaunchRequest;
import taltedex.eh.com.ovulation.view.tabview.BaseOvulationTest;
import taltedex.eh.com.ovulation.view.tabview.OvulationFSHFragment;
import taltedex.eh.com.ovulation.view.tabview.OvulationHCGFragment;
import taltedex.eh.com.ovulation.view.tabview.OvulationLHFragment;
import taltedex.eh.com.ovulation.view.tabview.OvulationLHOtherFragment;
import taltedex.eh.com.ovulation.view.tabview.OvulationLHSemiFragment;
import taltedex.eh.com.ovulation.view.tabview.OvulationPDGFragment;
import taltedex.eh.com.utillibrary.util.AnimationUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class OvulationFragment extends Fragment {

  public static int FROM_AUTO = 1;
  public static int FROM_ALBUM = 2;
  public static int FROM_CAMERA = 3;

  private final String ezPageTag = "Easy";
  private final String taltedexPageTag = "Taltedex";
  private final String otherPageTag = "Other";
  private final String hcgPageTag = "hCG";
  private final String pdgPageTag = "PdG";
  private final String fshPageTag = "FSH";

  /**
   * Strip type of the shown page, copied from OvulationBean.type in onCheckedChanged(); it starts
   * at 1, the Easy type, before any tab is chosen.
   */
  private int tabFlag = 1;

  private View vMore;
  private PopupWindow popupWindow;

  private RadioButton rb_pdg;
  private RadioGroup rgTop;
  private FragmentManager fragmentManager;

  private View view;

  private String page;
  private Dialog dialog;
  private View ovulationTimerView;
  private SharedPreferences usingMultiBrandTipSp;
  private ImageView btnCloseUsingMultiBrandTip;

  private FgCallback mCallback;

  private TestIconResp iconResponse;

  /**
   * One tab's page: its fragment, the tag used to look it up, the title handed to
   * OnTitleChangeListener, the strip type and the tracking event sent when it is shown.
   */
  private class OvulationBean {

    public Fragment fragment;
    public String pageTag;
    public String trackEvent;
    public int type;
    public String toolbarTitle;
    public String topTitle;

    public OvulationBean() {
    }

    public OvulationBean(Fragment fragment, String pageTag, String toolbarTitle, String topTitle, int type, String trackEvent) {
      this.fragment = fragment;
      this.pageTag = pageTag;
      this.toolbarTitle = toolbarTitle;
      this.topTitle = topTitle;
      this.trackEvent = trackEvent;
      this.type = type;
    }
  }

  private List<OvulationBean> pageList = new ArrayList<>();

  private OvulationLHFragment lhFragment;

  /**
   * Receives the list view of the newly shown page whenever that page is a BaseOvulationTest.
   */
  public interface FgCallback {
    void getListView(ListView mListView);
  }

  public OvulationFragment() {
  }

  public OvulationFragment(String page, FgCallback mCallback) {
    this.page = page;
    this.mCallback = mCallback;
  }

  /** The page parameters only serve the host's tracking; the fragment keeps the page and callback. */
  public OvulationFragment(String page, HashMap<String, String> params, FgCallback mCallback) {
    this(page, mCallback);
  }

  private final StripCameraLaunchRequest stripCameraLaunchRequest = new StripCameraLaunchRequest();

  /** Remembers whether the host was opened to take a strip photo ("openCamera" = "1"). */
  public void requestCameraOnEntry(String openCamera) {
    stripCameraLaunchRequest.request(openCamera);
  }

  private Toolbar toolbar;

  public void setToolbar(Toolbar toolbar) {
    this.toolbar = toolbar;
  }

  public String getTagName() {
    return checkTag();
  }

  public interface OnGalleryV2StyleChangeListener {
    void onGalleryV2StyleChanged(boolean enabled);
  }

  private OnGalleryV2StyleChangeListener onGalleryV2StyleChangeListener;
  private boolean galleryV2Enabled;
  private OpkAnalysisGrayCoordinator opkAnalysisGrayCoordinator;

  /** Told each state the gray coordinator dispatches to the pages: the gallery style is on or off. */
  public void setOnGalleryV2StyleChangeListener(OnGalleryV2StyleChangeListener listener) {
    this.onGalleryV2StyleChangeListener = listener;
  }

  public boolean isGalleryV2Enabled() {
    return galleryV2Enabled;
  }

  private void onGalleryV2StyleDispatched(boolean enabled) {
    galleryV2Enabled = enabled;
    if (onGalleryV2StyleChangeListener != null) {
      onGalleryV2StyleChangeListener.onGalleryV2StyleChanged(enabled);
    }
  }

  /**
   * Position in pageList of the shown page; -1 until the first jumpIndex with a non-negative
   * index.
   */
  private int selectIndex = -1;
  private OnTitleChangeListener onTitleChangeListener;

  public void setOnTitleChangeListener(OnTitleChangeListener onTitleChangeListener) {
    this.onTitleChangeListener = onTitleChangeListener;
  }

  /**
   * Syncs the tab bar to selectIndex; it returns quietly when the view or radio group is not ready
   * yet.
   */
  private void check() {
    View contentView = getView();
    if (contentView == null || rgTop == null) {
      return;
    }

    // Indices past the group's last child are clamped onto that child, so PdG (4) and FSH (5) both
    // check the same last button; e.g. with five children, 4 and 5 both give child 4.
    int temp = Math.min(selectIndex, rgTop.getChildCount() - 1);
    if (temp < 0) {
      return;
    }

    RadioButton rb = (RadioButton) rgTop.getChildAt(temp);
    ovulationTimerView.setVisibility(View.VISIBLE);

    // The last button's label names the chosen More entry, or reads "more" for tabs 0 to 3; FSH
    // also hides the timer, and its page turns it back on through setShowTimer.
    int moreRes = R.string.common_more;
    if (selectIndex == 4) {
      moreRes = R.string.common_pdg;
    }
    if (selectIndex == 5) {
      moreRes = R.string.common_fsh;
      ovulationTimerView.setVisibility(View.GONE);
    }
    moreBtn();
    rb_pdg.setText(moreRes);

    ImageView ivLh = contentView.findViewById(R.id.iv_lh);
    ImageView ivLhSemi = contentView.findViewById(R.id.iv_lh_semi);

    int lhResId = selectIndex == 0 ? R.drawable.ovulation_mid_tab_lh_selected : R.drawable.ovulation_mid_tab_lh_unselected;
    ivLh.setImageResource(lhResId);
    int lhSemiResId = selectIndex == 1 ? R.drawable.ovulation_mid_tab_taltedex_selected : R.drawable.ovulation_mid_tab_taltedex_unselected;
    ivLhSemi.setImageResource(lhSemiResId);

    // setChecked fires the group's listener, which calls jumpIndex with the index already
    // selected; that path only re-runs check(), finds the button checked and stops, so no loop
    // forms.
    if (!rb.isChecked()) {
      rb.setChecked(true);
    }
  }

  /**
   * Decides on a background thread whether the latest confirmed cycle mixes strip brands, then
   * shows or hides the multi-brand tip on the main thread after a 500 ms delay; errors are
   * swallowed and leave the tip as it was.
   */
  private void getCurrentCycleDataAndSetUsingMultiBrandTipVisible() {
    OvulationTestGuaranteeUtils.queryLastTest();
    Observable.fromCallable(() -> {

      boolean result = false;

      List<AlgCycle> list = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
              .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
              .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
              .where(AlgCycleDao.Properties.Cyc_menstruation_start_confirm.gt(MemData.VALID_TIME_STR))
              .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
              .where(AlgCycleDao.Properties.Deleted.eq(0))
              .orderAsc(AlgCycleDao.Properties.Cyc_number).list();

      if (!list.isEmpty()) {
        // The list is ordered by cycle number ascending, so the last row is the current cycle; its
        // number is written here from the io thread and read later in onNext.
        AlgCycle cycle = list.get(list.size() - 1);
        CycleMsgBean cycleMsgBean = new CycleStartAndEnd().getConfirmCycleStartAndEnd(cycle.getCyc_menstruation_start_confirm());
        String currentCycleStartDate = DateUtil.changeErrorTimeToYYMMDDHHMMSS(cycle.getCyc_menstruation_start_confirm());
        String currentCycleEndDate = cycleMsgBean.getCycleEndDate();
        currentCycle = cycle.getCyc_number();

        List<TestStrip> testStrips = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.notEq(1))
                .whereOr(TestStripDao.Properties.Type.eq(1),
                        TestStripDao.Properties.Type.eq(4),
                        TestStripDao.Properties.Type.eq(5))
                .where(TestStripDao.Properties.Test_date.between(
                        currentCycleStartDate.replace("12:00:00", "00:00:00"),
                        currentCycleEndDate.replace("12:00:00", "23:59:59")))
                .orderAsc(TestStripDao.Properties.Test_date)
                .build().list();

        // Types 1 and 4 count as the same brand group
        Set<Integer> types = new HashSet<>(2);
        // Example: strips of types 1 and 4 give the set {1}, so no tip; types 1 and 5 give {1, 5},
        // so result is true.
        for (TestStrip testStrip : testStrips) {
          if (testStrip.getType() == 1 || testStrip.getType() == 4) {
            types.add(1);
          } else {
            types.add(testStrip.getType());
          }
        }

        result = types.size() > 1;
      }
      return result;
    }).delay(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
      @Override
      public void onSubscribe(@NonNull Disposable disposable) {

      }

      @Override
      public void onNext(@NonNull Boolean result) {
        // A tip dismissed in one cycle stays hidden only for that cycle: a different current cycle
        // from the stored one shows it again, the same cycle reuses the stored flag, and cycle 0
        // keeps it hidden.
        if (Boolean.TRUE.equals(result)) {
          boolean visible = usingMultiBrandTipSp.getBoolean("visible", true);
          int cycle = usingMultiBrandTipSp.getInt("cycle", 0);
          boolean newVisible = false;
          if (currentCycle != 0) {
            if (currentCycle != cycle) {
              newVisible = true;
            } else {
              newVisible = visible;
            }
          }
          setUsingMultiBrandTipVisible(newVisible);
        } else {
          ViewGroup _parent = ((ViewGroup) btnCloseUsingMultiBrandTip.getParent());
          _parent.setVisibility(View.GONE);
          // The tag holds whether the tip should show; onCheckedChanged reads it when tabs change.
          btnCloseUsingMultiBrandTip.setTag(false);
        }
      }

      @Override
      public void onError(@NonNull Throwable e) {

      }

      @Override
      public void onComplete() {

      }
    });
  }

  private int currentCycle;

  /**
   * Matches page tags exactly and falls back to 0, the Easy page, when nothing matches.
   */
  private int getIndex(String pageTag) {
    for (int i = 0; i < pageList.size(); i++) {
      if (TextUtils.equals(pageTag, pageList.get(i).pageTag)) {
        return i;
      }
    }
    return 0;
  }

  /**
   * Builds the six pages, wires their cross-page callbacks, attaches them all hidden and starts
   * the gray coordinator; selection happens later through jumpIndex.
   */
  private void initRV(View v) {
    fragmentManager = getChildFragmentManager();

    lhFragment = new OvulationLHFragment();
    lhFragment.setOnChangeLhListener((flag) -> {
      jumpTaltedex();
    });

    OvulationLHSemiFragment lhSemiFragment = new OvulationLHSemiFragment();
    lhSemiFragment.setOnChangeLhListener((flag) -> {
      jumpEz();
    });

    OvulationLHOtherFragment otherFragment = new OvulationLHOtherFragment();
    otherFragment.setOnChangeLhListener((flag) -> {
      // The Other page asks for the Easy tab with flag "1" and for Taltedex with any other flag.
      if (TextUtils.equals(flag, "1")) {
        jumpEz();
      } else {
        jumpTaltedex();
      }
    });

    OvulationFSHFragment fshFragment = new OvulationFSHFragment();
    // The FSH page toggles the timer only while FSH is the selected tab, so its callback cannot
    // reveal the timer on other tabs.
    fshFragment.setShowTimer(flag -> {
      if (selectIndex == 5) {
        ovulationTimerView.setVisibility(flag ? View.VISIBLE : View.GONE);
      }
    });

    Context context = v.getContext();
    // The int argument is the strip type. It becomes tabFlag and is matched against
    // TestStripAddedEvent.stripType: Easy 1, Taltedex 4, Other 5, hCG 3, PdG 2, FSH 6.
    OvulationBean ezBean = new OvulationBean(lhFragment, ezPageTag, context.getString(R.string.common_ovulation_tests), "Easy", 1, "Tests/Easy");
    OvulationBean taltedexBean = new OvulationBean(lhSemiFragment, taltedexPageTag, context.getString(R.string.common_ovulation_tests), "Taltedex", 4, "Tests/Taltedex");
    OvulationBean otherBean = new OvulationBean(otherFragment, otherPageTag, context.getString(R.string.common_ovulation_tests), context.getString(R.string.common_others), 5, "Tests/Others");
    OvulationBean hcgBean = new OvulationBean(new OvulationHCGFragment(), hcgPageTag, context.getString(R.string.guarantee_pregnancy_tests), context.getString(R.string.common_hcg), 3, "1814e9976972587d4794881176f2c08a25e97cdb493515");
    OvulationBean pdgBean = new OvulationBean(new OvulationPDGFragment(), pdgPageTag, context.getString(R.string.tests_progesterone_tests), context.getString(R.string.common_pdg), 2, "1129a8ed7acccaf86c75ab8db1e950b70cab4275c3f424");
    OvulationBean fshBean = new OvulationBean(fshFragment, fshPageTag, context.getString(R.string.tests_perimenopause_test), context.getString(R.string.common_fsh), 6, "Tests/FSH");
    // Insertion order fixes the indices used everywhere: 0 Easy, 1 Taltedex, 2 Other, 3 hCG, 4 PdG,
    // 5 FSH. check(), moreBtn(), checkTag() and refreshIcon() hard-code these numbers.
    pageList.clear();
    pageList.add(ezBean);
    pageList.add(taltedexBean);
    pageList.add(otherBean);
    pageList.add(hcgBean);
    pageList.add(pdgBean);
    pageList.add(fshBean);

    FragmentTransaction ft = fragmentManager.beginTransaction();
    // Fragments the child manager already holds, e.g. ones it restored itself, are removed in the
    // same transaction so only the six new pages sit in R.id.content.
    for (Fragment old : fragmentManager.getFragments()) {
      ft.remove(old);
    }
    for (OvulationBean bean : pageList) {
      Fragment fragment = bean.fragment;
      ft.add(R.id.content, fragment).hide(fragment);
    }
    // The transaction commits asynchronously and ignores saved-state timing, so pages may not be
    // attached yet when this method returns.
    ft.commitAllowingStateLoss();

    // The pages take the OPK analysis gray state OpkAnalysisGrayPrefetcher stored for this user,
    // and so does this page's gallery style.
    List<Object> graySources = new ArrayList<>();
    for (OvulationBean bean : pageList) {
      graySources.add(bean.fragment);
    }
    // The gallery style is fed through the same coordinator as a consumer, landing in
    // onGalleryV2StyleDispatched.
    graySources.add((OpkAnalysisGrayConsumer) this::onGalleryV2StyleDispatched);
    opkAnalysisGrayCoordinator = new OpkAnalysisGrayCoordinator(true,
            () -> UserInfoSp.getInstance().getTaltedexUserId(),
            OpkAnalysisGrayStateStore::isEnabledFor,
            graySources,
            () -> EventBus.getDefault().post(new OpkMembershipRefreshEvent()));
    opkAnalysisGrayCoordinator.start();

    rgTop = v.findViewById(R.id.rg_tab);
    vMore = v.findViewById(R.id.v_more);
    rb_pdg = v.findViewById(R.id.rb_pdg);
    vMore.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showPopDialog();
        TrackerUtils.trackEvent("Tests/More");
      }
    });
    rgTop.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_lh) {
          jumpEz();
        }
        if (checkedId == R.id.rb_lh_semi) {
          jumpTaltedex();
        }
        if (checkedId == R.id.rb_lh_other) {
          jumpIndex(otherPageTag);
        }
        if (checkedId == R.id.rb_hcg) {
          jumpIndex(hcgPageTag);
        }
        // Checking the More button keeps whichever index is selected; the PdG or FSH page itself
        // is chosen through the popup.
        if (checkedId == R.id.rb_pdg) {
          jumpIndex(selectIndex);
        }
      }
    });
  }

  /**
   * True when any LH page (Easy, Taltedex or Other) is visible; the multi-brand tip may only
   * appear then.
   */
  private boolean isOvulationLHFragmentVisible() {
    List<Fragment> fragmentList = fragmentManager.getFragments();
    for (Fragment fragment : fragmentList) {
      if (fragment.isVisible() && (fragment instanceof OvulationLHFragment || fragment instanceof OvulationLHSemiFragment || fragment instanceof OvulationLHOtherFragment)) {
        return true;
      }
    }
    return false;
  }

  private void jumpEz() {
    jumpIndex(ezPageTag);
  }

  private void jumpTaltedex() {
    jumpIndex(taltedexPageTag);
  }

  /**
   * Negative indices are ignored. Re-selecting the current index only resyncs the tab bar, so it
   * does not re-send tracking or re-run the page transaction.
   */
  private void jumpIndex(int index) {
    if (index < 0) return;
    if (this.selectIndex == index) {
      this.check();
      return;
    }
    this.selectIndex = index;
    this.check();
    this.onCheckedChanged();

    this.refreshIcon();
  }

  private void jumpIndex(String page) {
    jumpIndex(getIndex(page));
  }

  /**
   * A request to open the photo flow brings the Easy page to the front.
   */
  @Subcriber
  private void openPhotoDialog(EventOpenPhoto eventOpenPhoto) {
    jumpEz();
  }

  /**
   * The arrow points down while no popup is open and up while it is; PdG and FSH use the white
   * variants.
   */
  private void moreBtn() {
    boolean more = popupWindow == null;
    int res = more ? R.drawable.ic_more_down : R.drawable.ic_more_up;
    if (selectIndex == 4 || selectIndex == 5) {
      res = more ? R.drawable.ic_more_down_white : R.drawable.ic_more_up_white;
    }
    rb_pdg.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, res, 0);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Registered here and unregistered in onDestroy, so @Subcriber methods run while the fragment
    // is alive.
    EventBus.getDefault().register(this);
    view = inflater.inflate(R.layout.ovulation_fragment, container, false);

    initView(view);
    return view;
  }

  /**
   * Selects the page whose tag matches page, ignoring case. With needTrack true an unknown or
   * empty page falls back to Easy (0); with false it stays -1 and nothing changes.
   */
  public void changeTabCheck(String page, boolean needTrack) {
    int index = needTrack ? 0 : -1;
    if (!TextUtils.isEmpty(page)) {
      for (int i = 0; i < pageList.size(); i++) {
        OvulationBean bean = pageList.get(i);
        if (page.equalsIgnoreCase(bean.pageTag)) {
          index = i;
        }
      }
    }
    jumpIndex(index);
    // The camera asked for on entry opens once a tab is shown for the signed-in user, for that tab's strips.
    if (stripCameraLaunchRequest.consumeIfReady(selectIndex >= 0 && MemData.userId != 0L)) {
      new CheckHandler(() -> OvulationAnalyzeActivity.startForBottom(getContext(), tabFlag, new HashMap<>()))
              .start(getActivity());
    }
  }

  /**
   * Reads the first visible item time from the first non-hidden LH page; hCG, PdG and FSH pages
   * give null.
   */
  @Nullable
  public Long getShareMillsTime() {
    List<Fragment> fragmentList = fragmentManager.getFragments();
    for (Fragment fragment : fragmentList) {
      if (fragment.isHidden()) continue;
      if (fragment instanceof OvulationLHFragment) {
        return ((OvulationLHFragment) fragment).getFirstVisibleItemMillsTime();
      } else if (fragment instanceof OvulationLHSemiFragment) {
        return ((OvulationLHSemiFragment) fragment).getFirstVisibleItemMillsTime();
      } else if (fragment instanceof OvulationLHOtherFragment) {
        return ((OvulationLHOtherFragment) fragment).getFirstVisibleItemMillsTime();
      }
    }
    return null;
  }

  /**
   * Only the Easy page handles back itself; if it is hidden the activity finishes and true is
   * returned.
   */
  public boolean goBack() {
    if (lhFragment.isHidden()) {
      AnimationUtils.finish(getActivity());
      return true;
    } else {
      return lhFragment.goBack();
    }
  }

  /**
   * Must run before any tab change: initRV fills pageList and the radio views, and the tip
   * button's tag is given false here so onCheckedChanged can cast it.
   */
  public void initView(View r) {
    this.initRV(r);

    ovulationTimerView = r.findViewById(R.id.v_ovulation_timer);
    ovulationTimerView.setOnClickListener(v -> {
      // The timer page is told which test it came from: FSH (6) gives "3", PdG (2) gives "2", hCG
      // (3) gives "1", and the LH types give "0".
      String fromType = "0";
      if (tabFlag == 6) {
        fromType = "3";
      } else {
        if (tabFlag == 2 || tabFlag == 3) {
          fromType = tabFlag == 2 ? "2" : "1";
        }
      }

      FlutterPage.openFlutterPage("TimerPage").withString("fromType", fromType)
              .navigation(getActivity());
      Map<String, Object> map = TrackCommonUtils.INSTANCE.getCommonDataMap();
      map.put("Type", tabFlag);
      TrackerUtils.trackEvent("Tests/Timer", map);
    });

    usingMultiBrandTipSp = getContext().getSharedPreferences("usingMultiBrandTipSp", Context.MODE_PRIVATE);
    btnCloseUsingMultiBrandTip = r.findViewById(R.id.btn_close_using_multi_brand_tip);
    btnCloseUsingMultiBrandTip.setTag(false);
    btnCloseUsingMultiBrandTip.setOnClickListener(v -> setUsingMultiBrandTipVisible(false));
  }

  /**
   * Showing clears the stored state, so a later check sees cycle 0 and visible true; hiding stores
   * the current cycle with visible false, which suppresses the tip until the cycle changes.
   */
  private void setUsingMultiBrandTipVisible(boolean visible) {
    SharedPreferences.Editor editor = usingMultiBrandTipSp.edit();

    (visible ? editor.clear() : editor.putInt("cycle", currentCycle).putBoolean("visible", false)).apply();

    ((ViewGroup) btnCloseUsingMultiBrandTip.getParent()).setVisibility((visible && isOvulationLHFragmentVisible()) ? View.VISIBLE : View.GONE);
    btnCloseUsingMultiBrandTip.setTag(visible);
  }

  /**
   * Shows the selected page and hides the other five in one transaction, and sets tabFlag from the
   * selected bean before the title and list-view callbacks run.
   */
  public void onCheckedChanged() {
    // The multi-brand tip only applies to the LH tabs
    boolean showTip = (selectIndex == 0 || selectIndex == 1 || selectIndex == 2)
            && (boolean) btnCloseUsingMultiBrandTip.getTag();
    ((ViewGroup) btnCloseUsingMultiBrandTip.getParent()).setVisibility(showTip ? View.VISIBLE : View.GONE);

    FragmentTransaction ft = fragmentManager.beginTransaction();
    for (int i = 0; i < pageList.size(); i++) {
      OvulationBean bean = pageList.get(i);
      Fragment fragment = bean.fragment;
      if (selectIndex == i) {
        tabFlag = bean.type;
        ft.show(fragment);
        if (fragment instanceof BaseOvulationTest) {
          if (mCallback != null) {
            mCallback.getListView(((BaseOvulationTest) fragment).getLhListView());
          }
        }
        // The title passed is the bean's toolbar title with its strip type, e.g. type 3 with the
        // pregnancy-tests string for hCG.
        if (onTitleChangeListener != null)
          onTitleChangeListener.setTitle(bean.type, bean.toolbarTitle);
        TrackerUtils.trackEvent(bean.trackEvent);
      } else {
        ft.hide(fragment);
      }
    }
    ft.commitAllowingStateLoss();
  }

  /**
   * 根据消息中的试纸类型切换到 Easy 或 Taltedex 栏目
   */
  @Subcriber
  private void refreshLHSemi(OvulationLHSemiMsg msg) {
    Log.i("myOvulation", "ovulationLHSemiMsg = " + msg.getType());
    // Type 5 (Other) leaves the selected tab unchanged.
    switch (msg.getType()) {
      case 1:
        jumpEz();
        break;
      case 4:
        jumpTaltedex();
        break;
      case 5:
        break;
    }
  }

  public int getCheckTab() {
    return tabFlag;
  }

  /**
   * Tag for tracking and the host; selectIndex -1 reports "Easy".
   */
  public String checkTag() {
    switch (selectIndex) {
      case 0:
        return "Easy";
      case 1:
        return "Taltedex";
      case 2:
        return "others";
      case 3:
        return "hcg";
      case 4:
        return "pdg";
      case 5:
        return "FSH";
      default:
        return "Easy";
    }
  }

  /**
   * Time the popup last closed; showPopDialog ignores opens within 500 ms of it.
   */
  private long moreTimeClick;

  /**
   * Only highlights; views are freshly inflated each time, so no reset is needed for unselected
   * entries.
   */
  private void setTvState(RTextView tv, boolean selected) {
    if (!selected) return;
    tv.setTextColor(0xFFFFFFFF);
    tv.getHelper().setBackgroundColorNormal(0xFF9E3CF8);
  }

  /**
   * Toggles the More popup. The popup is outside-touchable, so tapping the More view while it is
   * open dismisses it first; the 500 ms check stops that same tap's click from reopening it at
   * once.
   */
  private void showPopDialog() {
    if (popupWindow != null) {
      popupWindow.dismiss();
      return;
    }

    if (System.currentTimeMillis() - moreTimeClick < 500) return;

    View view = LayoutInflater.from(getContext()).inflate(R.layout.ovulation_pop, rgTop, false);
    popupWindow = new PopupWindow(view, vMore.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
    RTextView tvPdg = view.findViewById(R.id.tv_pdg);
    tvPdg.setOnClickListener(v -> {
      jumpIndex(pdgPageTag);
      popupWindow.dismiss();
    });

    RTextView tvFsh = view.findViewById(R.id.tv_fsh);
    tvFsh.setOnClickListener(v -> {
      jumpIndex(fshPageTag);
      popupWindow.dismiss();
    });

    popupWindow.setOutsideTouchable(true);
    popupWindow.showAsDropDown(vMore, 0, 0);

    setTvState(tvPdg, selectIndex == getIndex(pdgPageTag));
    setTvState(tvFsh, selectIndex == getIndex(fshPageTag));
    // Clearing popupWindow on dismiss is what makes moreBtn show the down arrow and lets the next
    // click open a new popup.
    popupWindow.setOnDismissListener(() -> {
      popupWindow = null;
      moreTimeClick = System.currentTimeMillis();
      moreBtn();
    });
    moreBtn();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    // Tears down the timer helper that onViewCreated initialised.
    TimerManagerUtil.getInstance().destroy();
  }

  /**
   * Jumps to the page whose strip type matches the added strip; types are unique per page, so at
   * most one jump happens, e.g. stripType 4 selects index 1.
   */
  @Subcriber
  public void onTestStripAddedEvent(TestStripAddedEvent event) {
    for (int i = 0; i < pageList.size(); i++) {
      if (pageList.get(i).type == event.stripType) {
        jumpIndex(i);
      }
    }
  }

  /**
   * Deleting a strip can change the brand mix, so the tip is re-evaluated.
   */
  @Subcriber
  public void onLHTestStripDeleted(LHTestStripDeletedEvent event) {
    getCurrentCycleDataAndSetUsingMultiBrandTipVisible();
  }

  @Subcriber
  private void onOpkAnalysisGrayStateChanged(OpkAnalysisGrayStateChangedEvent event) {
    opkAnalysisGrayCoordinator.onPrefetchChanged();
  }

  @Override
  public void onResume() {
    super.onResume();

    // Runs on every resume, so strips added on other screens are counted.
    getCurrentCycleDataAndSetUsingMultiBrandTipVisible();
    opkAnalysisGrayCoordinator.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
    opkAnalysisGrayCoordinator.onPause();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    TimerManagerUtil.getInstance().init(getActivity());
    // The first tab is chosen 500 ms after the view is created; needTrack true means an unknown
    // page opens Easy. Failures are only logged so they cannot crash the screen.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        try {
          changeTabCheck(OvulationFragment.this.page, true);
          if (GuideUtils.INSTANCE.ovulationTestShow()) {
            MessageDialogManager.getInstance().checkLocalDialogClickShowListener(requireContext(), "pop_tests_guide", () -> {
              Context context = getContext();
              if (context == null) return;
              new OvulationTestsGuideDialog(context, GuideUtils.INSTANCE.getBean(rgTop, 1.0F, "")).show();
            });
          }

          Map<String, Object> map = new HashMap<>();
          map.put("Tag", OvulationFragment.this.checkTag());
          TrackerUtils.trackEvent("Test/PV", map);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }, 500);

    queryIcon();
  }

  /**
   * Loads the per-tab promo icon config once per view; until it arrives refreshIcon finds no
   * config and hides the icon area. Server errors leave it hidden.
   */
  private void queryIcon() {
    ServerApi.execute(ServerApi.apiService().getTestsMenusData(), new HttpObserver<TestIconResp>() {
      @Override
      public void onServerError(String errorCode, ApiErrorResponse errorResponse) {

      }

      @Override
      public void onSuccess(TestIconResp testIconResp) {
        iconResponse = testIconResp;
        refreshIcon();
      }
    });
  }

  /**
   * Shows the configured icon for the current tab unless the user closed it, and hides the area
   * otherwise; it runs on every tab change and when the config arrives.
   */
  private void refreshIcon() {
    View actLayout = view.findViewById(R.id.fl_act);
    
    String currentUsedMenu = "";
    switch (selectIndex) {
      case 1:
        currentUsedMenu = "TALTEDEX";
        break;
      case 2:
        currentUsedMenu = "OTHERS";
        break;
      case 3:
        currentUsedMenu = "HCG";
        break;
      case 4:
        currentUsedMenu = "PDG";
        break;
      case 5:
        currentUsedMenu = "FSH";
        break;
      case 0:
      default:
        currentUsedMenu = "EASY_HOME";
        break;
    }
    
    TestIconResp.TestsMenusDTO tmpSelectMenu = null;
    if (iconResponse != null && iconResponse.getTestsMenus() != null) {
      List<TestIconResp.TestsMenusDTO> configList = iconResponse.getTestsMenus();
      if (!configList.isEmpty()) {
        for (TestIconResp.TestsMenusDTO item : configList) {
          if (TextUtils.equals(currentUsedMenu, item.getTestsMenu())) {
            tmpSelectMenu = item;
            break;
          }
        }
      }
    }
    
    ImageView iv_img = view.findViewById(R.id.iv_act_img);
    ImageView iv_close = view.findViewById(R.id.iv_act_close);
    
    if (tmpSelectMenu != null) {
      // Closing is remembered per tab and per menu id, e.g. "PDG_12", in a comma-joined preference
      // string, so a new menu id for the same tab shows again.
      String cacheKey = currentUsedMenu +"_" + tmpSelectMenu.getId();
      String closeKeys = UserInfoSp.getInstance().getString("TEST_ICON_CLOSE_KEY");
      // 关闭不显示
      if (Arrays.asList(closeKeys.split(",")).contains(cacheKey)) {
        tmpSelectMenu = null;
      } else {
        Map<String, Object> tmpTrackMap = new HashMap<>();
        tmpTrackMap.put("Type", tmpSelectMenu.getTestsMenu());
        tmpTrackMap.put("Module_Id", tmpSelectMenu.getId());
        tmpTrackMap.put("Link", tmpSelectMenu.getLink());
        
        GlideHelper.loadIntoView(iv_img.getContext(), tmpSelectMenu.getIcon(), iv_img, 0);

        TestIconResp.TestsMenusDTO finalTmpSelectMenu = tmpSelectMenu;
        iv_img.setOnClickListener(view1 -> {
          new EventHelp().onTypeClick(finalTmpSelectMenu.getType(), finalTmpSelectMenu.getLink(), view1.getContext());
          TrackerUtils.trackEvent("Tests/Icon/Click", tmpTrackMap);
        });
        iv_close.setOnClickListener(view1 -> {
          // The close is saved locally and also reported to the server.
          UserInfoSp.getInstance().putString("TEST_ICON_CLOSE_KEY", UserInfoSp.getInstance().getString("TEST_ICON_CLOSE_KEY") + "," + cacheKey);
          actLayout.setVisibility(View.GONE);

          ServerApi.execute(ServerApi.apiService().closeIcon(finalTmpSelectMenu.getId(), finalTmpSelectMenu.getTestsMenu()), new EmptyObserver());

          TrackerUtils.trackEvent("Tests/Icon/Close", tmpTrackMap);
        });

        // The tag holds the last tab whose icon was tracked, so the view event is sent once per
        // tab switch rather than on every refresh.
        if (!currentUsedMenu.equals(actLayout.getTag())) {
          TrackerUtils.trackEvent("Tests/Icon/PV", tmpTrackMap);
        }
        actLayout.setTag(currentUsedMenu);
      }
    }
    
    actLayout.setVisibility(tmpSelectMenu == null ? View.GONE : View.VISIBLE);
  }

  private void showGuideDialog() {
    try {
      View addView = LayoutInflater.from(getContext()).inflate(
              R.layout.ovulation_test_strip_guide_dialog, null);
      dialog = new Dialog(getContext(), R.style.UtilAlertDialogStyle);
      dialog.setContentView(addView);
      dialog.setCancelable(false);
      addView.findViewById(R.id.ovulation_test_strip_guide_close_iv)
              .setOnClickListener((v) -> {
                dialog.dismiss();
              });
      addView.findViewById(R.id.lay_root).setOnClickListener((v) -> {
        dialog.dismiss();
      });

      //设置显示全屏
      WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
      DisplayMetrics dm = new DisplayMetrics();
      getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
      Rect rectgle = new Rect();
      Window window = getActivity().getWindow();
      window.getDecorView().getWindowVisibleDisplayFrame(rectgle);
      lp.height = dm.heightPixels - rectgle.top;
      lp.width = dm.widthPixels;
      dialog.show();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Shows the strip guide only the first time, tracked by the "testStripGuideDialog" preference,
   * and stops the Easy page from popping the photo flow.
   */
  public void showAutoDialog() {
    if (dialog != null) {
      dialog.dismiss();
    }
    int showFlag = DataManager.getDataPrefInt(getContext(),
            "testStripGuideDialog");
    if (showFlag == 0) {
      if (lhFragment != null) {
        lhFragment.setCanPopupPhoto(false);
      }
      DataManager.saveDataPrefInt(getContext(), "testStripGuideDialog", 1);
      showGuideDialog();
    }
  }

  public void showFormNoDataGuideDialog() {
    if (dialog != null) {
      dialog.dismiss();
    }
    int showFlag = DataManager.getDataPrefInt(getContext(),
            "noDataTestStripGuideDialog");
    if (showFlag == 0) {
      if (lhFragment != null) {
        lhFragment.setCanPopupPhoto(false);
      }
      DataManager.saveDataPrefInt(getContext(), "noDataTestStripGuideDialog", 1);
      // Also marks the automatic guide as shown, so after this dialog showAutoDialog never shows
      // it again.
      DataManager.saveDataPrefInt(getContext(), "testStripGuideDialog", 1);
      showGuideDialog();
    }
  }

  /**
   * Receives the strip type and toolbar title of each newly shown page.
   */
  public interface OnTitleChangeListener {
    void setTitle(int flag, String title);
  }
}
