/*
 * Draws each day cell of a month grid used to pick an ovulation day, reading shared static state
 * from EditOvulationActivity: ovuCalendar is the chosen day and mCycleDate holds the current
 * cycle's bounds. onDrawText draws a filled circle for the chosen day and for period days, then
 * the day number (or OVU for the chosen day). Above the number it draws either a today label or
 * the 1-based cycle day. The helpers isInCycle, isInPeriod, isInFuture and getCD compare DateDay
 * epoch milliseconds with CycleDate's fields, and the cycle-based ones yield false or 0 when
 * mCycleDate is null.
 */
package taltedex.eh.com.home.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

import java.util.Date;

import org.joda.time.Days;
import org.joda.time.LocalDateTime;

import taltedex.eh.com.datalibrary.entity.DateDay;
import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.home.view.EditOvulationActivity;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.PxDxUtil;

public class EditOvulationMonth extends MonthView {

    private static final float DAY_NUM_TEXT_SIZE_DEFAULT = 17f;
    private static final float DAY_NUM_TOP_TEXT_SIZE_DEFAULT = 10f;
    private static final float DAY_NUM_TEXT_SIZE_OVU = 12f;


    /**
     * Color for text drawn on top of a filled circle, whether on the chosen day or a period day.
     */
    private static final int TEXT_COLOR_SELECTED = -0x1;

    private int TEXT_COLOR_DAY_NUM_DEFAULT = androidx.core.content.ContextCompat.getColor(getContext(), AppResources.color.text_primary);
    private int TEXT_COLOR_DAY_NUM_TOP_DEFAULT = androidx.core.content.ContextCompat.getColor(getContext(), AppResources.color.text_secondary);
    private int TEXT_COLOR_CD = androidx.core.content.ContextCompat.getColor(getContext(), AppResources.color.text_secondary);
    private int TEXT_COLOR_DAY_BEFORE_TODAY = androidx.core.content.ContextCompat.getColor(getContext(), AppResources.color.text_primary);
    private int TEXT_COLOR_DAY_AFTER_TODAY = androidx.core.content.ContextCompat.getColor(getContext(), AppResources.color.text_secondary);
    /**
     * Fill for the chosen day's circle; it is also the paint's starting color.
     */
    private int BG_COLOR_SELECTABLE = androidx.core.content.ContextCompat.getColor(getContext(), AppResources.color.color_a966fa);
    private int BG_COLOR_PERIOD_DAY = androidx.core.content.ContextCompat.getColor(getContext(), AppResources.color.biz_period_predict);

    private float mDayNumTextSizeDefault = PxDxUtil.sp2px(DAY_NUM_TEXT_SIZE_DEFAULT);
    private float mDayNumTextSizeOvu = PxDxUtil.sp2px(DAY_NUM_TEXT_SIZE_OVU);
    private float mDayNumTextTopSizeDefault = PxDxUtil.sp2px(DAY_NUM_TOP_TEXT_SIZE_DEFAULT);
    /**
     * Chosen-day and period circles share this radius, so the one drawn later fully covers the
     * other.
     */
    private float mBgCircleRadius = PxDxUtil.dip2px(22f);

    private Paint mCircleBgPaint;
    private Paint mDayNumTextPaint;
    private Paint mBottomIconPaint;
    private Paint mDayNumTopTextPaint;
    private Paint mCDDayNumTopTextPaint;
    private DateDay todayDate;


    public EditOvulationMonth(Context context) {
        super(context);
        initPaints();
    }

