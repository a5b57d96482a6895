/*
 * Immutable holder for an optional phone number; the no-argument constructor passes null, so
 * getPhoneNumber then returns null.
 */
package taltedex.eh.com.utillibrary.eventBusMsg;

public class RefreshUserInfo {
    private final String phoneNumber ;

    public RefreshUserInfo() {
        this(null);
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public RefreshUserInfo(String phoneNumber) {
        this.phoneNumber = phoneNumber;

    }
}
