package taltedex.eh.com.profile.view.login;

import android.os.Bundle;

import taltedex.eh.com.utillibrary.baseView.activity.RootBaseActivity;

/**
 * Started when the onboarding flow has another page to show: it opens the page after the one
 * LoginUtils shows now (or home after the last) and closes.
 */
public class OnboardingNextPageAct extends RootBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginUtils.INSTANCE.mainNext(this);
        finish();
    }
}
