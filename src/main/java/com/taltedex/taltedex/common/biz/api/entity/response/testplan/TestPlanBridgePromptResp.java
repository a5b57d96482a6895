/*
 * Carries the fields of a bridge prompt: an action route, an analyte, a bridge date string, a
 * cycle number and a touchpoint. Every field is nullable and starts null. The getters and setters
 * do no validation or defaulting, so a reader of any field must handle a missing value itself.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.testplan;

import org.jetbrains.annotations.Nullable;

public final class TestPlanBridgePromptResp {

    @Nullable
    private String actionRoute;

    @Nullable
    private String analyte;

    @Nullable
    private String bridgeDate;

    @Nullable
    private Integer cycleNumber;

    @Nullable
    private String touchpoint;

    /**
     * Leaves every field null; values are filled in afterwards through the setters.
     */
    public TestPlanBridgePromptResp() {
    }

    @Nullable
    public final String getActionRoute() {
        return this.actionRoute;
    }

    @Nullable
    public final String getAnalyte() {
        return this.analyte;
    }

    @Nullable
    public final String getBridgeDate() {
        return this.bridgeDate;
    }

    @Nullable
    public final Integer getCycleNumber() {
        return this.cycleNumber;
    }

    @Nullable
    public final String getTouchpoint() {
        return this.touchpoint;
    }

    public final void setActionRoute(@Nullable String actionRoute) {
        this.actionRoute = actionRoute;
    }

    public final void setAnalyte(@Nullable String analyte) {
        this.analyte = analyte;
    }

    public final void setBridgeDate(@Nullable String bridgeDate) {
        this.bridgeDate = bridgeDate;
    }

    public final void setCycleNumber(@Nullable Integer cycleNumber) {
        this.cycleNumber = cycleNumber;
    }

    public final void setTouchpoint(@Nullable String touchpoint) {
        this.touchpoint = touchpoint;
    }
}
