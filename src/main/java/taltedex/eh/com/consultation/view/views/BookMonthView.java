/*
 * Renders each day cell of the month grid on the booking calendar. The library's own scheme and
 * selection drawing is turned off, and onDrawText paints everything: a filled circle behind the
 * selected day, then the day number in one of three colours. Whether a day can be booked comes
 * from the static timetable on BookAppointmentActivity. The past-day test compares against
 * mTodayDate, which is assigned only in onPreviewHook.
 */
package taltedex.eh.com.consultation.view.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

import java.util.Date;

import taltedex.eh.com.consultation.view.activity.BookAppointmentActivity;
import taltedex.eh.com.datalibrary.entity.DateDay;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.PxDxUtil;

public class BookMonthView extends MonthView {
    private static final int TEXT_COLOR_DAY_BEFORE_TODAY = 0xffbdbdbd;
    private static final int TEXT_COLOR_NORMAL = 0xff383838;
    private static final int TEXT_COLOR_SELECED = 0xffffffff;
    private static final int BG_COLOR_SELECTED_DAY = 0xff9e3cff;
    private static final int BG_COLOR_NORMAL_DAY = 00000000;
    private static final float DAY_NUM_TEXT_SIZE_DEFAULT = 18F;

    private Paint mDayNumTextPaint;
    private Paint mSelecedDayBgPaint;
    private DateDay mTodayDate;
    /**
     * Radius of the selected-day circle: 22 dp, converted to pixels once when the view is built.
     */
    private float mBgCircleRadius = PxDxUtil.dip2px(22);
    private float mDayNumTextSizeDefault = PxDxUtil.sp2px(DAY_NUM_TEXT_SIZE_DEFAULT);

    public BookMonthView(Context context) {
        super(context);
        initPaints();
    }

    private void initPaints() {
        //初始化日期数字画笔
        mDayNumTextPaint = new Paint();
        mDayNumTextPaint.setAntiAlias(true);
        mDayNumTextPaint.setTypeface(Typeface.DEFAULT);
        mDayNumTextPaint.setTextSize(mDayNumTextSizeDefault);
        mDayNumTextPaint.setStyle(Paint.Style.FILL);
        mDayNumTextPaint.setTextAlign(Paint.Align.CENTER);
        mDayNumTextPaint.setColor(TEXT_COLOR_NORMAL);

        //初始化选中日期背景画笔
        mSelecedDayBgPaint = new Paint();
        mSelecedDayBgPaint.setAntiAlias(true);
        mSelecedDayBgPaint.setColor(BG_COLOR_SELECTED_DAY);
        mSelecedDayBgPaint.setStyle(Paint.Style.FILL);
        mSelecedDayBgPaint.setAlpha(255);
    }

    @Override
    protected void onPreviewHook() {
        // Today is re-read after super.onPreviewHook() on every call, so the past-day check uses the date at
        // that call, not at construction.
        super.onPreviewHook();
        //获取当前系统时间
        mTodayDate = new DateDay();
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        //不绘制任何效果
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        //不绘制任何效果
        return true;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        //日期数字根据当前的日历日期，方便后面对日历上的日期进行状态判断
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;

        DateDay day = new DateDay(calendar.getTimeInMillis());
        //该日期是否可预约
        String dateStrKey = DateUtil.formatTimestamp(new Date(calendar.getTimeInMillis()), DateUtil.FROMAT_YYYYMMDD);
        boolean isAvailable = false;
        // Any exception here leaves isAvailable false, for example when the static timetable is
        // null or has no entry for the key. The day is then drawn grey and drawing goes on.
        try {
            isAvailable = BookAppointmentActivity.sAppointmentDateTimetable.containsKey(dateStrKey) && BookAppointmentActivity.sAppointmentDateTimetable.get(dateStrKey).isAvailable();
        } catch (Exception ignored) {
        }

        // Selection is tested first, so a selected day gets white text on the circle even if it is
        // past or not bookable. Past and non-bookable days share one grey.
        if (isSelected) {//选中
            //绘制选中日期背景
            canvas.drawCircle(cx, cy, mBgCircleRadius, mSelecedDayBgPaint);
            // One text paint serves every cell, so each branch must set the colour; otherwise a
            // cell would keep the colour of the cell drawn before it.
            mDayNumTextPaint.setColor(TEXT_COLOR_SELECED);
        } else if (day.before(mTodayDate) || !isAvailable) {//今天之前或不可预约
            mDayNumTextPaint.setColor(TEXT_COLOR_DAY_BEFORE_TODAY);
        } else {//可预约
            mDayNumTextPaint.setColor(TEXT_COLOR_NORMAL);
        }
        // drawText takes a baseline y and the paint centres text horizontally. Moving down a third
        // of the text size roughly centres the digits vertically: at a 54 px text size, the
        // baseline sits 18 px below cy.
        canvas.drawText(String.valueOf(calendar.getDay()),
                cx,
                cy + mDayNumTextSizeDefault / 3,
                mDayNumTextPaint);
    }
}
