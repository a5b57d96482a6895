package taltedex.eh.com.ehpremomapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import taltedex.eh.com.ehpremomapp.main.view.MainActivity;

/**
 * A signed-in user who skipped the free tests activity (the server's free tests type is NONE): the main
 * screen's drawer no longer offers free tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class StartFreeTestsJobTest extends StartJobSupport {

    @Test
    public void theDrawerOffersNoFreeTestsOnceTheActivityIsSkipped() throws Exception {
        answers.put("/order/activity/app/getHomeFreeTestsType", "{\"activityType\":\"NONE\",\"activityStatus\":\"NONE\"}");
        Application app = RuntimeEnvironment.getApplication();
        storeSignedInUser(app);
        MainActivity main = openHome(app).get();

        View freeTests = drawerRow(main, R.string.guarantee_product_get_free_tests);
        assertNotNull(freeTests);
        // the server's free tests type has come
        runUntil(() -> freeTests.getVisibility() == View.GONE, 30);
        assertEquals(View.GONE, freeTests.getVisibility());
    }
}
