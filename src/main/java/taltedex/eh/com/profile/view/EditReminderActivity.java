/*
 * Edits the time and repeat rule of one reminder. The intent supplies the reminder's index, its
 * time string and whether it is on. The repeat type is read from the stored reminder at that index
 * and reset to 1 if it is out of range. The repeat row opens RepeatActivity for a result, and the
 * returned value updates the label. Both the toolbar back icon and the back key ask
 * ReminderPresenter to save. The presenter calls onSaveReminderInfo, which returns the picked time
 * and finishes.
 */
package taltedex.eh.com.profile.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltedex.taltedex.common.biz.R;

import java.util.Date;

import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.profile.contract.ReminderContract;
import taltedex.eh.com.profile.presenter.ReminderPresenter;
import taltedex.eh.com.profile.widget.ProfileTimePickerView;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class EditReminderActivity extends TopBarBaseActivity implements ReminderContract.View {


    /**
     * Extra key used to pass the current repeat type to RepeatActivity.
     */
    public static final String REPEAT_TYPE = "repeatType";
    /**
     * Indexed by repeat type: 0 never, 1 every day, 2 every week, 3 every month.
     */
    private static final int[] TYPE_TEXTS = {R.string.profile_reminder_never,
            R.string.profile_reminder_everyday,
            R.string.profile_reminder_every_week,
            R.string.profile_reminder_every_month};

    private ReminderPresenter reminderPresenter;
    private ProfileTimePickerView pickerTime;
    private TextView tvRepeat;
    private int reminderType;
    private String remindTime;
    /**
     * Defaults to 1 (every day), which is also the value used when the stored one is out of range.
     */
    private int repeatType = 1;
    private boolean isAlreadyOpen = false;//进入时提醒开关的状态  true 已开启 false 未开启


    @Override
    protected int getContentLayoutId() {
        return taltedex.eh.com.profile.R.layout.profile_activity_edi_reminder;
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        if (getIntent() != null) {
            reminderType = getIntent().getIntExtra("reminderType", 0);
            remindTime = getIntent().getStringExtra("reminderTime");
            isAlreadyOpen = getIntent().getBooleanExtra("reminderIsOpen", false);
            // reminderType must be a valid index into the stored reminders list.
            repeatType = MemData.getRemindersList().get(reminderType).getReminder_repeat();
            // Clamps to the label table. For example, a stored 4 or -1 becomes 1.
            if (repeatType >= TYPE_TEXTS.length || repeatType < 0)
                repeatType = 1;
        }


        setTitle(getResources().getString(R.string.common_edit_reminders));
        setToolbarColor(androidx.core.content.ContextCompat.getColor(this, taltedex.eh.com.profile.R.color.profile_9559A4));
        setNavigationIcon(taltedex.eh.com.shop2.R.drawable.ic_back, new TopBarBaseActivity.OnClickListener() {
            @Override
            public void onClick() {
                // reminderPresenter is assigned at the end of this method, before any click can
                // reach this listener.
                reminderPresenter.saveReminder(getSelectReminderTime(), reminderType, repeatType, isAlreadyOpen);
            }
        });
        pickerTime = findViewById(taltedex.eh.com.profile.R.id.picker_time);
        // toWheelTime gives hour, minute and aa in that order, the same order
        // getSelectReminderTime rebuilds.
        int[] wheelTimes = DateUtil.toWheelTime(remindTime);
        pickerTime.setCurrentTime(new ProfileTimePickerView.ReminderTime(wheelTimes[0], wheelTimes[1], wheelTimes[2]));
        tvRepeat = findViewById(taltedex.eh.com.profile.R.id.tv_repeat_type);
        tvRepeat.setText(getResources().getString(TYPE_TEXTS[repeatType]));

        RelativeLayout rlRepeat = findViewById(taltedex.eh.com.profile.R.id.rl_repeat_type);

        rlRepeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentRepeatType = new Intent(EditReminderActivity.this, RepeatActivity.class);
                intentRepeatType.putExtra(REPEAT_TYPE, repeatType);
                // Request code 1. onActivityResult below does not check it.
                startActivityForResult(intentRepeatType, 1);
            }
        });
        reminderPresenter = new ReminderPresenter(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Any returned data replaces repeatType, whatever the result code. A missing extra
            // gives 0 (never). The value must be 0 to 3 because it indexes TYPE_TEXTS directly.
            repeatType = data.getIntExtra("repeatType", 0);
            tvRepeat.setText(getResources().getString(TYPE_TEXTS[repeatType]));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed here. The screen closes only once the presenter calls
            // onSaveReminderInfo.
            reminderPresenter.saveReminder(getSelectReminderTime(), reminderType, repeatType, isAlreadyOpen);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSaveReminderInfo() {
        Intent intent = new Intent();
        // The time is returned as epoch milliseconds (a long), while the incoming "reminderTime"
        // extra is a string.
        intent.putExtra("reminderTime", getSelectReminderTime().getTime());
        // Result code 1 is used rather than RESULT_OK.
        setResult(1, intent);
        EditReminderActivity.this.finish();
    }


    /**
     * Packs the picker's hour, minute and aa into the three-slot array that
     * DateUtil.wheelTimeToDate reads.
     */
    private Date getSelectReminderTime() {
        ProfileTimePickerView.ReminderTime reminderTime = pickerTime.getSelectTime();
        int[] time = new int[3];
        time[0] = reminderTime.hour;
        time[1] = reminderTime.minute;
        time[2] = reminderTime.aa;
        return DateUtil.wheelTimeToDate(time);
    }
}
