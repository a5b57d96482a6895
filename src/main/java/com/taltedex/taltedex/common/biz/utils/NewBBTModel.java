/*
 * Saves new manual basal body temperature readings and edits existing ones in the local greenDAO
 * database, then refreshes in-memory data and notifies the UI. Both public entry points format the
 * selected date on the caller's thread. They then hand off to a ThreadManager worker, which copies
 * the values into shared instance fields under the instance lock and calls private helpers that
 * read those fields. Each reading hangs off one Btrecord row per user and record date, linked by
 * record_id, and every written row gets syncType 0. After the write, BBTAlg.shouldCallBBTAlg
 * chooses between rerunning the cycle algorithm (the pipeline depends on
 * MemData.algorithmDataVersion) and a plain refresh plus daily-log upload.
 */
package com.taltedex.taltedex.common.biz.utils;

import android.database.sqlite.SQLiteConstraintException;
import android.text.TextUtils;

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

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.LogResolve;
import taltedex.eh.com.datalibrary.alg.impl.BBTAlg;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.BBTInterferenceTag;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.Temperature;
import taltedex.eh.com.datalibrary.db.greendao.BtrecordDao;
import taltedex.eh.com.datalibrary.db.greendao.TemperatureDao;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshTempMsg;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.newalg.AlgorithmResolve;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.log.LogTrigger;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.ThreadManager;

/**
 * 新版BBT model
 */

public class NewBBTModel {

    /**
     * Implemented by the owner so it can redraw once a save or edit is done; every branch of both
     * public methods ends by calling refreshView.
     */
    public interface OperationCallback{

        /**
         * 刷新View
         */
        void refreshView();
    }

    /**
     * Held for the instance's whole life; refreshView is called on it at the end of each save or
     * edit.
     */
    private OperationCallback callback;
    /**
     * Key of the day's Btrecord, produced by DateUtil.getSimpleDateForRecord; it is written only
     * inside the synchronized block and read by the query helpers.
     */
    private String recordDate;
    /**
     * Temperature text already cut to at most 10 characters by truncateDate.
     */
    private String temp;
    /**
     * Id of the reading being edited; when null or empty, editTemperature matches by record and
     * day instead.
     */
    private String editTempId;
    /**
     * Full measure date stored on the inserted or edited Temperature row.
     */
    private String measureEditDate;
    /**
     * Day string from simpleDateFormat, used as the prefix of a LIKE match on measure_date.
     */
    private String measureEditDay;
    /**
     * Turns a Date into a ten-character year-month-day string; it is only used on the calling
     * thread in EditBBTTemperature.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", DateUtil.DEFAULT_LOCALE);
    /**
     * Already normalized by setInterferenceTag; it is stamped on every temperature inserted or
     * edited until it is set again.
     */
    private String interferenceTag;

    /**
     * Type given to newly inserted readings, 1 unless setBbtType changes it; edited readings take
     * their own edit type instead.
     */
    private int bbtType = 1;

    public NewBBTModel(OperationCallback callback) {

        this.callback = callback;
    }

