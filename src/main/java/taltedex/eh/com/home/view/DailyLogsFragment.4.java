package taltedex.eh.com.home.view;

import androidx.core.content.ContextCompat;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.taltedex.taltedex.common.biz.fragment.BaseFragment;
import com.taltedex.taltedex.common.biz.route.FlutterPage;
import com.taltedex.taltedex.common.biz.utils.NineCycleWarningUtil;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.enums.DailyLogSettingType;
import taltedex.eh.com.datalibrary.http.respModel.dailylog.DailyLogEntity;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TempUtil;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.home.R;
import taltedex.eh.com.home.contract.DailyLogFragmentContract;
import taltedex.eh.com.home.model.DailyLogTestBean;
import taltedex.eh.com.home.presenter.DailyLogFragmentPresenter;
import taltedex.eh.com.home.widget.ViewHolderCM;
import taltedex.eh.com.home.widget.ViewHolderCervicalPositionAndFerning;
import taltedex.eh.com.home.widget.ViewHolderFlowAndSpotting;
import taltedex.eh.com.home.widget.ViewHolderLogBBT;
import taltedex.eh.com.home.widget.ViewHolderLogPeriodBlood;
import taltedex.eh.com.home.widget.ViewHolderMed;
import taltedex.eh.com.home.widget.ViewHolderMood;
import taltedex.eh.com.home.widget.ViewHolderPhysical;
import taltedex.eh.com.home.widget.ViewHolderSupplements;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.FormatUtil;
import taltedex.eh.com.utillibrary.util.PxDxUtil;

/**
 * Builds each daily log row into llDaily and forwards edits to DailyLogFragmentPresenter.
 */
public class DailyLogsFragment extends BaseFragment implements DailyLogFragmentContract.IView {

    private ViewGroup llDaily;
    private boolean needLogTempEvent = false;
    /**
     * Each isInit flag stays true until its row is first built. Later rebuilds then pass false.
     */
    private boolean isInitCM = true; // 是否是第一次初始化
    private boolean isInitCP = true;
    private boolean isInitMoods = true;
    private boolean isInitFlow = true;
    private boolean isInitExercise = true;
    private boolean isInitDietarySupplement = true;

    private long currentTime;

    private Date recordDate;
    private DailyLogFragmentPresenter dailyLogsPresenter;

    private Btrecord mCurrentBtrecord;

    private String mInitMedList = ""; //进来时Med item
    private ArrayList<String> medicineList = new ArrayList<>();//后来改变的Med item
    private ViewHolderLogBBT viewHolderLogBBT;
    ViewHolderMed medicationHolder;
    private boolean isNeedShowLogPeriodBlood = false;

