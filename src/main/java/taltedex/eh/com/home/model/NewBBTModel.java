/*
 * Records a manual BBT temperature from the home screen, either adding a reading or editing an
 * existing one, and then recalculates cycle data. Each public call captures its inputs, queues
 * work through ThreadManager into a DataManager database request, and writes the day's Btrecord
 * and its Temperature rows through greenDAO. It then asks BBTAlg whether the algorithm should run
 * for that record date. One of two RxJava pipelines is chosen by MemData.algorithmDataVersion;
 * either way the screen is told to refresh through an EventBus RefreshTempMsg and the
 * OperationCallback. The pending values live in instance fields that the queued job writes and the
 * private table helpers read.
 */
package taltedex.eh.com.home.model;

import android.text.TextUtils;

import com.taltedex.taltedex.common.biz.utils.BBTTrackUtils;
import com.taltedex.taltedex.common.biz.utils.data.AlgDataManager;
import com.taltedex.taltedex.common.biz.utils.data.DataSynchronizationManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.greenrobot.greendao.query.QueryBuilder;
import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.LogResolve;
import taltedex.eh.com.datalibrary.alg.impl.BBTAlg;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.client.DBRequest;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.Temperature;
import taltedex.eh.com.datalibrary.db.greendao.BtrecordDao;
import taltedex.eh.com.datalibrary.db.greendao.TemperatureDao;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshTempMsg;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.newalg.AlgorithmResolve;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.log.LogTrigger;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.ThreadManager;

/**
 * <p>Description: 首页添加BBT model</p>
 */
public class NewBBTModel {
    /**
     * refreshView is called without a null check, so the callback passed to the constructor must
     * be non-null. In the error and skipped-algorithm paths it runs on the main thread or on the
     * database job's thread, so it can run on either.
     */
    private OperationCallback callback;
    /**
     * Produces the day string that editTemperature turns into a LIKE prefix. It is used only on
     * the caller's thread in EditBBTTemperature, before the job is queued.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", DateUtil.DEFAULT_LOCALE);


    /**
     * These fields carry values from the queued job to the private helpers instead of parameters.
     * Only editTemperature reads editTempId and measureEditDay, and saveBBTTemperature does not
     * set them.
     */
    private String recordDate;//btrecord表中数据
    private String measureEditDate;//temperature表中测量时间
    private String measureEditDay;//测量时间 按天 yyyy-MM-dd
    private String temp;//体温数据
    private String editTempId; //更改体温的id

    public NewBBTModel(OperationCallback callback) {
        this.callback = callback;
    }


