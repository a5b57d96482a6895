package taltedex.eh.com.ehpremomapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import taltedex.eh.com.ehpremomapp.main.view.MainActivity;
import taltedex.eh.com.profile.view.reminder.ReminderActivity;

/**
 * A signed-in user opens the drawer from the home page's profile button and taps its reminders row:
 * the reminders screen opens and the drawer closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class StartDrawerJobTest extends StartJobSupport {

    @Test
    public void theDrawersRemindersRowOpensTheReminders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        storeSignedInUser(app);
        MainActivity main = openHome(app).get();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the home screen started on its own
        }

        DrawerLayout drawer = main.findViewById(R.id.dl_left);
        // the home page's top bar
        main.getCurrentTabFragment().getView().findViewById(R.id.view_profile).performClick();
        showFrames(main, () -> drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        View reminders = drawerRow(main, R.string.common_reminders);
        assertNotNull("the drawer has no reminders row", reminders);
        reminders.performClick();
        showFrames(main, () -> !drawer.isDrawerOpen(GravityCompat.START));

        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("the reminders row opened nothing", next);
        assertEquals(ReminderActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    /**
     * Draws the window's frames, as the display would, until the state holds or ten seconds are shown: the
     * drawer slides as it is drawn.
     */
    private static void showFrames(Activity activity, BooleanSupplier state) {
        View window = activity.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 600 && !state.getAsBoolean(); i++) {
            window.draw(new Canvas(frame));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }
}
