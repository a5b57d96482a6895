/*
 * Bottom-anchored dialog for choosing when a repeating reminder fires. It shows a 12-hour time of
 * day, plus a day-of-month wheel for the Monthly type or a weekday wheel for the Weekly type. The
 * repeat type is fixed at creation. setDefaultSelectedTime must come before the dialog is shown,
 * because onCreate reads defaultSelectedDate to preset every wheel. Done builds a Calendar from
 * the wheel positions, formats it as yyyy-MM-dd HH:mm:ss, passes the string to the listener and
 * dismisses.
 */
package taltedex.eh.com.profile.view.reminder.edit.dialog;

import androidx.core.content.ContextCompat;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import taltedex.eh.com.datalibrary.enums.RepeatType;
import taltedex.eh.com.profile.R;
import taltedex.eh.com.utillibrary.baseView.view.pillpicker.PillPickerUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class RepeatTimeSelectDialog extends Dialog {

    private WheelPicker wheelPickerDay;
    private WheelPicker wheelPickerWeek;
    private WheelPicker wheelPickerHour;
    private WheelPicker wheelPickerMinute;
    private WheelPicker wheelPickerAm;

    /**
     * Used only to preset the wheels in onCreate, and it defaults to the moment of construction.
     */
    private Date defaultSelectedDate = new Date();

    private ImageView ivCancel;
    private TextView tvDone;

    /**
     * Compared with the toString of RepeatType.Monthly and RepeatType.Weekly. Any other value
     * shows only the time wheels and sets no date field in onDone.
     */
    private final String repeatType;

    private RepeatTimeSelectDialog(Context context, String repeatType) {
        super(context, taltedex.eh.com.shop2.R.style.loading_dialog);
        this.repeatType = repeatType;
    }

    public static RepeatTimeSelectDialog create(Context context, String repeatType) {
        return new RepeatTimeSelectDialog(context, repeatType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.profile_reminder_edit_dialog_repeat_time_select);

        setCanceledOnTouchOutside(false);

        Window win = getWindow();
        View decorView = win.getDecorView();
        decorView.setPaddingRelative(0, 0, 0, 0);
        decorView.setBackgroundColor(ContextCompat.getColor(getContext(), taltedex.eh.com.shop2.R.color.surface_primary));
        WindowManager.LayoutParams lpa = win.getAttributes();
        lpa.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lpa.gravity = Gravity.BOTTOM;
        win.setAttributes(lpa);
        win.setWindowAnimations(0);

        ivCancel = findViewById(R.id.iv_cancel);
        tvDone = findViewById(R.id.tv_done);

        ivCancel.setOnClickListener(v -> dismiss());
        tvDone.setOnClickListener(v -> onDone());

        wheelPickerDay = findViewById(R.id.wheel_picker_day);
        wheelPickerWeek = findViewById(R.id.wheel_picker_week);
        wheelPickerHour = findViewById(R.id.wheel_picker_hour);
        wheelPickerMinute = findViewById(R.id.wheel_picker_minute);
        wheelPickerAm = findViewById(R.id.wheel_picker_am);

        // Day wheel position is taken as day-of-month minus one, both when presetting and in
        // onDone.
        List<String> dayList = PillPickerUtils.getDayList();
        wheelPickerDay.setData(dayList);

        // The list starts on Sunday, and Calendar.SUNDAY is 1, so position = DAY_OF_WEEK - 1 when
        // presetting and DAY_OF_WEEK = position + 1 in onDone.
        List<String> weekList = new ArrayList<>(7);
        weekList.add(getContext().getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_sun));
        weekList.add(getContext().getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_mon));
        weekList.add(getContext().getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_tue));
        weekList.add(getContext().getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_wed));
        weekList.add(getContext().getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_thu));
        weekList.add(getContext().getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_fri));
        weekList.add(getContext().getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_sat));
        wheelPickerWeek.setData(weekList);

        // Labels 1 to 12 sit at positions 0 to 11.
        List<String> hourList = new ArrayList<>(12);
        for (int i = 1; i <= 12; i ++) {
            hourList.add("" + i);
        }
        wheelPickerHour.setData(hourList);

        // Minutes are padded to two digits, and position equals the minute, e.g. "07" at position
        // 7.
        List<String> minuteList = new ArrayList<>(60);
        for (int i = 0; i < 60; i++) {
            if(i<10){
                minuteList.add("0" +i);
            }else {
                minuteList.add(String.valueOf(i));
            }
        }
        wheelPickerMinute.setData(minuteList);

        // Position 0 is AM and 1 is PM, the same as Calendar.AM_PM values.
        List<String> amList = new ArrayList<>(2);
        amList.add(getContext().getString(com.taltedex.taltedex.common.biz.R.string.common_am));
        amList.add(getContext().getString(com.taltedex.taltedex.common.biz.R.string.common_pm));
        wheelPickerAm.setData(amList);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(defaultSelectedDate);
        wheelPickerDay.setSelectedItemPosition(calendar.get(Calendar.DAY_OF_MONTH) - 1);
        wheelPickerWeek.setSelectedItemPosition(calendar.get(Calendar.DAY_OF_WEEK) - 1);
        // Calendar.HOUR runs from 0 to 11, so 0, which is midnight or noon, is shown as 12. For
        // example, 00:30 selects hour position 11 with AM.
        int hour = calendar.get(Calendar.HOUR);
        if (hour == 0) hour = 12;
        wheelPickerHour.setSelectedItemPosition(hour - 1);
        wheelPickerMinute.setSelectedItemPosition(calendar.get(Calendar.MINUTE));
        wheelPickerAm.setSelectedItemPosition(calendar.get(Calendar.AM_PM) == 0 ? 0 : 1);

        // Only the wheel that fits the repeat type is visible. Any other type hides both date
        // wheels.
        if (repeatType.equals(RepeatType.Monthly.toString())) {
            wheelPickerDay.setVisibility(View.VISIBLE);
            wheelPickerWeek.setVisibility(View.GONE);
        } else if (repeatType.equals(RepeatType.Weekly.toString())) {
            wheelPickerWeek.setVisibility(View.VISIBLE);
            wheelPickerDay.setVisibility(View.GONE);
        } else {
            wheelPickerWeek.setVisibility(View.GONE);
            wheelPickerDay.setVisibility(View.GONE);
        }
    }

    private void onDone() {
        // Both date wheels are read even when hidden, but only the one for the repeat type is
        // applied below.
        int dayIndex = wheelPickerDay.getCurrentItemPosition() + 1;
        int weekIndex = wheelPickerWeek.getCurrentItemPosition() + 1;

        // The hour wheel shows 1..12; 12 maps to hour 0 of the 12-hour clock
        int hourIndex = wheelPickerHour.getCurrentItemPosition() + 1;
        // For example, label 12 becomes HOUR 0, which gives 00:xx with AM and 12:xx with PM.
        if (hourIndex == 12) hourIndex = 0;
        int minuteIndex = wheelPickerMinute.getCurrentItemPosition();
        int amIndex = wheelPickerAm.getCurrentItemPosition();

        // Starts from now, so fields not set below keep their current values: the year, the
        // seconds, and the month and day for other repeat types.
        Calendar calendar = Calendar.getInstance();

        if (repeatType.equals(RepeatType.Monthly.toString())) {
            // Monthly fixes the month to January, so the result is the chosen day in January of
            // the current year.
            calendar.set(Calendar.MONTH, 0);
            calendar.set(Calendar.DAY_OF_MONTH, dayIndex);
        } else if (repeatType.equals(RepeatType.Weekly.toString())) {
            // Calendar resolves this to the chosen weekday within the current week, e.g. position
            // 0 gives 1, which is SUNDAY.
            calendar.set(Calendar.DAY_OF_WEEK, weekIndex);
        }

        // HOUR and AM_PM together make the 24-hour value: HOUR 3 with PM (1) is formatted as 15.
        calendar.set(Calendar.HOUR, hourIndex);
        calendar.set(Calendar.MINUTE, minuteIndex);
        calendar.set(Calendar.AM_PM, amIndex);

        // The HH pattern is 24-hour, so 8:05 PM comes out as 20:05 followed by the current
        // seconds.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", DateUtil.DEFAULT_LOCALE);
        String time = simpleDateFormat.format(calendar.getTime());
        // A listener must be set before Done is pressed. The dialog dismisses itself after
        // reporting.
        onSelectDoneListener.onDone(this, time);
        dismiss();
    }

    private onSelectDoneListener onSelectDoneListener;

    public RepeatTimeSelectDialog setDefaultSelectedTime(String time) {
        if (time == null) {
            defaultSelectedDate = new Date();
        } else {
            // The string goes through DateUtil.parseString, and onCreate then reads the resulting
            // date.
            defaultSelectedDate = DateUtil.parseString(time);
        }

        return this;
    }

    public RepeatTimeSelectDialog setOnSelectDoneListener(onSelectDoneListener onSelectDoneListener) {
        this.onSelectDoneListener = onSelectDoneListener;

        return this;
    }

    public interface onSelectDoneListener {

        void onDone(DialogInterface dialog, String selectedTime);
    }
}
