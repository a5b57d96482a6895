/*
 * Shows and edits one day's daily log. onCreateView builds the view and presenter and calls
 * initData; the presenter returns the stored record through getDataAndRefreshViews, which copies
 * it into mCurrentBtrecord and, on the first load only, into the mInitialBtrecord snapshot.
 * refreshItems rebuilds llDaily with one row per enabled log setting; row callbacks write edits
 * into mCurrentBtrecord and call changeSubmitBtn, which compares both records to enable Done.
 * onDataSave hands the record to the presenter, and the result returns as a RefreshDailyLogDataMsg
 * event, where mIsDone separates a save result from edits made on other screens.
 */
package taltedex.eh.com.home.view;

import taltedex.eh.com.datalibrary.http.respModel.dailylog.IVFResp;
import taltedex.eh.com.home.view.dialog.DailyLogIVFDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp;
import com.taltedex.taltedex.common.biz.api.entity.response.user.BMIEvent;
import com.taltedex.taltedex.common.biz.dialog.NewCommonMessageDialog;
import com.taltedex.taltedex.common.biz.fragment.BaseFragment;
import com.taltedex.taltedex.common.biz.utils.ClickIntervalGuard;
import com.taltedex.taltedex.common.biz.utils.EcGuideTrackV2;
import com.taltedex.taltedex.common.biz.utils.ExerciseSelectionPolicy;
import com.taltedex.taltedex.common.biz.utils.NineCycleWarningUtil;
import com.taltedex.taltedex.common.biz.utils.RecycleViewItemPV;
import com.taltedex.taltedex.common.biz.view.FlexboxUtils;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;
import com.ruffian.library.widget.RTextView;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.Temperature;
import taltedex.eh.com.datalibrary.db.entity.UltrasoundInfo;
import taltedex.eh.com.datalibrary.enums.DailyLogSettingType;
import taltedex.eh.com.datalibrary.eventBusMsg.DailylogBannerTipEvent;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshDailyLogDataMsg;
import taltedex.eh.com.datalibrary.http.respModel.dailylog.InseminationId;
import taltedex.eh.com.datalibrary.http.respModel.dailylog.InseminationModel;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TempUtil;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.home.contract.DailyLogFragmentContract;
import taltedex.eh.com.home.presenter.DailyLogFragmentPresenter;
import taltedex.eh.com.home.view.home.adapter.BaseHelp;
import taltedex.eh.com.home.view.v2.BloodPressureDailyLogRow;
import taltedex.eh.com.home.view.v2.BloodPressureDailySummaryCoordinator;
import taltedex.eh.com.home.widget.ViewHolderAidedInsemination1;
import taltedex.eh.com.home.widget.ViewHolderLogBBT;
import taltedex.eh.com.home.widget.ViewHolderLogWeight;
import taltedex.eh.com.home.widget.ViewHolderMed;
import taltedex.eh.com.home.widget.ViewHolderOvulationDay;
import taltedex.eh.com.utillibrary.baseView.dialog.HLoadingDialog;
import taltedex.eh.com.utillibrary.eventBusMsg.InseminationDataChangedEvent;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;
import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltedex.common.flutter.BloodPressureDailySummary;
import com.taltedex.common.flutter.FlutterUtils;
import com.taltedex.taltedex.common.biz.dialog.AlertDialog;
import com.taltedex.taltedex.common.biz.dialog.WebViewTransDialog;
import com.taltedex.taltedex.common.biz.dialog.guide.CommonGuideDialog;
import com.taltedex.taltedex.common.biz.dialog.guide.GuideUtils;
import com.taltedex.taltedex.common.biz.dialog.guide.HomeGuideBean;
import com.taltedex.taltedex.common.biz.route.FlutterPage;
import com.taltedex.taltedex.common.biz.utils.BBTUtils;
import com.taltedex.taltedex.common.biz.utils.CycleReportUtils;
import com.taltedex.taltedex.common.biz.utils.DailyLogSettingUtil;
import com.taltedex.taltedex.common.biz.utils.DailyLogTipUtils;
import com.taltedex.taltedex.common.biz.utils.DailyLogTypeMsgUtils;
import com.taltedex.taltedex.common.biz.utils.JumpGrade;
import com.taltedex.taltedex.common.biz.utils.MedicationFlag;
import com.taltedex.taltedex.common.biz.utils.MembershipUtils;
import com.taltedex.taltedex.common.biz.utils.QuickSurveyUtils;
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils;
import com.taltedex.taltedex.common.biz.utils.calendar.YearCalendarDataUtils;
import com.taltedex.taltedex.common.http.client.EmptyObserver;
import com.yuyh.library.imgsel.utils.StatusBarCompat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Iterator;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.joda.time.LocalDateTime;
import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.db.entity.TestStripType;
import taltedex.eh.com.datalibrary.db.greendao.BtrecordDao;
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao;
import taltedex.eh.com.datalibrary.db.greendao.UltrasoundInfoDao;
import taltedex.eh.com.datalibrary.enums.MoodType;
import taltedex.eh.com.datalibrary.enums.PhysiologicalSignalsType;
import taltedex.eh.com.datalibrary.enums.SymptomType;
import taltedex.eh.com.datalibrary.eventBusMsg.BBTBleConnectMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.LogSexMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.NewBLETempReceivedMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.OcrBBTMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshDailyLogUIMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshSymptoms;
import taltedex.eh.com.datalibrary.eventBusMsg.TrackPregnantSuccessMsg;
import taltedex.eh.com.datalibrary.http.respModel.dailylog.DailyLogEntity;
import taltedex.eh.com.datalibrary.util.MyToastUtils;
import taltedex.eh.com.datalibrary.util.OPKTrackManager;
import taltedex.eh.com.datalibrary.util.PregnancyStateUtils;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.home.R;
import taltedex.eh.com.home.model.DailyLogTestBean;
import taltedex.eh.com.home.model.PregnancyModel;
import taltedex.eh.com.home.model.RefreshMed;
import taltedex.eh.com.home.model.RefreshNote;
import taltedex.eh.com.home.utils.DailyLogHcgPositiveFeedback;
import taltedex.eh.com.home.utils.DailyLogTrackerUtils;
import taltedex.eh.com.home.utils.HomeTrackV2Utils;
import taltedex.eh.com.home.utils.OPKDailyLogUtils;
import taltedex.eh.com.home.view.dialog.DailyLogMoodsDialog;
import taltedex.eh.com.home.view.dialog.DailyLogPregnancyDialog;
import taltedex.eh.com.home.view.dialog.LogSexItemsMovedDialog;
import taltedex.eh.com.home.view.dialog.OPKDailyLogDialog;
import taltedex.eh.com.home.view.dialog.PhysicalDialog;
import taltedex.eh.com.home.view.dialog.ReportDailyLogDialog;
import taltedex.eh.com.home.view.dialog.SleepDialog1;
import taltedex.eh.com.home.view.dialog.SupplementsDailyLogDialog;
import taltedex.eh.com.home.view.home.HomeDimenUtils;
import taltedex.eh.com.home.widget.ViewHolderCM;
import taltedex.eh.com.home.widget.ViewHolderCervicalPositionAndFerning;
import taltedex.eh.com.home.widget.ViewHolderFerning;
import taltedex.eh.com.home.widget.ViewHolderFlowAndSpotting;
import taltedex.eh.com.home.widget.ViewHolderLogPeriodBlood;
import taltedex.eh.com.home.widget.ViewHolderLogSex1;
import taltedex.eh.com.home.widget.ViewHolderMood;
import taltedex.eh.com.home.widget.ViewHolderOthers;
import taltedex.eh.com.home.widget.ViewHolderPhysical;
import taltedex.eh.com.home.widget.ViewHolderSupplements;
import taltedex.eh.com.home.widget.ViewHolderSymptoms;
import taltedex.eh.com.utillibrary.eventBusMsg.InseminationDataLocalChangedEvent;
import taltedex.eh.com.utillibrary.util.AnimationUtils;
import taltedex.eh.com.utillibrary.util.AppUtils;
import taltedex.eh.com.utillibrary.util.DisplayUtil;
import taltedex.eh.com.utillibrary.util.FormatUtil;
import taltedex.eh.com.utillibrary.util.LocaleUtil;
import taltedex.eh.com.utillibrary.util.OvulationUtil;
import taltedex.eh.com.utillibrary.util.PxDxUtil;

public class DailyLogsFragment extends BaseFragment implements DailyLogFragmentContract.IView {

    private static final String ENTRY_SOURCE_DAILY_LOGS = "daily_logs";
    private static final String ENTRY_SOURCE_MEDICAL = "medical";

    /**
     * Holder of the medication row. It is kept so onRefreshMed can reload its option list and
     * reapply medicineList, and it is replaced each time refreshItems rebuilds the rows.
     */
    ViewHolderMed medicationHolder;
    private NestedScrollView scrollView;
    private View view;
    /**
     * Done button. changeSubmitBtn sets its clickability, background and text colour from
     * canClickDone, so it must be found in initView before changeSubmitBtn first runs.
     */
    private TextView tvDone;
    /**
     * Vertical container that refreshItems empties and refills with one or more views per enabled
     * log item, in settings order. Child indices in it are what the scroll-to-item position refers
     * to.
     */
    private ViewGroup llDaily;
    private DailyLogFragmentPresenter dailyLogsPresenter;
    private DailyLogFragmentContract.DailyLogCallback dailyLogCallback;
    /**
     * Save prompt shared by the LH and hCG taps. It is rebuilt on a tap only when it is not
     * already showing, so the two taps never stack two prompts.
     */
    private NewCommonMessageDialog commonMessageDialog;

    /**
     * Item name set through setPosition. refreshItems matches it against DailyLogSettingType names
     * ignoring case, applies three aliases, scrolls to the match once and then clears the field.
     */
    private String firstPosition;
    /**
     * Temperature last read for the shown day from the in-memory record map. A manual BBT save
     * compares against it to decide whether the temperature-changed event must be sent on Done.
     */
    private Temperature initTemp;
    /**
     * Same instant as currentTime as a Date; it is what the presenter loads and saves and what the
     * IVF, ultrasound and medication calls format.
     */
    private Date recordDate;
    /**
     * Shown day in milliseconds, read from ARG_TIME in onCreate and replaced by the current time
     * when missing or 0.
     */
    private long currentTime;
    /**
     * Insemination data last handed over by the insemination row or by getSelectDate; onDataSave
     * passes it to tracking when only the insemination is saved.
     */
    private InseminationModel inseminationModel;

    /**
     * String map parsed from the PARAM_MAP JSON argument; it is only passed on to the save
     * tracking calls and stays null when the argument is empty.
     */
    private Map<String, String> paramMap;

    private static final String ARG_TIME = "ARG_TIME";
    /**
     * Insemination time string, first from the SELECTED_TIME argument and later from
     * getSelectDate; addOrUpdateInseminationCycle stamps it onto the model being sent.
     */
    private String selectedTime;

    private static final String SELECTED_TIME = "SELECTED_TIME";
    private static final String FROM_EDITCALENDAR = "FROM_EDITCALENDAR";

    /**
     * Snapshot of the record as first loaded. getDataAndRefreshViews fills it only while it is
     * null, so reloads keep measuring changes from the opening state; it is cleared only after a
     * save, right before initData reloads.
     */
    private Btrecord mInitialBtrecord = null;
    /**
     * Working copy rebuilt on every load, which row callbacks edit in place and onDataSave hands
     * to the presenter. Most row callbacks dereference it unchecked, which holds because those
     * rows attach callbacks only when it was non-null at build time.
     */
    private Btrecord mCurrentBtrecord;
    /**
     * Becomes true once changOVU has run and is passed to saveBtRecordData so the presenter knows
     * the ovulation day was edited on this page.
     */
    private boolean mChangedOvulationDay = false;
    private RTextView mOpkManualLabelPositive, mOpkManualLabelNegative, mHcgManualLabelPositive,
            mHcgManualLabelNegative;
    /**
     * Set when a save starts. onRefreshLogData reads it to treat the next refresh event as the
     * result of that save rather than an outside edit.
     */
    private boolean mIsDone = false;
    /**
     * Follow-up target after a pending save: -1 means none, 1 opens the miscarriage page and 2 to
     * 5 are passed to jumpPregnant. onRefreshLogData resets it to -1 after jumping.
     */
    private int isJump = -1;
    /**
     * Follow-up after a save started from the LH or hCG prompt: 0 none, 1 opens the ovulation
     * list, 2 opens it on the hCG page.
     */
    private int mShouldGotoOvulationList = 0;
    /**
     * Set by a manual BBT save whose value differs from initTemp; onDataSave sends a tracking
     * event for it once and clears it.
     */
    private boolean needLogTempEvent = false;
    /**
     * Rate limiter consulted by onDataSave only when a BBT value was logged, so repeated Done taps
     * do not save the temperature record twice in quick succession.
     */
    private final ClickIntervalGuard bbtSaveGuard = new ClickIntervalGuard();
    /**
     * Changes that are not fields compared between the two records. resetParams clears them on
     * each load; isLogBBTData and isLoggedUltrasound make changeSubmitBtn enable Done.
     */
    private boolean isLogBBTData = false;
    private boolean isLoggedUltrasound = false;
    private boolean isLoggedSymptom = false;
    private boolean isLoggedMood = false;
    private boolean isLoggedExercise = false;
    /**
     * First-build flags per row. While a flag is true the row's modified marker is computed from
     * the initial snapshot; the row then sets it false so later rebuilds use the edited record.
     * resetParams sets all of them back to true.
     */
    private boolean isInitSex = true, isInitCM = true, isInitCP = true, isInitFerning = true, isInitOvu = true;
    private boolean isInitWeight = true, isInitSymptoms = true, isInitMoods = true, isInitFlow = true,
            isInitSleep = true;
    private boolean isInitOther = true, isInitExercise = true, isInitDietarySupplement = true, isInitNotes = true;
    private boolean isInitBBTSpike = true;
    /**
     * Mirror of the last setUserVisibleHint value. It gates the one-off page-view events and the
     * reloads that onRefreshLogData triggers for outside changes.
     */
    private boolean mIsVisibleToUser = false;
    /**
     * Enable value of the LogSex setting seen at the last onResume; -2 means not read yet. A
     * change between resumes triggers a full reload.
     */
    private int currentLogSexStatus = -2;
    /**
     * Set by the insemination row when only the insemination needs saving. It counts as a change
     * for Done and makes onDataSave send the insemination before the record save.
     */
    private boolean onlySaveInsemination = false;
    private boolean isfromEditCalendar = false;
    /**
     * Makes the insemination banner page view fire at most once per fragment, and only while the
     * fragment is visible.
     */
    private boolean inseminationPvTrack = true;
    private ViewHolderAidedInsemination1 viewHolderAidedInsemination;
    private ViewHolderLogBBT viewHolderLogBBT;
    private ViewHolderLogWeight viewHolderLogWeight;

    /**
     * Page-view event names already sent by row builders, so a rebuild does not repeat them.
     */
    private List<String> pvTrackList = new ArrayList<>();
    private FlexboxUtils flexboxUtils = new FlexboxUtils();

    /**
     * Medication changes are found by comparing medicineList.toString() with this string. Order
     * therefore matters: the same ids in a different order count as a change. onCreate sets it to
     * "[]" so an empty list starts unchanged.
     */
    private String mInitMedList = "";
    private ArrayList<String> medicineList = new ArrayList<>();

    /**
     * Views still waiting for their scroll page view. The scroll listener sends each entry once
     * the view has scrolled into sight and removes it; resetAllView clears the map on every
     * rebuild.
     */
    private Map<View, String> pvTrackMap = new HashMap<>();
    /**
     * Event ids already sent by trackPV. It is never cleared, so each banner page view is sent
     * once for the fragment's lifetime.
     */
    private List<String> trackList = new ArrayList<>();

    /**
     * Categories changed since the snapshot, rebuilt by each changeSubmitBtn call and sent to the
     * doctor notification when a save goes through.
     */
    private List<DailyLogSettingType> changeLogList = new ArrayList<>();
    /**
     * Whether the period blood colour and texture rows were shown on the last build;
     * changeSubmitBtn only compares those fields while this is true.
     */
    private boolean isNeedShowLogPeriodBlood = false;

    /**
     * Keeps the saved-to-account toast to one per save; onDataSave resets it.
     */
    private boolean savedToAccountToastShown = false;
    private UltrasoundInfo ultrasoundInfo = null;

    /**
     * Keys of banners whose view report was sent successfully, so a banner is reported once even
     * though every rebuild binds it again.
     */
    private final Set<String> ecDailyBannerViewedKeys = new HashSet<>();

    /**
     * Loading dialog built in onCreate. Saves show it, and onRefreshLogData ends it with complete
     * or completeOPK, whose callbacks run the follow-up actions.
     */
    private HLoadingDialog hLoadingDialog;
    /**
     * Expand state of the blood pressure row. It outlives row rebuilds, so the row keeps its
     * expanded state and last settled summary per date.
     */
    private final BloodPressureDailyLogRow.ExpandState bloodPressureExpandState =
            new BloodPressureDailyLogRow.ExpandState();
    /**
     * Live loader of the blood pressure summary for the current row. It is closed before a new row
     * is built and in onDestroyView, so only one listens at a time.
     */
    private BloodPressureDailySummaryCoordinator bloodPressureSummaryCoordinator;

    /**
     * Result of the last changeSubmitBtn: true when anything differs from the snapshot.
     * checkLogData returns it, and onDataSave writes the record only while it is true.
     */
    private boolean canClickDone = false;
    /**
     * Set by changeSubmitBtn when BBT, mucus, symptoms, mood, flow, weight, sleep or exercise
     * changed; after a save it decides whether the OPK dialog may follow.
     */
    private boolean opkState = false;
    /**
     * True when BBT or mucus changed; passed to CycleReportUtils.dailyLog after a save to pick the
     * report dialog.
     */
    private boolean newCycleReport = false;
    /**
     * Id of the last Bluetooth temperature received. Starting empty means the first reading with a
     * non-empty id is reported as a save.
     */
    private String lastTemperatureId = "";

    /**
     * Banner event handler: type 1 refreshes the supplements banner, type 2 the sex banner, type 3
     * the weight row's BMI; other types are ignored. When the row is not built, findViewById
     * returns null and bannerTextTip returns at once.
     */
    @Subcriber
    private void bannerTipEvent(DailylogBannerTipEvent event) {
        AppLog.devLog("bannerTipEvent: " + event.type);
        switch (event.type) {
            case 2: {
                bannerTextTip((TextView) llDaily.findViewById(AppResources.id.tv_sex_tip), 2);
                break;
            }
            case 1: {
                bannerTextTip((TextView) llDaily.findViewById(AppResources.id.tv_supplements_tip), 1);
                break;
            }
            case 3: {
                if (viewHolderLogWeight != null && dailyLogCallback != null) {
                    viewHolderLogWeight.refreshBMI(dailyLogCallback.getHeight(), currentTime);
                }
                break;
            }
        }
    }

    /**
     * Fills the banner line under the sex row (type 2) or the supplements row (type 1) from the
     * callback's banner for that type, hiding the line when there is no banner or its text is
     * empty. A visible banner gets a click handler, a page view sent once through trackPV and a
     * view report that fires only when the line is actually seen.
     */
    private void bannerTextTip(TextView tvSexTip, int tipeType) {
        if (tvSexTip == null) {
            return;
        }
        CalendarBannerResp bannerResp = dailyLogCallback == null ? null : dailyLogCallback.getBannerResp(tipeType);
        if (bannerResp == null || bannerResp.isEmpty() || TextUtils.isEmpty(bannerResp.text)) {
            tvSexTip.setVisibility(View.GONE);
            return;
        } else {
            tvSexTip.setText(bannerResp.text);
        }
        // The click re-reads the banner for the type at click time, so it reports and opens
        // whatever the callback holds then rather than the banner bound here.
        tvSexTip.setOnClickListener(v -> {
            if (dailyLogCallback == null) {
                return;
            }
            CalendarBannerResp bannerResp1 = dailyLogCallback.getBannerResp(tipeType);
            new BaseHelp().bannerClick(bannerResp1, getContext());
            TrackerUtils.trackEventOneParConfigId(tipeType == 1
                            ? "Dailylog/Supplements/Banner/Click"
                            : "Dailylog/Sex/Banner/Click",
                    "Link", bannerResp1.link, bannerResp1.id);
            EcGuideTrackV2.INSTANCE.dailyLogBanner(true, bannerResp1.id, bannerResp1.link).send();
            EcGuideTrackV2.INSTANCE.dailyLogShop(bannerResp1.id, bannerResp1.link).send();
        });
        //记录曝光
        CalendarBannerResp bannerResp1 = dailyLogCallback.getBannerResp(tipeType);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("Link", bannerResp1.link);
        paramsMap.put(TrackerUtils.CONFIG_ID, bannerResp1.id);
        trackPV(tipeType == 1 ? "Dailylog/Supplements/Banner/PV" : "Dailylog/Sex/Banner/PV", paramsMap);
        tvSexTip.setVisibility(View.VISIBLE);
        // Key per banner type and banner id (or link when there is no id), tracked once when it becomes visible
        String cacheKey = tipeType + ":" + (TextUtils.isEmpty(bannerResp.id) ? "link:" + bannerResp.link : bannerResp.id);
        // The key is added only in onBannerTipSent after the send reports success, so a failed
        // send lets the next rebuild register the report again. Example: type 2 with id "x" gives
        // key "2:x"; with no id it falls back to "2:link:" plus the link.
        if (!ecDailyBannerViewedKeys.contains(cacheKey)) {
            RecycleViewItemPV.INSTANCE.trackPVWhenVisible(tvSexTip,
                    () -> onBannerTipSent(tipeType, bannerResp, cacheKey));
        }
    }

