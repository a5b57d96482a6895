/*
 * Holds one record of twelve values, all Strings except the primitive long userId, with one getter
 * and setter per field and no other logic. Three public String constants are declared alongside
 * them.
 */
package taltedex.eh.com.datalibrary.db.entity;

/**
 * Marked deprecated, so the compiler warns wherever this type is used outside deprecated code.
 */
@Deprecated
public class InseminationCycle {
    /**
     * Plain public constants; setOralType and the constructor accept any String, so nothing in
     * this class restricts oralType to these values.
     */
    public static final String ORAL_TYPE_CLOMIPHENE = "CLOMIPHENE";
    public static final String ORAL_TYPE_LETROZOLE = "LETROZOLE";
    public static final String NON_MEDICATED_CYCLE = "NON_MEDICATED_CYCLE";

    private String id;
    private String time;
    private String oralType;
    private long userId;
    private  String recordId;
    private  String injectable;
    private  String oral;
    private  String mg;
    private  String non;
    private  String oralDate;
    private String cycleStartDate;
    private String cycleEndDate;

    /**
     * Positional order differs from field order: mg and non come before oral, so a caller
     * following the declarations would pass oral's value into mg, and nothing here would catch it.
     */
    public InseminationCycle(String id, String time, String oralType, long userId, String recordId, String injectable, String mg, String non, String oral, String oralDate, String cycleStartDate, String cycleEndDate) {
        this.id = id;
        this.time = time;
        this.oralType = oralType;
        this.userId = userId;
        this.recordId = recordId;
        this.injectable = injectable;
        this.mg = mg;
        this.non = non;
        this.oral = oral;
        this.oralDate = oralDate;
        this.cycleStartDate = cycleStartDate;
        this.cycleEndDate = cycleEndDate;
    }

    /**
     * Leaves every String null and userId 0.
     */
    public InseminationCycle() {
    }

    public String getCycleEndDate() {
        return cycleEndDate;
    }

    public String getCycleStartDate() {
        return cycleStartDate;
    }

    public String getId() {
        return id;
    }

    public String getInjectable() {
        return injectable;
    }

    public String getMg() {
        return mg;
    }

    public String getNon() {
        return non;
    }

    public String getOral() {
        return oral;
    }

    public String getOralDate() {
        return oralDate;
    }

    public String getOralType() {
        return oralType;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getTime() {
        return time;
    }

    public long getUserId() {
        return userId;
    }

    public void setCycleEndDate(String cycleEndDate) {
        this.cycleEndDate = cycleEndDate;
    }

    public void setCycleStartDate(String cycleStartDate) {
        this.cycleStartDate = cycleStartDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInjectable(String injectable) {
        this.injectable = injectable;
    }

    public void setMg(String mg) {
        this.mg = mg;
    }

    public void setNon(String non) {
        this.non = non;
    }

    public void setOral(String oral) {
        this.oral = oral;
    }

    public void setOralDate(String oralDate) {
        this.oralDate = oralDate;
    }

    public void setOralType(String oralType) {
        this.oralType = oralType;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
