/*
 * Carries the query fields for a daily insights request: cycle state, date label, mode, module
 * type, page name and pregnancy day. All of them are set one by one through setters before the
 * object is sent.
 */
package com.taltedex.taltedex.common.biz.api.entity.req;

public class DailyInsightsReq {

    private String cycleState;
    private String dateLabel;
    private String mode;
    private String moduleType;
    private String pageName;
    /**
     * A primitive int, so a request built without setPregnantDay carries 0 rather than null.
     */
    private int pregnantDay;

    public String getCycleState() {
        return this.cycleState;
    }

    public String getDateLabel() {
        return this.dateLabel;
    }

    public String getMode() {
        return this.mode;
    }

    public String getModuleType() {
        return this.moduleType;
    }

    public String getPageName() {
        return this.pageName;
    }

    public int getPregnantDay() {
        return this.pregnantDay;
    }

    public void setCycleState(String cycleState) {
        this.cycleState = cycleState;
    }

    public void setDateLabel(String dateLabel) {
        this.dateLabel = dateLabel;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setPregnantDay(int pregnantDay) {
        this.pregnantDay = pregnantDay;
    }
}
