/*
 * Field-less marker type whose meaning lies only in its class.
 */
package taltedex.eh.com.utillibrary.eventBusMsg;

public class Login21 {
    public Login21() {
    }
}
