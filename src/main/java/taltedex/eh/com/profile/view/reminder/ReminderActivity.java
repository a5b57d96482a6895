/*
 * Lists the user's reminders and lets them be added or switched on only when two permissions are
 * present: notifications and, from Android 12 (API 31), exact alarms. Each onResume reads both
 * into cached fields, starts the reminder worker when both are granted, picks the banner tip and
 * sets every item's enableSwitch flag again. A ReminderPresenter, created at the end of
 * onPageCreated, loads and edits reminders. updateItem, removeItem and refreshItems are the
 * package-level ways to push changes into the list. Item taps and the add button go either to the
 * presenter or to a permission dialog whose Allow button opens settings.
 */
package taltedex.eh.com.profile.view.reminder;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hjq.permissions.XXPermissions;
import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.dialog.CommonMessageDialog;
import com.taltedex.taltedex.common.biz.utils.EHPermissionUtil;
import com.taltedex.taltedex.common.biz.utils.NotificationUtil;

import java.util.List;

import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.profile.ProfileResourceIds;
import taltedex.eh.com.profile.view.reminder.worker.ReminderWorkerManger;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;

@Route(path = "/profile/ReminderActivity")
public class ReminderActivity extends TopBarBaseActivity {

    private RecyclerView rvReminder;
    private ReminderItemAdapter reminderItemAdapter;
    private LinearLayout btnAddNewReminder;
    private ReminderPresenter reminderPresenter;
    private ImageView btnCloseNotificationOff;
    private TextView tvNotificationOff;
    private LinearLayout llNotificationOff;
    /**
     * Both flags are assigned only in checkPermission; every other method reads these cached
     * values.
     */
    private boolean notificationEnabled = false;
    private boolean alarmPermissionEnable = false;
    /**
     * Banner message: seeded in onPageCreated, replaced by setNotificationState on API 31+, and
     * also by one branch of the permission dialog.
     */
    private String tipText = "";
    private String turnOnNowText = "";

    /**
     * Underlined, primary-coloured "turn on now" link appended after tipText in the banner;
     * tapping it runs gotoSetting.
     */
    private SpannableString mSpannableString;

    /**
     * Below API 31 exact alarms need no runtime grant, so the alarm flag is forced true and only
     * notifications decide. Because this runs on every resume, the worker is started again each
     * time both permissions are present.
     */
    private void checkPermission() {
        notificationEnabled = NotificationUtil.isNotificationEnabled(getContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            alarmPermissionEnable = XXPermissions.isGranted(getContext(), "android.permission.SCHEDULE_EXACT_ALARM");
        } else {
            alarmPermissionEnable = true;
        }

        if (haveNotificationAndAlarmPermission()) {
            ReminderWorkerManger.getInstance().startWorker(getContext());
        }
    }

    /**
     * Opens only what is missing. The exact-alarm request is posted 250 ms later instead of being
     * launched together with the notification settings screen.
     */
    private void gotoSetting() {
        if (!notificationEnabled) {
            openNotification();
        }

        if (!alarmPermissionEnable) {
            new Handler().postDelayed(() -> openAlarmPermission(), 250);
        }
    }

    private boolean haveNotificationAndAlarmPermission() {
        return notificationEnabled && alarmPermissionEnable;
    }

