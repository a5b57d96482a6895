/*
 * Presenter for period editing that passes view requests on to an EditPeriodModel and relays the
 * model's callbacks for loading, save result and finished init back to the view. The constructor
 * registers this presenter with the model, so the model has a presenter to report back to before
 * any of its methods are called.
 */
package taltedex.eh.com.maincalendar.presenter;

import java.util.Map;

import taltedex.eh.com.datalibrary.entity.DateDay;
import taltedex.eh.com.datalibrary.entity.SelectedDays;
import taltedex.eh.com.maincalendar.contract.EditPeriodContract;
import taltedex.eh.com.maincalendar.model.EditPeriodModel;

public class EditPeriodPresenter implements EditPeriodContract.Presenter{

    private EditPeriodContract.View view;

    private EditPeriodModel model;

    public EditPeriodPresenter(EditPeriodContract.View view) {
        this(view, new EditPeriodModel());
    }

   /**
    * Package-private constructor that takes the model from the caller, while the public one passes
    * a new EditPeriodModel. setPresenter runs here, before any model method, so the model's
    * callbacks always have a target.
    */
   EditPeriodPresenter(EditPeriodContract.View view, EditPeriodModel model){
        this.view = view;
        this.model = model;
        model.setPresenter(this);
    }


    @Override
    public void showLoadDialog() {
        view.showLoadDialog();
    }

    @Override
    public void saveComplete(boolean result) {
        view.saveComplete(result);
    }

    @Override
    public void initFinish() {
        view.initDataFinish();
    }

    public void initPeriodData() {
        model.initPeriodData();
    }

    public String[] getSelectedOriginalMenses(SelectedDays selectedDays) {
       return model.getSelectedOriginalMenses(selectedDays);
    }

    public Map<String, SelectedDays> getSelectedDayList(Map<String,SelectedDays> dayList, DateDay day) {
        return model.getSelectedDayList(dayList, day);
    }

    /**
     * Hands out the same model instance the presenter delegates to, so changes made through it are
     * seen by later presenter calls.
     */
    public EditPeriodModel getModel() {
        return model;
    }

    /**
     * The result is whatever the model computes, returned unchanged.
     */
    public boolean checkLutealphaseTooShort(){
        return model.checkLutealphaseTooShort();
    }
}
