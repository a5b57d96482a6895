/*
 * Declares the main screen's contract: an empty view interface, a presenter of parameterless
 * checks and refresh steps plus onDestroy, and a JumpCallback that schemeToOpenActivity receives.
 */
package taltedex.eh.com.ehpremomapp.main.contract;

public interface BaseMainContract {

    interface IView {

    }

    interface Presenter {
        void onDestroy();

        void refreshEmailStatus();

        void checkOpenInstallBindData();

        void addPushDialogMessage();

        void getNewMessage();

        void checkPlayServicesAvailable();

        void getPopupDialogList();

        void schemeToOpenActivity(JumpCallback jumpCallback);

        void checkNeedLimitDialog();

    }

    interface JumpCallback{
        void onJumpToPage();
    }

}
