/*
 * Immutable holder for the tValue and cValue readings and a status code; lhSuccess is true only
 * when code is 0.
 */
package com.taltedex.teststripanalyzer;

public class AnalyzeManual {
    
    public final float tValue;
    public final float cValue;
    public final int code;
    
    public AnalyzeManual(float tValue, float cValue, int code) {
        this.tValue = tValue;
        this.cValue = cValue;
        this.code = code;
    }
    
    public boolean lhSuccess(){
        return code == 0;
    }
}
