package taltedex.eh.com.ehpremomapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import taltedex.eh.com.ehpremomapp.main.view.MainActivity;

/**
 * The server names a floating activity icon for the home page: the main screen shows it, with its picture inside the
 * floating view that the user drags and taps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class StartHomeActIconJobTest extends StartJobSupport {

    @Test
    public void theHomePageShowsTheServersFloatingIcon() throws Exception {
        answers.put("/markting/home/activity/matchBatch",
                "[{\"icon\":\"act-icon.png\",\"module\":\"FLOATING_ICON\",\"link\":\"myapp://app.example/inapp/charts\"}]");
        Application app = RuntimeEnvironment.getApplication();
        storeSignedInUser(app);
        MainActivity main = openHome(app).get();
        runFor(3);

        ViewGroup floating = main.findViewById(R.id.fl_home_act);
        assertEquals(View.VISIBLE, floating.getVisibility());
        assertNotNull("the icon's picture is not in the floating view", floating.findViewById(R.id.iv_act_img));
    }
}
