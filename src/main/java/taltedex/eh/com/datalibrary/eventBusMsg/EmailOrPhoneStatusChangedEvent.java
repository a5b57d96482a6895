package taltedex.eh.com.datalibrary.eventBusMsg;

/**
 * Posted when the email or phone bound to the account changes. bindType is "EMAIL" or "PHONE";
 * status is the new binding state ("NOT_BOUND", "PENDING_VERIFY", "VERIFIED" for email,
 * "NOT_BOUND", "BOUND" for phone). email is set only for email changes.
 */
public class EmailOrPhoneStatusChangedEvent {
    public final String bindType;
    public final String status;
    public final String email;

    public EmailOrPhoneStatusChangedEvent(String bindType, String status) {
        this(bindType, status, null);
    }

    public EmailOrPhoneStatusChangedEvent(String bindType, String status, String email) {
        this.bindType = bindType;
        this.status = status;
        this.email = email;
    }
}
