/*
 * Resolves the router path to its destination class, then opens GroupActivity and checks its
 * options menu and the URL its web view loaded.
 */
package taltedex.eh.com.ehpremomapp.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.taltedex.common.biz.BizTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.ehpremomapp.R;
import taltedex.eh.com.shop2.LocalApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class GroupActivityTest {

    @Test
    public void groupPathOpensTheGroupPageWithItsSwitchInTheMenu() {
        LocalApplication.getInstance().setInitSplash(true);

        // the app's "group" deep link navigates to this path (AppUtils.openModule)
        Postcard postcard = ARouter.getInstance().build("/app/GroupActivity");
        // completion fills the postcard's destination from the router's route table; without it
        // getDestination would not name the activity.
        LogisticsCenter.completion(postcard);
        assertEquals(GroupActivity.class, postcard.getDestination());

        GroupActivity activity = Robolectric.buildActivity(GroupActivity.class).setup().get();
        // Draining the main looper lets the menu and the web view finish loading before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        Menu menu = shadowOf(activity).getOptionsMenu();
        // The menu's first item must be hidden while the group switch item is visible.
        assertFalse(menu.getItem(0).isVisible());
        assertTrue(menu.findItem(R.id.fc_group_switch).isVisible());
        // The container's first child must be the web view; any other view there makes the cast
        // throw.
        WebView group = (WebView) ((FrameLayout) activity.findViewById(R.id.fragment_container)).getChildAt(0);
        assertEquals(UrlUtil.getFacebookCommunityUrl(), shadowOf(group).getLastLoadedUrl());
    }
}
