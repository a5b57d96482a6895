/*
 * Draws a chart's Y axis through the charting library's renderer hooks, with two label schemes
 * chosen by the constructor's type. renderAxisLabels sets up the shared label paint, draws header
 * text above a left axis, restores the axis paint settings and then hands off to drawYLabels,
 * which rewrites each formatted entry label into the text actually drawn. With type 1 each odd
 * entry becomes a pair of strings in two columns; otherwise getBBTText picks one string per entry
 * based on MemData.memory_preference_tempType. The axis line is drawn only for a right-side axis,
 * and horizontal grid lines skip the first entry.
 */
package taltedex.eh.com.chart.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.taltedex.taltedex.common.biz.R;

import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.util.LocaleUtil;

public class EHOverlayYAxisRenderer extends YAxisRenderer {
    private Context mContext;
    /**
     * 1 selects the two-column labels and the Level and Ratio headers; any other value selects the
     * getBBTText labels and the common_bbt header.
     */
    private int type;
    /**
     * Base gap in pixels between the Ratio and Level headers, multiplied by 2 or, for the
     * smaller-text locales, by 1.2.
     */
    private static final float TEXT_TOP_OFFSET = 5;
    /**
     * Holds the Level header width from the first render that measured it; later renders leave it
     * unchanged.
     */
    private float rectWidth = 0;

    public EHOverlayYAxisRenderer(Context context, ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans, int type) {
        super(viewPortHandler, yAxis, trans);
        this.mContext = context;
        this.type = type;
    }

    /**
     * Only the odd labels "1" to "17" and the prefixed "19" label match; anything else returns an
     * empty string, so nothing visible is drawn for it. When memory_preference_tempType is 1 the
     * first string of each pair is used, otherwise the second, so "5" gives "96" or "36". Matching
     * is exact, so a label formatted as "5.0" would fall through to the empty string.
     */
    private String getBBTText(String text) {
        boolean isC = MemData.memory_preference_tempType == 1;
        String str = "";
        if ("1".equals(text)) {
            str = isC ? "\u226695" : "\u226635.6";
        }
        else if ("3".equals(text)) {
            str = isC ? ".5" : ".8";
        }
        else if ("5".equals(text)) {
            str = isC ? "96" : "36";
        }
        else if ("7".equals(text)) {
            str = isC ? ".5" : ".2";
        }
        else if ("9".equals(text)) {
            str = isC ? "97" : ".4";
        }
        else if ("11".equals(text)) {
            str = isC ? ".5" : ".6";
        }
        else if ("13".equals(text)) {
            str = isC ? "98" : ".8";
        }
        else if ("15".equals(text)) {
            str = isC ? ".5" : "37";
        }
        else if ("17".equals(text)) {
            str = isC ? "99" : ".2";
        }
        else if ("\u226719".equals(text)) {
            str = isC ? "\u226799.5" : "\u226737.4";
        }

        return str;
    }


    @Override
    protected void drawYLabels(Canvas c, float fixedPosition, float[] positions, float offset) {
        // from and to follow the library's bottom and top entry switches; with both enabled every
        // one of the mEntryCount entries is visited.
        final int from = mYAxis.isDrawBottomYLabelEntryEnabled() ? 0 : 1;
        final int to = mYAxis.isDrawTopYLabelEntryEnabled()
                ? mYAxis.mEntryCount
                : (mYAxis.mEntryCount - 1);
        String CD = mContext.getResources().getString(R.string.common_cd);
        Rect rect = new Rect ();
        // The width of the word "symptoms" sets the column offset: the text column is drawn 0.6 of
        // that width left of the unit column, so a 50 px word puts it 30 px left of fixedPosition.
        mAxisLabelPaint.getTextBounds("symptoms", 0, 8, rect);
        int width = rect.width();
        // the unit text is kept from the previous label when a label is not mapped below
        String unit = "";
        // draw
        for (int i = from; i < to; i++) {
            String text = mYAxis.getFormattedLabel(i);
            // The colour is reset for every entry because the CD and "symptoms" branches change
            // it; without this reset their colour would carry on to later labels.
            mAxisLabelPaint.setColor(mContext.getResources().getColor(taltedex.eh.com.chart.R.color.chart_xy_text));
            // Each mapped label yields a unit string five times the label value and a text string
            // a tenth of it, so "7" draws "35" and "0.7".
            if (type == 1) {
                if ("1".equals(text)) {
                    unit = "5";
                    text = "0.1";
                } else if ("3".equals(text)) {
                    unit = "15";
                    text = "0.3";
                } else if ("5".equals(text)) {
                    unit = "25";
                    text = "0.5";
                } else if ("7".equals(text)) {
                    unit = "35";
                    text = "0.7";
                } else if ("9".equals(text)) {
                    unit = "45";
                    text = "0.9";
                } else if ("11".equals(text)) {
                    unit = "55";
                    text = "1.1";
                } else if ("13".equals(text)) {
                    unit = "65";
                    text = "1.3";
                } else if ("15".equals(text)) {
                    unit = "75";
                    text = "1.5";
                } else if ("17".equals(text)) {
                    unit = "85";
                    text = "1.7";
                } else if ("\u226719".equals(text)) {
                    unit = "\u226795";
                    text = "\u22671.9";
                } else if (CD.equals(text)) {
                    mAxisLabelPaint.setColor(mContext.getResources().getColor(taltedex.eh.com.chart.R.color.chart_y_bottom_text));
                    unit = "";
                    text = "";
                } else if ("symptoms".equals(text)) {
                    mAxisLabelPaint.setColor(Color.TRANSPARENT);
                } else {
                    text = "";
                    unit = "";
                }
                // positions holds interleaved x,y pixel pairs, so index i*2+1 is the y of entry i;
                // offset lowers the baseline to centre the text on that y.
                c.drawText(unit, fixedPosition, positions[i * 2 + 1] + offset, mAxisLabelPaint);
                c.drawText(text, fixedPosition - width * 0.6f, positions[i * 2 + 1] + offset, mAxisLabelPaint);
            } else {
                String bbt = getBBTText(text);
                c.drawText(bbt, fixedPosition, positions[i * 2 + 1] + offset, mAxisLabelPaint);
            }
        }
    }


