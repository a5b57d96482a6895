package taltedex.eh.com.home.view;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.taltedex.taltedex.common.biz.fragment.BaseFragment;
import com.taltedex.taltedex.common.biz.utils.DailyLogTypeMsgUtils;
import java.util.ArrayList;
import java.util.List;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.enums.DailyLogSettingType;
import taltedex.eh.com.datalibrary.enums.MoodType;
import taltedex.eh.com.datalibrary.enums.PhysiologicalSignalsType;
import taltedex.eh.com.datalibrary.enums.SymptomType;
import taltedex.eh.com.home.contract.DailyLogFragmentContract;
import taltedex.eh.com.home.presenter.DailyLogFragmentPresenter;
import taltedex.eh.com.home.view.dialog.DailyLogPregnancyDialog;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AppUtils;

// This file holds one section of the DailyLogsFragment class: the logic that compares the
// initial and current daily log records, updates the submit button and change list, and
// formats logged items for display, along with pregnancy-related click handling.
// Members used here and declared elsewhere in the class:
//   private boolean isNeedShowMiscarriageBlood()
//   private boolean isPregnancyData()
//   private void onPregnancyTrackClick(DailyLogPregnancyDialog dialog, View view)
//   private void onPregnancyAddHistoryClick(DailyLogPregnancyDialog dialog, View view)
//   private void onPregnancyHistoryClick(DailyLogPregnancyDialog dialog, View view)
//   private void startPregnant(int isJump)
public class DailyLogsFragment extends BaseFragment implements DailyLogFragmentContract.IView {

    private TextView tvDone;

    private View view;

    private DailyLogFragmentPresenter dailyLogsPresenter;

    /**
     * Starts null. While it or mCurrentBtrecord is null, changeSubmitBtn finds no field changes.
     */
    private Btrecord mInitialBtrecord = null;
    private Btrecord mCurrentBtrecord;
    private ViewGroup llDaily;
    private long currentTime;
    private boolean isLogBBTData = false;
    private boolean isLoggedUltrasound = false;
    private boolean onlySaveInsemination = false;
    /**
     * Holds the starting medicine list in List.toString form. changeSubmitBtn compares it with
     * medicineList.toString().
     */
    private String mInitMedList = "";
    private ArrayList<String> medicineList = new ArrayList<>();
    /**
     * Rebuilt by changeSubmitBtn with the log types that differ from the initial record.
     */
    private List<DailyLogSettingType> changeLogList = new ArrayList<>();

    private boolean isNeedShowLogPeriodBlood = false;

    /**
     * Set by changeSubmitBtn. True when any tracked value differs from its starting state.
     */
    private boolean canClickDone = false;

    private boolean opkState = false;

    private boolean newCycleReport = false;

