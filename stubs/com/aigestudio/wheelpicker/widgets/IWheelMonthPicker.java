// Stand-in for WheelPicker (com.aigestudio.wheelpicker): a wheel of months.
package com.aigestudio.wheelpicker.widgets;

public interface IWheelMonthPicker {
    int getSelectedMonth();

    void setSelectedMonth(int month);

    int getCurrentMonth();
}
