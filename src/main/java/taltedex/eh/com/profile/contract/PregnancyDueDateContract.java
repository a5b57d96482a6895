/*
 * Declares the due-date screen contract on the shared MVP base types: a generic View with init and
 * setData steps, a DueDateView built on it, and a Presenter bound to DueDateView through
 * MvpPresenter.
 */
package taltedex.eh.com.profile.contract;

import java.util.List;

import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.utillibrary.baseView.mvp.MvpPresenter;
import taltedex.eh.com.utillibrary.baseView.mvp.MvpView;

public interface PregnancyDueDateContract {

    interface View<M> extends MvpView {

        void initData();

        void initView();

        void setData(M data);
    }

    /**
     * Fixes the view's data type to a PregnancyInfo list and adds success, failure and last-period
     * display.
     */
    interface DueDateView extends View<List<PregnancyInfo>> {

        void onSuccess();

        void onFailed(String err);

        void showLastPeriod(String lastPeriod);
    }

    interface Presenter extends MvpPresenter<DueDateView> {

        void loadData();// 入口

        void postLastPeriod();

        void onSuccess();

        void onFailed(String err);
    }
}
