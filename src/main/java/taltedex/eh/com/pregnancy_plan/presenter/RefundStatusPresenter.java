/*
 * Fetches refund info by posting "getRefundInfo" with an empty request and hands the outcome to
 * the view through checkRefundFinish. When a 200 response carries data, the view gets the record's
 * status and the record itself. In every other case a toast is shown from the stored context and
 * the view gets status 0 with null data. The toast is shown even when the view is null; only the
 * view callback is guarded.
 */
package taltedex.eh.com.pregnancy_plan.presenter;

import android.content.Context;
import android.widget.Toast;

import taltedex.eh.com.datalibrary.http.client.BaseCallback;
import taltedex.eh.com.datalibrary.http.postreq.RequestEmptyValue;
import taltedex.eh.com.datalibrary.http.respModel.RefundInfo;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.pregnancy_plan.contract.RefundStatusContract;
import taltedex.eh.com.pregnancy_plan.view.activity.RefundStatusActivity;
import taltedex.eh.com.utillibrary.constant.ServerMessage;

public class RefundStatusPresenter implements RefundStatusContract.IPresenter {
    private RefundStatusContract.IView view;
    private Context context;

    /**
     * The activity is stored as the view, so it must implement RefundStatusContract.IView for this
     * assignment to compile.
     */
    public RefundStatusPresenter(Context context, RefundStatusActivity activity) {
        this.context = context;
        this.view = activity;
    }

    @Override
    public void getRefundInfo() {
        DataManager.sendPostNewHttpRequest("getRefundInfo", new RequestEmptyValue(), new BaseCallback<RefundInfo>() {

            @Override
            protected void on200Resp(RefundInfo refundInfo) {
                // Both the response and its data must be non-null; a 200 response with no data is
                // treated like an error.
                if (refundInfo != null && refundInfo.getData() != null) {
                    if (view != null) {
                        view.checkRefundFinish(refundInfo.getData().getStatus(), refundInfo.getData());
                    }
                } else {
                    // This path uses a fixed message, while the non-200 path looks its message up
                    // from the response code.
                    Toast.makeText(context, "Internal server error", Toast.LENGTH_SHORT).show();
                    if (view != null) {
                        view.checkRefundFinish(0, null);
                    }
                }
            }

            @Override
            protected void onNon200Resp(RefundInfo refundInfo) {
                // The superclass handling runs before the toast and the view callback here.
                super.onNon200Resp(refundInfo);
                // ServerMessage.getCodeMsg maps the response code to the text that is shown.
                Toast.makeText(context, ServerMessage.getCodeMsg(refundInfo.getCode()), Toast.LENGTH_SHORT).show();
                if (view != null) {
                    view.checkRefundFinish(0, null);
                }
            }

            @Override
            protected void onFailure(Throwable throwable) {
                super.onFailure(throwable);
                Toast.makeText(context, "Failed to connect to the network. Please try again.", Toast.LENGTH_SHORT).show();
                if (view != null) {
                    // Status 0 with null data is the common result for every unsuccessful outcome.
                    view.checkRefundFinish(0, null);
                }
            }
        });

    }
}