    private void initItemViewBBT() {
        this.needLogTempEvent = false;
        // Inflating with a null parent drops the root layout_ attributes of the row XML. The CM
        // and flow rows pass llDaily with false instead, which keeps them.
        View child = LayoutInflater.from(getContext()).inflate(R.layout.home_layout_daily_log_bbt, null);
        TextView tv_qa = child.findViewById(R.id.tv_qa);
        // Index 2 of the relative drawables is the end drawable, so the layout must provide one.
        // Auto-mirroring flips it in right-to-left layouts.
        tv_qa.getCompoundDrawablesRelative()[2].setAutoMirrored(true);
        child.findViewById(R.id.tv_qa).setOnClickListener(this::onBbtQaClick);
        ImageView iv_modified = child.findViewById(R.id.iv_modified);
        iv_modified.setVisibility(View.GONE);
        this.llDaily.addView(child);

        dailyLogsPresenter.checkNeedShowBBTSpike(currentTime);

        // The holder and its callback are created only on the first call. bbtHolder below runs on
        // every call.
        if (viewHolderLogBBT == null) {
            viewHolderLogBBT = new ViewHolderLogBBT(child, getActivity());
            viewHolderLogBBT.setCallback(new ViewHolderLogBBT.OnViewHolderCallback() {
                @Override
                public void getBBTData(boolean isChange, String bbt, String bbtId, long bbtTime) {

                    // Callbacks with no change or an empty reading are ignored.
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

                    // Saving waits for the cycle warning callback. If the user cancels the
                    // warning, nothing is stored.
                    NineCycleWarningUtil.getInstance().fastPassBBTTip(getContext(), DailyLogsFragment.getCurrentTime(DailyLogsFragment.this), pass -> {
                        onBbtFastPassResult(bbt, bbtTime, iv_modified, bbtId, pass);
                    });
                }

                private void onBbtFastPassResult(String bbt, long bbtTime, ImageView iv_modified,
                                                 String bbtId, boolean pass) {
                    if (pass) {
                        //存储数据
                        if (!TextUtils.isEmpty(bbt) && bbtTime != 0) {
                            DailyLogsFragment.setLogBBTData(DailyLogsFragment.this, true);
                        }
                        if (DailyLogsFragment.getDailyLogsPresenter(DailyLogsFragment.this) != null) {
                            DailyLogsFragment.getDailyLogsPresenter(DailyLogsFragment.this).setManualBBT(true);
                        }
                        iv_modified.setVisibility(View.VISIBLE);

                        //改变Submit按钮的显示
                        DailyLogsFragment.invokeChangeSubmitBtn(DailyLogsFragment.this);

                        //在存储温度时 对温度进行处理
                        float temp = TempUtil.getSavingTemp(bbt);

                        // An empty id means no record exists for this entry yet, so a new one is
                        // saved. Otherwise the existing record is edited by its id.
                        if (TextUtils.isEmpty(bbtId)) {
                            DailyLogsFragment.getDailyLogsPresenter(DailyLogsFragment.this).saveBBTTemperature(new Date(bbtTime), String.valueOf(temp));
                            AppLog.i("新加BBT time " + bbtTime + " 手动添加温度 " + temp);
                        } else {
                            DailyLogsFragment.getDailyLogsPresenter(DailyLogsFragment.this).editBBTTemperature(bbtId, new Date(bbtTime), String.valueOf(temp));
                            AppLog.i("点击编辑BBT time " + bbtTime + " 温度 " + temp);
                        }

                        // An unchanged temperature clears needLogTempEvent, so re-saving the value
                        // loaded at entry does not count as a new temperature log. The loaded
                        // value is polished and the new one is in saving form before they are
                        // compared.
                        if (DailyLogsFragment.getInitTemp(DailyLogsFragment.this) != null && (TempUtil.getPolishedTemp(DailyLogsFragment.getInitTemp(DailyLogsFragment.this).getTemperature()) == temp)) {
                            DailyLogsFragment.setNeedLogTempEvent(DailyLogsFragment.this, false);
                        } else {
                            DailyLogsFragment.setNeedLogTempEvent(DailyLogsFragment.this, true);
                        }
                    } else {
                        // 取消BBT fastpass
                        DailyLogsFragment.invokeBbtHolder(DailyLogsFragment.this, DailyLogsFragment.getViewHolderLogBBT(DailyLogsFragment.this), iv_modified);
                    }
                }

                // An automatic reading marks the entry as not manual, but still shows the modified
                // mark and refreshes Submit.
                @Override
                public void receiverAutoBBT() {
                    if (DailyLogsFragment.getDailyLogsPresenter(DailyLogsFragment.this) != null) {
                        DailyLogsFragment.getDailyLogsPresenter(DailyLogsFragment.this).setManualBBT(false);
                    }
                    iv_modified.setVisibility(View.VISIBLE);
                    //改变Submit按钮的显示
                    DailyLogsFragment.invokeChangeSubmitBtn(DailyLogsFragment.this);
                }
            });
        }
        bbtHolder(viewHolderLogBBT, iv_modified);

        // An existing temperature is shown on entry. Its time comes from the presenter's log time,
        // or falls back to currentTime when that is null.
        if (!TextUtils.isEmpty(dailyLogsPresenter.getTemperature())) {

            long logTime = currentTime;
            if (dailyLogsPresenter.getLogTime() != null) {
                logTime = dailyLogsPresenter.getLogTime().getTime();
            }
            viewHolderLogBBT.showBBTData(String.valueOf(TempUtil.getPolishedTemp(dailyLogsPresenter.getTemperature())), dailyLogsPresenter.getTemperatureId(), logTime, true);
            iv_modified.setVisibility(View.VISIBLE);
        }

    }

