/*
 * Forwards reminder setup, saving and on/off switching from the reminder view to ReminderModel,
 * whose constructor takes no callback.
 */
package taltedex.eh.com.profile.presenter;

import java.util.Date;

import taltedex.eh.com.profile.contract.ReminderContract;
import taltedex.eh.com.profile.model.ReminderModel;

public class ReminderPresenter implements ReminderContract.Presenter {
    private ReminderContract.View view;
    private ReminderModel model;

    public ReminderPresenter(ReminderContract.View view) {
        this.view = view;
        this.model = new ReminderModel();

    }

    @Override
    public void initReminder() {
        model.initReminder();
    }

    @Override
    public void saveReminder(Date reminderDate, int reminderId, int type, boolean enabled) {
        model.saveReminder(reminderDate, reminderId, type, enabled);
        // The view is told right after saveReminder returns; no result is checked first.
        view.onSaveReminderInfo();
    }

    @Override
    public void switchAlarm(int type, int reminderEnabled) {
        // reminderEnabled is passed as an int, unlike the boolean used by saveReminder.
        model.switchReminder(type, reminderEnabled);
    }
}
