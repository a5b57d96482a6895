package taltedex.eh.com.ehpremomapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import taltedex.eh.com.ehpremomapp.main.view.MainActivity;
import taltedex.eh.com.ehpremomapp.main.view.MoreFrag;

/**
 * A signed-in user taps the More tab: the module the server answers for the More page is shown under
 * the membership header, its title row and its tiles laid out on a large screen without scrolling.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, qualifiers = "w1080dp-h1920dp-mdpi")
public class StartMoreTabJobTest extends StartJobSupport {

    @Test
    public void theMoreTabShowsTheServersModules() throws Exception {
        answers.put("/misc/morePage/app/get/more", "[{\"moduleTitle\":\"Clinic services\",\"moduleImage\":["
                + "{\"titleName\":\"Scan\",\"moduleImage\":\"\",\"link\":\"\"},{\"titleName\":\"Lab\",\"moduleImage\":\"\",\"link\":\"\"}]}]");
        Application app = RuntimeEnvironment.getApplication();
        storeSignedInUser(app);
        MainActivity main = openHome(app).get();

        ViewGroup tabs = main.findViewById(R.id.ll_parent);
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();

        assertTrue(main.getCurrentTabFragment() instanceof MoreFrag);
        RecyclerView list = main.getCurrentTabFragment().getView().findViewById(R.id.rv);
        // the server's modules have come and are laid out
        runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4
                && list.getLayoutManager().findViewByPosition(3) != null, 30);
        // The membership header, the module's title row, its two tiles.
        assertEquals(4, list.getAdapter().getItemCount());
        View title = list.getLayoutManager().findViewByPosition(1);
        assertNotNull("the module's title is not laid out in the list", title);
        assertEquals("Clinic services", ((TextView) title.findViewById(R.id.tv_more_title)).getText().toString());
        View tile = list.getLayoutManager().findViewByPosition(3);
        assertNotNull("the module's tiles are not laid out in the list", tile);
        assertTrue(tile.getHeight() > 0 && tile.getBottom() <= list.getHeight());
    }
}
