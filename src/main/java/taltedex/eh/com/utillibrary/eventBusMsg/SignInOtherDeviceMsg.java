/*
 * Marker type without fields; only its class is meaningful.
 */
package taltedex.eh.com.utillibrary.eventBusMsg;

public class SignInOtherDeviceMsg {
    public SignInOtherDeviceMsg() {

    }
}
