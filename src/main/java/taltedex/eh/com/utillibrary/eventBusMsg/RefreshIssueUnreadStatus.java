/*
 * No-state marker; any instance signals the same thing.
 */
package taltedex.eh.com.utillibrary.eventBusMsg;

public class RefreshIssueUnreadStatus {
    public RefreshIssueUnreadStatus() {
    }
}
