// Stand-in for MPAndroidChart (com.github.mikephil.charting): one point of a data set (x, y, optional icon and data).
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class Entry extends BaseEntry {
    private float x = 0f;

    public Entry() {
    }

    public Entry(float x, float y) {
        super(y);
        this.x = x;
    }

    public Entry(float x, float y, Object data) {
        super(y, data);
        this.x = x;
    }

    public Entry(float x, float y, Drawable icon) {
        super(y, icon);
        this.x = x;
    }

    public Entry(float x, float y, Drawable icon, Object data) {
        super(y, icon, data);
        this.x = x;
    }

    public float getX() { return x; }
    public void setX(float x) { this.x = x; }

    public Entry copy() {
        Entry e = new Entry(x, getY(), getData());
        e.setIcon(getIcon());
        return e;
    }

    public boolean equalTo(Entry e) {
        // The tolerance of 0.00001 is much looser than the library's, which compares against
        // Utils.FLOAT_EPSILON, the smallest positive float.
        return e != null && e.getData() == getData() && Math.abs(e.x - x) <= 0.00001f
                && Math.abs(e.getY() - getY()) <= 0.00001f;
    }

    @Override
    public String toString() {
        return "Entry, x: " + x + " y: " + getY();
    }
}
