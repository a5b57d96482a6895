/*
 * Image view that the user drags sideways to mark one test line, with its translation clamped to
 * limits set by its owner. Its mark point sits at a fixed fraction of its width: one fraction when
 * flagged T, the complementary fraction when flagged C, and the middle when unflagged. While
 * dragging, it reports the mark point to a listener, and it reports once more on release.
 */
package com.taltedex.ovulation.analyze.widget.result;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class TCCursorView extends AppCompatImageView {
    private TCCursorView.OnDragListener onDragListener;
    private Boolean isT;
    private float moveX;
    private boolean canDrag = true;
    private float minX;
    private float maxX = Float.MAX_VALUE;
    /**
     * The two ratios add up to 1, so the T and C marks lie mirrored about the view's centre.
     */
    private static final float tPointRatio = 0.6825397f;
    private static final float cPointRatio = 0.3174603f;


    public TCCursorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Boolean isT() {
        return isT;
    }

    public void canDrag(boolean enable) {
        canDrag = enable;

    }

    public float getPointX() {
        // Mark point in parent coordinates: width 100 at translation 20 gives 68.25 + 20 = 88.25
        // for T.
        float ratio = isT() == null ? 0.5f : isT() ? tPointRatio : cPointRatio;
        return getWidth() * ratio + getTranslationX();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (canDrag) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Remembers where within the view the finger landed.
                    moveX = event.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // event.getX is measured from the view, which has already moved, so the
                    // difference from the grab point is only the new movement, and the grab point
                    // stays under the finger.
                    setTranslationX(getTranslationX() + (event.getX() - moveX));
                    if (onDragListener != null) {
                        onDragListener.onDragging(getPointX(), isT());
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (onDragListener != null) {
                        onDragListener.onDragEnd(isT());
                    }
            }
        }

        // Events are consumed even when dragging is off, so other views do not receive them.
        return true;
    }

    public void setConstraint(float minX, float maxX) {
        this.minX = minX;
        this.maxX = maxX;
    }

    public void setOnDragListener(TCCursorView.OnDragListener onDragListener) {
        this.onDragListener = onDragListener;
    }

    public void setPointX(float x) {
        float ratio = isT() == null ? 0.5f : isT() ? tPointRatio : cPointRatio;
        // Inverse of getPointX; the result is still clamped, so a point outside the limits lands
        // at the nearest limit.
        setTranslationX(x - ratio * getWidth());
    }

    public void setT(boolean t) {
        isT = t;
    }

    @Override
    public void setTranslationX(float translationX) {
        // Limits start at 0 and Float.MAX_VALUE, so before setConstraint any negative translation
        // becomes 0.
        if (translationX < minX) {
            translationX = minX;
        } else if (translationX > maxX) {
            translationX = maxX;
        }

        super.setTranslationX(translationX);
    }

    public interface OnDragListener {
        void onDragEnd(boolean isT);

        void onDragging(float x, boolean isT);
    }
}
