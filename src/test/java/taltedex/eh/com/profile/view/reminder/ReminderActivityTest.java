/*
 * Exercises the reminders list and editor against a local server that serves a reminder list,
 * echoes each update back and empties the list on delete. Setup shifts the default time zone so
 * the reminder's time, ten minutes from now, falls on today, and seeds a signed-in user who allows
 * exact alarms. One test turns the reminder on and follows it into the database, the armed alarm
 * and the posted notification. The other starts with the reminder on, deletes it from its editor
 * and checks it is gone from the database. Teardown restores the time zone, cancels the reminder
 * checks and clears the signed-in user.
 */
package taltedex.eh.com.profile.view.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.TestSetup;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.ReminderTask;
import taltedex.eh.com.datalibrary.db.greendao.ReminderTaskDao;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.profile.ProfileResourceIds;
import taltedex.eh.com.profile.view.reminder.edit.ReminderEditActivity;
import taltedex.eh.com.profile.view.reminder.worker.ReminderWorkerManger;
import taltedex.eh.com.profile.view.reminder.worker.ReminderWorkerReceiver;
import taltedex.eh.com.shop2.LocalApplication;

/**
 * Reminders: the user turns a reminder on in the reminders list, the server stores it, the app keeps it and arms
 * its alarm, and when the alarm goes off at the reminder's time the reminder's notification is posted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class ReminderActivityTest {

    private HttpServer server;
    /**
     * The default time zone before the test, restored in tearDown since setUp replaces it
     * process-wide.
     */
    private TimeZone timeZone;
    /**
     * Written on the server's threads and read on the test thread, hence volatile, as is the
     * reminder list below.
     */
    private volatile String update;
    private volatile String reminders;

    @Before
    public void setUp() throws Exception {
        // a local time zone in which it is about noon now, so the reminder ten minutes ahead is due today
        timeZone = TimeZone.getDefault();
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // The offset puts local time in hour 12: at 15:xx UTC it is 12 - 15 = -3, formatted
        // "GMT-03:00"; at 03:xx UTC it is "GMT+09:00". Offsets run from -11 to +12.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.US, "GMT%+03d:00", 12 - utcHour)));
        Calendar due = Calendar.getInstance();
        // From 12:xx local time, ten minutes ahead is at most 13:09, so the due time stays on
        // today's date.
        due.add(Calendar.MINUTE, 10);
        // Seconds are written as 00, so the reminder falls on a whole minute, up to a minute
        // earlier than ten minutes ahead.
        String repeatTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:00", Locale.US).format(due.getTime());
        reminders = "{\"items\":[{\"reminderId\":\"r1\",\"reminderType\":\"Custom\",\"title\":\"Vitamin D\","
                + "\"notification\":\"Time for your vitamin D\",\"repeatType\":\"Daily\",\"repeatTime\":\"" + repeatTime + "\","
                + "\"enable\":false}]}";

        server = TestSetup.startServer(exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = "{}";
            if (path.equals("/misc/reminder/get")) {
                body = reminders;
            } else if (path.equals("/misc/reminder/update")) {
                // the server stores the reminder as sent and answers it back
                ByteArrayOutputStream in = new ByteArrayOutputStream();
                exchange.getRequestBody().transferTo(in);
                // The echoed body is kept, so the test can check what the app sent.
                body = update = in.toString(StandardCharsets.UTF_8);
            } else if (path.equals("/misc/reminder/delete")) {
                // Deleting empties the list the server serves from then on; only the single
                // reminder exists, so no id is checked.
                reminders = "{\"items\":[]}";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });

        // a signed-in user who allows notifications and exact alarms
        Application app = RuntimeEnvironment.getApplication();
        UserInfoSp.getInstance().saveTaltedexUserId("u-9");
        // The user id 9 goes to the user prefs, while the reminder's owner is expected to be u-9,
        // the id saved above.
        DataManager.saveUserPref(app, "user_id", 9L);
        // With exact alarms allowed, the reminder check can be armed as an exact alarm and found
        // by peekNextScheduledAlarm.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        LocalApplication.getInstance().setInitSplash(true);
    }

    @After
    public void tearDown() {
        server.stop(0);
        TimeZone.setDefault(timeZone);
        // the user signs out, as later tests expect: the reminder checks stop
        ReminderWorkerManger.getInstance().cancelWorker(RuntimeEnvironment.getApplication());
        MemData.clear();
    }

    @Test
    public void aReminderTurnedOnIsStoredArmedAndNotifiedWhenDue() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReminderActivity screen = Robolectric.buildActivity(ReminderActivity.class).setup().get();
        RecyclerView list = screen.findViewById(ProfileResourceIds.id.rv_reminder);
        // The list is filled only after the server's answer, so the wait comes before any layout.
        await(() -> list.getAdapter().getItemCount() == 1);
        // RecyclerView binds view holders only during layout, so without this measure and layout
        // findViewHolderForAdapterPosition would find none.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(ProfileResourceIds.id.switch_reminder).performClick();

        ReminderTaskDao tasks = DBManager.getDaoInstance().getReminderTaskDao();
        // Waits until the reminder turned on has reached the local database.
        await(() -> !tasks.queryBuilder().where(ReminderTaskDao.Properties.ReminderId.eq("r1")).list().isEmpty());
        // On failure the message shows the whole body the app sent in its update.
        assertTrue(update, update.contains("\"enable\":true"));
        ReminderTask task = tasks.queryBuilder().where(ReminderTaskDao.Properties.ReminderId.eq("r1")).unique();
        assertEquals("u-9", task.getUserID());
        assertEquals("Vitamin D", task.getTitle());

        // the alarm armed for the reminder check goes off
        AlarmManager alarms = (AlarmManager) screen.getSystemService(Context.ALARM_SERVICE);
        // The next alarm scheduled must be the reminder check aimed at the worker receiver.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertNotNull("no alarm armed", alarm);
        assertEquals(ReminderWorkerReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        shadowOf(alarms).fireAlarm(alarm);
        // Firing only delivers the broadcast; idling the main looper lets the receiver run and
        // post the notification.
        shadowOf(Looper.getMainLooper()).idle();

        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Exactly one notification, so the reminder is not posted twice.
        assertEquals(1, posted.size());
        assertEquals("Vitamin D", String.valueOf(posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("Time for your vitamin D", String.valueOf(posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT)));
    }

    @Test
    public void aReminderDeletedInItsEditorIsNoLongerStored() throws Exception {
        // Starts with the reminder on, so it is stored locally as soon as the list loads.
        reminders = reminders.replace("\"enable\":false", "\"enable\":true");
        ReminderActivity screen = Robolectric.buildActivity(ReminderActivity.class).setup().get();
        RecyclerView list = screen.findViewById(ProfileResourceIds.id.rv_reminder);
        ReminderTaskDao tasks = DBManager.getDaoInstance().getReminderTaskDao();
        // Both the list row and the local record have to be present before the delete.
        await(() -> list.getAdapter().getItemCount() == 1
                && !tasks.queryBuilder().where(ReminderTaskDao.Properties.ReminderId.eq("r1")).list().isEmpty());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        // the user opens the reminder and deletes it; it was the only one, so the server's list is empty now
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The editor is built from the intent the list row started, so it receives whatever that
        // intent carries.
        ReminderEditActivity editor = Robolectric.buildActivity(ReminderEditActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        editor.findViewById(taltedex.eh.com.profile.R.id.tv_delete).performClick();
        // The editor finishing marks the end of the delete.
        await(editor::isFinishing);

        assertTrue(tasks.queryBuilder().where(ReminderTaskDao.Properties.ReminderId.eq("r1")).list().isEmpty());
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 tries, each a 20 ms real sleep for the HTTP threads and 50 ms of main looper
        // time; the condition is checked once more afterwards for the assertion.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
