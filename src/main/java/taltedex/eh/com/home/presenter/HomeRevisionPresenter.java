/*
 * Loads one user's cycle data from the local database, shapes it into per-day chart entries, and
 * builds the home page texts and dialogs from that data. initPeriodAndPregnancyData starts
 * RequestCurveList3Task on an io thread; the task reads temperatures, then strips and algorithm
 * days in getCycleData, summarises cycles in initCycleData, and asks the server for cycle colours.
 * It fills shared maps and lists (allDayMap, allCurveList, dayTestStripListMap,
 * dayTemperatureListMap) that getDocument2, getDocument3, getCycleState and sexTrack read
 * afterwards. The result reaches the view on the main thread only if the signed-in user is
 * unchanged. Dialog handlers save BBT, sex, moods and notes through the models.
 */
package taltedex.eh.com.home.presenter;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp;
import com.taltedex.taltedex.common.biz.api.entity.response.HomeActResp;
import com.taltedex.taltedex.common.biz.dialog.AlertDialog;
import com.taltedex.taltedex.common.biz.utils.BleUtils;
import com.taltedex.taltedex.common.biz.utils.NewBBTModel;
import io.reactivex.disposables.CompositeDisposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.MedicineRecord;
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.db.entity.Temperature;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.db.entity.TestStripType;
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao;
import taltedex.eh.com.datalibrary.http.respModel.CycleColorResp;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.home.contract.HomeRevisionContract;
import taltedex.eh.com.home.model.DailyLogsModel;
import taltedex.eh.com.home.model.HomeV2ActionBean;
import taltedex.eh.com.home.model.MedicineModel;
import taltedex.eh.com.home.model.PregnancyModel;
import taltedex.eh.com.home.utils.BBTSaveTrackV2;
import taltedex.eh.com.home.view.fourinone.FourInOneCycleSnapshots;
import taltedex.eh.com.home.view.home.adapter1.AdapterHelp;
import taltedex.eh.com.home.view.home.adapter1.HomeModuleUtils;
import taltedex.eh.com.pregnancy_plan.entity.AnalysisProgressInfo;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.OvulationUtil;
import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import androidx.core.content.ContextCompat;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.google.gson.Gson;
import com.taltedex.taltedex.common.biz.R;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.home.HomeBannerModel;
import com.taltedex.taltedex.common.biz.api.entity.response.PregnancyStorySummaryResp;
import com.taltedex.taltedex.common.biz.api.entity.response.ftc.FTCNoticeInfo;
import com.taltedex.taltedex.common.biz.common.HomeV4Switch;
import com.taltedex.taltedex.common.biz.data.CycleDataUtils;
import com.taltedex.taltedex.common.biz.data.center.ovuchange.OvuChangeUtils;
import com.taltedex.taltedex.common.biz.dialog.NewCommonMessageDialog;
import com.taltedex.taltedex.common.biz.dialog.guide.GuideUtils;
import com.taltedex.taltedex.common.biz.dialog.guide.HomeGuideBean;
import com.taltedex.taltedex.common.biz.dialog.guide.HomeTTCGuideDialog;
import com.taltedex.taltedex.common.biz.dialog.guide.TtcGuideSkipSwitch;
import com.taltedex.taltedex.common.biz.dialog.manamger.MessageDialogManager;
import com.taltedex.taltedex.common.biz.route.FlutterPage;
import com.taltedex.taltedex.common.biz.utils.AppUtils;
import com.taltedex.taltedex.common.biz.utils.BBTSpikeUtils;
import com.taltedex.taltedex.common.biz.utils.BBTUtils;
import com.taltedex.taltedex.common.biz.utils.CycleReportUtils;
import com.taltedex.taltedex.common.biz.utils.DailyLogSettingUtil;
import com.taltedex.taltedex.common.biz.utils.MembershipUtils;
import com.taltedex.taltedex.common.biz.utils.NineCycleWarningUtil;
import com.taltedex.taltedex.common.biz.utils.ResourceRequestUtil;
import com.taltedex.taltedex.common.biz.utils.SpannableTextUtils;
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils;
import com.taltedex.taltedex.common.biz.utils.WebViewUtil;
import com.taltedex.taltedex.common.biz.utils.ask_ai.AskAIDataShareUtils;
import com.taltedex.taltedex.common.biz.utils.calendar.YearCalendarDataUtils;
import com.taltedex.taltedex.common.biz.utils.data.HomeTopTitleUtils;
import com.taltedex.taltedex.common.biz.utils.feature.FeatureDeliveryUtils;
import com.taltedex.taltedex.common.http.client.EmptyObserver;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;
import com.taltedex.taltedex.common.http.client.entity.RespEmpty;
import io.reactivex.Observable;
import com.taltedex.taltedex.common.biz.api.entity.order.HisOrderMembership;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import android.widget.Toast;
import com.taltedex.taltedex.common.biz.utils.PermissionCallbacks;
import taltedex.eh.com.datalibrary.db.client.DBRequest;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;
import java.util.TimeZone;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import org.joda.time.LocalDateTime;
import org.simple.eventbus.Subcriber;
import taltedex.eh.com.chart.ChartResIds;
import taltedex.eh.com.datalibrary.alg.util.AlgInfoUtil;
import taltedex.eh.com.datalibrary.alg.util.AlgUtil;
import taltedex.eh.com.datalibrary.configure.AppSp;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.AlgInfo;
import taltedex.eh.com.datalibrary.db.entity.BBTInterferenceTag;
import taltedex.eh.com.datalibrary.db.entity.DayRecord;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.db.greendao.TemperatureDao;
import taltedex.eh.com.datalibrary.eventBusMsg.LogSexMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshChartMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshInsemination;
import taltedex.eh.com.datalibrary.eventBusMsg.RemovePredictedPeriodMsg;
import taltedex.eh.com.datalibrary.http.respModel.TestGuideResp;
import taltedex.eh.com.datalibrary.http.respModel.dailylog.DailyLogEntity;
import taltedex.eh.com.datalibrary.main.CycleStartAndEnd;
import taltedex.eh.com.datalibrary.newalg.NewAlgInfoUtil;
import taltedex.eh.com.datalibrary.util.AiPeakAlgorithm;
import taltedex.eh.com.datalibrary.util.CycleDayRecordUtil;
import taltedex.eh.com.datalibrary.util.MyToastUtils;
import taltedex.eh.com.datalibrary.util.OPKTrackManager;
import taltedex.eh.com.datalibrary.util.TempUtil;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.home.utils.BBTAnalysisABManager;
import taltedex.eh.com.home.utils.OpkAnalysisGrayPrefetcher;
import taltedex.eh.com.home.utils.TestStripGrayPrefetcher;
import taltedex.eh.com.home.utils.BBTAnalysisNavigator;
import taltedex.eh.com.home.utils.DailyLogTrackerUtils;
import taltedex.eh.com.home.utils.HomeTrackV2Utils;
import taltedex.eh.com.home.view.dialog.BBTLog1Dialog;
import taltedex.eh.com.home.view.dialog.HomeChangeModeDialog;
import taltedex.eh.com.home.view.dialog.MoodsDialog;
import taltedex.eh.com.home.view.dialog.NotesDialog;
import taltedex.eh.com.home.view.dialog.SexDialog_1_9_13;
import taltedex.eh.com.home.view.home.adapter1.DailyInsightsUtils;
import taltedex.eh.com.home.view.home.adapter1.HomeModuleStyle;
import taltedex.eh.com.home.view.home.adapter1.conception_plan.CycleStatusAdapter;
import taltedex.eh.com.home.view.home_pregnancy.HomeUtils;
import taltedex.eh.com.pregnancy_plan.presenter.CycleUtils;
import taltedex.eh.com.profile.view.ad.ScreenAdUtils;
import taltedex.eh.com.utillibrary.util.FormatUtil;
import taltedex.eh.com.utillibrary.util.TestType;
import taltedex.eh.com.utillibrary.util.ThreadManager;

/**
 * Presenter of the home revision.
 */
public class HomeRevisionPresenter implements HomeRevisionContract.IPresenter, NewBBTModel.OperationCallback {
    /**
     * Cleared when the tests screen is opened from the home log-tests button.
     */
    private boolean shouldShowHomeLogTestsRedDot = true;

    /**
     * Only stores the flag; the constructor leaves it at its default of true.
     */
    public void setShouldShowHomeLogTestsRedDot(boolean show) {
        shouldShowHomeLogTestsRedDot = show;
    }


    /**
     * Kind of tip last built by getDocument2. It is reset to 0 on each call, set to 1 on a
     * predicted period day, 2 when the day has no LH strip although the user has LH strips
     * elsewhere, and 3 on state 4 or 5 days when no other value was set.
     */
    public int stateType;
    private boolean isConfirm;
    /**
     * Saves and edits temperatures; the constructor hands it this presenter as its
     * OperationCallback.
     */
    private NewBBTModel newBBTModel;
    private String dateStr;
    private PregnancyModel pregnancyModel;
    private Boolean hasPregnancyStoryTab;
    private boolean isYJQ;
    private PregnancyInfo pregnancyInfo; // 孕期相关信息
    private final double TEMP_RATIO = 0.8;
    /**
     * LH level written by changeBeforeResultLow and the LH branch of getCycleData; HIGH's value 2
     * is written there as a literal.
     */
    private final int LOW = 1;  //LOW LH
    private final int HIGH = 2;  //HIGH LH

    private List<HomeActResp> iconList;
    private int currentPosition;
    private List<CalendarBannerResp> bannerRespList;
    /**
     * Keyed by DateUtil.getDate12 of each day in getCycleData, but looked up with
     * DateUtil.getSimpleDateForRecord, so both formats have to give the same key for a day.
     * Entries are replaced when a day's ovulation distance is rewritten.
     */
    private Map<String, DayUnitDSOutput> allDayMap = new HashMap<>();//通过日期查询到的map
    /**
     * Filled by assemblyDayTestListMap from the same query as allOwnTestList: LH strips only,
     * leaving out type 5.
     */
    private List<TestStrip> ownTestList = new ArrayList<>();//LH测试纸（不含类型5）
    private List<TestStrip> allOwnTestList = new ArrayList<>();//所有测试纸
    private List<DayUnitDSOutput> pregnancyCurveList = new ArrayList<>();//怀孕期间的BBT曲线
    /**
     * Tracks the load request per user: begun in initPeriodAndPregnancyData and completed with the
     * snapshot, or null on error.
     */
    private final FourInOneCycleSnapshots fourInOneCycleSnapshots = new FourInOneCycleSnapshots();
    /**
     * One inner list per cycle, in date order. It stays empty after a load when the selected date
     * has no entry in allDayMap.
     */
    private List<List<DayUnitDSOutput>> allCurveList = new ArrayList<>();
    /**
     * Receives allCurveList at the end of every getCycleData run; getNewAllCurveList hands out
     * copies from it.
     */
    private final HomeCurveListSnapshot curveListSnapshot = new HomeCurveListSnapshot();
    /**
     * Keyed by the first ten characters of each strip's test date. getCycleData clears it before
     * assemblyDayTestListMap refills it.
     */
    private Map<String, DayTestList> dayTestStripListMap = new HashMap<>(); //通过日期查出的当天测纸集合
    /**
     * currentCycleDayList and lastCycleDayList are filled only by getPastCycleDate, which finds
     * the cycle holding a date and the one before it.
     */
    private List<DayUnitDSOutput> currentCycleDayList = new ArrayList<>();
    private List<DayUnitDSOutput> lastCycleDayList = new ArrayList<>();
    /**
     * End of today (23:59:59). Set in the constructor and again at the start of every load task,
     * so texts built after midnight keep using the older value until the next load.
     */
    private Date nowDayDate;

    /**
     * Source of the random jitter in chart bar heights; see getRandom.
     */
    private Random random = new Random();

    /**
     * Query string for the cycle status page, built by getCycleState. queryCycleColor sets it back
     * to null so the next request rebuilds it with the new colours.
     */
    public String cyclePar;
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", DateUtil.DEFAULT_LOCALE);
    /**
     * Summary of the cycle with the latest valid period start, set by initCycleData; null when no
     * such cycle exists.
     */
    public AnalysisProgressInfo cycleShowInfo;
    /**
     * Set during getCycleData when the selected date is a day whose confirmed period code is 1.
     */
    private boolean isLogPeriod = false;
    /**
     * Daily log of the last date passed to initDailyLogs; the sex, mood and notes dialogs read
     * from it.
     */
    private Btrecord btrecord = new Btrecord();
    private List<MedicineRecord> medicineRecordsList = new ArrayList<>();

    /**
     * Holds the load task and the pregnancy story request; disposed in destroy, which ends both.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Chooses between two peak tip strings in getDocument2 and is handed to the sex dialog;
     * refreshLogSexTitle compares against it.
     */
    public boolean logSexTitle = true;

    private Activity mContext;
    private HomeRevisionContract.IView view;
    private LoadingDialog loadingDialog;

    private DailyLogsModel model;
    private MedicineModel medicineModel;

    /**
     * Both are set in the BBT dialog's save handler just before saving, and refreshView consumes
     * and clears them once the save reports back.
     */
    private boolean openAnalysisAfterBBTSaved;
    private BBTSaveTrackV2.PendingSave pendingPopupBBTSave;
    private AdapterHelp help = new AdapterHelp();
    public HomeV2ActionBean v2ActionBean;
    /**
     * Makes trackHomeLoading send its duration event only for the first load of this presenter.
     */
    private boolean trackFirst = true;
    private Handler mHandler = new Handler();
    /**
     * These two and pregnancyStorySummaryRequested are reset whenever banners load again, so the
     * story summary can be asked for once per banner load.
     */
    private Integer pregnancyStoryYesterdayCount;
    private boolean pregnancyStorySummaryRequested;
    /**
     * Newest measurement first, so lastTemp reads index 0.
     */
    private List<Temperature> temperatureList = new ArrayList<>();
    /**
     * Temperatures grouped by the first ten characters of the measure date; each list keeps the
     * newest-first order of temperatureList.
     */
    private final Map<String, List<Temperature>> dayTemperatureListMap = new HashMap<>();
    /**
     * Last value returned by the sex dialog; its positions 0, 1, 2 and 5 are read in
     * showSexDialog.
     */
    private int sexResult = 0;
    /**
     * Past cycles built by initCycleData, sorted so the latest ovulation day comes first.
     */
    List analysisProgressList = new ArrayList();
    public String testGuideUrl;
    /**
     * Per-cycle colours from the server; stays null until queryCycleColor succeeds, and then
     * getCycleState returns null.
     */
    private List<CycleColorResp> cycleColorList;
    /**
     * True when any non-deleted strip of the user is an LH strip; set in assemblyDayTestListMap.
     */
    private boolean haveLhTest;
    /**
     * False while getCycleData is running and true once it has finished.
     */
    private boolean initCycleData;

    /**
     * Sets up the models and loading dialog, registers on EventBus (destroy unregisters), resets
     * and queries the home modules for the view's page type, then starts the network requests for
     * the LH guide link and the banner links.
     */
    public HomeRevisionPresenter(Activity context, HomeRevisionContract.IView iview) {
        this.mContext = context;
        this.view = iview;
        if (model == null) {
            model = new DailyLogsModel();
        }
        if (medicineModel == null) {
            medicineModel = new MedicineModel();
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        if (newBBTModel == null) {
            newBBTModel = new NewBBTModel(this);
        }
        if (pregnancyModel == null) {
            pregnancyModel = new PregnancyModel();
        }
        EventBus.getDefault().register(this);
        // Needed before any text is built, since getCycleState and getDocument2 compare day dates
        // against it.
        nowDayDate = getTodayEndDate();
        AppLog.d("new HomeRevisionPresenter 当天最后的时间：" + nowDayDate);
        // Clearing first keeps modules of an earlier presenter from mixing into this page type's
        // query.
        HomeModuleUtils.INSTANCE.clear();
        HomeModuleUtils.INSTANCE.queryHomeViewModules(view.getPageType());
        queryLHGuide();
        getMembershipBannerLink();
        // The signed-in user's gray releases the tests page reads: its gallery style, strip style recognition.
        OpkAnalysisGrayPrefetcher.prefetch();
        TestStripGrayPrefetcher.prefetch();
    }

    /**
     * Finds the highest T/C ratio among the day's strips and marks whether that strip is of type
     * 4. Ties go to the later strip because of the >= test. isDown then uses the level of that
     * ratio for type 4 (below 5) and the raw ratio otherwise (below 0.4). Example: two type 1
     * strips with ratios 0.2 and 0.35 give maxVal 0.35, which is below 0.4, so isDown is true. A
     * null or empty list returns an object with no strips and isDown false.
     */
    private DayTestList assemblyDayTestList(List<TestStrip> testStripList) {
        DayTestList dayTestList = new DayTestList();
        if (testStripList != null && testStripList.size() > 0) {
            double maxVal = 0;
            boolean isYJQType = false;
            for (TestStrip testStrip : testStripList) {
                double ratio = OvulationUtil.getRatio(testStrip.getAutoT(), testStrip.getAutoC(),
                        testStrip.getManualT(), testStrip.getManualC());
                // maxVal starts at 0, so a strip whose ratio is negative never becomes the maximum
                // and leaves isYJQType untouched.
                if (ratio >= maxVal) {
                    maxVal = ratio;
                    if (testStrip.getType() == 4) {
                        isYJQType = true;
                    } else {
                        isYJQType = false;
                    }
                }
            }
            boolean isDown = false;
            if (isYJQType) {
                if (OvulationUtil.getLevel(maxVal) < 5.00) {
                    isDown = true;
                } else {
                    isDown = false;
                }
            } else {
                if (maxVal < 0.4) {
                    isDown = true;
                } else {
                    isDown = false;
                }
            }
            dayTestList.testStripList = testStripList;
            dayTestList.isDown = isDown;
        }
        return dayTestList;
    }

    /**
     * Walks the strips in ascending date order and groups neighbours that share a date prefix into
     * DayTestList entries. The map is not cleared here; getCycleData clears it before calling. The
     * user's LH and overall strip lists are rebuilt on the same pass, and haveLhTest is
     * recomputed.
     */
    private void assemblyDayTestListMap() {
        long st = System.currentTimeMillis();
        haveLhTest = false;
        // Leaves out deleted strips and the four-in-one projection types; the ascending order is
        // what lets equal dates sit next to each other.
        List<TestStrip> list = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.notEq(1))
                .where(TestStripDao.Properties.Type.notIn(TestStripType.getFourInOneProjectionTypes()))
                .orderAsc(TestStripDao.Properties.Test_date).build().list();
        List<TestStrip> testStripList = new ArrayList<>();
        ownTestList.clear();
        allOwnTestList.clear();
        String tempDate = "";
        for (int i = 0; i < list.size(); i++) {
            TestStrip testStrip = list.get(i);
            // Strips are added to both lists before the date check, so strips with a short or
            // empty date still count there.
            allOwnTestList.add(testStrip);
            if (testStrip.isLH()) {
                haveLhTest = true;
                if (testStrip.getType() != 5) {
                    ownTestList.add(testStrip);
                }
            }
            String testDate = testStrip.getTest_date();
            // A date shorter than ten characters cannot give a day key, so the strip joins no
            // group.
            if (TextUtils.isEmpty(testDate) || testDate.length() < 10) {
                continue;
            }
            String sublitDate = testDate.substring(0, 10);
            if (!TextUtils.isEmpty(sublitDate)) {
                // A new date closes the group gathered so far under the previous date. Example:
                // dates A, A, B store [s0, s1] under A when B is reached, and B's group starts
                // with s2.
                if (!TextUtils.isEmpty(tempDate) && !tempDate.equals(sublitDate)) {
                    if (testStripList.size() > 0) {
                        DayTestList dayTestList = assemblyDayTestList(testStripList);
                        dayTestStripListMap.put(tempDate, dayTestList);
                    }
                    testStripList = new ArrayList<>();
                }
                testStripList.add(testStrip);
                // The last strip has no successor to close its group, so the group is stored here
                // under its own date.
                if (i == list.size() - 1 && testStripList.size() > 0) {
                    DayTestList dayTestList = assemblyDayTestList(testStripList);
                    dayTestStripListMap.put(sublitDate, dayTestList);
                }
                tempDate = sublitDate;
            }
        }
        AppLog.d("组装试纸Map耗时：" + (System.currentTimeMillis() - st));
    }

    /**
     * Rewrites days from firstDayInFollicular up to currentPosition as low LH, state 2. Heights
     * start at 15 and then rise in steps from getRandom(height, 20); from 15 the next value falls
     * in [15, 20). The parameter currentPosition hides the field of the same name.
     */
    private void changeBeforeResultLow(List<DayUnitDSOutput> temp, int firstDayInFollicular, int currentPosition) {
        AppLog.d("firstDayInFollicular：" + firstDayInFollicular + " currentPosition：" + currentPosition);
        if (firstDayInFollicular < temp.size() && currentPosition < temp.size()) {
            float height = 0;
            for (int i = firstDayInFollicular; i <= currentPosition; i++) {
                // When no day after a period has been seen yet, firstDayInFollicular is -1, and
                // this guard makes the whole loop do nothing.
                if (firstDayInFollicular >= 0) {
                    DayUnitDSOutput ds = temp.get(i);
                    ds.setLhLevel(LOW);
                    ds.setPeriodState(2);
                    if (height == 0) {
                        height = 15;
                    } else {
                        height = getRandom(height, 20);
                    }
                    ds.setHeightPercent(height);
                }
            }
        }
    }

