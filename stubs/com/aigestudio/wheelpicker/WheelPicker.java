// Stand-in for WheelPicker (com.aigestudio.wheelpicker): a vertical wheel of text items: drag to turn it, it snaps to an item
// and tells the listeners which one is selected; draws the selected item, indicator lines,
// curtain and faded neighbours as set.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The curved and same-width flags are stored but never used, so the wheel is always drawn flat and
 * measured by its longest text. The library bends the wheel in 3D and, with same width set, sizes
 * every item to the first item's width.
 */
public class WheelPicker extends View implements IDebug, IWheelPicker {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    /**
     * This stub never reports this state, since it has no fling. The library reports it while the
     * wheel coasts after release.
     */
    public static final int SCROLL_STATE_SCROLLING = 2;
    public static final int ALIGN_CENTER = 0;
    public static final int ALIGN_LEFT = 1;
    public static final int ALIGN_RIGHT = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private List mData = new ArrayList();
    private OnItemSelectedListener mOnItemSelectedListener;
    private OnWheelChangeListener mOnWheelChangeListener;
    private int mVisibleItemCount = 7;
    private int mSelectedItemTextColor = Color.BLACK;
    private int mItemTextColor = 0xFF888888;
    private int mItemTextSize;
    private int mItemSpace;
    private int mIndicatorSize;
    private int mIndicatorColor = 0xFFEE3333;
    private int mCurtainColor = 0x88FFFFFF;
    private int mItemAlign = ALIGN_CENTER;
    private boolean mCyclic;
    private boolean mSameWidth;
    private boolean mIndicator;
    private boolean mCurtain;
    private boolean mAtmospheric;
    private boolean mCurved;
    private boolean mDebug;
    private String mMaximumWidthText;
    private int mMaximumWidthTextPosition = -1;
    private int mSelectedItemPosition;
    private int mCurrentItemPosition;
    private float mScrollOffset;
    private float mLastY;

    public WheelPicker(Context context) {
        this(context, null);
    }

