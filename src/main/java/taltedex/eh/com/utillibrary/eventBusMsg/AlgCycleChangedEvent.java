/*
 * Marker type with no fields or methods; receivers can act only on its class.
 */
package taltedex.eh.com.utillibrary.eventBusMsg;

public class AlgCycleChangedEvent {
}
