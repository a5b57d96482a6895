/*
 * Saves a newly entered basal body temperature reading and then refreshes the cycle data derived
 * from it. saveBBTTemperature formats the date into a record date and a measure date, runs a
 * Runnable on ThreadManager that queues a DBRequest, copies its inputs into the instance fields
 * and calls updateLocalTab. That either adds a reading to the day's existing Btrecord or creates
 * the Btrecord and its first reading linked by a fresh UUID. The job then asks BBTAlg whether to
 * rerun the cycle algorithm, picks a pipeline from MemData.algorithmDataVersion, and on its
 * success, error and no-algorithm branches posts RefreshTempMsg and calls the presenter's
 * refreshView.
 */
package taltedex.eh.com.home.model;

import com.taltedex.taltedex.common.biz.utils.data.AlgDataManager;
import com.taltedex.taltedex.common.biz.utils.data.DataSynchronizationManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.LogResolve;
import taltedex.eh.com.datalibrary.alg.impl.BBTAlg;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.client.DBRequest;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.Temperature;
import taltedex.eh.com.datalibrary.db.greendao.BtrecordDao;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshTempMsg;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.newalg.AlgorithmResolve;
import taltedex.eh.com.home.presenter.EnterBBTPresenter;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.log.LogTrigger;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.ThreadManager;

public class EnterBBTModel {

    /**
     * Receives refreshView once the save and any algorithm run finish.
     */
    private EnterBBTPresenter presenter;
    /**
     * These fields are set on the database thread by each save job just before that job reads them.
     */
    private String temp;
    private String recordDate;
    private String measureEditDate;

    public EnterBBTModel(EnterBBTPresenter presenter) {
        this.presenter = presenter;
    }

    //btrecord 不存在，创建btrecord，并插入更新
    private void insertBtrecordTemperature() {
        // One UUID serves as both the Btrecord's record_id and the new Temperature's record_id,
        // which links the reading to its day; the reading gets a second UUID as its temp_id.
        String record_id = UUID.randomUUID().toString();
        Btrecord btrecord = new Btrecord();
        btrecord.setUser_id(MemData.userId);
        btrecord.setRecord_date(recordDate);
        btrecord.setRecord_id(record_id);
        // The record's edit date uses getSimpleDateMeasure, while the reading below takes its edit
        // date from DateUtil.getDate().
        btrecord.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
        DBManager.getDaoInstance().getBtrecordDao().insert(btrecord);

        AppLog.i("insert a new btrecord" + recordDate);
        /**
         * 创建bbt的体温 直接标记为BBT类型
         */
        Temperature temperature = new Temperature();
        temperature.setUser_id(MemData.userId);
        temperature.setMeasure_date(measureEditDate);
        temperature.setEdit_date(DateUtil.getDate());
        temperature.setTemperature(temp);
        temperature.setRecord_id(record_id);
        // Is_BBT is set to 1 with no check because a day created just now has no other readings.
        temperature.setIs_BBT(1);
        temperature.setType(1);
        temperature.setSyncType(0);
        temperature.setTemp_id(UUID.randomUUID().toString());
        DBManager.getDaoInstance().getTemperatureDao().insert(temperature);
    }


    /**
     * Adds another reading to a day that already has a Btrecord, linking it through the record's
     * record_id and checking the day's current readings from getTemperatureList() to set the BBT
     * flag.
     */
    private void insertNewTemperature(Btrecord btrecord) {
        List<Temperature> temList = btrecord.getTemperatureList();

        Temperature temperature = new Temperature();
        temperature.setUser_id(MemData.userId);
        temperature.setTemperature(temp);
        temperature.setMeasure_date(measureEditDate);
        temperature.setIs_BBT(1);
        /**
         * 判断当天体温是否已经存在bbt
         */
        if (temList != null && temList.size() > 0) {
            // Any existing row with Is_BBT 1 turns the new row's flag to 0, so a new reading is
            // flagged only when no reading of that day already is: with flags [0, 1] the new row
            // gets 0, with an empty or null list it keeps 1. The loop variable shadows the temp
            // field, which was already copied into the new row above.
            for (Temperature temp : temList) {
                if (temp.getIs_BBT() == 1) {
                    temperature.setIs_BBT(0);
                }
            }

        }

        temperature.setTemp_id(UUID.randomUUID().toString());
        temperature.setEdit_date(DateUtil.getDate());

        temperature.setRecord_id(btrecord.getRecord_id());
        temperature.setType(1);
        temperature.setSyncType(0);

        DBManager.getDaoInstance().getTemperatureDao().insert(temperature);
        // Only changes btrecord in memory; updateLocalTab writes the record after this returns.
        btrecord.setSyncType(0);
    }

