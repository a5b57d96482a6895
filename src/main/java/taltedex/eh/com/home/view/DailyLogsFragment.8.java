package taltedex.eh.com.home.view;

import kotlin.jvm.functions.Function0;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltedex.taltedex.common.biz.dialog.NewCommonMessageDialog;
import com.taltedex.taltedex.common.biz.fragment.BaseFragment;
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils;
import com.ruffian.library.widget.RTextView;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshSymptoms;
import taltedex.eh.com.datalibrary.http.respModel.dailylog.InseminationModel;
import taltedex.eh.com.datalibrary.util.MyToastUtils;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.home.R;
import taltedex.eh.com.home.contract.DailyLogFragmentContract;
import taltedex.eh.com.home.model.PregnancyModel;
import taltedex.eh.com.home.presenter.DailyLogFragmentPresenter;
import taltedex.eh.com.home.widget.ViewHolderAidedInsemination1;
import taltedex.eh.com.home.widget.ViewHolderLogBBT;
import taltedex.eh.com.utillibrary.baseView.dialog.HLoadingDialog;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AppUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;

/**
 * 日志
 */
public class DailyLogsFragment extends BaseFragment implements DailyLogFragmentContract.IView {

  private HLoadingDialog hLoadingDialog;
  private Btrecord mCurrentBtrecord;
  private Btrecord mInitialBtrecord = null;
  private RTextView mOpkManualLabelPositive, mOpkManualLabelNegative;
  private RTextView mHcgManualLabelPositive, mHcgManualLabelNegative;
  private int isJump = -1;
  private String mInitMedList = "";
  private boolean isLogBBTData = false;
  private ViewHolderLogBBT viewHolderLogBBT;
  private boolean isLoggedUltrasound = false;
  private boolean isLoggedSymptom = false;
  private boolean isLoggedMood = false;
  private boolean isLoggedExercise = false;
  private long currentTime;
  private boolean isfromEditCalendar;
  private boolean isInitSex = true;
  private boolean isInitCM = true;
  private boolean isInitCP = true;
  private boolean isInitFerning = true;
  private boolean isInitOvu = true;
  private boolean isInitWeight = true;
  private boolean isInitSymptoms = true;
  private boolean isInitMoods = true;
  private boolean isInitFlow = true;
  private boolean isInitSleep = true;
  private boolean isInitOther = true;
  private boolean isInitExercise = true;
  private boolean isInitDietarySupplement = true;
  private boolean isInitNotes = true;
  private boolean isInitBBTSpike = true;

  private boolean onlySaveInsemination = false;
  private Date recordDate;
  private Map<String,String> paramMap;
  private InseminationModel inseminationModel;
  private DailyLogFragmentPresenter dailyLogsPresenter;
  private String selectedTime;
  private ViewHolderAidedInsemination1 viewHolderAidedInsemination;
  private ViewGroup llDaily;
  private View view;
  private ArrayList<String> medicineList = new ArrayList<>();
  private Map<View,String> pvTrackMap = new HashMap<>();//pv计数
  private List<String> trackList = new ArrayList<>();
  private boolean savedToAccountToastShown = false;
  private boolean canClickDone = false;



