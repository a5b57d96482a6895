/*
 * Shows a scrollable list of month calendars where the user marks period days. The calendar bounds
 * run from the first day of the month a year back to a year ahead. Each month row binds a
 * CalendarView whose intercept check reads MemData.periodDateStatusMap and whose multi-select
 * callback updates the shared mSelectedDays map through PeriodModel. After each change the
 * selection is sorted and copied into ProfileApp.registerDaysList, its first range is saved as
 * preferences, the average range length is kept in periodLen, and the registered listener is told
 * whether anything is selected. A later call to next() publishes that average and the number of
 * ranges.
 */
package taltedex.eh.com.profile.view.signup;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarUtil;
import com.haibin.calendarview.CalendarView;
import com.taltedex.taltedex.common.biz.utils.CommonDateUtil;
import com.taltedex.taltedex.common.biz.utils.EngagementTagUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDateTime;

import taltedex.eh.com.datalibrary.entity.DateDay;
import taltedex.eh.com.datalibrary.entity.SelectedDays;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.DateState;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.profile.ProfileApp;
import taltedex.eh.com.profile.ProfileResourceIds;
import taltedex.eh.com.profile.model.PeriodModel;
import taltedex.eh.com.utillibrary.log.AppLog;

/**
 * @Descibe 经期日历页面
 */

public class LogPeriodFragment extends Fragment implements CalendarView.OnCalendarInterceptListener {


    private RecyclerView rvCalendar;

    private CalendarAdapter calendarAdapter;
    /**
     * Current selection, shared by all month rows; each click replaces the whole map with the one
     * PeriodModel returns.
     */
    private Map<String, SelectedDays> mSelectedDays = new HashMap<>();
    private PeriodModel periodModel = new PeriodModel();
    /**
     * Integer mean length in days of the selected ranges; stays 0 until the first non-empty
     * selection.
     */
    private int periodLen;
    /**
     * Must be set before the first day is tapped, since onDateRangeSelectedList calls it without a
     * null check.
     */
    private OnDateSelectedListener listener;


    /**
     * Replaces a null map with an empty one, then applies the same per-day update as
     * getSelectedDayList.
     */
    private Map<String, SelectedDays> getSelectedDayByClickList(Map<String, SelectedDays> selectedDays, DateDay todayOrClickDateDay) {
        Log.i("myMonth", "点了没 dateDay " + todayOrClickDateDay.getStringDate());

        AppLog.i("clickDateDay: " + todayOrClickDateDay.getStringDate());

        if (selectedDays == null) {
            selectedDays = new HashMap<>();
        }
        return getSelectedDayList(selectedDays, todayOrClickDateDay);
    }

    /**
     * Delegates to a new PeriodModel rather than the periodModel field; callers keep the returned
     * map instead of the one they passed in.
     */
    private Map<String, SelectedDays> getSelectedDayList(Map<String, SelectedDays> selectedDays, DateDay todayOrClickDateDay) {
        return new PeriodModel().getSelectedDayList(selectedDays, todayOrClickDateDay);
    }

    /**
     * Told after each selection change whether at least one range remains selected.
     */
    public interface OnDateSelectedListener {
        void onDateUnselected();

        void onDateSelected();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ProfileResourceIds.layout.profile_fragment_log_period, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each view creation starts with an empty state map, so states from before don't reach
        // onCalendarIntercept.
        MemData.periodDateStatusMap = new HashMap<>();
        init();
    }


    private void init() {
        LocalDateTime now = LocalDateTime.now();
        // Steps back one year, then back (day of month − 1) days to land on day 1; for example, on
        // the 17th it subtracts 16 days.
        LocalDateTime minDate = now.plusYears(-1).plusDays(-now.getDayOfMonth() + 1);
        LocalDateTime maxDate = now.plusYears(1);

        // Bounds must be stored before initViews, which reads the minimum back from CalendarUtils.
        CalendarUtils.setMinDate(minDate);
        CalendarUtils.setMaxDate(maxDate);
        initViews();
    }

