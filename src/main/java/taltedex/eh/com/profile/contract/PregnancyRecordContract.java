/*
 * Declares the pregnancy-record contract: a presenter bound to RecordView through MvpPresenter
 * that loads, deletes and updates PregnancyInfo entries, with success and failure callbacks that
 * match the view's.
 */
package taltedex.eh.com.profile.contract;

import java.util.List;

import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.utillibrary.baseView.mvp.MvpPresenter;
import taltedex.eh.com.utillibrary.baseView.mvp.MvpView;

public interface PregnancyRecordContract {

    interface Presenter extends MvpPresenter<RecordView> {

        void loadData();// 入口

        void deletePregnancyInfo(PregnancyInfo model);

        void updatePregnancyInfo(int pos, PregnancyInfo info);

        void onSuccess();

        void onFailed(String err);
    }


    /**
     * Has the same shape as the View in PregnancyDueDateContract but is a separate type, so a view
     * that implements one does not satisfy the other.
     */
    interface View<M> extends MvpView {

        void initData();

        void initView();

        void setData(M data);
    }

    interface RecordView extends View<List<PregnancyInfo>> {
        void onSuccess();

        void onFailed(String err);
    }
}
