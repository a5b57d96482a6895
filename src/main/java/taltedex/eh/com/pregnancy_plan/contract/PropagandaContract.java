/*
 * Contract for signing up to the plan and querying refund status, with a view callback for each
 * result.
 */
package taltedex.eh.com.pregnancy_plan.contract;

import taltedex.eh.com.datalibrary.http.respModel.RefundInfo;

public interface PropagandaContract {

    interface IView {
        void signUpResponse(boolean isSuccess, String message);
        void checkRefundFinish(int refundStatus, RefundInfo.Data data);
    }

    interface IPresenter {
        void signUpPlan();
        void getRefundInfo();
    }

}
