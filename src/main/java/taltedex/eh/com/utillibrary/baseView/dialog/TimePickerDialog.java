/*
 * Wraps a date-time wheel picker in a dialog pinned to the bottom of the screen, configured
 * through chained setters. The constructor inflates one of two layouts and sets up the picker.
 * builder() then creates the Dialog around that view, and show() sizes and places its window.
 * Setters that only touch the picker work before or after builder(). Those that touch the dialog
 * or its window need builder() to have run first. The cancel and done buttons both read the
 * picker's current date, pass it to an OnSelectDateListener and dismiss the dialog.
 */
package taltedex.eh.com.utillibrary.baseView.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.Date;

import org.joda.time.LocalDateTime;

import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.baseView.view.datepicker.TimePickerView;

public class TimePickerDialog {

    private TextView mBtnCancel, mBtnDone, tvTitle;
    private TimePickerView mDatePicker;
    private Context context;
    private Dialog dialog;
    private View view;

    public TimePickerDialog(Context context) {
        this(context,false);
    }
    /**
     * yearOnRight picks the alternate layout, and both layouts must provide the four view ids
     * looked up below. The picker starts cyclic, with its indicator shown at the width of the
     * indicator dimension resource. Callers can change these later through setCyclic and
     * setIndicator.
     */
    public TimePickerDialog(Context context, boolean yearOnRight) {
        this.context = context;
        if(yearOnRight){
            view = LayoutInflater.from(context).inflate(R.layout.util_time_dailog_year_right, null);
        }else {
            view = LayoutInflater.from(context).inflate(R.layout.util_time_dailog, null);
        }
        mBtnCancel = view.findViewById(R.id.btn_cancel);
        mBtnDone = view.findViewById(R.id.btn_done);
        tvTitle = view.findViewById(R.id.tv_title);
        mDatePicker = view.findViewById(R.id.picker_view);
        mDatePicker.setCyclic(true);
        mDatePicker.setIndicator(true);
        mDatePicker.setIndicatorSize(context.getResources().getDimensionPixelSize(R.dimen.util_date_picker_indicator_width));
    }

    /**
     * Each call creates a new Dialog around the same inflated view and stores it in the field,
     * replacing any earlier one. The dialog starts non-cancelable, so back presses do nothing
     * until setBackgroundCancel(true) is called.
     */
    public TimePickerDialog builder() {
        Dialog dialog = new Dialog(context, R.style.bottomDialog);
        dialog.setCancelable(false);
        dialog.setContentView(view);
        this.dialog = dialog;
        return this;
    }

    public Dialog getDialog() {
        return this.dialog;
    }

    public TimePickerDialog isAppearMin(boolean isAppearMin) {
        mDatePicker.isAppearMin(isAppearMin);
        return this;
    }

    public TimePickerDialog isAppearYear(boolean isAppearYear) {
        mDatePicker.isAppearYear(isAppearYear);
        return this;
    }

    public TimePickerDialog seStarttDate(Date startDate) {
        mDatePicker.setStartDate(startDate);
        return this;
    }

    /**
     * Needs builder() to have run, since the dialog field is only assigned there.
     */
    public TimePickerDialog setBackgroundCancel(boolean isBackgroundCancel) {
        dialog.setCancelable(isBackgroundCancel);
        return this;
    }

    public TimePickerDialog setBtnColor(String btnColor) {
        return this;
    }

