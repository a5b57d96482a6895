/*
 * Connects the pregnancy record list view to PregnancyModel. attachView stores the view and calls
 * initView and then initData. Deletes and updates go to the model held in a field, while loadData
 * reads through a fresh model. onSuccess and onFailed pass results on to the view, which must
 * already be attached.
 */
package taltedex.eh.com.profile.presenter;

import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.profile.contract.PregnancyRecordContract;
import taltedex.eh.com.profile.model.PregnancyModel;

public class PregnancyRecordPresenter implements PregnancyRecordContract.Presenter {
    private PregnancyRecordContract.RecordView view;
    private PregnancyModel model;

    public PregnancyRecordPresenter() {
        model = new PregnancyModel();
    }

    @Override
    public void deletePregnancyInfo(PregnancyInfo info) {
        model.deletePregnancyInfo(info);
    }

    @Override
    public void loadData() {
        PregnancyModel pregnancyModel = new PregnancyModel();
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
    public void updatePregnancyInfo(int position, PregnancyInfo info) {
        // The model takes the record first and the position second, the reverse of this method's
        // parameters.
        model.savePregnancyInfo(info, position);
    }

    @Override
    public void attachView(PregnancyRecordContract.RecordView view) {
        this.view = view;
        this.view.initView();
        this.view.initData();
    }

    @Override
    public void detachView(boolean ratainInstance) {

    }
}
