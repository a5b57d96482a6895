package taltedex.eh.com.ehpremomapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.idlefish.flutterboost.containers.FlutterBoostFragment;
import com.taltedex.taltedex.common.biz.fragment.WebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.ehpremomapp.main.view.MainActivity;
import taltedex.eh.com.profile.view.LoadingPageActivity;

/**
 * A signed-in user whose tab menu (from the server) has a blog tab and a shop tab: the blog tab shows the
 * Flutter blog page, the shop tab a web page with the store link the server gives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class StartTabPagesJobTest extends StartJobSupport {

    @Test
    public void theBlogAndShopTabsShowTheirPages() throws Exception {
        answers.put("/misc/home/menu/app/getMenus", "["
                + "{\"id\":\"1\",\"link\":\"TTCHomepageV2\",\"type\":\"TTC\",\"names\":{\"0\":\"Home\"}},"
                + "{\"id\":\"2\",\"link\":\"Insights_Blog\",\"type\":\"TTC\",\"names\":{\"0\":\"Blog\"}},"
                + "{\"id\":\"3\",\"link\":\"SHOP_PAGE\",\"type\":\"TTC\",\"names\":{\"0\":\"Shop\"}}]");
        answers.put("/order/shopify/getShopInfo", "{\"loginUrl\":\"https://shop.app.example/login?token=t1\"}");
        Application app = RuntimeEnvironment.getApplication();
        storeSignedInUser(app);
        Robolectric.buildActivity(LoadingPageActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        Intent started = awaitStartedActivity(app, 30);
        // the main screen builds its tabs from the menus the launcher asked the server for
        runUntil(() -> !TextUtils.isEmpty(UserInfoSp.getInstance().getTTCHomePageTabJson()), 30);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();

        ViewGroup tabs = main.findViewById(R.id.ll_parent);
        assertEquals(3, tabs.getChildCount());
        tabs.getChildAt(1).performClick();
        runUntil(() -> main.getCurrentTabFragment() instanceof FlutterBoostFragment, 30);
        assertEquals("/insight/blog", ((FlutterBoostFragment) main.getCurrentTabFragment()).getUrl());

        tabs.getChildAt(2).performClick();
        WebViewFragment shop = (WebViewFragment) main.getCurrentTabFragment();
        // The page loads the store link when the server's answer comes.
        runUntil(() -> shop.getView() != null && shadowOf((WebView) shop.getView()
                .findViewById(com.taltedex.taltedex.common.biz.R.id.web_view)).getLastLoadedUrl() != null, 30);
        WebView web = shop.getView().findViewById(com.taltedex.taltedex.common.biz.R.id.web_view);
        String loaded = shadowOf(web).getLastLoadedUrl();
        assertTrue("the shop page loaded " + loaded, loaded != null && loaded.startsWith("https://shop.app.example/login?token=t1"));

        // A menu entry stored without names gets the tab's built-in name.
        UserInfoSp.getInstance().setTTCHomePageTabJson("[{\"id\":\"1\",\"link\":\"TTCHomepageV2\",\"type\":\"TTC\"},"
                + "{\"id\":\"2\",\"link\":\"Charts\",\"type\":\"TTC\"}]");
        ViewGroup charts = Robolectric.buildActivity(MainActivity.class, started).setup().get().findViewById(R.id.ll_parent);
        assertEquals(app.getString(com.taltedex.taltedex.common.biz.R.string.common_chart),
                ((TextView) charts.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
    }
}
