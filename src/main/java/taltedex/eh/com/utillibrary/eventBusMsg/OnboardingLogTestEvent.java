/*
 * Empty marker type whose instances hold no data.
 */
package taltedex.eh.com.utillibrary.eventBusMsg;

public class OnboardingLogTestEvent {

    public OnboardingLogTestEvent () {

    }
}
