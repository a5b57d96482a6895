/*
 * Shows one day's log entries and lets the user edit each kind of entry through a dialog.
 * onPageCreated reads the day from the launching intent, registers on the EventBus, creates the
 * presenter and binds the views, then calls initDailyLogs. initDailyLogs copies that day's record
 * from MemData into btrecord, sets the flow and ovulation flags, and fills the temperature and
 * ovulation-test rows. The contract callbacks (checkSexState, setWeightData and the rest) write
 * text into the matching rows. Dialog save callbacks hand the user's choice to the presenter keyed
 * by recordDateStr, and refreshViews or a DailyLogsMsg event runs initDailyLogs again so the
 * screen matches the stored data.
 */
package taltedex.eh.com.home.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.taltedex.common.biz.dialog.AlertDialog;
import com.taltedex.taltedex.common.biz.utils.BleUtils;
import com.taltedex.taltedex.common.biz.utils.JumpGrade;
import com.taltedex.taltedex.common.biz.utils.NineCycleWarningUtil;
import com.taltedex.taltedex.common.biz.utils.ResourceRequestUtil;
import com.taltedex.taltedex.common.biz.utils.WebViewUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.MedicineRecord;
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.db.entity.Temperature;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.db.greendao.PregnancyInfoDao;
import taltedex.eh.com.datalibrary.eventBusMsg.DailyLogsMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.HomeToOvulationFragmentMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshUIMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.RequestBLEScanMsg;
import taltedex.eh.com.datalibrary.main.DateState;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.main.UserCoreData;
import taltedex.eh.com.datalibrary.util.AnalyticsConfigUtils;
import taltedex.eh.com.datalibrary.util.TempUtil;
import taltedex.eh.com.home.R;
import taltedex.eh.com.home.contract.DailyLogsContract_1_7_11;
import taltedex.eh.com.home.contract.MedicineContract;
import taltedex.eh.com.home.presenter.DailyLogsPresenter_1_7_11;
import taltedex.eh.com.home.view.dialog.BBTLogDialog;
import taltedex.eh.com.home.view.dialog.CMDialog;
import taltedex.eh.com.home.view.dialog.FlowDialog;
import taltedex.eh.com.home.view.dialog.MedicationDialog;
import taltedex.eh.com.home.view.dialog.MoodsDialog;
import taltedex.eh.com.home.view.dialog.NotesDialog;
import taltedex.eh.com.home.view.dialog.OvulationDayDialog;
import taltedex.eh.com.home.view.dialog.SexDialog;
import taltedex.eh.com.home.view.dialog.SymptomsDialog;
import taltedex.eh.com.home.view.dialog.WeightLogDialog;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AnimationUtils;
import taltedex.eh.com.utillibrary.util.AppUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.FormatUtil;
import taltedex.eh.com.utillibrary.util.LocaleUtil;
import taltedex.eh.com.utillibrary.util.OvulationUtil;

/**
 * Registered with ARouter under this path so other modules can open it by path; the caller passes
 * the day as a Date extra named INTENT_EXTRA_DATE.
 */
@Route(path = "/home/DailyLogsActivity_1_7_11")
public class DailyLogsActivity_1_7_11 extends TopBarBaseActivity implements DailyLogsContract_1_7_11.View, View.OnClickListener, MedicineContract.View {
    /**
     * The day being logged, as taken from the intent; it is also what the presenter receives for
     * loading, weight and temperature saves.
     */
    private Date recordDate;
    /**
     * recordDate in DateUtil's record-date form; used as the key into MemData maps and passed to
     * every per-day save, and its first ten characters are given to the medication dialog.
     */
    private String recordDateStr;
    /**
     * Created in onPageCreated before initDailyLogs runs, because initDailyLogs calls into it.
     */
    private DailyLogsPresenter_1_7_11 dailyLogsPresenter;
    private View sexBtn, moodsBtn, cmBtn, medicationBtn, symptomsBtn, notesBtn, flowBtn;
    private TextView tv_medication,tv_sex, tv_moods, tv_cm, tv_symptoms, tv_note, tv_weight, tv_flow, tv_ovulation, tv_bbt, tv_ovulation_tests;
    private View btn_weight, btn_ovulation, btn_ovulation_tests, btn_bbt;
    /**
     * A fresh copy rebuilt on every initDailyLogs call; the mood, mucus, flow and notes callbacks
     * read it, the dialogs are built from it, and setWeightData writes weight back into it.
     */
    private Btrecord btrecord;
    /**
     * Built once on first tap and reused for later taps, so its save callback is registered a
     * single time.
     */
    private MedicationDialog medicationDialog = null;
    /**
     * Built lazily on the first BBT tap and reused; its callbacks read recordDate and the
     * presenter at the moment they fire.
     */
    private BBTLogDialog bbtLogDialog = null;
    /**
     * Set from the day state in initDailyLogs and after a saved ovulation choice; passed to
     * OvulationDayDialog as its starting value.
     */
    private boolean isOvulationDay = false;
    private boolean isInPregnancy = false;
    /**
     * Both flags are reset and then set from the day state in initDailyLogs, and are passed to
     * FlowDialog.
     */
    private boolean isYJQ = false;
    private boolean isConfirm = false;
    /**
     * Id, value and time of the last temperature in the day's list, cleared and refilled by
     * initDailyLogs and read when the BBT dialog opens with existing data.
     */
    private String lastTemperatureId;
    private Date lastTempTime;
    private String lastTemperature;
    @Override
    protected int getContentLayoutId() {
        return R.layout.home_activity_daily_logs_1_7_11;
    }


