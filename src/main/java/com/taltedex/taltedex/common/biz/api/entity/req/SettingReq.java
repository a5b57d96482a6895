/*
 * Carries one user setting, the blood glucose unit code. It is boxed, so an unset value stays
 * null.
 */
package com.taltedex.taltedex.common.biz.api.entity.req;

public class SettingReq {
    private Integer bloodGlucoseUnits;

    public Integer getBloodGlucoseUnits() {
        return this.bloodGlucoseUnits;
    }

    public void setBloodGlucoseUnits(Integer bloodGlucoseUnits) {
        this.bloodGlucoseUnits = bloodGlucoseUnits;
    }
}
