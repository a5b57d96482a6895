/*
 * Has no fields, so an instance carries nothing beyond its type.
 */
package taltedex.eh.com.profile.eventBus;

public class PairedDevicesChangedMsg {
    public PairedDevicesChangedMsg() {
    }
}
