/*
 * The constructor adds three equally wide WheelPicker wheels. The class then maps between their
 * selected positions and ReminderTime values. setCurrentTime turns values into positions and
 * clamps numbers that are out of range; getSelectTime turns positions back into values. Position
 * and value differ only on the hour wheel, where they are offset by one.
 */
package taltedex.eh.com.utillibrary.baseView.view.pillpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Three wheels for a reminder time on a 12-hour clock: hour 1-12, minute 0-59 and AM/PM, read and
 * set as a ReminderTime (the form DateUtil.toWheelTime and wheelTimeToDate use).
 */
public class PillPickerTimeView extends LinearLayout {

    private final WheelPicker hourWheel;
    private final WheelPicker minuteWheel;
    private final WheelPicker aaWheel;

    /**
     * hour 1-12, minute 0-59, aa 0 for AM and 1 for PM.
     */
    public static class ReminderTime {
        public int hour;
        public int minute;
        public int aa;

        public ReminderTime(int hour, int minute, int aa) {
            this.hour = hour;
            this.minute = minute;
            this.aa = aa;
        }
    }

    public PillPickerTimeView(Context context) {
        this(context, null);
    }

    public PillPickerTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        hourWheel = addWheel(context, numbers(1, 12));
        minuteWheel = addWheel(context, numbers(0, 59));
        aaWheel = addWheel(context, Arrays.asList("AM", "PM"));
    }

    private WheelPicker addWheel(Context context, List<String> data) {
        WheelPicker wheel = new WheelPicker(context);
        wheel.setData(data);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    private static List<String> numbers(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            // Only lists starting at 0 are zero-padded. So minutes read "00" to "09", while hours
            // stay "1" to "9".
            list.add(i < 10 && from == 0 ? "0" + i : String.valueOf(i));
        }
        return list;
    }

    public void setCurrentTime(ReminderTime time) {
        // Hour h goes to position h - 1, clamped to 0..11. Hour 12 becomes position 11; 0 and 13
        // become positions 0 and 11.
        hourWheel.setSelectedItemPosition(Math.max(0, Math.min(11, time.hour - 1)));
        minuteWheel.setSelectedItemPosition(Math.max(0, Math.min(59, time.minute)));
        // Any aa other than 1 selects AM.
        aaWheel.setSelectedItemPosition(time.aa == 1 ? 1 : 0);
    }

    public ReminderTime getSelectTime() {
        // This adds back the 1 that setCurrentTime took off, so position 11 reads as hour 12.
        return new ReminderTime(hourWheel.getCurrentItemPosition() + 1,
                minuteWheel.getCurrentItemPosition(), aaWheel.getCurrentItemPosition());
    }
}
