// Stand-in for haibin CalendarView (com.haibin.calendarview): pages through the months of the range, one month view per page,
// and tells the listener when the month changes.
package com.haibin.calendarview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public final class MonthViewPager extends ViewPager {
    private final CalendarViewDelegate mDelegate;
    final List<BaseMonthView> mViews = new ArrayList<>();
    private boolean mNotifyMonthChange = true;

    MonthViewPager(Context context, CalendarViewDelegate delegate) {
        super(context);
        mDelegate = delegate;
        setAdapter(new MonthAdapter());
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Paging only resizes the pager and reports the month; in the library's default
                // select mode a page change also selects a day of the new month and reports it to
                // the select listener.
                int year = yearAt(position);
                int month = monthAt(position);
                updateMonthViewHeight(year, month);
                if (mNotifyMonthChange && mDelegate.monthChangeListener != null) {
                    mDelegate.monthChangeListener.onMonthChange(year, month);
                }
            }
        });
    }

    int yearAt(int position) {
        return (CalendarUtil.monthIndex(mDelegate.minYear, mDelegate.minYearMonth) + position) / 12;
    }

    int monthAt(int position) {
        return (CalendarUtil.monthIndex(mDelegate.minYear, mDelegate.minYearMonth) + position) % 12 + 1;
    }

    int positionOf(int year, int month) {
        return CalendarUtil.monthIndex(year, month) - CalendarUtil.monthIndex(mDelegate.minYear, mDelegate.minYearMonth);
    }

    /** Sets the pager height to the number of week rows the month needs. */
    public void updateMonthViewHeight(int year, int month) {
        // The height follows the month's own row count, so it changes between four and six rows;
        // in the library's default all-month mode it stays at six rows.
        int diff = CalendarUtil.getMonthViewStartDiff(year, month, mDelegate.weekStart);
        int rows = (diff + CalendarUtil.getMonthDaysCount(year, month) + 6) / 7;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = rows * mDelegate.itemHeight;
            setLayoutParams(params);
        }
    }

    void showMonth(int year, int month, boolean smooth) {
        int position = positionOf(year, month);
        if (position >= 0 && position < getAdapter().getCount()) {
            mNotifyMonthChange = getCurrentItem() != position;
            setCurrentItem(position, smooth);
            mNotifyMonthChange = true;
            updateMonthViewHeight(year, month);
        }
    }

    void refresh() {
        getAdapter().notifyDataSetChanged();
        for (BaseMonthView v : mViews) {
            v.setup(mDelegate);
            v.initMonth(v.mYear, v.mMonth);
        }
    }

    void invalidateViews() {
        for (BaseMonthView v : mViews) v.invalidate();
    }

    private BaseMonthView newView() {
        try {
            if (mDelegate.monthViewClass != null) {
                return (BaseMonthView) mDelegate.monthViewClass.getConstructor(Context.class).newInstance(getContext());
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot create month view " + mDelegate.monthViewClass, e);
        }
        return new DefaultMonthView(getContext());
    }

    private final class MonthAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return positionOf(mDelegate.maxYear, mDelegate.maxYearMonth) + 1;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BaseMonthView view = newView();
            view.setup(mDelegate);
            view.initMonth(yearAt(position), monthAt(position));
            container.addView(view);
            mViews.add(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            mViews.remove(object);
        }
    }
}
