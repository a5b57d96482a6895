/*
 * Builds the sign-up survey after opening the stores and marking splash setup done, then looks up
 * pages by fragment type among the support fragment manager's fragments. The first test reads the
 * progress bar of LastPeriodFragment: four steps, one filled. The second opens in mode 2 and jumps
 * the pager to its last page. It taps next, then skip, on CycleLengthFragment and expects the
 * SignUpLogDataController singleton's request to hold the default cycle of 28, not the 32 shown.
 */
package taltedex.eh.com.profile.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.TestSetup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import taltedex.eh.com.profile.ProfileResourceIds;
import taltedex.eh.com.profile.view.signup.CycleLengthFragment;
import taltedex.eh.com.profile.view.signup.LastPeriodFragment;
import taltedex.eh.com.profile.view.signup.SignUpLogDataController;
import taltedex.eh.com.shop2.LocalApplication;

/**
 * The sign-up survey shows how far along the user is: its first page fills one step of four.
 * A page the user skips gets the default answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class SignUpActivityTest {

    @Test
    public void theFirstSurveyPageShowsItsStepOfTheSurvey() {
        TestSetup.openStores(RuntimeEnvironment.getApplication());
        LocalApplication.getInstance().setInitSplash(true);
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();

        Fragment first = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LastPeriodFragment).findFirst().get();
        ProgressBar progress = first.getView().findViewById(ProfileResourceIds.id.pb);
        assertEquals(4, progress.getMax());
        assertEquals(1, progress.getProgress());
    }

    @Test
    public void skippingTheCycleLengthAfterANextTapGivesTheDefaultCycle() {
        TestSetup.openStores(RuntimeEnvironment.getApplication());
        LocalApplication.getInstance().setInitSplash(true);
        // a mode switch: its last page asks the cycle length
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignUpActivity.class)
                .putExtra(SignUpActivity.EXTRA_TYPE, 2);
        // EXTRA_TYPE 2 selects the mode whose last page is CycleLengthFragment.
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(ProfileResourceIds.id.vp_sign_up);
        // count - 1 is the last page; idling the main looper lets the pager attach that page's
        // fragment before it is searched for.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment last = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CycleLengthFragment).findFirst().get();

        // the user taps next with the shown 32 days, is sent to log in, comes back and skips instead
        last.getView().findViewById(ProfileResourceIds.id.tv_next).performClick();
        last.getView().findViewById(ProfileResourceIds.id.tv_skip).performClick();

        // The controller singleton keeps one request across both taps, so the skip must overwrite
        // the 32 set by next with 28.
        assertEquals(28, SignUpLogDataController.getInstance().getRegisterUserReq().getCycleLen());
    }
}