    //更新btrecord 表 和新增体温
    private void updateLocalTab() {
        // One Btrecord per user and record date is expected; unique() throws if the query matches
        // more than one.
        Btrecord btrecord = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                .where(BtrecordDao.Properties.Record_date.eq(recordDate))
                .build()
                .unique();

        if (btrecord != null) {
            //如果已存在 则更新
            btrecord.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
            btrecord.setSyncType(0);
            // insertNewTemperature runs before the record update so its change to btrecord is
            // saved by that single write.
            insertNewTemperature(btrecord);
            DBManager.getDaoInstance().getBtrecordDao().update(btrecord);
            AppLog.i("btrecord已经存在，生成new temperature, measure_date " + measureEditDate + " temp " + temp);

        } else {
            // No Btrecord for the day, so both the record and its first, BBT-flagged reading are
            // created.
            insertBtrecordTemperature();
            AppLog.i("insert a new btrecord and temperature, measure_date " + measureEditDate + " temp " + temp);

        }
    }


    /**
     * Static forwarders used from the anonymous DBRequest, Function and Consumer classes in
     * saveBBTTemperature; each only reads or calls the given instance.
     */
    private static EnterBBTPresenter getPresenter(EnterBBTModel model) {
        return model.presenter;
    }

    private static String getRecordDate(EnterBBTModel model) {
        return model.recordDate;
    }

    private static void triggerUpdateLocalTab(EnterBBTModel model) {
        model.updateLocalTab();
    }

    private static void triggerUploadErrorAlgorithmResolve(EnterBBTModel model) {
        model.uploadErrorAlgorithmResolve();
    }
    /**
     * Sets the algorithm-error flag on LogTrigger and passes two fixed codes to
     * LogResolve.handleLogInfo; the three algorithm failure paths call it.
     */
    private void uploadErrorAlgorithmResolve() {
        LogTrigger.getInstance().setAlgorithmError(true);
        LogResolve.handleLogInfo(1, 2);
    }

