/*
 * Connects an edit-temperature view to EditBBTModel, which receives this presenter at
 * construction: edits pass straight to the model, and refreshView calls the view's saveFinish.
 */
package taltedex.eh.com.home.presenter;

import java.util.Date;

import taltedex.eh.com.home.contract.EditBBTContract;
import taltedex.eh.com.home.model.EditBBTModel;

public class EditBBTPresenter implements EditBBTContract.Presenter {
    private EditBBTModel model;
    private EditBBTContract.View view;

    public EditBBTPresenter(EditBBTContract.View view) {
        this.view = view;
        model = new EditBBTModel(this);
    }

    @Override
    public void editBBTTemperature(String oriTime, Date orgTemp, String currentTemp) {
        model.EditBBTTemperature(oriTime,orgTemp,currentTemp);
    }

    @Override
    public void refreshView() {
        view.saveFinish();
    }
}
