/*
 * Saves a batch of thermometer readings, keyed by measure time, into the local database and then
 * reports, recomputes and uploads them; it also answers LH test-strip ratio queries for a cycle.
 * saveTempList copies the batch and, inside a DBRequest, calls updateLocalTbl, which attaches each
 * reading to its day record or creates a new one. It then reports the batch, runs the callback,
 * may rerun the cycle algorithm, refreshes MemData, notifies the presenter and the UI, and uploads
 * through uploadTempListToCloud. The fields recBLETempList, btrecordList and newwTimeRecordIdMap
 * are rebuilt for each batch and read by the later steps, so those steps must follow
 * updateLocalTbl in that order.
 */
package taltedex.eh.com.ehpremomapp.main.model;

import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.utils.data.AlgDataManager;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.alg.impl.BBTAlg;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.client.DBRequest;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.Temperature;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.db.greendao.BtrecordDao;
import taltedex.eh.com.datalibrary.db.greendao.TemperatureDao;
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao;
import taltedex.eh.com.datalibrary.http.postreq.RecordReq;
import taltedex.eh.com.datalibrary.http.respModel.BaseModel;
import taltedex.eh.com.datalibrary.main.CycleMsgBean;
import taltedex.eh.com.datalibrary.main.CycleStartAndEnd;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.newalg.NewAlgInfoUtil;
import taltedex.eh.com.datalibrary.util.EventUtil;
import taltedex.eh.com.ehpremomapp.main.contract.MainContract;
import taltedex.eh.com.home.utils.BBTSaveTrackV2;
import taltedex.eh.com.utillibrary.eventBusMsg.DailyLogUploadedMsg;
import taltedex.eh.com.utillibrary.eventBusMsg.UserLogNewDataMsg;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.OvulationUtil;

/**
 * Holds per-batch state between the save and upload steps.
 */
public class TempModel {

    private MainContract.Presenter presenter;
    /**
     * One request object, reused for every upload; composeRecordReq overwrites its token and
     * records each time.
     */
    private RecordReq recordReq;
    private List<RecordReq.RecordsBean> recordsBeanList;
    /**
     * Day records created in the current batch only; upload success marks just these as synced.
     */
    private List<Btrecord> btrecordList;
    /**
     * Temperatures actually saved in the current batch, excluding duplicates; null until the first
     * updateLocalTbl call.
     */
    private List<Temperature> recBLETempList;
    // 本次新建的记录：日期 -> record_id
    private Map<String, String> newwTimeRecordIdMap;
    // v2 同步服务端温度时记录的设备型号
    private String v2SyncDeviceModel;

    public TempModel(MainContract.Presenter presenter) {
        this.presenter = presenter;
        recordReq = new RecordReq();
        recordsBeanList = new ArrayList<RecordReq.RecordsBean>();
        btrecordList = new ArrayList<Btrecord>();
        // Registers this instance on the default event bus.
        EventBus.getDefault().register(this);
    }

    /**
     * A reading counts as a duplicate only if a non-deleted row for the current user has the exact
     * same measure-time string and temperature string; a null time or temperature returns false,
     * so the reading is saved as new.
     */
    private boolean checkTheTempIsAlreadyExist(String time, String temp) {
        if (time == null || temp == null) return false;
        long count = DBManager.getDaoInstance().getTemperatureDao().queryBuilder()
                .where(TemperatureDao.Properties.User_id.eq(MemData.userId))
                .where(TemperatureDao.Properties.Measure_date.eq(time))
                .where(TemperatureDao.Properties.Temperature.eq(temp))
                .where(TemperatureDao.Properties.Deleted.eq(0))
                .count();
        return count > 0;
    }

