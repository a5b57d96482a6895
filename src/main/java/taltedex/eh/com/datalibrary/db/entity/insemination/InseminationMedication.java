/*
 * Holds one insemination medication entry as plain fields: an oral drug type, injectable, mg, non
 * and oral values, a record date and the owning user and record ids. It carries no database or
 * upload logic of its own. Its public constants give two accepted oral type names and two key
 * strings for use elsewhere.
 */
package taltedex.eh.com.datalibrary.db.entity.insemination;

/**
 * oral:JSON
 */
public class InseminationMedication {

    /*** 药品类型： 来曲唑 ***/
    public static final String ORAL_TYPE_LETROZOLE = "LETROZOLE";
    /*** 药品类型： 克罗米酚 ***/
    public static final String ORAL_TYPE_CLOMIPHENE = "CLOMIPHENE";

    /*** key ***/
    public static final String INSEMINATION_MEDICATION_KEY = "INSEMINATION_MEDICATION_KEY";
    /**
     * Both key constants are plain strings equal to their own names; no code in this class reads
     * them.
     */
    public static final String INSEMINATION_MEDICATION_STATE_KEY_STATE = "INSEMINATION_MEDICATION_STATE_KEY_STATE";


    /**
     * Unlike the other entities' Long ids, this id is a String and is never generated here.
     */
    private String id;
    private String oralType;
    private long userId;
    private String injectable;
    private String mg;
    private String non;
    private String oral;
    private String recordDate;
    private String recordId;

    /**
     * Leaves all strings null and userId 0.
     */
    public InseminationMedication() {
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

    public String getOralType() {
        return oralType;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public String getRecordId() {
        return recordId;
    }

    public long getUserId() {
        return userId;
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

    public void setOralType(String oralType) {
        this.oralType = oralType;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Argument order follows the field declarations; values are stored without checks, so oralType
     * may hold any string, not only the two constants.
     */
    public InseminationMedication(String id, String oralType, long userId, String injectable, String mg, String non, String oral, String recordDate, String recordId) {
        this.id = id;
        this.oralType = oralType;
        this.userId = userId;
        this.injectable = injectable;
        this.mg = mg;
        this.non = non;
        this.oral = oral;
        this.recordDate = recordDate;
        this.recordId = recordId;
    }
}
