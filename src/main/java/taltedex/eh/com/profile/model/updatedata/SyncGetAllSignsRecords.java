/*
 * Copies server data for the current user, MemData.userId, into the local greenDAO tables.
 * syncUpdateIUIData fetches one type of IUI data, hands the response to updateIUIData through
 * applyIUIData, then posts InseminationDataLocalChangedEvent. updateIUIData replaces each table
 * whose list is present, rewrites each time string through one SimpleDateFormat and links rows to
 * the Btrecord of their day via getRecordId, which creates that day record when it is absent.
 * updateSignsRecords imports the login bundle: day records with their temperatures, synced
 * medicine records and ultrasounds. MemData.userId must be set before any call, since every query
 * and every written row uses it.
 */
package taltedex.eh.com.profile.model.updatedata;

import android.text.TextUtils;

import com.taltedex.taltedex.common.biz.api.ServerApi;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.greenrobot.greendao.query.QueryBuilder;
import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.configure.AppSp;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.BloodTest;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.InseminationLog;
import taltedex.eh.com.datalibrary.db.entity.MedicineRecord;
import taltedex.eh.com.datalibrary.db.entity.SpermPrep;
import taltedex.eh.com.datalibrary.db.entity.Temperature;
import taltedex.eh.com.datalibrary.db.entity.UltrasoundInfo;
import taltedex.eh.com.datalibrary.db.entity.insemination.InseminationMedication;
import taltedex.eh.com.datalibrary.db.greendao.BtrecordDao;
import taltedex.eh.com.datalibrary.db.greendao.MedicineRecordDao;
import taltedex.eh.com.datalibrary.db.greendao.TemperatureDao;
import taltedex.eh.com.datalibrary.eventBusMsg.upDateCalendarInseminationCycle;
import taltedex.eh.com.datalibrary.eventBusMsg.upSelectedInseminationLog;
import taltedex.eh.com.datalibrary.http.respModel.AllUserResultData;
import taltedex.eh.com.datalibrary.http.respModel.IUIDataResp;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.eventBusMsg.InseminationDataLocalChangedEvent;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;

/**
 * Holds no state of its own; every method is static and works on the shared DBManager DAO
 * instance, so calls from different threads touch the same tables.
 */
public class SyncGetAllSignsRecords {
    /**
     * Package-visible entry used by the first doOnNext in syncUpdateIUIData; it only forwards, so
     * any exception thrown while writing the tables reaches the Observable as an error.
     */
    static void applyIUIData(IUIDataResp  resp , final String typeStr){
        updateIUIData(resp,typeStr);
    }

    /**
     * Returns the id of the user's Btrecord for a day, given its "yyyy-MM-dd" part, creating and
     * saving one when none exists, so the id it returns always names a stored row.
     */
    private static String  getRecordId(String recordDate){
        String recordID = "";
        QueryBuilder<Btrecord> qb = DBManager.getDaoInstance().getBtrecordDao().queryBuilder();
        // The two where clauses are ANDed, and the LIKE pattern is the day followed by "%", so any
        // stored record_date that starts with that day matches, whatever its time part.
        qb.where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                    .where(BtrecordDao.Properties.Record_date.like(recordDate + "%"))
                    .build();
            List<Btrecord> recordList = qb.list();
            // With several records on the same day, the first row returned wins; no order is set
            // on the query, so the choice among them is the database's.
            if (recordList != null && recordList.size() > 0) {
                Btrecord record = recordList.get(0);
                recordID = record.getRecord_id();
            } else {    //没有这一天的数据
              //新增一条btrecord
                Btrecord record = new Btrecord();
                record.setUser_id(MemData.userId);
                // Because the new date starts with the same day prefix, later lookups for that day
                // match this row and reuse its id instead of creating another.
                record.setRecord_date(recordDate+ " 12:00:00");          //年月日部分加12:00:00
                // A random UUID becomes the new record's id, so two calls for days with no record
                // never share an id.
                recordID = UUID.randomUUID().toString();
                record.setRecord_id(recordID);
                record.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
                // The row is written at once, not batched, so later items in the same sync that
                // fall on the same day find it and get the same id.
                DBManager.getDaoInstance().getBtrecordDao().insertOrReplace(record);
            }
        return recordID;
    }


