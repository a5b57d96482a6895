/*
 * Simulates an onboarding web page finishing its step without running real web content. After the
 * launcher starts the onboarding, a FullScreenWebViewActivity is built with an onboarding URL. Its
 * private webView and javascriptInterface fields are read by reflection, and a bridge message is
 * passed straight to onTransfer as if the page's script had sent it. The intent started next must
 * be SelectModeAct with type CHOOSE_GOAL_T1.
 */
package taltedex.eh.com.ehpremomapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.taltedex.taltedex.common.biz.activity.FullScreenWebViewActivity;
import com.taltedex.taltedex.common.biz.activity.WebViewActivity;
import com.taltedex.taltedex.common.biz.web.WebJavascriptInterface;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import taltedex.eh.com.profile.view.LoadingPageActivity;
import taltedex.eh.com.profile.view.selectmode.SelectModeAct;

/**
 * A new user goes through the onboarding; an onboarding web page reports its step done (onboardingNext with the
 * page's type, here the privacy step): the onboarding goes on to its next page, the goal choice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class StartOnboardingNextJobTest extends StartJobSupport {

    @Test
    public void theWebPagesNextGoesOnToTheNextOnboardingPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(LoadingPageActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        // Only the launcher's first started intent is consumed here; it is not built into an
        // activity, and the web page below is set up on its own.
        assertNotNull("the onboarding never started", awaitStartedActivity(app, 30));

        String url = "https://app.example/on-boarding/video?onboardingId=1";
        WebViewActivity onboardingPage = Robolectric.buildActivity(FullScreenWebViewActivity.class,
                new Intent().putExtra("WEB_URL", url)).setup().get();
        // Both fields are declared on WebViewActivity, and getDeclaredField does not search
        // superclasses, so the lookup must name that class and not the FullScreenWebViewActivity
        // subclass.
        Field view = WebViewActivity.class.getDeclaredField("webView");
        view.setAccessible(true);
        WebView page = (WebView) view.get(onboardingPage);
        // Calls the client's onPageStarted with the URL the WebView shadow last recorded, as a
        // real page load would do before any script runs.
        shadowOf(page).getWebViewClient().onPageStarted(page, shadowOf(page).getLastLoadedUrl(), null);
        Field bridge = WebViewActivity.class.getDeclaredField("javascriptInterface");
        bridge.setAccessible(true);
        ((WebJavascriptInterface) bridge.get(onboardingPage))
                .onTransfer("{\"type\":2,\"methods\":\"onboardingNext\",\"params\":{\"pageType\":\"PRIVACY_AGREEMENT_PAGE\"}}");

        Intent next = awaitStartedActivity(app, 10);
        assertNotNull("the onboarding did not go on", next);
        assertEquals(SelectModeAct.class.getName(), next.getComponent().getClassName());
        assertEquals("CHOOSE_GOAL_T1", next.getStringExtra("type"));
    }
}
