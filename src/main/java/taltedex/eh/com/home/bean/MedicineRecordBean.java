package taltedex.eh.com.home.bean;

/**
 * One medicine on the medication records list: its name and id, and the day's record result
 * (the record's deleted flag; -1 when the day has no record).
 */
public class MedicineRecordBean {

    private String name;
    private String medicineId;
    private int result = -1;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMedicineId() {
        return medicineId;
    }

    public void setMedicineId(String medicineId) {
        this.medicineId = medicineId;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
