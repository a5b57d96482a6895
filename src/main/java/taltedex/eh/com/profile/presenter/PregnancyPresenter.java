/*
 * Presenter for the pregnancy status screen, linking the view to ChangeStatusModel and
 * PregnancyModel. attachView stores the view and runs its initView, then its initData. When
 * MemData holds a physiology status of 1, attachView also resets it to not pregnant with an empty
 * time. Save and delete calls pass straight to PregnancyModel, and onSuccess and onFailed pass
 * through to the view.
 */
package taltedex.eh.com.profile.presenter;

import java.util.List;

import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.profile.contract.PregnancyContract;
import taltedex.eh.com.profile.model.ChangeStatusModel;
import taltedex.eh.com.profile.model.PregnancyModel;

public class PregnancyPresenter implements PregnancyContract.Presenter {
    private PregnancyContract.PregnancyView view;
    private ChangeStatusModel model = new ChangeStatusModel(this);
    private PregnancyModel pregnancyModel = new PregnancyModel();

    @Override
    public void attachView(PregnancyContract.PregnancyView view) {
        this.view = view;
        this.view.initView();
        this.view.initData();
        if (MemData.physiologyStatus == 1) {
            model.updatePhysiology(false, "");
        }
    }

    @Override
    public void detachView(boolean isRelease) {

    }

    @Override
    public void onSuccess() {
        view.onSuccess();
    }

    @Override
    public void onFailed(String msg) {
        view.onFailed(msg);
    }

    @Override
    public void loadData() {
        // Only the first record returned is checked, and it reaches the view only when its state
        // is 1; otherwise the view gets null.
        List<PregnancyInfo> pregnancyInfos = pregnancyModel.getPregnancyInfo();
        PregnancyInfo pregnancyInfo = null;
        if (pregnancyInfos != null && pregnancyInfos.size() > 0) {
            PregnancyInfo item = pregnancyInfos.get(0);
            if (item.getState() == 1) {
                pregnancyInfo = item;
            }
        }
        view.setData(pregnancyInfo);
    }

    @Override
    public void updatePregnancyInfo(int state, PregnancyInfo pregnancyInfo) {
        pregnancyModel.savePregnancyInfo(pregnancyInfo, state);
    }

    @Override
    public void deletePregnancyInfo(PregnancyInfo info) {
        pregnancyModel.deletePregnancyInfo(info);
    }
}