    private void initPaints() {

        mDayNumTextPaint = new Paint();
        mDayNumTextPaint.setAntiAlias(true);
        mDayNumTextPaint.setTypeface(Typeface.DEFAULT);
        mDayNumTextPaint.setTextSize(mDayNumTextSizeDefault);
        mDayNumTextPaint.setStyle(Paint.Style.FILL);
        mDayNumTextPaint.setTextAlign(Paint.Align.CENTER);
        mDayNumTextPaint.setColor(TEXT_COLOR_DAY_NUM_DEFAULT);
        mDayNumTextPaint.setAlpha(255);


        //日期上方的描述
        mDayNumTopTextPaint = new Paint();
        mDayNumTopTextPaint.setFakeBoldText(true);
        mDayNumTopTextPaint.setAntiAlias(true);
        mDayNumTopTextPaint.setTypeface(Typeface.DEFAULT);
        mDayNumTopTextPaint.setTextSize(mDayNumTextTopSizeDefault);
        mDayNumTopTextPaint.setStyle(Paint.Style.FILL);
        mDayNumTopTextPaint.setTextAlign(Paint.Align.CENTER);
        mDayNumTopTextPaint.setColor(TEXT_COLOR_DAY_NUM_TOP_DEFAULT);
        mDayNumTopTextPaint.setAlpha(255);


        //日期上方的描述
        mCDDayNumTopTextPaint = new Paint();
        mCDDayNumTopTextPaint.setFakeBoldText(true);
        mCDDayNumTopTextPaint.setAntiAlias(true);
        mCDDayNumTopTextPaint.setTypeface(Typeface.DEFAULT);
        mCDDayNumTopTextPaint.setTextSize(mDayNumTextTopSizeDefault);
        mCDDayNumTopTextPaint.setStyle(Paint.Style.FILL);
        mCDDayNumTopTextPaint.setTextAlign(Paint.Align.CENTER);
        mCDDayNumTopTextPaint.setAlpha(255);


        mCircleBgPaint = new Paint();
        mCircleBgPaint.setAntiAlias(true);
        mCircleBgPaint.setColor(BG_COLOR_SELECTABLE);
        mCircleBgPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // With FILL_AND_STROKE, the circle grows by half this stroke width beyond mBgCircleRadius.
        mCircleBgPaint.setStrokeWidth(getResources().getDimensionPixelOffset(com.taltedex.taltedex.common.biz.AppResources.dimen.line_width));
        mCircleBgPaint.setAlpha(255);
    }

    @Override
    protected void onPreviewHook() {
        super.onPreviewHook();

        // A fresh DateDay built with no arguments; onDrawText compares each cell to it to place
        // the today label.
        todayDate = new DateDay();
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {

    }


    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        return false;
    }

