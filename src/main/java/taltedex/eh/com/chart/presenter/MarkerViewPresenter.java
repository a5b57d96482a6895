/*
 * Deletes the selected day's BBT by creating a fresh MarkerViewModel, which registers itself with
 * EventBus, calling deleteBBT, and unregistering it as soon as that call returns.
 */
package taltedex.eh.com.chart.presenter;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.chart.contract.MarkerViewContract;
import taltedex.eh.com.chart.model.MarkerViewModel;

public class MarkerViewPresenter implements MarkerViewContract.Presenter {

    @Override
    public void deleteTemp(long selectTempTime) {
        MarkerViewModel markerViewModel = new MarkerViewModel();
        markerViewModel.deleteBBT(selectTempTime);
        EventBus.getDefault().unregister(markerViewModel);
    }
}