    // 超过10个字符时只保留前10个字符
    static String truncateDate(String date) {
        // Strings longer than 10 characters are cut, so "36.571234567" (12 characters) becomes
        // "36.5712345"; null and shorter strings come back unchanged.
        if (date != null && date.length() > 10) {
            return date.substring(0, 10);
        }
        return date;
    }
    /**
     * 编辑数据库更新数据
     */
    private void editTemperature(Btrecord bt) {
        Temperature temperature;

        // A known temp_id narrows the match to that one reading; unique() expects at most one row
        // for either query.
        if (!TextUtils.isEmpty(editTempId)) {
            // The "%" after the day string makes the match ignore the time part of measure_date,
            // so a reading is found even if its stored time differs from the new one.
            temperature = DBManager.getDaoInstance().getTemperatureDao().queryBuilder().where(

                    TemperatureDao.Properties.User_id.eq(MemData.userId),
                    TemperatureDao.Properties.Temp_id.eq(editTempId),
                    TemperatureDao.Properties.Record_id.eq(bt.getRecord_id()),
                    TemperatureDao.Properties.Measure_date.like(measureEditDay + "%")
            ).build().unique();

        }
        else {

            //temp_id为空，按记录id和测量日查询
            temperature = DBManager.getDaoInstance().getTemperatureDao().queryBuilder().where(

                    TemperatureDao.Properties.User_id.eq(MemData.userId),
                    TemperatureDao.Properties.Record_id.eq(bt.getRecord_id()),
                    TemperatureDao.Properties.Measure_date.like(measureEditDay + "%")
            ).build().unique();

        }

        // With no matching reading, the method only logs; the caller still updates the Btrecord's
        // edit date and sync flag.
        if ( temperature != null ) {

            //编辑温度
            temperature.setTemperature(temp);
            // The whole measure date is replaced, so an edit can also move the reading to another
            // time on the same day.
            temperature.setMeasure_date(measureEditDate);
            temperature.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
            // 编辑后的数据使用EditType作为type
            temperature.setType(temperature.getEditType());
            // 编辑后的数据需要同步
            temperature.setSyncType(0);
            temperature.setInterferenceTag(interferenceTag);
            // Only the Temperature row is written here; the changes to bt stay in memory until
            // updateLocalTabByEdit updates it.
            DBManager.getDaoInstance().getTemperatureDao().update(temperature);
            AppLog.i( "editTemperature edit temperature, measure_date " + measureEditDate + " temp " + temp);
            // 温度修改编辑之后btrecord也要标记同步
            bt.setSyncType(0);
        }else{
            AppLog.e( "editTemperature edit bbt temperature error no temperature");
        }
    }

    /**
     * Creates the day's Btrecord with a fresh UUID record_id, then its first reading with is_BBT
     * set to 1. A SQLiteConstraintException from the Btrecord insert reaches
     * updateLocalTabByInsert before any Temperature is written.
     */
    private void insertBtrecordTemperature() {

        String recordId = UUID.randomUUID().toString();
        Btrecord bt = new Btrecord();

        bt.setUser_id(MemData.userId);
        bt.setRecord_date(recordDate);
        bt.setRecord_id(recordId);
        bt.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
        // The Btrecord is inserted first so that the record_id the Temperature points to already
        // exists.
        DBManager.getDaoInstance().getBtrecordDao().insert(bt);
        AppLog.i( "insert a new btrecord" + recordDate);

        Temperature temperature = new Temperature();

        temperature.setUser_id(MemData.userId);
        temperature.setMeasure_date(measureEditDate);
        temperature.setEdit_date(DateUtil.getDate());
        temperature.setTemperature(temp);
        temperature.setRecord_id(recordId);
        // As the first reading of a new record, it is the day's BBT value.
        temperature.setIs_BBT(1);
        temperature.setType(bbtType);
        // 新增的数据需要同步
        temperature.setSyncType(0);
        //使用UUID作为Key
        temperature.setTemp_id(UUID.randomUUID().toString());
        temperature.setInterferenceTag(interferenceTag);
        DBManager.getDaoInstance().getTemperatureDao().insert(temperature);
    }

    /**
     * 查询btrecord
     */
    private Btrecord queryBtrecord() {
        // Returns null when the user has no Btrecord for recordDate.
        return DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                .where(BtrecordDao.Properties.User_id.eq(MemData.userId),
                        BtrecordDao.Properties.Record_date.eq(recordDate)).build().unique();
    }

    /**
     * 编辑时更新数据库
     */
    private void updateLocalTabByEdit() {

        // Same lookup as queryBtrecord, written out inline.
        Btrecord bt = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                .where(BtrecordDao.Properties.User_id.eq(MemData.userId),
                        BtrecordDao.Properties.Record_date.eq(recordDate)).build().unique();

        if (bt != null) {
            bt.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
            // 有修改，则需要同步
            bt.setSyncType(0);
            // editTemperature runs before the Btrecord update, so any change it makes to bt is
            // saved by the next line.
            editTemperature(bt);
            DBManager.getDaoInstance().getBtrecordDao().update(bt);
        }else {
            AppLog.i( "updateLocalTabByEdit edit bbt temperature error  no btrecord");

        }
    }

