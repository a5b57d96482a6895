/*
 * Drives the reminder list screen by fetching reminders on an IO thread, turning each DTO into a
 * ReminderItem with readable repeat text, and handing the list to the view on the main thread. A
 * toggle sets the enable flag on the DTO held inside the item and sends it to the server. A server
 * error puts the flag back from the item's state. Each request's Disposable goes into one
 * CompositeDisposable, and clearSubscriptions cancels whatever is still in flight. Results from
 * the editor screen replace or remove a single row by reminder id.
 */
package taltedex.eh.com.profile.view.reminder;

import android.app.Activity;
import android.content.Intent;

import com.taltedex.taltedex.common.biz.api.entity.RemindersDTO;
import com.taltedex.taltedex.common.biz.utils.TestStripRedDotDataSource;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import taltedex.eh.com.consultation.utils.ToastUtils;
import taltedex.eh.com.datalibrary.enums.ReminderType;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.profile.view.reminder.edit.ReminderEditActivity;

public class ReminderPresenter {

    private final ReminderActivity view;
    /**
     * Created with the presenter and used for both loading and updating, so both share whatever
     * the model keeps.
     */
    private final ReminderModel model = new ReminderModel();
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public ReminderPresenter(ReminderActivity view) {
        this.view = view;
    }

    /**
     * Maps a reminder type name to a tracking event. A null name, or any name other than the six
     * tracked types, sends nothing.
     */
    private void logReminderEventType(String reminderType){
       if (reminderType != null) {
           if (reminderType.equals(ReminderType.LH.name())) {
               TrackerUtils.trackBrazeEventNoProperties("b2f482e28548e1bbbf39cdf9930a5885e0f2fb3ac4c473");
           } else if (reminderType.equals(ReminderType.Intercourse.name())) {
               TrackerUtils.trackBrazeEventNoProperties("e300aa9c0a4b608d7464322bd66bab0f47946df4dbf609");
           } else if (reminderType.equals(ReminderType.BBT.name())) {
               TrackerUtils.trackBrazeEventNoProperties("b9e9de5b4cd12a2b9fed39704a04b402cd026b6742ca14");
           } else if (reminderType.equals(ReminderType.PDG.name())) {
               TrackerUtils.trackBrazeEventNoProperties("5a1cecc2c6152560b58733cfdd2ee4f80165b6e31b8dd7");
           } else if (reminderType.equals(ReminderType.HCG.name())) {
               TrackerUtils.trackBrazeEventNoProperties("ce0fd7d2673d65ca795fdc5c596d974f6de687540ce1b9");
           } else if (reminderType.equals(ReminderType.Medication.name())) {
               TrackerUtils.trackBrazeEventNoProperties("ebcf8ddaa5a1fea731cf2789eb273300482328c4ed9105");
           } else if (reminderType.equals(ReminderType.PERIOD_START.name())) {

           } else if (reminderType.equals(ReminderType.VITAMINS.name())) {

           } else if (reminderType.equals(ReminderType.KICK_TRACKER.name())) {

           }
       }
    }