    /**
     * Order matters here: the presenter must exist and the views must be bound before
     * initDailyLogs, which calls the presenter and changes row visibility.
     */
    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // With no intent the screen falls back to the current day.
        if (intent != null) {
            // The extra is cast to Date, so the caller must put a java.util.Date under this key.
            recordDate = (Date) intent.getSerializableExtra("INTENT_EXTRA_DATE");
            recordDateStr = DateUtil.getSimpleDateForRecord(recordDate);
        } else {
            recordDate = new Date();
            recordDateStr = DateUtil.getSimpleDateForRecord(recordDate);
        }
        Locale currentLocale = LocaleUtil.getAppLanguage();
        // Formats the title as an abbreviated month and day number in the app language, for
        // example "Mar 5" for March 5 in English.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d", currentLocale);
        setTitle(dateFormat.format(recordDate));
        setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        setNavigationIcon(R.drawable.ic_back, new TopBarBaseActivity.OnClickListener() {
            @Override
            public void onClick() {
                // The back icon closes the screen through AnimationUtils instead of a plain
                // finish.
                AnimationUtils.finish(DailyLogsActivity_1_7_11.this);
            }
        });
        // Registration comes before the first load so DailyLogsMsg posts reach refreshDailyLogs
        // from the start.
        EventBus.getDefault().register(this);
        dailyLogsPresenter = new DailyLogsPresenter_1_7_11(this);
        initViews();

        initDailyLogs(recordDateStr);

