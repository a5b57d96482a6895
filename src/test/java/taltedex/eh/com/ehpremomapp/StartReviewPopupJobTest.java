/*
 * Opens the home for a signed-in user, pushes a review popup through
 * StartSocketPopupJobTest.pushPopup and checks that the newest dialog is showing. The dialog must
 * contain a WebView whose last loaded URL contains popup/reviewsRatings.
 */
package taltedex.eh.com.ehpremomapp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.webkit.WebView;

import com.taltedex.taltedex.connect.domain.pushMessage.message.SystemPopupSourceType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The server pushes the app's own review prompt over the socket as the home opens: once the home has loaded, the
 * review page shows in a popup over it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class StartReviewPopupJobTest extends StartJobSupport {

    @Test
    public void aPushedReviewPromptShowsTheReviewPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        storeSignedInUser(app);
        openHome(app);
        // The push is sent after openHome returns, so the popup has to appear over a home that is
        // already open.
        StartSocketPopupJobTest.pushPopup(SystemPopupSourceType.REVIEWS_POP_UP_MANAGER, "review-1", "{\"selfReview\":true,\"reviewPopupNum\":1}");

        runUntil(() -> ShadowDialog.getLatestDialog() != null, 30);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertNotNull("the review prompt never showed", popup);
        assertTrue(popup.isShowing());
        // The WebView is searched for from the dialog window's decor view, because the popup's
        // layout is not looked up by id here.
        WebView page = StartSocketPopupJobTest.findWebView(popup.getWindow().getDecorView());
        assertNotNull("the popup shows no page", page);
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("popup/reviewsRatings"));
    }
}
