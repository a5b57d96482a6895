/*
 * Shades everything outside a given rectangle with translucent black and outlines that rectangle
 * in white. Nothing is drawn until setCenterRect supplies the rectangle, which is in this view's
 * own coordinates.
 */
package taltedex.eh.com.ovulation.view.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Darkens the camera preview outside the strip area and outlines that area.
 */
public class MaskView extends View {
    private final Paint shadePaint = new Paint();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Rect centerRect;

    public MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Alpha 160 of 255 is about 63% opaque, so the preview stays roughly 37% visible under the
        // shade.
        shadePaint.setColor(Color.argb(160, 0, 0, 0));
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        // The stroke is two density-independent pixels, so a density-3 screen draws a 6 px
        // outline.
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setCenterRect(Rect rect) {
        centerRect = rect;
        // postInvalidate lets the rectangle be set from any thread, and the redraw then runs on
        // the UI thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (centerRect == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        // Four bands: full-width strips above and below, then left and right strips limited to the
        // rectangle's top and bottom. No pixel is shaded twice and the inside stays clear.
        canvas.drawRect(0, 0, width, centerRect.top, shadePaint);
        canvas.drawRect(0, centerRect.bottom, width, height, shadePaint);
        canvas.drawRect(0, centerRect.top, centerRect.left, centerRect.bottom, shadePaint);
        canvas.drawRect(centerRect.right, centerRect.top, width, centerRect.bottom, shadePaint);
        canvas.drawRect(centerRect, linePaint);
    }
}
