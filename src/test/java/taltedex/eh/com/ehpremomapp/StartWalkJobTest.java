package taltedex.eh.com.ehpremomapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import taltedex.eh.com.ehpremomapp.main.view.MainActivity;
import taltedex.eh.com.profile.view.LoadingPageActivity;
import taltedex.eh.com.profile.view.login.LoginMethodAct;
import taltedex.eh.com.profile.view.login.PrivacyPolicyProtocolAct;
import taltedex.eh.com.profile.view.login.email.EmailLoginAct;
import taltedex.eh.com.profile.view.selectmode.SelectModeAct;

/**
 * The ways in by touch on a phone of 360 by 740 dp: a new user from the launcher through the privacy screen, the
 * goal screen and the login method screen to email sign-up; a signed-in user's main screen, each bottom tab and the
 * drawer. Each control on the way is touched at its middle as a finger does, and on each screen no control is 0 px,
 * off the screen or out of a touch's reach (target/walk holds each screen's picture and its views' sizes and places).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, qualifiers = "w360dp-h740dp-xhdpi")
public class StartWalkJobTest extends StartJobSupport {

    private final List<String> faults = new ArrayList<>();

    @Test
    public void eachScreenOnTheWayInShowsItsControlsWithinReach() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(LoadingPageActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        touch(open(app, PrivacyPolicyProtocolAct.class), R.id.fl_next);
        touch(open(app, SelectModeAct.class), R.id.tv_have_account);
        touch(open(app, LoginMethodAct.class), R.id.tv_login);
        open(app, EmailLoginAct.class);

        storeSignedInUser(app);
        MainActivity main = openHome(app).get();
        runFor(2);
        look(main, "home");
        ViewGroup tabs = main.findViewById(R.id.ll_parent);
        for (int i = tabs.getChildCount() - 1; i >= 0; i--) {
            touch(main, tabs.getChildAt(i));
            runFor(2);
            look(main, "tab" + i);
        }
        DrawerLayout drawer = main.findViewById(R.id.dl_left);
        touch(main, main.getCurrentTabFragment().getView().findViewById(R.id.view_profile));
        View window = main.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 600 && !drawer.isDrawerOpen(GravityCompat.START); i++) {
            window.draw(new Canvas(frame)); // the drawer slides as it is drawn
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertTrue("the profile control opened no drawer", drawer.isDrawerOpen(GravityCompat.START));
        look(main, "drawer");
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    private Activity open(Application app, Class<? extends Activity> type) throws Exception {
        Intent next = awaitStartedActivity(app, 30);
        assertNotNull("nothing started " + type.getSimpleName(), next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(type, next).setup().get();
        runFor(1);
        look(screen, type.getSimpleName());
        return screen;
    }

    private void look(Activity screen, String name) throws Exception {
        for (String fault : ScreenCheck.check(screen.getWindow().getDecorView(), name)) faults.add(name + ": " + fault);
    }

    private void touch(Activity screen, int id) {
        touch(screen, screen.findViewById(id));
    }

    /** Touches the control at its middle, as a finger does: down and up on the window at that point. */
    private void touch(Activity screen, View control) {
        View window = screen.getWindow().getDecorView();
        Rect shown = new Rect();
        assertTrue(ScreenCheck.describe(control) + " is not on the screen", control.isShown() && control.getGlobalVisibleRect(shown));
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0));
    }
}