    @Override
    public void renderAxisLabels(Canvas c) {
        // Returns before the paint is touched when the axis or its labels are disabled.
        if (!mYAxis.isEnabled() || !mYAxis.isDrawLabelsEnabled())
            return;

        float[] positions = getTransformedPositions();

        mAxisLabelPaint.setTypeface(mYAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mYAxis.getTextSize());
        mAxisLabelPaint.setColor(mYAxis.getTextColor());

        float xoffset = mYAxis.getXOffset();
        // The height of "A" divided by 2.5 plus the axis y offset is later added to every entry's
        // y in drawYLabels to centre the text on its tick.
        float yoffset = Utils.calcTextHeight(mAxisLabelPaint, "A") / 2.5f + mYAxis.getYOffset();

        YAxis.AxisDependency dependency = mYAxis.getAxisDependency();
        YAxis.YAxisLabelPosition labelPosition = mYAxis.getLabelPosition();

        float xPos = 0f;

        // Headers are drawn only for a left axis, at the same xPos the entry labels use.
        if (dependency == YAxis.AxisDependency.LEFT) {
            if (labelPosition == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
                mAxisLabelPaint.setTextAlign(Paint.Align.RIGHT);
                xPos = mViewPortHandler.offsetLeft() - xoffset;
            } else {
                mAxisLabelPaint.setTextAlign(Paint.Align.LEFT);
                xPos = mViewPortHandler.offsetLeft() + xoffset;
            }
            boolean isFlag = false;
            // Italian and French get text at 0.75 of the axis size and set isFlag, which narrows
            // the gap between the two headers; every other locale keeps the axis size.
            if (type == 1) {
                if (LocaleUtil.isEnglish()) {
                    isFlag = false;
                    mAxisLabelPaint.setTextSize(mYAxis.getTextSize());
                } else if (LocaleUtil.isSpanish()) {
                    isFlag = false;
                    mAxisLabelPaint.setTextSize(mYAxis.getTextSize());
                } else if (LocaleUtil.isItalian()) {
                    isFlag = true;
                    mAxisLabelPaint.setTextSize(mYAxis.getTextSize() * 0.75f);
                } else if (LocaleUtil.isGerman()) {
                    isFlag = false;
                    mAxisLabelPaint.setTextSize(mYAxis.getTextSize());
                } else if (LocaleUtil.isFrench()) {
                    isFlag = true;
                    mAxisLabelPaint.setTextSize(mYAxis.getTextSize() * 0.75f);
                } else {
                    mAxisLabelPaint.setTextSize(mYAxis.getTextSize());
                }

                String ratioText = mContext.getString(R.string.common_ratio);
                String Level = mContext.getString(R.string.chart_level);
                Rect rectL = new Rect();
                mAxisLabelPaint.getTextBounds(Level, 0, Level.length(), rectL);
                //这个rectWidth为Level的宽度值
                int mWidth = rectL.width();
                if (rectWidth == 0) {
                    rectWidth = mWidth;
                }
                int mHeight = rectL.height();

                // Both headers use bold text in the chart_y_bottom_text colour with a baseline
                // half their text height below contentTop.
                mAxisLabelPaint.setColor(mContext.getResources().getColor(taltedex.eh.com.chart.R.color.chart_y_bottom_text));
                mAxisLabelPaint.setTypeface(Typeface.DEFAULT_BOLD);
                //Level
                c.drawText(Level, xPos, mViewPortHandler.contentTop() + mHeight * 0.5f, mAxisLabelPaint);

                Rect rectR = new Rect();
                mAxisLabelPaint.getTextBounds(ratioText, 0, ratioText.length(), rectR);

                mAxisLabelPaint.setColor(mContext.getResources().getColor(taltedex.eh.com.chart.R.color.chart_y_bottom_text));
                mAxisLabelPaint.setTypeface(Typeface.DEFAULT_BOLD);
                //Ratio
                float n = 2;
                if (isFlag) {
                    n = 1.2f;
                }
                // With right alignment on an outside axis, Level ends at xPos and Ratio ends 5*n
                // px left of Level's start: a 40 px Level with n = 2 puts Ratio's end 50 px left
                // of xPos, or 46 px with n = 1.2.
                c.drawText(ratioText, xPos - TEXT_TOP_OFFSET * n - mWidth, mViewPortHandler.contentTop() + mHeight * 0.5f, mAxisLabelPaint);
            } else {
                // Types other than 1 draw only the common_bbt header, with its baseline half its
                // height below contentTop.
                String Tip = mContext.getString(R.string.common_bbt);
                Rect rect = new Rect();
                mAxisLabelPaint.setColor(mContext.getResources().getColor(taltedex.eh.com.chart.R.color.chart_y_bottom_text));
                mAxisLabelPaint.getTextBounds(Tip, 0, Tip.length(), rect);
                int rHeight = rect.height();
                int rWidth = rect.width();
                mAxisLabelPaint.setTypeface(Typeface.DEFAULT_BOLD);
                c.drawText(Tip, xPos, mViewPortHandler.contentTop() + rHeight * 0.5f, mAxisLabelPaint);
            }

            // The headers changed typeface, size and colour on the shared paint; restoring the
            // axis values here keeps those changes out of the entry labels drawn next.
            mAxisLabelPaint.setTypeface(mYAxis.getTypeface());
            mAxisLabelPaint.setTextSize(mYAxis.getTextSize());
            mAxisLabelPaint.setColor(mYAxis.getTextColor());
        } else {
            // A right axis gets no header and anchors its labels on the content's right edge.
            if (labelPosition == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
                mAxisLabelPaint.setTextAlign(Paint.Align.LEFT);
                xPos = mViewPortHandler.contentRight() + xoffset;
            } else {
                mAxisLabelPaint.setTextAlign(Paint.Align.RIGHT);
                xPos = mViewPortHandler.contentRight() - xoffset;
            }
        }
        drawYLabels(c, xPos, positions, yoffset);
    }


