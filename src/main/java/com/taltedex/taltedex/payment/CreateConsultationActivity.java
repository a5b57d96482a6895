/*
 * A test page that builds a consultation order from three numeric text fields and sends it with
 * the payment type "CARD". On success it shows the response as JSON and opens the card payment
 * page for the new order id; on error it shows the message and the error response. The back icon
 * simply closes the page.
 */
package com.taltedex.taltedex.payment;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.taltedex.taltedex.common.biz.activity.BaseTopBarActivity;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.RespOrderCreateConsultation;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import androidx.core.content.ContextCompat;

import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.util.AnimationUtils;

@Route(path = "/payment/CreateConsultationActivity")
public class CreateConsultationActivity extends BaseTopBarActivity
{
    TextView param1View;
    TextView param2View;
    TextView param3View;
    TextView responseView;

    @Override
    protected int getContentLayoutId()
    {
        return R.layout.activity_create_consultation;
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState)
    {
        param1View = findViewById(R.id.et_param_1);
        param2View = findViewById(R.id.et_param_2);
        param3View = findViewById(R.id.et_param_3);
        responseView = findViewById(R.id.tv_response);

        setTitle("Test Create Consultation");

        setToolbarColor(ContextCompat.getColor( this, com.yuyh.library.imgsel.R.color.colorPrimary));
        setNavigationIcon(taltedex.eh.com.shop2.R.drawable.ic_back, new TopBarBaseActivity.OnClickListener()
        {
            @Override
            public void onClick()
            {
                AnimationUtils.finish(CreateConsultationActivity.this);
            }
        });

        findViewById(R.id.btn_send).setOnClickListener((v)-> sendConsultationRequest());
    }

    /**
     * Creates a test consultation order from the three input fields and opens card payment on success.
     */
    protected void sendConsultationRequest()
    {
        double param1 = 0;
        int param2 = 0;
        int param3 = 0;
        // All three fields are parsed in one try block, so a bad field stops parsing and the
        // fields after it keep 0, yet the request is still sent. For example, inputs 12.5, x and 3
        // send 12.5, 0 and 0.
        try{
            param1 = Double.parseDouble(param1View.getText().toString());
            param2 = Integer.parseInt(param2View.getText().toString());
            param3 = Integer.parseInt(param3View.getText().toString());
        }catch (NumberFormatException e){
            // Ignore
        }
        ServerApi.createConsultationOrder(param1, param2, param3, "CARD"
                , manageObserver(new HttpObserver<RespOrderCreateConsultation>()
        {
            @Override
            public void onSuccess(RespOrderCreateConsultation respOrderCreateConsultation)
            {
                showToast("Success!");
                responseView.setText(new Gson().toJson(respOrderCreateConsultation));

                // Only the order id is passed, so the card page opens without a description,
                // doctor id, category or amount extra.
                ARouter.getInstance().build("/payment/CardPaymentActivity")
                        .withString("INTENT_EXTRA_ORDER_ID", respOrderCreateConsultation.id)
                        .navigation();
            }

            @Override
            public void onServerError(String errorMsg, ApiErrorResponse errorResponse)
            {
                // Shows both the error message and the string form of the error response, in the
                // toast and in the response view.
                showToast("Error: ("+errorMsg+")" + errorResponse.toString());
                responseView.setText("("+errorMsg+")" + errorResponse.toString());
            }
        }));
    }
}
