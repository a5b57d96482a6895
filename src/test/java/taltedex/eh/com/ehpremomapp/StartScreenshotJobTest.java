/*
 * Signs a user in, opens the home screen and fakes a screen capture by reaching through reflection
 * into the activity's private screen-capture callback handler. It then waits, through runUntil,
 * until the latest dialog is a showing ScreenshotPreviewDialog.
 */
package taltedex.eh.com.ehpremomapp;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import taltedex.eh.com.ehpremomapp.main.view.MainActivity;

/** A signed-in user takes a screenshot of the home: the app offers its preview to save or share. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class StartScreenshotJobTest extends StartJobSupport {

    @Test
    public void aScreenshotOffersThePreview() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        storeSignedInUser(app);
        ActivityController<MainActivity> main = openHome(app);

        screenCaptured(main.get());
        assertTrue("no screenshot preview", runUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only the most recent dialog is checked, and it is matched by its simple class name,
            // so renaming that class fails this test.
            return dialog != null && dialog.isShowing()
                    && dialog.getClass().getSimpleName().equals("ScreenshotPreviewDialog");
        }, 30));
    }

    /** What Android does when the user captures the screen: it notifies the resumed activity's observer. */
    private static void screenCaptured(Activity activity) throws Exception {
        Field handler = Activity.class.getDeclaredField("mScreenCaptureCallbackHandler");
        handler.setAccessible(true);
        Object callbacks = handler.get(activity);
        // A null handler means no screen-capture callback was registered for the activity, so the
        // test fails here with a clear message.
        assertTrue("the activity has no screen-capture callback", callbacks != null);
        Field observer = callbacks.getClass().getDeclaredField("mObserver");
        observer.setAccessible(true);
        Object notice = observer.get(callbacks);
        // getMethod finds only public methods, here the no-argument onScreenCaptured on the
        // observer's runtime class.
        notice.getClass().getMethod("onScreenCaptured").invoke(notice);
    }
}
