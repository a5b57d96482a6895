/*
 * Has no fields; an instance signals only through its class.
 */
package taltedex.eh.com.utillibrary.eventBusMsg;

public class GoBackLandingPage {

    public GoBackLandingPage() {

    }
}
