/*
 * The contract of the combined pill picker. Besides the current date and a selection listener, it
 * exposes each of its three wheels, their three label views and the item alignment of each wheel,
 * so callers can style any part directly. The middle wheel is a WheelPillNumberPicker.
 */
package taltedex.eh.com.utillibrary.baseView.view.pillpicker;

import android.widget.TextView;

import com.aigestudio.wheelpicker.widgets.WheelYearPicker;

import java.util.Date;

import taltedex.eh.com.utillibrary.baseView.view.datepicker.WheelDayPicker;

/**
 * The year, number and day wheels shown together, and the date they make.
 */
public interface IPillNumberPicker {

    void setOnDateSelectedListener(PillPickerNumberView.OnDateSelectedListener listener);

    Date getCurrentDate();

    int getItemAlignYear();

    void setItemAlignYear(int align);

    int getItemAlignMonth();

    void setItemAlignMonth(int align);

    int getItemAlignDay();

    void setItemAlignDay(int align);

    WheelYearPicker getWheelYearPicker();

    WheelPillNumberPicker getWheelMonthPicker();

    WheelDayPicker getWheelDayPicker();

    TextView getTextViewYear();

    TextView getTextViewMonth();

    TextView getTextViewDay();
}
