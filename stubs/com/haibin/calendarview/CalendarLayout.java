// Stand-in for haibin CalendarView (com.haibin.calendarview): holds a CalendarView and content below it; shrinks the calendar to
// its week row and expands it back to the month.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    private boolean mExpand = true;

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("default_status".equals(attrs.getAttributeName(i))) {
                    String v = attrs.getAttributeValue(i);
                    mExpand = !("shrink".equals(v) || "1".equals(v));
                }
            }
        }
    }

    private CalendarView calendarView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CalendarView) return (CalendarView) child;
        }
        return null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (!mExpand) {
            CalendarView cv = calendarView();
            if (cv != null) cv.showWeekView(true);
        }
    }

    public boolean expand() {
        mExpand = true;
        CalendarView cv = calendarView();
        if (cv != null) cv.showWeekView(false);
        return true;
    }

    public boolean shrink() {
        mExpand = false;
        CalendarView cv = calendarView();
        if (cv != null) cv.showWeekView(true);
        return true;
    }

    public boolean isExpand() {
        return mExpand;
    }

    /** Content below the calendar that says whether it is scrolled to its top. */
    public interface CalendarScrollView {
        boolean isScrollToTop();
    }
}
