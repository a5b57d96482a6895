/*
 * Marker class with no state, so all its instances are interchangeable.
 */
package taltedex.eh.com.utillibrary.eventBusMsg;

public class CheckPopupMessageDataMsg {
}
