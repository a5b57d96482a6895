/*
 * Lists cervical mucus kinds as bit flags, with None as zero, and maps one flag back to its
 * constant.
 */
package taltedex.eh.com.datalibrary.enums;

public enum CervicalMucusType {
    None(0),
    Dry(0x1),
    Sticky(0x2),
    Watery(0x4),
    Eggwhite(0x8),
    Creamy(0x10);

    private int flag;

    CervicalMucusType(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * Matches one exact flag only, so a combined 0x3 gives null.
     */
    public static CervicalMucusType valueOf(int flag) {
        for (CervicalMucusType t : CervicalMucusType.values()) {
            if (t.getFlag() == flag) {
                return t;
            }
        }
        return null;
    }
}
