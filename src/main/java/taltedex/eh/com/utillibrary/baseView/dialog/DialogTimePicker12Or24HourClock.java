/*
 * Stores the hour, minute and AM/PM that the picker reports through its callback methods. On Done
 * it turns them into a time on the day last passed to showTime. The dialog and its views are built
 * once in the constructor and reused by each showTime.
 */
package taltedex.eh.com.utillibrary.baseView.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.view.TimePickerView;

/**
 * A bottom dialog with a TimePickerView on a 12- or 24-hour clock. showTime opens it on a time;
 * Done hands the callback that day at the picked hour and minute, in milliseconds.
 */
public class DialogTimePicker12Or24HourClock implements TimePickerView.TimePickerCallback {

    public interface Callback {
        void onTimeSelected(long timeMillis);
    }

    private final boolean clock24;
    private final TimePickerView pickerView;
    private final Dialog dialog;
    /**
     * Keeps the day from the last showTime; selectedTime overwrites only its hour, minute, second
     * and millisecond.
     */
    private final Calendar calendar = Calendar.getInstance();
    private Callback callback;
    /**
     * Hour and minute stay 0 until the picker reports them, and pm stays false until it reports
     * "PM".
     */
    private int hour;
    private int minute;
    private boolean pm;

    public DialogTimePicker12Or24HourClock(Context context, boolean clock24) {
        this.clock24 = clock24;
        pickerView = new TimePickerView(context);
        pickerView.setTimePickerCallback(this);
        TextView done = new TextView(context);
        done.setText(android.R.string.ok);
        done.setGravity(Gravity.END);
        done.setPadding(48, 32, 48, 32);
        // The dialog is dismissed before the callback runs; with no callback, Done only closes it.
        done.setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                callback.onTimeSelected(selectedTime());
            }
        });
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(done);
        content.addView(pickerView);
        dialog = new Dialog(context, R.style.bottomDialog);
        dialog.setContentView(content);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    public DialogTimePicker12Or24HourClock setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public void showTime(long timeMillis) {
        calendar.setTimeInMillis(timeMillis);
        // Passes 1 for a 24-hour clock and 0 for a 12-hour one.
        pickerView.setCurrentTime(timeMillis, clock24 ? 1 : 0);
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    private long selectedTime() {
        // On a 12-hour clock, 12 AM gives 0, 12 PM gives 12 and 7 PM gives 19, because hour % 12
        // maps 12 to 0 before the PM offset is added.
        int hourOfDay = clock24 ? hour : hour % 12 + (pm ? 12 : 0);
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    @Override
    public void getHour(String hour) {
        // Integer.parseInt throws NumberFormatException if the text is not a plain number such as
        // "07".
        this.hour = Integer.parseInt(hour);
    }

    @Override
    public void getMinute(String minute) {
        this.minute = Integer.parseInt(minute);
    }

    @Override
    public void getAMPM(String ampm) {
        // Only the exact text "PM" counts; any other value, null included, means AM.
        pm = "PM".equals(ampm);
    }
}
