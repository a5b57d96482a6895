/*
 * Draws one dashed vertical line down the horizontal centre of the view, spanning its full height.
 * Each constructor first reads colour, stroke width, and dash and gap lengths from XML into
 * fields, then builds the Paint from them. For that reason init must run after initAttributes.
 */
package com.taltedex.taltedex.common.biz.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.taltedex.taltedex.common.biz.AppResources;

public class VerticalDashedLine extends View {
    private Paint paint;
    private float strokeWidth;
    private int lineColor;
    private float dashLength;
    private float gapLength;

    /**
     * Without attributes, color, stroke width and dash lengths take the fallback values used in
     * initAttributes.
     */
    public VerticalDashedLine(Context context) {
        super(context);
        initAttributes(null);
        init();
    }

    public VerticalDashedLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
        init();
    }

    public VerticalDashedLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setColor(lineColor);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);

        // The pattern is dash then gap, repeated. Phase 0 starts it with a full dash at the top of
        // the view.
        float[] intervals = new float[]{dashLength, gapLength};
        DashPathEffect dashPathEffect = new DashPathEffect(intervals, 0);
        paint.setPathEffect(dashPathEffect);
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AppResources.styleable.VerticalDashedLine);
        lineColor = typedArray.getColor(AppResources.styleable.VerticalDashedLine_lineColor, Color.BLACK);
        // getDimension returns fallback values unchanged, so the 10, 5 and 2 defaults are raw
        // pixels, not dp.
        dashLength = typedArray.getDimension(AppResources.styleable.VerticalDashedLine_dashLength, 10f);
        gapLength = typedArray.getDimension(AppResources.styleable.VerticalDashedLine_gapLength, 5f);
        strokeWidth = typedArray.getDimension(AppResources.styleable.VerticalDashedLine_strokeWidth, 2f);
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division drops the half pixel for odd widths, e.g. width 5 gives x = 2.
        int centerX = getWidth() / 2;
        canvas.drawLine(centerX, 0, centerX, getHeight(), paint);
    }
}
