/*
 * Bundles five lists of stored entities: blood tests, insemination logs, insemination medications,
 * sperm prep and ultrasounds. They sit behind plain getters and setters. Each list starts null and
 * is stored and returned by reference, never copied.
 */
package taltedex.eh.com.datalibrary.http.respModel;

import java.util.List;

import taltedex.eh.com.datalibrary.db.entity.BloodTest;
import taltedex.eh.com.datalibrary.db.entity.InseminationLog;
import taltedex.eh.com.datalibrary.db.entity.SpermPrep;
import taltedex.eh.com.datalibrary.db.entity.UltrasoundInfo;
import taltedex.eh.com.datalibrary.db.entity.insemination.InseminationMedication;

public class IUIDataResp {
    private List<BloodTest> bloodTests;
    private List<InseminationLog> inseminationLog;
    private List<InseminationMedication> inseminationMedication;
    private List<SpermPrep> spermPrep;
    private List<UltrasoundInfo> ultrasounds;

    /**
     * Leaves every list null, so check a getter's result before iterating it.
     */
    public IUIDataResp() {
    }

    /**
     * Returns null until setBloodTests is called or the field is filled.
     */
    public List<BloodTest> getBloodTests() {
        return bloodTests;
    }

    public List<InseminationLog> getInseminationLog() {
        return inseminationLog;
    }

    public List<InseminationMedication> getInseminationMedication() {
        return inseminationMedication;
    }

    public List<SpermPrep> getSpermPrep() {
        return spermPrep;
    }

    public List<UltrasoundInfo> getUltrasounds() {
        return ultrasounds;
    }

    /**
     * Keeps the caller's list itself, so later changes to it show through getBloodTests.
     */
    public void setBloodTests(List<BloodTest> bloodTests) {
        this.bloodTests = bloodTests;
    }

    public void setInseminationLog(List<InseminationLog> inseminationLog) {
        this.inseminationLog = inseminationLog;
    }

    public void setInseminationMedication(List<InseminationMedication> inseminationMedication) {
        this.inseminationMedication = inseminationMedication;
    }

    public void setSpermPrep(List<SpermPrep> spermPrep) {
        this.spermPrep = spermPrep;
    }

    /**
     * Same by-reference rule as the other setters.
     */
    public void setUltrasounds(List<UltrasoundInfo> ultrasounds) {
        this.ultrasounds = ultrasounds;
    }

}
