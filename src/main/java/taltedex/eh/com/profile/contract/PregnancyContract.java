/*
 * Defines the view and presenter roles for a pregnancy-info screen. View is generic over its data
 * type, and PregnancyView fixes that type to PregnancyInfo and adds success and failure callbacks.
 * Presenter is bound to a PregnancyView and loads, updates or deletes a record, with its own
 * onSuccess and onFailed entry points.
 */
package taltedex.eh.com.profile.contract;

import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.utillibrary.baseView.mvp.MvpPresenter;
import taltedex.eh.com.utillibrary.baseView.mvp.MvpView;

public interface PregnancyContract {
    interface View<M> extends MvpView {
        void initView();

        void setData(M data);

        void initData();
    }

    interface PregnancyView extends View<PregnancyInfo> {
        void onFailed(String errorMsg);

        void onSuccess();
    }

    interface Presenter extends MvpPresenter<PregnancyView> {
        void loadData();

        /**
         * The hasPregnancy flag is passed as an int beside the record itself.
         */
        void updatePregnancyInfo(int hasPregnancy, PregnancyInfo pregnancyInfo);

        void onSuccess();

        void onFailed(String errorMsg);

        void deletePregnancyInfo(PregnancyInfo pregnancyInfo);
    }
}
