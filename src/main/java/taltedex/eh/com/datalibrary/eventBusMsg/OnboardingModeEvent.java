/*
 * Carries one int; getPageType returns that same type field.
 */
package taltedex.eh.com.datalibrary.eventBusMsg;

public class OnboardingModeEvent {

    public int type;

    public OnboardingModeEvent(int type) {
        this.type = type;
    }

    public int getPageType() {
        return type;
    }
}
