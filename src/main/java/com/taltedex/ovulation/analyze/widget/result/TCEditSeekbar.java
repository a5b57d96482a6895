/*
 * Seek bar that maps a float value from 0 to 100 onto integer progress, at 10000 progress units
 * per value unit offset by 5 units, so value v sits at progress 50000 + 10000·v. On every draw it
 * places a cursor bitmap above or below the bar, at a position proportional to progress. It then
 * fills a small rectangle inside the cursor with one of eleven card colors, picked by which band
 * of 100000 progress the clamped progress falls in. Padding set in the constructor reserves room
 * for the cursor, and minValue acts as a floor for setValue and for the color choice.
 */
package com.taltedex.ovulation.analyze.widget.result;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.taltedex.ovulation.analyze.AppResourceIds;

public class TCEditSeekbar extends androidx.appcompat.widget.AppCompatSeekBar {

    /**
     * Progress units per value unit; value 0 is offset by 5 units, so it sits at progress 50000.
     */
    private static final int PROGRESS_SCALE = 10000;
    private final Bitmap cursorBitmap;
    private final Paint paint;
    /**
     * Floor in value units, 0 until setMinValue is called; setting it does not re-clamp the
     * current progress.
     */
    private int minValue;
    private final boolean cursorAboveBar;
    /**
     * Size of the colored rectangle: a sixth of the cursor width and three sevenths of its height,
     * in integer pixels.
     */
    private final int drawColorWidth;
    private final int drawColorHeight;

    public TCEditSeekbar(Context context,
                         AttributeSet attrs) {
        super(context, attrs);

        // usable progress runs from 50000 (left) to 1050000 (right)
        setMax(1100000);

        int thumb = 0;
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs,
                AppResourceIds.styleable.TCEditSeekbar, 0, 0);

        // Falls back to the built-in cursor drawable when the attribute is absent; the cursor is
        // above the bar unless the attribute says otherwise.
        thumb = ta.getResourceId(AppResourceIds.styleable.TCEditSeekbar_cursor_drawable,
                AppResourceIds.drawable.ovulation_t_line_color);
        cursorAboveBar = ta.getBoolean(AppResourceIds.styleable.TCEditSeekbar_cursor_above_bar, true);

        // Both attributes must be read before the array is recycled.
        ta.recycle();

        cursorBitmap = BitmapFactory.decodeResource(getResources(), thumb);
        int width = cursorBitmap.getWidth();
        int height = cursorBitmap.getHeight();
        // Side padding of half the cursor width lets a cursor centered on either end of the bar
        // stay inside the view; the cursor's height plus 4 dp is reserved on the side where it is
        // drawn.
        if (cursorAboveBar) {
            setPadding((int) Math.ceil(width) / 2,
                    (int) Math.ceil(height) + dip2px(4f),
                    (int) Math.ceil(width) / 2, 0);
        } else {
            setPadding((int) Math.ceil(width) / 2, 0,
                    (int) Math.ceil(width) / 2,
                    (int) Math.ceil(height) + dip2px(4f));
        }

        drawColorWidth = cursorBitmap.getWidth() / 6;
        drawColorHeight = cursorBitmap.getHeight() * 3 / 7;

