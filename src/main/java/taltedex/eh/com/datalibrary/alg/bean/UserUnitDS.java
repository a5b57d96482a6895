/*
 * Holds a user's averaged cycle statistics in days. The fields are public and preset to defaults,
 * so a fresh instance already describes a 28-day cycle with a 5-day menstruation. Values are set
 * either one by one through the setters or all at once with setData, and showLog writes them to
 * the app log. No method recomputes one field from another.
 */
package taltedex.eh.com.datalibrary.alg.bean;

import taltedex.eh.com.utillibrary.log.AppLog;

/**
 * This is Algorithm Class UserUnitDS
 */


public class UserUnitDS {

    /**
     * 平均月经长度 unit: day
     */
    public float userAverageMenstruationLength = 5;
    /**
     * 月经长度误差,既常说的波动 unit:	day
     */
    public float menstruationLengthError = 3;
    /**
     * 平均周期长度 unit: day
     */
    public float userAverageCycleLength = 28;
    /**
     * 周期长度误差 unit: day
     */
    public float userCycleLengthError = 4;

    /**
     * Starts at 0 and changes only through setValidCycleCount or setData.
     */
    public int validCycleCount = 0;
    public float userAverageLuteumLength = 14;
    /**
     * Computed once at construction from the field defaults, 28 - 14 = 14. Later changes to cycle
     * or luteal length through setters or setData do not update it, so it must be set explicitly
     * when either changes.
     */
    public float averageOvulationDay = userAverageCycleLength - userAverageLuteumLength;
    public int abnormalCaseAlert = 0;

    /**
     * Labels userCycleLengthError as cycleLengthError in the output.
     */
    public void showLog() {

        AppLog.i("Algorithm UserUnitDS Data show -->" + " validCycleCount:" + this.validCycleCount
                + ", userAverageMenstruationLength:" + this.userAverageMenstruationLength
                + ", menstruationLengthError:" + this.menstruationLengthError
                + ", userAverageCycleLength:" + this.userAverageCycleLength
                + ", cycleLengthError:" + this.userCycleLengthError
                + ", userAverageLuteumLength:" + this.userAverageLuteumLength
                + ", averageOvulationDay:" + this.averageOvulationDay
                + ", abnormalCaseAlert:" + this.abnormalCaseAlert
        );

    }

    public int getAbnormalCaseAlert() {
        return abnormalCaseAlert;
    }

    public void setAbnormalCaseAlert(int abnormalCaseAlert) {
        this.abnormalCaseAlert = abnormalCaseAlert;
    }

    /**
     * Getter and setter names drop the user prefix of the field they access.
     */
    public float getAverageCycleLength() {
        return userAverageCycleLength;
    }

    /**
     * Leaves averageOvulationDay as it was; for example, setting 30 keeps it at 14 unless
     * setAverageOvulationDay is also called.
     */
    public void setAverageCycleLength(float averageCycleLength) {
        this.userAverageCycleLength = averageCycleLength;
    }

    public float getAverageLuteumPhaseLength() {
        return userAverageLuteumLength;
    }

    public void setAverageLuteumPhaseLength(float averageLuteumPhaseLength) {
        this.userAverageLuteumLength = averageLuteumPhaseLength;
    }

    public float getAverageMenstruationLength() {
        return userAverageMenstruationLength;
    }

    public void setAverageMenstruationLength(float averageMenstruationLength) {
        this.userAverageMenstruationLength = averageMenstruationLength;
    }

    public float getAverageOvulationDay() {
        return averageOvulationDay;
    }

    public void setAverageOvulationDay(float averageOvulationDay) {
        this.averageOvulationDay = averageOvulationDay;
    }

    public float getMenstruationLengthError() {
        return menstruationLengthError;
    }

    public void setMenstruationLengthError(float menstruationLengthError) {
        this.menstruationLengthError = menstruationLengthError;
    }

    public float getUserCycleLengthError() {
        return userCycleLengthError;
    }

    public void setUserCycleLengthError(float userCycleLengthError) {
        this.userCycleLengthError = userCycleLengthError;
    }

    public int getValidCycleCount() {
        return validCycleCount;
    }

    public void setValidCycleCount(int validCycleCount) {
        this.validCycleCount = validCycleCount;
    }

    /**
     * Overwrites all eight statistics in one call with no range checks. The arguments are
     * positional and six of them are floats, so swapping two compiles without error.
     */
    public void setData(int validCycleCount, float userAverageMenstruationLength, float menstruationLengthError, float userAverageCycleLength,
                        float userCycleLengthError, float userAverageLuteumLength, float averageOvulationDay, int abnormalCaseAlert) {
        this.validCycleCount = validCycleCount;
        this.userAverageMenstruationLength = userAverageMenstruationLength;
        this.menstruationLengthError = menstruationLengthError;
        this.userAverageCycleLength = userAverageCycleLength;
        this.userCycleLengthError = userCycleLengthError;
        this.userAverageLuteumLength = userAverageLuteumLength;
        this.averageOvulationDay = averageOvulationDay;
        this.abnormalCaseAlert = abnormalCaseAlert;
    }
}
