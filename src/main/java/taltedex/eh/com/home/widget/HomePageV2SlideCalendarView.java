/*
 * Draws one day cell of a sliding calendar: a colored or image background circle, the day number
 * or a short label, and a ring when the day is selected. The caller sets the date and selected
 * state with setCalendar, then onDraw asks YearCalendarDataUtils for the day's state, turns it
 * into a ColorState through getCircleColor, and paints from that. Colors and labels are recomputed
 * on every draw, so a change in the calendar data shows on the next redraw without resetting the
 * view.
 */
package taltedex.eh.com.home.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.taltedex.taltedex.common.biz.utils.calendar.YearCalendarDataUtils;

import java.util.Calendar;

import taltedex.eh.com.home.view.home.HomeDimenUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.ImageUtil;
import taltedex.eh.com.utillibrary.util.PxDxUtil;

/**
 * 首页滑动日历的单日视图
 */
public class HomePageV2SlideCalendarView extends View {

    private static final float DAY_NUM_TEXT_SIZE_DEFAULT = 13; //默认天数字体大小 sp
    /**
     * Cap on the drawn area's height: onDraw centers the circle within min(view height, this
     * size), so a taller cell keeps the circle near its top.
     */
    private static final float DAY_CIRCLE_AREA_DP = 28; //默认视图面积 dp
    private static final int TEXT_COLOR_DAY_LOG_DATA = 0xFFFFC66D;//有记录的天背景色
    private Paint mDayBgPaint; //天背景画笔
    private Paint mLogDataBgPaint; // 有记录的天背景画笔
    private Paint mDayNumTextPaint; //天内容画笔
    private Paint mSelectedDayNumTextPaint; //选中日期文本画笔
    private Paint mSelectedDayBgPaint; //选中背景画笔

    private int TEXT_COLOR_DAY; //日期文字颜色
    private int TEXT_COLOR_DAY_SELECTED; //选中日期的字体颜色
    private int TEXT_COLOR_TODAY_DAY; //当天日期背景色
    private int TEXT_COLOR_DAY_AFTER_TODAY; //当天之后的日期字体颜色

    private float mDayNumTextSizeDefault = PxDxUtil.sp2px(DAY_NUM_TEXT_SIZE_DEFAULT);//天号Text Size
    private float mDayCircleArea = PxDxUtil.dip2px(DAY_CIRCLE_AREA_DP);//背景区域宽高

    /**
     * Date this cell draws; it holds the moment of construction until setCalendar replaces it.
     */
    private Calendar calendar;
    private boolean isSelected; //是否选中
    /**
     * Only when this is true do states 3 and 6 show the label OVU in place of the day number; it
     * starts false.
     */
    private boolean showOVU = false;

