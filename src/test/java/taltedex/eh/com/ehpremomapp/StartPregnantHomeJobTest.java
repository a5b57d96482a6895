package taltedex.eh.com.ehpremomapp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.taltedex.taltedex.common.biz.view.EHWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.ehpremomapp.main.view.MainActivity;
import taltedex.eh.com.home.R;
import taltedex.eh.com.home.view.home.adapter1.normal.HomePrenatalAppointmentsAdapter;
import taltedex.eh.com.home.view.home_pregnancy.HomePregnancyFragment;
import taltedex.eh.com.home.view.home_pregnancy.adapter.HomePregnancyTopAdapter;

/**
 * A signed-in user who logged a pregnancy finds the pregnancy page on the home tab in place of the cycle list,
 * with the modules of the pregnancy home config below its top header.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class StartPregnantHomeJobTest extends StartJobSupport {

    @Test
    public void thePregnantUsersHomeShowsThePregnancyPage() throws Exception {
        // the server says the account is the user's own, so the app reads her stored data at start
        answers.put("/user/partner/binding/getPartnerIdentity", "{\"isOwner\":true,\"dataMode\":\"0\"}");
        answers.put("/misc/homepage/manager/App/viewModulesNew",
                "[{\"id\":\"p1\",\"moduleStyle\":\"PrenatalAppointments\",\"moduleTitle\":\"Prenatal appointments\"}]");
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
        assertTrue(asked.toString(), asked.contains("/misc/homepage/manager/App/viewModulesNew?pageName=PregnancyHomepage"));

        // below the pregnancy header, the config's prenatal appointments row loads her appointments page,
        // which asks the app for its module, title included
        RecyclerView list = page.getView().findViewById(R.id.rv);
        DelegateAdapter modules = (DelegateAdapter) list.getAdapter();
        assertTrue(modules.findAdapterByPosition(0).second instanceof HomePregnancyTopAdapter);
        assertTrue(modules.findAdapterByPosition(1).second instanceof HomePrenatalAppointmentsAdapter);
        list.scrollToPosition(1);
        runUntil(() -> list.getLayoutManager().findViewByPosition(1) != null, 30);
        View row = list.getLayoutManager().findViewByPosition(1);
        assertTrue(row.isShown());
        EHWebView web = row.findViewById(R.id.wb_plan);
        String url = shadowOf((WebView) web.findViewById(com.taltedex.taltedex.common.biz.R.id.web_view)).getLastLoadedUrl();
        assertTrue(url, url.contains("/homepage/prenatalAppointment?pregnancyId=" + pregnancy.getClient_unique_id()));
        String module = web.webViewCallback.getMethods("getHomeConceptionPlanModule");
        assertTrue(module, module.contains("\"moduleTitle\":\"Prenatal appointments\""));

        // her page's view made anew (the page kept) shows its header and modules again
        home.getChildFragmentManager().beginTransaction().detach(page).commitNow();
        home.getChildFragmentManager().beginTransaction().attach(page).commitNow();
        DelegateAdapter remade = (DelegateAdapter) ((RecyclerView) page.getView().findViewById(R.id.rv)).getAdapter();
        assertTrue("the remade page shows nothing", remade.getAdaptersCount() > 0
                && remade.findAdapterByPosition(0).second instanceof HomePregnancyTopAdapter);
    }
}
