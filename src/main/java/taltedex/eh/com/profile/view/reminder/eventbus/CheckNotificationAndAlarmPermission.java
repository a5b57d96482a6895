/*
 * An empty class whose instances carry no data, only their type.
 */
package taltedex.eh.com.profile.view.reminder.eventbus;

public class CheckNotificationAndAlarmPermission {
}
