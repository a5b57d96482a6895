/*
 * Sits between the period calendar view and PeriodCalendarModel. Selection queries go straight to
 * the model and return its result. initPeriodData shows the view's loading dialog and then asks
 * the model to load. The model is built with this presenter, and initFinish is how finished
 * loading reaches the view through initDataFinish.
 */
package taltedex.eh.com.home.presenter;

import java.util.Map;

import taltedex.eh.com.datalibrary.entity.DateDay;
import taltedex.eh.com.datalibrary.entity.SelectedDays;
import taltedex.eh.com.home.contract.PeriodCalendarContract;
import taltedex.eh.com.home.model.PeriodCalendarModel;

public class PeriodCalendarPresenter implements PeriodCalendarContract.Presenter {
    private PeriodCalendarContract.View view;
    private PeriodCalendarModel model;

    public PeriodCalendarPresenter(PeriodCalendarContract.View view) {
        this.view = view;
        model = new PeriodCalendarModel(this);
    }

    @Override
    public Map<String, SelectedDays> getSelectedDayList(Map<String, SelectedDays> selectedDaysMap, DateDay selectDateDay) {
        return model.getSelectedDayList(selectedDaysMap,selectDateDay);
    }

    @Override
    public String[] getSelectedOriginalMenses(SelectedDays selectedDays) {
        return model.getSelectedOriginalMenses(selectedDays);
    }

    @Override
    public void initFinish() {
        view.initDataFinish();
    }

    @Override
    public void initPeriodData() {
        // The dialog is shown first, so it is already up even if the model calls initFinish before
        // initPeriodData returns.
        view.showLoadDialog();
        model.initPeriodData();
    }
}