    /**
     * Shows the stored BBT for the shown day. The day's record is looked up in MemData's map under
     * the getDate12 key; when it has a temperature, that value, its measure time (0 when the date
     * does not parse) and the modified icon are shown and the temperature is kept in initTemp.
     * Otherwise the empty state is shown.
     */
    private void bbtHolder(ViewHolderLogBBT viewHolderLogBBT, ImageView imgBBT) {
        Map<String, Btrecord> timeBtrecordMap = MemData.getTimeBtrecordMap();

        if (timeBtrecordMap != null) {
            String date = DateUtil.getDate12(currentTime);
            AppLog.i("bbt date" + date);
            Btrecord currBtrecord = timeBtrecordMap.get(date);
            if (currBtrecord != null) {
                Temperature tempTemp = currBtrecord.getBBTTemp();

                if (tempTemp != null) {
                    initTemp = tempTemp;

                    imgBBT.setVisibility(View.VISIBLE);
                    Date measureDate = DateUtil.parseString(tempTemp.getMeasure_date());
                    long tm = 0;
                    if (measureDate != null) {
                        tm = measureDate.getTime();
                    }
                    viewHolderLogBBT.showBBTData(
                            String.valueOf(TempUtil.getPolishedTemp(tempTemp.getTemperature())),
                            tempTemp.getTemp_id(), tm, true);
                } else {
                    viewHolderLogBBT.showNoBBTData(currentTime, true);
                }
            } else {
                viewHolderLogBBT.showNoBBTData(currentTime, true);
                imgBBT.setVisibility(View.GONE);
            }
        } else {
            viewHolderLogBBT.showNoBBTData(currentTime, true);
            imgBBT.setVisibility(View.GONE);
        }
    }

    /**
     * Height and weight update from another screen. The height bean is replaced when it is a
     * different object (reference comparison). The weight goes into the edited record only when
     * the event's time falls on the shown day; the weight row's BMI is refreshed either way.
     */
    @Subcriber
    private void bmiEvent(BMIEvent event) {
        if (dailyLogCallback != null && dailyLogCallback.getHeight() != event) {
            dailyLogCallback.setHeightBean(event);
        }
        if (mCurrentBtrecord != null && DateUtil.isSameDay(recordDate, new Date(event.time.longValue()))) {
            mCurrentBtrecord.setPregnancyWeight(event.weight.floatValue());
            mCurrentBtrecord.setPregnancyWeightUnit(event.weightUnit);
        }
        if (viewHolderLogWeight != null) {
            viewHolderLogWeight.refreshBMI(event, currentTime);
        }
    }

    /**
     * Applies an ovulation-day choice: stores 1 or 0, refreshes the row's marker and the Done
     * button, marks mChangedOvulationDay so the save tells the presenter, then redraws the row.
     * Adding a day first runs the three-pregnancy warning check. Assumes mCurrentBtrecord is set,
     * which holds because the row gets its listener only when it was.
     */
    private void changOVU(boolean isAddOvu, ViewHolderOvulationDay viewHolderOVU) {

        if (viewHolderOVU == null) {
            return;
        }

        if (isAddOvu) {
            NineCycleWarningUtil.getInstance().checkThreePregnancyTip(getContext(), currentTime);
        }

        this.mCurrentBtrecord.setConfirm_ovulation(isAddOvu ? 1 : 0);
        viewHolderOVU.setIsModified(checkItemLoggedData(DailyLogSettingType.Ovulation, isInitOvu));
        changeSubmitBtn();
        mChangedOvulationDay = true;
        viewHolderOVU.initViews(isAddOvu);
    }

    /**
     * Sends the insemination with its time replaced by the given string. A success with an id
     * posts InseminationDataChangedEvent for listeners; a success with a null id does nothing.
     */
    private void addOrUpdateInseminationCycle(InseminationModel inseminationModel, String inseminationLongTime) {
        inseminationModel.setTime(inseminationLongTime);
        ServerApi.addOrUpdate(new HttpObserver<InseminationId>() {
            @Override
            public void onSuccess(InseminationId inseminationId) {
                if (inseminationId != null) {
                    AppLog.i("保存成功");
                    EventBus.getDefault().post(new InseminationDataChangedEvent("INSEMINATION_LOG"));
                }
            }

            @Override
            public void onServerError(String url, ApiErrorResponse apiError) {
                // The user is told by a toast, and the loading dialog shown for the save turns to
                // its error state and closes. No retry happens.
                AppLog.i("保存失败：" + apiError.getMessage());
                MyToastUtils.showMyToast(apiError.getMessage());
                if (hLoadingDialog != null) {
                    hLoadingDialog.error();
                }
            }
        }, inseminationModel);
    }

    /**
     * Merges an exercise edit from a refresh message into a record. The exercise value goes
     * through ExerciseSelectionPolicy.mergeVisibleSelection with the record's old value, while the
     * exercise time is overwritten outright.
     */
    static void applyRefreshDailyLogData(Btrecord assignBtrecord, RefreshDailyLogDataMsg msg) {
        assignBtrecord.setExercise(ExerciseSelectionPolicy.mergeVisibleSelection(assignBtrecord.getExercise(),
                msg.getExerciseResult()));
        assignBtrecord.setExerciseTime(msg.getExerciseTime());
    }

    /**
     * 改变提交按钮 点击状态
     */
    private void changeSubmitBtn() {
        // Compares each tracked field of the edited record with the snapshot and derives
        // canClickDone, opkState, newCycleReport and changeLogList. When either record is null
        // every field comparison stays false, so only logged BBT, logged ultrasound, a changed
        // medication list or an insemination-only save can enable Done. Every row callback calls
        // it after editing, so it is the single place where the Done state is decided.
        boolean bbt = isLogBBTData;//检查bbt
        boolean nameAddSpike = false;//检查高峰
        if (mInitialBtrecord != null && mCurrentBtrecord != null) {
            if (mInitialBtrecord.getConfirm_bbt_spike() != mCurrentBtrecord.getConfirm_bbt_spike()) {
                nameAddSpike = true;
            }
        }
        boolean sex = false;//检查性行为
        if (mInitialBtrecord != null && mCurrentBtrecord != null) {
            if (mInitialBtrecord.getHadSex() != mCurrentBtrecord.getHadSex()) {
                sex = true;
            }
        }
        boolean shqy = false;//检查宫颈粘液
        if (mInitialBtrecord != null && mCurrentBtrecord != null) {
            if (mInitialBtrecord.getCervicalMucus() != mCurrentBtrecord.getCervicalMucus()
                    || mInitialBtrecord.getCervicalAmount() != mCurrentBtrecord.getCervicalAmount()) {
                shqy = true;
            }
        }
        boolean gjwz = false;//检查宫颈变化
        if (mInitialBtrecord != null && mCurrentBtrecord != null) {
            if (mInitialBtrecord.getCervicalPosition() != mCurrentBtrecord.getCervicalPosition()
                    || mInitialBtrecord.getCervicalOpenness() != mCurrentBtrecord.getCervicalOpenness()
                    || mInitialBtrecord.getCervicalTexture() != mCurrentBtrecord.getCervicalTexture()) {
                gjwz = true;
            }
        }
        boolean zjsp = false;//检查辅助受孕
        if (mInitialBtrecord != null && mCurrentBtrecord != null) {
            if (mInitialBtrecord.getAidedInsemination() != mCurrentBtrecord.getAidedInsemination()) {
                zjsp = true;
            }
        }
        boolean qdpl = false;//检查确定排卵
        if (mInitialBtrecord != null && mCurrentBtrecord != null) {
            if (mInitialBtrecord.getConfirm_ovulation() != mCurrentBtrecord.getConfirm_ovulation()) {
                qdpl = true;
            }
        }
        boolean jc = false;//检查记体重
        if (mInitialBtrecord != null && mCurrentBtrecord != null) {
            if (mInitialBtrecord.getPregnancyWeight() != mCurrentBtrecord.getPregnancyWeight()
                    || mInitialBtrecord.getPregnancyWeightUnit() != mCurrentBtrecord.getPregnancyWeightUnit()) {
                jc = true;
            }
        }
        boolean LJN = false;//经期量
        if (mInitialBtrecord != null && mCurrentBtrecord != null) {
            if (mInitialBtrecord.getPeriod_property() != mCurrentBtrecord.getPeriod_property()) {
                LJN = true;
            }
        }
        boolean ware = isLoggedUltrasound;//检查超声监测
        boolean jcsx = false;//检查测体征
        if (mInitialBtrecord != null && mCurrentBtrecord != null) {
            if (mInitialBtrecord.getSymptoms() != mCurrentBtrecord.getSymptoms()
                    || !TextUtils.equals(mInitialBtrecord.getSymptomLv(), mCurrentBtrecord.getSymptomLv())) {
                jcsx = true;
            }
        }
        // Unlike the other flags, yyyz is true when the medication list is unchanged, so the final
        // test uses it as is and changeLogList uses it negated.
        boolean yyyz = false;//检查用药的list是否相等集合
        String mylIds = medicineList.toString();
        if (TextUtils.equals(mInitMedList, mylIds)) {
            yyyz = true;
        }
        boolean xqzt = false;//检查心情状态
        if (mInitialBtrecord != null && mCurrentBtrecord != null) {
            if (mInitialBtrecord.getMoods() != mCurrentBtrecord.getMoods()) {
                xqzt = true;
            }
        }
        boolean sHonEnough = false;//检查睡眠
        if (mInitialBtrecord != null && mCurrentBtrecord != null) {
            if (mInitialBtrecord.getSleepTime() != mCurrentBtrecord.getSleepTime()
                    || mInitialBtrecord.getSleepMinutes() != mCurrentBtrecord.getSleepMinutes()) {
                sHonEnough = true;
            }
        }
        boolean QT = false;//检查其他
        if (mInitialBtrecord != null && mCurrentBtrecord != null) {
            if (mInitialBtrecord.getOthers() != mCurrentBtrecord.getOthers()) {
                QT = true;
            }
        }
        boolean DJJG = false;//检查膳食补充
        if (mInitialBtrecord != null && mCurrentBtrecord != null) {
            if (mInitialBtrecord.getDietarySupplement() != mCurrentBtrecord.getDietarySupplement()) {
                DJJG = true;
            }
        }
        boolean BZ = false;//检查备注
        if (mInitialBtrecord != null && mCurrentBtrecord != null) {
            if (!TextUtils.equals(mInitialBtrecord.getNotes(), mCurrentBtrecord.getNotes())) {
                BZ = true;
            }
        }
        boolean jyqj = false;//检查锻炼时长强度
        if (mInitialBtrecord != null && mCurrentBtrecord != null) {
            if (mInitialBtrecord.getExercise() != mCurrentBtrecord.getExercise()
                    || mInitialBtrecord.getExerciseTime() != mCurrentBtrecord.getExerciseTime()) {
                jyqj = true;
            }
        }
        boolean fern = false;//检查fern结果
        if (mInitialBtrecord != null && mCurrentBtrecord != null) {
            if (mInitialBtrecord.getFerning() != mCurrentBtrecord.getFerning()) {
                fern = true;
            }
        }

        // 经期血 血颜色和经期血 血质地
        boolean isChangePeriodBloodColors = false;
        if (isNeedShowLogPeriodBlood) {
            if (mInitialBtrecord != null && mCurrentBtrecord != null) {
                if (mInitialBtrecord.getPeriodBloodColors() != mCurrentBtrecord.getPeriodBloodColors()) {
                    isChangePeriodBloodColors = true;
                }
            }
        }
        boolean isChangeMiscarriageTexture = false;
        if (isNeedShowLogPeriodBlood) {
            if (mInitialBtrecord != null && mCurrentBtrecord != null) {
                if (mInitialBtrecord.getPeriodTexture() != mCurrentBtrecord.getPeriodTexture()) {
                    isChangeMiscarriageTexture = true;
                }
            }
        }

        // 小产血 血颜色和小产血 血质地
        boolean needShowMiscarriageBlood = isNeedShowMiscarriageBlood();
        boolean isChangeMiscarriageBloodColors = false;
        if (needShowMiscarriageBlood) {
            if (mInitialBtrecord != null && mCurrentBtrecord != null) {
                if (mInitialBtrecord.getMiscarriageBloodColors() != mCurrentBtrecord.getMiscarriageBloodColors()) {
                    isChangeMiscarriageBloodColors = true;
                }
            }
        }
        boolean isChangeMiscarriageTextureType = false;
        if (needShowMiscarriageBlood) {
            if (mInitialBtrecord != null && mCurrentBtrecord != null) {
                if (mInitialBtrecord.getMiscarriageTexture() != mCurrentBtrecord.getMiscarriageTexture()) {
                    isChangeMiscarriageTextureType = true;
                }
            }
        }

        boolean opkManualLabel = false;
        /**
         * 排卵开关、HCG开关
         */
        if (mInitialBtrecord != null && mCurrentBtrecord != null) {
            if (mInitialBtrecord.getOpkManualLabel() != mCurrentBtrecord.getOpkManualLabel() ||
                    mInitialBtrecord.getHcgManualLabel() != mCurrentBtrecord.getHcgManualLabel()) {
                opkManualLabel = true;
            }
        }

        // Done stays disabled only when no check reports a change. Spike, ferning, ovulation and
        // manual-label changes enable Done but do not affect opkState or newCycleReport.
        if (!bbt && !nameAddSpike && !sex && !shqy && !gjwz && !zjsp && !qdpl && !jc && !LJN && !ware && !jcsx
                && yyyz && !xqzt && !sHonEnough && !QT && !jyqj && !DJJG && !BZ && !onlySaveInsemination && !fern
                && !isChangePeriodBloodColors && !isChangePeriodBloodColors && !isChangeMiscarriageTexture && !isChangeMiscarriageBloodColors && !isChangeMiscarriageTextureType
        && !opkManualLabel) {
            canClickDone = false;
        } else {
            canClickDone = true;
        }
        if (bbt || shqy || jcsx || xqzt || LJN || jc || sHonEnough || jyqj) {
            opkState = true;
        } else {
            opkState = false;
        }
        if (bbt || shqy) {
            newCycleReport = true;
        } else {
            newCycleReport = false;
        }

        // The colours are only set while attached, because getContext() is null after detach; the
        // background and clickability are always updated.
        tvDone.setClickable(canClickDone);
        if (canClickDone) {
            tvDone.setBackgroundResource(taltedex.eh.com.shop2.R.drawable.util_shape_rounded_rectangle_9e3cff_100);
            if (getContext() != null) {
                tvDone.setTextColor(getContext().getResources().getColor(taltedex.eh.com.shop2.R.color.surface_primary));
            }
        } else {
            tvDone.setBackgroundResource(taltedex.eh.com.shop2.R.drawable.util_shape_rounded_rectangle_bg_eeeeee_100);
            if (getContext() != null) {
                tvDone.setTextColor(getContext().getResources().getColor(taltedex.eh.com.shop2.R.color.util_bdbdbd));
            }
        }

        // changeLogList is cleared and refilled on every call, so it always matches the latest
        // comparison. Spike, aided insemination, ovulation, period blood and manual-label changes
        // are never listed.
        changeLogList.clear();
        if (DJJG) {
            changeLogList.add(DailyLogSettingType.DietarySupplement);
        }
        if (sex) {
            changeLogList.add(DailyLogSettingType.Sex);
        }
        if (shqy) {
            changeLogList.add(DailyLogSettingType.CM);
        }
        if (gjwz) {
            changeLogList.add(DailyLogSettingType.CervicalPosition);
        }
        if (ware) {
            changeLogList.add(DailyLogSettingType.Ultrasound);
        }

        if (fern) {
            changeLogList.add(DailyLogSettingType.Ferning);
        }

        if (!yyyz) {
            changeLogList.add(DailyLogSettingType.Medication);
        }
        if (xqzt) {
            changeLogList.add(DailyLogSettingType.Moods);
        }
        if (jcsx) {
            changeLogList.add(DailyLogSettingType.Symptoms);
        }
        if (LJN) {
            changeLogList.add(DailyLogSettingType.Flow);
        }
        if (sHonEnough) {
            changeLogList.add(DailyLogSettingType.Sleep);
        }
        if (jc) {
            changeLogList.add(DailyLogSettingType.Weight);
        }
        if (QT) {
            changeLogList.add(DailyLogSettingType.Others);
        }
        if (jyqj) {
            changeLogList.add(DailyLogSettingType.Exercise);
        }
    }

    /**
     * 检查记录数据
     *
     * @param dailyLogSettingType 类型
     * @param bInitialData        init还是current
     * @return 记录数据是否存在
     */
    private boolean checkItemLoggedData(DailyLogSettingType dailyLogSettingType, boolean bInitialData) {
        // Reports whether a row has data, reading the snapshot when bInitialData is true and the
        // edited record otherwise. Both records must exist or every type reads as not logged. Most
        // types count when any of their fields is non-zero; aided insemination and ovulation need
        // exactly 1, weight must be positive, notes non-empty, and types not in the switch return
        // false.
        if (mInitialBtrecord != null && mCurrentBtrecord != null) {
            switch (dailyLogSettingType) {
                case Sex://性
                    if (bInitialData) {
                        return mInitialBtrecord.getHadSex() != 0;
                    } else {
                        return mCurrentBtrecord.getHadSex() != 0;
                    }
                case CM://观察宫颈
                    if (bInitialData) {
                        return mInitialBtrecord.getCervicalMucus() != 0 || mInitialBtrecord.getCervicalAmount() != 0;
                    } else {
                        return mCurrentBtrecord.getCervicalMucus() != 0 || mCurrentBtrecord.getCervicalAmount() != 0;
                    }
                case CervicalPosition://观察宫颈
                    if (bInitialData) {
                        return mInitialBtrecord.getCervicalPosition() != 0 || mInitialBtrecord.getCervicalOpenness() != 0 || mInitialBtrecord.getCervicalTexture() != 0;
                    } else {
                        return mCurrentBtrecord.getCervicalPosition() != 0 || mCurrentBtrecord.getCervicalOpenness() != 0 || mCurrentBtrecord.getCervicalTexture() != 0;
                    }
                case Ferning://ferning
                    if (bInitialData) {
                        return mInitialBtrecord.getFerning() != 0;
                    } else {
                        return mCurrentBtrecord.getFerning() != 0;
                    }
                case AidedInsemination://辅助受孕
                    if (bInitialData) {
                        return mInitialBtrecord.getAidedInsemination() == 1;
                    } else {
                        return mCurrentBtrecord.getAidedInsemination() == 1;
                    }
                case Ovulation://确定排卵
                    if (bInitialData) {
                        return mInitialBtrecord.getConfirm_ovulation() == 1;
                    } else {
                        return mCurrentBtrecord.getConfirm_ovulation() == 1;
                    }
                case Symptoms://体征
                    if (bInitialData) {
                        return mInitialBtrecord.getSymptoms() != 0;
                    } else {
                        return mCurrentBtrecord.getSymptoms() != 0;
                    }
                case Moods://心情
                    if (bInitialData) {
                        return mInitialBtrecord.getMoods() != 0;
                    } else {
                        return mCurrentBtrecord.getMoods() != 0;
                    }
                case Flow://量（经期）
                    if (bInitialData) {
                        // Flow ignores 0x40 on its own: a period_property of 0x40 reads as not
                        // logged, while 0x41 reads as logged.
                        return mInitialBtrecord.getPeriod_property() != 0 && mInitialBtrecord.getPeriod_property() != 0x40;
                    } else {
                        return mCurrentBtrecord.getPeriod_property() != 0 && mCurrentBtrecord.getPeriod_property() != 0x40;
                    }
                case Sleep://睡眠
                    if (bInitialData) {
                        return mInitialBtrecord.getSleepTime() != 0 || mInitialBtrecord.getSleepMinutes() != 0;
                    } else {
                        return mCurrentBtrecord.getSleepTime() != 0 || mCurrentBtrecord.getSleepMinutes() != 0;
                    }
                case Weight://体重
                    if (bInitialData) {
                        return mInitialBtrecord.getPregnancyWeight() > 0;
                    } else {
                        return mCurrentBtrecord.getPregnancyWeight() > 0;
                    }
                case Others://其他
                    if (bInitialData) {
                        return mInitialBtrecord.getOthers() != 0;
                    } else {
                        return mCurrentBtrecord.getOthers() != 0;
                    }
                case Exercise://锻炼
                    if (bInitialData) {
                        return mInitialBtrecord.getExercise() != 0;
                    } else {
                        return mCurrentBtrecord.getExercise() != 0;
                    }
                case DietarySupplement://DietarySupplement
                    if (bInitialData) {
                        return mInitialBtrecord.getDietarySupplement() != 0;
                    } else {
                        return mCurrentBtrecord.getDietarySupplement() != 0;
                    }
                case Notes://备注
                    if (bInitialData) {
                        return !TextUtils.isEmpty(mInitialBtrecord.getNotes());
                    } else {
                        return !TextUtils.isEmpty(mCurrentBtrecord.getNotes() == null ? "" : mCurrentBtrecord.getNotes());
                    }
            }
        }
        return false;
    }

    /**
     * 点击记录怀孕
     */
    private void clickPregnant() {
        // With a pregnancy entry covering the shown day, option 2 runs straight away; otherwise a
        // dialog offers three choices mapped to options 3, 4 and 5. Each path goes through
        // startPregnant, which saves pending edits first.
        if (dailyLogsPresenter.getTimeType(currentTime) != null) {
            startPregnant(2);
        } else {
            // 选择是否添加历史记录
            DailyLogPregnancyDialog dailyLogPregnancyDialog = new DailyLogPregnancyDialog(getContext(),true);
            dailyLogPregnancyDialog.show();
            dailyLogPregnancyDialog.setTrackClick(v -> onPregnantOption3(dailyLogPregnancyDialog, v))
                    .setAddHistoryClick(v -> onPregnantOption4(dailyLogPregnancyDialog, v))
                    .setHistoryClick(v -> onPregnantOption5(dailyLogPregnancyDialog, v));

        }
    }

