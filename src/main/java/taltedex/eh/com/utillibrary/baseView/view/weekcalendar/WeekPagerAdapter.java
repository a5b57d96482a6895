/*
 * Supplies a ViewPager with one page per week between two dates, each page a seven-column row
 * inflated from util_week_cell that shows the day of month and, below it, an optional cycle-day
 * label. instantiateItem works out the page's seven dates from minWeekDate, sets each label's
 * visibility from the pregnancy intervals and its text from the allDayStates map, then wires click
 * listeners that report the chosen date to the owning UtilWeekCalendarView and restyle the row.
 * The refresh methods store new state and call notifyDataSetChanged, which arms mChildCount and
 * isFirstInit. getItemPosition then forces attached pages to be rebuilt, and the next built page
 * highlights the weekday of dateTime. Shared state lives in fields, so a page reads the current
 * map, list and date when it is built.
 */
package taltedex.eh.com.utillibrary.baseView.view.weekcalendar;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDateTime;
import org.joda.time.Weeks;

import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class WeekPagerAdapter extends PagerAdapter {

    /**
     * Set at construction and by notifyDataSetChanged, and cleared by the next instantiateItem
     * call, so only that one page gets the default highlight of dateTime's weekday.
     */
    private boolean isFirstInit = true;
    private UtilWeekCalendarView weekCalendarView;
    /**
     * minWeekDate is the first day of page 0, and each page starts a multiple of seven days after
     * it, keeping its time of day.
     */
    private LocalDateTime minWeekDate, maxWeekDate;
    /**
     * Cycle data keyed by DateUtil.getDate12 strings; refreshAllDayStates replaces the reference,
     * and the map is read again on every page build.
     */
    private Map<String, DayUnitDSOutput> allDayStates = new HashMap<>();
    /**
     * Sizes are applied in sp through COMPLEX_UNIT_SP, colours are colour ints passed to
     * setTextColor, and weekCounts is the page count fixed in the constructor.
     */
    private int mNormalTextSize, mSelectTextSize, weekCounts, mNormalTextColor, mSelectTextColor;
    private Typeface mSelectTypeface;
    private Context context;
    /**
     * Both are reassigned by every instantiateItem call, so they describe only the most recently
     * built page; earlier pages keep their own views through their listener closures.
     */
    private ArrayList<LocalDateTime> dateInWeekArray;
    /**
     * Date whose weekday gets the default highlight; it starts as now and is replaced by
     * selectDayStaus.
     */
    private LocalDateTime dateTime;
    /**
     * Intervals during which the cycle-day label is hidden; it is null until setPregnancy runs,
     * and getDayCDShow treats null as no intervals.
     */
    private List<UtilWeekCalendarView.PregnancyInfo> pregnancyInfoList;
    private TextView[] textViewArray;

    /**
     * Number of upcoming getItemPosition calls that must still answer POSITION_NONE after a data
     * change.
     */
    private int mChildCount = 0;

    public WeekPagerAdapter(UtilWeekCalendarView weekCalendarView, Context context, LocalDateTime minWeekDate, LocalDateTime maxWeekDate, int mNormalTextSize, int mNormalTextColor, int mSelectTextSize,
                            int mSelectTextColor, Typeface mSelectTypeface, Map<String, DayUnitDSOutput> allDayStates) {
        this.mNormalTextSize = mNormalTextSize;
        this.mNormalTextColor = mNormalTextColor;
        this.mSelectTextSize = mSelectTextSize;
        this.mSelectTextColor = mSelectTextColor;
        this.mSelectTypeface = mSelectTypeface;
        this.allDayStates = allDayStates;
        this.weekCalendarView = weekCalendarView;

        this.context = context;
        this.minWeekDate = minWeekDate;
        this.maxWeekDate = maxWeekDate;
        // weeksBetween counts whole weeks only, so the +1 gives a partial trailing week its own
        // page: a maximum 10 weeks and 3 days after the minimum gives 10, so 11 pages; equal dates
        // give one page.
        weekCounts = Weeks.weeksBetween(minWeekDate, maxWeekDate).getWeeks() + 1;
        // Default highlight target until selectDayStaus supplies another date.
        dateTime = LocalDateTime.now();
    }

    /**
     * 判断有无显示cd
     */
    private boolean getDayCDShow(Date date) {

        // Returns false as soon as one non-null interval contains the date; returns true for a
        // null or empty list, all-null entries, or no match.
        if (pregnancyInfoList != null && pregnancyInfoList.size() > 0) {
            for (int i = 0; i < pregnancyInfoList.size(); i++) {
                UtilWeekCalendarView.PregnancyInfo pregnancyInfo = pregnancyInfoList.get(i);
                if (pregnancyInfo != null) {

                    // Both interval ends are in seconds and are scaled by 1000L to compare with
                    // epoch milliseconds, with inclusive bounds; the long literal keeps the
                    // multiplication in long arithmetic.
                    if (date.getTime() <= pregnancyInfo.getState_datetime() * 1000L && date.getTime() >= pregnancyInfo.getLast_menstrual_period_datetime() * 1000L) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public int getCount() {
        // One page per week in the range computed in the constructor.
        return weekCounts;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        // Each page is keyed by its root view, because instantiateItem returns the inflated view
        // itself.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // After notifyDataSetChanged sets mChildCount to the page count, each query answers
        // POSITION_NONE and decrements the count, so ViewPager destroys and re-instantiates those
        // pages with the new states, intervals or date; once the count reaches zero,
        // PagerAdapter's default POSITION_UNCHANGED keeps pages.
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }


    /**
     * Converts the page index and the 0 to 6 column index into a date and hands the column and the
     * date to the calendar view; week 2, day 3 gives minWeekDate plus 14 plus 3, so 17 days later.
     */
    private void showToast(int week, int day) {
        LocalDateTime selectTime = minWeekDate.plusDays(week * 7).plusDays(day);
        // Only the column index goes to setSelectBgLP; setSelectedDate receives the full date.
        weekCalendarView.setSelectBgLP(day);
        weekCalendarView.setSelectedDate(selectTime);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // attachToRoot is false so the view can be returned as the page key and added to the
        // container explicitly at the end.
        final View itemView = LayoutInflater.from(context).inflate(R.layout.util_week_cell, container, false);

        // Day-of-month cells in column order 0 to 6; dates, listeners and the default highlight
        // use this same order.
        final TextView sunTxt = itemView.findViewById(R.id.sun_txt);
        final TextView monTxt = itemView.findViewById(R.id.mon_txt);
        final TextView tueTxt = itemView.findViewById(R.id.tue_txt);
        final TextView wenTxt = itemView.findViewById(R.id.wen_txt);
        final TextView thuTxt = itemView.findViewById(R.id.thu_txt);
        final TextView friTxt = itemView.findViewById(R.id.fri_txt);
        final TextView satTxt = itemView.findViewById(R.id.sat_txt);

        // Cycle-day labels in the same column order as the day cells above.
        final TextView sunCd = itemView.findViewById(R.id.sun_cd);
        final TextView monCd = itemView.findViewById(R.id.mon_cd);
        final TextView tueCd = itemView.findViewById(R.id.tue_cd);
        final TextView wenCd = itemView.findViewById(R.id.wen_cd);
        final TextView thuCd = itemView.findViewById(R.id.thu_cd);
        final TextView friCd = itemView.findViewById(R.id.fri_cd);
        final TextView satCd = itemView.findViewById(R.id.sat_cd);

        textViewArray = new TextView[]{sunTxt, monTxt, tueTxt, wenTxt, thuTxt, friTxt, satTxt};
        dateInWeekArray = new ArrayList<>();
        // Page n begins 7n days after minWeekDate with the same time of day, so page 3 starts 21
        // days after it.
        final LocalDateTime dateInWeekFirstDay = minWeekDate.plusDays(position * 7);

        dateInWeekArray.clear();
        // Column m gets the start plus m days, so the seven dates are consecutive.
        for (int m = 0; m < 7; ++m) {
            LocalDateTime plusDay = dateInWeekFirstDay.plusDays(m);
            dateInWeekArray.add(plusDay);
        }

        // toDate converts each local date-time in the default time zone before it is tested
        // against the pregnancy intervals.
        boolean dayCDShow0 = getDayCDShow(dateInWeekArray.get(0).toDate());
        boolean dayCDShow1 = getDayCDShow(dateInWeekArray.get(1).toDate());
        boolean dayCDShow2 = getDayCDShow(dateInWeekArray.get(2).toDate());
        boolean dayCDShow3 = getDayCDShow(dateInWeekArray.get(3).toDate());
        boolean dayCDShow4 = getDayCDShow(dateInWeekArray.get(4).toDate());
        boolean dayCDShow5 = getDayCDShow(dateInWeekArray.get(5).toDate());
        boolean dayCDShow6 = getDayCDShow(dateInWeekArray.get(6).toDate());

        // A hidden label uses GONE, so it takes no space in the cell.
        sunCd.setVisibility(dayCDShow0 ? View.VISIBLE : View.GONE);
        monCd.setVisibility(dayCDShow1 ? View.VISIBLE : View.GONE);
        tueCd.setVisibility(dayCDShow2 ? View.VISIBLE : View.GONE);
        wenCd.setVisibility(dayCDShow3 ? View.VISIBLE : View.GONE);
        thuCd.setVisibility(dayCDShow4 ? View.VISIBLE : View.GONE);
        friCd.setVisibility(dayCDShow5 ? View.VISIBLE : View.GONE);
        satCd.setVisibility(dayCDShow6 ? View.VISIBLE : View.GONE);

        // Label text is filled only when the map has entries; with a null or empty map the labels
        // keep the layout's text, and only their visibility was set above.
        if (allDayStates != null && allDayStates.size() > 0) {
            // The lookup key must be formatted exactly like the map's keys, so DateUtil.getDate12
            // is the format both this adapter and the map's builder depend on.
            String dateSun = DateUtil.getDate12(dateInWeekArray.get(0).toDate());
            if (allDayStates.get(dateSun) != null) {
                int cd = allDayStates.get(dateSun).dayOfCycle;

                // A cycle day of zero leaves the label text untouched, so zero means no value;
                // otherwise the text is util_cd, a space and the number, so cycle day 14 ends in
                // 14.
                if (cd != 0) {
                    sunCd.setText(context.getResources().getString(R.string.util_cd) + " " + String.valueOf(cd));
                }
            }

            // The same lookup repeats for columns 1 to 6; a missing key leaves that label's text
            // as the layout set it.
            String dateMon = DateUtil.getDate12(dateInWeekArray.get(1).toDate());
            if (allDayStates.get(dateMon) != null) {
                int cd = allDayStates.get(dateMon).dayOfCycle;

                if (cd != 0) {
                    monCd.setText(context.getResources().getString(R.string.util_cd) + " " + String.valueOf(cd));
                }
            }

            String dateTue = DateUtil.getDate12(dateInWeekArray.get(2).toDate());
            if (allDayStates.get(dateTue) != null) {
                int cd = allDayStates.get(dateTue).dayOfCycle;

                if (cd != 0) {
                    tueCd.setText(context.getResources().getString(R.string.util_cd) + " " + String.valueOf(cd));
                }

            }

            String dateWen = DateUtil.getDate12(dateInWeekArray.get(3).toDate());
            if (allDayStates.get(dateWen) != null) {
                int cd = allDayStates.get(dateWen).dayOfCycle;

                if (cd != 0) {
                    wenCd.setText(context.getResources().getString(R.string.util_cd) + " " + String.valueOf(cd));
                }

            }
            String dateThu = DateUtil.getDate12(dateInWeekArray.get(4).toDate());
            if (allDayStates.get(dateThu) != null) {
                int cd = allDayStates.get(dateThu).dayOfCycle;

                if (cd != 0) {
                    thuCd.setText(context.getResources().getString(R.string.util_cd) + " " + String.valueOf(cd));
                }

            }
            String dateFri = DateUtil.getDate12(dateInWeekArray.get(5).toDate());
            if (allDayStates.get(dateFri) != null) {
                int cd = allDayStates.get(dateFri).dayOfCycle;

                if (cd != 0) {
                    friCd.setText(context.getResources().getString(R.string.util_cd) + " " + String.valueOf(cd));
                }

            }
            String dateSat = DateUtil.getDate12(dateInWeekArray.get(6).toDate());
            if (allDayStates.get(dateSat) != null) {
                int cd = allDayStates.get(dateSat).dayOfCycle;

                if (cd != 0) {
                    satCd.setText(context.getResources().getString(R.string.util_cd) + " " + String.valueOf(cd));
                }


            }

        }

        // Only the day of month is shown, so a week crossing a month boundary reads like 30, 31,
        // 1, 2 with no month marker.
        String sunDay = String.valueOf(dateInWeekArray.get(0).getDayOfMonth());
        String monDay = String.valueOf(dateInWeekArray.get(1).getDayOfMonth());
        String tueDay = String.valueOf(dateInWeekArray.get(2).getDayOfMonth());
        String wenDay = String.valueOf(dateInWeekArray.get(3).getDayOfMonth());
        String thuDay = String.valueOf(dateInWeekArray.get(4).getDayOfMonth());
        String friDay = String.valueOf(dateInWeekArray.get(5).getDayOfMonth());
        String satDay = String.valueOf(dateInWeekArray.get(6).getDayOfMonth());

        sunTxt.setText(sunDay);
        monTxt.setText(monDay);
        tueTxt.setText(tueDay);
        wenTxt.setText(wenDay);
        thuTxt.setText(thuDay);
        friTxt.setText(friDay);
        satTxt.setText(satDay);

        // Every cell starts in the normal colour and size before any highlight is applied.
        sunTxt.setTextColor(mNormalTextColor);
        monTxt.setTextColor(mNormalTextColor);
        tueTxt.setTextColor(mNormalTextColor);
        wenTxt.setTextColor(mNormalTextColor);
        thuTxt.setTextColor(mNormalTextColor);
        friTxt.setTextColor(mNormalTextColor);
        satTxt.setTextColor(mNormalTextColor);

        sunTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalTextSize);
        monTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalTextSize);
        tueTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalTextSize);
        wenTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalTextSize);
        thuTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalTextSize);
        friTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalTextSize);
        satTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalTextSize);

        // Debug trace of each page build under the tag myWeek.
        Log.d("myWeek", "position = " + position);

        // The column is chosen from dateTime's weekday only; the page's own dates are not compared
        // with dateTime.
        if (isFirstInit) {
            //  Default select the current date
            int i = dateTime.getDayOfWeek() % 7;
            if (i == 0) {
                // The default highlight sets colour and typeface but leaves the normal size,
                // unlike a click, which also applies mSelectTextSize.
                sunTxt.setTextColor(mSelectTextColor);
                sunTxt.setTypeface(mSelectTypeface);
            } else if (i == 1) {
                monTxt.setTextColor(mSelectTextColor);
                monTxt.setTypeface(mSelectTypeface);
            } else if (i == 2) {
                tueTxt.setTextColor(mSelectTextColor);
                tueTxt.setTypeface(mSelectTypeface);
            } else if (i == 3) {
                wenTxt.setTextColor(mSelectTextColor);
                wenTxt.setTypeface(mSelectTypeface);
            } else if (i == 4) {
                thuTxt.setTextColor(mSelectTextColor);
                thuTxt.setTypeface(mSelectTypeface);
            } else if (i == 5) {
                friTxt.setTextColor(mSelectTextColor);
                friTxt.setTypeface(mSelectTypeface);
            } else {
                // The only value left here is 6, Saturday.
                satTxt.setTextColor(mSelectTextColor);
                satTxt.setTypeface(mSelectTypeface);
            }

        }

        // Cleared after every page, highlighted or not, so pages built later while swiping stay
        // unhighlighted until the next data change.
        isFirstInit = false;
        // Each listener reports its column through showToast, then restyles only this page's
        // cells: the clicked cell gets the select colour, typeface and size, and the other six
        // return to the normal colour, Typeface.DEFAULT and the normal size.
        sunTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the captured page index, so the date comes from the page this cell
                // belongs to, not from the pager's current item.
                showToast(position, 0);
                sunTxt.setTextColor(mSelectTextColor);
                monTxt.setTextColor(mNormalTextColor);
                tueTxt.setTextColor(mNormalTextColor);
                wenTxt.setTextColor(mNormalTextColor);
                thuTxt.setTextColor(mNormalTextColor);
                friTxt.setTextColor(mNormalTextColor);
                satTxt.setTextColor(mNormalTextColor);
                sunTxt.setTypeface(mSelectTypeface);
                monTxt.setTypeface(Typeface.DEFAULT);
                tueTxt.setTypeface(Typeface.DEFAULT);
                wenTxt.setTypeface(Typeface.DEFAULT);
                thuTxt.setTypeface(Typeface.DEFAULT);
                friTxt.setTypeface(Typeface.DEFAULT);
                satTxt.setTypeface(Typeface.DEFAULT);

                // Size is set for all seven cells, so a previously clicked cell on this page
                // shrinks back to normal.
                sunTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mSelectTextSize);
                monTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalTextSize);
                tueTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalTextSize);
                wenTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalTextSize);
                thuTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalTextSize);
                friTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalTextSize);
                satTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalTextSize);
            }
        });

        // Column 1; only the index passed to showToast and the cell given select styling differ
        // from the other listeners.
        monTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast(position, 1);
                sunTxt.setTextColor(mNormalTextColor);
                monTxt.setTextColor(mSelectTextColor);
                tueTxt.setTextColor(mNormalTextColor);
                wenTxt.setTextColor(mNormalTextColor);
                thuTxt.setTextColor(mNormalTextColor);
                friTxt.setTextColor(mNormalTextColor);
                satTxt.setTextColor(mNormalTextColor);
                sunTxt.setTypeface(Typeface.DEFAULT);
                monTxt.setTypeface(mSelectTypeface);
                tueTxt.setTypeface(Typeface.DEFAULT);
                wenTxt.setTypeface(Typeface.DEFAULT);
                thuTxt.setTypeface(Typeface.DEFAULT);
                friTxt.setTypeface(Typeface.DEFAULT);
                satTxt.setTypeface(Typeface.DEFAULT);

                sunTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalTextSize);
                monTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mSelectTextSize);
                tueTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalTextSize);
                wenTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalTextSize);
                thuTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalTextSize);
                friTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalTextSize);
                satTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalTextSize);
            }
        });

        tueTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast(position, 2);
                sunTxt.setTextColor(mNormalTextColor);
                monTxt.setTextColor(mNormalTextColor);
                tueTxt.setTextColor(mSelectTextColor);
                wenTxt.setTextColor(mNormalTextColor);
                thuTxt.setTextColor(mNormalTextColor);
                friTxt.setTextColor(mNormalTextColor);
                satTxt.setTextColor(mNormalTextColor);
                sunTxt.setTypeface(Typeface.DEFAULT);
                monTxt.setTypeface(Typeface.DEFAULT);
                tueTxt.setTypeface(mSelectTypeface);
                wenTxt.setTypeface(Typeface.DEFAULT);
                thuTxt.setTypeface(Typeface.DEFAULT);
                friTxt.setTypeface(Typeface.DEFAULT);
                satTxt.setTypeface(Typeface.DEFAULT);

                sunTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalTextSize);
                monTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalTextSize);
                tueTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mSelectTextSize);
                wenTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalTextSize);
                thuTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalTextSize);
                friTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalTextSize);
                satTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalTextSize);

            }
        });

        wenTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast(position, 3);
                sunTxt.setTextColor(mNormalTextColor);
                monTxt.setTextColor(mNormalTextColor);
                tueTxt.setTextColor(mNormalTextColor);
                wenTxt.setTextColor(mSelectTextColor);
                thuTxt.setTextColor(mNormalTextColor);
                friTxt.setTextColor(mNormalTextColor);
                satTxt.setTextColor(mNormalTextColor);
                sunTxt.setTypeface(Typeface.DEFAULT);
                monTxt.setTypeface(Typeface.DEFAULT);
                tueTxt.setTypeface(Typeface.DEFAULT);
                wenTxt.setTypeface(mSelectTypeface);
                thuTxt.setTypeface(Typeface.DEFAULT);
                friTxt.setTypeface(Typeface.DEFAULT);
                satTxt.setTypeface(Typeface.DEFAULT);

                sunTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalTextSize);
                monTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalTextSize);
                tueTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalTextSize);
                wenTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mSelectTextSize);
                thuTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalTextSize);
                friTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalTextSize);
                satTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalTextSize);

            }
        });

        thuTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast(position, 4);
                sunTxt.setTextColor(mNormalTextColor);
                monTxt.setTextColor(mNormalTextColor);
                tueTxt.setTextColor(mNormalTextColor);
                wenTxt.setTextColor(mNormalTextColor);
                thuTxt.setTextColor(mSelectTextColor);
                friTxt.setTextColor(mNormalTextColor);
                satTxt.setTextColor(mNormalTextColor);
                sunTxt.setTypeface(Typeface.DEFAULT);
                monTxt.setTypeface(Typeface.DEFAULT);
                tueTxt.setTypeface(Typeface.DEFAULT);
                wenTxt.setTypeface(Typeface.DEFAULT);
                thuTxt.setTypeface(mSelectTypeface);
                friTxt.setTypeface(Typeface.DEFAULT);
                satTxt.setTypeface(Typeface.DEFAULT);

                sunTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalTextSize);
                monTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalTextSize);
                tueTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalTextSize);
                wenTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalTextSize);
                thuTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mSelectTextSize);
                friTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalTextSize);
                satTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalTextSize);

            }
        });

        friTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast(position, 5);
                sunTxt.setTextColor(mNormalTextColor);
                monTxt.setTextColor(mNormalTextColor);
                tueTxt.setTextColor(mNormalTextColor);
                wenTxt.setTextColor(mNormalTextColor);
                thuTxt.setTextColor(mNormalTextColor);
                friTxt.setTextColor(mSelectTextColor);
                satTxt.setTextColor(mNormalTextColor);
                sunTxt.setTypeface(Typeface.DEFAULT);
                monTxt.setTypeface(Typeface.DEFAULT);
                tueTxt.setTypeface(Typeface.DEFAULT);
                wenTxt.setTypeface(Typeface.DEFAULT);
                thuTxt.setTypeface(Typeface.DEFAULT);
                friTxt.setTypeface(mSelectTypeface);
                satTxt.setTypeface(Typeface.DEFAULT);

                sunTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalTextSize);
                monTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalTextSize);
                tueTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalTextSize);
                wenTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalTextSize);
                thuTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalTextSize);
                friTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mSelectTextSize);
                satTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalTextSize);

            }
        });

        // Column 6, the last; a cell on another page keeps its select styling until that page is
        // rebuilt.
        satTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast(position, 6);
                sunTxt.setTextColor(mNormalTextColor);
                monTxt.setTextColor(mNormalTextColor);
                tueTxt.setTextColor(mNormalTextColor);
                wenTxt.setTextColor(mNormalTextColor);
                thuTxt.setTextColor(mNormalTextColor);
                friTxt.setTextColor(mNormalTextColor);
                satTxt.setTextColor(mSelectTextColor);
                sunTxt.setTypeface(Typeface.DEFAULT);
                monTxt.setTypeface(Typeface.DEFAULT);
                tueTxt.setTypeface(Typeface.DEFAULT);
                wenTxt.setTypeface(Typeface.DEFAULT);
                thuTxt.setTypeface(Typeface.DEFAULT);
                friTxt.setTypeface(Typeface.DEFAULT);
                satTxt.setTypeface(mSelectTypeface);

                sunTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalTextSize);
                monTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalTextSize);
                tueTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalTextSize);
                wenTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalTextSize);
                thuTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalTextSize);
                friTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalTextSize);
                satTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mSelectTextSize);

            }
        });

        // The page index is stored as the root view's tag.
        itemView.setTag(position);
        // Under the PagerAdapter contract the adapter adds the page itself; the returned view is
        // the object later passed to isViewFromObject and destroyItem.
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // The object is the root view returned by instantiateItem, so removing it detaches the
        // whole page.
        container.removeView((View) object);


    }


    @Override
    public void notifyDataSetChanged() {
        // Both fields must be set before the superclass call, because that call makes the pager
        // query getItemPosition and rebuild the pages it drops.
        mChildCount = getCount();
        isFirstInit = true;
        super.notifyDataSetChanged();
    }

    public void refreshAllDayStates(Map<String, DayUnitDSOutput> allDayStates) {
        // The new map is read by every page rebuilt by the notification below.
        this.allDayStates = allDayStates;
        isFirstInit = true;
        notifyDataSetChanged();
    }

    public void selectDayStaus(LocalDateTime dateTime) {
        // Moves the default highlight to the new date's weekday on the next built page; the date
        // reported to the calendar view is not changed here.
        this.dateTime = dateTime;
        notifyDataSetChanged();
    }

    public void setPregnancy(List<UtilWeekCalendarView.PregnancyInfo> pregnancyInfoList) {
        // A null list is accepted and shows every label; the rebuild recomputes label visibility
        // for each attached page.
        this.pregnancyInfoList = pregnancyInfoList;
        notifyDataSetChanged();
    }

}
