package taltedex.eh.com.home.view;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import com.taltedex.taltedex.common.biz.dialog.AlertDialog;
import com.taltedex.taltedex.common.biz.dialog.guide.GuideUtils;
import com.taltedex.taltedex.common.biz.fragment.BaseFragment;
import com.taltedex.taltedex.common.biz.utils.BBTUtils;
import com.taltedex.taltedex.common.biz.utils.ClickIntervalGuard;
import com.taltedex.taltedex.common.biz.utils.DailyLogSettingUtil;
import com.taltedex.taltedex.common.biz.utils.JumpGrade;
import com.taltedex.taltedex.common.biz.utils.MedicationFlag;
import com.taltedex.taltedex.common.biz.utils.QuickSurveyUtils;
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDateTime;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.enums.DailyLogSettingType;
import taltedex.eh.com.datalibrary.eventBusMsg.LogSexMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.TrackPregnantSuccessMsg;
import taltedex.eh.com.datalibrary.http.respModel.dailylog.DailyLogEntity;
import taltedex.eh.com.datalibrary.http.respModel.dailylog.InseminationModel;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.home.contract.DailyLogFragmentContract;
import taltedex.eh.com.home.presenter.DailyLogFragmentPresenter;
import taltedex.eh.com.home.utils.DailyLogTrackerUtils;
import taltedex.eh.com.home.utils.HomeTrackV2Utils;
import taltedex.eh.com.home.view.v2.BloodPressureDailySummaryCoordinator;
import taltedex.eh.com.home.widget.ViewHolderAidedInsemination1;
import taltedex.eh.com.home.widget.ViewHolderLogBBT;
import taltedex.eh.com.utillibrary.baseView.dialog.HLoadingDialog;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AppUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.FormatUtil;

public class DailyLogsFragment extends BaseFragment implements DailyLogFragmentContract.IView {
    private Btrecord mCurrentBtrecord;
    private InseminationModel inseminationModel;
    private long currentTime;
    private String firstPosition;
    private Date recordDate;
    private DailyLogFragmentPresenter dailyLogsPresenter;
    private HLoadingDialog hLoadingDialog;
    private ViewGroup llDaily;
    private DailyLogFragmentContract.DailyLogCallback dailyLogCallback;
    private ViewHolderLogBBT viewHolderLogBBT;
    private Map<String, String> paramMap;
    private BloodPressureDailySummaryCoordinator bloodPressureSummaryCoordinator;
    private Btrecord mInitialBtrecord = null;  // 初始化的btrecord
    private boolean mChangedOvulationDay = false;  // 是否修改了 排卵日
    private boolean mIsDone = false;  // 是否点了 done

    /**
     * 是否需要记录温度事件
     */
    private boolean needLogTempEvent = false;
    private final ClickIntervalGuard bbtSaveGuard = new ClickIntervalGuard();

    private boolean isLogBBTData = false;  // 是否记录了 bbt 数据
    private boolean mIsVisibleToUser = false;
    private int currentLogSexStatus = -2;// 当前 LogSex 状态，-2 表示尚未获取

    private boolean onlySaveInsemination = false; // 是否只保存人工授精记录
    private ViewHolderAidedInsemination1 viewHolderAidedInsemination;
    private String selectedTime;
    private String mInitMedList = ""; // 初始药品记录列表
    private ArrayList<String> medicineList = new ArrayList<>();

    /**
     * 更改过的日志类型<br/>
     */
    private List<DailyLogSettingType> changeLogList = new ArrayList<>();

    private View view;
    public void onDataSave() {
        savedToAccountToastShown = false;

        // The insemination save and the medication save run before the canClickDone and
        // future-date checks, so neither check blocks them. This branch does not return, so the
        // normal save still follows.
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
            // Status codes: 5 means no insemination yet (empty type and the no-insemination flag),
            // 1 means IUI and 2 means AT_HOME. A type that is set but unknown adds no code here.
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
                // Every append ends in a comma, so this only trims the trailing one. For example,
                // IUI with frozen sperm builds "1,3," and sends "1,3". With no codes the event
                // goes out without Switch_Status.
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

            mIsDone = true;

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
                // trailing tracking events and the finished-log counter, but mIsDone is already
                // true.
                FormatUtil.showToast(getActivity(), getActivity().getResources().getString(com.taltedex.taltedex.common.biz.AppResources.string.common_your_cannot_edit_future_data), 0);//您不能输入未来的数据
                return;
            }

            // The click guard applies only when BBT data was logged. A refused click drops the
            // whole save and its tracking.
            if (isLogBBTData && !bbtSaveGuard.allow()) {
                return;
            }

