/*
 * Contract for submitting a refund with an order id, an isPregnant string and attachments; the
 * view gets status, message and request.
 */
package taltedex.eh.com.pregnancy_plan.contract;

import java.util.List;

import taltedex.eh.com.datalibrary.http.postreq.RefundReq;

public interface RefundContract {


    interface IView {

        void refundRequestFinish(int refundStatus, String message, RefundReq refundReq);
    }

    interface IPresenter {

        void refundRequest(String orderId, String isPregnant, List<String> attachment);


    }

}
