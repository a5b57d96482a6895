package taltedex.eh.com.home.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.taltedex.common.biz.dialog.AlertDialog;
import com.taltedex.taltedex.common.biz.dialog.NewCommonMessageDialog;
import com.taltedex.taltedex.common.biz.dialog.WebViewTransDialog;
import com.taltedex.taltedex.common.biz.fragment.BaseFragment;
import com.taltedex.taltedex.common.biz.route.FlutterPage;
import com.taltedex.taltedex.common.biz.utils.NineCycleWarningUtil;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.enums.DailyLogSettingType;
import taltedex.eh.com.datalibrary.http.respModel.dailylog.InseminationModel;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.home.contract.DailyLogFragmentContract;
import taltedex.eh.com.home.presenter.DailyLogFragmentPresenter;
import taltedex.eh.com.home.utils.HomeTrackV2Utils;
import taltedex.eh.com.home.view.dialog.DailyLogMoodsDialog;
import taltedex.eh.com.home.view.dialog.PhysicalDialog;
import taltedex.eh.com.home.view.dialog.SleepDialog1;
import taltedex.eh.com.home.view.dialog.SupplementsDailyLogDialog;
import taltedex.eh.com.home.widget.ViewHolderCM;
import taltedex.eh.com.home.widget.ViewHolderCervicalPositionAndFerning;
import taltedex.eh.com.home.widget.ViewHolderFlowAndSpotting;
import taltedex.eh.com.home.widget.ViewHolderLogSex1;
import taltedex.eh.com.home.widget.ViewHolderMed;
import taltedex.eh.com.home.widget.ViewHolderMood;
import taltedex.eh.com.home.widget.ViewHolderOthers;
import taltedex.eh.com.home.widget.ViewHolderOvulationDay;
import taltedex.eh.com.home.widget.ViewHolderPhysical;
import taltedex.eh.com.home.widget.ViewHolderSupplements;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AnimationUtils;
import taltedex.eh.com.utillibrary.util.AppUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;

import kotlin.Unit;

public class DailyLogsFragment extends BaseFragment implements DailyLogFragmentContract.IView {

    private NewCommonMessageDialog commonMessageDialog;
    private long currentTime;
    private ViewGroup llDaily;

    private boolean isInitCM = true;
    private boolean isInitCP = true;
    private boolean isInitFlow = true;
    private boolean isInitOther = true;
    private View view;

    private Btrecord mInitialBtrecord = null;
    /**
     * Stays -1 until the miscarriage entry sets it to 1 just before saving.
     */
    private int isJump = -1;
    /**
     * Stays 0 until one of the save-confirm handlers sets it.
     */
    private int mShouldGotoOvulationList = 0;  //  1: saved from the LH entry  2: saved from the hCG entry

    private boolean onlySaveInsemination = false;
    private InseminationModel inseminationModel;

    private Date recordDate;
    private Btrecord mCurrentBtrecord;

    private ArrayList<String> medicineList = new ArrayList<>();

    private DailyLogFragmentPresenter dailyLogsPresenter;

    /**
     * Both fields are stored before changeSubmitBtn so that the button update sees the new
     * insemination state.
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

    /**
     * The row's modified mark comes from checkItemLoggedData, given the CM init flag.
     */
    private void onCmValueChanged(ViewHolderCM cm, int color, int amount) {
        mCurrentBtrecord.setCervicalMucus(color);
        mCurrentBtrecord.setCervicalAmount(amount);
        cm.setIsModified(checkItemLoggedData(DailyLogSettingType.CM, isInitCM));
        changeSubmitBtn();
    }

    private void onCervicalPositionQuestionClick(View view) {
        gotoQuestionAnswerPager(DailyLogSettingType.CervicalPosition);
    }

