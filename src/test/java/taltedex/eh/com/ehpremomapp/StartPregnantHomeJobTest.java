package taltedex.eh.com.ehpremomapp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.ehpremomapp.main.view.MainActivity;
import taltedex.eh.com.home.R;
import taltedex.eh.com.home.view.home_pregnancy.HomePregnancyFragment;
import taltedex.eh.com.profile.view.LoadingPageActivity;

/** A signed-in user who logged a pregnancy finds the pregnancy page on the home tab in place of the cycle list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class StartPregnantHomeJobTest extends StartJobSupport {

    @Test
    public void thePregnantUsersHomeShowsThePregnancyPage() throws Exception {
        // the server says the account is the user's own, so the app reads her stored data at start
        answers.put("/misc/homepage/manager/App/viewModulesNew", "["
                + "{\"id\":\"p1\",\"moduleStyle\":\"PrenatalAppointments\"},"
                + "{\"id\":\"p2\",\"moduleStyle\":\"PregnancyContent\",\"pregnancyContentVO\":{\"maximumOfRow\":1}}]");
        answers.put("/misc/pregnancy/article/app/getHomepageCardArticle", "{\"recordList\":[{\"id\":\"a1\",\"title\":\"Week 9\",\"cover\":\"\"},"
                + "{\"id\":\"a2\",\"title\":\"Week 10\",\"cover\":\"\"}],\"pageNum\":1,\"totalPage\":1}");
        answers.put("/user/partner/binding/getPartnerIdentity", "{\"isOwner\":true,\"dataMode\":\"0\"}");
        Application app = RuntimeEnvironment.getApplication();
        storeSignedInUser(app);
        PregnancyInfo pregnancy = new PregnancyInfo();
        pregnancy.setUser_id(4242L);
        pregnancy.setLast_menstrual_period_datetime(System.currentTimeMillis() / 1000 - 60L * 24 * 3600);
        DBManager.getDaoInstance().getPregnancyInfoDao().insert(pregnancy);
        Robolectric.buildActivity(LoadingPageActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, awaitStartedActivity(app, 30)).setup().get();
        runFor(3);

        Fragment home = main.getCurrentTabFragment();
        assertTrue("the pregnancy page is not shown", home.getView().findViewById(R.id.fl_pregnancy).isShown());
        assertFalse(home.getView().findViewById(R.id.rv).isShown());
        Fragment page = home.getChildFragmentManager().findFragmentById(R.id.fl_pregnancy);
        assertTrue(String.valueOf(page), page instanceof HomePregnancyFragment && page.isAdded());
        runFor(3);
        androidx.recyclerview.widget.RecyclerView list = page.getView().findViewById(R.id.rv);
        com.alibaba.android.vlayout.DelegateAdapter modules = (com.alibaba.android.vlayout.DelegateAdapter) list.getAdapter();
        for (int i = 0; i < modules.getAdaptersCount(); i++) System.out.println("DBG adapter " + modules.findAdapterByIndex(i).getClass().getSimpleName() + " n=" + modules.findAdapterByIndex(i).getItemCount());
        for (int p = 0; p < modules.getItemCount(); p++) {
            list.scrollToPosition(p);
            runFor(1);
            android.view.View row = list.getLayoutManager().findViewByPosition(p);
            System.out.println("DBG row " + p + " " + modules.findAdapterByPosition(p).second.getClass().getSimpleName() + " " + (row == null ? null : row.getHeight()));
        }
    }
}
