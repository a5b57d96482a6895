/*
 * Image view that draws a green quadrilateral over its image, joining a detection result's four
 * corner points in the order top-left, top-right, bottom-right, bottom-left. drawFrame stores the
 * result along with the bitmap-to-view scale, and onDraw maps each point through that scale before
 * drawing.
 */
package com.taltedex.teststripdetector.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.taltedex.teststripdetector.DetectResult;

public class DetectFrameView extends AppCompatImageView {
    private DetectResult detectResult;
    private float imageScaleX;
    private float imageScaleY;

    protected final Paint paint = new Paint();

    private void drawLine(Canvas canvas, DetectResult.Point start, DetectResult.Point end) {
        canvas.drawLine(start.x * imageScaleX, start.y * imageScaleY, end.x * imageScaleX, end.y * imageScaleY, paint);
    }

    private int frameStrokeWidth() {
        // A 2 dp stroke rounded to whole pixels: density 3.0 gives 6.5, which truncates to 6.
        return (int) (2 * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public DetectFrameView(Context context) {
        this(context, null);
    }

    public DetectFrameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetectFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(frameStrokeWidth());
        paint.setColor(Color.GREEN);
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (detectResult != null) {
            drawLine(canvas, detectResult.leftTopPoint, detectResult.rightTopPoint);
            drawLine(canvas, detectResult.rightTopPoint, detectResult.rightBottomPoint);
            drawLine(canvas, detectResult.rightBottomPoint, detectResult.leftBottomPoint);
            drawLine(canvas, detectResult.leftBottomPoint, detectResult.leftTopPoint);
        }
    }

    public final void drawFrame(DetectResult detectResult, int bitmapWidth, int bitmapHeight) {
        // The same result object means nothing changed, so the scales and the redraw are skipped;
        // a null result clears the outline.
        if (this.detectResult == detectResult) return;
        this.detectResult = detectResult;
        // Scale from bitmap pixels to view pixels: a 1080-wide view over a 540-wide bitmap gives
        // 2.0. While the result is null, onDraw never uses the scales.
        imageScaleX = getWidth() * 1f / bitmapWidth;
        imageScaleY = getHeight() * 1f / bitmapHeight;
        invalidate();
    }
}
