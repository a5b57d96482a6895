/*
 * Presenter that passes results to a TimerContract view. attachView must run before onFailed or
 * onSuccess, because both use the stored view field.
 */
package taltedex.eh.com.ovulation.presenter;

import taltedex.eh.com.ovulation.contract.TimerContract;

public class OvulationTimerPresenter implements TimerContract.Presenter {
    private TimerContract.TimerView view;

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
    public void attachView(TimerContract.TimerView view) {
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