    public HomePageV2SlideCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        calendar = Calendar.getInstance();
        initPaints();
    }

    /**
     * Maps the state code from checkDayState to text, text color, fill color and ring color. Codes
     * not listed fall to the default branch: primary text, with a divider-colored fill only on
     * today. Case 3 never sets textColor, so it keeps the initial white, drawn on the
     * brand-colored fill. Cases 10 and 11 replace the number with PG, and case 7 adds a bitmap
     * background chosen by whether the cell is today.
     */
    private ColorState getCircleColor(String text, long date) {
        int result = YearCalendarDataUtils.getInstance().checkDayState(date);
        ColorState colorState = new ColorState();
        colorState.setText(text);
        // textColor must start assigned because case 3 leaves it untouched; bgColor and
        // selectColor are set in every branch.
        int textColor = Color.WHITE, bgColor, selectColor;
        switch (result) {
            default:
                textColor = androidx.core.content.ContextCompat.getColor(getContext(), taltedex.eh.com.home.AppResources.color.text_primary);
                bgColor = isToday() ? androidx.core.content.ContextCompat.getColor(getContext(), taltedex.eh.com.home.AppResources.color.surface_divider) : Color.WHITE;
                selectColor = androidx.core.content.ContextCompat.getColor(getContext(), taltedex.eh.com.home.AppResources.color.text_primary);
                break;
            case 1:
            case 9:
                textColor = androidx.core.content.ContextCompat.getColor(getContext(), taltedex.eh.com.home.AppResources.color.biz_period);
                bgColor = androidx.core.content.ContextCompat.getColor(getContext(), taltedex.eh.com.home.AppResources.color.color_ffe0e7);
                selectColor = androidx.core.content.ContextCompat.getColor(getContext(), taltedex.eh.com.home.AppResources.color.biz_period);
                break;
            case 2:
                textColor = androidx.core.content.ContextCompat.getColor(getContext(), taltedex.eh.com.home.AppResources.color.brand_primary_dark);
                bgColor = androidx.core.content.ContextCompat.getColor(getContext(), taltedex.eh.com.home.AppResources.color.color_e3d7ff);
                selectColor = androidx.core.content.ContextCompat.getColor(getContext(), taltedex.eh.com.home.AppResources.color.brand_primary_dark);
                break;
            case 3:
                if (showOVU) {
                    colorState.setText("OVU");
                }
                bgColor = androidx.core.content.ContextCompat.getColor(getContext(), taltedex.eh.com.home.AppResources.color.brand_primary);
                selectColor = androidx.core.content.ContextCompat.getColor(getContext(), taltedex.eh.com.home.AppResources.color.brand_primary_dark);
                break;
            case 4:
                textColor = androidx.core.content.ContextCompat.getColor(getContext(), taltedex.eh.com.home.AppResources.color.biz_period_predict);
                bgColor = Color.WHITE;
                selectColor = androidx.core.content.ContextCompat.getColor(getContext(), taltedex.eh.com.home.AppResources.color.biz_period);
                break;
            case 5:
                textColor = androidx.core.content.ContextCompat.getColor(getContext(), taltedex.eh.com.home.AppResources.color.brand_primary);
                bgColor = Color.WHITE;
                selectColor = androidx.core.content.ContextCompat.getColor(getContext(), taltedex.eh.com.home.AppResources.color.brand_primary_dark);
                break;
            case 6:
                if (showOVU) {
                    colorState.setText("OVU");
                }
                textColor = androidx.core.content.ContextCompat.getColor(getContext(), taltedex.eh.com.home.AppResources.color.brand_primary);
                bgColor = Color.WHITE;
                selectColor = androidx.core.content.ContextCompat.getColor(getContext(), taltedex.eh.com.home.AppResources.color.brand_primary_dark);
                break;
            case 7:
                textColor = androidx.core.content.ContextCompat.getColor(getContext(), taltedex.eh.com.home.AppResources.color.text_primary);
                // The bitmap is decoded from resources on each call, so every redraw of a state 7
                // day decodes it again.
                colorState.setCircleBg(BitmapFactory.decodeResource(getResources(), isToday() ? taltedex.eh.com.home.AppResources.drawable.home_bg_calendar_period_late_today : taltedex.eh.com.home.AppResources.drawable.home_bg_calendar_period_late));
                bgColor = Color.WHITE;
                selectColor = androidx.core.content.ContextCompat.getColor(getContext(), taltedex.eh.com.home.AppResources.color.text_primary);
                break;
            case 8:
                textColor = androidx.core.content.ContextCompat.getColor(getContext(), taltedex.eh.com.home.AppResources.color.color_7375cd);
                bgColor = isToday() ? androidx.core.content.ContextCompat.getColor(getContext(), taltedex.eh.com.home.AppResources.color.color_e3ebff) : Color.WHITE;
                selectColor = androidx.core.content.ContextCompat.getColor(getContext(), taltedex.eh.com.home.AppResources.color.color_7375cd);
                break;
            case 10:
                colorState.setText("PG");
                textColor = androidx.core.content.ContextCompat.getColor(getContext(), taltedex.eh.com.home.AppResources.color.color_7375cd);
                bgColor = isToday() ? androidx.core.content.ContextCompat.getColor(getContext(), taltedex.eh.com.home.AppResources.color.color_e3ebff) : Color.WHITE;
                selectColor = androidx.core.content.ContextCompat.getColor(getContext(), taltedex.eh.com.home.AppResources.color.color_7375cd);
                break;
            case 11:
                colorState.setText("PG");
                textColor = androidx.core.content.ContextCompat.getColor(getContext(), taltedex.eh.com.home.AppResources.color.biz_period);
                bgColor = androidx.core.content.ContextCompat.getColor(getContext(), taltedex.eh.com.home.AppResources.color.color_ffe0e7);
                selectColor = androidx.core.content.ContextCompat.getColor(getContext(), taltedex.eh.com.home.AppResources.color.biz_period);
                break;
        }
        colorState.setTextColor(textColor);
        colorState.setCircleColor(bgColor);
        colorState.setSelectColor(selectColor);
        return colorState;
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {
        TEXT_COLOR_DAY = androidx.core.content.ContextCompat.getColor(getContext(), taltedex.eh.com.home.AppResources.color.text_primary);
        TEXT_COLOR_DAY_SELECTED = androidx.core.content.ContextCompat.getColor(getContext(), taltedex.eh.com.home.AppResources.color.text_primary);
        TEXT_COLOR_TODAY_DAY = androidx.core.content.ContextCompat.getColor(getContext(), taltedex.eh.com.home.AppResources.color.surface_divider);
        TEXT_COLOR_DAY_AFTER_TODAY = androidx.core.content.ContextCompat.getColor(getContext(), taltedex.eh.com.home.AppResources.color.surface_divider);
        mDayNumTextPaint = new Paint();
        mDayNumTextPaint.setAntiAlias(true);
        mDayNumTextPaint.setTypeface(Typeface.DEFAULT);
        mDayNumTextPaint.setTextSize(mDayNumTextSizeDefault);
        mDayNumTextPaint.setStyle(Paint.Style.FILL);
        mDayNumTextPaint.setTextAlign(Paint.Align.CENTER);
        mDayNumTextPaint.setColor(TEXT_COLOR_DAY);

        //选中日期文本画笔
        mSelectedDayNumTextPaint = new Paint();
        mSelectedDayNumTextPaint.setAntiAlias(true);
        mSelectedDayNumTextPaint.setTypeface(Typeface.DEFAULT);
        mSelectedDayNumTextPaint.setTextSize(mDayNumTextSizeDefault);
        mSelectedDayNumTextPaint.setStyle(Paint.Style.FILL);
        mSelectedDayNumTextPaint.setTextAlign(Paint.Align.CENTER);
        mSelectedDayNumTextPaint.setColor(TEXT_COLOR_DAY_SELECTED);

        //选中日期背景画笔
        mSelectedDayBgPaint = new Paint();
        mSelectedDayBgPaint.setAntiAlias(true);
        mSelectedDayBgPaint.setStrokeWidth(2);
        mSelectedDayBgPaint.setColor(TEXT_COLOR_DAY_SELECTED);
        mSelectedDayBgPaint.setStyle(Paint.Style.STROKE);
        mSelectedDayBgPaint.setAlpha(0xFF);

        //天背景
        mDayBgPaint = new Paint();
        mDayBgPaint.setAntiAlias(true);
        mDayBgPaint.setColor(TEXT_COLOR_TODAY_DAY);
        mDayBgPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mDayBgPaint.setAlpha(0xFF);

        //有记录的天画笔
        mLogDataBgPaint = new Paint();
        mLogDataBgPaint.setAntiAlias(true);
        mLogDataBgPaint.setColor(TEXT_COLOR_DAY_LOG_DATA);
        mLogDataBgPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    /**
     * 检测是否为当天
     */
    private boolean isToday() {
        // Compares against the current time on each call, so a cell still on screen after midnight
        // changes its today styling on its next draw.
        return DateUtil.isSameDay(calendar, Calendar.getInstance());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //绘制日期
        ColorState colorState = getCircleColor(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)), calendar.getTimeInMillis());
        mDayNumTextPaint.setColor(colorState.textColor);
        // Color 0 is fully transparent, so the ring drawn at the end is always painted but only
        // visible when the day is selected.
        mSelectedDayBgPaint.setColor(isSelected ? colorState.selectColor : 0);
        mDayBgPaint.setColor(colorState.circleColor);
        mDayNumTextPaint.setTypeface(isSelected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

        float width = getMeasuredWidth();
        float height = getMeasuredHeight();

        float mCircleX = width / 2f;
        // Example: a 40 by 100 px cell with 28dp = 84 px (at 3 px per dp) gives a center of (20,
        // 42); r = min(20, 42) - 3 = 17, and the fill radius is 17 minus 2dp = 11 when unselected
        // or 17 minus 1dp = 14 when selected, so the ring at r leaves a gap around the fill.
        float mCircleY = Math.min(height, mDayCircleArea) / 2f;

        float r = (Math.min(mCircleX, mCircleY)) - 3;
        float mCircleRadius = r - HomeDimenUtils.dp2px(isSelected ? 1 : 2);
        //绘制背景
        if (colorState.circleBg != null) {
            // The image is scaled to the fill diameter less 2 px and shifted 1 px right and down,
            // so it sits inside the same circle a color fill would take.
            Bitmap bitmap = ImageUtil.setImgSize(colorState.circleBg, (mCircleRadius * 2) - 2, (mCircleRadius * 2) - 2);
            canvas.drawBitmap(bitmap, mCircleX - mCircleRadius + 1, mCircleY - mCircleRadius + 1, mDayBgPaint);
        } else if (colorState.circleColor != Color.WHITE) {
            // Day numbers and PG are not substrings of OVU, so only the OVU label gets the circle
            // shrunk by 2 px and the 10sp text.
            if ("OVU".contains(colorState.text)) {
                canvas.drawCircle(mCircleX, mCircleY, mCircleRadius - 2, mDayBgPaint);
            } else {
                canvas.drawCircle(mCircleX, mCircleY, mCircleRadius, mDayBgPaint);
            }
        }
        if ("OVU".contains(colorState.text)) {
            mDayNumTextPaint.setTextSize(PxDxUtil.sp2px(10));
        } else {
            mDayNumTextPaint.setTextSize(PxDxUtil.sp2px(13));
        }
        // The baseline drops by a third of the default 13sp size whatever text size was set above,
        // which roughly centers the text vertically on the circle.
        canvas.drawText(colorState.text, mCircleX, mCircleY + mDayNumTextSizeDefault / 3f, mDayNumTextPaint);
        //绘制选中背景
        canvas.drawCircle(mCircleX, mCircleY, r, mSelectedDayBgPaint);
    }

    /**
     * Only stores the values; the caller must invalidate or otherwise redraw the view for them to
     * show. The calendar object is kept by reference, so later changes the caller makes to it also
     * change this cell.
     */
    public void setCalendar(Calendar calendar, boolean isSelected) {
        this.calendar = calendar;
        this.isSelected = isSelected;
    }

    /**
     * 日期状态颜色
     */
    public static class ColorState {
        private String text;
        private int textColor;
        private Bitmap circleBg;
        private int circleColor;
        private int selectColor;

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
