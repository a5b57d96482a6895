// Stand-in for MPAndroidChart (com.github.mikephil.charting): a width and height.
package com.github.mikephil.charting.utils;

/**
 * A width and height pair; getInstance always allocates and recycleInstance does nothing, unlike
 * the library's pooled instances.
 */
public class FSize {
    public float width;
    public float height;

    public FSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public static FSize getInstance(float width, float height) {
        return new FSize(width, height);
    }

    public static void recycleInstance(FSize instance) {
    }
}