    /**
     * Empty or null text keeps the layout's label, and a null listener only dismisses. The dialog
     * field is read at click time, so builder() must have run by then. This button also reports
     * the picker's current date to the listener.
     */
    public TimePickerDialog setCancel(String cancel, final OnSelectDateListener onSelectDateListener) {
        if (!TextUtils.isEmpty(cancel)) mBtnCancel.setText(cancel);
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onSelectDateListener != null) {
                    onSelectDateListener.onSelectDate(mDatePicker.getCurrentDate());
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public TimePickerDialog setCyclic(boolean isCyclic) {
        mDatePicker.setCyclic(isCyclic);
        return this;
    }

    public TimePickerDialog setDackgroundDimAmount(float dimAmount) {
        return this;
    }

    /**
     * Sets how dark the area behind the dialog is, from 0 for none to 1 for fully dark, and needs
     * builder() first.
     */
    public TimePickerDialog setDackgroundDimAmount1(float dimAmount) {
        dialog.getWindow().setDimAmount(dimAmount);
        return this;
    }

    public TimePickerDialog setDatePickerVisibility(boolean isShow) {
        mDatePicker.setDatePickerVisibility(isShow);
        return this;
    }

    /**
     * Same contract as setCancel: the picker's current date is read at click time, passed to the
     * listener when one is given, and then the dialog is dismissed.
     */
    public TimePickerDialog setDone(String done, final OnSelectDateListener onSelectDateListener) {
        if (!TextUtils.isEmpty(done)) mBtnDone.setText(done);
        mBtnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onSelectDateListener != null) {
                    onSelectDateListener.onSelectDate(mDatePicker.getCurrentDate());
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public TimePickerDialog setIndicator(boolean isIndicator) {
        mDatePicker.setIndicator(isIndicator);
        return this;
    }


    /**
     * Converts date to a Joda LocalDateTime from its default-time-zone fields, adds num days and
     * converts back. For example, 10:00 on the 1st with num 3 gives 10:00 on the 4th as the
     * picker's start date. A negative num moves it earlier.
     */
    public TimePickerDialog setMinPlusDay(Date date, int num) {
        Date date1=LocalDateTime.fromDateFields(date).plusDays(num).toDate();
        mDatePicker.setStartDate(date1);
        return this;
    }

    /**
     * Same conversion with years. Joda clamps a day that does not exist, so 29 February plus one
     * year gives 28 February.
     */
    public TimePickerDialog setMinPlusYear(Date date, int num) {
        Date date1=LocalDateTime.fromDateFields(date).plusYears(num).toDate();
        mDatePicker.setStartDate(date1);
        return this;
    }

    public TimePickerDialog setStartYearMonthDay(int startYear, int startMonth, int startDay) {
        mDatePicker.setStartYearMonthDay(startYear, startMonth, startDay);
        return this;
    }

    /**
     * Visibility and text are set independently, so a hidden title still receives the text.
     */
    public TimePickerDialog setTitleVisible(boolean isTitleShow, String title) {
        tvTitle.setVisibility(isTitleShow ? View.VISIBLE : View.GONE);
        tvTitle.setText(title);
        return this;
    }

    public TimePickerDialog setYearAndMonthCyclic(boolean isYearAndMonthCyclic) {
        mDatePicker.setYearAndMonthCyclic(isYearAndMonthCyclic);
        return this;
    }

    public TimePickerDialog setYearAndMonthDayVisible() {
        mDatePicker.isAppearYearAndMonthAndDay();
        return this;
    }

    public TimePickerDialog setYearAndMonthVisible() {
        mDatePicker.isAppearYearAndMonth();
        return this;
    }

    public TimePickerDialog setYearCyclic(boolean isYearCyclic) {
        mDatePicker.setYearCyclic(isYearCyclic);
        return this;
    }

    public TimePickerDialog setYearFrame(int yearFram1, int yearFram2) {
        mDatePicker.setYearFrame(yearFram1, yearFram2);
        return this;
    }

    public TimePickerDialog setYearMonthDayCyclic(boolean isYearMonthDayCyclic) {
        mDatePicker.setYearMonthDayCyclic(isYearMonthDayCyclic);
        return this;
    }


    public interface OnSelectDateListener{
        void onSelectDate(Date date);
    }

    /**
     * Window attributes are edited after show() and applied with setAttributes. The width is the
     * smaller screen side: a 1920x1080 landscape display gives 1080, and a 1080x1920 portrait
     * display also keeps 1080. The sheet is therefore never wider than the short edge, and gravity
     * pins it to the bottom.
     */
    public void show() {
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        if (width >= height) {
            width = height;
        }
        params.width = width;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
    }
}
