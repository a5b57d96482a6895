/*
 * Builds a bottom date sheet. The constructor lays out a white column with a row of two
 * equal-width text buttons above a DatePickerView. builder() puts that column into a Dialog of the
 * bottomDialog style, which starts out not cancelable. The chained setters then wire the buttons
 * and the picker, and show() displays the sheet. Both buttons read the picker's date at the moment
 * they are tapped, so the picker setters decide what a listener first receives.
 */
package taltedex.eh.com.utillibrary.baseView.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Date;

import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.baseView.view.datepicker.DatePickerView;

/**
 * Builder-style bottom dialog with a cancel and a done button over a DatePickerView. The views are
 * made in the constructor, so picker setters work at any time; anything that touches the dialog
 * needs builder() to have run first.
 */
public class DatePickerDialog {

    private final Context context;
    private final TextView mBtnCancel, mBtnDone;
    private final DatePickerView mDatePicker;
    /**
     * The whole column; builder() reuses it as the dialog's content.
     */
    private final View view;
    /**
     * Null until builder() runs. setBackgroundCancel, dismiss, show and both button clicks all
     * read this field.
     */
    private Dialog dialog;
    /**
     * When false, done leaves the dialog open; the listener then calls dismiss itself.
     */
    private boolean saveAutoClose = true;

    public DatePickerDialog(Context context) {
        this.context = context;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        LinearLayout buttons = new LinearLayout(context);
        mBtnCancel = new TextView(context);
        mBtnDone = new TextView(context);
        mBtnDone.setGravity(Gravity.END);
        // Width 0 with weight 1 splits the row evenly. That is why done's END gravity puts its
        // label at the right edge.
        buttons.addView(mBtnCancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(mBtnDone, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        mDatePicker = new DatePickerView(context);
        layout.addView(buttons);
        layout.addView(mDatePicker);
        view = layout;
    }

    public DatePickerDialog builder() {
        Dialog dialog = new Dialog(context, R.style.bottomDialog);
        // This overrides whatever the style allows. setBackgroundCancel can turn it back on, but
        // only after this call.
        dialog.setCancelable(false);
        dialog.setContentView(view);
        this.dialog = dialog;
        return this;
    }

    public DatePickerDialog setBackgroundCancel(boolean isBackgroundCancel) {
        dialog.setCancelable(isBackgroundCancel);
        return this;
    }

    public DatePickerDialog setBtnColor(String btnColor) {
        // btnColor must be a form Color.parseColor accepts, such as "#RRGGBB" or "#AARRGGBB". Any
        // other string throws IllegalArgumentException here, before either button has changed
        // colour.
        mBtnCancel.setTextColor(Color.parseColor(btnColor));
        mBtnDone.setTextColor(Color.parseColor(btnColor));
        return this;
    }

    /**
     * A null listener only dismisses, and empty text keeps the button's label.
     */
    public DatePickerDialog setCancel(String cancel, final OnSelectDateListener onSelectDateListener) {
        if (!TextUtils.isEmpty(cancel)) mBtnCancel.setText(cancel);
        mBtnCancel.setOnClickListener(v -> {
            if (onSelectDateListener != null) {
                // The cancel listener also gets the picker's date, so a caller that only wants the
                // sheet to close should pass null.
                onSelectDateListener.onSelectDate(mDatePicker.getCurrentDate());
            }
            // Cancel always dismisses. Done closes only when saveAutoClose is true.
            dialog.dismiss();
        });
        return this;
    }

    public DatePickerDialog setDone(String done, final OnSelectDateListener onSelectDateListener) {
        if (!TextUtils.isEmpty(done)) mBtnDone.setText(done);
        mBtnDone.setOnClickListener(v -> {
            if (onSelectDateListener != null) {
                onSelectDateListener.onSelectDate(mDatePicker.getCurrentDate());
            }
            // The flag is read at click time, so setSaveAutoClose works whether it is called
            // before or after setDone.
            if (saveAutoClose) {
                dialog.dismiss();
            }
        });
        return this;
    }

    public DatePickerDialog setSaveAutoClose(boolean saveAutoClose) {
        this.saveAutoClose = saveAutoClose;
        return this;
    }

    public DatePickerDialog setYearFrame(int yearStart, int yearEnd) {
        mDatePicker.setYearFrame(yearStart, yearEnd);
        return this;
    }

    /**
     * Months count from 1.
     */
    public DatePickerDialog setYearMonthDay(int year, int month, int day) {
        // The year and month are set before the day, so the day goes in after its month. For
        // example, (2024, 2, 29) asks for 29 February 2024.
        mDatePicker.setSelectedYear(year);
        mDatePicker.setSelectedMonth(month);
        mDatePicker.setSelectedDay(day);
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface OnSelectDateListener {
        void onSelectDate(Date date);
    }

    /**
     * The sheet sits at the bottom, as wide as the shorter screen side.
     */
    public void show() {
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // On a 1080 x 2340 portrait screen the width is 1080. In landscape (2340 x 1080) it is
        // still 1080, so the sheet never stretches across the long side.
        params.width = Math.min(dm.widthPixels, dm.heightPixels);
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
    }
}
