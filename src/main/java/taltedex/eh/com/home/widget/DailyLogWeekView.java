/*
 * Draws one week row of a day-log calendar on top of the CalendarView library's WeekView, with all
 * cell painting done in onDrawText. For each day it asks YearCalendarDataUtils for a numeric day
 * state, and getCircleColor turns that state into a ColorState. The ColorState carries the label,
 * the text, fill and ring colors, and an optional background bitmap. onDrawText then paints the
 * background circle or bitmap, the label, a ring that is transparent unless the day is selected,
 * and a small dot when the day has a log entry. onPreviewHook refreshes mTodayDate, which every
 * cell is compared against.
 */
package taltedex.eh.com.home.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;
import com.taltedex.taltedex.common.biz.utils.calendar.YearCalendarDataUtils;

import taltedex.eh.com.datalibrary.entity.DateDay;
import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.utillibrary.util.ImageUtil;
import taltedex.eh.com.utillibrary.util.PxDxUtil;

/**
 * 日志日历 周 视图
 *
 */
public class DailyLogWeekView extends WeekView {

    private static final float DAY_NUM_TEXT_SIZE_DEFAULT = 16f;
    /**
     * Converted from sp to px once at construction; onDrawText also uses it as the fixed baseline
     * offset even when the label size changes.
     */
    private float mDayNumTextSizeDefault = PxDxUtil.sp2px(DAY_NUM_TEXT_SIZE_DEFAULT);
    /**
     * Radius in px of the day background circle; the selection ring is drawn 3px outside it and
     * the log dot sits 7dp below its edge.
     */
    private float mBgCircleRadius = PxDxUtil.dip2px(17f);

    /**
     * Colors are resolved from resources in field initializers, which run after super(context), so
     * getContext() is already set here.
     */
    private int TEXT_COLOR_DAY = androidx.core.content.ContextCompat.getColor(getContext(), AppResources.color.text_primary);
    private int TEXT_COLOR_DAY_SELECTED = androidx.core.content.ContextCompat.getColor(getContext(), AppResources.color.text_primary);
    /**
     * Only the starting fill for mDayBgPaint, because onDrawText overwrites that paint's color
     * with getCircleColor's result on every cell.
     */
    private int TEXT_COLOR_TODAY_DAY =   androidx.core.content.ContextCompat.getColor(getContext(), AppResources.color.surface_divider);
    /**
     * Replaces the state text color for any day after today.
     */
    private int TEXT_COLOR_DAY_AFTER_TODAY = androidx.core.content.ContextCompat.getColor(getContext(), AppResources.color.surface_divider);

    /**
     * Fill color of the log dot only.
     */
    private static final int TEXT_COLOR_DAY_LOG_DATA = -0x3993;
    private boolean isLogData = false;

    private Paint mDayNumTextPaint;
    private Paint mSelectedDayNumTextPaint;
    private Paint mSelectedDayBgPaint;
    private Paint mDayBgPaint;
    private Paint mLogDataBgPaint;

    /**
     * Reset in onPreviewHook; onDrawText compares each cell against it for the today and
     * after-today rules.
     */
    private DateDay mTodayDate;

    public DailyLogWeekView(Context context) {
        super(context);
        initPaints();
    }