    /**
     * 获取记录信息
     *
     * @param recordType 记录类型
     * @param value      数据
     * @return 记录信息
     */
    private String getDailyRecordStr(DailyLogSettingType recordType, long value) {
        // Turns a bit mask into at most two labels, scanning the binary string from its last
        // character, so index is the bit position counted from the lowest bit. A position counts
        // when AppUtils.divideBytesLong reports 1 for it. Symptoms look up SymptomType by
        // position, moods and supplements by 1 shifted by the position; a position whose lookup
        // returns null is skipped without using up a slot. Any exception returns an empty string.
        if (value == 0) {
            return "";
        }
        String valueStrBin = Long.toBinaryString(value);
        if (!TextUtils.isEmpty(valueStrBin)) {
            AppLog.d(recordType.name() + "：" + valueStrBin);
            int valueLen = valueStrBin.length();
            StringBuilder resultStr = new StringBuilder();
            int logTypeNum = 0;
            boolean hasMore = false;
            try {
                for (int i = valueLen - 1; i >= 0; i--) {
                    String data = valueStrBin.substring(i, i + 1);
                    int valueInt = Integer.parseInt(data);
                    int index = valueLen - 1 - i;
                    // Example: if positions 0, 1 and 3 report 1 and all map to labels, positions 0
                    // and 1 fill the two slots and reaching position 3 sets hasMore and stops the
                    // loop.
                    if (AppUtils.divideBytesLong(value, index) == 1) {
                        // 只显示2个数据
                        int nextNum = logTypeNum + 1;
                        if (nextNum > 2) {
                            hasMore = true;
                            break;
                        }

                        switch (recordType) {
                            case Symptoms://体征
                                SymptomType state = SymptomType.valueOf(index);
                                if (state != null) {
                                    resultStr.append(" ").append(DailyLogTypeMsgUtils.getSymptomMessage(getContext(), state, isPregnancyData())).append(",");
                                    logTypeNum = nextNum;
                                }
                                break;
                            case Moods://心情
                                MoodType moodType = MoodType.valueOf(valueInt << index);
                                if (moodType != null) {
                                    resultStr.append(" ").append(DailyLogTypeMsgUtils.getMoodMessage(getContext(), moodType)).append(",");
                                    logTypeNum = nextNum;
                                }
                                break;
                            case DietarySupplement://DietarySupplement 替换Physiological Signals
                                PhysiologicalSignalsType physiologicalSignalsType = PhysiologicalSignalsType.valueOf(valueInt << index);
                                if (physiologicalSignalsType != null) {
                                    resultStr.append(" ").append(DailyLogTypeMsgUtils.getPhysiologicalSignalsMessage(getContext(), physiologicalSignalsType)).append(",");
                                    logTypeNum = nextNum;
                                }
                                break;
                            default:
                                // Other types count positions without adding text, so they always
                                // end up with an empty result.
                                logTypeNum = nextNum;
                                break;
                        }
                    }
                }

                if (resultStr.length() < 1) {
                    return "";
                } else {
                    String result = resultStr.toString();
                    // Each label is appended as a space, the label and a comma, so " A, B,"
                    // becomes " A, B", or " A, B ..." when hasMore is set; the leading space is
                    // kept.
                    if (result.contains(",")) {
                        result = result.substring(0, result.lastIndexOf(","));
                        if (hasMore) {
                            result += " ...";
                        }
                    }
                    return result;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                return "";
            }
        } else {
            return "";
        }
    }


    /**
     * Returns the child at index, or the first one after it that is not GONE, or null past the
     * end. INVISIBLE children count as visible. The recursion depth grows with the run of gone
     * children.
     */
    private View getNextVisView(int index) {
        View childView = llDaily.getChildAt(index);
        if (childView == null) {
            return null;
        }
        if (childView.getVisibility() == View.GONE) {
            return getNextVisView(index + 1);
        } else {
            return childView;
        }
    }


    /**
     * Builds the LH summary and the hCG result from locally stored, non-deleted test strips of the
     * shown day, excluding the four-in-one types. A peak strip outranks plain ratio and level
     * strips, and among candidates the one with the highest raw ratio wins. Needs mCurrentBtrecord
     * with a record date of at least ten characters.
     */
    private DailyLogTestBean getOvulationTestsSummary() {

        String currentDailyLogDate = mCurrentBtrecord.getRecord_date().substring(0, 10) ;
        // "0.##" drops trailing zeros and uses the app locale's separators: 1.456 prints as "1.46"
        // and 2.0 as "2".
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
        // Starting below zero lets the first candidate win even when its ratio is 0.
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

            // Strips whose test date is missing or shorter than ten characters leave
            // currentTestDate null and are skipped here.
            if(!currentDailyLogDate.equals(currentTestDate)) continue;
            TestStrip testStrip = testStripLists.get(i);

            double rat = OvulationUtil.getRatio(testStrip.getAutoT(), testStrip.getAutoC(), testStrip.getManualT(), testStrip.getManualC());
            //排卵峰处理
            if (testStrip.getLhpeak() == 1 || testStrip.getAutoPeak() == 1) {
                StringBuilder sb = new StringBuilder();
                if (!hasLhRatio) {
                    // hasLhRatio is set only by peak strips, so the first peak resets maxValue and
                    // can replace an earlier plain candidate with any positive ratio. Example: a
                    // ratio strip at 0.8 sets maxValue to 0.8; a later peak at 0.5 resets it to 0
                    // and wins because 0.5 > 0.
                    maxValue = 0.0;
                }
                sb.append(getString(com.taltedex.taltedex.common.biz.R.string.common_lh_peak));
                // Only peaks of types 1 and 5 before any type 4 peak show their ratio; type 4
                // peaks show the level, and other peaks show the bare label.
                if (!hasLhPeak && (testStrip.getType() == 1 || testStrip.getType() == 5)) {
                    sb.append(": ");
                    sb.append(formatF.format(rat));
                    hasLhRatio = true;
                } else if (testStrip.getType() == 4) {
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
                // Level strips get the "(>5)" mark above 5.0, but the candidate is still ranked by
                // its raw ratio, not by the level.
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

            // Type 3 strips supply the hCG result; with several, the last one listed wins.
            // initItemViewLH reads 1 as negative and any other positive value as positive.
            if (testStrip.getType() == 3) {
                humanValue = testStrip.getResult();
            }
        }
        return new DailyLogTestBean(result, humanValue);
    }

    /**
     * Chooses the source code passed to OPKTrackManager: 36 for hCG, otherwise 4 in pregnancy mode
     * or 3. A non-empty trackOPK extra on the hosting activity's intent overrides either. Then
     * opens the ovulation list, on the hCG page when isHcg is true. It navigates only; the
     * activity is not finished here.
     */
    private void gotoOvulationListAndFinish(boolean isHcg) {
        String defaultOpk = isHcg ? "36" : (TrackCommonUtils.INSTANCE.isPregnancy() ? "4" : "3");
        if (getActivity()!= null && getActivity().getIntent() != null) {
            String trackFrom = getActivity().getIntent().getStringExtra("trackOPK");
            if (!TextUtils.isEmpty(trackFrom)) {
                defaultOpk = trackFrom;
            }
        }
        OPKTrackManager.getInstance().putOPK(defaultOpk);
        ARouter.getInstance().build("/ovulation/OvulationActivity").withString("page", isHcg ? "hCG" : "").navigation(getActivity());
    }

    /**
     * Maps a row type to its help page under popup/daily-log/, shows it in WebViewTransDialog
     * while attached, and sends the row's question event. Only BBT adds entrySource. Types outside
     * the first switch open the dialog with an empty path. BBT sends no event in the second switch
     * because onBbtQuestionClick sends its own first.
     */
    private void gotoQuestionAnswerPager(DailyLogSettingType type) {
        String url = "";
        switch (type) {
            case LH:
                url = "popup/daily-log/" + "ovulation-tests";
                break;
            case BBT:
                url = "popup/daily-log/" + "bbt";
                url = UrlUtil.addParamToUrl(url, "entrySource=daily_logs");
                break;
            case Sex:
                url = "popup/daily-log/" + "intercourse";
                break;
            case CM:
                url = "popup/daily-log/" + "cervical-mucus";
                break;
            case CervicalPosition:
                url = "popup/daily-log/" + "cervical-position";
                break;
            case Flow:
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

        if (getActivity() != null) {
            new WebViewTransDialog(getActivity())
                    .setUrl(UrlUtil.getAppWebViewUrl(url))
                    .builder()
                    .show();
        }

        switch (type) {
            case LH:
                TrackerUtils.trackEvent("Dailylog/Tests/Question");
                break;
            case Sex:
                TrackerUtils.trackEvent("Dailylog/Intercourse/Question");
                break;
            case CM:
                TrackerUtils.trackEvent("Dailylog/CM/Question");
                break;
            case CervicalPosition:
                TrackerUtils.trackEvent("Dailylog/CervicalPosition/Question");
                break;
            case Flow:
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

    /**
     * A Bluetooth thermometer connection change only updates the BBT row's connect button, and
     * only while that row exists.
     */
    @Subcriber
    private void handleNewBLETempConnectMsg(BBTBleConnectMsg msg) {
        AppLog.i("handleNewBLETempConnectMsg");
        //收到BBTBleConnectMsg改变蓝牙按钮状态
        if (viewHolderLogBBT != null) {
            viewHolderLogBBT.changeConnectState();
        }
    }

    /**
     * Only the first temperature in the message is used. Its measure time becomes 0 when the date
     * does not parse. A reading with a value and a valid time sets isLogBBTData, but Done is only
     * re-evaluated at the next changeSubmitBtn call, which this handler does not make.
     */
    @Subcriber
    private void handleNewBLETempReceivedMsg(NewBLETempReceivedMsg msg) {
        AppLog.i("handleNewBLETempReceivedMsg");
        //Bluetooth thermometer temperature reception
        List<Temperature> recBLETempList = msg.getRecBLETempList();
        if (recBLETempList != null && recBLETempList.size() > 0) {
            Temperature temp = recBLETempList.get(0);
            String temperatureId = temp.getTemp_id();
            Date measureDate = DateUtil.parseString(temp.getMeasure_date());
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
            // Updated even when the BBT row is not built, so the same reading is not reported
            // again once the row reappears.
            lastTemperatureId = temperatureId;
        }
    }

    /**
     * Adds the blood glucose entry row; its page view waits in pvTrackMap until the row scrolls
     * into sight.
     */
    private void initBloodGlucose() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.home_layout_daily_log_blood_glucose, llDaily, false);
        view.setOnClickListener(v -> onBloodGlucoseClick(v));
        llDaily.addView(view);

        pvTrackMap.put(view, "Dailylog/Blood/PV");
    }

    /**
     * Closes the previous coordinator so only the current row listens. The one-slot array lets the
     * click lambda and the load callback share the latest summary: the row first binds the summary
     * bloodPressureExpandState has settled for the date, then re-binds when the coordinator
     * delivers a new one.
     */
    private void initBloodPressure() {
        if (bloodPressureSummaryCoordinator != null) {
            bloodPressureSummaryCoordinator.close();
        }

        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.home_layout_daily_log_blood_pressure, llDaily, false);
        String dateStr = DateUtil.getYYMMDDStr(recordDate);
        BloodPressureDailySummary[] summaryHolder = new BloodPressureDailySummary[] {
                bloodPressureExpandState.settledSummaryFor(dateStr)
        };
        Runnable refreshCallback = () -> openBloodPressureEntry(dateStr, summaryHolder);
        BloodPressureDailyLogRow.bind(view, summaryHolder[0],
                bloodPressureExpandState, refreshCallback);
        llDaily.addView(view);

        bloodPressureSummaryCoordinator = new BloodPressureDailySummaryCoordinator(summary ->
                onBloodPressureSummaryLoaded(summaryHolder, dateStr, view, refreshCallback, summary));
        bloodPressureSummaryCoordinator.attach(dateStr);
    }


    /**
     * Adds the bottom row with the reminders and item-settings links, after all log items.
     */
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


    /**
     * Full reload. It returns when the hosting activity is already destroyed, clears the per-load
     * flags, refreshes Done with those flags cleared, then shows loading and asks the presenter,
     * whose answer arrives in getDataAndRefreshViews. mInitialBtrecord is not cleared here, so a
     * reload keeps the original snapshot.
     */
    private void initData() {
        if (getActivity() != null && getActivity().isDestroyed()) {
            return;
        }
        resetParams();
        changeSubmitBtn();
        if (dailyLogsPresenter != null) {
            showLoadingDialog();
            dailyLogsPresenter.initDailyLogs(recordDate);
        }
    }


    /**
     * Reuses the IVF row layout with the help icon hidden and its own icon, title and click
     * target.
     */
    private void initHormoneTest() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.home_layout_daily_log_ivf, llDaily, false);
        view.findViewById(R.id.iv_ivf_qa).setVisibility(View.GONE);
        ((ImageView) view.findViewById(R.id.iv_icon)).setImageResource(R.drawable.ic_daily_log_hormone_test);
        ((TextView) view.findViewById(R.id.tv_text)).setText(com.taltedex.taltedex.common.biz.R.string.dailylog_ivf_hormone_test);
        view.setOnClickListener(v -> onHormoneTestClick(v));
        llDaily.addView(view);

        pvTrackMap.put(view, "Dailylog/Hormone/PV");
    }

