/*
 * Draws an X axis whose grid, labels and decorations depend on the chart type passed to the
 * constructor and on the static ChartConfig settings. renderAxisLabels customises only the BOTTOM
 * position: it draws a frame or top border and a title or CD caption with the shared label paint,
 * then the library's drawLabels calls drawLabel for each entry, which for most types clips labels
 * to the content area and gives each a fixed slot width. renderGridLines turns axis entries into
 * pixels and decides which x positions get a line, while drawGridLine always spans the same
 * vertical range. Label paint settings are changed in place and restored afterwards.
 */
package taltedex.eh.com.chart.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.Log;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import taltedex.eh.com.chart.R;
import taltedex.eh.com.chart.util.ChartConfig;
import taltedex.eh.com.chart.util.EHChartUtil;

public class EHXAxisRenderer extends XAxisRenderer {
    private Context mContext;

    /**
     * 4 selects the framed layout with the CD caption; 1 and 2 pick titles; 1 and 4 also get
     * evenly spaced or grouped grid lines.
     */
    private int chartType;
    /**
     * Most grid intervals drawn one per entry before grouping begins; renderGridLines sets it to
     * 40 in orientation 2 and 20 otherwise on every pass.
     */
    private int maxLength = 20;

    public EHXAxisRenderer(Context context, ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans, int type) {
        super(viewPortHandler, xAxis, trans);
        this.mContext = context;
        this.chartType = type;
    }


    @Override
    protected void drawGridLine(Canvas c, float x, float y, Path gridLinePath) {
        // The line runs from startY up to contentTop whatever y is passed, and startY is measured
        // from the view top rather than from contentTop. For type 4 it is 1.0125 of the content
        // height, 405 px for a 400 px content area; other types use 19.5 rows of height over
        // YAXIS_LABEL_COUNT plus 2 px.
        float startY = 0;
        if (chartType == 4) {
            startY = (mViewPortHandler.contentHeight() / 20f) * 20.25f;
        } else {
            startY = (mViewPortHandler.contentHeight() / ChartConfig.YAXIS_LABEL_COUNT) * 19.5f + 2f;
        }

        float endY = mViewPortHandler.contentTop();
        // 画竖直轴
        gridLinePath.moveTo(x, startY);
        gridLinePath.lineTo(x, endY);
        c.drawPath(gridLinePath, mGridPaint);

        // Resetting leaves the shared path empty for the next call.
        gridLinePath.reset();
    }