    /**
     * 绘制day号
     */
    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y,
                          boolean hasScheme, boolean isSelected) {

        DateDay calendarDate = new DateDay(calendar.getTimeInMillis());
        float centerX = x + mItemWidth / 2;
        float centerY = y + mItemHeight / 2;

        // The match must be exact to the millisecond: ovuCalendar has to hold the same time as the
        // library Calendar for the cell, or no day is marked.
        boolean isSelect = EditOvulationActivity.ovuCalendar != null
                && EditOvulationActivity.ovuCalendar.getTimeInMillis() == calendar.getTimeInMillis();
        boolean isPeriodDay = isInPeriod(calendarDate);
        int cd = getCD(calendarDate);

        if (isSelect) {
            mCircleBgPaint.setColor(BG_COLOR_SELECTABLE);
            canvas.drawCircle(centerX, centerY, mBgCircleRadius, mCircleBgPaint);
        }

        // Drawn after the chosen-day circle at the same radius, so a chosen day inside the period
        // shows the period color.
        if (isPeriodDay) {
            mCircleBgPaint.setColor(BG_COLOR_PERIOD_DAY);
            canvas.drawCircle(centerX, centerY, mBgCircleRadius, mCircleBgPaint);
        }

        // Reset on each cell because the shared paint may still hold the OVU size from an earlier
        // cell.
        mDayNumTextPaint.setTextSize(mDayNumTextSizeDefault);
        String day = String.valueOf(calendarDate.getDay());
        if (isSelect) {
            mDayNumTextPaint.setTextSize(mDayNumTextSizeOvu);
            day = "OVU";
        }
        // Days outside the cycle or after today are dimmed, but the next check then turns text on
        // any filled circle to TEXT_COLOR_SELECTED.
        if (!isInCycle(calendarDate) || isInFuture(calendarDate)) {
            mDayNumTextPaint.setColor(TEXT_COLOR_DAY_AFTER_TODAY);
        } else {
            mDayNumTextPaint.setColor(TEXT_COLOR_DAY_NUM_DEFAULT);
        }

        if (isSelect || isPeriodDay) {
            mDayNumTextPaint.setColor(TEXT_COLOR_SELECTED);
        }
        // The baseline offset uses the default size even for the smaller OVU label.
        canvas.drawText(day, centerX, centerY + mDayNumTextSizeDefault / 3, mDayNumTextPaint);



        // The today label takes priority over the cycle-day number, and both are drawn at the same
        // spot.
        if(calendarDate.equals(todayDate)){
            String today = getContext().getResources().getString(com.taltedex.taltedex.common.biz.AppResources.string.common_today);
            // Copies the day number's color, which already reflects both the dimming and the
            // filled-circle override.
            mDayNumTopTextPaint.setColor(mDayNumTextPaint.getColor());
            if(isSelect){
                mDayNumTopTextPaint.setColor(TEXT_COLOR_SELECTED);
            }
                // The label baseline sits 5/8 of the default size above center: if that size comes
                // to 34px, it is 17 + 4.25 = 21.25px up.
                canvas.drawText(today, centerX, centerY - mDayNumTextSizeDefault / 2
                        - mDayNumTextSizeDefault / 8, mDayNumTopTextPaint);

        }else if(cd > 0 ) {
            // Reached only when getCD is positive, which happens only inside the cycle.
            mCDDayNumTopTextPaint.setColor(isSelect || isPeriodDay ? TEXT_COLOR_SELECTED : TEXT_COLOR_CD);
            String word = cd  + "" ;
            canvas.drawText(word, centerX, centerY - mDayNumTextSizeDefault / 2
                    - mDayNumTextSizeDefault / 8, mCDDayNumTopTextPaint);
        }


    }



    /**
     * Inclusive at both ends; returns false when no cycle is set.
     */
    private boolean isInCycle(DateDay date) {
        return EditOvulationActivity.mCycleDate != null
                && EditOvulationActivity.mCycleDate.cycleStart <= date.getTimeMills()
                && date.getTimeMills() <= EditOvulationActivity.mCycleDate.cycleEnd;
    }

    /**
     * A cell counts as future when its time is later than the value DateUtil derives from
     * getEndDate for the current time.
     */
    private boolean isInFuture(DateDay date) {
        return date.getTimeMills() > DateUtil.stringDateToLong(DateUtil.getEndDate(System.currentTimeMillis()));
    }


    /**
     * Inclusive range; with no cycle set it returns false, so no period circle is drawn.
     */
    private boolean isInPeriod(DateDay date) {
        return EditOvulationActivity.mCycleDate != null
                && EditOvulationActivity.mCycleDate.periodStart <= date.getTimeMills()
                && date.getTimeMills() <= EditOvulationActivity.mCycleDate.periodEnd;
    }

    /**
     * Returns the 1-based day of the cycle from Days.daysBetween, which counts whole days between
     * the two date-times. A cell on the cycle start gives 0 + 1 = 1, and one four days later gives
     * 5. Any day outside the cycle returns 0.
     */
    private int getCD(DateDay date){
        if (EditOvulationActivity.mCycleDate != null && isInCycle(date)) {
            return Days.daysBetween(
                    LocalDateTime.fromDateFields(
                            new Date(EditOvulationActivity.mCycleDate.cycleStart)

                    ),

                    LocalDateTime.fromDateFields(
                            date.getDate())
            ).getDays() + 1  ;

        }
        return  0;
    }

    /**
     * Plain holder for one cycle's bounds as epoch milliseconds, matching the DateDay.getTimeMills
     * values they are compared with; its fields are public and filled in by callers.
     */
    public static class CycleDate {
        public long cycleStart;
        public long cycleEnd;
        public long periodStart;
        public long periodEnd;
        public long ovuDay;

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("CycleDate{");
            sb.append("cycleStart=").append(cycleStart);
            sb.append(", cycleEnd=").append(cycleEnd);
            sb.append(", periodStart=").append(periodStart);
            sb.append(", periodEnd=").append(periodEnd);
            sb.append(", ovuDay=").append(ovuDay);
            sb.append('}');
            return sb.toString();
        }
    }
}
