/*
 * Sends a refund request and reports the result to the view through refundRequestFinish. The phone
 * and ipad strings are split into lists and sent with the image list under the "refund" action. On
 * success the view gets code 0 and the request that was sent. A non-200 response passes the
 * server's code, and a failure passes -1. Each callback checks that the view is not null first.
 */
package taltedex.eh.com.pregnancy_plan.presenter;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

import taltedex.eh.com.datalibrary.http.client.BaseCallback;
import taltedex.eh.com.datalibrary.http.postreq.RefundReq;
import taltedex.eh.com.datalibrary.http.respModel.BaseModel;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.pregnancy_plan.contract.RefundContract;

public class RefundPresenter implements RefundContract.IPresenter {
    private RefundContract.IView view;
    private Context context;

    public RefundPresenter(Context context, RefundContract.IView view){
        this.context = context;
        this.view = view;
    }

    @Override
    public void refundRequest(String phone, String ipad, List<String> images) {
        // Splitting on ", " turns "a, b" into [a, b], but "a,b" stays one element; a null phone or
        // ipad throws before any request is made.
        final RefundReq req = new RefundReq(Arrays.asList(phone.split(", ")),Arrays.asList(ipad.split(", ")),images);
        // The response is routed to exactly one of the three overrides below, and each one calls
        // refundRequestFinish once.
        DataManager.sendPostNewHttpRequest("refund", req, new BaseCallback<BaseModel>() {

            @Override
            protected void on200Resp(BaseModel baseModel) {
                if (null != view) {
                    // The final req is captured so the view receives the exact lists that were
                    // posted; the second argument is always null here.
                    view.refundRequestFinish(0, null, req);
                }
            }

            @Override
            protected void onNon200Resp(BaseModel baseModel) {
                if (null != view) {
                    // The view sees the server code before the superclass handling runs.
                    view.refundRequestFinish(baseModel.code, null, null);
                }
                super.onNon200Resp(baseModel);
            }

            @Override
            protected void onFailure(Throwable throwable) {
                if (null != view) {
                    // -1 marks a failed request, so it can be told apart from codes returned by
                    // the server.
                    view.refundRequestFinish(-1, null, null);
                }
                super.onFailure(throwable);
            }
        });
    }
}
