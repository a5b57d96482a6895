/*
 * Drives the reminder edit screen under Robolectric. Once the server API has been rebuilt, it
 * builds the activity and checks that the repeat row starts with the daily label. It then taps the
 * row, turns the wheel in the newest dialog by one row with synthetic touches, and taps done.
 * Finally it checks that the dialog has closed and the row shows the weekly label. The main looper
 * is idled after each tap and drag, so work posted by the views has run before anything is read.
 */
package taltedex.eh.com.profile.view.reminder.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.api.ServerApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.profile.R;
import taltedex.eh.com.shop2.LocalApplication;

/** The reminder edit screen: the user turns the repeat wheel to another type and the row shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class ReminderEditActivityTest {

    @Test
    public void theRepeatTypeTurnedOnTheWheelIsShown() {
        // the screen's model holds the app's server API; nothing is sent in this job
        App.API_BASE_URL = "http://localhost/";
        ServerApi.changeServerApi();
        LocalApplication.getInstance().setInitSplash(true);
        ReminderEditActivity activity = Robolectric.buildActivity(ReminderEditActivity.class).setup().get();
        View repeatRow = activity.findViewById(R.id.item_repeat);
        TextView repeatText = repeatRow.findViewById(R.id.tv_time_text);
        assertEquals(activity.getString(R.string.common_daily), repeatText.getText().toString());

        repeatRow.performClick();
        // Runs whatever the click posted on the paused main looper, so the dialog it opens exists
        // before getLatestDialog is asked for it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelPicker wheel = dialog.findViewById(R.id.wheel_picker_1);
        // a new reminder repeats daily, the second item; one item up is weekly
        int itemHeight = wheel.getItemTextSize() + wheel.getItemSpace();
        drag(wheel, 400, 400 - itemHeight);
        dialog.findViewById(R.id.tv_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertEquals(activity.getString(R.string.common_weekly), repeatText.getText().toString());
    }

    /**
     * Feeds a straight vertical drag at x 100 straight into the view: down, a halfway move, the
     * end move, then up, with rising event times. The two moves make the offset build in two
     * steps, as a real finger would.
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, toY, 0));
        // Lets whatever the release posted, such as the selection callback's work, run before the
        // caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