    private void initItemViewCM() {
        View child = LayoutInflater.from(getContext()).inflate(R.layout.home_layout_daily_log_cm, llDaily, false);
        View iv_qa = child.findViewById(R.id.iv_qa);
        iv_qa.setOnClickListener(this::onCmQaClick);

        this.llDaily.addView(child);

        // The question row is always added. The editable holder is only attached when a record
        // exists.
        if (mCurrentBtrecord == null) {
            return;
        }

        ViewHolderCM viewHolderCM = new ViewHolderCM(child);
        viewHolderCM.setCallback((cmIndex, level) -> onCmValueChanged(viewHolderCM, cmIndex, level));
        // checkItemLoggedData must get the flag before it is cleared, so only the first build is
        // judged as the initial state.
        viewHolderCM.setIsModified(checkItemLoggedData(DailyLogSettingType.CM, isInitCM));
        if (isInitCM) {
            isInitCM = false;
        }

        viewHolderCM.initViews(mCurrentBtrecord.getCervicalMucus(), mCurrentBtrecord.getCervicalAmount());

    }

    private void initItemViewCervicalPosition() {
        View child = LayoutInflater.from(getContext()).inflate(R.layout.home_layout_daily_log_cervical_position, llDaily, false);
        View iv_qa = child.findViewById(R.id.iv_qa);
        iv_qa.setOnClickListener(this::onCervicalPositionQaClick);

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

    private void initItemViewDietarySupplement() {
        View child = LayoutInflater.from(getContext()).inflate(R.layout.home_layout_daily_log_other_phy_signals, llDaily, false);
        ViewHolderSupplements supplements = new ViewHolderSupplements(child, value -> onSupplementValueChanged(this, (Integer) value), holder -> onSupplementChanged(this, (ViewHolderSupplements) holder));
        // With no record, the supplement value defaults to 0. The moods and exercise rows do the
        // same.
        supplements.setValue(mCurrentBtrecord == null ? 0 : mCurrentBtrecord.getDietarySupplement());
        llDaily.addView(child);

        TextView tvTip = child.findViewById(R.id.tv_supplements_tip);
        bannerTextTip(tvTip, 1);

        // This flag is only cleared here. It is not passed to checkItemLoggedData.
        if (isInitDietarySupplement) {
            isInitDietarySupplement = false;
        }

    }

    private void initItemViewExercise() {
        View child = LayoutInflater.from(getContext()).inflate(R.layout.home_layout_daily_log_physical_activity, llDaily, false);
        ViewHolderPhysical viewHolderPhysical = new ViewHolderPhysical(child, value -> onExerciseValueChanged(this, (Integer) value), (checked, holder) -> onExerciseChanged(this, (Boolean) checked, (ViewHolderPhysical) holder));
        ImageView iv_exercise_state = child.findViewById(R.id.iv_exercise_state);
        // Hidden first, then shown below only if this item already has logged data.
        iv_exercise_state.setVisibility(View.GONE);
        llDaily.addView(child);
        viewHolderPhysical.setValue(mCurrentBtrecord == null ? 0 : mCurrentBtrecord.getExercise());

        iv_exercise_state.setVisibility(checkItemLoggedData(DailyLogSettingType.Exercise, isInitExercise) ? View.VISIBLE : View.GONE);
        if (isInitExercise) {
            isInitExercise = false;
        }
    }

    private void initItemViewFlow() {
        final View child = LayoutInflater.from(getContext()).inflate(R.layout.home_layout_daily_log_flow, llDaily, false);
        View iv_qa = child.findViewById(R.id.iv_qa);
        iv_qa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DailyLogsFragment.invokeGotoQuestionAnswerPager(DailyLogsFragment.this, DailyLogSettingType.Flow);
            }
        });
        llDaily.addView(child);

        // Color and texture inflate the same layout. The holder tells them apart by calling
        // setPeriodBlood or setPeriodTexture.
        final View viewBloodColor = LayoutInflater.from(getContext()).inflate(R.layout.home_layout_daily_log_period_blood_colors, llDaily, false);
        llDaily.addView(viewBloodColor);

        final View viewBloodTexture = LayoutInflater.from(getContext()).inflate(R.layout.home_layout_daily_log_period_blood_colors, llDaily, false);
        llDaily.addView(viewBloodTexture);

        // Both blood rows are added hidden before the null-record return. They stay hidden unless
        // a record exists and isNeedShowMiscarriageBlood allows them.
        viewBloodColor.setVisibility(View.GONE);
        viewBloodTexture.setVisibility(View.GONE);

        if (mCurrentBtrecord == null) {
            return;
        }

        ViewHolderFlowAndSpotting viewHolderFlowAndSpotting = new ViewHolderFlowAndSpotting(child);
        viewHolderFlowAndSpotting.setOnValueModifiedListener(value -> onFlowValueModified(viewHolderFlowAndSpotting, viewBloodColor, viewBloodTexture, value));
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
        viewHolderBloodColor.setCallback(colorIndex -> onFlowBloodColorChanged(colorIndex));
        viewHolderBloodColor.setPeriodBlood(mCurrentBtrecord.getMiscarriageBloodColors());

        ViewHolderLogPeriodBlood viewHolderBloodTexture = new ViewHolderLogPeriodBlood(viewBloodTexture);
        viewHolderBloodTexture.setCallback(textureIndex -> onFlowBloodTextureChanged(textureIndex));
        viewHolderBloodTexture.setPeriodTexture(mCurrentBtrecord.getMiscarriageTexture());
    }

    private void initItemViewLH() {

        View child = LayoutInflater.from(getContext()).inflate(R.layout.home_layout_daily_log_ovu_test, null);
        View iv_qa = child.findViewById(R.id.iv_qa);
        iv_qa.setOnClickListener(this::onLhQaClick);
        llDaily.addView(child);

        View ll_ovu_test = child.findViewById(R.id.ll_ovu_test);
        ll_ovu_test.setOnClickListener(this::onOvuTestClick);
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
        // A result of 0 or less hides the check. 1 shows negative, and any larger value shows
        // positive.
        if (hcgResult > 0) {
            ivHcgResult.setVisibility(View.VISIBLE);
            tvHcgResult.setText(hcgResult == 1 ? com.taltedex.taltedex.common.biz.R.string.common_negative : com.taltedex.taltedex.common.biz.R.string.common_positive);
        } else {
            ivHcgResult.setVisibility(View.GONE);
        }

        View llHcgTest = child.findViewById(R.id.ll_pregnancy_test);
        llHcgTest.setOnClickListener(this::onPregnancyTestClick);
        // The pregnancy test row and its manual label appear only when user info exists and has
        // pregnancyTests enabled.
        boolean isHcgEnable = MemData.getUserBaseInfo() != null && MemData.getUserBaseInfo().pregnancyTests;
        llHcgTest.setVisibility(isHcgEnable ? View.VISIBLE : View.GONE);
        View hcgManualLabel = child.findViewById(R.id.ll_hcg_manual_label);
        hcgManualLabel.setVisibility(isHcgEnable ? View.VISIBLE : View.GONE);
    }

    private void initItemViewLabResults(DailyLogEntity dailyLogEntity) {
        // With a root and no attach flag, inflate attaches the layout to llDaily and returns
        // llDaily itself, so no addView follows. The findViewById calls below then search the
        // whole list, not just this row.
        View child = LayoutInflater.from(getContext()).inflate(R.layout.home_layout_daily_log_lab_results, llDaily);
        TextView tvLabResultsTitle = child.findViewById(R.id.tv_lab_results_title);
        tvLabResultsTitle.setText(dailyLogEntity.getName());
        child.findViewById(R.id.tv_semen_analysis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DailyLogsFragment.invokeJumpSemenAnalysis(DailyLogsFragment.this, false);
                TrackerUtils.trackEventOnePar("Dailylog/LabResult/Click", "Tab_Name", "SemenAnalysis");
            }
        });
        child.findViewById(R.id.tv_hsg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DailyLogsFragment.invokeJumpSemenAnalysis(DailyLogsFragment.this, true);
                TrackerUtils.trackEventOnePar("Dailylog/LabResult/Click", "Tab_Name", "HSG");
            }
        });
        child.findViewById(R.id.tv_lab_result_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The history page receives daily_logs as its entry source.
                FlutterPage.openFlutterPage("iui/LabResultsHistory").withString("entrySource", "daily_logs").navigation(getContext());
                TrackerUtils.trackEvent("Dailylog/LabResult/History");
            }
        });
    }

    private void initItemViewLogPeriod() {
        View child = LayoutInflater.from(getContext()).inflate(R.layout.home_layout_daily_log_period, null);
        this.llDaily.addView(child);
        child.setOnClickListener(this::onLogPeriodClick);

        // The period button is hidden while the presenter reports active pregnancy info. It is
        // shown when there is no presenter.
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

        // Blood rows are added only when a record exists and the presenter says they are needed.
        // With a null presenter they are never added.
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
        viewHolderBloodTexture.setCallback(indexList -> onPeriodBloodTextureChanged(indexList));
        viewHolderBloodTexture.setPeriodTexture(mCurrentBtrecord.getPeriodTexture());
        llDaily.addView(viewBloodTexture);
    }

    private void initItemViewMedication() {
        View child = LayoutInflater.from(getContext()).inflate(R.layout.home_layout_daily_log_medication, llDaily, false);
        medicationHolder = new ViewHolderMed(child, (ids, changed, holder) -> onMedicationChanged(this, (List) ids, (Boolean) changed, (ViewHolderMed) holder));

        // Without a presenter, medicineList keeps its old contents and the holder receives no ids.
        if (dailyLogsPresenter != null) {
            ArrayList<String> ids = dailyLogsPresenter.getMedicationBeanMsg(recordDate);

            // medicineList starts as a copy of the ids loaded for recordDate and then tracks later
            // changes.
            medicineList.clear();
            medicineList.addAll(ids);

            // The entry snapshot is the list's string form, so both order and content are part of
            // it.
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
        // The tap-to-hide link is built in code rather than from a layout. It is underlined and
        // sits in a full-width row 35dp tall, converted to pixels.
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
                // The loading dialog is shown before the hide request goes to the presenter.
                showLoadingDialog();
                DailyLogsFragment.getDailyLogsPresenter(DailyLogsFragment.this).hideMiscarriage(dailyLogEntity);
                TrackerUtils.trackEvent("DailyLog/Miscarriage/Hide");
            }
        });

    }

    private void initItemViewMoods() {
        View child = LayoutInflater.from(getContext()).inflate(R.layout.home_layout_daily_log_mood, llDaily, false);
        ViewHolderMood holderMood = new ViewHolderMood(child, value -> onMoodValueChanged(this, (Integer) value), holder -> onMoodChanged(this, (ViewHolderMood) holder));
        holderMood.setValue(mCurrentBtrecord == null ? 0 : mCurrentBtrecord.getMoods());
        llDaily.addView(child);
        if (isInitMoods) {
            isInitMoods = false;
        }

    }

}
