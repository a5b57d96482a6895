/*
 * Immutable pair of a numeric version code and a version name, as returned by the native
 * getAnalyzerVersion call; toString wraps the name in quotes for logging.
 */
package com.taltedex.teststripanalyzer;

public class AnalyzerVersion {
    
    public final int versionCode;
    public final String versionName;
    
    public AnalyzerVersion(final int versionCode, final String versionName) {
        this.versionCode = versionCode;
        this.versionName = versionName;
    }
    
    @Override
    public String toString() {
        return "AnalyzerVersion{" +
                "versionCode=" + versionCode +
                ", versionName='" + versionName + '\'' +
                '}';
    }
}
