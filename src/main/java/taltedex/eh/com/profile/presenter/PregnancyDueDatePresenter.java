/*
 * Connects the due-date view to two models. attachView stores the view and immediately calls
 * initView and then initData on it. loadData shows pregnancy info from a fresh PregnancyModel,
 * while postLastPeriod reads from PregnantDueDateModel. That model is built with this presenter so
 * it can report back through onSuccess and onFailed. The view must be attached before any method
 * that uses it.
 */
package taltedex.eh.com.profile.presenter;

import taltedex.eh.com.profile.contract.PregnancyDueDateContract;
import taltedex.eh.com.profile.model.PregnancyModel;
import taltedex.eh.com.profile.model.PregnantDueDateModel;

public class PregnancyDueDatePresenter implements PregnancyDueDateContract.Presenter {
    private PregnancyDueDateContract.DueDateView view;
    private PregnantDueDateModel model;

    public PregnancyDueDatePresenter() {
        model = new PregnantDueDateModel(this);
    }

    @Override
    public void loadData() {
        PregnancyModel pregnancyModel = new PregnancyModel();
        // A new PregnancyModel is created on each call rather than reusing a field.
        view.setData(pregnancyModel.getPregnancyInfo());
    }

    @Override
    public void onFailed(String errorMsg) {
        view.onFailed(errorMsg);
    }

    @Override
    public void onSuccess() {
        view.onSuccess();
    }

    @Override
    public void postLastPeriod() {
         String date = model.getLastPeriod();
         view.showLastPeriod(date);
    }

    @Override
    public void attachView(PregnancyDueDateContract.DueDateView view) {
        this.view = view;
        this.view.initView();
        this.view.initData();
    }

    @Override
    public void detachView(boolean retainInstance) {

    }
}
