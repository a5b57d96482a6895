/*
 * Connects an enter-temperature view to EnterBBTModel, which receives this presenter at
 * construction; saves pass the date and entered text to the model, and refreshView calls the
 * view's saveFinish.
 */
package taltedex.eh.com.home.presenter;

import java.util.Date;

import taltedex.eh.com.home.contract.EnterBBTContract;
import taltedex.eh.com.home.model.EnterBBTModel;

public class EnterBBTPresenter implements EnterBBTContract.Presenter {
    private EnterBBTModel model;
    private EnterBBTContract.View view;

    public EnterBBTPresenter(EnterBBTContract.View view) {
        this.view = view;
        model = new EnterBBTModel(this);
    }

    @Override
    public void refreshView() {
        view.saveFinish();
    }

    @Override
    public void saveBBTTemperature(Date today, String data) {
        model.saveBBTTemperature(today,data);
    }
}
