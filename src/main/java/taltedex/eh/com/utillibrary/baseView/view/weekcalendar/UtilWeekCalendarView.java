/*
 * Draws a Sunday-first week header: seven weekday labels, a ViewPager of week pages from the week
 * one year before today to the week one year after, and a square highlight that slides to the
 * selected column. Week pages line up by index with an outside content ViewPager that has one page
 * per day, both counted from minWeekDate, so day page p belongs to week page p / 7 and column p %
 * 7. Swiping the content pager moves the week pager and the highlight and reports the date.
 * Swiping the week pager moves the content pager to the same weekday in the new week.
 * setUpWithPager must run before setSelectedDate, which uses the content pager without a null
 * check.
 */
package taltedex.eh.com.utillibrary.baseView.view.weekcalendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.Days;
import org.joda.time.LocalDateTime;
import org.joda.time.Weeks;

import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.LocaleUtil;

/**
 * 周视图日历(头部)
 */
public class UtilWeekCalendarView extends LinearLayout {

    /**
     * Receives the chosen day at midnight, either minWeekDate plus the content page index or the
     * time-zeroed date given to setSelectedDate.
     */
    public interface OnSelectedDateListener {
        void selectedDate(LocalDateTime dateTime);
    }

    /**
     * One page per week; page index is whole weeks since minWeekDate.
     */
    private ViewPager weekPager;
    /**
     * Supplied by the caller through setUpWithPager; page index is days since minWeekDate, and it
     * stays null until then.
     */
    private ViewPager contentPager;
    private TextView selectBg;
    /**
     * Column of the highlighted day, 0 for Sunday through 6 for Saturday; week swipes reuse it to
     * land on the same weekday.
     */
    private int dayOfWeekPosition;
    /**
     * Midnight on the Sunday that starts the first week and midnight on the Saturday that ends the
     * last week; every index conversion counts from minWeekDate.
     */
    private LocalDateTime minWeekDate, maxWeekDate;
    private WeekPagerAdapter weekPagerAdapter;
    private OnSelectedDateListener listener;
    /**
     * The highlight's own LayoutParams, changed in place and set back on each move.
     */
    private RelativeLayout.LayoutParams lp;
    /**
     * DAY_WIDTH is one seventh of the screen width in pixels, and UNIT_MARGIN is the inset that
     * centres the square highlight in its column.
     */
    private float DAY_WIDTH;
    private float UNIT_MARGIN;

    private static final int DEFAULT_HEAD_WEEK_FORMAT = 0;
    private static final int DEFAULT_HEAD_WEEK_TEXT_SIZE = 17;
    private static final int DEFAULT_HEAD_WEEK_TEXT_COLOR = 0xff834695;

    private static final int DEFAULT_NORMAL_TEXT_COLOR = 0xffffffff;
    private static final int DEFAULT_NORMAL_TEXT_SIZE = 27;

    private static final int DEFAULT_SELECT_TEXT_COLOR = 0xff834695;
    private static final int DEFAULT_SELECT_TEXT_SIZE = 30;
    /**
     * Used as a raw pixel fallback by getDimensionPixelSize, so it is not scaled by density.
     */
    private static final int DEFAULT_SELECT_DATE_BG_WH = 42;

    private int mNormalTextColor;
    private int mNormalTextSize;
    private int mSelectTextColor;
    private int mSelectTextSize;
    private int mSelectDateBackground;
    private int mSelectDateBackgroundWH;
    private int mHeadWeekFormat;
    private int mHeadWeekTextSize;
    private int mHeadWeekTextColor;
    private Typeface mSelectTypeface;
    private String[] mWeekName;
    /**
     * Every name table is ordered Sunday first, matching the dayOfWeek % 7 column index.
     */
    private static final String[] WEEK_SIMPLE = {"S", "M", "T", "W", "T", "F", "S"};
    private static final String[] WEEK_SIMPLE_DE = {"S", "M", "D","M", "D", "F", "S"};
    private static final String[] WEEK_SIMPLE_ES = {"D", "L", "M","M", "J", "V", "S"};
    private static final String[] WEEK_SIMPLE_FR = {"D", "L", "M","M", "J", "V", "S"};
    private static final String[] WEEK_SIMPLE_IT = {"D", "L", "M","M", "G", "V", "S"};


