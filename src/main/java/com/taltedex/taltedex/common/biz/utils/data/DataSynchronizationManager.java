/*
 * Uploads the current user's daily log records, with their temperatures and ultrasound entries,
 * and marks them as synced once the server accepts them. uploadDailyLogData reads every Btrecord
 * of MemData.userId and turns each one that still has something to send into a RecordsBean. It
 * posts all of them in one addDailyLogRecords request. While building the request it records the
 * edit dates seen at load time, for the records and for their unsynced temperatures. On a 200
 * response it reloads those rows in one transaction and sets syncType to 1 only where the edit
 * date has not changed, so rows edited while the request was in flight are sent again on a later
 * upload.
 */
package com.taltedex.taltedex.common.biz.utils.data;

import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.Temperature;
import taltedex.eh.com.datalibrary.db.greendao.BtrecordDao;
import taltedex.eh.com.datalibrary.db.greendao.UltrasoundInfoDao;
import taltedex.eh.com.datalibrary.http.postreq.RecordReq;
import taltedex.eh.com.datalibrary.http.respModel.BaseModel;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.eventBusMsg.DailyLogUploadedMsg;
import taltedex.eh.com.utillibrary.eventBusMsg.UserLogNewDataMsg;
import taltedex.eh.com.utillibrary.log.AppLog;

public class DataSynchronizationManager {

    /**
     * Converts a record's temperatures into request beans and leaves out those already at syncType
     * 1. The user id is not checked here, so the beans come from the full list passed in.
     */
    private List<RecordReq.RecordsBean.TemperaturesBean> getBtrecordTempBeanList(List<Temperature> temperatureList) {
        List<RecordReq.RecordsBean.TemperaturesBean> temperaturesBeanList=new ArrayList<>();
        for (Temperature temperature:temperatureList){
            if (temperature.getSyncType()==1){
                continue;
            }
            RecordReq.RecordsBean.TemperaturesBean temperaturesBean=new RecordReq.RecordsBean.TemperaturesBean();
            temperaturesBean.setTempID(temperature.getTemp_id());
            temperaturesBean.setTemperature(temperature.getTemperature());
            temperaturesBean.setMeasureDate(temperature.getMeasure_date());
            temperaturesBean.setIsBBT(temperature.getIs_BBT());
            temperaturesBean.setEditDate(temperature.getEdit_date());
            temperaturesBean.setType(temperature.getType());
            temperaturesBean.setDeleted(temperature.getDeleted());
            temperaturesBean.setCreateTime(temperature.getCreateTime());
            temperaturesBean.setInterferenceTag(temperature.getInterferenceTag());
            temperaturesBeanList.add(temperaturesBean);
        }
        return temperaturesBeanList;
    }

    /**
     * Marks each given record as uploaded by setting syncType 1 and updating it one row at a time.
     * A null or empty list only logs an error.
     */
    private void setBtrecordSyncType(List<Btrecord> btrecordList){
        if(btrecordList!=null && btrecordList.size()>0) {
            for (Btrecord btrecord : btrecordList) {
                btrecord.setSyncType(1);
                DBManager.getDaoInstance().getBtrecordDao().update(btrecord);
            }
        }else {
            AppLog.e("btrecordList == null || btrecordList.size() == 0 when setBtrecordSyncType!");
        }
    }

    /**
     * Does the same for temperatures: syncType 1 and a per-row update, or only an error log for a
     * null or empty list.
     */
    private void setTempListSyncType(List<Temperature> temperatuList){
        if(temperatuList!=null && temperatuList.size()>0) {
            for (Temperature Temperature : temperatuList) {
                Temperature.setSyncType(1);
                DBManager.getDaoInstance().getTemperatureDao().update(Temperature);
            }
        }else {
            AppLog.e("temperatureList == null || temperatureList.size() == 0 when setTempListSyncType!");
        }
    }