    /**
     * The attributes go only to View and are never read, so size, colours and data come from the
     * defaults below or from the setters. The library reads its wheel_ XML attributes here.
     */
    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mItemTextSize = (int) (18 * density);
        mItemSpace = (int) (12 * density);
        mIndicatorSize = (int) (1 * density);
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < 1000; i++) mData.add(i);
    }

    /**
     * A row is text size plus item space, for example 18 + 12 = 30 px at density 1. The library
     * uses the measured line height of the font plus the space instead.
     */
    private int itemHeight() {
        return mItemTextSize + mItemSpace;
    }

    private int count() {
        return mData == null ? 0 : mData.size();
    }

    private int indexAt(int i) {
        int n = count();
        if (n == 0) return -1;
        if (mCyclic) return ((i % n) + n) % n;
        return i >= 0 && i < n ? i : -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mPaint.setTextSize(mItemTextSize);
        String widest = mMaximumWidthText;
        if (widest == null) {
            widest = "";
            for (Object o : mData) {
                String s = String.valueOf(o);
                if (s.length() > widest.length()) widest = s;
            }
        }
        int width = (int) mPaint.measureText(widest) + getPaddingLeft() + getPaddingRight();
        int height = itemHeight() * mVisibleItemCount + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = itemHeight();
        float centerY = getHeight() / 2f;
        float x = mItemAlign == ALIGN_LEFT ? getPaddingLeft() : mItemAlign == ALIGN_RIGHT ? getWidth() - getPaddingRight() : getWidth() / 2f;
        mPaint.setTextAlign(mItemAlign == ALIGN_LEFT ? Paint.Align.LEFT : mItemAlign == ALIGN_RIGHT ? Paint.Align.RIGHT : Paint.Align.CENTER);
        mPaint.setTextSize(mItemTextSize);
        mPaint.setTypeface(getTypeface());
        if (mCurtain) {
            mPaint.setColor(mCurtainColor);
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(0, centerY - h / 2f, getWidth(), centerY + h / 2f, mPaint);
        }
        int first = (int) Math.floor(-mScrollOffset / h) - mVisibleItemCount / 2 - 1;
        for (int i = first; i <= first + mVisibleItemCount + 2; i++) {
            int index = indexAt(i);
            if (index < 0) continue;
            float y = centerY + i * h + mScrollOffset;
            float distance = Math.abs(y - centerY);
            boolean selected = distance < h / 2f;
            mPaint.setColor(selected ? mSelectedItemTextColor : mItemTextColor);
            if (mAtmospheric && !selected) {
                mPaint.setAlpha(Math.max(0, 255 - (int) (255 * distance / (getHeight() / 2f))));
            }
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            canvas.drawText(String.valueOf(mData.get(index)), x, y - (fm.ascent + fm.descent) / 2, mPaint);
        }
        if (mIndicator) {
            mPaint.setColor(mIndicatorColor);
            mPaint.setAlpha(255);
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(0, centerY - h / 2f, getWidth(), centerY - h / 2f + mIndicatorSize, mPaint);
            canvas.drawRect(0, centerY + h / 2f - mIndicatorSize, getWidth(), centerY + h / 2f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || count() == 0) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                mLastY = event.getY();
                if (mOnWheelChangeListener != null) mOnWheelChangeListener.onWheelScrollStateChanged(SCROLL_STATE_DRAGGING);
                return true;
            case MotionEvent.ACTION_MOVE:
                mScrollOffset += event.getY() - mLastY;
                mLastY = event.getY();
                if (!mCyclic) {
                    float min = -(count() - 1) * itemHeight();
                    mScrollOffset = Math.max(min, Math.min(0, mScrollOffset));
                }
                if (mOnWheelChangeListener != null) mOnWheelChangeListener.onWheelScrolled((int) mScrollOffset);
                updateCurrent();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release snaps to the nearest row at once and reports the selection straight
                // away, with no velocity and no animation. The library flings with a scroller and
                // reports the selection only once the wheel settles.
                int position = Math.round(-mScrollOffset / itemHeight());
                mScrollOffset = -position * itemHeight();
                updateCurrent();
                invalidate();
                if (mOnWheelChangeListener != null) mOnWheelChangeListener.onWheelScrollStateChanged(SCROLL_STATE_IDLE);
                select(mCurrentItemPosition);
                return true;
            default:
                return true;
        }
    }

    private void updateCurrent() {
        int index = indexAt(Math.round(-mScrollOffset / itemHeight()));
        if (index >= 0 && index != mCurrentItemPosition) {
            mCurrentItemPosition = index;
            if (mOnWheelChangeListener != null) mOnWheelChangeListener.onWheelSelected(index);
        }
    }

    private void select(int position) {
        if (mDebug) Log.i("WheelPicker", "selected " + position);
        if (mOnItemSelectedListener != null && position >= 0 && position < count()) {
            mOnItemSelectedListener.onItemSelected(this, mData.get(position), position);
        }
    }

    @Override public void setDebug(boolean isDebug) { mDebug = isDebug; }
    @Override public int getVisibleItemCount() { return mVisibleItemCount; }

    @Override
    public void setVisibleItemCount(int count) {
        mVisibleItemCount = count % 2 == 0 ? count + 1 : count;
        requestLayout();
    }

    @Override public boolean isCyclic() { return mCyclic; }

    @Override
    public void setCyclic(boolean isCyclic) {
        mCyclic = isCyclic;
        invalidate();
    }

    @Override public void setOnItemSelectedListener(OnItemSelectedListener listener) { mOnItemSelectedListener = listener; }
    @Override public int getSelectedItemPosition() { return mSelectedItemPosition; }

    @Override
    public void setSelectedItemPosition(int position) {
        position = Math.min(Math.max(position, 0), Math.max(0, count() - 1));
        mSelectedItemPosition = position;
        mCurrentItemPosition = position;
        mScrollOffset = -position * itemHeight();
        invalidate();
    }

    @Override public int getCurrentItemPosition() { return mCurrentItemPosition; }
    @Override public List getData() { return mData; }

    @Override
    public void setData(List data) {
        // A null list becomes an empty one here, where the library throws a NullPointerException.
        mData = data == null ? new ArrayList() : data;
        if (mSelectedItemPosition > count() - 1 || mCurrentItemPosition > count() - 1) {
            mSelectedItemPosition = mCurrentItemPosition = Math.max(0, count() - 1);
        } else {
            mSelectedItemPosition = mCurrentItemPosition;
        }
        mScrollOffset = -mSelectedItemPosition * itemHeight();
        requestLayout();
        invalidate();
    }

    @Override public void setSameWidth(boolean hasSameWidth) { mSameWidth = hasSameWidth; requestLayout(); }
    @Override public boolean hasSameWidth() { return mSameWidth; }
    @Override public void setOnWheelChangeListener(OnWheelChangeListener listener) { mOnWheelChangeListener = listener; }
    @Override public String getMaximumWidthText() { return mMaximumWidthText; }
    @Override public void setMaximumWidthText(String text) { mMaximumWidthText = text; requestLayout(); }
    @Override public int getMaximumWidthTextPosition() { return mMaximumWidthTextPosition; }

    @Override
    public void setMaximumWidthTextPosition(int position) {
        mMaximumWidthTextPosition = position;
        if (position >= 0 && position < count()) mMaximumWidthText = String.valueOf(mData.get(position));
        requestLayout();
    }

    @Override public int getSelectedItemTextColor() { return mSelectedItemTextColor; }
    @Override public void setSelectedItemTextColor(int color) { mSelectedItemTextColor = color; invalidate(); }
    @Override public int getItemTextColor() { return mItemTextColor; }
    @Override public void setItemTextColor(int color) { mItemTextColor = color; invalidate(); }
    @Override public int getItemTextSize() { return mItemTextSize; }
    @Override public void setItemTextSize(int size) { mItemTextSize = size; setSelectedItemPosition(mSelectedItemPosition); requestLayout(); }
    @Override public int getItemSpace() { return mItemSpace; }
    @Override public void setItemSpace(int space) { mItemSpace = space; setSelectedItemPosition(mSelectedItemPosition); requestLayout(); }
    @Override public void setIndicator(boolean hasIndicator) { mIndicator = hasIndicator; invalidate(); }
    @Override public boolean hasIndicator() { return mIndicator; }
    @Override public int getIndicatorSize() { return mIndicatorSize; }
    @Override public void setIndicatorSize(int size) { mIndicatorSize = size; invalidate(); }
    @Override public int getIndicatorColor() { return mIndicatorColor; }
    @Override public void setIndicatorColor(int color) { mIndicatorColor = color; invalidate(); }
    @Override public void setCurtain(boolean hasCurtain) { mCurtain = hasCurtain; invalidate(); }
    @Override public boolean hasCurtain() { return mCurtain; }
    @Override public int getCurtainColor() { return mCurtainColor; }
    @Override public void setCurtainColor(int color) { mCurtainColor = color; invalidate(); }
    @Override public void setAtmospheric(boolean hasAtmospheric) { mAtmospheric = hasAtmospheric; invalidate(); }
    @Override public boolean hasAtmospheric() { return mAtmospheric; }
    @Override public boolean isCurved() { return mCurved; }
    @Override public void setCurved(boolean isCurved) { mCurved = isCurved; invalidate(); }
    @Override public int getItemAlign() { return mItemAlign; }
    @Override public void setItemAlign(int align) { mItemAlign = align; invalidate(); }
    @Override public Typeface getTypeface() { return mPaint.getTypeface(); }
    @Override public void setTypeface(Typeface tf) { mPaint.setTypeface(tf); requestLayout(); invalidate(); }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    public interface OnWheelChangeListener {
        void onWheelScrolled(int offset);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }
}
