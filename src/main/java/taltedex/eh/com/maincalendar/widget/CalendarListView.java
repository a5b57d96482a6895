/*
 * Vertical RecyclerView showing one month per item over a date range kept as static state in
 * CalendarUtils. The constructor picks that range from the cycle list, computes the current
 * month's one-based position and installs a MonthAdapter without a listener, which
 * setOnCalendarListener later replaces. setScrollToPosition pins a month to the top, finishing in
 * the scroll listener when the target starts off screen, and each scroll reports the title and
 * index of the first visible month.
 */
package taltedex.eh.com.maincalendar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;
import java.util.List;

import org.joda.time.LocalDateTime;

import taltedex.eh.com.datalibrary.alg.util.AlgInfoUtil;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.maincalendar.R_2;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class CalendarListView extends RecyclerView {
    private OnCalendarListener onCalendarListener;
    private MonthAdapter monthAdapter;
    private TypedArray typedArray;
    private LinearLayoutManager layoutManager;
    /**
     * move and mIndex hand a pending alignment from setScrollToPosition to the next onScrolled
     * call.
     */
    private boolean move = false;
    private int mIndex, todayPosition;
    private Context context;

    public CalendarListView(Context context) {
        this(context, null);
    }

    public int getTodayPosition() {
        return todayPosition;
    }

    public String getTodayTime() {
        String todayTime = null;
        if (monthAdapter != null) {
            todayTime = monthAdapter.getTodayTime();
        }
        return todayTime;
    }

    /**
     * Call after the range or the current day changes: it recomputes todayPosition and the
     * adapter's cached first month, which setMinDate and setMaxDate leave untouched, then redraws
     * every month.
     */
    public void notifyDataChanged() {
        LocalDateTime lastMinDateOfWeek = CalendarUtils.getLastDateOfWeek(CalendarUtils.minDate);
        LocalDateTime lastNowDateOfWeek = CalendarUtils.getLastDateOfWeek(LocalDateTime.now());
        todayPosition = (lastNowDateOfWeek.getMonthOfYear() - lastMinDateOfWeek.getMonthOfYear() + 1) + ((lastNowDateOfWeek.getYear() - lastMinDateOfWeek.getYear()) * 12);
        monthAdapter.setTodayTime();
        monthAdapter.notifyDataSetChanged();
    }

    /**
     * todayPosition is one-based, so one is subtracted to get the adapter index.
     */
    public void scrollToday() {
        setScrollToPosition(getTodayPosition() - 1);
    }

    public void setMaxDate(LocalDateTime maxDate) {
        CalendarUtils.setMaxDate(maxDate);
    }

    public void setMinDate(LocalDateTime minDate) {
        CalendarUtils.setMinDate(minDate);
    }

    /**
     * Builds a new adapter, dropping any pregnancy list or tapped day held by the old one, so
     * setPregnancy must follow this call.
     */
    public void setOnCalendarListener(OnCalendarListener onCalendarListener) {
        this.onCalendarListener = onCalendarListener;
        monthAdapter = new MonthAdapter(context, onCalendarListener, typedArray);
        setAdapter(monthAdapter);
    }

    public void setPregnancy(List<PregnancyInfo> pregnancyInfoList) {
        monthAdapter.setPregnancy(pregnancyInfoList);
    }

    /**
     * Three cases: a target at or above the first visible item is placed at the top by
     * scrollToPosition; a visible one is scrolled by its child's top offset so it lands at the
     * top; one below the screen only comes into view at the bottom, so move is set for onScrolled
     * to finish the alignment.
     */
    public void setScrollToPosition(int position) {
        mIndex = position;
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        if (position <= firstItem) {
            scrollToPosition(position);
        } else if (position <= lastItem) {
            int top = getChildAt(position - firstItem).getTop();
            scrollBy(0, top);
        } else {
            scrollToPosition(position);
            move = true;
        }
    }

    public CalendarListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        typedArray = context.obtainStyledAttributes(attrs, R_2.styleable.CalendarListView);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        layoutManager = new LinearLayoutManager(context);
        setLayoutManager(layoutManager);
        LocalDateTime now = LocalDateTime.now();
        List<AlgCycle> algCycleList = AlgInfoUtil.getAlgCycleList();
        // The minimum is the first of the month of the earlier of the first cycle's confirmed
        // period start and one year back; the maximum is the later of the last cycle's end and one
        // year ahead, with its day unchanged.
        if (algCycleList != null && algCycleList.size() > 0) {
            String cyc_menstruation_start_first = algCycleList.get(0).getCyc_menstruation_start_confirm();
            String cyc_end_last = algCycleList.get(algCycleList.size() - 1).getCyc_end();

            LocalDateTime min = LocalDateTime.fromDateFields(new Date(DateUtil.stringDateToLong(cyc_menstruation_start_first)));
            LocalDateTime max = LocalDateTime.fromDateFields(new Date(DateUtil.stringDateToLong(cyc_end_last)));
            if (min.toDate().getTime() < now.plusYears(-1).toDate().getTime()) {
                setMinDate(min.plusDays(-min.getDayOfMonth() + 1));
            } else {
                setMinDate(now.plusYears(-1).plusDays(-now.getDayOfMonth() + 1));
            }
            if (max.toDate().getTime() > now.plusYears(1).toDate().getTime()) {
                setMaxDate(max);
            } else {
                setMaxDate(now.plusYears(1));
            }
        } else {
            setMinDate(now.plusYears(-1).plusDays(-now.getDayOfMonth() + 1));
            setMaxDate(now.plusYears(1));
        }
        AppLog.d("minDate:" + CalendarUtils.minDate.getYear() + " maxDate:" + CalendarUtils.maxDate.getYear());
        LocalDateTime lastMinDateOfWeek = CalendarUtils.getLastDateOfWeek(CalendarUtils.minDate);
        LocalDateTime lastNowDateOfWeek = CalendarUtils.getLastDateOfWeek(LocalDateTime.now());
        // Both dates move to the Saturday ending their week before months are counted: a minimum
        // in month 3 and today in month 3 a year later give (3 - 3 + 1) + 12 = 13.
        todayPosition = (lastNowDateOfWeek.getMonthOfYear() - lastMinDateOfWeek.getMonthOfYear() + 1) + ((lastNowDateOfWeek.getYear() - lastMinDateOfWeek.getYear()) * 12);
        // No listener yet, so day taps are not reported until setOnCalendarListener swaps
        // adapters.
        monthAdapter = new MonthAdapter(context, typedArray);
        setAdapter(monthAdapter);
        addOnScrollListener(new MyOnScrollListener());
    }

    private class MyOnScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (move) {
                // Cleared before scrollBy, whose own onScrolled call would otherwise repeat the
                // alignment; the range check skips it when the target child is not laid out.
                move = false;
                int n = mIndex - layoutManager.findFirstVisibleItemPosition();
                if (0 <= n && n < getChildCount()) {
                    int top = getChildAt(n).getTop();
                    scrollBy(0, top);
                }
            }
            int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
            if (onCalendarListener != null) {
                onCalendarListener.onScrollItem(CalendarUtils.getTitle(context, firstItemPosition), firstItemPosition);
            }
        }
    }

}