    /**
     * Both strings are formatted from date on the calling thread before queuing, so the job does
     * not depend on the Date object afterwards; temp is stored verbatim as a string, with no
     * parsing or range check here.
     */
    public void saveBBTTemperature(Date date, String temp) {
        final String recordDate = DateUtil.getSimpleDateForRecord(date);
        final String measureEditDate = DateUtil.getSimpleDateMeasure(date);
        // ThreadManager runs this Runnable, whose only step is to queue the DBRequest that does
        // the work.
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                DataManager.sendDBRequest(new DBRequest() {
                    @Override
                    public void dbOperation() {
                        // Set before updateLocalTab because it and both insert helpers read these
                        // fields rather than parameters.
                        EnterBBTModel.this.temp = temp;
                        EnterBBTModel.this.recordDate = recordDate;
                        EnterBBTModel.this.measureEditDate = measureEditDate;
                        triggerUpdateLocalTab(EnterBBTModel.this);

                        //调用算法
                        boolean bbtAlg = BBTAlg.shouldCallBBTAlg(getRecordDate(EnterBBTModel.this));
                        AppLog.i("添加BBT 调用算法  MemData.algorithmDataVersion  " + MemData.algorithmDataVersion);

                        // BBTAlg decides from the record date whether the algorithm must rerun; on
                        // false the code only reloads MemData, notifies the UI and uploads the
                        // daily log data.
                        if (bbtAlg) {
                            //调用算法
                            if (MemData.algorithmDataVersion == 2) {
                                // Version 2 path: createCycle's value is ignored, map refreshes
                                // MemData and uploads the algorithm result on the io thread and
                                // emits true, and the return below keeps the conversion path from
                                // also running.
                                AlgorithmResolve.createCycle()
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
                                        .subscribe(new Consumer<Boolean>() {
                                            // Runs on the main thread through observeOn; the
                                            // refresh happens only when obtainDays calls back.
                                            @Override
                                            public void accept(Boolean result) throws Exception {
                                                AppLog.i("调用算法 result = " + result);
                                                AlgorithmResolve.obtainDays(() -> {
                                                    //更新完成
                                                    EventBus.getDefault().post(new RefreshTempMsg());
                                                    getPresenter(EnterBBTModel.this).refreshView();
                                                });
                                            }
                                        }, new Consumer<Throwable>() {
                                            // Errors from createCycle, the refresh or the upload
                                            // end here; the view is refreshed before the failure
                                            // is flagged.
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {
                                                //调用算法失败
                                                AppLog.i("调用算法 accept = " + throwable.toString());
                                                EventBus.getDefault().post(new RefreshTempMsg());
                                                getPresenter(EnterBBTModel.this).refreshView();
                                                triggerUploadErrorAlgorithmResolve(EnterBBTModel.this);
                                            }
                                        });

                                // Leaves dbOperation right after subscribing, so the database job
                                // finishes while the pipeline keeps running on the io thread.
                                return;
                            }

                            //先本地算法转换，再同步算法版本号
                            Observable.concat(AlgorithmResolve.convertAlgorithm(), AlgorithmResolve.synAlgorithmVersionObservable())
                                    .map(new Function<Boolean, Boolean>() {
                                        // concat starts synAlgorithmVersionObservable only after
                                        // convertAlgorithm completes; this map runs once per item
                                        // from either source, repeating calculateCycles, the
                                        // refresh and the upload each time, and always yields
                                        // true.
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
                                    .subscribe(new Observer<Boolean>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        // Each item triggers a separate obtainDays, event post and
                                        // view refresh.
                                        @Override
                                        public void onNext(Boolean s) {
                                            if (s) {
                                                //成功
                                                AlgorithmResolve.obtainDays(() -> {
                                                    EventBus.getDefault().post(new RefreshTempMsg());
                                                    getPresenter(EnterBBTModel.this).refreshView();
                                                });


                                            } else {
                                                AppLog.e("算法调用出现异常");
                                                triggerUploadErrorAlgorithmResolve(EnterBBTModel.this);
                                                EventBus.getDefault().post(new RefreshTempMsg());
                                                getPresenter(EnterBBTModel.this).refreshView();
                                            }
                                        }

                                        // MemData is reset with initData here rather than
                                        // refreshed; the failure is flagged and the view refreshed
                                        // anyway.
                                        @Override
                                        public void onError(Throwable e) {
                                            //失败
                                            MemData.initData();
                                            AppLog.e("算法调用出现异常:" + e.toString());
                                            triggerUploadErrorAlgorithmResolve(EnterBBTModel.this);
                                            EventBus.getDefault().post(new RefreshTempMsg());
                                            getPresenter(EnterBBTModel.this).refreshView();
                                        }

                                        // Only logs; a completion without any item triggers no
                                        // refresh.
                                        @Override
                                        public void onComplete() {
                                            //完成
                                            AppLog.i("算法转换以及同步版本号成功");
                                        }
                                    });

                        } else {
                            // Without an algorithm run, the refresh and UI notification happen
                            // directly on the database thread, followed by the daily log upload.
                            MemData.refresh();
                            EventBus.getDefault().post(new RefreshTempMsg());
                            getPresenter(EnterBBTModel.this).refreshView();

                            DataSynchronizationManager dataSynchronizationManager = new DataSynchronizationManager();
                            dataSynchronizationManager.uploadDailyLogData();
                        }

                    }
                });
            }
        });

    }

}