    private static final String[] WEEK_FULL = {"SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"};
    private static final String[] WEEK_FULL_DE = {"SO", "MO", "DI","MI", "DO", "FR", "SA"};
    private static final String[] WEEK_FULL_ES = {"DOM", "LUN", "MAR","MIÉ", "JUE", "VIE", "SÁB"};
    private static final String[] WEEK_FULL_FR = {"DIM.", "LUN.", "MAR.","MER.", "JEU.", "VEN.", "SAM."};
    private static final String[] WEEK_FULL_IT = {"DOM", "LUN", "MAR","MER", "GIO", "VEN", "SAB"};

    /**
     * Keyed day states shared with WeekPagerAdapter; replaced by the Map overload of
     * setUpWithPager.
     */
    private Map<String, DayUnitDSOutput> allDayStates = new HashMap<>();

    public UtilWeekCalendarView(Context context) {
        this(context, null);
    }

    public UtilWeekCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs first because the highlight size and mWeekName it fills are needed below.
        initAttrs(context, attrs);
        DAY_WIDTH = getResources().getDisplayMetrics().widthPixels / 7f;
        // Example: a 1080 px wide screen gives DAY_WIDTH 154.29, and a 42 px highlight gives
        // UNIT_MARGIN (154.29 - 42) / 2 = 56.14.
        UNIT_MARGIN = (DAY_WIDTH - mSelectDateBackgroundWH) / 2f;


        View root = LayoutInflater.from(context).inflate(R.layout.util_week_calendar_view, this);
        initWeekNames(root);
        weekPager = root.findViewById(R.id.vp_pager);
        selectBg = root.findViewById(R.id.tv_select_bg);
        selectBg.setBackgroundResource(mSelectDateBackground);
        lp = (RelativeLayout.LayoutParams) selectBg.getLayoutParams();

        // Joda numbers Monday 1 to Sunday 7, so % 7 maps Sunday to column 0 and leaves Monday to
        // Saturday as 1 to 6; the highlight starts on today.
        dayOfWeekPosition = LocalDateTime.now().getDayOfWeek() % 7;
        // Adds 0.5 before truncating to round; column 3 gives 154.29 * 3 + 56.14 + 0.5 = 519.5, so
        // 519 px.
        lp.setMarginStart((int) (DAY_WIDTH * dayOfWeekPosition + UNIT_MARGIN + 0.5));
        lp.width = lp.height = mSelectDateBackgroundWH;
        selectBg.setLayoutParams(lp);

