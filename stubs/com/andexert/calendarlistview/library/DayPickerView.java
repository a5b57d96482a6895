// Stand-in for CalendarListview (com.andexert.calendarlistview.library): a vertical list of months (CalendarUtils' range, or the year before
// and after today), each a title over rows of day cells (CalendarUtils' grid); selected periods are filled, a tap on a day goes through
// the controller, and the month at the top is reported while scrolling.
package com.andexert.calendarlistview.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.joda.time.LocalDateTime;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import taltedex.eh.com.datalibrary.entity.DateDay;
import taltedex.eh.com.datalibrary.entity.SelectedDays;

public class DayPickerView extends RecyclerView {
    private DatePickerController mController;
    private Map<String, SelectedDays> mSelectedDays = new HashMap<>();
    private final LinearLayoutManager mLayoutManager;
    private int mCurrentPosition = -1;

    public DayPickerView(Context context) {
        this(context, null);
    }

    public DayPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLayoutManager = new LinearLayoutManager(context);
        setLayoutManager(mLayoutManager);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                reportCurrentMonth();
            }
        });
    }

    private static LocalDateTime firstMonth() {
        if (CalendarUtils.minDate == null) {
            CalendarUtils.setMinDate(LocalDateTime.now().minusMonths(12));
        }
        if (CalendarUtils.maxDate == null) {
            CalendarUtils.setMaxDate(LocalDateTime.now().plusMonths(12));
        }
        return CalendarUtils.getLastDateOfWeek(CalendarUtils.minDate).withDayOfMonth(1);
    }

    private static LocalDateTime monthAt(int position) {
        return firstMonth().plusMonths(position);
    }

    public void setController(DatePickerController controller, Map<String, SelectedDays> selectedDays) {
        mController = controller;
        mSelectedDays = selectedDays != null ? selectedDays : new HashMap<String, SelectedDays>();
        setAdapter(new MonthAdapter());
    }

    /** One past the position of the current month (callers subtract one). */
    public int getTodayPosition() {
        LocalDateTime first = firstMonth();
        LocalDateTime now = LocalDateTime.now();
        return (now.getYear() - first.getYear()) * 12 + now.getMonthOfYear() - first.getMonthOfYear() + 1;
    }

    public void notifyDataChanged() {
        if (getAdapter() != null) getAdapter().notifyDataSetChanged();
    }

    @Override
    public void scrollToPosition(int position) {
        mLayoutManager.scrollToPositionWithOffset(Math.max(0, position), 0);
    }

    public void smoothMoveToPosition(int position) {
        smoothScrollToPosition(Math.max(0, position));
    }

    private void reportCurrentMonth() {
        int position = mLayoutManager.findFirstVisibleItemPosition();
        if (position == NO_POSITION || position == mCurrentPosition || mController == null) return;
        mCurrentPosition = position;
        LocalDateTime month = monthAt(position);
        mController.onCurrentMonth(CalendarUtils.getEnglishMonth(getContext(), month.getYear(), month.getMonthOfYear() - 1), position);
    }

    void onDayClicked(DateDay day) {
        if (mController == null) return;
        Map<String, SelectedDays> result = mController.getSelectedDayByClickList(mSelectedDays, day);
        if (result != null) mSelectedDays = result;
        mController.onDateRangeSelectedList(mSelectedDays);
        notifyDataChanged();
    }

    boolean isDaySelected(DateDay day) {
        for (SelectedDays s : mSelectedDays.values()) {
            DateDay first = s.getFirst();
            DateDay last = s.getLast() != null ? s.getLast() : first;
            if (first != null && !day.before(first) && !day.after(last)) return true;
        }
        return false;
    }

    private final class MonthAdapter extends Adapter<ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MonthView view = new MonthView(parent.getContext());
            view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            return new ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            LocalDateTime month = monthAt(position);
            ((MonthView) holder.itemView).bind(month.getYear(), month.getMonthOfYear());
        }

        @Override
        public int getItemCount() {
            firstMonth(); // sets the default range when no caller set one
            return CalendarUtils.getCountItem();
        }
    }

    /** A month title and its grid of days, seven to a row; a tap on a day's cell goes to the controller. */
    private final class MonthView extends LinearLayout {
        private final TextView mTitle;

        MonthView(Context context) {
            super(context);
            setOrientation(VERTICAL);
            mTitle = new TextView(context);
            mTitle.setGravity(Gravity.CENTER);
            addView(mTitle);
        }

        void bind(int year, int month) {
            mTitle.setText(CalendarUtils.getEnglishMonth(getContext(), year, month - 1));
            removeViews(1, getChildCount() - 1);
            List<DateDay> days = CalendarUtils.getDayList(month, year);
            LinearLayout row = null;
            for (int i = 0; i < days.size(); i++) {
                if (i % 7 == 0) {
                    row = new LinearLayout(getContext());
                    addView(row);
                }
                final DateDay day = days.get(i);
                TextView cell = new TextView(getContext());
                cell.setText(String.valueOf(day.getDay()));
                cell.setGravity(Gravity.CENTER);
                cell.setMinHeight((int) (44 * getResources().getDisplayMetrics().density));
                cell.setSelected(isDaySelected(day));
                cell.setBackgroundColor(cell.isSelected() ? 0xFFFF6F91 : Color.TRANSPARENT);
                cell.setOnClickListener(v -> onDayClicked(day));
                row.addView(cell, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
        }
    }
}
