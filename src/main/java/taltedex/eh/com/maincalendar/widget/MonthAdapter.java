/*
 * Adapter giving one MonthSingleView per month of the CalendarUtils range, with the item count
 * read from CalendarUtils on each call. Each bind turns the position into a month and year counted
 * from the month of the Saturday ending minDate's week, and passes that, the tapped day and the
 * pregnancy list to the view. Views report taps back through onDayClick, which records the day and
 * rebinds every month.
 */
package taltedex.eh.com.maincalendar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.entity.DateDay;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class MonthAdapter extends RecyclerView.Adapter<MonthAdapter.MonthViewHolder>
        implements OnDayClickListener {
    private TypedArray typedArray;
    private static final int MONTHS_IN_YEAR = 12;
    private Context context;
    private OnCalendarListener onCalendarListener;
    private List<PregnancyInfo> pregnancyInfoList;
    private DateDay clickDateDay;
    private String todayTime;
    /**
     * Cached by setTodayTime; a later change to CalendarUtils.minDate is not seen until it runs
     * again.
     */
    private int firstMonth, firstYear;

    public MonthAdapter(Context context, TypedArray typedArray) {
        this.typedArray = typedArray;
        this.context = context;
        setTodayTime();
    }

    @Override
    public int getItemCount() {
        return CalendarUtils.getCountItem();
    }

    public String getTodayTime() {
        return todayTime;
    }

    @Override
    public void onDayClick(DateDay dateDay) {
        if (onCalendarListener != null) {
            clickDateDay = dateDay;
            onCalendarListener.onClickDate(dateDay);
        }
        notifyDataSetChanged();
    }

    /**
     * Applied at the next bind; no redraw is requested here.
     */
    public void setPregnancy(List<PregnancyInfo> pregnancyInfoList) {
        this.pregnancyInfoList = pregnancyInfoList;
    }

    public void setTodayTime() {
        todayTime = DateUtil.getYYMMDDStr(new Date());
        firstMonth = CalendarUtils.getLastDateOfWeek(CalendarUtils.minDate).getMonthOfYear();
        firstYear = CalendarUtils.getLastDateOfWeek(CalendarUtils.minDate).getYear();
    }

    @Override
    public void onBindViewHolder(MonthViewHolder holder, int position) {
        // Position 0 is firstMonth; with firstMonth 11, position 3 gives 14, so month 2 and year
        // firstYear + 13 / 12 = firstYear + 1.
        int month = (firstMonth + position) % MONTHS_IN_YEAR == 0 ? MONTHS_IN_YEAR
                : ((firstMonth + position) % MONTHS_IN_YEAR);
        int year = firstYear + (firstMonth + position - 1) / MONTHS_IN_YEAR;
        MonthSingleView v = holder.monthView;
        HashMap<String, Integer> drawingConfig = new HashMap<String, Integer>();
        v.reuse();
        drawingConfig.put("month", month);
        drawingConfig.put("year", year);
        // Without a tapped day the begin keys are absent from the map.
        if (null != clickDateDay) {
            drawingConfig.put("beginYear", clickDateDay.getYear());
            drawingConfig.put("beginMonth", clickDateDay.getMonth() + 1);
            drawingConfig.put("beginDay", clickDateDay.getDay());
        }
        v.setMonthParams(drawingConfig);
        v.setPregnancy(pregnancyInfoList);
        v.invalidate();
    }

    @Override
    public MonthViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MonthSingleView v = new MonthSingleView(context, typedArray);
        return new MonthViewHolder(v, this);
    }

    public MonthAdapter(Context context, OnCalendarListener onCalendarListener, TypedArray typedArray) {
        this.typedArray = typedArray;
        this.context = context;
        this.onCalendarListener = onCalendarListener;
        setTodayTime();
    }

    static class MonthViewHolder extends RecyclerView.ViewHolder {

        MonthSingleView monthView;

        /**
         * Each holder forwards its view's day taps to the listener passed in, which is this
         * adapter for every holder created in onCreateViewHolder.
         */
        public MonthViewHolder(View itemView, OnDayClickListener onDayClickListener) {
            super(itemView);
            monthView = (MonthSingleView) itemView;
            monthView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            monthView.setClickable(true);
            monthView.setOnDayClickListener(onDayClickListener);
        }
    }
}
