// Stand-in for MPAndroidChart (com.github.mikephil.charting): touch handling of a chart with axes: drag to scroll (with fling
// deceleration), pinch to zoom, tap to highlight, double tap to zoom in.
package com.github.mikephil.charting.listener;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewParent;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

public class BarLineChartTouchListener extends ChartTouchListener<BarLineChartBase<?>> {
    private Matrix mMatrix;
    private final Matrix mSavedMatrix = new Matrix();
    private final MPPointF mTouchStartPoint = MPPointF.getInstance(0, 0);
    private final MPPointF mTouchPointCenter = MPPointF.getInstance(0, 0);
    private float mSavedXDist = 1f;
    private float mSavedDist = 1f;
    private final float mDragTriggerDist;
    private VelocityTracker mVelocityTracker;
    private long mDecelerationLastTime = 0;
    private final MPPointF mDecelerationCurrentPoint = MPPointF.getInstance(0, 0);
    private final MPPointF mDecelerationVelocity = MPPointF.getInstance(0, 0);
    private final float mMinScalePointerDistance;

    public BarLineChartTouchListener(BarLineChartBase<?> chart, Matrix touchMatrix, float dragTriggerDistance) {
        super(chart);
        mMatrix = touchMatrix;
        mDragTriggerDist = Utils.convertDpToPixel(dragTriggerDistance);
        mMinScalePointerDistance = Utils.convertDpToPixel(3.5f);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
        if (mTouchMode == NONE) {
            mGestureDetector.onTouchEvent(event);
        }
        if (!mChart.isDragEnabled() && !mChart.isScaleXEnabled() && !mChart.isScaleYEnabled()) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startAction(event);
                stopDeceleration();
                saveTouchStart(event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() >= 2) {
                    mChart.disableScroll();
                    saveTouchStart(event);
                    mSavedXDist = Math.abs(event.getX(0) - event.getX(1));
                    mSavedDist = spacing(event);
                    if (mSavedDist > 10f) {
                        // Any two-finger zoom that is not a pinch becomes X_ZOOM. The library's
                        // listener also has a Y_ZOOM mode, which it picks when only Y scaling is
                        // enabled or when the fingers are spread more vertically than
                        // horizontally.
                        mTouchMode = mChart.isPinchZoomEnabled() ? PINCH_ZOOM : X_ZOOM;
                    }
                    mTouchPointCenter.x = (event.getX(0) + event.getX(1)) / 2f;
                    mTouchPointCenter.y = (event.getY(0) + event.getY(1)) / 2f;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTouchMode == DRAG) {
                    mChart.disableScroll();
                    performDrag(event);
                } else if (mTouchMode == X_ZOOM || mTouchMode == PINCH_ZOOM) {
                    mChart.disableScroll();
                    if (mChart.isScaleXEnabled() || mChart.isScaleYEnabled()) {
                        performZoom(event);
                    }
                } else if (mTouchMode == NONE
                        && Math.abs(distance(event.getX(), mTouchStartPoint.x, event.getY(), mTouchStartPoint.y)) > mDragTriggerDist) {
                    // A drag starts whenever dragging is enabled. The library's listener does not
                    // pan when the chart is fully zoomed out with no drag offset. In that case it
                    // may highlight the touched entry instead, if highlight-per-drag is on.
                    if (mChart.isDragEnabled()) {
                        mLastGesture = ChartGesture.DRAG;
                        mTouchMode = DRAG;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mTouchMode == DRAG && mChart.isDragDecelerationEnabled() && mVelocityTracker != null) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float vx = mVelocityTracker.getXVelocity();
                    float vy = mVelocityTracker.getYVelocity();
                    // This uses a fixed threshold of 50 px/s and does not cap the velocity. The
                    // library's listener reads both the minimum and the maximum fling velocity
                    // from Android's ViewConfiguration.
                    if (Math.abs(vx) > 50f || Math.abs(vy) > 50f) {
                        stopDeceleration();
                        mDecelerationLastTime = android.view.animation.AnimationUtils.currentAnimationTimeMillis();
                        mDecelerationCurrentPoint.x = event.getX();
                        mDecelerationCurrentPoint.y = event.getY();
                        mDecelerationVelocity.x = vx;
                        mDecelerationVelocity.y = vy;
                        mChart.postInvalidateOnAnimation();
                    }
                }
                if (mTouchMode == X_ZOOM || mTouchMode == PINCH_ZOOM) {
                    mChart.calculateOffsets();
                    mChart.postInvalidate();
                }
                mTouchMode = NONE;
                mChart.enableScroll();
                if (mVelocityTracker != null) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                endAction(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                mTouchMode = POST_ZOOM;
                break;
            case MotionEvent.ACTION_CANCEL:
                mTouchMode = NONE;
                endAction(event);
                break;
            default:
                break;
        }
        mMatrix = mChart.getViewPortHandler().refresh(mMatrix, mChart, true);
        return true;
    }

