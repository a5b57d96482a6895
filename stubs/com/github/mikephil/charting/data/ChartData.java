// Stand-in for MPAndroidChart (com.github.mikephil.charting): the data sets of a chart and their overall min/max per axis.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {
    protected float mYMax = -Float.MAX_VALUE;
    protected float mYMin = Float.MAX_VALUE;
    protected float mXMax = -Float.MAX_VALUE;
    protected float mXMin = Float.MAX_VALUE;
    protected float mLeftAxisMax = -Float.MAX_VALUE;
    protected float mLeftAxisMin = Float.MAX_VALUE;
    protected float mRightAxisMax = -Float.MAX_VALUE;
    protected float mRightAxisMin = Float.MAX_VALUE;
    protected List<T> mDataSets;

    public ChartData() {
        mDataSets = new ArrayList<>();
    }

    @SafeVarargs
    public ChartData(T... dataSets) {
        mDataSets = new ArrayList<>(Arrays.asList(dataSets));
        notifyDataChanged();
    }

    public ChartData(List<T> sets) {
        mDataSets = sets;
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        calcMinMax();
    }

    protected void calcMinMax() {
        mYMax = -Float.MAX_VALUE;
        mYMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        mXMin = Float.MAX_VALUE;
        mLeftAxisMax = -Float.MAX_VALUE;
        mLeftAxisMin = Float.MAX_VALUE;
        mRightAxisMax = -Float.MAX_VALUE;
        mRightAxisMin = Float.MAX_VALUE;
        if (mDataSets == null) return;
        for (T set : mDataSets) {
            if (set.getEntryCount() == 0) continue;
            if (mYMax < set.getYMax()) mYMax = set.getYMax();
            if (mYMin > set.getYMin()) mYMin = set.getYMin();
            if (mXMax < set.getXMax()) mXMax = set.getXMax();
            if (mXMin > set.getXMin()) mXMin = set.getXMin();
            if (set.getAxisDependency() == YAxis.AxisDependency.LEFT) {
                if (mLeftAxisMax < set.getYMax()) mLeftAxisMax = set.getYMax();
                if (mLeftAxisMin > set.getYMin()) mLeftAxisMin = set.getYMin();
            } else {
                if (mRightAxisMax < set.getYMax()) mRightAxisMax = set.getYMax();
                if (mRightAxisMin > set.getYMin()) mRightAxisMin = set.getYMin();
            }
        }
        // an axis without data sets takes the other axis' range
        if (mLeftAxisMax == -Float.MAX_VALUE) {
            mLeftAxisMax = mRightAxisMax;
            mLeftAxisMin = mRightAxisMin;
        } else if (mRightAxisMax == -Float.MAX_VALUE) {
            mRightAxisMax = mLeftAxisMax;
            mRightAxisMin = mLeftAxisMin;
        }
    }

    /** Recomputes the y range from the entries between fromX and toX only. */
    public void calcMinMaxY(float fromX, float toX) {
        for (T set : mDataSets) {
            set.calcMinMaxY(fromX, toX);
        }
        calcMinMax();
    }

    public int getDataSetCount() { return mDataSets == null ? 0 : mDataSets.size(); }
    public float getYMin() { return mYMin; }
    public float getYMax() { return mYMax; }
    public float getXMin() { return mXMin; }
    public float getXMax() { return mXMax; }

    public float getYMin(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mLeftAxisMin : mRightAxisMin;
    }

    public float getYMax(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mLeftAxisMax : mRightAxisMax;
    }

    public List<T> getDataSets() { return mDataSets; }

    public T getDataSetByIndex(int index) {
        if (mDataSets == null || index < 0 || index >= mDataSets.size()) return null;
        return mDataSets.get(index);
    }

    public T getDataSetByLabel(String label, boolean ignorecase) {
        for (T set : mDataSets) {
            if (ignorecase ? label.equalsIgnoreCase(set.getLabel()) : label.equals(set.getLabel())) return set;
        }
        return null;
    }

    public boolean removeDataSet(T d) {
        boolean removed = d != null && mDataSets.remove(d);
        if (removed) calcMinMax();
        return removed;
    }

    public boolean removeDataSet(int index) {
        if (index < 0 || index >= mDataSets.size()) return false;
        return removeDataSet(mDataSets.get(index));
    }

    /**
     * Unlike MPAndroidChart, whose ChartData asks the highlighted data set for its entry nearest
     * to the highlight's x and y, this stub only returns an entry whose x equals the highlight's x
     * exactly and whose y also matches. Any y is accepted when the highlight's y is NaN. A near
     * miss gives null here.
     */
    public Entry getEntryForHighlight(Highlight highlight) {
        if (highlight.getDataSetIndex() >= mDataSets.size()) return null;
        for (Entry e : mDataSets.get(highlight.getDataSetIndex()).getEntriesForXValue(highlight.getX())) {
            if (e.getY() == highlight.getY() || Float.isNaN(highlight.getY())) return e;
        }
        return null;
    }

    public void setValueFormatter(IValueFormatter f) {
        if (f == null) return;
        for (IDataSet set : mDataSets) set.setValueFormatter(f);
    }

    public void setValueTextColor(int color) {
        for (IDataSet set : mDataSets) set.setValueTextColor(color);
    }

    public void setValueTextSize(float size) {
        for (IDataSet set : mDataSets) set.setValueTextSize(size);
    }

    public void setDrawValues(boolean enabled) {
        for (IDataSet set : mDataSets) set.setDrawValues(enabled);
    }

    public void setHighlightEnabled(boolean enabled) {
        for (IDataSet set : mDataSets) set.setHighlightEnabled(enabled);
    }

    public void clearValues() {
        if (mDataSets != null) mDataSets.clear();
        notifyDataChanged();
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : mDataSets) count += set.getEntryCount();
        return count;
    }
}