  @Subcriber()
  private void onRefreshSymptoms(RefreshSymptoms refreshSymptoms) {
    // Events for other days are ignored: the event's date string must equal this fragment's
    // recordDate in record format. The event is also dropped if no record has been loaded yet.
    if (TextUtils.equals(refreshSymptoms.recordDate, DateUtil.getSimpleDateForRecord(recordDate))) {
      if (mCurrentBtrecord != null) {
        mCurrentBtrecord.setSymptoms(refreshSymptoms.symptomsValue);
        mCurrentBtrecord.setSymptomLv(refreshSymptoms.symptomLv);
        int temp = refreshSymptoms.hadSexDiver;

        int hadSex = mCurrentBtrecord.getHadSex();
        // Only bits 3 and 4 of hadSex are rewritten from the event; every other bit keeps its
        // current value. If both checks return 1, hadSex 1 becomes 1 | 8 | 16 = 25.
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
   * This dereferences mCurrentBtrecord without a check, so it must only run after a record is set.
   * A label other than 1 or 2 leaves both buttons unselected.
   */
  private void refreshManualLabelUI() {
    int opk = mCurrentBtrecord.getOpkManualLabel();
    // 2 selects the positive button and 1 selects the negative one; the click handlers below write
    // the same codes.
    mOpkManualLabelPositive.setSelected(opk == 2);
    mOpkManualLabelNegative.setSelected(opk == 1);
    int hcg = mCurrentBtrecord.getHcgManualLabel();
    mHcgManualLabelPositive.setSelected(hcg == 2);
    mHcgManualLabelNegative.setSelected(hcg == 1);
  }

  /**
   * pvTrackMap is keyed by views that are removed here, so it is cleared with them.
   * viewHolderLogBBT is dropped so it gets rebuilt. trackList is kept, so PV events stay one-shot
   * for the fragment's lifetime.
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
   * Returns every isInit flag to true and every logged flag to false, matching their field
   * defaults.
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

  private void setupManualLabelRows(View view) {
    mOpkManualLabelPositive = view.findViewById(R.id.tv_opk_manual_positive);
    mOpkManualLabelNegative = view.findViewById(R.id.tv_opk_manual_negative);
    mOpkManualLabelPositive.setOnClickListener(v -> {
      if (mCurrentBtrecord != null) {
        mCurrentBtrecord.setOpkManualLabel(2);
        refreshManualLabelUI();
      }
    });
    mOpkManualLabelNegative.setOnClickListener(v -> {
      if (mCurrentBtrecord != null) {
        mCurrentBtrecord.setOpkManualLabel(1);
        refreshManualLabelUI();
      }
    });
    mHcgManualLabelPositive = view.findViewById(R.id.tv_hcg_manual_positive);
    mHcgManualLabelNegative = view.findViewById(R.id.tv_hcg_manual_negative);
    mHcgManualLabelPositive.setOnClickListener(v -> {
      if (mCurrentBtrecord != null) {
        mCurrentBtrecord.setHcgManualLabel(2);
        refreshManualLabelUI();
      }
    });
    mHcgManualLabelNegative.setOnClickListener(v -> {
      if (mCurrentBtrecord != null) {
        mCurrentBtrecord.setHcgManualLabel(1);
        refreshManualLabelUI();
      }
    });
    refreshManualLabelUI();
  }

  private void showLogOvuDialog(Function0 clickAction) {
    // Building the dialog needs an attached activity, so a detached fragment skips it silently.
    if (getActivity() == null || !isAdded()) {
      return;
    }
    // The dialog cannot be cancelled or closed, so one of the two buttons always decides. "No"
    // runs clickAction; "Yes" clears the views and saves instead.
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

  private void showSavedToAccountIconToast() {
    // The toast is shown at most once per fragment instance.
    if (savedToAccountToastShown) {
      return;
    }
    savedToAccountToastShown = true;
    MyToastUtils.showIconToast(getString(com.taltedex.taltedex.common.biz.R.string.profile_privacy_saved_to_your_account));
  }

  // 有未保存的改动时先保存，否则直接跳转
  private void startPregnant(int jump) {
    // The jump target is stored in isJump before saving so it is still available once the save
    // finishes.
    if (checkLogData()) {
      isJump = jump;
      onDataSave();
    } else {
      jumpPregnant(jump);
    }

  }

  private void trackDailyLogPeriodEvent(String prevent, int period) {
    // A period of zero or less sends no event.
    if (period > 0) {
      Map<String, Object> parameters = TrackCommonUtils.INSTANCE.getCommonDataMap();
      parameters.put("OptionID", String.valueOf(period));
      TrackerUtils.trackEvent(prevent, parameters);
    }
  }

  private void trackPV(String eventID, Map<String, Object> commonData) {
    // Each event ID is sent at most once, until trackList is emptied.
    if (trackList.contains(eventID)) {
      return;
    }
    TrackerUtils.trackEvent(eventID, commonData);
    trackList.add(eventID);
  }


  /**
   * Unsaved changes are signalled only by canClickDone.
   */
  public boolean checkLogData() {
    return canClickDone;
  }


  @Override
  public void getDataAndRefreshViews(Btrecord record) {
    dismissLoadingDialog();
    // A null record keeps the previous working copy, but temperature is still cleared and the
    // views are still refreshed.
    if (null != record) {
      // The working copy is a new object built field by field, so edits made on this screen never
      // write into the record passed in.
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

      // The baseline is taken only from the first non-null record. Later reloads replace
      // mCurrentBtrecord but keep this first snapshot.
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

  @Override
  public void getSelectDate(InseminationModel inseminationModel, String datetime) {
    AppLog.i("InseminationModel传参" + inseminationModel);
    this.inseminationModel = inseminationModel;
    this.selectedTime = datetime;
    // If the holder is not built yet, the values are only stored here.
    if (viewHolderAidedInsemination != null) {
      viewHolderAidedInsemination.changeInsemination(this.inseminationModel);
      viewHolderAidedInsemination.changeSelectedTime(selectedTime);
    }

  }

  public ViewHolderAidedInsemination1 getViewHolderAidedInsemination() {
    return viewHolderAidedInsemination;
  }

  public boolean isInPregnancyMode() {
    PregnancyModel pregnancyModel = new PregnancyModel();
    List<PregnancyInfo> infoList = pregnancyModel.getPregnancyInfo();
    PregnancyInfo info = null;
    // Only the first PregnancyInfo entry is checked. A null or empty list means not in pregnancy
    // mode.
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
    mInitMedList = medicineList.toString();

    Bundle args = getArguments();
    if (args != null) {
      // A missing or zero ARG_TIME falls back to the current time below.
      currentTime = args.getLong("ARG_TIME", 0);
      isfromEditCalendar = args.getBoolean("FROM_EDITCALENDAR");
      selectedTime = args.getString("SELECTED_TIME");
      String paramMapStr = args.getString("PARAM_MAP");
      // PARAM_MAP is parsed as JSON only when present and non-empty; otherwise paramMap stays
      // null.
      if (!TextUtils.isEmpty(paramMapStr)) {
        Gson gson = new Gson();
        paramMap = gson.fromJson(paramMapStr, new TypeToken<Map<String, String>>() {
        }.getType());
      }
    }

    if (currentTime == 0) {
      currentTime = System.currentTimeMillis();
    }

    recordDate = new Date(currentTime);

    hLoadingDialog = new HLoadingDialog(getActivity())
        .setLoadingText(getString(com.taltedex.taltedex.common.biz.R.string.common_improving_predictions))
        .setCompleteText(getString(com.taltedex.taltedex.common.biz.R.string.common_predictions_have_been_improved))
        .setErrorText(getString(com.taltedex.taltedex.common.biz.R.string.common_failed_to_connect_to_predictions));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    view = inflater.inflate(R.layout.home_fragment_daily_log, container, false);
    initView(view);
    dailyLogsPresenter = new DailyLogFragmentPresenter(this);
    initData();
    // Registration is what lets onRefreshSymptoms receive RefreshSymptoms events.
    EventBus.getDefault().register(this);
    return view;
  }

}
