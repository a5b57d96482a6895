// Stand-in for IndicatorSeekBar (com.warkiz.widget): a seek bar with tick marks and tick texts below; the thumb snaps to
// the ticks and the listener learns the progress and the tick text.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class IndicatorSeekBar extends View {
    private float mMax = 100;
    private float mMin = 0;
    private float mProgress = 0;
    private int mTickCount = 0;
    private CharSequence[] mTickTexts;
    private String mIndicatorTextFormat;
    private OnSeekChangeListener mListener;
    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mTrackPaint.setColor(Color.LTGRAY);
        mTrackPaint.setStrokeWidth(2 * mDensity);
        mProgressPaint.setColor(0xFF9E3CFF);
        mProgressPaint.setStrokeWidth(2 * mDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(12 * mDensity);
        mTextPaint.setColor(Color.GRAY);
        // Of the XML attributes only isb_min is read, unlike the library, which also takes
        // isb_max, isb_progress, isb_ticks_count and its other isb_ attributes; set those in code
        // here.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("isb_min".equals(attrs.getAttributeName(i))) mMin = attrs.getAttributeFloatValue(i, mMin);
        }
    }

    public void setMax(float max) {
        mMax = max;
        setProgress(mProgress);
    }

    public float getMax() { return mMax; }
    public float getMin() { return mMin; }

    public void setProgress(float progress) {
        mProgress = Math.max(mMin, Math.min(mMax, progress));
        invalidate();
    }

    public int getProgress() { return Math.round(mProgress); }
    public float getProgressFloat() { return mProgress; }

    public void setTickCount(int tickCount) {
        mTickCount = tickCount;
        invalidate();
    }

    public int getTickCount() { return mTickCount; }

    public void customTickTexts(String[] tickTexts) {
        mTickTexts = tickTexts;
        invalidate();
    }

    /**
     * Kept but never shown: nothing here draws an indicator, while the library shows one above the
     * thumb with ${PROGRESS} or ${TICK_TEXT} in the format filled in.
     */
    public void setIndicatorTextFormat(String format) {
        mIndicatorTextFormat = format;
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        mListener = listener;
    }

    private float left() { return getPaddingLeft() + 12 * mDensity; }
    private float right() { return getWidth() - getPaddingRight() - 12 * mDensity; }
    private float trackY() { return getPaddingTop() + 12 * mDensity; }

    private float xOf(float progress) {
        return left() + (right() - left()) * (mMax == mMin ? 0 : (progress - mMin) / (mMax - mMin));
    }

    private int thumbPosition() {
        if (mTickCount < 2) return -1;
        return Math.round((mProgress - mMin) / (mMax - mMin) * (mTickCount - 1));
    }

    private String tickText(int index) {
        if (mTickTexts != null && index >= 0 && index < mTickTexts.length) return String.valueOf(mTickTexts[index]);
        return index < 0 ? String.valueOf(getProgress()) : String.valueOf(Math.round(mMin + (mMax - mMin) * index / (mTickCount - 1)));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (48 * mDensity) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = trackY();
        float thumbX = xOf(mProgress);
        canvas.drawLine(left(), y, right(), y, mTrackPaint);
        canvas.drawLine(left(), y, thumbX, y, mProgressPaint);
        for (int i = 0; i < mTickCount; i++) {
            float x = left() + (right() - left()) * i / Math.max(1, mTickCount - 1);
            canvas.drawCircle(x, y, 3 * mDensity, x <= thumbX ? mProgressPaint : mTrackPaint);
            canvas.drawText(tickText(i), x, y + 28 * mDensity, mTextPaint);
        }
        canvas.drawCircle(thumbX, y, 8 * mDensity, mProgressPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (mListener != null) mListener.onStartTrackingTouch(this);
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                seekTo(event.getX());
                if (mListener != null) mListener.onStopTrackingTouch(this);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Moves the thumb to x, snapped to the nearest tick, and reports the new progress. */
    private void seekTo(float x) {
        float fraction = Math.max(0f, Math.min(1f, (x - left()) / Math.max(1f, right() - left())));
        float progress = mMin + (mMax - mMin) * fraction;
        if (mTickCount >= 2) {
            int tick = Math.round(fraction * (mTickCount - 1));
            progress = mMin + (mMax - mMin) * tick / (mTickCount - 1);
        }
        if (progress == mProgress) return;
        mProgress = progress;
        invalidate();
        if (mListener != null) {
            SeekParams params = new SeekParams(this);
            params.progress = getProgress();
            params.progressFloat = mProgress;
            params.fromUser = true;
            params.thumbPosition = thumbPosition();
            params.tickText = tickText(params.thumbPosition);
            mListener.onSeeking(params);
        }
    }
}
