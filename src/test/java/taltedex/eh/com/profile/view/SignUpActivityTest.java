package taltedex.eh.com.profile.view;

import static org.junit.Assert.assertEquals;

import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.TestSetup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import taltedex.eh.com.profile.ProfileResourceIds;
import taltedex.eh.com.profile.view.signup.LastPeriodFragment;
import taltedex.eh.com.shop2.LocalApplication;

/** The sign-up survey shows how far along the user is: its first page fills one step of four. */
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
}
