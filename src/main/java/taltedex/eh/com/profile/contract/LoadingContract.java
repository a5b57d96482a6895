/*
 * Declares the startup screen contract: the presenter checks for a login elsewhere, fetches
 * onboarding and handles app activation, and the view enters, re-enters or reports another
 * device's login.
 */
package taltedex.eh.com.profile.contract;

import android.app.Activity;
import android.content.Context;

public interface LoadingContract {

    interface View {

        void enter();

        void againEnter();

        void loginInOtherDevice();
    }

    interface Presenter {
        void checkLoginInOther(Context mContext);

        void getOnboarding();

        void onAppActive(Activity activity);

        void loginInAgain();

        void loginInOtherDevice();

        void finish();
    }
}
