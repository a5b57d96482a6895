/*
 * Holds one dated record's values in mutable fields with plain getters and setters. These are an
 * id, a date string, several int markers, a list of TestStrip entries, a single Temperature and a
 * list of Temperature entries. The setters store the given references directly. clone produces a
 * shallow copy that shares those lists and the Temperature object with the original.
 */
package taltedex.eh.com.datalibrary.main;

import java.util.List;

import taltedex.eh.com.datalibrary.db.entity.Temperature;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;

public class UserCoreData implements Cloneable {

    /**
     * Unset int fields read as 0 and unset object fields as null, because the class declares no
     * constructor or defaults.
     */
    private String record_id;
    private String record_date;
    private int info_menstruation_end;
    private int info_next_menstruation;
    private int period_property;
    private int info_ovulation;
    /**
     * 表示前面几天在经期
     */
    private int inWhichPeriod;


    /**
     * 表示经期性质
     */
    private int menstrualType;
    /**
     * 同一天的验孕记录集合
     */
    private List<TestStrip> testStripList;

    /**
     * Separate from temperatureList, so setting one never updates the other.
     */
    private Temperature bbtTemperature;

    private List<Temperature> temperatureList;

    public String getRecord_id() {
        return record_id;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    public String getRecord_date() {
        return record_date;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public int getInWhichPeriod() {
        return inWhichPeriod;
    }

    public void setInWhichPeriod(int inWhichPeriod) {
        this.inWhichPeriod = inWhichPeriod;
    }

    public int getInfo_menstruation_end() {
        return info_menstruation_end;
    }

    public void setInfo_menstruation_end(int info_menstruation_end) {
        this.info_menstruation_end = info_menstruation_end;
    }

    public int getInfo_next_menstruation() {
        return info_next_menstruation;
    }

    public void setInfo_next_menstruation(int info_next_menstruation) {
        this.info_next_menstruation = info_next_menstruation;
    }

    public int getPeriod_property() {
        return period_property;
    }

    public void setPeriod_property(int period_property) {
        this.period_property = period_property;
    }

    public int getInfo_ovulation() {
        return info_ovulation;
    }

    public void setInfo_ovulation(int info_ovulation) {
        this.info_ovulation = info_ovulation;
    }

    public List<TestStrip> getTestStripList() {
        return testStripList;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list are seen
     * here too.
     */
    public void setTestStripList(List<TestStrip> testStripList) {
        this.testStripList = testStripList;
    }

    public Temperature getBbtTemperature() {
        return bbtTemperature;
    }

    public void setBbtTemperature(Temperature bbtTemperature) {
        this.bbtTemperature = bbtTemperature;
    }

    @Override
    protected UserCoreData clone() {
        try {
            return (UserCoreData) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getMenstrualType() {
        return menstrualType;
    }

    public void setMenstrualType(int menstrualType) {
        this.menstrualType = menstrualType;
    }

    public List<Temperature> getTemperatureList() {
        return temperatureList;
    }

    public void setTemperatureList(List<Temperature> temperatureList) {
        this.temperatureList = temperatureList;
    }
}
