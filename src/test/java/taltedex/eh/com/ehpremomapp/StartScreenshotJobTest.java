package taltedex.eh.com.ehpremomapp;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.taltedex.taltedex.common.biz.TestSetup;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import taltedex.eh.com.ehpremomapp.main.view.MainActivity;
import taltedex.eh.com.profile.view.LoadingPageActivity;

/** A signed-in user takes a screenshot of the home: the app offers its preview to save or share. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class StartScreenshotJobTest extends StartJobSupport {

    @Test
    public void aScreenshotOffersThePreview() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        storeSignedInUser(app);
        ActivityController<LoadingPageActivity> loading = Robolectric.buildActivity(LoadingPageActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, awaitStartedActivity(app, 30));
        loading.pause().stop().destroy();
        main.setup();
        runFor(3);

        screenCaptured(main.get());
        TestSetup.await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing()
                    && dialog.getClass().getSimpleName().equals("ScreenshotPreviewDialog");
        });
    }

    /** What Android does when the user captures the screen: it notifies the resumed activity's observer. */
    private static void screenCaptured(Activity activity) throws Exception {
        Field handler = Activity.class.getDeclaredField("mScreenCaptureCallbackHandler");
        handler.setAccessible(true);
        Object callbacks = handler.get(activity);
        assertTrue("the activity has no screen-capture callback", callbacks != null);
        Field observer = callbacks.getClass().getDeclaredField("mObserver");
        observer.setAccessible(true);
        Object notice = observer.get(callbacks);
        notice.getClass().getMethod("onScreenCaptured").invoke(notice);
    }
}
