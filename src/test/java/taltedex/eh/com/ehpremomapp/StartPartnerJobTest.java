package taltedex.eh.com.ehpremomapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import taltedex.eh.com.ehpremomapp.main.view.MainActivity;
import taltedex.eh.com.ehpremomapp.main.view.PartnerMainActivity;
import taltedex.eh.com.profile.view.LoadingPageActivity;

/**
 * A signed-in partner (the server's partner identity is not the owner): the launcher goes on to the main
 * screen, which sends the partner on to the partner home and closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class StartPartnerJobTest extends StartJobSupport {

    @Test
    public void aPartnerLandsOnThePartnerHome() throws Exception {
        answers.put("/user/partner/binding/getPartnerIdentity",
                "{\"isOwner\":false,\"hasBinding\":true,\"dataMode\":\"PARTNER_TTC\"}");
        Application app = RuntimeEnvironment.getApplication();
        storeSignedInUser(app);
        Robolectric.buildActivity(LoadingPageActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        Intent main = awaitStartedActivity(app, 30);
        assertNotNull("LoadingPageActivity started nothing", main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        // a finishing activity is not started or resumed: the main screen is only created
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).create().get();
        assertTrue(mainActivity.isFinishing());
        Intent next = awaitStartedActivity(app, 5);
        assertNotNull("the main screen sent the partner nowhere", next);
        assertEquals(PartnerMainActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(PartnerMainActivity.class, next).setup();
    }
}
