/*
 * Shows the daily log screen for one date. It reads the selected date from the launching intent,
 * finds that day's record in MemData, and shows a marker icon next to each log category that
 * already has data. Tapping a category opens an editing dialog built on the current btrecord, and
 * its save callback passes the result with recordDateStr to DailyLogsPresenter; medication instead
 * opens MedicationRecordsActivity. The screen registers on EventBus so that DailyLogsMsg and
 * RefreshMedicineRecordMsg re-run the marker logic, while the chart link posts ShowChartMsg and
 * closes the screen.
 */
package taltedex.eh.com.home.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltedex.taltedex.common.biz.dialog.AlertDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.MedicineInfo;
import taltedex.eh.com.datalibrary.db.entity.MedicineRecord;
import taltedex.eh.com.datalibrary.eventBusMsg.DailyLogsMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshMedicineRecordMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.ShowChartMsg;
import taltedex.eh.com.datalibrary.main.DateState;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.AnalyticsConfigUtils;
import taltedex.eh.com.home.R;
import taltedex.eh.com.home.contract.DailyLogsContract;
import taltedex.eh.com.home.contract.MedicineContract;
import taltedex.eh.com.home.presenter.DailyLogsPresenter;
import taltedex.eh.com.home.presenter.MedicinePresenter;
import taltedex.eh.com.home.view.dialog.CMDialog;
import taltedex.eh.com.home.view.dialog.FlowDialog;
import taltedex.eh.com.home.view.dialog.MoodsDialog;
import taltedex.eh.com.home.view.dialog.NotesDialog;
import taltedex.eh.com.home.view.dialog.SexDialog;
import taltedex.eh.com.home.view.dialog.SymptomsDialog;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AnimationUtils;
import taltedex.eh.com.utillibrary.util.AppUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;

/**
 * Registered with ARouter under this path so it can be opened by path; the caller must put a Date
 * under the "seletDate" extra, which onPageCreated reads.
 */
@Route(path = "/home/DailyLogsActivity")
public class DailyLogsActivity extends TopBarBaseActivity implements View.OnClickListener, DailyLogsContract.View, MedicineContract.View {
    private ImageButton sexBtn;
    private ImageButton moodsBtn;
    private ImageButton cmBtn;
    private ImageButton symptomsBtn;
    private ImageButton medicationBtn;
    private ImageButton notesBtn;
    private ImageButton flowBtn;
    private TextView chartTv;
    private ImageView sexFlagIV;
    private ImageView moodsFlagIV;
    private ImageView cmFlagIV;
    private ImageView symptomsFlagIV;
    private ImageView medicationFlagIV;
    private ImageView notesFlagIV;
    private ImageView flowFlagIV;

    /**
     * Read from the intent once, in onPageCreated, and formatted by DateUtil into recordDateStr.
     */
    private Date recordDate;
    /**
     * Key used to find the day's Btrecord and DateState in MemData, and passed to every presenter
     * save call; its first ten characters select the day's medicine records.
     */
    private String recordDateStr;

    /**
     * Working record for the day, replaced by a new instance on each initDailyLogs call; every
     * editing dialog is handed this object to show the current values.
     */
    private Btrecord btrecord;
    private DailyLogsPresenter dailyLogsPresenter;
    //是否是预测期
    private boolean isYJQ;
    /**
     * True only when the day's state is "yjq" and that state's isClick is set; it is handed to
     * FlowDialog together with isYJQ.
     */
    private boolean isConfirm;
    private TextView flowTv;
    private MedicinePresenter medicinePresenter;
    /**
     * Replaced wholesale by initMedicationBeanMsg on each refresh, so it always holds the records
     * of the current date only.
     */
    private List<MedicineRecord> medicineRecordsList = new ArrayList<>();
    //用于判断每个用药是否有被删除
    private static List<MedicineInfo> medicineInfoWithDeleteList = new ArrayList<>();

