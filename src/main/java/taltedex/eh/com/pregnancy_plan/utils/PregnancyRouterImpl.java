/*
 * Implements the router's refund entry: pregnancyRefund asks the server for the user's refund
 * info, and checkRefundFinish picks the screen. A status of 0, a non-200 reply or a failed request
 * opens the refund form with the h5_bridge entry source. Any other status opens the refund status
 * page with the refund details.
 */
package taltedex.eh.com.pregnancy_plan.utils;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.taltedex.taltedex.common.biz.route.PregnancyRouter;

import java.util.List;

import taltedex.eh.com.datalibrary.http.client.BaseCallback;
import taltedex.eh.com.datalibrary.http.postreq.RequestEmptyValue;
import taltedex.eh.com.datalibrary.http.respModel.RefundInfo;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.pregnancy_plan.view.activity.RefundActivity;
import taltedex.eh.com.pregnancy_plan.view.activity.RefundStatusActivity;

@Route(path = "/pregnancy/router")
public class PregnancyRouterImpl extends PregnancyRouter {

    private void checkRefundFinish(Context mContext, int statusCode, RefundInfo.Data data) {
        // Status 0 doubles as the fallback, and callers pass null data only together with status
        // 0, so data is read only on the non-zero branch.
        if (statusCode == 0) {
            RefundActivity.startActivity(mContext, GuaranteeRefundTrackV2.ENTRY_H5_BRIDGE);
        } else {
            List<String> productVal = data.getProductType();
            List<String> purchasedVal = data.getPurchasedFrom();
            List<String> orderIdsVal = data.getOrderIds();

            // The three lists are turned into JSON text so they fit in string extras; Gson writes
            // a null list as the text "null".
            Gson mGson = new Gson();
            Intent intent = RefundStatusActivity.newIntent(mContext,
                    data.getResponseDays(), data.getMoney(),
                    data.getReason(), data.getStatus(), mGson.toJson(productVal),
                    mGson.toJson(purchasedVal), mGson.toJson(orderIdsVal));
            mContext.startActivity(intent);
        }
    }

    @Override
    public void pregnancyRefund(final Context context) {
        DataManager.sendPostNewHttpRequest("getRefundInfo", new RequestEmptyValue(), new BaseCallback<RefundInfo>() {
            @Override
            protected void on200Resp(RefundInfo response) {
                // Status stays 0 when the response or its data is missing. For example, a 200
                // reply with null data gives status 0, which opens the refund form.
                int status = 0;
                RefundInfo.Data data = null;
                if (response != null && response.getData() != null) {
                    status = response.getData().getStatus();
                    data = response.getData();
                }
                checkRefundFinish(context, status, data);
            }

            @Override
            protected void onNon200Resp(RefundInfo response) {
                super.onNon200Resp(response);
                checkRefundFinish(context, 0, null);
            }

            @Override
            protected void onFailure(Throwable t) {
                super.onFailure(t);
                checkRefundFinish(context, 0, null);
            }
        });
    }
}
