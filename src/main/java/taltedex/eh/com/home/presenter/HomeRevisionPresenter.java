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

/**
 * Presenter of the home revision.
 */
public class HomeRevisionPresenter implements HomeRevisionContract.IPresenter, NewBBTModel.OperationCallback {

    public int stateType;
    private boolean isConfirm;
    private NewBBTModel newBBTModel;
    private String dateStr;
    private PregnancyModel pregnancyModel;
    private Boolean hasPregnancyStoryTab;
    private boolean isYJQ;
    private PregnancyInfo pregnancyInfo; // 孕期相关信息
    private final double TEMP_RATIO = 0.8;
    private final int LOW = 1;  //LOW LH
    private final int HIGH = 2;  //HIGH LH

    private List<HomeActResp> iconList;
    private int currentPosition;
    private List<CalendarBannerResp> bannerRespList;
    private Map<String, DayUnitDSOutput> allDayMap = new HashMap<>();//通过日期查询到的map
    private List<TestStrip> ownTestList = new ArrayList<>();//LH测试纸（不含类型5）
    private List<TestStrip> allOwnTestList = new ArrayList<>();//所有测试纸
    private List<DayUnitDSOutput> pregnancyCurveList = new ArrayList<>();//怀孕期间的BBT曲线
    private final FourInOneCycleSnapshots fourInOneCycleSnapshots = new FourInOneCycleSnapshots();
    private List<List<DayUnitDSOutput>> allCurveList = new ArrayList<>();
    private final HomeCurveListSnapshot curveListSnapshot = new HomeCurveListSnapshot();
    private Map<String, DayTestList> dayTestStripListMap = new HashMap<>(); //通过日期查出的当天测纸集合
    private List<DayUnitDSOutput> currentCycleDayList = new ArrayList<>();
    private List<DayUnitDSOutput> lastCycleDayList = new ArrayList<>();
    private Date nowDayDate;

    private Random random = new Random();

    public String cyclePar;
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", DateUtil.DEFAULT_LOCALE);
    public AnalysisProgressInfo cycleShowInfo;
    private boolean isLogPeriod = false;
    private Btrecord btrecord = new Btrecord();
    private List<MedicineRecord> medicineRecordsList = new ArrayList<>();

    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    public boolean logSexTitle = true;

    private Activity mContext;
    private HomeRevisionContract.IView view;
    private LoadingDialog loadingDialog;

    private DailyLogsModel model;
    private MedicineModel medicineModel;

