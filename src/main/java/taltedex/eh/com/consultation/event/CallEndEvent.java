/*
 * Immutable event carrying the reason a call ended, the call session it belongs to and the sending
 * user's id.
 */
package taltedex.eh.com.consultation.event;

public class CallEndEvent {
    // 电话中止 code
    public final String callEndFlag;

    public final String callSessionId;
    // 標識該user
    public final int senderId;

    public CallEndEvent(String callEndFlag, String callSessionId, int senderId) {
        this.callEndFlag = callEndFlag;
        this.callSessionId = callSessionId;
        this.senderId = senderId;
    }
}