    //上传每日日志
    public void uploadDailyLogData() {
        // Loads all of the user's records, synced or not; the check further down decides which
        // ones are sent.
        final List<Btrecord> btrecordList = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                .list();
        if (btrecordList != null && btrecordList.size() > 0) {
            RecordReq recordReq = new RecordReq();
            recordReq.setAuthToken(MemData.getAuthToken());
            final List<Temperature> unsyncedTemperatureList = new ArrayList<>();
            // Edit dates as loaded, in the same order as btrecordList.
            final List<Object> loadedEditDates = new ArrayList<>();
            // Temperature edit dates, in the same order as unsyncedTemperatureList, so the success
            // callback can match them by index.
            final List<Object> loadedTempEditDates = new ArrayList<>();
            List<RecordReq.RecordsBean> recordsBeanList = new ArrayList<>();
            for (final Btrecord btrecord : btrecordList) {
                // Added before the skip check below, so every index of loadedEditDates still
                // matches btrecordList, including for records that are skipped.
                loadedEditDates.add(btrecord.getEdit_date());
                List<Temperature> temperatureList = btrecord.getAllTemperatureList();
                for (Temperature temperature : temperatureList) {
                    // Only temperatures with syncType 0 and the current user id are tracked for
                    // marking after success. Temperatures with any other syncType are still sent
                    // if it is not 1.
                    if (temperature.getSyncType() == 0 && temperature.getUser_id() == MemData.userId) {
                        unsyncedTemperatureList.add(temperature);
                        loadedTempEditDates.add(temperature.getEdit_date());
                    }
                }
                RecordReq.RecordsBean recordsBean = new RecordReq.RecordsBean();
                recordsBean.setRecordID(btrecord.getRecord_id());
                recordsBean.setRecordDate(btrecord.getRecord_date());
                recordsBean.setPeriodProperty(btrecord.getPeriod_property());
                recordsBean.setEditDate(btrecord.getEdit_date());
                recordsBean.setConfirmOvulation(btrecord.getConfirm_ovulation());
                recordsBean.setBbtSpike(btrecord.getBbt_spike());
                recordsBean.setLHSurge(btrecord.getLH_surge());
                recordsBean.setPdgPositive(btrecord.getPdg_positive());
                recordsBean.setPregnancyWeightUnit(btrecord.getPregnancyWeightUnit());
                recordsBean.setPregnancyWeight(btrecord.getPregnancyWeight());
                // An empty bean list here is what the skip check tests for.
                recordsBean.setTemperatures(getBtrecordTempBeanList(temperatureList));
                recordsBean.setAiPeak(btrecord.getAiPeak());
                recordsBean.setCreateTime(btrecord.getCreateTime());

                // A record already at syncType 1 with no pending temperature is left out. For
                // example, with two temperatures both at syncType 1 it is skipped, but if one is
                // at syncType 0 the whole record, including its daily logs, is sent again.
                if (btrecord.getSyncType() == 1 && recordsBean.getTemperatures().size() == 0) {
                    continue;
                }
                RecordReq.RecordsBean.DailyLogsBean dailyLogsBean = new RecordReq.RecordsBean.DailyLogsBean();
                dailyLogsBean.setCervicalMucus(btrecord.getCervicalMucus());
                dailyLogsBean.setHadSex(btrecord.getHadSex());
                dailyLogsBean.setMoods(btrecord.getMoods());
                dailyLogsBean.setNotes(btrecord.getNotes());
                dailyLogsBean.setSymptoms(btrecord.getSymptoms());
                dailyLogsBean.setCervicalAmount(btrecord.getCervicalAmount());
                dailyLogsBean.setCervicalPosition(btrecord.getCervicalPosition());
                dailyLogsBean.setCervicalOpenness(btrecord.getCervicalOpenness());
                dailyLogsBean.setCervicalTexture(btrecord.getCervicalTexture());
                dailyLogsBean.setFerning(btrecord.getFerning());
                dailyLogsBean.setSymptomLv(btrecord.getSymptomLv());
                dailyLogsBean.setOthers(btrecord.getOthers());
                dailyLogsBean.setSleepTime(btrecord.getSleepTime());
                dailyLogsBean.setSleepMinutes(btrecord.getSleepMinutes());
                dailyLogsBean.setExercise(btrecord.getExercise());
                dailyLogsBean.exerciseMinutes = btrecord.getExerciseTime();
                dailyLogsBean.setAidedInsemination(btrecord.getAidedInsemination());
                dailyLogsBean.setDietarySupplement(btrecord.getDietarySupplement());
                dailyLogsBean.setPeriodBloodColors(btrecord.getPeriodBloodColors());
                dailyLogsBean.setPeriodTexture(btrecord.getPeriodTexture());
                dailyLogsBean.setMiscarriageBloodColors(btrecord.getMiscarriageBloodColors());
                dailyLogsBean.setMiscarriageTexture(btrecord.getMiscarriageTexture());
                dailyLogsBean.setConfirmBbtSpike(btrecord.getConfirm_bbt_spike());
                dailyLogsBean.setOpkManualLabel(btrecord.getOpkManualLabel());
                dailyLogsBean.setHcgManualLabel(btrecord.getHcgManualLabel());

                recordsBean.setDailyLogs(dailyLogsBean);

                // The user's ultrasound rows for this record id are attached as queried, with no
                // sync filtering.
                recordsBean.setUltrasounds(DBManager.getDaoInstance().getUltrasoundInfoDao().queryBuilder()
                        .where(UltrasoundInfoDao.Properties.UserId.eq(MemData.userId))
                        .where(UltrasoundInfoDao.Properties.RecordId.eq(btrecord.getRecord_id()))
                        .build().list());
                recordsBeanList.add(recordsBean);
            }
            // The request is sent only when at least one record survived the skip check.
            if (recordsBeanList.size() > 0) {
                recordReq.setRecords(recordsBeanList);

                // The request runs asynchronously. The lists captured above stay alive for the
                // callback, which may run after this method has returned.
                ServerApi.addDailyLogRecords(recordReq, new HttpObserver<BaseModel>() {

                    @Override
                    public void onServerError(String s, ApiErrorResponse errorResponse) {
                        // A server error only logs, and the rows keep their sync state, so the
                        // next upload sends them again.
                        AppLog.i("upload btrecord fail .. ");
                    }

                    @Override
                    public void onSuccess(BaseModel baseModel) {

                        AppLog.i("upload btrecord success .. ");
                        // Only code 200 marks rows as synced. Any other code is ignored without a
                        // log, and the data stays pending.
                        if (baseModel.code == 200) {
                            // The marking runs through DataManager.sendDBRequest. runInTx makes
                            // the reload, compare and update of all rows a single transaction.
                            DataManager.sendDBRequest(() -> {
                                DBManager.getDaoInstance().runInTx(() -> {
                                    //更新状态
                                    // Records edited since they were loaded keep their state.
                                    List<Btrecord> unchangedList = new ArrayList<>();
                                    for (int i = 0; i < btrecordList.size(); i++) {
                                        // Each row is reloaded by id to compare against its
                                        // current state. A row deleted in the meantime loads as
                                        // null and is not marked.
                                        Btrecord btrecord = DBManager.getDaoInstance().getBtrecordDao().load(btrecordList.get(i).getId());
                                        // Objects.equals also treats two null edit dates as equal.
                                        // For example, if a record loaded with edit date A is
                                        // edited to B before the response arrives, it is not
                                        // marked and is uploaded again next time.
                                        if (btrecord != null && Objects.equals(btrecord.getEdit_date(), loadedEditDates.get(i))) {
                                            unchangedList.add(btrecord);
                                        }
                                    }
                                    // Skipped records are marked too when their edit date has not
                                    // changed, which leaves them at syncType 1.
                                    setBtrecordSyncType(unchangedList);
                                    // Likewise temperatures edited since they were loaded.
                                    List<Temperature> unchangedTemps = new ArrayList<>();
                                    for (int i = 0; i < unsyncedTemperatureList.size(); i++) {
                                        // Temperatures are reloaded and compared the same way,
                                        // index by index against loadedTempEditDates.
                                        Temperature temperature = DBManager.getDaoInstance().getTemperatureDao().load(unsyncedTemperatureList.get(i).getId());
                                        if (temperature != null && Objects.equals(temperature.getEdit_date(), loadedTempEditDates.get(i))) {
                                            unchangedTemps.add(temperature);
                                        }
                                    }
                                    setTempListSyncType(unchangedTemps);
                                });
                                //通知每日日志已上传
                                EventBus.getDefault().post(new DailyLogUploadedMsg());
                            });
                        }
                    }

                });
                // Posted as soon as the request has been issued, before any response arrives,
                // whether the upload later succeeds or fails.
                EventBus.getDefault().post(new UserLogNewDataMsg());
            } else {
                // Reached when every loaded record was skipped. The else branch below handles the
                // case where the user has no records at all.
                AppLog.i("Did NOT find any unSynced data when syncing Btrecord table, return ...");
            }
        } else {
            AppLog.i("Did NOT find any unSynced data when syncing Btrecord table, return ...");
        }
    }


}
