/*
 * Holds an A/B test assignment for the daily log, with Gson names mapping the JSON keys, and
 * reduces it to one yes/no answer through isNewScheme. The explicit isNewScheme flag wins whenever
 * it is present; only when it is absent does the scheme string decide.
 */
package com.taltedex.taltedex.common.biz.api.entity.dailylog;

import com.google.gson.annotations.SerializedName;

public class DailyLogABTestScheme {

    public static final String SCHEME_LEGACY = "legacy";
    public static final String SCHEME_NEW = "new_scheme";

    /**
     * 优先于 scheme 字段判断是否新方案
     */
    @SerializedName(value = "isNewScheme")
    private Boolean newScheme;

    /**
     * 方案 {@link #SCHEME_LEGACY}、{@link #SCHEME_NEW}
     */
    private String scheme;

    @SerializedName(value = "scheme_version")
    private String schemeVersion;


    public Boolean getNewScheme() {
        return newScheme;
    }

    public String getScheme() {
        return scheme;
    }

    public String getSchemeVersion() {
        return schemeVersion;
    }

    /**
     * Returns the flag whenever it is non-null, even when it is false. With the flag null, scheme
     * "new_scheme" gives true, and a null scheme, "legacy" or any other string gives false.
     */
    public boolean isNewScheme() {
        if (newScheme != null) {
            return newScheme;
        }
        return SCHEME_NEW.equals(scheme);
    }

    public void setNewScheme(Boolean newScheme) {
        this.newScheme = newScheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void setSchemeVersion(String schemeVersion) {
        this.schemeVersion = schemeVersion;
    }
}