    /**
     * Adds the IVF row: its help icon opens the IVF help page, and the row loads the day's IVF
     * data into a dialog through ivfDialog.
     */
    private void initIVF() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.home_layout_daily_log_ivf, llDaily, false);
        view.findViewById(R.id.iv_ivf_qa).setOnClickListener(v -> onIvfQuestionClick(v));
        view.setOnClickListener(v -> onIvfClick(v));
        llDaily.addView(view);

        pvTrackMap.put(view, "Dailylog/IVF/PV");
    }

    /**
     * The row is always added, but it gets a holder and callback only when an edited record
     * exists; without one it stays inert.
     */
    private void initItemFerning() {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.home_layout_daily_log_ferning, llDaily, false);
        llDaily.addView(itemView);
        if (mCurrentBtrecord != null) {
            ViewHolderFerning viewHolderFerning = new ViewHolderFerning(itemView);
            viewHolderFerning.setCallback((recordFernId) -> onFerningChanged(viewHolderFerning, recordFernId));
            // The marker is computed before the first-build flag drops, so the first build
            // compares against the snapshot and later builds against the edited record.
            viewHolderFerning.setIsModified(checkItemLoggedData(DailyLogSettingType.Ferning, isInitFerning));
            if (isInitFerning) isInitFerning = false;
            viewHolderFerning.initViews(mCurrentBtrecord.getFerning());
        }
    }

    /**
     * A new holder is made on each rebuild with the current selectedTime and inseminationModel,
     * and its callback feeds onInseminationChanged. The banner page view fires at most once and
     * only while visible.
     */
    private void initItemViewAidedInsemination() {
        viewHolderAidedInsemination = new ViewHolderAidedInsemination1(getContext(), R.layout.home_layout_daily_log_aided_insemination, false, true,selectedTime);
        llDaily.addView(viewHolderAidedInsemination.getItemView());
        viewHolderAidedInsemination.setCallback(this::onInseminationChanged);
        viewHolderAidedInsemination.initViews(new Date(currentTime), inseminationModel);
        if(inseminationPvTrack && mIsVisibleToUser){
            TrackerUtils.trackEvent("Dailylog/ISM/Banner/PV");
            inseminationPvTrack = false;
        }
    }

    /**
     * The layout is inflated without a parent, so its root layout params are not applied.
     * refreshItems always calls resetAllView first, which clears viewHolderLogBBT, so a fresh
     * holder and callback are made on every rebuild.
     */
    private void initItemViewBBT() {
        this.needLogTempEvent = false;
        View child = LayoutInflater.from(getContext()).inflate(R.layout.home_layout_daily_log_bbt, null);
        TextView tv_qa = child.findViewById(R.id.tv_qa);
        // Index 2 of the relative drawables is the end drawable; the layout must define one or
        // this line throws. Auto-mirroring flips it in right-to-left layouts.
        tv_qa.getCompoundDrawablesRelative()[2].setAutoMirrored(true);
        child.findViewById(R.id.tv_qa).setOnClickListener(this::onBbtQuestionClick);
        ImageView iv_modified = child.findViewById(R.id.iv_modified);
        iv_modified.setVisibility(View.GONE);
        this.llDaily.addView(child);

        dailyLogsPresenter.checkNeedShowBBTSpike(currentTime);

        if (viewHolderLogBBT == null) {
            viewHolderLogBBT = new ViewHolderLogBBT(child, getActivity());
            viewHolderLogBBT.setCallback(new ViewHolderLogBBT.OnViewHolderCallback() {
                @Override
                public void getBBTData(boolean isChange, String bbt, String bbtId, long bbtTime) {

                    // Callbacks without a change or with an empty value are ignored; only real
                    // edits go on to the checks.
                    if (!isChange || TextUtils.isEmpty(bbt)) {
                        return;
                    }
                    AppLog.d("save bbt temperature：" + bbt + " temperatureId：" + bbtId + " logTime：" + bbtTime);
                    //检查当前温度时机合理性
                    if (bbtTime > System.currentTimeMillis()) {
                        //列表选择时间未来
                        FormatUtil.showToast(getContext(), getContext().getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_your_cannot_edit_future_data), Toast.LENGTH_SHORT);
                        return;
                    }

                    // The nine-cycle fast-pass tip decides whether the save goes ahead; the answer
                    // arrives in onBbtFastPassResult.
                    NineCycleWarningUtil.getInstance().fastPassBBTTip(getContext(), currentTime, pass -> {
                        onBbtFastPassResult(bbt, bbtTime, iv_modified, bbtId, pass);
                    });
                }

                // When passed, marks BBT as logged and manual, shows the modified icon, refreshes
                // Done, then saves through the presenter as a new temperature when there is no id
                // or as an edit otherwise. The stored polished value and the saving value are
                // compared with exact float equality to decide needLogTempEvent. When refused, the
                // row is redrawn from the stored data.
                private void onBbtFastPassResult(String bbt, long bbtTime, ImageView iv_modified,
                                                 String bbtId, boolean pass) {
                    if (pass) {
                        //存储数据
                        if (!TextUtils.isEmpty(bbt) && bbtTime != 0) {
                            isLogBBTData = true;
                        }
                        if (dailyLogsPresenter != null) {
                            dailyLogsPresenter.setManualBBT(true);
                        }
                        iv_modified.setVisibility(View.VISIBLE);

                        //改变Submit按钮的显示
                        changeSubmitBtn();

                        //在存储温度时 对温度进行处理
                        float temp = TempUtil.getSavingTemp(bbt);

                        if (TextUtils.isEmpty(bbtId)) {
                            dailyLogsPresenter.saveBBTTemperature(new Date(bbtTime), String.valueOf(temp));
                            AppLog.i("新加BBT time " + bbtTime + " 手动添加温度 " + temp);
                        } else {
                            dailyLogsPresenter.editBBTTemperature(bbtId, new Date(bbtTime), String.valueOf(temp));
                            AppLog.i("点击编辑BBT time " + bbtTime + " 温度 " + temp);
                        }

                        if (initTemp != null && (TempUtil.getPolishedTemp(initTemp.getTemperature()) == temp)) {
                            needLogTempEvent = false;
                        } else {
                            needLogTempEvent = true;
                        }
                    } else {
                        // 取消BBT fastpass
                        bbtHolder(viewHolderLogBBT, iv_modified);
                    }
                }

                // An automatic reading marks the temperature as not manual and refreshes Done;
                // isLogBBTData for it is set by handleNewBLETempReceivedMsg.
                @Override
                public void receiverAutoBBT() {
                    if (dailyLogsPresenter != null) {
                        dailyLogsPresenter.setManualBBT(false);
                    }
                    iv_modified.setVisibility(View.VISIBLE);
                    //改变Submit按钮的显示
                    changeSubmitBtn();
                }
            });
        }
        bbtHolder(viewHolderLogBBT, iv_modified);

        // A temperature still held by the presenter is shown over the stored one, timed by the
        // presenter's log time or else by currentTime.
        if (!TextUtils.isEmpty(dailyLogsPresenter.getTemperature())) {

            long logTime = currentTime;
            if (dailyLogsPresenter.getLogTime() != null) {
                logTime = dailyLogsPresenter.getLogTime().getTime();
            }
            viewHolderLogBBT.showBBTData(String.valueOf(TempUtil.getPolishedTemp(dailyLogsPresenter.getTemperature())), dailyLogsPresenter.getTemperatureId(), logTime, true);
            iv_modified.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The row and its help icon are always added; the holder and its callback exist only when an
     * edited record exists. Each change writes colour and amount, refreshes the marker and
     * re-evaluates Done.
     */
    private void initItemViewCM() {
        View child = LayoutInflater.from(getContext()).inflate(R.layout.home_layout_daily_log_cm, llDaily, false);
        View iv_qa = child.findViewById(R.id.iv_qa);
        iv_qa.setOnClickListener(this::onCmQuestionClick);

        this.llDaily.addView(child);

        if (mCurrentBtrecord == null) {
            return;
        }

        ViewHolderCM viewHolderCM = new ViewHolderCM(child);
        viewHolderCM.setCallback((cmIndex, level) -> onCmValueChanged(viewHolderCM, cmIndex, level));
        viewHolderCM.setIsModified(checkItemLoggedData(DailyLogSettingType.CM, isInitCM));
        if (isInitCM) {
            isInitCM = false;
        }

        viewHolderCM.initViews(mCurrentBtrecord.getCervicalMucus(), mCurrentBtrecord.getCervicalAmount());

    }

    /**
     * Same pattern as the mucus row, with position, openness and texture written together on each
     * change.
     */
    private void initItemViewCervicalPosition() {
        View child = LayoutInflater.from(getContext()).inflate(R.layout.home_layout_daily_log_cervical_position, llDaily, false);
        View iv_qa = child.findViewById(R.id.iv_qa);
        iv_qa.setOnClickListener(this::onCervicalPositionQuestionClick);

        llDaily.addView(child);

        if (mCurrentBtrecord == null) {
            return;
        }
        ViewHolderCervicalPositionAndFerning viewHolderCP = new ViewHolderCervicalPositionAndFerning(child);
        viewHolderCP.setCallback((position, opennes, texture) -> onCervicalPositionValueChanged(viewHolderCP, position, opennes, texture));
        viewHolderCP.setIsModified(checkItemLoggedData(DailyLogSettingType.CervicalPosition, isInitCP));
        if (isInitCP) {
            isInitCP = false;
        }
        viewHolderCP.initViews(mCurrentBtrecord.getCervicalPosition(),
                mCurrentBtrecord.getCervicalOpenness(), mCurrentBtrecord.getCervicalTexture());

    }

    /**
     * Shows 0 when no record is loaded. The row has no modified marker; it binds the supplements
     * banner (type 1) after being added.
     */
    private void initItemViewDietarySupplement() {
        View child = LayoutInflater.from(getContext()).inflate(R.layout.home_layout_daily_log_other_phy_signals, llDaily, false);
        ViewHolderSupplements supplements = new ViewHolderSupplements(child, value -> onDietarySupplementChanged(value), holder -> onDietarySupplementClick(holder));
        supplements.setValue(mCurrentBtrecord == null ? 0 : mCurrentBtrecord.getDietarySupplement());
        llDaily.addView(child);

        TextView tvTip = child.findViewById(R.id.tv_supplements_tip);
        bannerTextTip(tvTip, 1);

        if (isInitDietarySupplement) {
            isInitDietarySupplement = false;
        }

    }

    /**
     * The state icon is hidden before the row is added and then set from the logged check, using
     * the snapshot on the first build only.
     */
    private void initItemViewExercise() {
        View child = LayoutInflater.from(getContext()).inflate(R.layout.home_layout_daily_log_physical_activity, llDaily, false);
        ViewHolderPhysical viewHolderPhysical = new ViewHolderPhysical(child, value -> onExerciseChanged(value), (checked, holder) -> onExerciseClick(checked, holder));
        ImageView iv_exercise_state = child.findViewById(R.id.iv_exercise_state);
        iv_exercise_state.setVisibility(View.GONE);
        llDaily.addView(child);
        viewHolderPhysical.setValue(mCurrentBtrecord == null ? 0 : mCurrentBtrecord.getExercise());

        iv_exercise_state.setVisibility(checkItemLoggedData(DailyLogSettingType.Exercise, isInitExercise) ? View.VISIBLE : View.GONE);
        if (isInitExercise) {
            isInitExercise = false;
        }
    }

    /**
     * Adds the flow row plus two hidden rows from the period blood layout, for miscarriage blood
     * colour and texture. All three are added even without a record; with one, the extra rows
     * become visible when isNeedShowMiscarriageBlood holds, and onFlowChanged re-checks this on
     * each flow change.
     */
    private void initItemViewFlow() {
        final View child = LayoutInflater.from(getContext()).inflate(R.layout.home_layout_daily_log_flow, llDaily, false);
        View iv_qa = child.findViewById(R.id.iv_qa);
        iv_qa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoQuestionAnswerPager(DailyLogSettingType.Flow);
            }
        });
        llDaily.addView(child);

        final View viewBloodColor = LayoutInflater.from(getContext()).inflate(R.layout.home_layout_daily_log_period_blood_colors, llDaily, false);
        llDaily.addView(viewBloodColor);

        final View viewBloodTexture = LayoutInflater.from(getContext()).inflate(R.layout.home_layout_daily_log_period_blood_colors, llDaily, false);
        llDaily.addView(viewBloodTexture);

        viewBloodColor.setVisibility(View.GONE);
        viewBloodTexture.setVisibility(View.GONE);

        if (mCurrentBtrecord == null) {
            return;
        }

        ViewHolderFlowAndSpotting viewHolderFlowAndSpotting = new ViewHolderFlowAndSpotting(child);
        viewHolderFlowAndSpotting.setOnValueModifiedListener(value -> onFlowChanged(viewHolderFlowAndSpotting, viewBloodColor, viewBloodTexture, value));
        viewHolderFlowAndSpotting.setIsModified(checkItemLoggedData(DailyLogSettingType.Flow, isInitFlow));
        if (isInitFlow) {
            isInitFlow = false;
        }
        viewHolderFlowAndSpotting.initViews(mCurrentBtrecord.getPeriod_property());
        if (isNeedShowMiscarriageBlood()) {
            viewBloodColor.setVisibility(View.VISIBLE);
            viewBloodTexture.setVisibility(View.VISIBLE);
        }
        ViewHolderLogPeriodBlood viewHolderBloodColor = new ViewHolderLogPeriodBlood(viewBloodColor);
        viewHolderBloodColor.setCallback(colorIndex -> onMiscarriageBloodColorChanged(colorIndex));
        viewHolderBloodColor.setPeriodBlood(mCurrentBtrecord.getMiscarriageBloodColors());

        ViewHolderLogPeriodBlood viewHolderBloodTexture = new ViewHolderLogPeriodBlood(viewBloodTexture);
        viewHolderBloodTexture.setCallback(textureIndex -> onMiscarriageTextureChanged(textureIndex));
        viewHolderBloodTexture.setPeriodTexture(mCurrentBtrecord.getMiscarriageTexture());
    }

    /**
     * Adds the tests row: the LH summary and hCG result come from local test strips, and taps on
     * the LH or hCG parts go through the save prompt before leaving. The hCG rows show only when
     * the user's base info enables pregnancy tests; missing base info hides them.
     */
    private void initItemViewLH() {

        View child = LayoutInflater.from(getContext()).inflate(R.layout.home_layout_daily_log_ovu_test, null);
        View iv_qa = child.findViewById(R.id.iv_qa);
        iv_qa.setOnClickListener(this::onLhQuestionClick);
        llDaily.addView(child);

        View ll_ovu_test = child.findViewById(R.id.ll_ovu_test);
        ll_ovu_test.setOnClickListener(this::onLhClick);
        setupManualLabelRows(child);

        ImageView iv_modified = child.findViewById(R.id.iv_modified);
        TextView tvSummary = child.findViewById(R.id.tv_summary);
        DailyLogTestBean summary = getOvulationTestsSummary();
        String lhText = summary.lhRadio;
        tvSummary.setText(lhText);
        if (!TextUtils.isEmpty(lhText)) {
            iv_modified.setVisibility(View.VISIBLE);
        } else {
            iv_modified.setVisibility(View.GONE);
        }
        int hcgResult = summary.hcgResult;
        ImageView ivHcgResult = child.findViewById(R.id.iv_pregnancy_tests_check);
        TextView tvHcgResult = child.findViewById(R.id.tv_pregnancy_tests_desc);
        if (hcgResult > 0) {
            ivHcgResult.setVisibility(View.VISIBLE);
            // A result of 1 reads as negative; any other positive result reads as positive; 0
            // hides the check icon.
            tvHcgResult.setText(hcgResult == 1 ? com.taltedex.taltedex.common.biz.R.string.common_negative : com.taltedex.taltedex.common.biz.R.string.common_positive);
        } else {
            ivHcgResult.setVisibility(View.GONE);
        }

        View llHcgTest = child.findViewById(R.id.ll_pregnancy_test);
        llHcgTest.setOnClickListener(this::onHcgClick);
        boolean isHcgEnable = MemData.getUserBaseInfo() != null && MemData.getUserBaseInfo().pregnancyTests;
        llHcgTest.setVisibility(isHcgEnable ? View.VISIBLE : View.GONE);
        View hcgManualLabel = child.findViewById(R.id.ll_hcg_manual_label);
        hcgManualLabel.setVisibility(isHcgEnable ? View.VISIBLE : View.GONE);
    }

    /**
     * inflate with a root and no attach flag adds the layout to llDaily and returns llDaily
     * itself, so the lookups below search the whole list and use the first match.
     */
    private void initItemViewLabResults(DailyLogEntity dailyLogEntity) {
        View child = LayoutInflater.from(getContext()).inflate(R.layout.home_layout_daily_log_lab_results, llDaily);
        TextView tvLabResultsTitle = child.findViewById(R.id.tv_lab_results_title);
        tvLabResultsTitle.setText(dailyLogEntity.getName());
        child.findViewById(R.id.tv_semen_analysis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpSemenAnalysis(false);
                TrackerUtils.trackEventOnePar("Dailylog/LabResult/Click", "Tab_Name", "SemenAnalysis");
            }
        });
        child.findViewById(R.id.tv_hsg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpSemenAnalysis(true);
                TrackerUtils.trackEventOnePar("Dailylog/LabResult/Click", "Tab_Name", "HSG");
            }
        });
        child.findViewById(R.id.tv_lab_result_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FlutterPage.openFlutterPage("iui/LabResultsHistory").withString("entrySource", "daily_logs").navigation(getContext());
                TrackerUtils.trackEvent("Dailylog/LabResult/History");
            }
        });
    }

    /**
     * The period button is hidden while the presenter reports an active pregnancy and shown
     * otherwise, including when there is no presenter. The blood colour and texture rows follow
     * only when the presenter says period blood applies to this day; isNeedShowLogPeriodBlood
     * keeps that answer for changeSubmitBtn.
     */
    private void initItemViewLogPeriod() {
        View child = LayoutInflater.from(getContext()).inflate(R.layout.home_layout_daily_log_period, null);
        this.llDaily.addView(child);
        child.setOnClickListener(this::onLogPeriodClick);

        if (dailyLogsPresenter != null) {


            if (dailyLogsPresenter.getActivePregnancyInfo() == null) {
                //如果没有孕腔活跃信息，就展示月经按钮
                child.setVisibility(View.VISIBLE);
            } else {
                //如果有有孕腔活跃信息，就隐藏月经按钮
                child.setVisibility(View.GONE);
            }
        } else {
            child.setVisibility(View.VISIBLE);
        }


        Btrecord btrecord = mCurrentBtrecord;
        if (btrecord == null) {
            return;
        }

        isNeedShowLogPeriodBlood = dailyLogsPresenter != null && dailyLogsPresenter.checkNeedShowPeriodBlood(1, currentTime, btrecord);
        if (!isNeedShowLogPeriodBlood) {
            return;
        }

        View viewBloodColor = LayoutInflater.from(getContext()).inflate(R.layout.home_layout_daily_log_period_blood_colors, llDaily, false);
        ViewHolderLogPeriodBlood viewHolderBloodColor = new ViewHolderLogPeriodBlood(viewBloodColor);
        viewHolderBloodColor.setCallback(indexList -> onPeriodBloodColorChanged(indexList));

        viewHolderBloodColor.setPeriodBlood(mCurrentBtrecord.getPeriodBloodColors());
        llDaily.addView(viewBloodColor);

        View viewBloodTexture = LayoutInflater.from(getContext()).inflate(R.layout.home_layout_daily_log_period_blood_colors, llDaily, false);
        ViewHolderLogPeriodBlood viewHolderBloodTexture = new ViewHolderLogPeriodBlood(viewBloodTexture);
        viewHolderBloodTexture.setCallback(indexList -> onPeriodTextureChanged(indexList));
        viewHolderBloodTexture.setPeriodTexture(mCurrentBtrecord.getPeriodTexture());
        llDaily.addView(viewBloodTexture);
    }

    /**
     * Each rebuild reloads the stored ids for the day into medicineList and makes them the new
     * baseline, so the medication comparison restarts from the stored list. Without a presenter
     * the list and baseline are left as they were.
     */
    private void initItemViewMedication() {
        View child = LayoutInflater.from(getContext()).inflate(R.layout.home_layout_daily_log_medication, llDaily, false);
        medicationHolder = new ViewHolderMed(child, (ids, changed, holder) -> onMedicationSelected((List) ids, (Boolean) changed, (ViewHolderMed) holder));

        if (dailyLogsPresenter != null) {
            ArrayList<String> ids = dailyLogsPresenter.getMedicationBeanMsg(recordDate);

            medicineList.clear();
            medicineList.addAll(ids);

            mInitMedList = ids.toString();
            medicationHolder.setValueIds(ids);
        }

        llDaily.addView(child);
    }

    private void initItemViewMiscarriage(DailyLogEntity dailyLogEntity) {
        View child = LayoutInflater.from(getContext()).inflate(R.layout.home_layout_daily_log_miscarriage, llDaily, false);
        TextView tvTitleMiscarriage = child.findViewById(R.id.tv_title_miscarriage);
        tvTitleMiscarriage.setText(dailyLogEntity.getName());
        child.setOnClickListener(this::onMiscarriageClick);
        TextView tvTextWithLine = new TextView(getContext());
        tvTextWithLine.setText(com.taltedex.taltedex.common.biz.R.string.calendar_tap_to_hide);
        tvTextWithLine.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvTextWithLine.getPaint().setAntiAlias(true);//抗锯齿
        tvTextWithLine.setTextColor(ContextCompat.getColor(getContext(), taltedex.eh.com.chart.R.color.chart_9e3cf8));
        tvTextWithLine.setTextSize(12);
        tvTextWithLine.setGravity(Gravity.CENTER_HORIZONTAL);
        tvTextWithLine.setBackgroundColor(ContextCompat.getColor(getContext(), taltedex.eh.com.shop2.R.color.surface_primary));
        LinearLayout.LayoutParams paramWithLine = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PxDxUtil.dip2px(getContext(), 35));

        llDaily.addView(child);
        llDaily.addView(tvTextWithLine, paramWithLine);

        tvTextWithLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                dailyLogsPresenter.hideMiscarriage(dailyLogEntity);
                TrackerUtils.trackEvent("DailyLog/Miscarriage/Hide");
            }
        });

    }

    /**
     * Shows 0 when no record is loaded; changes go to onMoodsChanged, and tapping opens the mood
     * dialog through onMoodsClick.
     */
    private void initItemViewMoods() {
        View child = LayoutInflater.from(getContext()).inflate(R.layout.home_layout_daily_log_mood, llDaily, false);
        ViewHolderMood holderMood = new ViewHolderMood(child, value -> onMoodsChanged(value), holder -> onMoodsClick(holder));
        holderMood.setValue(mCurrentBtrecord == null ? 0 : mCurrentBtrecord.getMoods());
        llDaily.addView(child);
        if (isInitMoods) {
            isInitMoods = false;
        }

    }


    /**
     * Shows the saved note or, when empty, a hint; the state icon uses the snapshot on the first
     * build and the edited record afterwards.
     */
    private void initItemViewNotes() {
        View view = LayoutInflater.from(getContext()).inflate(AppResources.layout.home_layout_daily_log_note, llDaily, false);
        TextView tv = view.findViewById(AppResources.id.tv_note_record);
        ImageView ivState = view.findViewById(AppResources.id.iv_note_state);
        ivState.setVisibility(View.GONE);
        llDaily.addView(view);
        view.setOnClickListener(this::onNotesClick);

        ivState.setVisibility(checkItemLoggedData(DailyLogSettingType.Notes, isInitNotes) ? View.VISIBLE : View.GONE);
        if (isInitNotes) {
            isInitNotes = false;
        }
        String notes = mCurrentBtrecord != null ? mCurrentBtrecord.getNotes() : "";
        tv.setText(TextUtils.isEmpty(notes) ? getString(com.taltedex.taltedex.common.biz.AppResources.string.dailylog_note_tip) : notes);
    }

    /**
     * The row and help icon are added always; the holder and its listener only with an edited
     * record.
     */
    private void initItemViewOthers() {
        // Others
        View view = LayoutInflater.from(getContext()).inflate(AppResources.layout.home_layout_daily_log_other, llDaily, false);
        View ivQa = view.findViewById(AppResources.id.iv_qa);
        ivQa.setOnClickListener(this::onOthersQuestionClick);
        llDaily.addView(view);
        if (mCurrentBtrecord == null) {
            return;
        }
        final ViewHolderOthers viewHolderOthers = new ViewHolderOthers(view);
        viewHolderOthers.setOnValueModifiedListener(value -> onOthersChanged(viewHolderOthers, value));
        viewHolderOthers.setIsModified(checkItemLoggedData(DailyLogSettingType.Others, isInitOther));
        if (isInitOther) {
            isInitOther = false;
        }
        viewHolderOthers.initViews(mCurrentBtrecord.getOthers());
    }


    /**
     * The ovulation row is skipped for days the year calendar marks as type 1. Otherwise it
     * follows the usual pattern, starting selected when the record's confirm flag is exactly 1.
     */
    private void initItemViewOvulation() {
        //仅经期不展示
        int dateType = YearCalendarDataUtils.getInstance().checkDateType(currentTime);
        if (dateType == 1) {
            AppLog.devLog("当前日期是经期");
        } else {
            View viewOvuDay = LayoutInflater.from(getContext()).inflate(AppResources.layout.home_layout_daily_log_ovu_day, llDaily, false);
            View ivQa = viewOvuDay.findViewById(AppResources.id.iv_qa);
            ivQa.setOnClickListener(this::onOvulationQuestionClick);
            llDaily.addView(viewOvuDay);
            if (mCurrentBtrecord == null) {
                return;
            }
            final ViewHolderOvulationDay viewHolderOvuDay = new ViewHolderOvulationDay(viewOvuDay, currentTime);
            viewHolderOvuDay.setOnValueModifiedListener(isConfirmOvu -> onOvulationDaySelected(viewHolderOvuDay, isConfirmOvu));
            viewHolderOvuDay.setIsModified(checkItemLoggedData(DailyLogSettingType.Ovulation, isInitOvu));
            if (isInitOvu) {
                isInitOvu = false;
            }
            viewHolderOvuDay.initViews(mCurrentBtrecord.getConfirm_ovulation() == 1);
        }
    }

    private void initItemViewPregnancy(DailyLogEntity item) {
        View view = LayoutInflater.from(getContext()).inflate(AppResources.layout.home_layout_daily_log_pregnancy, llDaily, false);
        TextView textView = view.findViewById(AppResources.id.tv_title);
        textView.setText(item.getName());
        view.setOnClickListener(this::onPregnancyClick);
        llDaily.addView(view);
    }

    /**
     * The moved-items notice is offered on every rebuild with a record; showIfNeed decides whether
     * it appears. Without a record the row shows 0 and has no callback.
     */
    private void initItemViewSex() {
        View viewSex = LayoutInflater.from(getContext()).inflate(AppResources.layout.home_layout_daily_log_sex, llDaily, false);
        View ivQa = viewSex.findViewById(AppResources.id.iv_qa);
        ivQa.setOnClickListener(this::onSexQuestionClick);
        llDaily.addView(viewSex);
        final ViewHolderLogSex1 viewHolderSex = new ViewHolderLogSex1(viewSex);
        if (mCurrentBtrecord != null) {
            final LogSexItemsMovedDialog logSexItemsMovedDialog = new LogSexItemsMovedDialog(getContext(), false);
            logSexItemsMovedDialog.showIfNeed();
            viewHolderSex.setCallback(value -> onSexSelected(viewHolderSex, value));
            if (isInitSex) {
                isInitSex = false;
            }
        }
        viewHolderSex.initViews(mCurrentBtrecord != null ? mCurrentBtrecord.getHadSex() : 0);
        TextView tvSexTip = viewSex.findViewById(AppResources.id.tv_sex_tip);
        bannerTextTip(tvSexTip, 2);
    }

    /**
     * Reads mCurrentBtrecord without a null check, so this row needs a loaded record. Example: 95
     * minutes shows "1" hour and "35" minutes; 45 minutes hides the hour parts and shows "45".
     */
    private void initItemViewSleep() {
        View sleepView = LayoutInflater.from(getContext()).inflate(AppResources.layout.home_layout_daily_log_sleep, llDaily, false);
        ImageView ivSleepState = sleepView.findViewById(AppResources.id.iv_sleep_state);
        View ivQa = sleepView.findViewById(AppResources.id.iv_qa);
        ivQa.setOnClickListener(this::onSleepQuestionClick);
        llDaily.addView(sleepView);

        int sleepTimeMin = mCurrentBtrecord.getShowSleepTime();
        TextView tvHr = sleepView.findViewById(AppResources.id.tv_hr);
        TextView hrView = sleepView.findViewById(AppResources.id.hr);
        TextView tvMin = sleepView.findViewById(AppResources.id.tv_min);

        int minute = sleepTimeMin % 60;
        int hour = sleepTimeMin / 60;
        tvHr.setText(String.valueOf(hour));
        tvMin.setText(String.valueOf(minute));

        boolean isVisibility = hour > 0;
        hrView.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
        tvHr.setVisibility(isVisibility ? View.VISIBLE : View.GONE);

        View tvSleepTime = sleepView.findViewById(AppResources.id.tv_sleep_time);
        tvSleepTime.setOnClickListener(v -> onSleepClick(tvHr, tvMin, hrView, v));
        ivSleepState.setVisibility(checkItemLoggedData(DailyLogSettingType.Sleep, isInitSleep) ? View.VISIBLE : View.GONE);
        if (isInitSleep) {
            isInitSleep = false;
        }
    }

    /**
     * Passes symptoms, hadSex and level from the record, or 0, 0 and null without one.
     */
    private void initItemViewSymptoms() {
        final View viewSymptoms = LayoutInflater.from(getContext()).inflate(AppResources.layout.home_layout_daily_log_symptoms, llDaily, false);
        // The holder's callback hands symptoms, sex and level, typed, to onSymptomsChanged.
        ViewHolderSymptoms viewHolderSymptoms = new ViewHolderSymptoms(viewSymptoms, (v, h, l) -> onSymptomsChanged(v, h, l), this::onSymptomsClick);
        long symptoms = 0L;
        int hadSex = 0;
        String symptomLv = null;
        if (mCurrentBtrecord != null) {
            symptoms = mCurrentBtrecord.getSymptoms();
            symptomLv = mCurrentBtrecord.getSymptomLv();
            hadSex = mCurrentBtrecord.getHadSex();
        }
        viewHolderSymptoms.setValue(symptoms, hadSex, symptomLv);
        ImageView ivState = viewSymptoms.findViewById(AppResources.id.iv_sym_state);
        ivState.setVisibility(View.GONE);
        llDaily.addView(viewSymptoms);
        ivState.setVisibility(checkItemLoggedData(DailyLogSettingType.Symptoms, isInitSymptoms) ? View.VISIBLE : View.GONE);
        if (isInitSymptoms) {
            isInitSymptoms = false;
        }
    }

    /**
     * Looks up locally stored ultrasound data by user and record id and keeps the first match; a
     * record without an id shows an empty row. The text comes from the presenter, or stays empty
     * without one.
     */
    private void initItemViewUltrasound() {
        View view = LayoutInflater.from(getContext()).inflate(AppResources.layout.home_layout_daily_log_ultrasound, null);
        TextView tvUltrasound = view.findViewById(AppResources.id.tv_ultrasound_record);
        tvUltrasound.setText("");
        ImageView ivState = view.findViewById(AppResources.id.iv_ultrasound_state);
        ivState.setVisibility(View.GONE);
        llDaily.addView(view);
        if (mCurrentBtrecord != null && !TextUtils.isEmpty(mCurrentBtrecord.getRecord_id())) {
            List<UltrasoundInfo> list = DBManager.getDaoInstance().getUltrasoundInfoDao().queryBuilder().
                    where(UltrasoundInfoDao.Properties.UserId.eq(MemData.userId)).
                    where(UltrasoundInfoDao.Properties.RecordId.eq(mCurrentBtrecord.getRecord_id())).build().list();
            if (list != null && !list.isEmpty()) {
                ultrasoundInfo = list.get(0);
                if (null == ultrasoundInfo) {
                    return;
                }
                ivState.setVisibility(View.VISIBLE);
                if (null != dailyLogsPresenter) {
                    String textInfo = dailyLogsPresenter.getMaxFollicleOrEndometriumInfoText(getActivity(), ultrasoundInfo);
                    tvUltrasound.setText(textInfo);
                } else {
                    tvUltrasound.setText("");
                }
            }
        }
        view.setOnClickListener(this::onUltrasoundClick);
    }

    /**
     * The holder is kept in a field so BMI events can refresh it later. The weight page view fires
     * once, and only while visible.
     */
    private void initItemViewWeight() {
        View weightLayout = LayoutInflater.from(getContext()).inflate(AppResources.layout.home_layout_daily_log_weight, null);
        View ivQa = weightLayout.findViewById(AppResources.id.iv_qa);
        ivQa.setOnClickListener(this::onWeightClick);
        ImageView ivModified = weightLayout.findViewById(AppResources.id.iv_modified);
        ivModified.setVisibility(View.GONE);
        viewHolderLogWeight = new ViewHolderLogWeight(getActivity(), weightLayout, currentTime, (weight, unit) -> onWeightChanged(ivModified, weight, unit));
        viewHolderLogWeight.setCallBack(dailyLogCallback);
        llDaily.addView(weightLayout);
        ivModified.setVisibility(checkItemLoggedData(DailyLogSettingType.Weight, isInitWeight) ? View.VISIBLE : View.GONE);
        if (isInitWeight) {
            isInitWeight = false;
        }
        if (null != mCurrentBtrecord) {
            viewHolderLogWeight.initData(mCurrentBtrecord);
        }
        if (null != dailyLogCallback) {
            viewHolderLogWeight.refreshBMI(dailyLogCallback.getHeight(), currentTime);
        }

        if (!pvTrackList.contains("Dailylog/Weight/PV") && mIsVisibleToUser) {
            TrackerUtils.trackEvent("Dailylog/Weight/PV");
            pvTrackList.add("Dailylog/Weight/PV");
        }
    }

    /**
     * Finds the container and Done button, wires Done to onDataSave and sets its first state, then
     * installs the scroll page-view tracker.
     */
    private void initView(View view) {
        llDaily = view.findViewById(AppResources.id.ll_daily);
        scrollView = view.findViewById(AppResources.id.scrollView);
        tvDone = view.findViewById(AppResources.id.tv_submit);
        tvDone.setOnClickListener(this::onSaveClick);
        // Before any record exists only the flag checks can enable Done, and all of them start
        // clear, so Done starts disabled.
        changeSubmitBtn();


        int sh = DisplayUtil.getScreenH(getContext()) - StatusBarCompat.getStatusBarHeight(getContext());
        int appTitleHeight = HomeDimenUtils.dp2px(80);
        // Visible height is the screen minus the status bar and 80 dp of title. Example: with 1600
        // px visible, a view at top 2000 and height 200 is reported once the scroll offset reaches
        // 600, when its bottom edge comes into sight.
        int visibleScreenHeight = sh - appTitleHeight;
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scx, int scy, int oldScrollX, int oldScrollY) {
                // report each pending view once it has scrolled into the visible area
                if (!pvTrackMap.isEmpty()) {
                    Iterator<Map.Entry<View, String>> iterator = pvTrackMap.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<View, String> entry = iterator.next();
                        View view = entry.getKey();
                        if (scy >= view.getTop() - visibleScreenHeight + view.getHeight()) {
                            TrackerUtils.trackEvent(entry.getValue());
                            iterator.remove();
                        }
                    }
                }
            }
        });
    }

    /**
     * Asks the presenter whether miscarriage blood applies (kind 2) to the shown day; false
     * without a presenter.
     */
    private boolean isNeedShowMiscarriageBlood() {
        return null != dailyLogsPresenter && dailyLogsPresenter.checkNeedShowPeriodBlood(2, currentTime, mCurrentBtrecord);
    }

    /**
     * True when PregnancyStateUtils finds a period or pregnancy state for the record date.
     */
    private boolean isPregnancyData() {
        return new PregnancyStateUtils().checkPeriodOrPregnancy(recordDate) != null;
    }

    /**
     * 查询记录日期的 IVF 数据
     */
    private void ivfDialog() {
        // Loads the IVF data saved for the record date; DailyLogsFragmentIvfCallback closes
        // loading and opens the edit dialog.
        showLoadingDialog();
        String recordDate = DateUtil.getSimpleDateForRecord(this.recordDate);
        ServerApi.execute(ServerApi.apiService().getIVFByRecordDate(recordDate),
                new DailyLogsFragmentIvfCallback(this, recordDate));
    }

    /**
     * Without a pregnancy entry for the day, opens the pregnancy editor empty; a state of 1 opens
     * the editor on that entry, any other state opens the history.
     */
    private void jumpMiscarriage() {
        PregnancyInfo fertilityData = dailyLogsPresenter.getTimeType(currentTime);
        if (fertilityData == null) {
            FlutterPage.openFlutterPage("/pregnant/edit").navigation(getActivity());
            return;
        }
        if (fertilityData.getState() == 1) {
            AppLog.d("孕期进行中");
            FlutterPage.openFlutterPage("/pregnant/edit").withString("id", fertilityData.getClient_unique_id()).navigation(getActivity());
        } else {
            FlutterPage.openFlutterPage("/pregnant/history").navigation(getActivity());
        }
    }

    /**
     * Without a pregnancy entry for the day, options 3, 4 and 5 start tracking, open the editor or
     * open the history; other options navigate nowhere. With an entry, the choice follows its
     * state as in jumpMiscarriage.
     */
    private void jumpPregnant(int option) {
        PregnancyInfo fertilityData = dailyLogsPresenter.getTimeType(currentTime);
        if (fertilityData == null) {
            if (option == 3) {
                //开始备孕 flutter版
                FlutterPage.switchPregnancy(getActivity(), "2", "3");
            }
            if (option == 4) {
                FlutterPage.openFlutterPage("/pregnant/edit").navigation(getActivity());
            }
            if (option == 5) {
                FlutterPage.openFlutterPage("/pregnant/history").navigation(getActivity());
            }

            return;
        }
        if (fertilityData.getState() == 1) {
            AppLog.d("孕期进行中");
            FlutterPage.openFlutterPage("/pregnant/edit").withString("id", fertilityData.getClient_unique_id()).navigation(getActivity());
        } else {
            FlutterPage.openFlutterPage("/pregnant/history").navigation(getActivity());
        }
    }

    /**
     * hasResult selects formWhere "1" (the HSG tab) or "0" (semen analysis); the page opens on the
     * shown day.
     */
    private void jumpSemenAnalysis(boolean hasResult) {
        String selectDate = DateUtil.getYYMMDDStr(currentTime);
        FlutterPage.openFlutterPage("iui/SemenAnalysisPage")
                .withString("formWhere", hasResult ? "1" : "0")
                .withString("selectDate", selectDate)
                .withString("entrySource", "daily_logs")
                .navigation(getContext());
    }

    /**
     * Static entry that forwards a chosen sleep duration to the private onSleepSelected of the
     * given fragment.
     */
    public static Unit sleepTimeHandler(final DailyLogsFragment fragment, TextView tvHr, TextView tvMin, TextView hrView, Integer sleepTimeMin) {
        return fragment.onSleepSelected(tvHr, tvMin, hrView, sleepTimeMin);
    }

    /**
     * Sends the banner view report only if the callback still holds the same banner object and its
     * key is not yet recorded. The key is recorded only when the send returns true, so a failed
     * send can be retried on a later rebuild.
     */
    private Unit onBannerTipSent(int placement, CalendarBannerResp banner, String bannerDate) {
        if (dailyLogCallback == null || dailyLogCallback.getBannerResp(placement) != banner || ecDailyBannerViewedKeys.contains(bannerDate)) {
            return Unit.INSTANCE;
        }
        if (EcGuideTrackV2.INSTANCE.dailyLogBanner(false, banner.id, banner.link).send()) {
            ecDailyBannerViewedKeys.add(bannerDate);
        }
        return Unit.INSTANCE;
    }

    private void onPregnantOption3(DailyLogPregnancyDialog dialog, View v) {
        dialog.dismiss();
        startPregnant(3);
    }

    private void onPregnantOption4(DailyLogPregnancyDialog dialog, View v) {
        dialog.dismiss();
        startPregnant(4);
    }

    private void onPregnantOption5(DailyLogPregnancyDialog dialog, View v) {
        dialog.dismiss();
        startPregnant(5);
    }

    private void onBloodGlucoseClick(View v) {
        FlutterPage.openFlutterPage("BloodGlucoseListPage")
                .withString("entrySource", "daily_logs")
                .navigation(getContext());
        TrackerUtils.trackEvent("Dailylog/Blood/Click");
    }

    /**
     * Opens the blood pressure entry in create mode when no summary is loaded, or in edit mode
     * with the summary's local id.
     */
    private void openBloodPressureEntry(String date, BloodPressureDailySummary[] summaryHolder) {
        Postcard postcard = FlutterPage.openFlutterPage("blood-pressure/entry")
                .withString("selectedDate", date)
                .withString("mode", summaryHolder[0] == null ? "create" : "edit")
                .withBoolean("isPopWindow", true);
        if (summaryHolder[0] != null) {
            postcard.withString("recordId", summaryHolder[0].getLocalId());
        }
        postcard.navigation(getContext());
    }

    /**
     * Stores the new summary in the shared slot before re-binding, so the next tap on the row
     * edits the right record.
     */
    private void onBloodPressureSummaryLoaded(BloodPressureDailySummary[] summaryHolder, String date, View row, Runnable binder, BloodPressureDailySummary summary) {
        summaryHolder[0] = summary;
        bloodPressureExpandState.onSummaryLoaded(date, summary);
        BloodPressureDailyLogRow.bind(row, summary, bloodPressureExpandState, binder);
    }

    private void onHormoneTestClick(View v) {
        FlutterPage.openFlutterPage("HormoneTest")
                .withString("date", DateUtil.getYYMMDDStr(recordDate))
                .withString("type", "HormoneTest")
                .navigation(getContext());
        TrackerUtils.trackEvent("Dailylog/Hormone/Click");
    }

    private void onIvfQuestionClick(View v) {
        new WebViewTransDialog(getActivity())
                .setUrl(UrlUtil.getAppWebViewUrl("popup/daily-log/ivf?type=IVF&from=DailyLog"))
                .builder()
                .show();
        TrackerUtils.trackEvent("Dailylog/IVF/Question");
    }

    private void onIvfClick(View v) {
        ivfDialog();
        TrackerUtils.trackEvent("Dailylog/IVF/Click");
    }

    /**
     * Writes the ferning value, refreshes the row marker and re-evaluates Done.
     */
    private void onFerningChanged(ViewHolderFerning viewHolderFerning, int value) {
        mCurrentBtrecord.setFerning(value);
        viewHolderFerning.setIsModified(checkItemLoggedData(DailyLogSettingType.Ferning, isInitFerning));
        changeSubmitBtn();
    }

    /**
     * Stores the insemination state from the row; Done re-evaluates because onlySaveInsemination
     * alone can enable it.
     */
    private void onInseminationChanged(boolean onlySaveInsemination, InseminationModel inseminationModel) {
        this.onlySaveInsemination = onlySaveInsemination;
        this.inseminationModel = inseminationModel;
        changeSubmitBtn();
    }

    private void onBbtQuestionClick(View view) {
        TrackerUtils.trackEvent("Dailylog/BBT/DoubleCheck");
        gotoQuestionAnswerPager(DailyLogSettingType.BBT);
    }

    private void onCmQuestionClick(View view) {
        gotoQuestionAnswerPager(DailyLogSettingType.CM);
    }

    private void onCmValueChanged(ViewHolderCM cm, int color, int amount) {
        mCurrentBtrecord.setCervicalMucus(color);
        mCurrentBtrecord.setCervicalAmount(amount);
        cm.setIsModified(checkItemLoggedData(DailyLogSettingType.CM, isInitCM));
        changeSubmitBtn();
    }

    private void onCervicalPositionQuestionClick(View view) {
        gotoQuestionAnswerPager(DailyLogSettingType.CervicalPosition);
    }

    private void onCervicalPositionValueChanged(ViewHolderCervicalPositionAndFerning ferning, int position,
            int openness, int texture) {
        mCurrentBtrecord.setCervicalPosition(position);
        mCurrentBtrecord.setCervicalOpenness(openness);
        mCurrentBtrecord.setCervicalTexture(texture);
        ferning.setIsModified(checkItemLoggedData(DailyLogSettingType.CervicalPosition, isInitCP));
        changeSubmitBtn();
    }

    /**
     * Returns null as the Kotlin Unit result; the change is dropped when no record is loaded.
     */
    private Unit onDietarySupplementChanged(Integer value) {
        Btrecord mCurrentBtrecord = this.mCurrentBtrecord;
        if (mCurrentBtrecord != null) {
            mCurrentBtrecord.setDietarySupplement(value);
            changeSubmitBtn();
        }
        return null;
    }

    /**
     * Used by the supplements dialog: stores the value and pushes it back into the row before
     * re-evaluating Done.
     */
    private Unit onDietarySupplementSelected(ViewHolderSupplements supplements, Integer value) {
        Btrecord mCurrentBtrecord = this.mCurrentBtrecord;
        if (mCurrentBtrecord != null) {
            mCurrentBtrecord.setDietarySupplement(value);
            supplements.setValue(value);
            changeSubmitBtn();
        }
        return null;
    }

    /**
     * Opens the supplements dialog with the current value, or 0 without a record.
     */
    private Unit onDietarySupplementClick(ViewHolderSupplements supplements) {
        Btrecord mCurrentBtrecord;
        new SupplementsDailyLogDialog(getContext(),
                (mCurrentBtrecord = this.mCurrentBtrecord) == null ? 0 : mCurrentBtrecord.getDietarySupplement(),
                value -> onDietarySupplementSelected(supplements, value)).show();
        return null;
    }

    /**
     * Reads mCurrentBtrecord unchecked; it only runs from a row built while the record exists.
     */
    private Unit onExerciseChanged(Integer value) {
        mCurrentBtrecord.setExercise(value);
        changeSubmitBtn();
        return null;
    }

    /**
     * Writes time and exercise together, then shows the stored value on the row.
     */
    private Unit onExerciseSelected(ViewHolderPhysical physical, Integer exercise, Integer exerciseTime) {
        this.mCurrentBtrecord.setExerciseTime(exerciseTime);
        this.mCurrentBtrecord.setExercise(exercise);
        changeSubmitBtn();
        Btrecord mCurrentBtrecord = this.mCurrentBtrecord;
        physical.setValue(mCurrentBtrecord == null ? 0 : mCurrentBtrecord.getExercise());
        return null;
    }

    /**
     * Opens the exercise dialog preloaded with the record's exercise and time, or 0 and 0 without
     * a record.
     */
    private Unit onExerciseClick(Boolean isGetCurTime, ViewHolderPhysical physical) {
        Btrecord mCurrentBtrecord = this.mCurrentBtrecord;
        int exercise = mCurrentBtrecord == null ? 0 : mCurrentBtrecord.getExercise();
        Btrecord currentRecord = this.mCurrentBtrecord;
        int exerciseTime = currentRecord != null ? currentRecord.getExerciseTime() : 0;
        new PhysicalDialog(getActivity(), exercise, exerciseTime,
                (value, time) -> onExerciseSelected(physical, value, time)).show();
        return null;
    }

    /**
     * Stores the flow value, then shows or hides both miscarriage blood rows from a fresh
     * presenter check and asks for a new layout pass.
     */
    private void onFlowChanged(ViewHolderFlowAndSpotting spotting, View bloodColorView, View textureView,
            int periodProperty) {
        mCurrentBtrecord.setPeriod_property(periodProperty);
        spotting.setIsModified(checkItemLoggedData(DailyLogSettingType.Flow, isInitFlow));
        changeSubmitBtn();
        if (isNeedShowMiscarriageBlood()) {
            bloodColorView.setVisibility(View.VISIBLE);
            textureView.setVisibility(View.VISIBLE);
        } else {
            bloodColorView.setVisibility(View.GONE);
            textureView.setVisibility(View.GONE);
        }
        llDaily.requestLayout();
    }

    /**
     * Stores the colour, re-evaluates Done and tracks the choice; a value of 0 sends no event.
     */
    private void onMiscarriageBloodColorChanged(int bloodColor) {
        mCurrentBtrecord.setMiscarriageBloodColors(bloodColor);
        changeSubmitBtn();
        trackDailyLogPeriodEvent("Dailylog/Miscarriage/BloodColor", bloodColor);
    }

    private void onMiscarriageTextureChanged(int texture) {
        mCurrentBtrecord.setMiscarriageTexture(texture);
        changeSubmitBtn();
        trackDailyLogPeriodEvent("Dailylog/Miscarriage/Texture", texture);
    }

    /**
     * Value 2 makes onRefreshLogData open the ovulation list on the hCG page once the save
     * completes.
     */
    private void onHcgSaveConfirmed(NewCommonMessageDialog dialog) {
        mShouldGotoOvulationList = 2;
        onDataSave();
    }

    /**
     * Leaving without saving opens the hCG list straight away; the edits stay unsaved.
     */
    private void onHcgSaveDiscarded(NewCommonMessageDialog dialog) {
        gotoOvulationListAndFinish(true);
    }

    /**
     * With unsaved changes, asks whether to save before opening the hCG list; otherwise opens it
     * directly. The click events are sent in both cases.
     */
    private void onHcgClick(View view) {
        if (checkLogData()) {
            // The dialog is rebuilt on each click unless it is already showing; the isShowing check
            // keeps a second click from showing it twice.
            if ((commonMessageDialog == null || !commonMessageDialog.isShowing()) && getActivity() != null) {
                commonMessageDialog = new NewCommonMessageDialog.Builder(getActivity())
                        .setTitle(getString(com.taltedex.taltedex.common.biz.R.string.common_save_data))
                        .setContent(getString(com.taltedex.taltedex.common.biz.R.string.homepage_daily_log_data_save_tip))
                        .setShowClose(false)
                        .setRightText(getString(com.taltedex.taltedex.common.biz.R.string.common_yes_save),
                                dialog -> onHcgSaveConfirmed(dialog))
                        .setLeftText(getString(com.taltedex.taltedex.common.biz.R.string.common_no_discard),
                                dialog -> onHcgSaveDiscarded(dialog)).build();
            }
            if (!commonMessageDialog.isShowing()) {
                commonMessageDialog.show();
            }
        } else {
            gotoOvulationListAndFinish(true);
        }
        TrackerUtils.trackEvent("DailyLog/Hcg/Click");
        HomeTrackV2Utils.INSTANCE.dailyLogHCGClick();
    }

    private void onLhQuestionClick(View view) {
        gotoQuestionAnswerPager(DailyLogSettingType.LH);
    }

    /**
     * Value 1 makes onRefreshLogData open the ovulation list once the save completes.
     */
    private void onLhSaveConfirmed(NewCommonMessageDialog dialog) {
        mShouldGotoOvulationList = 1;
        onDataSave();
    }

    private void onLhSaveDiscarded(NewCommonMessageDialog dialog) {
        gotoOvulationListAndFinish(false);
    }

    /**
     * Same flow as the hCG tap, leading to the LH list.
     */
    private void onLhClick(View view) {
        TrackerUtils.trackEvent("2072b3da242278d7fbe17af4af36874bafef2d92d1d9d7");
        HomeTrackV2Utils.INSTANCE.dailyLogLHClick();
        if (checkLogData()) {
            if ((commonMessageDialog == null || !commonMessageDialog.isShowing()) && getActivity() != null) {
                commonMessageDialog = new NewCommonMessageDialog.Builder(getActivity())
                        .setTitle(getString(com.taltedex.taltedex.common.biz.R.string.common_save_data))
                        .setContent(getString(com.taltedex.taltedex.common.biz.R.string.homepage_daily_log_data_save_tip))
                        .setShowClose(false)
                        .setRightText(getString(com.taltedex.taltedex.common.biz.R.string.common_yes_save),
                                dialog -> onLhSaveConfirmed(dialog))
                        .setLeftText(getString(com.taltedex.taltedex.common.biz.R.string.common_no_discard),
                                dialog -> onLhSaveDiscarded(dialog)).build();
            }
            if (!commonMessageDialog.isShowing()) {
                commonMessageDialog.show();
            }
            return;
        }
        gotoOvulationListAndFinish(false);
    }

    private void onLogPeriodClick(View view) {
        TrackerUtils.trackEvent("cabda597f397e495f8821a5fd16ae1cc0318dcdbf274f3");
        ARouter.getInstance().build("/maincalendar/EditPeriodActivity").navigation(getActivity());
    }

    /**
     * Stores the colour, re-evaluates Done and tracks the choice; a value of 0 sends no event.
     */
    private void onPeriodBloodColorChanged(int bloodColor) {
        mCurrentBtrecord.setPeriodBloodColors(bloodColor);
        changeSubmitBtn();
        trackDailyLogPeriodEvent("Dailylog/Period/BloodColor", bloodColor);
    }

    private void onPeriodTextureChanged(int texture) {
        mCurrentBtrecord.setPeriodTexture(texture);
        changeSubmitBtn();
        trackDailyLogPeriodEvent("Dailylog/Period/Texture", texture);
    }

    /**
     * Replaces medicineList with the holder's selection. When the holder asks for it, the
     * selection is also pushed back into its view. Done then compares the new list string with the
     * baseline.
     */
    private Unit onMedicationSelected(List list, Boolean setSelectAndList, ViewHolderMed med) {
        medicineList.clear();
        medicineList.addAll(list);
        if (setSelectAndList) {
            med.setValueIds(list);
        }
        changeSubmitBtn();
        return null;
    }

    /**
     * With unsaved changes, saves first and sets isJump to 1 so the miscarriage page opens after
     * the save result; otherwise opens it directly.
     */
    private void onMiscarriageClick(View view) {
        AppLog.i("initItemViewMiscarriage");
        if (checkLogData()) {
            isJump = 1;
            onDataSave();
        } else {
            jumpMiscarriage();
        }
        TrackerUtils.trackEvent("DailyLog/Miscarriage");
    }

    /**
     * Returns null as the Kotlin Unit result; the change is dropped when no record is loaded.
     */
    private Unit onMoodsChanged(Integer value) {
        Btrecord mCurrentBtrecord = this.mCurrentBtrecord;
        if (mCurrentBtrecord != null) {
            mCurrentBtrecord.setMoods(value);
            changeSubmitBtn();
        }
        return null;
    }

    /**
     * The anonymous Function1 forwards its Object argument to the typed invoke, which stores the
     * mood, pushes it to the row and re-evaluates Done.
     */
    private Unit onMoodsClick(ViewHolderMood mood) {
        Btrecord mCurrentBtrecord;
        new DailyLogMoodsDialog(getContext(),
                (mCurrentBtrecord = this.mCurrentBtrecord) == null ? 0 : mCurrentBtrecord.getMoods(), new kotlin.jvm.functions.Function1() {
            @Override
            public Object invoke(Object o) {
                return invoke((Integer) o);
            }

            public Unit invoke(Integer value) {
                if (DailyLogsFragment.this.mCurrentBtrecord != null) {
                    DailyLogsFragment.this.mCurrentBtrecord.setMoods(value);
                    mood.setValue(value);
                    changeSubmitBtn();
                }
                return null;
            }
        }).show();
        return null;
    }

    /**
     * Opens the notes editor with the current text and the shown day; the edited note returns
     * through onRefreshNote.
     */
    private void onNotesClick(View view) {
        TrackerUtils.trackEvent("Dailylog/Notes");
        Postcard postcard = ARouter.getInstance().build("/home/NotesLogActivity");
        Btrecord mCurrentBtrecord = this.mCurrentBtrecord;
        postcard.withString("Text", mCurrentBtrecord == null ? "" : mCurrentBtrecord.getNotes())
                .withLong("recordDate", currentTime).navigation();
        AnimationUtils.noAnim(getActivity());
        AppLog.i("logMoodView");
    }

    private void onOthersQuestionClick(View view) {
        gotoQuestionAnswerPager(DailyLogSettingType.Others);
    }

    /**
     * Stores the selected value, refreshes the row marker and re-evaluates Done.
     */
    private void onOthersChanged(ViewHolderOthers others, int selected) {
        mCurrentBtrecord.setOthers(selected);
        others.setIsModified(checkItemLoggedData(DailyLogSettingType.Others, isInitOther));
        changeSubmitBtn();
    }

    private void onOvulationQuestionClick(View view) {
        new WebViewTransDialog(getActivity()).setUrl(UrlUtil.getAppWebViewUrl("popup/daily-log/ovulation-day"))
                .builder().show();
        TrackerUtils.trackEvent("DailyLog/Ovulation/Question");
    }

    private void onResetPeriodClick(View view) {
        ARouter.getInstance().build("/maincalendar/EditPeriodActivity").navigation(getActivity());
        AnimationUtils.enter(getActivity());
    }

    /**
     * Applies the change once the dialog's No option confirms it.
     */
    private Object confirmOvulationChange(boolean selected, ViewHolderOvulationDay day) {
        changOVU(selected, day);
        return null;
    }

    /**
     * Returns true only when the choice was applied now. Selecting is refused with a tip when the
     * presenter reports no cycle start for the date, and refused with a reset-period offer when
     * the day's status state equals "yjq". Unselecting a day the presenter reports as ovulation
     * day goes through showLogOvuDialog first.
     */
    private boolean onOvulationDaySelected(ViewHolderOvulationDay day, boolean selected) {
        if (!dailyLogsPresenter.checkCycleStart(mCurrentBtrecord.getRecord_date()) && selected) {
            new AlertDialog(getContext()).builder()
                    .setTitle(getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_tip))
                    .setMsg(getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_period_days_tip))
                    .setCancelable(true)
                    .setPositiveButton(getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_ok),
                            v -> {
                            }).show();
            return false;
        }
        if (MemData.dateStatusMap.get(mCurrentBtrecord.getRecord_date()) != null
                && MemData.dateStatusMap.get(mCurrentBtrecord.getRecord_date()).getState() != null
                && MemData.dateStatusMap.get(mCurrentBtrecord.getRecord_date()).getState().equals("yjq") && selected) {
            new AlertDialog(getContext()).builder()
                    .setTitle(getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_are_you_sure))
                    .setMsg(getResources()
                            .getString(com.taltedex.taltedex.common.biz.R.string.homepage_daily_log_check_ovulation_day))
                    .setPositiveButton(getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_cancel),
                            v -> {
                            })
                    .setNegativeButton(getResources()
                            .getString(com.taltedex.taltedex.common.biz.R.string.common_reset_period),
                            v -> onResetPeriodClick(v)).setCancelable(true).show();
            return false;
        }
        if (!selected && dailyLogsPresenter.checkTheDayIsOvu(recordDate)) {
            showLogOvuDialog(() -> confirmOvulationChange(selected, day));
            return false;
        }
        changOVU(selected, day);
        return true;
    }

    /**
     * Runs the pregnancy choice and sends both tracking events.
     */
    private void onPregnancyClick(View view) {
        AppLog.i("initItemViewPregnancy");
        clickPregnant();
        TrackerUtils.trackEvent("DailyLog/Pregnancy");
        HomeTrackV2Utils.INSTANCE.dailyLogPregnancyHistory();
    }

    private void onSexQuestionClick(View view) {
        gotoQuestionAnswerPager(DailyLogSettingType.Sex);
    }

    /**
     * A refused warning redraws the row from the stored value, so the tapped choice is undone on
     * screen.
     */
    private void onSexWarningResult(ViewHolderLogSex1 sex, int value, boolean isCan) {
        if (!isCan) {
            // restore the previous selection on the view
            sex.initViews(mCurrentBtrecord.getHadSex());
            return;
        }
        mCurrentBtrecord.setHadSex(value);
        changeSubmitBtn();
    }

    /**
     * Going back to the snapshot's value skips the warning; any other value is stored only after
     * the nine-cycle check allows it.
     */
    private void onSexSelected(ViewHolderLogSex1 sex, int value) {
        Btrecord mInitialBtrecord = this.mInitialBtrecord;
        if (mInitialBtrecord != null && value == mInitialBtrecord.getHadSex()) {
            mCurrentBtrecord.setHadSex(value);
            changeSubmitBtn();
            return;
        }
        NineCycleWarningUtil.getInstance()
                .checkAllActTip(getContext(), recordDate.getTime(), isCan -> onSexWarningResult(sex, value, isCan));
    }

    private void onSleepQuestionClick(View view) {
        gotoQuestionAnswerPager(DailyLogSettingType.Sleep);
    }

    /**
     * Example: 130 minutes shows "2" hours and "10" minutes; under 60 minutes the hour parts are
     * hidden. Only the minutes field is written; sleepTime stays as loaded.
     */
    private Unit onSleepSelected(TextView tvHours, TextView tvMinutes, TextView tvHourUnit, Integer minutes) {
        int hours = minutes.intValue() / 60;
        tvHours.setText(String.valueOf(hours));
        tvMinutes.setText(String.valueOf(minutes.intValue() % 60));
        mCurrentBtrecord.setSleepMinutes(minutes);
        tvHourUnit.setVisibility(hours > 0 ? View.VISIBLE : View.GONE);
        tvHours.setVisibility(hours > 0 ? View.VISIBLE : View.GONE);
        changeSubmitBtn();
        return null;
    }

    /**
     * The dialog opens on the record's shown sleep time; the chosen minutes come back through
     * onSleepSelected.
     */
    private void onSleepClick(TextView tvHours, TextView tvMinutes, TextView tvHourUnit, View view) {
        new SleepDialog1(getContext())
                .isDailyLog(mCurrentBtrecord.getShowSleepTime(),
                        minutes -> onSleepSelected(tvHours, tvMinutes, tvHourUnit, minutes)).show();
    }

    /**
     * A sex value of -1 leaves hadSex untouched. Example: hadSex 1 with position 3 reported as 1
     * and position 4 as 0 gives 1 | 8 = 9, then 9 & ~16 = 9.
     */
    private Unit onSymptomsChanged(Long symptoms, Integer sex, String level) {
        AppLog.devLog("Symptoms: " + symptoms + " , sex: " + sex + " , lv: " + level);
        Btrecord mCurrentBtrecord = this.mCurrentBtrecord;
        if (mCurrentBtrecord != null) {
            mCurrentBtrecord.setSymptoms(symptoms);
            this.mCurrentBtrecord.setSymptomLv(level);
            if (sex.intValue() != -1) {
                // bits 3 and 4 of the returned value map to the 8 and 16 flags of hadSex
                int hadSex = this.mCurrentBtrecord.getHadSex();
                int withFlag8;
                if (AppUtils.divideBytes(sex.intValue(), 1, 3) == 1) {
                    withFlag8 = hadSex | 8;
                } else {
                    withFlag8 = hadSex & ~8;
                }
                int withFlag16 = AppUtils.divideBytes(sex.intValue(), 1, 4) == 1 ? withFlag8 | 0x10 : withFlag8 & ~0x10;
                this.mCurrentBtrecord.setHadSex(withFlag16);
            }
            changeSubmitBtn();
        }
        return null;
    }

    /**
     * Opens the symptoms page with the current sex, symptom and level values; edits come back
     * through RefreshSymptoms or RefreshDailyLogDataMsg.
     */
    private Unit onSymptomsClick() {
        Postcard postcard = FlutterPage.openFlutterPage("SymptomsPage").withBoolean("isFromDailyLogPage", true);
        Btrecord mCurrentBtrecord = this.mCurrentBtrecord;
        Postcard withSex = postcard.withInt("hadSexParam",
                mCurrentBtrecord == null ? 0 : mCurrentBtrecord.getHadSex());
        Btrecord recordForSymptoms = this.mCurrentBtrecord;
        Postcard withSymptoms = withSex.withLong("symptomsParam",
                recordForSymptoms == null ? 0L : recordForSymptoms.getSymptoms());
        Btrecord recordForLevel = this.mCurrentBtrecord;
        withSymptoms.withString("symptomLvParam", recordForLevel == null ? "" : recordForLevel.getSymptomLv())
                .withString("recordDate", DateUtil.getSimpleDateForRecord(recordDate)).withBoolean("isPopWindow", true)
                .withBoolean("noAnimStart", true).navigation();
        AnimationUtils.noAnim(getActivity());
        return null;
    }
    /**
     * The record time is sent in whole seconds.
     */
    private void onUltrasoundClick(View view){
        TrackerUtils.trackEvent("Dailylog/Ultrasound");
        Map<String, Object> params = new HashMap<>();
        params.put("recordTimeStamp", String.valueOf(recordDate.getTime()/1000));
        params.put("entrySource", "medical");
        FlutterUtils.INSTANCE.startFlutter(getContext(), "/iui/Ultrasounds1", params);
    }

    private void onWeightClick(View view){
        gotoQuestionAnswerPager(DailyLogSettingType.Weight);
    }

    /**
     * Stores weight and unit, but a cleared weight takes back the snapshot's unit, so clearing a
     * weight that started at 0 does not count as a unit change.
     */
    private void onWeightChanged(ImageView imageView,float weight, int weightUnit) {
        if (mCurrentBtrecord != null) {
            mCurrentBtrecord.setPregnancyWeightUnit(weightUnit);
            mCurrentBtrecord.setPregnancyWeight(weight);

            if (weight == 0 && mInitialBtrecord != null) {
                mCurrentBtrecord.setPregnancyWeightUnit(mInitialBtrecord.getPregnancyWeightUnit());
            }

            changeSubmitBtn();
            imageView.setVisibility(checkItemLoggedData(DailyLogSettingType.Weight, isInitWeight) ? View.VISIBLE : View.GONE);
        }
    }
    private void onSaveClick(View view){
        onDataSave();
    }

    /**
     * Shows the BBT guide when the BBT row exists and the guide is due, and marks it as shown.
     */
    private void onResumeGuideCheck() {
        View bbtView = view.findViewById(R.id.ll_daily_log_bbt);
        if (bbtView != null && GuideUtils.INSTANCE.dailyLogShow()) {
            GuideUtils.INSTANCE.setDailyLogShow(true);
            HomeGuideBean homeGuideBean = GuideUtils.INSTANCE.getBean(bbtView, 1.5f, "DAILY_LOG_BBT");
            CommonGuideDialog commonGuideDialog = new CommonGuideDialog(getContext());
            commonGuideDialog.setGuideType(2);
            commonGuideDialog.putBean(homeGuideBean).show();
        }
    }

    /**
     * 滚动到下一个可见布局
     */
    private void scrollToNextVisibleView(int id) {
        // Scrolls so the target sits below the top. Example: a view at top 1500 with height 200
        // scrolls to 1000; any result not above 0 scrolls to 0.
        View nextVisibleView = getNextVisView(id);
        if (nextVisibleView == null) {
            return;
        }
        scrollView.scrollTo(nextVisibleView.getLeft(), nextVisibleView.getTop() - nextVisibleView.getMeasuredHeight() - 300 > 0 ? nextVisibleView.getTop() - nextVisibleView.getMeasuredHeight() - 300 : 0);
    }

    private void onOpkPositiveClick(View view) {
        onManualLabelClick(false, 2);
    }
    private void onOpkNegativeClick(View view){
        onManualLabelClick(false, 1);
    }
    private void onHcgPositiveClick(View view) {
        onManualLabelClick(true, 2);
    }
    private void onHcgNegativeClick(View view){
        onManualLabelClick(true, 1);
    }

    private void onOvulationDialogYes(NewCommonMessageDialog dialog){
        ARouter.getInstance().build("/home/EditOvulationActivity")
                .withString("ovu_date", mCurrentBtrecord.getRecord_date())
                .navigation(getActivity());
        TrackerUtils.trackEvent("DailyLog/Ovulation/Popup/Yes");
    }

    /**
     * Returns the enable value of the LogSex setting, or -1 when the setting is absent.
     */
    private int logSexStatus(){
        List<DailyLogEntity> logPageList = DailyLogSettingUtil.getInstance().getDailyLogEntitySettingList();
        if (logPageList != null) {
            for (int i = 0; i < logPageList.size(); i++) {
                if (TextUtils.equals(logPageList.get(i).getSettingType(), DailyLogSettingType.LogSex.name())) {
                    return logPageList.get(i).getEnable();
                }
            }
        }
        return -1;
    }

    /**
     * Tracking names for manual label values: 2 Positive, 1 Negative, anything else None.
     */
    private String manualLabelName(int value){
        if (value == 2){
            return "Positive";
        } else if (value == 1){
            return "Negative";
        } else{
            return "None";
        }

    }

    /**
     * Arguments use the same keys that onCreate reads back; paramsMap is expected to be a JSON
     * object of string values.
     */
    public static DailyLogsFragment newFragment(long time, boolean needShowAddDialog,String selectedTime,String  paramsMap) {
        Bundle args = new Bundle();
        args.putLong("ARG_TIME", time);
        args.putBoolean("FROM_EDITCALENDAR" , needShowAddDialog);
        args.putString("SELECTED_TIME" , selectedTime);
        args.putString("PARAM_MAP" , paramsMap);
        DailyLogsFragment fragment = new DailyLogsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only ultrasound changes rebuild the rows.
     */
    @Subcriber
    private void onInseminationDataLocalChanged(InseminationDataLocalChangedEvent event){
        if (("ULTRASOUND".equals(event.type))){
            refreshItems();
        }
    }

    /**
     * @param hcg true:HCG, false:OPK
     * @param clickId 0:none, 1:negative, 2:positive
     */
    private void onManualLabelClick(boolean hcg, int clickId) {
        // Tapping the value already set clears it. Example: OPK at 2 (positive) and positive
        // tapped again becomes 0; tapping negative sets 1.
        int status = hcg ? mCurrentBtrecord.getHcgManualLabel() : mCurrentBtrecord.getOpkManualLabel();
        if (status == clickId) {
            clickId = 0;
        }
        if (hcg) {
            mCurrentBtrecord.setHcgManualLabel(clickId);
        } else {
            mCurrentBtrecord.setOpkManualLabel(clickId);
        }
        refreshManualLabelUI();
        HomeTrackV2Utils.INSTANCE.manualLabelClick(hcg, manualLabelName(clickId));
        changeSubmitBtn();
    }

    /**
     * A photographed temperature for the shown day is re-read from the in-memory record map and
     * shown with the modified marker; any missing map, record or temperature ends the handler
     * quietly.
     */
    @Subcriber
    private void onOcrBBTMsg(OcrBBTMsg message) {
        if (!DateUtil.isSameDay(message.date, new Date(currentTime)) || viewHolderLogBBT == null) {
            return;
        }
        Map<String, Btrecord> maps = MemData.getTimeBtrecordMap();
        if (maps == null) {
            return;
        }
        String key = DateUtil.getDate12(currentTime);
        AppLog.d("onOcrBBTMsg: " + key);
        Btrecord btrecord = maps.get(key);
        if (btrecord == null) {
            return;
        }
        Temperature temp = btrecord.getBBTTemp();
        if (temp == null) {
            return;
        }
        initTemp = temp;
        viewHolderLogBBT.setModifiedVis(true);
        Date d = DateUtil.parseString(temp.getMeasure_date());
        viewHolderLogBBT.showBBTData(String.valueOf(TempUtil.getPolishedTemp(temp.getTemperature())), temp.getTemp_id(), d == null ? 0L : d.getTime(), true);
    }

    /**
     * Closes loading and rebuilds the rows from the current state without reloading the record.
     */
    @Subcriber
    private void onRefreshItems(RefreshDailyLogUIMsg refreshDailyLogUIMsg) {
        dismissLoadingDialog();
        refreshItems();
    }

    /**
     * Two roles. While mIsDone is set, the event is the result of this page's save and drives the
     * follow-up. Otherwise it reports an edit made elsewhere: a message for another day reloads
     * when visible, a known type patches mCurrentBtrecord and rebuilds, and an unknown type
     * reloads.
     */
    @Subcriber
    private void onRefreshLogData(RefreshDailyLogDataMsg msg) {
        AppLog.i("-------------onRefreshData---------------");
        dismissLoadingDialog();

        if (mIsDone) {
            showSavedToAccountIconToast();
            // A pending jump wins over every other follow-up: the loading dialog completes, then
            // the chosen page opens and isJump returns to -1. This path assumes hLoadingDialog
            // exists.
            if (isJump != -1) {
                mIsDone = false;
                hLoadingDialog.complete(() -> {
                    switch (isJump) {
                        case 1:
                            jumpMiscarriage();
                            break;
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            jumpPregnant(isJump);
                            break;
                        default:
                            break;
                    }
                    isJump = -1;
                });
                return;
            }
            if (hLoadingDialog != null) {
                // Captured before initData reloads the record, so the hCG feedback uses the value
                // that was just saved.
                int hcgManualLabel = mCurrentBtrecord.getHcgManualLabel();
                int reportType = CycleReportUtils.INSTANCE.dailyLog(currentTime, newCycleReport);
                if (opkState) {
                    OPKDailyLogUtils utils = new OPKDailyLogUtils();
                    // The OPK dialog is offered only when a qualifying field changed and it has
                    // not been shown for this date. The date is marked only after the banner
                    // arrives; the snapshot reset and reload happen either way.
                    if (!utils.isOPKDialog(recordDate)) {
                        hLoadingDialog.completeOPK(() -> {
                            MembershipUtils.queryBannerPageLink("DailyLogsPopupTrackHormones", new EmptyObserver<CalendarBannerResp>() {
                                @Override
                                public void onSuccess(CalendarBannerResp bean) {
                                    super.onSuccess(bean);
                                    utils.putDate();
                                    OPKDailyLogDialog dialog = new OPKDailyLogDialog(DailyLogsFragment.this.getActivity(), bean, () -> {
                                        DailyLogHcgPositiveFeedback.showIfNeeded(DailyLogsFragment.this.getActivity(), hcgManualLabel, currentTime);
                                        return Unit.INSTANCE;
                                    });
                                    dialog.show();
                                }
                            });
                            // Clearing the snapshot makes the reload take a fresh one from the
                            // saved data, so Done starts disabled again; mIsDone is cleared only
                            // after initData.
                            mInitialBtrecord = null;
                            initData();
                            mIsDone = false;
                        });
                        return;
                    }
                }
                // A positive report type shows the report dialog, reloads in the same way and
                // records the tip state.
                if (reportType > 0) {
                    hLoadingDialog.completeOPK(() -> {
                        new ReportDailyLogDialog(getActivity(), () -> {
                            DailyLogHcgPositiveFeedback.showIfNeeded(getActivity(), hcgManualLabel, currentTime);
                            return Unit.INSTANCE;
                        }).show();
                        mInitialBtrecord = null;
                        initData();
                        mIsDone = false;
                    });
                    CycleReportUtils.INSTANCE.saveDailyLogTipState(reportType);
                    return;
                }
                // Otherwise the LH or hCG list opens when requested; if not, the tip page opens
                // when there are tips for a matching group, and the activity finishes.
                hLoadingDialog.complete(() -> {
                    if (mShouldGotoOvulationList > 0) {
                        gotoOvulationListAndFinish(mShouldGotoOvulationList == 2);
                    } else {
                        Activity activity = getActivity();
                        if (activity != null) {
                            // 有提示信息时打开dailyLogTip页面
                            if (DailyLogTipUtils.getInstance().getDailyLogFeedBackInfo() != null
                                    && DailyLogTipUtils.getInstance().getDailyLogFeedBackInfo().isMatchUserGroup()) {
                                String dailyLogTipInfoListJsonStr = DailyLogTipUtils.getInstance().getDailyLogTipListStr(activity, currentTime);
                                if (!TextUtils.isEmpty(dailyLogTipInfoListJsonStr)) {
                                    FlutterPage.openFlutterPage("dailyLogTipPage")
                                            .withString("dailyLogTipInfoListJsonStr", dailyLogTipInfoListJsonStr)
                                            .navigation(activity);
                                }
                            }
                            activity.finish();
                            DailyLogHcgPositiveFeedback.showIfNeeded(activity, mCurrentBtrecord.getHcgManualLabel(), currentTime);
                        }
                    }
                });

            } else {
                // Without a loading dialog the same navigation happens without the completion
                // animation.
                if (mShouldGotoOvulationList > 0) {
                    gotoOvulationListAndFinish(mShouldGotoOvulationList == 2);
                } else {
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.finish();
                        DailyLogHcgPositiveFeedback.showIfNeeded(activity, mCurrentBtrecord.getHcgManualLabel(), currentTime);
                    }
                }
            }

        } else {
            if (msg == null) {
                if (mIsVisibleToUser) {
                    initData();
                }
                return;
            }
            String pageMessage = msg.getDateStr();

            if (TextUtils.isEmpty(pageMessage) || !(pageMessage.equals(DateUtil.getSimpleDateForRecord(recordDate)))) {
                if (mIsVisibleToUser) {
                    initData();
                }
                return;
            }

            String actionName = msg.getType();
            if ("mood".equals(actionName)) {
                AppLog.d("修改了心情");

                isLoggedMood = true;
                mCurrentBtrecord.setMoods(msg.getMoodsResult());

                refreshItems();
                changeSubmitBtn();
            } else if ("symptom".equals(actionName)) {
                AppLog.d("修改了症状");
                isLoggedSymptom = true;

                mCurrentBtrecord.setSymptomLv(msg.getSymptomsDegree());

                mCurrentBtrecord.setSymptoms(msg.getSymptomsResult());


                // 同步第3、4位的同房状态
                int symptomStatus = msg.getHadSex();
                int hadSex = mCurrentBtrecord.getHadSex();
                int sexMask = 0x01 << 3;
                int sexStatus1 = AppUtils.divideBytes(symptomStatus, 1, 3);
                int sexStatus2 = AppUtils.divideBytes(hadSex, 1, 3);
                if (sexStatus1 != sexStatus2) {
                    if (sexStatus1 == 1) {
                        hadSex += sexMask;
                    } else {
                        hadSex -= sexMask;
                    }
                }
                sexMask = sexMask << 1;
                sexStatus1 = AppUtils.divideBytes(symptomStatus, 1, 4);
                sexStatus2 = AppUtils.divideBytes(hadSex, 1, 4);
                if (sexStatus1 != sexStatus2) {
                    if (sexStatus1 == 1) {
                        hadSex += sexMask;
                    } else {
                        hadSex -= sexMask;
                    }
                }

                mCurrentBtrecord.setHadSex(hadSex);
                refreshItems();
                changeSubmitBtn();
            } else if ("note".equals(actionName)) {
                AppLog.d("修改了日志");
                mCurrentBtrecord.setNotes(msg.getNotesContent());
                refreshItems();
                changeSubmitBtn();
            } else if ("exercise".equals(actionName)) {
                AppLog.d("修改了运动");
                isLoggedExercise = true;

                applyRefreshDailyLogData(mCurrentBtrecord, msg);
                refreshItems();
                changeSubmitBtn();
            } else if ("Ultrasound".equals(actionName)) {
                AppLog.d("修改了B超");
                isLoggedUltrasound = true;
                if (mCurrentBtrecord.getRecord_id() == null) {
                    mCurrentBtrecord.setRecord_id(msg.getRecordID());
                }
                refreshItems();
                changeSubmitBtn();
            } else if ("medicine".equals(actionName)) {
                AppLog.d("修改了药品");
                refreshItems();
                changeSubmitBtn();
            } else if ("OVU".equals(actionName)) {
                AppLog.d("修改了排卵日");
                String newOvuDate = msg.getNewOvuDate();
                AppLog.d("新的排卵日：" + newOvuDate);
                if (mCurrentBtrecord != null) {
                    String ovuDate = mCurrentBtrecord.getRecord_date();
                    AppLog.d("mCurrentBtrecord Date：" + ovuDate);
                    mCurrentBtrecord.setConfirm_ovulation(TextUtils.isEmpty(ovuDate) || TextUtils.isEmpty(newOvuDate) || !newOvuDate.equals(ovuDate) ? 0 : 1);
                }
                if (mInitialBtrecord != null) {
                    String ovuDate = mInitialBtrecord.getRecord_date();
                    AppLog.d("mInitialBtrecord Date：" + ovuDate);
                    mInitialBtrecord.setConfirm_ovulation(TextUtils.isEmpty(ovuDate) || TextUtils.isEmpty(newOvuDate) || !newOvuDate.equals(ovuDate) ? 0 : 1);
                }
                refreshItems();
                changeSubmitBtn();
            } else if ("PERIOD".equals(actionName)) {
                try {
                    if (mCurrentBtrecord != null) {
                        AppLog.d("编辑了经期");
                        BtrecordDao registDao = DBManager.getDaoInstance().getBtrecordDao();
                        List<Btrecord> records = registDao.queryBuilder().where(BtrecordDao.Properties.User_id.eq(MemData.userId)).where(BtrecordDao.Properties.Record_id.eq(mCurrentBtrecord.getRecord_id())).where(BtrecordDao.Properties.Record_date.eq(mCurrentBtrecord.getRecord_date())).build().list();
                        if (records != null && !records.isEmpty()) {
                            Btrecord temp = records.get(0);
                            if (temp != null) {
                                int periodProperty = temp.getPeriod_property();
                                AppLog.d("period_property:" + periodProperty);

                                if (mCurrentBtrecord != null) {
                                    mCurrentBtrecord.setPeriod_property(periodProperty);
                                }

                                if (mInitialBtrecord != null) {
                                    mInitialBtrecord.setPeriod_property(periodProperty);
                                }

                                refreshItems();
                                changeSubmitBtn();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                initData();
            }
        }
    }

    /**
     * Reloads the medication options and reapplies the current selection, keeping unsaved picks.
     */
    @Subcriber
    private void onRefreshMed(RefreshMed refreshMed) {
        if (medicationHolder != null) {
            medicationHolder.initAllList();
            medicationHolder.setValueIds(medicineList);
        }
    }

    /**
     * Matches only when the event's time equals currentTime to the millisecond.
     */
    @Subcriber
    private void onRefreshNote(RefreshNote refreshNote) {
        if(currentTime == refreshNote.getData()) {
            if (mCurrentBtrecord != null) {
                mCurrentBtrecord.setNotes(refreshNote.getNote());
                refreshItems();
                changeSubmitBtn();
            }
        }
    }



  /**
   * Same symptom sync as the symptom branch of onRefreshLogData, but bits 3 and 4 are set or
   * cleared directly with masks.
   */
  @Subcriber()
  private void onRefreshSymptoms(RefreshSymptoms refreshSymptoms) {
    if (TextUtils.equals(refreshSymptoms.recordDate, DateUtil.getSimpleDateForRecord(recordDate))) {
      if (mCurrentBtrecord != null) {
        mCurrentBtrecord.setSymptoms(refreshSymptoms.symptomsValue);
        mCurrentBtrecord.setSymptomLv(refreshSymptoms.symptomLv);
        int temp = refreshSymptoms.hadSexDiver;

        int hadSex = mCurrentBtrecord.getHadSex();
        if (AppUtils.divideBytes(temp, 1, 3) == 1) {
          hadSex = hadSex | (1 << 3);
        } else {
          hadSex = hadSex & ~(1 << 3);
        }

        if (AppUtils.divideBytes(temp, 1, 4) == 1) {
          hadSex = hadSex | (1 << 4);
        } else {
          hadSex = hadSex & ~(1 << 4);
        }

        mCurrentBtrecord.setHadSex(hadSex);

        refreshItems();
        changeSubmitBtn();
      }
    }
  }

  /**
   * Selected state mirrors the values: 2 highlights positive and 1 negative. Needs
   * setupManualLabelRows to have found the four views.
   */
  private void refreshManualLabelUI() {
    int opk = mCurrentBtrecord.getOpkManualLabel();
    mOpkManualLabelPositive.setSelected(opk == 2);
    mOpkManualLabelNegative.setSelected(opk == 1);
    int hcg = mCurrentBtrecord.getHcgManualLabel();
    mHcgManualLabelPositive.setSelected(hcg == 2);
    mHcgManualLabelNegative.setSelected(hcg == 1);
  }

  /**
   * Empties the list and forgets pending page views and the BBT holder, so the next build creates
   * fresh ones.
   */
  private void resetAllView() {
    try {
      if (llDaily != null) {
        llDaily.removeAllViews();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    pvTrackMap.clear();
    viewHolderLogBBT = null;
  }


  /**
   * Restores the first-build and logged flags for a new load; the snapshot and medication baseline
   * are not touched.
   */
  private void resetParams() {
    isInitSex = true;
    isInitCM = true;
    isInitCP = true;
    isInitFerning = true;
    isInitOvu = true;
    isInitWeight = true;
    isInitSymptoms = true;
    isInitMoods = true;
    isInitFlow = true;
    isInitSleep = true;
    isInitOther = true;
    isInitExercise = true;
    isInitDietarySupplement = true;
    isInitNotes = true;
    isInitBBTSpike = true;
    isLogBBTData = false;
    isLoggedUltrasound = false;
    isLoggedSymptom = false;
    isLoggedMood = false;
    isLoggedExercise = false;
    onlySaveInsemination = false;
  }

  /**
   * Taps are ignored until a record exists, since the label handlers write into it.
   */
  private void setupManualLabelRows(View view) {
    mOpkManualLabelPositive = view.findViewById(R.id.tv_opk_manual_positive);
    mOpkManualLabelNegative = view.findViewById(R.id.tv_opk_manual_negative);
    mOpkManualLabelPositive.setOnClickListener(v -> {
      if (mCurrentBtrecord != null) {
        onOpkPositiveClick(v);
      }
    });
    mOpkManualLabelNegative.setOnClickListener(v -> {
      if (mCurrentBtrecord != null) {
        onOpkNegativeClick(v);
      }
    });
    mHcgManualLabelPositive = view.findViewById(R.id.tv_hcg_manual_positive);
    mHcgManualLabelNegative = view.findViewById(R.id.tv_hcg_manual_negative);
    mHcgManualLabelPositive.setOnClickListener(v -> {
      if (mCurrentBtrecord != null) {
        onHcgPositiveClick(v);
      }
    });
    mHcgManualLabelNegative.setOnClickListener(v -> {
      if (mCurrentBtrecord != null) {
        onHcgNegativeClick(v);
      }
    });
    refreshManualLabelUI();
  }

  /**
   * Ovulation un-mark prompt. No applies the un-mark through clickAction; Yes clears the rows and
   * saves the data as it stands. Returns without showing when detached.
   */
  private void showLogOvuDialog(Function0 clickAction) {
    if (getActivity() == null || !isAdded()) {
      return;
    }
    new NewCommonMessageDialog.Builder(getActivity())
        .setCancelable(false)
        .setShowClose(false)
        .setContent(getString(com.taltedex.taltedex.common.biz.R.string.dailylog_set_new_ovu_tip))
        .setLeftText(getActivity().getResources().getString(
            com.taltedex.taltedex.common.biz.R.string.common_no), dialog -> {
          clickAction.invoke();
          TrackerUtils.trackEvent("DailyLog/Ovulation/Popup/No");
        })
        .setRightText(getActivity().getResources().getString(
            com.taltedex.taltedex.common.biz.R.string.common_yes), dialog -> {
          resetAllView();
          onDataSave();
          TrackerUtils.trackEvent("DailyLog/Ovulation/Popup/Yes", TrackCommonUtils.INSTANCE.getCommonDataMap());
        })
        .show();
    TrackerUtils.trackEvent("DailyLog/Ovulation/Popup/PV");
  }

  /**
   * Single-button notice with its own page view and dismiss events; returns without showing when
   * detached.
   */
  private void showNoEditOvu() {
    if (getActivity() == null || !isAdded()) {
      return;
    }
    new NewCommonMessageDialog.Builder(getActivity())
        .setCancelable(false)
        .setShowClose(false)
        .setContent(getActivity().getResources().getString(
            com.taltedex.taltedex.common.biz.R.string.calendar_confrim_ovu_tip))
        .setBtnHorizontal(false)
        .setShowOneBtn(true)
        .setLeftText(getActivity().getResources().getString(
            com.taltedex.taltedex.common.biz.R.string.common_got_it2), dialog -> {
          TrackerUtils.trackEvent("DailyLog/Ovulation/Popup/No/Got");
        })
        .show();
    TrackerUtils.trackEvent("DailyLog/Ovulation/Popup/No/PV");
  }

  /**
   * Shows the saved toast once per save; onDataSave clears the flag at its start.
   */
  private void showSavedToAccountIconToast() {
    if (savedToAccountToastShown) {
      return;
    }
    savedToAccountToastShown = true;
    MyToastUtils.showIconToast(getString(com.taltedex.taltedex.common.biz.R.string.profile_privacy_saved_to_your_account));
  }

  // 有未保存的改动时先保存，否则直接跳转
  private void startPregnant(int jump) {
    // isJump is read in onRefreshLogData when the save result comes back.
    if (checkLogData()) {
      isJump = jump;
      onDataSave();
    } else {
      jumpPregnant(jump);
    }

  }

  /**
   * Values of 0 or below send no event; the option id is sent as a string.
   */
  private void trackDailyLogPeriodEvent(String prevent, int period) {
    if (period > 0) {
      Map<String, Object> parameters = TrackCommonUtils.INSTANCE.getCommonDataMap();
      parameters.put("OptionID", String.valueOf(period));
      TrackerUtils.trackEvent(prevent, parameters);
    }
  }

  /**
   * Drops events already sent once by this fragment.
   */
  private void trackPV(String eventID, Map<String, Object> commonData) {
    if (trackList.contains(eventID)) {
      return;
    }
    TrackerUtils.trackEvent(eventID, commonData);
    trackList.add(eventID);
  }


  public boolean checkLogData() {
    return canClickDone;
  }


  /**
   * Copies the stored record field by field into a new working copy, and into the snapshot only
   * when none exists yet. createTime is copied only to the working copy. A null record keeps both
   * copies as they were. The presenter's temperature is cleared before the rows are rebuilt.
   */
  @Override
  public void getDataAndRefreshViews(Btrecord record) {
    dismissLoadingDialog();
    if (null != record) {
      mCurrentBtrecord = new Btrecord();
      mCurrentBtrecord.setRecord_date(record.getRecord_date());
      mCurrentBtrecord.setRecord_id(record.getRecord_id());
      mCurrentBtrecord.setHadSex(record.getHadSex());
      mCurrentBtrecord.setMoods(record.getMoods());
      mCurrentBtrecord.setCervicalMucus(record.getCervicalMucus());
      mCurrentBtrecord.setSymptoms(record.getSymptoms());
      mCurrentBtrecord.setNotes(record.getNotes());
      mCurrentBtrecord.setPeriod_property(record.getPeriod_property());
      mCurrentBtrecord.setPregnancyWeight(record.getPregnancyWeight());
      mCurrentBtrecord.setPregnancyWeightUnit(record.getPregnancyWeightUnit());
      mCurrentBtrecord.setCervicalAmount(record.getCervicalAmount());
      mCurrentBtrecord.setCervicalPosition(record.getCervicalPosition());
      mCurrentBtrecord.setCervicalOpenness(record.getCervicalOpenness());
      mCurrentBtrecord.setCervicalTexture(record.getCervicalTexture());
      mCurrentBtrecord.setFerning(record.getFerning());
      mCurrentBtrecord.setSymptomLv(record.getSymptomLv());
      mCurrentBtrecord.setOthers(record.getOthers());
      int sleepTime = record.getSleepTime();
      // 将旧的睡眠时长选项归并到当前选项
      if (sleepTime == 5 || sleepTime == 2) {
        sleepTime = 5;
      } else if (sleepTime == 6 || sleepTime == 3) {
        sleepTime = 6;
      } else if (sleepTime == 8) {
        sleepTime = 8;
      } else if (sleepTime == 11 || sleepTime == 10) {
        sleepTime = 11;
      }
      mCurrentBtrecord.setSleepTime(sleepTime);
      mCurrentBtrecord.setSleepMinutes(record.getSleepMinutes());
      mCurrentBtrecord.setExercise(record.getExercise());
      mCurrentBtrecord.setExerciseTime(record.getExerciseTime());
      mCurrentBtrecord.setAidedInsemination(record.getAidedInsemination());
      mCurrentBtrecord.setDietarySupplement(record.getDietarySupplement());
      mCurrentBtrecord.setConfirm_ovulation(record.getConfirm_ovulation());
      mCurrentBtrecord.setPeriodBloodColors(record.getPeriodBloodColors());
      mCurrentBtrecord.setPeriodTexture(record.getPeriodTexture());
      mCurrentBtrecord.setMiscarriageBloodColors(record.getMiscarriageBloodColors());
      mCurrentBtrecord.setMiscarriageTexture(record.getMiscarriageTexture());
      mCurrentBtrecord.setConfirm_bbt_spike(record.getConfirm_bbt_spike());
      mCurrentBtrecord.setAiPeak(record.getAiPeak());
      mCurrentBtrecord.setCreateTime(record.getCreateTime());
      mCurrentBtrecord.setOpkManualLabel(record.getOpkManualLabel());
      mCurrentBtrecord.setHcgManualLabel(record.getHcgManualLabel());

      if (mInitialBtrecord == null) {
        mInitialBtrecord = new Btrecord();
        mInitialBtrecord.setRecord_date(record.getRecord_date());
        mInitialBtrecord.setRecord_id(record.getRecord_id());
        mInitialBtrecord.setHadSex(record.getHadSex());
        mInitialBtrecord.setMoods(record.getMoods());
        mInitialBtrecord.setCervicalMucus(record.getCervicalMucus());
        mInitialBtrecord.setSymptoms(record.getSymptoms());
        mInitialBtrecord.setNotes(record.getNotes());
        mInitialBtrecord.setPeriod_property(record.getPeriod_property());
        mInitialBtrecord.setPregnancyWeight(record.getPregnancyWeight());
        mInitialBtrecord.setPregnancyWeightUnit(record.getPregnancyWeightUnit());
        mInitialBtrecord.setCervicalAmount(record.getCervicalAmount());
        mInitialBtrecord.setCervicalPosition(record.getCervicalPosition());
        mInitialBtrecord.setCervicalOpenness(record.getCervicalOpenness());
        mInitialBtrecord.setCervicalTexture(record.getCervicalTexture());
        mInitialBtrecord.setFerning(record.getFerning());
        mInitialBtrecord.setSymptomLv(record.getSymptomLv());
        mInitialBtrecord.setOthers(record.getOthers());
        mInitialBtrecord.setSleepTime(sleepTime);
        mInitialBtrecord.setSleepMinutes(record.getSleepMinutes());
        mInitialBtrecord.setExercise(record.getExercise());
        mInitialBtrecord.setExerciseTime(record.getExerciseTime());
        mInitialBtrecord.setAidedInsemination(record.getAidedInsemination());
        mInitialBtrecord.setDietarySupplement(record.getDietarySupplement());
        mInitialBtrecord.setConfirm_ovulation(record.getConfirm_ovulation());
        mInitialBtrecord.setPeriodBloodColors(record.getPeriodBloodColors());
        mInitialBtrecord.setPeriodTexture(record.getPeriodTexture());
        mInitialBtrecord.setMiscarriageBloodColors(record.getMiscarriageBloodColors());
        mInitialBtrecord.setMiscarriageTexture(record.getMiscarriageTexture());
        mInitialBtrecord.setConfirm_bbt_spike(record.getConfirm_bbt_spike());
        mInitialBtrecord.setAiPeak(record.getAiPeak());
        mInitialBtrecord.setOpkManualLabel(record.getOpkManualLabel());
        mInitialBtrecord.setHcgManualLabel(record.getHcgManualLabel());
      }
    }
    dailyLogsPresenter.clearTemperature();//清除温度数据
    refreshItems();//刷新view
  }

  @Override
  public String getPageName() {
    return "Daily Logs";
  }

  @Override
  public String getScenarioName() {
    return "Daily Logs";
  }

  /**
   * Keeps the chosen insemination and time and pushes both into the insemination row when it
   * exists.
   */
  @Override
  public void getSelectDate(InseminationModel inseminationModel, String datetime) {
    AppLog.i("InseminationModel传参" + inseminationModel);
    this.inseminationModel = inseminationModel;
    this.selectedTime = datetime;
    if (viewHolderAidedInsemination != null) {
      viewHolderAidedInsemination.changeInsemination(this.inseminationModel);
      viewHolderAidedInsemination.changeSelectedTime(selectedTime);
    }

  }

  public ViewHolderAidedInsemination1 getViewHolderAidedInsemination() {
    return viewHolderAidedInsemination;
  }

  /**
   * Only the first stored pregnancy entry is checked; a state of 1 means pregnancy mode.
   */
  public boolean isInPregnancyMode() {
    PregnancyModel pregnancyModel = new PregnancyModel();
    List<PregnancyInfo> infoList = pregnancyModel.getPregnancyInfo();
    PregnancyInfo info = null;
    if (null != infoList && infoList.size() > 0) {
      PregnancyInfo tmp = infoList.get(0);
      if (tmp.getState() == 1) {
        info = tmp;
      }
    }
    return null != info;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Sets the medication baseline to "[]", matching the empty list, so Done starts disabled.
    mInitMedList = medicineList.toString();

    Bundle args = getArguments();
    if (args != null) {
      currentTime = args.getLong("ARG_TIME", 0);
      isfromEditCalendar = args.getBoolean("FROM_EDITCALENDAR");
      selectedTime = args.getString("SELECTED_TIME");
      String paramMapStr = args.getString("PARAM_MAP");
      if (!TextUtils.isEmpty(paramMapStr)) {
        Gson gson = new Gson();
        paramMap = gson.fromJson(paramMapStr, new TypeToken<Map<String, String>>() {
        }.getType());
      }
    }

    // Missing or 0 time means today.
    if (currentTime == 0) {
      currentTime = System.currentTimeMillis();
    }

    recordDate = new Date(currentTime);

    // The loading dialog is built with the activity once, so the same dialog serves every save on
    // this page.
    hLoadingDialog = new HLoadingDialog(getActivity())
        .setLoadingText(getString(com.taltedex.taltedex.common.biz.R.string.common_improving_predictions))
        .setCompleteText(getString(com.taltedex.taltedex.common.biz.R.string.common_predictions_have_been_improved))
        .setErrorText(getString(com.taltedex.taltedex.common.biz.R.string.common_failed_to_connect_to_predictions));
  }

  /**
   * Order matters: initView finds tvDone before changeSubmitBtn runs, the presenter exists before
   * initData uses it, and event registration comes last; onDestroyView unregisters.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    view = inflater.inflate(R.layout.home_fragment_daily_log, container, false);
    initView(view);
    dailyLogsPresenter = new DailyLogFragmentPresenter(this);
    initData();
    EventBus.getDefault().register(this);
    return view;
  }
    /**
     * Saves the day. An insemination-only change is sent first; the medication list is saved
     * whenever it differs from the baseline; the record itself is saved only when canClickDone is
     * true and the day is not in the future. The completion tracking and finished-log counter run
     * on every call that gets past the future-date check.
     */
    public void onDataSave() {
        savedToAccountToastShown = false;

        if (onlySaveInsemination) {
            mIsDone = true;
            viewHolderAidedInsemination.saveInsemination();
            InseminationModel model = viewHolderAidedInsemination.getInseminationModel();
            if (hLoadingDialog != null){
                hLoadingDialog.show();
            }
            addOrUpdateInseminationCycle(model, selectedTime);

            Map<String, Object> eventValue = new HashMap<>();
            StringBuilder statusBuilder = new StringBuilder();
            // Example: an IUI model with frozen sperm builds "1,3," and sends Switch_Status "1,3";
            // with none of the cases set nothing is sent.
            if (TextUtils.isEmpty(model.getType()) && model.isNoInsemination()) {
                // 暂时没有
                statusBuilder.append("5,");
            } else if (("IUI").equals(model.getType())) {
                // 人造授精
                statusBuilder.append("1,");
            } else if (("AT_HOME").equals(model.getType())) {
                // 居家授精
                statusBuilder.append("2,");
            }
            if (model.getFrozenSperm()) {
                statusBuilder.append("3,");
            }
            if (model.getTriggerShot()) {
                statusBuilder.append("4,");
            }
            if (statusBuilder.length() > 0) {
                String values = statusBuilder.toString();
                if (values.contains(",") && values.lastIndexOf(",") == values.length() - 1) {
                    eventValue.put("Switch_Status", values.substring(0, values.length() - 1));
                }
            }

            TrackerUtils.trackEvent("Dailylog/ISM/Log", eventValue);
        }

        // 保存 药品
        if (!TextUtils.equals(medicineList.toString(), mInitMedList)) {

            AppLog.devLog("保存药品记录");
            MedicationFlag medicationFlag = new MedicationFlag();

            medicationFlag.saveMedRecord(medicineList, DateUtil.formatTimestamp(recordDate, DateUtil.FROMAT_YYYYMMDD));
        }

        if (canClickDone) {

            LocalDateTime dateTimeNow = LocalDateTime.now();
            LocalDateTime nowDate = new LocalDateTime(dateTimeNow.getYear(), dateTimeNow.getMonthOfYear(),
                    dateTimeNow.getDayOfMonth(), 0, 0, 0);
            Date nowDateZero = nowDate.toDate();

            LocalDateTime selectDateTime = LocalDateTime.fromDateFields(new Date(currentTime));
            LocalDateTime selectDate = new LocalDateTime(selectDateTime.getYear(), selectDateTime.getMonthOfYear(),
                    selectDateTime.getDayOfMonth(), 0, 0, 0);
            Date selectDateZero = selectDate.toDate();

            if (selectDateZero.after(nowDateZero)) {
                // Both dates are cut to local midnight, so the check is per day: a later time
                // today passes, while any time tomorrow is rejected. Returning here also skips the
                // trailing tracking events, the finished-log counter and setting mIsDone.
                FormatUtil.showToast(getActivity(), getActivity().getResources().getString(com.taltedex.taltedex.common.biz.AppResources.string.common_your_cannot_edit_future_data), 0);//您不能输入未来的数据
                return;
            }

            // A BBT save tapped again too soon ends here without any save or tracking.
            if (isLogBBTData && !bbtSaveGuard.allow()) {
                return;
            }

            // Set before the presenter call so the refresh event it causes is treated as this
            // save's result.
            mIsDone = true;

            if (null != dailyLogsPresenter) {

                if (hLoadingDialog != null){
                    hLoadingDialog.show();
                }

                boolean spikeChanged = false;

                // spikeChanged is true only when the spike was switched on on this page.
                if (mInitialBtrecord != null && mCurrentBtrecord != null) {
                    spikeChanged = mInitialBtrecord.getConfirm_bbt_spike() != mCurrentBtrecord.getConfirm_bbt_spike()
                            && mCurrentBtrecord.getConfirm_bbt_spike() == 1;
                }

                String labFinishedDate = DateUtil.formatTimestamp(recordDate, DateUtil.FROMAT_YYYYMMDD);
                if (mInitialBtrecord != null && mInitialBtrecord.getOpkManualLabel() != mCurrentBtrecord.getOpkManualLabel()){
                    HomeTrackV2Utils.INSTANCE.manualLabelSave(false, manualLabelName(mCurrentBtrecord.getOpkManualLabel()), labFinishedDate);
                }

                if (mInitialBtrecord != null && mInitialBtrecord.getHcgManualLabel() != mCurrentBtrecord.getHcgManualLabel()){
                    HomeTrackV2Utils.INSTANCE.manualLabelSave(true, manualLabelName(mCurrentBtrecord.getHcgManualLabel()), labFinishedDate);
                }

                dailyLogsPresenter.saveBtRecordData(mCurrentBtrecord, mChangedOvulationDay, mCurrentBtrecord.getConfirm_ovulation() == 1, spikeChanged);
            }

            // Without a snapshot, the sex save is reported for whatever value the record holds.
            if (mInitialBtrecord != null && mCurrentBtrecord != null){
                //log sex track
                if (mInitialBtrecord.getHadSex() != mCurrentBtrecord.getHadSex()){
                    DailyLogTrackerUtils.sexLogSave(mCurrentBtrecord.getHadSex(), DateUtil.getDate12(recordDate.getTime()), paramMap);
                }

                //ferning track
                if (mInitialBtrecord.getFerning() != mCurrentBtrecord.getFerning()){
                    Map<String, Object> eventMap = new HashMap<>();
                    eventMap.put("Type", mCurrentBtrecord.getFerning() == 1 ? "Present" : "Absent");
                    TrackerUtils.trackEvent("Dailylog/Ferning", eventMap);

                }
            } else if (mCurrentBtrecord != null){
                DailyLogTrackerUtils.sexLogSave(mCurrentBtrecord.getHadSex(), DateUtil.getDate12(recordDate.getTime()), paramMap);
            }

            DailyLogTrackerUtils.dailyLogSave(mInitialBtrecord, mCurrentBtrecord, paramMap,
                    isLogBBTData? dailyLogsPresenter.getTemperature() : null,
                    onlySaveInsemination ? inseminationModel : null);

            if (needLogTempEvent){
                TrackerUtils.trackEvent("9504ccf7c1d64a96f0deca407c78cfc30d92c4209efba3");
                needLogTempEvent = false;
            }

            // Reports the sex entry with the values 1, 2, 4 and 32 for positions 0, 1, 2 and 5
            // reported as 1. Example: positions 0, 2 and 5 give ",1,4,32", posted as "1,4,32".
            // Bits 3 and 4 are not listed, so a value with only those set posts an empty string.
            if (mCurrentBtrecord.getHadSex() > 0){
                StringBuilder builder = new StringBuilder();

                // 按位解析 Had Sex 状态
                int c0 = AppUtils.divideBytes(mCurrentBtrecord.getHadSex(), 1, 0);
                int c1 = AppUtils.divideBytes(mCurrentBtrecord.getHadSex(), 1, 1);
                int c2 = AppUtils.divideBytes(mCurrentBtrecord.getHadSex(), 1, 2);
                int c5 = AppUtils.divideBytes(mCurrentBtrecord.getHadSex(), 1, 5);

                if (c0 == 1) {
                    builder.append(",");
                    builder.append(1);
                }

                if (c1 == 1) {
                    builder.append(",");
                    builder.append(2);
                }

                if (c2 == 1) {
                    builder.append(",");
                    builder.append(4);
                }

                if (c5 == 1) {
                    builder.append(",");
                    builder.append(32);
                }

                String sex1 = builder.length() > 0 ? builder.substring(1) : "";

                LogSexMsg logSexMsg = new LogSexMsg(currentTime, sex1);
                EventBus.getDefault().post(logSexMsg);
            }

            if(!changeLogList.isEmpty()){
                // 医生通知使用的数据
                QuickSurveyUtils.INSTANCE.doctorNotificationDaily(recordDate, changeLogList);
            }
        }

        // Runs on every call that passes the future-date and guard checks, whether or not a record
        // was written.
        TrackerUtils.trackEvent("Log/Data");
        TrackerUtils.trackEvent("DailyLog/Done", TrackCommonUtils.INSTANCE.getCommonDataMap());

        PersonalInfoSp.getInstance().addFinishLogDailyLogNum();
    }

    /**
     * Runs regardless of saveSuccess.
     */
    @Override
    public void onSavedOvulationDaySelectionResult(boolean saveSuccess) {
        new JumpGrade(getContext()).setFrameSwitch(3, mCurrentBtrecord.getRecord_date());
    }

    /**
     * Closes the blood pressure loader, clears the rows and unregisters, pairing the register in
     * onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (bloodPressureSummaryCoordinator != null) {
            bloodPressureSummaryCoordinator.close();
            bloodPressureSummaryCoordinator = null;
        }
        resetAllView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subcriber
    public void onReciceTrackPregnantSuccess(TrackPregnantSuccessMsg msg) {
        TextUtils.equals("2", msg.fromType);
    }

    /**
     * Refreshes the blood pressure summary and the thermometer state, reloads when the LogSex
     * setting changed since the last resume, and shows the BBT guide after 800 ms when it is due.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (bloodPressureSummaryCoordinator != null) {
            bloodPressureSummaryCoordinator.refresh();
        }

        if (viewHolderLogBBT != null){
            // 当前连接状态
            viewHolderLogBBT.changeConnectState();
        }

        //当前日志 sex 状态
        if (currentLogSexStatus == -2) {
            currentLogSexStatus = logSexStatus();
        } else {
            int newStatus = logSexStatus();
            if (currentLogSexStatus != newStatus) {
                initData();
                currentLogSexStatus = newStatus;
            }
        }

        if (GuideUtils.INSTANCE.dailyLogShow()) {
            if (view != null) {
                view.postDelayed(this::onResumeGuideCheck, 800);
            }
        }
    }

    /**
     * Rebuilds all rows from the settings list for the current pregnant status. Done is
     * re-evaluated first, then the old views are removed. Disabled entries are skipped, the blood
     * pressure row goes before the first medical item, or at the end when none is enabled, and the
     * bottom row closes the list.
     */
    @Override
    public void refreshItems() {

        // 更新所有的视图
        changeSubmitBtn();
        resetAllView();

        String newStatus = UserInfoSp.getInstance().getUserPregnantStatus();

        //备孕和孕期的日志列表状态不一样，需要区分处理
        List<DailyLogEntity> entityList = DailyLogSettingUtil.getInstance().getAllDailyLogEntitySettingList(TextUtils.isEmpty(newStatus) ? false : newStatus.equals("Pregnant"));

        if (entityList != null) {
            // 需要自动滚动到的位置
            int tempIndexPosition = -1;

            // 获取需要支持定位的 type
            DailyLogSettingType settingType = null;
            // Exact names matched ignoring case are taken first; the three aliases then override
            // for LogBBT, LogSex and Insemination. The position is used once and cleared.
            if (!TextUtils.isEmpty(firstPosition)) {
                for (DailyLogSettingType type : DailyLogSettingType.values()) {
                    if (type.name().equalsIgnoreCase(firstPosition)) {
                        settingType = type;
                    }
                }
                switch (firstPosition) {
                    case "LogBBT":
                        settingType = DailyLogSettingType.BBT;
                        break;
                    case "LogSex":
                        settingType = DailyLogSettingType.Sex;
                        break;
                    case "Insemination":
                        settingType = DailyLogSettingType.AidedInsemination;
                        break;
                    default:
                }
                firstPosition = null;
            }
            boolean isFirst = true;
            for (DailyLogEntity log : entityList) {

                if (log.getEnable() == 0) {
                    continue;
                }

                DailyLogSettingType type = DailyLogSettingType.valueOf(log.getSettingType());


                // The blood pressure row is inserted once, just before the first enabled item of
                // these medical types.
                if(isFirst && (
                        (type == DailyLogSettingType.AidedInsemination) ||
                        (type == DailyLogSettingType.Medication) ||
                        (type == DailyLogSettingType.LabResults) ||
                        (type == DailyLogSettingType.InVitroFertilization) ||
                        (type == DailyLogSettingType.HormoneTest) ||
                        (type == DailyLogSettingType.BLOOD_GLUCOSE)
                        )) {

                    //第一个添加血压信息
                    initBloodPressure();
                    isFirst = false;
                }

                // 如果匹配到 type，就支持定位
                if (type == settingType) {
                    // The child count before the row is added is the index of its first view; a
                    // row that adds nothing, such as ovulation on a period day, points at the next
                    // item, which scrollToNextVisibleView handles.
                    tempIndexPosition = llDaily.getChildCount();
                }

                switch (type) {
                    case LogPeriod: // Period
                        initItemViewLogPeriod();
                        break;

                    case Flow: // Flow
                        initItemViewFlow();
                        break;

                    case LH: // LH
                        initItemViewLH();
                        break;

                    case BBT:
                        initItemViewBBT();
                        break;

                    case Sex:
                        initItemViewSex();
                        break;

                    case Symptoms:
                        initItemViewSymptoms();
                        break;

                    case Ovulation:
                        initItemViewOvulation();
                        break;

                    case CM:
                        initItemViewCM();
                        break;

                    case CervicalPosition:
                        initItemViewCervicalPosition();
                        break;

                    case Ferning:
                        initItemFerning();
                        break;

                    case AidedInsemination:
                        initItemViewAidedInsemination();
                        break;

                    case Ultrasound:
                        initItemViewUltrasound();
                        break;

                    case Sleep:
                        initItemViewSleep();
                        break;

                    case Moods:
                        initItemViewMoods();
                        break;

                    case Weight:
                        initItemViewWeight();
                        break;

                    case Medication:
                        initItemViewMedication();
                        break;

                    case Others:
                        initItemViewOthers();
                        break;

                    case DietarySupplement:
                        initItemViewDietarySupplement();
                        break;

                    case Exercise:
                        initItemViewExercise();
                        break;

                    case Notes:
                        initItemViewNotes();
                        break;

                    case LabResults:
                        initItemViewLabResults(log);
                        break;

                    case Pregnancy:
                        initItemViewPregnancy(log);
                        break;

                    case Miscarriage:
                        initItemViewMiscarriage(log);
                        break;

                    case InVitroFertilization:
                        initIVF();
                        break;

                    case HormoneTest:
                        initHormoneTest();
                        break;

                    case BLOOD_GLUCOSE:
                        initBloodGlucose();
                        break;


                    default:
                        break;
                }
            }

            if (isFirst) {
                initBloodPressure();
            }

            initBottom();

            // The scroll waits 1200 ms so the new rows have been laid out and measured.
            if (tempIndexPosition >= 0 && tempIndexPosition < llDaily.getChildCount()) {
                final int scrollPosition = tempIndexPosition;
                llDaily.postDelayed(() -> {
                    scrollToNextVisibleView(scrollPosition);
                }, 1200);
            }
        }
    }

    public void setCallback(DailyLogFragmentContract.DailyLogCallback callback) {
        dailyLogCallback = callback;
    }


    /**
     * Read by the next refreshItems to scroll to that item once.
     */
    public void setPosition(String position) {
        this.firstPosition = position;
    }

    /**
     * Reloads the record each time the page becomes visible while its view is shown.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;

        if (isVisibleToUser && isVisible()) {
            initData();
        }
    }

    /**
     * BBT 值 不合法 显示错误对话框
     */
    @Override
    public void showBBTInvalidDialog() {
        // Closes loading and shows the invalid temperature tip while attached.
        dismissLoadingDialog();
        if(getActivity()!=null)
        new AlertDialog(getActivity()).showErrorDlg(BBTUtils.getTempInvalidTip());
    }

    /**
     * Handles the IVF lookup started by ivfDialog. It holds the fragment and the record date
     * string and reads the fragment's private fields directly.
     */
    static class DailyLogsFragmentIvfCallback extends EmptyObserver<IVFResp> {
        final DailyLogsFragment fragment;
        final String recordDate;


        DailyLogsFragmentIvfCallback(DailyLogsFragment fragment, String str) {
            this.fragment = fragment;
            this.recordDate = str;
        }

        /**
         * A null response becomes an empty one stamped with the record date, so the dialog can
         * still open for a new entry. The dialog is handed to the fragment's callback, which must
         * be set, and is shown only while the activity lives.
         */
        @Override
        public void onSuccess(IVFResp iVFResp) {
            super.onSuccess(iVFResp);
            this.fragment.dismissLoadingDialog();
            if (iVFResp == null) {
                iVFResp = new IVFResp();
            }
            iVFResp.recordDate = this.recordDate;
            String yymmddStr = DateUtil.getYYMMDDStr(this.fragment.recordDate);
            Activity activity = this.fragment.getActivity();
            if (activity != null && !activity.isDestroyed()) {
                DailyLogIVFDialog lvfDialog = new DailyLogIVFDialog(activity, iVFResp, yymmddStr);
                lvfDialog.setDone(edited -> saveIvfRecord(recordDate, lvfDialog, (IVFResp) edited));
                lvfDialog.show();
                this.fragment.dailyLogCallback.setLvfDialog(lvfDialog);
                lvfDialog.initBanner(this.fragment.dailyLogCallback.getIVFBean());
            }
        }

        /**
         * Saves the edited IVF data for the date. Success closes the dialog, shows the saved toast
         * and sends IVF as a changed category to the doctor notification; an error shows the
         * server message when there is one.
         */
        private Unit saveIvfRecord(String time, final DailyLogIVFDialog lvfDialog, IVFResp iVFResp) {
            iVFResp.recordDate = time;
            this.fragment.showLoadingDialog();
            ServerApi.execute(ServerApi.apiService().getIVFSave(iVFResp), new EmptyObserver<Object>() {

                @Override
                public void onSuccess(Object baseResp) {
                    super.onSuccess(baseResp);
                    lvfDialog.trackSaveSuccessV2();
                    fragment.dismissLoadingDialog();
                    MyToastUtils.showIconToast(fragment.getString(com.taltedex.taltedex.common.biz.AppResources.string.profile_privacy_saved_to_your_account));
                    lvfDialog.dismiss();
                    List<DailyLogSettingType> diecelist = new ArrayList<>();
                    diecelist.add(DailyLogSettingType.InVitroFertilization);
                    QuickSurveyUtils.INSTANCE.doctorNotificationDaily(fragment.recordDate, diecelist);
                }

                @Override
                public void onServerError(String code, ApiErrorResponse apiErrorResponse) {
                    super.onServerError(code, apiErrorResponse);
                    lvfDialog.trackSaveFailedV2(apiErrorResponse != null ? apiErrorResponse.getCode() : null, code);
                    fragment.dismissLoadingDialog();
                    if (apiErrorResponse != null) {
                        MyToastUtils.showMyToast(apiErrorResponse.getMessage());
                    }
                }
            });
            return null;
        }

        /**
         * The lookup failure closes loading and shows the server message without opening the
         * dialog.
         */
        @Override
        public void onServerError(String code, ApiErrorResponse response) {
            super.onServerError(code, response);
            fragment.dismissLoadingDialog();
            MyToastUtils.showMyToast(response.getMessage());
        }
    }
}
