package taltedex.eh.com.home.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.common.flutter.BloodPressureDailySummary;
import com.taltedex.taltedex.common.biz.dialog.WebViewTransDialog;
import com.taltedex.taltedex.common.biz.fragment.BaseFragment;
import com.taltedex.taltedex.common.biz.route.FlutterPage;
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.simple.eventbus.Subcriber;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.Temperature;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.db.entity.TestStripType;
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao;
import taltedex.eh.com.datalibrary.enums.DailyLogSettingType;
import taltedex.eh.com.datalibrary.eventBusMsg.BBTBleConnectMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.NewBLETempReceivedMsg;
import taltedex.eh.com.datalibrary.http.respModel.dailylog.InseminationModel;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.OPKTrackManager;
import taltedex.eh.com.datalibrary.util.TempUtil;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.home.R;
import taltedex.eh.com.home.contract.DailyLogFragmentContract;
import taltedex.eh.com.home.model.DailyLogTestBean;
import taltedex.eh.com.home.presenter.DailyLogFragmentPresenter;
import taltedex.eh.com.home.utils.DailyLogTrackerUtils;
import taltedex.eh.com.home.view.v2.BloodPressureDailyLogRow;
import taltedex.eh.com.home.view.v2.BloodPressureDailySummaryCoordinator;
import taltedex.eh.com.home.widget.ViewHolderAidedInsemination1;
import taltedex.eh.com.home.widget.ViewHolderFerning;
import taltedex.eh.com.home.widget.ViewHolderLogBBT;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.LocaleUtil;
import taltedex.eh.com.utillibrary.util.OvulationUtil;

public class DailyLogsFragment extends BaseFragment implements DailyLogFragmentContract.IView {

    /**
     * Must be non-null before getOvulationTestsSummary runs, since that method reads its record
     * date.
     */
    private Btrecord mCurrentBtrecord;
    private ViewGroup llDaily;
    /*是否有填写温度值*/
    private boolean isLogBBTData = false;
    private ViewHolderLogBBT viewHolderLogBBT;
    private ViewHolderAidedInsemination1 viewHolderAidedInsemination;
    private long currentTime;


    private DailyLogFragmentPresenter dailyLogsPresenter;
    private boolean isInitFerning = true;
    private boolean mIsVisibleToUser = false;
    private boolean inseminationPvTrack = true;

    private Date recordDate;
    /**
     * Maps each added row to its page view event name.
     */
    private Map<View, String> pvTrackMap = new HashMap<>();


    private final BloodPressureDailyLogRow.ExpandState bloodPressureExpandState = new BloodPressureDailyLogRow.ExpandState();

    private BloodPressureDailySummaryCoordinator bloodPressureSummaryCoordinator;


    private DailyLogTestBean getOvulationTestsSummary() {

        // record_date must have at least 10 characters or substring throws. The day bounds below
        // are compared as text, so test_date must start with the same date format.
        String currentDailyLogDate = mCurrentBtrecord.getRecord_date().substring(0, 10) ;
        // "0.##" drops trailing zeros and keeps at most two decimals: 0.456 becomes "0.46" and 2.0
        // becomes "2". The symbols follow the app language, so the separator may be a comma.
        DecimalFormat formatF = new DecimalFormat("0.##", new DecimalFormatSymbols(LocaleUtil.getAppLanguage()));

        List<TestStrip> testStripLists = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.eq(0))
                .where(TestStripDao.Properties.Type.notIn(TestStripType.getFourInOneProjectionTypes()))
                .where(TestStripDao.Properties.Test_date.between(currentDailyLogDate+" 00:00:00", currentDailyLogDate+" 23:59:59"))
                .build().list();

        AppLog.devLog("testStripLists: "+testStripLists.size());

        String result = "";
        int humanValue = 0;
        // Starting below zero lets the first matching strip win even when its ratio is 0.
        double maxValue = -1;
        boolean hasLhRatio = false;
        boolean hasLhPeak = false;

