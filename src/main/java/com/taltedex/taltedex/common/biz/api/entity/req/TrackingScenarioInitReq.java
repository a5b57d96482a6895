package com.taltedex.taltedex.common.biz.api.entity.req;

/**
 * Body of the tracking scenario init request.
 */
public class TrackingScenarioInitReq {
    private String scenarioType;

    public String getScenarioType() {
        return scenarioType;
    }

    public void setScenarioType(String scenarioType) {
        this.scenarioType = scenarioType;
    }
}
