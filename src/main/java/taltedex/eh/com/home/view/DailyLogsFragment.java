package taltedex.eh.com.home.view;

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

public class DailyLogsFragment extends BaseFragment implements DailyLogFragmentContract.IView {

    private static final String ENTRY_SOURCE_DAILY_LOGS = "daily_logs";
    private static final String ENTRY_SOURCE_MEDICAL = "medical";

    ViewHolderMed medicationHolder;
    private NestedScrollView scrollView;
    private View view;
    private TextView tvDone;
    private ViewGroup llDaily;
    private DailyLogFragmentPresenter dailyLogsPresenter;
    private DailyLogFragmentContract.DailyLogCallback dailyLogCallback;
    private NewCommonMessageDialog commonMessageDialog;

    private String firstPosition;
    private Temperature initTemp;
    private Date recordDate;
    private long currentTime;
    private InseminationModel inseminationModel;

    private Map<String, String> paramMap;

    private static final String ARG_TIME = "ARG_TIME";
    private String selectedTime;

    private static final String SELECTED_TIME = "SELECTED_TIME";
    private static final String FROM_EDITCALENDAR = "FROM_EDITCALENDAR";

    private Btrecord mInitialBtrecord = null;
    private Btrecord mCurrentBtrecord;
    private boolean mChangedOvulationDay = false;
    private RTextView mOpkManualLabelPositive, mOpkManualLabelNegative, mHcgManualLabelPositive,
            mHcgManualLabelNegative;
    private boolean mIsDone = false;
    private int isJump = -1;
    private int mShouldGotoOvulationList = 0;
    private boolean needLogTempEvent = false;
    private final ClickIntervalGuard bbtSaveGuard = new ClickIntervalGuard();
    private boolean isLogBBTData = false;
    private boolean isLoggedUltrasound = false;
    private boolean isLoggedSymptom = false;
    private boolean isLoggedMood = false;
    private boolean isLoggedExercise = false;
    private boolean isInitSex = true, isInitCM = true, isInitCP = true, isInitFerning = true, isInitOvu = true;
    private boolean isInitWeight = true, isInitSymptoms = true, isInitMoods = true, isInitFlow = true,
            isInitSleep = true;
    private boolean isInitOther = true, isInitExercise = true, isInitDietarySupplement = true, isInitNotes = true;
    private boolean isInitBBTSpike = true;
    private boolean mIsVisibleToUser = false;
    private int currentLogSexStatus = -2;
    private boolean onlySaveInsemination = false;
    private boolean isfromEditCalendar = false;
    private boolean inseminationPvTrack = true;
    private ViewHolderAidedInsemination1 viewHolderAidedInsemination;
    private ViewHolderLogBBT viewHolderLogBBT;
    private ViewHolderLogWeight viewHolderLogWeight;

    private List<String> pvTrackList = new ArrayList<>();
    private FlexboxUtils flexboxUtils = new FlexboxUtils();

    private String mInitMedList = "";
    private ArrayList<String> medicineList = new ArrayList<>();

    private Map<View, String> pvTrackMap = new HashMap<>();
    private List<String> trackList = new ArrayList<>();

    private List<DailyLogSettingType> changeLogList = new ArrayList<>();
    private boolean isNeedShowLogPeriodBlood = false;

    private boolean savedToAccountToastShown = false;
    private UltrasoundInfo ultrasoundInfo = null;

    /**
     * Holds the banner keys built in bannerTextTip, in the form type:id or type:link:link.
     */
    private final Set<String> ecDailyBannerViewedKeys = new HashSet<>();

    private HLoadingDialog hLoadingDialog;
    private final BloodPressureDailyLogRow.ExpandState bloodPressureExpandState =
            new BloodPressureDailyLogRow.ExpandState();
    private BloodPressureDailySummaryCoordinator bloodPressureSummaryCoordinator;

    private boolean canClickDone = false;
    private boolean opkState = false;
    private boolean newCycleReport = false;
    private String lastTemperatureId = "";

