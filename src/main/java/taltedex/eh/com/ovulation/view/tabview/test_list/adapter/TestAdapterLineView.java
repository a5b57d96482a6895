/*
 * Draws one cell of a vertical timeline. It draws a dashed line through the horizontal center,
 * then either a filled circle at mid height or, when the circle is off and the arrow flag is on, a
 * right-pointing triangle. setTop, setMid, setBottom and setOnly choose an index that decides how
 * much of the height the line covers. Each setter redraws only when its value actually changes.
 */
package taltedex.eh.com.ovulation.view.tabview.test_list.adapter;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import taltedex.eh.com.ovulation.AppResourceIds;

public class TestAdapterLineView extends View {

    private Paint paint;

    private Paint pointPaint;

    private boolean showCircle = true;

    private boolean showArrow = false;

    // 0: 独自,   1: top,  2: mid 3: bottom
    private int index = 0;

    private Path path = new Path();

    public TestAdapterLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(5f);

        paint.setColor(ContextCompat.getColor(getContext(), AppResourceIds.color.ovulation_dashed_line));
        // 设置样式为 空心矩形
        paint.setStyle(Paint.Style.STROKE);

        // Dashes of 10 pixels separated by gaps of 5, with no phase offset.
        paint.setPathEffect(new DashPathEffect(new float[]{10, 5}, 0));

        // Renders this view through a software layer, so the dashed path effect is drawn by the
        // software canvas.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);


        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setStrokeWidth(5f);

        pointPaint.setColor(ContextCompat.getColor(getContext(), AppResourceIds.color.ovulation_dashed_point));
        // 设置样式为 空心矩形
        pointPaint.setStyle(Paint.Style.STROKE);
        // 设置样式为 填充矩形
        pointPaint.setStyle(Paint.Style.FILL);

    }

    /**
     * The four public position setters all go through here, and an unchanged index skips the
     * redraw.
     */
    private void setIndex(int index) {
        if (this.index == index)
            return;

        this.index = index;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 在画布上画直线
        float startY = 0;
        float stopY = getHeight();

        // For a top cell the line starts at mid height, so a height of 100 draws from y=50 to
        // y=100.
        if(this.index == 1) {
            startY = getHeight() / 2f;
        }

        // For a bottom cell the line stops at mid height, e.g. from y=0 to y=50; mid cells (index
        // 2) keep the full span.
        if(this.index == 3) {
            stopY = getHeight() / 2f;
        }

        float startX = getWidth() / 2f;
        float stopX = startX;

        // The same path object is reused every frame, so it must be cleared or old segments would
        // pile up.
        path.reset();

        path.moveTo(startX, startY);
        path.lineTo(stopX, stopY);

        // Index 0 is a standalone cell, so it gets no line.
        if(this.index > 0) {
            canvas.drawPath(path, paint);
        }

        // The radius is half the width, so a 20-pixel-wide view gets a circle centered at x=10
        // with radius 10; returning here means the triangle never appears while the circle is
        // shown.
        if(this.showCircle) {
            canvas.drawCircle(startX, getHeight() / 2f, startX, pointPaint);
            return;
        }


        // The base is on the left edge and the tip on the right at mid height; width 20 and height
        // 100 give the points (0,40), (20,50) and (0,60).
        if(this.showArrow) {
            Path pathTriangle = new Path();
            float with = getWidth();
            float height = getHeight() / 2f;

            float length = with / 2;

            pathTriangle.moveTo(0, height - length);
            pathTriangle.lineTo(0 + with, getHeight() / 2f);
            pathTriangle.lineTo(0, getHeight() / 2f + length);

            pathTriangle.close();

            canvas.drawPath(pathTriangle, pointPaint);
        }
    }

    public void setBottom() {
        setIndex(3);
    }

    public void setCircleColor(int color) {
        if(pointPaint.getColor() == color)
            return;

        pointPaint.setColor(color);
        invalidate();
    }

    public void setMid() {
        setIndex(2);
    }

    public void setOnly() {
        setIndex(0);
    }

    public void setShowCircle(boolean showCircle) {
        if(showCircle == this.showCircle)
            return;

        this.showCircle = showCircle;
        invalidate();
    }

    public void setTop() {
        setIndex(1);
    }
}