    /**
     * Builds a fresh btrecord and fills it from the first MemData entry whose record date equals
     * recordDateStr; with no match it stays as freshly constructed. It then reads the day's
     * DateState and sets each marker from the record. It runs at creation and on each
     * DailyLogsMsg, and it needs the flag views and both presenters to exist already.
     */
    private void initDailyLogs(String recordDateStr) {
        btrecord = new Btrecord();
        List<Btrecord> btrecordList = MemData.getBtrecordList();
        for (int i = 0; i < btrecordList.size(); i++) {
            if (recordDateStr.equals(btrecordList.get(i).getRecord_date())) {
                btrecord.setBtRecordData(btrecordList.get(i));
                break;
            }
        }

        // isYJQ and isConfirm are only ever set here, and are cleared first on every call, so
        // each refresh reflects the current state.
        isYJQ = false;
        isConfirm = false;
        // The day may have no entry in dateStatusMap, or one with an empty state; in both cases
        // isYJQ and isConfirm stay false.
        DateState state = MemData.dateStatusMap.get(recordDateStr);
        if (state != null) {
            if (!TextUtils.isEmpty(state.getState())) {
                if ("yjq".equals(state.getState())) {
                    isYJQ = true;
                    isConfirm = state.isClick();
                }
            }
        }

        //显示Sex 是否存在
        if (btrecord.getHadSex() != 0) {
            sexFlagIV.setVisibility(View.VISIBLE);
        } else {
            sexFlagIV.setVisibility(View.GONE);
        }


        //显示Flow 是否存在
        int period_property1 = AppUtils.divideBytes(btrecord.getPeriod_property(), 1, 2);
        int period_property2 = AppUtils.divideBytes(btrecord.getPeriod_property(), 1, 3);
        int period_property3 = AppUtils.divideBytes(btrecord.getPeriod_property(), 1, 4);
        int period_property4 = AppUtils.divideBytes(btrecord.getPeriod_property(), 1, 5);
        // The flow marker shows when any one of the four values that AppUtils.divideBytes extracts
        // from period_property (width 1, positions 2 to 5) equals 1. It is hidden only when all
        // four differ from 1.
        if (period_property1 == 1 || period_property2 == 1 || period_property3 == 1 || period_property4 == 1) {
            flowFlagIV.setVisibility(View.VISIBLE);
        } else {
            flowFlagIV.setVisibility(View.GONE);
        }

        //显示Moods 是否存在
        if (btrecord.getMoods() != 0) {
            moodsFlagIV.setVisibility(View.VISIBLE);
        } else {
            moodsFlagIV.setVisibility(View.GONE);
        }

        //显示CM 是否存在
        if (btrecord.getCervicalMucus() != 0) {
            cmFlagIV.setVisibility(View.VISIBLE);
        } else {
            cmFlagIV.setVisibility(View.GONE);
        }

        //显示Symptoms 是否存在
        if (btrecord.getSymptoms() != 0) {
            symptomsFlagIV.setVisibility(View.VISIBLE);
        } else {
            symptomsFlagIV.setVisibility(View.GONE);
        }

        //显示Notes 是否存在
        if (btrecord.getNotes() != null && btrecord.getNotes().length() > 0) {
            // Reached only for non-null, non-empty notes; a null note and "" both hide the marker.
            notesFlagIV.setVisibility(View.VISIBLE);

        } else {
            notesFlagIV.setVisibility(View.GONE);

        }
        //显示Medication records 是否存在
        initMedicationBeanMsg();
        // Each record is compared with every MedicineInfo that has the same medicineId. A match
        // where the info's deleted is 1 and the record's deleted is nonzero sets the marker GONE,
        // and the search goes on. Any other match sets it VISIBLE, and the labelled break leaves
        // both loops. Example: records A then B, where A and its info are both deleted but B's
        // info is not. A sets GONE, then B sets VISIBLE and stops. An empty record list hides the
        // marker.
        if (medicineRecordsList.size() > 0) {
            medicineLoop:
            for (int i = 0; i < medicineRecordsList.size(); i++) {
                for (int j = 0; j < medicineInfoWithDeleteList.size(); j++) {
                    if (medicineRecordsList.get(i).getMedicineId().equals(medicineInfoWithDeleteList.get(j).getMedicineId())) {
                        if (medicineInfoWithDeleteList.get(j).getDeleted() == 1 && medicineRecordsList.get(i).getDeleted() != 0) {
                            medicationFlagIV.setVisibility(View.GONE);

                        } else {
                            medicationFlagIV.setVisibility(View.VISIBLE);
                            break medicineLoop;
                        }
                    }
                }
            }
        } else {
            medicationFlagIV.setVisibility(View.GONE);
        }
        // 怀孕模式下──>持续隐藏 my pattern chart tv
        if (dailyLogsPresenter.getActivePregnancyInfo() != null) {
            // This hides the link only while getActivePregnancyInfo returns non-null. Nothing here
            // sets it VISIBLE again, so otherwise it keeps the visibility it already has.
            chartTv.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads both inputs of the medication marker: the MedicineInfo list from MemData, which
     * keeps deleted entries, and the day's records from MedicinePresenter. The records are keyed
     * by the first ten characters of recordDateStr, so a shorter string makes substring throw.
     */
    private void initMedicationBeanMsg() {
        medicineInfoWithDeleteList = MemData.getMedicineInfoWithDeleteList();
        medicineRecordsList = medicinePresenter.onGetDayMedicineRecord(recordDateStr.substring(0, 10));
    }

    /**
     * EventBus subscriber. Any DailyLogsMsg re-runs the full marker refresh for the date this
     * screen was opened with; the message's content is not read.
     */
    @Subcriber
    private void refreshDailyLogs(DailyLogsMsg dailyLogsMsg) {
        initDailyLogs(recordDateStr);
    }

    /**
     * Refreshes only the medication marker, with the same matching rule as initDailyLogs. Here
     * return ends the method where initDailyLogs uses a labelled break, because no step follows
     * the loops.
     */
    @Subcriber
    private void refreshMedicineRecordView(RefreshMedicineRecordMsg refreshMedicineRecordMsg) {
        //显示Medication records 是否存在
        initMedicationBeanMsg();
        if (medicineRecordsList.size() > 0) {
            for (int i = 0; i < medicineRecordsList.size(); i++) {
                for (int j = 0; j < medicineInfoWithDeleteList.size(); j++) {
                    if (medicineRecordsList.get(i).getMedicineId().equals(medicineInfoWithDeleteList.get(j).getMedicineId())) {
                        if (medicineInfoWithDeleteList.get(j).getDeleted() == 1 && medicineRecordsList.get(i).getDeleted() != 0) {
                            medicationFlagIV.setVisibility(View.GONE);

                        } else {
                            medicationFlagIV.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                }
            }
        } else {
            medicationFlagIV.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.home_activity_daily_logs;
    }

    /**
     * The order of steps matters: the presenters and recordDateStr must be set, and every flag
     * ImageView found, before initDailyLogs runs, because it uses all of them.
     */
    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        setTitle(getResources().getString(R.string.home_daily_logs));
        setToolbarColor(ContextCompat.getColor(this, R.color.home_AF78D3));
        setNavigationIcon(R.drawable.ic_back, new TopBarBaseActivity.OnClickListener() {
            @Override
            public void onClick() {
                AnimationUtils.finish(DailyLogsActivity.this);
            }
        });

        EventBus.getDefault().register(this);

        dailyLogsPresenter = new DailyLogsPresenter(this);
        medicinePresenter = new MedicinePresenter(this);

        // The cast expects a Date under the key "seletDate"; if the extra is missing, recordDate
        // is null and is passed as-is to DateUtil.
        recordDate = (Date) getIntent().getSerializableExtra("seletDate");
        recordDateStr = DateUtil.getSimpleDateForRecord(recordDate);


        sexBtn = findViewById(R.id.sex_btn);
        moodsBtn = findViewById(R.id.moods_btn);
        cmBtn = findViewById(R.id.cm_btn);
        symptomsBtn = findViewById(R.id.symptoms_btn);
        medicationBtn = findViewById(R.id.medication_btn);
        notesBtn = findViewById(R.id.notes_btn);
        flowBtn = findViewById(R.id.flow_btn);
        chartTv = findViewById(R.id.tv_chart);
        flowTv = findViewById(R.id.tv_flow);
        flowTv.setText(getResources().getString(R.string.home_flow_spotting));


        sexBtn.setOnClickListener(this);
        moodsBtn.setOnClickListener(this);
        cmBtn.setOnClickListener(this);
        symptomsBtn.setOnClickListener(this);
        medicationBtn.setOnClickListener(this);
        notesBtn.setOnClickListener(this);
        flowBtn.setOnClickListener(this);
        chartTv.setOnClickListener(this);

        sexFlagIV = findViewById(R.id.sex_right_flag);
        moodsFlagIV = findViewById(R.id.moods_right_flag);
        cmFlagIV = findViewById(R.id.cm_right_flag);
        symptomsFlagIV = findViewById(R.id.symptoms_right_flag);
        medicationFlagIV = findViewById(R.id.medication_right_flag);
        notesFlagIV = findViewById(R.id.notes_right_flag);
        flowFlagIV = findViewById(R.id.flow_right_flag);

        initDailyLogs(recordDateStr);

        AnalyticsConfigUtils.getInstance().sendAnalyticsScreen("Daily logs");
    }

    /**
     * Maps the tapped view's id to a dialog or action and logs btnName through AppLog at the end.
     * The chart link and unknown ids return early, so they log nothing. Each dialog saves through
     * the presenter using recordDateStr.
     */
    @Override
    public void onClick(View view) {
        String btnName = "";
        int id = view.getId();
        if (id == R.id.sex_btn) {
            btnName = "sex_layout";
            new SexDialog(this, btrecord).builder().setCanceledOnTouchOutside(true).setOnSave(new SexDialog.OnSaveClickListener() {
                @Override
                public void onSave(int result) {
                    dailyLogsPresenter.onSaveSex(recordDateStr, result);
                }
            }).show();
        } else if (id == R.id.moods_btn) {
            btnName = "moods_layout";
            new MoodsDialog(this, btrecord).builder().setCanceledOnTouchOutside(true).setOnSave(new MoodsDialog.OnSaveClickListener() {
                @Override
                public void onSave(int result) {
                    dailyLogsPresenter.onSaveMoods(recordDateStr, result);
                }
            }).show();
            // Only the moods, notes and chart branches send an analytics event.
            AnalyticsConfigUtils.getInstance().sendAnalyticsEvent("Daily logs", "Moods");
        } else if (id == R.id.cm_btn) {
            btnName = "cm_layout";
            new CMDialog(this, btrecord).builder().setCanceledOnTouchOutside(true).setOnSave(new CMDialog.OnSaveClickListener() {
                @Override
                public void onSave(int result) {
                    dailyLogsPresenter.onSaveCM(recordDateStr, result);
                }
            }).show();
        } else if (id == R.id.symptoms_btn) {
            btnName = "symptoms_layout";
            new SymptomsDialog(this, btrecord).builder().setCanceledOnTouchOutside(true).setOnSave(new SymptomsDialog.OnSaveClickListener() {
                @Override
                public void onSave(int result) {
                    dailyLogsPresenter.onSaveSymptoms(recordDateStr, result);
                }
            }).show();
        } else if (id == R.id.medication_btn) {
            btnName = "medication_records_layout";
            Intent intent = new Intent(DailyLogsActivity.this, MedicationRecordsActivity.class);
            // MedicationRecordsActivity gets only the first ten characters of recordDateStr, under
            // the key "recordDate".
            intent.putExtra("recordDate", recordDateStr.substring(0, 10));
            startActivity(intent);
            AnimationUtils.enter(this);
        } else if (id == R.id.notes_btn) {
            btnName = "notes_layout";
            // Held in a final local so the buttons of the cancel prompt can dismiss it. Unlike the
            // other dialogs it ignores taps outside, so it closes only through save or cancel.
            final NotesDialog notesDialog = new NotesDialog(this, btrecord);
            notesDialog.builder().setCanceledOnTouchOutside(false).setOnSave(new NotesDialog.OnSaveClickListener() {
                @Override
                public void onSave(String result) {
                    dailyLogsPresenter.onSaveNotes(recordDateStr, result);
                }
            }).setonCancel(new NotesDialog.OnCancelClickListener() {
                @Override
                public void onCancel(final String text) {
                    // On cancel, the typed text is compared with the saved note. With no saved
                    // note, any non-empty text prompts; with a saved note, any different text
                    // prompts, an empty one included (e.g. saved "abc", typed ""). In the prompt,
                    // the positive button discards and the negative button saves; both then
                    // dismiss. Equal text, or empty text over a null note, dismisses at once.
                    if ((btrecord.getNotes() == null) && text.length() > 0) {
                        new AlertDialog(DailyLogsActivity.this).builder()
                                .setTitle(getResources().getString(R.string.common_daily_log_save_note_tip))
                                .setPositiveButton(getResources().getString(R.string.calendar_no_thanks), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        notesDialog.dismiss();
                                    }
                                })
                                .setNegativeButton(getResources().getString(R.string.common_save), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dailyLogsPresenter.onSaveNotes(recordDateStr, text);
                                        notesDialog.dismiss();
                                    }
                                })
                                .setCancelable(false)
                                .show();
                    } else if ((btrecord.getNotes() != null) && !btrecord.getNotes().equals(text)) {
                        new AlertDialog(DailyLogsActivity.this).builder()
                                .setTitle(getResources().getString(R.string.common_daily_log_save_note_tip))
                                .setPositiveButton(getResources().getString(R.string.calendar_no_thanks), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        notesDialog.dismiss();
                                    }
                                })
                                .setNegativeButton(getResources().getString(R.string.common_save), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dailyLogsPresenter.onSaveNotes(recordDateStr, text);
                                        notesDialog.dismiss();
                                    }
                                })
                                .setCancelable(false)
                                .show();
                    } else {
                        notesDialog.dismiss();
                    }
                }
            }).show();
            AnalyticsConfigUtils.getInstance().sendAnalyticsEvent("Daily logs", "Notes");

        } else if (id == R.id.tv_chart) {
            // Posts ShowChartMsg, then closes this screen and returns before the AppLog call.
            EventBus.getDefault().post(new ShowChartMsg());
            AnimationUtils.finish(this);
            AnalyticsConfigUtils.getInstance().sendAnalyticsEvent("Daily logs", "My pattern chart");
            return;
        } else if (id == R.id.flow_btn) {
            btnName = "flow_layout";
            // FlowDialog also receives isYJQ and isConfirm as left by the most recent
            // initDailyLogs run.
            new FlowDialog(this, btrecord, isYJQ, isConfirm).builder().setCanceledOnTouchOutside(true).setOnSave(new FlowDialog.OnSaveClickListener() {
                @Override
                public void onSave(int result) {
                    Log.d("flow", "result = " + result);
                    dailyLogsPresenter.onSaveFlow(recordDateStr, result);
                }
            }).show();
        } else {
            return;
        }
        AppLog.i(btnName);
    }
}