    @Subcriber
    private void bannerTipEvent(DailylogBannerTipEvent event) {
        AppLog.devLog("bannerTipEvent: " + event.type);
        // Type 2 fills the sex tip, type 1 fills the supplements tip, and type 3 redraws the BMI
        // for the shown day from the stored height. Other types are ignored.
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

    private void bannerTextTip(TextView tvSexTip, int tipeType) {
        // The tip view is looked up in the daily log layout and may be absent, in which case
        // nothing is shown or tracked.
        if (tvSexTip == null) {
            return;
        }
        CalendarBannerResp bannerResp = dailyLogCallback == null ? null : dailyLogCallback.getBannerResp(tipeType);
        // A missing, empty or textless banner hides the tip and returns early, so no click
        // handler, exposure event or visibility tracking is set up for it.
        if (bannerResp == null || bannerResp.isEmpty() || TextUtils.isEmpty(bannerResp.text)) {
            tvSexTip.setVisibility(View.GONE);
            return;
        } else {
            tvSexTip.setText(bannerResp.text);
        }
        // The click handler fetches the banner again when clicked, so the link and id it opens and
        // tracks are the current ones for this tip type.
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
        trackPV("Dailylog/Sex/Banner/PV", paramsMap);
        tvSexTip.setVisibility(View.VISIBLE);
        // Key per banner type and banner id (or link when there is no id), tracked once when it becomes visible
        String cacheKey = tipeType + ":" + (TextUtils.isEmpty(bannerResp.id) ? "link:" + bannerResp.link : bannerResp.id);
        // A visibility tracker is registered only for keys not already in the set, so a banner
        // already counted is not tracked again when the tip is redrawn.
        if (!ecDailyBannerViewedKeys.contains(cacheKey)) {
            RecycleViewItemPV.INSTANCE.trackPVWhenVisible(tvSexTip,
                    () -> onBannerVisible(tipeType, bannerResp, cacheKey));
        }
    }

    private void bbtHolder(ViewHolderLogBBT viewHolderLogBBT, ImageView imgBBT) {
        Map<String, Btrecord> timeBtrecordMap = MemData.getTimeBtrecordMap();

        if (timeBtrecordMap != null) {
            // BBT records are keyed by the date string of the shown day, so this lookup finds at
            // most one record.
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
                    // If the measure date cannot be parsed, the measure time passed on is 0.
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

    @Subcriber
    private void bmiEvent(BMIEvent event) {
        // The height is replaced only when the event is a different object from the one already
        // held, because this compares references.
        if (dailyLogCallback != null && dailyLogCallback.getHeight() != event) {
            dailyLogCallback.setHeightBean(event);
        }
        // Weight is copied into the record only when the event falls on the same day as the
        // record. event.time and event.weight are unboxed here and must not be null.
        if (mCurrentBtrecord != null && DateUtil.isSameDay(recordDate, new Date(event.time.longValue()))) {
            mCurrentBtrecord.setPregnancyWeight(event.weight.floatValue());
            mCurrentBtrecord.setPregnancyWeightUnit(event.weightUnit);
        }
        if (viewHolderLogWeight != null) {
            viewHolderLogWeight.refreshBMI(event, currentTime);
        }
    }

    private void changOVU(boolean isAddOvu, ViewHolderOvulationDay viewHolderOVU) {

        if (viewHolderOVU == null) {
            return;
        }

        // The pregnancy tip check runs only when an ovulation day is added, not when one is
        // removed.
        if (isAddOvu) {
            NineCycleWarningUtil.getInstance().checkThreePregnancyTip(getContext(), currentTime);
        }

        // mCurrentBtrecord must be set before this is called. The record is updated before the
        // modified flag and the Done button are refreshed.
        this.mCurrentBtrecord.setConfirm_ovulation(isAddOvu ? 1 : 0);
        viewHolderOVU.setIsModified(checkItemLoggedData(DailyLogSettingType.Ovulation, isInitOvu));
        changeSubmitBtn();
        // Marks that the ovulation day was changed in this session.
        mChangedOvulationDay = true;
        viewHolderOVU.initViews(isAddOvu);
    }

    private void addOrUpdateInseminationCycle(InseminationModel inseminationModel, String inseminationLongTime) {
        // The time is written into the caller's model before sending, so the caller sees the
        // changed model.
        inseminationModel.setTime(inseminationLongTime);
        ServerApi.addOrUpdate(new HttpObserver<InseminationId>() {
            @Override
            public void onSuccess(InseminationId inseminationId) {
                // Listeners are told that insemination data changed only when the server returns
                // an id. A null id posts nothing.
                if (inseminationId != null) {
                    AppLog.i("保存成功");
                    EventBus.getDefault().post(new InseminationDataChangedEvent("INSEMINATION_LOG"));
                }
            }

            @Override
            public void onServerError(String url, ApiErrorResponse apiError) {
                // Server errors are only logged, so the user gets no message and no retry happens.
                AppLog.i("保存失败：" + apiError.getMessage());
            }
        }, inseminationModel);
    }

    /**
     * Package-private and static, so it can be applied to any record without a fragment instance.
     */
    static void applyRefreshDailyLogData(Btrecord assignBtrecord, RefreshDailyLogDataMsg msg) {
        // The exercise selection is merged with the visible selection instead of being replaced.
        // The exercise time is always overwritten with the message's value.
        assignBtrecord.setExercise(ExerciseSelectionPolicy.mergeVisibleSelection(assignBtrecord.getExercise(),
                msg.getExerciseResult()));
        assignBtrecord.setExerciseTime(msg.getExerciseTime());
    }
}
