package taltedex.eh.com.ehpremomapp.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.utils.AppUtils;
import com.taltedex.taltedex.common.glide.util.GlideSPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import taltedex.eh.com.datalibrary.configure.AppSp;
import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.ehpremomapp.R;
import taltedex.eh.com.shop2.LocalApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class GroupActivityTest {

    @Test
    public void groupDeepLinkOpensTheGroupPageWithItsSwitchInTheMenu() {
        Application app = RuntimeEnvironment.getApplication();
        // the stores the app's MainApplication opens at start
        GlideSPUtils.getInstance().init(app);
        PersonalInfoSp.getInstance().init(app);
        AppSp.getInstance().init(app);
        LocalApplication.getInstance().setInitSplash(true);

        assertTrue(AppUtils.tryOpenModule(app, "https://app.taltedex.com/inapp/group"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(GroupActivity.class.getName(), opened.getComponent().getClassName());

        GroupActivity activity = Robolectric.buildActivity(GroupActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Menu menu = shadowOf(activity).getOptionsMenu();
        assertFalse(menu.getItem(0).isVisible());
        assertTrue(menu.findItem(R.id.fc_group_switch).isVisible());
        WebView group = (WebView) ((FrameLayout) activity.findViewById(R.id.fragment_container)).getChildAt(0);
        assertEquals(UrlUtil.getFacebookCommunityUrl(), shadowOf(group).getLastLoadedUrl());
    }
}