    /**
     * Returns a cold Observable: nothing is requested or written until it is subscribed. retry(1)
     * resubscribes once after an error, so the request can be sent twice, and the subscription is
     * made on the io scheduler.
     */
    public static Observable<IUIDataResp> syncUpdateIUIData(final String  typeStr){
      return  ServerApi
                .apiService()
                .getIUIDataType(typeStr)
                .retry(1)
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<IUIDataResp>() {
                    @Override
                    public void accept(IUIDataResp resp) throws Exception {
                        // Runs before the second doOnNext, so the tables are already replaced when
                        // the change event is posted.
                        applyIUIData(resp , typeStr);
                    }
                })
                .doOnNext(resp -> {
                    // Posted only when applyIUIData returned normally; if it threw, the error goes
                    // downstream and listeners are not told of a change.
                    EventBus.getDefault().post( new InseminationDataLocalChangedEvent(typeStr));
                });
    }


    /**
     * 更新IUI数据到本地
     */
    private static void updateIUIData(IUIDataResp  resp , final String typeStr){
        //需要更新的数据
        List<InseminationLog> inseminationLog = resp.getInseminationLog();
        // Each of the five lists is handled only when it is non-null: a null list leaves its table
        // untouched, while an empty list still clears it. For most lists the same steps repeat:
        // clear the table, normalise each time string, attach a record id, insert all rows in one
        // transaction.
        List<UltrasoundInfo> ultrasounds = resp.getUltrasounds();
        List<BloodTest> bloodTests = resp.getBloodTests();
        List<InseminationMedication> inseminationMedication = resp.getInseminationMedication();
        List<SpermPrep> spermPrep = resp.getSpermPrep();

        // One formatter serves every list in this call. Parsing a string and formatting the Date
        // back rewrites it in the formatter's pattern using the device's default time zone, so the
        // day part written back can differ from the day in the raw server string.
        SimpleDateFormat sdf = new SimpleDateFormat(DateUtil.FROMAT_yyyyMMdd_HHmmss_Z, Locale.ENGLISH);

        if(inseminationLog != null){
            // deleteAll empties the whole table, not only this user's rows, so the server list
            // becomes the entire local content.
            DBManager.getDaoInstance().getInseminationLogDao().deleteAll();
            for (InseminationLog data : inseminationLog){
                data.setUserId(MemData.userId);
                String measureDateStr = data.getTime();
                try {
                    // When parsing fails, the exception is only printed and measureDateStr keeps
                    // the raw server value, which the next block then tries again.
                    Date date = sdf.parse(measureDateStr);
                    measureDateStr = sdf.format(date);
                }catch (Exception e){
                    e.printStackTrace();
                }
                // The second parse sees the normalised string when the first succeeded; when the
                // first failed it fails again, so neither time nor record id is set here and the
                // row keeps whatever record id it arrived with.
                if(!TextUtils.isEmpty(measureDateStr)){
                    try {
                        Date measureDate=sdf.parse(measureDateStr);
                        if(measureDate!=null) {
                            measureDateStr=sdf.format(measureDate);
                            if(!TextUtils.isEmpty(measureDateStr)) {
                                data.setTime(measureDateStr);
                                // The text before the first space is taken as the day key; for a
                                // formatted value such as "yyyy-MM-dd HH:mm:ss..." that is
                                // "yyyy-MM-dd".
                                String[] measureTimes=measureDateStr.split(" ");
                                String recordDate= measureTimes[0];   //yyyy-MM-dd
                                //生成recordId
                                String recordID =   getRecordId(recordDate);
                                data.setRecordId(recordID);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppLog.e("B超时区转换失败："+e.toString());
                    }
                }

                // The trigger shot time is normalised the same way, and a Btrecord is ensured for
                // its day, but that record's id is not stored on this row; the row's own record id
                // still comes from its time field.
                if(data.getTriggerShotDate() != null) {
                    String triggerShotDate = data.getTriggerShotDate();
                    try {
                        Date date = sdf.parse(triggerShotDate);
                        triggerShotDate = sdf.format(date);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!TextUtils.isEmpty(triggerShotDate)) {
                        try {
                            Date measureDate = sdf.parse(triggerShotDate);
                            if (measureDate != null) {
                                triggerShotDate =   sdf.format(measureDate);
                                if(!TextUtils.isEmpty(triggerShotDate)){
                                    data.setTriggerShotDate(triggerShotDate);

                                    String[] measureTimes=triggerShotDate.split(" ");
                                    String recordDate= measureTimes[0];   //yyyy-MM-dd

                                    QueryBuilder<Btrecord> qb = DBManager.getDaoInstance().getBtrecordDao().queryBuilder();
                                    qb.where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                                            .where(BtrecordDao.Properties.Record_date.like(recordDate + "%"))
                                            .build();
                                    List<Btrecord> recordList = qb.list();
                                    // Creates the day record only when none exists; unlike
                                    // getRecordId, its edit date is the trigger shot time string
                                    // rather than the current time.
                                    if(recordList.isEmpty()){
                                        //新增一条btrecord
                                        Btrecord record = new Btrecord();
                                        record.setUser_id(MemData.userId);
                                        record.setRecord_date(recordDate + " 12:00:00");          //年月日部分加12:00:00
                                        String  recordID = UUID.randomUUID().toString();
                                        record.setRecord_id(recordID);
                                        record.setEdit_date(triggerShotDate);
                                        DBManager.getDaoInstance().getBtrecordDao().insertOrReplace(record);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppLog.e("B超时区转换失败："+e.toString());
                        }
                    }
                }


                // Rows whose time could not be parsed and that carried no record id get the
                // "NoRecordId" marker, so no row is stored with an empty record id.
                if(TextUtils.isEmpty(data.getRecordId())){
                    data.setRecordId("NoRecordId");
                }
            }
            // All rows are written in a single transaction after the loop, so the Btrecords
            // created inside the loop already exist when these rows reference them.
            DBManager.getDaoInstance().getInseminationLogDao().insertOrReplaceInTx(inseminationLog);

            // Posted only when the insemination log list was present, after its rows are stored.
            EventBus.getDefault().post(new upSelectedInseminationLog());
        }

        // Ultrasounds follow the same steps as the insemination log, without trigger shots and
        // without an event.
        if(ultrasounds != null){
            DBManager.getDaoInstance().getUltrasoundInfoDao().deleteAll();
            for (UltrasoundInfo data : ultrasounds){
                data.setUserId(MemData.userId);
                String measureDateStr = data.getTime();
                try {
                    Date date = sdf.parse(measureDateStr);
                    measureDateStr = sdf.format(date);
                }catch (Exception e){
                    e.printStackTrace();
                }
                if(!TextUtils.isEmpty(measureDateStr)){
                    try {
                        Date measureDate=sdf.parse(measureDateStr);
                        if(measureDate!=null) {
                            measureDateStr=sdf.format(measureDate);
                            if(!TextUtils.isEmpty(measureDateStr)) {
                                data.setTime(measureDateStr);
                                String[] measureTimes=measureDateStr.split(" ");
                                String recordDate= measureTimes[0];   //yyyy-MM-dd
                                //生成recordId
                                String recordID =   getRecordId(recordDate);
                                data.setRecordId(recordID);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppLog.e("B超时区转换失败："+e.toString());
                    }
                }
                if(TextUtils.isEmpty(data.getRecordId())){
                    data.setRecordId("NoRecordId");
                }
            }
            DBManager.getDaoInstance().getUltrasoundInfoDao().insertOrReplaceInTx(ultrasounds);

        }

        // Blood tests follow the same steps as the ultrasounds.
        if(bloodTests != null){
            DBManager.getDaoInstance().getBloodTestDao().deleteAll();
            for (BloodTest data : bloodTests){
                data.setUserId(MemData.userId);
                String measureDateStr = data.getTime();
                try {
                    Date date = sdf.parse(measureDateStr);
                    measureDateStr = sdf.format(date);
                }catch (Exception e){
                    e.printStackTrace();
                }
                if(!TextUtils.isEmpty(measureDateStr)){
                    try {
                        Date measureDate=sdf.parse(measureDateStr);
                        if(measureDate!=null) {
                            measureDateStr=sdf.format(measureDate);
                            if(!TextUtils.isEmpty(measureDateStr)) {
                                data.setTime(measureDateStr);
                                String[] measureTimes=measureDateStr.split(" ");
                                String recordDate= measureTimes[0];   //yyyy-MM-dd
                                //生成recordId
                                String recordID =   getRecordId(recordDate);
                                data.setRecordId(recordID);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppLog.e("B超时区转换失败："+e.toString());
                    }
                }
                if(TextUtils.isEmpty(data.getRecordId())){
                    data.setRecordId("NoRecordId");
                }
            }
            DBManager.getDaoInstance().getBloodTestDao().insertOrReplaceInTx(bloodTests);

        }

        if(inseminationMedication != null){
            // Two preference flags describe the medication sync: the first marks that it happened,
            // the second whether data came back. For an empty list the result is KEY 1, STATE 0
            // and an empty table; for three items it is KEY 1, STATE 1.
            AppSp.getInstance().saveIntKeyValue("INSEMINATION_MEDICATION_KEY",1);  //表明已经同步了用药数据，再用一个字段区分是否为空数据
            int   state    =!inseminationMedication.isEmpty()?1:0;
            AppSp.getInstance().saveIntKeyValue("INSEMINATION_MEDICATION_STATE_KEY_STATE",state);

            DBManager.getDaoInstance().getInseminationMedicationDao().deleteAll();
            for (InseminationMedication medication : inseminationMedication) {
                medication.setUserId(MemData.userId);
                String   recordDate= medication.getRecordDate();
                // Medications are not passed through the formatter; their record date string is
                // split as it stands, and only items with both a non-empty id and a non-empty
                // record date get a day record id.
                if (!TextUtils.isEmpty(medication.getId()) && !TextUtils.isEmpty(recordDate)) {
                    try {
                        String[] measureTimes = recordDate.split(" ");
                        String recordDate2 = measureTimes[0];   //yyyy-MM-dd
                        //生成recordId
                        String recordID =   getRecordId(recordDate2);
                        medication.setRecordId(recordID);
                    } catch (Exception e) {
                        AppLog.e("B超时区转换失败："+e.toString());
                        e.printStackTrace();
                    }
                }
                if (TextUtils.isEmpty(medication.getRecordId())) {
                    medication.setRecordId("NoRecordId");
                }
            }
            DBManager.getDaoInstance().getInseminationMedicationDao().insertOrReplaceInTx(inseminationMedication);

            // Posted after the medication rows are stored, and only when the medication list was
            // present.
            EventBus.getDefault().post(new upDateCalendarInseminationCycle("INSEMINATION_CYCLE"));
        }

        // Sperm preparation rows follow the same steps as the ultrasounds.
        if(spermPrep != null){
            DBManager.getDaoInstance().getSpermPrepDao().deleteAll();
            for (SpermPrep data : spermPrep){
                data.setUserId(MemData.userId);
                String measureDateStr = data.getTime();
                try {
                    Date date = sdf.parse(measureDateStr);
                    measureDateStr = sdf.format(date);
                }catch (Exception e){
                    e.printStackTrace();
                }
                if(!TextUtils.isEmpty(measureDateStr)){
                    try {
                        Date measureDate=sdf.parse(measureDateStr);
                        if(measureDate!=null) {
                            measureDateStr=sdf.format(measureDate);
                            if(!TextUtils.isEmpty(measureDateStr)) {
                                data.setTime(measureDateStr);
                                String[] measureTimes=measureDateStr.split(" ");
                                String recordDate= measureTimes[0];   //yyyy-MM-dd
                                //生成recordId
                                String recordID =   getRecordId(recordDate);
                                data.setRecordId(recordID);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppLog.e("B超时区转换失败："+e.toString());
                    }
                }
                if(TextUtils.isEmpty(data.getRecordId())){
                    data.setRecordId("NoRecordId");
                }
            }
            DBManager.getDaoInstance().getSpermPrepDao().insertOrReplaceInTx(spermPrep);
        }

        //有可能新增了btrecord记录，这里要重新初始化btrecord
        MemData.initBtrecord();
    }

    /**
     * Imports the login bundle. A null bundle or an empty records list returns early, and then the
     * medicine and ultrasound parts below are skipped as well, leaving those tables unchanged.
     */
    public static void updateSignsRecords(AllUserResultData.SyncGetAllSignsRecordsResultBean syncGetAllSignsRecordsResult){
        //更新signsRecords表
        List<AllUserResultData.SyncGetAllSignsRecordsResultBean.RecordsBean> recordsBeanList = null;

        if(syncGetAllSignsRecordsResult == null){
            AppLog.e("syncGetAllSignsRecordsResult == null when download data on login!");
            return;
        }else{
            recordsBeanList = syncGetAllSignsRecordsResult.getRecords();
        }
        if(recordsBeanList == null || recordsBeanList.size() == 0){
            AppLog.e("recordsBeanList == null || recordsBeanList.size() == 0 when download data on login!");
            return;
        }else {
            for (AllUserResultData.SyncGetAllSignsRecordsResultBean.RecordsBean recordsBean : recordsBeanList){
                //Btrecord
                Btrecord btRecord = new Btrecord();
                btRecord.setUser_id(MemData.userId);
                btRecord.setRecord_id(recordsBean.getRecordId());
                btRecord.setSyncType(1);
                // Both dates pass through DateUtil.changeErrorTimeToYYMMDDHHMMSS before storing,
                // unlike the temperature query below, which uses the raw record date.
                btRecord.setEdit_date(DateUtil.changeErrorTimeToYYMMDDHHMMSS(recordsBean.getEditDate()));
                btRecord.setRecord_date(DateUtil.changeErrorTimeToYYMMDDHHMMSS(recordsBean.getRecordDate()));
                btRecord.setPeriod_property(recordsBean.getPeriodProperty());
                btRecord.setConfirm_ovulation(recordsBean.getConfirmOvulation());
                btRecord.setBbt_spike(recordsBean.getBbtSpike());
                btRecord.setLH_surge(recordsBean.getLhSurge());
                btRecord.setPdg_positive(recordsBean.getPdgPositive());
                btRecord.setNotes(recordsBean.getNotes());
                btRecord.setCervicalMucus(recordsBean.getCervicalMucus());
                btRecord.setMoods(recordsBean.getMoods());
                btRecord.setHadSex(recordsBean.getHadSex());
                btRecord.setSymptoms(recordsBean.getSymptoms());
                btRecord.setPregnancyWeightUnit(recordsBean.getPregnancyWeightUnit());
                btRecord.setPregnancyWeight(recordsBean.getPregnancyWeight());
                btRecord.setCervicalAmount(recordsBean.getCervicalAmount());
                btRecord.setCervicalPosition(recordsBean.getCervicalPosition());
                btRecord.setCervicalOpenness(recordsBean.getCervicalOpenness());
                btRecord.setCervicalTexture(recordsBean.getCervicalTexture());
                btRecord.setFerning(recordsBean.getFerning());
                btRecord.setSymptomLv(recordsBean.getSymptomLv());
                btRecord.setOthers(recordsBean.getOthers());
                btRecord.setSleepTime(recordsBean.getSleepTime());
                btRecord.setSleepMinutes(recordsBean.getSleepMinutes());
                btRecord.setExercise(recordsBean.getExercise());
                btRecord.setExerciseTime(recordsBean.getExerciseTime());
                int minutes = recordsBean.exerciseMinutes;
                // The exerciseMinutes field overrides the exercise time set just above only when
                // positive: 30 stores 30, while 0 or a negative value keeps the getExerciseTime
                // value.
                if (minutes > 0) {
                    btRecord.setExerciseTime(minutes);
                }
                btRecord.setAidedInsemination(recordsBean.getAidedInsemination());
                btRecord.setDietarySupplement(recordsBean.getDietarySupplement());
                btRecord.setPeriodBloodColors(recordsBean.getPeriodBloodColors());
                btRecord.setPeriodTexture(recordsBean.getPeriodTexture());

                btRecord.setMiscarriageBloodColors(recordsBean.getMiscarriageBloodColors());
                btRecord.setMiscarriageTexture(recordsBean.getMiscarriageTexture());

                btRecord.setConfirm_bbt_spike(recordsBean.getConfirmBbtSpike());
                btRecord.setOpkManualLabel(recordsBean.getOpkManualLabel());
                btRecord.setHcgManualLabel(recordsBean.getHcgManualLabel());
                btRecord.setAiPeak(recordsBean.getAiPeak());
                btRecord.setCreateTime(recordsBean.getCreateTime());
                DBManager.getDaoInstance().getBtrecordDao().insertOrReplace(btRecord);

                List<AllUserResultData.SyncGetAllSignsRecordsResultBean.RecordsBean.TemperaturesBean> temperaturesBeanList = recordsBean.getTemperatures();
                // With no temperatures, the local temperatures for that day, synced or not, are
                // left untouched.
                if(temperaturesBeanList == null  ||  temperaturesBeanList.size() == 0)
                {

                }else{
                    // The day key is the text before the first space of the raw server record
                    // date, matched below as a LIKE prefix on measure dates.
                    String recordDate = recordsBean.getRecordDate().split(" ")[0];

                    QueryBuilder<Temperature> qb1 = DBManager.getDaoInstance().getTemperatureDao().queryBuilder();
                    qb1.where(TemperatureDao.Properties.User_id.eq(MemData.userId))
                            .where(TemperatureDao.Properties.Measure_date.like(recordDate + "%"))
                            .where(TemperatureDao.Properties.Deleted.eq(0))
                            .where(TemperatureDao.Properties.SyncType.eq(1))
                            .build();
                    // Both queries run before any delete or insert, so the two lists hold only
                    // rows that existed before this record was imported: server-synced ones in
                    // list, local unsynced ones in notSyncList.
                    List<Temperature> list = qb1.list();

                    QueryBuilder<Temperature> qb2 = DBManager.getDaoInstance().getTemperatureDao().queryBuilder();
                    qb2.where(TemperatureDao.Properties.User_id.eq(MemData.userId))
                            .where(TemperatureDao.Properties.Measure_date.like(recordDate + "%"))
                            .where(TemperatureDao.Properties.Deleted.eq(0))
                            .where(TemperatureDao.Properties.SyncType.eq(0))
                            .build();
                    List<Temperature> notSyncList = qb2.list();

                    if(list != null && list.size() > 0) {
                        // Synced, non-deleted temperatures of that day are removed before the
                        // server's are written, so one the server no longer returns disappears
                        // locally.
                        DBManager.getDaoInstance().getTemperatureDao().deleteInTx(list);
                    }

                    for(AllUserResultData.SyncGetAllSignsRecordsResultBean.RecordsBean.TemperaturesBean temperaturesBean : temperaturesBeanList){

                        Temperature temperature = new Temperature();
                        temperature.setUser_id(MemData.userId);
                        temperature.setRecord_id(recordsBean.getRecordId());
                        temperature.setIs_BBT(temperaturesBean.getBbt());
                        temperature.setTemp_id(temperaturesBean.getTempId());
                        temperature.setEdit_date(DateUtil.changeErrorTimeToYYMMDDHHMMSS(temperaturesBean.getEditDate()));
                        temperature.setMeasure_date(DateUtil.changeErrorTimeToYYMMDDHHMMSS(temperaturesBean.getMeasureDate()));
                        temperature.setSyncType(1);
                        temperature.setTemperature(temperaturesBean.getTemperature());
                        temperature.setType(temperaturesBean.getType());
                        // The server's deleted flag is stored as it comes, so entries deleted on
                        // the server are kept as deleted rows rather than dropped.
                        temperature.setDeleted(temperaturesBean.getDeleted());
                        temperature.setCreateTime(temperaturesBean.getCreateTime());
                        temperature.setInterferenceTag(temperaturesBean.getInterferenceTag());
                        DBManager.getDaoInstance().getTemperatureDao().insertOrReplace(temperature);
                    }

                    // Unsynced local temperatures of that day are kept and re-pointed to the
                    // server's record id, so they join the day record just written.
                    if(notSyncList!=null&&notSyncList.size()>0){
                        for(Temperature temperature : notSyncList){
                            temperature.setRecord_id(recordsBean.getRecordId());
                        }
                        DBManager.getDaoInstance().getTemperatureDao().updateInTx(notSyncList);
                    }
                }

            }

            //先删除所有已经同步的用药记录
            List<MedicineRecord> medicineRecordList=DBManager.getDaoInstance().getMedicineRecordDao().queryBuilder()
                    .where(MedicineRecordDao.Properties.UserId.eq(MemData.userId))
                    .where(MedicineRecordDao.Properties.SyncType.eq(1)).build().list();
            // Only this user's synced medicine rows are removed; local unsynced rows survive, and
            // the synced ones are cleared even when the server list below is null or empty.
            DBManager.getDaoInstance().getMedicineRecordDao().deleteInTx(medicineRecordList);

            List<AllUserResultData.SyncGetAllSignsRecordsResultBean.DailyLogMedicinesBean> dailyLogMedicinesBeanList=syncGetAllSignsRecordsResult.getDailyLogMedicines();
            if(dailyLogMedicinesBeanList!=null&&dailyLogMedicinesBeanList.size()>0){
                List<MedicineRecord> medicineRecordList2=new ArrayList<>();
                for(AllUserResultData.SyncGetAllSignsRecordsResultBean.DailyLogMedicinesBean info: dailyLogMedicinesBeanList){
                    // Null entries in the server list are skipped rather than stored.
                    if(info!=null){
                        //用药记录不生成recordID
                        MedicineRecord medicineRecord=new MedicineRecord();
                        medicineRecord.setUserId(MemData.userId);
                        medicineRecord.setDeleted(info.getDeleted());
                        medicineRecord.setMedicineId(info.getMedicineId());
                        // Medicine dates are stored through changeErrorTimeToYYMMDD, a day-only
                        // form, and no Btrecord id is attached.
                        medicineRecord.setRecordDate(DateUtil.changeErrorTimeToYYMMDD(info.getRecordDate()));
                        medicineRecord.setSyncType(1);
                        medicineRecordList2.add(medicineRecord);
                    }
                }
                if(medicineRecordList2.size()>0){
                    // The transaction is skipped when every entry was null.
                    DBManager.getDaoInstance().getMedicineRecordDao().insertOrReplaceInTx(medicineRecordList2);
                }
            }

            //更新UltrasoundInfo表
            SimpleDateFormat sdf = new SimpleDateFormat(DateUtil.FROMAT_yyyyMMdd_HHmmss_Z, Locale.ENGLISH);
            // The ultrasound table is emptied for every user even when the server sends no
            // ultrasounds, so a null or empty list leaves it empty.
            DBManager.getDaoInstance().getUltrasoundInfoDao().deleteAll();
            List<UltrasoundInfo> list = syncGetAllSignsRecordsResult.getUltrasounds();
            if(list != null && list.size() > 0){
                for (UltrasoundInfo de : list){
                    de.setUserId(MemData.userId);
                    String measureDateStr = de.getTime();
                    try {
                        // Parsing uses the same round trip as updateIUIData: a failure keeps the
                        // raw string, which the next block then parses again.
                        Date date = sdf.parse(de.getTime());
                        measureDateStr = sdf.format(date);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    if(!TextUtils.isEmpty(measureDateStr)){
                        try {
                            Date measureDate=sdf.parse(measureDateStr);
                            if(measureDate!=null) {
                                measureDateStr=sdf.format(measureDate);
                                if(!TextUtils.isEmpty(measureDateStr)) {
                                    de.setTime(measureDateStr);
                                    String[] measureTimes=measureDateStr.split(" ");
                                    String recordDate= measureTimes[0];   //yyyy-MM-dd
                                    //查找recordId
                                    QueryBuilder<Btrecord> qb = DBManager.getDaoInstance().getBtrecordDao().queryBuilder();
                                    qb.where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                                            .where(BtrecordDao.Properties.Record_date.like(recordDate + "%"))
                                            .build();
                                    List<Btrecord> recordList = qb.list();
                                    // Unlike getRecordId, this only looks up an existing day
                                    // record and never creates one; with no Btrecord on that day
                                    // the row falls back to "NoRecordId" below.
                                    if(recordList != null && recordList.size() > 0){
                                        String recordID = recordList.get(0).getRecord_id();
                                        de.setRecordId(recordID);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppLog.e("B超时区转换失败："+e.toString());
                        }
                    }
                    if(TextUtils.isEmpty(de.getRecordId())){
                        de.setRecordId("NoRecordId");
                    }
                }
                // Rows are written in one transaction. This path does not call
                // MemData.initBtrecord, even though Btrecords were replaced above.
                DBManager.getDaoInstance().getUltrasoundInfoDao().insertOrReplaceInTx(list);
            }
        }
    }

}