    /**
     * The DTO is taken from the item and changed in place before the request, so the row's data
     * already shows the requested state while the call runs.
     */
    private void updateReminder(ReminderItem item, boolean toEnable) {
        RemindersDTO.ItemsDTO originalData = (RemindersDTO.ItemsDTO) item.getData();
        if (originalData == null) return;

        originalData.setEnable(toEnable);

        model.updateReminder(originalData)
             .subscribeOn(Schedulers.io())
             .observeOn(AndroidSchedulers.mainThread())
             .subscribe(new HttpObserver<RemindersDTO.ItemsDTO>() {
                 @Override
                 public void onSubscribe(Disposable d) {
                     super.onSubscribe(d);
                     // Registering the Disposable lets clearSubscriptions cancel a toggle that is
                     // still in flight when the screen goes away.
                     compositeDisposable.add(d);
                     view.showLoadingDialog();
                 }

                 @Override
                 public void onSuccess(RemindersDTO.ItemsDTO itemsDTO) {
                     view.updateItem(newReminderItem(itemsDTO));
                     // Passes only the one updated reminder so the red-dot source can react to
                     // this config change.
                     TestStripRedDotDataSource.onReminderConfigChanged(Collections.singletonList(itemsDTO));
                     view.dismissLoadingDialog();
                 }

                 @Override
                 public void onServerError(String error, ApiErrorResponse errorResponse) {
                     // Undoes the early setEnable on the shared DTO by copying back the item's
                     // on/off state, so a failed toggle does not leave the data out of step with
                     // the row.
                     originalData.setEnable(item.isReminderOn());
                     ToastUtils.longToast(errorResponse.getMessage());
                     view.dismissLoadingDialog();
                 }
             });

        // Runs as soon as the request is subscribed, not after it succeeds, so an event is tracked
        // for every toggle attempt.
        logReminderEventType(originalData.getReminderType());
    }

    void loadReminders() {
        model.getReminders()
             .subscribeOn(Schedulers.io())
             .observeOn(AndroidSchedulers.mainThread())
             .subscribe(new HttpObserver<RemindersDTO>() {
                 @Override
                 public void onSubscribe(Disposable d) {
                     super.onSubscribe(d);
                     view.showLoadingDialog();
                     compositeDisposable.add(d);
                 }

                 @Override
                 public void onSuccess(RemindersDTO value) {
                     List<ReminderItem> reminderItemList = new ArrayList<>();
                     // Keeps server order: each DTO becomes one row, and the whole list replaces
                     // the view's items in one call.
                     for (RemindersDTO.ItemsDTO itemsDTO : value.getItems()) {
                         reminderItemList.add(newReminderItem(itemsDTO));
                     }
                     view.refreshItems(reminderItemList);
                     view.dismissLoadingDialog();
                 }

                 @Override
                 public void onServerError(String error, ApiErrorResponse errorResponse) {
                     ToastUtils.longToast(errorResponse.getMessage());
                     view.dismissLoadingDialog();
                 }
             });
    }

    /**
     * Clears rather than disposes the container, so later loads and toggles on this presenter
     * still register and run.
     */
    void clearSubscriptions() {
        compositeDisposable.clear();
    }

    void disableReminder(ReminderItem item) {
        updateReminder(item, false);
    }

    void enableReminder(ReminderItem item) {
        updateReminder(item, true);
    }

    void openNewReminder(Activity activity) {
        // Passes no reminder, which is how this differs from openReminderEditor, which passes the
        // row's existing DTO.
        ReminderEditActivity.start(activity, null);
    }

    void openReminderEditor(Activity activity, ReminderItem item) {
        ReminderEditActivity.start(activity, (RemindersDTO.ItemsDTO) item.getData());
    }

    void onEditResult(Intent data, boolean isDeleted) {
        // Expects the editor's result Intent to carry the reminder DTO under this key, both for
        // saves and for deletions.
        RemindersDTO.ItemsDTO reminder = (RemindersDTO.ItemsDTO) data.getSerializableExtra("RESULT_KEY_REMINDER");

        if (isDeleted) {
            // A deletion removes the row by reminder id; otherwise the returned DTO is rebuilt
            // into a fresh item and updates its row.
            view.removeItem(reminder.getReminderId());
        } else {
            view.updateItem(newReminderItem(reminder));
        }
    }

    /**
     * Keeps the DTO as the item's data so later toggles and edits can cast it back; the repeat
     * text is built from repeatTime and repeatType by the editor's formatter.
     */
    private ReminderItem newReminderItem(RemindersDTO.ItemsDTO reminder) {
        String repeatTime = ReminderEditActivity.getRepeatTimeText(reminder.getRepeatTime(),
                reminder.getRepeatType());
        return new ReminderItem(reminder.getReminderId(), reminder.getTitle(), repeatTime,
                reminder.getTimezone(), reminder.isEnable(), reminder);
    }
}
