package taltedex.eh.com.ehpremomapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.taltedex.taltedex.common.biz.view.EHWebView;
import com.taltedex.taltedex.common.biz.web.WebJavascriptInterface;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.ehpremomapp.main.view.MainActivity;
import taltedex.eh.com.home.view.home.adapter1.HomeModuleUtils;
import taltedex.eh.com.home.view.home.adapter1.cycle.CycleReportV2Adapter;
import taltedex.eh.com.profile.view.login.LoginMethodAct;

/**
 * A web card on the home (the cycle report) asks the user to create an account: the create-account dialog shows
 * over the home, and creating one opens the sign-up with the card's source.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class StartCreateAccountJobTest extends StartJobSupport {

    @Test
    public void aHomeCardOffersToCreateAnAccount() throws Exception {
        answers.put("/misc/homepage/manager/App/viewModulesNew",
                "[{\"id\":\"m7\",\"moduleStyle\":\"CycleReportV2\",\"moduleTitle\":\"Cycle report\"}]");
        Application app = RuntimeEnvironment.getApplication();
        storeSignedInUser(app);
        ActivityController<MainActivity> controller = openHome(app);
        runFor(5);
        // she comes back to the app later, and the home asks for its modules again
        HomeModuleUtils.INSTANCE.setLastRefreshTime(System.currentTimeMillis() - 2 * 3600_000L - 1);
        controller.pause().resume();
        runFor(3);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the main screen opened on its own start
        }

        RecyclerView list = controller.get().getCurrentTabFragment().getView().findViewById(R.id.rv);
        DelegateAdapter home = (DelegateAdapter) list.getAdapter();
        EHWebView card = null;
        for (int p = 1; card == null && p < home.getItemCount(); p++) {
            list.scrollToPosition(p);
            runFor(1);
            if (home.findAdapterByPosition(p).second instanceof CycleReportV2Adapter) {
                card = list.getLayoutManager().findViewByPosition(p).findViewById(R.id.eh_webview);
            }
        }
        assertNotNull("the home shows no cycle report card", card);
        // the card's page (on the web host the server's domain config trusts) starts and asks the app for the
        // create-account dialog
        App.JS_API = "cdn.app.example";
        WebView page = card.findViewById(R.id.web_view);
        shadowOf(page).getWebViewClient().onPageStarted(page, shadowOf(page).getLastLoadedUrl(), null);
        Field bridge = EHWebView.class.getDeclaredField("webJavascriptInterface");
        bridge.setAccessible(true);
        ((WebJavascriptInterface) bridge.get(card)).onTransfer("{\"type\":16,\"source\":\"cycle_report\"}");

        runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertNotNull("the create-account dialog never showed", offer);
        assertEquals(app.getString(R.string.onboarding_create_account_now),
                ((TextView) offer.findViewById(R.id.tv_title)).getText().toString());
        offer.findViewById(R.id.tv_first).performClick();
        Intent signUp = awaitStartedActivity(app, 5);
        assertNotNull("creating an account opened nothing", signUp);
        assertEquals(LoginMethodAct.class.getName(), signUp.getComponent().getClassName());
        assertEquals("cycle_report", signUp.getStringExtra("ACCOUNT_TYPE"));
    }
}