    /**
     * Adds a reading for recordDate. If no Btrecord exists, a new record plus reading are inserted
     * and the method returns. If that insert hits a constraint conflict, the record is queried
     * again and the method falls through to adding a reading to the existing record.
     */
    private void updateLocalTabByInsert() {
        Btrecord bt = queryBtrecord();
        if (bt == null) {
            try {
                insertBtrecordTemperature();
                AppLog.i( "insert a new btrecord and temperature, measure_date " + measureEditDate + " temp " + temp);
                return;
            } catch (SQLiteConstraintException e) {
                //插入冲突，重新查询btrecord记录
                bt = queryBtrecord();
            }
        }
        //BT记录日已经存在，仅需生成newTemperature
        bt.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
        // 有修改，则需要同步
        bt.setSyncType(0);
        // The reading is inserted before the Btrecord update, so the record's edit date and sync
        // flag are saved together after it.
        insertNewTemperature(bt);
        DBManager.getDaoInstance().getBtrecordDao().update(bt);
        AppLog.i( "btrecord已经存在，生成new temperature, measure_date " + measureEditDate + " temp " + temp);
    }

    private void insertNewTemperature(Btrecord bt) {

        // Existing readings of this record, used only to decide the is_BBT flag.
        List<Temperature> ttList = bt.getTemperatureList();
        Temperature temperature = new Temperature();

        temperature.setUser_id(MemData.userId);
        temperature.setTemperature(temp);
        temperature.setMeasure_date(measureEditDate);
        temperature.setIs_BBT(1);
        // The new reading keeps is_BBT 1 only when no existing reading has it: existing flags 0
        // and 1 give 0, while an empty or null list gives 1.
        if (ttList != null && ttList.size() > 0) {
            for (Temperature tt : ttList) {
                if (tt.getIs_BBT() == 1) {
                    temperature.setIs_BBT(0);
                }
            }
        }
        //使用UUID作为key
        temperature.setTemp_id(UUID.randomUUID().toString());
        temperature.setEdit_date(DateUtil.getDate());
        temperature.setRecord_id(bt.getRecord_id());
        temperature.setType(bbtType);
        // 新增的数据需要同步
        temperature.setSyncType(0);
        temperature.setInterferenceTag(interferenceTag);
        DBManager.getDaoInstance().getTemperatureDao().insert(temperature);
        // Only marks the in-memory record; updateLocalTabByInsert writes the Btrecord row.
        bt.setSyncType(0);

    }