    @Override
    public void renderAxisLine(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawAxisLineEnabled())
            return;

        mAxisLinePaint.setColor(mYAxis.getAxisLineColor());
        mAxisLinePaint.setStrokeWidth(mYAxis.getAxisLineWidth());
        // Only a right axis draws its line, along contentRight from top to bottom; a left axis
        // draws none here.
        if (mYAxis.getAxisDependency() != YAxis.AxisDependency.LEFT) {
            c.drawLine(mViewPortHandler.contentRight(), mViewPortHandler.contentTop(), mViewPortHandler.contentRight(),
                    mViewPortHandler.contentBottom(), mAxisLinePaint);
        }
    }

    @Override
    public void renderGridLines(Canvas c) {
        if (!mYAxis.isEnabled())
            return;

        if (mYAxis.isDrawGridLinesEnabled()) {
            // The clip is saved and restored around the grid lines so it does not limit the zero
            // line or later drawing.
            int clipRestoreCount = c.save();
            c.clipRect(getGridClippingRect());

            float[] positions = getTransformedPositions();

            mGridPaint.setColor(mYAxis.getGridColor());
            mGridPaint.setStrokeWidth(mYAxis.getGridLineWidth());
            mGridPaint.setPathEffect(mYAxis.getGridDashPathEffect());

            Path gridLinePath = mRenderGridLinesPath;
            gridLinePath.reset();

            for (int i = 0; i < positions.length; i += 2) {

                // Entry 0 gets no horizontal line.
                if (i == 0) {
                    continue;
                }
                // linePath builds a line at this entry's y into the shared path; resetting after
                // each draw keeps every path to a single line.
                c.drawPath(linePath(gridLinePath, i, positions), mGridPaint);
                gridLinePath.reset();
            }

            c.restoreToCount(clipRestoreCount);
        }

        if (mYAxis.isDrawZeroLineEnabled()) {
            drawZeroLine(c);
        }
    }

}