        for (int i = 0; i < testStripLists.size(); i++) {
            String currentTestDate = null;
            try {
                currentTestDate = testStripLists.get(i).getTest_date().substring(0, 10);
            }catch (Exception e){
                // a missing or short test date leaves currentTestDate null and the strip is skipped
            }

            // Repeats the day check from the query and also skips strips whose date could not be
            // cut.
            if(!currentDailyLogDate.equals(currentTestDate)) continue;
            TestStrip testStrip = testStripLists.get(i);

            double rat = OvulationUtil.getRatio(testStrip.getAutoT(), testStrip.getAutoC(), testStrip.getManualT(), testStrip.getManualC());
            //排卵峰处理
            if (testStrip.getLhpeak() == 1 || testStrip.getAutoPeak() == 1) {
                StringBuilder sb = new StringBuilder();
                if (!hasLhRatio) {
                    // A peak clears maxValue unless a peak has already printed a ratio, so the
                    // first peak replaces any plain ratio or level chosen before it, even one with
                    // a higher ratio.
                    maxValue = 0.0;
                }
                sb.append(getString(com.taltedex.taltedex.common.biz.R.string.common_lh_peak));
                if (!hasLhPeak && (testStrip.getType() == 1 || testStrip.getType() == 5)) {
                    sb.append(": ");
                    sb.append(formatF.format(rat));
                    hasLhRatio = true;
                } else if (testStrip.getType() == 4) {
                    // Only the first type 4 peak clears maxValue again, so a level peak can
                    // replace an earlier type 1 or 5 peak; the hasLhPeak check on type 1 and 5
                    // peaks keeps them from printing a ratio after that.
                    if (!hasLhPeak) {
                        maxValue = 0.0;
                    }
                    double lhValue = OvulationUtil.getLevel(rat);
                    sb.append(": ");
                    sb.append(formatF.format(lhValue));
                    hasLhRatio = true;
                    hasLhPeak = true;
                } else {
                    hasLhRatio = true;
                }
                String temp = sb.toString();
                // Strips are always ranked by the raw ratio, even when the text shows a level. The
                // check is strict, so on a tie the earlier strip keeps its text.
                if (!TextUtils.isEmpty(temp) && rat > maxValue) {
                    result = temp;
                    maxValue = rat;
                }
            }
            //LH Ratio
            else if (!hasLhRatio && (testStrip.getType() == 1 || testStrip.getType() == 5)) {
                StringBuilder sb = new StringBuilder();
                //LH Ratio
                if (rat > 0.4) {
                    sb.append(getString(com.taltedex.taltedex.common.biz.R.string.common_lh_ratio));
                    sb.append("(>0.4)");
                    sb.append(": ");
                } else {
                    sb.append(getString(com.taltedex.taltedex.common.biz.R.string.common_lh_ratio));
                    sb.append(": ");
                }
                sb.append(formatF.format(rat));

                String temp = sb.toString();
                if (!TextUtils.isEmpty(temp) && rat > maxValue) {
                    result = temp;
                    maxValue = rat;
                }
            }
            //LH Level
            else if (!hasLhRatio && testStrip.getType() == 4) {
                StringBuilder sb = new StringBuilder();
                //LH Level
                double level = OvulationUtil.getLevel(rat);
                if (level > 5.0) {
                    sb.append(getString(com.taltedex.taltedex.common.biz.R.string.common_lh_level));
                    sb.append("(>5)");
                    sb.append(": ");
                } else {
                    sb.append(getString(com.taltedex.taltedex.common.biz.R.string.common_lh_level));
                    sb.append(": ");
                }

                sb.append(formatF.format(level));

                String temp = sb.toString();
                if (!TextUtils.isEmpty(temp) && rat > maxValue) {
                    result = temp;
                    maxValue = rat;
                }
            }

            // When several type 3 strips fall on the same day, the last one in the list sets
            // humanValue.
            if (testStrip.getType() == 3) {
                humanValue = testStrip.getResult();
            }
        }
        return new DailyLogTestBean(result, humanValue);
    }

    private void gotoOvulationListAndFinish(boolean isHcg) {
        // A non-empty trackOPK extra on the host activity's intent overrides this default.
        String defaultOpk = isHcg ? "36" : (TrackCommonUtils.INSTANCE.isPregnancy() ? "4" : "3");
        if (getActivity()!= null && getActivity().getIntent() != null) {
            String trackFrom = getActivity().getIntent().getStringExtra("trackOPK");
            if (!TextUtils.isEmpty(trackFrom)) {
                defaultOpk = trackFrom;
            }
        }
        OPKTrackManager.getInstance().putOPK(defaultOpk);
        // The "page" extra is "hCG" for hCG and empty otherwise.
        ARouter.getInstance().build("/ovulation/OvulationActivity").withString("page", isHcg ? "hCG" : "").navigation(getActivity());
    }

    private void gotoQuestionAnswerPager(DailyLogSettingType type) {
        String url = "";
        // Types not listed here leave the path empty, and the dialog still opens with it.
        switch (type) {
            case OvulationTests:
                url = "popup/daily-log/" + "ovulation-tests";
                break;
            case BBT:
                url = "popup/daily-log/" + "bbt";
                // Only BBT carries an entry source, and it has no matching tracking event below.
                url = UrlUtil.addParamToUrl(url, "entrySource=daily_logs");
                break;
            case Intercourse:
                url = "popup/daily-log/" + "intercourse";
                break;
            case CervicalMucus:
                url = "popup/daily-log/" + "cervical-mucus";
                break;
            case CervicalPosition:
                url = "popup/daily-log/" + "cervical-position";
                break;
            case FlowAndSpotting:
                url = "popup/daily-log/" + "flow-and-spotting";
                break;
            case Sleep:
                url = "popup/daily-log/" + "sleep";
                break;
            case Weight:
                url = "popup/daily-log/" + "weight";
                break;
            case Others:
                url = "popup/daily-log/" + "other";
                break;
        }

        // The dialog needs an attached activity, but the tracking event below is sent either way.
        if (getActivity() != null) {
            new WebViewTransDialog(getActivity())
                    .setUrl(UrlUtil.getAppWebViewUrl(url))
                    .builder()
                    .show();
        }

        switch (type) {
            case OvulationTests:
                TrackerUtils.trackEvent("Dailylog/Tests/Question");
                break;
            case Intercourse:
                TrackerUtils.trackEvent("Dailylog/Intercourse/Question");
                break;
            case CervicalMucus:
                TrackerUtils.trackEvent("Dailylog/CM/Question");
                break;
            case CervicalPosition:
                TrackerUtils.trackEvent("Dailylog/CervicalPosition/Question");
                break;
            case FlowAndSpotting:
                TrackerUtils.trackEvent("Dailylog/FlowSpotting/Question");
                break;
            case Sleep:
                TrackerUtils.trackEvent("Dailylog/Sleep/Question");
                break;
            case Weight:
                TrackerUtils.trackEvent("Dailylog/Weight/Question");
                break;
            case Others:
                TrackerUtils.trackEvent("Dailylog/Others/Question");
                break;
        }
    }

    @Subcriber
    private void handleNewBLETempConnectMsg(BBTBleConnectMsg msg) {
        AppLog.i("handleNewBLETempConnectMsg");
        //收到BBTBleConnectMsg改变蓝牙按钮状态
        if (viewHolderLogBBT != null) {
            viewHolderLogBBT.changeConnectState();
        }
    }


    private String lastTemperatureId = "";

    @Subcriber
    private void handleNewBLETempReceivedMsg(NewBLETempReceivedMsg msg) {
        AppLog.i("handleNewBLETempReceivedMsg");
        //Bluetooth thermometer temperature reception
        List<Temperature> recBLETempList = msg.getRecBLETempList();
        if (recBLETempList != null && recBLETempList.size() > 0) {
            // Only the first temperature in the message is shown and reported.
            Temperature temp = recBLETempList.get(0);
            String temperatureId = temp.getTemp_id();
            Date measureDate = DateUtil.parseString(temp.getMeasure_date());
            // An unparsable measure date gives 0, and a time of 0 never sets isLogBBTData.
            long bbtTime = measureDate == null ? 0 : measureDate.getTime();
            String bbtData = temp.getTemperature();
            AppLog.d("\u83b7\u53d6\u84dd\u7259\u68c0\u6d4b\u7684\u6e29\u5ea6\uff1a" + TempUtil.getPolishedTemp(bbtData) + " \u65f6\u95f4\uff1a" + bbtTime);
            // the save is only reported when the temperature id differs from the last one received
            if (lastTemperatureId != null && !lastTemperatureId.equals(temperatureId)) {
                //蓝牙上报数据
                DailyLogTrackerUtils.BBTLogSave("Auto", DateUtil.formatTimestampUS(new Date(bbtTime), DateUtil.FROMAT_YYYYMMDD_24H));
            }
            if (viewHolderLogBBT != null) {
                if (!TextUtils.isEmpty(bbtData) && bbtTime != 0) {
                    isLogBBTData = true;
                }
                viewHolderLogBBT.showBBTData(TempUtil.getPolishedTempForHome(bbtData), temperatureId, bbtTime, false);
            }
            // Updated even when the BBT row is absent, so a repeat of the same reading is not
            // reported later.
            lastTemperatureId = temperatureId;
        }
    }

    private void initBloodGlucose() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.home_layout_daily_log_blood_glucose, llDaily, false);
        view.setOnClickListener(v -> onBloodGlucoseClick(v));
        llDaily.addView(view);

        pvTrackMap.put(view, "Dailylog/Blood/PV");
    }

    private void initBloodPressure() {
        // Closes the previous coordinator before a rebuild, so only the newest row gets summary
        // updates.
        if (bloodPressureSummaryCoordinator != null) {
            bloodPressureSummaryCoordinator.close();
        }

        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.home_layout_daily_log_blood_pressure, llDaily, false);
        String dateStr = DateUtil.getYYMMDDStr(recordDate);
        // A one-element array lets the refresh and load callbacks share and replace the summary
        // that both lambdas see.
        BloodPressureDailySummary[] summaryHolder = new BloodPressureDailySummary[] {
                bloodPressureExpandState.settledSummaryFor(dateStr)
        };
        Runnable refreshCallback = () -> onBloodPressureRowToggled(dateStr, summaryHolder);
        BloodPressureDailyLogRow.bind(view, summaryHolder[0],
                bloodPressureExpandState, refreshCallback);
        llDaily.addView(view);

        bloodPressureSummaryCoordinator = new BloodPressureDailySummaryCoordinator(summary ->
                onBloodPressureSummaryLoaded(summaryHolder, dateStr, view, refreshCallback, summary));
        bloodPressureSummaryCoordinator.attach(dateStr);
    }


    private void initBottom() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.home_layout_daily_log_bottom, llDaily, false);
        view.findViewById(R.id.tv_remind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FlutterPage.openFlutterPage(getContext(), "/reminder/list") ;
                TrackerUtils.trackEvent("Dailylog/SetReminders/Click");
            }
        });
        view.findViewById(R.id.tv_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/home/DailyLogsSettingActivity").navigation();
                TrackerUtils.trackEvent("Dailylog/ViewItems/Click");
            }
        });
        llDaily.addView(view);

        pvTrackMap.put(view, "Dailylog/SetReminders/PV");
    }


    private void initData() {
        // Skips loading once the host activity is destroyed.
        if (getActivity() != null && getActivity().isDestroyed()) {
            return;
        }
        resetParams();
        changeSubmitBtn();
        // The loading dialog is shown only when a presenter exists to load the logs.
        if (dailyLogsPresenter != null) {
            showLoadingDialog();
            dailyLogsPresenter.initDailyLogs(recordDate);
        }
    }


    private void initHormoneTest() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.home_layout_daily_log_ivf, llDaily, false);
        // Reuses the IVF row layout without its question icon and with the hormone test icon and
        // text.
        view.findViewById(R.id.iv_ivf_qa).setVisibility(View.GONE);
        ((ImageView) view.findViewById(R.id.iv_icon)).setImageResource(R.drawable.ic_daily_log_hormone_test);
        ((TextView) view.findViewById(R.id.tv_text)).setText(com.taltedex.taltedex.common.biz.R.string.dailylog_ivf_hormone_test);
        view.setOnClickListener(v -> onHormoneTestClick(v));
        llDaily.addView(view);

        pvTrackMap.put(view, "Dailylog/Hormone/PV");
    }

    private void initIVF() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.home_layout_daily_log_ivf, llDaily, false);
        view.findViewById(R.id.iv_ivf_qa).setOnClickListener(v -> onIvfQuestionClick(v));
        view.setOnClickListener(v -> onIvfClick(v));
        llDaily.addView(view);

        pvTrackMap.put(view, "Dailylog/IVF/PV");
    }

    private void initItemFerning() {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.home_layout_daily_log_ferning, llDaily, false);
        llDaily.addView(itemView);
        // The ferning row is added even without a record, but it stays unbound.
        if (mCurrentBtrecord != null) {
            ViewHolderFerning viewHolderFerning = new ViewHolderFerning(itemView);
            viewHolderFerning.setCallback((recordFernId) -> onFerningRecordClick(viewHolderFerning, recordFernId));
            // isInitFerning is true only on the first build, then cleared, so only that call
            // passes true to checkItemLoggedData.
            viewHolderFerning.setIsModified(checkItemLoggedData(DailyLogSettingType.Ferning, isInitFerning));
            if (isInitFerning) isInitFerning = false;
            viewHolderFerning.initViews(mCurrentBtrecord.getFerning());
        }
    }

    private String selectedTime;

    private InseminationModel inseminationModel;

    private void initItemViewAidedInsemination() {
        viewHolderAidedInsemination = new ViewHolderAidedInsemination1(getContext(), R.layout.home_layout_daily_log_aided_insemination, false, true,selectedTime);
        llDaily.addView(viewHolderAidedInsemination.getItemView());
        viewHolderAidedInsemination.setCallback(this::onInseminationSaved);
        viewHolderAidedInsemination.initViews(new Date(currentTime), inseminationModel);
        // The banner page view is tracked at most once per fragment instance. When the fragment is
        // not visible the flag stays set, so a later rebuild while visible still tracks it.
        if(inseminationPvTrack && mIsVisibleToUser){
            TrackerUtils.trackEvent("Dailylog/ISM/Banner/PV");
            inseminationPvTrack = false;
        }
    }
}
