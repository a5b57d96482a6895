package taltedex.eh.com.ehpremomapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import taltedex.eh.com.profile.R;
import taltedex.eh.com.profile.view.LoadingPageActivity;
import taltedex.eh.com.profile.view.selectmode.SelectModeAct;
import taltedex.eh.com.profile.view.login.LoginMethodAct;
import taltedex.eh.com.profile.view.login.PrivacyPolicyProtocolAct;
import taltedex.eh.com.profile.view.login.email.EmailLoginAct;

/**
 * A new user goes from the launcher through the privacy screen, the goal screen ("I have an account") and the login
 * method screen to email sign-up, and each control they tap on the way is drawn and shows its word (the layouts give
 * one where the code sets none).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class StartSignInWordsJobTest extends StartJobSupport {

    @Test
    public void theButtonsOnTheWayToSignInShowTheirWords() throws Exception {
        // the agreements the server asks a new user to tick
        answers.put("/user/protocol/getRegisterProtocolPopup/new", "{\"popupContents\":["
                + "{\"contentType\":\"TextCheckBox\",\"content\":\"I agree to the terms\"},"
                + "{\"contentType\":\"TextCheckBox\",\"content\":\"I agree to the processing of my data\"}]}");
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(LoadingPageActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();

        Activity privacy = open(app, PrivacyPolicyProtocolAct.class);
        RecyclerView rows = privacy.findViewById(R.id.rv);
        assertEquals(2, rows.getAdapter().getItemCount());
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            layOut(privacy);
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            if (row.findViewById(R.id.iv_check).isShown()) tap(privacy, row); // tick each agreement
        }
        assertEquals("Next new", tap(privacy, privacy.findViewById(R.id.fl_next)));

        Activity goal = open(app, SelectModeAct.class);
        assertEquals("Have account", tap(goal, R.id.tv_have_account));

        Activity method = open(app, LoginMethodAct.class);
        assertEquals("Guest", word(method, R.id.tv_guest));
        tap(method, R.id.tv_login); // sign up with email

        Activity email = open(app, EmailLoginAct.class);
        assertEquals("Sign up", word(email, R.id.tv_sign_up));
        assertEquals("Sign up no password", word(email, R.id.tv_sign_up_no_password));
    }

    private static Activity open(Application app, Class<? extends Activity> type) throws InterruptedException {
        Intent next = awaitStartedActivity(app, 30);
        assertNotNull("nothing started " + type.getSimpleName(), next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Lays the screen out at a phone's size, as the start command draws it. */
    private static void layOut(Activity screen) {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    private static String tap(Activity screen, int id) {
        return tap(screen, screen.findViewById(id));
    }

    /** Taps a control the user can see and returns the word it shows. */
    private static String tap(Activity screen, View control) {
        String word = word(screen, control);
        control.performClick();
        return word;
    }

    private static String word(Activity screen, int id) {
        return word(screen, screen.findViewById(id));
    }

    /** The word a control shows: its own text, or that of the first text in it; the control must be drawn. */
    private static String word(Activity screen, View control) {
        layOut(screen);
        assertTrue(control + " is not drawn", control.isShown() && control.getHeight() > 0);
        TextView text = firstText(control);
        assertNotNull(control + " shows no word", text);
        return text.getText().toString();
    }

    private static TextView firstText(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().length() > 0 ? (TextView) view : null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView text = group.getChildAt(i).isShown() ? firstText(group.getChildAt(i)) : null;
                if (text != null) return text;
            }
        }
        return null;
    }
}
