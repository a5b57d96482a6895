/*
 * Contract for querying refund status; the view receives the status code and the refund data.
 */
package taltedex.eh.com.pregnancy_plan.contract;

import taltedex.eh.com.datalibrary.http.respModel.RefundInfo;

public interface RefundStatusContract {


    interface IView {

        void checkRefundFinish(int refundStatus, RefundInfo.Data data);
    }

    interface IPresenter {

        void getRefundInfo();
    }

}
