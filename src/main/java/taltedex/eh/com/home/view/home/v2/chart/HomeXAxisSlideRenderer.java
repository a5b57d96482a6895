/*
 * Draws the base x axis labels first, then, when a callback is set and the axis and its labels are
 * enabled, draws one band under them for each BottomType the callback returns on that pass. Each
 * band's day range goes through the chart's transformer into pixels and is clipped to the content
 * area. A band with nothing left after clipping is skipped. For each drawn band, the clipped
 * edges, centre and cut text are written back onto its BottomType.
 */
package taltedex.eh.com.home.view.home.v2.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;

import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

import taltedex.eh.com.home.view.chart.custom.HomeChartXAxis;
import taltedex.eh.com.home.view.chart.custom.HomeXAxisRenderer;

/**
 * The slide chart's x axis: the day labels, and under them one rounded band per BottomType (a
 * phase such as the fertile window) from its first to its last day, in its colours, with its
 * text cut to the band's width. Each band records where it was drawn (setPoint, setPointX,
 * setTruncatedText).
 */
public class HomeXAxisSlideRenderer extends HomeXAxisRenderer {

    public interface Callback {
        List<DrawCombinedHomeV2Chart.BottomType> getBottomTypes();
    }

    /**
     * Both paints are shared by all bands; each band sets its own colour before drawing.
     */
    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private Callback callback;

    public HomeXAxisSlideRenderer(ViewPortHandler viewPortHandler, HomeChartXAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(Utils.convertDpToPixel(10));
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        super.renderAxisLabels(c);
        if (callback == null || !mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        // Bands are 16dp tall and sit 4dp below the rotated label height, under the axis offset
        // from the content bottom.
        float height = Utils.convertDpToPixel(16);
        float top = mViewPortHandler.contentBottom() + mXAxis.getYOffset() + mXAxis.mLabelRotatedHeight
                + Utils.convertDpToPixel(4);
        for (DrawCombinedHomeV2Chart.BottomType type : callback.getBottomTypes()) {
            // Cleared before the range check, so a band skipped below records no point from this
            // pass.
            type.clearPoint();
            // Half a day is added on each side so the band covers whole day slots: firstX 3 and
            // endX 5 give 2.5 to 5.5, three slots wide.
            float[] points = {type.firstX - 0.5f, 0f, type.endX + 0.5f, 0f};
            mTrans.pointValuesToPixel(points);
            float left = Math.max(points[0], mViewPortHandler.contentLeft());
            float right = Math.min(points[2], mViewPortHandler.contentRight());
            // The band lies fully outside the visible content, or is clipped to zero width.
            if (right <= left) {
                continue;
            }
            type.setPoint(left, type.firstX);
            type.setPoint(right, type.endX);
            bandPaint.setColor(type.bgColor);
            c.drawRoundRect(left, top, right, top + height, height / 2, height / 2, bandPaint);
            // The text gets the band width less 8dp (4dp each side). A band narrower than 8dp gets
            // width 0 instead of a negative one. A null text draws as an empty string.
            String text = type.text == null ? "" : TextUtils.ellipsize(type.text, textPaint,
                    Math.max(0f, right - left - Utils.convertDpToPixel(8)), TextUtils.TruncateAt.END).toString();
            type.setTruncatedText(text);
            type.setPointX((left + right) / 2);
            textPaint.setColor(type.textColor);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Ascent is negative and descent positive, so subtracting their mean from the band's
            // middle centres the glyphs vertically.
            c.drawText(text, (left + right) / 2, top + height / 2 - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }
}