    @Override
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        // Type 4 uses the library's drawing; other types fit each label into a slot of content
        // width over a label count, so 600 px over 12 portrait labels at MAGNIFICATION 3 gives 50
        // px.
        if (chartType == 4) {
            Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
        } else {
            int mCount = 0;
            if (ChartConfig.MAGNIFICATION == 3) {
                mCount = ChartConfig.CHART_ORIENTATION == 1 ? 12 : 24;
            } else {
                mCount = ChartConfig.CHART_ORIENTATION == 1 ? ChartConfig.PORTRAIT_XAXIS_LABEL_COUNT : ChartConfig.LANDSCAPE_XAXIS_LABEL_COUNT;
            }
            float width = (mViewPortHandler.contentRight() - mViewPortHandler.contentLeft()) / mCount;

            // Labels are clipped to the content rectangle so any lying past either edge are cut
            // off; the canvas state is restored right after.
            int clipRestoreCount = c.save();
            c.clipRect(mViewPortHandler.getContentRect());

            if (chartType == 1) {
                EHChartUtil.drawCycleXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees, width);
            } else {
                EHChartUtil.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees, width);
            }

            c.restoreToCount(clipRestoreCount);
        }
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled())
            return;

        float yoffset = mXAxis.getYOffset();

        mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        mAxisLabelPaint.setColor(mXAxis.getTextColor());

        // pointF comes from a pool and is handed back by recycleInstance at the end; its x and y
        // are the anchor fractions passed to drawLabels.
        MPPointF pointF = MPPointF.getInstance(0, 0);
        if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP) {
            pointF.x = 0.5f;
            pointF.y = 1.0f;
            drawLabels(c, mViewPortHandler.contentTop() - yoffset, pointF);

        } else if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE) {
            pointF.x = 0.5f;
            pointF.y = 1.0f;
            drawLabels(c, mViewPortHandler.contentTop() + yoffset + mXAxis.mLabelRotatedHeight, pointF);

        } else if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
            pointF.x = 0.5f;
            pointF.y = 0.0f;

            Paint.Align tempAlign = mAxisLabelPaint.getTextAlign();
            if (this.chartType == 4) {
                // labelY is 19.5 twentieths of the content height, and the frame is stroked from
                // 20.25 twentieths down, up the left edge, across the top and down the right edge.
                float labelY = (mViewPortHandler.contentHeight() / 20f) * 19.5f;
                Paint.Style previousStyle = mAxisLabelPaint.getStyle();
                mAxisLabelPaint.setColor(mContext.getResources().getColor(R.color.chart_axis_line_color));
                mAxisLabelPaint.setStrokeWidth(Utils.convertDpToPixel(0.8F));
                mAxisLabelPaint.setStyle(Paint.Style.STROKE);
                Path path = new Path();
                path.moveTo(mViewPortHandler.contentLeft(), (mViewPortHandler.contentHeight() / 20f) * 20.25f);
                path.lineTo(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop());
                path.lineTo(mViewPortHandler.contentRight(), mViewPortHandler.contentTop());
                path.lineTo(mViewPortHandler.contentRight(), (mViewPortHandler.contentHeight() / 20f) * 20.25f);
                c.drawPath(path, mAxisLabelPaint);
                // Only the style is restored here; colour, size and alignment are put back after
                // the branch.
                mAxisLabelPaint.setStyle(previousStyle);

                mAxisLabelPaint.setColor(mContext.getResources().getColor(R.color.chart_name_text));
                mAxisLabelPaint.setTextSize(mContext.getResources().getDimension(taltedex.eh.com.shop2.R.dimen.util_10_sp));
                mAxisLabelPaint.setTextAlign(Paint.Align.LEFT);
                // Labels are drawn left aligned in chart_name_text at the util_10_sp size, with
                // contentTop plus labelY as their y.
                drawLabels(c, mViewPortHandler.contentTop() + labelY, pointF);

                String CD = mContext.getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_cd);
                Rect rect = new Rect();
                mAxisLabelPaint.getTextBounds(CD, 0, CD.length(), rect);
                mAxisLabelPaint.setTextAlign(Paint.Align.RIGHT);
                mAxisLabelPaint.setColor(mContext.getResources().getColor(R.color.chart_y_bottom_text));
                // The CD caption is right aligned two y offsets left of the content, with a
                // baseline below contentBottom by a quarter of its measured width.
                c.drawText(CD, mViewPortHandler.contentLeft() - 2 * yoffset, mViewPortHandler.contentBottom() + rect.width() * 0.25f, mAxisLabelPaint);
            } else {
                // Other types stroke only a top border and draw labels half a row below labelY, a
                // row being content height over YAXIS_LABEL_COUNT.
                float labelY = (mViewPortHandler.contentHeight() / ChartConfig.YAXIS_LABEL_COUNT) * 19.55f;
                Paint.Style previousStyle = mAxisLabelPaint.getStyle();
                mAxisLabelPaint.setColor(mContext.getResources().getColor(R.color.chart_axis_line_color));
                mAxisLabelPaint.setStrokeWidth(Utils.convertDpToPixel(0.8F));
                mAxisLabelPaint.setStyle(Paint.Style.STROKE);
                Path path = new Path();
                path.moveTo(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop());
                path.lineTo(mViewPortHandler.contentRight(), mViewPortHandler.contentTop());
                c.drawPath(path, mAxisLabelPaint);
                mAxisLabelPaint.setStyle(previousStyle);

                String title = "";
                // Type 1 uses the cycle view title, type 2 the hour view at MAGNIFICATION 3 and
                // the day view otherwise; any other type draws an empty title.
                if (chartType == 1) {
                    title = mContext.getResources().getString(com.taltedex.taltedex.common.biz.R.string.chart_cycle_view);
                } else if (chartType == 2) {
                    title = ChartConfig.MAGNIFICATION == 3 ? mContext.getResources().getString(R.string.chart_hour_view)
                            : mContext.getResources().getString(com.taltedex.taltedex.common.biz.R.string.chart_day_view);
                }

                mAxisLabelPaint.setColor(mContext.getResources().getColor(R.color.chart_name_text));
                mAxisLabelPaint.setTypeface(Typeface.DEFAULT_BOLD);
                mAxisLabelPaint.setTextSize(mContext.getResources().getDimension(taltedex.eh.com.shop2.R.dimen.util_10_sp));
                mAxisLabelPaint.setTextAlign(Paint.Align.LEFT);
                c.drawText(title, mViewPortHandler.contentLeft() + yoffset, mViewPortHandler.contentTop() + 3 * yoffset, mAxisLabelPaint);

                // The axis values come back before the entry labels so the title's bold, larger
                // text does not apply to them.
                mAxisLabelPaint.setColor(mXAxis.getTextColor());
                mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
                mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
                mAxisLabelPaint.setTextAlign(tempAlign);
                drawLabels(c, labelY + 0.5f * (mViewPortHandler.contentHeight() / ChartConfig.YAXIS_LABEL_COUNT), pointF);
            }

            // Restored again after both branches because type 4 leaves its own alignment, colour
            // and size on the paint.
            mAxisLabelPaint.setTextAlign(tempAlign);
            mAxisLabelPaint.setColor(mXAxis.getTextColor());
            mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
            mAxisLabelPaint.setTypeface(mXAxis.getTypeface());

        } else if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM_INSIDE) {
            pointF.x = 0.5f;
            pointF.y = 0.0f;
            drawLabels(c, mViewPortHandler.contentBottom() - yoffset - mXAxis.mLabelRotatedHeight, pointF);
        } else { // BOTH SIDED
            pointF.x = 0.5f;
            pointF.y = 1.0f;
            drawLabels(c, mViewPortHandler.contentTop() - yoffset, pointF);
            pointF.x = 0.5f;
            pointF.y = 0.0f;
            drawLabels(c, mViewPortHandler.contentBottom() + yoffset, pointF);
        }

        MPPointF.recycleInstance(pointF);
    }

    @Override
    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isDrawAxisLineEnabled() || !mXAxis.isEnabled())
            return;

        mAxisLinePaint.setColor(mXAxis.getAxisLineColor());
        mAxisLinePaint.setStrokeWidth(mXAxis.getAxisLineWidth());

        mAxisLinePaint.setPathEffect(mXAxis.getAxisLineDashPathEffect());

        // Only the top line is drawn, for TOP, TOP_INSIDE and BOTH_SIDED; nothing is drawn along
        // the bottom.
        if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP
                || mXAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE
                || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED) {
            c.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop(), mViewPortHandler.contentRight(),
                    mViewPortHandler.contentTop(), mAxisLinePaint);
        }

        if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                || mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM_INSIDE
                || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED) {
        }
    }

    @Override
    public void renderGridLines(Canvas c) {
        if (!mXAxis.isDrawGridLinesEnabled() || !mXAxis.isEnabled())
            return;

        int clipRestoreCount = c.save();
        c.clipRect(getGridClippingRect());

        // The buffer is reused across frames and reallocated only when the entry count changes.
        if (mRenderGridLinesBuffer.length != mXAxis.mEntryCount * 2) {
            mRenderGridLinesBuffer = new float[mXAxis.mEntryCount * 2];
        }
        float[] positions = mRenderGridLinesBuffer;

        // Each entry value fills both slots of its pair; after pointValuesToPixel only the x
        // values decide where lines go, since drawGridLine ignores y.
        for (int i = 0; i < positions.length; i += 2) {
            positions[i] = mXAxis.mEntries[i / 2];
            positions[i + 1] = mXAxis.mEntries[i / 2];
        }

        mTrans.pointValuesToPixel(positions);

        setupGridPaint();

        Path gridLinePath = this.mRenderGridLinesPath;
        gridLinePath.reset();
        int mCount = 0;
        if (chartType == 1 || chartType == 4) {
            if (ChartConfig.CHART_ORIENTATION == 2) {
                maxLength = 40;
            } else {
                maxLength = 20;
            }

            // mCount is the number of intervals, one less than the entry count.
            mCount = positions.length / 2 - 1;
            // Up to maxLength intervals, lines are spaced evenly from contentLeft by content width
            // over mCount, ignoring the transformed x values: 11 entries on 600 px give a line
            // every 60 px, followed by a line at contentRight.
            if (mCount <= maxLength) {
                float x = 0;
                float y = 0;
                float width = (mViewPortHandler.contentRight() - mViewPortHandler.contentLeft()) / mCount;
                for (int i = 0; i < positions.length; i += 2) {
                    if (i == 0) {
                        x = mViewPortHandler.contentLeft();
                        y = positions[i + 1];
                        drawGridLine(c, x, positions[i + 1], gridLinePath);
                    } else {
                        x = x + width;
                        drawGridLine(c, x, positions[i + 1], gridLinePath);
                    }
                }
                drawGridLine(c, mViewPortHandler.contentRight(), y, gridLinePath);
            } else {
                float x = 0;
                float y = 0;
                float width = 0;
                // group is mCount over maxLength rounded up, at least 2 here because mCount
                // exceeds maxLength, and count is the number of slots the width is split into: 45
                // entries in portrait give mCount 44, group 3, count 15 and 40 px slots on 600 px.
                int group = mCount/maxLength;
                int modCount = mCount%maxLength;

                if (modCount != 0) {
                    group++;
                }

                if (group > 0) {
                    int count = 0;
                    if (modCount == 0) {
                        count = mCount/group;
                    } else {
                        count = mCount/group + 1;
                    }
                    width = (mViewPortHandler.contentRight() - mViewPortHandler.contentLeft()) / count;
                }

                // only every group-th day gets a grid line
                for (int i = 0; i < positions.length; i += 2) {

                    // index is 1-based; entry 1 is pinned to contentLeft and every later index
                    // with index%group == 1 moves x one width right, so the example draws lines at
                    // entries 1, 4, 7 up to 43, the last 560 px from contentLeft, then one at
                    // contentRight.
                    int index = i/2 + 1;

                    if (index == 1) {
                        x = mViewPortHandler.contentLeft();
                        y = positions[i + 1];
                        drawGridLine(c, mViewPortHandler.contentLeft(), positions[i + 1], gridLinePath);
                    } else if (index%group == 1) {
                        Log.d("chart_debug", "当前CD：" + index);
                        x = x + width;
                        drawGridLine(c, x, positions[i + 1], gridLinePath);
                    }
                }
                drawGridLine(c, mViewPortHandler.contentRight(), y, gridLinePath);

            }
        } else {
            float absolutePositionOffset = 0.0F;
            // With at least two entries, every line is shifted by half the spacing of the first
            // two so it falls between labels: x 100 and 140 put lines at 120, 160 and onward.
            if (positions.length > 3) {
                absolutePositionOffset = (positions[2] - positions[0])/2.0F;
            }
            for (int i = 0; i < positions.length; i += 2) {
                drawGridLine(c, positions[i] + absolutePositionOffset, positions[i + 1], gridLinePath);
            }
        }

        c.restoreToCount(clipRestoreCount);
    }
}