    /**
     * Builds the upload body from the day records that the current batch touched, found by looking
     * up each saved temperature's day in MemData's time map.
     */
    private void composeRecordReq() {
        AppLog.i("composeRecordReq!");
        recordReq.setAuthToken(MemData.getAuthToken());
        RecordReq.RecordsBean recordsBean;
        recordsBeanList = new ArrayList<RecordReq.RecordsBean>();

        // Several readings on the same day resolve to one record, and the set keeps it once.
        Set<Btrecord> btrecordSet=new HashSet<>();
        for(Temperature mTemp:recBLETempList)
        {
            String dateStr=DateUtil.getDate12(mTemp.getMeasure_date());
            Btrecord btrecord=MemData.getTimeBtrecordMap().get(dateStr);

            // Days missing from MemData's map are skipped; saveTempList calls MemData.refresh()
            // before the upload runs.
            if(btrecord!=null)
                btrecordSet.add(btrecord);
        }

       for (Btrecord btrecord : btrecordSet) {
            recordsBean = new RecordReq.RecordsBean();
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
            // Each record carries every temperature in its list, not only the readings of this
            // batch.
            recordsBean.setTemperatures(getBtrecordTempBeanList(btrecord));
            recordsBean.setAiPeak(btrecord.getAiPeak());
            recordsBean.setCreateTime(btrecord.getCreateTime());
            recordsBeanList.add(recordsBean);
        }
        recordReq.setRecords(recordsBeanList);
    }