    private void initViews() {
        LocalDateTime minDate = CalendarUtils.getMinDate();
        LocalDateTime localDateTime = LocalDateTime.now();
        // Months from the minimum date to now, used as the adapter position of the current month;
        // month 5 against month 5 of the previous year gives 5 − 5 + 1 × 12 = 12.
        int position = localDateTime.getMonthOfYear() -
                minDate.getMonthOfYear() +
                (localDateTime.getYear() - minDate.getYear()) * 12;

        rvCalendar = getView().findViewById(ProfileResourceIds.id.rv_calendar);
        // Positions count months from the year and month of getLastDateOfWeek applied to the
        // minimum date.
        calendarAdapter = new CalendarAdapter(CalendarUtils.getLastDateOfWeek(CalendarUtils.getMinDate()).getYear(),
                CalendarUtils.getLastDateOfWeek(CalendarUtils.getMinDate()).getMonthOfYear());
        rvCalendar.setAdapter(calendarAdapter);
        rvCalendar.scrollToPosition(position);
    }

    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {
    }

    /**
     * Returning true makes the CalendarView intercept the day so it can't be picked; the answer
     * depends on whether the day is after today and on its entry in MemData.periodDateStatusMap,
     * keyed by the day's string date.
     */
    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        DateDay dateDay = new DateDay(calendar.getTimeInMillis());
        DateDay today = new DateDay();
        boolean isFutureDay = dateDay.after(today);
        if (!isFutureDay) {
            Map<String, DateState> periodDateStatusMap = MemData.periodDateStatusMap;
            String status = "";
            if (periodDateStatusMap != null) {
                DateState dateState = periodDateStatusMap.get(dateDay.getStringDate());
                if (dateState != null) {
                    status = dateState.getState();
                }
            }
            // A past or current day is intercepted only when its state is "yq"; the "brq"/"tlq"
            // branch, every other state and a missing entry (status stays "") all return false.
            if (!"yq".equals(status)) {
                if (!"brq".equals(status) && !"tlq".equals(status)) {
                    return false;
                }
                DateState dateState = MemData.periodDateStatusMap.get(dateDay.getStringDate());
                if (dateState != null && !"yq".equals(dateState.getState())) {
                    return false;
                }
            }
            return true;
        } else {
            // A future day is intercepted when there is no map or no entry for it.
            Map<String, DateState> periodDateStatusMap = MemData.periodDateStatusMap;
            if (periodDateStatusMap == null) {
                return true;
            }
            DateState dateState = periodDateStatusMap.get(dateDay.getStringDate());
            if (dateState == null) {
                return true;
            }
            String state = dateState.getState();
            boolean isClick = dateState.isClick();
            boolean isForecast = dateState.isForecast();
            // Otherwise it is intercepted unless all three hold: state "yjq", clicked, not a
            // forecast; a clicked "yjq" day with isForecast false returns false and stays
            // selectable.
            return !"yjq".equals(state) || !isClick || isForecast;
        }
    }

    /**
     * Each position is one month counted onward from firstYear/firstMonth; the item count comes
     * from CalendarUtils.getCountItem.
     */
    public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.ViewHolder> {

        private int firstYear;
        private int firstMonth;

        public CalendarAdapter(int firstYear, int firstMonth) {
            this.firstYear = firstYear;
            this.firstMonth = firstMonth;
        }

        @NonNull
        @Override
        public CalendarAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(ProfileResourceIds.layout.item_edit_period_month,
                            parent, false);
            return new CalendarAdapter.ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull LogPeriodFragment.CalendarAdapter.ViewHolder holder, int position) {
            holder.loadData(position);
        }

        @Override
        public int getItemCount() {
            return CalendarUtils.getCountItem();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            private CalendarView calendarView;
            private TextView tvYear;
            private TextView tvMonth;

            private int mYear;
            private int mMonth;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                calendarView = itemView.findViewById(ProfileResourceIds.id.calendar_view);
                tvYear = itemView.findViewById(ProfileResourceIds.id.tv_year);
                tvMonth = itemView.findViewById(ProfileResourceIds.id.tv_month);
            }

            public void loadData(int position) {

                // Turns the position into a 1-based month and year: with firstMonth 5, position 7
                // gives (5 + 7) % 12 = 0, so month 12 of firstYear, and position 8 gives month 1
                // of firstYear + 12 / 12 = firstYear + 1.
                mMonth = (firstMonth + position) % 12 == 0 ? 12 : (firstMonth + position) % 12;
                mYear = firstYear + (firstMonth + position - 1) / 12;
                tvYear.setText(mYear + "");
                // getMonthFull takes a 0-based month, hence mMonth − 1.
                tvMonth.setText(CommonDateUtil.getMonthFull(itemView.getContext(), mMonth - 1));

                // Holders are recycled, so the previous binding's listeners are detached before
                // the view is set up for the new month.
                calendarView.setOnCalendarSelectListener(null);
                calendarView.setOnCalendarInterceptListener(null);
                // 这里加了一个setOnCalendarInterceptListener（）函数用于禁止点击
                int count = CalendarUtil.getMonthDaysCount(mYear, mMonth);

                if (calendarView.getMonthViewPager() != null) {
                    calendarView.getMonthViewPager().updateMonthViewHeight(mYear, mMonth);
                }
                // Limits the selectable range to day 1 through the last day of this month.
                calendarView.setRange(mYear, mMonth, 1, mYear, mMonth, count);

                // The fragment itself supplies the intercept rule through onCalendarIntercept.
                calendarView.setOnCalendarInterceptListener(LogPeriodFragment.this);

                calendarView.setOnCalendarMultiSelectListener(new CalendarView.OnCalendarMultiSelectListener() {
                    @Override
                    public void onCalendarMultiSelect(Calendar calendar, int currentSelectCount, int totalCount) {
                        // Locks on the adapter class so updates to the shared mSelectedDays from
                        // different month views run one at a time.
                        synchronized (CalendarAdapter.class) {
                            // Reads the holder's current mYear/mMonth, which change on rebinding;
                            // a day outside that month is ignored.
                            if (calendar.getYear() != mYear || calendar.getMonth() != mMonth) {
                                return;
                            }
                            long timeMills = calendar.getTimeInMillis();
                            DateDay clickDateDay = new DateDay(timeMills);
                            DateDay todayDateDay = new DateDay();
                            // Applies the click to the selection, publishes the derived values,
                            // then rebinds every month row so all of them show the new map.
                            mSelectedDays = querySelectDay(mSelectedDays, clickDateDay, todayDateDay);
                            onDateRangeSelectedList(mSelectedDays);
                            calendarAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onMultiSelectOutOfSize(Calendar calendar, int maxSize) {
                    }

                    @Override
                    public void onCalendarMultiSelectOutOfRange(Calendar calendar) {
                    }
                });
            }
        }
    }

    private void onDateRangeSelectedList(Map<String, SelectedDays> selectedDays) {
        // An empty or null map only calls onDateUnselected, leaving registerDaysList and periodLen
        // as they were.
        if (selectedDays != null && selectedDays.size() > 0) {
            if (ProfileApp.registerDaysList != null && ProfileApp.registerDaysList.size() > 0) {
                // 重新添加
                ProfileApp.registerDaysList.clear();
            }
            // Sorted before list.get(0) is read, so the preferences below describe the first range
            // in PeriodModel's sort order.
            selectedDays = periodModel.sortMap(selectedDays);
            // 经期天数
            int days = 0;
            List<SelectedDays> list = new ArrayList<>();
            for (SelectedDays selectedDay : selectedDays.values()) {
                AppLog.i("选中的日期 " + selectedDay);
                list.add(selectedDay);
                // 经期天数计算
                DateDay first = selectedDay.getFirst();
                DateDay last = selectedDay.getLast();
                // Inclusive length of one range: elapsed milliseconds over one day, rounded, plus
                // 1; first and last 4 days apart count 5, and rounding turns a 23-hour gap into 1
                // day, counted as 2.
                long diffDays = Math.round(Math.abs(last.getTimeMills() - first.getTimeMills()) / (24d * 60 * 60 * 1000)) + 1;
                days += diffDays;
            }
            ProfileApp.registerDaysList = list;
            // Stored in seconds, not milliseconds.
            DataManager.saveUserPref(getContext(), "firstPS", list.get(0).getFirst().getTimeMills() / 1000);
            DataManager.saveUserPref(getContext(), "firstEndPS", list.get(0).getLast().getTimeMills() / 1000);
            //计算出平均天数
            periodLen = days / selectedDays.size();
            Log.i("myMonth", "平均长度periodLen =  " + periodLen);

            listener.onDateSelected();
        } else listener.onDateUnselected();

    }

    /**
     * A click on today or later that falls inside an existing range, bounds included, sends every
     * day from the click to that range's last day through removeSelectDay; any other click,
     * including any past day, goes to getSelectedDayList as a single-day update.
     */
    private Map<String, SelectedDays> querySelectDay(Map<String, SelectedDays> selectedDays, DateDay clickDateDay, DateDay todayDateDay) {
        if (clickDateDay.getTimeMills() >= todayDateDay.getTimeMills()) {
            AppLog.d("点击了今天或今天以后: " + clickDateDay);
            if (selectedDays != null && selectedDays.size() > 0) {
                long currentTimestamp = clickDateDay.getTimeMills();
                for (SelectedDays selectedDay : selectedDays.values()) {
                    long lastTimeStamp = selectedDay.getLast().getTimeMills();
                    long firstTimeStamp = selectedDay.getFirst().getTimeMills();
                    if (currentTimestamp < firstTimeStamp) {
                        continue;
                    }
                    if (lastTimeStamp < currentTimestamp) {
                        continue;
                    }
                    AppLog.d("今天是选中的: " + selectedDay);
                    // Only the first range that contains the click is handled.
                    return removeSelectDay(selectedDays, clickDateDay, selectedDay.getLast());
                }
            }
        }
        return getSelectedDayList(selectedDays, clickDateDay);
    }

    /**
     * Recursively applies the per-day update to each day from clickDateDay through endDateDay
     * inclusive, one stack frame per day; clicking day 3 of a range ending on day 5 updates days
     * 3, 4 and 5, and a start after the end returns the map unchanged.
     */
    private Map<String, SelectedDays> removeSelectDay(Map<String, SelectedDays> selectedDays, DateDay clickDateDay, DateDay endDateDay) {
        AppLog.d("移除:" + clickDateDay);
        if (clickDateDay.getTimeMills() > endDateDay.getTimeMills()) {
            return selectedDays;
        }
        selectedDays = getSelectedDayList(selectedDays, clickDateDay);
        DateDay nextDateDay = clickDateDay.plusDay(1);
        if (nextDateDay.getTimeMills() <= endDateDay.getTimeMills()) {
            return removeSelectDay(selectedDays, nextDateDay, endDateDay);
        }
        return selectedDays;
    }


    /**
     * Publishes the averaged length to MemData, the "firstPSLen" preference and the avgPeriodLen
     * tag, plus the range count from ProfileApp.registerDaysList, which must already be set, as a
     * non-empty selection does.
     */
    public void next() {
        MemData.periodLen = periodLen;
        DataManager.saveUserPref(getContext(), "firstPSLen", periodLen);
        EngagementTagUtils.INSTANCE.addTag("avgPeriodLen", periodLen);
        EngagementTagUtils.INSTANCE.addTag("periodCount", ProfileApp.registerDaysList.size());
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }
}
