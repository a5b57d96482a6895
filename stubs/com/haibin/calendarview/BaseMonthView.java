// Stand-in for haibin CalendarView (com.haibin.calendarview): a view of one month: its rows of days and its measured height.
package com.haibin.calendarview;

import android.content.Context;

public abstract class BaseMonthView extends BaseView {
    protected int mYear;
    protected int mMonth;
    protected int mLineCount;

    public BaseMonthView(Context context) {
        super(context);
    }

    void initMonth(int year, int month) {
        mYear = year;
        mMonth = month;
        mItems = CalendarUtil.initCalendarForMonthView(year, month, mDelegate.today, mDelegate.weekStart);
        mLineCount = mItems.size() / 7;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = mLineCount * (mDelegate == null ? 0 : mDelegate.itemHeight);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
