/*
 * Presenter that passes results to a MusicContract view. attachView must run before onFailed or
 * onSuccess, because both use the stored view field.
 */
package taltedex.eh.com.ovulation.presenter;

import taltedex.eh.com.ovulation.contract.MusicContract;

public class OvulationMusicPresenter implements MusicContract.Presenter {
    private MusicContract.MusicView view;

    @Override
    public void loadData() {

    }

    @Override
    public void onFailed(String message) {
        view.onFailed(message);
    }

    @Override
    public void onSuccess() {
        view.onSuccess();
    }

    @Override
    public void attachView(MusicContract.MusicView view) {
        // The view is stored first because initView and initData are then called through
        // this.view.
        this.view = view;
        // 视图初始化
        this.view.initView();
        // 数据初始化
        this.view.initData();
    }

    @Override
    public void detachView(boolean flag) {

    }
}
