// Stand-in for haibin CalendarView (com.haibin.calendarview): a month grid in multi-select mode; the hooks learn whether the days
// before and after are selected too.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class MultiMonthView extends BaseMonthView {
    public MultiMonthView(Context context) {
        super(context);
    }

    @Override
    protected boolean isSelected(Calendar calendar) {
        return mDelegate != null && mDelegate.multiSelected.contains(calendar);
    }

    private Calendar shifted(Calendar calendar, int days) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
        c.add(java.util.Calendar.DAY_OF_MONTH, days);
        return CalendarUtil.of(c, mMonth, mDelegate.today);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mLineCount == 0 || mDelegate == null) return;
        prepareSize();
        onPreviewHook();
        // Draws every cell, other-month days included, while the library can skip them when its
        // month show mode is only-current-month.
        for (int i = 0; i < mItems.size(); i++) {
            int x = (i % 7) * mItemWidth + getPaddingLeft();
            int y = (i / 7) * mItemHeight;
            Calendar calendar = mItems.get(i);
            boolean isSelected = isSelected(calendar);
            boolean hasScheme = calendar.hasScheme();
            if (hasScheme) {
                boolean isDrawSelected = false;
                if (isSelected) {
                    isDrawSelected = onDrawSelected(canvas, calendar, x, y, true,
                            isSelected(shifted(calendar, -1)), isSelected(shifted(calendar, 1)));
                }
                if (isDrawSelected || !isSelected) {
                    mSchemePaint.setColor(calendar.getSchemeColor() != 0 ? calendar.getSchemeColor() : mDelegate.schemeColor);
                    onDrawScheme(canvas, calendar, x, y, isSelected);
                }
            } else if (isSelected) {
                onDrawSelected(canvas, calendar, x, y, false, isSelected(shifted(calendar, -1)), isSelected(shifted(calendar, 1)));
            }
            onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
        }
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                              boolean isSelectedPre, boolean isSelectedNext);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);
}
