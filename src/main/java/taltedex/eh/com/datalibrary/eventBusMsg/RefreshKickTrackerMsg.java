/*
 * Fieldless marker message; only its type carries meaning.
 */
package taltedex.eh.com.datalibrary.eventBusMsg;

public class RefreshKickTrackerMsg {
}
