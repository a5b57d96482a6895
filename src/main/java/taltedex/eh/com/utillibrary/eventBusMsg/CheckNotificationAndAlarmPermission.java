/*
 * Field-less marker type whose meaning rests entirely on its class.
 */
package taltedex.eh.com.utillibrary.eventBusMsg;

public class CheckNotificationAndAlarmPermission {
}