    private boolean openAnalysisAfterBBTSaved;
    private BBTSaveTrackV2.PendingSave pendingPopupBBTSave;
    private AdapterHelp help = new AdapterHelp();
    public HomeV2ActionBean v2ActionBean;
    private boolean trackFirst = true;
    private Handler mHandler = new Handler();
    private Integer pregnancyStoryYesterdayCount;
    private boolean pregnancyStorySummaryRequested;
    private List<Temperature> temperatureList = new ArrayList<>();
    private final Map<String, List<Temperature>> dayTemperatureListMap = new HashMap<>();
    private int sexResult = 0;
    List analysisProgressList = new ArrayList();
    public String testGuideUrl;
    private List<CycleColorResp> cycleColorList;
    private boolean haveLhTest;
    private boolean initCycleData;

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
        // The presenter receives EventBus events from construction onward.
        EventBus.getDefault().register(this);
        // End of today, so records with any time today compare as not later than now.
        nowDayDate = getTodayEndDate();
        AppLog.d("new HomeRevisionPresenter 当天最后的时间：" + nowDayDate);
        // Cleared before querying so modules from an earlier page type do not remain.
        HomeModuleUtils.INSTANCE.clear();
        HomeModuleUtils.INSTANCE.queryHomeViewModules(view.getPageType());
        queryLHGuide();
        getMembershipBannerLink();
    }

    /**
     * Builds one day's summary from that day's strips. It always returns a DayTestList; with a
     * null or empty input, testStripList and isDown keep their defaults.
     */
    private DayTestList assemblyDayTestList(List<TestStrip> testStripList) {
        DayTestList dayTestList = new DayTestList();
        if (testStripList != null && testStripList.size() > 0) {
            double maxVal = 0;
            boolean isYJQType = false;
            for (TestStrip testStrip : testStripList) {
                double ratio = OvulationUtil.getRatio(testStrip.getAutoT(), testStrip.getAutoC(),
                        testStrip.getManualT(), testStrip.getManualC());
                // The comparison is >=, so on a tie the later strip wins and decides isYJQType.
                // Because maxVal starts at 0, even a zero ratio selects the first strip.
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
            // For a type 4 best strip, the ratio is converted to a level and compared with 5.00.
            // Other types compare the raw ratio with 0.4, so a best ratio of 0.35 is down and 0.4
            // is not.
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

    private void assemblyDayTestListMap() {
        long st = System.currentTimeMillis();
        // Reset here so it reflects only the current query. It becomes true for any LH strip,
        // including type 5, which ownTestList leaves out.
        haveLhTest = false;
        List<TestStrip> list = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.notEq(1))
                .where(TestStripDao.Properties.Type.notIn(TestStripType.getFourInOneProjectionTypes()))
                .orderAsc(TestStripDao.Properties.Test_date).build().list();
        List<TestStrip> testStripList = new ArrayList<>();
        ownTestList.clear();
        allOwnTestList.clear();
        String tempDate = "";
        // Strips arrive sorted by test date, so same-day strips are adjacent. A day's group is
        // flushed into dayTestStripListMap when the next date appears, or at the last index.
        for (int i = 0; i < list.size(); i++) {
            TestStrip testStrip = list.get(i);
            allOwnTestList.add(testStrip);
            if (testStrip.isLH()) {
                haveLhTest = true;
                if (testStrip.getType() != 5) {
                    ownTestList.add(testStrip);
                }
            }
            String testDate = testStrip.getTest_date();
            if (TextUtils.isEmpty(testDate) || testDate.length() < 10) {
                continue;
            }
            // The first 10 characters are the yyyy-MM-dd day key. Dates shorter than that were
            // skipped above, so substring cannot throw.
            String sublitDate = testDate.substring(0, 10);
            if (!TextUtils.isEmpty(sublitDate)) {
                if (!TextUtils.isEmpty(tempDate) && !tempDate.equals(sublitDate)) {
                    if (testStripList.size() > 0) {
                        DayTestList dayTestList = assemblyDayTestList(testStripList);
                        dayTestStripListMap.put(tempDate, dayTestList);
                    }
                    testStripList = new ArrayList<>();
                }
                testStripList.add(testStrip);
                // The final group has no following date to trigger a flush, so it is stored here
                // on the last element.
                if (i == list.size() - 1 && testStripList.size() > 0) {
                    DayTestList dayTestList = assemblyDayTestList(testStripList);
                    dayTestStripListMap.put(sublitDate, dayTestList);
                }
                tempDate = sublitDate;
            }
        }
        AppLog.d("组装试纸Map耗时：" + (System.currentTimeMillis() - st));
    }

    private void changeBeforeResultLow(List<DayUnitDSOutput> temp, int firstDayInFollicular, int currentPosition) {
        AppLog.d("firstDayInFollicular：" + firstDayInFollicular + " currentPosition：" + currentPosition);
        // Both indices must fall inside temp. Each step then marks the day LOW with period state
        // 2, from firstDayInFollicular through currentPosition inclusive.
        if (firstDayInFollicular < temp.size() && currentPosition < temp.size()) {
            float height = 0;
            for (int i = firstDayInFollicular; i <= currentPosition; i++) {
                // A negative start passes the size check above, so every iteration is skipped
                // instead of indexing below zero.
                if (firstDayInFollicular >= 0) {
                    DayUnitDSOutput ds = temp.get(i);
                    ds.setLhLevel(LOW);
                    ds.setPeriodState(2);
                    // The first marked day gets height 15; each following day derives its height
                    // from the previous one through getRandom.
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

    private void checkBle(Activity activity, HomeRevisionContract.HomeRevisionInterface homeRevisionInterface) {
        // With Bluetooth off only an error dialog is shown and the data check callback is not
        // made.
        if (!BleUtils.checkBleEnable()) {
            new AlertDialog(activity).showErrorDlg(App.getInstance().getResources().getString(AppResources.string.bluetooth_w5380b72));
        } else {
            if (homeRevisionInterface != null) {
                homeRevisionInterface.setCheckData();
            }
        }
    }

    /**
     * Returns each strip type found in the range once, in order of first appearance by test date.
     * An empty list means no tests.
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
     * True when the range holds at least one strip of type 1, 4 or 5.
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

    private boolean checkHaveTest(String startTimeStr, String entTimeStr) {
        long count = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.notEq(1))
                .where(TestStripDao.Properties.Type.notIn(TestStripType.getFourInOneProjectionTypes()))
                .where(TestStripDao.Properties.Test_date.between(startTimeStr.replace("12:00:00", "00:00:00"),
                        entTimeStr.replace("12:00:00", "23:59:59")))
                .orderAsc(TestStripDao.Properties.Test_date).count();
        boolean hasTest = count > 0L;
        return hasTest;
    }

    /**
     * Returns the test date of the latest strip in the range flagged as a peak, by either Lhpeak
     * or AutoPeak. Returns an empty string when there is none.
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
}
