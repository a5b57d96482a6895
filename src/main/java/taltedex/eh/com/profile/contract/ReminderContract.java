/*
 * Declares the reminder contract: the presenter initialises reminders, toggles an alarm by
 * position and group, and saves a date, time and visibility flag.
 */
package taltedex.eh.com.profile.contract;

import java.util.Date;

public interface ReminderContract {

    interface View {

        void onSaveReminderInfo();
    }

    interface Presenter {

        void initReminder();

        void switchAlarm(int pos, int group);

        void saveReminder(Date menstruationTime, int hourOfDay, int minute,
                          boolean isShow);

    }
}
