package taltedex.eh.com.ehpremomapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import taltedex.eh.com.ehpremomapp.main.view.AllMessageActivity;
import taltedex.eh.com.ehpremomapp.main.view.MainActivity;

/**
 * A signed-in user taps the message icon in the home page's top bar: the home page hands the tap to the
 * main screen, which opens the message centre.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class StartMessageIconJobTest extends StartJobSupport {

    @Test
    public void theHomeMessageIconOpensTheMessageCentre() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        storeSignedInUser(app);
        MainActivity main = openHome(app).get();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the main screen opened on its own start
        }

        main.getCurrentTabFragment().getView().findViewById(R.id.home_message_view).performClick();

        Intent next = awaitStartedActivity(app, 5);
        assertNotNull("nothing was opened", next);
        assertEquals(AllMessageActivity.class.getName(), next.getComponent().getClassName());
    }
}
