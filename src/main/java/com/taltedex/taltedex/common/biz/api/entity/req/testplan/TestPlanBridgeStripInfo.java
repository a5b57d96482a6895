/*
 * Carries one test strip's readings for the test plan bridge: automatic and manual values, result
 * codes, peak flags, level, logo type and type, plus a strip id and test date. The numeric fields
 * are primitives and read 0 when never set. Only stripId and testDate may be null.
 */
package com.taltedex.taltedex.common.biz.api.entity.req.testplan;

import org.jetbrains.annotations.Nullable;

public final class TestPlanBridgeStripInfo {
    /**
     * autoC and autoT form one float pair and manualC and manualT another. The class keeps them
     * apart and never copies or compares one pair with the other.
     */
    private float autoC;
    private int autoPeak;
    /**
     * autoResult and result are separate ints. Setting one leaves the other as it was.
     */
    private int autoResult;
    private float autoT;
    private float lhLevel;
    /**
     * lhPeak is stored separately from autoPeak, and nothing here keeps the two in step.
     */
    private int lhPeak;
    private int logoType;
    private float manualC;
    private float manualT;
    private int result;
    /**
     * One of only two fields that may be null. Every other field has a primitive default.
     */
    @Nullable
    private String stripId;
    @Nullable
    private String testDate;
    /**
     * Left at 0 when unset, so a zero type cannot be told apart from a type that was never
     * assigned.
     */
    private int type;

    public final float getAutoC() {
        return this.autoC;
    }

    public final int getAutoPeak() {
        return this.autoPeak;
    }

    public final int getAutoResult() {
        return this.autoResult;
    }

    public final float getAutoT() {
        return this.autoT;
    }

    public final float getLhLevel() {
        return this.lhLevel;
    }

    public final int getLhPeak() {
        return this.lhPeak;
    }

    public final int getLogoType() {
        return this.logoType;
    }

    public final float getManualC() {
        return this.manualC;
    }

    public final float getManualT() {
        return this.manualT;
    }

    public final int getResult() {
        return this.result;
    }

    @Nullable
    public final String getStripId() {
        return this.stripId;
    }

    @Nullable
    public final String getTestDate() {
        return this.testDate;
    }

    public final int getType() {
        return this.type;
    }

    /**
     * Setters store values without range checks, so any float, including negatives or NaN, is kept
     * as given.
     */
    public final void setAutoC(float autoC) {
        this.autoC = autoC;
    }

    public final void setAutoPeak(int autoPeak) {
        this.autoPeak = autoPeak;
    }

    public final void setAutoResult(int autoResult) {
        this.autoResult = autoResult;
    }

    public final void setAutoT(float autoT) {
        this.autoT = autoT;
    }

    public final void setLhLevel(float lhLevel) {
        this.lhLevel = lhLevel;
    }

    public final void setLhPeak(int lhPeak) {
        this.lhPeak = lhPeak;
    }

    public final void setLogoType(int logoType) {
        this.logoType = logoType;
    }

    public final void setManualC(float manualC) {
        this.manualC = manualC;
    }

    public final void setManualT(float manualT) {
        this.manualT = manualT;
    }

    public final void setResult(int result) {
        this.result = result;
    }

    public final void setStripId(@Nullable String stripId) {
        this.stripId = stripId;
    }

    public final void setTestDate(@Nullable String testDate) {
        this.testDate = testDate;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
