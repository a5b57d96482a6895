/*
 * Passes each daily-log save (sex, CM, symptoms, moods, flow and notes) unchanged to
 * DailyLogsModel, keyed by the record date, and checks whether the newest pregnancy record is
 * active. The view is kept, but no method here calls it.
 */
package taltedex.eh.com.home.presenter;

import java.util.List;

import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.home.contract.DailyLogsContract;
import taltedex.eh.com.home.model.DailyLogsModel;
import taltedex.eh.com.home.model.PregnancyModel;

public class DailyLogsPresenter implements DailyLogsContract.Presenter {

    private DailyLogsContract.View view;
    private DailyLogsModel model;

    public DailyLogsPresenter(DailyLogsContract.View view) {
        this.view = view;
        model = new DailyLogsModel();
    }

    @Override
    public void onSaveSex(String recordDate, int value) {
        model.saveSex(recordDate,value);
    }

    @Override
    public void onSaveCM(String recordDate, int value) {
        model.saveCM(recordDate,value);
    }

    @Override
    public void onSaveSymptoms(String recordDate, int value) {
        model.saveSymptoms(recordDate,value);
    }

    @Override
    public void onSaveMoods(String recordDate, int value) {
        model.saveMoods(recordDate,value);
    }

    @Override
    public void onSaveFlow(String recordDate, int value) {
        model.saveFlow(recordDate,value);
    }

    @Override
    public PregnancyInfo getActivePregnancyInfo() {
        // Only the first record counts: getPregnancyInfo sorts newest last menstrual period first,
        // so an older record with state 1 still yields null. Example: states [0, 1] give null;
        // states [1, 0] give the first record.
        List<PregnancyInfo> pregnancyInfo = new PregnancyModel().getPregnancyInfo();
        if (null != pregnancyInfo && pregnancyInfo.size() > 0) {
            PregnancyInfo p = pregnancyInfo.get(0);
            if (p.getState() == 1) {
                return p;
            }else {
                return null;
            }
        }else {
            return null;
        }
    }

    @Override
    public void onSaveNotes(String recordDate,String notes) {
        model.saveNotes(recordDate,notes);
    }
}
