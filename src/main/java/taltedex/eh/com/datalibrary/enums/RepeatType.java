/*
 * Repeat intervals as a plain enum with no fields, NoRepeat through Monthly.
 */
package taltedex.eh.com.datalibrary.enums;

public enum RepeatType {
    NoRepeat,
    Daily,
    Weekly,
    Monthly
}
