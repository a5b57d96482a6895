/*
 * Keeps an in-memory list of pregnancy records and checks dates against it for a miscarriage log
 * entry. loadRecord fills the list from PregnancyModel on an RxJava io thread. Until that load
 * finishes, checkDateConflict returns false and getPregnancyInfo returns null. The subscription is
 * kept in a CompositeDisposable, which onDestroy disposes.
 */
package taltedex.eh.com.profile.presenter;

import android.text.TextUtils;
import android.text.format.DateUtils;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.profile.model.PregnancyModel;

public class DailyLogMiscarriagePresenter {
    PregnancyModel pregnancyModel = new PregnancyModel();
    List<PregnancyInfo> pregnancyInfos;
    CompositeDisposable disposables = new CompositeDisposable();

    public boolean checkDateConflict(long lastMenstrualTimeMs, long endTimeMs) {
        return checkDateConflict(lastMenstrualTimeMs, endTimeMs, null);
    }

    /**
     * Reports whether [lastMenstrualTimeMs, endTimeMs] overlaps the span of any other record, from
     * its last menstrual period to its state time, with each end widened by one day. Record times
     * are in seconds and are scaled to milliseconds. Records whose client id equals clientId are
     * skipped, so a null clientId skips records with a null id. Example: a record with state time
     * 100000 s ends at 100000000 + 86400000 = 186400000 ms, so a start of 186400000 still
     * conflicts if the end also reaches that record's start.
     */
    public boolean checkDateConflict(long lastMenstrualTimeMs, long endTimeMs, String clientId) {
        if (pregnancyInfos == null || pregnancyInfos.size() <= 0) {
            return false;
        }
        for (int i = 0; i < pregnancyInfos.size(); i++) {
            PregnancyInfo pregnancyInfo = pregnancyInfos.get(i);
            if (!TextUtils.equals(pregnancyInfo.getClient_unique_id(), clientId)) {
                if (lastMenstrualTimeMs <= pregnancyInfo.getState_datetime() * 1000L + DateUtils.DAY_IN_MILLIS && endTimeMs + DateUtils.DAY_IN_MILLIS >= pregnancyInfo.getLast_menstrual_period_datetime() * 1000L) {
                    return true;
                }
            }
        }
        return false;
    }

    public PregnancyInfo getPregnancyInfo(long lastMenstrualTimeMs) {
        if (pregnancyInfos == null || pregnancyInfos.size() <= 0) {
            return null;
        }
        for (int i = 0; i < pregnancyInfos.size(); i++) {
            PregnancyInfo info = pregnancyInfos.get(i);
            // Only an exact match counts: the record's seconds times 1000 must equal the given
            // milliseconds.
            if (lastMenstrualTimeMs == info.getLast_menstrual_period_datetime() * 1000L) {
                return info;
            }
        }
        return null;
    }

    public void loadRecord() {
        Disposable disposable = Flowable.just(1)
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        pregnancyInfos = pregnancyModel.getPregnancyInfo();
                    }
                });
        disposables.add(disposable);
    }

    public void onDestroy() {
        disposables.dispose();
    }

    public void updatePregnancyInfo(int state, PregnancyInfo pregnancyInfo) {
        pregnancyModel.savePregnancyInfo(pregnancyInfo, state);
    }
}
