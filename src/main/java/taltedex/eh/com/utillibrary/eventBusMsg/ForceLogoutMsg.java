/*
 * Stateless marker type; instances are equivalent and carry no payload.
 */
package taltedex.eh.com.utillibrary.eventBusMsg;

public class ForceLogoutMsg {

    public ForceLogoutMsg() {
    }

}
