// Stand-in for MPAndroidChart (com.github.mikephil.charting): a y axis on the left or right, with its label position and spacing.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.utils.Utils;

public class YAxis extends AxisBase {
    private boolean mDrawBottomYLabelEntry = true;
    private boolean mDrawTopYLabelEntry = true;
    protected boolean mInverted = false;
    protected boolean mDrawZeroLine = false;
    protected int mZeroLineColor = Color.GRAY;
    protected float mZeroLineWidth = 1f;
    protected float mSpacePercentTop = 10f;
    protected float mSpacePercentBottom = 10f;
    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    private final AxisDependency mAxisDependency;
    protected float mMinWidth = 0.f;
    protected float mMaxWidth = Float.POSITIVE_INFINITY;

    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    public enum AxisDependency {
        LEFT, RIGHT
    }

    public YAxis() {
        this(AxisDependency.LEFT);
    }

    public YAxis(AxisDependency position) {
        super();
        mAxisDependency = position;
        mYOffset = 0f;
    }

    public AxisDependency getAxisDependency() { return mAxisDependency; }
    public float getMinWidth() { return mMinWidth; }
    public void setMinWidth(float minWidth) { mMinWidth = minWidth; }
    public float getMaxWidth() { return mMaxWidth; }
    public void setMaxWidth(float maxWidth) { mMaxWidth = maxWidth; }
    public YAxisLabelPosition getLabelPosition() { return mPosition; }
    public void setPosition(YAxisLabelPosition pos) { mPosition = pos; }
    public boolean isDrawTopYLabelEntryEnabled() { return mDrawTopYLabelEntry; }
    public boolean isDrawBottomYLabelEntryEnabled() { return mDrawBottomYLabelEntry; }
    public boolean isInverted() { return mInverted; }
    public float getSpaceTop() { return mSpacePercentTop; }
    public float getSpaceBottom() { return mSpacePercentBottom; }
    public boolean isDrawZeroLineEnabled() { return mDrawZeroLine; }
    public int getZeroLineColor() { return mZeroLineColor; }
    public float getZeroLineWidth() { return mZeroLineWidth; }

    /** Width the axis labels need (longest label plus the x offsets). */
    public float getRequiredWidthSpace(Paint p) {
        p.setTextSize(mTextSize);
        float width = Utils.calcTextWidth(p, getLongestLabel()) + getXOffset() * 2f;
        float minWidth = getMinWidth() > 0 ? Utils.convertDpToPixel(getMinWidth()) : 0f;
        float maxWidth = getMaxWidth() > 0 && getMaxWidth() != Float.POSITIVE_INFINITY
                ? Utils.convertDpToPixel(getMaxWidth()) : Float.POSITIVE_INFINITY;
        return Math.max(minWidth, Math.min(width, maxWidth));
    }

    public boolean needsOffset() {
        return isEnabled() && isDrawLabelsEnabled() && getLabelPosition() == YAxisLabelPosition.OUTSIDE_CHART;
    }

    /** Like the base range, but leaves the top and bottom space percentages free. */
    @Override
    public void calculate(float dataMin, float dataMax) {
        // Unlike MPAndroidChart, which starts from a custom minimum or maximum when one is set,
        // this stub always measures the range from dataMin and dataMax. A custom bound therefore
        // does not change the padding on the other end. Example: data 0..10, a custom minimum of
        // -90 and 10% top space give a maximum of 11 here, but 20 in the library, whose range is
        // 100.
        float min = dataMin;
        float max = dataMax;
        float range = Math.abs(max - min);
        if (range == 0f) {
            max = max + 1f;
            min = min - 1f;
        }
        range = Math.abs(max - min);
        mAxisMinimum = mCustomAxisMin ? mAxisMinimum : min - (range / 100f) * getSpaceBottom();
        mAxisMaximum = mCustomAxisMax ? mAxisMaximum : max + (range / 100f) * getSpaceTop();
        mAxisRange = Math.abs(mAxisMinimum - mAxisMaximum);
    }
}
