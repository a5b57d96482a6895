/*
 * Renders each day cell of a month grid for editing period days, and does all drawing in
 * onDrawText while the scheme and selection hooks draw nothing. onPreviewHook must run before any
 * onDrawText call, because it fills mAllDayCells with the month's days and resets todayDate, the
 * reference day that every cell is compared against. For each cell, onDrawText reads the day's
 * status from MemData.periodDateStatusMap and MemData.forecastPeriodDateStatusMap. It then sets
 * colors, styles and alpha on shared Paint objects, depending on whether the day is after, before
 * or equal to todayDate. Finally it draws an optional bitmap, a circle, the day number, a bottom
 * icon and a top label, in that order.
 */
package taltedex.eh.com.maincalendar.view;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MultiMonthView;
import com.taltedex.taltedex.common.biz.utils.calendar.YearCalendarDataUtils;

import java.util.List;
import java.util.Map;

import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.entity.DateDay;
import taltedex.eh.com.datalibrary.main.DateState;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.maincalendar.R;
import taltedex.eh.com.maincalendar.widget.EHCalendarUtils;
import taltedex.eh.com.utillibrary.util.ImageUtil;
import taltedex.eh.com.utillibrary.util.PxDxUtil;

/**
 * 编辑月经经期 - month view
 */

public class EditPeriodMonthView extends MultiMonthView {

    /**
     * Text colors are resolved from resources in initPaints, so they hold real values only after
     * the constructor has run.
     */
    private int TEXT_COLOR_DAY_NUM_DEFAULT;
    private int TEXT_COLOR_DAY_NUM_TOP_DEFAULT;
    private int TEXT_COLOR_DAY_BEFORE_TODAY;
    private int TEXT_COLOR_DAY_AFTER_TODAY;
    private int TEXT_COLOR_CYCLE_TODAY;
    private int TEXT_COLOR_SELECTED;
    private int TEXT_COLOR_PREGNACY_DAY;
    private int TEXT_COLOR_FORECAST;

    /**
     * Background of a clicked "yjq" day, filled into the circle behind its number.
     */
    private int BG_COLOR_PERIOD_DAY;
    // Fully opaque, alpha channel is 0xFF
    private static final int BG_COLOR_SELECTABLE = 0xFFFF5E85;
    private static final int BG_COLOR_TODAY_DEFAULT = Color.TRANSPARENT; //圆的颜色
    /**
     * Color of the second circle drawn over the reference day's cell when that day is not clicked.
     */
    private int BG_COLOR_TODAY_DAY;
    private static final int BG_COLOR_NORMAL_DAY = Color.TRANSPARENT;


    private static final float DAY_NUM_TEXT_SIZE_DEFAULT = 16;//日期大小
    private static final float DAY_NUM_TOP_TEXT_SIZE_DEFAULT = 9;//今天 和 CD大小

    /**
     * Sizes are converted from sp to pixels once, at construction; the same values also serve as
     * vertical offsets when placing the day number and the top labels.
     */
    private float mDayNumTextSizeDefault = PxDxUtil.sp2px(DAY_NUM_TEXT_SIZE_DEFAULT);
    private float mDayNumTextTopSizeDefault = PxDxUtil.sp2px(DAY_NUM_TOP_TEXT_SIZE_DEFAULT);

    /**
     * These paints are shared by all cells, and onDrawText changes their color, alpha, style and
     * bold setting before each draw, so a branch that skips a setter inherits the previous cell's
     * value.
     */
    private Paint mDayNumTextPaint, mCircleBgPaint, mTodayBgPaint, mDayNumTopTextPaint, mCDDayNumTopTextPaint, mBottomIconPaint, mDatBgIconPaint;

    /**
     * The 17 dp circle radius also sets how far the bottom icon sits below the circle and how far
     * right the cycle-day number is shifted.
     */
    private float mBgCircleRadius = PxDxUtil.dip2px(17);//圆的半径
    /**
     * Passed as both width and height to ImageUtil.setImgSize and halved to center the image, so
     * it acts as the side length of the square late-period bitmap.
     */
    private float mBgBitmapRadius = PxDxUtil.dip2px(40);//图的半径

