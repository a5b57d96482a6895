/*
 * Immutable record of one strip analysis as returned by the native analyzer: three float readings,
 * positions and widths for the T and C bands, their left and right bounds, a logo value, a reverse
 * flag and a score. Every field is set once in the constructor. toString lists all fields for
 * logging, but prints logo and reverse before the widths rather than in constructor order.
 */
package com.taltedex.teststripanalyzer;

public class AnalyzeResult {
    
    public final float tValue;
    public final float cValue;
    public final float mValue;

    public final int tPos;
    public final int cPos;
    public final int tWidth;
    public final int cWidth;
    public final int logo;
    public final boolean reverse;
    
    public final float score;

    public final int cleft;
    public final int cright;
    public final int tleft;
    public final int tright;


    /**
     * The fourteen arguments pair with fields by position, and many adjacent ones share a type, so
     * swapping two of them still compiles but silently mislabels the data.
     */
    public AnalyzeResult(float tValue, float cValue, float mValue,
                         int tPos, int cPos,
                         int tWidth, int cWidth,
                         int logo,
                         boolean reverse, float score,
                         int cleft, int cright, int tleft, int tright) {
        this.tValue = tValue;
        this.cValue = cValue;
        this.mValue = mValue;
        this.tPos = tPos;
        this.cPos = cPos;
        this.tWidth = tWidth;
        this.cWidth = cWidth;
        this.logo = logo;
        this.reverse = reverse;
        this.score = score;
        this.cleft = cleft;
        this.cright = cright;
        this.tleft = tleft;
        this.tright = tright;
    }

    @Override
    public String toString() {
        return "AnalyzeResult{" +
                "tValue=" + tValue +
                ", cValue=" + cValue +
                ", mValue=" + mValue +
                ", tPos=" + tPos +
                ", cPos=" + cPos +
                ", logo=" + logo +
                ", reverse=" + reverse +
                ", tWidth=" + tWidth +
                ", cWidth=" + cWidth +
                ", score=" + score +
                ", cleft=" + cleft +
                ", cright=" + cright +
                ", tleft=" + tleft +
                ", tright=" + tright +
                '}';
    }
}
