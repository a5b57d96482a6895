/*
 * Names intercourse log options as single-bit flags, with None as zero, and maps one flag back to
 * its constant.
 */
package taltedex.eh.com.datalibrary.enums;

// 标识log性行为的enum
public enum  SexType {
    None(0),
    FLAG_SEX_UNPROTECTED(0x1),
    FLAG_SEX_NO_SEX(0x2),
    FLAG_SEX_PROTECTED(0x4),
    FLAG_SEX_HIGH_SEX_DRIVE(0x8),
    FLAG_SEX_LOW_SEX_DRIVE(0x10),
    FLAG_SEX_WITHDRAWAL(0x20);


    private int flag;
    SexType(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }

    /**
     * Matches one exact flag only; combined flags or unknown values return null.
     */
    public static SexType valueOf(int flag) {
        for (SexType t : SexType.values()) {
            if (t.getFlag() == flag) {
                return t;
            }
        }
        return null;
    }
}