    /**
     * Builds the paints once; the colors set here are only starting values, since onDrawText
     * resets the text, ring and fill colors for every cell.
     */
    private void initPaints() {
        mDayNumTextPaint = new Paint();
        mDayNumTextPaint.setAntiAlias(true);
        mDayNumTextPaint.setTypeface(Typeface.DEFAULT);
        mDayNumTextPaint.setTextSize(mDayNumTextSizeDefault);
        mDayNumTextPaint.setStyle(Paint.Style.FILL);
        mDayNumTextPaint.setTextAlign(Paint.Align.CENTER);
        mDayNumTextPaint.setColor(TEXT_COLOR_DAY);

        mSelectedDayNumTextPaint = new Paint();
        mSelectedDayNumTextPaint.setAntiAlias(true);
        mSelectedDayNumTextPaint.setTypeface(Typeface.DEFAULT);
        mSelectedDayNumTextPaint.setTextSize(mDayNumTextSizeDefault);
        mSelectedDayNumTextPaint.setStyle(Paint.Style.FILL);
        mSelectedDayNumTextPaint.setTextAlign(Paint.Align.CENTER);
        mSelectedDayNumTextPaint.setColor(TEXT_COLOR_DAY_SELECTED);

        mSelectedDayBgPaint = new Paint();
        mSelectedDayBgPaint.setAntiAlias(true);
        mSelectedDayBgPaint.setStrokeWidth(3f);
        mSelectedDayBgPaint.setColor(TEXT_COLOR_DAY_SELECTED);
        mSelectedDayBgPaint.setStyle(Paint.Style.STROKE);
        // setAlpha after setColor forces the starting color fully opaque; a later setColor
        // replaces the alpha again with that color's own.
        mSelectedDayBgPaint.setAlpha(255);

        mDayBgPaint = new Paint();
        mDayBgPaint.setAntiAlias(true);
        mDayBgPaint.setColor(TEXT_COLOR_TODAY_DAY);
        mDayBgPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mDayBgPaint.setAlpha(255);


        mLogDataBgPaint = new Paint();
        mLogDataBgPaint.setAntiAlias(true);
        mLogDataBgPaint.setColor(TEXT_COLOR_DAY_LOG_DATA);
        mLogDataBgPaint.setStyle(Paint.Style.FILL_AND_STROKE);

    }

