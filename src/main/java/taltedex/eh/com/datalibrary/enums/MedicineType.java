/*
 * Numbers medicine forms 1 to 7 as plain ids rather than bit flags, and maps an id back to its
 * constant.
 */
package taltedex.eh.com.datalibrary.enums;

public enum MedicineType {
    Cream(0x1),
    Capsule(0x2),
    Injectable(0x3),
    Softgel(0x4),
    Spray(0x5),
    Tablet(0x6),
    Other(0x7);

    private int id;

    MedicineType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Ids outside 1 to 7, including 0, return null.
     */
    public static MedicineType valueOf(int id) {
        for (MedicineType type : MedicineType.values()) {
            if (type.getId() == id) {
                return type;
            }
        }
        return null;
    }}
