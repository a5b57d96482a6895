package taltedex.eh.com.ehpremomapp;

import static org.junit.Assert.assertSame;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.taltedex.taltedex.common.biz.TestSetup;
import com.taltedex.taltedex.common.biz.dialog.guide.GuideUtils;
import com.taltedex.taltedex.common.biz.dialog.guide.HomeTTCGuideDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import taltedex.eh.com.ehpremomapp.main.view.MainActivity;
import taltedex.eh.com.profile.view.LoadingPageActivity;

/**
 * A user new to the home (sign-up leaves the home guide due) sees the home guide first; a popup pushed
 * meanwhile waits for it and shows once the guide is closed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class StartHomeGuideJobTest extends StartJobSupport {

    @Test
    public void theHomeGuideShowsAndThenThePushedPopup() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        storeSignedInUser(app);
        GuideUtils.INSTANCE.setTTCPageShow(false);
        Robolectric.buildActivity(LoadingPageActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        Robolectric.buildActivity(MainActivity.class, awaitStartedActivity(app, 30)).setup();
        runFor(3);
        TestSetup.await(() -> ShadowDialog.getLatestDialog() instanceof HomeTTCGuideDialog);
        Dialog guide = ShadowDialog.getLatestDialog();

        StartSocketPopupJobTest.pushSurveyPopup();
        runFor(1);
        assertSame("the popup came over the guide", guide, ShadowDialog.getLatestDialog());

        guide.dismiss();
        TestSetup.await(() -> ShadowDialog.getLatestDialog() != guide);
        StartSocketPopupJobTest.assertSurveyShows(ShadowDialog.getLatestDialog());
    }
}
