// Stand-in for haibin CalendarView (com.haibin.calendarview): pages through the weeks of the range, one week view per page.
package com.haibin.calendarview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public final class WeekViewPager extends ViewPager {
    private final CalendarViewDelegate mDelegate;
    final List<WeekView> mViews = new ArrayList<>();

    /**
     * Always swipeable, while the library's pager ignores touches when week view scrolling is
     * turned off.
     */
    WeekViewPager(Context context, CalendarViewDelegate delegate) {
        super(context);
        mDelegate = delegate;
        setAdapter(new WeekAdapter());
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mDelegate.weekChangeListener != null) {
                    mDelegate.weekChangeListener.onWeekChange(currentWeek());
                }
            }
        });
    }

    private Calendar firstWeekStart() {
        return CalendarUtil.initCalendarForWeekView(mDelegate.minCalendar(), mDelegate.today, mDelegate.weekStart).get(0);
    }

    Calendar dayAt(int position) {
        Calendar first = firstWeekStart();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(first.getYear(), first.getMonth() - 1, first.getDay());
        c.add(java.util.Calendar.DAY_OF_MONTH, position * 7);
        return CalendarUtil.of(c, c.get(java.util.Calendar.MONTH) + 1, mDelegate.today);
    }

    int positionOf(Calendar calendar) {
        return Math.max(0, calendar.differ(firstWeekStart()) / 7);
    }

    void showWeek(Calendar calendar, boolean smooth) {
        int position = positionOf(calendar);
        if (position < getAdapter().getCount()) setCurrentItem(position, smooth);
    }

    java.util.List<Calendar> currentWeek() {
        return CalendarUtil.initCalendarForWeekView(dayAt(getCurrentItem()), mDelegate.today, mDelegate.weekStart);
    }

    void refresh() {
        getAdapter().notifyDataSetChanged();
    }

    void invalidateViews() {
        for (WeekView v : mViews) v.invalidate();
    }

    private WeekView newView() {
        try {
            if (mDelegate.weekViewClass != null) {
                return (WeekView) mDelegate.weekViewClass.getConstructor(Context.class).newInstance(getContext());
            }
        } catch (Exception e) {
            // Throws when the named class cannot be built, while the library prints the error and
            // falls back to DefaultWeekView.
            throw new IllegalStateException("cannot create week view " + mDelegate.weekViewClass, e);
        }
        return new DefaultWeekView(getContext());
    }

    private final class WeekAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return positionOf(mDelegate.maxCalendar()) + 1;
        }

        @Override
        public int getItemPosition(Object object) {
            // Always POSITION_NONE, so each refresh rebuilds every page, while the library returns
            // it only while a week view update is pending.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            WeekView view = newView();
            view.setup(mDelegate);
            view.initWeek(dayAt(position));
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
