/*
 * Draws the home-page week row of a calendar widget: each day cell gets an optional filled circle
 * or bitmap behind it, a day label, and a ring when the cell is selected. All drawing happens in
 * onDrawText, which asks YearCalendarDataUtils for the day's state code and maps it through
 * getCircleColor into a ColorState holding the label, text color, circle color, selection color
 * and optional bitmap. The shared Paint objects are set up once in initPaints and recolored for
 * every cell before use. "Today" comes from mTodayDate, which is refreshed in onPreviewHook, so
 * that hook must run before cells are drawn for the today highlight to match.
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
 * 类描述：主页日历WeekView
 *
 */
public class HomePageV2WeekView extends WeekView {

    /**
     * 字体默认大小
     */
    private static final float DAY_NUM_TEXT_SIZE_DEFAULT = 17;
    /**
     * 日期 text
     */
    private Paint mDayNumTextPaint;
    /**
     * 点击时的日期 text
     */
    private Paint mSelectedDayNumTextPaint;
    /**
     * 日期 点击时的背景 Paint
     */
    private Paint mSelectedDayBgPaint;
    /**
     * 日期 背景 Paint
     */
    private Paint mDayBgPaint;
    /**
     * logData 背景 Paint
     */
    private Paint mLogDataBgPaint;
    /**
     * 默认字体大小
     */
    private float mDayNumTextSizeDefault = PxDxUtil.sp2px(DAY_NUM_TEXT_SIZE_DEFAULT);
    /**
     * 背景圆半径
     */
    private float mBgCircleRadius = PxDxUtil.dip2px(DAY_NUM_TEXT_SIZE_DEFAULT);
    private boolean isLogData = false;
    // 今天
    private DateDay mTodayDate;

    //------------------------------------- 日期处理 --------------------------------------------
    /**
     * 未点击前的日期文字颜色
     */
    private int TEXT_COLOR_DAY;
    /**
     * 点击时候的天的文字颜色
     */
    private int TEXT_COLOR_DAY_SELECTED;
    /**
     * 今天天的文字颜色
     */
    private int TEXT_COLOR_TODAY_DAY;
    /**
     * 大于今天的文字颜色
     */
    private int TEXT_COLOR_DAY_AFTER_TODAY;

    /**
     * logData 类型数据 Text 颜色
     */
    private static final int TEXT_COLOR_DAY_LOG_DATA = 0xFFFFC66D;

    /**
     * Colors are read from the Context in initPaints, so the view's resources must be available at
     * construction.
     */
    public HomePageV2WeekView(Context context) {
        super(context);
        initPaints();
    }

    @Override
    protected void onPreviewHook() {
        // onDrawText compares each cell against this DateDay, so "today" is the value captured when onPreviewHook()
        // runs, not at draw time.
        mTodayDate = new DateDay();
    }

