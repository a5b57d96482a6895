/*
 * Lists exercise kinds as single-bit flags, with None as zero, and maps one flag back to its
 * constant.
 */
package taltedex.eh.com.datalibrary.enums;

public enum ExerciseType {
    None(0),
    Cardio(0x1),
    WeightLifting(0x2),
    Spin(0x4),
    Yoga(0x8),
    Stretching(0x10),
    BreathWork(0x20),
    Walking(0x40),
    Volleyball(0x80),
    Badminton(0x100),
    /**
     * No constant uses 0x200; the flags jump from 0x100 to 0x400.
     */
    TeamSports(0x400),
    AerobicsDancing(0x800),
    Swimming(0x1000),
    Gym(0x2000),
    BikingCycling(0x4000);

    private int flag;

    ExerciseType(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * Matches one exact flag only, so 0x3 or 0x200 returns null.
     */
    public static ExerciseType valueOf(int flag) {
        for (ExerciseType type : ExerciseType.values()) {
            if (type.getFlag() == flag) {
                return type;
            }
        }
        return null;
    }
}