    /**
     * Copies each temperature of the record into a request bean, deleted flag included, so deleted
     * readings are sent as well.
     */
    private List<RecordReq.RecordsBean.TemperaturesBean> getBtrecordTempBeanList(Btrecord btrecord) {
        AppLog.i("getBtrecordTempBeanList!");
        List<RecordReq.RecordsBean.TemperaturesBean> temperaturesBeanList = new ArrayList<RecordReq.RecordsBean.TemperaturesBean>();
        RecordReq.RecordsBean.TemperaturesBean temperaturesBean;
        List<Temperature> tempList = btrecord.getTemperatureList();
        for (Temperature temperature : tempList) {
            temperaturesBean = new RecordReq.RecordsBean.TemperaturesBean();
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
     * Returns the user's non-deleted type 1 strips whose test date lies between date1 and date2,
     * both ends included, in ascending order. The dates are compared as strings, so their formats
     * must match the stored ones.
     */
    private List<TestStrip> getCycleOneList(String date1, String date2) {
        return DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.notEq(1))
                .where(TestStripDao.Properties.Type.eq(1))
                .where(TestStripDao.Properties.Test_date.between(date1, date2))
                .orderAsc(TestStripDao.Properties.Test_date).list();
    }

    /**
     * Parses each day to milliseconds and keeps the largest value, then formats it back; the
     * result is null for a null or empty list.
     */
    private String getLatestBBTDateStr12(List<String> tempList) {
        if (tempList == null || tempList.size() == 0) return null;
        long latestDay = 0;
        long temp;
        for (String day : tempList) {
            temp = DateUtil.getStringToDate(day);
            if (temp > latestDay) {
                latestDay = temp;
            }
        }
        return DateUtil.getSimpleDateForRecord(latestDay);
    }

    /**
     * Existing records in MemData are checked first, then records created earlier in this batch,
     * so two readings on the same new day share one new record.
     */
    private String getMapedBtrecordId(String key) {
        if (MemData.getTimeBtrecordMap().get(key) != null)
            return MemData.getTimeBtrecordMap().get(key).getRecord_id();

        if (newwTimeRecordIdMap.get(key) != null)
            return newwTimeRecordIdMap.get(key);

        return null;
    }

    /**
     * Builds an unsaved temperature with a fresh UUID id and the current edit date. The measure
     * date is the raw key, not normalised to a day; the value is stored as text, for example 36.5
     * becomes "36.5".
     */
    private Temperature getTemperature(Map.Entry<String, Double> curEntry, String oldOrnewId, int isBBT) {
        Temperature temperature = new Temperature();
        temperature.setUser_id(MemData.userId);
        temperature.setRecord_id(oldOrnewId);
        temperature.setTemp_id(UUID.randomUUID().toString());
        temperature.setIs_BBT(isBBT);
        temperature.setMeasure_date(curEntry.getKey());
        temperature.setEdit_date(DateUtil.getDate());
        temperature.setTemperature(String.valueOf("" + (curEntry.getValue())));
        return temperature;
    }

    /**
     * The record date is the reading's day through getDate12. The record is added to btrecordList
     * so that a successful upload can mark it as synced.
     */
    private void saveNewBtrecord(Map.Entry<String, Double> curEntry, String newRecId) {
        Btrecord btrecord = new Btrecord();
        btrecord.setUser_id(MemData.userId);
        btrecord.setRecord_date(DateUtil.getDate12(curEntry.getKey()));
        btrecord.setRecord_id(newRecId);
        btrecord.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
        DBManager.getDaoInstance().getBtrecordDao().insertOrReplace(btrecord);
        btrecordList.add(btrecord);
    }

    /**
     * Adds the temperature to recBLETempList first, so it is reported and uploaded even though the
     * row is written afterwards.
     */
    private void saveNewTemperature(Map.Entry<String, Double> curEntry, String oldOrnewId, int isBBT) {
        Temperature temperature = getTemperature(curEntry, oldOrnewId, isBBT);
        recBLETempList.add(temperature);
        AppLog.i("向本地插入或替换温度:" + temperature.getMeasure_date() + " --- " + temperature.getTemperature() + " -- " + temperature.getIs_BBT());
        DBManager.getDaoInstance().getTemperatureDao().insertOrReplace(temperature);
    }

    /**
     * Expects exactly one row for this user and record id. It sets syncType to 0 so the day shows
     * as unsynced after a reading is added to it.
     */
    private void setBtrecordSyncType0(String recordId) {
        Btrecord btrecord =
                DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                        .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                        .where(BtrecordDao.Properties.Record_id.eq(recordId))
                        .build().unique();
        btrecord.setSyncType(0);
        DBManager.getDaoInstance().getBtrecordDao().update(btrecord);
    }

    /**
     * btrecordList and sentEditDates are parallel: entry i of the dates is the edit date that
     * record i had when it was sent. Each record is reloaded by its primary key and gets syncType
     * 1 only if that date is unchanged.
     */
    private void setNewBtrecordSyncType(List<Btrecord> btrecordList, List<String> sentEditDates) {
        if (btrecordList != null && btrecordList.size() > 0) {
            for (int i = 0; i < btrecordList.size(); i++) {
                // A record edited since it was sent keeps its state and is sent later.
                Btrecord btrecord = DBManager.getDaoInstance().getBtrecordDao().load(btrecordList.get(i).getId());
                if (btrecord == null || !Objects.equals(btrecord.getEdit_date(), sentEditDates.get(i))) continue;
                btrecord.setSyncType(1);
                DBManager.getDaoInstance().getBtrecordDao().update(btrecord);
            }
        } else
            AppLog.e("btrecordList == null || btrecordList.size() == 0 when setNewBtrecordSyncType!");
    }

    /**
     * Same check as setNewBtrecordSyncType, using the parallel edit-date list for the
     * temperatures.
     */
    private void setNewTempSyncType(List<Temperature> recBLETempList, List<String> sentEditDates) {
        if (recBLETempList != null && recBLETempList.size() > 0) {
            for (int i = 0; i < recBLETempList.size(); i++) {
                // Likewise a temperature edited since it was sent.
                Temperature temp = DBManager.getDaoInstance().getTemperatureDao().load(recBLETempList.get(i).getId());
                if (temp == null || !Objects.equals(temp.getEdit_date(), sentEditDates.get(i))) continue;
                temp.setSyncType(1);
                DBManager.getDaoInstance().getTemperatureDao().update(temp);
            }
        } else
            AppLog.e("recBLETempList == null || recBLETempList.size() == 0 when setNewTempSyncType!");
    }

    /**
     * 上报本次保存的温度数量、最新测量日期及设备型号（异常不阻塞主流程）。
     */
    private void trackV2AutoSyncSaved() {
        try {
            // Runs while recBLETempList still holds this batch. The latest time is taken at day
            // level through getDate12, and it stays null if no reading has a usable date; any
            // exception is only logged.
            if (recBLETempList == null || recBLETempList.isEmpty()) return;
            int count = recBLETempList.size();
            long latestTs = 0L;
            for (Temperature t : recBLETempList) {
                if (t == null || t.getMeasure_date() == null) continue;
                long ts = DateUtil.getStringToDate(DateUtil.getDate12(t.getMeasure_date()));
                if (ts > latestTs) latestTs = ts;
            }
            java.util.Date latestDate = latestTs > 0 ? new java.util.Date(latestTs) : null;
            BBTSaveTrackV2.trackAutoSyncSaved(count, latestDate, v2SyncDeviceModel);
        } catch (Exception e) {
            AppLog.e("trackV2AutoSyncSaved error: " + e);
        }
    }

    /**
     * 更新本地数据库
     *
     * @param tempList BLE接收到的体温集合
     * @return 最新的体温时间
     */
    private String updateLocalTbl(Map<String, Double> tempList) {
        // Returns the latest BBT day among the readings, or null when none of their days counts as
        // BBT.
        AppLog.i("开始保存温度集合");
        // These collections are rebuilt on every call, so they describe only the current
        // batch.
        newwTimeRecordIdMap = new HashMap<String, String>();
        recBLETempList = new ArrayList<Temperature>();
        btrecordList = new ArrayList<Btrecord>();
        // Collects the days that Btrecord.isBBT accepts; the result feeds the algorithm decision
        // in saveTempList.
        List<String> bbtList = new ArrayList<String>();

        // The lock on the map is held for the whole loop.
        synchronized (tempList) {
            // 具体地查找日期中是否存在并更新数据库
            for (Map.Entry<String, Double> curEntry : tempList.entrySet()) {
                // Normalises the reading time to its day, so readings taken at different times on
                // one day share one key and one record.
                String key = DateUtil.getDate12(curEntry.getKey());
                String oldRecId = getMapedBtrecordId(key);
                int isBBT = Btrecord.isBBT(key) ? 1 : 0;
                // A day with no record yet gets a new record, and its temperature is saved with
                // isBBT 1 whatever the computed flag is. bbtList still uses the computed flag.
                if (isBBT == 1) bbtList.add(key);

                if (oldRecId == null) {
                    // btrecord表
                    key = UUID.randomUUID().toString();
                    saveNewBtrecord(curEntry, key);
                    newwTimeRecordIdMap.put(DateUtil.getDate12(curEntry.getKey()), key);

                    // temperature
                    saveNewTemperature(curEntry, key, 1);
                } else {
                    // Duplicates are skipped entirely: they are not added to recBLETempList, so
                    // they are never counted, reported or uploaded, and the day record keeps its
                    // sync state.
                    if (checkTheTempIsAlreadyExist(curEntry.getKey(), curEntry.getValue().toString()))
                        AppLog.d("该数据已存在：" + curEntry.getKey() + " 温度：" + curEntry.getValue());
                    else {
                        // temperature
                        saveNewTemperature(curEntry, oldRecId, isBBT);
                        setBtrecordSyncType0(oldRecId);
                    }
                }
            }
        }

        return getLatestBBTDateStr12(bbtList);
    }

    /**
     * An empty batch returns early and posts no UserLogNewDataMsg.
     */
    private void uploadTempListToCloud() {
        AppLog.i("uploadTempListToCloud!");
        if (recBLETempList == null || recBLETempList.size() == 0) {
            AppLog.e("recBLETempList == null || recBLETempList.size() == 0 when uploadTempListToCloud!");
            return;
        }
        composeRecordReq();
        // The lists and their edit dates are captured now because the next updateLocalTbl call
        // replaces the fields before this callback may run.
        final List<Btrecord> uploadedBtrecords = btrecordList;
        final List<Temperature> uploadedTemps = recBLETempList;
        // Edit dates as sent; the DAO hands back these same objects, so they are taken now.
        final List<String> sentBtrecordEditDates = new ArrayList<String>();
        for (Btrecord btrecord : uploadedBtrecords) sentBtrecordEditDates.add(btrecord.getEdit_date());
        final List<String> sentTempEditDates = new ArrayList<String>();
        for (Temperature temp : uploadedTemps) sentTempEditDates.add(temp.getEdit_date());
        ServerApi.addDailyLogRecords(recordReq,new HttpObserver<BaseModel>(){
            @Override
            public void onSuccess(BaseModel data) {
                AppLog.i("温度上传服务器成功");
                // Only code 200 marks rows as synced; other codes and server errors leave syncType
                // unchanged. Existing day records that were reset by setBtrecordSyncType0 are not
                // in btrecordList, so they keep syncType 0 here.
                if (data.code == 200) {
                    DataManager.sendDBRequest(new DBRequest() {
                        @Override
                        public void dbOperation() {
                            setNewBtrecordSyncType(uploadedBtrecords, sentBtrecordEditDates);
                            setNewTempSyncType(uploadedTemps, sentTempEditDates);

                            EventBus.getDefault().post(new DailyLogUploadedMsg());
                        }
                    });
                }
            }

            @Override
            public void onServerError(String msg, ApiErrorResponse errorResponse) {
                AppLog.i("温度上传服务器失败");
            }
        });
        // Posted as soon as the request is dispatched, whatever the response.
        EventBus.getDefault().post(new UserLogNewDataMsg());
    }


    /**
     * 获取一个周期的最大的阳性率
     */
    public double getCycleMaxRatio(String startTime, String endTime) {
        double ratio;
        List<TestStrip> values = getCycleOneList(startTime, endTime);
        if (values != null && values.size() > 0) {
            List<Double> ratios = new ArrayList<Double>();
            for (int i = 0; i < values.size(); i++) {
                ratio = OvulationUtil.getRatio(values.get(i).getAutoT(), values.get(i).getAutoC(), values.get(i).getManualT(), values.get(i).getManualC());
                ratios.add(ratio);
            }
            Collections.sort(ratios);
            return ratios.get(ratios.size() - 1);

        }
        return 0.0;
    }

    /**
     * 获取LH测试条最后一次检测的时间
     */
    public String getLHLastStripTime(String startDate, String endDate) {
        // The list is in ascending test-date order, so the last strip is the latest one; with no
        // strips, the current date from DateUtil.getDate() is returned instead.
        List<TestStrip> values = getCycleOneList(startDate, endDate);
        if (values != null && values.size() > 0)
            return values.get(values.size() - 1).getTest_date();

        return DateUtil.getDate();
    }

    /**
     * Grades the previous cycle's peak LH ratio: below 0.5 gives 3, from 0.5 up to 0.8 gives 2,
     * and 0.8 or more gives 1. For example, a peak of 0.65 gives 2. Fewer than two qualifying
     * cycles, or no strips, also give 1.
     */
    public int getPreviousValue(String ovulationDay) {
        int previousValue;
        double previousRatio;
        List<AlgCycle> cycles = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_menstruation_start_confirm.gt(MemData.VALID_TIME_STR))
                .where(AlgCycleDao.Properties.Cyc_menstruation_start_confirm.le(ovulationDay))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Deleted.eq(0))
                .orderAsc(AlgCycleDao.Properties.Cyc_menstruation_start_confirm)
                .build().list();
        // The cycles are sorted by confirmed start, so with two or more cycles the second-to-last
        // one is the cycle before the latest.
        if (cycles == null || cycles.size() <= 1) {
            previousValue = 1;
        } else {
            // Takes the first 10 characters of that cycle's end date and turns them into a day
            // through getDate12, then derives the full cycle span from it.
            String lastcycleDate = DateUtil.getDate12(cycles.get(cycles.size() - 2).getCyc_menstruation_end_confirm().substring(0, 10));
            CycleStartAndEnd cycleStartAndEnd = new CycleStartAndEnd();
            CycleMsgBean cycleMsgBean = cycleStartAndEnd.getCycleStartAndEnd(lastcycleDate);
            List<TestStrip> testStrips = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                    .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                    .where(TestStripDao.Properties.Deleted.notEq(1))
                    .where(TestStripDao.Properties.Type.eq(1))
                    .where(TestStripDao.Properties.Test_date.between(cycleMsgBean.getCycleStartDate().replace("12:00:00", "00:00:00"), cycleMsgBean.getCycleEndDate().replace("12:00:00", "23:59:59")))
                    .orderAsc(TestStripDao.Properties.Test_date).build().list();
            if (testStrips == null || testStrips.size() <= 0) {
                previousValue = 1;
            } else {
                List<Double> ratios = new ArrayList<Double>();
                for (int i = 0; i < testStrips.size(); i++) {
                    double mratio = OvulationUtil.getRatio(testStrips.get(i).getAutoT(), testStrips.get(i).getAutoC(), testStrips.get(i).getManualT(), testStrips.get(i).getManualC());
                    ratios.add(mratio);
                }
                Collections.sort(ratios);
                previousRatio = ratios.get(ratios.size() - 1);
                if (previousRatio < 0.5) {
                    previousValue = 3;
                } else if (previousRatio >= 0.8) {
                    previousValue = 1;
                } else {
                    previousValue = 2;
                }
            }
        }

