package taltedex.eh.com.datalibrary.enums;

public enum SymptomDegreeType {
    /**
     * The flag is the degree seek bar's progress for that level: 10 none, 20 mild, 30 moderate,
     * 40 severe.
     */
    No(10),
    Mild(20),
    Moderate(30),
    Severe(40);

    private final int flag;

    SymptomDegreeType(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }

    /**
     * A progress that is no level's flag returns null.
     */
    public static SymptomDegreeType valueOf(int flag) {
        for (SymptomDegreeType type : values()) {
            if (type.flag == flag) {
                return type;
            }
        }
        return null;
    }
}
