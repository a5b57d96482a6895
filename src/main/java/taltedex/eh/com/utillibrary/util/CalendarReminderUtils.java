/*
 * Builds an ACTION_INSERT intent on the calendar events URI, with the title, description and begin
 * and end times as extras. It starts the intent for a result, so the calling activity's
 * onActivityResult receives requestCode.
 */
package taltedex.eh.com.utillibrary.util;

import android.app.Activity;
import android.content.Intent;
import android.provider.CalendarContract;

/**
 * Opens the system calendar's new-event screen filled with a reminder.
 */
public class CalendarReminderUtils {

    public static void openAddCalendarEventUI(Activity activity, String title, String description,
                                              long startTime, long endTime, int requestCode) {
        // startTime and endTime are epoch milliseconds, as CalendarContract's begin and end extras
        // expect.
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, title)
                .putExtra(CalendarContract.Events.DESCRIPTION, description)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startTime)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime);
        activity.startActivityForResult(intent, requestCode);
    }
}
