/*
 * Mutable holder for one weight reading: the value, its unit code, and the record time.
 * WeightDataManager builds these with the time in seconds and turns lists of them into JSON with
 * Gson, so the field names below become the JSON keys.
 */
package com.taltedex.taltedex.common.biz.data.weight.bean;

public class WeightHistoryEntity {
    private float pregnancyWeight;
    private int pregnancyWeightUnit;
    /**
     * Seconds rather than milliseconds when built by WeightDataManager.
     */
    private long recordDate;
    public WeightHistoryEntity(float pregnancyWeight, int pregnancyWeightUnit, long recordDate) {
        this.pregnancyWeight = pregnancyWeight;
        this.pregnancyWeightUnit = pregnancyWeightUnit;
        this.recordDate = recordDate;
    }


    public float getPregnancyWeight() {
        return pregnancyWeight;
    }

    public int getPregnancyWeightUnit() {
        return pregnancyWeightUnit;
    }

    public long getRecordDate() {
        return recordDate;
    }

    public void setPregnancyWeight(float pregnancyWeight) {
        this.pregnancyWeight = pregnancyWeight;
    }

    public void setPregnancyWeightUnit(int pregnancyWeightUnit) {
        this.pregnancyWeightUnit = pregnancyWeightUnit;
    }

    public void setRecordDate(long recordDate) {
        this.recordDate = recordDate;
    }
}
