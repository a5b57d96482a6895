/*
 * Holds a week number with optional minimum and maximum weight and height, and answers simple
 * checks on those ranges. Each bound is a boxed Double, so any of them may be null.
 */
package com.taltedex.taltedex.common.biz.api.entity.home;

import java.util.Objects;

public class HomeBabyInfo {
    private int weekNum;
    private Double weightMin;
    private Double weightMax;
    private Double heightMin;
    private Double heightMax;

    /**
     * Uses Objects.equals, so two nulls count as equal and give true, a pair such as 48.0 and 48.0
     * gives true, and one null bound with one set bound gives false.
     */
    public boolean equalHeight() {
        return Objects.equals(heightMax, heightMin);
    }

    public boolean equalWeight() {
        return Objects.equals(weightMax, weightMin);
    }

    public Double getHeightMax() {
        return heightMax;
    }

    public Double getHeightMin() {
        return heightMin;
    }

    public int getWeekNum() {
        return weekNum;
    }

    public Double getWeightMax() {
        return weightMax;
    }

    public Double getWeightMin() {
        return weightMin;
    }

    /**
     * True when at least one weight bound is set, so a range with only a maximum still counts as
     * having weight.
     */
    public boolean haveWeight() {
        return weightMax != null || weightMin != null;
    }

    public void setHeightMax(final Double heightMax) {
        this.heightMax = heightMax;
    }

    public void setHeightMin(final Double heightMin) {
        this.heightMin = heightMin;
    }

    public void setWeekNum(final int weekNum) {
        this.weekNum = weekNum;
    }

    public void setWeightMax(final Double weightMax) {
        this.weightMax = weightMax;
    }

    public void setWeightMin(final Double weightMin) {
        this.weightMin = weightMin;
    }
}
