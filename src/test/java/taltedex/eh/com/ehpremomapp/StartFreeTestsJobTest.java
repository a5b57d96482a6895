package taltedex.eh.com.ehpremomapp;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.taltedex.taltedex.common.biz.TestSetup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import taltedex.eh.com.ehpremomapp.main.view.MainActivity;
import taltedex.eh.com.profile.view.LoadingPageActivity;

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
        Robolectric.buildActivity(LoadingPageActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, awaitStartedActivity(app, 30)).setup().get();
        runFor(3);

        assertNotNull(drawerRow(main, R.string.guarantee_product_get_free_tests));
        // the row follows the server's free tests type once it has come
        TestSetup.await(() -> drawerRow(main, R.string.guarantee_product_get_free_tests).getVisibility() == View.GONE);
    }
}
