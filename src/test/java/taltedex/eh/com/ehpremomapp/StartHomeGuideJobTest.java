package taltedex.eh.com.ehpremomapp;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;

import com.taltedex.taltedex.common.biz.dialog.guide.GuideUtils;
import com.taltedex.taltedex.common.biz.dialog.guide.HomeTTCGuideDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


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
        openHome(app);
        assertTrue("the home guide did not show", runUntil(() -> ShadowDialog.getLatestDialog() instanceof HomeTTCGuideDialog, 30));
        Dialog guide = ShadowDialog.getLatestDialog();

        StartSocketPopupJobTest.pushSurveyPopup();
        runFor(1);
        assertSame("the popup came over the guide", guide, ShadowDialog.getLatestDialog());

        guide.dismiss();
        runUntil(() -> ShadowDialog.getLatestDialog() != guide, 30);
        StartSocketPopupJobTest.assertSurveyShows(ShadowDialog.getLatestDialog());
    }
}
