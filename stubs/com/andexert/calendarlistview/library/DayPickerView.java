// Stand-in for CalendarListview (com.andexert.calendarlistview.library): a vertical list of months (CalendarUtils' range, or the year before
// and after today) drawn as day grids; selected periods are filled, a tap on a day goes through
// the controller, and the month at the top is reported while scrolling.
package com.andexert.calendarlistview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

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
        mController.onCurrentMonth(CalendarUtils.getEnglishMonth(getContext(), month.getYear(), month.getMonthOfYear()), position);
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
            return CalendarUtils.getCountItem();
        }
    }

    /** A month title and its grid of days, seven to a row. */
    private final class MonthView extends View {
        private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float mDensity;
        private List<DateDay> mDays;
        private int mYear;
        private int mMonth;

        MonthView(Context context) {
            super(context);
            mDensity = context.getResources().getDisplayMetrics().density;
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setTextSize(14 * mDensity);
            mSelectedPaint.setColor(0xFFFF6F91);
        }

        void bind(int year, int month) {
            mYear = year;
            mMonth = month;
            mDays = CalendarUtils.getDayList(month, year);
            requestLayout();
            invalidate();
        }

        private float titleHeight() { return 40 * mDensity; }
        private float rowHeight() { return 44 * mDensity; }

        private int rows() {
            return mDays == null ? 0 : (mDays.size() + 6) / 7;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (titleHeight() + rows() * rowHeight()));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (mDays == null) return;
            mTextPaint.setColor(Color.BLACK);
            canvas.drawText(CalendarUtils.getEnglishMonth(getContext(), mYear, mMonth), getWidth() / 2f,
                    titleHeight() * 0.7f, mTextPaint);
            float cell = getWidth() / 7f;
            for (int i = 0; i < mDays.size(); i++) {
                DateDay day = mDays.get(i);
                float cx = (i % 7) * cell + cell / 2;
                float cy = titleHeight() + (i / 7) * rowHeight() + rowHeight() / 2;
                if (day.getMonth() != mMonth) continue;
                if (isDaySelected(day)) canvas.drawCircle(cx, cy, Math.min(cell, rowHeight()) * 0.4f, mSelectedPaint);
                canvas.drawText(String.valueOf(day.getDay()), cx, cy + mTextPaint.getTextSize() / 3, mTextPaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
            if (event.getAction() == MotionEvent.ACTION_UP && mDays != null) {
                int col = (int) (event.getX() / (getWidth() / 7f));
                int row = (int) ((event.getY() - titleHeight()) / rowHeight());
                int index = row * 7 + col;
                if (event.getY() >= titleHeight() && index >= 0 && index < mDays.size()
                        && mDays.get(index).getMonth() == mMonth) {
                    onDayClicked(mDays.get(index));
                }
                return true;
            }
            return super.onTouchEvent(event);
        }
    }
}
