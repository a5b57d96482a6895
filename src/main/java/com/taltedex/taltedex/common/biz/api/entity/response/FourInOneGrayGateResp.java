/*
 * Three independent boolean switches: a general enabled flag, chartV3Enabled and
 * historyFourInOneEnabled. Each is false until set, and nothing here ties one flag to another.
 */
package com.taltedex.taltedex.common.biz.api.entity.response;

public class FourInOneGrayGateResp {
    private boolean enabled;
    private boolean chartV3Enabled;
    private boolean historyFourInOneEnabled;

    public boolean isChartV3Enabled() {
        return chartV3Enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isHistoryFourInOneEnabled() {
        return historyFourInOneEnabled;
    }

    public void setChartV3Enabled(boolean chartV3Enabled) {
        this.chartV3Enabled = chartV3Enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setHistoryFourInOneEnabled(boolean historyFourInOneEnabled) {
        this.historyFourInOneEnabled = historyFourInOneEnabled;
    }
}