        paint = new Paint();
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    private int dip2px(float dpValue) {
        float scale = getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to the nearest pixel, e.g. 4 dp at density 2.625
        // gives 10.5 + 0.5 = 11.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Clamps progress to 50000..1050000 before converting, e.g. progress 300000 gives 25.0, and
     * progress 20000 gives 0.0.
     */
    public float getValue() {
        int tempProgress = getProgress();
        if (tempProgress > 1050000) {
            tempProgress = 1050000;
        }
        tempProgress = (tempProgress < 50000) ? 50000 : tempProgress;
        return (tempProgress - PROGRESS_SCALE * 5f) / PROGRESS_SCALE;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int progress = getProgress();
        // minValue converted to progress, e.g. minValue 3 gives 80000; this clamped progress only
        // drives the color choice below.
        int minProgress = PROGRESS_SCALE * 5 + PROGRESS_SCALE * minValue;
        if (progress < minProgress) {
            progress = minProgress;
        }
        Rect rect = this.getProgressDrawable().getBounds();
        Rect bounds = this.getThumb().getBounds();
        // The cursor x uses the raw progress over the full max of 1100000, e.g. a bar 1100 px wide
        // at progress 550000 puts the cursor's left edge at 550.
        float left = (float) rect.width()
                * (float) getProgress() / (float) getMax();

        float top;
        // Above the bar the cursor starts at the view top, inside the top padding; below the bar
        // it starts one thumb height plus 4 dp down.
        if (cursorAboveBar) {
            top = 0f;
        } else {
            top = bounds.height() + dip2px(4f);
        }
        canvas.drawBitmap(cursorBitmap, left, top, paint);

        // Bands of 100000 progress equal 10 value units starting at value 5, e.g. value 42 gives
        // progress 470000, which falls in the band for card color 4; values of 95 and over use
        // card color 10.
        if (progress < 100000) {
            paint.setColor(getResources()
                    .getColor(AppResourceIds.color.ovulation_color_card_0));
        } else if (progress < 200000) {
            paint.setColor(getResources()
                    .getColor(AppResourceIds.color.ovulation_color_card_1));
        } else if (progress < 300000) {
            paint.setColor(getResources()
                    .getColor(AppResourceIds.color.ovulation_color_card_2));
        } else if (progress < 400000) {
            paint.setColor(getResources()
                    .getColor(AppResourceIds.color.ovulation_color_card_3));
        } else if (progress < 500000) {
            paint.setColor(getResources()
                    .getColor(AppResourceIds.color.ovulation_color_card_4));
        } else if (progress < 600000) {
            paint.setColor(getResources()
                    .getColor(AppResourceIds.color.ovulation_color_card_5));
        } else if (progress < 700000) {
            paint.setColor(getResources()
                    .getColor(AppResourceIds.color.ovulation_color_card_6));
        } else if (progress < 800000) {
            paint.setColor(getResources()
                    .getColor(AppResourceIds.color.ovulation_color_card_7));
        } else if (progress < 900000) {
            paint.setColor(getResources()
                    .getColor(AppResourceIds.color.ovulation_color_card_8));
        } else if (progress < 1000000) {
            paint.setColor(getResources()
                    .getColor(AppResourceIds.color.ovulation_color_card_9));
        } else {
            paint.setColor(getResources().getColor(
                    AppResourceIds.color.ovulation_color_card_10));
        }
        // Centers the rectangle horizontally within the cursor bitmap; integer division drops odd
        // pixels.
        float drawColorLeft = left + cursorBitmap.getWidth() / 2
                - drawColorWidth / 2;

        float drawColorTop;
        if (cursorAboveBar) {
            // Vertical offset within the cursor is two fifths of its height when above the bar and
            // three sevenths when below, computed in integer arithmetic.
            drawColorTop = cursorBitmap.getHeight() * 2 / 5;
        } else {
            drawColorTop = bounds.height() + dip2px(4f) + cursorBitmap.getHeight() * 3 / 7;
        }

        canvas.drawRect(drawColorLeft, drawColorTop,
                drawColorLeft + drawColorWidth,
                drawColorTop + drawColorHeight, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Redraws on every drag step so the cursor and its color follow the finger; the base class
        // still handles the event itself.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            invalidate();
        }
        return super.onTouchEvent(event);
    }

    /**
     * Compared against values in setValue and, converted to progress, in onDraw.
     */
    public void setMinValue(int min) {
        this.minValue = min;
    }

    /**
     * Raises the value to minValue first, then clamps the progress to 50000..1050000, e.g.
     * setValue(120) gives 1250000, which is cut to 1050000 (value 100).
     */
    public void setValue(float progress) {
        if (progress < minValue) {
            progress = minValue;
        }
        float temp = 5f * PROGRESS_SCALE + PROGRESS_SCALE * progress;
        if (temp > 1050000f) {
            temp = 1050000f;
        }
        temp = (temp < 50000) ? 50000 : temp;
        this.setProgress((int) temp);
    }
}
