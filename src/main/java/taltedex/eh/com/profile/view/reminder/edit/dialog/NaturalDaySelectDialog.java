/*
 * Full-width dialog at the bottom of the screen for picking a calendar date that must not be
 * earlier than a minimum. Build it with create and show it so that onCreate binds the views;
 * setSelectedDate, setTitleRes, setYearFrame and setYearMonthDay touch those views, so they need
 * onCreate to have run first. Each scroll of the picker reschedules minDateTask for two seconds
 * later, which debounces it. The task moves the picker to minDate when the current date is
 * earlier. Done runs the task at once and then reports the picker's date, while cancel drops any
 * pending run and dismisses.
 */
package taltedex.eh.com.profile.view.reminder.edit.dialog;

import androidx.core.content.ContextCompat;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.Calendar;
import java.util.Date;

import taltedex.eh.com.profile.R;
import taltedex.eh.com.utillibrary.baseView.view.datepicker.DatePickerView;

public class NaturalDaySelectDialog extends Dialog {

    private TextView tvTitle;
    private ImageView ivCancel;
    private TextView tvDone;
    private DatePickerView datePickerView;
    /**
     * Starts as the moment of construction and is replaced on each setSelectedDate call.
     */
    private Date minDate = new Date();

    private Handler handler = new Handler();
    // Snaps the picker back to the minimum date if the user scrolled before it
    private Runnable minDateTask = new Runnable() {
        @Override
        public void run() {
            if (datePickerView.getCurrentDate().before(minDate)) {
                setSelectedDate(minDate, minDate);
            }
        }
    };

    private NaturalDaySelectDialog(Context context) {
        super(context, taltedex.eh.com.shop2.R.style.loading_dialog);
    }

    public static NaturalDaySelectDialog create(Context context) {
        return new NaturalDaySelectDialog(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.profile_reminder_edit_dialog_natural_day_select);

        setCanceledOnTouchOutside(false);

        Window win = getWindow();
        View decorView = win.getDecorView();
        decorView.setPaddingRelative(0, 0, 0, 0);
        decorView.setBackgroundColor(ContextCompat.getColor(getContext(), taltedex.eh.com.shop2.R.color.surface_primary));
        WindowManager.LayoutParams lpa = win.getAttributes();
        lpa.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lpa.gravity = Gravity.BOTTOM;
        win.setAttributes(lpa);
        // Passing zero turns off the window's enter and exit animations.
        win.setWindowAnimations(0);

        tvTitle = findViewById(R.id.tv_title);
        ivCancel = findViewById(R.id.iv_cancel);
        tvDone   = findViewById(R.id.tv_done);

        ivCancel.setOnClickListener(v -> {
            // Removing the pending check stops it from moving the picker after the dialog is gone.
            handler.removeCallbacks(minDateTask);
            dismiss();
        });

        tvDone.setOnClickListener(v -> onDone());

        datePickerView = findViewById(R.id.date_picker_view);
        datePickerView.setCyclicYear(false);
        datePickerView.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {
                // Removing and re-posting on every scroll event means the check runs only after
                // two seconds with no scrolling.
                handler.removeCallbacks(minDateTask);
                handler.postDelayed(minDateTask, 2000);
            }

            @Override
            public void onWheelSelected(int position) {

            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });
    }

    private void onDone() {
        // Cancelling the delayed check and running it right away means a date earlier than minDate
        // is replaced before the listener sees it. The dialog is not dismissed here; the listener
        // gets it as a DialogInterface.
        handler.removeCallbacks(minDateTask);
        minDateTask.run();

        onSelectDoneListener.onDone(this, datePickerView.getCurrentDate());
    }

    private onSelectDoneListener onSelectDoneListener;

    public NaturalDaySelectDialog setOnSelectDoneListener(onSelectDoneListener onSelectDoneListener) {
        this.onSelectDoneListener = onSelectDoneListener;

        return this;
    }

    public NaturalDaySelectDialog setSelectedDate(Date selectedDate, Date minDate) {
        this.minDate = minDate;
        // A null date, or one earlier than the minimum, falls back to minDate. For example,
        // selecting 3 March with a minimum of 10 March shows 10 March.
        if (selectedDate == null || selectedDate.before(minDate)) selectedDate = minDate;

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(selectedDate);
        // Calendar.MONTH is zero-based, so one is added. January (0) is passed as 1, which matches
        // the 1-based month that setYearMonthDay gives the picker.
        return setYearMonthDay(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DATE));
    }

    public NaturalDaySelectDialog setTitleRes(int titleRes) {
        tvTitle.setText(getContext().getString(titleRes));

        return this;
    }

    public NaturalDaySelectDialog setYearFrame(int min, int max) {
        datePickerView.setYearFrame(min, max);

        return this;
    }

    /**
     * 设置年月日
     *
     * @param year  年
     * @param month 月
     * @param day   日
     * @return NaturalDaySelectDialog
     */
    public NaturalDaySelectDialog setYearMonthDay(int year, int month, int day) {
        datePickerView.setSelectedYear(year);
        datePickerView.setSelectedMonth(month);
        datePickerView.setSelectedDay(day);

        return this;
    }

    public interface OnSelectDateListener {

        void onSelectDate(Date date);
    }

    public interface onSelectDoneListener {

        void onDone(DialogInterface dialog, Date selectedDate);
    }
}
