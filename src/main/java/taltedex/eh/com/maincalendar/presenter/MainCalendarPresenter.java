/*
 * Presenter for the main calendar that sends view requests to a MainCalendarModel and turns its
 * callbacks into view updates. The model is created in the constructor with this presenter passed
 * in, and the view is assigned after that. A day update goes through updateData; updateFinish then
 * uploads the algorithm result and reloads through initData, the same call used for the first
 * load, and initFinish makes the view redraw.
 */
package taltedex.eh.com.maincalendar.presenter;

import android.content.Context;

import java.util.List;

import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.maincalendar.contract.MainCalendarContract;
import taltedex.eh.com.maincalendar.model.MainCalendarModel;
import taltedex.eh.com.maincalendar.model.PregnancyModel;

public class MainCalendarPresenter implements MainCalendarContract.Presenter {

    private MainCalendarContract.View view;
    private MainCalendarModel model;
    public MainCalendarPresenter(Context context, MainCalendarContract.View view){
        // Built before the view field is set, so the model receives this presenter at a point
        // where view is still null.
        model = new MainCalendarModel(context, this);
        this.view = view;
    }

    @Override
    public void initData() {
        model.initData();
    }

    @Override
    public void initFinish() {
        view.refreshView();
    }

    @Override
    public void ovulationRefresh() {
        model.uploadOvulationResult();
        view.ovulationRefresh();
    }

    @Override
    public void updateData(String date, boolean testLHStick, boolean testBBT, boolean testAlg) {
        model.updateData(date, testLHStick, testBBT, testAlg);
    }

    @Override
    public void updateFinish() {
        // Upload runs before the reload, then initData fetches the data again so the calendar can
        // show the updated day.
        model.uploadAlgResult();
        model.initData();
    }

    @Override
    public void showTipsDialog() {
        view.showTipsDialog();
    }

    @Override
    public void showDialog(String msg) {
        // Calls the view's showTipsDialog variant that takes a message, unlike showTipsDialog
        // above, which takes none.
        view.showTipsDialog(msg);
    }

    @Override
    public void noStateChange() {
        view.noStateChange();
    }

    @Override
    public PregnancyInfo getActivePregnancyInfo() {
        PregnancyModel pregnancyModel = new PregnancyModel();
        List<PregnancyInfo> pregnancyInfoList = pregnancyModel.getPregnancyInfo();
        if(pregnancyInfoList != null && pregnancyInfoList.size() > 0){
            PregnancyInfo pregnancy = pregnancyInfoList.get(0);
            // state 1 marks the active pregnancy
            if(pregnancy.getState() != 1){
                return null;
            }
            return pregnancy;
        }
        return null;
    }

    @Override
    public List<PregnancyInfo> getPregnancyInfoList() {
        return new PregnancyModel().getPregnancyInfo();
    }
}