    @Override
    protected void onPreviewHook() {
        // Builds a fresh DateDay with no arguments, which onDrawText treats as today for the
        // isToday and after checks.
        mTodayDate =  new DateDay();
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {

    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        // The cell time is wrapped in DateDay so that equals and after can compare it with
        // mTodayDate.
        DateDay calendarDate = new DateDay(calendar.getTimeInMillis());
        boolean isToday = calendarDate.equals(mTodayDate);

        // The day-of-month string is the default label; getCircleColor may swap it for OVU or PG.
        ColorState colorState = getCircleColor(isToday,String.valueOf(calendar.getDay()),calendar.getTimeInMillis());
        mDayNumTextPaint.setColor(colorState.getTextColor());
        // A color of 0 is fully transparent, so the ring drawn later stays invisible on unselected
        // days.
        mSelectedDayBgPaint.setColor(isSelected ? colorState.getSelectColor() : 0);
        mDayBgPaint.setColor(colorState.getCircleColor());

        // Applied after the state color, so every future day gets this text color whatever its
        // state.
        if (calendarDate.after(mTodayDate)) {
            mDayNumTextPaint.setColor(TEXT_COLOR_DAY_AFTER_TODAY);
        }

        // The paint is shared across cells, so the typeface is set every time; without the else
        // branch, cells drawn after today would stay bold.
        if (isToday) {
            mDayNumTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            mDayNumTextPaint.setTypeface(Typeface.DEFAULT);
        }

        // mItemWidth / 2 is integer division when mItemWidth is an int, so odd values round down.
        int textX = x + mItemWidth / 2;
        // A week view is a single row, so the vertical center is half the item height with no row
        // offset.
        int textY = mItemHeight / 2;

        if (colorState.getCircleBg() != null) {
            // The bitmap is scaled to a square of side 2r - 2 and its top-left corner placed at
            // center - r + 1, which centers it; with r = 34px the side is 66px and the corner is
            // 33px left of and above the center.
            Bitmap imgSetSize = ImageUtil.setImgSize(
                
                colorState.getCircleBg(), mBgCircleRadius * 2f - 2f,  mBgCircleRadius * 2f- 2f);
            canvas.drawBitmap(imgSetSize,textX - mBgCircleRadius + 1,textY - mBgCircleRadius + 1,mDayBgPaint);
        } else {
            // Day numbers are digits, so of the possible labels only OVU passes this contains
            // test. A white fill (Color.WHITE is -1 as an int) with a non-OVU label gets the full
            // radius; an OVU label or any colored fill is drawn 2px smaller.
            if (!"OVU".contains(colorState.getText()) && colorState.getCircleColor() == -1) {
                canvas.drawCircle(textX, textY, mBgCircleRadius, mDayBgPaint);
            } else {
                canvas.drawCircle(textX, textY, mBgCircleRadius - 2.0f, mDayBgPaint);
            }

        }

        if ("OVU".contains(colorState.getText())) {
            // The size is set on every cell because the paint is shared: OVU is drawn at 13sp and
            // every other label at 16sp.
            mDayNumTextPaint.setTextSize(PxDxUtil.sp2px(13));
        } else {
            mDayNumTextPaint.setTextSize(PxDxUtil.sp2px(16));
        }

        // The baseline is lowered by a third of the default text size to center the glyphs
        // vertically; this offset does not follow the 13sp change above.
        canvas.drawText(colorState.getText(), textX, textY + mDayNumTextSizeDefault / 3, mDayNumTextPaint);


        // Drawn on every cell; whether it shows depends only on the ring color set earlier.
        canvas.drawCircle(textX, textY, mBgCircleRadius + 3.0f, mSelectedDayBgPaint);

        //日志点
        if (YearCalendarDataUtils.getInstance().checkDayHaveDailyLog(calendarDate.getStringDate().substring(0, 10))) {
            // Dot of radius 3dp, centered 7dp below the bottom edge of the background circle.
            canvas.drawCircle(textX, textY + mBgCircleRadius + PxDxUtil.dip2px(7),PxDxUtil.dip2px(3), mLogDataBgPaint);
        }


    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        return false;
    }

    /**
     * Maps the state from checkDayState to display values, and every branch, default included,
     * assigns selectColor. States 1 and 9 share colors; 3 and 6 relabel the day as OVU, and 10 and
     * 11 as PG. State 7 alone sets a background bitmap, choosing the today variant when isToday.
     * States 8 and 10 and the default switch to a tinted fill only on today, and any other state
     * value ends in the default text_primary on white.
     */
    private ColorState getCircleColor(boolean isToday, String dayOfMonth,long time) {
        Context context = getContext();
        int mStartDateState = YearCalendarDataUtils.getInstance().checkDayState(time);
        int textColor = Color.WHITE;
        int circleColor = Color.WHITE;
        int selectColor;

        // A new ColorState is built per cell; circleBg stays null unless state 7 sets it, and
        // onDrawText checks it to choose between bitmap and circle.
        ColorState colorState = new ColorState();
        colorState.setText(dayOfMonth);

        switch (mStartDateState) {
            case 1:
            case 9:
                textColor = androidx.core.content.ContextCompat.getColor(context, AppResources.color.biz_period);
                circleColor = androidx.core.content.ContextCompat.getColor(context, AppResources.color.color_ffe0e7);
                selectColor = androidx.core.content.ContextCompat.getColor(context, AppResources.color.biz_period);
                break;
            case 2:
                textColor = androidx.core.content.ContextCompat.getColor(context, AppResources.color.brand_primary_dark);
                circleColor = androidx.core.content.ContextCompat.getColor(context, AppResources.color.color_e3d7ff);
                selectColor = androidx.core.content.ContextCompat.getColor(context, AppResources.color.brand_primary_dark);
                break;
            case 3:
                colorState.setText("OVU");
                textColor = Color.WHITE;
                circleColor = androidx.core.content.ContextCompat.getColor(context, AppResources.color.brand_primary);
                selectColor = androidx.core.content.ContextCompat.getColor(context, AppResources.color.brand_primary_dark);
                break;
            case 4:
                textColor = androidx.core.content.ContextCompat.getColor(context, AppResources.color.biz_period_predict);
                circleColor = Color.WHITE;
                selectColor = androidx.core.content.ContextCompat.getColor(context, AppResources.color.biz_period);
                break;
            case 5:
                textColor = androidx.core.content.ContextCompat.getColor(context, AppResources.color.brand_primary);
                circleColor = Color.WHITE;
                selectColor = androidx.core.content.ContextCompat.getColor(context, AppResources.color.brand_primary_dark);
                break;
            case 6:
                colorState.setText("OVU");
                textColor = androidx.core.content.ContextCompat.getColor(context, AppResources.color.brand_primary);
                circleColor = Color.WHITE;
                selectColor = androidx.core.content.ContextCompat.getColor(context, AppResources.color.brand_primary_dark);
                break;
            case 7:
                textColor = androidx.core.content.ContextCompat.getColor(context, AppResources.color.text_primary);
                // The drawable is decoded on each call, so every state-7 cell decodes a fresh
                // bitmap that onDrawText then rescales.
                colorState.setCircleBg(
                    BitmapFactory.decodeResource(getResources(), 
                            isToday?
                                    AppResources.drawable.home_bg_calendar_period_late_today:
                                    AppResources.drawable.home_bg_calendar_period_late));
                circleColor = Color.WHITE;
                selectColor = androidx.core.content.ContextCompat.getColor(context, AppResources.color.text_primary);
                break;
            case 8:
                textColor = androidx.core.content.ContextCompat.getColor(context, AppResources.color.color_7375cd);
                circleColor = Color.WHITE;
                selectColor = androidx.core.content.ContextCompat.getColor(context, AppResources.color.color_7375cd);
                if (isToday) {
                    circleColor = androidx.core.content.ContextCompat.getColor(context, AppResources.color.color_e3ebff);
                }
                break;
            case 10:
                colorState.setText("PG");
                textColor = androidx.core.content.ContextCompat.getColor(context, AppResources.color.color_7375cd);
                circleColor = Color.WHITE;
                selectColor = androidx.core.content.ContextCompat.getColor(context, AppResources.color.color_7375cd);
                if (isToday) {
                    circleColor = androidx.core.content.ContextCompat.getColor(context, AppResources.color.color_e3ebff);
                }

                break;
            case 11:
                colorState.setText("PG");
                textColor = androidx.core.content.ContextCompat.getColor(context, AppResources.color.biz_period);
                circleColor = androidx.core.content.ContextCompat.getColor(context, AppResources.color.color_ffe0e7);
                selectColor = androidx.core.content.ContextCompat.getColor(context, AppResources.color.biz_period);
                break;
            default:
                textColor = androidx.core.content.ContextCompat.getColor(context, AppResources.color.text_primary);
                circleColor = Color.WHITE;
                selectColor = androidx.core.content.ContextCompat.getColor(context, AppResources.color.text_primary);
                if (isToday) {
                    circleColor = androidx.core.content.ContextCompat.getColor(context, AppResources.color.surface_divider);
                }
                break;
        }


        colorState.setTextColor(textColor);
        colorState.setCircleColor(circleColor);
        colorState.setSelectColor(selectColor);


        return colorState;

    }

    /**
     * Per-cell result of getCircleColor that onDrawText reads: the label, the text color, the
     * background fill, the ring color used when selected, and an optional bitmap that replaces the
     * fill circle.
     */
    public static class ColorState {
        private int textColor;
        private int circleColor;
        private int selectColor;
        private String text;
        private Bitmap circleBg;

        public Bitmap getCircleBg() {
            return circleBg;
        }

        public int getCircleColor() {
            return circleColor;
        }

        public int getSelectColor() {
            return selectColor;
        }

        public String getText() {
            return text;
        }

        public int getTextColor() {
            return textColor;
        }

        public void setCircleBg(Bitmap circleBg) {
            this.circleBg = circleBg;
        }

        public void setCircleColor(int circleColor) {
            this.circleColor = circleColor;
        }

        public void setSelectColor(int selectColor) {
            this.selectColor = selectColor;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTextColor(int textColor) {
            this.textColor = textColor;
        }
    }

}