    /**
     * The row's modified mark comes from checkItemLoggedData, given the cervical-position init
     * flag.
     */
    private void onCervicalPositionValueChanged(ViewHolderCervicalPositionAndFerning ferning, int position,
            int openness, int texture) {
        mCurrentBtrecord.setCervicalPosition(position);
        mCurrentBtrecord.setCervicalOpenness(openness);
        mCurrentBtrecord.setCervicalTexture(texture);
        ferning.setIsModified(checkItemLoggedData(DailyLogSettingType.CervicalPosition, isInitCP));
        changeSubmitBtn();
    }

    /**
     * Only updates the record. onDietarySupplementSelected also pushes the value back to the view.
     */
    private Unit onDietarySupplementChanged(Integer value) {
        Btrecord mCurrentBtrecord = this.mCurrentBtrecord;
        if (mCurrentBtrecord != null) {
            mCurrentBtrecord.setDietarySupplement(value);
            changeSubmitBtn();
        }
        return null;
    }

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
     * The dialog opens with the stored supplement, or 0 when there is no current record.
     */
    private Unit onDietarySupplementClick(ViewHolderSupplements supplements) {
        Btrecord mCurrentBtrecord;
        new SupplementsDailyLogDialog(getContext(),
                (mCurrentBtrecord = this.mCurrentBtrecord) == null ? 0 : mCurrentBtrecord.getDietarySupplement(),
                value -> supplementsPicked(this, supplements, (Integer) value)).show();
        return null;
    }

    private Unit onExerciseChanged(Integer value) {
        mCurrentBtrecord.setExercise(value);
        changeSubmitBtn();
        return null;
    }

    /**
     * The view is set from the record after the update, so it shows what was stored.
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
     * The dialog opens with the stored exercise and time, each 0 when there is no current record.
     */
    private Unit onExerciseClick(Boolean isGetCurTime, ViewHolderPhysical physical) {
        Btrecord mCurrentBtrecord = this.mCurrentBtrecord;
        int exercise = mCurrentBtrecord == null ? 0 : mCurrentBtrecord.getExercise();
        Btrecord currentRecord = this.mCurrentBtrecord;
        int exerciseTime = currentRecord != null ? currentRecord.getExerciseTime() : 0;
        new PhysicalDialog(getActivity(), exercise, exerciseTime,
                (value, time) -> exercisePicked(this, physical, (Integer) value, (Integer) time)).show();
        return null;
    }

    /**
     * The miscarriage blood color and texture rows follow isNeedShowMiscarriageBlood after every
     * flow change. The container is then asked to lay out again because rows may have appeared or
     * vanished.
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
     * Set before onDataSave so that code reading the flag after the save sees 2 for the hCG entry.
     */
    private void onHcgSaveConfirmed(NewCommonMessageDialog dialog) {
        mShouldGotoOvulationList = 2;
        onDataSave();
    }

    private void onHcgSaveDiscarded(NewCommonMessageDialog dialog) {
        gotoOvulationListAndFinish(true);
    }