        return previousValue;
    }

    public void saveTempList(Map<String, Double> tempListMap, final Runnable callBack) {
        // A null or empty map returns without ever running the callback.
        if (tempListMap == null || tempListMap.isEmpty()) return;

        // Works on a copy, so changes the caller makes to the original map after this call do not
        // affect the batch.
        final Map<String, Double> tempListMapCopy = new HashMap<String, Double>();
        for (String key : tempListMap.keySet()) {
            tempListMapCopy.put(key, tempListMap.get(key));
        }

        DataManager.sendDBRequest(new DBRequest() {
            @Override
            public void dbOperation() {
                final String latestBBtTime = updateLocalTbl(tempListMapCopy);
                // 上报本次保存结果（在 uploadTempListToCloud 之前调用，此时 recBLETempList 为本次已保存的温度集合）
                trackV2AutoSyncSaved();
                //提前执行saveTemp的回调
                callBack.run();
                // latestBBtTime may be null when the batch has no BBT days;
                // BBTAlg.shouldCallBBTAlg decides from it whether the cycle algorithm reruns.
                boolean callFlag = BBTAlg.shouldCallBBTAlg(latestBBtTime);
                if (callFlag) {
                    AppLog.i("保存体温 调用算法  MemData.algorithmDataVersion  " + MemData.algorithmDataVersion);
                    // Version 2 data goes through recordToCycle; any other version goes through
                    // oldToNewAlg.
                    if (MemData.algorithmDataVersion == 2) {
                        NewAlgInfoUtil.recordToCycle();
                    } else {
                        NewAlgInfoUtil.oldToNewAlg();
                    }
                }
                // Refreshes MemData before the presenter, the UI and composeRecordReq read the
                // saved data.
                MemData.refresh();

                presenter.postReceivedBLETemps(recBLETempList);
                AppLog.i("温度保存后，开始刷新UI");
                EventUtil.sendRefreshUIEvent();

                uploadTempListToCloud();
                // Algorithm results are uploaded only when the algorithm ran in this call, and
                // only after the temperature upload has been dispatched.
                if (callFlag) {
                    AlgDataManager.uploadAlgResult();
                }
            }
        });
    }

    /**
     * 登记温度来源设备型号，供后续体温保存结果上报使用。
     */
    public void setV2SyncDeviceModel(String deviceModel) {
        // Stays in effect for every later batch report until it is set again.
        this.v2SyncDeviceModel = deviceModel;
    }
}