    /**
     * The result callback ignores the returned value and starts the worker whatever the outcome.
     */
    private void openAlarmPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            EHPermissionUtil.requestScheduleExactAlarm(getContext(), ret -> ReminderWorkerManger.getInstance().startWorker(getContext()));
        }
    }

    private void openNotification() {
        NotificationUtil.enableNotification(getContext());
    }

    /**
     * On API 31+ picks the tip for three cases: alarm missing only, both missing, or notifications
     * missing only. For example, notifications on and alarm off gives reminder_no_alarm_tip and
     * the banner stays visible. When both are granted, tipText is left as it is, but the banner is
     * hidden. Below API 31 tipText keeps its earlier value. Ends by setting enableSwitch again on
     * every listed item.
     */
    private void setNotificationState() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!alarmPermissionEnable && notificationEnabled) {
                tipText = getString(AppResources.string.reminder_no_alarm_tip);
            } else if (!notificationEnabled && !alarmPermissionEnable) {
                tipText = getString(AppResources.string.reminder_no_notification_alarm_tip);
            } else if (!notificationEnabled) {
                tipText = getString(AppResources.string.reminder_no_notification_tip);
            }
        }
        setTipTextUnderLine();
        llNotificationOff.setVisibility(haveNotificationAndAlarmPermission() ? View.GONE : View.VISIBLE);

        refreshItems(reminderItemAdapter.getItems());
    }

    /**
     * The text is cleared and rebuilt, so repeated calls don't pile up links. LinkMovementMethod
     * is required for the ClickableSpan to receive taps.
     */
    private void setTipTextUnderLine() {
        tvNotificationOff.setText("");
        tvNotificationOff.append(tipText);
        tvNotificationOff.append("  ");
        tvNotificationOff.append(mSpannableString);
        tvNotificationOff.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The message defaults to the notification-only tip, which also covers every case below API
     * 31. Only the both-missing branch also copies the message into tipText.
     */
    private void showNotificationDisabledOrAlarmDialog() {
        String title = getString(AppResources.string.common_tip);
        String message = getString(AppResources.string.reminder_no_notification_tip);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!alarmPermissionEnable && notificationEnabled) {
                message = getString(AppResources.string.reminder_no_alarm_tip);
            } else if (!notificationEnabled && !alarmPermissionEnable) {
                message = getString(AppResources.string.reminder_no_notification_alarm_tip);
                tipText = message;
            }
        }

        // Only the right button gets an action here, and it opens settings for whichever
        // permission is missing.
        new CommonMessageDialog(getContext())
                .setTitle(title)
                .setMessage(message)
                .setLeftButtonText(getString(AppResources.string.common_dont_allow))
                .setRightButtonText(getString(AppResources.string.common_allow), v -> gotoSetting())
                .show();
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, ReminderActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getContentLayoutId() {
        return ProfileResourceIds.layout.profile_reminder_list;
    }

    @Override
    protected void onPageCreated(@Nullable Bundle savedInstanceState) {

        setTitle(getString(AppResources.string.common_reminders));
        setTitleTextSize(20);

        tvNotificationOff = findViewById(ProfileResourceIds.id.tv_notification_off);
        btnCloseNotificationOff = findViewById(ProfileResourceIds.id.btn_close_notification_off);
        // The banner container is found as the close button's parent, not by id, so the button
        // must stay directly inside that LinearLayout.
        llNotificationOff = (LinearLayout) btnCloseNotificationOff.getParent();
        rvReminder = findViewById(ProfileResourceIds.id.rv_reminder);
        btnAddNewReminder = findViewById(ProfileResourceIds.id.btn_add_new_reminder);
        // Default tip until setNotificationState or the dialog replaces it; below API 31 it is the
        // only tip.
        tipText = getString(AppResources.string.reminder_no_notification_tip);
        turnOnNowText = getString(AppResources.string.profile_reminder_turn_on_now);

        mSpannableString = new SpannableString(turnOnNowText);

        // The span covers the whole link text, from 0 to its length. EXCLUSIVE_EXCLUSIVE stops it
        // from spreading onto text inserted at its edges.
        mSpannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                gotoSetting();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(getResources().getColor(taltedex.eh.com.shop2.R.color.util_colorPrimary));
            }
        }, 0, turnOnNowText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Closing only hides the banner until the next onResume. There setNotificationState shows
        // it again if a permission is still missing.
        btnCloseNotificationOff.setOnClickListener(v -> llNotificationOff.setVisibility(View.GONE));

        reminderItemAdapter = new ReminderItemAdapter();
        // The listener must be set before setAdapter, because the adapter hands it to each row
        // view only when that view is created.
        reminderItemAdapter.setOnReminderItemViewListener(new ReminderItemView.OnReminderItemViewListener() {
            @Override
            public void onEdit(ReminderItem item) {
                reminderPresenter.openReminderEditor(ReminderActivity.this, item);
            }

            @Override
            public void onEditButSwitchDisable(ReminderItem item) {
                showNotificationDisabledOrAlarmDialog();
            }

            // A reminder with no time yet can't be enabled directly, so switching it on opens the
            // editor instead. Switching off always goes to the presenter.
            @Override
            public void onTurnOn(ReminderItem item, boolean isTurnOn) {
                if (isTurnOn) {
                    if (item.getReminderTime() == null) {
                        reminderPresenter.openReminderEditor(ReminderActivity.this, item);
                    } else {
                        reminderPresenter.enableReminder(item);
                    }
                } else {
                    reminderPresenter.disableReminder(item);
                }
            }

            @Override
            public void onTurnOnButDisable(ReminderItem item) {
                showNotificationDisabledOrAlarmDialog();
            }
        });
        rvReminder.setAdapter(reminderItemAdapter);

        // Caps the list at 20 reminders. With 20 items the toast shows and the method returns
        // before tracking, so the add event is tracked only when the editor or the permission
        // dialog opens.
        btnAddNewReminder.setOnClickListener(v -> {
            if (reminderItemAdapter != null && reminderItemAdapter.getItems() != null
                    && reminderItemAdapter.getItems().size() >= 20) {
                Toast.makeText(this, getString(AppResources.string.profile_reminder_ic2ce590), Toast.LENGTH_SHORT).show();
                return;
            }
            if (haveNotificationAndAlarmPermission()) {
                reminderPresenter.openNewReminder(this);
            } else {
                showNotificationDisabledOrAlarmDialog();
            }
            TrackerUtils.trackBrazeEventNoProperties("Reminders/Add");
        });
        // Created last. The listeners above use reminderPresenter only when clicked, which happens
        // after this assignment.
        this.reminderPresenter = new ReminderPresenter(this);
        reminderPresenter.loadReminders();
    }

    /**
     * Stamps the current permission state on the item before the adapter either replaces the item
     * with the same id in place or appends it.
     */
    void updateItem(ReminderItem updatedItem) {
        updatedItem.setEnableSwitch(haveNotificationAndAlarmPermission());
        reminderItemAdapter.changeItemOrAdd(updatedItem);
    }

    void removeItem(String reminderId) {
        reminderItemAdapter.removeItem(reminderId);
    }

    /**
     * Changes the given items and then makes them the adapter's whole list. Passing the result of
     * getItems works because that is a separate list.
     */
    void refreshItems(List<ReminderItem> reminderItemList) {
        for (ReminderItem item : reminderItemList) {
            item.setEnableSwitch(haveNotificationAndAlarmPermission());
        }
        reminderItemAdapter.setItems(reminderItemList);
    }

    /**
     * Only results that carry data reach the presenter. The boolean is true when resultCode is 0,
     * which is Activity.RESULT_CANCELED.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            reminderPresenter.onEditResult(data, resultCode == 0);
        }
    }

    /**
     * Presenter subscriptions are cleared before the activity's own teardown.
     */
    @Override
    protected void onDestroy() {
        reminderPresenter.clearSubscriptions();
        super.onDestroy();
    }

    /**
     * Runs each time the screen comes back, including after returning from settings, so changes
     * made there update the banner and switches. checkPermission must run first because
     * setNotificationState reads the flags it sets.
     */
    @Override
    public void onResume() {
        super.onResume();
        checkPermission();
        setNotificationState();
    }

    private Context getContext() {
        return this;
    }
}