            if (null != dailyLogsPresenter) {

                if (hLoadingDialog != null){
                    hLoadingDialog.show();
                }

                boolean spikeChanged = false;

                if (mInitialBtrecord != null && mCurrentBtrecord != null) {
                    // Only a change that ends at 1 counts. Clearing a confirmed spike leaves
                    // spikeChanged false.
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

            // With both records present, sex and ferning are tracked only when they changed.
            // Without an initial record, sex is always tracked and ferning never is.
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
                // Cleared after firing so the event is sent once per time the flag is set.
                needLogTempEvent = false;
            }

            // A zero or negative value posts no LogSexMsg at all.
            if (mCurrentBtrecord.getHadSex() > 0){
                StringBuilder builder = new StringBuilder();

                // 按位解析 Had Sex 状态
                int c0 = AppUtils.divideBytes(mCurrentBtrecord.getHadSex(), 1, 0);
                int c1 = AppUtils.divideBytes(mCurrentBtrecord.getHadSex(), 1, 1);
                int c2 = AppUtils.divideBytes(mCurrentBtrecord.getHadSex(), 1, 2);
                int c5 = AppUtils.divideBytes(mCurrentBtrecord.getHadSex(), 1, 5);

                if (c0 == 1) {
                    // Each set bit index i appends 2^i (0 gives 1, 1 gives 2, 2 gives 4, 5 gives
                    // 32). If bits 0 and 2 are set, the builder holds ",1,4" and the message
                    // carries "1,4".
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

                // Drops the leading comma. If no checked bit is set, the message carries an empty
                // string.
                String sex1 = builder.length() > 0 ? builder.substring(1) : "";

                LogSexMsg logSexMsg = new LogSexMsg(currentTime, sex1);
                EventBus.getDefault().post(logSexMsg);
            }

            // Sent only when at least one log type changed.
            if(!changeLogList.isEmpty()){
                // 医生通知使用的数据
                QuickSurveyUtils.INSTANCE.doctorNotificationDaily(recordDate, changeLogList);
            }
        }

        TrackerUtils.trackEvent("Log/Data");
        TrackerUtils.trackEvent("DailyLog/Done", TrackCommonUtils.INSTANCE.getCommonDataMap());

        // Counted on every call that gets past the future-date and click-guard returns.
        PersonalInfoSp.getInstance().addFinishLogDailyLogNum();
    }

    private boolean savedToAccountToastShown = false;
    private boolean canClickDone = false;

    @Override
    public void onSavedOvulationDaySelectionResult(boolean saveSuccess) {
        new JumpGrade(getContext()).setFrameSwitch(3, mCurrentBtrecord.getRecord_date());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (bloodPressureSummaryCoordinator != null) {
            bloodPressureSummaryCoordinator.close();
            // Nulled after closing so onResume does not refresh a closed coordinator.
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
            // -2 marks the first resume. It only records the status, and later resumes reload data
            // only when the status differs.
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
                // Posted on the root view 800 ms later. It is skipped if the view is not created
                // yet.
                view.postDelayed(this::showDailyLogGuide, 800);
            }
        }
    }

    @Override
    public void refreshItems() {

        // 更新所有的视图
        changeSubmitBtn();
        // The submit button state is updated before the item views are rebuilt.
        resetAllView();

        String newStatus = UserInfoSp.getInstance().getUserPregnantStatus();

        //备孕和孕期的日志列表状态不一样，需要区分处理
        List<DailyLogEntity> entityList = DailyLogSettingUtil.getInstance().getAllDailyLogEntitySettingList(TextUtils.isEmpty(newStatus) ? false : newStatus.equals("Pregnant"));

        if (entityList != null) {
            // 需要自动滚动到的位置
            int tempIndexPosition = -1;

            // 获取需要支持定位的 type
            DailyLogSettingType settingType = null;
            if (!TextUtils.isEmpty(firstPosition)) {
                for (DailyLogSettingType type : DailyLogSettingType.values()) {
                    // The match ignores case. The switch below then maps the alias names,
                    // overriding this result.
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
                // Cleared so the scroll target is used by one refresh only.
                firstPosition = null;
            }
            boolean isFirst = true;
            for (DailyLogEntity log : entityList) {

                // Disabled entries neither trigger the blood pressure block nor become a scroll
                // target.
                if (log.getEnable() == 0) {
                    continue;
                }

                // valueOf throws IllegalArgumentException when the stored setting type is not a
                // constant of this enum.
                DailyLogSettingType type = DailyLogSettingType.valueOf(log.getSettingType());


                // The blood pressure summary goes right before the first enabled item of these
                // types. If none is enabled, it is added after all items instead.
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
                    // Taken before the item adds its views, so this is the child index the item
                    // will start at. It falls after the blood pressure view when that was just
                    // inserted.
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

            // The bounds check drops the scroll when the matched item added no child. The 1200 ms
            // delay runs the scroll after the refresh has added its views.
            if (tempIndexPosition >= 0 && tempIndexPosition < llDaily.getChildCount()) {
                final int scrollPosition = tempIndexPosition;
                llDaily.postDelayed(() -> {
                    scrollToItem(scrollPosition);
                }, 1200);
            }
        }
    }

    public void setCallback(DailyLogFragmentContract.DailyLogCallback callback) {
        dailyLogCallback = callback;
    }


    public void setPosition(String position) {
        this.firstPosition = position;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;

        // Loads data only when the page is both marked visible and already shown. A hint given
        // before the fragment is visible loads nothing here.
        if (isVisibleToUser && isVisible()) {
            initData();
        }
    }

    /**
     * BBT 值 不合法 显示错误对话框
     */
    @Override
    public void showBBTInvalidDialog() {
        dismissLoadingDialog();
        // The activity can be gone after the fragment detaches. In that case the loading dialog is
        // still dismissed, but no error dialog is shown.
        if(getActivity()!=null)
        new AlertDialog(getActivity()).showErrorDlg(BBTUtils.getTempInvalidTip());
    }
}