        Calendar minDate = Calendar.getInstance();
        minDate.add(Calendar.YEAR, -1);
        Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.YEAR, 1);
        minWeekDate = LocalDateTime.fromCalendarFields(minDate);
        // Steps back dayOfWeek % 7 days: a Wednesday (3) goes back 3 days to Sunday, and a Sunday
        // (7 % 7 = 0) stays put.
        minWeekDate = minWeekDate.plusDays(-minWeekDate.getDayOfWeek() % 7);//获取该周开始日期（周日开始）
        // Drops the time of day so Days and Weeks between this and other midnights count whole
        // units without truncating a partial day.
        minWeekDate = new LocalDateTime(minWeekDate.getYear(), minWeekDate.getMonthOfYear(), minWeekDate.getDayOfMonth(), 0, 0, 0);

        maxWeekDate = LocalDateTime.fromCalendarFields(maxDate);
        // Steps forward 6 - dayOfWeek % 7 days to Saturday: a Wednesday moves 3 days, a Saturday
        // moves 0, and a Sunday moves 6.
        maxWeekDate = maxWeekDate.plusDays(6 - maxWeekDate.getDayOfWeek() % 7);//获取该周结束日期（周六结束）
        maxWeekDate = new LocalDateTime(maxWeekDate.getYear(), maxWeekDate.getMonthOfYear(), maxWeekDate.getDayOfMonth(), 0, 0, 0);

        weekPagerAdapter = new WeekPagerAdapter(this, context,
                minWeekDate,
                maxWeekDate,
                mNormalTextSize, mNormalTextColor,
                mSelectTextSize, mSelectTextColor,
                mSelectTypeface, allDayStates);
        weekPager.setAdapter(weekPagerAdapter);
        // Whole weeks from the starting Sunday to today's midnight, which is the index of the page
        // holding today.
        int weekCount = Weeks.weeksBetween(minWeekDate, new LocalDateTime(LocalDateTime.now().getYear(), LocalDateTime.now().getMonthOfYear(), LocalDateTime.now().getDayOfMonth(), 0, 0, 0)).getWeeks();
        weekPager.setCurrentItem(weekCount);
        weekPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (contentPager != null) {
                    // Keeps the highlighted weekday: week page 10 with column 2 selects day page
                    // 72.
                    contentPager.setCurrentItem(position * 7 + dayOfWeekPosition);//切换周时切换内容页到同一天
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Reads styled attributes, recycles the TypedArray, and then picks the weekday-name table from
     * the app language.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.UtilWeekCalendarView);
        mHeadWeekFormat = t.getInteger(R.styleable.UtilWeekCalendarView_util_headWeekFormat, DEFAULT_HEAD_WEEK_FORMAT);
        mHeadWeekTextSize = t.getInteger(R.styleable.UtilWeekCalendarView_util_headWeekTextSize, DEFAULT_HEAD_WEEK_TEXT_SIZE);
        mHeadWeekTextColor = t.getInteger(R.styleable.UtilWeekCalendarView_util_headWeekTextColr, DEFAULT_HEAD_WEEK_TEXT_COLOR);

        mNormalTextSize = t.getInteger(R.styleable.UtilWeekCalendarView_util_normalTextSize, DEFAULT_NORMAL_TEXT_SIZE);
        mNormalTextColor = t.getColor(R.styleable.UtilWeekCalendarView_util_normalTextColor, DEFAULT_NORMAL_TEXT_COLOR);

        mSelectTextSize = t.getInteger(R.styleable.UtilWeekCalendarView_util_selectTextSize, DEFAULT_SELECT_TEXT_SIZE);
        mSelectTextColor = t.getColor(R.styleable.UtilWeekCalendarView_util_selectTextColor, DEFAULT_SELECT_TEXT_COLOR);

        mSelectDateBackground = t.getResourceId(R.styleable.UtilWeekCalendarView_util_selectDateBackground, R.drawable.util_selected_date_shape);
        mSelectDateBackgroundWH = t.getDimensionPixelSize(R.styleable.UtilWeekCalendarView_util_selectDateBackgroundWH, DEFAULT_SELECT_DATE_BG_WH);
        // The attribute is a boolean: true or absent gives a bold selected-day typeface, false
        // gives the default one.
        boolean b = t.getBoolean(R.styleable.UtilWeekCalendarView_util_selectTextTypeface, true);
        if (b) {
            mSelectTypeface = Typeface.DEFAULT_BOLD;
        } else {
            mSelectTypeface = Typeface.DEFAULT;
        }
        t.recycle();

        // Format 0 uses the one-letter names; any other value uses the abbreviated names.
        // Languages without a table fall back to the English names.
        if (mHeadWeekFormat == 0) {
            if (LocaleUtil.isEnglish()) {
                mWeekName = WEEK_SIMPLE;
            } else if (LocaleUtil.isSpanish()) {
                mWeekName = WEEK_SIMPLE_ES;
            } else if (LocaleUtil.isItalian()) {
                mWeekName = WEEK_SIMPLE_IT;
            } else if (LocaleUtil.isGerman()) {
                mWeekName = WEEK_SIMPLE_DE;
            } else if (LocaleUtil.isFrench()) {
                mWeekName = WEEK_SIMPLE_FR;
            } else {
                mWeekName = WEEK_SIMPLE;
            }
            Log.i("myLanguage", " week languageType = " + LocaleUtil.getAppLanguageDisplayName());
        } else {
            if (LocaleUtil.isEnglish()) {
                mWeekName = WEEK_FULL;
            } else if (LocaleUtil.isSpanish()) {
                mWeekName = WEEK_FULL_ES;
            } else if (LocaleUtil.isItalian()) {
                mWeekName = WEEK_FULL_IT;
            } else if (LocaleUtil.isGerman()) {
                mWeekName = WEEK_FULL_DE;
            } else if (LocaleUtil.isFrench()) {
                mWeekName = WEEK_FULL_FR;
            } else {
                mWeekName = WEEK_FULL;
            }
        }
    }

    /**
     * Relies on initAttrs having filled mWeekName; labels take the header colour and a size in sp.
     */
    private void initWeekNames(View root) {
        TextView week1 = root.findViewById(R.id.week_one);
        TextView week2 = root.findViewById(R.id.week_two);
        TextView week3 = root.findViewById(R.id.week_three);
        TextView week4 = root.findViewById(R.id.week_four);
        TextView week5 = root.findViewById(R.id.week_five);
        TextView week6 = root.findViewById(R.id.week_six);
        TextView week7 = root.findViewById(R.id.week_seven);
        week1.setText(mWeekName[0]);
        week2.setText(mWeekName[1]);
        week3.setText(mWeekName[2]);
        week4.setText(mWeekName[3]);
        week5.setText(mWeekName[4]);
        week6.setText(mWeekName[5]);
        week7.setText(mWeekName[6]);

        week1.setTextColor(mHeadWeekTextColor);
        week2.setTextColor(mHeadWeekTextColor);
        week3.setTextColor(mHeadWeekTextColor);
        week4.setTextColor(mHeadWeekTextColor);
        week5.setTextColor(mHeadWeekTextColor);
        week6.setTextColor(mHeadWeekTextColor);
        week7.setTextColor(mHeadWeekTextColor);

        week1.setTextSize(TypedValue.COMPLEX_UNIT_SP, mHeadWeekTextSize);
        week2.setTextSize(TypedValue.COMPLEX_UNIT_SP, mHeadWeekTextSize);
        week3.setTextSize(TypedValue.COMPLEX_UNIT_SP, mHeadWeekTextSize);
        week4.setTextSize(TypedValue.COMPLEX_UNIT_SP, mHeadWeekTextSize);
        week5.setTextSize(TypedValue.COMPLEX_UNIT_SP, mHeadWeekTextSize);
        week6.setTextSize(TypedValue.COMPLEX_UNIT_SP, mHeadWeekTextSize);
        week7.setTextSize(TypedValue.COMPLEX_UNIT_SP, mHeadWeekTextSize);

    }

    /**
     * Moves the highlight to the weekday of selectedDate, then puts both pagers on the page
     * holding that day before listening for content swipes.
     */
    public void setUpWithPager(ViewPager contentPager, LocalDateTime selectedDate) {
        dayOfWeekPosition = selectedDate.getDayOfWeek() % 7;
        lp.setMarginStart((int) (DAY_WIDTH * dayOfWeekPosition + UNIT_MARGIN + 0.5));
        lp.width = lp.height = mSelectDateBackgroundWH;
        selectBg.setLayoutParams(lp);

        this.contentPager = contentPager;
        // Day and week counts from minWeekDate give the content and week page indexes for this
        // date.
        int dayCount = Days.daysBetween(minWeekDate, selectedDate).getDays();
        contentPager.setCurrentItem(dayCount);
        int weekCount = Weeks.weeksBetween(minWeekDate, selectedDate).getWeeks();
        weekPager.setCurrentItem(weekCount);
        // Added after the initial jumps, so this listener does not see them.
        contentPager.addOnPageChangeListener(onPageChangeListener);
    }

    /**
     * Shares the day-state map with the adapter and opens the content pager on today. The week
     * pager and highlight keep their positions from the constructor, which already point at today.
     */
    public void setUpWithPager(ViewPager contentPager, Map<String, DayUnitDSOutput> allDayStates) {
        this.contentPager = contentPager;
        this.allDayStates = allDayStates;
        weekPagerAdapter.refreshAllDayStates(allDayStates);
        int dayCount = Days.daysBetween(minWeekDate, new LocalDateTime(LocalDateTime.now().getYear(), LocalDateTime.now().getMonthOfYear(), LocalDateTime.now().getDayOfMonth(), 0, 0, 0)).getDays();
        contentPager.setCurrentItem(dayCount);
        contentPager.addOnPageChangeListener(onPageChangeListener);
    }

    /**
     * Normalises the date to midnight, reports it, marks it in the adapter, and moves the content
     * pager to its day index.
     */
    public void setSelectedDate(LocalDateTime selectedDate) {
        LocalDateTime date = new LocalDateTime(selectedDate.getYear(), selectedDate.getMonthOfYear(), selectedDate.getDayOfMonth(), 0, 0, 0);
        if (listener != null) {
            listener.selectedDate(date);
        }
        weekPagerAdapter.selectDayStaus(date);
        int dayCount = Days.daysBetween(minWeekDate, date).getDays();
        contentPager.setCurrentItem(dayCount);
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            int positionTem = position % 7;
            setSelectBgLP(positionTem);
            weekPager.setCurrentItem(position / 7);
            if (listener != null) {
                listener.selectedDate(minWeekDate.plusDays(position));
            }
            weekPagerAdapter.selectDayStaus(minWeekDate.plusDays(position));
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Also stores the column, so a later week swipe selects this weekday in the new week.
     */
    public void setSelectBgLP(int position) {
        dayOfWeekPosition = position;
        lp.setMarginStart((int) (DAY_WIDTH * position + UNIT_MARGIN + 0.5));
        lp.width = lp.height = mSelectDateBackgroundWH;
        AppLog.d("lefet --margin " + (DAY_WIDTH * position + UNIT_MARGIN + 0.5));
        selectBg.setLayoutParams(lp);
    }

    public void setOnSelectedDateListener(OnSelectedDateListener listener) {
        this.listener = listener;
    }

    /**
     * Plain holder for pregnancy-related timestamps and a state code; the constructor sets three
     * fields, and the two recovery and recuperation times stay 0 until their setters are called.
     */
    public static class PregnancyInfo {
        private long last_menstrual_period_datetime;//末次月经
        private long postpartum_recovery_begin_datetime;//恢复经期开始时间
        private long recuperation_period_begin_datetime;//哺乳期开始时间
        private long state_datetime;//孕产信息对应的时间
        private int state;//孕产信息的状态

        public PregnancyInfo(long last_menstrual_period_datetime, long state_datetime, int state) {
            this.last_menstrual_period_datetime = last_menstrual_period_datetime;
            this.state_datetime = state_datetime;
            this.state = state;
        }

        public long getLast_menstrual_period_datetime() {
            return last_menstrual_period_datetime;
        }

        public long getPostpartum_recovery_begin_datetime() {
            return postpartum_recovery_begin_datetime;
        }

        public long getRecuperation_period_begin_datetime() {
            return recuperation_period_begin_datetime;
        }

        public int getState() {
            return state;
        }

        public long getState_datetime() {
            return state_datetime;
        }

        public void setLast_menstrual_period_datetime(long last_menstrual_period_time) {
            this.last_menstrual_period_datetime = last_menstrual_period_time;
        }

        public void setPostpartum_recovery_begin_datetime(long postpartum_recovery_begin_datetime) {
            this.postpartum_recovery_begin_datetime = postpartum_recovery_begin_datetime;
        }

        public void setRecuperation_period_begin_datetime(long recuperation_period_begin_datetime) {
            this.recuperation_period_begin_datetime = recuperation_period_begin_datetime;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setState_datetime(long state_datetime) {
            this.state_datetime = state_datetime;
        }
    }

    /**
     * Passes the list straight to the adapter, which uses it when drawing the days.
     */
    public void setPregnancy(List<PregnancyInfo> preginfo) {
        weekPagerAdapter.setPregnancy(preginfo);
    }

    /**
     * Gives the new states to the adapter only; the allDayStates field keeps the map from
     * setUpWithPager.
     */
    public void refreshAllDay(Map<String, DayUnitDSOutput> allDayStates) {
        weekPagerAdapter.refreshAllDayStates(allDayStates);
    }
}
