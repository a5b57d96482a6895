/*
 * Shows a 12-hour time picker made of three wheels for hour, minute and AM/PM. The constructor
 * fills the wheels with fixed lists. getSelectTime and setCurrentTime convert between wheel
 * positions and a ReminderTime, using the position as the value except for the hour, which is
 * shifted by one.
 */
package taltedex.eh.com.profile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;

import taltedex.eh.com.profile.ProfileResourceIds;

public class ProfileTimePickerView extends LinearLayout {

    private ArrayList<String> hourList;
    private ArrayList<String> minuteList;
    private ArrayList<String> amPmList;

    private WheelPicker wheelHour, wheelMinute, wheelAmPm;

    public ProfileTimePickerView(Context context) {
        this(context, null);
    }

    public ProfileTimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(ProfileResourceIds.layout.profile_view_date_picker, this);
        wheelHour   = view.findViewById(ProfileResourceIds.id.wheel_hour);
        wheelMinute = view.findViewById(ProfileResourceIds.id.wheel_minutes);
        wheelAmPm   = view.findViewById(ProfileResourceIds.id.wheel_aa);

        hourList = new ArrayList<>();
        minuteList = new ArrayList<>();
        amPmList = new ArrayList<>();

        // The hour wheel holds "1" to "12", so wheel position p stands for hour p + 1.
        for (int i=0; i<12; i++) {
            hourList.add(String.valueOf(i+1));
        }

        for (int i=0; i<60; i++) {
            // Minutes below 10 get a leading zero, so 5 shows as "05" and position equals the
            // minute.
            if (i < 10) {
                minuteList.add("0"+i);
            } else {
                minuteList.add(String.valueOf(i));
            }
        }

        amPmList.add("AM");
        amPmList.add("PM");

        wheelHour.setData(hourList);
        wheelMinute.setData(minuteList);
        wheelAmPm.setData(amPmList);
    }

    /**
     * 获取选中时间
     */
    public ReminderTime getSelectTime() {
        // For example, positions 6, 30 and 1 give ReminderTime(7, 30, 1), which is 7:30 PM.
        return new ReminderTime(wheelHour.getCurrentItemPosition()+1,
                wheelMinute.getCurrentItemPosition(),
                wheelAmPm.getCurrentItemPosition());
    }

    /**
     * 设置时间
     */
    public void setCurrentTime(ReminderTime reminderTime) {
        // Expects hour 1 to 12, minute 0 to 59 and aa 0 or 1; the hour is shifted back by one to
        // find its wheel position.
        wheelHour.setSelectedItemPosition(reminderTime.hour-1);
        wheelMinute.setSelectedItemPosition(reminderTime.minute);
        wheelAmPm.setSelectedItemPosition(reminderTime.aa);
    }

    /**
     * Holds a picked time with aa as the AM/PM wheel position, 0 for AM and 1 for PM, in the order
     * the list was filled.
     */
    public static class ReminderTime {
        public int hour;
        public int minute;
        public int aa;

        public ReminderTime(int hour, int minute, int amPm) {
            this.hour = hour;
            this.minute = minute;
            this.aa = amPm;
        }
    }
}
