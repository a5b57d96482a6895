// Stand-in for WheelPicker (com.aigestudio.wheelpicker): a wheel of years between a start and an end.
package com.aigestudio.wheelpicker.widgets;

public interface IWheelYearPicker {
    void setYearFrame(int start, int end);

    int getYearStart();

    void setYearStart(int start);

    int getYearEnd();

    void setYearEnd(int end);

    int getSelectedYear();

    void setSelectedYear(int year);

    int getCurrentYear();
}
