/*
 * Declares an MVP contract whose presenter is typed to TimerView, which adds onSuccess and
 * onFailed to View's initView and initData, while the presenter adds loadData.
 */
package taltedex.eh.com.ovulation.contract;

import taltedex.eh.com.utillibrary.baseView.mvp.MvpPresenter;
import taltedex.eh.com.utillibrary.baseView.mvp.MvpView;

public interface TimerContract {

    interface View extends MvpView {
        void initView();

        void initData();
    }

    interface Presenter extends MvpPresenter<TimerView> {
        void onSuccess();

        void onFailed(String error);

        void loadData();
    }

    interface TimerView extends View {
        void onSuccess();

        void onFailed(String error);
    }
}