    /**
     * Shows an error dialog when Bluetooth is off; otherwise calls setCheckData on the interface,
     * if one was given.
     */
    private void checkBle(Activity activity, HomeRevisionContract.HomeRevisionInterface homeRevisionInterface) {
        if (!BleUtils.checkBleEnable()) {
            new AlertDialog(activity).showErrorDlg(App.getInstance().getResources().getString(AppResources.string.bluetooth_w5380b72));
        } else {
            if (homeRevisionInterface != null) {
                homeRevisionInterface.setCheckData();
            }
        }
    }

    /**
     * Returns each strip type found in the window once, in order of first appearance. The replace
     * calls widen noon-stamped bounds to whole days, from 00:00:00 on the first day to 23:59:59 on
     * the last. Bounds without 12:00:00 are used unchanged.
     */
    private List<Integer> checkCurrentCycleTestHave(String startTimeStr, String entTimeStr) {
        List<TestStrip> list = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.notEq(1))
                .where(TestStripDao.Properties.Type.notIn(TestStripType.getFourInOneProjectionTypes()))
                .where(TestStripDao.Properties.Test_date.between(startTimeStr.replace("12:00:00", "00:00:00"),
                        entTimeStr.replace("12:00:00", "23:59:59")))
                .orderAsc(TestStripDao.Properties.Test_date).list();
        List<Integer> types = new ArrayList<>();
        if (!list.isEmpty()) {
            for (TestStrip testStrip : list) {
                if (testStrip != null) {
                    int type = testStrip.getType();
                    if (!types.contains(type)) {
                        types.add(type);
                    }
                }
            }
        }
        return types;
    }

    /**
     * Counts strips of types 1, 4 and 5 in the window, with the same whole-day widening as
     * checkCurrentCycleTestHave.
     */
    private boolean checkCurrentCycleLHListHaveTest(String startTimeStr, String entTimeStr) {
        long count = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.notEq(1))
                .where(TestStripDao.Properties.Type.notIn(TestStripType.getFourInOneProjectionTypes()))
                .where(TestStripDao.Properties.Test_date.between(startTimeStr.replace("12:00:00", "00:00:00"),
                        entTimeStr.replace("12:00:00", "23:59:59")))
                .where(DBManager.getDaoInstance().getTestStripDao().queryBuilder().or(TestStripDao.Properties.Type.eq(1),
                        TestStripDao.Properties.Type.eq(4), TestStripDao.Properties.Type.eq(5)))
                .orderAsc(TestStripDao.Properties.Test_date).count();
        return count > 0l;
    }

    /**
     * Counts any non-deleted, non-projection strip in the window.
     */
    private boolean checkHaveTest(String startTimeStr, String entTimeStr) {
        long count = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.notEq(1))
                .where(TestStripDao.Properties.Type.notIn(TestStripType.getFourInOneProjectionTypes()))
                .where(TestStripDao.Properties.Test_date.between(startTimeStr.replace("12:00:00", "00:00:00"),
                        entTimeStr.replace("12:00:00", "23:59:59")))
                .orderAsc(TestStripDao.Properties.Test_date).count();
        return count > 0L;
    }

    /**
     * Looks for strips flagged as a peak, either manually or automatically, and returns the test
     * date of the latest one, or an empty string when there are none.
     */
    private String getCurrentCycleHavePeakTestsDate(String startTimeStr, String entTimeStr) {
        List<TestStrip> list = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.notEq(1))
                .where(TestStripDao.Properties.Type.notIn(TestStripType.getFourInOneProjectionTypes()))
                .where(TestStripDao.Properties.Test_date.between(startTimeStr.replace("12:00:00", "00:00:00"),
                        entTimeStr.replace("12:00:00", "23:59:59")))
                .where(DBManager.getDaoInstance().getTestStripDao().queryBuilder().or(TestStripDao.Properties.Lhpeak.eq(1),
                        TestStripDao.Properties.AutoPeak.eq(1)))
                .orderAsc(TestStripDao.Properties.Test_date)
                .build().list();
        if (list != null && list.size() > 0) {
            TestStrip testStrip = list.get(list.size() - 1);
            if (testStrip != null) {
                return testStrip.getTest_date();
            }
        }
        return "";
    }

    /**
     * Rebuilds all chart data for one user. It turns algorithm days into DayUnitDSOutput entries,
     * splits them into cycles, and gives each day a state and a bar height from period codes,
     * distance to the next code-4 day and LH strips. It then saves day records, refreshes shared
     * cycle data and posts RefreshChartMsg. It is synchronized so two loads cannot interleave
     * their clears and fills of the shared maps.
     */
    private synchronized void getCycleData(Date date) {
        long beginTime = System.currentTimeMillis();
        AppLog.d("获取chart数据 begin");
        initCycleData = false;
        allDayMap.clear();
        allCurveList.clear();
        pregnancyCurveList.clear();
        dayTestStripListMap.clear();
        currentPosition = 0;
        isLogPeriod = false;

        // Running total of the sizes of earlier cycle groups, used to turn a day of cycle into an
        // index across all groups.
        int lastCycleNum = 0;//之前所有周期的天数之和

        List<DayUnitDSOutput> pregnancyDaysList = new ArrayList<>();//处理过的所有天
        List<List<DayUnitDSOutput>> dayUnitDSOutputs = new ArrayList<>();//按周期分组的数据列表

        List<DayRecord> recordList = new ArrayList<>();
        List<AlgInfo> algInfoList = AlgInfoUtil.getAlgInfoList();//该用户所有算法数据
        List<DayUnitDSOutput> dayUnitDSOutputList = new ArrayList<>();//all day
        List<DayUnitDSOutput> outputsByDays = new ArrayList<>();
        List<DayUnitDSOutput> currentCycleOutputs = new ArrayList<>();//当前周期中已生成记录的天

        // Must run before the day loop, which reads the per-day strip groups through
        // getDayTestList and dayTestStripListMap.
        assemblyDayTestListMap();

        if (algInfoList != null && !algInfoList.isEmpty()) {
            // Counts days through a run of forecast days and starts again after the day whose
            // next-menstruation value is 1. Example: forecast days get 1, 2, 3, and after the day
            // marked 1 the next forecast day gets 1 again.
            int homeData = 0;

            for (int i = 0; i < algInfoList.size(); i++) {
                AlgInfo algInfo = algInfoList.get(i);
                int isOvulation;

                DayUnitDSOutput dayUnitDSOutput = new DayUnitDSOutput();
                dayUnitDSOutput.date = DateUtil.stringDateToLong(algInfo.getInfo_date());
                dayUnitDSOutput.homePageOvulation = algInfo.getInfo_ovulation();
                dayUnitDSOutput.homePageMenstruationEnd = algInfo.getInfo_menstruation_end();
                dayUnitDSOutput.homePageNextMenstruation = algInfo.getInfo_next_menstruation();
                dayUnitDSOutput.dayOfCycle = algInfo.getInfo_day_cycle();
                dayUnitDSOutput.periodAchieveForecast = algInfo.getInfo_period_achieve_forecast();
                // The confirmed code is kept in isOvulation for the filter below, because
                // periodAchieveConfirm can still be rewritten to 5 on the next lines.
                isOvulation = dayUnitDSOutput.periodAchieveConfirm = algInfo.getInfo_period_achieve_confirm();
                //Home_Page_Menstruation_Start赋值
                if (dayUnitDSOutput.periodAchieveForecast > 0) {
                    dayUnitDSOutput.homePageMenstruationStart = ++homeData;
                    if (dayUnitDSOutput.homePageNextMenstruation == 1) homeData = 0;
                    // A forecast code 3 that directly follows a forecast code 4 becomes 5, so the
                    // day loop later takes the code-5 branch for it. The else branch does the same
                    // for confirmed codes.
                    if (i >= 1 && dayUnitDSOutput.periodAchieveForecast == 3 &&
                            algInfoList.get(i - 1).getInfo_period_achieve_forecast() == 4) {
                        dayUnitDSOutput.periodAchieveForecast = 5;
                    }
                } else {
                    dayUnitDSOutput.homePageMenstruationStart = dayUnitDSOutput.dayOfCycle;

                    if (i >= 1 && isOvulation == 3 &&
                            algInfoList.get(i - 1).getInfo_period_achieve_confirm() == 4) {
                        dayUnitDSOutput.periodAchieveConfirm = 5;
                    }
                }
                //不取50~55及60的记录
                if (isOvulation < 50 || isOvulation > 55) {
                    if (isOvulation != 60) {
                        dayUnitDSOutputList.add(dayUnitDSOutput);
                        String fileName = DateUtil.getDate12(dayUnitDSOutput.date);
                        allDayMap.put(fileName, dayUnitDSOutput);
                    }
                }
            }
            if (!dayUnitDSOutputList.isEmpty()) {
                // The first forecast period start is read once here and passed to setPredictPeriod
                // for every day.
                Date firstForecastCycle = getFirstForecastCycle();
                // Splitting into cycles below depends on the days being in date order.
                Collections.sort(dayUnitDSOutputList, new Comparator<DayUnitDSOutput>() {
                    @Override
                    public int compare(DayUnitDSOutput o1, DayUnitDSOutput o2) {
                        long date1 = o1.getDate();
                        long date2 = o2.getDate();
                        return Long.compare(date1, date2);
                    }
                });

                AppLog.d("all days size：" + dayUnitDSOutputList.size());

                //current position
                String currentDateStr = simpleDateFormat.format(date);
                AppLog.d("当前选择的日期：" + currentDateStr);
                //按day of cycle为1的天切分周期
                for (int i = 0; i < dayUnitDSOutputList.size(); i++) {
                    outputsByDays.add(dayUnitDSOutputList.get(i));
                    if (i == dayUnitDSOutputList.size() - 1) {
                        dayUnitDSOutputs.add(outputsByDays);
                    } else {
                        if (dayUnitDSOutputList.get(i + 1).getDayOfCycle() == 1) {
                            dayUnitDSOutputs.add(outputsByDays);
                            outputsByDays = new ArrayList<>();
                        }
                    }
                }

                AppLog.d("cycle总数：" + dayUnitDSOutputs.size());

                // Current time, as distinct from the selected date; used to spot the cycle
                // containing now and to flag today's peak.
                long currentTimeMillis = System.currentTimeMillis();
                String currentDate = simpleDateFormat.format(currentTimeMillis);
                // fertilityCycleIndex, firstFertilityCycle and lastMenstruationIndex carry over
                // between cycles and decide which days go through the LH-strip branch below.
                int fertilityCycleIndex = -1;//上次按LH test处理的周期下标
                boolean firstFertilityCycle = true;//是否还没有按LH test处理过的周期
                int lastMenstruationIndex = -1;//紧随月经之后那天的index

                for (int i = 0; i < dayUnitDSOutputs.size(); i++) {
                    List<DayUnitDSOutput> cycleList = dayUnitDSOutputs.get(i);

                    if (i != 0) {
                        lastCycleNum += dayUnitDSOutputs.get(i - 1).size();
                    }

                    if (cycleList != null && cycleList.size() > 0) {
                        //cycle是否正常结束
                        String tempPreCycleDate = DateUtil.getDate12(cycleList.get(0).date);
                        boolean isCycleEnd = true;
                        // A cycle whose first day has no positive confirmed code counts as not
                        // ended, which changes how the AI peak is set.
                        if (tempPreCycleDate != null && cycleList.get(0).periodAchieveConfirm <= 0) isCycleEnd = false;
                        //周期开始、结束时间
                        String startDate = DateUtil.getStartDate(tempPreCycleDate);
                        long currentCycleStartTime = DateUtil.stringDateToLong(startDate);

                        String tempNextCycleDate = DateUtil.getDate12(cycleList.get(cycleList.size() - 1).date);
                        String endDate = DateUtil.getEndDate(tempNextCycleDate);
                        long currentCycleEndTime = DateUtil.stringDateToLong(endDate);
                        //是否是当前cycle
                        boolean isCurrentCycle = false;
                        // Both bounds are exclusive, so a cycle is current only when now lies
                        // strictly inside its start and end times.
                        if (currentCycleStartTime < currentTimeMillis && currentTimeMillis < currentCycleEndTime) {
                            isCurrentCycle = true;
                        }
                        //当前cycle是否包含peak test 并返回对应的date
                        String currentCycleHavePeakTestDate = getCurrentCycleHavePeakTestsDate(tempPreCycleDate, tempNextCycleDate);
                        //当前周期是否有手动添加的排卵
                        Btrecord currentCycleHaveManualOVU = AiPeakAlgorithm.getInstance().getCurrentCycleHaveManualOVU(startDate, endDate);

                        boolean isThereManualOvulation = currentCycleHaveManualOVU != null;//是否有手动添加的卵
                        //当前周期有什么样的test
                        List<Integer> cycleHaveTestTypeList = checkCurrentCycleTestHave(tempPreCycleDate, tempNextCycleDate);
                        //检测当前cycle是否有pdg和LH test
                        boolean cycleHavePDGTest = cycleHaveTestTypeList.contains(TestType.PDG.value);
                        boolean cycleHaveLHTest = false;
                        if (cycleHaveTestTypeList.contains(TestType.OTHER.value) ||
                                cycleHaveTestTypeList.contains(TestType.TALTEDEX.value) ||
                                cycleHaveTestTypeList.contains(TestType.EASY.value)) {
                            cycleHaveLHTest = true;
                        }

                        int firstPeakFertilityCD = -1;//此cycle中第一个peak的cd
                        int lastPeriod = 0;
                        int firstHighFertilityCD = -1;//此cycle中第一个由低转高的cd
                        // Each day is handled in order because heights are derived from the
                        // previous day's height and state.
                        for (int day = 0; day < cycleList.size(); day++) {
                            DayUnitDSOutput curveDayData = cycleList.get(day);
                            curveDayData.cycleHaveLHTestList = cycleHaveLHTest;
                            curveDayData.setCycleHavePDGTestList(cycleHavePDGTest);

                            String curveDay = DateUtil.getDate12(curveDayData.date);
                            boolean isTodayHaveTestStrip = false;//当天是否具有LH test
                            DayTestList dayTestList = getDayTestList(curveDayData);//根据日期，获取对应当天test

                            // Attaches the day's strips and records whether any of them is LH;
                            // days without strips keep their defaults.
                            if (dayTestList != null) {
                                isTodayHaveTestStrip = dayTestList.haveLHTest();
                                curveDayData.setTestStripList(dayTestList.testStripList);
                            }
                            //给当天设置温度数据
                            String dayDate = DateUtil.getYYMMDDStr(curveDayData.getDate());
                            // Needs queryBBTRecords to have run first, which the load task does
                            // before getCycleData.
                            curveDayData.setTemperatureList(dayTemperatureListMap.get(dayDate));
                            boolean isHavePeakCd = false;//当天是peak且是今天
                            boolean isPeakCd = false;//当天是ai peak
                            //标记当前cycle的peak
                            if (!TextUtils.isEmpty(currentCycleHavePeakTestDate)) {
                                curveDayData.setCycleHaveLHPeak(true);
                                AppLog.devLog("当前cycle有peak：" + currentCycleHavePeakTestDate);
                                String currentCyclePeakTestDate = DateUtil.getDate12(currentCycleHavePeakTestDate);
                                if (currentCyclePeakTestDate != null && currentCyclePeakTestDate.equals(curveDay)) {
                                    curveDayData.setHavePeak(true);
                                    AppLog.d("当前是peak：" + curveDay);
                                    String currentCurveDay = simpleDateFormat.format(curveDayData.date);
                                    if (currentCurveDay.equals(currentDate)) {
                                        isHavePeakCd = true;
                                    }
                                }
                            } else {
                                // A day becomes an AI peak when the next day has code 4 in either
                                // field. If the cycle is not ended and both this day is
                                // unconfirmed and the next day has forecast code 4, the flag is
                                // set. For a past day of another cycle it is set only when that
                                // day has an LH strip. Otherwise it is set.
                                if (MemData.isEnableAiPeakDisplay()) {
                                    //查看下一天的状态
                                    int nextDayIndex = day + 1;
                                    if (nextDayIndex <= cycleList.size() - 1) {
                                        DayUnitDSOutput nextDayData = cycleList.get(nextDayIndex);
                                        if (nextDayData.periodAchieveConfirm == 4 || nextDayData.periodAchieveForecast == 4) {
                                            if (!isCycleEnd && curveDayData.periodAchieveConfirm <= 0 && nextDayData.periodAchieveForecast == 4) {
                                                curveDayData.setAiPeak(true);
                                            } else if (!isCurrentCycle && curveDayData.date < System.currentTimeMillis()) {//历史周期 以LH test判定
                                                curveDayData.setAiPeak(isTodayHaveTestStrip);
                                            } else {
                                                curveDayData.setAiPeak(true);
                                            }

                                            if (curveDayData.isAiPeak()) {
                                                isHavePeakCd = false;
                                                isPeakCd = true;
                                            }
                                        }
                                    }
                                }
                            }
                            //处理currentPosition
                            if (!TextUtils.isEmpty(currentDateStr)
                                    && currentDateStr.equals(simpleDateFormat.format(curveDayData.getDate()))) {
                                // Converts day of cycle into an index across all groups. Example:
                                // earlier groups of 28 and 30 days and a selected day at day of
                                // cycle 5 give 4 + 58 = 62. This relies on day of cycle matching
                                // the day's place in its group.
                                if (i == 0) {
                                    currentPosition = curveDayData.getDayOfCycle() - 1;//cycle中第0天
                                } else {
                                    currentPosition = curveDayData.getDayOfCycle() - 1 + lastCycleNum;
                                }
                                if (curveDayData.periodAchieveConfirm == 1) {
                                    isLogPeriod = true;
                                }
                            }

                            // Period days get state 1. Heights start at 10 on the first day and
                            // then rise by less than one step each day, since getRandom(prev, 11)
                            // from 10 gives a value in [10, 11).
                            if (curveDayData.periodAchieveConfirm == 1 || curveDayData.periodAchieveForecast == 1) {
                                curveDayData.setPeriodState(1);
                                if (day == 0) {
                                    curveDayData.setHeightPercent(10);
                                } else {
                                    curveDayData.setHeightPercent(getRandom(cycleList.get(day - 1).getHeightPercent(), 11));
                                }
                            } else if (curveDayData.periodAchieveConfirm == 4 || curveDayData.periodAchieveForecast == 4) {
                                curveDayData.setPeriodState(5);
                                curveDayData.setHeightPercent(getRandom(75, 84));

                                if (day + 1 < cycleList.size()) {
                                    DayUnitDSOutput nextCurveDayData = cycleList.get(day + 1);
                                    if (nextCurveDayData.periodAchieveConfirm > 0) {
                                        nextCurveDayData.periodAchieveConfirm = 5;
                                    }
                                    if (nextCurveDayData.periodAchieveForecast > 0) {
                                        nextCurveDayData.periodAchieveForecast = 5;
                                    }
                                }
                                lastPeriod = day;
                                String fileName = DateUtil.getDate12(curveDayData.date);
                                if (allDayMap.containsKey(fileName)) {
                                    curveDayData.setHomePageOvulation(0);
                                    allDayMap.put(fileName, curveDayData);
                                }
                            } else if (curveDayData.periodAchieveConfirm == 5 || curveDayData.periodAchieveForecast == 5) {
                                curveDayData.setPeriodState(2);
                                if (day == cycleList.size() - 1) {
                                    curveDayData.setHeightPercent(10);
                                } else if (day >= 1 && day - lastPeriod <= 4) {
                                    DayUnitDSOutput dayUnitDSOutput = cycleList.get(day - 1);
                                    if (dayUnitDSOutput.periodAchieveConfirm != 4 && dayUnitDSOutput.periodAchieveForecast != 4) {
                                        //默认20-begin
                                        curveDayData.setHeightPercent(getRandom(20, dayUnitDSOutput.getHeightPercent()));
                                    } else {
                                        //默认50-60
                                        curveDayData.setHeightPercent(getRandom(50, 60));
                                    }
                                } else if (day >= 1 && day - lastPeriod <= 8) {//默认20-begin
                                    curveDayData.setHeightPercent(getRandom(20, cycleList.get(day - 1).getHeightPercent()));
                                } else if (day >= 1) {//默认10-begin
                                    curveDayData.setHeightPercent(getRandom(10, cycleList.get(day - 1).getHeightPercent()));
                                }
                            } else {
                                if (day >= 1) {
                                    DayUnitDSOutput dayUnitDSOutput = cycleList.get(day - 1);
                                    if (dayUnitDSOutput.periodAchieveConfirm == 1 || dayUnitDSOutput.periodAchieveForecast == 1) {
                                        lastMenstruationIndex = day;
                                    }
                                }
                                //按距离下一个4的天数计算状态
                                if ((day + 5) < cycleList.size() && (cycleList.get(day + 5).periodAchieveConfirm == 4 || cycleList.get(day + 5).periodAchieveForecast == 4) || curveDayData.homePageOvulation == 5) {
                                    curveDayData.setPeriodState(3);

                                    if (day >= 1) {
                                        DayUnitDSOutput dayUnitDSOutput = cycleList.get(day - 1);
                                        if (dayUnitDSOutput.getPeriodState() == 3) {
                                            // Consecutive state-3 days climb toward 70 from the
                                            // previous height; the first one gets 30 to 50.
                                            curveDayData.setHeightPercent(getRandom(dayUnitDSOutput.getHeightPercent(), 70));
                                        } else {//默认30~50
                                            curveDayData.setHeightPercent(getRandom(30, 50));
                                        }
                                    }
                                    String fileName = DateUtil.getDate12(curveDayData.date);
                                    if (allDayMap.containsKey(fileName)) {
                                        curveDayData.setHomePageOvulation(5);
                                        allDayMap.put(fileName, curveDayData);
                                    }
                                } else if ((day + 4) < cycleList.size() && (cycleList.get(day + 4).periodAchieveConfirm == 4 || cycleList.get(day + 4).periodAchieveForecast == 4) || curveDayData.homePageOvulation == 4) {
                                    curveDayData.setPeriodState(3);

                                    if (day >= 1) {
                                        DayUnitDSOutput dayUnitDSOutput = cycleList.get(day - 1);
                                        if (dayUnitDSOutput.getPeriodState() == 3) {
                                            curveDayData.setHeightPercent(getRandom(dayUnitDSOutput.getHeightPercent(), 70));
                                        } else {//默认30~50
                                            curveDayData.setHeightPercent(getRandom(30, 50));
                                        }
                                    }
                                    String fileName = DateUtil.getDate12(curveDayData.date);
                                    if (allDayMap.containsKey(fileName)) {
                                        curveDayData.setHomePageOvulation(4);
                                        allDayMap.put(fileName, curveDayData);
                                    }
                                } else if ((day + 3) < cycleList.size() && (cycleList.get(day + 3).periodAchieveConfirm == 4 || cycleList.get(day + 3).periodAchieveForecast == 4) || curveDayData.homePageOvulation == 3) {
                                    curveDayData.setPeriodState(3);

                                    if (day >= 1) {
                                        DayUnitDSOutput dayUnitDSOutput = cycleList.get(day - 1);
                                        if (dayUnitDSOutput.getPeriodState() == 3) {
                                            curveDayData.setHeightPercent(getRandom(dayUnitDSOutput.getHeightPercent(), 70));
                                        } else {//默认30~50
                                            curveDayData.setHeightPercent(getRandom(30, 50));
                                        }
                                    }
                                    String fileName = DateUtil.getDate12(curveDayData.date);
                                    if (allDayMap.containsKey(fileName)) {
                                        curveDayData.setHomePageOvulation(3);
                                        allDayMap.put(fileName, curveDayData);
                                    }
                                } else if ((day + 2) < cycleList.size() && (cycleList.get(day + 2).periodAchieveConfirm == 4 || cycleList.get(day + 2).periodAchieveForecast == 4) || curveDayData.homePageOvulation == 2) {
                                    // Two days before a code-4 day: 85 to 91 normally, or 85 to 89
                                    // when this day is a peak, keeping it below the following
                                    // day's 89.
                                    curveDayData.setPeriodState(4);
                                    if (!isHavePeakCd && !isPeakCd) {
                                        curveDayData.setHeightPercent(getRandom(85, 91));
                                    } else {
                                        curveDayData.setHeightPercent(getRandom(85, 89));
                                    }

                                    String fileName = DateUtil.getDate12(curveDayData.date);
                                    if (allDayMap.containsKey(fileName)) {
                                        curveDayData.setHomePageOvulation(2);
                                        allDayMap.put(fileName, curveDayData);
                                    }
                                } else if ((day + 1) < cycleList.size() && (cycleList.get(day + 1).periodAchieveConfirm == 4 || cycleList.get(day + 1).periodAchieveForecast == 4) || curveDayData.homePageOvulation == 1) {
                                    curveDayData.setPeriodState(4);
                                    if (!isHavePeakCd && !isPeakCd) {
                                        // One day before a code-4 day reaches 95. On a peak day it
                                        // is set to 89 instead, and the previous day is forced to
                                        // 85 so the curve still rises.
                                        curveDayData.setHeightPercent(95);
                                    } else {
                                        curveDayData.setHeightPercent(89);
                                        if (day >= 1) {
                                            DayUnitDSOutput dayUnitDSOutput = cycleList.get(day - 1);
                                            dayUnitDSOutput.setHeightPercent(85);
                                        }
                                    }

                                    String fileName = DateUtil.getDate12(curveDayData.date);
                                    if (allDayMap.containsKey(fileName)) {
                                        curveDayData.setHomePageOvulation(1);
                                        allDayMap.put(fileName, curveDayData);
                                    }
                                } else if (!firstFertilityCycle && fertilityCycleIndex != i) {
                                    curveDayData.setLhLevel(1);
                                    curveDayData.setPeriodState(2);
                                    if (day >= 1) {
                                        DayUnitDSOutput dayUnitDSOutput = cycleList.get(day - 1);
                                        if (dayUnitDSOutput.getPeriodAchieveConfirm() == 1 || dayUnitDSOutput.getPeriodAchieveForecast() == 1) {
                                            curveDayData.setHeightPercent(15);//默认15
                                        } else {
                                            curveDayData.setHeightPercent(getRandom(dayUnitDSOutput.getHeightPercent(), 20));//默认20
                                        }
                                    }
                                } else if (cycleHaveLHTest) {
                                    //LH test比值
                                    double maxValue = -1;
                                    if (!TextUtils.isEmpty(curveDay) && curveDay.length() >= 10) {
                                        String curveDay10 = curveDay.substring(0, 10);
                                        DayTestList list = dayTestStripListMap.get(curveDay10);
                                        if (list != null) maxValue = maxRatio(list.testStripList);
                                    }

                                    if (maxValue < 0) {
                                        if (day >= 1) {
                                            DayUnitDSOutput dayUnitDSOutput = cycleList.get(day - 1);
                                            if (dayUnitDSOutput.getPeriodState() == 1) {
                                                curveDayData.setLhLevel(1);
                                                curveDayData.setPeriodState(2);
                                                curveDayData.setHeightPercent(15);
                                            } else if (dayUnitDSOutput.getLhLevel() == 2) {
                                                curveDayData.setLhLevel(2);
                                                curveDayData.setPeriodState(3);
                                                if (dayUnitDSOutput.getPeriodState() == 3) {
                                                    curveDayData.setHeightPercent(getRandom(dayUnitDSOutput.getHeightPercent(), 70));
                                                } else {//默认30~50
                                                    curveDayData.setHeightPercent(getRandom(30, 50));
                                                }
                                            } else {
                                                curveDayData.setLhLevel(1);
                                                curveDayData.setPeriodState(2);
                                                curveDayData.setHeightPercent(getRandom(dayUnitDSOutput.getHeightPercent(), 20));//默认20
                                            }
                                        } else {
                                            curveDayData.setLhLevel(1);
                                            curveDayData.setPeriodState(2);
                                            curveDayData.setHeightPercent(15);
                                        }
                                    } else if (isLHLow(maxValue)) {
                                        changeBeforeResultLow(cycleList, lastMenstruationIndex, day);
                                    } else {
                                        curveDayData.setLhLevel(2);
                                        curveDayData.setPeriodState(3);

                                        if (day >= 1) {
                                            DayUnitDSOutput dayUnitDSOutput = cycleList.get(day - 1);
                                            if (dayUnitDSOutput.getPeriodState() == 3) {
                                                curveDayData.setHeightPercent(getRandom(dayUnitDSOutput.getHeightPercent(), 70));
                                            } else {//默认30~50
                                                curveDayData.setHeightPercent(getRandom(30, 50));
                                            }
                                        }
                                    }

                                    // Remembering this cycle keeps its later days in the LH branch
                                    // while days of other cycles fall into the branch at 795.
                                    fertilityCycleIndex = i;
                                    firstFertilityCycle = false;
                                } else {
                                    curveDayData.setLhLevel(1);
                                    curveDayData.setPeriodState(2);
                                    if (day >= 1) {
                                        DayUnitDSOutput dayUnitDSOutput = cycleList.get(day - 1);
                                        if (dayUnitDSOutput.getPeriodAchieveConfirm() == 1 || dayUnitDSOutput.getPeriodAchieveForecast() == 1) {
                                            curveDayData.setHeightPercent(15);//默认15
                                        } else {
                                            curveDayData.setHeightPercent(getRandom(dayUnitDSOutput.getHeightPercent(), 20));//默认20
                                        }
                                    }
                                }
                            }

                            // Heights can overshoot, since getRandom(prev, 20) with prev at 95
                            // yields up to 170. Any value above 95 is pulled back to 90.
                            if (curveDayData.getHeightPercent() > 95) {
                                curveDayData.setHeightPercent(90);
                            }
                            // One-based cycle number matching the group's index in allCurveList
                            // plus one; sexTrack subtracts one to find the group.
                            curveDayData.setCurrentCycle(i + 1);
                            curveDayData.setIsForecastData(curveDayData.periodAchieveConfirm <= 0);
                            setPredictPeriod(firstForecastCycle, curveDayData);
                            //记录第一个由低生育力转为高生育力的cd
                            if (day >= 1 && (curveDayData.getPeriodState() == 3 || curveDayData.getPeriodState() == 4
                                    || curveDayData.getPeriodState() == 5)) {
                                DayUnitDSOutput dayUnitDSOutput = cycleList.get(day - 1);
                                if (dayUnitDSOutput != null && (dayUnitDSOutput.getPeriodState() == 1 || dayUnitDSOutput.getPeriodState() == 2)) {
                                    firstHighFertilityCD = curveDayData.getDayOfCycle();
                                }
                            }
                            if (curveDayData.getPeriodState() == 4 && firstPeakFertilityCD == -1) {
                                firstPeakFertilityCD = curveDayData.getDayOfCycle();
                                AppLog.devLog("firstPeakFertilityCD:  " + firstPeakFertilityCD);
                            }
                            curveDayData.setTodayHaveTest(isTodayHaveTestStrip);
                            // Rounds the whole days between the end of the manual ovulation day
                            // and this day. The flag is true only when that is more than one, so
                            // days after the record and the day before it stay false. Example: 2.5
                            // days rounds to 3 and gives true; 1.4 days rounds to 1 and gives
                            // false.
                            if (isThereManualOvulation) {
                                //手动排卵日距当天超过1天（8.64E07毫秒为一天）
                                curveDayData.setCycleHaveManualOvu(Math.round((DateUtil.stringDateToLong(DateUtil.getEndDate(currentCycleHaveManualOVU.getRecord_date()))
                                        - curveDayData.date) * 1.0F / 8.64E07F) > 1);
                            } else {
                                curveDayData.setCycleHaveManualOvu(false);
                            }
                            pregnancyDaysList.add(curveDayData);
                            // Only days for which a record is built are saved, and only days of
                            // the current cycle also go into currentCycleOutputs.
                            DayRecord record = CycleDayRecordUtil.getInstance().assembleDayRecord(curveDayData);
                            if (record != null) {
                                recordList.add(record);
                                if (isCurrentCycle) {
                                    currentCycleOutputs.add(curveDayData);
                                }
                            }
                        }

                        // Scans the cycle for the first and last state-3 day. The <= 0 test lets
                        // the first such day replace the -1 start.
                        int endHGCD = -1;  //此cycle中最后一个状态为3的cd
                        int startHGCD = -1; //此cycle中第一个状态为3的cd

                        for (DayUnitDSOutput dsOutput : cycleList) {
                            if (dsOutput.getPeriodState() == 3) {
                                if (startHGCD <= 0) {
                                    startHGCD = dsOutput.getDayOfCycle();
                                }
                                endHGCD = dsOutput.getDayOfCycle();
                            }
                        }
                        for (DayUnitDSOutput dsOutput : cycleList) {
                            dsOutput.setFirstHighFertilityCD(firstHighFertilityCD);
                            dsOutput.setHighFertilityStartCD(startHGCD);
                            dsOutput.setHighFertilityEndCD(endHGCD);
                            dsOutput.setFirstPeakFertilityCD(firstPeakFertilityCD);
                            // lastPeriod is a 0-based index, so 1 is added. A cycle without a
                            // code-4 day leaves lastPeriod at 0 and gives ovuCD 1.
                            dsOutput.setOvuCD(lastPeriod + 1);//下标从0 变为1始
                        }
                    }
                }

                // Results are published only when the selected date has a day in allDayMap;
                // otherwise the view receives the empty lists cleared at the start.
                if (checkDateHaveDayDate(date)) {
                    AppLog.d("所选日子在周期之外，没有数据");
                    allCurveList.addAll(dayUnitDSOutputs);
                    pregnancyCurveList.addAll(pregnancyDaysList);
                }
            }
        }

        // The snapshot is published even when the lists are empty, so copies never show data from
        // a previous load.
        curveListSnapshot.publish(allCurveList);

        // Runs after the state loop so saved records carry the final states and heights.
        CycleDayRecordUtil.getInstance().saveDayRecordList(recordList, currentCycleOutputs);

        CycleDataUtils.getInstance().refreshData();

        EventBus.getDefault().post(new RefreshChartMsg(""));

        //准备周期数据给 Ai 问答
        AskAIDataShareUtils.getInstance().initDayUnitDSOutput();

        DailyInsightsUtils.Companion.getInstance().refreshCycleDataJson(mContext, HomeModuleUtils.INSTANCE.getCurrentPageName(), date);

        AppLog.d("获取chart数据 end，耗时：" + (System.currentTimeMillis() - beginTime));
        initCycleData = true;
    }


    /**
     * 获取指定范围内的 随机值
     */
    private float getRandom(float min, float max) {

        // Returns min + r * |max - min| for r in [0, 1), so a lower max makes the range climb
        // above min rather than fall. Example: getRandom(75, 84) gives [75, 84), and getRandom(20,
        // 10) gives [20, 30).
        return min + random.nextFloat() * Math.abs(max - min);
    }


    /**
     * Builds a tappable tip for states 1 to 4 and returns an empty string for any other state.
     * State 1 uses a one-day text when forecastDate is 1 or less. State 2 uses its late-period
     * text when forecastDate is 0. State 3 appends a second string wrapped in mark tags, which
     * goes unchanged to SpannableTextUtils.getText.
     */
    private CharSequence getDocumentClick(final int pregnancyState, final int forecastDate) {
        final String resultStr;
        switch (pregnancyState) {
            case 1:
                if (forecastDate <= 1) {
                    resultStr = mContext.getString(AppResources.string.home_take_a_perancy_1_day);
                } else {
                    resultStr = mContext.getString(AppResources.string.home_home_take_a_pregnancy, String.valueOf(forecastDate));
                }
                break;
            case 2:
                if (forecastDate == 0) {
                    resultStr = mContext.getString(AppResources.string.home_period_late_desc_click);
                } else {
                    resultStr = mContext.getString(AppResources.string.home_take_a_pregnancy_test);
                }
                break;
            case 3:
                resultStr = mContext.getString(AppResources.string.pregnant_congratulations_on_your_pregnancy) + " <mark>" + mContext.getString(AppResources.string.home_hcg_pos_switch_pregnancy) + "</mark>";
                break;
            case 4:
                resultStr = mContext.getString(AppResources.string.home_take_pregnancy_test);
                break;
            default:
                return "";
        }
        // A tap on a state 3 text opens the pregnancy switch page; a tap on any other state opens
        // the in-app hCG tests module. Both taps send tracking events.
        final View.OnClickListener clickListener = view -> {

            if (pregnancyState == 3) {
                FlutterPage.switchPregnancy(mContext, "22");
                TrackerUtils.trackEvent("Homepage/GreetingText/TrackPreg/Click");
                HomeTrackV2Utils.INSTANCE.homeTextTrackPregnancy();
            } else {

                String url = "https://app.example/inapp/ovulationTests?page=hCG&opk=78";
                AppUtils.tryOpenModule(mContext, url);
                TrackerUtils.trackEventOnePar("Homepage/GreetingText/Tests/Click", "tab_name", "HCG");
                HomeTrackV2Utils.INSTANCE.homeTextText();
            }
        };
        // The show event is sent every time this text is built on the v2 or v4 home page.
        if (isV2StyleDocument()) {
            HomeTrackV2Utils.INSTANCE.homeTextShow();
        }
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(mContext.getResources().getColor(ChartResIds.color.chart_9e3cf8));
            }

            @Override
            public void onClick(View widget) {
                clickListener.onClick(widget);
            }
        };
        SpannableTextUtils.ResultBean result = SpannableTextUtils.getInstance().getText(resultStr);
        // With no marked part the whole text plus " >>" becomes one purple link.
        if (result == null) {
            SpannableString spanString = new SpannableString(resultStr + " >>");
            spanString.setSpan(clickableSpan, 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spanString;
        }
        //判断是整句变色还是部分
        SpannableString spannableString = new SpannableString(result.resultText + " >>");
        // When the marked part ends at the end of the text, the link runs from its start through
        // the added " >>". Otherwise the whole line is tappable without underline and only the
        // marked part is coloured.
        if (result.endIndex.get(0) == result.resultText.length()) {
            spannableString.setSpan(clickableSpan, result.startIndex.get(0), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            //整行文本可点击，不显示下划线
            ClickableSpan clickableSpanWrap = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    clickListener.onClick(widget);
                }
            };
            spannableString.setSpan(clickableSpanWrap, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //文字变色
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(ChartResIds.color.chart_9e3cf8));
            spannableString.setSpan(colorSpan, result.startIndex.get(0), result.endIndex.get(0), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    private boolean isV2StyleDocument() {
        return isHomeV2() || isHomeV4();
    }

    /**
     * Returns a Kotlin Unit because it serves as the show/hide loading callback passed to the
     * module adapters in initFunctionAdapter.
     */
    private Unit showOrDismissLoading(Boolean isShow) {
        if (isShow) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
        return null;
    }


    /**
     * 是否是性爱怀孕
     */
    private boolean isSexType() {
        return DailyLogSettingUtil.getInstance().isSexPregnancy();
    }

    /**
     * 首个预测周期的月经开始预测日，没有则为当前日期
     */
    private Date getFirstForecastCycle() {
        // Falls back to the current time when there is no forecast cycle.
        AlgCycle algCycle = HomeTopTitleUtils.getInstance().getFirstForecastCycle();
        if (algCycle != null) {
            return DateUtil.stringToDate(algCycle.getCyc_menstruation_start_forecast());
        } else {
            return new Date();
        }
    }

    /**
     * Sets today's date at 23:59:59 in the default time zone. Milliseconds are left over from the
     * current instant, so the result lies within the day's last second.
     */
    private Date getTodayEndDate() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(year, month, day, 23, 59, 59);
        Date finalDate = calendar.getTime();
        if (finalDate == null)
            finalDate = new Date();
        return finalDate;
    }

    private String getString(int resId) {
        return mContext.getString(resId);
    }

    /**
     * Gives the home modules read access to this presenter's cycle summary, parameters, icons and
     * past cycles.
     */
    private HomeModuleUtils.ModuleBean getModuleBean() {
        return new HomeModuleUtils.ModuleBean() {
            @Override
            public AnalysisProgressInfo currentCycleData() {
                return HomeRevisionPresenter.this.cycleShowInfo;
            }

            @Override
            public String cyclePar() {
                //cyclePar 为空时先按今天的数据计算一次周期状态
                if (TextUtils.isEmpty(HomeRevisionPresenter.this.cyclePar)) {
                    HomeRevisionPresenter presenter = HomeRevisionPresenter.this;
                    presenter.getCycleState(presenter.getDayUnitDSOutput(new Date()));
                }
                return HomeRevisionPresenter.this.cyclePar;
            }

            @Override
            public String cycleStatePar() {
                return HomeRevisionPresenter.this.getCycleStatePar();
            }

            @Override
            public List<HomeActResp> getHomeIcon() {
                return iconList;
            }

            @Override
            public HomeRevisionPresenter getHomePresenter() {
                return HomeRevisionPresenter.this;
            }

            @Override
            public List<AnalysisProgressInfo> hisCycle() {
                return HomeRevisionPresenter.this.analysisProgressList;
            }
        };
    }

    /**
     * In the tracking-cycle mode the given tip is returned as is. A state 3 day gets the
     * high-fertility-today text. A state 2 or 4 day right before or right after the cycle's
     * state-3 run gets the day-before or day-after text. Example: a run from day of cycle 12 to 15
     * gives day 11 the day-before text and day 16 the day-after text. Any other day keeps the
     * given tip.
     */
    private String getHighFertilityRelativeTip(DayUnitDSOutput dayUnitDSOutput, String tips) {
        if (isTC()) {
            return tips;
        }
        if (dayUnitDSOutput != null) {
            int periodState = dayUnitDSOutput.getPeriodState(), dayOfCycle = dayUnitDSOutput.getDayOfCycle();
            if (periodState == 2 || periodState == 3 || periodState == 4) {
                if (periodState == 3) {
                    return getString(AppResources.string.homepage_text_high_fertility_today);
                }
                int startCD = dayUnitDSOutput.getHighFertilityStartCD(), endCD = dayUnitDSOutput.getHighFertilityEndCD();
                if (startCD > 0 && endCD > 0) {
                    if (dayOfCycle == startCD - 1) {
                        return getString(AppResources.string.homepage_text_high_fertility_day_before);
                    }
                    if (dayOfCycle == endCD + 1) {
                        return getString(AppResources.string.homepage_text_high_fertility_day_after);
                    }
                }
            }
        }
        return tips;
    }

    /**
     * 初始化周期数据
     */
    private void initCycleData() {
        analysisProgressList.clear();
        AnalysisProgressInfo analysisProgressInfo = null;
        List<AlgCycle> list = HomeTopTitleUtils.getInstance().queryCycle();
        // History entries are kept only when their ovulation day falls no later than the end of
        // this month.
        long todayDayLong = getMonthEndTime(new Date().getTime());//获取当前月最后一天日期
        long validTimeLong = DateUtil.stringDateToLong(MemData.VALID_TIME_STR), cycleStartDateLong = 0;
        if ((list != null && list.size() > 0)) {
            for (int i = 0; i < list.size(); i++) {
                AlgCycle algCycle = list.get(i);
                if (algCycle != null && algCycle.getCyc_type() == 1) {
                    long startTime = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_start_confirm());//本次月经起始日期
                    // A later valid start replaces the summary, so it ends on the cycle with the
                    // latest start.
                    if (startTime > validTimeLong && startTime > cycleStartDateLong) {//有效且晚于之前找到的周期
                        cycleStartDateLong = startTime;
                        analysisProgressInfo = new AnalysisProgressInfo();
                        boolean isForecastCycle = true;
                        // The summary counts as a forecast unless the next cycle has a valid
                        // start.
                        if (i != list.size() - 1) {//非最后一个月经周期
                            AlgCycle nextAlgCycle = list.get(i + 1);
                            long nextStartTime = DateUtil.stringDateToLong(nextAlgCycle.getCyc_menstruation_start_confirm());
                            isForecastCycle = nextStartTime <= validTimeLong;
                        }
                        analysisProgressInfo.setCycNumber(algCycle.getCyc_number());
                        analysisProgressInfo.setForecastCycle(isForecastCycle);
                        long bbtRiseTime = DateUtil.stringDateToLong(algCycle.getCyc_ovulation_BBT_rise());
                        // The spike is placed one day after the BBT rise, and only if the rise is
                        // valid, later than the period start, and not cancelled for that day.
                        if (bbtRiseTime > validTimeLong && bbtRiseTime > startTime) {
                            //BBT 尖峰日为升温日的后一天
                            long spikeTimeLong = bbtRiseTime + 86400000L;
                            if (!BBTSpikeUtils.INSTANCE.isCancelBBTSpike(new Date(spikeTimeLong))) {
                                analysisProgressInfo.setBbtSpikeTime(spikeTimeLong);
                            }
                        }


                        long menstruationEndTime = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_end_confirm());//经期结束日期
                        // An unset confirmed end falls back to the forecast end. The cycle end
                        // falls back to the forecast menstruation end as well.
                        if (menstruationEndTime <= validTimeLong) {
                            menstruationEndTime = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_end_forecast());
                        }
                        long endTimeDateLong = DateUtil.stringDateToLong(algCycle.getCyc_end());//周期结束日期
                        if (endTimeDateLong <= validTimeLong) {
                            endTimeDateLong = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_end_forecast());
                        }
                        boolean isForecastOvulationDay;
                        // Ovulation comes from the user's record, then the confirmed day, then the
                        // forecast day. The forecast flag stays true only when both record and
                        // confirmed day are unset and the forecast was used. It is then cleared
                        // again when the cycle has a peak or a valid BBT rise.
                        String ovulationDayStr = algCycle.getCyc_ovulation_user_record();//排卵日记录
                        long ovulationDayLong = DateUtil.stringDateToLong(ovulationDayStr);
                        if (ovulationDayLong <= validTimeLong) {
                            ovulationDayStr = algCycle.getCyc_ovulation_confirm();
                            ovulationDayLong = DateUtil.stringDateToLong(ovulationDayStr);
                            isForecastOvulationDay = true;
                        } else {
                            isForecastOvulationDay = false;
                        }
                        if (ovulationDayLong <= validTimeLong) {
                            ovulationDayStr = algCycle.getCyc_ovulation_forecast();
                            ovulationDayLong = DateUtil.stringDateToLong(ovulationDayStr);
                        } else {
                            isForecastOvulationDay = false;
                        }
                        isForecastOvulationDay = isForecastOvulationDay && !CycleUtils.checkCycleHavePeak(algCycle) && bbtRiseTime <= validTimeLong;

                        // Lengths come from whole-day division of millisecond gaps. Period and
                        // cycle lengths count both ends, while the follicular and luteal phases
                        // count only the gap. Example: period from day 1 to day 5, ovulation on
                        // day 14 and end on day 28 give 5, 9, 14 and 28.
                        int periodLength = (int) ((menstruationEndTime - startTime) / (24 * 60 * 60 * 1000)) + 1;//经期天数

                        analysisProgressInfo.setStartTime(startTime);
                        analysisProgressInfo.setEndTime(endTimeDateLong);
                        analysisProgressInfo.setPeriodLength(periodLength);//经期天数
                        int follicularLength = (int) ((ovulationDayLong - menstruationEndTime) / (24 * 60 * 60 * 1000));//卵泡期
                        analysisProgressInfo.setFollicularLength(follicularLength);
                        int lutealLength = (int) ((endTimeDateLong - ovulationDayLong) / (24 * 60 * 60 * 1000));//黄体期
                        analysisProgressInfo.setLutealLength(lutealLength);
                        int cycleLength = (int) ((endTimeDateLong - startTime) / (24 * 60 * 60 * 1000)) + 1;//周期天数
                        analysisProgressInfo.setCycleLength(cycleLength);
                        analysisProgressInfo.setOvulationDay(ovulationDayLong);
                        analysisProgressInfo.setForecastOvu(isForecastOvulationDay);
                        analysisProgressInfo.setProgressDate(ovulationDayLong);
                        AppLog.d("ovulationDay: " + ovulationDayStr);
                    }

                    // Cycles starting at or before the valid time add no history entry, though
                    // they were checked for the summary above.
                    if (startTime <= validTimeLong) {//有效日之前的周期不计入历史周期中
                        continue;
                    }
                    long cycleEndDateLong = 0;//当前周期结束日期
                    // A history cycle ends the day before the next valid start. The last cycle, or
                    // one followed by an unset start, keeps 0 and adds no entry.
                    if (i != list.size() - 1) {//非最后一个月经周期
                        AlgCycle nextAlgCycle = list.get(i + 1);
                        long nextStartTime = DateUtil.stringDateToLong(nextAlgCycle.getCyc_menstruation_start_confirm());

                        if (nextStartTime > validTimeLong) {
                            cycleEndDateLong = nextStartTime - 24 * 60 * 60 * 1000;//当前周期结束日期
                        }
                    }

                    AppLog.d("cycleEndDateLong：" + simpleDateFormat.format(cycleEndDateLong));
                    if (cycleEndDateLong > 0) { //有效的周期结束日
                        // The derived end is written onto the AlgCycle object held in the list.
                        algCycle.setCyc_end(DateUtil.getDate12(cycleEndDateLong));//设置周期结束日期
                        AppLog.d("end time：" + algCycle.getCyc_end());
                        boolean isForecastOvulationDay;//是否是预测排卵日
                        String ovulationDayStr = algCycle.getCyc_ovulation_user_record();//排卵日记录
                        long ovulationDayLong = DateUtil.stringDateToLong(ovulationDayStr);

                        if (ovulationDayLong <= validTimeLong) {//无效排卵日
                            ovulationDayStr = algCycle.getCyc_ovulation_confirm();
                            ovulationDayLong = DateUtil.stringDateToLong(ovulationDayStr);

                            isForecastOvulationDay = true;
                        } else {
                            isForecastOvulationDay = false;
                        }

                        if (ovulationDayLong <= validTimeLong) {

                            ovulationDayStr = algCycle.getCyc_ovulation_forecast();
                            ovulationDayLong = DateUtil.stringDateToLong(ovulationDayStr);
                        } else {
                            isForecastOvulationDay = false;
                        }

                        //当前周期有效的排卵日，并且不超过本月最后一天，才是有效
                        if (ovulationDayLong > validTimeLong && ovulationDayLong <= todayDayLong) {
                            AppLog.d("有效的排卵日：" + simpleDateFormat.format(ovulationDayLong));
                            //排卵日期是预测日期
                            if (isForecastOvulationDay) {
                                //本周期是否有峰值日
                                boolean hasPeak = CycleUtils.checkCycleHavePeak(algCycle);
                                boolean hasBBTRise = DateUtil.stringDateToLong(algCycle.getCyc_ovulation_BBT_rise()) / 1000 > 1262318400L;//检测有无体温升高日
                                //有峰值日或者有体温升高日，那么不标记为预测排卵日
                                isForecastOvulationDay = !hasPeak && !hasBBTRise;
                            }
                            AnalysisProgressInfo historyInfo = new AnalysisProgressInfo();
                            historyInfo.setOvulationDay(ovulationDayLong);
                            historyInfo.setForecastOvu(isForecastOvulationDay);
                            historyInfo.setProgressDate(ovulationDayLong);

                            long menstruationEndTime = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_end_confirm());//经期结束日期
                            if (menstruationEndTime <= validTimeLong) {
                                menstruationEndTime = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_end_forecast());
                            }

                            int periodLength = (int) ((menstruationEndTime - startTime) / (24 * 60 * 60 * 1000)) + 1;//经期天数
                            historyInfo.setPeriodLength(periodLength);

                            int follicularLength = (int) ((ovulationDayLong - menstruationEndTime) / (24 * 60 * 60 * 1000));//卵泡期
                            historyInfo.setFollicularLength(follicularLength);

                            int lutealLength = (int) ((cycleEndDateLong - ovulationDayLong) / (24 * 60 * 60 * 1000));//黄体期
                            historyInfo.setLutealLength(lutealLength);

                            int cycleLength = (int) ((cycleEndDateLong - startTime) / (24 * 60 * 60 * 1000)) + 1;//周期天数
                            historyInfo.setCycleLength(cycleLength);
                            analysisProgressList.add(historyInfo);
                        }
                    }
                }
            }
        }


        // Latest ovulation day first.
        Collections.sort(analysisProgressList, new Comparator<AnalysisProgressInfo>() {
            @Override
            public int compare(AnalysisProgressInfo o1, AnalysisProgressInfo o2) {

                long ovulationDay1 = o1.getOvulationDay();
                long ovulationDay2 = o2.getOvulationDay();

                if (ovulationDay1 < ovulationDay2) {
                    return 1;
                } else if (ovulationDay1 > ovulationDay2) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        AppLog.d("analysisProgressInfo: " + analysisProgressInfo);
        cycleShowInfo = analysisProgressInfo;
        // Finds the curve group whose first day falls within the summary's start and end. It
        // collects that group's days of cycle by state: 3 for high, 4 for peak and 5 for
        // ovulation.
        if (analysisProgressInfo != null && allCurveList.size() > 0) {
            List<DayUnitDSOutput> dayUnitDSOutputList = null;
            for (List<DayUnitDSOutput> outputList : allCurveList) {
                if (outputList.size() > 0) {
                    DayUnitDSOutput dayUnitDSOutput = outputList.get(0);
                    long dateLong = dayUnitDSOutput.date;
                    AppLog.d("allCurveList: " + dateLong);
                    if (cycleShowInfo.getStartTime() <= dateLong && dateLong <= cycleShowInfo.getEndTime()) {
                        dayUnitDSOutputList = outputList;
                        dayUnitDSOutput.showLog();
                        break;
                    }
                }

            }
            if (dayUnitDSOutputList != null && dayUnitDSOutputList.size() > 0) {
                List<Integer> highList = new ArrayList<>();
                List<Integer> ovuList = new ArrayList<>();
                List<Integer> peakList = new ArrayList<>();

                for (DayUnitDSOutput dayUnitDSOutput : dayUnitDSOutputList) {
                    int periodState = dayUnitDSOutput.getPeriodState();
                    int dayOfCycle = dayUnitDSOutput.getDayOfCycle();

                    if (periodState == 5) {
                        ovuList.add(dayOfCycle);

                        AppLog.d("怀孕...ovu: " + dayOfCycle);
                    }
                    if (periodState == 4) {
                        peakList.add(dayOfCycle);

                        AppLog.d("怀孕...Peak: " + dayOfCycle);
                    }
                    if (periodState == 3) {
                        highList.add(dayOfCycle);

                        AppLog.d("怀孕...High: " + dayOfCycle);
                    }

                }
                cycleShowInfo.setHighFertility(highList);
                cycleShowInfo.setPeakFertility(peakList);
                cycleShowInfo.setOvu(ovuList);

            }
        }
    }

    /**
     * 过去周期
     */
    private void getPastCycleDate(Date date) {

        String dateStr = DateUtil.getSimpleDateForRecord(date);
        AppLog.d("getPastCycleDate：" + dateStr);
        long dateLong = DateUtil.stringDateToLong(dateStr);

        if (allCurveList != null && allCurveList.size() > 0) {
            if (lastCycleDayList == null) {
                lastCycleDayList = new ArrayList<>();
            }
            lastCycleDayList.clear();

            if (currentCycleDayList == null) {
                currentCycleDayList = new ArrayList<>();
            }
            currentCycleDayList.clear();
            int position = 0;
            for (int i = 0; i < allCurveList.size(); i++) {
                List<DayUnitDSOutput> dayUnitDSOutputList = allCurveList.get(i);
                if (dayUnitDSOutputList.size() > 1) {
                    DayUnitDSOutput output = dayUnitDSOutputList.get(0);
                    DayUnitDSOutput output2 = dayUnitDSOutputList.get(dayUnitDSOutputList.size() - 1);

                    long date1 = output.date;
                    long date2 = output2.date;
                    if (date1 <= dateLong && dateLong <= date2) {
                        position = i;
                        currentCycleDayList.addAll(dayUnitDSOutputList);
                        break;
                    }
                }


            }
            if (position < 1) {
                lastCycleDayList.clear();
            } else {
                if (currentCycleDayList.size() > 0) {
                    DayUnitDSOutput currentFirstDayUnitDSOutput = currentCycleDayList.get(0);
                    if (currentFirstDayUnitDSOutput != null) {
                        long beforeTime = currentFirstDayUnitDSOutput.getDate() - 24 * 60 * 60 * 1000;
                        boolean isAble = checkDateHaveDayDate(new Date(beforeTime));
                        if (!isAble) {//判断上次周期连续情况
                            lastCycleDayList.clear();
                            currentCycleDayList.clear();
                            AppLog.d("寻找上一个周期的时候，发现上个周期是不连续的，即是NO DATA");
                            return;
                        }
                    }
                }

                lastCycleDayList.addAll(allCurveList.get(position - 1));
            }
        } else {

            currentCycleDayList.clear();
            lastCycleDayList.clear();
        }

    }

    /**
     * Opens the sex dialog with the day's stored value. On save the value is stored, and it is
     * saved only after the nine-cycle warning check confirms. A positive value also posts a
     * LogSexMsg at once, whatever that check later decides.
     */
    private void showSexDialog(Date dateTime) {
        SexDialog_1_9_13 dialog = new SexDialog_1_9_13(mContext, btrecord == null ? 0 : btrecord.getHadSex(),
                dateTime, logSexTitle).builder();
        dialog.setCanceledOnTouchOutside(true)
                .setInseminationModel(dateTime)
                .setEntrySource("homepage")
                .setOnSave(new SexDialog_1_9_13.OnSaveClickListener() {
                    private void saveSexIfConfirmed(Date date, boolean confirmed) {
                        // A declined warning saves nothing, shows no toast and sends no tracking.
                        if (!confirmed) {
                            return;
                        }
                        model
                                .saveSex(DateUtil.getSimpleDateForRecord(date),
                                sexResult);
                        MyToastUtils.showIconToast(mContext
                                .getString(R.string.profile_privacy_saved_to_your_account));

                        DailyLogTrackerUtils.sexLogSave(sexResult,
                                DateUtil.getDate12(date.getTime()));
                        TrackerUtils.trackEvent("Log/Data");
                    }

                    @Override
                    public void onSave(int result) {
                        sexResult = result;
                        NineCycleWarningUtil.getInstance().checkWarningTipDialog(
                                mContext, dateTime.getTime(),
                                confirmed -> saveSexIfConfirmed(dateTime, confirmed));
                        // Positions 0, 1, 2 and 5 of the result map to the codes 1, 2, 4 and 32 in
                        // the message. Example: positions 0 and 2 set give the types string "1,4"
                        // once the leading comma is cut.
                        if (result > 0) {
                            StringBuilder sexStr = new StringBuilder();
                            int protection = taltedex.eh.com.utillibrary.util.AppUtils.divideBytes(
                                    sexResult, 1, 0);
                            int mprotection = taltedex.eh.com.utillibrary.util.AppUtils.divideBytes(
                                    sexResult, 1, 1);
                            int noUsageAtAll = taltedex.eh.com.utillibrary.util.AppUtils.divideBytes(
                                    sexResult, 1, 2);
                            int noRithAtThisTime = taltedex.eh.com.utillibrary.util.AppUtils.divideBytes(
                                    sexResult, 1, 5);
                            if (protection == 1) {
                                sexStr.append(",");
                                sexStr.append(1);
                            }
                            if (mprotection == 1) {
                                sexStr.append(",");
                                sexStr.append(2);
                            }
                            if (noUsageAtAll == 1) {
                                sexStr.append(",");
                                sexStr.append(4);
                            }
                            if (noRithAtThisTime == 1) {
                                sexStr.append(",");
                                sexStr.append(32);
                            }

                            String types = "";
                            if (sexStr.length() > 0) {
                                types = sexStr.substring(1);
                            }
                            EventBus.getDefault().post(new LogSexMsg(dateTime.getTime(), types));
                        }
                    }

                    @Override
                    public void saveMode(boolean canBan) {
                        refreshLogSexTitle(canBan);
                    }
                }).show();

    }

    /**
     * The flag is cleared first and set only when all three checks pass; the last one keeps days
     * after the end of today from being marked.
     */
    private void setPredictPeriod(Date now, DayUnitDSOutput dayUnit) {
        int nowInt = DateUtil.getDayInterval(nowDayDate, now);
        int dayInt = DateUtil.getDayInterval(now, new Date(dayUnit.getDate()));
        dayUnit.setPredictPeriod(false);
        // Only days from the given date up to the current day are marked as predicted period
        if (nowInt <= 0 && dayInt >= 0 && dayUnit.getDate() <= nowDayDate.getTime()) {
            dayUnit.setPredictPeriod(true);
        }
    }

    /**
     * Each of these save helpers keys the record by DateUtil.getSimpleDateForRecord of the given
     * date.
     */
    private void saveMoodsFor(Date date, int moodTypes) {
        model.saveMoods(DateUtil.getSimpleDateForRecord(date), moodTypes);
    }

    private void saveNotesFor(Date date, String notes) {
        model.saveNotes(DateUtil.getSimpleDateForRecord(date), notes);
    }

    private void saveNotesAndDismiss(Date date, String notes, NotesDialog notesDialog, View view) {
        model.saveNotes(DateUtil.getSimpleDateForRecord(date), notes);
        notesDialog.dismiss();
    }

    private void saveChangedNotesAndDismiss(Date date, String notes, NotesDialog notesDialog, View view) {
        model.saveNotes(DateUtil.getSimpleDateForRecord(date), notes);
        notesDialog.dismiss();
    }

    /**
     * Decides what the cancel button of the notes dialog does. With no saved note and new text it
     * asks whether to save. With no saved note and empty text, or text equal to the saved note, it
     * just closes. With changed text it asks again, through the changed-note save path.
     */
    private void confirmNotesSave(NotesDialog notesDialog, Date date, String notes) {
        if (btrecord.getNotes() == null && notes.length() > 0) {
            new AlertDialog(mContext).builder().setTitle(mContext.getResources().getString(
                    R.string.common_daily_log_save_note_tip)).setPositiveButton(mContext.getResources()
                    .getString(R.string.calendar_no_thanks), view -> notesDialog.dismiss())
                    .setNegativeButton(mContext.getResources().getString(R.string.common_save),
                            view -> saveNotesAndDismiss(date, notes, notesDialog, view))
                    .setCancelable(false).show();
        } else if (btrecord.getNotes() == null || btrecord.getNotes().equals(notes)) {
            notesDialog.dismiss();
        } else {
            new AlertDialog(mContext).builder().setTitle(mContext.getResources().getString(
                    R.string.common_daily_log_save_note_tip)).setPositiveButton(mContext.getResources()
                    .getString(R.string.calendar_no_thanks), view -> notesDialog.dismiss())
                    .setNegativeButton(mContext.getResources().getString(R.string.common_save),
                            view -> saveChangedNotesAndDismiss(date, notes, notesDialog, view))
                    .setCancelable(false).show();
        }
    }


    /**
     * Chooses between three outcomes. From the home page, a day without a temperature whose newest
     * reading is type 5 opens the camera entry when camera permission is granted. With jump set
     * and the analysis experiment on, a day that already has a temperature opens the new analysis.
     * Otherwise the BBT log dialog opens.
     */
    private void showBBTLogDialog(Date date, boolean fromHomepage, Activity mContext, boolean jump,
                                  HomeRevisionContract.HomeRevisionInterface hri) {
        Temperature temp = hasTemp(date);
        if (temp == null && fromHomepage) {
            Temperature lastTemp = lastTemp();
            AppLog.devLog("最后条温度数据: " + lastTemp);

            if (lastTemp != null && lastTemp.getType() == 5) {
                AppLog.devLog("最后条温度数据为auto");
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    AppLog.devLog("有相机权限");
                    FeatureDeliveryUtils.INSTANCE.startBBTOcrAct(mContext,null,"homeClick");
                    return;
                }
            }
        }

        boolean openNewAnalysis = jump && BBTAnalysisABManager.isEnabled();

        if (openNewAnalysis && temp != null) {
            BBTAnalysisNavigator.openNewAnalysis(mContext);
            return;
        }

        BBTLog1Dialog dialog = new BBTLog1Dialog(mContext).builder();

        dialog.setCallback(new BBTLog1Dialog.OnSaveClickListener() {

            @Override
            public void onSaveBBT(int tempHun, String tempId, long timeMillis) {
                // The short form passes no interference tag, which becomes null on the model.
                onSaveBBT(tempHun, tempId, timeMillis, null);
            }

            @Override
            public void onSaveBBT(int tempHun, String tempId, long timeMillis, String interferenceTag) {

                if (newBBTModel != null) {
                    newBBTModel.setInterferenceTag(interferenceTag);
                }

                AppLog.d("save bbt temperature：" + tempHun + " temperatureId：" + tempId + " logTime：" + timeMillis);

                // Readings timed after now are rejected before any parsing.
                if (timeMillis > System.currentTimeMillis()) {
                    FormatUtil.showToast(mContext, mContext.getString(R.string.common_your_cannot_edit_future_data), 0);
                    return;
                }

                // Converts hundredths to a two-decimal string. Example: 3665 becomes "36.65".
                String tempStr = String.format(Locale.ENGLISH, "%.2f", tempHun / 100f);


                //检查此温度是否合法
                try {
                    double temp = Double.parseDouble(tempStr);
                    // Fails the save with an error dialog when TempUtil.isGreaterthan rejects the
                    // value; a parse failure is only logged and the save goes on.
                    if (!TempUtil.isGreaterthan(temp)) {
                        new AlertDialog(mContext).showErrorDlg(BBTUtils.getTempInvalidTip());
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                float temp = TempUtil.getSavingTemp(tempStr);
                // The saving temperature must lie above MemData.mixFahrenheit and at or below
                // MemData.maxFahrenheit; anything else shows the invalid-temperature dialog.
                if (temp > MemData.mixFahrenheit() && temp <= MemData.maxFahrenheit()) {
                    Date doneDate = new Date(timeMillis);
                    String tempDoneDate = DateUtil.formatTimestampUS(doneDate, DateUtil.FROMAT_YYYYMMDD_24H);


                    DailyLogTrackerUtils.BBTLogSave("Manual", tempDoneDate);
                    TrackerUtils.trackEvent("Log/Data");

                    if (loadingDialog != null) {
                        loadingDialog.show();
                    }

                    // Kept for refreshView, which tracks the pending save and may open the
                    // analysis once the model reports back.
                    openAnalysisAfterBBTSaved = openNewAnalysis;
                    tempStr = String.valueOf(temp);
                    pendingPopupBBTSave = (new BBTSaveTrackV2.PendingSave(
                            "BBT Pop-up",
                            "BBT Pop-up",
                            tempStr,
                            doneDate,
                            tempId != null,
                            BBTInterferenceTag.normalize(interferenceTag) != null
                    ));
                    // A null temperature id means a new reading; otherwise the existing reading is
                    // edited.
                    if (tempId == null) {
                        saveBBTTemperature(new Date(timeMillis), tempStr);
                        AppLog.i("新加BBT time " + timeMillis + " 手动添加温度 " + temp);
                        CycleReportUtils.INSTANCE.firstEntry(timeMillis);
                    } else {
                        editBBTTemperature(tempId, new Date(timeMillis), tempStr);
                        AppLog.i("点击编辑BBT time " + timeMillis + " 温度 " + temp);
                    }
                    view.logBBTFinish(tempStr);
                } else {
                    new AlertDialog(mContext).showErrorDlg(BBTUtils.getTempInvalidTip());
                }

                TrackerUtils.trackEvent("BBT/Manual/Log", TrackCommonUtils.INSTANCE.getCommonDataMap());

            }

            @Override
            public void onStateClick(int currentState) {
                // State 0 opens the reconnect prompt, state 1 opens the device page for the
                // connected device, and any other state opens device pairing.
                if (currentState == 0) {
                    showBBTPairDeviceDlg(mContext, hri);
                } else if (currentState == 1) {

                    ARouter.getInstance().build("/profile/DevicesActivity")
                            .withString("hardware_mac", MemData.connDeviceMac)
                            .withTransition(taltedex.eh.com.shop2.R.anim.profile_slide_in_right, taltedex.eh.com.shop2.R.anim.profile_slide_out_left)
                            .navigation(mContext);
                } else {
                    ARouter.getInstance().build("/app/PairDeviceFlowActivity")
                            .withString("bbt_pair_entry_source", "Popup_Pair")
                            .navigation(mContext);

                }
            }
        });

        dialog.setV2EntrySource(fromHomepage ? "Homepage" : "Deeplink");

        // An existing reading fills the dialog with its polished value, id, time and interference
        // tag; otherwise the dialog starts empty at the given date.
        if (temp != null) {
            dialog.showHaveData(String.valueOf(TempUtil.getPolishedTemp(temp.getTemperature())), temp.getTemp_id(),
                    DateUtil.parseString(temp.getMeasure_date()).getTime(), temp.getInterferenceTag());
        } else {
            dialog.showNoData(date.getTime());
        }

        dialog.setTrackPage(TrackCommonUtils.INSTANCE.isPregnancy() ? "Pregnancy" : "TTC");

        if (view.isNewHomePage()) {
            HomeModuleUtils.INSTANCE.track("Home/LogBBT");
        } else {
            TrackerUtils.trackEvent("Homepage/BBT/PV", dialog.getTrackMap());
        }

        AppLog.i("录入BBT");
    }


    /**
     * Reloads every non-deleted temperature newest first and regroups them by day. It is
     * synchronized so the map is not rebuilt while another thread is filling it.
     */
    private synchronized void queryBBTRecords() {
        temperatureList = DBManager.getDaoInstance().getTemperatureDao().queryBuilder().where(TemperatureDao.Properties
                .User_id.eq(MemData.userId)).where(TemperatureDao.Properties.Deleted.eq(0))
                .orderDesc(TemperatureDao.Properties.Measure_date).list();
        dayTemperatureListMap.clear();
        for (Temperature temp : temperatureList) {
            String measure_date = temp.getMeasure_date();
            // Readings with a date shorter than ten characters cannot give a day key and are left
            // out of the map, though they stay in temperatureList.
            if (TextUtils.isEmpty(measure_date) || measure_date.length() < 10) {
                continue;
            }

            String day = measure_date.substring(0, 10);
            if (TextUtils.isEmpty(day)) {
                continue;
            }

            List<Temperature> temps = dayTemperatureListMap.get(day);
            if (temps == null) {
                temps = new ArrayList<>();
                dayTemperatureListMap.put(day, temps);
            }
            temps.add(temp);
        }
    }

    /**
     * Reruns the whole load for the view's shown date, since cycle colours are fetched as part of
     * that load.
     */
    private void reloadCycleColor() {
        initPeriodAndPregnancyData(view.getShowData());
    }

    /**
     * Returns the newest reading, since the list is sorted by measure date descending.
     */
    private Temperature lastTemp() {
        if (temperatureList == null || temperatureList.isEmpty()) return null;

        return temperatureList.get(0);
    }

    /**
     * Returns the largest T/C ratio of the strips, or -1 when there are none. A manual result ends
     * the scan at once: high gives 2 and low gives 0.1. Example: an auto strip at 0.9 followed by
     * a manual low strip returns 0.1, while the same strips in the other order also return 0.1
     * without reading the ratio.
     */
    private double maxRatio(List<TestStrip> testStripList) {
        double maxRatio = -1;
        if (testStripList != null && testStripList.size() > 0) {
            for (int i = 0; i < testStripList.size(); i++) {
                TestStrip testStrip = testStripList.get(i);
                if (testStrip.getResult() == 2) {
                    AppLog.d("maxRatio 手标high");
                    return 2D;
                }
                if (testStrip.getResult() == 1) {
                    AppLog.d("maxRatio 手标low");
                    return 0.1D;
                }
                double tcRatio = OvulationUtil.getRatio(testStrip.getAutoT(), testStrip.getAutoC(), testStrip.getManualT(), testStrip.getManualC());
                AppLog.d("tcRatio：" + tcRatio);
                if (tcRatio >= maxRatio) {
                    maxRatio = tcRatio;
                }
            }
        }
        AppLog.d("maxRatio：" + maxRatio + " end");
        return maxRatio;
    }

    /**
     * These static accessors give other code in this package read access to private state without
     * public getters.
     */
    static List allCurveListOf(HomeRevisionPresenter presenter) {
        return presenter.allCurveList;
    }

    static Map allDayMapOf(HomeRevisionPresenter presenter) {
        return presenter.allDayMap;
    }

    /**
     * Returns the date of the first state 3, 4 or 5 day and the date of the first state 5 day, in
     * that order. Either is left out when absent, so the list can hold zero, one or two values.
     */
    private List<Long> queryFertileWindow(List<DayUnitDSOutput> list) {
        List<Long> result = new ArrayList<>();
        if (list != null) {
            long startTime = 0;
            long endTime = 0;
            for (int i = 0; i < list.size(); i++) {
                DayUnitDSOutput unit = list.get(i);
                if (startTime == 0 && (unit.getPeriodState() == 3 || unit.getPeriodState() == 4 || unit.getPeriodState() == 5)) {
                    startTime = unit.date;
                }

                if (endTime == 0 && unit.getPeriodState() == 5) {
                    endTime = unit.date;
                }

                if (startTime != 0 && endTime != 0) {
                    break;
                }
            }

            if (startTime != 0) {
                result.add(startTime);
            }
            if (endTime != 0) {
                result.add(endTime);
            }

            return result;
        } else {
            return result;
        }
    }


    /**
     * Stores the guide link from the server for jumpEZTestGuide; on error the field stays as it
     * was.
     */
    private void queryLHGuide() {
        ServerApi.execute(ServerApi.apiService().testGuide(), new EmptyObserver<TestGuideResp>() {

            @Override
            public void onServerError(String tip, ApiErrorResponse response) {
                super.onServerError(tip, response);
            }

            @Override
            public void onSuccess(TestGuideResp testGuideResp) {
                super.onSuccess(testGuideResp);
                if (testGuideResp != null) {
                    testGuideUrl = testGuideResp.getUrl();
                }
            }
        });
    }

    static CompositeDisposable compositeDisposableOf(HomeRevisionPresenter presenter) {
        return presenter.compositeDisposable;
    }

    /**
     * Called by EventBus, since the constructor registers this presenter. Confirming shows loading
     * and fixes the forecast from the message time plus 86400.
     */
    @Subcriber
    private void receiveRemovePredictedPeriod(RemovePredictedPeriodMsg msg) {
        new NewCommonMessageDialog.Builder(mContext)
                .setContent(R.string.homepage_remove_period_prediction_tip)
                .setLeftText(R.string.common_no, dialog -> {

                })
                .setRightText(R.string.common_remove, new NewCommonMessageDialog.OnClickListener() {
                    @Override
                    public void click(NewCommonMessageDialog dialog) {
                        showLoading();
                        NewAlgInfoUtil.fixMenstruationStartForecast( msg.getTime()+24*60*60);
                        NewAlgInfoUtil.recordToCycle();
                    }
                }).show();

    }

    static int currentPositionOf(HomeRevisionPresenter presenter) {
        return presenter.currentPosition;
    }

    static FourInOneCycleSnapshots fourInOneCycleSnapshotsOf(HomeRevisionPresenter presenter) {
        return presenter.fourInOneCycleSnapshots;
    }

    /**
     * Sends the home load duration only once for this presenter.
     */
    private void trackHomeLoading(long startTime) {
        if (!trackFirst) {
            return;
        }
        trackFirst = false;
        TrackerUtils.trackEventOnePar("BootStrap/Home/Loading", "Duration", System.currentTimeMillis() - startTime);
    }

    static List iconListOf(HomeRevisionPresenter presenter) {
        return presenter.iconList;
    }

    static boolean isLogPeriodOf(HomeRevisionPresenter presenter) {
        return presenter.isLogPeriod;
    }

    /**
     * RxJava生命周期管理
     */
    public void addDispose(Disposable disposable) {
        compositeDisposable.add(disposable);
    }


    @Override
    public void editBBTTemperature(String dsValue, Date date, String remark) {
        newBBTModel.EditBBTTemperature(dsValue, date, remark);
    }

    public List<TestStrip> getAllOwnTestList() {
        return allOwnTestList;
    }

    public List<List<DayUnitDSOutput>> getAllCurveList() {
        return allCurveList;
    }

    /**
     * Clears the cached cycle data, ends pending requests and unregisters from EventBus. The
     * presenter should not be used for further loads after this.
     */
    @Override
    public void destroy() {
        allDayMap.clear();
        pregnancyCurveList.clear();
        allCurveList.clear();
        curveListSnapshot.clear();
        currentCycleDayList.clear();
        lastCycleDayList.clear();
        medicineRecordsList.clear();
        pregnancyInfo = null;
        compositeDisposable.dispose();
        CycleDayRecordUtil.getInstance().clearCache();
        EventBus.getDefault().unregister(this);
        // 每日洞察首页功能
        DailyInsightsUtils.Companion.getInstance().destroy();
    }

    /**
     * True when the date has a day entry from the last load.
     */
    @Override
    public boolean checkDateHaveDayDate(Date date) {
        String s = DateUtil.getSimpleDateForRecord(date);
        DayUnitDSOutput dayUnitDSOutput = allDayMap.get(s);
        return dayUnitDSOutput != null;
    }

    public DayUnitDSOutput getDayUnitDSOutput(Date date) {
        String s = DateUtil.getSimpleDateForRecord(date);
        return allDayMap.get(s);
    }


    @Override
    public PregnancyInfo checkPeriodOrPregnancy(Date date) {
        return HomeUtils.INSTANCE.checkPeriodOrPregnancy(date);
    }

    /**
     * Compares both dates at midnight so times of day do not matter, and shows a toast when the
     * date is in the future. Example: at 08:00 today, 00:30 tomorrow is in the future and today at
     * 23:00 is not.
     */
    public boolean checkDayInTheFuture(Date date) {
        LocalDateTime now = LocalDateTime.now();
        Date date1 = new LocalDateTime(now.getYear(), now.getMonthOfYear(), now.getDayOfMonth(), 0, 0, 0).toDate();
        LocalDateTime localDateTime = LocalDateTime.fromDateFields(date);
        Date date2 = new LocalDateTime(localDateTime.getYear(), localDateTime.getMonthOfYear(), localDateTime.getDayOfMonth(), 0, 0, 0).toDate();
        boolean after = date2.after(date1);
        if (after) {

            FormatUtil.showToast(mContext, mContext.getString(R.string.common_your_cannot_edit_future_data), 0);

        }
        return after;
    }


    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The key comes from DateUtil.getYYMMDDStr and has to match the ten-character prefix used when
     * the map was built.
     */
    public DayTestList getDayTestList(DayUnitDSOutput bountyDSOutput) {
        if (bountyDSOutput == null) {
            return null;
        }
        String specifiedDate = DateUtil.getYYMMDDStr(bountyDSOutput.getDate());
        return dayTestStripListMap.get(specifiedDate);
    }

    /**
     * 获取周期数
     **/
    public int getCycleNum(DayUnitDSOutput day) {
        if (day == null) {
            return 0;
        }
        if (day.cycleNum == -1) {
            AlgCycle fatherAlgCycle = CycleDataUtils.getInstance()
                    .getCycle(day.date / 1000L);
            if (fatherAlgCycle != null) {
                day.cycleNum = fatherAlgCycle.getCyc_number();
            } else {
                day.cycleNum = 0;
            }
        }
        return day.cycleNum;
    }

    /**
     * 获取当前选中的周期
     **/
    public CharSequence getCycleState(DayUnitDSOutput dayUnit) {
        if (dayUnit == null) {
            return "";
        }
        cyclePar = null;

        boolean futureData = dayUnit.date > nowDayDate.getTime();

        int cycleNum = getCycleNum(dayUnit);

        if (cycleNum == 0 && !futureData) {
            // 未填写例假日期，将没有周期
            return mContext.getString(R.string.more_more_how_to_get_pregnant_fast);
        }

        int maxCycleNum = 0, recentCycleNumber = 0;
        CycleColorResp showResp = null;
        if (cycleColorList != null) {
            // Scans every colour entry. The entry matching the day's cycle is shown. maxCycleNum
            // ends as the number of the last entry whose start gives a non-negative interval to
            // nowDayDate, and recentCycleNumber as the last one not predicted.
            for (CycleColorResp resp : cycleColorList) {
                // 在周期列表里找到所在周期
                if (cycleNum == resp.getCycleNumber()) {
                    showResp = resp;
                }
                // 寻找最近周期
                int number = resp.getCycleNumber();
                long daysyesterToDate = DateUtil.getDayInterval(DateUtil.stringToDate(resp.cycleStart), nowDayDate);
                if (daysyesterToDate >= 0) {
                    maxCycleNum = number;
                }
                if (!resp.predicated) {
                    recentCycleNumber = number;
                }
            }
        }

        boolean isFollicularPhase = dayUnit.getPeriodState() == 2 && !dayUnit.isDPO();

        if (showResp == null) {
            return null;
        }
        String cycleColor = showResp.getCycleColor();
        // A late day is always treated as the current cycle, so previous becomes false below.
        if (dayUnit.isLate) {
            // 对于推迟期，按当前周期
            maxCycleNum = cycleNum;
        }
        // 是否是历史周期
        boolean previous = cycleNum < maxCycleNum;
        // `当前周期`则不标为历史周期样式。
        if (previous && DateUtil.getDayInterval(DateUtil.stringToDate(showResp.cycleEnd), nowDayDate) < 0) {
            previous = false;
        }


        AppLog.d(String.format("是否历史周期: %s , 用户当前的周期: %s , 查看的日期: %s , showResp: %s", previous, maxCycleNum, DateUtil.getYYMMDDStr(dayUnit.date), showResp));


        // Example: cycle 3, latest confirmed cycle 4, not previous and in the follicular phase
        // gives
        // cycleNumber=3&recentCycleNumber=4&startDate=...&endDate=...&previous=false&isFollicularPhase=true,
        // with the colour items added when present.
        cyclePar = String.format("cycleNumber=%d&recentCycleNumber=%d&startDate=%s&endDate=%s&previous=%s&isFollicularPhase=%s", cycleNum, recentCycleNumber, showResp.getCycleTime(true), showResp.getCycleTime(false), previous, isFollicularPhase);
        CycleColorResp.ColorItemDTO colorItem = showResp.getColorItem();
        if (colorItem != null) {
            cyclePar += String.format("&lh=%s&bbt=%s&cycleColor=%s", colorItem.getLh(), colorItem.getBbt(), colorItem.getCycleColor());
        }
        if (dayUnit.isLate) {
            cyclePar = cyclePar + "&predicated=true&dayslate=" + dayUnit.lateDay;
            return mContext.getString(R.string.homepage_view_my_cycle_status);
        }
        if (showResp.predicated && futureData) {
            return null;
        }

        String suffix = mContext.getString(previous ? R.string.homepage_previous_cycle_status : R.string.homepage_current_cycle_status);
        String cycleColor1 = "";
        if (!TextUtils.isEmpty(cycleColor)) {
            // An unknown colour name leaves the label empty but still returns the bold, underlined
            // suffix.
            switch (cycleColor) {
                case "GREEN":
                    cycleColor1 = mContext.getString(R.string.cycle_report_green);
                    break;
                case "YELLOW":
                    cycleColor1 = mContext.getString(R.string.cycle_report_yellow);
                    break;
                case "GRAY":
                    cycleColor1 = mContext.getString(R.string.cycle_report_gray);
                    break;
                case "WHITE":
                    cycleColor1 = mContext.getString(R.string.common_white);
                    break;
            }
        } else {
            return null;
        }
        SpannableString ss = new SpannableString(suffix + " " + cycleColor1);
        ss.setSpan(new StyleSpan(Typeface.BOLD), suffix.length() + 1, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new UnderlineSpan(), suffix.length() + 1, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ss;

    }

    /**
     * Builds the same parameters as getCycleState for the view's shown date, without the text.
     * When data is missing it returns an empty string for today or future dates and null for past
     * dates. For a predicted cycle on a future date it returns an empty string.
     */
    public String getCycleStatePar() {

        Date showDate = view.getShowData();
        DayUnitDSOutput dayUnit = getDayUnitDSOutput(showDate);

        boolean isToday = DateUtil.isSameDay(showDate, nowDayDate);
        boolean futureData = showDate.getTime() > nowDayDate.getTime();
        boolean allowEmpty = isToday || futureData;


        if (dayUnit == null) {
            return allowEmpty ? "" : null;
        }

        int cycleNum = getCycleNum(dayUnit);

        if (cycleNum == 0) {
            return allowEmpty ? "" : null;
        }
        int maxCycleNum = 0, recentCycleNumber = 0;
        CycleColorResp showResp = null;
        if (cycleColorList != null) {
            for (CycleColorResp resp : cycleColorList) {
                // 在周期列表里找到所在周期
                if (cycleNum == resp.getCycleNumber()) {
                    showResp = resp;
                }
                // 寻找最近周期
                int number = resp.getCycleNumber();
                long daysyesterToDate = DateUtil.getDayInterval(DateUtil.stringToDate(resp.cycleStart), nowDayDate);
                if (daysyesterToDate >= 0) {
                    maxCycleNum = number;
                }
                if (!resp.predicated) {
                    recentCycleNumber = number;
                }
            }
        }

        boolean isFollicularPhase = dayUnit.getPeriodState() == 2 && !dayUnit.isDPO();

        if (showResp == null) {
            return allowEmpty ? "" : null;
        }
        if (dayUnit.isLate) {
            // 对于推迟期，按当前周期
            maxCycleNum = cycleNum;
        }
        // 是否是历史周期
        boolean previous = cycleNum < maxCycleNum;
        // `当前周期`则不标为历史周期样式。
        if (previous && DateUtil.getDayInterval(DateUtil.stringToDate(showResp.cycleEnd), nowDayDate) < 0) {
            previous = false;
        }

        AppLog.devLog(String.format("是否历史周期: %s , 用户当前的周期: %s , 查看的日期: %s , showResp: %s", previous, maxCycleNum, DateUtil.getYYMMDDStr(dayUnit.date), showResp));


        String temp = String.format("cycleNumber=%d&recentCycleNumber=%d&startDate=%s&endDate=%s&previous=%s&isFollicularPhase=%s", cycleNum, recentCycleNumber, showResp.getCycleTime(true), showResp.getCycleTime(false), previous, isFollicularPhase);
        CycleColorResp.ColorItemDTO colorItem = showResp.getColorItem();
        if (colorItem != null) {
            temp += String.format("&lh=%s&bbt=%s&cycleColor=%s", colorItem.getLh(), colorItem.getBbt(), colorItem.getCycleColor());
        }

        if (dayUnit.isLate) {
            temp += "&predicated=true&dayslate=" + dayUnit.lateDay;
        }
        if (showResp.predicated && futureData) {
            return "";
        }
        return temp;
    }


    /**
     * Returns the first banner whose page matches, or null when the list has not loaded.
     */
    public CalendarBannerResp getBannerResp(String page) {
        if (!TextUtils.isEmpty(page) && bannerRespList != null && !bannerRespList.isEmpty()) {
            for (CalendarBannerResp resp : bannerRespList) {
                if (resp != null) {
                    if (TextUtils.equals(resp.bannerPage, page)) {
                        return resp;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Reads the first ten characters of the date, so a shorter string throws.
     */
    public String getBeginCycle(String currentDate) {
        CycleStartAndEnd cycleStartAndEnd = new CycleStartAndEnd();
        String timeStr = DateUtil.getDate12(currentDate.substring(0, 10));
         return cycleStartAndEnd.getCycleStartAndEnd(timeStr).getCycleStartDate();
    }


    /**
     * For any cycle but the first, the date is moved to its cycle start first. The result is true
     * only when exactly one matching, non-deleted cycle has that confirmed start.
     */
    public boolean getCycleConfirm(String currentDate, int cycleNumber) {
        AlgCycleDao cycleDao = DBManager.getDaoInstance().getAlgCycleDao();
        String currentCycleDate = currentDate;
        if (cycleNumber != 1) {
            currentCycleDate = getBeginCycle(currentCycleDate);
        }
        List<AlgCycle> cycles = cycleDao.queryBuilder().where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId)).where(AlgCycleDao.Properties.Cyc_number.notEq(-100)).where(AlgCycleDao.Properties.Cyc_menstruation_start_confirm.eq(currentCycleDate)).where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99")).where(AlgCycleDao.Properties.Deleted.eq(0)).orderAsc(AlgCycleDao.Properties.Cyc_number).list();
        return cycles != null && cycles.size() == 1;

    }

    public Btrecord getBtrecord() {
        return btrecord;
    }

    @Override
    public Temperature hasTemp(Date date) {
        String date12 = DateUtil.getDate12(date);
        AppLog.i("home hasTemp date" + date.getTime());
        Btrecord btRecord = MemData.getTimeBtrecordMap().get(date12);
        if (btRecord!=null){
            AppLog.i("home hasTemp btRecord" + btRecord.getRecord_date());
            List<Temperature> temList = btRecord.getTemperatureList();
            AppLog.i("home hasTemp btRecord" + temList);
            if (temList!=null&&temList.size()>0){
                return temList.get(temList.size()-1);
            }else {
                return null;
            }
        }else {
            AppLog.i("home hasTemp btRecord 空");
        }
        return null;
    }

    /**
     * Asks HomeModuleUtils for the adapters of the current page type and hands the list to the
     * view.
     */
    public void initFunctionAdapter() {
        List adapterList = new ArrayList<>();
        int pageType = view.getPageType();
        adapterList.addAll(HomeModuleUtils.INSTANCE.getAdapters(pageType, help,
                item -> showOrDismissLoading((Boolean) item),
                getModuleBean()));
        if (view != null) {
            view.getHomePageBottomAdapters(adapterList);
        }
    }

    public boolean isTC(){
        return TrackCommonUtils.INSTANCE.isTrackCycle();
    }

    public boolean isHomeV4() {
        return HomeV4Switch.isHomeV4PageType(view.getPageType());
    }

    public boolean isHomeV2() {
        return view.getPageType() == 4;
    }

    public boolean isHomeV3() {
        return view.getPageType() == 5;
    }

    public boolean isHaveLhTest() {
        return haveLhTest;
    }

    public boolean isInitCycleData() {
        return initCycleData;
    }

    /**
     * Starts a full reload for the given date. The task runs on an io thread and delivers on the
     * main thread. Both the result and the error path drop the outcome if the signed-in user
     * changed meanwhile. Otherwise they complete the snapshot request (null on error) and push the
     * current lists and selected index to the view.
     */
    @Override
    public void initPeriodAndPregnancyData(Date nowDayDate) {
        AppLog.devLog("initPeriodAndPregnancyData");

        long mStartTime = System.currentTimeMillis();
        FourInOneCycleSnapshots.Request request = fourInOneCycleSnapshots.begin(MemData.userId);
        Disposable disposable = Observable.create(new HomeRevisionPresenter.RequestCurveList3Task(request,
                        nowDayDate, mStartTime))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FourInOneCycleSnapshots.Snapshot>() {
                    @Override
                    public void accept(FourInOneCycleSnapshots.Snapshot snapshot) throws Exception {
                        if (request.getUserId() != MemData.userId) {
                            return;
                        }
                        fourInOneCycleSnapshots.complete(request, MemData.userId, snapshot);
                        if (view != null) {
                            AppLog.d("pregnancyCurveEntityList："
                                    + pregnancyCurveList.size());
                            view.getCurveListAndPregnancyInfo(pregnancyInfo,
                                    allCurveList, pregnancyCurveList,
                                    currentPosition, true);
                            view.checkPeriodState(isLogPeriod);
                        }
                        trackHomeLoading(mStartTime);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (request.getUserId() != MemData.userId) {
                            return;
                        }

                        // On error the view still receives whatever the shared lists hold, so the
                        // loading state can end.
                        fourInOneCycleSnapshots.complete(request, MemData.userId, null);
                        if (view != null) {
                            AppLog.d("pregnancyCurveEntityList："
                                    + pregnancyCurveList.size());
                            view.getCurveListAndPregnancyInfo(pregnancyInfo,
                                    allCurveList, pregnancyCurveList,
                                    currentPosition, true);
                            view.checkPeriodState(isLogPeriod);
                        }
                        trackHomeLoading(mStartTime);
                    }
                });
        compositeDisposable.add(disposable);
    }

    public FourInOneCycleSnapshots.Snapshot getFourInOneCycleSnapshot() {
        return fourInOneCycleSnapshots.get(MemData.userId);
    }

    /**
     * The banner is requested only for page type 1.
     */
    @Override
    public void initBottomAdapters(Date date) {
        initFunctionAdapter();
        if (view.getPageType() == 1) {
            getHomeBanner();
        }
    }

    /**
     * Resets btrecord to a fresh record for the date and copies in the matching entry from MemData
     * when one exists, then updates the sex and weight views. checkDailyLogFinish is called on the
     * error path too, so the view is told either way.
     */
    @Override
    public void initDailyLogs(Date nowDayDate) {
        AppLog.d("initDailyLogs begin");
        try {
            String curDate = DateUtil.getSimpleDateForRecord(nowDayDate);
            btrecord = new Btrecord();
            btrecord.setRecord_date(curDate);
            List<Btrecord> btrecordList = MemData.getBtrecordList();
            for (int i = 0; i < btrecordList.size(); i++) {
                if (curDate.equals(btrecordList.get(i).getRecord_date())) {
                    btrecord.setBtRecordData(btrecordList.get(i));
                    break;
                }
            }
            int period_property = btrecord.getPeriod_property();
            int flow_amount = taltedex.eh.com.utillibrary.util.AppUtils.divideBytes(period_property, 1, 2);
            int cramp_degree = taltedex.eh.com.utillibrary.util.AppUtils.divideBytes(period_property, 1, 3);
            int flow_color = taltedex.eh.com.utillibrary.util.AppUtils.divideBytes(period_property, 1, 4);
            int discharge_property = taltedex.eh.com.utillibrary.util.AppUtils.divideBytes(period_property, 1, 5);

            float weight = btrecord.getPregnancyWeight();
            int weightUnit = btrecord.getPregnancyWeightUnit();

            if (view != null) {
                view.checkSexState(btrecord.getHadSex());
                view.setWeightData(weightUnit, weight);
                view.checkDailyLogFinish();
            }
            AppLog.d("initDailyLogs end");
        } catch (Exception e) {
            AppLog.d("initDailyLogs 发生异常：" + e.toString());
            if (view != null) {
                view.checkDailyLogFinish();
            }
            e.printStackTrace();
        }
    }

    /**
     * Uses the notice cached in AppSp when present. Otherwise it fetches it, caching the JSON on
     * success and an empty string on error, so the next call asks the server again.
     */
    @Override
    public void getFTCNoticeInfo() {
        String ftcNoticeInfoStr = AppSp.getInstance().getFTCNoticeInfo();
        if (TextUtils.isEmpty(ftcNoticeInfoStr)) {
            ServerApi.getFTCNoticeInfo(new HttpObserver<FTCNoticeInfo>() {
                @Override
                public void onServerError(String apiId, ApiErrorResponse error) {
                    AppLog.d("获取FTCNoticeInfo失败：" + error.toString());
                    AppSp.getInstance().saveFTCNoticeInfo("");
                }

                @Override
                public void onSuccess(FTCNoticeInfo ftcNoticeInfo) {
                    if (ftcNoticeInfo != null) {
                        AppLog.d("获取FTCNoticeInfo成功：" + ftcNoticeInfo);
                        AppSp.getInstance().saveFTCNoticeInfo(new Gson().toJson(ftcNoticeInfo));
                        if (view != null) {
                            view.showFTCView();
                        }
                    }
                }
            });
        } else {
            if (view != null) {
                view.showFTCView();
            }
        }
    }

    /**
     * Summary of a day's LH strips; each flag only turns on, so adding strips can never clear a
     * result.
     */
    public static class LHTest {
        public boolean haveTest = false;
        public boolean low = false;
        public boolean high = false;
        public boolean peak = false;

        /**
         * With no LH test this returns true, so callers treat an untested day like a high or peak
         * day.
         */
        public boolean highOrPeakOrNoTest() {
            if (!haveTest) {
                return true;
            }
            return high || peak;
        }

        public void haveLow(boolean haveLow) {
            this.low = this.low || haveLow;
        }

        public void haveHigh(boolean haveHigh) {
            this.high = this.high || haveHigh;
        }

        public void havePeak(boolean havePeak) {
            this.peak = this.peak || havePeak;
        }
    }


    /**
     * Builds the home tip followed by a purple link suffix. A predicted period day up to today
     * gets the hCG or period text with the switch-to-pregnancy suffix, underlined. Other days get
     * a text chosen by period state with the learn-more suffix. From state 3 on, an AI text, when
     * present, replaces the chosen tip.
     */
    public CharSequence getDocument2(DayUnitDSOutput dsOutput) {
        stateType = 0;
        String content = "";
        if (dsOutput == null) {
            return content;
        }

        String dayStr = DateUtil.getYYMMDDStr(dsOutput.getDate());
        DayTestList dayTestList = dayTestStripListMap.get(dayStr);

        boolean isForecast = dsOutput.isForecastData();
        String scanQR = "";
        if (dsOutput.isPredictPeriod() && dsOutput.getDate() <= nowDayDate.getTime()) {//月经期
            stateType = 1;
            if (dayTestList != null && dayTestList.haveHCGPos()) {
                content = mContext.getString(AppResources.string.homepage_text_hcg_positive_track_preg);
                SpannableTextUtils.ResultBean bean = SpannableTextUtils.getInstance().getText(content);
                // Without a marked part the plain string is returned with no suffix.
                if (bean == null) return content;
                SpannableString spContent = new SpannableString(bean.resultText + " \u203a");
                spContent.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(taltedex.eh.com.chart.ChartResIds.color.chart_9e3cf8)), bean.startIndex.get(0), spContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spContent;
            } else if (dayTestList != null && dayTestList.haveHCGNeg()) {
                content = getString(AppResources.string.home_hcg_neg_tip2);
            } else {
                content = mContext.getString(AppResources.string.homepage_text_log_period_track_preg);
            }
            scanQR = mContext.getString(AppResources.string.homepage_switch_to_pregnancy_tip);
        } else {
            LHTest lhTest = null;
            if (dayTestList != null) {
                lhTest = dayTestList.lhTest();
            } else {
                lhTest = new LHTest();
            }

            // The learn-more link then leads to the LH guide, which the tracking below reflects.
            if (!lhTest.haveTest && haveLhTest) {
                stateType = 2;
            }

            scanQR = mContext.getString(AppResources.string.guarantee_learn_more);
            int periodState = dsOutput.getPeriodState();
            switch (periodState) {
                case 1:
                    content = mContext.getString(isForecast ? AppResources.string.homepage_chart_period_predicted_doc : AppResources.string.homepage_text_confirm_period);
                    break;
                case 2:
                    // Days after ovulation total the next-menstruation value plus the ovulation
                    // distance minus one, and the count is capped at 14. Example: 2 days left and
                    // distance -6 give 7, so the one-of-several-days-left text with 2 is shown. 5
                    // days left and distance -10 give 14, so the remaining days become 4, and with
                    // a distance below -4 the general tip is used.
                    if (dsOutput.isDPO()) {
                        int dpoIndex = dsOutput.homePageNextMenstruation;
                        int ovIndex = Math.abs(dsOutput.getHomePageOvulation());
                        int OV_DPO_NUM = dpoIndex + ovIndex - 1;
                        AppLog.devLog("dpo的天数: " + OV_DPO_NUM + ",距离排卵日天数: " + ovIndex);
                        if (OV_DPO_NUM >= 14) {
                            if (ovIndex >= 14) {
                                // This returns a plain string without the link suffix.
                                return mContext.getString(AppResources.string.home_take_pregnancy_test);
                            }
                            dpoIndex = 14 - ovIndex;
                        }
                        if (dpoIndex <= 3) {
                            content = dpoIndex == 1 ? mContext.getString(AppResources.string.homepage_end_cycle_tip)
                                    : mContext.getString(AppResources.string.homepage_end_cycle_tip_02, String.valueOf(dpoIndex));
                        } else if (dsOutput.getHomePageOvulation() >= -4) {
                            AppLog.devLog("黄体期前4天");
                            if (dayTestList != null && dayTestList.isDown) {
                                content = mContext.getString(AppResources.string.homepage_dpo_tips);
                            } else {
                                content = mContext.getString(AppResources.string.homepage_dpo_tips_2);
                            }
                        } else {
                            content = mContext.getString(AppResources.string.homepage_dpo_tips);
                        }
                    } else {
                        // Before ovulation, a high or peak strip gives the fertile-window text.
                        // Otherwise the text depends on whether the cycle has any LH strip.
                        if (lhTest.high || lhTest.peak) {
                            content = mContext.getString(AppResources.string.homepage_text_peak_or_high_fertile_window);
                        } else {
                            if (!dsOutput.cycleHaveLHTestList) {
                                content = mContext.getString(AppResources.string.homepage_text_no_tests_cycle_fertile_window);
                            } else {
                                content = mContext.getString(AppResources.string.homepage_text_low_or_none_fertile_window);
                            }
                        }
                    }
                    break;
                case 3:
                    content = lhTest.highOrPeakOrNoTest()
                            ? mContext.getString(AppResources.string.homepage_text_not_low_tests_in_high_fertility)
                            : mContext.getString(AppResources.string.homepage_high_fertility_tip);
                    break;
                case 4:
                case 5:
                    if (stateType == 0) {
                        stateType = 3;
                    }
                    if (lhTest.highOrPeakOrNoTest() || dsOutput.isCycleHaveLHPeak()) {
                        content = mContext.getString(logSexTitle ? AppResources.string.homepage_chart_peak_fertitly_tip: AppResources.string.homepage_chart_high_chance_to_get_pregnant);
                    } else {
                        content = mContext.getString(AppResources.string.homepage_pre_ovualtion_day_tip);
                    }
                    break;
                default:
                    break;
            }
            // From state 3 on, a non-empty AI text replaces the tip above
            if (periodState >= 3) {
                String text = YearCalendarDataUtils.getInstance()
                        .isAiPeakFertileWindowToClosePeriod(mContext, dsOutput);
                if (!TextUtils.isEmpty(text)) {
                    content = text;
                }
            }
            // Tracked once per text build, naming the page the link will open.
            TrackerUtils.trackEvent("Home/Top/Learn/PV",
                    Collections.singletonMap("Page", stateType == 2 ? "LHGuide" : "Education"));
        }

        // Only the suffix is coloured, starting right after the tip and its separating space.
        SpannableString spContent = new SpannableString(content + " " + scanQR);
        spContent.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(taltedex.eh.com.chart.ChartResIds.color.chart_9e3cf8)), content.length(), spContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (stateType == 1) {
            spContent.setSpan(new UnderlineSpan(), content.length(), spContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spContent;
    }


    public CharSequence getDocument3(DayUnitDSOutput dsOutput) {
        return getDocument3(dsOutput,false);
    }

    /**
     * Keeps the banner's link as the home deep link only when both the image and link URLs are
     * present; on error the view is given a null banner.
     */
    @Override
    public void getHomeBanner() {
        HisOrderMembership hisOrderMembership = ScreenAdUtils.getInstance().getHisOrderMembership(this.mContext);

        ServerApi.getHomeBanner(hisOrderMembership, new HttpObserver<HomeBannerModel>() {
            @Override
            public void onServerError(String apiId, ApiErrorResponse error) {
                AppLog.e("首頁banner为null");
                if (view != null) {
                    view.initHomeBanner(null);
                }
            }

            @Override
            public void onSuccess(HomeBannerModel homeBannerModel) {
                if (homeBannerModel != null && !TextUtils.isEmpty(homeBannerModel.getBannerUrl()) && !TextUtils.isEmpty(homeBannerModel.getLinkUrl())) {
                    ResourceRequestUtil.getInstance().homepageDeeplink = homeBannerModel.getLinkUrl();
                }
                if (view != null) {
                    view.initHomeBanner(homeBannerModel);
                }
            }
        });
    }

    /**
     * Requests the links for the six banner ids. Success replaces the banner list and resets the
     * pregnancy story state so it can be fetched again.
     */
    public void getMembershipBannerLink() {
        List<String> bannerIdList = new ArrayList<>();
        bannerIdList.add("CallendarOvuV4");
        bannerIdList.add("TTCHOMEPAGE_TOP_ICON");
        bannerIdList.add("PREGNANCYHOMEPAGE_TOP_ICON");
        bannerIdList.add("HOMEPAGE_TOP_ICON_PREGNANCY_STORY");
        bannerIdList.add("TTCHomePage_Bottom_Banner");
        bannerIdList.add("PREGNANCYHOMEPAGE_BOTTOM_BANNER");
        MembershipUtils.queryBannersPageLink(bannerIdList, new EmptyObserver<List<CalendarBannerResp>>() {
            @Override
            public void onSuccess(List<CalendarBannerResp> response) {
                super.onSuccess(response);
                bannerRespList = response;
                pregnancyStoryYesterdayCount = null;
                hasPregnancyStoryTab = null;
                pregnancyStorySummaryRequested = false;
                view.mbBannerSuccess();
            }
        });
    }

    public List<Temperature> getTemperatureList() {
        return temperatureList;
    }

    public List<TestStrip> getOwnTestList() {
        return ownTestList;
    }

    public Integer getPregnancyStoryYesterdayCount() {
        return pregnancyStoryYesterdayCount;
    }

    public boolean hasPregnancyStoryTab() {
        return Boolean.TRUE.equals(hasPregnancyStoryTab);
    }


    public List<List<DayUnitDSOutput>> getNewAllCurveList() {
        return curveListSnapshot.copy();
    }

    @Override
    public List<PregnancyInfo> getPregnancyInfoList() {
        return pregnancyModel.getPregnancyInfo();
    }

    /**
     * Moves the time to the last day of its month at 23:59:59.999 in the default time zone; the
     * two add calls with 0 change nothing. Example: any day of a 30-day month becomes the 30th at
     * the last millisecond.
     */
    public Long getMonthEndTime(Long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getDefault());
        calendar.setTimeInMillis(timestamp);
        calendar.add(Calendar.YEAR, 0);
        calendar.add(Calendar.MONTH, 0);
        calendar.set(Calendar.DAY_OF_MONTH,
                calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTimeInMillis();
    }

    public boolean isNewReport() {
        return CycleReportUtils.INSTANCE.isReportTips() && CycleReportUtils.INSTANCE.haveNewCycleReport();
    }

    /**
     * Refreshes the modules of the current page type each time the page resumes.
     */
    public void onResume() {
        help.changeResume(true);
        if (view != null) {
            HomeModuleUtils.INSTANCE.refresh(view.getPageType());
        }
    }

    public void onPause() {
        help.changeResume(false);
    }

    /**
     * Tracks a sex log by whether its day lies inside that cycle's fertile window. The window runs
     * from the first state 3, 4 or 5 day to the first state 5 day. Days outside any loaded cycle,
     * with an out-of-range cycle index, or in a cycle with no fertile days are only logged.
     */
    public void sexTrack(LogSexMsg logSexMsg) {
        Date date = new Date(logSexMsg.dateTime);
        DayUnitDSOutput output = getDayUnitDSOutput(date);
        if (output == null) {
            AppLog.d("receiverLogSex:不是周期内数据,time: " + logSexMsg.dateTime);
            return;
        }
        int currentCyclePosition = output.getCurrentCycle() - 1;
        if (allCurveList == null || (currentCyclePosition < 0 || currentCyclePosition >= allCurveList.size())) {
            AppLog.d("receiverLogSex:currentCyclePosition 越界," + output.toString());
            return;
        }
        List<Long> longList = queryFertileWindow(allCurveList.get(currentCyclePosition));
        if (longList.isEmpty()) {
            AppLog.d("receiverLogSex:没有查到周期数据," + output.toString());
            return;
        }
        //查看sex是否在排卵期
        if (output.date < longList.get(0) || output.date > longList.get(longList.size() - 1)) {
            AppLog.d("receiverLogSex:不在 Fertility Window, " + output.toString());
            AppLog.d("receiverLogSex value, " + logSexMsg.value);

            Map<String, Object> params = TrackCommonUtils.INSTANCE.getCommonDataMap();
            params.put("Value", logSexMsg.value);
            TrackerUtils.trackEvent("Sex/Log/Save/NotFertileWindow", params);
            return;
        }

        AppLog.d("receiverLogSex:在Fertility Window  并且记录了sex, " + output.toString());
        TrackerUtils.trackEventOnePar("84feebe4ecdc0e33a59186ad434a7f91c022a5ff30f906", "SexType",
                logSexMsg.value);

    }

    @Override
    public void refreshView() {
        if (pendingPopupBBTSave != null) {
            pendingPopupBBTSave.track();
            pendingPopupBBTSave = null;
        }
        if (null != view) {
            view.logBBTFinish("");
            if (null != loadingDialog) {
                loadingDialog.dismiss();
            }
            MyToastUtils.showIconToast(mContext.getString(R.string.profile_privacy_saved_to_your_account));
            if (openAnalysisAfterBBTSaved) {
                openAnalysisAfterBBTSaved = false;
                BBTAnalysisNavigator.openNewAnalysis(mContext);
            }
        }
    }

    public void setAdapterTrack() {
        help.setPvTrack(true);
        help.track();
    }

    @Override
    public void saveBBTTemperature(Date date, String temper) {
        newBBTModel.saveBBTTemperature(date, temper);
    }

    /**
     * Runs the database read off the calling thread.
     */
    public void queryBBT() {
        AppLog.devLog("queryBBT...");

        ThreadManager.getInstance().execute(() -> queryBBTRecords());
    }

    /**
     * Stores the colours and clears cyclePar so the next request rebuilds it. Server errors are
     * ignored and the earlier list stays.
     */
    public void queryCycleColor() {
        ServerApi.execute(ServerApi.apiService().cycleColor(),
                new HttpObserver<List<CycleColorResp>>() {

                    @Override
                    public void onSuccess(List<CycleColorResp> cycleColorRespList) {
                        cycleColorList = cycleColorRespList;
                        cyclePar = null;

                        view.refreshCycleState();
                    }

                    @Override
                    public void onServerError(String error, ApiErrorResponse errorResponse) {

                    }

                });
    }

    /**
     * Fetches the story summary at most once per banner load, and only when the story banner
     * exists. The flag is set before the request, so a failure is not retried until banners
     * reload.
     */
    public void queryPregnancyStorySummaryIfNeeded() {
        if (pregnancyStorySummaryRequested) {
            return;
        }
        CalendarBannerResp bannerResp = getBannerResp("HOMEPAGE_TOP_ICON_PREGNANCY_STORY");
        if (bannerResp == null || bannerResp.isEmpty()) {
            return;
        }
        pregnancyStorySummaryRequested = true;
        ServerApi.execute(ServerApi.apiService().getPregnancyStorySummary(),
                new EmptyObserver<PregnancyStorySummaryResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(PregnancyStorySummaryResp resp) {
                        super.onSuccess(resp);
                        pregnancyStoryYesterdayCount = resp == null ? null : resp.yesterdayPregnancyUserCount;
                        hasPregnancyStoryTab = resp != null && Boolean.TRUE.equals(resp.hasPregnancyStoryTab);
                        if (view != null) {
                            view.mbBannerSuccess();//刷新banner
                        }
                    }
                });
    }

    /**
     * Reloads only when the page has a cycle status module; a positive delay posts the reload
     * through the handler instead.
     */
    public void refreshCycleColor(long delay) {
        if (HomeModuleUtils.INSTANCE.haveModule(view.getPageType(), HomeModuleStyle.CycleStatus.name())) {
            // 有延迟时交给 Handler 延后刷新
            if (delay > 0) {
                mHandler.postDelayed(() -> initPeriodAndPregnancyData(view.getShowData()), delay);
                return;
            }
            initPeriodAndPregnancyData(view.getShowData());
        }
    }

    /**
     * Future dates are refused with a toast before the message gate runs.
     */
    @Override
    public void onSaveSex(Date date) {
        if (checkDayInTheFuture(date)) {
            return;
        }
        MessageDialogManager.getInstance().checkLocalDialogClickShowListener(mContext, "HOME_LOG_SEX",
                () -> showSexDialog(date));
    }

    @Override
    public void logWeight(Date date) {

        AppUtils.tryOpenModule(mContext,"https://app.example/inapp/myWeight");

    }

    /**
     * The mood dialog saves straight through the model on confirm.
     */
    @Override
    public void onSaveMoods(Date date) {
        MoodsDialog dialog = new MoodsDialog(mContext, btrecord);
        dialog.builder().setCanceledOnTouchOutside(true)
                .setOnSave(mood -> saveMoodsFor(date, mood)).show();
    }

    /**
     * Saving writes the notes at once; cancelling goes through confirmNotesSave, which may ask
     * whether to keep the typed text.
     */
    @Override
    public void onSaveNotes(Date date) {
        NotesDialog dialog = new NotesDialog(mContext, btrecord);
        dialog.builder().setCanceledOnTouchOutside(false)
                .setOnSave(s -> saveNotesFor(date, s))
                .setonCancel(s -> confirmNotesSave(dialog, date, s))
                .show();
    }


    public void setIconList(List<HomeActResp> iconList) {
        this.iconList = iconList;
    }

    /**
     * Tracks the prompt view with the current mode and hands the same parameters to the reconnect
     * handler, which tracks its buttons with them.
     */
    public void showBBTPairDeviceDlg(Activity activity, HomeRevisionContract.HomeRevisionInterface revisionInterface) {
        if (activity == null) {
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("page", TrackCommonUtils.INSTANCE.isPregnancy()?"Pregnancy":"TTC");
        TrackerUtils.trackEvent("Reconnect/Popup/PV", params);
        BleUtils.recordBBT(activity, new ReconnectPermissionResult(this, activity, revisionInterface, params));
    }

    public void logBBT(Activity activity, Date date, HomeRevisionContract.HomeRevisionInterface revisionInterface, boolean isForce) {
        logBBT(activity, date, revisionInterface, isForce, false);
    }

    /**
     * From the home button both the camera shortcut and the new analysis jump are allowed.
     */
    public void logBBTFromHomeButton(Activity activity, Date date, HomeRevisionContract.HomeRevisionInterface revisionInterface) {
        logBBT(activity, date, revisionInterface, true, true);
    }

    /**
     * 同步性生活的title
     */
    public void refreshLogSexTitle(boolean isLogSexViewShow) {
        if (logSexTitle != isLogSexViewShow) {
            AppLog.d("需要改变 首页显示的模式");
            List<DailyLogEntity> entitySettingList = DailyLogSettingUtil.getInstance().getDailyLogEntitySettingList();
            if (entitySettingList == null) {
                return;
            }
            for (DailyLogEntity entity : entitySettingList) {
                if (!entity.isLogSexName()) {
                    continue;
                }
                entity.setEnable(isLogSexViewShow ? 0 : 1);//性生活的enable需要和展示模式相反
                DailyLogSettingUtil.getInstance().saveDailyLogEntitySettingList(entitySettingList);

                view.refreshLogSexTitle();

                //同步更新到服务器
                ServerApi.updateDailyLogSettingList(new HttpObserver<RespEmpty>() {

                    @Override
                    public void onSuccess(RespEmpty respEmpty) {
                        DailyLogSettingUtil.getInstance().saveDailyLogEntitySettingList(entitySettingList);
                    }

                    @Override
                    public void onServerError(String error, ApiErrorResponse errorResponse) {
                    }

                }, entitySettingList);
                return;
            }
            EventBus.getDefault().post(new RefreshInsemination());
        }
    }

    /**
     * Moves the first CycleStatusAdapter to the front of the list; an adapter already first is
     * left in place.
     */
    public void moveCycleStateAdapterTop(List<DelegateAdapter.Adapter> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            DelegateAdapter.Adapter adapter = list.get(i);
            if (adapter instanceof CycleStatusAdapter) {
                if (i > 0) {
                    list.remove(adapter);
                    list.add(0, adapter);
                }
                return;
            }
        }

    }

    /**
     * 所选日期的孕期状态与当前模式不一致时，弹出切换模式弹窗
     * @param date 所选日期
     * @param callback 回调孕期信息以及是否弹出了弹窗
     * @return 是否弹出了弹窗
     */
    public boolean judgPopDialog(Date date, boolean show, boolean b, Function2 callback) {

        // A dialog is due when the pregnancy info for the date disagrees with the show flag. It is
        // shown only when b is true, and then the callback runs with true after the user confirms.
        PregnancyInfo info = checkPeriodOrPregnancy(date);
        boolean popHomeAgeDialog = (info != null && !show)||(info == null && show);

        if(popHomeAgeDialog && b){
            HomeChangeModeDialog homeAgeDlg=new HomeChangeModeDialog(mContext,!show);
            homeAgeDlg.show();
            homeAgeDlg.setYesClick(v -> {
                homeAgeDlg.dismiss();
                callback.invoke(info,true);
            });
            return true;
        }else {
            // Daily insights are refreshed only when the date's state already matches the show
            // flag.
            if(!popHomeAgeDialog){
                String currentPageName = HomeModuleUtils.INSTANCE.getCurrentPageName();
                DailyInsightsUtils.Companion.getInstance().refreshCycleDataJson(mContext,currentPageName,date);

            }

            callback.invoke(info,false);
            return false;
        }

    }

    /**
     * Anonymous users always see the profile point; others see it when GuideUtils reports a
     * reminder or setting is due.
     */
    public boolean showProfilePoint() {
        if(MemData.isAnonymousSignIn()){
            return true;
        }else {
            GuideUtils instance = GuideUtils.INSTANCE;
            return  instance.profileReminder() ||
                    instance.profileSetting() ;
        }
    }


    /**
     * Builds the onboarding guide. A stored guide type, or the skip switch's forced type, adds one
     * step and clears the stored type. With the skip switch on, the dialog shows at once. If no
     * step was added, the step order depends on whether a period is logged and whether the tests
     * page was opened. On page type 5 with a cycle status module, the tests step goes to the view
     * instead.
     */
    public void showTTCGuide(Context ct, View logPeriod, View tests, View logDaily, View bbt ) {
        boolean v4Onboarding = false;
        if (view.getPageType() != 4 && !isHomeV4()) {
            v4Onboarding = false;
        }else {
            v4Onboarding=true;
        }
        HomeGuideBean logPeriodBean= GuideUtils.INSTANCE.getBean(logPeriod, v4Onboarding? 1.8f :1.5f,"TTC_LOG_PERIOD");
        HomeGuideBean testBean= GuideUtils.INSTANCE.getBean(tests, 1.5f,"TTC_TESTS");
        HomeGuideBean logDailyBean= GuideUtils.INSTANCE.getBean(logDaily, v4Onboarding ?1.8f:1.5f,"TTC_DAILY_LOG");


        boolean hasPeriod = AlgUtil.haveCycle();

        HomeTTCGuideDialog homeTTCGuideDialog=new HomeTTCGuideDialog(ct,view.isNewHomePage(),view.getPageType(),MemData.isV4Onboarding);
        String v4GuideType= GuideUtils.INSTANCE.getHomeGuideType();

        // The skip switch forces the tests step regardless of the stored type.
        if(TtcGuideSkipSwitch.skip()){
            v4GuideType= "qrGuide";
        }

        if(!TextUtils.isEmpty(v4GuideType)){
            AppLog.devLog("setGuideDialog: v4GuideType");
            switch (v4GuideType){
                case "logPeriodGuide":
                    homeTTCGuideDialog.putBean(logPeriodBean);
                    if (logPeriodBean != null) {
                        logPeriodBean.setTitleText(ct.getString(R.string.home_track_period));
                        logPeriodBean.setContentText(ct.getString(R.string.home_track_period_desc));
                    }
                    break;
                case "qrGuide":{
                    homeTTCGuideDialog.putBean(testBean);
                    if (testBean != null) {
                        if(MemData.isV4Onboarding){
                            testBean.setTitleText(ct.getString(R.string.home_test_guide_title_v2));
                        }else {
                            testBean.setTitleText(ct.getString(R.string.home_test_guide_title));
                        }

                        testBean.setContentText(ct.getString(R.string.home_test_guide_desc));

                       if(TtcGuideSkipSwitch.skip()){
                           testBean.setBtnText(ct.getString(R.string.common_next));
                       }
                    }

                    // The tests guide is marked as seen only when a step was added and the skip
                    // switch is off.
                    if(!homeTTCGuideDialog.noData() && !TtcGuideSkipSwitch.skip()){
                        GuideUtils.INSTANCE.setGuideQrV4(true);
                    }

                }
                    break;

                case "bbtGuide":
                    homeTTCGuideDialog.putBean(GuideUtils.INSTANCE.getBean(bbt, 1.5f,"TTC_LOG_BBT"));
                    break;
            }
            GuideUtils.INSTANCE.setHomeGuideType(null);

        }


        if(TtcGuideSkipSwitch.skip()){
            homeTTCGuideDialog.show();
            if(homeTTCGuideDialog.isShowing()){
                GuideUtils.INSTANCE.setGuideQrV4(true);
            }


            return;
        }


        if(homeTTCGuideDialog.noData()){

            if(hasPeriod){
                AppLog.devLog("setGuideDialog: 有经期");
                if ( GuideUtils.INSTANCE.getOpenTestPage() ) {
                    AppLog.devLog("setGuideDialog: 有OPK");

                    if(isHomeV3() && HomeModuleUtils.INSTANCE.haveModule(view.getPageType(), HomeModuleStyle.CycleStatus.name())){

                        view.homeV3OPKTTCGuide(testBean);

                        return;
                    }

                    homeTTCGuideDialog.putBean(logPeriodBean).putBean(testBean).putBean(logDailyBean);


                } else {
                    AppLog.devLog("setGuideDialog: 无OPK");
                    homeTTCGuideDialog.putBean(logPeriodBean).putBean(logDailyBean).putBean(testBean);
                }

            }else{
                AppLog.devLog("setGuideDialog: 无经期");

                homeTTCGuideDialog.putBean(testBean).putBean(logDailyBean).putBean(logPeriodBean);
            }



        }


        homeTTCGuideDialog.show();


    }

    /**
     * Uses the server's guide link when one was fetched, or a fixed web path otherwise, and adds
     * type=easyhome to it.
     */
    public void jumpEZTestGuide(Context ct, String ovuType) {

        if(ct==null){
            return;
        }

        String urlTemp;

        if (TextUtils.isEmpty(testGuideUrl)) {
            urlTemp = WebViewUtil.getNewCDNWebUrl(ct, "opk/testsGuide/cubeGuide?isFullScreen=true");
        } else {
            urlTemp = testGuideUrl;
        }

        OPKTrackManager.getInstance().putOPK(ovuType);

        urlTemp = UrlUtil.addParamToUrl(urlTemp, "type=easyhome");

        WebViewUtil.gotoWebView(urlTemp);
    }

    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    /**
     * Opens the ovulation change popup for the chart date, with its time in seconds and the buy
     * link from the matching banner when loaded.
     */
    public void openOvuTipDialog(long chartDate) {

        CalendarBannerResp bannerResp = getBannerResp("CallendarOvuV4");

        String constantLink = null;
        String bannerLinkType = null;
        if (bannerResp != null) {
            constantLink = bannerResp.link;
            bannerLinkType = bannerResp.bannerLinkType;
            AppLog.d("获取弹窗的链接：" + constantLink + " 打开方式：" + bannerLinkType);
        }
        int ovuChangeType = OvuChangeUtils.getInstance().getOvuChangeType(DateUtil.getDate12(chartDate), true);
        FlutterPage.openFlutterPage("ovu_change_dialog_page")
                .withInt("tipType", ovuChangeType)
                .withInt("currentTime", (int) (chartDate / 1000))
                .withString("buyLink", constantLink)
                .withString("buyLinkType", bannerLinkType)
                .withTransition(taltedex.eh.com.shop2.R.anim.common_popup_translate_enter_anim,
                        taltedex.eh.com.shop2.R.anim.common_popup_translate_exit_anim)
                .navigation(mContext);
    }


    /**
     * The old home page tracks the tap; future dates are refused before the message gate.
     */
    private void logBBT(Activity activity, Date date, HomeRevisionContract.HomeRevisionInterface hri, boolean canShow, boolean canTrack) {
        if (!view.isNewHomePage())
            TrackerUtils.trackEvent("Homepage/LogBBT");
        if (checkDayInTheFuture(date)) {
            return;
        }
        MessageDialogManager.getInstance().checkLocalDialogClickShowListener(activity, "HOME_LOG_BBT", () -> showBBTLogDialog(date, canShow, activity, canTrack, hri));
    }


    // Builds the home page tip for the given day and sets up the matching action button.
    public CharSequence getDocument3(DayUnitDSOutput out, boolean debug) {
        v2ActionBean = new HomeV2ActionBean();
        if (out == null) {
            return "";
        }
        boolean homeV3 = isHomeV3();
        String todayStr = DateUtil.getYYMMDDStr(out.getDate());

        DayTestList todayDayTestList = dayTestStripListMap.get(todayStr);

        out.isForecastData();
        // On a late period an hCG positive strip wins, then an hCG negative strip. After that the
        // text is chosen by days late minus one: 0 gives the first-day text, 1 the one-day text,
        // and higher values are put into the several-days text.
        if (out.isLate) { //已经迟经
            v2ActionBean.setBtnType(1);
            if (todayDayTestList != null) {
                boolean haveHCGPos = todayDayTestList.haveHCGPos();
                if (haveHCGPos) {
                    if (isV2StyleDocument()) {
                        return getDocumentClick(3, -1);
                    }
                    return mContext.getString(R.string.homepage_text_late_hcg);
                }

                boolean haveHCGNeg = todayDayTestList.haveHCGNeg();
                if (haveHCGNeg) {
                    if (isTC()) {
                        return getString(R.string.home_tc_log_period);
                    }
                    return getString(R.string.home_hcg_neg_tip1);
                }
            }
            int i = out.lateDay - 1;
            if (isTC()) {
                if (i == 0) {
                    return getString(R.string.home_tc_late_period);
                }
                if (i <= 1) {
                    return mContext.getString(R.string.home_tc_is_late1);
                }
                return mContext.getString(R.string.home_tc_late_more, String.valueOf(i));
            }
            if (isV2StyleDocument()) {
                return getDocumentClick(2, i);
            }
            if (i == 0) {
                return getString(R.string.homepage_late_no_hcg_first_day);
            }
            if (i <= 1) {
                return mContext.getString(R.string.homepage_test_late_no_hcg);
            }
            return mContext.getString(R.string.homepage_test_late_no_hcg1, String.valueOf(i));
        }
        LHTest weekLhTest = todayDayTestList != null ? todayDayTestList.lhTest() : new LHTest();
        LHTest todayLhTest = todayDayTestList != null ? todayDayTestList.lhTest(todayStr) : new LHTest();

        int periodState = out.getPeriodState();
        int nextMenstruationDiff = out.homePageNextMenstruation;
        boolean todayHaveTest = out.isTodayHaveTest();
        int ovulationCD = out.getHomePageOvulation();

        //绘制文案
        int dpo = nextMenstruationDiff - ovulationCD - 1;
        AppLog.devLog("dpo的天数: " + dpo + ",距离排卵日天数: " + ovulationCD);
        if (dpo >= 14) {
            dpo = 14;
            nextMenstruationDiff = ovulationCD + dpo;
        }
        int intoxfValue = btrecord.getHadSex();
        boolean homePageHaveFX = false;
        // Positions 0, 2 and 5 of the day's sex value count as logged for the tips below.
        if (taltedex.eh.com.utillibrary.util.AppUtils.divideBytes(intoxfValue, 1, 0) == 1 || taltedex.eh.com.utillibrary.util.AppUtils.divideBytes(intoxfValue, 1, 2) == 1 || taltedex.eh.com.utillibrary.util.AppUtils.divideBytes(intoxfValue, 1, 5) == 1) {
            homePageHaveFX = true;
        }
        switch (periodState) {
            case 1:
                v2ActionBean.setBtnType(2);
                return mContext.getString(homeV3 ? R.string.home_periord_text : R.string.homepage_text_confirm_period);
            case 2:
                if (out.isDPO()) {
                    boolean lackBBT = temperatureList == null || temperatureList.isEmpty();
                    v2ActionBean.setBtnType(3);
                    // From 14 days after ovulation, with a distance of at least 14 and outside the
                    // tracking-cycle mode, the pregnancy test tip is shown.
                    if (dpo >= 14 && !isTC() && Math.abs(ovulationCD) >= 14) {
                        if (isV2StyleDocument()) {
                            return getDocumentClick(4, 0);
                        }
                        return mContext.getString(R.string.home_take_pregnancy_test);
                    } else if (nextMenstruationDiff <= 3) {
                        if (isTC()) {
                            nextMenstruationDiff = out.homePageNextMenstruation;
                            if (nextMenstruationDiff <= 1) {
                                return getString(R.string.home_tc_ypetz);
                            }
                            return mContext.getString(R.string.home_tc_in_x_days, String.valueOf(nextMenstruationDiff));
                        }

                        if (isV2StyleDocument()) {
                            return getDocumentClick(1, nextMenstruationDiff);
                        }

                        if (nextMenstruationDiff <= 1) {
                            return mContext.getString(R.string.homepage_end_cycle_tip);
                        }
                        return mContext.getString(R.string.homepage_end_cycle_tip_02, String.valueOf(nextMenstruationDiff));
                    } else {
                        String text;
                        text = mContext.getString(lackBBT ? R.string.home_text_no_bbt_tip : R.string.home_text_bbt_tip, String.valueOf(nextMenstruationDiff));
                        if (isTC()) {
                            if (lackBBT || ovulationCD >= -4) {
                                nextMenstruationDiff = out.homePageNextMenstruation;
                                text = nextMenstruationDiff <= 1 ? getString(R.string.home_tc_ypetz)
                                        : mContext.getString(R.string.home_tc_in_x_days, String.valueOf(nextMenstruationDiff));
                            } else {
                                text = getString(R.string.home_tc_klytc);
                            }
                        }

                        // Outside the tracking-cycle mode a distance from -5 to -2 takes the PdG
                        // branch. Example: a distance of -3 shows one of the three PdG texts with
                        // the days left.
                        if (isTC() || ovulationCD < -5 || ovulationCD > -2) {
                            if (ovulationCD >= -4) {
                                AppLog.devLog("黄体期前4天");
                                if (out.cycleHaveLHTestList) {
                                    // In the four days after ovulation the tip depends on the
                                    // cycle's LH strips and whether today has one.
                                    if (todayHaveTest) {
                                        v2ActionBean.setBtnType(2);
                                        return text;
                                    } else {
                                        v2ActionBean.testsAnim();
                                        if (isTC()) {
                                            return getString(R.string.home_tc_klotad);
                                        }
                                        return mContext.getString(R.string.homepage_dpo_tips_2);
                                    }

                                } else {
                                    v2ActionBean.testsAnim();
                                    if (isTC()) {
                                        return getString(R.string.home_tc_slhnz);
                                    }
                                    return mContext.getString(R.string.homepage_text_dpo_1);
                                }
                            }
                            v2ActionBean.setBtnType(2);
                            return text;
                        } else {
                            if (todayDayTestList != null && todayDayTestList.havePdGTest()) {
                                if (lackBBT) {
                                    return mContext.getString(R.string.homepage_end_cycle_tip_02, String.valueOf(nextMenstruationDiff));
                                }
                                return mContext.getString(R.string.home_ttc_dpo_pdg_tip3, String.valueOf(nextMenstruationDiff));
                            }
                            if (out.isCycleHavePDGTestList()) {
                                return mContext.getString(R.string.home_ttc_dpo_pdg_tip2, String.valueOf(nextMenstruationDiff));
                            }
                            return mContext.getString(R.string.home_ttc_dpo_pdg_tip1, String.valueOf(nextMenstruationDiff));
                        }
                    }
                } else {
                    v2ActionBean.setBtnType(3);
                    if (!todayHaveTest) {
                        v2ActionBean.testsAnim();
                    }
                    if (!out.cycleHaveLHTestList) {
                        if (isTC()) {
                            return mContext.getString(R.string.home_tc_predict_ovu_day);
                        }
                        return getHighFertilityRelativeTip(out, mContext.getString(R.string.homepage_text_dsfwf));
                    } else {
                        if (todayHaveTest) {
                            v2ActionBean.setBtnType(2);
                            // Days from today to the cycle's first peak day. At 1 or less the
                            // one-day text is used.
                            int ovulatDiff = out.getFirstPeakFertilityCD() - out.getDayOfCycle();
                            if (isTC()) {
                                return mContext.getString(R.string.home_tc_keep_test);
                            }
                            if (homeV3) {
                                return getHighFertilityRelativeTip(out, getString(R.string.home_fertile_text));
                            }
                            if (ovulatDiff <= 1) {
                                return getHighFertilityRelativeTip(out, mContext.getString(R.string.homepage_text_dfsafdas));
                            }
                            return getHighFertilityRelativeTip(out, mContext.getString(R.string.homepage_text_fw465a, String.valueOf(ovulatDiff)));
                        } else {
                            if (isTC()) {
                                return mContext.getString(R.string.home_tc_continue_test);
                            }
                            return getHighFertilityRelativeTip(out, mContext.getString(R.string.homepage_text_sdfsa14));
                        }
                    }
                }
            case 3: //排卵前
                v2ActionBean.setBtnType(3);
                // Days until the first peak day, used in the high-or-peak texts below.
                int diffDay = out.getFirstPeakFertilityCD() - out.getDayOfCycle();
                if (out.cycleHaveLHTestList) {
                    if (todayHaveTest) {
                        // High or peak is read from all the day's strips here, but the state 4 and
                        // 5 branches filter strips by today's date.
                        if (!weekLhTest.high && !weekLhTest.peak) {
                            v2ActionBean.setBtnType(2);
                            if (isTC()) {
                                return mContext.getString(R.string.home_tc_lh_low);
                            }
                            return getHighFertilityRelativeTip(out, mContext.getString(homeV3 ? R.string.home_high_fertility_text : R.string.homepage_high_fertility_tip));
                        } else {
                            v2ActionBean.setBtnType(5);
                            if (isTC()) {
                                if (diffDay <= 1) {
                                    return mContext.getString(R.string.home_tc_ovu_1day);
                                } else {
                                    return mContext.getString(R.string.home_tc_ovu_more_days, String.valueOf(diffDay));
                                }
                            }
                            if (homeV3) {
                                return getHighFertilityRelativeTip(out, getString(R.string.home_high_fertility_high_text));
                            }
                            if (diffDay <= 1) {
                                return getHighFertilityRelativeTip(out, mContext.getString(R.string.homepage_text_feasd41));
                            }
                            return getHighFertilityRelativeTip(out, mContext.getString(R.string.homepage_text_dfas_sf, String.valueOf(diffDay)));
                        }
                    } else {
                        v2ActionBean.testsAnim();
                        if (isTC()) {
                            if (ovulationCD <= 1) {
                                return mContext.getString(R.string.home_tc_keep_testing_1_day);
                            }
                            return mContext.getString(R.string.home_tc_keep_test_more_day, String.valueOf(ovulationCD));
                        }
                        return getHighFertilityRelativeTip(out, mContext.getString(R.string.homepage_text_dsfgda));
                    }
                } else {
                    // Users without any LH strip get a different action button.
                    if (!haveLhTest)
                        v2ActionBean.setBtnType(4);
                    v2ActionBean.testsAnim();
                    if (isTC()) {
                        return mContext.getString(R.string.home_tc_start_record_ovu);
                    }
                    return getHighFertilityRelativeTip(out, mContext.getString(R.string.homepage_text_dsfwf));
                }
            case 4: //排卵期
                v2ActionBean.setBtnType(3);
                if (todayHaveTest) {
                    if (!todayLhTest.high && !todayLhTest.peak) {
                        v2ActionBean.setBtnType(2);
                        if (isTC()) {
                            return getString(R.string.home_tc_lh_low);
                        }
                        return getHighFertilityRelativeTip(out, mContext.getString(homeV3 ? R.string.home_peak_text : R.string.homepage_pre_ovualtion_day_tip));
                    } else {
                        if (isTC()) {
                            return getString(R.string.home_tc_gxkzn);
                        }
                        if (!homePageHaveFX) {
                            v2ActionBean.setBtnType(5);
                            v2ActionBean.sexAnim();
                            return getHighFertilityRelativeTip(out, isSexType() ? mContext.getString(R.string.homepage_text_sex_day) : mContext.getString(R.string.homepage_text_sdfsa));

                        } else {
                            v2ActionBean.setBtnType(6);
                            if (homeV3) {
                                return getHighFertilityRelativeTip(out, getString(R.string.home_peak_sex_text));
                            }
                            if (nextMenstruationDiff <= 1) {
                                return getHighFertilityRelativeTip(out, mContext.getString(R.string.homepage_text_sfsafgsd));
                            }
                            return getHighFertilityRelativeTip(out, mContext.getString(R.string.homepage_text_fwfew, String.valueOf(nextMenstruationDiff)));
                        }
                    }
                } else {
                    if (isTC()) {
                        v2ActionBean.testsAnim();
                        if (haveLhTest && homePageHaveFX) {
                            return getString(R.string.home_tc_uixbz1);
                        }
                        if (ovulationCD <= 1) {
                            return getString(R.string.home_tc_cnshz);
                        }
                        return mContext.getString(R.string.home_tc_xdnzb, String.valueOf(ovulationCD));
                    }
                    if (!homePageHaveFX) {
                        // The debug flag keeps this button change from happening.
                        if (!haveLhTest && !debug) {
                            v2ActionBean.setBtnType(4);
                            if (homeV3) {
                                return getHighFertilityRelativeTip(out, getString(R.string.home_peak_6545ds));
                            }
                        }
                        v2ActionBean.sexAnim();
                        return getHighFertilityRelativeTip(out, isSexType() ? mContext.getString(R.string.homepage_text_sfsade) : mContext.getString(R.string.homepage_text_fdade));
                    } else {
                        v2ActionBean.testsAnim();
                        return getHighFertilityRelativeTip(out, mContext.getString(R.string.homepage_text_sdfas));
                    }
                }
            case 5:
                v2ActionBean.setBtnType(3);
                boolean confirmOVU = out.isConfirmOVU();
                if (todayHaveTest) {
                    // A state 5 day shows the low-LH text only when the cycle has no strip peak
                    // and today's strips are all low.
                    if (!out.isCycleHaveLHPeak() && !todayLhTest.highOrPeakOrNoTest()) {
                        v2ActionBean.setBtnType(2);
                        if (isTC()) {
                            return getString(R.string.home_tc_lh_low);
                        }
                        if (!confirmOVU) {
                            return getString(R.string.home_high_fertility_text);
                        }
                        return mContext.getString(homeV3 ? R.string.home_ovu_lh_low_text : R.string.homepage_pre_ovualtion_day_tip);
                    } else {
                        if (isTC()) {
                            return getString(R.string.home_tc_ylalrb);
                        }
                        if (homePageHaveFX) {
                            v2ActionBean.setBtnType(6);
                            if (homeV3 && confirmOVU) {
                                return getString(R.string.home_peak_sex_text);
                            }
                            if (nextMenstruationDiff <= 1) {
                                return mContext.getString(R.string.homepage_text_sfsafgsd);
                            }
                            return mContext.getString(R.string.homepage_text_fwfew, String.valueOf(nextMenstruationDiff));
                        }
                        v2ActionBean.setBtnType(5);
                        v2ActionBean.sexAnim();
                        return isSexType() ? mContext.getString(R.string.homepage_text_sex_day) : mContext.getString(R.string.homepage_text_sdfsa);
                    }
                } else {
                    if (homePageHaveFX) {
                        v2ActionBean.testsAnim();
                        if (isTC()) {
                            return getString(R.string.home_tc_nkltih);
                        }
                        return mContext.getString(R.string.homepage_efdasdasf);
                    }
                    v2ActionBean.sexAnim();
                    if (isTC()) {
                        v2ActionBean.testsAnim();
                        return getString(confirmOVU ? R.string.home_tc_klottt : R.string.home_tc_oiptkl);
                    }
                    return isSexType() ? mContext.getString(R.string.homepage_text_dsfaef) : mContext.getString(R.string.homepage_text_dsfdfg);
                }
            default:
                return "";
        }
    }


    /**
     * Same lookup as the DayUnitDSOutput overload, keyed by the ten-character date of the given
     * time.
     */
    public DayTestList getDayTestList(Date date) {
        if (date == null) {
            return null;
        }
        String key = DateUtil.getYYMMDDStr(date.getTime());
        return dayTestStripListMap.get(key);
    }

    /**
     * Ratios below 0.8 count as low LH; the manual low value 0.1 from maxRatio falls here and the
     * manual high value 2 does not.
     */
    private boolean isLHLow(double result) {
        return result < 0.8;
    }

    /**
     * Strips of one day plus the isDown flag from assemblyDayTestList.
     */
    public static class DayTestList {
        public List<TestStrip> testStripList;
        public boolean isDown;

        public boolean haveHCGTest() {
            if (testStripList != null && !testStripList.isEmpty()) {
                for (TestStrip testStrip : testStripList) {
                    if (testStrip.getType() == 3) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * True when a type 3 strip has result 2; haveHCGNeg is the same test with result 1.
         */
        public boolean haveHCGPos() {
            if (testStripList != null && !testStripList.isEmpty()) {
                for (TestStrip testStrip : testStripList) {
                    if (testStrip.getType() == 3) {
                        if (testStrip.getResult() == 2)
                            return true;
                    }
                }
            }
            return false;
        }

        public boolean haveHCGNeg() {
            if (testStripList != null && !testStripList.isEmpty()) {
                for (TestStrip testStrip : testStripList) {
                    if (testStrip.getType() == 3) {
                        if (testStrip.getResult() == 1)
                            return true;
                    }
                }
            }
            return false;
        }

        public boolean havePdGTest() {
            if (testStripList != null && !testStripList.isEmpty()) {
                for (TestStrip testStrip : testStripList) {
                    if (testStrip.getType() == TestType.PDG.value) {
                        return true;
                    }
                }
            }
            return false;
        }

        public boolean haveLHTest() {
            if (testStripList != null && !testStripList.isEmpty()) {
                for (TestStrip testStrip : testStripList) {
                    if (testStrip.isLH()) {
                        return true;
                    }
                }
            }
            return false;
        }


        /**
         * Sums up strips of types 1, 4 and 5, and only those whose date prefix matches the given
         * day when one is given. A manual result of 0 defers to the automatic result. Peaks come
         * from either peak flag.
         */
        public LHTest lhTest(String yyMMDDDateStr) {
            LHTest test = new LHTest();
            if (testStripList != null && !testStripList.isEmpty()) {
                for (TestStrip testStrip : testStripList) {
                    if (TextUtils.isEmpty(yyMMDDDateStr) || TextUtils.equals(yyMMDDDateStr, testStrip.getTest_date().substring(0, 10))) {
                        int type = testStrip.getType();
                        if (type == 1 ||
                                type == 4 || type == 5) {
                            test.haveTest = true;
                            boolean peak = testStrip.getLhpeak() == 1 || testStrip.getAutoPeak() == 1;
                            test.havePeak(peak);
                            int result = testStrip.getResult();
                            if (result == 0) {
                                boolean autoLow = testStrip.getAutoResult() == 1;
                                test.haveLow(autoLow);
                                boolean autoHigh = testStrip.getAutoResult() == 2;
                                test.haveHigh(autoHigh);
                            } else {
                                test.haveLow(result == 1);
                                test.haveHigh(result == 2);
                            }
                        }
                    }
                }
            }
            return test;
        }

        /**
         * Without a date every strip in the group counts.
         */
        public LHTest lhTest() {
            return lhTest(null);
        }
    }

    /**
     * Runs the full load inside a database request. The order matters: temperatures before
     * getCycleData, which attaches them to days, and getCycleData before initCycleData, which
     * reads allCurveList. The snapshot is emitted only if the subscription is still live and the
     * user is unchanged after the work.
     */
    class RequestCurveList3Task implements ObservableOnSubscribe<FourInOneCycleSnapshots.Snapshot> {
        final Date date;

        final FourInOneCycleSnapshots.Request request;

        final long startTime;

        RequestCurveList3Task(final FourInOneCycleSnapshots.Request request, final Date date, final long startTime) {
            this.request = request;
            this.date = date;
            this.startTime = startTime;
        }

        @Override
        public void subscribe(final ObservableEmitter<FourInOneCycleSnapshots.Snapshot> observableEmitter) throws Exception {
            DBManager.sendDBRequest(new DBRequest() {
                @Override
                public void dbOperation() {
                    if (!observableEmitter.isDisposed() && request.getUserId() == MemData.userId) {
                        try {
                            nowDayDate = getTodayEndDate();
                            AppLog.d("\u5f53\u5929\u6700\u540e\u7684\u65f6\u95f4\uff1a" + nowDayDate);
                            // Cleared first so a failed lookup does not leave the previous date's
                            // pregnancy info in place.
                            pregnancyInfo = null;
                            pregnancyInfo = checkPeriodOrPregnancy(date);
                            queryBBTRecords();
                            getCycleData(date);
                            AppLog.devLog("home_time: getCycleData,  " + (System.currentTimeMillis() - startTime));
                            initCycleData();
                            AppLog.devLog("home_time: initCycleData,  " + (System.currentTimeMillis() - startTime));
                            queryCycleColor();
                            AppLog.devLog("home_time: queryCycleColor,  " + (System.currentTimeMillis() - startTime));
                            // the subscription or the signed-in user may have changed while loading
                            if (!observableEmitter.isDisposed() && request.getUserId() == MemData.userId) {
                                observableEmitter.onNext(FourInOneCycleSnapshots.Snapshot.capture(allCurveList, allDayMap));
                            }
                        }
                        catch (Exception ex) {
                            // tryOnError keeps an error from being raised after the subscriber has
                            // already gone.
                            observableEmitter.tryOnError(ex);
                        }
                    }
                }
            });
        }
    }

    /**
     * Answers the record-BBT prompt of showBBTPairDeviceDlg: reconnecting goes through the
     * Bluetooth and location checks to checkBle; both buttons are tracked with the prompt's params.
     */
    static class ReconnectPermissionResult implements BleUtils.PermissionResult {
        final HomeRevisionPresenter presenter;

        final Activity activity;

        final HomeRevisionContract.HomeRevisionInterface hri;

        final HashMap trackParams;

        ReconnectPermissionResult(final HomeRevisionPresenter presenter, final Activity activity, final HomeRevisionContract.HomeRevisionInterface hri, final HashMap trackParams) {
            this.presenter = presenter;
            this.activity = activity;
            this.hri = hri;
            this.trackParams = trackParams;
        }

        /**
         * A positive location result goes on to the Bluetooth check; otherwise a toast asks for
         * location to be turned on.
         */
        void onLocationResult(final Activity activity, final HomeRevisionContract.HomeRevisionInterface homeRevisionInterface, final boolean b) {
            if (b) {
                presenter.checkBle(activity, homeRevisionInterface);
                return;
            }
            Toast.makeText(activity, activity.getResources().getString(AppResources.string.common_permission_open_tip_location), 0).show();
        }

        @Override
        public void onDismiss() {
            PermissionCallbacks.onGranted(this);
        }

        @Override
        public void repair() {
            // Only tracks the button.
            TrackerUtils.trackEvent("Reconnect/Popup/Repair", this.trackParams);
        }

        /**
         * Three paths each lead to checkBle. When getBluetoothPermission returns true, it runs
         * after the permission request. When location is off, it runs after the enable-location
         * dialog. Otherwise it runs at once. The reconnect event is tracked on every path.
         */
        @Override
        public void result(final boolean b) {
            if (taltedex.eh.com.utillibrary.util.AppUtils.getBluetoothPermission(this.activity)) {
                final Activity activity = this.activity;
                final HomeRevisionContract.HomeRevisionInterface homeRevisionInterface = this.hri;
                BleUtils.requestBluetoothPermission(activity, new HomeRevisionPermissionResult(this, activity, homeRevisionInterface));
            }
            else if (!taltedex.eh.com.utillibrary.util.AppUtils.isLocationEnable(this.activity)) {
                final Activity activity = this.activity;
                BleUtils.showEnableLocationServiceTipDialog(activity, view -> presenter.checkBle(activity, this.hri));
            }
            else {
                presenter.checkBle(this.activity, this.hri);
            }
            TrackerUtils.trackEvent("Reconnect/Popup/Reconnect", this.trackParams);
        }
    }
}
