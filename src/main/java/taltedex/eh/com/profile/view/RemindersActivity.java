/*
 * Lists three test reminders (BBT, PDG and LH), each with an on/off switch and a time, and edits
 * them on a separate edit screen. On creation it builds a presenter with this view, seeds each row
 * from the in-memory reminders map keyed 1 to 3, and registers itself as the listener for every
 * row. Toggling a switch sends the type and a 1/0 status to the presenter, then calls
 * MemData.initReminders. Tapping edit starts the edit screen for a result, with the type as the
 * request code, and the returned time is shown with that row switched on.
 */
package taltedex.eh.com.profile.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.taltedex.taltedex.common.biz.AppResources;

import java.util.Map;

import androidx.core.content.ContextCompat;
import taltedex.eh.com.datalibrary.db.entity.Reminders;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.AnalyticsConfigUtils;
import taltedex.eh.com.profile.ProfileResourceIds;
import taltedex.eh.com.profile.contract.ReminderContract;
import taltedex.eh.com.profile.presenter.ReminderPresenter;
import taltedex.eh.com.profile.widget.ProfileReminderItemView;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AnimationUtils;
import taltedex.eh.com.utillibrary.util.Clock24Util;

@Deprecated
public class RemindersActivity extends TopBarBaseActivity implements ProfileReminderItemView
        .OnReminderItemClickListener, ReminderContract.View {
    /**
     * Keys for the extras sent to the edit screen and read back from its result.
     */
    public static final String REMINDER_TIME = "reminderTime";
    public static final String REMINDER_TYPE = "reminderType";
    public static final String REMINDER_IS_OPEN = "reminderIsOpen";
    /**
     * Reminder types. Each one is also the request code for the edit screen and the key of that
     * reminder in the MemData map.
     */
    private static final int TYPE_BBT = 1;
    private static final int TYPE_PDG = 2;
    private static final int TYPE_LH = 3;
    private ProfileReminderItemView mBBT;
    private ProfileReminderItemView mPDG;
    private ProfileReminderItemView mLH;
    private ReminderPresenter reminderPresenter;

    @Override
    protected int getContentLayoutId() {
        return ProfileResourceIds.layout.profile_activity_reminders;
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        reminderPresenter = new ReminderPresenter(this);
        reminderPresenter.initReminder();
        setTitle(getResources().getString(AppResources.string.common_reminders));
        setToolbarColor(ContextCompat.getColor(this, ProfileResourceIds.color.profile_9559A4));
        setNavigationIcon(R.drawable.ic_back, new TopBarBaseActivity.OnClickListener() {
            @Override
            public void onClick() {
                AnimationUtils.finish(RemindersActivity.this);
            }
        });

        mBBT = findViewById(ProfileResourceIds.id.item_bbt);
        mPDG = findViewById(ProfileResourceIds.id.item_pdg);
        mLH = findViewById(ProfileResourceIds.id.item_lh);

        // Rows are seeded before this activity becomes their listener, so setting their initial
        // state cannot reach onCheckedChanged or the presenter.
        initReminderData();

        mPDG.setOnItemClickListener(this);
        mBBT.setOnItemClickListener(this);
        mLH.setOnItemClickListener(this);


        AnalyticsConfigUtils.getInstance().sendAnalyticsScreen("Reminders");

        AppLog.e("BBT：" + mBBT.isSwitchCheck() + " PDG：" + mPDG.isSwitchCheck() + " " +
                "LH：" + mLH.isSwitchCheck());
    }

    /**
     * Reads keys 1, 2 and 3 from the MemData map. A null map leaves all rows at their layout
     * defaults, and a missing entry leaves just that row. An alarm_status of 1 means on and
     * anything else means off, and times are formatted according to MemData.clock24.
     */
    private void initReminderData() {
        if (MemData.getRemindersList() != null) {
            Map<Integer, Reminders> remindersMap = MemData.getRemindersList();
            Reminders BBTReminder = remindersMap.get(1);
            Reminders PDGReminder = MemData.getRemindersList().get(2);
            Reminders LHReminder = MemData.getRemindersList().get(3);
            if (BBTReminder != null) {
                mBBT.setCheck(BBTReminder.getAlarm_status() == 1);
                mBBT.setTimeText(Clock24Util.getClockTime(BBTReminder.getReminder_time(), MemData.clock24));
            }
            if (PDGReminder != null) {
                mPDG.setCheck(PDGReminder.getAlarm_status() == 1);
                mPDG.setTimeText(Clock24Util.getClockTime(PDGReminder.getReminder_time(), MemData.clock24));
            }
            if (LHReminder != null) {
                mLH.setCheck(LHReminder.getAlarm_status() == 1);
                mLH.setTimeText(Clock24Util.getClockTime(LHReminder.getReminder_time(), MemData.clock24));
            }
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the data intent decides what happens: when it is null nothing changes, and
        // otherwise resultCode is not consulted.
        if (data == null) return;
        // A missing time extra reads as 0, which is still formatted and shown.
        long reminderTime = data.getLongExtra(REMINDER_TIME, 0);
        String time = Clock24Util.getClockTime(reminderTime, MemData.clock24);
        // The request code picks the row, and that row is switched on after any edit result.
        if (requestCode == TYPE_BBT) {
            mBBT.setTimeText(time);
            mBBT.setCheck(true);
        } else if (requestCode == TYPE_PDG) {
            mPDG.setTimeText(time);
            mPDG.setCheck(true);
        } else if (requestCode == TYPE_LH) {
            mLH.setTimeText(time);
            mLH.setCheck(true);
        }
    }

    @Override
    public void onCheckedChanged(View view, boolean isChecked) {
        // The row is found by view id. Each row sends its type and a 1/0 status to the presenter.
        // BBT and LH also send analytics turn on/turn off events, while PDG does not.
        int id = view.getId();
        if (id == ProfileResourceIds.id.item_bbt) {
            AppLog.d("BBT reminder：" + isChecked);
            reminderPresenter.switchAlarm(TYPE_BBT, isChecked ? 1 : 0);

            if (isChecked)
                AnalyticsConfigUtils.getInstance().sendAnalyticsEvent("BBT reminder", "turn on");
            else if (!isChecked)
                AnalyticsConfigUtils.getInstance().sendAnalyticsEvent("BBT reminder", "turn off");

        } else if (id == ProfileResourceIds.id.item_pdg) {
            AppLog.d("PDG reminder：" + isChecked);
            reminderPresenter.switchAlarm(TYPE_PDG, isChecked ? 1 : 0);

        } else if (id == ProfileResourceIds.id.item_lh) {
            AppLog.d("LH reminder：" + isChecked);
            reminderPresenter.switchAlarm(TYPE_LH, isChecked ? 1 : 0);

            if (isChecked)
                AnalyticsConfigUtils.getInstance().sendAnalyticsEvent("LH reminder", "turn on");
            else if (!isChecked)
                AnalyticsConfigUtils.getInstance().sendAnalyticsEvent("LH reminder", "turn off");
        }
        // Runs after every toggle, including one whose id matches none of the rows.
        MemData.initReminders();
    }

    @Override
    public void onClickEdit(View view) {
        int id = view.getId();
        // The intent is built for every click but started only when the id matches a row.
        Intent intent = new Intent(this, EditReminderActivity.class);
        if (id == ProfileResourceIds.id.item_bbt) {
            // The shown time text is converted with to12Clock before being sent as the time extra,
            // and the row's current switch state is sent along with it.
            intent.putExtra(REMINDER_TIME, Clock24Util.to12Clock(mBBT.getTimeText()));
            intent.putExtra(REMINDER_TYPE, TYPE_BBT);
            intent.putExtra(REMINDER_IS_OPEN, mBBT.isSwitchCheck());
            // The type is the request code, which is how onActivityResult finds the row to update.
            startActivityForResult(intent, TYPE_BBT);

            AnalyticsConfigUtils.getInstance().sendAnalyticsEvent("BBT reminder", "change time");

        } else if (id == ProfileResourceIds.id.item_pdg) {
            intent.putExtra(REMINDER_TIME, Clock24Util.to12Clock(mPDG.getTimeText()));
            intent.putExtra(REMINDER_TYPE, TYPE_PDG);
            intent.putExtra(REMINDER_IS_OPEN, mPDG.isSwitchCheck());
            startActivityForResult(intent, TYPE_PDG);

        } else if (id == ProfileResourceIds.id.item_lh) {
            intent.putExtra(REMINDER_TIME, Clock24Util.to12Clock(mLH.getTimeText()));
            intent.putExtra(REMINDER_TYPE, TYPE_LH);
            intent.putExtra(REMINDER_IS_OPEN, mLH.isSwitchCheck());
            startActivityForResult(intent, TYPE_LH);

            AnalyticsConfigUtils.getInstance().sendAnalyticsEvent("LH reminder", "change time");
        }

    }

    @Override
    public void onSaveReminderInfo() {

    }
}
