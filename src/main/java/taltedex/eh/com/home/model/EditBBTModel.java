/*
 * Edits one existing basal body temperature reading and then refreshes the cycle data derived from
 * it. EditBBTTemperature formats the date twice and hands a Runnable to ThreadManager, which
 * queues a DBRequest with DataManager. That job copies its inputs into the instance fields,
 * updates the day's Btrecord and its matching Temperature row, then asks BBTAlg whether the cycle
 * algorithm must rerun. MemData.algorithmDataVersion selects one of two RxJava pipelines, or none,
 * and the success, error and no-algorithm branches post RefreshTempMsg and call the presenter's
 * refreshView.
 */
package taltedex.eh.com.home.model;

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

import java.util.Date;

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
import taltedex.eh.com.home.presenter.EditBBTPresenter;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.log.LogTrigger;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.ThreadManager;

public class EditBBTModel {

    /**
     * Gets refreshView after the edit, from the algorithm callbacks or directly when no algorithm
     * run is needed.
     */
    private EditBBTPresenter presenter;
    /**
     * These four fields are set on the database thread by each edit job just before that job
     * reads them.
     */
    private String editTempId;
    private String temp;
    private String recordDate;
    private String measureEditDate;

    public EditBBTModel(EditBBTPresenter presenter) {
        this.presenter = presenter;
    }

    private void editTemperature(Btrecord btrecord) {
        Temperature temperature;
        // A non-empty temp id pins the row by user, temp id, record id and measure date; an empty
        // or null id falls back to user, record id and measure date alone. unique() returns null
        // when nothing matches and throws when more than one row matches, so the fallback yields a
        // row only when exactly one reading shares that record and measure time.
        if (!TextUtils.isEmpty(editTempId)) {
             temperature = DBManager.getDaoInstance().getTemperatureDao().queryBuilder()
                    .where(TemperatureDao.Properties.User_id.eq(MemData.userId))
                    .where(TemperatureDao.Properties.Temp_id.eq(editTempId))
                    .where(TemperatureDao.Properties.Record_id.eq(btrecord.getRecord_id()))
                    .where(TemperatureDao.Properties.Measure_date.eq(measureEditDate))
                    .build()
                    .unique();
        }else{
             temperature = DBManager.getDaoInstance().getTemperatureDao().queryBuilder()
                    .where(TemperatureDao.Properties.User_id.eq(MemData.userId))
                    .where(TemperatureDao.Properties.Record_id.eq(btrecord.getRecord_id()))
                    .where(TemperatureDao.Properties.Measure_date.eq(measureEditDate))
                    .build()
                    .unique();
        }


        // When no row matches, nothing is written here, but the caller still updates the Btrecord
        // and runs the algorithm check.
        if (temperature != null) {
            temperature.setTemperature(temp);
            temperature.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
            // The row's type is overwritten with its own edit type, and its edit date is the
            // current time in the measure-date format.
            temperature.setType(temperature.getEditType());
            temperature.setSyncType(0);
            // Only the temperature row is written here; the changes to btrecord are saved by
            // updateLocalTab after this returns.
            DBManager.getDaoInstance().getTemperatureDao().update(temperature);

            AppLog.i("edit temperature, measure_date " + measureEditDate + " temp " + temp);

            btrecord.setSyncType(0);

        }else{
            AppLog.e("edit bbt temperature error no temperature");
        }
    }


    /**
     * Finds the single Btrecord for the current user and recordDate, stamps its edit date and sync
     * type, lets editTemperature change the matching reading, then writes the record.
     * editTemperature runs before the update so anything it sets on btrecord goes into that same
     * write.
     */
    private void updateLocalTab() {
        Btrecord btrecord = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                .where(BtrecordDao.Properties.Record_date.eq(recordDate))
                .build()
                .unique();

        if (btrecord != null) {// 更新
            btrecord.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
            btrecord.setSyncType(0);
            editTemperature(btrecord);
            DBManager.getDaoInstance().getBtrecordDao().update(btrecord);

        } else {
            // With no Btrecord for the day nothing is written, yet the caller still goes on to the
            // algorithm check and refresh.
            AppLog.i("edit bbt temperature error  no btrecord");

        }
    }

    /**
     * Static forwarders used from the anonymous DBRequest, Function and Consumer classes in
     * EditBBTTemperature; each only reads or calls the given instance.
     */
    private static EditBBTPresenter getPresenter(EditBBTModel model) {
        return model.presenter;
    }

    private static String getRecordDate(EditBBTModel model) {
        return model.recordDate;
    }

    private static void triggerUpdateLocalTab(EditBBTModel model) {
        model.updateLocalTab();
    }

    private static void triggerUploadErrorAlgorithmResolve(EditBBTModel model) {
        model.uploadErrorAlgorithmResolve();
    }
    /**
     * Sets the algorithm-error flag on LogTrigger and passes two fixed codes to
     * LogResolve.handleLogInfo; each algorithm failure path calls it.
     */
    private void uploadErrorAlgorithmResolve() {
        LogTrigger.getInstance().setAlgorithmError(true);
        LogResolve.handleLogInfo(1, 2);
    }

