package taltedex.eh.com.ehpremomapp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.ehpremomapp.main.view.MainActivity;
import taltedex.eh.com.home.R;
import taltedex.eh.com.home.view.home_pregnancy.HomePregnancyFragment;

/** A signed-in user who logged a pregnancy finds the pregnancy page on the home tab in place of the cycle list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class StartPregnantHomeJobTest extends StartJobSupport {

    @Test
    public void thePregnantUsersHomeShowsThePregnancyPage() throws Exception {
        // the server says the account is the user's own, so the app reads her stored data at start
        answers.put("/user/partner/binding/getPartnerIdentity", "{\"isOwner\":true,\"dataMode\":\"0\"}");
        Application app = RuntimeEnvironment.getApplication();
        storeSignedInUser(app);
        PregnancyInfo pregnancy = new PregnancyInfo();
        pregnancy.setUser_id(4242L);
        pregnancy.setLast_menstrual_period_datetime(System.currentTimeMillis() / 1000 - 60L * 24 * 3600);
        DBManager.getDaoInstance().getPregnancyInfoDao().insert(pregnancy);
        MainActivity main = openHome(app).get();

        Fragment home = main.getCurrentTabFragment();
        // the home has read her stored data
        runUntil(() -> home.getView().findViewById(R.id.fl_pregnancy).isShown()
                && home.getChildFragmentManager().findFragmentById(R.id.fl_pregnancy) != null, 30);
        assertTrue("the pregnancy page is not shown", home.getView().findViewById(R.id.fl_pregnancy).isShown());
        assertFalse(home.getView().findViewById(R.id.rv).isShown());
        Fragment page = home.getChildFragmentManager().findFragmentById(R.id.fl_pregnancy);
        assertTrue(String.valueOf(page), page instanceof HomePregnancyFragment && page.isAdded());
    }
}