    /**
     * With logged data, the user chooses between saving and discarding before going to the
     * ovulation list. Without logged data it goes there directly. The click is tracked in both
     * cases.
     */
    private void onHcgClick(View view) {
        if (checkLogData()) {
            // The dialog is built only once and reused on later clicks; the isShowing check keeps
            // a second click from showing it twice.
            if (commonMessageDialog == null && getActivity() != null) {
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
     * Set before onDataSave so that code reading the flag after the save sees 1 for the LH entry.
     */
    private void onLhSaveConfirmed(NewCommonMessageDialog dialog) {
        mShouldGotoOvulationList = 1;
        onDataSave();
    }

    private void onLhSaveDiscarded(NewCommonMessageDialog dialog) {
        gotoOvulationListAndFinish(false);
    }

    /**
     * Same flow as onHcgClick, but it passes false to gotoOvulationListAndFinish, where the hCG
     * entry passes true.
     */
    private void onLhClick(View view) {
        TrackerUtils.trackEvent("2072b3da242278d7fbe17af4af36874bafef2d92d1d9d7");
        HomeTrackV2Utils.INSTANCE.dailyLogLHClick();
        if (checkLogData()) {
            if (commonMessageDialog == null && getActivity() != null) {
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
            // Returns so the direct jump below runs only when there is no logged data.
            return;
        }
        gotoOvulationListAndFinish(false);
    }

    private void onLogPeriodClick(View view) {
        TrackerUtils.trackEvent("cabda597f397e495f8821a5fd16ae1cc0318dcdbf274f3");
        ARouter.getInstance().build("/maincalendar/EditPeriodActivity").navigation(getActivity());
    }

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
     * The selection replaces medicineList instead of adding to it. The view gets the ids only when
     * setSelectAndList is true.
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
     * With logged data, the record is saved first and isJump marks that the save started here.
     * Otherwise it jumps to the miscarriage page without saving.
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

    private Unit onMoodsChanged(Integer value) {
        Btrecord mCurrentBtrecord = this.mCurrentBtrecord;
        if (mCurrentBtrecord != null) {
            mCurrentBtrecord.setMoods(value);
            changeSubmitBtn();
        }
        return null;
    }

    /**
     * The dialog starts from the stored moods, or 0 without a record.
     */
    private Unit onMoodsClick(ViewHolderMood mood) {
        Btrecord mCurrentBtrecord;
        new DailyLogMoodsDialog(getContext(),
                (mCurrentBtrecord = this.mCurrentBtrecord) == null ? 0 : mCurrentBtrecord.getMoods(), new kotlin.jvm.functions.Function1() {
            // The untyped invoke forwards to the Integer overload below.
            @Override
            public Object invoke(Object o) {
                return invoke((Integer) o);
            }

            public Unit invoke(Integer value) {
                // The record is read through the outer field when the dialog reports a value, not
                // when the dialog was opened.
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
     * Passes "" as the text when there is no current record, and currentTime as the record date.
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
     * The row's modified mark comes from checkItemLoggedData, given the others init flag.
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

    private Object confirmOvulationChange(boolean selected, ViewHolderOvulationDay day) {
        changOVU(selected, day);
        return null;
    }

    /**
     * Returns true only when the change is applied at once. False tells the caller not to take the
     * new state: the change was refused, or it waits for the user to confirm.
     */
    private boolean onOvulationDaySelected(ViewHolderOvulationDay day, boolean selected) {
        // The cycle-start and "yjq" checks only block selecting a day; unselecting skips both.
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
        // Unselecting a day already counted as ovulation is deferred. changOVU runs only from the
        // dialog's confirm action.
        if (!selected && dailyLogsPresenter.checkTheDayIsOvu(recordDate)) {
            showLogOvuDialog(() -> confirmOvulationChange(selected, day));
            return false;
        }
        changOVU(selected, day);
        return true;
    }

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
     * When refused, the record keeps its old hadSex, so the view is reset from it.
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
     * Picking the value the page was opened with skips the warning check and is stored at once.
     * Any other value waits for the warning callback.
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
     * Splits total minutes for display; e.g. 135 shows "2" and "15", and 45 hides the hour text
     * and unit and shows "45".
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

    private void onSleepClick(TextView tvHours, TextView tvMinutes, TextView tvHourUnit, View view) {
        new SleepDialog1(getContext())
                .isDailyLog(mCurrentBtrecord.getShowSleepTime(),
                        minutes -> sleepPicked(this, tvHours, tvMinutes, tvHourUnit, (Integer) minutes)).show();
    }

    /**
     * hadSex is changed only when sex is not -1, and only its 8 and 16 flags are touched; other
     * bits keep their value. E.g. hadSex 5 becomes 13 when only the first check returns 1, and 21
     * when only the second does.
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
     * Passes hadSex, symptoms and level with fallbacks 0, 0L and "" when there is no record. The
     * date is formatted by DateUtil.getSimpleDateForRecord.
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
}
