/*
 * Mutable result holder that pairs a list of per-day outputs with two integer codes; the list is
 * stored and returned by reference, and both codes read 0 until set.
 */
package taltedex.eh.com.datalibrary.newalg;

import java.util.List;

import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;

public class DayOutput {
    private List<DayUnitDSOutput> daysOutput;
    /**
     * Primitive ints, so an unset code is 0 rather than null.
     */
    private int daysOutputCode;
    private int famCode;

    public List<DayUnitDSOutput> getDaysOutput() {
        return daysOutput;
    }

    public int getDaysOutputCode() {
        return daysOutputCode;
    }

    public int getFamCode() {
        return famCode;
    }

    public void setDaysOutput(List<DayUnitDSOutput> daysOutput) {
        this.daysOutput = daysOutput;
    }

    public void setDaysOutputCode(int daysOutputCode) {
        this.daysOutputCode = daysOutputCode;
    }

    public void setFamCode(int famCode) {
        this.famCode = famCode;
    }
}
