/*
 * Declares an MVP contract whose presenter is typed to MusicView, so the view it drives has View's
 * initView and initData plus onSuccess and onFailed, while the presenter adds loadData.
 */
package taltedex.eh.com.ovulation.contract;

import taltedex.eh.com.utillibrary.baseView.mvp.MvpPresenter;
import taltedex.eh.com.utillibrary.baseView.mvp.MvpView;

public interface MusicContract {

    interface View extends MvpView {
        void initView ();
        void initData();
    }

    interface Presenter extends MvpPresenter<MusicView>{
        void onSuccess();

        void onFailed(String error);

        void loadData();
    }

    interface MusicView extends View {
        void onSuccess();

        void onFailed(String error);
    }

}
