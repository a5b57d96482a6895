package taltedex.eh.com.ehpremomapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import taltedex.eh.com.ehpremomapp.main.view.MainActivity;
import taltedex.eh.com.home.R;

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
        MainActivity main = openHome(app).get();

        RecyclerView list = main.getCurrentTabFragment().getView().findViewById(R.id.rv);
        // the server's config has come
        runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3 && list.getHeight() > 0, 30);
        assertTrue("the home list has no room on the screen", list.isShown() && list.getHeight() > 0);
        // a user who is trying to conceive sees no pregnancy page over the list
        assertFalse(main.getCurrentTabFragment().getView().findViewById(R.id.fl_pregnancy).isShown());
        // The page's top view, the one configured module, the footer.
        assertEquals(3, list.getAdapter().getItemCount());
        list.scrollToPosition(1);
        runUntil(() -> list.getLayoutManager().findViewByPosition(1) != null, 30);
        View module = list.getLayoutManager().findViewByPosition(1);
        assertNotNull("the module is not laid out in the list", module);
        assertTrue(module.getHeight() > 0 && module.getTop() < list.getHeight());
        assertEquals("Fertility check", ((TextView) module.findViewById(R.id.tv_sub)).getText().toString());
        assertEquals("Five questions about your cycle", ((TextView) module.findViewById(R.id.tv_content)).getText().toString());
    }
}
