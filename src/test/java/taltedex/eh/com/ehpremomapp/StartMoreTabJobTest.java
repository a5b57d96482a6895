package taltedex.eh.com.ehpremomapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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
import taltedex.eh.com.ehpremomapp.main.view.MoreFrag;
import taltedex.eh.com.profile.view.LoadingPageActivity;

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
        Robolectric.buildActivity(LoadingPageActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, awaitStartedActivity(app, 30)).setup().get();
        runFor(3);

        ViewGroup tabs = main.findViewById(R.id.ll_parent);
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();

        assertTrue(main.getCurrentTabFragment() instanceof MoreFrag);
        RecyclerView list = main.getCurrentTabFragment().getView().findViewById(R.id.rv);
        // The membership header, the module's title row, its two tiles, once the server's modules have
        // come; then the list is laid out.
        TestSetup.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        runFor(1);
        View title = list.getLayoutManager().findViewByPosition(1);
        assertNotNull("the module's title is not laid out in the list", title);
        assertEquals("Clinic services", ((TextView) title.findViewById(R.id.tv_more_title)).getText().toString());
        View tile = list.getLayoutManager().findViewByPosition(3);
        assertNotNull("the module's tiles are not laid out in the list", tile);
        assertTrue(tile.getHeight() > 0 && tile.getBottom() <= list.getHeight());
    }
}