    /**
     * Both date strings are formatted from temDate on the calling thread before anything is
     * queued, so the job no longer depends on the Date object afterwards; temp is passed on as a
     * string without parsing or range checks.
     */
    public void EditBBTTemperature(String editTempId, Date temDate, String temp) {
        final String recordDate = DateUtil.getSimpleDateForRecord(temDate);
        final String measureEditDate = DateUtil.getSimpleDateMeasure(temDate);
        // Two hops: ThreadManager runs the Runnable, which only queues a DBRequest; the real work
        // happens in dbOperation.
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                DataManager.sendDBRequest(new DBRequest() {
                    @Override
                    public void dbOperation() {
                        // The arguments go into the fields first because updateLocalTab and
                        // editTemperature read their inputs from the fields, not from parameters.
                        EditBBTModel.this.editTempId = editTempId;
                        EditBBTModel.this.temp = temp;
                        EditBBTModel.this.recordDate = recordDate;
                        EditBBTModel.this.measureEditDate = measureEditDate;
                        triggerUpdateLocalTab(EditBBTModel.this);

                        //调用算法
                        boolean bbtAlg = BBTAlg.shouldCallBBTAlg(getRecordDate(EditBBTModel.this));
                        // BBTAlg decides from the record date whether the algorithm must rerun; on
                        // false only MemData is refreshed, the UI is notified and the daily log
                        // data is uploaded.
                        if (bbtAlg) {
                            //调用算法
                            if (MemData.algorithmDataVersion == 2) {
                                // Version 2 path: map ignores createCycle's value, refreshes
                                // MemData and uploads the algorithm result on the io thread, then
                                // emits true; the return below keeps the conversion path from
                                // running as well.
                                AlgorithmResolve.createCycle()
                                        .map(new Function<Boolean, Boolean>() {
                                            @Override
                                            public Boolean apply(Boolean result) throws Exception {
                                                MemData.refresh();
                                                AlgDataManager.uploadAlgResult();
                                                return true;
                                            }
                                        })
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<Boolean>() {
                                            // Delivered on the main thread because of observeOn;
                                            // the view refresh waits until obtainDays calls back.
                                            @Override
                                            public void accept(Boolean result) throws Exception {
                                                AppLog.i("调用算法 result = " + result);
                                                AlgorithmResolve.obtainDays(() -> {
                                                    //更新完成
                                                    EventBus.getDefault().post(new RefreshTempMsg());
                                                    getPresenter(EditBBTModel.this).refreshView();
                                                });
                                            }
                                        }, new Consumer<Throwable>() {
                                            // Any error from createCycle, the refresh or the
                                            // upload arrives here; the view is refreshed even
                                            // though the algorithm failed, then the failure is
                                            // flagged for log upload.
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {
                                                //调用算法失败
                                                AppLog.i("调用算法 accept = " + throwable.toString());
                                                EventBus.getDefault().post(new RefreshTempMsg());
                                                getPresenter(EditBBTModel.this).refreshView();
                                                triggerUploadErrorAlgorithmResolve(EditBBTModel.this);
                                            }
                                        });

                                // Ends dbOperation right after subscribing, so the database job
                                // does not wait for the algorithm, which continues on the io
                                // thread.
                                return;
                            }


                            //先本地算法转换，再同步算法版本号
                            Observable.concat(AlgorithmResolve.convertAlgorithm(), AlgorithmResolve.synAlgorithmVersionObservable())
                                    .map(new Function<Boolean, Boolean>() {
                                        // concat subscribes to synAlgorithmVersionObservable only
                                        // after convertAlgorithm completes, and map runs for every
                                        // item either one emits, so calculateCycles, the refresh
                                        // and the upload repeat per item, each time yielding true.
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

                                        // Each emitted item starts its own obtainDays and, when
                                        // that calls back, its own event post and view refresh.
                                        @Override
                                        public void onNext(Boolean s) {
                                            if (s) {
                                                //成功
                                                AlgorithmResolve.obtainDays(() -> {
                                                    EventBus.getDefault().post(new RefreshTempMsg());
                                                    getPresenter(EditBBTModel.this).refreshView();
                                                });


                                            } else {
                                                AppLog.e("算法调用出现异常");
                                                triggerUploadErrorAlgorithmResolve(EditBBTModel.this);
                                                EventBus.getDefault().post(new RefreshTempMsg());
                                                getPresenter(EditBBTModel.this).refreshView();
                                            }
                                        }

                                        // Resets MemData through initData instead of refresh,
                                        // flags the failure, and still refreshes the view.
                                        @Override
                                        public void onError(Throwable e) {
                                            //失败
                                            MemData.initData();
                                            AppLog.e("算法调用出现异常:" + e.toString());
                                            triggerUploadErrorAlgorithmResolve(EditBBTModel.this);
                                            EventBus.getDefault().post(new RefreshTempMsg());
                                            getPresenter(EditBBTModel.this).refreshView();
                                        }

                                        // Only logs; refreshing happens in onNext, so a completion
                                        // with no items refreshes nothing.
                                        @Override
                                        public void onComplete() {
                                            //完成
                                            AppLog.i("算法转换以及同步版本号成功");
                                        }
                                    });

                        } else {
                            // No algorithm run: MemData is reloaded and the UI notified straight
                            // from the database thread, then a new DataSynchronizationManager
                            // uploads the daily log data.
                            MemData.refresh();

                            EventBus.getDefault().post(new RefreshTempMsg());
                            getPresenter(EditBBTModel.this).refreshView();
                            DataSynchronizationManager dataSynchronizationManager = new DataSynchronizationManager();
                            dataSynchronizationManager.uploadDailyLogData();
                        }

                    }
                });
            }
        });
    }
}
