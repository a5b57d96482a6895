/*
 * Contract for signing up to the plan with a subscription request; the view gets success, a
 * message and whether the user is registered.
 */
package taltedex.eh.com.pregnancy_plan.contract;

import taltedex.eh.com.datalibrary.http.postreq.PregnancyPlanSubscribeReq;

public interface PregnancyPlanQAContract {

    interface IView {
        void signUpResponse(boolean isSuccess, String message, boolean isRegistered);
    }

    interface IPresenter {
        void signUpPlan(PregnancyPlanSubscribeReq req);
    }

}