    /**
     * The colors set here are overwritten per cell in onDrawText for mDayNumTextPaint,
     * mSelectedDayBgPaint and mDayBgPaint, so they only act as defaults. Paint.setColor also
     * replaces the alpha, so the setAlpha(255) calls below are superseded by the alpha of whatever
     * color is set later.
     */
    private void initPaints() {
        TEXT_COLOR_DAY = androidx.core.content.ContextCompat.getColor(getContext(), AppResources.color.text_primary);
        TEXT_COLOR_DAY_SELECTED = androidx.core.content.ContextCompat.getColor(getContext(), AppResources.color.text_primary);
        TEXT_COLOR_TODAY_DAY = androidx.core.content.ContextCompat.getColor(getContext(), AppResources.color.surface_divider);
        TEXT_COLOR_DAY_AFTER_TODAY = androidx.core.content.ContextCompat.getColor(getContext(), AppResources.color.surface_divider);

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

        // 选中框
        mSelectedDayBgPaint = new Paint();
        mSelectedDayBgPaint.setAntiAlias(true);
        // A stroke of 3px pairs with the ring radius of mBgCircleRadius + 3 in onDrawText, so the
        // ring sits just outside the filled circle.
        mSelectedDayBgPaint.setStrokeWidth(3);
        mSelectedDayBgPaint.setColor(TEXT_COLOR_DAY_SELECTED);
        mSelectedDayBgPaint.setStyle(Paint.Style.STROKE);
        mSelectedDayBgPaint.setAlpha(255);

        // 默认背景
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

    /**
     * Left empty; scheme marks are drawn by onDrawText through the state code instead.
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
    }

    /**
     * Draws nothing; the selection ring is drawn in onDrawText using its last flag.
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        return false;
    }

    /**
     * Maps the state code from checkDayState to the colors and label for one cell. The label
     * starts as the day number and is replaced by "OVU" or "PG" for some codes. A circleColor of
     * -1 means "no filled circle" to onDrawText. Codes outside 1 to 11 fall into the default
     * branch even though it is written first.
     */
    private ColorState getCircleColor(boolean isToday, String text, long timeInMUnit) {
        int status = YearCalendarDataUtils.getInstance().checkDayState(timeInMUnit);
        ColorState state = new ColorState();
        state.setText(text);
        // circleColor starts at -1 so branches that only set it for today (default, 8, 10) leave
        // other days without a circle.
        int textColor = 0, circleColor = -1, selectColor = 0;
        switch (status) {
            default:
                textColor = androidx.core.content.ContextCompat.getColor(getContext(), AppResources.color.text_primary);
                if (isToday) {
                    circleColor = androidx.core.content.ContextCompat.getColor(getContext(), AppResources.color.surface_divider);
                }
                selectColor = androidx.core.content.ContextCompat.getColor(getContext(), AppResources.color.text_primary);
                break;
            case 1:
                textColor = androidx.core.content.ContextCompat.getColor(getContext(), AppResources.color.biz_period);
                circleColor = androidx.core.content.ContextCompat.getColor(getContext(), AppResources.color.color_ffe0e7);
                selectColor = androidx.core.content.ContextCompat.getColor(getContext(), AppResources.color.biz_period);
                break;
            case 2:
                textColor = androidx.core.content.ContextCompat.getColor(getContext(), AppResources.color.brand_primary_dark);
                circleColor = androidx.core.content.ContextCompat.getColor(getContext(), AppResources.color.color_e3d7ff);
                selectColor = androidx.core.content.ContextCompat.getColor(getContext(), AppResources.color.brand_primary_dark);
                break;
            case 3:
                state.setText("OVU");
                // As an ARGB int, -1 is 0xFFFFFFFF, so this label is drawn opaque white on the
                // filled circle.
                textColor = -1;
                circleColor = androidx.core.content.ContextCompat.getColor(getContext(), AppResources.color.brand_primary);
                selectColor = androidx.core.content.ContextCompat.getColor(getContext(), AppResources.color.brand_primary_dark);
                break;
            case 4:
                textColor = androidx.core.content.ContextCompat.getColor(getContext(), AppResources.color.biz_period_predict);
                circleColor = -1;
                selectColor = androidx.core.content.ContextCompat.getColor(getContext(), AppResources.color.biz_period);
                break;
            case 5:
                textColor = androidx.core.content.ContextCompat.getColor(getContext(), AppResources.color.brand_primary);
                circleColor = -1;
                selectColor = androidx.core.content.ContextCompat.getColor(getContext(), AppResources.color.brand_primary_dark);
                break;
            case 6:
                state.setText("OVU");
                textColor = androidx.core.content.ContextCompat.getColor(getContext(), AppResources.color.brand_primary);
                circleColor = -1;
                selectColor = androidx.core.content.ContextCompat.getColor(getContext(), AppResources.color.brand_primary_dark);
                break;
            case 7:
                textColor = androidx.core.content.ContextCompat.getColor(getContext(), AppResources.color.text_primary);
                // A fresh bitmap is decoded on every call for this code, with a separate drawable
                // for today; it takes priority over circleColor in onDrawText.
                state.setCircleBg(BitmapFactory.decodeResource(getResources(), isToday ? AppResources.drawable.home_bg_calendar_period_late_today : AppResources.drawable.home_bg_calendar_period_late));
                circleColor = -1;
                selectColor = androidx.core.content.ContextCompat.getColor(getContext(), AppResources.color.text_primary);
                break;
            case 8:
                textColor = androidx.core.content.ContextCompat.getColor(getContext(), AppResources.color.color_7375cd);
                if (isToday) {
                    circleColor = androidx.core.content.ContextCompat.getColor(getContext(), AppResources.color.color_e3ebff);
                }
                selectColor = androidx.core.content.ContextCompat.getColor(getContext(), AppResources.color.color_7375cd);
                break;
            case 9:
                textColor = androidx.core.content.ContextCompat.getColor(getContext(), AppResources.color.biz_period);
                circleColor = androidx.core.content.ContextCompat.getColor(getContext(), AppResources.color.color_ffe0e7);
                selectColor = androidx.core.content.ContextCompat.getColor(getContext(), AppResources.color.biz_period);
                break;
            case 10:
                state.setText("PG");
                textColor = androidx.core.content.ContextCompat.getColor(getContext(), AppResources.color.color_7375cd);
                if (isToday) {
                    circleColor = androidx.core.content.ContextCompat.getColor(getContext(), AppResources.color.color_e3ebff);
                }
                selectColor = androidx.core.content.ContextCompat.getColor(getContext(), AppResources.color.color_7375cd);
                break;
            case 11:
                state.setText("PG");
                textColor = androidx.core.content.ContextCompat.getColor(getContext(), AppResources.color.biz_period);
                circleColor = androidx.core.content.ContextCompat.getColor(getContext(), AppResources.color.color_ffe0e7);
                selectColor = androidx.core.content.ContextCompat.getColor(getContext(), AppResources.color.biz_period);
                break;
        }
        state.setTextColor(textColor);
        state.setCircleColor(circleColor);
        state.setSelectColor(selectColor);
        return state;
    }

    /**
     * Steps run in a fixed order: state lookup, paint setup, background, text size, label, then
     * the ring last so it paints over the background. The last flag switches the label to bold and
     * gives the ring its color; when false the ring is still drawn but with Color.TRANSPARENT, so
     * nothing shows.
     */
    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean is) {
        // Converting to DateDay lets the cell be compared with mTodayDate by day rather than by
        // exact millisecond.
        DateDay day = new DateDay(calendar.getTimeInMillis());
        ColorState state = getCircleColor(day.equals(mTodayDate), String.valueOf(calendar.getDay()), calendar.getTimeInMillis());
        mDayNumTextPaint.setColor(state.getTextColor());
        mSelectedDayBgPaint.setColor(is ? state.getSelectColor() : Color.TRANSPARENT);
        mDayBgPaint.setColor(state.getCircleColor());
        mDayNumTextPaint.setTypeface(is ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

        // x is the cell's left edge, so cx is its horizontal center and baseLineY its vertical
        // center; mItemWidth and mItemHeight come from WeekView.
        int baseLineY = mItemHeight / 2;
        int cx = x + mItemWidth / 2;
        if (state.getCircleBg() != null) {
            Bitmap bitmap = state.getCircleBg();
            // The bitmap is sized to the diameter minus 2 and offset by +1 on each axis, so it
            // stays inset 1px inside the circle area; with a 34px radius it is sized to 66 by 66
            // and placed at cx - 33, baseLineY - 33.
            bitmap = ImageUtil.setImgSize(bitmap, mBgCircleRadius * 2 - 2, mBgCircleRadius * 2 - 2);
            canvas.drawBitmap(bitmap, cx - mBgCircleRadius + 1, baseLineY - mBgCircleRadius + 1, mDayBgPaint);
        } else if (state.getCircleColor() != -1) {
            // For a day-number label such as "12", "OVU".contains("12") is false; only the "OVU"
            // label matches, and it gets a circle 2px smaller. "PG" does not match, so it uses the
            // full radius.
            if ("OVU".contains(state.getText())) {
                canvas.drawCircle(cx, baseLineY, mBgCircleRadius - 2, mDayBgPaint);
            } else {
                canvas.drawCircle(cx, baseLineY, mBgCircleRadius, mDayBgPaint);
            }
        }
        if ("OVU".contains(state.getText())) {
            // The text size must be reset for every cell because mDayNumTextPaint is shared;
            // without the else branch a 14sp size would carry into the next cell.
            mDayNumTextPaint.setTextSize(PxDxUtil.sp2px(14));
        } else {
            mDayNumTextPaint.setTextSize(PxDxUtil.sp2px(17));
        }
        // The baseline drops by a third of the default 17sp size to roughly center the glyphs
        // vertically, even when the label is drawn at 14sp.
        canvas.drawText(state.getText(), cx, baseLineY + mDayNumTextSizeDefault / 3, mDayNumTextPaint);
        // Drawn after the label so the selection ring overlays everything else in the cell.
        canvas.drawCircle(cx, baseLineY, mBgCircleRadius + 3, mSelectedDayBgPaint);
    }


    /**
     * Per-cell result built fresh by getCircleColor and read once by onDrawText. circleBg stays
     * null unless the state code selects a bitmap, and circleColor -1 means no circle is drawn.
     */
    public static class ColorState {
        /**
         * 文字显示
         */
        private String text;
        /**
         * 文字颜色
         */
        private int textColor;
        /**
         * 背景颜色
         */
        private int circleColor;
        /**
         * 点击的颜色
         */
        private int selectColor;
        /**
         * bg 的背景
         */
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
