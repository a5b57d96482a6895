/*
 * Presenter for a daily log page that fills the view from in-memory Btrecord data, saves each log
 * item through DailyLogsModel, medicines through MedicineModel and temperatures through
 * NewBBTModel, and decides how an ovulation-day choice is stored. It registers with EventBus when
 * built and is unregistered by destroy; while registered, each RefreshMedicineMsg rebuilds the
 * medicine summary for the last date given to initMedicationBeanMsg. NewBBTModel is built with
 * this presenter as its OperationCallback.
 */
package taltedex.eh.com.home.presenter;

import android.text.TextUtils;

import com.taltedex.taltedex.common.biz.utils.NewBBTModel;
import com.taltedex.taltedex.common.biz.utils.data.DataSynchronizationManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.MedicineInfo;
import taltedex.eh.com.datalibrary.db.entity.MedicineRecord;
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.db.entity.Temperature;
import taltedex.eh.com.datalibrary.db.greendao.BtrecordDao;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshMedicineMsg;
import taltedex.eh.com.datalibrary.main.CycleStartAndEnd;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.home.contract.DailyLogsContract_1_7_11;
import taltedex.eh.com.home.model.DailyLogsModel;
import taltedex.eh.com.home.model.MedicineModel;
import taltedex.eh.com.home.model.PregnancyModel;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class DailyLogsPresenter_1_7_11 implements DailyLogsContract_1_7_11.Presenter, NewBBTModel.OperationCallback {

    private DailyLogsContract_1_7_11.View view;
    private DailyLogsModel model;
    private MedicineModel medicineModel;
    private NewBBTModel newBBTModel;
    /**
     * Records of the date last summarised, reassigned with the model's result on every summary.
     */
    private List<MedicineRecord> medicineRecordsList = new ArrayList<>();
    /**
     * Last date passed to initMedicationBeanMsg; refreshMedicineTableView reuses it, and while it
     * is still null an event leaves the summary untouched.
     */
    private String dateStr;

    public DailyLogsPresenter_1_7_11(DailyLogsContract_1_7_11.View view) {
        this.view = view;
        model = new DailyLogsModel();
        medicineModel = new MedicineModel();
        newBBTModel = new NewBBTModel(this);
        // Must be matched by destroy, which unregisters; until then RefreshMedicineMsg events
        // reach refreshMedicineTableView.
        EventBus.getDefault().register(this);
    }

    /**
     * True only when the cycle containing date has a non-empty start date whose millisecond value,
     * divided by 1000, exceeds 14400; an empty start date gives false.
     */
    private boolean checkCycleStart(String date) {
        String cycleStartDate = new CycleStartAndEnd().getCycleStartAndEnd(date).getCycleStartDate();
        if (cycleStartDate.length() > 0) {
            Long startDateTime = DateUtil.stringDateToLong(cycleStartDate) / 1000;
            if (startDateTime > 14400) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Builds a comma-separated list of the names of medicines recorded on dateStr and hands it to
     * the view. Names follow the order of MemData's medicine list, one entry per matching record,
     * so a medicine with two records that day appears twice. dateStr needs at least 10 characters,
     * because only its first 10 go to the model.
     */
    private void initMedicationBeanMsg(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return;
        }
        // Stored before the lookup so a later RefreshMedicineMsg repeats it for the same day.
        this.dateStr = dateStr;
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(dateStr)) {
            medicineRecordsList.clear();
            /* 包含除了删除药与停止服药以后的药品记录 */
            medicineRecordsList = medicineModel.getUnDeleteDayMedicineRecord(dateStr.substring(0, 10));
            List<MedicineInfo> temMedicineInfoList = MemData.getMedicineInfoList();
            if (temMedicineInfoList != null) {
                for (int i = 0; i < temMedicineInfoList.size(); i++) {
                    MedicineInfo medicineInfo = temMedicineInfoList.get(i);
                    if (medicineRecordsList != null) {
                        for (int j = 0; j < medicineRecordsList.size(); j++) {
                            MedicineRecord medicineRecord = medicineRecordsList.get(j);
                            if (medicineInfo.getMedicineId().equals(medicineRecord.getMedicineId())) {
                                /* 获取该日期的药品列表 */
                                stringBuilder.append(medicineInfo.getName());
                                stringBuilder.append(", ");
                            }
                        }
                    }
                }
            }
        }
        String medicationData = stringBuilder.toString();
        if (!TextUtils.isEmpty(medicationData)) {
            // Every name is followed by ", ", so the text is cut at its last comma: "Folic acid,
            // Aspirin, " becomes "Folic acid, Aspirin".
            if (medicationData.contains(",")) {

                if (view != null) {
                    view.checkMedicationState(medicationData.substring(0, medicationData.lastIndexOf(",")));
                }
            } else {
                if (view != null) {
                    view.checkMedicationState(medicationData);
                }
            }
        } else {
            // No match, or no medicine list, still updates the view, with an empty string.
            if (view != null) {
                view.checkMedicationState("");
            }
        }
    }

    /**
     * Used when the day's cycle has no valid start. Loads or creates the day's Btrecord for
     * MemData.userId. Choosing to add ovulation shows the set-period tips dialog and returns
     * false. Removing it on a day whose status is "plr" sets confirm_ovulation and sync type to 0
     * and returns true. Every other case returns false. The record is inserted or replaced and
     * uploadDailyLogData is called on every path, even when nothing changed.
     */
    private boolean pastDayEdit(String date, boolean isAddYOvulation) {
        boolean isEdited = true;
        boolean isNotMenses = MemData.dateStatusMap.get(date) != null && "plr".equals(MemData.dateStatusMap.get(date).getState());
        Btrecord brd = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                .where(BtrecordDao.Properties.Record_date.eq(date)).build().unique();
        // A day with no record gets a new one with a random UUID record id and today's edit date,
        // so the insertOrReplace below creates it.
        if (brd == null) {
            brd = new Btrecord();
            brd.setUser_id(MemData.userId);
            brd.setRecord_date(date);
            brd.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
            brd.setRecord_id(UUID.randomUUID().toString());
        }
        if (isAddYOvulation) {
            view.showSetPeriodDaysTipsDialog();
            isEdited = false;
        } else if (isNotMenses && !isAddYOvulation) {
            brd.setConfirm_ovulation(0);
            brd.setSyncType(0);
        } else {
            isEdited = false;
        }
        DBManager.getDaoInstance().getBtrecordDao().insertOrReplace(brd);
        new DataSynchronizationManager().uploadDailyLogData();
        return isEdited;
    }

    @Subcriber
    private void refreshMedicineTableView(RefreshMedicineMsg refreshMedicineMsg) {
        // Loading is shown around the rebuild of the medicine summary for the stored dateStr.
        view.showLoading();
        initMedicationBeanMsg(dateStr);
        view.hideLoading();
    }

    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void editBBTTemperature(String oriTime, Date orgTemp, String currentTemp) {
        newBBTModel.EditBBTTemperature(oriTime, orgTemp, currentTemp);
    }

    @Override
    public PregnancyInfo getActivePregnancyInfo() {
        List<PregnancyInfo> pregnancyInfo = new PregnancyModel().getPregnancyInfo();
        if (null != pregnancyInfo && pregnancyInfo.size() > 0) {
            PregnancyInfo p = pregnancyInfo.get(0);
            if (p.getState() == 1) {
                return p;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Looks up MemData's time-to-Btrecord map by DateUtil.getDate12(date) and returns the last
     * Temperature in that day's list, or null when there is no record or its list is null or
     * empty.
     */
    @Override
    public Temperature hasTemp(Date date) {
        String recordDate = DateUtil.getDate12(date);
        AppLog.i("home hasTemp date" + date.getTime());
        Btrecord btRecord = MemData.getTimeBtrecordMap().get(recordDate);
        List<Temperature> temperatureList;
        if (btRecord != null) {
            AppLog.i("home hasTemp btRecord" + btRecord.getRecord_date());
            temperatureList = btRecord.getTemperatureList();
            AppLog.i("home hasTemp btRecord" + temperatureList);
            if (temperatureList != null && temperatureList.size() > 0) {
                return temperatureList.get(temperatureList.size() - 1);
            } else {
                return null;
            }
        } else {
            AppLog.i("home hasTemp btRecord 空");
            return null;
        }
    }

    /**
     * Finds the first in-memory Btrecord whose record date matches date and copies it into a fresh
     * Btrecord, so a day without a record shows an empty record's default values. Each check
     * method then gets that day's value, a null note becomes an empty string, and the medicine
     * summary is rebuilt for the same date. Any exception is logged and swallowed, which can leave
     * the view only partly filled.
     */
    @Override
    public void initDailyLogs(Date date) {
        AppLog.d("initDailyLogs begin");
        try {
            String selectedDate = DateUtil.getSimpleDateForRecord(date);
            Btrecord newBtrecord = new Btrecord();
            List<Btrecord> btrecordList = MemData.getBtrecordList();
            for (int i = 0; i < btrecordList.size(); i++) {
                if (selectedDate.equals(btrecordList.get(i).getRecord_date())) {
                    newBtrecord.setBtRecordData(btrecordList.get(i));
                    break;
                }
            }
            if (view != null) {
                view.checkSexState(newBtrecord.getHadSex());
                view.checkCMState(newBtrecord.getCervicalMucus());
                view.checkSymptomsState(newBtrecord.getSymptoms());
                view.checkMoodsState(newBtrecord.getMoods());
                view.checkFlowSpottingState(newBtrecord.getPeriod_property());
                String note = newBtrecord.getNotes() == null ? "" : newBtrecord.getNotes();
                view.checkNodeState(note);

                view.setWeightData(newBtrecord.getPregnancyWeightUnit(), newBtrecord.getPregnancyWeight());
            }
            // Runs even with a null view, and makes selectedDate the date reused by later medicine
            // refresh events.
            initMedicationBeanMsg(selectedDate);
            AppLog.d("initDailyLogs end");
        } catch (Exception e) {
            AppLog.d("initDailyLogs 发生异常：" + e.toString());
            e.printStackTrace();
        }

    }

    @Override
    public void logWeight(Date date, int weightUnit, float weightData) {
        // Saves first, then shows the same unit and value without reloading from storage.
        model.saveWeight(DateUtil.getSimpleDateForRecord(date), weightUnit, weightData);
        if (view != null) {
            view.setWeightData(weightUnit, weightData);
        }
    }

    @Override
    public void onMedicationClick(List<MedicineRecord> medicineRecords) {
        // A null list is skipped; otherwise all records go to the model in one call.
        if (medicineRecords != null) {
            medicineModel.saveMedicineRecordList(medicineRecords);
        }
    }

    @Override
    public void onSaveCM(String recordDate, int value) {
        model.saveCM(recordDate, value);
    }

    @Override
    public void onSaveFlow(String recordDate, int value) {
        model.saveFlow(recordDate, value);
    }

    @Override
    public void onSaveMoods(String recordDate, int value) {
        model.saveMoods(recordDate, value);
    }

    @Override
    public void onSaveNotes(String recordDate, String notes) {
        model.saveNotes(recordDate, notes);
    }

    @Override
    public void onSaveSex(String recordDate, int value) {
        model.saveSex(recordDate, value);
    }

    @Override
    public void onSaveSymptoms(String recordDate, int value) {
        model.saveSymptoms(recordDate, value);
    }

    @Override
    public void refreshView() {
        if (view != null) {
            view.refreshViews();
        }
    }

    @Override
    public void saveBBTTemperature(Date createDate, String currentTemp) {
        newBBTModel.saveBBTTemperature(createDate, currentTemp);
    }

    /**
     * Reports to the view 1 after adding, 2 after removing, or 0 when nothing was stored. With no
     * valid cycle start, pastDayEdit decides, and since it returns false for every add, an add
     * there always ends with 0. With a valid start, a day whose status is "yjq" is refused with 0,
     * showing the reset-period tips dialog for an add or hiding loading for a removal; any other
     * or missing status goes to model.onEditOvulation.
     */
    @Override
    public void saveOvulationDaySelectionResult(String dateStr, boolean isAddYOvulation) {

        int requestCode = isAddYOvulation ? 1 : 2;
        // Example: removing ovulation on a day without a valid cycle start whose status is "plr"
        // makes pastDayEdit return true, so code 2 is kept.
        if (!checkCycleStart(dateStr)) {
            if (!pastDayEdit(dateStr, isAddYOvulation)) {
                requestCode = 0;
            }
        } else {
            if (MemData.dateStatusMap.get(dateStr) != null) {
                if (MemData.dateStatusMap.get(dateStr).getState() != null) {
                    if (MemData.dateStatusMap.get(dateStr).getState().equals("yjq")) {
                        if (isAddYOvulation) {
                            view.showResetPeriodTipsDialog();
                        } else {
                            view.hideLoading();
                        }
                        requestCode = 0;
                    } else {
                        model.onEditOvulation(dateStr, isAddYOvulation);
                    }
                } else {
                    model.onEditOvulation(dateStr, isAddYOvulation);
                }
            } else {
                model.onEditOvulation(dateStr, isAddYOvulation);
            }
        }
        // Reached on every path, refused ones included, so the view always gets a result code.
        view.onSavedOvulationDaySelectionResult(requestCode);
    }
}
