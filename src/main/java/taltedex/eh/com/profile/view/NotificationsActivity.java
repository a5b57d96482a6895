/*
 * Shows two switches for period and ovulation reminders, seeded from the in-memory reminder flags,
 * and passes each toggle to a settings presenter. The activity registers itself as the listener
 * for both switch items, so click() tells them apart by view id and calls the matching presenter
 * method.
 */
package taltedex.eh.com.profile.view;

import android.os.Bundle;
import android.view.View;

import com.taltedex.taltedex.common.biz.AppResources;

import androidx.core.content.ContextCompat;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.profile.ProfileResourceIds;
import taltedex.eh.com.profile.presenter.SettingsPresenter;
import taltedex.eh.com.profile.widget.OnSettingClickListener;
import taltedex.eh.com.profile.widget.ProfileSettingSwitchItemView;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.log.AppLog;

public class NotificationsActivity extends TopBarBaseActivity implements OnSettingClickListener {

    private SettingsPresenter settingsPresenter;

    @Override
    protected int getContentLayoutId() {
        return ProfileResourceIds.layout.profile_activity_notifications;
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        setTitle(getResources().getString(AppResources.string.common_notifications));
        setToolbarColor(ContextCompat.getColor(this, ProfileResourceIds.color.profile_9559A4));
        // The back icon only finishes the screen; no result is returned to the caller.
        setNavigationIcon(R.drawable.ic_back, new TopBarBaseActivity.OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        ProfileSettingSwitchItemView mPeriodReminder = findViewById(ProfileResourceIds.id.item_period_reminder);
        mPeriodReminder.setOnSettingClickListener(this);
        ProfileSettingSwitchItemView mOvulationReminder = findViewById(ProfileResourceIds.id.item_ovulation_reminder);
        mOvulationReminder.setOnSettingClickListener(this);

        // click() dereferences this field, so it must be assigned during page creation, before the
        // user can toggle a switch.
        settingsPresenter = new SettingsPresenter();
        // A flag value of exactly 1 shows the switch on; 0 or any other value shows it off.
        mPeriodReminder.setCheck(MemData.periodReminders == 1);
        mOvulationReminder.setCheck(MemData.ovReminders == 1);
    }

    @Override
    public void click(View view, boolean isOpen) {
        // Ids other than the two reminder items are ignored, so nothing reaches the presenter for
        // them.
        int id = view.getId();
        if (id == ProfileResourceIds.id.item_period_reminder) {
            settingsPresenter.switchPeriodReminder(isOpen);
            AppLog.d("Period reminder：" + isOpen);

        } else if (id == ProfileResourceIds.id.item_ovulation_reminder) {
            settingsPresenter.switchOvulationReminder(isOpen);
            AppLog.d("Ovulation reminder：" + isOpen);
        }
    }
}
