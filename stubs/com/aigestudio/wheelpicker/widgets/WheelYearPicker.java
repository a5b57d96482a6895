// Stand-in for WheelPicker (com.aigestudio.wheelpicker): a wheel of the years from start to end.
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WheelYearPicker extends WheelPicker implements IWheelYearPicker {
    private int mYearStart = 1000;
    private int mYearEnd = 3000;
    private int mSelectedYear;

    public WheelYearPicker(Context context) {
        this(context, null);
    }

    public WheelYearPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSelectedYear = Calendar.getInstance().get(Calendar.YEAR);
        updateYears();
        setMaximumWidthText(String.valueOf(mYearEnd));
    }

    private void updateYears() {
        List<Integer> data = new ArrayList<>();
        for (int i = mYearStart; i <= mYearEnd; i++) data.add(i);
        super.setData(data);
        setSelectedItemPosition(Math.max(0, Math.min(mYearEnd, mSelectedYear) - mYearStart));
    }

    @Override
    public void setData(List data) {
        throw new UnsupportedOperationException("You can not invoke setData in WheelYearPicker");
    }

    @Override
    public void setYearFrame(int start, int end) {
        mYearStart = start;
        mYearEnd = end;
        mSelectedYear = Math.max(start, Math.min(end, getCurrentYear()));
        updateYears();
    }

    @Override public int getYearStart() { return mYearStart; }

    @Override
    public void setYearStart(int start) {
        setYearFrame(start, mYearEnd);
    }

    @Override public int getYearEnd() { return mYearEnd; }

    @Override
    public void setYearEnd(int end) {
        setYearFrame(mYearStart, end);
    }

    @Override public int getSelectedYear() { return mSelectedYear; }

    @Override
    public void setSelectedYear(int year) {
        mSelectedYear = year;
        setSelectedItemPosition(Math.max(0, year - mYearStart));
    }

    @Override
    public int getCurrentYear() {
        Object item = getData().get(getCurrentItemPosition());
        return item instanceof Integer ? (Integer) item : mSelectedYear;
    }
}
