package taltedex.eh.com.ehpremomapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.ehpremomapp.main.view.MainActivity;
import taltedex.eh.com.home.R;

/**
 * A signed-in user who has not joined PCOS Pro sees its home module: the module has the server's join flow
 * fetched ahead, and its button's flow link (…/inapp/flow?code=pcos_onboarding) asks the server for the flow of
 * that code and, its files downloaded, opens the flow's first page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class StartDynamicFlowJobTest extends StartJobSupport {

    @Test
    public void thePcosButtonStartsTheServersJoinFlow() throws Exception {
        answers.put("/misc/homepage/manager/App/viewModulesNew", "[{\"id\":\"m1\",\"moduleStyle\":\"TaltedexPcosPro\"}]");
        answers.put("/misc/sdui/flow/matchFlow", "{\"url\":\"" + App.API_BASE_URL + "/flows/join.json\","
                + "\"views\":[{\"id\":\"p1\",\"url\":\"" + App.API_BASE_URL + "/flows/p1.json\"}]}");
        Application app = RuntimeEnvironment.getApplication();
        storeSignedInUser(app);
        MainActivity main = openHome(app).get();
        runFor(3);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the main screen opened on its own start
        }
        assertTrue("the join flow was not fetched ahead", asked.contains("/misc/sdui/flow/preload?flowCode=pcos_onboarding"));

        RecyclerView list = main.getCurrentTabFragment().getView().findViewById(R.id.rv);
        list.scrollToPosition(1);
        runFor(1);
        View module = list.getLayoutManager().findViewByPosition(1);
        assertNotNull("the module is not laid out in the list", module);
        module.findViewById(R.id.tv_btn).performClick();

        Intent flow = awaitStartedActivity(app, 10);
        assertTrue(asked.contains("/misc/sdui/flow/matchFlow?flowCode=pcos_onboarding"));
        assertNotNull("the flow never opened", flow);
        // the flow's first page, opened with its code and its downloaded file
        assertEquals("/dynamic/DynamicUILayout", flow.getStringExtra("url"));
        Map<?, ?> page = (Map<?, ?>) flow.getSerializableExtra("url_param");
        assertEquals("pcos_onboarding", page.get("flowCode"));
        assertTrue(String.valueOf(page.get("flowFilePath")), String.valueOf(page.get("flowFilePath")).endsWith("/join.json"));
    }
}
