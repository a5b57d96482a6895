/*
 * View and presenter contract for checking whether free consultation conditions are met.
 */
package taltedex.eh.com.pregnancy_plan.contract;

public interface FreeConsultationContract {

    interface IView {

        void getConditionsState();
    }

    interface IPresenter {

        void checkConditionsMeet();

    }

}
