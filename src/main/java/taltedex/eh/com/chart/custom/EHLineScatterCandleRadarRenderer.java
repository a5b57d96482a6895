/*
 * Provides crosshair drawing for highlighted values. The data set's highlight color, width and
 * dash effect are applied to the shared paint, then a vertical line, a horizontal line or both are
 * drawn through one reused path.
 */
package taltedex.eh.com.chart.custom;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.interfaces.datasets.ILineScatterCandleRadarDataSet;
import com.github.mikephil.charting.renderer.BarLineScatterCandleBubbleRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import taltedex.eh.com.chart.util.ChartConfig;

public abstract  class EHLineScatterCandleRadarRenderer extends BarLineScatterCandleBubbleRenderer {

    /**
     * Reused for both lines and reset before each one, so no path is allocated per draw.
     */
    private Path mHighlightLinePath = new Path();

    public EHLineScatterCandleRadarRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
    }

    /**
     * 画线
     */
    protected void drawCrosshairLines(Canvas c, float x, float y, ILineScatterCandleRadarDataSet set) {
        // draw the lines 画线
        mHighlightPaint.setColor(set.getHighLightColor());
        mHighlightPaint.setStrokeWidth(set.getHighlightLineWidth());
        mHighlightPaint.setPathEffect(set.getDashPathEffectHighlight());
        // draw vertical line
        if (set.isVerticalHighlightIndicatorEnabled()) {
            mHighlightLinePath.reset();
            mHighlightLinePath.moveTo(x, mViewPortHandler.contentTop());
            // 竖线
            float drawVLineH = (mViewPortHandler.contentHeight() / ChartConfig.YAXIS_LABEL_COUNT) * 19.55F;
            mHighlightLinePath.lineTo(x, drawVLineH);
            c.drawPath(mHighlightLinePath, mHighlightPaint);
        }
        // draw horizontal line
        if (set.isHorizontalHighlightIndicatorEnabled()) {
            mHighlightLinePath.reset();
            mHighlightLinePath.moveTo(mViewPortHandler.contentLeft(), y);
            // The horizontal line spans the full content width at the highlight's y.
            mHighlightLinePath.lineTo(mViewPortHandler.contentRight(), y);
            c.drawPath(mHighlightLinePath, mHighlightPaint);
        }
        mHighlightPaint.setStyle(Paint.Style.STROKE);
    }
}
