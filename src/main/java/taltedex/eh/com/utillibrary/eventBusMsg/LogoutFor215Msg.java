/*
 * Carries nothing; an instance conveys meaning through its type alone.
 */
package taltedex.eh.com.utillibrary.eventBusMsg;

public class LogoutFor215Msg {
    public LogoutFor215Msg() {
    }
}
