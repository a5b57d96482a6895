package taltedex.eh.com.datalibrary.enums;

public enum PhysiologicalSignalsType {
    /**
     * Dietary supplements, one bit each in the order the log dialog lists them, so a set of them
     * fits in one int mask.
     */
    None(0),
    Prenatal(0x1),
    FishOil(0x2),
    Probiot(0x4),
    Choline(0x8),
    Iron(0x10),
    Calcium(0x20),
    Vitamin(0x40),
    FolicAcid(0x80),
    Insoitol(0x100),
    Vitex(0x200);

    private final int value;

    PhysiologicalSignalsType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Only one exact bit matches; a combined mask returns null.
     */
    public static PhysiologicalSignalsType valueOf(int value) {
        for (PhysiologicalSignalsType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
