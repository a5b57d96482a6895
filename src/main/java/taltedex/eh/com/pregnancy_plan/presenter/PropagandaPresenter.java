/*
 * Backs the promotion screen with a refund-status request and plan sign-up, both posted through
 * DataManager. Each callback answers the view exactly once and checks that the view is present. A
 * successful sign-up, including a 409 reply carrying data, saves the joined state and the sign-up
 * time from the response before the view is told; every other outcome gives the view a fixed
 * network-failure message.
 */
package taltedex.eh.com.pregnancy_plan.presenter;

import android.content.Context;

import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.http.client.BaseCallback;
import taltedex.eh.com.datalibrary.http.postreq.RequestEmptyValue;
import taltedex.eh.com.datalibrary.http.respModel.PregnancyPlanSignUp;
import taltedex.eh.com.datalibrary.http.respModel.RefundInfo;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.pregnancy_plan.contract.PropagandaContract;
import taltedex.eh.com.pregnancy_plan.view.activity.PropagandaActivity;
import taltedex.eh.com.utillibrary.log.AppLog;

public class PropagandaPresenter implements PropagandaContract.IPresenter {

    private Context context;
    private PropagandaContract.IView view;

    /**
     * The activity is stored as the contract view.
     */
    public PropagandaPresenter(Context context, PropagandaActivity propagandaActivity) {
        this.context = context;
        this.view = propagandaActivity;
    }

    @Override
    public void getRefundInfo() {
        // Posts "getRefundInfo" with an empty body.
        DataManager.sendPostNewHttpRequest("getRefundInfo", new RequestEmptyValue(), new BaseCallback<RefundInfo>() {
            @Override
            protected void on200Resp(RefundInfo resp) {
                // Only a response carrying data reports its status; every other path reports 0 and
                // null.
                if (resp != null && resp.getData() != null) {
                    if (view != null) {
                        view.checkRefundFinish(resp.getData().getStatus(), resp.getData());
                    }
                } else {
                    if (view != null) {
                        view.checkRefundFinish(0, null);
                    }
                }
            }

            @Override
            protected void onNon200Resp(RefundInfo resp) {
                // Base-class handling runs before the view is told.
                super.onNon200Resp(resp);
                if (view != null) {
                    view.checkRefundFinish(0, null);
                }
            }

            @Override
            protected void onFailure(Throwable t) {
                super.onFailure(t);
                if (view != null) {
                    view.checkRefundFinish(0, null);
                }
            }
        });
    }

    @Override
    public void signUpPlan() {

        // Posts "signUpPregnancyPlan" with an empty body.
        DataManager.sendPostNewHttpRequest("signUpPregnancyPlan", new RequestEmptyValue(), new BaseCallback<PregnancyPlanSignUp>() {
            @Override
            protected void on200Resp(PregnancyPlanSignUp resp) {
                // A 200 response without data is treated as a failure.
                if (resp != null && resp.getData() != null) {
                    AppLog.d("包孕计划注册成功：" + resp.getData().getSignUpTime());
                    //  保存包孕计划的状态：是否加入（true加入）
                    PersonalInfoSp.getInstance().saveJoinPregnantPlanStatusAndTime(MemData.getUserId(), true, resp.getData().getSignUpTime());
                    if (view != null) {
                        view.signUpResponse(true, "");
                    }
                } else {
                    if (view != null) {
                        view.signUpResponse(false, "Failed to connect to the network. Please try again.");
                    }
                }
            }

            @Override
            protected void onNon200Resp(PregnancyPlanSignUp resp) {
                super.onNon200Resp(resp);
                //  如果已经注册过
                if (resp != null && resp.getCode() == 409 && resp.getData() != null) {
                    AppLog.d("包孕计划注册成功，已经注册过：" + resp.getData().getSignUpTime());
                    //  保存包孕计划的状态：是否加入（true加入）
                    PersonalInfoSp.getInstance().saveJoinPregnantPlanStatusAndTime(MemData.getUserId(), true, resp.getData().getSignUpTime());
                    if (view != null) {
                        view.signUpResponse(true, "");
                    }
                } else {
                    if (view != null) {
                        view.signUpResponse(false, "Failed to connect to the network. Please try again.");
                    }
                }
            }

            @Override
            protected void onFailure(Throwable t) {
                // A network failure leaves the local joined state untouched.
                super.onFailure(t);
                if (view != null) {
                    view.signUpResponse(false, "Failed to connect to the network. Please try again.");
                }
            }
        });
    }
}
