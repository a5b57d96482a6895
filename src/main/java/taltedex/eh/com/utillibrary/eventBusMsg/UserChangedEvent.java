/*
 * Immutable login-state change that can only be built through two factories, because the
 * constructor is private. login() yields login true and beLoggedOut false, while logout(b) yields
 * login false and beLoggedOut b, so both flags are never true together.
 */
package taltedex.eh.com.utillibrary.eventBusMsg;

public class UserChangedEvent {
    private final boolean login;
    private final boolean beLoggedOut;

    private UserChangedEvent(boolean login, boolean beLoggedOut) {
        this.login = login;
        this.beLoggedOut = beLoggedOut;
    }

    public static UserChangedEvent login() {
        return new UserChangedEvent(true, false);
    }

    public static UserChangedEvent logout(boolean beLoggedOut) {
        return new UserChangedEvent(false, beLoggedOut);
    }

    public boolean isBeLoggedOut() {
        return this.beLoggedOut;
    }

    public boolean isLogin() {
        return login;
    }
}
