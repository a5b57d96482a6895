/*
 * Provides a switch that never toggles itself from touch; each finger lift becomes a click, and a
 * listener decides the new state.
 */
package taltedex.eh.com.profile.view.reminder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.kyleduo.switchbutton.SwitchButton;

/**
 * {@link SwitchButton}：消费所有触摸事件，只在手指抬起时触发点击，
 * 由点击监听器处理开关状态。
 */
public class ReminderSwitchButton extends SwitchButton {

    public ReminderSwitchButton(Context context) {
        super(context);
    }

    public ReminderSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReminderSwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }

        // Returning true without calling super keeps the library's drag and toggle handling off
        // for every action, including down and move.
        return true;
    }
}