        // Logs a screen view under the name "Daily logs" once per creation.
        AnalyticsConfigUtils.getInstance().sendAnalyticsScreen("Daily logs");
    }

    /**
     * Binds every row button to this activity's onClick and keeps references to the text views
     * that the callbacks fill.
     */
    private void initViews() {
        sexBtn = this.findViewById(R.id.sex_btn);
        moodsBtn = this.findViewById(R.id.moods_btn);
        cmBtn = this.findViewById(R.id.cm_btn);
        symptomsBtn = this.findViewById(R.id.symptoms_btn);
        medicationBtn = this.findViewById(R.id.medication_btn);
        notesBtn = this.findViewById(R.id.notes_btn);
        flowBtn = this.findViewById(R.id.flow_btn);
        btn_weight = this.findViewById(R.id.btn_weight);
        btn_ovulation = this.findViewById(R.id.btn_ovulation);
        btn_ovulation_tests = this.findViewById(R.id.btn_ovulation_tests);
        btn_bbt = this.findViewById(R.id.btn_bbt);
        sexBtn.setOnClickListener(this);
        moodsBtn.setOnClickListener(this);
        cmBtn.setOnClickListener(this);
        symptomsBtn.setOnClickListener(this);
        medicationBtn.setOnClickListener(this);
        notesBtn.setOnClickListener(this);
        flowBtn.setOnClickListener(this);
        btn_weight.setOnClickListener(this);
        btn_ovulation.setOnClickListener(this);
        btn_ovulation_tests.setOnClickListener(this);
        btn_bbt.setOnClickListener(this);
        tv_sex = this.findViewById(R.id.tv_sex);
        tv_cm = this.findViewById(R.id.tv_cm);
        tv_symptoms = this.findViewById(R.id.tv_symptoms);
        tv_moods = this.findViewById(R.id.tv_moods);
        tv_medication = this.findViewById(R.id.tv_medication);
        tv_flow = this.findViewById(R.id.tv_flow);
        tv_note = this.findViewById(R.id.tv_note);
        tv_weight = this.findViewById(R.id.tv_weight);
        tv_ovulation = this.findViewById(R.id.tv_ovulation);
        tv_ovulation_tests = this.findViewById(R.id.tv_ovulation_tests);
        tv_bbt = this.findViewById(R.id.tv_bbt);
    }

    /**
     * Runs a query for the current user's undeleted pregnancy records, newest
     * last-menstrual-period first, and returns true on the first record whose range contains the
     * shifted time; an empty result or only null entries give false.
     */
    private boolean isInPregnancy(Date date) {
        // shifted back by 12 hours
        long time = date.getTime() - 12 * 60 * 60 * 1000L;
        boolean isInPregnancy = false;
        QueryBuilder<PregnancyInfo> qb = DBManager.getDaoInstance().getPregnancyInfoDao().queryBuilder().where(PregnancyInfoDao.Properties.User_id.eq(MemData.userId)).where(PregnancyInfoDao.Properties.Deleted.eq(0))
                .orderDesc(PregnancyInfoDao.Properties.Last_menstrual_period_datetime);
        List<PregnancyInfo> pregnancyInfoList = qb.build().list();
        if (null != pregnancyInfoList && pregnancyInfoList.size() > 0) {
            for (int i = 0; i < pregnancyInfoList.size(); i++) {
                PregnancyInfo pregnancyInfo = pregnancyInfoList.get(i);
                if (null == pregnancyInfo) {
                    continue;
                }

                // Both stored datetimes are in seconds, hence the factor of 1000, and both ends
                // are inclusive: with a last-period time of 1,000,000 s the range starts at
                // 1,000,000,000 ms.
                if (time <= pregnancyInfo.getState_datetime() * 1000L && time >= pregnancyInfo.getLast_menstrual_period_datetime() * 1000L) {
                    isInPregnancy = true;
                    break;
                }
            }
        }

        return isInPregnancy;
    }

    /**
     * When Bluetooth is off it shows an error dialog and stops; otherwise it posts a
     * RequestBLEScanMsg for whichever subscriber runs the scan.
     */
    private void checkBle() {
        if (!BleUtils.checkBleEnable()) {
            new AlertDialog(this).showErrorDlg(App.getInstance().getResources().getString(R.string.home_bluetooth_off));
            return;
        }

        EventBus.getDefault().post(new RequestBLEScanMsg());
    }

    /**
     * A granted permission continues to the Bluetooth check; a refusal only shows a toast with the
     * location-permission tip.
     */
    private void onBluetoothPermissionResult(Activity activity, boolean granted) {
        if (granted) {
            checkBle();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.common_permission_open_tip_location), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * If AppUtils.getBluetoothPermission returns true, the permission request runs first and its
     * answer goes to onBluetoothPermissionResult; otherwise, with location services off, a tip
     * dialog is shown whose button runs checkBle, and with them on checkBle runs at once.
     */
    private void reconnectBluetooth(Activity activity, boolean granted) {
        if (AppUtils.getBluetoothPermission(activity)) {
            BleUtils.requestBluetoothPermission(activity, permissionGranted -> onBluetoothPermissionResult(activity, permissionGranted));
        } else {
            if (!AppUtils.isLocationEnable(activity)) {
                BleUtils.showEnableLocationServiceTipDialog(activity, v -> {
                    checkBle();
                });
            } else {
                checkBle();
            }
        }
        sendAnalyticsEvent("Record BBT", "Reconnect device");
    }

    @Override
    public void refreshViews() {
        // Posted to the UI thread because the reload touches views; it also closes the loading
        // dialog opened before a BBT save or edit.
        runOnUiThread(()->{
            initDailyLogs(recordDateStr);
            hideLoading();
        });
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    private void sendAnalyticsEvent(String category, String action) {
    }

    @Override
    public void checkSexState(int mState) {
        // State 1 shows the had-sex text, 0 clears the row, and any other value, for example 2,
        // shows the no-sex text.
        if (null != tv_sex) {
             if (mState == 1) {
                tv_sex.setText(R.string.util_had_sex);
            } else if (mState != 0){
                tv_sex.setText(R.string.common_no_sex);
            }else {
                tv_sex.setText("");
            }
        }


    }


    @Override
    public void checkMedicationState(String mState) {
        AppLog.d("medication: " + mState);


        // The presenter supplies the finished text, so it is shown as given.
        if(null != tv_medication) {
            tv_medication.setText(mState);
        }
    }

    /**
     * The text is built from btrecord's moods value, not from mState; btrecord must already hold
     * the day's copy from initDailyLogs.
     */
    @Override
    public void checkMoodsState(int mState) {
        StringBuilder sb = new StringBuilder();
        int binaryArr[] = new int[6];
        for (int flag = 0; flag < 6; flag++) {
            // Each of the six flags is read from the stored moods value with AppUtils.divideBytes,
            // using 1 as the second argument and the flag index as the third; a result of 1 means
            // that mood is selected.
            binaryArr[flag] = AppUtils.divideBytes(btrecord.getMoods(), 1, flag);
        }
        if (binaryArr[0] == 1) {
            sb.append(getString(R.string.common_happy) + ", ");
        }
        if (binaryArr[1] == 1) {
            sb.append(getString(R.string.common_calm) + ", ");
        }
        if (binaryArr[2] == 1) {
            sb.append(getString(R.string.util_daily_logs_moods_depressed) + ", ");
        }
        if (binaryArr[3] == 1) {
            sb.append(getString(R.string.util_daily_logs_moods_sensitive) + ", ");
        }
        if (binaryArr[4] == 1) {
            sb.append(getString(R.string.util_daily_logs_moods_excited) + ", ");
        }
        if (binaryArr[5] == 1) {
            sb.append(getString(R.string.util_daily_logs_moods_angry) + ", ");
        }
        String moodsStr = "";
        // Each label is followed by ", ", so the last comma is always the trailing separator;
        // cutting there turns, for example, "Happy, Sensitive, " into "Happy, Sensitive".
        if (sb.length() >= 1) {
            moodsStr = sb.toString();
            if (moodsStr.contains(",")) {
                moodsStr = moodsStr.substring(0, moodsStr.lastIndexOf(","));
            }
        }
        AppLog.d("moods: " + moodsStr);
        if (null != tv_moods) {
            tv_moods.setText(moodsStr);
        }
    }

    /**
     * Reads btrecord's stored cervical mucus value rather than mState; values 1 to 5 pick a label
     * and any other value, including 0, leaves the row empty.
     */
    @Override
    public void checkCMState(int mState) {
        String cmStr = "";
        if (btrecord.getCervicalMucus() == 1) {
            cmStr = getString(R.string.util_daily_logs_dry);
        } else if (btrecord.getCervicalMucus() == 2) {
            cmStr = getString(R.string.util_daily_logs_sticky);
        } else if (btrecord.getCervicalMucus() == 3) {
            cmStr = getString(R.string.util_daily_logs_watery);
        } else if (btrecord.getCervicalMucus() == 4) {
            cmStr = getString(R.string.util_daily_logs_raw_eggwhite);
        } else if (btrecord.getCervicalMucus() == 5) {
            cmStr = getString(R.string.util_daily_logs_creamy);
        }
        AppLog.d("cmStr: " + cmStr);
        if (null != tv_cm) {
            tv_cm.setText(cmStr);
        }
    }

    /**
     * Unlike the moods callback this one decodes the passed value: each index 0 to 13 goes to
     * AppUtils.divideBytesLong, and a result of 1 adds that symptom in the fixed order below.
     */
    @Override
    public void checkSymptomsState(final long mState) {
        StringBuilder sb = new StringBuilder();
        int acneResult = AppUtils.divideBytesLong(mState, 0);
        int backacheResult = AppUtils.divideBytesLong(mState, 1);
        int fatigueResult = AppUtils.divideBytesLong(mState, 2);
        int headacheResult = AppUtils.divideBytesLong(mState, 3);
        int dizzinessResult = AppUtils.divideBytesLong(mState, 4);
        int hotFlashResult = AppUtils.divideBytesLong(mState, 5);
        int vomitousResult = AppUtils.divideBytesLong(mState, 6);
        int insomniaResult = AppUtils.divideBytesLong(mState, 7);
        int indigestionResult = AppUtils.divideBytesLong(mState, 8);
        int soreBreastsResult = AppUtils.divideBytesLong(mState, 9);
        int cramp1Result = AppUtils.divideBytesLong(mState, 10);
        int bloatingResult = AppUtils.divideBytesLong(mState, 11);
        int constipationResult = AppUtils.divideBytesLong(mState, 12);
        int diarrheaResult = AppUtils.divideBytesLong(mState, 13);
        if (acneResult == 1) {
            sb.append(getString(R.string.util_daily_logs_symptoms_acne) + ", ");
        }
        if (backacheResult == 1) {
            sb.append(getString(R.string.util_daily_logs_symptoms_backache) + ", ");
        }
        if (fatigueResult == 1) {
            sb.append(getString(R.string.util_daily_logs_symptoms_fatigue) + ", ");
        }
        if (headacheResult == 1) {
            sb.append(getString(R.string.util_daily_logs_symptoms_headache) + ", ");
        }
        if (dizzinessResult == 1) {
            sb.append(getString(R.string.util_daily_logs_symptoms_dizziness) + ", ");
        }
        if (hotFlashResult == 1) {
            sb.append(getString(R.string.util_daily_logs_symptoms_hot_flash) + ", ");
        }
        if (vomitousResult == 1) {
            sb.append(getString(R.string.util_daily_logs_symptoms_vomitous) + ", ");
        }
        if (insomniaResult == 1) {
            sb.append(getString(R.string.util_daily_logs_symptoms_insomnia) + ", ");
        }
        if (indigestionResult == 1) {
            sb.append(getString(R.string.util_daily_logs_symptoms_indigestion) + ", ");
        }
        if (soreBreastsResult == 1) {
            sb.append(getString(R.string.util_daily_logs_symptoms_sore_breasts) + ", ");
        }
        if (cramp1Result == 1) {
            sb.append(getString(R.string.util_daily_logs_symptoms_cramps) + ", ");
        }
        if (bloatingResult == 1) {
            sb.append(getString(R.string.util_daily_logs_symptoms_bloating) + ", ");
        }
        if (constipationResult == 1) {
            sb.append(getString(R.string.util_daily_logs_symptoms_constipation) + ", ");
        }
        if (diarrheaResult == 1) {
            sb.append(getString(R.string.util_daily_logs_symptoms_diarrhea) + ", ");
        }

        String symptomsStr = "";
        // Same trimming as for moods: if only indices 2 and 3 return 1, the text reads "<fatigue>,
        // <headache>" without the trailing comma.
        if (sb.length() >= 1) {
            symptomsStr = sb.toString();
            if (symptomsStr.contains(",")) {
                symptomsStr = symptomsStr.substring(0, symptomsStr.lastIndexOf(","));
            }
        }

        AppLog.d("symptoms: " + symptomsStr);
        if (null != tv_symptoms) {
            tv_symptoms.setText(symptomsStr);
        }
    }

    /**
     * Reads flags 1 to 5 of btrecord's period value into positions 0 to 4; only flags 2 to 5 pick
     * the text.
     */
    @Override
    public void checkFlowSpottingState(int mState) {
        String flowStr = "";
        int binaryArr[] = new int[5];
        for (int flag = 1; flag < 6; flag++) {
            binaryArr[flag - 1] = AppUtils.divideBytes(btrecord.getPeriod_property(), 1, flag);
        }
        // The first match wins in the order spotting, light, medium, heavy, so flags 3 and 5
        // together show light.
        if (binaryArr[1] == 1) {
            flowStr = getString(R.string.util_daily_logs_spotting);
        } else if (binaryArr[2] == 1) {
            flowStr = getString(R.string.util_daily_logs_light);
        } else if (binaryArr[3] == 1) {
            flowStr = getString(R.string.util_daily_logs_medium);
        } else if (binaryArr[4] == 1) {
            flowStr = getString(R.string.util_daily_logs_heavy);
        }
        AppLog.d("flow: " + flowStr);
        if (null != tv_flow) {
            tv_flow.setText(flowStr);
        }
    }

    /**
     * Shows the note text the presenter passes in.
     */
    @Override
    public void checkNodeState(String mState) {
        AppLog.d("node: " + mState);
        if (null != tv_note) {
            tv_note.setText(mState + "");
        }
    }

    /**
     * Dispatches by view id; every save callback sends the user's choice to the presenter together
     * with recordDateStr, except weight, which passes recordDate.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.sex_btn) {
           logSex();
        } else if (view.getId() == R.id.moods_btn) {
            // The dialog gets btrecord so it can start from the stored moods.
            new MoodsDialog(this, btrecord).builder().setCanceledOnTouchOutside(true).setOnSave(new MoodsDialog.OnSaveClickListener() {
                @Override
                public void onSave(int moodsResult) {
                    dailyLogsPresenter.onSaveMoods(recordDateStr, moodsResult);
                }
            }).show();
            AnalyticsConfigUtils.getInstance().sendAnalyticsEvent("Daily logs", "Moods");
            AppLog.i("moods_layout");
        } else if (view.getId() == R.id.cm_btn) {
            new CMDialog(this, btrecord).builder().setCanceledOnTouchOutside(true).setOnSave(new CMDialog.OnSaveClickListener() {
                @Override
                public void onSave(int cmResult) {
                    dailyLogsPresenter.onSaveCM(recordDateStr, cmResult);
                }
            }).show();
            AppLog.i("cm_layout");
        } else if (view.getId() == R.id.medication_btn) {
            // The null check on the saved list means a dialog closed without records sends nothing
            // to the presenter.
            if(null == medicationDialog) {
                medicationDialog = new MedicationDialog(this).builder().setCanceledOnTouchOutside(true).setOnSave(new MedicationDialog.OnSaveClickListener() {
                    @Override
                    public void onSave(List<MedicineRecord> pRecords) {
                        if(null != pRecords) {
                            dailyLogsPresenter.onMedicationClick(pRecords);
                        }
                    }
                });
            }
            // Only the first ten characters of recordDateStr are passed, so recordDateStr must be
            // at least that long or substring throws.
            medicationDialog.show(recordDateStr.substring(0, 10));
            AppLog.i("medication_records_layout");
        } else if (view.getId() == R.id.symptoms_btn) {
            new SymptomsDialog(this, btrecord).builder().setCanceledOnTouchOutside(true).setOnSave(new SymptomsDialog.OnSaveClickListener() {
                @Override
                public void onSave(int symptomsResult) {
                    dailyLogsPresenter.onSaveSymptoms(recordDateStr, symptomsResult);
                }
            }).show();
            AppLog.i("symptoms_layout");
        } else if (view.getId() == R.id.notes_btn) {
            // Kept in a final local so the unsaved-note prompt below can close it.
            final NotesDialog notesDialog = new NotesDialog(this, btrecord);
            // Tapping outside does not close this dialog, so typed text is only lost through the
            // cancel path below.
            notesDialog.builder().setCanceledOnTouchOutside(false).setOnSave(new NotesDialog.OnSaveClickListener() {
                @Override
                public void onSave(String notes) {
                    dailyLogsPresenter.onSaveNotes(recordDateStr, notes);
                }
            }).setonCancel(new NotesDialog.OnCancelClickListener() {
                @Override
                public void onCancel(final String content) {
                    // With no stored note, any typed text triggers a prompt: the positive button
                    // discards it and the negative button saves it, then both close the notes
                    // dialog.
                    if (btrecord.getNotes() == null && content.length() > 0) {
                        new AlertDialog(DailyLogsActivity_1_7_11.this).builder().setTitle(getResources().getString(R.string.common_daily_log_save_note_tip))
                                .setPositiveButton(getResources().getString(R.string.calendar_no_thanks), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        notesDialog.dismiss();
                                    }
                                })
                                .setNegativeButton(getResources().getString(R.string.common_save), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dailyLogsPresenter.onSaveNotes(recordDateStr, content);
                                        notesDialog.dismiss();
                                    }
                                })
                                .setCancelable(false)
                                .show();
                    } else if (btrecord.getNotes() != null && !btrecord.getNotes().equals(content)) {
                        new AlertDialog(DailyLogsActivity_1_7_11.this).builder().setTitle(getResources().getString(R.string.common_daily_log_save_note_tip))
                                .setPositiveButton(getResources().getString(R.string.calendar_no_thanks), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        notesDialog.dismiss();
                                    }
                                })
                                .setNegativeButton(getResources().getString(R.string.common_save), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dailyLogsPresenter.onSaveNotes(recordDateStr, content);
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
            AppLog.i("notes_layout");
        } else if (view.getId() == R.id.flow_btn) {
            // isYJQ and isConfirm come from the last initDailyLogs run, so the dialog reflects the
            // day state as it was loaded.
            new FlowDialog(this, btrecord, isYJQ, isConfirm).builder().setCanceledOnTouchOutside(true).setOnSave(new FlowDialog.OnSaveClickListener() {
                @Override
                public void onSave(int flowResult) {
                    Log.d("flow", "result = " + flowResult);
                    dailyLogsPresenter.onSaveFlow(recordDateStr, flowResult);
                }
            }).show();
            AnalyticsConfigUtils.getInstance().sendAnalyticsEvent("Daily logs", "Flow & Spotting");
            AppLog.i("flow_layout");
        } else if (view.getId() == R.id.btn_weight) {
            AppLog.i("录入体重");
            // Returns early without opening the dialog if there is no presenter to save to.
            if (dailyLogsPresenter == null) {
                return;
            }

            new WeightLogDialog(this, btrecord).builder().setCanceledOnTouchOutside(true).setOnSave(new WeightLogDialog.OnSaveClickListener() {
                @Override
                public void onSave(int unit, float weight) {
                    // Weight is stored by Date, not by the record-date string.
                    dailyLogsPresenter.logWeight(recordDate, unit, weight);
                }
            }).show();
        } else if (view.getId() == R.id.btn_ovulation) {
            new OvulationDayDialog(this, isOvulationDay).builder().setCanceledOnTouchOutside(true).setOnSave(new OvulationDayDialog.OnSaveClickListener() {
                @Override
                public void onSave(int result) {
                    // Result 1 saves the day as an ovulation day, 2 saves it as not one, and any
                    // other value saves nothing.
                    switch (result) {
                        case 1: {
                            dailyLogsPresenter.saveOvulationDaySelectionResult(recordDateStr, true);
                            break;
                        }
                        case 2: {
                            dailyLogsPresenter.saveOvulationDaySelectionResult(recordDateStr, false);
                            break;
                        }
                    }
                }
            }).show();
            AppLog.i("sex_layout");
        } else if (view.getId() == R.id.btn_ovulation_tests) { // Ovulation tests
            // Closes this screen before posting, so the HomeToOvulationFragmentMsg with argument 1
            // is handled by a subscriber elsewhere.
            finish();
            EventBus.getDefault().post(new HomeToOvulationFragmentMsg(1));
        } else if (view.getId() == R.id.btn_bbt) { // BBT
            if (bbtLogDialog == null) {
                bbtLogDialog = new BBTLogDialog(this).builder();
                bbtLogDialog.setCallback(new BBTLogDialog.OnSaveClickListener() {
                    @Override
                    public void onSaveBBT(int tempValue, String tempId, long time) {
                        AppLog.d("save bbt temperature：" + tempValue + " temperatureId：" + tempId + " logTime：" + time);
                        // A measurement time later than now is refused with a toast and nothing is
                        // saved.
                        if (time > System.currentTimeMillis()) {
                            FormatUtil.showToast(DailyLogsActivity_1_7_11.this, getResources().getString(R.string.common_your_cannot_edit_future_data), Toast.LENGTH_SHORT);
                            return ;
                        }
                        // tempValue arrives in hundredths: 3672 becomes 36.72 and is formatted as
                        // "36.72"; Locale.ENGLISH keeps the decimal point whatever the device
                        // language.
                        float temp = (float) tempValue / 100;
                        String bbt = String.format(Locale.ENGLISH, "%.2f", temp);
                        float bbtFloatValue = TempUtil.getSavingTemp(bbt);
                        double fahrenheit = bbtFloatValue;
                        // The converted value must be above MemData.mixFahrenheit() and at most
                        // MemData.maxFahrenheit(); anything outside shows the invalid-temperature
                        // error instead of saving.
                        if(fahrenheit > MemData.mixFahrenheit() && fahrenheit <= MemData.maxFahrenheit()) {
                            // The loading dialog opened here is closed by refreshViews.
                            showLoading();
                            // A null id means no existing reading is being edited, so a new
                            // temperature is saved; otherwise the reading with that id is edited.
                            if (tempId == null) {
                                dailyLogsPresenter.saveBBTTemperature(new Date(time), String.valueOf(bbtFloatValue));
                                AppLog.i("新加BBT time " + time + " 手动添加温度 " + bbtFloatValue);
                            } else {
                                dailyLogsPresenter.editBBTTemperature(tempId, new Date(time), String.valueOf(bbtFloatValue));
                                AppLog.i("点击编辑BBT time " + time + " 温度 " + bbtFloatValue);
                            }
                        } else {
                            new AlertDialog(DailyLogsActivity_1_7_11.this).showErrorDlg(getResources().getString(R.string.home_invalid_temperature));
                        }

                    }

                    @Override
                    public void onStateClick(int i) {
                        // State 0 starts the device pairing flow, 1 opens the devices screen with
                        // the connected MAC, and any other value opens the BBT web page in full
                        // screen.
                        if (i == 0) {
                            showBBTPairDeviceDlg();
                        } else if (i == 1) {
                            ARouter.getInstance().build("/profile/DevicesActivity")
                                    .withString("hardware_mac", MemData.connDeviceMac)
                                    .withTransition(R.anim.profile_slide_in_right, R.anim.profile_slide_out_left)
                                    .navigation(DailyLogsActivity_1_7_11.this);
                        } else {
                            WebViewUtil.gotoFullScreenWebView(DailyLogsActivity_1_7_11.this, ResourceRequestUtil.instance.getUsableH5Path(ResourceRequestUtil.LOCAL_BBT_LANDING));
                        }
                    }
                });
            }

            if (dailyLogsPresenter != null) {
                // When the presenter reports a temperature for the day, the dialog opens with the
                // last reading that initDailyLogs stored in lastTemperature, lastTemperatureId and
                // lastTempTime.
                if (dailyLogsPresenter.hasTemp(recordDate) != null) {
                    bbtLogDialog.showHaveData(String.valueOf(TempUtil.getPolishedTemp(lastTemperature)), lastTemperatureId, lastTempTime.getTime());
                } else {
                    // Without a reading, today's log defaults the time to now and any other day
                    // uses recordDate's own time.
                    if (recordDateStr.equals(DateUtil.getSimpleDateForRecord(new Date()))) {
                        bbtLogDialog.showNoData(System.currentTimeMillis());
                    } else {
                        bbtLogDialog.showNoData(recordDate.getTime());
                    }
                }
            }

            AppLog.i("录入BBT");
        }
    }

    /**
     * The choice is held in mSexResult and saved only after NineCycleWarningUtil calls back with
     * needCheck true; with false nothing is saved.
     */
    private void logSex() {
        new SexDialog(DailyLogsActivity_1_7_11.this,btrecord).builder().setCanceledOnTouchOutside(true).setOnSave(new SexDialog.OnSaveClickListener() {
            @Override
            public void onSave(int sexResult) {
                mSexResult = sexResult;
                NineCycleWarningUtil.getInstance().checkWarningTipDialog(DailyLogsActivity_1_7_11.this, recordDate.getTime(),
                        new NineCycleWarningUtil.CheckWarningTipCallback() {
                            @Override
                            public void checkWarning(boolean needCheck) {
                                if (!needCheck) return;
                                dailyLogsPresenter.onSaveSex(recordDateStr, mSexResult);
                            }
                        });
            }
        }
        ).show();
        AppLog.i("sex_layout");
    }
    /**
     * Holds the latest sex choice between the dialog's save and the asynchronous warning callback.
     */
    private int mSexResult = 0;

    /**
     * Weights above 1 get a plural unit by appending "s", weights in (0, 1] a singular one, and
     * zero or less leave the row empty; unit 1 means kg and any other value lb, so 55.5 with unit
     * 1 shows "55.5 " plus the kg label plus "s".
     */
    @Override
    public void setWeightData(int unit, float weight) {
        AppLog.d("Weight: " + unit + " - " + weight);
        String tv_weight_str = "";
        if (weight > 1.0f) {
            tv_weight_str = weight + " " + (unit == 1 ? (getString(R.string.home_kg) + "s") : (getString(R.string.home_lb) + "s"));
        } else if (weight > 0.0f) {
            tv_weight_str = weight + " " + (unit == 1 ? getString(R.string.home_kg) : getString(R.string.home_lb));
        }
        tv_weight.setText(tv_weight_str);
        // Keeps btrecord, which the weight dialog is built from, in step with the value just
        // shown.
        btrecord.setPregnancyWeightUnit(unit);
        btrecord.setPregnancyWeight(weight);
    }

    @Override
    public void onSavedOvulationDaySelectionResult(int result) {
        // Result 1 marks the day, updates the row, triggers JumpGrade frame 3 for this day and
        // sends an analytics event; 2 clears the mark; any other value changes nothing.
        switch (result) {
            case 1: {
                isOvulationDay = true;
                tv_ovulation.setText(getString(R.string.common_yes));
                new JumpGrade(DailyLogsActivity_1_7_11.this).setFrameSwitch(3, recordDateStr);
                AnalyticsConfigUtils.getInstance().sendAnalyticsEvent("Calendar-tap date", "Ovulation day Save");
                break;
            }
            case 2: {
                isOvulationDay = false;
                tv_ovulation.setText(getString(R.string.util_no));
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Posts RefreshUIMsg before teardown so subscribers can reload after edits made here; the
        // presenter is destroyed after the base class.
        EventBus.getDefault().post(new RefreshUIMsg());
        super.onDestroy();
        dailyLogsPresenter.destroy();
    }

    /**
     * Rebuilds all screen state for the day: copies the listed fields from the first MemData
     * record whose date equals the argument, leaving btrecord at its defaults when none matches,
     * then asks the presenter to load by recordDate.
     */
    private void initDailyLogs(String date) {
        btrecord = new Btrecord();
        List<Btrecord> btrecordList = MemData.getBtrecordList();

        for (int i = 0; i < btrecordList.size(); i++) {
            if (date.equals(btrecordList.get(i).getRecord_date())) {
                btrecord.setHadSex(btrecordList.get(i).getHadSex());
                btrecord.setMoods(btrecordList.get(i).getMoods());
                btrecord.setCervicalMucus(btrecordList.get(i).getCervicalMucus());
                btrecord.setSymptoms(btrecordList.get(i).getSymptoms());
                btrecord.setNotes(btrecordList.get(i).getNotes());
                btrecord.setPeriod_property(btrecordList.get(i).getPeriod_property());

                btrecord.setCervicalAmount(btrecordList.get(i).getCervicalAmount());
                btrecord.setCervicalPosition(btrecordList.get(i).getCervicalPosition());
                btrecord.setCervicalOpenness(btrecordList.get(i).getCervicalOpenness());
                btrecord.setCervicalTexture(btrecordList.get(i).getCervicalTexture());

                btrecord.setFerning(btrecordList.get(i).getFerning());
                btrecord.setSymptomLv(btrecordList.get(i).getSymptomLv());

                btrecord.setOthers(btrecordList.get(i).getOthers());
                btrecord.setSleepTime(btrecordList.get(i).getSleepTime());
                btrecord.setExercise(btrecordList.get(i).getExercise());
                btrecord.setExerciseTime(btrecordList.get(i).getExerciseTime());
                btrecord.setAidedInsemination(btrecordList.get(i).getAidedInsemination());
                btrecord.setDietarySupplement(btrecordList.get(i).getDietarySupplement());
                break;
            }
        }

        // The presenter receives the recordDate field, not the date argument; callers pass
        // recordDateStr, so both name the same day.
        dailyLogsPresenter.initDailyLogs(recordDate);
        DateState state = MemData.dateStatusMap.get(date);
        // "yjq" sets isYJQ and takes isConfirm from isClick(). "plr" marks the day as an ovulation
        // day. Any other state leaves these flags false.
        isYJQ = false;
        isConfirm = false;
        isOvulationDay = false;
        if (state != null && !TextUtils.isEmpty(state.getState())) {
            String str = state.getState();
            if ("yjq".equals(str)) {
                isYJQ = true;
                isConfirm = state.isClick();
            } else if ("plr".equals(str)) {
                isOvulationDay = true;
            }
        }
        // A day inside a pregnancy shows the weight row and hides the ovulation row; any other day
        // does the reverse and shows yes or no from isOvulationDay.
        isInPregnancy = isInPregnancy(recordDate);
        if (isInPregnancy) {
            btn_weight.setVisibility(View.VISIBLE);
            btn_ovulation.setVisibility(View.GONE);
        } else {
            btn_weight.setVisibility(View.GONE);
            btn_ovulation.setVisibility(View.VISIBLE);
            tv_ovulation.setText(isOvulationDay ? getString(R.string.common_yes) : getString(R.string.util_no));
        }

        //temperature
        try {
            AppLog.d("displayBBTTemp");
            // Cleared first so a day without readings opens the BBT dialog without an earlier
            // day's values.
            lastTemperature = "";
            lastTemperatureId = "";
            lastTempTime = null;
            Map<String, Btrecord> btrecordMap = MemData.getTimeBtrecordMap();

            if (btrecordMap != null && btrecordMap.size() != 0) {
                // This local shadows the btrecord field; it comes from the time-keyed map and
                // carries the temperature list, which the field copy above does not.
                Btrecord btrecord = btrecordMap.get(DateUtil.getSimpleDateForRecord(recordDate));

                if (null != btrecord) {
                    List<Temperature> temperatureList = btrecord.getTemperatureList();
                    if (null != temperatureList && temperatureList.size() > 0) {
                        // The last entry in the list is taken as the day's reading and also fills
                        // the fields the BBT dialog uses.
                        lastTemperature = temperatureList.get(temperatureList.size() - 1).getTemperature();
                        lastTemperatureId = temperatureList.get(temperatureList.size() - 1).getTemp_id();
                        lastTempTime = DateUtil.parseString(temperatureList.get(temperatureList.size() - 1).getMeasure_date());
                        AppLog.d("temperature：" + lastTemperature + " time: " + lastTempTime );
                        tv_bbt.setText("" + TempUtil.getPolishedTempForHome(temperatureList.get(temperatureList.size() - 1).getTemperature()));
                    } else {
                        tv_bbt.setText("");
                    }
                } else {
                    tv_bbt.setText("");
                }
            } else {
                tv_bbt.setText("");
            }
        } catch (Exception e) {

        }

        // ovulation tests: highest ratio among the test strips of this day
        List<UserCoreData> userCoreDataList = MemData.getUserCoreDataList();

        // Gathers the test strips of every UserCoreData entry into one list, skipping entries
        // without strips.
        List<TestStrip> testStripList = new ArrayList<>();
        DecimalFormat decimalFormat = new DecimalFormat("0.##", new DecimalFormatSymbols(LocaleUtil.getAppLanguage()));
        for (int i = 0; i < userCoreDataList.size(); i++) {
            if (userCoreDataList.get(i).getTestStripList() != null) {
                testStripList.addAll(userCoreDataList.get(i).getTestStripList());
            }
        }

        // testResult starts at -1 so the first matching strip with a ratio of 0 or more becomes
        // the maximum; equal ratios keep the earlier strip.
        int testType = 0;
        int maxTestType = 0;
        double testResult = -1;
        for (int i = 0; i < testStripList.size(); i++) {
            if (recordDateStr.equals(DateUtil.getDate12(testStripList.get(i).getTest_date()))) {
                double f = OvulationUtil.getRatio(testStripList.get(i).getAutoT(), testStripList.get(i).getAutoC(), testStripList.get(i).getManualT(), testStripList.get(i).getManualC());

                // Types 1 and 5 show the raw ratio and type 4 shows a level; any other type keeps
                // the testType of the previous matching strip.
                if (testStripList.get(i).getType() == 1 || testStripList.get(i).getType() == 5) {
                    testType = 0;
                } else if (testStripList.get(i).getType() == 4) {
                    testType = 1;
                }
                // For ratios 0.8 (type 1) and 1.25 (type 4), 1.25 wins with testType 1, so the row
                // shows OvulationUtil.getLevel(1.25).
                if (f > testResult) {
                    testResult = f;
                    maxTestType = testType;
                }
            }
        }

        // With no matching strip the row is left as it was; the "0.##" format shows at most two
        // decimals, so 2.0 appears as "2".
        if (testResult >= 0) {
            if (maxTestType == 0) {
                tv_ovulation_tests.setText(decimalFormat.format(testResult));
            } else {
                tv_ovulation_tests.setText(decimalFormat.format(OvulationUtil.getLevel(testResult)));
            }
        }
    }

    /**
     * Reloads the day from MemData whenever a DailyLogsMsg is posted.
     */
    @Subcriber
    private void refreshDailyLogs(DailyLogsMsg eventbus) {
        initDailyLogs(recordDateStr);
    }

    public void showBBTPairDeviceDlg() {
        // BleUtils.recordBBT's result is passed on to reconnectBluetooth along with this activity.
        BleUtils.recordBBT(this, granted -> reconnectBluetooth(this, granted));
    }

    @Override
    public void showSetPeriodDaysTipsDialog() {
        // Closes any loading dialog before showing the tip; the OK button only closes it.
        dismissLoadingDialog();
        new AlertDialog(this).builder()
                .setTitle(getResources().getString(R.string.common_tip))
                .setMsg(getResources().getString(R.string.home_dialog_tips_set_period_days))
                .setCancelable(true)
                .setPositiveButton(getResources().getString(R.string.common_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .show();
    }

    @Override
    public void showResetPeriodTipsDialog() {
        // Closes the loading dialog first; the positive button only closes the prompt, while the
        // negative button opens the period editor with the enter animation.
        dismissLoadingDialog();
        new AlertDialog(this).builder()
                .setTitle(getResources().getString(R.string.home_dialog_title_are_you_sure))
                .setMsg(getResources().getString(R.string.home_dialog_check_ovulation_day))
                .setPositiveButton(getResources().getString(R.string.common_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setNegativeButton(getResources().getString(R.string.home_dialog_reset_period), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/maincalendar/EditPeriodActivity").navigation();
                        AnimationUtils.enter(DailyLogsActivity_1_7_11.this);
                    }
                })
                .setCancelable(true)
                .show();
    }
}