    /**
     * 修改体温值
     *
     * @param tempId      修改以前的的体温ID
     * @param selectedDate   日历选中的时间
     * @param temperature 体温值
     */
    public void EditBBTTemperature(String tempId, Date selectedDate, String temperature) {
        // Applied to the temperature text: anything beyond 10 characters is dropped before
        // storing.
        final String editTemp = truncateDate(temperature);
        BBTTrackUtils.INSTANCE.track("Manual");
        // All three date strings come from the same selectedDate on the caller's thread, so they
        // describe the same day.
        final String editRecordDate = DateUtil.getSimpleDateForRecord(selectedDate);
        final String editMeasureDate =  DateUtil.getSimpleDateMeasure(selectedDate);
        final String editMeasureDay = simpleDateFormat.format(selectedDate);
        // The worker copies this edit's values into the fields, under the instance lock, just
        // before it reads them, so another save or edit on this instance cannot replace them.
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                //更新数据库
                synchronized (NewBBTModel.this) {
                    // The edit fields and the database update sit in one synchronized block, so a
                    // concurrent save or edit on this instance cannot change the fields mid-write.
                    editTempId = tempId;
                    temp = editTemp;
                    recordDate = editRecordDate;
                    measureEditDate = editMeasureDate;
                    measureEditDay = editMeasureDay;
                    updateLocalTabByEdit();
                }

                // 是否有调用算法
                if (BBTAlg.shouldCallBBTAlg(editRecordDate)) {
                    // Version 2 uses createCycle; any other version converts the data, syncs the
                    // algorithm version and then calculates cycles.
                    if (MemData.algorithmDataVersion == 2) {
                       // The map step refreshes MemData and uploads the result on the io
                       // scheduler, then always emits true; the subscriber runs on the main
                       // thread.
                       AlgorithmResolve.createCycle().map(new Function<Boolean, Boolean>() {
                                   @Override
                                   public Boolean apply(Boolean aBoolean) throws Exception {
                                       MemData.refresh();
                                       AlgDataManager.uploadAlgResult();
                                       return true;
                                   }
                               }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                AppLog.i("调用算法 result = " + aBoolean);

                                // The refresh event and redraw happen only once obtainDays calls
                                // back.
                                AlgorithmResolve.obtainDays(() -> {
                                    EventBus.getDefault().post(new RefreshTempMsg());
                                    callback.refreshView();
                                });
                            }
                        }, new Consumer<Throwable>() {
                            // Even when the algorithm fails, the UI is refreshed so the saved
                            // reading shows, and the failure is reported.
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                AppLog.i("调用算法 accept = " + throwable.toString());
                                EventBus.getDefault().post(new RefreshTempMsg());
                                callback.refreshView();
                                uploadErrorAlgorithmResolve();
                            }
                        });
                    } else {
                        // concat subscribes to the version sync only after the conversion
                        // completes, and map runs calculateCycles, refresh and upload once for
                        // each value either source emits.
                        Observable.concat(AlgorithmResolve.convertAlgorithm(), AlgorithmResolve.synAlgorithmVersionObservable()).map(new Function<Boolean, Boolean>() {
                            @Override
                            public Boolean apply(Boolean aBoolean) throws Exception {
                                AlgorithmResolve.calculateCycles();
                                MemData.refresh();
                                AlgDataManager.uploadAlgResult();
                                return true;
                            }
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean b) {

                                // The map above always emits true, so this branch goes through
                                // obtainDays before refreshing.
                                if (b) {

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
                            public void onError(Throwable throwable) {
                                // In-memory data is rebuilt with initData before the error is
                                // reported and the UI is refreshed.
                                MemData.initData();
                                AppLog.e("算法调用出现异常:" + throwable.toString());
                                uploadErrorAlgorithmResolve();
                                EventBus.getDefault().post(new RefreshTempMsg());
                                callback.refreshView();
                            }

                            @Override
                            public void onComplete() {
                                AppLog.i("算法转换以及同步版本号成功");
                            }
                        });
                    }

                } else {

                    // Without an algorithm run, MemData is refreshed on this worker thread and
                    // refreshView is posted to the main thread. Daily log data is then uploaded
                    // here too.
                    MemData.refresh();
                    EventBus.getDefault().post(new RefreshTempMsg());
                    ThreadManager.getInstance().executeOnMainThread(callback::refreshView);
                    DataSynchronizationManager dsm = new DataSynchronizationManager();
                    dsm.uploadDailyLogData();
                }
            }

        });
    }

    /**
     * 保存新的BBT体温
     *
     * @param selectedDate 日历选中时间
     * @param temperature     体温值
     */
    public void saveBBTTemperature(Date selectedDate, String temperature) {
        // Same 10-character cut as in EditBBTTemperature.
        final String saveTemp = truncateDate(temperature);
        // Both date strings are built on the caller's thread from the same Date before the worker
        // starts.
        final String saveRecordDate = DateUtil.getSimpleDateForRecord(selectedDate);
        final String saveMeasureDate = DateUtil.getSimpleDateMeasure(selectedDate);
        BBTTrackUtils.INSTANCE.track("Manual");

        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                //更新数据库
                synchronized (NewBBTModel.this) {
                    // Only the fields the insert path reads are set; editTempId and measureEditDay
                    // keep whatever an earlier edit left.
                    temp = saveTemp;
                    recordDate = saveRecordDate;
                    measureEditDate = saveMeasureDate;
                    updateLocalTabByInsert();
                }
                // Decided after the lock is released, from the local record date.
                boolean isCallBBTAlg = BBTAlg.shouldCallBBTAlg(saveRecordDate);
                AppLog.i("添加BBT 调用算法  MemData.algorithmDataVersion  " + MemData.algorithmDataVersion);
                if (isCallBBTAlg) {

                    // Same split as in EditBBTTemperature: version 2 runs createCycle, any other
                    // version runs the convert, sync and calculate pipeline.
                    if (MemData.algorithmDataVersion == 2) {
                        AlgorithmResolve.createCycle().map(new Function<Boolean, Boolean>() {
                                    @Override
                                    public Boolean apply(Boolean aBoolean) throws Exception {
                                        MemData.refresh();
                                        AlgDataManager.uploadAlgResult();
                                        return true;
                                    }
                                }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                              @Override
                              public void accept(Boolean aBoolean) throws Exception {
                                  // The result is only logged; the refresh waits for obtainDays to
                                  // call back.
                                  AppLog.i("调用算法 result = " + aBoolean);
                                  AlgorithmResolve.obtainDays(() -> {
                                      EventBus.getDefault().post(new RefreshTempMsg());
                                      callback.refreshView();
                                  });
                              }
                          }, new Consumer<Throwable>() {
                              @Override
                              public void accept(Throwable throwable) throws Exception {
                                  // On failure the UI is still refreshed and the algorithm error
                                  // is reported.
                                  AppLog.i("调用算法 accept = " + throwable.toString());
                                  EventBus.getDefault().post(new RefreshTempMsg());
                                  callback.refreshView();
                                  uploadErrorAlgorithmResolve();
                              }
                          });
                    }else {

                        // Each value emitted by the conversion and then by the version sync
                        // triggers a cycle calculation, a MemData refresh and a result upload.
                        Observable.concat(AlgorithmResolve.convertAlgorithm(), AlgorithmResolve.synAlgorithmVersionObservable()).map(new Function<Boolean, Boolean>() {
                            @Override
                            public Boolean apply(Boolean aBoolean) throws Exception {
                                AlgorithmResolve.calculateCycles();
                                MemData.refresh();
                                AlgDataManager.uploadAlgResult();
                                return true;
                            }
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean b) {

                                if (b) {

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
                            public void onError(Throwable throwable) {
                                // In-memory data is reset with initData before the error is logged
                                // and reported.
                                MemData.initData();
                                AppLog.e("算法调用出现异常:" + throwable.toString());
                                uploadErrorAlgorithmResolve();
                                EventBus.getDefault().post(new RefreshTempMsg());
                                callback.refreshView();
                            }

                            @Override
                            public void onComplete() {
                                AppLog.i("算法转换以及同步版本号成功");
                            }
                        });
                    }
                } else {
                    // Plain path: MemData is refreshed on the worker, refreshView runs on the main
                    // thread, and daily log data is uploaded.
                    MemData.refresh();
                    EventBus.getDefault().post(new RefreshTempMsg());
                    ThreadManager.getInstance().executeOnMainThread(callback::refreshView);
                    DataSynchronizationManager dsm = new DataSynchronizationManager();
                    dsm.uploadDailyLogData();

                }

            }
        });
    }

    /**
     * 上传算法错误
     */
    private void uploadErrorAlgorithmResolve() {

        // The error flag is set before handleLogInfo is called, so the log handling runs with the
        // flag already on.
        LogTrigger.getInstance().setAlgorithmError(true);
        LogResolve.handleLogInfo(1, 2);
    }

    /**
     * Affects only readings inserted after this call; edits take the row's edit type.
     */
    public void setBbtType(int bbtType) {
        this.bbtType = bbtType;
    }

    public void setInterferenceTag(String tag) {
        // Normalized once here, so every later insert and edit stores the normalized form.
        this.interferenceTag = BBTInterferenceTag.normalize(tag);
    }
}
