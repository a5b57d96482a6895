/*
 * Lists moods as single-bit flags from 0x1 up to 0x100000, with None as zero, and maps one flag
 * back to its mood.
 */
package taltedex.eh.com.datalibrary.enums;

public enum MoodType {
    None(0),
    Happy(0x1),
    Calm(0x2),
    Depressed(0x4),
    Sensitive(0x8),
    Excited(0x10),
    Angry(0x20),
    Tearful(0x40),
    Energetic(0x80),
    Tired(0x100),
    Irritable(0x200),
    Anxious(0x400),
    Obsessive(0x800),
    Apathetic(0x1000),
    Focused(0x2000),
    InLove(0x4000),
    Relaxed(0x8000),
    Sad(0x10000),
    Worried(0x20000),
    Moody(0x40000),
    Stressed(0x80000),
    Scared(0x100000);

    private int id;

    MoodType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Matches one exact flag only, so Happy plus Calm (0x3) returns null rather than either mood.
     */
    public static MoodType valueOf(int id) {
        for (MoodType type : MoodType.values()) {
            if (type.getId() == id) {
                return type;
            }
        }
        return null;
    }
}
