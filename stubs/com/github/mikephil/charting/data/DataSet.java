// Stand-in for MPAndroidChart (com.github.mikephil.charting): a list of entries kept sorted by x, with their min/max and look-ups by x.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> extends BaseDataSet<T> {
    protected List<T> mValues;
    protected float mYMax = -Float.MAX_VALUE;
    protected float mYMin = Float.MAX_VALUE;
    protected float mXMax = -Float.MAX_VALUE;
    protected float mXMin = Float.MAX_VALUE;

    public enum Rounding { UP, DOWN, CLOSEST }

    public DataSet(List<T> values, String label) {
        super(label);
        mValues = values == null ? new ArrayList<T>() : values;
        calcMinMax();
    }

    @Override
    public void calcMinMax() {
        // On an empty list the bounds go back to the sentinels here, whereas MPAndroidChart
        // returns early and keeps the previous bounds.
        mYMax = -Float.MAX_VALUE;
        mYMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        mXMin = Float.MAX_VALUE;
        for (T e : mValues) {
            calcMinMax(e);
        }
    }

    protected void calcMinMax(T e) {
        if (e == null) return;
        if (e.getX() < mXMin) mXMin = e.getX();
        if (e.getX() > mXMax) mXMax = e.getX();
        if (e.getY() < mYMin) mYMin = e.getY();
        if (e.getY() > mYMax) mYMax = e.getY();
    }

    @Override
    public void calcMinMaxY(float fromX, float toX) {
        mYMax = -Float.MAX_VALUE;
        mYMin = Float.MAX_VALUE;
        // This stub counts only entries inside fromX..toX, whereas MPAndroidChart also takes the
        // nearest entry at or below fromX and the nearest at or above toX. Example: for entries at
        // x 0, 5 and 10 and the window 2..8, only x 5 is used here, but the library uses all
        // three.
        for (T e : mValues) {
            if (e.getX() >= fromX && e.getX() <= toX) {
                if (e.getY() < mYMin) mYMin = e.getY();
                if (e.getY() > mYMax) mYMax = e.getY();
            }
        }
    }

    @Override public int getEntryCount() { return mValues.size(); }
    public List<T> getValues() { return mValues; }

    public void setValues(List<T> values) {
        mValues = values;
        notifyDataSetChanged();
    }

    @Override public float getYMin() { return mYMin; }
    @Override public float getYMax() { return mYMax; }
    @Override public float getXMin() { return mXMin; }
    @Override public float getXMax() { return mXMax; }

    @Override
    public void addEntryOrdered(T e) {
        if (e == null) return;
        calcMinMax(e);
        int i = 0;
        while (i < mValues.size() && mValues.get(i).getX() <= e.getX()) i++;
        mValues.add(i, e);
    }

    @Override
    public void clear() {
        mValues.clear();
        notifyDataSetChanged();
    }

    @Override
    public boolean addEntry(T e) {
        if (e == null) return false;
        calcMinMax(e);
        return mValues.add(e);
    }

    @Override
    public boolean removeEntry(T e) {
        if (e == null) return false;
        boolean removed = mValues.remove(e);
        if (removed) calcMinMax();
        return removed;
    }

    @Override
    public int getEntryIndex(Entry e) {
        return mValues.indexOf(e);
    }

    @Override
    public T getEntryForXValue(float xValue, float closestToY, Rounding rounding) {
        int index = getEntryIndex(xValue, closestToY, rounding);
        return index > -1 ? mValues.get(index) : null;
    }

    @Override
    public T getEntryForXValue(float xValue, float closestToY) {
        return getEntryForXValue(xValue, closestToY, Rounding.CLOSEST);
    }

    @Override
    public T getEntryForIndex(int index) {
        return mValues.get(index);
    }

    /** Index of the entry nearest to x (rounded as asked); among equal x the one nearest to y. */
    @Override
    public int getEntryIndex(float xValue, float closestToY, Rounding rounding) {
        if (mValues.isEmpty()) return -1;
        int best = -1;
        float bestDist = Float.MAX_VALUE;
        for (int i = 0; i < mValues.size(); i++) {
            float x = mValues.get(i).getX();
            if (rounding == Rounding.UP && x < xValue) continue;
            if (rounding == Rounding.DOWN && x > xValue) continue;
            float d = Math.abs(x - xValue);
            if (d < bestDist) {
                bestDist = d;
                best = i;
            } else if (d == bestDist && !Float.isNaN(closestToY)
                    && Math.abs(mValues.get(i).getY() - closestToY) < Math.abs(mValues.get(best).getY() - closestToY)) {
                best = i;
            }
        }
        if (best == -1 && rounding != Rounding.CLOSEST) {
            return getEntryIndex(xValue, closestToY, Rounding.CLOSEST);
        }
        return best;
    }

    @Override
    public List<T> getEntriesForXValue(float xValue) {
        List<T> entries = new ArrayList<>();
        for (T e : mValues) {
            if (e.getX() == xValue) entries.add(e);
        }
        return entries;
    }
}
