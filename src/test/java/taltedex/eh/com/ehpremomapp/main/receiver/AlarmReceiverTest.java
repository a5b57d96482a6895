/*
 * Sends the alarm broadcast to the receiver and checks the notification it posts in three cases: a
 * daily BBT reminder due this minute, a weekly one set two weeks ago at this minute, and a strip
 * hint last shown two days ago. Each test seeds the store or MemData, then alarm() broadcasts,
 * drains the main looper and returns every posted notification. signIn runs before each test and
 * resets the process-wide MemData fields, so a reminder or hint left by one test cannot set off
 * another case.
 */
package taltedex.eh.com.ehpremomapp.main.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.taltedex.taltedex.common.biz.BizTestApp;

import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.Reminders;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.ehpremomapp.main.view.MainActivity;
import taltedex.eh.com.profile.view.LoadingPageActivity;
import taltedex.eh.com.shop2.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class AlarmReceiverTest {

    private Application app;
    private NotificationManager notifications;

    @Before
    public void signIn() {
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // User 7 matches the user_id given to every seeded reminder.
        MemData.userId = 7;
        // MemData is process-wide: no reminder and no strip hint left by another test
        MemData.getRemindersList().clear();
        MemData.isShowStrip = false;
    }

    /** The alarm broadcast, delivered to the receiver the manifest declares. */
    private List<Notification> alarm() {
        // An explicit component intent, so the broadcast reaches AlarmReceiver directly with no
        // action set.
        app.sendBroadcast(new Intent(app, AlarmReceiver.class));
        // Delivery runs on the main looper; idling it makes onReceive and anything it posts finish
        // before the notifications are read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(notifications).getAllNotifications();
    }

    /** The screen the notification's tap opens (the last of its intents). */
    private static Intent opened(Notification notification) {
        Intent[] intents = shadowOf(notification.contentIntent).getSavedIntents();
        // The last intent in the pending intent's list is the screen shown on top; earlier ones
        // form the back stack below it.
        return intents[intents.length - 1];
    }

    @Test
    public void dailyBbtReminderDueThisMinutePostsTheReminderThatOpensTheApp() throws Exception {
        // Within 2 seconds of a minute's end the test waits 3 seconds, so the minute written into
        // reminder_time is still current when the receiver runs; at 09:15:58 it resumes around
        // 09:16:01.
        if (LocalTime.now().getSecond() >= 58) Thread.sleep(3000);
        Reminders bbt = new Reminders();
        bbt.setUser_id(7);
        bbt.setType(1);
        bbt.setAlarm_status(1);
        bbt.setReminder_repeat(1);
        // Seconds are fixed to 00 so only the minute counts: at 09:15:37 the stored time ends in
        // 09:15:00.
        bbt.setReminder_time(new SimpleDateFormat("yyyy-MM-dd HH:mm:00", Locale.US).format(new Date()));
        DBManager.getDaoInstance().getRemindersDao().insert(bbt);
        // The in-memory reminder list was cleared in signIn; it must be reloaded from the store,
        // or the receiver would see no reminder.
        MemData.initReminders();

        List<Notification> posted = alarm();

        assertEquals(1, posted.size());
        assertEquals(app.getString(R.string.util_time_to_take_bbt), shadowOf(posted.get(0)).getContentText().toString());
        assertEquals(LoadingPageActivity.class.getName(), opened(posted.get(0)).getComponent().getClassName());
    }

    /** A weekly reminder set two weeks ago at this minute is due again today. */
    @Test
    public void weeklyBbtReminderSetTwoWeeksAgoIsDueAgain() throws Exception {
        if (LocalTime.now().getSecond() >= 58) Thread.sleep(3000);
        Reminders bbt = new Reminders();
        bbt.setUser_id(7);
        bbt.setType(1);
        bbt.setAlarm_status(1);
        bbt.setReminder_repeat(2);
        // Going back exactly two weeks keeps the weekday, hour and minute, so a weekly reminder
        // falls due again now.
        bbt.setReminder_time(LocalDateTime.now().minusWeeks(2).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:00", Locale.US)));
        DBManager.getDaoInstance().getRemindersDao().insert(bbt);
        MemData.initReminders();

        List<Notification> posted = alarm();

        assertEquals(1, posted.size());
        assertEquals(app.getString(R.string.util_time_to_take_bbt), shadowOf(posted.get(0)).getContentText().toString());
    }

    @Test
    public void stripHintAfterADayPostsTheHintThatOpensTheTestStripTab() {
        MemData.isShowStrip = true;
        MemData.isTimes = true;
        MemData.showStripTimes = 0;
        // Two days back is 2 × 86,400,000 ms = 172,800,000 ms, past the one-day gap the test name
        // refers to.
        MemData.showStripHintsTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                .format(new Date(System.currentTimeMillis() - 2 * 86400000L));

        List<Notification> posted = alarm();

        assertEquals(1, posted.size());
        assertEquals(app.getString(R.string.util_keep_test_corner_title), shadowOf(posted.get(0)).getContentTitle().toString());
        Intent intent = opened(posted.get(0));
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("gotoTestStrip", intent.getStringExtra("main_action"));
        // The receiver counts the showing, taking showStripTimes from 0 to 1.
        assertEquals(1, MemData.showStripTimes);
    }
}
