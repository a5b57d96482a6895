package taltedex.eh.com.ehpremomapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltedex.taltedex.common.biz.TestSetup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import taltedex.eh.com.ehpremomapp.main.view.MainActivity;
import taltedex.eh.com.home.R;
import taltedex.eh.com.profile.view.LoadingPageActivity;

/**
 * A signed-in user's home tab: the page config the server answers for the home page becomes the modules
 * of the home list, under the page's top view and above its footer, shown on the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class StartHomeJobTest extends StartJobSupport {

    @Test
    public void theHomeListShowsTheModulesOfTheHomeConfig() throws Exception {
        answers.put("/misc/homepage/manager/App/viewModulesNew", "[{\"id\":\"m1\",\"moduleStyle\":\"FertilityTest\","
                + "\"fertilityTest\":{\"titleText\":\"Fertility check\",\"contentText\":\"Five questions about your cycle\"}}]");
        Application app = RuntimeEnvironment.getApplication();
        storeSignedInUser(app);
        Robolectric.buildActivity(LoadingPageActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, awaitStartedActivity(app, 30)).setup().get();
        runFor(3);

        RecyclerView list = main.getCurrentTabFragment().getView().findViewById(R.id.rv);
        // The page's top view, the one configured module, the footer, once the home's data and the
        // server's config have come.
        TestSetup.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertTrue("the home list has no room on the screen", list.isShown() && list.getHeight() > 0);
        // a user who is trying to conceive sees no pregnancy page over the list
        assertFalse(main.getCurrentTabFragment().getView().findViewById(R.id.fl_pregnancy).isShown());
        list.scrollToPosition(1);
        runFor(1);
        View module = list.getLayoutManager().findViewByPosition(1);
        assertNotNull("the module is not laid out in the list", module);
        assertTrue(module.getHeight() > 0 && module.getTop() < list.getHeight());
        assertEquals("Fertility check", ((TextView) module.findViewById(R.id.tv_sub)).getText().toString());
        assertEquals("Five questions about your cycle", ((TextView) module.findViewById(R.id.tv_content)).getText().toString());
    }
}
