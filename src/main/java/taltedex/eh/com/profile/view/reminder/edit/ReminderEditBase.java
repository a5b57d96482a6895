/*
 * Declares an empty abstract type with no members or behavior.
 */
package taltedex.eh.com.profile.view.reminder.edit;

public abstract class ReminderEditBase {
}
