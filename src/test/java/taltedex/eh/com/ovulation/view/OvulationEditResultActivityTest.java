/*
 * Seeds one LH strip stored with result 1 for user 7, opens the result editor on it, and checks
 * that the low choice is selected and the stored ratio is shown. The test then taps high and save,
 * and polls until the activity is finishing and a fresh query of the strip gives result 2. A local
 * HTTP server answers every request with an empty JSON object, and tearDown stops it and clears
 * MemData.
 */
package taltedex.eh.com.ovulation.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.TestSetup;
import com.taltedex.taltedex.common.biz.data.LHItemBean;

import java.io.OutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.ovulation.R;
import taltedex.eh.com.ovulation.view.tabview.OvulationLHFragment;
import taltedex.eh.com.shop2.LocalApplication;

/** The LH result editor: the user marks a stored low strip as high and saves, and the strip is stored so. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class OvulationEditResultActivityTest {

    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
        // MemData holds static state such as the user id set below, so clearing it keeps later
        // tests in the same run from starting as user 7.
        MemData.clear();
    }

    /**
     * Queries the database by strip id on every call, so each poll reads the current row;
     * greenDAO's unique() gives null when no row matches.
     */
    private static TestStrip stored() {
        return DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                .where(TestStripDao.Properties.Strip_id.eq("lh-1")).unique();
    }

    @Test
    public void aStripMarkedHighIsSaved() throws Exception {
        server = TestSetup.startServer(exchange -> {
            // The declared length of 2 matches the two bytes of "{}" written below.
            exchange.sendResponseHeaders(200, 2);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write("{}".getBytes());
            }
        });
        App.API_EZ_BASE_URL = App.API_BASE_URL + "/";
        Application app = RuntimeEnvironment.getApplication();
        TestSetup.openStores(app);
        LocalApplication.getInstance().setInitSplash(true);
        // The user id goes both into saved preferences and into MemData, and equals the strip's
        // user_id set below.
        DataManager.saveUserPref(app, "user_id", 7L);
        MemData.userId = 7L;
        TestStrip strip = new TestStrip();
        strip.setUser_id(7L);
        strip.setStrip_id("lh-1");
        strip.setTest_date("2026-11-10 08:00:00");
        strip.setType(1);
        strip.setAutoT(0.3f);
        strip.setAutoC(1.0f);
        // Result 1 is the stored state the editor must show as low; after high is saved the same
        // row must read 2.
        strip.setResult(1);
        DBManager.getDaoInstance().getTestStripDao().insert(strip);

        // The editor receives the strip as an LHItemBean built from the inserted entity, along
        // with a type extra of 1 that equals the strip's type.
        Intent intent = new Intent(app, OvulationEditResultActivity.class)
                .putExtra("lhItemBean", new LHItemBean().assemblyLHItemBean(strip))
                .putExtra(OvulationLHFragment.TYPE, 1);
        OvulationEditResultActivity activity = Robolectric.buildActivity(OvulationEditResultActivity.class, intent).setup().get();
        TestSetup.step();
        assertTrue(activity.findViewById(R.id.tv_low).isSelected());
        // the stored C of 1 sits on the slider's floor of 10, and the ratio shown is the one saved
        assertEquals("0.03", ((TextView) activity.findViewById(R.id.tv_ovulation_ratio)).getText().toString());

        activity.findViewById(R.id.tv_high).performClick();
        TestSetup.await(() -> activity.findViewById(R.id.tv_high).isSelected());
        activity.findViewById(R.id.tv_ovulation_save).performClick();
        // Because stored() re-queries on each poll, the wait ends only once the new result is in
        // the database and the activity is finishing.
        TestSetup.await(() -> activity.isFinishing() && stored().getResult() == 2);
        assertEquals(2, stored().getResult());
    }
}
