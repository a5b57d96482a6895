/*
 * Lets only one attempt to open the membership page be in flight at a time. tryUnlock sets the
 * mark and asks the Navigator to open the page. If open returns false or throws a
 * RuntimeException, it clears the mark and runs the failure action. A successful open stays in
 * flight until onParentResume resets it, and every method synchronizes on the instance.
 */
package taltedex.eh.com.ovulation.analysis;

public final class OpkMembershipUnlockController {
    public static final String MEMBERSHIP_URL = "https://app.example/inapp/joinmembership";
    private boolean inFlight;
    private final Runnable failureAction;
    private final Navigator navigator;

    public interface Navigator {
        boolean open(String url);
    }

    public OpkMembershipUnlockController(Navigator navigator, Runnable failureAction) {
        this.navigator = navigator;
        this.failureAction = failureAction;
    }

    public synchronized void onParentResume() {
        this.inFlight = false;
    }

    public synchronized boolean isInFlight() {
        return this.inFlight;
    }

    public synchronized boolean tryUnlock() {
        if (this.inFlight) {
            return false;
        }
        this.inFlight = true;
        boolean opened = false;
        try {
            opened = this.navigator.open(MEMBERSHIP_URL);
        } catch (RuntimeException exception) {
        }
        if (!opened) {
            this.inFlight = false;
            this.failureAction.run();
        }
        return opened;
    }
}