    /**
     * 更改首页体温操作
     *
     */
    public void EditBBTTemperature(String tempId, Date selectDateTime, String temperature) {
        // Every value the background job needs is taken before it is queued and copied into the
        // fields when the job runs. The local write and the algorithm run later, after this method
        // returns.
        BBTTrackUtils.INSTANCE.track("Manual");
        // All three strings come from the same selectDateTime. The day string, for example in
        // yyyy-MM-dd form, later becomes "yyyy-MM-dd%" so that it matches any measure time on that
        // day.
        final String editRecordDate = DateUtil.getSimpleDateForRecord(selectDateTime);
        final String editMeasureDate = DateUtil.getSimpleDateMeasure(selectDateTime);
        final String editMeasureDay = simpleDateFormat.format(selectDateTime);
        // Work takes two hops: onto a ThreadManager thread, and from there into a DataManager
        // database request whose dbOperation does the writing.
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                DataManager.sendDBRequest(new DBRequest() {
                    @Override
                    public void dbOperation() {
                        NewBBTModel.this.editTempId = tempId;
                        NewBBTModel.this.temp = temperature;
                        NewBBTModel.this.recordDate = editRecordDate;
                        NewBBTModel.this.measureEditDate = editMeasureDate;
                        NewBBTModel.this.measureEditDay = editMeasureDay;
                        // The local row is written before BBTAlg is consulted and before any
                        // algorithm pipeline is built, so the pipelines start only after the edit
                        // is stored.
                        updateLocalTabByEdit();
                        // When this returns false, no cycle computation happens. MemData is
                        // refreshed, the screen is told to refresh, and the daily log is uploaded,
                        // all on the database job's thread.
                        boolean interceptDays = BBTAlg.shouldCallBBTAlg(recordDate);
                        if (interceptDays) {
                            // Version 2 uses a single createCycle stream. Any other version
                            // converts the data first, then syncs the algorithm version, and
                            // recalculates cycles itself in the map step.
                            if (MemData.algorithmDataVersion == 2) {
                                //新算法
                                Observable<Boolean> booleanObservable = AlgorithmResolve.createCycle();
                                // The Boolean is only logged. obtainDays runs for any emitted
                                // value, and the screen refresh waits for obtainDays to call back.
                                Consumer<Boolean> onResult = new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean result) throws Exception {
                                        // 调用算法成功
                                        AppLog.i("调用算法 result = " + result);
                                        AlgorithmResolve.obtainDays(() -> {
                                            EventBus.getDefault().post(new RefreshTempMsg());
                                            callback.refreshView();
                                        });
                                    }
                                };
                                // A failure still refreshes the screen so the edited temperature
                                // shows, and it then raises the algorithm-error flag.
                                Consumer<Throwable> onError = new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable e) throws Exception {
                                        // 调用算法异常
                                        AppLog.i("调用算法 accept = " + e.toString());
                                        EventBus.getDefault().post(new RefreshTempMsg());
                                        callback.refreshView();
                                        uploadErrorAlgorithmResolve();
                                    }
                                };

                                // No observeOn precedes map, so MemData.refresh and
                                // uploadAlgResult run on the io scheduler. An exception thrown
                                // there reaches onError. The input value is ignored and true is
                                // always passed on.
                                booleanObservable
                                        .map(new Function<Boolean, Boolean>() {
                                            @Override
                                            public Boolean apply(Boolean aBoolean) throws Exception {
                                                MemData.refresh();
                                                AlgDataManager.uploadAlgResult();
                                                return true;
                                            }
                                        })
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(onResult, onError);
                            } else {
                                // concat subscribes to the version-sync stream only after
                                // convertAlgorithm completes. An error in the first stream skips
                                // the second and goes straight to onError.
                                Observable<Boolean> booleanObservable = Observable.concat(AlgorithmResolve.convertAlgorithm(), AlgorithmResolve.synAlgorithmVersionObservable());
                                Observer<Boolean> observer = new Observer<Boolean>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    // Called once for each item the concatenated streams emit,
                                    // with the value produced by map below.
                                    @Override
                                    public void onNext(Boolean result) {
                                        // 调用算法成功
                                        if (result) {
                                            AlgorithmResolve.obtainDays(() -> {
                                                EventBus.getDefault().post(new RefreshTempMsg());
                                                callback.refreshView();
                                            });
                                        } else {
                                            AppLog.e("算法调用出现异常");
                                            uploadErrorAlgorithmResolve();
                                            EventBus.getDefault().post(new RefreshTempMsg());
                                            callback.refreshView();
                                        }
                                    }

                                    // Only this branch resets MemData with initData before
                                    // refreshing. The version 2 error path leaves MemData as it
                                    // is.
                                    @Override
                                    public void onError(Throwable e) {
                                        // 调用算法异常
                                        MemData.initData();
                                        AppLog.e("算法调用出现异常:" + e.toString());
                                        uploadErrorAlgorithmResolve();
                                        EventBus.getDefault().post(new RefreshTempMsg());
                                        callback.refreshView();
                                    }

                                    @Override
                                    public void onComplete() {
                                        AppLog.i("算法转换以及同步版本号成功");
                                    }
                                };
                                // The map step runs calculateCycles, MemData.refresh and the
                                // result upload on the io thread for each emitted item, before the
                                // observer sees anything on the main thread.
                                booleanObservable
                                        .map(new Function<Boolean, Boolean>() {
                                            @Override
                                            public Boolean apply(Boolean aBoolean) throws Exception {
                                                AlgorithmResolve.calculateCycles();
                                                MemData.refresh();
                                                AlgDataManager.uploadAlgResult();
                                                return true;
                                            }
                                        })
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(observer);

                            }
                        } else {
                            // This refresh is not followed by any cycle recalculation. It only
                            // reloads memory data and uploads the daily log.
                            MemData.refresh();
                            EventBus.getDefault().post(new RefreshTempMsg());
                            callback.refreshView();
                            DataSynchronizationManager manager = new DataSynchronizationManager();
                            manager.uploadDailyLogData();
                        }
                    }
                });
            }
        });
    }


    /**
     * Adds a manual temperature for selectDateTime through the same queued job and algorithm
     * branches as EditBBTTemperature. The local write here goes through updateLocalTabByInsert
     * instead of the edit path.
     */
    public void saveBBTTemperature(Date selectDateTime, String temperature) {
        // Both strings are derived on the caller's thread so the queued job does not depend on
        // selectDateTime.
        final String saveRecordDate = DateUtil.getSimpleDateForRecord(selectDateTime);
        final String saveMeasureDate = DateUtil.getSimpleDateMeasure(selectDateTime);
        BBTTrackUtils.INSTANCE.track("Manual");
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                DataManager.sendDBRequest(new DBRequest() {
                    @Override
                    public void dbOperation() {
                        // The fields are set inside the database job, right before
                        // updateLocalTabByInsert reads them.
                        NewBBTModel.this.temp = temperature;
                        NewBBTModel.this.recordDate = saveRecordDate;
                        NewBBTModel.this.measureEditDate = saveMeasureDate;
                        updateLocalTabByInsert();
                        // The decision uses the record date just stored in the field, so it
                        // concerns the same day that was written above.
                        boolean interceptDays = BBTAlg.shouldCallBBTAlg(recordDate);
                        AppLog.i("添加BBT 调用算法  MemData.algorithmDataVersion  " + MemData.algorithmDataVersion);
                        if (interceptDays) {
                            if (MemData.algorithmDataVersion == 2) {
                                // Same version 2 pipeline as the edit path. The result is only
                                // logged, and the refresh happens in the obtainDays callback or in
                                // onError.
                                Observable<Boolean> booleanObservable = AlgorithmResolve.createCycle();
                                Consumer<Boolean> onResult = new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean result) throws Exception {
                                        // 调用算法成功
                                        AppLog.i("调用算法 result = " + result);
                                        AlgorithmResolve.obtainDays(() -> {
                                            EventBus.getDefault().post(new RefreshTempMsg());
                                            callback.refreshView();
                                        });
                                    }
                                };
                                Consumer<Throwable> onError = new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable e) throws Exception {
                                        // 调用算法异常
                                        AppLog.i("调用算法 accept = " + e.toString());
                                        EventBus.getDefault().post(new RefreshTempMsg());
                                        callback.refreshView();
                                        uploadErrorAlgorithmResolve();
                                    }
                                };

                                booleanObservable
                                        .map(new Function<Boolean, Boolean>() {
                                            @Override
                                            public Boolean apply(Boolean aBoolean) throws Exception {
                                                MemData.refresh();
                                                AlgDataManager.uploadAlgResult();
                                                return true;
                                            }
                                        })
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(onResult, onError);
                            } else {
                                // As in the edit path, the version-sync stream starts only after
                                // conversion completes, and an error ends the chain in onError.
                                Observable<Boolean> booleanObservable = Observable.concat(AlgorithmResolve.convertAlgorithm(), AlgorithmResolve.synAlgorithmVersionObservable());
                                Observer<Boolean> observer = new Observer<Boolean>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(Boolean result) {
                                        // 调用算法成功
                                        if (result) {
                                            AlgorithmResolve.obtainDays(() -> {
                                                EventBus.getDefault().post(new RefreshTempMsg());
                                                callback.refreshView();
                                            });
                                        } else {
                                            AppLog.e("算法调用出现异常");
                                            uploadErrorAlgorithmResolve();
                                            EventBus.getDefault().post(new RefreshTempMsg());
                                            callback.refreshView();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // 调用算法异常
                                        MemData.initData();
                                        AppLog.e("算法调用出现异常:" + e.toString());
                                        uploadErrorAlgorithmResolve();
                                        EventBus.getDefault().post(new RefreshTempMsg());
                                        callback.refreshView();
                                    }

                                    @Override
                                    public void onComplete() {
                                        AppLog.i("算法转换以及同步版本号成功");
                                    }
                                };
                                // Cycle calculation, MemData refresh and result upload all run on
                                // the io thread before the observer is called.
                                booleanObservable
                                        .map(new Function<Boolean, Boolean>() {
                                            @Override
                                            public Boolean apply(Boolean aBoolean) throws Exception {
                                                AlgorithmResolve.calculateCycles();
                                                MemData.refresh();
                                                AlgDataManager.uploadAlgResult();
                                                return true;
                                            }
                                        })
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(observer);

                            }
                        } else {
                            // When the algorithm is skipped, the new reading is reflected by
                            // reloading MemData, and the daily log is uploaded from the database
                            // job's thread.
                            MemData.refresh();
                            EventBus.getDefault().post(new RefreshTempMsg());
                            callback.refreshView();
                            DataSynchronizationManager manager = new DataSynchronizationManager();
                            manager.uploadDailyLogData();
                        }
                    }
                });
            }
        });
    }

    private void updateLocalTabByEdit() { //编辑首页体温：更新btrecord 更新对应temperature
        // The day's Btrecord is matched by user and recordDate. greenDAO's unique() returns null
        // when nothing matches and throws when more than one row matches.
        BtrecordDao btrecordDao = DBManager.getDaoInstance().getBtrecordDao();
        QueryBuilder<Btrecord> qbrecord = btrecordDao.queryBuilder();
        Btrecord recordFind = qbrecord.where(BtrecordDao.Properties.User_id.eq(MemData.userId),
                BtrecordDao.Properties.Record_date.eq(recordDate)).build().unique();
        if (recordFind != null) { //btrecord存在
            recordFind.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
            recordFind.setSyncType(0);
            // The temperature row is updated before the record, so the record's new edit date and
            // SyncType 0 are saved only after the temperature has been written.
            editTemperature(recordFind);
            btrecordDao.update(recordFind);
        } else {
            // With no Btrecord for that day nothing is written, but the caller still goes on to
            // the algorithm check.
            AppLog.i("updateLocalTabByEdit edit bbt temperature error  no btrecord");
        }
    }

    private void updateLocalTabByInsert() { //新增首页体温：如果有btrecord更新btrecord， 插入一条最新的体温数据， 如果没有btrecord，插入一条btrecord 插入一条最新的体温数据
        BtrecordDao btrecordDao = DBManager.getDaoInstance().getBtrecordDao();
        QueryBuilder<Btrecord> qbrecord = btrecordDao.queryBuilder();
        // Same user and record-date lookup as the edit path. A null result here leads to creating
        // both rows instead of only a temperature.
        Btrecord recordFind = qbrecord.where(BtrecordDao.Properties.User_id.eq(MemData.userId),
                BtrecordDao.Properties.Record_date.eq(recordDate)).build().unique();//当天record
        if (recordFind != null) { //btrecord存在
            recordFind.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
            recordFind.setSyncType(0);
            // The temperature is inserted first, and the record's edit date and SyncType are then
            // stored by the update below.
            insertNewTemperature(recordFind);
            btrecordDao.update(recordFind);
            AppLog.i("btrecord已经存在，生成new temperature" + ", measure_date " + measureEditDate + " temp " + temp);
        } else {
            insertBtrecordTemperature();
            AppLog.i("insert a new btrecord" +
                " and temperature, measure_date " + measureEditDate + " temp " + temp);
        }
    }

    /**
     * 新增btrecord 首页体温
     */
    private void insertBtrecordTemperature() {
        // One UUID is used both as the record's Record_id and as the new temperature's Record_id,
        // which links the two rows.
        String recordID = UUID.randomUUID().toString();
        Btrecord record = new Btrecord();
        record.setUser_id(MemData.userId);
        record.setRecord_date(recordDate);
        record.setRecord_id(recordID);//uuid
        record.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
        BtrecordDao btrecordDao = DBManager.getDaoInstance().getBtrecordDao();
        btrecordDao.insert(record);
        AppLog.i("insert a new btrecord" + recordDate);
        // The new day has no other readings, so this temperature is always marked as the day's
        // home temperature and as manual input.
        Temperature tempNew = new Temperature();
        tempNew.setUser_id(MemData.userId);
        tempNew.setMeasure_date(measureEditDate);
        tempNew.setEdit_date(DateUtil.getDate());
        tempNew.setTemperature(temp);
        tempNew.setRecord_id(recordID);
        tempNew.setIs_BBT(1); //添加当天首页体温
        tempNew.setType(1); //手动输入
        tempNew.setSyncType(0);
        tempNew.setTemp_id(UUID.randomUUID().toString());
        TemperatureDao temperatureDao = DBManager.getDaoInstance().getTemperatureDao();
        temperatureDao.insert(tempNew);
    }

    /**
     * 添加新的体温数据
     *
     * @param record
     */
    private void insertNewTemperature(Btrecord record) {
        // The reading starts as the home temperature and is demoted when any existing reading
        // already holds Is_BBT 1. For example, existing flags of 0 and 1 give 0, while a null or
        // empty list keeps 1.
        List<Temperature> temperatureList = record.getTemperatureList();
        Temperature newTemperature = new Temperature();
        newTemperature.setUser_id(MemData.userId);
        newTemperature.setTemperature(temp);
        newTemperature.setMeasure_date(measureEditDate);
        newTemperature.setIs_BBT(1); //默认是第一个 首页体温
        if (temperatureList != null && temperatureList.size() > 0) {
            for (Temperature temperature : temperatureList) {
                if (temperature.getIs_BBT() == 1) { //当天已有首页体温时 新体温不作为首页体温
                    newTemperature.setIs_BBT(0);
                }
            }
        }
        // Each new reading gets a fresh UUID as its Temp_id and points at the record's existing
        // Record_id.
        newTemperature.setTemp_id(UUID.randomUUID().toString());
        newTemperature.setEdit_date(DateUtil.getDate());
        newTemperature.setRecord_id(record.getRecord_id());
        newTemperature.setType(1);
        newTemperature.setSyncType(0);
        TemperatureDao temperatureDao1 = DBManager.getDaoInstance().getTemperatureDao();
        temperatureDao1.insert(newTemperature);
        record.setSyncType(0);
    }

    /**
     * 编辑体温数据
     *
     * @param record
     */
    private void editTemperature(Btrecord record) {
        Temperature temperature = null;
        // With a temp id the lookup is narrowed to that row. Without one, any reading of this
        // record whose measure_date starts with the day matches. Because unique() throws when
        // several rows match, that case needs at most one reading on the day.
        if (!TextUtils.isEmpty(editTempId)) {
            temperature = DBManager.getDaoInstance().getTemperatureDao().queryBuilder()
                .where(TemperatureDao.Properties.User_id.eq(MemData.userId),
                    TemperatureDao.Properties.Temp_id.eq(editTempId),
                    TemperatureDao.Properties.Record_id.eq(record.getRecord_id()),
                    TemperatureDao.Properties.Measure_date.like(measureEditDay + "%")).build().unique();
        } else {
            temperature = DBManager.getDaoInstance().getTemperatureDao().queryBuilder()
                .where(TemperatureDao.Properties.User_id.eq(MemData.userId),
                    TemperatureDao.Properties.Record_id.eq(record.getRecord_id()),
                    TemperatureDao.Properties.Measure_date.like(measureEditDay + "%")).build().unique();
        }
        if (temperature != null) {
            // The measure time is replaced along with the value, so an edit can move the reading
            // to a new time of day within the record.
            temperature.setTemperature(temp);
            temperature.setMeasure_date(measureEditDate);
            temperature.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
            // A Type of 1 stays 1, and every other value becomes 2. For example, a reading with
            // Type 0 ends up with Type 2.
            if (temperature.getType() == 1) {
                temperature.setType(1);
            } else {
                temperature.setType(2);
            }
            temperature.setSyncType(0);
            DBManager.getDaoInstance().getTemperatureDao().update(temperature);
            AppLog.i("editTemperature edit temperature" +
                ", measure_date " + measureEditDate + " temp " + temp);
            // Only the in-memory record is changed here; updateLocalTabByEdit persists it with its
            // update call.
            record.setSyncType(0);
        } else {
            // When no row matches, the temperature is left unchanged, but the caller still updates
            // the record's edit date.
            AppLog.e("editTemperature edit bbt temperature error no temperature");
        }
    }

    /**
     * 上传异常信息
     */
    private void uploadErrorAlgorithmResolve(){
        // Called from each algorithm failure path above. It sets the algorithm-error flag on
        // LogTrigger before passing the log handling to LogResolve.
        LogTrigger.getInstance().setAlgorithmError(true);
        LogResolve.handleLogInfo(1,2);
    }

    /**
     * Implemented by the screen that owns this model. refreshView is its only hook and is called
     * after every save or edit outcome.
     */
    public interface OperationCallback {
        void refreshView();
    }
}
