/*
 * Subscribes the user to the guarantee plan through ServerApi and reports the outcome to the view.
 * On success it records the joined state and the first subscription time locally before telling
 * the view; a server error or an empty response gives the view the same network-failure message.
 */
package taltedex.eh.com.pregnancy_plan.presenter;

import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.http.postreq.PregnancyPlanSubscribeReq;
import taltedex.eh.com.datalibrary.http.respModel.PregnancyPlanSubscribeResp;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.pregnancy_plan.contract.PregnancyPlanQAContract;
import taltedex.eh.com.pregnancy_plan.view.activity.PregnancyPlanQAActivity;

public class PregnancyPlanQAPresenter implements PregnancyPlanQAContract.IPresenter {
    private PregnancyPlanQAContract.IView view;

    public PregnancyPlanQAPresenter(PregnancyPlanQAActivity view) {
        this.view = view;
    }

    @Override
    public void signUpPlan(PregnancyPlanSubscribeReq req) {
        // The request object comes from the caller and is passed through unchanged.
        ServerApi.guaranteeSubscribe(req, new HttpObserver<PregnancyPlanSubscribeResp>() {

            @Override
            public void onServerError(String s, ApiErrorResponse apiErrorResponse) {
                // On a server error the view gets false, a fixed message and false for the
                // first-subscribe flag.
                if (view != null) {
                    view.signUpResponse(false, "Failed to connect to the network. Please try again." , false);
                }
            }

            @Override
            public void onSuccess(PregnancyPlanSubscribeResp resp) {
                // A null success body is treated as a failure.
                if (resp != null) {
                    //  保存包孕计划的状态：是否加入（true加入）
                    PersonalInfoSp.getInstance().saveJoinPregnantPlanStatusAndTime(MemData.getUserId(), true, resp.firstSubscribeTime);
                    if (view != null) {
                        // The server's firstSubscribe flag is passed through to the view.
                        view.signUpResponse(true, "",resp.firstSubscribe);
                    }
                } else {
                    if (view != null) {
                        view.signUpResponse(false, "Failed to connect to the network. Please try again.", false);
                    }
                }
            }

        });
    }
}
