/*
 * Reminder kinds as a plain enum with no fields or lookup.
 */
package taltedex.eh.com.datalibrary.enums;

public enum ReminderType {
    LH,
    Intercourse,
    BBT,
    PDG,
    HCG,
    Medication,
    Custom,
    PERIOD_START,
    VITAMINS,
    KICK_TRACKER,
    WEIGHT,
    BUMP_PIC
}
