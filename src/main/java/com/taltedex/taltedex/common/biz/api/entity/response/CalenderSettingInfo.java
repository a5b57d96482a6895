/*
 * Carries two calendar display settings, the week start type as a string and the showCdDay flag,
 * through plain getters and setters.
 */
package com.taltedex.taltedex.common.biz.api.entity.response;

public class CalenderSettingInfo {
    private String weekStartType;
    private boolean showCdDay;
    public String getWeekStartType() {
        return weekStartType;
    }

    public boolean isShowCdDay() {
        return showCdDay;
    }

    public void setShowCdDay(boolean showCdDay) {
        this.showCdDay = showCdDay;
    }

    public void setWeekStartType(String weekStartType) {
        this.weekStartType = weekStartType;
    }


}
