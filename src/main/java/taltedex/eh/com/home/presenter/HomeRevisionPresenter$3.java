package taltedex.eh.com.home.presenter;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Date;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.client.DBRequest;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.home.view.fourinone.FourInOneCycleSnapshots;
import taltedex.eh.com.utillibrary.log.AppLog;

/**
 * Emits at most one snapshot and never calls onComplete. A failure in any loading step is sent as
 * an error instead.
 */
class HomeRevisionPresenter$3 implements ObservableOnSubscribe<FourInOneCycleSnapshots.Snapshot> {
    final HomeRevisionPresenter presenter;

    final Date date;

    final FourInOneCycleSnapshots.Request request;

    final long startTime;

    HomeRevisionPresenter$3(final HomeRevisionPresenter presenter, final FourInOneCycleSnapshots.Request request, final Date date, final long startTime) {
        this.presenter = presenter;
        this.request = request;
        this.date = date;
        this.startTime = startTime;
    }

    @Override
    public void subscribe(final ObservableEmitter<FourInOneCycleSnapshots.Snapshot> observableEmitter) throws Exception {
        // All loading runs inside a database request. If the subscription is already disposed or
        // the request belongs to another user, nothing is loaded or emitted.
        DBManager.sendDBRequest(new DBRequest() {
            @Override
            public void dbOperation() {
                if (!observableEmitter.isDisposed() && request.getUserId() == MemData.userId) {
                    try {
                        HomeRevisionPresenter.setNowDayDate(presenter, HomeRevisionPresenter.resolveNowDate(presenter));
                        AppLog.d("\u5f53\u5929\u6700\u540e\u7684\u65f6\u95f4\uff1a" + HomeRevisionPresenter.getNowDayDate(presenter));
                        // Cleared first, so if checkPeriodOrPregnancy throws, no earlier pregnancy
                        // info is left on the presenter.
                        HomeRevisionPresenter.setPregnancyInfo(presenter, null);
                        HomeRevisionPresenter.setPregnancyInfo(presenter, presenter.checkPeriodOrPregnancy(date));
                        presenter.queryBBT();
                        HomeRevisionPresenter.getCycleDataFor(presenter, date);
                        // Timings are milliseconds since startTime, so they add up from the start
                        // rather than measuring each step.
                        AppLog.devLog("home_time: getCycleData,  " + (System.currentTimeMillis() - startTime));
                        HomeRevisionPresenter.initCycleDataFor(presenter);
                        AppLog.devLog("home_time: initCycleData,  " + (System.currentTimeMillis() - startTime));
                        presenter.queryCycleColor();
                        AppLog.devLog("home_time: queryCycleColor,  " + (System.currentTimeMillis() - startTime));
                        // the subscription or the signed-in user may have changed while loading
                        if (!observableEmitter.isDisposed() && request.getUserId() == MemData.userId) {
                            observableEmitter.onNext(FourInOneCycleSnapshots.Snapshot.capture(HomeRevisionPresenter.getAllCurveList2(presenter), HomeRevisionPresenter.getAllDayMap(presenter)));
                        }
                    }
                    catch (Exception ex) {
                        // tryOnError does not throw when the emitter has already been disposed.
                        observableEmitter.tryOnError(ex);
                    }
                }
            }
        });
    }
}