    /**
     * 改变提交按钮 点击状态
     */
    private void changeSubmitBtn() {
        // Each flag below is true when that part of the record differs between the initial and
        // current records.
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
        // Unlike the other flags, yyyz is true when nothing changed. That is why it appears
        // un-negated in the Done test and as !yyyz for Medication.
        boolean yyyz = false;//检查用药的list是否相等集合
        // The medication check compares string forms, so it is order-sensitive: the same medicines
        // in another order count as a change. mInitMedList must be built in the same List.toString
        // format for the two to match.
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
        // Blood colour and texture are compared only while their section is shown, so a change in
        // a hidden section cannot enable Done.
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

        // Done stays disabled only when no flag reports a change. bbt, ware and
        // onlySaveInsemination come from fields set elsewhere and count even when a record is
        // null. Every field comparison needs both records.
        if (!bbt && !nameAddSpike && !sex && !shqy && !gjwz && !zjsp && !qdpl && !jc && !LJN && !ware && !jcsx
                && yyyz && !xqzt && !sHonEnough && !QT && !jyqj && !DJJG && !BZ && !onlySaveInsemination && !fern
                && !isChangePeriodBloodColors && !isChangePeriodBloodColors && !isChangeMiscarriageTexture && !isChangeMiscarriageBloodColors && !isChangeMiscarriageTextureType
        && !opkManualLabel) {
            canClickDone = false;
        } else {
            canClickDone = true;
        }
        // opkState tracks changes to BBT, cervical mucus, symptoms, moods, flow, weight, sleep and
        // exercise. Any other change leaves it false.
        if (bbt || shqy || jcsx || xqzt || LJN || jc || sHonEnough || jyqj) {
            opkState = true;
        } else {
            opkState = false;
        }
        // newCycleReport is set only by a BBT or cervical mucus change.
        if (bbt || shqy) {
            newCycleReport = true;
        } else {
            newCycleReport = false;
        }

        tvDone.setClickable(canClickDone);
        if (canClickDone) {
            tvDone.setBackgroundResource(taltedex.eh.com.shop2.R.drawable.util_shape_rounded_rectangle_9e3cff_100);
            // getContext() is null once the fragment is detached. The background is still updated,
            // but the text colour is then left as it was.
            if (getContext() != null) {
                tvDone.setTextColor(getContext().getResources().getColor(taltedex.eh.com.shop2.R.color.surface_primary));
            }
        } else {
            tvDone.setBackgroundResource(taltedex.eh.com.shop2.R.drawable.util_shape_rounded_rectangle_bg_eeeeee_100);
            if (getContext() != null) {
                tvDone.setTextColor(getContext().getResources().getColor(taltedex.eh.com.shop2.R.color.util_bdbdbd));
            }
        }

        // The list is rebuilt on every call, in this fixed order. Spike, insemination, ovulation,
        // notes, blood and OPK/HCG label changes enable Done but are never added here.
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
        // Returns false whenever either record is null, and for any type not listed in the switch.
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
                        // Insemination and ovulation count as logged only when the value is
                        // exactly 1. Any other value, including other nonzero ones, counts as not
                        // logged.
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
                        // For Flow, a value of exactly 0x40 counts as not logged, the same as 0.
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
                        // Weight must be positive. Zero or a negative value counts as not logged.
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
                        // A null or empty note counts as not logged for both records.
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
        // A non-null time type for currentTime goes straight to startPregnant(2). Otherwise a
        // dialog lets the user choose between tracking, adding history or viewing history.
        if (dailyLogsPresenter.getTimeType(currentTime) != null) {
            startPregnant(2);
        } else {
            // 选择是否添加历史记录
            DailyLogPregnancyDialog dailyLogPregnancyDialog = new DailyLogPregnancyDialog(getContext(),true);
            dailyLogPregnancyDialog.show();
            // Listeners are attached after show(). Each handler receives the dialog instance along
            // with the clicked view.
            dailyLogPregnancyDialog.setTrackClick(v -> onPregnancyTrackClick(dailyLogPregnancyDialog, v))
                    .setAddHistoryClick(v -> onPregnancyAddHistoryClick(dailyLogPregnancyDialog, v))
                    .setHistoryClick(v -> onPregnancyHistoryClick(dailyLogPregnancyDialog, v));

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
        // A zero mask means nothing is logged, so it returns "" without writing a log line.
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
                // The loop walks the binary string from its last character, so index runs from the
                // lowest bit upward and labels appear in bit order. Only positions for which
                // AppUtils.divideBytesLong(value, index) returns 1 are formatted.
                for (int i = valueLen - 1; i >= 0; i--) {
                    String data = valueStrBin.substring(i, i + 1);
                    int valueInt = Integer.parseInt(data);
                    int index = valueLen - 1 - i;
                    if (AppUtils.divideBytesLong(value, index) == 1) {
                        // 只显示2个数据
                        int nextNum = logTypeNum + 1;
                        // At most two labels are kept. Finding a third sets hasMore and stops the
                        // loop. Bits whose enum lookup returns null are skipped and do not count
                        // toward the limit.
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
                                // Moods and supplements are looked up by the bit's value (valueInt
                                // << index), while symptoms use the bit position. For value 6,
                                // binary "110", the loop visits index 0 (valueInt 0), then index 1
                                // (key 2), then index 2 (key 4).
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
                            // Other types count toward the limit but append nothing, so for them
                            // the method ends up returning "".
                            default:
                                logTypeNum = nextNum;
                                break;
                        }
                    }
                }

                if (resultStr.length() < 1) {
                    return "";
                } else {
                    // Each label is added as " label,". The last comma is cut and " ..." is added
                    // when more were found, giving for example " A, B ..." with the leading space
                    // kept.
                    String result = resultStr.toString();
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
     * Returns the first child at or after index that is not GONE, or null past the last child.
     * INVISIBLE children count as visible. Recursion depth grows by one for each GONE child
     * skipped in a row.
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
}
