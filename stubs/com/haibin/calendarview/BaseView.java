// Stand-in for haibin CalendarView (com.haibin.calendarview): base of the month and week views: the days shown, the paints, the
// cell size, and what a tap on a day does (intercept, out of range, select, multi-select).
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseView extends View {
    CalendarViewDelegate mDelegate;
    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mSchemePaint = new Paint();
    protected Paint mSelectedPaint = new Paint();
    protected Paint mSchemeTextPaint = new Paint();
    protected Paint mSelectTextPaint = new Paint();
    protected Paint mCurDayTextPaint = new Paint();
    protected List<Calendar> mItems = new ArrayList<>();
    protected int mItemHeight;
    protected int mItemWidth;
    protected float mTextBaseLine;
    protected float mX;
    protected float mY;
    boolean isClick = true;
    int mCurrentItem = -1;

    public BaseView(Context context) {
        super(context);
        for (Paint p : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint, mSchemeTextPaint, mSelectTextPaint, mCurDayTextPaint}) {
            p.setAntiAlias(true);
            p.setTextAlign(Paint.Align.CENTER);
            p.setFakeBoldText(true);
            // This size is fixed at 14dp. setup below sets only colors, where the library also
            // takes the day text sizes from the delegate.
            p.setTextSize(context.getResources().getDisplayMetrics().density * 14);
        }
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
    }

    void setup(CalendarViewDelegate delegate) {
        mDelegate = delegate;
        mCurMonthTextPaint.setColor(delegate.curMonthTextColor);
        mOtherMonthTextPaint.setColor(delegate.otherMonthTextColor);
        mCurDayTextPaint.setColor(delegate.curDayTextColor);
        mSchemeTextPaint.setColor(delegate.curMonthTextColor);
        mSelectTextPaint.setColor(delegate.selectedTextColor);
        mSelectedPaint.setColor(delegate.selectedThemeColor);
        mSchemePaint.setColor(delegate.schemeColor);
        mItemHeight = delegate.itemHeight;
        Paint.FontMetrics m = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - m.descent + (m.bottom - m.top) / 2;
    }

    /** Called before the days are drawn. */
    protected void onPreviewHook() {
    }

    protected boolean isSelected(Calendar calendar) {
        return mDelegate != null && calendar.equals(mDelegate.selectedCalendar);
    }

    protected final boolean isInRange(Calendar calendar) {
        return mDelegate != null && mDelegate.isInRange(calendar);
    }

    void prepareSize() {
        mItemWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7;
        mItemHeight = mDelegate.itemHeight;
    }

    /** Index of the day under the touch, or -1. */
    int indexAt(float x, float y) {
        if (mDelegate != null) prepareSize();
        if (mItemWidth <= 0 || mItemHeight <= 0) return -1;
        int col = (int) ((x - getPaddingLeft()) / mItemWidth);
        int row = (int) (y / mItemHeight);
        if (col < 0 || col > 6 || row < 0) return -1;
        int index = row * 7 + col;
        return index < mItems.size() ? index : -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() > 1) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mX = event.getX();
                mY = event.getY();
                isClick = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isClick && Math.abs(event.getY() - mY) > 50) isClick = false;
                break;
            case MotionEvent.ACTION_UP:
                mX = event.getX();
                mY = event.getY();
                if (isClick) performClick();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        int index = indexAt(mX, mY);
        if (index < 0 || mDelegate == null) return true;
        onDayClicked(mItems.get(index));
        return true;
    }

    void onDayClicked(Calendar calendar) {
        CalendarViewDelegate d = mDelegate;
        if (d.interceptListener != null && d.interceptListener.onCalendarIntercept(calendar)) {
            d.interceptListener.onCalendarInterceptClick(calendar, true);
            return;
        }
        if (!d.isInRange(calendar)) {
            if (d.selectMode == CalendarViewDelegate.SELECT_MODE_MULTI) {
                if (d.multiSelectListener != null) d.multiSelectListener.onCalendarMultiSelectOutOfRange(calendar);
            } else if (d.selectListener != null) {
                d.selectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        mCurrentItem = mItems.indexOf(calendar);
        if (d.selectMode == CalendarViewDelegate.SELECT_MODE_MULTI) {
            if (d.multiSelected.contains(calendar)) {
                d.multiSelected.remove(calendar);
            } else {
                if (d.multiSelected.size() >= d.maxMultiSelectSize) {
                    if (d.multiSelectListener != null) d.multiSelectListener.onMultiSelectOutOfSize(calendar, d.maxMultiSelectSize);
                    return;
                }
                d.multiSelected.add(calendar);
            }
            if (d.multiSelectListener != null) {
                d.multiSelectListener.onCalendarMultiSelect(calendar, d.multiSelected.size(), d.maxMultiSelectSize);
            }
        } else {
            d.selectedCalendar = calendar;
            if (d.selectListener != null) d.selectListener.onCalendarSelect(calendar, true);
        }
        onSelectedChanged(calendar);
    }

    /** Redraws the calendar the view belongs to after the selection changed. */
    void onSelectedChanged(Calendar calendar) {
        View v = this;
        while (v.getParent() instanceof View) {
            v = (View) v.getParent();
            if (v instanceof CalendarView) {
                ((CalendarView) v).onDaySelected(calendar);
                return;
            }
        }
        invalidate();
    }

    @Override
    protected abstract void onDraw(Canvas canvas);
}
