/*
 * X-axis renderer that can draw one label, marked as the selected day, larger and in a highlight
 * color. computeSize measures labels with text 2dp larger than the axis text so the reserved label
 * space fits the enlarged label. drawLabel removes the marker suffix from a tagged label and draws
 * it with its own paint. It also shifts long labels near the left edge to the right.
 */
package taltedex.eh.com.home.view.chart.custom;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.FSize;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class HomeXAxisRenderer extends XAxisRenderer {

    /**
     * One dp converted to pixels when the class loads.
     */
    private static final float HIGHLIGHT_TEXT_ADD_SIZE = Utils.convertDpToPixel(1);

    public HomeXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    @Override
    protected void computeSize() {
        String longest = mXAxis.getLongestLabel();

        mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
        // Measured 2dp larger than the axis text so the computed label size leaves room; the
        // highlighted label itself draws only 1dp larger.
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize() + HIGHLIGHT_TEXT_ADD_SIZE * 2);
        FSize labelSize = Utils.calcTextSize(mAxisLabelPaint, longest);

        float labelWidth = labelSize.width;
        // Height comes from a single reference glyph, so it does not depend on which label is
        // longest.
        float labelHeight = Utils.calcTextHeight(mAxisLabelPaint, "Q");

        FSize labelRotatedSize = Utils.getSizeOfRotatedRectangleByDegrees(
                labelWidth,
                labelHeight,
                mXAxis.getLabelRotationAngle());

        mXAxis.mLabelWidth = Math.round(labelWidth);
        mXAxis.mLabelHeight = Math.round(labelHeight);
        mXAxis.mLabelRotatedWidth = Math.round(labelRotatedSize.width);
        mXAxis.mLabelRotatedHeight = Math.round(labelRotatedSize.height);

        // Both FSize objects come from the library pool and are returned once their values have
        // been copied into the axis.
        FSize.recycleInstance(labelRotatedSize);
        FSize.recycleInstance(labelSize);
    }

    @Override
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        Paint paint = mAxisLabelPaint;
        // Example: "12#[SelectedDay]" has its last '#' at index 2, so it draws as "12"; a copied
        // paint keeps the shared paint unchanged for other labels. If '#' is at index 0, the label
        // draws as empty text.
        if (formattedLabel.contains("#[SelectedDay]")) {
            int flag = formattedLabel.lastIndexOf("#");
            if (flag > 0) {
                formattedLabel = formattedLabel.substring(0, flag);
                paint = new Paint(mAxisLabelPaint);
                paint.setTextSize(mXAxis.getTextSize() + HIGHLIGHT_TEXT_ADD_SIZE);
                paint.setColor(Color.parseColor("#8F08FF"));
            } else {
                formattedLabel = "";
            }
        }

        // Labels with x under 20 and more than three characters move right 10px per character: a
        // 5-character label at x=10 draws at x=60.
        Utils.drawXAxisValue(c, formattedLabel, x < 20 && formattedLabel.length() > 3 ? x + formattedLabel.length() * 5 * 2 : x, y, paint, anchor, angleDegrees);
    }

}