    /**
     * Day cells of the month, built in onPreviewHook and indexed in onDrawText by day-of-month
     * minus one.
     */
    private List<DateDay> mAllDayCells;
    private DateDay todayDate;
    private Context mContext;
    /**
     * When true, any cell other than the reference day with a positive cycle day draws that number
     * above and to the right of its circle.
     */
    private boolean drawCD = false;

    public EditPeriodMonthView(Context context) {
        super(context);
        mContext = context;
        // mContext must be assigned before this call, because initPaints resolves every color
        // through it.
        initPaints();
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {

        TEXT_COLOR_DAY_NUM_DEFAULT = ContextCompat.getColor(mContext, R.color.text_primary);
        TEXT_COLOR_DAY_NUM_TOP_DEFAULT = ContextCompat.getColor(mContext, R.color.text_secondary);
        TEXT_COLOR_DAY_BEFORE_TODAY = ContextCompat.getColor(mContext, R.color.text_primary);
        TEXT_COLOR_DAY_AFTER_TODAY = ContextCompat.getColor(mContext, R.color.text_tertiary);
        TEXT_COLOR_CYCLE_TODAY = ContextCompat.getColor(mContext, R.color.surface_divider);
        TEXT_COLOR_SELECTED = ContextCompat.getColor(mContext, R.color.biz_period);
        TEXT_COLOR_PREGNACY_DAY = ContextCompat.getColor(mContext, R.color.color_a551ef);
        TEXT_COLOR_FORECAST = ContextCompat.getColor(mContext, R.color.biz_period_predict);

        BG_COLOR_PERIOD_DAY = ContextCompat.getColor(mContext, R.color.color_ffe0e7);
        BG_COLOR_TODAY_DAY = ContextCompat.getColor(mContext, R.color.surface_divider);


        mDayNumTextPaint = new Paint();
        mDayNumTextPaint.setAntiAlias(true);//消除锯齿
        mDayNumTextPaint.setTypeface(Typeface.DEFAULT);
        mDayNumTextPaint.setTextSize(mDayNumTextSizeDefault);
        mDayNumTextPaint.setStyle(Paint.Style.FILL);
        mDayNumTextPaint.setTextAlign(Paint.Align.CENTER);
        mDayNumTextPaint.setColor(TEXT_COLOR_DAY_NUM_DEFAULT);
        // setColor copies the alpha from the color, so setAlpha(255) afterwards makes the paint
        // fully opaque whatever alpha the resource has.
        mDayNumTextPaint.setAlpha(255);

        mDayNumTopTextPaint = new Paint();
        mDayNumTopTextPaint.setFakeBoldText(true);
        mDayNumTopTextPaint.setAntiAlias(true);
        mDayNumTopTextPaint.setTypeface(Typeface.DEFAULT);
        mDayNumTopTextPaint.setTextSize(mDayNumTextTopSizeDefault);
        mDayNumTopTextPaint.setStyle(Paint.Style.FILL);
        mDayNumTopTextPaint.setTextAlign(Paint.Align.CENTER);
        mDayNumTopTextPaint.setColor(TEXT_COLOR_DAY_NUM_TOP_DEFAULT);
        mDayNumTopTextPaint.setAlpha(255);

        mCDDayNumTopTextPaint = new Paint();
        mCDDayNumTopTextPaint.setFakeBoldText(true);
        mCDDayNumTopTextPaint.setAntiAlias(true);
        mCDDayNumTopTextPaint.setTypeface(Typeface.DEFAULT);
        mCDDayNumTopTextPaint.setTextSize(mDayNumTextTopSizeDefault);
        mCDDayNumTopTextPaint.setStyle(Paint.Style.FILL);
        mCDDayNumTopTextPaint.setTextAlign(Paint.Align.CENTER);
        // No color is set here; onDrawText sets it to TEXT_COLOR_CYCLE_TODAY just before drawing
        // the cycle-day number.
        mCDDayNumTopTextPaint.setAlpha(255);

        mCircleBgPaint = new Paint();
        mCircleBgPaint.setAntiAlias(true);
        mCircleBgPaint.setColor(BG_COLOR_SELECTABLE);
        // Starts as an outline; onDrawText switches it between STROKE and FILL for each cell.
        mCircleBgPaint.setStyle(Paint.Style.STROKE);
        mCircleBgPaint.setStrokeWidth(getResources().getDimensionPixelOffset(R.dimen.line_width));
        mCircleBgPaint.setAlpha(255);

        // Paint for the late-period bitmaps; onDrawText sets its style to STROKE before drawing
        // them.
        mDatBgIconPaint = new Paint();
        mDatBgIconPaint.setAntiAlias(true);
        mDatBgIconPaint.setColor(BG_COLOR_SELECTABLE);
        mDatBgIconPaint.setStyle(Paint.Style.FILL);
        mDatBgIconPaint.setStrokeWidth(getResources().getDimensionPixelOffset(R.dimen.line_width));
        mDatBgIconPaint.setAlpha(255);

        // Draws the bottom icon, which onDrawText hides by setting alpha to 0 rather than by
        // skipping the draw.
        mBottomIconPaint = new Paint();
        mBottomIconPaint.setAntiAlias(true);
        mBottomIconPaint.setColor(BG_COLOR_SELECTABLE);
        mBottomIconPaint.setStyle(Paint.Style.FILL);
        mBottomIconPaint.setAlpha(255);

    }

    @Override
    protected void onPreviewHook() {
        super.onPreviewHook();
        //日历开始调用
        if (mAllDayCells == null) {
            // Built only while the list is null, so later previews keep the list that already
            // exists.
            mAllDayCells = EHCalendarUtils.getDayList(mMonth, mYear);
        }
        // Recreated on every preview, so the reference day for all comparisons in onDrawText is
        // renewed before each redraw.
        todayDate = new DateDay();
    }

    /**
     * 是否绘制经期天数
     *
     * @param drawCD true：绘制
     */
    public void setDrawCD(boolean drawCD) {
        // Only stores the flag, which takes effect on the next onDrawText; the reference-day label
        // still takes precedence over the cycle-day number.
        this.drawCD = drawCD;
    }

    /**
     * Draws nothing; all cell content comes from onDrawText.
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected) {

    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelectedPre, boolean isSelectedNext) {
        // Draws nothing and returns true to the base class; a clicked state is shown through the
        // isClick value that onDrawText reads instead.
        return true;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {

        DateDay scheme = new DateDay(calendar.getTimeInMillis());
        int cdDay = 0;//经期天数
        // Skips any cell whose date falls before the first or after the last entry of
        // mAllDayCells, and every cell when the list is empty.
        if (mAllDayCells.isEmpty() || scheme.before(mAllDayCells.get(0)) || scheme.after(mAllDayCells.get(mAllDayCells.size() - 1))) {
            return;
        }

        float cx = x + mItemWidth / 2;
        float cy = y + mItemHeight / 2;

        // Assumes mAllDayCells is ordered by day of month starting at 1, so day 15 reads index 14.
        DateDay day = mAllDayCells.get(calendar.getDay() - 1);

        String entityState = "";
        boolean isClick = false;
        // When the map or the entry is missing, the defaults stay as empty state, not clicked and
        // cycle day 0; a cycle day of 0 later suppresses the cycle-day label.
        Map<String, DateState> periodDateStatusMap = MemData.periodDateStatusMap;
        if (periodDateStatusMap != null) {
            DateState dateStatus = periodDateStatusMap.get(day.getStringDate());
            if (dateStatus != null) {
                entityState = dateStatus.getState();
                isClick = dateStatus.isClick();
                cdDay = dateStatus.getCdDay();

            }
        }


        // A forecast entry marks the day as forecast, but its state replaces the recorded one only
        // when the day is not clicked, so a click always wins over a prediction.
        DateState forecastDateStatus = MemData.forecastPeriodDateStatusMap.get(day.getStringDate());
        boolean isForecast = false;
        if (forecastDateStatus != null) {
            isForecast = true;
            if (!isClick) {
                entityState = forecastDateStatus.getState();
            }
        }

        // Reset for each cell because the paints are shared, and an earlier cell may have set bold
        // text or a selected top-text color.
        mDayNumTextPaint.setFakeBoldText(false);
        mDayNumTopTextPaint.setColor(TEXT_COLOR_DAY_NUM_TOP_DEFAULT);

        boolean isPregnacy = false;

        List<PregnancyInfo> pregnancyInfoList = YearCalendarDataUtils.getInstance().getPregnancyInfoList();
        boolean isEmpty = pregnancyInfoList == null || pregnancyInfoList.isEmpty();

        // Pregnancy coloring needs both the "yq" state and a non-empty pregnancy list; otherwise
        // "yq" matches none of the named states and falls to each branch's final else.
        if ("yq".equals(entityState) && !isEmpty) {
            isPregnacy = true;
        }

        // Splits three ways on todayDate: after it, before it, and otherwise the same day; inside
        // each part the pregnancy check comes first, then "brq"/"tlq", then "yjq", then everything
        // else.
        if (day.after(todayDate)) {  //未来

            if (isPregnacy) {
                mDayNumTextPaint.setColor(TEXT_COLOR_PREGNACY_DAY);
                mCircleBgPaint.setColor(Color.TRANSPARENT);
                mCircleBgPaint.setStyle(Paint.Style.STROKE);
                mBottomIconPaint.setAlpha(0);
            } else if ("brq".equals(entityState) || "tlq".equals(entityState)) { //经期
                mDayNumTextPaint.setColor(TEXT_COLOR_DAY_AFTER_TODAY);
                mCircleBgPaint.setColor(BG_COLOR_SELECTABLE);
                mCircleBgPaint.setStyle(Paint.Style.STROKE);
                mBottomIconPaint.setAlpha(255);
            } else if ("yjq".equals(entityState)) {//历史经期-后未来

                // A clicked future "yjq" day gets a filled circle but keeps the bottom icon
                // hidden, unlike the past and reference-day branches, which show it.
                if (isClick) {  //点击
                    mDayNumTextPaint.setColor(TEXT_COLOR_SELECTED);
                    mCircleBgPaint.setColor(BG_COLOR_PERIOD_DAY);  //背景圆
                    mCircleBgPaint.setStyle(Paint.Style.FILL);  //背景填充
                    mBottomIconPaint.setAlpha(0);//经期编辑点
                    mDayNumTopTextPaint.setColor(TEXT_COLOR_SELECTED);//经期天数
                } else if (isForecast) {  //预测
                    mDayNumTextPaint.setColor(TEXT_COLOR_FORECAST);
                    mCircleBgPaint.setColor(Color.TRANSPARENT);
                    // A transparent fill leaves no visible circle, so only the forecast-colored
                    // number marks the day.
                    mCircleBgPaint.setStyle(Paint.Style.FILL);  //背景填充
                    mBottomIconPaint.setAlpha(0);
                } else {
                    mDayNumTextPaint.setColor(TEXT_COLOR_DAY_AFTER_TODAY);
                    mCircleBgPaint.setColor(Color.TRANSPARENT);
                    mCircleBgPaint.setStyle(Paint.Style.STROKE);
                    mBottomIconPaint.setAlpha(0);//经期编辑点
                }

            } else {
                mDayNumTextPaint.setColor(TEXT_COLOR_DAY_AFTER_TODAY);
                mCircleBgPaint.setColor(Color.TRANSPARENT);
                mCircleBgPaint.setStyle(Paint.Style.STROKE);
                mBottomIconPaint.setAlpha(0);//经期编辑点
            }
        } else if (day.before(todayDate)) {  //过去

            // In the past, every state except pregnancy shows the bottom icon and a visible
            // circle; future days show the icon only for "brq" and "tlq".
            if (isPregnacy) {
                mDayNumTextPaint.setColor(TEXT_COLOR_PREGNACY_DAY);
                mCircleBgPaint.setColor(Color.TRANSPARENT);
                mCircleBgPaint.setStyle(Paint.Style.STROKE);
                mBottomIconPaint.setAlpha(0);
            } else if ("brq".equals(entityState) || "tlq".equals(entityState)) { //经期点-涂鸦
                mDayNumTextPaint.setColor(TEXT_COLOR_DAY_BEFORE_TODAY);
                mCircleBgPaint.setColor(BG_COLOR_SELECTABLE);//经期点颜色
                mCircleBgPaint.setStyle(Paint.Style.STROKE);//圆-描边
                mBottomIconPaint.setAlpha(255);//经期编辑点
            } else if ("yjq".equals(entityState)) {//历史经期-后未来
                if (isClick) {  //点击
                    mDayNumTextPaint.setColor(TEXT_COLOR_SELECTED);
                    mCircleBgPaint.setColor(BG_COLOR_PERIOD_DAY);  //背景圆
                    mCircleBgPaint.setStyle(Paint.Style.FILL);  //背景填充
                    mBottomIconPaint.setAlpha(255);//经期编辑点
                    mDayNumTopTextPaint.setColor(TEXT_COLOR_SELECTED);//经期天数
                } else if (isForecast) {  //预测
                    mDayNumTextPaint.setColor(TEXT_COLOR_DAY_BEFORE_TODAY);
                    mDatBgIconPaint.setStyle(Paint.Style.STROKE);
                    mCircleBgPaint.setColor(BG_COLOR_SELECTABLE);
                    mCircleBgPaint.setStyle(Paint.Style.STROKE);
                    // Decoded and scaled on every draw of such a cell, and drawn before the circle
                    // so the circle and number appear on top; with mBgBitmapRadius at 120 px, the
                    // image spans cx-60 to cx+60 and cy-60 to cy+60.
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.calendar_period_late_slices);
                    //图片大小
                    bitmap = ImageUtil.setImgSize(bitmap, mBgBitmapRadius, mBgBitmapRadius);
                    //绘制图片
                    float left = cx - mBgBitmapRadius / 2;
                    float top = cy - mBgBitmapRadius / 2;
                    canvas.drawBitmap(bitmap, left, top, mDatBgIconPaint);
                    mBottomIconPaint.setAlpha(255);
                } else {
                    mDayNumTextPaint.setColor(TEXT_COLOR_DAY_BEFORE_TODAY);
                    mCircleBgPaint.setColor(BG_COLOR_SELECTABLE);
                    mCircleBgPaint.setStyle(Paint.Style.STROKE);
                    mBottomIconPaint.setAlpha(255);//经期编辑点
                }

            } else {  //非经期涂鸦
                mDayNumTextPaint.setColor(TEXT_COLOR_DAY_BEFORE_TODAY);
                mCircleBgPaint.setColor(BG_COLOR_SELECTABLE);
                mCircleBgPaint.setStyle(Paint.Style.STROKE);
                mBottomIconPaint.setAlpha(255);//经期编辑点
            }
        } else {   //今天
            // The reference day's number is drawn bold; the flag is cleared again at the start of
            // the next cell.
            mDayNumTextPaint.setFakeBoldText(true);

            if (isPregnacy) {
                mDayNumTextPaint.setColor(TEXT_COLOR_PREGNACY_DAY);
                mCircleBgPaint.setColor(Color.TRANSPARENT);
                mCircleBgPaint.setStyle(Paint.Style.STROKE);
                mBottomIconPaint.setAlpha(0);
            } else if ("brq".equals(entityState) || "tlq".equals(entityState)) {//能编辑的标记
                mDayNumTextPaint.setColor(TEXT_COLOR_DAY_NUM_DEFAULT);
                mCircleBgPaint.setColor(BG_COLOR_SELECTABLE);
                mCircleBgPaint.setStyle(Paint.Style.STROKE);
                mBottomIconPaint.setAlpha(255);
            } else if ("yjq".equals(entityState)) { //历史经
                if (isClick) {  //点击
                    mDayNumTextPaint.setColor(TEXT_COLOR_SELECTED);
                    mCircleBgPaint.setColor(BG_COLOR_PERIOD_DAY);//经期背景-圆
                    mCircleBgPaint.setStyle(Paint.Style.FILL);//经期背景-圆是填充的
                    mBottomIconPaint.setAlpha(255);//经期编辑点
                    mDayNumTopTextPaint.setColor(TEXT_COLOR_SELECTED);//经期天数
                } else if (isForecast) {  //预测-经期晚了
                    mDayNumTextPaint.setColor(TEXT_COLOR_DAY_BEFORE_TODAY);
                    mDatBgIconPaint.setStyle(Paint.Style.STROKE);//描边
                    // Placed exactly as the past late-period bitmap, but with a different
                    // drawable.
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.calendar_period_late_today);
                    //图片大小
                    bitmap = ImageUtil.setImgSize(bitmap, mBgBitmapRadius, mBgBitmapRadius);
                    //绘制图片
                    float left = cx - mBgBitmapRadius / 2;
                    float top = cy - mBgBitmapRadius / 2;
                    canvas.drawBitmap(bitmap, left, top, mDatBgIconPaint);
                    mBottomIconPaint.setAlpha(255);//经期编辑点
                } else {
                    mDayNumTextPaint.setColor(TEXT_COLOR_DAY_NUM_DEFAULT);
                    mCircleBgPaint.setColor(BG_COLOR_SELECTABLE);//圆的颜色
                    // The remaining reference-day states fill the circle with BG_COLOR_SELECTABLE
                    // instead of outlining it.
                    mCircleBgPaint.setStyle(Paint.Style.FILL);//填充
                    mBottomIconPaint.setAlpha(255);//经期编辑点
                }
            } else { //非经期涂鸦
                mDayNumTextPaint.setColor(TEXT_COLOR_DAY_NUM_DEFAULT);
                mCircleBgPaint.setColor(BG_COLOR_SELECTABLE);//圆的颜色
                mCircleBgPaint.setStyle(Paint.Style.FILL);//填充
                mBottomIconPaint.setAlpha(255);//经期编辑点
            }
        }

        // Uses whatever color and style the branches above left on the paint; a transparent color
        // leaves nothing visible.
        canvas.drawCircle(cx, cy, mBgCircleRadius, mCircleBgPaint);

        // For an unclicked reference day, a second circle in BG_COLOR_TODAY_DAY is drawn over the
        // first in the same style, while a clicked one keeps its period background.
        if (!isClick && day.equals(todayDate)) {  //今天的日期小圆,点击的不覆盖
            mCircleBgPaint.setColor(BG_COLOR_TODAY_DAY);
            canvas.drawCircle(cx, cy, mBgCircleRadius, mCircleBgPaint);
        }

        //日期
        canvas.drawText(String.valueOf(day.getDay()), cx, cy + mDayNumTextSizeDefault / 3, mDayNumTextPaint);


        // The icon is always decoded and drawn; only the alpha set above on mBottomIconPaint
        // decides whether it shows.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), isClick ? R.drawable.calendar_ic_period_day_select : R.drawable.calendar_ic_period_editable);
        // Centered horizontally, with its top half its own height below the circle's bottom; with
        // a 51 px radius and a 24 px tall icon, the top lands at cy + 51 + 12.
        canvas.drawBitmap(bitmap, cx - bitmap.getWidth() / 2, cy + (int) mBgCircleRadius + bitmap.getHeight() / 2, mBottomIconPaint);

        // The reference-day label replaces the cycle-day number, so drawCD has no effect on that
        // cell.
        if (day.equals(todayDate)) {
            String dayWord = getContext().getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_today);
            //绘制今天
            mDayNumTopTextPaint.setColor(TEXT_COLOR_DAY_NUM_DEFAULT);
            // The baseline sits above the day number by the number size, half the label size and 5
            // px; with 48 px and 27 px text that gives cy - 48 - 13.5 - 5 = cy - 66.5.
            canvas.drawText(dayWord, cx, cy - mDayNumTextSizeDefault - mDayNumTextTopSizeDefault / 2 - 5, mDayNumTopTextPaint);
        } else if (drawCD) {
            if (cdDay > 0) {
                mCDDayNumTopTextPaint.setColor(TEXT_COLOR_CYCLE_TODAY);
                // Shifted right by the circle radius and drawn 5 px lower than the reference-day
                // label, which places it at the circle's upper right.
                canvas.drawText(cdDay + "", cx + mBgCircleRadius, cy - mDayNumTextSizeDefault - mDayNumTextTopSizeDefault / 2, mCDDayNumTopTextPaint);
            }
        }
    }
}