    private void saveTouchStart(MotionEvent event) {
        mSavedMatrix.set(mMatrix);
        mTouchStartPoint.x = event.getX();
        mTouchStartPoint.y = event.getY();
    }

    private void performDrag(MotionEvent event) {
        mLastGesture = ChartGesture.DRAG;
        mMatrix.set(mSavedMatrix);
        float dX = mChart.isDragXEnabled() ? event.getX() - mTouchStartPoint.x : 0f;
        // dY keeps its sign even when an axis is inverted. The library's listener negates the
        // vertical drag distance in that case, or the horizontal one for a horizontal bar chart.
        float dY = mChart.isDragYEnabled() ? event.getY() - mTouchStartPoint.y : 0f;
        mMatrix.postTranslate(dX, dY);
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) l.onChartTranslate(event, dX, dY);
    }

    private void performZoom(MotionEvent event) {
        if (event.getPointerCount() < 2) return;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        float totalDist = spacing(event);
        if (totalDist <= mMinScalePointerDistance) return;
        float scaleX;
        float scaleY;
        if (mTouchMode == PINCH_ZOOM) {
            mLastGesture = ChartGesture.PINCH_ZOOM;
            float scale = totalDist / mSavedDist;
            scaleX = mChart.isScaleXEnabled() ? scale : 1f;
            scaleY = mChart.isScaleYEnabled() ? scale : 1f;
        } else {
            mLastGesture = ChartGesture.X_ZOOM;
            float xDist = Math.abs(event.getX(0) - event.getX(1));
            scaleX = mChart.isScaleXEnabled() ? xDist / mSavedXDist : 1f;
            scaleY = 1f;
        }
        mMatrix.set(mSavedMatrix);
        // Scales about the raw touch midpoint without checking zoom limits. The library's listener
        // first converts the midpoint into content coordinates, and it skips scaling an axis that
        // cannot zoom further in or out.
        mMatrix.postScale(scaleX, scaleY, mTouchPointCenter.x, mTouchPointCenter.y);
        if (l != null) l.onChartScale(event, scaleX, scaleY);
    }

    private static float spacing(MotionEvent event) {
        if (event.getPointerCount() < 2) return 0f;
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    public Matrix getMatrix() {
        return mMatrix;
    }

    public void stopDeceleration() {
        mDecelerationVelocity.x = 0;
        mDecelerationVelocity.y = 0;
    }

    /** One step of the fling: moves by the velocity, which then decays by the friction. */
    public void computeScroll() {
        if (mDecelerationVelocity.x == 0.f && mDecelerationVelocity.y == 0.f) return;
        long currentTime = android.view.animation.AnimationUtils.currentAnimationTimeMillis();
        float friction = mChart.getDragDecelerationFrictionCoef();
        mDecelerationVelocity.x *= friction;
        mDecelerationVelocity.y *= friction;
        float timeInterval = (float) (currentTime - mDecelerationLastTime) / 1000.f;
        float distanceX = mDecelerationVelocity.x * timeInterval;
        float distanceY = mDecelerationVelocity.y * timeInterval;
        mDecelerationCurrentPoint.x += distanceX;
        mDecelerationCurrentPoint.y += distanceY;
        MotionEvent event = MotionEvent.obtain(currentTime, currentTime, MotionEvent.ACTION_MOVE,
                mDecelerationCurrentPoint.x, mDecelerationCurrentPoint.y, 0);
        performDrag(event);
        event.recycle();
        mMatrix = mChart.getViewPortHandler().refresh(mMatrix, mChart, false);
        mDecelerationLastTime = currentTime;
        if (Math.abs(mDecelerationVelocity.x) >= 0.01 || Math.abs(mDecelerationVelocity.y) >= 0.01) {
            mChart.postInvalidateOnAnimation();
        } else {
            mChart.calculateOffsets();
            mChart.postInvalidate();
            stopDeceleration();
        }
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        mLastGesture = ChartGesture.DOUBLE_TAP;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) l.onChartDoubleTapped(e);
        if (mChart.isDoubleTapToZoomEnabled() && mChart.getData() != null && mChart.getData().getEntryCount() > 0) {
            mChart.zoom(mChart.isScaleXEnabled() ? 1.4f : 1f, mChart.isScaleYEnabled() ? 1.4f : 1f, e.getX(), e.getY());
        }
        return super.onDoubleTap(e);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        mLastGesture = ChartGesture.LONG_PRESS;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) l.onChartLongPressed(e);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        mLastGesture = ChartGesture.SINGLE_TAP;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) l.onChartSingleTapped(e);
        if (!mChart.isHighlightPerTapEnabled()) return false;
        Highlight h = mChart.getHighlightByTouchPoint(e.getX(), e.getY());
        performHighlight(h, e);
        return super.onSingleTapUp(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        mLastGesture = ChartGesture.FLING;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) l.onChartFling(e1, e2, velocityX, velocityY);
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
