/*
 * Gives each symptom a bit position, None at -1 and the rest 0 to 35, and derives its flag as two
 * to that power, as a long because positions past 30 overflow an int.
 */
package taltedex.eh.com.datalibrary.enums;

public enum SymptomType {
    None(-0x1),
    Acne(0x0),
    Backache(0x1),
    Fatigue(0x2),
    Headache(0x3),
    Dizziness(0x4),
    Hotflash(0x5),
    Vomiting(0x6),
    Insomnia(0x7),
    Nausea(0x8),
    SoreBreasts(0x9),
    Cramps(0xa),
    Bloating(0xb),
    Constipation(0xc),
    Diarrhea(0xd),
    Cravings(0xe),
    AppetiteDecreased(0xf),
    AppetiteIncreased(0x10),
    Migraine(0x11),
    PelvicPain(0x12),
    Sick(0x13),
    VaginalPain(0x14),
    OvulationPain(0x15),
    PainDuringSex(0x16),
    Gassy(0x17),
    FrequentUrination(0x18),
    SexDrive(0x19),
    InfrequentUrination(0x1a),
    Contractions(0x1b),
    Vaginitis(0x1c),
    GumBleeding(0x1d),
    Heartburn(0x1e),
    TenderBreasts(0x1f),
    StretchMarks(0x20),
    BreastEnlargement(0x21),
    Swelling(0x22),
    LineaNigra(0x23);

    SymptomType(int position) {
        this.position = position;
    }

    private final int position;

    /**
     * Uses double Math.pow, so position 3 gives 8 and None's -1 gives 0.5, which truncates to 0.
     */
    public long getFlag() {
        return (long) Math.pow(2, position);
    }

    public int getPosition() {
        return position;
    }

    /**
     * Looks up by position, not flag, so -1 gives None and any position above 35 gives null.
     */
    public static SymptomType valueOf(int position) {
        for (SymptomType type : SymptomType.values()) {
            if (type.getPosition() == position) {
                return type;
            }
        }
        return null;
    }
}
