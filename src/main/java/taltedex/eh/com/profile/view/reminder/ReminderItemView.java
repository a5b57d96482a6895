/*
 * Shows one reminder row: name, optional time, a hidden timezone label and an on/off switch. The
 * view never changes the reminder itself; row taps and switch toggles become calls on
 * OnReminderItemViewListener. When the item's enableSwitch flag is false, the "ButDisable"
 * variants are used instead. Only the attribute-set constructors exist, so the view is meant to be
 * inflated from XML. Both the listener and an item must be set before the user touches the row.
 */
package taltedex.eh.com.profile.view.reminder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.kyleduo.switchbutton.SwitchButton;

import taltedex.eh.com.profile.ProfileResourceIds;

public class ReminderItemView extends LinearLayout implements CompoundButton.OnCheckedChangeListener {

    private SwitchButton switchReminder;
    private TextView tvReminderName;
    private TextView tvReminderTime;
    private TextView tvReminderTimezone;
    private OnReminderItemViewListener listener;
    private ReminderItem item;

    public ReminderItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReminderItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Example: enableSwitch is false and the user flips the switch on, so the switch goes back to
     * off and onTurnOnButDisable fires. Turning off is always passed on as onTurnOn(item, false),
     * even when the switch is disabled. The new state shows only once the item is bound again
     * through setReminderItem.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Revert the switch; the listener decides the real state
        switchReminder.setCheckedNoEvent(!isChecked);
        if (item.isEnableSwitch()) {
            listener.onTurnOn(item, isChecked);
        } else {
            if (isChecked) {
                listener.onTurnOnButDisable(item);
            } else {
                listener.onTurnOn(item, false);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tvReminderName = findViewById(ProfileResourceIds.id.tv_reminder_name);
        tvReminderTime = findViewById(ProfileResourceIds.id.tv_reminder_time);
        tvReminderTimezone = findViewById(ProfileResourceIds.id.tv_reminder_time_zoom);
        switchReminder = findViewById(ProfileResourceIds.id.switch_reminder);
        switchReminder.setOnCheckedChangeListener(this);
        // Uses super because this class's own setOnClickListener throws. A row tap opens the
        // editor only when the switch is enabled.
        super.setOnClickListener(v -> {
            if (item.isEnableSwitch()) {
                listener.onEdit(item);
            } else {
                listener.onEditButSwitchDisable(item);
            }
        });
    }

    /**
     * Blocks outside click listeners so every row tap goes through OnReminderItemViewListener.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        throw new RuntimeException("Please setOnReminderItemViewListener");
    }

    public void setOnReminderItemViewListener(OnReminderItemViewListener listener) {
        this.listener = listener;
    }

    /**
     * setCheckedNoEvent sets the switch without firing onCheckedChanged, so binding a recycled row
     * does not report a user toggle.
     */
    public void setReminderItem(ReminderItem item) {
        this.item = item;
        tvReminderName.setText(item.getReminderName());
        tvReminderTime.setText(item.getReminderTime());
        tvReminderTime.setVisibility((item.getReminderTime() == null) ? GONE : VISIBLE);
        tvReminderTimezone.setVisibility(GONE);
        switchReminder.setCheckedNoEvent(item.isReminderOn());
    }

    /**
     * onEdit and onTurnOn are for items whose switch is enabled; the ButDisable variants report
     * the same gestures when it is not.
     */
    public interface OnReminderItemViewListener {
        void onEdit(ReminderItem item);
        void onEditButSwitchDisable(ReminderItem item);
        void onTurnOn(ReminderItem item, boolean isTurnOn);
        void onTurnOnButDisable(ReminderItem item);
    }
}
