/*
 * Bean with three boxed gate flags, exposed through plain getters and setters.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.membership;

public class MemberFeatureGateStatusResp {

    /**
     * Boxed, so each getter can return null when the flag was never set. Unboxing that result
     * straight into a boolean would throw NullPointerException.
     */
    private Boolean chartEnabled;
    private Boolean bumpPicEnabled;
    private Boolean enabled;

    public Boolean getBumpPicEnabled() {
        return bumpPicEnabled;
    }

    public Boolean getChartEnabled() {
        return chartEnabled;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setBumpPicEnabled(Boolean bumpPicEnabled) {
        this.bumpPicEnabled = bumpPicEnabled;
    }

    public void setChartEnabled(Boolean chartEnabled) {
        this.chartEnabled = chartEnabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
