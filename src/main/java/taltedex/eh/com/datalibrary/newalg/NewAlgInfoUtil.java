package taltedex.eh.com.datalibrary.newalg;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.LogResolve;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgData;
import taltedex.eh.com.datalibrary.db.greendao.AlgDataDao;
import taltedex.eh.com.datalibrary.eventBusMsg.FamAlgorithmFinishedMsg;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.eventBusMsg.WebviewJSCall;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.log.LogTrigger;

public class NewAlgInfoUtil {

    public static final int HAS_CYCLE = 0;

    public static final int NO_CYCLE_40011 = 40011;
    public static final int NO_CYCLE_40252 = 40252;
    public static final int FAM_CODE_NO_CYCLE = 40251;
    public static final int FAM_CODE_B = 40699;    // 算法输出B
    public static final int FAM_CODE_A = 40600;

    /**
     * 经期开始时间修改
     */
    public static void fixMenstruationStartForecast(long menstruationStartForecast) {
        // Looks up the row for MemData.userId; greenDAO's unique() returns null when nothing
        // matches.
        AlgData algData = DBManager.getDaoInstance().getAlgDataDao()
                .queryBuilder()
                .where(AlgDataDao.Properties.Data_user_id.eq(MemData.userId))
                .build()
                .unique();
        // Loading first keeps the other columns of an existing row, since insertOrReplace writes
        // the whole entity.
        if (algData == null) algData = new AlgData();

        algData.setData_user_id(MemData.userId);
        algData.setSyncType(0);
        algData.setData_menstruation_start_forecast(menstruationStartForecast);
        DBManager.getDaoInstance().getAlgDataDao().insertOrReplace(algData);
    }

    public static void oldToNewAlg() {
        // concat subscribes to synAlgorithmVersionObservable only after convertAlgorithm
        // completes, so conversion always comes before version sync; the work runs on the io
        // scheduler and the callbacks run on the main thread.
        Observable.concat(AlgorithmResolve.convertAlgorithm(), AlgorithmResolve.synAlgorithmVersionObservable())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // onNext fires for each value emitted by either source, so recordToCycle
                        // can run more than once in one call.
                        if (aBoolean) {
                            recordToCycle();
                        } else {
                            AppLog.e("算法调用出现异常");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Resets memory data before logging, then does the same two reporting
                        // steps as uploadErrorAlgorithmResolve.
                        MemData.initData();
                        AppLog.e("算法调用出现异常:" + e.toString());
                        // 上报错误
                        LogTrigger.getInstance().setAlgorithmError(true);
                        LogResolve.handleLogInfo(1, 2);
                    }

                    @Override
                    public void onComplete() {
                        AppLog.i("算法转换以及同步版本号成功");
                    }
                });
    }

    public static void calculateCycles(OnAlgorithmFinishedListener listener) {
        // Only the exact value 2 takes the direct path; for example, 1 or 0 goes through
        // conversion and sync first.
        if (MemData.algorithmDataVersion == 2) {
            AlgorithmResolve.createCycle()
                    .map(value -> {
                        MemData.refresh();
                        listener.onDataUpload();
                        return true;
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                                AppLog.i("调用算法 result = " + result);
                                // obtainDays takes a callback, and the listener hears 0 only once
                                // day data has been fetched.
                                AlgorithmResolve.obtainDays(() -> listener.onAlgorithmFinished(0));
                            },
                            throwable -> {
                                AppLog.i("调用算法 accept = " + throwable.toString());
                                uploadErrorAlgorithmResolve();   // 上报错误
                                listener.onAlgorithmFinished(-1);
                            });


        } else {
            Observable.concat(AlgorithmResolve.convertAlgorithm(), AlgorithmResolve.synAlgorithmVersionObservable())
                    .map(value -> {
                        AlgorithmResolve.calculateCycles();
                        MemData.refresh();
                        listener.onDataUpload();
                        return true;
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            if (aBoolean) {
                                // Each true value triggers its own obtainDays, so the listener may
                                // receive 0 more than once.
                                AlgorithmResolve.obtainDays(() -> listener.onAlgorithmFinished(0));
                            } else {
                                AppLog.e("算法调用出现异常");
                                reportAlgorithmError();   // 上报错误
                                listener.onAlgorithmFinished(-1);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Reinitializes memory data before reporting, then passes -1 so the
                            // caller can tell failure from the 0 of success.
                            MemData.initData();
                            AppLog.e("算法调用出现异常:" + e.toString());
                            reportAlgorithmError();   // 上报错误
                            listener.onAlgorithmFinished(-1);
                        }

                        @Override
                        public void onComplete() {
                            AppLog.i("算法转换以及同步版本号成功");
                        }
                    });
        }
    }

    /**
     * Callers get onDataUpload after MemData.refresh and before onAlgorithmFinished; code is 0 on
     * success and -1 on failure.
     */
    public interface OnAlgorithmFinishedListener {
        void onAlgorithmFinished(int code);

        void onDataUpload();
    }

    static void reportAlgorithmError() {
        uploadErrorAlgorithmResolve();
    }

    /**
     * Builds cycles, fetches day data, then notifies through EventBus; failures are only logged,
     * with no error report and no MemData reset.
     */
    public static void recordToCycle() {

        AlgorithmResolve.createCycle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                AppLog.i("调用算法 result = " + aBoolean);
                                AlgorithmResolve.obtainDays(() -> {
                                    // Posted in this order: the finish message first, then a
                                    // request for the web view to call onCycleDataUpdated().
                                    EventBus.getDefault().post(new FamAlgorithmFinishedMsg());
                                    EventBus.getDefault().post(new WebviewJSCall("onCycleDataUpdated()"));
                                });
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                AppLog.i("调用算法 accept = " + e.toString());
                            }
                        }

                );

    }

    /**
     * Raises the algorithm-error flag on LogTrigger, then hands off to LogResolve.handleLogInfo
     * with the fixed arguments 1 and 2.
     */
    private static void uploadErrorAlgorithmResolve() {
        // 上报错误
        LogTrigger.getInstance().setAlgorithmError(true);
        LogResolve.handleLogInfo(1, 2);
    }
}
